package com.ibm.rsct.rmcjni;

import com.ibm.rsct.bundles.rmcjniBundle;

/**
 * McEInvalidSbsLen thrown when a MC_EINVALIDSBSLEN error has occurred.
 * <p>
 * <b>Source</b>:
 * <br><tt>@(#)32	1.6  src/rsct/java/com/ibm/rsct/rmcjni/McEInvalidSbsLen.java, rsct.java.rmcjni, rsct_rveg 5/26/00 11:46:51</tt>
 *
 */
public
class McEInvalidSbsLen extends com.ibm.rsct.util.CuException
{
    static final String sccs_id = 
	"sccs @(#)32        1.6  src/rsct/java/com/ibm/rsct/rmcjni/McEInvalidSbsLen.java, rsct.java.rmcjni, rsct_rveg 5/26/00 11:46:51";
    static final String copyright = 		"(C) Copyright IBM Corp. 2000";

    /**
     * This package-private constructor takes a numeric time and uses the INVALID_SBS_LENGTH bundle
     * message.
     */
    McEInvalidSbsLen(int id, long time)
    {
	super(id, time,
	      rmcjniBundle.getMessage("INVALID_SBS_LENGTH"));
    }

    /**
     * The localized INVALID_SBS_LENGTH text is used because no message is passed.
     */
    public McEInvalidSbsLen(int id, com.ibm.rsct.util.CuErrorData error_data)
    {
	super(id, error_data, 
	      rmcjniBundle.getMessage("INVALID_SBS_LENGTH"));
    }

    /**
     * The given message replaces the bundle text entirely.
     */
    public McEInvalidSbsLen(int id, com.ibm.rsct.util.CuErrorData error_data,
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
    public McEInvalidSbsLen(String msg) {	super(msg);  }

    /**
     * Creates a new instance of this exception with the
     * default message.
     */
    public McEInvalidSbsLen()
    {
       super(rmcjniBundle.getMessage("INVALID_SBS_LENGTH"));
    }

}
