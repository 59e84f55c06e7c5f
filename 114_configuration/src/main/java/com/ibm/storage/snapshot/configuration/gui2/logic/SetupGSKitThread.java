/*
 * Background action that asks the REST backend to set up GSKit, always passing the plain Oracle
 * flavor name whatever flavor is active.
 */
package com.ibm.storage.snapshot.configuration.gui2.logic;

import com.ibm.storage.snapshot.configuration.restserver.api.RestAPIInstanceHandlingInterface;

public class SetupGSKitThread extends ConfigThread {

    @Override
    protected void executeAction () throws RestClientException {
        RestClient.getInstance().setupGsKit(RestAPIInstanceHandlingInterface.SPSFlavor.ORAFLAVOR.toString());
    }
}
