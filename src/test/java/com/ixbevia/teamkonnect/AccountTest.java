/*
 * Robolectric tests that start MainActivity logged in through AppDriver, open screens from its
 * menu and drive them by clicks. They then check what the screens show, what the local database
 * holds and what the server answers through AppDriver.call. The tests cover the settings screen's
 * job scheduling, the password change, the profile edit and the notification list. They also cover
 * video assist calls that a second user answers or declines through an OpenTok session, and the
 * validation of the case manager and PMS forms. Alert checks depend on ShadowAlertDialog being
 * reset before each action, so that the latest dialog belongs to that action.
 */
package com.ixbevia.teamkonnect;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.app.job.JobScheduler;
import android.content.DialogInterface;
import android.database.Cursor;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.classes.NotificationClass;
import com.ixbevia.teamkonnect.database.DatabaseHelper;
import com.ixbevia.teamkonnect.pojo.CallList;
import com.opentok.android.Publisher;
import com.opentok.android.Session;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static com.ixbevia.teamkonnect.AppDriver.call;
import static com.ixbevia.teamkonnect.AppDriver.text;
import static com.ixbevia.teamkonnect.AppDriver.waitForFirstSync;
import static com.ixbevia.teamkonnect.AppDriver.waitWithClock;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings, password and profile, notifications, video assist, and the case manager and PMS forms. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

	/**
	 * User id of the logged-in seeded account, used to read its profile and its calls back from
	 * the server.
	 */
	private static final String ALEX = "AD010048-B696-5CEC-8ECA-4B3F3390595B";
	/**
	 * User id of the second account, which answers or declines the calls the tests place.
	 */
	private static final String SAM = "5CD81F57-4173-5FE6-8BF3-DA65453F2026";

	/**
	 * The pending-job checks show that job id 0 is the sync job and job id 1 is the notification
	 * job. Each switch click toggles both its job and its preference.
	 */
	@Test
	public void settingsScheduleSyncAndNotificationJobsAndTheSyncBacksUpCompletedTasks() throws Exception {
		MainActivity main = AppDriver.startLoggedIn();
		waitForFirstSync(main);
		// The seeded completed task went to the backup tables at the end of the sync.
		assertEquals(1, count(main, "BK_Task WHERE TaskID = 'C4D1E8A2-7F36-5B9C-A0E4-61B2F3D5C7E9'"));
		assertEquals(0, count(main, "task WHERE TaskID = 'C4D1E8A2-7F36-5B9C-A0E4-61B2F3D5C7E9'"));

		// A later sync (the first writes no log) leaves its lines in the settings' sync log.
		org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
		TasksTest.sync();
		View v = AppDriver.openMenu(main, "Settings").getView();
		assertEquals(AppDriver.siteUrl(), text(v, R.id.txtSiteUrl));
		assertTrue(text(v, R.id.txt_SyncLog).startsWith("Sync Started - "));
		JobScheduler jobs = main.getSystemService(JobScheduler.class);

		v.findViewById(R.id.sync_switch).performClick();
		assertNull("auto sync off cancels the sync job", jobs.getPendingJob(0));
		assertFalse(AppUtils.getAppPreference().getBoolean("autosync", true));
		// A new interval while auto sync is off schedules nothing; switching it on uses it.
		pickInterval(v, R.id.synclimit_layout, 2);
		// Item 2 of the interval list is 15 minutes. Once auto sync is switched back on, that
		// becomes 15 * 60 * 1000 = 900000 ms.
		assertEquals("15 Minutes", text(v, R.id.sync_val));
		assertNull(jobs.getPendingJob(0));
		v.findViewById(R.id.sync_switch).performClick();
		assertEquals(15 * 60 * 1000L, jobs.getPendingJob(0).getIntervalMillis());

		// Item 3 is 30 minutes. With notifications on, the notification job is rescheduled at once
		// with 1800000 ms.
		pickInterval(v, R.id.notilimit_layout, 3);
		assertEquals("30 Minutes", text(v, R.id.noti_val));
		assertEquals(30 * 60 * 1000L, jobs.getPendingJob(1).getIntervalMillis());
		v.findViewById(R.id.notification_switch).performClick();
		assertNull("notifications off cancels the notification job", jobs.getPendingJob(1));
	}

	@Test
	public void passwordIsChangedOnTheServerAndTheProfileIsSaved() throws Exception {
		MainActivity main = AppDriver.startLoggedIn();
		View v = AppDriver.openMenu(main, "Change Password").getView();
		assertEquals(AppDriver.EMAIL, text(v, R.id.txtChangeEmail));
		changePassword(v, AppDriver.PASSWORD, "NewSecret#9", "NewSecret#9");
		// The leading space is part of the message as the server returns it.
		assertEquals(" Password changed successfully.", AppDriver.alertMessage());
		assertEquals("NewSecret#9", profile().getString("Password"));
		// Shared_Password is checked to be absent because Remember me was not set for this login.
		assertFalse("without Remember me the password is not kept", AppUtils.getAppPreference().contains("Shared_Password"));
		assertEquals("the form is cleared", "", text(v, R.id.txtOldPassword));
		// And back, so the seeded password holds for the other tests.
		changePassword(v, "NewSecret#9", AppDriver.PASSWORD, AppDriver.PASSWORD);
		assertEquals(AppDriver.PASSWORD, profile().getString("Password"));

		View e = AppDriver.openMenu(main, "Edit Profile").getView();
		// The profile loads asynchronously, so the form is only ready once the first name arrives.
		AppDriver.waitFor("the profile", () -> "Alex".equals(text(e, R.id.txtFirstNameInEP)));
		AppDriver.idle();
		assertEquals("Operations", selected(e, R.id.spnDepartmentInEP));
		((EditText) e.findViewById(R.id.txtPhoneNoInEP)).setText("+44 20 7946 0099");
		// Cleared so that the message read after the save cannot be one left over from the
		// password changes.
		ShadowAlertDialog.reset();
		e.findViewById(R.id.btnSaveInEP).performClick();
		waitForAnswer();
		assertEquals("User profile saved successfully", AppDriver.alertMessage());
		JSONObject p = profile();
		assertEquals("+44 20 7946 0099", p.getString("PhoneNo"));
		assertEquals("Alex", p.getString("FirstName"));
		assertEquals(AppDriver.PASSWORD, p.getString("Password"));
		// A password typed here is the one sent; then the seeded one goes back.
		for (String pw : new String[] {"NewSecret#9", AppDriver.PASSWORD}) {
			((EditText) e.findViewById(R.id.txtPasswordInEP)).setText(pw);
			ShadowAlertDialog.reset();
			// Each pass reads the profile back from the server. The second pass also restores the
			// seeded password for the other tests.
			e.findViewById(R.id.btnSaveInEP).performClick();
			waitForAnswer();
			assertEquals("User profile saved successfully", AppDriver.alertMessage());
			assertEquals(pw, profile().getString("Password"));
		}
	}

	@Test
	public void passwordAndProfileFormsRefuseBadInput() throws Exception {
		MainActivity main = AppDriver.startLoggedIn();
		View v = AppDriver.openMenu(main, "Change Password").getView();
		changePassword(v, "", "a", "a");
		assertEquals(main.getString(R.string.msg_blank_password), AppDriver.alertMessage());
		changePassword(v, AppDriver.PASSWORD, "NewSecret#9", "Other#9");
		assertEquals(main.getString(R.string.msg_no_match_password), AppDriver.alertMessage());
		changePassword(v, "wrong-password", "NewSecret#9", "NewSecret#9");
		assertEquals("the server refuses a wrong old password", " Old password didn't match.", AppDriver.alertMessage());
		assertEquals(AppDriver.PASSWORD, profile().getString("Password"));

		View p = AppDriver.openMenu(main, "Edit Profile").getView();
		AppDriver.waitFor("the profile", () -> "Alex".equals(text(p, R.id.txtFirstNameInEP)));
		((EditText) p.findViewById(R.id.txtFirstNameInEP)).setText(" ");
		// A first name of one space is refused, so the check treats whitespace as empty.
		p.findViewById(R.id.btnSaveInEP).performClick();
		AppDriver.idle();
		assertEquals("Please enter first name.", AppDriver.alertMessage());
		((EditText) p.findViewById(R.id.txtFirstNameInEP)).setText("Alex");
		((EditText) p.findViewById(R.id.txtEmailInEP)).setText("not-an-email");
		p.findViewById(R.id.btnSaveInEP).performClick();
		AppDriver.idle();
		assertEquals("Please enter the valid email", AppDriver.alertMessage());
		// The server's email is unchanged, so the refused form was never sent.
		assertEquals("alex.morgan@example.com", profile().getString("EmailID"));
	}

	@Test
	public void notificationListOpensTheTaskAndTheCountFollows() throws Exception {
		MainActivity main = AppDriver.startLoggedIn();
		waitForFirstSync(main);
		Fragment f = AppDriver.openMenu(main, "Notifications");
		ListView list = (ListView) f.getView().findViewById(R.id.lvViewNotificationsList);
		AppDriver.waitFor("the notifications", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
		// The loop keeps the last row that mentions a task assignment. A value of -1 means no such
		// row was found.
		int row = -1;
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (((NotificationClass) list.getAdapter().getItem(i)).getNotificationMessage()
					.contains("assigned you a task")) {
				row = i;
			}
		}
		assertTrue(row >= 0);
		// No row view is passed. The click goes by position and id alone.
		list.performItemClick(null, row, row);
		AppDriver.idle();
		AppDriver.waitFor("the task screen", () -> AppDriver.current(main) instanceof FragmentEditJobTask);
		assertEquals("36CFE93A-FB45-5F3B-BCC9-27C08426E737", AppDriver.current(main).getArguments().getString("TaskId"));
		// After the notification is opened, the slider menu's title must read exactly
		// "Notifications (1)", which menuHasTitle compares in full.
		AppDriver.waitFor("the count on the menu", () -> menuHasTitle(main, "Notifications (1)"));
	}

	@Test
	public void videoAssistCallIsAnsweredThroughTheStandInAndThenEdited() throws Exception {
		MainActivity main = AppDriver.startLoggedIn();
		waitForFirstSync(main);
		FragmentVideoAssist list = (FragmentVideoAssist) AppDriver.openMenu(main, "Video Assist");
		ListView calls = (ListView) list.getView().findViewById(R.id.lst_call);
		// position() throws if the synced call is missing, so this line also proves the list was
		// filled from the synced calls.
		CallList seeded = (CallList) calls.getAdapter().getItem(position(list, "Alex Morgan to Sam Patel 03 Mar 2024 10:00"));
		assertEquals("Accepted", seeded.getCallStatusTxt());

		list.getView().findViewById(R.id.fab).performClick();
		AppDriver.idle();
		FragmentVideoAssistCall call = (FragmentVideoAssistCall) AppDriver.current(main);
		View v = call.getView();
		v.findViewById(R.id.container_select_videocall).performClick();
		// The call request is placed asynchronously. The test waits until the fragment holds it
		// before answering on the server.
		AppDriver.waitFor("the call request", () -> call.objCallRequest != null);
		assertEquals("Checking for available engineer", text(v, R.id.txt_progress));

		// The engineer answers on the server and joins the OpenTok session with a stream.
		JSONObject answer = new JSONObject(call("AnswerVideoAssistCall", "CallID=" + call.objCallRequest.getCallID() + "&UserID=" + SAM + "&Answer=1"));
		assertEquals(call.objCallRequest.getSessionID(), answer.getString("SessionID"));
		waitWithClock("the answer", () -> text(v, R.id.txt_progress).equals("Engineer available. Call connecting to Sam Patel"));
		Session engineer = new Session(main, answer.getString("TokBoxAPIKey"), answer.getString("SessionID"));
		engineer.connect(answer.getString("TokenID"));
		// A stream published into the session is what makes the call screen show its in-call
		// toolbar.
		engineer.publish(new Publisher(main, "engineer", null));
		waitWithClock("the publisher", () -> v.findViewById(R.id.toolbar_mike).getVisibility() == View.VISIBLE);
		// Str_CallStatus "1" matches the CallStatusID "1" read from the server after hang-up.
		assertEquals("1", call.Str_CallStatus);
		assertEquals("Sam Patel", call.Str_CallAcceptedBy);
		assertEquals(View.GONE, v.findViewById(R.id.container_callselect).getVisibility());

		// Hanging up saves the call and opens it for editing.
		v.findViewById(R.id.toolbar_call).performClick();
		AppDriver.waitFor("the edit screen", () -> AppDriver.current(main) instanceof FragmentEditVideoCall);
		AppDriver.idle();
		View e = AppDriver.current(main).getView();
		String title = text(e, R.id.txt_calltitle);
		assertTrue(title, title.startsWith("Alex Morgan to Sam Patel "));
		// callOnServer lists the seeded user's calls from the server and picks this one by its
		// CallID.
		JSONObject status = callOnServer(call.objCallRequest.getCallID());
		assertEquals("1", status.getString("CallStatusID"));
		assertEquals(title, status.getString("CallTitle"));
		((EditText) e.findViewById(R.id.txt_customernotes)).setText("Reset the AHU controller.");
		e.findViewById(R.id.btn_save).performClick();
		assertEquals("Call details saved successfully!", AppDriver.alertMessage());
		engineer.disconnect();
		AppDriver.idle();

		// Reopening the list and the call leads to the view screen, which must show the notes just
		// saved.
		list = (FragmentVideoAssist) AppDriver.openMenu(main, "Video Assist");
		openCall(list, title);
		View view = AppDriver.current(main).getView();
		assertTrue(AppDriver.current(main) instanceof FragmentViewVideoCall);
		assertEquals("Reset the AHU controller.", text(view, R.id.txt_customernotes));
		assertEquals("Sam Patel", text(view, R.id.txt_engineer));
	}

	@Test
	public void declinedCallIsSavedAsRejectedAndASeededCallIsViewedAndChecked() throws Exception {
		MainActivity main = AppDriver.startLoggedIn();
		waitForFirstSync(main);
		FragmentVideoAssist list = (FragmentVideoAssist) AppDriver.openMenu(main, "Video Assist");
		openCall(list, "Alex Morgan to Sam Patel 03 Mar 2024 10:00");
		View v = AppDriver.current(main).getView();
		assertEquals("03/03/2024 10:00", text(v, R.id.tv_call_date));
		assertEquals("12 Minutes 15 Seconds", text(v, R.id.tv_call_duration));
		assertEquals("AHU filter alarm cleared after a reset.", text(v, R.id.txt_customernotes));

		// More, then "Edit Call".
		main.getSupportActionBar().getCustomView().findViewById(R.id.btnMore).performClick();
		// The More button opens a popup whose list is reached through the application shadow. Row
		// 0 is Edit Call.
		ListView more = (ListView) shadowOf(main.getApplication()).getLatestPopupWindow().getContentView();
		more.performItemClick(null, 0, 0);
		AppDriver.idle();
		assertTrue(AppDriver.current(main) instanceof FragmentEditVideoCall);
		// Rebuilt from its saved state, as after a rotation, the screen still saves its call.
		Fragment edit = AppDriver.current(main);
		// The new fragment gets the old one's arguments and saved state and replaces it
		// synchronously through commitNow, before its Save button is pressed.
		FragmentEditVideoCall again = new FragmentEditVideoCall();
		again.setArguments(edit.getArguments());
		again.setInitialSavedState(main.getSupportFragmentManager().saveFragmentInstanceState(edit));
		main.getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, again).commitNow();
		AppDriver.idle();
		View e = again.getView();
		e.findViewById(R.id.btn_save).performClick();
		assertEquals("Call details saved successfully!", AppDriver.alertMessage());
		((EditText) e.findViewById(R.id.txt_calltitle)).setText("");
		// An empty title is refused with its own message, so the save did not go through.
		e.findViewById(R.id.btn_save).performClick();
		assertEquals("Please enter the call title.", AppDriver.alertMessage());

		e.findViewById(R.id.fab).performClick();
		AppDriver.idle();
		FragmentVideoAssistCall call = (FragmentVideoAssistCall) AppDriver.current(main);
		call.getView().findViewById(R.id.container_select_audiocall).performClick();
		AppDriver.waitFor("the call request", () -> call.objCallRequest != null);
		// Answer=0 declines the call. The app then saves it with a Call Rejected title, and the
		// server holds status 3.
		call("AnswerVideoAssistCall", "CallID=" + call.objCallRequest.getCallID() + "&UserID=" + SAM + "&Answer=0");
		waitWithClock("the declined call", () -> AppDriver.current(main) instanceof FragmentEditVideoCall);
		String title = text(AppDriver.current(main).getView(), R.id.txt_calltitle);
		assertTrue(title, title.startsWith("Alex Morgan to Sam Patel Call Rejected "));
		assertEquals("3", callOnServer(call.objCallRequest.getCallID()).getString("CallStatusID"));
	}

	@Test
	public void caseManagerFormIsShownAndThePmsFormChecksItsFields() throws Exception {
		MainActivity main = AppDriver.startLoggedIn();
		View c = AppDriver.openMenu(main, "Case Manager").getView();
		for (int id : new int[] {R.id.txtEmail, R.id.txtPassword, R.id.togglebutton, R.id.btnLogin}) {
			assertEquals(View.VISIBLE, c.findViewById(id).getVisibility());
		}
		assertEquals("Case Manager", text(main.getSupportActionBar().getCustomView(), R.id.textViewAppTitle));

		View p = AppDriver.openMenu(main, "PMS").getView();
		// Each case is email, password and the expected message. The order shows that email is
		// checked before password, and the third case shows that a single space counts as a blank
		// password.
		String[][] cases = {{"", "x", main.getString(R.string.msg_blank_email)},
				{"not-an-email", "x", main.getString(R.string.msg_no_valid_email)},
				{AppDriver.EMAIL, " ", main.getString(R.string.msg_blank_password)}};
		for (String[] k : cases) {
			ShadowAlertDialog.reset();
			((EditText) p.findViewById(R.id.txtEmail)).setText(k[0]);
			((EditText) p.findViewById(R.id.txtPassword)).setText(k[1]);
			p.findViewById(R.id.btnLogin).performClick();
			AppDriver.idle();
			assertEquals(k[2], AppDriver.alertMessage());
		}
	}

	/**
	 * Scans every group of the slider menu's adapter and compares the whole title, so any count
	 * inside the title must match exactly.
	 */
	private static boolean menuHasTitle(MainActivity main, String title) {
		android.widget.ExpandableListAdapter a = ((android.widget.ExpandableListView) main.findViewById(R.id.list_slidermenu))
				.getExpandableListAdapter();
		for (int g = 0; g < a.getGroupCount(); g++) {
			if (title.equals(((com.ixbevia.teamkonnect.classes.MainMenu) a.getGroup(g)).getMenuTitle())) {
				return true;
			}
		}
		return false;
	}

	// ------------------------------------------------------------------ helpers

	/** The position of the call with this title in the call list (the local database's calls). */
	private static int position(FragmentVideoAssist f, String title) {
		ListView list = (ListView) f.getView().findViewById(R.id.lst_call);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (title.equals(((CallList) list.getAdapter().getItem(i)).getCallTitle())) {
				return i;
			}
		}
		// Fails the test with the missing title instead of returning -1.
		throw new AssertionError("no call " + title);
	}

	private static void openCall(FragmentVideoAssist f, String title) {
		int i = position(f, title);
		((ListView) f.getView().findViewById(R.id.lst_call)).performItemClick(null, i, i);
		AppDriver.idle();
	}

	/**
	 * SyncDate is sent empty. The list is searched in order, and null is returned when no call has
	 * this id.
	 */
	private static JSONObject callOnServer(String callId) throws Exception {
		org.json.JSONArray calls = new org.json.JSONArray(call("ListOfflineVideoAssistSupport", "UserID=" + ALEX + "&SyncDate="));
		for (int i = 0; i < calls.length(); i++) {
			if (calls.getJSONObject(i).getString("CallID").equals(callId)) {
				return calls.getJSONObject(i);
			}
		}
		return null;
	}

	/**
	 * Returns the spinner's selected item as text, or null when nothing is selected.
	 */
	private static String selected(View root, int id) {
		Object o = ((android.widget.Spinner) root.findViewById(id)).getSelectedItem();
		return o == null ? null : o.toString();
	}

	private static void changePassword(View v, String old, String pw, String confirm) {
		ShadowAlertDialog.reset();
		((EditText) v.findViewById(R.id.txtOldPassword)).setText(old);
		((EditText) v.findViewById(R.id.txtNewPassword)).setText(pw);
		((EditText) v.findViewById(R.id.txtConfirmPassword)).setText(confirm);
		v.findViewById(R.id.btnChangePassword).performClick();
		waitForAnswer();
	}

	/** Waits for the message shown after the request's progress dialog. */
	private static void waitForAnswer() {
		// ProgressDialog extends AlertDialog, so the wait continues while the progress dialog is
		// the latest one. It ends when the answer's alert takes its place.
		AppDriver.waitFor("the answer", () -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
		AppDriver.idle();
	}

	/**
	 * row is the settings row that opens the choice dialog, and item is the zero-based index
	 * clicked in it. OK then applies the choice.
	 */
	private static void pickInterval(View v, int row, int item) {
		v.findViewById(row).performClick();
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		shadowOf(d).clickOnItem(item);
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppDriver.idle();
	}

	private static int count(MainActivity main, String tableAndWhere) {
		// Try-with-resources closes the cursor. COUNT(*) always yields exactly one row, so
		// moveToFirst needs no check.
		try (Cursor c = new DatabaseHelper(main).getReadableDatabase().rawQuery("SELECT COUNT(*) FROM " + tableAndWhere, null)) {
			c.moveToFirst();
			return c.getInt(0);
		}
	}

	/** The seeded user's record as the server holds it. */
	private static JSONObject profile() throws Exception {
		// The server returns the profile as a JSON object keyed by field names such as Password,
		// PhoneNo and EmailID.
		return new JSONObject(call("GetUserProfile", "UserId=" + ALEX));
	}
}
