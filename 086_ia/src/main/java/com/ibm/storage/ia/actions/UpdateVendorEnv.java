/*
 * Writes XINT_PROFILE, TDP_DIR and BACKOM_LOCATION lines, taken from installer variables, into the
 * file whose path is in $UPDATEVENDORENV_INPUTVENDOR$. An existing file is rewritten only when
 * $TSMUTL_YES$ equals "1" (case ignored); a missing file is created and then written. An
 * IOException from creating or writing is logged rather than rethrown, so the install continues.
 */
package com.ibm.storage.ia.actions;

import com.ibm.storage.ia.helper.Logger;
import com.ibm.storage.ia.helper.OSHelper;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Writes the vendor env file if it does not exist yet or if an update was requested.
 */
public class UpdateVendorEnv extends LogCustomCodeAction
{
  @Override
  protected void doInstall(InstallerProxy ip) throws InstallException
  {
    try
    {
      boolean isValid = false;
      
      getLogger().add("osName = " + OSHelper.osName, Logger.MsgType.DBG);
      
      File file = new File(getVariable("$UPDATEVENDORENV_INPUTVENDOR$"));
      
      isValid = file.exists();
      if (isValid)
      {
        getLogger().add("fileHandle exists", Logger.MsgType.DBG);
        String updateVendorIni = getVariable("$TSMUTL_YES$");
        if (updateVendorIni.equalsIgnoreCase("1"))
        {
          writeFile(file);
        }
      } else {
        getLogger().add("fileHandle doesn't exist", Logger.MsgType.DBG);
        // createNewFile returns false if the file appeared after the exists check, and in that
        // case nothing is written.
        isValid = file.createNewFile();
        if (isValid)
        {
          writeFile(file);
        }
      }
    } catch (IOException se) { getLogger().add(se);
    }
  }
  
  private void writeFile(File file) throws IOException
  {
    // FileWriter truncates the file, so the three lines replace any earlier content.
    FileWriter fileObj = new FileWriter(file);
    
    getLogger().add("write: XINT_PROFILE=" + getVariable("$UPDATEVENDORENV_INPUTPROFILE$"), Logger.MsgType.DBG);
    
    getLogger().add("write: TDP_DIR=" + getVariable("$UPDATEVENDORENV_INPUTTDPDIR$"), Logger.MsgType.DBG);
    
    getLogger().add("write: BACKOM_LOCATION=" + getVariable("$UPDATEVENDORENV_BACKOMLOCATION$"), Logger.MsgType.DBG);
    
    fileObj.write("XINT_PROFILE=" + getVariable("$UPDATEVENDORENV_INPUTPROFILE$") + OSHelper.lineSeparator);
    
    fileObj.write("TDP_DIR=" + getVariable("$UPDATEVENDORENV_INPUTTDPDIR$") + OSHelper.lineSeparator);
    // On Windows the location is wrapped in double quotes; elsewhere it is written bare.
    if (OSHelper.osWin) {
      fileObj.write("BACKOM_LOCATION=\"" + getVariable("$UPDATEVENDORENV_BACKOMLOCATION$") + "\"" + OSHelper.lineSeparator);
    } else {
      fileObj.write("BACKOM_LOCATION=" + getVariable("$UPDATEVENDORENV_BACKOMLOCATION$") + OSHelper.lineSeparator);
    }
    fileObj.close();
  }
}
