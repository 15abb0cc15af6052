/*
 * Shows and sends chat messages for either a project or a one-to-one conversation, chosen once in
 * onCreate from the arguments. onStart binds SignalRService and loads the history into a new
 * ChatAdapter, and onStop unbinds. From onResume to onPause a receiver handles three local
 * broadcasts: a new message, an updated message and a changed task count. Sending needs a
 * connected binding and a network; edits and strike-throughs are written to the local tables first
 * and reach the service only when it is bound and online. Row actions come back from ChatAdapter
 * through its listener interface, and tab requests go to the parent fragment only when it
 * implements OnMenuClick or OnTabChange.
 */
package com.ixbevia.teamkonnect;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixbevia.teamkonnect.adapters.ChatAdapter;
import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.bugreport.BugUtils;
import com.ixbevia.teamkonnect.database.AppAllUsersHelper;
import com.ixbevia.teamkonnect.database.AppChatHistoryIndividuals;
import com.ixbevia.teamkonnect.database.AppChatHistoryProjects;
import com.ixbevia.teamkonnect.database.AppProjectHelper;
import com.ixbevia.teamkonnect.database.AppTaskHelper;
import com.ixbevia.teamkonnect.pojo.ItemMessage;
import com.ixbevia.teamkonnect.service.SignalRService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

/**
 * Chat wall. In a project (ARG_PROJECT_ID, the Wall tab of FragmentProjectView) it shows the
 * project's chat history; opened from a member row (ARG_IS_IM true, ARG_SEND_TO the user id) it
 * shows the direct messages with that user. History is read from the local chat tables, new
 * messages go out through the bound SignalRService, and messages the service receives (which it
 * also stores) arrive as local broadcasts and are appended. Own messages can be edited or struck
 * through; a message's task count opens the parent's Tasks tab for that chat.
 */
public class FragmentProjectWall extends Fragment implements ChatAdapter.OnMsgActionClickListener {

    /**
     * Argument key for the project id that selects a project wall.
     */
    static final String ARG_PROJECT_ID = "ARG_PROJECT_ID";
    static final String ARG_IS_IM = "ARG_IS_IM";
    static final String ARG_SEND_TO = "ARG_SEND_TO";
    /**
     * In message and update broadcasts this key holds a Parcelable ItemMessage; in task count
     * broadcasts it holds a chat id string.
     */
    static final String ARGUMENT_MESSAGE = "ARGUMENT_MESSAGE";
    public static final String MODULE = "FragmentProjectWall";
    /**
     * Both fields are static and shared by every instance. TAG is overwritten with the method name
     * before each log, and FRAGMENT_TITLE is set just before a transaction, where it serves as the
     * fragment tag and the back-stack name.
     */
    public static String TAG = "", FRAGMENT_TITLE = "";
    /**
     * Chat type the hub takes for edits and deletes: 1 project chat, 2 individual chat.
     */
    static final int CHAT_TYPE_PROJECT = 1, CHAT_TYPE_IM = 2;

    /**
     * The host's tab strip is shown or hidden from the wall's menu button.
     */
    public interface OnMenuClick {
        void OnMenuClicked();
    }

    /**
     * Asks the host to switch tab; "4" with a chat id opens the tasks linked to that message.
     */
    public interface OnTabChange {
        /**
         * projectTab carries the tab key as a string, and taskCount and chatId tell that tab what
         * to show.
         */
        void onTabChange(String recordId, int taskCount, String chatId, String projectTab);
    }

    Context mContext;
    ActionBarActivity mActivity;
    private FragmentManager mManager;
    private Typeface tf_dosis_book;
    Bundle Args;
    /**
     * Str_ProjectId is used on a project wall and Str_SendTo in a direct chat; each stays empty
     * when its argument is absent.
     */
    String Str_ProjectId = "", Str_SendTo = "";
    /**
     * Every choice between the individual and project tables, service calls and chat type follows
     * this flag.
     */
    boolean isIM = false;

    TextView txt_Title, lbl_Empty;
    RecyclerView recyclerView_Chat;
    EditText txt_Message;
    ImageView imgView_Send, imgView_Menu;

    ArrayList<ItemMessage> Lst_Messages = new ArrayList<ItemMessage>();
    ChatAdapter mAdapterChat;
    LocalBroadcastManager mLocalBroadcastManager;

    /**
     * Set in onServiceConnected and never reset by this class, so every caller tests mBound as
     * well.
     */
    SignalRService mService;
    /**
     * mBindRequested is set when bindService was accepted, mBound once the service is connected.
     */
    boolean mBound = false, mBindRequested = false;

