/*
 * Declares the integer error identifiers for the RMC cover utility exceptions as public constants
 * numbered 1 through 51. Each name matches an exception class of this package, for example
 * MC_EAGAIN with McEAgain and MC_EBUSY with McEBusy, whose constructors take an int id.
 */
package com.ibm.rsct.rmcjni;

/**
 * McCuExceptionIds defines the error identifiers for the
 * RMC cover utility exception.
 * <p>
 * <b>Source</b>:
 * <br><tt>@(#)41	1.7  src/rsct/java/com/ibm/rsct/rmcjni/McCuExceptionIds.java, rsct.java.rmcjni, rsct_rveg 2/12/03 13:41:53</tt>
 *
 */
public class McCuExceptionIds 
{
    /**
     * Package-private, so only classes in com.ibm.rsct.rmcjni can read it; it holds the same ident
     * text that appears in the class comment.
     */
    static final String sccs_id = 
	"sccs @(#)41        1.7  src/rsct/java/com/ibm/rsct/rmcjni/McCuExceptionIds.java, rsct.java.rmcjni, rsct_rveg 2/12/03 13:41:53";
    static final String copyright = 		"(C) Copyright IBM Corp. 2000";


    /**
     * These are compile-time constants, so javac copies their values into every class that uses
     * them; changing a number means recompiling all of those classes, or they keep the old value.
     */
    public static final int	MC_ELIB = 1;
    public static final int	MC_ESESSREFUSED = 2;
    public static final int	MC_ESESSINTRPT = 3;
    public static final int	MC_ESESSENDED = 4;
    public static final int	MC_EINVALIDSESS = 5;
    public static final int	MC_ENODSCRP = 6;
    public static final int	MC_EINVALIDDSCRP = 7;
    public static final int	MC_EINVALIDCMD = 8;
    public static final int	MC_ENOCMDS = 9;
    public static final int	MC_ESENTENDED = 10;
    public static final int	MC_ESENTINTRPT = 11;
    public static final int	MC_EINVALIDDATA = 12;
    public static final int	MC_ECMDGRPSLIMIT = 13;
    public static final int	MC_ECMDGRPLIMIT = 14;
    public static final int	MC_EINVALIDEID = 15;
    public static final int	MC_EINVALIDOPT = 16;
    public static final int	MC_EBUSY = 17;
    public static final int	MC_ENOMEM = 18;
    public static final int	MC_EAGAIN = 19;
    public static final int	MC_EINVALIDCB = 20;
    public static final int	MC_EINVALIDRSPPTR = 21;
    public static final int	MC_EINVALIDCNTPTR = 22;
    public static final int	MC_EINVALIDRSRCCNT = 23;
    public static final int	MC_ECMDTOOLARGE = 24;
    public static final int	MC_ELIBNOMEM = 25;
    public static final int	MC_EORDERGROUP = 26;
    public static final int	MC_ETARGETMISMATCH = 27;
    public static final int	MC_EINVALIDDATATYPE = 28;
    public static final int	MC_EINVALIDVALUEPTR = 29;
    public static final int	MC_EINVALIDSBSLEN = 30;
    public static final int	MC_EINVALIDSDTYPE = 31;
    public static final int	MC_EINVALIDCONTACT = 32;
    public static final int	MC_ENOTSUPPORTED = 33;
    public static final int	MC_EDEADLOCK = 34;
    public static final int	MC_EINVALIDNAME = 35;
    public static final int	MC_EINVALIDSTRING = 36;
    public static final int	MC_ELIBSECURITY = 37;
    public static final int	MC_ESUBSECURITY = 38;
    public static final int	MC_EAUTHENTICATE = 39;
    public static final int	MC_EAUTHORIZATION = 40;
    public static final int	MC_EMUTUALAUTHENT = 41;
    public static final int	MC_EVERSIONMISMATCH = 42;
    /**
     * The numbering stays unbroken from 1 up to 51 with no value repeated, so a new identifier
     * would take 52 and must not reuse an existing number.
     */
    public static final int     MC_EINVALSCOPE = 43; 
    public static final int     MC_EMULTISCOPE = 44; 
    public static final int     MC_ENOTPRIVATESCOPE = 45; 
    public static final int     MC_EQEVENTACTIVE = 46; 
    public static final int     MC_ENOSUPPORTRTNVER = 47; 
    public static final int     MC_ENOSUPPORTARGVER = 48; 
    public static final int     MC_ECLASSEID = 49; 
    public static final int     MC_ENOIPADDRCONTACT = 50; 
    public static final int     MC_ENOIPAUTHENTSUPPORT = 51; 

}
