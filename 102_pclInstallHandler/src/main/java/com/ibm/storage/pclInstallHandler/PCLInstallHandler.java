/*
 * Prepares a product install by settling its base directory and then, after the feature's
 * non-plugin files arrive, writing a Java option file, rewriting two paths in a properties file
 * and, on Linux, setting file modes with chmod. initialize must run first, because it creates the
 * logger and basedirInstallLocation, which the other methods read. nonPluginDataDownloaded drives
 * the later steps in a fixed order and rethrows any failure as a CoreException. The inherited
 * update flag chooses between paths under the base directory and the update-data folder named by
 * the feature's versioned identifier.
 */
package com.ibm.storage.pclInstallHandler;

import com.ibm.sysmgmt.install.InstallConstants;
import com.ibm.sysmgmt.install.InstallHandler;
import com.ibm.sysmgmt.utils.Copyright;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.update.core.IFeature;
import org.eclipse.update.core.IInstallHandlerEntry;
import org.eclipse.update.core.INonPluginEntry;
import org.eclipse.update.core.IVerificationListener;
import org.eclipse.update.core.InstallMonitor;

@Copyright
(
		"\n\n"
		+ "Licensed Materials - Property of IBM\n\n"
		+ "(C) Copyright IBM Corp. 2007, 2012 All Rights Reserved.\n\n"
		+ "US Government Users Restricted Rights - Use, duplication or\n"
		+ "disclosure restricted by GSA ADP Schedule Contract with\n"
		+ "IBM Corp.\n\n\n"
)
/**
 * Install handler for the PCL feature.
 */

public class PCLInstallHandler extends InstallHandler {
    // Install root resolved by initialize; it always ends with File.separator, so later code
    // appends names such as proddata or lwi directly.
    private String    basedirInstallLocation;
    // Created in initialize; every other method logs through it, so none of them may run before
    // initialize.
    private Logger    logger;
    // Plug-in id placed in each Status wrapped by a thrown CoreException.
    private static String COMPONENT = "PCLINSTALL";
    private static final String CLASSNAME = PCLInstallHandler.class.getName();

    /**
     * Called when this handler is created.
     */
    public void initialize(int type, IFeature feature, IInstallHandlerEntry handler, InstallMonitor monitor) throws CoreException {
		final String METHOD = "initialize"; //$NON-NLS-1$
		// A logger named after the package rather than the class, so level settings made for the
		// whole package apply here.
		logger = Logger.getLogger(PCLInstallHandler.class.getPackage().getName());
        if(logger.isLoggable(Level.FINER)){
            logger.entering(CLASSNAME, METHOD, new Object[]{Integer.valueOf(type), feature , handler , monitor});
        }
		
	    try {
	    	super.initialize(type, feature,handler, monitor);
	    	
			// resolve the install root from system properties, falling back to the temp directory
			basedirInstallLocation  = System.getProperty("twg.directory.root");
			// Fallback order is twg.directory.root, then InstallDirectory, then java.io.tmpdir.
			if (basedirInstallLocation == null) {
				if(logger.isLoggable(Level.INFO)){
					logger.logp(Level.INFO, CLASSNAME, METHOD, "Environment variable-twg.directory.root is not set");
				}
				basedirInstallLocation  = System.getProperty("InstallDirectory");
			}

			if (basedirInstallLocation == null) {
				logger.logp(Level.WARNING, CLASSNAME, METHOD, "Environment variable-InstallDirectory is not set. Setting it to java.io.tmpdir ");
				basedirInstallLocation  = System.getProperty("java.io.tmpdir");
			}else if(basedirInstallLocation.indexOf("lwi") == basedirInstallLocation.length()-3){
				basedirInstallLocation = basedirInstallLocation.substring(0, basedirInstallLocation.length()-3);
			}
			
			// Ensures the separator ends the path, e.g. /tmp becomes /tmp/, so every later
			// concatenation yields a valid path.
			if (!(basedirInstallLocation.endsWith(File.separator))) {
				basedirInstallLocation = basedirInstallLocation + File.separator;
			}
			
			if(logger.isLoggable(Level.FINE)){
				logger.logp(Level.FINE, CLASSNAME, METHOD,"basedirInstallLocation = " + basedirInstallLocation);
			}
			
			
	    } catch (Exception e) {
	    	logger.logp(Level.SEVERE, CLASSNAME, METHOD,"PCLInstallHandler initialize error", e);
	        // Any failure, including one from the inherited initialize, reaches the installer as a
	        // CoreException that keeps the original exception as its cause.
	        throw new CoreException(new Status(IStatus.ERROR,COMPONENT,0,"PCLInstallHandler initialize error",e));
	    }
        
        if(logger.isLoggable(Level.FINER)){
            logger.exiting(CLASSNAME, METHOD);
        }
    }

