package com.ibm.storage.ess.cli.config;

import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.ess.cli.utils.CliClassInfo;
import com.ibm.storage.ess.cli.utils.CliException;
import com.ibm.storage.ess.ni.application.results.NIExportFileResult;
import com.ibm.storage.ess.ni.application.results.NIResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;

import java.io.File;

/**
 * This handler is used to handle the offloadFile command. 
 * This command can be used to retrieve the following 
 * files - et_data, audit log, sdo certificate, and IPSec connection files.
 */
public class CliOffloadFileHandler extends CliHandler {

   private static final String FILE_OVERLAY = "quiet";
   private static final String FILE_LOCATION = "directory";
   private static final String PERF_FILE_DESCRIPTOR = "etdata";
   private static final String AUDIT_LOG_DESCRIPTOR = "auditlog";
   private static final String SDO_CERT_DESCRIPTOR = "sdocert";
   private static final String IPSEC_DESCRIPTOR = "ipsec";
   private static final String IPSEC_ALL_DESCRIPTOR = "ipsecall";
   private static final String IPSEC_RAW_DESCRIPTOR = "ipsecraw";
   private static final String IPSEC_STAT_DESCRIPTOR = "ipsecstat";
   private static final String MSG_KEY_CONFIRMATION = "CliOffloadFileHandler.offloadfile.confirm";
   
   /**
    * Class Constructor
    */
   public CliOffloadFileHandler() {
      super("CliOffloadFileHandler");
   }
   
