/*
 * Binds a two-level list of project categories and their projects to an expandable list view,
 * caching each inflated row's views in a holder stored in the row's tag. Group rows show a
 * category title, an animated chat icon, a favorite star and an expand arrow. Child rows show a
 * project's name, owner line, member count and date, plus either an active panel or an
 * accept/reject invite panel, chosen from the project's string flags. Clicks on the star, accept
 * and reject icons read the row positions stored as tags and look the item up again through
 * getGroup or getChild. They then pass it to the OnActionClickedListener given to the constructor.
 * The adapter keeps a reference to the caller's list, so every bind reads that list as it is at
 * that moment.
 */
package com.ixbevia.teamkonnect.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixbevia.teamkonnect.R;
import com.ixbevia.teamkonnect.pojo.ProjectCategory;
import com.ixbevia.teamkonnect.pojo.ProjectList;

import java.util.ArrayList;

public class ExpandProjectListAdapter extends BaseExpandableListAdapter {

    //region Constructor

    private ArrayList<ProjectCategory> _listData;
    private Context _context;
    private Typeface tf_dosis_book, tf_dosis_bold;

    /**
     * Both fonts are loaded from assets once here and shared by every row, so binds never reload
     * them. The callback has to be non-null, because each click handler calls it without a check.
     */
    public ExpandProjectListAdapter(Context context, ArrayList<ProjectCategory> list, OnActionClickedListener callback) {
        _context = context;
        _listData = list;

        tf_dosis_book = Typeface.createFromAsset(context.getAssets(), "font/Dosis-Book.ttf");
        tf_dosis_bold = Typeface.createFromAsset(context.getAssets(), "font/Dosis-Bold.ttf");

        mCallback = callback;
    }

    //endregion

    //region ChildRow and GroupRow Layout Class

    private class ViewHolderChild {
        /**
         * Child row views, looked up once when a row is inflated and reused on every later bind of
         * that recycled row.
         */
        public TextView txt_ProjectTitle, txt_Sub1, txt_Count1, txt_Date;
        public ImageView imgView_Project, imgView_Members, imgView_Accept, imgView_Reject;
        public LinearLayout layout_Active, layout_Invite;
        private ImageView chatAnim;
    }

    /**
     * Group row views, cached the same way; chatAnim holds the animated indicator for unread
     * messages or invitations.
     */
    private class ViewHolderGroup {
        TextView txt_Title;
        ImageView imgView_Favorite,imgView_Expand,chatAnim;
    }

    //endregion

