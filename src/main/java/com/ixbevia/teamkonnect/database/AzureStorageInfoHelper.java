/*
 * Stores and reads one user's cloud blob storage settings in the azuestorageinfo table, keyed by
 * UserId, through the inherited DatabaseHelper connection. Writes store the caller's values
 * unchanged, while both read paths run the stored settings through Crypto.decrypt with the key
 * field, so callers are expected to pass values that are already encrypted. getAzureStorageInfo
 * returns the decrypted settings as an AzureStorageInfoClass, and getContainerName turns the same
 * row into a blob client and a container reference chosen by image type. Each method opens its own
 * database handle, closes it before returning on the normal path, and logs failures instead of
 * throwing them.
 */
package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.microsoft.azure.storage.CloudStorageAccount;
import com.microsoft.azure.storage.blob.CloudBlobClient;
import com.microsoft.azure.storage.blob.CloudBlobContainer;
import com.ixbevia.teamkonnect.apputil.Crypto;
import com.ixbevia.teamkonnect.database.classes.AzureStorageInfoClass;

public class AzureStorageInfoHelper extends DatabaseHelper 
{
    public final static String MODULE = "AzureStorageInfoHelper";	
	/**
	 * Static, so every instance and every method call overwrites the same value; it only labels
	 * log lines with the name of the method that last set it.
	 */
	public static String TAG = "";

	/**
	 * Replaced with a new Crypto on each call to a read method; the write methods never touch it.
	 */
	private Crypto crypto = null;
    /**
     * Passed as the second argument to every Crypto.decrypt call in this class.
     */
    private String key = "1234567891123456";
   
	public AzureStorageInfoHelper(Context context) 
	{
		super(context);
	}
	

