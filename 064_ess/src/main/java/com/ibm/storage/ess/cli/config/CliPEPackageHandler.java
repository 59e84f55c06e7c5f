/*
 * Handles the mkpe and sendpe commands for problem-determination (PE) packages. mkpe runs through
 * the inherited delete path, where createMethodInfoDelete names createPEPackage as the method to
 * call for the target image. createPEPackage either collects SMC logs or builds and copies a full
 * PE package, reports the copied files, and then sends each copied file by FTP unless -noftp is
 * set. sendpe uses the inherited send-files path, with getFilenameFilter choosing which local
 * files qualify and putSentMessage reporting each file sent.
 */
package com.ibm.storage.ess.cli.config;

import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.storage.ess.cli.utils.CliConst;
import com.ibm.storage.ess.cli.utils.CliException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.sa.NISAPEpackage;
import com.ibm.storage.ess.ni.sa.NISAResult;
import com.ibm.storage.ess.ni.sa.NISAUtilities;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Handler class for PE package relate CLI commands (sendpe, mkpe)
 */
public class CliPEPackageHandler extends CliSAUtilitiesHandler
{
    
    /**
     * A file qualifies for sendpe if its name ends with this suffix or with
     * PE_PACKAGE_FILE_SUFFIX2.
     */
    private static final String PE_PACKAGE_FILE_SUFFIX1 = "pe.zip";
    
    private static final String PE_PACKAGE_FILE_SUFFIX2 = "SMCLog.zip";
    
    /**
     * Passed as the argument of the common.longTaskWarning message before a full package is built.
     */
    private static final String PE_PACKAGE_TASK_LENGTH = "1";
    
    private static final String MSG_KEY_COPIED_FILES = "CliPEPackageHandler.copiedFiles";
    
    private static final String MSG_KEY_FTPED_FILES = "CliPEPackageHandler.ftpedFiles";
    
    
    public CliPEPackageHandler()
    {
        super("CliPEPackageHandler");
    }
    
    
    /**
     * mkpe goes through executeDelete, so the work is done by the method named in
     * createMethodInfoDelete.
     */
    public void mkpe(MetaMethod mm, MetaClass mc) throws CliException, MetaProcessException
    {
        executeDelete(mm, mc);
    }
    
    
    /**
     * sendpe sends existing package files chosen by the filter from getFilenameFilter.
     */
    public void sendpe(MetaMethod mm, MetaClass mc) throws CliException
    {
        executeSendFiles(mm, mc);
    }
    
    
    /**
     * Routes the delete-style execution to createPEPackage on this handler.
     */
    protected ServiceClassMethodInfo createMethodInfoDelete() throws CliException
    {
        return createMethodInfo(this, "createPEPackage");
    }
    
    
    /**
     * Builds or collects the package for essID, reports what was copied, and sends the copied
     * files by FTP when that is enabled and the result is successful; returns the NISAResult from
     * the collection step.
     */
    public NISAResult createPEPackage(NIESSID essID)
            throws NIServerException, CliException
    {
        NISAPEpackage pe = new NISAPEpackage();
        NISAResult result = null;
        
        // FTP is on by default and is turned off only by the noftp flag; retry is passed to each
        // FTP transfer.
        boolean ftp = !getMMFlag("noftp");
        boolean smconly = getMMFlag("smconly");
        String customer = getMMParameter("customer");
        int retry = getMMParameterInt("retry");
        // A customer value is only accepted together with -smconly; for example, a non-empty
        // customer without -smconly raises error 905, naming both options.
        if (!smconly && ((customer != null) && (customer.length() != 0)))
        {
            throw new CliException(905, new Object[] { getMMParameterCLIName("customer"),
                    getMMParameterCLIName("smconly") });
        }
        
        // Availability is checked before either collection path starts.
        checkSAAvailability();
        
        if (smconly)
        {
            m_logger.info("Enter - collectSMCLogs()");
            result = pe.collectSMCLogs(m_niSvc, essID, customer);
            m_logger.info("Exit - collectSMCLogs()");
        }
        else
        {
            // Only the full package path requires sfi_id; SMC log collection accepts essID and
            // customer as they are.
            if (essID == null)
            {
                throw new CliException(356, getMMParameterCLIName("sfi_id"));
            }
            m_logger.info("Enter - createAndCopy()");
            putMessage("common.longTaskWarning", new Object[] { PE_PACKAGE_TASK_LENGTH });
            result = pe.createAndCopy(m_niSvc, essID);
            m_logger.info("Exit - createAndCopy()");
        }
        // The copied-files message appears only when getCopiedFiles returns a non-null value.
        String copiedFiles = getCopiedFiles(result);
        if (copiedFiles != null)
        {
            putMessage(MSG_KEY_COPIED_FILES, new Object[] { copiedFiles });
        }
        // Files are sent only when the collection succeeded, even if some files were reported as
        // copied.
        if (ftp && result.isSuccessful())
        {
            File send2ibmDir = NISAUtilities.getSend2IBMDir();
            String[] copiedFiles2 = result.getCopiedFiles();
            for (int i = 0, length = copiedFiles2.length; i < length; i++)
            {
                File file = new File(copiedFiles2[i]);
                // A name that does not exist as given is resolved against the send2ibm directory.
                if (!file.exists())
                {
                    file = new File(send2ibmDir, copiedFiles2[i]);
                }
                ftpFile2ibm(file, retry);
            }
        }
        
        return result;
    }    
    
    
    protected FilenameFilter getFilenameFilter()
    {
        return new PEPackageFilter();
    }
    
    
    /**
     * Accepts a file only if its directory is readable and the name ends with either package
     * suffix.
     */
    private class PEPackageFilter implements FilenameFilter
    {
        public boolean accept(File dir, String fileName)
        {
            return dir.canRead() &&
                 (fileName.endsWith(PE_PACKAGE_FILE_SUFFIX1)
                 ||  fileName.endsWith(PE_PACKAGE_FILE_SUFFIX2));
        }
    }
    
    
    /**
     * Places each sent file name on its own line, indented by two spaces, inside the ftpedFiles
     * message.
     */
    void putSentMessage(String msg)
    {
        StringBuffer sb = new StringBuffer();
        sb.append(CliConst.LINE_SEPARATOR).append("  ").append(msg);
        
        putMessage(MSG_KEY_FTPED_FILES, new Object[] { sb.toString() });
    }
    
}
