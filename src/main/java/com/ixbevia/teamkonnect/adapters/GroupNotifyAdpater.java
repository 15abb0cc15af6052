/*
 * Shows each CommonClass item as a name with a checkbox image, and keeps the checked state in the
 * item itself, so the caller reads selections back from the same list it passed in.
 */
package com.ixbevia.teamkonnect.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixbevia.teamkonnect.R;
import com.ixbevia.teamkonnect.classes.CommonClass;

import java.util.ArrayList;

public class GroupNotifyAdpater extends RecyclerView.Adapter<GroupNotifyAdpater.MyViewHolder> {

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView txt_name;
        private ImageView imgView_Select;
        private View view;
        int ref;

        private MyViewHolder(View view) {
            super(view);
            this.view = view;

            txt_name = (TextView) view.findViewById(R.id.txt_name);
            imgView_Select = (ImageView) view.findViewById(R.id.imgView_Select);
        }
    }

    private ArrayList<CommonClass> mModelList;
    private ArrayList<CommonClass> arrTemp;

    public GroupNotifyAdpater(ArrayList<CommonClass> mModelList) {
        this.mModelList = mModelList;
        arrTemp = mModelList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_group_notify, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.ref = position;
        CommonClass data = mModelList.get(position);
        holder.txt_name.setText(data.getObjName());

        if (data.isSelect()) {
            holder.imgView_Select.setImageResource(R.drawable.ic_checkbox_checked);
        } else {
            holder.imgView_Select.setImageResource(R.drawable.ic_checkbox_normal);
        }

        // The position is stored in the view tag and the click handler reads it from there, so a
        // recycled holder acts on the item it was last bound to.
        holder.imgView_Select.setTag(position);
        holder.imgView_Select.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                int pos = (int) v.getTag();
                CommonClass data = mModelList.get(pos);

                // The image is switched before the flag is flipped, so it shows the new state: an
                // unselected item turns checked and then becomes selected; no notify call is
                // needed because the view is updated directly.
                if (!data.isSelect()) {
                    holder.imgView_Select.setImageResource(R.drawable.ic_checkbox_checked);
                } else {
                    holder.imgView_Select.setImageResource(R.drawable.ic_checkbox_normal);
                }

                data.setSelect(!data.isSelect());
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return mModelList == null ? 0 : mModelList.size();
    }
}
