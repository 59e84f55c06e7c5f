package com.ibm.rsct.rmcjni;

import com.ibm.rsct.bundles.rmcjniBundle;

/**
 * McECmdTooLarge thrown when a MC_ECMDTOOLARGE error has occurred.
 * <p>
 * <b>Source</b>:
 * <br><tt>@(#)20	1.6  src/rsct/java/com/ibm/rsct/rmcjni/McECmdTooLarge.java, rsct.java.rmcjni, rsct_rveg 5/26/00 11:46:36</tt>
 *
 */
public
class McECmdTooLarge extends com.ibm.rsct.util.CuException
{
    static final String sccs_id = 
	"sccs @(#)20        1.6  src/rsct/java/com/ibm/rsct/rmcjni/McECmdTooLarge.java, rsct.java.rmcjni, rsct_rveg 5/26/00 11:46:36";
    static final String copyright = 		"(C) Copyright IBM Corp. 2000";

    /**
     * This package-private constructor takes a numeric time and uses the CMD_TOO_LARGE bundle
     * message.
     */
    McECmdTooLarge(int id, long time)
    {
	super(id, time,
	      rmcjniBundle.getMessage("CMD_TOO_LARGE"));
    }

    /**
     * The localized CMD_TOO_LARGE text is used because no message is passed.
     */
    public McECmdTooLarge(int id, com.ibm.rsct.util.CuErrorData error_data)
    {
	super(id, error_data, 
	      rmcjniBundle.getMessage("CMD_TOO_LARGE"));
    }

    /**
     * The given message replaces the bundle text entirely.
     */
    public McECmdTooLarge(int id, com.ibm.rsct.util.CuErrorData error_data,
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
    public McECmdTooLarge(String msg) {	super(msg);  }

    /**
     * Creates a new instance of this exception with the
     * default message.
     */
    public McECmdTooLarge()
    {
       super(rmcjniBundle.getMessage("CMD_TOO_LARGE"));
    }

}
