/*
 * Maps host types to their attributes through one fixed table of rows: name, description, port
 * profile, address discovery mode and logical block size. The INDEX_ constants address the rows
 * and columns. A static initializer collects the valid port profiles into PORT_PROFILES when the
 * class loads. Lookups go by row index, with range clamping in getHostTypeInstance, or by
 * case-insensitive name in findHostTypeIndex. getHostTypeInstance parses the numeric columns,
 * which are stored as strings.
 */
package com.ibm.storage.ess.ni.constants;

import com.ibm.storage.ess.ni.ca.NIHostType;

import java.io.Serializable;
import java.util.Vector;

public class NIHostConstants implements Serializable
{

	private static final long serialVersionUID = 1L;

	/**
	 * Numeric cells are stored as strings ("-1" here, and "0" or "1" for the codes below).
	 * getHostTypeInstance turns them back into ints with Integer.parseInt.
	 */
	public static final String INVALID_NUMBER = "" + -1;

	public static final String INVALID_PORT_PROFILE = "XXXXX";

	// Address discovery and logical block size values used in the
	// NIHostConstants.contents array below.
	public static final String REPORT_LUN = "" + 0x0000;
	/**
	 * These evaluate to "0" and "1", and BLOCK_512 and BLOCK_520 also evaluate to "0" and "1".
	 * They share values but sit in different table columns.
	 */
	public static final String LUN_POLLING = "" + 0x0001;

	public static final String BLOCK_512 = "" + 0;
	public static final String BLOCK_520 = "" + 1;

    /**
     * Each INDEX_ value is the row number of its entry in contents, so adding or reordering rows
     * means renumbering these to match.
     */
    public static final int INDEX_pSeries = 0;
    public static final int INDEX_pSeriesPwSwp = 1;
	public static final int INDEX_nSeries = 2;
    public static final int INDEX_pLinux = 3;
    public static final int INDEX_iSeries = 4;
    public static final int INDEX_iLinux = 5;
    public static final int INDEX_zLinux = 6;
    public static final int INDEX_Sun = 7;
    public static final int INDEX_Fujitsu = 8;
    public static final int INDEX_Hp = 9;
    public static final int INDEX_HpTru64 = 10;
    public static final int INDEX_HpVms = 11;
    public static final int INDEX_SGI = 12;
    public static final int INDEX_AMDLinuxRHEL = 13;
    public static final int INDEX_AMDLinuxSuse = 14;
    public static final int INDEX_AppleOSX = 15;
    public static final int INDEX_LinuxRHEL = 16;
    public static final int INDEX_LinuxSuse = 17;
    public static final int INDEX_LinuxRF = 18;
    public static final int INDEX_LinuxDT = 19;
    public static final int INDEX_Win2000 = 20;
    public static final int INDEX_Win2003 = 21;
    public static final int INDEX_Win2008 = 22;
    public static final int INDEX_Win2012 = 23;
    public static final int INDEX_Novell = 24;
    public static final int INDEX_VMWare = 25;
    public static final int INDEX_SVC = 26;
    public static final int INDEX_SanFsAIX = 27;
    public static final int INDEX_SanFsLinux = 28;
	public static final int INDEX_FICONHOST = 29;
	public static final int INDEX_ESCONHOST = 30;
	/**
	 * The last row, 31. MAX_HOST_TYPES is also 31, so loops bounded by "< MAX_HOST_TYPES" never
	 * visit this row.
	 */
	public static final int INDEX_UNKNOWN = 31;
	
	public static final int MAX_HOST_TYPES = 31;
	/**
	 * Equals the number of profiles the static block collects: rows 0 to 28. Rows 29 and 30 hold
	 * INVALID_PORT_PROFILE and row 31 is not visited.
	 */
	public static final int MAX_PORT_PROFILES = 29;
	
    /**
     * Column positions within each contents row, used as the infoType argument of getHostInfo.
     */
    public static final int INDEX_HOST_TYPE = 0;
    public static final int INDEX_HOST_DESCRIPTION = 1;
    public static final int INDEX_PORT_PROFILE = 2;
    public static final int INDEX_ADDRESS_DISCOVERY = 3;
    public static final int INDEX_LOGICAL_SIZE = 4;

