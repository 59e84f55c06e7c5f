package com.ibm.itcins.ssggui;

import com.ibm.itcins.ica1.utils.ActionTimeBasedPercentEstimator;
import com.ibm.itcins.ica1.utils.BldUtil;
import com.ibm.itcins.ica1.utils.CmdException;
import com.ibm.itcins.ica1.utils.ICAInstGlobals;
import com.ibm.itcins.ica1.utils.ICAStringUtils;
import com.ibm.itcins.ica1.utils.ProcUtl;
import com.ibm.itcins.ica1.utils.ProductActionTimeBasedPercentEstimator;
import com.ibm.itcins.ica1.utils.ShowMessage;
import com.ibm.itcins.ica1.utils.Utilities;
import com.ibm.itcins.ica1.utils.UtilitiesProdBean;
import com.ibm.itcins.ica1.utils.WASUtl;
import com.installshield.product.ProductAction;
import com.installshield.product.ProductActionSupport;
import com.installshield.product.ProductBuilderSupport;
import com.installshield.product.ProductException;
import com.installshield.product.RequiredBytesTable;
import com.installshield.util.FileUtils;
import com.installshield.wizard.service.MutableOperationState;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.file.FileService;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * An action to install a web application. It uses the following jacl scripts:
 * <li>installWASApp.jacl</li>
 * <li>installWASApp_warm.jacl</li>
 * <li>unInstallWASApp_warm.jacl</li>
 * 
 */
public class InstallWASAppGen extends ProductAction {
	//set this to true if your are planning to manage the destination
	//location where the application EARs will reside.
	protected boolean useExternalDestination = false;
	//holds the name of the application.
	protected String applName = null;
	//holds the path on the HD where to find the EAR(s) of the application
	protected String earSrcPathOnHD = null;
	//holds the path on the CD where to find the EAR(s) of the application
	protected String earSrcPathOnCD = null;
	//holds the destination path of the EAR(s) file(s).
	protected String destLoc = null;
	//holds the roles bindings. e.g. admin=user1|admin=user2|Operators=ALL
	protected String rolesList = "";
	
	/**
	 * Passed to the progress estimator as the expected duration. It is also reused as the replace
	 * estimate.
	 */
	private int estimatedTimeToInstall = 0;
	//holds the destRealAbsLoc
	protected String destRealAbsLoc = null;
	//holds a reference to the estimator used during install and uninstall
	protected ProductActionTimeBasedPercentEstimator estimator = null;
	//holds the path under wich to find WAS files, relative to the wizard
	//installation location.
	protected String bobcatFilesInstallLocation = "";
	//holds the server name.
	protected String serverName= "server1";
	//holds the cell name
	protected String cellName= "DefaultNode";
	//holds the node name
	protected String nodeName= "DefaultNode";
	//set to true if we should uninstall the application
	protected boolean uninstall = true;
	//will hold the running state of WAS server.
	private boolean wasRunning = true;

	/**
	 * Get the WAS files install location
	 * @return holds the path under wich to find WAS files.
	 */
	public String getWASFilesInstallLocation() {
		return bobcatFilesInstallLocation;
	}
		
	/**
	 * Sets the WAS files install location
	 * @param location the path under wich to find WAS files
	 */
	public void setWASFilesInstallLocation(String location) {
		bobcatFilesInstallLocation = location;
	}
	
	/**
	 * Set then the server name
	 * @param name holds the server name
	 */
	public void setServerName(String name){
		serverName = name;
	}
	
	/**
	 * Sets the cell name
	 * @param name holds the cell name
	 */
	public void setCellName(String name){
		cellName = name;
	}
	
	/**
	 * Sets the node name
	 * @param name holds the node name
	 */
	public void setNodeName(String name){
		nodeName = name;
	}
	
	/**
	 * Get the server name
	 * @return the server name
	 */
	public String getServerName(){
		return serverName;
	}
	
	/**
	 * Get the cell name
	 * @return the cell name
	 */
	public String getCellName(){
		return cellName;
	}
	
	/**
	 * Get the node name
	 * @return the node name
	 */
	public String getNodeName(){
		return nodeName;
	}

	/**
	 * Sets the useExternalDestination
	 * @param use set to true if your are planning to manage the destination
	 * location where the application EARs will reside.
	 */
	public void setUseExternalDestination(boolean use) {
		useExternalDestination = use;
	}
		
	/**
	 * Gets the useExternalDestination
	 * @return boolean value
	 */
	public boolean getUseExternalDestination() {
		return useExternalDestination;
	}
		
	/**
	 * sets the name of the application
	 * @param name holds the name of the application
	 */
	public void setApplName(String name) {
		applName = name;
	}
	
	/**
	 * Sets the path on the HD where to find the EAR(s) of the application
	 * @param earPath holds the path on the HD where to find the EAR(s) 
	 * of the application
	 */
	public void setEarSrcPathOnHD(String earPath) {
		earSrcPathOnHD = earPath;
	}
	
	/**
	 * Sets the path on the CD where to find the EAR(s) of the application
	 * @param earPath can be an absolute path or a path relative to:
	 * <li> the InstallerAltDirectory variable</li>
	 * <li> the InstallerDirectory variable</li>
	 */
	public void setEarSrcPathOnCD(String earPath) {
		earSrcPathOnCD = earPath;
	}	
	
	/**
	 * Sets the destination path of the EAR(s) file(s).
	 * @param path the destination path of the EAr(s) file(s).
	 */
	public void setDestLoc(String path) {
		destLoc = path;
	}
	
