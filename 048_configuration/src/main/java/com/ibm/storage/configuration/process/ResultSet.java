package com.ibm.storage.configuration.process;

/**
 * The result of a command run on the command line: its exit code and the captured output.
 */
public class ResultSet
{
	/** Exit code of the command. */
	private int mResultCode;

	/** Output of a command that succeeded. */
	private String mCmdLineOutput;

	/** Output of a command that failed. */
	private String mErrorOutput;

	public int getResultCode()
	{
		return mResultCode;
	}

	public void setResultCode(int resultCode)
	{
		mResultCode = resultCode;
	}

	public void setCmdLineOutput(String cmdLineOutput)
	{
		mCmdLineOutput = cmdLineOutput;
	}

	public String getErrorOutput()
	{
		return mErrorOutput;
	}

	public void setErrorOutput(String errorOutput)
	{
		mErrorOutput = errorOutput;
	}
}
