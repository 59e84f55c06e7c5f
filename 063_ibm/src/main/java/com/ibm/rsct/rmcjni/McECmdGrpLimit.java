package com.ibm.rsct.rmcjni;

import com.ibm.rsct.bundles.rmcjniBundle;

/**
 * McECmdGrpLimit thrown when a MC_ECMDGRPLIMIT error has occurred.
 * <p>
 * <b>Source</b>:
 * <br><tt>@(#)84	1.7  src/rsct/java/com/ibm/rsct/rmcjni/McECmdGrpLimit.java, rsct.java.rmcjni, rsct_rveg 5/26/00 11:46:33</tt>
 *
 */
public
class McECmdGrpLimit extends com.ibm.rsct.util.CuException
{
    static final String sccs_id = 
	"sccs @(#)84        1.7  src/rsct/java/com/ibm/rsct/rmcjni/McECmdGrpLimit.java, rsct.java.rmcjni, rsct_rveg 5/26/00 11:46:33";
    static final String copyright = 		"(C) Copyright IBM Corp. 2000";

    /**
     * This package-private constructor takes a numeric time and uses the CMD_GRP_LIMIT bundle
     * message.
     */
    McECmdGrpLimit(int id, long time)
    {
	super(id, time,
	      rmcjniBundle.getMessage("CMD_GRP_LIMIT"));
    }

    /**
     * The localized CMD_GRP_LIMIT text is used because no message is passed.
     */
    public McECmdGrpLimit(int id, com.ibm.rsct.util.CuErrorData error_data)
    {
	super(id, error_data, 
	      rmcjniBundle.getMessage("CMD_GRP_LIMIT"));
    }

    /**
     * The given message replaces the bundle text entirely.
     */
    public McECmdGrpLimit(int id, com.ibm.rsct.util.CuErrorData error_data,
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
    public McECmdGrpLimit(String msg) {	super(msg);  }

    /**
     * Creates a new instance of this exception with the
     * default message.
     */
    public McECmdGrpLimit()
    {
       super(rmcjniBundle.getMessage("CMD_GRP_LIMIT"));
    }

}
