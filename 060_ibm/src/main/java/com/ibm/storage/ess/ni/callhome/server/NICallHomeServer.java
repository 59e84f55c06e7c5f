package com.ibm.storage.ess.ni.callhome.server;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.callhome.common.NICallHomeMessage;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterChannel;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterConfigurationInterface;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterException;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterFactory;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterInputStream;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterOutputStream;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterReturnStatus;
import com.ibm.storage.ess.ni.sa.remotevpn.IBMRemoteClient;
import com.ibm.storage.ess.ni.sa.remotevpn.IBMRemoteClientFactory;

import java.io.IOException;
import java.net.InetAddress;

/**
 * The NICallHomeServer receives messages from administrative commands
 * in the form of messages packaged up in NICallHomeMessage objects.
 * The server extracts the message sting from this object and sends
 * it to the Service Agent via the remote client.
 * 
 *
 */

public class NICallHomeServer implements Runnable {

	synchronized public void start() {
		logger.debug_general("start called");				
		if ( executionThread == null ) {
			killed = false;
			try {
				channel = NIMessageRouterFactory.getInstanceOf().createNIMessageRouterChannel(911);
				mros = channel.getNIMessageRouterOutputStream();
				mris = channel.getNIMessageRouterInputStream();
				mrConfigInterface = (NIMessageRouterConfigurationInterface)NIMessageRouterFactory.getInstanceOf();
				remoteClient = IBMRemoteClientFactory.getInstance();
				executionThread = new Thread(this, "NICallHomeServer");
				executionThread.start();
			} catch ( NIMessageRouterException e ) {
				logger.error("Exception when creating a message router channel... unable to start call home server");
				logger.throwable(e);
			}
		}
	}

	synchronized public void shutdown() {

		killed = true;
		logger.debug_general("shutdown called");				

		if ( executionThread != null ) {
			// close the channel, then interrupt the execution thread
			try { 
				channel.close();
				channel = null;
				mros = null;
				mris = null;
			} catch ( IOException e ) {
				logger.error("Exception when trying to close MR channel");
				logger.throwable(e);
			}
			executionThread.interrupt();
			executionThread = null;
		}
	}

	/**
	 * Main run loop for the call home Server
	 */
	@Override
	public void run() {

		NICallHomeMessage message = null;
		InetAddress senderIP = null;

		while ( !killed ) {	
			// guarded by top-level exception handler so errors here don't cause the server to stop entirely
			try {
				try {
					message = (NICallHomeMessage)mris.readObject();										
					logger.debug_general("received message from " + message.getReturnAddress() + ", callhome ID " + message.getMessageID());
				} catch (InterruptedException e) {
					logger.error("Interrupted while reading from the input stream... continuing");
					logger.throwable(e);
					continue;
				} catch ( NIMessageRouterException e ) {
					logger.error("MessageRouterException receieved while reading from the input stream");
					logger.throwable(e);
					continue;
				}			

				// send the callhome to the service agent
				int rc = remoteClient.sendCallHomeModem(message.getMessageString());
				message.setReturnCode(rc);

				logger.debug_general("remoteClient.sendCallHome returned " + rc);

				// send the response message back (with the return code of the call home attempt)
				try {
					NIMessageRouterReturnStatus mrrs = mros.send(message.getReturnAddress(), message);
					if ( mrrs.getStatus() == 9 ) {
						logger.debug_general("response sent successfully");
					} else {
						logger.error("failed to send response to " + message.getReturnAddress() + " MRReturnStatus=" + mrrs.getStatus());
					}
				} catch (IOException e) {
					logger.error("IOException when trying to send the response back to " + message.getReturnAddress());
					logger.throwable(e);
				}
			} catch ( Throwable t ) {
				logger.error("Caught throwable in run loop:");
				logger.throwable(t);
			}
		}
	}	

	/////////////////////////////////////////
	//
	// internal members
	//
	/////////////////////////////////////////
	private NIMessageRouterChannel channel;
	private NIMessageRouterOutputStream mros;
	private NIMessageRouterInputStream mris;
	private Thread executionThread;
	private static final Logger logger = NILoggerFactory.getLogger(NICallHomeServer.class);
	private volatile boolean killed = false;
	private NIMessageRouterConfigurationInterface mrConfigInterface;
	private IBMRemoteClient remoteClient;


}
