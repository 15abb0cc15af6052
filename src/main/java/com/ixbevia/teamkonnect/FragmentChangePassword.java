/*
 * Lets a signed-in user change their password. onCreateView inflates the layout, and initUI binds
 * the three password fields, fills in the stored site URL and email, hides the action bar's more
 * button and sets the title. onStart attaches the click listener. The listener runs
 * isPasswordValid and, if a network is available, PasswordChangeProcess, which starts a
 * ChangePassword task with the parameters from FormUrl and this fragment as its listener. The
 * task's outcome returns through onUserPasswordChangedResult. The Str_ fields carry the trimmed
 * input from validation to FormUrl, so validation must run before any request is built.
 */
package com.ixbevia.teamkonnect;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.apputil.Crypto;
import com.ixbevia.teamkonnect.asyncprocesses.ChangePassword;
import com.ixbevia.teamkonnect.bugreport.BugUtils;
import com.ixbevia.teamkonnect.listeners.LoginListener;

import java.util.ArrayList;
import java.util.List;

public class FragmentChangePassword extends Fragment implements LoginListener{

	/**
	 * Static and overwritten by each method before logging, so it holds the name of whichever
	 * method ran last in any instance, and an exception log can show a name other than where the
	 * failure occurred.
	 */
	public static String TAG = "";
	
	public static final String MODULE ="FragmentChangePassword";

	/**
	 * Set together with mContext from getActivity() in onCreate; every later UI, alert and
	 * keyboard call depends on both being set.
	 */
	ActionBarActivity mActivity;
	
	Context mContext;
	
	SharedPreferences mPreferences;
	
	EditText Txt_OldPassword;
	EditText Txt_NewPassword;
	EditText Txt_ConfirmPassword;

	
	Button Btn_ChangePassword;
	
	Button Btn_More;
	
	
	TextView Txt_SiteUrl;
	
	TextView Txt_ChangeEmail;
	
	

	/**
	 * Trimmed copies of the field text, written by isPasswordValid and read by FormUrl and
	 * Str_FormUrl, so they hold current input only after a validation pass.
	 */
	String Str_OldPassword = "";
	String Str_NewPassword = "";
	String Str_ConfirmPassword = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		TAG = "onCreate";
		Log.d(MODULE, TAG);

		try {
			
			mContext                          = getActivity();
			mActivity                         = (ActionBarActivity)getActivity();
		
			// initUI replaces this handle with AppUtils.getAppPreference() before any value is
			// read.
			mPreferences                    = PreferenceManager.getDefaultSharedPreferences(mActivity);
		}
		catch(Exception e)
		{
			Log.e(MODULE, TAG+" Exception Occurs : "+e);
			e.printStackTrace();

			Log.e(MODULE, TAG+ " Exception Occurs : "+e);
			BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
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

		View rootView = inflater.inflate(R.layout.fragment_changepassword,
				container, false);
        TAG = "intiUI";

        try{
            setHasOptionsMenu(false);

            if(rootView!=null)
            {
                initUI(rootView);
            }

        }
        catch(Exception e)
        {
            Log.e(MODULE,TAG+", Exception Occurs "+e);
            e.printStackTrace();

            Log.e(MODULE, TAG+ " Exception Occurs : "+e);
            BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
        }


		return rootView;
	}

	private void initUI(View rootView) {
		TAG = "initUI";
		Log.d(MODULE, TAG);
		
		try{
		Txt_ChangeEmail =(TextView)rootView.findViewById(R.id.txtChangeEmail);
		
		
		Txt_OldPassword = (EditText) rootView.findViewById(R.id.txtOldPassword);
		Txt_NewPassword = (EditText) rootView.findViewById(R.id.txtNewPassword);
		Txt_ConfirmPassword = (EditText) rootView.findViewById(R.id.txtConfirmPassword);

		Btn_ChangePassword= (Button) rootView.findViewById(R.id.btnChangePassword);
	    Txt_SiteUrl=(TextView)rootView.findViewById(R.id.txtSiteUrl);
	   
	    // The inner try means a failed preference read leaves the two labels unset but still lets
	    // the more button be hidden and the title be set.
	    try {
	    	 mPreferences = AppUtils.getAppPreference();
			// Missing keys default to empty strings, so the labels show nothing instead of
			// failing.
			String SiteURL=mPreferences.getString("Shared_SiteURL","");
		    String Email=mPreferences.getString("Shared_Email","");
		    
		    Txt_SiteUrl.setText(SiteURL);
		    Txt_ChangeEmail.setText(Email);
		    
		} catch (Exception e) {
			e.printStackTrace();
		}
	    
	    			
			// Needs the host activity's action bar to have a custom view; without one, this
			// throws, the outer catch logs it, and setAppTitle is skipped.
			Btn_More = (Button) mActivity.getSupportActionBar().getCustomView().findViewById(R.id.btnMore);
			Btn_More.setVisibility(View.GONE);
		
			setAppTitle();
			
			
		}
		catch(Exception e)
		{
			Log.e(MODULE,TAG+", Exception Occurs "+e);
		}
	
	
	}
	
