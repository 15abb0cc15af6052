/*
 * Shows main menu entries as rows built from item_mainmenulist, each with a title and its icon on
 * the left. Selected entries get a highlighted background, an arrow on the right and a visible
 * left marker. Selection state is read from each MainMenu item, so the caller changes it and
 * refreshes the adapter.
 */
package com.ixbevia.teamkonnect.adapters;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixbevia.teamkonnect.R;
import com.ixbevia.teamkonnect.classes.MainMenu;

import java.util.ArrayList;

public class MenuAdapter extends ArrayAdapter<MainMenu> {

	Activity context;
	ArrayList<MainMenu> items;

	public MenuAdapter(Activity context, ArrayList<MainMenu> items) {
		super(context, R.layout.item_mainmenulist, items);
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public MainMenu getItem(int position) {
		return items.get(position);

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Filled from a new inflation or from the recycled row's tag.
		ViewHolder holder = null;

		LayoutInflater li = context.getLayoutInflater();

		if (convertView == null) {
			convertView = li.inflate(R.layout.item_mainmenulist, null);
			holder = new ViewHolder();
			holder.lbl_MenuTitle = (TextView) convertView.findViewById(R.id.lblMenuTitle);
			holder.View_Left = convertView.findViewById(R.id.vLeft);
			holder.layout_MainMenu = (LinearLayout) convertView.findViewById(R.id.layoutMenuRoot);
			convertView.setTag(holder);
		} else
			holder = (ViewHolder) convertView.getTag();

		if (holder.lbl_MenuTitle != null) {
			holder.lbl_MenuTitle.setText(getItem(position).getMenuTitle());
			// Sets the plain title and icon first; the branches below reset the compound drawables
			// again to add or remove the arrow.
			holder.lbl_MenuTitle.setCompoundDrawablesWithIntrinsicBounds(
					getItem(position).getMenuIcon(), null, null, null);
		}

		// Every visual attribute is set in both branches because a recycled row may still carry
		// the look of its previous item.
		if (holder.layout_MainMenu != null && getItem(position).isSelected()) {
			System.out.println("IsSelected " + getItem(position).isSelected());
			holder.layout_MainMenu.setBackgroundResource(R.drawable.list_item_menu_selected);
			if (holder.lbl_MenuTitle != null) {
					// The arrow bitmap is decoded again through GetDrawable each time a selected
					// row is bound.
					holder.lbl_MenuTitle.setCompoundDrawablesWithIntrinsicBounds(getItem(
							position).getMenuIcon(), null, GetDrawable(R.drawable.ic_arrow),
							null);
			}
			if (holder.View_Left != null)
				holder.View_Left.setVisibility(View.VISIBLE);
		} else {
			// The isSelected check here is always true when the layout exists, so only a missing
			// layout skips this branch.
			if (holder.layout_MainMenu != null
					&& !getItem(position).isSelected()) {
				holder.layout_MainMenu
						.setBackgroundResource(R.drawable.list_item_menu_normal);

				if (holder.lbl_MenuTitle != null) {
					holder.lbl_MenuTitle.setCompoundDrawablesWithIntrinsicBounds(
							getItem(position).getMenuIcon(), null, null, null);
				}
				if (holder.View_Left != null)
					holder.View_Left.setVisibility(View.INVISIBLE);
			}
		}

		return convertView;
	}

	private class ViewHolder {
		TextView lbl_MenuTitle;
		View View_Left;
		LinearLayout layout_MainMenu;
	}

	/**
	 * Decodes the resource into a Bitmap on each call and wraps it with the activity's Resources
	 * for density scaling.
	 */
	public Drawable GetDrawable(int drawableId) {
		@SuppressWarnings("deprecation")
		Bitmap bmDrawble = BitmapFactory.decodeResource(context.getResources(),
				drawableId);
		Drawable drwDrawble = new BitmapDrawable(context.getResources(),
				bmDrawble);
		return drwDrawble;
	}

}
