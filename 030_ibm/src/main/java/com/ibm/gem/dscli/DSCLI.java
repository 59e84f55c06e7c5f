package com.ibm.gem.dscli;

import com.ibm.evo.util.UserSession;
import com.ibm.gem.cache.CacheManager;
import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.cache.resource.StorageImage;
import com.ibm.gem.constants.Constants;
import com.ibm.gem.logic.systemhealth.SystemHealthRPC;
import com.ibm.gem.logic.systemhealth.beans.HMCBean;
import com.ibm.gem.user.GemUserAuthInfo;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * This class deals with all the operations related to DSCLI or DSCIMCLI The main
 * functions are creating a new DSCLI/DSCIMCLI execution and attaching to a
 * existing DSCLI/DSCIMCLI execution
 */
public class DSCLI {

	private static final GemLogger log = GemLogUtilities.getGemLogger();
	private static final String CLASSNAME = DSCLI.class.toString();
	
	public static final String[] UNSUPPORTED_COMMANDS_LIST = {
		"mkkeymgr",
		"managekeymgr",
		"managekeygrp",
		"setauthpol",
		"mkipseccert",
		"offloadfile",
		"offloadauditlog",
		"applykey",
		"installpid",
		"offloaddbcheck",
		"mksyslogserver",
		"chsyslogserver"
	};
	
	static 
	{
		setupDSGUIProfile();
	}

	public enum DSCLI_COMMAND_TYPE {
		command,	// command could be DSCLI command or DSCIMCLI command
		script,		// script can be DSCLI script or DSCIMCLI script
	}
	
	
	private static Map<String, String> getHMCHostNames()
	{
		Map<String, String> hostNames = new HashMap<String, String>();
		List<HMCBean> hmcBeanList = SystemHealthRPC.getHMCs();
		if(hmcBeanList==null)
		{
			return null;
		}
		for(HMCBean hb: hmcBeanList)
		{
			if(hb!=null)
			{
				if(hb.getHMCId().equals("1"))
				{
					hostNames.put("hmc1", hb.getHostName());
				}
				else if(hb.getHMCId().equals("2"))
				{
					hostNames.put("hmc2", hb.getHostName());
				}
			}
		}
		return hostNames;
	}
	
	private static String getStorageImageID()
	{
		StorageImageContainer suc =  CacheManager.getCurrentStorageImageContainer();
		StorageImage si = suc.getStorageImage();
		return si.getID();
	}
	

