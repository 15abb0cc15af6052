/*
 * Each test builds what it needs on the server with server and serverTask, then starts the app
 * logged in and drives FragmentTaskManager and the screens it opens. Navigation runs through
 * shared helpers: more clicks the action bar's More button and picks a popup entry by title, fab
 * picks an entry from the add menu, and openTask finds a task by title in Lst_Tasks and clicks its
 * row at the same index. Outcomes are read back from the server with serverTaskField and
 * serverRecord, after sync has run the job service where the app stores a change locally first.
 */
package com.ixbevia.teamkonnect;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixbevia.teamkonnect.classes.MoreMenuModel;
import com.ixbevia.teamkonnect.classes.TaskClass;
import com.ixbevia.teamkonnect.classes.TaskCategory;
import com.ixbevia.teamkonnect.database.classes.TMMenuItemClass;
import com.ixbevia.teamkonnect.service.SyncJobService;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import static com.ixbevia.teamkonnect.AppDriver.pickDate;
import static com.ixbevia.teamkonnect.AppDriver.pickTime;
import static com.ixbevia.teamkonnect.AppDriver.text;
import static com.ixbevia.teamkonnect.AppDriver.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Tasks and checklists: the task manager (status menu, type filter, sort, order, search, swipe
 * to complete), adding and editing tasks, task comments, task groups and checklist tasks, each
 * from the app's start against the web-service replacement. Tasks a test changes are its own,
 * put on the server first, as the server is shared by the whole run.
 */
@RunWith(RobolectricTestRunner.class)
public class TasksTest {

	/**
	 * These ids are sent as they stand: the acting user, a second assignee, and the record that
	 * serverTask files every task under.
	 */
	static final String ALEX = "AD010048-B696-5CEC-8ECA-4B3F3390595B";
	static final String SAM = "5CD81F57-4173-5FE6-8BF3-DA65453F2026";
	static final String NORTHWIND = "52C4E951-20EB-5324-9322-6CABFDE04DA5";

	// ----------------------------------------------------------------------------- the jobs

	@Test
	public void taskManagerListsFiltersSortsSearchesAndCompletesBySwipe() throws Exception {
		// The task is created on the server before the app starts, so it comes down with the first
		// sync after login.
		String title = unique("Check fan belt");
		String id = serverTask(title);
		MainActivity main = AppDriver.startLoggedIn();
		FragmentTaskManager tm = (FragmentTaskManager) AppDriver.openMenu(main, "Task Manager");
		assertTrue(titles(tm.Lst_Tasks).contains(title));

		// The new task is open, so the Completed view leaves it out, and every task shown there
		// must be completed.
		more(main, tm, "Completed");
		assertFalse(titles(tm.Lst_Tasks).contains(title));
		for (TaskClass t : tm.Lst_Tasks)
			assertEquals("Completed", t.getStatusDescription());
		more(main, tm, "All Task");
		assertTrue(titles(tm.Lst_Tasks).contains(title));

		// position looks the entry up by its label, so the test does not depend on where "Title"
		// sits in the spinner.
		tm.spin_sort.setSelection(position(tm.spin_sort, "Title"));
		AppDriver.idle();
		tm.toggle_order.performClick();
		AppDriver.idle();
		List<String> shown = titles(tm.Lst_Tasks);
		for (int i = 1; i < shown.size(); i++)
			assertTrue(shown.get(i - 1).compareToIgnoreCase(shown.get(i)) <= 0);
		tm.spin_filter.setSelection(position(tm.spin_filter, "Active"));
		AppDriver.idle();
		assertTrue(titles(tm.Lst_Tasks).contains(title));
		for (TaskClass t : tm.Lst_Tasks)
			assertNotEquals("Completed", t.getStatusDescription());

		// The index in Lst_Tasks is used as the ListView position, so the list's rows must follow
		// Lst_Tasks order.
		swipe(tm.LV_ContactList, titles(tm.Lst_Tasks).indexOf(title));
		// A swipe asks for confirmation; the positive button sends the completion.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppDriver.waitFor("the completion", () -> "Completed".equals(serverTaskField(id, "StatusText")));

		tm.Txt_Search.setText(title);
		// The search action on the keyboard opens the search screen, which must list exactly this
		// task, because its title is unique.
		tm.Txt_Search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		AppDriver.idle();
		FragmentTaskManagerSearch search = (FragmentTaskManagerSearch) AppDriver.current(main);
		assertEquals(List.of(title), titles(search.Lst_Tasks));
	}

