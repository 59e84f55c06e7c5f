package torrivo.server;

///////////////////////////////////////////////////////////////////////////
//
//	Description: Server side of the communication between the Info server
// and the Java servlet managers running on the same node, with a monitor
// thread that watches the Web server link.
//

public class rsIntranodeServer_J extends rsIntranodeComm_J
{	boolean bWebServerUp;
	volatile boolean bMonitorRunning;
	rsIntranodeMonitorThread thMonitor;
	int iFixedSuballoc;
	int	iApplServerID;

	static
	{	System.loadLibrary("iit");
	}

	public rsIntranodeServer_J() throws Exception
	{ 	  bWebServerUp = true;
		bMonitorRunning = false;
		thMonitor = null;
		iFixedSuballoc = 0;
		iApplServerID = 0;
	}


    public rsIntranodeServer_J(String strServer, String strService,
				             int iFailureTimeout, int iFailuresToRetire,
				             int iFixedSuballoc) throws Exception
    {

   		bOwner = false;
		pNatobj = 0;
		this.iFixedSuballoc = iFixedSuballoc;
		bWebServerUp = true;
		bMonitorRunning = false;
		thMonitor = null;
		createNative(strServer, strService, iFixedSuballoc);
		bOwner = true;
   	}

   public void finalize()
   {	if (bOwner)
		{	bMonitorRunning = false;

			try
			{	destroyNative();
			} catch (Exception e)
			{	// Errors on cleanup are not critical
			}
		}
   }


   ///////////////////////////////////////////////////////////////////////////
   ////
   //// Inquiry methods
   ////

   public final boolean webServerIsUp()
   {	return bWebServerUp;
   }


   public final boolean monitorIsRunning()
   {	return bMonitorRunning;
   }


   ///////////////////////////////////////////////////////////////////////////
   ////
   //// Modification methods
   ////

   public synchronized void setWebServerUp(boolean bWebServerUp)
   {	this.bWebServerUp = bWebServerUp;
   }


   public synchronized void setMonitorRunning(boolean bMonitorRunning)
   {	this.bMonitorRunning = bMonitorRunning;
   }


   ///////////////////////////////////////////////////////////////////////////
   ////
   //// Public but tricky methods
   ////

	public native int accept() throws Exception;

	public native int break_accept() throws Exception;

	public native void set_respawnCnt (int iRespawnCnt);


	public synchronized void startMonitor()
	{	if (!bMonitorRunning)
		{	// Create and start the thread that monitors the Web server link
			thMonitor = new rsIntranodeMonitorThread(this, this.pNatobj);
			bMonitorRunning = true;
			thMonitor.start();
		}
	}


	////////////////////////////////////////////////////////////////////////////
	/////
	///// Native methods
	/////

	protected native int createNative(String strServer, String strService,
							   		  int iFixedSuballoc) throws Exception;

	public native int destroyNative() throws Exception;

	public native int reinit() throws Exception;

		// Try to contact the Web server
	public native int tryContact(long pNatobj) throws Exception;

		// Receive control notifications from the Web server
	public native int receiveControlNotices(long pNatobj) throws Exception;

	public native void scrub_queues() throws Exception;
}
