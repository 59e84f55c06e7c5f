package com.ibm.gem.app;

import com.ibm.evo.util.UserSession;
import com.ibm.gem.cache.CacheManager;
import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.cache.resource.StorageFacility;
import com.ibm.gem.constants.GemMessageConstants;
import com.ibm.gem.exception.InternalException;
import com.ibm.gem.exception.MultipleInternalExceptions;
import com.ibm.gem.logic.setting.beans.CertificateBean;
import com.ibm.gem.logic.setting.beans.CommandExecutionResultBean;
import com.ibm.gem.logic.setting.beans.NativeLdapAuthenticationPolicyBean;
import com.ibm.gem.util.FileUtils;
import com.ibm.gem.util.GemDirectories;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Utility methods for the application. These methods provide functionality that is not specifically related to a single back-end
 * request.
 * 
 */
public class GemApplicationUtils 
{

    /**
     * Class constants.
     */
    private static final String CLASS_NAME = "GemApplicationUtils";
    private static final String LOGGING_COMPONENT_NAME = "software-gui";
    private static final String GUI_DUMP_DIR = "/extra/autoeed";
    private static final GemLogger log = GemLogUtilities.getGemLogger();     
    /**
     * Gets the current VRMF.
     * 
     * @return the current VRMF.
     */
    public static String getVRMF() {
        String METHOD = "getVRMF";              	
        Properties properties = new Properties();
        InputStream is = GemApplicationUtils.class
                        .getClassLoader().getResourceAsStream("com/ibm/gem/app/app.properties");
        
        try {
                properties.load(is);
        } catch (IOException e) {
                log.logUnexpectedError(CLASS_NAME, "getVRMF", "Error: IOException when trying to open app.properties " + e.getMessage(),e);
        } finally {
                if (is != null) {
                        try {
                                is.close();
                        } catch (IOException e) {
                                log.logUnexpectedError(CLASS_NAME, "getVRMF", e.getMessage(), e);
                        }
                }
        }
        
        String vrmfLine = properties.getProperty("vrmf", "0.0.0.0");
        
        String vrmf;
        
        Pattern pattern = Pattern.compile("((\\d+\\.)+\\d+)");  //regular expression, eligible data looks like 1.2.3.4.5
        Matcher matcher = pattern.matcher(vrmfLine);       
        if(matcher.find()) {                 //find the eligible data
            vrmf = matcher.group(1);
        }
        else {
            vrmf = "0.0.0.0";                      //if not found use default value.
        }
        log.log(CLASS_NAME, METHOD, "vrmf = " + vrmf);
        return vrmf;
    }

    /**
     * Calls rsMMServiceableEventLogger script to make logs and call home ({@code callHome}). If there are any customer
     * notifications requested ({@code customerNotification}), it also sends notifications. The GUI logs are archived first
     * and the archive is used as the logging file.
     * 
     * @param SRC
     *                SRC string
     * @param callHome,
     *                true if needs to call home.
     * @param customerNotification,
     *                true if needs to send notifications.
     * @return the result of SRC make
     * 
     */
    public static CommandExecutionResultBean rsMMServiceableEventLogger(String SRC,
    		boolean callHome, boolean customerNotification) {
    	// If the log directory is missing the path is empty, and it is still passed on as the -o
    	// value.
    	String GUIDumpPath = GemApplicationUtils.archiveGUILogs();
    	return GemApplicationUtils.rsMMServiceableEventLogger(GUIDumpPath,SRC,callHome,customerNotification);
    }

    /**
     * Calls rsMMServiceableEventLogger script to make logs and call home ({@code callHome}). If there are any customer
     * notifications requested ({@code customerNotification}), it also sends notifications.
     * 
     * @param LoggingFileName
     *                 path of the logging file
     * @param SRC
     *                SRC string
     * @param callHome,
     *                true if needs to call home.
     * @param customerNotification,
     *                true if needs to send notifications.
     * @return the result of SRC make
     * 
     */
    public static CommandExecutionResultBean rsMMServiceableEventLogger(String LoggingFileName,
    		String SRC, boolean callHome, boolean customerNotification) {
    	
    		// getMTMS returns "" if the script fails, and that empty value is still sent as -f.
    		String SFI_MTMS = GemApplicationUtils.getMTMS("sfi");
    		return rsMMServiceableEventLogger(SFI_MTMS,LOGGING_COMPONENT_NAME,LoggingFileName,SRC,callHome,customerNotification);
    }
    
