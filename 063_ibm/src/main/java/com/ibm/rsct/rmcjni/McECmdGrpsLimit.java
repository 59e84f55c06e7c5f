package com.ibm.rsct.rmcjni;

import com.ibm.rsct.bundles.rmcjniBundle;

/**
 * McECmdGrpsLimit thrown when a MC_ECMDGRPSLIMIT error has occurred.
 * <p>
 * <b>Source</b>:
 * <br><tt>@(#)06	1.6  src/rsct/java/com/ibm/rsct/rmcjni/McECmdGrpsLimit.java, rsct.java.rmcjni, rsct_rveg 5/26/00 11:46:35</tt>
 *
 */
public
class McECmdGrpsLimit extends com.ibm.rsct.util.CuException
{
    static final String sccs_id = 
	"sccs @(#)06        1.6  src/rsct/java/com/ibm/rsct/rmcjni/McECmdGrpsLimit.java, rsct.java.rmcjni, rsct_rveg 5/26/00 11:46:35";
    static final String copyright = 		"(C) Copyright IBM Corp. 2000";

    /**
     * This package-private constructor takes a numeric time and uses the CMD_GRPS_LIMIT bundle
     * message, which differs from CMD_GRP_LIMIT.
     */
    McECmdGrpsLimit(int id, long time)
    {
	super(id, time,
	      rmcjniBundle.getMessage("CMD_GRPS_LIMIT"));
    }

    /**
     * The localized CMD_GRPS_LIMIT text is used because no message is passed.
     */
    public McECmdGrpsLimit(int id, com.ibm.rsct.util.CuErrorData error_data)
    {
	super(id, error_data, 
	      rmcjniBundle.getMessage("CMD_GRPS_LIMIT"));
    }

    /**
     * The given message replaces the bundle text entirely.
     */
    public McECmdGrpsLimit(int id, com.ibm.rsct.util.CuErrorData error_data,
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
    public McECmdGrpsLimit(String msg) {	super(msg);  }

    /**
     * Creates a new instance of this exception with the
     * default message.
     */
    public McECmdGrpsLimit()
    {
       super(rmcjniBundle.getMessage("CMD_GRPS_LIMIT"));
    }

}
