package torrivo.server;

import java.util.Date;

/**
 * <p> Class that controls a tool that allows Clients (e.g.
 * Servers) to connect to it to access Torrivo information.  This
 * version of the class is based on Intranode communication (e.g.
 * <code>rsIntranodeServer_J</code>).
 *
 */
public class rsServerLink implements Runnable
{
    /*------------------------------------------------------*
     * Local Variables:							*
     *------------------------------------------------------*/
    private int iPortNumber;
    private int iQueueLength;
    private rsInfoProvider iprCallBack;
    private int iServerTimeOut;
    private int iClientTimeOut;
    private rsIntranodeServer_J nsIntranode;    // Use Intranode

    int iStatus;
    private ThreadGroup tgThreads;
    private int iThreadCnt;             // Creation unique count
    private rsProgressProvider rppProg;
    private volatile boolean bShutdown;
    private volatile boolean bRestart;

    /*------------------------------------------------------*
     * Class Constants:                     				*
     *------------------------------------------------------*/
    public static final int status_ok = 0;
    public static final int status_init = 1;
    public static final int status_accept = 2;
    public static final int status_read = 4;
    public static final int status_write = 8;

    private final static int iDefaultServerTimeOut = 60000;
    private final static int iDefaultClientTimeOut = 15000;

    /*******************************************************************
     * Constructor for creation of a Listener, given information to
     * pass to Client systems.
     *
     * @param iprCallBack Provider of Information requested by
     *			  Clients.  Will also receive status
     *			  change notifications.
     * @param rppProg     Provider of Progress objects for certain
     *			  types of Client requests.
     * @param nsIntranode Intranode server object to be used for
     *                    communication with Client Servers on same
     *		          processor
     * @param iPortNumber Port number for Torrivo Server
     * @param iQueueLength Max queue length for clients
     * @param groupNum    Server thread group number
     *******************************************************************/

    public rsServerLink(rsInfoProvider iprCallBack,
			rsProgressProvider rppProg,
			rsIntranodeServer_J  nsIntranode,
			int iPortNumber, int iQueueLength,
			int groupNum)
    {
	this.bShutdown = false;
	this.iprCallBack = iprCallBack;
	this.rppProg = rppProg;
	this.nsIntranode = nsIntranode;
	this.iPortNumber = iPortNumber;
	this.iQueueLength = iQueueLength;
	this.iServerTimeOut = iDefaultServerTimeOut;
	this.iClientTimeOut = iDefaultClientTimeOut;
	this.iStatus = status_ok;

	this.tgThreads = new ThreadGroup("rsServerLink-Threads-"+groupNum);
	this.iThreadCnt = 0;

	return;
    }

    /*******************************************************************
     *  Attempt to shutdown cleanly if the garbage collector is ever
     *  called.  No one should intentionally destroy this, but the
     *  call here is just a precaution.
     *******************************************************************/

    public void finalize()
    {
	shutdown();
    }

    /*******************************************************************
     *  Return the written port number value.  Calls effectivePort()
     *  for compatibility.
     *
     * @return Port number for socket
     *******************************************************************/

    public final int portNumber()
    {
	return(effectivePort());
    }

    /*******************************************************************
     * Return the port number that is presently in place.
     * Not used for Intranode connection
     *
     * @return Port number currently in place
     *******************************************************************/

    public final int currentPort()
    {
	return(0);
    }

    /*******************************************************************
     *  Return the port number that is actually being used for
     *  connection to clients, regardless of what is currently
     *  written in the objects.
     *
     * @return Port number for connection
     *******************************************************************/

    public final int effectivePort()
    {
	return(iPortNumber);
    }

    /*******************************************************************
     * Return current queue length parameter for the internal Server.
     *
     * @return Maximum queue length for this Server
     *******************************************************************/

    public final int queueLength()
    {
	return(iQueueLength);
    }

    /*******************************************************************
     * Return the session time-out length.
     *
     * @return Time out limit for the overall server session
     *******************************************************************/

    public final int serverTimeOut()
    {
	return(iServerTimeOut);
    }

    /*******************************************************************
     * Return the client read socket time-out limit.
     *
     * @return Time out limit for client response
     *******************************************************************/

    public final int clientTimeOut()
    {
	return(iClientTimeOut);
    }

    /*******************************************************************
     * Find out whether the restart flag is on for this Server
     *
     * @return Status of restart flag
     *******************************************************************/

    public final boolean isRestartOn()
    {
	return(bRestart);
    }

    /*******************************************************************
     * Find out whether the shutdown flag is on for this Server
     *
     * @return Status of shutdown flag
     *******************************************************************/

    public final boolean isShutdownOn()
    {
	return(bShutdown);
    }

    /*******************************************************************
     * Get the current status of the Listener.
     *
     * @return Listener status
     *******************************************************************/

    public final int status()
    {
	return(iStatus);
    }

    /*******************************************************************
     * Accessor for the information provider that this Server is
     * currently using.
     *
     * @return rsInfoProvider object
     *******************************************************************/