    /**
     * Inserts a new row without looking for an existing one for UserId, so calling it twice for a
     * user leaves two rows unless the table schema forbids it. The result of insert is discarded,
     * so a failed insert shows only in the logs.
     */
    public void addAzureStorageInfo(String UserId,String UserName,AzureStorageInfoClass asic) 
    {
    	TAG = "addAzureStorageInfo";
       	Log.d(MODULE,TAG);      
        
        SQLiteDatabase db = null;
        try 
        {
            db = this.getWritableDatabase();
         
            ContentValues values = new ContentValues();
            values.put("UserId", UserId);
            values.put("UserName", UserName); 
            // Stored as passed, with no encryption on this path, although both read methods
            // decrypt this column. A null asic throws here; the catch logs it and no row is
            // written.
            values.put("StorageKey", asic.getStorageKey());
            values.put("StorageName", asic.getStorageName());
            values.put("StorageURL", asic.getStorageURL());
            values.put("ContainerName", asic.getContainerName());
            values.put("HistoryWallImagesPath", asic.getHistoryWallImagesPath());
            values.put("TaggedImagesVideosPath", asic.getTaggedImagesVideosPath());
            values.put("SignaturesPath", asic.getSignaturesPath());
            values.put("ChecklistImagesPath", asic.getCheckListImagesPath());
            values.put("ChecklistSignaturePath", asic.getCheckListSignaturePath());
            		
            
            db.insert("azuestorageinfo", null, values);
        } 
        catch (Exception ex) 
        {
       		Log.e(MODULE,TAG + ", Exception Occurs " + ex);
        } 
        finally 
        {
        	// If getWritableDatabase threw, db is still null and close throws; the inner catch
        	// logs that, so the finally block never lets an exception escape.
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
     * Rewrites every column, UserId included, on all rows whose UserId matches, and returns the
     * number of rows update reports as changed: 0 when the user has no row.
     */
    public long updateAzureStorageInfo(String UserId,String UserName,AzureStorageInfoClass asic)
    {
    	TAG = "updateAzureStorageInfo";
        Log.d(MODULE,TAG);
             
        // Stays -1 if anything throws before update returns, which lets a caller tell an error
        // (-1) from a missing row (0).
        long recordId = -1;
       
        try 
        {
            SQLiteDatabase db = this.getWritableDatabase();
                        
            ContentValues values  = new ContentValues();
            values.put("UserId", UserId);
            values.put("UserName", UserName); 
            values.put("StorageKey", asic.getStorageKey());
            values.put("StorageName", asic.getStorageName());
            values.put("StorageURL", asic.getStorageURL());
            values.put("ContainerName", asic.getContainerName());
            values.put("HistoryWallImagesPath", asic.getHistoryWallImagesPath());
            values.put("TaggedImagesVideosPath", asic.getTaggedImagesVideosPath());
            values.put("SignaturesPath", asic.getSignaturesPath());
            values.put("ChecklistImagesPath", asic.getCheckListImagesPath());
            values.put("ChecklistSignaturePath", asic.getCheckListSignaturePath());
            
          
            recordId = db.update("azuestorageinfo", values, "UserId=?", new String[]{UserId});
             
        	try 
        	{
        		db.close();
			} 
        	catch (Exception ex) 
        	{
				Log.e(MODULE,TAG + ", Exception Occurs " + ex);
			}
        } 
        catch (Exception ex) 
        {
        	Log.e(MODULE,TAG + ", Exception Occurs " + ex);
        }

        return recordId;
        
    }

    /**
     * Returns null when the user has no row or when any step throws; otherwise it returns the
     * decrypted settings.
     */
    public AzureStorageInfoClass getAzureStorageInfo(String UserId)
    {
        TAG = "getAzureStorageInfo:";
        Log.d(MODULE,TAG);

        AzureStorageInfoClass asic = null;       
        try 
        {
            String selectQuery = "SELECT  * FROM azuestorageinfo where UserId = ?";
            Log.v(MODULE,TAG + " selectQuery " + selectQuery);
        
            SQLiteDatabase db = this.getWritableDatabase();
            Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(UserId)});

            
            // Every matching row is read, but asic is replaced on each pass, so when one user has
            // several rows the last row the cursor returns wins.
            if(c.getCount() >0 && c.moveToFirst())
            {
            	do 
            	{
            		// UserId and UserName are read and discarded; the constructor below takes only
            		// the nine storage fields.
            		c.getString(c.getColumnIndex("UserId"));
            		c.getString(c.getColumnIndex("UserName"));
            		String storagekey = c.getString(c.getColumnIndex("StorageKey"));
                	String storageName = c.getString(c.getColumnIndex("StorageName"));
                	String storageURL = c.getString(c.getColumnIndex("StorageURL"));
                	String containerName = c.getString(c.getColumnIndex("ContainerName"));
                	String historyWallImagesPath = c.getString(c.getColumnIndex("HistoryWallImagesPath"));
                	String taggedImagesVideosPath = c.getString(c.getColumnIndex("TaggedImagesVideosPath"));		
                	String signaturesPath = c.getString(c.getColumnIndex("SignaturesPath"));
                	String checklistImagesPath = c.getString(c.getColumnIndex("ChecklistImagesPath"));
                	String checklistSignaturePath = c.getString(c.getColumnIndex("ChecklistSignaturePath"));
                	
                	// Each column is decrypted with the same key before the result is built, and
                	// the constructor arguments follow the same order as the reads above.
                	crypto = new Crypto();
                	storagekey = crypto.decrypt(storagekey, key);
                	storageName = crypto.decrypt(storageName, key);
                	storageURL =  crypto.decrypt(storageURL, key);
                	containerName = crypto.decrypt(containerName, key);
                	historyWallImagesPath = crypto.decrypt(historyWallImagesPath, key);
                	taggedImagesVideosPath = crypto.decrypt(taggedImagesVideosPath, key);
                	signaturesPath = crypto.decrypt(signaturesPath, key);
                	checklistImagesPath = crypto.decrypt(checklistImagesPath, key);
                	checklistSignaturePath = crypto.decrypt(checklistSignaturePath, key);
                	
                	asic = new AzureStorageInfoClass(storagekey,storageName,storageURL,containerName,historyWallImagesPath,taggedImagesVideosPath,
                			signaturesPath,checklistImagesPath,checklistSignaturePath);
                	
                	Log.d(MODULE,TAG +"" + 
                		storageName + "," + 
                		storageURL + "," + 
                		containerName + "," + 
                		historyWallImagesPath + "," + 
                		taggedImagesVideosPath + "," + 
                		signaturesPath + "," + 
                		checklistImagesPath + "," + 
                		checklistSignaturePath);
                		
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
        	ex.printStackTrace();
        }
        return asic;
    }
    
    
    /**
     * Builds a blob container reference from the user's stored row, taking the container name from
     * one of five stored paths by imageType: 1 signatures, 2 history wall images, 3 tagged images
     * and videos, 4 checklist images, 5 checklist signature. Returns null for any other imageType,
     * when the user has no row, or on any exception.
     */
    public CloudBlobContainer getContainerName(String UserId,int imageType)
    {
    	TAG = "getContainerName:";
        Log.d(MODULE,TAG);
        
        CloudBlobContainer container = null;
        try 
        {
            String selectQuery = "SELECT  * FROM azuestorageinfo where UserId = ?";
            Log.v(MODULE,TAG + " selectQuery " + selectQuery);
        
            SQLiteDatabase db = this.getWritableDatabase();
            Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(UserId)});
            // Only the first matching row is used, whereas getAzureStorageInfo keeps the last one.
            if (c.getCount() > 0 && c.moveToFirst()) 
            {
                String storagekey = c.getString(c.getColumnIndex("StorageKey"));
            	String storageName = c.getString(c.getColumnIndex("StorageName"));
            	String historyWallImagesPath = c.getString(c.getColumnIndex("HistoryWallImagesPath"));
            	String taggedImagesVideosPath = c.getString(c.getColumnIndex("TaggedImagesVideosPath"));		
            	String signaturesPath = c.getString(c.getColumnIndex("SignaturesPath"));
            	// The ContainerName column is read and discarded; container names come from the
            	// first segment of each path instead.
            	c.getString(c.getColumnIndex("ContainerName"));
            	String checklistImagesPath = c.getString(c.getColumnIndex("ChecklistImagesPath"));
            	String checklistSignaturePath = c.getString(c.getColumnIndex("ChecklistSignaturePath"));
            	
            	crypto = new Crypto();
            	
            	//check "/" in path
            	String historyWallImagesContainerName ="";
            	String historyWallImagesSubContainerName ="";
            	// The path is split on "/", with the first segment taken as the container name and
            	// the rest rejoined as the sub-container: "photos/site/a" gives "photos" and
            	// "site/a". A path with no "/", or a null decrypt result, leaves the container
            	// name as "". A leading "/", as in "/photos/a", splits to an empty first segment,
            	// so the container name is "" there too.
            	String historyWallImagesDecPath = crypto.decrypt(historyWallImagesPath, key);
            	String [] historyWallImagesDecPathArray = null;
            	if(!(historyWallImagesDecPath == null) && historyWallImagesDecPath.contains("/"))
            	{
            		historyWallImagesDecPathArray = historyWallImagesDecPath.split("/");
            		if(historyWallImagesDecPathArray.length > 0)
            		{
            			historyWallImagesContainerName = historyWallImagesDecPathArray[0];
            			historyWallImagesSubContainerName = "";
            			// Rejoins segments 1 to n-1 with "/", and the i == 1 branch keeps a
            			// separator off the front. split drops trailing empty segments, so
            			// "photos/a/" gives a sub-container of "a".
            			for(int i =1;i<historyWallImagesDecPathArray.length;i++)
                		{   
                			if(i ==1)
                			{
                				historyWallImagesSubContainerName = historyWallImagesDecPathArray[i];
                			}
                			else
                			{
                				historyWallImagesSubContainerName = historyWallImagesSubContainerName + "/" +historyWallImagesDecPathArray[i];
                			}
                		}
            		}
            	}
            	
            	String signaturesImagesContainerName ="";
            	String signaturesImagesSubContainerName ="";
            	// Same split as the history wall path, applied to the signatures path.
            	String signaturesImagesDecPath = crypto.decrypt(signaturesPath, key);
            	String [] signaturesImagesDecPathArray = null;
            	if(!(signaturesImagesDecPath == null) && signaturesImagesDecPath.contains("/"))
            	{
            		signaturesImagesDecPathArray = signaturesImagesDecPath.split("/");
            		if(signaturesImagesDecPathArray.length > 0)
            		{
            			signaturesImagesContainerName = signaturesImagesDecPathArray[0];
            			signaturesImagesSubContainerName = "";
            			for(int i =1;i<signaturesImagesDecPathArray.length;i++)
                		{   
                			if(i ==1)
                			{
                				signaturesImagesSubContainerName = signaturesImagesDecPathArray[i];
                			}
                			else
                			{
                				signaturesImagesSubContainerName = signaturesImagesSubContainerName + "/" +signaturesImagesDecPathArray[i];
                			}
                		}
            		}
            	}

            	String taggedImagesVideosContianerName ="";
            	String taggedImagesVideosSubContainerName ="";
            	// Same split, applied to the tagged images and videos path.
            	String taggedImagesVideosDecPath = crypto.decrypt(taggedImagesVideosPath, key);
            	String [] taggedImagesVideosDecPathArray = null;
            	if(!(taggedImagesVideosDecPath == null) && taggedImagesVideosDecPath.contains("/"))
            	{
            		taggedImagesVideosDecPathArray = taggedImagesVideosDecPath.split("/");
            		if(taggedImagesVideosDecPathArray.length >0)
            		{
            			taggedImagesVideosContianerName = taggedImagesVideosDecPathArray[0];
            			taggedImagesVideosSubContainerName = "";
            			for(int i =1;i<taggedImagesVideosDecPathArray.length;i++)
            			{
            				if(i ==1)
                			{
            					taggedImagesVideosSubContainerName = taggedImagesVideosDecPathArray[i];
                			}
                			else
                			{
                				taggedImagesVideosSubContainerName = taggedImagesVideosSubContainerName + "/" +taggedImagesVideosDecPathArray[i];
                			}
            			}
            		}
            	}
            	
            	String checklistImagesContainerName ="";
            	String checklistImagesSubContainerName ="";
            	// Same split, applied to the checklist images path.
            	String checklistImagesDecPath = crypto.decrypt(checklistImagesPath, key);
            	String [] checklistImagesDecPathArray = null;
            	if(!(checklistImagesDecPath == null) && checklistImagesDecPath.contains("/"))
            	{
            		checklistImagesDecPathArray = checklistImagesDecPath.split("/");
            		if(checklistImagesDecPathArray.length > 0)
            		{
            			checklistImagesContainerName = checklistImagesDecPathArray[0];
            			checklistImagesSubContainerName = "";
            			for(int i =1;i<checklistImagesDecPathArray.length;i++)
                		{   
                			if(i ==1)
                			{
                				checklistImagesSubContainerName = checklistImagesDecPathArray[i];
                			}
                			else
                			{
                				checklistImagesSubContainerName = checklistImagesSubContainerName + "/" +checklistImagesDecPathArray[i];
                			}
                		}
            		}
            	}
            	
            	String checklistSignatureContainerName ="";
            	String checklistSignatureSubContainerName ="";
            	// Same split, applied to the checklist signature path.
            	String checklistSignatureDecPath = crypto.decrypt(checklistSignaturePath, key);
            	String [] checklistSignatureDecPathArray = null;
            	if(!(checklistSignatureDecPath == null) && checklistSignatureDecPath.contains("/"))
            	{
            		checklistSignatureDecPathArray = checklistSignatureDecPath.split("/");
            		if(checklistSignatureDecPathArray.length > 0)
            		{
            			checklistSignatureContainerName = checklistSignatureDecPathArray[0];
            			checklistSignatureSubContainerName = "";
            			for(int i =1;i<checklistSignatureDecPathArray.length;i++)
                		{   
                			if(i ==1)
                			{
                				checklistSignatureSubContainerName = checklistSignatureDecPathArray[i];
                			}
                			else
                			{
                				checklistSignatureSubContainerName = checklistSignatureSubContainerName + "/" +checklistSignatureDecPathArray[i];
                			}
                		}
            		}
            	}
            	
            	// Account name, key and blob endpoint are each decrypted from their columns, with
            	// StorageURL read straight from the cursor rather than into a local. The result
            	// follows the Azure Storage connection string format that
            	// CloudStorageAccount.parse reads.
            	final String storageConnectionString ="DefaultEndpointsProtocol=https;AccountName=" + crypto.decrypt(storageName, key) + 
            			";AccountKey=" + crypto.decrypt(storagekey, key) +
            			";BlobEndpoint=" + crypto.decrypt(c.getString(c.getColumnIndex("StorageURL")), key);
 	            	
	        	// parse throws on a malformed string or key, and the outer catch logs that and
	        	// returns null.
	        	CloudStorageAccount storageAccount = CloudStorageAccount.parse(storageConnectionString);
	            CloudBlobClient blobClient = storageAccount.createCloudBlobClient();
	            
	            // imageType picks which stored path supplies the container name
	            if(imageType == 1)
            	{
	            	// A container name left as "" by a path without "/" is passed through as is.
	            	container = blobClient.getContainerReference(signaturesImagesContainerName);
            	}
            	else if(imageType == 2)
            	{
            		container = blobClient.getContainerReference(historyWallImagesContainerName);
            	}
	            else if(imageType == 3)
            	{
	            	container = blobClient.getContainerReference(taggedImagesVideosContianerName);
            	}
	            else if(imageType == 4)
            	{
            		container = blobClient.getContainerReference(checklistImagesContainerName);
            	}
	            else if(imageType == 5)
            	{
	            	container = blobClient.getContainerReference(checklistSignatureContainerName);
            	}
            	else
            	{
            		container = null;
            	}
            }
            // Reached whether or not a row matched, so the cursor and database are closed on the
            // no-row path as well.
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
        	ex.printStackTrace();
        }
        return container;
    }
    
