/*
 * Backs a grid of media thumbnails, one cell per element of adapterData, with adapterTag read at
 * the same positions. Each cell loads its thumbnail through ImageLoader and shows a video badge
 * and a selection mark from the item's state. In edit mode it also shows a remove button that
 * reports to the upload listener. A tap on the thumbnail waits DOUBLE_PRESS_INTERVAL before
 * toggling selection, so a quick second tap opens review through the review listener instead.
 * Callers change the list through the two remove methods, which refresh the grid.
 */
package com.ixbevia.teamkonnect.adapters;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ixbevia.teamkonnect.R;
import com.ixbevia.teamkonnect.classes.GalleryTitle;
import com.ixbevia.teamkonnect.classes.MediaClass;
import com.ixbevia.teamkonnect.imageloader.ImageLoader;
import com.ixbevia.teamkonnect.listeners.ReviewSelectionListener;
import com.ixbevia.teamkonnect.listeners.UploadSelectionListener;

import java.util.ArrayList;

public class PhotoGridAdapter extends BaseAdapter {
	Context mContext;
	Activity mActivity;
	ArrayList<MediaClass> adapterData;
	ArrayList<GalleryTitle> adapterTag;
	boolean isEditStatus;
	UploadSelectionListener uploadListener;
	ReviewSelectionListener reviewListener;
	LayoutInflater inflater;
	public static final String MODULE="PhotoGridAdapter";
	/**
	 * Static, so it is shared by all instances; each method sets it to its own name before logging
	 * and uses it as the log prefix.
	 */
	public static String TAG="";
    /**
     * Time in milliseconds of the previous thumbnail tap in any cell, compared with the next tap
     * to detect a double press.
     */
    private long lastPressTime;
    /**
     * Set by a double press so that the delayed single-tap message, when it runs, skips the
     * selection toggle.
     */
    private boolean mHasDoubleClicked = false;
    private static final long DOUBLE_PRESS_INTERVAL = 250L;
	
	ImageLoader imageLoader;
	
	public PhotoGridAdapter(Context mContext,Activity mActivity, ArrayList<MediaClass> adapterData, ArrayList<GalleryTitle> adapterTag,Boolean editStatus,UploadSelectionListener uploadListener,ReviewSelectionListener reviewListener){
		this.mContext=mContext;
		this.mActivity=mActivity;
		this.adapterData=adapterData;
		this.adapterTag=adapterTag;
		this.isEditStatus=editStatus;
		this.uploadListener=uploadListener;
		this.reviewListener=reviewListener;
		inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		imageLoader=new ImageLoader(mContext);
    }

	@Override
	public int getCount() {
		// Cell count follows adapterData only, so adapterTag needs an entry for every position
		// here.
		return adapterData.size();
	}

	@Override
	public Object getItem(int position) {
		return adapterData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int pos, View convertView, ViewGroup parent) {
		TAG="getView";
		Log.i(MODULE,TAG);
		try {
			ViewHolder holder;
			// A recycled cell already carries its ViewHolder in its tag; only new cells inflate
			// the layout and look up the four image views.
			if (convertView != null) {
				holder = (ViewHolder) convertView.getTag();
			} else {
				convertView = inflater.inflate(R.layout.item_photo_list_grid,null);
				holder = new ViewHolder();
				holder.gPhoto = (ImageView) convertView.findViewById(R.id.data_item_image);
				holder.gVideo = (ImageView) convertView.findViewById(R.id.imageView_video);			
				holder.gSelect = (ImageView) convertView.findViewById(R.id.checkBoxPhotoGrid);
				holder.gRemove = (ImageView) convertView.findViewById(R.id.checkBoxRemovePhotoGrid);

				convertView.setTag(holder);
			}
			
			final MediaClass mData=(MediaClass) getItem(pos);
			// If adapterTag is shorter than adapterData this throws, the outer catch logs it, and
			// the cell is returned without being rebound.
			final GalleryTitle mTag=adapterTag.get(pos);
			
			if(mData != null){
				Log.d(MODULE,TAG+"getmThumbName "+mData.getmThumbName());
				imageLoader.DisplayImageSD(mData.getmThumbName(), holder.gPhoto);
				if(isEditStatus){
					holder.gRemove.setVisibility(View.VISIBLE);
				}else{
					holder.gRemove.setVisibility(View.GONE);
				}
				// The listener below captures mData, mTag and pos from this bind call, so a tap
				// reports the item the cell showed when it was bound.
				holder.gRemove.setTag(mTag);
				holder.gRemove.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View view) {
						uploadListener.onRemoveMediaUpload(mData, mTag, pos);					
					}					
				});
				
