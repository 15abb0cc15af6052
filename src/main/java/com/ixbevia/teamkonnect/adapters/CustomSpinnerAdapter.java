/*
 * Shows a list of strings in a spinner, with the Dosis Book font on both the closed view and each
 * drop-down row. The font is loaded once in the constructor and reused for every row. Both
 * overrides cast the ArrayAdapter's view to TextView, so the resource passed in must be a layout
 * whose root is a TextView.
 */
package com.ixbevia.teamkonnect.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public class CustomSpinnerAdapter extends ArrayAdapter<String> {
     Typeface font;
    public CustomSpinnerAdapter(Context context, int resource, List<String> obj) {
        super(context, resource, obj);

        font=Typeface.createFromAsset(getContext().getAssets(), "font/Dosis-Book.ttf");

    }

    @Override
    public View getView(int position, View convertView,
                        ViewGroup parent) {
        TextView tv = (TextView) super.getView(position, convertView, parent);
        tv.setTypeface(font);
        return tv;
    }

    @Override
    public View getDropDownView(int position, View convertView,
                                ViewGroup parent) {
        TextView tv=(TextView) super.getDropDownView(position, convertView, parent);
        tv.setTypeface(font);
        return tv;
    }


}
