/*
 * Saves, rotates, resizes, zips, unzips and deletes image files under a TeamKonnect folder on
 * external storage. Callers run createPhotoFolders first, because the save methods create files
 * directly inside the Media, MediaThumb, Video and VideoThumb subfolders. If a subfolder is
 * missing, createNewFile throws and the save method returns null. Each saved picture is written
 * twice: once as a large JPEG and once as a thumbnail that getResizedBitmap scales to fit 120×120.
 * Every method overwrites the shared static TAG before logging, so log labels can mix when the
 * methods run on several threads at once.
 */
package com.ixbevia.teamkonnect.apputil;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Environment;
import android.text.format.DateFormat;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class AppMediaUtil {
	public static final String MODULE = "AppMediaUtil";
    // Logcat tag
    public static String TAG = "";
    
    /**
     * Chunk size for both the zip read buffer and the BufferedInputStream.
     */
    private static final int BUFFER_SIZE = 1024;
    
	/**
	 * Thumbnails fit within 120×120 pixels, and the large copies of video frames fit within
	 * 1024×1024. Aspect ratio is kept in both cases.
	 */
	private static final int THUMBSIZE = 120;
	private static final int LARGE_THUMBSIZE = 1024;

    /**
     * Resolved once, when the class loads.
     */
    public static final String APP_PATH = Environment.getExternalStorageDirectory().toString() +"/TeamKonnect";
    public static final String APP_MEDIA_THUMB_PATH = APP_PATH + "/MediaThumb";
    public static final String APP_MEDIA_PATH = APP_PATH + "/Media";
    public static final String APP_VIDEO_THUMB_PATH = APP_PATH + "/VideoThumb";
    public static final String APP_VIDEO_PATH = APP_PATH + "/Video";
    public static final String APP_EXCEP_PATH = APP_PATH + "/Exception";
    /**
     * createPhotoFolders does not create these two folders.
     */
    public static final String APP_HW_PATH = APP_PATH + "/HistoryWall";
    public static final String APP_HW_THUMP_PATH = APP_HW_PATH + "/Thump";
    
    public static String saveCapturedImageOnSDCarrd(Bitmap user_bitmap) {
    	TAG = "saveCapturedImageOnSDCarrd";
    	Log.d(MODULE,TAG);
    	String fileName = null;
    	try {
    		Bitmap bitmap = user_bitmap;
    		
    		File file;
    		FileOutputStream fos;
    		byte []buff;
    		
    		// The full image and its thumbnail share this name in separate folders, so a thumbnail
    		// can be found from the full image's name.
    		fileName = AppUtils.createUniqueId() + "_" + AppUtils.GetDateTime_filename() + ".jpg";
        	
    		// create a file to write bitmap data
    		file = new File(APP_MEDIA_PATH + "/" + fileName);
    		// createNewFile returns false if the name already exists. The write is then skipped,
    		// but the name is still returned.
    		if(file.createNewFile()) {
    			ByteArrayOutputStream bos = new ByteArrayOutputStream();
    			// Full images use JPEG quality 75 and thumbnails use 60.
    			bitmap.compress(Bitmap.CompressFormat.JPEG, 75, bos);
    			buff = bos.toByteArray();
    			// write the bytes in file
    			fos = new FileOutputStream(file);
    			fos.write(buff);
    			fos.close();
    		}
    		
    		file = new File(APP_MEDIA_THUMB_PATH + "/" + fileName);
    		if(file.createNewFile()) {
    			Bitmap resizedBitmap = getResizedBitmap(bitmap, THUMBSIZE, THUMBSIZE);
    			ByteArrayOutputStream bos = new ByteArrayOutputStream();
    			resizedBitmap.compress(Bitmap.CompressFormat.JPEG, 60, bos);
    			buff = bos.toByteArray();
    			// write the bytes in file
    			fos = new FileOutputStream(file);
    			fos.write(buff);
    			fos.close();
    		}
		} catch (Exception e) {
			Log.e(MODULE,TAG + ", Exception Occurs " + e);
			// Null covers every failure, including a missing folder. The full image may already be
			// on disk when the thumbnail step fails.
			return null;
		}
    	return fileName;
    }

    /**
     * Rotates about the origin and crops to the rotated bounds, so 90 degrees turns a 400×300
     * bitmap into 300×400. If rotation fails, the input bitmap is returned unchanged.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int degrees) {
    	TAG = "rotateBitmap";
    	Log.d(MODULE,TAG);
		try {
			Matrix m = new Matrix();
			m.postRotate(degrees);
			
        	bitmap =  Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), 
                    bitmap.getHeight(), m, true);
		} catch (Exception e) {
			Log.e(MODULE,TAG + ", Exception Occurs " + e);
		}
		return bitmap;
	}
    
    /*
     * Builds the image file's name.
     * appends taken time to it
     */
    public static String getSaveFileName(String type) {
    	TAG = "getSaveFileName";
    	Log.d(MODULE,TAG);
    	String rmid = null;
		try {
			// "hh" is a 12-hour hour field, and SSS adds milliseconds. The type is appended as
			// given, so the caller includes the dot, as in ".jpg".
			rmid = DateFormat.format("yyyyMMddhhmmssSSS", new Date()).toString();
	    	rmid = AppUtils.createUniqueId() + "_" + rmid + type;
	        Log.d(MODULE,TAG + " fileName " + rmid);
		} catch (Exception e) {
			Log.e(MODULE,TAG + ", Exception Occurs " + e);
		}

        return rmid;
    }
    
    public static String getCurrentFormatDate()
    {
    	TAG = "getCurrentFormatDate";
    	Log.d(MODULE,TAG);
    	String formattedDate = null;
		try {
	    	Calendar c = Calendar.getInstance();
	    	// Nine M letters produce the full month name in US English. It is followed by the
	    	// two-digit day and the four-digit year, separated by " - ".
	    	SimpleDateFormat df = new SimpleDateFormat("MMMMMMMMM - dd - yyyy", Locale.US);
	    	formattedDate = df.format(c.getTime());
		} catch (Exception e) {
			Log.e(MODULE,TAG + ", Exception Occurs " + e);
		}
      
    	return formattedDate;
    }

    /**
     * Uses the caller's rmid unchanged as the file name in both video folders and returns it, or
     * returns null on any exception.
     */
    public static String saveVideoThumbnailOnSDCard(Bitmap user_bitmap, String rmid) {
    	TAG = "saveVideoThumbnailOnSDCard";
    	Log.d(MODULE,TAG);
    	String fileName = null;
    	try {
    		Bitmap bitmap = user_bitmap;
    		
    		File file;
    		FileOutputStream fos;
    		byte []buff;
    		
    		// create a file to write bitmap data
    		file = new File(APP_VIDEO_PATH + "/" + rmid);
    		if(file.createNewFile()) {
    			// ScaleToFit.CENTER also scales up, so a 640×480 frame becomes 1024×768.
    			Bitmap resizedbitmap = getResizedBitmap(bitmap, LARGE_THUMBSIZE, LARGE_THUMBSIZE);
    			ByteArrayOutputStream bos = new ByteArrayOutputStream();
    			resizedbitmap.compress(Bitmap.CompressFormat.JPEG, 75, bos);
    			buff = bos.toByteArray();
    			// write the bytes in file
    			fos = new FileOutputStream(file);
    			fos.write(buff);
    			fos.close();
    		}
    		
    		file = new File(APP_VIDEO_THUMB_PATH + "/" + rmid);
    		if(file.createNewFile()) {
    			Bitmap resizedBitmap = getResizedBitmap(bitmap, THUMBSIZE, THUMBSIZE);
    			ByteArrayOutputStream bos = new ByteArrayOutputStream();
    			resizedBitmap.compress(Bitmap.CompressFormat.JPEG, 60, bos);
    			buff = bos.toByteArray();
    			// write the bytes in file
    			fos = new FileOutputStream(file);
    			fos.write(buff);
    			fos.close();
    		}
		} catch (Exception e) {
			Log.e(MODULE,TAG + ", Exception Occurs " + e);
			return null;
		}
    	fileName = rmid;
        
    	return fileName;
    }
    
    /**
     * Returns false only when external storage is not mounted or an exception is thrown.
     */
    public static boolean createPhotoFolders()
    {
    	TAG = "createPhotoFolders";
    	Log.d(MODULE,TAG);
		try {
			if(isExternalStoragePresent()){
	    		File StorTownFolder = new File(APP_PATH);
	    		// mkdirs also creates missing parent folders for the root. The subfolders use
	    		// mkdir because the root exists by that point.
	    		if(!StorTownFolder.exists())
	    			StorTownFolder.mkdirs();
	
				File imgThumbFolder = new File(APP_MEDIA_THUMB_PATH);
				if(!imgThumbFolder.exists())
					imgThumbFolder.mkdir();
				
				File imgFolder = new File(APP_MEDIA_PATH);
				if(!imgFolder.exists())
					imgFolder.mkdir();
				
				File videoThumbFolder = new File(APP_VIDEO_THUMB_PATH);
				if(!videoThumbFolder.exists())
					videoThumbFolder.mkdir();
				
				File videoFolder = new File(APP_VIDEO_PATH);
				if(!videoFolder.exists())
					videoFolder.mkdir();
				
				File exceptionFile = new File(APP_EXCEP_PATH);
				if(!exceptionFile.exists())
					exceptionFile.mkdir();
				
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			Log.e(MODULE,TAG + ", Exception Occurs " + e);
			return false;
		}
        
    }
    
    private static boolean isExternalStoragePresent() 
    {
    	TAG = "isExternalStoragePresent";
    	Log.d(MODULE,TAG);
		try {
			boolean mExternalStorageAvailable = false;
	    	String state = Environment.getExternalStorageState();
	    	
	    	// Only MEDIA_MOUNTED counts as present; a read-only mount counts as absent.
	    	if (Environment.MEDIA_MOUNTED.equals(state)) {
	            // We can read and write the media
	    		mExternalStorageAvailable = true;
	        } else {
	            // Something else is wrong. It may be one of many other states, but all we need
	            //  to know is we can neither read nor write	    	
	        	mExternalStorageAvailable = false;
	        }
	    	return mExternalStorageAvailable;
		} catch (Exception e) {
			Log.e(MODULE,TAG + ", Exception Occurs " + e);
			return false;
		}
    }
    
    /**
     * Writes each path as one entry, named after the text following its last '/'. Two inputs with
     * the same base name produce a duplicate entry, which ZipOutputStream rejects with
     * ZipException. That exception reaches the caller as IOException.
     */
    public static void zipMedia(String[] files, String zipFileName) throws IOException {
    	TAG = "zipMedia";
    	Log.d(MODULE,TAG);
   
  		try {
  			ZipOutputStream out = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(zipFileName)));
  			try {
  				byte data[] = new byte[BUFFER_SIZE];
  				
  				for (int i = 0; i < files.length; i++) {
  					// The stream is opened before the inner try, so an open failure has nothing to
  					// close and goes straight to the outer catch.
  					FileInputStream fi = new FileInputStream(files[i]);
  					BufferedInputStream origin = new BufferedInputStream(fi, BUFFER_SIZE);
  					try {
  						ZipEntry entry = new ZipEntry(files[i].substring(files[i].lastIndexOf("/") + 1));
  						out.putNextEntry(entry);
  						int count;
  						while ((count = origin.read(data, 0, BUFFER_SIZE)) != -1) {
  							out.write(data, 0, count);
  						}
  					}
  					finally {
  						origin.close();
  					}
  				}
  			}
  			finally {
  				out.close();
  			}
		} catch (Exception e) {
			Log.e(MODULE,TAG + ", Exception Occurs " + e);
			// Every failure is rethrown as an IOException that wraps the cause; a partly written
			// zip file may remain.
			throw new IOException(e);
    	}
    }
    
    public static void unzipMedia(final String zipFile, final String outDir) throws java.io.IOException { 
    	TAG = "unzipMedia";
    	Log.d(MODULE,TAG);

		try {
			// create output directory if it doesn't exist
			File dir = new File(outDir);
			if(!dir.isDirectory()) dir.mkdirs();
			// The trailing separator makes the prefix test exact, so "/data/out/" does not match
			// "/data/outside".
			String dirPath = dir.getCanonicalPath() + File.separator;
			FileOutputStream fout = null;
			ZipInputStream zin = new ZipInputStream(new FileInputStream(zipFile));
			ZipEntry entry;
			try {
			    while((entry = zin.getNextEntry()) != null) {
					// The entry name is appended with no separator. For example, outDir "/a/b"
					// plus "x.jpg" gives "/a/bx.jpg", which fails the check below.
					String temp = outDir + entry.getName();
					// Rejects entries such as "../x.jpg" whose resolved path lands outside the
					// target folder. This aborts the whole extraction, and entries already written
					// are kept.
					if(!new File(temp).getCanonicalPath().startsWith(dirPath)) {
						throw new IOException("Zip entry outside of target directory: " + entry.getName());
					}
					if(entry.isDirectory()) {
					    // create the directory on filesystem
					    final File newDir = new File(temp);
					    if (!newDir.isDirectory()) newDir.mkdirs();
					}
					else {
					    // entry is a file, so extract it
					    {
					    	// The false flag truncates, so an existing file with the same name is
					    	// overwritten.
					    	fout = new FileOutputStream(temp, false);
					    	try {
					    		int b;
					    		// read returns -1 at the end of the current entry, not at the end
					    		// of the archive. The copy goes one byte at a time.
					    		while((b = zin.read()) != -1)
					    			fout.write(b);
					
					    		zin.closeEntry();
					    	}
					    	finally {
					            fout.close();
					        }
					    }
					}
			    }
			} finally {
			    zin.close();
			}
		} catch (Exception e) {
        	Log.e(TAG, "Unzip exception", e);
        	throw new IOException(e);
		}
    }
   
    /**
     * Returns false when the file does not exist, when delete fails, or when an exception occurs.
     */
    public static boolean removeMediaFromSDCard(String mediaPath)
    {
    	TAG = "removeMediaFromSDCard";
    	Log.d(MODULE,TAG);
    	boolean isMediaRemoved = false;
		try {
			File mediaToBeDeleted = new File(mediaPath);
	    	isMediaRemoved = mediaToBeDeleted.delete();
		} catch (Exception e) {
			Log.e(MODULE,TAG + ", Exception Occurs " + e);
		}
    	return isMediaRemoved;
    }
    
	/**
	 * Scales by the smaller of the two ratios so the whole image fits. For 400×300 into 120×120,
	 * the scale is min(0.3, 0.4) = 0.3, which gives 120×90.
	 */
	public static Bitmap getResizedBitmap(Bitmap bm, int newWidth, int newHeight) {
		int width = bm.getWidth();
		int height = bm.getHeight();
	
		Matrix m = new Matrix();
		m.setRectToRect(new RectF(0, 0, width, height), new RectF(0, 0, newWidth, newHeight), Matrix.ScaleToFit.CENTER);
		// The true flag applies bilinear filtering while scaling, which smooths the result.
		Bitmap resizedBitmap = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), m, true);
		
		return resizedBitmap;
	}
}
