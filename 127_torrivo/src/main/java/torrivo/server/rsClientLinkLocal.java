package torrivo.server;

import java.io.IOException;
import java.io.InputStream;
import java.io.NotSerializableException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;

public class rsClientLinkLocal implements Runnable {

// *****************************************************************************
// *** INSTANCE FIELDS --- INSTANCE FIELDS --- INSTANCE FIELDS --- INSTANCE FIELDS ***
// *****************************************************************************
	// member data
	private int     		  iSessionID;
	private int				iTransID;
	private short             sErrorCode;
	private String            strErrorMsg;
	private boolean           bThreadActive;
	private Thread            thrListener;
	private Thread            thrPrevious;

	// non-public data members
	private rsIntranodeComm_J ncIntranode;
   private volatile short    sStatus;
   private volatile Object   objRequest;
   private volatile Object   objResponse;
	//
   ObjectOutputStream        oosWrite;
   OutputStream			    uosWrite;

// *****************************************************************************
// *** CONSTANTS --- CONSTANTS --- CONSTANTS --- CONSTANTS --- CONSTANTS ***
// *****************************************************************************

	// response code for a response without data object.
 	private static final int warningNullResponse = 2;


	// Defined values for request status
	public static final short initializing = 0; // Initializing (thread not yet started).
	public static final short idle = 1;         // Idle, ready for new request.
	public static final short connecting = 2;   // Connecting to server.
	public static final short waiting = 3;      // Waiting for server response.
	public static final short ready = 4;        // Server response is ready.
	// error codes for the object.
	public static final short noerror = 0;
	public static final short connecterror = 1;
	public static final short requesterror = 2;

// *****************************************************************************
// *** CONSTRUCTOR --- CONSTRUCTOR --- CONSTRUCTOR --- CONSTRUCTOR --- CONSTRUCTOR --- CONSTRUCTOR
// *****************************************************************************

	public rsClientLinkLocal(rsIntranodeComm_J ncParam, int fixedSessionID) {
		ncIntranode = ncParam;
		iSessionID = fixedSessionID;
		iTransID = 0;
		sStatus = initializing;
		sErrorCode = noerror;
		strErrorMsg = "";
		objResponse = null;
		objRequest = null;
		oosWrite = null;
		uosWrite = null;
		bThreadActive = false;
		thrListener = null;
	}

// *****************************************************************************
// *** FINALIZATION --- FINALIZATION --- FINALIZATION --- FINALIZATION
// *****************************************************************************

	// A safeguard: terminate the listening thread and close the
	// streams of the current communication.
	public void finalize() {
		stopListening();
		cleanUp();
	}

// *****************************************************************************
// *** METHODS --- METHODS --- METHODS --- METHODS --- METHODS --- METHODS --- METHODS
// *****************************************************************************
	// *** A) PUBLIC METHODS --- PUBLIC METHODS --- PUBLIC METHODS --- PUBLIC METHODS **
	// --- get/set/update/action/check --- get/set/update/action/check ---
	public int sessionID() {
		return iSessionID;
	}
	public int transactionID() {
		return iTransID;
	}
	public short errorCode() {
		return sErrorCode;
	}
	public String errorMessage() {
		return strErrorMsg;
	}


	  public boolean hasServerResponded() {
		 return (sStatus == ready);
	  }

	  public short status() {
		 return sStatus;
	  }

	  public synchronized void clearResponse() {
		 // Discards a response that is ready but has not been collected,
		 // so that a new request can be made.
		 if (sStatus == ready) {
			objResponse = null;
			objRequest = null;
			sStatus = idle;
			notifyAll();
		 }
	  }

	  public synchronized Object response() {
		 Object objResponse2Client = null;

		 // Wait until there is a received response.
		 while ((sStatus == connecting) || (sStatus == waiting))
			try { wait(); }
			catch(InterruptedException e) {/* do nothing */}

		 if (sStatus == ready) {
			objResponse2Client = objResponse;
			// Reset the request/response/status variables to complete
			// the pending operation.
			objRequest = null;
			objResponse = null;
			sStatus = idle;
			notifyAll();
		 }
		 return objResponse2Client;
	  }

	  public synchronized void sendRequest(Object request) throws IllegalStateException, NotSerializableException {
		 // Validity checking...
		 if (!bThreadActive)
			throw new IllegalStateException("This rsClientLinkLocal object is currently inactive.");
		 if (! (request instanceof Serializable))
			throw new NotSerializableException(request.getClass().getName());
		 if ((sStatus != initializing) && (sStatus != idle))
			throw new IllegalStateException("This rsClientLinkLocal object is currently busy. Status=" + sStatus);


		 // Synchronized section. Once the request object is defined and the
		 // status set, the Listener Thread can receive the request and perform
		 // the appropriate action.
		 synchronized(this) {
			objRequest = request;
			sStatus = connecting;

			notifyAll();
		 }
	  }

