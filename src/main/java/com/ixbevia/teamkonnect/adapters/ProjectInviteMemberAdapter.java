/*
 * Lists invite candidates in a RecyclerView, each row showing a name, a selection check box and an
 * icon. Check box changes write straight into the ItemInviteMember objects of the list passed in,
 * which the adapter holds by reference, so callers read selections from their own list. Members of
 * type 1 get their picture from a file cached on external storage when present; otherwise it comes
 * from the profile URL while a background task fetches it. pendingRemoval marks a row and removes
 * it through remove after PENDING_REMOVAL_TIMEOUT milliseconds, using the handler and the pending
 * collections these methods share.
 */
package com.ixbevia.teamkonnect.adapters;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixbevia.teamkonnect.MyApplication;
import com.ixbevia.teamkonnect.R;
import com.ixbevia.teamkonnect.pojo.ItemInviteMember;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ProjectInviteMemberAdapter extends RecyclerView.Adapter {

    List<ItemInviteMember> items;
    /**
     * Items marked by pendingRemoval and not yet removed; membership is tested with equals.
     */
    List<ItemInviteMember> itemsPendingRemoval;
    int lastInsertedIndex;

    boolean undoOn = true; // is undo on

    /**
     * Created on the thread that builds the adapter, so delayed removals run on that thread's
     * looper.
     */
    private Handler handler = new Handler(); // handler for running delayed runnables
    HashMap<ItemInviteMember, Runnable> pendingRunnables = new HashMap<>(); // map of items to pending runnables

    private Typeface tf_dosis_book, tf_dosis_bold;

    public ProjectInviteMemberAdapter(List<ItemInviteMember> items) {
        this.items = items;
        itemsPendingRemoval = new ArrayList<>();
        // Only the book font is loaded here; ItemViewHolder applies it to every row title.
        tf_dosis_book = Typeface.createFromAsset(MyApplication.getAppContext().getAssets(), "font/Dosis-Book.ttf");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent for layout params but not attached, because RecyclerView
        // attaches the view itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_project_invite_member, parent, false);
        return new ItemViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ItemViewHolder viewHolder = (ItemViewHolder) holder;
        final ItemInviteMember item = items.get(position);
        // Background and visibility are reset on every bind, since a reused holder may still carry
        // another row's state.
        viewHolder.itemView.setBackgroundColor(Color.WHITE);
        viewHolder.layoutView.setVisibility(View.VISIBLE);
        viewHolder.titleTextView.setText(item.getUserName());

        // The old listener is cleared first, otherwise setChecked below would fire it and write
        // this row's state into the item the holder was last bound to.
        viewHolder.chkSelect.setOnCheckedChangeListener(null);
        if (items.get(position).isSelected()) {
            viewHolder.chkSelect.setChecked(true);
        } else {
            viewHolder.chkSelect.setChecked(false);
        }
        // The position stored in the tag is read back on toggle to find the item to update; it is
        // the position at bind time.
        viewHolder.chkSelect.setTag(position);
        viewHolder.chkSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                int mPosition = (int) buttonView.getTag();
                items.get(mPosition).setSelected(buttonView.isChecked());
            }

        });


        // Type 1 rows show a member picture; any other type shows the group icon.
        if (items.get(position).getTypeofMember().equals("1")) {
            if (viewHolder.imgMember != null) {
                // An empty profile URL falls back to the default member icon.
                if (!item.getProfileURL().isEmpty()) {

                    String profileLocation = Environment.getExternalStorageDirectory() + "/TeamKonnect/ProfileImages/";
                    String picName = item.getProfileURL();

                    // The local file name is the part after the last slash, e.g. img/u/42.png
                    // gives 42.png; a name without a slash is used whole, because lastIndexOf
                    // returns -1.
                    String finalPath = picName.substring(picName.lastIndexOf('/') + 1, picName.length());

                    File imageFile = new File(profileLocation + finalPath);
                    // A cached copy is loaded from disk; otherwise the URL is shown directly and a
                    // download is started for later binds.
                    if (imageFile.exists()) {
                        Uri fileUri = Uri.fromFile(imageFile);
                        Picasso.with(MyApplication.getAppContext()).load(fileUri).into(viewHolder.imgMember);
                    } else {
                        Picasso.with(MyApplication.getAppContext()).load(item.getProfileURL()).into(viewHolder.imgMember);
                        new ImageDownloader(item.getProfileURL()).execute();
                    }
                } else
                    viewHolder.imgMember.setImageResource(R.drawable.ic_member_active);
            }
        } else {
            viewHolder.imgMember.setImageResource(R.drawable.ic_group_members);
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

    /**
     * Marks the item at position, redraws that row and schedules its removal after the timeout;
     * calling again for an item already pending does nothing.
     */
    public void pendingRemoval(int position) {
        final ItemInviteMember item = items.get(position);
        if (!itemsPendingRemoval.contains(item)) {
            itemsPendingRemoval.add(item);
            notifyItemChanged(position);
            // let's create, store and post a runnable to remove the item
            Runnable pendingRemovalRunnable = new Runnable() {
                @Override
                public void run() {
                    // The index is looked up when the runnable runs, because earlier removals can
                    // shift the item's position.
                    remove(items.indexOf(item));
                }
            };
            handler.postDelayed(pendingRemovalRunnable, PENDING_REMOVAL_TIMEOUT);
            // Kept by item after posting, so the pending runnable for an item can be looked up
            // later.
            pendingRunnables.put(item, pendingRemovalRunnable);
        }
    }

    /**
     * Drops the item from the pending list if it is there, then removes it from items and notifies
     * the removal so RecyclerView animates just that row.
     */
    public void remove(int position) {
        ItemInviteMember item = items.get(position);
        if (itemsPendingRemoval.contains(item)) {
            itemsPendingRemoval.remove(item);
        }
        if (items.contains(item)) {
            items.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * True from pendingRemoval until remove for the item now at position.
     */
    public boolean isPendingRemoval(int position) {
        ItemInviteMember item = items.get(position);
        return itemsPendingRemoval.contains(item);
    }

    /**
     * Inner class, so it can apply the adapter's typeface to the title.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {

        TextView titleTextView;
        ImageView imgMember;
        CheckBox chkSelect;
        LinearLayout layoutView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            layoutView = (LinearLayout) itemView.findViewById(R.id.layout_View);
            titleTextView = (TextView) itemView.findViewById(R.id.txt_ProjectTitle);
            imgMember = (ImageView) itemView.findViewById(R.id.imgView_Member);
            chkSelect = (CheckBox) itemView.findViewById(R.id.chkBox_Select);
            titleTextView.setTypeface(tf_dosis_book);
        }
    }
    /**
     * Delay in milliseconds before a row marked by pendingRemoval is removed.
     */
    private static final int PENDING_REMOVAL_TIMEOUT = 3000; // 3sec

    /**
     * Scales bm to fit inside newWidth by newHeight with its aspect ratio kept: 4000 by 3000 into
     * 2000 by 2000 uses min(0.5, 0.667) = 0.5, giving 2000 by 1500, with filtering on for smoother
     * scaling.
     */
    public Bitmap getResizedBitmap(Bitmap bm, int newWidth, int newHeight) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        Matrix matrix = new Matrix();
        matrix.setRectToRect(new RectF(0, 0, width, height), new RectF(0, 0, newWidth, newHeight), Matrix.ScaleToFit.CENTER);
        Bitmap resizedBitmap = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
        return resizedBitmap;
    }

    /**
     * Downloads the image at imageName off the main thread and passes the decoded bitmap to
     * onPostExecute on the main thread.
     */
    class ImageDownloader extends AsyncTask<Void, Void, Bitmap> {
        ImageView bmImage;
        String imageName;
        Animation animation;

        public ImageDownloader(String imageName) {
            this.imageName = imageName;
        }

        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Any failure in opening or decoding is logged and yields null.
         */
        protected Bitmap doInBackground(Void... urls) {
            Bitmap mIcon11 = null;
            String urldisplay = imageName;
            try {
                InputStream in = new URL(urldisplay).openStream();
                mIcon11 = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                Log.e("Error", String.valueOf(e.getMessage()));
            }
            return mIcon11;
        }

        protected void onPostExecute(Bitmap result) {

            // A null result, from a failed download or undecodable data, ends here without
            // touching storage.
            if (result != null) {
                String profileLocation = Environment.getExternalStorageDirectory() + "/TeamKonnect/ProfileImages/";

                File directory = new File(Environment.getExternalStorageDirectory() + "/TeamKonnect/ProfileImages/");
                if (!directory.exists()) {
                    if (!directory.mkdirs()) {
                        String finalPath = imageName.substring(imageName.lastIndexOf('/') + 1, imageName.length());
                        File imageFile = new File(profileLocation + finalPath);
                        // An existing file with this name is kept and not overwritten.
                        if (!imageFile.exists()) {
                            try {
                                imageFile.createNewFile();
                                Bitmap responseImage = result;
                                // Images are capped at 2000 pixels per side before saving, e.g.
                                // 3000 by 1500 becomes 2000 by 1000.
                                if (responseImage.getWidth() > 2000 || responseImage.getHeight() > 2000) {
                                    responseImage = getResizedBitmap(responseImage, 2000, 2000);
                                }
                                ByteArrayOutputStream bao = new ByteArrayOutputStream();
                                // The whole PNG is built in memory and then written in one call;
                                // PNG is lossless, so the quality argument has no effect.
                                responseImage.compress(Bitmap.CompressFormat.PNG, 75, bao);
                                byte[] ba = bao.toByteArray();
                                FileOutputStream fos = new FileOutputStream(imageFile);
                                fos.write(ba);
                                fos.close();
                                Log.i("File Saved", profileLocation + finalPath);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } else {
                    if (!directory.mkdirs()) {
                        String finalPath = imageName.substring(imageName.lastIndexOf('/') + 1, imageName.length());
                        File imageFile = new File(profileLocation + finalPath);
                        if (!imageFile.exists()) {
                            try {
                                imageFile.createNewFile();
                                Bitmap responseImage = result;
                                if (responseImage.getWidth() > 2000 || responseImage.getHeight() > 2000) {
                                    responseImage = getResizedBitmap(responseImage, 2000, 2000);
                                }
                                ByteArrayOutputStream bao = new ByteArrayOutputStream();
                                responseImage.compress(Bitmap.CompressFormat.PNG, 70, bao);
                                byte[] ba = bao.toByteArray();
                                FileOutputStream fos = new FileOutputStream(imageFile);
                                fos.write(ba);
                                fos.close();
                                Log.i("File Saved", profileLocation + finalPath);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }
    }
}
