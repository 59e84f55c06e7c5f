package torrivo.server;

import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Date;

import torrivo.tools.rsObjectCompressor;
import torrivo.tools.rsProgress;

/**
 *  Server-side thread that processes a message and then exits.
 *
 */
class rsServerThread extends Thread
{
    /*------------------------------------------------------*
     * Local Variables:                                     *
     *------------------------------------------------------*/
    private rsServerLink slParent;
    private rsIntranodeServer_J  nsIntranode;           // Intranode
    private int iSessionID;
    private int iTransID;
    private int iStatResponse;
    private InputStream uisRead;
    private ObjectInputStream oisRead;
    private OutputStream uosWrite;
    private ObjectOutputStream oosWrite;
    private Date dTimeOfRecord;

    private ThreadGroup tgGroup;
    private int iThrdNm;
    private rsProcessThread rptProc;
    private ServerSocket ssoc;
    private Socket socComm;

    /*------------------------------------------------------*
     * Class Constants:                                     *
     *------------------------------------------------------*/
    private static final int statusExSession     = 32;
    private static final int warningNullResponse = 2;
    private static final rsResponse resDummy = new rsResponse(-1, 0, null, null);

    /*******************************************************************
     *  Constructor for setting up the thread.
     *
     *  @param slParent Server Link that created this thread
     *  @param nsIntranode Intranode server object to be used for
     *                    communication with Client Servers on same
     *		      processor
     *  @param iSessionID Session ID of the request
     *  @param tgGroup  Thread group
     *  @param iThrdNm  Thread sequential number (within group)
     *******************************************************************/

    rsServerThread(rsServerLink slParent,
		   rsIntranodeServer_J  nsIntranode,
		   int iSessionID, ThreadGroup tgGroup, int iThrdNm)
    {
	super(tgGroup, "rsServerThread-"+iThrdNm);

	this.slParent = slParent;
	this.nsIntranode = nsIntranode;
	this.iSessionID = iSessionID;
	this.iStatResponse = rsResponse.successful;
	this.iTransID = 0;
	this.uisRead = null;
	this.oisRead = null;
	this.uosWrite = null;
	this.oosWrite = null;
	this.tgGroup = tgGroup;
	this.iThrdNm = iThrdNm;
	this.rptProc = null;
	this.ssoc = null;
	this.socComm = null;
	this.dTimeOfRecord = new Date();

	return;
    }

    /*------------------------------------------------------*
     * Methods:                                     		*
     *------------------------------------------------------*/
    /**
     *   Obtain the time at which the thread was notified that it
     *   needs to do work.
     *
     *  @return Date/Time of Server thread creation
     */

    public final Date timeOfRecord()
    {
	return(dTimeOfRecord);
    }

    /*******************************************************************
     *  Handle reading, processing, and responding to an incoming
     *  message.
     *******************************************************************/

    public void run()
    {
	Object objRead;
	Object obOut;
	Object rpnNotify;
	String strProcId;
	int iUpdZero;
	int iCompFlags;
	boolean bCompressed;

	objRead = null;
	obOut = null;
	rpnNotify = null;
	bCompressed = false;

	try  {
	    uisRead = nsIntranode.acquireInputStream(0, iSessionID);
	    oisRead = new ObjectInputStream( uisRead );
	    dTimeOfRecord = new Date();	// Compute accurately here
	    oisRead.readInt();          // We can ignore the session ID
	    iTransID = oisRead.readInt(); // but keep the transaction ID
	    iCompFlags = oisRead.readInt();       // Read credential flags
	    objRead = oisRead.readObject();

	    nsIntranode.releaseInputStream(uisRead);
	    oisRead.close();
	    oisRead = null;

	    if (objRead instanceof rsObjectCompressor)  {
		objRead = ((rsObjectCompressor) objRead).getObject();
		bCompressed = true;
	    }

	    ((rsRequest) objRead).setAuthLevel(iCompFlags & 28);

	    if ((iCompFlags & statusExSession) != 0)  {
		((rsRequest) objRead).setExSession(true);
	    }

	    rptProc = new rsProcessThread(slParent,
					  objRead, tgGroup, iThrdNm);
	    strProcId = rptProc.getName();

	    synchronized (rptProc)  {
		rptProc.start();

		try  {
		    rptProc.wait(30000);
		}
		catch (InterruptedException ie)  {
		    // Not a problem
		}

		if (slParent.progressProvider() != null)  {
		    rpnNotify = slParent.progressProvider().
			getProgressNotifier(strProcId);
		}
	    }

	    iStatResponse = warningNullResponse;  // Set before possible delays

	    if (rpnNotify != null)  {
		monitorProgress(rptProc, strProcId, rpnNotify);
	    }

	    waitForCompletion(rptProc);

	    obOut = rptProc.getResponse();
	    sendToClient(obOut, rptProc, bCompressed);

	}
	catch (Exception e)  {
	    iUpdZero = (objRead == null ? rsServerLink.status_read :
			rsServerLink.status_write);
	    slParent.infoProvider().errorNotification(iUpdZero, e);
	    synchronized (slParent)  {
		slParent.iStatus |= iUpdZero;
	    }
	}
	finally  {
	    cleanUp();
	}

	return;
    }

