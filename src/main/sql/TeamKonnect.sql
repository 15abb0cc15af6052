-- Schema of TeamKonnect.sqlite, the database DatabaseHelper copies from the app's assets on first
-- run (the build turns this file into the asset). One table per name the code uses; the columns
-- are the ContentValues keys, cursor column names and SQL column references of the database
-- helpers and screens. Column names keep the spelling and case the code reads them with, since
-- a cursor's getColumnIndex() matches names case-sensitively.
-- Types: TEXT unless the code sums or sorts on the value (TimeSpent, SortOrder, RowNo)
-- or the table is one MySQLiteHelper.createTable() defines (int/text as written there).
-- Keys only where the code relies on them: the local row ids it reads back (_id, _Id, MediaID,
-- Id) and the BK_ backup tables that AppBackupTaskHelper fills with INSERT OR REPLACE. The other
-- tables are upserted by the helpers themselves (update, then insert when nothing matched).
-- No rows: every lookup table is filled by the sync.

-- SQLiteOpenHelper version of DatabaseHelper, DatabaseHandler and MySQLiteHelper: the copied file
-- must already be at 2, or opening it runs onUpgrade, which deletes the database.
PRAGMA user_version = 2;

-- Id is read back and used in "Id=" updates (MediaHelper.removeMediaFromAlbum).
CREATE TABLE AlbumsDetails (
    Id INTEGER PRIMARY KEY,
    Images TEXT
);

CREATE TABLE allusers (
    UserID TEXT,
    Title TEXT,
    FirstName TEXT,
    Surname TEXT,
    UserTypeID TEXT,
    UserName TEXT,
    Password TEXT,
    EmailID TEXT,
    JobTitleID TEXT,
    DepartmentID TEXT,
    PhoneNo TEXT,
    CreatedDate TEXT,
    CreatedBy TEXT,
    ModifiedDate TEXT,
    ModifiedBy TEXT,
    DeletedFlag TEXT,
    DeletedDate TEXT,
    DeletedBy TEXT,
    StatusCode TEXT,
    CompanyID TEXT,
    ContactID TEXT,
    IsProjectRights TEXT,
    IsSharepointRights TEXT,
    ProfileImageURL TEXT
);

CREATE TABLE Assets (
    ImageID TEXT,
    RecordID TEXT,
    FileName TEXT,
    Name TEXT,
    Type TEXT,
    UploadedBy TEXT,
    UploadedDate TEXT,
    DeletedFlag TEXT,
    EntityID TEXT,
    FileDownloadURL TEXT
);

CREATE TABLE assignto (
    UserID TEXT,
    Title TEXT,
    FirstName TEXT,
    Surname TEXT,
    UserTypeID TEXT,
    UserName TEXT,
    EmailID TEXT,
    JobTitleID TEXT,
    DepartmentID TEXT,
    PhoneNo TEXT,
    CreatedDate TEXT,
    CreatedBy TEXT,
    ModifiedDate TEXT,
    ModifiedBy TEXT,
    DeletedFlag TEXT,
    DeletedDate TEXT,
    DeletedBy TEXT
);

CREATE TABLE AssociatedQuotation (
    JobId TEXT,
    filename TEXT
);

CREATE TABLE azuestorageinfo (
    UserId TEXT,
    UserName TEXT,
    StorageKey TEXT,
    StorageName TEXT,
    StorageURL TEXT,
    ContainerName TEXT,
    HistoryWallImagesPath TEXT,
    TaggedImagesVideosPath TEXT,
    SignaturesPath TEXT,
    ChecklistImagesPath TEXT,
    ChecklistSignaturePath TEXT
);

-- Backup of CheckListComments rows (AppBackupTaskHelper, INSERT OR REPLACE keyed on CheckListCommentsID).
CREATE TABLE BK_CheckListComments (
    CheckListCommentsID TEXT PRIMARY KEY,
    CheckListID TEXT,
    Comments TEXT,
    TaskID TEXT,
    IsDeleted TEXT,
    CreatedBy TEXT,
    CreatedOn TEXT,
    ModifiedBy TEXT,
    ModifiedOn TEXT,
    IsUpdated TEXT,
    BackupOn TEXT
);

-- Backup of ChecklistEntry rows (AppBackupTaskHelper, INSERT OR REPLACE keyed on CheckListEntryID).
CREATE TABLE BK_ChecklistEntry (
    CheckListEntryID TEXT PRIMARY KEY,
    CheckListID TEXT,
    TaskID TEXT,
    IsDeleted TEXT,
    IsCompleted TEXT,
    ListStatus TEXT,
    CompletedBy TEXT,
    CompletedOn TEXT,
    CreatedBy TEXT,
    CreatedOn TEXT,
    ModifiedBy TEXT,
    ModifiedOn TEXT,
    DeletedBy TEXT,
    DeletedOn TEXT,
    SignOffComments TEXT,
    SignatureImageURL TEXT,
    SignatureByName TEXT,
    IsUpdated TEXT,
    IsNotesAccepted TEXT,
    IssueDate TEXT,
    SupersedesDate TEXT,
    Revision TEXT,
    BackupOn TEXT
);

-- Backup of ChecklistEntryHeader rows (AppBackupTaskHelper, INSERT OR REPLACE keyed on CheckListEntryHeaderID).
CREATE TABLE BK_ChecklistEntryHeader (
    CheckListEntryHeaderID TEXT PRIMARY KEY,
    CheckListEntryID TEXT,
    CheckListHeaderID TEXT,
    CheckListHeaderName TEXT,
    CreatedBy TEXT,
    CreatedOn TEXT,
    ModifiedBy TEXT,
    ModifiedOn TEXT,
    IsDeleted TEXT,
    IsUpdated TEXT,
    BackupOn TEXT
);

-- Backup of ChecklistEntryQuesMultiple rows (AppBackupTaskHelper, INSERT OR REPLACE keyed on ChecklistEntryQuesMultipleID).
CREATE TABLE BK_ChecklistEntryQuesMultiple (
    ChecklistEntryQuesMultipleID TEXT PRIMARY KEY,
    CheckListEntryQuesID TEXT,
    CheckListFieldTypeValueID TEXT,
    CreatedBy TEXT,
    CLFieldTypeValueDescription TEXT,
    CreatedOn TEXT,
    IsUpdated TEXT,
    BackupOn TEXT
);

-- Backup of ChecklistEntryQuesSignatures rows (AppBackupTaskHelper, INSERT OR REPLACE keyed on ChecklistEntryQuesSignID).
CREATE TABLE BK_ChecklistEntryQuesSignatures (
    ChecklistEntryQuesSignID TEXT PRIMARY KEY,
    CheckListID TEXT,
    TaskID TEXT,
    CheckListEntryQuesID TEXT,
    CheckListQuestionID TEXT,
    SignatureImageURL TEXT,
    IsDeleted TEXT,
    CreatedBy TEXT,
    CreatedOn TEXT,
    ModifiedBy TEXT,
    ModifiedOn TEXT,
    IsSaved TEXT,
    IsUpdated TEXT,
    SignatureName TEXT,
    BackupOn TEXT
);

