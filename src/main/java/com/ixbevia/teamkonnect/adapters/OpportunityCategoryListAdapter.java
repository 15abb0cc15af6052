/*
 * Shows summary rows of call stages, each with a stage name, a euro total, a count and an icon.
 * The icon family depends on the Type passed at construction. getView reuses rows through a
 * ViewHolder kept in the view tag and fills each field from the CallStages item at that position.
 * In OPPORTUNITY mode the icon follows the stage id, while REP and MONTH each use one fixed icon.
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
import com.ixbevia.teamkonnect.pojo.CallStages;

import java.util.ArrayList;

@SuppressLint("SimpleDateFormat") public class OpportunityCategoryListAdapter extends ArrayAdapter<CallStages> {

    /**
     * Selects which icon family getView draws in the row's ImageView.
     */
    public enum Type {
        OPPORTUNITY,REP,MONTH
    }

    public static final String MODULE = "OpportunityCategoryListAdapter";
    public static String TAG = "";
    public static String FRAGMENT_TITLE = "";

    ActionBarActivity context;
    ArrayList<CallStages> items;

    // for Manage Fragments
    private FragmentManager mManager;
    // define Typeface
    private Typeface tf_dosis_book, tf_dosis_bold;

    /**
     * The constructor overwrites this default with t; a null t matches no branch in getView and
     * leaves the icon untouched.
     */
    Type type = Type.OPPORTUNITY;

    public OpportunityCategoryListAdapter(ActionBarActivity context, ArrayList<CallStages> items, Type t) {
        super(context, R.layout.item_opportunity, items);
        this.context = context;
        this.items = items;
        // for Fragment transaction
        mManager = context.getSupportFragmentManager();

        this.type = t;

        // define Typeface
        tf_dosis_book = Typeface.createFromAsset(context.getAssets(), "font/Dosis-Book.ttf");
        tf_dosis_bold = Typeface.createFromAsset(context.getAssets(), "font/Dosis-Bold.ttf");
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public CallStages getItem(int position) {
        return items.get(position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = context.getLayoutInflater();
        OpportunityCategoryListAdapter.ViewHolder holder;

        // Views are looked up and styled only when a row is first inflated; reused rows take the
        // cached holder from their tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_opportunity_category, null);
            holder = new OpportunityCategoryListAdapter.ViewHolder();
            holder.txt_Title = (TextView) convertView.findViewById(R.id.txt_Title);
            holder.txt_Price = (TextView) convertView.findViewById(R.id.txt_Price);
            holder.txt_Count = (TextView) convertView.findViewById(R.id.txt_Count);
            holder.imgView_Call = (ImageView) convertView.findViewById(R.id.imgView_Call);
            holder.txt_Title.setTypeface(tf_dosis_bold);
            holder.txt_Price.setTypeface(tf_dosis_book);
            holder.txt_Count.setTypeface(tf_dosis_book);

            convertView.setTag(holder);
        } else {
            holder = (OpportunityCategoryListAdapter.ViewHolder) convertView.getTag();
        }

        final CallStages item = getItem(position);

        if (holder.txt_Title != null) {
            holder.txt_Title.setText(item.getStageName());
        }

        if (holder.txt_Price != null) {
            // A null or empty sum shows "€0.00". Otherwise the text must parse as a double and is
            // formatted to two places, so "1234.5" shows "€1234.50". String.format follows the
            // default locale, so the decimal separator can be a comma.
            if(TextUtils.isEmpty(item.getCompanyCallValueSum())) {
                holder.txt_Price.setText("\u20ac" +   String.format("%.2f" , Double.parseDouble("0")));
            } else {
                holder.txt_Price.setText("\u20ac" +   String.format("%.2f" , Double.parseDouble(item.getCompanyCallValueSum())));
            }
        }

        if (holder.txt_Count != null) {
            // String.valueOf turns the count into display text whatever its type.
            holder.txt_Count.setText(String.valueOf(item.getCompanyCallCount()));
        }

        if (holder.imgView_Call != null) {

            if (type == Type.OPPORTUNITY) {

                // Stage ids 6 to 11 and 14 pick an icon, with 11 and 14 sharing the closed one. A
                // null or any other id leaves whatever image the reused row already had.
                if (item.getStageID() != null) {
                    if (item.getStageID().equals("6")) {
                        holder.imgView_Call.setImageResource(R.drawable.ic_stage_opportunity);
                    } else if (item.getStageID().equals("7")) {
                        holder.imgView_Call.setImageResource(R.drawable.ic_stage_first_appointment);
                    } else if (item.getStageID().equals("8")) {
                        holder.imgView_Call.setImageResource(R.drawable.ic_stage_25prospect);
                    } else if (item.getStageID().equals("9")) {
                        holder.imgView_Call.setImageResource(R.drawable.ic_stage_50prospect);
                    } else if (item.getStageID().equals("10")) {
                        holder.imgView_Call.setImageResource(R.drawable.ic_stage_90prospect);
                    } else if (item.getStageID().equals("11")) {
                        holder.imgView_Call.setImageResource(R.drawable.ic_stage_closed);
                    } else if (item.getStageID().equals("14")) {
                        holder.imgView_Call.setImageResource(R.drawable.ic_stage_closed);
                    }
                }
            } else if (type == Type.REP) {
                holder.imgView_Call.setImageResource(R.drawable.ic_opportunity_rep);
            } else if (type == Type.MONTH) {
                holder.imgView_Call.setImageResource(R.drawable.ic_opportunity_month);
            }
        }

        return convertView;
    }

    /**
     * Holds a row's looked-up views; getView stores it in the row's tag.
     */
    public static class ViewHolder {
        public TextView txt_Title, txt_Price, txt_Count;
        public ImageView imgView_Call;
    }
}
