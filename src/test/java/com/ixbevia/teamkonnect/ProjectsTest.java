/*
 * Drives the project screens under Robolectric, starting each test from a logged-in MainActivity.
 * openProject finds a project by name in the menu's project list and taps it, and tab clicks a
 * radio button in FragmentProjectView and returns whatever fragment then sits in its
 * project_content_frame. Results are checked on screen by reading row texts or adapter items, and
 * on the server through serverRecord, which fetches a sync list for the signed-in user and matches
 * field pairs. The chat tests start and bind the SignalRService that MainActivity requested, then
 * open a second hub connection as another user; both are stopped in a finally block even when an
 * assertion fails.
 */
package com.ixbevia.teamkonnect;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.database.AppChatHistoryProjects;
import com.ixbevia.teamkonnect.pojo.ProjectList;
import com.ixbevia.teamkonnect.service.SignalRService;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import microsoft.aspnet.signalr.client.hubs.HubConnection;
import microsoft.aspnet.signalr.client.transport.ServerSentEventsTransport;

import static com.ixbevia.teamkonnect.AppDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Projects: the list, a project's tabs (wall and chat, members, assets, tasks, info), categories, the document preview. */
@RunWith(RobolectricTestRunner.class)
public class ProjectsTest {
	/**
	 * These ids are compared as given with server records and hub messages, so they must equal the
	 * ids the server holds for the project named "Office move" and for the two other users these
	 * tests rely on.
	 */
	static final String OFFICE_MOVE = "B793811B-8D4C-5F36-B9B2-BA8CA9950E26";
	static final String SAM = "5CD81F57-4173-5FE6-8BF3-DA65453F2026";
	static final String JORDAN = "B631C1F7-29E9-5ED2-99EF-2FC7FF0EF230";

	/**
	 * Opening a project lands on its first child fragment, whose title shows the project name;
	 * categories are then added and renamed through one dialog.
	 */
	@Test
	public void projectOpensOnItsWallAndCategoriesAreAddedAndEdited() throws Exception {
		MainActivity main = AppDriver.startLoggedIn();
		FragmentProjectView project = openProject(main, "Office move");
		assertEquals("Office move", text(child(project).getView(), R.id.txt_Title));

		FragmentProjects list = (FragmentProjects) AppDriver.openMenu(main, "Projects");
		list.Btn_More.performClick();
		// Row 1 of the list's More popup is expected to open the category screen; a reordered
		// popup breaks the cast on the next line.
		clickRow((ListView) list.popupWindow.getContentView(), 1);
		FragmentProjectCategoryView categories = (FragmentProjectCategoryView) AppDriver.current(main);
		categories.getView().findViewById(R.id.fab).performClick();
		AppDriver.idle();
		// The dialog is looked up by tag in the activity's fragment manager, not in the category
		// fragment's, so it must have been shown there under that tag.
		DialogFragAddEditCategory dialog = categoryDialog(main);
		// Saving with an empty name is refused with an alert, and the dialog stays open for the
		// retry below.
		dialog.imgViewSave.performClick();
		assertEquals("Please enter the category name", AppDriver.alertMessage());
		dialog.edt_CategoryName.setText("Site works");
		dialog.imgViewSave.performClick();
		AppDriver.idle();
		// rows reads the adapter's items, so the existing category and the new one are both
		// counted whether or not they are laid out.
		assertEquals(Arrays.asList("Office", "Site works"), rows(categories.listView_ProjectsCategory));

		// Tapping an existing row reopens the same dialog filled with that name; the save replaces
		// the row in place, so the list still has two entries.
		clickRow(categories.listView_ProjectsCategory, 1);
		dialog = categoryDialog(main);
		assertEquals("Site works", dialog.edt_CategoryName.getText().toString());
		dialog.edt_CategoryName.setText("Site works phase 2");
		dialog.imgViewSave.performClick();
		AppDriver.idle();
		assertEquals(Arrays.asList("Office", "Site works phase 2"), rows(categories.listView_ProjectsCategory));
	}

