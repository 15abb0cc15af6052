/*
 * Declares, as static members, the file name of a local database, a schema version number, a
 * settable path and the text of the table and column names grouped table by table, so that other
 * classes can refer to one shared name instead of retyping it. The class has no methods and keeps
 * no per-instance state: every member is static, and every one except DATABASE_PATH is final. Each
 * string and the version number is a compile-time constant, which Java copies into every class
 * that reads it, so a changed value reaches a caller only after that caller is recompiled too.
 * DATABASE_PATH is the single shared value that can change at run time, and every reader sees
 * whatever was last assigned to it. Many groups reuse the same column text, such as CreatedBy,
 * TaskID or IsDeleted. Several pairs of groups declare matching column lists under a plain and an
 * Update-prefixed table name, and the BK_-prefixed table names have no column constants of their
 * own.
 */
package com.ixbevia.teamkonnect.database;

/**
 * There is no declared constructor, so Java supplies a public no-argument one. An instance would
 * carry nothing, because every member is static and is reached through the class name.
 */
public class ConsDB 
{
	/**
	 * 	Constants used for DB connection
	 */
	public static final String DATABASE_NAME = "TeamKonnect.sqlite";
	/**
	 * An int compile-time constant, so Java copies the value 2 into each class that reads it; a
	 * new number reaches those classes only once they are recompiled. Nothing in this class links
	 * the number to the table lists below, so adding a table or column here leaves it unchanged.
	 */
	public static final int DATABASE_VERSION = 2;

	/**
	 * The only member here that is neither final nor a compile-time constant. Readers therefore
	 * fetch its current value at run time instead of a copy made when they were compiled. Any
	 * class can reassign it, and this class adds no locking or volatile marker, so a thread
	 * reading it while another thread writes it is not guaranteed to see the new value.
	 */
	public static String DATABASE_PATH = "";


	/*
	 * 	Table Name - User
	 */

	public static final String TABLE_USER 	= "User";


	/*
	 * 	Table Name - AlbumsDetails
	 * 	Fields Names in the Table 'AlbumsDetails'
	 */
	public static final String TABLE_AlbumsDetails			= "AlbumsDetails";
	/**
	 * First of the AlbumsDetails column texts. None of these values carries a table prefix, so
	 * MediaDate, MediaID and the others are equal as strings to any column of the same text
	 * declared elsewhere.
	 */
	public static final String FLD_MediaDate             	= "MediaDate";
	public static final String FLD_MediaID             		= "MediaID";
	/**
	 * MediaType and MediaName are plain column texts; this class gives no list of allowed type
	 * values and no format for names.
	 */
	public static final String FLD_MediaType             	= "MediaType";
	public static final String FLD_MediaName             	= "MediaName";
	/**
	 * MediaThumbName is a column separate from MediaName, and no constant here relates one value
	 * to the other.
	 */
	public static final String FLD_MediaThumbName        	= "MediaThumbName";
	public static final String FLD_MediaGUID             	= "MediaGUID";
	/**
	 * The constant is named MediaJobID but holds the text JobID, ending in a capital D. That is
	 * not equal under String.equals to the JobId text used by the Job, JobParts, JobShares,
	 * UpdateJob and AssociatedQuotation groups.
	 */
	public static final String FLD_MediaJobID             	= "JobID";


	/*
	 * 	Table Name - MediaDetails
	 */
	public static final String TABLE_MediaDetails			= "MediaDetails";

	/*SiteMedia*/
	public static final String TABLE_SiteMedia			= "SiteMedia";
/*azuestorageinfo*/
	public static final String TABLE_azuestorageinfo	= "azuestorageinfo";
	/**
	 * Starts the column texts for the table named azuestorageinfo. UserId here ends in a lowercase
	 * d, so it is a different Java string from the UserID text used by allusers, assignto,
	 * settings and most other user columns. The Notification group is the other one that writes it
	 * as UserId.
	 */
	public static final String FLD_azuestorageinfo_UserId               	= "UserId";
	public static final String FLD_azuestorageinfo_UserName           		= "UserName";
	/**
	 * StorageName, StorageKey, StorageURL and ContainerName each hold one column text; this class
	 * sets no format for the values kept under them.
	 */
	public static final String FLD_azuestorageinfo_StorageName           			= "StorageName";
	public static final String FLD_azuestorageinfo_StorageKey             	= "StorageKey";
	public static final String FLD_azuestorageinfo_StorageURL             	= "StorageURL";
	public static final String FLD_azuestorageinfo_ContainerName        			= "ContainerName";
	/**
	 * The five path columns from SignaturesPath down to HistoryWallImagesPath are separate texts.
	 * No constant here builds one path from another.
	 */
	public static final String FLD_azuestorageinfo_SignaturesPath             	= "SignaturesPath";
	/**
	 * The constant names CheckList with a capital L, but its text is ChecklistImagesPath with a
	 * lowercase l. When the name is used as text, the value and not the spelling of the constant
	 * is what counts; the signature path constant below has the same pattern.
	 */
	public static final String FLD_azuestorageinfo_CheckListImagesPath             					= "ChecklistImagesPath";
	public static final String FLD_azuestorageinfo_CheckListSignaturePath             					= "ChecklistSignaturePath";
	public static final String FLD_azuestorageinfo_TaggedImagesVideosPath             = "TaggedImagesVideosPath";
	public static final String FLD_azuestorageinfo_HistoryWallImagesPath             = "HistoryWallImagesPath";
	/**
	 * Unlike its neighbours, this constant has no azuestorageinfo prefix and its value is all
	 * lowercase. Only its position ties it to that table, because nothing in the class links a
	 * field constant to a table constant.
	 */
	public static final String FLD_uploadflg											= "uploadflg";

	/*Error Handling*/
	public static final String TABLE_ErrorReport		= "ErrorReport";
	/**
	 * Opens the ErrorReport column list. The key text _id, with a leading underscore in lowercase,
	 * differs from every other key text here, all of which have forms such as TaskID or
	 * CheckListID.
	 */
	public static final String FLD_ErrorReport_ID   			= "_id";
	/**
	 * Scrn, UserMsg and ErrorMsg are three separate columns. The constant names give no length or
	 * format for what is stored in them.
	 */
	public static final String FLD_ErrorReport_Scrn   			= "Scrn";
	public static final String FLD_ErrorReport_UserMsg  		= "UserMsg";
	public static final String FLD_ErrorReport_ErrorMsg    		= "ErrorMsg";
	/**
	 * ErrorDateTime is a column text distinct from LastUpdatedDateTime and LastSyncDateTime
	 * further down the same group, so each date has its own column.
	 */
	public static final String FLD_ErrorReport_ErrorDateTime   	= "ErrorDateTime";
	/**
	 * DeviceID, DeviceBrandModel, AndroidVersion and AppVersion are plain column texts. This class
	 * reads no device or version value itself.
	 */
	public static final String FLD_ErrorReport_DeviceID   			= "DeviceID";
	public static final String FLD_ErrorReport_DeviceBrandModel   	= "DeviceBrandModel";
	public static final String FLD_ErrorReport_AndroidVersion   	= "AndroidVersion";
	public static final String FLD_ErrorReport_AppVersion   	= "AppVersion";
	/**
	 * AppStatus is also the text of a VideoAssistSupport column. The two constants hold equal
	 * strings, so a bare column name alone does not show which table it came from.
	 */
	public static final String FLD_ErrorReport_AppStatus   	= "AppStatus";
	/**
	 * SiteURL here is the same text as the settings group's SiteURL column. Nothing in this class
	 * keeps the two tables' values in step.
	 */
	public static final String FLD_ErrorReport_SiteURL   	= "SiteURL";
	/**
	 * The column texts from LoggedinUsername to LastSyncDateTime continue the same ErrorReport
	 * list. Each is its own column even where another group declares a column with a similar name.
	 */
	public static final String FLD_ErrorReport_LoggedinUsername   	= "LoggedinUsername";
	public static final String FLD_ErrorReport_SyncErrorURL   	= "SyncErrorURL";
	public static final String FLD_ErrorReport_EnableNotification   	= "EnableNotification";
	public static final String FLD_ErrorReport_NotificationSound   	= "NotificationSound";
	/**
	 * Enableautosync and Autosyncinterval have lowercase letters after the first word, unlike the
	 * EnableNotification column just above. Each must be written exactly as its value shows.
	 */
	public static final String FLD_ErrorReport_Enableautosync   	= "Enableautosync";
	public static final String FLD_ErrorReport_Autosyncinterval   	= "Autosyncinterval";
	public static final String FLD_ErrorReport_Checkfornotification   	= "Checkfornotification";
	public static final String FLD_ErrorReport_LastUpdatedDateTime   	= "LastUpdatedDateTime";
	/**
	 * LastSyncDateTime is not the same text as LastSyncTime in settings or ProjectSyncDate and
	 * PreviousSyncDate in User, so none of these constants can stand in for another.
	 */
	public static final String FLD_ErrorReport_LastSyncDateTime   	= "LastSyncDateTime";
	/**
	 * Scrn1 is a separate column from Scrn at the top of this list. Neither constant refers to the
	 * other.
	 */
	public static final String FLD_ErrorReport_Scrn1   			= "Scrn1";

	/*
	 * 	Table Name - TASK
	 * 	Fields Names in the Table 'task'
	 */
	public static final String TABLE_TASK 	= "task";
	/**
	 * Starts the task column list. The key text TaskID is shared by tasktimesheet, TaskNotify,
	 * taskshares, their Update counterparts, UpdateTask and several checklist groups, so
	 * equal-string checks on that name cannot tell those tables apart. taskcategories,
	 * UpdateTaskCategories and Notification write it as TaskId.
	 */
	public static final String FLD_TASK_ID   	= "TaskID";
	/**
	 * RecordID and EntityID also appear in historywall, Assets and CompanyVisits, and EntityID in
	 * StringMap too. This class does not say what a pair of those values points at.
	 */
	public static final String FLD_TASK_RECORDID   	= "RecordID";
	public static final String FLD_TASK_ENTITYID   	= "EntityID";
	/**
	 * TaskTitle is equal as text to the Notification group's TaskTitle column.
	 */
	public static final String FLD_TASK_TASKTTL   	= "TaskTitle";
	/**
	 * CreatedOn, DueOn, AssignedOn and CompletedOn are four separate date columns. This class sets
	 * no order among them and no date format.
	 */
	public static final String FLD_TASK_CRTDON   	= "CreatedOn";
	public static final String FLD_TASK_DUEON   	= "DueOn";
	public static final String FLD_TASK_ASSIGNEDON   	= "AssignedOn";
	public static final String FLD_TASK_COMPLETEDON   	= "CompletedOn";
	/**
	 * ParentTaskID is a different column text from TaskID. This class states no rule linking the
	 * two.
	 */
	public static final String FLD_TASK_PARENTTASKID   	= "ParentTaskID";
	public static final String FLD_TASK_MODIBY   	= "ModifiedBy";
	public static final String FLD_TASK_DTLS   	= "Details";
	/**
	 * Some groups mark deletion with IsDeleted, as here, and others with DeletedFlag, as company,
	 * contact and category do. The column to use has to be read from each table's own group.
	 */
	public static final String FLD_TASK_ISDELTED   	= "IsDeleted";
	/**
	 * AssignTo is a different text from the AssignedTo column of CaseDetails and from AssignedBy
	 * lower in this list.
	 */
	public static final String FLD_TASK_ASSIGNTO   	= "AssignTo";
	public static final String FLD_TASK_STATUS   	= "Status";
	public static final String FLD_TASK_MODION   	= "ModifiedOn";
	/**
	 * TimeSpent is also the text of a tasktimesheet column and a Job column. The three constants
	 * hold equal strings.
	 */
	public static final String FLD_TASK_TIMESPENT   	= "TimeSpent";
	/**
	 * Priority is equal as text to the Priority column of TaskPriority.
	 */
	public static final String FLD_TASK_PRIORITY   	= "Priority";
	public static final String FLD_TASK_CRTDBY   	= "CreatedBy";
	/**
	 * IsTimeSheetExist and IsChildTaskExist are column texts only; no code in this class sets or
	 * checks them.
	 */
	public static final String FLD_TASK_ISTIMESHEETEXIST   	= "IsTimeSheetExist";
	public static final String FLD_TASK_ISCHILDTASKEXIST   	= "IsChildTaskExist";
	public static final String FLD_TASK_FLAGGED	= "Flagged";
	/**
	 * ProjectChatHistoryID is the same text as the key of ChatHistoryProjects and the matching
	 * UpdateTask column.
	 */
	public static final String FLD_TASK_ProjectChatHistoryID	= "ProjectChatHistoryID";
	public static final String FLD_TASK_AssignedBy	= "AssignedBy";
	public static final String FLD_TASK_AssignedByDate	= "AssignedByDate";
	/**
	 * IsRecurringParent and RecurringTaskID have no counterpart in the UpdateTask group. That
	 * group repeats the rest of this list, including the sign-required and group-notify columns
	 * below.
	 */
	public static final String FLD_TASK_IsRecurringParent	= "IsRecurringParent";
	public static final String FLD_TASK_RecurringTaskID	= "RecurringTaskID";
	/**
	 * The constant names here are upper case, while UpdateTask names the same columns in mixed
	 * case. The string values are equal, so either constant yields the same column text.
	 */
	public static final String FLD_TASK_ISASSIGNEDUSERSIGNREQUIRED	= "IsAssignedUserSignRequired";
	public static final String FLD_TASK_ISSHAREDUSERSIGNREQUIRED	= "IsSharedUserSignRequired";
	public static final String FLD_TASK_ISGROUPNOTIFY	= "IsGroupNotify";
	/*
	 * 	Table Name - TASKTIMESHEET
	 * 	Fields Names in the Table 'tasktimesheet'
	 */
	public static final String TABLE_TASKTIMESHEET 	= "tasktimesheet";
	/**
	 * tasktimesheet's key text is TSIID. UpdateTaskTimeSheet repeats this text and every other one
	 * of this group in the same order, including the sign-off columns, so the two lists stay alike
	 * only while both are edited together.
	 */
	public static final String FLD_TASKTIMESHEET_ID   	= "TSIID";
	/**
	 * TaskID here is the same text as the task key.
	 */
	public static final String FLD_TASKTIMESHEET_TASKID   	= "TaskID";
	public static final String FLD_TASKTIMESHEET_TSDT   	= "TSDate";
	/**
	 * StartTime, EndTime and TimeSpent are separate columns. This class does not compute TimeSpent
	 * from the other two or fix how they relate.
	 */
	public static final String FLD_TASKTIMESHEET_STARTTIME   	= "StartTime";
	public static final String FLD_TASKTIMESHEET_ENDTIME   	= "EndTime";
	public static final String FLD_TASKTIMESHEET_TIMESPENT   	= "TimeSpent";
	/**
	 * Comments is also the text of a CallDetails column, and CheckListComments has a column of
	 * that same text as well.
	 */
	public static final String FLD_TASKTIMESHEET_COMMENTS   	= "Comments";
	public static final String FLD_TASKTIMESHEET_CRTDBY   	= "CreatedBy";
	public static final String FLD_TASKTIMESHEET_CRTDON   	= "CreatedOn";
	public static final String FLD_TASKTIMESHEET_MODIBY   	= "ModifiedBy";
	public static final String FLD_TASKTIMESHEET_MODION   	= "ModifiedOn";
	public static final String FLD_TASKTIMESHEET_ISDELTED 	= "IsDeleted";
	/*Sign-off fields*/
	public static final String FLD_TASKTIMESHEET_AuthorisedByName   	= "AuthorisedByName";
	/**
	 * The sign-off columns AuthorisedByName, SignatureNotRequired, SignOffImageURL and
	 * WorkSignOffStatus are plain texts; this class defines no values for WorkSignOffStatus.
	 */
	public static final String FLD_TASKTIMESHEET_SignatureNotRequired 	= "SignatureNotRequired";
	public static final String FLD_TASKTIMESHEET_SignOffImageURL   	= "SignOffImageURL";
	public static final String FLD_TASKTIMESHEET_WorkSignOffStatus 	= "WorkSignOffStatus";
	/*
	 * 	Table Name - taskstatus
	 * 	Fields Names in the Table 'taskstatus'
	 */
	public static final String TABLE_TASKSTATUS 	= "taskstatus";
	/**
	 * The key text is a bare ID, as in TaskPriority, taskcategory, JobStatus and UserGroups. A
	 * column named ID therefore does not by itself show which of those tables a value came from.
	 */
	public static final String FLD_TASKSTATUS_ID   	= "ID";
	/**
	 * The column text TaskStatus starts with capitals, while the table text taskstatus is all
	 * lowercase. The two strings are not equal in Java.
	 */
	public static final String FLD_TASKSTATUS   	= "TaskStatus";
	/**
	 * This group lists CreatedOn but no CreatedBy column, unlike most groups around it.
	 */
	public static final String FLD_TASKSTATUS_CRTDON   	= "CreatedOn";
	public static final String FLD_TASKSTATUS_MODIBY   	= "ModifiedBy";
	public static final String FLD_TASKSTATUS_MODION   	= "ModifiedOn";
	public static final String FLD_TASKSTATUS_ISDELTED 	= "IsDeleted";

	/*
	 * 	Table Name - TASKPRIORITY
	 * 	Fields Names in the Table 'TaskPriority'
	 */
	public static final String TABLE_TASKPRIORITY 	= "TaskPriority";
	/**
	 * Another bare ID key. Priority here is equal as text to the Priority column of task and
	 * UpdateTask.
	 */
	public static final String FLD_TASKPRIORITY_ID   	= "ID";
	public static final String FLD_TASKPRIORITY_PRIORITY   	= "Priority";
	public static final String FLD_TASKPRIORITY_CRTDON   	= "CreatedOn";
	public static final String FLD_TASKPRIORITY_MODIBY   	= "ModifiedBy";
	public static final String FLD_TASKPRIORITY_MODION   	= "ModifiedOn";
	/**
	 * TaskPriority uses the full IsDeleted text, like taskstatus and taskcategory.
	 */
	public static final String FLD_TASKPRIORITY_ISDELETED 	= "IsDeleted";

	/*
	 * 	Table Name - TASKCATEGORY
	 * 	Fields Names in the Table 'taskcategory'
	 */
	public static final String TABLE_TASKCATEGORY 	= "taskcategory";
	/**
	 * taskcategory, declared here, and taskcategories, declared further down, are different table
	 * texts. This one has its own ID and CategoryName columns, while taskcategories pairs TaskId
	 * with CategoryId.
	 */
	public static final String FLD_TASKCATEGORY_ID   	= "ID";
	/**
	 * CategoryName is equal as text to the category group's CategoryName column.
	 */
	public static final String FLD_TASKCATEGORY_CATGORYNM   	= "CategoryName";
	public static final String FLD_TASKCATEGORY_CRTDBY   	= "CreatedBy";
	public static final String FLD_TASKCATEGORY_CRTDON   	= "CreatedOn";
	public static final String FLD_TASKCATEGORY_MODIBY   	= "ModifiedBy";
	public static final String FLD_TASKCATEGORY_MODION   	= "ModifiedOn";
	public static final String FLD_TASKCATEGORY_ISDELETED 	= "IsDeleted";
	
	/*
	 * 	Table Name - TASKNOTIFY
	 * 	Fields Names in the Table 'TaskNotify'
	 */
	public static final String TABLE_TASKNOTIFY 	= "TaskNotify";
	/**
	 * TaskNotify's key text is TaskNotifyID. It is the only group here with a TempDeletion column,
	 * which sits beside both IsDeleted and IsUpdated.
	 */
	public static final String FLD_TASKNOTIFY_TASKNOTIFYID   	= "TaskNotifyID";
	public static final String FLD_TASKNOTIFY_TASKID   	= "TaskID";
	/**
	 * NotifyGroupID is the same text as the key of NotifyGroups and the matching column of
	 * NotifyGroupUsers.
	 */
	public static final String FLD_TASKNOTIFY_NOTIFYGROUPID   	= "NotifyGroupID";
	/**
	 * UserID here uses a capital D, unlike the UserId text of azuestorageinfo and Notification.
	 */
	public static final String FLD_TASKNOTIFY_USERID   	= "UserID";
	public static final String FLD_TASKNOTIFY_CREATEDON   	= "CreatedOn";
	public static final String FLD_TASKNOTIFY_CREATEDBY   	= "CreatedBy";
	public static final String FLD_TASKNOTIFY_MODIFIEDON   	= "ModifiedOn";
	public static final String FLD_TASKNOTIFY_MODIFIEDBY   	= "ModifiedBy";
	public static final String FLD_TASKNOTIFY_ISDELETED 	= "IsDeleted";
	public static final String FLD_TASKNOTIFY_ISUPDATED 	= "IsUpdated";
	/**
	 * TempDeletion is a separate column from IsDeleted; this class states no rule between them.
	 */
	public static final String FLD_TASKNOTIFY_TEMPDELETION 	= "TempDeletion";
	
	/*
	 * 	Table Name - TASKGROUP
	 * 	Fields Names in the Table 'TaskGroup'
	 */
	public static final String TABLE_TASKGROUP 	= "TaskGroup";
	/**
	 * TaskGroup lists four column texts and no key of its own. EntityId ends in a lowercase d,
	 * unlike the EntityID text of task, historywall, Assets and StringMap.
	 */
	public static final String FLD_TASKGROUP_ISCHECKLIST   	= "IsChecklist";
	public static final String FLD_TASKGROUP_ENTITYID   	= "EntityId";
	/**
	 * TaskCount and TaskType are plain column texts; no constant here gives the allowed task
	 * types.
	 */
	public static final String FLD_TASKGROUP_TASKCOUNT   	= "TaskCount";
	public static final String FLD_TASKGROUP_TASKTYPE   	= "TaskType";
	
	/*
	 * 	Table Name - ASSIGNTO
	 * 	Fields Names in the Table 'assignto'
	 */

