/*
 * Binds checklist comments into a RecyclerView, one row per comment, showing the comment text and
 * a line that joins a GMT-formatted creation time with the author's name. Each comment's text view
 * carries its row position in its tag. Tapping it passes that position and the comment to the
 * registered OnActionClickListener, but only when the current user's type or id in AppUtils allows
 * editing. The Book face is loaded in the constructor before any holder exists, because the inner
 * ItemViewHolder applies it when it is created.
 */
package com.ixbevia.teamkonnect.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixbevia.teamkonnect.MyApplication;
import com.ixbevia.teamkonnect.R;
import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.pojo.CheckListComments;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

public class ChecklistCommentsAdapter extends RecyclerView.Adapter {
    private static final int PENDING_REMOVAL_TIMEOUT = 3000;
    boolean undoOn;
    private Handler handler = new Handler();
    HashMap<CheckListComments, Runnable> pendingRunnables = new HashMap<CheckListComments, Runnable>();
    List<CheckListComments> items;
    Context mContext = null;
    private OnActionClickListener mActionClickListener = null;
    FragmentManager mManager;
    int lastInsertedIndex;
    private Typeface tf_dosis_book, tf_dosis_bold;

    public ChecklistCommentsAdapter(ActionBarActivity mContext, List<CheckListComments> items) {
        undoOn = true;
        this.mContext = mContext;
        mManager = mContext.getSupportFragmentManager();
        // Loaded from the application context's assets; it has to be set here because
        // ItemViewHolder applies it in its own constructor.
        tf_dosis_book = Typeface.createFromAsset(MyApplication.getAppContext().getAssets(),
                "font/Dosis-Book.ttf");

        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_cheklist_comments, parent, false);
        return new ItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        final ItemViewHolder vh = (ItemViewHolder) holder;

        // get the item for this position
        final CheckListComments item = items.get(position);


        // A new formatter on each bind, fixed to GMT, so a given timestamp shows the same wall
        // time on every device whatever its zone.
        SimpleDateFormat spf = new SimpleDateFormat("dd/MM/yyyy HH:mm");
        spf.setTimeZone(TimeZone.getTimeZone("GMT"));
        String _DateTime = "";

        // Only a non-empty comment sets the text; otherwise the recycled view keeps what it last
        // showed.
        if (item.getComments() != null && !item.getComments().equals("")) {
            vh.txt_Comments.setText(item.getComments());
        }

        // The date line is filled only when both user name and timestamp are present. Otherwise
        // the date line is cleared.
        if (item.getUserName() != null && !item.getUserName().equals("") && item.getCreatedOn() != null && !item.getCreatedOn().equals("")) {
            // strip the wrapper around the millisecond timestamp
            Long _CommentTime = Long.parseLong(item.getCreatedOn()
                    .substring(5, item.getCreatedOn().length() - 1));
            // After the first five characters and the last one are dropped, the rest must parse as
            // a long or parseLong throws, and nothing here catches it. Date takes that value as
            // milliseconds.
            Date dateobjForComment = new Date(_CommentTime);
            _DateTime = spf.format(dateobjForComment);
            // Produces text of the form "dd/MM/yyyy HH:mm [name]".
            vh.lbl_Date.setText(_DateTime + " [" + item.getUserName() + "]");
        } else {
            vh.lbl_Date.setText("");
        }

        // The position is stored on the view, so the listener reads it at tap time; each bind
        // replaces the listener.
        vh.txt_Comments.setTag(position);
        vh.txt_Comments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int Pos = (int) v.getTag();
                CheckListComments checkListComments = items.get(Pos);

                // Editing is allowed for user type "1" or "5", or when the current user id equals
                // the comment's creator or last modifier; any other tap does nothing.
                if (AppUtils.G_USERTYPE.equals("1") || AppUtils.G_USERTYPE.equals("5")
                        || checkListComments.getCreatedBy().equals(AppUtils.G_USERID)
                        || checkListComments.getModifiedBy().equals(AppUtils.G_USERID)) {

                    // With no listener registered, even an allowed tap is ignored.
                    if (mActionClickListener != null) {
                        mActionClickListener.onEditCommentsClick(Pos, checkListComments);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setUndoOn(boolean undoOn) {
        this.undoOn = undoOn;
    }

    public boolean isUndoOn() {
        return undoOn;
    }

    /**
     * Declared inner, not static, so it can reach the adapter's tf_dosis_book field.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        // init the item view's
        TextView txt_Comments, lbl_Date;

        public ItemViewHolder(View itemView) {
            super(itemView);

            // get the reference of item view's
            txt_Comments = (TextView) itemView.findViewById(R.id.txt_Comment);
            lbl_Date = (TextView) itemView.findViewById(R.id.lbl_Date);

            lbl_Date.setTypeface(tf_dosis_book);
            txt_Comments.setTypeface(tf_dosis_book);
        }
    }

    /**
     * Replaces any earlier listener; passing null turns edit callbacks off.
     */
    public void setOnItemClickListener(
            OnActionClickListener mActionClickListener) {
        this.mActionClickListener = mActionClickListener;
    }

    /**
     * The host implements this to handle an edit request for the tapped comment.
     */
    public interface OnActionClickListener {
        void onEditCommentsClick(int position, CheckListComments checkListComments);
    }

}
