/*
 * Robolectric tests that walk the business, contact, opportunity and search screens of
 * MainActivity. Each test opens a menu through AppDriver, taps views, fills fields and picks list
 * rows, then checks what the next screen shows. In a few cases it also checks what the local
 * database or the server holds. The private helpers at the end reduce each list to strings, one
 * per row, made of the row's texts joined by "|". Clicks and searches also go by those strings, so
 * most checks compare text exactly as the adapter draws it.
 */
package com.ixbevia.teamkonnect;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.classes.MyContactClass;
import com.ixbevia.teamkonnect.database.DatabaseHelper;
import com.opentok.android.Publisher;
import com.opentok.android.Session;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import static com.ixbevia.teamkonnect.AppDriver.call;
import static com.ixbevia.teamkonnect.AppDriver.text;
import static com.ixbevia.teamkonnect.AppDriver.texts;
import static com.ixbevia.teamkonnect.AppDriver.waitWithClock;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Businesses, contacts, calls and opportunities: the lists of the Business Listings, Sales and
 * Global Search menus and the screens they open, against the web-service replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class BusinessTest {

	/**
	 * Category rows read the name, then the number of businesses, so "Retail|1" is one business in
	 * that category.
	 */
	@Test
	public void businessesAreListedByCategoryAndLetterAndSearched() throws Exception {
		MainActivity main = AppDriver.startLoggedIn();
		Fragment f = AppDriver.openMenu(main, "My Accounts");
		assertTrue(rows(list(f, R.id.lvCategoryList)).contains("Retail|1"));
		click(list(f, R.id.lvCategoryList), "Facilities");
		f = AppDriver.current(main);
		assertEquals("Facilities", text(f, R.id.lblHeadingInBL));
		ListView businesses = list(f, R.id.lvInBusinessList);
		assertTrue(rows(businesses).contains("Northwind Facilities"));

		// A letter filter shows the letter as a header row first, then only businesses whose names
		// start with it.
		click(list(f, R.id.lvAlphabetsInBusinessList), "N");
		List<String> n = rows(businesses);
		assertEquals("N", n.get(0));
		for (String row : n.subList(1, n.size())) {
			assertTrue(row, row.startsWith("N"));
		}
		// A letter with no businesses hides the list and shows the empty label instead of an empty
		// list.
		click(list(f, R.id.lvAlphabetsInBusinessList), "Z");
		assertEquals(View.GONE, businesses.getVisibility());
		assertEquals(View.VISIBLE, f.getView().findViewById(R.id.lblEmptyInBusinessList).getVisibility());

		// search() sets the text and fires the keyboard's search action, which opens the search
		// results screen.
		search((EditText) f.getView().findViewById(R.id.txtSearchInBusinessList), "north");
		f = AppDriver.current(main);
		assertTrue(f instanceof FragmentSearchBusinessList);
		click(list(f, R.id.lstViewSearchBusinessList), "Northwind Facilities");
		assertEquals("Northwind Facilities", text(AppDriver.current(main), R.id.lblCompanyNameInBD));
	}

	@Test
	public void businessIsAddedWithItsLookupsThenEditedAndViewed() throws Exception {
		MainActivity main = AppDriver.startLoggedIn();
		AppDriver.openMenu(main, "My Accounts");
		more(main, "Add Business");
		Fragment f = AppDriver.current(main);
		// Each lookup spinner must hold more than one entry, which shows its lookup loaded beyond
		// the first item.
		for (int id : new int[] {R.id.spnCustomerTypeInAB, R.id.spnCountyInAB, R.id.spnPostCodeInAB, R.id.spnCountryInAB}) {
			assertTrue(((Spinner) f.getView().findViewById(id)).getCount() > 1);
		}
		// Saving with no name is refused before anything else is checked.
		tap(f, R.id.btnSaveInAB);
		assertEquals("Please enter the business name.", AppDriver.alertMessage());

		type(f, R.id.txtBusinessNameInAB, "Quayside Logistics");
		type(f, R.id.txtAddressOneAB, "1 Quay Road, Bristol");
		type(f, R.id.txtPhoneNoInAB, "+44 117 496 0000");
		select(f, R.id.spnCustomerTypeInAB, "Prospect");
		select(f, R.id.spnCountyInAB, "Greater London");
		tap(f, R.id.btnCategorySelectInAB);
		// clickOnItem(0) picks the first category and the positive button confirms it. The detail
		// screen later shows its name.
		AlertDialog categories = ShadowAlertDialog.getLatestAlertDialog();
		shadowOf(categories).clickOnItem(0);
		categories.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The parent company picker opens as its own screen and is searched the same way as the
		// business list.
		tap(f, R.id.btnParentCompanyInAB);
		Fragment parents = AppDriver.current(main);
		search((EditText) parents.getView().findViewById(R.id.txtSearchInDialogFragment), "harb");
		click(list(parents, R.id.lvInDialogBusinessList), "Harbour Retail");
		tap(AppDriver.current(main), R.id.btnSaveInAB);

		f = AppDriver.current(main);
		assertEquals("Quayside Logistics", text(f, R.id.lblCompanyNameInBD));
		assertEquals("Harbour Retail", text(f, R.id.lblParentCompanyInBD));
		// The detail address joins the first address line, the county and the country with line
		// breaks. The country comes from the spinner's preset selection, since it is not picked
		// here.
		assertEquals("1 Quay Road, Bristol\nGreater London\nUnited Kingdom", text(f, R.id.lblAddressInBD));
		assertEquals("Facilities", text(f, R.id.lblCategoyNamesInBD));

		more(main, "Edit Business");
		f = AppDriver.current(main);
		assertEquals("Prospect", ((Spinner) f.getView().findViewById(R.id.spnCustomerTypeInEB)).getSelectedItem());
		// A name of one space is refused here too, so the edit form treats whitespace as empty.
		type(f, R.id.txtBusinessNameInEB, " ");
		tap(f, R.id.btnSaveInEB);
		assertEquals("Please enter the business name.", AppDriver.alertMessage());
		type(f, R.id.txtBusinessNameInEB, "Quayside Logistics Ltd");
		tap(f, R.id.btnSaveInEB);
		assertEquals("Quayside Logistics Ltd", text(AppDriver.current(main), R.id.lblCompanyNameInBD));
	}

	@Test
	public void parentCompanySearchOfflineFindsTheFirstMatch() throws Exception {
		// loggedInAndSynced puts the companies in the local database before the network is cut.
		MainActivity main = AppDriver.loggedInAndSynced();
		AppDriver.openMenu(main, "My Accounts");
		more(main, "Add Business");
		// No network: the picker searches the companies the sync stored.
		shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		tap(AppDriver.current(main), R.id.btnParentCompanyInAB);
		Fragment parents = AppDriver.current(main);
		search((EditText) parents.getView().findViewById(R.id.txtSearchInDialogFragment), "harb");
		// Exactly one row comes back for the search term from the stored companies.
		assertEquals(List.of("Harbour Retail"), rows(list(parents, R.id.lvInDialogBusinessList)));
	}

	@Test
	public void contactsOfABusinessAreListedAddedAndEdited() throws Exception {
		MainActivity main = AppDriver.loggedInAndSynced();
		Fragment f = AppDriver.openMenu(main, "My Accounts");
		click(list(f, R.id.lvCategoryList), "Facilities");
		click(list(AppDriver.current(main), R.id.lvInBusinessList), "Northwind Facilities");
		tap(AppDriver.current(main), R.id.lblShowContacts);
		f = AppDriver.current(main);
		// row() matches by substring, so the contact's name and email are in the same row string.
		assertTrue(row(list(f, R.id.lvContactList), "Ms Priya Shah").contains("priya.shah@northwind.example.com"));

		more(main, "Add Contact");
		f = AppDriver.current(main);
		assertEquals("Northwind Facilities", text(f, R.id.btnCompanyInAC));
		type(f, R.id.txtFirstNameInAC, "Nina");
		type(f, R.id.txtLastNameInAC, "Okafor");
		select(f, R.id.spnTitleInAC, "Dr.");
		// An address with nothing after the @ is refused.
		type(f, R.id.txtEmailInAC, "nina.okafor@");
		tap(f, R.id.btnSaveInAC);
		assertEquals("Please enter the valid email", AppDriver.alertMessage());
		type(f, R.id.txtEmailInAC, "nina.okafor@northwind.example.com");
		select(f, R.id.spnJobTitleInAC, "Field Engineer");
		tap(f, R.id.btnSaveInAC);
		f = AppDriver.current(main);
		// After saving, the contact list is back in front with the new contact and the job title
		// it was given.
		assertTrue(row(list(f, R.id.lvContactList), "Nina Okafor").contains("Field Engineer"));

		more(main, "Edit Contact");
		ListView contacts = list(f, R.id.lvContactList);
		// The position is found through the row strings. That row is then drawn fresh so its edit
		// icon can be clicked.
		int nina = rows(contacts).indexOf(row(contacts, "Nina Okafor"));
		contacts.getAdapter().getView(nina, null, contacts).findViewById(R.id.imgEditContactInCLA).performClick();
		AppDriver.idle();
		f = AppDriver.current(main);
		type(f, R.id.txtEmailInEC, "nina at northwind");
		tap(f, R.id.btnSaveInEC);
		assertEquals("Please enter the valid email", AppDriver.alertMessage());
		type(f, R.id.txtEmailInEC, "nina@northwind.example.com");
		type(f, R.id.txtMobileNoInEC, "+44 7700 900123");
		tap(f, R.id.btnSaveInEC);
		// The "|||" holds two empty texts that sit between the mobile number and the email in the
		// row.
		assertTrue(row(list(AppDriver.current(main), R.id.lvContactList), "Nina Okafor").contains("+44 7700 900123|||nina@northwind.example.com"));
		// The title, left untouched, keeps the one stored.
		assertTrue(row(list(AppDriver.current(main), R.id.lvContactList), "Nina Okafor").startsWith("Dr. Nina Okafor"));
		// The next sync keeps the edit on the server and in the local table.
		TasksTest.sync();
		// GetContactDetails answers with JSON, so the check looks for the exact key and value
		// text.
		assertTrue(call("GetContactDetails", "CompanyID=52C4E951-20EB-5324-9322-6CABFDE04DA5").contains("\"MobileNo\":\"+44 7700 900123\""));
		// The local contact table must hold the same number after the sync.
		try (Cursor c = new DatabaseHelper(main).getReadableDatabase().rawQuery("SELECT MobileNo FROM contact WHERE FirstName = ?", new String[] { "Nina" })) {
			assertTrue(c.moveToFirst());
			assertEquals("+44 7700 900123", c.getString(0));
		}
	}

	@Test
	public void callsOfAnOpportunityAreAddedEditedAndListedWithTheirComments() throws Exception {
		MainActivity main = AppDriver.startLoggedIn();
		Fragment f = AppDriver.openMenu(main, "Opportunities");
		// The first click opens the stage, and the second opens the opportunity listed under it.
		click(list(f, R.id.listView_Opportunity), "25% Prospect");
		click(list(AppDriver.current(main), R.id.listView_Opportunity), "Harbour Retail");
		more(main, "Add Call");
		f = AppDriver.current(main);
		// The Add Call form shows the opportunity's last comment before anything is typed.
		assertEquals("Interested in a maintenance contract.", text(f, R.id.txt_LastComments));
		// Comments are checked before the stage, so each refusal names the first field still
		// missing.
		tap(f, R.id.imgView_Save);
		assertEquals("Please enter comments", AppDriver.alertMessage());
		type(f, R.id.txt_Comments, "Sent the quote.");
		tap(f, R.id.imgView_Save);
		assertEquals("Please select stage.", AppDriver.alertMessage());
		select(f, R.id.spinner_Stage, "50% Prospect");
		tap(f, R.id.imgView_Save);
		ok("Call details saved successfully");
		f = AppDriver.current(main);
		assertTrue(f instanceof FragmentEditOpportunity);
		ViewGroup calls = (ViewGroup) f.getView().findViewById(R.id.layout_CallDetailsContainer);
		// Two call rows are shown, and the new call is the first child, above the call that
		// existed before.
		assertEquals(2, calls.getChildCount());
		assertEquals("Alex Morgan", ((TextView) calls.getChildAt(0).findViewById(R.id.txt_Engineer)).getText().toString());
		assertEquals("50% Prospect", ((TextView) calls.getChildAt(0).findViewById(R.id.txt_Stage)).getText().toString());
		assertEquals("Sent the quote.", ((TextView) calls.getChildAt(0).findViewById(R.id.txtCommentsInITS)).getText().toString());

		calls.getChildAt(0).findViewById(R.id.imgView_Edit).performClick();
		AppDriver.idle();
		f = AppDriver.current(main);
		assertEquals("Edit Call", text(f, R.id.lblHeader));
		assertEquals("Sent the quote.", text(f, R.id.txt_Comments));
		type(f, R.id.txt_Comments, "Sent the revised quote.");
		tap(f, R.id.imgView_Save);
		ok("Call details saved successfully");
		calls = (ViewGroup) AppDriver.current(main).getView().findViewById(R.id.layout_CallDetailsContainer);
		// Editing updates the call in place: the count stays at two and the first row carries the
		// new comment.
		assertEquals(2, calls.getChildCount());
		assertEquals("Sent the revised quote.", ((TextView) calls.getChildAt(0).findViewById(R.id.txtCommentsInITS)).getText().toString());
	}

	@Test
	public void nextCallDueBeforeTheCallIsRefused() throws Exception {
		MainActivity main = AppDriver.startLoggedIn();
		Fragment f = AppDriver.openMenu(main, "Opportunities");
		click(list(f, R.id.listView_Opportunity), "25% Prospect");
		click(list(AppDriver.current(main), R.id.listView_Opportunity), "Harbour Retail");
		more(main, "Add Call");
		f = AppDriver.current(main);
		type(f, R.id.txt_Comments, "Called back.");
		select(f, R.id.spinner_Stage, "50% Prospect");
		tap(f, R.id.txt_NextCallDueDate);
		DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePicker months are zero-based, so month 0 is January. The field then shows a
		// two-digit day and month.
		date.updateDate(2020, 0, 1);
		date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppDriver.idle();
		assertEquals("01/01/2020", text(f, R.id.txt_NextCallDueDate));
		tap(f, R.id.imgView_Save);
		// A next-call date earlier than the call is refused, and the form stays open.
		assertEquals("Start date cannot be greater than end date.", AppDriver.alertMessage());
		assertTrue(AppDriver.current(main) instanceof FragmentAddEditCall);
	}

	@Test
	public void videoAssistCallHasACommentWall() throws Exception {
		MainActivity main = AppDriver.startLoggedIn();
		AppDriver.openMenu(main, "Video Assist").getView().findViewById(R.id.fab).performClick();
		AppDriver.idle();
		FragmentVideoAssistCall call = (FragmentVideoAssistCall) AppDriver.current(main);
		View v = call.getView();
		v.findViewById(R.id.container_select_videocall).performClick();
		AppDriver.waitFor("the call request", () -> call.objCallRequest != null);
		// The engineer answers on the server and joins the call's session with a stream.
		JSONObject answer = new JSONObject(call("AnswerVideoAssistCall", "CallID=" + call.objCallRequest.getCallID()
				+ "&UserID=5CD81F57-4173-5FE6-8BF3-DA65453F2026&Answer=1"));
		Session engineer = new Session(main, answer.getString("TokBoxAPIKey"), answer.getString("SessionID"));
		// The Session object is built before the wait but only connects once the call screen holds
		// its support record.
		waitWithClock("the answer", () -> call.objVideoAssistSupport != null);
		engineer.connect(answer.getString("TokenID"));
		engineer.publish(new Publisher(main, "engineer", null));
		View comments = v.findViewById(R.id.toolbar_comments_layout);
		waitWithClock("the comments button", () -> comments.getVisibility() == View.VISIBLE);
		// The comments button is driven by a raw ACTION_UP touch at (1, 1) rather than by
		// performClick.
		long now = android.os.SystemClock.uptimeMillis();
		comments.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
		AppDriver.idle();

		// The comment wall is a DialogFragment found by its tag "CallComments".
		View wall = ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("CallComments")).getView();
		// With no comments yet the placeholder text is visible, and sending an empty comment is
		// refused.
		assertEquals(View.VISIBLE, wall.findViewById(R.id.txt_no_comment).getVisibility());
		wall.findViewById(R.id.btnSendComment).performClick();
		assertEquals("Please enter comments to proceed", AppDriver.alertMessage());
		((EditText) wall.findViewById(R.id.txt_comment)).setText("Customer confirmed the reset.");
		wall.findViewById(R.id.btnSendComment).performClick();
		AppDriver.idle();
		// A comment (31) is on the sender's side, after the empty other side's texts.
		assertTrue(rows((ListView) wall.findViewById(R.id.history_listview)).get(0).startsWith("|||Customer confirmed the reset.|"));
		engineer.disconnect();
		AppDriver.idle();
	}

	@Test
	public void opportunitiesAreListedByCategoryAddedAndEditedAndThePipelineOpens() throws Exception {
		MainActivity main = AppDriver.startLoggedIn();
		Fragment f = AppDriver.openMenu(main, "Opportunities");
		ListView categories = list(f, R.id.listView_Opportunity);
		// Category rows read the name, then the total value with a euro sign and two decimals,
		// then the count.
		assertTrue(rows(categories).contains("Closed Won|€1200.00|1"));
		// Each More entry regroups the same list. titles() keeps only the first text of each row.
		more(main, "All Active Opportunities (Stage)");
		assertEquals("First Appointment|25% Prospect|50% Prospect|90% Prospect", titles(categories));
		more(main, "All Active Opportunities (Rep)");
		assertEquals("Alex Morgan", titles(categories));
		more(main, "All Closed Opportunities (Won)");
		// The closed-won grouping is by month, with that month's total and count.
		assertEquals("Febuary 2024|€1200.00|1", rows(categories).get(0));

		more(main, "All Active Opportunities (Stage)");
		click(categories, "25% Prospect");
		f = AppDriver.current(main);
		click(list(f, R.id.listView_Opportunity), "Harbour Retail");
		Fragment edit = AppDriver.current(main);
		// The contact spinner is preset to the contact stored with the opportunity.
		assertEquals("Helen Wright", ((Spinner) edit.getView().findViewById(R.id.spinner_Contact)).getSelectedItem());
		type(edit, R.id.txt_Value, "5200");
		tap(edit, R.id.imgView_Save);
		ok("Opportunity saved successfully");
		// The list row shows the new value formatted with two decimals.
		assertTrue(row(list(f, R.id.listView_Opportunity), "Harbour Retail").startsWith("Harbour Retail|€5200.00|"));
		// Saved with the placeholder contact, as when its business had none, it still saves.
		new DatabaseHelper(main).getWritableDatabase().execSQL("UPDATE CompanyCall SET ContactID = ? WHERE CompanyID IN (SELECT CompanyID FROM company WHERE CompanyName = ?)",
				new Object[] { "00000000-0000-0000-0000-000000000000", "Harbour Retail" });
		click(list(f, R.id.listView_Opportunity), "Harbour Retail");
		tap(AppDriver.current(main), R.id.imgView_Save);
		ok("Opportunity saved successfully");
		// Opened where the decimal separator is a comma, the value is still written with a point,
		// as the form parses it back.
		Locale locale = Locale.getDefault();
		Locale.setDefault(Locale.GERMANY);
		try {
			click(list(f, R.id.listView_Opportunity), "Harbour Retail");
			assertEquals("5200.00", text(AppDriver.current(main), R.id.txt_Value));
		} finally {
			// The default locale is restored even if the check fails, so later tests run with it.
			Locale.setDefault(locale);
		}
		// popBackStackImmediate leaves the form and returns to the list before the next change.
		main.getSupportFragmentManager().popBackStackImmediate();
		AppDriver.idle();
		// With its business gone from the phone, the form is still filled.
		new DatabaseHelper(main).getWritableDatabase().delete("company", "CompanyName = ?", new String[] { "Harbour Retail" });
		click(list(f, R.id.listView_Opportunity), "Harbour Retail");
		assertEquals("5200.00", text(AppDriver.current(main), R.id.txt_Value));
		main.getSupportFragmentManager().popBackStackImmediate();
		AppDriver.idle();

		tap(f, R.id.fab);
		Fragment add = AppDriver.current(main);
		// The add form checks the company before any other field.
		tap(add, R.id.imgView_Save);
		assertEquals("Please select company", AppDriver.alertMessage());
		tap(add, R.id.txt_Company);
		click(list(AppDriver.current(main), R.id.lvInDialogBusinessList), "Northwind Facilities");
		// Picking a company fills the email from that company's contact.
		assertEquals("priya.shah@northwind.example.com", text(add, R.id.txt_Email));
		type(add, R.id.txt_Comments, "Wants a quote for filters.");
		select(add, R.id.spinner_Stage, "25% Prospect");
		tap(add, R.id.imgView_Save);
		ok("Opportunity saved successfully");
		// The new opportunity's row carries its comment as one of its texts.
		assertTrue(row(list(AppDriver.current(main), R.id.listView_Opportunity), "Northwind Facilities").contains("|Wants a quote for filters.|"));

		// The pipeline screen's only text is its title.
		assertEquals(List.of("Sales Pipeline"), texts(AppDriver.openMenu(main, "Sales Pipeline").getView()));
	}

	@Test
	public void globalSearchFindsBusinessesAndContactSearchFindsContacts() throws Exception {
		MainActivity main = AppDriver.startLoggedIn();
		Fragment f = AppDriver.openMenu(main, "Global Search");
		// An empty keyword is refused with a toast rather than an alert.
		tap(f, R.id.btnSearchInAdvancedSearch);
		assertEquals("Please enter search keyword", ShadowToast.getTextOfLatestToast());
		type(f, R.id.txtKeywordInAdvancedSearch, "north");
		select(f, R.id.spinnerCategoryInAdvancedSearch, "Facilities");
		select(f, R.id.spinnerLocationInAdvancedSearch, "Kent");
		tap(f, R.id.btnSearchInAdvancedSearch);
		// With the Kent location the search finds nothing and shows the empty label.
		assertEquals(View.VISIBLE, AppDriver.current(main).getView().findViewById(R.id.lblEmptyInSearchBusinessList).getVisibility());
		// Goes back to the search form to try another location with the same keyword and category.
		main.getSupportFragmentManager().popBackStackImmediate();
		AppDriver.idle();
		f = AppDriver.current(main);
		select(f, R.id.spinnerLocationInAdvancedSearch, "Greater London");
		tap(f, R.id.btnSearchInAdvancedSearch);
		f = AppDriver.current(main);
		assertEquals("Search results for \"north\"", text(f, R.id.lblHeadingInSearchBusinessList));
		click(list(f, R.id.lstViewSearchBusinessList), "Northwind Facilities");
		assertTrue(AppDriver.current(main) instanceof FragmentBusinessDetail);

		f = AppDriver.openMenu(main, "My Contacts");
		search((EditText) f.getView().findViewById(R.id.txt_CatListSearch), "pri");
		f = AppDriver.current(main);
		// The contact search shows a letter header, then each match with its company.
		assertEquals("[P, Priya Shah|Northwind Facilities]", rows(list(f, R.id.lstViewSearchBusinessList)).toString());
		click(list(f, R.id.lstViewSearchBusinessList), "Priya Shah");
		// Opening a contact shows its business's contact list, with the business name as the
		// heading.
		assertEquals("Northwind Facilities", text(AppDriver.current(main), R.id.lblHeadingInCL));
	}

	@Test
	public void accountTabsAndLettersFilterTheLists() throws Exception {
		MainActivity main = AppDriver.startLoggedIn();
		// Each account tab, rebuilt from its saved state as after a rotation, loads its list again.
		Fragment f = rebuilt(main, AppDriver.openMenu(main, "All Accounts"));
		click(list(f, R.id.lvCategoryList), "Construction");
		assertTrue(rows(list(AppDriver.current(main), R.id.lvInBusinessList)).contains("Summit Build"));

		f = rebuilt(main, AppDriver.openMenu(main, "My Accounts"));
		click(list(f, R.id.lvCategoryList), "Construction");
		f = AppDriver.current(main);
		assertFalse(rows(list(f, R.id.lvInBusinessList)).contains("Summit Build"));
		assertEquals(View.VISIBLE, f.getView().findViewById(R.id.lblEmptyInBusinessList).getVisibility());

		f = AppDriver.openMenu(main, "My Contacts");
		ListView contacts = list(f, R.id.lvCategoryList);
		assertTrue(rows(contacts).contains("Tom Barker|Northwind Facilities"));
		// A next page whose letter already has a header adds its contacts under it, and a name
		// that starts with a digit goes under "#".
		((FragmentCategoryList) f).onContListLoaded(true, new ArrayList<>(List.of(
				new MyContactClass("", "", "Harbour Retail", AppUtils.createUniqueId(), "Tara Quinn", ""),
				new MyContactClass("", "", "Harbour Retail", AppUtils.createUniqueId(), "24h Helpdesk", ""))), 1);
		// The extra page is passed straight to the callback, and a contact whose letter already
		// has a header joins that section.
		assertTrue(rows(contacts).contains("Tara Quinn|Harbour Retail"));
		// A name starting with a digit gets a "#" header row.
		assertTrue(rows(contacts).containsAll(List.of("#", "24h Helpdesk|Harbour Retail")));
		// Tapping a tab loads it once; going back to the list rebuilds it once.
		f.getView().findViewById(R.id.radbtnMyAc).performClick();
		AppDriver.idle();
		f.getView().findViewById(R.id.radbtnMyCon).performClick();
		AppDriver.idle();
		List<String> once = rows(contacts);
		// A set of the rows has the same size as the list only if no row appears twice, so
		// switching tabs did not add the list a second time.
		assertEquals(once.size(), new HashSet<>(once).size());
		// Rebuilt after a rotation and saved again, as when the app goes to the background, the
		// list still shows its contacts and opens one.
		f = rebuilt(main, f);
		// Saving the state again after the rebuild must leave the list as it was.
		main.getSupportFragmentManager().saveFragmentInstanceState(f);
		assertEquals(once, rows(list(f, R.id.lvCategoryList)));
		click(list(f, R.id.lvCategoryList), "Tom Barker");
		assertTrue(AppDriver.current(main) instanceof FragmentContactList);
		main.getSupportFragmentManager().popBackStackImmediate();
		AppDriver.idle();
		assertEquals(once, rows(list(f, R.id.lvCategoryList)));
		click(list(f, R.id.lvAlphabetsInContactList), "H");
		// The H filter leaves only the header and the one matching contact.
		assertEquals("[H, Helen Wright|Harbour Retail]", rows(list(f, R.id.lvCategoryList)).toString());
		// Offline a letter lists all its contacts at once. Back on the whole list, a full page
		// offers Load More again, and that asks for the next page of all contacts.
		AppDriver.waitForFirstSync(main);
		// The active network is kept so it can be restored after the offline step.
		ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo net = cm.getActiveNetworkInfo();
		shadowOf(cm).setActiveNetworkInfo(null);
		click(list(f, R.id.lvAlphabetsInContactList), "T");
		assertEquals("[T, Tom Barker|Northwind Facilities]", rows(list(f, R.id.lvCategoryList)).toString());
		shadowOf(cm).setActiveNetworkInfo(net);
		tap(f, R.id.radbtnMyCon);
		ArrayList<MyContactClass> page = new ArrayList<>();
		// Twenty contacts, numbered 10 to 29, make up the full page.
		for (int i = 10; i < 30; i++) {
			page.add(new MyContactClass("", "", "Harbour Retail", AppUtils.createUniqueId(), "Uma " + i, ""));
		}
		((FragmentCategoryList) f).onContListLoaded(true, page, 1);
		ListView all = list(f, R.id.lvCategoryList);
		// The Load More footer is the adapter's last row, drawn here so it can be clicked.
		View more = all.getAdapter().getView(all.getAdapter().getCount() - 1, null, all);
		assertEquals("Load More", ((TextView) more).getText().toString());
		assertEquals(View.VISIBLE, more.getVisibility());
		// The log is cleared so that requested() sees only the request the footer sends.
		ShadowLog.clear();
		more.performClick();
		AppDriver.idle();
		// Exactly one request name starting with GetMyAccContact was logged, and it is the
		// all-contacts one.
		assertEquals(List.of("GetMyAccContactsByUser"), requested("GetMyAccContact"));
	}

	// ----------------------------------------------------------------- helpers

	/** The screen rebuilt from its saved state in its place, as after a rotation. */
	private static Fragment rebuilt(MainActivity main, Fragment f) {
		// Always builds a FragmentCategoryList, so only category list screens may be passed in.
		FragmentCategoryList again = new FragmentCategoryList();
		again.setArguments(f.getArguments());
		again.setInitialSavedState(main.getSupportFragmentManager().saveFragmentInstanceState(f));
		// commitNow replaces the screen synchronously, so the caller gets a view straight away.
		main.getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, again).commitNow();
		AppDriver.idle();
		return again;
	}

	/** The service calls whose name starts so, in the order the app logged their addresses. */
	private static List<String> requested(String prefix) {
		List<String> out = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			int at = item.msg.indexOf("/ProspectorService.svc/" + prefix);
			// Only log lines that print " URL : " count, so other mentions of the service path are
			// ignored.
			if (item.msg.contains(" URL : ") && at >= 0) {
				// at + 23 skips the 23 characters of "/ProspectorService.svc/", and the split
				// drops any query string. For example,
				// ".../ProspectorService.svc/GetMyAccContactsByUser?UserId=x" gives
				// GetMyAccContactsByUser.
				out.add(item.msg.substring(at + 23).split("\\?")[0]);
			}
		}
		return out;
	}

	private static ListView list(Fragment f, int id) {
		return (ListView) f.getView().findViewById(id);
	}

	private static void type(Fragment f, int id, String text) {
		((EditText) f.getView().findViewById(id)).setText(text);
	}

	/**
	 * Idling after the click lets posted work and any screen change finish before the next check.
	 */
	private static void tap(Fragment f, int id) {
		f.getView().findViewById(id).performClick();
		AppDriver.idle();
	}

	/** Types the term and presses the keyboard's search action. */
	private static void search(EditText box, String term) {
		box.setText(term);
		box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		AppDriver.idle();
	}

	private static void select(Fragment f, int id, String item) {
		Spinner s = (Spinner) f.getView().findViewById(id);
		for (int i = 0; i < s.getCount(); i++) {
			// Items are compared through String.valueOf, so an item matches when its text equals
			// the label. An AssertionError is thrown when none does.
			if (item.equals(String.valueOf(s.getItemAtPosition(i)))) {
				s.setSelection(i);
				AppDriver.idle();
				return;
			}
		}
		throw new AssertionError("no " + item + " in the spinner");
	}

	/** Presses OK on the message shown last. */
	private static void ok(String message) {
		assertEquals(message, AppDriver.alertMessage());
		// Pressing OK dismisses the message, so the screen behind it is in front again.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppDriver.idle();
	}

	/** Opens the action bar's More menu and picks the entry. */
	private static void more(MainActivity main, String entry) {
		main.getSupportActionBar().getCustomView().findViewById(R.id.btnMore).performClick();
		AppDriver.idle();
		// The popup's content is the menu list, reached through the application's latest popup
		// window.
		click((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), entry);
	}

	/** Each row's texts joined by "|", as the list's adapter draws them. */
	private static List<String> rows(ListView list) {
		List<String> out = new ArrayList<>();
		ListAdapter a = list.getAdapter();
		// A null adapter yields an empty list instead of failing.
		for (int i = 0; a != null && i < a.getCount(); i++) {
			// Each row is drawn fresh without a recycled view, so the strings follow the adapter's
			// current data.
			out.add(String.join("|", texts(a.getView(i, null, list))));
		}
		return out;
	}

	private static String titles(ListView list) {
		List<String> out = new ArrayList<>();
		for (String row : rows(list)) {
			// The split keeps the text before the first "|". For "Closed Won|€1200.00|1" that is
			// "Closed Won".
			out.add(row.split("\\|")[0]);
		}
		return String.join("|", out);
	}

	/**
	 * Returns the first row whose string contains the text anywhere. The error lists every row to
	 * show what was there.
	 */
	private static String row(ListView list, String text) {
		for (String row : rows(list)) {
			if (row.contains(text)) {
				return row;
			}
		}
		throw new AssertionError("no row " + text + " in " + rows(list));
	}

	private static void click(ListView list, String text) {
		// Clicks the first matching row, passing its freshly drawn view and its adapter item id as
		// a real tap would.
		int i = rows(list).indexOf(row(list, text));
		list.performItemClick(list.getAdapter().getView(i, null, list), i, list.getAdapter().getItemId(i));
		AppDriver.idle();
	}
}
