package com.ixbevia.teamkonnect.imageloader;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * In-memory bitmaps by URL for ImageLoader. Entries are held softly, so the system can reclaim
 * them under memory pressure; a reclaimed or missing entry reads as null.
 */
public class MemoryCache
{
    /**
     * synchronizedMap locks each single get, put and clear, so loader threads can share the map. A
     * get followed by a put is two separately locked calls.
     */
    private Map<String, SoftReference<Bitmap>> cache = Collections.synchronizedMap(new HashMap<String, SoftReference<Bitmap>>());

    public Bitmap get(String id)
    {
        SoftReference<Bitmap> ref = cache.get(id);
        if (ref == null)
            return null;
        // This is null once the bitmap was reclaimed. The key stays in the map until it is
        // overwritten or the cache is cleared.
        return ref.get();
    }

    public void put(String id, Bitmap bitmap)
    {
        cache.put(id, new SoftReference<Bitmap>(bitmap));
    }

    public void clear()
    {
        cache.clear();
    }
}