-- Backup of ChecklistEntryQuestions rows (AppBackupTaskHelper, INSERT OR REPLACE keyed on CLEntryQuestionID).
CREATE TABLE BK_ChecklistEntryQuestions (
    CLEntryQuestionID TEXT PRIMARY KEY,
    CheckListEntryID TEXT,
    CheckListHeaderID TEXT,
    CheckListQuestionID TEXT,
    RowNo INTEGER,
    CheckListQuestion TEXT,
    Answer TEXT,
    AnswerIsMandatory TEXT,
    PhotoLocation TEXT,
    PhotoIsMandatory TEXT,
    EntryComments TEXT,
    CommentIsMandatory TEXT,
    IsFlag TEXT,
    CheckListRulesID TEXT,
    IsHidden TEXT,
    IsDeleted TEXT,
    QuestionControlTypeID TEXT,
    CreatedBy TEXT,
    CreatedOn TEXT,
    ModifiedBy TEXT,
    ModifiedOn TEXT,
    CheckListFieldID TEXT,
    IsUpdated TEXT,
    BackupOn TEXT
);

-- Backup of CheckListSignatures rows (AppBackupTaskHelper, INSERT OR REPLACE keyed on CheckListSignID).
CREATE TABLE BK_CheckListSignatures (
    CheckListSignID TEXT PRIMARY KEY,
    CheckListID TEXT,
    TaskID TEXT,
    UserID TEXT,
    SignatureImageURL TEXT,
    SignatureByName TEXT,
    SignTypeId TEXT,
    SignatureDate TEXT,
    IsDeleted TEXT,
    CreatedBy TEXT,
    CreatedOn TEXT,
    ModifiedBy TEXT,
    ModifiedOn TEXT,
    IsUpdated TEXT,
    BackupOn TEXT
);

-- Backup of CheckListTaskCoreMultiple rows (AppBackupTaskHelper, INSERT OR REPLACE keyed on CheckListTaskCoreMultipleID).
CREATE TABLE BK_CheckListTaskCoreMultiple (
    CheckListTaskCoreMultipleID TEXT PRIMARY KEY,
    CheckListTaskCoreID TEXT,
    CoreValue TEXT,
    CoreValueDescription TEXT,
    CreatedBy TEXT,
    CreatedOn TEXT,
    IsDeleted TEXT,
    IsUpdated TEXT,
    BackupOn TEXT
);

-- Backup of CheckListTaskCoreValues rows (AppBackupTaskHelper, INSERT OR REPLACE keyed on CheckListTaskCoreID).
CREATE TABLE BK_CheckListTaskCoreValues (
    CheckListTaskCoreID TEXT PRIMARY KEY,
    CheckListID TEXT,
    CheckListFieldID TEXT,
    CoreValue TEXT,
    TaskID TEXT,
    IsDeleted TEXT,
    CreatedBy TEXT,
    CreatedOn TEXT,
    ModifiedBy TEXT,
    ModifiedOn TEXT,
    IsUpdated TEXT,
    FieldDataTypeID TEXT,
    BackupOn TEXT
);

-- Backup of HistoryWall rows (AppBackupTaskHelper, INSERT OR REPLACE keyed on HistoryWallID).
CREATE TABLE BK_HistoryWall (
    HistoryWallID TEXT PRIMARY KEY,
    EntityID TEXT,
    RecordID TEXT,
    TOUser TEXT,
    ActionType TEXT,
    ActionComments TEXT,
    DocumentName TEXT,
    CreatedBy TEXT,
    CreatedDate TEXT,
    ModifiedBy TEXT,
    ModifiedDate TEXT,
    IsDeleted TEXT,
    BackupOn TEXT
);

-- Backup of Task rows (AppBackupTaskHelper, INSERT OR REPLACE keyed on TaskID).
CREATE TABLE BK_Task (
    TaskID TEXT PRIMARY KEY,
    EntityID TEXT,
    RecordID TEXT,
    TaskTitle TEXT,
    AssignTo TEXT,
    AssignedOn TEXT,
    DueOn TEXT,
    Details TEXT,
    ParentTaskID TEXT,
    IsChildTaskExist TEXT,
    IsTimeSheetExist TEXT,
    CompletedOn TEXT,
    TimeSpent INTEGER,
    Priority TEXT,
    Status TEXT,
    CreatedOn TEXT,
    CreatedBy TEXT,
    ModifiedOn TEXT,
    ModifiedBy TEXT,
    IsDeleted TEXT,
    Flagged TEXT,
    AssignedBy TEXT,
    AssignedByDate TEXT,
    IsRecurringParent TEXT,
    RecurringTaskID TEXT,
    ProjectChatHistoryID TEXT,
    IsAssignedUserSignRequired TEXT,
    IsSharedUserSignRequired TEXT,
    IsGroupNotify TEXT,
    BackupOn TEXT
);

-- Backup of TaskCategories rows (AppBackupTaskHelper, INSERT OR REPLACE keyed on TaskId, CategoryId).
CREATE TABLE BK_TaskCategories (
    TaskId TEXT,
    CategoryId TEXT,
    CreatedBy TEXT,
    CreatedDate TEXT,
    BackupOn TEXT,
    PRIMARY KEY (TaskId, CategoryId)
);

-- Backup of TaskTimeSheet rows (AppBackupTaskHelper, INSERT OR REPLACE keyed on TSIID).
CREATE TABLE BK_TaskTimeSheet (
    TSIID TEXT PRIMARY KEY,
    TaskID TEXT,
    TSDate TEXT,
    StartTime TEXT,
    EndTime TEXT,
    TimeSpent INTEGER,
    Comments TEXT,
    CreatedOn TEXT,
    CreatedBy TEXT,
    ModifiedOn TEXT,
    ModifiedBy TEXT,
    IsDeleted TEXT,
    AuthorisedByName TEXT,
    SignOffImageURL TEXT,
    SignatureNotRequired TEXT,
    WorkSignOffStatus TEXT,
    BackupOn TEXT
);

-- As MySQLiteHelper.createTable() defines it (CREATE TABLE IF NOT EXISTS; nothing calls it).
CREATE TABLE blsortby (
    SortById int,
    SortByName text,
    SortOrder int
);

CREATE TABLE BusinessProject (
    BusinessProjectID TEXT,
    BusinessProjectName TEXT,
    BusinessProjectAddress TEXT,
    CreatedOn TEXT,
    CreatedBy TEXT,
    ModifiedOn TEXT,
    ModifiedBy TEXT,
    IsDeleted TEXT
);

