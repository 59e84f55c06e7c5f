package com.ibm.storage.ess.ni.jni.mr;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.jni.ci.NICIConnectionException;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

//  NIMRClientInt is the native interface of the cross-node message router: starting and
//  stopping it, asking whether it runs, dumping its trace, reading the storage servers'
//  addresses and checking a root login on the node.
public class NIMRClientInt
{
	// Logger
	private static final Logger logger = NILoggerFactory.getLogger(NIMRClientInt.class);

	//load the library.
	static
	{
		// As for the command interface: a load failure is logged and rethrown, so callers see
		// the UnsatisfiedLinkError when they construct this class.
		try
		{
			System.loadLibrary("nimrClient");
		}
		catch (UnsatisfiedLinkError e)
		{
			logger.error("Cannot load library libnimrClient.a");
			logger.throwable(e);
			throw e;
		}
	}

	//  Starts the cross-node message router.
	public native void niMRStartServer() throws NICIConnectionException;

	//  Stops the cross-node message router.
	public native void niMRStopServer() throws NICIConnectionException;

	//  @return true while the cross-node message router runs
	public native boolean niMRisAlive() throws NICIConnectionException;

	//  Writes the message router trace to the named file.
	public native void niMRDumpTrace(String fileName) throws NICIConnectionException;

	//  Fills ips with the addresses of the storage servers; element 0 is the private network one.
	public native void niMRGetEssServerIps(String[] ips) throws NICIConnectionException;

	//  Checks a root password on the node.
	//  @return 5 when the login succeeds
	public native int niMRVerifyRootLogin(String password) throws NICIConnectionException;
}
