package com.ibm.rsct.rmcjni;

import com.ibm.rsct.bundles.rmcjniBundle;

/**
 * McEInvalidOpt thrown when a MC_EINVALIDOPT error has occurred.
 * <p>
 * <b>Source</b>:
 * <br><tt>@(#)88	1.7  src/rsct/java/com/ibm/rsct/rmcjni/McEInvalidOpt.java, rsct.java.rmcjni, rsct_rveg 5/26/00 11:46:49</tt>
 *
 */
public
class McEInvalidOpt extends com.ibm.rsct.util.CuException
{
    static final String sccs_id = 
	"sccs @(#)88        1.7  src/rsct/java/com/ibm/rsct/rmcjni/McEInvalidOpt.java, rsct.java.rmcjni, rsct_rveg 5/26/00 11:46:49";
    static final String copyright = 		"(C) Copyright IBM Corp. 2000";

    /**
     * This package-private constructor takes a numeric time and uses the INVALID_OPT bundle
     * message.
     */
    McEInvalidOpt(int id, long time)
    {
	super(id, time,
	      rmcjniBundle.getMessage("INVALID_OPT"));
    }

    /**
     * The localized INVALID_OPT text is used because no message is passed.
     */
    public McEInvalidOpt(int id, com.ibm.rsct.util.CuErrorData error_data)
    {
	super(id, error_data, 
	      rmcjniBundle.getMessage("INVALID_OPT"));
    }

    /**
     * The given message replaces the bundle text entirely.
     */
    public McEInvalidOpt(int id, com.ibm.rsct.util.CuErrorData error_data,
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
    public McEInvalidOpt(String msg) {	super(msg);  }

    /**
     * Creates a new instance of this exception with the
     * default message.
     */
    public McEInvalidOpt()
    {
       super(rmcjniBundle.getMessage("INVALID_OPT"));
    }

}