	/**
	 * 
	 * This function will attach to a existing DSCLI/DSCIMCLI execution or create a new DSCLI/DSCIMCLI execution
	 * depending upon the type of command
	 * 
	 * @param sessionID The session id for current DSGUI session
	 * @param command The command that we want to run using DSCLI/DSCIMCLI. For example "lssi"
	 * @param type The command type, which could be "command" or "script".
	 * @return If the execution is successful or not
	 */
	public static boolean executeDSCLICommand(String sessionID, String command, DSCLI_COMMAND_TYPE type) 
	{
		final String METHOD = "executeDSCLICommand";
		boolean result = false;
		
		log.logEntry(CLASSNAME, METHOD, "sessionID = " + sessionID + ", command = " + command 
				+ ", command type = " + type.toString());
		
		DSCLISession session = null;
		
    	// retrieve user name and password
        UserSession us = UserSession.getInstance();
        GemUserAuthInfo gua = (GemUserAuthInfo) us.getUserAuthInfo();
		
		session = DSCLISessionManager.getSession(sessionID);
		if(session==null || !session.isAlive() || type == DSCLI_COMMAND_TYPE.script)
		{
			String fullCommand = "";
			String prefix = ""; 
			
			String user = gua.getUsername();
			String passwd = gua.getPassword();

		
			File dsguiProfile = new File(Constants.DSGUI_EMBEDDED_DSCLI_PROFILE_PATH);
			if(!dsguiProfile.exists()) // if profile does not exist for this user
			{
				setupDSGUIProfile(); // set profile to properties file
			}
			
			// putting username and profile file name into the commandline
			prefix = Constants.DSCLI_PATH + " -cfg " +  Constants.DSGUI_EMBEDDED_DSCLI_PROFILE_PATH +
					" -user " + user + " -passwd " + passwd + " ";
		
			command = type==DSCLI_COMMAND_TYPE.command?command:"-script "+command;
			fullCommand = prefix + command;
			
			session = DSCLISessionManager.newSession(sessionID, fullCommand);
			if(session!=null)
			{
				result = true;
			}
		}
		else
		{
			session.sendOutput(command);
			result = true;
		}
		
		log.logExit(CLASSNAME, METHOD);
		return result;
	}
	

	
	/**
	 * This function will create a profile for current DSGUI user
	 */
	private static boolean setupDSGUIProfile()
	{
		final String METHOD = "setupDSCLIProfile";
		log.logEntry(CLASSNAME, METHOD);
		
		boolean result = false;
		File dsguiProfile = new File(Constants.DSGUI_EMBEDDED_DSCLI_PROFILE_PATH);
		File dscliProfile = new File(Constants.DSCLI_PROFILE_PATH);
		
		if(dsguiProfile.exists())
		{
			dsguiProfile.delete();
		}
		
		if(dsguiProfile.getParentFile().exists()==false)
		{
			dsguiProfile.getParentFile().mkdirs();
		}
		
		InputStream in = null;
		OutputStream out = null;
		Properties properties = new Properties();
		Map<String, String> HMCs = new HashMap<String, String>();
		
		String storageImageID = getStorageImageID();
		
		HMCs.put("hmc1", "localhost");
		
		if(storageImageID==null || storageImageID.isEmpty())
		{
			log.log(CLASSNAME, METHOD, "StorageImageID is null or empty");
			return false;
		}
		
		try
		{
			if(dscliProfile.exists())
			{
				in = new FileInputStream(dscliProfile);
				properties.load(in);
				in.close();
			}
			
			out = new FileOutputStream(dsguiProfile);

			properties.setProperty("devid", storageImageID);
			
			if(HMCs.get("hmc1")!=null && HMCs.get("hmc1").isEmpty()==false)
			{
				properties.setProperty("hmc1", HMCs.get("hmc1"));
			}
			
			if(HMCs.get("hmc2")!=null && HMCs.get("hmc2").isEmpty()==false)
			{
				properties.setProperty("hmc2", HMCs.get("hmc2"));
			}
			
			properties.store(out, null);
			out.close();
			replaceEqualWithColon(dsguiProfile);
			
			result = true;
		}
		catch (FileNotFoundException e) 
		{
			log.logException(CLASSNAME, METHOD, e);
		}
		catch(IOException e)
		{
			log.logException(CLASSNAME, METHOD, e);
		}

		log.logExit(CLASSNAME, METHOD);
		
		return result;
	}
	
 

	private static void replaceEqualWithColon(File srcFile) throws IOException
	{
		final String METHOD = "replaceEqualWithColon";
		log.logEntry(CLASSNAME, METHOD);
	
		String tmpFilePath = srcFile.getAbsolutePath() + ".tmp";
		File tmpFile = new File(tmpFilePath);
		if(tmpFile.exists())
		{
			tmpFile.delete();
		}
		
		FileReader fr = new FileReader(srcFile);
		FileWriter fw = new FileWriter(tmpFile);

		
		BufferedReader br = new BufferedReader(fr);

		String s; 
		
		while( (s=br.readLine())!=null )
		{
			String ns = s.replaceFirst("=", ": ");
			fw.write(ns + "\n"); 
		}
		
		fr.close();
		fw.close();
		
		srcFile.delete();
		tmpFile.renameTo(srcFile);
		tmpFile.delete();
		
		log.logExit(CLASSNAME, METHOD);
	}
	
	
	public static List<String> getUnsupportedCommandsFromScript(String scriptPath)
	{
		List<String> result = new ArrayList<String>();
		
		HashSet<String> commandsInScript = new HashSet<String>();
		BufferedReader br = null;
		
		try
		{
			br = new BufferedReader(new FileReader(scriptPath));
			String line = "";
			while( (line=br.readLine())!=null )
			{
				// trim leading spaces
				line = line.replaceFirst("^\\s+","");
				String[] columns = line.split("\\s+");
				if(columns.length>0)
				{
					commandsInScript.add(columns[0].toLowerCase());
				}
			}
			
			commandsInScript.retainAll(Arrays.asList(DSCLI.UNSUPPORTED_COMMANDS_LIST));
			result.addAll(commandsInScript);
		}
		catch(IOException ioe)
		{
			log.logException(CLASSNAME, "getUnsupportedCommandsFromScript", ioe);
		}
		finally
		{
			try
			{
				if(br!=null) br.close();
			}
			catch(IOException ioe1)
			{
				// ignore
			}
		}
		return result;
	}
}
