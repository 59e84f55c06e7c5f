package com.ibm.storage.ess.ni.fastccw;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.fastccw.NIFastCCWIOStream;
import com.ibm.storage.ess.ni.command.extensions.timeouts.NICommandTimeoutOracle;
import com.ibm.storage.ess.ni.exception.NIIOException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NITimeoutServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.util.NICommandTimeoutWatcher;
import com.ibm.storage.ess.ni.util.NIQueue;
import com.ibm.storage.ess.ni.util.NIQueueFullException;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

/**
 * NIFastCCWIOStreamClient is the client side <code>NIFastCCWIOStream</code>, which
 * reads and writes data through an <code>NIInternalFCCWService</code>.
 *
 */
public class NIFastCCWIOStreamClient implements NIFastCCWIOStream
{
	private static final Logger logger = NILoggerFactory.getLogger(
			NIFastCCWIOStreamClient.class);
	
    private NIInternalFCCWService fccwService;
	
	/** <code>true</code> while the stream is open, set to <code>false</code> by
	 * <code>close</code>.  Reads and writes throw an exception if they see this
	 * <code>false</code>.
	 */
	private volatile boolean connected;
	
	/**
	 * -1 means no reason has been recorded yet. read and write then throw NIIOException with 7.
	 */
	private int disconnectReason = -1;

	/** the queue that received data is placed in by the read thread and taken
	 * from by <code>read</code>.
	 */
	private NIQueue queue;

	/** The threads currently waiting in <code>read</code>; they are interrupted
	 * when the stream is closed.
	 */
	private Set waitingThreads;

	/** the sequence number for the next write */
	private long sequenceNumber = 0;
	
	private String clientId;
	/**
	 * Value in milliseconds. A request equal to this value is ignored, so asking for 30000 before
	 * any change does nothing.
	 */
	private long currentTimeout = 30000L;
	/**
	 * Set by a per-stream timeout call. The next overall call is then skipped once and clears the
	 * flag, so a stream-specific timeout survives one overall change.
	 */
	boolean timeoutCustomized = false;
	/** This thread simply reads from the NIInternalFCCWService using the read call.
	 * If the read is successful and the data is not a duplicate, it is acknowledged
	 * and written to the queue.
	 */
	private class ReadThread implements Runnable
	{

