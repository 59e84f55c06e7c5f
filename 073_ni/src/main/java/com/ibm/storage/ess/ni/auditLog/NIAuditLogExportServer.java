/*
 * Runs one background thread that serves file transfers over a non-blocking socket on a fixed
 * port, using a single selector loop that hands accept, read and write events to their handlers.
 * Each connection carries an NIAuditLogExportState attachment whose numeric state moves from 0
 * (await key) to 2 (send "VALIDATED") to 3 (await the client's go-ahead), then to 4 to stream a
 * file out or to 6 to stream a file in. Callers register one-use keys through addKey on the
 * instance returned by getInstance; keys containing the LPAR suffix bypass that registry. The key
 * text also decides which file is built, sent or written.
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

/**
 * Singleton Runnable whose constructor starts the worker thread, so obtaining the instance is what
 * opens the listening port.
 */
public class NIAuditLogExportServer implements Runnable {

    private static final Logger logger = NILoggerFactory
            .getLogger(NIAuditLogExportServer.class);

    /**
     * Created lazily by getInstance and reused for the life of the class.
     */
    private static NIAuditLogExportServer classInstance = null;
    /**
     * Every instance listens on this port; if the bind fails, run exits and the thread dies until
     * the next getInstance restarts it.
     */
    private static int PORT = 1755;
    /**
     * The encoder, the decoder and the shared buffer are used only by read and write, which are
     * called only from the run loop, so one buffer serves all connections in turn; each handler
     * clears it before use.
     */
    private static Charset charset = Charset.forName("US-ASCII");
    private static CharsetEncoder encoder = charset.newEncoder();
    private static CharsetDecoder decoder = charset.newDecoder();
    /**
     * The 1024-byte capacity also caps the key, because the key is taken from a single read; a
     * longer key arrives cut short and will not match.
     */
    private static ByteBuffer buffer = ByteBuffer.allocateDirect(1024);

    /**
     * Optional second log, appended to an audit export only when it is readable.
     */
    private static final String RAS_AUDIT_FILE = "/var/esshmc/log/ras-audit.log";

    // Keys containing this marker request the export of the service audit log
    public static final String NI_AUDIT_FILE_KEY = "@_wow_thisisauditlogfilekey!_@";

    public static final String CONFIG_FILE_KEY = "@thisisconfigfilekey@";

    public static final String ICS_FILE_KEY = "@thisisicsfilekey@";

    public static final String ET_FILE_KEY = "@thisisetfilekey@";

    public static final String SYSTEM_SUMMAYR_FILE_KEY = "@thisisystemsummaryfilekey@";

    /**
     * Keys containing this marker come from an LPAR and are split on it into file set, client
     * token and, for uploads, file name; for example "PST_Data_Apply_HMC_To_Lpar" + marker + "abc"
     * sends /extra/var/essni/import/pst/abc/pst.jar.
     */
    private static final String SUFFIX_FOR_REGISTER_CLIENT_FROM_LPAR = "ooosuffixforregisterclientfromlparooo";
    /**
     * PST related file names
     */
    private static final String PST_VOLUMES_LIST_FILE_NAME = "pst_pprc_src_vol_list.xml";
    private static final String PST_TARGET_TAR_FILE_NAME = "pst.jar";
    /**
     * Marks LPAR transfer keys for which the HMC sends a file to the LPAR
     */
    private static final String maskForHMCToLparTransfer = "thisismaskforhmctolparfiletransfer";

    /**
     * Written into the gzip stream between the handler's log and the service audit log so that a
     * reader can tell where one ends and the next begins.
     */
    private static final byte[] RAS_AUDIT_FILE_SEPARATOR = "\n-----BEGIN SERVICE AUDIT LOG-----\n\n"
            .getBytes();
    /**
     * Scanned by copyUserLogs; only file names that match USER_LOGS_REGEX are appended.
     */
    private static final String USER_LOG_FOLDER = "/var/esshmc/data/userLogs";
    /**
     * Example match: "1234ABCDEF-12345.HMCRootUser.1.123456-654321.txt", made of four digits and
     * twelve characters of A-Z, 0-9 or hyphen, then the user type and id, then a six-digit pair,
     * all separated by dots.
     */
    private static final String USER_LOGS_REGEX = "[0-9]{4}"
            + "[A-Z0-9\\-]{12}"
            + "\\."
            + "(((HMCRemoteUser|HMCRootUser|HMCServiceUser|HMCPEUser)\\.(1|2))|(LparRootUser\\.(01|11|02|12)))"
            + "\\." + "[0-9]{6}-[0-9]{6}.txt";

