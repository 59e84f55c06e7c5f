package com.ibm.storage.console.ess.cs.filter;

import com.ibm.storage.console.ConsoleException;

/**
 * Implemented by filters that can reload their own data when asked.
 */
public interface IFilter
{
    /**
     * This method refreshes the filter data ( no params asked ), since each
     * filter already has necessary references making repopulate calls.
     */
    public abstract void refreshData() throws ConsoleException;
    
}
