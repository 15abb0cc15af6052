/*
 * Shows each category's name and business count in item_catlist rows, read from an ArrayList the
 * caller owns. A new row gets its two TextViews and the book font once and keeps them in a
 * ViewHolder tag. On every call, whether the row is new or recycled, both texts are then set from
 * the item at that position.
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
import com.ixbevia.teamkonnect.classes.CategoryClass;

import java.util.ArrayList;

/**
 * Binds business categories and the number of businesses in each into item_catlist rows.
 */
public class CategoryListAdapter extends ArrayAdapter<CategoryClass>
{
	Activity context;
	ArrayList<CategoryClass> items;
	private Typeface tf_dosis_book;

	public CategoryListAdapter(Activity context, ArrayList<CategoryClass> items)
	{
		super(context, R.layout.item_catlist, items);
		this.context=context;
		this.items=items;
		tf_dosis_book = Typeface.createFromAsset(context.getAssets(), "font/Dosis-Book.ttf");
	}

	@Override
	public int getCount()
	{
		return items.size();
	}

	@Override
	public CategoryClass getItem(int position)
	{
		return items.get(position);
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View rowView, ViewGroup parent)
	{
		// The inflater is fetched on every call but is used only when no row is recycled.
		LayoutInflater inflater = context.getLayoutInflater();
		ViewHolder holder = null;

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

		// Both labels are set on every bind, so a recycled row never keeps an earlier category's
		// text.
		holder.lbl_CatName.setText(getItem(position).getCategoryName());
		holder.lbl_Count.setText(getItem(position).getCount());

		return rowView;
	}
	private class ViewHolder
	{
		TextView lbl_CatName;
		TextView lbl_Count;
	}
}
