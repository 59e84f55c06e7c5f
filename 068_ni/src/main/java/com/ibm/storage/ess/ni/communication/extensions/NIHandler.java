/*
 * Runs one thread per client connection: it reads serialized objects from the socket through a
 * filtered ObjectInputStream, unzips NIZippedCommunication wrappers, and dispatches each result.
 * Low-level framework messages go only to the monitor, while every other communication goes first
 * to the monitor and then to the executor. The read loop keeps going after per-object errors and
 * stops on a stream failure or once close or setDisconnecting clears the running flag. The
 * dispatch path calls the monitor without a null check, so a monitor is expected to be set through
 * setMonitor before the thread is started.
 */
package com.ibm.storage.ess.ni.communication.extensions;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.communication.NICommunication;
import com.ibm.storage.ess.ni.communication.NICommunicationExecutor;
import com.ibm.storage.ess.ni.communication.extensions.common.NIClientConnectionToken;
import com.ibm.storage.ess.ni.communication.extensions.common.NIZippedCommunication;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.io.EOFException;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.OptionalDataException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.Socket;
import java.net.SocketException;

/**
 * This class handles a single incoming communication stream between a newly arrived client and 
 * the server (the server is represented by the executor, and the monitor is used to callback
 * NILowLevelCommunications and other errors).
 * 
 *
 */
public class NIHandler extends Thread {
    private static final Logger logger = NILoggerFactory.getLogger(NIHandler.class);
    private static final Logger detailedLogger = NILoggerFactory.getLogger(NITransmissionLogger.class);
    /**
     * Allows classes in com.ibm.storage.ess.ni and its subpackages, anything under java, and
     * ZoneInfo, and the trailing "!*" rejects all others; a rejected class makes readObject throw
     * InvalidClassException, which run reports as an unsupported communication.
     */
    private static final ObjectInputFilter communicationFilter = ObjectInputFilter.Config.createFilter("com.ibm.storage.ess.ni.**;java.**;sun.util.calendar.ZoneInfo;!*");

    private Socket initiatorConnection;
    private ObjectInputStream in;
    private NICommunicationExecutor executor;
    private NIHandlerMonitor monitor;
    private String name;
    private NIClientConnectionToken token;
    private String label;
    private String threadID;
    /**
     * running controls the read loop, and disconnecting marks a deliberate shutdown so the
     * IOException it causes in the blocked read is not reported as a connection problem.
     */
    private boolean running = false;
    private boolean disconnecting = false;
    /**
     * Counter shared by all handlers and guarded by instanceLock, so handlers built concurrently
     * still receive distinct instance IDs.
     */
    private static int nextInstance = 0;
    private static Object instanceLock = new Object();
    private int instanceID;
    
    /**
     * Constructor
     * @param connection
     * @param executor
     * @param name
     */
    public NIHandler(Socket connection, NICommunicationExecutor executor, String name) {
        super(name + "Thread");
        
        initiatorConnection = connection;
        this.executor = executor;
        this.name = name;

        String addr = "?";
        // Called for its side effect of assigning instanceID, which the label built below needs.
        getInstanceID();
        if (initiatorConnection != null) {
            addr = initiatorConnection.getInetAddress().getHostAddress().toString();
        }
        // Identifies the thread that runs the constructor, not this handler thread; it stands in
        // for the client in the label until setToken supplies a token.
        this.threadID = "[" + Thread.currentThread().getName() + "@" + Thread.currentThread().hashCode() + "]";

        // With name "Srv", instance 3 and a null connection, this yields "<Srv(#3):client
        // #[main@123]-->?> ", a prefix for every log line of this handler.
        label = "<" + name + "(#" + this.instanceID + "):client #" + this.threadID + "-->" + addr + "> ";
        this.monitor = null;
        in = null;
    }
    
    
    /**
     * Return a newly generated instance ID
     * @return the new instance ID
     */
    private int getInstanceID () {
        synchronized (instanceLock) {
            this.instanceID = nextInstance++;
        }
        return this.instanceID;
    }
    
    /**
     * Sets the handler name
     * @param name
     */
    public void setHandlerName(String name) {
        this.name = name;

        super.setName(name + "Thread");
        
        // Passes the current token back in so the label is rebuilt with the new name.
        setToken(token);
    }
    
    
    /**
     * Sets the token of the handler
     * @param token
     */
    public void setToken(NIClientConnectionToken token) {
        this.token = token;

        String addr = "?";
        if (initiatorConnection != null) {
            addr = initiatorConnection.getInetAddress().getHostAddress().toString();
        }
        
        // A non-null token replaces the constructor's thread ID as the client identifier in the
        // label.
        label = "<" + name + "(#" + this.instanceID + "):client #" + (token == null ? this.threadID : token.toString()) + "-->" + addr + "> ";
    }
    
