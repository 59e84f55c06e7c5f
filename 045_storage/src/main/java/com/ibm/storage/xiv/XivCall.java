/*
 * Runs XCLI commands against the storage system described by an XivProfile, in one of two ways. In
 * mode "java" it calls xcliSingle.main inside this JVM and captures standard output. In mode
 * "xcli" it launches the xcli executable from the profile's path as a child process. execute puts
 * the connection options in front of the caller's arguments, using the remote or local
 * copy-services credentials. It also stores a copy of the command line with the password masked.
 * Each run returns its standard output as a BufferedReader and leaves its exit code in returnCode,
 * which getReturnCode reads afterwards. Because of that, the getters always describe the last call
 * made on this instance.
 */
package com.ibm.storage.xiv;

import com.ibm.storage.xiv.exceptions.XIVXcliException;
import com.xiv.windows.xcli.xcliSingle;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * 
 * the xiv call class
 */
public class XivCall {
  
  private static Logger mLogger = Logger.getLogger(XivCall.class.getName());

  public static final String mEXEC_JAVA="java";
  public static final String mEXEC_XCLI="xcli";

  private String mExecMode;
  private ByteArrayOutputStream mByteArrOutpStream;
  private PrintStream           mXcliOut; 
  
  private ByteArrayOutputStream mByteArrErrOutputStream;
  private PrintStream           mXcliErrOut; 

  private XivProfile mProfile=null;
  /**
   * Stays -99 until a run sets it. In java mode it is set only when xcli tries to call
   * System.exit, so a run that returns normally leaves the previous value.
   */
  private int returnCode=-99;
  private boolean mIsRemote=false;
  private String mCryptedCommand;

  /**
   * When this stays null, Runtime.exec gives the child the full environment of this process.
   */
  private static String[] smEnvironment = null;
  
	static {
	
		// if IBM_JAVA_OPTIONS is set, copy the environment without it to an array
		// so it can be passed to the Java "Runtime.exec" method
		Map<String, String> envMap = System.getenv();  
	
		if(envMap.containsKey("IBM_JAVA_OPTIONS")){
			
			mLogger.finest("IBM_JAVA_OPTIONS is set, copying env variables except for this variable...");
			
			// size-1 fits exactly because map keys are unique and the excluded key is known to be
			// present.
			smEnvironment = new String[envMap.size()-1];
			
			int i = 0;
			for(String key : envMap.keySet()){
				if(!key.equals("IBM_JAVA_OPTIONS")){
					smEnvironment[i] = key + "=" + envMap.get(key);
					mLogger.finest(smEnvironment[i]);
					i++;
				}
			}
		}
	}
  
  /**
   * Constructor
   * 
   * @param profile
   */
  public XivCall(XivProfile profile) {
    mProfile=profile;
    mExecMode=profile.getMXcliExecMode();
  }
  
  /**
   * Constructor
   * 
   * @param profile
   * @param execMode
   */
  public XivCall(XivProfile profile, String execMode) {
    mProfile=profile;
    mExecMode=execMode;
  }  
  
  /**
   * Constructor
   * 
   * @param profile
   * @param isRemote
   */
  public XivCall(XivProfile profile, boolean isRemote) {
	  mLogger.log(Level.FINE, "mExecMode=" + profile.getMXcliExecMode() + " " +
			  				 "isRemote=" + String.valueOf(isRemote));
	  
    mProfile=profile;
    mExecMode=profile.getMXcliExecMode();
    mIsRemote=isRemote;
  }

  /**
   * Constructor
   * 
   * @param profile
   * @param execMode
   * @param isRemote
   */
  public XivCall(XivProfile profile, String execMode, boolean isRemote) {
    mProfile=profile;
    mExecMode=execMode;
    mIsRemote=isRemote;
  }
    
