/*
 * Feeds a checklist into an ExpandableListView: each group is a ChecklistEntryHeader and its
 * children are the ChecklistEntryQues list stored under that header in the map. For each question
 * row, getChildView inflates a new layout and binds the question text, row number and mandatory
 * marker. It then calls setCustomFieldControlVisibility and setCustomFieldControlValues, which use
 * the parsed control type to choose and fill one input control. Every click, toggle and text edit
 * is passed to OnActionClickedListener with the positions and the question as it sits in the map;
 * the adapter itself never writes answers back. The IsCompleted flag, fixed at construction, turns
 * the rows read-only.
 */
package com.ixbevia.teamkonnect.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixbevia.teamkonnect.R;
import com.ixbevia.teamkonnect.database.AppChecklistFieldTypeValuesHelper;
import com.ixbevia.teamkonnect.pojo.ChecklistEntryHeader;
import com.ixbevia.teamkonnect.pojo.ChecklistEntryQues;

import java.util.HashMap;
import java.util.List;

/**
 * Positions are plain indexes into _listDataHeader and the per-header child lists, so the owner
 * must call notifyDataSetChanged after changing either structure, or the lookups below can go out
 * of range.
 */
public class ExpandableCheckListAdapter extends BaseExpandableListAdapter {

    /**
     * Used only for single-selection questions, to turn the stored answer into the text shown in
     * the row.
     */
    AppChecklistFieldTypeValuesHelper objChecklistFieldTypeValuehelper;
    /**
     * Static, so every instance shares it. getChildView sets it to "getChildView", while
     * getGroupView and setCustomFieldControlValues log with whatever value it last held, which is
     * "" until the first child row is bound.
     */
    public static String TAG = "";
    public static final String MODULE = "ExpandableCheckListAdtr";
    /**
     * Read on every getChildView call; true makes each question row read-only.
     */
    boolean IsCompleted;
    /**
     * Control type codes compared against the parsed getQuestionControlTypeID in both helper
     * methods. A code outside this set matches no branch in either helper.
     */
    private final int NUMERIC = 4;
    private final int SINGLETEXT = 5;
    private final int MULTILINE = 6;
    private final int SINGLESELECTION = 7;
    private final int MULTISELECTION = 8;
    private final int DATE = 9;
    private final int DATETIME = 10;
    private final int SWITCH = 2;
    private final int LEVEL = 3;
    private final int NOTAPPLICABLE = 1;
    private final int SIGNATURE = 11;
    private final int TIME = 12;
    private Context _context;
    private Typeface tf_dosis_book;
    private Typeface tf_dosis_light;
    private Typeface tf_dosis_bold;
    /**
     * Group order and count come from this list, and each element is also the lookup key into
     * _listDataChild.
     */
    private List<ChecklistEntryHeader> _listDataHeader;
    /**
     * Every header in _listDataHeader must be a key here; HashMap.get returns null for a missing
     * key, and the following .get or .size call then throws.
     */
    private HashMap<ChecklistEntryHeader, List<ChecklistEntryQues>> _listDataChild;
    /**
     * Handles every user action. The photo, comment, flag, switch, signature, dropdown and text
     * handlers call it without a null check, so it must be non-null while rows are shown.
     */
    OnActionClickedListener mCallback;

    /**
     * IsCompleted is a boxed Boolean assigned to a primitive field, so passing null throws a
     * NullPointerException when it is unboxed.
     */
    public ExpandableCheckListAdapter(Context context, List<ChecklistEntryHeader> listDataHeader, HashMap<ChecklistEntryHeader, List<ChecklistEntryQues>> listDataChild, Boolean IsCompleted, OnActionClickedListener pCallback) {
        this._context = context;
        this._listDataHeader = listDataHeader;
        this._listDataChild = listDataChild;
        this.mCallback = pCallback;
        this.IsCompleted = IsCompleted;

        // All three fonts are loaded from the app assets once per adapter, so rows reuse these
        // Typeface objects instead of reading the files on every bind. A missing asset makes this
        // constructor fail.
        tf_dosis_book = Typeface.createFromAsset(_context.getAssets(), "font/Dosis-Book.ttf");
        tf_dosis_light = Typeface.createFromAsset(_context.getAssets(), "font/Dosis-Light.ttf");
        tf_dosis_bold = Typeface.createFromAsset(_context.getAssets(), "font/Dosis-Bold.ttf");
        objChecklistFieldTypeValuehelper = new AppChecklistFieldTypeValuesHelper(_context);
    }