		public void run()
		{
			// Numbers jumped over stay here until they arrive late and are accepted once. For
			// example, if the last accepted is 4 and 7 arrives, 5 and 6 are remembered and 7 is
			// accepted.
			SortedSet missedSequenceNums = new TreeSet();
			long lastSequenceAccepted = -1;
			int missedCount = 0;

			boolean ackFailed = false;
			while (connected)
			{
				// calling read
				try
				{
					// A null result or one without a payload counts as a successful poll, so it
					// still resets missedCount.
					NIFastCCWData data = fccwService.read(null);
					if (data != null && data.getData() != null)
					{
						Long seqNum = data.getSequenceNumber();
						long seqNumPrimitive = seqNum.longValue();
						boolean accept = false;

						if (seqNumPrimitive > lastSequenceAccepted + 1)
						{
							// remember the skipped sequence numbers so they are accepted once when they arrive
							for (long l = lastSequenceAccepted + 1; l < seqNumPrimitive; l++)
							{
								missedSequenceNums.add(new Long(l));
							}
							accept = true;
							lastSequenceAccepted = seqNumPrimitive;
						}
						else if (seqNumPrimitive > lastSequenceAccepted)
						{
							accept = true;
							lastSequenceAccepted = seqNumPrimitive;
						}
						else
						{
							// An older number is accepted only if it was recorded as missed. A
							// repeat is neither acknowledged nor queued.
							accept = missedSequenceNums.remove(seqNum);
						}
						if (accept)
						{
							// The ack is tried at most 3 times. Data is queued only after the ack
							// succeeds. After the last failure, ackFailed makes the outer catch
							// close the stream at once instead of counting misses.
							int ackRetryCount = 0;
							boolean ackd = false;
							while (!ackd)
							{
								try
								{
									// acknowledge
									fccwService.ack(null, data.getSequenceNumber());
									ackd = true;

									// This wakes the reading method if it is waiting.
									queue.enqueue(data.getData());
								}
								catch (NIUnavailableServerException e)
								{
									if (ackRetryCount < 2)
									{
										logger.warning("ack for " + seqNumPrimitive
												+ " received NIUnavailableServerException RC: "
												+ e.getReasonCode() + ", retrying.");
										ackRetryCount++;
										continue;
									}
									logger.error("too many acks for " + seqNumPrimitive
											+ " received NIUnavailableServerException RC: "
											+ e.getReasonCode() + ", connection lost");
									ackFailed = true;
									throw e;
								}
								catch (NITimeoutServerException e)
								{
									if (ackRetryCount < 2)
									{
										logger.warning(
												"ack for " + seqNumPrimitive + " timed out, retrying.");
										ackRetryCount++;
										continue;
									}
									logger.error("missed too many acks for " + seqNumPrimitive
											+ ", connection lost");
									ackFailed = true;
									throw e;
								}
							}
						}
						else
						{
							logger.warning("received " + seqNumPrimitive + " again, skipping");
						}
					}
					// The stream closes only after 4 read failures in a row (missedCount > 3). Any
					// successful read starts the count again.
					missedCount = 0; //reset counter if successful

				} // end call to read
				catch (NIUnavailableServerException e)
				{
					missedCount++;
					if (ackFailed)
					{
						disconnectReason=convertUnavailableServerReasonCode(e);
						logger.throwable(e);
						close();
					}
					else if (missedCount > 3)
					{
						logger.error("read command received NIUnavailableServerException RC: "
								+ e.getReasonCode() + ", connection lost");
						disconnectReason=convertUnavailableServerReasonCode(e);
						logger.throwable(e);
						close();
					}
					else
					{
						logger.warning("caught " + missedCount
								+ " NIUnavailableServerException, will try again");
					}
				}
				catch (NIUnsupportedException e)
				{
					logger.error("Was able to connect, but got unsupported on read?!?  Not good");
					logger.throwable(e);
					close();
				}
				catch (NIUnauthorizedServerException e)
				{
					logger.error(
							"Was able to connect, but got unauthorized on read?!?  Not good");
					logger.throwable(e);
					close();
				}
				catch (NITimeoutServerException e)
				{
					missedCount++;
					if (ackFailed)
					{
						disconnectReason = 5;
						logger.throwable(e);
						close();
					}
					else if (missedCount > 3)
					{
						logger.error("read command timed out, connection lost");
						disconnectReason = 5;
						logger.throwable(e);
						close();
					}
					else
					{
						logger.warning("missed " + missedCount + " HBs, will try again");
					}
				}
				catch (NIServerException e)
				{
					Throwable th = e.getCause();
					if (th instanceof NIIOException)
					{
						disconnectReason = ((NIIOException) th).getReasonCode();
						logger.throwable(e);
						close();
					}
					else
					{
						logger.error("server exception while reading");
						disconnectReason = 5;
						logger.throwable(e);
						close();
					}
				}
				catch (IllegalArgumentException e)
				{
					logger.error("Null data added to the read queue?!?  Not good");
					logger.throwable(e);
					close();
				}
				catch (NIQueueFullException e)
				{
					logger.error("Queue full received, client not keeping up with data from server");
					logger.throwable(e);
					close();
				}
				catch (NIIOException e)
				{
					disconnectReason = e.getReasonCode();
					logger.throwable(e);
					close();
				}
			}
		}
	}

