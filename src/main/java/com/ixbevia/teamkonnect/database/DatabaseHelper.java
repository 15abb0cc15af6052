/*
 * Makes the app's SQLite database available from a prebuilt copy. The constructor writes the
 * databases directory into ConsDB.DATABASE_PATH, then either opens the existing TeamKonnect.sqlite
 * directly into myDataBase or copies the bundled asset of the same name into place. checkdatabase,
 * copydatabase and opendatabase all build their path from ConsDB.DATABASE_PATH, so it must be set
 * before they run. When the stored version is below 2, onUpgrade deletes the file and copies the
 * asset again. The class also empties fixed lists of tables through removeTableRecords, which logs
 * and skips any failure.
 */
package com.ixbevia.teamkonnect.database;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.util.Log;

import com.ixbevia.teamkonnect.apputil.AppUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DatabaseHelper extends SQLiteOpenHelper {

    public static final String MODULE = "DatabaseHelper";
    /**
     * Static and shared by every instance; each method overwrites it with its own name before it
     * logs.
     */
    public static String TAG = "";

    Context context;
    /**
     * Handle opened directly by opendatabase, separate from the connection that the inherited
     * getReadableDatabase manages. It stays null until opendatabase succeeds or setMyDataBase is
     * called.
     */
    SQLiteDatabase myDataBase = null;
    Cursor myCursor = null;

    /**
     * Constructing the helper does file work at once: the path is set, and the database is either
     * opened or copied before any get*Database call.
     */
    public DatabaseHelper(Context context) {
        super(context, "TeamKonnect.sqlite", null, 2);
        this.context = context;

        try {
            TAG = "onCreate";
            Log.d(MODULE, TAG);
            // Both branches point at the app's own databases directory. On API 17 and up the path
            // comes from ApplicationInfo.dataDir; below that it comes from the package name under
            // /data/data.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                // JellyBeanMr1 runs here
                ConsDB.DATABASE_PATH = context.getApplicationInfo().dataDir + "/databases/";
            } else {
                // Older android runs below code
                ConsDB.DATABASE_PATH = "/data/data/" + context.getPackageName() + "/databases/";
            }

            // Open the existing database, or copy the bundled one from assets
            boolean existed = checkdatabase();
            // On the copy path myDataBase is not opened, so getMyDataBase returns null until
            // opendatabase is called.
            if (existed) {
                Log.d(MODULE, TAG + " Database exists");
                if (myDataBase == null || myDataBase.isOpen() == false) {
                    opendatabase();
                }
            } else {
                Log.d(MODULE, TAG + " Database doesn't exist");
                createdatabase();
            }
        } catch (Exception ex) {
            // The Error that createdatabase throws when the copy fails is not an Exception, so it
            // passes this catch and reaches whoever constructs the helper.
            Log.e(MODULE, TAG + ", Exception Occurs : " + ex);
        }
    }

    /**
     * Returns only the handle set by opendatabase or setMyDataBase. It is null when neither has
     * run or when opening failed.
     */
    public SQLiteDatabase getMyDataBase() {
        return myDataBase;
    }

    public void setMyDataBase(SQLiteDatabase myDataBase) {
        this.myDataBase = myDataBase;
    }

    public void createdatabase() throws IOException {
        TAG = "createdatabase";
        Log.d(MODULE, TAG);
        try {
            // Checks again, so a direct call made while the file is present leaves that file
            // untouched.
            boolean dbExist = checkdatabase();
            if (dbExist) {
                System.out.println(" Database exists.");
            } else {
                // Opening through the inherited helper creates the database file and its
                // directory, which gives the FileOutputStream in copydatabase a directory to write
                // into. The helper is then closed, and the copy replaces that file.
                this.getReadableDatabase();
                this.close();
                try {
                    copydatabase();
                } catch (IOException e) {
                    // Error is unchecked and escapes the catch (Exception) below, so a failed copy
                    // is not swallowed like the other failures here.
                    throw new Error("Error copying database");
                }
            }
        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs : " + ex);
        }
    }

    private void copydatabase() throws IOException {
        TAG = "copydatabase";
        Log.d(MODULE, TAG);
        try {
            InputStream myInput = context.getAssets().open("TeamKonnect.sqlite");
            String outFileName = ConsDB.DATABASE_PATH + "TeamKonnect.sqlite";
            OutputStream myOutput = new FileOutputStream(outFileName);
            byte[] buffer = new byte[1024];
            int length;
            // Copies in chunks of up to 1024 bytes until read returns -1 at end of stream. For
            // example, a 2500-byte asset takes writes of 1024, 1024 and 452 bytes.
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }
            myOutput.flush();
            myOutput.close();
            myInput.close();
        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs : " + ex);
            // Rethrows after logging so the caller sees the failure: createdatabase turns it into
            // an Error, while onUpgrade only logs it.
            throw ex;
        }
    }

    public boolean checkdatabase() {
        boolean checkdb = false;
        try {
            String myPath = ConsDB.DATABASE_PATH + "TeamKonnect.sqlite";
            File dbfile = new File(myPath);
            // Only checks that a file exists at the path, not that it is a valid database. It
            // reads ConsDB.DATABASE_PATH, so it relies on the constructor having set that first.
            checkdb = dbfile.exists();
        } catch (SQLiteException e) {
            System.out.println("Database doesn't exist");
        }
        return checkdb;
    }

    public void opendatabase() throws SQLException {
        TAG = "opendatabase";
        try {
            String mypath = ConsDB.DATABASE_PATH + "TeamKonnect.sqlite";
            // Opens read-write without going through the helper, so this call triggers neither
            // onCreate nor onUpgrade. On failure the error is logged and myDataBase keeps its
            // previous value.
            myDataBase = SQLiteDatabase.openDatabase(mypath, null,
                    SQLiteDatabase.OPEN_READWRITE);
        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exceptio Occurs : " + ex);
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Creates nothing; tables exist only if the copied asset file contains them.
        TAG = "onCreate";
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        TAG = "onUpgrade";
        try {
            if (oldVersion < newVersion) {
                // Runs from inside getReadableDatabase or getWritableDatabase when the stored
                // version is lower, for example 1 going to 2. The current file is deleted and the
                // asset copied over it, so rows stored locally are lost. A copy failure is only
                // logged.
                context.deleteDatabase("TeamKonnect.sqlite");
                // Uses the app's data directory, the same location the constructor sets.
                ConsDB.DATABASE_PATH = context.getApplicationInfo().dataDir + "/databases/";
                copydatabase();
            }
        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs : " + ex);
        }
    }

    public void closeDatabase() {
        TAG = "closeDatabase";
        try {
            // Closes only the handle from opendatabase and the cursor field. The connection held
            // by the inherited helper stays open until close() is called on the helper.
            if (myDataBase != null) {
                myDataBase.close();
            }
            if (myCursor != null) {
                myCursor.close();
            }
        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs : " + ex);
        }
    }

    public int removeTableRecords(String tablename) {
        // The table name is appended to TAG so the log shows which table was being cleared.
        TAG = "removeTableRecords-"+ tablename;
        Log.d(MODULE, TAG);
        int v = 0;
        try {
            SQLiteDatabase myDB = this.getReadableDatabase();
            // A null where clause deletes every row and returns how many were removed. A missing
            // table or any other error is logged and 0 is returned, so callers carry on.
            v = myDB.delete(tablename, null, null);
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        return v;
    }

    /**
     * Empties a fixed list of tables one at a time through removeTableRecords, with no surrounding
     * transaction. If one fails, the tables before it are already empty and the later ones are
     * still tried.
     */
    public void clearDataAll() {
        TAG = "clearDataAll";
        Log.d(MODULE, TAG);
        removeTableRecords("AlbumsDetails");
        removeTableRecords("allusers");
        removeTableRecords("Assets");
        removeTableRecords("assignto");
        removeTableRecords("AssociatedQuotation");
        removeTableRecords("azuestorageinfo");
        removeTableRecords("blsortby");
        removeTableRecords("category");
        removeTableRecords("company");
        removeTableRecords("companycategory");
        removeTableRecords("CompanyVisitDetails");
        removeTableRecords("CompanyVisits");
        removeTableRecords("contact");
        removeTableRecords("country");
        removeTableRecords("county");
        removeTableRecords("customertype");
        removeTableRecords("department");
        removeTableRecords("historywall");
        removeTableRecords("Job");
        removeTableRecords("JobParts");
        removeTableRecords("JobShares");
        removeTableRecords("JobStatus");
        removeTableRecords("jobtitle");
        removeTableRecords("MediaDetails");
        removeTableRecords("postcode");
        removeTableRecords("ProductCategory");
        removeTableRecords("Products");
        removeTableRecords("ProductSubCategory");
        removeTableRecords("QuotationHeaders");
        removeTableRecords("QuotationItems");
        removeTableRecords("QuotationManager");
        removeTableRecords("settings");
        removeTableRecords("SiteMedia");
        removeTableRecords("task");
        removeTableRecords("taskcategories");
        removeTableRecords("taskcategory");
        removeTableRecords("TaskGroup");
        removeTableRecords("TaskPriority");
        removeTableRecords("taskshares");
        removeTableRecords("taskstatus");
        removeTableRecords("tasktimesheet");
        removeTableRecords("tmfiltertype");
        removeTableRecords("tmmenuitems");
        removeTableRecords("tmorderby");
        removeTableRecords("tmsortby");
        removeTableRecords("UpdateJob");
        removeTableRecords("UpdateCompany");
        removeTableRecords("updatecompanycategory");
        removeTableRecords("updatecontact");
        removeTableRecords("updatehistorywall");
        removeTableRecords("UpdateTask");
        removeTableRecords("UpdateTaskCategories");
        removeTableRecords("UpdateTaskShares");
        removeTableRecords("UpdateTaskTimeSheet");
        removeTableRecords("User");
        removeTableRecords("usertype");
        removeTableRecords("Notification");
        removeTableRecords("LocalNotification");
        removeTableRecords("VideoCallStatus");
        removeTableRecords("VideoAssistSupport");
        removeTableRecords("Groups");
        removeTableRecords("UserGroups");
        removeTableRecords("ProjectDetails");
        removeTableRecords("ProjectMembers");
        removeTableRecords("ProjectGroups");
        removeTableRecords("ChatHistoryProjects");
        removeTableRecords("ChatHistoryIndividuals");
        removeTableRecords("ChatFileProjects");
        removeTableRecords("TaskFilters");
        removeTableRecords("ErrorReport");
        removeTableRecords("ChecklistAsset");
        removeTableRecords("ChecklistEntry");
        removeTableRecords("ChecklistEntryHeader");
        removeTableRecords("ChecklistEntryQuestions");
        removeTableRecords("Checklist");
        removeTableRecords("ChecklistQuestionRules");
        removeTableRecords("TaskNotify");
        removeTableRecords("ChecklistHeader");
        removeTableRecords("CheckListFieldType");
        removeTableRecords("CheckListFieldTypeValues");
        removeTableRecords("CheckListFields");
        removeTableRecords("CheckListTaskCoreValues");
        removeTableRecords("CheckListTaskCoreMultiple");
        removeTableRecords("CheckListNotes");
        removeTableRecords("CheckListComments");
        removeTableRecords("CheckListSignatures");
        removeTableRecords("StringMap");
        removeTableRecords("CallStages");
        removeTableRecords("CompanyCall");
        removeTableRecords("CallDetails");
        removeTableRecords("ProjectCategory");
        removeTableRecords("ProjectCategoryFavourites");
        removeTableRecords("BusinessProject");
        removeTableRecords("CompanyCallInterest");
        removeTableRecords("CaseDetails");
        removeTableRecords("QuestionType");
        removeTableRecords("ChecklistQuestion");
        removeTableRecords("ChecklistRules");
        removeTableRecords("NotifyGroups");
        removeTableRecords("NotifyGroupUsers");
    }

    /**
     * Same list and order as clearDataAll except MediaDetails, whose rows this method keeps.
     */
    public void clearData() {
        TAG = "clearData";
        Log.d(MODULE, TAG);
        removeTableRecords("AlbumsDetails");
        removeTableRecords("allusers");
        removeTableRecords("Assets");
        removeTableRecords("assignto");
        removeTableRecords("AssociatedQuotation");
        removeTableRecords("azuestorageinfo");
        removeTableRecords("blsortby");
        removeTableRecords("category");
        removeTableRecords("company");
        removeTableRecords("companycategory");
        removeTableRecords("CompanyVisitDetails");
        removeTableRecords("CompanyVisits");
        removeTableRecords("contact");
        removeTableRecords("country");
        removeTableRecords("county");
        removeTableRecords("customertype");
        removeTableRecords("department");
        removeTableRecords("historywall");
        removeTableRecords("Job");
        removeTableRecords("JobParts");
        removeTableRecords("JobShares");
        removeTableRecords("JobStatus");
        removeTableRecords("jobtitle");
        removeTableRecords("postcode");
        removeTableRecords("ProductCategory");
        removeTableRecords("Products");
        removeTableRecords("ProductSubCategory");
        removeTableRecords("QuotationHeaders");
        removeTableRecords("QuotationItems");
        removeTableRecords("QuotationManager");
        removeTableRecords("settings");
        removeTableRecords("SiteMedia");
        removeTableRecords("task");
        removeTableRecords("taskcategories");
        removeTableRecords("taskcategory");
        removeTableRecords("TaskGroup");
        removeTableRecords("TaskPriority");
        removeTableRecords("taskshares");
        removeTableRecords("taskstatus");
        removeTableRecords("tasktimesheet");
        removeTableRecords("tmfiltertype");
        removeTableRecords("tmmenuitems");
        removeTableRecords("tmorderby");
        removeTableRecords("tmsortby");
        removeTableRecords("UpdateJob");
        removeTableRecords("UpdateCompany");
        removeTableRecords("updatecompanycategory");
        removeTableRecords("updatecontact");
        removeTableRecords("updatehistorywall");
        removeTableRecords("UpdateTask");
        removeTableRecords("UpdateTaskCategories");
        removeTableRecords("UpdateTaskShares");
        removeTableRecords("UpdateTaskTimeSheet");
        removeTableRecords("User");
        removeTableRecords("usertype");
        removeTableRecords("Notification");
        removeTableRecords("LocalNotification");
        removeTableRecords("VideoCallStatus");
        removeTableRecords("VideoAssistSupport");
        removeTableRecords("Groups");
        removeTableRecords("UserGroups");
        removeTableRecords("ProjectDetails");
        removeTableRecords("ProjectMembers");
        removeTableRecords("ProjectGroups");
        removeTableRecords("ChatHistoryProjects");
        removeTableRecords("ChatHistoryIndividuals");
        removeTableRecords("ChatFileProjects");
        removeTableRecords("TaskFilters");
        removeTableRecords("ErrorReport");
        removeTableRecords("ChecklistAsset");
        removeTableRecords("ChecklistEntry");
        removeTableRecords("ChecklistEntryHeader");
        removeTableRecords("ChecklistEntryQuestions");
        removeTableRecords("Checklist");
        removeTableRecords("ChecklistQuestionRules");
        removeTableRecords("TaskNotify");
        removeTableRecords("ChecklistHeader");
        removeTableRecords("CheckListFieldType");
        removeTableRecords("CheckListFieldTypeValues");
        removeTableRecords("CheckListFields");
        removeTableRecords("CheckListTaskCoreValues");
        removeTableRecords("CheckListTaskCoreMultiple");
        removeTableRecords("CheckListNotes");
        removeTableRecords("CheckListComments");
        removeTableRecords("CheckListSignatures");
        removeTableRecords("StringMap");
        removeTableRecords("CallStages");
        removeTableRecords("CompanyCall");
        removeTableRecords("CallDetails");
        removeTableRecords("ProjectCategory");
        removeTableRecords("ProjectCategoryFavourites");
        removeTableRecords("BusinessProject");
        removeTableRecords("CompanyCallInterest");
        removeTableRecords("CaseDetails");
        removeTableRecords("QuestionType");
        removeTableRecords("ChecklistQuestion");
        removeTableRecords("ChecklistRules");
        removeTableRecords("NotifyGroups");
        removeTableRecords("NotifyGroupUsers");
    }

    /**
     * Overwrites the stored user and company ids with NA. apply() writes the change to disk
     * asynchronously, after updating the in-memory preferences.
     */
    private void logoutUser() {
        SharedPreferences preference = AppUtils.getAppPreference();
        SharedPreferences.Editor updatepref = preference.edit();
        updatepref.putString("Shared_UserId", "NA");
        updatepref.putString("Shared_CompanyId", "NA");
        updatepref.apply();
    }

}
