/*
 * RecyclerView adapter for checklist questions with delayed, undoable removal. pendingRemoval
 * marks an item, redraws its row, and posts a Runnable on the Handler that removes the item after
 * PENDING_REMOVAL_TIMEOUT. The Runnable looks the item up by identity when it fires, because
 * positions may shift in the meantime. Rows are built by ItemViewHolder, which applies the Book
 * font loaded through MyApplication's context.
 */
package com.ixbevia.teamkonnect.adapters;

import android.graphics.Typeface;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixbevia.teamkonnect.MyApplication;
import com.ixbevia.teamkonnect.R;
import com.ixbevia.teamkonnect.pojo.ChecklistEntryQues;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TaskChecklistQuestionAdapter extends RecyclerView.Adapter {

    boolean undoOn=true;
    /**
     * Created without a Looper argument, so it binds to the creating thread's looper, and delayed
     * removals run on that same thread.
     */
    private Handler handler = new Handler();
    /**
     * Maps each item marked for removal to its posted Runnable, keyed through ChecklistEntryQues's
     * equals and hashCode.
     */
    HashMap<ChecklistEntryQues, Runnable> pendingRunnables = new HashMap<>();
    /**
     * Delay in milliseconds, so a marked item is removed three seconds later.
     */
    private static final int PENDING_REMOVAL_TIMEOUT = 3000;
    List<ChecklistEntryQues> items;
    List<ChecklistEntryQues> itemsPendingRemoval;
    int lastInsertedIndex;
    private Typeface tf_dosis_bold;
    private Typeface tf_dosis_book = Typeface.createFromAsset(MyApplication.getAppContext().getAssets(), "font/Dosis-Book.ttf");

    public TaskChecklistQuestionAdapter(List<ChecklistEntryQues> items) {
        this.items= items;
        itemsPendingRemoval=new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.
                from(viewGroup.getContext()).
                inflate(R.layout.item_task_checklist_questions, viewGroup, false);

        return new ItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        // The cast always holds because onCreateViewHolder creates only ItemViewHolder instances.
        final ItemViewHolder testViewHolder = (ItemViewHolder) viewHolder;
        final ChecklistEntryQues item = items.get(position);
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
     * Marks the item at position for removal and schedules the removal. The contains check stops a
     * second call for the same item from posting another removal.
     */
    public void pendingRemoval(int position) {
        final ChecklistEntryQues item = items.get(position);
        if (!itemsPendingRemoval.contains(item)) {
            itemsPendingRemoval.add(item);
            // this will redraw the row
            notifyItemChanged(position);
            // let's create, store and post a runnable to remove the item
            Runnable pendingRemovalRunnable = new Runnable() {
                @Override
                public void run() {
                    // Resolves the index again when the Runnable fires, because items inserted or
                    // removed during the delay change positions.
                    remove(items.indexOf(item));
                }
            };
            handler.postDelayed(pendingRemovalRunnable, PENDING_REMOVAL_TIMEOUT);
            pendingRunnables.put(item, pendingRemovalRunnable);
        }
    }

    /**
     * Clears any pending mark, then drops the item from the list and notifies with the same
     * position so RecyclerView animates that row away.
     */
    public void remove(int position) {
        ChecklistEntryQues item = items.get(position);
        if (itemsPendingRemoval.contains(item)) {
            itemsPendingRemoval.remove(item);
        }
        if (items.contains(item)) {
            items.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * Reports whether the item now at position is marked, using the item's equals through
     * contains.
     */
    public boolean isPendingRemoval(int position) {
        ChecklistEntryQues item = items.get(position);
        return itemsPendingRemoval.contains(item);
    }

    /**
     * Inner rather than static so the constructor can reach the adapter's tf_dosis_book field.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder{

        TextView lbl_QuestionNo;
        TextView lbl_QuestionDescription;
        ImageView img_Photos,img_Comments;
        CheckBox chk_YesNo,chk_Fagged;

        public ItemViewHolder(View view) {
            super(view);

            lbl_QuestionNo = (TextView) view.findViewById(R.id.lbl_serialNo);
            lbl_QuestionDescription = (TextView) view.findViewById(R.id.lbl_questionDescription);
            img_Photos = (ImageView) view.findViewById(R.id.img_photos);
            img_Comments = (ImageView) view.findViewById(R.id.img_comments);
            chk_YesNo = (CheckBox) view.findViewById(R.id.chk_yesno);
            chk_Fagged = (CheckBox) view.findViewById(R.id.chk_flagged);

            // Fonts are set once when the holder is created, because recycled holders keep them.
            lbl_QuestionNo.setTypeface(tf_dosis_book);
            lbl_QuestionDescription.setTypeface(tf_dosis_book);

        }
    }
}
