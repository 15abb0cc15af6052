/*
 * Drives the app under Robolectric from the launcher through the login form to MainActivity, using
 * AppDriver to start activities, type credentials and wait on asynchronous replies. Each test
 * checks the outcome through visible views, the alert text, the next started activity, the local
 * user table or the app preferences that AppUtils exposes.
 */
package com.ixbevia.teamkonnect;

import android.view.View;
import android.widget.TextView;

import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.database.AppUserHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launcher, the login form and the login against the web-service replacement. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	@Test
	public void launcherShowsLoginFormAndBlankSiteUrlOrEmailIsRefused() throws Exception {
		ActivityLogin login = AppDriver.startToLogin();
		// Every one of the four login controls must be visible before any of them is used.
		for (int id : new int[] {R.id.txtSiteURL, R.id.txtEmail, R.id.txtPassword, R.id.btnLogin}) {
			assertEquals(View.VISIBLE, login.findViewById(id).getVisibility());
		}
		TextView siteUrl = (TextView) login.findViewById(R.id.txtSiteURL);
		// Clearing the site URL and pressing login must raise the blank-site-URL alert and leave
		// the field empty, so the form does not refill it.
		siteUrl.setText("");
		login.findViewById(R.id.btnLogin).performClick();
		assertEquals(login.getString(R.string.msg_blank_siteurl), AppDriver.alertMessage());
		assertEquals("", siteUrl.getText().toString());
		// With a site URL present, an empty email must stop at the blank-email alert instead.
		AppDriver.typeLogin(login, "", AppDriver.PASSWORD);
		assertEquals(login.getString(R.string.msg_blank_email), AppDriver.alertMessage());
		// Neither refusal may start another activity.
		assertNull(shadowOf(login).peekNextStartedActivity());
	}

	@Test
	public void wrongPasswordIsRefusedByTheServer() throws Exception {
		ActivityLogin login = AppDriver.startToLogin();
		AppDriver.typeLogin(login, AppDriver.EMAIL, "wrong-password");
		// The server's refusal arrives asynchronously, so the test polls until an alert appears
		// before checking that no activity was started.
		AppDriver.waitFor("the login reply", () -> AppDriver.alertMessage() != null);
		assertNull(shadowOf(login).peekNextStartedActivity());
	}

	@Test
	public void rightLoginSyncsAndOpensMainActivity() throws Exception {
		MainActivity main = AppDriver.startLoggedIn();
		// The user's row must already be stored locally under the id held in AppUtils.G_USERID.
		assertNotNull(new AppUserHelper(main).getUserDetail(AppUtils.G_USERID));
		AppDriver.waitForFirstSync(main);
		assertTrue(AppDriver.current(main) instanceof FragmentTaskManager);
	}

	@Test
	public void launcherSkipsTheLoginFormOnlyAfterRememberMe() throws Exception {
		// The first login is made without Remember me.
		AppDriver.waitForFirstSync(AppDriver.startLoggedIn(false));
		assertFalse("without Remember me the password is not kept", AppUtils.getAppPreference().contains("Shared_Password"));
		// Without Remember me the launcher shows the login form again (startToLogin checks it).
		AppDriver.waitForFirstSync(AppDriver.startLoggedIn(true));
		assertEquals(AppDriver.PASSWORD, AppUtils.getAppPreference().getString("Shared_Password", ""));
		// A fresh launcher is built; advancing the clock two seconds lets its delayed step run,
		// and it must then go straight to MainActivity.
		ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
		AppDriver.advance(Duration.ofSeconds(2));
		AppDriver.follow(splash, MainActivity.class);
	}

	@Test
	public void drawerEntryShowsItsTitleAndOnlyAScreensOwnMoreButton() throws Exception {
		MainActivity main = AppDriver.loggedInAndSynced();
		View bar = main.getSupportActionBar().getCustomView();
		assertEquals(View.VISIBLE, bar.findViewById(R.id.btnMore).getVisibility());
		AppDriver.openMenu(main, "Schedule");
		assertEquals("Schedule", ((TextView) bar.findViewById(R.id.textViewAppTitle)).getText().toString());
		// Schedule has no More button of its own, so it is hidden there, while Global Search shows
		// it again.
		assertEquals(View.GONE, bar.findViewById(R.id.btnMore).getVisibility());
		AppDriver.openMenu(main, "Global Search");
		assertEquals(View.VISIBLE, bar.findViewById(R.id.btnMore).getVisibility());
	}
}