    /**
     * Calls rsMMServiceableEventLogger script to make logs and call home ({@code callHome}). If there are any customer
     * notifications requested ({@code customerNotification}), it also sends notifications.
     * 
     * @param SFI_MTMS
     * 				mtms of storage facility image (DS8V0-XXX*XXXXXXX)
     * @param LoggingComponentName
     * 				name of logging component
     * @param LoggingFileName
     * 				name of log file
     * @param SRC
     *                SRC string
     * @param callHome
     *                true if needs to call home.
     * @param customerNotification
     *                true if needs to send notifications.
     * @return the result of SRC make
     * 
     */
    public static CommandExecutionResultBean rsMMServiceableEventLogger(String SFI_MTMS,
    		String LoggingComponentName, String LoggingFileName, String SRC, 
    		boolean callHome, boolean customerNotification) {
    	
    	String callHomeScript = "/opt/esshmc/bin/rsMMServiceableEventLogger";
        String command = "/opt/esshmc/bin/rsMMServiceableEventLogger";

        String enableCallHome = "No";
        String enableCustomerNotification = "No";
        if (callHome) enableCallHome = "Yes";
        if (customerNotification) enableCustomerNotification = "Yes";
        
        // Flags are "Yes"/"No" and -n is always 0. For example, callHome true with
        // customerNotification false gives "-c Yes -h No -n 0".
        command = command 
        		+ " -f " + SFI_MTMS 
        		+ " -l " + LoggingComponentName 
        		+ " -o " + LoggingFileName
        		+ " -s " + SRC
        		+ " -c " + enableCallHome
        		+ " -h " + enableCustomerNotification
        		+ " -n " + 0;
        
        // Runtime.exec(String) splits the command on whitespace, so any argument containing a
        // space arrives as several arguments.
        CommandExecutionResultBean result = GemApplicationUtils.executeCommand(command);
        
        return result;
    }
    
    /**
     * Gets the MTMS of the current storage facility image from the cache.
     * 
     * @return storage facility image mtms (DS8V0-111*1234567)
     */
    public static String getSFI_MTMS(){
    	
    	String SFI_MTMS = "";
    	
    	StorageImageContainer suc =
    			CacheManager.getCurrentStorageImageContainer();
    	
    	StorageFacility sf = suc.getStorageFacility();
    	
    	String type = sf.getType();
    	String model = sf.getModel();
    	String manufacturePlant = sf.getManufacturePlant();
    	String sequence = sf.getSequence();
    	// Plant and sequence are joined with no separator. Type "DS8V0", model "111", plant "12"
    	// and sequence "34567" give "DS8V0-111*1234567".
    	SFI_MTMS = type + "-" + model + "*" + manufacturePlant + sequence;
    	
    	return SFI_MTMS;
    }
    
