/*
 * Runs one external command on its own thread, passing it the configured SCP_RESPONSE text, and
 * keeps the exit status for the caller to read once the thread has ended.
 */
package com.ibm.storage.ess.ni.sa;

import java.io.FileNotFoundException;

public class NISACopyCodeThread extends Thread
{
	private String scriptName, cmdParams;
	private int kona;
	volatile boolean stop = false;
	/**
	 * Stays -1 until run stores the command's exit status, so a caller joins the thread before
	 * reading it.
	 */
	private int retCod = -1;
	
	protected NISACopyCodeThread(String cmdName, String cmdParameters, int konaId)
	{
		scriptName = cmdName;
		cmdParams = cmdParameters;
		kona = konaId; 
	}
	
    /** 
     * run the cmd and keep its return code
     */
    @Override
    public void run()
     {
	    	NISAUtilities.getLog().info("NISACopyCodeThread.run() start for kona " + kona);
	        
	    	String response = NISAUtilities.getProperty("SCP_RESPONSE");
	    	try
	    		{
	    			retCod = NISAUtilities.ourExec(scriptName, cmdParams,response, null);
	    		}
	    	catch (FileNotFoundException e)
	    		{
	    			// A missing script is reported as exit status 1 rather than thrown.
	    			retCod = 1;
	    			NISAUtilities.getLog().warning("NISACopyCodeThread.run() Fail - execption:" + NISAUtilities.getExceptionStackTrace(e));
	    		} 
	    	NISAUtilities.getLog().info("NISACopyCodeThread.run() finish for kona " + kona + " the return code is " + retCod);  
	    	return;
     }
    
    /**
     * get the return code
     * @return retCod- integer with the return code
     */
	public  int getReturnCode()
		{
		return retCod;
		}

}
