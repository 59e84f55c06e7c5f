package com.ibm.rsct.util;

/**
 * Defines a generic RMC data type representing an array of data.
 */
public class CtArray
    extends CtDataType
    implements java.io.Serializable
{
    // The following holders are encoded into the Java class file
    // and used by the SCCS 'what' command
    static final String sccs_id  = "sccs @(#)24        1.6  src/rsct/java/com/ibm/rsct/util/CtArray.java, rsct.java.util, rsct_rveg 5/25/00 16:04:32";
    static final String copyright = "(C) Copyright IBM Corp. 2000";

    protected com.ibm.rsct.util.CtDataType[] _data;

    /**
     * Instantiate an array data object from:
     *     the specified data type value,
     *     and the specified array of data elements.
     *
     * @param type      the data type value
     * @param data      the array of data elements
     */
    public CtArray(int type,com.ibm.rsct.util.CtDataType[] data)
    {
        super(type);
        // The caller's array is kept by reference, so later changes to it show through getData.
        _data = data;
    }

    /**
     * Instantiate an array data object of the specified data type.
     * 
     * @param type      the data type value
     */
    public CtArray(int type)
    {
        super(type);
    }

    /**
     * Return the array of data elements.
     *
     * @return         The array value.
     */
    public com.ibm.rsct.util.CtDataType[] getData()
    {
        return _data;
    }

    public String toString()
    {
      String string;
      int i;

      // A null array prints as an empty string, the same as an empty one, so toString never throws
      // on a missing array.
      if (_data == null) return "";
      if (_data.length == 0) return "";

      string = "{";
      // Every element but the last is followed by a comma, so {a,b,c} has no trailing separator; a
      // null element throws here.
      for (i=0 ; i < _data.length-1 ; i++)
         string = string + _data[i].toString() + ",";

      return string + _data[_data.length-1].toString()+"}";
    }
}
