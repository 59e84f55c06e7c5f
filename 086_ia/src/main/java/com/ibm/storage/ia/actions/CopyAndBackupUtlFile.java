package com.ibm.storage.ia.actions;

import com.ibm.storage.ia.helper.Logger;
import com.ibm.storage.ia.helper.OSHelper;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.file.FileService;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;

/**
 * copying utl file to the target folder and generating a numbered backup file
 */

public class CopyAndBackupUtlFile extends LogCustomCodeAction
{

	/**
	 * Writes init<SID>.utl from the initSID.utl template and keeps a numbered backup
	 * init<SID>.NNN. The backup name is stored in $InitSIDBackup_File_Name$.
	 */
	@Override
	protected void doInstall(InstallerProxy ip) throws InstallException
	{

		// calculation for source file
		String fromPath = getVariable("$USER_INSTALL_DIR$");
		String srcfilename = fromPath + OSHelper.fileSeparator + "initSID.utl";

		// calculation for target file
		String installPath = getVariable("$USER_MAGIC_FOLDER_2$");
		String SID = ip.substitute("$STRINGCASE_UPPERSTRING$");
		String targetfilename = installPath + OSHelper.fileSeparator + "init" + SID;
		String backupFileName = targetfilename + ".utl";
		try
		{
			String CounterStr = "000";
			// With no existing target, the backup is named .000.
			backupFileName = targetfilename + "." + CounterStr;

			FileService fs = (FileService) ip.getService(FileService.class);
			if (fs.fileExists(targetfilename + ".utl"))
			{
				getLogger().add("utl file already exists!", Logger.MsgType.DBG);
				// create the next value for the backup file version counter
				CounterStr = "001";
				backupFileName = targetfilename + "." + CounterStr;

				// calculate next free backup file name
				int i = 1;
				// Probes .001, .002 and so on until a name is free. The existing file is then
				// copied there before it is replaced.
				while (fs.fileExists(backupFileName))
				{
					i++;
					CounterStr = createNewCounterString(i);
					backupFileName = targetfilename + "." + CounterStr;
				}

				// now backup original utl file and install updated one.
				getLogger().add("Backup " + targetfilename + ".utl", Logger.MsgType.DBG);
				// This will not overwrite the backup file
				fs.copyFile(targetfilename + ".utl", backupFileName, false);
				// delete the original now to free up the logical name for an updated file
				fs.deleteFile(targetfilename + ".utl");
				// now create the new one from our install template
				getLogger().add("Creating " + targetfilename + ".utl", Logger.MsgType.DBG);
				// this will overwrite
				fs.copyFile(srcfilename, targetfilename + ".utl", true);

				getLogger().add("utl and backup file created!", Logger.MsgType.DBG);
			}
			else
			{
				// first time installed, backup file will be first value in sequence.
				getLogger().add("Creating " + targetfilename + ".utl", Logger.MsgType.DBG);
				// This will not overwrite
				fs.copyFile(srcfilename, targetfilename + ".utl", false);

				// On a first install, the backup is a copy of the template itself.
				getLogger().add("Backup " + targetfilename + ".utl", Logger.MsgType.DBG);
				// This will overwrite
				fs.copyFile(srcfilename, backupFileName, true);
				getLogger().add("utl and backup file created!", Logger.MsgType.DBG);
			}
			setVariable("$InitSIDBackup_File_Name$", backupFileName);
		}
		catch (ServiceException se)
		{
			getLogger().add(se);
			throw new InstallException(se.getMessage());
		}
	}

	/**
	 * Pads the counter to three digits: 7 gives "007", 42 gives "042", and 1234 keeps only the
	 * last three, "234".
	 */
	private String createNewCounterString(int i)
	{
		String count = Integer.toString(i);
		int len = count.length();
		if (len > 3)
		{
			// Keep only last three characters
			count = count.substring(len - 3);
		}
		else
		{
			// Pad the string to three characters long
			if (len == 2)
				count = "0" + count;
			if (len == 1)
				count = "00" + count;
		}

		return count;
	}
}
