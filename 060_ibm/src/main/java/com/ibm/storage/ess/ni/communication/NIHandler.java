package com.ibm.storage.ess.ni.communication;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OptionalDataException;
import java.net.Socket;

public class NIHandler extends Thread
{
    private static final Logger         logger = NILoggerFactory.getLogger(NIHandler.class);
    private static final ObjectInputFilter communicationFilter =
        ObjectInputFilter.Config.createFilter("com.ibm.storage.ess.ni.**;java.**;sun.util.calendar.ZoneInfo;!*");
    private Socket                      initiatorConnection;
    private ObjectInputStream           in;
    private ObjectOutputStream          out;
    private NICommunicationExecutor     executor;
    private NIHandlerMonitor            monitor;
    private boolean                     running = false;

    /**
     * NIHandler Constructor
     * 
     * This is the Handler for a NICommunication socket server - the responder that will read
     * incoming NICommunication commands over a socket to execute
     * 
     * @param connection
     *            - the socket to listen of incoming NICommunication commands over
     * @param executor
     *            - the NICommunicationExecutor to use to execute commands
     */
    public NIHandler(Socket connection, NICommunicationExecutor executor)
    {
        super("NIHandlerThread");
        this.initiatorConnection = connection;
        this.executor = executor;
        this.monitor = null;
        this.in = null;
        this.out = null;
    }

    /**
     * run()
     * 
     * This method does all the work in finding and processing commands from endpoints. When the
     * NIHandler is started this method is called. First a call needs to be made to construct. This
     * creates the NIHandler object and sets up all the initial base data. Once this thread is
     * started it starts listening on the assigned socket in. The thread then goes into a forever
     * loop and remains there until the connection drops. The run method is also general enough,
     * that it honors dropped connections, it will perform a callback to the client telling it the
     * connection has been dropped. This method is general enough to handle all the threaded
     * listening of different NI Commands. Additionally, since the listener only assumes the same
     * GetObject and SendObject with no knowledge of the actual command, this listener only works
     * for the NICommunication object on its own. It does not know how to parse NICommands because
     * it does not assume that is its inputted data. That functionality is left up to the connected
     * individuals to handle.
     */
    public void run()
    {
        // Setup our connections. We are expected to be constructed and the construction
        // populates the initiatorConnection. Once the thread is started we will performe the
        // GetObject
        try
        {
            if (initiatorConnection == null)
            {
                if (monitor != null)
                    monitor.handleConnectionProblem(this);

                return;
            }
            else
            {
                out = new ObjectOutputStream(initiatorConnection.getOutputStream());
                in = new ObjectInputStream(initiatorConnection.getInputStream());
                in.setObjectInputFilter(communicationFilter);
            }
        }
        catch (IOException e)
        {
            // There has been a serious connection problem. None the less the given connection must
            // be terminated on both ends for renegotiation.
            if (monitor != null)
                monitor.handleConnectionProblem(this);

            return;
        }

        // setup our monitors data to later process
        NICommunication comm = null;

        running = true;
        while (running)
        {
            try
            {
                comm = (NICommunication) in.readObject();
                if (comm instanceof NITestCommunication)
                {
                    sendResponse(comm);
                }
                else
                    sendResponse(executor.execute(comm));
            }
            catch (ClassNotFoundException e)
            {
                logger.throwable(e);
                handleUnsupportedCommunication();
            }
            catch (InvalidClassException e)
            {
                logger.throwable(e);
                handleUnsupportedCommunication();
            }
            catch (OptionalDataException e)
            {
                logger.throwable(e);
                handleUnsupportedCommunication();
            }
            catch (IOException e)
            {
                // Dropped connection recognized!!
                logger.debug_general("Connection problem detected, most likely disconnecting client", "NIHandler", "run", null); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
                if (monitor != null)
                    monitor.handleConnectionProblem(this);
                else
                {
                    running = false;
                    try
                    {
                        close();
                    }
                    catch (IOException ce)
                    {
                        logger.throwable(ce);
                    }
                }
            }
            catch (ClassCastException e)
            {
                logger.throwable(e);
            }

        }
    }

    private void sendResponse(NICommunication response)
    {
        try
        {
            out.writeObject(response);
            out.flush();
            out.reset();
        }
        catch (IOException e)
        {
            if (monitor != null)
                monitor.handleConnectionProblem(this);
        }
    }

    /**
     * Handle a malformed NICommunication package.
     */
    private void handleUnsupportedCommunication()
    {
        NIUnsupportedCommunication comm = new NIUnsupportedCommunication();
        sendResponse(comm);
        if (monitor != null)
            monitor.handleUnsupportedCommunication(this);
    }

    /**
     * close() tries to stop any active Handler data and clean loose ends. This method is not
     * definite, it may lose any pending command data and disrupt data communications already in
     * flight.
     * 
     * @throws IOException
     */
    public void close() throws IOException
    {
        running = false;
        if (initiatorConnection != null)
            initiatorConnection.close();
    }

    /**
     * setMonitor() associates a NIHandlerMonitor with a NICommandHandler. This monitor will provide
     * a callback to this NIHandler if communication error are detected.
     * 
     * @param monitor
     */
    public void setMonitor(NIHandlerMonitor monitor)
    {
        this.monitor = monitor;
    }
    /**
     * Return the <code>NICommunicationExecutor</code> of this <code>NIHandler</code>.
     * 
     * @return the <code>NICommunicationExecutor</code> of this <code>NIHandler</code>
     */
    public NICommunicationExecutor getExecutor()
    {
        return executor;
    }

    /**
     * Set the <code>NICommunicationExecutor</code> that this <code>NIHandler</code> uses.
     * 
     * @param executor
     *            the <code>NICommunicationExecutor</code> that this <code>NIHandler</code> uses
     */
    public synchronized void setExecutor(NICommunicationExecutor executor)
    {
        this.executor = executor;
    }


}
