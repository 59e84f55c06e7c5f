package com.ibm.rsct.util;

/**
 * Defines the RMC CT_BINARY data type.
 */
public class CtBinary
    extends CtDataType
    implements java.io.Serializable
{
    // The following holders are encoded into the Java class file
    // and used by the SCCS 'what' command
    static final String sccs_id  = "sccs @(#)25        1.7  src/rsct/java/com/ibm/rsct/util/CtBinary.java, rsct.java.util, rsct_rveg 5/25/00 16:04:34";
    static final String copyright = "(C) Copyright IBM Corp. 2000";

    /**
     * Instantiate an empty binary data object.
     */

    public CtBinary()
    {
        super(com.ibm.rsct.util.CtDataType.CT_BINARY);

	// Initialize data to a null reference.
	data = null;
    }

    /**
     * Instantiate a binary data object from the specified array of bytes.
     *
     * @param value      the array of bytes
     */
    public CtBinary(byte[] value)
    {
        super(com.ibm.rsct.util.CtDataType.CT_BINARY);

	// Keep a reference to the input parameter.
	data = value;
    }

    /**
     * Instantiate a binary data object from a copy of the specified array of bytes.
     *
     * @param value      the array of bytes
     * @param length     not used
     */
    public CtBinary(byte[] value, int length)
    {
        super(com.ibm.rsct.util.CtDataType.CT_BINARY);

	// Initialize data to the correct length.
	data = new byte[value.length];

	// Copy the bytes of the input parameter.
	for(int i=0; i<value.length; i++)
	    data[i] = value[i];
    }

    /**
     * Return the array of bytes.
     *
     * @return         The array of bytes.
     */
    public byte[] getData()
    {
        return data;
    }

    /**
     * Assign the array data object to the specified array of bytes.
     *
     * @param value      the array of bytes to assign
     */
    public void setData(byte[] value)
    {
	// Keep a reference to the input parameter.
	data = value;
    }

    public String toString()
    {
        String bytes = "";

	// Null and empty both print as an empty string, so the final-element append below always has
	// an index to read.
	if((data == null) || (data.length == 0)) return bytes;
	int i=0;
	// Bytes are sign-extended by the int cast, so a byte of -1 prints as 0xffffffff rather than
	// 0xff.
	for(i=0; i<(data.length-1); i++)
	    bytes += "0x" + Integer.toHexString((int)data[i]) + " ";
	// The last value is appended without a trailing space.
	bytes += "0x" + Integer.toHexString((int)data[i]);

	return bytes;
    }

    /**
     * The array of bytes, or a reference to null.
     */
    protected byte[] data = null;

}
