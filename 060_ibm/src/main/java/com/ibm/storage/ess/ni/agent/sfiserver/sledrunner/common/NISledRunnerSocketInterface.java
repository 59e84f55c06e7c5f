package com.ibm.storage.ess.ni.agent.sfiserver.sledrunner.common;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.sfiserver.utility.NIByteArrayServices;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NITimeoutServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.SocketTimeoutException;

/**
 * SledRunner socket interface.
 */
public class NISledRunnerSocketInterface extends NISledRunnerInterface {
	private static final Logger logger =
	    NILoggerFactory.getLogger(NISledRunnerSocketInterface.class);

	private NISledRunnerSocket socket;

	private static NISledRunnerSocketInterface singleton = null;

	/**
	 * Get the singleton instance of NISledRunnerSocketInterface.
	 *
	 * @return The instance of NISledRunnerSocketInterface.
	 */
	public static synchronized NISledRunnerSocketInterface getInstance() {
		if (singleton == null) {
			// Created lazily on the fixed port 21801, and getInstance is synchronized so that only
			// one instance exists. The socket object is passed false here.
			singleton = new NISledRunnerSocketInterface(21801);
		}
		return singleton;
	}

	/**
	 * Constructor of NISledRunnerSocketInterface.
	 *
	 * @param port an integer at which to connect
	 */
	private NISledRunnerSocketInterface(int port) {
		socket = new NISledRunnerSocket(port, false);
	}

	/**
	 * Connect to SledRunner.
	 *
	 * @param retriable
	 *          indicate whether to wait for a retried connection on failure.
	 * @return true if successful, false otherwise.
	 */
	@Override
	public boolean connect(boolean retriable) {
		boolean connect = false;
		try {
			connect = socket.connect();
		} catch (IOException e) {
			logger.error("IOException while connecting to SledRunner.");
			logger.throwable(e);
		} finally {
			// This runs in finally, so a failed connect, whether it returned false or threw, waits
			// for a retry only when the caller asked for it.
			if (!connect && retriable) {
				logger.debug_general("Start deamon to retry to connect SledRunner...");
				synchronized (socket) {
					socket.setDeamon(true);
					try {
						// This waits up to 10000 ms or until the socket monitor is notified, and
						// must hold that monitor. The result is re-read afterwards, so a
						// connection made during the wait counts as success.
						socket.wait(10000);
					}
					catch (InterruptedException e) {
						logger.throwable(e);
						Thread.currentThread().interrupt();
					}
					socket.setDeamon(false);
					connect = socket.isConnected();
				}
			}
		}
		return connect;
	}

	/**
	 * Disconnect with SledRunner.
	 */
	@Override
	public void disconnect() {
		try {
			socket.disconnect();
		} catch (IOException e) {
			logger.error("IOException while disconnecting from SledRunner.");
			logger.throwable(e);
		}
	}

	@Override
	public boolean isConnected() {
		return socket.isConnected();
	}

	/**
	 * To send request to SledRunner and get response.
	 *
	 * @param request
	 *          Request.
	 * @return The response from SledRunner.
	 * @throws NIServerException
	 *           if the channel isn't established or communication fails.
	 */
	@Override
	public synchronized byte[] sendRequest(byte[] request) throws NIServerException {
		// A request is never written on a closed channel.
		if (!socket.isConnected()) {
			throw new NIServerException(
			    2,
			    "Socket channel to SledRunner isn't established.");
		}
		byte[] response = null;
		DataOutputStream os = null;
		DataInputStream is = null;
		try {
			// send request to Sled Runner first
			os = new DataOutputStream(socket.getOutputStream());
			os.write(request);
			os.flush();

			is = new DataInputStream(socket.getInputStream());
			// The header is three big-endian ints: eye catcher, protocol version and total length.
			// The total length counts these 12 header bytes.
			int responseEyeCatcher = is.readInt();
			logger.debug_general("Response Eye Catcher: " + responseEyeCatcher);
			// read the second int as protocol version
			int protocolVersion = is.readInt();
			logger.debug_general("Protocol Version: " + protocolVersion);
			// read the third int as length
			int responseBytes = is.readInt();
			logger.debug_general("Response Bytes: " + responseBytes);
			// the length includes bytes in front of it. Therefore, we need to remove
			// it first.
			if (responseBytes < 12) {
				throw new IOException("Invalid response length from SledRunner: " + responseBytes);
			}
			// For example, responseBytes 300 gives 288 data bytes. A length of 12 skips the loop
			// and returns an empty array.
			int dataLength = responseBytes - 12;
			// Reading in chunks of at most 8192 bytes keeps a large declared length from being
			// allocated before its bytes arrive. readFully throws EOFException if the stream ends
			// early.
			byte[] chunk = new byte[Math.min(dataLength, 8192)];
			ByteArrayOutputStream dataStream = new ByteArrayOutputStream(chunk.length);
			int remaining = dataLength;
			while (remaining > 0) {
				int count = Math.min(remaining, chunk.length);
				is.readFully(chunk, 0, count);
				dataStream.write(chunk, 0, count);
				remaining -= count;
			}
			byte[] data = dataStream.toByteArray();
			logger.debug_general(
			    "Received " + data.length + " bytes response from SledRunner:\n" +
			        NIByteArrayServices.getHexString(data, data.length));
			response = data;
		} catch (SocketTimeoutException e) {
			logger.throwable(e);
			throw new NITimeoutServerException(
			    2, "Timeout while communicating with SledRunner. ");
		} catch (IOException e) {
			logger.throwable(e);
			throw new NIServerException(2,
			    "IOExcepion occurs while communicating with SledRunner. ");
		} finally {
			// Every request, successful or not, ends by disconnecting, so the next call needs a
			// new connect.
			try {
				if (is != null)
					is.close();
				if (os != null)
					os.close();
				socket.disconnect();
			} catch (IOException e) {
				logger.error("IOException while disconnecting from SledRunner.");
				logger.throwable(e);
			}
		}
		return response;
	}

	@Override
	public byte[] sendRequestForConfigurationData(byte[] request) throws NIServerException {
		// Always throws; this transport does not carry configuration-data requests.
		throw new NIUnsupportedException("Unsupported for running on NISledRunnerSocketInterface.");
	}
}
