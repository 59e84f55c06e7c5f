/*
 * Runs a background thread with a non-blocking NIO selector on port 1755 that moves files over
 * plain sockets for clients presenting a key. A key is accepted if it was registered with addKey
 * or if it contains the LPAR suffix. Each connection carries an NIAuditLogExportState attachment,
 * and its integer state drives the exchange: 0 reads the key, 2 writes "VALIDATED", 3 picks the
 * direction, 4 streams a file out in chunks and 6 receives a file in chunks. For outgoing
 * transfers the key selects the file: a gzip bundle of the audit log, the RAS audit log and user
 * logs, a PST file, gzipped config files or ICS history, or a named offload file. The static
 * buffer, encoder and decoder are shared by every connection through read and write.
 */
package com.ibm.storage.ess.ni.auditLog;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.channels.FileChannel;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;
import java.nio.channels.spi.SelectorProvider;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CharsetEncoder;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Pattern;
import java.util.zip.GZIPOutputStream;

public class NIAuditLogExportServer implements Runnable {
	private static final Logger logger = NILoggerFactory
	.getLogger(NIAuditLogExportServer.class);

	private static NIAuditLogExportServer classInstance = null;
	/**
	 * Fixed TCP port bound by run and reported by getPort.
	 */
	private static int PORT = 1755;
	private static Charset charset = Charset.forName("US-ASCII");
	private static CharsetEncoder encoder = charset.newEncoder();
	private static CharsetDecoder decoder = charset.newDecoder();
	/**
	 * One 1024-byte direct buffer for all connections; read and write clear it before each use. A
	 * key must therefore arrive within a single read of at most 1024 bytes.
	 */
	private static ByteBuffer buffer = ByteBuffer.allocateDirect(1024);

	private static final String RAS_AUDIT_FILE = "/var/esshmc/log/ras-audit.log";
	/**
	 * Marker found with lastIndexOf in isAuditLogKey; a key containing it selects the gzip bundle
	 * in state 4.
	 */
	public static final String NI_AUDIT_FILE_KEY  = "@_wow_thisisauditlogfilekey!_@";
	
	/**
	 * Delimiter as well as marker: in state 4 the key is split on it into file names under
	 * /var/adm/mm.
	 */
	public static final String CONFIG_FILE_KEY = "@thisisconfigfilekey@";
	public static final String ICS_FILE_KEY = "@thisisicsfilekey@";

	//PST
	private static final String SUFFIX_FOR_REGISTER_CLIENT_FROM_LPAR = "ooosuffixforregisterclientfromlparooo";

	//PST File Name
	private static final String PST_VOLUMES_LIST_FILE_NAME = "pst_pprc_src_vol_list.xml";
	private static final String PST_TARGET_TAR_FILE_NAME = "pst.jar";
	/**
	 * If an LPAR key contains this text, the connection is exportable and the server sends a file
	 * (state 4); otherwise it receives one (state 6).
	 */
	private static final String maskForHMCToLparTransfer ="thisismaskforhmctolparfiletransfer";

	// The separator that divide the RAS audit file
	private static final byte[] RAS_AUDIT_FILE_SEPARATOR = ("\n"
	+ "-----BEGIN SERVICE AUDIT LOG-----" + "\n\n").getBytes();
	
	// User logs that are collected automatically into the support data
	private static final String USER_LOG_FOLDER = "/var/esshmc/data/userLogs";
	/**
	 * A matching name, e.g. "2107-75ABCDE1234.HMCRootUser.1.123456-654321.txt", is four allowed
	 * digits, twelve of [A-Z0-9-], a user type and id, and two six-digit groups. copyUserLogs
	 * depends on this dot-separated layout.
	 */
	private static final String USER_LOGS_REGEX = 
			"(2421|2422|2423|2424|2107)[A-Z0-9\\-]{12}\\." +
			"(((HMCRemoteUser|HMCRootUser|HMCServiceUser|HMCPEUser)\\.(1|2))" +
			"|(LparRootUser\\.(01|11|02|12)))\\." +
			"[0-9]{6}-[0-9]{6}.txt";

