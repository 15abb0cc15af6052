/*
 * Runs the app's background work under Robolectric against the web-service replacement and
 * compares what lands in the local SQLite tables with what the server lists. The tests cover a
 * first full sync, an incremental sync that uploads offline changes and a picture to Azurite, the
 * notification job and its tap-through, error-report mail to an in-process GreenMail SMTP server,
 * failing connections and concurrent service calls. The small helpers at the end open the app's
 * database through DatabaseHelper for row counts and first ids, and run a SyncProcess to capture
 * the message it hands its listener.
 */
package com.ixbevia.teamkonnect;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;
import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.apputil.ConnectionUtil;
import com.ixbevia.teamkonnect.asyncprocesses.SyncProcess;
import com.ixbevia.teamkonnect.bugreport.ActivityErrorReport;
import com.ixbevia.teamkonnect.bugreport.BugUtils;
import com.ixbevia.teamkonnect.database.AppNotificationHelper;
import com.ixbevia.teamkonnect.database.AppTaskHelper;
import com.ixbevia.teamkonnect.database.AppUpdateHistoryWallHelper;
import com.ixbevia.teamkonnect.database.AppUpdateTaskHelper;
import com.ixbevia.teamkonnect.database.AppUserHelper;
import com.ixbevia.teamkonnect.database.DatabaseHelper;
import com.ixbevia.teamkonnect.database.classes.HistoryWallClass;
import com.ixbevia.teamkonnect.database.classes.TaskClass;
import com.ixbevia.teamkonnect.service.NotificationJobService;
import com.ixbevia.teamkonnect.service.SyncJobService;
import com.microsoft.azure.storage.blob.CloudBlobContainer;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.net.ServerSocket;
import java.time.Duration;

import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import static com.ixbevia.teamkonnect.AppDriver.call;
import static com.ixbevia.teamkonnect.AppDriver.loggedInAndSynced;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The platform under the screens: the first sync and later syncs against the web-service
 * replacement, the data helpers they fill, the scheduled notification job, picture uploads to
 * Azurite and error reports mailed to a loopback SMTP server.
 */
@RunWith(RobolectricTestRunner.class)
public class PlatformTest {

	/**
	 * The logged-in user's id as the server knows it; BOILER_JOB is the id the offline comment's
	 * wall entry must carry on the server.
	 */
	private static final String USER = "AD010048-B696-5CEC-8ECA-4B3F3390595B";
	private static final String BOILER_JOB = "7A3E5C10-2B4D-4F61-9C8E-1D2F3A4B5C61";

	@Test
	public void firstSyncStoresTheServersRecordsOfEachKind() throws Exception {
		MainActivity main = loggedInAndSynced();
		// Every service gets the same query: the user id under both spellings and an empty
		// SyncDate.
		String q = "UserID=" + USER + "&UserId=" + USER + "&SyncDate=";
		// Completed tasks, their walls and time sheets go to the backup tables at the end of a sync.
		String[][] kinds = { { "OfflineTaskDetails", "(SELECT TaskID FROM task UNION ALL SELECT TaskID FROM BK_Task)" },
				{ "ListOfflineJobs", "Job" }, { "ListOfflineBusiness", "company" }, { "ListOfflieContact", "contact" },
				{ "ListOfflineProjectDetails", "ProjectDetails" },
				{ "ListOfflineHistorywall", "(SELECT HistoryWallID FROM historywall UNION ALL SELECT HistoryWallID FROM BK_HistoryWall)" },
				{ "ListOfflineTaskTimeSheet", "(SELECT TSIID FROM tasktimesheet UNION ALL SELECT TSIID FROM BK_TaskTimeSheet)" }, { "ListOfflineJobShares", "JobShares" },
				{ "OfflineListPriority", "TaskPriority" }, { "OfflineTaskStatus", "taskstatus" },
				{ "ListTaskManagerMenuItems", "tmmenuitems" }, { "ListOrderByTypes", "tmorderby" } };
		// Mismatches are collected instead of asserted one by one, so a failure names every kind
		// that differs, for example "Job: server 3, local 2; ". An empty server list also counts
		// as wrong, since zero against zero would prove nothing.
		StringBuilder wrong = new StringBuilder();
		for (String[] k : kinds) {
			int server = new JSONArray(call(k[0], q)).length();
			int local = count(main, k[1]);
			if (server == 0 || local != server)
				wrong.append(k[1]).append(": server ").append(server).append(", local ").append(local).append("; ");
		}
		assertEquals("", wrong.toString());
		// Exactly one Azure storage settings row is kept.
		assertEquals(1, count(main, "azuestorageinfo"));
	}