	public static final String TABLE_ASSIGNTO 	= "assignto";
	/**
	 * assignto's key text is UserID, the same as allusers and User. allusers holds every column
	 * listed here plus Password, CompanyID, ContactID, StatusCode, ProfileImageURL and the two
	 * rights flags.
	 */
	public static final String FLD_ASSIGNTO_ID   	= "UserID";
	public static final String FLD_ASSIGNTO_TTL   	= "Title";
	public static final String FLD_ASSIGNTO_FRSTNAME   	= "FirstName";
	public static final String FLD_ASSIGNTO_SURNAME   	= "Surname";
	public static final String FLD_ASSIGNTO_USRNM   	= "UserName";
	/**
	 * UserTypeID is the same text as the usertype key.
	 */
	public static final String FLD_ASSIGNTO_USRTYPEID   = "UserTypeID";
	public static final String FLD_ASSIGNTO_PHONENO   = "PhoneNo";
	public static final String FLD_ASSIGNTO_EMAILID   = "EmailID";
	/**
	 * DepartmentID and JobTitleID match the key texts of department and jobtitle.
	 */
	public static final String FLD_ASSIGNTO_DEPTID   	= "DepartmentID";
	public static final String FLD_ASSIGNTO_JOBTTLID   	= "JobTitleID";		
	/**
	 * The audit columns here use CreatedDate and ModifiedDate, while task and its relatives use
	 * CreatedOn and ModifiedOn. A query must use the text of the table it reads.
	 */
	public static final String FLD_ASSIGNTO_CRTDBY   	= "CreatedBy";
	public static final String FLD_ASSIGNTO_CRTDDT   	= "CreatedDate";
	public static final String FLD_ASSIGNTO_MODIBY  	= "ModifiedBy";
	public static final String FLD_ASSIGNTO_MODIDT    	= "ModifiedDate";
	public static final String FLD_ASSIGNTO_DLTDBY   	= "DeletedBy";
	public static final String FLD_ASSIGNTO_DLTDDT   	= "DeletedDate";
	/**
	 * The deletion marker here is DeletedFlag, with DeletedBy and DeletedDate beside it.
	 */
	public static final String FLD_ASSIGNTO_DLTDFLG    	= "DeletedFlag";

	/*
	 * 	Table Name - ALLUSERS
	 * 	Fields Names in the Table 'allusers'
	 */

	public static final String TABLE_ALLUSERS 	= "allusers";
	/**
	 * allusers shares every assignto column text and adds seven more. The key is again UserID.
	 */
	public static final String FLD_ALLUSERS_ID   	= "UserID";
	public static final String FLD_ALLUSERS_TTL   	= "Title";
	public static final String FLD_ALLUSERS_FRSTNAME   	= "FirstName";
	public static final String FLD_ALLUSERS_SURNAME   	= "Surname";
	public static final String FLD_ALLUSERS_USRNM   	= "UserName";
	/**
	 * FLD_ALLUSERS_USRPA holds the text Password, the same value as FLD_USER_PASSWRD, so each
	 * names a column called Password in its own table.
	 */
	public static final String FLD_ALLUSERS_USRPA   	= "Password";
	public static final String FLD_ALLUSERS_USRTYPEID   = "UserTypeID";
	public static final String FLD_ALLUSERS_PHONENO   = "PhoneNo";
	public static final String FLD_ALLUSERS_EMAILID   = "EmailID";
	public static final String FLD_ALLUSERS_DEPTID   	= "DepartmentID";
	public static final String FLD_ALLUSERS_JOBTTLID   	= "JobTitleID";
	/**
	 * CompanyID and ContactID match the key texts of company and contact exactly, including the
	 * capital D.
	 */
	public static final String FLD_ALLUSERS_COMPID   	= "CompanyID";
	public static final String FLD_ALLUSERS_CONTID   	= "ContactID";
	/**
	 * StatusCode is a plain column text; this class lists no code values.
	 */
	public static final String FLD_ALLUSERS_STATCODE   	= "StatusCode";
	public static final String FLD_ALLUSERS_ProfileImageURL   	= "ProfileImageURL";
	/**
	 * IsProjectRights and IsSharepointRights are two separate flag columns; this class reads
	 * neither.
	 */
	public static final String FLD_ALLUSERS_IsProjectRights   	= "IsProjectRights";
	public static final String FLD_ALLUSERS_IsSharepointRights   	= "IsSharepointRights";
	public static final String FLD_ALLUSERS_CRTDBY   	= "CreatedBy";
	public static final String FLD_ALLUSERS_CRTDDT   	= "CreatedDate";
	public static final String FLD_ALLUSERS_MODIBY  	= "ModifiedBy";
	public static final String FLD_ALLUSERS_MODIDT    	= "ModifiedDate";
	public static final String FLD_ALLUSERS_DLTDBY   	= "DeletedBy";
	public static final String FLD_ALLUSERS_DLTDDT   	= "DeletedDate";
	public static final String FLD_ALLUSERS_DLTDFLG    	= "DeletedFlag";

	/*
	 * 	Table Name - TASKSHARES
	 * 	Fields Names in the Table 'taskshares'
	 */

	public static final String TABLE_TASKSHARES 	= "taskshares";
	/**
	 * taskshares lists no key column of its own, only TaskID, TShare and UserID with audit
	 * columns. UpdateTaskShares repeats every text here in the same order.
	 */
	public static final String FLD_TASKSHARES_TASKID   	= "TaskID";
	/**
	 * TShare is not equal to JShare, the similar column of JobShares.
	 */
	public static final String FLD_TASKSHARES_TSHARE   	= "TShare";
	public static final String FLD_TASKSHARES_USRID 	= "UserID";
	public static final String FLD_TASKSHARES_CRTDBY 	= "CreatedBy";
	public static final String FLD_TASKSHARES_CRTDON 	= "CreatedOn";
	public static final String FLD_TASKSHARES_MODIBY 	= "ModifiedBy";
	public static final String FLD_TASKSHARES_MODION 	= "ModifiedOn";
	/**
	 * Unlike JobShares, taskshares declares no IsUpdated column.
	 */
	public static final String FLD_TASKSHARES_ISDELTED 	= "IsDeleted";

	/*
	 * 	Table Name - HISTORYWALL
	 * 	Fields Names in the Table 'historywall'
	 */

	public static final String TABLE_HISTORYWALL 	= "historywall";
	/**
	 * historywall's key text is HistoryWallID. The Notification group names a HistoryWallId column
	 * with a lowercase d, so the two texts are not equal as Java strings.
	 */
	public static final String FLD_HISTORYWALL_ID   	= "HistoryWallID";
	public static final String FLD_HISTORYWALL_ENTITYID   	= "EntityID";
	public static final String FLD_HISTORYWALL_RECORDID   	= "RecordID";
	/**
	 * ActionType, DocumentName and ActionComments are plain column texts; this class defines no
	 * action types.
	 */
	public static final String FLD_HISTORYWALL_ACTTYPE   	= "ActionType";
	public static final String FLD_HISTORYWALL_DOCNM   	= "DocumentName";
	public static final String FLD_HISTORYWALL_ACTCOMMENTS   	= "ActionComments";
	/**
	 * TOUser has two capitals before User. It must be used exactly as written.
	 */
	public static final String FLD_HISTORYWALL_TOUSER   	= "TOUser";
	public static final String FLD_HISTORYWALL_CRTDBY   	= "CreatedBy";
	public static final String FLD_HISTORYWALL_CRTDDT   	= "CreatedDate";
	public static final String FLD_HISTORYWALL_MODIBY   	= "ModifiedBy";
	public static final String FLD_HISTORYWALL_MODIDT   	= "ModifiedDate";
	/**
	 * updatehistorywall repeats every text of this list and adds IsUpdated, which historywall does
	 * not have.
	 */
	public static final String FLD_HISTORYWALL_ISDELTED   	= "IsDeleted";
	/*
	 * 	Table Name - CUSTOMERTYPE
	 * 	Fields Names in the Table 'CUSTOMERTYPE'
	 */

	public static final String TABLE_CUSTOMERTYPE 	= "customertype";
	/**
	 * CustomerTypeID is the same text company and UpdateCompany use for their customer type
	 * column.
	 */
	public static final String FLD_CUSTOMERTYPE_ID   	= "CustomerTypeID";
	public static final String FLD_CUSTOMERTYPE_NM   	= "CustomerTypeName";
	public static final String FLD_CUSTOMERTYPE_CRTDBY  = "CreatedBy";
	public static final String FLD_CUSTOMERTYPE_CRTDDT  = "CreatedDate";
	public static final String FLD_CUSTOMERTYPE_MODIBY  = "ModifiedBy";
	public static final String FLD_CUSTOMERTYPE_MODIDT  = "ModifiedDate";
	public static final String FLD_CUSTOMERTYPE_DLTDBY  = "DeletedBy";
	public static final String FLD_CUSTOMERTYPE_DLTDDT   = "DeletedDate";
	/**
	 * customertype follows the same DeletedBy, DeletedDate and DeletedFlag pattern as county,
	 * country and department.
	 */
	public static final String FLD_CUSTOMERTYPE_DLTDFLG 	= "DeletedFlag";
	/*
	 * 	Table Name - COUNTY
	 * 	Fields Names in the Table 'COUNTY'
	 */

	public static final String TABLE_COUNTY 	= "county";
	/**
	 * CountyID matches the CountyID column of company and UpdateCompany.
	 */
	public static final String FLD_COUNTY_ID   	= "CountyID";
	public static final String FLD_COUNTY_NM   	= "CountyName";
	public static final String FLD_COUNTY_CRTDBY  	= "CreatedBy";
	public static final String FLD_COUNTY_CRTDDT  	= "CreatedDate";
	public static final String FLD_COUNTY_MODIBY  	= "ModifiedBy";
	public static final String FLD_COUNTY_MODIDT  	= "ModifiedDate";
	public static final String FLD_COUNTY_DLTDBY 	= "DeletedBy";
	public static final String FLD_COUNTY_DLTDDT   	= "DeletedDate";
	public static final String FLD_COUNTY_DLTDFLG 	= "DeletedFlag";

	/*
	 * 	Table Name - COUNTRY
	 * 	Fields Names in the Table 'Country'
	 */

	public static final String TABLE_COUNTRY 	= "country";
	/**
	 * CountryID matches the CountryID column of company and UpdateCompany.
	 */
	public static final String FLD_COUNTRY_ID   	= "CountryID";
	public static final String FLD_COUNTRY_NM   	= "CountryName";
	public static final String FLD_COUNTRY_CRTDBY  	= "CreatedBy";
	public static final String FLD_COUNTRY_CRTDDT  	= "CreatedDate";
	public static final String FLD_COUNTRY_MODIBY  	= "ModifiedBy";
	public static final String FLD_COUNTRY_MODIDT  	= "ModifiedDate";
	public static final String FLD_COUNTRY_DLTDBY 	= "DeletedBy";
	public static final String FLD_COUNTRY_DLTDDT   = "DeletedDate";
	public static final String FLD_COUNTRY_DLTDFLG 	= "DeletedFlag";

	
	/*
	 * 	Table Name - POSTCODE
	 * 	Fields Names in the Table 'postcode'
	 */

	public static final String TABLE_POSTCODE 	= "postcode";
	/**
	 * postcode's key text is PostCodeID, while company stores a column named PostCode without ID.
	 * Matching by column name does not link the two.
	 */
	public static final String FLD_POSTCODE_ID   	= "PostCodeID";
	public static final String FLD_POSTCODE_NM   	= "PostCodeName";
	/**
	 * SortOrder is a common text also used by the sort, filter, checklist and product groups, so
	 * the name alone does not show its table.
	 */
	public static final String FLD_POSTCODE_SORTORDR   	= "SortOrder";
	public static final String FLD_POSTCODE_CRTDON   	= "CreatedOn";
	public static final String FLD_POSTCODE_MODIBY   	= "ModifiedBy";
	/**
	 * The column text is ModifedOn, which is not equal to the ModifiedOn text most groups use.
	 * Only this constant, or the matching ones in JobStatus and VideoCallStatus, names this
	 * column.
	 */
	public static final String FLD_POSTCODE_MODION   	= "ModifedOn";
	public static final String FLD_POSTCODE_ISDELTED 	= "IsDeleted";
	
	/*
	 * 	Table Name - COMPANY
	 * 	Fields Names in the Table 'company'
	 */

	public static final String TABLE_COMPANY 	= "company";
	/**
	 * company's key text is CompanyID. UpdateCompany repeats every text of this group in the same
	 * order, from CompanyID through OldRefAccountManager.
	 */
	public static final String FLD_COMPANY_ID   	= "CompanyID";
	/**
	 * ParentCompanyID is a separate column from CompanyID; this class states no rule linking the
	 * two.
	 */
	public static final String FLD_COMPANY_PARENTCOMPID   	= "ParentCompanyID";
	public static final String FLD_COMPANY_COMPNM   	= "CompanyName";
	public static final String FLD_COMPANY_BRANCH   	= "Branch";
	public static final String FLD_COMPANY_PHONENO   	= "PhoneNo";
	public static final String FLD_COMPANY_EMAILID   	= "EmailID";
	public static final String FLD_COMPANY_WEBSITE   	= "Website";
	/**
	 * Address1 is also a User column text, and Address2 appears only in the company and
	 * UpdateCompany groups.
	 */
	public static final String FLD_COMPANY_ADD1   		= "Address1";
	public static final String FLD_COMPANY_ADD2   		= "Address2";
	public static final String FLD_COMPANY_CUSTTYPEID   = "CustomerTypeID";
	/**
	 * Latitude and Longitude are plain column texts; this class sets no type or range for the
	 * values kept in them.
	 */
	public static final String FLD_COMPANY_LATI     	= "Latitude";
	public static final String FLD_COMPANY_LONGI    	= "Longitude";
	public static final String FLD_COMPANY_POSTCODE    	= "PostCode";
	public static final String FLD_COMPANY_COUNTYID    	= "CountyID";
	public static final String FLD_COMPANY_COUNTRYID    = "CountryID";
	public static final String FLD_COMPANY_FAXNO   		= "FaxNo";
	public static final String FLD_COMPANY_CRTDBY   	= "CreatedBy";
	public static final String FLD_COMPANY_CRTDDT   	= "CreatedDate";
	public static final String FLD_COMPANY_MODIBY   	= "ModifiedBy";
	public static final String FLD_COMPANY_MODIDT   	= "ModifiedDate";
	public static final String FLD_COMPANY_DLTDBY   	= "DeletedBy";
	public static final String FLD_COMPANY_DLTDDT   	= "DeletedDate";
	public static final String FLD_COMPANY_DLTDFLG  	= "DeletedFlag";
	/**
	 * The constant is named SUPPLIER but its text is the plural Suppliers.
	 */
	public static final String FLD_COMPANY_SUPPLIER		= "Suppliers";
	/**
	 * AccountManagerID and UserID are separate columns here; nothing in this class ties one to the
	 * other.
	 */
	public static final String FLD_COMPANY_ACNTMNGRID   = "AccountManagerID";
	public static final String FLD_COMPANY_USRID   		= "UserID";	
	
	/**
	 * FaceBook, GooglePlus, Twitter and LinkedIN are column texts with mixed capitals, and each
	 * must be used as written.
	 */
	public static final String FLD_COMPANY_FACEBOOK	= "FaceBook";
	public static final String FLD_COMPANY_GOOGLEPLUS	= "GooglePlus";
	public static final String FLD_COMPANY_TWITTER	= "Twitter";
	public static final String FLD_COMPANY_LINKEDIN	= "LinkedIN";												
	/**
	 * OldRefCompanyID and OldRefAccountManager start with Old, but OLDRefUserID starts with three
	 * capitals. Each text must be used exactly as written.
	 */
	public static final String FLD_COMPANY_OLDREFCOMPID   = "OldRefCompanyID";
	public static final String FLD_COMPANY_OLDREFUSRID  = "OLDRefUserID";
	public static final String FLD_COMPANY_OLDREFACNTMNGR   = "OldRefAccountManager";							
	
	/*
	 * 	Table Name - UpdateCOMPANY
	 * 	Fields Names in the Table 'UpdateCOMPANY'
	 */
	public static final String TABLE_UPDATECOMPANY 		= "UpdateCompany";
	/**
	 * UpdateCompany repeats every company column text in the same order and differs only in its
	 * table text. A column added to one group is absent from the other until it is added there as
	 * well.
	 */
	public static final String FLD_UPDATECOMPANY_ID   		= "CompanyID";
	public static final String FLD_UPDATECOMPANY_PARENTCOMPID   	= "ParentCompanyID";
	public static final String FLD_UPDATECOMPANY_COMPNM   	= "CompanyName";
	public static final String FLD_UPDATECOMPANY_BRANCH   	= "Branch";
	public static final String FLD_UPDATECOMPANY_PHONENO   	= "PhoneNo";
	public static final String FLD_UPDATECOMPANY_EMAILID   	= "EmailID";
	public static final String FLD_UPDATECOMPANY_WEBSITE   	= "Website";
	public static final String FLD_UPDATECOMPANY_ADD1   		= "Address1";
	public static final String FLD_UPDATECOMPANY_ADD2   		= "Address2";
	public static final String FLD_UPDATECOMPANY_CUSTTYPEID   = "CustomerTypeID";
	public static final String FLD_UPDATECOMPANY_LATI     	= "Latitude";
	public static final String FLD_UPDATECOMPANY_LONGI    	= "Longitude";
	public static final String FLD_UPDATECOMPANY_POSTCODE    	= "PostCode";
	public static final String FLD_UPDATECOMPANY_COUNTYID    	= "CountyID";
	public static final String FLD_UPDATECOMPANY_COUNTRYID    = "CountryID";
	public static final String FLD_UPDATECOMPANY_FAXNO   		= "FaxNo";
	public static final String FLD_UPDATECOMPANY_CRTDBY   	= "CreatedBy";
	public static final String FLD_UPDATECOMPANY_CRTDDT   	= "CreatedDate";
	public static final String FLD_UPDATECOMPANY_MODIBY   	= "ModifiedBy";
	public static final String FLD_UPDATECOMPANY_MODIDT   	= "ModifiedDate";
	public static final String FLD_UPDATECOMPANY_DLTDBY   	= "DeletedBy";
	public static final String FLD_UPDATECOMPANY_DLTDDT   	= "DeletedDate";
	public static final String FLD_UPDATECOMPANY_DLTDFLG  	= "DeletedFlag";
	/**
	 * Suppliers again, under the singular constant name SUPPLIER, equal to the company group's
	 * value.
	 */
	public static final String FLD_UPDATECOMPANY_SUPPLIER		= "Suppliers";
	public static final String FLD_UPDATECOMPANY_ACNTMNGRID   = "AccountManagerID";
	public static final String FLD_UPDATECOMPANY_USRID   		= "UserID";	
	
	public static final String FLD_UPDATECOMPANY_FACEBOOK	= "FaceBook";
	public static final String FLD_UPDATECOMPANY_GOOGLEPLUS	= "GooglePlus";
	public static final String FLD_UPDATECOMPANY_TWITTER	= "Twitter";
	public static final String FLD_UPDATECOMPANY_LINKEDIN	= "LinkedIN";												
	/**
	 * The three OldRef texts here are equal to those in company, including OLDRefUserID.
	 */
	public static final String FLD_UPDATECOMPANY_OLDREFCOMPID   = "OldRefCompanyID";
	public static final String FLD_UPDATECOMPANY_OLDREFUSRID  = "OLDRefUserID";
	public static final String FLD_UPDATECOMPANY_OLDREFACNTMNGR   = "OldRefAccountManager";		
	
	
	/*
	 * 	Table Name - CATEGORY
	 * 	Fields Names in the Table 'CATEGORY'
	 */

	public static final String TABLE_CATEGORY 		= "category";
	/**
	 * category's key text is CategoryID. companycategory and updatecompanycategory use the same
	 * text, while taskcategories and UpdateTaskCategories write CategoryId with a lowercase d.
	 */
	public static final String FLD_CATEGORY_ID   		= "CategoryID";
	public static final String FLD_CATEGORY_NM   		= "CategoryName";
	public static final String FLD_CATEGORY_CRTDBY 	= "CreatedBy";
	public static final String FLD_CATEGORY_CRTDDT 	= "CreatedDate";
	public static final String FLD_CATEGORY_MODIBY 	= "ModifiedBy";
	public static final String FLD_CATEGORY_MODIDT 	= "ModifiedDate";
	public static final String FLD_CATEGORY_DLTDBY 	= "DeletedBy";
	public static final String FLD_CATEGORY_DLTDDT 	= "DeletedDate";
	/**
	 * category uses DeletedFlag, unlike taskcategory, which uses IsDeleted.
	 */
	public static final String FLD_CATEGORY_DLTDFLG 	= "DeletedFlag";


	/*
	 * 	Table Name - COMPANYCATEGORY
	 * 	Fields Names in the Table 'companycategory'
	 */

	public static final String TABLE_COMPANYCATEGORY 		= "companycategory";
	/**
	 * companycategory has two columns only, CategoryID and CompanyID, with no key of its own.
	 * updatecompanycategory has these two plus CreatedBy and CreatedDate.
	 */
	public static final String FLD_COMPANYCATEGORY_CATID   	= "CategoryID";
	public static final String FLD_COMPANYCATEGORY_COMPID  	= "CompanyID";


	/*
	 * 	Table Name - UpdateCOMPANYCATEGORY
	 * 	Fields Names in the Table 'updatecompanycategory'
	 */

	public static final String TABLE_UPDATECOMPANYCATEGORY    	= "updatecompanycategory";
	/**
	 * updatecompanycategory's CategoryID and CompanyID texts equal those of companycategory, so
	 * the same constant text serves both tables.
	 */
	public static final String FLD_UPDATECOMPANYCATEGORY_CATID   	= "CategoryID";
	public static final String FLD_UPDATECOMPANYCATEGORY_COMPID  	= "CompanyID";
	/**
	 * These two audit columns have no counterpart in companycategory.
	 */
	public static final String FLD_UPDATECOMPANYCATEGORY_CRTDBY   	= "CreatedBy";
	public static final String FLD_UPDATECOMPANYCATEGORY_CRTDDT 	= "CreatedDate";