	/**
	 * Sets the roles bindings. e.g. admin=user1|admin=user2|Operators=ALL
	 * @param list holds the roles bindings.
	 */
	public void setRolesList(String list) {
		rolesList = list;
	}		
	
	/**
	 * gets the name of the application
	 * @return the name of the application
	 */
	public String getApplName() {
		return applName;
	}
	
	/**
	 * gets the path on the HD where to find the EAR(s) of the application
	 * @return the path on the HD where to find the EAR(s) 
	 * of the application
	 */
	public String getEarSrcPathOnHD() {
		return earSrcPathOnHD;
	}
	
	/**
	 * gets the value of the path on the CD where to find the EAR(s) 
	 * of the application
	 * @return the value of the path on the CD where to find the EAR(s) 
	 * of the application
	 */
	public String getEarSrcPathOnCD() {
		return earSrcPathOnCD;
	}	
	
	/**
	 * gets the value of the destination path of the EAR(s) file(s).
	 * @return the value of the destination path of the EAR(s) file(s).
	 */
	public String getDestLoc() {
		return destLoc;
	}
	
	/**
	 * gets the value of the roles bindings. e.g. admin=user1|admin=user2|
	 * Operators=ALL
	 * @return the value of the roles bindings.
	 */
	public String getRolesList() {
		return rolesList;
	}		
    
    /**
     * Sets the value of the boolean value to uninstall or not.
     * @param remove set to false if do not want to uninstall the application
     */
    public void setUninstall(boolean remove) {
    	uninstall = remove;
	}
    
    /**
     * Returns the boolean value to uninstall or not
     * @return set to false if do not want to uninstall the application
     */
    public boolean isUninstall(){
    	return uninstall;
    }

	/**
	 * @see com.installshield.product.AbstractProductAction#build(ProductBuilderSupport)
	 */
	public void build( ProductBuilderSupport builder ) {		 
		 super.build( builder );
		 // These classes are used only at run time, so they must be put into the installer
		 // explicitly.
		 try {		
		  //put classes needed later.
		  builder.putClass(Utilities.class.getName());
		  builder.putClass(ICAStringUtils.class.getName());		
		  builder.putClass(ICAInstGlobals.class.getName());
          builder.putClass(WASUtl.class.getName());
          builder.putClass(ShowMessage.class.getName()); 
          builder.putClass(CmdException.class.getName()); 
		  builder.putClass(ProductActionTimeBasedPercentEstimator.class.getName()); 
		  builder.putClass(ActionTimeBasedPercentEstimator.class.getName()); 
          BldUtil.putClass(builder, ProcUtl.class.getName());
		  
          //put the needed service(s).
          builder.putRequiredService("fileService"); //$NON-NLS-1$
          builder.putRequiredService("logService"); //$NON-NLS-1$
          
          // Bundling the jacl scripts lets getResource find them at install and uninstall time.
          builder.putResource(this.getClass().getResource("installWASApp.jacl"), "installWASApp.jacl");
          builder.putResource(this.getClass().getResource("installWASApp_warm.jacl"), "installWASApp_warm.jacl");
          builder.putResource(this.getClass().getResource("unInstallWASApp_warm.jacl"), "unInstallWASApp_warm.jacl");
		  
		} 
		catch (IOException e) {
			builder.logEvent( this, "err", e );
			e.printStackTrace();
		}	 
	}
    
