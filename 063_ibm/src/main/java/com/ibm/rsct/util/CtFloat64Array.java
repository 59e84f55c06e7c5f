package com.ibm.rsct.util;

/**
 *  This class encapsulates an array of one or more <i>double</i> values to
 *  facilitate transfer via JNI.
 */
public class CtFloat64Array
	extends CtArray
	implements java.io.Serializable 
{
    // The following holders are encoded into the Java class file
    // and used by the SCCS 'what' command
    static final String sccs_id  = "sccs @(#)81        1.4  src/rsct/java/com/ibm/rsct/util/CtFloat64Array.java, rsct.java.util, rsct_rveg 5/25/00 16:04:42";
    static final String copyright = "(C) Copyright IBM Corp. 2000";
    
    /**
     * This constructor sets the input value.
     *
     * @param data The data value for this object.
     */
    public CtFloat64Array(double[] data)
    {
	super(com.ibm.rsct.util.CtDataType.CT_FLOAT64_ARRAY);

	// Each double is wrapped in a new CtFloat64, so the caller's array is not shared; a null array
	// throws.
	_data = new CtFloat64[data.length];
	for (int i = 0; i < data.length; i++) 
	  _data[i] = new CtFloat64(data[i]);
    }

    /**
     * This constructor sets the input value.
     *
     * @param data The data value for this object.
     */
    public CtFloat64Array(CtFloat64[] data)
    {
	super(com.ibm.rsct.util.CtDataType.CT_FLOAT64_ARRAY, data);
    }

    /**
     * Sets the value.
     *
     * @param data The data value.
     */
    public void setData(double[] data)
    {
	_data = new CtFloat64[data.length];
	for (int i = 0; i < data.length; i++) 
	  _data[i] = new CtFloat64(data[i]);
    }

    /**
     * Sets the value.
     *
     * @param data The data value.
     */
    public void setData(CtFloat64[] data)
    {
	// The object array is kept by reference, so later changes to it show through getJniData.
	_data = data;
    }

    /**
     * Gets the value.
     *
     * @return data The data value.
     */
    public double[] getJniData()
    {
	// A null array gives null rather than an empty double array; each element must be a non-null
	// CtFloat64.
	if (_data == null) return null;
	double data[] = new double[_data.length];
	for (int i = 0; i < _data.length; i++) 
	  data[i] = ((CtFloat64)_data[i]).getData();
	return data;
    }
}
