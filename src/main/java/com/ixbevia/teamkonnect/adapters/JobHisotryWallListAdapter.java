/*
 * Turns history-wall entries into chat-style list rows, showing each entry in either the responder
 * (left) or sender (right) half of one shared row layout, with an icon chosen from its numeric
 * flag, its time, and either a coloured comment or a photo thumbnail. For photo entries, the image
 * view's tag holds a small state string, "Load@@@@name", "Zoom@@@@name" or "url@@@@name", and that
 * string decides what a tap does. A tap in the url state starts ImageDownloader, which saves a
 * full image and a 250-pixel thumbnail under the HistoryWall and HistoryWall/Thump folders on
 * external storage. The task then moves the tag to the Zoom state, so that a later tap opens
 * zoomImage on the full file. getView and the downloader share the downloadingImages list of names
 * that are still being fetched, and getView stores the current item and holder in fields that
 * CheckAvaiability reads, so that method works only while a row is being bound.
 */
package com.ixbevia.teamkonnect.adapters;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.util.LruCache;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixbevia.teamkonnect.FragmentAddTask;
import com.ixbevia.teamkonnect.FragmentEditContact;
import com.ixbevia.teamkonnect.FragmentViewTaskList;
import com.ixbevia.teamkonnect.R;
import com.ixbevia.teamkonnect.apputil.AppMediaUtil;
import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.classes.ContactClass;
import com.ixbevia.teamkonnect.classes.JobHistoryWallList;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;

/**
 * 
 * This adapter is used for the Jobs History Wall Adapter 
 * 
 */
public class JobHisotryWallListAdapter extends ArrayAdapter<JobHistoryWallList> {
	/**
	 * Log tag passed to every Log call in the adapter.
	 */
	public static final String MODULE = "JobHisotryWallAdapter";
	/**
	 * Overwritten with the helper's own name by each navigation and email helper before it logs;
	 * it is static, so all instances share it.
	 */
	public static String TAG ="";
	/**
	 * Used as both the fragment tag and the back-stack entry name in the navigation helpers.
	 */
	public static String FRAGMENT_TITLE="";
	/**
	 * Static, so each new adapter replaces the activity that every instance uses for inflation,
	 * resources, alerts and intents.
	 */
	static ActionBarActivity context;
	/**
	 * Reassigned on every getView call and read by CheckAvaiability, which relies on it pointing
	 * at the row being bound.
	 */
	private ViewHolder holder;
	/**
	 * Entry being bound by the current getView call; CheckAvaiability reads it as well.
	 */
	private JobHistoryWallList historyWall=null;

	/**
	 * Document names whose download is in progress. Click handlers add a name, and the name is
	 * removed once its thumbnail exists on disk or the save in ImageDownloader finishes.
	 */
	private ArrayList<String> downloadingImages=new ArrayList<String>();

	private FragmentManager mManager;
	private Typeface tf_dosis_book,tf_dosis_light,tf_dosis_bold;
	ArrayList<JobHistoryWallList> items=null;

	boolean isOptionVisible=false;
	/**
	 * Set together with isOptionVisible by setContactMenuOption.
	 */
	int mOptionCode=0;

	/**
	 * Holds the loading animation started most recently; every row that starts one replaces it.
	 */
	AnimationDrawable rocketAnimation;

	/**
	 * Keeps the list passed in both in the superclass, which getItem reads, and in items, which
	 * getCount reads. Both are the same object, so changes to the list appear after
	 * notifyDataSetChanged.
	 */
	public JobHisotryWallListAdapter(ActionBarActivity activity_historyWall,ArrayList<JobHistoryWallList> jobHistoryWallLists) {
		super(activity_historyWall,R.layout.item_history_wall_list_row,jobHistoryWallLists);
		context=activity_historyWall;
		items=jobHistoryWallLists;
		mManager = context.getSupportFragmentManager();
		tf_dosis_light=Typeface.createFromAsset(context.getAssets(), "font/Dosis-Light.ttf");
		tf_dosis_bold=Typeface.createFromAsset(context.getAssets(), "font/Dosis-Bold.ttf");
		tf_dosis_book=Typeface.createFromAsset(context.getAssets(), "font/Dosis-Book.ttf");

		// Heap limit in kilobytes. For example, a 64 MB heap gives 65536 KB, and the cache size
		// below becomes 8192 KB.
		final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);

		// Use 1/8th of the available memory for this memory cache.
		final int cacheSize = maxMemory / 8;

