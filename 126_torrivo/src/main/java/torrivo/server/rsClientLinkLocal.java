package torrivo.server;

import java.io.IOException;
import java.io.InputStream;
import java.io.NotSerializableException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;

public class rsClientLinkLocal implements Runnable {

  private int iSessionID;

  private int iTransID;       // A different number for each transaction.

  private short sErrorCode;
  private String strErrorMsg;

  private boolean bThreadActive; 
            // True while listening (set by startListening()).
            // False after stopListening(), telling the thread to finish up and clean up.

  private Thread thrListener;
  private Thread thrPrevious;
            // A stopped listener thread that has not finished yet.
  private rsIntranodeComm_J ncIntranode;

  private volatile short sStatus;
  private volatile Object objRequest;
  private volatile Object objResponse; 
  
  ObjectOutputStream oosWrite;
  OutputStream uosWrite;   // Must remember to close this.

  // Constants.

  private static final int warningNullResponse = 2;  

  public static final short initializing  = 0;
    // Initial state, before class is started.

  public static final short idle          = 1;
    // Waiting for request.

  public static final short connecting    = 2;
    // Request sent, waiting for connect().

  public static final short waiting       = 3;
    // Waiting for response. Connect succeeded. Waiting for hasServerResponded().

  public static final short ready         = 4;
    // Request has responded. Use response() to get response.

  public static final short noerror       = 0;
    // No error.

  public static final short connecterror  = 1;
    // Error during connect.

  public static final short requesterror  = 2;
    // Error reported while communicating request with server.

  // Constructor, finalize

