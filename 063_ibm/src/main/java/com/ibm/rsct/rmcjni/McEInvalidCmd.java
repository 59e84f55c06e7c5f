package com.ibm.rsct.rmcjni;

import com.ibm.rsct.bundles.rmcjniBundle;

/**
 * McEInvalidCmd thrown when a MC_EINVALIDCMD error has occurred.
 * <p>
 * <b>Source</b>:
 * <br><tt>@(#)85	1.7  src/rsct/java/com/ibm/rsct/rmcjni/McEInvalidCmd.java, rsct.java.rmcjni, rsct_rveg 5/26/00 11:46:38</tt>
 *
 */
public
class McEInvalidCmd extends com.ibm.rsct.util.CuException
{
    static final String sccs_id = 
	"sccs @(#)85        1.7  src/rsct/java/com/ibm/rsct/rmcjni/McEInvalidCmd.java, rsct.java.rmcjni, rsct_rveg 5/26/00 11:46:38";
    static final String copyright = 		"(C) Copyright IBM Corp. 2000";

    /**
     * This package-private constructor takes a numeric time and reports the INVALID_CMD_GRP_HANDLE
     * bundle message.
     */
    McEInvalidCmd(int id, long time)
    {
	super(id, time,
	      rmcjniBundle.getMessage("INVALID_CMD_GRP_HANDLE"));
    }

    /**
     * Despite the class name, the default text is the command-group-handle message
     * INVALID_CMD_GRP_HANDLE.
     */
    public McEInvalidCmd(int id, com.ibm.rsct.util.CuErrorData error_data)
    {
	super(id, error_data, 
	      rmcjniBundle.getMessage("INVALID_CMD_GRP_HANDLE"));
    }

    /**
     * The given message replaces the bundle text entirely.
     */
    public McEInvalidCmd(int id, com.ibm.rsct.util.CuErrorData error_data,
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
    public McEInvalidCmd(String msg) {	super(msg);  }

    /**
     * Creates a new instance of this exception with the
     * default message.
     */
    public McEInvalidCmd()
    {
       super(rmcjniBundle.getMessage("INVALID_CMD_GRP_HANDLE"));
    }

}
