package com.ibm.storage.mdm.dm.dirbase;

import com.ibm.storage.mdm.dm.discovery.DMDirectoryAgent;

/**
 * Interface that  supported directory agents should  implement
 * to make their support and data known to the Multiple
 * Directory Agent manager.
 */
public interface DMCommI {

	/**
	 * Get the name of the MDM server's user.
	 *
	 * @return user name.
	 */
	public String getMDMUname();
	/**
	 * Get the password for the above name.
	 *
	 * @return password.
	 */
	public String getMDMPass();

	/**
	 * Get the presence check period.
	 */
	public int getPresenceCheck();	
	
	/**
	 * Get the automatic discovery flag
	 */
	public int getAutoDiscover();
		

	/**
	 * Set the user name for the MDM server.
	 *
	 * @param hostaddr directory host address.
	 * @param port port number.
	 * @param uname user name.
	 */
	public void setMDMUname(String hostaddr, String port, String uname);
	/**
	 * Set the password for the MDM server.
	 *
	 * @param hostaddr directory host name.
	 * @param port port number.
	 * @param pass password.
	 */
	public void setMDMPass(String hostaddr, String port, String pass);
	

	/**
	 * Set the presence check period.
	 */
	public void setMDMPresenceCheck(int bpres);
	
	/**
	 * Set the MDMAutoDiscover flag
	 *
	 * @param i
	 */
	public void setMDMAutoDiscover(int i);

	/**
	 * Get the DirectoryAgent list.
	 *
	 * @return an array of DirectoryAgents.
	 */
	public  DMDirectoryAgent[] getDirectoryAgentList();

	/**
	 * Add a new Directory Agent to the list.
	 *
	 * @param caUname user name for the DirectoryAgent's CA host.
	 * @param caPwd password for the DirectoryAgent's CA host.
	 * @param daName name of the DirectoryAgent.
	 * @exception Exception if the agent cannot be added.
	 */
	public void addDirectoryAgent(String caUname, String caPwd, String daName)
		throws Exception;

	/**
	 * Delete an Directory Agent from the list.
	 *
	 * @param caUname user name for the DirectoryAgent's CA host.
	 * @param caPwd password for the DirectoryAgent's CA host.
	 * @param daName name of the DirectoryAgent.
	 * @exception Exception if the agent cannot be deleted.
	 */
	public void deleteDirectoryAgent(String caUname, String caPwd, String daName)
		throws Exception;

	/**
	 * Set encryption key for existing Directory Agent from the list.
	 *
	 * @param caUname user name for the DirectoryAgent's CA host.
	 * @param caPwd password for the DirectoryAgent's CA host.
	 * @param daName name of the DirectoryAgent.
	 */
	public void setEncryptionKey(String caUname, String caPwd, String daName);

}