  public rsClientLinkLocal(rsIntranodeComm_J ncIntr, int iSessID) {
    ncIntranode = ncIntr;
    iSessionID = iSessID;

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

  public void finalize() {
    stopListening();
    
    cleanUp();
  }

  // Property Methods

  public int sessionID() { return iSessionID; }
  public int transactionID() {return iTransID;}

  // Query State

  /** 
   * Indicates if a response is available. If so, use response() to get response.
   * A true value does not say anything about whether the request has succeeded.
   */
  public boolean hasServerResponded() {
    if (sStatus == ready)
      return true;
    else
      return false;
  }

        /**
         * Indicates whether this is waiting for some request, 
         * or it's busy with a request.
         * See initializing, idle, connecting, waiting and ready constants.
         */ 
  public short status() { return sStatus; }

        /**
         * Error code from most recent transaction. Zero means no error.
         * See noerror, connecterror and requesterror constants.
         */

  public short errorCode() { return sErrorCode; }

        /**
         * Error message from most recent transaction. Empty string means no error.
         */

  public String errorMessage() { return strErrorMsg; }

  public synchronized void clearResponse() {
          // During response, we lock out everyone else and clear out the object, for safety.

    if (sStatus == ready){
      objResponse = null;
      objRequest = null;
      sStatus = idle;
      notifyAll();
    }

        return; 
  }

        /**
         * Object returned by the server, if communications with server succeeded.
         * Waits while a request is being processed.
         * Returns null if there was an error or no response is ready.
         * Use errorCode() and errorMessage() to see if there was an error.
         */

  public synchronized Object response() {
    Object o = null;

        while (sStatus == connecting || sStatus == waiting){
                // While we are talking to the server, we must wait somewhere.
                // If clients want to avoid waiting, then use hasServerResponded method and go elsewhere
      try {
                this.wait();
      } catch (InterruptedException e) {}
    }

    if (sStatus == ready){
      o = objResponse;

      objRequest = null;
      objResponse = null;

      sStatus = idle;
      notifyAll();
    }

    return o;   // May be null.
  }

    /**
     * Send a new command to torrivo server for processing.
     * <p>
     * The command must be serializable and an rsRequest.
     * <p>
     * An exception is thrown if this object is not listening
     * or is busy with another request.
     */

  public synchronized void sendRequest(Object cmdObj) 
      throws IllegalStateException, 
             NotSerializableException {

    if (!bThreadActive) {
      throw new IllegalStateException("This rsClientLinkLocal object is currently inactive.");
    }

    if (!(cmdObj instanceof Serializable)) {
      throw new NotSerializableException(cmdObj.getClass().getName());
    }

    // Restrict service to only one request at at time.

    if (sStatus != idle && sStatus != initializing) {
      throw new IllegalStateException(
         "This rsClientLinkLocal object is currently busy. Status="+
           String.valueOf(sStatus));
    }

    synchronized(this) {
      objRequest = cmdObj;
      sStatus = connecting;
      notifyAll();    // This kicks off the run loop.
    }
  }

  /**
   * Start the listening thread.
   * <p>
   * Off by default.
   */

  public synchronized void startListening() {
    // Wait until a stopped listener thread has finished. One that still
    // holds a request or an unread response is taken back instead.
    while (!bThreadActive && thrPrevious != null &&
        (sStatus == idle || sStatus == initializing)) {
      try {
        this.wait();
      } catch (InterruptedException e) {}
    }

    if (!bThreadActive) {
      bThreadActive = true;   // The kickoff.
      if (thrPrevious != null) {
        thrListener = thrPrevious;
        thrPrevious = null;
      } else {
        thrListener = new Thread(this);
        thrListener.start();
      }
    }
  }

  /**
   * Shut off the listening loop. Safe to call when not listening.
   */

  public synchronized void stopListening() {

    if (bThreadActive) {
      bThreadActive = false; // To stop loop function.

      thrPrevious = thrListener;
      thrListener = null;
      notifyAll();    // This kicks who is waiting in run loop.
    }
  }

    /**
     * The listening loop: waits for a request, passes it to the
     * server and stores the response.
     */
  public void run() {

    boolean doneLooping = false;

        // Mark the request as idle.

    synchronized(this) {
      if (sStatus == initializing) 
        sStatus = idle;
    }

    while (!doneLooping) {

      waitForRequest();
      
      if (sStatus != connecting) {
          // No request to serve, maybe a shutdown request.
        doneLooping = true;
      } else {
        connect();
      }

      if (sStatus == waiting) {
        communicate();
      }

      // Dispose of streams.
      cleanUp();
    }

    synchronized(this) {
      objRequest = null;
      objResponse = null;
      sStatus = initializing;
      if (thrPrevious == Thread.currentThread()) thrPrevious = null;
      notifyAll();
    } 
  }

    /**
     * Waits until a request arrives or listening is stopped.
     * A response the client has not read yet keeps this waiting.
     */
private synchronized void waitForRequest() {

        // Wait for call.
        while ((bThreadActive &&
            sStatus == idle) ||  // Waiting for a request.
            sStatus == ready) // Client has not read ready status yet.
        {
            try {
                this.wait();
            } catch (InterruptedException e) {}
        }

        initRequest();
    }

        /** 
         *  Prepare for a new request. Increment the transaction number. 
         *  Clear the error fields and streams.
         */
  private synchronized void initRequest() {

    iTransID++;

    sErrorCode = noerror;
    strErrorMsg = "";

    oosWrite = null;
    uosWrite = null;
  } 

    /**
     * Prepare the output streams through ncIntranode.
     */
  private void connect() {
    ObjectOutputStream oos = null;
    OutputStream uos = null;
    Throwable tbl = null;
    boolean hadError = false;

    try {

      uos = ncIntranode.acquireOutputStream(iTransID, iSessionID);
      oos = new ObjectOutputStream(uos);

    } catch (Exception e) {

      tbl = e;
      hadError = true;
    }

    synchronized(this) {
      if (hadError== false) {
        oosWrite = oos;
        uosWrite = uos; // Keep it, close it later.
        sStatus = waiting;
      } else {
        uosWrite = uos; // Acquired before the error; cleanUp closes it.
        sStatus = ready;
        sErrorCode = connecterror;
        strErrorMsg = tbl.toString();
        notifyAll();
      }
    }
  }

    /**
     * Write the request to the server, read back the response
     * and notify waiting callers.
     */
  private void communicate() {
    Object o = null;
    Object cmd = null;
    int iCmdFlags;

    Object objDbSet = null;
    ObjectInputStream oisRead = null;
    InputStream uos = null;
    boolean occurredCommunicationExc = false;
    String exceptionMsg = null;

    int iWarning =  -1;

    try {

      // Write headers required by rsHandler.

      oosWrite.writeInt(iSessionID);
      oosWrite.writeInt(iTransID);

      iCmdFlags = 0;

      oosWrite.writeInt(iCmdFlags);

      // Attach session id and transid.

      ((rsRequest)objRequest).setSessionID(iSessionID);
      ((rsRequest)objRequest).setTransID(iTransID);

      // Write command.

      oosWrite.writeObject(objRequest);
      oosWrite.flush();

      uosWrite.close();

      uos = null;
      uos = ncIntranode.acquireInputStream(iTransID, iSessionID);
      oisRead = new ObjectInputStream(uos);

      // Get back header.

      int iParamSession, iParamTrans;

      iParamSession= oisRead.readInt();
      iParamTrans = oisRead.readInt();

      // Response's one of these:
      //    noerror             =0;    //  -- returns an object;
      //    warningNullResponse =2;    //  -- returns none;

      int iParamResponse = oisRead.readInt();
      if (iParamResponse != noerror && 
          iParamResponse != warningNullResponse) {

        occurredCommunicationExc = true;
        exceptionMsg = 
            "Error on receipt of data response from server: "+
             iParamResponse;

      } else if(iParamResponse != warningNullResponse) {

        o = oisRead.readObject();  
      }

    } catch (Exception e) {

      occurredCommunicationExc = true;
      exceptionMsg = e.toString();
    } finally {
      try {
        if (oisRead != null) {
          oisRead.close();
        } else if (uos != null) {
          uos.close();
        }
      } catch (IOException e) {}
    }

    // Store result in response.
    synchronized(this) {
      if (occurredCommunicationExc == true) {
        sErrorCode = requesterror;
        strErrorMsg = exceptionMsg;
      } else {
        objResponse = o;
      }

      sStatus = ready;
      notifyAll();
    }
  } 

  private synchronized void cleanUp() {
        // Close and drop the output streams.

        try {
            if (oosWrite != null) {
                oosWrite.close();
            }
        } catch (IOException e) {}

        try {
            if (uosWrite != null) {
                uosWrite.close();
            }
        } catch (IOException e) {}

        oosWrite = null;
        uosWrite = null;
    }
}
