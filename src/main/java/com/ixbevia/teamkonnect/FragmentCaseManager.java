/*
 * Shows a login form with email and password fields, a login button and a remember-me toggle, and
 * sets the action bar title to Case Manager. onCreate keeps the host activity and onCreateView
 * inflates the layout and finds the views. onStart then attaches the click and toggle listeners,
 * which log each event. FormUrl reads both fields and returns them as request parameters, with the
 * password encrypted through Crypto.
 */
package com.ixbevia.teamkonnect;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.util.Pair;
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
import android.widget.TextView;
import android.widget.ToggleButton;

import com.ixbevia.teamkonnect.apputil.Crypto;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment with a login form.
 */
public class FragmentCaseManager extends Fragment {
    public static final String MODULE = "FragmentCaseManager";

    /**
     * Each method sets this to its own name before logging; because it is static, every instance
     * shares it.
     */
    public static String TAG = "";

    EditText Txt_Email, Txt_Password;

    Button Btn_Login;
    ToggleButton TBtn_RememberMe;

    ActionBarActivity mActivity;

    Context mContext;
    /**
     * FormUrl refills these from the form fields each time it runs.
     */
    String Str_Email = "", Str_Password = "";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG = "onCreate";
        Log.d(MODULE, TAG);
        try {
            mContext = getActivity();
            // The host must be an ActionBarActivity. Otherwise the cast throws, the exception is
            // only logged and mActivity stays null, so setAppTitle later fails inside its own
            // catch.
            mActivity = (ActionBarActivity) getActivity();
        } catch (Exception e) {
            Log.e(MODULE, TAG + " Exception Occurs : " + e);
        }
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        TAG = "onAttach";
        Log.d(MODULE, TAG);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_casemanager, container, false);
        TAG = "intiUI";
        if (view != null) {
            try {
                initUI(view);
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
        return view;
    }

    private void initUI(View view) {
        TAG = "initUI";
        Log.d(MODULE, TAG);
        try {
            Txt_Email = (EditText) view.findViewById(R.id.txtEmail);
            Txt_Password = (EditText) view.findViewById(R.id.txtPassword);
            Btn_Login = (Button) view.findViewById(R.id.btnLogin);
            TBtn_RememberMe = (ToggleButton) view.findViewById(R.id.togglebutton);
            // Runs after the views are found. A missing custom action bar view throws inside
            // setAppTitle and is only logged there.
            setAppTitle();

        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
    }

    private void setAppTitle() {
        TAG = "setAppTitle";
        Log.d(MODULE, TAG);
        try {

            TextView appTitle = (TextView) mActivity.getSupportActionBar()
                    .getCustomView().findViewById(R.id.textViewAppTitle);
            appTitle.setTypeface(Typeface.createFromAsset(mContext.getAssets(),
                    "font/Dosis-Light.ttf"));
            appTitle.setText("Case Manager");
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        TAG = "onStart";
        Log.d(MODULE, TAG);
        // Needs the button and toggle from onCreateView, which the fragment lifecycle runs before
        // onStart.
        SetListeners();

    }

    public void SetListeners() {
        Btn_Login.setOnClickListener(_OnClickListener);
        TBtn_RememberMe.setOnCheckedChangeListener(_OnToggleChangeListener);
    }

    View.OnClickListener _OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            TAG = "onClickListener";
            Log.d(MODULE, TAG);
            switch (v.getId()) {

            }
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
     * Str_Email and Str_Password are read from the email and password fields. When encryption
     * throws, the exception is only logged and the list is returned with no entries.
     */
    public List<Pair<String, String>> FormUrl() {
        List<Pair<String, String>> Lst_Param = new ArrayList<Pair<String, String>>(
                2);

        try {


            Str_Email = Txt_Email.getText().toString();
            Str_Password = Txt_Password.getText().toString();
            Crypto mCrypto = new Crypto();
            // Only the password is encrypted, using Crypto and a fixed key string; the email is
            // sent as typed.
            String Enc_Password = mCrypto.encrypt(Str_Password,
                    "YOUR_AES_KEY_16B");

            // The order is Email, Password, MobType. For any input, the list holds the email, the
            // password ciphertext and MobType "1".
            Lst_Param.add(new Pair<String, String>("Email", Str_Email));
            Lst_Param.add(new Pair<String, String>("Password", Enc_Password));
            Lst_Param.add(new Pair<String, String>("MobType", "1"));

        } catch (Exception e) {
            System.out.println("Error Occured At Form Url Registration  - "
                    + e.getMessage());
        }

        return Lst_Param;
    }

    public void HideKeyBoard() {
        // getView must be non-null, so this only works while the fragment's view exists.
        InputMethodManager imm = (InputMethodManager) mContext
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Adds the main menu's items when the framework asks this fragment for its options menu.
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.main, menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.action_settings:
                break;
        }
        // Returns true for every item, action_settings included, without acting on it.
        return true;
    }

}
