/*
 * Binds the realtime import-activation-keys page class to the base page adaptor, passing 1 as the
 * second value.
 */
package com.ibm.storage.ess.console.realtime.storageimages;

import com.ibm.storage.ess.console.adaptor.EssPsPageAdaptor;

public class ImportActivationKeysAdapter extends EssPsPageAdaptor {
    public ImportActivationKeysAdapter() {
        super("com.ibm.storage.ess.console.realtime.storageimages.ImportActivationKeys",1);
    }
}
