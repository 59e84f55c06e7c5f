package torrivo.server;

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

    private String strServerName;
    private int iHttpSslPort;
    private int iSessionID;

    private int iConnectTimeOut;
    private int iReadTimeOut;

    private short sErrorCode;
    private String strErrorMsg;
    private boolean bSameDomain;

    private Thread thrListener;
    private Thread thrPrevious;
        // A stopped listener thread that has not finished yet.
    private rsClientThread ct;

    private volatile short sStatus;
    private volatile Object objRequest;
    private volatile Object objResponse; 
    private volatile boolean bThreadActive;

        // True while listening (set by startListening()).
        // False after stopListening(), telling the thread to finish up and clean up.

    private int iCurrTransaction;
        // A different number for each transaction. 

    private rsProgressConsumer rpcConsumer;
        // Not null only if the caller wants to be told about progress.

    // Constants

    private static final int iDefaultConnectTimeOut = 15000;     // 15 seconds
    private static final int iDefaultReadTimeOut = 90000;        // 90 seconds

    public static final short initializing = 0;
        // Initial state, before class is started.

    public static final short idle    = 1;
        // Waiting for request.

    public static final short connecting = 2;
        // Request sent, waiting for connect().

    public static final short waiting = 3;
        // Waiting for response. Waiting for hasServerResponded().

    public static final short ready = 4;
        // Request has responded. Use response() to get response.

    public static final short noerror = 0;
        // No error.

    public static final short connecterror = 1;
        // Error during connect.

    public static final short requesterror = 2;
        // Error reported while communicating request with server.

    public static final short timeouterror = 3;
        // Response time-out expired.

    public static final short probableAuthError = 4;
        // Probable authentication problem.

    public static final short authorizationError = 5;
        // The user is not authorized.

    // Constructor, finalize

    public rsClientLink(String server, int hostSessionID, int httpsPort) 
    throws UnknownHostException {
        strServerName = server;
        iHttpSslPort = httpsPort;
        iSessionID = hostSessionID;
        bSameDomain = false;
        if (hostSessionID < 0) {
          iSessionID = -hostSessionID;  // As positive number.
          bSameDomain = true;
        }

        iConnectTimeOut = iDefaultConnectTimeOut;
        iReadTimeOut = iDefaultReadTimeOut;

        sStatus = initializing;
        sErrorCode = noerror;
        strErrorMsg = "";
        objResponse = null;
        objRequest = null;
        iCurrTransaction = 0;

        bThreadActive = false;
        ct = null;
        thrListener = null;
    }

    public rsClientLink(InetAddress ipServer, int hostSessionID, int httpsPort) {
        strServerName = ipServer.getHostName();
        iHttpSslPort = httpsPort;
        iSessionID = hostSessionID;
        bSameDomain = false;
        if (hostSessionID < 0) {
          iSessionID = -hostSessionID;
          bSameDomain = true;
        }

        iConnectTimeOut = iDefaultConnectTimeOut;
        iReadTimeOut = iDefaultReadTimeOut;

        sStatus = initializing;
        sErrorCode = noerror;
        strErrorMsg = "";
        objResponse = null;
        objRequest = null;
        iCurrTransaction = 0;

        bThreadActive = false;
        ct = null;
        thrListener = null;
    }

    public void finalize() {
        stopListening();

        Thread.yield();

        synchronized(this) {
          if (thrListener != null) {
              thrListener.stop();
          }

          if (ct != null) {
              ct.stop();
          }
        }

        cleanUp();
    }

    // Property Methods

    public String serverName() { return strServerName; }
    public int sessionID() { return iSessionID; }

    public int connectTimeOut() { return iConnectTimeOut; }
    public int responseTimeOut() { return iReadTimeOut; }

    //-----------------  Query State -------------------

    public boolean hasServerResponded() {
        if (sStatus == ready) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isRequestInProcess() {
        if (sStatus != idle && sStatus != initializing) {
            return true;
        } else {
            return false;
        }
    }

    public short status() { 
        return sStatus; 
    }

    public short errorCode() { return sErrorCode; }
    public String errorMessage() { return strErrorMsg; }

    public synchronized void setConnectTimeOut(int milliSeconds) {
        iConnectTimeOut = milliSeconds;
    }

    public synchronized void setResponseTimeOut(int milliSeconds) {
        iReadTimeOut = milliSeconds;
    }

    public synchronized void clearResponse() {
        // During response, we lock out everyone else and clear out the object, for safety.
        if (sStatus == ready){
            objResponse = null;
            objRequest = null;
            sStatus = idle;
        }
    }

    public synchronized Object progress() {
        // Returns any available progress from server.

        Object o = null;
        if (sStatus == ready || sStatus == waiting){
            o = objResponse;
        }
        return o;
    }

    public synchronized Object response() {
        Object o = null;
        while (bThreadActive && (sStatus == connecting || sStatus == waiting)) {
          // While we are talking to the server, we must wait somewhere.
          // If clients want to avoid waiting, then use hasServerResponded method and go elsewhere
          try {
              this.wait();
          } catch (InterruptedException e) {}
        }

        if (sStatus == ready){
          o = objResponse;  // Will be null if none.
          objRequest = null;
          objResponse = null;
          rpcConsumer = null;
          sStatus = idle;
        }

        return o;
    }

    //------------------ Make a Request --------------

    public void sendRequest(Object cmdObj) 
    throws IllegalStateException,
           NotSerializableException {

        sendRequest(cmdObj, null);
    }

    public void sendRequest(
        Object cmdObj, rsProgressConsumer rpcConsumer)
    throws IllegalStateException,
           NotSerializableException {

        if (!bThreadActive) {
            throw new IllegalStateException("This rsClientLink object is currently inactive.");
        }

        if (!(cmdObj instanceof Serializable)) {
            throw new NotSerializableException(cmdObj.getClass().getName());
        }

        synchronized(this) {
            if (sStatus != idle && sStatus != initializing) {
                throw new IllegalStateException(
                   "This rsClientLink object is currently busy. Status="+
                     String.valueOf(sStatus));
            }

            objRequest = cmdObj;
            this.rpcConsumer = rpcConsumer;
            sStatus = connecting;
            notifyAll();    // This kicks off the run loop.
        }
    }

    public synchronized void startListening() {
        // Kicks off the listen loop, once a stopped listener thread has finished.
        while (!bThreadActive && thrPrevious != null) {
            try {
                this.wait();
            } catch (InterruptedException e) {}
        }

        if (!bThreadActive) {
            bThreadActive = true;   // The kickoff.
            thrListener = new Thread(this);
            thrListener.start();
        }
    }

    public synchronized void stopListening() {
        // Shut off the listening loop. Safe to call when not listening.
        if (bThreadActive) {
            bThreadActive = false; // To stop loop function.
            thrPrevious = thrListener;
            thrListener = null;     
            notifyAll();    // This kicks who is waiting in run loop.

            if (ct != null) {
                // A client thread may still be talking to the server.
                // We want to forget about the response, so tell it to terminate.

                synchronized(ct) {
                    ct.shutdown();
                    ct.notifyAll();
                }
            }
        }
    }

    /**
     * This is the listening loop for the client link.
     * Waits for a request.
     * Communicates the request with the server and puts returning data in the objResponse.
     */
    public void run() {
        boolean done = false;

        // Mark the request as idle -- we are not processing any.
        synchronized(this) {
            if (sStatus == initializing) 
                sStatus = idle;
        }

        while (!done) {
            // Wait for something to go out in a command.
            waitForRequest();

            if (sStatus != connecting) {
                // No request to serve, maybe a shutdown request.
                done = true;
            } else {
                connect();
            }

            if (sStatus == waiting) {
                communicate();
            }

            cleanUp();
        }

        // Finished thread indicator.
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
     */
    private synchronized void waitForRequest() {
        // Wait for call.
        while (bThreadActive && 
            ((sStatus == idle) || // Waiting for a request.
             (sStatus == ready))) // Client has not read ready status yet.
        {
            try {
                this.wait();
            } catch (InterruptedException e) {}
        }

        initRequest();
    }

    /** 
     *  Prepare for a new request. Increment the transaction number. 
     *  Clear the error fields.
     */
    private synchronized void initRequest() {
        iCurrTransaction++;

        sErrorCode = noerror;
        strErrorMsg = "";
    } 

    /**
     * We are about to begin a new connection.
     */
    private void connect() {
        synchronized(this) {
          sStatus = waiting;
        }
    }

    /**
     * Pass the request to the server through an rsClientThread
     * and wait for it to answer or time out.
     */
    private void communicate() {
        Object o = null;
        short sErr = noerror;
        String strErr = "";
        boolean exceptionCaught = false;

        // Wait for response.
        try {
            exceptionCaught = false;

            synchronized(this) {
                ct = new rsClientThread(this, objRequest,
                    iSessionID, iCurrTransaction, bSameDomain, strServerName, iHttpSslPort);
            }

            synchronized(ct) {
              ct.start();

              try {
                  ct.wait(iReadTimeOut);
              } catch (InterruptedException e) {}

              o = ct.response();
              sErr = ct.errorCode();
              strErr = ct.errorMessage();
              if (sErr != noerror) {
                  exceptionCaught = true;
              }

              if ((o == null) && (sErr == noerror)) {
                // Treat as timeout error.
                ct.shutdown();

                sErr = rsClientLink.timeouterror;
                if (strErr != null && strErr.equals("")) {
                    strErr = new String("The request is terminated because the response from the server has taken too long.");
                }

                exceptionCaught = true;
              }
            }

            synchronized(this) {
              ct = null; // Response is contained in local variable o.
            }

            if (o != null && o instanceof rsResponse) {
                if (((rsResponse)o).getPort() != 0) {
                    // Second socket.

                    o = getSecondaries(o);
                }
            }

        } catch (Exception e) {

            sErr = requesterror;
            strErr = e.toString();

            exceptionCaught = true;
        }

        // Store result in response.
        synchronized(this) {
            if (exceptionCaught == false) {
                objResponse = o;
            } else {
                sErrorCode = sErr;
                strErrorMsg = strErr;

                String strOut = "Communications error: "+String.valueOf(sErr);
                System.out.println(strOut);
                strOut = "   "+strErr;
                System.out.println(strOut);
            }

            sStatus = ready;
            notifyAll();
        }
    } 

    /**
     * The response indicates a secondary socket.
     * Reads progress notifications from it until the final response arrives.
     */
    private Object getSecondaries (Object o) throws Exception {

        int iRespCtr = 0;
        Object progressResp = null;

        progressNotification(o);

        int secondaryPort = ((rsResponse)o).getPort();

        Socket sec = new Socket(strServerName, secondaryPort);
        try {
        sec.setSoTimeout(5 * 1000);    // In milliseconds

        ObjectInputStream ois = new ObjectInputStream(sec.getInputStream());

        do {
          try {
              progressResp = ois.readObject();
              iRespCtr++;
          }
          catch( InterruptedIOException e ) { iRespCtr++; } // Timeout - count it
          if ((progressResp == null && iRespCtr > 9) ||
              (progressResp != null &&
               (!(progressResp instanceof rsResponse) ||
                ((rsResponse)progressResp).info() != null ||
                ((rsResponse)progressResp).responseCode() != 0)))
             return progressResp;   // Final response.
          if( progressResp != null ) {  // Only intermediate response progress information
             progressNotification(progressResp);
             progressResp = null;
             iRespCtr = 0;
          }
        }
        while( bThreadActive );

        return progressResp;
        } finally {
            sec.close();
        }
    }

    private void cleanUp() {
        // Nothing to release.
    }

    /**
     * Handles an incoming (partial) response.
     */
    void progressNotification(Object o) {
        // We put it in objResponse, so the user can call 'progress'.
        // We pass its progress to the rpcConsumer, if there is one.

        if (o != null && o instanceof rsResponse) {
            if (((rsResponse)o).info() != null ||
                ((rsResponse)o).getProgress() != null) {

                synchronized(this) {
                    objResponse = (rsResponse)o;
                }
            }
        }

        if (rpcConsumer != null) {
            if (o != null && o instanceof rsResponse) {
                o = ((rsResponse)o).getProgress();
            }
            if (o != null && o instanceof rsProgress) {
                rpcConsumer.progressChanged((rsProgress)o);
            }
        }
    }
}
