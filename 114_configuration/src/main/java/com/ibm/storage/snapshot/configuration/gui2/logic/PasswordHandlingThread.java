/*
 * Background thread that asks the REST backend to validate one password.
 * PasswordHandler.validatePassword starts it, waits while it is alive, and then reads
 * getExceptionMessage, which stays null on success.
 */
package com.ibm.storage.snapshot.configuration.gui2.logic;

public class PasswordHandlingThread extends Thread {
    protected String exceptionMessage = null;
    private Password password;

    public PasswordHandlingThread(Password password) {
        this.password = password;
    }

    public String getExceptionMessage () {
        return exceptionMessage;
    }

    @Override
    public void run () {
        try {
            RestClient.getInstance().validatePassword(password);
        }
        catch (RestClientException e) {
            exceptionMessage = e.getMessage();
        }
    }
}
