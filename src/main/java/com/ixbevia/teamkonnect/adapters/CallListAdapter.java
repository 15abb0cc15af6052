/*
 * Lists video call records from an ArrayList the caller owns. getView inflates item_call_list only
 * when no row is recycled, keeps the three TextViews and their fonts in a ViewHolder tag, then
 * fills them from the CallList at that position. The established time goes through FormatCallDate,
 * which turns the stored millisecond text into a GMT date and falls back to an empty string.
 */
package com.ixbevia.teamkonnect.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ixbevia.teamkonnect.R;
import com.ixbevia.teamkonnect.pojo.CallList;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

/**
 * Video assist call history: one row per call with its title, the time it was established and its
 * status text.
 */
public class CallListAdapter extends ArrayAdapter<CallList> {

	public static final String MODULE = "CallListAdapter";
	public static String TAG = "";
	Activity context;
	/**
	 * This is the same list passed to the ArrayAdapter constructor, and getCount and getItem read
	 * it directly, so changes to it show once notifyDataSetChanged is called.
	 */
	ArrayList<CallList> items;
	private Typeface tf_dosis_book,tf_dosis_bold;

	public CallListAdapter(Activity context, ArrayList<CallList> items) {
		super(context, R.layout.item_call_list, items);
		this.context = context;
		this.items = items;
		tf_dosis_book = Typeface.createFromAsset(context.getAssets(), "font/Dosis-Book.ttf");
		tf_dosis_bold = Typeface.createFromAsset(context.getAssets(), "font/Dosis-Bold.ttf");
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public CallList getItem(int position) {
		return items.get(position);
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View rowView, ViewGroup parent) {
		ViewHolder holder;
		if (rowView == null) {
			LayoutInflater inflater = context.getLayoutInflater();
			rowView = inflater.inflate(R.layout.item_call_list, null);
			holder = new ViewHolder();
			holder.txt_CallTitle = (TextView) rowView.findViewById(R.id.txt_CallTitle);
			holder.txt_CallDate = (TextView) rowView.findViewById(R.id.txt_CallDate);
			holder.txt_CallStatus = (TextView) rowView.findViewById(R.id.txt_CallStatus);
			holder.txt_CallTitle.setTypeface(tf_dosis_bold);
			holder.txt_CallDate.setTypeface(tf_dosis_book);
			holder.txt_CallStatus.setTypeface(tf_dosis_book);
			rowView.setTag(holder);
		} else {
			holder = (ViewHolder) rowView.getTag();
		}

		CallList call = getItem(position);
		holder.txt_CallTitle.setText(call.getCallTitle());
		holder.txt_CallDate.setText(FormatCallDate(call.getCallEstablishedOn()));
		holder.txt_CallStatus.setText(call.getCallStatusTxt());
		return rowView;
	}

	/**
	 * The stored time is five characters, the epoch milliseconds and one trailing character, the
	 * same shape the call detail screen reads; it is shown as "dd/MM/yyyy HH:mm" in GMT.
	 */
	@SuppressLint("SimpleDateFormat")
	private String FormatCallDate(String callDate) {
		// TAG is one static shared by the class, so it names whichever method set it last.
		TAG = "FormatCallDate";
		try {
			// Null or empty text skips parsing and falls through to the empty string.
			if (callDate != null && !callDate.isEmpty()) {
				SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm");
				sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
				// For example, "Date(1500000000000)" gives substring(5, 18), which is the digits
				// alone. Text that is too short or not numeric throws; the exception is logged and
				// the row shows "" instead of failing.
				long dateTimestamp = Long.parseLong(callDate.substring(5, callDate.length() - 1));
				return sdf.format(new Date(dateTimestamp));
			}
		} catch (Exception e) {
			Log.e(MODULE, TAG + " Exception Occurs : " + e);
		}
		return "";
	}

	private static class ViewHolder {
		TextView txt_CallTitle, txt_CallDate, txt_CallStatus;
	}
}
