/*
 * Lists ItemInterest rows with code, name, cost and selling price, plus two editable fields and a
 * checkbox, and writes user edits straight back into the items of the list given to the
 * constructor. Binding copies item values into the views, the text watchers copy typed text back
 * into whichever item the holder shows when the edit happens, and the checkbox flips the item's
 * select flag. Callers read the results from their own list; the adapter does not copy it.
 */
package com.ixbevia.teamkonnect.adapters;

import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixbevia.teamkonnect.R;
import com.ixbevia.teamkonnect.pojo.ItemInterest;

import java.util.ArrayList;
import java.util.Locale;

public class InterestAdapter extends RecyclerView.Adapter<InterestAdapter.MyViewHolder> {

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView txt_ProductCode, txt_ProductName, lbl_CostPrice, lbl_SellingPrice, txt_CostPrice, txt_SellingPrice;
        private EditText txt_Value, txt_Value2;
        private ImageView imgView_Select;

        private View view;
        int ref;

        private MyViewHolder(View view) {
            super(view);
            this.view = view;

            txt_ProductCode = (TextView) view.findViewById(R.id.txt_ProductCode);
            txt_ProductName = (TextView) view.findViewById(R.id.txt_ProductName);

            lbl_CostPrice = (TextView) view.findViewById(R.id.lbl_CostPrice);
            lbl_SellingPrice = (TextView) view.findViewById(R.id.lbl_SellingPrice);
            txt_CostPrice = (TextView) view.findViewById(R.id.txt_CostPrice);
            txt_SellingPrice = (TextView) view.findViewById(R.id.txt_SellingPrice);

            txt_Value = (EditText) view.findViewById(R.id.txt_Value);
            txt_Value2 = (EditText) view.findViewById(R.id.txt_Value2);
            imgView_Select = (ImageView) view.findViewById(R.id.imgView_Select);
        }
    }

    private ArrayList<ItemInterest> mModelList;
    private ArrayList<ItemInterest> arrTemp;

    public InterestAdapter(ArrayList<ItemInterest> mModelList) {
        this.mModelList = mModelList;
        arrTemp = mModelList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_interest1, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // ref records the position this holder now shows; the watchers read it when text changes,
        // not the position captured here.
        holder.ref = position;
        ItemInterest data = mModelList.get(position);
        holder.txt_ProductCode.setText(data.getProductCode());
        holder.txt_ProductName.setText(data.getProductName());
        holder.txt_CostPrice.setText(data.getCostPrice());
        holder.txt_SellingPrice.setText(data.getSellingPrice());

        // Shows the value with two decimals and Locale.US, so the decimal mark is a dot: "3.5"
        // shows as "3.50" and an empty value as "0.00". A stored value that is not numeric would
        // make parseDouble throw here, which is why the value watcher stores only text that
        // parses.
        holder.txt_Value.setText(String.format(Locale.US, "%.2f",
                Double.parseDouble(TextUtils.isEmpty(data.getValue()) ? "0" : data.getValue())));

        // A null or empty quantity is shown as "1".
        holder.txt_Value2.setText(data.getQtyValue() != null && !TextUtils.isEmpty(data.getQtyValue()) ? data.getQtyValue() : "1");

        if (data.isSelect()) {
            holder.imgView_Select.setImageResource(R.drawable.ic_checkbox_checked);
        } else {
            holder.imgView_Select.setImageResource(R.drawable.ic_checkbox_normal);
        }

        holder.txt_Value.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {

                Log.e("afterTextChanged", "" + s.toString());
                ItemInterest data = mModelList.get(holder.ref);
                String value = s.toString();
                // Empty text is stored as is; other text is stored only when it parses: "12." is
                // stored, while "-" or "." throws and the item keeps its last value.
                try {
                    if (!TextUtils.isEmpty(value)) {
                        Double.parseDouble(value);
                    }
                    data.setValue(value);
                } catch (NumberFormatException e) {
                    // Partial input such as "." is not stored; the last numeric value is kept.
                }

            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }
        });

        holder.txt_Value2.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {

                Log.e("afterTextChangedQty", "" + s.toString());
                ItemInterest data = mModelList.get(holder.ref);
                // The quantity is stored without any check, including empty text.
                data.setQtyValue(s.toString());

            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }
        });

        // The tag carries the bound position, and the image is changed before the flag so both end
        // on the new state, as in the group list.
        holder.imgView_Select.setTag(position);
        holder.imgView_Select.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                int pos = (int) v.getTag();
                ItemInterest data = mModelList.get(pos);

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
        // A null list counts as empty.
        return mModelList == null ? 0 : mModelList.size();
    }
}