		// sizeOf reports kilobytes so that entry sizes share units with the limit; a 250x250
		// ARGB_8888 bitmap is 250,000 bytes, which counts as 244.
		mMemoryCache = new LruCache<String, Bitmap>(cacheSize) {
			@Override
			protected int sizeOf(String key, Bitmap bitmap) {
				// The cache size will be measured in kilobytes rather than
				// number of items.
				return bitmap.getByteCount() / 1024;
			}
		};
	}

	@Override
	public int getCount() {
		return items.size();
	}

	private LruCache<String, Bitmap> mMemoryCache;
	@SuppressLint("SimpleDateFormat")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A view is inflated only when none is recycled, and its ViewHolder is created once and
		// kept in the view's tag. The holder's child views are looked up again on every call
		// because both halves live in one row and the alignment picks which half's views the
		// holder points at.
		historyWall=getItem(position);

		LayoutInflater layoutInflater=context.getLayoutInflater();

		if(convertView==null){
			// Inflated with a null parent, so the row root's layout parameters from XML are not
			// applied.
			convertView=layoutInflater.inflate(R.layout.item_history_wall_list_row, null);
			holder = new ViewHolder();
			holder.senderLayout= (RelativeLayout) convertView.findViewById(R.id.sender_message);
			holder.responderLayout= (RelativeLayout) convertView.findViewById(R.id.responder_message);
			convertView.setTag(holder);

		}
		else{

			holder = (ViewHolder) convertView.getTag();
		}

		holder.position = position;
		// Alignment is compared ignoring case. Any value other than Left or Right leaves the
		// recycled row as it was last bound.
		if(historyWall.getAlignText().equalsIgnoreCase("Left")){
			holder.senderLayout.setVisibility(View.GONE);
			holder.responderLayout.setVisibility(View.VISIBLE);
			holder.ImgChatIcon=(ImageView)convertView.findViewById(R.id.responder_chat_icon);
			holder.ImgAttach=(ImageView)convertView.findViewById(R.id.img_responder_image);
			holder.TxtAttachDesc=(TextView)convertView.findViewById(R.id.txt_responder_image_description);
			holder.TxtComments=(TextView)convertView.findViewById(R.id.txt_responder_message);
			holder.TxtTime=(TextView)convertView.findViewById(R.id.txt_responder_timedetails);
			holder.ProLoadingImage = (ProgressBar)convertView.findViewById(R.id.progressResponderLoadingImage);


			// A new listener replaces the old one on every bind. It reads nothing but the clicked
			// view's tag, so a recycled view behaves according to its latest tag and not to a
			// position.
			holder.ImgAttach.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					ImageView ivImageView =(ImageView)v;
					if(ivImageView.getTag() != null){

						String tagName = ivImageView.getTag().toString();
						// For example, "Zoom@@@@IMG_1.png" splits into "Zoom" and "IMG_1.png", and
						// "<url>@@@@IMG_1.png" splits into the URL and the name. A tag that does
						// not split into exactly two parts does nothing.
						String[] spilit = tagName.split("@@@@");
						Log.d(MODULE, "spilit size - "+spilit.length);
						if(spilit.length == 2 && spilit[0].equals("Load")){
							// image is still downloading
						}
						else if(spilit.length == 2 && spilit[0].equals("Zoom")){
							zoomImage(spilit[1]);
						}
						else if(spilit.length == 2 && !spilit[0].equals("Zoom")){

							if(AppUtils.isNetworkAvail(context)){
								// The cast needs hw_loading to be an AnimationDrawable. The tag
								// moves to the Load state before the task starts, so repeated taps
								// reach the empty Load branch instead of starting a second
								// download.
								ivImageView.setImageResource(R.drawable.hw_loading);
								rocketAnimation = (AnimationDrawable) ivImageView.getDrawable();
								rocketAnimation.start();
								downloadingImages.add(spilit[1]);
								ivImageView.setTag("Load@@@@"+spilit[1]);

								new ImageDownloader(ivImageView,spilit[1]).execute(spilit[0]);
							}
							else{

								AppUtils.showAlert(context, "TeamKonnect", "Internet connection unavailable!\n Please check your settings.");
							}
						}
					}

				}
			});

			// parseInt throws on a non-numeric flag. 11–20 picks the system-action icon; 21–30
			// plus 52, 53, 63 and 64 pick the calendar; 31–40 go through the switch. Other values
			// keep whatever icon the recycled view had.
			int ImgFlagID=Integer.parseInt(historyWall.getIconFlag());

			if (11 <=ImgFlagID && ImgFlagID <= 20){
				holder.ImgChatIcon.setImageResource(R.drawable.ic_hw_system_action);
			}
			else if ((21 <=ImgFlagID && ImgFlagID <= 30)||ImgFlagID==52||ImgFlagID==53||ImgFlagID==63||ImgFlagID==64){
				holder.ImgChatIcon.setImageResource(R.drawable.ic_hw_calander);
			}
			else if (31 <=ImgFlagID && ImgFlagID <= 40){
				switch (ImgFlagID) {
				case 31:
					holder.ImgChatIcon.setImageResource(R.drawable.ic_hw_user_comments);
					break;		
				case 32:
				case 34:
					// Flags 32 and 34 test for the document under AppMediaUtil.APP_HW_PATH. If it
					// exists the row shows ic_hw_document_download, otherwise
					// ic_hw_document_downloaded.
					File LoFile=new File(AppMediaUtil.APP_HW_PATH+"/"+historyWall.getDocumentName());
					if(LoFile.exists())
						holder.ImgChatIcon.setImageResource(R.drawable.ic_hw_document_download);
					else
						holder.ImgChatIcon.setImageResource(R.drawable.ic_hw_document_downloaded);
					break;	
				case 35:
					holder.ImgChatIcon.setImageResource(R.drawable.ic_hw_camera);
					break;	
				case 36:
					holder.ImgChatIcon.setImageResource(R.drawable.ic_hw_user_comments);
					break;
				default:
					break;
				}
			}


			holder.TxtTime.setText(historyWall.getFormattedTimeMessage());

			holder.TxtAttachDesc.setTypeface(tf_dosis_book);
			holder.TxtComments.setTypeface(tf_dosis_book);
			holder.TxtTime.setTypeface(tf_dosis_book);


			// Only flag 35 with a non-empty download URL takes the photo path; every other entry
			// shows its comment text and hides the image.
			if(!historyWall.getDocumentDownloadURL().equals("") && ImgFlagID == 35){
				holder.ImgAttach.setVisibility(View.VISIBLE);

				// A freshly inflated view has a null tag, so it skips this cleanup and the
				// in-flight check below and goes straight to the file lookup.
				if(holder.ImgAttach.getTag() != null){
					// The existence check uses the thumbnail name, which is the document's base
					// name plus ".jpg".
					File photoFile=new File(Environment.getExternalStorageDirectory()+"/TeamKonnect/HistoryWall/Thump/"+historyWall.getDocumentName().split("\\.")[0]+".jpg");

					// A thumbnail on disk means the download finished, so the name leaves the
					// in-flight list.
					if(photoFile.exists()){
						downloadingImages.remove(historyWall.getDocumentName());
					}
				}
				// While a download is still running, a rebound row shows the loading animation
				// again and keeps the Load tag, so its tap does nothing.
				if(holder.ImgAttach.getTag() != null && downloadingImages.contains(historyWall.getDocumentName())){

					holder.ImgAttach.setImageResource(R.drawable.hw_loading);
					rocketAnimation = (AnimationDrawable) holder.ImgAttach.getDrawable();
					rocketAnimation.start();

					holder.ImgAttach.setTag("Load@@@@"+historyWall.getDocumentName());

					CheckAvaiability();
				}
				else{


					// Saved image names keep only the text before the first dot; "IMG_1.png"
					// becomes "IMG_1.jpg", and "a.b.png" becomes "a.jpg".
					String expImageName=historyWall.getDocumentName().split("\\.")[0];
					expImageName=expImageName+".jpg";

					File dowbnloadThumbImgPath=new File(Environment.getExternalStorageDirectory()+"/TeamKonnect/HistoryWall/Thump/"+expImageName);
					if(dowbnloadThumbImgPath.exists()){

						// decodeFile returns null for a file it cannot read. That file is deleted
						// and the tag goes back to the url state, so the next tap downloads it
						// again.
						Bitmap bitmapThumpImage=BitmapFactory.decodeFile(dowbnloadThumbImgPath.getAbsolutePath());
						if(bitmapThumpImage != null){
							holder.ImgAttach.setImageBitmap(bitmapThumpImage);
							holder.ImgAttach.setTag("Zoom@@@@"+historyWall.getDocumentName());
						}
						else{
							dowbnloadThumbImgPath.delete();

							downloadingImages.remove(historyWall.getDocumentName());

							//set default bitmap

							Bitmap bitmapThumpImageDefault=BitmapFactory.decodeResource(context.getResources(),R.drawable.hw_photodefault_image);	

							holder.ImgAttach.setImageBitmap(bitmapThumpImageDefault);
							holder.ImgAttach.setTag(historyWall.getDocumentDownloadURL()+"@@@@"+historyWall.getDocumentName());
						}


						// Fills the caption under the image from the entry's comments and colour.
						CheckAvaiability();

					}
					else{
						//set default bitmap
						Bitmap bitmapThumpImageDefault=BitmapFactory.decodeResource(context.getResources(),R.drawable.hw_photodefault_image);	

						holder.ImgAttach.setImageBitmap(bitmapThumpImageDefault);
						holder.ImgAttach.setTag(historyWall.getDocumentDownloadURL()+"@@@@"+historyWall.getDocumentName());

						CheckAvaiability();
					}
				}
			}
			else{
				// parseColor throws IllegalArgumentException for a colour code it cannot read.
				// Flags 32 and 34 always use white instead of the entry's colour.
				holder.TxtComments.setText(historyWall.getActionComments());
				if(ImgFlagID != 32 && ImgFlagID != 34)
					holder.TxtComments.setTextColor(Color.parseColor(historyWall.getActionColorCode()));
				else
					holder.TxtComments.setTextColor(Color.parseColor("#FFFFFF"));
				holder.TxtAttachDesc.setVisibility(View.GONE);
				holder.TxtComments.setVisibility(View.VISIBLE);
				holder.ImgAttach.setVisibility(View.GONE);
			}

			// Each child is also stored in the row under its own id as key; this does not touch
			// the holder kept in the plain tag.
			convertView.setTag(R.id.responder_chat_icon,holder.ImgChatIcon);
			convertView.setTag(R.id.img_responder_image,holder.ImgAttach);
			convertView.setTag(R.id.txt_responder_image_description,holder.TxtAttachDesc);
			convertView.setTag(R.id.txt_responder_message,holder.TxtComments);
			convertView.setTag(R.id.txt_responder_timedetails,holder.TxtTime);
			convertView.setTag(R.id.responder_message,holder.responderLayout);
		}
		else if(historyWall.getAlignText().equalsIgnoreCase("Right")){

			holder.senderLayout.setVisibility(View.VISIBLE);
			holder.responderLayout.setVisibility(View.GONE);
			holder.ImgChatIcon=(ImageView)convertView.findViewById(R.id.sender_chat_icon);
			holder.ImgAttach=(ImageView)convertView.findViewById(R.id.img_sender_image);
			holder.TxtAttachDesc=(TextView)convertView.findViewById(R.id.txt_sender_image_description);
			holder.TxtComments=(TextView)convertView.findViewById(R.id.txt_sender_message);
			holder.TxtTime=(TextView)convertView.findViewById(R.id.txt_sender_timedetails);
			holder.ProLoadingImage = (ProgressBar)convertView.findViewById(R.id.progressSenderLoadingImage);

			holder.ImgAttach.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					ImageView ivImageView =(ImageView)v;
					if(ivImageView.getTag() != null){

						String tagName = ivImageView.getTag().toString();
						String[] spilit = tagName.split("@@@@");
						Log.d(MODULE, "spilit size - "+spilit.length);
						if(spilit.length == 2 && spilit[0].equals("Load")){
							// image is still downloading
						}
						else if(spilit.length == 2 && spilit[0].equals("Zoom")){
							zoomImage(spilit[1]);
						}
						else if(spilit.length == 2 && !spilit[0].equals("Zoom")){

							if(AppUtils.isNetworkAvail(context)){
								ivImageView.setImageResource(R.drawable.hw_loading);
								rocketAnimation = (AnimationDrawable) ivImageView.getDrawable();
								rocketAnimation.start();
								downloadingImages.add(spilit[1]);
								ivImageView.setTag("Load@@@@"+spilit[1]);

								new ImageDownloader(ivImageView,spilit[1]).execute(spilit[0]);
							}
							else{
								AppUtils.showAlert(context, "TeamKonnect", "Internet connection unavailable!\n Please check your settings.");
							}
						}
					}

				}
			});

			int ImgFlagID=Integer.parseInt(historyWall.getIconFlag());

			if (11 <=ImgFlagID && ImgFlagID <= 20){
				holder.ImgChatIcon.setImageResource(R.drawable.ic_hw_system_action);
			}
			else if ((21 <=ImgFlagID && ImgFlagID <= 30)||ImgFlagID==52||ImgFlagID==53||ImgFlagID==63||ImgFlagID==64){
				holder.ImgChatIcon.setImageResource(R.drawable.ic_hw_calander);
			}
			else if (31 <=ImgFlagID && ImgFlagID <= 40){
				switch (ImgFlagID) {
				case 31:
					holder.ImgChatIcon.setImageResource(R.drawable.ic_hw_user_comments);
					break;	
				case 32:
				case 34:
					File LoFile=new File(AppMediaUtil.APP_HW_PATH+"/"+historyWall.getDocumentName());
					if(LoFile.exists())
						holder.ImgChatIcon.setImageResource(R.drawable.ic_hw_document_download);
					else
						holder.ImgChatIcon.setImageResource(R.drawable.ic_hw_document_downloaded);
					break;	
				case 35:
					holder.ImgChatIcon.setImageResource(R.drawable.ic_hw_camera);
					break;	
				case 36:
					holder.ImgChatIcon.setImageResource(R.drawable.ic_hw_user_comments);
					break;
				default:
					break;
				}
			}


			holder.TxtTime.setText(historyWall.getFormattedTimeMessage());

			holder.TxtAttachDesc.setTypeface(tf_dosis_book);
			holder.TxtComments.setTypeface(tf_dosis_book);
			holder.TxtTime.setTypeface(tf_dosis_book);

			// Same photo logic as the responder side, using the same Thump folder and the same
			// in-flight list.
			if(!historyWall.getDocumentDownloadURL().equals("") && ImgFlagID ==35){
				holder.ImgAttach.setVisibility(View.VISIBLE);

				if(holder.ImgAttach.getTag() != null){
					File photoFile_Download = new File(Environment.getExternalStorageDirectory()+"/TeamKonnect/HistoryWall/Thump/"+historyWall.getDocumentName().split("\\.")[0]+".jpg");

					if(photoFile_Download.exists()){
						downloadingImages.remove(historyWall.getDocumentName());
					}
				}
				if(holder.ImgAttach.getTag() != null && downloadingImages.contains(historyWall.getDocumentName())){

					holder.ImgAttach.setImageResource(R.drawable.hw_loading);
					rocketAnimation = (AnimationDrawable) holder.ImgAttach.getDrawable();
					rocketAnimation.start();

					holder.ImgAttach.setTag("Load@@@@"+historyWall.getDocumentName());



					CheckAvaiability();

				}
				else{

					String expImageName=historyWall.getDocumentName().split("\\.")[0];
					expImageName=expImageName+".jpg";

					File LoFile_Download=new File(Environment.getExternalStorageDirectory()+"/TeamKonnect/HistoryWall/Thump/"+expImageName);
					if(LoFile_Download.exists()){
						Bitmap bitmapThumpImage=BitmapFactory.decodeFile(LoFile_Download.getAbsolutePath());
						if(bitmapThumpImage != null){
							holder.ImgAttach.setImageBitmap(bitmapThumpImage);
							holder.ImgAttach.setTag("Zoom@@@@"+historyWall.getDocumentName());
						}
						else{
							LoFile_Download.delete();
							downloadingImages.remove(historyWall.getDocumentName());

							//set default bitmap
							Bitmap bitmapThumpImageDefault=BitmapFactory.decodeResource(context.getResources(),R.drawable.hw_photodefault_image);	

							holder.ImgAttach.setImageBitmap(bitmapThumpImageDefault);
							holder.ImgAttach.setTag(historyWall.getDocumentDownloadURL()+"@@@@"+historyWall.getDocumentName());
						}


						CheckAvaiability();
					}
					else {

						//set default bitmap

						Bitmap bitmapThumpImageDefault=BitmapFactory.decodeResource(context.getResources(),R.drawable.hw_photodefault_image);	

						holder.ImgAttach.setImageBitmap(bitmapThumpImageDefault);
						holder.ImgAttach.setTag(historyWall.getDocumentDownloadURL()+"@@@@"+historyWall.getDocumentName());

						CheckAvaiability();
					}
				}
			}
			else{

				holder.TxtComments.setText(historyWall.getActionComments());
				if(ImgFlagID != 32 && ImgFlagID != 34)
					holder.TxtComments.setTextColor(Color.parseColor(historyWall.getActionColorCode()));
				else
					holder.TxtComments.setTextColor(Color.parseColor("#FFFFFF"));
				holder.TxtAttachDesc.setVisibility(View.GONE);
				holder.TxtComments.setVisibility(View.VISIBLE);
				holder.ImgAttach.setVisibility(View.GONE);
			}

			convertView.setTag(R.id.sender_chat_icon,holder.ImgChatIcon);
			convertView.setTag(R.id.img_sender_image,holder.ImgAttach);
			convertView.setTag(R.id.txt_sender_image_description,holder.TxtAttachDesc);
			convertView.setTag(R.id.txt_sender_message,holder.TxtComments);
			convertView.setTag(R.id.txt_sender_timedetails,holder.TxtTime);
			convertView.setTag(R.id.sender_message,holder.senderLayout);
		}
		return convertView;
	}

	/**
	 * Returns the current time on each call.
	 */
	public Date getDate(){
		return new Date();
	}

	/**
	 * Records the option code, then posts notifyDataSetChanged to the UI thread, so callers on
	 * other threads can use it.
	 */
	public void setContactMenuOption(int mCode){
		isOptionVisible=true;
		mOptionCode=mCode;
		context.runOnUiThread(new Runnable(){
			public void run(){
				notifyDataSetChanged();
			}
		});
	}

	/**
	 * Decodes the resource into a new bitmap on every call and wraps it with the activity's
	 * resources so density applies.
	 */
	public Drawable GetDrawable(int Drawable){
		final Resources r = context.getResources();
		Bitmap bitmap= BitmapFactory.decodeResource(r,Drawable);
		Drawable draw=new BitmapDrawable(r,bitmap);	
		return draw;
	}

	/**
	 * ACTION_CALL dials straight away and needs the CALL_PHONE permission; without it
	 * startActivity throws a SecurityException.
	 */
	public void CallMobile(String MobileNo){
		Intent call = new Intent(Intent.ACTION_CALL);
		call.setData(Uri.parse("tel:"+MobileNo));
		context.startActivity(call);
	}

	/**
	 * Builds a mailto URI with an empty subject and body and the address in the to parameter. Any
	 * failure, such as no app handling the intent, is only logged.
	 */
	protected void OpenEmail(String EmailID){

		TAG="OpenEmail";
		Log.d(MODULE,TAG);
		try{
			String mailto = "mailto:?subject=&body=&to="+EmailID;

			Intent Email = new Intent(Intent.ACTION_VIEW);
			Email.setData(Uri.parse(mailto));

			context.startActivity(Email);
		}catch(Exception ex){
			Log.d(MODULE,TAG+" Exception occured : "+ex);
		}
	}

	/**
	 * Passes the contact as a parcelable under "B_ContactObject" and replaces content_frame,
	 * adding the change to the back stack so Back returns here. A null contact throws at
	 * getCompanyID, which the catch only logs, so no navigation happens.
	 */
	protected void GotoEditContactFragment(ContactClass contactgroup){
		 TAG="GotoEditContactFragment";
		 Log.d(MODULE,TAG);
		try{
		Bundle bundle=new Bundle();
		bundle.putParcelable("B_ContactObject", contactgroup);
		Log.d(MODULE,TAG+" Company Id is Befor Passed In Adapter "+contactgroup.getCompanyID());
		FragmentEditContact editContact = new FragmentEditContact();
		editContact.setArguments(bundle);

		FragmentTransaction fm = mManager.beginTransaction();
		fm.replace(R.id.content_frame,editContact  ,FRAGMENT_TITLE);
		fm.addToBackStack(FRAGMENT_TITLE);
		fm.commit();
	}catch(Exception e){
		Log.e(MODULE,TAG+", Exception Occurs "+e);
	}
	catch (OutOfMemoryError e) {
	
	
	 }
	}

	
	/**
	 * Same transaction as GotoEditContactFragment, but it opens FragmentAddTask with the contact.
	 */
	protected void GotoAddTaskFragment(ContactClass contactgroup){
		 TAG="GotoAddTaskFragment";
		 Log.d(MODULE,TAG);
		try{
		Bundle bundle=new Bundle();
		bundle.putParcelable("B_ContactObject", contactgroup);
		Log.d(MODULE,TAG+" Company Id is Befor Passed In Adapter "+contactgroup.getCompanyID());
		FragmentAddTask editContact = new FragmentAddTask();
		editContact.setArguments(bundle);

		FragmentTransaction fm = mManager.beginTransaction();
		fm.replace(R.id.content_frame,editContact  ,FRAGMENT_TITLE);
		fm.addToBackStack(FRAGMENT_TITLE);
		fm.commit();
	}catch(Exception e){
		Log.e(MODULE,TAG+", Exception Occurs "+e);
	}
	catch (OutOfMemoryError e) {
	
	
	 }
	}

	
	/**
	 * Same transaction again, opening FragmentViewTaskList with the contact.
	 */
	protected void GotoViewTaskFragment(ContactClass contactgroup){
		 TAG="GotoViewTaskFragment";
		 Log.d(MODULE,TAG);
		try{
		Bundle bundle=new Bundle();
		bundle.putParcelable("B_ContactObject", contactgroup);
		Log.d(MODULE,TAG+" Company Id is Befor Passed In Adapter "+contactgroup.getCompanyID());
		FragmentViewTaskList viewtask = new FragmentViewTaskList();
		viewtask.setArguments(bundle);

		FragmentTransaction fm = mManager.beginTransaction();
		fm.replace(R.id.content_frame,viewtask  ,FRAGMENT_TITLE);
		fm.addToBackStack(FRAGMENT_TITLE);
		fm.commit();
	}catch(Exception e){
		Log.e(MODULE,TAG+", Exception Occurs "+e);
	}
	catch (OutOfMemoryError e) {
	
	
	 }
	}

	/**
	 * Fetches one image off the UI thread. It keeps the view that was tapped and the document name
	 * so onPostExecute, which runs on the UI thread, can save the files and update the row.
	 */
	class ImageDownloader extends AsyncTask<String, Void , Bitmap>{
		ImageView imageView; 
		String imageName;
		Animation animation;
		public ImageDownloader(ImageView imageView, String imageName) {
			super();
			this.imageView = imageView;
			this.imageName = imageName;
		}
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Bitmap doInBackground(String... URLS) {
			final String url;
			Bitmap bitmapDownloaded = null;
			url=URLS[0];

			try{
				System.out.println("down img url-"+url);
				InputStream in = new URL(url).openStream();
				bitmapDownloaded = BitmapFactory.decodeStream(in);
			}catch (Exception e) {
				Log.e("Error", String.valueOf(e.getMessage()));
			}

			return bitmapDownloaded;
		}
		@Override
		protected void onPostExecute(Bitmap bitmap) {
			// The view may have been recycled for another entry during the download. Only when its
			// tag still reads Load for this name are the tag and bitmap updated.
			boolean sameRow = ("Load@@@@"+imageName).equals(imageView.getTag());

			if(bitmap != null){
				Bitmap resizedBitmapThumbNailImage = null,resizedBitmapMainImage=null;

				String filePA=Environment.getExternalStorageDirectory()+"/TeamKonnect/HistoryWall/";
				String filePATHthump=Environment.getExternalStorageDirectory()+"/TeamKonnect/HistoryWall/Thump/";
				File sdImageMainDir = new File(Environment.getExternalStorageDirectory()+"/TeamKonnect/HistoryWall/");
				File sdorigionThump = new File(Environment.getExternalStorageDirectory()+"/TeamKonnect/HistoryWall/Thump/");


				// mkdirs on Thump also creates its HistoryWall parent.
				if(!sdorigionThump.exists()){
					sdorigionThump.mkdirs();
				}


				// After the call above, the main folder normally exists, so control usually
				// reaches the else branch; there mkdirs returns false for an existing folder and
				// the save runs.
				if (!sdImageMainDir.exists()) {

					if (!sdImageMainDir.mkdirs()) {

						String expImageName=imageName.split("\\.")[0];
						expImageName=expImageName+".jpg";

						File mainImg=new File(filePA+expImageName);
						File thumpImg=new File(filePATHthump+expImageName);


						try{
							mainImg.createNewFile();
							thumpImg.createNewFile();

							// Caps the full image at 2000 pixels per side while keeping its aspect
							// ratio; for example, 4000x3000 becomes 2000x1500.
							if(bitmap.getWidth()>2000 || bitmap.getHeight()>2000){
								resizedBitmapMainImage=getResizedBitmap(bitmap, 2000, 2000);
								bitmap=resizedBitmapMainImage;	
							}				

							ByteArrayOutputStream bos=new ByteArrayOutputStream();
							bitmap.compress(Bitmap.CompressFormat.JPEG, 75, bos);
							byte[] bitmapData = bos.toByteArray();


							FileOutputStream fosMainImg=new FileOutputStream(mainImg);
							fosMainImg.write(bitmapData);
							fosMainImg.close();


							Bitmap resizedBitmapThumbNailImageNew=null;
							bos=new ByteArrayOutputStream();
							// The thumbnail is fitted into 250x250, so 2000x1500 becomes about
							// 250x188.
							resizedBitmapThumbNailImageNew = getResizedBitmap(bitmap, 250, 250);
							resizedBitmapThumbNailImage=resizedBitmapThumbNailImageNew;


							resizedBitmapThumbNailImage.compress(Bitmap.CompressFormat.JPEG, 60, bos);
							bitmapData = bos.toByteArray();

							FileOutputStream fos=new FileOutputStream(thumpImg);
							fos.write(bitmapData);
							fos.close();
							if(sameRow)
								imageView.setTag("Zoom@@@@"+imageName);
							// Clears the in-flight mark once both files are written.
							downloadingImages.remove(imageName);
						} catch (IOException e) {
							e.printStackTrace();
						}


					}
				} else {

					if (!sdImageMainDir.mkdirs()) {

						String expImageName=imageName.split("\\.")[0];
						expImageName=expImageName+".jpg";

						File mainImg=new File(filePA+expImageName);
						File thumpImg=new File(filePATHthump+expImageName);

						try{
							mainImg.createNewFile();
							thumpImg.createNewFile();

							if(bitmap.getWidth()>2000 || bitmap.getHeight()>2000){

								resizedBitmapMainImage = getResizedBitmap(bitmap, 2000, 2000);
								bitmap=resizedBitmapMainImage;
							}

							ByteArrayOutputStream bos=new ByteArrayOutputStream();
							bitmap.compress(Bitmap.CompressFormat.JPEG, 70, bos);
							byte[] bitmapData = bos.toByteArray();


							FileOutputStream fosMainImg=new FileOutputStream(mainImg);
							fosMainImg.write(bitmapData);
							fosMainImg.close();

							Bitmap resizedBitmapThumbNailImageNew=null;
							bos=new ByteArrayOutputStream();
							resizedBitmapThumbNailImageNew = getResizedBitmap(bitmap, 250, 250);
							resizedBitmapThumbNailImage=resizedBitmapThumbNailImageNew;

							resizedBitmapThumbNailImage.compress(Bitmap.CompressFormat.JPEG, 60, bos);
							bitmapData = bos.toByteArray();

							FileOutputStream fos=new FileOutputStream(thumpImg);
							fos.write(bitmapData);
							fos.close();
							// This branch leaves the name in downloadingImages; getView drops it
							// the next time it finds the thumbnail.
							if(sameRow)
								imageView.setTag("Zoom@@@@"+imageName);

						} catch (IOException e) {
							e.printStackTrace();
						}

					}

				}

				// The thumbnail is shown only if the save reached the resize step and the view
				// still belongs to this image.
				if(resizedBitmapThumbNailImage!=null && sameRow)
					imageView.setImageBitmap(resizedBitmapThumbNailImage);
			}
			else{
				// A null download shows the default picture and an alert; the tag stays in the
				// Load state.
				Bitmap bitmapThumpImageDefault=BitmapFactory.decodeResource(context.getResources(),R.drawable.hw_photodefault_image);	
				imageView.setImageBitmap(bitmapThumpImageDefault);
				
				AppUtils.showAlert(context, "TeamKonnect", "Image Not Found");
			}

		}


	}
	/**
	 * Opens the full-size file from HistoryWall rather than Thump, using the same base name plus
	 * ".jpg". A missing or unreadable file shows nothing. Otherwise a title-less, full-screen,
	 * cancelable dialog with a dark grey background appears.
	 */
	public void zoomImage(String url) {
		Dialog dialog=new Dialog(getContext());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_historywall_zoom_image);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(android.R.color.darker_gray)));
		ImageView imgZoom=(ImageView)dialog.findViewById(R.id.HistoryWall_Img_Zoom);

			String expImageName=url.split("\\.")[0];
			expImageName=expImageName+".jpg";
				
			File Photo_Download=new File(Environment.getExternalStorageDirectory()+"/TeamKonnect/HistoryWall/"+expImageName);
			if(Photo_Download.exists()){
				Bitmap rsizeBitmap=BitmapFactory.decodeFile(Photo_Download.getAbsolutePath());

				if(rsizeBitmap!=null){
				imgZoom.setImageBitmap(rsizeBitmap);

				dialog.setCancelable(true);
				dialog.getWindow().setLayout(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
				dialog.show();
				}
			}

	}
	
	/**
	 * Uses the historyWall and holder fields set by the running getView. When the document name or
	 * the comments are non-empty, it shows the comments in the coloured caption and hides the
	 * plain comment text. When both are empty, it changes nothing.
	 */
	public void CheckAvaiability(){
		if(!historyWall.getDocumentName().equals("")){
			holder.TxtAttachDesc.setText(historyWall.getActionComments());
			holder.TxtAttachDesc.setTextColor(Color.parseColor(historyWall.getActionColorCode()));
			holder.TxtAttachDesc.setVisibility(View.VISIBLE);
			holder.TxtComments.setVisibility(View.GONE);
		}
		else if(historyWall.getDocumentName().equals("") && !historyWall.getActionComments().equals("")){
			holder.TxtAttachDesc.setText(historyWall.getActionComments());
			holder.TxtAttachDesc.setTextColor(Color.parseColor(historyWall.getActionColorCode()));
			holder.TxtAttachDesc.setVisibility(View.VISIBLE);
			holder.TxtComments.setVisibility(View.GONE);

		}
		else if(!historyWall.getDocumentName().equals("") && !historyWall.getActionComments().equals("")){
			holder.TxtAttachDesc.setVisibility(View.GONE);
			holder.TxtComments.setVisibility(View.GONE);
		}
	}

	/**
	 * Keeps both halves of the row plus the child views of whichever half was bound last.
	 */
	public static class ViewHolder{

		private ImageView  ImgChatIcon;
		private ImageView  ImgAttach;
		private ProgressBar ProLoadingImage;
		private TextView  TxtComments;
		private TextView  TxtAttachDesc;
		private TextView  TxtTime;

		private RelativeLayout senderLayout;
		private RelativeLayout responderLayout;
		private int position;
	}

	/**
	 * ScaleToFit.CENTER keeps the aspect ratio and scales the whole image to fit the box,
	 * enlarging small images too; 100x50 into 250x250 gives 250x125. Filtering is on for smoother
	 * scaling.
	 */
	public Bitmap getResizedBitmap(Bitmap bm, int newWidth, int newHeight) {

		int width = bm.getWidth();
		int height = bm.getHeight();
		// CREATE A MATRIX FOR THE MANIPULATION

		Matrix matrix = new Matrix();

		RectF src = new RectF(0, 0 , width, height);
		RectF dst = new RectF(0, 0, newWidth, newHeight);
		matrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);

		// RECREATE THE NEW BITMAP
		Bitmap resizedBitmap = Bitmap.createBitmap(
				bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);

		return resizedBitmap;

	}

}
