/*
 * Previews a web page in a WebView and keeps an unread-chat indicator in the action bar up to
 * date. onCreate reads the URL from the ARG_URL argument. onCreateView builds the WebView and
 * wires up the action bar's custom view. onStart loads the URL only while the WebView has none, so
 * coming back to the fragment keeps the current page. Between onResume and onPause a local
 * broadcast receiver listens for project chat messages, shows the indicator and may play the
 * notification sound. Tapping the indicator replaces this fragment with the project listing on the
 * back stack.
 */
package com.ixbevia.teamkonnect;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.bugreport.BugUtils;
import com.ixbevia.teamkonnect.database.AppChatHistoryProjects;
import com.ixbevia.teamkonnect.database.AppProjectHelper;
import com.ixbevia.teamkonnect.pojo.ItemMessage;

@SuppressLint("SimpleDateFormat")
public class FragmentSharePointPreview extends Fragment {
    /**
     * Extra key under which incoming chat broadcasts carry an ItemMessage.
     */
    static final String ARGUMENT_MESSAGE = "ARGUMENT_MESSAGE";
    public static final String MODULE = "FragmentSPPreview";
    public static String TAG = "FragmentSharePointPreview";
    public static String FRAGMENT_TITLE = "";
    /**
     * Argument key for the URL to preview; it is read once in onCreate.
     */
    static final String ARG_URL = "ARG_URL";
    private WebView webView;
    private Context mContext;
    private ActionBarActivity mActivity;
    Bundle Args;
    private Button Btn_More;
    private ImageView chatAnim;
    private FragmentManager mManager;
    private Typeface tf_dosis_book;
    private SharedPreferences mSharedPreferences;
    /**
     * Stays empty when the arguments lack ARG_URL.
     */
    private String previewUrl = "";
    Bundle mSavedInstanceState;
    LocalBroadcastManager mLocalBroadcastManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG = "onCreate";
        Log.d(MODULE, TAG);
        try {
            mContext = getActivity();
            // The cast requires the host to be an ActionBarActivity; otherwise the exception is
            // reported and the remaining steps of this block are skipped.
            mActivity = (ActionBarActivity) getActivity();
            mSharedPreferences = AppUtils.getAppPreference();
            tf_dosis_book = Typeface.createFromAsset(mContext.getAssets(),
                    "font/Dosis-Book.ttf");
            mSavedInstanceState = savedInstanceState;
            mManager = mActivity.getSupportFragmentManager();
            FRAGMENT_TITLE = "Jobs Manager";
            Args = getArguments();
            // Both checks are needed: a fragment built without arguments has a null bundle.
            if (Args != null && Args.containsKey(ARG_URL)) {
                previewUrl = Args.getString(ARG_URL);
            }
        } catch (Exception Ex) {
            Log.e(MODULE, TAG + " Exception Occurs : " + Ex);
            Ex.printStackTrace();
            Log.e(MODULE, TAG + " Exception Occurs : " + Ex);
            BugUtils.sendErrorReport(mActivity, mContext, Ex,
                    MyApplication.isActivityVisible());
        }
    }

    @Override
    public void onSaveInstanceState(Bundle state) {
        super.onSaveInstanceState(state);
        TAG = "onSaveInstanceState";
        Log.d(MODULE, TAG);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View theView = inflater.inflate(R.layout.fragment_sharepoint_preview,
                container, false);
        TAG = "onCreateView";
        Log.d(MODULE, TAG);
        try {
            // With the options menu turned off, the menu callbacks further down are not invoked
            // for this fragment.
            setHasOptionsMenu(false);

            if (theView != null) {
                initUI(theView);
            }
        } catch (Exception Ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + Ex);
            Ex.printStackTrace();
            Log.e(MODULE, TAG + " Exception Occurs : " + Ex);

            BugUtils.sendErrorReport(mActivity, mContext, Ex,
                    MyApplication.isActivityVisible());
        }
        return theView;
    }

    @Override
    public void onStart() {
        TAG = "onStart:";
        Log.d(MODULE, TAG);
        super.onStart();
        try {
            // Read again on every start, so GotoFragmentProjectListing uses the manager of the
            // activity hosting the fragment now.
            mManager = mActivity.getSupportFragmentManager();
            SetListeners();
            checkOtherProjectHasUnread();
            // The nested try keeps a keyboard failure from skipping the page load below.
            try {
                HideKeyBoard();
            } catch (Exception Exx) {
                Log.e(MODULE, TAG + Exx.getMessage());
            }

            // getUrl stays null until the WebView has loaded something, so only the first start
            // loads previewUrl. Later starts keep the current page, including pages reached by
            // links.
            if (webView.getUrl() == null) {
                webView.loadUrl(previewUrl);
            }

        } catch (Exception Ex) {
            Ex.printStackTrace();
            Log.e(MODULE, TAG + " Exception Occurs : " + Ex);
            BugUtils.sendErrorReport(mActivity, mContext, Ex,
                    MyApplication.isActivityVisible());
        }
    }

    /**
     * Reads stored chat history once per start. The indicator is only ever made visible here, so
     * with nothing unread it keeps the visibility it already had.
     */
    private void checkOtherProjectHasUnread() {
        AppChatHistoryProjects appChatHistoryProjects = new AppChatHistoryProjects(
                mContext);
        boolean isUnread = appChatHistoryProjects
                .isUnReadChatInMyProjects();
        if (isUnread)
            chatAnim.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        // Paired with unregisterReceiver in onPause, so messages are handled only while the
        // fragment is resumed.
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(mContext);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("tkproject.action.message");
        mLocalBroadcastManager.registerReceiver(mBroadcastReceiver, intentFilter);
        super.onResume();
    }

    BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (action.equals("tkproject.action.message")) {
                ItemMessage theItemMessage = intent
                        .getParcelableExtra(ARGUMENT_MESSAGE);
                // User types "1" and "5" react to every project message. Other types react only
                // when getMyProjectList for the message's project ID returns at least one entry.
                if (AppUtils.G_USERTYPE.equals("1") || AppUtils.G_USERTYPE.equals("5")) {
                    chatAnim.setVisibility(View.VISIBLE);
                    try {
                        // The notification_alert preference defaults to true, so the sound plays
                        // unless the user has turned it off.
                        boolean soundPreference = AppUtils.getAppPreference().getBoolean("notification_alert", true);
                        if (soundPreference) {
                            Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                            Ringtone r = RingtoneManager.getRingtone(mContext, notification);
                            r.play();
                        }
                    } catch (Exception Ex) {
                        // A playback failure is printed and does not stop the indicator from
                        // showing.
                        Ex.printStackTrace();
                    }

                } else {
                    AppProjectHelper appProjectHelper = new AppProjectHelper(mContext);
                    // theItemMessage comes from the ARGUMENT_MESSAGE extra; a broadcast without it
                    // fails here.
                    if (appProjectHelper.getMyProjectList(theItemMessage.getProjectID()).size() > 0) {
                        chatAnim.setVisibility(View.VISIBLE);
                        try {
                            boolean soundPreference = AppUtils.getAppPreference().getBoolean("notification_alert", true);
                            if (soundPreference) {
                                Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                                Ringtone r = RingtoneManager.getRingtone(mContext, notification);
                                r.play();
                            }
                        } catch (Exception Ex) {
                            Ex.printStackTrace();
                        }
                    }
                }
            }
        }
    };

    View.OnClickListener _OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            // The cancel and send buttons both only hide the keyboard; any other ID does nothing.
            if (id != R.id.btnCanceInET) {
                if (id == R.id.btnSendInET) {
                    HideKeyBoard();
                }
            } else {
                HideKeyBoard();
            }
        }
    };

    @Override
    public void onPause() {
        try {
            if (mBroadcastReceiver != null) {
                // A failure while unregistering is printed, and the pause still goes on to
                // super.onPause.
                mLocalBroadcastManager.unregisterReceiver(mBroadcastReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        TAG = "onDestroy:\t";
        Log.d(MODULE, TAG);
        try {
            // The WebView is destroyed together with the fragment rather than its view, and the
            // field is cleared. The catch covers the case where initUI never assigned it.
            webView.destroy();
            webView = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    private void initUI(View theView) {
        TAG = "initUI";
        Log.d(MODULE, TAG);
        try {
            webView = (WebView) theView.findViewById(R.id.webView);
            // JavaScript runs in the previewed page. On API 16 and up, where these settings exist,
            // pages loaded from file URLs may not reach other origins or other files.
            webView.getSettings().setJavaScriptEnabled(true);
            Log.d(MODULE, TAG
                    + "UserAgent - "
                    + webView.getSettings().getUserAgentString());

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
                webView.getSettings().setAllowFileAccessFromFileURLs(false);
            }

            webView.getSettings().setBuiltInZoomControls(true);
            webView.getSettings().setSupportZoom(true);

            // MyWebViewClient keeps link navigation inside this WebView; the chrome client leaves
            // JavaScript alerts to the default handling.
            webView.setWebViewClient(new MyWebViewClient());
            webView.setWebChromeClient(new WebChromeClient() {

                @Override
                public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                    return super.onJsAlert(view, url, message, result);
                }

            });


            // The action bar's custom view belongs to the hosting activity; this fragment hides
            // its More button and drives its chat indicator.
            final View custom_view = mActivity.getSupportActionBar().getCustomView();


            Btn_More = (Button) custom_view.findViewById(R.id.btnMore);
            Btn_More.setVisibility(View.GONE);

            chatAnim = (ImageView) custom_view.findViewById(R.id.chatAnim);
            // The resource is set first so getDrawable returns the animation; the cast requires
            // chat_anim to be a frame-animation drawable.
            chatAnim.setImageResource(R.drawable.chat_anim);
            AnimationDrawable frameAnimation_chat = (AnimationDrawable) chatAnim.getDrawable();
            frameAnimation_chat.start();
            chatAnim.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    GotoFragmentProjectListing();
                }
            });

        } catch (Exception Ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + Ex);
        }

        // Outside the try, so the title font is set even if the setup above failed.
        setAppTitle();

    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView webview, String url) {

            TAG = "shouldOverrideUrlLoading: ";
            Log.d(MODULE, TAG + url);

            webview.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

            TAG = "onPageStarted: ";
            Log.d(MODULE, TAG + url);

            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {

            TAG = "onPageFinished: ";
            Log.d(MODULE, TAG + url);
            super.onPageFinished(view, url);


        }


    }

    private void setAppTitle() {
        TAG = "setAppTitle";
        Log.d(MODULE, TAG);
        try {
            // Uses the same activity-owned custom view as initUI; only the title's font changes,
            // and its text is left as set elsewhere.
            final View appTitle = mActivity.getSupportActionBar()
                    .getCustomView();
            TextView Txt_AppTitle = (TextView) appTitle
                    .findViewById(R.id.textViewAppTitle);
            Txt_AppTitle.setTypeface(Typeface.createFromAsset(
                    mContext.getAssets(), "font/Dosis-Light.ttf"));

        } catch (Exception ee) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ee);
        }

    }

    public void HideKeyBoard() {
        try {
            TAG = "HideKeyBoard";
            Log.d(MODULE, TAG);
            InputMethodManager imm = (InputMethodManager) mContext
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            // getView is null before onCreateView and after the view is destroyed; the resulting
            // exception is caught and printed.
            imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.main, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item is reported as handled by returning true.
        item.getItemId();
        return true;
    }

    public void GotoFragmentProjectListing() {
        TAG = "GotoFragmentProjectListing";
        Log.d(MODULE, TAG);
        try {
            // The same string is both the fragment tag and the back-stack name, so popping that
            // entry returns to this preview.
            FRAGMENT_TITLE = "GotoFragmentProjectListing";
            FragmentProjects jProjects = new FragmentProjects();
            Bundle args = new Bundle();
            // FragmentProjects gets an empty argument bundle.
            jProjects.setArguments(args);
            FragmentTransaction ft;
            ft = mManager.beginTransaction();
            ft.replace(R.id.content_frame, jProjects, FRAGMENT_TITLE);
            ft.addToBackStack(FRAGMENT_TITLE);
            ft.commit();
        } catch (Exception Ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + Ex);
        } catch (OutOfMemoryError oo) {
        }
    }

    public void SetListeners() {

    }
}
