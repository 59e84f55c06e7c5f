/*
 * Wraps one XCLI command and its outcome. execute runs the command through an XivCall, reads the
 * status and description from the XML reply, and retries for some return codes. Other outcomes
 * become an XIVXcliException that carries the masked command, the return code and a status. After
 * success, mExecuted blocks further runs until setExecuted(false) is called. getBufferedReader
 * then returns the reader that parseResponseStatus has already read from.
 */
package com.ibm.storage.xiv;

import com.ibm.storage.xiv.exceptions.XIVXcliException;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 
 * this is where we emit XIV commands
 */
public class XivCommand {
	
	private static Logger logger = Logger.getLogger(XivCommand.class.getName());	
	
	private String[] mCommand;
	private BufferedReader mBufferedReader;
	private String mBufferText;
	private String mStatus;
	private String mDescription;
	private XivCall mXivCall;
	private boolean mExecuted;
	/**
	 * The constructors without a command set this to -1, while the ones with a command leave it at
	 * 0 until execute runs.
	 */
	private int mRc;
	private boolean mIsRemote;
	private String mCryptedCommand;
	
	/**
	 * Constructor
	 * 
	 * @param XivProfile
	 */
	public XivCommand(XivProfile xp)
	{
		mXivCall=new XivCall(xp, xp.getMXcliExecMode());
		mCommand=null;
		mStatus=null;
		mExecuted=false;
		mRc=-1;
		mBufferText=null;
		mIsRemote=false;
	}

	/**
	 * Constructor
	 * 
	 * @param XivProfile
	 * @param String[]
	 */
	public XivCommand(XivProfile xp, String[] command)
	{
		mXivCall=new XivCall(xp, xp.getMXcliExecMode());
		// Cloning keeps later changes to the caller's array from altering this command.
		mCommand=command.clone();
		mStatus=null;
		mExecuted=false;
		mIsRemote=false;
	}
	
	/**
	 * Constructor
	 * 
	 * @param XivProfile
	 * @param isRemote
	 */
	public XivCommand(XivProfile xp, boolean isRemote)
	{
		mXivCall=new XivCall(xp, xp.getMXcliExecMode(), isRemote);
		mCommand=null;
		mStatus=null;
		mExecuted=false;
		mRc=-1;
		mBufferText=null;
		mIsRemote=isRemote;
	}

	/**
	 * Constructor
	 * 
	 * @param XivProfile
	 * @param String[]
	 * @param isRemote
	 */
	public XivCommand(XivProfile xp, String[] command, boolean isRemote)
	{
		mXivCall=new XivCall(xp, xp.getMXcliExecMode(), isRemote);
		mCommand=command.clone();
		mStatus=null;
		mExecuted=false;
		mIsRemote=isRemote;
	}

