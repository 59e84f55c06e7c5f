/*
 * Serves requests from the DA for key-server (EKM) traffic. handleEKMRequest checks the request's
 * HMC id and then dispatches on the suborder: it can open, close or write sockets held by the
 * shared NIEKMSocketManager, report the online EKM servers and HMCs, back up a key store to a
 * local file, or answer a ping. Each reply starts with the same 136-byte header from
 * buildCommonResultBytes, which carries a return code, and some replies append a body after it.
 * Socket open, send and close for a request all use one key, its machine followed by its lpar. The
 * constructor starts one background run of the path-list query.
 */
package com.ibm.storage.ess.ni.agent.hmc;

import com.ibm.storage.ess.ni.application.resource.NIKeyServerProtocol;
import com.ibm.storage.ess.ni.application.results.NIResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.hmc.ekm.NIEKMSocketManager;
import com.ibm.storage.ess.ni.agent.sfiserver.ekm.NIEKMDataObject;
import com.ibm.storage.ess.ni.application.resource.NIEKMServer;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIEKMResult;
import com.ibm.storage.ess.ni.identifiers.NIEKMServerID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterMetaData;
import com.ibm.storage.ess.ni.messageRouter.NIRoutingTable;
import com.ibm.storage.ess.ni.messageRouter.NIRoutingTableEntry;
import com.ibm.storage.ess.ni.results.NIEKMResultImpl;
import com.ibm.storage.ess.ni.services.NIEKMService;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.util.List;

public class NIEKMServiceAgent implements NIEKMService {
	/**
	 * Root directory for key store backups; getBackupFile refuses any name that resolves outside
	 * it.
	 */
	private static final String KEY_STORE_BACKUP_DIR = "/opt/essni/etc";
	private final static Logger logger = NILoggerFactory.getLogger(NIEKMServiceAgent.class);
	
	/**
	 * Sizes the HMC id array in the path-list reply, so that part of the body is fixed at 2 bytes.
	 */
	public static final int KM_MAX_HMC_PATHS = 2;
	/**
	 * Sizes the EKM id array and the 16-byte IP slots in the path-list reply, fixing that part at
	 * 4 + 64 bytes.
	 */
	public static final int KM_MAX_EKM_PATHS = 4;
	
	//DA result commands
	public static final byte DA_CI_CMD_RC_SUCCESSFUL        = 0x00;
	public static final byte DA_CI_CMD_RC_RETRY             = 0x01;
	public static final byte DA_CI_CMD_RC_SOFT_ERROR        = 0x02;
	public static final byte DA_CI_CMD_RC_NO_PATHS_WORK     = 0x03;
	public static final byte DA_CI_CMD_RC_BAD_PARMS         = 0x04;
	public static final byte DA_CI_CMD_RC_UNKNOWN_ORDER     = 0x05;
	public static final byte DA_CI_CMD_RC_HARD_ERROR        = 0x06;
	
	/**
	 * Has the same value as DA_CI_CMD_RC_UNKNOWN_ORDER and is the code put in the reply when a
	 * suborder is not dispatched.
	 */
	public static final byte DA_CI_CMD_RC_UNKNOWN           = 0x05;
	
	//DA sub commands
	public static final int DA_EVT_SUB_CMD_EKM_OPEN =                        1;
	public static final int DA_EVT_SUB_CMD_EKM_CLOSE =                       2;
	public static final int DA_EVT_SUB_CMD_SEND_MSG_TO_EKM =                 3;
	public static final int DA_EVT_SUB_CMD_GET_EKM_PATH_LIST =               4;
	public static final int DA_EVT_SUB_CMD_BACKUP_KEY_STORE =                5;
	public static final int DA_EVT_SUB_CMD_PING_ESSNI =                      6;
	public static final int DA_EVT_SUB_CMD_PING_HMC =                        7;
	public static final int DA_EVT_SUB_CMD_NOTIFY_DA =                       8;
	public static final int DA_EVT_SUB_CMD_GENERATE_SEED =			 9;
	public static final int DA_EVT_SUB_CMD_EKM_NO_MATCH_SNMP_TRAP =          64;
	