	/**
	 * Saves the info tab, searches the assets tab with a term that matches nothing and one that
	 * matches, then invites the one user offered on the members tab.
	 */
	@Test
	public void projectInfoIsSavedAssetsAreSearchedAndAMemberIsInvited() throws Exception {
		MainActivity main = AppDriver.startLoggedIn();
		FragmentProjectView project = openProject(main, "Office move");
		FragmentProjectInfo info = (FragmentProjectInfo) tab(project, R.id.radioButton_Info);
		((EditText) info.getView().findViewById(R.id.txt_ProjectDesc)).setText("Move by the end of April.");
		info.getView().findViewById(R.id.btn_Save).performClick();
		// The save goes to the server first, so the alert is polled until alertMessage returns the
		// success text rather than read once.
		AppDriver.waitFor("the project to be posted", () -> "Project details saved successfully".equals(AppDriver.alertMessage()));
		// serverRecord matches field values ignoring case, so the project id's letter case on the
		// server does not matter.
		assertEquals("Move by the end of April.", serverRecord("ListOfflineProjectDetails", "ProjectID", OFFICE_MOVE).getString("ProjectDescription"));

		FragmentProjectAssets assets = (FragmentProjectAssets) tab(project, R.id.radioButton_Assets);
		View search = assets.getView().findViewById(R.id.progressBar_Search);
		((EditText) assets.getView().findViewById(R.id.txt_Search)).setText("budget");
		assets.getView().findViewById(R.id.btn_Search).performClick();
		// The search progress bar going GONE is taken as the sign that the reply was handled; the
		// same view object is reused for the second search.
		AppDriver.waitFor("the search reply", () -> search.getVisibility() == View.GONE);
		// "budget" matches no document, so the empty label is shown instead of rows.
		assertEquals(View.VISIBLE, assets.getView().findViewById(R.id.lbl_empty).getVisibility());
		((EditText) assets.getView().findViewById(R.id.txt_Search)).setText("plan");
		assets.getView().findViewById(R.id.btn_Search).performClick();
		AppDriver.waitFor("the search reply", () -> search.getVisibility() == View.GONE);
		assertEquals(Arrays.asList("floor-plan.pdf"), texts((ViewGroup) assets.getView().findViewById(R.id.listView_documents), R.id.txt_FileName));

		FragmentProjectMembers members = (FragmentProjectMembers) tab(project, R.id.radioButton_Members);
		members.getView().findViewById(R.id.fab).performClick();
		AppDriver.idle();
		FragmentProjectInviteMembers invite = (FragmentProjectInviteMembers) AppDriver.current(main);
		RecyclerView users = (RecyclerView) invite.getView().findViewById(R.id.recycler_view1);
		// Only one user is listed as a candidate, so the first row's checkbox below selects
		// exactly that user.
		assertEquals(Arrays.asList("Jordan Lee"), texts(users, R.id.txt_ProjectTitle));
		users.getChildAt(0).findViewById(R.id.chkBox_Select).performClick();
		invite.getView().findViewById(R.id.btn_Invite).performClick();
		// The wait ends only when a member record carries both the invited user's id and this
		// project's id.
		AppDriver.waitFor("the member to be posted", () -> serverRecord("ListOfflineProjectMembers", "UserID", JORDAN, "ProjectID", OFFICE_MOVE) != null);
		AppDriver.idle();
		// After the invite the current fragment is a project view again; its child is read fresh,
		// since the invite screen is gone.
		View list = child((FragmentProjectView) AppDriver.current(main)).getView().findViewById(R.id.recyclerView_Members);
		assertTrue(texts((ViewGroup) list, R.id.txt_ProjectTitle).contains("Jordan Lee"));
	}

