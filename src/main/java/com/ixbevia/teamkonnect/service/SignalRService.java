/*
 * Keeps one SignalR hub connection open to the server URL saved in preferences and links it to the
 * rest of the app in both directions. A connection attempt is queued on a single background thread
 * whenever the service is started, bound, or told of a network change, and each attempt replaces
 * the previous connection. Bound clients reach the service through LocalBinder and call the send
 * methods, which invoke named methods on the "TKChatHub" proxy. Incoming hub messages are
 * dispatched by method name to handlers that read positional arguments, update local chat, file,
 * task or online-user data, and then announce the change with a LocalBroadcastManager intent
 * carrying ARGUMENT_MESSAGE. Connection events are also appended to a text log file.
 */
package com.ixbevia.teamkonnect.service;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixbevia.teamkonnect.MyApplication;
import com.ixbevia.teamkonnect.apputil.AppMediaUtil;
import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.broadcast.receiver.ConnectivityReceiver;
import com.ixbevia.teamkonnect.database.AppAllUsersHelper;
import com.ixbevia.teamkonnect.database.AppChatFileProjects;
import com.ixbevia.teamkonnect.database.AppChatHistoryIndividuals;
import com.ixbevia.teamkonnect.database.AppChatHistoryProjects;
import com.ixbevia.teamkonnect.database.AppTaskCategoriesHelper;
import com.ixbevia.teamkonnect.database.AppTaskHelper;
import com.ixbevia.teamkonnect.database.AppTaskSharesHelper;
import com.ixbevia.teamkonnect.database.classes.TaskCategoriesClass;
import com.ixbevia.teamkonnect.database.classes.TaskClass;
import com.ixbevia.teamkonnect.database.classes.TaskSharesClass;
import com.ixbevia.teamkonnect.pojo.ChatFileProjects;
import com.ixbevia.teamkonnect.pojo.ItemMessage;
import com.ixbevia.teamkonnect.pojo.ItemOnlineUsers;

import java.io.File;
import java.io.FileWriter;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import microsoft.aspnet.signalr.client.Credentials;
import microsoft.aspnet.signalr.client.ErrorCallback;
import microsoft.aspnet.signalr.client.MessageReceivedHandler;
import microsoft.aspnet.signalr.client.Platform;
import microsoft.aspnet.signalr.client.SignalRFuture;
import microsoft.aspnet.signalr.client.http.Request;
import microsoft.aspnet.signalr.client.http.android.AndroidPlatformComponent;
import microsoft.aspnet.signalr.client.hubs.HubConnection;
import microsoft.aspnet.signalr.client.hubs.HubProxy;
import microsoft.aspnet.signalr.client.transport.ServerSentEventsTransport;

/**
 * Implements the connectivity listener so that MyApplication can call onNetworkConnectionChanged
 * once onCreate has registered this instance.
 */
public class SignalRService extends Service implements ConnectivityReceiver.ConnectivityReceiverListener {
    /**
     * Replaced by every start attempt that has a valid user and network; the previous instance is
     * stopped first. onDestroy and the reconnecting callback also read it.
     */
    private HubConnection mHubConnection;
    /**
     * Proxy for the "TKChatHub" hub on the current connection. It is assigned only inside
     * startSignalR, so every send method needs a start attempt to have reached createHubProxy
     * before it is called.
     */
    private HubProxy mHubProxy;
    private Handler mHandler;
    /**
     * One thread, so start attempts queued by onStartCommand, onBind and network changes run one
     * after another and never on the main thread. This matters because startSignalR blocks on
     * awaitConnection.get().
     */
    private final ExecutorService mStartExecutor = Executors.newSingleThreadExecutor();
    /**
     * Extra key used by every local broadcast this service sends, whether the payload is an
     * ItemMessage, an ItemOnlineUsers or a chat history ID string.
     */
    static final String ARGUMENT_MESSAGE     = "ARGUMENT_MESSAGE";
    /**
     * Class used for the client Binder.
     */
    public class LocalBinder extends Binder {

        /**
         * Clients that bind in the same process cast the returned IBinder to LocalBinder and call
         * this to reach the send methods directly.
         */
        public SignalRService getService() {
            // Return this service instance so clients can call public methods
            return SignalRService.this;
        }
    }

    // This is the object that receives interactions from clients.
    private final IBinder mBinder = new LocalBinder();

    @Override
    public void onCreate() {
        super.onCreate();
        mHandler = new Handler(Looper.getMainLooper());
        // After this call, connectivity changes reported through MyApplication reach
        // onNetworkConnectionChanged and queue a reconnect.
        MyApplication.getInstance().setConnectivityListener(this);
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The superclass result decides how the system restarts the service, so it is returned
        // unchanged.
        int ret = super.onStartCommand(intent, flags, startId);
        // Every start command queues a fresh attempt, even if a connection is already open,
        // because startSignalR stops and replaces any existing connection.
        startSignalRInBackground();
        return ret;
    }

