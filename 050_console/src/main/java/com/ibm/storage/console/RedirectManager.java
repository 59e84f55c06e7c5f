package com.ibm.storage.console;

import java.net.URL;

public abstract class RedirectManager {

    /**
     * Return the URL of a page which will redirect to the GUI for the specified device.
     * @param subSystemTypeDir The subsystem type directory
     * @param subSystemId The serial id of the device
     * @return URL at which the device GUI can be reached
     * @throws SsgConsoleException if the redirection page cannot be found, or some other error occurs
     */
    public abstract URL getRedirectUrl(String subSystemTypeDir, String subSystemId)
        throws SsgConsoleException;
}
