/*
 * Shows task filters as rows, each with the filter's name and its count, both in the Book font.
 * getView reuses rows through a private ViewHolder stored in the view's tag and binds the item at
 * the requested position.
 */
package com.ixbevia.teamkonnect.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ixbevia.teamkonnect.R;
import com.ixbevia.teamkonnect.classes.TaskFilterClass;

import java.util.ArrayList;

public class TaskFilterListAdapter extends ArrayAdapter<TaskFilterClass> 
{
	Activity context;
	ArrayList<TaskFilterClass> items;
	private Typeface tf_dosis_book;
	private  Typeface tf_dosis_light;
	private  Typeface tf_dosis_bold; 
	
	public TaskFilterListAdapter(Activity context, ArrayList<TaskFilterClass> items) 
	{
		// The same list is handed to ArrayAdapter and kept here, and the overrides below read this
		// reference directly.
		super(context, R.layout.item_catlist, items);
		this.context=context;
		this.items=items;
		
		tf_dosis_book = Typeface.createFromAsset(context.getAssets(), "font/Dosis-Book.ttf");
		tf_dosis_light = Typeface.createFromAsset(context.getAssets(), "font/Dosis-Light.ttf");
		tf_dosis_bold = Typeface.createFromAsset(context.getAssets(), "font/Dosis-Bold.ttf");
	}
		
	@Override
	public int getCount() 
	{
		// Returns the size of this adapter's own list, so changes made directly to that list count
		// here.
		return items.size();
	}

	@Override
	public TaskFilterClass getItem(int position) 
	{
		return items.get(position);
	}

	@SuppressLint("InflateParams") 
	@Override
	public View getView(int position, View rowView, ViewGroup parent) 
	{
		LayoutInflater inflater = context.getLayoutInflater();
		ViewHolder holder = null;
		
		// Fonts are applied only when a row is first inflated, since recycled rows already carry
		// them.
		if (rowView==null)
		{
			rowView = inflater.inflate(R.layout.item_catlist, null);
			
			holder = new ViewHolder();
			holder.lbl_CatName=(TextView)rowView.findViewById(R.id.lblCatName);
			holder.lbl_Count=(TextView)rowView.findViewById(R.id.lblCount);
			
			holder.lbl_CatName.setTypeface(tf_dosis_book);
			holder.lbl_Count.setTypeface(tf_dosis_book);
			
			rowView.setTag(holder);
		}
		else{
			holder=(ViewHolder) rowView.getTag();
			}
				
		// Both labels are null-checked because findViewById returns null when the layout lacks the
		// id.
		if (holder.lbl_CatName != null) 
		{
			holder.lbl_CatName.setText(getItem(position).get_Name());
		}
		if (holder.lbl_Count != null) 
		{
			// The count goes through String.valueOf, because setText with an int would treat it as
			// a resource id.
			holder.lbl_Count.setText(String.valueOf(getItem(position).getCount()));
		}
		
		return rowView;
	}
	/**
	 * Caches one row's two labels so recycled rows skip the lookups.
	 */
	private class ViewHolder 
	{
		TextView lbl_CatName;
		TextView lbl_Count;
	}	
}