	@Test
	public void addTaskShowsTheAppsMessagesThenSavesOnline() throws Exception {
		MainActivity main = AppDriver.startLoggedIn();
		FragmentAddTaskMgrTask add = openAddTask(main);
		// A click with no title is refused before any other field is checked.
		add.getView().findViewById(R.id.btnAddInAT).performClick();
		assertEquals("Please enter the Task title", AppDriver.alertMessage());

		String title = unique("Replace filter");
		fillTask(main, add, title);
		add.getView().findViewById(R.id.btnAddInAT).performClick();
		// With a title and a record but no due date the save is refused, and the add screen stays
		// current.
		AppDriver.waitFor("the due date refusal", () -> "Please enter the Date".equals(AppDriver.alertMessage()));
		assertTrue(AppDriver.current(main) instanceof FragmentAddTaskMgrTask);

		pickDate(add.getView().findViewById(R.id.btnDueDateInAT), 2030, 0, 15);
		pickTime(add.getView().findViewById(R.id.btnDueTimeInAT), 10, 30);
		add.getView().findViewById(R.id.btnAddInAT).performClick();
		// Only a successful save returns to the task manager, so this wait shows the task was
		// accepted.
		AppDriver.waitFor("the task list", () -> AppDriver.current(main) instanceof FragmentTaskManager);
		AppDriver.idle();
		assertTrue(titles(((FragmentTaskManager) AppDriver.current(main)).Lst_Tasks).contains(title));
		// The edit screen shows the due time picked above.
		assertEquals("10:30", text(openTask(main, title), R.id.btnDueTimeInET));
	}

	@Test
	public void editTaskAndViewItsDetailsAndTimeSheets() throws Exception {
		String title = unique("Service boiler");
		String id = serverTask(title);
		// The time sheet is added on the server before login, so the edit screen's events list
		// contains it.
		server("InsertTaskTimeSheet", "UserID", ALEX, "TaskId", id, "TSDate", "2030-01-10", "StartTime", "09:00", "EndTime",
				"10:30", "Comments", "Checked the flue");
		MainActivity main = AppDriver.startLoggedIn();
		Fragment edit = openTask(main, title);
		assertEquals(title, text(edit, R.id.txtTaskTitleInET));

		more(main, edit, "View Events");
		ViewGroup events = (ViewGroup) edit.getView().findViewById(R.id.linearLayoutTimeSheetContainerInVT);
		// Time sheets load after the screen opens, so the wait is for exactly the one added above.
		AppDriver.waitFor("the time sheets", () -> events.getChildCount() == 1);
		assertTrue(texts(events).contains("Checked the flue"));

		((EditText) edit.getView().findViewById(R.id.txtTaskTitleInET)).setText(title + " and flue");
		edit.getView().findViewById(R.id.imgView_Save).performClick();
		// The title change is posted online; the server must hold the new title once the success
		// alert shows.
		AppDriver.waitFor("the edit", () -> "Task Updated Successfully".equals(AppDriver.alertMessage()));
		assertEquals(title + " and flue", serverTaskField(id, "TaskTitle"));
	}

	@Test
	public void commentOnTaskIsUploadedAndListedAsItsLatestComment() throws Exception {
		String title = unique("Call about access");
		String id = serverTask(title);
		MainActivity main = AppDriver.startLoggedIn();
		Fragment reply = openReply(main, openTask(main, title));
		reply.getView().findViewById(R.id.imgView_Save).performClick();
		// An empty comment is refused with an alert, and the reply screen stays open.
		assertEquals("Please enter Comment.", AppDriver.alertMessage());
		((EditText) reply.getView().findViewById(R.id.EditText_TaskComments)).setText("Access booked for Monday");
		reply.getView().findViewById(R.id.imgView_Save).performClick();
		AppDriver.idle();
		// After a save the reply screen returns to the task's edit screen; the class name in the
		// message helps when it does not.
		assertTrue(AppDriver.current(main).getClass().getSimpleName(), AppDriver.current(main) instanceof FragmentEditJobTask);

		// The comment is stored locally first; sync uploads it, and the test polls the time sheet
		// details, where the server lists it.
		sync();
		AppDriver.waitFor("the uploaded comment", () -> server("GetViewTaskTimeSheetDetails", "TaskId", id).contains("Access booked for Monday"));
		Fragment edit = openTask(main, title);
		// The edit screen's label starts with a fixed prefix, a line break and the commenting
		// user's name.
		assertTrue(text(edit, R.id.label_Taskcomments).startsWith("Latest Task Comments by \n Alex Morgan - "));
		reply = openReply(main, edit);
		assertEquals("Access booked for Monday", text(reply, R.id.Txt_TaskComments));
	}

