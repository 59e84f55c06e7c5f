/*
 * Wraps one SVC CLI command: the argument array is run over ssh through SvcCall, and the output
 * reader and return code are kept. On a nonzero code with output, the output is parsed for a CMMVC
 * message or an ssh-level error to set a status string. The too-many-connections status causes a
 * sleep and a rerun, limited by the profile's retry count and wait time. Callers set the command,
 * call execute, then query wasSuccessful, getStatus, getDescription and getRc; execute does
 * nothing once the command counts as executed.
 */
package com.ibm.storage.svc;

import com.ibm.storage.svc.exceptions.SVCSvccliException;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Main class of Svc Command
 */
public class SvcCommand
{

  private static Logger logger = Logger.getLogger(SvcCommand.class.getName());
  /**
   * Anonymous logger bound to the nls resource bundle, so the message key it logs at each retry is
   * looked up in that bundle and formatted with the given parameters.
   */
  private static Logger infoLogger = Logger.getAnonymousLogger("com.ibm.storage.svc.nls.nlstexts");

  private String[] mCommand;

  private BufferedReader mBufferedReader;

  /**
   * Collects trimmed output text while error output is parsed; it is cleared after each line that
   * does not start with CMM.
   */
  private String mBufferText; // internal buffer

  private String mStatus;

  private String mDescription;

  private SvcCall mSvcCall;

  /**
   * Set on success or on one of the four accepted warning statuses; while true, execute returns
   * without running anything.
   */
  private boolean mExecuted;

  private int mRc;

  private boolean mIsRemote;

  /**
   * Holds the full ssh command line recorded by SvcCall, including user, host and key file path;
   * it is set after each attempt and used as the first argument of thrown messages.
   */
  private String mCryptedCommand;

  public SvcCommand(SvcProfile xp)
  {
    mSvcCall = new SvcCall(xp);
    mCommand = null;
    mStatus = null;
    mExecuted = false;
    mRc = -1;
    mBufferText = null;
    mIsRemote = false;

  }

  public SvcCommand(SvcProfile xp, String[] command)
  {
    mSvcCall = new SvcCall(xp);
    // The clone keeps later changes to the caller's array from altering the command that gets run.
    mCommand = command.clone();
    mStatus = null;
    mExecuted = false;
    mIsRemote = false;
  }

  public SvcCommand(SvcProfile xp, boolean isRemote)
  {
    mSvcCall = new SvcCall(xp, isRemote);
    mCommand = null;
    mStatus = null;
    mExecuted = false;
    mRc = -1;
    mBufferText = null;
    mIsRemote = isRemote;

  }

  public SvcCommand(SvcProfile xp, String[] command, boolean isRemote)
  {
    mSvcCall = new SvcCall(xp, isRemote);
    mCommand = command.clone();
    mStatus = null;
    mExecuted = false;
    mIsRemote = isRemote;
  }

