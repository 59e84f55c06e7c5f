package com.ibm.rsct.util;

/**
 * This class encapsulates a 64 bit <i>long</i> in a class to facilitate storage and
 * retrieval by RMC commands.
 */
public class CtInt64
	extends CtDataType
	implements java.io.Serializable
{
    // The following holders are encoded into the Java class file
    // and used by the SCCS 'what' command
    static final String sccs_id  = "sccs @(#)35        1.6  src/rsct/java/com/ibm/rsct/util/CtInt64.java, rsct.java.util, rsct_rveg 5/25/00 16:04:46";
    static final String copyright = "(C) Copyright IBM Corp. 2000";
    
    /**
     * Instantiate a 64-bit integer value object.
     *
     */
    public CtInt64()
    {
        super(com.ibm.rsct.util.CtDataType.CT_INT64);

	value = 0;
    }

    /**
     * Instantiate a 64-bit integer value object
     *
     * @param value    the 64-bit <i>long</i> value
     */
    public CtInt64(long value)
    {
        super(com.ibm.rsct.util.CtDataType.CT_INT64);

	this.value = value;
    }

    /**
     * Return the 64-bit <i>long</i> value of this object.
     *
     * @return         The object value.
     */
    public long getData()
    {
        return value;
    }

    /**
     * Assign the object value.
     *
     * @param value      the 64-bit <i>long</i> value
     */
    public void setData(long value)
    {
	this.value = value;
    }

    /**
     * Returns a string representation of the object.  For example,
     * '-123' (with no quotes).
     *
     * @return A String containing the represented integer.
     */

    public String toString()
    {
	try
	{
	// Plain decimal digits with no grouping, independent of the default locale,
	// for example 1234.
	return Long.toString(value);
	} catch (Exception e)
	{
	   // Plain decimal fallback, so toString never throws here.
	   return Long.toString(value);
	}
    }

    
    /**
     * The 8-byte integer value.
     */
    protected long value;
}
