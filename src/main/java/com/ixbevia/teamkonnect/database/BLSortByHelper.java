/*
 * Keeps the list of sort options in the blsortby table: rows are inserted one at a time or from a
 * list, and read back as TMSortByClass objects ordered by SortOrder. Each method opens and closes
 * its own database handle and logs failures instead of throwing them.
 */
package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.database.classes.TMSortByClass;

import java.util.ArrayList;

public class BLSortByHelper extends DatabaseHelper 
{
    public final static String MODULE = "BLSortByHelper";
	
	public static String TAG = "";
	public BLSortByHelper(Context context) 
	{
		super(context);
	}
	
	
	/**
	 * Writes one row with the three fields as given, without looking for an existing SortById, and
	 * discards the result of insert.
	 */
	public void addSortBy(TMSortByClass tmsbc) 
    {
       	TAG = "addSortBy";
       	Log.d(MODULE,TAG);
       
        SQLiteDatabase db = null;

        try 
        {
            db = this.getWritableDatabase();
         
            ContentValues values = new ContentValues();
            values.put("SortById", tmsbc.getSortById());
            values.put("SortByName", tmsbc.getSortByName());
            values.put("SortOrder", tmsbc.getSortOrder());
            		
            
            db.insert("blsortby", null, values);
            
        } 
        catch (Exception ex) 
        {
       		Log.e(MODULE,TAG + ", Exception Occurs " + ex);
        } 
        finally 
        {
        	try 
        	{
				db.close();
			} 
        	catch (Exception e) 
			{
				Log.e(MODULE,TAG + ", Exception Occurs " + e);
			}
        }

    }

	/**
	 * Each element is inserted with its own insert call and no surrounding transaction, so if an
	 * exception stops the loop partway, the rows already written stay. An empty list writes
	 * nothing, and a null list throws, which is logged.
	 */
	public void addSortByList(ArrayList<TMSortByClass> tmSortByList) 
	{
       	TAG = "addSortByList";
       	Log.d(MODULE,TAG);       
       
        SQLiteDatabase db = null;

        try 
        {
            db = this.getWritableDatabase();
            
            for(int i=0;i < tmSortByList.size();i++)
            {
	            ContentValues values = new ContentValues();
	            values.put("SortById", tmSortByList.get(i).getSortById());
	            values.put("SortByName", tmSortByList.get(i).getSortByName());
	            values.put("SortOrder", tmSortByList.get(i).getSortOrder());
	                       
	            db.insert("blsortby", null, values);
            }   
            
        } 
        catch (Exception ex) 
        {
       		Log.e(MODULE,TAG + ", Exception Occurs " + ex);
        } 
        finally 
        {
        	try 
        	{
				db.close();
			} 
        	catch (Exception e) 
			{
				Log.e(MODULE,TAG + ", Exception Occurs " + e);
			}
        }

    }

	/**
	 * Always returns a list, never null. It is empty when the table is empty or the query fails at
	 * the start, and it holds any rows read before a later exception.
	 */
	public ArrayList<TMSortByClass> getSortByList()
    {
        TAG = "getSortByList";
        Log.d(MODULE,TAG);
        
        ArrayList<TMSortByClass> tmSortByList = new ArrayList<TMSortByClass>();
       
        try {
            String selectQuery = "SELECT  * FROM blsortby ORDER BY SortOrder ASC";
            Log.v(MODULE,TAG + " selectQuery " + selectQuery);
        
            SQLiteDatabase db = this.getWritableDatabase();
            Cursor c = db.rawQuery(selectQuery, null);
                  
           if(c.getCount() > 0 && c.moveToFirst())
           {
        	   do 
        	   {
            		String  sortById = c.getString(c.getColumnIndex("SortById"));
                	String  sortByName = c.getString(c.getColumnIndex("SortByName"));
            		// All three columns, SortOrder included, are read as strings and passed to the
            		// constructor in the order id, name, order.
            		String  sortOrder = c.getString(c.getColumnIndex("SortOrder"));
            		
            		tmSortByList.add(new TMSortByClass(sortById,sortByName,sortOrder));
                	
                }while (c.moveToNext());
            }
            if(c!=null)
            {
            	c.close();
            }
			try 
			{
				db.close();
			} 
			catch (Exception e) 
			{
				Log.e(MODULE,TAG + ", Exception Occurs " + e);
			}
		} 
        catch (Exception ex) 
        {
       		Log.e(MODULE,TAG + ", Exception Occurs " + ex);
        }
        return tmSortByList;
    }
}