	@Test
	public void syncUploadsWhatChangedOfflineAndFetchesOnlyWhatChangedSinceTheLastSync() throws Exception {
		AppDriver.azurite();
		MainActivity main = loggedInAndSynced();
		// The last sync date before this test's sync; the sync is detected by this value changing.
		String prev = new AppUserHelper(main).getUserDetail(USER).getPrevSyncDt();
		// Offline, a comment sent on today's job's wall is kept on the phone and waits for the sync.
		ListView jobs = (ListView) AppDriver.openMenu(main, "Job List").getView().findViewById(R.id.lvJobList);
		// The first job in the list must be the boiler service job; clicking it selects it for the
		// More menu.
		assertEquals("Service gas boiler", AppDriver.text(jobs.getChildAt(0), R.id.textViewItemServiceVT));
		jobs.performItemClick(jobs.getChildAt(0), 0, 0);
		AppDriver.idle();
		ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = cm.getActiveNetworkInfo();
		// With no active network the app treats the phone as offline; the original NetworkInfo is
		// kept so it can be restored once the comment is stored.
		shadowOf(cm).setActiveNetworkInfo(null);
		AppDriver.more(main, "Job Comments");
		View wall = AppDriver.current(main).getView();
		((EditText) wall.findViewById(R.id.txt_comment)).setText("Meter read 04512");
		wall.findViewById(R.id.btnSendComment).performClick();
		AppDriver.idle();
		String comment = "historywall WHERE ActionComments = 'Comments \"Meter read 04512\"'";
		// The offline comment is both shown on the wall and queued for upload, one row each.
		assertEquals(1, count(main, comment));
		assertEquals(1, count(main, "updatehistorywall"));
		shadowOf(cm).setActiveNetworkInfo(network);
		// As the task edit screen saves a task offline: the task, and a pending copy for the sync.
		TaskClass task = new AppTaskHelper(main).getTask(firstId(main, "SELECT TaskID FROM task"));
		task.setTaskTitle("Renamed on the phone");
		new AppTaskHelper(main).updateTaskDetail(task.getTaskId(), task);
		new AppUpdateTaskHelper(main).addUpdateTask(task);
		// Meanwhile a colleague comments on a job, and a business row is lost on the phone.
		String job = firstId(main, "SELECT JobId FROM Job");
		// A wall entry made on the server by another user, which the sync must download.
		call("InsertHistoryWall", "EntityId=5&RecordId=" + job + "&UserId=5CD81F57-4173-5FE6-8BF3-DA65453F2026"
				+ "&ActionComments=Parts%20arrive%20Monday");
		String business = firstId(main, "SELECT CompanyID FROM company");
		// The business row is unchanged on the server, so an incremental sync must not bring it
		// back.
		db(main).delete("company", "CompanyID = ?", new String[] { business });
		// And a picture posted to a job's wall while offline waits, its file under HistoryWall.
		CloudBlobContainer walls = AppDriver.container("teamkonnect");
		String wallId = AppUtils.createUniqueId(), picture = wallId + ".png";
		File file = new File(Environment.getExternalStorageDirectory(), "TeamKonnect/HistoryWall/" + picture);
		file.getParentFile().mkdirs();
		// A blank 32 by 32 PNG is enough for the upload.
		Bitmap bmp = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888);
		try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
			bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// The queued wall entry names the picture file written above.
		new AppUpdateHistoryWallHelper(main).addUpdateHistoryWall(new HistoryWallClass(wallId, "5", job, "", "35",
				"Boiler plate photo", picture, USER, "Date(1709283600000)", "", "", "0", 1));