    /**It is called only after nonplugin data is downloaded
     * 
     * @param files
     * @param listner
     * @throws CoreException
     */
    public void nonPluginDataDownloaded(INonPluginEntry[] files, IVerificationListener listner) throws CoreException {
		final String METHOD = "nonPluginDataDownloaded"; //$NON-NLS-1$

		if(logger.isLoggable(Level.FINER)){
            logger.entering(CLASSNAME, METHOD, new Object[]{files, listner});
        }
		
		try{

			// Order matters: the inherited download handling runs first, then the Java options
			// file, then the properties edit, then permissions.
			super.nonPluginDataDownloaded(files, listner);
			// update comes from the superclass; only a fresh install writes pcl.javaopt, while the
			// properties file is edited in both cases.
			if(!update) {
				createJavaOptsFile();
			}
			editPropertiesFiles();


			// Matches any os.name value containing Linux; on other systems file modes are left
			// alone.
			if (System.getProperty("os.name").indexOf("Linux") != -1) { //$NON-NLS-1$
				settingFilePermission();
			}
			
		}catch(Exception e ){
			logger.logp(Level.SEVERE, CLASSNAME, METHOD,"PCLInstallHandler nonplugin data download error", e);
	        throw new CoreException(new Status(IStatus.ERROR,COMPONENT,0,"PCLInstallHandler nonplugin data download error",e));
			
		}

		if(logger.isLoggable(Level.FINER)){
            logger.exiting(CLASSNAME, METHOD);
        }
	}

	private void settingFilePermission() {
		final String METHOD = "settingFilePermission"; //$NON-NLS-1$
			
		if(logger.isLoggable(Level.FINER)){
            logger.entering(CLASSNAME, METHOD);
        }
		
		// Fixed absolute plug-in folder; if it does not exist, the method does nothing.
		final String firstPath = "/opt/ibm/director/lwi/runtime/director/eclipse/plugins/";  //$NON-NLS-1$
		
		File firstPathFile = new File(firstPath);
		if (firstPathFile.exists()) {
			String[] secondPath = firstPathFile.list();
		
			for (int i=0; i<secondPath.length; i++) {
				// Prefix matching accepts any version suffix on the plug-in folder name, so any
				// folder beginning with this prefix gets the five listed repository paths.
				if (secondPath[i].startsWith("com.ibm.director.storage.agents.rssm.r")) { //$NON-NLS-1$
					settingFilePermission(firstPath+secondPath[i] + "/repository/win/diragent.rsp"); //$NON-NLS-1$
					settingFilePermission(firstPath+secondPath[i] + "/repository/winexe/aristos.exe"); //$NON-NLS-1$
					settingFilePermission(firstPath+secondPath[i] + "/repository/linux/PlatformAgentRSSM_6_1.sh"); //$NON-NLS-1$
					settingFilePermission(firstPath+secondPath[i] + "/repository/linux/PlatformAgentRSSM_6_2.sh"); //$NON-NLS-1$
					settingFilePermission(firstPath+secondPath[i] + "/repository/linux/diragent.rsp"); //$NON-NLS-1$
				} else if (secondPath[i].startsWith("com.ibm.director.hw.storage.server_")) { //$NON-NLS-1$
					settingFilePermission(firstPath+secondPath[i] + "/fswitch-cli"); //$NON-NLS-1$
				}				
			}
		}

		if(logger.isLoggable(Level.FINER)){
            logger.exiting(CLASSNAME, METHOD);
        }
	}
	