    //region Child Methods
    @Override
    public Object getChild(int groupPosition, int childPosititon) {
        // Expects a non-null project list and an in-range position. getChildrenCount reports 0 for
        // a null list, so the list view does not ask for children of such a group.
        return _listData.get(groupPosition).getListProjects().get(childPosititon);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions and hasStableIds returns false, so an id does not follow an item
        // when the lists change.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        LayoutInflater infalInflater = (LayoutInflater) _context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        ViewHolderChild holderChild;

        // Only new rows are inflated, have their views looked up, start the chat animation and get
        // fonts. A recycled row keeps all of that and only has its data rebound below.
        if (convertView == null) {
            convertView = infalInflater.inflate(R.layout.item_project, null);

            holderChild = new ViewHolderChild();
            holderChild.txt_ProjectTitle = (TextView) convertView.findViewById(R.id.txt_ProjectTitle);
            holderChild.txt_Sub1 = (TextView) convertView.findViewById(R.id.txt_Sub1);
            holderChild.txt_Count1 = (TextView) convertView.findViewById(R.id.txt_Count1);
            holderChild.txt_Date = (TextView) convertView.findViewById(R.id.txt_Date);

            holderChild.imgView_Project = (ImageView) convertView.findViewById(R.id.imgView_Project);
            holderChild.imgView_Members = (ImageView) convertView.findViewById(R.id.imgView_Members);
            holderChild.imgView_Accept = (ImageView) convertView.findViewById(R.id.imgView_Accept);
            holderChild.imgView_Reject = (ImageView) convertView.findViewById(R.id.imgView_Reject);

            holderChild.layout_Active = (LinearLayout) convertView.findViewById(R.id.layout_Active);
            holderChild.layout_Invite = (LinearLayout) convertView.findViewById(R.id.layout_Invite);


            holderChild.chatAnim = (ImageView) convertView.findViewById(R.id.chatAnim);
            // The drawable is set in code so it can be cast to AnimationDrawable and started. It
            // keeps running on the reused view while the visibility toggles below show or hide it.
            holderChild.chatAnim.setImageResource(R.drawable.chat_anim);
            AnimationDrawable chatAnimation = (AnimationDrawable)holderChild.chatAnim .getDrawable();
            chatAnimation.start();

            holderChild.txt_ProjectTitle.setTypeface(tf_dosis_bold);
            holderChild.txt_Sub1.setTypeface(tf_dosis_book);
            holderChild.txt_Count1.setTypeface(tf_dosis_book);
            holderChild.txt_Date.setTypeface(tf_dosis_book);

            convertView.setTag(holderChild);
        } else {
            holderChild = (ViewHolderChild) convertView.getTag();
        }

        ProjectList project = ((ProjectList) getChild(groupPosition, childPosition));

        if(holderChild.txt_ProjectTitle != null)
            holderChild.txt_ProjectTitle.setText(project.getProjectName());

        if(holderChild.txt_Sub1 != null){
            // With all three flags present, an accepted project ("1") shows just the owner name. A
            // pending invite (invited "1", declined "0") appends the invite sentence, so owner A
            // becomes "A Has Invited You To Join This Project". Any other combination, or any
            // missing flag, falls back to the owner name.
            if(project.getIsAccepted() != null && project.getIsInvited() != null && project.getIsDeclined() != null) {

                if(project.getIsAccepted().equals("1")) {
                    holderChild.txt_Sub1.setText(project.getProjectOwnerName());
                }
                else if(project.getIsInvited().equals("1") && project.getIsDeclined().equals("0")) {
                    String ownerName = project.getProjectOwnerName() + " Has Invited You To Join This Project";
                    holderChild.txt_Sub1.setText(ownerName);
                }
                else{
                    holderChild.txt_Sub1.setText(project.getProjectOwnerName());
                }
            }
            else{
                holderChild.txt_Sub1.setText(project.getProjectOwnerName());
            }
        }

        if(holderChild.txt_Count1 != null)
            holderChild.txt_Count1.setText(project.getProjectMemberCount());

        // Unlike the owner line, the invite case here also needs accepted "0". Only then is the
        // accept/reject panel shown with the inactive icon; every other case, missing flags
        // included, shows the active panel. Each branch sets both layouts because a recycled row
        // may still be in the other state.
        if(project.getIsAccepted() != null && project.getIsInvited() != null && project.getIsDeclined() != null) {

            if(project.getIsAccepted().equals("1")) {
                holderChild.layout_Active.setVisibility(View.VISIBLE);
                holderChild.layout_Invite.setVisibility(View.GONE);

                holderChild.imgView_Project.setImageResource(R.drawable.ic_project_active);
            }
            else if(project.getIsInvited().equals("1") && project.getIsAccepted().equals("0") && project.getIsDeclined().equals("0")) {
                holderChild.layout_Active.setVisibility(View.GONE);
                holderChild.layout_Invite.setVisibility(View.VISIBLE);

                holderChild.imgView_Project.setImageResource(R.drawable.ic_project_inactive);
            }
            else{
                holderChild.layout_Active.setVisibility(View.VISIBLE);
                holderChild.layout_Invite.setVisibility(View.GONE);

                holderChild.imgView_Project.setImageResource(R.drawable.ic_project_active);

            }
        }
        else{
            holderChild.layout_Active.setVisibility(View.VISIBLE);
            holderChild.layout_Invite.setVisibility(View.GONE);

            holderChild.imgView_Project.setImageResource(R.drawable.ic_project_active);
        }

        // Positions are rewritten as tags and the listener is replaced on every bind. That way a
        // recycled row reports the position it shows now, not the one it was inflated for.
        holderChild.imgView_Accept.setTag(R.id.group_pos, groupPosition);
        holderChild.imgView_Accept.setTag(R.id.child_pos,childPosition);

        holderChild.imgView_Accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){

                int intGroup = (Integer) v.getTag(R.id.group_pos);
                int intChild = (Integer) v.getTag(R.id.child_pos);

                // The project is fetched by the tagged positions when the click happens instead of
                // being captured at bind time, so it reflects the list contents at that moment.
                ProjectList project = (ProjectList) getChild(intGroup,intChild);

                mCallback.acceptClicked(intGroup, intChild, project);
            }
        });

        holderChild.imgView_Reject.setTag(R.id.group_pos, groupPosition);
        holderChild.imgView_Reject.setTag(R.id.child_pos, childPosition);

        holderChild.imgView_Reject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int intGroup = (Integer) v.getTag(R.id.group_pos);
                int intChild = (Integer) v.getTag(R.id.child_pos);

                ProjectList project = (ProjectList) getChild(intGroup,intChild);

                mCallback.declineClicked(intGroup, intChild, project);
            }
        });

        // Visibility is set both ways because a recycled row may last have shown a project with
        // unread messages.
        if(holderChild.chatAnim != null) {
            if(project.isHasUnReadMessage()){
                holderChild.chatAnim.setVisibility(View.VISIBLE);
            }
            else{
                holderChild.chatAnim.setVisibility(View.GONE);
            }
        }

        if(holderChild.txt_Date != null)
            holderChild.txt_Date.setText(project.getCreatedDate());

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null project list counts as zero children, so such a category appears as a group with
        // nothing under it.
        return (_listData.get(groupPosition).getListProjects() != null ) ? _listData.get(groupPosition).getListProjects().size() : 0;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    //endregion

    //region Group Methods

    @Override
    public Object getGroup(int groupPosition) {
        return _listData.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return _listData.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        LayoutInflater infalInflater = (LayoutInflater) _context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        ViewHolderGroup holderGroup;

        // Same inflate-once pattern as child rows; the group title uses the book font.
        if (convertView == null) {
            convertView = infalInflater.inflate(R.layout.item_project_group, null);

            holderGroup = new ViewHolderGroup();

            holderGroup.txt_Title = (TextView) convertView.findViewById(R.id.txt_Title);
            holderGroup.chatAnim = (ImageView) convertView.findViewById(R.id.chatAnim);
            holderGroup.imgView_Favorite = (ImageView) convertView.findViewById(R.id.imgView_Favorite);
            holderGroup.imgView_Expand = (ImageView) convertView.findViewById(R.id.imgView_Expand);

            holderGroup.chatAnim = (ImageView) convertView.findViewById(R.id.chatAnim);
            holderGroup.chatAnim.setImageResource(R.drawable.chat_anim);

            AnimationDrawable chatAnimation = (AnimationDrawable)holderGroup.chatAnim .getDrawable();
            chatAnimation.start();

            holderGroup.txt_Title.setTypeface(tf_dosis_book);

            convertView.setTag(holderGroup);
        } else {
            holderGroup = (ViewHolderGroup) convertView.getTag();
        }

        ProjectCategory projectCategory = ((ProjectCategory) getGroup(groupPosition));

        if (projectCategory != null){

            //Set Title
            if (!TextUtils.isEmpty(projectCategory.getProjectCategoryName())) {
                holderGroup.txt_Title.setText(projectCategory.getProjectCategoryName());
            } else{
                // Cleared explicitly so a recycled row never keeps an earlier category's title.
                holderGroup.txt_Title.setText("");
            }

            //Set Chat Anim visibility; shown for unread messages or invited categories
            if(holderGroup.chatAnim != null) {
                if(projectCategory.isHasUnReadMessage()){
                    holderGroup.chatAnim.setVisibility(View.VISIBLE);
                }
                else{
                    holderGroup.chatAnim.setVisibility(View.GONE);
                }

                // This check sets the final visibility, so the group chat icon shows for invited
                // categories and for categories with unread messages.
                if(projectCategory.isInvited() || projectCategory.isHasUnReadMessage()){
                    holderGroup.chatAnim.setVisibility(View.VISIBLE);
                }
                else{
                    holderGroup.chatAnim.setVisibility(View.GONE);
                }
            }

            //Set Favorite icon
            if(holderGroup.imgView_Favorite != null){

                if (projectCategory.isFavorite()) {
                    holderGroup.imgView_Favorite.setImageResource(R.drawable.ic_star_checked);
                } else {
                    holderGroup.imgView_Favorite.setImageResource(R.drawable.ic_star_normal);
                }
            }

            //Set the Expand Collapse icon
            if(holderGroup.imgView_Expand != null) {
                // isExpanded is supplied by the list view on each redraw, so the arrow follows the
                // group's current state.
                if (isExpanded) {
                    holderGroup.imgView_Expand.setImageResource(R.drawable.ic_arrow_collapse);
                } else {
                    holderGroup.imgView_Expand.setImageResource(R.drawable.ic_arrow_expand);
                }
            }

            //Set Favorite Button Visibility and Event Handler
            if(holderGroup.imgView_Favorite != null) {
                // INVISIBLE rather than GONE keeps the star's space in the row, so the layout does
                // not shift between categories.
                if (projectCategory.getProjectCategoryId().equals("00000000-0000-0000-0000-000000000000")) {
                    holderGroup.imgView_Favorite.setVisibility(View.INVISIBLE);
                }
                else {
                    holderGroup.imgView_Favorite.setVisibility(View.VISIBLE);
                }

                // Same tag-and-refetch approach as the child buttons, so the click reports the
                // group position currently shown.
                holderGroup.imgView_Favorite.setTag(R.id.group_pos, groupPosition);

                holderGroup.imgView_Favorite.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        int intGroup = (Integer) v.getTag(R.id.group_pos);

                        ProjectCategory projectCategory = (ProjectCategory) getGroup(intGroup);

                        mCallback.favoriteClicked(intGroup, projectCategory);
                    }
                });
            }
        }

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    //endregion

    //region Child Click Actions (Favorite, Accept and Decline)
    OnActionClickedListener mCallback;

    /**
     * Implemented by the host to act on row buttons. The adapter never edits the data itself, so
     * any favorite or invite change has to be applied to the lists by the implementer. Positions
     * passed in are list indexes at click time.
     */
    public interface OnActionClickedListener {
        public void favoriteClicked(int groupPosition, ProjectCategory category);

        public void acceptClicked(int groupPosition, int childPosition, ProjectList project);

        public void declineClicked(int groupPosition, int childPosition, ProjectList project);
    }

    //endregion
}