   /**
    * This method is used to offload the requested file.  
    * @param mm - an instance of MetaMethod class
    * @param mc - an instance of MetaClass class
    * @throws NIServerException
    * @throws CliException
    * @throws NIUnavailableServerException
    * @throws NIUnsupportedException
    * @throws NIUnauthorizedServerException
    */
   public void offloadfile(MetaMethod mm, MetaClass mc) throws NIUnavailableServerException,
      NIServerException, NIUnsupportedException, NIUnauthorizedServerException, CliException {
      // mm must be stored before any getMMFlag or getMMParameter call reads it.
      this.mm = mm;
      initFields(mm);
      // Sets up the resource info before idInfo is read.
      initResource();
      NIESSID essID = idInfo.getESSID();
      boolean fileOverlay = getMMFlag(FILE_OVERLAY);
      String fileLocation = getMMParameter(FILE_LOCATION);
      NIExportFileResult[] results = null;
      File fileLoc = new File(fileLocation);
      String exportFileType = null;
      int hmcLoc = -1;
      String[] ipsecType = null;
      
      // At least one file type must be requested
      if (!getMMFlag(PERF_FILE_DESCRIPTOR) && !getMMFlag(SDO_CERT_DESCRIPTOR)
         && !getMMFlag(AUDIT_LOG_DESCRIPTOR) && !getMMFlag(IPSEC_ALL_DESCRIPTOR)
         && !getMMFlag(IPSEC_RAW_DESCRIPTOR) && !getMMFlag(IPSEC_STAT_DESCRIPTOR)
         && getMMParameter(IPSEC_DESCRIPTOR).length() == 0) {
         String[] fileTypes = { PERF_FILE_DESCRIPTOR, AUDIT_LOG_DESCRIPTOR, 
            SDO_CERT_DESCRIPTOR, IPSEC_DESCRIPTOR, IPSEC_ALL_DESCRIPTOR,
            IPSEC_RAW_DESCRIPTOR, IPSEC_STAT_DESCRIPTOR };
            throw new CliException(434, 
                  new Object[] {concatMsg(fileTypes)});
         }
      
      // Check for conditional dependency between hmc and file type
      if (getMMFlag(PERF_FILE_DESCRIPTOR) || getMMFlag(SDO_CERT_DESCRIPTOR)) {
         // hmc may not be combined with etdata or sdocert. The error names the first of the two
         // that is set.
         if (getMMParameter("hmc").length() > 0){
            String paramName = (getMMFlag(PERF_FILE_DESCRIPTOR)) ?
                  PERF_FILE_DESCRIPTOR : SDO_CERT_DESCRIPTOR;
               throw new CliException(425, 
                     new Object[] {concatMsg(new String[] {"hmc", paramName })});
         }
      } else
         hmcLoc = getLocation(getMMParameter("hmc"));
      // If several types are given, the first in this chain wins, and only that one file type is
      // offloaded.
      if (getMMFlag(PERF_FILE_DESCRIPTOR))
         exportFileType = "HotSpot_Summary_Report";
      else if (getMMFlag(AUDIT_LOG_DESCRIPTOR))
         exportFileType = "auditLogs";
      else if (getMMFlag(SDO_CERT_DESCRIPTOR))
         exportFileType = "SDO_Certificate";
      else if (getMMFlag(IPSEC_ALL_DESCRIPTOR))
         exportFileType = "IPSec_Connection_File_Export_All";
      else if (getMMFlag(IPSEC_RAW_DESCRIPTOR))
         exportFileType = "IPSec_Connection_File_Export_Raw";
      else if (getMMFlag(IPSEC_STAT_DESCRIPTOR))
         exportFileType = "IPSec_Connection_File_Export_Stat";
      else if (getMMParameter(IPSEC_DESCRIPTOR).length() > 0) {
         String ipsecTypeStr = getMMParameter(IPSEC_DESCRIPTOR);
         exportFileType = "IPSec_Connection_File_Export";
         // For example, "a,b" gives {"a", "b"}. ipsecType stays null for every other type.
         ipsecType = ipsecTypeStr.split(",");
      }

      // If the -quiet flag is not used and the file already exits at the
      // desired location then a user prompt message is displayed for
      // overriding the file
      if (!fileOverlay) {
         NIExportFileResult[] tmpRes = null;
         // Several files may match; one confirmation covers all of them.
         if (hmcLoc == -1)
            tmpRes = fmService.queryExportFileNames(essID, exportFileType);
         else
            tmpRes = fmService.queryExportFileNames(essID, exportFileType, hmcLoc, ipsecType);
         if (tmpRes == null) {
            throw new CliException(2, null);
         }
         for (int i = 0; i < tmpRes.length; i++) {
            if (tmpRes[i].isSuccessful()) {
               String tmpFile = tmpRes[i].getRelativeFileName();
               File tmpF = new File(fileLoc, tmpFile);
               if (tmpF.exists()) {
                  // Yes sets overwrite for the export. No aborts before anything is exported, and
                  // no success message is shown.
                  if (getUserYOrN(MSG_KEY_CONFIRMATION))
                     fileOverlay = true;
                  else {
                     putMessage("app.prompt.msg.aborted", new Object[]{getCommandName()});
                     setShowSuccess(false);
                     return;
                  }
                  break;  // found a match; confirmed, so get out of loop
               }
            }
         }
      }
      // Offload the requested file
      if (hmcLoc == -1)
         results = fmService.exportFile(essID, exportFileType, fileLoc, fileOverlay);
      else
         results = fmService.exportFile(essID, exportFileType, fileLoc, fileOverlay, hmcLoc, 
               ipsecType);
      // If the NIExportFileResult returned is null, then a CliException is thrown
      if (results == null) {    
         throw new CliException(2, null);
      }
      if (results.length == 0) {
         // With -hmc 2 an empty result reports the hmc value, for example "-hmc 2". Otherwise code
         // 1000 is thrown.
         if(hmcLoc == 2)
            throw new CliException(250, 
                     new Object[] {"-hmc "+getMMParameter("hmc")});
         throw new CliException(1000,
               null);         
      }
      
      // Output each result; failures with code -1099688445 are reported
      // only once.
      boolean fileExistsMsgShown = false;
      for(int i=0; i<results.length; i++)
      {
         // Null entries are skipped silently.
         if (results[i] == null)
            continue;
         else if (results[i].isSuccessful())
            outputResult(results[i]);
         else if (results[i].getCode() == -1099688445) {
            if (!fileExistsMsgShown) {
               outputResultOnError(results[i]);
               fileExistsMsgShown = true;
            }
         } else
            outputResultOnError(results[i]);
      }
      // Each result has already been output, so the generic success message is suppressed.
      setShowSuccess(false);
   }
   
