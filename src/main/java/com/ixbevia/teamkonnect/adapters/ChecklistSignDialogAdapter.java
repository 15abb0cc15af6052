/*
 * Shows a question's signature images in a RecyclerView and passes delete taps to a listener
 * instead of deleting directly. A tap on a row's delete icon reports that row's position, its
 * signature object and the question to OnActionClickListener. Removal is a separate public call,
 * remove, which flags the signature, drops it from the list and notifies the view. The adapter
 * keeps the list reference it was given, so removal also changes that list for whoever passed it
 * in.
 */
package com.ixbevia.teamkonnect.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixbevia.teamkonnect.MyApplication;
import com.ixbevia.teamkonnect.R;
import com.ixbevia.teamkonnect.pojo.ChecklistEntryQues;
import com.ixbevia.teamkonnect.pojo.ChecklistEntryQuestionSignatures;

import java.util.List;

public class ChecklistSignDialogAdapter extends RecyclerView.Adapter {

    String MODULE = "ChecklistSignDialogAdapter";
    List<ChecklistEntryQuestionSignatures>items;
    String TAG;
    Context mContext = null;
    private OnActionClickListener mActionClickListener = null;
    boolean IsCompleted;
    ChecklistEntryQues quesObj;
    ChecklistEntryQuestionSignatures deletedObj;
    FragmentManager mManager;
    private Typeface tf_dosis_bold,tf_dosis_book;

    /**
     * IsCompleted is a Boolean unboxed into a boolean field, so passing null throws
     * NullPointerException here. Of the two typeface fields, only tf_dosis_book is loaded.
     */
    public ChecklistSignDialogAdapter(ActionBarActivity mContext, List<ChecklistEntryQuestionSignatures>items, final Boolean IsCompleted,
                                      final ChecklistEntryQues quesObj) {
        this.mContext = mContext;
        mManager = mContext.getSupportFragmentManager();
        this.IsCompleted = IsCompleted;
        tf_dosis_book = Typeface.createFromAsset(MyApplication.getAppContext().getAssets(), "font/Dosis-Book.ttf");
        this.items = items;
        this.quesObj = quesObj;
        deletedObj = null;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_checklist_signaure_dialog, parent, false);
        ItemViewHolder holder = new ItemViewHolder(v);
        return holder;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only ever creates ItemViewHolder.
        ItemViewHolder holder1=(ItemViewHolder)holder;
        final ChecklistEntryQuestionSignatures item=items.get(position);

        Log.d(MODULE, TAG + " pos " + position);

        // A non-null bitmap is shown; otherwise setImageResource(0) clears the image, so a
        // recycled holder does not keep the previous row's signature.
        if (item.getSignBitmap() != null && !item.getSignBitmap().equals(""))
        {
            holder1.img_Signature.setImageBitmap(item.getSignBitmap());
        }
        else
        {
            holder1.img_Signature.setImageResource(0);
        }

        // Both views carry their adapter position as a tag, and the delete handler reads it back
        // at click time. This is why remove rebinds the rows after the removed one.
        holder1.img_Signature.setTag(position);

        holder1.img_sign_delete.setTag(position);

        // A new listener is attached on every bind, replacing the one left from the holder's
        // previous row.
        holder1.img_sign_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TAG = "setOnClickListener";
                int pos = (Integer) v.getTag();
                ChecklistEntryQuestionSignatures signatures = items.get(pos);

                Log.e(MODULE, TAG + item + " " + mActionClickListener);

                // With no listener registered, the tap is ignored.
                if (mActionClickListener != null) {
                    mActionClickListener.onSignDeleteClick(pos, signatures, quesObj);
                }
            }
        });

    // Only the signature image is made non-clickable for completed checklists; the delete icon
    // keeps its listener.
    if(IsCompleted)
    {
        holder1.img_Signature.setClickable(false);
    }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder
    {
        ImageView img_Signature,img_sign_delete;
        private LinearLayout layout;
        LinearLayout.LayoutParams params;
        public ItemViewHolder( View v) {
            super(v);

            img_Signature = (ImageView) v.findViewById(R.id.img_Signature);
            img_sign_delete = (ImageView) v.findViewById(R.id.imgView_sign_delete);
            layout=(LinearLayout)v.findViewById(R.id.parent_lay);

            params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        }

    }


    /**
     * Sets IsDeleted and IsUpdated to "1" on the row's signature, keeps it in deletedObj, then
     * removes it and notifies. For a list of 3 and position 1, the item at 1 is returned and the
     * list shrinks to 2. Rows from position 1 onward rebind, so the tag that read 2 now reads 1.
     * An out-of-range position is caught and printed, and the method then returns whatever
     * deletedObj held before, which is null on a fresh adapter.
     */
    public ChecklistEntryQuestionSignatures remove(int position) {

        try {
            items.get(position).setIsDeleted("1");
            items.get(position).setIsUpdated("1");
            deletedObj=items.get(position);
            items.remove(position);
            notifyItemRemoved(position);
            notifyItemRangeChanged(position, items.size());
        }
        catch(Exception e){e.printStackTrace();}

        return deletedObj;
    }



    /**
     * Interface for action click of row
     */
    public static interface OnActionClickListener {
        public void onSignDeleteClick(int posistion, ChecklistEntryQuestionSignatures signatures,ChecklistEntryQues objQuestion);
    }


    /**
     * Replaces any earlier listener; passing null stops delete taps from being reported.
     */
    public void setOnItemClickListener(OnActionClickListener mListener) {
        this.mActionClickListener = mListener;
    }

}