    /**
	 * @see com.installshield.product.ProductAction#install(ProductActionSupport)
	 */
	public void install( ProductActionSupport support ) throws ProductException {	
		//holds the name of the application.
		String applName = getApplName();	
		String msg = ShowMessage.gi("ICAIns").resolve("ICAInstall.InstallApp",
				 new String[]{applName}, "Installing the "+applName+" application..."); //$NON-NLS-1$ //$NON-NLS-2$

		String[] command = null;
		FileService fs = null;
		ProcUtl procutl = new ProcUtl();
		
        // create a temporary StringBuffer to hold the returned strings.
		StringBuffer sb = new StringBuffer();
		
		String wsadminFileName = null;
		String qt = null;
		String useTempScript = null;
	
        String earPath = null;
        String absLoc = null;
        destRealAbsLoc = null;
		
		//get the absolute installation of wizard
        String absLocation = resolveString("$P(absoluteInstallLocation)"); //$NON-NLS-1$
        String sep = File.separator;

		//remove trailing file separator if any
		String realAbsLoc = ICAStringUtils.removeLastSlash(absLocation)+sep;
		
		// Created before the try block so that the normal-path completion at the end can use it.
		estimator = new ProductActionTimeBasedPercentEstimator(support, getEstimatedTimeToInstall());
		   
        try {
			fs = (FileService) getService( "fileService" );
			//get the WAS files install location
            String wasFilesInstallLocation = getWASFilesInstallLocation();
            //if not set then try to get it at runtime
            String rootLoc = null;
            // An empty location means WAS was not bundled, so its root is taken from the WASROOT
            // global at run time.
            if (wasFilesInstallLocation == null || wasFilesInstallLocation.trim().length() == 0 ){
				//get it at runtime
            	rootLoc = ICAInstGlobals.getString("WASROOT");
            }else{
            	//assume the path is relative to the wizard installation root.
            	rootLoc = FileUtils.createFileName(realAbsLoc,wasFilesInstallLocation);
            }
            
            //create a file object
        	File rootLoc_f = new File(rootLoc);
        	//determine the destination location
        	if (useExternalDestination){
        		
            	String dest = null;
        		// destLoc must be set when an external destination is used. A relative value is
        		// appended to the install root, and the directory is created if absent.
        		if (!(new File(getDestLoc())).isAbsolute()){
        			//assume the path is relative to the wizard installation root.
        			dest = realAbsLoc + getDestLoc();
        		}else{
        			dest = getDestLoc();
        		}
        		File destFile = new File(dest);
        		if (!destFile.exists()){
        			destFile.mkdirs();
        		}
        		absLoc = dest;
        	}else{
        		//use the default 
        		absLoc = rootLoc_f.getAbsolutePath()+"/installedApps/DefaultNode";
        	}
            
            //determine the ear path.
            //first check the value contains in earSrcPathOnHD,
            if (getEarSrcPathOnHD() != null && getEarSrcPathOnHD().trim().length() > 0){
            	// A non-empty HD path always takes precedence over the CD path.
            	if((new File(getEarSrcPathOnHD())).isAbsolute()){
            		earPath = getEarSrcPathOnHD();
            	} else{
            		//assume the path is relative to the wizard installation root.
            		earPath = realAbsLoc + getEarSrcPathOnHD();
            	}
            }else {
            	//check for the value in earSrcPathOnCD,
             	if (getEarSrcPathOnCD() != null && getEarSrcPathOnCD().trim().length() > 0){
             		//now check for the type of the CD path
             		if ((new File(getEarSrcPathOnCD())).isAbsolute()){
             			earPath = getEarSrcPathOnCD();
             		}else {
             			//path is relative so we assume we bundled on the CD. 
             			//-check for the InstallerAltDirectory
             			//-If does not exits, use the InstallerDirectory
             			//-If not exits use nothing
					String altDir = (String)getServices().getValue("InstallerAltDirectory");
					String installerDir = (String)getServices().getValue("InstallerDirectory");
             			// The alternate directory is used only if the EAR exists there. The
             			// installer directory is used without that check, and the existence test
             			// below catches a missing file.
             			if (altDir != null && altDir.trim().length() >0 && 
             				(new File(Utilities.concatenateDirFile(
						altDir,getEarSrcPathOnCD()))).exists()){
             				earPath = Utilities.concatenateDirFile(altDir,getEarSrcPathOnCD());
             			} else if (installerDir != null && installerDir.trim()
						.length() > 0){
             				earPath = Utilities.concatenateDirFile(
						installerDir,getEarSrcPathOnCD());
             			}
             		}
             	}
            }
            // A missing EAR is only a warning. The action still returns normally and completes the
            // progress estimate.
            if (earPath == null || earPath.trim().length() == 0 || 
	        !(new File(earPath)).exists()){
	        	//no ear part of the installation
	        	String errorMsg = ShowMessage.gi("ICAIns").resolve("InstallWASApp.nonEAR", 
						 new String[]{earPath}, null);
	        	ShowMessage.gi("ICAIns").logEvent(this, "wrn", errorMsg);
	        } else {
			
			support.getOperationState().setStatusDetail(msg);
			
			// Initialize the wsadmin batch command
			wsadminFileName = rootLoc_f.getAbsolutePath() + "/bin/wsadmin";
			wsadminFileName += (ICAStringUtils.isWindows()) ? ".bat" : ".sh";
			
			// Should we use a temporary batch script to pass in the command (Windows only)
			useTempScript = "false";
			
			// Part of this command includes -f/-c section of the command to
			// add the quoting that is required in Windows. In most cases this
			// is an empty string
			if (ICAStringUtils.isWindows()) {
				qt = "\"";
			} 
			else {
				qt = "";
			}
			
			// Escaped double quote for a destination containing blanks on Windows.
			String dq = "";
			if (useExternalDestination==true && ICAStringUtils.isWindows()==true && (absLoc.indexOf(' ') >= 0 || absLoc.indexOf('\t') >= 0)) {
				//dq == escaped double quote
				dq = "\\\"";
			}
            // Assemble all of the 'command' piecemeal.
			int cmdCnt = 0;
			// The array is over-sized. This path fills at most 10 slots (wsadmin, 6 connection
			// arguments, -f, script, name), and it is trimmed to cmdCnt before running.
			command = new String[5 + 21];

			command[cmdCnt++] =  ICAStringUtils.quoteOrUnquote(ICAStringUtils.goodSlashes(wsadminFileName));
			// This must run before the connection options and the script are chosen, because it
			// sets wasRunning. A ProductException from it is rewrapped by the catch below.
			checkWASServerStatus(rootLoc);
			if (!wasRunning){
				command[cmdCnt++] ="-conntype"; //$NON-NLS-1$
			    command[cmdCnt++] = "NONE"; //$NON-NLS-1$
			}else {
				//set the additional parts of the wsadmin command to work against
				//running WAS
			    String soapPort = null;
	        	String soapHost = null;
	        	soapPort = ICAInstGlobals.getString("SOAP_ADDRESS_PORT", null);
	        	soapHost = ICAInstGlobals.getString("SOAP_ADDRESS_HOST", null);
			    
			    // If the server is running but the SOAP host or port global is unset, no
			    // connection options are passed at all.
			    if (soapPort != null && soapHost!=null) {				    
					command[cmdCnt++] ="-conntype"; //$NON-NLS-1$
				    command[cmdCnt++] = "SOAP"; //$NON-NLS-1$
					command[cmdCnt++] ="-host"; //$NON-NLS-1$
				    command[cmdCnt++] = soapHost;
					command[cmdCnt++] ="-port"; //$NON-NLS-1$
				    command[cmdCnt++] = soapPort;
			    }
			}
			
			//set the name of the script to use
			String jaclName = "";
			if (!wasRunning){
				jaclName = "installWASApp.jacl";
			}else {
				jaclName = "installWASApp_warm.jacl";
			}
			// The wsadmin command to start using Jacl
			command[cmdCnt++] ="-f"; //$NON-NLS-1$
		    // The jacl script is copied to a temp file so that the copy can be rewritten further
		    // down. Once the application name is appended, the copy sits at command[cmdCnt-2],
		    // which is the slot passed to replaceBatFiles.
		    command[cmdCnt++] = FileUtils.createTempFile(getResource(jaclName));
		    
		    //get the application name
		    command[cmdCnt++] = getApplName();
		    
			//set the values passed in to the Jacl script that will be executed.
			ICAInstGlobals.setString("EAR_SRC_ABSPATH", "{"+ICAStringUtils.goodSlashesUnix(earPath)+"}"); 
			ICAInstGlobals.setString("DEST_ABSLOC", "{"+ICAStringUtils.goodSlashesUnix(absLoc)+"}"); 
			
			String rolesList = getRolesList();
			
			//on Linux the DirAdmin|DirSuper roles are passed in lower case
			if (System.getProperty("os.name").toUpperCase().equals("LINUX") && rolesList!=null && rolesList.length()!=0 && 
				rolesList.toLowerCase().indexOf("diradmin|dirsuper")>-1) {
				rolesList = ICAStringUtils.globalReplace(rolesList,"DirAdmin|DirSuper", "diradmin|dirsuper");
			}

			if (rolesList==null) {
				rolesList = "";
			}
			
			// These globals must be set before replaceBatFiles runs on the script copy.
			ICAInstGlobals.setString("ROLES_TO_USERS_LIST", "{"+rolesList+"}"); 
		    
		    //get or set the cell name			
			ICAInstGlobals.setString("CELL_NAME", "{"+(getCellName()==null ? "":getCellName())+"}");
			
		    //get or set the node name
			ICAInstGlobals.setString("NODE_NAME", "{"+(getNodeName()==null ? "":getNodeName())+"}");
			
		    //get or set the server name
			ICAInstGlobals.setString("SERVER_NAME", "{"+(getServerName()==null ? "":getServerName())+"}");
					
			//replace the scripts pattern of the jacl script with the proper batch
			//of commands.
			UtilitiesProdBean.replaceBatFiles(
				command[cmdCnt-2],this);
			
			//shrink the array
			String [] smallCommand = new String[cmdCnt];
			System.arraycopy(command, 0, smallCommand, 0, cmdCnt);
			
			int rc = -1;
			String tempFileName = null;
			
			// Run wsadmin, either directly or through a temporary batch file.
			if (useTempScript.equals("true")){
				// Create a batch file and invoke it as the only command.
				String [] bat = new String[3];
				bat[0] = "cd /D " + ICAStringUtils.quoteOrUnquote(ICAStringUtils.goodSlashes(absLoc)); //$NON-NLS-1$
				bat[1] = "if errorlevel 1 goto :EOF";
				bat[2] = "";
				
				for (int i=0; i< smallCommand.length;i++) {
					bat[2] = bat[2] + (i>0 ? " " : "") +  smallCommand[i];
				}
				tempFileName = FileUtils.createTempFile(new URL("file:///NUL"),getApplName()+".bat");
				fs.appendToAsciiFile(tempFileName,bat);
				
				procutl.execcmd(ICAStringUtils.quoteOrUnquote(ICAStringUtils.goodSlashes(tempFileName)),false,null,sb,sb);
			}
			else{
								
				procutl.execcmd(smallCommand, false, null, sb, sb); 
			}
			/*
			 * Update the progress estimate as long as the process is
			 * considered to be running.
             */
            while ( procutl.isProcessRunning() ) {
                estimator.updateOperationState();
                estimator.sleep();
            }
            
            rc = procutl.waitForProcess();

			if (useTempScript.equals("true"))
			{
				if (tempFileName != null)
				{
					FileUtils.deleteTempFile(tempFileName);
				}
			}

			ICAInstGlobals.getWizard().getWizardLog().logEvent(this,"dbg","wsadmin output before analyzing:\n" + sb.toString());
			
			WASUtl.instantiate();
			// The analysis may rewrite the buffer, hence the output is logged both before and
			// after.
			rc = WASUtl.analyseWasConfigOutput(sb, rc, new String [] {"WASConfig.ScriptEndSuccessN"});
			
			ICAInstGlobals.getWizard().getWizardLog().logEvent(this,"dbg","wsadmin output after analyzing:\n" + sb.toString());
			
			// Nulling the estimator matters because the exception skips the completion steps at
			// the end of the method.
			if (rc!=0){
				//set the estimator to null so the UI is not updated.
				estimator = null;
				String outFilename = saveOutputInFile(sb.toString(),"instapp_"+applName+".log",smallCommand);

				String errMsg = ShowMessage.gi("ICAIns").resolve("InstallWASApp.installFailed",new String [] {applName},null);
				if (outFilename!=null){
					errMsg += " "+ShowMessage.gi("ICAIns").resolve("ICAInstall.SeeLog",new String [] {outFilename},"");
				}

				ShowMessage.gi("ICAIns").logEvent(this,"err", errMsg);
            	
				//throw an exception
            	throw new CmdException(rc, smallCommand, "");
            }
			
            //Save the destination into result variable.
            destRealAbsLoc = absLoc;
            
			ShowMessage.writeLogOutput(ShowMessage.gi("ICAIns").resolve("InstallWASApp.installSuccessful",new String []{applName},null));
	        }
		
        } catch ( Exception e ) {
			// Every failure, including the CmdException above, reaches the wizard as
			// ProductException 601 carrying the stack text.
			throw new ProductException( 601,ShowMessage.printStack(e));
        }
        MutableOperationState state = support.getOperationState();
        // Reached only on the normal path, where the estimator created above is still set.
        estimator.completeOperationState();
        estimator = null;
		state.setStatusDetail("");
	
	}

