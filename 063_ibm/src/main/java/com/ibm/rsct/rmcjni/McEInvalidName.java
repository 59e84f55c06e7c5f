package com.ibm.rsct.rmcjni;

import com.ibm.rsct.bundles.rmcjniBundle;

/**
 * McEInvalidName thrown when a MC_EINVALIDNAME error has occurred.
 * <p>
 * <b>Source</b>:
 * <br><tt>@(#)29	1.3  src/rsct/java/com/ibm/rsct/rmcjni/McEInvalidName.java, rsct.java.rmcjni, rsct_rveg 5/26/00 11:46:48</tt>
 *
 */
public
class McEInvalidName extends com.ibm.rsct.util.CuException
{
    static final String sccs_id = 
	"sccs @(#)29        1.3  src/rsct/java/com/ibm/rsct/rmcjni/McEInvalidName.java, rsct.java.rmcjni, rsct_rveg 5/26/00 11:46:48";
    static final String copyright = 		"(C) Copyright IBM Corp. 2000";

    /**
     * This package-private constructor takes a numeric time and uses the INVALID_NAME bundle
     * message.
     */
    McEInvalidName(int id, long time)
    {
	super(id, time,
	      rmcjniBundle.getMessage("INVALID_NAME"));
    }

    /**
     * The localized INVALID_NAME text is used because no message is passed.
     */
    public McEInvalidName(int id, com.ibm.rsct.util.CuErrorData error_data)
    {
	super(id, error_data, 
	      rmcjniBundle.getMessage("INVALID_NAME"));
    }

    /**
     * The given message replaces the bundle text entirely.
     */
    public McEInvalidName(int id, com.ibm.rsct.util.CuErrorData error_data,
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
    public McEInvalidName(String msg) {	super(msg);  }

    /**
     * Creates a new instance of this exception with the
     * default message.
     */
    public McEInvalidName()
    {
       super(rmcjniBundle.getMessage("INVALID_NAME"));
    }

}
