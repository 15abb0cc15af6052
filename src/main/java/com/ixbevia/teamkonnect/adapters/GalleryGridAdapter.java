/*
 * Binds a list of MediaClass items to grid cells, each showing a thumbnail plus markers whose
 * visibility follows the item: a remove button in edit mode, a video badge, a sync mark and a
 * selection mark. getView reuses recycled cells through a ViewHolder kept in the view tag, and
 * loads thumbnails through one ImageLoader made per adapter. The list passed in is held by
 * reference, so the methods that change items change the caller's list in place and then call
 * notifyDataSetChanged to redraw. Taps on the remove button go to the UploadSelectionListener with
 * the item and its position.
 */
package com.ixbevia.teamkonnect.adapters;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ixbevia.teamkonnect.R;
import com.ixbevia.teamkonnect.classes.MediaClass;
import com.ixbevia.teamkonnect.imageloader.ImageLoader;
import com.ixbevia.teamkonnect.listeners.ReviewSelectionListener;
import com.ixbevia.teamkonnect.listeners.UploadSelectionListener;

import java.util.ArrayList;

/**
 * Grid adapter showing media thumbnails with remove, video, sync and selection markers.
 */

public class GalleryGridAdapter extends BaseAdapter{
	
	public static final String MODULE = "GalleryGridAdapter";
	/**
	 * Static, so all instances share it; each method overwrites it with its own name before
	 * logging, so it only labels the most recent call.
	 */
	public static String TAG = "";
	ArrayList<MediaClass> adapterData;
	boolean isEditStatus;
	UploadSelectionListener uploadListener;
	ReviewSelectionListener reviewListener;
	Context mContext;
	Activity mActivity;
	
	private boolean mHasDoubleClicked = false;
	private long lastPressTime;

	private static final long DOUBLE_PRESS_INTERVAL = 250;
	
	LayoutInflater inflater;
	ImageLoader imageLoader;
	
	public GalleryGridAdapter(Context context, Activity activity, ArrayList<MediaClass> adapterData, boolean isEditStatus, UploadSelectionListener uListener, ReviewSelectionListener rListener) {

	        this.mContext = context; 
	        this.mActivity = activity; 
	        this.adapterData = adapterData;
			this.isEditStatus = isEditStatus;
	   	    this.uploadListener = uListener;
	   	    this.reviewListener = rListener;

	        inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
	        
	        imageLoader = new ImageLoader(context);  
	}

	public int getCount() {
		return adapterData.size();
	}

	public Object getItem(int pos) {
		return adapterData.get(pos);
	}

	public long getItemId(int pos) {
		return pos;
	}

	public View getView(int pos, View convertView, ViewGroup parent) {
		TAG = "getView";
		Log.i(MODULE, TAG);

		ViewHolder holder;  
		View vi = convertView;

		// Any exception or OutOfMemoryError while binding is logged, and the view is still
		// returned, possibly only partly bound.
		try { 
			    // A recycled cell already carries its ViewHolder as its tag, so the view lookups
			    // run once per inflated cell.
			    if (convertView != null) { 
			    	holder = (ViewHolder) vi.getTag();
				} else {
					vi = inflater.inflate(R.layout.item_photo_list_grid, null);
					holder = new ViewHolder();

					holder.gPhoto = (ImageView) vi.findViewById(R.id.data_item_image);
					holder.gVideo = (ImageView) vi.findViewById(R.id.imageView_video);
					holder.gSelect = (ImageView) vi.findViewById(R.id.checkBoxPhotoGrid);
					holder.gRemove = (ImageView) vi.findViewById(R.id.checkBoxRemovePhotoGrid);
					holder.gSync = (ImageView) vi.findViewById(R.id.sync);
					
					vi.setTag(holder);
				}	     
	
			/** get media object, from adapter "getItem", based on position */
			final MediaClass mData = (MediaClass) getItem(pos);

			if (mData != null) {
				
				Log.d(MODULE,TAG+"getmThumbName " + mData.getmThumbName());
			
				/** Loads the picture which is present in the available path */
				imageLoader.DisplayImageSD(mData.getmThumbName(), holder.gPhoto); 
				// Each marker below is set in both branches because a recycled cell keeps the
				// visibility left by the item it showed before.
				if (isEditStatus)
				{
					holder.gRemove.setVisibility(View.VISIBLE);
				}else
				{
					holder.gRemove.setVisibility(View.GONE);
				}
				/** Ask the upload listener to remove this media */
				holder.gRemove.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						uploadListener.onRemoveMediaUpload(mData, pos);
					}
				});
				
				// Substring test on the type, so a type such as "Video" shows the video badge.
				if (mData.getmType().contains("Vid")) {
					holder.gVideo.setVisibility(View.VISIBLE);
				} else {
					holder.gVideo.setVisibility(View.GONE);
				}

				// Also a substring test: "1" shows the sync mark, and so does any flag containing
				// a 1, such as "10"; a null flag hides it.
				if (mData.getUploadflg() != null && mData.getUploadflg().contains("1")) {
					holder.gSync.setVisibility(View.VISIBLE);
				} else {
					holder.gSync.setVisibility(View.GONE);
				}

				if (mData.ismSelect()) {
					holder.gSelect.setVisibility(View.VISIBLE);	
				} else {
					holder.gSelect.setVisibility(View.GONE);
				}
			}

			return vi;
			
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} catch (OutOfMemoryError e) {
			imageLoader.clearCache();	
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}
		return vi;
	}
	
	/**
	 * Replaces the item at pos with mc rather than dropping it: for [a, b, c] and pos 1 the list
	 * becomes [a, mc, c], so its size is unchanged. A pos outside the list throws
	 * IndexOutOfBoundsException, which is caught and logged with no redraw.
	 */
	public void removeSelectMedia(MediaClass mc, int pos){
		TAG = "removeSelectMedia";
		Log.d(MODULE, TAG);
		
		try {
				adapterData.remove(pos);
				adapterData.add(pos, mc);
				notifyDataSetChanged();
			}	catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}
	}
	
	/**
	 * Removes the first element equal to mc and ignores pos; if mc is not in the list nothing
	 * changes, but the grid still redraws.
	 */
	public void removeUploadMedia(MediaClass mc, int pos){
		TAG = "removeUploadMedia";
		Log.d(MODULE, TAG);
		
		try {
				adapterData.remove(mc);
				notifyDataSetChanged();
			}	catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}
	}
	
	/**
	 * Flips the selection flag of the item at pos, redraws, and returns the new state, so true
	 * means the item is now selected. pos must be in range; nothing here catches the exception.
	 */
	public boolean toggleSelection(int pos){
		adapterData.get(pos).setmSelect(adapterData.get(pos).ismSelect()?false:true);
		
		notifyDataSetChanged();
		
		return adapterData.get(pos).ismSelect();
	}
	
	public void removeSelection(){
		
		for(MediaClass mc : adapterData)
		{
			mc.setmSelect(false);
		}
		notifyDataSetChanged();
	}
	
	class ViewHolder {
		ImageView gPhoto;
		ImageView gVideo;
		ImageView gSelect;
		ImageView gRemove;
		ImageView gSync;
	}

	private class GestureListener extends GestureDetector.SimpleOnGestureListener {

	    @Override
	    public boolean onDoubleTap(MotionEvent e) {
	      Log.d("Double Tap", "Tapped at: (" + e.getX() + "," + e.getY() + ")");
	      return true;
	    }

	    @Override
	    public boolean onDown(MotionEvent e) {
	      return true;
	    }

	    @Override
	    public boolean onSingleTapConfirmed(MotionEvent e) {
	      return false;
	    }
	  }

}
