/*
 * Background action that stops the instance through the REST client; any failure message ends up
 * in getExceptionMessage.
 */
package com.ibm.storage.snapshot.configuration.gui2.logic;

public class StopDaemonsThread extends ConfigThread {

    @Override
    protected void executeAction () throws RestClientException {
        RestClient.getInstance().stopInstance();
    }
}