    @Override
    public Object getChild(int groupPosition, int childPosititon) {
        // Two-step lookup: the header at groupPosition is found first, and that header object is
        // then used as the map key for its question list.
        return this._listDataChild.get(this._listDataHeader.get(groupPosition)).get(childPosititon);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child IDs repeat across groups, since the first child of every group has ID 0; this is
        // consistent with hasStableIds returning false.
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {

        // Sets the shared static TAG, so later logging from any method of any instance reports
        // "getChildView".
        TAG = "getChildView";
        try
        {
            // Looks up the question on every bind just to log its type ID and text.
            Log.e(MODULE, TAG + " 111" +
                    this._listDataChild.get(this._listDataHeader.get(groupPosition)).get(childPosition).getQuestionControlTypeID()
            + "  "+
                    this._listDataChild.get(this._listDataHeader.get(groupPosition)).get(childPosition).getCheckListQuestion());

            // A type ID that is not numeric matches no control type code, so every control
            // keeps its layout default while the rest of the row is still bound.
            int parsedFieldType;
            // A null type ID also makes parseInt throw NumberFormatException and ends up as -1.
            // For example, "7" gives 7 (single selection), while "7a" or null gives -1, and then
            // neither helper changes any control.
            try {
                parsedFieldType = Integer.parseInt(this._listDataChild.get(this._listDataHeader.get(groupPosition)).get(childPosition).getQuestionControlTypeID());
            } catch (NumberFormatException nfe) {
                parsedFieldType = -1;
            }
            final int fieldType = parsedFieldType;
            Log.e(MODULE, TAG + " 222" +this._listDataChild.get(this._listDataHeader.get(groupPosition)).get(childPosition).getQuestionControlTypeID() );

            LayoutInflater infalInflater = (LayoutInflater) this._context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The passed convertView is never reused. Each bind inflates a new row, so listeners
            // added below, including the TextWatchers, never pile up on a recycled view, and
            // controls not touched by the helpers show the layout's defaults.
            convertView = infalInflater.inflate(R.layout.item_task_checklist_questions, null);
            final QuestionViewHolder holder = new QuestionViewHolder();

            holder.lbl_QuestionDescription = (TextView) convertView.findViewById(R.id.lbl_questionDescription);
            holder.lbl_RowNo = (TextView) convertView.findViewById(R.id.lbl_serialNo);

            holder.img_Photos = (ImageView) convertView.findViewById(R.id.img_photos);
            holder.img_comments = (ImageView) convertView.findViewById(R.id.img_comments);
            holder.img_drop = (ImageView) convertView.findViewById(R.id.img_drop);
            holder.img_Signature = (ImageView) convertView.findViewById(R.id.img_sign);

            holder.Chk_Flagged = (CheckBox) convertView.findViewById(R.id.chk_flagged);
            holder.Chk_YesNo = (CheckBox) convertView.findViewById(R.id.chk_yesno);

            holder.Lyt_drop = (LinearLayout) convertView.findViewById(R.id.lyt_drop);
            holder.Lyt_switch = (LinearLayout) convertView.findViewById(R.id.lyt_switch);

            holder.edt_Nmeric = (EditText) convertView.findViewById(R.id.txt_Text_numeric);
            holder.edt_Text = (EditText) convertView.findViewById(R.id.txt_Text);
            holder.edt_multiline = (EditText) convertView.findViewById(R.id.txt_Txtview_multi);


            holder.txt_SingleSelectView = (TextView) convertView.findViewById(R.id.txt_SingleSelect);
            holder.txt_MultiSelectView = (TextView) convertView.findViewById(R.id.txt_MultiSelect);
            holder.txt_DateView = (TextView) convertView.findViewById(R.id.txt_Date);
            holder.txt_TimeOnlyView = (TextView) convertView.findViewById(R.id.txt_Time);
            holder.txt_DateTview = (TextView) convertView.findViewById(R.id.txt_Dates);
            holder.txt_TimeView = (TextView) convertView.findViewById(R.id.txt_Times);
            holder.lay_DateTimeLayout = (LinearLayout) convertView.findViewById(R.id.lay_datetime);
            holder.lay_SignatureLayout = (LinearLayout) convertView.findViewById(R.id.lyt_sign);

            holder.edt_Nmeric.setTypeface(tf_dosis_book);
            holder.edt_Text.setTypeface(tf_dosis_book);
            holder.edt_multiline.setTypeface(tf_dosis_book);

            holder.txt_SingleSelectView.setTypeface(tf_dosis_book);
            holder.txt_MultiSelectView.setTypeface(tf_dosis_book);
            holder.txt_DateView.setTypeface(tf_dosis_book);
            holder.txt_DateTview.setTypeface(tf_dosis_book);
            holder.txt_TimeOnlyView.setTypeface(tf_dosis_book);
            holder.txt_TimeView.setTypeface(tf_dosis_book);

            holder.lbl_QuestionDescription.setTypeface(tf_dosis_book);

            // The full question text is coloured black so it stays distinct when the red " *"
            // below is appended to it.
            SpannableString str11 = new SpannableString(this._listDataChild.get(this._listDataHeader.get(groupPosition)).get(childPosition).getCheckListQuestion());
            str11.setSpan(new ForegroundColorSpan(Color.BLACK), 0, str11.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            SpannableString str22 = new SpannableString(" *");
            str22.setSpan(new ForegroundColorSpan(Color.RED), 0, str22.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            holder.lbl_RowNo.setTypeface(tf_dosis_book);
            holder.lbl_RowNo.setText(this._listDataChild.get(this._listDataHeader.get(groupPosition)).get(childPosition).getRowNo());
            // The holder is stored on the row, but since rows are always re-inflated, nothing
            // reads it back.
            convertView.setTag(holder);

            final ChecklistEntryQues objQuestion;
            // The same object is then used for display. Listeners do not capture it; they fetch
            // the question again at event time.
            objQuestion = this._listDataChild.get(this._listDataHeader.get(groupPosition)).get(childPosition);

            // "true" (in any case) or "1" counts as mandatory; any other value shows the plain
            // question text. A null value also shows the plain question text.
            if ("true".equalsIgnoreCase(objQuestion.getAnswerIsMandatory()) || "1".equalsIgnoreCase(objQuestion.getAnswerIsMandatory())) {
                // TextUtils.concat keeps both spans, so the question shows in black and the marker
                // in red, for example "Tank level *".
                holder.lbl_QuestionDescription.setText(TextUtils.concat(str11, str22));
            } else {
                holder.lbl_QuestionDescription.setText(objQuestion.getCheckListQuestion());
            }

            // Values of Custom fields
            setCustomFieldControlVisibility(holder, fieldType);
            // Visibility runs first and values second. Values also set the checkbox state and the
            // field text before any listener is attached below, so loading the stored answer does
            // not fire questionSwitchClicked or onTextChangeEditText.
            setCustomFieldControlValues(holder, fieldType, objQuestion);

            // getIsFlag must be non-null because equalsIgnoreCase is called on it directly. A null
            // jumps to the catch below, and the row is returned with no icons or listeners bound.
            // "TRUE", "true" and "1" all count as flagged.
            if (objQuestion.getIsFlag().equalsIgnoreCase("true") || objQuestion.getIsFlag().equalsIgnoreCase("1")) {
                holder.Chk_Flagged.setChecked(true);
            } else {
                holder.Chk_Flagged.setChecked(false);
            }

            // A non-empty temporary photo path or a non-empty stored photo path both show the
            // filled photo icon; the icon changes only when both are null or empty.
            if (objQuestion.getTempPhotoLocation() != null && !objQuestion.getTempPhotoLocation().equals("")) {
                holder.img_Photos.setImageResource(R.drawable.ic_photo_yes);
            } else if (objQuestion.getPhotoLocation() != null && !objQuestion.getPhotoLocation().equals("")) {
                holder.img_Photos.setImageResource(R.drawable.ic_photo_yes);
            } else {
                holder.img_Photos.setImageResource(R.drawable.ic_photo_no);
            }

            // This runs after setCustomFieldControlValues, so for every control type, including
            // signature, the signature icon ends up decided here.
            if (objQuestion.getIsQuesSignatureAvailable() != null && !objQuestion.getIsQuesSignatureAvailable().equals("")) {
                holder.img_Signature.setImageResource(R.drawable.ic_signature);
            } else {
                holder.img_Signature.setImageResource(R.drawable.ic_signature_grey);
            }

            if (objQuestion.getEntryComments() != null && !objQuestion.getEntryComments().equals("")) {
                holder.img_comments.setImageResource(R.drawable.ic_comments_yes);
            } else {
                holder.img_comments.setImageResource(R.drawable.ic_comments_no);
            }

            // The photo, comment, flag, switch, signature and dropdown handlers capture this
            // call's final groupPosition and childPosition. They fetch the question again when the
            // event happens, so they pass along any change made to that map entry since the row
            // was bound.
            holder.img_Photos.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    final ChecklistEntryQues objQuestion1;
                    objQuestion1 = _listDataChild.get(_listDataHeader.get(groupPosition)).get(childPosition);
                    // There is no null check on mCallback here, unlike the date, time and
                    // selection handlers further down.
                    mCallback.questionImageClicked(groupPosition, childPosition, objQuestion1);
                }
            });
            holder.img_comments.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    final ChecklistEntryQues objQuestion1;
                    objQuestion1 = _listDataChild.get(_listDataHeader.get(groupPosition)).get(childPosition);
                    mCallback.questionCommentClicked(groupPosition, childPosition, objQuestion1);
                }
            });
            // The listener is attached only after the stored flag value was applied above, so it
            // fires only for changes the user makes.
            holder.Chk_Flagged.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    final ChecklistEntryQues objQuestion1;
                    objQuestion1 = _listDataChild.get(_listDataHeader.get(groupPosition)).get(childPosition);
                    mCallback.questionFlagClicked(groupPosition, childPosition, objQuestion1, isChecked);
                }
            });
            holder.Chk_YesNo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    final ChecklistEntryQues objQuestion1;
                    objQuestion1 = _listDataChild.get(_listDataHeader.get(groupPosition)).get(childPosition);
                    mCallback.questionSwitchClicked(groupPosition, childPosition, objQuestion1, isChecked);
                }
            });
            // Positions stored as view tags, keyed by string resource IDs. The signature click
            // handler reads the captured finals instead, so these tags are for whoever receives
            // the view.
            holder.img_Signature.setTag(R.string.tag_group_position, groupPosition);
            holder.img_Signature.setTag(R.string.tag_child_position, childPosition);

            holder.img_Signature.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    final ChecklistEntryQues objQuestion1;
                    objQuestion1 = _listDataChild.get(_listDataHeader.get(groupPosition)).get(childPosition);
                    mCallback.quesSignatureImageClicked(groupPosition, childPosition, objQuestion1);
                }
            });
            holder.img_drop.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    final ChecklistEntryQues objQuestion1;
                    objQuestion1 = _listDataChild.get(_listDataHeader.get(groupPosition)).get(childPosition);
                    mCallback.questionDropdownClicked(groupPosition, childPosition, objQuestion1);
                }
            });
            // The date, time and selection views are null-checked before use. Their handlers read
            // the positions back from the view tags set here rather than from the captured finals;
            // with a fresh row per bind, both give the same values.
            if (holder.txt_DateView != null) {
                holder.txt_DateView.setTag(R.string.tag_group_position, groupPosition);
                holder.txt_DateView.setTag(R.string.tag_child_position, childPosition);
                holder.txt_DateView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        final int _groupPosition = (Integer) v.getTag(R.string.tag_group_position);
                        final int _childPosition = (Integer) v.getTag(R.string.tag_child_position);
                        final ChecklistEntryQues objQuestion = _listDataChild.get(_listDataHeader.get(_groupPosition)).get(_childPosition);
                        if (mCallback != null) {
                            mCallback.onDateClick(_groupPosition, _childPosition, objQuestion);
                        }
                    }
                });
            }

            if (holder.txt_DateTview != null) {
                holder.txt_DateTview.setTag(R.string.tag_group_position, groupPosition);
                holder.txt_DateTview.setTag(R.string.tag_child_position, childPosition);
                holder.txt_DateTview.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        final int _groupPosition = (Integer) v.getTag(R.string.tag_group_position);
                        final int _childPosition = (Integer) v.getTag(R.string.tag_child_position);
                        final ChecklistEntryQues objQuestion = _listDataChild.get(_listDataHeader.get(_groupPosition)).get(_childPosition);
                        if (mCallback != null) {
                            mCallback.onDateTimeClick(_groupPosition, _childPosition, objQuestion);
                        }
                    }
                });
            }

            if (holder.txt_TimeView != null) {
                holder.txt_TimeView.setTag(R.string.tag_group_position, groupPosition);
                holder.txt_TimeView.setTag(R.string.tag_child_position, childPosition);
                holder.txt_TimeView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        final int _groupPosition = (Integer) v.getTag(R.string.tag_group_position);
                        final int _childPosition = (Integer) v.getTag(R.string.tag_child_position);
                        final ChecklistEntryQues objQuestion = _listDataChild.get(_listDataHeader.get(_groupPosition)).get(_childPosition);
                        if (mCallback != null) {
                            // false marks the time part of a date-time question, as opposed to the
                            // time-only control below.
                            mCallback.onTimeClick(_groupPosition, _childPosition, objQuestion, false);
                        }
                    }
                });
            }

            if (holder.txt_TimeOnlyView != null) {
                holder.txt_TimeOnlyView.setTag(R.string.tag_group_position, groupPosition);
                holder.txt_TimeOnlyView.setTag(R.string.tag_child_position, childPosition);
                holder.txt_TimeOnlyView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        final int _groupPosition = (Integer) v.getTag(R.string.tag_group_position);
                        final int _childPosition = (Integer) v.getTag(R.string.tag_child_position);
                        final ChecklistEntryQues objQuestion = _listDataChild.get(_listDataHeader.get(_groupPosition)).get(_childPosition);
                        if (mCallback != null) {
                            // true marks the time-only control, so the one onTimeClick callback
                            // can tell it apart from the date-time's time view.
                            mCallback.onTimeClick(_groupPosition, _childPosition, objQuestion, true);
                        }
                    }
                });
            }
            if (holder.txt_SingleSelectView != null) {
                holder.txt_SingleSelectView.setTag(R.string.tag_group_position, groupPosition);
                holder.txt_SingleSelectView.setTag(R.string.tag_child_position, childPosition);
                holder.txt_SingleSelectView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        final int _groupPosition = (Integer) v.getTag(R.string.tag_group_position);
                        final int _childPosition = (Integer) v.getTag(R.string.tag_child_position);
                        final ChecklistEntryQues objQuestion = _listDataChild.get(_listDataHeader.get(_groupPosition)).get(_childPosition);
                        if (mCallback != null) {
                            mCallback.onSingleSelectClick(_groupPosition, _childPosition, objQuestion);
                        }
                    }
                });
            }
            if (holder.txt_MultiSelectView != null) {
                holder.txt_MultiSelectView.setTag(R.string.tag_group_position, groupPosition);
                holder.txt_MultiSelectView.setTag(R.string.tag_child_position, childPosition);
                holder.txt_MultiSelectView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        final int _groupPosition = (Integer) v.getTag(R.string.tag_group_position);
                        final int _childPosition = (Integer) v.getTag(R.string.tag_child_position);
                        final ChecklistEntryQues objQuestion = _listDataChild.get(_listDataHeader.get(_groupPosition)).get(_childPosition);
                        if (mCallback != null) {
                            mCallback.onMultiSelectClick(_groupPosition, _childPosition, objQuestion);
                        }
                    }
                });
            }
            if (holder.edt_Nmeric != null) {
                holder.edt_Nmeric.setTag(R.string.tag_group_position, groupPosition);
                holder.edt_Nmeric.setTag(R.string.tag_child_position, childPosition);
                // afterTextChanged sends the whole current text on every edit, so typing "42"
                // produces two callbacks, first with "4" and then with "42". The numeric,
                // single-line and multiline fields share this pattern and the same callback
                // method.
                holder.edt_Nmeric.addTextChangedListener(new TextWatcher() {

                    @Override
                    public void afterTextChanged(Editable s) {
                        final ChecklistEntryQues objQuestion1;
                        objQuestion1 = _listDataChild.get(_listDataHeader.get(groupPosition)).get(childPosition);
                        // The question object is fetched again from the map for each edit, so the
                        // callback always receives the current map entry for this position.
                        mCallback.onTextChangeEditText(groupPosition, childPosition, objQuestion1, s.toString());
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        // DO Nothing
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // DO Nothing
                    }
                });
            }
            if (holder.edt_Text != null) {
                holder.edt_Text.setTag(R.string.tag_group_position, groupPosition);
                holder.edt_Text.setTag(R.string.tag_child_position, childPosition);
                holder.edt_Text.addTextChangedListener(new TextWatcher() {

                    @Override
                    public void afterTextChanged(Editable s) {
                        final ChecklistEntryQues objQuestion1;
                        objQuestion1 = _listDataChild.get(_listDataHeader.get(groupPosition)).get(childPosition);
                        mCallback.onTextChangeEditText(groupPosition, childPosition, objQuestion1, s.toString());
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        // DO Nothing
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // DO Nothing
                    }
                });
            }
            if (holder.edt_multiline != null) {
                holder.edt_multiline.setTag(R.string.tag_group_position, groupPosition);
                holder.edt_multiline.setTag(R.string.tag_child_position, childPosition);
                holder.edt_multiline.addTextChangedListener(new TextWatcher() {

                    @Override
                    public void afterTextChanged(Editable s) {
                        final ChecklistEntryQues objQuestion1;
                        objQuestion1 = _listDataChild.get(_listDataHeader.get(groupPosition)).get(childPosition);
                        mCallback.onTextChangeEditText(groupPosition, childPosition, objQuestion1, s.toString());
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        // DO Nothing
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // DO Nothing
                    }
                });
            }

            // The read-only state is applied after all listeners are attached, so it can remove or
            // block them. The photo, comment and signature icons keep their handlers and still
            // reach the callback.
            if (IsCompleted) {
                // setClickable(false) stops touch toggling of the switch and flag checkboxes,
                // while their checked-change listeners stay attached.
                holder.Chk_YesNo.setClickable(false);
                holder.Chk_Flagged.setClickable(false);
                holder.edt_Nmeric.setEnabled(false);
                holder.edt_Text.setEnabled(false);
                holder.edt_multiline.setEnabled(false);
                // Clearing the click listeners stops the picker callbacks from firing. The text
                // fields are disabled instead, so their TextWatchers receive no user input.
                holder.txt_SingleSelectView.setOnClickListener(null);
                holder.txt_MultiSelectView.setOnClickListener(null);
                holder.txt_DateView.setOnClickListener(null);
                holder.txt_DateTview.setOnClickListener(null);
                holder.txt_TimeView.setOnClickListener(null);
                holder.txt_TimeOnlyView.setOnClickListener(null);
                holder.img_drop.setOnClickListener(null);
            }
        }
        catch (Exception e)
        {
            // Any failure while binding, including a null field in the question, is logged and
            // swallowed. The row is returned with whatever had been bound up to that point.
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
            e.printStackTrace();
        }
        // If the failure happened before inflation, this returns the caller's convertView, which
        // may be null. Otherwise it returns the new, possibly partly bound, row.
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Throws if the header at this position is not a key in _listDataChild, because get
        // returns null.
        return this._listDataChild.get(this._listDataHeader.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this._listDataHeader.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        // An empty header list gives 0 groups, so no child lookups happen.
        return this._listDataHeader.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Like the child IDs, these are positions, not identities, so they change if headers are
        // inserted or removed.
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHolder holder;
        try
        {
            LayoutInflater infalInflater = (LayoutInflater) this._context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            holder = null;

            // This cast assumes the adapter is attached only to an ExpandableListView, which the
            // expanded-state check below relies on.
            ExpandableListView eLV = (ExpandableListView) parent;
            // Unlike child rows, header views are recycled. The ViewHolder tag avoids repeated
            // findViewById calls, and the bold font is set only once per inflated header.
            if (convertView == null) {
                convertView = infalInflater.inflate(
                        R.layout.item_task_checklist_header, parent, false);
                holder = new ViewHolder();

                holder.lblListHeader = (TextView) convertView
                        .findViewById(R.id.lbl_header);

                holder.imgListHeader = (ImageView) convertView
                        .findViewById(R.id.img_header);

                holder.lblListHeader.setTypeface(tf_dosis_bold);

                // Only a freshly inflated header collapses its group; a recycled header skips
                // this. The arrow check below runs afterwards, so a group collapsed here shows the
                // right-pointing arrow.
                eLV.collapseGroup(groupPosition);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            Log.e(MODULE, TAG + ", groupPosition " + groupPosition);
            Log.e(MODULE, TAG + ", Header Size " + _listDataHeader.size());
            // Text and arrow are reassigned on every call because a recycled header may carry
            // another group's values.
            holder.lblListHeader.setText(this._listDataHeader.get(groupPosition).getCheckListHeaderName());

            // The arrow follows the list's current expanded state on each redraw.
            // Context.getDrawable(int) needs API level 21 or higher.
            if (eLV.isGroupExpanded(groupPosition)) {
                holder.imgListHeader.setImageDrawable(_context.getDrawable(R.drawable.ic_down_arrow_4_28dp));
            } else {
                holder.imgListHeader.setImageDrawable(_context.getDrawable(R.drawable.ic_right_arrow_4_28dp));
            }

        }
        catch (Exception e)
        {
            // Errors are logged and swallowed as in getChildView, so a failed bind returns the
            // header view as it stood, or null if it never got inflated.
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
            e.printStackTrace();
        }
        return convertView;
    }

    /**
     * Each branch sets all thirteen controls explicitly, so exactly one input group is visible. A
     * fieldType matching no branch, such as -1 from an unparsable ID, leaves every control as the
     * layout defines it.
     */
    private void setCustomFieldControlVisibility(QuestionViewHolder holder, int fieldType) {


        if (NUMERIC == fieldType) {
            // For most types the level dropdown is INVISIBLE rather than GONE, so it still takes
            // its space and the row keeps the same width. Only switch and signature collapse it
            // with GONE.
            holder.Lyt_drop.setVisibility(View.INVISIBLE);
            holder.Lyt_switch.setVisibility(View.GONE);
            holder.edt_Nmeric.setVisibility(View.VISIBLE);
            holder.edt_Text.setVisibility(View.GONE);
            holder.edt_multiline.setVisibility(View.GONE);
            holder.txt_SingleSelectView.setVisibility(View.GONE);
            holder.txt_MultiSelectView.setVisibility(View.GONE);
            holder.txt_DateView.setVisibility(View.GONE);
            holder.txt_DateTview.setVisibility(View.GONE);
            holder.txt_TimeView.setVisibility(View.GONE);
            holder.txt_TimeOnlyView.setVisibility(View.GONE);
            holder.lay_DateTimeLayout.setVisibility(View.GONE);
            holder.lay_SignatureLayout.setVisibility(View.GONE);
        } else if (SINGLETEXT == fieldType) {
            holder.Lyt_drop.setVisibility(View.INVISIBLE);
            holder.Lyt_switch.setVisibility(View.GONE);
            holder.edt_Nmeric.setVisibility(View.GONE);
            holder.edt_Text.setVisibility(View.VISIBLE);
            holder.edt_multiline.setVisibility(View.GONE);
            holder.txt_SingleSelectView.setVisibility(View.GONE);
            holder.txt_MultiSelectView.setVisibility(View.GONE);
            holder.txt_DateView.setVisibility(View.GONE);
            holder.txt_DateTview.setVisibility(View.GONE);
            holder.txt_TimeView.setVisibility(View.GONE);
            holder.txt_TimeOnlyView.setVisibility(View.GONE);
            holder.lay_DateTimeLayout.setVisibility(View.GONE);
            holder.lay_SignatureLayout.setVisibility(View.GONE);
        } else if (MULTILINE == fieldType) {
            holder.Lyt_drop.setVisibility(View.INVISIBLE);
            holder.Lyt_switch.setVisibility(View.GONE);
            holder.edt_Nmeric.setVisibility(View.GONE);
            holder.edt_Text.setVisibility(View.GONE);
            holder.edt_multiline.setVisibility(View.VISIBLE);
            holder.txt_SingleSelectView.setVisibility(View.GONE);
            holder.txt_MultiSelectView.setVisibility(View.GONE);
            holder.txt_DateView.setVisibility(View.GONE);
            holder.txt_DateTview.setVisibility(View.GONE);
            holder.txt_TimeView.setVisibility(View.GONE);
            holder.txt_TimeOnlyView.setVisibility(View.GONE);
            holder.lay_DateTimeLayout.setVisibility(View.GONE);
            holder.lay_SignatureLayout.setVisibility(View.GONE);
        } else if (SINGLESELECTION == fieldType) {
            holder.Lyt_drop.setVisibility(View.INVISIBLE);
            holder.Lyt_switch.setVisibility(View.GONE);
            holder.edt_Nmeric.setVisibility(View.GONE);
            holder.edt_Text.setVisibility(View.GONE);
            holder.edt_multiline.setVisibility(View.GONE);
            holder.txt_SingleSelectView.setVisibility(View.VISIBLE);
            holder.txt_MultiSelectView.setVisibility(View.GONE);
            holder.txt_DateView.setVisibility(View.GONE);
            holder.txt_DateTview.setVisibility(View.GONE);
            holder.txt_TimeView.setVisibility(View.GONE);
            holder.txt_TimeOnlyView.setVisibility(View.GONE);
            holder.lay_DateTimeLayout.setVisibility(View.GONE);
            holder.lay_SignatureLayout.setVisibility(View.GONE);

        } else if (MULTISELECTION == fieldType) {
            holder.Lyt_drop.setVisibility(View.INVISIBLE);
            holder.Lyt_switch.setVisibility(View.GONE);
            holder.edt_Nmeric.setVisibility(View.GONE);
            holder.edt_Text.setVisibility(View.GONE);
            holder.edt_multiline.setVisibility(View.GONE);
            holder.txt_SingleSelectView.setVisibility(View.GONE);
            holder.txt_MultiSelectView.setVisibility(View.VISIBLE);
            holder.txt_DateView.setVisibility(View.GONE);
            holder.txt_DateTview.setVisibility(View.GONE);
            holder.txt_TimeView.setVisibility(View.GONE);
            holder.txt_TimeOnlyView.setVisibility(View.GONE);
            holder.lay_DateTimeLayout.setVisibility(View.GONE);
            holder.lay_SignatureLayout.setVisibility(View.GONE);
        } else if (DATE == fieldType) {
            holder.Lyt_drop.setVisibility(View.INVISIBLE);
            holder.Lyt_switch.setVisibility(View.GONE);
            holder.edt_Nmeric.setVisibility(View.GONE);
            holder.edt_Text.setVisibility(View.GONE);
            holder.edt_multiline.setVisibility(View.GONE);
            holder.txt_SingleSelectView.setVisibility(View.GONE);
            holder.txt_MultiSelectView.setVisibility(View.GONE);
            holder.txt_DateView.setVisibility(View.VISIBLE);
            holder.txt_DateTview.setVisibility(View.GONE);
            holder.txt_TimeView.setVisibility(View.GONE);
            holder.txt_TimeOnlyView.setVisibility(View.GONE);
            holder.lay_DateTimeLayout.setVisibility(View.GONE);
            holder.lay_SignatureLayout.setVisibility(View.GONE);
        } else if (DATETIME == fieldType) {
            holder.Lyt_drop.setVisibility(View.INVISIBLE);
            holder.Lyt_switch.setVisibility(View.GONE);
            holder.edt_Nmeric.setVisibility(View.GONE);
            holder.edt_Text.setVisibility(View.GONE);
            holder.edt_multiline.setVisibility(View.GONE);
            holder.txt_SingleSelectView.setVisibility(View.GONE);
            holder.txt_MultiSelectView.setVisibility(View.GONE);
            holder.txt_DateView.setVisibility(View.GONE);
            // Date-time is the only type that shows two value views, the date view and the time
            // view, together with their shared container.
            holder.txt_DateTview.setVisibility(View.VISIBLE);
            holder.txt_TimeView.setVisibility(View.VISIBLE);
            holder.txt_TimeOnlyView.setVisibility(View.GONE);
            holder.lay_DateTimeLayout.setVisibility(View.VISIBLE);
            holder.lay_SignatureLayout.setVisibility(View.GONE);
        } else if (SWITCH == fieldType) {
            // Switch rows remove the dropdown space entirely and show only the yes/no checkbox
            // container.
            holder.Lyt_drop.setVisibility(View.GONE);
            holder.Lyt_switch.setVisibility(View.VISIBLE);
            holder.edt_Nmeric.setVisibility(View.GONE);
            holder.edt_Text.setVisibility(View.GONE);
            holder.edt_multiline.setVisibility(View.GONE);
            holder.txt_SingleSelectView.setVisibility(View.GONE);
            holder.txt_MultiSelectView.setVisibility(View.GONE);
            holder.txt_DateView.setVisibility(View.GONE);
            holder.txt_DateTview.setVisibility(View.GONE);
            holder.txt_TimeView.setVisibility(View.GONE);
            holder.txt_TimeOnlyView.setVisibility(View.GONE);
            holder.lay_DateTimeLayout.setVisibility(View.GONE);
            holder.lay_SignatureLayout.setVisibility(View.GONE);
        } else if (LEVEL == fieldType) {
            // Level is the only type that makes the dropdown container visible; its icon colour
            // comes from setCustomFieldControlValues.
            holder.Lyt_drop.setVisibility(View.VISIBLE);
            holder.Lyt_switch.setVisibility(View.GONE);
            holder.edt_Nmeric.setVisibility(View.GONE);
            holder.edt_Text.setVisibility(View.GONE);
            holder.edt_multiline.setVisibility(View.GONE);
            holder.txt_SingleSelectView.setVisibility(View.GONE);
            holder.txt_MultiSelectView.setVisibility(View.GONE);
            holder.txt_DateView.setVisibility(View.GONE);
            holder.txt_DateTview.setVisibility(View.GONE);
            holder.txt_TimeView.setVisibility(View.GONE);
            holder.txt_TimeOnlyView.setVisibility(View.GONE);
            holder.lay_DateTimeLayout.setVisibility(View.GONE);
            holder.lay_SignatureLayout.setVisibility(View.GONE);
        } else if (NOTAPPLICABLE == fieldType) {
            // Not-applicable hides every input control, leaving just the question, flag, photo,
            // comment and signature controls from the rest of the layout.
            holder.Lyt_drop.setVisibility(View.INVISIBLE);
            holder.Lyt_switch.setVisibility(View.GONE);
            holder.edt_Nmeric.setVisibility(View.GONE);
            holder.edt_Text.setVisibility(View.GONE);
            holder.edt_multiline.setVisibility(View.GONE);
            holder.txt_SingleSelectView.setVisibility(View.GONE);
            holder.txt_MultiSelectView.setVisibility(View.GONE);
            holder.txt_DateView.setVisibility(View.GONE);
            holder.txt_DateTview.setVisibility(View.GONE);
            holder.txt_TimeView.setVisibility(View.GONE);
            holder.txt_TimeOnlyView.setVisibility(View.GONE);
            holder.lay_DateTimeLayout.setVisibility(View.GONE);
            holder.lay_SignatureLayout.setVisibility(View.GONE);
        } else if (SIGNATURE == fieldType) {
            Log.e("lay_SignatureLayout", " fieldtype  " + fieldType);
            // Signature rows show the signature container; its icon state is set in getChildView
            // from getIsQuesSignatureAvailable.
            holder.Lyt_drop.setVisibility(View.GONE);
            holder.Lyt_switch.setVisibility(View.GONE);
            holder.edt_Nmeric.setVisibility(View.GONE);
            holder.edt_Text.setVisibility(View.GONE);
            holder.edt_multiline.setVisibility(View.GONE);
            holder.txt_SingleSelectView.setVisibility(View.GONE);
            holder.txt_MultiSelectView.setVisibility(View.GONE);
            holder.txt_DateView.setVisibility(View.GONE);
            holder.txt_DateTview.setVisibility(View.GONE);
            holder.txt_TimeView.setVisibility(View.GONE);
            holder.txt_TimeOnlyView.setVisibility(View.GONE);
            holder.lay_DateTimeLayout.setVisibility(View.GONE);
            holder.lay_SignatureLayout.setVisibility(View.VISIBLE);
        } else if (TIME == fieldType) {
            holder.Lyt_drop.setVisibility(View.INVISIBLE);
            holder.Lyt_switch.setVisibility(View.GONE);
            holder.edt_Nmeric.setVisibility(View.GONE);
            holder.edt_Text.setVisibility(View.GONE);
            holder.edt_multiline.setVisibility(View.GONE);
            holder.txt_SingleSelectView.setVisibility(View.GONE);
            holder.txt_MultiSelectView.setVisibility(View.GONE);
            holder.txt_DateView.setVisibility(View.GONE);
            holder.txt_DateTview.setVisibility(View.GONE);
            holder.txt_TimeView.setVisibility(View.GONE);
            // The time-only view is separate from txt_TimeView, which belongs to the date-time
            // pair.
            holder.txt_TimeOnlyView.setVisibility(View.VISIBLE);
            holder.lay_DateTimeLayout.setVisibility(View.GONE);
            holder.lay_SignatureLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the control chosen by setCustomFieldControlVisibility from the question. It must run
     * before the listeners are attached so that these setText and setChecked calls do not trigger
     * callbacks. Errors are logged and swallowed, and any later steps in the branch are skipped.
     */
    private void setCustomFieldControlValues(QuestionViewHolder holder, int fieldType, ChecklistEntryQues objQuestion) {
        try
        {
            if (NUMERIC == fieldType) {

                if (objQuestion.getAnswer() != null && !objQuestion.getAnswer().equals("")) {

                    // Null and empty answers both clear the field, so a fresh row never shows
                    // layout hint text as a value.
                    holder.edt_Nmeric.setText(objQuestion.getAnswer());
                } else {
                    holder.edt_Nmeric.setText("");
                }
            } else if (SINGLETEXT == fieldType) {

                if (objQuestion.getLstValidationRules() != null && objQuestion.getLstValidationRules().size() > 0) {
                    for (int i = 0; i < objQuestion.getLstValidationRules().size(); i++) {
                        // Rule ID "9" adds an all-caps filter. A rule with a null ID throws here
                        // and, through the catch, skips the setText below, leaving the field
                        // empty.
                        if (objQuestion.getLstValidationRules().get(i).getRulesID().equalsIgnoreCase("9")) {
                            // The filter is appended to the existing filters rather than replacing
                            // them, so any length limit the layout sets stays in force. A question
                            // listing "9" twice gets two AllCaps filters.
                            InputFilter[] filterArray = holder.edt_Text.getFilters();
                            InputFilter[] newFilterArray = new InputFilter[filterArray.length + 1];
                            System.arraycopy(filterArray, 0, newFilterArray, 0, filterArray.length);
                            newFilterArray[filterArray.length] = new InputFilter.AllCaps();
                            holder.edt_Text.setFilters(newFilterArray);
                        }
                    }
                }
                // The filter is installed before setText on purpose. TextView applies its filters
                // to setText as well as to typed input, so a stored answer "abc" is shown as
                // "ABC".
                if (objQuestion.getAnswer() != null && !objQuestion.getAnswer().equals("")) {
                    holder.edt_Text.setText(objQuestion.getAnswer());
                } else {
                    holder.edt_Text.setText("");
                }
            } else if (MULTILINE == fieldType) {

                if (objQuestion.getLstValidationRules() != null && objQuestion.getLstValidationRules().size() > 0) {
                    for (int i = 0; i < objQuestion.getLstValidationRules().size(); i++) {
                        if (objQuestion.getLstValidationRules().get(i).getRulesID().equalsIgnoreCase("9")) {
                            InputFilter[] filterArray = holder.edt_multiline.getFilters();
                            InputFilter[] newFilterArray = new InputFilter[filterArray.length + 1];
                            System.arraycopy(filterArray, 0, newFilterArray, 0, filterArray.length);
                            newFilterArray[filterArray.length] = new InputFilter.AllCaps();
                            holder.edt_multiline.setFilters(newFilterArray);
                        }
                    }
                }
                if (objQuestion.getAnswer() != null && !objQuestion.getAnswer().equals("")) {
                    holder.edt_multiline.setText(objQuestion.getAnswer());
                } else {
                    holder.edt_multiline.setText("");
                }
            } else if (SINGLESELECTION == fieldType) {
                if (objQuestion.getAnswer() != null && !objQuestion.getAnswer().equals("")) {
                    // The stored answer is not shown directly. It is passed to the field type
                    // value helper, and the string that helper returns is displayed, while
                    // "Select" stands in when there is no answer.
                    holder.txt_SingleSelectView.setText(objChecklistFieldTypeValuehelper.getChecklistFieldTypeValue(objQuestion.getAnswer()));
                } else {
                    holder.txt_SingleSelectView.setText("Select");
                }
            } else if (MULTISELECTION == fieldType) {
                if (objQuestion.getAnswer() != null && !objQuestion.getAnswer().equals("")) {
                    // Multi-selection shows the stored answer string as it is, without the helper
                    // lookup used for single selection.
                    holder.txt_MultiSelectView.setText(objQuestion.getAnswer());
                } else {
                    holder.txt_MultiSelectView.setText("Select");

                }
                // This sets the same VISIBLE state that setCustomFieldControlVisibility already
                // applied for this type.
                holder.txt_MultiSelectView.setVisibility(View.VISIBLE);
            } else if (DATE == fieldType) {
                // Date questions read getFieldDate rather than getAnswer, so a value kept only in
                // the answer shows "Select".
                if (objQuestion.getFieldDate() != null && !objQuestion.getFieldDate().equals("")) {
                    holder.txt_DateView.setText(objQuestion.getFieldDate());
                } else {
                    holder.txt_DateView.setText("Select");

                }
            } else if (DATETIME == fieldType) {
                // The date and time halves are filled independently, so a question with only a
                // date shows that date next to "Select" for the time.
                if (objQuestion.getFieldDate() != null && !objQuestion.getFieldDate().equals("")) {
                    holder.txt_DateTview.setText(objQuestion.getFieldDate());
                } else {
                    holder.txt_DateTview.setText("Select");
                }
                if (objQuestion.getFieldTime() != null && !objQuestion.getFieldTime().equals("")) {
                    holder.txt_TimeView.setText(objQuestion.getFieldTime());
                } else {
                    holder.txt_TimeView.setText("Select");
                }
            } else if (SWITCH == fieldType) {
                if (objQuestion.getAnswer() != null && !objQuestion.getAnswer().equals("")) {
                    // "true" or "1", in any case, checks the box. Any other non-empty value, such
                    // as "yes", leaves it unchecked, just as an empty answer does.
                    if (objQuestion.getAnswer().equalsIgnoreCase("true") || objQuestion.getAnswer().equalsIgnoreCase("1")) {
                        holder.Chk_YesNo.setChecked(true);
                    } else {
                        holder.Chk_YesNo.setChecked(false);
                    }
                } else {
                    holder.Chk_YesNo.setChecked(false);
                }
            } else if (LEVEL == fieldType) {
                // Only "low", "good" and "high", in any case, get a tint, each its own colour. Any
                // other or empty answer leaves the icon untinted because the row is freshly
                // inflated.
                if (objQuestion.getAnswer() != null && !objQuestion.getAnswer().equals("")) {
                    if (objQuestion.getAnswer().equalsIgnoreCase("low")) {
                        holder.img_drop.setColorFilter(Color.parseColor("#d32f2f"));
                    } else if (objQuestion.getAnswer().equalsIgnoreCase("good")) {
                        holder.img_drop.setColorFilter(Color.parseColor("#009eff"));
                    } else if (objQuestion.getAnswer().equalsIgnoreCase("high")) {
                        holder.img_drop.setColorFilter(Color.parseColor("#4caf50"));
                    }
                }
            } else if (NOTAPPLICABLE == fieldType) {
            } else if (SIGNATURE == fieldType) {
                // getChildView sets this same icon again afterwards for every control type, so it
                // decides the final signature icon.
                if (objQuestion.getIsQuesSignatureAvailable() != null && !objQuestion.getIsQuesSignatureAvailable().equals("")) {
                    holder.img_Signature.setImageResource(R.drawable.ic_signature);
                } else {
                    holder.img_Signature.setImageResource(R.drawable.ic_signature_grey);
                }
            } else if (TIME == fieldType) {
                // Time-only questions read getAnswer, unlike the date-time type, which reads
                // getFieldTime.
                if (objQuestion.getAnswer() != null && !objQuestion.getAnswer().equals("")) {
                    holder.txt_TimeOnlyView.setText(objQuestion.getAnswer());
                } else {
                    holder.txt_TimeOnlyView.setText("Select");

                }
            }
        }
        catch (Exception e)
        {
            // Logs with the shared static TAG, which at this point still reads "getChildView" from
            // the caller.
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
            e.printStackTrace();
        }
    }

    @Override
    public boolean hasStableIds() {
        // false tells the list that IDs are only positions; this matches getGroupId and
        // getChildId.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every question row can be selected, including rows whose controls are disabled by
        // IsCompleted.
        return true;
    }

    /**
     * "1" and "true" in any case give true; everything else gives false, including " 1" and "yes".
     * "1" and "0" must match exactly, with no trimming. A null line throws a NullPointerException.
     */
    public static boolean stringToBool(String line) {
        if (line.equals("1")) {
            return true;
        } else if (line.equals("0")) {
            return false;
        } else if (line.equalsIgnoreCase("false")) {
            return false;
        } else if (line.equalsIgnoreCase("true")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Implemented by the adapter's owner to act on row events. Every method gets the group and
     * child positions plus the question fetched from the map at event time, so the owner can
     * update that object and refresh the list.
     */
    public interface OnActionClickedListener {
        void questionImageClicked(final int groupPosition, final int childPosition, final ChecklistEntryQues objQuestion);

        void quesSignatureImageClicked(final int groupPosition, final int childPosition, final ChecklistEntryQues objQuestion);

        void questionCommentClicked(final int groupPosition, final int childPosition, final ChecklistEntryQues objQuestion);

        void questionSwitchClicked(final int groupPosition, final int childPosition, final ChecklistEntryQues objQuestion, final Boolean isChecked);

        void questionFlagClicked(final int groupPosition, final int childPosition, final ChecklistEntryQues objQuestion, final Boolean isFlagged);

        void questionDropdownClicked(final int groupPosition, final int childPosition, final ChecklistEntryQues objQuestion);

        void onTextChangeEditText(final int groupPosition, final int childPosition, final ChecklistEntryQues objQuestion, final String text);

        void onDateClick(final int groupPosition, final int childPosition, final ChecklistEntryQues objQuestion);

        void onDateTimeClick(final int groupPosition, final int childPosition, final ChecklistEntryQues objQuestion);

        /**
         * IsTime is true for the time-only control and false for the time half of a date-time
         * question.
         */
        void onTimeClick(final int groupPosition, final int childPosition, final ChecklistEntryQues objQuestion, final boolean IsTime);

        void onSingleSelectClick(final int groupPosition, final int childPosition, final ChecklistEntryQues objQuestion);

        void onMultiSelectClick(final int groupPosition, final int childPosition, final ChecklistEntryQues objQuestion);
    }

    /**
     * Caches the two header views, because getGroupView reuses header rows.
     */
    private class ViewHolder {
        TextView lblListHeader;
        ImageView imgListHeader;
    }

    /**
     * Holds every control in a question row so both helpers can switch visibility and values
     * without further lookups. It is rebuilt on each bind because child rows are never recycled.
     */
    private class QuestionViewHolder {
        TextView lbl_QuestionDescription;
        TextView lbl_RowNo;
        ImageView img_Photos;
        ImageView img_comments;
        ImageView img_drop;
        ImageView img_Signature;
        CheckBox Chk_Flagged;
        CheckBox Chk_YesNo;
        LinearLayout Lyt_drop;
        LinearLayout Lyt_switch;
        EditText edt_Nmeric;
        EditText edt_Text;
        EditText edt_multiline;
        TextView txt_SingleSelectView;
        TextView txt_MultiSelectView;
        TextView txt_DateView;
        TextView txt_DateTview;
        TextView txt_TimeView;
        TextView txt_TimeOnlyView;
        LinearLayout lay_DateTimeLayout;
        LinearLayout lay_SignatureLayout;

    }
}
