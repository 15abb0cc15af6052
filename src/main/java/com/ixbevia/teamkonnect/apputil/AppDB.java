/*
 * Defines the schema of the app's local SQLite database, which holds users, user types,
 * departments and job titles, along with column-name constants for building queries against it.
 * Android's SQLiteOpenHelper calls onCreate the first time the database file is made and calls
 * onUpgrade when DATABASE_VER is higher than the stored version. The upgrade path drops all four
 * tables and rebuilds them through onCreate, so every stored row is lost on a version change.
 */
package com.ixbevia.teamkonnect.apputil;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class AppDB extends SQLiteOpenHelper{
	public static final String MODULE = "AppDB";
    // Logcat tag
    private static String TAG = "";
	/**
	 * Raising this value makes existing installs run onUpgrade, which erases all local data.
	 */
	private static final int DATABASE_VER = 1;

	public static final String DB_NAME = "TeamKonnect.db";
	
	public static final String TBL_USERS = "USERS";
	/**
	 * USERS refers to department and job title only by their text IDs; no REFERENCES clause is
	 * declared, so SQLite does not check that those rows exist. SQLite also ignores the VARCHAR
	 * and INTEGER lengths.
	 */
	public static final String CRS_USER = "CREATE TABLE USERS(USERID TEXT PRIMARY KEY,COMPANYID TEXT,TITLE VARCHAR(20)," +
			"FIRSTNAME VARCHAR(100),LASTNAME VARCHAR(100),USERNAME VARCHAR(200),PASSWORD VARCHAR(300)," +
			"EMAILID VARCHAR(200),USERTYPE INTEGER(10),STATUS INTEGER(2),PHONE VARCHAR(50),"
			+"DEPARTMENTID TEXT,JOBTITLEID TEXT,ISREMEMBERABLE INTEGER,ISNOTIFYENABLED INTEGER, " +
			"ISLOCALNOTIFYENABLED INTEGER,SPINNERPARENTVALUE INTEGER, SPINNERCHILDVALUE INTEGER," +
			"CREATEDDATE TEXT,MODIFIEDDATE TEXT);";
	
	public static final String TBL_USERTYPELIST = "USERTYPELIST";
	public static final String CRS_USERTYPELIST = "CREATE TABLE USERTYPELIST(USERTYPEID TEXT PRIMARY KEY,USERTYPENAME TEXT," +
			"CREATEDDATE TEXT,MODIFIEDDATE TEXT);";
	
	public static final String TBL_DEPARTMENT = "DEPARTMENT";
	public static final String CRS_DEPARTMENT = "CREATE TABLE DEPARTMENT(DEPARTMENTID TEXT PRIMARY KEY,DEPARTMENTNAME TEXT," +
			"CREATEDDATE TEXT,MODIFIEDDATE TEXT)";
	
	public static final String TBL_JOB = "JOBTITLE";
	public static final String CRS_JOBTITLE = "CREATE TABLE JOBTITLE(JOBTITLEID TEXT PRIMARY KEY,JOBTITLENAME TEXT," +
			"CREATEDDATE TEXT,MODIFIEDDATE TEXT)";
	
	
	/**
	 * Column names for all four tables; CREATEDDATE and MODIFIEDDATE appear in every table, and
	 * the ID columns appear both in their own table and in USERS.
	 */
	public static final String FLD_USERID = "USERID";
	public static final String FLD_COMPANYID = "COMPANYID";
	public static final String FLD_TITLE = "TITLE";
	public static final String FLD_FIRSTNAME = "FIRSTNAME";
	public static final String FLD_LASTNAME = "LASTNAME";
	public static final String FLD_USERNAME = "USERNAME";
	public static final String FLD_PASSWORD = "PASSWORD";
	public static final String FLD_EMAILID = "EMAILID";
	public static final String FLD_USERTYPE = "USERTYPE";
	public static final String FLD_STATUS = "STATUS";
	public static final String FLD_PHONE = "PHONE";
	public static final String FLD_DEPARTMENTID = "DEPARTMENTID";
	public static final String FLD_JOBTITLEID = "JOBTITLEID";
	public static final String FLD_ISREMEMBERABLE = "ISREMEMBERABLE";
	public static final String FLD_ISNOTIFYENABLED = "ISNOTIFYENABLED";
	public static final String FLD_ISLOCALNOTIFYENABLED = "ISLOCALNOTIFYENABLED";
	public static final String FLD_SPINNERPARENTVALUE = "SPINNERPARENTVALUE";
	public static final String FLD_SPINNERCHILDVALUE = "SPINNERCHILDVALUE";
	public static final String FLD_CREATEDDATE = "CREATEDDATE";

	
	public static final String FLD_MODIFIEDDATE = "MODIFIEDDATE";
	
	public static final String FLD_USERTYPEID = "USERTYPEID";
	public static final String FLD_USERTYPENAME = "USERTYPENAME";
	
	public static final String FLD_DEPARTMENTNAME = "DEPARTMENTNAME";
	
	public static final String FLD_JOBTITLENAME = "JOBTITLENAME";

	
	public AppDB(Context context){
		super(context, DB_NAME, null, DATABASE_VER);
		// TAG is one static field shared by every instance and method, and each method overwrites
		// it before logging.
		TAG = "AppDB-"+"Constructor";
		Log.d(MODULE,TAG);
	}
	
@Override
public void onCreate(SQLiteDatabase db) {
		TAG = "onUpgrade";
		Log.d(MODULE,TAG);
	   // Every table created here must also be dropped in onUpgrade, or a rebuild fails with
	   // "table already exists".
	   db.execSQL(CRS_USERTYPELIST);
	   db.execSQL(CRS_DEPARTMENT);
	   db.execSQL(CRS_JOBTITLE);
	   db.execSQL(CRS_USER);
}

@Override
public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	TAG = "onUpgrade";
	Log.d(MODULE,TAG);
	   // IF EXISTS keeps the upgrade from failing when a table was never created.
	   db.execSQL("DROP TABLE IF EXISTS "+TBL_USERS);
	   db.execSQL("DROP TABLE IF EXISTS "+TBL_USERTYPELIST);
	   db.execSQL("DROP TABLE IF EXISTS "+TBL_DEPARTMENT);
	   db.execSQL("DROP TABLE IF EXISTS "+TBL_JOB);
	   
	   // Rebuilds the tables with the current schema; the new tables start empty.
	   onCreate(db);
}
}