	Selector selector = null;
	ServerSocketChannel channel = null;
	/**
	 * Supplies the audit log content and the directory where the bundle is written.
	 */
	private NIAuditLogFileHandler logFileHandler = NIAuditLogFileHandler.getInstance();

	/**
	 * The first call creates the instance, which starts the thread. A later call finding the
	 * thread dead restarts it, and that restart clears every registered key.
	 */
	public static NIAuditLogExportServer getInstance() {
		if (classInstance == null) {
			classInstance = new NIAuditLogExportServer();
		} else if (!classInstance.isRunning()) {
			classInstance.restart();
		}
		return classInstance;
	}

	/**
	 * One-shot map from key to export flag: read removes an entry when it is used, so each
	 * registered key admits one connection.
	 */
	private Map keys = Collections.synchronizedMap(new HashMap());
	private Thread threadInstance = null;

	private NIAuditLogExportServer() {
		threadInstance = new Thread(this, NIAuditLogExportServer.class.getName());
		threadInstance.start();
	}

	/**
	 * export true means that after the handshake the server sends a file (state 4); false means it
	 * receives one (state 6).
	 */
	public void addKey(String key, Boolean export) {
		keys.put(key, export);
	}

	private boolean isRunning() {
		return threadInstance.isAlive();
	}

	/**
	 * The interrupt comes before the new thread starts, and keys added before the restart are
	 * dropped, so callers must add keys after getInstance returns.
	 */
	private void restart() {
		logger.debug_general("Restarting audit log export server");
		threadInstance.interrupt();
		keys.clear();
		// a terminated thread cannot be started again
		threadInstance = new Thread(this, NIAuditLogExportServer.class.getName());
		threadInstance.start();
	}

	/**
	 * Since alive is never set to false, the loop ends only when an exception propagates; the
	 * finally block then closes the selector and the server channel.
	 */
	public void run() {
		SelectionKey selectionKey = null;

		try {
			selector = SelectorProvider.provider().openSelector(); // create a
			// selector

			channel = createServerSocketChannel(PORT);

			selectionKey = channel.register(selector, SelectionKey.OP_ACCEPT);

			boolean alive = true;
			while (alive) {
				// Each ready key goes to exactly one handler, checked in the order accept, read,
				// write.
				if (selector.select() > 0) {
					Iterator iter = selector.selectedKeys().iterator();

					while (iter.hasNext()) {
						selectionKey = (SelectionKey) iter.next();
						if (selectionKey.isAcceptable()) {
							accept(selectionKey);
						} else if (selectionKey.isReadable()) {
							read(selectionKey);
						} else if (selectionKey.isWritable()) {
							write(selectionKey);
						}

						// Removing the key from the selected set keeps the next select from
						// handing it back unprocessed.
						iter.remove();
					}
				}
			}

			selector.close();
			channel.close();
		} catch (IOException e) {
			logger.error("The audit log export server has encountered an error: "
			+ e);
			logger.throwable(e);
		} finally {
			try {
				if (selector != null) {
					selector.close();
				}
			} catch (IOException e) {
				// ignore close errors
			}
			try {
				if (channel != null) {
					channel.close();
				}
			} catch (IOException e) {
				// ignore close errors
			}
		}
	}

	/**
	 * A failed accept or register is only logged, so the server keeps serving other connections.
	 */
	private void accept(SelectionKey selectionKey) {
		ServerSocketChannel ssc = (ServerSocketChannel) selectionKey.channel();
		try {
			SocketChannel channel = ssc.accept();

			// The client socket must be non-blocking before it can be registered with the
			// selector.
			channel.configureBlocking(false); // going to be non-blocking client
			// socket, since we are an nio
			// client
			SelectionKey newSelectionKey = channel.register(selector,
					SelectionKey.OP_READ); // tell the clientSocketChannel to
			// wake up for reading.
			newSelectionKey.attach(new NIAuditLogExportState(0)); // start state
		} catch (Exception e) {
			logger.throwable(e);
		}
	}