    /*******************************************************************
     *  Wait for a thread to complete before returning to the caller.
     *  Periodically send a heartbeat to the client to avoid a
     *  time-out.
     *
     *  @param thread Thread to wait for
     *******************************************************************/

    private void waitForCompletion(Thread thread)
	throws Exception
    {
	while (thread.isAlive())  {
	    try  {
		thread.join(15000);  // Wait up to 15 seconds
	    }
	    catch (InterruptedException ie)  {
		// We really don't care about an interrupt
	    }

	    // Time to send a heartbeat to the client

	    if (thread.isAlive())  {
		sendHeartbeat(thread);
	    }
	}

	return;
    }

    /*******************************************************************
     *  Obtain all progress messages from the specified notification
     *  thread, and pass them back to the client as they occur.
     *
     *  @param thread Thread to wait for
     *  @param strProcId String used for tracking message by process ID
     *  @param rpnNotify Progress notifier that will get the message
     *******************************************************************/

    private void monitorProgress(Thread thread, String strProcId,
				 Object rpnNotify)
	throws Exception
    {
	rsProgress rprCurrent = null;

	do  {
	    synchronized (rpnNotify)  {
		try  {
		    rpnNotify.wait(15000);
		}
		catch (InterruptedException ie)  {
		    // We really don't care about an interrupt
		}

		rprCurrent = slParent.progressProvider().getProgressObj(strProcId);
	    }

	    if (thread.isAlive())  {
		if (rprCurrent != null)  {
		    sendToClient(rprCurrent, thread, false);
		}
	    }
	}
	while ( (thread.isAlive()) && (rprCurrent != null) );

	return;
    }

    /*******************************************************************
     *  Send a heartbeat to the client.  (Actually just a response
     *  that has no data.)
     *
     *  @param thread Thread being processed
     *******************************************************************/

    private void sendHeartbeat(Thread thread)
	throws Exception
    {
	sendToClient(new rsResponse(-1, 0, null, null), thread, false);
	return;
    }

    /*******************************************************************
     *  Send data from the specified thread to the client.  Note that
     *  this has to be done differently depending on whether the
     *  Intranode link or the secondary socket is in use.
     *
     *  @param oData    Data to be sent to the client
     *  @param thread   Thread with any relevant data
     *  @param bCompressed Flag indicating whether the request arrived
     *                     compressed, so the response is compressed too
     *******************************************************************/