    /**
     * Opened in run and also used by accept to register each new client channel.
     */
    Selector selector = null;
    ServerSocketChannel channel = null;

    /**
     * Supplies the audit log content and the directory in which the compressed audit export is
     * built.
     */
    private NIAuditLogFileHandler logFileHandler = NIAuditLogFileHandler
            .getInstance();

    /**
     * Synchronized so that concurrent callers cannot create two servers. If the worker thread has
     * died, it is restarted, which clears every registered key, so callers must add keys after
     * this call returns.
     */
    public static synchronized NIAuditLogExportServer getInstance() {
        if (classInstance == null) {
            classInstance = new NIAuditLogExportServer();
        } else if (!classInstance.isRunning()) {
            classInstance.restart();
        }
        return classInstance;
    }

    // This is the list of valid keys that can be used to export a log file
    private Map keys = Collections.synchronizedMap(new HashMap());

    /**
     * The thread that executes run; a new one replaces it on restart.
     */
    private Thread threadInstance = null;

    /**
     * Because the thread starts here, run may begin before getInstance returns; that is harmless,
     * because keys are looked up only when a client actually sends one.
     */
    private NIAuditLogExportServer() {
        threadInstance = new Thread(this, NIAuditLogExportServer.class
                .getName());
        threadInstance.start();
    }

    /**
     * The Boolean becomes the connection's exportable flag once the key is used: true sends a file
     * after the go-ahead, false receives one. Adding the same key again replaces its flag, and a
     * key is removed on its first successful use.
     */
    public void addKey(String key, Boolean export) {
        keys.put(key, export);
    }

    /**
     * False before the first start and after run has returned, for example when the port could not
     * be bound.
     */
    private boolean isRunning() {
        return (threadInstance != null) && (threadInstance.isAlive());
    }

    /**
     * Called only from getInstance after isRunning has returned false, so the interrupt targets a
     * thread that has already ended. All pending keys are dropped, and the new thread opens a
     * fresh selector and channel on the same port.
     */
    private void restart() {
        logger.debug_general("Restarting audit log export server thread");
        if (threadInstance != null) {
            try {
                threadInstance.interrupt();
            } catch (Exception e) {
                logger.throwable(e);
                logger.warning("Cannot interrupt audit log export server thread");
            }
        }
        keys.clear();
        threadInstance = null;
        threadInstance = new Thread(this, NIAuditLogExportServer.class
                .getName());
        threadInstance.start();
    }

    /**
     * Opens the selector and the listening channel, then loops on select indefinitely. Only an
     * IOException leaves the loop; the finally block then closes the selector and the channel,
     * which leaves the thread dead so that the next getInstance restarts it.
     */
    @Override
    public void run() {
        SelectionKey selectionKey = null;
        try {
            logger.debug_general("Starting audit log export server thread");
            selector = SelectorProvider.provider().openSelector();
            logger.debug_general("audit log export server thread - selector created");
            channel = createServerSocketChannel(PORT);
            logger
                    .debug_general("audit log export server thread - channel opened on port:"
                            + PORT);

            // register channel and interesting events
            selectionKey = channel.register(selector,
                    SelectionKey.OP_ACCEPT);
            logger.debug_general("audit log export server thread - server channel registered");
            boolean alive = true;
            while (alive) {
                // select blocks until at least one registered channel is ready; a return of zero,
                // such as after a wakeup, simply loops again.
                if (selector.select() > 0) {
                    Iterator iter = selector.selectedKeys().iterator();
                    while (iter.hasNext()) {
                        selectionKey = (SelectionKey) iter.next();

                        // Each ready key is handled by its first ready operation, checked in the
                        // order accept, read, write.
                        if (selectionKey.isAcceptable()) {
                            accept(selectionKey);
                        } else if (selectionKey.isReadable()) {
                            read(selectionKey);
                        } else if (selectionKey.isWritable()) {
                            write(selectionKey);
                        }

                        // The selector never removes handled keys from the selected set itself, so
                        // without this removal the same key would be dispatched again after the
                        // next select.
                        iter.remove();
                    }
                }
            }
        } catch (IOException e) {
            logger.error("The audit log export server has encountered an error: "
                    + e);
            logger.throwable(e);
        } finally {
            try {
                selector.close();
            } catch (IOException e) {
                logger.error("The audit log export server has encountered an error when closing the selector: "
                        + e);
                logger.throwable(e);
            }
            try {
                if (channel != null) {
                    channel.close();
                }
            } catch (IOException e) {
                logger.error("The audit log export server has encountered an error when closing the channel: "
                        + e);
                logger.throwable(e);
            }
        }
    }