	/**
	 * Opens the task groups from the More menu, lists one group's tasks, searches the groups, and
	 * checks both add entries of the add button.
	 */
	@Test
	public void taskGroupsListOpenSearchAndOfferAddTaskAndChecklist() throws Exception {
		MainActivity main = AppDriver.startLoggedIn();
		FragmentTaskManager tm = (FragmentTaskManager) AppDriver.openMenu(main, "Task Manager");
		more(main, tm, "Task Groups");
		FragmentTaskGroups groups = (FragmentTaskGroups) AppDriver.current(main);
		ListView list = (ListView) groups.getView().findViewById(R.id.list_task_groups);
		int business = -1;
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			if (((TaskCategory) list.getAdapter().getItem(i)).getTaskType().equals("Business"))
				business = i;
		// performItemClick is given the adapter position of the "Business" row, with no row view.
		list.performItemClick(null, business, business);
		AppDriver.idle();
		FragmentTaskManager ofGroup = (FragmentTaskManager) AppDriver.current(main);
		assertFalse(ofGroup.Lst_Tasks.isEmpty());
		for (TaskClass t : ofGroup.Lst_Tasks)
			assertEquals("1", t.getEntityId());
		more(main, ofGroup, "Task Groups");
		assertTrue(AppDriver.current(main) instanceof FragmentTaskGroups);

		groups = (FragmentTaskGroups) AppDriver.current(main);
		EditText search = (EditText) groups.getView().findViewById(R.id.txt_TaskGroupSearch);
		search.setText("filter");
		search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		AppDriver.idle();
		assertTrue(AppDriver.current(main) instanceof FragmentTaskManagerSearch);
		// Popping the back stack returns to the groups screen, whose add button is used next.
		main.getSupportFragmentManager().popBackStackImmediate();
		AppDriver.idle();

		fab(AppDriver.current(main), R.id.ll_add_task);
		assertTrue(AppDriver.current(main) instanceof FragmentAddTaskMgrTask);
		main.getSupportFragmentManager().popBackStackImmediate();
		AppDriver.idle();
		fab(AppDriver.current(main), R.id.ll_add_checklist);
		Fragment picker = AppDriver.current(main);
		assertTrue(picker instanceof DialogFragmentChecklistList);
		ListView checklists = (ListView) picker.getView().findViewById(R.id.lvInDialogBusinessList);
		// The checklists load after the picker opens, so the wait is for a non-empty adapter
		// before picking the first.
		AppDriver.waitFor("the checklists", () -> checklists.getAdapter() != null && checklists.getAdapter().getCount() > 0);
		checklists.performItemClick(null, 0, 0);
		AppDriver.idle();
		assertTrue(AppDriver.current(main) instanceof FragmentAddChecklistTask);
	}

