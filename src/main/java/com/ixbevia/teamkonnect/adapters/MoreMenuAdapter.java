package com.ixbevia.teamkonnect.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixbevia.teamkonnect.R;
import com.ixbevia.teamkonnect.classes.MoreMenuModel;

import java.util.ArrayList;

/**
 * Rows of a screen's "more" pop-up menu: the entry's icon and title, a highlighted entry in red.
 * The screens read the clicked entry back through getItem and switch on its title.
 */
public class MoreMenuAdapter extends BaseAdapter {

	/**
	 * Protected so MoreMenuBlueAdapter can read resources through it.
	 */
	protected ActionBarActivity context;
	private Typeface tf_dosis_book;
	private ArrayList<MoreMenuModel> spinnerNavItem;

	public MoreMenuAdapter(ActionBarActivity pContext, ArrayList<MoreMenuModel> pSpinnerNavItem)
	{
		this.spinnerNavItem = pSpinnerNavItem;
		this.context = pContext;
		tf_dosis_book = Typeface.createFromAsset(context.getAssets(), "font/Dosis-Book.ttf");
	}

	@Override
	public int getCount() {
		return spinnerNavItem.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the MoreMenuModel itself, which the screens cast to read the title.
		return spinnerNavItem.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null)
		{
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.list_item_more_menu, null);
			holder = new ViewHolder();
			holder.imgIcon = (ImageView) convertView.findViewById(R.id.imgMoreIcon);
			holder.txtTitle = (TextView) convertView.findViewById(R.id.lblMoreTitle);
			holder.txtTitle.setTypeface(tf_dosis_book);
			convertView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder) convertView.getTag();
		}

		MoreMenuModel item = spinnerNavItem.get(position);
		// An entry made with icon -1 has no icon, and its title takes the row alone.
		if (item.getIcon() > 0) {
			holder.imgIcon.setImageResource(item.getIcon());
			holder.imgIcon.setVisibility(View.VISIBLE);
		} else {
			// The icon must be hidden here, because a recycled row may still show another entry's
			// icon.
			holder.imgIcon.setVisibility(View.GONE);
		}
		holder.txtTitle.setText(item.getTitle());
		// A highlighted entry is painted red, as the task manager menu marks its "Add Task"; the
		// background is reset on the others because a recycled row may still carry the red.
		convertView.setBackgroundColor(item.isHighlighted() ? Color.RED : Color.TRANSPARENT);
		return convertView;
	}

	private static class ViewHolder {
		ImageView imgIcon;
		TextView txtTitle;
	}
}
