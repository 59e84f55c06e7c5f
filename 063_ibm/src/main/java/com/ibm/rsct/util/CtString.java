package com.ibm.rsct.util;

/**
 * This class represents a RMC CT_STRING data type. In the RMC environment, this class is used
 * to encode a char array into a <i>String</i>: that is, all instances of the CtString class
 * must have a non-<i>null</i> reference. This reference need not be to an empty object, but it
 * must contain a valid, non-<i>null</i> reference.
 */
public class CtString
	extends CtDataType
	implements java.io.Serializable, Comparable
{
    // The following holders are encoded into the Java class file
    // and used by the SCCS 'what' command
    static final String sccs_id  = "sccs @(#)43        1.6  src/rsct/java/com/ibm/rsct/util/CtString.java, rsct.java.util, rsct_rveg 6/16/00 12:00:46";
    static final String copyright = "(C) Copyright IBM Corp. 2000";

    /**
     * Instantiate a CtString object from the input <i>String</i>.
     *
     * @param value      the <i>String</i> to store
     */
    public CtString(String value)
    {
	super(com.ibm.rsct.util.CtDataType.CT_STRING);

	// The String is stored as given; a null value is not rejected, although the class rule above
	// asks for non-null.
	data = value;
    }

    /**
     * Instantiate a CtString object from a copy of the input <i>String</i>.
     *
     * @param value      the <i>String</i> to copy
     * @param offset     not used
     */
    public CtString(String value, int offset)
    {
	super(com.ibm.rsct.util.CtDataType.CT_STRING);

	// The copy needs a non-null value or it throws; offset is never read.
	data = new String(value);
    }

    /**
     * Instantiate a CtString object from a default, empty <i>String</i>.
     *
     */
    public CtString()
    {
	super(com.ibm.rsct.util.CtDataType.CT_STRING);

	data = "";
    }

    /**
     * Return the contents of the buffer as a <i>String</i>.
     *
     * @return         The String value, or a reference to <i>null</i>.
     */
    public String getData()
    {
        return data;
    }

    /**
     * Return the contents of the buffer as a <i>String</i>.
     *
     * @param start      not used
     *
     * @return           The String value, or a reference to <i>null</i>.
     */
    public String getData(int start)
    {
        // start is ignored, so this returns the whole string, the same as getData().
        return data;
    }

    /**
     * Assign data to contents of the buffer
     *
     * @param data      the <i>String</i> to store
     */
    public void setData(String data)
    {
	this.data = data;
    }

    /**
     * Create a copy of the given string
     *
     * @param sour      the CtString object to copy
     *
     * @return          a copy of the given string
     */
    public CtString clone(CtString sour)
    {
	// sour is copied and this object is not; the result shares the String reference, which is fine
	// since Strings cannot be changed.
	return new CtString(sour.getData());
    }

    public String toString()
    {
        // May return null if null was stored.
        return data;
    }

    /**
     * Compare two CtStrings of the same value. A return value of zero means the two
     * CtString objects are logically equal.
     *
     * @param compCtString   The other CtString object.
     *
     * @return                      a negative integer, zero, or a positive integer as this
     *                                      object is less than, equal to, or greater than the
     *                                      specified object
     */
    public int compareTo(Object compCtString)
    {
	CtString other = (CtString)compCtString;
	// The comparison follows the default locale's collation, not String.compareTo; a non-CtString
	// argument throws ClassCastException.
	return java.text.Collator.getInstance().compare(data,other.getData());
    }

    // Override the default Object.hashCode() method with a constant value.
    public int hashCode()
    {
	// A constant hash, with no equals override, so hashing gives no speed and equality stays
	// identity-based.
	return 2;
    }

    /**
     * The raw data (without terminator) for this string.
     */
    protected String data;
}
