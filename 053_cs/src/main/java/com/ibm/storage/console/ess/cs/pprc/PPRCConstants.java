/*
 * Shared string constants for the PPRC console pages: action identifiers, keys for selections and
 * relationship IDs, and the text shown for a creation date that is not known.
 */
package com.ibm.storage.console.ess.cs.pprc;

public class PPRCConstants
{
    /**
     * Each action value is the same text as its constant name.
     */
    public static final String PPRC_ACTION_CREATE          = "PPRC_ACTION_CREATE";
    public static final String PPRC_ACTION_DELETE          = "PPRC_ACTION_DELETE";
    public static final String PPRC_ACTION_SUSPEND         = "PPRC_ACTION_SUSPEND";
    public static final String PPRC_ACTION_CONVERT         = "PPRC_ACTION_CONVERT";
    public static final String PPRC_ACTION_COPY            = "PPRC_ACTION_COPY";
    public static final String PPRC_ACTION_PROPERTIES      = "PPRC_ACTION_PROPERTIES";
    public static final String PPRC_ACTION_PRINT           = "PPRC_ACTION_PRINT";
    public static final String PPRC_ACTION_DOWNLOAD        = "PPRC_ACTION_DOWNLOAD";
    public static final String PPRC_ACTION_FAILBACK        = "PPRC_ACTION_FAILBACK";
    public static final String PPRC_ACTION_FAILOVER        = "PPRC_ACTION_FAILOVER";

    /**
     * The value differs from the constant name, so match on the value "PPRC_RELATIONSHIPS" and not
     * on the name.
     */
    public static final String PPRC_VOLUME_PAIR_IDS        = "PPRC_RELATIONSHIPS";

    public static final String PPRC_SELECTED_SOURCES_KEY  = "PPRC_SELECTED_SOURCES_KEY";
    public static final String PPRC_SELECT_BY_KEY         = "PPRC_SELECT_BY_KEY";
    /**
     * The value drops the _KEY suffix that the constant name carries.
     */
    public static final String PPRC_TYPE_SOURCE_KEY       = "PPRC_TYPE_SOURCE";
    public static final String PPRC_TARGETS_SELECTED_KEY  = "PPRC_TARGETS_SELECTED_KEY";

    public static final String PPRC_SELECTED_SOURCE_KEY   = "PPRC_SELECTED_SOURCE_KEY";
    public static final String PPRC_SELECTED_ESS_KEY      = "PPRC_SELECTED_ESS_KEY";

    /**
     * Plain display text, not a resource key.
     */
    public static final String PPRC_DATE_CREATION_UNKNOWN = "Unknown";
}
