/*
 * Shows job tasks as rows built from item_view_task, with title, record name, child count and
 * creation date, and icons chosen from each task's fields. It also lets the user tick at most one
 * task for work sign-off. The sign-off checkbox listener is attached once per inflated row and
 * finds its item through the position stored in the checkbox tag on each bind. Checking writes the
 * flag into the shared task list and the static selectedTasksId, exposed by getSelectedIds, then
 * redraws. Other methods start a call, an email or a fragment transaction from the held activity.
 */
package com.ixbevia.teamkonnect.adapters;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixbevia.teamkonnect.FragmentAddTask;
import com.ixbevia.teamkonnect.FragmentEditContact;
import com.ixbevia.teamkonnect.FragmentViewTaskList;
import com.ixbevia.teamkonnect.R;
import com.ixbevia.teamkonnect.classes.ContactClass;
import com.ixbevia.teamkonnect.classes.JobTaskClass;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class JobTaskListAdapter extends ArrayAdapter<JobTaskClass> {

    ActionBarActivity context;
    ArrayList<JobTaskClass> items;

    boolean isOptionVisible = false;
    int mOptionCode = 0;
    private FragmentManager mManager;
    public static final String MODULE = "JobTaskListAdapter";
    public static String TAG = "";
    public static String FRAGMENT_TITLE = "";
    private Typeface tf_dosis_light, tf_dosis_bold;

    /**
     * Static, so one value is shared by every instance; each constructor call resets it to null,
     * and only checking a box sets it. Unchecking a box leaves it pointing at that task.
     */
    private static JobTaskClass selectedTasksId;

    public JobTaskListAdapter(ActionBarActivity context, ArrayList<JobTaskClass> acitvityList) {

        super(context, R.layout.item_view_task, acitvityList);

        this.context = context;
        this.items = acitvityList;
        mManager = context.getSupportFragmentManager();
        tf_dosis_light = Typeface.createFromAsset(context.getAssets(), "font/Dosis-Light.ttf");
        tf_dosis_bold = Typeface.createFromAsset(context.getAssets(), "font/Dosis-Bold.ttf");
        selectedTasksId = null;
        System.out.println(this.items.toString());
    }

    public static class ViewHolder {
        /**
         * Caches a row's views so lookups happen only when the row is first inflated.
         */
        private TextView txtTaskDetails, txtCompanyName, txtTaskHour, txtTaskDate;
        private ImageView imgTick, imgStar, Img_Checklist;
        private CheckBox chkWorkSignOff;

    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public JobTaskClass getItem(int position) {
        return items.get(position);
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        LayoutInflater li = context.getLayoutInflater();

        if (convertView == null) {

            convertView = li.inflate(R.layout.item_view_task, null);
            holder = new ViewHolder();

            holder.txtTaskDetails = (TextView) convertView.findViewById(R.id.textViewItemServiceVT);
            holder.txtCompanyName = (TextView) convertView.findViewById(R.id.textViewItemCompanyNameVT);
            holder.txtTaskHour = (TextView) convertView.findViewById(R.id.textViewItemTaskHourVT);
            holder.txtTaskDate = (TextView) convertView.findViewById(R.id.textViewItemTaskDateVT);
            holder.imgTick = (ImageView) convertView.findViewById(R.id.imageViewItemTickVT);
            holder.imgStar = (ImageView) convertView.findViewById(R.id.imageViewItemStarVT);
            holder.chkWorkSignOff = (CheckBox) convertView.findViewById(R.id.chkWorkSignOffOnTaskList);
            holder.Img_Checklist = (ImageView) convertView.findViewById(R.id.img_checklist);
            // Attached only at inflation; because the row is later bound to other positions, the
            // listener must read the position from the tag set in getView rather than capture one.
            holder.chkWorkSignOff.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The row is recycled, so use the position it currently shows
                    int checkedPosition = (Integer) buttonView.getTag();

                    // Keeps a single selection: with four tasks, checking row 2 sets row 2's flag
                    // to "true" and blanks rows 0, 1 and 3. The redraw then rebinds those rows, so
                    // their boxes show unchecked.
                    if (isChecked) {
                        selectedTasksId = getItem(checkedPosition);
                        items.get(checkedPosition).setWorkSignOffCheck("true");
                        for (int i = 0; i < items.size(); i++) {
                            if (i != checkedPosition) {
                                JobTaskClass objJobTaskClass = items.get(i);
                                objJobTaskClass.setWorkSignOffCheck("");
                            }
                        }
                    } else
                        items.get(checkedPosition).setWorkSignOffCheck("");
                    notifyDataSetChanged();
                }
            });

            // Uses a keyed tag, so the checkbox is stored on the row without replacing the holder
            // kept in the default tag on the next line.
            convertView.setTag(R.id.chkWorkSignOffOnTaskList, holder.chkWorkSignOff);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        JobTaskClass aClass = getItem(position);

        if (holder.txtTaskDetails != null) {
            // Typeface and text are set on each bind because both change with the item shown.
            holder.txtTaskDetails.setTypeface(tf_dosis_bold);
            holder.txtTaskDetails.setText(aClass.getTaskTitle());
        }

        if (holder.txtCompanyName != null) {
            holder.txtCompanyName.setTypeface(tf_dosis_light);
            holder.txtCompanyName.setText(aClass.getRecordName());
            if (holder.txtCompanyName != null) {
                Drawable drawable = null;
                // Each listed entity id picks its own drawable. Any other id leaves drawable null,
                // which removes an icon a recycled row still showed.
                if (aClass.getEntityId().equals("1")) {
                    drawable = GetDrawable(R.drawable.business_tasklist);
                } else if (aClass.getEntityId().equals("2")) {
                    drawable = GetDrawable(R.drawable.contact_tasklist);
                } else if (aClass.getEntityId().equals("3")) {
                    drawable = GetDrawable(R.drawable.call_tasklist);
                } else if (aClass.getEntityId().equals("5")) {
                    drawable = GetDrawable(R.drawable.job_tasklist);
                } else if (aClass.getEntityId().equals("8")) {
                    drawable = GetDrawable(R.drawable.case_tasklist);
                } else if (aClass.getEntityId().equals("20")) {
                    drawable = GetDrawable(R.drawable.ic_vehicle);
                }
                holder.txtCompanyName.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            }
        }
        // Hidden first and decided again below from the checklist count.
        holder.Img_Checklist.setVisibility(View.GONE);

        // This is for Parent and Child Task Images
        if (aClass.getParentTaskId() != null
                && (aClass.getParentTaskId().equals("00000000-0000-0000-0000-000000000000")
                || aClass.getParentTaskId().equals(""))) {
            // The parent icon is used only when the parent id is non-null and equals one of the
            // two listed values. A null parent id, or any other value, gets the child icon.
            Drawable drawable = GetDrawable(R.drawable.parenttask);
            holder.txtTaskDetails.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        } else {
            Drawable drawable = GetDrawable(R.drawable.childtask);
            holder.txtTaskDetails.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }

        // Short-circuit order means parseInt runs only on a non-null, non-empty count. For
        // example, "3" shows the checklist icon, while "0" or "" hides it.
        if (aClass.getChecklistCount() != null && !aClass.getChecklistCount().equals("")
                && Integer.parseInt(aClass.getChecklistCount()) > 0) {
            holder.Img_Checklist.setVisibility(View.VISIBLE);
        } else {
            holder.Img_Checklist.setVisibility(View.GONE);
        }

        // The child-count label is shown only when the count parses above zero. It is hidden for
        // null, empty or zero.
        if (aClass.getChildCount() != null && (!aClass.getChildCount().equals(""))) {
            if (Integer.parseInt(aClass.getChildCount()) > 0)
            {
                holder.txtTaskHour.setVisibility(View.VISIBLE);
            } else {
                holder.txtTaskHour.setVisibility(View.GONE);
            }
        } else {
            holder.txtTaskHour.setVisibility(View.GONE);
        }

        if (holder.txtTaskHour != null) {
            holder.txtTaskHour.setTypeface(tf_dosis_light);
            // The text and icon are set even when the label was just hidden, so both are ready if
            // a later bind makes it visible.
            holder.txtTaskHour.setText(aClass.getChildCount());
            Drawable drawable = GetDrawable(R.drawable.parentwithchildtask);
            holder.txtTaskHour.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }

        if (holder.txtTaskDate != null) {
            holder.txtTaskDate.setTypeface(tf_dosis_light);
            SimpleDateFormat simpleDateformat = new SimpleDateFormat("MMM dd");
            // Drops the first five characters and the last one of the created-on string and parses
            // what is left as milliseconds since the epoch. "MMM dd" then renders a month
            // abbreviation and day, in the device's default locale.
            long longDate = Long.parseLong(aClass.getCraetedOn().substring(5, aClass.getCraetedOn().length() - 1));
            Date d = new Date(longDate);
            String dayOfTheWeek = simpleDateformat.format(d);
            holder.txtTaskDate.setText(dayOfTheWeek);
            // Date Check Overdue
            Date currentDatewithTime = new Date();
            // Any creation time earlier than the moment of binding turns the date red; later times
            // use the dark default color.
            if (new Date(longDate).compareTo(currentDatewithTime) < 0) {
                holder.txtTaskDate.setTextColor(Color.RED);
            } else {
                holder.txtTaskDate.setTextColor(Color.parseColor("#24223A"));
            }
        }

        if (holder.imgStar != null) {

            // Checks run in order, so a value containing both "Red" and "Orange" gets the red
            // star. Anything matching neither gets the blue one.
            if (aClass.getStarIcon().contains("Red")) {
                holder.imgStar.setImageResource(R.drawable.ic_star_red);
            } else if (aClass.getStarIcon().contains("Orange")) {
                holder.imgStar.setImageResource(R.drawable.ic_star_yellow);
            } else {
                holder.imgStar.setImageResource(R.drawable.ic_star_blue);
            }
        }

        if (holder.imgTick != null) {

            // The same first-match order applies: "Green" wins over "Blue", and anything else
            // shows the gray tick.
            if (aClass.getTickIcon().contains("Green")) {
                holder.imgTick.setImageResource(R.drawable.ic_tick_green);
            } else if (aClass.getTickIcon().contains("Blue")) {
                holder.imgTick.setImageResource(R.drawable.ic_tick_blue);
            } else {
                holder.imgTick.setImageResource(R.drawable.ic_tick_gray);
            }
        }

        if (holder.chkWorkSignOff != null) {
            // The position tag is set before setChecked, so if that call fires the listener, the
            // listener reads this row's current position.
            holder.chkWorkSignOff.setTag(position);
            // The box is shown only when the events count is not "0" and the tick is not green.
            // When shown, any non-empty flag checks it, and an empty flag unchecks it.
            if (!aClass.getEventsCount().equals("0") && !aClass.getTickIcon().contains("Green")) {
                holder.chkWorkSignOff.setVisibility(View.VISIBLE);
                if (!aClass.getWorkSignOffCheck().equals("")) {
                    holder.chkWorkSignOff.setChecked(true);
                } else {
                    holder.chkWorkSignOff.setChecked(false);
                }
            } else
                holder.chkWorkSignOff.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Returns the last task checked since the most recent adapter was built, or null if none was
     * checked.
     */
    public static JobTaskClass getSelectedIds() {
        return selectedTasksId;
    }

    public Date getDate() {
        return new Date();
    }

    /**
     * Records the option code and posts the redraw through runOnUiThread, so it can be called from
     * a background thread.
     */
    public void setContactMenuOption(int optionCode) {

        isOptionVisible = true;
        mOptionCode = optionCode;
        context.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                notifyDataSetChanged();

            }
        });

    }

    /**
     * Each call decodes the bitmap again, and getView calls this several times per row bind.
     */
    public Drawable GetDrawable(int drawableId) {
        @SuppressWarnings("deprecation")
        Bitmap bmDrawble = BitmapFactory.decodeResource(context.getResources(), drawableId);
        Drawable drwDrawble = new BitmapDrawable(context.getResources(), bmDrawble);
        return drwDrawble;
    }

    /**
     * ACTION_CALL places the call at once, and needs the CALL_PHONE permission.
     */
    public void CallMobile(String mobileNumber) {

        Intent callIntent = new Intent(Intent.ACTION_CALL);
        callIntent.setData(Uri.parse("tel:" + mobileNumber));

        context.startActivity(callIntent);

    }

    /**
     * Builds a mailto URI with empty subject and body and the address as the to parameter. If
     * starting the activity throws, the exception is logged and nothing else happens.
     */
    protected void OpenEmail(String companyNameEmail) {
        TAG = "OpenEmail";
        Log.d(MODULE, TAG);
        try {
            String subject = "mailto:?subject=&body=&to=" + companyNameEmail;
            Intent composemessage = new Intent(android.content.Intent.ACTION_VIEW);
            composemessage.setData(Uri.parse(subject));
            context.startActivity(composemessage);

        } catch (Exception e) {
            Log.d(MODULE, TAG + " Exception occured : " + e);
        }

    }

    /*
     * **To go to the Edit Contact Page and Pass the selected ContactClass
     * Object**
     */

    protected void GotoEditContactFragment(ContactClass cc) {
        // TAG is static, so each navigation method overwrites the shared value before logging.
        TAG = "GotoEditContactFragment";
        Log.d(MODULE, TAG);
        try {

            Bundle B_ContactObject = new Bundle();

            // The receiving fragment must read the contact under this same "B_ContactObject" key.
            B_ContactObject.putParcelable("B_ContactObject", cc);
            Log.d(MODULE, TAG + " Company Id is Befor Passed In Adapter " + cc.getCompanyID());
            FragmentEditContact fragmentEditContact = new FragmentEditContact();
            fragmentEditContact.setArguments(B_ContactObject);

            // Replaces whatever is in content_frame and adds the step to the back stack, so the
            // back key returns to the list. FRAGMENT_TITLE serves as both the tag and the
            // back-stack name, and stays empty unless set elsewhere.
            android.support.v4.app.FragmentTransaction fragTransaction = mManager.beginTransaction();
            fragTransaction.replace(R.id.content_frame, fragmentEditContact, FRAGMENT_TITLE);
            fragTransaction.addToBackStack(FRAGMENT_TITLE);
            fragTransaction.commit();
        } catch (Exception exp) {
            // An OutOfMemoryError during the transaction is caught and dropped without logging, so
            // the screen just does not change.
            Log.e(MODULE, TAG + ", Exception Occurs " + exp);
        } catch (OutOfMemoryError e) {
        }
    }

    /*
     * **To go to the Task Page and Pass the selected ContactClass Object**
     */

    protected void GotoAddTaskFragment(ContactClass cc) {
        // Same steps as the edit-contact path, but the contact goes to FragmentAddTask in the same
        // container.
        TAG = "GotoAddTaskFragment";
        Log.d(MODULE, TAG);
        try {

            Bundle B_ContactObject = new Bundle();

            B_ContactObject.putParcelable("B_ContactObject", cc);

            Log.d(MODULE, TAG + " Company Id is Befor Passed In Adapter " + cc.getCompanyID());
            FragmentAddTask task = new FragmentAddTask();
            task.setArguments(B_ContactObject);
            android.support.v4.app.FragmentTransaction fragTransaction = mManager.beginTransaction();
            fragTransaction.replace(R.id.content_frame, task, FRAGMENT_TITLE);
            fragTransaction.addToBackStack(FRAGMENT_TITLE);
            fragTransaction.commit();
        } catch (Exception exp) {
            Log.e(MODULE, TAG + ", Exception Occurs " + exp);
        } catch (OutOfMemoryError e) {
        }
    }

    /*
     * **To go to the View Task Page and Pass the selected ContactClass
     * Object**
     */

    protected void GotoViewTaskFragment(ContactClass cc) {
        // Same steps again, opening FragmentViewTaskList for the contact in content_frame.
        TAG = "GotoViewTaskFragment";
        Log.d(MODULE, TAG);
        try {

            Bundle B_ContactObject = new Bundle();

            B_ContactObject.putParcelable("B_ContactObject", cc);
            Log.d(MODULE, TAG + " Company Id is Befor Passed In Adapter " + cc.getCompanyID());
            FragmentViewTaskList fragmentViewTaskList = new FragmentViewTaskList();
            fragmentViewTaskList.setArguments(B_ContactObject);

            android.support.v4.app.FragmentTransaction fragTransaction = mManager.beginTransaction();
            fragTransaction.replace(R.id.content_frame, fragmentViewTaskList, FRAGMENT_TITLE);
            fragTransaction.addToBackStack(FRAGMENT_TITLE);
            fragTransaction.commit();
        } catch (Exception exp) {
            Log.e(MODULE, TAG + ", Exception Occurs " + exp);
        } catch (OutOfMemoryError e) {
        }
    }

}
