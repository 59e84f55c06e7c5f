package com.ibm.storage.ess.ni.auditLog;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.NIExportFileResult;
import com.ibm.storage.ess.ni.application.results.NIImportFileResult;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.results.NIAuditLogResultImpl;
import com.ibm.storage.ess.ni.results.NIExportFileResultImpl;
import com.ibm.storage.ess.ni.results.NIImportFileResultImpl;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.channels.FileChannel;
import java.nio.channels.SocketChannel;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CharsetEncoder;
import java.util.zip.GZIPInputStream;

/**
 * Client for transferring audit log to GUI using sockets.
 */
public class NIAuditLogExportClient {
	private static final Logger logger = NILoggerFactory
			.getLogger(NIAuditLogExportClient.class);

	private InetAddress address;

	/**
	 * The encoder, decoder and buffer are static and shared by every instance, so calls to
	 * authenticate() or exportFile() must not overlap.
	 */
	private static Charset charset = Charset.forName("US-ASCII");

	private static CharsetEncoder encoder = charset.newEncoder();

	private static CharsetDecoder decoder = charset.newDecoder();

	/**
	 * The authentication reply is read once into this 1024-byte buffer.
	 */
	private static ByteBuffer buffer = ByteBuffer.allocateDirect(1024);

	private String key;

	private int port;

	/**
	 * the relative file name (including relative path and extension) of the
	 * file to transfer; used when not in legacy mode.
	 */
	private String relativeFileName;

	private NIExportFileResultImpl exportFileResult = null;

	private NIImportFileResultImpl importFileResult = null;

	/**
	 * Constructor - takes in the InetAddress of the host it will be
	 * communicating with and an NIAuditLogResultImpl object which has a unique
	 * identifying key and port number.
	 * 
	 * @param address
	 *            InetAddress of host
	 * @param result
	 *            NIAuditLogResultImpl
	 */
	public NIAuditLogExportClient(InetAddress address, NIAuditLogResultImpl result) {
		this.address = address;
		this.key = result.getKey();
		this.port = result.getPort();
		// relativeFileName stays null here, so exportFile() must be called in legacy mode on this
		// instance.
		this.exportFileResult = new NIExportFileResultImpl(
				result.isSuccessful(), result.getCode(), result.getKey(), null,
				0, result.getPort(), null, null);
	}

	/**
	 * Constructor - takes in the InetAddress of the host it will be
	 * communicating with and an NIExportFileResultImpl object which has a
	 * unique identifying key, port number and relative file name.
	 * 
	 * @param address
	 *            InetAddress of host
	 * @param result
	 *            NIExportFileResultImpl
	 */
	public NIAuditLogExportClient(InetAddress address,
			NIExportFileResultImpl result) {
		this.address = address;
		this.key = result.getUniqueFileName();
		this.port = result.getPort();
		this.relativeFileName = result.getRelativeFileName();
		this.exportFileResult = result;
	}

	/**
	 * Constructor - takes in the InetAddress of the host it will be
	 * communicating with and an NIImportFileResultImpl object which has a
	 * unique identifying key and port number.
	 * 
	 * @param address
	 *            InetAddress of host
	 * @param result
	 *            NIImportFileResultImpl
	 */
	public NIAuditLogExportClient(InetAddress address,
			NIImportFileResultImpl result) {
		this.address = address;
		this.key = result.getKey();
		this.port = result.getPort();
		// exportFileResult stays null, so a successful exportFile() on this instance returns null.
		this.importFileResult = result;
	}

