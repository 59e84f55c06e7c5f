/*
 * Base for CLI handlers that list and send service files kept in several state directories.
 * executeList checks the SA service and picks directories by the state parameter (ready, sending,
 * copying0, copying1, sent, or all). It filters names through the subclass's getFilenameFilter and
 * turns each file into a MetaInstance holding name, state, date and size. executeSendFiles matches
 * the requested names against the ready directory and passes each one to ftpFile2ibm. That method
 * reports success through the subclass's putSentMessage and failure through outputResult. Both
 * entry points assign mm and call checkSAAvailability before they touch any parameter or
 * directory.
 */
package com.ibm.storage.ess.cli.config;

import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaInstance;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.storage.ess.cli.utils.CliConst;
import com.ibm.storage.ess.cli.utils.CliException;
import com.ibm.storage.ess.cli.utils.CliHandlerCommon;
import com.ibm.storage.ess.ni.application.results.NIResult;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.sa.NISAResult;
import com.ibm.storage.ess.ni.sa.NISAUtilities;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

/**
 * This class is the base class for SA related handler.
 */
abstract public class CliSAUtilitiesHandler extends CliHandler 
{
  //
  // Method parameter
  //
  private static final String RETRY_COUNT = "retry";

  //
  // Properties
  //
  private static final String PROP_FILENAME    = "file";
  /**
   * Property names are looked up on the MetaClass by getMetaInstanceList, so the MetaClass must
   * define each of them.
   */
  private static final String PROP_STATE       = "state";
  private static final String PROP_DATE        = "date";
  private static final String PROP_SIZE        = "size";

  //
  // Method parameter
  //
  private static final String PARAM_FILE_STATE = "state*";

  // possible file state in CLI
  private static final String FILE_STATE_ALL      = "all";     // not true state
  /**
   * "ready" is both a selector accepted by executeList and the state label written on files from
   * the send-to directory.
   */
  private static final String FILE_STATE_READY    = "ready";
  /**
   * "copying*" is only a selector, covering both copy directories; listed files are labelled
   * copying0 or copying1 instead.
   */
  private static final String FILE_STATE_COPYING  = "copying*"; // not true state
  private static final String FILE_STATE_COPYING0 = "copying0";
  private static final String FILE_STATE_COPYING1 = "copying1";
  private static final String FILE_STATE_SENDING  = "sending";
  private static final String FILE_STATE_SENT     = "sent";

  //
  // Constructor
  //
  public CliSAUtilitiesHandler(String sTraceID)
  {
    super(sTraceID);
  }

  /**
   * Every target name must name a filtered file in the send-to directory. The first unknown name
   * throws CliException 675, and names before it in the list have already been sent by then.
   */
  public void executeSendFiles(MetaMethod mm, MetaClass mc)
    throws CliException
  {
    this.mm = mm;

    // check SA service is available
    checkSAAvailability();

    // get list of file names
    String[] files = mm.getTargetNames(true);
    int    numFiles = files.length;

    // get ready files in send2ibm dir
    HashMap   fileList = getReadyFiles();
    int    numReadyFiles = fileList.size();
        
    String fileName;
    File   fileObj;
    // The retry count is read once and applied to every file sent in this call.
    int    ftpRetryCount = getMMParameterInt(RETRY_COUNT);

    // send specified files to IBM.
    for (int idx = 0; idx < numFiles; idx++)
    {
      // The lookup uses the bare file name as the HashMap key, so a target must equal
      // File.getName() exactly, including case.
      fileObj = (File) fileList.get(files[idx]);

      if (fileObj == null)
      {
        // This can happen by specifing file name not existing.
        throw new CliException(675,
                               new Object[] { files[idx] });
      }
      else
      {
        ftpFile2ibm(fileObj, ftpRetryCount);
      }
    }
    
    // no display for success case
    setShowSuccess(false);
  }

