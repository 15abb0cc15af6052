/*
 * Plays one video sized to the device screen. onCreate reads a MediaClass from the fragment
 * arguments, and onCreateView inflates the player layout. initUI then resizes the VideoView,
 * attaches a MediaController and starts playback, using the media's name as the file path.
 * Failures in onCreate and onCreateView are logged and sent through BugUtils, while failures
 * inside initUI are only logged.
 */
package com.ixbevia.teamkonnect;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.bugreport.BugUtils;
import com.ixbevia.teamkonnect.classes.MediaClass;

public class FragmentPlaySelectMedia extends Fragment
{
	public static final String MODULE = "FragmentPlaySelectMedia";
	public static String TAG = "";
	
	Context mContext;
	Activity mActivity;
	
	MediaClass mSelectMedia;
	
	VideoView mSelectVideoView;
	MediaController media_Controller;
	
	DisplayMetrics dm;
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		TAG = "onCreate";
		Log.d(MODULE, TAG);
		
		try{
			mContext 	= getActivity();
			mActivity 	= getActivity();
			
			// Requires arguments holding a parcelable under "intentMedia"; without it the
			// exception is reported, mSelectMedia stays null, and the later setVideoPath call
			// fails and is only logged.
			mSelectMedia = (MediaClass) getArguments().getParcelable("intentMedia");
			
		}catch(Exception e){
			Log.e(MODULE, TAG + " Exception Occurs : " + e);
			
			e.printStackTrace();
			
			Log.e(MODULE, TAG + " Exception Occurs : " + e);
			BugUtils.sendErrorReport(mActivity, mContext,e, MyApplication.isActivityVisible());
		}
	}
	
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
		
		View view = inflater.inflate(R.layout.fragment_play_media, container, false);
		
		TAG = "intiUI";
		if(view != null){
			try{
				initUI(view);
				
			}catch(Exception e){
				Log.e(MODULE, TAG + ", Exception Occurs " + e);
			
				e.printStackTrace();
				
				Log.e(MODULE, TAG + " Exception Occurs : " + e);
				BugUtils.sendErrorReport(mActivity, mContext,e, MyApplication.isActivityVisible());
			}
		}
		return view;
	}
	
	private void initUI(View _v)
	{
		
		TAG = "initUI";
		Log.d(MODULE, TAG);
		
		
		try{
			
			mSelectVideoView = (VideoView) _v.findViewById(R.id.video_player_view);
		
			media_Controller = new MediaController(mContext);
			// Keeps the screen awake while the controller view is shown.
			media_Controller.setKeepScreenOn(true);
			
			DisplayMetrics metrics = new DisplayMetrics();
			mActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
	
			// The cast needs the VideoView's parent in fragment_play_media to be a RelativeLayout;
			// any other parent throws here and no playback starts.
			RelativeLayout.LayoutParams mParamLayout= (RelativeLayout.LayoutParams) mSelectVideoView.getLayoutParams();
			
			
				// Width and height come from the whole device display, with no left margin, so the
				// player fills the screen instead of keeping the layout's size.
				mParamLayout.width 		= AppUtils.getDeviceWidth(mActivity);
				mParamLayout.height 	= AppUtils.getDeviceHeight(mActivity);
				mParamLayout.leftMargin = 0;
			
			mSelectVideoView.setLayoutParams(mParamLayout);
		
			mSelectVideoView.setMediaController(media_Controller);
			
			// The media's name is used directly as the file path, and playback starts at once
			// without waiting for a prepared callback.
			mSelectVideoView.setVideoPath(mSelectMedia.getmName());
			mSelectVideoView.start();
		} catch(Exception e){
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}
		
	}
}