	/**
	 * Returns true when at least one row exists for UserId, and false when none exists or the
	 * query throws. The cursor and database are closed in finally, so both outcomes close them.
	 */
	public boolean isAzureStorageInfoAvailable(String UserId)
    {
        TAG = "isAzureStorageInfoAvailable";
        Log.d(MODULE,TAG);
       
        boolean result = false;
        Cursor c = null;
        SQLiteDatabase db = null;
        
        try 
        {
            String selectQuery = "SELECT  * FROM azuestorageinfo where UserId = ?";
            Log.v(MODULE,TAG + " selectQuery " + selectQuery);
        
             db = this.getWritableDatabase();
             c = db.rawQuery(selectQuery, new String[]{String.valueOf(UserId)});
             // Only the row count is checked, so a row with empty settings still counts as
             // available.
             if (c.getCount()> 0) 
             {
            	 result = true;
             }  
 
         } 
         catch (Exception ex) 
         {
        	 	Log.e(MODULE,TAG + ", Exception Occurs " + ex);
         } 
         finally
         {
         	if(c!= null)
         	{
         		c.close();
         	}
         	try 
         	{
        		db.close();
			} 
         	catch (Exception ex) 
         	{
         		Log.e(MODULE,TAG + ", Exception Occurs " + ex);
			}
       	}
        return result;
    }
}
