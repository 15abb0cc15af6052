/*
 * Renders a list of ItemMessage chat entries in a RecyclerView, with seven row layouts chosen from
 * each message's type code and from whether its user ID matches AppUtils.G_USERID.
 * onCreateViewHolder inflates the chosen layout into one MessageHolder class; views a layout lacks
 * stay null and are skipped when binding. onBindViewHolder fills text and styling, loads the
 * profile picture and wires row controls. Those controls keep the row position in view tags and
 * report back through an OnMsgActionClickListener registered with setOnItemClickListener. The
 * adapter shares its items list with the caller and changes message flags in place; mLastMenuPos
 * tracks which row's action strip is open.
 */
package com.ixbevia.teamkonnect.adapters;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.util.Linkify;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixbevia.teamkonnect.FragmentSharePointPreview;
import com.ixbevia.teamkonnect.MyApplication;
import com.ixbevia.teamkonnect.R;
import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.database.AppAllUsersHelper;
import com.ixbevia.teamkonnect.database.AppChatHistoryProjects;
import com.ixbevia.teamkonnect.pojo.ItemMessage;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.List;

/**
 * Implements PopupMenu.OnMenuItemClickListener itself, but the popups built in showMenu install a
 * MyMenuItemClickListener, which does the real forwarding.
 */
