/*
 * Drives an expandable list in which each parent timesheet maps, through a HashMap, to its child
 * timesheets. Group rows show a date and the hours applicable. Child rows show the creator, times,
 * comments and a checkbox whose state is stored on the child object through setChecked. Each tick
 * change re-scans every child in UpdateSignatureRequired and pushes the result into static views
 * and fields of FragmentMultipleWorkSignOff, so those must hold live views while the list is in
 * use. The parent list and child map are static: every instance and getSelectedIds share them, and
 * they point at the lists of the last adapter built.
 */
package com.ixbevia.teamkonnect.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.TextView;

import com.ixbevia.teamkonnect.FragmentMultipleWorkSignOff;
import com.ixbevia.teamkonnect.R;
import com.ixbevia.teamkonnect.classes.ViewTimeSheetClass;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Timesheets of the multiple work sign-off screen: each group row is a timesheet's date and hours
 * applicable, its children the timesheet's details with a "signature not required" tick. The tick
 * is written into the timesheet; when every timesheet is ticked the screen's own box is ticked
 * too and its signature and name are cleared, as ticking that box does.
 */
public class MultiWorkSignOffExListAdapter extends BaseExpandableListAdapter {

	public static final String MODULE = "MultiWorkSignOffExListAdapter";
	public static String TAG = "";

	/**
	 * Static so getSelectedIds can be read without an adapter reference; each constructor points
	 * them at the new lists.
	 */
	private static List<ViewTimeSheetClass> listParent;
	/**
	 * Map lookups use the parent's equals and hashCode, so the keys must match the objects held in
	 * listParent.
	 */
	private static HashMap<ViewTimeSheetClass, List<ViewTimeSheetClass>> listChild;

	private Context context;
	private LayoutInflater mInflater;
	private Typeface tf_dosis_book,tf_dosis_bold;

	public MultiWorkSignOffExListAdapter(Context context, List<ViewTimeSheetClass> listParentTimeSheets,
			HashMap<ViewTimeSheetClass, List<ViewTimeSheetClass>> listChildTimeSheets) {
		this.context = context;
		// The references are stored as given, so the ticks the rows write land on the caller's own
		// timesheet objects.
		MultiWorkSignOffExListAdapter.listParent = listParentTimeSheets;
		MultiWorkSignOffExListAdapter.listChild = listChildTimeSheets;
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		tf_dosis_book = Typeface.createFromAsset(context.getAssets(), "font/Dosis-Book.ttf");
		tf_dosis_bold = Typeface.createFromAsset(context.getAssets(), "font/Dosis-Bold.ttf");
	}

	/**
	 * The ticked timesheets, in the order of their groups.
	 */
	public static ArrayList<ViewTimeSheetClass> getSelectedIds() {
		ArrayList<ViewTimeSheetClass> selected = new ArrayList<ViewTimeSheetClass>();
		// Before any adapter has been built both fields are null, and an empty list is returned.
		if (listParent != null && listChild != null) {
			for (ViewTimeSheetClass parent : listParent) {
				for (ViewTimeSheetClass child : listChild.get(parent)) {
					// contains uses the timesheet's equals, so a child found under two groups is
					// added only once, at its first group.
					if (child.isChecked() && !selected.contains(child))
						selected.add(child);
				}
			}
		}
		return selected;
	}

