/*
 * Configures the JVM arguments of the WebSphere server installed under the SSGCS install path,
 * then edits its setupCmdLine script. build packs a Jacl script and the SSGCSActions class into
 * the product. install resolves the BOBCAT_JVM_ARGS text from the bundle, stores it on this action
 * and in ICAInstGlobals, and runs the script through wsadmin with a progress estimator. It then
 * calls modifySetupCmdLine, which creates the heap dump directory and writes dump-related
 * environment variables. replace reruns the whole install.
 */
package com.ibm.itcins.ssggui;

import com.ibm.itcins.ica1.utils.BldUtil;
import com.ibm.itcins.ica1.utils.ICAInstGlobals;
import com.ibm.itcins.ica1.utils.ICAStringUtils;
import com.ibm.itcins.ica1.utils.ICAW32ServiceUtils;
import com.ibm.itcins.ica1.utils.ProductActionTimeBasedPercentEstimator;
import com.ibm.itcins.ica1.utils.ShowMessage;
import com.ibm.itcins.ica1.utils.Utilities;
import com.ibm.itcins.ica1.utils.UtilitiesProdBean;
import com.ibm.itcins.ica1.utils.WASUtl;
import com.installshield.product.ProductAction;
import com.installshield.product.ProductActionSupport;
import com.installshield.product.ProductBuilderSupport;
import com.installshield.product.ProductException;
import com.installshield.util.FileUtils;
import com.installshield.wizard.service.file.FileService;

import java.io.File;
import java.util.Vector;

/**
 * This product action configures the WebSphere JVM Parameters.
 */

public class WASConfigJvmParams extends ProductAction  {

    private String classpath;
    /**
     * Braced argument string last computed by install; the local of the same name inside install
     * shadows it, so only setJvmArgs writes this field.
     */
    private String jvmArgs;
    /**
     * Handed to the progress estimator in install; it stays 0 unless setEstimatedTimeToInstall is
     * called first.
     */
    private int estimatedTimeToInstall = 0;
    protected ProductActionTimeBasedPercentEstimator estimator = null;

    /**
     * Packs the Jacl script and the SSGCSActions class into the built product, so install can load
     * the script with getResource and call SSGCSActions at run time; a failure here is only logged
     * and the build continues.
     */
    public void build(ProductBuilderSupport support){
        super.build(support);

        try{
            support.putResource(SSGGUIIConst.class.getResource("configJVM.jacl"), "configJVM.jacl");
            support.putClass(SSGCSActions.class.getName());
        }
        catch (Exception e) {

            support.logEvent(this,"err", e.toString());
        }

    }

