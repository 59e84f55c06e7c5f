package com.ibm.storage.mdm.console.dm;

/**
 * Callback that refreshes the display of update operations.
 */
public interface UpdateOpsListener
{

    /**
     * Refresh the display of update operations.
     */
    void refreshUpdateOps ();
}
