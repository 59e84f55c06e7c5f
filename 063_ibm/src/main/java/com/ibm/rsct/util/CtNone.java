package com.ibm.rsct.util;

/**
 * Defines instances of a RMC CT_NONE data type.
 */
public class CtNone
	extends CtDataType
	implements java.io.Serializable 
{
    // The following holders are encoded into the Java class file
    // and used by the SCCS 'what' command
    static final String sccs_id  = "sccs @(#)41        1.2  src/rsct/java/com/ibm/rsct/util/CtNone.java, rsct.java.util, rsct_rveg 5/25/00 16:04:50";
    static final String copyright = "(C) Copyright IBM Corp. 2000";

    public CtNone()
    {
        super(com.ibm.rsct.util.CtDataType.CT_NONE);
    }

    /**
     * This method returns <i>null</i>.
     *
     * @return        <i>null</i>.
     */
    public String toString()
    {
        // Unlike the other types this returns null, so string concatenation shows "null" and
        // calling methods on the result throws.
        return null;
    }
}
