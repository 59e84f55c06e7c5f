package com.ibm.rsct.util;

/**
 *  This class encapsulates an array of one or more <i>float</i> values to
 *  facilitate transfer via JNI.
 */
public class CtFloat32Array
	extends CtArray
	implements java.io.Serializable 
{
    // The following holders are encoded into the Java class file
    // and used by the SCCS 'what' command
    static final String sccs_id  = "sccs @(#)80        1.4  src/rsct/java/com/ibm/rsct/util/CtFloat32Array.java, rsct.java.util, rsct_rveg 5/25/00 16:04:40";
    static final String copyright = "(C) Copyright IBM Corp. 2000";
    
    /**
     * This constructor sets the input value.
     *
     * @param data The data value for this object.
     */
    public CtFloat32Array(float[] data)
    {
	super(com.ibm.rsct.util.CtDataType.CT_FLOAT32_ARRAY);

	// Each float is wrapped in its own CtFloat32, so the caller's float array is not shared; a
	// null array throws.
	_data = new CtFloat32[data.length];
	for (int i = 0; i < data.length; i++) 
	  _data[i] = new CtFloat32(data[i]);
    }

    /**
     * This constructor sets the input value.
     *
     * @param data The data value for this object.
     */
    public CtFloat32Array(CtFloat32[] data)
    {
	super(com.ibm.rsct.util.CtDataType.CT_FLOAT32_ARRAY, data);
    }

    /**
     * Sets the value.
     *
     * @param data The data value.
     */
    public void setData(float[] data)
    {
	_data = new CtFloat32[data.length];
	for (int i = 0; i < data.length; i++) 
	  _data[i] = new CtFloat32(data[i]);
    }

    /**
     * Sets the value.
     *
     * @param data The data value.
     */
    public void setData(CtFloat32[] data)
    {
	// The object array is kept by reference, unlike the float[] form which builds new elements.
	_data = data;
    }

    /**
     * Gets the value.
     *
     * @return data The data value.
     */
    public float[] getJniData()
    {
	// Each element is cast to CtFloat32, so an element of another subclass throws
	// ClassCastException and a null element throws NullPointerException.
	if (_data == null) return null;
	float data[] = new float[_data.length];
	for (int i = 0; i < _data.length; i++) 
	  data[i] = ((CtFloat32)_data[i]).getData();
	return data;
    }
}
