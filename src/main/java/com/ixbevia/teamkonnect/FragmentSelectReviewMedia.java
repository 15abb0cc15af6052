/*
 * Shows a horizontal gallery of media items passed in through fragment arguments, and opens a
 * playback fragment when a video item is tapped. onCreate reads the list under "intentMediaList"
 * and the start index under "intentMediaPos", and keeps the activity's support fragment manager.
 * initUI, called from onCreateView, binds that list to the gallery through
 * ReviewSelectMediaAdapter and scrolls to the index. A tap looks up the item in the adapter, and
 * video items go to GotoViewVideo, which swaps FragmentPlaySelectMedia into the content frame.
 * Exceptions in onCreate and onCreateView are logged and sent through BugUtils.
 */
package com.ixbevia.teamkonnect;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Gallery;

import com.ixbevia.teamkonnect.adapters.ReviewSelectMediaAdapter;
import com.ixbevia.teamkonnect.bugreport.BugUtils;
import com.ixbevia.teamkonnect.classes.MediaClass;
import com.ixbevia.teamkonnect.listeners.ReviewSelectionListener;

import java.util.ArrayList;

public class FragmentSelectReviewMedia extends Fragment {
	public final static String MODULE = "FragSelectReviewMedia";
	/**
	 * Static and shared by all instances; methods overwrite it before logging.
	 */
	public static String TAG = "";
	/**
	 * Static, so the last title set by any instance is what later transactions use as tag and
	 * back-stack name.
	 */
	public static String FRAGMENT_TITLE = "";
	Context mContext;
	Activity mActivity;
	private FragmentManager mManager;
	Gallery mSelectMediaGallery;
	ReviewSelectMediaAdapter mSelectMediaAdapter;
	ArrayList<MediaClass> mediaList;
	int mediaPos;
	ReviewSelectionListener mReviewListener;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TAG = "onCreate";
		Log.d(MODULE, TAG);
		try {
			mContext = getActivity();
			mActivity = getActivity();
			mManager = getActivity().getSupportFragmentManager();
			// If the fragment was created without arguments, the exception lands in the catch
			// below, and mediaList and mediaPos keep their defaults.
			Bundle theBundle = getArguments();
			mediaList = theBundle.getParcelableArrayList("intentMediaList");
			// Bundle.getInt returns 0 for a missing key, so without a position the gallery starts
			// at the first item.
			mediaPos = theBundle.getInt("intentMediaPos");
		} catch (Exception ee) {
			Log.e(MODULE, TAG + " Exception Occurs : " + ee);
			ee.printStackTrace();
			Log.e(MODULE, TAG + " Exception Occurs : " + ee);
			BugUtils.sendErrorReport(mActivity, mContext, ee,
					MyApplication.isActivityVisible());
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View theView = inflater.inflate(R.layout.fragment_select_photo,
				container, false);
		TAG = "intiUI";
		if (theView != null) {
			try {
				initUI(theView);
			} catch (Exception Ex) {
				Log.e(MODULE, TAG + ", Exception Occurs " + Ex);
				Ex.printStackTrace();
				Log.e(MODULE, TAG + " Exception Occurs : " + Ex);
				BugUtils.sendErrorReport(mActivity, mContext, Ex,
						MyApplication.isActivityVisible());
			}
		}
		return theView;
	}

	private void initUI(View theView) {
		TAG = "initUI";
		Log.d(MODULE, TAG);
		try {
			mSelectMediaGallery = (Gallery) theView
					.findViewById(R.id.galleryReviewMedia);
			// The adapter gets the argument list as is, so a failed read in onCreate gives it a
			// null list.
			mSelectMediaAdapter = new ReviewSelectMediaAdapter(mContext,
					mActivity, mediaList);
			mSelectMediaGallery.setAdapter(mSelectMediaAdapter);
			// Scrolls the gallery to the item the caller chose, such as index 2 for the third
			// item.
			mSelectMediaGallery.setSelection(mediaPos);

			mSelectMediaGallery
					.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> parent,
								View view, int position, long id) {
							TAG = "onItemClick";
							Log.d(MODULE, TAG);
							try {
								// Reads the item from the adapter rather than from mediaList, so
								// the tap resolves to whatever the adapter holds at that position.
								MediaClass theMediaClass = (MediaClass) parent
										.getAdapter().getItem(position);
								// A case-sensitive substring test: a type such as "Video" opens
								// playback, while "video" or a photo type does nothing on tap.
								if (theMediaClass.getmType().contains("Vid")) {
									GotoViewVideo(theMediaClass);
								}
							} catch (Exception Ex) {
								Log.e(MODULE, TAG + ", Exception Occurs " + Ex);
								Ex.printStackTrace();
							}
						}
					});
		} catch (Exception Ex) {
			Log.e(MODULE, TAG + ", Exception Occurs " + Ex);
		}
	}

	public void GotoViewVideo(MediaClass theMC) {
		TAG = "GotoViewVideo:";
		Log.d(MODULE, TAG);
		try {
			FRAGMENT_TITLE = "Review Video";
			// mManager comes from onCreate; the play fragment replaces the content frame's current
			// fragment and is added to the back stack under "Review Video", so Back returns to
			// this gallery.
			FragmentTransaction fTransaction = mManager.beginTransaction();
			FragmentPlaySelectMedia fragmentPlaySelectMedia = new FragmentPlaySelectMedia();
			Bundle theBundle = new Bundle();
			// The chosen item travels to the play fragment as the "intentMedia" parcelable
			// argument.
			theBundle.putParcelable("intentMedia", theMC);
			fragmentPlaySelectMedia.setArguments(theBundle);
			fTransaction.replace(R.id.content_frame, fragmentPlaySelectMedia,
					FRAGMENT_TITLE);
			fTransaction.addToBackStack(FRAGMENT_TITLE);
			fTransaction.commit();
		} catch (Exception Ex) {
			Log.e(MODULE, TAG + ", Exception Occurs " + Ex);
		}
	}
}
