/*
 * Drives the app's job screens end to end under Robolectric by clicking views and then reading
 * back list rows, field texts and the message of the newest alert dialog. Most tests start a
 * logged-in MainActivity through AppDriver; two use loginAs to sign in as a second user. The
 * helpers form one navigation path: openJob clicks a Job List row, tabs presses one of the job
 * view's radio buttons, tab reads whatever fragment sits in job_content_frame, and openTask and
 * openTaskFromList click down to a task shown in that same frame. Saved changes are checked by
 * leaving and re-entering a screen, by calling the server through AppDriver.call, or by looking
 * for the uploaded blob in the container. lastAlert reads ShadowDialog's record of every dialog
 * shown in the test, so it gives the newest alert so far, not necessarily one raised by the last
 * click.
 */
package com.ixbevia.teamkonnect;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.ixbevia.teamkonnect.apputil.AppMediaUtil;
import com.ixbevia.teamkonnect.classes.MediaClass;
import com.ixbevia.teamkonnect.database.DatabaseHelper;
import com.ixbevia.teamkonnect.database.MediaHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.ixbevia.teamkonnect.AppDriver.more;
import static com.ixbevia.teamkonnect.AppDriver.pickDate;
import static com.ixbevia.teamkonnect.AppDriver.pickTime;
import static com.ixbevia.teamkonnect.AppDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The jobs area from the app's start: job list and job view, overview and details, parts, a job's
 * tasks and site visits, time sheets, work sign-off, history wall, tagged images, schedule and
 * directions. Seeded: "Service gas boiler" (today, Alex the engineer, shared with Sam) with the
 * tasks "Inspect flue and burner" (one time sheet), "Replace burner seals" (two) and "Check gas
 * pressure" (none), and the overdue jobs "Replace AHU filters" and "Shop fit inspection". The
 * tests share one server, so each changes only the records it alone reads. The uploads (picture,
 * tagged images) go to Azurite on loopback, which .ci/run starts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class JobsTest {

	/**
	 * Title of the seeded job on today's list. openTask always opens this job before it looks for
	 * a task.
	 */
	static final String TODAY = "Service gas boiler";
	/**
	 * Credentials for the second user, typed on the real login screen by loginAs instead of using
	 * startLoggedIn's session.
	 */
	static final String SAM = "sam.patel@example.com", SAM_PASSWORD = "FieldWork#2";

	/** Job 1: today's list, the Overdue filter, a search, then a job's view and its four tabs. */
	@Test
	public void jobListFiltersSearchesAndOpensAJobWithItsTabs() throws Exception {
		MainActivity main = AppDriver.startLoggedIn();
		Fragment list = AppDriver.openMenu(main, "Job List");
		// rows reads only rows that are on screen, so this expects today's list to show exactly
		// one job.
		assertEquals(Arrays.asList(TODAY), rows(list, R.id.lvJobList, R.id.textViewItemServiceVT));

		// The Overdue radio button refilters the same list view. idle runs before the rows are
		// read again.
		list.getView().findViewById(R.id.rb_overdue).performClick();
		AppDriver.idle();
		assertEquals(Arrays.asList("Replace AHU filters", "Shop fit inspection"), rows(list, R.id.lvJobList, R.id.textViewItemServiceVT));
		// Back from a job, the list stays on the Overdue filter.
		click(list, R.id.lvJobList, R.id.textViewItemServiceVT, "Shop fit inspection");
		assertTrue(AppDriver.current(main) instanceof FragmentJobView);
		// Popping the job view puts back the same list fragment that the variable still holds, so
		// reading it again checks that the Overdue filter outlived the trip into a job.
		main.getSupportFragmentManager().popBackStackImmediate();
		AppDriver.idle();
		assertEquals(Arrays.asList("Replace AHU filters", "Shop fit inspection"), rows(list, R.id.lvJobList, R.id.textViewItemServiceVT));
		// The heading has to change with the filter, not only the rows.
		assertEquals("Overdue Jobs", text(list, R.id.txt_selected_title));

		EditText search = (EditText) list.getView().findViewById(R.id.txt_CatListSearch);
		search.setText("filters");
		// onEditorAction with IME_ACTION_SEARCH fires the field's editor listener just as the
		// keyboard's search key would.
		search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		AppDriver.idle();
		// Search opens a new fragment instead of filtering in place, so the results are read from
		// the current screen, found by its tag.
		Fragment found = AppDriver.current(main);
		assertEquals("SearchJobListing", found.getTag());
		assertEquals(Arrays.asList("Replace AHU filters"), rows(found, R.id.lvJobList, R.id.textViewItemServiceVT));

		click(found, R.id.lvJobList, R.id.textViewItemServiceVT, "Replace AHU filters");
		Fragment view = AppDriver.current(main);
		assertTrue(view instanceof FragmentJobView);
		// The Overview tab is the default one, so the frame already holds it when the job opens.
		assertEquals("Northwind Facilities", text(tab(main), R.id.tv_cname));
		view.getView().findViewById(R.id.rb_details).performClick();
		AppDriver.idle();
		// After a tab click, tab(main) is read again, because each radio button puts a different
		// fragment into the frame.
		assertTrue(tab(main) instanceof FragmentJobDetails);
		assertEquals("JOB-0001", text(tab(main), R.id.tv_job_reference));
		view.getView().findViewById(R.id.rb_parts).performClick();
		AppDriver.idle();
		// The overdue job's part differs from today's job's part in the parts test, which shows
		// the tab loads parts per job.
		assertEquals(Arrays.asList("Air filter F7"), rows(tab(main), R.id.list_job_parts, R.id.items));
		view.getView().findViewById(R.id.rb_tasks).performClick();
		AppDriver.idle();
		assertEquals(Arrays.asList("Order F7 filters"), rows(tab(main), R.id.lvViewJobTaskList, R.id.textViewItemServiceVT));
	}

	/** Job 2: an engineer edits the overview's description and the details, which the server keeps. */
	@Test
	public void engineerSavesOverviewAndDetailsToTheServer() throws Exception {
		// This user gets the editable details screen, as the assertion below checks. The default
		// user gets a read-only one.
		MainActivity main = loginAs(SAM, SAM_PASSWORD);
		openJob(main, TODAY);
		Fragment overview = tab(main);
		((EditText) overview.getView().findViewById(R.id.tv_jobdes)).setText("Service the boiler and replace the seals.");
		// Saves only the overview's description. The details screen below must then show the new
		// text.
		overview.getView().findViewById(R.id.btnSaveAndSync_overview).performClick();
		AppDriver.idle();
		// lastAlert returns the newest alert's message, and the match is exact, spacing included.
		assertEquals("Job Description Updated Successfully", lastAlert());

		Fragment view = AppDriver.current(main);
		view.getView().findViewById(R.id.rb_details).performClick();
		AppDriver.idle();
		Fragment details = tab(main);
		assertTrue("engineers get the editable details", details instanceof FragmentJobDetailsEditable);
		assertEquals("Service the boiler and replace the seals.", text(details, R.id.tv_job_description));
		// Tapping the estimated time label shows an edit field. The DONE action writes it back
		// formatted, so "5" becomes "05:00 Hours".
		details.getView().findViewById(R.id.tv_estimated_time).performClick();
		EditText hours = (EditText) details.getView().findViewById(R.id.edit_estimated_time);
		hours.setText("5");
		hours.onEditorAction(EditorInfo.IME_ACTION_DONE);
		assertEquals("05:00 Hours", text(details, R.id.tv_estimated_time));
		// AppDriver.pickTime sets the schedule time field to 14:30. The test expects it back in
		// 24-hour form after the reload.
		pickTime(details.getView().findViewById(R.id.tv_schedule_time), 14, 30);
		details.getView().findViewById(R.id.btnSaveAndSync2).performClick();
		AppDriver.idle();
		assertEquals("Job Details Updated Successfully", lastAlert());

		// Reloaded from the server.
		view.getView().findViewById(R.id.rb_overview).performClick();
		// Going to Overview and back to Details rebuilds the details tab, so the next three reads
		// come from a fresh load and not from the fields just typed.
		AppDriver.idle();
		view.getView().findViewById(R.id.rb_details).performClick();
		AppDriver.idle();
		// Estimate, description and schedule time are each checked after the reload, so a field
		// the save left out would fail here.
		assertEquals("05:00 Hours", text(tab(main), R.id.tv_estimated_time));
		assertEquals("Service the boiler and replace the seals.", text(tab(main), R.id.tv_job_description));
		assertEquals("14:30", text(tab(main), R.id.tv_schedule_time));

		// The office's read-only details show the same afternoon time.
		main = AppDriver.startLoggedIn();
		// main now points to a new activity signed in as startLoggedIn's user. That user gets the
		// read-only FragmentJobDetails, and its schedule time must match what the engineer saved.
		openJob(main, TODAY);
		tabs(main, R.id.rb_details);
		assertTrue(tab(main) instanceof FragmentJobDetails);
		assertEquals("14:30", text(tab(main), R.id.tv_schedule_time));
	}

	/** Job 3: a job's parts, a part's details, and the work-completed note. */
	@Test
	public void partsAndTheWorkCompletedNote() throws Exception {
		MainActivity main = AppDriver.startLoggedIn();
		Fragment view = openJob(main, TODAY);
		view.getView().findViewById(R.id.rb_parts).performClick();
		AppDriver.idle();
		Fragment parts = tab(main);
		// Today's job shows a single part row.
		assertEquals(Arrays.asList("Service hour"), rows(parts, R.id.list_job_parts, R.id.items));
		((ListView) parts.getView().findViewById(R.id.list_job_parts)).getChildAt(0).findViewById(R.id.btnView).performClick();
		// The part details dialog opened by the row's btnView is the latest dialog shown.
		Dialog part = ShadowDialog.getLatestDialog();
		// The selling price is shown with a euro sign and two decimals.
		assertEquals("€65.00", ((TextView) part.findViewById(R.id.tv_selling_price)).getText().toString());
		part.findViewById(R.id.close_dialog).performClick();

		((EditText) parts.getView().findViewById(R.id.txt_work_completed)).setText("Burner cleaned, seals replaced.");
		parts.getView().findViewById(R.id.btnSaveAndSync).performClick();
		AppDriver.idle();
		// The expected message keeps its leading and trailing spaces, because assertEquals
		// compares the string exactly.
		assertEquals(" Work Completed Details Updated Successfully. ", lastAlert());
		// Switching away and back reloads the parts tab, so the note below is read from a fresh
		// load.
		view.getView().findViewById(R.id.rb_overview).performClick();
		AppDriver.idle();
		view.getView().findViewById(R.id.rb_parts).performClick();
		AppDriver.idle();
		assertEquals("Burner cleaned, seals replaced.", text(tab(main), R.id.txt_work_completed));
	}

	/** Job 4: a job's tasks listed, one viewed and edited, arrival and departure recorded, one added. */
	@Test
	public void jobTasksAreViewedEditedAddedAndSiteVisitsRecorded() throws Exception {
		MainActivity main = AppDriver.startLoggedIn();
		// The GPS fix is set before the task opens, so the arrival and departure clicks below have
		// a location to record.
		at(main, 51.5203, -0.0977);
		Fragment task = openTask(main, "Inspect flue and burner");
		assertEquals("Alex Morgan", text(task, R.id.btnAssignedToSelectInET));
		assertEquals("Check the flue, clean the burner and test the gas pressure.", text(task, R.id.txtLatestTaskInET));
		task.getView().findViewById(R.id.imageView_arrived).performClick();
		AppDriver.idle();
		// Only the prefix is compared, so whatever follows "recorded at" is not checked.
		assertTrue(lastAlert().startsWith("Arrived On Site details recorded at"));
		task.getView().findViewById(R.id.imageView_left).performClick();
		AppDriver.idle();
		// Departure is recorded after arrival on the same task. The site visits test depends on
		// the same pair making one visit.
		assertTrue(lastAlert().startsWith("Left Site details recorded at"));

		((EditText) task.getView().findViewById(R.id.txtLatestTaskInET)).setText("Check the flue and clean the burner.");
		task.getView().findViewById(R.id.imgView_Save).performClick();
		AppDriver.idle();
		assertEquals("Task Updated Successfully", lastAlert());

		// Going back to the task list and opening the task again shows the description reloaded,
		// not the edited field.
		main.getSupportFragmentManager().popBackStackImmediate();
		AppDriver.idle();
		assertEquals("Check the flue and clean the burner.", text(openTaskFromList(main, "Inspect flue and burner"), R.id.txtLatestTaskInET));
		main.getSupportFragmentManager().popBackStackImmediate();
		AppDriver.idle();
		// The device's priorities have no "Normal" (the default) yet: the screen shows none chosen.
		new DatabaseHelper(main).getWritableDatabase().delete("TaskPriority", "Priority = ?", new String[] { "Normal" });
		// The Normal priority row was deleted from the device's table just before this, and the
		// new screen must show "Select" as its priority.
		more(main, "Add Task");
		Fragment add = AppDriver.current(main);
		assertTrue(add instanceof FragmentAddJobTask);
		assertEquals("Select", text(add, R.id.btnPrioritySelectInET));
		// The device is turned: the screen is made again from its saved state and still adds to the job.
		ActivityController<?> controller = ReflectionHelpers.getField(shadowOf(main), "controller");
		// The ActivityController is taken from Robolectric's shadow through its private
		// "controller" field. recreate() destroys the activity and builds a new one from saved
		// state, so main and add are fetched again, because the old references hold torn-down
		// views.
		main = (MainActivity) controller.recreate().get();
		AppDriver.idle();
		add = AppDriver.current(main);
		((EditText) add.getView().findViewById(R.id.txtTaskTitleInAT)).setText("Fit new thermostat");
		// pickItem opens the field's list dialog, chooses the entry with this text and confirms.
		pickItem(add.getView().findViewById(R.id.btnAssignedToSelectInET), "Alex Morgan");
		pickItem(add.getView().findViewById(R.id.btnPrioritySelectInET), "Normal");
		pickDate(add.getView().findViewById(R.id.btnAssignedDateInAT), 2030, 0, 14);
		pickDate(add.getView().findViewById(R.id.btnDueDateInAT), 2030, 0, 15);
		pickTime(add.getView().findViewById(R.id.btnDueTimeInAT), 16, 0);
		// Away to another app and back: the choices stay.
		controller.pause().stop().restart().resume();
		AppDriver.idle();
		// The month argument to pickDate is zero-based: 0 shows as 01 in the day/month/year text.
		assertEquals("14/01/2030", text(add, R.id.btnAssignedDateInAT));
		// The Add button saves as the save icon does.
		add.getView().findViewById(R.id.btnAddInAT).performClick();
		AppDriver.idle();
		assertEquals("Task Inserted Successfully", lastAlert());
		// The new task is found by title in the job's task list, and its due time is read from the
		// edit screen.
		assertEquals("16:00", text(openTaskFromList(main, "Fit new thermostat"), R.id.btnDueTimeInET));
	}

	/** Job 5: a time sheet added to a job task (not with its end before its start), then edited. */
	@Test
	public void timeSheetsOfAJobTaskAreAddedAndEdited() throws Exception {
		MainActivity main = AppDriver.startLoggedIn();
		// This task starts with no time sheets, which the counts of 1 and 2 below rely on.
		openTask(main, "Check gas pressure");
		more(main, "Add Event");
		Fragment sheet = AppDriver.current(main);
		assertTrue(sheet instanceof FragmentJobAddEditTimeSheet);
		pickDate(sheet.getView().findViewById(R.id.lblAddDateInITS), 2030, 0, 15);
		pickTime(sheet.getView().findViewById(R.id.lblAddStartTimeInITS), 14, 0);
		// The end time of 13:00 comes before the start time of 14:00, so saving must be refused.
		pickTime(sheet.getView().findViewById(R.id.lblAddEndTimeInITS), 13, 0);
		sheet.getView().findViewById(R.id.imgView_Save).performClick();
		AppDriver.idle();
		assertEquals("End Time you have entered is less than the Start Time.\nPlease enter a valid End Time.", lastAlert());
		// The form stays on screen after the refusal, and the same sheet fragment is reused below.
		assertTrue("an end before the start is not sent", AppDriver.current(main) instanceof FragmentJobAddEditTimeSheet);

		// Both times are picked again, which overwrites the rejected pair on the same form.
		pickTime(sheet.getView().findViewById(R.id.lblAddStartTimeInITS), 11, 0);
		pickTime(sheet.getView().findViewById(R.id.lblAddEndTimeInITS), 12, 30);
		((EditText) sheet.getView().findViewById(R.id.txtAddCommentsInITS)).setText("Cleaned the burner.");
		sheet.getView().findViewById(R.id.imgView_Save).performClick();
		AppDriver.idle();
		// The message contains two spaces before "Successfully", matched exactly.
		assertEquals("Time Sheet Details Added  Successfully", lastAlert());

		Fragment task = openTaskFromList(main, "Check gas pressure");
		// The toggle layout expands the time sheet container, which is empty until it is clicked.
		task.getView().findViewById(R.id.linearLayoutToggleTimeSheetInVT).performClick();
		AppDriver.idle();
		ViewGroup events = (ViewGroup) task.getView().findViewById(R.id.linearLayoutTimeSheetContainerInVT);
		// One child means only the sheet just added is listed.
		assertEquals(1, events.getChildCount());
		View added = events.getChildAt(0);
		assertEquals("Cleaned the burner.", text(added, R.id.txtCommentsInITS));
		assertEquals("11:00", text(added, R.id.lblStartTimeInITS));
		// The row's edit icon opens the time sheet form filled in from that sheet.
		added.findViewById(R.id.Img_WorkSignOffEventCreatorTypeEditInTS).performClick();
		AppDriver.idle();
		sheet = AppDriver.current(main);
		assertEquals("12:30", text(sheet, R.id.lblAddEndTimeInITS));
		((EditText) sheet.getView().findViewById(R.id.txtAddCommentsInITS)).setText("Cleaned the burner and checked the flue.");
		sheet.getView().findViewById(R.id.imgView_Save).performClick();
		AppDriver.idle();
		// Editing gives a different message from adding, also with two spaces.
		assertEquals("Time Sheet Details Update  Successfully", lastAlert());

		// The task is reopened so that "Add Event" from the menu adds to it again.
		openTaskFromList(main, "Check gas pressure");
		more(main, "Add Event");
		sheet = AppDriver.current(main);
		pickTime(sheet.getView().findViewById(R.id.lblAddStartTimeInITS), 13, 0);
		pickTime(sheet.getView().findViewById(R.id.lblAddEndTimeInITS), 13, 45);
		((EditText) sheet.getView().findViewById(R.id.txtAddCommentsInITS)).setText("Tested the gas pressure.");
		// This time the form's Add button is used instead of the save icon.
		sheet.getView().findViewById(R.id.btnAddInET).performClick();
		AppDriver.idle();
		assertEquals("the Add button saves too", "Time Sheet Details Added  Successfully", lastAlert());
		task = openTaskFromList(main, "Check gas pressure");
		task.getView().findViewById(R.id.linearLayoutToggleTimeSheetInVT).performClick();
		AppDriver.idle();
		events = (ViewGroup) task.getView().findViewById(R.id.linearLayoutTimeSheetContainerInVT);
		// Two events now: the first one edited and the second one added.
		assertEquals(2, events.getChildCount());
	}

	/**
	 * Job 6: a task with one event is signed off singly (a name and a signature are asked for unless
	 * no signature is needed), one with two events multiply and selectively.
	 */
	@Test
	public void workIsSignedOffSinglyMultiplyAndSelectively() throws Exception {
		MainActivity main = AppDriver.startLoggedIn();
		openJob(main, TODAY);
		tabs(main, R.id.rb_tasks);
		// A task must be ticked in the list before "Work Sign Off" is chosen from the menu.
		tickForSignOff(main, "Inspect flue and burner");
		// With one ticked task that has one event, the single sign-off screen opens.
		more(main, "Work Sign Off");
		Fragment single = AppDriver.current(main);
		assertTrue(single instanceof FragmentSingleWorkSignOff);
		assertEquals("Isolated the boiler and opened the casing.", text(single, R.id.lblWorkSignOffDetailsInITS));
		// No idle runs between these clicks and checks, so each validation alert comes from the
		// click itself. The name is checked before the signature.
		single.getView().findViewById(R.id.imgView_WSSave).performClick();
		assertEquals("Please Enter Authorised by Name", lastAlert());
		((EditText) single.getView().findViewById(R.id.EditWorkSignOffAuthorisedByName)).setText("Tom Barker");
		single.getView().findViewById(R.id.imgView_WSSave).performClick();
		assertEquals("Signature is required", lastAlert());
		single.getView().findViewById(R.id.TxtWorkSignOffAuthorisedBySignOff).performClick();
		AppDriver.idle();
		// TasksTest.sign works on the signature dialog that the sign-off label opened.
		TasksTest.sign(ShadowDialog.getLatestDialog());
		single.getView().findViewById(R.id.imgView_WSSave).performClick();
		AppDriver.idle();
		assertEquals("Work Sign-Off Details Updated Successfully", lastAlert());
		// The server keeps the uploaded signature's address, which others can open.
		String signature = new org.json.JSONArray(AppDriver.call("GetViewTaskTimeSheetDetails",
				"TaskId=" + ((FragmentSingleWorkSignOff) single).Str_TaskId)).getJSONObject(0).getString("SignOffImageURL");
		// The signature's address is read back through AppDriver.call with the screen's task id,
		// taken from the first element of the returned JSON array. It must be an absolute http
		// address.
		assertTrue(signature, signature.startsWith("http"));
		// The container's URI plus a slash is the prefix. The rest of the address is used as the
		// blob name, and that blob must exist.
		String container = AppDriver.container("teamkonnect").getUri() + "/";
		assertTrue("the signature is in Azurite", signature.startsWith(container)
				&& AppDriver.container("teamkonnect").getBlockBlobReference(signature.substring(container.length())).exists());

		// Popping back returns to the task list with its tick boxes.
		main.getSupportFragmentManager().popBackStackImmediate();
		AppDriver.idle();
		// This task has two events, so Work Sign Off opens the multiple sign-off screen.
		tickForSignOff(main, "Replace burner seals");
		more(main, "Work Sign Off");
		Fragment multiple = AppDriver.current(main);
		assertTrue(multiple instanceof FragmentMultipleWorkSignOff);
		ExpandableListView sheets = (ExpandableListView) multiple.getView().findViewById(R.id.ex_work_sign_off);
		// There is one group per time sheet, and this task has two.
		assertEquals(2, sheets.getExpandableListAdapter().getGroupCount());
		sheets.expandGroup(0);
		AppDriver.idle();
		// Only children on screen after group 0 is expanded are visited. Rows without the
		// signature-required checkbox give null and are skipped.
		for (int i = 0; i < sheets.getChildCount(); i++) {
			View tick = sheets.getChildAt(i).findViewById(R.id.chkWorkSignOffMultipleSignatureRequiredForChild);
			if (tick != null)
				tick.performClick();
		}
		// The selective screen lists one row, the other sheet's comment.
		more(main, "Selective Sign Off");
		Fragment selective = AppDriver.current(main);
		assertTrue(selective instanceof FragmentSelectiveWorkSignOff);
		assertEquals(Arrays.asList("Fitted the new seal kit."), rows(selective, R.id.lvViewSelectiveworkSignOff, R.id.txtAddCommentsInITS));
		selective.getView().findViewById(R.id.chkWorkSignOffSelectiveSignatureRequired).performClick();
		selective.getView().findViewById(R.id.btnSelectiveWorkSignOffSaveInITS).performClick();
		AppDriver.idle();
		// This searches every alert shown so far, not just the newest one.
		assertTrue(shownAlerts().contains("Work Sign-Off Details Updated Successfully"));
		// Back on the multiple sign-off, only the sheet not signed off is left.
		multiple = AppDriver.current(main);
		sheets = (ExpandableListView) multiple.getView().findViewById(R.id.ex_work_sign_off);
		// After the selective sign-off, only one sheet remains in the multiple list.
		assertEquals(1, sheets.getExpandableListAdapter().getGroupCount());
	}

	/** Job 7: comments and a picture on a job's history wall; a picture captured and synced as a tagged image. */
	@Test
	@Config(shadows = JobsTest.PictureCamera.class)
	public void historyWallAndTaggedImages() throws Exception {
		// Registering one camera lets the capture screen open camera 0. Its takePicture goes
		// through PictureCamera, installed by the @Config above.
		ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
		// Marks external storage as mounted for the capture and gallery steps.
		org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
		MainActivity main = AppDriver.startLoggedIn();
		openJob(main, TODAY);
		more(main, "Job Comments");
		Fragment wall = AppDriver.current(main);
		assertTrue(wall instanceof FragmentJobHistoryWallList);
		assertTrue(wallComments(wall).contains("Boiler room key is with reception."));
		((EditText) wall.getView().findViewById(R.id.txt_comment)).setText("Gas supply isolated, safe to work.");
		wall.getView().findViewById(R.id.btnSendComment).performClick();
		AppDriver.idle();
		// The wall is read from the current screen again after sending, not from the fragment held
		// before.
		assertTrue(wallComments(AppDriver.current(main)).contains("Gas supply isolated, safe to work."));

		AppDriver.current(main).getView().findViewById(R.id.btnAttach).performClick();
		AppDriver.idle();
		Fragment preview = AppDriver.current(main);
		assertTrue(preview instanceof FragmentJobHistoryWallImagePreview);
		preview.getView().findViewById(R.id.btn_Gallery).performClick();
		// The gallery intent the screen started is taken, and receiveResult hands back a file URI
		// as though the user had picked it.
		Intent pick = shadowOf(main).getNextStartedActivity();
		shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture(main))));
		AppDriver.idle();
		((EditText) preview.getView().findViewById(R.id.txt_Description)).setText("Flue before cleaning");
		preview.getView().findViewById(R.id.btn_Upload).performClick();
		// waitFor repeats its check until the wall screen is current again after the upload.
		AppDriver.waitFor("the picture on the wall", () -> AppDriver.current(main) instanceof FragmentJobHistoryWallList);
		AppDriver.idle();
		assertTrue(wallComments(AppDriver.current(main)).contains("Flue before cleaning"));
		// The blob name is historywall/images/ followed by the image name the preview fragment
		// kept.
		String picture = "historywall/images/" + ((FragmentJobHistoryWallImagePreview) preview).Str_ImageName;
		assertTrue("the picture is in Azurite", AppDriver.container("teamkonnect").getBlockBlobReference(picture).exists());

		main.getSupportFragmentManager().popBackStackImmediate();
		AppDriver.idle();
		// MotionEvent.obtain(0, 0, 0, 1, 1, 0) builds an ACTION_DOWN at (1, 1). The row is opened
		// through its touch handling, not by a click.
		tab(main).getView().findViewById(R.id.tableRow1).dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, 0, 1, 1, 0));
		AppDriver.idle();
		Fragment tagged = AppDriver.current(main);
		assertTrue(tagged instanceof FragmentJobTagImages);
		tagged.getView().findViewById(R.id.tv_capture).performClick();
		AppDriver.idle();
		Fragment capture = AppDriver.current(main);
		assertTrue(capture instanceof FragmentCapture);
		// The camera click calls PictureCamera.takePicture, which posts its JPEG to the main
		// looper. The dialog's Done button is then pressed.
		capture.getView().findViewById(R.id.imageViewCameraClick).performClick();
		AppDriver.idle();
		ShadowDialog.getLatestDialog().findViewById(R.id.buttonADone).performClick();
		AppDriver.idle();
		// The gallery button returns to the tagged images screen, which is read from the current
		// fragment.
		capture.getView().findViewById(R.id.imageViewGalleryClick).performClick();
		AppDriver.idle();
		tagged = AppDriver.current(main);
		android.widget.GridView grid = (android.widget.GridView) tagged.getView().findViewById(R.id.gridViewPhotoList);
		// Exactly one picture, the one just captured.
		assertEquals(1, grid.getCount());
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		AppDriver.idle();
		assertTrue("a tap shows the picture", AppDriver.current(main) instanceof FragmentSelectReviewMedia);
		main.getSupportFragmentManager().popBackStackImmediate();
		AppDriver.idle();
		tagged = AppDriver.current(main);
		grid = (android.widget.GridView) tagged.getView().findViewById(R.id.gridViewPhotoList);
		// setItemChecked marks the cell selected directly, with no long-press gesture.
		grid.setItemChecked(0, true); // a long press selects
		tagged.getView().findViewById(R.id.tv_sync).performClick();
		// The expected message is matched with the app's own spelling.
		AppDriver.waitFor("the tagged image upload", () -> shownAlerts().contains("Selected media uploded successfully"));
	}

	/** Job 7 too: a video among a job's tagged media plays from its review. */
	@Test
	public void taggedVideoPlaysFromTheReview() throws Exception {
		MainActivity main = AppDriver.startLoggedIn();
		FragmentJobView job = (FragmentJobView) openJob(main, TODAY);
		// Only the path is stored. The file is not written, and the test checks only that the
		// player gets this path.
		File video = new File(main.getFilesDir(), "flue.mp4");
		// A media record for the job is saved on the device, with the JPEG from picture as its
		// thumbnail, so the grid shows one cell.
		new MediaHelper(main).saveMediaDetail(new MediaClass(job.Str_JobId, "video-1", video.getPath(),
				picture(main).getPath(), "Video", "0", "0", AppMediaUtil.getCurrentFormatDate(), "0", false));
		tab(main).getView().findViewById(R.id.tableRow1).dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, 0, 1, 1, 0));
		AppDriver.idle();
		android.widget.GridView grid = (android.widget.GridView) AppDriver.current(main).getView().findViewById(R.id.gridViewPhotoList);
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		AppDriver.idle();
		android.widget.Gallery review = (android.widget.Gallery) AppDriver.current(main).getView().findViewById(R.id.galleryReviewMedia);
		review.performItemClick(review.getChildAt(0), 0, 0);
		AppDriver.idle();
		VideoView player = (VideoView) AppDriver.current(main).getView().findViewById(R.id.video_player_view);
		// The player's video path must be the recorded file path.
		assertEquals(video.getPath(), shadowOf(player).getVideoPath());
		// The shadow's state must be START, meaning playback was started.
		assertEquals(ShadowVideoView.START, shadowOf(player).getCurrentVideoState());
	}

	/** Job 8: the schedule, directions to a job on the map, and a task's site visits (list, edit). */
	@Test
	public void scheduleSiteVisitsAndDirections() throws Exception {
		MainActivity main = loginAs(SAM, SAM_PASSWORD);
		Fragment schedule = AppDriver.openMenu(main, "Schedule");
		assertTrue(schedule instanceof FragmentJobSechdule);
		// The Tasks button on the schedule opens the task list.
		schedule.getView().findViewById(R.id.btnTasks).performClick();
		AppDriver.idle();
		assertTrue(AppDriver.current(main) instanceof FragmentViewTaskList);

		// Directions from the job's customer (Northwind, 51.5203,-0.0977) to where the user is.
		at(main, 51.5074, -0.1278);
		Fragment view = openJob(main, TODAY);
		tab(main).getView().findViewById(R.id.btn_map_job_overview).performClick();
		AppDriver.idle();
		Fragment directions = tab(main);
		assertTrue(directions instanceof FragmentJobDetailDirection);
		GoogleMap map = map(directions);
		// One marker for each end, with one polyline between them.
		assertEquals(2, map.getMarkers().size());
		assertEquals(1, map.getPolylines().size());
		List<LatLng> route = map.getPolylines().get(0).getPoints();
		// More than four points shows a route with turns was drawn, not a straight two-point line.
		assertTrue("a route with its turns, got " + route.size(), route.size() > 4);
		// The first point must match the customer's latitude and the last the user's longitude,
		// each within 1e-4 degrees.
		assertEquals(51.5203, route.get(0).latitude, 1e-4);
		assertEquals(-0.1278, route.get(route.size() - 1).longitude, 1e-4);

		// Popping the directions returns the frame to the overview, and the Tasks tab is then
		// chosen from the job view held above.
		main.getSupportFragmentManager().popBackStackImmediate();
		AppDriver.idle();
		view.getView().findViewById(R.id.rb_tasks).performClick();
		AppDriver.idle();
		Fragment task = openTaskFromList(main, "Replace burner seals");
		task.getView().findViewById(R.id.imageView_arrived).performClick();
		AppDriver.idle();
		task.getView().findViewById(R.id.imageView_left).performClick();
		AppDriver.idle();
		more(main, "Site Visits");
		Fragment visits = AppDriver.current(main);
		assertTrue(visits instanceof FragmentJobSiteVisits);
		ListView list = (ListView) visits.getView().findViewById(R.id.site_visits_listview);
		// One arrival followed by one departure gives one site visit row.
		assertEquals(1, list.getCount());
		list.getChildAt(0).findViewById(R.id.site_visits_edit).performClick();
		AppDriver.idle();
		Fragment edit = AppDriver.current(main);
		assertTrue(edit instanceof FragmentEditJobSiteVisits);
		// Arrival is moved to 08:30 and departure to 12:15, and both are checked in the list after
		// going back.
		pickTime(edit.getView().findViewById(R.id.arrival_start_time), 8, 30);
		pickTime(edit.getView().findViewById(R.id.site_left_time), 12, 15);
		edit.getView().findViewById(R.id.imgView_Save).performClick();
		AppDriver.idle();
		assertEquals("Details Updated Successfully", lastAlert());

		main.getSupportFragmentManager().popBackStackImmediate();
		AppDriver.idle();
		list = (ListView) AppDriver.current(main).getView().findViewById(R.id.site_visits_listview);
		// The list is found again on the current screen, because the one read before the edit
		// belongs to the popped-back view.
		assertEquals("08:30", text(list.getChildAt(0), R.id.start_time_textview));
		assertEquals("12:15", text(list.getChildAt(0), R.id.end_time_textview));
	}

	// ----------------------------------------------------------------------------- helpers

	/**
	 * The camera hands back a real JPEG on the main thread, where it was opened, as a device's does
	 * (Robolectric's hands back an empty picture on the calling thread).
	 */
	@Implements(Camera.class)
	public static class PictureCamera extends ShadowCamera {
		/**
		 * Robolectric injects the shadowed Camera here, and it is passed back to the JPEG callback
		 * as the real API does.
		 */
		@RealObject
		Camera camera;

		/**
		 * Ignores the shutter and raw callbacks. It encodes a 64 by 48 dark grey bitmap as JPEG at
		 * quality 90 and posts only the JPEG callback to the main looper, so it runs when that
		 * looper is idled.
		 */
		@Implementation
		protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
			Bitmap bmp = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
			bmp.eraseColor(Color.DKGRAY);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			bmp.compress(Bitmap.CompressFormat.JPEG, 90, out);
			// The bytes are copied when the posted task runs, after the stream has been filled.
			new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> jpeg.onPictureTaken(out.toByteArray(), camera));
		}
	}

	/**
	 * Starts at the login screen, types the credentials, and waits until login has queued the next
	 * activity before following it to MainActivity.
	 */
	private static MainActivity loginAs(String email, String password) throws Exception {
		ActivityLogin login = AppDriver.startToLogin();
		AppDriver.typeLogin(login, email, password);
		// waitFor repeats its check until a started activity is queued. follow then starts that
		// activity as MainActivity.
		AppDriver.waitFor("MainActivity to start", () -> shadowOf(login).peekNextStartedActivity() != null);
		MainActivity main = AppDriver.follow(login, MainActivity.class);
		AppDriver.idle();
		return main;
	}

	/** Job List, the job with this title (today's list), its view on the Overview tab. */
	private static Fragment openJob(MainActivity main, String title) {
		// Only the list on screen is searched, so the title must be on the default (today's) list.
		click(AppDriver.openMenu(main, "Job List"), R.id.lvJobList, R.id.textViewItemServiceVT, title);
		return AppDriver.current(main);
	}

	/** Today's job, its Tasks tab and the task with this title. */
	private static Fragment openTask(MainActivity main, String title) {
		openJob(main, TODAY);
		tabs(main, R.id.rb_tasks);
		return openTaskFromList(main, title);
	}

	private static Fragment openTaskFromList(MainActivity main, String title) {
		// The task list is in the job view's frame, and the task opens there too, so tab(main)
		// returns the task screen.
		click(tab(main), R.id.lvViewJobTaskList, R.id.textViewItemServiceVT, title);
		return tab(main);
	}

	private static void tabs(MainActivity main, int radio) {
		// Clicks a radio button on the current screen, so the job view must be current.
		AppDriver.current(main).getView().findViewById(radio).performClick();
		AppDriver.idle();
	}

	/** Ticks the task's row in the job's task list, as the user does before Work Sign Off. */
	private static void tickForSignOff(MainActivity main, String title) {
		// Only rows on screen are scanned, and every row with a matching title gets its tick box
		// clicked.
		ListView list = (ListView) tab(main).getView().findViewById(R.id.lvViewJobTaskList);
		for (int i = 0; i < list.getChildCount(); i++)
			if (text(list.getChildAt(i), R.id.textViewItemServiceVT).equals(title))
				list.getChildAt(i).findViewById(R.id.chkWorkSignOffOnTaskList).performClick();
		AppDriver.idle();
	}

	/** The screen in the job view's frame (a tab's screen). */
	private static Fragment tab(MainActivity main) {
		// Returns null when nothing is in the frame, and the callers would then fail on getView.
		return main.getSupportFragmentManager().findFragmentById(R.id.job_content_frame);
	}

	/** Where the device is: the GPS fix the app reads. */
	private static void at(MainActivity main, double lat, double lng) {
		LocationManager lm = (LocationManager) main.getSystemService(Context.LOCATION_SERVICE);
		// The provider is enabled first. simulateLocation then reports the fix to listeners and
		// makes it the last known GPS location.
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(lat);
		here.setLongitude(lng);
		here.setTime(System.currentTimeMillis());
		shadowOf(lm).simulateLocation(here);
	}

	/** The text in each row of a list (the rows on screen). */
	private static List<String> rows(Fragment f, int listId, int textId) {
		ListView list = (ListView) f.getView().findViewById(listId);
		List<String> out = new ArrayList<>();
		// A hidden list gives an empty result, so a screen showing an empty state compares as
		// having no rows.
		if (list.getVisibility() == View.VISIBLE)
			for (int i = 0; i < list.getChildCount(); i++) {
				View t = list.getChildAt(i).findViewById(textId);
				// Rows without the text view, or with it hidden, are skipped.
				if (t != null && t.getVisibility() == View.VISIBLE)
					out.add(((TextView) t).getText().toString());
			}
		return out;
	}

	private static void click(Fragment f, int listId, int textId, String rowText) {
		ListView list = (ListView) f.getView().findViewById(listId);
		for (int i = 0; i < list.getChildCount(); i++)
			if (text(list.getChildAt(i), textId).equals(rowText)) {
				// Position and id are both the row index. Only the first matching row is clicked.
				list.performItemClick(list.getChildAt(i), i, i);
				AppDriver.idle();
				return;
			}
		// The failure message lists the rows that were visible, to show what was there.
		throw new AssertionError("no row " + rowText + " in " + rows(f, listId, textId));
	}

	/** Taps a field that opens a list dialog, chooses the entry with this text and confirms. */
	private static void pickItem(View field, String item) {
		field.performClick();
		AlertDialog dlg = ShadowAlertDialog.getLatestAlertDialog();
		ListView list = dlg.getListView();
		// This scans the adapter's count and not the children, so entries off screen are found
		// too. getView builds a fresh row view for the click.
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			if (item.equals(String.valueOf(list.getAdapter().getItem(i)))) {
				list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
				// If the item click did not close the dialog, its OK button is pressed.
				if (dlg.isShowing())
					dlg.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
				AppDriver.idle();
				return;
			}
		throw new AssertionError("no entry " + item);
	}

	/** The messages of the alerts shown so far (progress dialogs left out), oldest first. */
	private static List<String> shownAlerts() {
		List<String> out = new ArrayList<>();
		// ProgressDialog extends AlertDialog, so it has to be excluded by name.
		for (Dialog d : ShadowDialog.getShownDialogs())
			if (d instanceof AlertDialog && !(d instanceof ProgressDialog))
				out.add(String.valueOf(shadowOf((AlertDialog) d).getMessage()));
		return out;
	}

	private static String lastAlert() {
		List<String> shown = shownAlerts();
		// Returns null when no alert has been shown, so an equality check then fails instead of
		// throwing.
		return shown.isEmpty() ? null : shown.get(shown.size() - 1);
	}

	/** The comments on a history wall screen, oldest first. */
	private static List<String> wallComments(Fragment wall) {
		ListView list = (ListView) wall.getView().findViewById(R.id.history_listview);
		List<String> out = new ArrayList<>();
		// This reads adapter items, not row views, so comments off screen are included.
		for (int i = 0; i < list.getCount(); i++)
			out.add(((com.ixbevia.teamkonnect.classes.JobHistoryWallList) list.getAdapter().getItem(i)).getActionComments());
		return out;
	}

	/** A JPEG in the app's files, as the gallery hands one back. */
	private static File picture(Context context) throws Exception {
		// Writes an 80 by 60 grey JPEG at quality 90 to flue.jpg in the app's files, replacing the
		// file each call.
		Bitmap bmp = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
		bmp.eraseColor(Color.GRAY);
		File f = new File(context.getFilesDir(), "flue.jpg");
		try (FileOutputStream out = new FileOutputStream(f)) {
			bmp.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		return f;
	}

	/** The map stand-in the directions screen drew on. */
	private static GoogleMap map(Fragment directions) throws Exception {
		// The private mMap field is read by reflection. Renaming it makes getDeclaredField throw
		// NoSuchFieldException.
		Field f = FragmentJobDetailDirection.class.getDeclaredField("mMap");
		f.setAccessible(true);
		return (GoogleMap) f.get(directions);
	}
}
