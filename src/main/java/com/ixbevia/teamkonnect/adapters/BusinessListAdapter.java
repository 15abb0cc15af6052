/*
 * Turns a letter-sectioned business list into one flat list of mixed rows. Callers append headers
 * and businesses in display order, and the positions of the header rows go into a TreeSet.
 * getItemViewType checks that set, and getView inflates and fills either a header row or a
 * business row to match, reusing recycled rows through a ViewHolder tag. Rows are only ever
 * appended, so a recorded header position never moves.
 */
package com.ixbevia.teamkonnect.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixbevia.teamkonnect.R;
import com.ixbevia.teamkonnect.classes.BusinessListClass;

import java.util.ArrayList;
import java.util.TreeSet;

/**
 * Business listing split into letter sections. Rows of TYPE_ITEM hold a BusinessListClass; rows
 * of TYPE_HEADER hold the section's letter as a String, which the screens read back with
 * getItem(position).toString().
 */
public class BusinessListAdapter extends BaseAdapter {

    /**
     * A view type must lie between 0 and getViewTypeCount() - 1, so these two values take 0 and 1
     * and getViewTypeCount returns 2.
     */
    public final static int TYPE_ITEM = 0;
    public final static int TYPE_HEADER = 1;

    /**
     * Holds header Strings and BusinessListClass objects in display order; getView casts each
     * entry by the type that sectionHeader gives its position.
     */
    private ArrayList<Object> mData = new ArrayList<Object>();
    private TreeSet<Integer> sectionHeader = new TreeSet<Integer>();
    private LayoutInflater mInflater;
    private Typeface tf_dosis_book,tf_dosis_bold;

    public BusinessListAdapter(Context context) {
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        tf_dosis_book = Typeface.createFromAsset(context.getAssets(), "font/Dosis-Book.ttf");
        tf_dosis_bold = Typeface.createFromAsset(context.getAssets(), "font/Dosis-Bold.ttf");
    }

    public void addItem(final BusinessListClass bc) {
        mData.add(bc);
        notifyDataSetChanged();
    }

    public void addSectionHeaderItem(final String header) {
        mData.add(header);
        // The header's position is the slot just filled. For example, header "A" lands at 0, two
        // businesses at 1 and 2, then header "B" at 3, which leaves the set as {0, 3}.
        sectionHeader.add(mData.size() - 1);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return sectionHeader.contains(position) ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        int type = getItemViewType(position);

        // The list hands back a recycled row only for the same view type, so the tag's holder
        // already has the TextView this type fills; the holder's other field stays null.
        if (convertView == null) {
            holder = new ViewHolder();
            switch (type) {
                case TYPE_ITEM:
                    convertView = mInflater.inflate(R.layout.item_buslist_item, null);
                    holder.lbl_CompanyName = (TextView) convertView.findViewById(R.id.lbl_CompanyName);
                    holder.lbl_CompanyName.setTypeface(tf_dosis_book);
                    break;
                case TYPE_HEADER:
                    convertView = mInflater.inflate(R.layout.item_buslist_header, null);
                    holder.lbl_HeaderText = (TextView) convertView.findViewById(R.id.lbl_HeaderText);
                    holder.lbl_HeaderText.setTypeface(tf_dosis_bold);
                    break;
            }
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Binding runs for new and recycled rows alike, so a reused row always shows the text for
        // this position.
        switch (type) {
            case TYPE_ITEM:
                final BusinessListClass bc = (BusinessListClass) mData.get(position);
                holder.lbl_CompanyName.setText(bc.getCompanyName());
                break;
            case TYPE_HEADER:
                holder.lbl_HeaderText.setText(mData.get(position).toString());
                break;
        }

        return convertView;
    }

    public static class ViewHolder {
        public TextView lbl_CompanyName,lbl_HeaderText;
    }
}
