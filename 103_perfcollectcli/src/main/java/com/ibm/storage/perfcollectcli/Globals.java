/*
 * Program-wide constants, all public static final: version parts joined into a dotted version
 * string, file names and package paths, log levels and log rotation limits, storage unit factors,
 * config file keys, collection defaults, tier codes and report section titles. Every value is
 * fixed when the class loads, including NEWLINE, which reads the platform line separator. Other
 * classes read these fields directly; Log, for example, uses the log levels, LOGFILE and the
 * rotation keys.
 */
package com.ibm.storage.perfcollectcli;

public class Globals {
    
    /**
     * Private and empty so the class cannot be instantiated; all members are static.
     */
    private Globals() {
        ;
    }

    /** CLI Version */

    public static final int VERSION_VERSION     = 2;
    public static final int VERSION_RELEASE     = 3;
    public static final int VERSION_MAINTENANCE = 0;
    public static final int VERSION_FIX         = 4;
    
    public static final String VERSION = String.valueOf(VERSION_VERSION) +
                                         "." +
                                         String.valueOf(VERSION_RELEASE) +
                                         "." +
                                         String.valueOf(VERSION_MAINTENANCE) +
                                         "." +
                                         String.valueOf(VERSION_FIX);
    

    /** CLI Internal name */
    public static final String INTERNAL_NAME = "perfcollectcli";

    /** CLI Interactive flag */
    public static final boolean INTERACTIVE = false;

    /** CLI Shared Library Filename, without the version number appended */
    public static final String SHLIB_FILENAME = "perfcollectcli";

    /** Application directory path. */
    public static final String PATH = "com/ibm/storage/perfcollectcli";

    /** Meta data package path. */
    public static final String META_PATH = PATH + "/" + "meta";

    /** CLI Use Protocol */
    public static final String PROTOCOL = INTERNAL_NAME;

    /** CLI Shell prompt */
    public static final String PROMPT = INTERNAL_NAME;
    
    /** name of the device errors logical table */
    public static final String DEVICE_ERRORS = "com.ibm.storage.perfcollectcli.meta.deviceerrors";
    
    /** properties file */
    public static final String APP_PROPERTIES = "perfcollectcli.properties";

    
    /** logfile */
    public static final String LOGFILE         = "log/perfcollectcli.log";
    /**
     * These two are property keys, not values. Log.rotate falls back to the defaults below when a
     * key is absent or does not parse, and multiplies the size by 1000, so 10240 allows 10,240,000
     * bytes before the file is rotated.
     */
    public static final String LOGFILE_MAXSIZE = "log_maxsize";
    public static final String LOGFILE_MAXFILES = "log_maxfiles";
    public static final long LOGFILE_MAXSIZE_DEFAULT = 10240; // in Kb
    public static final int LOGFILE_MAXFILES_DEFAULT = 5;
    
    /** storage units conversion handled internally */
    // data
    public static final long BYTES_PER_BLOCK                      = 512;
    /**
     * Decimal (1000) and binary (1024) kilobytes are both kept, so a conversion must pick the
     * factor the source data uses.
     */
    public static final long BYTES_PER_KILOBYTE                   = 1000;
    public static final long BYTES_PER_KIKIBYTE                   = 1024;
    public static final long KILOBYTES_PER_MEGABYTE               = 1000;
    public static final long MEGABYTES_PER_GIGABYTE               = 1000;
    // internals
    public static final long BLOCKS_PER_SECTOR                    = 1;
    /**
     * One CKD extent is 1113 cylinders of 1680 sectors, each one 512-byte block: 1,869,840
     * sectors, or 957,358,080 bytes.
     */
    public static final long SECTORS_PER_CKD_CYLINDER             = 1680;
    public static final long CYLINDERS_PER_CKD_EXTENT             = 1113;

    /** Log levels */
    public static final int LOG_ERROR = 0;
    /**
     * Levels are ordered: Log skips a message when the configured level is below the message's
     * level, so the default WARN (1) passes warnings and errors but drops info (2) and debug (3).
     */
    public static final int LOG_WARN = 1;
    public static final int LOG_INFO = 2;
    public static final int LOG_DEBUG = 3;
    public static final int LOG_DEFAULT = LOG_WARN;

    /** Config file constants */
    public static final String CONFIG_FILENAME = "ds-config.xml";
    public static final String CONFIG_ROOT     = "config";
    public static final String CONFIG_TYPE     = "ds";
    /**
     * Equals the number of entries in CONFIG_VARS.
     */
    public static final int CONFIG_COUNT = 4;

