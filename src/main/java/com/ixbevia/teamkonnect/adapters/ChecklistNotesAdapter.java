/*
 * Binds checklist notes into a RecyclerView. Each row shows the note text and, when both are
 * present, a GMT-formatted creation time with the author's name. The note text scrolls inside its
 * own row: a touch on it asks the parent chain not to intercept, and a ScrollingMovementMethod
 * moves the text. The Book face is loaded in the constructor before the inner ItemViewHolder
 * applies it.
 */
package com.ixbevia.teamkonnect.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.RecyclerView;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixbevia.teamkonnect.MyApplication;
import com.ixbevia.teamkonnect.R;
import com.ixbevia.teamkonnect.pojo.CheckListNotes;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

public class ChecklistNotesAdapter extends RecyclerView.Adapter {
    private static final int PENDING_REMOVAL_TIMEOUT = 3000;
    boolean undoOn;
    private Handler handler = new Handler();
    HashMap<CheckListNotes, Runnable> pendingRunnables = new HashMap<CheckListNotes, Runnable>();
    List<CheckListNotes> items;
    Context mContext = null;
    private OnActionClickListener mActionClickListener = null;
    FragmentManager mManager;
    int lastInsertedIndex;
    private Typeface tf_dosis_book, tf_dosis_bold;

    public ChecklistNotesAdapter(ActionBarActivity mContext, List<CheckListNotes> items) {
        undoOn = true;
        this.mContext = mContext;
        mManager = mContext.getSupportFragmentManager();
        // Has to be set before any holder is created, because ItemViewHolder reads it in its
        // constructor.
        tf_dosis_book = Typeface.createFromAsset(MyApplication.getAppContext().getAssets(),
                "font/Dosis-Book.ttf");

        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_cheklist_notes, parent, false);
        return new ItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        final ItemViewHolder vh = (ItemViewHolder) holder;

        // get the item for this position
        final CheckListNotes item = items.get(position);


        // Fixed to GMT, so a given timestamp reads the same on every device.
        SimpleDateFormat spf = new SimpleDateFormat("dd/MM/yyyy HH:mm");
        spf.setTimeZone(TimeZone.getTimeZone("GMT"));
        String _DateTime = "";

        // A null or empty note leaves the view's text as it was.
        if (item.getNotes() != null && !item.getNotes().equals("")) {
            vh.txt_Notes.setText(item.getNotes());
        }

        // When the user name or the time is missing, the date line is not set at all, so a
        // recycled row keeps its earlier date text.
        if (item.getUserName() != null && !item.getUserName().equals("") && item.getCreatedOn() != null && !item.getCreatedOn().equals("")) {
            // strip the wrapper around the millisecond timestamp
            Long _CommentTime = Long.parseLong(item.getCreatedOn()
                    .substring(5, item.getCreatedOn().length() - 1));
            // After the first five characters and the last are dropped, the rest must be a plain
            // long in milliseconds, or parseLong throws.
            Date dateobjForComment = new Date(_CommentTime);
            _DateTime = spf.format(dateobjForComment);
            vh.lbl_Date.setText(_DateTime + " [" + item.getUserName() + "]");
        }

        // let the note text scroll inside the list
        vh.txt_Notes.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent ev) {
                // Stops the RecyclerView and its parents from taking the gesture for their own
                // scrolling while the finger is on the note, so drags move the note text.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                // Returning false leaves the event unconsumed, so the TextView still receives it
                // and its movement method scrolls.
                return false;
            }
        });

        // Works together with the touch listener; without a movement method the TextView would not
        // scroll its content.
        vh.txt_Notes.setMovementMethod(new ScrollingMovementMethod());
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

    class ItemViewHolder extends RecyclerView.ViewHolder {
        // init the item view's
        TextView txt_Notes, lbl_Date;

        public ItemViewHolder(View itemView) {
            super(itemView);

            // get the reference of item view's
            txt_Notes = (TextView) itemView.findViewById(R.id.txt_Notes);
            lbl_Date = (TextView) itemView.findViewById(R.id.lbl_Date);

            lbl_Date.setTypeface(tf_dosis_book);
            txt_Notes.setTypeface(tf_dosis_book);
        }
    }

    /**
     * Replaces any earlier listener.
     */
    public void setOnItemClickListener(
            OnActionClickListener mActionClickListener) {
        this.mActionClickListener = mActionClickListener;
    }

    public interface OnActionClickListener {
        void onSignClick(int position, CheckListNotes checkListNotes);
    }

}
