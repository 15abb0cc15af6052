package com.ixbevia.teamkonnect.adapters;

import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.view.ViewGroup;

import com.ixbevia.teamkonnect.R;
import com.ixbevia.teamkonnect.classes.MoreMenuModel;

import java.util.ArrayList;

/**
 * Blue-themed variant of the more-menu adapter: the same icon and title rows, each painted in the
 * app blue.
 */
public class MoreMenuBlueAdapter extends MoreMenuAdapter {

	public MoreMenuBlueAdapter(ActionBarActivity pContext, ArrayList<MoreMenuModel> pSpinnerNavItem)
	{
		super(pContext, pSpinnerNavItem);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		convertView = super.getView(position, convertView, parent);
		// This runs after the base class sets the background, so every row is blue and a
		// highlighted entry's red never shows.
		convertView.setBackgroundColor(context.getResources().getColor(R.color.app_blue));
		return convertView;
	}
}
