package com.ibm.rsct.rmcjni;

/**
 * The dispatch options can be used to choose how callback methods are to be
 * handled in Java.
 * <p>
 * <b>Source</b>:
 * <br><tt>@(#)79	1.2  src/rsct/java/com/ibm/rsct/rmcjni/McDispatchOpts.java, rsct.java.rmcjni, rsct_rveg 5/26/00 11:46:28</tt>
 *
 */
public final class McDispatchOpts
{
    /**
     * The sccs_id string is identification text only.
     */
    static final String sccs_id = 
	"sccs @(#)79        1.2  src/rsct/java/com/ibm/rsct/rmcjni/McDispatchOpts.java, rsct.java.rmcjni, rsct_rveg 5/26/00 11:46:28";
    static final String copyright = 		"(C) Copyright IBM Corp. 2000";

//--------------------------------------------------------------------
//                        Dispatch options 
//-------------------------------------------------------------------- 
    /**
     * The wait dispatch option.
     */
    public static final int WAIT = 0;

    /**
     * The assign dispatch option.
     */
    public static final int ASSIGN = 1;

}
