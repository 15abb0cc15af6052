/*
 * Binds a navigation menu to an expandable list. Top-level MainMenu items are the groups, and
 * expSubMenu holds each group's sub-items at the same index. Each bind sets a row's title and left
 * icon, then restyles it from the item's isSelected flag: a selected or normal background, and a
 * right-side arrow when selected. Recycled rows reuse view holders kept in the view tag. Both
 * lists are indexed on every call, so expSubMenu needs an entry for each group, though an entry
 * may be empty.
 */
package com.ixbevia.teamkonnect.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixbevia.teamkonnect.R;
import com.ixbevia.teamkonnect.classes.MainMenu;

import java.util.List;

public class ExpandableMenuListAdapter extends BaseExpandableListAdapter {

    private Context context;
    private List<MainMenu> expMenu;
    /**
     * Parallel to expMenu: expSubMenu.get(i) lists group i's children. getChildrenCount and
     * getGroupView both index it without a null check.
     */
    private List<List<MainMenu>> expSubMenu;

    /**
     * View_Left is the marker shown beside a selected group and hidden otherwise.
     */
    private class ViewHolder {
        TextView lbl_MenuTitle;
        LinearLayout layout_MainMenu;
        View View_Left;

    }

    private class ChildViewHolder {
        TextView lbl_MenuTitle1;
        LinearLayout layout_MainMenu1;
    }

    public ExpandableMenuListAdapter(Context context, List<MainMenu> expMenu, List<List<MainMenu>> expSubMenu) {
        this.context = context;
        this.expMenu = expMenu;
        this.expSubMenu = expSubMenu;
    }

    @Override
    public Object getChild(int groupPosition, int childPosititon) {
        return this.expSubMenu.get(groupPosition).get(childPosititon);
    }

