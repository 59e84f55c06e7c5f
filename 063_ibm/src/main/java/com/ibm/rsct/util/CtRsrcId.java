package com.ibm.rsct.util;

import com.ibm.rsct.bundles.utilBundle;

/**
 * Encapsulates an array of 32-bit <i>int</i> values into a class to
 * facilitate storage and retrieval by RMC commands. These arrays
 * of <i>int</i> may apply to arguments of type "resource identifier".
 * 
 */
public class CtRsrcId
	implements java.io.Serializable
{
    // The following holders are encoded into the Java class file
    // and used by the SCCS 'what' command
    static final String sccs_id  = "sccs @(#)20        1.9  src/rsct/java/com/ibm/rsct/util/CtRsrcId.java, rsct.java.util, rsct_rveg 6/6/00 14:12:24";
    static final String copyright = "(C) Copyright IBM Corp. 2000";
    
    /**
     * Instantiate a Id data object from the specified array of 32-bit <i>int</i> values.
     *
     * @param values    the array of 32-bit <i>int</i> values
     *
     * @exception java.lang.IllegalArgumentException
     *     if the length of values does not equal <i>CtRsrcId.CT_RSRC_ID_SIZE</i>
     */
    public CtRsrcId(int[] values)
		throws java.lang.IllegalArgumentException
    {
        super();

        // Exactly four elements are needed, since equals reads indexes 0 to 3 without checks.
        if (values.length != CT_RSRC_ID_SIZE)
        {
          Object[] sizeFormat = {new Integer(CT_RSRC_ID_SIZE)};
          String szErr = java.text.MessageFormat.format(utilBundle.getMessage("WRONG_SIZE"),sizeFormat);
	  throw new java.lang.IllegalArgumentException(szErr);
        }

	// A copy is taken, so later changes to the caller's array do not reach this id.
	_data = new int[CT_RSRC_ID_SIZE];
	for (int i=0 ; i < CT_RSRC_ID_SIZE ; i++) _data[i] = values[i];
    }

    /**
     * Instantiate a Id data object of the same value from a specified object.
     *
     * @param   rsrcid the source Id to duplicate.
     * 
     */
    public CtRsrcId(CtRsrcId rsrcid)
    {
        super();

	_data = new int[CT_RSRC_ID_SIZE];
	// The source id's array is read once and copied into a new array, so the two ids share no
	// storage afterwards.
	int [] src = rsrcid.getData();
	for (int i=0 ; i < CT_RSRC_ID_SIZE ; i++) _data[i] = src[i];
    }

    /**
     * Instantiate a Id data object from the last four elements of a resource handle.
     *
     * @param   rsrchandle the source resource handle.
     * 
     */
    public CtRsrcId(CtRsrcHandle rsrchandle)
    {

        super();

	_data = new int[CT_RSRC_ID_SIZE];
	int [] src = rsrchandle.getHandle();
	// Element 0 of the handle is skipped, so the id holds handle elements 1 to 4, which are
	// exactly the ones equals compares in full.
	for (int i=0 ; i < CT_RSRC_ID_SIZE ; i++) _data[i] = src[i+1];
    }

    /**
     * Instantiate a Id data object from the specified 32-bit <i>int</i> values.
     *
     * @param   p0	the 1st 32-bit <i>int</i> element of the array of 32-bit <i>int</i> values
     * @param   p1	the 2nd 32-bit <i>int</i> element of the array of 32-bit <i>int</i> values
     * @param   p2	the 3rd 32-bit <i>int</i> element of the array of 32-bit <i>int</i> values
     * @param   p3	the 4th 32-bit <i>int</i> element of the array of 32-bit <i>int</i> values
     *
     */
    public CtRsrcId(int p0,int p1,int p2,int p3)
    {
        super();

	_data = new int[CT_RSRC_ID_SIZE];
	_data[0] = p0;
	_data[1] = p1;
	_data[2] = p2;
	_data[3] = p3;
    }

    /**
     * Return the representation for this Id as an <i>array</i> of 32-bit <i>int</i> values.
     *
     * @return         An array of 32-bit <i>int</i> values.
     */
    public int[] getData()
    {
        return _data;
    }

    /**
     * Overriden default <i>Object.equals()</i>
     * method, such that two objects that are equivalent will
     * both return <i>true</i> for the <i>equivalence</i> test.
     *
     * @param   arg     an object to compare
     *
     * @return <i>true</i> if the passed object is the same as this one;
     *         <i>false</i> if the passed object is not the same as this one
     */
    public boolean equals(Object arg)
    {
	// All four elements must match; hashCode reads the same four elements, so equal ids hash
	// alike.
	if (arg instanceof CtRsrcId) {

	  int [] l = ((CtRsrcId)arg).getData();
	  for (int i=0 ; i < CT_RSRC_ID_SIZE ; i++)
	      if (l[i] != _data[i]) return false;

	  return true;
	}

	return false;
    }

    /**
     * Overriden default <i>Object.hashCode()</i>
     * method, consistent with <i>equals()</i>.
     *
     * @return a hash code built from the four elements of this Id
     */
    public int hashCode()
    {
	int h = 1;
	for (int i=0 ; i < CT_RSRC_ID_SIZE ; i++) h = 31*h + _data[i];
	return h;
    }

    /**
     * Return the resource identifier string
     *
     */
    public String toString()
    {
	// The text form comes from the native routine, not from the Java array.
	return UtilApi.cuRsrcIdToString(this);
    }

    /**
     * Define the Id.
     *
     */
    private int[] _data;

    /**
     * Length of the resource id (in <i>int</i> elements).
     */
    public static final int CT_RSRC_ID_SIZE = 4 ;
}
