/*
 * Inflates the sales-pipeline layout and logs each lifecycle step under MODULE. TAG is reassigned
 * by each method to name the step being logged. onCreate captures the hosting activity as both
 * context and activity. onCreateView hands the inflated view to initUI, which only logs. The click
 * and toggle listeners also only log, and SetListeners attaches them to the login button and the
 * remember-me toggle, so those views must be assigned before it is called.
 */
package com.ixbevia.teamkonnect;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ToggleButton;

public class FragmentSalesPipeline extends Fragment {
	public final static String MODULE = "SalesPipeline";
	/**
	 * Static, so every instance shares it; each method overwrites it before logging, so it holds
	 * the name of whichever method ran last.
	 */
	public static String TAG = "";
	Context mContext;
	Activity mActivity;
	Button Btn_Login;
	EditText Txt_Email, Txt_Password;
	ToggleButton TBtn_RememberMe;
	String Str_Email = "", Str_Password = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TAG = "onCreate";
		Log.d(MODULE, TAG);
		try {
			// The same activity object is kept under both types; it is null if the fragment is not
			// attached yet.
			mContext = getActivity();
			mActivity = getActivity();
		} catch (Exception ee) {
			Log.e(MODULE, TAG + " Exception Occurs : " + ee);
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		TAG = "onAttach";
		Log.d(MODULE, TAG);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View theView = inflater.inflate(R.layout.fragment_salespipeline,
				container, false);
		TAG = "intiUI";
		if (theView != null) {
			try {
				// Any exception from initUI is logged and the inflated view is still returned, so
				// the screen shows without whatever setup failed.
				initUI(theView);
			} catch (Exception Ex) {
				Log.e(MODULE, TAG + ", Exception Occurs " + Ex);
			}
		}
		return theView;
	}

	private void initUI(View theView) {
		TAG = "initUI";
		Log.d(MODULE, TAG);
	}

	@Override
	public void onStart() {
		super.onStart();
		TAG = "onStart";
		Log.d(MODULE, TAG);
	}

	public void SetListeners() {
		Btn_Login.setOnClickListener(_OnClickListener);
		TBtn_RememberMe
				.setOnCheckedChangeListener(_OnToggleChangeListener);
	}

	View.OnClickListener _OnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			TAG = "onClickListener";
			Log.d(MODULE, TAG);
			// The clicked view's ID is read but no branch uses it, so every click only logs.
			v.getId();
		}
	};

	CompoundButton.OnCheckedChangeListener _OnToggleChangeListener = new CompoundButton.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton buttonView,
									 boolean isChecked) {
			TAG = "onToggleChangeListener";
			Log.d(MODULE, TAG);
		}

	};

	/**
	 * mContext is set in onCreate, and getView is null before onCreateView, so this works only
	 * while the fragment has a view.
	 */
	public void HideKeyBoard() {
		InputMethodManager imm = (InputMethodManager) mContext
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.main, menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Returning true marks every menu item as handled, so the selection is not passed on to
		// other handlers.
		item.getItemId();
		return true;
	}
}
