/*
 * Shows the list of ItemInterest objects passed under the "ListData" argument in a dialog, then
 * returns that list to the target fragment through onSelection. onCreate reads the arguments and
 * loads the fonts. onCreateView inflates the layout, and initUI binds the views and applies a
 * typeface. onStart sizes the window, fills the RecyclerView (or shows the empty label) and
 * attaches the click handler. Save checks the quantities first: a selected item with a quantity of
 * 0 keeps the dialog open with an alert. Otherwise the list goes back to the target fragment and
 * the dialog is dismissed.
 */
package com.ixbevia.teamkonnect;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixbevia.teamkonnect.adapters.InterestAdapter;
import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.pojo.ItemInterest;

import java.util.ArrayList;

public class DialogFragInterestSelect extends DialogFragment {

    public static final String MODULE = "DlogFragInterestSelect";
    Context mContext;
    Bundle Args = new Bundle();
    ArrayList<ItemInterest> Lst_Interests;
    private FragmentManager mManager;
    ActionBarActivity mActivity;
    /**
     * These are static, so every instance shares them; each method writes its own name into TAG
     * before logging, so TAG holds the name of the last method that ran.
     */
    public static String TAG = "", FRAGMENT_TITLE = "", ALERT_TITLE = "";
    /**
     * Filled only when Save is pressed, from the target fragment; while it is null, Save does
     * nothing.
     */
    onSelection _onSelect;
    // UI Elements
    TextView lbl_empty, txtTitle;
    ImageView imgViewClose, imgViewSave;
    RecyclerView recyclerView_Interest;
    private Typeface tf_dosis_book, tf_dosis_light, tf_dosis_bold;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG = "onCreate";
        Log.d(MODULE, TAG);
        try {
            mContext = getActivity();
            // The hosting activity must be an ActionBarActivity; if the cast fails, the catch
            // below logs it and the fields after it stay unset.
            mActivity = (ActionBarActivity) getActivity();
            ALERT_TITLE = mActivity.getResources().getString(R.string.app_name);
            mManager = mActivity.getSupportFragmentManager();
            FRAGMENT_TITLE = "Edit Category";

            // Typeface
            tf_dosis_book = Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Book.ttf");
            tf_dosis_light = Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Light.ttf");
            tf_dosis_bold = Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Bold.ttf");


            // Replaces the default empty Bundle; it is null when the caller set no arguments.
            Args = this.getArguments();
            if (Args != null) {
                if (Args.containsKey("ListData")) {
                    // Assigned only when the "ListData" key is present; FillData and Save both
                    // read this list.
                    Lst_Interests = Args.getParcelableArrayList("ListData");
                    Log.e(MODULE, TAG + " " + Lst_Interests);
                }
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + " Exception Occurs : " + e);
            e.printStackTrace();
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
        // requestFeature must run before the window's content is set, so the title is removed
        // before the view is inflated and returned.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // attachToRoot is false because the DialogFragment adds the returned view to the dialog
        // itself.
        View rootView = inflater.inflate(R.layout.dialog_fragment_interest_select, container, false);
        TAG = "CreateView";
        Log.d(MODULE, TAG);
        try {
            setHasOptionsMenu(false);
            if (rootView != null) {
                initUI(rootView);
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        return rootView;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    /**
     * Initializing UI Elements of the Fragment
     *
     * @param view Parent Layout
     */
    private void initUI(View view) {
        TAG = "initUI";
        Log.d(MODULE, TAG);
        try {
            txtTitle = (TextView) view.findViewById(R.id.txtTitle);
            lbl_empty = (TextView) view.findViewById(R.id.lbl_empty);
            recyclerView_Interest = (RecyclerView) view.findViewById(R.id.recyclerView_Interest);

            imgViewSave = (ImageView) view.findViewById(R.id.imgView_Save);
            imgViewClose = (ImageView) view.findViewById(R.id.imgView_Close);
            // Set font Typeface

            txtTitle.setTypeface(tf_dosis_book);
            lbl_empty.setTypeface(tf_dosis_book);

        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        TAG = "onStart";
        Log.d(MODULE, TAG);
        mManager = mActivity.getSupportFragmentManager();
        Dialog dialog = getDialog();

        if (dialog != null) {
            // Resize the fragment width to match the view
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;

            // Makes the dialog span the full screen width while its height follows the content.
            dialog.getWindow().setLayout(width, height);
        }

        // Both run on every onStart, so coming back to the dialog builds a new adapter and sets
        // the listeners again.
        FillData();
        SetListeners();
    }

    private void FillData() {
        // For example, three items show the RecyclerView backed by a new InterestAdapter and hide
        // the label; an empty list hides the RecyclerView and shows only the label.
        if (Lst_Interests.size() > 0) {
            recyclerView_Interest.setVisibility(View.VISIBLE);
            lbl_empty.setVisibility(View.GONE);

            recyclerView_Interest.setLayoutManager(new LinearLayoutManager(mContext));
            InterestAdapter itemAdapter = new InterestAdapter(Lst_Interests);
            recyclerView_Interest.setAdapter(itemAdapter);
            recyclerView_Interest.setHasFixedSize(true);
        } else {
            recyclerView_Interest.setVisibility(View.GONE);
            lbl_empty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Set Listener On UI Element
     */
    private void SetListeners() {
        imgViewSave.setOnClickListener(_OnClickListener);
        imgViewClose.setOnClickListener(_OnClickListener);
    }

    /**
     * Button ClickListener - Handle all the button click
     */
    View.OnClickListener _OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Becomes true as soon as a selected item has a quantity of 0.
            Boolean cond = false;
            switch (view.getId()) {
                case R.id.imgView_Close:
                    HideKeyBoard();
                    dismiss();
                    break;

                case R.id.imgView_Save:
                    if (getTargetFragment() != null) {
                        // The target fragment set by the caller must implement onSelection, or
                        // this cast throws.
                        _onSelect = (onSelection) getTargetFragment();
                    }
                    if (_onSelect != null) {
                        for (ItemInterest i : Lst_Interests) {
                            Log.i("onSelectionCompleted33"," cond "+i.getQtyValue());
                            // Items with a null or empty quantity are skipped, so a selected item
                            // with a blank quantity passes. A selected item with "0" sets cond and
                            // stops the loop; an unselected "0" or a selected "2" passes.
                            if (i.getQtyValue() != null && !TextUtils.isEmpty(i.getQtyValue())){
                                Log.i("onSelectionCompleted"," cond true"+i.getQtyValue());
                                if (i.isSelect() && Integer.parseInt(i.getQtyValue()) == 0 ){
                                    cond = true;
                                    break;
                                }
                            }
                        }
                        if (cond == true){
                            // The dialog stays open, so the user can correct the quantity and
                            // press Save again.
                            AppUtils.showDialog(mActivity, "Quantity should be greater than 0");
                        }else {
                            // Passes back the same list instance, unselected items included.
                            _onSelect.onSelectionCompleted(Lst_Interests);
                            dismiss();
                        }
                    }
                    break;
            }
        }
    };

    public void HideKeyBoard() {
        TAG = "HideKeyBoard";
        Log.d(MODULE, TAG);
        try {
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(mContext.INPUT_METHOD_SERVICE);
            // Uses the window token of the fragment's root view; any exception here, such as a
            // missing view, is caught and printed.
            imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface onSelection {
        void onSelectionCompleted(ArrayList<ItemInterest> mList);
    }


}