	/**
	 * @see ProductAction#uninstall(ProductActionSupport)
	 */
	public void uninstall( ProductActionSupport support ) throws ProductException {
		//holds the name of the application.
		String applName = getApplName();	

		String[] command = null;
		FileService fs = null;
		ProcUtl procutl = new ProcUtl();
		
		// create a temporary StringBuffer to hold the returned strings.
		StringBuffer sb = new StringBuffer();
		
		String wsadminFileName = null;
		String qt = null;
	
        String absLoc = null;
		
		//get the absolute installation of wizard
        String absLocation = resolveString("$P(absoluteInstallLocation)"); //$NON-NLS-1$
        String sep = File.separator;

		//remove trailing file separator if any
		String realAbsLoc = ICAStringUtils.removeLastSlash(absLocation)+sep;
		
		ICAInstGlobals.getWizard().getWizardLog().logEvent(this,"dbg","Uninstall:" + isUninstall());
		
		// With the flag off, the application is left deployed and nothing is run.
		if (!isUninstall()){
			//do not uninstall the application. leave it.
			return;
		}
		   
        try {
			fs = (FileService) getService( "fileService" );
			//get the WAS files install location
            String wasFilesInstallLocation = getWASFilesInstallLocation();
            String rootLoc = null;
            // An empty location means WAS was not bundled, so its root is taken from the WASROOT
            // global at run time; otherwise it is relative to the wizard root.
            if (wasFilesInstallLocation == null || wasFilesInstallLocation.trim().length() == 0 ){
            	rootLoc = ICAInstGlobals.getString("WASROOT");
            }else{
            	rootLoc = FileUtils.createFileName(realAbsLoc,wasFilesInstallLocation);
            }
            
 			// Initialize the wsadmin batch command
			wsadminFileName = new File(rootLoc).getAbsolutePath() + "/bin/wsadmin";
			wsadminFileName += (ICAStringUtils.isWindows()) ? ".bat" : ".sh";
			
			// Part of this command includes -f/-c section of the command to
			// add the quoting that is required in Windows. In most cases this
			// is an empty string
			if (ICAStringUtils.isWindows()) {
				qt = "\"";
			} 
			else {
				qt = "";
			}
			
            // Assemble all of the 'command' piecemeal.
			int cmdCnt = 0;
			// At most 10 slots are used, and the array is trimmed before it is run.
			command = new String[5 + 15];

			command[cmdCnt++] =  ICAStringUtils.quoteOrUnquote(ICAStringUtils.goodSlashes(wsadminFileName));			
			//check if WAS server is running or not
			checkWASServerStatus(rootLoc);
			// With the server stopped, the uninstall is passed inline with -c. On Windows qt wraps
			// it in double quotes so "$AdminApp uninstall name" reaches wsadmin as one argument.
			if (!wasRunning){
				command[cmdCnt++] ="-conntype"; //$NON-NLS-1$
			    command[cmdCnt++] = "NONE"; //$NON-NLS-1$
				command[cmdCnt++] = "-c"; //$NON-NLS-1$
			    command[cmdCnt++] = qt + "$AdminApp uninstall " + getApplName() + qt; //$NON-NLS-1$
			}else {
				//set the additional parts of the wsadmin command to work against
				//running WAS
			    String soapPort = null;
	        	String soapHost = null;
	        	soapPort = ICAInstGlobals.getString("SOAP_ADDRESS_PORT", null);
	        	soapHost = ICAInstGlobals.getString("SOAP_ADDRESS_HOST", null);
			    
			        if (soapPort != null && soapHost!=null) {				    
					command[cmdCnt++] ="-conntype"; //$NON-NLS-1$
				    command[cmdCnt++] = "SOAP"; //$NON-NLS-1$
					command[cmdCnt++] ="-host"; //$NON-NLS-1$
				    command[cmdCnt++] = soapHost;
					command[cmdCnt++] ="-port"; //$NON-NLS-1$
				    command[cmdCnt++] = soapPort;
			    }
			    
			    // The wsadmin command to start using Jacl
				command[cmdCnt++] ="-f"; //$NON-NLS-1$

				String jaclName = "unInstallWASApp_warm.jacl";
				
			    command[cmdCnt++] = FileUtils.createTempFile(getResource(jaclName));
			    
			    //get the application name
			    command[cmdCnt++] = getApplName();
			    
			    //get or set the cell name			
				ICAInstGlobals.setString("CELL_NAME", "{"+(getCellName()==null ? "":getCellName())+"}");
				
			    //get or set the node name
				ICAInstGlobals.setString("NODE_NAME", "{"+(getNodeName()==null ? "":getNodeName())+"}");
				
			    //get or set the server name
				ICAInstGlobals.setString("SERVER_NAME", "{"+(getServerName()==null ? "":getServerName())+"}");
						
				//replace the scripts pattern of the jacl script with the proper batch
				//of commands.
				UtilitiesProdBean.replaceBatFiles(
					command[cmdCnt-2],this);
				
			}
			
			//shrink the array
			String [] smallCommand = new String[cmdCnt];
			System.arraycopy(command, 0, smallCommand, 0, cmdCnt);
			command = smallCommand;

			procutl.execcmd(command,false,null,sb,sb);

			/*
			 * Update the progress estimate as long as the process is
			 * considered to be running, then once more when it has ended.
             */
			if(estimator!=null){
				while ( procutl.isProcessRunning() ) {
					estimator.updateOperationState();
					estimator.sleep();
				}
	            estimator.updateOperationState();
			}
            
            int rc = procutl.waitForProcess();
			
			if (!wasRunning){
				// The inline command is judged by the ADMA5106I message code, while the warm
				// script is judged by the shared WAS output analysis.
				rc = analyseOutput(sb, rc, "ADMA5106I");
			}else {
				ICAInstGlobals.getWizard().getWizardLog().logEvent(this,"dbg","wsadmin output before analyzing:\n" + sb.toString());
				
				WASUtl.instantiate();
				rc = WASUtl.analyseWasConfigOutput(sb, rc, new String [] {"WASConfig.ScriptEndSuccessN"});
				
				ICAInstGlobals.getWizard().getWizardLog().logEvent(this,"dbg","wsadmin output after analyzing:\n" + sb.toString());
			}
			
			// This is caught by the outer handler below, so a failed uninstall is only logged.
			if (rc!=0){
				//throw an exception
            	throw new CmdException(rc, smallCommand, sb.toString());
            }
            
            //clean up the application directory; failures are ignored.
            try {
            	//determine the destination location
            	if (getUseExternalDestination()){
                	String dest = null;
            		if (!(new File(getDestLoc())).isAbsolute()){
            			//assume the path is relative to the wizard installation root.
            			dest = realAbsLoc + getDestLoc();
            		}else{
            			dest = getDestLoc();
            		}
            		// The directory removed is <absLoc>/<applName>.ear, e.g.
            		// /opt/WAS/installedApps/DefaultNode/MyApp.ear by default.
            		absLoc = dest;
            	}else{
            		absLoc = new File(rootLoc).getAbsolutePath()+"/installedApps/DefaultNode";
            	}
            	//finally add the application(...ear) name to the destination
            	String absLocPlusEAR = Utilities.concatenateDirFile(absLoc,getApplName()+".ear");
            	//remove the folder
            	fs.deleteDirectory(absLocPlusEAR,false,true);
            } catch (Exception e) {
			}
            
            /*wsadmin command executed successfully.*/
			ShowMessage.writeLogOutput(ShowMessage.gi("ICAIns").resolve("InstallWASApp.uninstallSuccessful",new String []{applName},null));
		
        } catch ( Exception e ) {
        	// Uninstall never fails the wizard. Errors are logged, and the output is saved next to
        	// the wizard log when possible.
        	String errMsg = ShowMessage.gi("ICAIns").resolve("InstallWASApp.uninstallFailed",new String [] {applName},null);
        	String outFilename = saveOutputInFile(sb.toString(),"uninstapp_"+applName+".log",command);
			if (outFilename!=null){
				errMsg += " "+ShowMessage.gi("ICAIns").resolve("ICAInstall.SeeLog",new String [] {outFilename},"");
			}
            	
			//the failure is only logged, no exception is thrown
			ShowMessage.writeLogOutput(errMsg);
        }
	}
	/**
	 * @see com.installshield.product.ProductAction#getRequiredBytes()
	 */
	public RequiredBytesTable getRequiredBytes() throws ProductException {
		try {
			String srcFile = null;
			//use cd variables
			String altDir = (String)getServices().getValue("InstallerAltDirectory");
			String installerDir = (String)getServices().getValue("InstallerDirectory");
			
			String resolvedLoc = resolveString("$P(absoluteInstallLocation)"); //$NON-NLS-1$

			//check EAR on CD
	    	if (getEarSrcPathOnCD() != null && getEarSrcPathOnCD().trim().length() > 0){
	    		// Here the CD path is checked before the HD path, which is the reverse of install.
	    		// An absolute CD path counts only if the file exists.
	    		if ((new File(getEarSrcPathOnCD())).isAbsolute()){
	    			if ((new File(getEarSrcPathOnCD())).exists()){
	    				srcFile = getEarSrcPathOnCD();
	    			}
	    		}else{
	    			if (altDir != null && altDir.trim().length() >0 && (new File(Utilities.concatenateDirFile(altDir,getEarSrcPathOnCD()))).exists()){
	    				srcFile = Utilities.concatenateDirFile(altDir,getEarSrcPathOnCD());
	    			} else if (installerDir != null && installerDir.trim().length() > 0){
	    				if ((new File(Utilities.concatenateDirFile(installerDir,getEarSrcPathOnCD()))).exists()){
	    					srcFile = Utilities.concatenateDirFile(installerDir,getEarSrcPathOnCD());
	    				}
	    			}
	    		}
	    	}
	    	
			//check for EAR on HD if EAR not found on CD
	    	if (srcFile==null && getEarSrcPathOnHD() != null && getEarSrcPathOnHD().trim().length() > 0){
	    		if (!(new File(getEarSrcPathOnHD())).isAbsolute()){
	    			srcFile = Utilities.concatenateDirFile(resolvedLoc,getEarSrcPathOnHD());
	    		}else {
	    			srcFile = getEarSrcPathOnHD();
	    		}
	    	}
				        
			RequiredBytesTable rbtable = null;
					
			// The size is the sum of the uncompressed entry sizes. A .war entry is extracted to a
			// temp file and counted by its own inner entries, because it is deployed exploded.
			if (srcFile!=null && (new File(srcFile)).exists()){
				long len = 0;
				ZipFile zf = new ZipFile(srcFile);
				for (Enumeration e = zf.entries(); e.hasMoreElements();) {
					ZipEntry entry = (ZipEntry) e.nextElement();
					
					//if the entry belongs to a war file, then read the entry content
					//and create a file from it and see calculate its exploded length
					if (entry.getName().endsWith(".war")){
						String tempFileName = FileUtils.createTempFile();
						//open a stream to read the zip entry
						InputStream is = zf.getInputStream(entry);
						FileOutputStream fos = new FileOutputStream(tempFileName);
						FileUtils.copy(5120, is, fos, is.available());
						fos.close();
						is.close();
						//now calculate the length of the exploded files
						ZipFile zf_war = new ZipFile(tempFileName);
						Enumeration en = zf_war.entries();
				    	
				    	while(en.hasMoreElements()){
				    		ZipEntry z = (ZipEntry)en.nextElement();
				    		len += z.getSize();
				    	}

				    	zf_war.close();
				    	
				    	zf_war = null;
				    	
				    	FileUtils.deleteTempFile(tempFileName);
					}else{
						len += entry.getSize();
					}
				}
				
				zf.close();
				zf = null;
				
				rbtable = new RequiredBytesTable();
                FileService fs = (FileService) getService( "fileService" );
                String paths[] = fs.getPartitionNames();

                //reserve twice the uncompressed size of the application.
                long destLen = len*2;
                rbtable.addBytes(fs.getPartitionName(resolveString("$P(absoluteInstallLocation)"), paths), destLen);

				logEvent(this,"dbg","Application "+getApplName()+" requires "+destLen+" bytes");		
			}
			
			// When no EAR is found, an empty table is returned so that no space is required.
			if (rbtable==null){
				rbtable = new RequiredBytesTable();
			}	
					
			return rbtable;
		} catch (Exception e) {
			throw new ProductException( 601,e.toString());
		}	
	}

