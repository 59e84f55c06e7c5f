/*
 * Installs a helper script into the parent component's install directory and wires it into a
 * setupCmdLine script by adding a line that sets WAS_USER_SCRIPT to that script when the file
 * exists. build bundles the script for each platform prefix. install first undoes any earlier
 * setup without logging, then copies the script and inserts or replaces the variable line.
 * uninstall removes the line and deletes the script with logging, and replace simply reruns
 * install. The setupCmdLine location comes from bobcatFilesInstallLocation, which must be set
 * before install or uninstall runs.
 */
package com.ibm.itcins.ssggui.reef;

import com.ibm.itcins.ica1.utils.BldUtil;
import com.ibm.itcins.ica1.utils.ICAStringUtils;
import com.ibm.itcins.ica1.utils.ShowMessage;
import com.ibm.itcins.ica1.utils.Utilities;
import com.ibm.itcins.ica1.utils.UtilitiesProdBean;
import com.installshield.product.ProductAction;
import com.installshield.product.ProductActionSupport;
import com.installshield.product.ProductBuilderSupport;
import com.installshield.product.ProductException;
import com.installshield.product.service.product.ProductService;
import com.installshield.util.FileUtils;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.file.FileService;

import java.util.Vector;

public class SetWasEnvForSM extends ProductAction {

    /**
     * Relative to the parent component's install location and without extension;
     * findAbsPathOfScriptInWAS appends .bat or .sh.
     */
    private String scriptForSetSMEnvInWAS = "bin/setsmenvinwas";
    /**
     * Base directory whose bin/setupCmdLine.bat or .sh is read and rewritten; it is exposed as the
     * WASFilesInstallLocation bean property.
     */
    protected String bobcatFilesInstallLocation = "";
    /**
     * Variable name that getEnvVarLine builds into the line prefix searched for in setupCmdLine.
     */
    private String was_user_script = "WAS_USER_SCRIPT";

    public String getScriptForSetSMEnvInWAS() {
        return this.scriptForSetSMEnvInWAS;
    }
    public void setScriptForSetSMEnvInWAS(String scriptForSetSMEnvInWAS) {
        this.scriptForSetSMEnvInWAS = scriptForSetSMEnvInWAS;
    }
    public String getWASFilesInstallLocation() {
    	return bobcatFilesInstallLocation;
    }
    public void setWASFilesInstallLocation(String value) {
    	bobcatFilesInstallLocation = value;
    }    
    
    /*
     * (non-Javadoc)
     * @see com.installshield.product.ProductActionBeanProperties#build(
     *      com.installshield.product.ProductBuilderSupport)
     */
    public void build(ProductBuilderSupport psupport) {

        super.build(psupport);
        try {
        	/* Falls Windows: Datei setsmenvinwas.bat in das Installationspaket aufnehmen */
            if( BldUtil.isPrefixAvailable(psupport,"W32") ){
                // The two prefix checks are independent, so a build with both prefixes bundles
                // both scripts.
                psupport.putResource(classForName("com.ibm.itcins.ssggui.reef.ReefIConst").
                        getResource("setsmenvinwas.bat"), "setsmenvinwas.bat"); 
            }//if
            /* Falls Linux: Datei setsmenvinwas.sh in das Installationspaket aufnehmen */
            if( BldUtil.isPrefixAvailable(psupport,"LINUX") ){
                psupport.putResource(classForName("com.ibm.itcins.ssggui.reef.ReefIConst").
                        getResource("setsmenvinwas.sh"), "setsmenvinwas.sh"); 
            }//if
        } catch (Exception e) {
            // Exceptions are only logged, so the build goes on; a NoClassDefFoundError from
            // classForName is an Error and is not caught here.
            psupport.logEvent(this, "err", e.toString());
        }//try-catch
    }//build(ProductBuilderSupport)

