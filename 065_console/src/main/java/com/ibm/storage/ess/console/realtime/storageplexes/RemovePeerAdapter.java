/*
 * Binds the realtime remove-peer page class to the base page adaptor, passing 1 as the second
 * value.
 */
package com.ibm.storage.ess.console.realtime.storageplexes;

import com.ibm.storage.ess.console.adaptor.EssPsPageAdaptor;

public class RemovePeerAdapter extends EssPsPageAdaptor {
    public RemovePeerAdapter() {
        super("com.ibm.storage.ess.console.realtime.storageplexes.RemovePeer",1);
    }
}
