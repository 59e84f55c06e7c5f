package com.ibm.rsct.util;

/**
 *  This class encapsulates an array of one or more 32-bit integer values to facilitate transfer via JNI.
 */
public class CtInt32Array
	extends CtArray
	implements java.io.Serializable 
{
    // The following holders are encoded into the Java class file
    // and used by the SCCS 'what' command
    static final String sccs_id  = "sccs @(#)76        1.4  src/rsct/java/com/ibm/rsct/util/CtInt32Array.java, rsct.java.util, rsct_rveg 5/25/00 16:04:45";
    static final String copyright = "(C) Copyright IBM Corp. 2000";
    
    /**
     * Instantiate an array data object from an array of 32-bit <i>int</i> values.
     * 
     * @param value	the <i>int</i> values
     */
    public CtInt32Array(int[] value)
    {
	super(com.ibm.rsct.util.CtDataType.CT_INT32_ARRAY);

	// Every int is wrapped in a new CtInt32; the result does not share the caller's array, and a
	// null array throws.
	_data = new CtInt32[value.length];
	for (int i = 0; i < value.length; i++) 
	  _data[i] = new CtInt32(value[i]);
    }

    /**
     * Instantiate an array data object from an array of 32-bit integer objects.
     * 
     * @param value	the integer objects
     */
    public CtInt32Array(CtInt32[] value)
    {
	super(com.ibm.rsct.util.CtDataType.CT_INT32_ARRAY, value);
    }

    /**
     * Assign the contents of the array to an array of 32-bit <i>int</i> values.
     * 
     * @param value	the <i>int</i> values
     */
    public void setData(int[] value)
    {
	_data = new CtInt32[value.length];
	for (int i = 0; i < value.length; i++) 
	  _data[i] = new CtInt32(value[i]);
    }

    /**
     * Assign the contents of the array to an array of 32-bit integer objects.
     * 
     * @param value	the integer objects
     */
    public void setData(CtInt32[] value)
    {
	// Kept by reference; changes to the caller's array or its elements show through this object.
	_data = value;
    }

    /**
     * Return the contents of the array as an array of 32-bit <i>int</i> values.
     *
     * @return         The <i>int</i> values, or a reference to <i>null</i>.
     */
    public int[] getJniData()
    {
	// Null stays null, so callers of the JNI form must handle null separately from a zero-length
	// array.
	if (_data == null) return null;
	int value[] = new int[_data.length];
	// Each element is cast to CtInt32, so the array must hold only non-null CtInt32 objects.
	for (int i = 0; i < _data.length; i++) 
	  value[i] = ((CtInt32)_data[i]).getData();
	return value;
    }


}