	/**
	 * RAS-Audit Export is made up of a series of state events, that occur in
	 * sequence. client connects --> read future key passed in from client -->
	 * echo back "VALIDATED" --> stream file to client
	 * 
	 * keys for RAS-Audit Export must appear in the 'keys' map in order to be
	 * allowed access to the export
	 */
	private void read(SelectionKey selectionKey) {
		SocketChannel channel = (SocketChannel) selectionKey.channel();
		if ((selectionKey.isValid()) && (channel.isOpen())) {
			buffer.clear();

			NIAuditLogExportState attach = (NIAuditLogExportState) selectionKey.attachment();

			// start state: read the validation key
			if (attach.getState() == 0) {
				try {
					channel.read(buffer);
					buffer.flip(); // get ready to decode the file key

					String validationKey = (decoder.decode(buffer)).toString();
					// Keys without the LPAR suffix must be in the map; LPAR keys skip that check.
					if(validationKey.indexOf(SUFFIX_FOR_REGISTER_CLIENT_FROM_LPAR)==-1){
						if (keys.containsKey(validationKey)) {
							logger
							.debug_general("Key is valid, client ["
							+ channel + "] accepted");

							// Removing the entry makes the key single use; its Boolean becomes the
							// direction flag.
							Boolean export = (Boolean) keys.remove(validationKey);

							attach.setKey(validationKey);
							attach.setExportable(export);
							attach.setState(2);
							selectionKey.interestOps(SelectionKey.OP_WRITE);

						} else {
							logger.debug_general("Key is invalid, disconnecting client ["
							+ channel + "]");

							channel.close();
						}
					}else{
						logger.debug_general("Received transfer request from LPAR, LPAR " +
						"[" + channel + "] accepted");

						attach.setKey(validationKey);
						if(validationKey.indexOf(maskForHMCToLparTransfer)!=-1){
							attach.setExportable(true);
						}else{
							attach.setExportable(false);
						}
						
						attach.setState(2);
						selectionKey.interestOps(SelectionKey.OP_WRITE);
					}
				} catch (IOException ex) {
					try {
						channel.close();
					} catch (IOException ex2) {
						// what can we do?
					}
				}
			/**While transfer file from LPAR to HMC */
			}else if(attach.getState() == 3){
			    try{
			        if(attach.isExportable()){//Can be used for export common information
			            // The bytes read here are not used further; the read only consumes the
			            // reply before the send starts.
			            channel.read(buffer);
			            buffer.flip();
			            attach.setState(4);
			            selectionKey.interestOps(SelectionKey.OP_WRITE);
			        }else{//Can be used for transfer file from LPAR to HMC
			        	attach.setState(6);
			        	selectionKey.interestOps(SelectionKey.OP_READ);
			        }
			        
			    }catch(IOException ex){
			        try{
			            channel.close();
			        }catch(IOException ex2){
			            //what can we do?
			        }
			    }
			}else if(attach.getState() == 6){
				// State 6 opens the target file on the first event, then each read event appends
				// up to CHUNK_SIZE bytes from the socket.
				FileChannel fileChannel = null;

				try{
					fileChannel = attach.getFileChannel();

					if(fileChannel == null){
						File importFile = null;

						if(attach.getKey().indexOf(SUFFIX_FOR_REGISTER_CLIENT_FROM_LPAR)==-1){
							importFile = new File("/extra/var/essni/import/", attach.getKey());
						}else{
							String key = attach.getKey();
							// e.g. "descSUFFIXtok1SUFFIXvols.xml" splits into desc, tok1 and
							// vols.xml, giving /extra/var/essni/offload/pst/tok1/vols.xml. With
							// fewer than three parts the index fails, and the Throwable handler
							// closes the socket.
							String[] split = key.split(SUFFIX_FOR_REGISTER_CLIENT_FROM_LPAR);
							String fileSetDesc = split[0];
							String clientToken = split[1];
							String fileName = split[2];

							File pstBase = new File("/extra/var/essni/offload/pst");
							File dir = new File(pstBase, clientToken);
							importFile = new File("/extra/var/essni/offload/",
							"pst/" + clientToken + "/" + fileName);
							// Canonical paths reject a token or file name that leaves its
							// directory: token "../x" resolves outside offload/pst and raises
							// IOException before anything is created.
							if(!isWithin(pstBase, dir) || !isWithin(dir, importFile)) {
								throw new IOException("Invalid transfer file name: " + fileName);
							}
							if(!dir.exists()) {
			        dir.mkdirs();
							}
						}

						// FileOutputStream without append truncates any existing file with that
						// name.
						fileChannel = (new FileOutputStream(importFile)).getChannel();

						attach.setFileChannel(fileChannel);
						attach.setCompressedFile(importFile);
					}

					// transferFrom does not move the file channel's own position, so the position
					// is advanced by hand with the returned count.
					long position = fileChannel.transferFrom(channel,
							fileChannel.position(), NIAuditLogExportState.CHUNK_SIZE);

					// A count of zero is treated as the end of the upload: the file and socket are
					// closed and the state is dropped.
					if(position > 0){ //check for end of file
						fileChannel.position(fileChannel.position() + position);
					}else{
						//close channel
						try{fileChannel.close();
						}catch(IOException ex2){
							//ignore close errors
						}

						channel.close();

						selectionKey.attach(null);
					}
				}catch(Throwable t){
					// A partial upload is deleted, but only if its file had been opened.
					logger.throwable(t);
					if(fileChannel != null){
						try{
							fileChannel.close();
						}catch(IOException ex2){
							//ignore close errors
						}
						if(attach.getCompressedFile() != null){
							attach.getCompressedFile().delete();
						}
					}
					try{
						channel.close();
					}catch(IOException ex2){
						//ignore close errors
					}
				}
			}
		}
	}

