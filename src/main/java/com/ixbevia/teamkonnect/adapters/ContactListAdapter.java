/*
 * Binds ContactClass entries to contact rows and turns taps on a row into actions. A tap can dial
 * a mobile or phone number, open an email, or swap the main content frame for an edit, add-task,
 * task-list or comments fragment. One adapter-wide option code, set through setContactMenuOption,
 * decides both which icon the row's action button shows and which fragment a tap on it opens.
 * Navigation replaces R.id.content_frame through the activity's support FragmentManager and pushes
 * the change onto the back stack. FRAGMENT_TITLE and TAG are static, so every instance of the
 * adapter shares them.
 */
package com.ixbevia.teamkonnect.adapters;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixbevia.teamkonnect.FragmentAddJobTask;
import com.ixbevia.teamkonnect.FragmentCommentList;
import com.ixbevia.teamkonnect.FragmentEditContact;
import com.ixbevia.teamkonnect.FragmentJobHistoryWallList;
import com.ixbevia.teamkonnect.FragmentViewTaskList;
import com.ixbevia.teamkonnect.R;
import com.ixbevia.teamkonnect.classes.ContactClass;

import java.util.ArrayList;

public class ContactListAdapter extends ArrayAdapter<ContactClass> {
    /**
     * Used as both the fragment tag and the back-stack name. GotoAddJobTaskView and
     * GotoHWCommentsFragment overwrite it; the other navigation methods reuse whatever value it
     * holds at the time.
     */
    public static String FRAGMENT_TITLE = "";
    public static String TAG = "";
    public static final String MODULE = "ContactListAdapter";
    ActionBarActivity context;
    ArrayList<ContactClass> items;
    /**
     * These flags are passed on unchanged into the argument bundles of the fragments this adapter
     * opens.
     */
    boolean IsMyContact,IsPrimaryContact,isAllAccount=false;
    /**
     * Both fields are adapter-wide, not per row. The option codes are 1 for edit, 2 for add task,
     * 3 for view tasks and 4 for comments.
     */
    boolean isOptionVisible=false;
    int mOptionCode=0;
    private FragmentManager mManager;


