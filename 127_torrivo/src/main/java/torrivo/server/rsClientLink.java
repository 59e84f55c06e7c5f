package torrivo.server;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.NotSerializableException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;

import torrivo.tools.rsProgress;
import torrivo.tools.rsProgressConsumer;

public class rsClientLink implements Runnable {
    // Instance - specific data members.
    private static int iCurrTransaction = 0;
    private int iTransaction;
    private String strServerName;
    private int iSessionID;
    private int iHttpSslPort;
    private int iConnectTimeOut;
    private int iReadTimeOut;
    private short sErrorCode;
    private String strErrorMsg;
    private boolean bSameDomain;    // Is client on same domain as appln server?
    private Thread thrListener;
    private Thread thrPrevious;     // stopped listener thread not yet finished
    private rsClientThread cThrComm;
    private volatile short sStatus;
    private volatile Object objRequest;
    private volatile Object objResponse;
    private volatile boolean bThreadActive;
    private rsProgressConsumer rpcConsumer;

    // Defaults for time-out values
    private static final int iDefaultConnectTimeOut = 15 * 1000;	// 15.0 sec
    private static final int iDefaultReadTimeOut = 90 * 1000;		// 90.0 sec

    // Defined values for request status
    public static final short initializing = 0; // Initializing (thread not yet started).
    public static final short idle = 1;         // Idle, ready for new request.
    public static final short connecting = 2;   // Connecting to server.
    public static final short waiting = 3;      // Waiting for server response.
    public static final short ready = 4;        // Server response is ready.

    // Defined values for error condition
    public static final short noerror = 0;
    public static final short connecterror = 1;
    public static final short requesterror = 2;
    public static final short timeouterror = 3;
    public static final short probableAuthError = 4;
    public static final short authorizationError = 5;
    public static final short shutdownerror = 6;

    // ********** Constructors *****
    // The server is given either by name or by InetAddress, together with
    // the session id and the HTTP over SSL port. A negative session id
    // marks a client on the same domain as the server.
    public rsClientLink(String srvrName, int sid, int port) throws UnknownHostException {
        // Initialize instance data for the new object.
        strServerName = srvrName;

		iHttpSslPort = port;

        iSessionID = sid;
        bSameDomain = false;
        if (sid < 0) {
            iSessionID = - sid;
            bSameDomain = true;
        }
        iConnectTimeOut = iDefaultConnectTimeOut;
        iReadTimeOut = iDefaultReadTimeOut;
        sStatus = initializing;
        sErrorCode = noerror;
        strErrorMsg = "";
        objResponse = null;
        objRequest = null;
        bThreadActive = false;
        cThrComm = null;
        thrListener = null;
    }

    public rsClientLink(InetAddress srvrHost, int sid, int port) {
        // Initialize instance data for the new object.
        strServerName = srvrHost.getHostName();

		iHttpSslPort = port;

        iSessionID = sid;
        bSameDomain = false;
        if (sid < 0) {
            iSessionID = - sid;
            bSameDomain = true;
        }
        iConnectTimeOut = iDefaultConnectTimeOut;
        iReadTimeOut = iDefaultReadTimeOut;
        sStatus = initializing;
        sErrorCode = noerror;
        strErrorMsg = "";
        objResponse = null;
        objRequest = null;
        bThreadActive = false;
        cThrComm = null;
        thrListener = null;
    }

    // ********** Get/Set methods for accessing data attributes *****
    public String serverName() {
        return strServerName;
    }
    public int sessionID() {
        return iSessionID;
    }
    public int connectTimeOut() {
        return iConnectTimeOut;
    }
    public int responseTimeOut() {
        return iReadTimeOut;
    }
    public boolean hasServerResponded() {
        return (sStatus == ready);
    }
    public boolean isRequestInProcess() {
        return ((sStatus != initializing)
            && (sStatus != idle));
    }
    public short status() {
        return sStatus;
    }
    public short errorCode() {
        return sErrorCode;
    }
    public String errorMessage() {
        return strErrorMsg;
    }
    public synchronized void setConnectTimeOut(int newTimeOut) {
        iConnectTimeOut = newTimeOut;
    }
    public synchronized void setResponseTimeOut(int newTimeOut) {
        iReadTimeOut = newTimeOut;
    }
    public synchronized void clearResponse() {
        // Discards a response that is ready but has not been collected,
        // so that a new request can be made.
        if (sStatus == ready) {
            objResponse = null;
            objRequest = null;
            sStatus = idle;
        }
    }

