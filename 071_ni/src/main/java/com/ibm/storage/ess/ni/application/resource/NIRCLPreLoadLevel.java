/*
 * Resource pairing a preload level string with a download date and an expiry value held as a
 * string.
 */
package com.ibm.storage.ess.ni.application.resource;

import java.util.Date;

public interface NIRCLPreLoadLevel extends NIResource {
    Date getDownload() ;
    String getExpire();

    String getPreloadLevel();
}
