/*
 * Lists CommonClass entries as single text rows set in the Dosis Book font. Callers append rows
 * one at a time through addItem, and each append refreshes the list. getView recycles row views by
 * keeping a ViewHolder in each view's tag. getItemViewType is inherited from BaseAdapter, which
 * returns 0, so every row takes the TYPE_ITEM branch even though two view types are declared.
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
import com.ixbevia.teamkonnect.classes.CommonClass;

import java.util.ArrayList;

public class CommonListAdapter extends BaseAdapter {

    public final static int TYPE_ITEM = 0;
    public final static int TYPE_HEADER = 1;

    private ArrayList<Object> mData = new ArrayList<Object>();
    private LayoutInflater mInflater;
    private Typeface tf_dosis_book,tf_dosis_light,tf_dosis_bold;
    /**
     * Only stored and returned for callers; it stays -1 until setTabIndex is called.
     */
    private int TabIndex=-1;

    public int getTabIndex() {
        return TabIndex;
    }

    public void setTabIndex(int tabIndex) {
        TabIndex = tabIndex;
    }

    public CommonListAdapter(Context context) {
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        tf_dosis_book = Typeface.createFromAsset(context.getAssets(), "font/Dosis-Book.ttf");
        tf_dosis_light = Typeface.createFromAsset(context.getAssets(), "font/Dosis-Light.ttf");
        tf_dosis_bold = Typeface.createFromAsset(context.getAssets(), "font/Dosis-Bold.ttf");

    }

    /**
     * Each call triggers a full notifyDataSetChanged, so adding n items refreshes the list n
     * times.
     */
    public void addItem(final CommonClass cc) {
        mData.add(cc);
        notifyDataSetChanged();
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

    @Override
    public int getViewTypeCount() {
        return 2;
    }


    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        int type = getItemViewType(position);

        if (convertView == null) {
            holder = new ViewHolder();
            switch (type) {
                case TYPE_ITEM:
                    // Inflated without a parent, so the root's layout parameters from the XML are
                    // not applied against the list.
                    convertView = mInflater.inflate(R.layout.item_buslist_item, null);
                    holder.lbl_CompanyName = (TextView) convertView.findViewById(R.id.lbl_CompanyName);
                    holder.lbl_CompanyName.setTypeface(tf_dosis_book);
                    break;

            }
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        switch (type) {
            case TYPE_ITEM:
                // The cast holds because addItem, which takes a CommonClass, is the only way rows
                // enter mData.
                final CommonClass cc = (CommonClass) mData.get(position);
                if (holder.lbl_CompanyName != null) {
                    holder.lbl_CompanyName.setText(cc.getObjName());
                }
                break;

        }

        return convertView;
    }


    public class ViewHolder {
        public TextView lbl_CompanyName,lbl_HeaderText;
    }
}
