package com.ixbevia.teamkonnect;

import android.support.v4.app.Fragment;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.ixbevia.teamkonnect.classes.MainMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

/**
 * The README's start command (not a test: surefire only runs it when named with -Dtest): the
 * launcher under Robolectric against the web-service replacement on loopback. It signs in from
 * the login form as the seeded user, lets the first sync fill the local database, opens every
 * entry of the menu, and saves a PNG of each screen it reaches under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		// Sends Robolectric's log output to the console next to the screen lines.
		org.robolectric.shadows.ShadowLog.stream = System.out;
		System.out.println("Site URL: " + AppDriver.siteUrl());
		// Permissions are granted before the splash starts, so no permission prompt interrupts the
		// flow.
		AppDriver.grantPermissions();
		ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
		AppDriver.shoot(splash, "01-splash");
		// The splash moves on by itself after its delay; advancing the clock 2 s gets past it.
		AppDriver.advance(Duration.ofSeconds(2));
		ActivityLogin login = AppDriver.follow(splash, ActivityLogin.class);
		AppDriver.shoot(login, "02-login");
		AppDriver.typeLogin(login, AppDriver.EMAIL, AppDriver.PASSWORD);
		AppDriver.waitFor("MainActivity", () -> org.robolectric.Shadows.shadowOf(login).peekNextStartedActivity() != null);
		MainActivity main = AppDriver.follow(login, MainActivity.class);
		AppDriver.idle();
		AppDriver.shoot(main, "03-main");

		ExpandableListView list = (ExpandableListView) main.findViewById(R.id.list_slidermenu);
		ExpandableListAdapter a = list.getExpandableListAdapter();
		// Starts at 4 because 01 to 03 are already taken.
		int n = 4;
		for (int g = 0; g < a.getGroupCount(); g++) {
			String[] titles;
			// A group without children is itself the menu entry; otherwise each child is opened.
			if (a.getChildrenCount(g) == 0) {
				titles = new String[] {((MainMenu) a.getGroup(g)).getMenuTitle()};
			} else {
				titles = new String[a.getChildrenCount(g)];
				for (int c = 0; c < titles.length; c++) {
					titles[c] = ((MainMenu) a.getChild(g, c)).getMenuTitle();
				}
			}
			for (String title : titles) {
				Fragment screen = AppDriver.openMenu(main, title);
				System.out.println("Screen: " + title + " -> " + (screen == null ? null : screen.getClass().getSimpleName()));
				// Runs of non-word characters become "_", so "Task Manager" is saved as
				// "04-Task_Manager".
				AppDriver.shoot(main, String.format("%02d-%s", n++, title.replaceAll("\\W+", "_")));
			}
		}
	}
}