	/**
	 * One manager instance holds the EKM sockets, looked up by the machine+lpar key built in the
	 * socket handlers.
	 */
	private NIEKMSocketManager socketManager = NIEKMSocketManager.getEKMSocketManager();
    private NIDomainServiceAgent myDsa;

	/**
	 * Stores the domain agent used for the EKM server queries, then starts a thread that runs
	 * handleGetEKMList on a 256-byte zeroed request and discards the reply; the run still queries
	 * the servers and resolves their IPs.
	 */
	public NIEKMServiceAgent(NIDomainServiceAgent dsa) {
		myDsa = dsa;
		new Thread("EKM DNS Lookup Thread"){
			@Override
			public void run() {
				logger.debug_general("Starting DNS lookup for EKM IPs");
				handleGetEKMList(new NIEKMDataObject(new byte[256]));
				logger.debug_general("DNS lookup completed");
			}
		}.start();
	}

	@Override
	public NIEKMResult handleEKMRequest(NIEKMDataObject data) {
		logger.debug_general("Process EKM request { "+data+" }");
		// Requests aimed at another HMC are answered with a soft error and a false result flag
		// before any suborder work is done.
		if(!isAcceptable(data)){
			logger.error("Unacceptable EKM data object received, handling...");
			return handleUnacceptableData(data);
		}
		NIEKMResult result = null;
		// Only suborders 1, 2, 3, 4, 5 and 7 have handlers; ping ESSNI, notify DA, generate seed
		// and the SNMP trap value all fall to the default branch.
		switch(data.subOrder){
		case DA_EVT_SUB_CMD_EKM_OPEN: // open
			logger.debug_general("Open socket suborder command received from DA..");
			result = handleSocketOpen(data);
			break;
		case DA_EVT_SUB_CMD_EKM_CLOSE:
			logger.debug_general("Close socket suborder command received from DA..");
			result = handleSocketClose(data);
			break;
		case DA_EVT_SUB_CMD_SEND_MSG_TO_EKM:
			logger.debug_general("Send data to EKM suborder command received from DA..");
			result = handleSendData(data);
			break;
			// Get EKM path list
		case DA_EVT_SUB_CMD_GET_EKM_PATH_LIST:
			logger.debug_general("Get EKM path list command received from DA..");
			result = handleGetEKMList(data);
			break;
		case DA_EVT_SUB_CMD_BACKUP_KEY_STORE:
			logger.debug_general("Backup key store suborder command received from DA..");
			result = handleKeyStoreBackup(data);
			break;
		case DA_EVT_SUB_CMD_PING_HMC:
			logger.debug_general("Ping HMC command received from DA..");
			result = handlePingHMC(data);
			break;
		default:
			logger.debug_general("Unknown suborder command received from DA, sub order = "+data.subOrder);
			result = handleUnknownSuborder(data);
		}
		return result;
		
	}

	private NIEKMResult handleUnknownSuborder(NIEKMDataObject data) {
		int totalSize = 136;
		ByteBuffer byteBuffer = ByteBuffer.allocate(totalSize);
		// The reply is just the header, with no body, so KM_DATA_LENGTH is 136.
		byteBuffer = NIEKMServiceAgent.buildCommonResultBytes(data, byteBuffer, totalSize, DA_CI_CMD_RC_UNKNOWN);
		logger.debug_general("EKM result got returned for handleUnknownSuborder");
		return new NIEKMResultImpl(byteBuffer.array(), false, 0L);
	}