    /**
     * Runs the configJVM.jacl script through wsadmin to set the WebSphere JVM arguments
     * taken from BOBCAT_JVM_ARGS, then updates the setupCmdLine script.
     */
    public void install( ProductActionSupport support ) throws ProductException {
        SSGGUIIConst bundle = null;
        try {
                                // Variable Declaration
            String configJVM_JaclFile = null;
            // Five-part wsadmin command line: the script path followed by -conntype NONE -f
            // <script>, which runs the Jacl file in wsadmin's local mode without connecting to a
            // running server.
            String wsadminString[] = new String[5];
            String BOBCATDIR = null;
            String jvmArgs = null;

            bundle = (SSGGUIIConst)BldUtil.instantiate(SSGGUIIConst.class.getName());


            // Writes the packaged script out to a temporary file, so the replaceBatFiles edits
            // below act on that file and not on the packaged resource.
            configJVM_JaclFile = FileUtils.createTempFile(getResource("configJVM.jacl"));
            BOBCATDIR = FileUtils.createFileName(SSGCSActions.instantiate().getSSGCSInstallPath(),"AppServer");
            // Builds <AppServer>/bin/wsadmin.bat on Windows or wsadmin.sh elsewhere; the
            // hard-coded backslash before the name goes through goodSlashes together with the rest
            // of the path.
            wsadminString[0] = ICAStringUtils.quoteOrUnquoteOnlyOnW32
                (ICAStringUtils.goodSlashes(
                     new StringBuffer().append(ICAStringUtils.unquote(BOBCATDIR)).append(File.separator).toString()+"bin\\"+
                     (Utilities.isWindows()?"wsadmin.bat":"wsadmin.sh")));
            wsadminString[1] = "-conntype";
            wsadminString[2] = "NONE";
            wsadminString[3] = "-f";
            wsadminString[4] = configJVM_JaclFile;

            ICAInstGlobals.setString("BOBCATDIRShortName", ICAW32ServiceUtils.getShortPath(BOBCATDIR));

            jvmArgs = getServices().resolveString ((String)bundle.getObject("BOBCAT_JVM_ARGS"));
            // Backslashes become forward slashes and the text is wrapped in braces, so Jacl takes
            // it as one list element: for example -Xmx512m -Dp=C:\x becomes {-Xmx512m -Dp=C:/x}.
            jvmArgs = jvmArgs.replace('\\', '/');
            jvmArgs = new StringBuffer().append("{").append(jvmArgs).append("}").toString();

            setJvmArgs(jvmArgs);
            // Stored before replaceBatFiles runs on the script copy, so anything it reads from the
            // globals already holds the new arguments and short path.
            ICAInstGlobals.setString("BOBCAT_JVM_ARGS", jvmArgs);

            UtilitiesProdBean.replaceBatFiles(configJVM_JaclFile, this);

            ShowMessage.gi("ICAIns").resolve("WASConfig.configJvmParams", null, null);

            // Progress for the wsadmin run is estimated from getEstimatedTimeToInstall, which is 0
            // unless a setter changed it.
            estimator = new ProductActionTimeBasedPercentEstimator(support, getEstimatedTimeToInstall());
            WASUtl.execWasConfigWithEstimator(wsadminString,
                                              null,
                                              estimator,
                                              support);

            // Reached only if the wsadmin step returned without throwing.
            modifySetupCmdLine();

        } catch(Exception e){
            // Every failure, including one from modifySetupCmdLine, is shown to the user and
            // rethrown as ProductException code 601 carrying the original message.
            ShowMessage.gi("ICAIns").dispError1(this, null, "ERROR", e.toString());
            throw new ProductException(601, e.toString());
        }
    }

    public void setJvmArgs(String JvmArgs) {
        this.jvmArgs = JvmArgs;
    }


    public String getjvmArgs()  {
        return jvmArgs;
    }

    /** Get the estimated time to install.
     *  @return The estimated time
     */
    public int getEstimatedTimeToInstall() {
        return estimatedTimeToInstall;
    }

    /** Set the estimated time to install.
     *  @param estimatedTimeToInstall
     */
    public void setEstimatedTimeToInstall(int estimatedTimeToInstall) {
        this.estimatedTimeToInstall = estimatedTimeToInstall;
    }

    /**
     * Replacing an older instance reruns the full install, so both the wsadmin script and the
     * setupCmdLine edits are applied again.
     */
    public void replace(ProductAction oldInstance, ProductActionSupport support) throws ProductException {
        install(support);
    }




  private String getVarsSetCmd() {
     return ICAStringUtils.isWindows() ? "SET" : "export";
    }

