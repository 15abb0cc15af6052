/*
 * Shows a comments wall for one call inside a dialog. The call id comes from the constructor or
 * the "CallId" argument. On every start it builds a FragmentJobHistoryWallList from that id plus
 * fixed values and places it into comment_content_frame through the child fragment manager. The
 * soft keyboard is shown when the dialog opens, and the IME Done action dismisses it.
 */
package com.ixbevia.teamkonnect;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public class DialogFragmentCallComments extends DialogFragment implements TextView.OnEditorActionListener{

    private FragmentManager mManager;
    /**
     * Starts empty; it is set by the two-argument constructor and then overwritten from the
     * arguments when the comments view is built.
     */
    String Str_callID="";


    /**
     * With this constructor the call id comes only from the arguments Bundle, if one was set.
     */
    public DialogFragmentCallComments(){

    }

    /**
     * The call id is also kept in the arguments Bundle, so it survives when the system recreates
     * the fragment through the no-argument constructor; the manager field is not kept.
     */
    public  DialogFragmentCallComments(FragmentManager _mManager,String CallId){
        mManager=_mManager;
        Str_callID=CallId;
        Bundle args = new Bundle();
        args.putString("CallId", CallId);
        setArguments(args);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState){
        View rootView = inflater.inflate(
                R.layout.dialog_fragment_callcomments, container);
        getDialog().setTitle("Hello");
        // Asks for the soft keyboard to be visible as soon as the dialog window appears.
        getDialog().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        return rootView;
    }

    @Override
    public void onStart(){
        // Runs before super.onStart, and on every start, so each start commits a new replace
        // transaction and adds another back-stack entry.
        GotoJobCommentsView();
        super.onStart();
    }


    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the Done action dismisses the dialog; returning false for any other action leaves
        // it to the default handling.
        if (EditorInfo.IME_ACTION_DONE == actionId) {
            dismiss();
            return true;
        }
        return false;
    }




    public void GotoJobCommentsView(){

        try {
            FragmentJobHistoryWallList fragmentJobHistoryWallList = new FragmentJobHistoryWallList();
            if (getArguments() != null) {
                // The argument value wins; the field's current value is only a fallback when the
                // key is missing.
                Str_callID = getArguments().getString("CallId", Str_callID);
            }
            Bundle bundle = new Bundle();
            bundle.putString("TaskId",Str_callID);
            bundle.putString("JobTitle","");
            bundle.putString("EntityId","15");
            bundle.putString("TaskFrom", "Video Assist");
            bundle.putBoolean("IsFromTaskManager", false);
            bundle.putBoolean("isAllAccount", true);

            fragmentJobHistoryWallList.setArguments(bundle);
            // The transaction runs on the dialog's child manager, so R.id.comment_content_frame is
            // resolved in the dialog's own view hierarchy.
            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.comment_content_frame, fragmentJobHistoryWallList, "");
            // Each call adds one back-stack entry with an empty name to the child manager.
            fragmentTransaction.addToBackStack("");
            fragmentTransaction.commit();

        }
        catch (OutOfMemoryError outOfMemoryError){

        }
        catch (Exception ex){
            ex.printStackTrace();
        }

    }
}
