package com.ixbevia.teamkonnect.offline.listeners;

import com.ixbevia.teamkonnect.database.classes.HistoryWallClass;

import java.util.ArrayList;

/**
 * Delivers the history wall entries that LoadOfflineHistoryWallList downloaded for offline use,
 * with its result code.
 */
public interface OfflienHistoryWallListListener {
    /**
     * result is a separate int code alongside status. historyWallList holds the downloaded
     * HistoryWallClass entries.
     */
    void onOfflienHistoryWallListLoaded(boolean status, ArrayList<HistoryWallClass> historyWallList, int result);
}
