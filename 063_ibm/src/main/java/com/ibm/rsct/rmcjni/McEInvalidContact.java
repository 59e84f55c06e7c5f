package com.ibm.rsct.rmcjni;

import com.ibm.rsct.bundles.rmcjniBundle;

/**
 * McEInvalidContact thrown when a MC_EINVALIDCONTACT error has occurred.
 * <p>
 * <b>Source</b>:
 * <br><tt>@(#)29	1.6  src/rsct/java/com/ibm/rsct/rmcjni/McEInvalidContact.java, rsct.java.rmcjni, rsct_rveg 5/26/00 11:46:41</tt>
 *
 */
public
class McEInvalidContact extends com.ibm.rsct.util.CuException
{
    static final String sccs_id = 
	"sccs @(#)29        1.6  src/rsct/java/com/ibm/rsct/rmcjni/McEInvalidContact.java, rsct.java.rmcjni, rsct_rveg 5/26/00 11:46:41";
    static final String copyright = 		"(C) Copyright IBM Corp. 2000";

    /**
     * This package-private constructor takes a numeric time and uses the INVALID_CONTACT bundle
     * message.
     */
    McEInvalidContact(int id, long time)
    {
	super(id, time,
	      rmcjniBundle.getMessage("INVALID_CONTACT"));
    }

    /**
     * The localized INVALID_CONTACT text is used because no message is passed.
     */
    public McEInvalidContact(int id, com.ibm.rsct.util.CuErrorData error_data)
    {
	super(id, error_data, 
	      rmcjniBundle.getMessage("INVALID_CONTACT"));
    }

    /**
     * The given message replaces the bundle text entirely.
     */
    public McEInvalidContact(int id, com.ibm.rsct.util.CuErrorData error_data,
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
    public McEInvalidContact(String msg) {	super(msg);  }

    /**
     * Creates a new instance of this exception with the
     * default message.
     */
    public McEInvalidContact()
    {
       super(rmcjniBundle.getMessage("INVALID_CONTACT"));
    }

}
