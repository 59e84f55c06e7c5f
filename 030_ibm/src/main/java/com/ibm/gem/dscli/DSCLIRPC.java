package com.ibm.gem.dscli;

import com.ibm.evo.json.annotations.JSONSerializable;
import com.ibm.evo.util.Directories;
import com.ibm.evo.util.UserSession;
import com.ibm.gem.annotations.AuthRPCMethod;
import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.cache.resource.StorageImage;
import com.ibm.gem.dscli.beans.DSCLICommandHitBean;
import com.ibm.gem.dscli.beans.DSCLISessionBean;
import com.ibm.gem.logic.BaseLogic;
import com.ibm.gem.logic.setting.SettingsLogic;
import com.ibm.gem.util.Utils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * This class contains the RPC methods for DSCLI and DSCIMCLI operations
 */
public class DSCLIRPC extends BaseLogic
{
	/**
	 * 
	 * This function will attach to a existing DSCLI/DSCIMCLI session or create a new DSCLI/DSCIMCLI session 
	 * depending upon the type of command
	 * 
	 * @param sessionID The session id for current DSGUI session
	 * @param command The command that we want to run using DSCLI/DSCIMCLI. For example "lssi"
	 * @param type The command type, which could be "command" or "script".
	 * @return If the execution is successful or not
	 */
	@AuthRPCMethod
	public static boolean executeDSCLICommand(String sessionID, String command, String type)
	{
		boolean result = false;
		
		if(sessionID==null || sessionID.isEmpty())
		{
			return false;
		}
	
		// analyze command type
		DSCLI.DSCLI_COMMAND_TYPE commandType = type.equalsIgnoreCase("script")? 
				DSCLI.DSCLI_COMMAND_TYPE.script: DSCLI.DSCLI_COMMAND_TYPE.command;
		
		result = DSCLI.executeDSCLICommand(sessionID, command, commandType);
	
		return result;
	}
	
	
	/**
	 * Get all the information such as standard output, standard error, exit values  
	 * for given DSCLI/DSCIMCLI sessionID
	 * 
	 * @param sessionID A session identifier
	 * @return A bean object contains all the information for current DSCLI/DSCIMCLI session
	 */
	@AuthRPCMethod
	public static DSCLISessionBean getDSCLICommandExecutionAllData(String sessionID)
	{
		DSCLISessionBean bean = new DSCLISessionBean();
		if(sessionID==null || sessionID.isEmpty())
		{
			return bean;
		}
		DSCLISession session = DSCLISessionManager.getSession(sessionID);
		if(session!=null)
		{
			bean = session.getAllBean();
		}
		return bean;
	}
	
	
	/**
	 * Get all the newly buffered (undelivered) information such as standard output, standard error, exit values  
	 * for given DSCLI/DSCIMCLI sessionID
	 * 
	 * @param sessionID A session identifier
	 * @return A bean object contains all the buffered information for current DSCLI/DSCIMCLI session
	 */
	@AuthRPCMethod
	public static DSCLISessionBean getDSCLICommandExecutionBufferedData(String sessionID)
	{
		DSCLISessionBean bean = new DSCLISessionBean();
		if(sessionID==null || sessionID.isEmpty())
		{
			return bean;
		}
		DSCLISession session = DSCLISessionManager.getSession(sessionID);
		if(session!=null)
		{
			bean = session.getBufferedBean();
		}
		return bean;
	}
	
	
	/**
	 * Get the information for all the existing DSCLI/DSCIMCLI sessions
	 * @return A list of session beans
	 */
	@AuthRPCMethod
	public static List<DSCLISessionBean> getAllSessions()
	{
		List<DSCLISessionBean> allSessions = new ArrayList<DSCLISessionBean>();
		Collection<DSCLISession> sc = DSCLISessionManager.getSessions();
		
		for(DSCLISession s:sc)
		{
			allSessions.add(s.getAllBean());
		}
	
		return allSessions;
	}
	
	
	/**
	 * For given userName and hit bean data, this function will store the history or hit bean data for a specific user  
	 * @param userName Current user name
	 * @param beans A list of hit bean data that we want to store for this user
	 */
	@AuthRPCMethod
	public static void setSavedDSCLICommandHitData(String userName, DSCLICommandHitBean[] beans)
	{
		if(userName==null || userName.isEmpty() || beans==null)
		{
			return;
		}
		
		// keep at most the first 100 valid beans
		final int MAX_SAVED_FUNCTIONS = 100;
		List<DSCLICommandHitBean> validBeans = new ArrayList<DSCLICommandHitBean>();

		int i = 0;
		for(DSCLICommandHitBean b: beans) {
			if(i>=MAX_SAVED_FUNCTIONS) { break; }
			if(!b.getUserName().isEmpty() && !b.getId().isEmpty() && b.getHit()>0) {
				validBeans.add(b);
				i++;
			}
		}

		if(validBeans.size()>0) {
			// serialize beans and store them in the user settings
			byte[] data = Utils.serialize(validBeans);
			SettingsLogic.setSavedDSCLICommandHitData(userName, data);
		}
	}
	
	
	/**
	 * Get the first top N saved commands
	 * 
	 * @param userName
	 *            Current user name
	 * @return A list of hit bean data created previously the current user
	 */
	@AuthRPCMethod
	public static List<DSCLICommandHitBean> getSavedDSCLICommandHitData(String userName, int topN)
	{
		List<DSCLICommandHitBean> returnedBeans = new ArrayList<DSCLICommandHitBean>();
		if(userName ==null || userName.isEmpty())
		{
			return returnedBeans;
		}
		
		byte[] data = SettingsLogic.getSavedDSCLICommandHitData(userName);
		if(data!=null)
		{
			List<DSCLICommandHitBean> beans = (ArrayList<DSCLICommandHitBean>)Utils.deserialize(data);
			if(beans!=null && beans.size()>0)
			{
				if(beans.size()<=topN)
				{
					returnedBeans = beans;		
				}
				else
				{
					returnedBeans = beans.subList(0, topN);	
				}
					
			}
		}

		return returnedBeans;
	}
	
	
	/**
	 * Remove all the hit bean data created by current user 
	 * @param userName The current user name
	 */
	@AuthRPCMethod
	public static void removeSavedDSCLICommandHitData(String userName)
	{
		if(userName==null || userName.isEmpty())
		{
			return;
		}
		SettingsLogic.removeSavedDSCLICommandHitData(userName);
	}
	
	
	/**
	 * Remove the current DSCLI/DSCIMCLI session
	 * @param sessionID the session id for current DSCLI/DSCIMCLI session
	 */
	@AuthRPCMethod
	public static void removeSession(String sessionID)
	{
		if(sessionID==null || sessionID.isEmpty())
		{
			return;
		}
		DSCLISessionManager.removeSession(sessionID);
	}
	
	
	/**
	 * Remove an existing script
	 * @param scriptLocation The full path for script 
	 */
	@AuthRPCMethod
	public static void removeScript(String scriptLocation)
	{
		if(scriptLocation==null || scriptLocation.isEmpty())
		{
			return;
		}
		File script = new File(scriptLocation);
		File parentFile = script.getParentFile();
		File scriptDir = new File(Directories.TMP_DIR + File.separator + "embeddedDSCLI" + File.separator + UserSession.getInstance().getSessionID());
		try
		{
			if(!script.getCanonicalPath().startsWith(scriptDir.getCanonicalPath() + File.separator))
			{
				return;
			}
		}
		catch(IOException e)
		{
			return;
		}
		
		if(script.exists())
		{
			script.delete();
		}
		if(parentFile.isDirectory())
		{
			parentFile.delete();
		}
	}
	
	
	@AuthRPCMethod
	public static String getCurrentStorageImageNickName()
	{
        StorageImageContainer suc =  getCurrentStorageImageContainer();
        StorageImage si = suc.getStorageImage();
        
        return si.getActualNickname();
	}
	
	@AuthRPCMethod
	@JSONSerializable
	public static String[] getUnsupportedCommandsList()
	{
		return DSCLI.UNSUPPORTED_COMMANDS_LIST; 
	}
	
	@AuthRPCMethod
	@JSONSerializable
	public static List<String> getUnsupportedCommandsFromScript(String scriptPath)
	{
		return DSCLI.getUnsupportedCommandsFromScript(scriptPath);
	}
}