    /**
     * Takes one pending client, makes it non-blocking so the selector can drive it, and registers
     * it for reads with a fresh state 0, so its first data is treated as the key. Any exception,
     * including accept returning null when no client is pending, is only logged.
     */
    private void accept(SelectionKey selectionKey) {

        ServerSocketChannel ssc = (ServerSocketChannel) selectionKey
                .channel();
        try {
            SocketChannel channel = ssc.accept();

            channel.configureBlocking(false);
            SelectionKey newSelectionKey = channel.register(selector,
                    SelectionKey.OP_READ);
            newSelectionKey.attach(new NIAuditLogExportState(0));

        } catch (Exception e) {
            logger.throwable(e);
        }
    }

    /**
     * Handles reads in state 0 (the key), state 3 (the client's go-ahead) and state 6 (upload
     * chunks). Keys that have been cancelled and channels that were closed earlier are ignored.
     */
    private void read(SelectionKey selectionKey) {
        SocketChannel channel = (SocketChannel) selectionKey.channel();

        if (! selectionKey.isValid() || ! channel.isOpen()) {
            return;
        }
        buffer.clear();
        NIAuditLogExportState attach = (NIAuditLogExportState) selectionKey
                .attachment();
        // The whole key must arrive in this one read; it is decoded as US-ASCII and matched
        // exactly, so a trailing newline from the client would make a registered key miss.
        if (attach.getState() == 0) {
            try {
                channel.read(buffer);
                buffer.flip();

                // Receive the key from the client
                String validationKey = decoder.decode(buffer).toString();
                /*
                 * check for suffix for lpar hmc communication
                 * */
                if (validationKey.indexOf(SUFFIX_FOR_REGISTER_CLIENT_FROM_LPAR) == -1) {
                    if (keys.containsKey(validationKey)) {
                        logger
                                .debug_general("Key is valid, client [" + channel
                                        + "] accepted");
                        // Removing the key makes each registration good for one connection; a
                        // second client sending the same key is disconnected.
                        Boolean export = (Boolean) keys
                                .remove(validationKey);
                        attach.setKey(validationKey);
                        attach.setExportable(export);
                        // The client sent us the correct key, send the
                        // validation response
                        attach.setState(2);
                        // Switching interest to writes makes the next event for this client a
                        // write in state 2, which sends the confirmation.
                        selectionKey.interestOps(SelectionKey.OP_WRITE);
                    } else {
                        // Invalid key; close this channel
                        logger
                                .debug_general("Key is invalid, disconnecting client ["
                                        + channel + "]");
                        channel.close();
                    }
                } else {
                    // LPAR keys are accepted without any lookup in keys; the mask decides the
                    // direction of the transfer.
                    logger.debug_general("Received transfer request from LPAR, LPAR [" + channel + "] accepted");
                    attach.setKey(validationKey);

                    // Exportable: the HMC sends a file to the LPAR,
                    // otherwise the LPAR sends a file to the HMC

                    if (validationKey.indexOf(maskForHMCToLparTransfer) != -1) {
                        attach.setExportable(true);
                    } else {
                        attach.setExportable(false);
                    }
                    attach.setState(2);
                    selectionKey.interestOps(SelectionKey.OP_WRITE);
                }

            } catch (IOException e) {
                // Read failed; close this channel
                try {
                    channel.close();
                } catch (IOException e1) {
                    // Ignore
                }
            }

        }
        // Transferring file from lpar to server , supporting code
        else if (attach.getState() == 3) {
            try {
                // For a send, the go-ahead read consumes up to 1024 bytes of whatever the client
                // sent, and the next write event starts streaming. For a receive, nothing is read
                // here: the pending bytes stay in the socket, and the next read event, now in
                // state 6, takes them into the file.
                if (attach.isExportable()) {
                    channel.read(buffer);
                    buffer.flip();
                    attach.setState(4);
                    selectionKey.interestOps(SelectionKey.OP_WRITE);
                } else {
                    attach.setState(6);
                    selectionKey.interestOps(SelectionKey.OP_READ);

                }

            } catch (IOException e) {
                // Read failed; close this channel
                try {
                    channel.close();
                } catch (IOException e1) {
                    // Ignore
                }

            }

        } else if (attach.getState() == 6) {
            FileChannel fileChannel = null;
            try {
                // import the file according to the attach key
                fileChannel = attach.getFileChannel();
                // The target file is chosen from the key only on the first chunk; later chunks
                // reuse the channel stored in the attachment.
                if (fileChannel == null) {
                    File importFile = null;
                    // check if the transfer is normal client HMC
                    if (attach.getKey().indexOf(SUFFIX_FOR_REGISTER_CLIENT_FROM_LPAR) == -1) {

                        // Example: "Software_PID_Data_Import_Client_To_HMC:pid.dat" gives
                        // "pid.dat" after the colon, trimmed, so the target is
                        // /extra/SWPID/pid.dat; the APP variant goes to /tmp/. Only the text
                        // between the first and second colon is used.
                        if (attach.getKey().indexOf(
                                "Software_PID_Data_Import_Client_To_HMC") != -1
                                || attach
                                .getKey()
                                .indexOf(
                                        "Software_APP_Data_Import_Client_To_HMC") != -1) {
                            if (attach.getKey().contains(":")) {
                                String fileName = attach.getKey().split(":")[1].trim();
                                String dir;
                                if (attach
                                        .getKey()
                                        .indexOf(
                                                "Software_PID_Data_Import_Client_To_HMC") != -1) {
                                    dir = "/extra/SWPID/";
                                } else {
                                    dir = "/tmp/";
                                }
                                // A key of these kinds without a colon leaves importFile null, so
                                // opening the output stream throws and the catch below closes the
                                // client.
                                importFile = new File(dir, fileName);
                            }
                        } else if (attach.getKey().indexOf(
                                "Performance_Data_Import_To_Peer_HMC") != -1) {
                            if (attach.getKey().contains(":")) {
                                String fileName = attach.getKey().split(":")[1].trim();
                                String dir = "/extra/var/essni/offload/";
                                importFile = new File(dir, fileName);
                            }
                        } else if (attach.getKey().indexOf(
                                "Easy_Tier_Data_Import_To_Peer_HMC") != -1) {
                            if (attach.getKey().contains(":")) {
                                String fileName = attach.getKey().split(":")[1].trim();
                                String dir = "/extra/var/essni/easyTier/";
                                importFile = new File(dir, fileName);
                            }
                        } else {
                            // Any other plain key is used directly as the file name under
                            // /extra/var/essni/import/.
                            importFile = new File(
                                    "/extra/var/essni/import/", attach
                                    .getKey());
                        }

                    } else {
                        // special key for supporting lpar transfer
                        String key = attach.getKey();
                        // An LPAR upload key needs three parts; with fewer, split[2] throws and
                        // the catch below drops the client. The token and the file name both pass
                        // through resolveInside, so the result must lie under
                        // /extra/var/essni/offload/pst.
                        String[] split = key.split(SUFFIX_FOR_REGISTER_CLIENT_FROM_LPAR);
                        String fileSetDesc = split[0];
                        String clientToken = split[1];
                        String fileName = split[2];
                        File dir = resolveInside(new File(
                                "/extra/var/essni/offload/pst"),
                                clientToken);
                        importFile = resolveInside(dir, fileName);
                        // The token directory is created only after both paths are resolved, just
                        // before the file is opened.
                        if (!dir.exists()) {
                            dir.mkdirs();
                        }
                    }

                    // FileOutputStream opened without append truncates any existing file of the
                    // same name.
                    fileChannel = new FileOutputStream(importFile)
                            .getChannel();
                    attach.setFileChannel(fileChannel);
                    attach.setCompressedFile(importFile);
                }

                // Copies at most CHUNK_SIZE bytes from the socket into the file at its current
                // position; transferFrom does not move the file position, so the position is
                // advanced explicitly by the count returned.
                long position = fileChannel.transferFrom(channel,
                        fileChannel.position(), NIAuditLogExportState.CHUNK_SIZE);
                if (position > 0) {
                    fileChannel.position(fileChannel.position() + position);
                } else {
                    // A return of zero is taken as the end of the upload: the file and the socket
                    // are closed and the attachment is cleared.
                    try {
                        fileChannel.close();
                    } catch (IOException e) {
                        // ignore
                    }
                    channel.close();
                    selectionKey.attach(null);
                }
            } catch (Throwable t) {
                // Any failure, runtime ones included, closes and deletes a partly written file and
                // drops the client.
                logger.throwable(t);
                if (fileChannel != null) {
                    try {
                        fileChannel.close();
                    } catch (IOException e) {
                        // ignore
                    }
                    if (attach.getCompressedFile() != null) {
                        attach.getCompressedFile().delete();
                    }
                }
                try {
                    channel.close();
                } catch (IOException e) {
                    // ignore
                }
            }

        }
    }