	/**
	 * The separator in the prefix check keeps sibling names apart: with base /a/pst, /a/pst/t
	 * passes but /a/pst2 fails.
	 */
	private static boolean isWithin(File base, File file) throws IOException {
		String basePath = base.getCanonicalPath();
		String filePath = file.getCanonicalPath();
		return filePath.equals(basePath) || filePath.startsWith(basePath + File.separator);
	}

	private boolean isAuditLogKey(String key) {
		return (key != null && key.lastIndexOf(NI_AUDIT_FILE_KEY) >= 0);
	}

	private void write(SelectionKey selectionKey) {
		SocketChannel channel = (SocketChannel) selectionKey.channel();
		if ((selectionKey.isValid()) && (channel.isOpen())) {
			buffer.clear();

			NIAuditLogExportState attach = (NIAuditLogExportState) selectionKey.attachment();

			//If valid the KEY Sending the string "VALIDATED"
			//Next step is transferring file
			if (attach.getState() == 2) {
				try {
					encoder.encode(CharBuffer.wrap("VALIDATED"), buffer, false);
					buffer.flip();

					channel.write(buffer);

					attach.setState(3);
					selectionKey.interestOps(SelectionKey.OP_READ);
				} catch (IOException ex) {
					try {
						channel.close();
						selectionKey.attach(null);
					} catch (IOException ex2) {
						// what can we do?
					}
				}
			}else if (attach.getState() == 4) {
				File compressedFile = null;
				File rasFile = new File(RAS_AUDIT_FILE);

				try {
					FileChannel fileChannel = attach.getFileChannel();

					if (fileChannel == null) {
						if (isAuditLogKey(attach.getKey())) {
							compressedFile = new File(logFileHandler.getFilePath(), attach.getKey());
							
							// The bundle holds the audit log, then the separator and RAS log if
							// readable, then the matching user logs, all in one gzip stream.
							GZIPOutputStream gzout = new GZIPOutputStream(new FileOutputStream(compressedFile));
							try {
								logFileHandler.copyTo(gzout);

								if (rasFile.canRead()) {
									gzout.write(RAS_AUDIT_FILE_SEPARATOR, 0, RAS_AUDIT_FILE_SEPARATOR.length);
									FileInputStream fin = new FileInputStream(rasFile);
									try {
										copyStream(fin, gzout);
									} finally {
										fin.close();
									}
								}
								// Add the user logs to the support data
								copyUserLogs(gzout);

								// flush the buffer to the compressed file
								gzout.finish();
							} finally {
								gzout.close();
							}

							fileChannel = (new FileInputStream(compressedFile)).getChannel();
						}else if (attach.getKey().indexOf(SUFFIX_FOR_REGISTER_CLIENT_FROM_LPAR)!=-1){
							String key = attach.getKey();
							String[] split = key.split(SUFFIX_FOR_REGISTER_CLIENT_FROM_LPAR);
							// At least the description and the client token are needed; any file
							// name part is ignored here.
							if(split.length < 2){
								throw new IOException("Invalid transfer key");
							}
							String fileSetDesc = split[0];
							String clientToken = split[1];

							// Rejects tokens whose canonical path leaves
							// /extra/var/essni/import/pst.
							if(!isWithin(new File("/extra/var/essni/import/pst"),
									new File("/extra/var/essni/import/", "pst/" + clientToken))){
								throw new IOException("Invalid client token: " + clientToken);
							}

							// The description picks which fixed file in the token's directory is
							// sent.
							if(fileSetDesc.equals("PST_Data_Generate_Lpar_To_HMC")){
								compressedFile = new File("/extra/var/essni/import/",
								"pst/" + clientToken + "/" + PST_VOLUMES_LIST_FILE_NAME);

								fileChannel = (new FileInputStream(compressedFile)).getChannel();
							}else if(fileSetDesc.equals("PST_Data_Apply_HMC_To_Lpar")){
								compressedFile = new File("/extra/var/essni/import/",
								"pst/" + clientToken + "/" + PST_TARGET_TAR_FILE_NAME);

								fileChannel = (new FileInputStream(compressedFile)).getChannel();
							}else{
								throw new IOException("Unknown file set: " + fileSetDesc);
							}

							// Send config file to LPAR
						}else if (attach.getKey().contains(CONFIG_FILE_KEY)) {
							compressedFile = new File("/var/adm/mm/", "configData");
							GZIPOutputStream gzout = new GZIPOutputStream(new FileOutputStream(compressedFile));
							// e.g. a key "aMARKb" gives files a and b. Each one is appended to the
							// single gzip stream with no separator and deleted after copying.
							String[] filesName = attach.getKey().split(CONFIG_FILE_KEY);
							for(int i = 0; i < filesName.length; i++) {
								FileInputStream fin = new FileInputStream("/var/adm/mm/" + filesName[i]);
								copyStream(fin, gzout);
								fin.close();
								File file = new File("/var/adm/mm/" + filesName[i]);
								if(file.exists()) {
									file.delete();
								}
							}
							gzout.finish();
							gzout.close();
							fileChannel = (new FileInputStream(compressedFile)).getChannel();
						} else if (attach.getKey().contains(ICS_FILE_KEY)) {
							compressedFile = new File("/var/adm/mm/", "ICSTemp");
							GZIPOutputStream gzout = new GZIPOutputStream(new FileOutputStream(compressedFile));
							FileInputStream fin = new FileInputStream("/var/esshmc/log/ICSInstall.history");
							copyStream(fin, gzout);
							fin.close();
							gzout.finish();
							gzout.close();
							fileChannel = (new FileInputStream(compressedFile)).getChannel();
						} else {
							compressedFile = new File("/extra/var/essni/offload/", attach.getKey());
							fileChannel = (new FileInputStream(compressedFile)).getChannel();
						}

						logger.debug_general("Transfer file from HMC Server to client/LPAR: "
						+ compressedFile.getAbsolutePath());

						// save the handle to the attachement for the next time
						// around. We don't need to make
						// sure it is thread safe, because only one event
						// should exist for a given
						// selection key at a time. Otherwise, we'd have to
						// manage it.
						attach.setFileChannel(fileChannel);
						attach.setCompressedFile(compressedFile);

						// Marks the file for deletion at JVM exit in case the transfer never
						// completes.
						compressedFile.deleteOnExit();
					}

					// transferTo may send fewer than CHUNK_SIZE bytes on a non-blocking socket;
					// the rest is sent on later write events from the advanced position.
					long position = fileChannel.transferTo(fileChannel.position(),
							NIAuditLogExportState.CHUNK_SIZE, channel);

					// increment the file pointer
					fileChannel.position(fileChannel.position() + position);

					// When the whole file has been sent, the file and socket close. The file is
					// deleted unless the key is an LPAR key, so PST files stay and offload files
					// are removed.
					if (fileChannel.position() >= fileChannel.size()) {
						// close channel
						fileChannel.close();
						selectionKey.attach(null);
						channel.close();

						if(attach.getKey().indexOf(SUFFIX_FOR_REGISTER_CLIENT_FROM_LPAR)==-1) {
							attach.getCompressedFile().delete();
						}
					}
				} catch (IOException ex) {
					// On error the file channel from an earlier event is closed. The file is
					// deleted only if it was created during this event.
					FileChannel openChannel = attach.getFileChannel();
					if (openChannel != null) {
						try {
							openChannel.close();
						} catch (IOException ex2) {
							// what can we do?
						}
					}
					try {
						if (compressedFile != null) {
							compressedFile.delete();
						}

						channel.close();
						selectionKey.attach(null);
					} catch (IOException ex2) {
						// what can we do?
					}
				}
			}
		}
	}