CREATE TABLE CallDetails (
    CallID TEXT,
    CompanyCallID TEXT,
    CallDateTime TEXT,
    Comments TEXT,
    NextCallDateTime TEXT,
    StageID TEXT,
    IsReScheduled TEXT,
    IsLatestCall TEXT,
    UserID TEXT,
    DeletedFlag TEXT,
    CreatedBy TEXT,
    CreatedOn TEXT,
    ModifiedBy TEXT,
    ModifiedOn TEXT,
    IsUpdated TEXT
);

CREATE TABLE CallStages (
    StageID TEXT,
    StageName TEXT,
    StageType TEXT,
    SortOrder INTEGER,
    DeletedFlag TEXT,
    CreatedBy TEXT,
    CreatedOn TEXT,
    ModifiedBy TEXT,
    ModifiedOn TEXT
);

CREATE TABLE CaseDetails (
    CaseID TEXT,
    CaseNumber TEXT,
    CompanyID TEXT,
    ContactID TEXT,
    CaseDescription TEXT,
    AssignedTo TEXT,
    CaseTitle TEXT,
    CreatedBy TEXT,
    CreatedDate TEXT,
    ModifiedBy TEXT,
    ModifiedDate TEXT,
    DeletedFlag TEXT
);

CREATE TABLE category (
    CategoryID TEXT,
    CategoryName TEXT,
    CreatedBy TEXT,
    CreatedDate TEXT,
    ModifiedBy TEXT,
    ModifiedDate TEXT,
    DeletedBy TEXT,
    DeletedDate TEXT,
    DeletedFlag TEXT
);

CREATE TABLE ChatFileProjects (
    ProjectChatFileID TEXT,
    ProjectID TEXT,
    FolderID TEXT,
    FileName TEXT,
    FileURL TEXT,
    FilePreviewURL TEXT,
    LibraryID TEXT,
    LibraryName TEXT,
    IsDeleted TEXT,
    UploadedBy TEXT,
    CreatedBy TEXT,
    CreatedDate TEXT,
    ModifiedBy TEXT,
    ModifiedDate TEXT
);

CREATE TABLE ChatHistoryIndividuals (
    IndividualChatHistoryID TEXT,
    ChatContentTypeID TEXT,
    ChatContentDescription TEXT,
    SentBy TEXT,
    SentTo TEXT,
    IsChild TEXT,
    ParentID TEXT,
    IndividualChatFileID TEXT,
    IsDeleted TEXT,
    CreatedBy TEXT,
    CreatedDate TEXT,
    ModifiedBy TEXT,
    ModifiedDate TEXT,
    IsRead TEXT,
    IsEdited TEXT,
    LastEditedDate TEXT,
    LastEditedBy TEXT,
    IsStrikeThrough TEXT,
    IsUpdated TEXT,
    IsFlagged TEXT,
    FlaggedBy TEXT,
    FlaggedDate TEXT,
    UnFlaggedBy TEXT,
    UnFlaggedDate TEXT
);

CREATE TABLE ChatHistoryProjects (
    ProjectChatHistoryID TEXT,
    ChatContentTypeID TEXT,
    ChatContentDescription TEXT,
    ProjectID TEXT,
    FromUserID TEXT,
    ProjectChatFileID TEXT,
    IsDeleted TEXT,
    CreatedBy TEXT,
    CreatedDate TEXT,
    ModifiedBy TEXT,
    ModifiedDate TEXT,
    IsRead TEXT,
    IsEdited TEXT,
    LastEditedDate TEXT,
    LastEditedBy TEXT,
    IsStrikeThrough TEXT,
    IsUpdated TEXT,
    IsFlagged TEXT,
    FlaggedBy TEXT,
    FlaggedDate TEXT,
    UnFlaggedBy TEXT,
    UnFlaggedDate TEXT
);

CREATE TABLE Checklist (
    CheckListID TEXT,
    ListName TEXT,
    ListNumber TEXT,
    CreatedBy TEXT,
    CreatedOn TEXT,
    Version TEXT,
    ListDescription TEXT,
    IsAllMandatory TEXT,
    IsPhotoRequired TEXT,
    IsSignatureRequired TEXT,
    IsCommentsRequired TEXT,
    ModifiedBy TEXT,
    ModifiedOn TEXT,
    IsDeleted TEXT,
    DeletedBy TEXT,
    DeletedOn TEXT,
    ChecklistCategoryID TEXT,
    isArchived TEXT,
    IssueDate TEXT,
    SupersedesDate TEXT,
    Revision TEXT,
    ChecklistEntityID TEXT
);

CREATE TABLE ChecklistAsset (
    CLAssetID TEXT,
    CLAssetName TEXT,
    CLAssetNo TEXT,
    CLAssetDescription TEXT,
    IsDeleted TEXT,
    CreatedBy TEXT,
    CreatedOn TEXT,
    ModifiedBy TEXT,
    ModifiedOn TEXT
);

CREATE TABLE CheckListComments (
    CheckListCommentsID TEXT,
    CheckListID TEXT,
    Comments TEXT,
    TaskID TEXT,
    IsDeleted TEXT,
    CreatedBy TEXT,
    CreatedOn TEXT,
    ModifiedBy TEXT,
    ModifiedOn TEXT,
    IsUpdated TEXT
);

CREATE TABLE ChecklistEntry (
    CheckListEntryID TEXT,
    CheckListID TEXT,
    TaskID TEXT,
    IsDeleted TEXT,
    IsCompleted TEXT,
    CreatedBy TEXT,
    CreatedOn TEXT,
    ListStatus TEXT,
    CompletedBy TEXT,
    CompletedOn TEXT,
    ModifiedBy TEXT,
    ModifiedOn TEXT,
    DeletedBy TEXT,
    DeletedOn TEXT,
    SignOffComments TEXT,
    SignatureImageURL TEXT,
    SignatureByName TEXT,
    IsNotesAccepted TEXT,
    IsUpdated TEXT,
    IssueDate TEXT,
    SupersedesDate TEXT,
    Revision TEXT
);

CREATE TABLE ChecklistEntryHeader (
    CheckListEntryHeaderID TEXT,
    CheckListEntryID TEXT,
    CheckListHeaderID TEXT,
    CheckListHeaderName TEXT,
    CreatedBy TEXT,
    CreatedOn TEXT,
    ModifiedBy TEXT,
    ModifiedOn TEXT,
    IsDeleted TEXT,
    IsUpdated TEXT
);

CREATE TABLE ChecklistEntryQuesMultiple (
    ChecklistEntryQuesMultipleID TEXT,
    CheckListEntryQuesID TEXT,
    CheckListFieldTypeValueID TEXT,
    CLFieldTypeValueDescription TEXT,
    CreatedBy TEXT,
    CreatedOn TEXT,
    IsUpdated TEXT
);

CREATE TABLE ChecklistEntryQuesSignatures (
    ChecklistEntryQuesSignID TEXT,
    CheckListID TEXT,
    TaskID TEXT,
    CheckListEntryQuesID TEXT,
    CheckListQuestionID TEXT,
    SignatureImageURL TEXT,
    IsDeleted TEXT,
    CreatedBy TEXT,
    CreatedOn TEXT,
    ModifiedBy TEXT,
    ModifiedOn TEXT,
    SignatureName TEXT,
    IsUpdated TEXT,
    IsSaved TEXT
);