	@Override
	public int getGroupCount() {
		return listParent.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return listChild.get(listParent.get(groupPosition)).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return listParent.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// The child is found in three steps: the group position gives the parent object, the
		// parent gives its map entry, and the child position indexes that list.
		return listChild.get(listParent.get(groupPosition)).get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Ids are plain positions, and hasStableIds returns false, so the list does not treat an
		// id as naming the same timesheet after the data changes.
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		GroupHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_group_multi_work_signoff, null);
			// Caches the group row's two labels so findViewById runs once for each inflated row.
			holder = new GroupHolder();
			holder.TxtDate = (TextView) convertView.findViewById(R.id.lblGroupDateMultipleWorkSignOff);
			holder.TxtHoursApplicable = (TextView) convertView.findViewById(R.id.lblGroupHoursApplicableMultipleWorkSignOff);
			holder.TxtDate.setTypeface(tf_dosis_bold);
			holder.TxtHoursApplicable.setTypeface(tf_dosis_bold);
			convertView.setTag(holder);
		} else {
			holder = (GroupHolder) convertView.getTag();
		}
		ViewTimeSheetClass item = (ViewTimeSheetClass) getGroup(groupPosition);
		holder.TxtDate.setText(item.getTSDate());
		holder.TxtHoursApplicable.setText(item.getHoursApplicable());
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		ChildHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_child_multi_work_signoff, null);
			// Each child label and the checkbox are looked up and given fonts once here; a
			// recycled row reuses them from its tag.
			holder = new ChildHolder();
			holder.ImgEventCreatorType = (ImageButton) convertView.findViewById(R.id.Img_MultipleWorkSignOffEventCreatorType);
			holder.TxtEventCreatorName = (TextView) convertView.findViewById(R.id.Txt_MultipleWorkSignOffEventCreatorName);
			holder.TxtAddDateInITS = (TextView) convertView.findViewById(R.id.lblAddDateInITS);
			holder.TxtAddStartTimeInITS = (TextView) convertView.findViewById(R.id.lblAddStartTimeInITS);
			holder.TxtAddEndTimeInITS = (TextView) convertView.findViewById(R.id.lblAddEndTimeInITS);
			holder.TxtAddCommentsInITS = (TextView) convertView.findViewById(R.id.txtAddCommentsInITS);
			holder.TxtTotalMins = (TextView) convertView.findViewById(R.id.lblTotalMins);
			holder.ChkSignatureRequired = (CheckBox) convertView.findViewById(R.id.chkWorkSignOffMultipleSignatureRequiredForChild);
			holder.TxtTimeSheetId = (TextView) convertView.findViewById(R.id.Txt_TimeSheetId);

			holder.TxtEventCreatorName.setTypeface(tf_dosis_bold);
			holder.TxtAddDateInITS.setTypeface(tf_dosis_book);
			holder.TxtAddStartTimeInITS.setTypeface(tf_dosis_book);
			holder.TxtAddEndTimeInITS.setTypeface(tf_dosis_book);
			holder.TxtAddCommentsInITS.setTypeface(tf_dosis_book);
			holder.TxtTotalMins.setTypeface(tf_dosis_book);
			holder.ChkSignatureRequired.setTypeface(tf_dosis_book);
			convertView.setTag(holder);
		} else {
			holder = (ChildHolder) convertView.getTag();
		}

		final ViewTimeSheetClass item = (ViewTimeSheetClass) getChild(groupPosition, childPosition);

		// A creator type of "Manager", in any letter case, picks the manager icon; any other
		// value, or null, gets the engineer icon.
		if (item.getCreatedUserType() != null && item.getCreatedUserType().equalsIgnoreCase("Manager"))
			holder.ImgEventCreatorType.setImageResource(R.drawable.task_sitevisit_mgr);
		else
			holder.ImgEventCreatorType.setImageResource(R.drawable.task_sitevisit_eng);
		holder.TxtEventCreatorName.setText(item.getCreatedUserName());
		holder.TxtAddDateInITS.setText(item.getTSDate());
		holder.TxtAddStartTimeInITS.setText(item.getStartTime());
		holder.TxtAddEndTimeInITS.setText(item.getEndTime());
		holder.TxtAddCommentsInITS.setText(item.getComments());
		holder.TxtTotalMins.setText(item.getTimeSpent());
		holder.TxtTimeSheetId.setText(item.getTSIID());

		// The recycled box takes this timesheet's tick with no listener attached, so binding
		// does not count as a change.
		holder.ChkSignatureRequired.setOnCheckedChangeListener(null);
		holder.ChkSignatureRequired.setChecked(item.isChecked());
		// A user toggle writes the new state onto this row's timesheet, then re-evaluates all
		// timesheets. The item is captured at each bind, so a recycled box always updates the
		// timesheet it now shows.
		holder.ChkSignatureRequired.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				item.setChecked(isChecked);
				UpdateSignatureRequired();
			}
		});
		return convertView;
	}

	/**
	 * Keeps the screen's "signature not required" box in step with the rows: ticked, with the
	 * drawn signature and typed name cleared and the name label shown, once every timesheet is
	 * ticked; otherwise unticked with the signature and name fields open.
	 */
	private void UpdateSignatureRequired() {
		// Scans every child list in the map, not only those under listParent. With no children at
		// all, allChecked stays true and the box gets ticked.
		boolean allChecked = true;
		for (List<ViewTimeSheetClass> children : listChild.values()) {
			for (ViewTimeSheetClass child : children) {
				if (!child.isChecked())
					allChecked = false;
			}
		}
		if (allChecked) {
			FragmentMultipleWorkSignOff.Chk_SignatureRequired.setChecked(true);
			// The bitmap is cleared along with the image view, so the fragment keeps no copy of
			// the removed signature.
			FragmentMultipleWorkSignOff.bitmap = null;
			FragmentMultipleWorkSignOff.TxtWorkSignOffMultipleAuthorisedBySignOff.setImageBitmap(null);
			FragmentMultipleWorkSignOff.Edit_WorkSignOffAuthorisedByName.setText("");
			FragmentMultipleWorkSignOff.TxtWorkSignOffMultipleAuthorisedBySignOff.setClickable(false);
			FragmentMultipleWorkSignOff.Edit_WorkSignOffAuthorisedByName.setVisibility(View.GONE);
			FragmentMultipleWorkSignOff.TxtWorkSignOffMultipleAuthorisedByName.setVisibility(View.VISIBLE);
		} else {
			// Unticking does not restore a signature or name that was cleared earlier; it only
			// makes those fields usable again.
			FragmentMultipleWorkSignOff.Chk_SignatureRequired.setChecked(false);
			FragmentMultipleWorkSignOff.TxtWorkSignOffMultipleAuthorisedBySignOff.setClickable(true);
			FragmentMultipleWorkSignOff.Edit_WorkSignOffAuthorisedByName.setVisibility(View.VISIBLE);
			FragmentMultipleWorkSignOff.TxtWorkSignOffMultipleAuthorisedByName.setVisibility(View.GONE);
		}
	}

	private static class GroupHolder {
		TextView TxtDate;
		TextView TxtHoursApplicable;
	}

	/**
	 * One holder per child row; its listener is replaced on each bind, so it carries no
	 * per-timesheet state of its own.
	 */
	private static class ChildHolder {
		TextView TxtEventCreatorName;
		ImageButton ImgEventCreatorType;
		TextView TxtAddDateInITS;
		TextView TxtAddStartTimeInITS;
		TextView TxtAddEndTimeInITS;
		TextView TxtAddCommentsInITS;
		TextView TxtTotalMins;
		CheckBox ChkSignatureRequired;
		TextView TxtTimeSheetId;
	}
}
