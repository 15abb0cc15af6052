package com.ixbevia.teamkonnect;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.classes.MainMenu;
import com.ixbevia.teamkonnect.classes.MoreMenuModel;
import com.ixbevia.teamkonnect.database.AppUserHelper;
import com.ixbevia.teamkonnect.stubserver.StubServer;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app as a user does, from its launcher: the web-service replacement on loopback, the
 * splash, the login form, the first sync and MainActivity's menu. Tests and StartApp share it.
 */
public class AppDriver {
	public static final String EMAIL = "alex.morgan@example.com";
	public static final String PASSWORD = "TeamKonnect#1";

	private static String siteUrl;
	private static java.nio.file.Path sdcard;

	/** The replacement server, started once per test run on a free loopback port. */
	public static synchronized String siteUrl() throws Exception {
		if (siteUrl == null) {
			azurite();
			// The container the service's storage details name.
			container("teamkonnect");
			siteUrl = StubServer.start();
			// The server also works out the routes that the directions screens draw.
			com.ixbevia.teamkonnect.apputil.GMapV2Direction.DIRECTIONS_BASE_URL = siteUrl;
		}
		return siteUrl;
	}

	/**
	 * The Azurite blob port the replacement hands out (stubserver.azurite.port, 10000, where
	 * .ci/run starts it); when nothing listens there, an azurite-blob of our own on a free port.
	 */
	public static synchronized int azurite() throws Exception {
		// When an earlier call has set the property to a port of our own, this check finds it
		// listening and returns early.
		int port = Integer.parseInt(System.getProperty("stubserver.azurite.port", "10000"));
		if (listening(port))
			return port;
		// Binding port 0 lets the system choose a free port. The socket is closed again before
		// azurite-blob binds it.
		try (ServerSocket s = new ServerSocket(0)) {
			port = s.getLocalPort();
		}
		File dir = Files.createTempDirectory("azurite").toFile();
		Process p = new ProcessBuilder("azurite-blob", "--blobHost", "127.0.0.1", "--blobPort", String.valueOf(port),
				"--location", dir.getPath(), "--loose", "--skipApiVersionCheck", "--disableTelemetry", "--silent")
				.redirectErrorStream(true).redirectOutput(new File(dir, "azurite.log")).start();
		// Ends the child process when the test JVM exits.
		Runtime.getRuntime().addShutdownHook(new Thread(p::destroy));
		// container() and later calls of this method read the port from this property.
		System.setProperty("stubserver.azurite.port", String.valueOf(port));
		// The lambda needs an effectively final copy.
		final int at = port;
		waitFor("Azurite on port " + at, () -> listening(at));
		return port;
	}

	/**
	 * True only when a connection to loopback on this port is accepted. Any failure counts as
	 * nothing listening.
	 */
	private static boolean listening(int port) {
		try (Socket s = new Socket("127.0.0.1", port)) {
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/** A blob container of the storage account, as the service's account is set up with. */
	public static com.microsoft.azure.storage.blob.CloudBlobContainer container(String name) throws Exception {
		// Built from the same port property that azurite() sets, so call it after azurite().
		com.microsoft.azure.storage.blob.CloudBlobContainer c = com.microsoft.azure.storage.CloudStorageAccount.parse("DefaultEndpointsProtocol=http;AccountName=devstoreaccount1;AccountKey="
				+ "Eby8vdM02xNOcqFlqUwJPLlmEtlCDXJ1OUzFT50uSRZ6IFsuFq2UVErCz4I6tq/K1SZFPTOtr/KBHBeksoGMGw==;BlobEndpoint=http://127.0.0.1:"
				+ System.getProperty("stubserver.azurite.port", "10000") + "/devstoreaccount1").createCloudBlobClient()
				.getContainerReference(name);
		// Harmless when the container already exists, so repeated calls are fine.
		c.createIfNotExists();
		return c;
	}

	/** Runs the main looper and waits for the AsyncTask pool until both are quiet. */
	public static void idle() {
		ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
		// Quiet rounds must come three in a row. A finished task can post to the looper, and that
		// can start another task. After 60 s this gives up without failing.
		int quiet = 0;
		long end = System.currentTimeMillis() + 60000;
		while (quiet < 3 && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			boolean busy = pool.getActiveCount() > 0 || !pool.getQueue().isEmpty()
					|| !shadowOf(Looper.getMainLooper()).isIdle();
			quiet = busy ? 0 : quiet + 1;
			// Gives the pool threads time to pick up work before the next check.
			sleep(20);
		}
	}

	/** Idles until the condition holds, failing after the timeout. */
	public static void waitFor(String what, BooleanSupplier condition) {
		// The condition is checked first, so this returns at once when it already holds. After 60
		// s of wall clock the test fails.
		long end = System.currentTimeMillis() + 60000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting for " + what);
			}
			shadowOf(Looper.getMainLooper()).idle();
			sleep(20);
		}
	}

