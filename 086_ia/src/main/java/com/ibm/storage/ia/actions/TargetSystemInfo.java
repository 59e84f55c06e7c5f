/*
 * Gathers facts about the target machine and publishes them as installer variables: host name,
 * free and required disk space, script extension, truststore path, services file path and several
 * locale strings. doInstall loads the byte-unit label into bytes first, because both size helpers
 * append it to their formatted numbers.
 */
package com.ibm.storage.ia.actions;

import com.ibm.storage.ia.helper.Logger;
import com.ibm.storage.ia.helper.OSHelper;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.file.FileService;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.InstallerResources;

import java.io.File;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.text.DecimalFormat;

public class TargetSystemInfo extends LogCustomCodeAction 
{
	/**
	 * Stays empty when the local host name cannot be resolved; that failure is only logged as a
	 * warning.
	 */
	private String hostname = "";
	private String bytes = "";

	@Override
	protected void doInstall(InstallerProxy ip) throws InstallException 
	{
		bytes = ip.getValue("_ia.PreInstallSummary.bytes");
		try 
		{
			hostname = InetAddress.getLocalHost().getHostName();
		} 
		catch (UnknownHostException uhe) 
		{
			getLogger().add(uhe.getMessage(),Logger.MsgType.WARNING);
		}
		setVariable ("$HOSTNAME$",hostname);
		
		String freeDiskSpace = getFreeSpace(ip);
		setVariable ("$CUSTOM_DISK_SPACE_FREE$",freeDiskSpace);
		setVariable ("$CUSTOM_DISK_SPACE_REQUIRED$",getDiskSpaceRequired(ip));
		setVariable ("$SCRIPT_EXTENSION$",OSHelper.getScriptExtension());
		setVariable ("$DEFAULT_TRUSTSTORE_LOCATION$", getDefaultTruststore());
		
		if (OSHelper.osWin) 
		{
			// If windir is unset, string concatenation yields a path starting with the text null.
			setVariable ("$SYSTEM_SERVICES$", System.getenv("windir") + "\\system32\\drivers\\etc\\services");
		} 
		else 
		{
			setVariable ("$SYSTEM_SERVICES$", "/etc/services");
		}
		
		setVariable ("$V_AA$",getInstallLocale("AA"));
		setVariable ("$V_DBA$",getInstallLocale("DBA"));
		setVariable ("$V_DB$",getInstallLocale("DB"));
		setVariable ("$V_DB2$",getInstallLocale("DB2"));
		setVariable ("$V_DERBY$",getInstallLocale("DERBY"));
	}
	
	private String getFreeSpace(InstallerProxy ip) 
	{
		String partition = getVariable("$INSTALL_DRIVE_ROOT$");
		// Returned as is, with no unit label, when the file service fails.
		String partitionSizeFree = "-1";
		try 
		{
			FileService fs = (FileService)ip.getService(FileService.class);
			// Uses the default locale's grouping separator, e.g. 1234567 becomes 1,234,567 where
			// that separator is a comma.
			DecimalFormat df = new DecimalFormat("##,###");
			partitionSizeFree = df.format(fs.getPartitionFreeSpace(partition))+" "+bytes;
		} 
		catch (ServiceException se) 
		{
			getLogger().add("Couldn't get partition size:",Logger.MsgType.WARNING);
			getLogger().add(se);
		}
		return partitionSizeFree;
	}
	
	private String getDiskSpaceRequired(InstallerProxy ip) 
	{
		// Get required space
		InstallerResources ir = (InstallerResources) ip.getService(InstallerResources.class);
        long required = ir.getRequiredDiskSpace();
        
        // Format value to display correctly
        DecimalFormat df = new DecimalFormat("##,###");
        return df.format(required)+" "+bytes;
	}
	
	private String getDefaultTruststore()
	{
		// Default location of truststore file
		String defaultTruststoreLocation = System.getProperty("java.home") + OSHelper.fileSeparator + "lib" + OSHelper.fileSeparator + "security" + OSHelper.fileSeparator + "cacerts";
		
		// Check if JVM default truststore exists
		File truststoreFile = new File(defaultTruststoreLocation);
		
		// Returns the running JVM's cacerts path only when it exists as a regular file, otherwise
		// an empty string.
		if (truststoreFile.exists() && truststoreFile.isFile())
		{
			getLogger().add("Found truststore location: "+defaultTruststoreLocation);
			return defaultTruststoreLocation;
		}
		else
		{
			return "";
		}
		
	}
}