    /**
     * True when NI_AUDIT_FILE_KEY occurs anywhere in the key; a null key gives false.
     */
    private boolean isAuditLogKey(String key) {
        return ((key != null) && (key
                .lastIndexOf(NIAuditLogExportServer.NI_AUDIT_FILE_KEY) >= 0));
    }

    /**
     * Handles writes in state 2 (send the confirmation) and state 4 (stream the chosen file in
     * chunks, one chunk per write event).
     */
    private void write(SelectionKey selectionKey) {
        SocketChannel channel = (SocketChannel) selectionKey.channel();

        if (! selectionKey.isValid() || ! channel.isOpen()) {
            return;
        }
        buffer.clear();
        NIAuditLogExportState attach = (NIAuditLogExportState) selectionKey
                .attachment();
        /*
         * This is the case of client HMC validation
         * */
        if (attach.getState() == 2) {
            try {
                // encode the validation response
                encoder.encode(CharBuffer.wrap("VALIDATED"), buffer, false);
                buffer.flip();

                // Send the response
                channel.write(buffer);

                attach.setState(3);
                selectionKey.interestOps(SelectionKey.OP_READ);
            } catch (IOException e) {
                // Write failed; close this channel
                try {
                    channel.close();
                    selectionKey.attach(null);
                } catch (IOException e1) {
                    // Ignore
                }

            }
        } else if (attach.getState() == 4) {
            File compressedFile = null;

            File rasFile = new File(RAS_AUDIT_FILE);
            try {
                FileChannel fileChannel = attach.getFileChannel();
                // The file is prepared only on the first write event; later events continue from
                // the stored channel's position.
                if (fileChannel == null) {

                    if (isAuditLogKey(attach.getKey())) {
                        // Audit export: a gzip file named by the key, in the handler's directory,
                        // holding the handler's log, then the separator and the service audit log
                        // if readable, then the matching user logs.
                        compressedFile = new File(logFileHandler
                                .getFilePath(), attach.getKey());

                        GZIPOutputStream gzout = new GZIPOutputStream(
                                new FileOutputStream(compressedFile));
                        try {
                            logFileHandler.copyTo(gzout);
                            if (rasFile.canRead()) {
                                gzout.write(RAS_AUDIT_FILE_SEPARATOR, 0,
                                        RAS_AUDIT_FILE_SEPARATOR.length);
                                FileInputStream fin = new FileInputStream(
                                        rasFile);
                                try {
                                    copyStream(fin, gzout);
                                } finally {
                                    fin.close();
                                }
                            }
                            copyUserLogs(gzout);
                            gzout.finish();
                        } finally {
                            // The finally block closes the gzip stream even if copying fails, and
                            // the file is reopened for reading only after that, so the size
                            // checked on completion covers the whole compressed content.
                            gzout.close();
                        }

                        fileChannel = new FileInputStream(compressedFile)
                                .getChannel();

                    } else if (attach
                            .getKey()
                            .indexOf(
                                    SUFFIX_FOR_REGISTER_CLIENT_FROM_LPAR) != -1) {
                        String key = attach.getKey();
                        // An LPAR download needs at least a file set and a token; only the two PST
                        // file sets are known, and any other name ends the transfer with an
                        // IOException.
                        String[] split = key
                                .split(SUFFIX_FOR_REGISTER_CLIENT_FROM_LPAR);
                        if (split.length < 2) {
                            throw new IOException("Invalid transfer key");
                        }
                        String fileSetDesc = split[0];
                        String clientToken = split[1];

                        if (fileSetDesc
                                .equals("PST_Data_Generate_Lpar_To_HMC")) {

                            // The token plus a fixed file name is resolved under the import pst
                            // directory; a token such as "../x" that leads outside it throws.
                            compressedFile = resolveInside(new File(
                                    "/extra/var/essni/import/pst"),
                                    clientToken + "/"
                                            + PST_VOLUMES_LIST_FILE_NAME);

                            fileChannel = new FileInputStream(compressedFile)
                                    .getChannel();
                        } else if (fileSetDesc
                                .equals("PST_Data_Apply_HMC_To_Lpar")) {
                            compressedFile = resolveInside(new File(
                                    "/extra/var/essni/import/pst"),
                                    clientToken + "/"
                                            + PST_TARGET_TAR_FILE_NAME);

                            fileChannel = new FileInputStream(compressedFile)
                                    .getChannel();
                        } else {
                            throw new IOException("Unknown file set: "
                                    + fileSetDesc);
                        }

                    } else if (attach.getKey().contains(CONFIG_FILE_KEY)) {
                        // exporting config data snap file
                        compressedFile = new File("/var/adm/mm/", "configData");
                        // The key split on CONFIG_FILE_KEY lists file names under /var/adm/mm/;
                        // for example "a@thisisconfigfilekey@b" yields "a" and "b", which are
                        // appended in that order into one gzip file named configData and are then
                        // deleted.
                        GZIPOutputStream gzout = new GZIPOutputStream(
                                new FileOutputStream(compressedFile));
                        String fileName = attach.getKey();
                        String[] filesName = fileName.split(CONFIG_FILE_KEY);
                        for (int i = 0; i < filesName.length; i++) {
                            FileInputStream fin = new FileInputStream(
                                    "/var/adm/mm/" + filesName[i]);
                            copyStream(fin, gzout);
                            fin.close();
                            File file = new File("/var/adm/mm/"
                                    + filesName[i]);
                            if (file.exists()) {
                                file.delete();
                            }
                        }

                        gzout.finish();
                        gzout.close();
                        fileChannel = new FileInputStream(compressedFile)
                                .getChannel();
                    } else if (attach.getKey().contains(ICS_FILE_KEY)) {
                        // exporting ICS data snap file
                        compressedFile = new File("/var/adm/mm/", "ICSTemp");
                        // The fixed install history file is compressed into ICSTemp, and the
                        // source file is kept.
                        GZIPOutputStream gzout = new GZIPOutputStream(
                                new FileOutputStream(compressedFile));
                        FileInputStream fin = new FileInputStream(
                                "/var/esshmc/log/ICSInstall.history");
                        copyStream(fin, gzout);
                        fin.close();
                        gzout.finish();
                        gzout.close();
                        fileChannel = new FileInputStream(compressedFile)
                                .getChannel();
                    } else if (attach
                            .getKey()
                            .indexOf(
                                    "Easy_Tier_Data_Export_HMC_To_Client") != -1) {
                        // The text after ET_FILE_KEY names a file in the easyTier directory; it is
                        // compressed into a "tmp_"-prefixed copy, and the original is deleted once
                        // it has been copied.
                        compressedFile = new File(
                                "/extra/var/essni/easyTier/",
                                "tmp_"
                                        + attach.getKey().split(
                                                ET_FILE_KEY)[1]);
                        GZIPOutputStream gzout = new GZIPOutputStream(
                                new FileOutputStream(compressedFile));
                        FileInputStream fin = new FileInputStream(
                                "/extra/var/essni/easyTier/"
                                        + attach.getKey().split(
                                        ET_FILE_KEY)[1]);
                        copyStream(fin, gzout);
                        fin.close();
                        File file = new File("/extra/var/essni/easyTier/"
                                + attach.getKey().split(ET_FILE_KEY)[1]);
                        if (file.exists()) {
                            file.delete();
                        }
                        gzout.finish();
                        gzout.close();
                        fileChannel = new FileInputStream(compressedFile)
                                .getChannel();
                    } else if (attach
                            .getKey()
                            .indexOf(
                                    "SYSTEM_SUMMARY_Data_Export_HMC_To_Client") != -1) {
                        // System summary data to offload to client
                        String fileName = attach.getKey().split(
                                SYSTEM_SUMMAYR_FILE_KEY)[1];
                        compressedFile = new File(
                                "/extra/var/essni/systemSummary",
                                "tmp_" + fileName);
                        GZIPOutputStream gzout = new GZIPOutputStream(
                                new FileOutputStream(compressedFile));
                        FileInputStream fin = new FileInputStream(
                                "/extra/var/essni/systemSummary"
                                        + File.separator + fileName);
                        copyStream(fin, gzout);
                        fin.close();
                        File file = new File(
                                "/extra/var/essni/systemSummary"
                                        + File.separator + fileName);
                        if (file.exists()) {
                            file.delete();
                        }
                        gzout.finish();
                        gzout.close();
                        fileChannel = new FileInputStream(compressedFile)
                                .getChannel();
                    } else {
                        // Any other key is a file name under /extra/var/essni/offload/, sent as
                        // stored without compression.
                        compressedFile = new File(
                                "/extra/var/essni/offload/", attach
                                .getKey());

                        fileChannel = new FileInputStream(compressedFile)
                                .getChannel();
                    }

                    logger
                            .debug_general("Transfer file from HMC Server to client/LPAR: "
                                    + compressedFile.getAbsolutePath());

                    // Stored so that later write events continue the same file; the deleteOnExit
                    // below marks it for removal when the JVM exits.
                    attach.setFileChannel(fileChannel);
                    attach.setCompressedFile(compressedFile);

                    // Just in case the program ends unexpectedly
                    compressedFile.deleteOnExit();
                }
                // Sends up to CHUNK_SIZE bytes; transferTo leaves the file position unchanged, so
                // it is advanced by the count sent. Example: with a 10-byte file, a call that
                // writes 4 bytes moves the position from 0 to 4, interest stays OP_WRITE, and the
                // next event continues at 4.
                long position = fileChannel.transferTo(fileChannel
                        .position(), NIAuditLogExportState.CHUNK_SIZE, channel);
                fileChannel.position(fileChannel.position() + position);

                // Once every byte has been sent, the file and the socket are closed and the
                // attachment is dropped.
                if (fileChannel.position() >= fileChannel.size()) {
                    fileChannel.close();
                    selectionKey.attach(null);
                    channel.close();

                    // Sent files are deleted except for LPAR transfers, whose PST files stay in
                    // the import directory.
                    if (attach
                            .getKey()
                            .indexOf(
                                    SUFFIX_FOR_REGISTER_CLIENT_FROM_LPAR) == -1) {
                        attach.getCompressedFile().delete();
                    }
                }
            } catch (IOException e) {
                // On failure the stored file channel is closed; the file is deleted only if this
                // call is the one that prepared it, since compressedFile is set only then.
                FileChannel openChannel = attach.getFileChannel();
                if (openChannel != null) {
                    try {
                        openChannel.close();
                    } catch (IOException e1) {
                        // Ignore
                    }
                }
                try {
                    if (compressedFile != null) {
                        compressedFile.delete();
                    }
                    channel.close();
                    selectionKey.attach(null);
                } catch (IOException e1) {
                    // Ignore
                }
            }

        }
    }