	public synchronized Object progress() {
        Object progress = null;
        if (sStatus == ready || sStatus == waiting) {
            progress = objResponse;
        }
        return progress;
	}

	public synchronized Object response() {
        Object objResponse2Client = null;

        // Wait until there is a received response while the listener is active.
        while(bThreadActive && (sStatus == connecting || sStatus == waiting)) {
            try { wait(); }
            catch(InterruptedException e) {/* do nothing */}
        }

        if (sStatus == ready) {
            objResponse2Client = objResponse;
            // Reset the request/response/status variables to complete
			// the pending operation.
            objRequest = null;
            objResponse = null;
            rpcConsumer = null;
            sStatus = idle;
        }
        return objResponse2Client;
    }

    public void sendRequest(Object request) throws IllegalStateException, NotSerializableException {
        sendRequest(request, null);
    }

    // Sends a request; progress updates are passed to the given consumer.
    public void sendRequest(Object request, rsProgressConsumer theConsumer) throws IllegalStateException, NotSerializableException {
        // Validity checking...
        if (!bThreadActive)
            throw new IllegalStateException("This rsClientLink object is currently inactive.");
        if (! (request instanceof Serializable))
            throw new NotSerializableException(request.getClass().getName());
		// Synchronized section. Once the request object is defined and the
		// status set, the Listener Thread can receive the request and perform
		// the appropriate action.
        synchronized(this) {
           if ((sStatus != initializing) && (sStatus != idle))
               throw new IllegalStateException("This rsClientLink object is currently busy. Status=" + sStatus);
           objRequest = request;
           rpcConsumer = theConsumer;
           sStatus = connecting;
           notifyAll();
        }
    }

    public synchronized void startListening() {
        // Wait until a previously stopped listener thread has finished.
        while (!bThreadActive && thrPrevious != null)
            try { wait(); } catch(InterruptedException e) {/* do nothing */}
        if (!bThreadActive) {
        	bThreadActive = true;
            thrListener = new Thread(this,
            	"Specialist.ClientLink.ListenerThread");
            thrListener.start();
        }
    }

    public synchronized void stopListening() {
        if (bThreadActive) {
			// set the inactive status first so that a pending
			// communication sees the shutdown.
        	bThreadActive = false;
            thrPrevious = thrListener;
            thrListener = null;
            notifyAll();
			if(this.cThrComm != null) {
				synchronized(this.cThrComm) {
					cThrComm.shutdown();
					this.cThrComm.notifyAll();
				}
			}
        }
    }

    // Main loop for the thread
    public void run() {
        boolean bFinished = false;

        // Initialize request status for the object. All other variables at this
        // point have their default values assigned in the constructor.
        synchronized(this) {
            if (sStatus == initializing) sStatus = idle;
        }

        // Main loop for the listener thread...
        while (!bFinished) {
            // Wait for a new request. Once the request arrives or the thread is
			// stopped (causing bThreadActive to be false), continue.
            // waitForRequest() also initializes the transaction.
            waitForRequest();

            // Connect to the server..
            if (sStatus == connecting)
                connect();
            else
                // shutdown condition. Leave the main loop.
				bFinished = true;

            // If the connection was made, communicate...
            if (sStatus == waiting)
                communicate();
            // Clean up from this transaction...

            cleanUp();
        } // end while (!bFinished)

        synchronized(this) {
            objRequest = null;
            objResponse = null;
            sStatus = initializing;
            if (thrPrevious == Thread.currentThread()) thrPrevious = null;
            notifyAll();
        }
    } // end run

    private synchronized void waitForRequest() {
        while (bThreadActive &&
               (sStatus == idle || sStatus == ready))
            try { wait(); } catch(InterruptedException e) {/* do nothing */}
        // new request is arrived or required to abort works.
        initRequest();
    }

    private synchronized void initRequest() {
		// Initialize request/response variables prior to startup...
		synchronized (rsClientLink.class) {
			iTransaction = ++iCurrTransaction;
		}
        sErrorCode = noerror;
        strErrorMsg = "";
	}

    private void connect() {
		// The communication thread is created in communicate(); here the
		// status only moves on to "waiting".
		synchronized(this) {
			sStatus = waiting;
		}
	}