	// Applies chmod 600 to path and, for a directory, first to everything beneath it through
	// recursion.
	private void settingFilePermission(String path) {
		final String METHOD = "settingFilePermission"; //$NON-NLS-1$
			
		if(logger.isLoggable(Level.FINER)){
            logger.entering(CLASSNAME, METHOD);
        }
		File tgtFile = new File(path);
		// Missing paths are skipped without logging, so the fixed list may name files that a given
		// plug-in folder lacks.
		if (!tgtFile.exists()) {
			return;
		}
		
		// Children are handled first; the directory itself then also goes through chmod 600 below.
		if (tgtFile.isDirectory()) {
			String[] childrenPath = tgtFile.list();

			for (int i = 0; i < childrenPath.length; i++)
			{
				settingFilePermission(tgtFile.getAbsolutePath() + File.separator + childrenPath[i]);
			}
		}	

		//set permission for the file
		try
		{
			if (logger.isLoggable(Level.FINE))
			{
				logger.logp(Level.FINE, CLASSNAME,METHOD,"set file permissions: " + tgtFile.getAbsolutePath());
			}

			// chmod 600: read/write for the owner only
			Process process = Runtime.getRuntime().exec(new String[] {"chmod", "600", path});
			// waitFor blocks until chmod ends; a nonzero exit is only logged, and the finally
			// closes all three process streams whether or not waiting succeeds.
			try {
				if (process.waitFor() != 0) {
					logger.logp(Level.WARNING, CLASSNAME, METHOD, "chmod did not succeed for file " + path);
				}
			} finally {
				process.getOutputStream().close();
				process.getInputStream().close();
				process.getErrorStream().close();
			}
		}
		catch (java.lang.RuntimeException e)
		{
			// All exceptions are logged and swallowed, so one failing path never stops the
			// remaining paths or the install.
			logger.logp(Level.SEVERE, CLASSNAME,METHOD,"Error while changing permissions of file " + 
					path + ".  File may not exist.", e);
		}
		catch (IOException ioe)
		{
			logger.logp(Level.SEVERE, CLASSNAME,METHOD,"Unexpected exception installing non-plugin data: ", ioe);
		}
		catch (Exception e)
		{
			logger.logp(Level.SEVERE, CLASSNAME,METHOD,"Unexpected exception installing non-plugin data: ", e);
		}


		if(logger.isLoggable(Level.FINER)){
            logger.exiting(CLASSNAME, METHOD);
        }
	}
	
    // Empty body: starting an uninstall triggers no action from this handler.
    public void uninstallInitiated() throws CoreException {
        
    }
    

    
    // Copies proddata/defaults/base into data/base under the install root, taking the source from
    // the update-data folder when update is set.
    private void copyBaseFolderToData() throws IOException{

        final String METHOD = "copyBaseFolderToData"; //$NON-NLS-1$

        if(logger.isLoggable(Level.FINER)){
            logger.entering(CLASSNAME, METHOD);
        }        
        
        String srcPath = ""; //$NON-NLS-1$
        String dstPath = ""; //$NON-NLS-1$
               
        dstPath = basedirInstallLocation + "data" + File.separator + "base"; //$NON-NLS-1$ //$NON-NLS-2$
        
        if(update){
        	String featureAndVersion = feature.getVersionedIdentifier().toString();
        	if(logger.isLoggable(Level.FINE)){
        		logger.logp(Level.FINE,CLASSNAME,METHOD,"featureAndVersion is "+ featureAndVersion); //$NON-NLS-1$
        	}
        	// For example, with identifier f_1.0 this is
        	// getProductPath()/UPDATEDATA_DIRECTORY/f_1.0, and the source becomes that folder plus
        	// proddata/defaults/base.
        	String tempfolder = getProductPath()+File.separator+InstallConstants.UPDATEDATA_DIRECTORY + File.separator+featureAndVersion;                               
            srcPath = tempfolder + File.separator + "proddata"+ File.separator + "defaults"+ File.separator + "base"; //$NON-NLS-1$ //$NON-NLS-2$
        } else {
            srcPath = basedirInstallLocation + "proddata" + File.separator + "defaults"+ File.separator + "base"; //$NON-NLS-1$ //$NON-NLS-2$
            
        }
                
        if(logger.isLoggable(Level.FINE)){
        	logger.logp(Level.FINE,CLASSNAME,METHOD,"srcPath is " +srcPath ); //$NON-NLS-1$
        	logger.logp(Level.FINE,CLASSNAME,METHOD,"dstPath is " +dstPath ); //$NON-NLS-1$
        }
        
        try {
            copyDirectory(new File(srcPath), new File(dstPath));            
        } catch (IOException e) {
            logger.logp(Level.SEVERE,CLASSNAME,METHOD,"PCLInstallHandler cannot copy base folder",e ); //$NON-NLS-1$
            // Logged here, then rethrown unchanged to the caller.
            throw e;
        }        
        
        if(logger.isLoggable(Level.FINER)){
            logger.exiting(CLASSNAME, METHOD);
        }
    }
    