  /**
   * Wraps the NISAUtilities transfer with entry and exit log lines. The result's isSuccessful
   * decides between the subclass message and the generic result output.
   */
  public void ftpFile2ibm(File fileObj, int ftpRetry)
  {
    m_logger.info("Enter - NISAUtilities.ftpFile2ibm(" + 
                   fileObj.getName() + ", " + ftpRetry + ")");

    NISAResult ret = NISAUtilities.ftpFile2ibm(fileObj, ftpRetry);

    m_logger.info("Exit - NISAUtilities.ftpFile2ibm()");

    if (ret.isSuccessful())
    {
      putSentMessage(fileObj.getName());
    }
    else
    {
      outputResult(ret);
    }
  }

  /**
   * Subclass hook that reports one successfully sent file name.
   */
  abstract void putSentMessage(String fileName);

  /**
   * get ready files.
   */
  private HashMap getReadyFiles()
  {
    // A missing send-to directory makes getFiles return null, which yields an empty map, so every
    // requested name then fails with 675.
    File[] files = getFiles(NISAUtilities.getSend2IBMDir(), getFilenameFilter());

    // get number of ready files
    int     numFiles = 0;
    if (files != null)
      numFiles = files.length;

    // make available file list
    HashMap fileList = new HashMap();
    for (int idx = 0; idx < numFiles; idx++)
    {
      fileList.put(files[idx].getName(), files[idx]);
    }

    return fileList;
  }

  /**
   * Get File Name Filter.
   */
  abstract FilenameFilter getFilenameFilter();

  /**
   * Get message to user.
   */
  protected String getCopiedFiles(NISAResult ret)
  {
    // Returns null for a null result or an empty copied-file list. Otherwise each name is put on
    // its own line after a line separator and two spaces, so {"a","b"} becomes separator+"
    // a"+separator+"  b".
    if (ret == null)
      return null;
    
    String[] files = ret.getCopiedFiles();
    if(files == null || files.length <= 0) 
    {
      return null;
    }
    else 
    {
      StringBuffer buff = new StringBuffer();
      for (int idx = 0; idx < files.length; idx++)
      {
        buff.append(CliConst.LINE_SEPARATOR).append("  ").append(files[idx]);
      }
      return buff.toString();
    }
  }

  /**
   * Returns null rather than an empty array when no file matches.
   */
  public MetaInstance[] executeList(MetaMethod mm, MetaClass mc,
                                       Hashtable attr, String[] attrToSelect)
         throws MetaProcessException, CliException
  {
    this.mm = mm;

    // check SA service is available
    checkSAAvailability();

    // get selected state
    String state = getMMParameter(PARAM_FILE_STATE);

    File[] files0      = null;
    File[] files1      = null;
    File[] files2      = null;
    File[] files3      = null;
    File[] files4      = null;
    FilenameFilter ff  = getFilenameFilter();

    // Matching ignores case. A state that matches none of the selectors leaves all five arrays
    // null, so the method returns null.
    if (state.compareToIgnoreCase(FILE_STATE_ALL) == 0)
    {
      files0 = getFiles(NISAUtilities.getSend2IBMDir(), ff); // READY
      files1 = getFiles(NISAUtilities.getSendingDir(), ff);  // SENDING
      files2 = getFiles(NISAUtilities.getCopyFrom0Dir(), ff);  // COPYING0
      files3 = getFiles(NISAUtilities.getCopyFrom1Dir(), ff);  // COPYING1
      files4 = getFiles(NISAUtilities.getSentDir(), ff);     // SENT
    }
    else if (state.compareToIgnoreCase(FILE_STATE_READY) == 0)
    {
      files0 = getFiles(NISAUtilities.getSend2IBMDir(), ff); // READY
    }
    else if (state.compareToIgnoreCase(FILE_STATE_SENDING) == 0)
    {
      files1 = getFiles(NISAUtilities.getSendingDir(), ff);  // SENDING
    }
    else if (state.compareToIgnoreCase(FILE_STATE_COPYING) == 0)
    {
      files2 = getFiles(NISAUtilities.getCopyFrom0Dir(), ff);  // COPYING0
      files3 = getFiles(NISAUtilities.getCopyFrom1Dir(), ff);  // COPYING1
    }
    else if (state.compareToIgnoreCase(FILE_STATE_SENT) == 0)
    {
      files4 = getFiles(NISAUtilities.getSentDir(), ff);     // SENT
    }

    // Rows come out grouped in the order ready, sending, copying0, copying1, sent, each group in
    // listFiles order.
    List    instList = new ArrayList();
    if (files0 != null)  instList.addAll(getMetaInstanceList(mc, files0, FILE_STATE_READY));
    if (files1 != null)  instList.addAll(getMetaInstanceList(mc, files1, FILE_STATE_SENDING));
    if (files2 != null)  instList.addAll(getMetaInstanceList(mc, files2, FILE_STATE_COPYING0));
    if (files3 != null)  instList.addAll(getMetaInstanceList(mc, files3, FILE_STATE_COPYING1));
    if (files4 != null)  instList.addAll(getMetaInstanceList(mc, files4, FILE_STATE_SENT));

    if (instList.size() == 0)
      return null; // no files exist.

    MetaInstance[] ret = (MetaInstance[]) instList.toArray(new MetaInstance[instList.size()]);

    return ret;
  }

