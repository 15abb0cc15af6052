/*
 * Binds a list of ProjectList records to list rows, drawing each project either as an active
 * project or as a pending invitation. getView reuses rows through a ViewHolder kept in the view's
 * tag, sets fonts once per inflated row, and then picks the text and layout from three string
 * flags on each record. The accept and decline icons report back through OnActionClickedListener
 * with the row position and its record, so the host decides what those actions do.
 */
package com.ixbevia.teamkonnect.adapters;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixbevia.teamkonnect.R;
import com.ixbevia.teamkonnect.pojo.ProjectList;

import java.util.ArrayList;

@SuppressLint("SimpleDateFormat")
public class ProjectListAdapter extends ArrayAdapter<ProjectList> {

    public static final String MODULE = "ProjectListAdapter";
    public static String TAG = "";
    public static String FRAGMENT_TITLE = "";

    /**
     * The same list reference is also handed to the ArrayAdapter superclass, and getCount and
     * getItem read this field directly.
     */
    ArrayList<ProjectList> items;
    ActionBarActivity context;
    private FragmentManager mManager;
    /**
     * Loaded once in the constructor from the app assets and shared by every row, so getView does
     * not reload a font file per row.
     */
    private Typeface tf_dosis_book, tf_dosis_bold;
    OnActionClickedListener mCallback;

    /**
     * Implemented by the host; both callbacks receive the position read from the clicked icon's
     * tag and the record at that position.
     */
    public interface OnActionClickedListener {
        public void acceptClicked(int prosID, ProjectList position);

        public void declineClicked(int prosID, ProjectList position);
    }

