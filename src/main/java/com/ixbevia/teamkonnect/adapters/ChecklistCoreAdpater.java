/*
 * Shows a checklist's fields as RecyclerView rows and writes the user's edits back into the same
 * ChecklistFields objects. getItemViewType maps each field's data type id string to a view type,
 * and onCreateViewHolder inflates one layout per type with its own text and checkbox listeners.
 * onBindViewHolder fills labels and values and hands picker taps to a registered
 * OnMsgActionClickListener. Typed text and checkbox changes are copied into the item at the
 * listener's stored position, so updatePosition must run before any setText or setChecked during a
 * bind.
 */
package com.ixbevia.teamkonnect.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.ixbevia.teamkonnect.R;
import com.ixbevia.teamkonnect.database.AppChecklistCoreMultipleHelper;
import com.ixbevia.teamkonnect.database.AppChecklistFieldTypeValuesHelper;
import com.ixbevia.teamkonnect.pojo.ChecklistFields;

import java.util.List;

/**
 * Holds the shared item list by reference, so edits made through the row listeners are visible to
 * whoever passed the list in.
 */
public class ChecklistCoreAdpater extends RecyclerView.Adapter {

    /**
     * Context of the owning activity, used for font assets and the database helpers built in the
     * constructor.
     */
    Context mContext = null;
    List<ChecklistFields> items;

    /**
     * View type ids, chosen to equal the numeric data type ids "1" to "9" that getItemViewType
     * compares against.
     */
    private final int NUMERIC = 1;
    private final int SINGLETEXT = 2;
    private final int MULTILINE = 3;
    private final int SINGLESELECTION = 4;
    private final int MULTISELECTION = 5;
    private final int DATE= 6 ;
    private final int DATETIME= 7 ;
    private final int SWITCH= 8 ;
    private final int TIME= 9 ;


    /**
     * When true, onBindViewHolder disables text input and tap handling on every row, turning the
     * list into a read-only view.
     */
    boolean IsCompleted;
    /**
     * Fonts loaded once per adapter from the app assets under font/.
     */
    private Typeface tf_dosis_book;
    private Typeface tf_dosis_bold;

    /**
     * The field-type-values helper turns a stored single-selection value into the text shown in
     * the row.
     */
    AppChecklistFieldTypeValuesHelper objChecklistFieldTypeValuehelper;
    AppChecklistCoreMultipleHelper objMultiHelp;

    /**
     * Fragment manager taken from the activity when the adapter is built.
     */
    FragmentManager mManager;
    /**
     * Receiver for picker taps; stays null until setOnItemClickListener is called, and each click
     * handler checks for null before calling it.
     */
    private OnMsgActionClickListener mActionClickListener = null;

    /**
     * Needs an ActionBarActivity rather than any Context because it reads the support fragment
     * manager. The isCompleted Boolean is unboxed into IsCompleted, so a null argument throws
     * here.
     */
    public ChecklistCoreAdpater(ActionBarActivity context,List<ChecklistFields> list,Boolean isCompleted) {

        mContext = context;
        mManager = context.getSupportFragmentManager();
        items = list;

        IsCompleted = isCompleted;

        tf_dosis_book = Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Book.ttf");
        tf_dosis_bold= Typeface.createFromAsset(mContext.getAssets(),"font/Dosis-Bold.ttf");

        objChecklistFieldTypeValuehelper = new AppChecklistFieldTypeValuesHelper(mContext);
        objMultiHelp = new AppChecklistCoreMultipleHelper(mContext);

    }