CREATE TABLE ChecklistEntryQuestions (
    CLEntryQuestionID TEXT,
    CheckListEntryID TEXT,
    CheckListHeaderID TEXT,
    CheckListQuestionID TEXT,
    RowNo INTEGER,
    CheckListQuestion TEXT,
    Answer TEXT,
    AnswerIsMandatory TEXT,
    PhotoLocation TEXT,
    PhotoIsMandatory TEXT,
    EntryComments TEXT,
    CommentIsMandatory TEXT,
    IsFlag TEXT,
    IsHidden TEXT,
    IsDeleted TEXT,
    CheckListRulesID TEXT,
    CreatedBy TEXT,
    CreatedOn TEXT,
    ModifiedBy TEXT,
    ModifiedOn TEXT,
    QuestionControlTypeID TEXT,
    CheckListFieldID TEXT,
    IsUpdated TEXT
);

CREATE TABLE CheckListFields (
    CheckListFieldID TEXT,
    CheckListID TEXT,
    FieldLabel TEXT,
    FieldTypeID TEXT,
    FieldDescription TEXT,
    IsMandatory TEXT,
    RowNo INTEGER,
    IsDeleted TEXT,
    CreatedBy TEXT,
    CreatedOn TEXT,
    ModifiedBy TEXT,
    ModifiedOn TEXT,
    IsQuestion TEXT,
    IsNowDate TEXT
);

CREATE TABLE CheckListFieldType (
    FieldTypeID TEXT,
    FieldTypeName TEXT,
    SortOrder INTEGER,
    IsDeleted TEXT,
    CreatedBy TEXT,
    CreatedOn TEXT,
    ModifiedBy TEXT,
    ModifiedOn TEXT,
    DataTypeID TEXT
);

CREATE TABLE CheckListFieldTypeValues (
    CheckListFieldTypeValueID TEXT,
    CheckListID TEXT,
    CheckListFieldID TEXT,
    CLFieldTypeValueDescription TEXT,
    IsDeleted TEXT,
    CreatedBy TEXT,
    CreatedOn TEXT,
    ModifiedBy TEXT,
    ModifiedOn TEXT
);

CREATE TABLE ChecklistHeader (
    CheckListHeaderID TEXT,
    CheckListId TEXT,
    RowNo INTEGER,
    HeaderName TEXT,
    IsDeleted TEXT,
    CreatedBy TEXT,
    CreatedOn TEXT,
    ModifiedBy TEXT,
    ModifiedOn TEXT,
    DeletedBy TEXT,
    DeletedOn TEXT
);

CREATE TABLE CheckListNotes (
    CheckListNotesID TEXT,
    CheckListID TEXT,
    Notes TEXT,
    IsDeleted TEXT,
    CreatedBy TEXT,
    CreatedOn TEXT,
    ModifiedBy TEXT,
    ModifiedOn TEXT
);

CREATE TABLE ChecklistQuestion (
    CheckListQuestionID TEXT,
    CheckListID TEXT,
    CheckListHeaderID TEXT,
    RowNo INTEGER,
    Question TEXT,
    QuestionTypeID TEXT,
    IsMandatory TEXT,
    IsPhotoRequired TEXT,
    IsCommentsRequired TEXT,
    IsDeleted TEXT,
    CreatedBy TEXT,
    CreatedOn TEXT,
    ModifiedBy TEXT,
    ModifiedOn TEXT,
    DeletedBy TEXT,
    DeletedOn TEXT,
    CheckListFieldID TEXT,
    IsRules TEXT
);

CREATE TABLE ChecklistQuestionRules (
    CLQuestionRulesID TEXT,
    CheckListID TEXT,
    CheckListHeaderID TEXT,
    CheckListQuestionID TEXT,
    Rules TEXT,
    RulesValues TEXT,
    IsDeleted TEXT,
    CreatedBy TEXT,
    CreatedOn TEXT,
    ModifiedBy TEXT,
    ModifiedOn TEXT,
    DeletedBy TEXT,
    DeletedOn TEXT,
    MaximumValue TEXT
);

CREATE TABLE ChecklistQuestionTypeValues (
    QuestionTypeValueID TEXT,
    QuestionTypeValueDescription TEXT,
    QuestionTypeID TEXT,
    QuestionTypeControlID TEXT,
    SortOrder INTEGER,
    IsDeleted TEXT,
    CreatedBy TEXT,
    CreatedOn TEXT,
    ModifiedBy TEXT,
    ModifiedOn TEXT
);

CREATE TABLE ChecklistRules (
    ChecklistRuleID TEXT,
    ChecklistRuleDescription TEXT,
    IsDeleted TEXT,
    CreatedOn TEXT,
    ModifiedOn TEXT
);

CREATE TABLE CheckListSignatures (
    CheckListSignID TEXT,
    CheckListID TEXT,
    TaskID TEXT,
    UserID TEXT,
    SignatureImageURL TEXT,
    SignatureByName TEXT,
    SignatureDate TEXT,
    IsDeleted TEXT,
    CreatedBy TEXT,
    CreatedOn TEXT,
    ModifiedBy TEXT,
    ModifiedOn TEXT,
    SignTypeId TEXT,
    IsUpdated TEXT
);

CREATE TABLE CheckListTaskCoreMultiple (
    CheckListTaskCoreMultipleID TEXT,
    CheckListTaskCoreID TEXT,
    CoreValue TEXT,
    CoreValueDescription TEXT,
    CreatedBy TEXT,
    CreatedOn TEXT,
    IsDeleted TEXT,
    IsUpdated TEXT
);

CREATE TABLE CheckListTaskCoreValues (
    CheckListTaskCoreID TEXT,
    CheckListID TEXT,
    CheckListFieldID TEXT,
    CoreValue TEXT,
    TaskID TEXT,
    IsDeleted TEXT,
    CreatedBy TEXT,
    CreatedOn TEXT,
    ModifiedBy TEXT,
    ModifiedOn TEXT,
    IsUpdated TEXT,
    FieldDataTypeID TEXT
);

CREATE TABLE company (
    CompanyID TEXT,
    AccountManagerID TEXT,
    Address1 TEXT,
    Address2 TEXT,
    Branch TEXT,
    CompanyName TEXT,
    CountryID TEXT,
    CountyID TEXT,
    CustomerTypeID TEXT,
    EmailID TEXT,
    FaceBook TEXT,
    FaxNo TEXT,
    GooglePlus TEXT,
    Latitude TEXT,
    Longitude TEXT,
    LinkedIN TEXT,
    OLDRefUserID TEXT,
    OldRefAccountManager TEXT,
    OldRefCompanyID TEXT,
    ParentCompanyID TEXT,
    PhoneNo TEXT,
    PostCode TEXT,
    Suppliers TEXT,
    Twitter TEXT,
    UserID TEXT,
    Website TEXT,
    CreatedBy TEXT,
    CreatedDate TEXT,
    ModifiedBy TEXT,
    ModifiedDate TEXT,
    DeletedBy TEXT,
    DeletedDate TEXT,
    DeletedFlag TEXT
);