    /**
     * Gets the MTMS of the storage facility ("sf") or the storage facility image ("sfi").
     * 
     * @param type
     *                "sf" or "sfi"
     * @return the MTMS, or an empty string if the type is unknown or the MTMS could not be read
     */
    public static String getMTMS(String type){
    	String script = "/opt/esshmc/bin/rsGetMTMS.pl";
    	String mtms = "";
    	String keyword = "";
    	String command = "";
    	
    	// The type is matched case-insensitively. Any other value returns "" without running the
    	// script.
    	if(type.equalsIgnoreCase("sf")) {
    		keyword = "storageFacilityMTMS";
		} else if(type.equalsIgnoreCase("sfi")) {
			keyword = "storageFacilityImageMTMS";
		} else {
			return mtms;
		}

    	command = script;
    	
    	CommandExecutionResultBean result = GemApplicationUtils.executeCommand(command);
    	int exitValue = result.getExitValue();
        String stdInput = result.getStdInput();
        
        if(exitValue == 0) {
            // The lazy match stops at the first comma, so the value must be followed by a comma.
            // For example, "storageFacilityImageMTMS=DS8V0-111*1234567," yields
            // "DS8V0-111*1234567". "storageFacilityMTMS=" never matches inside the image key.
            Pattern pattern = Pattern.compile(keyword + "=(.+?),");  //regular expression, eligible data looks like MTMS
            Matcher matcher = pattern.matcher(stdInput);      
            if(matcher.find()) {                 
            	mtms = matcher.group(1);
            }
        }
        return mtms;
    }
    
    /**
     * Gets the bundle version installed on the storage facility image.
     * 
     * @return bundle version
     */
    public static String getSFIBundle(){
    	String script = "/opt/esshmc/bin/getSFIBundle.sh";
    	String bundleVersion = "";
    	String command = "";
    	String sfiMTMS = GemApplicationUtils.getMTMS("sfi");

    	// If the MTMS lookup returned "", the script runs with no argument.
    	command = script + " " + sfiMTMS;
    	
    	CommandExecutionResultBean result = GemApplicationUtils.executeCommand(command);
    	int exitValue = result.getExitValue();
        String stdInput = result.getStdInput();
        
        if(exitValue == 0) {
            // This takes the first dotted number in the output. "Bundle 7.6.2.125.1" gives
            // "7.6.2.125.1". A non-zero exit or no match gives "".
            Pattern pattern = Pattern.compile("((\\d+\\.)+\\d+)");   //regular expression, eligible data looks like 7.6.2.125.1
            Matcher matcher = pattern.matcher(stdInput);      
            if(matcher.find()) {                 
                bundleVersion = matcher.group(1);
            }
        }
        return bundleVersion;
    }    
    
    /**
     * Executes the command.
     * 
     * @param command,
     *                the command to be executed.
     * @return the result of the command as a CommandExecutionResultBean instance.
     * 
     */
    public static CommandExecutionResultBean executeCommand(String command) {
        String METHOD = "executeCommand";
        
        // 9 is reported when the process cannot be started or waiting is interrupted. A command
        // that itself exits with 9 looks the same.
        int exitValue = 9;
        StringBuffer stdInput = new StringBuffer();
        StringBuffer stdError = new StringBuffer();
        
        try {
            log.log(CLASS_NAME, METHOD,"Running command " + command);
            System.out.println("Running command " + command);
            Process p = Runtime.getRuntime().exec(command);

            //read from stdError
            final BufferedReader ErrorReader = new BufferedReader(new InputStreamReader(p.getErrorStream()));
            final StringBuffer errorOutput = stdError;
            Thread errorThread = new Thread() {
                public void run() {
                    try {
                        String errLine;
                        while ((errLine = ErrorReader.readLine()) != null) {
                            errorOutput.append(errLine + "\n");
                        }
                    } catch (IOException e) {
                        log.logUnexpectedError(CLASS_NAME, "executeCommand", e.getMessage(), e);
                    }
                }
            };
            errorThread.start();

            //read from stdInput
            BufferedReader InputReader = new BufferedReader(new InputStreamReader(p.getInputStream()));
            String line = "";
            while ((line = InputReader.readLine()) != null) {
                // Lines are rejoined with "\n", so non-empty output always ends with a newline and
                // carriage returns are dropped.
                stdInput.append(line + "\n");
            }

            errorThread.join();
            p.waitFor();
            exitValue = p.exitValue();
        } catch (Exception e) {
            // Failures are logged, not thrown. The caller receives exit value 9 and whatever
            // output was collected.
            log.logUnexpectedError(CLASS_NAME, METHOD, e.getMessage(), e);
        }

        CommandExecutionResultBean result = new CommandExecutionResultBean(exitValue, stdInput.toString(),stdError.toString());
        log.log(CLASS_NAME, METHOD, result.toJSON());
        return result;
    }
    
