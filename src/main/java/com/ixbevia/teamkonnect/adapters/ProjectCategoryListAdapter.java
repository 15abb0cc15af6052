/*
 * Shows each ProjectCategory of the given list as a row holding its name in bold Dosis type. Rows
 * are inflated once and then reused through a holder kept in the row's tag. Count and items are
 * read straight from the list given to the constructor.
 */
package com.ixbevia.teamkonnect.adapters;

import android.graphics.Typeface;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ixbevia.teamkonnect.R;
import com.ixbevia.teamkonnect.pojo.ProjectCategory;

import java.util.ArrayList;

public class ProjectCategoryListAdapter extends ArrayAdapter<ProjectCategory> {
	ActionBarActivity context;
	ArrayList<ProjectCategory> items;
	public static String TAG="";
	public final static String MODULE="ProjectCategoryListAdapter";
	public static String FRAGMENT_TITLE="";
	private FragmentManager mManager;
	private Typeface  tf_dosis_book, tf_dosis_bold;
	
	//Constructor
	public ProjectCategoryListAdapter(ActionBarActivity context, ArrayList<ProjectCategory> items) {
		super(context, R.layout.item_projectcategory,items);
		this.context=context;
		this.items = items;
		mManager = this.context.getSupportFragmentManager();		
		// Fonts are loaded from assets once here rather than each time a row is built.
		tf_dosis_book = Typeface.createFromAsset(this.context.getAssets(), "font/Dosis-Book.ttf");
		tf_dosis_bold = Typeface.createFromAsset(this.context.getAssets(), "font/Dosis-Bold.ttf");
	}
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public ProjectCategory getItem(int position) {

		return items.get(position);
	}
	@Override
	public View getView(int position, View view, final ViewGroup parent) {
		View rowView = view;
		ProjectListAdapter.ViewHolder holder = null;
		LayoutInflater inflater = context.getLayoutInflater();
		// New rows inflate the layout and apply the bold font once; recycled rows get their holder
		// back from the tag and keep that font.
		if (rowView == null) {
			rowView = inflater.inflate(R.layout.item_projectcategory, null);
			holder = new ProjectListAdapter.ViewHolder();			
			holder.txt_ProjectTitle = (TextView) rowView.findViewById(R.id.txt_projectCategory);
			holder.txt_ProjectTitle.setTypeface(tf_dosis_bold);
			rowView.setTag(holder);
		} else {
			holder = (ProjectListAdapter.ViewHolder) rowView.getTag();
		}
		final ProjectCategory item = getItem(position);
		// When the layout has no such text view, the row is returned without a name being set.
		if(holder.txt_ProjectTitle !=null)
			holder.txt_ProjectTitle.setText(item.getProjectCategoryName());
		
		return rowView;
	}
	public static class ViewHolder {
		public TextView txt_ProjectCategory;
	}
}
