package com.ixbevia.teamkonnect.adapters;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixbevia.teamkonnect.R;

/**
 * The letter bar beside the business and contact listings: one row per entry of the array it is
 * given, so row N is letters[N], which the screens use to pick the letter that was clicked.
 */
public class AlphaListAdapter extends BaseAdapter {

	private Activity context;
	private String[] letters;
	private Typeface tf_dosis_bold;

	public AlphaListAdapter(Activity context, String[] letters)
	{
		this.context = context;
		this.letters = letters;
		// The font is loaded once per adapter, not once per row.
		tf_dosis_bold = Typeface.createFromAsset(context.getAssets(), "font/Dosis-Bold.ttf");
	}

	@Override
	public int getCount() {
		return letters.length;
	}

	@Override
	public Object getItem(int position) {
		return letters[position];
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they change if the array changes.
		return position;
	}

	@Override
	public View getView(int position, View rowView, ViewGroup parent) {
		ViewHolder holder;
		// A recycled row brings its holder in the tag, so lookup and typeface are done only when a
		// row is first inflated.
		if (rowView == null)
		{
			LayoutInflater inflater = context.getLayoutInflater();
			rowView = inflater.inflate(R.layout.item_alphabet, null);
			holder = new ViewHolder();
			holder.lbl_Alphabet = (TextView) rowView.findViewById(R.id.lbl_Alphabet);
			holder.lbl_Alphabet.setTypeface(tf_dosis_bold);
			rowView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder) rowView.getTag();
		}
		holder.lbl_Alphabet.setText(letters[position]);
		return rowView;
	}

	private static class ViewHolder {
		TextView lbl_Alphabet;
	}
}
