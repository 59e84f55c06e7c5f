/*
 * Holds a fixed table of host types, one row per type, and offers lookups over it. Each row gives
 * the type name, description, port profile, address-discovery code and logical-block-size code.
 * Rows are addressed by the INDEX_ host constants and columns by the INDEX_ attribute offsets, so
 * the row order in the table must match those constants. A static initializer gathers the valid
 * port profiles into PORT_PROFILES when the class loads. getHostInfo reads one raw cell,
 * getHostTypeInstance builds an NIHostType from a whole row, and findHostTypeIndex maps a type
 * name back to its row index.
 */
package com.ibm.storage.ess.ni.constants;

import com.ibm.storage.ess.ni.ca.NIHostType;

import java.io.Serializable;
import java.util.Vector;

/**
 * All members are static and there are no instance fields, so serializing an instance writes none
 * of the table data.
 */
public class NIHostConstants implements Serializable {

    private static final long serialVersionUID = 1L;

    // Attribute constants
    public static final String INVALID_NUMBER = String.valueOf(-1);

    /**
     * Sentinel port profile for rows that have none; the static initializer skips rows holding it,
     * so the FICON and ESCON hosts never appear in PORT_PROFILES.
     */
    public static final String INVALID_PORT_PROFILE = "XXXXX";

    /**
     * Address-discovery codes are kept as strings because every table cell is a String;
     * getHostTypeInstance parses them, so REPORT_LUN becomes 0 and LUN_POLLING becomes 1.
     */
    public static final String REPORT_LUN = String.valueOf(0);
    public static final String LUN_POLLING = String.valueOf(1);

    /**
     * Logical block size codes, also parsed to int by getHostTypeInstance: BLOCK_512 gives 0 and
     * BLOCK_520 gives 1, not a byte count; only the iSeries row uses BLOCK_520.
     */
    public static final String BLOCK_512 = String.valueOf(0);
    public static final String BLOCK_520 = String.valueOf(1);

    // We have 5 attributes for a host:
    // 1 host type; 2 description; 3 port profile; 4 address discovery; 5
    // logical block size
    public static final int INDEX_pSeries = 0;
    /**
     * Each INDEX_ value is the row position of that host in contents; inserting a row without
     * renumbering every constant after it shifts all later lookups onto the wrong host.
     */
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
    /**
     * The row at this index is named "Linux", not "LinuxGeneric", so findHostTypeIndex("linux")
     * returns 20.
     */
    public static final int INDEX_LinuxGeneric = 20;

    public static final int INDEX_Win2000 = 21;
    public static final int INDEX_Win2003 = 22;

    public static final int INDEX_Win2008 = 23;

    public static final int INDEX_Win2012 = 24;

    /**
     * The row at this index is named "Windows", so that is the name findHostTypeIndex must be
     * given to reach index 25.
     */
    public static final int INDEX_WinGeneric = 25;

    public static final int INDEX_Novell = 26;

    public static final int INDEX_VMWare = 27;

    public static final int INDEX_SVC = 28;

    public static final int INDEX_SanFsAIX = 29;
    public static final int INDEX_SanFsLinux = 30;
    /**
     * The FICON and ESCON rows carry INVALID_PORT_PROFILE and INVALID_NUMBER codes, so
     * getHostTypeInstance(31) yields a host with address discovery -1 and block size -1.
     */
    public static final int INDEX_FICONHOST = 31;
    public static final int INDEX_ESCONHOST = 32;
    /**
     * This is the last row of contents and has the same value as MAX_HOST_TYPES, so loops bounded
     * by MAX_HOST_TYPES stop before it and never see the Unknown row.
     */
    public static final int INDEX_UNKNOWN = 33;

    // Number of known host types; also the index of "Unknown"
    public static final int MAX_HOST_TYPES = 33;

    // Number of possible port profiles
    public static final int MAX_PORT_PROFILES = 31;

    // Array offsets
    public static final int INDEX_HOST_TYPE = 0;
    /**
     * These offsets, starting at 0 for the host type, are the column positions inside every
     * contents row and are the values getHostInfo expects as infoType.
     */
    public static final int INDEX_HOST_DESCRIPTION = 1;
    public static final int INDEX_PORT_PROFILE = 2;
    public static final int INDEX_ADDRESS_DISCOVERY = 3;
    /**
     * Column 4 is the last column; an infoType of 5 or more makes getHostInfo throw
     * ArrayIndexOutOfBoundsException.
     */
    public static final int INDEX_LOGICAL_SIZE = 4;

