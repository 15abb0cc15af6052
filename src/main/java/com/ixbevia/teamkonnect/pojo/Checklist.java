/*
 * Holds one checklist's header data as 22 String properties and lets Android pass it between
 * components through a Parcel. Every value, including the flag-like and date-like ones, stays as
 * text: the class neither parses nor checks anything, and an instance from the no-argument
 * constructor starts with every field null. writeToParcel and the Checklist(Parcel) constructor
 * form a pair, and CREATOR sends unparcelling through that constructor. Their parcel sequence is
 * its own order, not the field declaration order, so both methods must be edited together whenever
 * a field changes.
 */
package com.ixbevia.teamkonnect.pojo;

import android.os.Parcel;
import android.os.Parcelable;

public class Checklist  implements Parcelable{

    /**
     * Declaration order here is not the parcel order. ListDescription is declared fourth but is
     * written and read seventh, after Version, so reordering fields to match the parcel (or the
     * reverse) changes nothing at runtime but can mislead an edit to writeToParcel.
     */
    private String CheckListID;
    private String ListNumber;
    private String ListName;
    private String ListDescription;
    private String CreatedBy;
    private String CreatedOn;
    private String Version;
    /**
     * IsAllMandatory and the three Is...Required values below are Strings, not booleans. Nothing
     * in this class turns them into true or false, so callers must compare the text themselves.
     */
    private String IsAllMandatory;
    private String IsPhotoRequired;
    private String IsSignatureRequired;
    private String IsCommentsRequired;
    private String ModifiedBy;
    private String ModifiedOn;
    /**
     * IsDeleted, like IsArchived further down, is only stored and parcelled here. This class does
     * not hide or filter deleted or archived checklists on its own.
     */
    private String IsDeleted;
    private String DeletedBy;
    private String DeletedOn;
    private String ChecklistCategoryID;
    private String IsArchived;
    /**
     * IssueDate and SupersedesDate are kept as raw text with no date parsing, so whatever format
     * the source supplies round-trips through a parcel unchanged.
     */
    private String IssueDate;
    private String SupersedesDate;
    private String Revision;
    private String ChecklistEntityID;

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
     * Returns the same CREATOR object as getCreator below. Both static accessors read one final
     * field, so the two names can never return different creators.
     */
    public static Parcelable.Creator<Checklist> getCREATOR() {
        return CREATOR;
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
     *     The ListNumber
     */
    public String getListNumber() {
        return ListNumber;
    }

    /**
     * 
     * @param ListNumber
     *     The ListNumber
     */
    public void setListNumber(String ListNumber) {
        this.ListNumber = ListNumber;
    }

    /**
     * 
     * @return
     *     The ListName
     */
    public String getListName() {
        return ListName;
    }

    /**
     * 
     * @param ListName
     *     The ListName
     */
    public void setListName(String ListName) {
        this.ListName = ListName;
    }

    /**
     * 
     * @return
     *     The ListDescription
     */
    public String getListDescription() {
        return ListDescription;
    }

    /**
     * 
     * @param ListDescription
     *     The ListDescription
     */
    public void setListDescription(String ListDescription) {
        this.ListDescription = ListDescription;
    }


    /**
     * 
     * @return
     *     The Version
     */
    public String getVersion() {
        return Version;
    }

    /**
     * 
     * @param Version
     *     The Version
     */
    public void setVersion(String Version) {
        this.Version = Version;
    }

    /**
     * 
     * @return
     *     The IsAllMandatory
     */
    public String getIsAllMandatory() {
        return IsAllMandatory;
    }

    /**
     * 
     * @param IsAllMandatory
     *     The IsAllMandatory
     */
    public void setIsAllMandatory(String IsAllMandatory) {
        this.IsAllMandatory = IsAllMandatory;
    }

    /**
     * 
     * @return
     *     The IsPhotoRequired
     */
    public String getIsPhotoRequired() {
        return IsPhotoRequired;
    }

    /**
     * 
     * @param IsPhotoRequired
     *     The IsPhotoRequired
     */
    public void setIsPhotoRequired(String IsPhotoRequired) {
        this.IsPhotoRequired = IsPhotoRequired;
    }

    /**
     * 
     * @return
     *     The IsSignatureRequired
     */
    public String getIsSignatureRequired() {
        return IsSignatureRequired;
    }

    /**
     * 
     * @param IsSignatureRequired
     *     The IsSignatureRequired
     */
    public void setIsSignatureRequired(String IsSignatureRequired) {
        this.IsSignatureRequired = IsSignatureRequired;
    }

    /**
     * 
     * @return
     *     The IsCommentsRequired
     */
    public String getIsCommentsRequired() {
        return IsCommentsRequired;
    }

    /**
     * 
     * @param IsCommentsRequired
     *     The IsCommentsRequired
     */
    public void setIsCommentsRequired(String IsCommentsRequired) {
        this.IsCommentsRequired = IsCommentsRequired;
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

    public String getChecklistEntityID() {
        return ChecklistEntityID;
    }

    public void setChecklistEntityID(String checklistEntityID) {
        ChecklistEntityID = checklistEntityID;
    }

    public String getIsArchived() {
        return IsArchived;
    }

    public void setIsArchived(String isArchived) {
        IsArchived = isArchived;
    }

    public String getChecklistCategoryID() {
        return ChecklistCategoryID;
    }

    public void setChecklistCategoryID(String checklistCategoryID) {
        ChecklistCategoryID = checklistCategoryID;
    }

    public static Parcelable.Creator<Checklist> getCreator() {
        return CREATOR;
    }

    /**
     * Android looks up a public static field named CREATOR when recreating a Checklist from a
     * Parcel, so this field's name and modifiers must stay as they are.
     */
    public static final Creator<Checklist> CREATOR = new Creator<Checklist>() {
        @Override
        public Checklist createFromParcel(Parcel source) {
            // Delegates to the Parcel constructor, which reads the strings back in the order
            // writeToParcel wrote them.
            return new Checklist(source);
        }

        @Override
        public Checklist[] newArray(int size) {
            // Returns an array of the requested length with every slot null. Parcel then fills it
            // when it reads a typed array of Checklist.
            return new Checklist[size];
        }
    };

    @Override
    public int describeContents()
    {
        // Zero means the contents include no special objects such as file descriptors, which holds
        // because every field written is a String.
        return 0;
    }

    /**
     * Writes 22 strings in a fixed order. Parcel carries no field names, so the Checklist(Parcel)
     * constructor must read them in exactly this order. Adding, removing or reordering a line here
     * without the matching change there shifts every later value into the wrong field.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        // writeString accepts null, so a field that was never set is written as null and read back
        // as null rather than failing.
        out.writeString(getCheckListID());
        out.writeString(getListNumber());
        out.writeString(getListName());
        out.writeString(getCreatedBy());
        out.writeString(getCreatedOn());
        out.writeString(getVersion());
        out.writeString(getListDescription());
        out.writeString(getIsAllMandatory());
        out.writeString(getIsPhotoRequired());
        out.writeString(getIsSignatureRequired());
        out.writeString(getIsCommentsRequired());
        out.writeString(getModifiedBy());
        out.writeString(getModifiedOn());
        out.writeString(getIsDeleted());
        out.writeString(getDeletedBy());
        out.writeString(getDeletedOn());
        out.writeString(getChecklistCategoryID());
        out.writeString(getIsArchived());
        // IssueDate, SupersedesDate and Revision follow IsArchived, so they are read after IsArchived on
        // the other side.
        out.writeString(getIssueDate());
        out.writeString(getSupersedesDate());
        out.writeString(getRevision());
        // ChecklistEntityID is the last of the 22 values. A new field must either be appended
        // after it on both sides or be inserted at the same position in both methods.
        out.writeString(getChecklistEntityID());
    }

    /**
     * Fills a new Checklist by passing each setter the next string in writeToParcel's order. The
     * parcel's read position must sit at the start of this object's data; exactly 22 strings are
     * consumed, leaving the position on whatever follows.
     */
    public Checklist(Parcel in) {
        setCheckListID(in.readString());
        setListNumber(in.readString());
        setListName(in.readString());
        setCreatedBy(in.readString());
        setCreatedOn(in.readString());
        setVersion(in.readString());
        // ListDescription is read after Version to match the write side. For example, reading it
        // fourth instead would give ListDescription the CreatedBy string and shift CreatedBy,
        // CreatedOn and Version one value each, while Version would receive the description.
        setListDescription(in.readString());
        setIsAllMandatory(in.readString());
        setIsPhotoRequired(in.readString());
        setIsSignatureRequired(in.readString());
        setIsCommentsRequired(in.readString());
        setModifiedBy(in.readString());
        setModifiedOn(in.readString());
        setIsDeleted(in.readString());
        setDeletedBy(in.readString());
        setDeletedOn(in.readString());
        setChecklistCategoryID(in.readString());
        setIsArchived(in.readString());
        setIssueDate(in.readString());
        setSupersedesDate(in.readString());
        setRevision(in.readString());
        setChecklistEntityID(in.readString());

    }

    /**
     * No-argument constructor for building a Checklist in code. All 22 fields stay null until
     * their setters are called.
     */
    public Checklist() {

    }
}