    /**
     * Compares the item's data type id string with "1" to "9" in turn. For example "5" gives
     * MULTISELECTION, and "10", "" or any other value falls through to SINGLETEXT. A null id
     * throws a NullPointerException from equals.
     */
    @Override
    public int getItemViewType(int position) {
        ChecklistFields message = items.get(position);

        if (message.getDataTypeId().equals("1")) {
            return NUMERIC;
        }
        else if (message.getDataTypeId().equals("2")) {
            return SINGLETEXT;
        }
        else if (message.getDataTypeId().equals("3")) {
            return MULTILINE;
        }
        else if (message.getDataTypeId().equals("4")) {
            return SINGLESELECTION;
        }
        else if (message.getDataTypeId().equals("5")) {
            return MULTISELECTION;
        }
        else if (message.getDataTypeId().equals("6")) {
            return DATE;
        }
        else if (message.getDataTypeId().equals("7")) {
            return DATETIME;
        }
        else if (message.getDataTypeId().equals("8")) {
            return SWITCH;
        }
        else if (message.getDataTypeId().equals("9")) {
            return TIME;
        }

        // Fallback for unknown ids, so those fields are shown as an ordinary single-line text
        // field.
        return SINGLETEXT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        View view;
        // NUMERIC, SINGLETEXT and the default all share item_core_textfield, so numeric rows
        // differ only in the input type set during binding.
        switch (viewType) {
            case NUMERIC:
                view = inflater.inflate(R.layout.item_core_textfield, parent, false);
                break;

            case SINGLETEXT:
                view = inflater.inflate(R.layout.item_core_textfield, parent, false);
                break;

            case MULTILINE:
                view = inflater.inflate(R.layout.item_core_textview, parent, false);
                break;

            case SINGLESELECTION:
                view = inflater.inflate(R.layout.item_core_singleselect, parent, false);
                break;

            case MULTISELECTION:
                view = inflater.inflate(R.layout.item_core_multiselect, parent, false);
                break;

            case DATE:
                view = inflater.inflate(R.layout.item_core_date, parent, false);
                break;

            case DATETIME:
                view = inflater.inflate(R.layout.item_core_datetime, parent, false);
                break;

            case SWITCH:
                view = inflater.inflate(R.layout.item_core_switch, parent, false);
                break;

            case TIME:
                view = inflater.inflate(R.layout.item_core_time, parent, false);
                break;

            default:
                view = inflater.inflate(R.layout.item_core_textfield, parent, false);
                break;
        }

        // Each holder gets its own pair of listener objects, so the position each listener stores
        // belongs to that one row.
        return new MessageHolder(view,
                new MyCustomEditTextListener(), new MyCheckBoxChangeListener());
    }