	/*
	 * 	Table Name - CONTACT
	 * 	Fields Names in the Table 'contact'
	 */

	public static final String TABLE_CONTACT 		= "contact";
	/**
	 * contact's key text is ContactID, and its CompanyID matches the company key. updatecontact
	 * repeats every text of this group in the same order.
	 */
	public static final String FLD_CONTACT_ID   		= "ContactID";
	public static final String FLD_CONTACT_COMPID   	= "CompanyID";
	public static final String FLD_CONTACT_TTL   	= "Title";
	public static final String FLD_CONTACT_FRSTNM   	= "FirstName";
	public static final String FLD_CONTACT_SURNAME  	= "Surname";
	/**
	 * MobileNo and PhoneNo are separate columns, and contact also keeps FaxNo.
	 */
	public static final String FLD_CONTACT_MOBILENO    = "MobileNo";
	public static final String FLD_CONTACT_EMAILID   	= "EmailID";
	public static final String FLD_CONTACT_DEPARTMTID 	= "DepartmentID";
	public static final String FLD_CONTACT_JOBTTLID   	= "JobTitleID";
	public static final String FLD_CONTACT_PHONENO   	= "PhoneNo";
	public static final String FLD_CONTACT_FAXNO   	= "FaxNo";
	public static final String FLD_CONTACT_USRID   	= "UserID";
	/**
	 * IsPrimaryContact and Unsubscribe are plain flag columns; this class reads neither.
	 */
	public static final String FLD_CONTACT_ISPRIMARYCONTCT 	= "IsPrimaryContact";
	public static final String FLD_CONTACT_UNSUBSCRIBE 	= "Unsubscribe";
	public static final String FLD_CONTACT_CRTDBY   	= "CreatedBy";
	public static final String FLD_CONTACT_CRTDDT   	= "CreatedDate";
	public static final String FLD_CONTACT_MODIBY   	= "ModifiedBy";
	public static final String FLD_CONTACT_MODIDT   	= "ModifiedDate";
	public static final String FLD_CONTACT_DLTDBY   	= "DeletedBy";
	public static final String FLD_CONTACT_DLTDDT   	= "DeletedDate";
	public static final String FLD_CONTACT_DLTDFLG  	= "DeletedFlag";

	/*
	 * 	Table Name - UpdateCONTACT
	 * 	Fields Names in the Table 'updatecontact'
	 */

	public static final String TABLE_UPDATECONTACT 	= "updatecontact";
	/**
	 * updatecontact repeats the contact texts one for one and adds no column.
	 */
	public static final String FLD_UPDATECONTACT_ID   	= "ContactID";
	public static final String FLD_UPDATECONTACT_COMPID   	= "CompanyID";
	public static final String FLD_UPDATECONTACT_TTL   	= "Title";
	public static final String FLD_UPDATECONTACT_FRSTNM   	= "FirstName";
	public static final String FLD_UPDATECONTACT_SURNAME  	= "Surname";
	public static final String FLD_UPDATECONTACT_MOBILENO    = "MobileNo";
	public static final String FLD_UPDATECONTACT_EMAILID   	= "EmailID";
	public static final String FLD_UPDATECONTACT_DEPARTMTID 	= "DepartmentID";
	public static final String FLD_UPDATECONTACT_JOBTTLID   	= "JobTitleID";
	public static final String FLD_UPDATECONTACT_PHONENO   	= "PhoneNo";
	public static final String FLD_UPDATECONTACT_FAXNO   	= "FaxNo";
	public static final String FLD_UPDATECONTACT_USRID   	= "UserID";
	/**
	 * IsPrimaryContact and Unsubscribe equal their contact counterparts.
	 */
	public static final String FLD_UPDATECONTACT_ISPRIMARYCONTCT 	= "IsPrimaryContact";
	public static final String FLD_UPDATECONTACT_UNSUBSCRIBE 	= "Unsubscribe";
	public static final String FLD_UPDATECONTACT_CRTDBY   	= "CreatedBy";
	public static final String FLD_UPDATECONTACT_CRTDDT   	= "CreatedDate";
	public static final String FLD_UPDATECONTACT_MODIBY   	= "ModifiedBy";
	public static final String FLD_UPDATECONTACT_MODIDT   	= "ModifiedDate";
	public static final String FLD_UPDATECONTACT_DLTDBY   	= "DeletedBy";
	public static final String FLD_UPDATECONTACT_DLTDDT   	= "DeletedDate";
	public static final String FLD_UPDATECONTACT_DLTDFLG  	= "DeletedFlag";

	/*
	 * 	Table Name - UPDATEHISTORYWALL
	 * 	Fields Names in the Table 'Updatehistorywall'
	 */

	public static final String TABLE_UPDATEHISTORYWALL 	= "updatehistorywall";
	/**
	 * Same texts and order as historywall, then one more, IsUpdated.
	 */
	public static final String FLD_UPDATEHISTORYWALL_ID   	= "HistoryWallID";
	public static final String FLD_UPDATEHISTORYWALL_ENTITYID   	= "EntityID";
	public static final String FLD_UPDATEHISTORYWALL_RECORDID   	= "RecordID";
	public static final String FLD_UPDATEHISTORYWALL_ACTTYPE   	= "ActionType";
	public static final String FLD_UPDATEHISTORYWALL_DOCNM   	= "DocumentName";
	public static final String FLD_UPDATEHISTORYWALL_ACTCOMMENTS   	= "ActionComments";
	public static final String FLD_UPDATEHISTORYWALL_TOUSER   	= "TOUser";
	public static final String FLD_UPDATEHISTORYWALL_CRTDBY   	= "CreatedBy";
	public static final String FLD_UPDATEHISTORYWALL_CRTDDT   	= "CreatedDate";
	public static final String FLD_UPDATEHISTORYWALL_MODIBY   	= "ModifiedBy";
	public static final String FLD_UPDATEHISTORYWALL_MODIDT   	= "ModifiedDate";
	public static final String FLD_UPDATEHISTORYWALL_ISDELTED   	= "IsDeleted";
	/**
	 * IsUpdated is the one column this group has that historywall lacks.
	 */
	public static final String FLD_UPDATEHISTORYWALL_ISUPDATED   	= "IsUpdated";

	
	/*
	 * 	Table Name - JOBTITLE
	 * 	Fields Names in the Table 'jobtitle'
	 */

	public static final String TABLE_JOBTITLE 	= "jobtitle";
	/**
	 * jobtitle's key text is JobTitleID. Its JobTitle column is the same string as the JobTitle
	 * columns of Job and UpdateJob and the SHORT constant, though those belong to other tables.
	 */
	public static final String FLD_JOBTITLE_ID   	= "JobTitleID";
	public static final String FLD_JOBTITLE   	= "JobTitle";
	public static final String FLD_JOBTITLE_CRTDBY 	= "CreatedBy";
	public static final String FLD_JOBTITLE_CRTDDT 	= "CreatedDate";
	public static final String FLD_JOBTITLE_MODIBY 	= "ModifiedBy";
	public static final String FLD_JOBTITLE_MODIDT 	= "ModifiedDate";
	public static final String FLD_JOBTITLE_DLTDBY 	= "DeletedBy";
	public static final String FLD_JOBTITLE_DLTDDT 	= "DeletedDate";
	public static final String FLD_JOBTITLE_DLTDFLG 	= "DeletedFlag";

	/*
	 * 	Table Name - USERTYPE
	 * 	Fields Names in the Table 'usertype'
	 */

	public static final String TABLE_USERTYPE 	= "usertype";
	/**
	 * usertype has three columns and none of the CreatedBy or ModifiedBy texts that most groups
	 * carry.
	 */
	public static final String FLD_USERTYPE_ID   	= "UserTypeID";
	public static final String FLD_USERTYPE_NAME   	= "UserTypeName";
	/**
	 * IsManageProjects is the only column here besides the key and the name.
	 */
	public static final String FLD_USERTYPE_ISMANAGEPROJECTS   	= "IsManageProjects";

	/*
	 * 	Table Name - DEPARTMENT
	 * 	Fields Names in the Table 'department'
	 */

	public static final String TABLE_DEPARTMENT 	= "department";
	/**
	 * department's key text DepartmentID matches the column of assignto, allusers, contact and
	 * User.
	 */
	public static final String FLD_DEPARTMENT_ID   	= "DepartmentID";
	public static final String FLD_DEPARTMENT_NM   	= "DepartmentName";
	public static final String FLD_DEPARTMENT_CRTDBY  	= "CreatedBy";
	public static final String FLD_DEPARTMENT_CRTDDT  	= "CreatedDate";
	public static final String FLD_DEPARTMENT_MODIBY  	= "ModifiedBy";
	public static final String FLD_DEPARTMENT_MODIDT  	= "ModifiedDate";
	public static final String FLD_DEPARTMENT_DLTDBY 	= "DeletedBy";
	public static final String FLD_DEPARTMENT_DLTDDT   	= "DeletedDate";
	public static final String FLD_DEPARTMENT_DLTDFLG 	= "DeletedFlag";


	/*
	 * 	Table Name - SETTINGS
	 * 	Fields Names in the Table 'settings'
	 */

	public static final String TABLE_SETTINGS 	= "settings";
	/**
	 * settings has three columns. UserID matches the allusers key text, and SiteURL matches the
	 * ErrorReport column.
	 */
	public static final String FLD_SETTINGS_USRID   	= "UserID";
	public static final String FLD_SETTINGS_SITEURL 	= "SiteURL";
	/**
	 * LastSyncTime differs from LastSyncDateTime in ErrorReport and from ProjectSyncDate and
	 * PreviousSyncDate in User.
	 */
	public static final String FLD_SETTINGS_LASTSYNCTIME  	= "LastSyncTime";

	/*
	 * 	Table Name - BLSORT
	 * 	Fields Names in the Table 'BLSORT'
	 */

	public static final String TABLE_BLSORT 	= "blsortby";
	/**
	 * blsortby and tmsortby declare the same three column texts, SortById, SortByName and
	 * SortOrder. Equal-string checks therefore cannot tell which of the two tables a column name
	 * came from.
	 */
	public static final String FLD_BLSORT_ID  = "SortById";
	public static final String FLD_BLSORT_NAME   	= "SortByName";
	public static final String FLD_BLSORT_SORTORDER  = "SortOrder";

	/*
	 * 	Table Name - TMSORT
	 * 	Fields Names in the Table 'TMSORT'
	 */

	public static final String TABLE_TMSORT 	= "tmsortby";
	/**
	 * tmsortby's texts equal blsortby's one for one; only the table text differs.
	 */
	public static final String FLD_TMSORT_ID  = "SortById";
	public static final String FLD_TMSORT_NAME   	= "SortByName";
	public static final String FLD_TMSORT_SORTORDER  = "SortOrder";
	
	/*
	 * 	Table Name - TMORDER
	 * 	Fields Names in the Table 'TMORDER'
	 */

	public static final String TABLE_TMORDER 	= "tmorderby";
	/**
	 * tmorderby uses OrderById and OrderByName, but keeps the same SortOrder text as the sort
	 * groups.
	 */
	public static final String FLD_TMORDER_ID  = "OrderById";
	public static final String FLD_TMORDER_NAME   	= "OrderByName";
	public static final String FLD_TMORDER_SORTORDER  = "SortOrder";
	
	/*
	 * 	Table Name - TMMENU
	 * 	Fields Names in the Table 'TMMENU'
	 */

	public static final String TABLE_TMMENU 	= "tmmenuitems";
	/**
	 * Unlike its neighbours, this group's ordering column is TaskMenuSortOrder and not SortOrder.
	 */
	public static final String FLD_TMMENU_ID  = "TaskMenuId";
	public static final String FLD_TMMENU_NAME   	= "TaskMenuName";
	public static final String FLD_TMMENU_SORTORDER  = "TaskMenuSortOrder";
	
	/*
	 * 	Table Name - TMFILTER
	 * 	Fields Names in the Table 'TMFILTER'
	 */

	public static final String TABLE_TMFILTER 	= "tmfiltertype";
	/**
	 * tmfiltertype uses FilterId and FilterName, both ending in a lowercase d or with Name,
	 * together with the shared SortOrder text.
	 */
	public static final String FLD_TMFILTER_ID  = "FilterId";
	public static final String FLD_TMFILTER_NAME  = "FilterName";
	public static final String FLD_TMFILTER_SORTORDER  = "SortOrder";
	
	/*
	 * 	Table Name - UPDATETASKTIMESHEET
	 * 	Fields Names in the Table 'UpdateTaskTimeSheet'
	 */

	public static final String TABLE_UPDATETASKTIMESHEET 	= "UpdateTaskTimeSheet";
	/**
	 * UpdateTaskTimeSheet repeats tasktimesheet's texts in the same order, from TSIID through the
	 * sign-off columns.
	 */
	public static final String FLD_UPDATETASKTIMESHEET_ID   	= "TSIID";
	public static final String FLD_UPDATETASKTIMESHEET_TASKID   	= "TaskID";
	public static final String FLD_UPDATETASKTIMESHEET_TSDT   	= "TSDate";
	public static final String FLD_UPDATETASKTIMESHEET_STARTTIME   	= "StartTime";
	public static final String FLD_UPDATETASKTIMESHEET_ENDTIME   	= "EndTime";
	public static final String FLD_UPDATETASKTIMESHEET_TIMESPENT   	= "TimeSpent";
	public static final String FLD_UPDATETASKTIMESHEET_COMMENTS   	= "Comments";
	public static final String FLD_UPDATETASKTIMESHEET_CRTDBY   	= "CreatedBy";
	public static final String FLD_UPDATETASKTIMESHEET_CRTDON   	= "CreatedOn";
	public static final String FLD_UPDATETASKTIMESHEET_MODIBY   	= "ModifiedBy";
	public static final String FLD_UPDATETASKTIMESHEET_MODION   	= "ModifiedOn";
	public static final String FLD_UPDATETASKTIMESHEET_ISDELTED 	= "IsDeleted";
	/*Sign-off fields*/
	public static final String FLD_UPDATETASKTIMESHEET_AuthorisedByName   	= "AuthorisedByName";
	/**
	 * The sign-off texts here equal the ones under tasktimesheet.
	 */
	public static final String FLD_UPDATETASKTIMESHEET_SignatureNotRequired 	= "SignatureNotRequired";
	public static final String FLD_UPDATETASKTIMESHEET_SignOffImageURL   	= "SignOffImageURL";
	public static final String FLD_UPDATETASKTIMESHEET_WorkSignOffStatus 	= "WorkSignOffStatus";
	
	/*
	 * 	Table Name - UPDATETASKSHARES
	 * 	Fields Names in the Table 'UPDATETaskShares'
	 */

	public static final String TABLE_UPDATETASKSHARES 	= "UpdateTaskShares";
	/**
	 * UpdateTaskShares repeats the taskshares texts one for one and adds no IsUpdated column.
	 */
	public static final String FLD_UPDATETASKSHARES_TASKID   	= "TaskID";
	public static final String FLD_UPDATETASKSHARES_TSHARE   	= "TShare";
	public static final String FLD_UPDATETASKSHARES_USRID 	= "UserID";
	public static final String FLD_UPDATETASKSHARES_CRTDBY 	= "CreatedBy";
	public static final String FLD_UPDATETASKSHARES_CRTDON 	= "CreatedOn";
	public static final String FLD_UPDATETASKSHARES_MODIBY 	= "ModifiedBy";
	public static final String FLD_UPDATETASKSHARES_MODION 	= "ModifiedOn";
	public static final String FLD_UPDATETASKSHARES_ISDELTED 	= "IsDeleted";

	/*
	 * 	Table Name - UPDATETASKCATEGORIES
	 * 	Fields Names in the Table 'updatetaskcategories'
	 */
	public static final String TABLE_UPDATETASKCATEGORIES 	= "UpdateTaskCategories";
	/**
	 * TaskId and CategoryId end in a lowercase d, unlike task's TaskID and category's CategoryID.
	 * taskcategories uses the same four texts as this group.
	 */
	public static final String FLD_UPDATETASKCATEGORIES_TASKID   		= "TaskId";
	public static final String FLD_UPDATETASKCATEGORIES_CATEGORYID   	= "CategoryId";
	public static final String FLD_UPDATETASKCATEGORIES_CRTDBY   		= "CreatedBy";
	public static final String FLD_UPDATETASKCATEGORIES_CRTDDT  		= "CreatedDate";

	/*
	 * 	Table Name - TASKCATEGORIES
	 * 	Fields Names in the Table 'taskcategories'
	 */

	public static final String TABLE_TASKCATEGORIES 	= "taskcategories";
	/**
	 * taskcategories has the same four column texts as UpdateTaskCategories and no key column of
	 * its own.
	 */
	public static final String FLD_TASKCATEGORIES_TASKID   		= "TaskId";
	public static final String FLD_TASKCATEGORIES_CATEGORYID   	= "CategoryId";
	public static final String FLD_TASKCATEGORIES_CRTDBY   		= "CreatedBy";
	public static final String FLD_TASKCATEGORIES_CRTDDT  		= "CreatedDate";

	/*
	 * 	Table Name - UPDATETASK
	 * 	Fields Names in the Table 'UpdateTask'
	 */

	public static final String TABLE_UPDATETASK 	= "UpdateTask";
	/**
	 * UpdateTask repeats the task column texts through IsGroupNotify, with Status declared before
	 * IsDeleted rather than after it. It has no IsRecurringParent or RecurringTaskID column.
	 */
	public static final String FLD_UPDATETASK_ID   	= "TaskID";
	public static final String FLD_UPDATETASK_RECORDID   	= "RecordID";
	public static final String FLD_UPDATETASK_ENTITYID   	= "EntityID";
	public static final String FLD_UPDATETASK_TASKTTL   	= "TaskTitle";
	public static final String FLD_UPDATETASK_CRTDON   	= "CreatedOn";
	public static final String FLD_UPDATETASK_DUEON   	= "DueOn";
	public static final String FLD_UPDATETASK_ASSIGNEDON   	= "AssignedOn";
	public static final String FLD_UPDATETASK_COMPLETEDON   = "CompletedOn";
	public static final String FLD_UPDATETASK_PARENTTASKID   = "ParentTaskID";
	public static final String FLD_UPDATETASK_MODIBY   	= "ModifiedBy";
	public static final String FLD_UPDATETASK_DTLS   	 = "Details";
	/**
	 * Status is also the text of a Job column and an UpdateJob column, so the three constants hold
	 * equal strings.
	 */
	public static final String FLD_UPDATETASK_STATUS   	 = "Status";
	public static final String FLD_UPDATETASK_ISDELTED   = "IsDeleted";
	public static final String FLD_UPDATETASK_ASSIGNTO   	= "AssignTo";
	public static final String FLD_UPDATETASK_MODION   	= "ModifiedOn";
	public static final String FLD_UPDATETASK_TIMESPENT   	= "TimeSpent";
	public static final String FLD_UPDATETASK_PRIORITY   	= "Priority";
	public static final String FLD_UPDATETASK_CRTDBY   	= "CreatedBy";
	public static final String FLD_UPDATETASK_ISTIMESHEETEXIST   	= "IsTimeSheetExist";
	public static final String FLD_UPDATETASK_ISCHILDTASKEXIST   	= "IsChildTaskExist";
	public static final String FLD_UPDATETASK_FLAGGED	= "Flagged";
	public static final String FLD_UPDATETASK_ProjectChatHistoryID	= "ProjectChatHistoryID";
	public static final String FLD_UPDATETASK_AssignedBy	= "AssignedBy";
	/**
	 * AssignedBy and AssignedByDate equal the task group's texts.
	 */
	public static final String FLD_UPDATETASK_AssignedByDate	= "AssignedByDate";
	/*Sign-off fields*/
	public static final String FLD_UPDATETASK_IsAssignedUserSignRequired	= "IsAssignedUserSignRequired";
	/**
	 * These mixed-case constants hold the same strings as the task group's upper-case
	 * sign-required and group-notify constants.
	 */
	public static final String FLD_UPDATETASK_IsSharedUserSignRequired	= "IsSharedUserSignRequired";
	public static final String FLD_UPDATETASK_IsGroupNotify	= "IsGroupNotify";
	
	/*
	 * 	Table Name - ASSETS
	 * 	Fields Names in the Table 'Assets'
	 */

	public static final String TABLE_ASSETS 	= "Assets";
	/**
	 * Assets' key text is ImageID. RecordID and EntityID are the same texts task, historywall and
	 * CompanyVisits use.
	 */
	public static final String FLD_ASSETS_IMAGEID   	= "ImageID";
	public static final String FLD_ASSETS_RECORDID   	= "RecordID";
	public static final String FLD_ASSETS_ENTITYID   	= "EntityID";
	public static final String FLD_ASSETS_NAME   	= "Name";
	public static final String FLD_ASSETS_TYPE   	= "Type";
	public static final String FLD_ASSETS_UPLOADEDDATE   	= "UploadedDate";
	public static final String FLD_ASSETS_UPLOADEDBY   	= "UploadedBy";
	/**
	 * FileDownloadURL and FileName are two separate columns; this class does not derive one from
	 * the other.
	 */
	public static final String FLD_ASSETS_FILEDOWNLOADURL   	= "FileDownloadURL";
	public static final String FLD_ASSETS_FILENAME   	= "FileName";
	/**
	 * Assets marks deletion with DeletedFlag and has no DeletedBy or DeletedDate column.
	 */
	public static final String FLD_ASSETS_DELETEDFLAG   	= "DeletedFlag";


	/*
	 * 	Table Name - StringMap
	 * 	Fields Names in the Table 'StringMap'
	 */

