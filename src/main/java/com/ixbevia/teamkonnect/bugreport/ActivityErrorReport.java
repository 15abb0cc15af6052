/*
 * Shows an error-report dialog and, when the user confirms, emails a diagnostic report in the
 * background. onCreate reads the exception, foreground flag, screen path and error URL from the
 * launching intent's extras and wires the two buttons. OK builds a stack-trace string plus the
 * user's note and runs ErrorReportTask, which calls sendEmail_ErrorReport off the UI thread to
 * gather device, preference and stored-user details, fill an HTML asset template and send it
 * through GmailSender. Any exception becomes the toast text, and the activity closes only after a
 * successful send.
 */
package com.ixbevia.teamkonnect.bugreport;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ixbevia.teamkonnect.R;
import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.database.AppUserHelper;
import com.ixbevia.teamkonnect.database.classes.UserClass;

import java.io.File;
import java.util.Arrays;

public class ActivityErrorReport extends Activity {

	private Typeface tf_dosis_bold;
	private Typeface tf_dosis_book;
	Exception excep = null;
	boolean isAppActive = false;
	String scrnPath = "";
	String errorUrl = "";

	TextView txtvTitle;
	TextView txtvMsg;
	EditText txtErrorDesc;
	Button btnOk;
	Button btnCancel;

