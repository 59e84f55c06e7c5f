/*
 * Runs an SSL configuration jacl script through the application server's wsadmin tool while the
 * wizard runs. build packs the script and a helper class into the installer. execute copies the
 * script to a temp file, builds the wsadmin path under the install location's AppServer/bin,
 * checks that the key and trust files exist, and passes node name, alias, file paths and passwords
 * to the script as arguments. execWasConfigWithEstimator starts the process, moves a time-based
 * progress bar while it runs, and checks the output for the expected success message. Any failure
 * in execute is shown as a warning and sets the global WizardActionInstallationStatus to 2; the
 * wizard goes on.
 */
package com.ibm.itcins.ssgcs;

import com.ibm.itcins.ica1.utils.ActionTimeBasedPercentEstimator;
import com.ibm.itcins.ica1.utils.CmdException;
import com.ibm.itcins.ica1.utils.ICAInstGlobals;
import com.ibm.itcins.ica1.utils.ICAStringUtils;
import com.ibm.itcins.ica1.utils.ProcUtl;
import com.ibm.itcins.ica1.utils.ShowMessage;
import com.ibm.itcins.ica1.utils.Utilities;
import com.ibm.itcins.ica1.utils.WASUtl;
import com.ibm.itcins.ica1.utils.WizardActionTimeBasedPercentEstimator;
import com.ibm.itcins.ssggui.SSGCSActions;
import com.installshield.util.FileUtils;
import com.installshield.wizard.RunnableWizardBeanState;
import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;

import java.io.File;
import java.io.IOException;

/**
* Configures SSL on the application server by running a jacl script
* from a temp dir through wsadmin.
*/
public class SSGConfigSsl extends WizardAction {
  private String  port;
  /**
   * Passed to the jacl script as its alias argument; setAlias changes it before execute runs.
   */
  private String  alias = "SSGSSLConfig";
/////////////////////////////////////////////  
//Fields for the time based percent estimator
/////////////////////////////////////////////
   private  int estimatedTimeToInstall = 300;
   /**
    * Replaced by a new estimator on each execute; when null, execWasConfigWithEstimator waits for
    * the command to finish and shows no progress.
    */
   protected WizardActionTimeBasedPercentEstimator estimator = null;

  public void build(final WizardBuilderSupport support) {
    super.build(support);
    try {
      // add the jacl location;
      support.putResource(SSGCSIConst.class.getResource("configuringSSL.jacl"), "configuringSSL.jacl");
      // The class is packed because execute calls it at install time to find the install path.
      support.putClass(SSGCSActions.class.getName());

    } catch (Exception e) {
      support.logEvent(this, "err", e.toString());
    }
  }

  public void execute(final WizardBeanEvent event) {
    try {
      // 1. Jacl source file:
      String argJaclFile = FileUtils.createTempFile(getResource("configuringSSL.jacl"));

      // 2. Location of wsadmin.bat:
      String serverRootDir = SSGCSActions.instantiate().getSSGCSInstallPath();
      // The AppServer folder is added to the install path; bin and the platform's wsadmin script
      // (.bat on Windows, .sh elsewhere) are added next, after the path is unquoted so the joined
      // string is one path.
      serverRootDir = FileUtils.createFileName(serverRootDir, "AppServer");
      // Actually: /wsadmin:
      serverRootDir = ICAStringUtils.quoteOrUnquoteOnlyOnW32(ICAStringUtils.goodSlashes(ICAStringUtils.unquote(serverRootDir)
		+ File.separator + "bin\\"
		+ (Utilities.isWindows() ? "wsadmin.bat" : "wsadmin.sh"))); 

      String keyFileName = ICAInstGlobals.getString("SslConfiguration_KeyFileName", "");

      File keyFileNameF = new File(keyFileName);
      // If the key path is missing or is not a regular file, a warning is logged and a bare
      // Exception is thrown; the catch below then shows WASConfig.FailConfigWAS and sets the
      // failure status.
      if (!keyFileNameF.exists() || !keyFileNameF.isFile()) {
        ShowMessage.writeLogOutput("wrn", ShowMessage.gi("ICAIns").resolve("SSGConfigSsl.KeyFileNotFound", new String[] {keyFileName}, null));
	throw new Exception();
      }
      // Only after the check is the path slash-converted and wrapped in double quotes, so a path
      // with spaces reaches the script as one argument.
      keyFileName = "\"" + ICAStringUtils.goodSlashesUnix(keyFileName) + "\"";
      String trustFileName = ICAInstGlobals.getString("SslConfiguration_TrustFileName", "");
      File trustFileNameF = new File(trustFileName);
      if (!trustFileNameF.exists() || !trustFileNameF.isFile()) {
        ShowMessage.writeLogOutput("wrn", ShowMessage.gi("ICAIns").resolve("SSGConfigSsl.TrustFileNotFound", new String[] {trustFileName}, null));
        throw new Exception();
      }
      trustFileName = "\"" + ICAStringUtils.goodSlashesUnix(trustFileName) + "\"";

      // The arguments after -f are positional for the jacl script: node name twice (the second
      // stands for the server), alias, key file, key password, trust file, trust password; any
      // change here must match the script's order.
      String[] cmdline = {
		serverRootDir, 
		"-conntype", "NONE",
		"-f", argJaclFile,
		ICAInstGlobals.getString("NodeName") /*nodename*/,
		ICAInstGlobals.getString("NodeName") /*Server1*/,
		getAlias(),
		keyFileName /*keyFileName*/,
		ICAInstGlobals.getString("SslConfiguration_KeyFilePassword"),  /*keyfilePW*/
		trustFileName /*trustFileName*/,
		ICAInstGlobals.getString("SslConfiguration_TrustFilePassword")  /*trustPW*/
		};
	String message = ShowMessage.gi("ICAIns").resolve("WASConfig.configSslMess", null, null);
	// The title set here is cleared at the end of execute, which runs after the catch, so it is
	// reset on failure too.
	ShowMessage.gi("ICA2").setWizardTitle(this);
	RunnableWizardBeanState tmpState = getState();
        tmpState.setStatusDescription("");
        tmpState.setStatusDetail(message);
	estimator = new WizardActionTimeBasedPercentEstimator(tmpState,getEstimatedTimeToInstall());

	execWasConfigWithEstimator(cmdline, message, estimator);	

    } catch (Exception ex) {
      ShowMessage.gi("ICAIns").dispWarning1(this, null, "WASConfig.FailConfigWAS", ex.toString());
      // A status of 2 records the failure for later actions; execute itself does not stop the
      // wizard.
      ICAInstGlobals.setInt("WizardActionInstallationStatus", 2);
    }
    ShowMessage.gi("ICA2").setWizardTitle(null);
  }


