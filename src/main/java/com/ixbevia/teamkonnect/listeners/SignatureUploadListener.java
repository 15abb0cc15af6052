/*
 * Callback reporting with one flag whether a signature upload succeeded.
 */
package com.ixbevia.teamkonnect.listeners;

public interface SignatureUploadListener {

	void onUploadSignatureLoaded(boolean isUpload);
}
