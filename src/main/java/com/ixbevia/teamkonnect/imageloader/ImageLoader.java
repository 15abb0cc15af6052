/*
 * Loads bitmaps into ImageView widgets on a pool thread, from a web URL or from a device file
 * path, using a memory cache and a file cache. A display call records in imageViews which string
 * the view now wants. It then shows a bitmap from memoryCache at once, or sets the placeholder and
 * submits a loader task to a five-thread pool. The task tries the file cache, then the network or
 * the device file, puts the result in memoryCache and posts a BitmapDisplayer to the UI thread of
 * the view's Activity. Before fetching, after fetching and again on the UI thread, the task checks
 * whether the view has been given another string and drops out if so.
 */
package com.ixbevia.teamkonnect.imageloader;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.ImageView;

import com.ixbevia.teamkonnect.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageLoader
{
    public static final String MODULE = "ImageLoader";
    /**
     * Static, so every instance shares it; each method writes its own name here on entry, and it
     * is used only as a log prefix.
     */
    public static String TAG = "";
    Context mContext;

    MemoryCache memoryCache = new MemoryCache();
    FileCache fileCache;
    /**
     * Holds the string each view was last asked to show; a newer display call replaces the entry,
     * which is how queued tasks detect that their view was reused. Weak keys let views that are no
     * longer referenced drop out, and the synchronized wrapper covers reads from pool threads.
     */
    private Map<ImageView, String> imageViews = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());
    ExecutorService executorService;
    /**
     * Placeholder shown while a load is pending and when a load yields null.
     */
    final int stub_id = R.drawable.place_holder;

    public ImageLoader(Context context)
    {
        this.mContext = context;
        fileCache = new FileCache(context);
        executorService = Executors.newFixedThreadPool(5);
    }

    /**
     * Call on the UI thread, since it sets the image directly. The map entry is written first, so
     * a task still queued for this view with another string sees the change.
     */
    public void DisplayImageURL(String url, ImageView imageView, boolean isPorgress)
    {
        TAG = "DisplayImageURL";
        Log.d(MODULE, TAG);
        try
        {
            imageViews.put(imageView, url);
            Bitmap bitmap = memoryCache.get(url);
            if (bitmap != null)
                imageView.setImageBitmap(bitmap);
            else
            {
                queueURLPhoto(url, imageView);
                imageView.setImageResource(stub_id);
            }
        }
        catch (Exception e)
        {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        catch (OutOfMemoryError e)
        {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
            System.gc();
        }
    }

    /**
     * Same flow as DisplayImageURL, but the string is a device file path read through getSDBitmap;
     * both share memoryCache keyed by the string.
     */
    public void DisplayImageSD(String url, ImageView imageView)
    {
        TAG = "DisplayImageSD";
        Log.d(MODULE, TAG);
        try
        {
            imageViews.put(imageView, url);
            Bitmap bitmap = memoryCache.get(url);
            if (bitmap != null)
                imageView.setImageBitmap(bitmap);
            else
            {
                queueSDPhoto(url, imageView);
                imageView.setImageResource(stub_id);
            }
        }
        catch (Exception e)
        {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        catch (OutOfMemoryError e)
        {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
            System.gc();
        }
    }

    private void queueSDPhoto(String url, ImageView imageView)
    {
        TAG = "queueSDPhoto";
        Log.d(MODULE, TAG);
        try
        {
            PhotoToLoad p = new PhotoToLoad(url, imageView);
            executorService.submit(new PhotosSDLoader(p));
        }
        catch (Exception e)
        {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        catch (OutOfMemoryError e)
        {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
            System.gc();
        }
    }

    private void queueURLPhoto(String url, ImageView imageView)
    {
        TAG = "queueURLPhoto";
        Log.d(MODULE, TAG);
        try
        {
            PhotoToLoad p = new PhotoToLoad(url, imageView);
            executorService.submit(new PhotosURLLoader(p));
        }
        catch (Exception e)
        {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        catch (OutOfMemoryError e)
        {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
            System.gc();
        }
    }

    /**
     * Runs on a pool thread. It tries the cached file first; on a miss it downloads with 30-second
     * connect and read timeouts into that same file and decodes it from there, so both paths
     * return the downsampled result of decodeFile. A network or I/O failure returns null, and an
     * OutOfMemoryError also empties both caches.
     */
    private Bitmap getBitmap(String url)
    {
        TAG = "getBitmap";
        Log.d(MODULE, TAG);
        try
        {
            File f = fileCache.getFile(url);
            Log.d(MODULE, TAG + " url " + url);
            //from SD cache
            Bitmap b = decodeFile(f);
            if (b != null)
                return b;
            //from web
            try
            {
                URL imageUrl = new URL(url);
                HttpURLConnection conn = (HttpURLConnection) imageUrl.openConnection();
                conn.setConnectTimeout(30000);
                conn.setReadTimeout(30000);
                conn.setInstanceFollowRedirects(true);
                InputStream is = conn.getInputStream();
                OutputStream os = new FileOutputStream(f);

                // The body goes to the file before decoding because decodeFile opens its file
                // twice, once for bounds and once for pixels, which a single network stream could
                // not supply.
                Utils.CopyStream(is, os);
                os.close();
                return decodeFile(f);
            }
            catch (Exception ex)
            {
                Log.e(MODULE, TAG + ", Exception Occurs " + ex);
                return null;
            }
        }
        catch (Exception e)
        {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        catch (OutOfMemoryError e)
        {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
            System.gc();
            clearCache();
        }
        return null;
    }

    /**
     * On a file-cache miss it decodes the device file at full size in ARGB_8888 with no sampling;
     * BitmapFactory.decodeFile returns null for a missing or unreadable file, which
     * BitmapDisplayer then shows as the placeholder.
     */
    private Bitmap getSDBitmap(String path)
    {
        TAG = "getSDBitmap";
        Log.d(MODULE, TAG);
        try
        {
            File f = fileCache.getFile(path);
            // from SD cache
            Bitmap b = decodeFile(f);
            if (b != null)
                return b;
            // from Device
            Bitmap bitmap;
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            bitmap = BitmapFactory.decodeFile(path, options);
            return bitmap;
        }
        catch (Exception e)
        {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        catch (OutOfMemoryError e)
        {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
            System.gc();
            clearCache();
        }
        return null;
    }

    //decodes image and scales it to reduce memory consumption
    private Bitmap decodeFile(File f)
    {
        TAG = "decodeFile";
        Log.d(MODULE, TAG);
        try
        {
            //decode image size
            BitmapFactory.Options o = new BitmapFactory.Options();
            // This pass reads only the header, filling outWidth and outHeight without allocating
            // pixels. A missing file throws FileNotFoundException when the stream opens; a file
            // that is not an image leaves both values at -1, so scale stays 1.
            o.inJustDecodeBounds = true;
            FileInputStream boundsStream = new FileInputStream(f);
            try
            {
                BitmapFactory.decodeStream(boundsStream, null, o);
            }
            finally
            {
                boundsStream.close();
            }
            //Find the correct scale value. It should be the power of 2.
            final int REQUIRED_SIZE = 120;
            int width_tmp = o.outWidth, height_tmp = o.outHeight;
            int scale = 1;
            while (true)
            {
                // Halves both sides while each half stays at least 120. Example: 1000x800 becomes
                // 500x400 (scale 2), then 250x200 (scale 4); 200/2 = 100 is below 120, so the loop
                // stops and the image decodes to about 250x200.
                if (width_tmp / 2 < REQUIRED_SIZE || height_tmp / 2 < REQUIRED_SIZE)
                    break;
                width_tmp /= 2;
                height_tmp /= 2;
                scale *= 2;
            }
            //decode with inSampleSize
            BitmapFactory.Options o2 = new BitmapFactory.Options();
            o2.inSampleSize = scale;
            Bitmap sdBitmap;
            FileInputStream pixelStream = new FileInputStream(f);
            try
            {
                sdBitmap = BitmapFactory.decodeStream(pixelStream, null, o2);
            }
            finally
            {
                pixelStream.close();
            }
            Log.e(MODULE, " sdBitmap " + sdBitmap);
            return sdBitmap;
        }
        catch (FileNotFoundException e)
        {
            // A missing cache file is the usual miss; returning null sends callers on to the
            // network or the device file.
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        catch (Exception e)
        {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        catch (OutOfMemoryError e)
        {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
            System.gc();
        }
        return null;
    }

    //Task for the queue
    private class PhotoToLoad
    {
        public String url;
        public ImageView imageView;

        public PhotoToLoad(String u, ImageView i)
        {
            url = u;
            imageView = i;
        }
    }

    class PhotosURLLoader implements Runnable
    {
        PhotoToLoad photoToLoad;

        PhotosURLLoader(PhotoToLoad photoToLoad)
        {
            this.photoToLoad = photoToLoad;
        }

        @Override
        public void run()
        {
            if (imageViewReused(photoToLoad))
                return;
            Bitmap bitmap = getBitmap(photoToLoad.url);
            memoryCache.put(photoToLoad.url, bitmap);
            if (imageViewReused(photoToLoad))
                return;
            BitmapDisplayer bitmapDisplayer = new BitmapDisplayer(bitmap, photoToLoad);
            // Reaches runOnUiThread through the view's Context, so the view must belong to an
            // Activity; any other Context throws ClassCastException on the pool thread.
            Activity a = (Activity) photoToLoad.imageView.getContext();
            a.runOnUiThread(bitmapDisplayer);
        }
    }

    /**
     * Same sequence as PhotosURLLoader, with getSDBitmap in place of getBitmap.
     */
    class PhotosSDLoader implements Runnable
    {
        PhotoToLoad photoToLoad;

        PhotosSDLoader(PhotoToLoad photoToLoad)
        {
            this.photoToLoad = photoToLoad;
        }

        @Override
        public void run()
        {
            if (imageViewReused(photoToLoad))
                return;
            Bitmap bitmap = getSDBitmap(photoToLoad.url);
            memoryCache.put(photoToLoad.url, bitmap);
            if (imageViewReused(photoToLoad))
                return;
            BitmapDisplayer bitmapDisplayer = new BitmapDisplayer(bitmap, photoToLoad);
            Activity a = (Activity) photoToLoad.imageView.getContext();
            a.runOnUiThread(bitmapDisplayer);
        }
    }

    /**
     * True when the view has no entry or now maps to another string. Example: a recycled row is
     * asked for A, then B; the task for A sees B and leaves the view alone.
     */
    boolean imageViewReused(PhotoToLoad photoToLoad)
    {
        String tag = imageViews.get(photoToLoad.imageView);
        return tag == null || !tag.equals(photoToLoad.url);
    }

    //Used to display bitmap in the UI thread
    class BitmapDisplayer implements Runnable
    {
        Bitmap bitmap;
        PhotoToLoad photoToLoad;

        public BitmapDisplayer(Bitmap b, PhotoToLoad p)
        {
            bitmap = b;
            photoToLoad = p;
        }

        /**
         * Checks for reuse again because the view may be reassigned between posting and running; a
         * null bitmap shows the placeholder.
         */
        public void run()
        {
            if (imageViewReused(photoToLoad))
                return;
            if (bitmap != null)
                photoToLoad.imageView.setImageBitmap(bitmap);
            else
                photoToLoad.imageView.setImageResource(stub_id);
        }
    }

    /**
     * Empties both caches; getBitmap and getSDBitmap also call it on OutOfMemoryError. imageViews
     * and queued tasks are left untouched.
     */
    public void clearCache()
    {
        memoryCache.clear();
        fileCache.clear();
    }

}