	@Test
	public void checklistTaskIsAddedThenFilledWithAnswerAndSignature() throws Exception {
		MainActivity main = AppDriver.startLoggedIn();
		FragmentTaskManager tm = (FragmentTaskManager) AppDriver.openMenu(main, "Task Manager");
		// This add entry opens the same checklist picker, leading to a different add screen.
		fab(tm, R.id.ll_add_sp_checklist);
		Fragment picker = AppDriver.current(main);
		ListView checklists = (ListView) picker.getView().findViewById(R.id.lvInDialogBusinessList);
		AppDriver.waitFor("the checklists", () -> checklists.getAdapter() != null && checklists.getAdapter().getCount() > 0);
		checklists.performItemClick(null, 0, 0);
		AppDriver.idle();
		Fragment add = AppDriver.current(main);
		assertTrue(add instanceof FragmentAddSPChecklistTask);
		String title = unique("AHU service");
		((EditText) add.getView().findViewById(R.id.txtTaskTitleInAT)).setText(title);
		// Clicking the checkbox assigns the task before it is added.
		add.getView().findViewById(R.id.chk_AssignedTo).performClick();
		add.getView().findViewById(R.id.btnAddInAT).performClick();
		AppDriver.waitFor("the task list", () -> AppDriver.current(main) instanceof FragmentTaskManager);
		// sync uploads the new task, so it has a server id before it is opened and answered.
		sync();

		Fragment edit = openTask(main, title);
		// A task made this way opens on its own edit screen type rather than the plain edit
		// screen.
		assertTrue(edit instanceof FragmentEditSPChecklistTask);
		// The leading space belongs to the menu entry's title, because more compares titles with
		// equals.
		more(main, edit, " Task Checklist");
		FragmentTaskChecklist checklist = (FragmentTaskChecklist) AppDriver.current(main);
		ExpandableListView questions = checklist.expListView_Questions;
		questions.setSelection(1);
		AppDriver.idle();
		// Flat position 1 is clicked so the first question row is laid out; the loop then keeps
		// the last laid-out row holding a question label.
		questions.performItemClick(questions.getChildAt(0), 1, 0);
		AppDriver.idle();
		View question = null;
		for (int i = 0; i < questions.getChildCount(); i++)
			if (questions.getChildAt(i).findViewById(R.id.lbl_questionDescription) != null)
				question = questions.getChildAt(i);
		assertTrue(((TextView) question.findViewById(R.id.lbl_questionDescription)).getText().toString().startsWith("Filters replaced?"));
		question.findViewById(R.id.chk_yesno).performClick();

		RecyclerView signs = checklist.recyclerView_Signatures;
		// A row is created and bound from the adapter for position 0, so clicking its image runs
		// the adapter's listener without relying on laid-out children.
		RecyclerView.ViewHolder row = signs.getAdapter().createViewHolder(signs, signs.getAdapter().getItemViewType(0));
		signs.getAdapter().bindViewHolder(row, 0);
		row.itemView.findViewById(R.id.img_Signature).performClick();
		sign((Dialog) ShadowDialog.getLatestDialog());
		checklist.getView().findViewById(R.id.btn_Save).performClick();
		assertEquals("Checklist saved successfully", AppDriver.alertMessage());

		// The answer and the signature are stored locally, and only reach the server after this
		// sync.
		sync();
		String id = taskId(main, title);
		String entry = serverRecord("ListOfflineDownloadCheckListEntry", "TaskID", id).getString("CheckListEntryID");
		// The entry id links the task to its answers; the wait ends when the answer field on the
		// server reads "1".
		AppDriver.waitFor("the answer", () -> "1".equals(serverRecordOrEmpty("ListOfflineDownloadCheckListEntryQuestions",
				"CheckListEntryID", entry).optString("Answer")));
		assertFalse(serverRecordOrEmpty("ListOfflineDownloadCheckListSignatures", "TaskID", id).optString("SignatureImageURL").isEmpty());
	}

	// -------------------------------------------------------------- rules the jobs rest on