	/**
	 * Copies until read returns zero or -1 and leaves both streams open.
	 */
	private void copyStream(InputStream input, OutputStream output)
	throws IOException {
		byte[] buf = new byte[1024];
		int len;
		while ((len = input.read(buf)) > 0) {
			output.write(buf, 0, len);
		}
	}
	
	// Copies the user logs into the given stream, each preceded by a header
	public void copyUserLogs(OutputStream os) throws IOException {
		
		// Appends each user log whose name matches USER_LOGS_REGEX, after a header built from its
		// name. A missing folder adds nothing.
		File userLogFolder = new File(USER_LOG_FOLDER);
		if(userLogFolder.isDirectory())
		{
			Pattern userLogPattern = Pattern.compile(USER_LOGS_REGEX);
			String[] fileList = userLogFolder.list(new FilenameFilter(){
				public boolean accept(File dir, String filename) {
		             return userLogPattern.matcher(filename).matches();
		        }});
			
			for(int i = 0; i < fileList.length; i++)
			{
				String filename = fileList[i];
				// Format of logfile name:
				// MTMS.type.id.date-start_time-end_time.txt
				String[] parts = filename.split("\\.");
				// For "2107-75ABCDE1234.HMCRootUser.1.123456-654321.txt" the parts are the MTMS
				// "2107*75ABCDE1234" (dashes become asterisks), description HMCRootUser, id 1 and
				// timestamp "123456-654321".
				String mtms = parts[0].replace("-", "*");
				String description = parts[1];
				String id = parts[2];
				String timestamp = parts[3]; // timestamp = "date-start_time-end_time"
				
				String fileSeparator = "\n\n-----BEGIN LOG " + description + "." + id + "-----" 
										+ "\nMTMS: " + mtms 
										+ "\nTIMESTAMP: " + timestamp + "\n\n";
				String fullname = USER_LOG_FOLDER + File.separator + filename;
				File logFile = new File(fullname);
				// The stream is opened before the canRead check, and the finally block closes it
				// either way.
				FileInputStream fin = new FileInputStream(logFile);
				try {
				
				if (logFile.canRead())
				{
					os.write(fileSeparator.getBytes(), 0, fileSeparator.getBytes().length);
					copyStream(fin, os);
				}
				} finally {
					fin.close();
				}
			}	
		}
	}

	public int getPort() {
		return PORT;
	}

	/**
	 * If configuring or binding fails, the channel is closed before the exception is rethrown, so
	 * no open channel is left behind.
	 */
	private static ServerSocketChannel createServerSocketChannel(int port)
	throws IOException {
		// create a new server socket channel
		ServerSocketChannel channel = ServerSocketChannel.open();

		try {
 		channel.configureBlocking(false);

 		// bind the server socket to a local port
 		channel.socket().bind(new InetSocketAddress(port));
		} catch (IOException e) {
			channel.close();
			throw e;
		}

 		return channel;
	}
}
