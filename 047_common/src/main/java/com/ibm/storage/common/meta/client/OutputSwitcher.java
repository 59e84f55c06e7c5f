package com.ibm.storage.common.meta.client;

/**
 * Sets the output settings a client starts with.
 */
public class OutputSwitcher {

    private OutputSwitcher() {
    }

    /**
     * Sets the number of rows after which a listing of the client waits for the user.
     */
    public static void setDefaultRowCount(MetaProviderClient client, int rows) {
        client.getBaseOutputFormats().setPagerRows(rows);
    }
}
