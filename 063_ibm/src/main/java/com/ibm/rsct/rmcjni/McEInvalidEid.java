package com.ibm.rsct.rmcjni;

import com.ibm.rsct.bundles.rmcjniBundle;

/**
 * McEInvalidEid thrown when a MC_EINVALIDEID error has occurred.
 * <p>
 * <b>Source</b>:
 * <br><tt>@(#)07	1.6  src/rsct/java/com/ibm/rsct/rmcjni/McEInvalidEid.java, rsct.java.rmcjni, rsct_rveg 5/26/00 11:46:46</tt>
 *
 */
public
class McEInvalidEid extends com.ibm.rsct.util.CuException
{
    static final String sccs_id = 
	"sccs @(#)07        1.6  src/rsct/java/com/ibm/rsct/rmcjni/McEInvalidEid.java, rsct.java.rmcjni, rsct_rveg 5/26/00 11:46:46";
    static final String copyright = 		"(C) Copyright IBM Corp. 2000";

    /**
     * This package-private constructor takes a numeric time and uses the INVALID_EID bundle
     * message.
     */
    McEInvalidEid(int id, long time)
    {
	super(id, time,
	      rmcjniBundle.getMessage("INVALID_EID"));
    }

    /**
     * The localized INVALID_EID text is used because no message is passed.
     */
    public McEInvalidEid(int id, com.ibm.rsct.util.CuErrorData error_data)
    {
	super(id, error_data, 
	      rmcjniBundle.getMessage("INVALID_EID"));
    }

    /**
     * The given message replaces the bundle text entirely.
     */
    public McEInvalidEid(int id, com.ibm.rsct.util.CuErrorData error_data,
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
    public McEInvalidEid(String msg) {	super(msg);  }

    /**
     * Creates a new instance of this exception with the
     * default message.
     */
    public McEInvalidEid()
    {
       super(rmcjniBundle.getMessage("INVALID_EID"));
    }

}