	@Test
	public void taskGroupsAreCountedOfflineForAnEngineer() throws Exception {
		// The task is assigned to the second user and created before that user logs in, so it is
		// part of their first sync.
		serverTask(unique("Check pumps"), SAM);
		ActivityLogin login = AppDriver.startToLogin();
		AppDriver.typeLogin(login, "sam.patel@example.com", "FieldWork#2");
		AppDriver.waitFor("MainActivity to start", () -> shadowOf(login).peekNextStartedActivity() != null);
		MainActivity main = AppDriver.follow(login, MainActivity.class);
		FragmentTaskManager tm = (FragmentTaskManager) AppDriver.openMenu(main, "Task Manager");
		ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network the groups screen has to build its counts from the local
		// database.
		shadowOf(cm).setActiveNetworkInfo(null);
		more(main, tm, "Task Groups");
		ListView list = (ListView) AppDriver.current(main).getView().findViewById(R.id.list_task_groups);
		AppDriver.waitFor("the groups", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
		int business = 0;
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			if (((TaskCategory) list.getAdapter().getItem(i)).getTaskType().equals("Business"))
				business = Integer.parseInt(((TaskCategory) list.getAdapter().getItem(i)).getTaskCnt());
		// business stays 0 when no "Business" row is found, so a missing group fails here as well.
		assertTrue(business > 0);
	}

	/**
	 * A task that has an unsigned time sheet event must not be completed by a swipe.
	 */
	@Test
	public void swipeDoesNotCompleteATaskWithUnsignedEvents() throws Exception {
		String title = unique("Unsigned visit");
		String id = serverTask(title);
		server("InsertTaskTimeSheet", "UserID", ALEX, "TaskId", id, "TSDate", "2030-01-10", "StartTime", "09:00", "EndTime", "10:00",
				"Comments", "On site");
		MainActivity main = AppDriver.startLoggedIn();
		FragmentTaskManager tm = (FragmentTaskManager) AppDriver.openMenu(main, "Task Manager");
		swipe(tm.LV_ContactList, titles(tm.Lst_Tasks).indexOf(title));
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppDriver.idle();
		// shownMessages scans every alert shown so far, so a later dialog does not hide the
		// refusal.
		AppDriver.waitFor("the refusal", () -> shownMessages().contains("This task still has unsigned events."));
		// The status on the server stays unchanged after the refused completion.
		assertNotEquals("Completed", serverTaskField(id, "StatusText"));
	}

	/**
	 * The filter dialog refuses a date range whose start is after its end, then narrows the list
	 * to one assignee.
	 */
	@Test
	public void filterDialogRefusesAFromDateAfterTheToDateAndAppliesAssignedTo() throws Exception {
		String mine = unique("Read meter"), sams = unique("Replace belts");
		serverTask(mine, ALEX);
		serverTask(sams, SAM);
		MainActivity main = AppDriver.startLoggedIn();
		FragmentTaskManager tm = (FragmentTaskManager) AppDriver.openMenu(main, "Task Manager");
		tm.Img_Filter.performClick();
		Dialog filter = ShadowDialog.getLatestDialog();
		pickDate(filter.findViewById(R.id.btnCompletedDateFromInAT), 2024, 2, 5);
		pickDate(filter.findViewById(R.id.btnCompletedDateToInAT), 2024, 2, 1);
		filter.findViewById(R.id.btApply).performClick();
		// The refused apply leaves the dialog open and the stored from-date empty.
		assertTrue(filter.isShowing());
		assertEquals("", tm.getFilterCompletedDateFrom());

		// Clear resets the dates, so the assignee filter below is applied alone.
		filter.findViewById(R.id.btnClear).performClick();
		filter.findViewById(R.id.btnAssignedToSelectInET).performClick();
		AlertDialog users = ShadowAlertDialog.getLatestAlertDialog();
		int sam = -1;
		for (int i = 0; i < users.getListView().getAdapter().getCount(); i++)
			if (users.getListView().getAdapter().getItem(i).toString().equals("Sam Patel"))
				sam = i;
		// The user's row is picked by adapter position, then confirmed with the positive button.
		users.getListView().performItemClick(null, sam, sam);
		users.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		filter.findViewById(R.id.btApply).performClick();
		AppDriver.idle();
		assertFalse(filter.isShowing());
		// Only the second user's task stays listed; the acting user's own task is filtered out.
		assertTrue(titles(tm.Lst_Tasks).contains(sams));
		assertFalse(titles(tm.Lst_Tasks).contains(mine));
	}

	// -------------------------------------------------------------------------- helpers

	static String unique(String title) {
		// Appends the first six characters of a random UUID, which are all hex, e.g. "Check fan
		// belt 3f2a9c", so titles from different tests and runs do not collide on the shared
		// server.
		return title + " " + UUID.randomUUID().toString().substring(0, 6);
	}

	/** Calls the web-service replacement as the app does (GET, query parameters). */
	static String server(String name, String... params) {
		// params are name/value pairs; each value is UTF-8 URL-encoded and "+" is turned into
		// "%20", so ("TaskTitle", "Read meter") becomes TaskTitle=Read%20meter, while names are
		// sent as they stand.
		try {
			StringBuilder q = new StringBuilder();
			for (int i = 0; i < params.length; i += 2)
				q.append(i == 0 ? "" : "&").append(params[i]).append('=')
						.append(URLEncoder.encode(params[i + 1], StandardCharsets.UTF_8).replace("+", "%20"));
			return AppDriver.call(name, q.toString());
		} catch (Exception e) {
			// Any failure, including an odd number of params, becomes a test failure.
			throw new AssertionError(e);
		}
	}

	/** A task the user made on Northwind Facilities, due in 2030, put on the server directly. */
	static String serverTask(String title) throws Exception {
		// Tasks made this way are created by and assigned to the acting user.
		return serverTask(title, ALEX);
	}

	static String serverTask(String title, String assignee) throws Exception {
		// The acting user always creates the task, even when it is assigned to someone else; the
		// reply's TaskID is what tests use to read it back.
		return new JSONObject(server("InsertTask", "UserID", ALEX, "RecordID", NORTHWIND, "EntityID", "1", "TaskTitle", title,
				"Priority", "2", "Status", "1", "DueOn", "2030-01-15 10:00", "AssignedTo", assignee)).getString("TaskID");
	}

	static String serverTaskField(String id, String field) {
		try {
			// Reads the first row of the reply; an empty reply or a missing field fails the test.
			return new JSONArray(server("VwTaskDetailsByTaskId", "TaskId", id)).getJSONObject(0).getString(field);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	static JSONObject serverRecordOrEmpty(String list, String field, String value) {
		try {
			// The list is fetched for the acting user, and the first record whose field equals the
			// value ignoring case is returned.
			JSONArray all = new JSONArray(server(list, "UserID", ALEX));
			for (int i = 0; i < all.length(); i++)
				if (all.getJSONObject(i).optString(field).equalsIgnoreCase(value))
					return all.getJSONObject(i);
			// An empty object instead of null lets waitFor conditions call optString on the result
			// while the record is still missing.
			return new JSONObject();
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	static JSONObject serverRecord(String list, String field, String value) {
		JSONObject o = serverRecordOrEmpty(list, field, value);
		// Fails with the list, field and value named when no record matched.
		assertTrue("no " + list + " record with " + field + " " + value, o.length() > 0);
		return o;
	}

	static String taskId(MainActivity main, String title) {
		FragmentTaskManager tm = (FragmentTaskManager) AppDriver.openMenu(main, "Task Manager");
		// Reopens the task manager and takes the task at the title's index; a title not listed
		// makes get fail.
		return tm.Lst_Tasks.get(titles(tm.Lst_Tasks).indexOf(title)).getTaskId();
	}

	/** The sync the job service runs, as Android starts it. */
	static void sync() {
		// onStartJob is called with null job parameters, as the sync run does not need them.
		Robolectric.setupService(SyncJobService.class).onStartJob(null);
		AppDriver.idle();
	}

	/** The messages of every alert shown so far, one after the other. */
	static String shownMessages() {
		// Dialogs that are not AlertDialogs are skipped, and each message ends with a line break.
		StringBuilder all = new StringBuilder();
		for (Dialog d : ShadowDialog.getShownDialogs())
			if (d instanceof AlertDialog)
				all.append(shadowOf((AlertDialog) d).getMessage()).append('\n');
		return all.toString();
	}

	static List<String> titles(List<TaskClass> tasks) {
		List<String> out = new ArrayList<>();
		for (TaskClass t : tasks)
			out.add(t.getTaskTitle());
		return out;
	}

	static int position(android.widget.Spinner spinner, String name) {
		// Matches the adapter item's text exactly; no match fails with the label named.
		for (int i = 0; i < spinner.getAdapter().getCount(); i++)
			if (spinner.getAdapter().getItem(i).toString().equals(name))
				return i;
		throw new AssertionError("no " + name + " in the spinner");
	}

	/** The action bar's More button, then the entry with this title in the screen's popup menu. */
	static void more(MainActivity main, Fragment screen, String title) throws Exception {
		// The popup is read from a field named popupWindow declared on the screen's own class,
		// since getDeclaredField does not search superclasses.
		main.getSupportActionBar().getCustomView().findViewById(R.id.btnMore).performClick();
		AppDriver.idle();
		java.lang.reflect.Field f = screen.getClass().getDeclaredField("popupWindow");
		f.setAccessible(true);
		ListView menu = (ListView) ((PopupWindow) f.get(screen)).getContentView();
		for (int i = 0; i < menu.getAdapter().getCount(); i++) {
			Object item = menu.getAdapter().getItem(i);
			// Menu items are expected to be one of the two menu model types; any other type fails
			// the cast.
			String t = item instanceof MoreMenuModel ? ((MoreMenuModel) item).getTitle() : ((TMMenuItemClass) item).getTaskMenuName();
			if (t.equals(title)) {
				menu.performItemClick(null, i, i);
				AppDriver.idle();
				return;
			}
		}
		throw new AssertionError("no menu entry " + title);
	}

	/** The add button, then one of the entries it opens. */
	static void fab(Fragment screen, int entry) {
		// The add button first shows its entries, so the entry's click only works after it.
		screen.getView().findViewById(R.id.fab_add).performClick();
		screen.getView().findViewById(entry).performClick();
		AppDriver.idle();
	}

	static FragmentAddTaskMgrTask openAddTask(MainActivity main) {
		// openMenu returns the task manager fragment, whose add entry opens the add screen.
		fab(AppDriver.openMenu(main, "Task Manager"), R.id.ll_add_task);
		return (FragmentAddTaskMgrTask) AppDriver.current(main);
	}

	/** Title and the first business as the record. */
	static void fillTask(MainActivity main, Fragment add, String title) {
		((EditText) add.getView().findViewById(R.id.txtTaskTitleInAT)).setText(title);
		// The record picker opens as its own fragment; its first record is chosen once its list
		// has loaded.
		add.getView().findViewById(R.id.btn_recordnameselect).performClick();
		AppDriver.idle();
		ListView records = (ListView) AppDriver.current(main).getView().findViewById(R.id.lvInDialogBusinessList);
		AppDriver.waitFor("the records", () -> records.getAdapter() != null && records.getAdapter().getCount() > 0);
		records.performItemClick(null, 0, 0);
		AppDriver.idle();
	}

	static Fragment openTask(MainActivity main, String title) {
		FragmentTaskManager tm = (FragmentTaskManager) AppDriver.openMenu(main, "Task Manager");
		// The title's index in Lst_Tasks is used as the ListView position, so both must be in the
		// same order.
		int i = titles(tm.Lst_Tasks).indexOf(title);
		assertTrue(title + " not listed", i >= 0);
		tm.LV_ContactList.performItemClick(null, i, i);
		AppDriver.idle();
		return AppDriver.current(main);
	}

	static Fragment openReply(MainActivity main, Fragment edit) {
		// The reply button opens the comment screen, which becomes the current fragment.
		edit.getView().findViewById(R.id.Btn_reply).performClick();
		AppDriver.idle();
		return AppDriver.current(main);
	}

	/** A left-to-right swipe over the row's text, then the row's animation up to the confirmation. */
	static void swipe(ListView list, int position) {
		// A negative position means the title was not listed.
		assertTrue(position >= 0);
		list.setSelection(position);
		AppDriver.idle();
		View row = list.getChildAt(position - list.getFirstVisiblePosition());
		// The gesture starts a quarter of the way across the row's vertical middle, moves 80 px
		// right and lifts 10 px from the right edge; for a 480 px list that is 120, 200 and 470.
		float x = list.getWidth() / 4f, y = row.getTop() + row.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x + 80, y, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, list.getWidth() - 10, y, 0));
		// The clock is moved on two seconds so the row's animation runs through to the
		// confirmation dialog.
		AppDriver.advance(Duration.ofSeconds(2));
		AppDriver.idle();
	}

	/** Draws a stroke on the signature pad and keeps it. */
	static void sign(Dialog pad) {
		ViewGroup area = (ViewGroup) pad.findViewById(R.id.sign_pad);
		View view = area.getChildAt(0);
		long t = SystemClock.uptimeMillis();
		// Three events inside the pad's first child draw one stroke, and the getsign button then
		// keeps it.
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 60, 40, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 120, 60, 0));
		pad.findViewById(R.id.getsign).performClick();
		AppDriver.idle();
	}
}