    // Recursive copy: a directory is mirrored entry by entry, and a file is copied byte for byte,
    // overwriting any existing destination.
    public void copyDirectory(File srcPath, File dstPath)
            throws IOException {

        final String METHOD = "copyDirectory"; //$NON-NLS-1$
        if(logger.isLoggable(Level.FINER)){
            logger.entering(CLASSNAME, METHOD);
        }
       
        if (srcPath.isDirectory()) {
            if (!dstPath.exists()) {
            	// mkdirs also creates missing parents; the exists check afterwards detects
            	// failure, which ends this branch after a SEVERE log and without an exception.
            	dstPath.mkdirs();
            	if(!dstPath.exists()){
            		logger.logp(Level.SEVERE,CLASSNAME,METHOD,"Dir can't be created"+dstPath); //$NON-NLS-1$
            		if(logger.isLoggable(Level.FINER)){
            			logger.exiting(CLASSNAME, METHOD);
            		}
            		return;
            	}	
            }
 
            String files[] = srcPath.list();
 
            for (int i = 0; i < files.length; i++) {
                copyDirectory(new File(srcPath, files[i]),new File(dstPath, files[i]));
            }
        } else {
            // A missing source is logged only at FINER and is otherwise ignored.
            if (!srcPath.exists()) {
            	if(logger.isLoggable(Level.FINER)){
                    logger.logp(Level.FINER, CLASSNAME, METHOD, "File or directory does not exist."); //$NON-NLS-1$
                }
            } else {
                InputStream in = new FileInputStream(srcPath);
                try {
                    OutputStream out = new FileOutputStream(dstPath);
                    try {
                        // Transfer bytes from in to out
                        byte[] buf = new byte[1024];
                        int len;
                        // Copies in 1024-byte chunks until read returns -1; the nested finally
                        // blocks close both streams even if a write fails.
                        while ((len = in.read(buf)) > 0) {
                            out.write(buf, 0, len);
                        }
                    } finally {
                        out.close();
                    }
                } finally {
                    in.close();
                }
            }
        }
        if(logger.isLoggable(Level.FINER)){
            logger.exiting(CLASSNAME, METHOD);
        }
    }
    
    // Loads PCLConfiguration.properties, sets baseDir and keystorePath, and writes the whole file
    // back to the same location.
    private void editPropertiesFiles() throws CoreException {
        final String METHOD = "editPropertiesFiles"; //$NON-NLS-1$
        
        if(logger.isLoggable(Level.FINER)){
            logger.entering(CLASSNAME, METHOD);
        }
        String key = null;
        String value = null;
        File file = null;
        Properties properties = new Properties();
        
        String PCLConfigurationPropertiesFile;
        if(   update ){
        	 String featureAndVersion = feature.getVersionedIdentifier().toString();
             if(logger.isLoggable(Level.FINE)){
            	 logger.logp(Level.FINE,CLASSNAME,METHOD,"featureAndVersion is "+ featureAndVersion); //$NON-NLS-1$
             }
             String tempfolder = getProductPath()+File.separator+InstallConstants.UPDATEDATA_DIRECTORY + File.separator+featureAndVersion;
        	 PCLConfigurationPropertiesFile = tempfolder + File.separator + "proddata" + File.separator + "base"+File.separator+"conf"+File.separator+"PCLConfiguration.properties";         	 
        }else{
        	 PCLConfigurationPropertiesFile = basedirInstallLocation + "proddata" + File.separator + "base"+File.separator+"conf"+File.separator+"PCLConfiguration.properties";
        }
        if(logger.isLoggable(Level.FINE)){
        	logger.logp(Level.FINE,CLASSNAME,METHOD,"PCLConfigurationPropertiesFile is "+PCLConfigurationPropertiesFile); //$NON-NLS-1$
        }
        file = new File(PCLConfigurationPropertiesFile);
        key = "baseDir"; //$NON-NLS-1$
        // The value always uses the install root even during an update, e.g. root /opt/d/ gives
        // baseDir /opt/d/proddata/base.
        value = basedirInstallLocation + "proddata" + File.separator + "base";//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        try {
            InputStream in = new FileInputStream(file);
            try {
                properties.load(in);
            } finally {
                in.close();
            }
        
            properties.setProperty(key, value);
            key="keystorePath";//$NON-NLS-1$
            value = basedirInstallLocation + "data" + File.separator + "cim" + File.separator + "keystore" + File.separator + "ibmd_cert.jks" ;//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$            
            properties.setProperty(key, value);

            // store rewrites the file from the Properties map, so comments in the loaded file are
            // not kept; the header written names only keystorePath, the last key set.
            OutputStream out = new FileOutputStream(file);
            try {
                properties.store(out,
                        "InstallHandler Modified property \"" + key + //$NON-NLS-1$
                                "\" during installation with value " + value); //$NON-NLS-1$
            } finally {
                out.close();
            }
        } catch (FileNotFoundException e) {
            logger.logp(Level.SEVERE, CLASSNAME, METHOD, "Error while editing file " + file.toString()); //$NON-NLS-1$
            throw new CoreException(new Status(IStatus.ERROR, COMPONENT, 0,
                    "Error installing non plugin data PCLConfigurationPropertiesFile = "+ PCLConfigurationPropertiesFile +e.toString(), null)); //$NON-NLS-1$
        } catch (IOException e) {
            logger.logp(Level.SEVERE, CLASSNAME, METHOD, "Error while editing file " + file.toString()); //$NON-NLS-1$
            throw new CoreException(new Status(IStatus.ERROR, COMPONENT, 0,
                    "Error installing non plugin data PCLConfigurationPropertiesFile2"+PCLConfigurationPropertiesFile+e.toString(), null)); //$NON-NLS-1$

        }
        
