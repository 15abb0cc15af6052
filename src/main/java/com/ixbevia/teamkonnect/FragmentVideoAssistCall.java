/*
 * Runs one Video Assist support call from a screen where the user picks a video or an audio call.
 * Picking one posts a call request. A successful reply opens an OpenTok session and starts a
 * one-minute timer that polls the server every two seconds for the call's connection status, and
 * each reply either moves the UI to "connecting" or ends the call. When a remote stream arrives
 * and its subscriber connects, the fragment publishes the local camera or microphone, shows the
 * call toolbar and polls a notification count every five seconds. Each way a call ends writes the
 * call to the local video assist table and then posts a disconnect request, whose success can open
 * the call's edit screen. Call state lives in shared fields such as isCalling, Str_CallStatus,
 * objCallRequest and objVideoAssistSupport, which the listener callbacks read and overwrite.
 */
package com.ixbevia.teamkonnect;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixbevia.teamkonnect.adapters.MoreMenuAdapter;
import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.apputil.MusicHandler;
import com.ixbevia.teamkonnect.asyncprocesses.CallConnectionStatusProcess;
import com.ixbevia.teamkonnect.asyncprocesses.CallDisconnectProcess;
import com.ixbevia.teamkonnect.asyncprocesses.CallRequestProcess;
import com.ixbevia.teamkonnect.asyncprocesses.ClearNotificationsProcess;
import com.ixbevia.teamkonnect.asyncprocesses.LoadVideoCallNotificationCount;
import com.ixbevia.teamkonnect.bugreport.BugUtils;
import com.ixbevia.teamkonnect.classes.MoreMenuModel;
import com.ixbevia.teamkonnect.database.AppAllUsersHelper;
import com.ixbevia.teamkonnect.database.AppVideoAssistSupportHelper;
import com.ixbevia.teamkonnect.database.AppVideoCallStatusHelper;
import com.ixbevia.teamkonnect.listeners.CallConnectListener;
import com.ixbevia.teamkonnect.listeners.CallRequestListener;
import com.ixbevia.teamkonnect.listeners.ClearNotificationsListener;
import com.ixbevia.teamkonnect.listeners.ServiceResponseListener;
import com.ixbevia.teamkonnect.listeners.VideoCallNotificationCountListener;
import com.ixbevia.teamkonnect.pojo.CallRequest;
import com.ixbevia.teamkonnect.pojo.VideoAssistSupport;
import com.ixbevia.teamkonnect.video.CustomVideoCapturer;
import com.opentok.android.OpentokError;
import com.opentok.android.Publisher;
import com.opentok.android.PublisherKit;
import com.opentok.android.Session;
import com.opentok.android.Stream;
import com.opentok.android.Subscriber;
import com.opentok.android.SubscriberKit;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements the OpenTok session, publisher, subscriber and video listeners and the app's async
 * result listeners. Every network and media callback therefore comes back to this one object and
 * changes its fields.
 */
