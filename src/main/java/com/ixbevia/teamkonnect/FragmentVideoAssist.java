/*
 * Shows a paged list of call records read from AppVideoAssistSupportHelper; the floating button
 * opens FragmentVideoAssistCall, and tapping a row opens FragmentViewVideoCall for that call's ID.
 * onCreate caches the host activity, context and fragment manager, and onCreateView loads the font
 * and wires the views. Each onStart resets the paging state, loads the first page, builds an empty
 * more menu and attaches listeners. Each fetch moves LastRecordNo on by the rows it returned, and
 * a Load More footer stays attached only while a page returns 20 or more rows; tapping it appends
 * the next page to the same list.
 */
package com.ixbevia.teamkonnect;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.ixbevia.teamkonnect.adapters.CallListAdapter;
import com.ixbevia.teamkonnect.adapters.MoreMenuAdapter;
import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.bugreport.BugUtils;
import com.ixbevia.teamkonnect.classes.MoreMenuModel;
import com.ixbevia.teamkonnect.database.AppVideoAssistSupportHelper;
import com.ixbevia.teamkonnect.pojo.CallList;

import java.util.ArrayList;

public class FragmentVideoAssist extends Fragment implements
		AdapterView.OnItemClickListener {
	/**
	 * Host activity cast in onCreate; its support action bar custom view supplies the title and
	 * More button.
	 */
	ActionBarActivity mActivity;

	Context mContext;
	private FloatingActionButton fab;
	private FragmentManager mManager;
	public static final String MODULE = "FragmentVideoAssist";

	/**
	 * Static and shared by every instance; each method overwrites it, so it names the method last
	 * entered for logging.
	 */
	public static String TAG = "";
	public static String FRAGMENT_TITLE = "";
	private CallListAdapter callAdabt;
	private ListView lstCall;
	Button Btn_More, BtnLoadMore;

	/**
	 * LastRecordNo is the starting record passed to getCallList; it begins at 1 and grows by each
	 * page's size, so pages of 20 and 20 start at 1, 21 and 41. LastListSize holds the size of the
	 * latest page.
	 */
	private int LastRecordNo = 1, LastListSize = 0;

	private TextView txtEmptyList;
	private Typeface tf_dosis_book;
	PopupWindow popupWindow;
	MoreMenuAdapter _AdapterMoreMenu;
	ArrayList<MoreMenuModel> Lst_MoreMenu;
	/**
	 * List the adapter shows; a fresh load replaces it and Load More appends to it.
	 */
	ArrayList<CallList> objLst;
	/**
	 * True makes the next loadCallList append and only notify the adapter; false makes it replace
	 * the list and build a new adapter.
	 */
	boolean lst_upflag = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TAG = "onCreate";
		Log.d(MODULE, TAG);
		try {
			mContext = getActivity();
			// A host that is not an ActionBarActivity throws here; the catch reports it and leaves
			// mManager null, so later navigation fails inside its own try.
			mActivity = (ActionBarActivity) getActivity();
			mManager = mActivity.getSupportFragmentManager();

		} catch (Exception e) {
			Log.e(MODULE, TAG + " Exception Occurs : " + e);
			e.printStackTrace();
			Log.e(MODULE, TAG + " Exception Occurs : " + e);
			BugUtils.sendErrorReport(mActivity, mContext, e,
					MyApplication.isActivityVisible());
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_videoassist, container,
				false);
		TAG = "onCreateView:";
		try {
			// Uses the context cached in onCreate; if anything here throws, the inflated view is
			// still returned but left unwired.
			tf_dosis_book = Typeface.createFromAsset(mContext.getAssets(),
					"font/Dosis-Book.ttf");
			setHasOptionsMenu(false);
			if (view != null) {
				initUI(view);
			}
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
			e.printStackTrace();
			Log.e(MODULE, TAG + " Exception Occurs : " + e);
			BugUtils.sendErrorReport(mActivity, mContext, e,
					MyApplication.isActivityVisible());
		}
		return view;
	}

	private void initUI(View view) {
		TAG = "initUI";
		Log.d(MODULE, TAG);
		try {
			lstCall = (ListView) view.findViewById(R.id.lst_call);
			txtEmptyList = (TextView) view.findViewById(R.id.lbl_empty);
			txtEmptyList.setTypeface(tf_dosis_book);
			fab = (FloatingActionButton) view.findViewById(R.id.fab);
			fab.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					GotoFragmentVideoAssistCall();
				}
			});
			// The More button belongs to the activity's action bar, not this layout; it is hidden
			// here yet still gets a click listener in onStart.
			Btn_More = (Button) mActivity.getSupportActionBar()
					.getCustomView().findViewById(R.id.btnMore);
			Btn_More.setVisibility(View.INVISIBLE);
			// Built in code rather than inflated, because it is added to the list only as a
			// footer.
			BtnLoadMore = new Button(mActivity);
			BtnLoadMore.setTypeface(tf_dosis_book);
			setAppTitle();
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}
	}

	private void setAppTitle() {
		TAG = "setAppTitle";
		Log.d(MODULE, TAG);
		try {
			TextView txtTitle = (TextView) mActivity.getSupportActionBar()
					.getCustomView().findViewById(R.id.textViewAppTitle);
			txtTitle.setTypeface(Typeface.createFromAsset(mContext.getAssets(),
					"font/Dosis-Light.ttf"));
			txtTitle.setText("Video Assist");
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		TAG = "onStart";
		Log.d(MODULE, TAG);
		try {
			// Resetting here means returning from the back stack reloads the first page instead of
			// appending to the old list.
			lst_upflag = false;// List is going to be load fresh
			LastRecordNo = 1;
			LastListSize = 0;// reset list size and its record number
			loadCallList();
			// The more menu list starts empty each onStart, and nothing in this class adds entries
			// to it.
			LoadMoreMenu();
			SetListeners();
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(MODULE, TAG + " Exception Occurs : " + e);
			BugUtils.sendErrorReport(mActivity, mContext, e,
					MyApplication.isActivityVisible());
		}
	}

	public void SetListeners() {
		// If initUI failed, Btn_More is null and this throws; the exception is caught and reported
		// by onStart.
		Btn_More.setOnClickListener(_OnClickListener);
		lstCall.setOnItemClickListener(this);
	}

	public void LoadMoreMenu() {
		TAG = "LoadMoreMenu";
		Log.d(MODULE, TAG);
		try {
			Lst_MoreMenu = new ArrayList<MoreMenuModel>();
			_AdapterMoreMenu = new MoreMenuAdapter(mActivity, Lst_MoreMenu);
		} catch (Exception e) {
			Log.d(MODULE, TAG + " Exception Occurs " + e);
		}

	}

	// More Button on Click Listener
	View.OnClickListener _OnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			TAG = "onClickListener";
			Log.d(MODULE, TAG);

			try {
				if (v.getId() == R.id.btnMore) {
					ShowMoreMenu();
				}

			} catch (Exception e) {
				e.printStackTrace();
				Log.e(MODULE, TAG + " Exception Occurs : " + e);
				BugUtils.sendErrorReport(mActivity, mContext, e,
						MyApplication.isActivityVisible());
			}
		}
	};
	// ListView More Menu on Item Click Listener
	AdapterView.OnItemClickListener _OnMoreItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			TAG = "OnItemClickListener";
			Log.d(MODULE, TAG); 
			Log.d(MODULE, TAG + "More item Selected");
			// popupWindow is always set by ShowMoreMenu before this list can be tapped.
			if (popupWindow.isShowing()) {
				popupWindow.dismiss();
			}
		}
	};

	public void AddLoadMoreButton(int item_size) {
		TAG = "LoadMoreButton";
		Log.d(MODULE, TAG);
		BtnLoadMore.setText("Load More");
		// Twenty rows count as a full page: a page of 20 keeps the footer and a page of 7 removes
		// it. Removing then re-adding an attached footer keeps exactly one footer.
		if (item_size >= 20) {
			Log.d(MODULE, TAG + " Items are greater than  >>> " + item_size);
			if (lstCall.getFooterViewsCount() == 0) {
				Log.d(MODULE, TAG
						+ " IF Count 0 Executed Footer View Count Is  >>> "
						+ (lstCall.getFooterViewsCount()));
				lstCall.addFooterView(BtnLoadMore);
			} else {
				Log.d(MODULE, TAG
						+ " Else If Count > 0 Executed.Footer View Count Is  >>> "
						+ (lstCall.getFooterViewsCount()));
				lstCall.removeFooterView(BtnLoadMore);
				lstCall.addFooterView(BtnLoadMore);
			}
		} else if (item_size < 20) {
			if (lstCall.getFooterViewsCount() > 0) {
				Log.d(MODULE, TAG + " Footer view count >>> "
						+ lstCall.getFooterViewsCount());
				lstCall.removeFooterView(BtnLoadMore);
			}
		}
		// Styling and the click listener are applied on every call, whether or not the footer is
		// attached.
		BtnLoadMore.setBackgroundResource(R.drawable.btn_background);
		BtnLoadMore.setTextColor(Color.WHITE);
		BtnLoadMore.setOnClickListener(_OnLoadMoreClickListener);
	}

	View.OnClickListener _OnLoadMoreClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			HideKeyBoard();
			// Must be set before loadCallList so the next page is appended rather than replacing
			// the list.
			lst_upflag = true;// List is going to be updated
			loadCallList();

		}
	};

	public void GotoFragmentVideoAssistCall() {
		TAG = "GotoFragmentVideoAssistCall";
		Log.d(MODULE, TAG);

		try {
			// Static value used as both the fragment tag and the back stack name.
			FRAGMENT_TITLE = "FragmentVideoAssistCall";
			FragmentVideoAssistCall LoginFragment = new FragmentVideoAssistCall();
			Bundle args = new Bundle();
			LoginFragment.setArguments(args);
			final FragmentTransaction ft = mManager.beginTransaction();
			// Adding to the back stack lets Back return here, which runs onStart again and reloads
			// from the first record.
			ft.replace(R.id.content_frame, LoginFragment, FRAGMENT_TITLE);
			ft.addToBackStack(FRAGMENT_TITLE);
			ft.commit();
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} catch (OutOfMemoryError e) {
		}
	}

	public void GotoFragmentViewVideoCall(CallList call) {
		TAG = "GotoFragmentViewVideoCall";
		Log.d(MODULE, TAG);
		try {
			FRAGMENT_TITLE = "GotoFragmentViewVideoCall";
			FragmentViewVideoCall LoginFragment = new FragmentViewVideoCall();
			Bundle args = new Bundle();
			// A null call throws here and is caught, so no navigation happens.
			args.putString("arg_CallID", call.getCallID());
			LoginFragment.setArguments(args);
			final FragmentTransaction ft = mManager.beginTransaction();
			ft.replace(R.id.content_frame, LoginFragment, FRAGMENT_TITLE);
			ft.addToBackStack(FRAGMENT_TITLE);
			ft.commit();
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} catch (OutOfMemoryError e) {
		}
	}

	public void ShowMoreMenu() {
		TAG = "ShowMoreMenu";
		Log.d(MODULE, TAG);
		// A new popup is created on every tap of More.
		popupWindow = new PopupWindow(mActivity);
		Drawable background = AppUtils.GetDrawable(
				R.drawable.menu_dropdown_panel_example, mActivity);
		popupWindow.setBackgroundDrawable(background);
		ListView lv = new ListView(mActivity);
		lv.setAdapter(_AdapterMoreMenu);
		Log.d(MODULE,TAG + " Adapter More menu Size >>>>> "+_AdapterMoreMenu.getCount());
		// Focusable so the popup's list receives touch and key events.
		popupWindow.setFocusable(true);
		popupWindow.setContentView(lv);
		lv.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		lv.measure(0, 0);
		lv.setOnItemClickListener(_OnMoreItemClickListener);
		popupWindow.setWidth((int) getResources().getDimension(
				R.dimen.more_menu_width));
		popupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
		lv.setBackgroundResource(R.drawable.menu_dropdown_panel_example);
		popupWindow.showAsDropDown(Btn_More);
	}

	public void HideKeyBoard() {
		InputMethodManager imm = null;

		try {
			imm = (InputMethodManager) mContext
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			// getView is null before the view is created; the resulting exception is caught and
			// printed.
			imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void loadCallList() {
		TAG = "LoadItems";
		Log.d(MODULE, TAG);
		try {
			AppVideoAssistSupportHelper callSupportHelper = new AppVideoAssistSupportHelper(
					mContext);
			// Fetches the page that starts at LastRecordNo.
			ArrayList<CallList> tempLstCall = callSupportHelper
					.getCallList(LastRecordNo);
			LastListSize = tempLstCall.size();
			// Without the list view nothing changes, not even LastRecordNo, so the same page is
			// requested next time.
			if (lstCall != null) {
				if (lst_upflag) {
					for (CallList call : tempLstCall) {
						objLst.add(call);
					}

				} else {
					objLst = tempLstCall;// First Time List
				}
				// For example, starting at 1 with 20 rows returned, the next request starts at 21;
				// an empty page leaves it unchanged.
				LastRecordNo = LastRecordNo + LastListSize;
				// The footer decision uses only the latest page size, not the total list size.
				AddLoadMoreButton(LastListSize);
				LoadLimitItems();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Builds a new adapter on every call and, unlike LoadLimitItems, also re-attaches the row
	 * listener.
	 */
	public void LoadItems() {
		TAG = "LoadItems";
		Log.d(MODULE, TAG);

		callAdabt = new CallListAdapter(mActivity, objLst);
		callAdabt.notifyDataSetChanged();

		if (callAdabt.getCount() == 0) {
			lstCall.setVisibility(View.GONE);
			txtEmptyList.setVisibility(View.VISIBLE);
		} else if (callAdabt.getCount() > 0) {
			lstCall.setAdapter(callAdabt);
			txtEmptyList.setVisibility(View.GONE);
			lstCall.setVisibility(View.VISIBLE);
			lstCall.setOnItemClickListener(this);
		}

	}

	public void LoadLimitItems() {
		TAG = "LoadLimitItems:";
		Log.d(MODULE, TAG);
		try {

			if (callAdabt != null) {// reload
				Log.d(MODULE, TAG + "callAdabt not null");
				// The append path only notifies the existing adapter, because objLst was extended
				// in place rather than replaced.
				if (lst_upflag) {
					callAdabt.notifyDataSetChanged();
				} else {
					callAdabt = new CallListAdapter(mActivity, objLst);
					// An empty result hides the list without attaching the new adapter, so the
					// list keeps its previous adapter while hidden.
					if (callAdabt.getCount() == 0) {
						lstCall.setVisibility(View.GONE);
						txtEmptyList.setVisibility(View.VISIBLE);
					} else if (callAdabt.getCount() > 0) {
						lstCall.setAdapter(callAdabt);
						txtEmptyList.setVisibility(View.GONE);
						lstCall.setVisibility(View.VISIBLE);
					}
				}
			} else {
				Log.d(MODULE, TAG + "callAdabt is null");
				callAdabt = new CallListAdapter(mActivity, objLst);
				if (callAdabt.getCount() == 0) {
					lstCall.setVisibility(View.GONE);
					txtEmptyList.setVisibility(View.VISIBLE);
				} else if (callAdabt.getCount() > 0) {
					lstCall.setAdapter(callAdabt);
					txtEmptyList.setVisibility(View.GONE);
					lstCall.setVisibility(View.VISIBLE);
				}
			}

		} catch (Exception e) {
			// Any exception while rebuilding shows one generic alert instead of reporting the
			// details.
			AppUtils.showAlert(mActivity, "TeamKonnect", "Error occurred!",
					Toast.LENGTH_SHORT);
			e.printStackTrace();
		}

	}

	// call List Item Click Listener
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Reads the item through parent's adapter, which wraps callAdabt once a footer is added,
		// so positions map correctly; the footer has its own click listener.
		GotoFragmentViewVideoCall((CallList) parent.getAdapter().getItem(
				position));
	}
}
