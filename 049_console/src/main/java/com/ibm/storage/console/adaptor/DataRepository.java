/*
 * IDataRepository that keeps only the User passed to its constructor; every shared-data operation
 * does nothing, and getSharedData returns null for any key.
 */
package com.ibm.storage.console.adaptor;

import org.apache.jetspeed.portlet.User;

public class DataRepository implements IDataRepository {

	public DataRepository(User user) {
		setUser(user); 
	}

	public void setSharedData(String storeKey, Object dataValue) {

		return;
	}
	
	/**
	 * Shared data is not stored; always returns null.
	 */

	public Object getSharedData(String storeKey) {

		return null;
		
	}
	
	public void cleanSharedData(Object[] sids)
	{
		
		return;
	}
    
    public void unsetSharedData(String key) {
        return;
    }
    
		/**
		 * Gives subclasses the constructor's User, which is null if null was passed.
		 */
		protected User getUser() {
			return(m_user);
	}
	
	private void setUser(User user)
	{
		m_user = user;
		return; 
	}

	private User m_user = null;
	
}