    /**
     * Thirty-four rows, indices 0 through 33, each holding five Strings in the column order above;
     * the String casts in every lookup method rely on all cells being Strings.
     */
    private static final Object[][] contents =
        {
            {"pSeries", "IBM pSeries, RS/6000 and RS/6000 SP Servers (AIX)","IBM pSeries - AIX",
                REPORT_LUN, BLOCK_512},

            {"pSeriesPowerswap", "IBM pSeries, RS/6000 and RS/6000 SP Servers (AIX) with Powerswap",
                "IBM pSeries - AIX with Powerswap support",
                REPORT_LUN, BLOCK_512},

            {"nSeries", "IBM N series Gateway", "IBM N series Gateway",
                LUN_POLLING, BLOCK_512},

            {"pLinux", "IBM pSeries, RS/6000 and RS/6000 SP Servers (pLinux)","IBM pSeries - pLinux",
                LUN_POLLING, BLOCK_512},
            {"iSeries", "IBM iSeries and AS/400 Servers (OS/400)",
                "IBM iSeries - OS/400", REPORT_LUN, BLOCK_520},

            {"iLinux", "IBM iSeries/pSeries Servers (Linux)",
                "IBM iSeries - iLinux", LUN_POLLING, BLOCK_512},

            {"zLinux", "IBM zSeries Servers (Linux)", "IBM zSeries - zLinux",
                REPORT_LUN, BLOCK_512},

            {"Sun", "Sun Servers (Solaris 2.6 or higher)", "SUN - Solaris",
                LUN_POLLING, BLOCK_512},

            {"Fujitsu", "Fujitsu Servers (Solaris)", "Fujitsu - Solaris",
                LUN_POLLING, BLOCK_512},

            {"Hp", "HP Servers (HP-UX)", "HP - HP/UX",
                REPORT_LUN, BLOCK_512},

            {"HpTru64", "HP AlphaServer (Tru64 UNIX)", "HP - Tru64",
                LUN_POLLING, BLOCK_512},

            {"HpVms", "HP AlphaServer (OpenVMS)", "HP - Open VMS",
                LUN_POLLING, BLOCK_512},

            {"SGI", "SGI Origin Servers (IRIX)", "SGI - IRIX",
                LUN_POLLING, BLOCK_512},

            {"AMDLinuxRHEL", "AMD Servers (Linux RHEL)", "AMD - Linux RHEL",
                LUN_POLLING, BLOCK_512},

            {"AMDLinuxSuse", "AMD Servers (Linux Suse)", "AMD - Linux Suse",
                LUN_POLLING, BLOCK_512},

            {"AppleOSX", "Apple Servers", "Apple - OSX",
                LUN_POLLING, BLOCK_512},

            {"LinuxRHEL", "Intel-based Servers (Linux RHEL)",
                "Intel - Linux RHEL", LUN_POLLING, BLOCK_512},

            {"LinuxSuse", "Intel-based Servers (Linux Suse)",
                "Intel - Linux Suse", LUN_POLLING, BLOCK_512},

            {"LinuxRF", "Intel-based Servers (Linux Red Flag)",
                "Intel - Linux Red Flag", LUN_POLLING, BLOCK_512},

            {"LinuxDT", "Intel-based Servers (Linux Desktop)",
                "Intel - Linux Desktop", LUN_POLLING, BLOCK_512},

            {"Linux", "Linux Servers", "Linux Server",
                LUN_POLLING, BLOCK_512},

            {"Win2000", "Intel-based Servers (Microsoft Windows 2000)",
                "Intel - Windows 2000", LUN_POLLING, BLOCK_512},

            {"Win2003", "Intel-based Servers (Microsoft Windows 2003)",
                "Intel - Windows 2003", LUN_POLLING, BLOCK_512},

            {"Win2008", "Intel-based Servers (Microsoft Windows 2008)",
                "Intel - Windows 2008", LUN_POLLING, BLOCK_512},

            {"Win2012", "Intel-based Servers (Microsoft Windows 2012)",
                    "Intel - Windows 2012", LUN_POLLING, BLOCK_512},

            {"Windows", "Windows Servers", "Windows Server",
                LUN_POLLING, BLOCK_512},

            {"Novell", "Intel-based Servers (Novell Netware)", "Novell",
                LUN_POLLING, BLOCK_512},

            {"VMWare", "VMWare ESX", "VMWare",
                LUN_POLLING, BLOCK_512},

            {"SVC", "IBM SAN Volume Controller", "San Volume Controller",
                REPORT_LUN, BLOCK_512},

            {"SanFsAIX", "IBM SAN File System (AIX MDS)",
                "IBM pSeries - AIX/SanFS", REPORT_LUN, BLOCK_512},

            {"SanFsLinux", "IBM SAN File System (Linux MDS)",
                "- Linux/SanFS", LUN_POLLING, BLOCK_512},

            {"FICONHost", "Anonymous FICON Host", INVALID_PORT_PROFILE,
                INVALID_NUMBER, INVALID_NUMBER},

            {"ESCONHost", "Anonymous ESCON Host", INVALID_PORT_PROFILE,
                INVALID_NUMBER, INVALID_NUMBER},

            {"Unknown", "", "Unknown",
                INVALID_NUMBER, INVALID_NUMBER}
        };

