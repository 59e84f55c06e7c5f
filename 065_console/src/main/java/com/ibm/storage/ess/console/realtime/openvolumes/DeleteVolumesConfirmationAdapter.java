/*
 * Binds the realtime delete-volumes confirmation page class to the base page adaptor, passing 1 as
 * the second value.
 */
package com.ibm.storage.ess.console.realtime.openvolumes;

import com.ibm.storage.ess.console.adaptor.EssPsPageAdaptor;

public class DeleteVolumesConfirmationAdapter extends EssPsPageAdaptor{
    public DeleteVolumesConfirmationAdapter(){
        super("com.ibm.storage.ess.console.realtime.openvolumes.DeleteVolumesConfirmation",1);
    }
}
