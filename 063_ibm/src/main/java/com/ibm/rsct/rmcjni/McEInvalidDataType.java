package com.ibm.rsct.rmcjni;

import com.ibm.rsct.bundles.rmcjniBundle;

/**
 * McEInvalidDataType thrown when a MC_EINVALIDDATATYPE error has occurred.
 * <p>
 * <b>Source</b>:
 * <br><tt>@(#)30	1.3  src/rsct/java/com/ibm/rsct/rmcjni/McEInvalidDataType.java, rsct.java.rmcjni, rsct_rveg 5/26/00 11:46:43</tt>
 *
 */
public
class McEInvalidDataType extends com.ibm.rsct.util.CuException
{
    static final String sccs_id = 
	"sccs @(#)30        1.3  src/rsct/java/com/ibm/rsct/rmcjni/McEInvalidDataType.java, rsct.java.rmcjni, rsct_rveg 5/26/00 11:46:43";
    static final String copyright = 		"(C) Copyright IBM Corp. 2000";

    /**
     * This package-private constructor takes a numeric time and uses the INVALID_DATA_TYPE bundle
     * message.
     */
    McEInvalidDataType(int id, long time)
    {
	super(id, time,
	      rmcjniBundle.getMessage("INVALID_DATA_TYPE"));
    }

    /**
     * The localized INVALID_DATA_TYPE text is used because no message is passed.
     */
    public McEInvalidDataType(int id, com.ibm.rsct.util.CuErrorData error_data)
    {
	super(id, error_data, 
	      rmcjniBundle.getMessage("INVALID_DATA_TYPE"));
    }

    /**
     * The given message replaces the bundle text entirely.
     */
    public McEInvalidDataType(int id, com.ibm.rsct.util.CuErrorData error_data,
		String msg)
    {
	super(id, error_data, msg);
    }

    /**
     * Creates a new instance of this exception with the
     * specified message.
     *
     * @param msg       the exception message
     */
    public McEInvalidDataType(String msg) {	super(msg);  }

    /**
     * Creates a new instance of this exception with the
     * default message.
     */
    public McEInvalidDataType()
    {
       super(rmcjniBundle.getMessage("INVALID_DATA_TYPE"));
    }

}
