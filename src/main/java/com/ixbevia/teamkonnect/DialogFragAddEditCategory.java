/*
 * Reads the optional category id and name in onCreate, then initUI fills the title and the single
 * text field from them. On Save, SaveCategory builds a ProjectCategory, which AppProjectCategory
 * either updates or inserts, then calls back the target fragment and closes the dialog. onCreate
 * has to run before onCreateView, because initUI reads the FRAGMENT_TITLE and Str_CategoryName
 * values it sets. The click listener is attached in onStart, after the views exist. A non-empty
 * Str_CategoryId is the one switch between edit and add, both for the title and in SaveCategory.
 */
package com.ixbevia.teamkonnect;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.database.AppProjectCategory;
import com.ixbevia.teamkonnect.pojo.ProjectCategory;

import java.util.UUID;

/**
 * Dialog that adds a project category or renames one. Without arguments it adds a new category;
 * with "ProjectCategoryID" and "ProjectCategoryName" it edits that category. The row is written to
 * the local ProjectCategory table with IsUpdated "1", so the next sync posts it
 * (PostProjectCategory), and the target fragment is told through onTaskAddedToCat.
 */
public class DialogFragAddEditCategory extends DialogFragment {

    public static final String MODULE = "DialogFragAddEditCat";
    /**
     * These fields are static, so every instance writes the same values. Each onCreate recomputes
     * FRAGMENT_TITLE before its own initUI reads it, and TAG only labels log lines.
     */
    public static String TAG = "", FRAGMENT_TITLE = "", ALERT_TITLE = "";
    Context mContext;
    ActionBarActivity mActivity;
    /**
     * Replaced in onCreate by getArguments(), which is null when the dialog is shown without
     * arguments. The checks below then leave both Str_ fields empty.
     */
    Bundle Args = new Bundle();
    TextView txtTitle;
    EditText edt_CategoryName;
    ImageView imgViewSave, imgViewClose;
    private Typeface tf_dosis_book;
    /**
     * Empty for a new category; set from the arguments when an existing one is edited.
     */
    String Str_CategoryId = "", Str_CategoryName = "";

