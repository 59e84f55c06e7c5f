package com.ibm.storage.ess.ni.sa;

import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.resource.NIESSDomainElement;
import com.ibm.storage.ess.ni.application.resource.NIStoragePlex;
import com.ibm.storage.ess.ni.application.results.NIESSDomainResult;
import com.ibm.storage.ess.ni.application.results.NIPEPackageResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NITimeoutServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.option.NIKonaLeft;
import com.ibm.storage.ess.ni.option.NIKonaOption;
import com.ibm.storage.ess.ni.option.NIKonaRight;
import com.ibm.storage.ess.ni.resource.NIESSDomainElementImpl;
import com.ibm.storage.ess.ni.services.NITraceService;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Collects the PE package from both konas into the send2IBM directory, together with the local
 * GUI, ESSNI, DS CLI and SM logs. It also builds the SMC logs zip. The fields carry state from one
 * step of a run to the next, so one instance runs one collection at a time.
 */
public class NISAPEpackage {

    private final String zipNameSuffix = NISAUtilities.getProperty("PE_PACKAGE_ZIP_SUFFIX");
    private final String pePackageSrc = NISAUtilities.getProperty("PEPACKAGE_SRC");
    private String password = null;
    private boolean copyLogs = true;
    /**
     * Set by createAndCopyOneKona once the zip name is built. createAndCopy reads it right after
     * each kona run.
     */
    private String zipName = null; // the name of the pe zip file
    /**
     * Name of the convention-name file copied from the kona and read by buildZipName.
     */
    private String peName = "peName";
     //-------------------------------------------------------------------------------------------
    /**
     * collect the pePackage from the DS8000 into the send2IBM directory
     * @return the NISAresult with the reasonCode of the opereatin 
     */
    public NISAResult createAndCopy(NIServices essniConnection, NIESSID reef_essid){
        // A non-zero initial error from NISAUtilities stops every public entry point before any
        // work.
        if (0 != NISAUtilities.getInitialError()) {
            return new NISAResult(false,NISAUtilities.getInitialError());
        }
        NISAUtilities.getLog().info("\ncreateAndCopy() - Starat. essId=" + reef_essid + "\n");
        File destDir = NISAUtilities.getSend2IBMDir();
        if( null == destDir){
            NISAUtilities.getLog().warning("createAndCopy() - fail to getthe send2IBM dir ");
            return  new NISAResult(false,-1098383325);
        }
        NISAResult result = createAndCopy(essniConnection,reef_essid,destDir);
        NISAUtilities.getLog().info("\ncreateAndCopy() - Finish, rc = " + Integer.toHexString(result.getCode()) + "\n");
        return result;
    }
    /**
     * this method collect the pePackage from the ds8000
     * 
     * try to create the PePAckage for each kona and copy the zip file
     * that was created to the local machine into the destinationDir
     * Overview:
     * 1.pre cond check
     * 2.get trace service
     * 3.create pePackage and copy for kona 0
     * 4.create pePackage and copy for kona 1
     * 5.return the combined result
     * 
     * @param essni_connection
     * @param reef_essid
     * @param destinationDir
     * @return the NISAResult with reasonCode of the operation
     *          if pre cond check failed -> the reason code of the pre cond
     *          if both failed -> result failed
     *          if pass only one kona -> the pPk of that kona with a limitation code
     *          if pass both konas -> both pPk files and result pass
     */
    public NISAResult createAndCopy(NIServices essni_connection, NIESSID reef_essid, File destinationDir){
        if (0 != NISAUtilities.getInitialError()) {
            return new NISAResult(false,NISAUtilities.getInitialError());
        }
   
        NISAUtilities.getLog().info("NISAPEpackage.createAndCopy() start: destinationDir = " + destinationDir);
        //pre condition (get the konas IP)
        NISAResult result = NISAUtilities.preCond(essni_connection,reef_essid,destinationDir);
        // On failure the preCond result is returned as it is, with its own reason code.
        if(false == result.isSuccessful()){
            NISAUtilities.getLog().warning("createAndCopy() - Fail preCond");
            return result;
        }
        // preCond returns the two kona host names in its array: index 0 for kona 0 and index 1 for
        // kona 1.
        String[] kona_hostName = result.getArray();
        // A failure to resolve the kona 0 host only skips setting the date. Collection goes on.
        try {
            //in order to set the reef date and time
            new NISAMonitor().pDate(InetAddress.getByName(kona_hostName[0]));
        } catch (UnknownHostException e1) {
            NISAUtilities.getLog().warning("createAndCopy() - can't get the reef date.\n the Exception is: \n"+NISAUtilities.getExceptionStackTrace(e1));
        }
        //get the trace service
        NITraceService traceService = essni_connection.getTraceService();
        // Without the trace service neither kona can build a package, so both are skipped.
        if(null == traceService){
            NISAUtilities.getLog().warning("NISAPEpackage.createAndCopy() finish - Fail to get the raceServise(): in ESSNI command essniConnection.getTraceService()");
            return new NISAResult(false,-1098383334);
        }
        NISAUtilities.getLog().info("NISAPEpackage.createAndCopy() finish getTraceService() - OK");
        //create and copy the pPk for the kona 0
        copyLogs = true;
        NISAResult resultKona0,resultKona1;
        String zipName0 = null;
        try{
           // An exception from one kona is turned into a failure code, so kona 1 is still tried
           // and partial results are still returned.
           resultKona0 = createAndCopyOneKona(0,essni_connection, reef_essid, destinationDir,kona_hostName[0],traceService);
        }catch(Exception e){
            NISAUtilities.getLog().warning("NISAPEpackage.createAndCopy() - Fail in createAndCopyOneKona for kona 0. the Exception is: \n"+NISAUtilities.getExceptionStackTrace(e));
            resultKona0 = new NISAResult(false,-1098383328);
        }
        if(resultKona0.isSuccessful()){
                NISAUtilities.getLog().info("NISAPEpackage.createAndCopy() createAndCopyOneKona() - OK for kona 0");
                // The zipName field is overwritten by the kona 1 run, so kona 0's zip path has to
                // be saved here before that run starts.
                zipName0 = zipName; 
        }else{
                NISAUtilities.getLog().warning("NISAPEpackage.createAndCopy() createAndCopyOneKona() - Fail for kona 0 - continue to kona 1 \n" +
                		                        "There will be no PE_Package from kona 0.");
        }
        // Cleared so that any zip name read after the next call comes only from the kona 1 run,
        // never from kona 0.
        zipName = null;
        try{
           resultKona1 = createAndCopyOneKona(1,essni_connection, reef_essid, destinationDir,kona_hostName[1],traceService);
        }catch(Exception e){
            NISAUtilities.getLog().warning("NISAPEpackage.createAndCopy() - Fail in createAndCopyOneKona for kona 1. the Exception is: \n"+NISAUtilities.getExceptionStackTrace(e));
            resultKona1 = new NISAResult(false,-1098383328);
        }
        //--------------handled the case with one fail------------------
        if(false == resultKona0.isSuccessful() && true == resultKona1.isSuccessful()){
            NISAUtilities.getLog().warning("createAndCopy() - success kona 1 only");
            result.setCopiedFiles(new String[] {zipName});
            result.setCode(-1098383322);
            return result;
        }
        if(true == resultKona0.isSuccessful() && false == resultKona1.isSuccessful()){
            NISAUtilities.getLog().warning("createAndCopy() - success kona 0 only");
            result.setCopiedFiles(new String[] {zipName0});
            result.setCode(-1098383321);
            return result;
        }
        //-------------------------------------------------------------
        //handled the fail of both konas
        if(false == resultKona0.isSuccessful() && false == resultKona1.isSuccessful()){
            NISAUtilities.getLog().warning("createAndCopy() - Fail both konas");
            return new NISAResult(false,-1098383348);
        }
        //handle the success of both konas
        result.setCopiedFiles(new String[] {zipName0,zipName});
        NISAUtilities.getLog().info("createAndCopy() finish - OK successful");
        result.setSuccessful(true);
        return result;
    }
    //-------------------------------------------------------------------------------------
    /**
     * the method try to create the pePackage and copy it for one kona.
     * the method call with the parameter that depend on the kona (0 or 1)
     * @param kona_num - 0 or 1
     * @param essni_connection
     * @param reef_essid
     * @param destDir - the destination dir to copy the zip package (zip with the pPk and the logs)
     * @param kona_hostName - the host name of the kona to copy the package
     * @return - the result of the operation:
     *           REASON COdes
     *              create PePKg on the kona failed 
     *              copy the files from the kona fail
     *              cant build zip name
     *              create zip of logs and pPk failed
     *              PASS
     *          if the create PePkg timed out the copy is retried from the kona
     */
    private  NISAResult createAndCopyOneKona(int kona_num, NIServices essni_connection, NIESSID reef_essid, File destDir,String kona_hostName,NITraceService traceService) 
                         throws NIUnavailableServerException,
                                NIUnsupportedException,
                                NIUnauthorizedServerException, 
                                NIServerException{
                            
        NISAUtilities.getLog().info("NISAPEpackage.createAndCopyOneKona() Start - OK for kona "+ kona_num + " the kona hostName = "+ kona_hostName);
        //check if the kona_hostName is OK
        if(null == kona_hostName){
            NISAUtilities.getLog().warning("NISAPEpackage.createAndCopyOneKona() - Fail - The paramter kona_hostName = "+ kona_hostName);
            return new NISAResult(false,-1098383340);
        }
        //define the options for the differents konas
        NIKonaOption Option;
        String subDir;
        // 0 selects the left kona options and "subDir_0". Any other number selects the right kona
        // and "subDir_1".
        if(0 == kona_num){
            Option = NIKonaLeft.Option;  
            subDir = "subDir_0";
        }else{
            Option = NIKonaRight.Option;  
            subDir = "subDir_1";
        }
        //get the password
        password = NISAUtilities.getPassword(reef_essid,essni_connection,kona_num);
        if (null == password){
        	NISAUtilities.getLog().warning("NISAPEpackage.createAndCopyOneKona() Fail to get password for kona "+ kona_num);
        	return new NISAResult(false,-1098383343);
        }
        NISAUtilities.getLog().info("NISAPEpackage.createAndCopyOneKona() finish get password - OK");
        //---------create subfolder in the destination
        File destSubDir = getSubDir(destDir,subDir);
        if(null == destSubDir){
            NISAUtilities.getLog().warning("NISAPEpackage.createAndCopyOneKona() finish - Fail in getSubDir() for kona "+ kona_num);
            return new NISAResult(false,-1098383358);
        }
        NISAUtilities.getLog().info("NISAPEpackage.createAndCopyOneKona() - finish getSubDir - OK ");
        //create the pePackage
        boolean niTimedOut = false;
        try{
            // A non-successful result ends this kona at once. Only NITimeoutServerException leads
            // to polling; other ESSNI exceptions propagate to createAndCopy.
            NIPEPackageResult pePackResult = traceService.createPEPackage(reef_essid,Option);
            if (false == pePackResult.isSuccessful()){
                NISAUtilities.getLog().warning("NISAPEpackage.createAndCopyOneKona() finish - Fail in ESSNI NITraceService.createPEPackage() for kona "+ kona_num);
                return new NISAResult(false,-1098383348);
            }
            NISAUtilities.getLog().info("NISAPEpackage.createAndCopyOneKona() - finish createPEPackage - Ok for kona "+ kona_num);
        }catch(NITimeoutServerException ntse){
            NISAUtilities.getLog().info("NISAPEpackage.createAndCopyOneKona() - waiting  createPEPackage caught NITimeoutServerException for kona "+ kona_num);
            niTimedOut = true;
        }
        //if create Pkg timed out - poll the kona until the package can be copied

        int maxTries = 1;
        int sleepTime = 0;
        if (niTimedOut) {
            maxTries = NISAUtilities.getIntProperty("COPY_PEPACKAGE_MAX_TRIES");
            sleepTime = NISAUtilities.getIntProperty("COPY_PEPACKAGE_SLEEP_TIME");

            NISAUtilities.getLog().info("NISAPEpackage.createAndCopyOneKona() - Start polling on kona "+ kona_num + " with " +
            sleepTime + " millis intervals for " + maxTries + " maximum tries");
            // Clamped so the loop runs at least once and copyResults is never null at the check
            // below. A negative sleep time makes Thread.sleep throw IllegalArgumentException,
            // which reaches the catch in createAndCopy.
            if (maxTries < 1) {maxTries = 1;}
        }

        NISAResult copyResults = null;
        // Each try sleeps before copying, including the first one, so after a timeout the kona
        // gets time to finish the package. Example: 10 tries at 30000 ms wait at least 300 s
        // before giving up.
        for (int i=0; i<maxTries; i++) {
            // wait a time
            try {Thread.sleep(sleepTime);} catch (InterruptedException ex) {}

            // copy the package files from the kona
            copyResults = copyPEPackage(kona_num,kona_hostName,destSubDir);
            // Stops on the first successful copy. After the loop, copyResults holds the result of
            // the last attempt.
            if (copyResults.isSuccessful()) {break;}
        }

            //-----------------------------------
        if (copyResults.isSuccessful()) {
            NISAUtilities.getLog().info("NISAPEpackage.createAndCopyOneKona() - finish copyPEPackage for kona "+ kona_num + " - OK ");
            // Must run before the zip step. buildZipName reads the peName file from destSubDir and
            // deletes it, so it does not end up inside the zip.
            zipName = buildZipName(destSubDir);
            if(null == zipName){
                NISAUtilities.getLog().warning("NISAPEpackage.createAndCopyOneKona() - Failed in buildZipName for kona "+kona_num + " the zipName = "+ zipName);
                return new NISAResult(false,-1098383346);
                }
            NISAUtilities.getLog().info("NISAPEpackage.createAndCopyOneKona() - finish buildZipName - OK, the zipName =  " + zipName);
        
//---------------Collect the logs-----------------------------------------------------
            if( true == copyLogs){ //the logs are copied only into the first package
                 // Log copy failures are only logged. They never fail the package.
                 int ret = copyGUILogs(destSubDir); 
                 if(0 != ret){
                	 NISAUtilities.getLog().warning("NISAPEpackage.createAndCopyOneKona() - Fail to copyGUILogs - there will be no logs from the GUI in the pePackage zip file");
                     }
                 else
                     NISAUtilities.getLog().info("NISAPEpackage.createAndCopyOneKona() - finish copyGUILogs - OK - the logs are in the package of kona "+kona_num);
                 ret = copyEssniLogs(destSubDir);
                 if(0 != ret){
                	 NISAUtilities.getLog().warning("NISAPEpackage.createAndCopyOneKona() - Fail  to copyEssniLogs - there will be no logs from the Essni in the pePackage zip file");
                     }
                 else
                     NISAUtilities.getLog().info("NISAPEpackage.createAndCopyOneKona() - finish copyEssniLogs - OK -  the logs are in the package of kona "+kona_num);
                 ret = copyDsCliLogs(destSubDir);
                 if(0 != ret){
                     NISAUtilities.getLog().warning("NISAPEpackage.createAndCopyOneKona() - Fail to copyDsCliLogs - there will be no logs from the DsCli in the pePackage zip file");
                     }
                 else
                     NISAUtilities.getLog().info("NISAPEpackage.createAndCopyOneKona() - finish copyDsCliLogs - OK - the logs are in the package of kona "+kona_num);
                 ret = copySMLogs(destSubDir);
                 if(0 != ret){
                	 NISAUtilities.getLog().warning ("NISAPEpackage.createAndCopyOneKona() - Fail to copySMLogs - there will be no logs from the SM in the pePackage zip file");
                     }
                 else 
                     NISAUtilities.getLog().info ("NISAPEpackage.createAndCopyOneKona() - finish copySMLogs - OK - the logs are in the package of kona "+kona_num);
                 
                 copyLogs = false;
             }
         //-------------------------------------------------------------------------------------------------
        // the pPk and the logs are in the sub folder - need to zip and delete the folder
        // !!! The ASSUMPTION is that this is the only files in the folder!!!!     
            try{
                // The whole sub folder is zipped, so every file left in it ends up in the zip.
                NISAUtilities.createZip(zipName,destSubDir);
                }catch(IOException e){
                     NISAUtilities.getLog().warning ("NISAPEpackage.createAndCopyOneKona() - Fail in NISAUtilities.createZip method for kona "+kona_num + " the Exception is : \n"+NISAUtilities.getExceptionStackTrace(e));
                     return new NISAResult(false,-1098383332);
                     }
            NISAUtilities.getLog().info("NISAPEpackage.createAndCopyOneKona() - finish createZip - OK ");
            // delete the directorys of the pPk and the logs
             if (false == NISAUtilities.delDir(destSubDir))
                  NISAUtilities.getLog().warning ("NISAPEpackage.createAndCopyOneKona() - Fail to delDir for directory = " + destSubDir.getAbsolutePath());
              else 
                  NISAUtilities.getLog().info ("NISAPEpackage.createAndCopyOneKona() - finish createZip - OK to delDir for directory = " + destSubDir.getAbsolutePath());
            NISAUtilities.getLog().info ("NISAPEpackage.createAndCopyOneKona() - finish OK for kona "+kona_num);
            return new NISAResult(true, 0);
        }
        else { // copyResult Fail
            // After a timeout, a copy that never succeeds is reported with the same code as a
            // failed createPEPackage, not with the copy failure code.
            if (true == niTimedOut){
                NISAUtilities.getLog().warning("NISAPEpackage.createAndCopyOneKona() finish - Fail in ESSNI NITraceService.createPEPackage() for kona "+ kona_num);
                return new NISAResult(false,-1098383348);
            }
            NISAUtilities.getLog().warning ("NISAPEpackage.createAndCopyOneKona() - Failed in copyPEPackage for kona "+kona_num); 
        	return copyResults;
        }
           
    }
    //-----------------------------------------------------------------------------------------------    
    /**
     * create sub directory with the name given under the pameter parent
     * an existing sub directory is deleted first
     * @param parent
     * @param subDirName
     * @return the destination directory | null if fail
     */
     private File getSubDir(File parent, String subDirName){ 
         NISAUtilities.getLog().info("NISAPEpackage.getSubDir() Start. subDir name = "+subDirName);
         // Only one level is created, so the parent must already exist. Returns null if the old
         // folder cannot be deleted or mkdir fails.
         File subDir = new File(parent,subDirName);
         if(subDir.exists()){
             NISAUtilities.getLog().info(".getSubDir() the dir exist - try to delete it");
             if( false == NISAUtilities.delDir(subDir)){
                 NISAUtilities.getLog().warning("getSubDir() - Fail to delete the exist subdir " +subDir.getAbsolutePath());
                 return null;
             }else{
                 NISAUtilities.getLog().info(".getSubDir() finish delete exists_dir - OK");
             }
         }
         if (false == subDir.mkdir()) {
             NISAUtilities.getLog().warning(".getSubDir() - Fail to mkdir for "+ parent.getAbsolutePath() + "/" + subDirName);
             return null;
         }
         NISAUtilities.getLog().info(".getSubDir() finish  - OK " + subDir.getAbsolutePath() + " created");
         return subDir;
    }
    //----------------------------------------------------------------------------------------------
    /**
     * check if the directory is a valid dir
     * @param dir
     * @return true if valid dir false otherwise
     */
    private   boolean isValidDir(File dir){
        // A path that does not exist also counts as not valid.
        if( false == dir.isDirectory()){
            NISAUtilities.getLog().warning("isValidDir() - Not valid dir " + dir);
            return false;
        }
        NISAUtilities.getLog().info("isValidDir() - is a valid dir " + dir);
        return true;
    }
    //--------------------------------------------------------------------------------------
    /**
     * copy the pePackage files from the kona with the copy script of the operation system
     * @param kona_num the num of the kona
     * @param kona_hostName
     * @param subDestDir destination Directory
     * @return the reasonCode of the operation
     */
    private NISAResult copyPEPackage(int kona_num,String kona_hostName, File subDestDir){
        //copy the package, the convention name file and the header to the local directory
        NISAUtilities.getLog().info ("NISAPEpackage.copyPEPackage() - start copy the pePackage for kona "+kona_num );
        String scriptName = null;
        String response = null;
        // The remote path is user@host:/ followed by PEPACKAGE_SRC and the file name joined
        // directly, so PEPACKAGE_SRC must end with a separator to name a directory. The Windows
        // form adds "-pw" and quotes the local path.
        String winPreParm = "-pw " + password + " " + NISAUtilities.getProperty("MN_USER_NAME") + "@" + kona_hostName + ":/" + pePackageSrc;
        String winSufParm =" \"" + subDestDir.getAbsolutePath()+ "\"";
        String lnxPreParm = password + " " + NISAUtilities.getProperty("MN_USER_NAME") + "@" + kona_hostName + ":/" + pePackageSrc;
        String lnxSufParm =" " + subDestDir.getAbsolutePath();
        // Copied in this order, and the first failure stops the copy. Files already copied stay in
        // the sub folder until getSubDir recreates it. peName is the file whose first line
        // buildZipName uses as the zip name.
        String[] genFiles = new String[]{"pepackage.tar.gz", peName, "header"};
        try{
            for (int i=0; i<genFiles.length; i++) {
                String copyFromKonaParm;
                if(NISAUtilities.linuxOs()){
                    scriptName = NISAUtilities.getProperty("COPY_PEPACKAGE_LNX");
                    copyFromKonaParm = lnxPreParm + genFiles[i] + lnxSufParm;
                }
                else if(NISAUtilities.winOs()){
                    scriptName = NISAUtilities.getProperty("COPY_PEPACKAGE_WIN");
                    copyFromKonaParm = winPreParm + genFiles[i] + winSufParm;
                    // A response string is passed only on Windows. On Linux it stays null.
                    response = NISAUtilities.getProperty("SCP_RESPONSE");
                }
                else{
                    System.err.println("can not recognized the Operation System type");
                    NISAUtilities.getLog().warning("NISAPEpackage.copyPEPackage() - Fail - can not recognized the Operation System");
                    return new NISAResult(false,-1098383350);
                }
                  //copy the next file
                if(0 != NISAUtilities.ourExec(scriptName, copyFromKonaParm, response,null)){
                NISAUtilities.getLog().warning ("NISAPEpackage.copyPEPackage() - Fail to copy "+ genFiles[i]);
                return new NISAResult(false,-1098383346);
                }
              }
        }catch(Throwable t){
            NISAUtilities.getLog().warning("NISAPEpackage.copyPEPackage() - Fail - for kona "+ kona_num + " the exception is \n " + NISAUtilities.getExceptionStackTrace((Exception)t)); 
            // Any exception during the copy is reported with code 2.
            return new NISAResult(false,2);
        }
        NISAUtilities.getLog().info ("NISAPEpackage.copyPEPackage() - finish copy the pePackage - OK - for kona "+kona_num + " command name " + scriptName);
        return new NISAResult(true, 0);
    }
     //------------------------------------------------------------------------------------------
     /**
      * copy the files in the source directory that match the match parameter to the destination directory
      * ignore all the '.lck' files
      * ignore all the files that isn't a match type
      * @param destDir
      * @param srcDir
      * @param match
      * @return the number of the files that was copies successfully
      */
     private int copyLogs(File destDir,File srcDir,String match){
         NISAUtilities.getLog().info("NISAPEpackage.copyLogs() Start. destDir name = "+destDir+ " srcDir  name = " + srcDir + " match = " + match);
         // listFiles returns null for a path that is not a readable directory. Every caller checks
         // isValidDir on srcDir first.
         File[] logFile = srcDir.listFiles();
         int countSuccess = 0, countLogs =0;
         for (int i = 0 ; i < logFile.length ; i++){ 
             //the logs dir could contain the '.lck' files that need to be ignored
             if(logFile[i].getName().matches(".*.lck")){
                 continue;
             }
             //search for files that match the match string
             if(false == logFile[i].getName().matches(match)){
	             continue;	
             }
             NISAUtilities.getLog().info("getLogs() - found file " + logFile[i].getName());
             // Matching directories are skipped, not copied recursively.
             if (logFile[i].isDirectory()){
                 NISAUtilities.getLog().info(logFile[i].getName() + " is directory");
                 continue;
             }
             countLogs++;
             // Each copy keeps the source file name. An existing file of that name in destDir is
             // overwritten.
             File destFile = new File(destDir.getAbsoluteFile() + File.separator + logFile[i].getName()); 
             int ret = copyFile(logFile[i],destFile);
             if (ret != 0){
            	 NISAUtilities.getLog().warning("getLogs() - Fail copy "+logFile[i].getName()+" to " + destDir.getName() +" RC= "+ ret);
             }else{
            	 NISAUtilities.getLog().info ("copyLogs() - OK - copied  "+logFile[i].getName()+" to "+destDir.getName());
                 countSuccess ++;
             }   
         }
         if(countLogs > countSuccess)
             NISAUtilities.getLog().warning("copyLogs() - Fail to copy all the log files. found logs = " + countLogs + " successfully copied = " + countSuccess);
         NISAUtilities.getLog().info("NISAPEpackage.copyLogs() Finish ");
         // Returns only the number of files copied. It is 0 when nothing matches, and a failure of
         // a single file is only logged.
         return countSuccess;
     }
    //----------------------------------------------------------------------------------------------
    /**
     * this method collect different ESSNI logs
     * 1. the MessageRouter file under <ESSNI HOME>/etc
     * 2. all the javacore* files under the <ESSNI HOME>/bin
     * 3. the ESSNI server logs under the logs dir
     * 4. the ESSNI offline logs under the logs dir
     * and in addition the date, time, netstat output and the ESSNI jar versions
     * @param destDir - the destination that the logs need to be placed in
     * @return - 0 on success | -1098383358 if the ESSNI logs could not be collected
     */
    private int copyEssniLogs (File destDir){
    	NISAUtilities.getLog().info("NISAPEpackage.copyEssniLogs() - Start, the dest dir = " + destDir.getAbsolutePath());
    	String essniHomeDir = null;
    	String essniDir = NISAUtilities.getProperty("ESSNI_DIR");
		String essniSubDir = NISAUtilities.getProperty("ESSNI_LOGS_SERVER_DIR");
		File essniDestDir = null;
		File destSubDir0 = null; //for the server dir
		File destSubDir1 = null; //for the offline dir

        NISAUtilities.getLog().info("----------ESSNI---------------\n");
	    // If the ESSNI folder cannot be created, the logs are written flat into destDir rather
	    // than skipped.
	    essniDestDir = getSubDir(destDir, essniDir);
       if(essniDestDir == null){
    	   NISAUtilities.getLog().warning(".copyEssniLogs() - Failed - The ESSNI dir wasn't created - use " + destDir);
           essniDestDir = destDir;
        }
       //------------------
       try{
           essniHomeDir = NISAUtilities.getEnvVariable(NISAUtilities.getProperty("ESSNI_HOME_ENV_NAME"));
           //get the MessageRouter file from <ESSNI_HOME>/etc
           File essniEtcDir = new File(essniHomeDir + File.separator + NISAUtilities.getProperty("ESSNI_ETC_DIR"));
           if(isValidDir(essniEtcDir)){
        	 // A count of exactly 1 is treated as found; zero or several matches are logged as not
        	 // copied.
        	 if (copyLogs(essniDestDir,essniEtcDir,NISAUtilities.getProperty("MessageRouter"))==1)
        		    NISAUtilities.getLog().info("MessageRouterRoutingInformation.txt" +"was found and copied successfully");
        	  else
        		 NISAUtilities.getLog().info("MessageRouterRoutingInformation.txt" + "wasnt copied");
            }
           //get all the javacore files from <ESSNI_HOME>/bin
           File essniBinDir = new File(essniHomeDir + File.separator + NISAUtilities.getProperty("ESSNI_BIN_DIR"));
           if( true == isValidDir(essniBinDir)){
    	       int cntJavaCoreFiles = copyLogs(essniDestDir,essniBinDir,NISAUtilities.getProperty("JAVACORE_FILES"));
    	       NISAUtilities.getLog().info("were found "+ cntJavaCoreFiles + " javacore* files ");
       	   }
       	   //get the ESSNI server and offline logs from the logs dir
           File essniLogDir = new File(essniHomeDir + File.separator + NISAUtilities.getProperty("ESSNI_LOGS_DIR"));
           if(true == isValidDir(essniLogDir)){
        	   //create sub dir in the destination 
        	   destSubDir0 = getSubDir(essniDestDir,essniSubDir);
        	if (destSubDir0 == null){
        	       NISAUtilities.getLog().warning(".copyEssniLogs() - Failed - The SERVER sub dir wasnt created - use "+ essniDestDir);
        	       destSubDir0 = essniDestDir;
        	       }
               File severlogDir = new File(essniLogDir + File.separator + NISAUtilities.getProperty("ESSNI_LOGS_SERVER_DIR"));
               if(true == isValidDir(severlogDir))
            	   copyLogs(destSubDir0,severlogDir,NISAUtilities.getProperty("ALL_FILES"));
             //*******************Collect ESSNI logs from the offLine folder **************************************
           	essniSubDir = NISAUtilities.getProperty("ESSNI_LOGS_OFFLINE_DIR");
           	destSubDir1 = getSubDir(essniDestDir,essniSubDir);
        	if (destSubDir1 == null){
        	       NISAUtilities.getLog().warning(".copyEssniLogs() - Failed - The SERVER sub dir wasnt created - use "+ essniDestDir);
        	       destSubDir1 = essniDestDir;
        	       }	
        	File offlineLogDir = new File(essniLogDir + File.separator + NISAUtilities.getProperty("ESSNI_LOGS_OFFLINE_DIR"));
                  if(true == isValidDir(offlineLogDir))
                        copyLogs(destSubDir1,offlineLogDir,NISAUtilities.getProperty("ALL_FILES"));
           }
         //************************************************************************************************************** 
       } catch (Exception e) {
    	   NISAUtilities.getLog().warning(".copyEssniLogs() - Fail - can't get the essniHomeDir = " + essniHomeDir + NISAUtilities.getExceptionStackTrace(e));
    	   // Only an exception in the log-copy block above counts as a failure. Errors in the
    	   // version and netstat step below are only logged, and the method still returns 0.
    	   return -1098383358;
       }
    	
    	//get the netstat command output and the date and time
        //create the java command that print the version number
    	String essSrvJar = NISAUtilities.getProperty("ESSNI_SRV_JAR");
         File serverLibDir = new File(essniHomeDir + File.separator + NISAUtilities.getProperty("ESSNI_LIB_DIR"));
         File serverJavaDir = new File(essniHomeDir + File.separator + NISAUtilities.getProperty("ESSNI_JAVA_DIR"));
         if( true == isValidDir(serverJavaDir)){
        	 File serverJavaJreDir = new File(serverJavaDir + File.separator + NISAUtilities.getProperty("ESSNI_JAVA_JRE_DIR"));
        	 if( true == isValidDir(serverJavaJreDir)){
        		 File serverJavaJreBinDir = new File(serverJavaJreDir + File.separator + NISAUtilities.getProperty("ESSNI_JAVA_JRE_BIN_DIR"));
                if( true == isValidDir(serverJavaJreBinDir)){
             	   File javaJarCmdFile = new File(essniDestDir,"javaJarCmd"); 
             	   File essClientVersion = new File(essniDestDir, "essniClientVersion");
             	   File readmeTxt = new File(essniDestDir, "readme.txt");
             	   
             	   File dateFile = new File(essniDestDir,"date");
            	   File timeFile = new File(essniDestDir,"time");
            	   File commandFile = new File(essniDestDir,"command");
            	   File destNSFile = new File(essniDestDir,"netstat.log");
            	   // On Linux only the date command runs, so the time file is never written and
            	   // adds nothing to the concatenated files.
            	   File[] sourceFiles = new File[3];
            	   sourceFiles[0]=  dateFile;
            	   sourceFiles[1] = timeFile;
            	   sourceFiles[2] = commandFile;
            	   
             	   try {
             		   String javaCmd;
             		   if(NISAUtilities.winOs()){
            			 if (0 != NISAUtilities.ourExec("cmd /c date","/t",null,dateFile.getAbsolutePath()))
            				 NISAUtilities.getLog().warning("Failed to exec cmd /c date");
            			 if (0 != NISAUtilities.ourExec("cmd /c time","/t",null,timeFile.getAbsolutePath()))
             		        NISAUtilities.getLog().warning("Failed to exec cmd /c time");
             		   }
             		   else if(NISAUtilities.linuxOs()){
             			   if (0 != NISAUtilities.ourExec("date","",null,dateFile.getAbsolutePath()))
               				 NISAUtilities.getLog().warning("Failed to exec cmd date");
             		   }
             		   //run the netstat command
           			   if (0 != NISAUtilities.ourExec("netstat","-n", null,commandFile.getAbsolutePath()))
             		        NISAUtilities.getLog().warning("Failed to exec command: netstat -n");
            		   if( true == isValidDir(serverLibDir)){
            			   //execute the command java -jar ESSNIServer.jar 
            			   javaCmd = NISAUtilities.getEnvVariable(NISAUtilities.getProperty("REEF_JAVA_DIR_ENV_NAME")) + File.separator + "bin" + File.separator + "java";
            			   File essniSrvJarFile = new File(serverLibDir + File.separator + essSrvJar);
		                   // On Windows the jar path is quoted so that a path with spaces stays
		                   // one argument.
		                   String jarFullName = (NISAUtilities.winOs()) ?  '"' + essniSrvJarFile.getAbsolutePath() + '"' : essniSrvJarFile.getAbsolutePath();
         		           if (0 != NISAUtilities.ourExec(javaCmd, jarFullName,null,javaJarCmdFile.getAbsolutePath()))
	    		                NISAUtilities.getLog().warning("Failed to exec command: java -jar ESSNIServer.jar");
         		           //print the java -jar ESSNIClient.jar
		                   String essClntJar = NISAUtilities.getProperty("ESSNI_CLNT_JAR");
		                   File essniClntJarFile = new File(serverLibDir + File.separator + essClntJar);
		                   jarFullName = (NISAUtilities.winOs()) ?  '"' + essniClntJarFile.getAbsolutePath() + '"' : essniClntJarFile.getAbsolutePath();
         		           if (0 != NISAUtilities.ourExec(javaCmd, jarFullName,null,essClientVersion.getAbsolutePath()))
	    		                NISAUtilities.getLog().warning("Failed to exec command: java -jar ESSNIClient.jar");
      	                }  
                		    //create the netstat.log and readme.txt files
         		         NISAUtilities.concatFiles(destNSFile,sourceFiles);
         		         sourceFiles[2] = javaJarCmdFile;
         		         NISAUtilities.concatFiles(readmeTxt,sourceFiles);
         		        // Every delete is tried, even after an earlier one fails, so no temp file is
         		        // left for the package.
         		        if(!dateFile.delete() | !timeFile.delete() | !commandFile.delete() | !javaJarCmdFile.delete())
                                    NISAUtilities.getLog().warning("Fail to delete file one or more files: date, time, command, javaJarCmd");
                        }catch(Exception e){
	                    NISAUtilities.getLog().warning(".copyEssniLogs() - Fail to get netstat or ESSNIServer. The exception is : \n"+NISAUtilities.getExceptionStackTrace(e));
                  	}
                 
               }//copy jre/bin
             }//copy the java/jre
         }//copy the java
        
        NISAUtilities.getLog().info("NISAPEpackage.copyEssniLogs() - Finish OK ");
		return 0;
	}
     //--------------------------------------------------------------------------------------------------
     /**
      * copy the logs files from the GUI
      * @param destDir destination Dir
      * @return 0 on success | -1098383339 if the GUI home dir can't be found
      */
    private int copyGUILogs(File destDir){
        NISAUtilities.getLog().info("NISAPEpackage.copyGUILogs() - Start, the dest dir = " + destDir.getAbsolutePath());
    	String GUIlogName = NISAUtilities.getProperty("GUI_LOG_NAME");
    	String GUIlogsName =  NISAUtilities.getProperty("GUI_LOGS_NAME");
        String subDirName = NISAUtilities.getProperty("GUI_DIR");
        String logsSrv1Name = NISAUtilities.getProperty("LOGS_SRV1_NAME");
        File GUIHomeDir;
        File destSubDir = null;
         
        NISAUtilities.getLog().info("------------GUI---------------\n");
        //create sub dir of the GUI
        destSubDir = getSubDir(destDir,subDirName);
        if(null == destSubDir){
        	 NISAUtilities.getLog().warning("copyGUILogs() - Failed - to create GUI sub dir - use "+ destDir);
        	 destSubDir = destDir;
         }
        
    	try{
            // The GUI log folders are found relative to the parent of the directory named by the
            // REEF_JAVA_DIR_ENV_NAME variable.
            GUIHomeDir = new File((NISAUtilities.getEnvVariable(NISAUtilities.getProperty("REEF_JAVA_DIR_ENV_NAME"))));
          } catch(IOException e){
            NISAUtilities.getLog().warning("copyGUILogs() - Fail - can not build the GUIlogs dir. the Exception is: \n"+NISAUtilities.getExceptionStackTrace(e));
            return -1098383339;
          }
    	//copy the DS6000 log files
    	File logsDir; 
        File destGUISubDirDS6000=null;  
        
        subDirName = NISAUtilities.getProperty("DS6000_LOG_DIR");
        logsDir= new File(GUIHomeDir.getParent() + File.separator +GUIlogsName);
         
        if(true == isValidDir(logsDir)){
         //create sub dir in the destination 
        	destGUISubDirDS6000 = getSubDir(destSubDir,subDirName);
            if(null == destGUISubDirDS6000){
        	 NISAUtilities.getLog().warning("copyGUILogs() - Failed - to create destGUISubDirDS6000 - use "+ destSubDir);
        	 destGUISubDirDS6000 = destSubDir;
            }
            copyLogs(destGUISubDirDS6000,logsDir, NISAUtilities.getProperty("ALL_FILES"));
            // subDirName now holds the same property value as logsSrv1Name.
            subDirName = NISAUtilities.getProperty("LOGS_SRV1_NAME");
            File srv1Dir= new File(logsDir.getPath() + File.separator +logsSrv1Name);
            if(true == isValidDir(srv1Dir)){
                File destGUISubDirSrv1 = getSubDir(destSubDir,subDirName);
                if(null == destGUISubDirSrv1){
        	    NISAUtilities.getLog().warning("copyGUILogs() - Failed - to create destGUISubDirSrv1 - use "+ destSubDir);
        	    destGUISubDirSrv1 = destSubDir;
                 }
                copyLogs(destGUISubDirSrv1,srv1Dir,NISAUtilities.getProperty("ALL_FILES"));
            }
        }
        
        //copy the guiAppsrv log file
        File destGUISubDirAppLog=null;
       
        subDirName = NISAUtilities.getProperty("APP_SRV_LOG");
        File logDir;
        logDir = new File(GUIHomeDir.getParent() + File.separator +GUIlogName);
        if(true == isValidDir(logDir)){
        //create sub dir in the destination 
        	destGUISubDirAppLog = getSubDir(destSubDir,subDirName);
            if(null == destGUISubDirAppLog){
        	   NISAUtilities.getLog().warning("copyGUILogs() - Failed - to create destGUISubDirAppLog - use "+ destSubDir);
        	   destGUISubDirAppLog = destSubDir;
            }
            copyLogs(destGUISubDirAppLog,logDir,NISAUtilities.getProperty("ALL_FILES")); 
        }
        
        //copy XML config CELLS files
        String configName = NISAUtilities.getProperty("SMSRV_APPL_CNFG");
        String cellsName = NISAUtilities.getProperty("SMSRV_APPL_CNFG_CELLS");
        String defNodeName = NISAUtilities.getProperty("SMSRV_APPL_CNFG_CELLS_DN");
        String nodesName = NISAUtilities.getProperty("SMSRV_APPL_CNFG_CELLS_DN_NODES");
        String dnName = NISAUtilities.getProperty("SMSRV_APPL_CNFG_CELLS_DN_NODES_DN");
        
        // AppSrvDir is computed even when logDir is not a valid directory. The config and SmSrv
        // steps below depend only on this path.
        File AppSrvDir = new File(logDir.getParent()); // the parent of the guiAppsrv log dir
        String tmpPath = File.separator + configName + File.separator + cellsName + File.separator + defNodeName + File.separator + 
                         nodesName + File.separator + dnName; 
        File defNodeSourceDir = new File(AppSrvDir.getAbsolutePath() + tmpPath); // the sourceDir inside the appSrv dir 
        if(true == isValidDir(defNodeSourceDir)){
            // The nested folders mirror the source path. If any level fails, the files go flat
            // into the GUI folder.
            File targetLogsDir = getSubDir(destSubDir,configName);
            if( null != targetLogsDir){
                targetLogsDir = getSubDir(targetLogsDir,cellsName);
                if( null != targetLogsDir){
                    targetLogsDir = getSubDir(targetLogsDir,defNodeName);
                    if( null != targetLogsDir){
                        targetLogsDir = getSubDir(targetLogsDir,nodesName);
                        if( null != targetLogsDir)
                            targetLogsDir = getSubDir(targetLogsDir,dnName);
                    }
                }
            }
            if(null == targetLogsDir){
                NISAUtilities.getLog().warning("copyGUILogs() - Failed to create subDir " + tmpPath + "\n  - use " + destSubDir);
                targetLogsDir = destSubDir;
            }
            copyLogs(targetLogsDir,defNodeSourceDir, NISAUtilities.getProperty("ALL_FILES"));
        }
        //copy the SmSrv logs files
        File destGUISubDirSMlogs=null; 
        subDirName = NISAUtilities.getProperty("SM_SRV_LOG");
        File SMSrv; 
        // When GUI_LOG_NAME is a single name, this path is GUI_LOGS_NAME two levels above the Java
        // directory.
        SMSrv= new File(AppSrvDir.getParent() + File.separator +GUIlogsName);
        if(true == isValidDir(SMSrv)){
        	destGUISubDirSMlogs = getSubDir(destSubDir,subDirName);
            if(null == destGUISubDirSMlogs){
        	 NISAUtilities.getLog().warning("copyGUILogs() - Failed - to create destGUISubDirSMlogs - use "+ destSubDir);
        	 destGUISubDirSMlogs = destSubDir;
            }
            copyLogs(destGUISubDirSMlogs,SMSrv, NISAUtilities.getProperty("ALL_FILES"));
         }
     	NISAUtilities.getLog().info("NISAPEpackage.copyGUILogs() - Finish OK ");
        return 0;
     }
     //------------------------------------------------------------------------------------------
     /**
      * this method copy all the dsCli logs (.log) from the default location to the destinationDir
      * @param destDir
      * @return 0 - on success | error code on failure
      */
     private int copyDsCliLogs(File destDir){
    	 NISAUtilities.getLog().info("NISAPEpackage.copyDsCliLogs() - Start, the destDir = " + destDir.getAbsolutePath());
         // A regex that must match the whole file name. It selects names ending in "log" preceded
         // by any character.
         String dscliLogName = ".*.log";
         String relativeLogsDir = "dscli" + File.separator + "log";
         String logsDirName = null;
         String subDirName = NISAUtilities.getProperty("CLI_DIR");
         File destSubDir = null;
         NISAUtilities.getLog().info("----------CLI-----------------\n");
         destSubDir = getSubDir(destDir,subDirName);
         if (null == destSubDir){
        	 NISAUtilities.getLog().warning(".copyDsCliLogs() - Failed - The CLI sub dir wasnt created - use "+destDir);
       	     destSubDir = destDir;
       	 }
         try{
             String usrHomeDir = null;
             if (NISAUtilities.winOs()){
                 usrHomeDir = NISAUtilities.getEnvVariable("USERPROFILE");
             }
              else if (NISAUtilities.linuxOs()){
                 usrHomeDir = System.getProperty("user.home");
             }
             logsDirName = usrHomeDir + File.separator + relativeLogsDir;
         } catch(IOException e){
        	 NISAUtilities.getLog().warning("copyDsCliLogs() - fail to get the dscli log directory. The Exception is: \n"+NISAUtilities.getExceptionStackTrace(e));
        	 return -1098383339;
         }
         if(logsDirName==null){
        	 NISAUtilities.getLog().warning(".copyDsCliLogs() - fail to get the logs dest dir = null");
             return -1098383339;
         }
         NISAUtilities.getLog().info(".copyDsCliLogs() - the logs dir = "+logsDirName);
         File logsDir = new File(logsDirName);
         
         // When the dscli log directory is missing, the CLI sub folder already created stays empty
         // in the package.
         if(false == isValidDir(logsDir))
        	 return -1098383358;
         copyLogs(destSubDir,logsDir,dscliLogName);
         NISAUtilities.getLog().info("NISAPEpackage.copyDsCliLogs() - Finish OK ");
         return 0;
     }
     //------------------------------------------------------------------------------------------------