    /**
     * Packs the GUI log files into a timestamped tar.gz archive in the GUI dump directory.
     * 
     * @return absolute path of the archive, or an empty string if the log directory does not exist
     */
    public static String archiveGUILogs() {

            String METHOD = "archiveGUILogs";
            
            String guiLogDirPath = GemLogUtilities.getLogLocation();
            ArrayList<File> list = new ArrayList<File>();
            String archiveGUILogsPath = "";

            File guiLogDir = new File(guiLogDirPath);        
            //if logDir is not a directory
            if(!guiLogDir.isDirectory()) {                
                log.log(CLASS_NAME, "archiveGUILogs", guiLogDirPath +" does not exist or is not a directory.");
                return archiveGUILogsPath;
            }
            // Only regular files ending in ".log" directly inside the log directory are archived.
            // Subdirectories are not searched.
            for(File childFile : guiLogDir.listFiles()) {
                    if(childFile.isFile() && childFile.getName().endsWith(".log")) {
                            list.add(childFile);
                    }
            }        

            Date currentDate = new Date();
            // A 14-digit timestamp in the name, so two archives made within the same second share
            // a path.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
            String time     = sdf.format(currentDate);
            File GUIDumpDir =  new File(GUI_DUMP_DIR);
            
            if ( !GUIDumpDir.exists() ) GUIDumpDir.mkdirs();
            String guiLogsTarGzPath = GUI_DUMP_DIR + File.separator + time + "_DS8000_DSGUI_dump.tar.gz";
            
            File guiLogsTarGzFile = new File(guiLogsTarGzPath);
            FileUtils.compressFilesToTarGz(list,guiLogsTarGzFile);
            
            archiveGUILogsPath = guiLogsTarGzFile.getAbsolutePath();
            
            return archiveGUILogsPath;
    }
    
    
/**
 * Creates java trust store if needed.
 * 
 * @param policyBean
 * 			NativeLdapAuthenticationPolicyBean containing information about authentication policy
 * @param mce
 * 			MultipleInternalExceptions
 *
 * @return trust store file location
 */
    public static String createTrustStore(NativeLdapAuthenticationPolicyBean policyBean, MultipleInternalExceptions mce) throws Exception {
        final String method = "createTrustStore"; //$NON-NLS-1$
        log.logEntry(CLASS_NAME, method);

        List<X509Certificate> certificates = (List<X509Certificate>) UserSession.getInstance().attr("x509Certificates");
        String trustStoreLocation = null;

        String separator = File.separator;
        // Each session gets its own directory under the encryption key directory.
        String tsLocation = GemDirectories.ENCRYPTION_KEY_DIR + separator + UserSession.getInstance().getSessionID();
        // The millisecond timestamp separates files created by successive calls. Policy "ldap"
        // gives "ldap_<millis>_truststore.jts".
        String tsFilename = policyBean.getPolicyName()+ "_" + new GregorianCalendar().getTimeInMillis() + "_truststore.jts";
        String tsFileLocation = tsLocation + separator + tsFilename;

        FileOutputStream fos = null;

        try {
            File destDir = new File(tsLocation);
            if (!destDir.exists()) {
                destDir.mkdirs();
            }

            // The trailing separator stops a sibling such as ".../abcd" passing as inside
            // ".../abc". A policy name containing "../" that resolves outside the session
            // directory is rejected with an IOException, which propagates to the caller.
            String destDirPath = destDir.getCanonicalPath() + separator;
            if (!new File(tsFileLocation).getCanonicalPath().startsWith(destDirPath)) {
                throw new IOException("Trust store file location is outside of " + tsLocation);
            }

            // create an empty trust store
            KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType()); //$NON-NLS-1$
            trustStore.load(null, "".toCharArray()); //$NON-NLS-1$


            for (int idx=0; idx<certificates.size(); idx++) {
                // Aliases are the policy name plus a 1-based index. For policy "ldap" with two
                // certificates, the aliases are "ldap1" and "ldap2".
                trustStore.setCertificateEntry(policyBean.getPolicyName() + (idx+1), certificates.get(idx));
            }

            // write the trust store to its file
            fos = new FileOutputStream(tsFileLocation);

            trustStore.store(fos, "".toCharArray()); //$NON-NLS-1$

            // Only the bare file name is returned, while the bean receives policyName + ".jts", a
            // different name from the file written.
            trustStoreLocation = tsFilename;
            policyBean.setTrustStoreLocation(policyBean.getPolicyName() + ".jts");

        } catch (KeyStoreException exception) {
            InternalException cex = new InternalException(GemMessageConstants.INTERNAL_ERROR, exception );
            mce.addException(cex);
            log.logError(CLASS_NAME, method, "Unable to create trustore.", cex);
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException exception) {
                    InternalException cex = new InternalException(GemMessageConstants.INTERNAL_ERROR, exception );
                    mce.addException(cex);
                    log.logError(CLASS_NAME, method, "Unable to create trustore.", cex);
                }
            }
        }

        log.logExit(CLASS_NAME, method);
        return trustStoreLocation;
    }

	
	
	/**
	 * Gets the certificates from trust store.
	 * 
	 * @param truststoreLocation
	 * 			location of trust store file
	 * @param truststorePsw
	 * 			trust store password
	 *
	 * @return certificate beans list
	 */
	public static List<CertificateBean> getCertificatesFromTrustStore(String truststoreLocation, String truststorePsw) {
        final String method = "getCertificatesFromTrustStore"; //$NON-NLS-1$
        log.logEntry(CLASS_NAME, method);
        
        List<CertificateBean> certificates = new ArrayList<CertificateBean>();

        KeyStore trustStore;
		try {
			// Every failure is logged and swallowed. The caller gets the certificates collected
			// before the failure, or an empty list if the store could not be opened.
			trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
			FileInputStream fis = null;

	    	try {
		        fis = new FileInputStream(truststoreLocation);
		        trustStore.load(fis, truststorePsw.toCharArray());

		        Enumeration<String> aliasesEnum = trustStore.aliases();

		        while(aliasesEnum.hasMoreElements()) {
		               String alias = aliasesEnum.nextElement();
	                   X509Certificate certificate = (X509Certificate)trustStore.getCertificate(alias);    
	                   CertificateBean certificateBean = new CertificateBean(certificate);
	                   certificates.add(certificateBean);
		        }
	    	} finally {
	    		if(fis != null) {
	    			fis.close();
	    		}
			}
	        
		} catch (KeyStoreException exception) {
			InternalException cex = new InternalException(GemMessageConstants.INTERNAL_ERROR, exception );
		    log.logError(CLASS_NAME, method, "Unable to read trustore. KeyStoreException", cex);
		} catch (FileNotFoundException exception){
			InternalException cex = new InternalException(GemMessageConstants.INTERNAL_ERROR, exception );
		    log.logError(CLASS_NAME, method, "Unable to read trustore. FileNotFoundException", cex);
		} catch (NoSuchAlgorithmException exception){
			InternalException cex = new InternalException(GemMessageConstants.INTERNAL_ERROR, exception );
		    log.logError(CLASS_NAME, method, "Unable to read trustore. NoSuchAlgorithmException", cex);
		} catch (CertificateException exception){
			InternalException cex = new InternalException(GemMessageConstants.INTERNAL_ERROR, exception );
		    log.logError(CLASS_NAME, method, "Unable to read trustore. CertificateException", cex);
		} catch (IOException exception){
			InternalException cex = new InternalException(GemMessageConstants.INTERNAL_ERROR, exception );
		    log.logError(CLASS_NAME, method, "Unable to read trustore. IOException", cex);
		} 
		
		log.logExit(CLASS_NAME, method);
		return certificates;
	}	
    
    
    
}
