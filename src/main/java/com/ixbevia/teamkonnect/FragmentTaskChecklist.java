/*
 * Shows and edits one task's checklist from the local database: core fields, questions grouped
 * under their headers, notes, comments and sign-offs, all laid out as one scrolling expandable
 * list. onCreate reads the ids passed in, and onStart loads the data once into fields
 * (objChecklistEntry, the header map, the core list and the signature list). onStart then rebuilds
 * the adapters, whose callbacks edit those same objects in memory. Question edits are recorded in
 * changedQuestionIds and written only by SaveChecklist, while comments, sign-offs, question
 * signatures and the notes-accepted box are written the moment they change. Editing callbacks
 * return early, or their controls are hidden or disabled, once IsCompleted is set.
 */
package com.ixbevia.teamkonnect;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.ixbevia.teamkonnect.adapters.ChecklistCommentsAdapter;
import com.ixbevia.teamkonnect.adapters.ChecklistCoreAdpater;
import com.ixbevia.teamkonnect.adapters.ChecklistNotesAdapter;
import com.ixbevia.teamkonnect.adapters.ChecklistSignAdapter;
import com.ixbevia.teamkonnect.adapters.ChecklistSignDialogAdapter;
import com.ixbevia.teamkonnect.adapters.ExpandableCheckListAdapter;
import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.apputil.CustomTimePickerDialog;
import com.ixbevia.teamkonnect.bugreport.BugUtils;
import com.ixbevia.teamkonnect.classes.CommonClass;
import com.ixbevia.teamkonnect.classes.TaskDetailClass;
import com.ixbevia.teamkonnect.database.AppAllUsersHelper;
import com.ixbevia.teamkonnect.database.AppChecklistCommentsHelper;
import com.ixbevia.teamkonnect.database.AppChecklistCoreMultipleHelper;
import com.ixbevia.teamkonnect.database.AppChecklistCoreValuesHelper;
import com.ixbevia.teamkonnect.database.AppChecklistEntryHeaderHelper;
import com.ixbevia.teamkonnect.database.AppChecklistEntryHelper;
import com.ixbevia.teamkonnect.database.AppChecklistEntryQuesHelper;
import com.ixbevia.teamkonnect.database.AppChecklistEntryQuesMultipleHelper;
import com.ixbevia.teamkonnect.database.AppChecklistEntryQuesSignaturesHelper;
import com.ixbevia.teamkonnect.database.AppChecklistFieldTypeValuesHelper;
import com.ixbevia.teamkonnect.database.AppChecklistFieldsHelper;
import com.ixbevia.teamkonnect.database.AppChecklistHelper;
import com.ixbevia.teamkonnect.database.AppChecklistNotesHelper;
import com.ixbevia.teamkonnect.database.AppChecklistQuestionTypeValuesHelper;
import com.ixbevia.teamkonnect.database.AppChecklistSignaturesHelper;
import com.ixbevia.teamkonnect.database.AppTaskHelper;
import com.ixbevia.teamkonnect.database.AppTaskSharesHelper;
import com.ixbevia.teamkonnect.database.classes.TaskSharesClass;
import com.ixbevia.teamkonnect.pojo.CheckListComments;
import com.ixbevia.teamkonnect.pojo.CheckListNotes;
import com.ixbevia.teamkonnect.pojo.CheckListTaskCoreMultiple;
import com.ixbevia.teamkonnect.pojo.Checklist;
import com.ixbevia.teamkonnect.pojo.ChecklistCoreValues;
import com.ixbevia.teamkonnect.pojo.ChecklistEntry;
import com.ixbevia.teamkonnect.pojo.ChecklistEntryHeader;
import com.ixbevia.teamkonnect.pojo.ChecklistEntryQues;
import com.ixbevia.teamkonnect.pojo.ChecklistEntryQuestionSignatures;
import com.ixbevia.teamkonnect.pojo.ChecklistFields;
import com.ixbevia.teamkonnect.pojo.ChecklistSignatures;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.TimeZone;
import java.util.UUID;

/**
 * The checklist of a checklist task, opened from the task's edit screens (FragmentEditSPChecklist-
 * Task, FragmentEditJobTask) with RecordId, TaskId, EntityId, ChecklistId, ChecklistName, TaskTitle.
 * Everything is read from and written to the local checklist tables that the sync fills and
 * uploads: the core fields (the checklist's own fields plus the task's core values), the questions
 * grouped by header, the checklist notes, the task's checklist comments and the sign-offs. Answers,
 * flags, question comments, photos and signatures are kept on the loaded objects until Save, which
 * writes them with IsUpdated "1". A completed checklist is shown read-only.
 */
