package com.ibm.rsct.rmcjni;

import com.ibm.rsct.bundles.rmcjniBundle;

/**
 * McEInvalidDscrp thrown when a MC_EINVALIDDSCRP error has occurred.
 * <p>
 * <b>Source</b>:
 * <br><tt>@(#)04	1.6  src/rsct/java/com/ibm/rsct/rmcjni/McEInvalidDscrp.java, rsct.java.rmcjni, rsct_rveg 5/26/00 11:46:44</tt>
 *
 */
public
class McEInvalidDscrp extends com.ibm.rsct.util.CuException
{
    static final String sccs_id = 
	"sccs @(#)04        1.6  src/rsct/java/com/ibm/rsct/rmcjni/McEInvalidDscrp.java, rsct.java.rmcjni, rsct_rveg 5/26/00 11:46:44";
    static final String copyright = 		"(C) Copyright IBM Corp. 2000";

    /**
     * This package-private constructor takes a numeric time and uses the INVALID_DSCRPT bundle
     * message.
     */
    McEInvalidDscrp(int id, long time)
    {
	super(id, time,
	      rmcjniBundle.getMessage("INVALID_DSCRPT"));
    }

    /**
     * The localized INVALID_DSCRPT text is used because no message is passed.
     */
    public McEInvalidDscrp(int id, com.ibm.rsct.util.CuErrorData error_data)
    {
	super(id, error_data, 
	      rmcjniBundle.getMessage("INVALID_DSCRPT"));
    }

    /**
     * The given message replaces the bundle text entirely.
     */
    public McEInvalidDscrp(int id, com.ibm.rsct.util.CuErrorData error_data,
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
    public McEInvalidDscrp(String msg) {	super(msg);  }

    /**
     * Creates a new instance of this exception with the
     * default message.
     */
    public McEInvalidDscrp()
    {
       super(rmcjniBundle.getMessage("INVALID_DSCRPT"));
    }

}
