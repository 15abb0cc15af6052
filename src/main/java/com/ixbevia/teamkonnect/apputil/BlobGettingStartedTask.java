/*
 * Uploads a file from external storage to an Azure blob container on a background thread and
 * reports the outcome to a listener. onPreExecute shows a progress dialog. doInBackground builds a
 * blob client from a connection string, decrypts the container name with Crypto, makes sure the
 * container exists, and uploads the file. It returns 1 on success and null on any failure.
 * onPostExecute closes the dialog and tells the listener whether the upload succeeded.
 */
package com.ixbevia.teamkonnect.apputil;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.microsoft.azure.storage.CloudStorageAccount;
import com.microsoft.azure.storage.blob.BlobContainerPermissions;
import com.microsoft.azure.storage.blob.BlobContainerPublicAccessType;
import com.microsoft.azure.storage.blob.CloudBlobClient;
import com.microsoft.azure.storage.blob.CloudBlobContainer;
import com.microsoft.azure.storage.blob.CloudBlockBlob;
import com.ixbevia.teamkonnect.listeners.SignatureUploadListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

public class BlobGettingStartedTask extends AsyncTask<Void, Void, Integer> {

	private ProgressDialog dialog = null;
	private CloudBlobContainer mContainer = null;
	private Activity mActivity = null;
	private SignatureUploadListener mCallBack = null;
	
	/*Crypto*/
	private Crypto crypto=null;
	private final File f;
		private String 
				Str_AccountName = "", 
				Str_AccountKey = "", 
				Str_ContainerName ="", 
				key="YOUR_CRYPTO_KEY";
		
	/**
	 * The upload target is the external storage root joined with filename, so "sig.png" becomes
	 * root/sig.png. The fragment must implement SignatureUploadListener, or the cast throws
	 * ClassCastException.
	 */
	public BlobGettingStartedTask(Activity _Context, Fragment _CallBack, CloudBlobContainer _Container, String _Str_AccountName, String _Str_AccountKey, String _Str_ContainerName, Bitmap _bitmap, String filename) {

		mActivity  = _Context;
		mCallBack = (SignatureUploadListener) _CallBack;
		mContainer = _Container;
		f= new File(Environment.getExternalStorageDirectory() + File.separator + filename);
	
	}

	@Override
	protected void onPreExecute() {
		 	// Runs on the UI thread before doInBackground, and the dialog stays until
		 	// onPostExecute dismisses it.
		 	dialog = ProgressDialog.show(mActivity, "", "Uploading Signature... Please Wait", true);
	}

	@Override
	protected Integer doInBackground(Void... params) {
		String storageConnectionString="";
		
		try {
			storageConnectionString = "DefaultEndpointsProtocol=https;AccountName=YOUR_ACCOUNT_NAME;AccountKey=YOUR_ACCOUNT_KEY";
			CloudStorageAccount account = CloudStorageAccount.parse(storageConnectionString);
			CloudBlobClient serviceClient = account.createCloudBlobClient();

			crypto= new Crypto();
			// Any failure here, or in parsing the connection string, lands in the outer catch, and
			// the task then returns null.
			String containername=crypto.decrypt("ulT9xatTE/j55Ruep6ADWA==",key);
			

			CloudBlobContainer container = serviceClient.getContainerReference(containername);
			// Creating the container on demand lets the first upload succeed; the exists check
			// below only logs.
			container.createIfNotExists();
			
			if(container.exists())
			{
				Log.i("Container", "Exits");
				
			}else
			{
				Log.i("Container", "Not Exits");
			}
			
			// Set the permissions so the blobs can be read by their URL, but the container can't be listed.
			BlobContainerPermissions containerPermissions = new BlobContainerPermissions();
			containerPermissions.setPublicAccess(BlobContainerPublicAccessType.BLOB);
			container.uploadPermissions(containerPermissions);


				try {
					File root = Environment.getExternalStorageDirectory();

					File file = f;
					
					// A missing path is not a file, so it skips the upload and ends at the null
					// return.
					if(file.isFile())
					{
						if(file.exists())
						{
							CloudBlockBlob blob = container.getBlockBlobReference(file.getName());
							InputStream inputStream = new FileInputStream(file);
							blob.upload(inputStream, file.length());
							
							System.out.println("Upload");
							// 1 is the only success value that onPostExecute accepts.
							return 1;
						}
						
					}
					
				} catch (Throwable e) {
					// Upload errors are logged and fall through to null instead of ending the
					// task.
					Log.i("Throwable Error", ""+e);
				}
				
		} catch (Throwable t) {
			Log.i("Throwable Error", ""+t);
		}
		return null;
	}

	@Override
	protected void onPostExecute(Integer result) {
		super.onPostExecute(result);
		System.out.println("result : " + result);
			if (dialog.isShowing())
				dialog.dismiss();
			// Both null and any value other than 1 report false to the listener.
			if(result != null && result == 1 ){
				mCallBack.onUploadSignatureLoaded(true);
			}else{
				mCallBack.onUploadSignatureLoaded(false);
			}
	}
}
