package com.ibm.storage.mdm.console.cmn;

/**
 * A data bean that can be loaded from and saved to the data store.
 */

public interface ConsoleDataBean {

	/**
	 * Loads the bean's state from the data store.
	 */
	public void loadFromStore() throws ConsoleException;

    /**
     * Saves the bean's state to the data store.
     */
    public void saveToStore() throws ConsoleException;

}
