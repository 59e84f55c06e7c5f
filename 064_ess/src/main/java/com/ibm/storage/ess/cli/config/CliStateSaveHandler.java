/*
 * Handles state-save commands. offloadss runs the inherited delete path, whose method info is
 * redirected to copyAll, and sendss reuses executeSendFiles. copyAll asks NISAStatesave to copy
 * state-save files for an ESS, reports the copied names, and sends each one to IBM unless noftp is
 * set. StateSaveFilter limits listed and sendable files to names containing any of three
 * substrings.
 */
package com.ibm.storage.ess.cli.config;

import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.storage.ess.cli.utils.CliConst;
import com.ibm.storage.ess.cli.utils.CliException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.sa.NISAResult;
import com.ibm.storage.ess.ni.sa.NISAStatesave;
import com.ibm.storage.ess.ni.sa.NISAUtilities;

import java.io.File;
import java.io.FilenameFilter;

/**
 * This class is handler for State Save related actions.
 */
public class CliStateSaveHandler extends CliSAUtilitiesHandler {
  //
  // Messages
  //
  private static final String MSG_KEY_COPIED_FILES = "CliStateSaveHandler.copiedFiles";
  private static final String MSG_KEY_FTPED_FILES = "CliStateSaveHandler.ftpedFiles";

  //
  // FileNames to state save
  //
  private static final String[] STATESAVE_FILE_FILTER_NAME = { "dumptrace",
                                                               "sslpr",
                                                               "ssiss",
  };


  public CliStateSaveHandler() {
    super("CliStateSaveHandler");
  }

  /**
   * execute offloadss.
   * 
   * @param mm MetaMethod
   * @param mc Metaclass
   */
  public void offloadss(MetaMethod mm, MetaClass mc) throws CliException,
      MetaProcessException {
    // executeDelete reaches copyAll because createMethodInfoDelete below names it.
    executeDelete(mm, mc);
    return;
  }

  /**
   * execute sendss.
   * 
   * @param mm MetaMethod
   * @param mc Metaclass
   */
  public void sendss(MetaMethod mm, MetaClass mc) throws CliException {
    executeSendFiles(mm, mc);
  }

  protected ServiceClassMethodInfo createMethodInfoDelete() throws CliException {
    return createMethodInfo(this, "copyAll");
  }

  public NISAResult copyAll(NIESSID essID) throws NIServerException,
      CliException {
    // The noftp flag and retry count are read before the SA check, so a bad parameter fails before
    // any copying starts.
    NISAStatesave save = new NISAStatesave();

    // get FTP flag
    boolean ftpFlag = !getMMFlag("noftp");
    // get retry count
    int ftpRetryCount = getMMParameterInt("retry");

    // check SA service is available
    checkSAAvailability();

    m_logger.info("Enter - ss.copyAll()");
    NISAResult ret = save.copyAll(m_niSvc, essID);
    m_logger.info("Exit - ss.copyAll()");

    // A result with copied files produces a message. Success with no copied files throws
    // CliException 399. A failure with no files falls through and is returned without FTP.
    String copiedFiles = getCopiedFiles(ret);
    if (copiedFiles != null)
      putMessage(MSG_KEY_COPIED_FILES, new Object[] { copiedFiles });
    else if (ret.isSuccessful())
      throw new CliException(399, null);

    // if FTP option indicated, then send the copied files to IBM.
    if (ftpFlag && ret.isSuccessful()) {
      File ftpDir = NISAUtilities.getSend2IBMDir();
      String[] files = ret.getCopiedFiles();
      // Success here means getCopiedFiles found a non-empty list, so files is non-null.
      int numFiles = files.length;

      for (int idx = 0; idx < numFiles; idx++) {
        // Each name is tried first as given and then relative to the send-to directory.
        File file = new File(files[idx]);
        if (!file.exists())
          file = new File(ftpDir, files[idx]);
        ftpFile2ibm(file, ftpRetryCount);
      }
    }

    return ret;
  }

  protected FilenameFilter getFilenameFilter() {
    return new StateSaveFilter();
  }

  private class StateSaveFilter implements FilenameFilter {
    public boolean accept(File baseDir, String fileName) {
      // An unreadable directory rejects every name.
      if (baseDir.canRead()) {
        for (int i = 0; i < STATESAVE_FILE_FILTER_NAME.length; i++) {
          // The match is a case-sensitive substring match anywhere in the name, so "x_sslpr.gz" is
          // accepted.
          if (fileName.indexOf(STATESAVE_FILE_FILTER_NAME[i]) != -1)
            return true;
        }
      }

      return false;
    }
  }

  /**
   * Put message for sent file.
   */
  void putSentMessage(String fileName) {
    // Uses the same separator and indent as getCopiedFiles, so sent names line up with copied
    // names.
    StringBuffer buff = new StringBuffer();
    buff.append(CliConst.LINE_SEPARATOR).append("  ").append(fileName);
    putMessage(MSG_KEY_FTPED_FILES, new Object[] { buff.toString() });
  }
}
