/*
 * Maps an album name to a folder under the camera directory of external storage.
 */
package com.ixbevia.teamkonnect.apputil.camera;

import android.os.Environment;

import java.io.File;

public final class BaseAlbumDirFactory extends AlbumStorageDirFactory {

    // Standard storage location for digital camera files
	
    private static final String CAMERA_DIR = "/dcim/";

    @Override
    public File getAlbumStorageDir(String albumName) {

        // The parts are joined as text, so album Trip yields the storage root followed by
        // /dcim/Trip; no directory is created on disk.
        return new File (
        Environment.getExternalStorageDirectory()
        + CAMERA_DIR
        + albumName
        );
    }
 
}