   /**
    * Returns the Messages which replace the arguments in the key message
    */
   protected Object[] getMessageArgumentsWhenNIResultIsSuccessfulAndNoNIResourceID(NIResult result) {
      // Applies only to offloadfile. Other commands, or no matching flag, fall back to the
      // parent's arguments.
      if (mm.getCLIName().compareToIgnoreCase("offloadfile") == 0) {
         File loc = ((NIExportFileResult)result).getTargetDirectory();
         String message;
         // The path is joined with a backslash. For example, "C:\out" and "a.txt" give
         // "C:\out\a.txt".
         if (loc != null)
            message = loc.toString() + "\\" + ((NIExportFileResult)result).getRelativeFileName();
         else
            message = ((NIExportFileResult)result).getRelativeFileName();
      
         if (getMMFlag(PERF_FILE_DESCRIPTOR))
            return new Object[]{PERF_FILE_DESCRIPTOR, message};
         else if (getMMFlag(SDO_CERT_DESCRIPTOR))
            return new Object[]{SDO_CERT_DESCRIPTOR, message};
         else if (getMMFlag(AUDIT_LOG_DESCRIPTOR))
            return new Object[]{AUDIT_LOG_DESCRIPTOR, message};
         else if (getMMFlag(IPSEC_ALL_DESCRIPTOR))
            return new Object[]{IPSEC_ALL_DESCRIPTOR, message};
         else if (getMMFlag(IPSEC_RAW_DESCRIPTOR))
            return new Object[]{IPSEC_RAW_DESCRIPTOR, message};
         else if (getMMFlag(IPSEC_STAT_DESCRIPTOR))
            return new Object[]{IPSEC_STAT_DESCRIPTOR, message};
         else if (getMMParameter(IPSEC_DESCRIPTOR).length() > 0)
            return new Object[]{IPSEC_DESCRIPTOR, message};
      }
      return super.getMessageArgumentsWhenNIResultIsSuccessfulAndNoNIResourceID(result);
   }
   
   /**
    * This method identifies if any one of the result objects failed
    * with error code -1099688441.
    * @param results
    * @return boolean - returns true if any one of the result objects 
    * failed with error code -1099688441
    */
   private boolean checkFileExist(NIExportFileResult[] results) {
	   // A null array, or null entries, count as no match.
	   if(results != null){
	      for(int i=0; i<results.length; i++)
	         if (results[i] != null && !results[i].isSuccessful() && 
	            (results[i].getCode() == -1099688441))
	            return true;
	   }
	   return false;
   }
   
   /**
    * This method returns the resource information of the directory parameter.
    */
   protected Object[] getResourceInfo() {
      // No resource class; the directory parameter stands as a String ID.
      return new Object[] { null, String.class, FILE_LOCATION };
   }
   
   /**
    * This method is used to initialise the information of the resource type.
    */
   protected void initResource() throws CliException {
      // Built fresh on each call, with the resource ID info cleared.
      classInfo = new CliClassInfo(isFullIDEnabled());
      classInfo.setResourceInfo(getResourceInfo());
      setResourceIDInfo(null);
   }
   
   /**
    * This method returns the concatenated arguments.
    * @param args
    * @return str - all the concatenated arguments 
    */
   private String concatMsg(String[] args) {
      // For example, {"hmc", "etdata"} gives "-hmc, -etdata", and an empty array gives "".
      StringBuffer strBuffer = new StringBuffer();
      for (int i = 0; i < args.length; i++) {
         if (i != 0)
            strBuffer.append(", ");
         strBuffer.append("-");
         strBuffer.append(args[i]);
      }
      return strBuffer.toString();
   }
   
   /**
    * This method returns the location code associate with the hmc
    * argument specified by the user at the command line.
    * @param argument - value of argument specified by the user 
    * at the command line
    * @return location - location code associate with the hmc argument
    * @throws CliException
    */
   private int getLocation(String argument) throws CliException {
      int location;
      // "all" in any case, or an empty value, gives 0. "1" and "2" must match exactly, so "01" or
      // " 1" throws 352.
      if (argument.equalsIgnoreCase("all") ||argument.length() == 0)
         location = 0;
      else if (argument.equals("1"))
         location = 1;
      else if (argument.equals("2"))
         location = 2;
      else
         throw new CliException(352, 
            new Object[] {"-hmc " + argument});
      return location;
   }
}