	private NIEKMResult handleKeyStoreBackup(NIEKMDataObject data) {
		// Stays SOFT_ERROR if getBackupFile or the file write throws, because the catch below only
		// logs.
		byte subOrderRC = DA_CI_CMD_RC_SOFT_ERROR;
		
		try{
			File backup = getBackupFile(data.machine);
			// eData[0] is the byte offset to write at and eData[1] the number of payload bytes to
			// copy; a negative value or a length beyond the payload gives BAD_PARMS and nothing is
			// written.
			long start = data.eData[0];
			int length = data.eData[1];
			if(start < 0 || length < 0 || length > data.kmPayload.length){
				logger.error("Unable to backup key store because of bad parameters");
				subOrderRC = DA_CI_CMD_RC_BAD_PARMS;
			}else{
				RandomAccessFile file = new RandomAccessFile(backup, "rw");
				try{
				// A file shorter than the offset is first padded with zeros. For example, a
				// 10-byte file with start 16 gets 6 zero bytes, and the payload then lands at
				// offset 16.
				if(file.length() < start){
					int gap = (int)(start - file.length());
					file.seek(file.length());
					file.write(new byte[gap]);
				}else{
					file.seek(start);
				}
				file.write(data.kmPayload, 0, length);
				}finally{
					// Closing in finally releases the file handle even when a write fails; the
					// IOException still reaches the outer catch.
					file.close();
				}
				
				logger.debug_detailed("Key store backup is successful.");
				subOrderRC = DA_CI_CMD_RC_SUCCESSFUL;
			}
		}catch(IOException e){
			logger.error("Error occurs when backing up key store");
			logger.throwable(e);
		}
		
		int totalSize = 136;
		ByteBuffer byteBuffer = ByteBuffer.allocate(totalSize);
		byteBuffer = NIEKMServiceAgent.buildCommonResultBytes(data, byteBuffer, totalSize, subOrderRC);
		logger.debug_general("EKM result got returned for handleKeyStoreBackup");
		// The boolean passed to the result is true only when the backup completed.
		return new NIEKMResultImpl(byteBuffer.array(), (subOrderRC == DA_CI_CMD_RC_SUCCESSFUL), 0L);
	}

	private NIEKMResult handlePingHMC(NIEKMDataObject data) {
		//Always return 0
		int totalSize = 136;
		ByteBuffer byteBuffer = ByteBuffer.allocate(totalSize);
		byteBuffer = NIEKMServiceAgent.buildCommonResultBytes(data, byteBuffer, totalSize, DA_CI_CMD_RC_SUCCESSFUL);
		logger.debug_general("EKM result got returned for handlePingHMC");
		return new NIEKMResultImpl(byteBuffer.array(), true, 0L);
	}

	private NIEKMResult handleGetEKMList(NIEKMDataObject data) {
		byte subOrderRC = 0;
		// Stays null when the query fails or throws; the loop below then adds no EKM entries, and
		// the counts and IP slots stay zero.
		List ekms = null;
		try{
			NIConfigQueryResult ekmQueryResult = myDsa.getEkmServers();
			
			if (ekmQueryResult.isSuccessful()){
				ekms = ekmQueryResult.getResourceList();
			}else{
				logger.error( "EKM result from RAS failed." );
				subOrderRC = DA_CI_CMD_RC_SOFT_ERROR;
			}
		}catch(Exception e){
			logger.throwable(e);
			subOrderRC = DA_CI_CMD_RC_SOFT_ERROR;
		}
		
		byte[] ekmList = new byte[KM_MAX_EKM_PATHS];
		//4 IP entries, 16 bytes a piece
		byte[][] ekmIPBytes = new byte[KM_MAX_EKM_PATHS][16];
		int ekmCount = 0;
		for(int i = 0; ekms != null && i < ekms.size(); i++){
			NIEKMServer ekmServer = (NIEKMServer)ekms.get(i);
			// only online EKM servers are reported
			if (ekmServer.getCondition()==2){
				NIEKMServerID ekmServerID = (NIEKMServerID)ekmServer.getID();
				ekmList[ekmCount] = (byte)(ekmServerID.getEKMNumber());
				try{
					String ekmIPString = ekmServer.getIP();
					InetAddress ekmAddr = InetAddress.getByName(ekmIPString);
					// Copies the raw address bytes into a 16-byte slot: an IPv4 address fills the
					// first 4 bytes and an IPv6 address fills all 16. If resolution fails, the
					// slot stays zero but the server is still counted.
					System.arraycopy(ekmAddr.getAddress(), 0, ekmIPBytes[ekmCount], 0, ekmAddr.getAddress().length);
				}catch(Exception e){
					logger.warning("Unable to resolve IP for ekm number "+ekmCount+" ("+ekmServer.getIP()+"), leaving it all 0s");
				}
				ekmCount++;
			}
		}
		
		
		byte[] hmcList = new byte[KM_MAX_HMC_PATHS];
		NIRoutingTable table = NIRoutingTable.getRoutingTable();
		int hmcCount = 0;
		// Checks HMC1 and HMC2. The HMC this code runs on is always counted; the other one is
		// counted only if its routing table entry exists and reports online.
		for (int i = 1; i < 3; i++) {
			String hmc = "HMC" + i;
			if(NIMessageRouterMetaData.getEssServerName().equals(hmc)){
				hmcList[hmcCount++] = (byte) i;
			} else {
				NIRoutingTableEntry entry = table.get(hmc);

				if (entry!=null && entry.isEssOnline()) {
					hmcList[hmcCount++] = (byte) i;
				}
			}
		}
		
		// Body layout: ekmCount (4), hmcCount (4), 2 HMC ids, 2 pad bytes, 4 EKM ids, then four
		// 16-byte IP slots, 80 bytes in all.
		int bufferSize = 80;
		ByteBuffer buffer = ByteBuffer.allocate(bufferSize);
		buffer.putInt(ekmCount);
		buffer.putInt(hmcCount);
		buffer.put(hmcList);
		buffer.put(new byte[2]);
		buffer.put(ekmList);
		//put the IP addresses for the EKMs
		for(int i = 0; i < KM_MAX_EKM_PATHS; i++){
			buffer.put(ekmIPBytes[i]);
		}
		
		int totalSize = 136 + bufferSize;
		ByteBuffer byteBuffer = ByteBuffer.allocate(totalSize);
		// The header declares 216 bytes, 136 for the header plus 80 for the body, and the body is
		// put right after it.
		byteBuffer = NIEKMServiceAgent.buildCommonResultBytes(data, byteBuffer, totalSize, subOrderRC);
		byteBuffer.put(ByteBuffer.wrap(buffer.array()));
		logger.debug_general("EKM result got returned for handleGetEKMList");
		return new NIEKMResultImpl(byteBuffer.array(), true, 0L);
	}

