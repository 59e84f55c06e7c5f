/*
 * Product action that edits WEB-INF/web.xml inside help.war of help.ear under the install
 * location. The edit receives the wshelp root and a port read from the platform's StartEclipse
 * script. build registers the helper classes used at install time. install resolves the paths,
 * extracts the port, and runs SSGXmlModifyHelpApp with a time-based progress estimator. Any
 * failure is logged as an error rather than thrown. replace and the replace time estimate reuse
 * install and its estimate.
 */
package com.ibm.itcins.ssggui;

import com.ibm.itcins.ica1.utils.ICAStringUtils;
import com.ibm.itcins.ica1.utils.ProductActionTimeBasedPercentEstimator;
import com.ibm.itcins.ssgcs.ExtractEclipsePort;
import com.installshield.product.ProductAction;
import com.installshield.product.ProductActionSupport;
import com.installshield.product.ProductBuilderSupport;
import com.installshield.product.ProductException;
import com.installshield.util.FileUtils;
import com.installshield.wizard.service.file.FileService;

import java.io.File;
import java.io.IOException;

public class SSGGUIModifyEars extends ProductAction {

    /**
     * Path relative to the install location that holds the ear files; null or blank falls back to
     * "applications".
     */
    protected String earFilesInstallLocation;
    /**
     * Passed to the progress estimator and also reported as the replace estimate; defaults to 100.
     */
    protected int estimatedTimeToInstall = 100;

    public SSGGUIModifyEars() {
    }

    /**
     * Access method for the EarFilesInstallLocation property.
     *
     * @return  the current value of the EarFilesInstallLocation property
     * @see      #setEarFilesInstallLocation
     */
    public String getEarFilesInstallLocation() {
        return earFilesInstallLocation;
    }

    /**
     * Sets the value of the EarFilesInstallLocation property.
     *
     * @param- the new value of the EarFilesInstallLocation property
     * @see      #getEarFilesInstallLocation
     */
    public void setEarFilesInstallLocation(String earFilesInstallLocation) {
        this.earFilesInstallLocation = earFilesInstallLocation;
    }

    /**
     * Adds the classes needed at install time.
     *
     * @param- an instance of the <code>ProductBuilderSupport</code>
     */
    public void build(ProductBuilderSupport  builder)
    {
        try
        {
        	// An IOException from any putClass skips the classes after it and is only logged, so
        	// the build carries on.
        	builder.putClass(com.ibm.itcins.ica1.utils.EarWarXmlModify.class.getName());
        	builder.putClass(SSGXmlModifyHelpApp.class.getName());
          
        	builder.putClass(ProductActionTimeBasedPercentEstimator.class.getName());
        	builder.putClass(com.ibm.itcins.ica1.utils.ActionTimeBasedPercentEstimator.class.getName());
        	builder.putClass(ExtractEclipsePort.class.getName());
    	}
    	catch(IOException e)
    	{
        	builder.logEvent(this, "err", e.toString());
    	}
    }

    /**
     * Install.
     *
     * @param- an instance of the <code>ProductActionSupport</code>
     */
    public void install(ProductActionSupport  action)
        throws ProductException {

        String absoluteInstallLocation = resolveString("$P(absoluteInstallLocation)");

		// Created before the try so completeOperationState runs whether the edit succeeds or
		// fails.
		ProductActionTimeBasedPercentEstimator opState = new ProductActionTimeBasedPercentEstimator( action, getEstimatedTimeToInstall());
		
        // Declared outside the try so the error message can name the file and step; earFileUrl is
        // still null in that message if the failure comes before it is built.
        String failedCommand = null, failedFile = null, earFileUrl = null;
		String errMsg = null;

		try {
			FileService fileService = (FileService) getService("fileService");       

			String location = getEarFilesInstallLocation();
			if ( location == null || location.trim().length() == 0 ) {
				location = "applications";
			}
			// For example, install location /opt/x with no location set gives /opt/x/applications,
			// and earFileUrl becomes /opt/x/applications/help.ear.
			String value = FileUtils.createFileName( absoluteInstallLocation, location );
	
			SSGCSActions ssgcsActions = SSGCSActions.instantiate(); 
			String wasRootPath = ssgcsActions.getSSGCSInstallPath();
			
			// wasRoot is the SSGCS install path plus AppServer; java/bin appended after a platform
			// separator becomes the binary path handed to the helper.
			String wasRoot = FileUtils.createFileName(wasRootPath, "AppServer"); 
			String wsadminBinaryPath = wasRoot + File.separator + "java/bin";
			
			earFileUrl = value + File.separator + "help.ear";
			
			failedFile = "help.war";
			failedCommand = "WEB-INF/web.xml";
			
			String portString = null;

			String wshelpRoot = FileUtils.createFileName(wasRootPath, "wshelp");
			String startEclipseFile = FileUtils.createFileName(wshelpRoot, (ICAStringUtils.isWindows())? "StartEclipse.bat" : "StartEclipse.sh" );

			// The port string is whatever ExtractEclipsePort returns for the chosen script and is
			// passed on as is, after wshelpRoot, in the helper's argument array.
			portString = ExtractEclipsePort.extractPort(startEclipseFile);

			SSGXmlModifyHelpApp helpAppModifier = new SSGXmlModifyHelpApp( fileService, wsadminBinaryPath );
			
			// The helper reports failure through its return value: a non-null string is an error.
			// Exceptions from any step are folded into the same errMsg below.
			errMsg = helpAppModifier.execute( earFileUrl , failedFile, failedCommand, new String[] {wshelpRoot, portString}, opState /*handler*/);

		} catch ( Exception e ) {
			errMsg = e.toString();
		}

		// Errors are logged and not rethrown, so a failed edit does not abort the installation.
		if ( errMsg != null )
        	action.logEvent(this, "err",
        		"Failed to update " + failedCommand + " in " + failedFile + " in " + earFileUrl + ": " + errMsg);

		opState.completeOperationState();
		action.getOperationState().setStatusDetail(""); // clear the remaining status text
    }

    /**
     * Replace.
     *
     * @param- an instance of the <code>ProductAction</code>
     * @param- an instance of the <code>ProductActionSupport</code>
     */
    public void replace(ProductAction productaction, ProductActionSupport  action)
        throws ProductException
    {
      // Replacing an existing installation performs the same edit as a fresh install; the old
      // ProductAction argument is not consulted.
      install(action);
    }
    
    /**
	 * Gets the estimatedTimeToInstall.
	 * @return Returns a int
	 */
	public int getEstimatedTimeToInstall() {
		return estimatedTimeToInstall;
	}
	/**
	 * Sets the estimatedTimeToInstall.
	 * @param estimatedTimeToInstall The estimatedTimeToInstall to set
	 */
	public void setEstimatedTimeToInstall(int estimatedTimeToInstall) {
		this.estimatedTimeToInstall = estimatedTimeToInstall;
	}
	/* 
	 * @see com.installshield.product.ProductAction#getEstimatedTimeToReplace()
	 */
	public int getEstimatedTimeToReplace()
	{
	  return getEstimatedTimeToInstall();
	}
}