public class ChatAdapter extends RecyclerView.Adapter implements
        PopupMenu.OnMenuItemClickListener {

    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder; each must
     * stay distinct, or two layouts would share one code and one of them would never be inflated.
     */
    private final int SELF = 0, OTHER = 1,SELF_File=2,OTHER_File=3,TYPE_Welcome=4,TYPE_Invite=5 ,TYPE_InviteSelf=6 ;

    /**
     * Holds the caller's list by reference, so the in-place changes made here (action strip
     * visibility, strike-through) are seen by whoever owns the list.
     */
    List<ItemMessage> items;

    /**
     * Taken from the activity in the constructor and used only by GotoSharePointPreview to swap
     * the content frame.
     */
    FragmentManager mManager;
    Context mContext = null;
    /**
     * Resolves user IDs to full names for the "You" substitution on rows of types 4 to 6 and for
     * the last-edited popup.
     */
    AppAllUsersHelper objUsers;
    /**
     * Loaded once here for the last-edited popup; MessageHolder loads its own copy for row text.
     */
    private Typeface tf_dosis_book;
    /**
     * In this mode the long press opens the menu only on the user's own messages, and the task
     * button in the action strip does nothing.
     */
    boolean flagIsIM = false;
    /**
     * Takes an ActionBarActivity rather than a plain Context because the support fragment manager
     * is needed for the preview navigation.
     */
    public ChatAdapter(ActionBarActivity mContext, List<ItemMessage> data, boolean isIM) {
        this.mContext = mContext;
        mManager = mContext.getSupportFragmentManager();
        this.items = data;
        objUsers = new AppAllUsersHelper(mContext);
        tf_dosis_book = Typeface.createFromAsset(this.mContext.getAssets(), "font/Dosis-Book.ttf");
        flagIsIM = isIM;
    }

    @Override
    public int getItemViewType(int position) {
        ItemMessage obj = items.get(position);
        if (obj.getMessageType().equals("1") && obj.getUserID().equals(AppUtils.G_USERID))
            return SELF;
        else if (obj.getMessageType().equals("1") && !obj.getUserID().equals(AppUtils.G_USERID))
            return OTHER;
        else if (obj.getMessageType().equals("2") && obj.getUserID().equals(AppUtils.G_USERID))
            return SELF_File;
        else if (obj.getMessageType().equals("2") && !obj.getUserID().equals(AppUtils.G_USERID))
            return OTHER_File;
        else if (obj.getMessageType().equals("3"))
            return TYPE_Welcome;
        else if ((obj.getMessageType().equals("4") || obj.getMessageType().equals("5") || obj.getMessageType().equals("6")) && obj.getUserID().equals(AppUtils.G_USERID))
            return TYPE_InviteSelf;
        else if ((obj.getMessageType().equals("4") || obj.getMessageType().equals("5") || obj.getMessageType().equals("6")) && !obj.getUserID().equals(AppUtils.G_USERID))
            return TYPE_Invite;

        // Fallback for unmatched type codes, so they are drawn with the plain self text layout.
        return SELF;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflating with attachToRoot false leaves attaching the row to the RecyclerView,
            // while the parent still supplies layout params.
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View v1 = null;
            switch (viewType) {
                case SELF:
                    v1 = inflater.inflate(R.layout.item_message_right, parent, false);
                    break;
                case OTHER:
                    v1 = inflater.inflate(R.layout.item_message_left, parent, false);
                    break;
                case SELF_File:
                    v1 = inflater.inflate(R.layout.item_file_right, parent, false);
                    break;
                case OTHER_File:
                    v1 = inflater.inflate(R.layout.item_file_left, parent, false);
                    break;
                case TYPE_Welcome:
                    v1 = inflater.inflate(R.layout.item_welcome_left, parent, false);
                    break;
                case TYPE_Invite:
                    v1 = inflater.inflate(R.layout.item_invite_left, parent, false);
                    break;
                case TYPE_InviteSelf:
                    v1 = inflater.inflate(R.layout.item_invite_right, parent, false);
                    break;
                // Only reached for a code outside the seven constants; it reuses the self text
                // layout.
                default:
                    v1 = inflater.inflate(R.layout.item_message_right, parent, false);
            }
            // One holder class serves every layout; fields whose ids are absent from the inflated
            // layout are left null.
            return new MessageHolder(v1);
    }
    /**
     * Position of the row whose action strip was last opened by the more button, or -1 when none
     * has been opened yet; used to close that strip when another opens.
     */
    int mLastMenuPos = -1;
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final MessageHolder mHolder = (MessageHolder) holder;
        ItemMessage messageObj=items.get(position);

        // File rows put the file name in the main text and the message body in txt_SubMessage, so
        // file layouts must contain txt_SubMessage.
        if (messageObj.getMessageType().equals("2")) {

            mHolder.txt_Message.setText(messageObj.getFileName());
            mHolder.txt_SubMessage.setText(messageObj.getMessage());
            Linkify.addLinks(mHolder.txt_SubMessage, Linkify.ALL);

            if (messageObj.isStrikeThrough()) {
                // OR-ing and AND-NOT-ing the flag toggles only the strike-through bit and keeps
                // the other paint flags the view already has.
                mHolder.txt_SubMessage.setPaintFlags(mHolder.txt_SubMessage.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                mHolder.txt_SubMessage.setPaintFlags(mHolder.txt_SubMessage.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
            }
        } else if (messageObj.getMessageType().equals("3"))
        {
            try {
                // indexOf gives -1 when "Welcome" is absent, and setSpan then throws on the
                // negative start; the catch shows the plain text instead. For "Welcome aboard",
                // the span covers 0 to 7.
                int sTag = messageObj.getMessage().indexOf("Welcome");
                int eTag = sTag + "Welcome".length();
                SpannableStringBuilder str = new SpannableStringBuilder(messageObj.getMessage());
                str.setSpan(new ForegroundColorSpan(Color.rgb(235, 141, 10)), sTag, eTag, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                mHolder.txt_Message.setText(str);
            } catch (Exception ex) {
                Log.e("Chat", "Exception Occurs " + ex);
                mHolder.txt_Message.setText(messageObj.getMessage());
            }

        }else if ((messageObj.getMessageType().equals("4") || messageObj.getMessageType().equals("5") || messageObj.getMessageType().equals("6")) && messageObj.getUserID().equals(AppUtils.G_USERID)) {
            // Replaces every occurrence of the current user's full name with "You" on their own
            // rows of types 4 to 6, so a message reading "<own name> added X" shows as "You added
            // X".
            String self_name=objUsers.getUserNameFull(AppUtils.G_USERID);
            String msgIndicate = messageObj.getMessage().replace(self_name,"You");
            mHolder.txt_Message.setText(msgIndicate);
        }
        else if ((messageObj.getMessageType().equals("4") || messageObj.getMessageType().equals("5") || messageObj.getMessageType().equals("6")) && !messageObj.getUserID().equals(AppUtils.G_USERID)) {
            mHolder.txt_Message.setText(messageObj.getMessage());
        }
        else
        {
            // Type "1" and any other unmatched code reach here; Linkify turns web addresses,
            // e-mail addresses and phone numbers in the text into tappable links.
            mHolder.txt_Message.setText(messageObj.getMessage());
            Linkify.addLinks(mHolder.txt_Message, Linkify.ALL);
            if (messageObj.isStrikeThrough()) {
                mHolder.txt_Message.setPaintFlags(mHolder.txt_Message.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                mHolder.txt_Message.setPaintFlags(mHolder.txt_Message.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
            }
        }
        // Types 4 to 6 show only the sent time; every other type appends the sender's name in
        // brackets, for example "10:30 [name]".
        if ((messageObj.getMessageType().equals("4") || messageObj.getMessageType().equals("5") || messageObj.getMessageType().equals("6")))
        {
            mHolder.txt_Time.setText(messageObj.getSentTime());
        }else
        {
            mHolder.txt_Time.setText(messageObj.getSentTime() + " [" + messageObj.getUserName() + "]");
        }

        // Struck-through messages are drawn at half opacity; reset to full for others because the
        // holder may have been dimmed by an earlier row.
        if (messageObj.isStrikeThrough()) {
            mHolder.itemView.setAlpha(0.5f);
        } else {
            mHolder.itemView.setAlpha(1);
        }

        // INVISIBLE rather than GONE keeps the icon's space, so the row layout does not shift
        // between edited and unedited messages.
        if (messageObj.isEdited()) {
            mHolder.imgView_Edited.setVisibility(View.VISIBLE);
        } else {
            mHolder.imgView_Edited.setVisibility(View.INVISIBLE);
        }

        // The message is stored in the tag and read back in the click, so the listener always sees
        // the message currently bound to this holder; struck-through messages do not open the
        // popup.
        mHolder.imgView_Edited.setTag(messageObj);
        mHolder.imgView_Edited.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ItemMessage msgObj = (ItemMessage) v.getTag();
                if (!msgObj.isStrikeThrough()) {
                    popupLastEdited(msgObj);
                }
            }
        });

        // Starts from the unknown-file icon. The extension is prefixed with a dot and lowercased
        // before comparing, so "Report.XLSX" becomes ".xlsx" and gets the spreadsheet icon.
        // Unlisted extensions keep the unknown icon.
        int resID=R.drawable.ic_file_unknown;
        if(messageObj.getMessageType().equals("2")) {
            String s = "." + AppUtils.getFileExt(messageObj.getFileName());
            if (s.toLowerCase().equals(".pdf"))
                resID = R.drawable.ic_file_pdf;
            else if (s.toLowerCase().equals(".doc") || s.toLowerCase().equals(".docx") || s.toLowerCase().equals(".dot") || s.toLowerCase().equals(".dotx"))
                resID = R.drawable.ic_file_word;
            else if (s.toLowerCase().equals(".xls") || s.toLowerCase().equals(".xlsx") || s.toLowerCase().equals(".csv"))
                resID = R.drawable.ic_file_excel;
            else if (s.toLowerCase().equals(".ppt") || s.toLowerCase().equals(".pptx") || s.toLowerCase().equals(".pps"))
                resID = R.drawable.ic_file_ppt;
            else if (s.toLowerCase().equals(".txt"))
                resID = R.drawable.ic_file_txt;
            else if (s.toLowerCase().equals(".rtf"))
                resID = R.drawable.ic_file_rtf;
            else if (s.toLowerCase().equals(".png") || s.toLowerCase().equals(".jpg") || s.toLowerCase().equals(".jpeg") || s.toLowerCase().equals(".gif") || s.toLowerCase().equals(".tif") || s.toLowerCase().equals(".tiff"))
                resID = R.drawable.ic_file_image;
            else if (s.toLowerCase().equals(".mp3"))
                resID = R.drawable.ic_file_audio;
            else if (s.toLowerCase().equals(".mp4") || s.toLowerCase().equals(".mov"))
                resID = R.drawable.ic_file_video;
            else if (s.toLowerCase().equals(".msg"))
                resID = R.drawable.ic_file_mail;

            // Both the file block and its icon open the preview for the message's preview URL;
            // struck-through messages ignore the tap.
            mHolder.imgView_Attach.setImageResource(resID);
            mHolder.layout_File.setTag(messageObj);
            mHolder.layout_File.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ItemMessage msgObj = (ItemMessage) v.getTag();
                    if (!msgObj.isStrikeThrough()) {
                        GotoSharePointPreview(msgObj.getPreviewUrl());
                    }
                }
            });


            mHolder.imgView_Attach.setTag(messageObj);
            mHolder.imgView_Attach.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ItemMessage msgObj = (ItemMessage) v.getTag();
                    if (!msgObj.isStrikeThrough()) {
                        GotoSharePointPreview(msgObj.getPreviewUrl());
                    }
                }
            });
        }



        // Only layouts that contain a profile view reach this block.
        if (mHolder.imgView_Profile != null) {

            // A null or empty URL, or the path "images/user1.png" in any letter case, shows the
            // local ic_member_active drawable instead of loading anything.
            if (messageObj.getProfileURL() != null && !messageObj.getProfileURL().isEmpty() && !messageObj.getProfileURL().toLowerCase().equals("images/user1.png")) {

                String dirPath = Environment.getExternalStorageDirectory() + "/TeamKonnect/ProfileImages/";
                String ProfileURL = messageObj.getProfileURL();
                // The cache file name is the text after the last '/', for example
                // ".../photos/42.png" gives "42.png". URLs ending in the same file name therefore
                // share one cached file.
                String fileName = ProfileURL.substring(ProfileURL.lastIndexOf('/') + 1, ProfileURL.length());

                File myDir = new File(dirPath + fileName);
                // A copy already saved on external storage is loaded from disk; otherwise Picasso
                // loads from the network while ImageDownloader saves a copy. Every bind before the
                // save finishes starts another download.
                if (myDir.exists()) {
                    Uri uri = Uri.fromFile(myDir);
                    Picasso
                            .with(MyApplication.getAppContext())
                            .load(uri)
                            .into(mHolder.imgView_Profile);
                } else {
                    Picasso
                            .with(MyApplication.getAppContext())
                            .load(messageObj.getProfileURL())
                            .into(mHolder.imgView_Profile);

                    // Cache the profile image locally for later binds
                    ImageDownloader oImageDown = new ImageDownloader(messageObj.getProfileURL());
                    oImageDown.execute();
                }
            }
            else {
                mHolder.imgView_Profile.setImageResource(R.drawable.ic_member_active);
            }
        }

        ///// Task Icon show
        if(mHolder.txt_TaskCount != null)
        {
            // The bind-time position is stored in the tag so the click handler below can look up
            // the message.
            mHolder.txt_TaskCount.setTag(position);
            // The badge is hidden with GONE when the count is zero or less, so it takes no space;
            // its text is set either way.
            if(messageObj.getTaskCount() > 0){
                mHolder.txt_TaskCount.setText(String.valueOf(messageObj.getTaskCount()));
                mHolder.txt_TaskCount.setVisibility(View.VISIBLE);
            }
            else{
                mHolder.txt_TaskCount.setText(String.valueOf(messageObj.getTaskCount()));
                mHolder.txt_TaskCount.setVisibility(View.GONE);
            }
        }
        //// Task icon click
        if(mHolder.txt_TaskCount != null)
        {
            // Forwards to onTaskClick with the tagged position, unless the message is struck
            // through or no listener is registered.
            mHolder.txt_TaskCount.setTag(position);

            mHolder.txt_TaskCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int pos = (Integer) view.getTag();
                    ItemMessage ImObj = items.get(pos);

                    if(!ImObj.isStrikeThrough()){
                        if (mActionClickListener != null) {
                            mActionClickListener.onTaskClick(pos, ImObj);

                        }
                    }
                }
            });

        }

        /////Flag Check

        if(mHolder.txt_flagged != null){
            // Both branches read the position back from the tag, which equals position, so ImObj
            // is the same message as messageObj.
            mHolder.txt_flagged.setTag(position);
            Log.i("flaaged", " pos" + position);
            // Flagged rows show "Flagged by <name>". Text rows of type 1 get the left or right
            // flagged bubble by sender. File rows recolour layout_File and the sub-text. Every
            // other type gets the right flagged bubble. The main text is white in all cases.
            if (messageObj.isFlagged()) {
                int pos1 = (Integer) mHolder.txt_flagged.getTag();
                ItemMessage ImObj = items.get(pos1);

                String showMsg = "Flagged by " + messageObj.getFlaggedName();
                Log.i("flaaged", " pos" + position + "Flagged by " + messageObj.getFlaggedName());
                mHolder.txt_flagged.setText(showMsg);
                mHolder.txt_flagged.setVisibility(View.VISIBLE);

                if (ImObj.getMessageType().equals("1") && ImObj.getUserID().equals(AppUtils.G_USERID))
                {
                    mHolder.txt_Message.setBackgroundResource(R.drawable.bg_flaggedbubble_right);
                }
                else if (ImObj.getMessageType().equals("1") && !ImObj.getUserID().equals(AppUtils.G_USERID))
                {
                    mHolder.txt_Message.setBackgroundResource(R.drawable.bg_flaggedbubble_left);
                }

                else if (ImObj.getMessageType().equals("2") && ImObj.getUserID().equals(AppUtils.G_USERID))
                {
                    mHolder.layout_File.setBackground(mContext.getResources().getDrawable(R.drawable.chat_flag_bg));
                    mHolder.txt_SubMessage.setTextColor(mContext.getResources().getColor(R.color.white));
                } else if (ImObj.getMessageType().equals("2") && !ImObj.getUserID().equals(AppUtils.G_USERID))
                {
                    mHolder.txt_SubMessage.setTextColor(mContext.getResources().getColor(R.color.white));
                    mHolder.layout_File.setBackground(mContext.getResources().getDrawable(R.drawable.chat_flag_bg));
                } else {
                    mHolder.txt_Message.setBackgroundResource(R.drawable.bg_flaggedbubble_right);
                }

                mHolder.txt_Message.setTextColor(mContext.getResources().getColor(R.color.white));

            }
            else
            {
                // Restores the unflagged look for each type so a recycled row does not keep
                // flagged colours. File rows return to black main text, grey sub-text and the
                // side-specific file background.
                int pos1 = (Integer) mHolder.txt_flagged.getTag();
                Log.i("flaaged", " pos" + position + "not flagged");
                ItemMessage ImObj = items.get(pos1);
                mHolder.txt_flagged.setVisibility(View.GONE);
                if (ImObj.getMessageType().equals("1") && ImObj.getUserID().equals(AppUtils.G_USERID)) {
                    mHolder.txt_Message.setBackgroundResource(R.drawable.ic_chat_bubble_gray);
                    mHolder.txt_Message.setTextColor(mContext.getResources().getColor(R.color.white));
                } else if (ImObj.getMessageType().equals("1") && !ImObj.getUserID().equals(AppUtils.G_USERID))
                {
                    mHolder.txt_Message.setBackgroundResource(R.drawable.ic_chat_bubble_blue);
                    mHolder.txt_Message.setTextColor(mContext.getResources().getColor(R.color.white));
                }
                else if (ImObj.getMessageType().equals("2") && ImObj.getUserID().equals(AppUtils.G_USERID))
                {
                    mHolder.txt_Message.setTextColor(mContext.getResources().getColor(R.color.black));
                    mHolder.txt_SubMessage.setTextColor(mContext.getResources().getColor(R.color.light_gray_text));
                    mHolder.layout_File.setBackground(mContext.getResources().getDrawable(R.drawable.chat_file_bg_right));
                }
                else if (ImObj.getMessageType().equals("2") && !ImObj.getUserID().equals(AppUtils.G_USERID))
                {
                    mHolder.txt_Message.setTextColor(mContext.getResources().getColor(R.color.black));
                    mHolder.layout_File.setBackground(mContext.getResources().getDrawable(R.drawable.chat_file_bg_left));
                    mHolder.txt_SubMessage.setTextColor(mContext.getResources().getColor(R.color.light_gray_text));
                } else {
                    mHolder.txt_Message.setBackgroundResource(R.drawable.ic_chat_bubble_gray);
                    mHolder.txt_Message.setTextColor(mContext.getResources().getColor(R.color.white));
                }
            }

        }

        // Rows showing a task badge or a flag label push both more buttons down by 25 dp. The
        // pixel value is 25 × density + 0.5, truncated, so density 2.0 gives 50 and density 1.5
        // gives 38.
        if (messageObj.getTaskCount() > 0 || messageObj.isFlagged()) {
            if(mHolder.imgView_More1 != null){
                final float scale = mContext.getResources().getDisplayMetrics().density;
                int pixels = (int) (25 * scale + 0.5f);
                // imgView_More gets new LinearLayout params, replacing any other params it had.
                // imgView_More1 keeps its existing RelativeLayout params, and only its top margin
                // changes.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.setMargins(0, pixels, 0, 0);
                mHolder.imgView_More.setLayoutParams(lp);

                RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams) mHolder.imgView_More1.getLayoutParams();
                lp1.setMargins(lp1.leftMargin, pixels, lp1.rightMargin, lp1.bottomMargin);
                mHolder.imgView_More1.setLayoutParams(lp1);
            }

        } else {
            if(mHolder.imgView_More1 != null) {
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.setMargins(0, 0, 0, 0);
                mHolder.imgView_More.setLayoutParams(lp);

                RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams) mHolder.imgView_More1.getLayoutParams();
                lp1.setMargins(lp1.leftMargin, 0, lp1.rightMargin, lp1.bottomMargin);
                mHolder.imgView_More1.setLayoutParams(lp1);
            }
        }



        // Visibility comes from the message's own flag, so an open strip stays open when the row
        // is recycled and rebound.
        if(mHolder.layout_Action != null)
        {
            if(messageObj.isActionMenuVisible()){
                mHolder.layout_Action.setVisibility(View.VISIBLE);
            }
            else{
                mHolder.layout_Action.setVisibility(View.GONE);
            }

        }


        // A tap opens this row's strip and closes the strip last opened elsewhere. For example,
        // with row 3 open, tapping row 7 shows 7, hides 3 and sets mLastMenuPos to 7. Both
        // flagIsIM branches do the same thing. The payload given to notifyItemChanged still leads
        // to a full rebind, because only the two-argument bind is overridden.
        if(mHolder.imgView_More != null){
            mHolder.imgView_More.setTag(position);
            mHolder.imgView_More.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int pos = (Integer) view.getTag();
                    ItemMessage ImObj = items.get(pos);
                    if (flagIsIM)
                    {
                        if (!ImObj.isStrikeThrough()) {
                            ImObj.setActionMenuVisible(true);
                            notifyItemChanged(pos, ImObj);

                            // Close Previous Layout
                            if (mLastMenuPos > -1) {
                                if (mLastMenuPos != pos) {
                                    ItemMessage imObj = items.get(mLastMenuPos);
                                    imObj.setActionMenuVisible(false);
                                    notifyItemChanged(mLastMenuPos);
                                }
                            }
                            mLastMenuPos = pos;
                        }
                    }
                    else
                    {
                        if (!ImObj.isStrikeThrough()) {
                            ImObj.setActionMenuVisible(true);
                            notifyItemChanged(pos, ImObj);

                            // Close Previous Layout
                            if (mLastMenuPos > -1) {
                                if (mLastMenuPos != pos) {
                                    ItemMessage imObj = items.get(mLastMenuPos);
                                    imObj.setActionMenuVisible(false);
                                    notifyItemChanged(mLastMenuPos);
                                }
                            }
                            mLastMenuPos = pos;
                        }
                    }
                }
            });

            // A long press opens the edit/delete menu on messages that are not struck through. In
            // IM mode, or when AppUtils.G_USERTYPE is neither "1" nor "5", only the user's own
            // messages qualify; otherwise any message qualifies. It returns false, so the long
            // press is not reported as consumed.
            mHolder.imgView_More.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    int pos = (Integer) view.getTag();
                    ItemMessage ImObj = items.get(pos);
                    if (flagIsIM)
                    {
                        if (!ImObj.isStrikeThrough()) {
                            if (ImObj.getUserID().equals(AppUtils.G_USERID)) {
                                showMenu(view, ImObj, pos);
                            }
                        }
                    }
                    else
                    {
                        if(AppUtils.G_USERTYPE.equals("1") || AppUtils.G_USERTYPE.equals("5"))
                        {
                            if (!ImObj.isStrikeThrough()) {
                                showMenu(view, ImObj, pos);
                            }
                        }
                        else{
                            if (!ImObj.isStrikeThrough()) {
                                if (ImObj.getUserID().equals(AppUtils.G_USERID)) {
                                    showMenu(view, ImObj, pos);
                                }
                            }
                        }
                    }
                    return false;
                }
            });


        }

        // Closes this row's strip without resetting mLastMenuPos, so the next more-button tap
        // elsewhere also clears this row's flag again.
        if(mHolder.imgView_More1 != null){
            mHolder.imgView_More1.setTag(position);
            mHolder.imgView_More1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final int pos = (Integer) view.getTag();
                    ItemMessage imObj = items.get(pos);
                    imObj.setActionMenuVisible(false);
                    notifyItemChanged(pos, imObj);
                }
            });
        }

        // Each strip button reports a fixed code to onActionClick: share 1, smiley 2, comment 3,
        // flag 4, task 5, pin 6, reminder 7. The listener runs before the strip is closed and the
        // row is rebound.
        if(mHolder.imgView_Share != null)
        {
            mHolder.imgView_Share.setTag(position);
            mHolder.imgView_Share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final int pos = (Integer) view.getTag();
                    ItemMessage imObj = items.get(pos);
                    if (mActionClickListener != null) {
                        mActionClickListener.onActionClick(1, pos, imObj);
                    }
                    imObj.setActionMenuVisible(false);
                    notifyItemChanged(pos, imObj);
                }
            });
        }
        if(mHolder.imgView_Smiley != null)
        {
            mHolder.imgView_Smiley.setTag(position);
            mHolder.imgView_Smiley.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final int pos = (Integer) view.getTag();
                    ItemMessage imObj = items.get(pos);
                    if (mActionClickListener != null) {
                        mActionClickListener.onActionClick(2, pos, imObj);
                    }
                    imObj.setActionMenuVisible(false);
                    notifyItemChanged(pos, imObj);
                }
            });
        }
        if(mHolder.imgView_Comment != null)
        {
            mHolder.imgView_Comment.setTag(position);
            mHolder.imgView_Comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final int pos = (Integer) view.getTag();
                    ItemMessage imObj = items.get(pos);
                    if (mActionClickListener != null) {
                        mActionClickListener.onActionClick(3, pos, imObj);
                    }
                    imObj.setActionMenuVisible(false);
                    notifyItemChanged(pos, imObj);
                }
            });
        }
        if(mHolder.imgView_Flag != null)
        {
            mHolder.imgView_Flag.setTag(position);
            mHolder.imgView_Flag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final int pos = (Integer) view.getTag();
                    ItemMessage imObj = items.get(pos);
                    if (mActionClickListener != null) {
                        mActionClickListener.onActionClick(4, pos, imObj);
                    }
                    imObj.setActionMenuVisible(false);
                    notifyItemChanged(pos, imObj);
                }
            });
        }
        if(mHolder.imgView_Task != null)
        {
            mHolder.imgView_Task.setTag(position);
            mHolder.imgView_Task.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // In IM mode the task button ignores the tap entirely, so the strip also stays
                    // open.
                    if(!flagIsIM)
                    {
                        final int pos = (Integer) view.getTag();
                        ItemMessage imObj = items.get(pos);
                        Log.i("ChatID", imObj.getChatID());
                        if (mActionClickListener != null) {
                            mActionClickListener.onActionClick(5, pos, imObj);
                        }
                        imObj.setActionMenuVisible(false);
                        notifyItemChanged(pos, imObj);
                    }

                }
            });
        }
        if(mHolder.imgView_Pin != null)
        {
            mHolder.imgView_Pin.setTag(position);
            mHolder.imgView_Pin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final int pos = (Integer) view.getTag();
                    ItemMessage imObj = items.get(pos);
                    if (mActionClickListener != null) {
                        mActionClickListener.onActionClick(6, pos, imObj);
                    }
                    imObj.setActionMenuVisible(false);
                    notifyItemChanged(pos, imObj);
                }
            });
        }
        if(mHolder.imgView_Reminder != null)
        {
            mHolder.imgView_Reminder.setTag(position);
            mHolder.imgView_Reminder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final int pos = (Integer) view.getTag();
                    ItemMessage imObj = items.get(pos);
                    if (mActionClickListener != null) {
                        mActionClickListener.onActionClick(7, pos, imObj);
                    }
                    imObj.setActionMenuVisible(false);
                    notifyItemChanged(pos, imObj);
                }
            });
        }


    }

    @Override
    public int getItemCount() {
        // The row count follows the shared list directly, so the owner must call a notify method
        // after changing it.
        return items.size();
    }

    public void GotoSharePointPreview(String urlMain) {
        // Replaces content_frame with the preview fragment, which receives the URL under
        // "ARG_URL". The transaction is added to the back stack so Back returns to the chat. Any
        // Exception, including a commit refused after state save, is logged; OutOfMemoryError is
        // swallowed.
        try {
            FragmentSharePointPreview mFragment = new FragmentSharePointPreview();
            Bundle args = new Bundle();
            args.putString("ARG_URL", urlMain);
            mFragment.setArguments(args);

            FragmentTransaction fragmentTransaction = mManager.beginTransaction();
            fragmentTransaction.replace(R.id.content_frame, mFragment, "FragmentSharePointPreview");
            fragmentTransaction.addToBackStack("FragmentSharePointPreview");
            fragmentTransaction.commit();
        } catch (Exception ex) {
            Log.e("GotoSharePointPreview", "Exception Occurs " + ex);
        } catch (OutOfMemoryError error) {

        }
    }

    public void GotoBrowser(String url_) {
        // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the application
        // context rather than an Activity.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        String url = url_;
        intent.setData(Uri.parse(url));
        MyApplication.getAppContext().startActivity(intent);
    }

    //// Resize bitmap
    public Bitmap getResizedBitmap(Bitmap my_bitmap, int width, int height) {

        // Scales the bitmap to fit inside width × height while keeping its aspect ratio; 4000 ×
        // 3000 into 2000 × 2000 gives scale 0.5 and a 2000 × 1500 result. The last argument
        // enables filtering for smoother scaling.
        RectF in = new RectF(0, 0, my_bitmap.getWidth(), my_bitmap.getHeight());
        RectF out = new RectF(0, 0, width, height);

        Matrix transform = new Matrix();
        transform.setRectToRect(in, out, Matrix.ScaleToFit.CENTER);

        Bitmap scaled = Bitmap.createBitmap(my_bitmap, 0, 0,
                my_bitmap.getWidth(), my_bitmap.getHeight(), transform, true);

        return scaled;
    }

    public String startEndPosition(String msg, String property) {
        // Reports the first match of property in msg, for example "Hi Welcome" with "Welcome"
        // gives "start position=3 end position=10". A missing property gives start -1 and end
        // property.length() - 1.
        int startindex = msg.indexOf(property);
        int endindex = startindex + property.length();

        String position = "start position=" + startindex + " end position=" + endindex;

        return position;
    }

    public void showMenu(View anchorView, ItemMessage obj, int position) {
        // A new listener is created for each popup so it carries the message and position of the
        // row that was long-pressed.
        PopupMenu popupMenu = new PopupMenu(mContext, anchorView);
        popupMenu.setOnMenuItemClickListener(new MyMenuItemClickListener(obj, position));
        popupMenu.inflate(R.menu.chat_actions);
        popupMenu.show();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Consumes the edit and delete ids without acting on them and returns false for any other
        // id.
        switch (item.getItemId()) {
            case R.id.chat_edit:
                return true;
            case R.id.chat_delete:
                return true;
            default:
                break;
        }
        return false;
    }


    private void deleteMsg(final ItemMessage msgObj, final int pos) {
        // On confirmation, marks the message struck through in memory, persists that by chat ID
        // through AppChatHistoryProjects, and rebinds the row so the dimming and strike styling
        // apply. The negative button does nothing.
        Log.i("deleteMsg", "");
        AppUtils.showDialogYesNo(mContext, "Are you sure want to delete?", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                msgObj.setStrikeThrough(true);
                AppChatHistoryProjects chatHist = new AppChatHistoryProjects(mContext);
                chatHist.setChatIsStrikeThrough(msgObj.getChatID());
                notifyItemChanged(pos, msgObj);
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
    }


    /**
     * Forwards the menu choice, with the position and message captured when the menu opened, to
     * the registered listener; returning true marks edit and delete as handled.
     */
    class MyMenuItemClickListener implements
            PopupMenu.OnMenuItemClickListener {
        ItemMessage msgObj;
        int position = -1;

        public MyMenuItemClickListener(ItemMessage msgObj, int pos) {
            this.msgObj = msgObj;
            this.position = pos;
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            switch (item.getItemId()) {
                case R.id.chat_edit:
                    if (mActionClickListener != null) {
                        mActionClickListener.onEditClick(position, msgObj);
                    }
                    return true;
                case R.id.chat_delete:
                    if (mActionClickListener != null) {
                        mActionClickListener.onDeleteClick(position, msgObj);
                    }
                    return true;
                default:
                    break;
            }

            return false;
        }

    }

    /**
     * Callbacks for row actions; actionResourceID is the fixed 1 to 7 code sent by the
     * action-strip buttons.
     */
    public interface OnMsgActionClickListener {
        public void onEditClick(int pos, ItemMessage obj);

        public void onDeleteClick(int pos, ItemMessage obj);

        public void onTaskClick(int pos, ItemMessage obj);

        public void onActionClick(int actionResourceID, int pos, ItemMessage obj);
    }

    /**
     * Stays null until setOnItemClickListener is called; every forwarding site checks for null, so
     * earlier taps report nothing.
     */
    private OnMsgActionClickListener mActionClickListener = null;

    public void setOnItemClickListener(
            final OnMsgActionClickListener mItemClickListener) {
        this.mActionClickListener = mItemClickListener;
    }


    //// Edited information popup
    public void popupLastEdited(ItemMessage msgObj)
    {
        // Builds a dialog from popup_lastedited showing "Last edited by <full name>", then " at
        // <date>" on a new line, with the editor ID resolved through objUsers.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        // Get the layout inflater
        LayoutInflater inflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View v= inflater.inflate(R.layout.popup_lastedited, null);
        builder.setView(v);
        TextView txtTitle = (TextView)v.findViewById(R.id.txtTitle);
        ImageView imgClose = (ImageView)v.findViewById(R.id.imgView_Close);
        TextView txt_Message = (TextView)v.findViewById(R.id.txt_Message);
        txt_Message.setText("Last edited by " + objUsers.getUserNameFull(msgObj.getEditedBy()) + " \n at " + msgObj.getEditedDate());

        txtTitle.setTypeface(tf_dosis_book);
        txt_Message.setTypeface(tf_dosis_book);

        // The dialog is created before the close listener is attached so the listener can capture
        // it and dismiss it.
        final AlertDialog dialogAttach = builder.create();
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogAttach != null) {
                    dialogAttach.dismiss();
                }
            }
        });

        dialogAttach.show();
    }


    /**
     * Downloads a profile image and saves it under TeamKonnect/ProfileImages on external storage,
     * named by the URL's last path segment, so later binds load it from disk.
     */
    class ImageDownloader extends AsyncTask<Void, Void, Bitmap>{
        ImageView bmImage;
        Animation animation;
        String imageName=null;

        public ImageDownloader(String imglink) {

            this.imageName=imglink;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Runs off the main thread; any failure is logged and yields null, which onPostExecute
         * skips.
         */
        protected Bitmap doInBackground(Void ... urls) {
            String imageName = this.imageName;
            Bitmap mIcon = null;
            try {
                InputStream in = new java.net.URL(imageName).openStream();
                mIcon = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                Log.e("Error", String.valueOf(e.getMessage()));
            }
            return mIcon;
        }

        /**
         * Runs on the main thread after the download, so decoding is finished but resizing,
         * compressing and writing happen here.
         */
        protected void onPostExecute(Bitmap image) {
            if(image != null){


                String dirPath = Environment.getExternalStorageDirectory() + "/TeamKonnect/ProfileImages/";
                // Uses the same last-segment rule as onBindViewHolder, so the saved file matches
                // the path later binds look for.
                String fileName = imageName.substring(imageName.lastIndexOf('/') + 1, imageName.length());

                File myDir = new File(Environment.getExternalStorageDirectory() + "/TeamKonnect/ProfileImages/");

                // When the directory is missing it is created first; if mkdirs fails, nothing is
                // saved.
                if (!myDir.exists()) {

                    if (myDir.mkdirs()) {

                        File myFile = new File(dirPath + fileName);

                        // An existing file is never overwritten, so a changed image at the same
                        // name keeps its old cached copy.
                        if (!myFile.exists()) {

                            try {

                                myFile.createNewFile();

                                Bitmap bitmapResized = null;
                                // Images wider or taller than 2000 px are scaled to fit inside
                                // 2000 × 2000 before saving; smaller ones are written as they are.
                                if (image.getWidth() > 2000 || image.getHeight() > 2000) {
                                    bitmapResized = getResizedBitmap(image, 2000, 2000);
                                } else {
                                    bitmapResized = image;
                                }

                                // The whole PNG is built in memory first and then written in one
                                // call.
                                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                                bitmapResized.compress(Bitmap.CompressFormat.PNG, 75, bytes);


                                byte[] bitmapdata = bytes.toByteArray();

                                //write the bytes in file
                                FileOutputStream fos = new FileOutputStream(myFile);
                                fos.write(bitmapdata);
                                fos.close();

                                Log.i("File Saved", dirPath + fileName);


                            } catch (IOException e) {

                                e.printStackTrace();

                            }

                        }
                    }

                }
                else {
                    // mkdirs returns false for a directory that already exists, so this branch
                    // continues to the write when the directory is present.
                    if (!myDir.mkdirs()) {

                        File myFile = new File(dirPath + fileName);

                        if (!myFile.exists()) {

                            try {

                                myFile.createNewFile();

                                Bitmap bitmapResized = null;
                                if (image.getWidth() > 2000 || image.getHeight() > 2000) {
                                    bitmapResized = getResizedBitmap(image, 2000, 2000);
                                } else {
                                    bitmapResized = image;
                                }

                                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                                bitmapResized.compress(Bitmap.CompressFormat.PNG, 70, bytes);

                                byte[] bitmapdata = bytes.toByteArray();

                                //write the bytes in file
                                FileOutputStream fos = new FileOutputStream(myFile);
                                fos.write(bitmapdata);
                                fos.close();

                                Log.i("File Saved", dirPath + fileName);


                            } catch (IOException e) {

                                e.printStackTrace();

                            }

                        }

                    }
                }


            }
        }
    }

    /// ViewHolder class
    class MessageHolder extends RecyclerView.ViewHolder {
        /**
         * Layouts differ in which ids they contain; findViewById returns null for an absent id,
         * and onBindViewHolder checks the optional fields before using them.
         */
        ImageView imgView_Profile,imgView_Attach;
        TextView txt_Message,txt_SubMessage,txt_Time,txt_flagged;
        ImageView imgView_More,imgView_Edited;
        LinearLayout layout_File;
        LinearLayout layout_Normal;
        RelativeLayout layout_Action;
        ImageView imgView_More1,imgView_Share,imgView_Smiley,imgView_Comment,imgView_Flag,imgView_Task,imgView_Pin,imgView_Reminder;
        TextView txt_TaskCount;

        public MessageHolder(View view) {
            super(view);

            // Loaded again for each holder created, separately from the adapter's copy.
            Typeface tf_dosis_book = Typeface.createFromAsset(view.getContext().getAssets(), "font/Dosis-Book.ttf");
            imgView_Profile = (ImageView) view.findViewById(R.id.imgView_Profile);
            txt_Message = (TextView) view.findViewById(R.id.txt_Message);
            txt_Time = (TextView) view.findViewById(R.id.txt_Time);
            imgView_More = (ImageView)view.findViewById(R.id.imgView_More);
            imgView_Edited = (ImageView)view.findViewById(R.id.imgView_Edited);

            // findViewById does not throw for missing ids; the catch covers setTypeface on a null
            // txt_SubMessage in non-file layouts, and it runs after the other lookups in this
            // block.
            try
            {
                layout_File = (LinearLayout) view.findViewById(R.id.layout_File);
                imgView_Attach = (ImageView) view.findViewById(R.id.imgView_Attach);
                txt_SubMessage = (TextView) view.findViewById(R.id.txt_SubMessage);
                txt_SubMessage.setTypeface(tf_dosis_book);
            }
            catch (Exception ex){
            }

            try
            {
                layout_Normal=(LinearLayout)view.findViewById(R.id.layout_Normal);
                layout_Action=(RelativeLayout)view.findViewById(R.id.layout_Action);
                imgView_More1 = (ImageView)view.findViewById(R.id.imgView_More1);
                imgView_Share = (ImageView)view.findViewById(R.id.imgView_Share);
                imgView_Smiley = (ImageView)view.findViewById(R.id.imgView_Smiley);
                imgView_Comment = (ImageView)view.findViewById(R.id.imgView_Comment);
                imgView_Flag = (ImageView)view.findViewById(R.id.imgView_Flag);
                imgView_Task=(ImageView)view.findViewById(R.id.imgView_Task);
                imgView_Pin=(ImageView)view.findViewById(R.id.imgView_Pin);
                imgView_Reminder=(ImageView)view.findViewById(R.id.imgView_Reminder);
            }
            catch (Exception ex){
            }

            try
            {
                txt_TaskCount=(TextView)view.findViewById(R.id.txt_TaskCount);
                txt_flagged=(TextView)view.findViewById(R.id.txt_flagged);
            }
            catch (Exception ex){
            }


            // Outside any try, so every row layout must contain txt_Message and txt_Time, or this
            // constructor throws.
            txt_Message.setTypeface(tf_dosis_book);
            txt_Time.setTypeface(tf_dosis_book);

            // txt_TaskCount is null in layouts without a badge; the resulting exception is
            // swallowed.
            try {
                txt_TaskCount.setTypeface(tf_dosis_book);
            } catch (Exception e) {
            }


        }
    }
}