    // Valid port profiles of the known host types
    public static Vector PORT_PROFILES = new Vector();

    /**
     * Static initializers run in textual order, so this block must stay below contents and
     * PORT_PROFILES; placed above them, it would read a table that is still null.
     */
    static
    {

        // The MAX_HOST_TYPES bound leaves out the Unknown row at 33, so its profile is not
        // collected. Among rows 0 to 32, rows 31 and 32 hold the sentinel, which leaves 31
        // profiles and matches MAX_PORT_PROFILES.
        for (int hostIndex = 0; hostIndex < MAX_HOST_TYPES; hostIndex++) {
            String portProfile = (String) contents[hostIndex][INDEX_PORT_PROFILE];

            if (!portProfile.equals(INVALID_PORT_PROFILE)) {

                // Profiles are appended in row order, and rows 0 to 30 all qualify, so entry i of
                // PORT_PROFILES is the profile of host row i for i from 0 to 30.
                PORT_PROFILES.add(portProfile);
            }
        }
    }

    // This method will get the string value of for specific host type.
    // Index could be return as host type, descripton, ....
    public static String getHostInfo(int hostType, int infoType)
    {
        // There is no range check, so a hostType outside 0..33 or an infoType outside 0..4 throws
        // ArrayIndexOutOfBoundsException. For example, getHostInfo(INDEX_iSeries,
        // INDEX_PORT_PROFILE) returns "IBM iSeries - OS/400".
        return ((String) contents[hostType][infoType]);
    }

    /**
     * Builds an NIHostType from one whole row and maps any index below 0 or above 33 to the
     * Unknown row instead of failing.
     */
    public static NIHostType getHostTypeInstance(int hostTypeIndex) {

        int index = hostTypeIndex;

        // Invalid host type. Assign it to be MAX_HOST_TYPES which is "Unknown".
        if (index < 0 || index > MAX_HOST_TYPES) {
            // For example, both 40 and -1 become 33 here, so the result is the Unknown host with
            // -1 for both codes.
            index = MAX_HOST_TYPES;
        }

        // Integer.parseInt turns the two code columns into ints. For iSeries (index 4) this gives
        // address discovery 0 and block size 1; for rows holding INVALID_NUMBER it gives -1.
        return new NIHostType((String) contents[index][INDEX_HOST_TYPE],
            (String) contents[index][INDEX_HOST_DESCRIPTION],
            (String) contents[index][INDEX_PORT_PROFILE],
            Integer.parseInt((String) contents[index][INDEX_ADDRESS_DISCOVERY]),
            Integer.parseInt((String) contents[index][INDEX_LOGICAL_SIZE]));
    }



    /**
     * Does a case-insensitive search of the type-name column over rows 0 to 32, so the Unknown row
     * is never matched. A null name matches nothing, because equalsIgnoreCase returns false for
     * null.
     */
    public static int findHostTypeIndex(String hosttype){
          for (int i=0; i<MAX_HOST_TYPES;i++)
              if (contents[i][INDEX_HOST_TYPE].toString().equalsIgnoreCase(hosttype))
                  return i;
          // Passing this -1 to getHostInfo would throw an index error, whereas getHostTypeInstance
          // maps it to Unknown.
          return -1;
    }

};