	/**
	 * The public constructor for the <code>NIFastCCWIOStream</code> on the client side.  This
	 * stores the <code>NIInternalFCCWService</code>, starts the reading thread and
	 * gets the client token.
	 * @param fccwService  The <code>NIInternalFCCWService</code> that this <code>NIFastCCWIOStream</code>
	 * will use for communication.
	 * @param queueSize  The size of the queue holding received data.
	 * @throws NIUnavailableServerException
	 * @throws NIUnsupportedException
	 * @throws NIUnauthorizedServerException
	 * @throws NIServerException
	 * @throws NIIOException
	 */
	public NIFastCCWIOStreamClient(NIInternalFCCWService fccwService, int queueSize)
			throws NIUnavailableServerException, NIUnsupportedException,
			NIUnauthorizedServerException, NIServerException, NIIOException
	{
		super();
		this.fccwService = fccwService;
		connected = true;
		// queueSize is the capacity. Once the reader fills it, NIQueueFullException closes the
		// stream.
		queue = new NIQueue(queueSize,.8D);
		waitingThreads = Collections.synchronizedSet(new HashSet());
		(new Thread(new ReadThread())).start();
		boolean gotToken = false;
		try
		{
			clientId = fccwService.getClientToken();
			gotToken = true;
		}
		finally
		{
			if (!gotToken)
			{
				// stops the read thread and closes the service when the constructor fails
				close();
			}
		}

	}

	/**
	 * Closes the connection associated with this stream and interrupts any threads
	 * waiting in <code>read</code>.
	 */
	public void close()
	{
        // This runs on every call, but the service is closed only while still connected, so
        // repeated close calls from the reader and writers are tolerated.
        NICommandTimeoutWatcher.getNICommandTimeoutWatcher().unregisterClient(clientId);
		if (connected)
		{
			try
			{
				fccwService.close(null);
			}
			catch (Exception e)
			{
				logger.warning("Exception caught while closing IO stream");
				logger.throwable(e);
			}
		}
		// Set before interrupting waiters, so an interrupted read sees !connected and throws
		// NIIOException instead of InterruptedException.
		connected = false;

		// need to interrupt all threads that may be doing this in the meantime.
		synchronized (waitingThreads)
		{
			Iterator i = waitingThreads.iterator();
			while (i.hasNext())
			{
				Thread t = (Thread) i.next();
				t.interrupt();
			}
		}
	}

	/**
	 * Determines if this stream is connected.
	 * @return <code>true</code> if and only if the stream is
	 * actually connected aka it's safe to write and read.  The stream
	 * only becomes disconnected on a call to <code>close</code>.
	 */
	public boolean isConnected()
	{
		return connected;
	}

	/**
	 * Blocks until data is available and returns it.
	 */
	public byte[] read() throws NIIOException, InterruptedException
	{
		byte[] results = null;

		// Registering here lets close interrupt this thread while it blocks in dequeue.
		waitingThreads.add(Thread.currentThread());
		try
		{
			if (!connected)
			{
				logger.error("trying to read from a closed stream");
				throw new NIIOException(disconnectReason == -1 ? 7
						: disconnectReason);
			}
			results = (byte[]) queue.dequeue();
		}
		catch (InterruptedException e)
		{
			// An interrupt while still connected is passed on unchanged. Only an interrupt after
			// close becomes an NIIOException.
			if (!connected)
			{
				logger.warning("connection closed while waiting to dequeue");
				throw new NIIOException(disconnectReason == -1 ? 7
						: disconnectReason);
			}
			throw e;
		}
		finally
		{
			waitingThreads.remove(Thread.currentThread());
		}
		return results;
	}
	/**
	 * Sends the data to the server, retrying on unavailable and timeout errors.
	 */
	public void write(byte[] data) throws NIIOException
	{
		if (!connected)
		{
			logger.error("trying to write to a closed stream");
			throw new NIIOException(disconnectReason == -1 ? 7
					: disconnectReason);
		}

		int retryCount = 0;
		boolean success = false;
		Long seqNum;

		synchronized (this)
		{
			// Taken under the lock so concurrent writers get distinct numbers. Retries below
			// resend the same object with the same number.
			seqNum = new Long(sequenceNumber++);
		}

		NIFastCCWDataImpl fccwData = new NIFastCCWDataImpl(data, seqNum);

		while (!success)
		{
			try
			{
				fccwService.send(null, fccwData);
				success = true;
			}
			catch (NIUnavailableServerException e)
			{
				int ioExceptionCode = convertUnavailableServerReasonCode(e);

				// At most 3 send attempts. After the last one, the stream closes and the converted
				// reason code is thrown.
				if (retryCount < 2)
				{
					logger.warning(
							"received NIUnavailableServerException RC: " + e.getReasonCode()
									+ ", converted to NIIOException RC: "
									+ ioExceptionCode + ", retrying");
					retryCount++;
					continue;
				}
				logger.error("received NIUnavailableServerException RC: " + e.getReasonCode()
						+ ", all retries failed for " + seqNum + ", throwing NIIOException RC: "
						+ ioExceptionCode);
				logger.throwable(e);
				close();
				throw new NIIOException(ioExceptionCode);
			}
			catch (NIUnsupportedException e)
			{
				logger.error(
						"This shouldn't happen - should have received NIUnsupportedException when connecting");
				logger.throwable(e);
				close();
				throw new NIIOException(5);
			}
			catch (NIUnauthorizedServerException e)
			{
				logger.error(
						"This shouldn't happen - should have received NIUnauthorizedServerException when connecting");
				logger.throwable(e);
				close();
				throw new NIIOException(5);
			}
			catch (NITimeoutServerException e)
			{
				if (retryCount < 2)
				{
					logger.warning("write timed out for " + seqNum + ", retrying");
					retryCount++;
					continue;
				}
				logger.error("all retries failed for " + seqNum + ", closing connection");
				close();
				throw new NIIOException(3);
			}
			catch (NIServerException e)
			{
				logger.throwable(e);
				Throwable th = e.getCause();
				if (th instanceof NIIOException)
				{
					// An NIIOException cause is rethrown without closing the stream. Any other
					// cause closes it.
					throw (NIIOException) th;
				}
				close();
				throw new NIIOException(5);
			}
		}
	}