    /**
     * Fills one row from items[pos] by data type, then wires picker clicks, then locks the row if
     * IsCompleted is set. A recycled holder keeps whatever state the previous bind left on its
     * views, so every branch sets both states of enabled, text and checked.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int pos) {
        MessageHolder msgHolder = (MessageHolder) holder;
        final ChecklistFields message = items.get(pos);

        // Builds the label from black field text plus a red " *" suffix. Mandatory fields show the
        // two joined with TextUtils.concat, and others show the plain label.
        SpannableString MandatoryTextStart = new SpannableString(message.getFieldLabel());
        MandatoryTextStart.setSpan(new ForegroundColorSpan(Color.BLACK), 0, MandatoryTextStart.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableString MandatoryTextEnd = new SpannableString(" *");
        MandatoryTextEnd.setSpan(new ForegroundColorSpan(Color.RED), 0, MandatoryTextEnd.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Must come before the setText and setChecked calls below. Those calls fire the row's
        // TextWatcher and checkbox listener, and an old position would write this row's value into
        // the previously bound item.
        msgHolder.myCustomEditTextListener.updatePosition(holder.getAdapterPosition());
        msgHolder.myCheckBoxChangeListener.updatePosition(holder.getAdapterPosition());

        // Numeric field: its input type is set again further down, so the Revision check decides
        // the final keyboard.
        if (message.getDataTypeId().equals("1")) {

            msgHolder.txt_Text.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);

            // IsMandatory counts as set only for "true" (any case) or "1". For example "TRUE" adds
            // the red asterisk, while "yes" or "0" shows the plain label.
            if (message.getIsMandatory().equalsIgnoreCase("true") || message.getIsMandatory().equalsIgnoreCase("1"))
                msgHolder.lbl_Text.setText(TextUtils.concat(MandatoryTextStart,MandatoryTextEnd));
            else
                msgHolder.lbl_Text.setText(message.getFieldLabel());

            // IsEditable disables the field only for "false" (any case) or "0". Any other value
            // leaves it enabled.
            if (message.getIsEditable().equalsIgnoreCase("false") || message.getIsEditable().equalsIgnoreCase("0"))
                msgHolder.txt_Text.setEnabled(false);
            else
                msgHolder.txt_Text.setEnabled(true);

            // Empty text is set explicitly so that a recycled row does not keep the previous
            // field's value. The TextWatcher then stores "" or the same value back into this item.
            if (message.getCoreValue() != null && !message.getCoreValue().equals(""))
                msgHolder.txt_Text.setText(message.getCoreValue());
            else
                msgHolder.txt_Text.setText("");

            // A field labelled Revision (any case) accepts unsigned whole numbers only. Other
            // numeric fields allow a sign and decimals.
            if(message.getFieldLabel().equalsIgnoreCase("Revision")){
                msgHolder.txt_Text.setInputType(InputType.TYPE_CLASS_NUMBER);
            }
            else{
                msgHolder.txt_Text.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
            }

            // On the keyboard's Done action, hides the soft keyboard and returns true so the event
            // is consumed. Other actions return false and are left to the default handling.
            msgHolder.txt_Text.setOnEditorActionListener(
                    new TextView.OnEditorActionListener() {
                        @Override
                        public boolean onEditorAction(TextView v, int actionId,
                                                      KeyEvent event) {
                            boolean handled = false;

                            if (actionId == EditorInfo.IME_ACTION_DONE)
                            {

                                InputMethodManager imm = (InputMethodManager)v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                                handled = true;
                            }

                            return handled;
                        }
                    });

        }

        else if (message.getDataTypeId().equals("2")) {

            if (message.getIsMandatory().equalsIgnoreCase("true") || message.getIsMandatory().equalsIgnoreCase("1"))
                msgHolder.lbl_Text.setText(TextUtils.concat(MandatoryTextStart,MandatoryTextEnd));
            else
                msgHolder.lbl_Text.setText(message.getFieldLabel());

            if (message.getIsEditable().equalsIgnoreCase("false") || message.getIsEditable().equalsIgnoreCase("0"))
                msgHolder.txt_Text.setEnabled(false);
            else
                msgHolder.txt_Text.setEnabled(true);

            if (message.getCoreValue() != null && !message.getCoreValue().equals(""))
                msgHolder.txt_Text.setText(message.getCoreValue());
            else
                msgHolder.txt_Text.setText("");


            // Single-line text uses the same Done handling as the numeric branch.
            msgHolder.txt_Text.setOnEditorActionListener(
                    new TextView.OnEditorActionListener() {
                        @Override
                        public boolean onEditorAction(TextView v, int actionId,
                                                      KeyEvent event) {
                            boolean handled = false;

                            if (actionId == EditorInfo.IME_ACTION_DONE)
                            {

                                InputMethodManager imm = (InputMethodManager)v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                                handled = true;
                            }

                            return handled;
                        }
                    });


        } else if (message.getDataTypeId().equals("3")) {

            // Multi-line text binds the txt_Txtview pair. It shares the same TextWatcher instance,
            // so edits land in this item's core value too.
            if (message.getIsMandatory().equalsIgnoreCase("true") || message.getIsMandatory().equalsIgnoreCase("1"))
                msgHolder.lbl_Txtview.setText(TextUtils.concat(MandatoryTextStart,MandatoryTextEnd));
            else
                msgHolder.lbl_Txtview.setText(message.getFieldLabel());

            if (message.getIsEditable().equalsIgnoreCase("false") || message.getIsEditable().equalsIgnoreCase("0"))
                msgHolder.txt_TxtView.setEnabled(false);
            else
                msgHolder.txt_TxtView.setEnabled(true);

            if (message.getCoreValue() != null && !message.getCoreValue().equals(""))
                msgHolder.txt_TxtView.setText(message.getCoreValue());
            else
                msgHolder.txt_TxtView.setText("");

        } else if (message.getDataTypeId().equals("4")) {

            if (message.getIsMandatory().equalsIgnoreCase("true") || message.getIsMandatory().equalsIgnoreCase("1"))
                msgHolder.lbl_SingleSelect.setText(TextUtils.concat(MandatoryTextStart,MandatoryTextEnd));
            else
                msgHolder.lbl_SingleSelect.setText(message.getFieldLabel());

            // The stored core value is passed to the field-type-values helper, and the text it
            // returns is what the user sees. With no value, the prompt "Select" is shown instead.
            if (message.getCoreValue() != null && !message.getCoreValue().equals(""))
                msgHolder.txt_SignleSelect.setText(objChecklistFieldTypeValuehelper.getChecklistFieldTypeValue(message.getCoreValue()));
            else
                msgHolder.txt_SignleSelect.setText("Select");

        } else if (message.getDataTypeId().equals("5")) {

            if (message.getIsMandatory().equalsIgnoreCase("true") || message.getIsMandatory().equalsIgnoreCase("1"))
                msgHolder.lbl_MultiSelect.setText(TextUtils.concat(MandatoryTextStart,MandatoryTextEnd));
            else
                msgHolder.lbl_MultiSelect.setText(message.getFieldLabel());

            // Multi-selection shows the stored core value text directly, with no lookup.
            if (message.getCoreValue() != null && !message.getCoreValue().equals(""))
                msgHolder.txt_MultiSelect.setText(message.getCoreValue());
            else
                msgHolder.txt_MultiSelect.setText("Select");

        }else if (message.getDataTypeId().equals("6")) {

            // Fields labelled exactly Issue Date, Supersedes or Revision (case-sensitive) never
            // get the asterisk, whatever IsMandatory holds.
            if( message.getFieldLabel().equals("Issue Date") || message.getFieldLabel().equals("Supersedes") ||
                    message.getFieldLabel().equals("Revision")){

                msgHolder.lbl_Date.setText(message.getFieldLabel());

                // Date rows read FieldDate rather than CoreValue. An empty or null date shows
                // "Select".
                if (message.getFieldDate() != null && !message.getFieldDate().equals(""))

                    msgHolder.txt_Date.setText(message.getFieldDate());
                else
                    msgHolder.txt_Date.setText("Select");
            }
            else {
                if (message.getIsMandatory().equalsIgnoreCase("true") || message.getIsMandatory().equalsIgnoreCase("1"))
                    msgHolder.lbl_Date.setText(TextUtils.concat(MandatoryTextStart,MandatoryTextEnd));
                else
                    msgHolder.lbl_Date.setText(message.getFieldLabel());

                if (message.getFieldDate() != null && !message.getFieldDate().equals(""))
                    msgHolder.txt_Date.setText(message.getFieldDate());
                else
                    msgHolder.txt_Date.setText("Select");
            }

        }
        else if (message.getDataTypeId().equals("7")) {

            if (message.getIsMandatory().equalsIgnoreCase("true") || message.getIsMandatory().equalsIgnoreCase("1"))
                msgHolder.lbl_DateTime.setText(TextUtils.concat(MandatoryTextStart,MandatoryTextEnd));
            else
                msgHolder.lbl_DateTime.setText(message.getFieldLabel());

            // Date-time rows show date and time in two separate views, and each falls back to
            // "Select" on its own.
            if (message.getFieldDate() != null && !message.getFieldDate().equals(""))
                msgHolder.txt_Dates.setText(message.getFieldDate());
            else
                msgHolder.txt_Dates.setText("Select");


            if (message.getFieldTime() != null && !message.getFieldTime().equals(""))
                msgHolder.txt_Times.setText(message.getFieldTime());
            else
                msgHolder.txt_Times.setText("Select");

        }

        else if (message.getDataTypeId().equals("8")) {

            if (message.getIsMandatory().equalsIgnoreCase("true") || message.getIsMandatory().equalsIgnoreCase("1"))
                msgHolder.lbl_Switch.setText(TextUtils.concat(MandatoryTextStart,MandatoryTextEnd));
            else
                msgHolder.lbl_Switch.setText(message.getFieldLabel());


            // The checkbox is checked only for "true" (any case) or "1". If setChecked changes the
            // state, the checkbox listener rewrites this item's core value as "1" or "0".
            if (message.getCoreValue() != null && !message.getCoreValue().equals(""))
            {
                if(message.getCoreValue().equalsIgnoreCase("true") || message.getCoreValue().equalsIgnoreCase("1"))
                    msgHolder.Chk_YesNo.setChecked(true);
                else
                    msgHolder.Chk_YesNo.setChecked(false);
            }
            else
                msgHolder.Chk_YesNo.setChecked(false);

        }

        else if (message.getDataTypeId().equals("9")) {

            if (message.getIsMandatory().equalsIgnoreCase("true") || message.getIsMandatory().equalsIgnoreCase("1"))
                msgHolder.lbl_TimeOnly.setText(TextUtils.concat(MandatoryTextStart,MandatoryTextEnd));
            else
                msgHolder.lbl_TimeOnly.setText(message.getFieldLabel());

            // Time-only rows keep their value in CoreValue, unlike date rows, which use FieldDate.
            if (message.getCoreValue() != null && !message.getCoreValue().equals(""))
                msgHolder.txt_TimeOnly.setText(message.getCoreValue());
            else
                msgHolder.txt_TimeOnly.setText("Select");

        }

        // Each picker view exists only in its own layout and is null in the others (see
        // MessageHolder). The bound position is saved in the view's tag, and the click handler
        // reads it back, so a tap reports the item last bound to this view.
        if(msgHolder.txt_TimeOnly!=null){
            msgHolder.txt_TimeOnly.setTag(pos);
            msgHolder.txt_TimeOnly.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Looks up the item again at tap time, so the callback receives the list's
                    // current object at that index.
                    final int Pos = (Integer) v.getTag();
                    final ChecklistFields message = items.get(Pos);
                    if (mActionClickListener != null) {
                        mActionClickListener.onTimeClick(Pos, message,true);
                    }

                }
            });
        }

        if(msgHolder.txt_Date!=null){
            msgHolder.txt_Date.setTag(pos);
            msgHolder.txt_Date.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final int Pos = (Integer) v.getTag();
                    final ChecklistFields message = items.get(Pos);
                    if (mActionClickListener != null) {
                        mActionClickListener.onDateClick(Pos, message);
                    }

                }
            });
        }

        if(msgHolder.txt_Dates!=null){
            msgHolder.txt_Dates.setTag(pos);
            msgHolder.txt_Dates.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final int Pos = (Integer) v.getTag();
                    final ChecklistFields message = items.get(Pos);
                    if (mActionClickListener != null) {
                        mActionClickListener.onDateTimeClick(Pos, message);
                    }

                }
            });
        }

        if(msgHolder.txt_Times!=null){
            msgHolder.txt_Times.setTag(pos);
            msgHolder.txt_Times.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final int Pos = (Integer) v.getTag();
                    final ChecklistFields message = items.get(Pos);
                    if (mActionClickListener != null) {
                        // The false flag marks the time half of a date-time row, and the time-only
                        // field passes true.
                        mActionClickListener.onTimeClick(Pos, message,false);
                    }

                }
            });
        }



        if(msgHolder.txt_SignleSelect!=null){
            msgHolder.txt_SignleSelect.setTag(pos);
            msgHolder.txt_SignleSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final int Pos = (Integer) v.getTag();
                    final ChecklistFields message = items.get(Pos);
                    if (mActionClickListener != null) {
                        mActionClickListener.onSingleSelectClick(Pos, message);
                    }

                }
            });
        }

        if(msgHolder.txt_MultiSelect!=null){
            msgHolder.txt_MultiSelect.setTag(pos);
            msgHolder.txt_MultiSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final int Pos = (Integer) v.getTag();
                    final ChecklistFields message = items.get(Pos);
                    if (mActionClickListener != null) {
                        mActionClickListener.onMultiSelectClick(Pos, message);
                    }

                }
            });
        }

        // Must run after the click listeners are attached. View.setOnClickListener makes a view
        // clickable again, so doing this first would leave the pickers tappable.
        if (IsCompleted) {
            // Each view is checked for null because only the views of this row's layout exist. Any
            // exception while locking is ignored, so the bind still completes.
            try {
                    if(msgHolder.txt_Text!=null)
                    msgHolder.txt_Text.setEnabled(false);

                    if(msgHolder.txt_TxtView!=null)
                    msgHolder.txt_TxtView.setEnabled(false);

                    if(msgHolder.txt_Date!=null)
                    msgHolder.txt_Date.setClickable(false);

                    if(msgHolder.txt_SignleSelect!=null)
                    msgHolder.txt_SignleSelect.setClickable(false);

                    if(msgHolder.txt_MultiSelect!=null)
                    msgHolder.txt_MultiSelect.setClickable(false);

                    if(msgHolder.Chk_YesNo!=null)
                    msgHolder.Chk_YesNo.setClickable(false);

                    if(msgHolder.txt_Dates!=null)
                    msgHolder.txt_Dates.setClickable(false);

                    if(msgHolder.txt_Times!=null)
                    msgHolder.txt_Times.setClickable(false);

                    if(msgHolder.txt_TimeOnly!=null)
                    msgHolder.txt_TimeOnly.setClickable(false);
            }

            catch (Exception e) {

            }

        }

    }

    /**
     * Reads the size of the shared list each time, so callers that change the list must notify the
     * adapter themselves.
     */
    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * One holder type serves every layout. It looks up all known view ids, and only those present
     * in the inflated layout end up non-null.
     */
    class MessageHolder extends RecyclerView.ViewHolder {

