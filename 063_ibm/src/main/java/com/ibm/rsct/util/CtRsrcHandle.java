package com.ibm.rsct.util;

import com.ibm.rsct.bundles.utilBundle;

/**
 * Encapsulates a set of (5) 32 bit <i>int</i> into a class to facilitate
 * storage and retrieval by RMC commands.
 *
 */
public class CtRsrcHandle
	extends CtDataType
	implements java.io.Serializable
{
    // The following holders are encoded into the Java class file
    // and used by the SCCS 'what' command
    static final String sccs_id  = "sccs @(#)39        1.16  src/rsct/java/com/ibm/rsct/util/CtRsrcHandle.java, rsct.java.util, rsct_rveg 12/14/01 16:22:21";
    static final String copyright = "(C) Copyright IBM Corp. 2000";

    /**
     * The default constructor.
     */
    public CtRsrcHandle()
    {
	super(com.ibm.rsct.util.CtDataType.CT_RSRC_HNDL);

	// A handle made this way has no array, so toString, equals and the copy constructor throw
	// until one is assigned.
	_handle = null;
    }

    /**
     * Instantiate a data object from the specified array of 32-bit <i>int</i> values.
     *
     * @param values	the array of 32-bit <i>int</i> values
     *
     * @exception java.lang.IllegalArgumentException
     *     if the length of <i>values</i> does not equal <i>CtRsrcHandle.CT_RSRC_HNDL_SIZE</i>
     */
    public CtRsrcHandle(int[] values)
		throws java.lang.IllegalArgumentException
    {
	super(com.ibm.rsct.util.CtDataType.CT_RSRC_HNDL);

        // Exactly CT_RSRC_HNDL_SIZE, five, elements are required, because toString, equals and
        // CtRsrcId read indexes 0 to 4 without checks; a null array throws NullPointerException
        // instead.
        if (values.length != CT_RSRC_HNDL_SIZE)
        {
          Object[] sizeFormat = {new Integer(CT_RSRC_HNDL_SIZE)};
          String szErr = java.text.MessageFormat.format(utilBundle.getMessage("WRONG_SIZE"),sizeFormat);
	  throw new java.lang.IllegalArgumentException(szErr);
        }

	// Kept by reference, so changes to the caller's array alter this handle and its equality.
	_handle = values;
    }

    /**
     * Instantiate a data object from a copy of the specified array of 32-bit <i>int</i> values.
     *
     * @param values	the array of 32-bit <i>int</i> values
     * @param n	ignored value.
     *
     * @exception java.lang.IllegalArgumentException
     *     if the length of <i>values</i> does not equal <i>CtRsrcHandle.CT_RSRC_HNDL_SIZE</i>
     */
    public CtRsrcHandle(int[] values, int n)
		throws java.lang.IllegalArgumentException
    {
	super(com.ibm.rsct.util.CtDataType.CT_RSRC_HNDL);

        if (values.length != CT_RSRC_HNDL_SIZE)
        {
          Object[] sizeFormat = {new Integer(CT_RSRC_HNDL_SIZE)};
          String szErr = java.text.MessageFormat.format(utilBundle.getMessage("WRONG_SIZE"),sizeFormat);
	  throw new java.lang.IllegalArgumentException(szErr);
        }

	// The two-argument form copies, so the caller may reuse its array; n is never read.
	_handle = new int[CT_RSRC_HNDL_SIZE];
	for (int i=0 ; i < CT_RSRC_HNDL_SIZE ; i++) _handle[i] = values[i];
    }

    /**
     * Instantiate a data object of the same value from a specified object.
     *
     * @param h	the source handle.
     */
    public CtRsrcHandle(CtRsrcHandle h)
    {
	super(com.ibm.rsct.util.CtDataType.CT_RSRC_HNDL);

	_handle = new int[CT_RSRC_HNDL_SIZE];
	// getHandle is called once per element; a source built with the default constructor has a null
	// handle and throws here.
	for (int i=0 ; i < CT_RSRC_HNDL_SIZE ; i++) _handle[i] = h.getHandle()[i];
    }

    /**
     * Instantiate a data object from the specified <i>int</i> values.
     *
     * @param   h0	the 1st 32-bit <i>int</i> element of the array of 32-bit <i>int</i> values
     * @param   h1	the 2nd 32-bit <i>int</i> element of the array of 32-bit <i>int</i> values
     * @param   h2	the 3rd 32-bit <i>int</i> element of the array of 32-bit <i>int</i> values
     * @param   h3	the 4th 32-bit <i>int</i> element of the array of 32-bit <i>int</i> values
     * @param   h4	the 5th 32-bit <i>int</i> element of the array of 32-bit <i>int</i> values
     *
     */
    public CtRsrcHandle(int h0,int h1,int h2,int h3,int h4)
    {
	super(com.ibm.rsct.util.CtDataType.CT_RSRC_HNDL);

	_handle = new int[CT_RSRC_HNDL_SIZE];
	_handle[0] = h0;
	_handle[1] = h1;
	_handle[2] = h2;
	_handle[3] = h3;
	_handle[4] = h4;
    }

    /**
     * Return the resource handle, without any modification.
     *
     * @return         The array of 32-bit <i>int</i> values.
     */
    public int[] getHandle()
    {
        return _handle;
    }

    /**
     * Return the representation for this object as an <i>array</i>.
     *
     * @return         The array of 32-bit <i>int</i> values.
     */
    public int[] getData()
    {
        return _handle;
    }

    /**
     * Create a resource identifier from this resource handle.
     *
     * @return         The resource identifier.
     */
    public CtRsrcId getResourceId()
    {
       // The resource id is built from elements 1 to 4, so two handles equal under equals give
       // equal ids.
       return new CtRsrcId(this);
    }


    /**
     * Overide the default <i>Object.hashcode()</i>
     * method, such that two objects that are equivalent have
     * the same hashcode.
     *
     * @return A 32-bit integer which is used in keying algorithms.
     */
    public int hashCode()
    {
	// A constant hash code keeps equal handles, which may differ in the low 16 bits of element 0,
	// hashing alike; every handle lands in the same hash bucket.
	return 2;
    }

    /**
     * Overriden default <i>Object.equals()</i>
     * method, such that two objects that are equivalent will
     * both return <i>true</i> for the <i>equivalence</i> test.
     *
     * @param   arg     an object to compare
     *
     * @return          <i>true</i> if the passed object is the same as this one;
     *                  <i>false</i> if the passed object is not the same as this one
     */
    public boolean equals(Object arg)
    {
	if (arg instanceof CtRsrcHandle) {

	  // The low 16 bits of the first element are ignored in the comparison.
	  int [] l = ((CtRsrcHandle)arg).getData();
	  // Elements 1 to 4 must match exactly before element 0 is checked.
	  if (_handle[1] != l[1]) return false;
	  if (_handle[2] != l[2]) return false;
	  if (_handle[3] != l[3]) return false;
	  if (_handle[4] != l[4]) return false;
	  // Only the high 16 bits of element 0 are compared, so 0x12340001 and 0x1234ffff count as
	  // equal.
	  if ((_handle[0] & ~0xffff) != (l[0] & ~0xffff)) return false;
	  return true;
	}

	return false;
    }

    public String toString()
    {
	String data = new String();

	int i;
	// The five elements print as hex separated by single spaces, such as 0x1 0x2 0x3 0x4 0x5, with
	// no trailing space.
	for (i=0 ; i < CT_RSRC_HNDL_SIZE-1 ; i++) data = data +
				  "0x" + Integer.toHexString(_handle[i]) + " ";
		data = data +
				  "0x" + Integer.toHexString(_handle[i]);
	return data;
    }

    /**
     * Define the resource handle.
     *
     */
    protected int[] _handle;

    protected int RMC_RESOURCE_HANDLE_TYPE_MASK = 0x40000000;
    protected int RMC_RESOURCE_HANDLE_TYPE_FIXED  = 0x00000000;

    /**
     * Length of the resource handle (in <i>int</i> elements).
     */
    public static final int CT_RSRC_HNDL_SIZE = 5 ;
}