	public static final String TABLE_StringMap 	= "StringMap";
	/**
	 * StringMap's key text is StringMapID. FieldID and EntityID are plain column texts here; no
	 * constant in this class lists their values.
	 */
	public static final String FLD_StringMap_StringMapID   	= "StringMapID";
	public static final String FLD_StringMap_StringMapDescription   	= "StringMapDescription";
	public static final String FLD_StringMap_FieldID   	= "FieldID";
	public static final String FLD_StringMap_CustomText   	= "CustomText";
	public static final String FLD_StringMap_EntityID   	= "EntityID";
	/**
	 * IsDefault and IsActive are separate flags next to IsDeleted; this class states no rule
	 * between them.
	 */
	public static final String FLD_StringMap_IsDefault   	= "IsDefault";
	public static final String FLD_StringMap_IsActive   	= "IsActive";
	/**
	 * SortOrder here is the same shared text used by many other groups.
	 */
	public static final String FLD_StringMap_SortOrder   	= "SortOrder";
	public static final String FLD_StringMap_CreatedBy   	= "CreatedBy";
	public static final String FLD_StringMap_CreatedOn   	= "CreatedOn";
	public static final String FLD_StringMap_IsDeleted   	= "IsDeleted";
	public static final String FLD_StringMap_ModifiedBy   	= "ModifiedBy";
	public static final String FLD_StringMap_ModifiedOn   	= "ModifiedOn";


	/*
	 * 	Table Name - CaseDetails
	 * 	Fields Names in the Table 'CaseDetails'
	 */

	public static final String TABLE_CASEDETAILS 	= "CaseDetails";
	/**
	 * CaseDetails' key text is CaseID. CompanyID and ContactID match the company and contact keys
	 * exactly.
	 */
	public static final String FLD_CASEDETAILS_CASEID   	= "CaseID";
	public static final String FLD_CASEDETAILS_CASENUMBER   	= "CaseNumber";
	public static final String FLD_CASEDETAILS_CASETITLE   	= "CaseTitle";
	public static final String FLD_CASEDETAILS_CASEDESCRIPTION   	= "CaseDescription";
	public static final String FLD_CASEDETAILS_COMPANYID   	= "CompanyID";
	public static final String FLD_CASEDETAILS_CONTACTID   	= "ContactID";
	/**
	 * AssignedTo is not the same text as task's AssignTo column.
	 */
	public static final String FLD_CASEDETAILS_ASSIGNEDTO   	= "AssignedTo";
	public static final String FLD_CASEDETAILS_CRTDBY   	= "CreatedBy";
	public static final String FLD_CASEDETAILS_CRTDDT   	= "CreatedDate";
	public static final String FLD_CASEDETAILS_MODIBY   	= "ModifiedBy";
	public static final String FLD_CASEDETAILS_MODIDT   	= "ModifiedDate";
	public static final String FLD_CASEDETAILS_DLTDFLG   	= "DeletedFlag";


	/*
	 * 	Table Name - ChecklistAsset
	 * 	Fields Names in the Table 'ChecklistAsset'
	 */

	public static final String TABLE_CHECKLISTASSETS 	= "ChecklistAsset";
	/**
	 * ChecklistAsset's columns all start with CLAsset apart from the audit columns. The key text
	 * is CLAssetID.
	 */
	public static final String FLD_CHECKLISTASSETS_CLASSETID   	= "CLAssetID";
	public static final String FLD_CHECKLISTASSETS_CLASSETNAME   	= "CLAssetName";
	public static final String FLD_CHECKLISTASSETS_CLASSETDESCRIPTION   	= "CLAssetDescription";
	public static final String FLD_CHECKLISTASSETS_CLASSETNO   	= "CLAssetNo";
	public static final String FLD_CHECKLISTASSETS_CREATEDBY   	= "CreatedBy";
	public static final String FLD_CHECKLISTASSETS_CREATEDON   	= "CreatedOn";
	public static final String FLD_CHECKLISTASSETS_ISDELETED   	= "IsDeleted";
	public static final String FLD_CHECKLISTASSETS_MODIFIEDBY   	= "ModifiedBy";
	public static final String FLD_CHECKLISTASSETS_MODIFIEDON   	= "ModifiedOn";

	/*
	 * 	Table Name - Checklist
	 * 	Fields Names in the Table 'Checklist'
	 */

	public static final String TABLE_CHECKLIST 	= "Checklist";
	/**
	 * Checklist's key text is CheckListID, with a capital L, although the table text is Checklist.
	 * Every checklist group below that names this column uses the same text, except
	 * ChecklistHeader, which writes CheckListId.
	 */
	public static final String FLD_CHECKLIST_CHECKLISTID   	= "CheckListID";
	public static final String FLD_CHECKLIST_LISTNAME   	= "ListName";
	/**
	 * ChecklistEntityID and ChecklistCategoryID use a lowercase l, unlike the key.
	 */
	public static final String FLD_CHECKLIST_CHECKLISTENTITYID   	= "ChecklistEntityID";
	public static final String FLD_CHECKLIST_CHECKLISTCATEGORYID   	= "ChecklistCategoryID";
	public static final String FLD_CHECKLIST_LISTNUMBER   	= "ListNumber";
	public static final String FLD_CHECKLIST_LISTDESCRIPTION   	= "ListDescription";
	/**
	 * Version and Revision are two separate columns here, and ChecklistEntry repeats Revision.
	 */
	public static final String FLD_CHECKLIST_VERSION   	= "Version";
	public static final String FLD_CHECKLIST_ISDELETED   	= "IsDeleted";
	public static final String FLD_CHECKLIST_REVISION   	= "Revision";
	/**
	 * The constant says SUPERSEDEDDATE, but the text is SupersedesDate. ChecklistEntry's constant
	 * with the same suffix holds the same text.
	 */
	public static final String FLD_CHECKLIST_SUPERSEDEDDATE   	= "SupersedesDate";
	public static final String FLD_CHECKLIST_ISSUEDATE   	= "IssueDate";
	public static final String FLD_CHECKLIST_DELETEDBY   	= "DeletedBy";
	public static final String FLD_CHECKLIST_DELETEDON   	= "DeletedOn";
	public static final String FLD_CHECKLIST_CREATEDBY   	= "CreatedBy";
	public static final String FLD_CHECKLIST_CREATEDON   	= "CreatedOn";
	public static final String FLD_CHECKLIST_MODIFIEDBY   	= "ModifiedBy";
	public static final String FLD_CHECKLIST_MODIFIEDON   	= "ModifiedOn";
	/**
	 * IsPhotoRequired and IsCommentsRequired here are equal to the ChecklistQuestion columns of
	 * the same text.
	 */
	public static final String FLD_CHECKLIST_ISPHOTOREQUIRED   	= "IsPhotoRequired";
	public static final String FLD_CHECKLIST_ISSIGNATUREREQUIRED   	= "IsSignatureRequired";
	/**
	 * The constant is named ISCOMMENTREQUIRED, but the text has the plural Comments.
	 */
	public static final String FLD_CHECKLIST_ISCOMMENTREQUIRED   	= "IsCommentsRequired";
	public static final String FLD_CHECKLIST_ISALLMANDATORY   	= "IsAllMandatory";
	/**
	 * isArchived starts with a lowercase i, unlike every other Is-prefixed text in this group.
	 */
	public static final String FLD_CHECKLIST_ISARCHIVED   	= "isArchived";

	/*
	 * 	Table Name - CheckListFields
	 * 	Fields Names in the Table 'CheckListFields'
	 */

	public static final String TABLE_CHECKLISTFIELDS 	= "CheckListFields";
	/**
	 * CheckListFields' key text is CheckListFieldID, the same text ChecklistQuestion,
	 * CheckListFieldTypeValues, CheckListTaskCoreValues and ChecklistEntryQuestions use for this
	 * column.
	 */
	public static final String FLD_CHECKLISTFIELDS_CHECKLISTFIELDID   	= "CheckListFieldID";
	public static final String FLD_CHECKLISTFIELDS_CHECKLISTID   	= "CheckListID";
	/**
	 * FieldTypeID matches the CheckListFieldType key text.
	 */
	public static final String FLD_CHECKLISTFIELDS_FIELDTYPEID   	= "FieldTypeID";
	public static final String FLD_CHECKLISTFIELDS_FIELDLABEL   	= "FieldLabel";
	public static final String FLD_CHECKLISTFIELDS_FIELDDESCRIPTION   	= "FieldDescription";
	public static final String FLD_CHECKLISTFIELDS_ISQUESTION   	= "IsQuestion";
	/**
	 * IsNowDate and IsQuestion are plain flag columns here; this class reads neither.
	 */
	public static final String FLD_CHECKLISTFIELDS_ISNOWDATE   	= "IsNowDate";
	/**
	 * RowNo is also the text of a column in ChecklistHeader, ChecklistQuestion and
	 * ChecklistEntryQuestions.
	 */
	public static final String FLD_CHECKLISTFIELDS_ROWNO   	= "RowNo";
	public static final String FLD_CHECKLISTFIELDS_ISMANDATORY   	= "IsMandatory";
	public static final String FLD_CHECKLISTFIELDS_ISDELETED   	= "IsDeleted";
	public static final String FLD_CHECKLISTFIELDS_CREATEDBY   	= "CreatedBy";
	public static final String FLD_CHECKLISTFIELDS_CREATEDON   	= "CreatedOn";
	public static final String FLD_CHECKLISTFIELDS_MODIFIEDBY   	= "ModifiedBy";
	public static final String FLD_CHECKLISTFIELDS_MODIFIEDON   	= "ModifiedOn";

	/*
	 * 	Table Name - CheckListFieldType
	 * 	Fields Names in the Table 'CheckListFieldType'
	 */

	public static final String TABLE_CHECKLISFIELDTYPE 	= "CheckListFieldType";
	/**
	 * CheckListFieldType's key text is FieldTypeID, referenced by CheckListFields under the same
	 * text.
	 */
	public static final String FLD_CHECKLISFIELDTYPE_FIELDTYPEID   	= "FieldTypeID";
	public static final String FLD_CHECKLISFIELDTYPE_FIELDTYPENAME   	= "FieldTypeName";
	/**
	 * DataTypeID is a different text from FieldDataTypeID in CheckListTaskCoreValues.
	 */
	public static final String FLD_CHECKLISFIELDTYPE_DATATYPEID   	= "DataTypeID";
	public static final String FLD_CHECKLISFIELDTYPE_SORTORDER   	= "SortOrder";
	public static final String FLD_CHECKLISFIELDTYPE_ISDELETED   	= "IsDeleted";
	public static final String FLD_CHECKLISFIELDTYPE_CREATEDBY   	= "CreatedBy";
	public static final String FLD_CHECKLISFIELDTYPE_CREATEDON   	= "CreatedOn";
	public static final String FLD_CHECKLISFIELDTYPE_MODIFIEDBY   	= "ModifiedBy";
	public static final String FLD_CHECKLISFIELDTYPE_MODIFIEDON   	= "ModifiedOn";

	/*
	 * 	Table Name - CheckListFieldTypeValues
	 * 	Fields Names in the Table 'CheckListFieldTypeValues'
	 */

	public static final String TABLE_CHECKLISTFIELDTYPEVALUES 	= "CheckListFieldTypeValues";
	/**
	 * The constant name ends in VALUESID, but the column text is the singular
	 * CheckListFieldTypeValueID. ChecklistEntryQuesMultiple uses that same singular text.
	 */
	public static final String FLD_CHECKLISTFIELDTYPEVALUES_CHECKLISTFIELDTYPEVALUESID   	= "CheckListFieldTypeValueID";
	/**
	 * The constant name is written CHECKLISTFIEDLID; its text is CheckListFieldID, equal to the
	 * CheckListFields key.
	 */
	public static final String FLD_CHECKLISTFIELDTYPEVALUES_CHECKLISTFIEDLID   	= "CheckListFieldID";
	public static final String FLD_CHECKLISTFIELDTYPEVALUES_CHECKLISTID   	= "CheckListID";
	/**
	 * CLFieldTypeValueDescription is the same text as a ChecklistEntryQuesMultiple column.
	 */
	public static final String FLD_CHECKLISTFIELDTYPEVALUES_CLFIELDTYPEVALUEDESCRIPTION   	= "CLFieldTypeValueDescription";
	public static final String FLD_CHECKLISTFIELDTYPEVALUES_ISDELETED   	= "IsDeleted";
	public static final String FLD_CHECKLISTFIELDTYPEVALUES_CREATEDBY   	= "CreatedBy";
	public static final String FLD_CHECKLISTFIELDTYPEVALUES_CREATEDON   	= "CreatedOn";
	public static final String FLD_CHECKLISTFIELDTYPEVALUES_MODIFIEDBY   	= "ModifiedBy";
	public static final String FLD_CHECKLISTFIELDTYPEVALUES_MODIFIEDON   	= "ModifiedOn";

	/*
	 * 	Table Name - ChecklistHeader
	 * 	Fields Names in the Table 'ChecklistHeader'
	 */

	public static final String TABLE_CHECKLISTHEADER 	= "ChecklistHeader";
	/**
	 * ChecklistHeader's key text is CheckListHeaderID, the same text ChecklistQuestion,
	 * ChecklistEntryHeader, ChecklistEntryQuestions and ChecklistQuestionRules use.
	 */
	public static final String FLD_CHECKLISTHEADER_CHECKLISTHEADERID   	= "CheckListHeaderID";
	/**
	 * CheckListId here ends in a lowercase d, unlike the CheckListID text of Checklist and its
	 * other groups.
	 */
	public static final String FLD_CHECKLISTHEADER_CHECKLISTID   	= "CheckListId";
	/**
	 * HeaderName is a different text from CheckListHeaderName in ChecklistEntryHeader.
	 */
	public static final String FLD_CHECKLISTHEADER_HEADERNAME   	= "HeaderName";
	public static final String FLD_CHECKLISTHEADER_ROWNO   	= "RowNo";
	public static final String FLD_CHECKLISTHEADER_ISDELETED   	= "IsDeleted";
	public static final String FLD_CHECKLISTHEADER_DELETEDBY   	= "DeletedBy";
	public static final String FLD_CHECKLISTHEADER_DELETEDON   	= "DeletedOn";
	public static final String FLD_CHECKLISTHEADER_CREATEDBY   	= "CreatedBy";
	public static final String FLD_CHECKLISTHEADER_CREATEDON   	= "CreatedOn";
	public static final String FLD_CHECKLISTHEADER_MODIFIEDBY   	= "ModifiedBy";
	public static final String FLD_CHECKLISTHEADER_MODIFIEDON   	= "ModifiedOn";
	
	/*
	 * 	Table Name - CheckListQuestions
	 * 	Fields Names in the Table 'ChecklistQuestion'
	 */
	
	public static final String TABLE_CHECKLISTQUESTIONS 	= "ChecklistQuestion";
	/**
	 * The table text is the singular ChecklistQuestion, while the constant is plural. Its key text
	 * CheckListQuestionID is also used by ChecklistEntryQuestions, ChecklistQuestionRules and
	 * ChecklistEntryQuesSignatures.
	 */
	public static final String FLD_CHECKLISTQUESTIONS_CHECKLISTQUESTIONID   	= "CheckListQuestionID";
	public static final String FLD_CHECKLISTQUESTIONS_QUESTION   	= "Question";
	public static final String FLD_CHECKLISTQUESTIONS_CHECKLISTID   	= "CheckListID";
	public static final String FLD_CHECKLISTQUESTIONS_CHECKLISTFIELDID   = "CheckListFieldID";
	public static final String FLD_CHECKLISTQUESTIONS_CHECKLISTHEADERID   	= "CheckListHeaderID";
	/**
	 * QuestionTypeID matches the QuestionType key and the ChecklistQuestionTypeValues column.
	 */
	public static final String FLD_CHECKLISTQUESTIONS_QUESTIONTYPEID   	= "QuestionTypeID";
	public static final String FLD_CHECKLISTQUESTIONS_ROWNO   	= "RowNo";
	public static final String FLD_CHECKLISTQUESTIONS_ISMANDATORY   	= "IsMandatory";
	/**
	 * As in Checklist, the constant says COMMENTREQUIRED, but the text is IsCommentsRequired.
	 */
	public static final String FLD_CHECKLISTQUESTIONS_ISCOMMENTREQUIRED   	= "IsCommentsRequired";
	public static final String FLD_CHECKLISTQUESTIONS_ISPHOTOREQUIRED   	= "IsPhotoRequired";
	/**
	 * IsRules is a flag column next to the other Is columns; this class gives no link to
	 * ChecklistRules.
	 */
	public static final String FLD_CHECKLISTQUESTIONS_ISRULES   	= "IsRules";
	public static final String FLD_CHECKLISTQUESTIONS_ISDELETED   		= "IsDeleted";
	public static final String FLD_CHECKLISTQUESTIONS_DELETEDBY   		= "DeletedBy";
	public static final String FLD_CHECKLISTQUESTIONS_DELETEDON   		= "DeletedOn";
	public static final String FLD_CHECKLISTQUESTIONS_CREATEDBY   	= "CreatedBy";
	public static final String FLD_CHECKLISTQUESTIONS_CREATEDON   	= "CreatedOn";
	public static final String FLD_CHECKLISTQUESTIONS_MODIFIEDBY   	= "ModifiedBy";
	public static final String FLD_CHECKLISTQUESTIONS_MODIFIEDON   	= "ModifiedOn";
	

	/*
	 * 	Table Name - CheckListRules
	 * 	Fields Names in the Table 'ChecklistRules'
	 */

	public static final String TABLE_CHECKLISTRULES 	= "ChecklistRules";
	/**
	 * ChecklistRules' key text is ChecklistRuleID, while ChecklistEntryQuestions names a column
	 * CheckListRulesID. The two are different strings.
	 */
	public static final String FLD_CHECKLISTRULES_CHECKLISTRULEID   	= "ChecklistRuleID";
	public static final String FLD_CHECKLISTRULES_CHECKLISTRULEDESCRIPTION   	= "ChecklistRuleDescription";
	public static final String FLD_CHECKLISTRULES_ISDELETED   	= "IsDeleted";
	public static final String FLD_CHECKLISTRULES_CREATEDON   	= "CreatedOn";
	/**
	 * This group has CreatedOn and ModifiedOn but no CreatedBy or ModifiedBy column.
	 */
	public static final String FLD_CHECKLISTRULES_MODIFIEDON   	= "ModifiedOn";
	
	
	/*
	 * 	Table Name - CheckListQuestionTypeValues
	 * 	Fields Names in the Table 'CheckListQuestionTypeValues'
	 */

	public static final String TABLE_CHECKLISTQUESTIONTYPEVALUES 	= "ChecklistQuestionTypeValues";
	/**
	 * The table text is ChecklistQuestionTypeValues, with a lowercase l. The key text is
	 * QuestionTypeValueID, and QuestionTypeControlID is shared with QuestionType.
	 */
	public static final String FLD_CHECKLISTQUESTIONTYPEVALUES_QUESTIONTYPEVALUEID   	= "QuestionTypeValueID";
	public static final String FLD_CHECKLISTQUESTIONTYPEVALUES_QUESTIONTYPEID   	= "QuestionTypeID";
	public static final String FLD_CHECKLISTQUESTIONTYPEVALUES_QUESTIONTYPEVALUEDESCRIPTION   	= "QuestionTypeValueDescription";
	public static final String FLD_CHECKLISTQUESTIONTYPEVALUES_SORTORDER   	= "SortOrder";
	/**
	 * QuestionTypeControlID differs in word order from QuestionControlTypeID in
	 * ChecklistEntryQuestions, so the two are not equal strings.
	 */
	public static final String FLD_CHECKLISTQUESTIONTYPEVALUES_QUESTIONTYPECONTROLID   	= "QuestionTypeControlID";
	public static final String FLD_CHECKLISTQUESTIONTYPEVALUES_ISDELETED   	= "IsDeleted";
	public static final String FLD_CHECKLISTQUESTIONTYPEVALUES_CREATEDBY   	= "CreatedBy";
	public static final String FLD_CHECKLISTQUESTIONTYPEVALUES_CREATEDON   	= "CreatedOn";
	public static final String FLD_CHECKLISTQUESTIONTYPEVALUES_MODIFIEDBY   	= "ModifiedBy";
	public static final String FLD_CHECKLISTQUESTIONTYPEVALUES_MODIFIEDON   	= "ModifiedOn";

	/*
	 * 	Table Name - QuestionType
	 * 	Fields Names in the Table 'QuestionType'
	 */

	public static final String TABLE_QUESTIONTYPE 	= "QuestionType";
	/**
	 * QuestionType's key text QuestionTypeID is shared by ChecklistQuestion and
	 * ChecklistQuestionTypeValues.
	 */
	public static final String FLD_QUESTIONTYPE_QUESTIONTYPEID   	= "QuestionTypeID";
	public static final String FLD_QUESTIONTYPE_QUESTIONTYPEDESCRIPTION   	= "QuestionTypeDescription";
	public static final String FLD_QUESTIONTYPE_QUESTIONTYPECONTROLID   	= "QuestionTypeControlID";
	public static final String FLD_QUESTIONTYPE_SORTORDER   	= "SortOrder";
	/**
	 * QuestionType has IsDeleted but no audit columns.
	 */
	public static final String FLD_QUESTIONTYPE_ISDELETED   	= "IsDeleted";
	
	/*
	 * 	Table Name - CheckListTaskCoreValues
	 * 	Fields Names in the Table 'CheckListTaskCoreValues'
	 */

