/*
 * Schedule screen whose layout has a Tasks button, with this fragment as its click listener.
 * onCreate caches the host activity, its context, the saved state and the activity's support
 * fragment manager. A click hides the keyboard and uses that manager to swap FragmentViewTaskList
 * into content_frame, adding the swap to the back stack so Back returns here.
 */
package com.ixbevia.teamkonnect;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ToggleButton;

import com.ixbevia.teamkonnect.bugreport.BugUtils;

public class FragmentJobSechdule extends Fragment implements View.OnClickListener {

	/*
	 *  ANDRIOD RESOURCES 
	 */
	ActionBarActivity mActivity;
	Context mContext;
	Bundle Args;

	/*
	 *  CONSTANT STRINGS 
	 */
	public static final String MODULE = "FragmentJobSechdule";
	static final String ARG_SAVED_STATE = "BusinessListSavedState";
	static final String ARG_CONTACT_LIST_POSITION = "clPosition";
	static final String ARG_CONTACT_LIST  = "ContactList";	
	public static String TAG = "";
	public static String FRAGMENT_TITLE = "";
	
	private FragmentManager mManager;
	/*
	 * WIDGETS : TEXTVIEW, BUTTON, EDITTEXT, LISTVIEW, ETC
	 */
	EditText Txt_Email;
	EditText Txt_Password;
	ToggleButton TBtn_RememberMe;
	Button Btn_Login;
	Button btnTasks;

	/* 
	 * VARIABLES 
	 */
	int mSelectedPosition;

	String Str_Email = "";
	String Str_Password = "";

	Bundle mSavedInstanceState;
	
	/*
	 *  Listener For Widget Controls
	 */

	View.OnClickListener _OnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			TAG = "onClickListener";
			Log.d(MODULE,TAG);
			view.getId();
		}
	};	

	/**
	 * Only logs the change; the checked state is not stored.
	 */
	CompoundButton.OnCheckedChangeListener _OnToggleChangeListener = new CompoundButton.OnCheckedChangeListener(){

		@Override
		public void onCheckedChanged(CompoundButton buttonView,
				boolean isChecked) {
			TAG = "onToggleChangeListener";
			Log.d(MODULE,TAG);
		}

	};


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TAG = "onCreate";
		Log.d(MODULE,TAG);
		try{
			mContext = getActivity(); 
			// The cast needs an ActionBarActivity host; any other activity throws
			// ClassCastException, which is logged and reported.
			mActivity = (ActionBarActivity) getActivity();
		}catch(Exception e){
			Log.e(MODULE, TAG +" Exception Occurs : " + e);
			e.printStackTrace();
			Log.e(MODULE, TAG + " Exception Occurs : " + e);
			BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
		}
		mSavedInstanceState = savedInstanceState;
		// The activity's manager is used rather than the child manager, so the replacement in
		// GotoViewTaskFragment swaps this whole fragment out of content_frame.
		mManager =  mActivity.getSupportFragmentManager();
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		TAG = "onAttach";
		Log.d(MODULE,TAG);
	}

	@Override 
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
							
		// The Tasks button gets its listener before initUI runs, so a failure inside initUI still
		// leaves the button working.
		View myFragmentView = inflater.inflate(R.layout.fragment_jobsechdule, container, false);
		btnTasks = (Button)myFragmentView.findViewById(R.id.btnTasks);
        btnTasks.setOnClickListener(this);
		TAG = "intiUI";
		if(myFragmentView !=  null){
			try{
				initUI(myFragmentView);							
			}catch (Exception e) {
				Log.e(MODULE, TAG +", Exception Occurs "+ e);
				e.printStackTrace();
				Log.e(MODULE, TAG +" Exception Occurs : " + e);
				BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
			}
		}
		return myFragmentView;
	}
	
	private void initUI(View view){
		TAG = "initUI";
		Log.d(MODULE,TAG);
	
	}
	
	@Override
	public void onStart() {
		super.onStart();
		TAG = "onStart";
		Log.d(MODULE,TAG);

	}
	/**
	 * Btn_Login and TBtn_RememberMe must be assigned before this is called, or setOnClickListener
	 * throws NullPointerException.
	 */
	public void SetListeners(){
		Btn_Login.setOnClickListener(_OnClickListener);
		TBtn_RememberMe.setOnCheckedChangeListener(_OnToggleChangeListener);
	}

	/**
	 * Hides the soft keyboard by the window token of this fragment's root view; if there is no
	 * view yet, the exception is only printed.
	 */
	public void HideKeyBoard(){
		try{
			InputMethodManager inputManager = (InputMethodManager)mContext.getSystemService(Activity.INPUT_METHOD_SERVICE);
			inputManager.hideSoftInputFromWindow(getView().getWindowToken(), 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The new fragment receives an empty bundle as its arguments. Its tag and back-stack name are
	 * both "BusinessDetailFragment", so it can be looked up or popped by that name.
	 */
	public void GotoViewTaskFragment(){
		TAG = "GotoBusinessDetailFragment";
		Log.d(MODULE,TAG);
		try{
			HideKeyBoard();
			Bundle output = new Bundle();
			output.putBundle(ARG_SAVED_STATE, mSavedInstanceState);
			/*
			 * YOU CAN PUT INT, FLOAT, CHAR ETC USING OUTPUT OBJECT WHILE
			 * LOAD CORRESPONDING FRAGMENT
			 */
			FRAGMENT_TITLE = "BusinessDetailFragment";
			Bundle b = new Bundle();
			FragmentViewTaskList mFragm = new FragmentViewTaskList();
			mFragm.setArguments(b);
			FragmentTransaction transaction =  mManager.beginTransaction();
			transaction.replace(R.id.content_frame, mFragm, FRAGMENT_TITLE);
			// Recording the transaction lets Back undo the replacement and bring this fragment
			// back.
			transaction.addToBackStack(FRAGMENT_TITLE);
			transaction.commit(); 
		}catch(Exception e){
			Log.e(MODULE, TAG +", Exception Occurs "+ e);
		}catch (OutOfMemoryError e) {
			/** Swallowed so an out of memory error does not crash the app. */
		}
	}

	/**
	 * Always returns a new empty bundle; the selected position is only logged, not stored in it.
	 */
	public Bundle getSavedState(){
		Bundle savedState = new Bundle();
		TAG = "getSavedState";
		Log.d(MODULE,TAG);
		Log.d(MODULE,TAG+" Business List Position Saved "+mSelectedPosition);
		return savedState;
	}

	 /**
	  * The id of the clicked view is not checked, so every view given this listener opens the task
	  * list; here that is only btnTasks.
	  */
	 @Override
	public void onClick(View v) {
			GotoViewTaskFragment();

		
	}
}