        if(logger.isLoggable(Level.FINER)){
            logger.exiting(CLASSNAME, METHOD);
        }
    }
    
    // Writes one line, " -DPCL_BASEDIR=<root>proddata/base", to lwi/conf/overrides/pcl.javaopt
    // under the install root.
    private void createJavaOptsFile() throws CoreException{
        final String METHOD = "createJavaOptsFile"; //$NON-NLS-1$
        
        if(logger.isLoggable(Level.FINER)){
            logger.entering(CLASSNAME, METHOD);
        }
        
        String key =  " -DPCL_BASEDIR"; //$NON-NLS-1$
        String value = basedirInstallLocation + "proddata" + File.separator + "base"; //$NON-NLS-1$ //$NON-NLS-2$        
        java.io.PrintWriter file = null;
        final String PCLjavaOptionsFile = 
                basedirInstallLocation + "lwi" + File.separator + "conf" + File.separator + "overrides" + File.separator + "pcl.javaopt"  ; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        
        // Quotes paths with spaces, e.g. /opt/my dir/proddata/base becomes "/opt/my
        // dir/proddata/base" with the quotes written into the file.
        if(value.contains(" ")){ //$NON-NLS-1$
            value="\"" + value + "\""; //$NON-NLS-1$ //$NON-NLS-2$
        }
        try {
            
            // PrintWriter creates or truncates the file; if the overrides directory is absent, the
            // constructor throws and the catch turns that into a CoreException.
            file  = new java.io.PrintWriter(new File(PCLjavaOptionsFile));
            file.println(key + "=" + value);     //$NON-NLS-1$
            file.flush();
            file.close();       
        } catch (Exception e) {
            logger.logp(Level.SEVERE, CLASSNAME, METHOD, "Error while creating javaopts file " + PCLjavaOptionsFile); //$NON-NLS-1$
            throw new CoreException(new Status(IStatus.ERROR, COMPONENT, 0,
                    "Error creating javaopts file " + e.toString(), null)); //$NON-NLS-1$
        }
        if(logger.isLoggable(Level.FINER)){
            logger.exiting(CLASSNAME, METHOD);
        }
    }
    
    // Removes the same pcl.javaopt file that createJavaOptsFile writes.
    private void deleteJavaOptsFile(){
        final String METHOD = "deleteJavaOptsFile"; //$NON-NLS-1$
        
        if(logger.isLoggable(Level.FINER)){
            logger.entering(CLASSNAME, METHOD);
        }
        final String PCLjavaOptionsFile = 
                basedirInstallLocation + "lwi" + File.separator + "conf" + File.separator + "overrides" + File.separator + "pcl.javaopt"  ; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        File file = new File(PCLjavaOptionsFile);
        // The boolean result is ignored, so a file that is already missing causes no error.
        file.delete();      
        if(logger.isLoggable(Level.FINER)){
            logger.exiting(CLASSNAME, METHOD);
        }
    }
}