	/**
	 * Import a file from NI to the server installation
	 * 
	 * @param file
	 *            The file to transfer
	 * 
	 * @return NIImportFileResult of the transfer
	 */
	public NIImportFileResult importFile(File file) {
		SocketChannel sc = null;

		FileChannel fromChannel = null;

		try {
			sc = createSocketChannel(this.address, this.port);

			int authenticate = this.authenticate(sc);

			// Only 0 means authenticated; otherwise authenticate() returns 2, which becomes the
			// result code.
			if (authenticate != 0) {
				this.importFileResult = new NIImportFileResultImpl(false,
						authenticate);
			} else {

				FileInputStream fileIn = new FileInputStream(file);

				fromChannel = fileIn.getChannel();

				long hasBeenTransfered = fromChannel.position();

				logger.debug_general("The size of the importFile is "
						+ fromChannel.size());

				// transferTo() does not move the channel position and may send fewer bytes than
				// asked. The position is therefore advanced by the count actually sent.
				while (fromChannel.position() < fromChannel.size()) {
					long bytesSent = fromChannel.transferTo(fromChannel
							.position(), NIAuditLogExportState.CHUNK_SIZE, sc);

					logger.debug_general(bytesSent + "bytes were transfered");

					hasBeenTransfered += bytesSent;

					fromChannel.position(hasBeenTransfered);

					logger
							.debug_general("Move the file position to "
									+ fromChannel.position() + "byte");

				}
				logger.debug_general("All bytes were transfered");

				// to inform the server that no more data is coming and then the
				// server will close
				sc.socket().shutdownOutput();

				// read until the server closes the socket (read() == -1), so
				// the server side closes first and the port is not left in
				// TIME_WAIT for successive imports
				ByteBuffer buffer = ByteBuffer.allocateDirect(1024);
				while (sc.read(buffer) >= 0) {

				}
			}
		} catch (IOException e) {
			logger.error("IOException while importing file "
					+ file);
			logger.throwable(e);
			// Code 2 marks an I/O failure. On success, importFileResult is returned as set at
			// construction.
			this.importFileResult = new NIImportFileResultImpl(false, 2L);
		} finally {
			if (sc != null) {
				try {
					sc.close();
				} catch (IOException e1) {
					// Ignore
				}
			}

			if (fromChannel != null) {
				try {
					fromChannel.close();
				} catch (IOException e2) {
					// Ignore
				}
			}
		}
		return this.importFileResult;
	}

	/**
	 * Authenticate on remote server
	 * 
	 * @param sc
	 *            the SocketChannel
	 * @return response code
	 * @throws IOException
	 *             error
	 */
	private int authenticate(SocketChannel sc) throws IOException {

		CharBuffer cb;

		logger.debug_general("Sending authenticate key to the server");

		// Send the file transfer key
		sc.write(encoder.encode(CharBuffer.wrap(this.key)));

		// Check if key was authenticated
		buffer.clear();

		// There is only one read, so the reply must arrive whole. End of stream (-1) and zero
		// bytes both fail with code 2.
		if (sc.read(buffer) <= 0) {
			logger.error("No bytes read, authenticate failed");
			return 2;
		}

		buffer.flip();

		cb = decoder.decode(buffer);

		// The reply must equal VALIDATED exactly, with no trailing newline or further bytes.
		if (!cb.toString().equals("VALIDATED")) {
			logger.error("Authenticate failed, incorrect key");
			return 2;
		}

		logger.debug_general("Authenticate successful");
		return 0;
	}

	/**
	 * Export the audit log to a GUI.
	 * 
	 * @param file
	 *            the file to write to.
	 * 
	 * @return NIExportFileResult containing the unique key for the file
	 */
	public NIExportFileResult exportFile(File file, boolean isLegacyMode) {
		SocketChannel sc = null;

		try {
			logger.debug_general("Connecting to server: " + this.address
					+ " on port " + this.port);

			sc = createSocketChannel(this.address, this.port);

			int authenticate = this.authenticate(sc);

			// authenticated?
			if (authenticate != 0) {
				this.exportFileResult = new NIExportFileResultImpl(false,
						authenticate, this.key, null, 0, this.port, null, null);
			} else {

				// receive content of file
				File gzipFile = null;
				File fileToWrite = null;
				File basePath = null;
				if (isLegacyMode) {
					// "legacy" mode: write to the given file, the compressed
					// download is stored next to it
					fileToWrite = file;
					// The key names the compressed temporary file. resolveInside() rejects keys
					// and relative names that lead outside the base directory. A file with no
					// parent resolves against the current directory.
					gzipFile = resolveInside(file.getParentFile(), this.key);
				} else {
					// the given file is the base path; the relative file name
					// is resolved below it
					fileToWrite = resolveInside(file, this.relativeFileName);
					basePath = file;
					// ensure base-path exists
					if (!basePath.exists()) {
						basePath.mkdirs();
					}
					// ensure the directory of the relative file name exists
					File parentDir = fileToWrite.getParentFile();
					if (parentDir != null && !parentDir.exists()) {
						parentDir.mkdirs();
					}
					gzipFile = resolveInside(file, this.key);
				}

				// The file is marked for removal at exit in case the delete below is never
				// reached.
				gzipFile.deleteOnExit();
				// Receive file in terms of bytes (zip)
				FileOutputStream fileout = new FileOutputStream(gzipFile, false);

				FileChannel toChannel = fileout.getChannel();

				try {
					buffer.clear();

					// The server starts sending only after this marker, which follows successful
					// authentication.
					sc.write(encoder.encode(CharBuffer.wrap("BEGIN_TX")));

					// Starts at 1 so the loop runs once. It stops at the first transfer of zero bytes,
					// which is what end of stream gives.
					long bytesReceived = 1; // bytes received

					/*
					 * Loop until an End Of Stream is found - i.e. all bytes have
					 * been received
					 */
					while (bytesReceived > 0) {
						bytesReceived = toChannel.transferFrom(sc, toChannel
								.position(), NIAuditLogExportState.CHUNK_SIZE);
						// transferFrom() leaves the position unchanged, so it is advanced by hand.
						toChannel.position(toChannel.position() + bytesReceived);
					}
				} finally {
					// Closed before the file is read back for decompression.
					toChannel.close();
				}

				uncompressFile(gzipFile, fileToWrite);

				gzipFile.delete();
			}

		} catch (IOException e) {
			logger.error("A problem was encountered while exporting the file: "
					+ e);
			logger.throwable(e);
			this.exportFileResult = new NIExportFileResultImpl(false,
					2, this.key, null,
					1, this.port, null,
					null);
		} finally {
			if (sc != null) {
				try {
					sc.close();
				} catch (IOException e1) {
					// ignore
				}
			}
		}
		// On success this is the result set at construction, except for the import-result
		// constructor, where it is null.
		return this.exportFileResult;
	}

