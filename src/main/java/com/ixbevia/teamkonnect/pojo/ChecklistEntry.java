/*
 * Holds a checklist entry tied to a CheckListID and a TaskID as 22 String properties, covering
 * completion and sign-off details, audit fields and issue, supersede and revision values. It is
 * Parcelable so it can be passed between Android components. writeToParcel and the
 * ChecklistEntry(Parcel) constructor use one fixed sequence that matches the field declaration
 * order, and CREATOR sends unparcelling through that constructor. Nothing is parsed or validated,
 * the no-argument constructor leaves every field null, and equals is not overridden, so two
 * entries with the same CheckListEntryID are still distinct objects.
 */
package com.ixbevia.teamkonnect.pojo;

import android.os.Parcel;
import android.os.Parcelable;

public class ChecklistEntry  implements Parcelable {

    private String CheckListEntryID;
    private String CheckListID;
    private String TaskID;
    private String IsDeleted;
    /**
     * IsCompleted and ListStatus are independent Strings. This class does not keep them consistent
     * with each other or with CompletedBy and CompletedOn.
     */
    private String IsCompleted;
    private String CreatedBy;
    private String CreatedOn;
    private String ListStatus;
    private String CompletedBy;
    private String CompletedOn;
    private String ModifiedBy;
    private String ModifiedOn;
    private String DeletedBy;
    private String DeletedOn;
    /**
     * The sign-off comments, signature image URL and signer name are plain text. The URL is
     * neither fetched nor checked here.
     */
    private String SignOffComments;
    private String SignatureImageURL;
    private String SignatureByName;
    /**
     * IsUpdated and IsNotesAccepted are String flags carried exactly as given.
     */
    private String IsUpdated;
    private String IsNotesAccepted;
    /**
     * IssueDate, SupersedesDate and Revision are declared last and are also parcelled last, right
     * after IsNotesAccepted.
     */
    private String IssueDate;
    private String SupersedesDate;
    private String Revision;

    /**
     * Returns the raw issue-date text without parsing, so the format is whatever the setter last
     * received.
     */
    public String getIssueDate() {
        return IssueDate;
    }

    public void setIssueDate(String issueDate) {
        IssueDate = issueDate;
    }

    public String getSupersedesDate() {
        return SupersedesDate;
    }

    public void setSupersedesDate(String supersedesDate) {
        SupersedesDate = supersedesDate;
    }

    public String getRevision() {
        return Revision;
    }

    public void setRevision(String revision) {
        Revision = revision;
    }

    /**
     * 
     * @return
     *     The CheckListEntryID
     */
    public String getCheckListEntryID() {
        return CheckListEntryID;
    }

    /**
     * 
     * @param CheckListEntryID
     *     The CheckListEntryID
     */
    public void setCheckListEntryID(String CheckListEntryID) {
        this.CheckListEntryID = CheckListEntryID;
    }

    /**
     * 
     * @return
     *     The CheckListID
     */
    public String getCheckListID() {
        return CheckListID;
    }

    /**
     * 
     * @param CheckListID
     *     The CheckListID
     */
    public void setCheckListID(String CheckListID) {
        this.CheckListID = CheckListID;
    }

    /**
     * 
     * @return
     *     The TaskID
     */
    public String getTaskID() {
        return TaskID;
    }

    /**
     * 
     * @param TaskID
     *     The TaskID
     */
    public void setTaskID(String TaskID) {
        this.TaskID = TaskID;
    }

    /**
     * 
     * @return
     *     The IsDeleted
     */
    public String getIsDeleted() {
        return IsDeleted;
    }

    /**
     * 
     * @param IsDeleted
     *     The IsDeleted
     */
    public void setIsDeleted(String IsDeleted) {
        this.IsDeleted = IsDeleted;
    }

    /**
     * 
     * @return
     *     The IsCompleted
     */
    public String getIsCompleted() {
        return IsCompleted;
    }

    /**
     * 
     * @param IsCompleted
     *     The IsCompleted
     */
    public void setIsCompleted(String IsCompleted) {
        this.IsCompleted = IsCompleted;
    }

    /**
     * 
     * @return
     *     The CreatedBy
     */
    public String getCreatedBy() {
        return CreatedBy;
    }

    /**
     * 
     * @param CreatedBy
     *     The CreatedBy
     */
    public void setCreatedBy(String CreatedBy) {
        this.CreatedBy = CreatedBy;
    }

    /**
     * 
     * @return
     *     The CreatedOn
     */
    public String getCreatedOn() {
        return CreatedOn;
    }

    /**
     * 
     * @param CreatedOn
     *     The CreatedOn
     */
    public void setCreatedOn(String CreatedOn) {
        this.CreatedOn = CreatedOn;
    }

    /**
     * 
     * @return
     *     The ListStatus
     */
    public String getListStatus() {
        return ListStatus;
    }

    /**
     * 
     * @param ListStatus
     *     The ListStatus
     */
    public void setListStatus(String ListStatus) {
        this.ListStatus = ListStatus;
    }

    /**
     * 
     * @return
     *     The CompletedBy
     */
    public String getCompletedBy() {
        return CompletedBy;
    }

    /**
     * 
     * @param CompletedBy
     *     The CompletedBy
     */
    public void setCompletedBy(String CompletedBy) {
        this.CompletedBy = CompletedBy;
    }

    /**
     * 
     * @return
     *     The CompletedOn
     */
    public String getCompletedOn() {
        return CompletedOn;
    }

    /**
     * 
     * @param CompletedOn
     *     The CompletedOn
     */
    public void setCompletedOn(String CompletedOn) {
        this.CompletedOn = CompletedOn;
    }

