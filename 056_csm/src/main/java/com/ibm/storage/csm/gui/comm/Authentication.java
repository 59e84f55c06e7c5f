package com.ibm.storage.csm.gui.comm;

/**
 * The authentication object will be used to perform authentication with the
 * CSMServer during the connection process.
 */
public class Authentication {

    /** Password used for authentication */
    String password;

    /** Username for authentication */
    String username;

    /**
     * Stores both values exactly as given; neither is checked for null or empty.
     */
    public Authentication(String username, String password) {

        this.password = password;
        this.username = username;

    }
}
