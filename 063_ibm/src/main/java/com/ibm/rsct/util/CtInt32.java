package com.ibm.rsct.util;

/**
 * This class encapsulates a 32 bit <i>int</i> in a class to
 * facilitate storage and retrieval by RMC commands.
 */
public class CtInt32
	extends CtDataType
	implements java.io.Serializable
{
    // The following holders are encoded into the Java class file
    // and used by the SCCS 'what' command
    static final String sccs_id  = "sccs @(#)34        1.6  src/rsct/java/com/ibm/rsct/util/CtInt32.java, rsct.java.util, rsct_rveg 5/25/00 16:04:43";
    static final String copyright = "(C) Copyright IBM Corp. 2000";

    /**
     * Instantiate a 32-bit integer value object
     * from the specified <i>int</i> value.
     *
     * @param value    a 32-bit <i>int</i> value
     */
    public CtInt32(int value)
    {
        super(com.ibm.rsct.util.CtDataType.CT_INT32);

	this.value = value;
    }

    /**
     * Return the value as a 32-bit <i>int</i>.
     *
     * @return         The 32-bit <i>int</i> value.
     */
    public int getData()
    {
        return value;
    }

    /**
     * Assign the value from a 32-bit <i>int</i>.
     *
     * @param value      a 32-bit <i>int</i> value
     */
    public void setData(int value)
    {
	this.value = value;
    }

    /**
     * Returns a string representation of the object.
     *
     * @return A String containing the represented integer.
     */
    public String toString()
    {
	try
	{
	// Output follows the default locale, so 1234567 may print with grouping, such as 1,234,567.
	return java.text.NumberFormat.getInstance().format(value);
	} catch (Exception e)
	{
	   // Fallback without locale formatting, so toString never throws here.
	   return Integer.toString(value);
	}
    }

    /**
     * 4 byte integer value.
     */
    protected int value;
}