	/**
	 * Checks the tasks tab's sort spinner, order toggle, type filter and More menu against the
	 * project's two tasks.
	 */
	@Test
	public void projectTasksFollowTheSortOrderFilterAndMenu() throws Exception {
		MainActivity main = AppDriver.startLoggedIn();
		FragmentProjectTasks tasks = (FragmentProjectTasks) tab(openProject(main, "Office move"), R.id.radioButton_Tasks);
		assertEquals(Arrays.asList("Book removal van", "Draft project plan"), titles(tasks));
		// Index 4 is expected to be "Title"; the label assertion below fails first if the
		// spinner's entries change order.
		tasks.spin_sort.setSelection(4);
		AppDriver.idle();
		assertEquals("Title", String.valueOf(tasks.spin_sort.getSelectedItem()));
		// With Title chosen and the default order, the list comes out reverse-alphabetical; the
		// toggle below flips it to alphabetical.
		assertEquals(Arrays.asList("Draft project plan", "Book removal van"), titles(tasks));
		tasks.toggle_order.performClick();
		AppDriver.idle();
		assertEquals(Arrays.asList("Book removal van", "Draft project plan"), titles(tasks));
		tasks.spin_filter.setSelection(3);
		AppDriver.idle();
		assertEquals("Assigned To Me", String.valueOf(tasks.spin_filter.getSelectedItem()));
		// titles returns an empty list while LV_TaskList is hidden, so a result with one title
		// also proves the list is visible.
		assertEquals(Arrays.asList("Draft project plan"), titles(tasks));

		tasks.Btn_More.performClick();
		ListView menu = (ListView) tasks.popupWindow.getContentView();
		// The menu's model list is checked at the same index before clicking, so a reordered menu
		// fails here rather than on the wrong screen.
		assertEquals("Completed", tasks.Lst_MoreMenu.get(2).getTaskMenuName());
		clickRow(menu, 2);
		// No task of this project is completed, so the empty label is shown instead of the list.
		assertEquals(View.VISIBLE, tasks.lbl_Empty.getVisibility());

		// Both tasks fell due in March 2024 and are still open.
		tasks.Btn_More.performClick();
		assertEquals("Overdue", tasks.Lst_MoreMenu.get(4).getTaskMenuName());
		clickRow((ListView) tasks.popupWindow.getContentView(), 4);
		assertEquals(Arrays.asList("Book removal van", "Draft project plan"), titles(tasks));
	}

	/**
	 * Sends a wall message that must reach another user's hub connection, then shows a message
	 * that user sends.
	 */
	@Test
	public void wallMessageReachesTheOtherSideAndTheirsShows() throws Exception {
		MainActivity main = AppDriver.startLoggedIn();
		// The chat service is started before the other connection and before the wall opens, so
		// the wall can bind to it.
		SignalRService service = startChatService();
		List<JsonElement> atSam = new ArrayList<>();
		HubConnection sam = otherSide(SAM, atSam);
		try {
			FragmentProjectWall wall = (FragmentProjectWall) child(openProject(main, "Office move"));
			wall.txt_Message.setText("Keys collected");
			wall.imgView_Send.performClick();
			AppDriver.idle();
			// received collects every frame the hub pushes to the other connection, so exactly one
			// frame means the send was delivered once.
			assertEquals(1, atSam.size());
			assertTrue(atSam.get(0).toString().contains("\"Keys collected\"") && atSam.get(0).toString().contains(OFFICE_MOVE));
			// The other connection calls the hub method itself, so this message reaches the app
			// from the hub and not from its own send.
			sam.createHubProxy("TKChatHub").invoke("SendProjectMessage", SAM, OFFICE_MOVE, "images/user1.png", "1", "Van arrives at 8", "2024/03/04 08:00:00");
			AppDriver.idle();
			// The expected order is the message already on the wall, then the one sent above, then
			// the one received.
			assertEquals(Arrays.asList("Movers booked for Friday.", "Keys collected", "Van arrives at 8"), texts(wall.recyclerView_Chat, R.id.txt_Message));
		} finally {
			// Both connections are closed whether or not an assertion failed.
			sam.stop();
			service.onDestroy();
		}
	}

