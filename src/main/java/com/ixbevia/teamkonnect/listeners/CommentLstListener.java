/*
 * Callback with two hooks: a loaded CommentClass list, and the outcome and message of adding a
 * comment.
 */
package com.ixbevia.teamkonnect.listeners;

import com.ixbevia.teamkonnect.classes.CommentClass;

import java.util.ArrayList;

public interface CommentLstListener
{
    void onCommentListLoaded(boolean status, ArrayList<CommentClass> commentClassArrayList, int mTag);

    void onCommentAdded(boolean status, int mTag, String message);
}