    private void sendToClient(Object oData, Thread thread,
			      boolean bCompressed)
	throws Exception
    {
	Object oCExp;

	oCExp = null;

	if (oData != null)  {
	    iStatResponse = rsResponse.successful;
	    if (oData instanceof rsProgress)  {
		oData = new rsResponse(
		    -1, rsResponse.successful, null,
		    ((rsProgress) oData).copyData());
	    }

	    if (oData instanceof rsResponse)  {
		((rsResponse) oData).setSessionID(iSessionID);
		((rsResponse) oData).setTransID(iTransID);
	    }
	}

	if (nsIntranode != null)  {
	    // Intranode requires parameter transfer through pipes

	    // If necessary to pass a Socket address, create it now
	    if ( (oData != null) && (oData instanceof rsResponse) &&
		 (((rsResponse) oData).type() != 0)  &&
		 (((rsResponse) oData).info() == null) &&
		 (((rsResponse) oData).responseCode() == rsResponse.successful) )  {
		ssoc = new ServerSocket(0);
		((rsResponse) oData).setPort(ssoc.getLocalPort());
	    }

	    if ( (bCompressed) && (oData instanceof rsResponse) &&
		 (((rsResponse) oData).info() != null) )  {
		oCExp = new rsObjectCompressor();
		((rsObjectCompressor) oCExp).setObject(oData);
	    }
	    else  {
		oCExp = oData;
	    }

	    uosWrite = nsIntranode.acquireOutputStream(iTransID, iSessionID);
	    oosWrite = new ObjectOutputStream( uosWrite );

	    oosWrite.writeInt(iSessionID);
	    oosWrite.writeInt(iTransID);
	    oosWrite.writeInt(iStatResponse);     // Including heartbeat
	    oosWrite.writeObject(oCExp);

	    oosWrite.flush();
	    uosWrite.close();
	    nsIntranode.releaseOutputStream(uosWrite);

	    oosWrite = null;
	    nsIntranode = null;     // No longer needed

	    // If a secondary port was offered, connect and resend over it
	    if ( (oData != null) && (oData instanceof rsResponse) &&
		 (((rsResponse) oData).type() != 0)  &&
		 (((rsResponse) oData).info() == null) &&
		 (((rsResponse) oData).responseCode() == rsResponse.successful) )  {
		this.createSecondarySocket(ssoc, thread);
		sendToClient(oData, thread, false);     // Goes over the secondary socket
	    }
	}
	else if ( (socComm != null) && (oosWrite != null) )  {
	    try  {
		oosWrite.writeObject(oData);
		oosWrite.flush();
	    }
	    catch (InterruptedIOException ioe)  {
		// We ignore this for the heartbeat
	    }
	}

	return;
    }

    /*******************************************************************
     *  Create the secondary socket and handshake with the client.
     *
     *  @param ssoc     Server socket to wait for client connection
     *  @param thread   Thread with any relevant data
     *******************************************************************/

    private void createSecondarySocket(ServerSocket ssoc, Thread thread)
	throws Exception
    {
	if (this.socComm == null)  {
	    ssoc.setSoTimeout(60000);

	    do  {
		try  {
		    this.socComm = ssoc.accept();
		}
		catch (InterruptedIOException ioe)  {
		    // We ignore this for the heartbeat
		}
	    }
	    while ( (thread.isAlive()) && (this.socComm == null) );
	}

	// Do this next part even if we already have all our sockets

	if (this.socComm != null)  {
	    this.socComm.setSoTimeout(15000);
	    this.oosWrite = new ObjectOutputStream(
					      this.socComm.getOutputStream());
	}

	return;
    }

    /*******************************************************************
     *  Cleanup of any objects before exiting.
     *******************************************************************/

    private void cleanUp()
    {
	try  {
	    if (this.oisRead != null)  {
		this.oisRead.close();
	    }
	}
	catch (IOException ioe)  {
	    // We care about the overall problem, but...
	}

	try  {
	    if (this.oosWrite != null)  {
		this.oosWrite.close();
	    }
	}
	catch (IOException ioe)  {
	    // We care about the overall problem, but...
	}

	try  {
	    if (this.socComm != null)  {
		this.socComm.close();
	    }
	}
	catch (IOException ioe)  {
	    // We care about the overall problem, but...
	}

	try  {
	    if (this.ssoc != null)  {
		this.ssoc.close();
	    }
	}
	catch (IOException ioe)  {
	    // We care about the overall problem, but...
	}

	this.oisRead = null;
	this.oosWrite = null;
	this.socComm = null;
	this.ssoc = null;

	return;
    }

}

/* end class rsServerThread */