    /**
     * Builds base/relative and throws unless its canonical path starts with the base's canonical
     * path plus a separator. Example: base /extra/var/essni/offload/pst with "abc" passes; "../x"
     * throws; an empty relative resolves to the base itself and also throws.
     */
    private static File resolveInside(File base, String relative)
            throws IOException {
        File file = new File(base, relative);
        String basePath = base.getCanonicalPath() + File.separator;
        if (!file.getCanonicalPath().startsWith(basePath)) {
            throw new IOException("Path is outside of " + base.getPath()
                    + ": " + relative);
        }
        return file;
    }

    /**
     * Copies until read returns zero or less; neither stream is closed here, so callers close
     * them.
     */
    private void copyStream(InputStream input, OutputStream output)
            throws IOException {
        byte[] buf = new byte[1024];
        int len;
        while ((len = input.read(buf)) > 0) {
            output.write(buf, 0, len);
        }
    }

    /**
     * For each file in the user log folder whose name matches the pattern, writes a header and
     * then the file's contents to os. File.list gives no fixed order, so the order of the logs in
     * the output may vary; if the folder is missing, nothing is written.
     */
    public void copyUserLogs(OutputStream os) throws IOException {
        File userLogFolder = new File(USER_LOG_FOLDER);
        if (userLogFolder.isDirectory()) {

            final Pattern userLogPattern = Pattern.compile(USER_LOGS_REGEX);
            String[] fileList = userLogFolder
                    .list(new FilenameFilter() {
                        @Override
                        public boolean accept(File arg0, String filename) {
                            return userLogPattern.matcher(filename)
                                    .matches();
                        }
                    });

            for (int i = 0; i < fileList.length; i++) {
                String filename = fileList[i];
                // Example: "1234ABCDEF-12345.HMCRootUser.1.123456-654321.txt" splits into MTMS
                // "1234ABCDEF*12345" (hyphens become asterisks), description "HMCRootUser", id "1"
                // and timestamp "123456-654321", giving the header "-----BEGIN LOG
                // HMCRootUser.1-----".
                String[] parts = filename.split("\\.");
                String mtms = parts[0].replace("-", "*");
                String description = parts[1];
                String id = parts[2];
                String timestamp = parts[3];
                String fileSeparator = "\n\n-----BEGIN LOG "
                        + description
                        + "."
                        + id
                        + "-----\n"
                        + "MTMS: " + mtms + "\n" + "TIMESTAMP: "
                        + timestamp + "\n\n";

                String fullname = USER_LOG_FOLDER + File.separator
                        + filename;
                File logFile = new File(fullname);
                FileInputStream fin = null;
                try {
                    // Opening the file comes before the canRead check, so an unopenable log
                    // throws, skips the remaining logs and fails the audit export that called this
                    // method.
                    fin = new FileInputStream(logFile);
                    if (logFile.canRead()) {
                        os.write(fileSeparator.getBytes(), 0,
                                fileSeparator.getBytes().length);
                        copyStream(fin, os);
                    }
                } catch (IOException e) {
                    throw e;
                } finally {
                    if (fin != null) {
                        fin.close();
                    }
                }
            }
        }
    }

    /**
     * Reports the fixed listening port that clients must connect to.
     */
    public int getPort() {
        return PORT;
    }

    // helper methods

    private static ServerSocketChannel createServerSocketChannel(int port)
            throws IOException {
        // Non-blocking mode must be set before the channel is registered with the selector; if the
        // bind fails, the channel is closed so the socket is not left open, and the rethrown
        // exception ends run.
        ServerSocketChannel channel = ServerSocketChannel.open();
        try {
            channel.configureBlocking(false);
            channel.socket().bind(new InetSocketAddress(port));
        } catch (IOException e) {
            channel.close();
            throw e;
        }
        return channel;
    }
}