    /* configuration attributes and variables */
    public static final String CONFIG_ESS = "ds";
    public static final String CONFIG_IP = "ip";
    public static final String CONFIG_USERNAME = "username";
    public static final String CONFIG_PASSWORD = "password";
    
    public static final String[] CONFIG_VARS = { CONFIG_ESS, CONFIG_IP, CONFIG_USERNAME, CONFIG_PASSWORD };
    /**
     * Same keys as CONFIG_VARS except the password.
     */
    public static final String[] CONFIG_ATTRS = { CONFIG_ESS, CONFIG_IP, CONFIG_USERNAME };

    /** Lock file constants */
    public static final int LOCK_ATTEMPTS = 3;
    /**
     * Milliseconds between lock attempts.
     */
    public static final long LOCK_INTERVAL = 5000;	// 5 seconds

    /** ESS NI constants */
    
    // values
    public static final int X_128KiB = 131072;
    /**
     * 128 × 1024 and 128 × 1000 bytes respectively.
     */
    public static final int X_128KB  = 128000;
    public static final int X_16MS = 16;

    // units
    public static final double KILOBYTES_PER_KIKIBYTE = 1.024;
    public static final double PERCENT = 100;
    public static final long MILLISECONDS_PER_SECOND = 1000;
    public static final long SECONDS_PER_MINUTE = 60;
    public static final long MINUTES_PER_HOUR = 60;
    public static final long HOURS_PER_DAY = 24;
    public static final long DAYS_PER_YEAR = 365;
    public static final long YEARS_PER_MILLENIUM = 1000;
    public static final long SECONDS_PER_HOUR = SECONDS_PER_MINUTE * MINUTES_PER_HOUR;
    
    // defaults
    public static final int DURATION_MAX = 60 * 24 * 365 * 1000; 	// maximum = 1000 years
    /**
     * 60 × 24 × 365 × 1000 = 525,600,000 minutes, ignoring leap days; this still fits in an int,
     * whose maximum is about 2.1 billion.
     */
    public static final int FREQUENCY_MAX = 60 * 24 * 365 * 1000; 	// maximum = 1000 years
    public static final int DURATION_DEFAULT = 60 * 24 * 365 * 1000; 	// default = 1000 years
    public static final int FREQUENCY_DEFAULT = 15; 				// default = 15 minutes
    public static final int OUTPUT_DEFAULT_FORMAT = 0;
    public static final String OUTPUT_DEFAULT_DELIM = ","; 				// default = comma
    
    // tiers
    public static final int TYPE_ESS = 0;
    public static final int TYPE_CLUSTER = 1;
    public static final int TYPE_POOL = 2;
    public static final int TYPE_RANK = 3;
    public static final int TYPE_VOLUME = 4;
    
    // RAID types
    public static final String RAID_TYPE_5  = "RAID-5";
    public static final String RAID_TYPE_10 = "RAID-10";

    // ESSNI low level options (-lo)
    public static final String ESSNI_TIMEOUT = "hmc_timeout";
    public static final String ESSNI_RETRY = "hmc_retry";
    /**
     * 60 × 2 = 120.
     */
    public static final long ESSNI_TIMEOUT_DEFAULT = 60 * 2;
    public static final int ESSNI_RETRY_DEFAULT = 3;
    
    /** miscellaneous constants */
    public static final String EMPTY    = ""; //$NON-NLS-1$
    /**
     * Shared boxed objects; compare them with equals, because == tests identity.
     */
    public static final Double ZERO_D   = new Double( 0 );
    public static final Long   ZERO     = new Long( 0 );
    public static final Long   NEGATIVE_ONE = new Long(-1);
    public static final String NEWLINE = System.getProperty("line.separator"); //$NON-NLS-1$

    /** output section titles */
    public static final String TITLE_PORT_CONFIGURATION = "Port Level Configuration";
    public static final String TITLE_RANK_CONFIGURATION = "Rank Level Configuration";
    public static final String TITLE_VOLUME_CONFIGURATION = "Volume Level Configuration";
    public static final String TITLE_PORT_STATISTICS = "Port Level Statistics";
    public static final String TITLE_RANK_STATISTICS = "Rank Level Statistics";
    public static final String TITLE_VOLUME_STATISTICS = "Volume Level Statistics";

}