  public void execute() throws SVCSvccliException
  {
  	String sMethod = "execute";
	  logger.entering(getClass().getName(), "execute");
    // A null or empty command, or one already executed, is a no-op; setExecuted(false) is needed
    // to run the same object again.
    if (mCommand == null || mCommand.length <= 0 || mExecuted == true)
    {
      logger.exiting(getClass().getName(), "execute");
      return;
    }

    boolean retryNeeded = false;
    boolean retryAllowed = false;
    // Counts retries beyond the first attempt: with 2, a command that keeps hitting the connection
    // limit runs 3 times (the counter goes to 1, 0, then -1, which stops).
    int retryCount = mSvcCall.getSvcProfile().getSSHConnectionRetries();

    // sleeptime is count of milliseconds
    int retryWaitTime = mSvcCall.getSvcProfile().getSSHConnectionRetryWaitTme() * 1000;

    do
    {
        retryNeeded = false;

        // Each attempt reruns the whole ssh command and replaces the reader from the previous
        // attempt.
        mBufferedReader = mSvcCall.execute(mCommand);

        mRc = mSvcCall.getReturnCode();

        boolean bufferReady = false;
        try
        {

          // A null reader, which SvcCall returns when no profile is set or starting the process
          // failed, raises a NullPointerException here; it is turned into the same
          // SVCSvccliException as an IOException.
          bufferReady = mBufferedReader.ready();
        }
        catch (IOException e)
          {
          	Object[] messageArguments = { getCryptedCommand(), mRc, "IOException: " + e.getMessage() };
            throw new SVCSvccliException("SvcAdapter.Svccli.RC_and_Message", messageArguments);
          }
        catch (NullPointerException ne)
          {
          	Object[] messageArguments = { getCryptedCommand(), mRc, "NullPointerException: " + ne.getMessage() };
            throw new SVCSvccliException("SvcAdapter.Svccli.RC_and_Message", messageArguments);

          }

        setCryptedCommand(mSvcCall.getCommandString());
        // Four cases: output with code 0 is success; output with a nonzero code is parsed and may
        // be retried; no output with a nonzero code throws; no output with code 0 is still
        // success.
        if (bufferReady)
        {

          if (mRc ==0)
          {
        	// The output is left unread here, so the caller can still read the command's result
        	// through getBufferedReader.
        	parseResponseStatus();
        	logger.log(Level.FINE, "SVCCLI returned RC"+mRc+". Setting Status SUCCESS");
        	mStatus = "SUCCESS";
        	mExecuted = true;
        	retryNeeded = false;
          }
          else
          {
            logger.log(Level.FINE, "SVCCLI returned RC"+mRc );
            // Any status other than too-many-connections leaves retryNeeded false, so the loop
            // ends without an exception; the caller must check wasSuccessful or getStatus.
            parseErrorOrWarningResponseStatus();
          	if (mStatus == "TOO_MANY_CONCURRENT_SSH_CONNECTIONS")
          	{
          		retryNeeded = true;
          		if (--retryCount >= 0)
          		{
          			infoLogger.log(Level.INFO, "SvcAdapter.Svccli.RetryAttempt", new Object[] { mSvcCall.getCommandString() });
          			logger.log(Level.INFO, "SvcAdapter.Svccli.RetryAttempt", new Object[] { mSvcCall.getCommandString() });
          			retryAllowed = true;
          			try
          	          {
          	            Thread.sleep(retryWaitTime);
          	          }
          	          catch (InterruptedException exc)
          	          {
          	        	  logger.log(Level.FINE, "SVC CLI call process was interupted.", exc);
          	          }
          		}
          		else
          		{
          			// With the retries used up, the loop ends with the too-many-connections status
          			// and mExecuted still false, and no exception is thrown.
          			retryAllowed = false;
          			retryNeeded = false;
          		}
          	}
          }
        }
        else
        {
        	if (mRc != 0)
        	{
        		logger.log(Level.FINE, "SVCCLI returned RC"+mRc);
        		mStatus = "ERROR";
            	Object[] messageArguments = { getCryptedCommand(), mRc, mDescription };
            	logger.fine("getRc()="+getRc()+" getDescription()="+getDescription() );
                throw new SVCSvccliException("SvcAdapter.Svccli.RC_and_Message", messageArguments);
        	}
        	else
        	{
        		logger.log(Level.FINE,"SVCCLI returned RC"+mRc+". Buffer not Ready. Setting Status SUCCESS");
        		mStatus = "SUCCESS";
        		mExecuted = true;
        		retryNeeded = false;
        	}
        }
    }
    while (retryNeeded && retryAllowed);

		logger.exiting(getClass().getName(), "execute");
	}



  private void parseResponseStatus()
  {
  	mStatus = null;
  	mDescription = "";

	mStatus = "SUCCESS";
  }