	public static final String TABLE_CHECKLISTTASKCOREVALUES 	= "CheckListTaskCoreValues";
	/**
	 * The key text CheckListTaskCoreID is also the link column of CheckListTaskCoreMultiple.
	 * TaskID, CheckListID and CheckListFieldID match their key texts in task, Checklist and
	 * CheckListFields.
	 */
	public static final String FLD_CHECKLISTTASKCOREVALUES_CHECKLISTTASKCOREID   	= "CheckListTaskCoreID";
	public static final String FLD_CHECKLISTTASKCOREVALUES_TASKID   	= "TaskID";
	public static final String FLD_CHECKLISTTASKCOREVALUES_CHECKLISTID   	= "CheckListID";
	public static final String FLD_CHECKLISTTASKCOREVALUES_CHECKLISTFIELDID   	= "CheckListFieldID";
	/**
	 * CoreValue is also a CheckListTaskCoreMultiple column text, so the two constants hold equal
	 * strings.
	 */
	public static final String FLD_CHECKLISTTASKCOREVALUES_COREVALUE   	= "CoreValue";
	/**
	 * The constant name is written FIEDLDATATYPEID; its text is FieldDataTypeID.
	 */
	public static final String FLD_CHECKLISTTASKCOREVALUES_FIEDLDATATYPEID   	= "FieldDataTypeID";
	public static final String FLD_CHECKLISTTASKCOREVALUES_ISDELETED   	= "IsDeleted";
	public static final String FLD_CHECKLISTTASKCOREVALUES_CREATEDBY   	= "CreatedBy";
	public static final String FLD_CHECKLISTTASKCOREVALUES_CREATEDON   	= "CreatedOn";
	public static final String FLD_CHECKLISTTASKCOREVALUES_MODIFIEDBY   	= "ModifiedBy";
	public static final String FLD_CHECKLISTTASKCOREVALUES_MODIFIEDON   	= "ModifiedOn";
	/**
	 * IsUpdated appears here and in many later groups. The task group, by contrast, declares no
	 * IsUpdated column.
	 */
	public static final String FLD_CHECKLISTTASKCOREVALUES_ISUPDATED   	= "IsUpdated";
	
	/*
	 * 	Table Name - CheckListTaskCoreMultiple
	 * 	Fields Names in the Table 'CheckListTaskCoreMultiple'
	 */

	public static final String TABLE_CHECKLISTTASKCOREMULTIPLE 	= "CheckListTaskCoreMultiple";
	/**
	 * The key text is CheckListTaskCoreMultipleID. The constant named CHECKLISTTASKCOREDID holds
	 * CheckListTaskCoreID, the CheckListTaskCoreValues key.
	 */
	public static final String FLD_CHECKLISTTASKCOREMULTIPLE_CHECKLISTTASKCOREMULTIPLEID   	= "CheckListTaskCoreMultipleID";
	public static final String FLD_CHECKLISTTASKCOREMULTIPLE_CHECKLISTTASKCOREDID   	= "CheckListTaskCoreID";
	public static final String FLD_CHECKLISTTASKCOREMULTIPLE_COREVALUE   	= "CoreValue";
	/**
	 * CoreValueDescription sits beside CoreValue; this class does not derive one from the other.
	 */
	public static final String FLD_CHECKLISTTASKCOREMULTIPLE_COREVALUEDESCRIPTION   	= "CoreValueDescription";
	public static final String FLD_CHECKLISTTASKCOREMULTIPLE_ISDELETED   	= "IsDeleted";
	public static final String FLD_CHECKLISTTASKCOREMULTIPLE_CREATEDBY   	= "CreatedBy";
	public static final String FLD_CHECKLISTTASKCOREMULTIPLE_CREATEDON   	= "CreatedOn";
	public static final String FLD_CHECKLISTTASKCOREMULTIPLE_ISUPDATED   	= "IsUpdated";
	
	/*
	 * 	Table Name - CheckListComments
	 * 	Fields Names in the Table 'CheckListComments'
	 */

	public static final String TABLE_CHECKLISTCOMMENTS 	= "CheckListComments";
	/**
	 * CheckListComments' key text is CheckListCommentsID, and it carries both CheckListID and
	 * TaskID.
	 */
	public static final String FLD_CHECKLISTCOMMENTS_CHECKLISTCOMMENTSID   	= "CheckListCommentsID";
	public static final String FLD_CHECKLISTCOMMENTS_CHECKLISTID   	= "CheckListID";
	public static final String FLD_CHECKLISTCOMMENTS_TASKID   	= "TaskID";
	public static final String FLD_CHECKLISTCOMMENTS_COMMENTS   	= "Comments";
	public static final String FLD_CHECKLISTCOMMENTS_ISDELETED   	= "IsDeleted";
	public static final String FLD_CHECKLISTCOMMENTS_CREATEDBY   	= "CreatedBy";
	public static final String FLD_CHECKLISTCOMMENTS_CREATEDON   	= "CreatedOn";
	public static final String FLD_CHECKLISTCOMMENTS_MODIFIEDBY   	= "ModifiedBy";
	public static final String FLD_CHECKLISTCOMMENTS_MODIFIEDON   	= "ModifiedOn";
	/**
	 * IsUpdated here and in the neighbouring checklist groups is a plain column text.
	 */
	public static final String FLD_CHECKLISTCOMMENTS_ISUPDATED   	= "IsUpdated";
	
	/*
	 * 	Table Name - CheckListNotes
	 * 	Fields Names in the Table 'CheckListNotes'
	 */

	
	public static final String TABLE_CHECKLISTNOTES 	= "CheckListNotes";
	/**
	 * CheckListNotes has no TaskID and no IsUpdated column, unlike CheckListComments.
	 */
	public static final String FLD_CHECKLISTNOTES_CHECKLISTNOTESID  = "CheckListNotesID";
	public static final String FLD_CHECKLISTNOTES_CHECKLISTID   	= "CheckListID";
	public static final String FLD_CHECKLISTNOTES_NOTES   			= "Notes";
	public static final String FLD_CHECKLISTNOTES_ISDELETED   		= "IsDeleted";
	public static final String FLD_CHECKLISTNOTES_CREATEDBY   		= "CreatedBy";
	public static final String FLD_CHECKLISTNOTES_CREATEDON   		= "CreatedOn";
	public static final String FLD_CHECKLISTNOTES_MODIFIEDBY   	= "ModifiedBy";
	public static final String FLD_CHECKLISTNOTES_MODIFIEDON   	= "ModifiedOn";
	
	/*
	 * 	Table Name - CheckListSignatures
	 * 	Fields Names in the Table 'CheckListSignatures'
	 */
	
	public static final String TABLE_CHECKLISTSIGNATURES 	= "CheckListSignatures";
	/**
	 * The constant is named CHECKLISTCSIGNID, but its text is CheckListSignID.
	 */
	public static final String FLD_CHECKLISTSIGNATURES_CHECKLISTCSIGNID   	= "CheckListSignID";
	public static final String FLD_CHECKLISTSIGNATURES_CHECKLISTID   	= "CheckListID";
	/**
	 * SignatureByName and SignatureImageURL are equal to the ChecklistEntry columns of the same
	 * text.
	 */
	public static final String FLD_CHECKLISTSIGNATURES_SIGNATUREBYNAME   	= "SignatureByName";
	public static final String FLD_CHECKLISTSIGNATURES_SIGNATUREDATE   	= "SignatureDate";
	public static final String FLD_CHECKLISTSIGNATURES_SIGNATUREIMAGEURL   	= "SignatureImageURL";
	public static final String FLD_CHECKLISTSIGNATURES_ISDELETED   	= "IsDeleted";
	public static final String FLD_CHECKLISTSIGNATURES_CREATEDBY   	= "CreatedBy";
	public static final String FLD_CHECKLISTSIGNATURES_CREATEDON   	= "CreatedOn";
	public static final String FLD_CHECKLISTSIGNATURES_MODIFIEDBY   	= "ModifiedBy";
	public static final String FLD_CHECKLISTSIGNATURES_MODIFIEDON   	= "ModifiedOn";
	public static final String FLD_CHECKLISTSIGNATURES_ISUPDATED   	= "IsUpdated";
	/**
	 * SignTypeId ends in a lowercase d, while TaskID and UserID below end in a capital D.
	 */
	public static final String FLD_CHECKLISTSIGNATURES_SIGNTYPEID   	= "SignTypeId";
	public static final String FLD_CHECKLISTSIGNATURES_TASKID   	= "TaskID";
	public static final String FLD_CHECKLISTSIGNATURES_USERID   	= "UserID";
	
	/*
	 * 	Table Name - CheckListEntry
	 * 	Fields Names in the Table 'ChecklistEntry'
	 */
	/*CheckListEntry*/
	public static final String TABLE_CHECKLISTENTRY 	= "ChecklistEntry";
	/**
	 * ChecklistEntry's key text is CheckListEntryID, which ChecklistEntryHeader and
	 * ChecklistEntryQuestions use for their link columns.
	 */
	public static final String FLD_CHECKLISTENTRY_CHECKLISTENTRYID   	= "CheckListEntryID";
	public static final String FLD_CHECKLISTENTRY_CHECKLISTID   	= "CheckListID";
	/**
	 * ListStatus is a plain column text; this class lists no status values.
	 */
	public static final String FLD_CHECKLISTENTRY_LISTSTATUS   	= "ListStatus";
	public static final String FLD_CHECKLISTENTRY_ISNOTESACCEPTED   	= "IsNotesAccepted";
	public static final String FLD_CHECKLISTENTRY_SIGNOFFCOMMENTS   	= "SignOffComments";
	/**
	 * The constant is written SINGNATUREBYNAME; its text is SignatureByName, the same as in
	 * CheckListSignatures.
	 */
	public static final String FLD_CHECKLISTENTRY_SINGNATUREBYNAME   	= "SignatureByName";
	public static final String FLD_CHECKLISTENTRY_SIGNATUREIMAGEURL   	= "SignatureImageURL";
	/**
	 * IsCompleted, CompletedBy and CompletedOn are three separate columns here.
	 */
	public static final String FLD_CHECKLISTENTRY_ISCOMPLETED   	= "IsCompleted";
	public static final String FLD_CHECKLISTENTRY_COMPLETEDBY   	= "CompletedBy";
	public static final String FLD_CHECKLISTENTRY_COMPLETEDON   	= "CompletedOn";
	public static final String FLD_CHECKLISTENTRY_ISDELETED   	= "IsDeleted";
	public static final String FLD_CHECKLISTENTRY_DELETEDBY   	= "DeletedBy";
	public static final String FLD_CHECKLISTENTRY_DELETEDON   	= "DeletedOn";
	public static final String FLD_CHECKLISTENTRY_CREATEDBY   	= "CreatedBy";
	public static final String FLD_CHECKLISTENTRY_CREATEDON   	= "CreatedOn";
	public static final String FLD_CHECKLISTENTRY_MODIFIEDBY   	= "ModifiedBy";
	public static final String FLD_CHECKLISTENTRY_MODIFIEDON   	= "ModifiedOn";
	/**
	 * Revision, SupersedesDate and IssueDate repeat the Checklist texts, so the same constant text
	 * names a column in both tables.
	 */
	public static final String FLD_CHECKLISTENTRY_REVISION   	= "Revision";
	public static final String FLD_CHECKLISTENTRY_SUPERSEDEDDATE   	= "SupersedesDate";
	public static final String FLD_CHECKLISTENTRY_ISSUEDATE   	= "IssueDate";
	public static final String FLD_CHECKLISTENTRY_TASKID   	= "TaskID";
	public static final String FLD_CHECKLISTENTRY_ISUPDATED   	= "IsUpdated";
	
	
	/*
	 * 	Table Name - ChecklistEntryHeader
	 * 	Fields Names in the Table 'ChecklistEntryHeader'
	 */
	public static final String TABLE_CHECKLISTENTRYHEADER 	= "ChecklistEntryHeader";
	/**
	 * ChecklistEntryHeader's key text is CheckListEntryHeaderID. CheckListHeaderID matches the
	 * ChecklistHeader key, and CheckListEntryID matches the ChecklistEntry key.
	 */
	public static final String FLD_CHECKLISTENTRYHEADER_CHECKLISTENTRYHEADERID   	= "CheckListEntryHeaderID";
	public static final String FLD_CHECKLISTENTRYHEADER_CHECKLISTHEADERID   	= "CheckListHeaderID";
	/**
	 * CheckListHeaderName is not the same text as the HeaderName column of ChecklistHeader.
	 */
	public static final String FLD_CHECKLISTENTRYHEADER_CHECKLISTHEADERNAME   	= "CheckListHeaderName";
	public static final String FLD_CHECKLISTENTRYHEADER_CHECKLISTENTRYID   	= "CheckListEntryID";
	public static final String FLD_CHECKLISTENTRYHEADER_ISDELETED   	= "IsDeleted";
	public static final String FLD_CHECKLISTENTRYHEADER_CREATEDBY   	= "CreatedBy";
	public static final String FLD_CHECKLISTENTRYHEADER_CREATEDON   	= "CreatedOn";
	public static final String FLD_CHECKLISTENTRYHEADER_MODIFIEDBY   	= "ModifiedBy";
	public static final String FLD_CHECKLISTENTRYHEADER_MODIFIEDON   	= "ModifiedOn";
	public static final String FLD_CHECKLISTENTRYHEADER_ISUPDATED   	= "IsUpdated";


	/*
	 * 	Table Name - ChecklistEntryQuestions
	 * 	Fields Names in the Table 'ChecklistEntryQuestions'
	 */
	/*ChecklistEntryQuestions*/
	public static final String TABLE_CHECKLISTENTRYQUESTIONS 	= "ChecklistEntryQuestions";
	/**
	 * ChecklistEntryQuestions' key text is CLEntryQuestionID. ChecklistEntryQuesMultiple and
	 * ChecklistEntryQuesSignatures name their link column CheckListEntryQuesID, which is a
	 * different string.
	 */
	public static final String FLD_CHECKLISTENTRYQUESTIONS_CLENTRYQUESID   	= "CLEntryQuestionID";
	public static final String FLD_CHECKLISTENTRYQUESTIONS_CHECKLISTQUESTIONID  = "CheckListQuestionID";
	public static final String FLD_CHECKLISTENTRYQUESTIONS_CHECKLISTENTRYID  = "CheckListEntryID";
	public static final String FLD_CHECKLISTENTRYQUESTIONS_CHECKLISTFIELDID   = "CheckListFieldID";
	public static final String FLD_CHECKLISTENTRYQUESTIONS_CHECKLISTHEADERID   	= "CheckListHeaderID";
	/**
	 * QuestionControlTypeID is not equal to the QuestionTypeControlID text of QuestionType and
	 * ChecklistQuestionTypeValues.
	 */
	public static final String FLD_CHECKLISTENTRYQUESTIONS_QUESTIONCONTROLTYPEID = "QuestionControlTypeID";
	/**
	 * CheckListRulesID differs from ChecklistRules' key text ChecklistRuleID in both capitals and
	 * plural.
	 */
	public static final String FLD_CHECKLISTENTRYQUESTIONS_CHECKLISTRULESID  = "CheckListRulesID";
	public static final String FLD_CHECKLISTENTRYQUESTIONS_ROWNO = "RowNo";
	/**
	 * CheckListQuestion differs from the CheckListQuestionID column above only by the trailing ID.
	 */
	public static final String FLD_CHECKLISTENTRYQUESTIONS_CHECKLISTQUESTION = "CheckListQuestion";
	/**
	 * Answer, IsHidden, IsFlag and EntryComments are plain column texts; this class sets no answer
	 * format.
	 */
	public static final String FLD_CHECKLISTENTRYQUESTIONS_ANSWER  = "Answer";
	public static final String FLD_CHECKLISTENTRYQUESTIONS_ISHIDDEN   	= "IsHidden";
	public static final String FLD_CHECKLISTENTRYQUESTIONS_ISFLAG = "IsFlag";
	public static final String FLD_CHECKLISTENTRYQUESTIONS_ENTRYCOMMENTS = "EntryComments";
	/**
	 * AnswerIsMandatory, CommentIsMandatory and PhotoIsMandatory put Is in the middle, unlike
	 * IsMandatory and IsPhotoRequired in ChecklistQuestion.
	 */
	public static final String FLD_CHECKLISTENTRYQUESTIONS_ANSWERISMANDATORY  = "AnswerIsMandatory";
	public static final String FLD_CHECKLISTENTRYQUESTIONS_COMMENTISMANDATORY   = "CommentIsMandatory";
	public static final String FLD_CHECKLISTENTRYQUESTIONS_PHOTOISMANDATORY   	= "PhotoIsMandatory";
	/**
	 * PhotoLocation is a plain column text; this class gives no path or URL format for it.
	 */
	public static final String FLD_CHECKLISTENTRYQUESTIONS_PHOTOLOCATION = "PhotoLocation";
	public static final String FLD_CHECKLISTENTRYQUESTIONS_ISDELETED = "IsDeleted";
	public static final String FLD_CHECKLISTENTRYQUESTIONS_CREATEDBY = "CreatedBy";
	public static final String FLD_CHECKLISTENTRYQUESTIONS_CREATEDON  = "CreatedOn";
	public static final String FLD_CHECKLISTENTRYQUESTIONS_MODIFIEDBY   = "ModifiedBy";
	public static final String FLD_CHECKLISTENTRYQUESTIONS_MODIFIEDON   = "ModifiedOn";
	public static final String FLD_CHECKLISTENTRYQUESTIONS_ISUPDATED = "IsUpdated";
	
	/*
	 * 	Table Name - ChecklistQuestionRules
	 * 	Fields Names in the Table 'ChecklistQuestionRules'
	 */
	/*ChecklistQuestionRules*/
	
	public static final String TABLE_CHECKLISTQUESRULES 	= "ChecklistQuestionRules";
	/**
	 * ChecklistQuestionRules' key text is CLQuestionRulesID. It links to CheckListQuestionID,
	 * CheckListID and CheckListHeaderID, all equal to their key texts.
	 */
	public static final String FLD_CHECKLISTQUESRULES_CLQUESTIONRULESID   	= "CLQuestionRulesID";
	public static final String FLD_CHECKLISTQUESRULES_CHECKLISTQUESTIONID  = "CheckListQuestionID";
	public static final String FLD_CHECKLISTQUESRULES_CHECKLISTID  = "CheckListID";
	public static final String FLD_CHECKLISTQUESRULES_CHECKLISTHEADERID   = "CheckListHeaderID";
	/**
	 * MaximumValue, Rules and RulesValues are plain column texts; this class defines no rule
	 * syntax.
	 */
	public static final String FLD_CHECKLISTQUESRULES_MAXIMUMVALUE   	= "MaximumValue";
	public static final String FLD_CHECKLISTQUESRULES_RULES = "Rules";
	public static final String FLD_CHECKLISTQUESRULES_RULESVALUES  = "RulesValues";
	public static final String FLD_CHECKLISTQUESRULES_ISDELETED = "IsDeleted";
	public static final String FLD_CHECKLISTQUESRULES_DELETEDBY = "DeletedBy";
	public static final String FLD_CHECKLISTQUESRULES_DELETEDON  = "DeletedOn";
	public static final String FLD_CHECKLISTQUESRULES_CREATEDBY   = "CreatedBy";
	public static final String FLD_CHECKLISTQUESRULES_CREATEDON   = "CreatedOn";
	public static final String FLD_CHECKLISTQUESRULES_MODIFIEDBY = "ModifiedBy";
	public static final String FLD_CHECKLISTQUESRULES_MODIFIEDON= "ModifiedOn";
	
	/*
	 * 	Table Name - ChecklistEntryQuesMultiple
	 * 	Fields Names in the Table 'ChecklistEntryQuesMultiple'
	 */
	/*ChecklistEntryQuesMultiple*/
	public static final String TABLE_CHECKLISTENTRYQUESMULTIPLE 	= "ChecklistEntryQuesMultiple";
	/**
	 * The key text ChecklistEntryQuesMultipleID uses a lowercase l, while the link column
	 * CheckListEntryQuesID below uses a capital L.
	 */
	public static final String FLD_CHECKLISTENTRYQUESMULTIPLE_CHECKLISTENTRYQUESMULTIPLEID   	= "ChecklistEntryQuesMultipleID";
	public static final String FLD_CHECKLISTENTRYQUESMULTIPLE_CHECKLISTENTRYQUESID   	= "CheckListEntryQuesID";
	/**
	 * The constant name is written FIEDLTYPEVALUEID; its text CheckListFieldTypeValueID equals the
	 * CheckListFieldTypeValues key.
	 */
	public static final String FLD_CHECKLISTENTRYQUESMULTIPLE_CHECKLISTFIEDLTYPEVALUEID   	= "CheckListFieldTypeValueID";
	public static final String FLD_CHECKLISTENTRYQUESMULTIPLE_CLFIELDTYPEVALUEDESC   	= "CLFieldTypeValueDescription";
	public static final String FLD_CHECKLISTENTRYQUESMULTIPLE_CREATEDBY   	= "CreatedBy";
	public static final String FLD_CHECKLISTENTRYQUESMULTIPLE_CREATEDON   	= "CreatedOn";
	/**
	 * This group has CreatedBy and CreatedOn but no ModifiedBy, ModifiedOn or IsDeleted column.
	 */
	public static final String FLD_CHECKLISTENTRYQUESMULTIPLE_ISUPDATED   	= "IsUpdated";

	
	/*
	 * 	Table Name - ChecklistEntryQuesSignatures
	 * 	Fields Names in the Table 'ChecklistEntryQuesSignatures'
	 */
	
	public static final String TABLE_CHECKLISTENTERYQUESSIGNATURES 	= "ChecklistEntryQuesSignatures";
	/**
	 * The constants of this group are spelled CHECKLISTENTERYQUESSIGNATURES. Their texts are used
	 * as written, starting with the key ChecklistEntryQuesSignID.
	 */
	public static final String FLD_CHECKLISTENTERYQUESSIGNATURES_CHECKLISTENTRYQUESCSIGNID   	= "ChecklistEntryQuesSignID";
	public static final String FLD_CHECKLISTENTERYQUESSIGNATURES_CHECKLISTID   	= "CheckListID";
	public static final String FLD_CHECKLISTENTERYQUESSIGNATURES_CHECKLISTQUESID   	= "CheckListQuestionID";
	/**
	 * CheckListEntryQuesID is the same link text ChecklistEntryQuesMultiple uses.
	 */
	public static final String FLD_CHECKLISTENTERYQUESSIGNATURES_CHECKLISTENTRYQUESID   	= "CheckListEntryQuesID";
	public static final String FLD_CHECKLISTENTERYQUESSIGNATURES_SIGNATURENAME   	= "SignatureName";
	public static final String FLD_CHECKLISTENTERYQUESSIGNATURES_SIGNATUREIMAGEURL   	= "SignatureImageURL";
	public static final String FLD_CHECKLISTENTERYQUESSIGNATURES_ISDELETED   	= "IsDeleted";
	public static final String FLD_CHECKLISTENTERYQUESSIGNATURES_CREATEDBY   	= "CreatedBy";
	public static final String FLD_CHECKLISTENTERYQUESSIGNATURES_CREATEDON   	= "CreatedOn";
	public static final String FLD_CHECKLISTENTERYQUESSIGNATURES_MODIFIEDBY   	= "ModifiedBy";
	public static final String FLD_CHECKLISTENTERYQUESSIGNATURES_MODIFIEDON   	= "ModifiedOn";
	public static final String FLD_CHECKLISTENTERYQUESSIGNATURES_ISUPDATED   	= "IsUpdated";
	public static final String FLD_CHECKLISTENTERYQUESSIGNATURES_TASKID   	= "TaskID";
	/**
	 * IsSaved is declared only in this group.
	 */
	public static final String FLD_CHECKLISTENTERYQUESSIGNATURES_ISSAVED   	= "IsSaved";
	