    /**
     * Standard output and error both go into one buffer. With an estimator the process starts
     * without joining, and this thread updates progress until the process ends; the code from
     * execcmd is then replaced by the one from waitForProcess. Without an estimator execcmd joins
     * and its return code is used.
     */
    public void execWasConfigWithEstimator(final String[] cmdline, final String operationName, final ActionTimeBasedPercentEstimator estimator) throws IOException
    {
      com.ibm.itcins.ica1.utils.ProcUtl procUtl = new com.ibm.itcins.ica1.utils.ProcUtl();
      StringBuffer retBuffer = new StringBuffer();
      int returnCode = -1;
      if(estimator != null)
      {
	returnCode = procUtl.execcmd(cmdline, false/*join = false*/, null, retBuffer, retBuffer);
	while(procUtl.isProcessRunning())
        {
          estimator.updateOperationState();
          // we sleep a bit, looping too fast is not necessary
          estimator.sleep();
        }
        returnCode = procUtl.waitForProcess();
      }
      else
      {
	returnCode = procUtl.execcmd(cmdline, true/*join = true*/, null, retBuffer, retBuffer);
      }

      // The buffer is never null here, so only empty output is logged.
      if(retBuffer == null || "".equals(retBuffer.toString()))
      {
        // only the command itself is logged, the arguments may hold passwords
	String commnad = cmdline[0];
        ShowMessage.writeLogOutput("The output of following commnad \"" + commnad + "\" is empty.");
      }

      //check now for the message we expect as success
      WASUtl.instantiate();

      // The output and return code are checked for the WASConfig.ScriptEndSuccessN message; any
      // result other than 0 counts as failure.
      int success = WASUtl.analyseWasConfigOutput(retBuffer, returnCode, new String[] { "WASConfig.ScriptEndSuccessN" });

      if(success != 0)
      {
        // The exception gets only the wsadmin path as its command and arguments, so the passwords
        // in cmdline do not go into it.
        throw new CmdException(returnCode, cmdline[0], new String[] {cmdline[0]}, retBuffer == null ? null: retBuffer.toString());
      }

      // The full output is logged only on success; on failure it goes to the caller inside the
      // CmdException.
      ShowMessage.writeLogOutput(retBuffer.toString());
      if(estimator != null)
      {
        estimator.completeOperationState();
      }
    }

    void setPort(final String port) {
      this.port = port;
    }

    String getPort() {
      return port;
    }

    public void setAlias(final String a) {
      alias = a;
    }

    public String getAlias() {
      return alias;
    }

    public int getEstimatedTimeToInstall() {
      return estimatedTimeToInstall;
    }

    public void setEstimatedTimeToInstall(final int newEstimatedTimeToInstall) {
      estimatedTimeToInstall = newEstimatedTimeToInstall;
    }

    /**
     * A replace is expected to take as long as an install.
     */
    public int getEstimatedTimeToReplace() {
      return getEstimatedTimeToInstall();
    }
}
