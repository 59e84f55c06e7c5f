/*
 * Enumerates three volume performance query granularities: hour, day and week.
 */
package com.ibm.storage.ess.ni.application.resource;

public enum NIVolumePerfQueryInterval
{
    QUERY_DATA_BY_HOUR, QUERY_DATA_BY_DAY, QUERY_DATA_BY_WEEK;
}
