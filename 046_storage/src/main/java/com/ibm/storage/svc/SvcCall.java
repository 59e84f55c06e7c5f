package com.ibm.storage.svc;

import com.ibm.storage.svc.exceptions.SVCSvccliException;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

/** Class to run concrete SVC command */
public class SvcCall {
	private static Logger mLogger = Logger.getLogger(SvcCall.class.getName());

  public static final String mEXEC_SVCCLI = "ssh";


  private SvcProfile mProfile = null;
	private int returnCode = -99; // 0 - retcode OK

	private boolean mIsRemote = false;

  private String mCommand; // executed command, to be set

  private static String[] smEnvironment = null; // null - use inherited environment

  /** Constructor for a command on the local SVC
   * @param profile
   */
  public SvcCall(SvcProfile profile) {

	    mProfile = profile;

  }

  public SvcCall(SvcProfile profile, boolean isRemote) {

    mLogger.log(Level.FINE, "isRemote="+String.valueOf(isRemote));

	    mProfile = profile;
	    mIsRemote = isRemote;
  }

  /**
   * Run the given SVC command via ssh
   * @param cmd
   * @return reader with the command output, null if no profile is set
   * @throws SVCSvccliException
   */
  public BufferedReader execute( String[] cmd ) throws SVCSvccliException
	{
    if (mProfile == null)
      return null;

    // Parameters are separated into a 'constant part' and a command-specific part.
    // The order of the constant part: ssh <user>@<server> -x -o PasswordAuthentication=no -o StrictHostKeyChecking=accept-new -i <keyfile>
    // The command-specific part is the contents of the passed-in 'cmd' array

    String sServerName;
    String sUserName;
    String sSSHKeyfile;
    if(mIsRemote)
	{
    	mLogger.log(Level.FINE, "Execute command on remote SVC");
    	sServerName = mProfile.getCopyservicesRemoteServername();
		sUserName = mProfile.getCopyservicesRemoteUsername();
		sSSHKeyfile = mProfile.getSvcSshKeyfileRemote();
	}
	else
	{
		mLogger.log(Level.FINE, "Execute command on local SVC");
		sServerName = mProfile.getCopyservicesServername();
		sUserName = mProfile.getCopyservicesUsername();
		sSSHKeyfile = mProfile.getSvcSshKeyfile();
	}

    if( new File(sSSHKeyfile).isFile() == false)
    {
    	Object[] messageArguments = { sSSHKeyfile};
      throw new SVCSvccliException("SvcAdapter.SSHPrivateKeyFileMissing", messageArguments);
    }

    int j = 0;
    int i = 0;
	String[] constpart = {sUserName+"@"+sServerName,"-x","-o PasswordAuthentication=no","-o StrictHostKeyChecking=accept-new","-i",sSSHKeyfile};

    String[] cmd_ = new String[constpart.length + cmd.length + 1];

	String printCmd = "";

    for (i = 0; i < constpart.length; i ++)
    {
      cmd_[i] = constpart[i];
			printCmd += constpart[i];
			printCmd += " ";
    }
    for (i = 0, j = constpart.length ; i < cmd.length; i ++, j++)
    {
      cmd_[j] = cmd[i];
			printCmd += cmd[i] +" ";
    }
		cmd_[cmd_.length -1] = "2>&1";
		printCmd += "2>&1";


    setCommandString(printCmd);
    // cmd_ - executed ssh parameters with all generated parameters and suffix
		// printCmd - the same command as a single string for logging
    return executeSvccliPlain( cmd_, printCmd);
	}

  /**
   * Check the ssh executable and run it with the given arguments
   * @param args
   * @param printCmd
   * @return reader with the command output
   * @throws SVCSvccliException
   */
  private BufferedReader executeSvccliPlain( String[] args, String printCmd) throws SVCSvccliException
	{
		File svccliFile = new File( mProfile.getSshDir() + "/" +mEXEC_SVCCLI);
    printCmd = svccliFile.getAbsolutePath() + " " + printCmd;

		Object[] messageArguments = {svccliFile.getPath()};
	    if ((svccliFile.exists() == false) || (svccliFile.canExecute() == false))
	    {
	      throw new SVCSvccliException("SvcAdapter.Svccli.NotFound_or_NotExecutable", messageArguments);
	    }

	if (svccliFile.length() <= 0 )
	{
		throw new SVCSvccliException("SvcAdapter.Svccli.LengthIsZero", messageArguments);
	}


    String[] cmd = new String[1 + args.length];
		cmd[0] = svccliFile.getAbsolutePath();
    for (int i = 0; i < args.length; i++)
		  cmd[i + 1] = args[i];

    return executeCmd(cmd, printCmd, mProfile.getSshDir());
	}