	@Test
	public void projectDocumentPreviewLoadsTheDocumentsUrl() throws Exception {
		MainActivity main = AppDriver.startLoggedIn();
		FragmentProjectAssets assets = (FragmentProjectAssets) tab(openProject(main, "Office move"), R.id.radioButton_Assets);
		ListView documents = (ListView) assets.getView().findViewById(R.id.listView_documents);
		assertEquals(Arrays.asList("floor-plan.pdf"), texts(documents, R.id.txt_FileName));
		// Tapping row 0 opens the preview fragment, whose WebView is expected to have loaded the
		// file's URL.
		clickRow(documents, 0);
		FragmentSharePointPreview preview = (FragmentSharePointPreview) AppDriver.current(main);
		// The file record's preview path, on the site the user signed in to.
		assertEquals(AppDriver.siteUrl() + "/sites/projects/Documents/floor-plan.pdf",
				shadowOf((WebView) preview.getView().findViewById(R.id.webView)).getLastLoadedUrl());
	}

	/** The chat service's error paths, and an edit made by another member (hub's BroadcastChatUpdates). */
	@Test
	public void wallRefusesToSendWithoutServiceOrTextAndShowsAnotherMembersEdit() throws Exception {
		// The first send happens before startChatService, so no service is bound yet.
		MainActivity main = AppDriver.startLoggedIn();
		FragmentProjectView project = openProject(main, "Office move");
		FragmentProjectWall wall = (FragmentProjectWall) child(project);
		wall.txt_Message.setText("Keys collected");
		wall.imgView_Send.performClick();
		// Without a bound chat service the send is refused with this connectivity message, even
		// though the text is filled in.
		assertEquals("Internet connection unavailable! Please check your settings.", AppDriver.alertMessage());

		SignalRService service = startChatService();
		List<JsonElement> atSam = new ArrayList<>();
		HubConnection sam = otherSide(SAM, atSam);
		try {
			// The round trip through Members gives a wall fragment opened after the service was
			// bound; the old reference is replaced.
			tab(project, R.id.radioButton_Members);
			wall = (FragmentProjectWall) tab(project, R.id.radioButton_Wall);
			// A message of only spaces counts as empty: it is refused and nothing reaches the
			// other connection.
			wall.txt_Message.setText("  ");
			wall.imgView_Send.performClick();
			assertEquals("Please enter a message", AppDriver.alertMessage());
			assertTrue(atSam.isEmpty());

			// The id of the message the wall already holds; the update below names it, so the edit
			// replaces that row.
			String chatId = "1C08164C-4D72-51CA-8D94-B758FBA640AE";
			sam.createHubProxy("TKChatHub").invoke("UpdateChat", SAM, chatId, "Movers booked for Saturday.", "2024/03/04 08:00:00", 1);
			AppDriver.idle();
			// The wall still holds one row, now with the edited text, so the edit replaced the
			// message rather than adding one.
			assertEquals(Arrays.asList("Movers booked for Saturday."), texts(wall.recyclerView_Chat, R.id.txt_Message));
			// The local chat history records the editing user's id as well.
			assertEquals(SAM, new AppChatHistoryProjects(main).getChatById(chatId).getEditedBy());
		} finally {
			sam.stop();
			service.onDestroy();
		}
	}

	/**
	 * Accepts the only pending invitation from the project list and then opens that project from
	 * its regular group.
	 */
	@Test
	public void acceptedInvitationLeavesTheInvitationsAndItsProjectOpens() throws Exception {
		MainActivity main = AppDriver.startLoggedIn();
		FragmentProjects list = (FragmentProjects) AppDriver.openMenu(main, "Projects");
		assertEquals("Invitations", list.Lst_Groups.get(0).getProjectCategoryName());
		// The first child of the first group is the invitation to be accepted below.
		assertEquals("Sales kick-off", ((ProjectList) list.mAdapterProjects.getChild(0, 0)).getProjectName());

		// childView picks the on-screen row, whose accept button is clicked directly instead of
		// clicking the list item.
		View row = childView(list, 0, 0);
		row.findViewById(R.id.imgView_Accept).performClick();
		AppDriver.idle();
		// Once accepted, the first group is no longer the invitations group, so no invitation is
		// left.
		assertFalse("Invitations".equals(list.Lst_Groups.get(0).getProjectCategoryName()));
		// openProject throws an AssertionError if the accepted project is not in any group.
		openProject(main, "Sales kick-off");
	}

