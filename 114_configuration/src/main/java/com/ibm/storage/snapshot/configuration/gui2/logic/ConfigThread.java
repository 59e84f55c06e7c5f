/*
 * Base class for background actions. run calls the subclass's executeAction and stores the message
 * of any RestClientException instead of letting it escape. The caller reads getExceptionMessage
 * after the thread has ended.
 */
package com.ibm.storage.snapshot.configuration.gui2.logic;

public abstract class ConfigThread extends Thread {
    /**
     * Stays null when the action succeeds.
     */
    protected String exceptionMessage = null;

    public String getExceptionMessage () {
        return exceptionMessage;
    }

    @Override
    public void run() {
        try {
            executeAction();
        }
        catch (RestClientException e) {
            exceptionMessage = e.getMessage();
        }
    }

    protected abstract void executeAction () throws RestClientException;
}