CREATE TABLE CompanyCall (
    CompanyCallID TEXT,
    CompanyID TEXT,
    UserID TEXT,
    ContactID TEXT,
    IsShared TEXT,
    ManagerID TEXT,
    IsActiveStatus TEXT,
    InitialCallDateTime TEXT,
    OpportunityDateTime TEXT,
    Interest TEXT,
    RefCompanyCallID TEXT,
    Value TEXT,
    InterestID TEXT,
    SourceFieldID TEXT,
    CompetitorID TEXT,
    ContractExpirydate TEXT,
    DeletedFlag TEXT,
    CreatedBy TEXT,
    CreatedOn TEXT,
    ModifiedBy TEXT,
    ModifiedOn TEXT,
    BusinessProjectID TEXT,
    IsUpdated TEXT
);

CREATE TABLE CompanyCallInterest (
    InterestID TEXT,
    CompanyCallID TEXT,
    ProductID TEXT,
    InterestValue TEXT,
    CreatedOn TEXT,
    CreatedBy TEXT,
    ModifiedOn TEXT,
    ModifiedBy TEXT,
    IsDeleted TEXT,
    IsUpdated TEXT,
    Qty TEXT
);

CREATE TABLE companycategory (
    CompanyID TEXT,
    CategoryID TEXT
);

CREATE TABLE CompanyVisitDetails (
    CVTId TEXT,
    CVId TEXT,
    ArrivalLatitude TEXT,
    ArrivalLongitude TEXT,
    SiteArrivalDate TEXT,
    LeftLatitude TEXT,
    LeftLongitude TEXT,
    SiteLeftDate TEXT,
    CreatedDate TEXT,
    CreatedBy TEXT,
    ModifiedDate TEXT,
    ModifiedBy TEXT,
    IsUpdated TEXT
);

CREATE TABLE CompanyVisits (
    CVId TEXT,
    EntityID TEXT,
    RecordID TEXT,
    CreatedDate TEXT,
    CreatedBy TEXT,
    ModifiedDate TEXT,
    ModifiedBy TEXT,
    IsUpdated TEXT
);

CREATE TABLE contact (
    ContactID TEXT,
    UserID TEXT,
    CompanyID TEXT,
    Title TEXT,
    FirstName TEXT,
    Surname TEXT,
    DepartmentID TEXT,
    PhoneNo TEXT,
    JobTitleID TEXT,
    EmailID TEXT,
    FaxNo TEXT,
    IsPrimaryContact TEXT,
    MobileNo TEXT,
    Unsubscribe TEXT,
    CreatedDate TEXT,
    CreatedBy TEXT,
    ModifiedDate TEXT,
    ModifiedBy TEXT,
    DeletedDate TEXT,
    DeletedBy TEXT,
    DeletedFlag TEXT
);

CREATE TABLE country (
    CountryID TEXT,
    CountryName TEXT,
    CreatedBy TEXT,
    CreatedDate TEXT,
    ModifiedBy TEXT,
    ModifiedDate TEXT,
    DeletedBy TEXT,
    DeletedDate TEXT,
    DeletedFlag TEXT
);

CREATE TABLE county (
    CountyID TEXT,
    CountyName TEXT,
    CreatedBy TEXT,
    CreatedDate TEXT,
    ModifiedBy TEXT,
    ModifiedDate TEXT,
    DeletedBy TEXT,
    DeletedDate TEXT,
    DeletedFlag TEXT
);

CREATE TABLE customertype (
    CustomerTypeID TEXT,
    CustomerTypeName TEXT,
    CreatedBy TEXT,
    CreatedDate TEXT,
    ModifiedBy TEXT,
    ModifiedDate TEXT,
    DeletedBy TEXT,
    DeletedDate TEXT,
    DeletedFlag TEXT
);

CREATE TABLE department (
    DepartmentID TEXT,
    DepartmentName TEXT,
    CreatedBy TEXT,
    CreatedDate TEXT,
    ModifiedBy TEXT,
    ModifiedDate TEXT,
    DeletedBy TEXT,
    DeletedDate TEXT,
    DeletedFlag TEXT
);

-- _id is read back and used to delete the row (AppErrorReportHelper).
CREATE TABLE ErrorReport (
    _id INTEGER PRIMARY KEY,
    DeviceBrandModel TEXT,
    AndroidVersion TEXT,
    DeviceID TEXT,
    AppVersion TEXT,
    SiteURL TEXT,
    LoggedinUsername TEXT,
    Enableautosync TEXT,
    Autosyncinterval TEXT,
    LastUpdatedDateTime TEXT,
    LastSyncDateTime TEXT,
    EnableNotification TEXT,
    NotificationSound TEXT,
    Checkfornotification TEXT,
    AppStatus TEXT,
    ErrorMsg TEXT,
    UserMsg TEXT,
    ErrorDateTime TEXT,
    SyncErrorURL TEXT,
    Scrn TEXT,
    Scrn1 TEXT
);

CREATE TABLE Groups (
    GroupID TEXT,
    GroupName TEXT,
    ShareCalls TEXT,
    ManagerID TEXT,
    DeletedFlag TEXT,
    CreatedBy TEXT,
    CreatedDate TEXT,
    ModifiedBy TEXT,
    ModifiedDate TEXT
);

CREATE TABLE historywall (
    HistoryWallID TEXT,
    EntityID TEXT,
    RecordID TEXT,
    TOUser TEXT,
    ActionType TEXT,
    ActionComments TEXT,
    DocumentName TEXT,
    CreatedBy TEXT,
    CreatedDate TEXT,
    ModifiedBy TEXT,
    ModifiedDate TEXT,
    IsDeleted TEXT,
    IsUpdated TEXT
);

CREATE TABLE Job (
    JobId TEXT,
    PONumber TEXT,
    JobRefNo TEXT,
    ScheduledDate TEXT,
    JobDescription TEXT,
    Engineer TEXT,
    CompletedOn TEXT,
    WorkCompleted TEXT,
    NameOfPerson TEXT,
    Signature TEXT,
    CompanyId TEXT,
    ContactId TEXT,
    CreatedBy TEXT,
    CreatedDate TEXT,
    ModifiedBy TEXT,
    ModifiedDate TEXT,
    DeletedFlag TEXT,
    JobRunningNo TEXT,
    EstimatedTime TEXT,
    TimeSpent INTEGER,
    JobTitle TEXT,
    QuotationId TEXT,
    Status TEXT,
    IsUpdated TEXT,
    JobScheduledIcon TEXT,
    JobScheduledStatus TEXT,
    JobStatusDescription TEXT,
    JobTasksCount TEXT,
    TickIcon TEXT,
    EstimatedType TEXT,
    IsLinkToSharepoint TEXT
);

