/*
 * Packs a list of file paths into one zip archive. The constructor stores the paths and the output
 * path, and zip() writes each file as a flat entry named by its last path segment, then closes the
 * archive. A failure on one file is printed and that file is skipped, while failing to create the
 * output file throws out of zip().
 */
package com.ixbevia.teamkonnect.compress;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class Compress {
    private static final int BUFFER = 2048;

    private String[] _files;
    private String _zipFile;

    public Compress(String[] files, String zipFile) {
        _files = files;
        _zipFile = zipFile;
    }

    public void zip() throws Exception{
        BufferedInputStream origin = null;
        FileOutputStream dest = new FileOutputStream(_zipFile);
        ZipOutputStream out = new ZipOutputStream(new BufferedOutputStream(
                dest));
        byte data[] = new byte[BUFFER];

        // Each file is handled in its own try, so one unreadable path skips only that file; an
        // empty array gives a valid archive with no entries.
        for (int i = 0; i < _files.length; i++) {
            try {
                Log.v("Compress", "Adding: " + _files[i]);
                FileInputStream fi = new FileInputStream(_files[i]);
                // A path with no "/" gives lastIndexOf -1, so the whole path becomes the entry
                // name.
                origin = new BufferedInputStream(fi, BUFFER);

                // entry name is the file name without its directory
                ZipEntry entry = new ZipEntry(_files[i].substring(_files[i]
                        .lastIndexOf("/") + 1));
                // Two paths with the same base name, such as "a/x.txt" and "b/x.txt", make
                // putNextEntry throw for the second, which the catch prints, so only the first is
                // added.
                out.putNextEntry(entry);
                int count;

                while ((count = origin.read(data, 0, BUFFER)) != -1) {
                    out.write(data, 0, count);
                }
                origin.close();
            }catch (Exception ex){
                ex.printStackTrace();
            }
        }

        // Closing writes the zip's central directory; without it the archive would not be
        // readable.
        out.close();

    }

}
