/*
 * Feeds menu items into a spinner-style widget, using one shared row layout for both the closed
 * view and the dropdown list. Each row shows the item's task menu name in the Book font. In the
 * closed view only, the add task entry gets a red background and every other entry a transparent
 * one.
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

public class TMMoreMenuAdapter extends BaseAdapter{

	private ActionBarActivity context;
	private Typeface tf_dosis_light;
	private Typeface tf_dosis_bold;
	private Typeface tf_dosis_book;
	private TextView txtTitle;
	private ImageView imgIcon;
	/**
	 * The same list passed in is read by position on each call, so changes made to it later appear
	 * on the next redraw.
	 */
	private ArrayList<TMMenuItemClass> spinnerNavItem;
	
	public TMMoreMenuAdapter(ActionBarActivity pContext, ArrayList<TMMenuItemClass> pSpinnerNavItem) 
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
		// The position doubles as the id, so ids are not stable if the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// No ViewHolder is used, so the title view is looked up again on every call.
		if (convertView == null) 
		{
			// normally use a viewholder
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView  =  inflater.inflate(R.layout.list_item_tmmore_menu , null);
		}

		// txtTitle is an instance field overwritten on every call, so it only refers to the most
		// recently bound row.
		txtTitle = (TextView) convertView.findViewById(R.id.lblMoreTitle);
		txtTitle.setTypeface(tf_dosis_book);
		txtTitle.setText(spinnerNavItem.get(position).getTaskMenuName());
		// Matching ignores case, so Add Task also matches. The else branch resets the background,
		// which a recycled row may have had set to red.
		if(txtTitle.getText().toString().equalsIgnoreCase("add task"))
		{
			convertView.setBackgroundColor(Color.RED);
		}else
		{
			convertView.setBackgroundColor(Color.TRANSPARENT);
		}

		return convertView;
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) 
	{
		// Dropdown rows show only the name and get no background colour from this method.
		if (convertView == null) 
		{
			// normally use a viewholder
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView  =  inflater.inflate(R.layout.list_item_tmmore_menu , null);
		}

		txtTitle = (TextView) convertView.findViewById(R.id.lblMoreTitle);
		txtTitle.setTypeface(tf_dosis_book);
		txtTitle.setText(spinnerNavItem.get(position).getTaskMenuName());
		return convertView;
	}

	
}