	private NIEKMResult handleSocketOpen(NIEKMDataObject data) {
		byte subOrderRC = 0;
		NIEKMServer ekm = null;
		try{
			// Asks for the single server matching the request's ekmId and takes the first entry
			// returned; an empty or failed query gives a soft error.
			NIEKMServerID[] ekmIds = new NIEKMServerID[]{new NIEKMServerID(data.ekmId)};
			NIConfigQueryResult ekmQueryResult = myDsa.getEkmServers(ekmIds);
			
			if (ekmQueryResult.isSuccessful() && 
					ekmQueryResult.getResourceList() != null && ekmQueryResult.getResourceList().size() > 0 ){
				ekm = (NIEKMServer)ekmQueryResult.getResourceList().get(0);
			}else{
				subOrderRC = DA_CI_CMD_RC_SOFT_ERROR;
				logger.error("Failed to obtain an EKM from RAS for "+data.ekmId);
			}
		}catch(Exception e){
			subOrderRC = DA_CI_CMD_RC_SOFT_ERROR;
			logger.throwable(e);
		}
		try{	
			// The socket is opened only when the lookup succeeded, using the server's IP and port
			// under the key machine+lpar.
			if(subOrderRC == DA_CI_CMD_RC_SUCCESSFUL && ekm != null){
				socketManager.openNewSocket(data.machine+data.lpar, data.ekmId,ekm.getIP(), ekm.getPort());
			}
		}catch(Exception e){
			logger.throwable(e);
			subOrderRC = DA_CI_CMD_RC_SOFT_ERROR;
		}
		
		int totalSize = 136;
		ByteBuffer byteBuffer = ByteBuffer.allocate(totalSize);
		byteBuffer = NIEKMServiceAgent.buildCommonResultBytes(data, byteBuffer, totalSize, subOrderRC);
		logger.debug_general("EKM result got returned for handleSocketOpen");
		return new NIEKMResultImpl(byteBuffer.array(), true, 0L);
	}

	private NIEKMResult handleSocketClose(NIEKMDataObject data) {
		byte subOrderRC = 0;
		
		try{
			// An IOException on close gives RETRY rather than SOFT_ERROR, so the DA can try the
			// close again.
			socketManager.close(data.machine+data.lpar);
		}catch(IOException e){
			logger.throwable(e);
			subOrderRC = DA_CI_CMD_RC_RETRY;
		}
		
		int totalSize = 136;
		ByteBuffer byteBuffer = ByteBuffer.allocate(totalSize);
		byteBuffer = NIEKMServiceAgent.buildCommonResultBytes(data, byteBuffer, totalSize, subOrderRC);
		logger.debug_general("EKM result got returned for handleSocketClose");
		return new NIEKMResultImpl(byteBuffer.array(), true, 0L);
	}