	/*
	 * 	Table Name - CompanyVisitDetails
	 * 	Fields Names in the Table 'CompanyVisitDetails'
	 */

	public static final String TABLE_COMPANYVISITDETAILS 		= "CompanyVisitDetails";
	/**
	 * CompanyVisitDetails' key text is CVTId. CVId matches the CompanyVisits key text exactly.
	 */
	public static final String FLD_COMPANYVISITDETAILS_CVTID   	= "CVTId";
	public static final String FLD_COMPANYVISITDETAILS_CVID  	= "CVId";
	/**
	 * The arrival and left latitude and longitude pairs are four separate columns; this class sets
	 * no range for them.
	 */
	public static final String FLD_COMPANYVISITDETAILS_ARRIVALLATITUDE  	= "ArrivalLatitude";
	public static final String FLD_COMPANYVISITDETAILS_ARRIVALLONGITUDE  	= "ArrivalLongitude";
	public static final String FLD_COMPANYVISITDETAILS_LEFTLATITUDE  	= "LeftLatitude";
	public static final String FLD_COMPANYVISITDETAILS_LEFTLONGITUDE  	= "LeftLongitude";
	/**
	 * SiteArrivalDate and SiteLeftDate are separate columns; this class sets no order between
	 * them.
	 */
	public static final String FLD_COMPANYVISITDETAILS_SITEARRIVALDATE  	= "SiteArrivalDate";
	public static final String FLD_COMPANYVISITDETAILS_SITELEFTDATE  	= "SiteLeftDate";
	public static final String FLD_COMPANYVISITDETAILS_MODIFIEDBY  	= "ModifiedBy";
	public static final String FLD_COMPANYVISITDETAILS_MODIFIEDDATE  	= "ModifiedDate";
	public static final String FLD_COMPANYVISITDETAILS_CREATEDBY  	= "CreatedBy";
	public static final String FLD_COMPANYVISITDETAILS_CREATEDDATE  = "CreatedDate";
	public static final String FLD_COMPANYVISITDETAILS_ISUPDATED  = "IsUpdated";
	
	/*
	 * 	Table Name - CompanyVisits
	 * 	Fields Names in the Table 'CompanyVisits'
	 */
	
	public static final String TABLE_COMPANYVISITS 		= "CompanyVisits";
	/**
	 * CompanyVisits' key text CVId is the link column of CompanyVisitDetails. RecordID and
	 * EntityID repeat the texts of task and historywall.
	 */
	public static final String FLD_COMPANYVISITS_CVID   	= "CVId";
	public static final String FLD_COMPANYVISITS_RECORDID   	= "RecordID";
	public static final String FLD_COMPANYVISITS_ENTITYID  	= "EntityID";
	public static final String FLD_COMPANYVISITS_MODIFIEDBY  	= "ModifiedBy";
	public static final String FLD_COMPANYVISITS_MODIFIEDDATE  	= "ModifiedDate";
	public static final String FLD_COMPANYVISITS_CREATEDBY  = "CreatedBy";
	public static final String FLD_COMPANYVISITS_CREATEDDATE  = "CreatedDate";
	/**
	 * CompanyVisits, like its details group, uses CreatedDate and ModifiedDate together with
	 * IsUpdated.
	 */
	public static final String FLD_COMPANYVISITS_ISUPDATED  = "IsUpdated";

	/*
	 * 	Table Name - Notification
	 * 	Fields Names in the Table 'Notification'
	 */

	public static final String TABLE_NOTIFICATION 		= "Notification";
	/**
	 * Notification's key text is NotificationId. Its RecordId, EntityId, HistoryWallId, TaskId and
	 * UserId all end in a lowercase d, so none of them equals the ID-ending texts of task or
	 * historywall.
	 */
	public static final String FLD_NOTIFICATION_ID   	= "NotificationId";
	public static final String FLD_NOTIFICATION_RECORDID   	= "RecordId";
	public static final String FLD_NOTIFICATION_ENTITYID   	= "EntityId";
	public static final String FLD_NOTIFICATION_HISTORYWALLID   	= "HistoryWallId";
	public static final String FLD_NOTIFICATION_TASKID   	= "TaskId";
	public static final String FLD_NOTIFICATION_USERID   	= "UserId";
	/**
	 * TaskTitle is the same text as the task column.
	 */
	public static final String FLD_NOTIFICATION_TASKTITLE   	= "TaskTitle";
	/**
	 * The user name and created date columns carry a Notification prefix in their text, unlike the
	 * shared CreatedDate text.
	 */
	public static final String FLD_NOTIFICATION_USERNAME   	= "NotificationUserName";
	public static final String FLD_NOTIFICATION_CRTDATE   	= "NotificationCreatedDate";
	public static final String FLD_NOTIFICATION_MESSAGE   	= "NotificationMessage";
	/**
	 * IsNotified is declared only in this group.
	 */
	public static final String FLD_NOTIFICATION_ISNOTIFIED   	= "IsNotified";
	/*
	 * BK_CheckListComments
	 * 	Table Name - BK_CheckListComments
	 * 	Fields Names in the Table 'BK_CheckListComments'
	 */

	public static final String TABLE_BK_CheckListComments 		= "BK_CheckListComments";
	
	/*
	 * BK_CheckListSignatures
	 * 	Table Name - BK_CheckListSignatures
	 * 	Fields Names in the Table 'BK_CheckListSignatures'
	 */

	public static final String TABLE_BK_CheckListSignatures 	= "BK_CheckListSignatures";
	
	/*
	 * BK_CheckListTaskCoreMultiple
	 * 	Table Name - BK_CheckListTaskCoreMultiple
	 * 	Fields Names in the Table 'BK_CheckListTaskCoreMultiple'
	 */

	public static final String TABLE_BK_CheckListTaskCoreMultiple 	= "BK_CheckListTaskCoreMultiple";
	
	/*
	 * BK_CheckListTaskCoreValues
	 * 	Table Name - BK_CheckListTaskCoreValues
	 * 	Fields Names in the Table 'BK_CheckListTaskCoreValues'
	 */

	public static final String TABLE_BK_CheckListTaskCoreValues 		= "BK_CheckListTaskCoreValues";
	
	
	/*
	 * BK_ChecklistEntry
	 * 	Table Name - BK_ChecklistEntry
	 * 	Fields Names in the Table 'BK_ChecklistEntry'
	 */

	public static final String TABLE_BK_ChecklistEntry 		= "BK_ChecklistEntry";
	
	/*
	 * BK_ChecklistEntryHeader
	 * 	Table Name - BK_ChecklistEntryHeader
	 * 	Fields Names in the Table 'BK_ChecklistEntryHeader'
	 */

	public static final String TABLE_BK_ChecklistEntryHeader 		= "BK_ChecklistEntryHeader";
	
	/*
	 * BK_ChecklistEntryQuesMultiple
	 * 	Table Name - BK_ChecklistEntryQuesMultiple
	 * 	Fields Names in the Table 'BK_ChecklistEntryQuesMultiple'
	 */

	public static final String TABLE_BK_ChecklistEntryQuesMultiple 		= "BK_ChecklistEntryQuesMultiple";
	
	/*
	 * BK_ChecklistEntryQuesSignatures
	 * 	Table Name - BK_ChecklistEntryQuesSignatures
	 * 	Fields Names in the Table 'BK_ChecklistEntryQuesSignatures'
	 */

	public static final String TABLE_BK_ChecklistEntryQuesSignatures 		= "BK_ChecklistEntryQuesSignatures";
	
	/*
	 * BK_ChecklistEntryQuestions
	 * 	Table Name - BK_ChecklistEntryQuestions
	 * 	Fields Names in the Table 'BK_ChecklistEntryQuestions'
	 */

	public static final String TABLE_BK_ChecklistEntryQuestions 		= "BK_ChecklistEntryQuestions";

	
	/*
	 * BK_HistoryWall
	 * 	Table Name - BK_HistoryWall
	 * 	Fields Names in the Table 'BK_HistoryWall'
	 */

	public static final String TABLE_BK_HistoryWall 		= "BK_HistoryWall";
	
	/*
	 * BK_Task
	 * 	Table Name - BK_Task
	 * 	Fields Names in the Table 'BK_Task'
	 */

	public static final String TABLE_BK_Task 		= "BK_Task";
	
	/*
	 * BK_TaskCategories
	 * 	Table Name - BK_TaskCategories
	 * 	Fields Names in the Table 'BK_TaskCategories'
	 */

	public static final String TABLE_BK_TaskCategories 		= "BK_TaskCategories";
	
	/*
	 * BK_TaskTimeSheet
	 * 	Table Name - BK_TaskTimeSheet
	 * 	Fields Names in the Table 'BK_TaskTimeSheet'
	 */

	public static final String TABLE_BK_TaskTimeSheet 		= "BK_TaskTimeSheet";

	/*
	 * 	Table Name - JobStatus
	 * 	Fields Names in the Table 'JobStatus'
	 */

	public static final String TABLE_JOBSTATUS 	= "JobStatus";
	/**
	 * JobStatus' key is a bare ID. Its column text JobStatus is the same string as the table text,
	 * so TABLE_JOBSTATUS and FLD_JOBSTATUS_JOBSTATUS are equal.
	 */
	public static final String FLD_JOBSTATUS_ID   	= "ID";
	public static final String FLD_JOBSTATUS_JOBSTATUS   	= "JobStatus";
	public static final String FLD_JOBSTATUS_MODIFIEDBY   	= "ModifiedBy";
	/**
	 * ModifedOn here matches the postcode and VideoCallStatus texts, not ModifiedOn.
	 */
	public static final String FLD_JOBSTATUS_MODIFEDON   	= "ModifedOn";
	public static final String FLD_JOBSTATUS_CREATEDON 	= "CreatedOn";
	public static final String FLD_JOBSTATUS_ISDELETED 	= "IsDeleted";
	/*
	 * 	Table Name - Job
	 * 	Fields Names in the Table 'Job'
	 */

	public static final String TABLE_JOB 	= "Job";
	/**
	 * Job's key text is JobId. CompanyId and ContactId end in a lowercase d, unlike the company
	 * and contact keys.
	 */
	public static final String FLD_JOB_JOBID   	= "JobId";
	/**
	 * JobRefNo and JobRunningNo are separate columns; this class does not build one from the
	 * other.
	 */
	public static final String FLD_JOB_JOBREFNO   	= "JobRefNo";
	public static final String FLD_JOB_COMPANYID   	= "CompanyId";
	public static final String FLD_JOB_CONTACTID   	= "ContactId";
	public static final String FLD_JOB_JOBRUNNINGNO   	= "JobRunningNo";
	public static final String FLD_JOB_CREATEDBY   	= "CreatedBy";
	public static final String FLD_JOB_PONUMBER   	= "PONumber";
	public static final String FLD_JOB_NAMEOFPERSON   	= "NameOfPerson";
	/**
	 * Engineer and NameOfPerson are plain column texts.
	 */
	public static final String FLD_JOB_ENGINEER   	= "Engineer";
	public static final String FLD_JOB_STATUS  	= "Status";
	/**
	 * EstimatedTime and EstimatedType are separate columns; this class lists no type values.
	 */
	public static final String FLD_JOB_ESTIMATEDTIME = "EstimatedTime";
	public static final String FLD_JOB_ESTIMATEDTYPE = "EstimatedType";
	/**
	 * TimeSpent is equal as text to the task and tasktimesheet columns.
	 */
	public static final String FLD_JOB_TIMESPENT 	= "TimeSpent";
	public static final String FLD_JOB_JOBTITLE	= "JobTitle";
	public static final String FLD_JOB_JOBDESCRIPTION ="JobDescription";
	public static final String FLD_JOB_WORKCOMPLETED ="WorkCompleted";
	public static final String FLD_JOB_SCHEDULEDDATE ="ScheduledDate";
	public static final String FLD_JOB_SIGNATURE 	= "Signature";
	public static final String FLD_JOB_COMPLETEDON 	= "CompletedOn";
	/**
	 * QuotationId matches the QuotationManager key text exactly.
	 */
	public static final String FLD_JOB_QUOTATIONID = "QuotationId";
	/**
	 * IsLinkToSharepoint ends in a lowercase point, while QuotationManager's column is
	 * IsLinkToSharePoint, so the two texts differ.
	 */
	public static final String FLD_JOB_ISLINKTOSHAREPOINT = "IsLinkToSharepoint";
    public static final String FLD_JOB_ISUPDATED= "IsUpdated";
    public static final String FLD_JOB_MODIFIEDDATE = "ModifiedDate";
	/**
	 * Job mixes DeletedFlag with the IsUpdated marker; it has no IsDeleted column.
	 */
	public static final String FLD_JOB_DELETEDFLAG = "DeletedFlag";
    public static final String FLD_JOB_MODIFIEDBY = "ModifiedBy";
    public static final String FLD_JOB_CREATEDDATE = "CreatedDate";
	/*DashBoard*/
	public static final String FLD_JOB_SHORT_JOBID				= "JobId";
	/**
	 * The SHORT constants have no table constant of their own. JobId, JobTitle, ScheduledDate and
	 * IsUpdated repeat Job texts, while JobScheduledStatus, JobScheduledIcon,
	 * JobStatusDescription, TickIcon and JobTasksCount appear nowhere else here.
	 */
	public static final String FLD_JOB_SHORT_JOBTITLE			= "JobTitle";
	/**
	 * The constant name ends SCHEDULEDATE, but its text is ScheduledDate, equal to Job's column.
	 */
	public static final String FLD_JOB_SHORT_SCHEDULEDATE		= "ScheduledDate";
	public static final String FLD_JOB_SHORT_JOBSCHEDULEDSTATUS	= "JobScheduledStatus";
	public static final String FLD_JOB_SHORT_JOBSCHEDULEDICON = "JobScheduledIcon";
	public static final String FLD_JOB_SHORT_JOBSTATUSDESCRIPTION 	= "JobStatusDescription";
	public static final String FLD_JOB_SHORT_TICKICON 	= "TickIcon";
	public static final String FLD_JOB_SHORT_JOBTASKSCOUNT = "JobTasksCount";
	public static final String FLD_JOB_SHORT_ISUPDATED= "IsUpdated";

	/*
	 * 	Table Name - UpdateJob
	 * 	Fields Names in the Table 'UpdateJob'
	 */
	/* Field Name used in the TABLE_UPDATE_JOB*/
	public static final String TABLE_UPDATE_JOB 							= "UpdateJob";
	/**
	 * UpdateJob holds a subset of Job's texts plus SharedUserIds. FLD_UPDATE_JOB_JOB_TITLE and
	 * FLD_JOB_JOBTITLE, for example, are the same string.
	 */
	public static final String FLD_UPDATE_JOB_JOBID   						= "JobId";
	public static final String FLD_UPDATE_JOB_STATUS   						= "Status";
	public static final String FLD_UPDATE_JOB_JOB_DESCRIPTION   			= "JobDescription";
	public static final String FLD_UPDATE_JOB_JOB_TITLE   					= "JobTitle";
	public static final String FLD_UPDATE_JOB_WORK_COMPLETED   				= "WorkCompleted";
	public static final String FLD_UPDATE_JOB_ESTIMATED_TIME   				= "EstimatedTime";
	public static final String FLD_UPDATE_JOB_SCHEDULED_DATE   				= "ScheduledDate";
	/**
	 * SharedUserIds is declared only in this group; this class gives no format for the list it
	 * names.
	 */
	public static final String FLD_UPDATE_JOB_SHARED_USER_IDS   			= "SharedUserIds";
	/*
	 * 	Table Name - QuotationManager
	 * 	Fields Names in the Table 'QuotationManager'
	 */
	public static final String TABLE_QUOTATIONMANAGER 					= "QuotationManager";
	/**
	 * QuotationManager's key text QuotationId is also used by Job, QuotationHeaders and
	 * QuotationItems.
	 */
	public static final String FLD_QUOTATIONMANAGER_QUOTATIONID			= "QuotationId";
	public static final String FLD_QUOTATIONMANAGER_QUOTATIONNAME 		= "QuotationName";
	public static final String FLD_QUOTATIONMANAGER_QUOTATIONDATE 		= "QuotationDate";
	public static final String FLD_QUOTATIONMANAGER_QUOTATIONNO			= "QuotationNo";
	/**
	 * CompanyId and ContactId end in a lowercase d, like Job's and unlike company's.
	 */
	public static final String FLD_QUOTATIONMANAGER_COMPANYID 			= "CompanyId";
	public static final String FLD_QUOTATIONMANAGER_CONTACTID 			= "ContactId";
	/**
	 * IsLinkToSharePoint here has a capital P, unlike Job's IsLinkToSharepoint.
	 */
	public static final String FLD_QUOTATIONMANAGER_ISLINKTOSHAREPOINT 	= "IsLinkToSharePoint";
	/**
	 * IsLatestDocument, IsJobExists and IsApproved are plain flag columns; this class reads none
	 * of them.
	 */
	public static final String FLD_QUOTATIONMANAGER_ISLATESTDOCUMENT 	= "IsLatestDocument";
	/**
	 * EntityId and RecordId here end in a lowercase d, unlike the task texts.
	 */
	public static final String FLD_QUOTATIONMANAGER_ENTITYID 			= "EntityId";
	public static final String FLD_QUOTATIONMANAGER_RECORDID 			= "RecordId";
	public static final String FLD_QUOTATIONMANAGER_TEMPLATEID 		= "TemplateId";
	public static final String FLD_QUOTATIONMANAGER_STYLEID 			= "StyleId";
	public static final String FLD_QUOTATIONMANAGER_ISJOBEXISTS 		= "IsJobExists";
	/**
	 * QuotoRunningNo is written with an o after Quot and must be used exactly as written.
	 */
	public static final String FLD_QUOTATIONMANAGER_QUOTORUNNINGNO 		= "QuotoRunningNo";
	public static final String FLD_QUOTATIONMANAGER_CREATEDBY 			= "CreatedBy";
	public static final String FLD_QUOTATIONMANAGER_CREATEDDATE 		= "CreatedDate";
	public static final String FLD_QUOTATIONMANAGER_MODIFIEDBY 			= "ModifiedBy";
	public static final String FLD_QUOTATIONMANAGER_MODIFIEDDATE 		= "ModifiedDate";
	public static final String FLD_QUOTATIONMANAGER_DELETEDBY 			= "DeletedBy";
	public static final String FLD_QUOTATIONMANAGER_DELETEDDATE 		= "DeletedDate";
	public static final String FLD_QUOTATIONMANAGER_DELETEDFLAG 		= "DeletedFlag";
	public static final String FLD_QUOTATIONMANAGER_ISAPPROVED 			= "IsApproved";
	
	/*
	 * 	Table Name - QuotationHeaders
	 * 	Fields Names in the Table 'QuotationHeaders'
	 */
	
	public static final String TABLE_QUOTATIONHEADERS 					= "QuotationHeaders";
	/**
	 * The constants here are prefixed QUOATATIONHEADERS. The key text QuotationHeaderId is the
	 * same text QuotationItems uses.
	 */
	public static final String FLD_QUOATATIONHEADERS_QUOTATIONHEADERID	= "QuotationHeaderId";
	public static final String FLD_QUOATATIONHEADERS_QUOTATIONHEADERNAME= "QuotationHeaderName";
	public static final String FLD_QUOATATIONHEADERS_SORTORDER			= "SortOrder";
	/**
	 * QuotationId links headers to QuotationManager by equal text.
	 */
	public static final String FLD_QUOATATIONHEADERS_QUOTATIONID		= "QuotationId";
	public static final String FLD_QUOATATIONHEADERS_DELETEDFLAG 		= "DeletedFlag";
	
	/*
	 * 	Table Name - QuotationItems
	 * 	Fields Names in the Table 'QuotationItems'
	 */
	
