/*
 * Shows a login form for site URL, e-mail and password, prefilled from app preferences when a
 * stored remember-me flag is true. onCreate fetches the context and preferences, onCreateView
 * inflates the layout and calls initUI to bind the views, and onStart attaches the listeners. When
 * the login button is pressed, a scheme is added to the URL if it lacks one and the fields are
 * validated. LoginProcess then hides the keyboard, checks the network and starts a LoginProcess
 * task with the parameters built by FormUrl. The static TAG is overwritten by each method so that
 * log lines carry the name of the last method that set it.
 */
package com.ixbevia.teamkonnect;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ToggleButton;

import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.apputil.Crypto;
import com.ixbevia.teamkonnect.asyncprocesses.LoginProcess;
import com.ixbevia.teamkonnect.bugreport.BugUtils;

import java.util.ArrayList;
import java.util.List;

public class FragmentLogin extends Fragment {
	public static final String MODULE = "FragmentLogin";

	/**
	 * Static, so it is shared by every instance; each method resets it before logging.
	 */
	public static String TAG = "";
	EditText Txt_SiteURL, Txt_Email, Txt_Password;
	Button Btn_Login;
	ToggleButton TBtn_RememberMe;
	Context mContext;
	Activity mActivity;
	SharedPreferences mPreferences;
	/**
	 * Holds the trimmed input; isLoginValid and LoginProcess refresh it before FormUrl reads it,
	 * so FormUrl depends on those calls having run first.
	 */
	String Str_SiteURL="", Str_Email = "", Str_Password="";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TAG = "onCreate";
		Log.d(MODULE, TAG);
		try {
			mContext = getActivity();
			mActivity = getActivity();
			// initUI reads the remember-me data from here, so this must be set before onCreateView
			// runs.
			mPreferences = AppUtils.getAppPreference();

			// retain this fragment
			setRetainInstance(true);
		} catch (final Exception ex) {
			Log.e(MODULE, TAG + " Exception Occurs" + " : " + ex);
			ex.printStackTrace();
			Log.e(MODULE, TAG + " Exception Occurs" + " : " + ex);
			BugUtils.sendErrorReport(mActivity, mContext, ex,
					MyApplication.isActivityVisible());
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
		View view = inflater.inflate(R.layout.fragment_login, container, false);
		TAG = "intiUI";
		try {
			// Not to display the Option Menu
			setHasOptionsMenu(false);
			if (savedInstanceState != null) {
				initUI(view);
			}else if (view != null){
				initUI(view);
			}
		} catch (final Exception ex) {
			Log.e(MODULE, TAG + ", Exception Occurs " + ex);
		}
		return view;
	}

