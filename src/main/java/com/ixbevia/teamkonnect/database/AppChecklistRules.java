/*
 * Saves checklist rules into the ChecklistRules table in one batch. addChecklistRulesValues_bulk
 * turns each ChecklistRules object into ContentValues, and bulkInsert then updates the row with
 * the matching ChecklistRuleID or inserts a new one. Only the rule ID, description, IsDeleted flag
 * and the two timestamps are stored, and the ID is lowercased so repeated loads of the same rule
 * reach the same row.
 */
package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.pojo.ChecklistRules;

import java.util.ArrayList;

public class AppChecklistRules extends DatabaseHelper {

	public AppChecklistRules(Context context) {
		super(context);
	}

	/**
	 * Static and shared by all instances. It is set only by addChecklistRulesValues_bulk, and
	 * bulkInsert reuses it as its log tag.
	 */
	public static String TAG = "";
	public static final String MODULE = "AppChecklistRules";

	public void addChecklistRulesValues_bulk(ArrayList<ChecklistRules> ChecklistRules) {
		TAG = "addChecklistRulesValues_bulk:";
		Log.d(MODULE, TAG);

		SQLiteDatabase db = null;
		long starttime_Checklist = System.currentTimeMillis();
		// Filled slot by slot in the loop. If any element throws while being built, for example a
		// null rule ID reaching toLowerCase, bulkInsert is never called and no rule is written.
		ContentValues[] contentChecklistValues = new ContentValues[ChecklistRules.size()];

		try {
			db = this.getWritableDatabase(); // get database to write
			for (int i = 0; i < ChecklistRules.size(); i++) {
				ContentValues valueToInsert = new ContentValues();
				valueToInsert.put("ChecklistRuleID", ChecklistRules.get(i)
						.getChecklistRuleID().toLowerCase());
				valueToInsert.put("ChecklistRuleDescription",
						ChecklistRules.get(i).getChecklistRuleDescription());

				valueToInsert.put(
						"IsDeleted",
						AppUtils.parseBooleanString(ChecklistRules
								.get(i).getIsDeleted()));
				valueToInsert.put("CreatedOn",
						ChecklistRules.get(i).getCreatedOn());
                valueToInsert.put("ModifiedOn",
                        ChecklistRules.get(i).getModifiedOn());

				contentChecklistValues[i] = valueToInsert;
			}
			// The count of new rules is ignored, and the elapsed time logged below covers both
			// building and writing.
			bulkInsert(contentChecklistValues);
			long starttime_Checklist_end = System.currentTimeMillis();
			starttime_Checklist = starttime_Checklist_end
					- starttime_Checklist;
			Log.d(MODULE, TAG + starttime_Checklist);

		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} finally {
			try {
				db.close();
			} catch (Exception e) {
				Log.e(MODULE, TAG + ", Exception Occurs " + e);
			}
		}

	}

	/**
	 * Update-then-insert per rule inside one transaction. The return value counts only newly
	 * inserted rules. A SQLException rolls back the whole batch and leads to a return of zero.
	 */
	public int bulkInsert(ContentValues[] values) {
		// This handle is left open; the caller's finally closes its own db afterwards.
		SQLiteDatabase db = this.getWritableDatabase();
		int numInserted = 0;
		db.beginTransaction();
		try {
			for (ContentValues value : values) {
				// Matches on the lowercased ID set by the caller, so the same rule sent twice
				// updates the first row instead of adding another.
				int rows = db.update(
						"ChecklistRules",
						value,
						"ChecklistRuleID=?",
						new String[] { value.getAsString("ChecklistRuleID") });
				if (rows == 0) {
					long rowid = db.insert("ChecklistRules", null, value);
					if (rowid > 0) {
						numInserted++;
					}
				}
			}

			db.setTransactionSuccessful();
		} catch (SQLException e) {
			numInserted = 0;
			Log.w(TAG, e);
		} finally {
			db.endTransaction();
		}

		return numInserted;
	}

}