	/**
	 * Resolves a file name below a base directory and makes sure the result
	 * lies within that directory.
	 * 
	 * @param base
	 *            - base directory (may be null)
	 * @param name
	 *            - file name relative to the base directory
	 * @return the resolved File
	 * @throws IOException
	 *             if the name resolves outside of the base directory
	 */
	private static File resolveInside(File base, String name)
			throws IOException {
		File target = new File(base, name);
		// With a null base, "." resolves to the current directory.
		String root = new File(base, ".").getCanonicalPath();
		// The trailing separator stops a sibling such as /data/logs2 from passing as inside
		// /data/logs.
		String prefix = root.endsWith(File.separator) ? root : root
				+ File.separator;
		// Canonical paths collapse ".." and resolve symbolic links, so a name like "../x" is
		// rejected.
		if (!target.getCanonicalPath().startsWith(prefix)) {
			throw new IOException("File name " + name
					+ " resolves outside of " + root);
		}
		return target;
	}

	/**
	 * Method for creating SocketChannel
	 * 
	 * @param address
	 *            - InetAddress of host
	 * @param port
	 *            - port number
	 * @return SocketChannel
	 * @throws IOException
	 */
	private static SocketChannel createSocketChannel(InetAddress address,
			int port) throws IOException {
		SocketChannel sc = SocketChannel.open();

		sc.connect(new InetSocketAddress(address, port));
		// The channel is blocking, so connect() has already completed and finishConnect() returns
		// at once.
		sc.finishConnect();

		return sc;
	}

	/**
	 * Method for uncompressing file
	 * 
	 * @param gzipFile
	 *            File to uncompress
	 * @param outputFile
	 *            File to write the uncompressed content to
	 */
	private void uncompressFile(File gzipFile, File outputFile)
			throws IOException {
		FileInputStream fileIn = new FileInputStream(gzipFile);
		GZIPInputStream gzip = null;
		OutputStream out = null;
		try {
			gzip = new GZIPInputStream(fileIn);

			// An existing output file is overwritten.
			out = new FileOutputStream(outputFile);

			byte[] buf = new byte[1024];
			int len;
			while ((len = gzip.read(buf)) > 0) {
				out.write(buf, 0, len);
			}
		} finally {
			try {
				if (out != null) {
					out.close();
				}
			} finally {
				if (gzip != null) {
					gzip.close();
				} else {
					fileIn.close();
				}
			}
		}
	}

	/**
	 * test routine
	 */
	public static void main(String[] args) throws UnknownHostException {
		NIAuditLogExportClient client = new NIAuditLogExportClient(InetAddress
				.getLocalHost(), new NIAuditLogResultImpl(true, 0L, "key", 8001));
		client.exportFile(new File("c:\\auditLog.txt"), true);
	}
}
