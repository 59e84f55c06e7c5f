package com.ibm.storage.ess.ni.jni.ci;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

//  NICIClientInt is used for sending requests or setting up
//  asynchronous response handler for receiving response(s).
 		
public class NICIClientInt
{
	// Logger
	private static final Logger logger = NILoggerFactory.getLogger(NICIClientInt.class);

	//load the library.
	static
	{
		// The native library must be loaded before any native method is called. A load failure is
		// logged and then rethrown, so class initialisation fails and later uses of this class
		// fail too.
		try
		{
			// The name is mapped to a platform file name and searched for on java.library.path.
			System.loadLibrary("niciClient");
		}
		catch (UnsatisfiedLinkError e)
		{
			logger.error("Cannot load library libniciClient.a");
			logger.throwable(e);
			throw e;
		}
	}

	//  This method should be overridden for handling the replies.
	//  @param bufOut reply data
	public synchronized void responseHandler (NICIBuffer bufOut)
	{
	}

	//  For binding to HSCore.
	//  @exception NICIConnectionException throws when there is connection problem
	public native void niCIOpen() throws NICIConnectionException;

	//  For detaching from HSCore.
	//  @exception NICIConnectionException throws when there is clean up problem
	public native void niCIClose ()throws NICIConnectionException;

	//  For sending requests for ID purpose without waiting on a reply.
	//  @param pRequestInputDataIn request data in byte array format
	//  @param optionsIn options associates with the request
	//  @exception NICIConnectionException throws if binding to HSCore has not been established
	public native int  niCISendRequest
										(
										byte[] pRequestInputDataIn,
										int[] optionsIn
										) throws NICIConnectionException;

	//  For sending requests and waiting for a synchronous reply.
	//  @param pRequestInputDataIn request data in byte array format
	//  @param optionsIn options associates with the request
	//  @param bufOut NICIBuffer object which holds status, size of reply and the reply
	//  @exception NICIConnectionException throws if binding to HSCore has not been established
	public native int  niCISendSyncRequest
										(
										byte[]  pRequestInputDataIn,
										int[]  optionsIn,
										NICIBuffer  bufOut
										) throws NICIConnectionException;

	public native void niCIDumpTrace() throws NICIConnectionException;
	

	//  For sending requests for ID purpose without waiting on a reply.
	//  @param pRequestInputDataIn request data in byte array format
	//  @param optionsIn options associates with the request
	//  @exception NICIConnectionException throws if binding to HSCore has not been established
	public int  niCISendRequest
									(
									byte[] pRequestInputDataIn,
									NICIOptions optionsIn
									) throws NICIConnectionException
	{
		// optionsIn must not be null. Its internal array is passed as it is, so the native call
		// sees the option values current at this moment.
		return niCISendRequest(pRequestInputDataIn, optionsIn.getOptions());
	}

	//  For sending requests and waiting for a synchronous reply.
	//  @param pRequestInputDataIn request data in byte array format
	//  @param optionsIn options associates with the request
	//  @param bufOut NICIBuffer object which holds status, size of reply and the reply
	//  @exception NICIConnectionException throws if binding to HSCore has not been established
	public int  niCISendSyncRequest
								(
								byte[]  pRequestInputDataIn,
								NICIOptions  optionsIn,
								NICIBuffer  bufOut
								) throws NICIConnectionException
	{
		// This has the same options rule as the method above. bufOut is handed to native code,
		// which fills in the status and reply.
		return niCISendSyncRequest(pRequestInputDataIn, optionsIn.getOptions(), bufOut);
	}

}
