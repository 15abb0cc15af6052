package com.ixbevia.teamkonnect;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.classes.CommonClass;
import com.ixbevia.teamkonnect.classes.JobClass;
import com.ixbevia.teamkonnect.classes.TaskDetailClass;
import com.ixbevia.teamkonnect.classes.ViewTaskDetailClass;
import com.ixbevia.teamkonnect.database.AppAllJobsHelper;
import com.ixbevia.teamkonnect.database.AppCompanyCatgryHelper;
import com.ixbevia.teamkonnect.database.AppCompanyVisitDetailsHelper;
import com.ixbevia.teamkonnect.database.AppCompanyVisitsHelper;
import com.ixbevia.teamkonnect.database.AppTaskHelper;
import com.ixbevia.teamkonnect.database.DatabaseHelper;
import com.ixbevia.teamkonnect.database.classes.CompanyCategoryClass;
import com.ixbevia.teamkonnect.database.classes.CompanyVisitDetailsClass;
import com.ixbevia.teamkonnect.database.classes.CompanyVisits;
import com.ixbevia.teamkonnect.database.classes.TaskClass;
import com.ixbevia.teamkonnect.pojo.ChecklistEntryQues;
import com.ixbevia.teamkonnect.pojo.ValidationRules;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.ixbevia.teamkonnect.AppDriver.loggedInAndSynced;
import static com.ixbevia.teamkonnect.AppDriver.more;
import static com.ixbevia.teamkonnect.AppDriver.pickDate;
import static com.ixbevia.teamkonnect.AppDriver.pickTime;
import static com.ixbevia.teamkonnect.AppDriver.text;
import static com.ixbevia.teamkonnect.AppDriver.texts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rules that the offline screens rest on in the data helpers, on the database the first sync
 * filled: a contact's task lists built by query (AppTaskHelper) and the time-sheet totals of a
 * job and its tasks (TaskTimeSheet, counted for 'Timed' tasks). Seeded: Helen Wright's tasks "Send
 * handover checklist" (pending) and "Replace thermostat batteries" (completed); the job "Service
 * gas boiler" whose task "Replace burner seals" (Timed) has two 60-minute time sheets and "Inspect
 * flue and burner" (no category) one.
 */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {

	static final String HANDOVER = "36CFE93A-FB45-5F3B-BCC9-27C08426E737";
	static final String COMPLETED = "0470941C-FCD5-4484-ABD1-0E8A12D6CB12";

	// ---------------------------------------------------- AppTaskHelper: task lists offline

	@Test
	public void contactsTaskListsOfflineAreFilteredAndOrderedAsTheirQueriesSay() throws Exception {
		MainActivity main = loggedInAndSynced();
		// Tasks for Helen stored on the phone, as the offline add and the sync store them.
		AppTaskHelper tasks = new AppTaskHelper(main);
		task(tasks, "Book follow-up visit", "2", "0", null, "Date(1709500000000)");
		task(tasks, "Print checklist", "1", "0", HANDOVER, "Date(1709400000000)");
		task(tasks, "Quote withdrawn", "5", "0", null, "Date(1709600000000)");
		task(tasks, "Duplicate entry", "1", "1", null, "Date(1709700000000)");
		task(tasks, "Collect keys", COMPLETED, "0", null, "Date(1709800000000)");

		Fragment contacts = AppDriver.openMenu(main, "My Contacts");
		click((ListView) contacts.getView().findViewById(R.id.lvCategoryList), "Helen Wright");
		offline(main);
		more(main, "View Tasks");
		FragmentViewTaskList list = (FragmentViewTaskList) AppDriver.current(main);
		// Active: neither completed nor cancelled nor deleted, the last modified first.
		assertEquals(Arrays.asList("Book follow-up visit", "Print checklist", "Send handover checklist"), titles(list));
		list.getView().findViewById(R.id.btn_job_tasks_complete).performClick();
		AppDriver.idle();
		// Completed: only since the last sync, which moves completed tasks to the backup tables.
		assertEquals(Arrays.asList("Collect keys"), titles(list));

		// The subtasks of "Send handover checklist", as FragmentViewTask opens them.
		ViewTaskDetailClass parent = new ViewTaskDetailClass();
		parent.setTaskID(HANDOVER);
		Bundle args = new Bundle();
		args.putParcelable("B_ViewTaskDetail", parent);
		args.putBoolean("IsMyContact", true);
		args.putParcelable("B_ContactObject", list.objContactCls);
		FragmentViewTaskList children = new FragmentViewTaskList();
		children.setArguments(args);
		main.getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, children).addToBackStack(null).commit();
		AppDriver.idle();
		assertEquals(Arrays.asList("Print checklist"), titles(children));
	}

	// ---------------------------------------- TaskTimeSheet: the totals the job screens show

	@Test
	public void timeSheetTotalsCountTimedTasksAndAnEventAddedOffline() throws Exception {
		MainActivity main = loggedInAndSynced();
		openJob(main, "Service gas boiler");
		offline(main);
		tabs(main, R.id.rb_details);
		// The job's hours: the Timed task's two sheets, not the uncategorised task's hour.
		assertEquals("02:00 Hours", text(tab(main), R.id.tv_hours_to_date));
		tabs(main, R.id.rb_tasks);
		Fragment task = openTaskFromList(main, "Replace burner seals");
		assertEquals("02:00 Hours", text(task, R.id.lblTotalHoursInVT));

		more(main, "Add Event");
		Fragment sheet = AppDriver.current(main);
		pickDate(sheet.getView().findViewById(R.id.lblAddDateInITS), 2030, 0, 15);
		pickTime(sheet.getView().findViewById(R.id.lblAddStartTimeInITS), 14, 0);
		pickTime(sheet.getView().findViewById(R.id.lblAddEndTimeInITS), 15, 30);
		((EditText) sheet.getView().findViewById(R.id.txtAddCommentsInITS)).setText("Replaced the igniter lead.");
		sheet.getView().findViewById(R.id.imgView_Save).performClick();
		AppDriver.idle();

		main.getSupportFragmentManager().popBackStackImmediate();
		AppDriver.idle();
		assertEquals("03:30 Hours", text(openTaskFromList(main, "Replace burner seals"), R.id.lblTotalHoursInVT));
		tabs(main, R.id.rb_details);
		assertEquals("03:30 Hours", text(tab(main), R.id.tv_hours_to_date));
	}

	// ---- AppAllJobsHelper, AppCompanyCatgryHelper, AppCompanyVisitsHelper: rules of stored records

	@Test
	public void overdueJobsAreThePastOpenOnesAndACategoryLinkUpdateKeepsTheOthers() throws Exception {
		MainActivity main = loggedInAndSynced();
		SQLiteDatabase db = new DatabaseHelper(main).getWritableDatabase();
		db.execSQL("UPDATE Job SET Status = '4' WHERE JobTitle = ?", new Object[] { "Shop fit inspection" });
		db.execSQL("UPDATE Job SET ScheduledDate = 'Date(4102444800000)' WHERE JobTitle = ?", new Object[] { "Service gas boiler" });
		List<String> overdue = new ArrayList<>();
		for (JobClass job : new AppAllJobsHelper(main).getOverdueJobs())
			overdue.add(job.getJobTitle());
		assertEquals(Arrays.asList("Replace AHU filters"), overdue);
		// Completed, cancelled, this week's and today's lists hold only their own jobs.
		db.execSQL("UPDATE Job SET Status = '5', ScheduledDate = ? WHERE JobTitle = ?",
				new Object[] { "Date(" + System.currentTimeMillis() + ")", "Replace AHU filters" });
		AppAllJobsHelper lists = new AppAllJobsHelper(main);
		assertEquals(Arrays.asList("Shop fit inspection"), jobTitles(lists.getCompletedJobs()));
		assertEquals(Arrays.asList("Replace AHU filters"), jobTitles(lists.getCancelledJobs()));
		assertEquals(Arrays.asList("Replace AHU filters"), jobTitles(lists.getThisWeekJobs()));
		assertEquals(Arrays.asList("Replace AHU filters"), jobTitles(lists.getTodaysJobs()));

		AppCompanyCatgryHelper links = new AppCompanyCatgryHelper(main);
		String company = AppUtils.createUniqueId();
		links.addCompanyCatgry(new CompanyCategoryClass(company, "A"));
		links.addCompanyCatgry(new CompanyCategoryClass(company, "B"));
		links.updateCompanyCatgry(company, new CompanyCategoryClass(company, "B"));
		List<String> categories = new ArrayList<>();
		try (Cursor c = db.rawQuery("SELECT CategoryID FROM companycategory WHERE CompanyID = ? ORDER BY CategoryID", new String[] { company })) {
			while (c.moveToNext())
				categories.add(c.getString(0));
		}
		assertEquals(Arrays.asList("A", "B"), categories);

		// A visit recorded offline while the sync uploads the ones it read stays pending.
		AppCompanyVisitsHelper visits = new AppCompanyVisitsHelper(main);
		AppCompanyVisitDetailsHelper details = new AppCompanyVisitDetailsHelper(main);
		visits.siteVisitDetails("Task 1", arrival(), 1);
		ArrayList<CompanyVisits> sent = visits.getAllSiteVisitsList();
		ArrayList<CompanyVisitDetailsClass> sentDetails = details.getCompanyvisitDetailsList();
		visits.siteVisitDetails("Task 2", arrival(), 1);
		visits.SetUpdateFinishedCompanyVisitsData(sent);
		details.SetUpdateFinishedCompanyVisitDetailsData(sentDetails);
		List<CompanyVisits> pending = visits.getAllSiteVisitsList();
		assertEquals(1, pending.size());
		assertEquals("Task 2", pending.get(0).getRecordID());
		assertEquals(1, details.getCompanyvisitDetailsList().size());
		assertEquals(pending.get(0).getCVId(), details.getCompanyvisitDetailsList().get(0).getCVId());
	}

	// ------------------------------------ parcels: records handed from one screen to the next

	@Test
	public void aTaskAndAnAnsweredQuestionComeBackWholeFromAParcel() {
		TaskDetailClass task = new TaskDetailClass();
		task.setIsChildTaskExist("1");
		task.setTotalTimeSpentHours("02:30");
		task = unparcel(task, TaskDetailClass.CREATOR);
		assertEquals("1|02:30", task.getIsChildTaskExist() + "|" + task.getTotalTimeSpentHours());

		ChecklistEntryQues question = new ChecklistEntryQues();
		question.setAnswerId("A1");
		question.setMultiSelectId("M1");
		question.setSingleSelectId("S1");
		question.setCheckListFieldID("F1");
		question.setDatetype("Date");
		question.setLstMultiSelection(new ArrayList<>(List.of(new CommonClass("O1", "Gas"))));
		ValidationRules rule = new ValidationRules();
		rule.setRulesID("R1");
		question.setLstValidationRules(new ArrayList<>(List.of(rule)));
		question = unparcel(question, ChecklistEntryQues.CREATOR);
		assertEquals("A1|M1|S1|F1|Date|Gas|R1", String.join("|", question.getAnswerId(), question.getMultiSelectId(),
				question.getSingleSelectId(), question.getCheckListFieldID(), question.getDatetype(),
				question.getLstMultiSelection().get(0).getObjName(), question.getLstValidationRules().get(0).getRulesID()));
	}

	// ----------------------------------------------------------------------------- helpers

	private static <T extends Parcelable> T unparcel(T value, Parcelable.Creator<T> creator) {
		Parcel parcel = Parcel.obtain();
		value.writeToParcel(parcel, 0);
		parcel.setDataPosition(0);
		return creator.createFromParcel(parcel);
	}

	/** A task of Helen's like "Send handover checklist", with this title, status, parent and change time. */
	private static void task(AppTaskHelper tasks, String title, String status, String deleted, String parent, String modifiedOn) {
		TaskClass t = tasks.getTask(HANDOVER);
		t.setTaskId(AppUtils.createUniqueId());
		t.setTaskTitle(title);
		t.setStatus(status);
		t.setIsDeleted(deleted);
		if (parent != null)
			t.setParentTaskId(parent);
		t.setModifiedOn(modifiedOn);
		tasks.addTask(t);
	}

	/** An arrival on site now, as the task screen records it offline. */
	private static CompanyVisitDetailsClass arrival() {
		String now = "Date(" + System.currentTimeMillis() + ")";
		return new CompanyVisitDetailsClass("", "", "51.5203", "-0.0977", now, null, null, null, now, AppUtils.G_USERID, now, AppUtils.G_USERID);
	}

	private static List<String> jobTitles(List<JobClass> jobs) {
		List<String> out = new ArrayList<>();
		for (JobClass job : jobs)
			out.add(job.getJobTitle());
		return out;
	}

	/** No network from now on. */
	private static void offline(Context c) {
		shadowOf((ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}

	private static List<String> titles(FragmentViewTaskList list) {
		List<String> out = new ArrayList<>();
		if (list.LV_ContactList.getVisibility() == View.VISIBLE)
			for (com.ixbevia.teamkonnect.classes.TaskClass t : list.Lst_Tasks)
				out.add(t.getTaskTitle());
		return out;
	}

	/** Job List, the job with this title (today's list), its view. */
	private static void openJob(MainActivity main, String title) {
		ListView jobs = (ListView) AppDriver.openMenu(main, "Job List").getView().findViewById(R.id.lvJobList);
		clickChild(jobs, R.id.textViewItemServiceVT, title);
	}

	private static Fragment openTaskFromList(MainActivity main, String title) {
		clickChild((ListView) tab(main).getView().findViewById(R.id.lvViewJobTaskList), R.id.textViewItemServiceVT, title);
		return tab(main);
	}

	private static void tabs(MainActivity main, int radio) {
		AppDriver.current(main).getView().findViewById(radio).performClick();
		AppDriver.idle();
	}

	/** The screen in the job view's frame (a tab's screen). */
	private static Fragment tab(MainActivity main) {
		return main.getSupportFragmentManager().findFragmentById(R.id.job_content_frame);
	}

	private static void clickChild(ListView list, int textId, String text) {
		for (int i = 0; i < list.getChildCount(); i++)
			if (text(list.getChildAt(i), textId).equals(text)) {
				list.performItemClick(list.getChildAt(i), i, i);
				AppDriver.idle();
				return;
			}
		throw new AssertionError("no row " + text);
	}

	/** Clicks the row whose texts include this one. */
	private static void click(ListView list, String text) {
		ListAdapter a = list.getAdapter();
		for (int i = 0; i < a.getCount(); i++) {
			View row = a.getView(i, null, list);
			if (texts(row).contains(text)) {
				list.performItemClick(row, i, a.getItemId(i));
				AppDriver.idle();
				return;
			}
		}
		throw new AssertionError("no row " + text);
	}
}