	/**
	 * A new project opens on its info tab with the wall tab disabled until a named project is
	 * saved.
	 */
	@Test
	public void newProjectNeedsANameAndOpensItsMembersOnceSaved() throws Exception {
		MainActivity main = AppDriver.startLoggedIn();
		FragmentProjects list = (FragmentProjects) AppDriver.openMenu(main, "Projects");
		list.fab.performClick();
		AppDriver.idle();
		FragmentProjectView project = (FragmentProjectView) AppDriver.current(main);
		FragmentProjectInfo info = (FragmentProjectInfo) child(project);
		assertFalse(project.radioButton_Wall.isEnabled());
		info.getView().findViewById(R.id.btn_Save).performClick();
		// A save without a name is refused before anything is posted.
		assertEquals("Please enter project name", AppDriver.alertMessage());

		((EditText) info.getView().findViewById(R.id.txt_ProjectName)).setText("Warehouse fit-out");
		((EditText) info.getView().findViewById(R.id.txt_ProjectDesc)).setText("Racking for the new warehouse.");
		info.getView().findViewById(R.id.btn_Save).performClick();
		AppDriver.waitFor("the project to be posted", () -> "Project details saved successfully".equals(AppDriver.alertMessage()));
		// Pressing the success alert's positive button moves the view on to the members tab.
		org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
		AppDriver.idle();
		assertTrue(project.radioButton_Wall.isEnabled());
		assertTrue(child(project) instanceof FragmentProjectMembers);
		// The server record must carry both the new name and the signed-in user as owner.
		assertNotNull(serverRecord("ListOfflineProjectDetails", "ProjectName", "Warehouse fit-out", "ProjectOwnerID", AppUtils.G_USERID));
	}

	// ------------------------------------------------------------------ helpers

	/** Opens the project list from the menu and taps the project with this name. */
	private static FragmentProjectView openProject(MainActivity main, String name) {
		// Groups and children are searched in adapter order, and the first project with an equal
		// name is opened.
		FragmentProjects list = (FragmentProjects) AppDriver.openMenu(main, "Projects");
		for (int g = 0; g < list.mAdapterProjects.getGroupCount(); g++) {
			for (int c = 0; c < list.mAdapterProjects.getChildrenCount(g); c++) {
				if (name.equals(((ProjectList) list.mAdapterProjects.getChild(g, c)).getProjectName())) {
					clickChild(list, g, c);
					return (FragmentProjectView) AppDriver.current(main);
				}
			}
		}
		// No project with that name exists in any group.
		throw new AssertionError("no project " + name);
	}

