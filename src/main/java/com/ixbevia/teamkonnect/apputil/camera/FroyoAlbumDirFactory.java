/*
 * Maps an album name to a subfolder of the shared public Pictures directory on external storage.
 */
package com.ixbevia.teamkonnect.apputil.camera;

import android.os.Environment;

import java.io.File;

public final class FroyoAlbumDirFactory extends AlbumStorageDirFactory {
    @Override
    public File getAlbumStorageDir(String albumName) {
                // The parent-and-child File constructor adds the separator itself; the folder is
                // not created here.
                return new File (
                Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES
                    ),
                albumName
                );
    }
}
