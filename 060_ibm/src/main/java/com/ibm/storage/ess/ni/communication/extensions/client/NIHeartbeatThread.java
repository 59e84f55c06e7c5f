package com.ibm.storage.ess.ni.communication.extensions.client;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.communication.extensions.common.NIClientConnectionToken;
import com.ibm.storage.ess.ni.exception.NIAuthenticationFailureException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.security.NoSuchAlgorithmException;

/**
 * This class extends Thread to provide a heartbeat to the server.
 * While the connection is lost it repeatedly tries to reconnect.
 */
class NIHeartbeatThread extends Thread {

	/** The normal logger */
	private static final Logger logger = NILoggerFactory.getLogger( NIHeartbeatThread.class );

	/** The communication client*/
	private NICommunicationClient commClient;

	/** The interval between heartbeats */
	private long interval = -1;

	/** The boolean used to control the thread */
	private boolean running = true;

	/** the text label for the client (based on the connection token) */
	private String label = "<client #?> ";

	/** the thread ID */
	private String threadID;

	/** The client connection token to heartbeat for */
	private NIClientConnectionToken token;

	/** skip next execution */
	private boolean skipIt = false;

	/** set to true if in the process of reconnecting */
	private boolean reconnecting = false;

	/** The number of tries to reconnect */
	private int numTries = 0;

	/** The thread in which the run() method is executed */
	private Thread executionThread;

	/**
	 * Creates a new NIHeartbeatThread with the given client and interval.
	 */
	public NIHeartbeatThread(NICommunicationClient client, long interval) {
		super( "NIHeartbeatThread" );
		this.interval = interval;
		this.commClient = client;

		// set up the thread ID
		threadID = "[" + Thread.currentThread().getName() + "@"
		+ Thread.currentThread().hashCode() + "]";
		label = "<client #" + threadID + "> ";
	}

	/**
	 * Runs the thread to heartbeat the server, reconnecting when needed.
	 *
	 * @see java.lang.Runnable#run()
	 */
	public void run() {
		NIClientConnectionToken newToken = null;
		executionThread = Thread.currentThread();

		while (running) {
			// first check to see if we're trying to reconnect
			if (reconnecting) {
				try {
					try {
						newToken = commClient.connect( token );
						// if the newToken is not null then the connect succeeded
						if (newToken != null) {
							logger.debug_general( label + "connection reestablished" );
							reconnecting = false;
						} else
							// Don't set reconnecting to false because we don't really know that
							// we are reconnected
							logger.warning(label + "connect returned null, continuing");

					} catch (NIUnavailableServerException nuse) {
						if ((numTries % 100) == 0) {
							logger.debug_general( label + "reconnect attempt #" + numTries + " got unavailable server exception, trying again" );
							logger.throwable( nuse );
						}
					} catch (NIAuthenticationFailureException nafe) {
						logger.error( label + "received authentication exception when trying to reconnect" );
						logger.throwable( nafe );
						commClient.disconnect( true );
						return;
					} catch(NoSuchAlgorithmException nsae) {
						logger.error(label + "NoSuchAlgorithmException due to low level jre!\n"
								+ "Upgrade your jre to IBM Java1.6(SR10) or oracle java1.7 to provide support to more secure connection");
						logger.throwable(nsae);
						commClient.disconnect(true);
						return;
					} catch (Throwable t) {
						logger.error( label + "caught some throwable from connect..." );
						logger.throwable( t );
					}
					if (reconnecting)
						try {
							synchronized (this) {
								wait( 5000 );
							}
						} catch (InterruptedException ie) {
							logger.error( label + "interrupted while delaying before next reconnect attempt" );
						}
					numTries++;
					continue;
				} catch (Throwable t) {
					// a throwable, try again
					logger.error( label + "caught throwable" );
					logger.throwable( t );
					continue;
				}
			}
			// otherwise we're not reconnecting so we can heartbeat
			try {
				// Wait for interval amount of time before doing the heartbeat
				synchronized (this) {
					try {
						skipIt = false;
						wait( interval );
					} catch (InterruptedException e) {
						logger.debug_general( label + "interrupted while sleeping for interval" );
					}
				}

				if (!skipIt)
					executeHeartbeat();

			} catch (Throwable t) {
				logger.warning( label + "caught throwable in HB thread" );
				logger.throwable( t );
			}
		}
	}

	/**
	 * Stop the thread from running.
	 */
	public synchronized void stopRunning() {
		running = false;
		skipIt = true;
		if (Thread.currentThread() != executionThread)
			this.interrupt();
	}

	/*
	 * Tells the commClient to check the connection by heartbeating. This tells the client and server each that the connection is still alive and valid. 
	 */
	private void executeHeartbeat() {
		boolean connected = commClient.checkConnection( false );

		if (!connected && running)
			logger.error( label + "unable to heartbeat the server" );
	}

	/**
	 * Disconnects the client and switches the thread into reconnecting mode.
	 */
	public void restoreConnection() {
		logger.debug_general( label + "restoreConnection called, reconnecting is " + reconnecting );
		if (!reconnecting) {
			commClient.disconnect( false );
			synchronized (this) {
				reconnecting = true;
				numTries = 0;
				skipIt = true;
				if (Thread.currentThread() != executionThread)
					this.interrupt();
			}
		}
	}

	/**
	 * Set the token for this heartbeat thread.
	 */
	public void setToken(NIClientConnectionToken token) {
		this.token = token;
		label = "<client #" + (token == null ? threadID : token.toString()) + "> ";
	}

	/**
	 * Change the interval for the heartbeat in the middle of the heartbeat.
	 * 
	 **/
	public void changeInterval(int interval) {
		logger.debug_general( label + "changing interval from " + this.interval + " to " + interval );
		this.interval = interval;
	}
}
