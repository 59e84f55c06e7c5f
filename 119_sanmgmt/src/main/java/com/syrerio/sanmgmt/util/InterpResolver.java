/*
 * Maps an operating system name to a short platform tag through the static method getInterp. The
 * result depends on osName alone, tried against exact names first and then a Windows substring
 * test.
 */
package com.syrerio.sanmgmt.util;

public class InterpResolver {

    private static final String COPYRIGHT =
            "Licensed Materials - Property of Example Vendor\n5608-TC1\n" +
            "(C)Copyright Example Vendor Inc. 2000, 2003 All Rights Reserved.\n" +
            "US Government Users Restricted Rights - Use, duplication \n" +
            "or disclosure restricted by GSA ADP Schedule Contract " +
            "with Example Vendor Inc.";

    private static final long serialVersionUID = 20001130;

    /**
     * getInterp compares osName exactly, and case-sensitively, with the first four of these names,
     * while the Windows names are caught by the substring test instead.
     */
    public static final String sunos  = "SunOS";
    public static final String solaris = "Solaris";
    public static final String linux = "Linux";
    public static final String aix = "AIX";
    public static final String winnt = "Windows NT";
    public static final String win2k = "Windows 2000";
    public static final String winxp = "Windows XP";

    public static final String ppc = "ppc";
    public static final String intel = "i386";
    public static final String wintel = "x86";

    /**
     * getInterp only ever returns unknown, solaris2, aix5, linuxix86 or w32ix86.
     */
    public static final String unknown = "unknown";
    public static final String sunos4 = "sunos4";
    public static final String solaris2 = "solaris2";
    public static final String aix3 = "aix3-r2";
    public static final String aix4 = "aix4-r1";
    public static final String aix5 = "aix";
    public static final String linuxix86 = "linux";
    public static final String w32ix86 = "w32-ix86";

    public static String getInterp(String osName, String osVersion, String osArch) {
        // A null osName throws NullPointerException here. For example, "Windows XP" yields
        // w32-ix86 and "SunOS" yields solaris2, but a lowercase "linux" or "wINDOWS" matches
        // nothing and yields unknown.
        if(osName.equals(sunos) || osName.equals(solaris))
            return solaris2;
        else if(osName.equals(aix))
            return aix5;
        else if(osName.equals(linux))
            return linuxix86;
	else if((osName.indexOf("windows") != -1) ||
		(osName.indexOf("Windows") != -1) ||
		(osName.indexOf("WINDOWS") != -1))
            return w32ix86;
        else
            return unknown;
    }

}