    @Override
    public long getChildId(int groupPosition, int childPositition) {
        return childPositition;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {

        final ChildViewHolder holder;
        LayoutInflater sublayoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (convertView == null) {
            convertView = sublayoutInflater.inflate(R.layout.item_submenulist, null);

            holder = new ChildViewHolder();
            holder.lbl_MenuTitle1 = (TextView) convertView
                    .findViewById(R.id.lblMenuTitle);
            holder.layout_MainMenu1 = (LinearLayout) convertView.findViewById(R.id.layoutMenuRoot);

            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }

        // The icon is first set with no right drawable; the selection branch below may set it
        // again with an arrow on the right.
        if (holder.lbl_MenuTitle1 != null) {

            holder.lbl_MenuTitle1.setText(expSubMenu.get(groupPosition).get(childPosition).getMenuTitle());
            holder.lbl_MenuTitle1.setCompoundDrawablesWithIntrinsicBounds(expSubMenu.get(groupPosition).get(childPosition).getMenuIcon(), null, null, null);

        }

        // Both branches set the background and drawables because a recycled row may carry the
        // other state. For example, a row last bound as selected would otherwise keep the selected
        // background and arrow.
        if ( ( holder.layout_MainMenu1 != null) && expSubMenu.get(groupPosition).get(childPosition).isSelected()) {
            System.out.println("IsSelected " + expSubMenu.get(groupPosition).get(childPosition).isSelected() + " " + expSubMenu.get(groupPosition).get(childPosition).getMenuTitle());
            holder.layout_MainMenu1.setBackgroundResource(R.drawable.list_item_menu_selected);
            if (holder.lbl_MenuTitle1 != null) {
                holder.lbl_MenuTitle1.setCompoundDrawablesWithIntrinsicBounds(expSubMenu.get(groupPosition).get(childPosition).getMenuIcon(), null, GetDrawable(R.drawable.ic_arrow), null);
            }
        } else if ( (holder.layout_MainMenu1 != null) && !expSubMenu.get(groupPosition).get(childPosition).isSelected()) {
            holder.layout_MainMenu1.setBackgroundResource(R.drawable.list_item_menu_normal);
            if (holder.lbl_MenuTitle1 != null) {
                holder.lbl_MenuTitle1.setCompoundDrawablesWithIntrinsicBounds(expSubMenu.get(groupPosition).get(childPosition).getMenuIcon(), null, null, null);
            }
        }

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return this.expSubMenu.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this.expMenu.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return this.expMenu.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {

        final ViewHolder holder;
        LayoutInflater layoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_mainmenulist, null);

            holder = new ViewHolder();
            holder.lbl_MenuTitle = (TextView) convertView
                    .findViewById(R.id.lblMenuTitle);
            holder.View_Left = convertView.findViewById(R.id.vLeft);
            holder.layout_MainMenu = (LinearLayout) convertView.findViewById(R.id.layoutMenuRoot);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        System.out.println(" main menu " + this.expMenu.get(groupPosition).isSelected() + " " + this.expMenu.get(groupPosition).getMenuTitle());

        if (holder.lbl_MenuTitle != null) {
            holder.lbl_MenuTitle.setText(expMenu.get(groupPosition).getMenuTitle());
            holder.lbl_MenuTitle.setCompoundDrawablesWithIntrinsicBounds(expMenu.get(groupPosition).getMenuIcon(), null, null, null);
        }

        if ((holder.layout_MainMenu != null) && this.expMenu.get(groupPosition).isSelected()) {
            System.out.println("IsSelected main menu " + this.expMenu.get(groupPosition).isSelected() + " " + this.expMenu.get(groupPosition).getMenuTitle());
            holder.layout_MainMenu.setBackgroundResource(R.drawable.list_item_menu_selected);
            if (holder.lbl_MenuTitle != null) {
                holder.lbl_MenuTitle.setCompoundDrawablesWithIntrinsicBounds(expMenu.get(groupPosition).getMenuIcon(), null, GetDrawable(R.drawable.ic_arrow), null);
            }
            if (holder.View_Left != null) {
                holder.View_Left.setVisibility(View.VISIBLE);
            }
        } else if ((holder.layout_MainMenu != null) && !this.expMenu.get(groupPosition).isSelected()) {
            holder.layout_MainMenu.setBackgroundResource(R.drawable.list_item_menu_normal);
            if (holder.lbl_MenuTitle != null) {
                holder.lbl_MenuTitle.setCompoundDrawablesWithIntrinsicBounds(expMenu.get(groupPosition).getMenuIcon(), null, null, null);
            }
            if (holder.View_Left != null) {
                holder.View_Left.setVisibility(View.INVISIBLE);
            }
        }

        // Runs after the selection branch. For a selected group with at least one sub-item, it
        // replaces ic_arrow with ic_arrow_down; a selected group with an empty sub-list keeps
        // ic_arrow.
        if ((holder.layout_MainMenu != null) && this.expMenu.get(groupPosition).isSelected() && this.expSubMenu.get(groupPosition).size() != 0) {
            System.out.println("IsSelected " + this.expMenu.get(groupPosition).isSelected());
            holder.layout_MainMenu.setBackgroundResource(R.drawable.list_item_menu_selected);
            if (holder.lbl_MenuTitle != null) {
                holder.lbl_MenuTitle.setCompoundDrawablesWithIntrinsicBounds(expMenu.get(groupPosition).getMenuIcon(), null, GetDrawable(R.drawable.ic_arrow_down), null);
            }
            if (holder.View_Left != null) {
                holder.View_Left.setVisibility(View.VISIBLE);
            }

        }

        return convertView;
    }

    /**
     * Decodes the resource to a bitmap and wraps it in a BitmapDrawable backed by the app
     * resources, for use in the right-hand drawable slot. A new bitmap is decoded on each call,
     * which happens on every bind of a selected row.
     */
    public Drawable GetDrawable(int intValue) {
        Bitmap d = BitmapFactory.decodeResource(this.context.getResources(), intValue );
        Drawable drawableImage = new BitmapDrawable(this.context.getResources(), d);

        return drawableImage;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are positions, so the list view is told they do not stay with items when the menu
        // lists change.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets sub-menu rows deliver child click events to the list view.
        return true;
    }

}