    /*
     * (non-Javadoc)
     * @see com.installshield.product.ProductAction#install(
     *      com.installshield.product.ProductActionSupport)
     */
    public void install(ProductActionSupport arg0) throws ProductException {
        try {
            FileService fs = (FileService) getService("fileService");
            String absPathScriptInWAS = findAbsPathOfScriptInWAS();
            // Silently removes any existing WAS_USER_SCRIPT line and the old script first;
            // failures there are swallowed, so a first install with nothing to remove continues
            // normally.
            uninstallAndLog(arg0, false); // unset WAS_USER_SCRIPT anyway (keine Protokollierung)
            String setupCmdLinePath = FileUtils.createFileName(bobcatFilesInstallLocation,
                    "bin/setupCmdLine" + (ICAStringUtils.isWindows() ? ".bat" : ".sh"));
            // Extracts the bundled script for the running platform to a temp file, which is then
            // copied over the target.
            String tmpPath2Envvar = FileUtils.createTempFile(
                    getResource("setsmenvinwas" + (ICAStringUtils.isWindows() ? ".bat" : ".sh")));
            ShowMessage.writeLogOutput(ShowMessage.gi("ICAIns").resolve(
                    "SetWasEnvForSM.CreatingEnvvarScriptFile",
                    new String[] { ICAStringUtils.quoteOrUnquote(absPathScriptInWAS) }, null));
            // Any nonzero copyFile result counts as failure and aborts with code 601 before
            // setupCmdLine is touched.
            if( 0 != fs.copyFile(tmpPath2Envvar, absPathScriptInWAS, true) ){
                String msg = ShowMessage.gi("ICAIns").resolve( //$NON-NLS-1$
                        "SetWasEnvForSM.CreatingEnvvarScriptFileFailed", //$NON-NLS-1$
                        new String[] { ICAStringUtils.quoteOrUnquote(absPathScriptInWAS) }, null);
                throw new ProductException(601, msg);                
            }//if
            UtilitiesProdBean.replaceBatFiles(absPathScriptInWAS, this);
            Utilities.setScriptPermission(absPathScriptInWAS); // Make an executable
            ShowMessage.writeLogOutput(ShowMessage.gi("ICAIns").resolve(
                    "SetWasEnvForSM.CreatingEnvvarScriptFileSuccess",
                    new String[] { ICAStringUtils.quoteOrUnquote(absPathScriptInWAS) }, null));
            String[] setupCmdLineContent = fs.readAsciiFile(setupCmdLinePath);
            Vector paras = ICAStringUtils.stringArrayToVector(setupCmdLineContent);
            //aktuell Vector == setupCmdLineContent
            boolean isWin = ICAStringUtils.isWindows();
            // Example on Windows: if exist "C:\sm\bin\setsmenvinwas.bat" SET
            // WAS_USER_SCRIPT=C:\sm\bin\setsmenvinwas.bat; elsewhere: if [ -e P ]; then export
            // WAS_USER_SCRIPT=P; fi, with P quoted as quoteOrUnquote decides. The existence test
            // skips setting the variable when the script is missing.
            String envVarLine = (isWin ? 
                    "if exist \"" + absPathScriptInWAS + "\" " :
                    "if [ -e " + ICAStringUtils.quoteOrUnquote(absPathScriptInWAS) + " ]; " +
                            "then ") + getEnvVarLine() + (isWin ? absPathScriptInWAS :
                                    ICAStringUtils.quoteOrUnquote(absPathScriptInWAS)) + 
                                    (isWin ? "" : "; fi");
            // Searches for a line matching the getEnvVarLine prefix; after the silent undo this is
            // normally -1, but a second matching line would still be found and replaced in place.
            int indx = ICAStringUtils.locateString(getEnvVarLine(), setupCmdLineContent,
                    -1, -1, true, false, true, 0);
            if( indx == -1 ){
                // Einfuegen vor der ersten Zeile, die kein Kommentar (rem, ::, @ bzw. #) ist
                boolean isInserted = false;
                for( int i = 0; i < setupCmdLineContent.length; i++ ){
                    // && binds tighter than ||, so this reads (non-null and Windows and not a REM,
                    // :: or @ line) or (not Windows and not a # line). Blank lines count as
                    // non-comment: for "@echo off", "rem x", "", "SET A=1" the line goes in at
                    // index 2.
                    if( setupCmdLineContent[i]!=null && isWin &&
                            (! setupCmdLineContent[i].trim().
                                    toUpperCase().startsWith("REM")) &&
                            (! setupCmdLineContent[i].trim().
                                    startsWith("::")) &&
                            (! setupCmdLineContent[i].trim().
                                    startsWith("@"))
                            || ! isWin && (! setupCmdLineContent[i].trim().startsWith("#")) ){
                        // Inserting at i shifts that line down, so the new line runs before it.
                        paras.add(i, envVarLine);
                        isInserted = true;
                        break;
                    }//if
                }//for
                // An empty file, or one made only of comment lines, gets the line appended at the
                // end.
                if( ! isInserted ){
                    paras.add(paras.size(), envVarLine);
                }//if
            } else {
                // Overwrites the existing line instead of adding a duplicate.
                paras.set(indx, envVarLine);
            }//start if-else
            fs.createAsciiFile(setupCmdLinePath,
                    ICAStringUtils.vectorToStringArray(paras));
            Utilities.setScriptPermission(setupCmdLinePath); // Make an executable

            // On Windows envVarLine always contains quotes from the if exist test, so the log pads
            // with two spaces instead of wrapping in quotes.
            String quote = (envVarLine.indexOf('\"') < 0 ? "\"" : "  ");
            ShowMessage.writeLogOutput(ShowMessage.gi("ICAIns").resolve(
                    "SetWasEnvForSM.AddingSetupCmdLine",
                    new String[] { quote + envVarLine + quote,
                            ICAStringUtils.quoteOrUnquote(setupCmdLinePath) }, null));
        } catch (ProductException pe) {
            // Rethrown unchanged so its resolved message survives; any other exception is wrapped
            // with code 601 and its toString.
            throw pe;
        } catch (Exception e) {
            throw new ProductException(601, e.toString());
        }
    }//install(ProductActionSupport)

