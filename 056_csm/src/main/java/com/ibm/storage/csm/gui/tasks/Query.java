/*
 * Gives query tasks a Task base whose shutDown does nothing, leaving the work itself to
 * subclasses.
 */
package com.ibm.storage.csm.gui.tasks;

public abstract class Query extends Task
{

    @Override
    public void shutDown()
    {
      // does nothing
    }

}