	/**
	 * execute command on XIV
	 * 
	 * @throws XIVXcliException
	 */
		public void execute() throws XIVXcliException {
			
			final String sMethod = "execute";
			logger.entering(getClass().getName(),sMethod); 	

			// Nothing runs for a null or empty command, or once the command has succeeded.
			if (mCommand!=null && mCommand.length>0 && !mExecuted) {
			int retryRC2Counter = 0, retryRC8Counter = 0;
			boolean retryNeeded, retryAllowed;
			do
			{
				retryNeeded = false;
				retryAllowed = false;

				mBufferedReader = mXivCall.execute(mCommand);

				// The return code is read right after the call because XivCall keeps only the code
				// of its latest run.
				mRc = mXivCall.getReturnCode();
				boolean bufferReady = false;
				try
				{
					// A null reader from XivCall makes ready() throw NullPointerException, which
					// the second handler turns into an XIVXcliException.
					bufferReady = mBufferedReader.ready();
				}
				catch (IOException e)
				{
					Object[] messageArguments=new Object[3];
					messageArguments[0]=getCryptedCommand();
					messageArguments[1]=mRc;
					messageArguments[2]="IOException: " + e.getMessage(); 

					throw new XIVXcliException("XivAdapter.Xcli.RC_and_Message", messageArguments, e.getMessage(), "IOException");
				}
				catch (NullPointerException e)
				{
					Object[] messageArguments=new Object[3];
					messageArguments[0]=getCryptedCommand();
					messageArguments[1]=mRc;
					messageArguments[2]="NullPointerException: " + e.getMessage(); 

					throw new XIVXcliException("XivAdapter.Xcli.RC_and_Message", messageArguments, e.getMessage(), "NullPointerException");
				}

				setCryptedCommand(mXivCall.getCryptedCommand());
				// With output present: return code 2 is retried after 2 s, a code above 2 throws,
				// and a code below 2 succeeds. Below 2 includes 0, 1 and XivCall's initial -99.
				if (bufferReady)
				{
					parseResponseStatus();
					if (mRc == 2)
					{
						retryNeeded = true;
						// The counter is incremented before the test, so tries 1 to 5 retry and
						// the sixth code 2 throws, giving at most six runs. The counter is shared
						// with the code-2 branch for a reader that is not ready.
						if (++retryRC2Counter > 5)
						{
							// Without an XCLIRETURN status, the reply text collected by
							// parseResponseStatus is reported instead.
							String status=(mStatus==null) ? mBufferText : mStatus;
							Object[] messageArguments=new Object[3];
							messageArguments[0]=getCryptedCommand();
							messageArguments[1]=mRc;
							messageArguments[2]=status;

							throw new XIVXcliException("XivAdapter.Xcli.RC_and_Message", messageArguments, status, mDescription);
						}
						else
						{
							retryAllowed = true;
							logger.log( Level.FINE, "XCLI returned RC" + mRc + ", status: " + mStatus + ", retry #" + retryRC2Counter + ".");
							try
			        {
			        	Thread.currentThread().sleep(2000);
			        } 
			        catch (InterruptedException e1)
			        {
			          // The interrupt flag is set again before throwing, so callers can still see
			          // the interruption.
			          Thread.currentThread().interrupt();
			          Object[] messageArguments = { getCryptedCommand(), mRc, "InterruptedException: " + e1.getMessage() };
			          throw new XIVXcliException("XivAdapter.Xcli.RC_and_Message", messageArguments, e1.getMessage(), "InterruptedException");
			        }
						}
					}
					else if (mRc > 2)
					{
						String status=(mStatus==null) ? mBufferText : mStatus;
						Object[] messageArguments=new Object[3];
						messageArguments[0]=getCryptedCommand();
						messageArguments[1]=mRc;
						messageArguments[2]=status; 

						throw new XIVXcliException("XivAdapter.Xcli.RC_and_Message", messageArguments, status, mDescription);
					}
					else if (mRc > 1)
					{
						Object[] messageArguments=new Object[3];
						messageArguments[0]=getCryptedCommand();
						messageArguments[1]=mRc;
						messageArguments[2]=mStatus; 

						throw new XIVXcliException("XivAdapter.Xcli.RC_and_Message", messageArguments, mStatus, mDescription);
					}
					else
					{
						// mRc < 2
						mExecuted = true;
						retryNeeded = false;
					}
				}
				else
				{
					// With no output ready, return codes 8 and 0 are retried after 1 ms, up to
					// five times, using their own counter.
					if (mRc == 8 || mRc == 0)
					{
						
						retryNeeded = true;
						if (++retryRC8Counter > 5)
						{
							Object[] messageArguments=new Object[2];
							messageArguments[0]=getCryptedCommand();
							messageArguments[1]=mRc;

							throw new XIVXcliException("XivAdapter.Xcli.RC", messageArguments);
						}
						else
						{
							retryAllowed = true;
							logger.log( Level.FINE, "XCLI returned RC" + mRc + " and buffer not ready, retry #" + retryRC8Counter + ".");
							try
			        {
			        	Thread.currentThread().sleep(1);
			        } 
			        catch (InterruptedException e1)
			        {
			          Thread.currentThread().interrupt();
			          Object[] messageArguments = { getCryptedCommand(), mRc, "InterruptedException: " + e1.getMessage() };
			          throw new XIVXcliException("XivAdapter.Xcli.RC_and_Message", messageArguments, e1.getMessage(), "InterruptedException");
			        }
						}
					}
					else if (mRc == 2)
					{
						retryNeeded = true;
						if (++retryRC2Counter > 5)
						{
							Object[] messageArguments=new Object[2];
							messageArguments[0]=getCryptedCommand();
							messageArguments[1]=mRc;

							throw new XIVXcliException("XivAdapter.Xcli.RC", messageArguments);
						}
						else
						{
							retryAllowed = true;
							logger.log( Level.FINE, "XCLI returned RC" + mRc + " and buffer not ready, retry #" + retryRC2Counter + ".");
							logger.log( Level.FINE, "XCLI returned RC" + mRc + ", status: " + mStatus + ", retry #" + retryRC2Counter + ".");
							try
							{
								Thread.currentThread().sleep(2000);
			        }
			        catch (InterruptedException e1)
			        {
			          Thread.currentThread().interrupt();
			          Object[] messageArguments = { getCryptedCommand(), mRc, "InterruptedException: " + e1.getMessage() };
			          throw new XIVXcliException("XivAdapter.Xcli.RC_and_Message", messageArguments, e1.getMessage(), "InterruptedException");
			        }							
						}
					}
					else
					{
						// any other rc
						Object[] messageArguments=new Object[2];
						messageArguments[0]=getCryptedCommand();
						messageArguments[1]=mRc;

						throw new XIVXcliException("XivAdapter.Xcli.RC", messageArguments);
					}
				}
			} while (retryNeeded && retryAllowed);
			}
			
			logger.exiting(getClass().getName(),sMethod); 	
		}