	public int getEstimatedTimeToInstall() {
		return estimatedTimeToInstall;
	}
	
	public void setEstimatedTimeToInstall(int estimatedTimeToInstall) {
		this.estimatedTimeToInstall = estimatedTimeToInstall;
	}
	
    /**
     * @see ReplaceableProductAction#replace(ProductAction, ProductActionSupport)
     */
    public void replace( ProductAction newAction,
                         ProductActionSupport support ) throws ProductException {
		// Replacing simply reinstalls with this action's settings; newAction is not consulted.
		install(support);
	}
    
    /**
	 * @see com.installshield.product.ReplaceableProductAction#getRequiredBytesForReplace()
	 */
	public RequiredBytesTable getRequiredBytesForReplace() throws ProductException {
		return getRequiredBytes();
	}
	
	/**
     * @see ReplaceableProductAction#getEstimatedTimeToReplace()
     */
	public int getEstimatedTimeToReplace() {
		return getEstimatedTimeToInstall();
	}
	
    /**
     * Analyse the output of the command
     * @param out is the output of the command to install/uninstall product
     * @param retCode is the return value of the command to install/uninstall product
     * @param successCode is the message code to indicate the success of the operation
     * @return a return code to indicate whether the operation was successful.
     */
	protected int analyseOutput(StringBuffer out, int retCode, String successCode){
		return analyseOutput(out,retCode,new String [] {successCode});
	}
	