	public static final String TABLE_QUOTATIONITEMS 					= "QuotationItems";
	/**
	 * QuotationItems' key text is QuotationTransId. JobParts names its link column
	 * QuotationItemId, which is a different string.
	 */
	public static final String FLD_QUOTATIONITEMS_QUOTATIONTRANSID		= "QuotationTransId";
	public static final String FLD_QUOTATIONITEMS_QUOTATIONHEADERID 	= "QuotationHeaderId";
	public static final String FLD_QUOTATIONITEMS_PRODUCTNAME 			= "ProductName";
	/**
	 * ProductId ends in a lowercase d, while Products' key and CompanyCallInterest's column are
	 * ProductID.
	 */
	public static final String FLD_QUOTATIONITEMS_PRODUCTID 			= "ProductId";
	public static final String FLD_QUOTATIONITEMS_ITEMDESCRIPTION		= "ItemDescription";
	public static final String FLD_QUOTATIONITEMS_PRODUCTCODE 			= "ProductCode";
	/**
	 * Quantity is also the text of a JobParts column.
	 */
	public static final String FLD_QUOTATIONITEMS_QUANTITY 				= "Quantity";
	/**
	 * CostPrice and SellingPrice equal the Products column texts.
	 */
	public static final String FLD_QUOTATIONITEMS_COSTPRICE 			= "CostPrice";
	public static final String FLD_QUOTATIONITEMS_SELLINGPRICE 			= "SellingPrice";
	/**
	 * MarginAmount, VATAmount and TotalAmount are stored columns. This class computes none of them
	 * from price, quantity or percentage.
	 */
	public static final String FLD_QUOTATIONITEMS_MARGINAMOUNT 			= "MarginAmount";
	/**
	 * VATPercentage is the same text as the Products column.
	 */
	public static final String FLD_QUOTATIONITEMS_VATPERCENTAGE			= "VATPercentage";
	public static final String FLD_QUOTATIONITEMS_VATAMOUNT 			= "VATAmount";
	public static final String FLD_QUOTATIONITEMS_TOTALAMOUNT 			= "TotalAmount";
	public static final String FLD_QUOTATIONITEMS_QUOTATIONID 			= "QuotationId";
	public static final String FLD_QUOTATIONITEMS_SORTORDER 			= "SortOrder";
	public static final String FLD_QUOTATIONITEMS_DELETEDFLAG 			= "DeletedFlag";
	/**
	 * IsSelected is declared only in this group.
	 */
	public static final String FLD_QUOTATIONITEMS_ISSELECTED 			= "IsSelected";
	
	
	/*
	 * 	Table Name - AssociatedQuotation
	 * 	Fields Names in the Table 'AssociatedQuotation'
	 */
	
	
	public static final String TABLE_AssociatedQuotation 							= "AssociatedQuotation";
	/**
	 * AssociatedQuotation's column text filename is all lowercase, unlike the FileName column of
	 * Assets and ChatFileProjects.
	 */
	public static final String FLD_AssociatedQuotation_filename 					= "filename";
	/**
	 * JobId matches Job's key text.
	 */
	public static final String FLD_AssociatedQuotation_JobId 						= "JobId";
	
	/*
	 * 	Table Name - Products
	 * 	Fields Names in the Table 'Products'
	 */
	
	public static final String TABLE_PRODUCTS 							= "Products";
	/**
	 * Products' key text is ProductID. ProductCategoryID ends in a capital D, while the
	 * ProductCategory key is ProductCategoryId, so the two texts are not equal.
	 */
	public static final String FLD_PRODUCTS_PRODUCTID					= "ProductID";
	public static final String FLD_PRODUCTS_PRODUCTCATEGORYID 			= "ProductCategoryID";
	/**
	 * ProductSubCategoryId matches the ProductSubCategory key exactly.
	 */
	public static final String FLD_PRODUCTS_PRODUCTSUBCATEGORYID 		= "ProductSubCategoryId";
	public static final String FLD_PRODUCTS_PRODUCTNAME 				= "ProductName";
	public static final String FLD_PRODUCTS_PRODUCTCODE 				= "ProductCode";
	public static final String FLD_PRODUCTS_PRODUCTDESCRIPTION 			= "ProductDescription";
	public static final String FLD_PRODUCTS_COSTPRICE 					= "CostPrice";
	public static final String FLD_PRODUCTS_SELLINGPRICE 				= "SellingPrice";
	/**
	 * DiscountPercentage and VATPercentage are plain column texts; this class applies neither.
	 */
	public static final String FLD_PRODUCTS_DISCOUNTPERCENTAGE 			= "DiscountPercentage";
	public static final String FLD_PRODUCTS_VATPERCENTAGE				= "VATPercentage";
	public static final String FLD_PRODUCTS_SHIPPINGCODE 				= "ShippingCode";
	public static final String FLD_PRODUCTS_MANUFACTURERNAME 			= "ManufacturerName";
	/**
	 * ShippingCode and ShippingCharges are separate columns next to ManufacturerName.
	 */
	public static final String FLD_PRODUCTS_SHIPPINGCHARGES 			= "ShippingCharges";
	public static final String FLD_PRODUCTS_CREATEDBY 					= "CreatedBy";
	public static final String FLD_PRODUCTS_CREATEDDATE 				= "CreatedDate";
	public static final String FLD_PRODUCTS_MODIFIEDBY 					= "ModifiedBy";
	public static final String FLD_PRODUCTS_MODIFIEDDATE 				= "ModifiedDate";
	public static final String FLD_PRODUCTS_DELETEDFLAG 				= "DeletedFlag";
	

	/*
	 * 	Table Name - ProductCategory
	 * 	Fields Names in the Table 'ProductCategory'
	 */
	
	public static final String TABLE_PRODUCTCATEGORY 						= "ProductCategory";
	/**
	 * ProductCategory's key text is ProductCategoryId, with a lowercase d.
	 */
	public static final String FLD_PRODUCTCATEGORY_PRODUCTCATEGORYID		= "ProductCategoryId";
	public static final String FLD_PRODUCTCATEGORY_PRODUCTCATEGORYNAME 		= "ProductCategoryName";
	public static final String FLD_PRODUCTCATEGORY_DELETEDFLAG 				= "DeletedFlag";
	
	/*
	 * 	Table Name - ProductSubCategory
	 * 	Fields Names in the Table 'ProductSubCategory'
	 */
	public static final String TABLE_PRODUCTSUBCATEGORY 							= "ProductSubCategory";
	/**
	 * ProductSubCategory's ProductCategoryId matches the ProductCategory key exactly, unlike
	 * Products' ProductCategoryID.
	 */
	public static final String FLD_PRODUCTSUBCATEGORY_PRODUCTSUBCATEGORYID	 		= "ProductSubCategoryId";
	public static final String FLD_PRODUCTSUBCATEGORY_PRODUCTCATEGORYID 			= "ProductCategoryId";
	public static final String FLD_PRODUCTSUBCATEGORY_PRODUCTSUBCATEGORYNAME 		= "ProductSubCategoryName";
	public static final String FLD_PRODUCTSUBCATEGORY_DELETEDFLAG 					= "DeletedFlag";
	/*
	 * 	Table Name - JOBPARTS
	 * 	Fields Names in the Table 'JobParts'
	 */

	public static final String TABLE_JOBPARTS 	= "JobParts";
	/**
	 * JobParts' key text is JobPartId. JobId matches Job's key, and QuotationItemId does not match
	 * QuotationItems' key text QuotationTransId.
	 */
	public static final String FLD_JOBPARTS_JOBPARTID   	= "JobPartId";
	public static final String FLD_JOBPARTS_JOBID   	= "JobId";
	public static final String FLD_JOBPARTS_QUOTATIONITEMID 	= "QuotationItemId";
	/**
	 * Quantity is the same text as the QuotationItems column.
	 */
	public static final String FLD_JOBPARTS_QUANTITY 	= "Quantity";
	public static final String FLD_JOBPARTS_CREATEDBY 	= "CreatedBy";
	public static final String FLD_JOBPARTS_CREATEDDATE 	= "CreatedDate";
	public static final String FLD_JOBPARTS_MODIFIEDBY 	= "ModifiedBy";
	public static final String FLD_JOBPARTS_MODIFIEDDATE 	= "ModifiedDate";
	public static final String FLD_JOBPARTS_DELETEDFLAG 	= "DeletedFlag";
	
	/*
	 * 	Table Name - JobShares
	 * 	Fields Names in the Table 'JobShares'
	 */

	public static final String TABLE_JOBSHARES 	= "JobShares";
	/**
	 * JobShares has JobId, JShare and UserID and no key column of its own. It adds IsUpdated,
	 * which taskshares lacks.
	 */
	public static final String FLD_JOBSHARES_JOBID   	= "JobId";
	public static final String FLD_JOBSHARES_JSHARE   	= "JShare";
	public static final String FLD_JOBSHARES_USERID  	= "UserID";
	public static final String FLD_JOBSHARES_CREATEDBY 	= "CreatedBy";
	public static final String FLD_JOBSHARES_CREATEDON 	= "CreatedOn";
	public static final String FLD_JOBSHARES_MODIFIEDBY 	= "ModifiedBy";
	public static final String FLD_JOBSHARES_MODIFIEDON 	= "ModifiedOn";
	public static final String FLD_JOBSHARES_ISDELETED  	= "IsDeleted";
	public static final String FLD_JOBSHARES_ISUPDATED  	= "IsUpdated";

	
	/*
	 * 	Table Name - TaskFILTERS
	 * 	Fields Names in the Table 'TaskFilters'
	 */

	public static final String TABLE_TaskFilters 	= "TaskFilters";
	/**
	 * TaskFilters uses the short texts Id, Type and Name. Id is equal to the unprefixed FLD_Id
	 * text near the end of the class.
	 */
	public static final String FLD_TaskFilters_ID   	= "Id";
	public static final String FLD_TaskFilters_Type   	= "Type";
	public static final String FLD_TaskFilters_Name  	= "Name";
	public static final String FLD_TaskFilters_SortOrder 	= "SortOrder";


	/*
	 * 	Table Name - User
	 * 	Fields Names in the Table 'User'
	 */

	/* Field Name used in the TABLE_USER*/
	public static final String FLD_USER_ID   		= "UserID";
	/**
	 * These User columns belong with TABLE_USER near the top of the class. The key text UserID
	 * matches allusers and assignto.
	 */
	public static final String FLD_USER_TTL   		= "Title";
	public static final String FLD_USER_FRSTNAME    = "FirstName";
	public static final String FLD_USER_SURNAME  	= "Surname";
	public static final String FLD_USER_USRNM   	= "UserName";
	public static final String FLD_USER_USRTYPEID   = "UserTypeID";
	public static final String FLD_USER_PHONENO   	= "PhoneNo";
	public static final String FLD_USER_EMAILID   	= "EmailID";
	public static final String FLD_USER_DEPTID   	= "DepartmentID";
	public static final String FLD_USER_JOBTTLID   	= "JobTitleID";	
	/**
	 * FLD_USER_PASSWRD holds the same Password text as the allusers constant.
	 */
	public static final String FLD_USER_PASSWRD 	= "Password";
	/**
	 * Address1 is equal to the company column text of the same name.
	 */
	public static final String FLD_USER_ADD1 		= "Address1";
	/**
	 * LoginStatus and ServerDate are plain column texts; this class reads neither.
	 */
	public static final String FLD_USER_LOGINSTATUS = "LoginStatus";
	public static final String FLD_USER_SERVERDT 	= "ServerDate";
	/**
	 * User has CreatedDate and ModifiedDate but no CreatedBy or ModifiedBy columns.
	 */
	public static final String FLD_USER_CRTDDT   	= "CreatedDate";
	public static final String FLD_USER_MODIDT   	= "ModifiedDate";	
	/**
	 * ProjectSyncDate and PreviousSyncDate are two separate columns; this class sets no order
	 * between them.
	 */
	public static final String FLD_USER_PROJECTSYNCDT = "ProjectSyncDate";
	public static final String FLD_USER_PREVSYNCDT = "PreviousSyncDate";
	/**
	 * The constant name is ISRMEMBERABLE; its text is IsRememberable.
	 */
	public static final String FLD_USER_ISRMEMBERABLE	= "IsRememberable";

	/*
	 * 	Table Name - ProjectDetails
	 * 	Fields Names in the Table 'ProjectDetails'
	 */

	public static final String TABLE_ProjectDetails 	= "ProjectDetails";
	/**
	 * ProjectDetails' key text ProjectID is shared by ProjectMembers, ProjectGroups,
	 * ChatFileProjects and ChatHistoryProjects.
	 */
	public static final String FLD_ProjectDetails_ProjectID   	= "ProjectID";
	public static final String FLD_ProjectDetails_ProjectName  	= "ProjectName";
	public static final String FLD_ProjectDetails_ProjectDescription  	= "ProjectDescription";
	/**
	 * ProjectCategoryID matches the key text of ProjectCategory and the matching
	 * ProjectCategoryFavourites column.
	 */
	public static final String FLD_ProjectDetails_ProjectCategoryID 	= "ProjectCategoryID";
	/**
	 * ProjectOwnerID is a plain column text; this class does not link it to any user key.
	 */
	public static final String FLD_ProjectDetails_ProjectOwnerID 	= "ProjectOwnerID";
	public static final String FLD_ProjectDetails_StartedDate 	= "StartedDate";
	/**
	 * StartedDate and ScheduledEndDate are separate columns; this class sets no order between
	 * them.
	 */
	public static final String FLD_ProjectDetails_ScheduledEndDate 	= "ScheduledEndDate";
	public static final String FLD_ProjectDetails_CreatedBy 	= "CreatedBy";
	public static final String FLD_ProjectDetails_CreatedDate 	= "CreatedDate";
	public static final String FLD_ProjectDetails_ModifiedBy 	= "ModifiedBy";
	public static final String FLD_ProjectDetails_ModifiedDate 	= "ModifiedDate";
	public static final String FLD_ProjectDetails_IsDeleted 	= "IsDeleted";
	/**
	 * IsPrivate is a flag column beside IsDeleted and IsUpdated.
	 */
	public static final String FLD_ProjectDetails_IsPrivate 	= "IsPrivate";
	public static final String FLD_ProjectDetails_IsUpdated 	= "IsUpdated";
	
	/*
	 * 	Table Name - ProjectCategory
	 * 	Fields Names in the Table 'ProjectCategory'
	 */

	public static final String TABLE_ProjectCategory 	= "ProjectCategory";
	/**
	 * The constant FLD_ProjectCategory_CategoryName holds ProjectCategoryName, not the
	 * CategoryName text of category and taskcategory.
	 */
	public static final String FLD_ProjectCategory_ID  	= "ProjectCategoryID";
	public static final String FLD_ProjectCategory_CategoryName  	= "ProjectCategoryName";
	public static final String FLD_ProjectCategory_CreatedBy 	= "CreatedBy";
	public static final String FLD_ProjectCategory_CreatedDate 	= "CreatedDate";
	public static final String FLD_ProjectCategory_ModifiedBy 	= "ModifiedBy";
	public static final String FLD_ProjectCategory_ModifiedDate 	= "ModifiedDate";
	public static final String FLD_ProjectCategory_IsDeleted 	= "IsDeleted";
	public static final String FLD_ProjectCategory_IsUpdated 	= "IsUpdated";
	
	/*
	 * 	Table Name - ProjectMembers
	 * 	Fields Names in the Table 'ProjectMembers'
	 */

	public static final String TABLE_ProjectMembers 	= "ProjectMembers";
	/**
	 * ProjectMembers' key text is ProjectMemberID. ProjectID and UserID match the ProjectDetails
	 * and allusers keys.
	 */
	public static final String FLD_ProjectMembers_ProjectMemberID 	= "ProjectMemberID";
	public static final String FLD_ProjectMembers_ProjectID    		 	= "ProjectID";
	public static final String FLD_ProjectMembers_UserID 	= "UserID";
	/**
	 * IsAccepted, IsDeclined and IsInvited are separate flags, and the first two have a date
	 * column each; this class sets no rule between them.
	 */
	public static final String FLD_ProjectMembers_IsAccepted    = "IsAccepted";
	public static final String FLD_ProjectMembers_AcceptedDate  	= "AcceptedDate";
	public static final String FLD_ProjectMembers_IsDeclined  	= "IsDeclined";
	public static final String FLD_ProjectMembers_DeclinedDate  	= "DeclinedDate";
	public static final String FLD_ProjectMembers_IsInvited  	= "IsInvited";
	public static final String FLD_ProjectMembers_CreatedBy   	= "CreatedBy";
	public static final String FLD_ProjectMembers_CreatedDate 	= "CreatedDate";
	public static final String FLD_ProjectMembers_ModifiedBy 	= "ModifiedBy";
	public static final String FLD_ProjectMembers_ModifiedDate 	= "ModifiedDate";
	public static final String FLD_ProjectMembers_IsDeleted 	= "IsDeleted";
	public static final String FLD_ProjectMembers_IsUpdated 	= "IsUpdated";

	/*
	 * 	Table Name - ProjectCategoryFavourites
	 * 	Fields Names in the Table 'ProjectCategoryFavourites'
	 */

	public static final String TABLE_ProjectCategoryFavourites 	= "ProjectCategoryFavourites";
	/**
	 * ProjectCategoryFavourites' key text is FavouriteID, and ProjectCategoryID links to
	 * ProjectCategory by equal text.
	 */
	public static final String FLD_ProjectCategoryFavourites_ID 	= "FavouriteID";
	public static final String FLD_ProjectCategoryFavourites_ProjectCategoryID  	= "ProjectCategoryID";
	public static final String FLD_ProjectCategoryFavourites_UserID   	= "UserID";
	public static final String FLD_ProjectCategoryFavourites_CreatedBy 	= "CreatedBy";
	public static final String FLD_ProjectCategoryFavourites_CreatedDate 	= "CreatedDate";
	public static final String FLD_ProjectCategoryFavourites_ModifiedBy 	= "ModifiedBy";
	public static final String FLD_ProjectCategoryFavourites_ModifiedDate 	= "ModifiedDate";
	public static final String FLD_ProjectCategoryFavourites_IsDeleted 	= "IsDeleted";
	public static final String FLD_ProjectCategoryFavourites_IsUpdated 	= "IsUpdated";

	/*
	 * 	Table Name - ProjectGroups
	 * 	Fields Names in the Table 'ProjectGroups'
	 */
	
	public static final String TABLE_ProjectGroups 					= "ProjectGroups";
	/**
	 * ProjectGroups' key text is ProjectUserGroupID. GroupID matches the Groups key, and ProjectID
	 * matches ProjectDetails.
	 */
	public static final String FLD_ProjectGroups_ProjectUserGroupID = "ProjectUserGroupID";
	public static final String FLD_ProjectGroups_ProjectID    		= "ProjectID";
	public static final String FLD_ProjectGroups_GroupID 			= "GroupID";
	public static final String FLD_ProjectGroups_CreatedBy 			= "CreatedBy";
	public static final String FLD_ProjectGroups_CreatedDate 		= "CreatedDate";
	public static final String FLD_ProjectGroups_ModifiedBy 		= "ModifiedBy";
	public static final String FLD_ProjectGroups_ModifiedDate 		= "ModifiedDate";
	/**
	 * ProjectGroups uses IsDeleted, while Groups and UserGroups use DeletedFlag.
	 */
	public static final String FLD_ProjectGroups_IsDeleted 			= "IsDeleted";
	public static final String FLD_ProjectGroups_IsUpdated 			= "IsUpdated";
	/*
	 * 	Table Name - Groups
	 * 	Fields Names in the Table 'Groups'
	 */

	public static final String TABLE_Groups 	= "Groups";
	/**
	 * Groups' key text GroupID is also used by ProjectGroups and UserGroups.
	 */
	public static final String FLD_Groups_GroupID 	= "GroupID";
	public static final String FLD_Groups_GroupName 	= "GroupName";
	/**
	 * ManagerID is the same text as the CompanyCall column; ShareCalls is declared only here.
	 */
	public static final String FLD_Groups_ManagerID  	= "ManagerID";
	public static final String FLD_Groups_ShareCalls  	= "ShareCalls";
	public static final String FLD_Groups_CreatedBy 	= "CreatedBy";
	public static final String FLD_Groups_CreatedDate 	= "CreatedDate";
	public static final String FLD_Groups_ModifiedBy 	= "ModifiedBy";
	public static final String FLD_Groups_ModifiedDate 	= "ModifiedDate";
	public static final String FLD_Groups_DeletedFlag 	= "DeletedFlag";
	/*
	 * 	Table Name - userGroups
	 * 	Fields Names in the Table 'userGroups'
	 */
	public static final String TABLE_UserGroups 	= "UserGroups";
	/**
	 * UserGroups' key is a bare ID. GroupID and UserID link by equal text to Groups and allusers.
	 */
	public static final String FLD_UserGroups_ID 	= "ID";
	public static final String FLD_UserGroups_GroupID 	= "GroupID";
	public static final String FLD_UserGroups_UserID  	= "UserID";
	public static final String FLD_UserGroups_CreatedBy 	= "CreatedBy";
	public static final String FLD_UserGroups_CreatedDate 	= "CreatedDate";
	public static final String FLD_UserGroups_ModifiedBy 	= "ModifiedBy";
	public static final String FLD_UserGroups_ModifiedDate 	= "ModifiedDate";
	public static final String FLD_UserGroups_DeletedFlag 	= "DeletedFlag";

	/*
	 * 	Table Name - ChatFileProjects
	 * 	Fields Names in the Table 'ChatFileProjects'
	 */
	
	public static final String TABLE_ChatFileProjects 	= "ChatFileProjects";
	/**
	 * ChatFileProjects' key text ProjectChatFileID is the link column of ChatHistoryProjects.
	 */
	public static final String FLD_ChatFileProjects_ProjectChatFileID = "ProjectChatFileID";
	public static final String FLD_ChatFileProjects_ProjectID    		= "ProjectID";
	/**
	 * FileURL and FilePreviewURL are separate columns; this class does not derive one from the
	 * other.
	 */
	public static final String FLD_ChatFileProjects_FileURL 			= "FileURL";
	public static final String FLD_ChatFileProjects_FileName 			= "FileName";
	public static final String FLD_ChatFileProjects_FilePreviewURL 		= "FilePreviewURL";
	/**
	 * LibraryID, LibraryName and FolderID are plain column texts.
	 */
	public static final String FLD_ChatFileProjects_LibraryID 			= "LibraryID";
	public static final String FLD_ChatFileProjects_LibraryName 		= "LibraryName";
	public static final String FLD_ChatFileProjects_FolderID 			= "FolderID";
	public static final String FLD_ChatFileProjects_CreatedBy 			= "CreatedBy";
	public static final String FLD_ChatFileProjects_CreatedDate 		= "CreatedDate";
	public static final String FLD_ChatFileProjects_ModifiedBy 			= "ModifiedBy";
	public static final String FLD_ChatFileProjects_ModifiedDate 		= "ModifiedDate";
	public static final String FLD_ChatFileProjects_IsDeleted 			= "IsDeleted";
	/**
	 * UploadedBy sits next to CreatedBy; this class states no rule between them.
	 */
	public static final String FLD_ChatFileProjects_UploadedBy 			= "UploadedBy";

