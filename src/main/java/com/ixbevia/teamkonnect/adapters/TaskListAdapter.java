/*
 * Binds a list of TaskClass records to rows of R.layout.item_view_task, showing title, status,
 * child count, created date, star and tick icons and a sign-off checkbox. Construction loads three
 * fonts and a database helper and clears the static selection; getView then reuses a ViewHolder
 * per row and rebinds every field on each call. Checking a row's box marks that task in the shared
 * items list, clears the mark on every other task and stores it in a static field read through
 * getSelectedIds. The remaining methods start a phone call or an email view, or replace the
 * content frame with an edit-contact, add-task or task-list fragment carrying a contact parcel.
 */
package com.ixbevia.teamkonnect.adapters;

import android.content.Intent;
import android.database.DatabaseUtils;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixbevia.teamkonnect.FragmentAddTask;
import com.ixbevia.teamkonnect.FragmentEditContact;
import com.ixbevia.teamkonnect.FragmentViewTaskList;
import com.ixbevia.teamkonnect.R;
import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.classes.ContactClass;
import com.ixbevia.teamkonnect.classes.TaskClass;
import com.ixbevia.teamkonnect.database.AppTaskHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class TaskListAdapter extends ArrayAdapter<TaskClass>
{
	AppTaskHelper appTaskHelper;
	public static final String MODULE="TaskListAdapter";
	/**
	 * Static, so every adapter instance shares it; the three Goto methods use it as both the
	 * fragment tag and the back-stack name.
	 */
	public static String FRAGMENT_TITLE= "";
	/**
	 * When false, getView hides every row's checkbox after all other visibility rules have run.
	 */
	boolean worksignoff_flag = true;
	boolean isOptionVisible = false;
	int mOptionCode = 0;

	ActionBarActivity context;
	/**
	 * The same list instance handed to super, so getCount, getItem and the checkbox listener all
	 * read and change the adapter's own data.
	 */
	ArrayList<TaskClass> items = new ArrayList<TaskClass>();
	private FragmentManager mManager;
	/**
	 * Static, so the selection is shared by all adapters and outlives a single instance; each
	 * constructor resets it to null.
	 */
	private static TaskClass selectedTasksId = null;
	/**
	 * Overwritten by each logging method before use, so it only holds the name of the method that
	 * logged most recently.
	 */
	public static String TAG="";
	private Typeface tf_dosis_book;
    private Typeface tf_dosis_light;
    private Typeface tf_dosis_bold;

	/**
	 * Leaves worksignoff_flag at its default of true, so checkboxes may show.
	 */
	public TaskListAdapter(ActionBarActivity context, ArrayList<TaskClass> data)
	{
		super(context,R.layout.item_view_task, data);
		this.context=context;
		this.items=data;
		this.mManager = context.getSupportFragmentManager();
		this.appTaskHelper = new AppTaskHelper(context);
		tf_dosis_book = Typeface.createFromAsset(context.getAssets(), "font/Dosis-Book.ttf");
		tf_dosis_light = Typeface.createFromAsset(context.getAssets(), "font/Dosis-Light.ttf");
		tf_dosis_bold = Typeface.createFromAsset(context.getAssets(), "font/Dosis-Bold.ttf");
		this.selectedTasksId = null;
	}

	/**
	 * Same setup as the first constructor, but lets the caller turn the sign-off checkbox off for
	 * the whole list.
	 */
	public TaskListAdapter(
			 ActionBarActivity context,
	        ArrayList<TaskClass> data,
	        boolean worksignoff) {
    super(context, R.layout.item_view_task, data);
    this.context=context;
    this.items=data;
    this.mManager = context.getSupportFragmentManager();
    this.appTaskHelper = new AppTaskHelper(context);
    tf_dosis_book = Typeface.createFromAsset(context.getAssets(), "font/Dosis-Book.ttf");
	tf_dosis_light = Typeface.createFromAsset(context.getAssets(), "font/Dosis-Light.ttf");
	tf_dosis_bold = Typeface.createFromAsset(context.getAssets(), "font/Dosis-Bold.ttf");
	this.worksignoff_flag = worksignoff;
	TaskListAdapter.selectedTasksId = null;
	}


	/**
	 * Counts from items, which is also the list the listener changes, so the count and the row
	 * data stay in step.
	 */
	@Override
	public int getCount()
	{
		return items.size();
	}

	@Override
	public TaskClass getItem(int position)
	{
		return items.get(position);
	}

	public static class ViewHolder
	{
		public CheckBox chkWorkSignOff;  
		public TextView lbl_TaskDetail;

		public TextView lbl_TaskDate;
		public TextView lbl_CompanyName;
		public TextView lbl_TaskHour;

		public ImageView Img_Tick;
		public ImageView Img_Star;
		public ImageView Img_Checklist;

	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) 
		{
			
			ViewHolder holder=null;
			LayoutInflater inflater = context.getLayoutInflater();
			 if  (convertView == null)
			 {
				 convertView=inflater.inflate(R.layout.item_view_task,null);
				 holder=new ViewHolder();

				holder.lbl_TaskDetail=(TextView)convertView.findViewById(R.id.textViewItemServiceVT);
				holder.lbl_CompanyName=(TextView)convertView.findViewById(R.id.textViewItemCompanyNameVT);
				holder.lbl_TaskHour=(TextView)convertView.findViewById(R.id.textViewItemTaskHourVT);
				holder.lbl_TaskDate=(TextView)convertView.findViewById(R.id.textViewItemTaskDateVT);
				
				holder.lbl_TaskDetail.setTypeface(tf_dosis_bold);
				holder.lbl_CompanyName.setTypeface(tf_dosis_book);
				holder.lbl_TaskHour.setTypeface(tf_dosis_book);
				holder.lbl_TaskDate.setTypeface(tf_dosis_book);
				
				holder.Img_Tick=(ImageView)convertView.findViewById(R.id.imageViewItemTickVT);
				holder.Img_Star=(ImageView)convertView.findViewById(R.id.imageViewItemStarVT);
				holder.Img_Checklist=(ImageView)convertView.findViewById(R.id.img_checklist);
				
				
				holder.chkWorkSignOff=(CheckBox)convertView.findViewById(R.id.chkWorkSignOffOnTaskList); 
				// The keyed tag holds the checkbox alone; the plain tag holds the holder, and that
				// is what the else branch reads back on a recycled row.
				convertView.setTag(R.id.chkWorkSignOffOnTaskList,holder.chkWorkSignOff);
				convertView.setTag(holder);
			}
			else 
			{
				holder = (ViewHolder)convertView.getTag();
		    }
			// Replaced on every bind because it captures the final position; a recycled row
			// keeping its old listener would act on the task it showed before.
			holder.chkWorkSignOff.setOnClickListener(new View.OnClickListener()
				{
		        @Override
				public void onClick(View chkedview)
		        	{
		        	CheckBox chk = (CheckBox) chkedview;
		        	TaskClass selectedId = null;
		        	
	        		// By the time onClick runs the click has already toggled the box, so isChecked
	        		// gives the new state.
	        		if(chk.isChecked())
	        		{
	        			// only one task can be selected for sign-off at a time
	        			selectedId =  getItem(position);
	        			TaskListAdapter.selectedTasksId = selectedId;
	        			items.get(position).setWorkSignOffCheck("true");
	        			// Clears every other task's mark; with three items and position 1 checked,
	        			// items 0 and 2 are set to "".
	        			for(int i=0; i<items.size(); i++)
	        			{
	        				if(i!=position)
	        				{
	        					items.get(i).setWorkSignOffCheck("");
	        				}
	        			}
	        		}
	        		else
	        		{
	        			TaskListAdapter.selectedTasksId = null;
	        			items.get(position).setWorkSignOffCheck("");
	        		}
	        		// Redraws the whole list so rows cleared above uncheck through the
	        		// WorkSignOffCheck rule further down in getView.
	        		notifyDataSetChanged();
	        		
		        }
		       });
			
			TaskClass task = getItem(position);
			if(holder.lbl_TaskDetail != null)
			{
				holder.lbl_TaskDetail.setText(task.getTaskTitle());
			}

			// A parent id equal to either of the two literals gets the parent icon; any other
			// value, null included, gets the child icon.
			if(task.getParentTaskId() != null && (task.getParentTaskId().equals("00000000-0000-0000-0000-000000000000") || task.getParentTaskId().equals("")))
			{
					Drawable parent_task = GetDrawable(R.drawable.parenttask);
			        holder.lbl_TaskDetail.setCompoundDrawablesWithIntrinsicBounds( parent_task, null, null, null);
			}
			else
			{
				Drawable child_task = GetDrawable(R.drawable.childtask);
		        holder.lbl_TaskDetail.setCompoundDrawablesWithIntrinsicBounds( child_task, null, null, null);
			}

			// A non-numeric child count makes Integer.parseInt throw NumberFormatException, which
			// getView does not catch.
			if(task.getChildCount() != null && !task.getChildCount().equals("") && Integer.parseInt(task.getChildCount()) > 0)
			{
				holder.lbl_TaskHour.setVisibility(View.VISIBLE);
			}
			else
			{
				holder.lbl_TaskHour.setVisibility(View.GONE);
			}
			// Same rule as the child count: the checklist icon shows only for a numeric count
			// above zero.
			if(task.getChecklistCount() != null && !task.getChecklistCount().equals("") && Integer.parseInt(task.getChecklistCount()) > 0)
			{
				holder.Img_Checklist.setVisibility(View.VISIBLE);
			}
			else
			{
				holder.Img_Checklist.setVisibility(View.GONE);
			}
			// The status description is what goes into this label.
			if( holder.lbl_CompanyName != null)
			{
				holder.lbl_CompanyName.setText(task.getStatusDescription());
				Drawable left = null;
				// Ids with no branch, such as "4", leave left null, which clears any icon a
				// recycled row still had.
				if(task.getEntityId().equals("1"))
				{
					left = GetDrawable(R.drawable.business_tasklist);
				}
				else if(task.getEntityId().equals("2"))
				{
					left = GetDrawable(R.drawable.contact_tasklist);
				}
				else if(task.getEntityId().equals("3"))
				{
					left = GetDrawable(R.drawable.call_tasklist);
				}

				else if(task.getEntityId().equals("5"))
				{
					left = GetDrawable(R.drawable.job_tasklist);
				}
				
				else if(task.getEntityId().equals("8"))
				{
					left = GetDrawable(R.drawable.case_tasklist);
				}
				else if(task.getEntityId().equals("16"))
				{
					left = GetDrawable(R.drawable.ic_task_list_members);

				}
				else if(task.getEntityId().equals("20"))
				{
					left = GetDrawable(R.drawable.ic_vehicle);

				}
				

				holder.lbl_CompanyName.setCompoundDrawablesWithIntrinsicBounds( left, null, null, null);

			}
			// Runs whatever visibility was chosen above, so the count text and icon are set even
			// on a hidden label.
			if(holder.lbl_TaskHour != null)
			{
				holder.lbl_TaskHour.setText(task.getChildCount());
				Drawable parent_task_with_child = GetDrawable(R.drawable.parentwithchildtask);
		        holder.lbl_TaskHour.setCompoundDrawablesWithIntrinsicBounds( parent_task_with_child, null, null, null);
			}
			if( holder.lbl_TaskDate != null)
			{
				// Formats with the default locale and time zone, so the same instant can show a
				// different day on another device.
				SimpleDateFormat sdf = new SimpleDateFormat("MMM dd");
	            // Drops the first five characters and the last one and parses the rest as epoch
	            // milliseconds; a 20-character value gives the slice from index 5 to 18, which
	            // must be all digits.
	            long dt = Long.parseLong(task.getCraetedOn().substring(5, task.getCraetedOn().length()-1));
	            String currentDateandTime = sdf.format(new Date(dt));
	            holder.lbl_TaskDate.setText(currentDateandTime);

			}
			
			if(holder.Img_Star != null)
			{
				// The contains test is case-sensitive and "Red" is checked before "Orange"; any
				// other value gets the blue star.
				if(task.getStarIcon().contains("Red"))
				{
					holder.Img_Star.setImageResource(R.drawable.ic_star_red);
				}
				else if(task.getStarIcon().contains("Orange"))
				{
					holder.Img_Star.setImageResource(R.drawable.ic_star_yellow);
				}
				else
				{
					holder.Img_Star.setImageResource(R.drawable.ic_star_blue);
				}
			}

			if(holder.Img_Tick != null)
			{
				Log.i("Tick Icon", " " + task.getTickIcon());
				// Same pattern as the star: "Green" first, then "Blue", else the gray tick.
				if(task.getTickIcon().contains("Green"))
				{
					holder.Img_Tick.setImageResource(R.drawable.ic_tick_green);
				}
				else if(task.getTickIcon().contains("Blue"))
				{
					holder.Img_Tick.setImageResource(R.drawable.ic_tick_blue);
				}
				else
				{
					holder.Img_Tick.setImageResource(R.drawable.ic_tick_gray);
				}
			}
			
			// The checkbox shows only for a non-empty status that is not "completed" in any case
			// and an events count other than "0"; every other path hides it.
			if(holder.chkWorkSignOff != null)
			{
				
				if(task.getStatusDescription() != null && !task.getStatusDescription().equals("") && task.getStatusDescription().length() > 0)
				{
					if(!task.getStatusDescription().equalsIgnoreCase("completed"))
					{
						
						if(!task.getEventsCount().equals("0"))
						{
							// Tasks with entity id "16" need an extra database check before the
							// box may show.
							if(task.getEntityId().equals("16")){
								
								// sqlEscapeString wraps each value in single quotes and doubles
								// any quote inside, so the values go into the SQL text as
								// literals.
								String recordIdLiteral = DatabaseUtils.sqlEscapeString(String.valueOf(task.getRecordId()));
								String userIdLiteral = DatabaseUtils.sqlEscapeString(String.valueOf(AppUtils.G_USERID));
								String taskIdLiteral = DatabaseUtils.sqlEscapeString(String.valueOf(task.getTaskId()));
								// Counts non-deleted rows with this record and task id that the
								// current user is assigned to, created, or holds a non-deleted
								// share on.
								String queryChecTask = "select count(*) as taskcount from Task where RecordID = "+recordIdLiteral+" and IsDeleted = 0 AND ( AssignTo = "+userIdLiteral+" OR CreatedBy = "+userIdLiteral+" OR TaskID IN (select TaskID from TaskShares where IsDeleted = 0 AND UserID = "+userIdLiteral+")) and TaskID = "+taskIdLiteral;
								int taskcount = appTaskHelper.CheckConstrainToEditTask(queryChecTask);
								if(taskcount > 0)
									holder.chkWorkSignOff.setVisibility(View.VISIBLE);
								else
									holder.chkWorkSignOff.setVisibility(View.GONE);
								
							}
							else
								 holder.chkWorkSignOff.setVisibility(View.VISIBLE);
							
							// Any non-empty mark, such as the "true" the listener sets, checks the
							// box, so the checked state follows the data and not the recycled
							// view.
							if(!task.getWorkSignOffCheck().equals(""))
							{
								holder.chkWorkSignOff.setChecked(true);
							}
							else
							{
								holder.chkWorkSignOff.setChecked(false);
							}
						}
						else
						{
							holder.chkWorkSignOff.setVisibility(View.GONE);
						}
					}
					else
					{
						holder.chkWorkSignOff.setVisibility(View.GONE);
					}
				}
				else
				{
					holder.chkWorkSignOff.setVisibility(View.GONE);
				}
			}
			if(holder.chkWorkSignOff != null)
			{
				// Runs last, so a false flag hides the box even where the rules above made it
				// visible.
				if(!this.worksignoff_flag)
				{
					holder.chkWorkSignOff.setVisibility(View.GONE);
				}
			}
			return convertView;
		}

		/**
		 * Returns the task most recently checked, or null after it is unchecked or once any
		 * adapter has been built.
		 */
		public static TaskClass getSelectedIds()
		{
			return selectedTasksId;
		}
	
		/**
		 * Posts the refresh to the UI thread, so this can be called from a background thread.
		 */
		public void setContactMenuOption(int optionCode)
		{
			this.isOptionVisible = true;
			this.mOptionCode = optionCode;
			context.runOnUiThread(new Runnable()
			{
				
				@Override
				public void run()
				{
					notifyDataSetChanged();
				}
			});
		}

		/**
		 * Decodes the full bitmap from resources on every call, and getView calls it several times
		 * per bind.
		 */
		public Drawable GetDrawable(int imageid)
		{
			Bitmap bitmapOrg = BitmapFactory.decodeResource(context.getResources(),imageid);
			Drawable dr = new BitmapDrawable(context.getResources(), bitmapOrg);
	        return dr;
		}

		/**
		 * ACTION_CALL places the call at once rather than opening the dialer, which needs the
		 * CALL_PHONE permission.
		 */
		public void CallMobile(String CompMobileNo)
		{
			Intent in = new Intent(Intent.ACTION_CALL);
			in.setData(Uri.parse("tel:"+CompMobileNo));
			context.startActivity(in); 
		}
		
		/**
		 * Builds a mailto URI with an empty subject and body and the given address as the to
		 * parameter, then asks the system to view it.
		 */
		protected void OpenEmail(String uri)
		{
			TAG = "OpenEmail";
			Log.d(MODULE, TAG);
			try
			{
				  String uriSubject = "?subject=" + "";
				  String uriBody = "&body=" + "";
				  String uriTo = "&to=" + uri;
				  uri = "mailto:" + uriSubject + uriBody + uriTo;
	              Intent emailIntent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(uri));
	              context.startActivity(emailIntent);
			}
			catch(Exception e)
			{
				Log.d(MODULE, TAG + " Exception occured : "+e);
			}
		}

		/**
		 * A null contact fails at the log call below and ends in the Exception branch, so no
		 * fragment is shown.
		 */
		protected void GotoEditContactFragment(ContactClass contactObject)
		{
			TAG = "GotoEditContactFragment";
	        Log.d(MODULE, TAG);
			try
			{
				Bundle bundle = new Bundle();
				bundle.putParcelable("B_ContactObject", contactObject);
				Log.d(MODULE, TAG +" Company Id is Befor Passed In Adapter "+contactObject.getCompanyID());
				Fragment Fragmentaction= new FragmentEditContact();
		        Fragmentaction.setArguments(bundle);

		        FragmentTransaction  transaction = this.mManager.beginTransaction();
		        transaction.replace(R.id.content_frame, Fragmentaction, FRAGMENT_TITLE);
		        transaction.addToBackStack(FRAGMENT_TITLE);
		        // commit runs the transaction later, not at once; replacing content_frame and
		        // adding it to the back stack lets Back return to the previous screen.
		        transaction.commit();
			}
			catch(OutOfMemoryError e)
			{
				
			}
			catch(Exception e)
			{
				Log.e(MODULE,TAG+", Exception Occurs "+e);
			}
		}

		/**
		 * Same flow as GotoEditContactFragment, but opens the add-task screen with the contact
		 * parcel.
		 */
		protected void GotoAddTaskFragment(ContactClass contactObject)
		{
			TAG = "GotoAddTaskFragment";
			Log.d(MODULE, TAG);
			try
			{
				Bundle bundle = new Bundle();
				bundle.putParcelable("B_ContactObject", contactObject);
				Log.d(MODULE, TAG +" Company Id is Befor Passed In Adapter "+contactObject.getCompanyID());
				Fragment Fragmentaction= new FragmentAddTask();
		        Fragmentaction.setArguments(bundle);

		        FragmentTransaction  transaction = this.mManager.beginTransaction();
		        transaction.replace(R.id.content_frame, Fragmentaction, FRAGMENT_TITLE);
		        transaction.addToBackStack(FRAGMENT_TITLE);
		        transaction.commit();
			}
			catch(OutOfMemoryError e)
			{
				
			}
			catch(Exception e)
			{
				Log.e(MODULE,TAG+", Exception Occurs "+e);
			}
		}

		/**
		 * Same flow again, opening the task-list fragment for the given contact.
		 */
		protected void GotoViewTaskFragment(ContactClass contactObject)
		{
			TAG = "GotoViewTaskFragment";
			Log.d(MODULE, TAG);
			try
			{
				Bundle bundle = new Bundle();
				bundle.putParcelable("B_ContactObject", contactObject);
				Log.d(MODULE, TAG +" Company Id is Befor Passed In Adapter "+contactObject.getCompanyID());
				Fragment Fragmentaction= new FragmentViewTaskList();
		        Fragmentaction.setArguments(bundle);

		        FragmentTransaction  transaction = this.mManager.beginTransaction();
		        transaction.replace(R.id.content_frame, Fragmentaction, FRAGMENT_TITLE);
		        transaction.addToBackStack(FRAGMENT_TITLE);
		        transaction.commit();
			}
			catch(OutOfMemoryError e)
			{
				
			}
			catch(Exception e)
			{
				Log.e(MODULE,TAG+", Exception Occurs "+e);
			}
		}
}
