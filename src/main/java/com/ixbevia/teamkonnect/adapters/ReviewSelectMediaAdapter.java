/*
 * Binds a list of MediaClass entries to cells that show an image from storage through one shared
 * ImageLoader, with a video marker shown or hidden per entry. getView recycles cells by keeping a
 * ViewHolder in each cell's tag. removeSelectMedia swaps the entry at a position and redraws the
 * list.
 */
package com.ixbevia.teamkonnect.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ixbevia.teamkonnect.R;
import com.ixbevia.teamkonnect.classes.MediaClass;
import com.ixbevia.teamkonnect.imageloader.ImageLoader;

import java.util.ArrayList;

public class ReviewSelectMediaAdapter extends BaseAdapter {
	Context mContext;
	Activity mActivity;
	ArrayList<MediaClass> adapterData;
	LayoutInflater inflater;
	public static final String MODULE = "ReviewSMediaAdapter";
	public static String TAG = "";
	ImageLoader imageLoader;

	public ReviewSelectMediaAdapter(Context context, Activity activity,
		ArrayList<MediaClass> data) {
		mContext = context;
		mActivity = activity;
		this.adapterData = data;
		inflater = (LayoutInflater) activity
			.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// One loader serves every cell, so its cache spans all rows; the OutOfMemoryError handler
		// in getView clears that same cache.
		imageLoader = new ImageLoader(context);
	}

	@Override
	public int getCount() {
		return adapterData.size();
	}

	@Override
	public Object getItem(int position) {
		return adapterData.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids shift whenever entries before a row are added or
		// removed.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		TAG = "getView";
		Log.i(MODULE, TAG);
		try {
			ViewHolder holder;
			// A recycled cell already carries its holder in its tag, so child views are looked up
			// only when a new cell is inflated.
			if (convertView != null) {
				holder = (ViewHolder) convertView.getTag();
			} else {
				convertView = inflater.inflate(R.layout.item_review_select, null);
				holder = new ViewHolder();
				holder.gPhoto = (ImageView) convertView
					.findViewById(R.id.imageViewItemSelectPhoto);
				holder.gVideo = (ImageView) convertView
					.findViewById(R.id.imageViewItemSelectVideo);
				convertView.setTag(holder);
			}
			MediaClass m = (MediaClass) getItem(position);
			if (m != null) {
				holder.gPhoto.setBackgroundColor(Color.WHITE);

				// Videos are shown by their .jpg thumbnail
				if (m.getmName().endsWith(".mp4")) {
					Log.d(MODULE, TAG + "getmThumbName "
						+ m.getmName().replace(".mp4", ".jpg"));
					// String.replace swaps every ".mp4" in the name, so "clip.mp4" loads
					// "clip.jpg".
					imageLoader.DisplayImageSD(m.getmName().replace(".mp4", ".jpg"),
						holder.gPhoto);
				} else {
					Log.d(MODULE, TAG + "getmThumbName " + m.getmName());
					imageLoader.DisplayImageSD(m.getmName(), holder.gPhoto);
				}

				// The marker depends on the type text containing "Vid", not on the ".mp4" check
				// above, so the two tests can disagree.
				if (m.getmType().contains("Vid")) {
					holder.gVideo.setVisibility(View.VISIBLE);
				} else {
					holder.gVideo.setVisibility(View.GONE);
				}
			}
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} catch (OutOfMemoryError o) {
			imageLoader.clearCache();
			System.gc();
			Log.e(MODULE, TAG + ", Exception Occurs " + o);
		}
		return convertView;
	}

	class ViewHolder {
		ImageView gPhoto;
		ImageView gVideo;
	}

	/**
	 * The entry at position is removed and the new one is inserted at the same index, so the size
	 * stays the same; a bad index throws on remove and is only logged, leaving the list unchanged.
	 */
	public void removeSelectMedia(MediaClass name, int position) {
		TAG = "removeSelectMedia";
		Log.d(MODULE, TAG);
		try {
			adapterData.remove(position);
			adapterData.add(position, name);
			notifyDataSetChanged();
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}
	}
}