    @Override
    public void onDestroy() {
        // The connection is stopped before the executor shuts down. shutdown() still lets an
        // already queued start run, but startSignalRInBackground queues nothing after this point.
        if (mHubConnection!=null) {
            mHubConnection.stop();
        }
        mStartExecutor.shutdown();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding alone also opens a connection, so an activity that only binds still receives hub
        // messages.
        startSignalRInBackground();
        return mBinder;
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        Log.d("onNetworkConChanged", "onNetworkConnectionChanged" + " - \t" + isConnected);
        // Runs for both gaining and losing the network. When offline, the queued attempt reads
        // preferences and then stops at the isNetworkAvail check.
        startSignalRInBackground();
    }

    /**
     * Sends a project chat message. The profile image argument is the URL stored for msgTo, or
     * "images/user1.png" when that lookup is empty. The fixed "1" is passed in the fourth
     * position, and the arguments are positional, so their count and order must match the hub
     * method on the server.
     */
    public void sendMessage(final String mUserID, String msgTo, final String mYourName, final String mMessage, final String mDatetime) {
        AppAllUsersHelper AppAllUsersHelper = new AppAllUsersHelper(this);
        String imgUrl = AppAllUsersHelper.getProfileUrlUser(msgTo);

        if (imgUrl.isEmpty()) {
            mHubProxy.invoke("SendProjectMessage", mUserID, msgTo, "images/user1.png", "1", mMessage, mDatetime);
        } else {
            mHubProxy.invoke("SendProjectMessage", mUserID, msgTo, imgUrl, "1", mMessage, mDatetime);
        }
    }

    /**
     * Same profile-image fallback as sendMessage, but invokes "SendChatMessage" for a one-to-one
     * chat and sends no fixed "1" argument.
     */
    public void sendMessageToUser(final String mUserID, String msgTo, final String mYourName, final String mMessage, final String mDatetime) {
        AppAllUsersHelper AppAllUsersHelper = new AppAllUsersHelper(this);
        String imgUrl = AppAllUsersHelper.getProfileUrlUser(msgTo);

        if (imgUrl.isEmpty()) {
            mHubProxy.invoke("SendChatMessage", mUserID, msgTo, "images/user1.png", mMessage, mDatetime);
        } else {
            mHubProxy.invoke("SendChatMessage", mUserID, msgTo, imgUrl, mMessage, mDatetime);
        }
    }

    /**
     * Sends the user ID together with the fixed client label "Android Mobile".
     */
    public void sendLogoutUser(String UserID) {
        mHubProxy.invoke("Logout", UserID, "Android Mobile");
    }

    public void sendLoginUser(String UserID) {
        mHubProxy.invoke("Login", UserID);
    }

    /**
     * The hub method receives a single empty-string argument.
     */
    public void sendUpdateProjects() {
        mHubProxy.invoke("UpdateProjects", "");
    }

    public void sendNewInvitation(String UserID) {
        mHubProxy.invoke("NewInvitation", UserID, "Android Mobile");
    }

    /**
     * Same profile-image fallback as sendMessage. It forwards the file name, preview URL, send
     * time and chat file ID in the order that createChatObjectFile later reads them back from
     * BroadcastProjectFile.
     */
    public void sendProjectFile(final String mUserID, String msgTo, final String mYourName, final String mMessage, final String mFileName, final String mPreviewURL, final String mDatetime, String ChatFileID) {
        AppAllUsersHelper AppAllUsersHelper = new AppAllUsersHelper(this);
        String imgUrl = AppAllUsersHelper.getProfileUrlUser(msgTo);

        if (imgUrl.isEmpty()) {
            mHubProxy.invoke("SendProjectFile", mUserID, msgTo, "images/user1.png", mMessage, mFileName, mPreviewURL, mDatetime, ChatFileID);
        } else {
            mHubProxy.invoke("SendProjectFile", mUserID, msgTo, imgUrl, mMessage, mFileName, mPreviewURL, mDatetime, ChatFileID);
        }
    }

    /**
     * ChatType follows the convention the incoming handlers use: 1 means project chat and any
     * other value means individual chat.
     */
    public void sendEditMassage(String userID, String ChatID, String strUpdatedMessage ,String ModifiedDate, int ChatType) {
        mHubProxy.invoke("UpdateChat", userID, ChatID,strUpdatedMessage,ModifiedDate,ChatType);
    }

    /**
     * The server answers with BroadcastChatDeleted, and deleteChatObject then marks the row as
     * struck through locally.
     */
    public void sendDeleteMassage(String userID, String ChatID,  int ChatType) {
        mHubProxy.invoke("DeleteChat", userID, ChatID, ChatType);
    }
    /**
     * UserNames and arrLength are passed through as strings. The result comes back as
     * BroadcastChatFlagUpdates with the flag state carried at argument index 4.
     */
    public void sendUNFlagMassage(String userID, String ChatID , String UserNames, String arrLength , int ChatType) {
        mHubProxy.invoke("UpdateChatUnFlagged", userID, ChatID,UserNames,arrLength,ChatType);
    }
    public void sendFlagMassage(String userID, String ChatID ,String UserNames, String arrLength, int ChatType) {
        mHubProxy.invoke("UpdateChatFlagged", userID, ChatID,UserNames,arrLength,ChatType);
    }

    /**
     * Invokes the generic "Send" hub method with a target user and one key/value string.
     */
    public void sendMessage_To(String ToUserID, String KeyValue) {
        mHubProxy.invoke("Send", ToUserID, KeyValue);
    }

