package com.ixbevia.teamkonnect.imageloader;

import android.content.Context;

import java.io.File;

/**
 * Files for ImageLoader's downloaded images, in the app's cache folder, one per URL or path,
 * named by the string's hash code.
 */
public class FileCache
{
    private File cacheDir;

    public FileCache(Context context)
    {
        cacheDir = new File(context.getCacheDir(), "images");
        if (!cacheDir.exists())
            cacheDir.mkdirs();
    }

    public File getFile(String url)
    {
        // The file name is the decimal hashCode of the string and may start with a minus sign. A
        // null url throws here.
        return new File(cacheDir, String.valueOf(url.hashCode()));
    }

    public void clear()
    {
        // listFiles returns null when the folder is missing or unreadable, hence the early return.
        // Only files directly inside the folder are deleted.
        File[] files = cacheDir.listFiles();
        if (files == null)
            return;
        for (File f : files)
            f.delete();
    }
}