	/**
	 * parse response status from returned xml
	 *
	 */
	private void parseResponseStatus()
	{
		// Reads the reply line by line. A matching XCLIRETURN line sets mStatus, and on SUCCESS
		// reading stops with the rest left in the reader. Text between DESCRIPTION tags is joined
		// with newlines. Example: "<DESCRIPTION>A", then "B", then "C</DESCRIPTION>" gives
		// "A\nB\nC". "<DESCRIPTION>X</DESCRIPTION>" on one line gives "X", added once by the
		// closing branch.
		mStatus=null;
		mDescription="";
		boolean description=false;
		try {
			String line=mBufferedReader.readLine();
			mBufferText="";
			while (line != null)
			{
				logger.fine("parsing response status, got line: " + line);
				mBufferText=mBufferText+((mBufferText.length()>0) ? " " : "");
				mBufferText=mBufferText+line.trim();
				
				// Matches only when STATUS follows the tag name directly, with double quotes and a
				// value made of word characters.
				Pattern p = Pattern.compile("<XCLIRETURN STATUS=\"(\\w+)\"");
				Matcher m = p.matcher(line.trim());
				if (m.find())
				{
					mStatus=m.group(1);
					// Resetting here leaves mBufferText with only the text after the last status
					// line.
					mBufferText="";
					if (mStatus.equals(XivMessages.Status.Success)) break;
				}

				if (line.trim().contains("<DESCRIPTION>"))
				{
					description=true;
					line=line.trim().replace("<DESCRIPTION>","");
				}
				
				if (line.trim().contains("</DESCRIPTION>"))
				{
					description=false;
					line=line.trim().replace("</DESCRIPTION>","");
					if (line.trim().length()>0)
						mDescription=mDescription+((mDescription.length()>0) ? "\n"+line : line);
				}
				
				if (description && line.trim().length()>0) mDescription=mDescription+((mDescription.length()>0) ? "\n"+line : line);	

				line=mBufferedReader.readLine();
			}

		} catch (IOException e) {
			// On a read error, the fields keep whatever was collected before it.
			logger.log( Level.FINE,"IOException reading the buffer from the xcli command: " + e.getMessage(), e);
		}	
	}

	/**
	 * get command
	 * @return
	 */
	public String[] getCommand()
	{
		return(mCommand);
	}
	
	/**
	 * set command
	 */
	public void setCommand(String[] command)
	{
		mCommand=command.clone();
	}

	/**
	 * get bufferedreader
	 * @return
	 */
	public BufferedReader getBufferedReader()
	{
		return(mBufferedReader);
	}
	
	/**
	 * get execution 
	 * @return
	 */
	public boolean isExecuted()
	{
		return(mExecuted);
	}
	
	/**
	 * set execution
	 */
	public void setExecuted(boolean bexec)
	{
		mExecuted=bexec;
	}

	/**
	 * get status
	 * 
	 * @return status
	 */
	public String getStatus() {
		if (mStatus==null) return("");
		return(mStatus);
	}

	/**
	 * get description
	 * 
	 * @return description
	 */
	public String getDescription() {
		if (mDescription==null) return("");
		return(mDescription);
	}

	/**
	 * get return code
	 * 
	 * @return return code
	 */
	public int getRc() {
		return mRc;
	}
	
	/**
	 * was this command successful ?
	 */
	public boolean wasSuccessful()
	{
		// Needs both a completed run and the SUCCESS status. A return code below 2 with another
		// status gives executed but not successful.
		if (!mExecuted) return(false);
		
		if (mStatus==null) return(false);
		
		if (mStatus.equals(XivMessages.Status.Success)) return(true);

		return(false);
	}
	
	/**
	 * is this command run on the remote XIV ?
	 */
	public boolean isRemote() {
		return(mIsRemote);
	}

	/**
	 * this is for error logging -
	 * we don't want the passwords displayed!
	 */
	public String getCryptedCommand() {
		return mCryptedCommand;
	}

	/**
	 * this is for error logging -
	 * we don't want the passwords displayed!
	 */
	public void setCryptedCommand(String mCryptedCommand) {
		this.mCryptedCommand = mCryptedCommand;
	}

}