	private NIEKMResult handleSendData(NIEKMDataObject data) {
		byte subOrderRC = 0;
		// Starts as an empty buffer, so a failed send still gives a 136-byte reply with no body.
		ByteBuffer buffer = ByteBuffer.wrap(new byte[0]);
		try {
			// Sends the payload on the socket stored under machine+lpar and, if the send worked,
			// reads one reply from the same socket. A false return from sendMsg is reported as
			// BAD_PARMS.
			boolean dataSent = socketManager.sendMsg(data.machine+data.lpar, data.kmPayload);
			if (dataSent){
				buffer = ByteBuffer.wrap(socketManager.receiveMsg(data.machine+data.lpar));
			}else{
				logger.debug_general("Tried to send data but socket closed!!");
				subOrderRC = DA_CI_CMD_RC_BAD_PARMS;
			}
			
		} catch (IOException e) {
			subOrderRC = DA_CI_CMD_RC_SOFT_ERROR;
			logger.throwable(e);
		}
		
		// The reply is the header plus the bytes received, and KM_DATA_LENGTH counts both.
		int totalSize = 136 + buffer.capacity();
		ByteBuffer byteBuffer = ByteBuffer.allocate(totalSize);
		byteBuffer = NIEKMServiceAgent.buildCommonResultBytes(data, byteBuffer, totalSize, subOrderRC);
		byteBuffer.put(buffer.array());
		logger.debug_general("EKM result got returned for handleSendData");
		return new NIEKMResultImpl(byteBuffer.array(), true, 0L);
	}
	
	/**
	 * Writes the 136-byte reply header and leaves the buffer at position 136 so callers can append
	 * a body. The buffer must be empty with at least 136 bytes left. ByteBuffer's default
	 * big-endian order sets the byte order. Sizes: 4+4+8, four 1-byte ids, 4+4+4, 2+2, four 1-byte
	 * fields, 2+2, 4+4+4, then 20 ints of zeros, giving 136.
	 */
	public static ByteBuffer buildCommonResultBytes(NIEKMDataObject data, ByteBuffer byteBuffer, int totalSize, byte subOrderRC) {
		byteBuffer.putInt(1); // MAGIC
		byteBuffer.putInt(136); // STRUCT_LENGTH
		byteBuffer.putLong(data.pTcb);
		byteBuffer.put(data.subOrder);
		byteBuffer.put((byte) 0); // pad
		byteBuffer.put(data.hmcId);
		byteBuffer.put(data.ekmId);
		byteBuffer.putInt(totalSize); // KM_DATA_LENGTH
		// Requests carry an offset here, but replies always write -1.
		byteBuffer.putInt(-1); // KM_DATA_OFFSET_BLK => n/a for responses
		byteBuffer.putInt(data.exchnageId);
		byteBuffer.putShort(data.uniqueId);
		byteBuffer.putShort(data.encryptGroup);
		byteBuffer.put(data.lpar);
		byteBuffer.put((byte) 0); // nodeId
		byteBuffer.put((byte) 0); // sideId
		byteBuffer.put(subOrderRC); // subOrderRC
		byteBuffer.putShort(data.lrc);
		byteBuffer.putShort((short) 0); // pad
		byteBuffer.putInt(0); // ekmAltHmcId;
		byteBuffer.putInt(0); // srcSilo
		byteBuffer.putInt(0); // **reserved**
		for (int i = 0; i < 20; i++) {
			byteBuffer.putInt(0);
		}
		return byteBuffer;
	}