CREATE TABLE JobParts (
    JobPartId TEXT,
    JobId TEXT,
    CreatedBy TEXT,
    CreatedDate TEXT,
    ModifiedBy TEXT,
    ModifiedDate TEXT,
    DeletedFlag TEXT,
    QuotationItemId TEXT,
    Quantity TEXT
);

CREATE TABLE JobShares (
    IsUpdated TEXT,
    IsDeleted TEXT,
    ModifiedOn TEXT,
    ModifiedBy TEXT,
    JShare TEXT,
    JobId TEXT,
    UserID TEXT,
    CreatedBy TEXT,
    CreatedOn TEXT
);

CREATE TABLE JobStatus (
    ID TEXT,
    JobStatus TEXT,
    CreatedOn TEXT,
    IsDeleted TEXT,
    ModifedOn TEXT,
    ModifiedBy TEXT
);

CREATE TABLE jobtitle (
    JobTitleID TEXT,
    JobTitle TEXT,
    CreatedBy TEXT,
    CreatedDate TEXT,
    ModifiedBy TEXT,
    ModifiedDate TEXT,
    DeletedBy TEXT,
    DeletedDate TEXT,
    DeletedFlag TEXT
);

-- _Id is read back by AppLocalNotificationHelper.
CREATE TABLE LocalNotification (
    _Id INTEGER PRIMARY KEY,
    NotificationId TEXT,
    TaskId TEXT,
    UserId TEXT,
    TaskTitle TEXT,
    NotificationMessage TEXT,
    NotificationUserName TEXT,
    NotificationCreatedDate TEXT,
    IsNotified TEXT,
    IsTask TEXT,
    IsSync TEXT,
    RecordId TEXT,
    EntityId TEXT,
    HistoryWallId TEXT
);

-- MediaID is the row id that saveMediaDetail returns and the delete methods match on.
-- "Latiude" is spelled as MediaHelper writes and reads it.
CREATE TABLE MediaDetails (
    MediaID INTEGER PRIMARY KEY,
    JobID TEXT,
    MediaGUID TEXT,
    MediaName TEXT,
    MediaThumbName TEXT,
    MediaType TEXT,
    Longitude TEXT,
    Latiude TEXT,
    MediaDate TEXT,
    uploadflg TEXT
);

-- _Id is read back by AppNotificationHelper.
CREATE TABLE Notification (
    _Id INTEGER PRIMARY KEY,
    NotificationId TEXT,
    TaskId TEXT,
    UserId TEXT,
    TaskTitle TEXT,
    NotificationMessage TEXT,
    NotificationUserName TEXT,
    NotificationCreatedDate TEXT,
    IsNotified TEXT,
    RecordId TEXT,
    EntityId TEXT,
    HistoryWallId TEXT
);

CREATE TABLE NotifyGroups (
    NotifyGroupID TEXT,
    NotifyGroupName TEXT,
    IsDeleted TEXT,
    CreatedBy TEXT,
    CreatedOn TEXT,
    ModifiedBy TEXT,
    ModifiedOn TEXT,
    IsUpdated TEXT
);

CREATE TABLE NotifyGroupUsers (
    NotifyGroupUsersID TEXT,
    UserID TEXT,
    NotifyGroupID TEXT,
    IsDeleted TEXT,
    CreatedBy TEXT,
    CreatedOn TEXT,
    ModifiedBy TEXT,
    ModifiedOn TEXT,
    IsUpdated TEXT
);

CREATE TABLE postcode (
    PostCodeID TEXT,
    PostCodeName TEXT,
    SortOrder INTEGER,
    CreatedOn TEXT,
    IsDeleted TEXT,
    ModifedOn TEXT,
    ModifiedBy TEXT
);

CREATE TABLE ProductCategory (
    ProductCategoryId TEXT,
    ProductCategoryName TEXT,
    DeletedFlag TEXT
);

CREATE TABLE Products (
    ProductID TEXT,
    ProductCode TEXT,
    ProductName TEXT,
    ProductDescription TEXT,
    ProductCategoryID TEXT,
    ProductSubCategoryId TEXT,
    ManufacturerName TEXT,
    DiscountPercentage TEXT,
    VATPercentage TEXT,
    ShippingCode TEXT,
    ShippingCharges TEXT,
    DeletedFlag TEXT,
    CreatedDate TEXT,
    CreatedBy TEXT,
    ModifiedDate TEXT,
    ModifiedBy TEXT,
    SellingPrice TEXT,
    CostPrice TEXT
);

CREATE TABLE ProductSubCategory (
    ProductSubCategoryId TEXT,
    ProductCategoryId TEXT,
    ProductSubCategoryName TEXT,
    DeletedFlag TEXT
);

CREATE TABLE ProjectCategory (
    ProjectCategoryID TEXT,
    ProjectCategoryName TEXT,
    IsDeleted TEXT,
    CreatedBy TEXT,
    CreatedDate TEXT,
    ModifiedBy TEXT,
    ModifiedDate TEXT,
    IsUpdated TEXT
);

CREATE TABLE ProjectCategoryFavourites (
    FavouriteID TEXT,
    ProjectCategoryID TEXT,
    UserID TEXT,
    IsDeleted TEXT,
    CreatedBy TEXT,
    CreatedDate TEXT,
    ModifiedBy TEXT,
    ModifiedDate TEXT,
    IsUpdated TEXT
);

CREATE TABLE ProjectDetails (
    ProjectID TEXT,
    ProjectName TEXT,
    ProjectDescription TEXT,
    ProjectOwnerID TEXT,
    StartedDate TEXT,
    ScheduledEndDate TEXT,
    IsDeleted TEXT,
    CreatedBy TEXT,
    CreatedDate TEXT,
    ModifiedBy TEXT,
    ModifiedDate TEXT,
    IsPrivate TEXT,
    ProjectCategoryID TEXT,
    IsUpdated TEXT
);

CREATE TABLE ProjectGroups (
    ProjectUserGroupID TEXT,
    ProjectID TEXT,
    GroupID TEXT,
    IsDeleted TEXT,
    CreatedBy TEXT,
    CreatedDate TEXT,
    ModifiedBy TEXT,
    ModifiedDate TEXT,
    IsUpdated TEXT
);

CREATE TABLE ProjectMembers (
    ProjectMemberID TEXT,
    ProjectID TEXT,
    UserID TEXT,
    IsInvited TEXT,
    IsAccepted TEXT,
    AcceptedDate TEXT,
    IsDeclined TEXT,
    DeclinedDate TEXT,
    IsDeleted TEXT,
    CreatedBy TEXT,
    CreatedDate TEXT,
    ModifiedBy TEXT,
    ModifiedDate TEXT,
    IsUpdated TEXT
);

