/*
 * Binds checklist signatures into a RecyclerView. Each row shows a label for the signer's role,
 * the signer's name, the signing date in GMT and the signature image. Tapping the image passes the
 * row position, read from the image's tag, along with the signature to the registered
 * OnActionClickListener. The completed flag given to the constructor makes the image unclickable
 * on every row bound afterwards.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixbevia.teamkonnect.MyApplication;
import com.ixbevia.teamkonnect.R;
import com.ixbevia.teamkonnect.pojo.ChecklistSignatures;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

public class ChecklistSignAdapter extends RecyclerView.Adapter {
    private static final int PENDING_REMOVAL_TIMEOUT = 3000;
    boolean undoOn;
    private Handler handler = new Handler();
    HashMap<ChecklistSignatures, Runnable> pendingRunnables = new HashMap<ChecklistSignatures, Runnable>();
    List<ChecklistSignatures> items;
    Context mContext = null;
    private OnActionClickListener mActionClickListener = null;
    FragmentManager mManager;
    int lastInsertedIndex;
    private Typeface tf_dosis_book, tf_dosis_bold;
    /**
     * Set once from the constructor; when true, signature images are made unclickable at bind
     * time.
     */
    boolean IsCompleted = false;

    /**
     * isCompleted is unboxed when it is assigned, so passing null throws NullPointerException.
     */
    public ChecklistSignAdapter(ActionBarActivity mContext, List<ChecklistSignatures> items, Boolean isCompleted) {
        undoOn = true;
        this.mContext = mContext;
        mManager = mContext.getSupportFragmentManager();
        IsCompleted = isCompleted;
        // Has to be loaded here, before any holder exists, because ItemViewHolder applies it in
        // its constructor.
        tf_dosis_book = Typeface.createFromAsset(MyApplication.getAppContext().getAssets(),
                "font/Dosis-Book.ttf");

        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_cheklist_signature, parent, false);
        return new ItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        final ItemViewHolder vh = (ItemViewHolder) holder;

        // get the item for this position
        final ChecklistSignatures item = items.get(position);


        SimpleDateFormat spf = new SimpleDateFormat("dd/MM/yyyy HH:mm");
        spf.setTimeZone(TimeZone.getTimeZone("GMT"));
        String _DateTime = "";

        // Only "1", "2" and "3" map to a label; any other id, or a missing one, leaves the label's
        // current text.
        if (item.getSignTypeId() != null && !item.getSignTypeId().equals("")) {
            if (item.getSignTypeId().equals("1")) {
                vh.lbl_SingatureType.setText("Assigned To");
            } else if (item.getSignTypeId().equals("2")) {
                vh.lbl_SingatureType.setText("Shared with");
            } else if (item.getSignTypeId().equals("3")) {
                vh.lbl_SingatureType.setText("Customer");
            }
        }

        // Cleared explicitly when missing, so a recycled row does not show another signer's name.
        if (item.getSignatureByName() != null && !item.getSignatureByName().equals("")) {
            vh.txt_SignatureName.setText(item.getSignatureByName());
        } else {
            vh.txt_SignatureName.setText("");
        }

        if (item.getSignatureDate() != null && !item.getSignatureDate().equals("")) {
            // strip the wrapper around the millisecond timestamp, show only the date part
            Long _CommentTime = Long.parseLong(item.getSignatureDate()
                    .substring(5, item.getSignatureDate().length() - 1));
            // After the first five characters and the last are dropped, the rest must parse as a
            // long of milliseconds, or parseLong throws.
            Date dateobjForComment = new Date(_CommentTime);
            _DateTime = spf.format(dateobjForComment);
            // The "dd/MM/yyyy HH:mm" text splits on its single space into date and time, and only
            // index 0, the date, is shown.
            String[] _ArrDate = _DateTime.split(" ");
            vh.txt_Date.setText(_ArrDate[0]);
        } else {
            vh.txt_Date.setText("");
        }

        if (item.getSignBitmap() != null && !item.getSignBitmap().equals("")) {
            vh.img_Signature.setImageBitmap(item.getSignBitmap());
        } else {
            // Resource id 0 clears the image, so a recycled row shows no earlier signature.
            vh.img_Signature.setImageResource(0);
        }

        // The position is kept on the image, so the listener reads it at tap time; each bind
        // replaces the listener.
        vh.img_Signature.setTag(position);
        vh.img_Signature.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int Pos = (int) v.getTag();
                ChecklistSignatures checkListComments = items.get(Pos);

                if (mActionClickListener != null) {
                    mActionClickListener.onSignClick(Pos, checkListComments);
                }
            }
        });

        // Has to come after setOnClickListener, because setting a click listener makes a view
        // clickable again; once this runs, taps on the image no longer reach the listener.
        if (IsCompleted) {
            vh.img_Signature.setClickable(false);
        }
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
        TextView lbl_SingatureType, lbl_Signature, lbl_Date;
        /**
         * The name and date are shown in EditText fields, which bind fills in.
         */
        EditText txt_Date, txt_SignatureName;
        ImageView img_Signature;

        public ItemViewHolder(View itemView) {
            super(itemView);

            // get the reference of item view's
            lbl_SingatureType = (TextView) itemView.findViewById(R.id.lbl_SignatureType);
            lbl_Signature = (TextView) itemView.findViewById(R.id.lbl_Signature);
            lbl_Date = (TextView) itemView.findViewById(R.id.lbl_Date);

            txt_SignatureName = (EditText) itemView.findViewById(R.id.txt_SignatureName);
            txt_Date = (EditText) itemView.findViewById(R.id.txt_Date);

            img_Signature = (ImageView) itemView.findViewById(R.id.img_Signature);

            lbl_SingatureType.setTypeface(tf_dosis_book);
            lbl_Signature.setTypeface(tf_dosis_book);
            lbl_Date.setTypeface(tf_dosis_book);

            txt_SignatureName.setTypeface(tf_dosis_book);
            txt_Date.setTypeface(tf_dosis_book);

        }
    }

    /**
     * Replaces any earlier listener; null stops signature tap callbacks.
     */
    public void setOnItemClickListener(
            OnActionClickListener mActionClickListener) {
        this.mActionClickListener = mActionClickListener;
    }

    /**
     * The host implements this to handle a tap on a row's signature image.
     */
    public interface OnActionClickListener {
        void onSignClick(int position, ChecklistSignatures signatures);
    }

}