public class FragmentVideoAssistCall extends Fragment implements Session.SessionListener,
        PublisherKit.PublisherListener, SubscriberKit.SubscriberListener,
        SubscriberKit.VideoListener, CallRequestListener, CallConnectListener,
        ServiceResponseListener, VideoCallNotificationCountListener, ClearNotificationsListener {

    // Context
    Context mContext;

    // Tag
    public static final String MODULE = "FragmentVideoAssistCall";
    /**
     * Static and reassigned by most methods before they log, so it holds the label of whichever
     * method last ran in any instance. It is used only to label log lines and bug reports.
     */
    public static String TAG = "";

    // A reference to the main activity

    ActionBarActivity mActivity;

    /**
     * Fragment manager of the host activity, used both to show the comment dialog and to swap in
     * the edit-call fragment.
     */
    private FragmentManager mManager;

    // Interface
    private Typeface tf_dosis_book;

    // Views
    Button Btn_More;
    TextView badgeCount;

    /**
     * Panel offering the video or audio choice. It is visible whenever no call is in progress and
     * hidden while a call is being set up or is running.
     */
    RelativeLayout container_callselect;
    LinearLayout container_select_videocall, container_select_audiocall;
    /**
     * imgview_progress and txt_progress show the waiting animation and status text while a call is
     * being set up. They are hidden again once the call connects or ends.
     */
    ImageView imgview_videocall, imgview_audiocall, imgview_progress;
    TextView txt_callselect_title, txt_videocall, txt_audiocall, txt_progress;

    // More menu variables
    PopupWindow popupWindow;
    /**
     * Created empty by LoadMoreMenu and not filled anywhere in this class, so the More popup has
     * no items to list.
     */
    ArrayList<MoreMenuModel> Lst_MoreMenu;
    MoreMenuAdapter _AdapterMoreMenu;

    // Toolbar resources
    ImageButton toolbar_swapcamera, toolbar_call, toolbar_mike, toolbar_audio;
    /**
     * The comments area opens the call comment dialog. It is wired with a touch listener in
     * SetListeners, not with a click listener.
     */
    RelativeLayout toolbar_comments;

    // OpenTok calling
    private Session mSession;
    private Publisher mPublisher;
    private Subscriber mSubscriber;
    /**
     * Holds every stream the session reported, in arrival order. Only one stream is subscribed at
     * a time, and the others wait here to replace it if it drops.
     */
    private ArrayList<Stream> mStreams;
    /**
     * Bound to the looper of the thread that constructs the fragment. reloadInterface uses it to
     * post delayed work.
     */
    private Handler mHandler = new Handler();
    /**
     * Camera capturer handed to each new publisher. swapCamera switches cameras through it, so it
     * stays null until the first publisher exists.
     */
    private CustomVideoCapturer cVidCap = null;
    private RelativeLayout mPublisherViewContainer;
    private RelativeLayout mSubscriberViewContainer;

    /**
     * Lets onResume skip its first run, which follows creation. The session is therefore resumed
     * only when the fragment returns after a pause.
     */
    private boolean resumeHasRun = false;

    // Input fields
    boolean isCalling=false; //OpenTok call running or not
    /**
     * Set by initVideoCall or initAudioCall. When false, the publisher's view is never attached
     * and setPublishVideo(false) keeps video off the stream, so the call carries audio only.
     */
    boolean isVideoCall = true;
    /**
     * Its CallID, API key, session id and token drive the OpenTok session, the status polls, the
     * notification requests, the comment dialog and the stored call record.
     */
    CallRequest objCallRequest=null; //Call request response

    /**
     * Latest status-poll reply, reset to null on each new call request. While it is null, the
     * disconnect request has no CallID or title, and the stored record gets no accepted-by data.
     */
    VideoAssistSupport objVideoAssistSupport=null;//Call Connection status response

    /**
     * Animation shown in imgview_progress. It is replaced by a new drawable each time the progress
     * image changes, so stop() always acts on the image currently shown.
     */
    AnimationDrawable rocketAnimation;

    /**
     * sqlite_updateCallDetails maps Str_CallStatus as "1" Accepted, "2" Unattended and "3"
     * Rejected. It starts at "3" and is reset to "3" on each successful call request. The other
     * strings hold the display names and timestamps used to build call titles and the stored
     * record.
     */
    String  Str_CallStatus="3",Str_CallRequestedBy="",Str_CallAcceptedBy="",Str_CallTitle="",Str_CallTime="",Str_CallEstablishedOn="",Str_CallConnetctedOn="",
            Str_CallDisconnectedOn="";

    /**
     * Periodic notification-count timer. start_notialert_timer creates it when the subscriber
     * connects, and it is cancelled whenever the call ends.
     */
    Timer timer=null;
    /**
     * The last non-zero notification count seen. A sound plays only when a newer count is greater
     * than this value.
     */
    int LastCount=0;

    /**
     * Loaded with R.raw.call_ringtone and played when a call starts. It is stopped when the
     * subscriber connects or the call ends.
     */
    MusicHandler mh=null;

    /**
     * The framework needs a public no-argument constructor to recreate the fragment, so arguments
     * must go through a Bundle rather than the constructor.
     */
    public FragmentVideoAssistCall() {
        // Required empty public constructor

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TAG = "onCreate";
        Log.d(MODULE, TAG);

        try {
            // Takes the context and activity from the attached host. The cast requires the host to
            // be an ActionBarActivity, or the exception is reported and the fields stay null.
            this.mContext = getActivity();
            this.mActivity = (ActionBarActivity) getActivity();
            mManager = mActivity.getSupportFragmentManager();
            // Must exist before any session callback arrives, because onStreamReceived and
            // onDisconnected use it without a null check.
            mStreams = new ArrayList<Stream>();
            mh = new MusicHandler(mContext);
        } catch (Exception e) {
            Log.e(MODULE, TAG + " Exception Occurs : " + e);
            e.printStackTrace();

            Log.e(MODULE, TAG + " Exception Occurs : " + e);
            BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_videoassist_call,
                container, false);

        TAG = "onCreateView:";
        try {

            // Set up interface fonts
            tf_dosis_book = Typeface.createFromAsset(mContext.getAssets(),
                    "font/Dosis-Book.ttf");

            // This screen adds no options menu items. Its controls live in the layout and in the
            // activity's custom action bar.
            setHasOptionsMenu(false);

            if (rootView != null) {
                initUI(rootView);
            }

        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
            e.printStackTrace();

            Log.e(MODULE, TAG + " Exception Occurs : " + e);
            BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
        }

        return rootView;
    }

    private void initUI(View view) {
        TAG = "initUI";
        Log.d(MODULE, TAG);

        try {

            // Init opentok calling interface
            mPublisherViewContainer = (RelativeLayout) view.findViewById(R.id.subscriberview);
            mSubscriberViewContainer = (RelativeLayout) view.findViewById(R.id.publisherview);

            toolbar_call = (ImageButton) view.findViewById(R.id.toolbar_call);
            toolbar_mike = (ImageButton) view.findViewById(R.id.toolbar_mike);
            toolbar_audio = (ImageButton) view.findViewById(R.id.toolbar_audio);

            toolbar_comments = (RelativeLayout) view.findViewById(R.id.toolbar_comments_layout);

            imgview_progress = (ImageView) view.findViewById(R.id.imgview_progress);
            txt_progress = (TextView) view.findViewById(R.id.txt_progress);

            badgeCount = (TextView) view.findViewById(R.id.badge_notification_1);

            container_callselect = (RelativeLayout) view.findViewById(R.id.container_callselect);
            container_select_videocall = (LinearLayout) view.findViewById(R.id.container_select_videocall);
            container_select_audiocall = (LinearLayout) view.findViewById(R.id.container_select_audiocall);

            imgview_videocall = (ImageView) view.findViewById(R.id.imgview_videocall);
            imgview_audiocall = (ImageView) view.findViewById(R.id.imgview_audiocall);

            txt_callselect_title = (TextView) view.findViewById(R.id.txt_callselect_title);
            txt_videocall = (TextView) view.findViewById(R.id.txt_videocall);
            txt_audiocall = (TextView) view.findViewById(R.id.txt_audiocall);

            // The Dosis Book face loaded in onCreateView is applied to the four text views here,
            // so initUI must run after the typeface is created.
            txt_progress.setTypeface(tf_dosis_book);
            txt_callselect_title.setTypeface(tf_dosis_book);
            txt_videocall.setTypeface(tf_dosis_book);
            txt_audiocall.setTypeface(tf_dosis_book);

            // The swap-camera and More buttons belong to the activity's custom action bar view,
            // not to this fragment's layout, so they are looked up there. A missing action bar
            // throws and is only logged.
            View view_actionbar = mActivity.getSupportActionBar().getCustomView();

            // Toolbar resource binding
            Btn_More = (Button) view_actionbar.findViewById(R.id.btnMore);
            Btn_More.setVisibility(View.INVISIBLE);

            toolbar_swapcamera = (ImageButton) view_actionbar.findViewById(R.id.toolbar_swapcamera);

            setAppTitle();

        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
            e.printStackTrace();
        }

    }

    /**
     * Sets the shared action bar title to "Video Assist" in the Dosis Light face. Any failure,
     * such as a missing custom view, is logged and ignored.
     */
    private void setAppTitle() {

        TAG = "setAppTitle";
        Log.d(MODULE, TAG);
        try {
            View view_actionbar = mActivity.getSupportActionBar().getCustomView();
            TextView textViewTitle = (TextView) view_actionbar.findViewById(R.id.textViewAppTitle);
            Typeface tf_dosis_light = Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Light.ttf");
            textViewTitle.setTypeface(tf_dosis_light);
            textViewTitle.setText("Video Assist");
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }

    }

    @Override
    public void onStart() {
        // Runs on every start, so the listeners and idle UI defaults are applied again each time
        // the fragment comes back. Before that, onStop has already torn down any running call.
        super.onStart();
        TAG = "onStart";
        Log.d(MODULE, TAG);

        try {

            LoadMoreMenu();
            SetListeners();
            setUIDefaults();

        } catch (Exception e) {
            e.printStackTrace();
            Log.e(MODULE, TAG + " Exception Occurs : " + e);
            BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
        }

    }

    /**
     * Puts the toolbar in its idle state. The call icon is green, the mic, audio, comment and
     * badge views are hidden, the badge text is "0", and the call-type chooser is shown.
     */
    private void setUIDefaults() {

        //Default visibility and image
        toolbar_call.setImageResource(R.drawable.ic_toolbar_call_green);
        toolbar_mike.setImageResource(R.drawable.ic_toolbar_mike_enable);
        toolbar_audio.setImageResource(R.drawable.ic_toolbar_audio_enable);

        toolbar_mike.setVisibility(View.GONE);
        toolbar_audio.setVisibility(View.GONE);

        toolbar_comments.setVisibility(View.GONE);
        badgeCount.setVisibility(View.GONE);
        badgeCount.setText("0");

        container_callselect.setVisibility(View.VISIBLE);

    }

    /**
     * Btn_More and the two chooser panels share _OnClickListener. The call, mic, audio and swap
     * buttons share _OnImageButtonClickListener, which switches on the view id.
     */
    public void SetListeners() {

        //Toolbar button click listeners
        Btn_More.setOnClickListener(_OnClickListener);

        toolbar_call.setOnClickListener(_OnImageButtonClickListener);
        toolbar_mike.setOnClickListener(_OnImageButtonClickListener);
        toolbar_audio.setOnClickListener(_OnImageButtonClickListener);
        toolbar_swapcamera.setOnClickListener(_OnImageButtonClickListener);

        // Runs on each touch event delivered to the comments area, not only on a completed tap,
        // and returning false leaves the event unconsumed. Each run opens the comment dialog and
        // posts a request that marks the call's notifications as read.
        toolbar_comments.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {

                showCommentDialog();

                //clear notifications.
                String Str_URL = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/UpdateReadNotificationsForVideoCall";
                boolean isInternetPresent = AppUtils.isNetworkAvail(mContext);
                // The network flag goes to ClearNotificationsProcess. Its result comes back to
                // onNotificationsCleared.
                new ClearNotificationsProcess(FragmentVideoAssistCall.this, Str_URL, getParam_clearNoti(), isInternetPresent, false).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                return false;
            }
        });

        container_select_videocall.setOnClickListener(_OnClickListener);
        container_select_audiocall.setOnClickListener(_OnClickListener);

    }

    /**
     * Builds the adapter over an empty list. ShowMoreMenu later displays this adapter in its
     * popup.
     */
    public void LoadMoreMenu() {

        TAG = "LoadMoreMenu";
        Log.d(MODULE, TAG);

        try {
            Lst_MoreMenu = new ArrayList<MoreMenuModel>();
            _AdapterMoreMenu = new MoreMenuAdapter(mActivity, Lst_MoreMenu);
        } catch (Exception ex) {
            Log.d(MODULE, TAG + " Exception Occurs " + ex);
        }

    }

    /**
     * Creates a new popup on each call and anchors it below Btn_More. It lists the More menu
     * adapter and is focusable. Tapping an item closes it through _OnMoreItemClickListener.
     */
    public void ShowMoreMenu() {

        TAG = "ShowMoreMenu";
        Log.d(MODULE, TAG);

        popupWindow = new PopupWindow(mActivity);

        // Menu panel background
        Drawable myDrawable = AppUtils.GetDrawable(R.drawable.menu_dropdown_panel_example, mActivity);
        popupWindow.setBackgroundDrawable(myDrawable);

        ListView lst = new ListView(mActivity);
        lst.setAdapter(_AdapterMoreMenu);

        Log.d(MODULE, TAG + " Adapter More menu Size >>>>> " + _AdapterMoreMenu.getCount());

        popupWindow.setFocusable(true);
        popupWindow.setContentView(lst);
        lst.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Measured with UNSPECIFIED specs so the list works out its natural size before the popup
        // shows it. The popup width comes from the more_menu_width dimension, and the height wraps
        // the content.
        lst.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

        lst.setOnItemClickListener(_OnMoreItemClickListener);
        popupWindow.setWidth((int) getResources().getDimension(R.dimen.more_menu_width));
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        lst.setBackgroundResource(R.drawable.menu_dropdown_panel_example);

        popupWindow.showAsDropDown(Btn_More);
    }

    /**
     * Builds the call request fields. Both CallRequestedBy and CallRequestedTo carry the current
     * user id, followed by OSType "1", SyncType "M" and the device's ANDROID_ID. The capacity of 2
     * only sizes the first array; the list grows to five entries.
     */
    public List<Pair<String, String>> FormUrl() {
        List<Pair<String, String>> Lst_Field = new ArrayList<Pair<String, String>>(2);

        try {

            Lst_Field.add(new Pair<String, String>("CallRequestedBy", AppUtils.G_USERID));
            Lst_Field.add(new Pair<String, String>("CallRequestedTo", AppUtils.G_USERID));
            Lst_Field.add(new Pair<String, String>("OSType", "1"));
            Lst_Field.add(new Pair<String, String>("SyncType", "M"));

            //Get Device Unique id
            String android_id = Settings.Secure.getString(mContext.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            Lst_Field.add(new Pair<String, String>("DevId", android_id));

        } catch (Exception e) {
            // On failure the partly built list is still returned, so the request can go out
            // without the later fields.
            System.out.println("Error Occured At Form Url Registration  - " + e.getMessage());
        }

        return Lst_Field;
    }

    /**
     * Builds the status-poll fields. CallID is added only when a request reply is passed in, and
     * callWaitTimer calls this only after checking that objCallRequest is not null.
     */
    public List<Pair<String, String>> FormUrl_CallConStatus(CallRequest objCallRequest) {

        List<Pair<String, String>> Lst_Field = new ArrayList<Pair<String, String>>(2);

        try {
            Lst_Field.add(new Pair<String, String>("CallRequestedBy", AppUtils.G_USERID));
            if (objCallRequest!=null)
                Lst_Field.add(new Pair<String, String>("CallID", objCallRequest.getCallID()));
            Lst_Field.add(new Pair<String, String>("OSType", "1"));
            Lst_Field.add(new Pair<String, String>("SyncType", "M"));

            //Get Device Unique id
            String android_id = Settings.Secure.getString(mContext.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            Lst_Field.add(new Pair<String, String>("DevId", android_id));

        } catch (Exception e) {
            System.out.println("Error Occured At Form Url Registration  - " + e.getMessage());
        }

        return Lst_Field;
    }

    /**
     * Builds the disconnect request. CallID, empty comments and a CallTitle are added only once a
     * status reply exists, and the title depends on callstatus. With requester X, acceptor Y and
     * time T: "1" gives "X to Y T", "2" gives "X Call Unattended T", and "3" gives "X to Y Call
     * Rejected T", or "X Call Rejected T" when Y is empty or equal to X.
     */
    public List<Pair<String, String>> FormUrl_CallDisconnect(String callstatus) {
        List<Pair<String, String>> Lst_Field = new ArrayList<Pair<String, String>>(2);

        try {

            Lst_Field.add(new Pair<String, String>("UserId", AppUtils.G_USERID));

            if(objVideoAssistSupport!=null) {

                Lst_Field.add(new Pair<String, String>("CallID", objVideoAssistSupport.getCallID()));

                Lst_Field.add(new Pair<String, String>("CallComments", ""));

                // Any callstatus other than "1", "2" or "3" adds no CallTitle field.
                if (callstatus.equals("1")) {
                    Lst_Field.add(new Pair<String, String>("CallTitle", Str_CallRequestedBy + " to " + Str_CallAcceptedBy + " " + Str_CallTime));
                } else if (callstatus.equals("2")) {
                    Lst_Field.add(new Pair<String, String>("CallTitle", Str_CallRequestedBy + " Call Unattended " + Str_CallTime));
                } else if (callstatus.equals("3")) {
                    if (!Str_CallAcceptedBy.isEmpty() && !Str_CallRequestedBy.equals(Str_CallAcceptedBy)) {
                        Lst_Field.add(new Pair<String, String>("CallTitle", Str_CallRequestedBy + " to " + Str_CallAcceptedBy + " Call Rejected " + Str_CallTime));
                    } else {
                        Lst_Field.add(new Pair<String, String>("CallTitle", Str_CallRequestedBy + " Call Rejected " + Str_CallTime));
                    }
                }


            }

            // CallStatus is added whether or not a status reply exists, so even a call with no
            // CallID reports how it ended.
            Lst_Field.add(new Pair<String, String>("CallStatus", callstatus));

            Lst_Field.add(new Pair<String, String>("OSType", "1"));
            Lst_Field.add(new Pair<String, String>("SyncType", "M"));

            //Get Device Unique id
            String android_id = Settings.Secure.getString(mContext.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            Lst_Field.add(new Pair<String, String>("DevId", android_id));

        } catch (Exception e) {
            System.out.println("Error Occured At Form Url Registration  - " + e.getMessage());
        }

        return Lst_Field;
    }

    /**
     * Builds the fields for the periodic notification-count request. objCallRequest is read
     * without a null check. If it is null, the exception is caught and only UserID and EntityID
     * are returned.
     */
    public List<Pair<String, String>> FormParam_Notification() {
        TAG = "FormUrl";
        Log.d(MODULE, TAG);

        List<Pair<String, String>> Lst_Field = new ArrayList<Pair<String, String>>(2);

        try {
            Lst_Field.add(new Pair<String, String>("UserID", AppUtils.G_USERID));
            // String.valueOf on a String returns it unchanged, so EntityID is the literal "15".
            // This is the same entity id passed to the comment dialog.
            Lst_Field.add(new Pair<String, String>("EntityID", String.valueOf("15")));
            Lst_Field.add(new Pair<String, String>("CallID", objCallRequest.getCallID()));

            Lst_Field.add(new Pair<String, String>("SyncType", "M"));
            Lst_Field.add(new Pair<String, String>("OSType", "1"));

            //Get Device Unique id
            String android_id = Settings.Secure.getString(mContext.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            Lst_Field.add(new Pair<String, String>("DevId", android_id));

        } catch (Exception e) {
            System.out.println("Error Occured At Form Url Registration  - " + e.getMessage());
        }

        return Lst_Field;
    }

    /**
     * Carries the same fields as FormParam_Notification in a different order, for the mark-read
     * request. A null objCallRequest likewise leaves only UserID and EntityID.
     */
    public List<Pair<String, String>> getParam_clearNoti() {
        TAG = "getParam_clearNoti";
        Log.d(MODULE,TAG);

        List<Pair<String, String>> Lst_Field = new ArrayList<Pair<String, String>>(2);
        try {

            Lst_Field.add(new Pair<String, String>("UserID", AppUtils.G_USERID));
            Lst_Field.add(new Pair<String, String>("EntityID", String.valueOf("15")));
            Lst_Field.add(new Pair<String, String>("CallID", objCallRequest.getCallID()));

            Lst_Field.add(new Pair<String, String>("OSType", "1"));
            Lst_Field.add(new Pair<String, String>("SyncType", "M"));

            String android_id = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
            Lst_Field.add(new Pair<String, String>("DevId", android_id));

        } catch (Exception e) {
            Log.d(MODULE,TAG + "-" + e.getMessage());
        }
        return Lst_Field;
    }

    /**
     * Hides the soft keyboard using the token of the fragment's root view. If the view is gone,
     * getView() returns null, and the resulting exception is only printed.
     */
    public void HideKeyBoard() {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getView().getWindowToken(), 0);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Opens the call-history wall dialog for the current call. CallID is passed as TaskId and the
     * accepted-by user as ToUser. Both objCallRequest and objVideoAssistSupport must be non-null,
     * because both are read without checks.
     */
    private void showCommentDialog() {

        DialogFragmentCallHistoryWallList dialog = new DialogFragmentCallHistoryWallList();

        Bundle bundle = new Bundle();
        bundle.putString("TaskId", objCallRequest.getCallID());
        bundle.putString("JobTitle", "");
        bundle.putString("EntityId", "15");
        bundle.putString("TaskFrom", "Video Assist");
        bundle.putBoolean("IsFromTaskManager", false);
        bundle.putBoolean("isAllAccount", true);
        bundle.putString("ToUser", objVideoAssistSupport.getCallAcceptedBy());

        dialog.setArguments(bundle);

        dialog.show(mManager, "CallComments");
    }

    /**
     * Routes clicks from the More button and the two call-type panels. Any exception is logged and
     * sent to the bug reporter instead of escaping the click.
     */
    View.OnClickListener _OnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            try {
                TAG = "onClickListener";
                Log.d(MODULE, TAG);

                int id = v.getId();

                switch (id) {
                    case R.id.btnMore:
                        ShowMoreMenu();
                        break;

                    case R.id.container_select_videocall:
                        initVideoCall();
                        break;

                    case R.id.container_select_audiocall:
                        initAudioCall();
                        break;
                }
            }catch (Exception e){
                e.printStackTrace();
                Log.e(MODULE, TAG + " Exception Occurs : " + e);
                BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
            }

        }
    };

    /**
     * Handles the in-call toolbar. Each case acts on the OpenTok objects, which may be null, and
     * the called methods check for that.
     */
    View.OnClickListener _OnImageButtonClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {

            TAG = "_OnImageButtonClickListener";
            Log.d(MODULE, TAG);

            try {


                switch (view.getId()) {

                    case R.id.toolbar_call:
                        // The call button only ends calls. When no call is active a tap does
                        // nothing, because calls start from the chooser panels instead.
                        if (isCalling) {
                            isCalling = false;

                            ((ImageButton) view).setImageResource(R.drawable.ic_toolbar_call_green);

                            if(null != toolbar_swapcamera){
                                toolbar_swapcamera.setVisibility(View.GONE);
                            }

                            toolbar_mike.setVisibility(View.GONE);
                            toolbar_audio.setVisibility(View.GONE);
                            toolbar_comments.setVisibility(View.GONE);

                            // After disconnect, the session's onDisconnected callback removes the
                            // views and clears the session, publisher, subscriber and stream list.
                            if (mSession != null) {
                                mSession.disconnect();
                            }

                            // Stops further status polls, so no new connection-status request is
                            // sent for this call.
                            if (callWaitTimer != null) {
                                callWaitTimer.cancel();
                            }

                            if (rocketAnimation != null) {
                                rocketAnimation.stop();
                            }
                            imgview_progress.setVisibility(View.GONE);
                            txt_progress.setVisibility(View.GONE);

                            // The disconnect time is stamped only for a call that reached status
                            // "1". For any other status, Str_CallDisconnectedOn keeps its earlier
                            // value.
                            if(Str_CallStatus.equals("1")){
                                Str_CallDisconnectedOn=AppUtils.GetDateTime_Sqlite();
                            }

                            // The local record is written before the disconnect request. That way
                            // onResponseLoaded, on success, finds the CallID in the table and
                            // opens the edit screen.
                            sqlite_updateCallDetails();

                            new CallDisconnectProcess(mActivity, FragmentVideoAssistCall.this, FormUrl_CallDisconnect(Str_CallStatus), true).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                            // Stops the notification-count polling started when the subscriber
                            // connected. A later call creates a new Timer.
                            if (timer != null) {
                                timer.cancel();
                            }

                            container_callselect.setVisibility(View.VISIBLE);

                            // Stops the ringtone in case the call ends before it connected.
                            mh.stop(500);
                        }
                        // end call

                        break;

                    case R.id.toolbar_swapcamera:
                        swapCamera();
                        break;

                    case R.id.toolbar_mike:
                        toggleMike();
                        break;

                    case R.id.toolbar_audio:
                        toggleAudio();
                        break;

                    case R.id.toolbar_comments_layout:
                        showCommentDialog();
                        break;
                }

            } catch (Exception e) {
                e.printStackTrace();
                Log.e(MODULE, TAG + " Exception Occurs : " + e);
                BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
            }
        }
    };


    /**
     * Any item just closes the popup. No item starts an action here.
     */
    AdapterView.OnItemClickListener _OnMoreItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            TAG = "OnItemClickListener";
            Log.d(MODULE, TAG);

            Log.d(MODULE, TAG + "More item Selected");
            try {

                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }

            } catch (Exception e) {
                e.printStackTrace();
                Log.e(MODULE, TAG + " Exception Occurs : " + e);
                BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
            }
        }

    };

    @Override
    public void onPause() {
        super.onPause();

        // Pauses the OpenTok session and detaches only the subscriber's view. The subscriber
        // object itself is kept.
        if (mSession != null) {
            mSession.onPause();

            if (mSubscriber != null) {
                mSubscriberViewContainer.removeView(mSubscriber.getView());
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The first onResume after creation returns early, before reloadInterface runs. Later
        // resumes first resume the session.
        if (!resumeHasRun) {
            resumeHasRun = true;
            return;
        } else {
            if (mSession != null) {
                mSession.onResume();
            }
        }

        reloadInterface();

    }

    @Override
    public void onStop() {
        super.onStop();

        // Leaving the screen tears down the call setup and media: status polling, the animation,
        // the session, the notification timer and the ringtone.
        if (callWaitTimer != null) {
            callWaitTimer.cancel();
        }

        if (rocketAnimation != null) {
            rocketAnimation.stop();
        }

        imgview_progress.setVisibility(View.GONE);
        txt_progress.setVisibility(View.GONE);

        if(null != toolbar_swapcamera){toolbar_swapcamera.setVisibility(View.GONE);}

        if (mSession != null) {
            mSession.disconnect();
        }

        if (timer != null) {
            timer.cancel();
        }

        mh.stop(500);

        // A call still marked active is saved and reported as "2" (Unattended). This overwrites
        // any earlier status, even "1" for a call that had connected.
        if(isCalling) {
            Str_CallStatus="2";
            sqlite_updateCallDetails();
            new CallDisconnectProcess(mActivity, this, FormUrl_CallDisconnect(Str_CallStatus), true).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }

    }

    /**
     * Disconnects once more before destruction. If onDisconnected has already run, mSession is
     * null and this step does nothing.
     */
    @Override
    public void onDestroy() {
        if (mSession != null) {
            mSession.disconnect();
        }

        super.onDestroy();
    }

    public void reloadInterface() {
        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {

                if (mSubscriber != null) {

                }
            }
        }, 500);
    }

    /**
     * Creates and connects a session only when none exists, so a new request while a session is
     * open keeps the old one. Session events then arrive on this fragment through
     * setSessionListener.
     */
    private void sessionConnect(String APIkey, String SessionID, String TokenID) {
        if (mSession == null) {
            mSession = new Session(mContext, APIkey, SessionID);
            mSession.setSessionListener(this);
            mSession.connect(TokenID);
        }
    }

    /**
     * Only logs. Publishing waits until a subscriber connects, in onConnected(SubscriberKit).
     */
    @Override
    public void onConnected(Session session) {
        Log.i("FragmentVideoAssistCall", "Connected to the session.");

    }

    @Override
    public void onDisconnected(Session session) {
        Log.i("FragmentVideoAssistCall", "Disconnected from the session.");

        // Resets all OpenTok state so the next call request can build a new session, publisher and
        // subscriber. sessionConnect acts only while mSession is null.
        if (mPublisher != null) {
            mPublisherViewContainer.removeView(mPublisher.getView());
        }

        if (mSubscriber != null) {
            mSubscriberViewContainer.removeView(mSubscriber.getView());
        }

        mPublisher = null;
        mSubscriber = null;
        mStreams.clear();
        mSession = null;
    }

    /**
     * Session errors are only logged. The UI keeps its state, and the wait timer keeps running
     * until it times out or a status reply ends the call.
     */
    @Override
    public void onError(Session session, OpentokError opentokError) {
        Log.i("FragmentVideoAssistCall", "Session exception: " + opentokError.getMessage());

    }

    @Override
    public void onStreamReceived(Session session, Stream stream) {
        Log.i("FragmentVideoAssistCall", "onStreamReceived");

        // Each stream is queued, but one is subscribed only while no subscriber exists. The others
        // wait for unsubscribeFromStream to promote them.
        mStreams.add(stream);
        if (mSubscriber == null) {
            subscribeToStream(stream);
        }

    }

    /**
     * Any dropped stream ends the whole call. The UI returns to idle, the session disconnects, the
     * record is saved with the current Str_CallStatus, and a disconnect request is posted.
     */
    @Override
    public void onStreamDropped(Session session, Stream stream) {
        Log.i("FragmentVideoAssistCall", "onStreamDropped");

        if (mSubscriber != null) {
            unsubscribeFromStream(stream);
        }

        isCalling = false;

        toolbar_call.setImageResource(R.drawable.ic_toolbar_call_green);

        toolbar_mike.setVisibility(View.GONE);
        toolbar_audio.setVisibility(View.GONE);
        toolbar_comments.setVisibility(View.GONE);

        if (mSession != null) {
            mSession.disconnect();
        }

        if (callWaitTimer != null) {
            callWaitTimer.cancel();
        }

        if(null != toolbar_swapcamera){toolbar_swapcamera.setVisibility(View.GONE);}

        if (rocketAnimation != null) {
            rocketAnimation.stop();
        }
        imgview_progress.setVisibility(View.GONE);
        txt_progress.setVisibility(View.GONE);

        // Unlike the toolbar end path, this stamps the disconnect time whatever the status is.
        Str_CallDisconnectedOn=AppUtils.GetDateTime_Sqlite();

        sqlite_updateCallDetails();
        new CallDisconnectProcess(mActivity, this, FormUrl_CallDisconnect(Str_CallStatus), true).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        if (timer != null) {
            timer.cancel();
        }

        container_callselect.setVisibility(View.VISIBLE);

    }

    /**
     * Publisher stream lifecycle events and publisher errors are only logged. The publisher view
     * is removed in onDisconnected(Session).
     */
    @Override
    public void onStreamCreated(PublisherKit publisherKit, Stream stream) {
        Log.i("FragmentVideoAssistCall", "onStreamCreated");

    }

    @Override
    public void onStreamDestroyed(PublisherKit publisherKit, Stream stream) {
        Log.i("FragmentVideoAssistCall", "onStreamDestroyed");

    }

    @Override
    public void onError(PublisherKit publisherKit, OpentokError opentokError) {
        Log.i("FragmentVideoAssistCall", "Publisher exception: " + opentokError.getMessage());

    }

    /**
     * Handler from VideoListener
     */
    @Override
    public void onVideoDataReceived(SubscriberKit subscriberKit) {
        Log.i("FragmentVideoAssistCall", "First frame received");

    }

    /**
     * Changes to the subscriber's video state and network-quality warnings are only logged. The
     * toolbar and views do not react to them.
     */
    @Override
    public void onVideoDisabled(SubscriberKit subscriberKit, String s) {
        Log.i("FragmentVideoAssistCall", "Video disabled:" + s);

    }

    @Override
    public void onVideoEnabled(SubscriberKit subscriberKit, String s) {
        Log.i("FragmentVideoAssistCall", "Video enabled:" + s);

    }

    @Override
    public void onVideoDisableWarning(SubscriberKit subscriberKit) {
        Log.i("FragmentVideoAssistCall", "Video may be disabled soon due to network quality degradation. Add UI handling here.");

    }

    @Override
    public void onVideoDisableWarningLifted(SubscriberKit subscriberKit) {
        Log.i("FragmentVideoAssistCall", "Video may no longer be disabled as stream quality improved. Add UI handling here.");
    }

    /**
     * onConnected from Subscriber listener
     */

    @Override
    public void onConnected(SubscriberKit subscriberKit) {
        Log.i("FragmentVideoAssistCall", "Subscriber - onConnected");

        // mPublisher is null only until the first subscriber in a session connects. Publishing,
        // toolbar setup and the notification timer therefore run once per session, and a later
        // subscriber for another stream skips this block.
        if (mPublisher == null) {

            mh.stop(500);

            // A CustomVideoCapturer is used even for audio calls. setPublishVideo(false) below
            // keeps its frames off the stream.
            cVidCap = new CustomVideoCapturer(mContext);
            mPublisher = new Publisher(mContext, "publisher", cVidCap);
            mPublisher.setPublisherListener(this);

            if(isVideoCall) {
                attachPublisherView(mPublisher);
            }

            mPublisher.setPublishVideo(isVideoCall);
            // mSession is read without a check. This callback comes from a subscriber that was
            // created for a stream of the current session.
            mSession.publish(mPublisher);

            imgview_progress.setVisibility(View.GONE);
            txt_progress.setVisibility(View.GONE);

            // The in-call controls appear only now that both directions are live. The mic and
            // audio icons are reset to enabled to match the new publisher and subscriber.
            if(null != toolbar_swapcamera){toolbar_swapcamera.setVisibility(View.VISIBLE);}
            toolbar_audio.setVisibility(View.VISIBLE);
            toolbar_mike.setVisibility(View.VISIBLE);
            toolbar_comments.setVisibility(View.VISIBLE);

            toolbar_mike.setImageResource(R.drawable.ic_toolbar_mike_enable);
            toolbar_audio.setImageResource(R.drawable.ic_toolbar_audio_enable);

            badgeCount.setVisibility(View.GONE);
            badgeCount.setText("0");

            // The connection time fills CallConnectedOn when the call is later saved.
            Str_CallConnetctedOn=AppUtils.GetDateTime_Sqlite();

            start_notialert_timer();

        }

    }

    @Override
    public void onDisconnected(SubscriberKit subscriberKit) {
        Log.i("FragmentVideoAssistCall", "Subscriber - onDisconnected");

    }

    /**
     * Subscriber errors and subscriber disconnects are only logged. The call ends through
     * onStreamDropped or the user instead.
     */
    @Override
    public void onError(SubscriberKit subscriberKit, OpentokError opentokError) {
        Log.i("FragmentVideoAssistCall", "Subscriber - onError");
        Log.i("FragmentVideoAssistCall", "Subscriber exception: " + opentokError.getMessage());
    }

    /**
     * Subscribes to the stream and fills the subscriber container with the remote view. The
     * listeners set here send video events, and this subscriber's onConnected, back to this
     * fragment.
     */
    private void subscribeToStream(Stream stream) {
        Log.i("FragmentVideoAssistCall", "subscribeToStream");

        mSubscriber = new Subscriber(mContext, stream);
        mSubscriber.setVideoListener(this);
        mSubscriber.setSubscriberListener(this);
        mSession.subscribe(mSubscriber);
        mSubscriber.getSubscribeToVideo();
        mSubscriberViewContainer.addView(mSubscriber.getView(), new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Removes the stream from the queue. If it was the subscribed stream, its view is removed and
     * the oldest remaining stream is subscribed; for example, with queue [A, B], dropping A
     * subscribes B. Callers only invoke this while mSubscriber is non-null, which getStream()
     * needs.
     */
    private void unsubscribeFromStream(Stream stream) {
        Log.i("FragmentVideoAssistCall", "unsubscribeFromStream");

        mStreams.remove(stream);
        if (mSubscriber.getStream().equals(stream)) {

            mSubscriberViewContainer.removeView(mSubscriber.getView());
            mSubscriber = null;

            if (!mStreams.isEmpty()) {
                subscribeToStream(mStreams.get(0));
            }
        }
    }

    /**
     * Makes the publisher fill its view and sizes the view to the full display in pixels. A
     * 1080x1920 display gives a 1080x1920 layout, whatever the container's size.
     */
    private void attachPublisherView(Publisher publisher) {

        mPublisher.setStyle("STYLE_VIDEO_SCALE", "STYLE_VIDEO_FILL");

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels);

        mPublisherViewContainer.addView(mPublisher.getView(), layoutParams);
    }

    /**
     * Switches the capturer between the front and rear camera indices it reports. It does nothing
     * until a publisher and capturer exist.
     */
    private void swapCamera() {

        Log.i("FragmentVideoAssistCall", "swapCamera");

        if (mPublisher != null && cVidCap != null) {
            if (cVidCap.isFrontCamera()) {
                cVidCap.swapCamera(cVidCap.getRearCameraIndex());
            } else {
                cVidCap.swapCamera(cVidCap.getFrontCameraIndex());
            }
        }
    }

    /**
     * Flips whether local audio is published and shows the matching mic icon. It does nothing
     * before the publisher exists.
     */
    private void toggleMike() {

        Log.i("FragmentVideoAssistCall", "toggleMike");

        if (mPublisher != null) {
            if (mPublisher.getPublishAudio()) {
                mPublisher.setPublishAudio(false);
                toolbar_mike.setImageResource(R.drawable.ic_toolbar_mike_mute);
            } else {
                mPublisher.setPublishAudio(true);
                toolbar_mike.setImageResource(R.drawable.ic_toolbar_mike_enable);
            }
        }
    }

    /**
     * Flips whether remote audio is received. Only the subscriber changes; the local microphone is
     * untouched.
     */
    private void toggleAudio() {

        Log.i("FragmentVideoAssistCall", "toggleAudio");

        if (mSubscriber != null) {
            if (mSubscriber.getSubscribeToAudio()) {
                mSubscriber.setSubscribeToAudio(false);
                toolbar_audio.setImageResource(R.drawable.ic_toolbar_audio_mute);
            } else {
                mSubscriber.setSubscribeToAudio(true);
                toolbar_audio.setImageResource(R.drawable.ic_toolbar_audio_enable);
            }
        }
    }

    /**
     * Starts a video call. It hides the chooser, marks the call active, shows the searching
     * animation, stamps the call times, posts the call request and starts the ringtone. The
     * request's reply arrives in onCallRequestLoaded.
     */
    private void initVideoCall(){
        TAG = "initVideoCall:";
        Log.d(MODULE, TAG);

        isVideoCall=true;
        container_callselect.setVisibility(View.GONE);

        isCalling = true;

        toolbar_call.setImageResource(R.drawable.ic_toolbar_call_red);

        imgview_progress.setVisibility(View.VISIBLE);
        txt_progress.setVisibility(View.VISIBLE);

        txt_progress.setText("Checking for available engineer");
        imgview_progress.setImageResource(R.drawable.anim_list_call);
        // anim_list_call must be an animation-list drawable, because the cast to AnimationDrawable
        // fails for any other drawable type.
        rocketAnimation = (AnimationDrawable) imgview_progress.getDrawable();
        rocketAnimation.start();

        // Str_CallTime is the time shown in call titles. Str_CallEstablishedOn is the
        // SQLite-format time stored as CallEstablishedOn.
        Str_CallTime= AppUtils.getDateTime_Call();
        Str_CallEstablishedOn=AppUtils.GetDateTime_Sqlite();

        new CallRequestProcess(mActivity, this, FormUrl(), false).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        mh.loadStopExist(R.raw.call_ringtone,true);
        mh.play(500);

    }

    /**
     * Runs the same sequence as initVideoCall but with isVideoCall false, so the publisher created
     * later sends audio only and has no attached view.
     */
    private void initAudioCall(){
        TAG = "initAudioCall:";
        Log.d(MODULE, TAG);

        isVideoCall=false;
        container_callselect.setVisibility(View.GONE);

        isCalling = true;

        toolbar_call.setImageResource(R.drawable.ic_toolbar_call_red);

        imgview_progress.setVisibility(View.VISIBLE);
        txt_progress.setVisibility(View.VISIBLE);

        txt_progress.setText("Checking for available engineer");
        imgview_progress.setImageResource(R.drawable.anim_list_call);
        rocketAnimation = (AnimationDrawable) imgview_progress.getDrawable();
        rocketAnimation.start();

        Str_CallTime= AppUtils.getDateTime_Call();
        Str_CallEstablishedOn=AppUtils.GetDateTime_Sqlite();

        new CallRequestProcess(mActivity, this, FormUrl(), false).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        mh.loadStopExist(R.raw.call_ringtone,true);
        mh.play(500);

    }

    /**
     * Polls the connection status every two seconds for up to one minute after a successful call
     * request. CountDownTimer calls onTick right after start, so the first poll goes out at once.
     * If no status reply cancels the timer first, onFinish ends the call as Unattended.
     */
    CountDownTimer callWaitTimer = new CountDownTimer(1 * 60 * 1000, 2000) {

        public void onTick(long millisUntilFinished) {

            TAG = "onTick - Call connection check:";
            Log.d(MODULE, TAG);

            // Each tick starts an independent request and does not wait for the previous reply.
            // Replies can therefore arrive out of order or after the timer has been cancelled.
            if (objCallRequest != null) {
                new CallConnectionStatusProcess(mActivity, FragmentVideoAssistCall.this, FormUrl_CallConStatus(objCallRequest), false).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }

        }

        // Timeout path. It restores the idle UI, disconnects, and saves and reports the call with
        // status "2".
        public void onFinish() {

            isCalling = false;

            toolbar_call.setImageResource(R.drawable.ic_toolbar_call_green);

            toolbar_mike.setVisibility(View.GONE);
            toolbar_audio.setVisibility(View.GONE);
            toolbar_comments.setVisibility(View.GONE);

            if (mSession != null) {
                mSession.disconnect();
            }

            if (callWaitTimer != null) {
                callWaitTimer.cancel();
            }

            if (rocketAnimation != null) {
                rocketAnimation.stop();
            }

            imgview_progress.setVisibility(View.GONE);
            txt_progress.setVisibility(View.GONE);

            Str_CallStatus="2";

            sqlite_updateCallDetails();

            new CallDisconnectProcess(mActivity, FragmentVideoAssistCall.this, FormUrl_CallDisconnect(Str_CallStatus), true).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

            mh.stop(500);

            container_callselect.setVisibility(View.VISIBLE);

        }

    };

    /**
     * On success it stores the reply, clears any earlier status reply, resets the status to "3",
     * connects to the session and starts polling. On failure it returns the UI to idle and shows
     * an alert, and nothing is saved because no CallID exists.
     */
    @Override
    public void onCallRequestLoaded(boolean IsSuccess, CallRequest objResponse, int HasError) {
        Log.i("FragmentVideoAssistCall", "onCallRequestLoaded");

        if (IsSuccess) {
            this.objCallRequest = objResponse;
            this.objVideoAssistSupport = null;
            Str_CallStatus = "3";

            if (this.objCallRequest != null) {
                sessionConnect(this.objCallRequest.getTokBoxAPIKey(), this.objCallRequest.getSessionID(), this.objCallRequest.getTokenID());
            }

            //Get initiator name
            AppAllUsersHelper allUserHelper = new AppAllUsersHelper(mContext);
            // The requester's full name comes from the local users table and starts every call
            // title.
            Str_CallRequestedBy=allUserHelper.getUserNameFull(AppUtils.G_USERID);
            Str_CallAcceptedBy="";

            if(callWaitTimer!=null){
                callWaitTimer.start();
            }

        }else {
            // A failed request leaves no session and no timer to undo, so only the UI, animation
            // and ringtone are reset.
            isCalling = false;
            toolbar_call.setImageResource(R.drawable.ic_toolbar_call_green);
            if (rocketAnimation != null) {
                rocketAnimation.stop();
            }
            imgview_progress.setVisibility(View.GONE);
            txt_progress.setVisibility(View.GONE);
            container_callselect.setVisibility(View.VISIBLE);
            mh.stop(500);
            AppUtils.showAlert(mContext, "Call Connect", "Connection failed!");
        }

    }

    /**
     * Handles each poll reply. ServerStatus "1" stops polling and shows the green connecting
     * animation with status "1". ServerStatus "0" stops polling and ends the call as Rejected. Any
     * other value leaves polling running, and a failed reply is only logged, so the next tick
     * simply tries again.
     */
    @Override
    public void onCallStatusLoaded(boolean IsSuccess, VideoAssistSupport objResponse, int HasError) {
        Log.i("FragmentVideoAssistCall", "onCallStatusLoaded");

        if (IsSuccess) {

            this.objVideoAssistSupport = objResponse;

            AppAllUsersHelper allUserHelper = new AppAllUsersHelper(mContext);
            // Refreshed on every successful reply, even one that neither connects nor ends the
            // call. Later titles and records therefore use the latest accepted-by name.
            Str_CallAcceptedBy=allUserHelper.getUserNameFull(objVideoAssistSupport.getCallAcceptedBy());

            if (this.objVideoAssistSupport.getServerStatus().equals("1")) {

                if (callWaitTimer != null) {
                    callWaitTimer.cancel();
                }

                if (rocketAnimation != null) {
                    rocketAnimation.stop();
                }

                imgview_progress.setVisibility(View.VISIBLE);
                txt_progress.setVisibility(View.VISIBLE);

                // When no accepted-by name was found, the text falls back to a generic label.
                if(Str_CallAcceptedBy.isEmpty()){
                    txt_progress.setText("Engineer available. Call connecting to engineer");
                }else {
                    txt_progress.setText("Engineer available. Call connecting to " + Str_CallAcceptedBy);
                }
                imgview_progress.setImageResource(R.drawable.anim_list_call_green);
                rocketAnimation = (AnimationDrawable) imgview_progress.getDrawable();
                rocketAnimation.start();
                // Status "1" is set only here. The toolbar end path and the stored record later
                // treat the call as accepted.
                Str_CallStatus="1";

            } else if (this.objVideoAssistSupport.getServerStatus().equals("0")) {

                if (callWaitTimer != null) {
                    callWaitTimer.cancel();
                }

                if (rocketAnimation != null) {
                    rocketAnimation.stop();
                }

                imgview_progress.setVisibility(View.GONE);
                txt_progress.setVisibility(View.GONE);

                // The "0" reply ends the call here directly. The notification timer never started,
                // because no subscriber had connected.
                isCalling = false;

                toolbar_call.setImageResource(R.drawable.ic_toolbar_call_green);

                toolbar_mike.setVisibility(View.GONE);
                toolbar_audio.setVisibility(View.GONE);
                toolbar_comments.setVisibility(View.GONE);

                if (mSession != null) {
                    mSession.disconnect();
                }

                Str_CallStatus="3";

                sqlite_updateCallDetails();

                new CallDisconnectProcess(mActivity, FragmentVideoAssistCall.this, FormUrl_CallDisconnect(Str_CallStatus), true).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                container_callselect.setVisibility(View.VISIBLE);

                mh.stop(500);

            }

        }else {
            Log.d(MODULE, "onCallStatusLoaded - Connection failed!");
        }

    }

    /**
     * Handles the result of the disconnect request. On success, if the call has a non-empty CallID
     * and the local table holds its record, the edit-call screen opens for it. On failure the
     * message is shown unless HasError is 6.
     */
    @Override
    public void onResponseLoaded(boolean IsSuccess, int HasError, String Message) {

        Log.i("FragmentVideoAssistCall", "onCallDisconnectResponseLoaded");

        if (IsSuccess) {

            //Editing of call is need to proceed further.
            if(objCallRequest!=null){

                AppVideoAssistSupportHelper helper=new AppVideoAssistSupportHelper(mContext);

                // The record checked here is the one sqlite_updateCallDetails wrote just before
                // each disconnect request.
                if(objCallRequest.getCallID()!=null && !objCallRequest.getCallID().isEmpty()
                        && helper.isVideoAssistSupportAvailable(objCallRequest.getCallID())) {
                    //Goto edit call details
                    GotoFragmentEditVideoCall(objCallRequest.getCallID());
                }
            }

        } else {

            Log.d("FragmentVideoAssistCall", "onCallDisconnectResponseLoaded - " + Message);

            if (HasError != 6) {
                AppUtils.showAlert(mContext, mContext.getResources().getString(R.string.app_name), Message);
            }
        }

    }

    /**
     * Replaces content_frame with FragmentEditVideoCall for the given CallID and adds the change
     * to the back stack, so Back returns here. Exceptions are logged, and OutOfMemoryError is
     * caught and ignored.
     */
    public void GotoFragmentEditVideoCall(String CallID){

        TAG = "GotoFragmentEditVideoCall";
        Log.d(MODULE, TAG);

        try {

            FragmentEditVideoCall ntFrag = new FragmentEditVideoCall();

            Bundle args = new Bundle();

            args.putString("arg_CallID", CallID);

            ntFrag.setArguments(args);

            FragmentTransaction tr = mManager.beginTransaction();
            tr.replace(R.id.content_frame, ntFrag, "FragmentEditVideoCall");
            tr.addToBackStack("FragmentEditVideoCall");
            tr.commit();

        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } catch (OutOfMemoryError e) {
        }
    }

    /**
     * Converts density-independent pixels to pixels and truncates the result. At density 1.5, 15
     * dp becomes 22.5 and returns 22.
     */
    private int dpToPx(int dp) {
        double screenDensity = this.getResources().getDisplayMetrics().density;
        return (int) (screenDensity * (double) dp);
    }

    /**
     * Writes the current call to the local video assist table, inserting a new row or updating the
     * existing one by CallID. Nothing is written until a call request reply exists.
     */
    private void sqlite_updateCallDetails() {

        TAG = "sqlite_updateCallDetails:";
        Log.d(MODULE, TAG);

        try {

            AppVideoAssistSupportHelper helper = new AppVideoAssistSupportHelper(mContext);
            AppVideoCallStatusHelper statushelper=new AppVideoCallStatusHelper(mContext);


            if(objCallRequest!=null){

                //Update the call details in video assist support
                VideoAssistSupport videoAssistSupport=new VideoAssistSupport();

                videoAssistSupport.setCallID(objCallRequest.getCallID());
                videoAssistSupport.setCallRequestedBy(objCallRequest.getCallRequestedBy());
                videoAssistSupport.setSessionID(objCallRequest.getSessionID());
                videoAssistSupport.setTokenID(objCallRequest.getTokenID());
                videoAssistSupport.setCallEstablishedOn(Str_CallEstablishedOn);



                // With a status reply, the title follows the same rules as FormUrl_CallDisconnect.
                // The accepted-by user, server and app status, media flags and connect and end
                // times are also copied. Without a reply, only a status "3" call gets a title.
                if(objVideoAssistSupport!=null) {
                    if (Str_CallStatus.equals("1")) {
                        videoAssistSupport.setCallTitle(Str_CallRequestedBy + " to " + Str_CallAcceptedBy + " " + Str_CallTime);
                    } else if (Str_CallStatus.equals("2")) {
                        videoAssistSupport.setCallTitle(Str_CallRequestedBy + " Call Unattended " + Str_CallTime);
                    } else if (Str_CallStatus.equals("3")) {
                        if (!Str_CallAcceptedBy.isEmpty() && !Str_CallRequestedBy.equals(Str_CallAcceptedBy)) {
                            videoAssistSupport.setCallTitle(Str_CallRequestedBy + " to " + Str_CallAcceptedBy + " Call Rejected " + Str_CallTime);
                        } else {
                            videoAssistSupport.setCallTitle(Str_CallRequestedBy + " Call Rejected " + Str_CallTime);
                        }
                    }

                    videoAssistSupport.setCallAcceptedBy(objVideoAssistSupport.getCallAcceptedBy());
                    videoAssistSupport.setServerStatus(objVideoAssistSupport.getServerStatus());
                    videoAssistSupport.setAppStatus(objVideoAssistSupport.getAppStatus());
                    videoAssistSupport.setIsVideo(objVideoAssistSupport.getIsVideo());
                    videoAssistSupport.setIsAudio(objVideoAssistSupport.getIsAudio());

                    videoAssistSupport.setCallConnectedOn(Str_CallConnetctedOn);
                    videoAssistSupport.setCallEndedOn(Str_CallDisconnectedOn);
                }else{
                    if (Str_CallStatus.equals("3")) {
                        videoAssistSupport.setCallTitle(Str_CallRequestedBy + " Call Rejected " + Str_CallTime);
                    }
                }

                //Call status update
                if(Str_CallStatus.equals("1")){
                    // The status id comes from the local call status table, so these texts must
                    // match its rows or the lookup finds nothing.
                    videoAssistSupport.setCallStatusId(statushelper.getCallStatusyByText("Accepted"));
                }else if(Str_CallStatus.equals("2")){
                    videoAssistSupport.setCallStatusId(statushelper.getCallStatusyByText("Unattended"));
                }else if(Str_CallStatus.equals("3")){
                    videoAssistSupport.setCallStatusId(statushelper.getCallStatusyByText("Rejected"));
                }

                // The remaining columns get fixed defaults. Created and modified both get the
                // current user and time, on an update as well as an insert.
                videoAssistSupport.setArchiveID("");
                videoAssistSupport.setIsLatestCall("0");
                videoAssistSupport.setEngineerComments("");
                videoAssistSupport.setCustomerComments("");
                videoAssistSupport.setCreatedBy(AppUtils.G_USERID);
                videoAssistSupport.setCreatedDate(AppUtils.GetDateTime_Sqlite());
                videoAssistSupport.setModifiedBy(AppUtils.G_USERID);
                videoAssistSupport.setModifiedDate(AppUtils.GetDateTime_Sqlite());
                videoAssistSupport.setDeletedBy("");
                videoAssistSupport.setDeletedDate("");
                videoAssistSupport.setIsDeleted("0");

                // Keyed by CallID, so ending the same call more than once overwrites a single row.
                if (helper.isVideoAssistSupportAvailable(videoAssistSupport.getCallID())) {
                   helper.updateVideoAssistSupportDetail(videoAssistSupport.getCallID(), videoAssistSupport);
                } else {
                   helper.addVideoAssistSupport(videoAssistSupport);
                }

            }

        } catch (Exception e) {
            Log.e(MODULE, TAG + " Exception aquirers - " + e.getMessage());
            e.printStackTrace();
        }

    }

    /**
     * Runs on the Timer's background thread. Each run starts a notification-count request whose
     * result arrives in onCallNotificationCountLoaded.
     */
    class badgeCountTask extends TimerTask {
        @Override
        public void run() {

            TAG = "badgeCountTask: run()";
            Log.d(MODULE, TAG);

            //Call Notification start
            new LoadVideoCallNotificationCount(mActivity, FragmentVideoAssistCall.this, FormParam_Notification(), false).execute();

            //Call Notification end
        }
    }

    /**
     * A new Timer is created each time because a cancelled Timer cannot be scheduled again. The
     * first run is after 1 s, then every 5 s.
     */
    private void start_notialert_timer() {

        TAG = "start_notialert_timer:";
        Log.d(MODULE, TAG);

        timer = new Timer();
        timer.schedule(new badgeCountTask(), 1000,5000);

    }

    /**
     * Shows the count on the badge and plays a sound when it rises above the last non-zero count.
     * With a last count of 2, a new count of 3 plays a sound. A new count of 0 hides the badge but
     * leaves LastCount at 2, so a later count of 1 plays nothing.
     */
    @Override
    public void onCallNotificationCountLoaded(boolean IsSuccess, int Callcount, int HasError) {

        Log.i("FragmentVideoAssistCall", "onCallNotificationCountLoaded:");

        if (IsSuccess) {

            //Get count

            int Count = Callcount;

            if (Count != 0) {
                badgeCount.setText(String.valueOf(Count));
                badgeCount.setVisibility(View.VISIBLE);

                Log.d(MODULE, TAG + " Last count - " + LastCount + " CurrentCount - " + Count);
                if (LastCount<Count) {
                    playNotificationSound();
                }

                LastCount=Count;
            } else {
                badgeCount.setText("0");
                badgeCount.setVisibility(View.GONE);
            }

        }

    }

    /**
     * The result of the mark-read request is ignored. The badge changes only on the next count
     * poll.
     */
    @Override
    public void onNotificationsCleared(boolean IsSuccess, int HasError) {

    }

    /**
     * Sets the music stream to its current volume, then plays the device's default notification
     * sound through a new MediaPlayer on each call. Any failure is only printed.
     */
    private void playNotificationSound() {
        try {
            AudioManager am = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
            int amStreamMusicMaxVol = am.getStreamVolume(am.STREAM_MUSIC);
            am.setStreamVolume(am.STREAM_MUSIC, amStreamMusicMaxVol, 4);

            Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            MediaPlayer mPlayer = MediaPlayer.create(mContext, notification);
            mPlayer.start();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
