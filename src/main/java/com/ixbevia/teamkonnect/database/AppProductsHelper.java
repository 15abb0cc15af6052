/*
 * Copies product records between ProductsClass objects and the Products table. Writers put 18
 * getter values into ContentValues under fixed column names, and readers rebuild objects by
 * reading those same columns, as strings, in the same order for the constructor. The list-based
 * addProducts inserts rows one at a time, while addProducts_bulk builds an array and passes it to
 * bulkInsert, which updates or inserts inside one transaction. Every method except bulkInsert
 * first writes its own name into the shared static TAG, which all later log lines use. Most
 * failures are logged and end in a null, false or no-op result rather than an exception.
 */
package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.database.classes.ProductsClass;

import java.util.ArrayList;

public class AppProductsHelper extends DatabaseHelper 
{
	public static final String MODULE = "AppProductsHelper";
	/**
	 * Static and shared by every instance, so it holds the name of whichever method ran last, on
	 * any thread. bulkInsert does not set it and logs under the value left by its caller.
	 */
	public static String TAG = "";

	public AppProductsHelper(Context context) {
		super(context);
	}

	/**
	 * Inserts one row with no transaction and no existence check. The row id from insert is
	 * discarded, so a row that insert refuses leaves the caller nothing to detect.
	 */
	public void addProducts(ProductsClass _ProductsClass)
	{
		TAG = "addProducts";
		Log.d(MODULE, TAG);
		
		SQLiteDatabase db = null;
        
		try
		{
			db = this.getWritableDatabase();

            ContentValues values = new ContentValues();
            
            values.put("ProductID", 			_ProductsClass.getProductID());
            values.put("ProductCode", 		_ProductsClass.getProductCode());
            values.put("ProductName", 		_ProductsClass.getProductName());
            values.put("ProductDescription", _ProductsClass.getProductDescription());
            values.put("ProductCategoryID", _ProductsClass.getProductCategoryID());
            values.put("ProductSubCategoryId", _ProductsClass.getProductSubCategoryId());
            values.put("ManufacturerName", 	_ProductsClass.getManufacturerName());
            values.put("DiscountPercentage", _ProductsClass.getDiscountPercentage());
            values.put("VATPercentage", 		_ProductsClass.getVATPercentage());
            values.put("ShippingCode", 		_ProductsClass.getShippingCode());
            values.put("ShippingCharges", 	_ProductsClass.getShippingCharges());
            values.put("DeletedFlag", 		_ProductsClass.getDeletedFlag());
            values.put("CreatedDate", 		_ProductsClass.getCreatedDate());
            values.put("CreatedBy", 			_ProductsClass.getCreatedBy());
            values.put("ModifiedDate", 		_ProductsClass.getModifiedDate());
            values.put("ModifiedBy", 		_ProductsClass.getModifiedBy());
            values.put("SellingPrice", 		_ProductsClass.getSellingPrice());
            values.put("CostPrice", 			_ProductsClass.getCostPrice());

            // Inserting Row
            db.insert("Products", null, values);
            
 		}
		catch(Exception ex)
		{
			// Logs any failure, including a null argument or a failed database open, and the
			// method then returns normally.
			Log.e(MODULE, TAG + ", Exception Occurs "+ ex);
		}
		finally
		{
			try
			{
				// If getWritableDatabase threw, db is still null here; the resulting exception is
				// caught and logged by the inner catch.
				db.close();
			}
			catch(Exception ex)
			{
				Log.e(MODULE, TAG + ", Exception Occurs "+ ex);
			}		
		}
	}