    /**
     * 32 rows of 5 cells. Every cell is a String, and the (String) casts in the methods below
     * depend on that.
     */
    private static final Object contents[][] = {
		{ "pSeries",            "IBM pSeries, RS/6000 and RS/6000 SP Servers (AIX)", 
			"IBM pSeries - AIX",                               REPORT_LUN, BLOCK_512},
		{ "pSeriesPowerswap",   "IBM pSeries, RS/6000 and RS/6000 SP Servers (AIX) with Powerswap", 
			"IBM pSeries - AIX with Powerswap support",        REPORT_LUN, BLOCK_512},
	    { "nSeries",            "IBM N series Gateway", 
			"IBM N series Gateway",                            LUN_POLLING, BLOCK_512},
	 	{ "pLinux",             "IBM pSeries, RS/6000 and RS/6000 SP Servers (pLinux)", 
			"IBM pSeries - pLinux",                            LUN_POLLING, BLOCK_512},
		{ "iSeries",            "IBM iSeries and AS/400 Servers (OS/400)", 
			"IBM iSeries - OS/400",                            REPORT_LUN, BLOCK_520},
		{ "iLinux",             "IBM iSeries/pSeries Servers (Linux)", 
			"IBM iSeries - iLinux",                            LUN_POLLING, BLOCK_512}, 
		{ "zLinux",             "IBM zSeries Servers (Linux)", 
			"IBM zSeries - zLinux",                            REPORT_LUN, BLOCK_512},
		{ "Sun",                "Sun Servers (Solaris 2.6 or higher)", 
			"SUN - Solaris",                                   LUN_POLLING, BLOCK_512},
		{ "Fujitsu",            "Fujitsu Servers (Solaris)", 
			"Fujitsu - Solaris",                               LUN_POLLING, BLOCK_512}, 
		{ "Hp",                 "HP Servers (HP-UX)", 
			"HP - HP/UX",                                      REPORT_LUN, BLOCK_512},
		{ "HpTru64",            "HP AlphaServer (Tru64 UNIX)", 
			"HP - Tru64",                                      LUN_POLLING, BLOCK_512},
		{ "HpVms",              "HP AlphaServer (OpenVMS)", 
			"HP - Open VMS",                                   LUN_POLLING, BLOCK_512}, 
		{ "SGI",                "SGI Origin Servers (IRIX)", 
			"SGI - IRIX",                                      LUN_POLLING, BLOCK_512},
		{ "AMDLinuxRHEL",       "AMD Servers (Linux RHEL)", 
			"AMD - Linux RHEL",                                LUN_POLLING, BLOCK_512},
		{ "AMDLinuxSuse",       "AMD Servers (Linux Suse)", 
			"AMD - Linux Suse",                                LUN_POLLING, BLOCK_512},
		{ "AppleOSX",           "Apple Servers", 
			"Apple - OSX", LUN_POLLING, BLOCK_512},
		{ "LinuxRHEL",          "Intel-based Servers (Linux RHEL)", 
			"Intel - Linux RHEL",                              LUN_POLLING, BLOCK_512},
		{ "LinuxSuse",          "Intel-based Servers (Linux Suse)", 
			"Intel - Linux Suse",                              LUN_POLLING, BLOCK_512},
		{ "LinuxRF",            "Intel-based Servers (Linux Red Flag)", 
			"Intel - Linux Red Flag",                          LUN_POLLING, BLOCK_512},
		{ "LinuxDT",            "Intel-based Servers (Linux Desktop)", 
			"Intel - Linux Desktop",                           LUN_POLLING, BLOCK_512},
		{ "Win2000",            "Intel-based Servers (Microsoft Windows 2000)", 
			"Intel - Windows 2000",                            LUN_POLLING, BLOCK_512},
		{ "Win2003",            "Intel-based Servers (Microsoft Windows 2003)", 
			"Intel - Windows 2003",                            LUN_POLLING, BLOCK_512},
		{ "Win2008",            "Intel-based Servers (Microsoft Windows 2008)", 
			"Intel - Windows 2008",                            LUN_POLLING, BLOCK_512},
        { "Win2012",            "Intel-based Servers (Microsoft Windows 2012)", 
			"Intel - Windows 2012",                            LUN_POLLING, BLOCK_512},
		{ "Novell",             "Intel-based Servers (Novell Netware)", 
			"Novell",                                          LUN_POLLING, BLOCK_512},
		{ "VMWare",             "VMWare ESX", 
			"VMWare",                                          LUN_POLLING, BLOCK_512},
		{ "SVC",                "IBM SAN Volume Controller", 
			"San Volume Controller",                           REPORT_LUN, BLOCK_512},
		{ "SanFsAIX",           "IBM SAN File System (AIX MDS)", 
			"IBM pSeries - AIX/SanFS",                         REPORT_LUN, BLOCK_512},
		{ "SanFsLinux",         "IBM SAN File System (Linux MDS)", 
			"- Linux/SanFS",                                   LUN_POLLING, BLOCK_512},
		{ "FICONHost",          "Anonymous FICON Host", 
			INVALID_PORT_PROFILE,                              INVALID_NUMBER, INVALID_NUMBER},
		{ "ESCONHost",          "Anonymous ESCON Host", 
			INVALID_PORT_PROFILE,                              INVALID_NUMBER, INVALID_NUMBER},
		{ "Unknown",            "", 
			"Unknown",                                         INVALID_NUMBER, INVALID_NUMBER}
		};