	/**
	 * Maps an unavailable-server reason to an NIIOException code. For example, reason 6 gives 2,
	 * reason 8 gives 3, and reason 9 gives 5.
	 */
	private int convertUnavailableServerReasonCode(NIUnavailableServerException e)
	{
		int ioExceptionCode = -1;

		switch (e.getReasonCode())
		{
		case 1:
		case 2:
		case 3:
		case 8:
			ioExceptionCode = 3;
			break;

		case 4:
		case 5:
		case 6:
		case 7:
			ioExceptionCode = 2;
			break;

		default:
			ioExceptionCode = 5;
			break;
		}
		return ioExceptionCode;
	}
	
	/**
	 * A non-overall call marks the stream as customized and registers the value with
	 * NICommandTimeoutOracle. The mark is set even if the value is then rejected.
	 */
	public void setFastCCWIOStreamTimeout(long timeout, boolean overall)
	{
	    if (overall)
	    {
	        if (timeoutCustomized)
	        {
	            timeoutCustomized = false;
	            return;
	        }
	    }
	    else
	        timeoutCustomized = true;
	    // Only positive values that differ from the current one are applied. For example, with
	    // 30000 current, both 0 and 30000 are ignored.
	    if (timeout != currentTimeout && isTimeoutValueInRange(timeout))
	    {
	        try
	        {
	            if (!overall)
                    NICommandTimeoutOracle.setFastCCWTimeout(clientId, timeout);
    	        try
    	        {
    	            // A server without support for this still gets currentTimeout updated below.
    	            // Any other exception is logged and leaves currentTimeout unchanged.
    	            fccwService.setServerTimeout(null, timeout);
    	        }
    	        catch (NIUnsupportedException ex)
    	        {
    	            logger.debug_general("Server doesn't support this operation.");
    	        }
    	        currentTimeout = timeout;
    	        logger.debug_general("Set command timeout. clientId= " 
    	            + clientId + " Timeout=" + currentTimeout + ".");
	        }
	        catch(Exception e)
	        {
                logger.throwable(e);
	        }
	    }
	}
	
	public void setFastCCWIOStreamTimeout(long timeout)
	{
	    setFastCCWIOStreamTimeout(timeout, false);
	}

    private boolean isTimeoutValueInRange(long timeout)
    {
        // Only a lower bound is checked; there is no upper limit.
        return timeout > 0;
    }

    public String getClientId() 
    {
        return clientId;
    }
}