	/**
	 * Each row is inserted as its own statement with no surrounding transaction. If an exception
	 * stops the loop at item 5 of 10, items 0 to 4 stay in the table.
	 */
	public void addProducts(ArrayList<ProductsClass> _ProductsClasses)
	{
		TAG = "addProducts";
		Log.d(MODULE, TAG);
		
		SQLiteDatabase db = null;
        
		try
		{
			db = this.getWritableDatabase();


            // An empty list runs no inserts but still opens and closes the database.
            for (int i = 0; i < _ProductsClasses.size(); i++) 
            {
            	ContentValues values = new ContentValues();
                
                values.put("ProductID", 			_ProductsClasses.get(i).getProductID());
                values.put("ProductCode", 		_ProductsClasses.get(i).getProductCode());
                values.put("ProductName", 		_ProductsClasses.get(i).getProductName());
                values.put("ProductDescription", _ProductsClasses.get(i).getProductDescription());
                values.put("ProductCategoryID", _ProductsClasses.get(i).getProductCategoryID());
                values.put("ProductSubCategoryId", _ProductsClasses.get(i).getProductSubCategoryId());
                values.put("ManufacturerName", 	_ProductsClasses.get(i).getManufacturerName());
                values.put("DiscountPercentage", _ProductsClasses.get(i).getDiscountPercentage());
                values.put("VATPercentage", 		_ProductsClasses.get(i).getVATPercentage());
                values.put("ShippingCode", 		_ProductsClasses.get(i).getShippingCode());
                values.put("ShippingCharges", 	_ProductsClasses.get(i).getShippingCharges());
                values.put("DeletedFlag", 		_ProductsClasses.get(i).getDeletedFlag());
                values.put("CreatedDate", 		_ProductsClasses.get(i).getCreatedDate());
                values.put("CreatedBy", 			_ProductsClasses.get(i).getCreatedBy());
                values.put("ModifiedDate", 		_ProductsClasses.get(i).getModifiedDate());
                values.put("ModifiedBy", 		_ProductsClasses.get(i).getModifiedBy());
                values.put("SellingPrice", 		_ProductsClasses.get(i).getSellingPrice());
                values.put("CostPrice", 			_ProductsClasses.get(i).getCostPrice());
                
                // Inserting Row
                db.insert("Products", null, values);
			}
		}
		catch(Exception ex)
		{
			Log.e(MODULE, TAG + ", Exception Occurs "+ ex);
		}
		finally
		{
			try
			{
				db.close();
			}
			catch(Exception ex)
			{
				Log.e(MODULE, TAG + ", Exception Occurs "+ ex);
			}		
		}
	}
 	
	
	/**
	 * Unlike the list-based addProducts, an existing ProductID is updated rather than inserted a
	 * second time, because bulkInsert decides per row. The count that bulkInsert returns is not
	 * used here.
	 */
	public void addProducts_bulk(ArrayList<ProductsClass> _ProductsClasses)
	{
		TAG = "addProducts_bulk:";
		Log.d(MODULE, TAG);
		
		long startTime = System.currentTimeMillis();
	    // This line runs before the try, so a null list throws out of the method instead of being
	    // logged.
	    ContentValues[] valuesArray = new ContentValues[_ProductsClasses.size()];
		SQLiteDatabase db = null;
        
		try
		{
			db = this.getWritableDatabase();

            for (int i = 0; i < _ProductsClasses.size(); i++) 
            {
            	final ContentValues values = new ContentValues();
                
                values.put("ProductID", 			     _ProductsClasses.get(i).getProductID());
                values.put("ProductCode", 			 _ProductsClasses.get(i).getProductCode());
                values.put("ProductName",             _ProductsClasses.get(i).getProductName());
                values.put("ProductDescription", 	 _ProductsClasses.get(i).getProductDescription());
                values.put("ProductCategoryID",      _ProductsClasses.get(i).getProductCategoryID());
                values.put("ProductSubCategoryId",   _ProductsClasses.get(i).getProductSubCategoryId());
                values.put("ManufacturerName", 	     _ProductsClasses.get(i).getManufacturerName());
                values.put("DiscountPercentage", 	 _ProductsClasses.get(i).getDiscountPercentage());
                values.put("VATPercentage", 			 _ProductsClasses.get(i).getVATPercentage());
                values.put("ShippingCode", 			 _ProductsClasses.get(i).getShippingCode());
                values.put("ShippingCharges", 		 _ProductsClasses.get(i).getShippingCharges());
                values.put("DeletedFlag",      		 _ProductsClasses.get(i).getDeletedFlag());
                values.put("CreatedDate", 		     _ProductsClasses.get(i).getCreatedDate());
                values.put("CreatedBy", 				 _ProductsClasses.get(i).getCreatedBy());
                values.put("ModifiedDate",      		 _ProductsClasses.get(i).getModifiedDate());
                values.put("ModifiedBy", 			 _ProductsClasses.get(i).getModifiedBy());
                values.put("SellingPrice", 			 _ProductsClasses.get(i).getSellingPrice());
                values.put("CostPrice", 				 _ProductsClasses.get(i).getCostPrice());
                    
                // The slot index matches the list index, so every slot is filled before bulkInsert
                // reads the array.
                valuesArray[i] = values;
                    
			}
			
		 	bulkInsert(valuesArray);
		 	
			long timeTaken = System.currentTimeMillis() - startTime;
			// Logs the elapsed milliseconds appended directly to the TAG text, which ends in a
			// colon.
			Log.d(MODULE, TAG + timeTaken);
            
 		}
		catch(Exception ex)
		{
			Log.e(MODULE, TAG + ", Exception Occurs "+ ex);
		}
		finally
		{
			try
			{
				db.close();
			}
			catch(Exception ex)
			{
				Log.e(MODULE, TAG + ", Exception Occurs "+ ex);
			}		
		}
	}
	/**
	 * Returns only the number of new rows. For example, three values whose IDs are "A" (already
	 * stored), "B" and "C" give one update and two inserts, so it returns 2. Updated rows are not
	 * counted. The database is left open for the caller to close.
	 */
	public int bulkInsert(ContentValues[] valuesArray) {
		
	    // The initial value of -1 is overwritten before any read, because rowId is only checked
	    // right after an insert.
	    long rowId = -1;
	        
	    SQLiteDatabase db = getWritableDatabase();
	    
	    int insertCount = 0;
	    
	    // Keeps every update and insert in one transaction. If an SQLException interrupts the
	    // loop, setTransactionSuccessful is never reached, so endTransaction rolls back every row
	    // written so far in this call.
	    db.beginTransaction();
	    try {
	        for (ContentValues v : valuesArray) {
	        	// Update the existing row first; insert only when no row matched
	        	int update = db.update("Products", v, "ProductID=?", new String[] { v.getAsString("ProductID") });
	            if ( update == 0 ) {
	                rowId = db.insert("Products", null, v);
	                // insert returns -1 when it fails, so the positive check keeps a failed insert
	                // out of the count.
	                if ( rowId > 0 ) insertCount += 1;
	            }
	        }  
	        db.setTransactionSuccessful();
	    } catch (SQLException s){
	        // Only SQLException is caught, and the partial count is still returned. Any other
	        // exception propagates after the finally block rolls the transaction back.
	        Log.w(TAG, s);
	    } finally {
	        db.endTransaction();
	    }
	        
	    return insertCount;
	}
	
	
	/**
	 * Returns null when no row matches or an exception occurs. A null id is passed through
	 * String.valueOf, so the query looks for the literal text "null".
	 */
	public ProductsClass getProducts(String _productid)
	{
		TAG = "getProducts";
		Log.d(MODULE, TAG);
		
		ProductsClass contact = null;
		String selectQuery = "";
		SQLiteDatabase db = null;
		Cursor cursor = null;
		
		try
		{
			selectQuery = "SELECT  * FROM Products" 
										+" where " 
										+ "ProductID = ?";
			
			Log.v(MODULE, TAG + " selectQuery " + selectQuery);
			
			db = this.getWritableDatabase();
			// The id is bound as a parameter rather than concatenated into the SQL.
			cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(_productid) });
			 
			
			if( cursor.getCount()>0  && cursor.moveToFirst())
			{
				// Every matching row is read, but each one replaces the previous result, so with
				// duplicate IDs the last row the cursor returns is the one kept.
				do {

					contact = new ProductsClass(cursor.getString(cursor.getColumnIndex("ProductID")),
											  cursor.getString(cursor.getColumnIndex("ProductCode")),
											  cursor.getString(cursor.getColumnIndex("ProductName")),
											  cursor.getString(cursor.getColumnIndex("ProductDescription")),
											  cursor.getString(cursor.getColumnIndex("ProductCategoryID")),
											  cursor.getString(cursor.getColumnIndex("ProductSubCategoryId")),
											  cursor.getString(cursor.getColumnIndex("ManufacturerName")),
											  cursor.getString(cursor.getColumnIndex("DiscountPercentage")),
											  cursor.getString(cursor.getColumnIndex("VATPercentage")),
											  cursor.getString(cursor.getColumnIndex("ShippingCode")),
											  cursor.getString(cursor.getColumnIndex("ShippingCharges")),
											  cursor.getString(cursor.getColumnIndex("DeletedFlag")),
											  cursor.getString(cursor.getColumnIndex("CreatedDate")),
											  cursor.getString(cursor.getColumnIndex("CreatedBy")),
											  cursor.getString(cursor.getColumnIndex("ModifiedDate")),
											  cursor.getString(cursor.getColumnIndex("ModifiedBy")),
											  cursor.getString(cursor.getColumnIndex("SellingPrice")),
											  cursor.getString(cursor.getColumnIndex("CostPrice")));

				} while (cursor.moveToNext()); 
			 }
			
