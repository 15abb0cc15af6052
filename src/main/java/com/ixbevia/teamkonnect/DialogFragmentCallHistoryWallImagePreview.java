package com.ixbevia.teamkonnect;

/**
 * The history-wall picture screen of FragmentJobHistoryWallImagePreview, shown by
 * DialogFragmentCallHistoryWallList as a dialog over the call's history wall (show() instead of a
 * content_frame replace). It takes the same arguments (JobId, JobTitle, EntityId, TaskFrom,
 * isAllAccount) and dismisses itself once the picture is posted.
 */
public class DialogFragmentCallHistoryWallImagePreview extends FragmentJobHistoryWallImagePreview {

    /**
     * Fragments need a public no-argument constructor, which the framework uses to recreate this
     * dialog.
     */
    public DialogFragmentCallHistoryWallImagePreview() {
    }
}
