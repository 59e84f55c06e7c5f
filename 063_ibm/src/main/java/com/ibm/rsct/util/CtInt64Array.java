package com.ibm.rsct.util;

/**
 *  This class encapsulates a reference to an array of one or more 64-bit integer values to facilitate transfer via JNI.
 */
public class CtInt64Array
	extends CtArray
	implements java.io.Serializable 
{
    // The following holders are encoded into the Java class file
    // and used by the SCCS 'what' command
    static final String sccs_id  = "sccs @(#)78        1.4  src/rsct/java/com/ibm/rsct/util/CtInt64Array.java, rsct.java.util, rsct_rveg 5/25/00 16:04:47";
    static final String copyright = "(C) Copyright IBM Corp. 2000";
    
    /**
     * Instantiate an array data object from a specified array of 64-bit <i>long</i> values.
     * 
     * @param value	the array of <i>long</i> values
     */
    public CtInt64Array(long[] value)
    {
	super(com.ibm.rsct.util.CtDataType.CT_INT64_ARRAY);

	// Every long is wrapped in a new CtInt64, so the caller's array is not shared; a null array
	// throws.
	_data = new CtInt64[value.length];
	for (int i = 0; i < value.length; i++) 
	  _data[i] = new CtInt64(value[i]);
    }

    /**
     * Instantiate an array data object from a specified array of 64-bit integer objects.
     * 
     * @param value	the array of integer objects
     */
    public CtInt64Array(CtInt64[] value)
    {
	super(com.ibm.rsct.util.CtDataType.CT_INT64_ARRAY, value);
    }

    /**
     * Assign the contents of the array to a specified array of 64-bit <i>long</i> values.
     * 
     * @param value	the array of <i>long</i> values
     */
    public void setData(long[] value)
    {
	_data = new CtInt64[value.length];
	for (int i = 0; i < value.length; i++) 
	  _data[i] = new CtInt64(value[i]);
    }

    /**
     * Assign the contents of the array to a specified array of 64-bit integer objects.
     * 
     * @param value	the array of integer objects
     */
    public void setData(CtInt64[] value)
    {
	// Kept by reference, unlike the long[] form, which builds new elements.
	_data = value;
    }

    /**
     * Return the contents of the array as an array of 64-bit <i>long</i> values.
     *
     * @return         The array of <i>long</i>, or a reference to <i>null</i>.
     */
    public long[] getJniData()
    {
	// Null gives null rather than an empty array; every element must be a non-null CtInt64 or the
	// cast and read throw.
	if (_data == null) return null;
	long value[] = new long[_data.length];
	for (int i = 0; i < _data.length; i++) 
	  value[i] = ((CtInt64)_data[i]).getData();
	return value;
    }


}
