/*
 * Binds opportunity records to rows showing a company name, two subtitles, a euro value, the next
 * call date, the stage name and an active or dead icon. Rows are reused through a ViewHolder kept
 * in the view tag. On each call, getView fills every field from the OpportunityList item at that
 * position. The next-call date arrives as a string wrapping epoch milliseconds and is shown as a
 * day in GMT.
 */
package com.ixbevia.teamkonnect.adapters;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBarActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixbevia.teamkonnect.R;
import com.ixbevia.teamkonnect.pojo.OpportunityList;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

@SuppressLint("SimpleDateFormat") public class OpportunityListAdapter extends ArrayAdapter<OpportunityList> {

    public static final String MODULE = "OpportunityListAdapter";
    public static String TAG = "";
    public static String FRAGMENT_TITLE = "";

    ActionBarActivity context;
    /**
     * Backing data for getCount and getItem; a position indexes straight into this list.
     */
    ArrayList<OpportunityList> items;

    // for Manage Fragments
    private FragmentManager mManager;
    // define Typeface
    private Typeface tf_dosis_book, tf_dosis_bold;

    /**
     * Fonts are loaded once per adapter, so binding a row only assigns them.
     */
    public OpportunityListAdapter(ActionBarActivity context, ArrayList<OpportunityList> items) {
        super(context, R.layout.item_opportunity, items);
        this.context = context;
        this.items = items;
        // for Fragment transaction
        mManager = context.getSupportFragmentManager();
        // define Typeface
        tf_dosis_book = Typeface.createFromAsset(context.getAssets(), "font/Dosis-Book.ttf");
        tf_dosis_bold = Typeface.createFromAsset(context.getAssets(), "font/Dosis-Bold.ttf");
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public OpportunityList getItem(int position) {
        return items.get(position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = context.getLayoutInflater();
        OpportunityListAdapter.ViewHolder holder;

        // Lookups and typefaces happen only for a newly inflated row; a reused row takes its
        // cached holder from the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_opportunity, null);
            holder = new OpportunityListAdapter.ViewHolder();
            holder.txt_Title = (TextView) convertView.findViewById(R.id.txt_Title);
            holder.txt_Sub1 = (TextView) convertView.findViewById(R.id.txt_Sub1);
            holder.txt_Sub2 = (TextView) convertView.findViewById(R.id.txt_Sub2);
            holder.txt_Price = (TextView) convertView.findViewById(R.id.txt_Price);
            holder.lbl_NextCallDue = (TextView) convertView.findViewById(R.id.lbl_NextCallDue);
            holder.txt_NextCallDue = (TextView) convertView.findViewById(R.id.txt_NextCallDue);
            holder.lbl_Stage = (TextView) convertView.findViewById(R.id.lbl_Stage);
            holder.txt_Stage = (TextView) convertView.findViewById(R.id.txt_Stage);
            holder.imgView_Call = (ImageView) convertView.findViewById(R.id.imgView_Call);

            holder.txt_Title.setTypeface(tf_dosis_bold);
            holder.txt_Sub1.setTypeface(tf_dosis_book);
            holder.txt_Sub2.setTypeface(tf_dosis_book);
            holder.txt_Price.setTypeface(tf_dosis_book);
            // The two label views get only a typeface; their text is never set in this adapter.
            holder.lbl_NextCallDue.setTypeface(tf_dosis_book);
            holder.txt_NextCallDue.setTypeface(tf_dosis_book);
            holder.lbl_Stage.setTypeface(tf_dosis_book);
            holder.txt_Stage.setTypeface(tf_dosis_book);

            convertView.setTag(holder);
        } else {
            holder = (OpportunityListAdapter.ViewHolder) convertView.getTag();
        }

        final OpportunityList item = getItem(position);

        if (holder.txt_Title != null) {
            holder.txt_Title.setText(item.getCompanyName());
        }

        if (holder.txt_Sub1 != null) {
            holder.txt_Sub1.setText(item.getInterestDesc());
        }

        if (holder.txt_Sub2 != null) {
            holder.txt_Sub2.setText(item.getComments());
        }

        if (holder.txt_Price != null) {
            // A null or empty value shows "€0.00". Otherwise it must parse as a double, so "99.9"
            // shows "€99.90", with the decimal separator following the default locale.
            if(TextUtils.isEmpty(item.getValue())) {
                holder.txt_Price.setText("\u20ac" + String.format("%.2f" , Double.parseDouble("0")));
            } else {
                holder.txt_Price.setText("\u20ac" + String.format("%.2f" , Double.parseDouble(item.getValue())));
            }
        }

        if (holder.txt_NextCallDue != null) {
            // A null or empty date blanks the field, so a reused row does not keep the previous
            // item's date.
            if (!TextUtils.isEmpty(item.getNextCallDateTime())) {
                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                // Formatting in GMT shows the UTC calendar day regardless of the device's zone; a
                // middle part of "0" renders as 01/01/1970.
                sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
                // Drops the first five characters and the last one and parses the rest as epoch
                // milliseconds. The middle must be a whole number, or Long.parseLong throws out of
                // getView.
                long time = Long.parseLong(item.getNextCallDateTime().substring(5, item.getNextCallDateTime().length() - 1));
                String currentDT = sdf.format(new Date(time));
                holder.txt_NextCallDue.setText(currentDT);
            } else {
                holder.txt_NextCallDue.setText("");
            }
        }

        if (holder.txt_Stage != null) {
            holder.txt_Stage.setText(item.getStageName());
        }

        if (holder.imgView_Call != null) {
            // Only exactly "1" picks the dead icon; any other value, empty included, shows the
            // active one.
            if(item.getIsDueExpired().equals("1")) {
                holder.imgView_Call.setImageResource(R.drawable.ic_opportunity_dead);
            } else {
                holder.imgView_Call.setImageResource(R.drawable.ic_opportunity_active);
            }
        }

        return convertView;
    }

    /**
     * Holds a row's looked-up views; getView stores it in the row's tag.
     */
    public static class ViewHolder {
        public TextView txt_Title, txt_Sub1, txt_Sub2, txt_Price, lbl_NextCallDue, txt_NextCallDue, lbl_Stage, txt_Stage;
        public ImageView imgView_Call;
    }
}