	/**
	 * Filled once by the static block when the class initializes, in table row order.
	 */
	public static Vector <String> PORT_PROFILES = new Vector <String>();

	static
	{
		// Walks rows 0 to 30 and skips rows whose profile equals INVALID_PORT_PROFILE, which are
		// the FICON and ESCON rows.
		for (int hostIndex = 0; hostIndex < MAX_HOST_TYPES; hostIndex++)
		{
			String portProfile = (String)contents[hostIndex][INDEX_PORT_PROFILE];

			if (!portProfile.equals(INVALID_PORT_PROFILE))
			{
				PORT_PROFILES.add(portProfile);
			}
		}
	}

	public static String getHostInfo(int hostType, int infoType) 
	{
		// Neither index is range-checked, so values outside 0..31 or 0..4 throw
		// ArrayIndexOutOfBoundsException.
		return (String)contents[hostType][infoType];
	}

	public static NIHostType getHostTypeInstance(int hostTypeIndex)
	{
		int index = hostTypeIndex;

		// Any index below 0 or above 31 falls back to row 31. Example: 40 or -1 returns the
		// "Unknown" entry.
		if ((index < 0) || (index > MAX_HOST_TYPES))
		{
			index = MAX_HOST_TYPES;
		}

        // For rows 29 to 31 the two numeric columns hold "-1", so the NIHostType gets -1 for
        // address discovery and logical size.
        return new NIHostType(
			(String)contents[index][INDEX_HOST_TYPE],
			(String)contents[index][INDEX_HOST_DESCRIPTION],
			(String)contents[index][INDEX_PORT_PROFILE],
			Integer.parseInt((String)contents[index][INDEX_ADDRESS_DISCOVERY]),
			Integer.parseInt((String)contents[index][INDEX_LOGICAL_SIZE]));
	}

	public static int findHostTypeIndex(String hosttype)
	{
		// Searches rows 0 to 30 and compares names case-insensitively. Example: "win2008" returns
		// 22. "Unknown" is in row 31, so it is not found.
		for (int i = 0; i < MAX_HOST_TYPES; i++)
		{
			if (NIHostConstants.contents[i][NIHostConstants.INDEX_HOST_TYPE].toString().equalsIgnoreCase(hosttype)) 
			{
				return i;
			}
		}
		// Returned when nothing matches, including for a null name, since equalsIgnoreCase(null)
		// is false.
		return -1;
	}

}
