/*
 * Shows project members and groups in a RecyclerView, with a delayed removal that can be undone. A
 * caller marks a row through pendingRemoval, which redraws it in a red undo state and posts a
 * runnable. After PENDING_REMOVAL_TIMEOUT that runnable deletes the member or group from the local
 * database and drops the item from the list, unless the undo button cancels it first.
 * itemsPendingRemoval and pendingRunnables are the state that onBindViewHolder, the undo listener
 * and remove keep in step. Member rows load a profile image from a local cache folder or else from
 * the network while an ImageDownloader saves a copy, and the wall icon swaps in a
 * FragmentProjectWall.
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
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixbevia.teamkonnect.FragmentProjectWall;
import com.ixbevia.teamkonnect.MyApplication;
import com.ixbevia.teamkonnect.R;
import com.ixbevia.teamkonnect.database.AppProjectGroups;
import com.ixbevia.teamkonnect.database.AppProjectMembers;
import com.ixbevia.teamkonnect.pojo.ItemOnlineUsers;
import com.ixbevia.teamkonnect.pojo.ItemProjectMember;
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

public class ProjectMemberAdapter  extends RecyclerView.Adapter {

    /**
     * 3000 ms, so the undo button is available for three seconds after pendingRemoval.
     */
    private static final int PENDING_REMOVAL_TIMEOUT = 3000; // delay before a removal is carried out, in ms

    private Typeface tf_dosis_book, tf_dosis_bold;
    boolean undoOn;


    /**
     * A Handler built with no arguments uses the looper of the thread that constructs the adapter,
     * so the removal runnables run on that thread.
     */
    private Handler handler = new Handler(); // hanlder for running delayed runnables
    /**
     * Keyed by the item object; the undo listener looks up the runnable here to cancel it, and
     * pendingRemoval stores it after posting.
     */
    HashMap<ItemProjectMember, Runnable> pendingRunnables = new HashMap<>(); // map of items to pending runnables, so we can cancel a removal if need be

    List<ItemProjectMember> items;
    List<ItemProjectMember> itemsPendingRemoval;
    int lastInsertedIndex;
    FragmentManager mManager;

    /**
     * items keeps the caller's list reference, so removals made here also change retList.
     */
    public ProjectMemberAdapter( ActionBarActivity context, List<ItemProjectMember> retList) {
        undoOn = true;
        tf_dosis_book = Typeface.createFromAsset(MyApplication.getAppContext().getAssets(), "font/Dosis-Book.ttf");
         mManager = context.getSupportFragmentManager();
        items = retList;
        itemsPendingRemoval = new ArrayList<>();

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // we have undo button as well as the title
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_project_member, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ItemViewHolder viewHolder = (ItemViewHolder) holder;
        // The item is captured as final so the undo listener below still refers to this object
        // after positions shift.
        final ItemProjectMember item = items.get(position);
        // we need to show/hide the undo View
        // and set the text in item name
        if (itemsPendingRemoval.contains(item)) {

            if(items.get(position).isGroup()) {
                viewHolder.layoutAction.setVisibility(View.GONE);
                viewHolder.itemView.setBackgroundColor(Color.RED);
                viewHolder.layoutView.setVisibility(View.GONE);
                viewHolder.undoButton.setVisibility(View.VISIBLE);
                viewHolder.undoButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // user wants to undo the removal, let's cancel the pending task
                        Runnable pendingRemovalRunnable = pendingRunnables.get(item);
                        pendingRunnables.remove(item);
                        if (pendingRemovalRunnable != null) {
                            handler.removeCallbacks(pendingRemovalRunnable);
                        }
                        itemsPendingRemoval.remove(item);
                        // indexOf finds the item's current position, which may differ from the
                        // position this row was bound at if earlier rows were removed meanwhile.
                        notifyItemChanged(items.indexOf(item));
                    }
                });
            }else {

                viewHolder.layoutAction.setVisibility(View.GONE);
                viewHolder.itemView.setBackgroundColor(Color.RED);
                viewHolder.layoutView.setVisibility(View.GONE);
                viewHolder.undoButton.setVisibility(View.VISIBLE);
                viewHolder.undoButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // user wants to undo the removal, let's cancel the pending task
                        Runnable pendingRemovalRunnable = pendingRunnables.get(item);
                        pendingRunnables.remove(item);
                        if (pendingRemovalRunnable != null) {
                            handler.removeCallbacks(pendingRemovalRunnable);
                        }
                        itemsPendingRemoval.remove(item);
                        notifyItemChanged(items.indexOf(item));
                    }
                });
            }

        } else {


            // Every view touched by the undo state is reset here, because a recycled holder may
            // still show the red background or the undo button.
            if(items.get(position).isGroup()) {
                viewHolder.itemView.setBackgroundColor(Color.WHITE);
                viewHolder.layoutView.setVisibility(View.VISIBLE);
                viewHolder.layoutAction.setVisibility(View.GONE);
                viewHolder.layoutInvited.setVisibility(View.GONE);

                viewHolder.titleTextView.setText(item.getUserName());
                viewHolder.undoButton.setVisibility(View.GONE);
                viewHolder.undoButton.setOnClickListener(null);

                // Group rows never show the online status icon or the action and invited layouts,
                // and always use the group icon.
                viewHolder.imgView_status.setVisibility(View.GONE);

                viewHolder.imgView_Member.setImageResource(R.drawable.ic_group_members);
            }else{
                viewHolder.itemView.setBackgroundColor(Color.WHITE);
                viewHolder.layoutView.setVisibility(View.VISIBLE);

                viewHolder.titleTextView.setText(item.getUserName());
                viewHolder.undoButton.setVisibility(View.GONE);
                viewHolder.undoButton.setOnClickListener(null);


                // An accepted member ("1") gets the action layout; anyone else gets the invited
                // layout, whose label depends on isUpdated: "1" shows "To Invite", any other value
                // shows "Invited".
                if( items.get(position).getIsAccepted().equals("1")){
                    viewHolder.layoutAction.setVisibility(View.VISIBLE);
                    viewHolder.layoutInvited.setVisibility(View.GONE);
                }else{
                    viewHolder.layoutAction.setVisibility(View.GONE);
                    viewHolder.layoutInvited.setVisibility(View.VISIBLE);

                    if(items.get(position).getIsUpdated().equals("1")){
                        viewHolder.inviteTextView.setText("To Invite");
                    }else{
                        viewHolder.inviteTextView.setText("Invited");
                    }

                }

                // Boolean.valueOf turns the value from isOnline into the flag that shows or hides
                // the status icon.
                if(Boolean.valueOf(items.get(position).isOnline())) {
                    viewHolder.imgView_status.setVisibility(View.VISIBLE);
                }else{
                    viewHolder.imgView_status.setVisibility(View.GONE);
                }
                // As with the undo button, the position goes into the tag so the click reads the
                // row's current position rather than a captured one.
                viewHolder.imgView_Wall.setTag(position);
                viewHolder.imgView_Wall.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int position = (Integer) view.getTag();
                        ItemProjectMember item = items.get(position);
                        GotoProjectWall(item.getUserID());
                    }
                });

                if (viewHolder.imgView_Member != null) {

                    // An empty profile URL falls back to the default member icon.
                    if (!item.getProfileURL().isEmpty()) {

                        String file_path = Environment.getExternalStorageDirectory() + "/TeamKonnect/ProfileImages/";
                        String image = item.getProfileURL();
                        // The cache file name is the text after the last slash of the URL; for
                        // example a URL ending in /photos/p1.png looks for p1.png in the
                        // ProfileImages folder.
                        String imageName = image.substring(image.lastIndexOf('/') + 1, image.length());
                        File file = new File(file_path + imageName);

                        // A cached copy is loaded from disk; otherwise Picasso shows the remote
                        // image now and ImageDownloader fetches it again to save it, so later
                        // binds can use the local file.
                        if (file.exists()) {
                            Uri uri = Uri.fromFile(file);
                            Picasso.with(MyApplication.getAppContext())
                                    .load(uri).into(viewHolder.imgView_Member);
                        } else {
                            Picasso.with(MyApplication.getAppContext())
                                    .load(item.getProfileURL()).into(viewHolder.imgView_Member);
                            ImageDownloader downloader = new ImageDownloader(item.getProfileURL());
                            downloader.execute();
                        }

                    } else {
                        viewHolder.imgView_Member.setImageResource(R.drawable.ic_member_active);
                    }
                }
            }
        }

    }

    /**
     * Linear scan that returns true at the first entry whose user id equals userid; an empty list
     * returns false.
     */
    public static boolean checkuserOnline(List<ItemOnlineUsers> list, String userid) {
        for (ItemOnlineUsers b : list) {
            if (b.getUserID().equals(userid)) {
                return true;
            }
        }
        return false;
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
     * A second call for an item already pending does nothing, so no second runnable is posted for
     * the same item.
     */
    public void pendingRemoval(final int position) {
        final ItemProjectMember item = items.get(position);
        if (!itemsPendingRemoval.contains(item)) {
            itemsPendingRemoval.add(item);
            // this will redraw row in "undo" state
            notifyItemChanged(position);
            // let's create, store and post a runnable to remove the item
            Runnable pendingRemovalRunnable = new Runnable() {
                @Override
                public void run() {

                    // Groups and members live in separate tables; each is deleted by the id
                    // returned from getProjectMemberOrGroupID.
                    if(item.isGroup()){
                        AppProjectGroups Db = new AppProjectGroups(MyApplication.getAppContext());
                        String userId = item.getUserID();
                        Db.deleteProjectGroupsDetail(item.getProjectMemberOrGroupID());
                    }else {

                        AppProjectMembers Db = new AppProjectMembers(MyApplication.getAppContext());
                        String userId = item.getUserID();
                        Db.deleteProjectMembersDetail(item.getProjectMemberOrGroupID());
                    }

                    // The item is looked up again because its index may have changed during the
                    // delay; if it is no longer in the list, indexOf gives -1 and remove catches
                    // the resulting exception.
                    remove(items.indexOf(item));
                    // Rows from the old position on are rebound, so the position tags stored on
                    // their wall icons match the shifted list.
                    notifyItemRangeChanged(position,items.size());
                }
            };

              handler.postDelayed(pendingRemovalRunnable, PENDING_REMOVAL_TIMEOUT);
              pendingRunnables.put(item, pendingRemovalRunnable);
        }
    }

    /**
     * Clears the pending mark before dropping the item; any failure, such as an out-of-range
     * index, is caught and printed instead of thrown.
     */
    public void remove(int pos) {
        try {
        ItemProjectMember item = items.get(pos);

            if (itemsPendingRemoval.contains(item)) {
                itemsPendingRemoval.remove(item);
            }
            if (items.contains(item)) {
                items.remove(pos);
                notifyItemRemoved(pos);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * An out-of-range position returns false instead of throwing.
     */
    public boolean isPendingRemoval(int position) {
        try {

            ItemProjectMember item = items.get(position);
            return itemsPendingRemoval.contains(item);
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }

    }

    /**
     * ViewHolder capable of presenting two states: "normal" and "undo" state.
     */
    class ItemViewHolder  extends RecyclerView.ViewHolder  {

        /**
         * layoutView holds the normal content, and only one of layoutAction and layoutInvited is
         * shown for an active member.
         */
        LinearLayout layoutView,layoutAction,layoutInvited;

        TextView titleTextView ,inviteTextView;
        Button undoButton;

        ImageView  imgView_Asset,imgView_Task,imgView_Wall,imgView_Member,imgView_status;


        /**
         * Views are looked up once per holder; imgView_Member is bound to the R.id.imgView_Project
         * view of the row layout.
         */
        public ItemViewHolder(View view) {
            super(view);

            layoutView = (LinearLayout) view.findViewById(R.id.layout_View);
            layoutAction = (LinearLayout) view.findViewById(R.id.layout_Action);
            layoutInvited = (LinearLayout) view.findViewById(R.id.layout_Invited);
            titleTextView = (TextView) view.findViewById(R.id.txt_ProjectTitle);
            inviteTextView = (TextView) view.findViewById(R.id.txt_Invited);
            undoButton = (Button) view.findViewById(R.id.undo_button);

            imgView_Asset = (ImageView) view.findViewById(R.id.imgView_Asset);
            imgView_Task = (ImageView) view.findViewById(R.id.imgView_Task);
            imgView_Wall = (ImageView) view.findViewById(R.id.imgView_Wall);
            imgView_Member = (ImageView) view.findViewById(R.id.imgView_Project);
            imgView_status = (ImageView) view.findViewById(R.id.imgView_Status);

            // ItemViewHolder is an inner class, so it reads the adapter's tf_dosis_book loaded in
            // the constructor.
            titleTextView.setTypeface(tf_dosis_book);
            inviteTextView.setTypeface(tf_dosis_book);

        }


    }

    /**
     * Opens the wall as FragmentProjectWall with ARG_IS_IM set to true and ARG_SEND_TO set to the
     * member's user id.
     */
    public void GotoProjectWall(String userid) {
        Log.d("GotoProjectWall", "");

        try {
            FragmentProjectWall fragment = new FragmentProjectWall();
            Bundle bundle = new Bundle();
            bundle.putBoolean("ARG_IS_IM", true);
            bundle.putString("ARG_SEND_TO",userid);
            fragment.setArguments(bundle);

            FragmentTransaction ft = mManager.beginTransaction();
            // replace swaps whatever fragment is in content_frame; no back-stack entry is added
            // before commit.
            ft.replace(R.id.content_frame, fragment, "FragmentProjectWall");
            ft.commit();
        } catch (Exception e) {
            Log.e("GotoProjectWall", "Exception Occurs " + e);
        } catch (OutOfMemoryError e) {
        }
    }

    /**
     * ScaleToFit.CENTER keeps the aspect ratio. For example, 4000x3000 into a 2000x2000 box scales
     * by 0.5, so the returned bitmap is 2000x1500.
     */
    public Bitmap getResizedBitmap(Bitmap bm, int newWidth, int newHeight) {
        int width = bm.getWidth();
        int height = bm.getHeight();

        Matrix matrix = new Matrix();
        matrix.setRectToRect(new RectF(0, 0, width, height),
                new RectF(0, 0, newWidth, newHeight), Matrix.ScaleToFit.CENTER);
        Bitmap resizedBitmap = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(),
                bm.getHeight(), matrix, true);
        return resizedBitmap;
    }


    /**
     * One instance is created per bind that misses the cache; imageName holds the full URL, not
     * just the file name.
     */
    class ImageDownloader extends AsyncTask<Void, Void, Bitmap> {
        ImageView bmImage;
        Animation animation;
        String imageName;

        public ImageDownloader(String imageName) {
            this.imageName = imageName;
        }

        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Runs off the main thread; it opens the URL stream and decodes it, and returns null on
         * any failure, which makes onPostExecute skip the save.
         */
        protected Bitmap doInBackground(Void... params) {
            String url = this.imageName;
            Bitmap bmp = null;

            try {
                InputStream in = new URL(url).openStream();
                bmp = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                // log error
                Log.e("Error", String.valueOf(e.getMessage()));
            }
            return bmp;
        }

        /**
         * Runs on the main thread, so the resize, compression and file write below happen on the
         * UI thread.
         */
        protected void onPostExecute(Bitmap result) {
            if (result != null) {

                String file_path = Environment.getExternalStorageDirectory() + "/TeamKonnect/ProfileImages/";
                File dir = new File(file_path);

                if (!dir.exists()) {
                    if (!dir.mkdirs()) {
                        String image = imageName;
                        String imageName = image.substring(image.lastIndexOf('/') + 1, image.length());
                        File file = new File(file_path + imageName);

                        if (!file.exists()) {

                            try {
                                file.createNewFile();

                                // Caps the saved image to fit inside 2000x2000 while keeping its
                                // shape; smaller images are saved unchanged.
                                if (result.getWidth() > 2000 || result.getHeight() > 2000) {
                                    result = getResizedBitmap(result, 2000, 2000);
                                }

                                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                                // PNG compression is lossless, so the quality argument does not
                                // change the bytes written.
                                result.compress(Bitmap.CompressFormat.PNG, 75, stream);
                                byte[] byteArray = stream.toByteArray();

                                //write the bytes in file
                                FileOutputStream fos = new FileOutputStream(file);
                                fos.write(byteArray);
                                fos.close();
                                Log.i("File Saved", file_path + imageName);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } else {
                    // mkdirs returns false when the folder already exists, so in this branch the
                    // file is written whenever no file with that name is there yet.
                    if (!dir.mkdirs()) {
                        String image = imageName;
                        String imageName = image.substring(image.lastIndexOf('/') + 1, image.length());
                        File file = new File(file_path + imageName);

                        if (!file.exists()) {

                            try {
                                file.createNewFile();

                                if (result.getWidth() > 2000 || result.getHeight() > 2000) {
                                    result = getResizedBitmap(result, 2000, 2000);
                                }

                                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                                result.compress(Bitmap.CompressFormat.PNG, 70, stream);
                                byte[] byteArray = stream.toByteArray();

                                //write the bytes in file
                                FileOutputStream fos = new FileOutputStream(file);
                                fos.write(byteArray);
                                fos.close();
                                Log.i("File Saved", file_path + imageName);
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