	/**
	 * Builds the result header for the DA init notification.
	 */
	public static ByteBuffer buildInitNotificationResultBytes() {
		// Uses the same 136-byte layout as buildCommonResultBytes, but every id is zero, the
		// suborder is NOTIFY_DA, the data length is 136, and the offset field is 0 rather than -1.
		ByteBuffer buffer = ByteBuffer.allocate(136);
		buffer.putInt(1);
		buffer.putInt(136);
		// pTcb for initNotification is 0x00
		buffer.putLong(0);
		buffer.put((byte) NIEKMServiceAgent.DA_EVT_SUB_CMD_NOTIFY_DA);
		buffer.put((byte) 0); // pad1
		buffer.put((byte) 0); // Field6Machine
		buffer.put((byte) 0); // EkmId
		buffer.putInt(136);
		buffer.putInt(0);
		buffer.putInt(0);
		buffer.putShort((short) 0);
		buffer.putShort((short) 0);
		buffer.put((byte) 0); // Field14Lpar
		buffer.put((byte) 0); // NodeId
		buffer.put((byte) 0); // SideId
		buffer.put((byte) 0); // SuborderRC
		buffer.putShort((short) 0); // Lrc
		buffer.putShort((short) 0); // pad2
		buffer.putInt(0); // EkmAltHmcId
		buffer.putInt(0); // SrcSilo
		buffer.putInt(0); // ReservedH
		for (int i = 0; i < 20; i++) {
			buffer.putInt(0);
		}
		return buffer;
	}

	private File getBackupFile(String backupFile) throws IOException {
		String filename = KEY_STORE_BACKUP_DIR + "/" + backupFile;
        File backup = new File(filename);
        // Both paths are made canonical before comparing them, so names containing .. or symbolic
        // links that lead outside the backup directory are rejected. Adding the separator to the
        // prefix also rejects sibling directories that merely share the same leading characters.
        String basePath = new File(KEY_STORE_BACKUP_DIR).getCanonicalPath();
        String targetPath = backup.getCanonicalPath();
        if (!targetPath.startsWith(basePath + File.separator)) {
            throw new IOException("Key store backup file is outside of " + KEY_STORE_BACKUP_DIR + ": " + backupFile);
        }
        if (!backup.exists()) {
            File parent = backup.getParentFile();
            // Missing parent directories are created first, because createNewFile needs the parent
            // to exist.
            if (!parent.exists() && !parent.mkdirs()) {
                throw new IOException("Unable to create parent directory: " + parent);
            }
            backup.createNewFile();
        }
        
        try {
            // Runs chmod 600 on the file each time it is fetched; if the command cannot be
            // started, that is only logged and the backup goes ahead.
            Runtime.getRuntime().exec(new String[]{"chmod", "600", filename});
        } catch (IOException ioe) {
        	logger.error("IOException caught when trying to change permissions");
			logger.throwable(ioe);
        }
        
		return backup;
	}

	private boolean isAcceptable(NIEKMDataObject data) {
		String essServerName = NIMessageRouterMetaData.getEssServerName();
		// The last character of the server name is read as a digit, so "HMC2" gives 2.
		int realHmcId = essServerName.charAt(essServerName.length()-1)-'0';
		if(data.hmcId == realHmcId){
			return true;
		}else if(data.hmcId == 0 && data.subOrder == 4){
			return true;
		}else{
			return false;
		}
	}

	private NIEKMResult handleUnacceptableData(NIEKMDataObject data) {
		int totalSize = 136;
		ByteBuffer byteBuffer = ByteBuffer.allocate(totalSize);
		byteBuffer = NIEKMServiceAgent.buildCommonResultBytes(data, byteBuffer, totalSize, DA_CI_CMD_RC_SOFT_ERROR);
		logger.debug_general("EKM result got returned for handleUnacceptableData");
		// Like the unknown-suborder reply, this one is a bare header with a false result flag.
		return new NIEKMResultImpl(byteBuffer.array(), false, 0L);
	}

    // Requests of the newer service interface that this class does not handle.

    public NIResult handlePortForwarding(boolean protectedSystem) {
        throw new UnsupportedOperationException("Command not yet supported.");
    }

    public NIEKMResult getNotifyDAMessage() {
        throw new UnsupportedOperationException("Command not yet supported.");
    }

    public NIResult checkKeyServerProtocol(NIKeyServerProtocol keyServerInetAddress) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        // Unlike the two methods above, which throw the unchecked UnsupportedOperationException,
        // this one throws the declared checked NIUnsupportedException.
        throw new NIUnsupportedException("Command not yet supported.");
    }
}