				// Case-sensitive substring test on the type string: any type containing Vid shows
				// the video badge.
				if(mData.getmType().contains("Vid")){
					holder.gVideo.setVisibility(View.VISIBLE);
				}else {
					holder.gVideo.setVisibility(View.GONE);
				}				

				holder.gPhoto.setTag(mTag);
				holder.gPhoto.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(android.view.View view) {
						TAG="onClick";
						Log.d(MODULE,TAG);
						try {
							long pressTime = System.currentTimeMillis();
							// Example: a tap at 1000 ms and one at 1200 ms give 200 <= 250, so
							// review opens, and the flag stops the message queued by the first tap
							// (due at 1250 ms) from toggling selection. Taps 400 ms apart each
							// toggle selection.
							if (pressTime - lastPressTime <= DOUBLE_PRESS_INTERVAL) {
								reviewListener.onReviewMediaSelected(adapterData,pos);
								mHasDoubleClicked = true;														
							}else {
								mHasDoubleClicked=false;
								// The handler is made on the thread handling the click, so the
								// toggle and the redraw run there after the delay.
								Handler handler = new Handler(){
									@Override
									public void handleMessage(Message msg) {
										if(!mHasDoubleClicked){
											// Flips selection on both the captured item and the
											// list entry at pos, tells the upload listener which
											// way it went, then redraws so the check mark matches.
											if(mData.ismSelect()){
												mData.setmSelect(false);
												adapterData.get(pos).setmSelect(false);
												uploadListener.onRemoveMediaSelection(mData,pos);
											}else{
												mData.setmSelect(true);
												adapterData.get(pos).setmSelect(true);
												uploadListener.onAddMediaSelection(mData,pos);
											}
											notifyDataSetChanged();
										}							
									}
								};
								
								Message message=new Message();
						        handler.sendMessageDelayed(message,DOUBLE_PRESS_INTERVAL);
								
							}
							// Updated after every tap, so a third quick tap is compared with the
							// second and opens review again.
							lastPressTime = pressTime;							
						} catch (Exception e) {
							Log.e(MODULE, TAG + ", Exception Occurs " + e);
						}	
						
					}

				});
				if(mData.ismSelect()){
					holder.gSelect.setVisibility(View.VISIBLE);
				}else{
					holder.gSelect.setVisibility(View.GONE);
				}
			}
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} catch (OutOfMemoryError e) {
			imageLoader.clearCache();
			Log.e(MODULE, TAG + ", Exception Occurs " + e);			
		}
		return convertView;
	}
	/**
	 * Replaces the entry at position with mc by removing and reinserting at the same index, then
	 * redraws; a bad position is caught and logged.
	 */
	public void removeSelectMedia(MediaClass mc,int position){
		TAG="removeSelectMedia";
		Log.d(MODULE,TAG);
		try {
			adapterData.remove(position);
			adapterData.add(position, mc);
			notifyDataSetChanged();			
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}		
	}	
	/**
	 * Removes the first element equal to mc by equals and redraws; if none matches, the list stays
	 * as it was.
	 */
	public void removeUploadMedia(MediaClass mc,int position){
		TAG="removeUploadMedia";
		Log.d(MODULE,TAG);
		try {
			adapterData.remove(mc);
			notifyDataSetChanged();			
			
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}		
	}
	/**
	 * Caches the four image views of a cell so recycled cells skip the view lookups.
	 */
	class ViewHolder {
		ImageView gPhoto;
		ImageView gVideo;
		ImageView gRemove;
		ImageView gSelect;
	}

	private class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            Log.d("Double Tap", "Tapped at: (" + e.getX() + "," + e.getY() + ")");
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            return false;
        }
    }
}
