package com.ixbevia.teamkonnect.adapters;

import android.app.Activity;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.ixbevia.teamkonnect.R;
import com.ixbevia.teamkonnect.classes.AssetFilterclass;

import java.util.ArrayList;

/**
 * The asset-type filter pop-up of the project assets screen: one checkbox row per type. A tick
 * is written straight into the filter entry, which the screen reads when the pop-up closes.
 */
public class AssetFilterAdapter extends RecyclerView.Adapter<AssetFilterAdapter.ViewHolder> {

    private Activity context;
    private ArrayList<AssetFilterclass> items;
    private Typeface tf_dosis_book;

    public AssetFilterAdapter(Activity context, ArrayList<AssetFilterclass> items) {
        this.context = context;
        this.items = items;
        tf_dosis_book = Typeface.createFromAsset(context.getAssets(), "font/Dosis-Book.ttf");
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        CheckBox chk_AssetFilter;
        TextView txt_AssetFilterName;

        public ViewHolder(View itemView) {
            super(itemView);
            chk_AssetFilter = (CheckBox) itemView.findViewById(R.id.chk_AssetFilter);
            txt_AssetFilterName = (TextView) itemView.findViewById(R.id.txt_AssetFilterName);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching gives the row the RecyclerView's layout
        // params; the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_asset_filter, parent, false);
        ViewHolder holder = new ViewHolder(view);
        // The typeface is set once per holder because holders are reused across entries.
        holder.txt_AssetFilterName.setTypeface(tf_dosis_book);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final AssetFilterclass item = items.get(position);
        holder.txt_AssetFilterName.setText(item.getName());
        // The listener is dropped while the recycled checkbox takes this entry's state, so the
        // previous entry is not changed by the rebind.
        holder.chk_AssetFilter.setOnCheckedChangeListener(null);
        holder.chk_AssetFilter.setChecked(item.isChecked());
        holder.chk_AssetFilter.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                item.setChecked(isChecked);
            }
        });
        // A click on the row flips the checkbox, which runs the listener above, so the entry is
        // updated the same way as a direct tick.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.chk_AssetFilter.setChecked(!holder.chk_AssetFilter.isChecked());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** Ticks every filter (the pop-up's select-all). */
    public void setChecked() {
        for (AssetFilterclass item : items)
            item.setChecked(true);
        // Rebinding the visible rows shows the new state. The listener is detached during the
        // rebind, so nothing is written back.
        notifyDataSetChanged();
    }

    /** Clears every filter (select-all unticked). */
    public void setUnChecked() {
        for (AssetFilterclass item : items)
            item.setChecked(false);
        notifyDataSetChanged();
    }
}