			// The cursor and the database are closed inside the try, after the rows are read.
			if (cursor != null) {
				cursor.close();
			}
			
			try
			{
				db.close();				
			}
			catch(Exception ex)
			{
				Log.e(MODULE, TAG + ", Exception Occurs "+ ex);
			}
		}
		catch(Exception ex)
		{
			Log.e(MODULE, TAG + ", Exception Occurs "+ ex);
		}
		
		return contact;
	}
	
	
	/**
	 * Returns null, not an empty list, when the table has no rows or the query fails. Callers must
	 * check for null before iterating.
	 */
	public ArrayList<ProductsClass> getProductList() 
	{
		TAG = "getProductList";
		Log.d(MODULE, TAG);
		
		ProductsClass _ProductsClass = null;
		ArrayList<ProductsClass> aList = null;
		String selectQuery = "";
		SQLiteDatabase db = null;
		Cursor cursor = null;
		
		try{
			selectQuery = "SELECT  * FROM Products";
			
			Log.v(MODULE, TAG + " selectQuery " + selectQuery);
			
			db = this.getWritableDatabase();
			cursor = db.rawQuery(selectQuery, null);
			 
			// The list is created only once at least one row exists, which is why an empty table
			// yields null.
			if( cursor.getCount()>0)
			{
				aList = new ArrayList<ProductsClass>();
			
				if (cursor.moveToFirst()) 
				{
					 do {
						_ProductsClass = new ProductsClass(cursor.getString(cursor.getColumnIndex("ProductID")),
														   cursor.getString(cursor.getColumnIndex("ProductCode")),
														   cursor.getString(cursor.getColumnIndex("ProductName")),
														   cursor.getString(cursor.getColumnIndex("ProductDescription")),
														   cursor.getString(cursor.getColumnIndex("ProductCategoryID")),														   
														   cursor.getString(cursor.getColumnIndex("ProductSubCategoryId")),
														   cursor.getString(cursor.getColumnIndex("ManufacturerName")),
														   cursor.getString(cursor.getColumnIndex("DiscountPercentage")),
														   cursor.getString(cursor.getColumnIndex("VATPercentage")),
														   cursor.getString(cursor.getColumnIndex("ShippingCode")),
														   cursor.getString(cursor.getColumnIndex("ShippingCharges")),
														   cursor.getString(cursor.getColumnIndex("DeletedFlag")),
														   cursor.getString(cursor.getColumnIndex("CreatedDate")),
														   cursor.getString(cursor.getColumnIndex("CreatedBy")),
														   cursor.getString(cursor.getColumnIndex("ModifiedDate")),
														   cursor.getString(cursor.getColumnIndex("ModifiedBy")),
														   cursor.getString(cursor.getColumnIndex("SellingPrice")),
														   cursor.getString(cursor.getColumnIndex("CostPrice")));
		
						// Rows are added in the order the cursor returns them, and no ORDER BY is
						// given.
						aList.add(_ProductsClass);
						
					} while (cursor.moveToNext()); 
				}
			}
			
			if (cursor != null) {
				cursor.close();
			}
				
		}
		catch(Exception ex)
		{
			Log.e(MODULE, TAG + ", Exception Occurs " + ex);
		}
		finally
		{
			try
			{
				db.close();				
			}
			catch(Exception ex)
			{
				Log.e(MODULE, TAG + ", Exception Occurs "+ ex);
			}			
		}
		return aList;
	}

	
	/**
	 * True when at least one row has this ProductID. On any exception the result stays false, so a
	 * database error looks the same as a missing product.
	 */
	public boolean isProductsAvailable(String _productId)
	{
		TAG = "isProductsAvailable";
		Log.d(MODULE, TAG);
		
		boolean isAvailable = false;
		String selectQuery = "";
		SQLiteDatabase db = null;
		Cursor cursor = null;
		
		try
		{
			selectQuery = "SELECT  * FROM Products"
										+" where " 
										+ "ProductID = ?";
			
			Log.v(MODULE, TAG + " selectQuery " + selectQuery);
			
			db = this.getWritableDatabase();
			cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(_productId) });
			
			// Only the row count is read; the columns of the matching rows are never accessed.
			if( cursor.getCount() > 0)
			{
				isAvailable = true;
			}
		}
		catch(Exception ex)
		{
			Log.e(MODULE, TAG + ", Exception Occurs "+ ex);
		}
		finally
		{
			// Closing happens in finally, so the cursor is released even when the count check
			// throws.
			if (cursor != null) {
				cursor.close();
			}
			try
			{
				db.close();
			}
			catch(Exception ex)
			{
				Log.e(MODULE, TAG + ", Exception Occurs "+ ex);
			}
		}
		return isAvailable;
	}

}
