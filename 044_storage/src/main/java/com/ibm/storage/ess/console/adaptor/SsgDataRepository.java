package com.ibm.storage.ess.console.adaptor;

import com.ibm.storage.console.User;
import com.ibm.storage.console.adaptor.IDataRepository;
import com.ibm.storage.console.util.DataUtilities;
import com.ibm.storage.console.util.SsgLogUtilities;

/**
 * Every call forwards to DataUtilities with the user and mode fixed at construction. One instance
 * therefore always reads and writes under that same user and mode.
 */
public class SsgDataRepository implements IDataRepository
{
    private User m_user;
    private int m_mode;
    /**
	 * The consturctor for DataRepository
	 * @param user, the user
	 * @param mode, the mode
	 */
	public SsgDataRepository(User user,int mode)
	{
		setUser(user);
		setMode(mode);
	}

 	/**
 	 *saves the data parameter as shared data.
  	 * @param sparam, the key / column name can be used to retrieve
 	 * @param svalue, the data to be stored, can be an object
 	 */
 	public void setSharedData(String sparam, Object svalue)
 	{
		SsgLogUtilities.logEntry(this,"setSharedData()",null);
		DataUtilities.setSharedData(sparam,svalue,getUser(),getMode());
		SsgLogUtilities.logExit(this,"setSharedData()",null);
 	}
	/**
	  * retrieve the shared data.
	  * @param sparam,parameter name of the data m_value to be retrieved
	  * @return m_value of the stored parameter
	  */
	public Object getSharedData(String sparam)
	{
		// There is no exit log because the value is returned straight from DataUtilities.
		SsgLogUtilities.logEntry(this,"getSharedData()",null);
		return DataUtilities.getSharedData(sparam,getUser(),getMode());		
	}

	/**
	 * empty the data cell
	 * @param sparam, the parameter name  with stored m_value that needs emptying
	 */
	public void unsetSharedData(String sparam)
	{
		SsgLogUtilities.logEntry(this,"unsetSharedData()",null);
		DataUtilities.unsetSharedData(sparam,getUser(),getMode());	
		SsgLogUtilities.logExit(this,"unsetSharedData()",null);
	}

	/**
	 *It will clean the shared data for the given ids
	 *@param ids the ids of the data to clean
	 */
	public void cleanSharedData(Object[] ids)
	{
		SsgLogUtilities.logEntry(this,"cleanSharedData()",null);
		DataUtilities.cleanSharedData(ids,getUser(),getMode());
		SsgLogUtilities.logExit(this,"cleanSharedData()",null);
	}

	/**
	 * @param mode The mode to set.
	 */
	private void setMode(int mode)
	{
		m_mode = mode;
	}

	/**
	 * @return Returns the mode.
	 */
	private int getMode()
	{
		return m_mode;
	}

	/**
	 * @param user The user to set.
	 */
	private void setUser(User user)
	{
		m_user = user;
	}

	/**
	 * @return Returns the user.
	 */
	private User getUser()
	{
		return m_user;
	}
}