  /**
   * execute an xcli command with the connection parameters of the profile
   * 
   * @param cmd
   * @return the command output, or null
   */
  public BufferedReader execute(final String[] cmd) throws XIVXcliException
  {
    // A null profile yields a null reader. XivCommand.execute turns that into an XIVXcliException
    // through its NullPointerException handler.
    if (mProfile==null) return (null);
    
    String sServerName;
    String sUserName;
    String sPassword;
    
    if (mIsRemote) {
      mLogger.log(Level.FINE, "Execute command on remote XIV");
      
      sServerName=mProfile.getCopyservicesRemoteServername();
      sUserName=mProfile.getCopyservicesRemoteUsername();
      sPassword=mProfile.getCopyservicesRemotePassword();
    } else {
      sServerName=mProfile.getCopyservicesServername();
      sUserName=mProfile.getCopyservicesUsername();
      sPassword=mProfile.getCopyservicesPassword();
    }
    
    int i=0;
    int j=0;
    // The password is the last of the eight entries, at index 7, and the masking loop relies on
    // that position.
    String[] constpart={"-m", sServerName, "-x", "-y", "-u", sUserName, "-p", sPassword};
    String[] cmd_=new String[constpart.length+cmd.length];

    String printCmd = "";

    // the password (last constant part) is masked in the printable command
    for(i=0; i<constpart.length;i++) {
      cmd_[i]=constpart[i];
      // Example: with server srv and user admin, the loop builds "-m srv -x -y -u admin ********
      // ". The command words follow, each with a trailing space.
      if (i==constpart.length-1) printCmd = printCmd + "******** ";
      else 
      {
        printCmd = printCmd + constpart[i];
        printCmd = printCmd + " ";
      }
    }
  
    for(i=0,j=constpart.length; i<cmd.length; i++,j++) {
      cmd_[j]=cmd[i];
      printCmd = printCmd + cmd[i] + " ";
    }
    
    // Stored so that callers can report the command without revealing the password.
    setCryptedCommand(printCmd);
    
    // The mode must equal "java" or "xcli" exactly, case included. Any other value returns null
    // without running anything.
    if (mExecMode.equals(XivCall.mEXEC_JAVA)) return (executeJavaPlain(cmd_, printCmd));
    if (mExecMode.equals(XivCall.mEXEC_XCLI)) return (executeXcliPlain(cmd_, printCmd));
    return (null);
  }
  
  /**
   * execute a complete xcli command
   * 
   * @param cmd
   * @param printCmd
   * @return the command output, or null
   */
  public BufferedReader executePlain(final String[] cmd, final String printCmd) throws XIVXcliException
  {
    // Runs cmd as given, without adding connection options. printCmd is only logged and is not
    // stored as the masked command.
    if (mExecMode.equals(XivCall.mEXEC_JAVA)) return(executeJavaPlain(cmd, printCmd));
    if (mExecMode.equals(XivCall.mEXEC_XCLI)) return(executeXcliPlain(cmd, printCmd));    
    return(null);
  }   

  /**
   * run xcli in this JVM, capturing its output
   * 
   * @param args
   * @param printCmd
   * @return the command output
   */
  private BufferedReader executeJavaPlain(final String[] args, final String printCmd)
  {
    
    mLogger.fine("JavaXcliCall: cmd:'"+printCmd+"'");
    
    // System.out, System.err and System.in are process-wide, so they are saved here and put back
    // after xcli returns. Output from other threads during the call is captured as well.
    PrintStream systemOut = System.out;
    PrintStream systemErr = System.err;
    InputStream systemIn = System.in;
    mByteArrOutpStream = new ByteArrayOutputStream();
    mXcliOut = new PrintStream(mByteArrOutpStream);
    System.setOut(mXcliOut);
    
    mByteArrErrOutputStream = new ByteArrayOutputStream();
    mXcliErrOut = new PrintStream(mByteArrErrOutputStream);
    System.setErr(mXcliErrOut);
    
    // the security manager turns the System.exit() of xcli into a SecurityException
    SecurityManager sm = System.getSecurityManager();
    XivSecurityManager xsm = new XivSecurityManager();
    System.setSecurityManager(xsm);
    
    try {
      xcliSingle.main(args);
    } catch (SecurityException se) {
      // xcli's exit code is taken from the XivSecurityManager after its System.exit was blocked.
      returnCode = xsm.getReturnCode();                       
      mLogger.log(Level.FINE, "Prevented System.exit("+returnCode+") call from xcli." );
    } 
    
    // The previous security manager, which may be null, is restored before the streams.
    System.setSecurityManager(sm); 

    System.setOut(systemOut);     
    System.setErr(systemErr); 
    System.setIn(systemIn);

    mXcliOut.flush();    
    mXcliErrOut.flush();

    try {
      mByteArrOutpStream.flush();
    } catch (IOException e1) {
      mLogger.log( Level.FINE, "error during flush of byte array out buffer: " + e1.getMessage(), e1);                  
    }
    try {
      mByteArrErrOutputStream.flush();
    } catch (IOException e1) {
      mLogger.log( Level.FINE, "error during flush of byte array error buffer: " + e1.getMessage(), e1);                  
    }
    // Only the standard-output capture reaches the caller, decoded with the platform default
    // charset. The captured error output is discarded.
    ByteArrayInputStream bais = new ByteArrayInputStream(mByteArrOutpStream.toByteArray());
    InputStreamReader isr = new InputStreamReader(bais);
    BufferedReader br = new BufferedReader(isr);                  
    xsm = null;

    mXcliOut.close();  
    mXcliErrOut.close();
    mXcliOut = null;              
    mXcliErrOut = null;
    try {
      mByteArrOutpStream.close();
      mByteArrErrOutputStream.close(); 
    } catch (IOException e) {
      mLogger.log( Level.FINE, "error closing the ByteArr[Err]OutputStreams: " + e.getMessage(), e);                  
    }                
    mByteArrOutpStream= null;
    mByteArrErrOutputStream= null;  
    return br;
  }
  
