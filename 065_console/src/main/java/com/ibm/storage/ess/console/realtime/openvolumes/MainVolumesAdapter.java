/*
 * Binds the realtime open-volumes main page class to the base page adaptor, passing 1 as the
 * second value.
 */
package com.ibm.storage.ess.console.realtime.openvolumes;

import com.ibm.storage.ess.console.adaptor.EssPsPageAdaptor;

public class MainVolumesAdapter extends EssPsPageAdaptor {
    public MainVolumesAdapter() {
        super("com.ibm.storage.ess.console.realtime.openvolumes.MainVolumesPage",
                1);
    }
}
