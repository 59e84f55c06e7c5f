package com.ibm.storage.storwatch.pmgr;

import java.util.Hashtable;

/**
 * Implementations supply vdisk attributes, which may throw any Exception, and a time zone ID.
 */
public interface PMGRLSConfigInterface
{
    /**
     * Returns the hashtable that contains the vdisk attributes.
     *
     * @return A hashtable containing the virtual disk attributes.
     */
    public Hashtable getVdiskAttrbHashtable(boolean refresh) throws Exception;

  /**
   * Provides Timezone info
   * @return string representing timezone
   */

    public String getTimeZoneId();
}
