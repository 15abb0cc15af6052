/*
 * Shows a login form with email and password fields, a login button and a remember-me toggle.
 * onCreateView inflates the layout and initUI looks up the views. onStart then attaches the
 * listeners, and a login click runs the input checks in isLoginValid. The static TAG is
 * overwritten by each method, so log lines carry the name of the step that last ran.
 */
package com.ixbevia.teamkonnect;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ToggleButton;

import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.apputil.ValidationUtil;

/**
 * Login form fragment.
 */
public class FragmentPMS extends Fragment
{
	public static final String MODULE = "FragmentPMS";
	/**
	 * Static and shared by every instance, so it only labels the most recent step logged, not a
	 * per-fragment state.
	 */
	public static String TAG = "";
	Context mContext;
	Activity mActivity;
	Button Btn_Login;
	
	ToggleButton TBtn_RememberMe;
	
	EditText Txt_Email;
	EditText Txt_Password;

	
	/**
	 * Hold the trimmed input from the most recent validation; empty until the first login click.
	 */
	String Str_Email 		= "";
	String Str_Password 	= "";
	
	/**
	 * The host activity is cached twice, as a Context for resources and as an Activity for alerts,
	 * so the fragment must already be attached when this runs.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		TAG = "onCreate";
		Log.d(MODULE, TAG);
		
		try{
			mContext 	= getActivity();
			mActivity 	= getActivity();
			
			
		}catch(Exception e){
			Log.e(MODULE, TAG + " Exception Occurs : " + e);
		}
	}
	
	public void onAttach(Activity _activity)
	{
		super.onAttach(_activity);
		
		TAG 	= "onAttach";
		Log.d(MODULE, TAG);
	}
	
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
		
		// Passing false leaves attaching the view to the fragment manager; if initUI fails, the
		// error is logged and the view is still returned.
		View view = inflater.inflate(R.layout.fragment_pms, container, false);
		
		TAG = "intiUI";
		if(view != null){
			try{
				initUI(view);
				
			}catch(Exception e){
				Log.e(MODULE, TAG + ", Exception Occurs " + e);
			}
		}
		return view;
	}
	
	private void initUI(View _v)
	{
		TAG = "initUI";
		Log.d(MODULE, TAG);
		Txt_Email = (EditText) _v.findViewById(R.id.txtEmail);
		Txt_Password = (EditText) _v.findViewById(R.id.txtPassword);
		Btn_Login = (Button) _v.findViewById(R.id.btnLogin);
		TBtn_RememberMe = (ToggleButton) _v.findViewById(R.id.togglebutton);
	}
	
	public void onStart()
	{
		super.onStart();

		TAG = "onStart";
		Log.d(MODULE, TAG);
		// Listeners are set here rather than in initUI, so they are set again each time the
		// fragment starts; initUI must have run first or the fields are null.
		SetListeners();
	}

	public void SetListeners()
	{
		Btn_Login.setOnClickListener(_OnClickListener);
		
		TBtn_RememberMe.setOnCheckedChangeListener(_OnToggleChangeListener);
	}

	View.OnClickListener _OnClickListener = new View.OnClickListener() {
		public void onClick(View view) {
			
			TAG = "onClickListener";
			Log.d(MODULE, TAG);
			
			// The listener is shared, so the view id picks the action; only the login button is
			// handled.
			if (view.getId() == R.id.btnLogin) {
				isLoginValid();
			}
		}
	};

	CompoundButton.OnCheckedChangeListener _OnToggleChangeListener = new CompoundButton.OnCheckedChangeListener() {
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
		{
			TAG = "onToggleChangeListener";
			Log.d(MODULE, TAG);
		}
	};

	private boolean isLoginValid()
	{
		TAG = "isLoginValid";
		Log.d(MODULE, TAG);
		
		Str_Email		= Txt_Email.getText().toString().trim();
		Str_Password	= Txt_Password.getText().toString().trim();
		
		boolean ret = true;
		
		try
		{
			if( Str_Email.length() == 0 )
			{
				String message 	= mContext.getString(R.string.msg_blank_email);
				AppUtils.showAlert(mActivity, mContext.getString(R.string.app_name), message,0);
				
				ret = false;
				
				Txt_Email.requestFocus();
				
			} else if( !( ValidationUtil.isValidEmailId(Str_Email) ) ) {
				
				String message 	= mContext.getString(R.string.msg_no_valid_email);
				AppUtils.showAlert(mActivity, mContext.getString(R.string.app_name), message,0);
				
				ret = false;
				
				Txt_Email.requestFocus();
				
			} else if (Str_Password.length() == 0) {
				
				String message 	= mContext.getString(R.string.msg_blank_password);
				AppUtils.showAlert(mActivity, mContext.getString(R.string.app_name), message,0);
				
				ret = false;
				
				Txt_Password.requestFocus();
			}
			
		}catch(Exception e){
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}
		
		return ret;
	}

	/**
	 * Needs the fragment's view to exist, because its window token is what the keyboard is hidden
	 * from.
	 */
	public void HideKeyBoard()
	{
		InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
	}
}