     /**
      * try to copy all of the SA logs, Remote logs and install logs
      * @return 0 on success | error code on failure
      */
    private int copySMLogs(File destinationDir){
    	 NISAUtilities.getLog().info("copySMLogs() - start, the dest dir = " + destinationDir.getAbsolutePath() );
    	 String SAlogName = NISAUtilities.getProperty("SA_LOG_NAME");
		 String logsDirName = null;
	     String subDirName, DS6000logsDirName;
	     File destSubDirSA=null; 
	     File destSubDirInstall=null; 
	     File destSubDirRemote=null;

         
         NISAUtilities.getLog().info("-----------SA-----------------\n");
         subDirName = NISAUtilities.getProperty("SA_DIR");
         destSubDirSA = getSubDir(destinationDir,subDirName);
         if(destSubDirSA==null){
        	      NISAUtilities.getLog().warning("copySMLogs() - Failed - The SA sub dir wasnt created - use "+destinationDir);
        	      destSubDirSA = destinationDir;
         }
         try{
             logsDirName = NISAUtilities.getEnvVariable(NISAUtilities.getProperty("REEF_HOME_DIR_ENV_NAME")) + 
                           File.separator + NISAUtilities.getProperty("SA_LOGS_DIR");
         }  catch(IOException e){
        	 NISAUtilities.getLog().warning("copySMLogs() - Fail - can not build the SAlogs dir. the Exception is: \n"+NISAUtilities.getExceptionStackTrace(e));
             return -1098383339;
         }
         NISAUtilities.getLog().info("copySMLogs() -  the logsDir name =  "+ logsDirName);
         File logsDir = new File(logsDirName);
         if(false == isValidDir(logsDir))
        	 return -1098383358;
		 // The SA log name is used as a regex prefix. For example, "sa" selects "sa", "sa.log" and
		 // "sa1.log".
		 copyLogs(destSubDirSA,logsDir,SAlogName + ".*");
		 
		//copy Remote logs
          subDirName = NISAUtilities.getProperty("REMOTE_DIR");
          NISAUtilities.getLog().info("---------Remote-----------------\n");
		  destSubDirRemote = getSubDir(destinationDir,subDirName);
          if(destSubDirRemote==null){
        	      NISAUtilities.getLog().warning("copySMLogs() - Failed - The Remote sub dir wasnt created - use "+destinationDir);
        	      destSubDirRemote = destinationDir;
         }
		 
          String RemoteLogName = NISAUtilities.getProperty("REMOTE_LOG_NAME");
		  // All three remote log patterns are read from the SA logs directory into the same Remote
		  // folder.
		  copyLogs(destSubDirRemote,logsDir,RemoteLogName);
		  RemoteLogName= NISAUtilities.getProperty("MODEM_LOG_NAME");
          copyLogs(destSubDirRemote,logsDir,RemoteLogName);
          RemoteLogName = NISAUtilities.getProperty("TCP_PMH_LOG_NAME");
          copyLogs(destSubDirRemote,logsDir,RemoteLogName);
     
         //copy Install logs
          subDirName = NISAUtilities.getProperty("INSTALL_DIR");
          NISAUtilities.getLog().info("---------Install-----------------\n");
          DS6000logsDirName = NISAUtilities.getProperty("INSTALL_LOG_DIR");
          // The install logs are looked up beside the parent of the SA logs directory. With a
          // one-level SA_LOGS_DIR, this is a sibling of the REEF home directory.
          File SAPath = logsDir.getParentFile(); 
          File DS6000logsDir = new File(SAPath.getParent()+ File.separator + DS6000logsDirName);
          // Returning here still leaves the SA and Remote logs copied above in the package.
          if(false == isValidDir(DS6000logsDir))
              return -1098383358;
          destSubDirInstall = getSubDir(destinationDir,subDirName);
          if(destSubDirInstall==null){
        	      NISAUtilities.getLog().warning("copySMLogs() - Failed - The Install sub dir wasnt created - use "+destinationDir);
        	      destSubDirInstall = destinationDir;
         }
    	  
          String installLogName = NISAUtilities.getProperty("INSTALL_LOG_NAME");
          copyLogs(destSubDirInstall,DS6000logsDir,installLogName);
          NISAUtilities.getLog().info("copySMLogs() - Finish OK ");
	      return 0;
     }
     