    private final ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            Log.d(MODULE, "onServiceConnected");
            // A host that hands over no binder of the service leaves the wall unable to send.
            if (service instanceof SignalRService.LocalBinder) {
                // getService returns the running service instance, whose send methods the wall
                // then calls.
                mService = ((SignalRService.LocalBinder) service).getService();
                mBound = true;
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            Log.d(MODULE, "onServiceDisconnected");
            // The system calls this when the service connection is lost; the binding stays
            // requested, so onStop still unbinds.
            mBound = false;
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG = "onCreate";
        Log.d(MODULE, TAG);
        try {
            mContext = getActivity();
            mActivity = (ActionBarActivity) getActivity();
            mManager = mActivity.getSupportFragmentManager();
            Args = getArguments();
            if (Args != null) {
                // getBoolean defaults to false, so a bundle without the key opens a project wall.
                isIM = Args.getBoolean(ARG_IS_IM, false);
                if (Args.containsKey(ARG_PROJECT_ID)) {
                    Str_ProjectId = Args.getString(ARG_PROJECT_ID);
                }
                if (Args.containsKey(ARG_SEND_TO)) {
                    Str_SendTo = Args.getString(ARG_SEND_TO);
                }
            }
            Log.d(MODULE, TAG + " ProjectId - " + Str_ProjectId + " IM - " + isIM + " SendTo - " + Str_SendTo);
        } catch (Exception e) {
            Log.e(MODULE, TAG + " Exception Occurs : " + e);
            BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_project_wall, container, false);
        TAG = "onCreateView";
        try {
            // If the font asset is missing, this throws and initUI is skipped, so the view is
            // returned without its fields bound.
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
            lbl_Empty = (TextView) view.findViewById(R.id.lblEmpty);
            recyclerView_Chat = (RecyclerView) view.findViewById(R.id.recyclerView_Chat);
            txt_Message = (EditText) view.findViewById(R.id.txt_Message);
            imgView_Send = (ImageView) view.findViewById(R.id.imgView_Send);
            imgView_Menu = (ImageView) view.findViewById(R.id.imgView_Menu);

            txt_Title.setTypeface(tf_dosis_book);
            lbl_Empty.setTypeface(tf_dosis_book);
            txt_Message.setTypeface(tf_dosis_book);

            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            // Stacking from the end keeps the newest messages at the bottom, even when the list is
            // shorter than the screen.
            layoutManager.setStackFromEnd(true);
            recyclerView_Chat.setLayoutManager(layoutManager);

            if (isIM) {
                // The title is the other user's full name, read from the local users table.
                txt_Title.setText(new AppAllUsersHelper(mContext).getUserNameFull(Str_SendTo));
                // The tab strip belongs to a project view, which a direct chat does not have.
                imgView_Menu.setVisibility(View.GONE);
            } else {
                txt_Title.setText(new AppProjectHelper(mContext).getProjectName(Str_ProjectId));
            }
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
            mManager = mActivity.getSupportFragmentManager();
            // bindService returns whether the bind was accepted, and only then must onStop unbind.
            // That is why this flag is kept apart from mBound, which turns true later and
            // asynchronously, so a send right after start can still find no service.
            mBindRequested = mActivity.bindService(new Intent(mActivity, SignalRService.class), mConnection, Context.BIND_AUTO_CREATE);
            // History is reloaded on every start, which replaces both the list and the adapter.
            LoadMessages();
            // setOnClickListener replaces any earlier listener, so repeated starts do not add
            // duplicate handlers.
            SetListeners();
        } catch (Exception e) {
            Log.e(MODULE, TAG + " Exception Occurs : " + e);
            BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        TAG = "onStop";
        Log.d(MODULE, TAG);
        try {
            if (mBindRequested) {
                // unbindService throws IllegalArgumentException for a connection that is not
                // bound, which is why it is guarded by mBindRequested.
                mActivity.unbindService(mConnection);
                mBindRequested = false;
            }
            // Cleared here because onServiceDisconnected is not called for a normal unbind.
            mBound = false;
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
    }

    @Override
    public void onResume() {
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(mContext);
        IntentFilter filter = new IntentFilter();
        // These are the three actions the receiver branches on.
        filter.addAction("tkproject.action.message");
        filter.addAction("tkproject.action.message.update");
        filter.addAction("tkproject.action.message.taskcount");
        // Registered only while resumed; messages that arrive during a pause are picked up by the
        // next LoadMessages, which reads the stored history.
        mLocalBroadcastManager.registerReceiver(mBroadcastReceiver, filter);
        super.onResume();
    }

    @Override
    public void onPause() {
        try {
            // The catch covers a manager that onResume never set.
            mLocalBroadcastManager.unregisterReceiver(mBroadcastReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onPause();
    }

    private void SetListeners() {
        imgView_Send.setOnClickListener(_OnClickListener);
        imgView_Menu.setOnClickListener(_OnClickListener);
    }

    View.OnClickListener _OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            TAG = "onClick";
            Log.d(MODULE, TAG);
            try {
                if (v.getId() == R.id.imgView_Send) {
                    SendMessage();
                } else if (v.getId() == R.id.imgView_Menu) {
                    // When the parent does not implement OnMenuClick, the tap does nothing.
                    if (getParentFragment() instanceof OnMenuClick) {
                        ((OnMenuClick) getParentFragment()).OnMenuClicked();
                    }
                }
            } catch (Exception e) {
                Log.e(MODULE, TAG + " Exception Occurs : " + e);
                BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
            }
        }
    };

    /**
     * Reads the history from the local tables; a project's chats are marked read once shown.
     */
    public void LoadMessages() {
        TAG = "LoadMessages";
        Log.d(MODULE, TAG);
        try {
            if (isIM) {
                // Messages between the current user and Str_SendTo, read from the individual chat
                // table.
                Lst_Messages = new AppChatHistoryIndividuals(mContext).getChatListByUser(AppUtils.G_USERID, Str_SendTo);
            } else {
                AppChatHistoryProjects chatHelper = new AppChatHistoryProjects(mContext);
                Lst_Messages = chatHelper.getChatListByProject(Str_ProjectId);
                // Marked read right after being read, so opening the wall is enough to clear the
                // project's unread state.
                chatHelper.setChatIsRead(Str_ProjectId);
            }
            mAdapterChat = new ChatAdapter(mActivity, Lst_Messages, isIM);
            // Edit, delete, task and action taps on a row come back to the listener methods below.
            mAdapterChat.setOnItemClickListener(this);
            recyclerView_Chat.setAdapter(mAdapterChat);
            ShowEmptyOrList();
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
    }

    private void ShowEmptyOrList() {
        if (Lst_Messages.size() > 0) {
            recyclerView_Chat.setVisibility(View.VISIBLE);
            lbl_Empty.setVisibility(View.GONE);
            // Scrolls to the last index, for example index 9 of ten messages, so the newest one is
            // in view.
            recyclerView_Chat.scrollToPosition(Lst_Messages.size() - 1);
        } else {
            recyclerView_Chat.setVisibility(View.GONE);
            lbl_Empty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Time in the form the hub and SignalRService use: GMT "yyyy/MM/dd HH:mm:ss".
     */
    private String GetSentTime() {
        SimpleDateFormat f = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        // Without this zone the device's local time would be sent; for example, a local 14:30:00
        // at GMT+05:30 is formatted as 09:00:00.
        f.setTimeZone(TimeZone.getTimeZone("GMT"));
        return f.format(new Date());
    }

    /**
     * The message is handed to the chat hub; it comes back as a broadcast like every other
     * message, which is when it is stored and shown. Without a connection nothing is sent.
     */
    public void SendMessage() {
        TAG = "SendMessage";
        Log.d(MODULE, TAG);
        String message = txt_Message.getText().toString().trim();
        // The text is trimmed first, so a message of only spaces counts as empty.
        if (message.length() == 0) {
            AppUtils.showAlert(mActivity, mContext.getResources().getString(R.string.app_name), "Please enter a message", 0);
            return;
        }
        // Both mBound and mService are needed: mBound turns true only in onServiceConnected, while
        // mService alone stays set after an unbind.
        if (!AppUtils.isNetworkAvail(mContext) || !mBound || mService == null) {
            AppUtils.showAlert(mActivity, mContext.getResources().getString(R.string.app_name),
                    "Internet connection unavailable! Please check your settings.", 0);
            return;
        }
        try {
            // The sender's full name travels with the message and is read from the local users
            // table.
            String myName = new AppAllUsersHelper(mContext).getUserNameFull(AppUtils.G_USERID);
            if (isIM) {
                mService.sendMessageToUser(AppUtils.G_USERID, Str_SendTo, myName, message, GetSentTime());
            } else {
                mService.sendMessage(AppUtils.G_USERID, Str_ProjectId, myName, message, GetSentTime());
            }
            // The box is cleared only after the service call returns; on an exception the text
            // stays for another try.
            txt_Message.setText("");
            HideKeyBoard();
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
            AppUtils.showAlert(mActivity, mContext.getResources().getString(R.string.app_name), "Sorry, could not send the message.", 0);
        }
    }

    /**
     * True when a message received by the service belongs to what this wall shows.
     */
    private boolean IsForThisWall(ItemMessage msg) {
        // In a direct chat both directions count. With Str_SendTo "B" and the current user "A", a
        // message from B to A or from A to B matches, while one from B to C does not.
        if (isIM) {
            return (Str_SendTo.equals(msg.getUserID()) && AppUtils.G_USERID.equals(msg.getMessageTo()))
                    || (AppUtils.G_USERID.equals(msg.getUserID()) && Str_SendTo.equals(msg.getMessageTo()));
        }
        // A project wall matches on project id alone, whoever sent the message.
        return Str_ProjectId.equals(msg.getProjectID());
    }

    BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            TAG = "onReceive";
            Log.d(MODULE, TAG + " " + intent.getAction());
            try {
                if ("tkproject.action.message".equals(intent.getAction())) {
                    ItemMessage msg = intent.getParcelableExtra(ARGUMENT_MESSAGE);
                    // contains uses ItemMessage's equals, so a message already in the list is not
                    // added again when a second broadcast delivers it.
                    if (msg != null && IsForThisWall(msg) && !Lst_Messages.contains(msg)) {
                        Lst_Messages.add(msg);
                        // Notifying the insert at the last index adds just the new row instead of
                        // rebinding the whole list.
                        mAdapterChat.notifyItemInserted(Lst_Messages.size() - 1);
                        if (!isIM) {
                            // The wall is on screen, so each new project message is marked read as
                            // it arrives.
                            new AppChatHistoryProjects(mContext).setChatIsRead(Str_ProjectId);
                        }
                        // On the first message this also swaps the empty label for the list, and
                        // it scrolls to the new row.
                        ShowEmptyOrList();
                    }
                } else if ("tkproject.action.message.update".equals(intent.getAction())) {
                    ItemMessage msg = intent.getParcelableExtra(ARGUMENT_MESSAGE);
                    if (msg != null) {
                        for (int i = 0; i < Lst_Messages.size(); i++) {
                            // Rows are matched by chat id and the received message replaces the
                            // row whole. An id that is not in this list changes nothing, so no
                            // IsForThisWall check is needed.
                            if (Lst_Messages.get(i).getChatID().equals(msg.getChatID())) {
                                Lst_Messages.set(i, msg);
                                mAdapterChat.notifyItemChanged(i);
                            }
                        }
                    }
                } else if ("tkproject.action.message.taskcount".equals(intent.getAction())) {
                    String chatId = intent.getStringExtra(ARGUMENT_MESSAGE);
                    for (int i = 0; i < Lst_Messages.size(); i++) {
                        if (Lst_Messages.get(i).getChatID().equals(chatId)) {
                            // The count is read again from the task table, because the broadcast
                            // carries only the chat id.
                            Lst_Messages.get(i).setTaskCount(new AppTaskHelper(mContext).getTaskCountByChatId(chatId));
                            mAdapterChat.notifyItemChanged(i);
                        }
                    }
                }
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
    };

    //==============================================================================================//
    //                                 ChatAdapter row actions
    //==============================================================================================//

    @Override
    public void onEditClick(final int pos, final ItemMessage obj) {
        TAG = "onEditClick";
        Log.d(MODULE, TAG);
        // A plain EditText filled with the current text serves as the dialog's input.
        final EditText edt_Message = new EditText(mContext);
        edt_Message.setTypeface(tf_dosis_book);
        edt_Message.setText(obj.getMessage());
        new AlertDialog.Builder(mActivity)
                .setTitle("Edit Message")
                .setView(edt_Message)
                .setPositiveButton(R.string.btn_done, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String message = edt_Message.getText().toString().trim();
                        // An empty edit shows an alert and leaves the message unchanged, while the
                        // edit dialog itself still closes.
                        if (message.length() == 0) {
                            AppUtils.showAlert(mActivity, mContext.getResources().getString(R.string.app_name), "Please enter a message", 0);
                            return;
                        }
                        EditMessage(pos, obj, message);
                    }
                })
                .setNegativeButton(R.string.btn_cancel, null)
                .show();
    }

    /**
     * Stored locally (flagged for sync) and passed to the hub so the other members see the edit.
     */
    private void EditMessage(int pos, ItemMessage obj, String message) {
        TAG = "EditMessage";
        Log.d(MODULE, TAG);
        try {
            if (isIM) {
                // Written before the service check, so the change is kept locally even when it
                // cannot be sent now.
                new AppChatHistoryIndividuals(mContext).setChatIsEdited(obj.getChatID(), message);
            } else {
                new AppChatHistoryProjects(mContext).setChatIsEdited(obj.getChatID(), message);
            }
            // When unbound or offline, the hub is not told and only the local record changes.
            if (mBound && mService != null && AppUtils.isNetworkAvail(mContext)) {
                mService.sendEditMassage(AppUtils.G_USERID, obj.getChatID(), message, GetSentTime(), isIM ? CHAT_TYPE_IM : CHAT_TYPE_PROJECT);
            }
            // The row object in the list is changed in place, so the adapter shows the edit
            // without a reload.
            obj.setMessage(message);
            obj.setEdited(true);
            obj.setEditedBy(AppUtils.G_USERID);
            mAdapterChat.notifyItemChanged(pos);
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
    }

    @Override
    public void onDeleteClick(final int pos, final ItemMessage obj) {
        TAG = "onDeleteClick";
        Log.d(MODULE, TAG);
        // The first listener runs on yes; the empty second one makes no leave everything
        // unchanged.
        AppUtils.showDialogYesNo(mContext, "Are you sure want to delete?", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    if (isIM) {
                        // Only a flag is set in the local table; the message stays stored.
                        new AppChatHistoryIndividuals(mContext).setChatIsStrikeThrough(obj.getChatID());
                    } else {
                        new AppChatHistoryProjects(mContext).setChatIsStrikeThrough(obj.getChatID());
                    }
                    if (mBound && mService != null && AppUtils.isNetworkAvail(mContext)) {
                        mService.sendDeleteMassage(AppUtils.G_USERID, obj.getChatID(), isIM ? CHAT_TYPE_IM : CHAT_TYPE_PROJECT);
                    }
                    // The row is struck through but stays in the list, at the same position.
                    obj.setStrikeThrough(true);
                    mAdapterChat.notifyItemChanged(pos);
                } catch (Exception e) {
                    Log.e(MODULE, TAG + ", Exception Occurs " + e);
                }
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
    }

    /**
     * The task count of a message opens the host's Tasks tab filtered to that chat.
     */
    @Override
    public void onTaskClick(int pos, ItemMessage obj) {
        TAG = "onTaskClick";
        Log.d(MODULE, TAG + " " + obj.getChatID());
        // When the parent does not implement OnTabChange, the tap does nothing; in a direct chat
        // Str_ProjectId is passed empty.
        if (getParentFragment() instanceof OnTabChange) {
            ((OnTabChange) getParentFragment()).onTabChange(Str_ProjectId, obj.getTaskCount(), obj.getChatID(), "4");
        }
    }

    /**
     * Action 5 (task) adds a task to this project; the other row actions have nothing to do here.
     */
    @Override
    public void onActionClick(int actionResourceID, int pos, ItemMessage obj) {
        TAG = "onActionClick";
        Log.d(MODULE, TAG + " action " + actionResourceID);
        // Ignored in a direct chat, which has no project to attach a task to.
        if (actionResourceID == 5 && !isIM) {
            GotoAddProjectTask();
        }
    }

    public void GotoAddProjectTask() {
        TAG = "GotoAddProjectTask";
        Log.d(MODULE, TAG);
        try {
            FRAGMENT_TITLE = "AddProjectTask";
            FragmentAddJobTask fragment = new FragmentAddJobTask();
            Bundle args = new Bundle();
            // RecordId carries the project id; EntityId is passed as the fixed string shown.
            args.putString("EntityId", "16");
            args.putString("RecordId", Str_ProjectId);
            fragment.setArguments(args);
            FragmentTransaction transaction = mManager.beginTransaction();
            // Replaces the activity's content frame, and the back-stack entry lets Back return to
            // this wall.
            transaction.replace(R.id.content_frame, fragment, FRAGMENT_TITLE);
            transaction.addToBackStack(FRAGMENT_TITLE);
            transaction.commit();
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } catch (OutOfMemoryError e) {
        }
    }

    public void HideKeyBoard() {
        try {
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            // getView returns null when there is no view, and the resulting exception is only
            // printed.
            imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
