package com.ibm.rsct.rmcjni;

import com.ibm.rsct.bundles.rmcjniBundle;

/**
 * McEAgain thrown when a MC_EAGAIN error has occurred.
 * <p>
 * <b>Source</b>:
 * <br><tt>@(#)14	1.6  src/rsct/java/com/ibm/rsct/rmcjni/McEAgain.java, rsct.java.rmcjni, rsct_rveg 5/26/00 11:46:30</tt>
 *
 */
public
class McEAgain extends com.ibm.rsct.util.CuException
{
    static final String sccs_id = 
	"sccs @(#)14        1.6  src/rsct/java/com/ibm/rsct/rmcjni/McEAgain.java, rsct.java.rmcjni, rsct_rveg 5/26/00 11:46:30";
    static final String copyright = 		"(C) Copyright IBM Corp. 2000";

    /**
     * This package-private constructor takes a numeric time instead of error data, and it uses the
     * bundled default message.
     */
    McEAgain(int id, long time)
    {
	super(id, time,
	      rmcjniBundle.getMessage("SYS_RESOURCE_NOT_AVAIL"));
    }

    /**
     * This uses the localized SYS_RESOURCE_NOT_AVAIL text whenever no message is given.
     */
    public McEAgain(int id, com.ibm.rsct.util.CuErrorData error_data)
    {
	super(id, error_data, 
	      rmcjniBundle.getMessage("SYS_RESOURCE_NOT_AVAIL"));
    }

    /**
     * An explicit message replaces the bundled default text.
     */
    public McEAgain(int id, com.ibm.rsct.util.CuErrorData error_data,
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
    public McEAgain(String msg) {	super(msg);  }

    /**
     * Creates a new instance of this exception with the
     * default message.
     */
    public McEAgain()
    {
       super(rmcjniBundle.getMessage("SYS_RESOURCE_NOT_AVAIL"));
    }

}