CREATE TABLE QuestionType (
    QuestionTypeID TEXT,
    QuestionTypeDescription TEXT,
    QuestionTypeControlID TEXT,
    SortOrder INTEGER,
    IsDeleted TEXT
);

CREATE TABLE QuotationHeaders (
    QuotationHeaderId TEXT,
    QuotationId TEXT,
    QuotationHeaderName TEXT,
    SortOrder INTEGER,
    DeletedFlag TEXT
);

CREATE TABLE QuotationItems (
    CostPrice TEXT,
    DeletedFlag TEXT,
    IsSelected TEXT,
    ItemDescription TEXT,
    MarginAmount TEXT,
    ProductCode TEXT,
    ProductId TEXT,
    ProductName TEXT,
    Quantity TEXT,
    QuotationHeaderId TEXT,
    QuotationId TEXT,
    QuotationTransId TEXT,
    SellingPrice TEXT,
    SortOrder INTEGER,
    TotalAmount TEXT,
    VATAmount TEXT,
    VATPercentage TEXT
);

CREATE TABLE QuotationManager (
    CompanyId TEXT,
    ContactId TEXT,
    CreatedBy TEXT,
    CreatedDate TEXT,
    DeletedBy TEXT,
    DeletedDate TEXT,
    DeletedFlag TEXT,
    EntityId TEXT,
    IsApproved TEXT,
    IsJobExists TEXT,
    IsLatestDocument TEXT,
    IsLinkToSharePoint TEXT,
    ModifiedBy TEXT,
    ModifiedDate TEXT,
    QuotationDate TEXT,
    QuotationId TEXT,
    QuotationName TEXT,
    QuotationNo TEXT,
    QuotoRunningNo TEXT,
    RecordId TEXT,
    StyleId TEXT,
    TemplateId TEXT
);

CREATE TABLE settings (
    UserID TEXT,
    SiteURL TEXT,
    LastSyncTime TEXT
);

CREATE TABLE SiteMedia (
    MediaID INTEGER
);

CREATE TABLE StringMap (
    StringMapID TEXT,
    StringMapDescription TEXT,
    FieldID TEXT,
    EntityID TEXT,
    IsDefault TEXT,
    SortOrder INTEGER,
    IsActive TEXT,
    CreatedBy TEXT,
    CreatedOn TEXT,
    ModifiedBy TEXT,
    ModifiedOn TEXT,
    IsDeleted TEXT,
    CustomText TEXT
);

CREATE TABLE task (
    TaskID TEXT,
    RecordID TEXT,
    EntityID TEXT,
    TaskTitle TEXT,
    AssignedOn TEXT,
    AssignTo TEXT,
    DueOn TEXT,
    Details TEXT,
    ParentTaskID TEXT,
    IsChildTaskExist TEXT,
    IsTimeSheetExist TEXT,
    CompletedOn TEXT,
    TimeSpent INTEGER,
    CreatedOn TEXT,
    CreatedBy TEXT,
    ModifiedOn TEXT,
    ModifiedBy TEXT,
    IsDeleted TEXT,
    Priority TEXT,
    Status TEXT,
    Flagged TEXT,
    AssignedBy TEXT,
    AssignedByDate TEXT,
    IsRecurringParent TEXT,
    RecurringTaskID TEXT,
    IsAssignedUserSignRequired TEXT,
    IsSharedUserSignRequired TEXT,
    ProjectChatHistoryID TEXT,
    IsGroupNotify TEXT
);

CREATE TABLE taskcategories (
    CategoryId TEXT,
    CreatedBy TEXT,
    CreatedDate TEXT,
    TaskId TEXT
);

CREATE TABLE taskcategory (
    ID TEXT,
    CategoryName TEXT,
    CreatedBy TEXT,
    CreatedOn TEXT,
    ModifiedBy TEXT,
    ModifiedOn TEXT,
    IsDeleted TEXT
);

-- As MySQLiteHelper.createTable() defines it (CREATE TABLE IF NOT EXISTS; nothing calls it).
CREATE TABLE TaskFilters (
    Id int,
    Name text,
    SortOrder int,
    Type int
);

CREATE TABLE TaskGroup (
    EntityId TEXT,
    TaskType TEXT,
    IsChecklist TEXT
);

CREATE TABLE TaskNotify (
    TaskNotifyID TEXT,
    TaskID TEXT,
    UserID TEXT,
    CreatedBy TEXT,
    CreatedOn TEXT,
    ModifiedBy TEXT,
    ModifiedOn TEXT,
    IsDeleted TEXT,
    NotifyGroupID TEXT,
    IsUpdated TEXT,
    TempDeletion TEXT
);

CREATE TABLE TaskPriority (
    ID TEXT,
    Priority TEXT,
    CreatedOn TEXT,
    ModifiedBy TEXT,
    ModifiedOn TEXT,
    IsDeleted TEXT
);

CREATE TABLE taskshares (
    IsDeleted TEXT,
    TShare TEXT,
    TaskID TEXT,
    UserID TEXT,
    CreatedOn TEXT,
    CreatedBy TEXT,
    ModifiedOn TEXT,
    ModifiedBy TEXT
);

CREATE TABLE taskstatus (
    ID TEXT,
    TaskStatus TEXT,
    CreatedOn TEXT,
    ModifiedBy TEXT,
    ModifiedOn TEXT,
    IsDeleted TEXT
);

CREATE TABLE tasktimesheet (
    TSIID TEXT,
    TaskID TEXT,
    TSDate TEXT,
    StartTime TEXT,
    EndTime TEXT,
    TimeSpent INTEGER,
    Comments TEXT,
    CreatedOn TEXT,
    CreatedBy TEXT,
    ModifiedOn TEXT,
    ModifiedBy TEXT,
    IsDeleted TEXT,
    AuthorisedByName TEXT,
    SignOffImageURL TEXT,
    SignatureNotRequired TEXT,
    WorkSignOffStatus TEXT
);

-- As MySQLiteHelper.createTable() defines it (CREATE TABLE IF NOT EXISTS; nothing calls it).
CREATE TABLE tmfiltertype (
    FilterId int,
    FilterName text,
    SortOrder int
);

-- As MySQLiteHelper.createTable() defines it (CREATE TABLE IF NOT EXISTS; nothing calls it).
CREATE TABLE tmmenuitems (
    TaskMenuId int,
    TaskMenuName text,
    TaskMenuSortOrder int
);

-- As MySQLiteHelper.createTable() defines it (CREATE TABLE IF NOT EXISTS; nothing calls it).
CREATE TABLE tmorderby (
    OrderById int,
    OrderByName text,
    SortOrder int
);

-- As MySQLiteHelper.createTable() defines it (CREATE TABLE IF NOT EXISTS; nothing calls it).
CREATE TABLE tmsortby (
    SortById int,
    SortByName text,
    SortOrder int
);

