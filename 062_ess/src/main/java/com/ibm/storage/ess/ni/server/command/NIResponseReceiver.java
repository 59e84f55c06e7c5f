/*
 * Pulls command responses off a message router channel on its own thread and routes each one to
 * the client it belongs to. The constructor takes the channel's input stream, creates a fixed pool
 * for sending, and starts both the reader thread and the audit log processor, so an instance is
 * live as soon as it is built. Each pass of run reads one transporter, takes the client token from
 * the command's ID, queues the command for auditing and hands delivery to an NIResponseSender on
 * the pool. shutdown clears the shared running flag, closes the channel, and stops the audit
 * processor and the pool.
 */
package com.ibm.storage.ess.ni.server.command;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.auditLog.NIAuditLogCommandResponseQueue;
import com.ibm.storage.ess.ni.auditLog.NIAuditLogProcessor;
import com.ibm.storage.ess.ni.command.extensions.NICommand;
import com.ibm.storage.ess.ni.command.extensions.NICommandTransporter;
import com.ibm.storage.ess.ni.command.extensions.NIUnsupportedCommand;
import com.ibm.storage.ess.ni.communication.extensions.common.NIClientConnectionToken;
import com.ibm.storage.ess.ni.communication.extensions.server.NICommunicationServer;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterChannel;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterException;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterInputStream;
import com.ibm.storage.ess.ni.server.NIServerThreadGroup;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class NIResponseReceiver implements Runnable {

    private final static Logger logger = NILoggerFactory.getLogger(NIResponseReceiver.class);

    private NIMessageRouterInputStream inputStream;

    private NIMessageRouterChannel channel;

    private NICommunicationServer commServer;

    /**
     * Volatile because run reads it on the receiver thread while shutdown clears it from another
     * thread; the loop only notices at the top of its next pass.
     */
    private volatile boolean running = false;

    private Thread myThread;

    private NIAuditLogProcessor auditLogProcessor;

    private NIAuditLogCommandResponseQueue auditLogResponseQueue = NIAuditLogCommandResponseQueue.getInstance();

    private ExecutorService responseSenderExecutor;

    /**
     * Up to ten NIResponseSender tasks run at once, so responses may reach the communication
     * server in a different order from the order they were read.
     */
    private static final int RESPONSE_THREAD_COUNT = 10;

    public NIResponseReceiver(NIMessageRouterChannel channel, NICommunicationServer commServer) {
        this.commServer = commServer;
        this.channel = channel;
        this.inputStream = channel.getNIMessageRouterInputStream();
        responseSenderExecutor = Executors.newFixedThreadPool(RESPONSE_THREAD_COUNT);
        myThread = new Thread(NIServerThreadGroup.getServerThreadGroup(), this, "NIResponseReceiver");
        running = true;
        myThread.start();
        auditLogProcessor = NIAuditLogProcessor.getProcessor();
        auditLogProcessor.start();
    }

    /*
     * Shuts down the Response Receiver and related resources. An exception while closing the channel
     * is only logged.
     */
    public void shutdown() {
        logger.debug_general("Shutting down NIResponseReceiver and NIMessageRouterChannel.");
        // Cleared before the channel is closed so that, once the pending read returns, the loop
        // exits instead of reading again.
        running = false;
        try {
            channel.close();
        } catch (IOException e) {
            logger.error("Unable to properly shut down NIMessageRouterChannel.");
            logger.throwable(e);
        }
        auditLogProcessor.shutdown();
        // ExecutorService.shutdown lets queued sends finish but accepts no new tasks.
        responseSenderExecutor.shutdown();
    }

    @Override
    public void run() {
        while (running) {
            try {
                // Reset on each pass so a failed read never carries over the previous pass's
                // response.
                NIClientConnectionToken t = null;
                NICommandTransporter transportObject = null;
                NICommand response = null;
                try {
                    // Read data from router
                    transportObject = (NICommandTransporter) inputStream.readObject();
                    response = transportObject.getCommand();
                } catch (InterruptedException e1) {
                    logger.warning("Read from message router channel was interrupted.");
                    logger.throwable(e1);
                } catch (NIMessageRouterException e) {
                    logger.warning("Read from message router failed with an IO excpetion.");
                    logger.throwable(e);
                }
                // When no transporter was read there is nothing to route; only a command taken
                // from a transporter is audited and sent.
                if (response == null) {
                    // If the read failed, then set response to an unsupported command.
                    if (transportObject != null)
                        response = new NIUnsupportedCommand(transportObject.getAddress());
                } else {
                    // We have received a command back from the message router, pass it to the communication server
                    // Extract the ID from the command which contains an encoded connection token, which we can use to find the correct client for the response.
                    t = response.getID().getClientID();
                    // The audit entry is queued here on the reader thread, so audit order follows
                    // read order even though delivery runs concurrently on the pool.
                    logger.debug_general("Client # " + t + " recieving command from Message Router: " + response);

                    // log command response
                    auditLogResponseQueue.enqueue(response);

                    // send to client connection
                    responseSenderExecutor.execute(new NIResponseSender(commServer, t, response));
                }
            } catch (Exception e) {
                // Catches anything else, such as a ClassCastException from the cast or a null ID,
                // so one bad message does not end the loop before shutdown.
                logger.error("Unexpected error occurred");
                logger.throwable(e);
            }

        }
    }

}