    // main thread runner
    @Override
    public void run() {
        try {
            // Without a socket there is nothing to read, so the monitor, if set, is told of the
            // problem and the thread ends before the loop.
            if (initiatorConnection == null) {
                if (monitor != null) {
                    logger.error(label + "initiatorConnection is null, calling handleConnectionProblem");
                    monitor.handleConnectionProblem(this);
                }
                return;
            }
            
            in = new ObjectInputStream(initiatorConnection.getInputStream());
            // The filter has to be installed before the first readObject so that every object in
            // the stream is checked.
            in.setObjectInputFilter(communicationFilter);
            
        } catch (IOException e) {
            if (monitor != null) {
                logger.error(label + "caught IOException when trying to open input stream");
                logThrowable (e);
                monitor.handleConnectionProblem(this);
            }
            return;
        }
        
        NICommunication comm = null;
        NIZippedCommunication zippedComm = null;
        Object recvdObj = null;

        running = true;
        
        while (running) {
            String receivedString = "";
            try {
                comm = null;
                boolean zComm = true;
                // Blocks until the next object arrives; a close from another thread makes this
                // throw, and the IOException branch below then ends the loop quietly because
                // running is already false.
                recvdObj = in.readObject();
                if (recvdObj instanceof NIZippedCommunication) {
                    zippedComm = (NIZippedCommunication)recvdObj;
                    comm = zippedComm.unzip();
                    zippedComm = null;
                } else {
                    comm = (NICommunication)recvdObj;
                    zComm = false;
                }
                recvdObj = null;
                
                // Kept outside the try so the catch blocks can name the communication; it stays
                // empty when the failure happens while reading.
                receivedString = "" + comm;
                detailedLogger.debug_general(label + " received: " + receivedString + ", comm. type: " + comm.getClass().getSimpleName() + ", zcomm.:" + zComm);

                // if the communication is for within the handling framework, not user code
                if (comm instanceof NILowLevelCommunication) {
                    // Low-level communications are handled by the framework only and never reach
                    // the executor.
                    monitor.handleLowLevelCommunication((NILowLevelCommunication)comm, this);
                    detailedLogger.debug_general(label + " handled " + receivedString + " via llc. monitor");
                } else {
                    // assume something else is communication
                    monitor.communicationReceived(comm, this);
                    detailedLogger.debug_general(label + " handled " + receivedString + " via cr. monitor");
    
                    // call the executor to act on it
                    executor.execute(comm);
                    detailedLogger.debug_general(label + " handled " + receivedString + " via executor");
                }

            } catch (ClassNotFoundException e) {
                logger.error(label + ":" + receivedString + " caught ClassNotFoundException:");
                logThrowable (e);
                if (monitor != null) {
                    monitor.handleUnsupportedCommunication(this);
                }
            } catch (InvalidClassException e) {
                logger.error(label + ":" + receivedString + " caught InvalidClassException:");
                logThrowable (e);
                if (monitor != null) {
                    monitor.handleUnsupportedCommunication(this);
                }
            } catch (OptionalDataException e) {
                logger.error(label + ":" + receivedString + " caught OptionalDataException:");
                logThrowable (e);
                if (monitor != null) {
                    monitor.handleUnsupportedCommunication(this);
                }
            } catch (IOException e) {
                // Only an unexpected stream failure is reported and handed to the monitor; a
                // failure during a deliberate shutdown is swallowed, and the loop then exits
                // because running is already false.
                if (!disconnecting && running) {
                    if (e instanceof SocketException) {
                        logger.warning(label + ":" + receivedString + " Connection problem detected: probably caused by client dropping connection without calling disconnect().  Exception: " + e.toString());
                    } else if (e instanceof EOFException) {
                        logger.debug_general(label + ":" + receivedString + " Connection problem detected: End of stream due to client disconnecting.");
                    } else {
                        logger.error(label + ":" + receivedString + " Connection problem detected", "NIHandler", "run", null);
                        logThrowable (e);
                    }
                    if (monitor != null) {
                        monitor.handleConnectionProblem(this);
                    }
                    running = false;
                }
            } catch (ClassCastException e) {
                logger.error(label + ":" + receivedString + " caught ClassCastException:");
                logThrowable (e);
            } catch (Throwable t) {
                // Any other error is logged while running and the loop carries on, so an exception
                // from the monitor or executor does not end the connection.
                if (running) {
                    logger.error(label + ":" + receivedString + " caught throwable:");
                    logThrowable (t);
                }
            }
        }
        logger.debug_general("NIHandler " + getName() + " finished");
    }
    

    /**
     * Closes the connection by which the client communicated with the server
     * 
     * @throws IOException if there is an IO error upon trying to close the connection
     */
    public void close() throws IOException {
        // running is cleared before the socket is closed so the resulting read failure in run is
        // not reported as a connection problem.
        running = false;

        if (initiatorConnection != null) {
            initiatorConnection.close();
        }
        else {
            logger.warning(label + "close called when initiatorConnection is null");
        }
        initiatorConnection = null;

        // Dropping the monitor and executor ends this handler's callbacks; any later use of this
        // object has to set them again.
        monitor = null;
        executor = null;
    }
    
    
    /**
     * Prevents the handler from complaining about problems on disconnection
     */
    public void setDisconnecting() {
        // Does not close the socket; the loop ends once the current blocked read returns or fails.
        disconnecting = true;
        running = false;
        
    }
    
    
    /**
     * Sets the monitor to use with this handler
     * @param monitor
     */
    public void setMonitor(NIHandlerMonitor monitor) {
        this.monitor = monitor;
    }
    
    
    /**
     * Gets the communications executor
     * @return the communications executor
     */
    public synchronized NICommunicationExecutor getExecutor() {
        return executor;
    }
    
    
    /**
     * Sets the communication executor
     * @param executor
     */
    public synchronized void setExecutor(NICommunicationExecutor executor) {
        this.executor = executor;
    }
    
    
    /**
     * Does nothing.
     */
    public void goZipped() {
    }

    
    /**
     * Prints a stack trace for a Throwable object to the logger file
     * @param t
     */
    private void logThrowable (Throwable t) {
        // Renders the full stack trace into one string so that it is written as a single error
        // entry carrying the handler's label.
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        
        t.printStackTrace(pw);
        logger.error(label + "caught THROWABLE: \n" + sw.toString());
        sw = null;
        pw = null;
    }
}