   /**
    * Reads output lines until the first one starting with CMM, whose code fixes the status and
    * ends parsing. Each earlier line sets the status to too-many-connections or ERROR by pattern.
    */
   private void parseErrorOrWarningResponseStatus()
 	{
	    	String sMethod = "parseErrorOrWarningResponseStatus";
		logger.entering(getClass().getName(), "parseErrorOrWarningResponseStatus");
	      mStatus = null;
	      mDescription = "";

	      try {
	      String line = mBufferedReader.readLine();
	      mBufferText = ""; // clear internal buffer

	      while (line != null)
	      {
                logger.fine("parsing response status, got line: " + line);
		        mBufferText += (mBufferText.length() > 0 ? " " : "");
		        mBufferText += line.trim();
         		// Trimming lets a line with leading blanks before its CMMVC code still match.
         		if (mBufferText.startsWith("CMM"))
         		{
         			// this is the "CMMVC" message, so remember it and derive the status from its code
         	        mDescription = mBufferText;

	          		// The first prefix that matches decides the status and returns, leaving any
	          		// remaining output unread in the reader.
	          		if (mDescription.startsWith("CMMVC7017E"))
	          		{
	          			mStatus = "TOO_MANY_CONCURRENT_SSH_CONNECTIONS";
	          			return;
	          		}
	          		else if (mDescription.startsWith("CMMVC5860E"))
	          		{
	          			mStatus = "NOT_ENOUGHT_FREE_EXTENTS";
	          			return;
	          		}
	          		else if (mDescription.startsWith("CMMVC5753E") || mDescription.startsWith("CMMVC5754E"))
	          		{
	          			mStatus = "OBJECT_DOES_NOT_EXIST";
	          			return;
	          		}
	          		else if (mDescription.startsWith("CMMVC6035E"))
	          		{
	          			mStatus = "OBJECT_ALREADY_EXISTS";
	          			return;
	          		}
              else if (mDescription.startsWith("CMMVC6012W"))
              {
                mStatus = "CMMVC6012W";
                // These warning codes become the status itself and mark the command executed, and
                // wasSuccessful treats them as success.
                mExecuted = true;
                return;
              }
              else if (mDescription.startsWith("CMMVC6369W"))
              {
                mStatus = "CMMVC6369W";
                mExecuted = true;
                return;
              }
              else if (mDescription.startsWith("CMMVC6370W"))
              {
                mStatus = "CMMVC6370W";
                mExecuted = true;
                return;
              }
             else if (mDescription.startsWith("CMMVC6372W"))
             {
               mStatus = "CMMVC6372W";
               mExecuted = true;
               return;
             }
             else
	          		{
	          			// Any other CMM message counts as a plain error, kept in mDescription for
	          			// the caller.
	          			mStatus = "ERROR";
	          			return;
	          		}
         		}
			else
              {
			      // Not starting with CMMVC*, so it is possible an SSH connection
			      // or other system-level exception message
				    mDescription += mBufferText;
             		    // String.matches must match the whole text, hence the leading and trailing
             		    // wildcards; "Too many logins for" must stand at the start of the line.
             		    // Non-CMM lines are appended to mDescription with no separator, and if no
             		    // CMM line follows, the last one sets the status.
             		    if ( mBufferText.matches(".*ssh_exchange_identification.*Connection closed by remote host.*")
            			 ||
				            mBufferText.matches(".*Connection refused.*")
					       ||
					       mBufferText.matches("Too many logins for.*")
		   			      )
		            {

			      mStatus =  "TOO_MANY_CONCURRENT_SSH_CONNECTIONS";
		            }
		            else
			      {
				      mStatus = "ERROR";
			      }

			      // Reset so the next line is tested on its own.
			      mBufferText = "";
		        }

		        line = mBufferedReader.readLine();

		      }
	        }
	        catch (IOException ie)
	        {

	      	// A read failure is only logged; the status keeps its last value, or null if no line
	      	// was read, which execute does not retry.
	      	logger.log(Level.FINE, "IOException reading the buffer from the SVC CLI command: "+ie.getMessage(), ie);

	        }
	        finally
	        {
      		logger.log(Level.FINE,  "mStatus = " + mStatus);
		logger.exiting(getClass().getName(), "parseErrorOrWarningResponseStatus");

	        }
 	}

    public String[] getCommand()
    {
        return mCommand;
    }

    public void setCommand( String[] command)
    {
        mCommand = command.clone();
    }

	public BufferedReader getBufferedReader()
	{
		return mBufferedReader;
	}
	public boolean isExecuted()
	{
		return mExecuted;
	}

	public void setExecuted(boolean bexec)
	{
		mExecuted = bexec;
	}
	public String getStatus()
	{
		// Null becomes an empty string, so callers can compare the status without a null check.
		if (mStatus == null)
			return("");
		return(mStatus);
	}

	public String getDescription()
	{
		if (mDescription == null)
			return("");
		return(mDescription);
	}

    public int getRc()
	{
		return mRc;
	}


    /**
     * True only for an executed command whose status is SUCCESS or one of the four accepted CMMVC
     * warning codes; a null status gives false.
     */
    public boolean wasSuccessful()
    {
    	String sMethod = "wasSuccessful";
	  logger.entering(getClass().getName(), "wasSuccessful");
	 boolean returnStatus = false;

	 if (mExecuted == false)
		 returnStatus = false;
	 else if (mStatus == null)
		  returnStatus = false;
	 else if (mStatus.equals("SUCCESS"))
	 	returnStatus = true;
   else if (mStatus.equals("CMMVC6012W") || mStatus.equals("CMMVC6369W") || mStatus.equals("CMMVC6370W")|| mStatus.equals("CMMVC6372W"))
   {
     logger.fine("CMMVC Capacity warning occured.");
     returnStatus = true;
   }



	logger.exiting(getClass().getName(), "wasSuccessful");
	return (returnStatus);
    }

    public boolean isRemote()
    {
    	return mIsRemote;
    }
    public String getCryptedCommand() {
        return mCryptedCommand;
    }
    public void setCryptedCommand(String mCryptedCommand) {
        this.mCryptedCommand = mCryptedCommand;
    }

    /**
	   * Get Command String that can run with yielded values of command and user parameters for standalone checking
	   */
	  public String getCmdFromCommand()
	  {
	    // Builds the ssh command line as text, for running the command by hand; it returns null
	    // when the call has no profile.
	    return (mSvcCall.getCmdForScript( mCommand ));
	  }
}
