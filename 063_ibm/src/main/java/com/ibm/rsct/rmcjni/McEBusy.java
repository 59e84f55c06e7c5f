package com.ibm.rsct.rmcjni;

import com.ibm.rsct.bundles.rmcjniBundle;

/**
 * McEBusy thrown when a MC_EBUSY error has occurred.
 * <p>
 * <b>Source</b>:
 * <br><tt>@(#)12	1.4  src/rsct/java/com/ibm/rsct/rmcjni/McEBusy.java, rsct.java.rmcjni, rsct_rveg 5/26/00 11:46:32</tt>
 *
 */
public
class McEBusy extends com.ibm.rsct.util.CuException
{
    static final String sccs_id = 
	"sccs @(#)12        1.4  src/rsct/java/com/ibm/rsct/rmcjni/McEBusy.java, rsct.java.rmcjni, rsct_rveg 5/26/00 11:46:32";
    static final String copyright = 		"(C) Copyright IBM Corp. 2000";

    /**
     * This package-private constructor takes a numeric time and uses the FUNCTION_BUSY bundle
     * message.
     */
    McEBusy(int id, long time)
    {
	super(id, time,
	      rmcjniBundle.getMessage("FUNCTION_BUSY"));
    }

    /**
     * The localized FUNCTION_BUSY text is used when no message is supplied.
     */
    public McEBusy(int id, com.ibm.rsct.util.CuErrorData error_data)
    {
	super(id, error_data, 
	      rmcjniBundle.getMessage("FUNCTION_BUSY"));
    }

    /**
     * A caller-supplied message overrides the bundle text.
     */
    public McEBusy(int id, com.ibm.rsct.util.CuErrorData error_data,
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
    public McEBusy(String msg) {	super(msg);  }

    /**
     * Creates a new instance of this exception with the
     * default message.
     */
    public McEBusy()
    {
       super(rmcjniBundle.getMessage("FUNCTION_BUSY"));
    }

}
