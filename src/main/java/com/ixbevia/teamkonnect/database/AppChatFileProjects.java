/*
 * Stores and reads chat file records in the ChatFileProjects table of the app's SQLite database,
 * through the open helper this class extends. Writers copy the same fourteen columns from a
 * ChatFileProjects object into a ContentValues. The bulk path builds an array of these and hands
 * it to bulkInsert, which updates by ProjectChatFileID and inserts only when no row matched.
 * Readers run a query, copy each cursor row back into a ChatFileProjects, and close the cursor and
 * database before returning. Most errors are caught and logged, and readers then fall back to
 * null, false or an empty list, while the update returns -1.
 */
package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.pojo.ChatFileProjects;

import java.util.ArrayList;

public class AppChatFileProjects extends DatabaseHelper {
	public static final String MODULE = "AppChatFilePHelper";
	/**
	 * Shared by all instances and overwritten at the start of each method, so log lines carry the
	 * name of whichever method was entered most recently in any thread; the filtered and search
	 * list methods reuse the plain list method's name.
	 */
	public static String TAG = "";

	public AppChatFileProjects(Context context) {
		super(context);
	}

	/**
	 * To add or update a list of chat files
	 */
	public void addChatFileProjects_bulk(ArrayList<ChatFileProjects> chatfileList) {
		TAG = "addChatFileProjects_bulk:";
		Log.d(MODULE, TAG);
		SQLiteDatabase db = null;
		long starttime = System.currentTimeMillis();	       
		// Sized to the list so the loop fills every slot; an empty list gives an empty array, and
		// bulkInsert then writes nothing and returns 0.
		ContentValues[] valueContentValues = new ContentValues[chatfileList.size()];

		try {
			db = this.getWritableDatabase();


			for (int i = 0; i < chatfileList.size(); i++) {

				ContentValues values = new ContentValues();
				values.put("ProjectChatFileID", chatfileList.get(i).getProjectChatFileID());
				values.put("ProjectID", chatfileList.get(i).getProjectID());
				values.put("FolderID", chatfileList.get(i).getFolderID());
				values.put("FileName", chatfileList.get(i).getFileName());
				values.put("FileURL", chatfileList.get(i).getFileURL());
				values.put("FilePreviewURL", chatfileList.get(i).getFilePreviewURL());
				values.put("LibraryID", chatfileList.get(i).getLibraryID());
				values.put("LibraryName", chatfileList.get(i).getLibraryName());
				values.put("IsDeleted", chatfileList.get(i).getIsDeleted());
				values.put("UploadedBy", chatfileList.get(i).getUploadedBy());
				values.put("CreatedBy", chatfileList.get(i).getCreatedBy());

				values.put("CreatedDate", chatfileList.get(i).getCreatedDate());
				values.put("ModifiedBy", chatfileList.get(i).getModifiedBy());
				values.put("ModifiedDate", chatfileList.get(i).getModifiedDate());

				valueContentValues[i] = values;

			}

			// Its count of newly inserted rows is dropped here; exceptions other than SQLException
			// are not caught inside bulkInsert and land in the catch below instead.
			bulkInsert(valueContentValues);
			long endTime = System.currentTimeMillis();

			// Logs the elapsed milliseconds for building and writing the whole batch.
			Log.d(MODULE, TAG + (endTime - starttime));

			
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);

		} finally {
			// SQLiteOpenHelper hands back its cached database while it is open, so this close also
			// ends the handle bulkInsert obtained.
			if (db != null) {
				try {
					db.close();
				} catch (Exception x) {
					Log.e(MODULE, TAG + ", Exception Occurs " + x);
				}
			}
		}
	}

	/**
	 * Upserts each row inside one transaction and returns how many rows were inserted rather than
	 * updated; for example three values of which two already exist update two rows and return 1.
	 * The handle is not closed here, so the caller owns closing it.
	 */
	public int bulkInsert(ContentValues[] vals) {
		SQLiteDatabase db = this.getWritableDatabase();
		int numInserted = 0;
		db.beginTransaction();
		try {
			for (ContentValues values : vals) {
				// Update the row if it exists
				int count = db.update("ChatFileProjects", values, "ProjectChatFileID=?", new String[] {values.getAsString("ProjectChatFileID")});

				// update returns the number of rows whose ProjectChatFileID matched; zero means
				// the key is not yet stored.
				if (count == 0) {
					// Otherwise insert it as a new row
					long id = db.insert("ChatFileProjects", null, values);
					// insert returns the new row id, or -1 on failure, so a failed insert is not
					// counted.
					if (id > 0)
						numInserted++;
				}
			}
			// Without this mark, endTransaction rolls back every update and insert made in the
			// loop.
			db.setTransactionSuccessful();

		} catch (SQLException e) {
			// A SQLException skips setTransactionSuccessful, so endTransaction rolls back all
			// writes of the batch made before the failure.
			Log.w(TAG, e);
		} finally {
			db.endTransaction();

		}
		return numInserted;
	}

	/**
	 * To add a chat file
	 */
	public void addChatFileProjects(ChatFileProjects chatastaskdetail) {
		// Inserts without checking whether the key already exists; the row id or -1 returned by
		// insert is not examined, so a failed insert is only visible as a missing row.
		TAG = "addChatFileProjects";
		Log.d(MODULE, TAG);
		SQLiteDatabase db = null;
		try {
			db = this.getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put("ProjectChatFileID", chatastaskdetail.getProjectChatFileID());
			values.put("ProjectID", chatastaskdetail.getProjectID());
			values.put("FolderID", chatastaskdetail.getFolderID());
			values.put("FileName", chatastaskdetail.getFileName());
			values.put("FileURL", chatastaskdetail.getFileURL());
			values.put("FilePreviewURL", chatastaskdetail.getFilePreviewURL());
			values.put("LibraryID", chatastaskdetail.getLibraryID());
			values.put("LibraryName", chatastaskdetail.getLibraryName());
			values.put("IsDeleted", chatastaskdetail.getIsDeleted());
			values.put("UploadedBy", chatastaskdetail.getUploadedBy());
			values.put("CreatedBy", chatastaskdetail.getCreatedBy());

			values.put("CreatedDate", chatastaskdetail.getCreatedDate());
			values.put("ModifiedBy", chatastaskdetail.getModifiedBy());
			values.put("ModifiedDate", chatastaskdetail.getModifiedDate());

			// Inserting Row
			db.insert("ChatFileProjects", null, values);

		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} finally {
			if (db != null) {
				try {
					db.close();
				} catch (Exception x) {
					Log.e(MODULE, TAG + ", Exception Occurs " + x);
				}
			}
		}
	}

	public long updateChatFileProjectsDetail(String chatid, ChatFileProjects chatfileprojects) {
		// Matches the row by chatid but writes every column from the object, ProjectChatFileID
		// included, so the stored key can change. Returns the number of rows changed, 0 when
		// chatid matches nothing, and -1 when an exception stops the update.
		TAG = "updateChatFileProjectsDetail";
		Log.d(MODULE, TAG);
		long count = -1;

		try {
			SQLiteDatabase db = this.getWritableDatabase();

			ContentValues values = new ContentValues();
			values.put("ProjectChatFileID", chatfileprojects.getProjectChatFileID());
			values.put("ProjectID", chatfileprojects.getProjectID());
			values.put("FolderID", chatfileprojects.getFolderID());
			values.put("FileName", chatfileprojects.getFileName());
			values.put("FileURL", chatfileprojects.getFileURL());
			values.put("FilePreviewURL", chatfileprojects.getFilePreviewURL());
			values.put("LibraryID", chatfileprojects.getLibraryID());
			values.put("LibraryName", chatfileprojects.getLibraryName());
			values.put("IsDeleted", chatfileprojects.getIsDeleted());
			values.put("UploadedBy", chatfileprojects.getUploadedBy());
			values.put("CreatedBy", chatfileprojects.getCreatedBy());

			values.put("CreatedDate", chatfileprojects.getCreatedDate());
			values.put("ModifiedBy", chatfileprojects.getModifiedBy());
			values.put("ModifiedDate", chatfileprojects.getModifiedDate());

			// updating row
			count = db.update("ChatFileProjects", values,
					"ProjectChatFileID=?", new String[] {String.valueOf(chatid)});

			// Reached only when the update finished without an exception.
			try {
				db.close();
			} catch (Exception e) {
				Log.e(MODULE, TAG + ", Exception Occurs " + e);
			}

		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}

		return count;
	}


	public ChatFileProjects getChatFileProjects(String projectchatfileid) {
		// Returns null when no row has this key or when the query throws.
		TAG = "getChatFileProjects";
		Log.d(MODULE, TAG);
		ChatFileProjects chatfileprojects = null;
		try {
			String selectQuery = "SELECT * FROM ChatFileProjects WHERE ProjectChatFileID = ?";
			Log.v(MODULE, TAG + " selectQuery " + selectQuery);
			// The writable handle is used even though this only reads.
			SQLiteDatabase db = this.getWritableDatabase();

			Cursor cursor = db.rawQuery(selectQuery, new String[] {String.valueOf(projectchatfileid)});


			// A new object is made per row and replaces the previous one, so when several rows
			// share the key the last row the cursor returns wins.
			if (cursor.getCount() > 0 && cursor.moveToFirst()) {

				do {

					chatfileprojects = new ChatFileProjects();

					chatfileprojects.setProjectChatFileID(cursor.getString(cursor.getColumnIndex("ProjectChatFileID")));
					chatfileprojects.setProjectID(cursor.getString(cursor.getColumnIndex("ProjectID")));
					chatfileprojects.setFolderID(cursor.getString(cursor.getColumnIndex("FolderID")));
					chatfileprojects.setFileName(cursor.getString(cursor.getColumnIndex("FileName")));
					chatfileprojects.setFileURL(cursor.getString(cursor.getColumnIndex("FileURL")));
					chatfileprojects.setFilePreviewURL(cursor.getString(cursor.getColumnIndex("FilePreviewURL")));
					chatfileprojects.setLibraryID(cursor.getString(cursor.getColumnIndex("LibraryID")));
					chatfileprojects.setLibraryName(cursor.getString(cursor.getColumnIndex("LibraryName")));
					chatfileprojects.setIsDeleted(cursor.getString(cursor.getColumnIndex("IsDeleted")));
					chatfileprojects.setUploadedBy(cursor.getString(cursor.getColumnIndex("UploadedBy")));
					chatfileprojects.setCreatedBy(cursor.getString(cursor.getColumnIndex("CreatedBy")));

					chatfileprojects.setCreatedDate(cursor.getString(cursor.getColumnIndex("CreatedDate")));
					chatfileprojects.setModifiedBy(cursor.getString(cursor.getColumnIndex("ModifiedBy")));
					chatfileprojects.setModifiedDate(cursor.getString(cursor.getColumnIndex("ModifiedDate")));
				
					

				} while (cursor.moveToNext());
			}

			try {
				if (cursor != null) {
					cursor.close();
				}

				try {
					db.close();
				} catch (Exception e) {
					Log.e(MODULE, TAG + ", Exception Occurs " + e);
				}

			} catch (Exception e) {
				Log.e(MODULE, TAG + ", Exception Occurs " + e);
			}

		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}

		return chatfileprojects;
	}

	public ArrayList<ChatFileProjects> getChatFileProjectsList() {
		// Returns every row, IsDeleted ones included, in no stated order, with CreatedDate as
		// stored; an empty list means no rows or a failed query.
		TAG = "getChatFileProjectsList";
		Log.d(MODULE, TAG);

		ArrayList<ChatFileProjects> chatfileprojectslist = new ArrayList<ChatFileProjects>();
		ChatFileProjects chatfileprojects = null;

		SQLiteDatabase db = null;

		try {

			String selectQuery = "SELECT  * FROM ChatFileProjects";
			Log.v(MODULE, TAG + " selectQuery " + selectQuery);
			db = this.getWritableDatabase();
			Cursor cursor = db.rawQuery(selectQuery, null);

			if (cursor.getCount() > 0 && cursor.moveToFirst()) {

				do {

					chatfileprojects = new ChatFileProjects();

					chatfileprojects.setProjectChatFileID(cursor.getString(cursor.getColumnIndex("ProjectChatFileID")));
					chatfileprojects.setProjectID(cursor.getString(cursor.getColumnIndex("ProjectID")));
					chatfileprojects.setFolderID(cursor.getString(cursor.getColumnIndex("FolderID")));
					chatfileprojects.setFileName(cursor.getString(cursor.getColumnIndex("FileName")));
					chatfileprojects.setFileURL(cursor.getString(cursor.getColumnIndex("FileURL")));
					chatfileprojects.setFilePreviewURL(cursor.getString(cursor.getColumnIndex("FilePreviewURL")));
					chatfileprojects.setLibraryID(cursor.getString(cursor.getColumnIndex("LibraryID")));
					chatfileprojects.setLibraryName(cursor.getString(cursor.getColumnIndex("LibraryName")));
					chatfileprojects.setIsDeleted(cursor.getString(cursor.getColumnIndex("IsDeleted")));
					chatfileprojects.setUploadedBy(cursor.getString(cursor.getColumnIndex("UploadedBy")));
					chatfileprojects.setCreatedBy(cursor.getString(cursor.getColumnIndex("CreatedBy")));

					chatfileprojects.setCreatedDate(cursor.getString(cursor.getColumnIndex("CreatedDate")));
					chatfileprojects.setModifiedBy(cursor.getString(cursor.getColumnIndex("ModifiedBy")));
					chatfileprojects.setModifiedDate(cursor.getString(cursor.getColumnIndex("ModifiedDate")));
					

					chatfileprojectslist.add(chatfileprojects);
				} while (cursor.moveToNext());

			}

			// The cursor is closed before the finally block closes the database.
			try {
				if (cursor != null) {
					cursor.close();
				}

			} catch (Exception e) {
				Log.e(MODULE, TAG + ", Exception Occurs " + e);
			}

		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} finally {
			if (db != null) {
				try {
					db.close();
				} catch (Exception x) {
					Log.e(MODULE, TAG + ", Exception Occurs " + x);
				}
			}
		}

		return chatfileprojectslist;
	}

	public boolean isChatFileProjectsAvailable(String chatid) {

		// Reports whether at least one row has this key; an exception also yields false, so a
		// caller cannot tell a failed query from a missing row.
		TAG = "isChatFileProjectsAvailable";
		Log.d(MODULE, TAG);

		SQLiteDatabase db = null;
		Cursor cursor = null;

		boolean isavailable = false;

		try {

			String selectQuery = "SELECT  * FROM ChatFileProjects where ProjectChatFileID = ?";
			Log.v(MODULE, TAG + " selectQuery " + selectQuery);
			db = this.getWritableDatabase();
			cursor = db.rawQuery(selectQuery, new String[] {String.valueOf(chatid)});
			int cursor_count = cursor.getCount();

			if (cursor_count > 0)
				isavailable = true;

		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} finally {
			try {
				// Runs on every path, including after an exception, as long as the cursor was
				// opened.
				if (cursor != null && cursor != null)
					cursor.close();
			} catch (Exception x) {
				Log.e(MODULE, TAG + ", Exception Occurs " + x);
			}
			if (db != null) {
				try {
					db.close();
				} catch (Exception x) {
					Log.e(MODULE, TAG + ", Exception Occurs " + x);
				}
			}
		}

		return isavailable;
	}

	
	//To get folder  fileswise list by project 
	public ArrayList<ChatFileProjects> getChatFileProjectsListByProject(String projectId ,ArrayList<Integer>filetypeList) {
		// Lists a project's rows not marked deleted, optionally narrowed to file extensions chosen
		// by type codes 0 to 7, newest modification first.
		TAG = "getChatFileProjectsList";
		Log.d(MODULE, TAG);

		ArrayList<ChatFileProjects> chatfileprojectslist = new ArrayList<ChatFileProjects>();
		ChatFileProjects chatfileprojects = null;

		SQLiteDatabase db = null;

		try {

			// CreatedDate_FineDate takes the 13 characters starting at position 6 of CreatedDate,
			// divides them by 1000 and formats the result as seconds since the epoch; for example
			// 1500000000000 in those characters becomes 1500000000 seconds. Null or empty
			// CreatedDate gives ''. Username joins the creator's first name and surname from
			// allusers; with no matching user the subquery yields NULL.
			String selectQuery = "SELECT  *,  (CASE WHEN IFNULL(CreatedDate, '')= '' THEN '' ELSE datetime(substr(CreatedDate,6,13)/1000,'unixepoch') END) AS CreatedDate_FineDate," +								
			" (select FirstName ||' '||  Surname from allusers where UserID = CH.CreatedBy) AS Username" +		
			" FROM ChatFileProjects AS CH where ProjectID = ? AND IsDeleted = '0' ";
			// Holds "AND" until the first clause is added, so comparing it with "AND" tells each
			// branch whether to open the parenthesis or prefix OR.
			String filterList="AND";
			// A null, empty or exactly eight-entry list adds no extension filter at all.
			if(filetypeList !=null && !filetypeList.isEmpty() && filetypeList.size() !=8) {

				for(int type :filetypeList) {
					if (type==0) {
						// For types [3, 5] the text grows to "AND( FileName LIKE '%.pdf' "
						// followed by " OR FileName LIKE '%.jpg'" and the other image patterns;
						// codes outside 0 to 7 add nothing.
						filterList+=(filterList.equals("AND") ? " (" : " OR") + " FileName  LIKE '%.doc' OR FileName  LIKE '%.docx'  OR FileName  LIKE '%.dot'  " +  
						  " OR FileName  LIKE '%.dotx'  OR FileName  LIKE '%.rtf'  " +  
						  " OR FileName  LIKE '%.txt'";
						} 
					else if(type==1)
						{
							if(filterList.equals("AND")) {
								filterList+=" ( FileName  LIKE '%.xls' OR FileName  LIKE '%.xlsx'  " +
										 "OR FileName  LIKE '%.csv'";
									} else {
										filterList+="OR" +" FileName  LIKE '%.xls' OR FileName  LIKE '%.xlsx'  " +
												 "OR FileName  LIKE '%.csv'";
									}
								
							}  else if(type==2) {
								if(filterList.equals("AND")) {
									filterList+= 
									 "( FileName  LIKE '%.pptx' OR FileName  LIKE '%.ppt' " +
									 " OR FileName  LIKE '%.pps'";
								} else {
									filterList+=" OR FileName  LIKE '%.pptx' OR FileName  LIKE '%.ppt' " +
											 " OR FileName  LIKE '%.pps'";
								}
								
						   } else if (type==3) {
							   if(filterList.equals("AND")) {
									filterList+= "( FileName  LIKE '%.pdf' "; 
									  
								} else {
									filterList+=" OR FileName  LIKE '%.pdf' "; 
								}
						   }else if (type==4) {
							   if(filterList.equals("AND")) {
									filterList+= "( FileName  LIKE '%.msg' "; 
									  
								} else {
									filterList+=" OR FileName  LIKE '%.msg' "; 
								}
						   }
						   
						   else if (type==5) {
							   if(filterList.equals("AND")) {
									filterList+= "( FileName  LIKE '%.jpg'" +
											" OR FileName  LIKE '%.jpeg'" +
											"OR FileName  LIKE '%.png'" +
											" OR FileName  LIKE '%.gif'" +
											" OR FileName  LIKE '%.tif' " +
											"  OR FileName  LIKE '%.tiff'";	
									  
								} else {
									filterList+=" OR FileName  LIKE '%.jpg'" +
											" OR FileName  LIKE '%.jpeg'" +
											"OR FileName  LIKE '%.png'" +
											" OR FileName  LIKE '%.gif'" +
											" OR FileName  LIKE '%.tif' " +
											"  OR FileName  LIKE '%.tiff'";	
								}
						   }else if (type==6) {
							   if(filterList.equals("AND")) {
									filterList+= "( FileName  LIKE '%.mp4'" +
											" OR FileName  LIKE '%.mov' "; 
									  
								} else {
									filterList+=" OR FileName  LIKE '%.mp4'" +
											" OR FileName  LIKE '%.mov'";	
								}
						   }else if (type==7) {
							   if(filterList.equals("AND")) {
									filterList+= "( FileName  LIKE '%.mp3'";
									  
								} else {
									filterList+=" OR FileName  LIKE '%.mp3'";	
								}
						   }
					}
				}
			// Closes the parenthesis only if some clause was appended; if only unknown codes were
			// given, the sentinel is replaced by a space and no filter applies.
			if(!filterList.equals("AND")) {
				filterList+=" )  ";
			} else {
				filterList=" ";
			}
			Log.v(MODULE,TAG + " filterList "+ filterList );
			   // Sorts by ModifiedDate converted the same way as CreatedDate above, so the order
			   // follows the embedded millisecond value rather than the raw text.
			   selectQuery+=filterList+" ORDER BY datetime(substr(ModifiedDate,6,13)/1000,'unixepoch') DESC";
				Log.v(MODULE, TAG + " selectQuery " + selectQuery);
				db = this.getWritableDatabase();
				// Only projectId is bound as a parameter; the filter text is built from fixed
				// patterns.
				Cursor cursor = db.rawQuery(selectQuery, new String[] {String.valueOf(projectId)});

				if (cursor.getCount() > 0 && cursor.moveToFirst()) {

					do {

						chatfileprojects = new ChatFileProjects();

						chatfileprojects.setProjectChatFileID(cursor.getString(cursor.getColumnIndex("ProjectChatFileID")));
						chatfileprojects.setProjectID(cursor.getString(cursor.getColumnIndex("ProjectID")));
						chatfileprojects.setFolderID(cursor.getString(cursor.getColumnIndex("FolderID")));
						chatfileprojects.setFileName(cursor.getString(cursor.getColumnIndex("FileName")));
						chatfileprojects.setFileURL(cursor.getString(cursor.getColumnIndex("FileURL")));
						chatfileprojects.setFilePreviewURL(cursor.getString(cursor.getColumnIndex("FilePreviewURL")));
						chatfileprojects.setLibraryID(cursor.getString(cursor.getColumnIndex("LibraryID")));
						chatfileprojects.setLibraryName(cursor.getString(cursor.getColumnIndex("LibraryName")));
						chatfileprojects.setIsDeleted(cursor.getString(cursor.getColumnIndex("IsDeleted")));
						chatfileprojects.setUploadedBy(cursor.getString(cursor.getColumnIndex("UploadedBy")));
						chatfileprojects.setCreatedBy(cursor.getString(cursor.getColumnIndex("CreatedBy")));

						// The object's CreatedDate receives the formatted value, not the stored
						// text that the other readers return.
						chatfileprojects.setCreatedDate(cursor.getString(cursor.getColumnIndex("CreatedDate_FineDate")));
						chatfileprojects.setModifiedBy(cursor.getString(cursor.getColumnIndex("ModifiedBy")));
						chatfileprojects.setModifiedDate(cursor.getString(cursor.getColumnIndex("ModifiedDate")));
						// Null when the creator has no row in allusers.
						chatfileprojects.setUserName(cursor.getString(cursor.getColumnIndex("Username")));

						chatfileprojectslist.add(chatfileprojects);
					} while (cursor.moveToNext());

				}

				try {
					if (cursor != null) {
						cursor.close();
					}

				} catch (Exception e) {
					Log.e(MODULE, TAG + ", Exception Occurs " + e);
				}

			} catch (Exception e) {
				Log.e(MODULE, TAG + ", Exception Occurs " + e);
			} finally {
				if (db != null) {
					try {
						db.close();
					} catch (Exception x) {
						Log.e(MODULE, TAG + ", Exception Occurs " + x);
					}
				}
			}
	
		
			
		return chatfileprojectslist;
	}
	
		//To get folder  fileswise list by project when search
	public ArrayList<ChatFileProjects> getChatFileProjectsListByProjectSearch(String projectId , String  searchString) {
		// Same columns and deleted-row exclusion as the filtered list, but matches file names
		// containing searchString instead of filtering by type.
		TAG = "getChatFileProjectsList";
		Log.d(MODULE, TAG);

		ArrayList<ChatFileProjects> chatfileprojectslist = new ArrayList<ChatFileProjects>();
		ChatFileProjects chatfileprojects = null;

		SQLiteDatabase db = null;

		try {

			// Unlike the filtered list, this orders by ModifiedDate as raw text.
			String selectQuery = "SELECT  *,  (CASE WHEN IFNULL(CreatedDate, '')= '' THEN '' ELSE datetime(substr(CreatedDate,6,13)/1000,'unixepoch') END) AS CreatedDate_FineDate," +								
			" (select FirstName ||' '||  Surname from allusers where UserID = CH.CreatedBy) AS Username" +																
			" FROM ChatFileProjects AS CH" +
			" where ProjectID = ? AND IsDeleted = '0' AND FileName like ?" +
			" ORDER BY ModifiedDate DESC";
			
			Log.v(MODULE, TAG + " selectQuery " + selectQuery);
			db = this.getWritableDatabase();
			// The search term is wrapped in % so it matches anywhere in FileName; SQLite LIKE
			// ignores ASCII case, any % or _ inside the term acts as a wildcard, and a null term
			// becomes the text "null".
			Cursor cursor = db.rawQuery(selectQuery, new String[] {String.valueOf(projectId), "%" + searchString + "%"});

			if (cursor.getCount() > 0 && cursor.moveToFirst()) {

				do {

					chatfileprojects = new ChatFileProjects();

					chatfileprojects.setProjectChatFileID(cursor.getString(cursor.getColumnIndex("ProjectChatFileID")));
					chatfileprojects.setProjectID(cursor.getString(cursor.getColumnIndex("ProjectID")));
					chatfileprojects.setFolderID(cursor.getString(cursor.getColumnIndex("FolderID")));
					chatfileprojects.setFileName(cursor.getString(cursor.getColumnIndex("FileName")));
					chatfileprojects.setFileURL(cursor.getString(cursor.getColumnIndex("FileURL")));
					chatfileprojects.setFilePreviewURL(cursor.getString(cursor.getColumnIndex("FilePreviewURL")));
					chatfileprojects.setLibraryID(cursor.getString(cursor.getColumnIndex("LibraryID")));
					chatfileprojects.setLibraryName(cursor.getString(cursor.getColumnIndex("LibraryName")));
					chatfileprojects.setIsDeleted(cursor.getString(cursor.getColumnIndex("IsDeleted")));
					chatfileprojects.setUploadedBy(cursor.getString(cursor.getColumnIndex("UploadedBy")));
					chatfileprojects.setCreatedBy(cursor.getString(cursor.getColumnIndex("CreatedBy")));

					// As in the filtered list, CreatedDate receives the formatted alias rather
					// than the stored value.
					chatfileprojects.setCreatedDate(cursor.getString(cursor.getColumnIndex("CreatedDate_FineDate")));
					chatfileprojects.setModifiedBy(cursor.getString(cursor.getColumnIndex("ModifiedBy")));
					chatfileprojects.setModifiedDate(cursor.getString(cursor.getColumnIndex("ModifiedDate")));
					chatfileprojects.setUserName(cursor.getString(cursor.getColumnIndex("Username")));

					chatfileprojectslist.add(chatfileprojects);
				} while (cursor.moveToNext());

			}

			try {
				if (cursor != null) {
					cursor.close();
				}

			} catch (Exception e) {
				Log.e(MODULE, TAG + ", Exception Occurs " + e);
			}

		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} finally {
			if (db != null) {
				try {
					db.close();
				} catch (Exception x) {
					Log.e(MODULE, TAG + ", Exception Occurs " + x);
				}
			}
		}
		// Empty when nothing matches or when the query throws.
		return chatfileprojectslist;
	}
		
	
};