	/**
	 * This is the function to initialize the UI elements on the screen.
	 */
	private void initUI(View view) {
		TAG = "initUI";
		Log.d(MODULE, TAG);
		try {
			Txt_SiteURL = (EditText) view.findViewById(R.id.txtSiteURL);
			Txt_SiteURL.setText("https://");
			Txt_SiteURL.setSelection(Txt_SiteURL.getText().length());

			Txt_Email = (EditText) view.findViewById(R.id.txtEmail);
			Txt_Password = (EditText) view.findViewById(R.id.txtPassword);
			Btn_Login = (Button) view.findViewById(R.id.btnLogin);
			TBtn_RememberMe = (ToggleButton) view
					.findViewById(R.id.togglebutton);

			// The saved values replace the defaults only when the flag is stored as true; a
			// missing key yields "NA" in that field.
			boolean Shared_RememberMeData = mPreferences.getBoolean(
					"Shared_RememberMe", false);
			if (Shared_RememberMeData) {
				TBtn_RememberMe.setChecked(Shared_RememberMeData);
				Str_SiteURL = mPreferences.getString(
						"Shared_SiteURL", "NA");
				Str_Email = mPreferences.getString(
						"Shared_Email", "NA");
				Str_Password = mPreferences.getString(
						"Shared_Password", "NA");

				if (Shared_RememberMeData == true) {
					Txt_SiteURL.setText("");
					Txt_Email.setText("");
					Txt_Password.setText("");
					Txt_SiteURL.setText(Str_SiteURL);
					Txt_Email.setText(Str_Email);
					Txt_Password.setText(Str_Password);
				} else {
					Txt_SiteURL.setText("");
					Txt_Email.setText("");
					Txt_Password.setText("");
				}
			}
		} catch (final Exception ex) {
			Log.e(MODULE, TAG + ", Exception Occurs " + ex);
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// Requires initUI to have bound the button and toggle, and reassigns the same listener
		// objects on every start.
		SetListeners();
	}

	public void SetListeners() {
		Btn_Login.setOnClickListener(_OnClickListener);
		TBtn_RememberMe.setOnCheckedChangeListener(_OnToggleChangeListener);
	}

	/**
	 * Validates the login input and shows an alert for the first blank field.
	 * 
	 * @return true if site URL, e-mail and password are all filled in.
	 */
	private boolean isLoginValid() {
		TAG = "isLoginValid";
		Log.d(MODULE, TAG);
		boolean Return;
		// Trimming makes a whitespace-only entry count as blank.
		Str_Email = Txt_Email.getText().toString().trim();
		Str_Password = Txt_Password.getText().toString().trim();
		Str_SiteURL 	 = Txt_SiteURL.getText().toString().trim();
		Log.d(MODULE, TAG + " " + Str_Email + " Str_Email");
		Return = true;
		try {
			if (Str_SiteURL.length() == 0) {
				AppUtils.showAlert(mActivity,mContext.getString(R.string.app_name), mContext.getString(R.string.msg_blank_siteurl),0);
				Return = false;
				Txt_SiteURL.requestFocus();
			}
			else if(Str_Email.length() == 0)
			{
				AppUtils.showAlert(mActivity,mContext.getString(R.string.app_name), mContext.getString(R.string.msg_blank_email),0);
				Return = false;
				Txt_Email.requestFocus();
			}

			else if(Str_Password.length() == 0)
			{
				AppUtils.showAlert(mActivity,mContext.getString(R.string.app_name), mContext.getString(R.string.msg_blank_password),0);
				Return = false;
				Txt_Password.requestFocus();
			}
			
		} catch (final Exception ex) {
			Log.e(MODULE, TAG + ", Exception Occurs " + ex);
		}
		return Return;
	}

	public void LoginProcess() {
		HideKeyBoard();
		boolean isRemember;
		Str_Email = Txt_Email.getText().toString().trim();
		Str_Password = Txt_Password.getText().toString().trim();
		Str_SiteURL = Txt_SiteURL.getText().toString().trim();
		// The toggle is read only here, at login time, and its state is passed on to the task.
		isRemember = TBtn_RememberMe.isChecked();
		
		 try
		    {
		    if(isLoginValid())
		    	{
		    	if(AppUtils.isNetworkAvail(mContext)){
		    		// THREAD_POOL_EXECUTOR lets this task run in parallel instead of queuing on
		    		// the serial default executor; the site URL goes to the task separately from
		    		// the request pairs.
		    		new LoginProcess(mActivity, FormUrl(), isRemember,Str_SiteURL).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		    	}
	           else{
	        	      AppUtils.showAlert(mActivity,mContext.getString(R.string.app_name), "Internet connection unavailable. please turn on your Network Connection.",0);
	        	      
	        	  }
		    }
		    }catch (Exception e) {
		    	Log.e(MODULE, TAG + ", Exception Occurs " + e);
			}
	
	}
	
	/**
	 * Builds the request pairs Email, encrypted Password, MobType "1", SyncType "F" and DevId. The
	 * initial capacity of 2 simply grows to hold five entries. If an exception is thrown, the
	 * pairs added so far are returned, e.g. an empty list when encryption fails.
	 */
	public List<Pair<String, String>> FormUrl() {

		List<Pair<String, String>> params = new ArrayList<Pair<String, String>>(2);

		try {
			Crypto crypto = new Crypto();
			String encryptpassword;
			encryptpassword = crypto.encrypt(Str_Password, "CHANGE_ME_16CHAR");

			params.add(new Pair<String, String>("Email", Str_Email));
			params.add(new Pair<String, String>("Password", encryptpassword));
			params.add(new Pair<String, String>("MobType", "1"));
			params.add(new Pair<String, String>("SyncType", "F"));
			// ANDROID_ID is a per-device identifier sent as DevId.
			String deviceId = Settings.Secure.getString(mContext.getContentResolver(),
					Settings.Secure.ANDROID_ID);
			
			params.add(new Pair<String, String>("DevId", deviceId));

		} catch (Exception e) {
			System.out.println("Error Occured At Form Url Registration  - " + e.getMessage());
		}
		return params;
	}
	
	View.OnClickListener _OnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			if (view.getId() == R.id.btnLogin) {
				if(Txt_SiteURL.length() > 0 && !Txt_SiteURL.getText().toString().startsWith("http://") && !Txt_SiteURL.getText().toString().startsWith("https://"))
				{
					Txt_SiteURL.setText("https://"+Txt_SiteURL.getText().toString());
				}
				
				if (isLoginValid()) {
					LoginProcess();
				}
			}
		}
	};

	public void HideKeyBoard() {
		InputMethodManager inputManager = (InputMethodManager) mContext
				.getSystemService(Context.INPUT_METHOD_SERVICE);

		// Uses the window token of this fragment's view, so it needs the view to exist.
		inputManager.hideSoftInputFromWindow(this.getView().getWindowToken(), 0);
	}

	/**
	 * Clicking the toggle has no effect here; only its checked state at login time matters.
	 */
	CompoundButton.OnCheckedChangeListener _OnToggleChangeListener = new CompoundButton.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

		}
	};

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Keeps the entered credentials, e.g. across a screen rotation
		outState.putString("saved_username", Txt_Email.getText().toString());
		outState.putString("saved_password", Txt_Password.getText().toString());
	}
}// END OF FragmentLogin