    public ContactListAdapter(ActionBarActivity context, ArrayList<ContactClass> items,
                              boolean IsMyContact,boolean IsPrimaryContact,boolean isAllAccount) {
        super(context, R.layout.item_contact_list, items);
        this.context = context;
        this.items = items;
        this.IsMyContact=IsMyContact;
        this.IsPrimaryContact=IsPrimaryContact;
        this.isAllAccount=isAllAccount;
        mManager = context.getSupportFragmentManager();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public ContactClass getItem(int position) {
        return items.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ContactClass objContactCls = getItem(position);
        ViewHolder viewHolder = null;
        LayoutInflater inflater = context.getLayoutInflater();
        if (convertView == null) {
            // Rows are inflated once and reused; the ViewHolder stored in the tag spares
            // findViewById on recycled views.
            convertView = inflater.inflate(R.layout.item_contact_list, null);
            viewHolder = new ViewHolder();

            // Set values on ViewHolder
            viewHolder.lbl_ContactName = (TextView) convertView.findViewById(R.id.lblConNameInCLA);
            viewHolder.lbl_DepName = (TextView) convertView.findViewById(R.id.lblDepNameInCLA);
            viewHolder.lbl_MobileNo = (TextView) convertView.findViewById(R.id.lblMobileInCLA);
            viewHolder.lbl_PhoneNo = (TextView) convertView.findViewById(R.id.lblPhoneInCLA);
            viewHolder.lbl_Fax = (TextView) convertView.findViewById(R.id.lblFaxInCLA);
            viewHolder.lbl_Email = (TextView) convertView.findViewById(R.id.lblMailInCLA);
            viewHolder.Img_Edit = (ImageView) convertView.findViewById(R.id.imgEditContactInCLA);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        if (viewHolder.lbl_ContactName != null) {
            // String concatenation turns a null title or name into the text "null".
            viewHolder.lbl_ContactName.setText(objContactCls.getTitle()
                    + " "  + objContactCls.getFirstName() + " " + objContactCls.getSurName());
        }

        // parseBoolean is true only for "true" in any letter case; null or any other text gives
        // the off icon.
        if (Boolean.parseBoolean(objContactCls.getIsPrimaryContact())) {
            // GetDrawable decodes the bitmap again on every bind.
            Drawable upArrow = GetDrawable(R.drawable.ic_primarycontact);
            viewHolder.lbl_ContactName.setCompoundDrawablesWithIntrinsicBounds(upArrow, null, null, null);
        } else {
            Drawable upArrow = GetDrawable(R.drawable.ic_primarycontact_off);
            viewHolder.lbl_ContactName.setCompoundDrawablesWithIntrinsicBounds(upArrow, null, null, null);
        }

        if (viewHolder.lbl_DepName != null) {
            viewHolder.lbl_DepName.setText(objContactCls.getJobTitle());
        }

        if (viewHolder.lbl_MobileNo != null) {
            viewHolder.lbl_MobileNo.setText(objContactCls.getMobileNo());
        }

        if (viewHolder.lbl_PhoneNo != null) {
            viewHolder.lbl_PhoneNo.setText(objContactCls.getPhoneNo());
        }

        if (viewHolder.lbl_Fax != null) {
            viewHolder.lbl_Fax.setText(objContactCls.getFaxNo());
        }

        if (viewHolder.lbl_Email != null) {
            viewHolder.lbl_Email.setText(objContactCls.getEmailID());
        }

        if(viewHolder.Img_Edit!=null)
        {
            // The icon follows the option code. A code outside 1 to 4 leaves whatever image the
            // layout or an earlier bind set, and the button stays visible.
            if(isOptionVisible) {
                viewHolder.Img_Edit.setVisibility(View.VISIBLE);
                viewHolder.Img_Edit.setTag(mOptionCode);
                if (mOptionCode == 1)
                    viewHolder.Img_Edit.setImageResource(R.drawable.editcontact_btn);
                else if (mOptionCode == 2)
                    viewHolder.Img_Edit.setImageResource(R.drawable.addtask_btn);
                else if (mOptionCode == 3)
                    viewHolder.Img_Edit.setImageResource(R.drawable.viewtask_btn);
                else if (mOptionCode == 4)
                    viewHolder.Img_Edit.setImageResource(R.drawable.comments_btn);
            }
            else
            {
                // While options are hidden, the shared code is reset to 0, so taps dispatch to
                // nothing.
                viewHolder.Img_Edit.setVisibility(View.INVISIBLE);
                mOptionCode = 0;
                viewHolder.Img_Edit.setTag(mOptionCode);
            }
        }

        // The handler reads the shared mOptionCode at tap time, not the value tagged on the
        // button, so every row dispatches to the same action. Codes other than 1 to 4 do nothing.
        viewHolder.Img_Edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOptionCode==1)
                {
                    GotoEditContactFragment(objContactCls);
                }
                else if(mOptionCode==2)
                {
                    GotoAddJobTaskView(objContactCls);
                }
                else if(mOptionCode==3)
                {
                    GotoViewTaskFragment(objContactCls);
                }
                else if(mOptionCode==4)
                {
                    // Code 4 opens the job-history wall comments view, not GotoCommentsFragment.
                    GotoHWCommentsFragment(objContactCls);
                }
            }
        });

        // Mobile and phone taps both go through CallMobile. The number comes from the contact
        // captured when this row was bound.
        viewHolder.lbl_MobileNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String Mobile = objContactCls.getMobileNo();
                CallMobile(Mobile);

            }
        });

        viewHolder.lbl_PhoneNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String Mobile = objContactCls.getPhoneNo();
                CallMobile(Mobile);

            }
        });

        viewHolder.lbl_Email.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String Email = objContactCls.getEmailID();
                OpenEmail(Email);
            }
        });

        return convertView;
    }

    public static class ViewHolder {
        public TextView lbl_ContactName, lbl_PhoneNo, lbl_DepName, lbl_MobileNo, lbl_Email, lbl_Fax;
        public ImageView Img_Edit;
    }

    /**
     * Shows the action button on all rows with the given code. The refresh is posted through
     * runOnUiThread so this can be called from a background thread; on the UI thread it runs at
     * once.
     */
    public void setContactMenuOption(int OptionCode)
    {
        this.isOptionVisible=true;
        mOptionCode=OptionCode;
        context.runOnUiThread(new Runnable() {

            @Override
            public void run() {

                ContactListAdapter.this.notifyDataSetChanged();
            }
        });
    }

    /**
     * Decodes the resource to a Bitmap and wraps it in a BitmapDrawable built with the app
     * resources, so its density comes from those resources.
     */
    public Drawable GetDrawable(int ImageSource){
        Bitmap originalBitmap = BitmapFactory.decodeResource(context.getResources(),ImageSource);
        return new BitmapDrawable(context.getResources(),originalBitmap);
    }

    /**
     * ACTION_CALL places the call at once rather than opening the dialer, and it needs the
     * CALL_PHONE permission. The number is appended to "tel:" as given.
     */
    public void CallMobile(String MobileNumber) {
        Intent myActivity2 = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
                + MobileNumber));
        context.startActivity(myActivity2);
    }

    /**
     * Builds a mailto URI with empty subject and body and the address in the to parameter: an
     * address x gives "mailto:?subject=&body=&to=x". A failure to start an activity, for example
     * when no app handles the URI, is caught and logged instead of thrown.
     */
    public void OpenEmail(String Email)
    {
        TAG="OpenEmail";
        Log.d(MODULE, TAG);
        try
        {
            String uri = "mailto:?subject=&body=&to="+ Email;
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(uri));
            context.startActivity(intent);
        }
        catch(Exception exx)
        {
            Log.d(MODULE, TAG + " Exception occured : " + exx);
        }
    }

    /**
     * Passes the contact as a Parcelable plus the adapter's three flags, then replaces the content
     * frame with FragmentEditContact. The back-stack entry lets Back return to the list.
     */
    public void GotoEditContactFragment(ContactClass objContact)
    {
        TAG="GotoEditContactFragment";
        Log.d(MODULE, TAG);
        // Exceptions are logged and OutOfMemoryError is dropped silently; in either case
        // navigation does not happen and the list stays on screen.
        try {
            Bundle args = new Bundle();

            args.putParcelable("B_ContactObject", objContact);
            args.putBoolean("IsMyContact", IsMyContact);
            args.putBoolean("IsPrimaryContact", IsPrimaryContact);
            args.putBoolean("isAllAccount", isAllAccount);
            Log.d(MODULE, TAG + " Company Id is Befor Passed In Adapter " + objContact.getCompanyID());


            Fragment[] mFragment = new Fragment[1];
            mFragment[0] = new FragmentEditContact();
            mFragment[0].setArguments(args);
            FragmentTransaction xFragmentTransaction = mManager.beginTransaction();
            xFragmentTransaction.replace(R.id.content_frame,
                    mFragment[0], FRAGMENT_TITLE);
            xFragmentTransaction.addToBackStack(FRAGMENT_TITLE);
            xFragmentTransaction.commit();
        }
        catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        } catch (OutOfMemoryError ome) {
        }
    }

    public void GotoAddJobTaskView(ContactClass objContact)
    {
        TAG="GotoAddJobTaskView";
        Log.d(MODULE, TAG);
        try{
            // Setting the static title here also changes the tag that GotoEditContactFragment and
            // GotoViewTaskFragment use later.
            FRAGMENT_TITLE="Business Listings";
            FragmentAddJobTask objTaskFrag = new FragmentAddJobTask();
            Bundle args = new Bundle();
            args.putParcelable("B_ContactObject", objContact);
            args.putBoolean("isAllAccount",isAllAccount);
            objTaskFrag.setArguments(args);
            FragmentTransaction xFragmentTransaction = mManager.beginTransaction();
            xFragmentTransaction.replace(R.id.content_frame,objTaskFrag, FRAGMENT_TITLE);
            xFragmentTransaction.addToBackStack(FRAGMENT_TITLE);
            xFragmentTransaction.commit();
        }
        catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        } catch (OutOfMemoryError ome) {
        }
    }

    /**
     * Works like edit navigation but forces IsMyContact to true, leaves out IsPrimaryContact and
     * opens FragmentViewTaskList.
     */
    protected void GotoViewTaskFragment(ContactClass objContactClass) {
        TAG = "GotoViewTaskFragment";
        Log.d(MODULE, TAG);
        try {
            Bundle args = new Bundle();

            args.putParcelable("B_ContactObject", objContactClass);
            args.putBoolean("IsMyContact", true);
            args.putBoolean("isAllAccount",isAllAccount);
            Log.d(MODULE, TAG + " Company Id is Befor Passed In Adapter " + objContactClass.getCompanyID());

            Fragment[] mFragment = new Fragment[1];
            mFragment[0] = new FragmentViewTaskList();
            mFragment[0].setArguments(args);
            FragmentTransaction xFragmentTransaction = mManager.beginTransaction();
            xFragmentTransaction.replace(R.id.content_frame,
                    mFragment[0], FRAGMENT_TITLE);
            xFragmentTransaction.addToBackStack(FRAGMENT_TITLE);
            xFragmentTransaction.commit();
        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        } catch (OutOfMemoryError ome) {
        }
    }

    /**
     * Builds the same arguments as GotoViewTaskFragment but opens FragmentCommentList. The
     * option-4 button goes to GotoHWCommentsFragment instead.
     */
    protected void GotoCommentsFragment(ContactClass objContactClass) {
        TAG = "GotoCommentsFragment";
        Log.d(MODULE, TAG);
        try {
            Bundle args = new Bundle();

            args.putParcelable("B_ContactObject", objContactClass);
            args.putBoolean("IsMyContact", true);
            args.putBoolean("isAllAccount",isAllAccount);
            Log.d(MODULE, TAG + " Company Id is Befor Passed In Adapter " + objContactClass.getCompanyID());

            Fragment[] mFragment = new Fragment[1];
            mFragment[0] = new FragmentCommentList();
            mFragment[0].setArguments(args);
            FragmentTransaction xFragmentTransaction = mManager.beginTransaction();
            xFragmentTransaction.replace(R.id.content_frame,
                    mFragment[0], FRAGMENT_TITLE);
            xFragmentTransaction.addToBackStack(FRAGMENT_TITLE);
            xFragmentTransaction.commit();
        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        } catch (OutOfMemoryError ome) {
        }
    }

    /**
     * Opens the comment wall keyed on the contact rather than a task. TaskId carries the contact
     * id, and JobTitle carries the first name and surname joined by a space. EntityId and TaskFrom
     * are fixed strings.
     */
    protected void GotoHWCommentsFragment(ContactClass objContactClass) {
        TAG = "GotoHWCommentsFragment";
        Log.d(MODULE, TAG);
        try {
            // This also changes the shared title that later navigation calls see.
            FRAGMENT_TITLE = "Task Comments";
            FragmentJobHistoryWallList objJobWallCommentFrag = new FragmentJobHistoryWallList();
            Bundle args = new Bundle();
            args.putString("TaskId", objContactClass.getContactID());
            args.putString("JobTitle", objContactClass.getFirstName() + " " + objContactClass.getSurName());
            args.putString("EntityId", "2");
            args.putString("TaskFrom", "Business Listings");
            args.putBoolean("isAllAccount",isAllAccount);
            objJobWallCommentFrag.setArguments(args);
            FragmentTransaction xFragmentTransaction = mManager.beginTransaction();
            xFragmentTransaction.replace(R.id.content_frame, objJobWallCommentFrag, FRAGMENT_TITLE);
            xFragmentTransaction.addToBackStack(FRAGMENT_TITLE);
            xFragmentTransaction.commit();
        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        } catch (OutOfMemoryError ome) {
        }
    }
}