        TextView lbl_Text;
        EditText txt_Text;

        TextView lbl_Txtview;
        EditText txt_TxtView;

        TextView lbl_Date;
        TextView txt_Date;

        TextView lbl_SingleSelect;
        TextView txt_SignleSelect;

        TextView lbl_MultiSelect;
        TextView txt_MultiSelect;

        TextView lbl_Switch;
        CheckBox  Chk_YesNo;

        TextView lbl_DateTime;
        TextView txt_Dates;
        TextView txt_Times;

        TextView lbl_TimeOnly;
        TextView txt_TimeOnly;


        public MyCustomEditTextListener myCustomEditTextListener;
        public MyCheckBoxChangeListener myCheckBoxChangeListener;

        public MessageHolder(View itemView, MyCustomEditTextListener textListener,MyCheckBoxChangeListener checkBoxChangeListener) {
            super(itemView);

            // Fonts are loaded again from assets for every holder created.
            Typeface tf_dosis_book = Typeface.createFromAsset(itemView.getContext().getAssets(),
                    "font/Dosis-Book.ttf");
            Typeface tf_dosis_bold = Typeface.createFromAsset(itemView.getContext().getAssets(),
                    "font/Dosis-Bold.ttf");
            Typeface tf_dosis_light = Typeface.createFromAsset(itemView.getContext().getAssets(),
                    "font/Dosis-Light.ttf");

            // The listeners are stored before the lookups below so the text fields and checkbox
            // can attach them.
            this.myCustomEditTextListener = textListener;
            this.myCheckBoxChangeListener = checkBoxChangeListener;

            // When a layout lacks these ids, findViewById returns null and setTypeface throws. The
            // catch skips the pair, and both fields stay null, which is what onBindViewHolder
            // tests for.
            try {
                lbl_Text = (TextView) itemView.findViewById(R.id.lbl_Text);
                txt_Text = (EditText) itemView.findViewById(R.id.txt_Text);
                lbl_Text.setTypeface(tf_dosis_book);
                txt_Text.setTypeface(tf_dosis_book);
                txt_Text.addTextChangedListener(myCustomEditTextListener);
            } catch (Exception e) {

            }

            try {
                lbl_Txtview = (TextView) itemView.findViewById(R.id.lbl_Txtview);
                txt_TxtView = (EditText) itemView.findViewById(R.id.txt_Txtview);
                lbl_Txtview.setTypeface(tf_dosis_book);
                txt_TxtView.setTypeface(tf_dosis_book);
                txt_TxtView.addTextChangedListener(myCustomEditTextListener);
            } catch (Exception e) {

            }


            try {

                lbl_Date = (TextView) itemView.findViewById(R.id.lbl_Date);
                txt_Date = (TextView) itemView.findViewById(R.id.txt_Date);
                lbl_Date.setTypeface(tf_dosis_book);
                txt_Date.setTypeface(tf_dosis_book);
            } catch (Exception e) {

            }

            try {

                lbl_SingleSelect = (TextView) itemView.findViewById(R.id.lbl_SingleSelect);
                txt_SignleSelect = (TextView) itemView.findViewById(R.id.txt_SingleSelect);
                lbl_SingleSelect.setTypeface(tf_dosis_book);
                txt_SignleSelect.setTypeface(tf_dosis_book);
            } catch (Exception e) {

            }

            try {

                lbl_MultiSelect = (TextView) itemView.findViewById(R.id.lbl_MultiSelect);
                txt_MultiSelect = (TextView) itemView.findViewById(R.id.txt_MultiSelect);
                lbl_MultiSelect.setTypeface(tf_dosis_book);
                txt_MultiSelect.setTypeface(tf_dosis_book);
            } catch (Exception e) {

            }

            // The checkbox gets the holder's checked-change listener. The label is the only view
            // here given the custom font.
            try {
                lbl_Switch = (TextView) itemView.findViewById(R.id.lbl_Switch);
                Chk_YesNo = (CheckBox) itemView.findViewById(R.id.Chk_yesno);
                lbl_Switch.setTypeface(tf_dosis_book);
                Chk_YesNo.setOnCheckedChangeListener(myCheckBoxChangeListener);
            } catch (Exception e) {

            }

            // Date-time layouts need all three views. If any one is missing, the rest of the block
            // is skipped at that point.
            try {

                lbl_DateTime = (TextView) itemView.findViewById(R.id.lbl_Datetime);
                txt_Dates = (TextView) itemView.findViewById(R.id.txt_Dates);
                txt_Times = (TextView) itemView.findViewById(R.id.txt_Times);
                lbl_DateTime.setTypeface(tf_dosis_book);
                txt_Dates.setTypeface(tf_dosis_book);
                txt_Times.setTypeface(tf_dosis_book);
            } catch (Exception e) {

            }

            try {

                lbl_TimeOnly = (TextView) itemView.findViewById(R.id.lbl_TimeOnly);
                txt_TimeOnly = (TextView) itemView.findViewById(R.id.txt_TimeOnly);
                lbl_TimeOnly.setTypeface(tf_dosis_book);
                txt_TimeOnly.setTypeface(tf_dosis_book);
            } catch (Exception e) {

            }

        }
    }