public class FragmentTaskChecklist extends Fragment implements ExpandableCheckListAdapter.OnActionClickedListener,
        ChecklistCoreAdpater.OnMsgActionClickListener, ChecklistSignAdapter.OnActionClickListener,
        ChecklistSignDialogAdapter.OnActionClickListener, ChecklistCommentsAdapter.OnActionClickListener {

    /**
     * MODULE starts every log line. TAG is static and rewritten at the start of most methods, so
     * it names whichever method set it last, across all instances.
     */
    public static final String MODULE = "FragmentTaskChecklist";
    /**
     * ALERT_TITLE is filled from the app name in onCreate and is the title of every alert shown
     * here.
     */
    public static String TAG = "", FRAGMENT_TITLE = "", ALERT_TITLE = "";
    /**
     * Matched in onActivityResult so that only the camera started by questionImageClicked is
     * handled there.
     */
    static final int REQUEST_QUESTION_PHOTO = 201;
    /**
     * Number of core fields built from the checklist itself; the task's own core values follow them.
     */
    static final int DEFAULT_CORE_FIELDS = 7;
    /**
     * Folders under the external storage root. SaveBitmap writes new files there, and
     * LoadSignatures and quesSignatureImageClicked look up existing pictures there by the file
     * name AppUtils takes from each stored URL.
     */
    static final String SIGN_OFF_PATH = "/TeamKonnect/ChecklistSignOff/", QUESTION_SIGN_PATH = "/TeamKonnect/ChecklistQuestionsSign/",
            QUESTION_PHOTO_PATH = "/TeamKonnect/Checklist/";

    /**
     * mContext and mActivity are the same host activity, taken in onCreate; mActivity is cast to
     * ActionBarActivity for the support fragment manager and the action bar.
     */
    Context mContext;
    ActionBarActivity mActivity;
    private FragmentManager mManager;
    private Typeface tf_dosis_book;
    /**
     * Missing argument keys default to "" or false, so the string fields are never null when later
     * compared or concatenated.
     */
    Bundle Args;
    String Str_RecordId = "", Str_TaskId = "", Str_EntityId = "", Str_ChecklistId = "", Str_ChecklistName = "", Str_TaskTitle = "";
    /**
     * IsCompleted is set by LoadChecklist when the entry's IsCompleted is "1" or "true" in any
     * case; it switches the adapters and every callback into read-only mode.
     */
    boolean isAllAccount = false, IsCompleted = false;

    TextView txt_Title, lbl_Notes, lbl_Comments, lbl_Signatures;
    ExpandableListView expListView_Questions;
    RecyclerView recyclerView_Core, recyclerView_Notes, recyclerView_Comments, recyclerView_Signatures;
    EditText txt_Comment;
    ImageView imgView_AddComment;
    CheckBox chk_NotesAccepted;
    Button btn_Save, Btn_More;
    LinearLayout layout_Header, layout_Footer, layout_AddComment;

    /**
     * Null until LoadChecklist runs; onStart uses its being non-null to skip reloading, so
     * in-memory edits survive a trip to the camera.
     */
    ChecklistEntry objChecklistEntry;
    /**
     * Headers in load order. listDataChild maps each header to its visible questions only, while
     * ListChecklistQues keeps every question, hidden ones included, and is the list SaveChecklist
     * walks.
     */
    ArrayList<ChecklistEntryHeader> listDataHeader = new ArrayList<ChecklistEntryHeader>();
    HashMap<ChecklistEntryHeader, List<ChecklistEntryQues>> listDataChild = new HashMap<ChecklistEntryHeader, List<ChecklistEntryQues>>();
    ArrayList<ChecklistEntryQues> ListChecklistQues = new ArrayList<ChecklistEntryQues>();
    /**
     * Built-in rows come first (their count is in coreDefaultCount), then the task's own core
     * fields; SaveChecklist writes only from index coreDefaultCount on.
     */
    ArrayList<ChecklistFields> ChecklistCoreList = new ArrayList<ChecklistFields>();
    /**
     * Number of built-in core rows actually added ahead of the task's core values.
     */
    int coreDefaultCount = 0;
    /**
     * Notes are read by checklist id and comments by task id, so the comments shown belong to this
     * task alone.
     */
    ArrayList<CheckListNotes> ChecklistNotesList = new ArrayList<CheckListNotes>();
    ArrayList<CheckListComments> ChecklistCommentsList = new ArrayList<CheckListComments>();
    /**
     * Pending sign-offs come first, then stored signatures, as LoadSignatures builds them; the
     * sign adapter is given this same list.
     */
    ArrayList<ChecklistSignatures> ChecklistAllSignList = new ArrayList<ChecklistSignatures>();
    /**
     * Questions touched since the last save; only these are written back.
     */
    HashSet<String> changedQuestionIds = new HashSet<String>();

    /**
     * All four adapters are created again by LoadItems on each onStart, over the data lists held
     * in the fields.
     */
    ExpandableCheckListAdapter mAdapterQuestions;
    ChecklistCoreAdpater mAdapterCore;
    ChecklistSignAdapter mAdapterSignatures;
    ChecklistCommentsAdapter mAdapterComments;
    /**
     * The question waiting for a camera picture; questionImageClicked sets it and onActivityResult
     * reads it.
     */
    ChecklistEntryQues mPhotoQuestion;

    /**
     * Reads the ids for the task and checklist; any failure is logged and reported through
     * BugUtils rather than thrown, leaving the string fields at "".
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG = "onCreate";
        Log.d(MODULE, TAG);
        try {
            mContext = getActivity();
            mActivity = (ActionBarActivity) getActivity();
            ALERT_TITLE = mActivity.getResources().getString(R.string.app_name);
            mManager = mActivity.getSupportFragmentManager();
            Args = getArguments();
            if (Args != null) {
                Str_RecordId = Args.getString("RecordId", "");
                Str_TaskId = Args.getString("TaskId", "");
                Str_EntityId = Args.getString("EntityId", "");
                Str_ChecklistId = Args.getString("ChecklistId", "");
                Str_ChecklistName = Args.getString("ChecklistName", "");
                Str_TaskTitle = Args.getString("TaskTitle", "");
                isAllAccount = Args.getBoolean("isAllAccount", false);
            }
            Log.d(MODULE, TAG + " TaskId " + Str_TaskId + " ChecklistId " + Str_ChecklistId);
        } catch (Exception e) {
            Log.e(MODULE, TAG + " Exception Occurs : " + e);
            BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
        }
    }

    /**
     * Inflates the layout and wires the views; no data is loaded here, as that happens in onStart.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_task_checklist, container, false);
        TAG = "onCreateView";
        try {
            // The font is loaded once and reused for the screen's texts and for the text dialogs
            // built later.
            tf_dosis_book = Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Book.ttf");
            setHasOptionsMenu(false);
            if (view != null) {
                initUI(view);
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
            BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
        }
        return view;
    }

    private void initUI(View view) {
        TAG = "initUI";
        Log.d(MODULE, TAG);
        try {
            txt_Title = (TextView) view.findViewById(R.id.txt_Title);
            expListView_Questions = (ExpandableListView) view.findViewById(R.id.expListView_Questions);
            btn_Save = (Button) view.findViewById(R.id.btn_Save);
            layout_Header = (LinearLayout) view.findViewById(R.id.layout_Header);
            layout_Footer = (LinearLayout) view.findViewById(R.id.layout_Footer);
            recyclerView_Core = (RecyclerView) view.findViewById(R.id.recyclerView_Core);
            lbl_Notes = (TextView) view.findViewById(R.id.lbl_Notes);
            recyclerView_Notes = (RecyclerView) view.findViewById(R.id.recyclerView_Notes);
            chk_NotesAccepted = (CheckBox) view.findViewById(R.id.chk_NotesAccepted);
            lbl_Comments = (TextView) view.findViewById(R.id.lbl_Comments);
            recyclerView_Comments = (RecyclerView) view.findViewById(R.id.recyclerView_Comments);
            layout_AddComment = (LinearLayout) view.findViewById(R.id.layout_AddComment);
            txt_Comment = (EditText) view.findViewById(R.id.txt_Comment);
            imgView_AddComment = (ImageView) view.findViewById(R.id.imgView_AddComment);
            lbl_Signatures = (TextView) view.findViewById(R.id.lbl_Signatures);
            recyclerView_Signatures = (RecyclerView) view.findViewById(R.id.recyclerView_Signatures);

            // EditText, CheckBox and Button all extend TextView, so one loop sets the font on each
            // of them.
            TextView[] texts = {txt_Title, lbl_Notes, lbl_Comments, lbl_Signatures, txt_Comment, chk_NotesAccepted, btn_Save};
            for (TextView text : texts) {
                text.setTypeface(tf_dosis_book);
            }
            // The title is the checklist name, with " - " and the task title added only when a
            // task title was passed.
            txt_Title.setText(Str_ChecklistName + (Str_TaskTitle.length() > 0 ? " - " + Str_TaskTitle : ""));

            // The core fields sit above the questions and the notes, comments and sign-offs below
            // them, as the list's header and footer, so the whole screen scrolls as one list.
            ((ViewGroup) layout_Header.getParent()).removeView(layout_Header);
            ((ViewGroup) layout_Footer.getParent()).removeView(layout_Footer);
            // A view must be detached from its old parent before the list can adopt it, hence the
            // removeView calls. List header and footer views need AbsListView layout params, so
            // the params from the layout file are replaced.
            layout_Header.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            layout_Footer.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Header and footer are added here, before LoadItems calls setAdapter, which is the
            // order older ListView versions require for header and footer views.
            expListView_Questions.addHeaderView(layout_Header);
            expListView_Questions.addFooterView(layout_Footer);

            // Each section list gets a vertical linear layout manager; a RecyclerView lays out no
            // rows without one.
            recyclerView_Core.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView_Notes.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView_Comments.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView_Signatures.setLayoutManager(new LinearLayoutManager(mContext));

            // The action bar's custom view belongs to the host activity: its More button is hidden
            // and its title set for this screen. A host without these views throws here, and the
            // catch only logs.
            Btn_More = (Button) mActivity.getSupportActionBar().getCustomView().findViewById(R.id.btnMore);
            Btn_More.setVisibility(View.GONE);
            TextView textViewAppTitle = (TextView) mActivity.getSupportActionBar().getCustomView().findViewById(R.id.textViewAppTitle);
            textViewAppTitle.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Light.ttf"));
            textViewAppTitle.setText("Task Checklist");
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        TAG = "onStart";
        Log.d(MODULE, TAG);
        try {
            // The fragment manager is fetched again on each start, as the host activity may have
            // changed since onCreate.
            mManager = mActivity.getSupportFragmentManager();
            // The camera returns to this fragment through onActivityResult; the loaded (and
            // possibly edited) checklist is kept rather than read again.
            if (objChecklistEntry == null) {
                LoadChecklist();
            }
            // LoadItems runs on every start, so the adapters are rebuilt over the lists in the
            // fields, including edits not yet saved. SetListeners comes after it, so on the first
            // start the setChecked call in LoadItems does not reach the notes listener.
            LoadItems();
            SetListeners();
        } catch (Exception e) {
            Log.e(MODULE, TAG + " Exception Occurs : " + e);
            BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
        }
    }

    /**
     * The notes-accepted box is written to the entry table on each toggle, outside SaveChecklist,
     * together with the current user and time.
     */
    private void SetListeners() {
        btn_Save.setOnClickListener(_OnClickListener);
        imgView_AddComment.setOnClickListener(_OnClickListener);
        chk_NotesAccepted.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // objChecklistEntry stays null only if LoadChecklist failed before reading the
                // entry.
                if (objChecklistEntry != null) {
                    objChecklistEntry.setIsNotesAccepted(isChecked ? "1" : "0");
                    objChecklistEntry.setModifiedBy(AppUtils.G_USERID);
                    objChecklistEntry.setModifiedOn(NowJson());
                    new AppChecklistEntryHelper(mContext).updateChecklistEntryDetailsIsNotesAccepted(objChecklistEntry.getCheckListEntryID(), objChecklistEntry);
                }
            }
        });
    }

    /**
     * One listener serves both Save and the add-comment icon; the soft keyboard is closed before
     * either action runs.
     */
    View.OnClickListener _OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            TAG = "onClick";
            Log.d(MODULE, TAG);
            try {
                HideKeyBoard();
                if (v.getId() == R.id.btn_Save) {
                    SaveChecklist();
                } else if (v.getId() == R.id.imgView_AddComment) {
                    AddComment();
                }
            } catch (Exception e) {
                Log.e(MODULE, TAG + " Exception Occurs : " + e);
                BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
            }
        }
    };

    /**
     * Current time as "Date(" plus milliseconds since the epoch plus ")", the form SplitJsonDate
     * parses and CoreDateJson produces; 1500 ms gives "Date(1500)".
     */
    private static String NowJson() {
        return "Date(" + System.currentTimeMillis() + ")";
    }

    /**
     * Splits a stored "Date(ms)" into the shown date ("dd/MM/yyyy", local) and the server date
     * ("yyyy-MM-dd", GMT), as the other checklist screens do; index 2 holds the time. Null when
     * the value is not in that form.
     */
    private String[] SplitJsonDate(String jsonDate) {
        try {
            // Both formatters are set to GMT, so the shown and server parts always name the same
            // day, and index 2 is the GMT time as "HH:mm".
            SimpleDateFormat TimeStampFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm");
            TimeStampFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
            // substring(5, length - 1) drops the five characters "Date(" and the closing ")":
            // "Date(1500)" gives "1500". Any other form fails to parse and leads to the null
            // return.
            Long time = Long.parseLong(jsonDate.substring(5, jsonDate.length() - 1));
            String[] local = TimeStampFormat.format(new Date(time)).split(" ");
            String[] server = formatter.format(new Date(time)).split(" ");
            return new String[]{local[0], server[0], local[1]};
        } catch (Exception e) {
            // A value not in the "Date(ms)" form is left unsplit.
            Log.e(MODULE, "SplitJsonDate, Exception Occurs " + e);
            return null;
        }
    }

    /**
     * True only for text with something besides whitespace: null, "" and "   " all give false.
     */
    private boolean HasValue(String value) {
        return value != null && value.trim().length() > 0;
    }

    //==============================================================================================//
    //                                         Loading
    //==============================================================================================//

    /**
     * Reads the checklist of the task from the local tables, the way FragmentEditSPChecklistTask
     * reads it for its completion check.
     */
    public void LoadChecklist() {
        TAG = "LoadChecklist";
        Log.d(MODULE, TAG);
        try {
            AppChecklistEntryHelper entryHelper = new AppChecklistEntryHelper(mContext);
            AppChecklistEntryHeaderHelper headerHelper = new AppChecklistEntryHeaderHelper(mContext);
            AppChecklistEntryQuesHelper quesHelper = new AppChecklistEntryQuesHelper(mContext);
            AppChecklistQuestionTypeValuesHelper quesTypeValuesHelper = new AppChecklistQuestionTypeValuesHelper(mContext);
            AppChecklistFieldTypeValuesHelper fieldTypeValuesHelper = new AppChecklistFieldTypeValuesHelper(mContext);
            AppChecklistEntryQuesMultipleHelper quesMultipleHelper = new AppChecklistEntryQuesMultipleHelper(mContext);

            // With no stored entry, an empty entry with an id of "" stands in, so the reads and
            // getters below work on a non-null object.
            objChecklistEntry = entryHelper.getChecklistEntryByTask(Str_TaskId);
            if (objChecklistEntry == null) {
                objChecklistEntry = new ChecklistEntry();
                objChecklistEntry.setCheckListEntryID("");
            }
            // Stored booleans come as "1" or "true" (any case), so both forms are checked;
            // anything else, null included, means not completed.
            IsCompleted = "1".equals(objChecklistEntry.getIsCompleted()) || "true".equalsIgnoreCase(objChecklistEntry.getIsCompleted());
            String checkListEntryID = objChecklistEntry.getCheckListEntryID();

            listDataHeader = headerHelper.getChecklistEntryHeaderListbyEntryid(checkListEntryID);
            ListChecklistQues = quesHelper.getChecklistEntryQuesList(checkListEntryID);
            listDataChild = new HashMap<ChecklistEntryHeader, List<ChecklistEntryQues>>();
            // Questions are grouped by matching ChecklistEntryHeaderID against each header's id. A
            // question whose header id matches no header stays in ListChecklistQues but appears in
            // no group.
            for (ChecklistEntryHeader header : listDataHeader) {
                List<ChecklistEntryQues> filteredDataChild = new ArrayList<ChecklistEntryQues>();
                for (ChecklistEntryQues ques : ListChecklistQues) {
                    if (!header.getCheckListEntryHeaderID().equals(ques.getChecklistEntryHeaderID())) {
                        continue;
                    }
                    String type = ques.getQuestionControlTypeID();
                    // Control type "3" gets the question-type values listed for "3". Types "7" and
                    // "8" get the field's own values, and "8", as a multi list, also gets its
                    // chosen ids and joined names read back into MultiSelectId and Answer. Types
                    // "9" and "10" have a stored "Date(ms)" answer split into shown and server
                    // dates, and "10" keeps the time as well.
                    if (type.equals("3")) {
                        ques.setLstSingleSelection(quesTypeValuesHelper.getChecklistQuestionTypeValuesListById("3"));
                    } else if (type.equals("7")) {
                        ques.setLstSingleSelection(fieldTypeValuesHelper.getChecklistFieldTypeValuesListById(ques.getCheckListFieldID()));
                    } else if (type.equals("8")) {
                        ques.setLstMultiSelection(fieldTypeValuesHelper.getChecklistFieldTypeValuesListById(ques.getCheckListFieldID()));
                        ques.setMultiSelectId(quesMultipleHelper.getChecklistFieldTypeMultipleId(ques.getCLEntryQuestionID()));
                        ques.setAnswer(quesMultipleHelper.getChecklistFieldTypeMultipleValues(ques.getCLEntryQuestionID()));
                    } else if ((type.equals("9") || type.equals("10")) && HasValue(ques.getAnswer()) && SplitJsonDate(ques.getAnswer()) != null) {
                        String[] split = SplitJsonDate(ques.getAnswer());
                        ques.setFieldDate(split[0]);
                        ques.setDatetype(split[1]);
                        if (type.equals("10")) {
                            ques.setFieldTime(split[2]);
                        }
                    }
                    // Types "5" and "6" also get their validation rules, looked up by the
                    // question's CheckListQuestionID.
                    if (type.equals("5") || type.equals("6")) {
                        ques.setLstValidationRules(quesHelper.getChecklistQuesValidationeValuesListByQuesId(ques.getCheckListQuestionID()));
                    }
                    // Only questions whose IsHidden is null, "false" in any case, or "0" are
                    // shown. Any other value, "1" for instance, hides the question, though it
                    // stays in ListChecklistQues.
                    if (ques.getIsHidden() == null || ques.getIsHidden().equalsIgnoreCase("false") || ques.getIsHidden().equals("0")) {
                        filteredDataChild.add(ques);
                    }
                }
                // The count is set after filtering, so hidden questions are not counted under
                // their header.
                header.setQuestionCount(filteredDataChild.size());
                listDataChild.put(header, filteredDataChild);
            }

            // Core fields are built after the entry is read, because LoadCoreFields takes the
            // revision from objChecklistEntry.
            LoadCoreFields();
            ChecklistNotesList = new AppChecklistNotesHelper(mContext).getCheckListNotesListChecklistId(Str_ChecklistId);
            ChecklistCommentsList = new AppChecklistCommentsHelper(mContext).getCheckListCommentsListTaskId(Str_TaskId);
            LoadSignatures();
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
    }

    /**
     * Builds one built-in core row for this checklist; such rows are never mandatory, and the
     * caller picks the id, label, editability, data type and value.
     */
    private ChecklistFields DefaultField(String id, String label, String editable, String dataType, String value) {
        ChecklistFields field = new ChecklistFields();
        field.setCheckListFieldID(id);
        field.setCheckListID(Str_ChecklistId);
        field.setFieldLabel(label);
        field.setIsEditable(editable);
        field.setIsMandatory("0");
        field.setDataTypeId(dataType);
        field.setCoreValue(value);
        return field;
    }

    /**
     * Seven read-only fields from the checklist (Revision editable, kept on the entry), then the
     * task's core fields with their selection lists and split dates.
     */
    private void LoadCoreFields() {
        TAG = "LoadCoreFields";
        Log.d(MODULE, TAG);
        AppChecklistFieldTypeValuesHelper fieldTypeValuesHelper = new AppChecklistFieldTypeValuesHelper(mContext);
        AppChecklistCoreMultipleHelper coreMultipleHelper = new AppChecklistCoreMultipleHelper(mContext);
        // Without the checklist row no built-in rows are added, coreDefaultCount becomes 0, and
        // SaveChecklist then skips the revision write.
        Checklist mChecklist = new AppChecklistHelper(mContext).getChecklist(Str_ChecklistId);
        ChecklistCoreList = new ArrayList<ChecklistFields>();
        if (mChecklist != null) {
            ChecklistCoreList.add(DefaultField("1", "List Number", "0", "2", mChecklist.getListNumber()));
            ChecklistCoreList.add(DefaultField("2", "List Name", "0", "2", mChecklist.getListName()));
            ChecklistCoreList.add(DefaultField("3", "Version No", "0", "2", mChecklist.getVersion()));
            ChecklistCoreList.add(DefaultField("4", "Description", "0", "3", mChecklist.getListDescription()));
            // The issue and supersedes dates start with an empty value; the shown and server dates
            // are filled only when the stored text parses as "Date(ms)".
            ChecklistFields issueDate = DefaultField("5", "Issue Date", "0", "6", "");
            if (HasValue(mChecklist.getIssueDate()) && SplitJsonDate(mChecklist.getIssueDate()) != null) {
                String[] split = SplitJsonDate(mChecklist.getIssueDate());
                issueDate.setFieldDate(split[0]);
                issueDate.setDatetype(split[1]);
            }
            ChecklistCoreList.add(issueDate);
            ChecklistFields supersedes = DefaultField("6", "Supersedes", "0", "6", "");
            if (HasValue(mChecklist.getSupersedesDate()) && SplitJsonDate(mChecklist.getSupersedesDate()) != null) {
                String[] split = SplitJsonDate(mChecklist.getSupersedesDate());
                supersedes.setFieldDate(split[0]);
                supersedes.setDatetype(split[1]);
            }
            ChecklistCoreList.add(supersedes);
            // The entry's own revision wins over the checklist's, so a revision saved earlier
            // comes back on reload. This row ("7", editable) is the one SaveChecklist copies back
            // to the entry.
            String revision = HasValue(objChecklistEntry.getRevision()) ? objChecklistEntry.getRevision() : mChecklist.getRevision();
            ChecklistCoreList.add(DefaultField("7", "Revision", "1", "1", revision));
        }
        // This is 7 when the checklist was found and 0 otherwise.
        coreDefaultCount = ChecklistCoreList.size();
        List<ChecklistFields> checkListCore = new AppChecklistFieldsHelper(mContext).getChecklistFieldsListForTask(Str_ChecklistId, Str_TaskId);
        if (checkListCore != null) {
            for (ChecklistFields field : checkListCore) {
                // Each task field has its own try, so a field that fails is logged and still added
                // with whatever was set. Type "4" gets a single list. Type "5" gets a multi list
                // plus its chosen ids and joined names, read by CoreId. Types "6" and "7" split a
                // "Date(ms)" value, and "7" also keeps the time.
                try {
                    if (field.getDataTypeId().equals("4")) {
                        field.setLstSingleSelection(fieldTypeValuesHelper.getChecklistFieldTypeValuesListById(field.getCheckListFieldID()));
                    } else if (field.getDataTypeId().equals("5")) {
                        field.setLstMultiSelection(fieldTypeValuesHelper.getChecklistFieldTypeValuesListById(field.getCheckListFieldID()));
                        field.setMultiSelectId(coreMultipleHelper.getChecklistFieldTypeMultipleId(field.getCoreId()));
                        field.setCoreValue(coreMultipleHelper.getChecklistFieldTypeMultipleValues(field.getCoreId()));
                    } else if ((field.getDataTypeId().equals("6") || field.getDataTypeId().equals("7")) && HasValue(field.getCoreValue())
                            && SplitJsonDate(field.getCoreValue()) != null) {
                        String[] split = SplitJsonDate(field.getCoreValue());
                        field.setFieldDate(split[0]);
                        field.setDatetype(split[1]);
                        if (field.getDataTypeId().equals("7")) {
                            field.setFieldTime(split[2]);
                        }
                    }
                } catch (Exception e) {
                    Log.e(MODULE, TAG + ", Exception Occurs " + e);
                }
                ChecklistCoreList.add(field);
            }
        }
    }

    /**
     * Sign-offs still owed (the assignee, and shared users when the task asks for their
     * signatures) come first, then the signatures already taken, with their pictures from the
     * sign-off folder.
     */
    private void LoadSignatures() {
        TAG = "LoadSignatures";
        Log.d(MODULE, TAG);
        AppChecklistSignaturesHelper signHelper = new AppChecklistSignaturesHelper(mContext);
        ChecklistAllSignList = new ArrayList<ChecklistSignatures>();
        TaskDetailClass taskSignDetails = new AppTaskHelper(mContext).getTaskSignDetails(Str_TaskId);
        if (taskSignDetails != null) {
            // A pending row for the assignee, with sign type "1", is added only when assignee
            // sign-off is required (flag "true" in any case or "1") and no signature id is stored
            // for that user.
            if ("true".equalsIgnoreCase(taskSignDetails.getIsAssignedUserSignRequired()) || "1".equals(taskSignDetails.getIsAssignedUserSignRequired())) {
                String signId = signHelper.getSignatureAvailableId(Str_TaskId, taskSignDetails.getAssignedTo());
                if (!HasValue(signId)) {
                    ChecklistAllSignList.add(PendingSignature(taskSignDetails.getAssignedTo(), taskSignDetails.getAssignToName(), "1"));
                }
            }
            if ("true".equalsIgnoreCase(taskSignDetails.getIsSharedUserSignRequired()) || "1".equals(taskSignDetails.getIsSharedUserSignRequired())) {
                // Shared users get pending rows of type "2", skipping those who already signed and
                // the assignee, who would otherwise be listed twice when also a share.
                for (TaskSharesClass share : new AppTaskSharesHelper(mContext).getTaskSharesListSigns(Str_TaskId)) {
                    String signId = signHelper.getSignatureAvailableId(Str_TaskId, share.getUserID());
                    if (!HasValue(signId) && !share.getUserID().equals(taskSignDetails.getAssignedTo())) {
                        ChecklistAllSignList.add(PendingSignature(share.getUserID(), share.getTaskshareName(), "2"));
                    }
                }
            }
        }
        // Stored signatures follow the pending ones. A picture is decoded only when its file
        // exists in the sign-off folder; otherwise the row has no bitmap.
        for (ChecklistSignatures sign : signHelper.getChecklistSignaturesListByTaskId(Str_TaskId, Str_ChecklistId)) {
            if (HasValue(sign.getSignatureImageURL())) {
                File file = new File(Environment.getExternalStorageDirectory() + SIGN_OFF_PATH, AppUtils.getFileNameFromURL(sign.getSignatureImageURL()));
                if (file.exists()) {
                    sign.setSignBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()));
                }
            }
            ChecklistAllSignList.add(sign);
        }
    }

    /**
     * Builds a sign-off row that is not yet in the table. It has no CheckListSignID, which is what
     * onSignClick checks to decide between insert and update.
     */
    private ChecklistSignatures PendingSignature(String userId, String name, String signType) {
        ChecklistSignatures sign = new ChecklistSignatures();
        sign.setCheckListID(Str_ChecklistId);
        sign.setTaskID(Str_TaskId);
        sign.setUserID(userId);
        sign.setSignatureByName(name);
        sign.setSignTypeId(signType);
        return sign;
    }

    /**
     * Builds every adapter over the current lists and sets each section's visibility; this runs on
     * every onStart, after any load.
     */
    public void LoadItems() {
        TAG = "LoadItems";
        Log.d(MODULE, TAG);
        try {
            mAdapterCore = new ChecklistCoreAdpater(mActivity, ChecklistCoreList, IsCompleted);
            mAdapterCore.setOnItemClickListener(this);
            recyclerView_Core.setAdapter(mAdapterCore);

            mAdapterQuestions = new ExpandableCheckListAdapter(mContext, listDataHeader, listDataChild, IsCompleted, this);
            expListView_Questions.setAdapter(mAdapterQuestions);
            // Every group is expanded so all visible questions show without tapping a header.
            for (int i = 0; i < listDataHeader.size(); i++) {
                expListView_Questions.expandGroup(i);
            }

            recyclerView_Notes.setAdapter(new ChecklistNotesAdapter(mActivity, ChecklistNotesList));
            // The notes label and the acceptance box appear only when the checklist has notes. The
            // box shows the entry's stored acceptance ("1" or "true") and is disabled once
            // completed.
            lbl_Notes.setVisibility(ChecklistNotesList.size() > 0 ? View.VISIBLE : View.GONE);
            chk_NotesAccepted.setVisibility(ChecklistNotesList.size() > 0 ? View.VISIBLE : View.GONE);
            chk_NotesAccepted.setChecked("1".equals(objChecklistEntry.getIsNotesAccepted()) || "true".equalsIgnoreCase(objChecklistEntry.getIsNotesAccepted()));
            chk_NotesAccepted.setEnabled(!IsCompleted);

            mAdapterComments = new ChecklistCommentsAdapter(mActivity, ChecklistCommentsList);
            mAdapterComments.setOnItemClickListener(this);
            recyclerView_Comments.setAdapter(mAdapterComments);

            mAdapterSignatures = new ChecklistSignAdapter(mActivity, ChecklistAllSignList, IsCompleted);
            mAdapterSignatures.setOnItemClickListener(this);
            recyclerView_Signatures.setAdapter(mAdapterSignatures);
            // The signatures label is hidden when there are neither pending nor stored sign-offs.
            lbl_Signatures.setVisibility(ChecklistAllSignList.size() > 0 ? View.VISIBLE : View.GONE);

            // A completed checklist hides Save and the comment input; together with the disabled
            // box and the adapters' IsCompleted flag, this leaves the screen read-only.
            int editVisibility = IsCompleted ? View.GONE : View.VISIBLE;
            btn_Save.setVisibility(editVisibility);
            layout_AddComment.setVisibility(editVisibility);
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
    }

    //==============================================================================================//
    //                                          Saving
    //==============================================================================================//

    /**
     * Writes the touched questions, the task's core values and the entry's revision, each flagged
     * for the next sync.
     */
    public void SaveChecklist() {
        TAG = "SaveChecklist";
        Log.d(MODULE, TAG);
        // Nothing is written for a completed checklist, and no alert is shown.
        if (IsCompleted) {
            return;
        }
        try {
            // One timestamp is shared by every row written in this save.
            String now = NowJson();
            AppChecklistEntryQuesHelper quesHelper = new AppChecklistEntryQuesHelper(mContext);
            // Only questions in changedQuestionIds are written. A new photo moves from
            // TempPhotoLocation to PhotoLocation at this point, so a photo taken but never saved
            // does not reach the stored row.
            for (ChecklistEntryQues ques : ListChecklistQues) {
                if (!changedQuestionIds.contains(ques.getCLEntryQuestionID())) {
                    continue;
                }
                if (HasValue(ques.getTempPhotoLocation())) {
                    ques.setPhotoLocation(ques.getTempPhotoLocation());
                }
                ques.setModifiedBy(AppUtils.G_USERID);
                ques.setModifiedOn(now);
                ques.setIsUpdated("1");
                quesHelper.updateCheklistEntryQues(ques.getCLEntryQuestionID(), ques);
            }
            // The set is cleared only after every touched question is written; if a write throws
            // first, the set is kept and the next Save writes them again.
            changedQuestionIds.clear();

            AppChecklistCoreValuesHelper coreHelper = new AppChecklistCoreValuesHelper(mContext);
            AppChecklistCoreMultipleHelper coreMultipleHelper = new AppChecklistCoreMultipleHelper(mContext);
            // Every task core row is written on each save, edited or not, and the built-in rows
            // below coreDefaultCount are skipped. A row with a CoreId is updated. A row without
            // one gets a new UUID kept on the field, so the next save updates that row instead of
            // inserting another.
            for (int i = coreDefaultCount; i < ChecklistCoreList.size(); i++) {
                ChecklistFields field = ChecklistCoreList.get(i);
                ChecklistCoreValues values = new ChecklistCoreValues();
                values.setCoreValue(field.getCoreValue() == null ? "" : field.getCoreValue());
                values.setModifiedBy(AppUtils.G_USERID);
                values.setModifiedOn(now);
                values.setIsUpdated("1");
                if (HasValue(field.getCoreId())) {
                    coreHelper.UpdateCoreFieldDetail(field.getCoreId(), values);
                } else {
                    field.setCoreId(UUID.randomUUID().toString());
                    values.setCheckListTaskCoreID(field.getCoreId());
                    values.setCheckListID(Str_ChecklistId);
                    values.setCheckListFieldID(field.getCheckListFieldID());
                    values.setTaskID(Str_TaskId);
                    values.setIsDeleted("0");
                    values.setCreatedBy(AppUtils.G_USERID);
                    values.setCreatedOn(now);
                    values.setFieldDataTypeID(field.getDataTypeId());
                    coreHelper.addChecklistTaskCoreValue(values);
                }
                if (field.getDataTypeId().equals("5")) {
                    // Multi-select core values are kept one row per chosen value.
                    coreMultipleHelper.deleteCoreMultiple(field.getCoreId());
                    // Old rows for the core id are deleted first and fresh ones inserted, so
                    // repeated saves do not pile up rows; with no ids chosen, none are added back.
                    // For example, ids "a,c" with names "A, C" give two rows, (a, A) and (c, C).
                    // When the counts differ, rows stop at the shorter list.
                    if (HasValue(field.getMultiSelectId())) {
                        String[] ids = field.getMultiSelectId().split(",");
                        String[] names = field.getCoreValue().split(", ");
                        ArrayList<CheckListTaskCoreMultiple> rows = new ArrayList<CheckListTaskCoreMultiple>();
                        for (int k = 0; k < ids.length && k < names.length; k++) {
                            CheckListTaskCoreMultiple row = new CheckListTaskCoreMultiple();
                            row.setCheckListTaskCoreMultipleID(UUID.randomUUID().toString());
                            row.setCheckListTaskCoreID(field.getCoreId());
                            row.setCoreValue(ids[k]);
                            row.setCoreValueDescription(names[k]);
                            row.setCreatedBy(AppUtils.G_USERID);
                            row.setCreatedOn(now);
                            row.setIsDeleted("0");
                            row.setIsUpdated("1");
                            rows.add(row);
                        }
                        coreMultipleHelper.addCheckListTaskCoreMultiple(rows);
                    }
                }
            }

            // The revision is copied back only when the entry exists in the table and all seven
            // built-in rows were built, since index DEFAULT_CORE_FIELDS - 1, which is 6, is then
            // the Revision row.
            if (HasValue(objChecklistEntry.getCheckListEntryID()) && coreDefaultCount == DEFAULT_CORE_FIELDS) {
                objChecklistEntry.setRevision(ChecklistCoreList.get(DEFAULT_CORE_FIELDS - 1).getCoreValue());
                objChecklistEntry.setModifiedBy(AppUtils.G_USERID);
                objChecklistEntry.setModifiedOn(now);
                new AppChecklistEntryHelper(mContext).updateChecklistEntryDetails(objChecklistEntry.getCheckListEntryID(), objChecklistEntry);
            }
            // The success alert comes after every write. An exception stops the save where it
            // happened, leaving earlier rows written, and shows the failure alert instead.
            AppUtils.showAlert(mActivity, ALERT_TITLE, "Checklist saved successfully", 0);
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
            AppUtils.showAlert(mActivity, ALERT_TITLE, "Sorry, could not save the checklist.", 0);
        }
    }

    /**
     * Records the question as touched by its CLEntryQuestionID. A redraw refreshes the whole
     * question list and is skipped for typing, switches and flags.
     */
    private void QuestionChanged(ChecklistEntryQues ques, boolean redraw) {
        changedQuestionIds.add(ques.getCLEntryQuestionID());
        if (redraw && mAdapterQuestions != null) {
            mAdapterQuestions.notifyDataSetChanged();
        }
    }

    //==============================================================================================//
    //                                        Comments
    //==============================================================================================//

    public void AddComment() {
        TAG = "AddComment";
        Log.d(MODULE, TAG);
        String comment = txt_Comment.getText().toString().trim();
        // Only text that is non-blank after trimming is saved; otherwise an alert asks for a
        // comment.
        if (comment.length() == 0) {
            AppUtils.showAlert(mActivity, ALERT_TITLE, "Please enter comments to proceed", 0);
            return;
        }
        String now = NowJson();
        // The comment is inserted at once with a new UUID and IsUpdated "1", then added to the
        // shown list. The author name comes from the users table for the current user.
        CheckListComments objComment = new CheckListComments();
        objComment.setCheckListCommentsID(UUID.randomUUID().toString());
        objComment.setCheckListID(Str_ChecklistId);
        objComment.setComments(comment);
        objComment.setTaskID(Str_TaskId);
        objComment.setIsDeleted("0");
        objComment.setCreatedBy(AppUtils.G_USERID);
        objComment.setCreatedOn(now);
        objComment.setModifiedBy(AppUtils.G_USERID);
        objComment.setModifiedOn(now);
        objComment.setIsUpdated("1");
        objComment.setUserName(new AppAllUsersHelper(mContext).getUserNameFull(AppUtils.G_USERID));
        new AppChecklistCommentsHelper(mContext).addCheckListComment(objComment);
        ChecklistCommentsList.add(objComment);
        // The new comment is last in the list, so only that position is announced to the adapter.
        mAdapterComments.notifyItemInserted(ChecklistCommentsList.size() - 1);
        txt_Comment.setText("");
    }

    /**
     * The user's own comments can be changed while the checklist is open.
     */
    @Override
    public void onEditCommentsClick(final int position, final CheckListComments checkListComments) {
        TAG = "onEditCommentsClick";
        Log.d(MODULE, TAG);
        // Completed checklists and comments by other users (ids compared ignoring case) are left
        // as they are, without a message.
        if (IsCompleted || !AppUtils.G_USERID.equalsIgnoreCase(checkListComments.getCreatedBy())) {
            return;
        }
        ShowTextDialog("Edit Comment", checkListComments.getComments(), new OnTextEntered() {
            @Override
            public void onText(String text) {
                checkListComments.setComments(text);
                checkListComments.setModifiedBy(AppUtils.G_USERID);
                checkListComments.setModifiedOn(NowJson());
                checkListComments.setIsUpdated("1");
                // The edit is written at once and only that row is redrawn; an empty text from the
                // dialog is stored as it is.
                new AppChecklistCommentsHelper(mContext).UpdateChecklistComments(checkListComments.getCheckListCommentsID(), checkListComments);
                mAdapterComments.notifyItemChanged(position);
            }
        });
    }

    interface OnTextEntered {
        /**
         * Receives the trimmed text when the dialog's Done button is pressed.
         */
        void onText(String text);
    }

    /**
     * Opens a one-field text dialog; null text starts the field empty, and Cancel closes it
     * without calling back.
     */
    private void ShowTextDialog(String title, String text, final OnTextEntered callback) {
        final EditText edt_Text = new EditText(mContext);
        edt_Text.setTypeface(tf_dosis_book);
        edt_Text.setText(text == null ? "" : text);
        new AlertDialog.Builder(mActivity).setTitle(title).setView(edt_Text)
                .setPositiveButton(R.string.btn_done, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onText(edt_Text.getText().toString().trim());
                    }
                })
                .setNegativeButton(R.string.btn_cancel, null).show();
    }

    //==============================================================================================//
    //                                   Question row actions
    //==============================================================================================//

    @Override
    public void questionImageClicked(int groupPosition, int childPosition, ChecklistEntryQues objQuestion) {
        TAG = "questionImageClicked";
        Log.d(MODULE, TAG);
        if (IsCompleted) {
            return;
        }
        // The target question is kept in a field because the camera result arrives later, in
        // onActivityResult, not in this call.
        mPhotoQuestion = objQuestion;
        // The image-capture intent has no output location, so the camera hands back a small bitmap
        // in the "data" extra.
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_QUESTION_PHOTO);
    }

    /**
     * The question's photo is kept in the Checklist folder, from where the sync uploads it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        TAG = "onActivityResult";
        Log.d(MODULE, TAG);
        // Other request codes, a cancelled capture, a missing result and a lost target question
        // are all ignored.
        if (requestCode != REQUEST_QUESTION_PHOTO || resultCode != Activity.RESULT_OK || data == null
                || data.getExtras() == null || mPhotoQuestion == null) {
            return;
        }
        Bitmap photo = (Bitmap) data.getExtras().get("data");
        // Saved as JPEG in the question photo folder. The path becomes TempPhotoLocation and the
        // question is marked changed and redrawn; PhotoLocation is set only by SaveChecklist.
        String path = SaveBitmap(photo, QUESTION_PHOTO_PATH, Bitmap.CompressFormat.JPEG, ".jpg");
        if (path != null) {
            mPhotoQuestion.setTempPhotoLocation(path);
            QuestionChanged(mPhotoQuestion, true);
        }
    }

    /**
     * Saves the picture under a new name in the given folder and returns its path, or null.
     */
    private String SaveBitmap(Bitmap bitmap, String folder, Bitmap.CompressFormat format, String extension) {
        try {
            File dir = new File(Environment.getExternalStorageDirectory() + folder);
            // mkdirs creates any missing folders; its result, false when they already exist, is
            // not needed.
            dir.mkdirs();
            // A random UUID name keeps each picture from overwriting an earlier one in the same
            // folder.
            File file = new File(dir, UUID.randomUUID().toString() + extension);
            FileOutputStream fos = new FileOutputStream(file);
            // The quality of 90 applies to JPEG; PNG is lossless and ignores it.
            bitmap.compress(format, 90, fos);
            fos.close();
            return file.getAbsolutePath();
        } catch (Exception e) {
            Log.e(MODULE, "SaveBitmap, Exception Occurs " + e);
            AppUtils.showAlert(mActivity, ALERT_TITLE, "Sorry, could not save the picture.", 0);
            return null;
        }
    }

    @Override
    public void questionCommentClicked(int groupPosition, int childPosition, final ChecklistEntryQues objQuestion) {
        TAG = "questionCommentClicked";
        Log.d(MODULE, TAG);
        // In read-only mode the existing comment, if any, is shown in an alert; a blank one shows
        // nothing.
        if (IsCompleted) {
            if (HasValue(objQuestion.getEntryComments())) {
                AppUtils.showAlert(mActivity, ALERT_TITLE, objQuestion.getEntryComments(), 0);
            }
            return;
        }
        // The comment is kept on the question and written only by SaveChecklist.
        ShowTextDialog("Comments", objQuestion.getEntryComments(), new OnTextEntered() {
            @Override
            public void onText(String text) {
                objQuestion.setEntryComments(text);
                QuestionChanged(objQuestion, true);
            }
        });
    }

    @Override
    public void questionSwitchClicked(int groupPosition, int childPosition, ChecklistEntryQues objQuestion, Boolean isChecked) {
        if (IsCompleted) {
            return;
        }
        // The answer becomes "1" when on and "0" when off, and is held until Save without
        // redrawing the list.
        objQuestion.setAnswer(isChecked ? "1" : "0");
        QuestionChanged(objQuestion, false);
    }

    @Override
    public void questionFlagClicked(int groupPosition, int childPosition, ChecklistEntryQues objQuestion, Boolean isFlagged) {
        if (IsCompleted) {
            return;
        }
        // IsFlag becomes "1" or "0" and is held until Save without a redraw.
        objQuestion.setIsFlag(isFlagged ? "1" : "0");
        QuestionChanged(objQuestion, false);
    }

    /**
     * The level question picks one of its type's values (low, good, high); the name is the answer.
     */
    @Override
    public void questionDropdownClicked(int groupPosition, int childPosition, final ChecklistEntryQues objQuestion) {
        if (IsCompleted) {
            return;
        }
        // byName is true, so the current answer is matched against the value names, and the chosen
        // name is what gets stored.
        final ArrayList<CommonClass> values = objQuestion.getLstSingleSelection();
        ShowSingleChoice(values, objQuestion.getAnswer(), true, new OnChoice() {
            @Override
            public void onChosen(CommonClass item) {
                objQuestion.setAnswer(item.getObjName());
                QuestionChanged(objQuestion, true);
            }
        });
    }

    @Override
    public void onTextChangeEditText(int groupPosition, int childPosition, ChecklistEntryQues objQuestion, String text) {
        if (IsCompleted) {
            return;
        }
        // Each change replaces the answer with the field's full text.
        objQuestion.setAnswer(text);
        // No redraw: the field being typed into keeps its focus.
        QuestionChanged(objQuestion, false);
    }

    @Override
    public void onDateClick(int groupPosition, int childPosition, final ChecklistEntryQues objQuestion) {
        if (IsCompleted) {
            return;
        }
        // Answer and FieldDate get the shown "dd/MM/yyyy" form, and Datetype gets "yyyy-MM-dd".
        ShowDatePicker(new OnDateChosen() {
            @Override
            public void onDate(String shownDate, String serverDate) {
                objQuestion.setFieldDate(shownDate);
                objQuestion.setDatetype(serverDate);
                objQuestion.setAnswer(shownDate);
                QuestionChanged(objQuestion, true);
            }
        });
    }

    @Override
    public void onDateTimeClick(int groupPosition, int childPosition, final ChecklistEntryQues objQuestion) {
        // The date part of a date-and-time question takes the same path; its time is set through
        // onTimeClick.
        onDateClick(groupPosition, childPosition, objQuestion);
    }

    /**
     * IsTime: the time-only question, whose answer is the time; otherwise the time part of a
     * date-and-time question.
     */
    @Override
    public void onTimeClick(int groupPosition, int childPosition, final ChecklistEntryQues objQuestion, final boolean IsTime) {
        if (IsCompleted) {
            return;
        }
        // The picker opens at the stored time when that is in "H:mm" or "HH:mm" form.
        ShowTimePicker(IsTime ? objQuestion.getAnswer() : objQuestion.getFieldTime(), new OnTimeChosen() {
            @Override
            public void onTime(String time) {
                if (IsTime) {
                    objQuestion.setAnswer(time);
                } else {
                    objQuestion.setFieldTime(time);
                }
                QuestionChanged(objQuestion, true);
            }
        });
    }

    /**
     * The answer of a single selection is the chosen value's id, which the row turns into text.
     */
    @Override
    public void onSingleSelectClick(int groupPosition, int childPosition, final ChecklistEntryQues objQuestion) {
        if (IsCompleted) {
            return;
        }
        // byName is false, so the current answer is matched by id; both Answer and SingleSelectId
        // get the chosen id.
        ShowSingleChoice(objQuestion.getLstSingleSelection(), objQuestion.getAnswer(), false, new OnChoice() {
            @Override
            public void onChosen(CommonClass item) {
                objQuestion.setAnswer(item.getObjectId());
                objQuestion.setSingleSelectId(item.getObjectId());
                QuestionChanged(objQuestion, true);
            }
        });
    }

    @Override
    public void onMultiSelectClick(int groupPosition, int childPosition, final ChecklistEntryQues objQuestion) {
        if (IsCompleted) {
            return;
        }
        // Checked rows come from MultiSelectId. The callback stores the ","-joined ids and the ",
        // "-joined names.
        ShowMultiChoice(objQuestion.getLstMultiSelection(), objQuestion.getMultiSelectId(), new OnMultiChoice() {
            @Override
            public void onChosen(String ids, String names) {
                objQuestion.setMultiSelectId(ids);
                objQuestion.setAnswer(names);
                QuestionChanged(objQuestion, true);
            }
        });
    }

    //==============================================================================================//
    //                                  Core field row actions
    //==============================================================================================//

    private boolean IsCoreEditable(ChecklistFields field) {
        // Editable unless completed, or unless IsEditable is "0" or "false" in any case; null
        // counts as editable. Built-in rows "1" to "6" pass "0", and the revision row passes "1".
        return !IsCompleted && !"0".equals(field.getIsEditable()) && !"false".equalsIgnoreCase(field.getIsEditable());
    }

    @Override
    public void onDateClick(final int pos, final ChecklistFields message) {
        if (!IsCoreEditable(message)) {
            return;
        }
        ShowDatePicker(new OnDateChosen() {
            @Override
            public void onDate(String shownDate, String serverDate) {
                message.setFieldDate(shownDate);
                message.setDatetype(serverDate);
                // CoreValue is rebuilt from the new date and any time already set, so the stored
                // value is in "Date(ms)" form.
                message.setCoreValue(CoreDateJson(message));
                mAdapterCore.notifyItemChanged(pos);
            }
        });
    }

    @Override
    public void onDateTimeClick(int pos, ChecklistFields message) {
        // Date-and-time core fields pick their date the same way; the time comes through
        // onTimeClick.
        onDateClick(pos, message);
    }

    @Override
    public void onTimeClick(final int pos, final ChecklistFields message, final boolean time) {
        if (!IsCoreEditable(message)) {
            return;
        }
        // When time is true the field holds only a time, and its value is the "HH:mm" text.
        // Otherwise the time joins the date and CoreValue is rebuilt; with no date set yet, the
        // text does not parse and the value becomes "".
        ShowTimePicker(time ? message.getCoreValue() : message.getFieldTime(), new OnTimeChosen() {
            @Override
            public void onTime(String value) {
                if (time) {
                    message.setCoreValue(value);
                } else {
                    message.setFieldTime(value);
                    message.setCoreValue(CoreDateJson(message));
                }
                mAdapterCore.notifyItemChanged(pos);
            }
        });
    }

    /**
     * Core dates are stored as "Date(ms)" in GMT, the date at midnight unless a time is set.
     */
    private String CoreDateJson(ChecklistFields field) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            format.setTimeZone(TimeZone.getTimeZone("GMT"));
            // With no FieldTime the date counts as 00:00 GMT. A Datetype of yyyy-MM-dd with
            // "09:30" parses as that day at 09:30 GMT, and its milliseconds since the epoch go
            // inside "Date(...)".
            String time = HasValue(field.getFieldTime()) ? field.getFieldTime() : "00:00";
            return "Date(" + format.parse(field.getDatetype() + " " + time).getTime() + ")";
        } catch (Exception e) {
            Log.e(MODULE, "CoreDateJson, Exception Occurs " + e);
            return "";
        }
    }

    @Override
    public void onSingleSelectClick(final int pos, final ChecklistFields message) {
        if (!IsCoreEditable(message)) {
            return;
        }
        // Matched by id, and CoreValue stores the chosen id.
        ShowSingleChoice(message.getLstSingleSelection(), message.getCoreValue(), false, new OnChoice() {
            @Override
            public void onChosen(CommonClass item) {
                message.setCoreValue(item.getObjectId());
                message.setSingleSelectId(item.getObjectId());
                mAdapterCore.notifyItemChanged(pos);
            }
        });
    }

    @Override
    public void onMultiSelectClick(final int pos, final ChecklistFields message) {
        if (!IsCoreEditable(message)) {
            return;
        }
        // CoreValue holds the ", "-joined names and MultiSelectId the ","-joined ids, the pair
        // SaveChecklist splits into multiple rows.
        ShowMultiChoice(message.getLstMultiSelection(), message.getMultiSelectId(), new OnMultiChoice() {
            @Override
            public void onChosen(String ids, String names) {
                message.setMultiSelectId(ids);
                message.setCoreValue(names);
                mAdapterCore.notifyItemChanged(pos);
            }
        });
    }

    //==============================================================================================//
    //                                     Choice dialogs
    //==============================================================================================//

    interface OnChoice {
        /**
         * Called once with the tapped value, after which the dialog closes.
         */
        void onChosen(CommonClass item);
    }

    interface OnMultiChoice {
        /**
         * ids are joined with "," and names with ", ", in the order of the value list.
         */
        void onChosen(String ids, String names);
    }

    interface OnDateChosen {
        /**
         * shownDate is "dd/MM/yyyy" and serverDate is "yyyy-MM-dd", both for the same picked day.
         */
        void onDate(String shownDate, String serverDate);
    }

    interface OnTimeChosen {
        /**
         * The time comes as "HH:mm" in 24-hour form.
         */
        void onTime(String time);
    }

    /**
     * current is compared with each value's name when byName, else with its id.
     */
    private void ShowSingleChoice(final ArrayList<CommonClass> values, String current, boolean byName, final OnChoice callback) {
        // A missing or empty list gets an alert instead of a dialog.
        if (values == null || values.isEmpty()) {
            AppUtils.showAlert(mActivity, ALERT_TITLE, "No values to select", 0);
            return;
        }
        String[] names = new String[values.size()];
        int selected = -1;
        // The preselected row is the last value whose key equals current, ignoring case; -1
        // preselects nothing. A tap calls back and closes at once, with no confirm button.
        for (int i = 0; i < values.size(); i++) {
            names[i] = values.get(i).getObjName();
            String key = byName ? values.get(i).getObjName() : values.get(i).getObjectId();
            if (key != null && key.equalsIgnoreCase(current)) {
                selected = i;
            }
        }
        new AlertDialog.Builder(mActivity).setTitle("Select")
                .setSingleChoiceItems(names, selected, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onChosen(values.get(which));
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(R.string.btn_cancel, null).show();
    }

    private void ShowMultiChoice(final ArrayList<CommonClass> values, String currentIds, final OnMultiChoice callback) {
        if (values == null || values.isEmpty()) {
            AppUtils.showAlert(mActivity, ALERT_TITLE, "No values to select", 0);
            return;
        }
        String[] names = new String[values.size()];
        final boolean[] checked = new boolean[values.size()];
        ArrayList<String> ids = new ArrayList<String>();
        // Current ids are split on ",", trimmed and lowercased, and each value's id is lowercased
        // as well, so "A, b" checks the values with ids "a" and "B". String.valueOf turns a null
        // id into the text "null".
        if (HasValue(currentIds)) {
            for (String id : currentIds.split(",")) {
                ids.add(id.trim().toLowerCase());
            }
        }
        for (int i = 0; i < values.size(); i++) {
            names[i] = values.get(i).getObjName();
            checked[i] = ids.contains(String.valueOf(values.get(i).getObjectId()).toLowerCase());
        }
        new AlertDialog.Builder(mActivity).setTitle("Select")
                .setMultiChoiceItems(names, checked, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        // Taps only update this array. Nothing is reported until Done, and Cancel
                        // discards the taps.
                        checked[which] = isChecked;
                    }
                })
                .setPositiveButton(R.string.btn_done, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Ids joined by "," and names by ", ", the forms updateCheklistEntryQues
                        // splits again.
                        String ids = "", names = "";
                        // With a and c checked, ids builds ",a,c" and names ", A, C"; dropping the
                        // leading 1 and 2 characters gives "a,c" and "A, C". With nothing checked,
                        // both are "".
                        for (int i = 0; i < values.size(); i++) {
                            if (checked[i]) {
                                ids = ids + "," + values.get(i).getObjectId();
                                names = names + ", " + values.get(i).getObjName();
                            }
                        }
                        callback.onChosen(ids.length() > 0 ? ids.substring(1) : "", names.length() > 0 ? names.substring(2) : "");
                    }
                })
                .setNegativeButton(R.string.btn_cancel, null).show();
    }

    private void ShowDatePicker(final OnDateChosen callback) {
        // Opens on today in the device's zone. monthOfYear is zero-based, hence the + 1: day 5 of
        // month index 0 gives "05/01/yyyy" and "yyyy-01-05".
        Calendar mCal = Calendar.getInstance(TimeZone.getDefault());
        DatePickerDialog picker = new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                callback.onDate(String.format("%02d/%02d/%04d", dayOfMonth, monthOfYear + 1, year),
                        String.format("%04d-%02d-%02d", year, monthOfYear + 1, dayOfMonth));
            }
        }, mCal.get(Calendar.YEAR), mCal.get(Calendar.MONTH), mCal.get(Calendar.DAY_OF_MONTH));
        picker.setTitle("Select Date");
        picker.show();
    }

    private void ShowTimePicker(String current, final OnTimeChosen callback) {
        Calendar mCal = Calendar.getInstance(TimeZone.getDefault());
        // The default minutes round down to the half hour (12 gives 0, 44 gives 30), and the
        // picker uses the 24-hour form.
        int intMin = mCal.get(Calendar.MINUTE) < 30 ? 0 : 30;
        CustomTimePickerDialog picker = new CustomTimePickerDialog(mContext, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                callback.onTime(String.format("%02d:%02d", hourOfDay, minute));
            }
        }, mCal.get(Calendar.HOUR_OF_DAY), intMin, true);
        // A stored "H:mm" or "HH:mm" time replaces the default: "9:05" opens at 9 and 5, and the
        // callback returns "09:05".
        if (current != null && current.matches("\\d{1,2}:\\d{2}")) {
            String[] temp = current.split(":");
            picker.updateTime(Integer.parseInt(temp[0]), Integer.parseInt(temp[1]));
        } else {
            picker.setTitle("Select Time");
        }
        picker.show();
    }

    //==============================================================================================//
    //                                        Signatures
    //==============================================================================================//

    interface OnSigned {
        /**
         * Receives the pad's own bitmap once at least one stroke is finished.
         */
        void onSigned(Bitmap signature);
    }

    /**
     * The signature pad of the sign-off screens (signature_dialog): draw, then Getsign keeps it.
     */
    private void ShowSignaturePad(final OnSigned callback) {
        final Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.signature_dialog);
        DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
        // The pad spans the screen width and half its height in pixels, and its bitmap is created
        // at that same size.
        final SignatureView signView = new SignatureView(mContext, metrics.widthPixels, metrics.heightPixels / 2);
        signView.setBackgroundColor(Color.WHITE);
        ((RelativeLayout) dialog.findViewById(R.id.sign_pad)).addView(signView,
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, metrics.heightPixels / 2));
        dialog.findViewById(R.id.getsign).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Getsign refuses until at least one stroke is complete, meaning the finger has
                // been lifted.
                if (!signView.hasSignature) {
                    AppUtils.showAlert(mActivity, ALERT_TITLE, "Please sign to proceed", 0);
                    return;
                }
                // The bitmap passed on is the pad's drawing surface itself, not a copy.
                callback.onSigned(signView.mBitmap);
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clear whitens the pad and resets hasSignature; the dialog stays open.
                signView.Clear();
            }
        });
        dialog.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * A sign-off still owed gets its signature row; a taken one has its signature replaced. The
     * picture stays in the sign-off folder, from where the sync uploads it.
     */
    @Override
    public void onSignClick(final int position, final ChecklistSignatures signatures) {
        TAG = "onSignClick";
        Log.d(MODULE, TAG);
        if (IsCompleted) {
            return;
        }
        ShowSignaturePad(new OnSigned() {
            @Override
            public void onSigned(Bitmap signature) {
                // Saved as PNG in the sign-off folder; on failure, SaveBitmap's alert is all the
                // user sees, and the row is left unchanged.
                String path = SaveBitmap(signature, SIGN_OFF_PATH, Bitmap.CompressFormat.PNG, ".png");
                if (path == null) {
                    return;
                }
                String now = NowJson();
                AppChecklistSignaturesHelper signHelper = new AppChecklistSignaturesHelper(mContext);
                signatures.setSignBitmap(signature);
                signatures.setSignatureImageURL(path);
                signatures.setSignatureDate(now);
                signatures.setModifiedBy(AppUtils.G_USERID);
                signatures.setModifiedOn(now);
                signatures.setIsUpdated("1");
                // Pending rows (no CheckListSignID) are inserted with a new id, and signed rows
                // are updated with the new picture path and date. Either way the write happens at
                // once, not at Save, and the row is redrawn.
                if (!HasValue(signatures.getCheckListSignID())) {
                    signatures.setCheckListSignID(UUID.randomUUID().toString());
                    signatures.setIsDeleted("0");
                    signatures.setCreatedBy(AppUtils.G_USERID);
                    signatures.setCreatedOn(now);
                    signHelper.addChecklistSignature(signatures);
                } else {
                    signHelper.UpdateChecklistSigantureDetail(signatures.getCheckListSignID(), signatures);
                }
                mAdapterSignatures.notifyItemChanged(position);
            }
        });
    }

    /**
     * A signature question lists its signatures (each can be removed) and takes new ones.
     */
    @Override
    public void quesSignatureImageClicked(int groupPosition, int childPosition, final ChecklistEntryQues objQuestion) {
        TAG = "quesSignatureImageClicked";
        Log.d(MODULE, TAG);
        // The list is read again from the table each time the dialog opens, with pictures decoded
        // from the question signature folder where the file exists.
        final ArrayList<ChecklistEntryQuestionSignatures> signList =
                new AppChecklistEntryQuesSignaturesHelper(mContext).getChecklistQuesSignaturesList(objQuestion.getCLEntryQuestionID());
        for (ChecklistEntryQuestionSignatures sign : signList) {
            if (HasValue(sign.getSignatureImageURL())) {
                File file = new File(Environment.getExternalStorageDirectory() + QUESTION_SIGN_PATH, AppUtils.getFileNameFromURL(sign.getSignatureImageURL()));
                if (file.exists()) {
                    sign.setSignBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()));
                }
            }
        }
        RecyclerView recyclerView = new RecyclerView(mContext);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        final ChecklistSignDialogAdapter adapter = new ChecklistSignDialogAdapter(mActivity, signList, IsCompleted, objQuestion);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
        // The latest dialog adapter is kept in a field so that onSignDeleteClick can remove the
        // tapped row from it.
        mSignDialogAdapter = adapter;
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity).setTitle(objQuestion.getCheckListQuestion())
                .setView(recyclerView)
                .setNegativeButton(R.string.btn_done, null);
        // A completed checklist gets a view-only dialog. Otherwise "Add Signature" opens the pad;
        // the button also closes the list dialog, so a new signature appears the next time the
        // list is opened.
        if (!IsCompleted) {
            builder.setPositiveButton("Add Signature", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ShowSignaturePad(new OnSigned() {
                        @Override
                        public void onSigned(Bitmap signature) {
                            AddQuestionSignature(objQuestion, signature);
                        }
                    });
                }
            });
        }
        builder.show();
    }

    /**
     * Holds only the adapter of the most recently opened signature dialog; null until a question's
     * signatures have been shown.
     */
    ChecklistSignDialogAdapter mSignDialogAdapter;

    private void AddQuestionSignature(ChecklistEntryQues objQuestion, Bitmap signature) {
        TAG = "AddQuestionSignature";
        Log.d(MODULE, TAG);
        String path = SaveBitmap(signature, QUESTION_SIGN_PATH, Bitmap.CompressFormat.PNG, ".png");
        if (path == null) {
            return;
        }
        String now = NowJson();
        // A new question signature row is written at once with a UUID id, the picture's path and
        // file name, IsSaved 1 and IsUpdated "1".
        ChecklistEntryQuestionSignatures sign = new ChecklistEntryQuestionSignatures();
        sign.setChecklistEntryQuesSignID(UUID.randomUUID().toString());
        sign.setCheckListID(Str_ChecklistId);
        sign.setTaskID(Str_TaskId);
        sign.setCheckListEntryQuesID(objQuestion.getCLEntryQuestionID());
        sign.setCheckListQuestionID(objQuestion.getCheckListQuestionID());
        sign.setSignatureImageURL(path);
        sign.setSignatureName(new File(path).getName());
        sign.setIsDeleted("0");
        sign.setCreatedBy(AppUtils.G_USERID);
        sign.setCreatedOn(now);
        sign.setModifiedBy(AppUtils.G_USERID);
        sign.setModifiedOn(now);
        sign.setIsSaved(1);
        sign.setIsUpdated("1");
        new AppChecklistEntryQuesSignaturesHelper(mContext).addChecklistEntryQuesSignature(sign);
        // Marks the question as having a signature and redraws the question list.
        objQuestion.setIsQuesSignatureAvailable("1");
        mAdapterQuestions.notifyDataSetChanged();
    }

    @Override
    public void onSignDeleteClick(int posistion, ChecklistEntryQuestionSignatures signatures, ChecklistEntryQues objQuestion) {
        TAG = "onSignDeleteClick";
        Log.d(MODULE, TAG);
        if (IsCompleted) {
            return;
        }
        // The helper is given the signature id, the time, the user and two "1" values; the row is
        // then removed from the open dialog's list.
        new AppChecklistEntryQuesSignaturesHelper(mContext).updateChecklistQuestionsSignature(signatures.getChecklistEntryQuesSignID(),
                NowJson(), AppUtils.G_USERID, "1", "1");
        if (mSignDialogAdapter != null) {
            mSignDialogAdapter.remove(posistion);
            // When the dialog's last signature goes, the question's IsQuesSignatureAvailable is
            // cleared to "" and the question list redrawn.
            if (mSignDialogAdapter.getItemCount() == 0) {
                objQuestion.setIsQuesSignatureAvailable("");
                mAdapterQuestions.notifyDataSetChanged();
            }
        }
    }

    /**
     * Drawing surface of the signature pad, as in the sign-off screens.
     */
    public class SignatureView extends View {
        /**
         * Moves shorter than 5 pixels on both axes are skipped, which smooths small jitter.
         */
        private static final float TOUCH_TOLERANCE = 5;
        private float mX, mY;
        Bitmap mBitmap;
        Canvas mCanvas;
        Path mPath = new Path();
        Paint mPaint = new Paint(), mBitmapPaint = new Paint(Paint.DITHER_FLAG);
        boolean hasSignature = false;

        public SignatureView(Context context, int width, int height) {
            super(context);
            // Finished strokes are kept in mBitmap through mCanvas, and onDraw paints that bitmap
            // first, then the stroke in progress from mPath.
            mBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            mCanvas = new Canvas(mBitmap);
            mCanvas.drawColor(Color.WHITE);
            mPaint.setAntiAlias(true);
            mPaint.setDither(true);
            mPaint.setColor(Color.BLACK);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeJoin(Paint.Join.ROUND);
            mPaint.setStrokeCap(Paint.Cap.ROUND);
            // Strokes are black, 4 pixels wide, with round joins and caps.
            mPaint.setStrokeWidth(4);
        }

        public void Clear() {
            mCanvas.drawColor(Color.WHITE);
            hasSignature = false;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            canvas.drawBitmap(mBitmap, 0, 0, mBitmapPaint);
            canvas.drawPath(mPath, mPaint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            float x = event.getX();
            float y = event.getY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Each touch starts a new path at the finger and makes that point the last
                    // one.
                    mPath.reset();
                    mPath.moveTo(x, y);
                    mX = x;
                    mY = y;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // From (10,10), a move to (13,12) is under 5 on both axes and skipped. A move
                    // to (16,10) is 6 across, so a curve runs to the midpoint (13,10) with (10,10)
                    // as control, and (16,10) becomes the last point.
                    if (Math.abs(x - mX) >= TOUCH_TOLERANCE || Math.abs(y - mY) >= TOUCH_TOLERANCE) {
                        mPath.quadTo(mX, mY, (x + mX) / 2, (y + mY) / 2);
                        mX = x;
                        mY = y;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // On lift the path is finished to the last accepted point, copied onto the
                    // bitmap and cleared; only then does hasSignature become true.
                    mPath.lineTo(mX, mY);
                    mCanvas.drawPath(mPath, mPaint);
                    mPath.reset();
                    hasSignature = true;
                    break;
            }
            // Every event redraws the pad and is consumed, so the view keeps receiving the rest of
            // the gesture.
            invalidate();
            return true;
        }
    }

    public void HideKeyBoard() {
        try {
            // Closes the soft keyboard for the fragment's window. When the view is gone, getView()
            // gives null, and the exception is only printed.
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