    /**
     * Implemented by the screen that opens this dialog as its target fragment.
     */
    public interface onTaskAddedToCat {
        void onTaskAddedToCat();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG = "onCreate";
        Log.d(MODULE, TAG);
        try {
            mContext = getActivity();
            // The host must be an ActionBarActivity. Any other host makes this cast throw, and the
            // catch below skips the title, typeface and argument reading.
            mActivity = (ActionBarActivity) getActivity();
            ALERT_TITLE = mActivity.getResources().getString(R.string.app_name);
            tf_dosis_book = Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Book.ttf");
            Args = getArguments();
            if (Args != null) {
                if (Args.containsKey("ProjectCategoryID")) {
                    // Bundle.getString can return null here, so Str_CategoryId is null-checked
                    // wherever it is read.
                    Str_CategoryId = Args.getString("ProjectCategoryID");
                }
                if (Args.containsKey("ProjectCategoryName")) {
                    Str_CategoryName = Args.getString("ProjectCategoryName");
                }
            }
            // For example, an id "abc" gives "Edit Category", while no arguments or an empty id
            // give "Add Category".
            FRAGMENT_TITLE = (Str_CategoryId != null && Str_CategoryId.length() > 0) ? "Edit Category" : "Add Category";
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
        // The title bar must be removed before content is added to the window. getDialog() is null
        // when the fragment is embedded instead of shown as a dialog.
        if (getDialog() != null) {
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        View rootView = inflater.inflate(R.layout.dialog_frag_add_edit_category, container, false);
        TAG = "CreateView";
        Log.d(MODULE, TAG);
        try {
            if (rootView != null) {
                initUI(rootView);
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        return rootView;
    }

    /**
     * Keeps the default dialog; its content comes from onCreateView.
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    private void initUI(View view) {
        TAG = "initUI";
        Log.d(MODULE, TAG);
        try {
            txtTitle = (TextView) view.findViewById(R.id.txtTitle);
            edt_CategoryName = (EditText) view.findViewById(R.id.edt_CategoryName);
            imgViewSave = (ImageView) view.findViewById(R.id.imgView_Save);
            imgViewClose = (ImageView) view.findViewById(R.id.imgView_Close);

            txtTitle.setTypeface(tf_dosis_book);
            edt_CategoryName.setTypeface(tf_dosis_book);

            txtTitle.setText(FRAGMENT_TITLE);
            if (Str_CategoryName != null && Str_CategoryName.length() > 0) {
                edt_CategoryName.setText(Str_CategoryName);
                // Puts the cursor after the existing name, so typing extends it instead of
                // inserting at the start.
                edt_CategoryName.setSelection(Str_CategoryName.length());
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        TAG = "onStart";
        Log.d(MODULE, TAG);
        Dialog dialog = getDialog();
        if (dialog != null) {
            // The window is sized here, after super.onStart has shown the dialog, so the dialog
            // spans the full width instead of wrapping its content.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Both image buttons share one listener, which dispatches on the view id.
        imgViewSave.setOnClickListener(_OnClickListener);
        imgViewClose.setOnClickListener(_OnClickListener);
    }

    View.OnClickListener _OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            TAG = "onClick";
            Log.d(MODULE, TAG);
            try {
                if (v.getId() == R.id.imgView_Save) {
                    SaveCategory();
                } else if (v.getId() == R.id.imgView_Close) {
                    dismiss();
                }
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
    };

    /**
     * A blank name stops here with the app's alert. Otherwise the category is inserted (new id) or
     * updated (same id), flagged for sync, and the target reloads its list.
     */
    private void SaveCategory() {
        TAG = "SaveCategory";
        Log.d(MODULE, TAG);
        // Trimmed, so a name of only spaces counts as blank and is not saved.
        String name = edt_CategoryName.getText().toString().trim();
        if (name.length() == 0) {
            AppUtils.showAlert(mActivity, ALERT_TITLE, "Please enter the category name", 0);
            return;
        }
        // The same text, "Date(" + epoch milliseconds + ")", is stored as both the created and the
        // modified time; for example, 1500 ms gives "Date(1500)".
        String now = "Date(" + System.currentTimeMillis() + ")";
        AppProjectCategory objHelper = new AppProjectCategory(mContext);
        ProjectCategory category = new ProjectCategory();
        category.setProjectCategoryName(name);
        // The created fields are set on edits too, so an edited row carries this call's user and
        // time in both the created and the modified fields.
        category.setIsDeleted("0");
        category.setCreatedBy(AppUtils.G_USERID);
        category.setCreatedDate(now);
        category.setModifiedBy(AppUtils.G_USERID);
        category.setModifiedDate(now);
        // IsUpdated "1" marks the row as changed locally, for inserts and updates alike.
        category.setIsUpdated("1");
        if (Str_CategoryId != null && Str_CategoryId.length() > 0) {
            category.setProjectCategoryId(Str_CategoryId);
            objHelper.updateProjectCategory(Str_CategoryId, category);
            Log.d(MODULE, TAG + " Category updated " + Str_CategoryId);
        } else {
            // A random UUID gives the new row its id locally, with no server call.
            category.setProjectCategoryId(UUID.randomUUID().toString());
            objHelper.addProjectCategory(category);
            Log.d(MODULE, TAG + " Category added " + category.getProjectCategoryId());
        }
        // instanceof is false for a null target. With no target, or one that does not implement
        // onTaskAddedToCat, the row is still saved and only the callback is skipped.
        if (getTargetFragment() instanceof onTaskAddedToCat) {
            ((onTaskAddedToCat) getTargetFragment()).onTaskAddedToCat();
        }
        // Closed after the callback, so the target reloads while this dialog is still attached.
        dismiss();
    }
}