    /**
     * Copies typed text into items[position]. The position is set by updatePosition on each bind.
     */
    private class MyCustomEditTextListener implements TextWatcher {
        private int position;
        private int type;
        public void updatePosition(int position) {
            this.position = position;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Logs position, type, the current stored value and the new text on every change.
            Log.d("TextChanged", "onTextChanged "+ position+ " - "+items.get(position).getDataTypeId()+ " - "+ items.get(position).getCoreValue()+ " - "+s.toString());

            final ChecklistFields message = items.get(position);

            // Only text-like types 1 to 3 store edits, so a watcher still attached to a recycled
            // row cannot overwrite the value of a picker or checkbox item.
            if (message.getDataTypeId().equals("1") || message.getDataTypeId().equals("2") || message.getDataTypeId().equals("3")) {
                String changedValue = s.toString();
                if(s.toString().length() == 0)
                    message.setCoreValue("");
                else
                    message.setCoreValue(changedValue);
            }

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }

    }

    /**
     * Copies checkbox changes into items[position], with the position refreshed on each bind.
     */
    private class MyCheckBoxChangeListener implements CompoundButton.OnCheckedChangeListener {
        private int position;
        public void updatePosition(int position) {
            this.position = position;
        }

        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            Log.d("switch", "onCheckedChanged - "+position + " - "+b);

