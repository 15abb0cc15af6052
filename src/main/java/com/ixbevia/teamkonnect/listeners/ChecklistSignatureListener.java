/*
 * Callback that hands over a whole loaded checklist in one call: signatures, fields, comments,
 * notes and entry headers. The questions arrive twice, as one flat list and grouped in a map keyed
 * by ChecklistEntryHeader, plus a success flag and an int tag.
 */
package com.ixbevia.teamkonnect.listeners;

import com.ixbevia.teamkonnect.pojo.CheckListComments;
import com.ixbevia.teamkonnect.pojo.CheckListNotes;
import com.ixbevia.teamkonnect.pojo.ChecklistEntryHeader;
import com.ixbevia.teamkonnect.pojo.ChecklistEntryQues;
import com.ixbevia.teamkonnect.pojo.ChecklistFields;
import com.ixbevia.teamkonnect.pojo.ChecklistSignatures;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public interface ChecklistSignatureListener
{
    void onChecklistLoaded(boolean status, ArrayList<ChecklistSignatures> checklistSignaturesArrayList, ArrayList<ChecklistFields> checklistFieldsArrayList, ArrayList<CheckListComments> checkListCommentsArrayList, ArrayList<CheckListNotes> checklistNotesList, ArrayList<ChecklistEntryHeader> checklistEntryHeaders, HashMap<ChecklistEntryHeader, List<ChecklistEntryQues>> checklistEntryQuesHashMap, ArrayList<ChecklistEntryQues> checklistEntryQues, int mTag);
}
