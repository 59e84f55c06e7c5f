/*
 * Binds the realtime storage-complex RAS main page class to the base page adaptor, passing 1 as
 * the second value.
 */
package com.ibm.storage.ess.console.realtime.storageplexes;

import com.ibm.storage.ess.console.adaptor.EssPsPageAdaptor;

public class StorageComplexRasMainPageAdapter extends EssPsPageAdaptor{
    public StorageComplexRasMainPageAdapter() {
        super("com.ibm.storage.ess.console.realtime.storageplexes.StorageComplexRasMainPage", 1);
    }
}