    /*
     * (non-Javadoc)
     * @see com.installshield.product.ProductAction#uninstall(
     *      com.installshield.product.ProductActionSupport)
     */
    public void uninstall(ProductActionSupport arg0) throws ProductException {
        // Same undo path as the first step of install, but with logging.
        uninstallAndLog(arg0, true);
    }//uninstall(ProductActionSupport)

    /*
     * (non-Javadoc)
     * @see com.installshield.product.ProductAction#
     *      replace(com.installshield.product.ProductAction,
     *              com.installshield.product.ProductActionSupport)
     */
    public void replace(ProductAction prodAction, ProductActionSupport arg1) 
    		throws ProductException {
        // Because install starts by undoing the earlier setup, rerunning it does not add a second
        // line.
        install(arg1);
    }//replace(ProductAction, ProductActionSupport)


    /**
     * With isLogged false it is fully silent, exceptions included. An exception, such as one from
     * reading setupCmdLine, skips every later step, including deleting the script.
     */
    private void uninstallAndLog(ProductActionSupport arg0, boolean isLogged)
            throws ProductException {
        try {
            FileService fs = (FileService) getService("fileService");
            String absPathScriptInWAS = findAbsPathOfScriptInWAS();
            String path2setupCmdLine = FileUtils.createFileName(bobcatFilesInstallLocation,
                    "bin/setupCmdLine" + (ICAStringUtils.isWindows() ? ".bat" : ".sh"));
            String[] setupCmdLineContent = fs.readAsciiFile(path2setupCmdLine);
            Vector paras = ICAStringUtils.stringArrayToVector(setupCmdLineContent);
            int id = ICAStringUtils.locateString(getEnvVarLine(), setupCmdLineContent,
                    -1, -1, true, false, true, 0);
            // Only the first matching line is removed.
            if( id != -1 ){
                paras.remove(id);
                fs.createAsciiFile(path2setupCmdLine, ICAStringUtils.vectorToStringArray(paras));
                Utilities.setScriptPermission(path2setupCmdLine); // Make an executable
                if( isLogged ){
                    // Reads the original array, because id indexes the content before the removal.
                    String quote = (setupCmdLineContent[id].indexOf('\"') < 0 ? "\"" : "  ");
                    ShowMessage.writeLogOutput(ShowMessage.gi("ICAIns").resolve( //$NON-NLS-1$
                            "SetWasEnvForSM.RemoveSetupCmdLineSuccess", //$NON-NLS-1$
                            new String[] { quote +  setupCmdLineContent[id] + quote,
                            ICAStringUtils.quoteOrUnquote(path2setupCmdLine) }, null));
                }//start-if
            }//start-if

            if( isLogged )
                ShowMessage.writeLogOutput(ShowMessage.gi("ICAIns").resolve( //$NON-NLS-1$
                        "SetWasEnvForSM.DeletingEnvvarScriptFile", //$NON-NLS-1$
                        new String[] { ICAStringUtils.quoteOrUnquote(absPathScriptInWAS) }, null));
            // A result of 0 counts as success; a nonzero result is only logged and never thrown.
            int isDeleted = fs.deleteFile(absPathScriptInWAS);
            if( 0 == isDeleted ){
                if( isLogged )
                    ShowMessage.writeLogOutput(ShowMessage.gi("ICAIns").resolve( //$NON-NLS-1$
                            "SetWasEnvForSM.DeleteEnvvarScriptFileSuccess", //$NON-NLS-1$
                            new String[] { ICAStringUtils.quoteOrUnquote(absPathScriptInWAS) }, null));
            } else if( isLogged ){
                ShowMessage.writeLogOutput(ShowMessage.gi("ICAIns").resolve( //$NON-NLS-1$
                        "SetWasEnvForSM.DeleteEnvvarScriptFileFailed", //$NON-NLS-1$
                        new String[] { ICAStringUtils.quoteOrUnquote(absPathScriptInWAS)}, null));
            }//start-if
        } catch (Exception e) {
            if( isLogged )
                ShowMessage.writeLogOutput("wrn", e.toString()); //$NON-NLS-1$
        }//start-try-catch
    }//uninstallAndLog(ProductActionSupport, boolean)