   /**
    * Makes sure AppServer/logs/heapdump exists, then edits setupCmdLine so it sets IBM_HEAPDUMPDIR
    * and IBM_JAVACOREDIR to that directory, only when the directory exists, and DISABLE_JAVADUMP
    * to TRUE.
    */
   private void modifySetupCmdLine() throws Exception {
    boolean createdDir = false;
    String jvmHeapDumpDir = "logs/heapdump";
    FileService fs = (FileService) getService( "fileService" );
    String AppServer = FileUtils.createFileName(SSGCSActions.instantiate().getSSGCSInstallPath(), "AppServer");
    String heapDumpFullPath = FileUtils.createFileName(AppServer, jvmHeapDumpDir);
    int count = 0;
    File f = new File(heapDumpFullPath);
    if( f.exists() ) {
     // An existing directory counts the same as a newly created one, so the two directory
     // variables are still written.
     createdDir = true;
    } else {
     try {
      if( f.mkdirs() ) {
       createdDir = true;
       ShowMessage.writeLogOutput( ShowMessage.gi("ICAIns").resolve(
        "SetHeapDumpDirVars.CreateHeapdumpDirectory"
        , new String[] {heapDumpFullPath}, null ) );
      }
     } catch( Exception e ) {
         // do nothing
         }
        // A failed mkdirs, whether it returned false or threw, leaves createdDir false; only a
        // message is logged and the directory variables are left out.
        if( !createdDir ) {
     ShowMessage.writeLogOutput( ShowMessage.gi("ICAIns").resolve(
      "SetHeapDumpDirVars.CannotCreateHeapdumpDirectory"
      , new String[] {heapDumpFullPath}, null ) );
   }

    }

    String setupCmdLineFullPath = FileUtils.createFileName(AppServer, "bin/setupCmdLine" + (ICAStringUtils.isWindows() ? ".bat" : ".sh"));
    String[] origLines = fs.readAsciiFile( setupCmdLineFullPath );
    // work on a vector copy of the lines
    Vector origVec = ICAStringUtils.stringArrayToVector( origLines );
    // get ready to write out the new lines
      String[] envVarNames = new String[3];
      String[] envVarVals = new String[3];
      int addVarCount = 0;

     if( createdDir ) {
      envVarNames[addVarCount] = getVarsSetCmd() + " IBM_HEAPDUMPDIR=";
      envVarVals[addVarCount++] = heapDumpFullPath;
      envVarNames[addVarCount] = getVarsSetCmd() + " IBM_JAVACOREDIR=";
      envVarVals[addVarCount++] = heapDumpFullPath;
     }
    envVarNames[addVarCount] = getVarsSetCmd() + " DISABLE_JAVADUMP=";
    envVarVals[addVarCount++] = "TRUE";
    Vector newLines = new Vector();
    boolean isWindows = ICAStringUtils.isWindows();
    for( int i = 0; i < addVarCount; i++ ) {
     String keyValPair = envVarNames[i] + envVarVals[i];
     int idx = ICAStringUtils
      .locateString( envVarNames[i], origLines, -1, -1, true, false, true, 0 );
     // A pair is written when its name is not found or the found line differs from it; on Windows
     // a line matching ignoring case is kept, so SET IBM_HEAPDUMPDIR=X and set ibm_heapdumpdir=x
     // count as equal there but not on Unix.
     if( idx < 0 || !origLines[idx].trim().equals( keyValPair.trim() )
      && ( !isWindows || !origLines[idx].trim().equalsIgnoreCase( keyValPair.trim() ) ) ) {
             // new OR different key/val pair, so replace old key
      newLines.add( keyValPair );
      // We need to decide where to add keyValPair in the OrigVec.
      if( idx < 0 ) {
       // the problem is that we want to add the variable AFTER any comments
       // but BEFORE any line with contents!
       boolean foundInsertLocation = false;
       // Finds the first non-null line that is not a comment (REM, :: or @ on Windows, #
       // elsewhere); for a Unix file of #!/bin/sh, # note, X=1 the pair goes in at index 2, before
       // X=1.
       for( int j = 0; j < origLines.length; j++ ) {
        if( origLines[j] != null ) {
         if( ( isWindows && !origLines[j].trim().toUpperCase().startsWith( "REM" )
          && !origLines[j].trim().startsWith( "::" )
          && !origLines[j].trim().startsWith
           ( "@" ) ) || ( !isWindows && !origLines[j].trim().startsWith( "#" ) ) ) {
                                                                      // we have an interesting line; add it before here
          origVec.add( j, keyValPair );
          foundInsertLocation = true;
          break;
         }
        }
       }
       if( !foundInsertLocation ) {
        // A file holding only comments gets the pair appended at its end.
        origVec.add( origVec.size(), keyValPair );
       }
      } else {
       // An existing line with a different value is overwritten in place.
       origVec.set( idx, keyValPair );
      }
      // origLines is rebuilt from the vector after each change, so the next search and the
      // insertion index j refer to the same lines as origVec.
      origLines = ICAStringUtils.vectorToStringArray( origVec );
     }
    }
    if( createdDir ) {
     // Applied to the heap dump directory whenever it exists, even when setupCmdLine is left
     // unchanged.
     Utilities.setScriptPermission( heapDumpFullPath );
    }
    // When every pair already matched, the file is neither rewritten nor logged, so repeated
    // installs leave it as it is.
    if( newLines != null && !newLines.isEmpty() ) {
      fs.createAsciiFile( setupCmdLineFullPath, origLines );
     Utilities.setScriptPermission( setupCmdLineFullPath );
     String[] substitutions = new String[] {
      ICAStringUtils.vectorToString( newLines, "\n" )
      , ICAStringUtils.quoteOrUnquote( setupCmdLineFullPath )
     };
     ShowMessage.writeLogOutput( ShowMessage.gi("ICAIns").resolve(
      "SetHeapDumpDirVars.AddingSetupCmdLine", substitutions, null));
    }
   }


}