	  public synchronized void startListening() {
		  // Wait until a previously stopped listener thread has finished. One that
		  // still holds a request or an unread response is taken back instead.
		  while (!bThreadActive && thrPrevious != null && (sStatus == idle || sStatus == initializing))
			  try { wait(); } catch(InterruptedException e) {/* do nothing */}
		  if (!bThreadActive) {
			  bThreadActive = true;

			  if (thrPrevious != null) {
				  thrListener = thrPrevious;
				  thrPrevious = null;
			  }
			  else {
				  thrListener = new Thread(this);
				  thrListener.start();
			  }
		  }
	  }

	  public synchronized void stopListening() {
		  if (bThreadActive) {
			  bThreadActive = false;

			  thrPrevious = thrListener;
			  thrListener = null;
			  notifyAll();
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
			  // Wait for a new request; this also initializes the transaction.
			  waitForRequest();


			  // Connect to the server.
			  if (sStatus == connecting) connect();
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
		  // Wait while idle and active, or while a ready response
		  // has not yet been collected.

		  while ((bThreadActive && sStatus == idle) || sStatus == ready)
			  try { wait(); } catch(InterruptedException e) {/* do nothing */}
	      // new request is arrived or required to abort works.
	      initRequest();
	  }

	  private synchronized void initRequest() {
	      // Initialize request/response variables prior to startup...
	      // transaction id is communication-related.
		  iTransID++;
	      sErrorCode = noerror;
	      strErrorMsg = "";
	      oosWrite = null;
	      uosWrite = null;
	  }


       private void connect() {
			// The following steps are performed:
			// 1) Try to acquire the output stream and wrap it.
			// 2) If successful, set status to "waiting", otherwise set
			//    the error code/message and set the status to "ready".
			ObjectOutputStream oosTemp = null;
			OutputStream	  uosTemp = null;
			Throwable caughtException = null;
			int bErrorFlag = 0;


			try {
                uosTemp = ncIntranode.acquireOutputStream(iTransID, iSessionID);
                oosTemp = new ObjectOutputStream(uosTemp);
			}
			catch (Exception e) {
				caughtException = e;
				bErrorFlag++;
			}

			synchronized (this) {
				if (bErrorFlag == 0){
					oosWrite = oosTemp;
                    uosWrite = uosTemp;
					sStatus = waiting;
				}
				else {
					sStatus = ready;
					sErrorCode = connecterror;
					uosWrite = uosTemp;

					strErrorMsg = caughtException.toString();
					notifyAll();
				}
			}

		}

private void communicate()
		  {
			 // The request is sent to the server and the reponse processed. The
			 // appropriate error code/message is retrieved, if any.
		     InputStream uisTemp = null;
		     Object objTemp = null;
		     ObjectInputStream oisTemp = null;
		     int bErrorFlag = 0;
		     String strErrorMsg = null;

			 // The following steps are performed:
			 // 1) Write the header and the request object.
			 // 2) Read the response header and, if present, the response object.
			 // 3) Save the error code/message, if any.
			 // 4) Set status to "ready" and exit.

						try {
							oosWrite.writeInt(iSessionID);
							oosWrite.writeInt(iTransID);
							oosWrite.writeInt(0);
							((rsRequest)objRequest).setSessionID(iSessionID);
							((rsRequest)objRequest).setTransID(iTransID);
							oosWrite.writeObject(objRequest);
							oosWrite.flush();
							uosWrite.close();


							uisTemp = ncIntranode.acquireInputStream(iTransID, iSessionID);

							oisTemp = new ObjectInputStream(uisTemp);
							// skip session and transaction id.
							oisTemp.readInt();
							oisTemp.readInt();


							int responseCode;
							responseCode = oisTemp.readInt();

							if(responseCode != 0 && responseCode != warningNullResponse) {
								bErrorFlag += 1;
								strErrorMsg = new String("Error on receipt of data response from server: " +
												responseCode);
							}
							// read entire response when normal response arrived.
							else if(responseCode != warningNullResponse) {
								objTemp = oisTemp.readObject();
							}
						}
						catch(Exception e) {
							bErrorFlag++;
							strErrorMsg = e.toString();
						}
						finally {
							try {
								if (oisTemp != null) oisTemp.close();
								else if (uisTemp != null) uisTemp.close();
							}
							catch(IOException e) {/* do nothing */}
						}

						// setting according to bErrorFlag.
						synchronized(this) {
							if (bErrorFlag != 0) {
								sErrorCode = requesterror;
								this.strErrorMsg = strErrorMsg;
							}
							else {
								objResponse = objTemp;
							}
							sStatus = ready;
							notifyAll();
						}
	  }

		  private synchronized void cleanUp(){
			  // Close both output streams of the transaction, if still open.
			  try { if (oosWrite != null) oosWrite.close(); }   catch(IOException e) {/* do nothing */}
			  try { if (uosWrite != null) uosWrite.close(); }   catch(IOException e) {/* do nothing */}

			  oosWrite = null;
			  uosWrite = null;
		  }


}  // end class definition