	/**
	 * Converts (group, child) to a packed position and then to a flat list position, which counts
	 * group headers and the rows of expanded groups above it; with group 0 expanded and holding
	 * two children, group 1 child 0 is flat position 4 (header 0, two children, header 1, then the
	 * child).
	 */
	private static void clickChild(FragmentProjects list, int group, int child) {
		ExpandableListView view = list.expListView_Projects;
		int flat = view.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child));
		view.performItemClick(childView(list, group, child), flat, view.getItemIdAtPosition(flat));
		AppDriver.idle();
	}

	private static View childView(FragmentProjects list, int group, int child) {
		ExpandableListView view = list.expListView_Projects;
		// Flat position minus the first visible position gives the child's index among the views
		// currently laid out.
		return view.getChildAt(view.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child)) - view.getFirstVisiblePosition());
	}

	private static Fragment tab(FragmentProjectView project, int button) {
		// The radio button switches the fragment in project_content_frame; the idle call lets the
		// switch finish before child reads it.
		project.getView().findViewById(button).performClick();
		AppDriver.idle();
		return child(project);
	}

	private static Fragment child(FragmentProjectView project) {
		// Tabs live in the project view's own child fragment manager, not in the activity's.
		return project.getChildFragmentManager().findFragmentById(R.id.project_content_frame);
	}

	private static DialogFragAddEditCategory categoryDialog(MainActivity main) {
		// The dialog is found by its tag; null here makes the test fail at the first use of the
		// dialog.
		return (DialogFragAddEditCategory) main.getSupportFragmentManager().findFragmentByTag("Sample Fragment");
	}

	private static void clickRow(AdapterView<?> list, int position) {
		// The adapter position goes to performItemClick as is, while the view is picked by
		// subtracting the first visible position.
		list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, list.getItemIdAtPosition(position));
		AppDriver.idle();
	}

	private static List<String> rows(ListView list) {
		List<String> out = new ArrayList<>();
		// Reads every adapter item, laid out or not; each item must be a ProjectCategory or the
		// cast fails.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			out.add(String.valueOf(((com.ixbevia.teamkonnect.pojo.ProjectCategory) list.getAdapter().getItem(i)).getProjectCategoryName()));
		}
		return out;
	}

	private static List<String> titles(FragmentProjectTasks tasks) {
		List<String> out = new ArrayList<>();
		// Returns an empty list while the task list is hidden, so callers can treat an empty
		// result as "nothing shown".
		if (tasks.LV_TaskList.getVisibility() == View.VISIBLE) {
			for (int i = 0; i < tasks._AdapterContactList.getCount(); i++) {
				out.add(tasks._AdapterContactList.getItem(i).getTaskTitle());
			}
		}
		return out;
	}

	/** The texts of the view with this id in each row shown by a list. */
	private static List<String> texts(ViewGroup list, int id) {
		List<String> out = new ArrayList<>();
		// Only rows currently laid out are read, and a row without a view of this id is skipped.
		for (int i = 0; i < list.getChildCount(); i++) {
			View v = list.getChildAt(i).findViewById(id);
			if (v != null) {
				out.add(((TextView) v).getText().toString());
			}
		}
		return out;
	}

	/** The chat service MainActivity started, created and bound as the system does for the app. */
	private static SignalRService startChatService() {
		// Takes the last started intent naming SignalRService, so this must run after MainActivity
		// has started the service.
		Application app = RuntimeEnvironment.getApplication();
		Intent started = null;
		for (Intent i : shadowOf(app).getAllStartedServices()) {
			if (i.getComponent() != null && i.getComponent().getClassName().equals(SignalRService.class.getName())) {
				started = i;
			}
		}
		assertNotNull("MainActivity starts the chat service", started);
		// The service is built from that same intent, created and given one start command, then
		// its binder is registered so the app's bindService calls receive this instance.
		SignalRService service = Robolectric.buildService(SignalRService.class, started).create().startCommand(0, 1).get();
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, SignalRService.class), service.onBind(started));
		return service;
	}

	/** Another member's connection to the chat hub, collecting what the hub sends it. */
	private static HubConnection otherSide(String userId, List<JsonElement> received) throws Exception {
		// The UserID header is set on every request, so the hub sees this connection as the given
		// user; the caller must stop it.
		HubConnection c = new HubConnection(AppDriver.siteUrl());
		c.setCredentials(request -> request.addHeader("UserID", userId));
		c.received(received::add);
		c.start(new ServerSentEventsTransport(c.getLogger()));
		return c;
	}

	/** The first record of a sync list on the server with these field values, or null. */
	private static JSONObject serverRecord(String list, String... fieldValues) {
		// fieldValues are name/value pairs, and a record is returned only when every pair matches
		// ignoring case; the list is fetched for the signed-in user.
		try {
			JSONArray all = new JSONArray(AppDriver.call(list, "UserID=" + AppUtils.G_USERID));
			for (int i = 0; i < all.length(); i++) {
				boolean ok = true;
				for (int f = 0; f < fieldValues.length; f += 2) {
					ok &= fieldValues[f + 1].equalsIgnoreCase(all.getJSONObject(i).optString(fieldValues[f]));
				}
				if (ok) {
					return all.getJSONObject(i);
				}
			}
			return null;
		} catch (Exception e) {
			// Network, JSON or an odd number of field values all end here as a test failure.
			throw new AssertionError(e);
		}
	}
}