  /**
   * run the xcli executable from the profile's xcli path
   * 
   * @param args
   * @param printCmd
   * @return the command output
   */
  private BufferedReader executeXcliPlain(final String[] args, final String printCmd) throws XIVXcliException
  {
    String osName = System.getProperty("os.name");
    
    String fileName="xcli";
    
    // Windows gets the .exe suffix. Other systems use the bare name xcli.
    if(osName.contains("Windows")){
        fileName +=".exe";
    }
      
    // The profile path and the file name are joined with "/".
    File xcliFile = new File(mProfile.getXcliPath()+"/"+fileName);
    
    String printCmd_ = xcliFile.getAbsolutePath()+" "+printCmd;
    
    Object[] messageArguments=new Object[1];
    messageArguments[0]=xcliFile.getPath();
    

    // The failure messages carry the file path as their single argument.
    if (!xcliFile.exists() || !xcliFile.canExecute())
    {
      throw new XIVXcliException("XivAdapter.Xcli.NotFound_or_NotExecutable", messageArguments);
    }
    
    // A zero-length file is rejected even when it exists and is executable.
    if (xcliFile.length()<=0) {
      
       throw new XIVXcliException("XivAdapter.Xcli.LengthIsZero", messageArguments);
    }
       
		// The absolute executable path goes first, followed by the arguments unchanged.
		String[] cmd=new String[args.length+1];
		cmd[0]=xcliFile.getAbsolutePath();
    for(int i=0; i<args.length; i++) cmd[i+1]=args[i];
		
    // The child process runs with the xcli directory as its working directory.
    return executeCmd(cmd, printCmd_, mProfile.getXcliPath());
  }

  /**
   * execute command
   * 
   * @param cmd
   * @param printCmd
   * @param workingDir
   * @return the command output, or null on IOException
   */
  private BufferedReader executeCmd(final String[] cmd, final String printCmd, final String workingDir)
  {   
    mLogger.fine("XivCall::executeCmd: '"+printCmd+"'");
    
    BufferedReader br = null;
    File wDir = new File(workingDir);
    Process p = null;

    try {
      p = Runtime.getRuntime().exec(cmd, smEnvironment, wDir);
      
      InputStream is=p.getInputStream();
      XivStreamRunner xsr=new XivStreamRunner(is);
      // run() is called directly on this thread, not through a new thread, so it finishes with the
      // output stream before waitFor is reached.
      xsr.run();
      
      try {
        p.waitFor();
      } catch (InterruptedException e) {
    	  // The interruption is only logged. The code then goes on to read the reader and the exit
    	  // value.
    	  mLogger.log(Level.WARNING, "This thread was interrupted.");
      } 
      
      br=xsr.getBufferedReader();
      returnCode = p.exitValue();
      
      mLogger.fine("RC: "+returnCode);

    } catch (IOException e){
	    mLogger.log( Level.FINE, "IOException: " + e.getMessage(), e);
      System.out.println("IOException: " + e.getMessage());
    } finally {
      // The streams are closed and the process destroyed whether the run succeeded or failed.
      if (p != null) {
        try {
          p.getOutputStream().close();
          p.getInputStream().close();
          p.getErrorStream().close();
        } catch (IOException e) {
          mLogger.log( Level.FINE, "IOException: " + e.getMessage(), e);
        }
        p.destroy();
      }
    }
    return br;
  }
  
  /**
   * 
   * @return true if the command runs on the remote XIV
   */
  public boolean isRemote() {
    return(mIsRemote);
  }
  
  /**
   * 
   * @return the return code of the last command
   */
  public int getReturnCode() {
    return(returnCode);
  }

  /**
   * the last command with the password masked
   * @return
   */
  public String getCryptedCommand() {
      return mCryptedCommand;
  }

  /**
   * the last command with the password masked
   */
  public void setCryptedCommand(String mCmdCrypted) {
      this.mCryptedCommand = mCmdCrypted;
  }
}