    /**
     * Analyse the output of the command
	 * @param out is the output of the command to install/uninstall product
	 * @param retCode is the return value of the command to install/uninstall product
	 * @param successCodes are the message codes to indicate the success of the operation
	 * @return a return code to indicate whether the operation was successful.
	 */
	protected int analyseOutput(StringBuffer out, int retCode, String[] successCodes){
		if (out==null){
			out = new StringBuffer();
		}
		
		if (successCodes==null){
			successCodes = new String[]{};
		}
		
		String trimmed_out = out.toString().trim();
		
		// A zero return code is kept only if some success code followed by a colon appears in the
		// output. For example, "ADMA5106I" matches a line "ADMA5106I: Application ...". An empty
		// or all-null code list leaves a zero code unchanged. A non-zero code is never turned into
		// zero here.
		if (retCode==0){
			//keep the return code only if one of the success codes,
			//followed by a colon, is found in the output.
			for (int i=0;i<successCodes.length;i++){
				if (successCodes[i]==null){
					continue;
				}
				if (trimmed_out.indexOf(successCodes[i]+":")>=0){
					retCode = 0;
					break;
				}else{
					//ensure retCode will be != 0
					retCode = -1;
				}
			} 
		}

		// On failure the buffer is emptied and refilled with only the last line whose text before
		// its first colon is one blank-free token ending in "E", e.g. "WASX7017E: Exception
		// received ...". If no line qualifies, the buffer stays empty.
		if (retCode!=0){
			/*keep in the output only the last error message: a line starting
			  with a single token ending in "E" followed by a colon.
			*/
			
			out.setLength(0);
			
			// Walk the lines backwards, starting with the last one.
			int prev = trimmed_out.length();
			int last = -1;
			
			// lastIndexOf returns -1 for the first line, so prev becomes -1 and the loop ends
			// after that line is checked.
			while (prev > 0) {
				// Newline before the current line (-1 for the first line)
				prev = trimmed_out.lastIndexOf('\n', prev - 1);
				// Next colon after newline for processing
				last = trimmed_out.indexOf(':', prev + 1);
	
				if (last >=0 ) {
					//extract the token
					String token = trimmed_out.substring(prev+1, last).trim();

					//if we have a message code then end it.
					if (token.indexOf(' ') < 0  && token.endsWith("E")){ //$NON-NLS-1$
						
						//set the output to this message code
						if ((last = trimmed_out.indexOf('\n',prev+1)) < 0) {
							// Couldn't find a linefeed, so insert the entire block
							out.append(trimmed_out.substring(prev + 1).trim());
						}
						else {
							// Bounded by line feeds
							out.append(trimmed_out.substring(prev + 1, last).trim());
						}

						break;
					}
				}
			}
		}

		return retCode;
	}
	