	/*
	 * 	Table Name - ChatHistoryIndividuals
	 * 	Fields Names in the Table 'ChatHistoryIndividuals'
	 */


	public static final String TABLE_ChatHistoryIndividuals 	= "ChatHistoryIndividuals";
	/**
	 * ChatHistoryIndividuals' key text is IndividualChatHistoryID. No group here declares
	 * IndividualChatFileID as a key.
	 */
	public static final String FLD_ChatHistoryIndividuals_IndividualChatHistoryID = "IndividualChatHistoryID";
	/**
	 * SentBy and SentTo are separate columns; ChatHistoryProjects has neither and uses FromUserID.
	 */
	public static final String FLD_ChatHistoryIndividuals_SentBy    		= "SentBy";
	public static final String FLD_ChatHistoryIndividuals_SentTo 		= "SentTo";
	public static final String FLD_ChatHistoryIndividuals_IndividualChatFileID 			= "IndividualChatFileID";
	public static final String FLD_ChatHistoryIndividuals_ChatContentDescription 			= "ChatContentDescription";
	/**
	 * ChatContentTypeID is the same text as the ChatHistoryProjects column; this class lists no
	 * content types.
	 */
	public static final String FLD_ChatHistoryIndividuals_ChatContentTypeID 		= "ChatContentTypeID";
	public static final String FLD_ChatHistoryIndividuals_CreatedBy 			= "CreatedBy";
	public static final String FLD_ChatHistoryIndividuals_CreatedDate 		= "CreatedDate";
	public static final String FLD_ChatHistoryIndividuals_ModifiedBy 		= "ModifiedBy";
	public static final String FLD_ChatHistoryIndividuals_ModifiedDate 		= "ModifiedDate";
	public static final String FLD_ChatHistoryIndividuals_IsDeleted 		= "IsDeleted";
	public static final String FLD_ChatHistoryIndividuals_IsFlagged 		= "IsFlagged";
	public static final String FLD_ChatHistoryIndividuals_IsUpdated 		= "IsUpdated";
	/**
	 * IsChild and ParentID are declared only in this group.
	 */
	public static final String FLD_ChatHistoryIndividuals_IsChild 		= "IsChild";
	public static final String FLD_ChatHistoryIndividuals_IsEdited 		= "IsEdited";
	public static final String FLD_ChatHistoryIndividuals_LastEditedBy 		= "LastEditedBy";
	public static final String FLD_ChatHistoryIndividuals_LastEditedDate 		= "LastEditedDate";
	/**
	 * Flagged and unflagged dates and users are four separate columns next to IsFlagged.
	 */
	public static final String FLD_ChatHistoryIndividuals_UnFlaggedDate 		= "UnFlaggedDate";
	public static final String FLD_ChatHistoryIndividuals_UnFlaggedBy 		= "UnFlaggedBy";
	public static final String FLD_ChatHistoryIndividuals_FlaggedDate 		= "FlaggedDate";
	public static final String FLD_ChatHistoryIndividuals_FlaggedBy 		= "FlaggedBy";
	/**
	 * IsStrikeThrough and IsRead are equal to the ChatHistoryProjects columns of the same text.
	 */
	public static final String FLD_ChatHistoryIndividuals_IsStrikeThrough 		= "IsStrikeThrough";
	public static final String FLD_ChatHistoryIndividuals_IsRead 		= "IsRead";
	public static final String FLD_ChatHistoryIndividuals_ParentID 		= "ParentID";
	/*
	 * 	Table Name - ChatHistoryProjects
	 * 	Fields Names in the Table 'ChatHistoryProjects'
	 */

public static final String TABLE_ChatHistoryProjects 	= "ChatHistoryProjects";
/**
 * ChatHistoryProjects' key text ProjectChatHistoryID is also the text of task's and UpdateTask's
 * link column.
 */
public static final String FLD_ChatHistoryProjects_ProjectChatHistoryID = "ProjectChatHistoryID";
public static final String FLD_ChatHistoryProjects_ProjectID    		= "ProjectID";
/**
 * ProjectChatFileID links to ChatFileProjects by equal text.
 */
public static final String FLD_ChatHistoryProjects_ProjectChatFileID 			= "ProjectChatFileID";
public static final String FLD_ChatHistoryProjects_ChatContentDescription 			= "ChatContentDescription";
public static final String FLD_ChatHistoryProjects_ChatContentTypeID 		= "ChatContentTypeID";
public static final String FLD_ChatHistoryProjects_CreatedBy 			= "CreatedBy";
public static final String FLD_ChatHistoryProjects_CreatedDate 		= "CreatedDate";
public static final String FLD_ChatHistoryProjects_ModifiedBy 		= "ModifiedBy";
public static final String FLD_ChatHistoryProjects_ModifiedDate 		= "ModifiedDate";
public static final String FLD_ChatHistoryProjects_IsDeleted 		= "IsDeleted";
public static final String FLD_ChatHistoryProjects_IsFlagged 		= "IsFlagged";
public static final String FLD_ChatHistoryProjects_IsUpdated 		= "IsUpdated";
public static final String FLD_ChatHistoryProjects_IsEdited 		= "IsEdited";
public static final String FLD_ChatHistoryProjects_LastEditedBy 		= "LastEditedBy";
public static final String FLD_ChatHistoryProjects_LastEditedDate 		= "LastEditedDate";
public static final String FLD_ChatHistoryProjects_UnFlaggedDate 		= "UnFlaggedDate";
public static final String FLD_ChatHistoryProjects_UnFlaggedBy 		= "UnFlaggedBy";
public static final String FLD_ChatHistoryProjects_FlaggedDate 		= "FlaggedDate";
public static final String FLD_ChatHistoryProjects_FlaggedBy 		= "FlaggedBy";
public static final String FLD_ChatHistoryProjects_IsStrikeThrough 		= "IsStrikeThrough";
public static final String FLD_ChatHistoryProjects_IsRead 		= "IsRead";
/**
 * FromUserID is declared only in this group.
 */
public static final String FLD_ChatHistoryProjects_FromUserID 		= "FromUserID";

/*
 * CallDetails
 * Fields names in the table CallDetails
 */

	public static final String TABLE_CallDetails 	= "CallDetails";
	/**
	 * CallDetails' key text CallID is also the key text of VideoAssistSupport, so a bare CallID
	 * name does not show which table it came from.
	 */
	public static final String FLD_CallDetails_CallID = "CallID";
	/**
	 * CompanyCallID matches the CompanyCall key, and StageID matches the CallStages key.
	 */
	public static final String FLD_CallDetails_CompanyCallID    		= "CompanyCallID";
	public static final String FLD_CallDetails_StageID 		= "StageID";
	/**
	 * CallDateTime and NextCallDateTime are separate columns; this class sets no order between
	 * them.
	 */
	public static final String FLD_CallDetails_CallDateTime 		= "CallDateTime";
	public static final String FLD_CallDetails_NextCallDateTime 		= "NextCallDateTime";
	public static final String FLD_CallDetails_Comments 		= "Comments";
	public static final String FLD_CallDetails_UserID 		= "UserID";
	/**
	 * IsLatestCall and IsReScheduled are flag columns; IsLatestCall also appears in
	 * VideoAssistSupport.
	 */
	public static final String FLD_CallDetails_IsLatestCall 		= "IsLatestCall";
	public static final String FLD_CallDetails_IsReScheduled 		= "IsReScheduled";
	public static final String FLD_CallDetails_CreatedBy 		= "CreatedBy";
	public static final String FLD_CallDetails_CreatedOn 		= "CreatedOn";
	public static final String FLD_CallDetails_ModifiedBy 		= "ModifiedBy";
	public static final String FLD_CallDetails_ModifiedOn 		= "ModifiedOn";
	public static final String FLD_CallDetails_DeletedFlag 		= "DeletedFlag";
	public static final String FLD_CallDetails_IsUpdated 		= "IsUpdated";

	/*
* CallStages
* Fields names in the table CallStages
* */

	public static final String TABLE_CallStages 	= "CallStages";
	/**
	 * CallStages' key text StageID is the CallDetails link column.
	 */
	public static final String FLD_CallStages_StageID = "StageID";
	public static final String FLD_CallStages_StageName    		= "StageName";
	public static final String FLD_CallStages_SortOrder 		= "SortOrder";
	/**
	 * StageType is a plain column text; this class lists no stage types.
	 */
	public static final String FLD_CallStages_StageType 		= "StageType";
	public static final String FLD_CallStages_CreatedBy 		= "CreatedBy";
	public static final String FLD_CallStages_CreatedOn 		= "CreatedOn";
	public static final String FLD_CallStages_ModifiedBy 		= "ModifiedBy";
	public static final String FLD_CallStages_ModifiedOn 		= "ModifiedOn";
	public static final String FLD_CallStages_DeletedFlag 		= "DeletedFlag";

	/*
	 * CompanyCall
	 * Fields names in the table CompanyCall
	 * */

	public static final String TABLE_CompanyCall 	= "CompanyCall";
	/**
	 * CompanyCall's key text CompanyCallID is shared by CallDetails and CompanyCallInterest.
	 * ContactID and CompanyID end in a capital D, like the contact and company keys.
	 */
	public static final String FLD_CompanyCall_CompanyCallID = "CompanyCallID";
	public static final String FLD_CompanyCall_ContactID = "ContactID";
	public static final String FLD_CompanyCall_CompanyID = "CompanyID";
	/**
	 * Value and Interest are plain column texts, distinct from InterestID below.
	 */
	public static final String FLD_CompanyCall_Value = "Value";
	public static final String FLD_CompanyCall_Interest = "Interest";
	public static final String FLD_CompanyCall_InitialCallDateTime = "InitialCallDateTime";
	public static final String FLD_CompanyCall_OpportunityDateTime = "OpportunityDateTime";
	/**
	 * InterestID matches the CompanyCallInterest key text exactly.
	 */
	public static final String FLD_CompanyCall_InterestID    		= "InterestID";
	public static final String FLD_CompanyCall_UserID 		= "UserID";
	/**
	 * IsActiveStatus, IsShared and DeletedFlag are separate columns; this class reads none of
	 * them.
	 */
	public static final String FLD_CompanyCall_IsActiveStatus 		= "IsActiveStatus";
	public static final String FLD_CompanyCall_CreatedBy 		= "CreatedBy";
	public static final String FLD_CompanyCall_CreatedOn 		= "CreatedOn";
	public static final String FLD_CompanyCall_ModifiedBy 		= "ModifiedBy";
	public static final String FLD_CompanyCall_ModifiedOn 		= "ModifiedOn";
	public static final String FLD_CompanyCall_DeletedFlag 		= "DeletedFlag";
	/**
	 * ContractExpirydate has a lowercase d in date and must be used exactly as written.
	 */
	public static final String FLD_CompanyCall_ContractExpirydate = "ContractExpirydate";
	public static final String FLD_CompanyCall_IsUpdated = "IsUpdated";
	public static final String FLD_CompanyCall_IsShared    		= "IsShared";
	/**
	 * SourceFieldID and CompetitorID name columns that no group here declares as a key.
	 */
	public static final String FLD_CompanyCall_SourceFieldID    		= "SourceFieldID";
	public static final String FLD_CompanyCall_ManagerID = "ManagerID";
	public static final String FLD_CompanyCall_CompetitorID = "CompetitorID";
	/**
	 * BusinessProjectID matches the BusinessProject key text.
	 */
	public static final String FLD_CompanyCall_BusinessProjectID = "BusinessProjectID";
	/**
	 * RefCompanyCallID is a separate column from CompanyCallID; this class states no rule between
	 * them.
	 */
	public static final String FLD_CompanyCall_RefCompanyCallID	= "RefCompanyCallID";


	/*
	* CompanyCallInterest
	* Fields names in the table CompanyCallInterest
	* */
	
	public static final String TABLE_CompanyCallInterest 	= "CompanyCallInterest";
	/**
	 * CompanyCallInterest's key text is InterestID. CompanyCallID links to CompanyCall by equal
	 * text.
	 */
	public static final String FLD_CompanyCallInterest_ID = "InterestID";
	public static final String FLD_CompanyCallInterest_CompanyCallID    		= "CompanyCallID";
	/**
	 * ProductID matches the Products key exactly, unlike QuotationItems' ProductId.
	 */
	public static final String FLD_CompanyCallInterest_ProductID 		= "ProductID";
	public static final String FLD_CompanyCallInterest_Qty 		= "Qty";
	/**
	 * Qty and InterestValue are separate columns; this class does not compute one from the other.
	 */
	public static final String FLD_CompanyCallInterest_InterestValue 		= "InterestValue";
	public static final String FLD_CompanyCallInterest_CreatedBy 		= "CreatedBy";
	public static final String FLD_CompanyCallInterest_CreatedOn 		= "CreatedOn";
	public static final String FLD_CompanyCallInterest_ModifiedBy 		= "ModifiedBy";
	public static final String FLD_CompanyCallInterest_ModifiedOn 		= "ModifiedOn";
	public static final String FLD_CompanyCallInterest_IsDeleted 		= "IsDeleted";
	public static final String FLD_CompanyCallInterest_IsUpdated 		= "IsUpdated";

	/*
	* BusinessProject
	* Fields names in the table BusinessProject
	* */

	public static final String TABLE_BusinessProject 	= "BusinessProject";
	/**
	 * BusinessProject's key text BusinessProjectID is referenced by CompanyCall.
	 */
	public static final String FLD_BusinessProject_ID = "BusinessProjectID";
	public static final String FLD_BusinessProject_BusinessProjectName 		= "BusinessProjectName";
	/**
	 * BusinessProjectName and BusinessProjectAddress are plain column texts.
	 */
	public static final String FLD_BusinessProject_BusinessProjectAddress 		= "BusinessProjectAddress";
	public static final String FLD_BusinessProject_CreatedBy 		= "CreatedBy";
	public static final String FLD_BusinessProject_CreatedOn 		= "CreatedOn";
	public static final String FLD_BusinessProject_ModifiedBy 		= "ModifiedBy";
	public static final String FLD_BusinessProject_ModifiedOn 		= "ModifiedOn";
	public static final String FLD_BusinessProject_IsDeleted 		= "IsDeleted";

	/**
	 * Six column texts with no table prefix and no table constant next to them. Id equals
	 * TaskFilters' Id text, and CreatedDate equals the shared text of many groups.
	 */
	public static final String FLD_Id                = "Id";
	public static final String FLD_Images     	 = "Images";
	/**
	 * The value is spelled Latiude, not Latitude as in company, so it matches only a column named
	 * exactly that way.
	 */
	public static final String FLD_Latiude 	 = "Latiude";
	public static final String FLD_Longitude 	 = "Longitude";
	/**
	 * AlbumName is a plain column text; nothing in this class ties it to the AlbumsDetails group.
	 */
	public static final String FLD_AlbumName     = "AlbumName";
	public static final String FLD_CreatedDate 	 = "CreatedDate";
	/*
	 * 	Fields Names in the Table 'SiteMedia'
	 */

	public static final String FLD_Reg_Id 	= "Reg_Id";
	/**
	 * SiteId and the Reg_Id column just above are the only field texts placed under the SiteMedia
	 * heading.
	 */
	public static final String FLD_SiteId 	= "SiteId";

	/*VideoAssist Support*/
	public static final String TABLE_VideoAssistSupport 	= "VideoAssistSupport";
	/**
	 * VideoAssistSupport's CallID is the same text as the CallDetails key. SessionID and TokenID
	 * are plain column texts.
	 */
	public static final String FLD_VideoAssistSupport_CallID    		= "CallID";
	public static final String FLD_VideoAssistSupport_SessionID    		= "SessionID";
	public static final String FLD_VideoAssistSupport_TokenID    		= "TokenID";
	public static final String FLD_VideoAssistSupport_CallRequestedBy    		= "CallRequestedBy";
	public static final String FLD_VideoAssistSupport_CallAcceptedBy    		= "CallAcceptedBy";
	/**
	 * CallStatusId does not equal the VideoCallStatus key text VideoCallStatusId.
	 */
	public static final String FLD_VideoAssistSupport_CallStatusId    		= "CallStatusId";
	public static final String FLD_VideoAssistSupport_ModifiedBy    		= "ModifiedBy";
	public static final String FLD_VideoAssistSupport_ModifiedDate    	 		= "ModifiedDate";
	public static final String FLD_VideoAssistSupport_DeletedBy    		= "DeletedBy";
	public static final String FLD_VideoAssistSupport_DeletedDate    		= "DeletedDate";
	public static final String FLD_VideoAssistSupport_CreatedBy    		= "CreatedBy";
	public static final String FLD_VideoAssistSupport_CreatedDate    		= "CreatedDate";
	/**
	 * IsLatestCall is equal to the CallDetails column of the same text.
	 */
	public static final String FLD_VideoAssistSupport_IsLatestCall    		= "IsLatestCall";
	/**
	 * CallEstablishedOn, CallConnectedOn and CallEndedOn are three separate time columns; this
	 * class sets no order among them.
	 */
	public static final String FLD_VideoAssistSupport_CallEstablishedOn    		= "CallEstablishedOn";
	public static final String FLD_VideoAssistSupport_CallConnectedOn    		= "CallConnectedOn";
	public static final String FLD_VideoAssistSupport_CallEndedOn    		= "CallEndedOn";
	public static final String FLD_VideoAssistSupport_ArchiveID    		= "ArchiveID";
	/**
	 * CustomerComments and EngineerComments are separate columns; this class does not merge them.
	 */
	public static final String FLD_VideoAssistSupport_CustomerComments    		= "CustomerComments";
	public static final String FLD_VideoAssistSupport_EngineerComments    		= "EngineerComments";
	/**
	 * IsVideo and IsAudio are two independent flag columns.
	 */
	public static final String FLD_VideoAssistSupport_IsVideo    		= "IsVideo";
	public static final String FLD_VideoAssistSupport_IsAudio    		= "IsAudio";
	public static final String FLD_VideoAssistSupport_IsDeleted    		= "IsDeleted";
	/**
	 * ServerStatus and AppStatus are separate columns; AppStatus is the same text as the
	 * ErrorReport column.
	 */
	public static final String FLD_VideoAssistSupport_ServerStatus    		= "ServerStatus";
	public static final String FLD_VideoAssistSupport_AppStatus    		= "AppStatus";
	public static final String FLD_VideoAssistSupport_IsUpdated   		= "IsUpdated";
	public static final String FLD_VideoAssistSupport_CallTitle   		= "CallTitle";
	

	/*NotifyGroupUsers*/
	public static final String TABLE_NOTIFYGROUPUSERS 	= "NotifyGroupUsers";
	/**
	 * NotifyGroupUsers' key text is NotifyGroupUsersID. NotifyGroupID links to NotifyGroups, and
	 * UserID to allusers, by equal text.
	 */
	public static final String FLD_NOTIFYGROUPUSERS_NOTIFYGROUPUSERSID 	= "NotifyGroupUsersID";
	public static final String FLD_NOTIFYGROUPUSERS_NOTIFYGROUPID  	= "NotifyGroupID";
	public static final String FLD_NOTIFYGROUPUSERS_USERID = "UserID";
	public static final String FLD_NOTIFYGROUPUSERS_CREATEDBY = "CreatedBy";
	public static final String FLD_NOTIFYGROUPUSERS_CREATEDON = "CreatedOn";
	public static final String FLD_NOTIFYGROUPUSERS_MODIFIEDBY	= "ModifiedBy";
	public static final String FLD_NOTIFYGROUPUSERS_MODIFIEDON = "ModifiedOn";
	public static final String FLD_NOTIFYGROUPUSERS_ISDELETED = "IsDeleted";
	public static final String FLD_NOTIFYGROUPUSERS_ISUPDATED = "IsUpdated";

	/*NotifyGroups*/
	public static final String TABLE_NOTIFYGROUP 	= "NotifyGroups";
	/**
	 * NotifyGroups' key text NotifyGroupID is shared by NotifyGroupUsers and TaskNotify.
	 */
	public static final String FLD_NOTIFYGROUP_NOTIFYGROUPID 	= "NotifyGroupID";
	public static final String FLD_NOTIFYGROUP_NOTIFYGROUPNAME  	= "NotifyGroupName";
	public static final String FLD_NOTIFYGROUP_CREATEDBY = "CreatedBy";
	public static final String FLD_NOTIFYGROUP_CREATEDON = "CreatedOn";
	public static final String FLD_NOTIFYGROUP_MODIFIEDBY	= "ModifiedBy";
	public static final String FLD_NOTIFYGROUP_MODIFIEDON = "ModifiedOn";
	public static final String FLD_NOTIFYGROUP_ISDELETED = "IsDeleted";
	public static final String FLD_NOTIFYGROUP_ISUPDATED = "IsUpdated";

	/**
	 * VideoCallStatus has a table constant but no heading comment. Its key text is
	 * VideoCallStatusId.
	 */
	public static final String TABLE_VideoCallStatus 	= "VideoCallStatus";
	public static final String FLD_VideoCallStatus_IsDeleted 	= "IsDeleted";
	/**
	 * ModifedOn matches the postcode and JobStatus texts, not ModifiedOn.
	 */
	public static final String FLD_VideoCallStatus_ModifedOn  	= "ModifedOn";
	public static final String FLD_VideoCallStatus_ModifiedBy = "ModifiedBy";
	public static final String FLD_VideoCallStatus_VideoCallStatusId = "VideoCallStatusId";
	/**
	 * VideoCallStatusDescription is a plain column text; this class lists no status values.
	 */
	public static final String FLD_VideoCallStatus_VideoCallStatusDescription	= "VideoCallStatusDescription";
	public static final String FLD_VideoCallStatus_CreatedBy = "CreatedBy";
	public static final String FLD_VideoCallStatus_CreatedOn = "CreatedOn";
	/**
	 * SortOrder here is the same shared text used by the sort, filter, product and checklist
	 * groups.
	 */
	public static final String FLD_VideoCallStatus_SortOrder = "SortOrder";
	
}