    //---------------------------------------------------------------------------------------------
     /**
      * the method make copy of a text file line by line
      * @param srcFile
      * @param destFile
      * @return 0 on success | -1098383338 on fail | -1098383324 if the files could not be closed
      */
     
     private int copyFile(File srcFile, File destFile){
    	 // The copy is line by line through the default charset. Line terminators become the
    	 // platform line separator, and a last line without a terminator gains one.
    	 BufferedReader src = null;
    	 PrintWriter dest = null;
    	 String line;
    	 try {
    		 src = new BufferedReader(new FileReader(srcFile));
    		 dest = new PrintWriter(new BufferedWriter(new FileWriter(destFile)));
    		 while(null != (line = src.readLine())){
    			 dest.println(line);
    		 }
     	 } catch (Throwable e){
    	 	 NISAUtilities.getLog().warning("NISAPEpackage.copyFile() - Failed - when try to copy file - " + srcFile.getName() + " - Exception is :\n " + 
    			                            NISAUtilities.getExceptionStackTrace((Exception)e));
    		 return -1098383338;
    	 }
           finally{
	    	// A return inside finally replaces any return value from the try or catch, so a close
	    	// failure always yields -1098383324.
	    	try{
			if(null != dest)
				dest.close();
			if(null != src)
				src.close();
	    	} catch(IOException e) {
	    		NISAUtilities.getLog().warning("copyFile() - fail to close file. The Exception is: \n"+NISAUtilities.getExceptionStackTrace(e));
	    		return -1098383324;
	    	}
	    	  
    	 }
        NISAUtilities.getLog().info("NISAPEpackage.copyFile() - Copy file " + srcFile.getName() + " - OK");
    	 return 0;
     }
     //--------------------------------------------------------------------------------------------       
     	/**
     	 * the method read the file under the name peName in the destination directory
     	 * and use its first line as the convention name of the files
     	 * @param destDir the destination directory
     	 * @return the parent path + convention name + zipNameSufix
         if null fail
     	 */
     	private String buildZipName(File destDir){
     		NISAUtilities.getLog().info("buildZipName() Start - destDir = "+ destDir.getAbsolutePath());
     		// This local zipName hides the field. The field is set by the caller from the return
     		// value.
     		String zipName = destDir.getParent() + System.getProperty("file.separator");
     		//-------------------------------------------------------------------------
     		// from here the name of the zip file will be from the file name peName
     		File conFile = new File(destDir.getAbsoluteFile() + File.separator + peName);
     		String conName = null;
                BufferedReader src = null;
     		try{
	     		src = new BufferedReader(new FileReader(conFile));
	     		// Only the first line of the convention-name file is used. An empty file gives
	     		// null and fails below.
	     		conName = src.readLine();
     		} catch(Exception e){
     			NISAUtilities.getLog().warning ("NISAPEpackage.buildZipName() - Fail to get the convention name from file " +peName); 
     			return null;
     		}  
                  try {			
				src.close();
			} catch (IOException e) {
	    		NISAUtilities.getLog().warning("buildZipName() - fail to close the file. the Exception is :\n"+NISAUtilities.getExceptionStackTrace(e));
			}
     		if (null == conName) {NISAUtilities.getLog().warning("buildZipName() - Fail to get the zip name from "+peName); return null;	}
     		// Rejects a name read from the kona that would not land directly in the send2IBM dir.
     		// For example, "x/y" or "../x" resolves to another directory and makes buildZipName
     		// return null.
     		if (!isInParentDir(destDir, conName + zipNameSuffix)) {
     			NISAUtilities.getLog().warning("buildZipName() - the name read from " + peName + " does not denote a file in " + destDir.getParent());
     			return null;
     		}
     		// Example: for destDir "/s2i/subDir_0", a first line "ABC" and a suffix ".zip", the
     		// result is "/s2i/ABC.zip", a sibling of the sub folder that is zipped and then
     		// deleted.
     		zipName = zipName + conName + zipNameSuffix;
     		//delete the convention name file
     		if( ! conFile.delete())
     			NISAUtilities.getLog().warning("buildZipName() - Fail to delete the file " + peName + " the proccess continue");
     		NISAUtilities.getLog().info("buildZipName() Finish OK the zip name = " + zipName);
     	return zipName;
     	}
     	/**
     	 * check that the given file name denotes a file directly inside the parent of dir
     	 * @param dir the directory whose parent is the base
     	 * @param fileName the file name to check
     	 * @return true if the file stays in the parent directory
     	 */
     	private boolean isInParentDir(File dir, String fileName){
     		try {
     			// Canonical paths resolve ".." and links before comparing. The name is accepted
     			// only when the resolved file's parent equals the resolved base directory.
     			File baseDir = dir.getAbsoluteFile().getParentFile().getCanonicalFile();
     			File target = new File(baseDir, fileName).getCanonicalFile();
     			return baseDir.equals(target.getParentFile());
     		} catch (IOException e) {
     			NISAUtilities.getLog().warning("isInParentDir() - fail to resolve the path. the Exception is :\n"+NISAUtilities.getExceptionStackTrace(e));
     			return false;
     		}
     	}
      // ----------------------------------------------------------------------------------
      public static void main (String[] args){
   		System.out.println ("collectSMClogs.java - main - Start \n");
   		NISAPEpackage pe = new NISAPEpackage();
   		if("collectSMClogs".equals(args[1])){
   		    NISAResult result = pe.collectSMCLogs(args[2]);
   		    System.out.println("RC="+result.getCode());
   		}
   	}
      