	/** Lets delayed main-thread work (the splash's timer) come due. */
	public static void advance(Duration d) {
		// Moves the looper's clock on and runs whatever falls due. For example, two seconds in
		// startToLogin lets the splash's timer fire.
		shadowOf(Looper.getMainLooper()).idleFor(d);
	}

	/**
	 * Takes the next started intent, so a second call sees the one after it. The new activity is
	 * built from that same intent, so its extras carry over.
	 */
	public static <T extends Activity> T follow(Activity from, Class<T> to) {
		Intent next = shadowOf(from).getNextStartedActivity();
		assertTrue("expected " + to.getSimpleName() + " to start, got " + next,
				next != null && next.getComponent().getClassName().equals(to.getName()));
		ActivityController<T> c = Robolectric.buildActivity(to, next).setup();
		idle();
		return c.get();
	}

	/** The runtime permissions that ActivityLogin asks for, granted as the user would. */
	public static void grantPermissions() {
		shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
				android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
				android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO,
				android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION,
				android.Manifest.permission.CALL_PHONE);
	}

	/** Launcher to the login form. */
	public static ActivityLogin startToLogin() throws Exception {
		// Background work that a previous test left running ends first, so that it can't write
		// into this start's fresh database.
		ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
		// Waits at most 60 s and goes on without failing if work is still running.
		long end = System.currentTimeMillis() + 60000;
		while ((pool.getActiveCount() > 0 || !pool.getQueue().isEmpty()) && System.currentTimeMillis() < end) {
			sleep(20);
		}
		grantPermissions();
		// A new start, as in a new process: the job list's remembered search and filter (kept in
		// statics for the way back from a job) start empty.
		AppUtils.G_JOBLIST_SEARCH = "List";
		AppUtils.G_JOBLIST_SEARCH_TEXT = "";
		AppUtils.G_JOBLIST_SELECTED_JOB_TYPE = "";
		// One external storage for the whole run, as a device has: AppMediaUtil fixes its folders
		// from it once.
		if (sdcard == null) {
			sdcard = Files.createTempDirectory("sdcard");
		}
		// Set on every start, always to the same folder within a run.
		org.robolectric.shadows.ShadowEnvironment.setExternalStorageDirectory(sdcard);
		// Every device has an id, which the app sends along and puts in its reports.
		android.provider.Settings.Secure.putString(org.robolectric.RuntimeEnvironment.getApplication().getContentResolver(),
				android.provider.Settings.Secure.ANDROID_ID, "test-device");
		ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
		// Two seconds must cover the splash's delay, or follow() finds no started activity.
		advance(Duration.ofSeconds(2));
		return follow(splash, ActivityLogin.class);
	}

	/** Types the site URL and the account on the login form and signs in. */
	public static void typeLogin(ActivityLogin login, String email, String password) throws Exception {
		((EditText) login.findViewById(R.id.txtSiteURL)).setText(siteUrl());
		((EditText) login.findViewById(R.id.txtEmail)).setText(email);
		((EditText) login.findViewById(R.id.txtPassword)).setText(password);
		login.findViewById(R.id.btnLogin).performClick();
		idle();
	}

	/** From the launcher through login and the first sync to MainActivity. */
	public static MainActivity startLoggedIn() throws Exception {
		return startLoggedIn(false);
	}

	/** The same, with Remember me ticked or not on the login form. */
	public static MainActivity startLoggedIn(boolean rememberMe) throws Exception {
		ActivityLogin login = startToLogin();
		((ToggleButton) login.findViewById(R.id.togglebutton)).setChecked(rememberMe);
		typeLogin(login, EMAIL, PASSWORD);
		// Peeks, so the intent stays in place for follow() to take.
		waitFor("MainActivity to start", () -> shadowOf(login).peekNextStartedActivity() != null
				&& shadowOf(login).peekNextStartedActivity().getComponent().getClassName().equals(MainActivity.class.getName()));
		MainActivity main = follow(login, MainActivity.class);
		idle();
		return main;
	}

	/** Waits until the first sync has stored its date for the signed-in user. */
	public static void waitForFirstSync(MainActivity main) {
		waitFor("the first sync", () -> {
			String prev = new AppUserHelper(main).getUserDetail(AppUtils.G_USERID).getPrevSyncDt();
			// An empty date counts as not synced yet.
			return prev != null && !prev.equals("");
		});
		idle();
	}

	public static MainActivity loggedInAndSynced() throws Exception {
		MainActivity main = startLoggedIn();
		waitForFirstSync(main);
		return main;
	}

	/** A GET on the web-service replacement, as the app's calls go. */
	public static String call(String name, String query) throws Exception {
		// The query is appended as given, with no encoding. An empty query leaves a trailing "?".
		URL u = new URL(siteUrl() + "/api/Services/ProspectorService.svc/" + name + "?" + query);
		try (InputStream in = u.openStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	/** Waits while letting the main thread's clock run (the call screens poll on a timer). */
	public static void waitWithClock(String what, BooleanSupplier done) {
		long end = System.currentTimeMillis() + 60000;
		while (!done.getAsBoolean()) {
			// Each round runs 500 ms of looper clock, so timer-driven polls fire. The limit is 60
			// s of wall clock.
			assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
			advance(Duration.ofMillis(500));
			idle();
		}
	}

	/** Opens the action bar's More menu and clicks the entry with this title. */
	public static void more(MainActivity main, String title) {
		main.getSupportActionBar().getCustomView().findViewById(R.id.btnMore).performClick();
		idle();
		// The popup shown last is taken to be the More menu that the click opened.
		ListView list = (ListView) shadowOf(main.getApplication()).getLatestPopupWindow().getContentView();
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			if (title.equals(((MoreMenuModel) list.getAdapter().getItem(i)).getTitle().trim())) {
				list.performItemClick(null, i, i);
				idle();
				return;
			}
		throw new AssertionError("no More entry " + title);
	}

	/** Taps a field that opens a date picker and sets the date (month from 0). */
	public static void pickDate(View field, int y, int m, int d) {
		field.performClick();
		idle();
		// The dialog shown last must be the picker this click opened, or the cast fails.
		DatePickerDialog dlg = (DatePickerDialog) ShadowDialog.getLatestDialog();
		dlg.updateDate(y, m, d);
		dlg.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	/**
	 * Taps a field that opens a time picker and sets the time, once the dialog is up: the app's
	 * half-hour picker finds its own picker only when its window is attached.
	 */
	public static void pickTime(View field, int h, int min) {
		field.performClick();
		idle();
		TimePickerDialog dlg = (TimePickerDialog) ShadowDialog.getLatestDialog();
		dlg.updateTime(h, min);
		dlg.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	public static String text(Fragment f, int id) {
		return text(f.getView(), id);
	}

	public static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/** Every text shown in the view and its children, in order. */
	public static List<String> texts(View v) {
		List<String> out = new ArrayList<>();
		if (v instanceof TextView)
			out.add(((TextView) v).getText().toString());
		// The loop condition also tests for a ViewGroup, so a leaf view adds only its own text.
		// The order is depth first, with a parent before its children.
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
			out.addAll(texts(((ViewGroup) v).getChildAt(i)));
		return out;
	}

	/** Clicks the drawer entry with this title (a top-level entry or one inside a group). */
	public static Fragment openMenu(MainActivity main, String title) {
		ExpandableListView list = (ExpandableListView) main.findViewById(R.id.list_slidermenu);
		ExpandableListAdapter a = list.getExpandableListAdapter();
		for (int g = 0; g < a.getGroupCount(); g++) {
			MainMenu group = (MainMenu) a.getGroup(g);
			// A group with no fragment is never clicked itself. Only its children are searched.
			if (group.getFragment() != null && title.equals(group.getMenuTitle())) {
				// performItemClick takes flat positions, which count the expanded children of
				// earlier groups.
				list.performItemClick(null, list.getFlatListPosition(
						ExpandableListView.getPackedPositionForGroup(g)), g);
				idle();
				return current(main);
			}
			for (int c = 0; c < a.getChildrenCount(g); c++) {
				if (title.equals(((MainMenu) a.getChild(g, c)).getMenuTitle())) {
					// Expanded first, because a child of a collapsed group has no flat position.
					list.expandGroup(g);
					list.performItemClick(null, list.getFlatListPosition(
							ExpandableListView.getPackedPositionForChild(g, c)), c);
					idle();
					return current(main);
				}
			}
		}
		throw new AssertionError("no menu entry " + title);
	}

	/** The message of the dialog shown last (AppUtils.showAlert and the like), or null. */
	public static String alertMessage() {
		android.app.AlertDialog d = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
		// A dialog without a message gives the string "null".
		return d == null ? null : String.valueOf(shadowOf(d).getMessage());
	}

	/** The screen shown in content_frame. */
	public static Fragment current(ActionBarActivity main) {
		return main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
	}

	/** Saves the window as target/screens/NAME.png. */
	public static void shoot(Activity activity, String name) throws Exception {
		View root = activity.getWindow().getDecorView();
		// A window that was never laid out has zero size, so 480×800 is used instead.
		int w = root.getWidth() > 0 ? root.getWidth() : 480, h = root.getHeight() > 0 ? root.getHeight() : 800;
		Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bmp));
		// The path is relative to the working directory.
		File dir = new File("target/screens");
		dir.mkdirs();
		try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
			bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	private static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			// Keeps the interrupt flag set. The caller's loop goes on as before.
			Thread.currentThread().interrupt();
		}
	}
}