  /**
   * Get files.
   * 
   * @param   dir  directory to search.
   * @param   ff   name filter of files.
   * @return  File[], or null if dir is not a directory.
   */
  private File[] getFiles(File dir, FilenameFilter ff)
  {
    // Null when dir is null or not a directory. listFiles itself may also return null on an I/O
    // error.
    File[] files = null;

    if (dir != null && dir.isDirectory())
    {
      files = dir.listFiles(ff);
    }

    return files;
  }

  private List getMetaInstanceList(MetaClass mc, File[] files, String state)
    throws MetaProcessException
  {
    List mInstList = new ArrayList();

    if (files != null)
    {
      int numFiles = files.length;
      MetaInstance mInst;

      for (int idx = 0; idx < numFiles; idx++)
      {
        // Each file becomes one instance with four properties; date and size are null when the
        // file vanished after listing.
        mInst = new MetaInstance(mc, null, getObserver());
        mInst.addProperty(mc.getPropertyByName(PROP_FILENAME), files[idx].getName());
        mInst.addProperty(mc.getPropertyByName(PROP_STATE), state);
        mInst.addProperty(mc.getPropertyByName(PROP_DATE), getLastModifiedDate(files[idx]));
        mInst.addProperty(mc.getPropertyByName(PROP_SIZE), getFileSizeInKB(files[idx]));

        mInstList.add(mInst);
      }
    }

    return mInstList;
  }

  /**
   * Get last modified Date/Time of File.
   * 
   * @param   file file
   * @return  Date/Time as String.
   */
  private String getLastModifiedDate(File file)
  {
    // lastModified gives 0 for a missing file, so the exists check yields null instead of
    // formatting the epoch.
    long lastMod = file.lastModified();
    String dateText = null;

    if (file.exists())
    {
      dateText = CliHandlerCommon.getDateAndTimeFormat().format(new Date(lastMod));
    }

    return dateText;
  }

  /**
   * Get File size (in KB).
   */
  private String getFileSizeInKB(File file)
  {
    long size;
    String sizeText = null;

    if (file.exists())
    {
      // Integer division truncates: 1500 bytes gives "1" and 1023 bytes gives "0".
      size = file.length() / 1024;
      sizeText = Long.toString(size);
    }

    return sizeText;
  }

  /**
   * Static so other handlers can call it; a failed initial check throws CliException 100 carrying
   * the SA result.
   */
  public static void checkSAAvailability()
    throws CliException
  {
    NISAResult ret = NISAUtilities.checkInitialError();
    if (!ret.isSuccessful())
    {
      throw new CliException(100, ret);
    }
  }

  protected String createResultText(NIResult ret)
  {
    return "";
  }

  protected ServiceClassMethodInfo createMethodInfo(Object obj,
                                                      String methodName)
  {
    // Uses only the first resource ID and casts it to NIESSID, so at least one ESS ID must be
    // present.
    NIESSID recipient = (NIESSID) idInfo.getResourceID()[0];

    return new ServiceClassMethodInfo(recipient, obj, methodName);
  }

  protected Object[] getResourceInfo()
  {
    // The same three-part shape as the other handlers' getResourceInfo: resource class, ID class,
    // then ID name.
    Object[] info = new Object[] {
         File.class,
         NIESSID.class,
         "sfi_id"
       };

    return info;
  }
}
