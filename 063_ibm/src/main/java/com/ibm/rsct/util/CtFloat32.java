package com.ibm.rsct.util;

/**
 *  This class encapsulates a 32 bit <i>float</i> in a class to facilitate storage and
 *  retrieval by RMC commands.
 */
public class CtFloat32
	extends CtDataType
	implements java.io.Serializable 
{
    // The following holders are encoded into the Java class file
    // and used by the SCCS 'what' command
    static final String sccs_id  = "sccs @(#)55        1.6  src/rsct/java/com/ibm/rsct/util/CtFloat32.java, rsct.java.util, rsct_rveg 5/25/00 16:04:38";
    static final String copyright = "(C) Copyright IBM Corp. 2000";
    
    /**
     * The default constructor.
     */
    public CtFloat32()
    {
	super(com.ibm.rsct.util.CtDataType.CT_FLOAT32);

	value = 0.0f;
    }

    /**
     * This constructor sets the input value.
     *
     * @param value The value of this object.
     */
    public CtFloat32(float value)
    {
	super(com.ibm.rsct.util.CtDataType.CT_FLOAT32);

	this.value = value;
    }

    /**
     * Retrieves the value.
     *
     * @return The float value.
     */
    public float getData()
    {
	return value;
    }

    /**
     * Sets the value.
     *
     * @param value The float value.
     */
    public void setData(float value)
    {
	this.value = value;
    }

    /**
     * Returns a string representation of the object.
     *
     * @return A String containing the represented float.
     */
    public String toString()
    {
	try
	{
	java.text.NumberFormat nf = java.text.NumberFormat.getInstance();
	nf.setMaximumFractionDigits(10);
	nf.setGroupingUsed(true);
	// Values at or above 0.000001 use locale grouping and up to 10 fraction digits; all smaller
	// values, including zero and every negative number, take the exponent pattern.
	if (value >= 0.000001)
	   return nf.format(value);
	else
	   return new java.text.DecimalFormat("#.##########E##########").format(value);
	} catch (Exception e)
	{
	   // If formatting fails the plain Float form is used, so toString never throws from here.
	   return Float.toString(value);
	}
    }

    /**
     * The float value.
     */
    protected float value;
}
