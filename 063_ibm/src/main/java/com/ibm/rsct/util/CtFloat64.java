package com.ibm.rsct.util;

/**
 *  This class encapsulates a 64 bit <i>double</i> in a class to facilitate storage and
 *  retrieval by RMC commands.
 */
public class CtFloat64
	extends CtDataType
	implements java.io.Serializable 
{
    // The following holders are encoded into the Java class file
    // and used by the SCCS 'what' command
    static final String sccs_id  = "sccs @(#)56        1.6  src/rsct/java/com/ibm/rsct/util/CtFloat64.java, rsct.java.util, rsct_rveg 5/25/00 16:04:41";
    static final String copyright = "(C) Copyright IBM Corp. 2000";
    
    /**
     * The default constructor.
     */
    public CtFloat64()
    {
	super(com.ibm.rsct.util.CtDataType.CT_FLOAT64);

	value = 0.0;
    }

    /**
     * This constructor sets the input value.
     *
     * @param value The value of this object.
     */
    public CtFloat64(double value)
    {
	super(com.ibm.rsct.util.CtDataType.CT_FLOAT64);

	this.value = value;
    }

    /**
     * Retrieves the value.
     *
     * @return The double value.
     */
    public double getData()
    {
	return value;
    }

    /**
     * Sets the value.
     *
     * @param value The double value.
     */
    public void setData(double value)
    {
	this.value = value;
    }

    /**
     * Returns a string representation of the object.
     *
     * @return A String containing the represented double.
     */
    public String toString()
    {
	try
	{
	java.text.NumberFormat nf = java.text.NumberFormat.getInstance();
	nf.setMaximumFractionDigits(10);
	nf.setGroupingUsed(true);
	// Values at or above 0.000001 use locale grouping and up to 10 fraction digits; zero and
	// negatives take the exponent pattern.
	if (value >= 0.000001)
	   return nf.format(value);
	else
	   return new java.text.DecimalFormat("#.##########E##########").format(value);
	} catch (Exception e)
	{
	   return Double.toString(value);
	}
    }

    /**
     * The double value.
     */
    double value;
}