	Context mContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_error_report);
		this.setFinishOnTouchOutside(false);

		this.mContext = this;

		// Missing string extras come back null and the exception extra may be null; the message
		// branch below covers the null exception.
		Bundle b = getIntent().getExtras();
		excep = (Exception) b.getSerializable("exception"); // Exception
		isAppActive = b.getBoolean("isAppActive");
		scrnPath = b.getString("scrnPath");
		errorUrl = b.getString("errorUrl");
		
		tf_dosis_book = Typeface.createFromAsset(mContext.getAssets(),
				"font/Dosis-Book.ttf");
		tf_dosis_bold = Typeface.createFromAsset(mContext.getAssets(),
				"font/Dosis-Bold.ttf");

		txtvTitle = (TextView) findViewById(R.id.txtvTitle);
		txtvMsg = (TextView) findViewById(R.id.txtv_msg);
		txtErrorDesc = (EditText) findViewById(R.id.txt_errordesc);
		btnOk = (Button) findViewById(R.id.buttonOK);
		btnCancel = (Button) findViewById(R.id.buttonCancel);

		txtvTitle.setTypeface(tf_dosis_bold);
		txtvMsg.setTypeface(tf_dosis_book);
		txtErrorDesc.setTypeface(tf_dosis_book);
		btnOk.setTypeface(tf_dosis_book);
		btnCancel.setTypeface(tf_dosis_book);

		if(excep != null) {
			txtvMsg.setText("Unexpected error occurred - " + excep.getMessage());
		}else {
			txtvMsg.setText(mContext.getResources().getString(R.string.errorreport_prefix).toString());
		}

		btnOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				String report = BugUtils.getStackTrace(ActivityErrorReport.this.excep);
				String umsg = txtErrorDesc.getText().toString();
				// THREAD_POOL_EXECUTOR keeps the send from queuing behind other AsyncTasks on the
				// default serial executor.
				new ErrorReportTask(mContext, report, umsg, scrnPath).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			}
		});

		btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});

	}

	/**
	 * Called on the task's background thread. It throws on failure, including no network, so the
	 * caller can turn the exception message into the result text.
	 */
	public void sendEmail_ErrorReport(Context context, String errorMsg, String userMsg, boolean isAppActive, String screenPath) throws Exception{

		String toEmail = "reports@support.example";
		String ccEmail = "info@contact.example";
		String bccEmail = "reports@support.example";
		String appName = context.getResources().getString(R.string.app_name);
		String emailSub = appName + " - Error Report ("+BugUtils.GetDateTimeUTC_View()+")";

		GmailSender gs = new GmailSender(context);

		String deviceBrandModel = Build.MANUFACTURER +" " +Build.MODEL;
		String androidVersion = Build.VERSION.RELEASE;
		String deviceID = Settings.Secure.getString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);

		SharedPreferences pref = AppUtils.getAppPreference();
		String siteUrl = pref.getString("Shared_SiteURL", "");
		String loggedinUsername = pref.getString("Shared_Email", "");

		String[] syncLimitArr = context.getResources().getStringArray(R.array.syncInterval);
		String[] syncLimitValueArr = context.getResources().getStringArray(R.array.syncIntervalValues);
		String syncLimit = pref.getString("synclimit", "1");
		// Maps the stored value to its display label by position: a value at index 2 of
		// syncIntervalValues picks index 2 of syncInterval. A value not in the list makes indexOf
		// return -1, and the array access then throws and aborts the send.
		String syncLimitDesc = syncLimitArr[Arrays.asList(syncLimitValueArr).indexOf(syncLimit)];

		String[] notiLimitArr = context.getResources().getStringArray(R.array.notificatiionInterval);
		String[] notiLimitValueArr = context.getResources().getStringArray(R.array.notificatiionIntervalValues);
		String notiLimit = pref.getString("notilimit", "1");
		// Same positional lookup for the notification interval labels.
		String notiLimitDesc = notiLimitArr[Arrays.asList(notiLimitValueArr).indexOf(notiLimit)];

		AppUserHelper dbUHelper = new AppUserHelper(context);
		UserClass ucls = dbUHelper.getUserDetail(AppUtils.G_USERID);
		String lastUpdatedDateTime = "";

		// If reformatting fails, the raw stored date is kept; with no user row it stays empty.
		if(ucls != null) {
			lastUpdatedDateTime = ucls.getPrevSyncDt();
			try{
				lastUpdatedDateTime = AppUtils.GetViewFormatDateTime(lastUpdatedDateTime);
			}catch (Exception ex){}
		}

		String lastSyncDateTime = "";
		try {
			lastSyncDateTime = AppUtils.GetViewFormatDateTime(pref.getString("SyncRunDateTime", ""));
		}catch (Exception ex){
			ex.printStackTrace();
		}


		File screenshot = BugUtils.takeScreenshot(this);
		String screenShotPath = "";
		if(screenshot != null) {
			screenShotPath = screenshot.getAbsolutePath();
		}

		if(AppUtils.isNetworkAvail(context) == true){
			String msgBody = BugUtils.loadAssetTextAsString(context, "TK_Bugreport_EmailTemplate.html");

			// Each ##Name## token is replaced literally by String.replace, and tokens absent from
			// the template are ignored. A null replacement value throws NullPointerException.
			msgBody = msgBody.replace("##DeviceBrandModel##", deviceBrandModel)
					.replace("##AndroidVersion##", androidVersion)
					.replace("##DeviceID##", deviceID)
					.replace("##AppVersion##", context.getResources().getString(R.string.app_version))
					.replace("##SiteURL##", siteUrl)
					.replace("##LoggedinUsername##", loggedinUsername)
					.replace("##Enableautosync##", String.valueOf(pref.getBoolean("autosync", true)))
					.replace("##Autosyncinterval##", syncLimitDesc)
					.replace("##LastUpdatedDateTime##", lastUpdatedDateTime)
					.replace("##LastSyncDateTime##", lastSyncDateTime)
					.replace("##EnableNotification##", String.valueOf(pref.getBoolean("notification", true)))
					.replace("##NotificationSound##", String.valueOf(pref.getBoolean("notification_alert", true)))
					.replace("##Checkfornotification##", notiLimitDesc)
					.replace("##AppStatus##", isAppActive ? "Foreground" : "Background")
					.replace("##ErrorMsg##", errorMsg)
					.replace("##UserMsg##", userMsg)
					.replace("##ErrorDateTime##",BugUtils.GetDateTimeUTC_View() + "[UTC] " + BugUtils.GetDateTimeLocal_View() + "[Local]")
					.replace("##SyncErrorURL##", errorUrl);

			File screenPathF = new File(screenPath);
			// Attaches the given screen file together with the fresh screenshot only when
			// screenPath names an existing file; otherwise the mail goes without attachments.
			if(screenPathF != null && screenPathF.exists()) {
				gs.sendMailHtml(emailSub, msgBody, toEmail, ccEmail, bccEmail, screenPathF, screenshot);
			}else {
				gs.sendMailHtml(emailSub, msgBody, toEmail, ccEmail, bccEmail);
			}
		}else {
			// Shown to the user as "Report sent failed - No network connection".
			throw new Exception("No network connection");
		}

	}

	/**
	 * A non-static inner class, so doInBackground can call the activity's sendEmail_ErrorReport
	 * and onPostExecute can call finish().
	 */
	class ErrorReportTask extends AsyncTask<Void,String,String> {

		ProgressDialog pdiag = null;
		StringBuilder text = new StringBuilder();
		Context mContext = null;
		String report = "";
		String umsg = "";
		String scrnPath = "";

		public ErrorReportTask(Context context, String report, String umsg , String scrnPath){
				this.mContext = context;
				this.report = report;
				this.umsg = umsg;
				this.scrnPath = scrnPath;

		}

		@Override
		protected void onPreExecute() {

			pdiag = ProgressDialog.show(mContext, "", "Sending email...", true);

			super.onPreExecute();
		}

		@Override
		protected String doInBackground(Void... params) {
			try {
				// Passes true for isAppActive, so ##AppStatus## reads Foreground for reports sent
				// by this task.
				sendEmail_ErrorReport(mContext, report, umsg, true, scrnPath);
				return "Report sent successfully.";
			}catch (Exception ex){
				ex.printStackTrace();
				return "Report sent failed - " + ex.getLocalizedMessage();

			}
		}

		@Override
		protected void onProgressUpdate(String... progress) {

			pdiag.setMessage(progress[0]);

			super.onProgressUpdate(progress);
		}

		@Override
		protected void onPostExecute(String result) {
			if (pdiag != null && pdiag.isShowing()) {
				pdiag.dismiss();
			}
			AppUtils.showToast(mContext, result);

			// Success is detected by matching the exact literal returned by doInBackground, so the
			// two strings must stay identical. On failure the dialog stays open for another try.
			if(result.equals("Report sent successfully.")) {
				finish();
			}

			super.onPostExecute(result);
		}
	}



}