    /**
     * 
     * @return
     *     The ModifiedBy
     */
    public String getModifiedBy() {
        return ModifiedBy;
    }

    /**
     * 
     * @param ModifiedBy
     *     The ModifiedBy
     */
    public void setModifiedBy(String ModifiedBy) {
        this.ModifiedBy = ModifiedBy;
    }

    /**
     * 
     * @return
     *     The ModifiedOn
     */
    public String getModifiedOn() {
        return ModifiedOn;
    }

    /**
     * 
     * @param ModifiedOn
     *     The ModifiedOn
     */
    public void setModifiedOn(String ModifiedOn) {
        this.ModifiedOn = ModifiedOn;
    }

    /**
     * 
     * @return
     *     The DeletedBy
     */
    public String getDeletedBy() {
        return DeletedBy;
    }

    /**
     * 
     * @param DeletedBy
     *     The DeletedBy
     */
    public void setDeletedBy(String DeletedBy) {
        this.DeletedBy = DeletedBy;
    }

    /**
     * 
     * @return
     *     The DeletedOn
     */
    public String getDeletedOn() {
        return DeletedOn;
    }

    /**
     * 
     * @param DeletedOn
     *     The DeletedOn
     */
    public void setDeletedOn(String DeletedOn) {
        this.DeletedOn = DeletedOn;
    }

    public String getSignOffComments() {
        return SignOffComments;
    }

    public void setSignOffComments(String signOffComments) {
        SignOffComments = signOffComments;
    }

    public String getSignatureImageURL() {
        return SignatureImageURL;
    }

    public void setSignatureImageURL(String signatureImageURL) {
        SignatureImageURL = signatureImageURL;
    }

    public String getSignatureByName() {
        return SignatureByName;
    }

    public void setSignatureByName(String signatureByName) {
        SignatureByName = signatureByName;
    }

    public String getIsUpdated() {
        return IsUpdated;
    }

    public void setIsUpdated(String isUpdated) {
        IsUpdated = isUpdated;
    }

    public String getIsNotesAccepted() {
        return IsNotesAccepted;
    }

    public void setIsNotesAccepted(String isNotesAccepted) {
        IsNotesAccepted = isNotesAccepted;
    }

    /**
     * Static accessor for the same CREATOR instance declared below.
     */
    public static Parcelable.Creator<ChecklistEntry> getCreator() {
        return CREATOR;
    }

    /**
     * Must stay a public static field named CREATOR, which Android reads by name when recreating
     * ChecklistEntry from a Parcel.
     */
    public static final Creator<ChecklistEntry> CREATOR = new Creator<ChecklistEntry>() {
        @Override
        public ChecklistEntry createFromParcel(Parcel source) {
            return new ChecklistEntry(source);
        }

        @Override
        public ChecklistEntry[] newArray(int size) {
            // Returns an array of the given size with every slot null, for Parcel to fill when it
            // reads a typed array.
            return new ChecklistEntry[size];
        }
    };

    @Override
    public int describeContents()
    {
        // Returns zero because every written value is a String, with no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Writes all 22 fields in declaration order with writeString, which also accepts null. The
        // constructor must read the same number of values in the same order, since Parcel keeps no
        // field names.
        out.writeString(getCheckListEntryID());
        out.writeString(getCheckListID());
        out.writeString(getTaskID());
        out.writeString(getIsDeleted());
        out.writeString(getIsCompleted());
        out.writeString(getCreatedBy());
        out.writeString(getCreatedOn());
        out.writeString(getListStatus());
        out.writeString(getCompletedBy());
        out.writeString(getCompletedOn());
        out.writeString(getModifiedBy());
        out.writeString(getModifiedOn());
        out.writeString(getDeletedBy());
        out.writeString(getDeletedOn());
        out.writeString(getSignOffComments());
        out.writeString(getSignatureImageURL());
        out.writeString(getSignatureByName());
        out.writeString(getIsUpdated());
        out.writeString(getIsNotesAccepted());
        // These are the last three values. A field added to the class should be written after
        // Revision and read after it as well; otherwise every value from the insertion point on
        // lands in the wrong field.
        out.writeString(getIssueDate());
        out.writeString(getSupersedesDate());
        out.writeString(getRevision());
    }

    /**
     * Reads 22 strings into the setters in write order. For example, dropping the
     * setIsNotesAccepted read would hand IsNotesAccepted's string to IssueDate, IssueDate's to
     * SupersedesDate and SupersedesDate's to Revision. Revision's own string would then be left
     * unread, misplacing anything parcelled after it.
     */
    public ChecklistEntry(Parcel in) {
        setCheckListEntryID(in.readString());
        setCheckListID(in.readString());
        setTaskID(in.readString());
        setIsDeleted(in.readString());
        setIsCompleted(in.readString());
        setCreatedBy(in.readString());
        setCreatedOn(in.readString());
        setListStatus(in.readString());
        setCompletedBy(in.readString());
        setCompletedOn(in.readString());
        setModifiedBy(in.readString());
        setModifiedOn(in.readString());
        setDeletedBy(in.readString());
        setDeletedOn(in.readString());
        setSignOffComments(in.readString());
        setSignatureImageURL(in.readString());
        setSignatureByName(in.readString());
        setIsUpdated(in.readString());
        setIsNotesAccepted(in.readString());
        setIssueDate(in.readString());
        setSupersedesDate(in.readString());
        setRevision(in.readString());

    }

    /**
     * No-argument constructor in which every field starts null. writeToParcel handles that state
     * because writeString accepts null.
     */
    public ChecklistEntry() {

    }
}