	/**
	 * Save the output of the command in a file. The saved output will be placed
	 * in the same directory as the log file for the wizard.
	 * @param output repesents the output of the command executed.
	 * @param fileName represents the name of the file to which the output should be logged.
	 * Note it does not include the path, since the directory is the one where the log is.
	 * @param command details the command executed to which this output belongs.
	 * @return will be null if the file could not be created
	 */
	protected String saveOutputInFile(String output, String fileName, String[] command){
		String errorFileName = null;
		// Returns null without creating a file when there is no output or no file name.
		if (output==null || output.trim().length()==0 || fileName==null){
			return errorFileName;
		}
		
		try{
			String logOutputDir =null;
			
			String outputDir = ICAInstGlobals.getWizard().getWizardLog().getLogOutput();
			if (outputDir!=null){
				logOutputDir = FileUtils.getParent(outputDir);
			}
			
			errorFileName = FileUtils.createFileName(logOutputDir,fileName);
			//set the content of the error
			FileWriter fileWriter = new FileWriter(errorFileName);
			BufferedWriter writer = new BufferedWriter(fileWriter);
			//write the command if any
			if (command!=null && command.length>0){
				writer.write("COMMAND:");
				writer.newLine();
				StringBuffer sb = new StringBuffer();
				for (int i=0;i<command.length;i++){
					if (i>0){
						sb.append(' ');
					}
					sb.append(command[i]);
				}
				writer.write(sb.toString());
				//add carriage returns
				writer.newLine();
				writer.newLine();
				//keepln the output
				writer.write("OUTPUT:");
				writer.newLine();
			}
			// The tokenizer drops empty lines. Each kept line is rewritten with the platform line
			// separator.
			StringTokenizer st = new StringTokenizer(output,"\n");
			while (st.hasMoreTokens()) {
				String element = st.nextToken();      

				writer.write(element);
				//add carriage return
				writer.newLine();
			}
			
			writer.close();
			fileWriter.close();
			
		} catch (Exception e2){
			//do nothing just set the errorfileName to null.
			errorFileName = null;
		}
		
		return errorFileName;
	}
	
