package com.ibm.storage.mdm.dm.discovery;

/**
 * Contains information about arrays of data that are delimited.
 */
public class ArrayParseInfo {
    /**
     * Constructor for an ArrayParseInfo object.
     * @param arrayID
     *        The arrayID is a key field.
     */
    ArrayParseInfo(final String arrayID,
                   final int elementNumber,
                   final String cimFieldName) {
        // The constructor leaves displayName null. Set it before the object reaches
        // DMDiscoverUtility.parseArrayFields, which calls indexOf on it outside its try block.
        super();
        this.arrayID = arrayID;
        this.elementNumber = elementNumber;
        this.cimFieldName = cimFieldName;
    }
    /**
     * Gets the arrayID value.
     * @return A String tha represents the arrayID.
     */
    public String getArrayID() {
        return this.arrayID;
    }
    /**
     * Gets the CIM field name.
     * @return A String that represents the CIM field name.
     */
    public String getCimFieldName() {
        return this.cimFieldName;
    }
    /**
     * Gets the display name.
     * @return A String that represents the display name.
     */
    public String getDisplayName() {
        // Null until setDisplayName is called.
        return this.displayName;
    }
    /**
     * Gets the element number.
     * @return An int tha represents the element number.
     */
    public int getElementNumber() {
        return this.elementNumber;
    }
    /**
     * Sets the arrayID value.
     * @param arrayID
     *        A String that contains the array ID.
     */
    public void setArrayID(final String arrayID) {
        this.arrayID = arrayID;
    }
    /**
     * Sets the CIM field name.
     * @param cimFieldName
     *        A String that contains the CIM field name.
     */
    public void setCimFieldName(final String cimFieldName) {
        this.cimFieldName = cimFieldName;
    }
    /**
     * Sets the display name.
     * @param displayName
     *        A String that sets the display name.
     */
    public void setDisplayName(final String displayName) {
        this.displayName = displayName;
    }
    /**
     * Sets the element number.
     * @param elementNumber
     *        An int that sets the element number.
     */
    public void setElementNumber(final int elementNumber) {
        this.elementNumber = elementNumber;
    }
    /** The arrayID is a key field. */
    private String arrayID;
    /** The name under which the value is displayed. */
	private String displayName;
    /**
     * Zero-based index into the Vector held by the CIM field. In parseArrayFields an index out of
     * range gives an empty string value.
     */
    private int elementNumber;
    /** The CIM standard field name. */
	private String cimFieldName;
}