    public ProjectListAdapter(ActionBarActivity context, ArrayList<ProjectList> items,
                              OnActionClickedListener mCallback) {
        // R.layout.item_project is passed to the superclass, but getView inflates its own rows and
        // never uses ArrayAdapter's default view.
        super(context, R.layout.item_project, items);
        this.context = context;
        this.items = items;
        this.mManager = context.getSupportFragmentManager();
        this.tf_dosis_book = Typeface.createFromAsset(context.getAssets(),
                "font/Dosis-Book.ttf");
        this.tf_dosis_bold = Typeface.createFromAsset(context.getAssets(),
                "font/Dosis-Bold.ttf");
        this.mCallback = mCallback;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public ProjectList getItem(int position) {
        return items.get(position);
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {

        LayoutInflater inflater = context.getLayoutInflater();
        final ViewHolder viewHolder;
        // A fresh row is built only when the list has no recycled view to offer; otherwise the
        // holder saved in the tag gives the child views without new findViewById lookups.
        if (convertView == null) {

            convertView = inflater.inflate(R.layout.item_project, null);

            viewHolder = new ViewHolder();
            viewHolder.txt_ProjectTitle = (TextView) convertView
                    .findViewById(R.id.txt_ProjectTitle);
            viewHolder.txt_Sub1 = (TextView) convertView
                    .findViewById(R.id.txt_Sub1);
            viewHolder.txt_Count1 = (TextView) convertView
                    .findViewById(R.id.txt_Count1);
            viewHolder.txt_Date = (TextView) convertView
                    .findViewById(R.id.txt_Date);
            viewHolder.imgView_Project = (ImageView) convertView
                    .findViewById(R.id.imgView_Project);
            viewHolder.imgView_Members = (ImageView) convertView
                    .findViewById(R.id.imgView_Members);
            viewHolder.imgView_Accept = (ImageView) convertView
                    .findViewById(R.id.imgView_Accept);
            viewHolder.imgView_Reject = (ImageView) convertView
                    .findViewById(R.id.imgView_Reject);

            viewHolder.layout_Active = (LinearLayout) convertView
                    .findViewById(R.id.layout_Active);
            viewHolder.layout_Invite = (LinearLayout) convertView
                    .findViewById(R.id.layout_Invite);

            viewHolder.chatAnim = (ImageView) convertView
                    .findViewById(R.id.chatAnim);

            // The frame animation is started once, when the row is created, and keeps running as
            // the view is recycled; each bind only toggles its visibility further down.
            viewHolder.chatAnim.setImageResource(R.drawable.chat_anim);

            AnimationDrawable frameAnimation = (AnimationDrawable) viewHolder.chatAnim.getDrawable();
            frameAnimation.start();


            viewHolder.txt_ProjectTitle.setTypeface(tf_dosis_bold);
            viewHolder.txt_Sub1.setTypeface(tf_dosis_book);
            viewHolder.txt_Count1.setTypeface(tf_dosis_book);
            viewHolder.txt_Date.setTypeface(tf_dosis_book);

            // Storing the holder in the tag is what lets the else branch recover it when this view
            // comes back as convertView.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        ProjectList newsItem;

        newsItem = getItem(position);

        if (viewHolder.txt_ProjectTitle != null)
            viewHolder.txt_ProjectTitle.setText(newsItem.getProjectName());

        // All three flags must be non-null to choose a subtitle. For example accepted "0", invited
        // "1", declined "0" gives the owner name plus the invitation sentence; any other
        // combination, or any null flag, shows the plain owner name.
        if (viewHolder.txt_Sub1 != null) {
            if (newsItem.getIsAccepted() != null
                    && newsItem.getIsInvited() != null
                    && newsItem.getIsDeclined() != null) {
                if (newsItem.getIsAccepted().equals("1")) {
                    viewHolder.txt_Sub1.setText(newsItem.getProjectOwnerName());
                } else {
                    if (newsItem.getIsInvited().equals("1") && newsItem.getIsDeclined().equals("0")) {
                        String ProjectOwnerName = newsItem.getProjectOwnerName() + " Has Invited You To Join This Project";
                        viewHolder.txt_Sub1.setText(ProjectOwnerName);
                    } else {
                        viewHolder.txt_Sub1.setText(newsItem.getProjectOwnerName());
                    }
                }
            } else {
                viewHolder.txt_Sub1.setText(newsItem.getProjectOwnerName());
            }
        }

        if (viewHolder.txt_Count1 != null)
            viewHolder.txt_Count1.setText(newsItem.getProjectMemberCount());

        // The invite layout with the inactive icon appears only when invited is "1" and both
        // accepted and declined are "0"; every other case, including any null flag, shows the
        // active layout and icon. Both visibilities are always set because a recycled row may
        // carry the other state.
        if (newsItem.getIsAccepted() != null
                && newsItem.getIsInvited() != null
                && newsItem.getIsDeclined() != null) {
            if (newsItem.getIsAccepted().equals("1")) {
                viewHolder.layout_Active.setVisibility(View.VISIBLE);
                viewHolder.layout_Invite.setVisibility(View.GONE);
                viewHolder.imgView_Project
                        .setImageResource(R.drawable.ic_project_active);
            } else if (newsItem.getIsInvited().equals("1")
                    && newsItem.getIsAccepted().equals("0")
                    && newsItem.getIsDeclined().equals("0")) {
                viewHolder.layout_Active.setVisibility(View.GONE);
                viewHolder.layout_Invite.setVisibility(View.VISIBLE);
                viewHolder.imgView_Project
                        .setImageResource(R.drawable.ic_project_inactive);
            } else {
                viewHolder.layout_Active.setVisibility(View.VISIBLE);
                viewHolder.layout_Invite.setVisibility(View.GONE);
                viewHolder.imgView_Project
                        .setImageResource(R.drawable.ic_project_active);
            }
        } else {
            viewHolder.layout_Active.setVisibility(View.VISIBLE);
            viewHolder.layout_Invite.setVisibility(View.GONE);
            viewHolder.imgView_Project
                    .setImageResource(R.drawable.ic_project_active);
        }

        // The position is stored in the tag and read back at click time, so a recycled row reports
        // the position it is currently bound to.
        viewHolder.imgView_Accept.setTag(position);
        viewHolder.imgView_Accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int pos = (Integer) view.getTag();
                ProjectList projectList = getItem(pos);
                // getItem is called again with the tagged position, so the callback receives the
                // record at that index when the click happens.
                mCallback.acceptClicked(pos, projectList);
            }
        });

        viewHolder.imgView_Reject.setTag(position);
        viewHolder.imgView_Reject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int pos = (Integer) view.getTag();
                ProjectList projectList = getItem(pos);
                mCallback.declineClicked(pos, projectList);
            }
        });

        // Only rows whose record has unread messages show the running chat animation; the others
        // hide it.
        if (viewHolder.chatAnim != null) {

            if(newsItem.isHasUnReadMessage()){
                viewHolder.chatAnim.setVisibility(View.VISIBLE);
            }else{
                viewHolder.chatAnim.setVisibility(View.GONE);
            }
        }

        if (viewHolder.txt_Date != null)
            viewHolder.txt_Date.setText(newsItem.getCreatedDate());

        return convertView;
    }

    public static class ViewHolder {
        public TextView txt_ProjectTitle;
        public TextView txt_Sub1;
        public TextView txt_Count1;
        public TextView txt_Date;
        public ImageView imgView_Project;
        public ImageView imgView_Members;
        public ImageView imgView_Accept;
        public ImageView imgView_Reject;
        public LinearLayout layout_Active;
        public LinearLayout layout_Invite;
        private ImageView chatAnim;

    }
}