	/**
	 * Check the WAS Server status by the passed rootLoc(WAS installation location)
	 * @param rootLoc represents the WAS installation location.
	 * @throws ProductException is thrown when the status could not be retrieved
	 * or WAS server is in unknown state
	 */
	private void checkWASServerStatus(String rootLoc) throws ProductException{
		// The server state is probed only once per wizard run and kept in the global "WASRunning".
		// Later calls, from this or any other action, reuse it without asking the server again. A
		// status other than 0, 1, 3 or 4 stores nothing, so the next call probes again.
		if (ICAInstGlobals.getValueNull("WASRunning")==null){
			//check if WAS is running or not.
			WASUtl wasUtl = WASUtl.instantiate(this);
			int status = 0;
			try {
				status = wasUtl.getWASServerStatus(rootLoc, getServerName(), 
					"", "", "", null, 1);
			} catch (IOException ioe) {
	        	String msg = null;
	        	msg = ShowMessage.gi("ICAIns").resolve("Install.IOExceptionOccured",
						 new String[]{ioe.toString()}, null);
	        	throw new ProductException(601,msg);
			} catch (ServiceException se) {
	        	String msg = null;
	        	msg = ShowMessage.gi("ICAIns").resolve("Install.ServiceExceptionOccured",
						 new String[]{se.toString()}, null);
	        	throw new ProductException(601,msg);
			}
			

			switch (status) {
				case 0:{
					ShowMessage.writeLogOutput(ShowMessage.gi("ICAIns").
					resolve("Install.WASServerStopped",new String [] {getServerName()},null));
					//server is stopped, so set the connection type to NONE
					ICAInstGlobals.setBoolean("WASRunning", false);
				}
				break;
				case 1:{
					ShowMessage.writeLogOutput(ShowMessage.gi("ICAIns").
					resolve("Install.WASServerStarted",new String [] {getServerName()},null));
					//server is started, so set the connection type to SOAP
					ICAInstGlobals.setBoolean("WASRunning", true);			
				}
				break;
				// An unknown state stops the action. No break is needed because the case always
				// throws.
				case 4:{
		        	String msg = null;
		        	msg = ShowMessage.gi("ICAIns").resolve("Install.WASServerUknownState",
							 new String[]{serverName}, null);
		        	throw new ProductException(601,msg);
				}
				// A bad credential is not treated as an error. The server is recorded as running,
				// so the SOAP path and the warm scripts are used.
				case 3:{
					String msg = ShowMessage.gi("ICAIns").
					resolve("Install.WASServerBadCredential",new String [] {serverName},null);
					ShowMessage.writeLogOutput(msg);
					
					//a bad credential is not treated as an error; the server is
					//considered running.
					ICAInstGlobals.setBoolean("WASRunning", true);
				}
				break;
				default:
				break;
			}
		}
	    // Always read back from the global rather than from the local status, so a value cached by
	    // an earlier call decides the connection type.
	    wasRunning = ICAInstGlobals.getBoolean("WASRunning");
	}
}
