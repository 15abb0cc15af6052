/*
 * Abstract strategy that turns an album name into its storage directory.
 */
package com.ixbevia.teamkonnect.apputil.camera;

import java.io.File;

public abstract class AlbumStorageDirFactory {
    public abstract File getAlbumStorageDir(String albumName);
}
