package com.ibm.rsct.util;

import java.io.Serializable;

/**
 A class for representing an RMC resource class ID.
 Objects of this class are used to uniquely identify one resource class
 from another.
*/
public class RmcRsrcClassId implements Serializable
{
    static final String sccs_id =
    "sccs @(#)70        1.7  src/rsct/java/com/ibm/rsct/util/RmcRsrcClassId.java, rsct.java.util, rsct_rveg 6/6/00 14:12:25";

    static final String copyright =
    "(C) Copyright Example Vendor 2000";

    /**
	Create an RMC resource class ID object.
	@param data A short representing the resource class ID.
    */
    public RmcRsrcClassId (short data)
    {
        // The short is stored as given; no range is checked.
        _data = data;
    }

    /**
	Create an RMC resource class ID object from a CtRsrcHandle object.
	@param rsrcHdl The CtRsrcHandle object that points to the resource
		for which you want to obtain the resource class ID.
    */
    public RmcRsrcClassId (CtRsrcHandle rsrcHdl)
    {
        // The class ID is read from the native library through the resource handle.
        _data = UtilApi.cuGetRsrcClassId (rsrcHdl).getData();
    }

    /**
	Get the data for this object.
	@return a short that is the resource-class ID
    */
    public short getData ( )
    {
        return _data;
    }

    /**
	Check to see if this object is equal to the given object.
	@param in_obj The object to compare with this object.
    */
    public boolean equals (Object in_obj)
    {
        // Also false for null. hashCode() is not overridden, so equal IDs can hash differently in
        // hash-based collections.
        if ((in_obj instanceof RmcRsrcClassId) == false)
            return false;

        RmcRsrcClassId in_classId = (RmcRsrcClassId) in_obj;
	if (_data == in_classId.getData())
	    return true;

        return false;
    }

    private short _data;
}
