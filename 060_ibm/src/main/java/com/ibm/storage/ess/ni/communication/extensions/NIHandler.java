/*
 * Reads serialized communications from one client socket on its own thread and routes each one
 * onward. The constructor and setters build a log label from the handler name, a per-class
 * instance number and the client address. run() opens a filtered object stream and calls
 * readObject in a loop for as long as running stays true. Zipped communications are unwrapped
 * first; low-level ones go to the monitor alone, and all others are reported to the monitor and
 * then handed to the executor. close() and setDisconnecting() clear running from another thread,
 * so the exception raised by a closed socket ends the loop quietly.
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
 * Client-specific component of the NI Communication Service (NICS).
 * <p>
 * There will be one thread of this class for each client connection.
 * <p>
 * The sole function of this thread is to read all incoming traffic from the initiator and forward
 * them to the appropriate destinations.
 */
public class NIHandler extends Thread
{
    private static final Logger logger = NILoggerFactory.getLogger(NIHandler.class);

    private static final Logger detailedLogger = NILoggerFactory
            .getLogger(NITransmissionLogger.class);

    /**
     * Patterns are checked left to right and the first match decides: classes under the NI package
     * tree and the java tree are allowed, and so is the one calendar class. The trailing !*
     * rejects every other class, which makes readObject throw InvalidClassException.
     */
    private static final ObjectInputFilter communicationFilter = ObjectInputFilter.Config
            .createFilter("com.ibm.storage.ess.ni.**;java.**;sun.util.calendar.ZoneInfo;!*");

    private Socket initiatorConnection;

    private ObjectInputStream in;

    private NICommunicationExecutor executor;

    private NIHandlerMonitor monitor;

    private String name;

    private NIClientConnectionToken token;

    private String label;

    private String threadID;

    private boolean running = false;

    private boolean disconnecting = false;

    // counter used to give each handler a unique instance number
    private static int nextInstance = 0;

    /**
     * Guards nextInstance so that handlers built at the same time on different threads never get
     * the same number.
     */
    private static Object instanceLock = new Object();

    private int instanceID;

    public NIHandler(Socket connection, NICommunicationExecutor executor, String name)
    {
        super(name + "Thread");

        this.initiatorConnection = connection;
        this.executor = executor;
        this.name = name;

        String addr = "?";

        // Must run before the label is built below, because the label embeds instanceID.
        this.getInstanceID();
        if (this.initiatorConnection != null)
            addr = this.initiatorConnection.getInetAddress().getHostAddress().toString();
        // This is the thread that constructs the handler, not the handler thread itself, which has
        // not started yet.
        this.threadID = "[" + Thread.currentThread().getName() + "@"
                + Thread.currentThread().hashCode() + "]";

        this.label =
                "<" + name + "(#" + this.instanceID + "):client #" + threadID + "-->" + addr + "> ";
        this.monitor = null;
        this.in = null;
    }

    private int getInstanceID()
    {
        synchronized (instanceLock)
        {
            // The post-increment hands out the previous value, so the first handler is #0, the
            // next is #1, and so on.
            this.instanceID = nextInstance++;
        }

        return this.instanceID;
    }

    public void setHandlerName(String name)
    {
        this.name = name;
        super.setName(name + "Thread");
        // Rebuilds the label with the new name and keeps the current token, which may still be
        // null.
        this.setToken(this.token);
    }

    public void setToken(NIClientConnectionToken token)
    {
        this.token = token;

        String addr = "?";
        if (this.initiatorConnection != null)
            addr = this.initiatorConnection.getInetAddress().getHostAddress().toString();

        // Without a token, the label falls back to the ID of the constructing thread.
        this.label = "<" + this.name + "(#" + this.instanceID + "):client #"
                + ((token == null) ? this.threadID : token.toString()) + "-->" + addr + "> ";

    }

