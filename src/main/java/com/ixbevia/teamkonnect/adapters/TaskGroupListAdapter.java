/*
 * Shows task categories as rows of type name and task count, both in the Bold font. getView reuses
 * rows through a private ViewHolder kept in the view's tag and binds the item at each position
 * from the list given to the constructor.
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
import com.ixbevia.teamkonnect.classes.TaskCategory;

import java.util.ArrayList;

public class TaskGroupListAdapter extends ArrayAdapter<TaskCategory> {
    Activity context;
    ArrayList<TaskCategory> items;

    private Typeface tf_dosis_book;
    private Typeface tf_dosis_bold;
    public TaskGroupListAdapter(Activity context, ArrayList<TaskCategory> items) {
        // Inflates the same item_catlist layout as the filter list but fills it from TaskCategory
        // fields.
        super(context, R.layout.item_catlist, items);
        this.context=context;
        this.items=items;
        tf_dosis_book = Typeface.createFromAsset(context.getAssets(), "font/Dosis-Book.ttf");
        tf_dosis_bold = Typeface.createFromAsset(context.getAssets(), "font/Dosis-Bold.ttf");
    }

    @Override
    public int getCount() {
        // Counts this adapter's own list reference, which is the same list ArrayAdapter was given.
        return items.size();
    }

    @Override
    public TaskCategory getItem(int position) {
        return items.get(position);
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View rowView, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        ViewHolder holder = null;

        // Labels are looked up and given the Bold font only when a row is first inflated; recycled
        // rows reuse both through the tag.
        if (rowView==null)
        {
            rowView = inflater.inflate(R.layout.item_catlist, null);

            holder = new ViewHolder();
            holder.lbl_CatName=(TextView)rowView.findViewById(R.id.lblCatName);
            holder.lbl_CatName.setTypeface(tf_dosis_bold);

            holder.lbl_Count=(TextView)rowView.findViewById(R.id.lblCount);
            holder.lbl_Count.setTypeface(tf_dosis_bold);

            rowView.setTag(holder);
        }
        else{
            holder=(ViewHolder) rowView.getTag();
        }

        if (holder.lbl_CatName != null)
        {
            holder.lbl_CatName.setText(getItem(position).getTaskType());
        }
        // Binds getTaskCnt straight to the count label whenever that label exists in the layout.
        if (holder.lbl_Count != null)
            holder.lbl_Count.setText(getItem(position).getTaskCnt());

        return rowView;
    }
    /**
     * Holds the two labels of one inflated row so later binds skip findViewById.
     */
    private class ViewHolder
    {
        TextView lbl_CatName;
        TextView lbl_Count;
    }
}
