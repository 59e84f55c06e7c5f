package com.ibm.storage.console.ess.cfg.essunits;

import com.ibm.storage.console.util.LogUtilities;

/**
 * This class contains the send data settings.
 *
 */
public class ProblemDeterminationSendDataBean
{
	/**
	 * Constructor.
	 */
	public ProblemDeterminationSendDataBean()
	{
		super();
		LogUtilities.logExit(this, "ProblemDeterminationDataBean()", null);
	}
	
	/**
	 * Marks the flag for sending the files.
	 * @param send
	 */
	public void setSendData(boolean send)
	{
		this.sendData = send;
	}

	/**
	 * Returns the flag for sending the files
	 * @return send
	 */
	public boolean isSendData()
	{
		return this.sendData;
	}

	/**
	 * Sets the flag for successful sending.
	 * @param successful
	 */
	public void setSendDataSuccessful(boolean successful)
	{
		this.sendDataSuccessful = successful;
	}

	/**
	 * Returns the flag, which indicates successful sending of the files.
	 * @return successful
	 */
	public boolean isSendDataSuccessful()
	{
		return this.sendDataSuccessful;
	}
	
    /**
     * Resets default values.
     */
    public void resetValues()
    {
        // Resets only sendData; sendDataSuccessful keeps its value.
        setSendData(DEFAULT_sendData);
	}

    // Default values
    public static boolean DEFAULT_sendData = true;

    // Current values
    private boolean sendData = false;
    private boolean sendDataSuccessful = false;

}