	private void setAppTitle() {
		TAG = "setAppTitle";
		Log.d(MODULE, TAG);

		try {
			TextView appTitle = ((TextView) mActivity.getSupportActionBar().getCustomView().findViewById(R.id.textViewAppTitle));
			appTitle.setTypeface(Typeface.createFromAsset(mContext.getAssets(),"font/Dosis-Light.ttf"));
			appTitle.setText("Change Password");

			
		}
		catch(Exception e)
		{
			Log.e(MODULE,TAG+", Exception Occurs "+e);
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		try {

			// Runs on every start; setting the listener again simply replaces the earlier one on
			// the same button.
			SetListeners();

		} catch (Exception e) {
			e.printStackTrace();

			Log.e(MODULE, TAG+ " Exception Occurs : "+e);
			BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());

		}

	}

	public void SetListeners() {
		Btn_ChangePassword.setOnClickListener(_OnClickListener);

	}

	View.OnClickListener _OnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			try {
				if(v.getId()==R.id.btnChangePassword)
				{
					
					
					if (isPasswordValid()) {
						// Network availability is checked only after validation passes, so blank
						// or mismatched fields are reported even when offline.
						if(AppUtils.isNetworkAvail(mContext))
						{
							PasswordChangeProcess();

						}
						else
						{
							Toast.makeText(mActivity, mActivity.getString(R.string.toast_no_wifi), Toast.LENGTH_SHORT).show();
						}
					
					}

				}

			} catch (Exception e) {

				e.printStackTrace();
				Log.e(MODULE, TAG+" Exception Occurs : "+e);
				BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());

			}

		}
	};

	

	private boolean isPasswordValid()
	{
		TAG = "isPasswordValid";
		Log.d(MODULE, TAG);
		
		 // Trimming means "  abc " is sent as "abc" and a field holding only spaces counts as
		 // blank.
		 Str_OldPassword = Txt_OldPassword.getText().toString().trim();
		 Str_NewPassword = Txt_NewPassword.getText().toString().trim();
		 Str_ConfirmPassword = Txt_ConfirmPassword.getText().toString().trim();

		// Only cleared once an alert has been shown for the failing field
		boolean valid = true;

		try {

			// Fields are checked in screen order and only the first failure gets an alert and
			// focus; with old filled and both others blank, only the blank-new-password message
			// appears.
			if (Str_OldPassword.length() == 0) {
				AppUtils.showAlert(mActivity,mContext.getString(R.string.app_name), mContext.getString(R.string.msg_blank_password), 0);
				valid = false;
				Txt_OldPassword.requestFocus();
			} else if (Str_NewPassword.length() == 0) {
				AppUtils.showAlert(mActivity,mContext.getString(R.string.app_name), mContext.getString(R.string.msg_blank_new_password), 0);
				valid = false;
				Txt_NewPassword.requestFocus();
			} else if (Str_ConfirmPassword.length() == 0) {
				AppUtils.showAlert(mActivity,mContext.getString(R.string.app_name), mContext.getString(R.string.msg_blank_confirm_password), 0);
				valid = false;
				Txt_ConfirmPassword.requestFocus();
			} 
			else if(Str_ConfirmPassword.equals(Str_NewPassword))
				{
				return true;
				
				}
			else {
					AppUtils.showAlert(mActivity,mContext.getString(R.string.app_name), mContext.getString(R.string.msg_no_match_password), 0);	
					valid = false;
					Txt_ConfirmPassword.requestFocus();
				}

		} catch (Exception e) {
			Log.e(MODULE,TAG+", Exception Occurs "+e);
		}
		return valid;

	}
	
	public void PasswordChangeProcess() {
		// Hides the keyboard through getView(), so this must run while the fragment's view exists.
		HideKeyBoard();
		String mURL =AppUtils.G_SITE_URL +"/api/Services/ProspectorService.svc/ChangePassword";
		// FormUrl is evaluated here on the UI thread before the task starts; THREAD_POOL_EXECUTOR
		// lets the task run alongside other AsyncTasks instead of queuing on the serial default.
		new ChangePassword(mActivity,this,FormUrl(),mURL).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

	}

	
	public void ClearTexts()
	{
		Txt_OldPassword.setText("");
		Txt_NewPassword.setText("");
		Txt_ConfirmPassword.setText("");
		
			// Resetting the cached strings too means a FormUrl call before the next validation
			// would encrypt empty strings, not the previous passwords.
			Str_OldPassword = Str_NewPassword = Str_ConfirmPassword  = "";
		
		Txt_OldPassword.requestFocus();
	}

	

	/**
	 * Builds five name-value pairs in order: UserId and Email from AppUtils globals, both
	 * passwords passed through Crypto.encrypt with the same key string, and MobType fixed at "1".
	 * The capacity of 2 is only an initial size. Because the adds follow the encryption, an
	 * exception while encrypting returns an empty list, and PasswordChangeProcess still passes it
	 * to the task.
	 */
	public List<Pair<String, String>> FormUrl() {


			List<Pair<String, String>> params = null;
			params = new ArrayList<Pair<String, String>>(2);
		
		try {

         String EncOldPassword = "";
         String EncNewPassword = "";

		Crypto _Crypto = new Crypto();

		EncOldPassword = _Crypto.encrypt(Str_OldPassword, "YOUR_AES_KEY_16B");
		EncNewPassword = _Crypto.encrypt(Str_NewPassword, "YOUR_AES_KEY_16B");

			params.add(new Pair<String, String>("UserId", AppUtils.G_USERID));
			params.add(new Pair<String, String>("Email", AppUtils.G_USERNAME));
			params.add(new Pair<String, String>("Oldpassword", EncOldPassword));
			params.add(new Pair<String, String>("NewPassword",EncNewPassword));
			params.add(new Pair<String, String>("MobType", "1"));

			
			
		} catch (Exception e) {
			System.out.println("Error Occured At Form Url Registration  - "+ e.getMessage());
		}

		return params;

	}

	/**
	 * Builds the same call as a query string instead of a pair list, with no Email field, giving
	 * for example base?UserId=7&Oldpassword=X&NewPassword=Y&MobType=1. If encryption throws, only
	 * the base URL ending in "?" is returned.
	 */
	public String Str_FormUrl() {

		String EncOldPassword = "";
		String EncNewPassword = "";

		
		String parameter = "";
		String Src = AppUtils.G_SITE_URL +"/api/Services/ProspectorService.svc/ChangePassword?";
		try {

			Crypto _Crypto = new Crypto();

			EncOldPassword = _Crypto.encrypt(Str_OldPassword, "YOUR_AES_KEY_16B");
			EncNewPassword = _Crypto.encrypt(Str_NewPassword, "YOUR_AES_KEY_16B");

			parameter = parameter + "UserId=" +AppUtils.G_USERID;
			parameter = parameter + "&Oldpassword=" + EncOldPassword;
			parameter = parameter + "&NewPassword=" + EncNewPassword;
			parameter = parameter + "&MobType=" + "1";

			Src = Src + parameter;

		} catch (Exception e) {
			System.out.println("Error Occured At Form Url Registration  - "+ e.getMessage());
		}

		return Src;

	}
	
	
	public void HideKeyBoard() {
		InputMethodManager __mgr;
		__mgr = (InputMethodManager) mContext
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Flag 0 hides the keyboard unconditionally, whether it was opened explicitly or
		// implicitly.
		__mgr.hideSoftInputFromWindow(getView().getWindowToken(), 0);

	}

	
	/**
	 * The login, register and forgot-password callbacks of LoginListener do nothing here; this
	 * fragment acts only on the password-change result.
	 */
	@Override
	public void onUserLoginResult(boolean finishActivity, String message) {
		
	}

	@Override
	public void onUserRegisterSelected() {
		
	}

	@Override
	public void onForgotPassword() {
		
	}
	
	
	/**
	 * Both outcomes show the message the task supplies; only success clears the fields, so after a
	 * failure the user can correct the input and retry without retyping it.
	 */
	@Override
	public void onUserPasswordChangedResult(boolean status, String message) {
		
		TAG = "onUserPasswordChangedSuccessfully";
	    Log.d(MODULE,TAG);


        try{
        	 if(status)
         		{
         		
         		AppUtils.showAlert(mActivity,mContext.getString(R.string.app_name), message, 0);
         		
         		ClearTexts();
         			
         		}
         	    else
         	    {
         	    	AppUtils.showAlert(mActivity,mContext.getString(R.string.app_name), message, 0);
         	    }
        
        }
        catch(Exception e)
        {
            Log.e(MODULE,TAG+", Exception Occurs "+e);
        }
		
	}

}