    /**
     * The chat is sent as a JSON string, followed by a fixed "1" and the link type.
     */
    public void sendChatTaskUpdated(String strChatJson, String strTaskLinkType) {
        mHubProxy.invoke("ChatTaskUpdated", strChatJson, "1", strTaskLinkType);
    }

    public void sendCreateChatTask(String chat, TaskClass task, ArrayList<TaskSharesClass> shares, ArrayList<TaskCategoriesClass> categories) {
        Log.d("CreateChatTask", "CreateChatTask");
        // The task, share and category objects are passed as objects, so the client library
        // serializes them. The fixed "1" sits between the chat and the task.
        mHubProxy.invoke("CreateChatTask", chat, "1", task, shares, categories);
    }

    private void startSignalRInBackground() {
        // Executing on a shut-down executor throws RejectedExecutionException, so once onDestroy
        // has run, further requests are dropped.
        if (mStartExecutor.isShutdown()) {
            return;
        }
        mStartExecutor.execute(new Runnable() {
            @Override
            public void run() {
                startSignalR();
            }
        });
    }

    /**
     * Runs on mStartExecutor, or directly on a library callback thread when called from the
     * reconnecting or error handlers. It builds a new connection, waits for it, and only after a
     * successful wait registers the message and lifecycle handlers.
     */
    private void startSignalR() {

        writeSignalRLog("startSignalR");
        Log.d("SimpleSignalR", "startSignalR");

        SharedPreferences myPrefs = AppUtils.getAppPreference();
        String UserID = AppUtils.G_USERID;
        // A missing preference gives an empty URL. It is still copied to G_SITE_URL even when the
        // user check below fails.
        String SiteURL = myPrefs.getString("Shared_SiteURL", "");

        AppUtils.G_SITE_URL = SiteURL;

        // A null, empty or "NA" user ID means nobody is logged in, so no connection is made and
        // mHubProxy keeps its previous value.
        if (UserID == null || UserID.equals("") || UserID.equals("NA")) {
            Log.d("SimpleSignalR", "UserInvalid");
        } else {
            AppUtils.G_USERID = UserID;

            if (AppUtils.isNetworkAvail(SignalRService.this)) {
                Credentials credentials = null;

                // Registers the Android HTTP component the SignalR client needs. It runs again on
                // every attempt.
                Platform.loadPlatformComponent(new AndroidPlatformComponent());
                final String serverUrl = AppUtils.G_SITE_URL;
                Log.d("SignalR", serverUrl);

                // onStartCommand, onBind and network changes all come here: the connection made
                // before is closed, or it stays open and every message is handled once per connection.
                if (mHubConnection != null) {
                    mHubConnection.stop();
                }
                mHubConnection = new HubConnection(serverUrl);

                credentials = new Credentials() {
                    @Override
                    public void prepareRequest(Request request) {
                        // The header is read from G_USERID each time a request is prepared, so it
                        // follows later changes to the global rather than the value held when the
                        // connection was built.
                        request.addHeader("UserID", AppUtils.G_USERID);
                    }
                };

                mHubConnection.setCredentials(credentials);
                mHubProxy = mHubConnection.createHubProxy("TKChatHub");

                // Forces the server-sent events transport instead of letting the client negotiate
                // one.
                ServerSentEventsTransport transport = new ServerSentEventsTransport(mHubConnection.getLogger());

                SignalRFuture<Void> awaitConnection = mHubConnection.start(transport);

                try {
                    // Blocks this thread until the connection is up. If it fails or is
                    // interrupted, the method returns before any handler is registered, and the
                    // next attempt waits for another start, bind or network change.
                    awaitConnection.get();
                } catch (InterruptedException | ExecutionException e) {
                    Log.e("SimpleSignalR", e.toString());
                    e.printStackTrace();
                    return;
                }

                // Handlers are attached to this specific connection object, so each replacement
                // connection gets its own set.
                mHubConnection.received(new MessageReceivedHandler() {
                    @Override
                    public void onMessageReceived(JsonElement rawMessage) {

                        Log.d("JsonElement", rawMessage.toString());
                        JsonObject message;

                        try {
                            // The outer catch covers everything a bad frame can throw: a
                            // non-object element here, a missing argument index, or a value of the
                            // wrong type in any handler. Such errors are printed and the
                            // connection keeps running.
                            message = rawMessage.getAsJsonObject();

                            if (message != null) {
                                // In the hub protocol, "M" holds the client method name and "A"
                                // the positional arguments. Frames without "M", such as
                                // keep-alives or invocation results, are ignored.
                                if (message.get("M") == null) {
                                    return;
                                } else {
                                    String strMethodName = message.get("M").getAsString();
                                    Log.d("methodName", strMethodName);

                                    // Names are compared without regard to case. Each handler
                                    // receives the raw "A" array and reads arguments by fixed
                                    // index.
                                    if (strMethodName.equalsIgnoreCase("BroadcastProjectMessage")) {
                                        createChatObject(message.getAsJsonArray("A"));
                                    } else if (strMethodName.equalsIgnoreCase("BroadcastProjectFile")) {
                                        createChatObjectFile(message.getAsJsonArray("A"));
                                    } else if (strMethodName.equalsIgnoreCase("BroadcastChatMessage")) {
                                        createChatObjectIM(message.getAsJsonArray("A"));
                                    } else if (strMethodName.equalsIgnoreCase("UserLoggedIn")) {
                                        createLoginObject(message.getAsJsonArray("A"));
                                    } else if (strMethodName.equalsIgnoreCase("UserLoggedOut")) {
                                        createLogoutObject(message.getAsJsonArray("A"));
                                    } else if (strMethodName.equalsIgnoreCase("BroadcastChatUpdates")) {
                                        updateChatObject(message.getAsJsonArray("A"));
                                    } else if (strMethodName.equalsIgnoreCase("BroadcastChatDeleted")) {
                                        deleteChatObject(message.getAsJsonArray("A"));
                                    } else if (strMethodName.equalsIgnoreCase("BroadcastCreatedChatTask")) {
                                        broadcastCreatedChatTask(message.getAsJsonArray("A"));
                                    } else if (strMethodName.equalsIgnoreCase("BroadcastChatFlagUpdates")) {
                                        Log.i("BrostChatFlagUpdates", message.getAsJsonArray("A").toString());
                                        BroadcastChatFlagUpdates(message.getAsJsonArray("A"));
                                    }
                                    else{
                                        Log.d("methodName", "not match");
                                    }
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });

                // This handler and the ones below only write to the log file and logcat, except
                // reconnecting and error, which restart the connection.
                mHubConnection.connected(new Runnable() {
                    @Override
                    public void run() {
                        writeSignalRLog("Connected");
                        Log.d("SimpleSignalR", "Connected");
                    }
                });


                mHubConnection.connectionSlow(new Runnable() {
                    @Override
                    public void run() {
                        writeSignalRLog("Connection Slow");
                        Log.d("SimpleSignalR", "Connection Slow");
                    }
                });

                mHubConnection.reconnecting(new Runnable() {
                    @Override
                    public void run() {

                        writeSignalRLog("Connection " + "Reconnecting");
                        Log.d("SimpleSignalR", "Connection " + "Reconnecting");

                        // Instead of letting the library reconnect, this stops the connection and
                        // builds a fresh one through a direct recursive call on the callback
                        // thread, outside mStartExecutor.
                        if (mHubConnection != null) {
                            mHubConnection.stop();
                        }
                        startSignalR();
                    }
                });

                mHubConnection.reconnected(new Runnable() {
                    @Override
                    public void run() {
                        writeSignalRLog("Connection Reconnected");
                        Log.d("SimpleSignalR", "Connection Reconnected");
                    }
                });

                mHubConnection.closed(new Runnable() {
                    @Override
                    public void run() {
                        writeSignalRLog("Connection " + "Closed");
                        Log.d("SimpleSignalR", "Connection Closed");
                    }
                });

                mHubConnection.error(new ErrorCallback() {
                    @Override
                    public void onError(Throwable error) {
                        writeSignalRLog("Connection " + "Error - " + error.getMessage());
                        Log.d("SimpleSignalR", "Connection Error - " + error.getMessage());

                        // Any connection error starts a new attempt directly on the callback
                        // thread.
                        startSignalR();
                    }
                });
            }
        }
    }

    /**
     * Handles BroadcastProjectMessage. The arguments are, in order: user name, user ID, profile
     * URL, message type, message, sent time, project ID and chat ID. An empty MessageTo marks the
     * message as belonging to a project.
     */
    private void createChatObject(JsonArray arguments) {

        Log.d("SimpleSignalR", "createChatObject");
        Log.d("createChatObject", arguments.toString());

        String strUserName = arguments.get(0).getAsString();
        String strUserID = arguments.get(1).getAsString();
        String strProfileURL = arguments.get(2).getAsString();
        String strMessageType = arguments.get(3).getAsString();
        String strMessage = arguments.get(4).getAsString();
        String strSentTime = arguments.get(5).getAsString();
        String strProjectID = arguments.get(6).getAsString();
        String strChatID = arguments.get(7).getAsString();

        ItemMessage itemMsg = new ItemMessage();

        itemMsg.setProjectID(strProjectID);
        itemMsg.setUserID(strUserID);
        itemMsg.setUserName(strUserName);
        itemMsg.setMessage(strMessage);
        itemMsg.setMessageType(strMessageType);
        itemMsg.setProfileURL(strProfileURL);
        itemMsg.setChatID(strChatID);
        itemMsg.setRead(false);

        itemMsg.setMessageTo("");

        //*******************convert Local Time Zone****************************
        try {
            // Converts the server's GMT time to device local time and reorders it. For example,
            // "…14:05:00" in year/month/day order on a GMT+5:30 device becomes "…19:35:00" in
            // day/month/year order. If parsing fails, SentTime is simply left unset.
            SimpleDateFormat f = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
            f.setTimeZone(TimeZone.getTimeZone("GMT"));
            Date d = f.parse(strSentTime);

            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
            sdf.setTimeZone(TimeZone.getDefault());
            String localTime = sdf.format(d);

            itemMsg.setSentTime(localTime);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Stores the message only if its chat ID is not already saved, so a repeated broadcast
        // does not create a duplicate row. The broadcast below is sent either way.
        AppChatHistoryProjects AppChatHistoryProjects = new AppChatHistoryProjects(this);
        if (!AppChatHistoryProjects.isChatHistoryProjectsAvailable(strChatID)) {
            AppChatHistoryProjects.addChatHistoryProject(itemMsg);
        }

        // The broadcast is local to this process. Receivers of "tkproject.action.message" get the
        // ItemMessage under ARGUMENT_MESSAGE.
        LocalBroadcastManager broadcaster = LocalBroadcastManager.getInstance(this);
        Intent intent7 = new Intent("tkproject.action.message");
        intent7.putExtra(ARGUMENT_MESSAGE, itemMsg);
        broadcaster.sendBroadcast(intent7);

    }

    /**
     * Handles BroadcastProjectFile. The arguments are: user name, user ID, profile URL, message,
     * file name, preview URL, sent time, project ID, chat ID and chat file ID. The message type is
     * not sent, and the method sets it to "2" itself.
     */
    private void createChatObjectFile(JsonArray arguments) {
        Log.d("SimpleSignalR", "createChatObjectFile");
        Log.d("createChatObjectFile", arguments.toString());
        String strUserName = arguments.get(0).getAsString();
        String strUserID = arguments.get(1).getAsString();
        String strProfileURL = arguments.get(2).getAsString();
        String strMessage = arguments.get(3).getAsString();
        String strFileName = arguments.get(4).getAsString();
        String strPreviewURL = arguments.get(5).getAsString();

        String strSentTime = arguments.get(6).getAsString();
        String strProjectID = arguments.get(7).getAsString();
        String strChatID = arguments.get(8).getAsString();
        String strChatFileID = arguments.get(9).getAsString();

        ItemMessage itemMsg = new ItemMessage();

        itemMsg.setProjectID(strProjectID);
        itemMsg.setUserID(strUserID);
        itemMsg.setUserName(strUserName);
        itemMsg.setMessage(strMessage);
        itemMsg.setFileName(strFileName);
        itemMsg.setMessageType("2");
        itemMsg.setProfileURL(strProfileURL);
        itemMsg.setChatID(strChatID);
        itemMsg.setPreviewUrl(strPreviewURL);
        itemMsg.setMessageTo("");
        itemMsg.setChatFileID(strChatFileID);
        itemMsg.setRead(false);

        //*******************convert Local Time Zone****************************
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
            f.setTimeZone(TimeZone.getTimeZone("GMT"));
            Date d = f.parse(strSentTime);

            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
            sdf.setTimeZone(TimeZone.getDefault());
            String localTime = sdf.format(d);

            itemMsg.setSentTime(localTime);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        AppChatHistoryProjects AppChatHistoryProjects = new AppChatHistoryProjects(this);
        if (!AppChatHistoryProjects.isChatHistoryProjectsAvailable(strChatID)) {
            AppChatHistoryProjects.addChatHistoryProject(itemMsg);
        }

        // Builds the project file record from the broadcast. URL, folder and library name are left
        // empty, and the record is marked not deleted.
        ChatFileProjects fl_rec = new ChatFileProjects();
        fl_rec.setProjectChatFileID(strChatFileID);
        fl_rec.setProjectID(strProjectID);
        fl_rec.setFileName(strFileName);
        fl_rec.setFileURL("");
        fl_rec.setFilePreviewURL(strPreviewURL);
        fl_rec.setFolderID("");
        fl_rec.setLibraryName("");
        fl_rec.setIsDeleted("0");
        fl_rec.setCreatedBy(strUserID);
        // Created and modified times use the device clock at the moment of receipt, not the
        // server's sent time.
        fl_rec.setCreatedDate(AppUtils.GetDateTime_Sqlite());
        fl_rec.setModifiedBy(strUserID);
        fl_rec.setModifiedDate(AppUtils.GetDateTime_Sqlite());

        AppChatFileProjects AppChatFileProjects = new AppChatFileProjects(this);
        // As with the chat row, the file row is inserted only when its chat file ID is new.
        if (!AppChatFileProjects.isChatFileProjectsAvailable(strChatFileID)) {
            AppChatFileProjects.addChatFileProjects(fl_rec);
        }

        // Call all listeners
        LocalBroadcastManager broadcaster = LocalBroadcastManager.getInstance(this);
        Intent intent7 = new Intent("tkproject.action.message");
        intent7.putExtra(ARGUMENT_MESSAGE, itemMsg);
        broadcaster.sendBroadcast(intent7);

    }

    /**
     * Handles BroadcastChatMessage for one-to-one chat. The arguments are: user name, user ID,
     * profile URL, message, sent time, recipient and chat ID. An empty project ID and a set
     * MessageTo tell receivers this is not a project message.
     */
    private void createChatObjectIM(JsonArray arguments) {
        Log.d("SimpleSignalR", "createChatObjectIM");
        Log.d("createChatObjectIM", arguments.toString());

        String strUserName = arguments.get(0).getAsString();
        String strUserID = arguments.get(1).getAsString();
        String strProfileURL = arguments.get(2).getAsString();
        String strMessage = arguments.get(3).getAsString();
        String strSentTime = arguments.get(4).getAsString();
        String strMessageTo = arguments.get(5).getAsString();
        String strChatID = arguments.get(6).getAsString();

        ItemMessage itemMsg = new ItemMessage();

        itemMsg.setProjectID("");
        itemMsg.setUserID(strUserID);
        itemMsg.setUserName(strUserName);
        itemMsg.setMessage(strMessage);
        itemMsg.setMessageType("1");
        itemMsg.setProfileURL(strProfileURL);
        itemMsg.setChatID(strChatID);
        itemMsg.setMessageTo(strMessageTo);
        itemMsg.setRead(false);


        //*******************convert Local Time Zone****************************
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
            f.setTimeZone(TimeZone.getTimeZone("GMT"));
            Date d = f.parse(strSentTime);

            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
            sdf.setTimeZone(TimeZone.getDefault());
            String localTime = sdf.format(d);

            itemMsg.setSentTime(localTime);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Saved to the individual history table, skipping chat IDs that are already stored. The
        // GMT-to-local conversion above works as in createChatObject.
        AppChatHistoryIndividuals AppChatHistoryIndividuals = new AppChatHistoryIndividuals(this);
        if (!AppChatHistoryIndividuals.isChatHistoryIndividualsAvailable(strChatID)) {
            AppChatHistoryIndividuals.addChatHistoryIndividual(itemMsg);
        }

        LocalBroadcastManager broadcaster = LocalBroadcastManager.getInstance(this);
        Intent intent7 = new Intent("tkproject.action.message");
        intent7.putExtra(ARGUMENT_MESSAGE, itemMsg);
        broadcaster.sendBroadcast(intent7);

    }

    /**
     * Handles UserLoggedIn, whose single argument is the user ID. Every matching entry in the
     * shared online-users list is marked online, and a new ItemOnlineUsers is broadcast whether or
     * not any entry matched.
     */
    private void createLoginObject(JsonArray arguments) {
        Log.d("SimpleSignalR", "createLoginObject");

        String strUserID = arguments.get(0).getAsString();

        ItemOnlineUsers itemUsers = new ItemOnlineUsers();
        itemUsers.setUserID(strUserID);
        itemUsers.setOnline(true);

        // This loop changes objects held by MyApplication, so screens reading that list see the
        // new state even without the broadcast.
        for (ItemOnlineUsers AppOnlineUsers : MyApplication.getInstance().getAllOnlineUsers()) {
            String UserIdBuff = AppOnlineUsers.getUserID();
            if (UserIdBuff.equals(strUserID)) {
                AppOnlineUsers.setOnline(true);
            }
        }


        LocalBroadcastManager broadcaster = LocalBroadcastManager.getInstance(this);
        Intent intent7 = new Intent("tkproject.action.member");
        intent7.putExtra(ARGUMENT_MESSAGE, itemUsers);
        broadcaster.sendBroadcast(intent7);
    }

    /**
     * Mirrors createLoginObject for UserLoggedOut, setting matching entries and the broadcast item
     * to offline.
     */
    private void createLogoutObject(JsonArray arguments) {
        Log.d("SimpleSignalR", "createLoginObject");

        String strUserID = arguments.get(0).getAsString();
        ItemOnlineUsers itemUsers = new ItemOnlineUsers();

        itemUsers.setUserID(strUserID);
        itemUsers.setOnline(false);
        for (ItemOnlineUsers AppOnlineUsers : MyApplication.getInstance().getAllOnlineUsers()) {
            String UserIdBuff = AppOnlineUsers.getUserID();
            if (UserIdBuff.equals(strUserID)) {
                AppOnlineUsers.setOnline(false);
            }
        }

        LocalBroadcastManager broadcaster = LocalBroadcastManager.getInstance(this);
        Intent intent7 = new Intent("tkproject.action.member");
        intent7.putExtra(ARGUMENT_MESSAGE, itemUsers);
        broadcaster.sendBroadcast(intent7);
    }

    /**
     * Handles BroadcastChatUpdates. Index 0 is the chat ID, 1 the editing user, 2 the new text, 4
     * the time and 5 the chat type. Index 3 is not read.
     */
    private void updateChatObject(JsonArray arguments) {
        Log.d("SimpleSignalR", "updateChatObject");
        Log.d("updateChatObject", arguments.toString());

        String strChatID = arguments.get(0).getAsString();
        String strUserID = arguments.get(1).getAsString();
        String strMessage = arguments.get(2).getAsString();
        String strSentTime = arguments.get(4).getAsString();
        int strChatType = arguments.get(5).getAsInt();

        // The time is parsed only to be checked, and the parsed value is not used. A failure is
        // printed and the update still goes ahead.
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
            f.setTimeZone(TimeZone.getTimeZone("GMT"));
            f.parse(strSentTime);

            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
            sdf.setTimeZone(TimeZone.getDefault());

        } catch (ParseException e) {
            e.printStackTrace();
        }

        ItemMessage ItemChatHistory;
        if (strChatType == 1) { // 1 = project chat, otherwise individual chat
            AppChatHistoryProjects AppChatHistoryProjects = new AppChatHistoryProjects(this);
            // The edit is stored first so that getChatById returns the updated row, which is what
            // gets broadcast on "tkproject.action.message.update".
            AppChatHistoryProjects.setChatIsEdited(strChatID, strMessage, strUserID);
            ItemChatHistory = AppChatHistoryProjects.getChatById(strChatID);
        } else {
            AppChatHistoryIndividuals AppChatHistoryIndividuals = new AppChatHistoryIndividuals(this);
            AppChatHistoryIndividuals.setChatIsEdited(strChatID, strMessage, strUserID);
            ItemChatHistory = AppChatHistoryIndividuals.getChatById(strChatID);
        }

        LocalBroadcastManager broadcaster = LocalBroadcastManager.getInstance(this);
        Intent intent7 = new Intent("tkproject.action.message.update");
        intent7.putExtra(ARGUMENT_MESSAGE, ItemChatHistory);
        broadcaster.sendBroadcast(intent7);
    }

    /**
     * Handles BroadcastChatDeleted, with chat ID at index 0 and chat type at index 1. The row is
     * kept and marked as struck through rather than removed, then re-read and broadcast as an
     * update.
     */
    private void deleteChatObject(JsonArray arguments) {
        Log.d("SimpleSignalR", "deleteChatObject");
        Log.d("deleteChatObject", arguments.toString());

        String strChatID = arguments.get(0).getAsString();
        int strChatType = arguments.get(1).getAsInt();

        ItemMessage ItemChatHistory;
        if (strChatType == 1) { // 1 = project chat, otherwise individual chat
            AppChatHistoryProjects AppChatHistoryProjects = new AppChatHistoryProjects(this);
            AppChatHistoryProjects.setChatIsStrikeThrough(strChatID);
            ItemChatHistory = AppChatHistoryProjects.getChatById(strChatID);
        } else {
            AppChatHistoryIndividuals AppChatHistoryIndividuals = new AppChatHistoryIndividuals(this);
            AppChatHistoryIndividuals.setChatIsStrikeThrough(strChatID);
            ItemChatHistory = AppChatHistoryIndividuals.getChatById(strChatID);
        }

        LocalBroadcastManager broadcaster = LocalBroadcastManager.getInstance(this);
        Intent intent7 = new Intent("tkproject.action.message.update");
        intent7.putExtra(ARGUMENT_MESSAGE, ItemChatHistory);
        broadcaster.sendBroadcast(intent7);
    }

    /**
     * Handles BroadcastCreatedChatTask. Index 2 is the task object, index 3 the share array and
     * index 4 the category array. Indexes 0 and 1 are read only as strings and then dropped, so a
     * non-string value there still aborts the handler.
     */
    private void broadcastCreatedChatTask(JsonArray arguments) {
        Log.d("SimpleSignalR", "BroadcastCreatedChatTask");
        Log.d("bCreatedChatTask", arguments.toString());

        arguments.get(0).getAsString();
        arguments.get(1).getAsString();
        JsonObject jsonObjLiveTask = arguments.get(2).getAsJsonObject();
        JsonArray jsonArrayLiveTaskShares = arguments.get(3).getAsJsonArray();
        JsonArray jsonArrayLiveTaskCategories = arguments.get(4).getAsJsonArray();


        ArrayList<TaskClass> lstTasks = new ArrayList<>();
        // Every key used below must be present and must convert to a string. A missing key throws,
        // which the dispatcher's catch handles, so nothing from that point on is stored.
        String strProjectChatHistoryID = jsonObjLiveTask.get("ProjectChatHistoryID").getAsString();

        // Two literal "0" values are passed just before IsGroupNotify, so those constructor fields
        // are never taken from the payload.
        lstTasks.add(new TaskClass(jsonObjLiveTask.get("TaskID").getAsString(), jsonObjLiveTask.get("RecordID").getAsString(),
                jsonObjLiveTask.get("EntityID").getAsString(), jsonObjLiveTask.get("TaskTitle").getAsString(),
                jsonObjLiveTask.get("AssignedOn").getAsString(), jsonObjLiveTask.get("AssignTo").getAsString(), jsonObjLiveTask.get("DueOn").getAsString(),
                jsonObjLiveTask.get("Details").getAsString(), jsonObjLiveTask.get("ParentTaskID").getAsString(), jsonObjLiveTask.get("IsChildTaskExist").getAsString(),
                jsonObjLiveTask.get("IsTimeSheetExist").getAsString(), jsonObjLiveTask.get("CompletedOn").getAsString(), jsonObjLiveTask.get("TimeSpent").getAsString(), jsonObjLiveTask.get("CreatedOn").getAsString(),
                jsonObjLiveTask.get("CreatedBy").getAsString(), jsonObjLiveTask.get("ModifiedOn").getAsString(), jsonObjLiveTask.get("ModifiedBy").getAsString(),
                jsonObjLiveTask.get("IsDeleted").getAsString(), jsonObjLiveTask.get("Priority").getAsString(), jsonObjLiveTask.get("Status").getAsString(),
                jsonObjLiveTask.get("Flagged").getAsString(), jsonObjLiveTask.get("AssignedBy").getAsString(), jsonObjLiveTask.get("AssignedByDate").getAsString(),
                jsonObjLiveTask.get("IsRecurringParent").getAsString(), jsonObjLiveTask.get("RecurringTaskID").getAsString(), jsonObjLiveTask.get("ProjectChatHistoryID").getAsString(),
                "0", "0", jsonObjLiveTask.get("IsGroupNotify").getAsString()
        ));
        AppTaskHelper AppTaskHelper = new AppTaskHelper(this);
        // The task is stored before shares and categories. If a later share or category element
        // fails to parse, the task row remains without them.
        AppTaskHelper.addTask_bulk(lstTasks);


        ArrayList<TaskSharesClass> lstTaskShares = new ArrayList<>();
        // An empty share or category array produces an empty list, which is still passed to its
        // bulk insert.
        for (int j = 0; j < jsonArrayLiveTaskShares.size(); j++) {
            JsonObject jsonObj = jsonArrayLiveTaskShares.get(j).getAsJsonObject();
            lstTaskShares.add(new TaskSharesClass(jsonObj.get("TShare").getAsString(), jsonObj.get("TaskID").getAsString(),
                    jsonObj.get("UserID").getAsString(), jsonObj.get("CreatedOn").getAsString(), jsonObj.get("CreatedBy").getAsString(),
                    jsonObj.get("IsDeleted").getAsString()
            ));
        }
        AppTaskSharesHelper AppTaskSharesHelper = new AppTaskSharesHelper(this);
        AppTaskSharesHelper.addTaskShares_bulk(lstTaskShares);

        ArrayList<TaskCategoriesClass> lstTaskCategories = new ArrayList<>();
        for (int j = 0; j < jsonArrayLiveTaskCategories.size(); j++) {
            JsonObject jsonObj = jsonArrayLiveTaskCategories.get(j).getAsJsonObject();
            lstTaskCategories.add(new TaskCategoriesClass(jsonObj.get("CategoryId").getAsString(), jsonObj.get("CreatedBy").getAsString(),
                    jsonObj.get("CreatedDate").getAsString(), jsonObj.get("TaskId").getAsString()
            ));
        }
        AppTaskCategoriesHelper AppTaskCategoriesHelper = new AppTaskCategoriesHelper(this);
        AppTaskCategoriesHelper.addTaskCategories_bulk(lstTaskCategories);

        // Only the ProjectChatHistoryID string is broadcast, on
        // "tkproject.action.message.taskcount", so receivers know which chat's task count to
        // refresh.
        LocalBroadcastManager broadcaster = LocalBroadcastManager.getInstance(this);
        Intent intent7 = new Intent("tkproject.action.message.taskcount");
        intent7.putExtra(ARGUMENT_MESSAGE, strProjectChatHistoryID);
        broadcaster.sendBroadcast(intent7);
    }

    /**
     * Handles BroadcastChatFlagUpdates. Index 0 is the chat ID, 1 the chat type, 2 the user and 4
     * the new flag state. Index 3 is skipped.
     */
    private void BroadcastChatFlagUpdates(JsonArray arguments) {
        Log.d("SimpleSignalR", "BroadcastChatFlagUpdates");
        Log.d("BroadChatFlagUpdates", arguments.toString());

        String strChatID = arguments.get(0).getAsString();
        int strChatType = arguments.get(1).getAsInt();
        String strUserID = arguments.get(2).getAsString();
        boolean strIsFlagged = arguments.get(4).getAsBoolean();

        ItemMessage ItemChatHistory=null;
        AppChatHistoryProjects ChatHistoryProject = new AppChatHistoryProjects(this);
        AppChatHistoryIndividuals ChatHistoryIndividual=new AppChatHistoryIndividuals(this);

        // The four branches combine flag state and chat type. For example, true with type 1 flags
        // the project chat row, and false with type 2 unflags the individual chat row. Each branch
        // then re-reads that row for the update broadcast.
        if (strIsFlagged==true) {

            if (strChatType == 1) {
                ChatHistoryProject.setChatIsFlagged(strChatID,strUserID);
                ItemChatHistory = ChatHistoryProject.getChatById(strChatID);

            } else {
                ChatHistoryIndividual.setChatIsFlagged(strChatID,strUserID);
                ItemChatHistory =ChatHistoryIndividual.getChatById(strChatID);

            }
        }
        else
        {
            if (strChatType == 1) {

                ChatHistoryProject.setChatIsUnFlagged(strChatID,strUserID);
                ItemChatHistory = ChatHistoryProject.getChatById(strChatID);

            } else {
                ChatHistoryIndividual.setChatIsUnFlagged(strChatID,strUserID);
                ItemChatHistory = ChatHistoryIndividual.getChatById(strChatID);

            }
        }

        LocalBroadcastManager broadcaster = LocalBroadcastManager.getInstance(this);
        Intent intent7 = new Intent("tkproject.action.message.update");
           intent7.putExtra(ARGUMENT_MESSAGE, ItemChatHistory);
        broadcaster.sendBroadcast(intent7);
    }

    /**
     * Appends one timestamped entry, followed by a blank line, to signalR.txt under
     * AppMediaUtil.APP_PATH. Any failure is printed and ignored, so logging never interrupts
     * connection handling.
     */
    private void writeSignalRLog(String sData) {
        try {
            File sdCard = new File(AppMediaUtil.APP_PATH + "/signalR.txt");
            AppMediaUtil.createPhotoFolders();

            Log.d("TAG", sdCard.getPath());

            try {
                // Opening in append mode keeps earlier entries, so the file grows with every start
                // attempt and connection event.
                FileWriter fileWriter = new FileWriter(sdCard, true);
                fileWriter.write(AppUtils.getLocalTime() + "-" + sData);
                fileWriter.write("\n\n");
                fileWriter.flush();
                fileWriter.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