     //==============================================================================================
      
      /**
       * this methos call the collectSMCLogs to create the package of logs
       * and put the serial number of the storage dev in the package name
       * @param services
       * @param essid - may be null
       * @param compName - may be null
       * @return Nisaresult: fail if there is error
       */
      public NISAResult collectSMCLogs(NIServices services, NIESSID essid, String compName){
    	  NISAUtilities.getLog().info("collectSMCLogs(): Start essid=" + essid + " compName=" + compName);
    	  String defSerialNum = NISAUtilities.getProperty("DEF_SERIAL_NUM");
    	  // Always returns two entries: the serial number at index 0 and the company name at index
    	  // 1. Each falls back to its default property.
    	  String[] serNum_compName = findSerNumCompName(services, essid, compName);
    	  NISAResult result = collectSMCLogs(serNum_compName[1]);
    	  // The SMC zip name is built with DEF_SERIAL_NUM, so the file is renamed only when a real
    	  // serial was found. replaceFirst reads the default serial as a regex and replaces its
    	  // first occurrence anywhere in the full path, directory names included.
    	  if(result.isSuccessful() && 0 != (serNum_compName[0].compareTo(defSerialNum))){ //no errors and the serNum was found and not default => update the logs name
    		  String pepName = result.getCopiedFiles()[0];
    		  String smcLogsName = pepName.replaceFirst(defSerialNum,serNum_compName[0]);
    		  File f= new File(pepName);
    		  if(f.renameTo(new File(smcLogsName)))
    			  result.setCopiedFiles(new String[]{smcLogsName});
    		  else
    			  NISAUtilities.getLog().warning("collectSMCLogs(): failed to update smc logs file with serial num -> stay with default");
    	  }
    	  return result;
      }
      /**
       * create zip in send2IBMDir that contain all the logs for smc
       * @param customer_name1 the name of the customer
       * @return the NISAResult of the operation
       */
      public NISAResult collectSMCLogs(String customer_name1){

        if (0 != NISAUtilities.getInitialError()) {
            return new NISAResult(false,NISAUtilities.getInitialError());
        }
    	NISAUtilities.getLog().info("\ncollectSMCLogs() - Start customer_name12=" + customer_name1 + "\n");
        //customer_name is up to 15 characters
        if(customer_name1.length() > 15){
        	NISAUtilities.getLog().warning("collectSMCLogs() - Fail - bad customer name \n" + 
        			                         "rc = " + Integer.toHexString(NISAResult.REASON_FAILURE_BAD_CUSTOMER_NAME));
        	return new NISAResult(false,NISAResult.REASON_FAILURE_BAD_CUSTOMER_NAME);
        }
        //every chcaracter that isn't a letter or digit must replaced by _
        StringBuffer sb = new StringBuffer();
         for( int i = 0; i < customer_name1.length(); i++){
        	 char ch = customer_name1.charAt(i);
        	 // Every character that is not a letter or digit, spaces and dots included, becomes
        	 // '_'.
        	 if( !(java.lang.Character.isLetterOrDigit(ch)))
        		 sb.append('_');
        	 else 
        		 sb.append(ch);
         	}
         //pad the name with _ up to 15 characters
         if(customer_name1.length() < 15 ){
        	 // Each insert lands at the current end, so this pads to exactly 15. For example,
        	 // "Acme Co" (7 chars) becomes "Acme_Co________".
        	 for(int i = 0; i < 15 - customer_name1.length(); i++ )
        		 sb.insert(customer_name1.length() + i,'_');
         }
         customer_name1 = sb.toString();
         //get the machine type model serial num
         String MTMS= NISAUtilities.getProperty("DEF_MTM") + NISAUtilities.getProperty("DEF_SERIAL_NUM") + ".";
         //get the tail of the zip file name
         String prNumAndPMH = NISAUtilities.getProperty("PROBLEM_NUM_AND_PMH");
         String clTypeExt = NISAUtilities.getProperty("CLUSTER_TYPE_EXTENTION");
         //get the time stamp
         Date timeAndDate = new Date();
         // 12 digits of local time, year first. For example, 5 March 2021 14:07:09 gives
         // "210305140709".
         SimpleDateFormat sf = new SimpleDateFormat("yyMMddHHmmss");
         String timestamp = sf.format(timeAndDate);
         // Layout: DEF_MTM + DEF_SERIAL_NUM + "." + the 15-character name + PROBLEM_NUM_AND_PMH +
         // timestamp + CLUSTER_TYPE_EXTENTION.
         String zipFileName = MTMS + customer_name1 + prNumAndPMH + timestamp + clTypeExt;
         //create temp dir
         if(null == NISAUtilities.getSend2IBMDir()){
        	 NISAUtilities.getLog().warning("collectSMCLogs() - Fail - send2IBMDir wasnt created \n" + 
                                 "rc = " + Integer.toHexString(NISAResult.REASON_FAILURE_CREATE_DIRECTORY));
             return new NISAResult(false,NISAResult.REASON_FAILURE_CREATE_DIRECTORY);
         }
         // The temp folder is wiped and recreated under send2IBM. The zip is written into its
         // parent, so it is not inside the folder being zipped.
         File tempDir = getSubDir(NISAUtilities.getSend2IBMDir(), "tempName");
         if(null == tempDir){
        	 NISAUtilities.getLog().warning("collectSMCLogs() - Fail - tempDir wasnt created \n" + 
    	                                    "rc = " + Integer.toHexString(NISAResult.REASON_FAILURE_CREATE_DIRECTORY));
             return new NISAResult(false,NISAResult.REASON_FAILURE_CREATE_DIRECTORY);
         }
         //create the complete path to the zip file - in the send2IBM dir
         zipFileName = tempDir.getParent() + File.separator + zipFileName;
         NISAUtilities.getLog().info("collectSMCLogs() - zipFileName=" + zipFileName);
         //collect the logs - one succes is enough
         int cnt = 0;
         if( 0 != copyGUILogs(tempDir)){
    		NISAUtilities.getLog().warning("collectSMCLogs() - Fail to collect GUI logs");
         }else{
         	cnt++;
    		NISAUtilities.getLog().info("collectSMCLogs() - collected GUI logs successfully");
	     }
         if( 0 != copyEssniLogs(tempDir)){
    		NISAUtilities.getLog().warning("collectSMCLogs() - Fail to collect ESSNI logs");
         }else{
         	cnt++;
    		NISAUtilities.getLog().info("collectSMCLogs() - collected ESSNI logs successfully");
         }
         if( 0 != copyDsCliLogs(tempDir)){
    		NISAUtilities.getLog().warning("collectSMCLogs() - Fail to collect DsCli logs");
         }else{
         	cnt++;
    		NISAUtilities.getLog().info("collectSMCLogs() - collected DsCli logs successfully");
         }
         if( 0 != copySMLogs(tempDir)){
    		NISAUtilities.getLog().warning("collectSMCLogs() - Fail to collect SM logs");
         }else{
         	cnt++;
    		NISAUtilities.getLog().info("collectSMCLogs() - collected SM logs successfully");
	     }
         if(cnt == 0){
        	 NISAUtilities.getLog().warning("collectSMCLogs() - Fail - no logs \n" +  "rc = " + Integer.toHexString(-1098383338));
        	 return new NISAResult(false,-1098383338);
         }
         //create zip of the files that are in the tempDir
         NISAResult result = new NISAResult();
         try{
             // Here a non-zero return from createZip also counts as a failure, as well as an
             // IOException.
             if(0 != NISAUtilities.createZip(zipFileName,tempDir)){
            	 NISAUtilities.getLog().warning ("collectSMCLogs() - Fail - zip file creation \nrc = " + Integer.toHexString(NISAResult.REASON_FAILURE_ZIP_ALL_SMC_LOGS));
                 result.setCode(NISAResult.REASON_FAILURE_ZIP_ALL_SMC_LOGS);
                 return result;
             }
             result.setCopiedFiles (new String[] {zipFileName});
             NISAUtilities.getLog().info("collectSMCLogs() - " + zipFileName + "was created" );
           }catch(IOException e){ 
        	   NISAUtilities.getLog().warning ("\n collectSMCLogs() - Fail, the exception is: \n"+
        			                            NISAUtilities.getExceptionStackTrace(e) + "\n rc = " + 
        			                            Integer.toHexString(NISAResult.REASON_FAILURE_ZIP_ALL_SMC_LOGS));
               result.setCode(NISAResult.REASON_FAILURE_ZIP_ALL_SMC_LOGS);
               return result;
               }
         
         //Delete the temporary dir directories
   		 if(false == NISAUtilities.delDir(tempDir))
          	 NISAUtilities.getLog().warning("Failed to delete tempDir");         
        
         NISAUtilities.getLog().info("Collected successfully "+cnt+" out of 4 logs types" + "\n collectSMCLogs() - Finished \n");
         result.setSuccessful(true);
         return result;
       }
       //----------------------------------------------------------------------------------------
     
