/*
 * Callback delivering a list of question signature rows, passing back a ChecklistEntryQues
 * alongside it with a success flag and an int tag.
 */
package com.ixbevia.teamkonnect.listeners;

import com.ixbevia.teamkonnect.pojo.ChecklistEntryQues;
import com.ixbevia.teamkonnect.pojo.ChecklistEntryQuestionSignatures;

import java.util.ArrayList;

public interface ChecklistQuesSignatureListener
{
    void onChecklistQuesSignaturesLoaded(boolean status, ArrayList<ChecklistEntryQuestionSignatures> checklistEntryQuestionSignaturesArrayList, int mTag, ChecklistEntryQues checklistEntryQues);
}
