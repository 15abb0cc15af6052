/*
 * Callback fired when syncing ends, with completion flag and message.
 */
package com.ixbevia.teamkonnect.listeners;

public interface SyncListener {
	void onSyncProcessCompleted(boolean isCompleted, String message);
}
