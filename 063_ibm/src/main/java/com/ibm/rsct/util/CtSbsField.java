package com.ibm.rsct.util;

/**
 * The RMC system defines a Data Type called <i>sbs</i>. This is essentially an array of
 * data fields, each of which may be a different data type. This class applies to a
 * single field within that array.
 */
public class CtSbsField
{
    // The following holders are encoded into the Java class file
    // and used by the SCCS 'what' command
    static final String sccs_id  = "sccs @(#)42        1.6  src/rsct/java/com/ibm/rsct/util/CtSbsField.java, rsct.java.util, rsct_rveg 5/25/00 16:04:56";
    static final String copyright = "(C) Copyright IBM Corp. 2000";

    /**
     * Instantiate a default <i>CtSbsField</i> instance.
     * 
     */
    public CtSbsField()
    {
	// The default field has length 0, type 0, which is CT_SF_INT32, serial number 0 and no data.
	_length = 0;
	_type = 0;
	_serial_no = 0;
	_data = null;
    }

    /**
     * Instantiate a <i>CtSbsField</i> instance from a designated set of values.
     *  
     * @param   length		the length of the data element
     * @param   type		the data type of the element
     * @param   serialNo	the serial number of the element
     * @param   data		the specifically typed element
     *
     */
    public CtSbsField(int length,int type,int serialNo,byte[] data)
    {
	// The length is stored as given and is not checked against data.length, so the two can
	// disagree.
	_length = length;
	_type = type;
	_serial_no = serialNo;
	// The byte array is kept by reference, not copied.
	_data = data;
    }

    /**
     * Obtain the length of the defined <i>CtSbsField</i> instance.
     * 	
     * @return the length of this instance
     */
    public int getLength()
    {
	return _length;
    }

    /**
     * Obtain the data type contained in this sbs field.
     * 	
     * @return the data type of this instance
     */
    public int getDataType()
    {
	return _type;
    }

    /**
     * Obtain the serial number of this sbs field
     * 	
     * @return the serial number for this sbs field
     */
    public int getSerialNumber()
    {
	return _serial_no;
    }

    /**
     * Obtain the data contained by this sbs field
     * 	
     * @return the byte array data
     */
    public byte[] getData()
    {
	return _data;
    }

    /**
     * The length of the actual data.
     */
    protected int _length;

    /**
     * The data type represented.
     */
    protected int _type;

    /**
     * The serial number.
     */
    protected int _serial_no;

    /**
     * The reference to the data.
     */
    protected byte[] _data;

    /**
     * Define the <i>CT_SF_INT32</i> data type value.
     */
    public static final int CT_SF_INT32 = 0;

    /**
     * Define the <i>CT_SF_FLOAT32</i> data type value.
     */
    public static final int CT_SF_FLOAT32 = 1;

    /**
     * Define the <i>CT_SF_STRING</i> data type value.
     */
    public static final int CT_SF_STRING = 2;

    /**
     * Define the <i>CT_SF_BINARY</i> data type value.
     */
    public static final int CT_SF_BINARY = 3;
}