    final rsInfoProvider infoProvider()
    {
	return(iprCallBack);
    }

    /*******************************************************************
     * Accessor for the progress provider that this Server is
     * currently using.
     *
     * @return rsProgressProvider object
     *******************************************************************/

    final rsProgressProvider progressProvider()
    {
	return(rppProg);
    }

    /*******************************************************************
     * Set the socket port number to be used for communication
     * with Clients.  This must be called before the link is
     * started.
     *
     * @param iPortNumber Port number for Server
     *******************************************************************/

    public void setPortNumber(int iPortNumber)
    {
	this.iPortNumber = iPortNumber;
	return;
    }

    /*******************************************************************
     * Normal modification for the maximum queue length.  This must
     * be called before the link is started.
     *
     * @param iQueueLength New queue length for this Server
     *******************************************************************/

    public void setQueueLength(int iQueueLength)
    {
	this.iQueueLength = iQueueLength;
	return;
    }

    /*******************************************************************
     * Change the global session time-out limit for the Server (i.e.
     * overall transaction time).  This is 60 seconds by default, but
     * can be increased, particularly to debug client communication.
     *
     * @param iServerTimeOut New limit for the server read socket
     *******************************************************************/

    public synchronized void setServerTimeOut(int iServerTimeOut)
    {
	this.iServerTimeOut = iServerTimeOut;
	return;
    }

    /*******************************************************************
     * Change the client connection time-out limit.  This is 15
     * seconds by default, but can be changed under certain conditions.
     *
     * @param iClientTimeOut New limit for the client read socket
     *******************************************************************/

    public synchronized void setClientTimeOut(int iClientTimeOut)
    {
	this.iClientTimeOut = iClientTimeOut;
	return;
    }

    /*******************************************************************
     *  Set into shutdown mode, so we can fix things up if we happen
     *  to connect when we shouldn't any more.
     *******************************************************************/

    public synchronized void shutdown()
    {
	this.bShutdown = true;
	return;
    }

    /*******************************************************************
     * Set the restart flag, i.e. indicate that something has to be
     * done to keep the Listener in business.
     *******************************************************************/

    public synchronized void restart()
    {
	this.bRestart = true;
	return;
    }

    /*******************************************************************
     * Keep listening for Client connections, restarting the Listener
     * whenever the restart flag is set.
     *******************************************************************/

    public void run()
    {
	synchronized (this)  {
	    this.bRestart = true;
	}

	while (bRestart)  {
	    initialize();

	    while ( (! bShutdown) && (! bRestart) )  {
		listen();
		monitor();
	    }

	    cleanUp();
	}

	return;
    }

    /*******************************************************************
     * Reset the flags and status before (re)starting.
     *
     * (Note that we really have no initialization to do for
     * using Intranode.)
     *******************************************************************/

    private final synchronized void initialize()
    {
	bRestart = false;
	this.iStatus = status_ok;

	return;
    }

    /*******************************************************************
     * Await a Client connection.  If the connection happens, create
     * a new thread to process it.  Then pass it off.
     *******************************************************************/

    private final void listen()
    {
	int recNum;

	try  {
	    recNum = nsIntranode.accept();

	    if (recNum != 0)  {
		iThreadCnt++;
		(new rsServerThread(this, nsIntranode, recNum,
				    tgThreads, iThreadCnt)).start();
	    }

	    scavenge(3600 * 4);         // Check Server threads for time-out
	}
	catch (Exception e)  {
	    iStatus = status_accept;
	    bRestart = true;
	    iprCallBack.errorNotification(iStatus, e);
	}

	return;
    }

    /*******************************************************************
     * Override this method to create processing of messages from the
     * Server threads.
     *******************************************************************/

    protected void monitor()
    {
	return;
    }

    /*******************************************************************
     * Cleanup of the object before any restart occurs.  Since there
     * is no client socket, no sockets need to be closed.
     *******************************************************************/

    private final synchronized void cleanUp()
    {
	return;
    }

    /*******************************************************************
     * Check for threads which are no longer timing out properly, and
     * kill them, since they may waste system resources.
     *
     * @param iLimit  Number of seconds before a thread that sleeps to
     *                process a job will be killed.
     *******************************************************************/

    private void scavenge(int iLimit)
    {
	int iCurThreads;
	Thread[] rthReady;
	int iActual;
	Thread thrdTest;
	Date dToday;
	rsServerThread rsoOurThrd;

	iCurThreads = (10 + tgThreads.activeCount());
	rthReady = new Thread[iCurThreads];
	iActual = tgThreads.enumerate(rthReady);
	dToday = new Date();

	for (int i=0; i<iActual; i++)  {
	    thrdTest = rthReady[i];

	    if (thrdTest instanceof rsServerThread)  {
		rsoOurThrd = (rsServerThread) thrdTest;

		if (dToday.getTime() - rsoOurThrd.timeOfRecord().getTime() >
		    iLimit*1000)
		    thrdTest.interrupt();
	    }
	}

	return;
    }

}

/* end class rsServerLink */