    public void run()
    {
        try
        {
            // With no socket there is nothing to read: the monitor, if one is set, is told, and
            // the thread ends without entering the loop.
            if (this.initiatorConnection == null)
            {
                if (this.monitor != null)
                {
                    logger.error(label + "initiatorConnection is null, calling handleConnectionProblem");
                    monitor.handleConnectionProblem(this);
                }
                return;
            }
            
            in = new ObjectInputStream(this.initiatorConnection.getInputStream());
            // The filter is set before the first readObject call, because ObjectInputStream
            // refuses a filter once reading has begun.
            in.setObjectInputFilter(communicationFilter);
        }
        catch (IOException e)
        {
            if (this.monitor != null)
            {
                logger.error(label + "caught IOException when trying to open input stream");
                this.logThrowable(e);
                this.monitor.handleConnectionProblem(this);
            }
            return;
        }

        NICommunication comm = null;
        NIZippedCommunication zippedComm = null;

        Object recvdObj = null;

        // Set only after the stream opens. close() and setDisconnecting() clear it from other
        // threads to stop the loop.
        running = true;

        while(running)
        {
            try
            {
                // Cleared on each pass so that a failed read never leaves the previous
                // communication in comm.
                comm = null;
                recvdObj = in.readObject();

                if (recvdObj instanceof NIZippedCommunication)
                {
                    zippedComm = (NIZippedCommunication) recvdObj;
                    comm = zippedComm.unzip();
                    zippedComm = null;
                }
                else
                {
                    // Any other kind of object fails this cast and lands in the ClassCastException
                    // handler, which logs it and keeps reading.
                    comm = (NICommunication) recvdObj;
                }

                recvdObj = null;

                detailedLogger.debug_general(label + "received: " + comm);

                // Low-level communications are handled by the monitor alone and never reach the
                // executor.
                if (comm instanceof NILowLevelCommunication)
                {
                    this.monitor.handleLowLevelCommunication((NILowLevelCommunication) comm, this);
                    continue;
                }
                else
                {
                    this.monitor.communicationReceived(comm, this);
                    this.executor.execute(comm);
                }
            }
            catch (ClassNotFoundException e)
            {
                // This handler and the next two report the bad object and keep the loop going, so
                // one unreadable object does not drop the connection.
                logger.error(label + "caught ClassNotFoundException:");
                this.logThrowable(e);
                if (this.monitor != null)
                    this.monitor.handleUnsupportedCommunication(this);
            }
            catch (InvalidClassException e)
            {
                // InvalidClassException and OptionalDataException are subclasses of IOException,
                // so they must be caught before the general handler. Otherwise a filter rejection
                // would be treated as a broken connection.
                logger.error(label + "caught InvalidClassException:");
                this.logThrowable(e);
                if (this.monitor != null)
                    this.monitor.handleUnsupportedCommunication(this);
            }
            catch (OptionalDataException e)
            {
                logger.error(label + "caught OptionalDataException:");
                this.logThrowable(e);
                if (this.monitor != null)
                    this.monitor.handleUnsupportedCommunication(this);
            }
            catch (IOException e)
            {
                // After close() or setDisconnecting(), running is false, so the exception is
                // ignored and the loop exits. Only an unexpected failure is logged and reported.
                if (!disconnecting && running)
                {
                    if (e instanceof SocketException)
                    {
                        logger.warning(label
                                        + "Connection problem detected: probably caused by client dropping connection without calling disconnect()."
                                        + "  Exception: " + e.toString());

                    }
                    else if (e instanceof EOFException)
                    {
                        // the IOException thrown from readObject() is usually
                        // due the socket connection going down.
                        logger.debug_general(label
                                        + "Connection problem detected: End of stream due to client disconnecting.");
                    }
                    else
                    {
                        // any other kind of IOException type is cause for concern
                        logger.error(label + "Connection problem detected", "NIHandler", "run", null);
                        logThrowable(e);
                    }

                    if (this.monitor != null)
                        this.monitor.handleConnectionProblem(this);

                    // Stops the loop, because the stream cannot be read further after an I/O
                    // failure.
                    running = false;
                }
            }
            catch (ClassCastException e)
            {
                logger.error(label + "caught ClassCastException:");
                this.logThrowable(e);
            }
            catch (Throwable t)
            {
                // A throwable raised after shutdown is suppressed. While running, it is logged and
                // reading continues.
                if (running)
                {
                    logger.error(label + "caught throwable:");
                    this.logThrowable(t);
                }
            }
        }
    }

    public void close() throws IOException
    {
        // Cleared before the socket is closed, so the exception thrown by the blocked readObject
        // ends run() without being reported.
        running = false;

        if (this.initiatorConnection != null)
        {
            this.initiatorConnection.close();
        }
        else
        {
            logger.warning(label + "close called when initiatorConnection is null");
        }

        initiatorConnection = null;
        monitor = null;
        executor = null;
    }

    public void setDisconnecting()
    {
        // Marks an orderly disconnect so that the next read failure is neither logged nor reported
        // to the monitor.
        disconnecting = true;
        running = false;
    }

    public void setMonitor(NIHandlerMonitor monitor)
    {
        this.monitor = monitor;
    }

    public synchronized NICommunicationExecutor getExecutor()
    {
        return executor;
    }

    public synchronized void setExecutor(NICommunicationExecutor executor)
    {
        this.executor = executor;
    }

    public void goZipped()
    {

    }

    private void logThrowable(Throwable t)
    {
        // Renders the stack trace into one string so that it is logged as a single error entry.
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);

        t.printStackTrace(pw);
        logger.error(label + "caught THROWABLE: \n" + sw.toString());

        sw = null;
        pw = null;
    }


}