  /** Do execute sub-command main work: execute sub-command as external OS command, wait for it to complete, get return code, return error message
   * @param cmd
   * @param printCmd
   * @param workingDir
   * @return reader with the command output
   */
  private BufferedReader executeCmd( String[] cmd, String printCmd, String workingDir)
	{

  	mLogger.fine("SvcCall::executeCmd: '" + printCmd + "'");

    BufferedReader br = null; // execution result reader
    // Setup working dir
    File wDir = new File(workingDir);
    Process p = null;
    try
    {
      p = Runtime.getRuntime().exec(cmd, smEnvironment, wDir);

      // Get output streams
      InputStream is = p.getInputStream();
      SvcStreamRunner xsr = new SvcStreamRunner(is);
      xsr.run(); // reads output of sub-process to the 'buffer' reader



      try {
          // Get exit value
          p.waitFor();
      } catch (InterruptedException e) {
    	mLogger.log(Level.WARNING, "This thread was interrupted.");
      }

      br = xsr.getBufferedReader();

      returnCode = p.exitValue();

      mLogger.fine("RC: " + returnCode);

      if (returnCode != 0) // error
      {
        // Read from Err stream, if no results yet
        if (br != null && br.ready() == false) {
          InputStream errStr = p.getErrorStream();
          SvcStreamRunner svcErrStr = new SvcStreamRunner(errStr);
          svcErrStr.run(); // reads output of sub-process to the 'buffer' reader
          br = svcErrStr.getBufferedReader();
        }
      }
    }
    catch (IOException e)
    {
    	mLogger.log(Level.FINE, "IOException: " + e.getMessage(), e);
    	System.out.println("IOException: " + e.getMessage());
    }
    finally
    {
      if (p != null)
      {
        try
        {
          p.getOutputStream().close();
          p.getInputStream().close();
          p.getErrorStream().close();
        }
        catch (IOException e)
        {
          mLogger.log(Level.FINE, "IOException: " + e.getMessage(), e);
        }
        p.destroy();
      }
    }

    return br;
  }

  /**
   * Get is this command executed on remote SVC
   * @return
   */
  public boolean isRemote()
    {
    	return mIsRemote;
    }

  /**
   * Get return code from executed command
   * @return
   */
  public int getReturnCode()
	{
		return returnCode;
	}

  /** Get executed command string */
  public String getCommandString()
  {
    return mCommand;
  }

  /** Set executed command string */
  public void setCommandString( String command)
  {
    mCommand = command;
  }


  /** Get SvcProfile object attached to this command */
  public SvcProfile getSvcProfile()
  {
	  return mProfile;
  }
  /**
   * Build the full ssh command line for the given SVC command
   * @param cmd
   * @return the command line, null if no profile is set
   */
  public String getCmdForScript( String[] cmd )
  {

    if( mProfile == null)
    {
        mLogger.log(Level.FINE, "mProfile has not been initialized. Could not create the command.");
        return null;
    }

    String sServerName;
    String sUserName;
    String sSSHKeyfile;
    if(mIsRemote)
	{
    	sServerName = mProfile.getCopyservicesRemoteServername();
		sUserName = mProfile.getCopyservicesRemoteUsername();
		sSSHKeyfile = mProfile.getSvcSshKeyfileRemote();
	}
	else
	{
		sServerName = mProfile.getCopyservicesServername();
		sUserName = mProfile.getCopyservicesUsername();
		sSSHKeyfile = mProfile.getSvcSshKeyfile();
	}

    if( new File(sSSHKeyfile).isFile() == false)
    {
        mLogger.log(Level.FINE, "The SSH private key file cannot be found at the specified path: " + sSSHKeyfile);
        mLogger.log(Level.FINE, "Check the SSH private key file.");
    }

    int i = 0;
    String[] constpart = {mProfile.getSshDir()+"/"+mEXEC_SVCCLI,sUserName+"@"+sServerName,"-x","-o PasswordAuthentication=no","-o StrictHostKeyChecking=accept-new","-i",sSSHKeyfile};
	String printCmd = "";
    for (i = 0; i < constpart.length; i ++)
    {
			printCmd += constpart[i];
			printCmd += " ";
    }
    for (i = 0; i < cmd.length; i ++)
    {
	printCmd += cmd[i] +" ";
    }
    printCmd += "2>&1";
    return printCmd;
  }

}