            final ChecklistFields message = items.get(position);

            // Only switch fields (type "8") store the state, as "1" when checked and "0" when
            // unchecked, which the bind branch reads back as checked and unchecked.
            if (message.getDataTypeId().equals("8")) {

                if (b){
                   message.setCoreValue("1");
                }else {
                    message.setCoreValue("0");
                }
            }

        }
    }

    /**
     * Replaces any earlier listener. Passing null silences picker taps, since each handler checks
     * for null.
     */
    public void setOnItemClickListener(OnMsgActionClickListener actionClickListener) {
        mActionClickListener = actionClickListener;
    }

    /**
     * Callbacks for picker taps. Each receives the adapter position and the item, so the host can
     * open a picker and then update that item.
     */
    public interface OnMsgActionClickListener {

        void onDateClick(int pos, ChecklistFields message);

        void onSingleSelectClick(int pos, ChecklistFields message);

        void onMultiSelectClick(int pos, ChecklistFields message);

        void onDateTimeClick(int pos, ChecklistFields message);

        /**
         * time is true for the time-only field and false for the time part of a date-time field.
         */
        void onTimeClick(int pos, ChecklistFields message,boolean time);

    }

    /**
     * Reports where subText first occurs in mainText, as text. For example "Issue Date" with
     * "Date" gives start 6 and end 10. When subText is absent, start is -1 and end is subText's
     * length minus 1.
     */
    public String startEndPosition(String mainText, String subText) {
        int start, end;
        start = mainText.indexOf(subText);
        end = subText.length()+start;
        return "start position="+String.valueOf(start)+" end position="+String.valueOf(end);
    }

}