		JobScheduler js = (JobScheduler) main.getSystemService(Context.JOB_SCHEDULER_SERVICE);
		// Job id 0 is the sync job scheduled at login.
		assertNotNull("ActivityLogin schedules the sync job", js.getPendingJob(0));
		// The job may start in a new process, with no user in memory.
		AppUtils.G_USERID = "";
		SyncJobService syncJob = Robolectric.setupService(SyncJobService.class);
		// True from onStartJob tells the scheduler the work goes on after the call returns; the
		// job must then call jobFinished itself, which the assertion after the wait checks.
		assertTrue("the job runs on while the sync does", syncJob.onStartJob(null));
		AppUserHelper users = new AppUserHelper(main);
		AppDriver.waitFor("the sync", () -> !prev.equals(users.getUserDetail(USER).getPrevSyncDt()));
		assertTrue("the sync's end finishes the job", shadowOf(syncJob).getIsJobFinished());

		boolean uploaded = false;
		// The server's full task list must hold the task under its new title.
		JSONArray tasks = new JSONArray(call("OfflineTaskDetails", "UserID=" + USER + "&SyncDate="));
		for (int i = 0; i < tasks.length(); i++)
			uploaded |= tasks.getJSONObject(i).getString("TaskID").equals(task.getTaskId())
					&& tasks.getJSONObject(i).getString("TaskTitle").equals("Renamed on the phone");
		assertTrue("the changed task reached the server", uploaded);
		assertEquals(0, count(main, "UpdateTask"));
		// The picture must be stored in Azurite as historywall/images/ followed by its file name.
		assertTrue("the picture is in Azurite", walls.getBlockBlobReference("historywall/images/" + picture).exists());
		assertEquals(0, count(main, "updatehistorywall"));
		JSONArray onServer = new JSONArray(call("ListOfflineHistorywall", "UserID=" + USER + "&SyncDate="));
		assertTrue(onServer.toString().contains(picture));
		String sent = null;
		// RecordID and CreatedBy are joined so one assertion checks both the job and the author.
		for (int i = 0; i < onServer.length(); i++)
			if (onServer.getJSONObject(i).getString("ActionComments").equals("Comments \"Meter read 04512\""))
				sent = onServer.getJSONObject(i).getString("RecordID") + "|" + onServer.getJSONObject(i).getString("CreatedBy");
		assertEquals("the comment reached the server, on the job's wall, by the user", BOILER_JOB + "|" + USER, sent);
		// Still one row, so the downloaded entry replaced the local one instead of adding a
		// duplicate.
		assertEquals("the download brings the comment back as the same entry", 1, count(main, comment));
		assertEquals(1, count(main, "historywall WHERE ActionComments = 'Parts arrive Monday'"));
		assertEquals("an unchanged record is not fetched again", 0,
				count(main, "company WHERE CompanyID = '" + business + "'"));
	}

	@Test
	public void notificationJobStoresAndPostsTheUnreadNotificationsWhichOpenTheList() throws Exception {
		// Remembered, so that the launcher that a notification opens goes on to MainActivity.
		MainActivity main = AppDriver.startLoggedIn(true);
		AppDriver.waitForFirstSync(main);
		JobScheduler js = (JobScheduler) main.getSystemService(Context.JOB_SCHEDULER_SERVICE);
		// Job id 1 is the notification job scheduled at login.
		assertNotNull("ActivityLogin schedules the notification job", js.getPendingJob(1));
		NotificationJobService notificationJob = Robolectric.setupService(NotificationJobService.class);
		assertTrue("the job runs on while the list loads", notificationJob.onStartJob(null));
		// The expected count is read from the server's unread list, starting at record 0.
		int unread = new JSONArray(call("ListAllUnReadNotifications", "UserId=" + USER + "&RecordNumber=0")).length();
		AppNotificationHelper stored = new AppNotificationHelper(main);
		AppDriver.waitFor("the notifications", () -> stored.getAllNotifications().size() == unread);
		assertTrue("the stored list finishes the job", shadowOf(notificationJob).getIsJobFinished());
		NotificationManager nm = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
		// One posted notification per unread entry.
		assertEquals(unread, shadowOf(nm).size());

		// Tapping one opens the app on the notification list.
		Notification posted = shadowOf(nm).getAllNotifications().get(0);
		assertTrue(String.valueOf(shadowOf(posted).getContentTitle()).startsWith("Task \""));
		// The tap is replayed by starting the launcher with the intent saved in the notification's
		// PendingIntent.
		Intent tap = shadowOf(posted.contentIntent).getSavedIntent();
		ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class, tap).setup().get();
		AppDriver.advance(Duration.ofSeconds(2));
		MainActivity opened = AppDriver.follow(splash, MainActivity.class);
		assertTrue(AppDriver.current(opened) instanceof FragmentNotificationList);
	}

	@Test
	public void errorReportIsMailedToTheSmtpServerTheServiceNames() throws Exception {
		// Port 0 with dynamicPort lets GreenMail bind any free loopback port, read back below.
		GreenMail smtp = new GreenMail(new ServerSetup(0, "127.0.0.1", ServerSetup.PROTOCOL_SMTP).dynamicPort());
		// The crash-report account the service hands out (its password goes out encrypted).
		smtp.setUser("crash-reports@example.com", "MailPass#1");
		smtp.start();
		try {
			// These system properties point the stub server's SMTP settings at GreenMail; the
			// finally block clears them and stops the server even if an assertion fails.
			System.setProperty("stubserver.smtp.host", "127.0.0.1");
			System.setProperty("stubserver.smtp.port", String.valueOf(smtp.getSmtp().getPort()));
			MainActivity main = loggedInAndSynced();
			// A screen's catch block reports the exception; the user adds a note and sends it.
			BugUtils.sendErrorReport(main, main, new IllegalStateException("meter reading lost"), true);
			// Without automatic reporting, the app opens the report screen for the user's note.
			ActivityErrorReport report = AppDriver.follow(main, ActivityErrorReport.class);
			((android.widget.EditText) report.findViewById(R.id.txt_errordesc)).setText("Tapped save twice");
			report.findViewById(R.id.buttonOK).performClick();
			AppDriver.waitFor("the mail", () -> smtp.getReceivedMessages().length > 0);
			MimeMessage mail = smtp.getReceivedMessages()[0];
			assertTrue(mail.getSubject().contains("Error Report"));
			// The first body part must carry both the exception message and the user's note.
			String body = ((MimeMultipart) mail.getContent()).getBodyPart(0).getContent().toString();
			assertTrue(body.contains("meter reading lost"));
			assertTrue(body.contains("Tapped save twice"));

			// With "Send error reports automatically" on in Settings, a report is mailed without asking.
			AppDriver.openMenu(main, "Settings").getView().findViewById(R.id.auto_errorreport_switch).performClick();
			BugUtils.sendErrorReport(main, main, new IllegalStateException("pump offline"), true);
			// With automatic reporting on, no screen is started; the mail is sent directly.
			assertNull(shadowOf(main).getNextStartedActivity());
			AppDriver.waitFor("the second mail", () -> smtp.getReceivedMessages().length > 1);
		} finally {
			System.clearProperty("stubserver.smtp.host");
			System.clearProperty("stubserver.smtp.port");
			smtp.stop();
		}
	}

	@Test
	public void unreachableDroppedAndOfflineCallsEndInTheAnswersCallersCheck() throws Exception {
		MainActivity main = loggedInAndSynced();
		String prev = new AppUserHelper(main).getUserDetail(USER).getPrevSyncDt();
		// Binding port 0 and closing the socket yields a port with no listener, for the
		// refused-connection case.
		int closed;
		try (ServerSocket s = new ServerSocket(0)) {
			closed = s.getLocalPort();
		}
		// A server that takes the connection and hangs up without an answer.
		ServerSocket dropping = new ServerSocket(0);
		// Accepts and immediately closes each connection until the socket is closed; accept throws
		// once the socket closes, and the loop condition then ends the thread.
		Thread t = new Thread(() -> {
			while (!dropping.isClosed())
				try {
					dropping.accept().close();
				} catch (Exception e) {
					// closed
				}
		});
		t.start();
		try {
			String path = "/api/Services/ProspectorService.svc/GetMobileSyncServices";
			String[] sites = { "http://127.0.0.1:" + closed, "http://127.0.0.1:" + dropping.getLocalPort() };
			// The value makeServiceCall must return for each site, in the same order as sites.
			String[] markers = { "UH", "INA" };
			for (int i = 0; i < 2; i++) {
				assertEquals(markers[i], new ConnectionUtil().makeServiceCall(sites[i] + path, 1, null, main));
				// The site URL is committed so that the following sync talks to the failing site.
				AppUtils.getAppPreference().edit().putString("Shared_SiteURL", sites[i]).commit();
				assertEquals(sites[i], "Sync failure!", syncMessage(main));
			}
			// With no network, the sync reports the internet message instead of a sync failure.
			shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
			assertEquals("Internet is unavailable.\nCheck your settings.!", syncMessage(main));
		} finally {
			dropping.close();
		}
		// None of the failed syncs may move the last sync date.
		assertEquals("a failed sync keeps the last sync date", prev, new AppUserHelper(main).getUserDetail(USER).getPrevSyncDt());
	}

	@Test
	public void callsMadeAtTheSameTimeEachGetTheirOwnAnswer() throws Exception {
		// The task manager's list loads while the users and menus load; a reply must not cross.
		String site = AppDriver.siteUrl() + "/api/Services/ProspectorService.svc/";
		java.util.concurrent.ExecutorService pool = java.util.concurrent.Executors.newFixedThreadPool(8);
		java.util.List<java.util.concurrent.Future<Boolean>> answers = new java.util.ArrayList<>();
		for (int i = 0; i < 64; i++) {
			// Even calls ask for sort types and odd calls for order types, so a reply that crossed
			// to the other call would lack its own key.
			String name = i % 2 == 0 ? "ListSortByTypes" : "ListOrderByTypes", key = i % 2 == 0 ? "SortById" : "OrderById";
			answers.add(pool.submit(() -> new ConnectionUtil().makeServiceCall(site + name, ConnectionUtil.GET, null, null).contains(key)));
		}
		for (java.util.concurrent.Future<Boolean> answer : answers)
			assertTrue(answer.get());
		pool.shutdown();
	}

	// ------------------------------------------------------------------ helpers

	/** Runs a sync as MainActivity's does and returns the message it hands its listener. */
	private static String syncMessage(MainActivity main) {
		// A one-element array lets the listener lambda set the message; a success is prefixed with
		// "ok: " so it can be told apart.
		String[] message = { null };
		new SyncProcess(main, false, false, (ok, m) -> message[0] = (ok ? "ok: " : "") + m, false).execute();
		AppDriver.waitFor("the sync's answer", () -> message[0] != null);
		return message[0];
	}

	private static SQLiteDatabase db(Context c) {
		// A new DatabaseHelper per call, opened writable.
		return new DatabaseHelper(c).getWritableDatabase();
	}

	private static int count(Context c, String tableAndWhere) {
		// tableAndWhere is pasted after FROM, so it may be a table, a table with a WHERE clause or
		// a parenthesised subquery.
		try (Cursor k = db(c).rawQuery("SELECT COUNT(*) FROM " + tableAndWhere, null)) {
			k.moveToFirst();
			return k.getInt(0);
		}
	}

	private static String firstId(Context c, String query) {
		try (Cursor k = db(c).rawQuery(query, null)) {
			// Fails with the query as message when it returns no rows.
			assertTrue(query, k.moveToFirst());
			return k.getString(0);
		}
	}
}
