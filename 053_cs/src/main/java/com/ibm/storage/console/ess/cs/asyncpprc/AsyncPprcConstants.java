/*
 * Shared constants for the asynchronous PPRC pages: integer model selectors, with zero for all
 * models, and string keys that name filter entries and the filters collection.
 */
package com.ibm.storage.console.ess.cs.asyncpprc;

public class AsyncPprcConstants
{

    public static final int MODEL_ALL = 0;
    public static final int MODEL_1750 = 1750;
    public static final int MODEL_2105 = 2105;
    public static final int MODEL_2107 = 2107;

    public static String FILTER_STORAGE_UNIT_ID = "FILTER_STORAGE_UNIT_ID";
    public static String FILTER_STORAGE_PLEX_ID = "FILTER_STORAGE_PLEX_ID";
    public static String FILTER_ESS_ID = "FILTER_ESS_ID";

    public static String FILTERS = "FILTERS";

}
