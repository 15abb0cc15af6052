/*
 * Presents menu items for a spinner-style widget, inflating one shared row layout for the closed
 * view and the dropdown list alike. Each row shows the item's task menu name in the Book font. In
 * the closed view the My Filter entry is painted black and every other entry app_blue; dropdown
 * rows get no colour here.
 */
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
import com.ixbevia.teamkonnect.database.classes.TMMenuItemClass;

import java.util.ArrayList;

public class TMMoreMenuBlueAdapter extends BaseAdapter{

	private ActionBarActivity context;
	private Typeface tf_dosis_light;
	private Typeface tf_dosis_bold;
	private Typeface tf_dosis_book;
	private TextView txtTitle;
	private ImageView imgIcon;
	/**
	 * Kept by reference and read by position, so later changes to this list appear on the next
	 * redraw.
	 */
	private ArrayList<TMMenuItemClass> spinnerNavItem;
	
	public TMMoreMenuBlueAdapter(ActionBarActivity pContext, ArrayList<TMMenuItemClass> pSpinnerNavItem) 
	{
		this.spinnerNavItem = pSpinnerNavItem;
		this.context = pContext;
		tf_dosis_light = Typeface.createFromAsset(context.getAssets(), "font/Dosis-Light.ttf");
		tf_dosis_bold = Typeface.createFromAsset(context.getAssets(), "font/Dosis-Bold.ttf");
		tf_dosis_book = Typeface.createFromAsset(context.getAssets(), "font/Dosis-Book.ttf");
	}

	@Override
	public int getCount() {
		return spinnerNavItem.size();
	}

	@Override
	public Object getItem(int position) {
		return spinnerNavItem.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position is returned as the id, so ids follow positions rather than items.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) 
		{
			// normally use a viewholder
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView  =  inflater.inflate(R.layout.list_item_tmmore_menu , null);
		}

		// txtTitle is shared across calls and overwritten each time, so it holds only the last
		// bound row's title view.
		txtTitle = (TextView) convertView.findViewById(R.id.lblMoreTitle);
		txtTitle.setTypeface(tf_dosis_book);
		txtTitle.setText(spinnerNavItem.get(position).getTaskMenuName());
		// The text is compared ignoring case. Both branches set a colour, so a recycled row never
		// keeps the previous row's background.
		if(txtTitle.getText().toString().equalsIgnoreCase("My Filter"))
		{
			convertView.setBackgroundColor(Color.BLACK);
		}else
		{
			// The colour comes from resources through the older getColor(int) overload, using the
			// app_blue value.
			convertView.setBackgroundColor(context.getResources().getColor(R.color.app_blue));
		}

		return convertView;
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) 
	{
		if (convertView == null) 
		{
			// normally use a viewholder
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView  =  inflater.inflate(R.layout.list_item_tmmore_menu , null);
		}

		// Same binding as getView but without a background colour.
		txtTitle = (TextView) convertView.findViewById(R.id.lblMoreTitle);
		txtTitle.setTypeface(tf_dosis_book);
		txtTitle.setText(spinnerNavItem.get(position).getTaskMenuName());
		return convertView;
	}

	
}