    /**
     * Gives "SET WAS_USER_SCRIPT=" on Windows and "export WAS_USER_SCRIPT=" elsewhere. It is both
     * the search key and the start of the written line, so the two stay in step.
     */
    private String getEnvVarLine(){
        return (ICAStringUtils.isWindows() ? "SET " : "export ") +
                    was_user_script + "=";
    }//getEnvVarLine()

    /**
     * Reads the parent component's absoluteInstallLocation from /product.xml; /opt/sm gives
     * /opt/sm/bin/setsmenvinwas.sh. A ServiceException propagates to the caller.
     */
    private String findAbsPathOfScriptInWAS() throws ServiceException {
        ProductService ps = (ProductService) getService("productService");
        String absPathBobcatInWAS = (String) ps.getProductBeanProperty("/product.xml", //$NON-NLS-1$
                getParentComponent().getBeanId(), "absoluteInstallLocation"); //$NON-NLS-1$
        return FileUtils.createFileName(absPathBobcatInWAS, scriptForSetSMEnvInWAS +
                (ICAStringUtils.isWindows() ? ".bat" : ".sh"));
    }//findAbsPathOfScriptInWAS()

    /**
     * Turns the checked ClassNotFoundException into an unchecked Error so the call can be used
     * inline.
     */
    static Class classForName(String clause) {
        try {
            return Class.forName(clause);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }//start-try-catch
    }//classForName(String)
}//class SetWasEnvForSM
