/*
 * Moves an existing init<sid>.utl file out of the way. It reads the SID and the directory from
 * installer variables through substitute. If the file exists, it copies it to the first free
 * init<sid>.NNN name and then deletes the original. The FileService from the installer proxy does
 * every existence check, the copy and the delete. A ServiceException is logged, not rethrown.
 */
package com.ibm.storage.ia.actions;

import com.ibm.storage.ia.helper.Logger;
import com.ibm.storage.ia.helper.OSHelper;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.file.FileService;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;

/**
 * Backs up an existing utl file to a numbered file and deletes the original.
 *
 */
public class BackupUtlFile extends LogCustomCodeAction  {

	@Override
	protected void doInstall(InstallerProxy ip) throws InstallException {
		String sid  = substitute("$BACKUP_UTL_FILE_SID$");
		String filePath = substitute("$BACKUP_UTL_FILE_PATH$");
	
		// The base name has no extension, so it serves both the original (".utl" appended) and the
		// numbered backups.
		String targetFileName = filePath+OSHelper.fileSeparator+"init"+sid;
		
		try {
            // save the file
            FileService fs = (FileService)ip.getService(FileService.class);
            // copy file if already exists to a unique name
            // init<sid>.<nnn>
            if (fs.fileExists(targetFileName+".utl")) {
                    // create new name
            		getLogger().add("utl file already exists -> Saving..." , Logger.MsgType.DBG);
                    // Counters are tried from 0 upward, so the backup takes the lowest unused
                    // suffix; with init<sid>.000 and init<sid>.001 present, init<sid>.002 is used.
                    int i=0;
                    while(true){
                        String CounterStr = createNewCounterString(i);
                        String backupFileName= targetFileName + "." + CounterStr;
                        // use the first counter without an existing backup file
                        if (! fs.fileExists(backupFileName)) {
                        	getLogger().add("Backup file: " + backupFileName, Logger.MsgType.DBG);
                            fs.copyFile(targetFileName+".utl",backupFileName, false);
                            break;
                        };
                     i++;
                    }       
                    // The delete comes after the copy so the original goes only once its content
                    // is saved; a ServiceException from the copy skips it.
                    fs.deleteFile(targetFileName+".utl");
            }
           
        } catch (ServiceException se) {
                getLogger().add(se);
        }
	}
	
	  /**
	   * Pads the counter to three digits: 7 gives "007" and 42 gives "042". Longer values keep
	   * their last three digits, so 1234 gives "234".
	   */
	  private String createNewCounterString(int i){
          String count = Integer.toString(i);
          int len = count.length();
          if (len > 3) {
                  count = count.substring(len-3);
          }
          else {
                  if (len == 2) {
                          count = "0" + count;
                  }
                  else if (len == 1) {
                          count = "00" + count;
                  }
          }
          return count;
	  }
}
