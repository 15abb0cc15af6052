package com.ixbevia.teamkonnect;

import android.view.View;

import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.database.AppUserHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launcher, the login form and the login against the web-service replacement. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	@Test
	public void launcherShowsLoginFormAndBlankEmailIsRefused() throws Exception {
		ActivityLogin login = AppDriver.startToLogin();
		for (int id : new int[] {R.id.txtSiteURL, R.id.txtEmail, R.id.txtPassword, R.id.btnLogin}) {
			assertEquals(View.VISIBLE, login.findViewById(id).getVisibility());
		}
		AppDriver.typeLogin(login, "", AppDriver.PASSWORD);
		assertEquals(login.getString(R.string.msg_blank_email), AppDriver.alertMessage());
		assertNull(shadowOf(login).peekNextStartedActivity());
	}

	@Test
	public void wrongPasswordIsRefusedByTheServer() throws Exception {
		ActivityLogin login = AppDriver.startToLogin();
		AppDriver.typeLogin(login, AppDriver.EMAIL, "wrong-password");
		AppDriver.waitFor("the login reply", () -> AppDriver.alertMessage() != null);
		assertNull(shadowOf(login).peekNextStartedActivity());
	}

	@Test
	public void rightLoginSyncsAndOpensMainActivity() throws Exception {
		MainActivity main = AppDriver.startLoggedIn();
		assertNotNull(new AppUserHelper(main).getUserDetail(AppUtils.G_USERID));
		AppDriver.waitForFirstSync(main);
		assertTrue(AppDriver.current(main) instanceof FragmentTaskManager);
	}
}