    private void communicate() {
       	Object objTemp = null;
       	int bErrorFlag = 0;
       	short sErrTemp = 0;
       	String strErrorMsg = null;

		// The following steps are performed:
		// 1) Start the communication thread and wait for its response,
		//    at most for the read time-out.
		// 2) Retrieve the response object.
		// 3) Save the response error code/message, if any.
		// 4) Set status to "ready" and exit.

		try {
			synchronized(this) {
				cThrComm = new rsClientThread(this, objRequest, iSessionID,
					iTransaction, bSameDomain, strServerName, iHttpSslPort);
			}
			synchronized(cThrComm) {
				cThrComm.start();
				try {cThrComm.wait(iReadTimeOut);}
				catch (InterruptedException e) {}

				// retrieve error information and response
				objTemp = cThrComm.response();
				sErrTemp = cThrComm.errorCode();
				strErrorMsg = cThrComm.errorMessage();
				if(sErrTemp != noerror)
					bErrorFlag += 1;

				// no response and no error: shut down or timed out.
				if(objTemp == null && sErrTemp == noerror) {
					if(cThrComm.isShutdown()) {
						sErrTemp = shutdownerror;
						if(strErrorMsg != null && strErrorMsg.equals(""))
							strErrorMsg = new String("The request is terminated because " +
													"the communications thread was shut down.");
						bErrorFlag += 1;
					}
					else {
						cThrComm.shutdown();
						sErrTemp = timeouterror;
						if(strErrorMsg != null && strErrorMsg.equals(""))
							strErrorMsg = new String("The request is terminated because the response from the server has taken too long.");
						bErrorFlag += 1;
					}
				}
			}// End - Synchronizing cThrComm.
			synchronized(this) {
				cThrComm = null;
			}

			// A response with a port number announces further packets
			// to be fetched from that port.
			if((objTemp != null) && (objTemp instanceof rsResponse) && (((rsResponse)objTemp).getPort() != 0))
				objTemp = getSecondaries(objTemp);
		}
		catch (Exception e) {
			objTemp = null;
			sErrTemp = requesterror;
			strErrorMsg = e.toString();
			bErrorFlag += 1;
		}

		synchronized(this) {
			if (bErrorFlag == 0) {
            objResponse = objTemp;
         }
         else {
            sErrorCode = sErrTemp;
            this.strErrorMsg = strErrorMsg;
            System.out.println("Communications error: " + sErrorCode);
            System.out.println("   " + strErrorMsg);
         }
			sStatus = ready;
			notifyAll();
		}
	}

	// This private method fetches the second parts of the response
	// package from the port given in the first packet and returns
	// the final packet.
	private Object getSecondaries(Object firstPacket) throws Exception {

		Socket sock = null;
		Object objSec = null;
		int packCount = 0;

		// inform the first packet arrival.
		progressNotification(firstPacket);

		// package preparation.
		int port = ((rsResponse)firstPacket).getPort();

		// new socket for special service
		sock = new Socket(strServerName, port);
		try {
		sock.setSoTimeout(5000); // receive timeout.
		ObjectInputStream inputSec = new ObjectInputStream(sock.getInputStream());

		// get real secondary package
		do {
			// try to reading a package.
			try {
				objSec = inputSec.readObject();
				++packCount;
			}
			// check if the timeout happens; it counts as an empty read.
			catch(InterruptedIOException iioe) {
				++packCount;
			}

			// condition for finish.
			// 1. more than 9 null packets or time-outs in a row.
			// 2. a packet that is not a plain progress response.
			if((objSec == null && packCount > 9) ||
				(objSec != null && (!(objSec instanceof rsResponse) ||
					   (((rsResponse)objSec).info() != null) ||
						((rsResponse)objSec).responseCode() != 0))		)
				break;

			// a progress packet: report it and read on.
			if(objSec != null) {
				progressNotification(objSec);
				objSec = null;
				packCount = 0;
			}
		} while(bThreadActive);
		} finally {
			try { sock.close(); } catch (IOException e) {/* do nothing */}
		}

		return objSec;
	}

	private void cleanUp() {
		// Nothing to release; the communication thread is discarded
		// in communicate().
	}

	void progressNotification(Object response)
	{
		if(response != null &&
		   (response instanceof rsResponse) &&
		   (((rsResponse)response).info() != null ||
		    ((rsResponse)response).getProgress() != null)) {
			synchronized(this) {
				objResponse = (rsResponse)response;
			}
		}


		if(rpcConsumer != null) {
			// call the rsProgressConsumer.progressChanged() method so that
			// any GUI components that are using the progress bar can be
			// notified of the change.
			if(response != null && (response instanceof rsResponse))
				response = ((rsResponse)response).getProgress();

			// the above code guarantee an actual progress object or null object.
			if(response != null && (response instanceof rsProgress))
				rpcConsumer.progressChanged((rsProgress)response);
		}
	}
}
