package com.ibm.storage.ess.ni.security;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouter;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterChannel;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterException;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterFactory;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterInputStream;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterOutputStream;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterReturnStatus;
import com.ibm.storage.ess.ni.messageRouter.common.NIMessageRouterAddress;

import java.io.IOException;

public class NIMRSecurityCommunicator extends Thread
{
	private static final Logger logger = NILoggerFactory.getLogger(NIMRSecurityCommunicator.class);

	private NIMessageRouterAddress alternateAddress;
	private NIMessageRouterInputStream mris = null;
	private NIMessageRouterOutputStream mros = null;
	private NIMessageRouter messageRouterInterface = null;
	private NIMessageRouterChannel mrChannel = null;
	private NISecuritySynchronizer syncObject;
	private boolean alive;

	public NIMRSecurityCommunicator(NIMessageRouterAddress alternateAddress, NISecuritySynchronizer syncObject)
	{
		this.alternateAddress = alternateAddress;
		this.syncObject = syncObject;
		alive = false;
	}
	

	/**
	 * Main method of the thread.  It does the work of retrieving the object from the message router and
	 * handing it off to the synchronizer.
	 */
	public void run()
	{
		alive = true;
		
		try
		{
			if(connect())
			{
				while (alive)
				{
					syncObject.addRequestToWorkQueue(receive());
					syncObject.notifyOfWorkToDo();
				}
			}
			else
			{
				logger.error("Unable to connect Security Communicator.  Exiting");
			}
		} catch(Exception e)
		{
			logger.throwable(e);
		}
	}
	
	
	/**
	 * Receive a object
	 * 
	 * @return an object
	 * @throws NIMessageRouterException
	 * @throws InterruptedException
	 * @throws IOException
	 */
	public Object receive() throws NIMessageRouterException, InterruptedException, IOException
	{
		return mris.readObject();
	}


	/**
	 * Sends an object
	 * 
	 * @param data
	 *            object to send
	 * @return true if and only if the object was successfully sent
	 */
	public boolean send(Object data)
	{
		NIMessageRouterReturnStatus rc = null;
		try
		{
			rc = mros.send(alternateAddress, data);
		} catch(Exception e)
		{
			logger.throwable(e);
		}
		// status 9 means the send succeeded
		return rc != null && rc.getStatus() == 9;
	}
	
	
	/**
	 * Sets the alternate NIMessageRouterAddress used for sending each object
	 */
	public void setAlternateAddress(NIMessageRouterAddress alternateAddress)
	{
		this.alternateAddress = alternateAddress;
	}


	// Connect to the MessageRouter
	private boolean connect() throws Exception
	{
		messageRouterInterface = NIMessageRouterFactory.getInstanceOf();
		mrChannel = messageRouterInterface.createNIMessageRouterChannel(7);
		mris = mrChannel.getNIMessageRouterInputStream();
		mros = mrChannel.getNIMessageRouterOutputStream();

		return true;
	}
	
	
	public void shutDown()
	{
		logger.debug_general("Shutting down NIMRSecurityCommunicator.");
		
		alive = false;
		interrupt();
		
		//Close the message router channel since we no longer need it.
		if(mrChannel != null && messageRouterInterface != null)
		{
			messageRouterInterface.destroyNIMessageRouterChannel(mrChannel);
		}
	}

}
