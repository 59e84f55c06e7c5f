package com.ibm.storage.console.adaptor;

/**
 * Entries are keyed by string. DataRepository implements every method as a no-op.
 */
public interface IDataRepository {
	
	public void setSharedData(String storeKey, Object dataValue);
	
	public Object getSharedData(String storeKey);
	
	public void cleanSharedData(Object[] sids);

	/**
	   * Unset the shared data associated with a uniq key
	   * @param key
	   */
	  public void unsetSharedData(String key);
	  

}