     /**
      * will get array[0] serialNum and array[1] compName in the main cell      
      * @param services - in order to get companyName
      * @param essid
      * @param compName
      * @return the serial number and the company name
      */
     private String[] findSerNumCompName(NIServices services,NIESSID essid, String compName){
    	 NISAUtilities.getLog().info("findSerNum_compName(): Start essid=" + essid + " compName=" + compName);
    	 // The list stays empty if the server query fails. The serial lookup below then falls back
    	 // to the default.
    	 List essList = new ArrayList();
    	 try{
         	essList = services.getInitialConfigurationService().getESSs().getResourceList();
             } catch (Exception e){
            	 NISAUtilities.getLog().warning ("findSerNumCompName(): Exception while try to get list of essids \n" + NISAUtilities.getExceptionStackTrace(e));
             }
         // A null or empty name triggers the lookup. If the lookup fails, the DEF_COMPANY_NAME
         // property is used.
         if (null == compName || (0 == compName.compareTo(""))){
        	compName = NISAUtilities.getProperty("DEF_COMPANY_NAME");
        	NISAUtilities.getLog().info("findSerNum_compName(): no compName -> search by using essid");
        	// The company name comes from the first ESS that passes testConnection. essid is left
        	// at the last one tried, which decides the serial number below.
        	if(null == essid){ //no input essid
        		NISAUtilities.getLog().info("findSerNum_compName(): get essids from server");
        		Iterator iterator = essList.iterator();
            	while(iterator.hasNext()){
            		try {
            			essid= ((NIESSDomainElement)iterator.next()).getESS(); 
                		NISAUtilities.getLog().info("findSerNumCompName(): find essid=" + essid);
                		NIESSDomainElement element = new NIESSDomainElementImpl(essid);
                    	NIESSDomainResult domainResult = services.getInitialConfigurationService().testConnection(element);
                    	if(domainResult.isSuccessful()){
                    		// Only the first storage plex of the ESS is used for the contact
                    		// information.
                    		compName = ((NIStoragePlex) services.getDomainService().getStoragePlex(essid).getResourceList().get(0))
                    					.getContactInformation().getCompanyName();
                            NISAUtilities.getLog().info("findSerNumCompName(): find compName=" + compName);
                    		break;
                    	}else{
                    		NISAUtilities.getLog().warning("findSerNumCompName(): no connection to essid=" + essid);
                    	}
            		} catch (Exception e){
            			NISAUtilities.getLog().warning ("findSerNum_compName(): Exception in get compName -> continue to next\n" + NISAUtilities.getExceptionStackTrace(e));
            		}
            	}//while
        	}else{
        		try{
        			NIESSDomainElement element = new NIESSDomainElementImpl(essid);
                	NIESSDomainResult domainResult = services.getInitialConfigurationService().testConnection(element);
                	if(domainResult.isSuccessful()){
                		compName = ((NIStoragePlex) services.getDomainService().getStoragePlex(essid).getResourceList().get(0))
                		  			.getContactInformation().getCompanyName();
                	}else{
                		NISAUtilities.getLog().warning("findSerNumCompName(): no connection to essid=" + essid + " use default compName");
                	}
        		}catch(Exception e){
        			 NISAUtilities.getLog().warning ("findSerNum_compName(): Exception in get compName -> use default \n" + NISAUtilities.getExceptionStackTrace(e));
        		}
        	}
         }
         String serialNum = NISAUtilities.getProperty("DEF_SERIAL_NUM");
         // When no ESS has been chosen, the first one in the server list gives the serial. With an
         // empty list, get(0) throws and the default serial stays.
         try{ //get the first essid in the list
        	 if(null == essid)
        		 essid = ((NIESSDomainElement)essList.get(0)).getESS();
             // The serial is the manufacture plant followed by the sequence number.
             serialNum = essid.getManufacturePlant() + essid.getSequence();
         }catch(Exception e){
        	 NISAUtilities.getLog().warning ("findSerNumCompName(): Exception - find serNul -> use default \n" + NISAUtilities.getExceptionStackTrace(e));
         }
         NISAUtilities.getLog().info("findSerNumCompName(): finish serNum=" + serialNum + " compName=" + compName);
         return new String[]{serialNum, compName};
     }
     
    }
