/*
 * Points the server's heap dump and javacore output at a directory under the product's AppServer
 * folder by editing setupCmdLine in AppServer/bin. install creates the directory if it is missing,
 * reads the script, and for each of the two variables replaces the existing SET or export line, or
 * inserts a new one. The lines are written back, script permissions are set on the file and the
 * directory, and the added lines are logged. replace reruns install; uninstall does nothing. Any
 * exception is rethrown as ProductException 601.
 */
package com.ibm.itcins.ssgcs;

import com.ibm.itcins.ica1.utils.ICAStringUtils;
import com.ibm.itcins.ica1.utils.ShowMessage;
import com.ibm.itcins.ica1.utils.Utilities;
import com.ibm.itcins.ssggui.SSGCSActions;
import com.installshield.product.ProductAction;
import com.installshield.product.ProductActionSupport;
import com.installshield.product.ProductBuilderSupport;
import com.installshield.product.ProductException;
import com.installshield.util.FileUtils;
import com.installshield.wizard.service.file.FileService;

import java.io.File;
import java.util.Vector;

/**
 * Update setupCmdLine[.bat] file in the WAS_HOME/bin directory so that
 *   IBM_HEAPDUMPDIR and IBM_JAVACOREDIR point to the heapdump
 *   directory under the AppServer directory.
 */
public class SetHeapDumpDirVars extends ProductAction {
    // The directory is created if it is not there yet.
    private String heapDirUnderBobcat = "logs/heapdump";
    public String getHeapDirUnderBobcat() { return heapDirUnderBobcat; }
    public void setHeapDirUnderBobcat(String x) { heapDirUnderBobcat = x; }
    public void build(final ProductBuilderSupport support) {
        super.build(support);
    }

     /**
     * Process install event.
     * @param supp ProductActionSupport
     * @exception ProductException
     */
    public void install(final ProductActionSupport supp) throws ProductException {
      try {
	FileService fileService = (FileService) getService("fileService");
        // @heapDir is under the @bobcat
	String bobcat = FileUtils.createFileName(SSGCSActions.instantiate().getSSGCSInstallPath(), "AppServer");
        String heapDir = FileUtils.createFileName(bobcat, getHeapDirUnderBobcat());

	File heapDirFile = new File(heapDir);
	if (!heapDirFile.exists()) {
	  try {
            if (heapDirFile.mkdirs()) {
              ShowMessage.writeLogOutput(ShowMessage.gi("ICAIns").resolve("SetHeapDumpDirVars.CreateHeapdumpDirectory", new String[] {heapDir}, null));
            } else {
              ShowMessage.writeLogOutput(ShowMessage.gi("ICAIns").resolve("SetHeapDumpDirVars.CannotCreateHeapdumpDirectory", new String[] {heapDir}, null));
              // If the folder cannot be created, the action logs it and returns without editing
              // the script or raising an error.
              return ;
            }
	  } catch (Exception eMain1) {
	    throw eMain1;
	  }
	}

	// 1. get the setupCmdLine[.bat]
	String cmdLineFile = FileUtils.createFileName(bobcat, "bin/setupCmdLine" + (ICAStringUtils.isWindows() ? ".bat" : ".sh"));
	String[] fileContent = fileService.readAsciiFile(cmdLineFile);
	Vector<String> fileContentVect = ICAStringUtils.stringArrayToVector(fileContent);
	// Lines begin with the platform's set command, e.g. "SET IBM_HEAPDUMPDIR=" on Windows and
	// "export IBM_HEAPDUMPDIR=" elsewhere; the new value goes straight after the equals sign.
	String[] locatePatterns = new String[]
	  {getVarsSetCmd() + " IBM_HEAPDUMPDIR=",
	   getVarsSetCmd() + " IBM_JAVACOREDIR="};
	String[] newValues = new String[locatePatterns.length];
	// Both variables get the same value; off Windows the path first goes through quoteOrUnquote.
	newValues[0] = ICAStringUtils.isWindows() ? heapDir : ICAStringUtils.quoteOrUnquote(heapDir);
	newValues[1] = newValues[0];
	Vector<String> whatsBeingAdded = new Vector<String>();
	for (int i = 0; i < locatePatterns.length; i++) {
	  String newLine = locatePatterns[i] + newValues[i];
	  whatsBeingAdded.add(newLine);
	  // The index found is used on fileContentVect, which mirrors fileContent line for line; -1
	  // means no matching line.
	  int theLocation = ICAStringUtils.locateString(locatePatterns[i],
		fileContent,
		-1,
		-1,
		true,
		false,
		true,
		0);
	  if (theLocation == -1) { // No such entry: add
		  // before the first line that is not a comment.
		  // If there is none - add as last
		boolean found = false;
		boolean isWindows = ICAStringUtils.isWindows();
		for (int j = 0; j < fileContent.length; j++) {
		// On Windows, trimmed lines starting with REM (any case), :: or @ are skipped; elsewhere
		// lines starting with # are. Example: a Windows script "@echo off", "REM x", "SET A=1"
		// gets the new line at index 2, before "SET A=1".
		if ((fileContent[j] != null) && 
		    (isWindows && !fileContent[j].trim().toUpperCase().startsWith("REM") && !fileContent[j].trim().startsWith("::") && !fileContent[j].trim().startsWith("@")) ||
		     (!isWindows && !fileContent[j].trim().startsWith("#"))) {
		    fileContentVect.add(j, newLine);
		    found = true;
		    break;
		  }
		}
		if (!found) {
		  // If every line is a comment, the new line goes at the end.
		  fileContentVect.add(fileContentVect.size(), newLine);
		}
	  } else {
	    fileContentVect.set(theLocation, newLine);
	  }
	  // Update @fileContent
	  fileContent = ICAStringUtils.vectorToStringArray(fileContentVect);
	}
	// 2. Save the new file
        fileService.createAsciiFile(cmdLineFile, fileContent);
	Utilities.setScriptPermission(cmdLineFile);
        Utilities.setScriptPermission(heapDir);
	if (whatsBeingAdded != null && !whatsBeingAdded.isEmpty()) {
	   ShowMessage.writeLogOutput(ShowMessage.gi("ICAIns").resolve("SetHeapDumpDirVars.AddingSetupCmdLine",
		  new String[]{
			ICAStringUtils.vectorToString(whatsBeingAdded, "\n"),
			ICAStringUtils.quoteOrUnquote(cmdLineFile)}, null));
	}
      }
      catch (Exception e) {
	throw new ProductException(601, e.toString());
      }

    }

    public void uninstall(final ProductActionSupport supp) throws ProductException {

    }

    /**
     * Process replace event.
     * @param supp ProductActionSupport
     * @exception ProductException
     */
    public void replace (final ProductAction oldProductAction, final ProductActionSupport supp) throws ProductException {
	 install(supp);
    }

    private String getVarsSetCmd() {
      return ICAStringUtils.isWindows() ? "SET" : "export";
    }

}