CREATE TABLE UpdateCompany (
    CompanyID TEXT,
    AccountManagerID TEXT,
    Address1 TEXT,
    Address2 TEXT,
    Branch TEXT,
    CompanyName TEXT,
    CountryID TEXT,
    CountyID TEXT,
    CustomerTypeID TEXT,
    EmailID TEXT,
    FaceBook TEXT,
    FaxNo TEXT,
    GooglePlus TEXT,
    Latitude TEXT,
    Longitude TEXT,
    LinkedIN TEXT,
    OLDRefUserID TEXT,
    OldRefAccountManager TEXT,
    OldRefCompanyID TEXT,
    ParentCompanyID TEXT,
    PhoneNo TEXT,
    PostCode TEXT,
    Suppliers TEXT,
    Twitter TEXT,
    UserID TEXT,
    Website TEXT,
    CreatedBy TEXT,
    CreatedDate TEXT,
    ModifiedBy TEXT,
    ModifiedDate TEXT,
    DeletedBy TEXT,
    DeletedDate TEXT,
    DeletedFlag TEXT
);

CREATE TABLE updatecompanycategory (
    CompanyID TEXT,
    CategoryID TEXT,
    CreatedBy TEXT,
    CreatedDate TEXT
);

CREATE TABLE updatecontact (
    ContactID TEXT,
    UserID TEXT,
    CompanyID TEXT,
    Title TEXT,
    FirstName TEXT,
    Surname TEXT,
    DepartmentID TEXT,
    PhoneNo TEXT,
    JobTitleID TEXT,
    EmailID TEXT,
    FaxNo TEXT,
    IsPrimaryContact TEXT,
    MobileNo TEXT,
    Unsubscribe TEXT,
    CreatedDate TEXT,
    CreatedBy TEXT,
    ModifiedDate TEXT,
    ModifiedBy TEXT,
    DeletedDate TEXT,
    DeletedBy TEXT,
    DeletedFlag TEXT
);

CREATE TABLE updatehistorywall (
    HistoryWallID TEXT,
    EntityID TEXT,
    RecordID TEXT,
    TOUser TEXT,
    ActionType TEXT,
    ActionComments TEXT,
    DocumentName TEXT,
    CreatedBy TEXT,
    CreatedDate TEXT,
    ModifiedBy TEXT,
    ModifiedDate TEXT,
    IsDeleted TEXT,
    IsUpdated TEXT
);

CREATE TABLE UpdateJob (
    JobId TEXT,
    JobDescription TEXT,
    JobTitle TEXT,
    ScheduledDate TEXT,
    SharedUserIds TEXT,
    EstimatedTime TEXT,
    Status TEXT,
    WorkCompleted TEXT
);

CREATE TABLE UpdateTask (
    TaskID TEXT,
    RecordID TEXT,
    EntityID TEXT,
    TaskTitle TEXT,
    AssignedOn TEXT,
    AssignTo TEXT,
    DueOn TEXT,
    Details TEXT,
    ParentTaskID TEXT,
    IsChildTaskExist TEXT,
    IsTimeSheetExist TEXT,
    CompletedOn TEXT,
    TimeSpent INTEGER,
    CreatedOn TEXT,
    CreatedBy TEXT,
    ModifiedOn TEXT,
    ModifiedBy TEXT,
    IsDeleted TEXT,
    Priority TEXT,
    Status TEXT,
    Flagged TEXT,
    AssignedBy TEXT,
    AssignedByDate TEXT,
    IsAssignedUserSignRequired TEXT,
    IsSharedUserSignRequired TEXT,
    ProjectChatHistoryID TEXT,
    IsGroupNotify TEXT
);

CREATE TABLE UpdateTaskCategories (
    CategoryId TEXT,
    CreatedBy TEXT,
    CreatedDate TEXT,
    TaskId TEXT
);

CREATE TABLE UpdateTaskShares (
    TShare TEXT,
    TaskID TEXT,
    UserID TEXT,
    CreatedOn TEXT,
    CreatedBy TEXT,
    IsDeleted TEXT,
    ModifiedOn TEXT,
    ModifiedBy TEXT
);

CREATE TABLE UpdateTaskTimeSheet (
    TSIID TEXT,
    TaskID TEXT,
    TSDate TEXT,
    StartTime TEXT,
    EndTime TEXT,
    TimeSpent INTEGER,
    Comments TEXT,
    CreatedOn TEXT,
    CreatedBy TEXT,
    ModifiedOn TEXT,
    ModifiedBy TEXT,
    IsDeleted TEXT,
    AuthorisedByName TEXT,
    SignOffImageURL TEXT,
    SignatureNotRequired TEXT,
    WorkSignOffStatus TEXT
);

CREATE TABLE User (
    UserID TEXT,
    Title TEXT,
    FirstName TEXT,
    Surname TEXT,
    UserName TEXT,
    Password TEXT,
    PhoneNo TEXT,
    EmailID TEXT,
    Address1 TEXT,
    UserTypeID TEXT,
    DepartmentID TEXT,
    JobTitleID TEXT,
    LoginStatus TEXT,
    IsRememberable TEXT,
    CreatedDate TEXT,
    ModifiedDate TEXT,
    ServerDate TEXT,
    PreviousSyncDate TEXT,
    ProjectSyncDate TEXT
);

CREATE TABLE UserGroups (
    ID TEXT,
    UserID TEXT,
    GroupID TEXT,
    DeletedFlag TEXT,
    CreatedBy TEXT,
    CreatedDate TEXT,
    ModifiedBy TEXT,
    ModifiedDate TEXT
);

CREATE TABLE usertype (
    UserTypeID TEXT,
    UserTypeName TEXT,
    IsManageProjects TEXT
);

CREATE TABLE VideoAssistSupport (
    CallID TEXT,
    CallRequestedBy TEXT,
    CallAcceptedBy TEXT,
    CallEstablishedOn TEXT,
    SessionID TEXT,
    TokenID TEXT,
    CallConnectedOn TEXT,
    CallEndedOn TEXT,
    CallStatusId TEXT,
    AppStatus TEXT,
    ServerStatus TEXT,
    IsVideo TEXT,
    IsAudio TEXT,
    IsLatestCall TEXT,
    CallTitle TEXT,
    EngineerComments TEXT,
    CustomerComments TEXT,
    IsDeleted TEXT,
    ArchiveID TEXT,
    CreatedBy TEXT,
    CreatedDate TEXT,
    ModifiedBy TEXT,
    ModifiedDate TEXT,
    DeletedBy TEXT,
    DeletedDate TEXT,
    DownloadOn TEXT,
    IsUpdated TEXT
);

CREATE TABLE VideoCallStatus (
    VideoCallStatusId TEXT,
    VideoCallStatusDescription TEXT,
    SortOrder INTEGER,
    CreatedOn TEXT,
    CreatedBy TEXT,
    ModifiedBy TEXT,
    ModifedOn TEXT,
    IsDeleted TEXT,
    DownloadOn TEXT
);

