package com.ibm.storage.ess.ni.security;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.security.NISecurityResult;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.security.common.NISynchronizationData;

public abstract class NISecurityBackgroundRequest extends Thread
{

	private static final Logger logger = NILoggerFactory.getLogger(NISecurityBackgroundRequest.class);

	private NISecuritySynchronizer synchronizer;
	private NISecurityDatabaseHelper repositoryHelper;

	protected NISynchronizationData currRequest;

	private boolean running;
	private boolean complete;
	private volatile boolean stopRequested = false;

	// how long should this thread wait for its reply in millisecs
	protected long WAIT_TIME = 60000;


	protected NISecurityBackgroundRequest()
	{
		synchronizer = NISecuritySynchronizer.getSecuritySynchronizer();
		repositoryHelper = NISecurityDatabaseManager.getDatabaseHelper();
		running = false;
		complete = false;
	}


	/**
	 * Main method of the thread.  It does the work of generating the request and performing it.
	 */
	public void run()
	{
		running = true;
		
		String requestName = getRequestName();
		logger.debug_general("Starting background " + requestName + " request thread");

		int counter = 0;
		while(running && !stopRequested)
		{
			NISecurityResult requestResult = synchronizer.performRequest(currRequest);

			if(requestResult.isSuccessful())
			{
				logger.debug_general("Successfully completed " + requestName + " request");

				//Clear the out of sync field (overwrite) or set password hashed field to true
				int updateFieldResult;
				
				if(currRequest.getTypeOfTransaction() == 8)
				{
					updateFieldResult = repositoryHelper.updateOutOfSyncHMCsField(false);
				}
				else
				{
					updateFieldResult = repositoryHelper.udpatePasswordsHashedField(true);
				}
				
				if(updateFieldResult != 0)
				{
					logger.error("Failed to update security settings field, rc = 0x"
						+ Integer.toHexString(updateFieldResult));
				}

				running = false;
				complete = true;
			}
			else
			{
				//only print out a log of the error every 30 attempts (about half an hour)
				if(counter == 0 || (counter % 30) == 0)
				{
					logger.error("Failed to perform request , iteration #" + counter
						+ ", and return code is 0x" + Integer.toHexString(requestResult.getCode()));
				}
				
				counter++;
				waitForPeer();
			}
		}

		logger.debug_general("Background " + requestName + " request thread is exiting");
	}



	/**
	 * Retrieves the name of the request based off the type of request
	 */
	private String getRequestName()
	{
		String result;

		switch(currRequest.getTypeOfTransaction())
		{
		case 8:
			result = "overwrite";
			break;
			
		case 11:
			result = "hash passwords";
			break;
			
		default:
			result = "unknown";
			break;
		}
		
		return result;
	}


	private synchronized void waitForPeer()
	{
		try
		{
			wait(WAIT_TIME);
		} catch(InterruptedException ie)
		{
			logger.throwable(ie);
		}
	}


	public synchronized void notifyPeerIsUp()
	{
		notify();
	}


	public boolean needToRun()
	{
		return (!complete && !running);
	}
	
	
	/**
	 * Shuts down the thread
	 */
	public void shutdown()
	{
		logger.debug_general("Shutting down NISecurityBackgroundRequest.");
		
		stopRequested = true;
		running = false;
		interrupt();
	}

}
