package com.ibm.storage.ess.cli;

import com.ibm.storage.ess.cli.utils.CliException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/*
 * This class manages the encrypted security (password) file. */
class SecurityFile {
	static boolean m_init=false;
	// 8-bytes encryption key
	// has to be 8 bytes in length;
	private static final int KEY_LENGTH = 8;
	private static byte[] staticKey = {'K', 'E', 'Y', '_', 'H', 'E', 'R', 'E'};

	// File format version
	private static byte[] formatVersion = {'0', '0', '1'};
	// Used to separate entries.
	private static String ENTRY_SEPARATOR = "\n";
	/// Used to separate key/value field in an entry (a key/value pair)
	private static String FIELD_SEPARATOR = "\t";
	// Used as separator between HMC and user id as a single key
	private static String USERFILED_SEPARATOR = "@";
	// Read/write open mode, the only mode that locks the file
	private static String FILE_MODE_RW = "rw";
	private String m_securityFilename; 	// security file name
	private FileChannel m_channel;		// channel access for the file
	RandomAccessFile raFile;			// random access object
	Hashtable m_securityEntries; 		// store of key/value pairs
	boolean m_requireLock;				// need process lock
	
	private static EssCliLogger m_logger;
	
	// Current OS name
	private static String osName = System.getProperty("os.name").toLowerCase();
	private String[] m_hmc;
	// Error messages
	private static final String PWFILE_CLOSE_FAILURE = "File channel close failed: ";
	private static final String PWFILE_ENCRYPTION_FAILURE = "File encryption failed: ";
	private static final String PWFILE_DECRYPTION_FAILURE = "File decryption failed: ";
	private static final String PWFILE_INCOMPATIBLE_FORMAT = "Incompatible formatt version: ";
	private static final String ALGORITHM = "DES";
	/**
	 * Opens the security file
	 * @param securityFilename Name of security file
	 * @param mode Open mode for reading/writing
	 * @throws IOException File access errors
	 * @throws CliException CLI errors
	 */
	public SecurityFile(String securityFilename, String mode) throws IOException, CliException {
		m_securityFilename=securityFilename;
		m_securityEntries=new Hashtable();
		m_hmc=new String[2];
		m_logger=EssCliLogger.getLogger(this.getClass());
		m_requireLock=true;
		if (osName.indexOf("openvms")>-1)
			m_requireLock=false;
	
		// OS specific settings
		m_logger.debug("Try to open security file: "+securityFilename+" as "+mode);
		raFile=null;	
		try {
			raFile=new RandomAccessFile(m_securityFilename, mode);
			m_channel=raFile.getChannel();
			//if channel is writable (rw) lock FILE
			if ((m_requireLock) && (mode.compareTo(FILE_MODE_RW)==0)) {
				FileLock lock=m_channel.tryLock();
				if ((lock==null) || (!lock.isValid())) {
					m_channel.lock();
				}
			}
		} catch (FileNotFoundException e) {
			close();
			throwFileNotFoundException();		
		} catch (IOException e) {
			close();
			throw e;
		}
		
	}
	/**
	 * Close the channel
	 */
	protected void close() {
		try {
			if (raFile!=null) {
				if (m_channel!=null) {
					m_channel=null;
				}
				raFile.close();
				raFile=null;
			}
		} catch (Exception e) {
			m_logger.debug(PWFILE_CLOSE_FAILURE, e);
		} catch (Error e) {
			m_logger.debug(PWFILE_CLOSE_FAILURE, e);
		}
	}

	/**
	 * Check file exists
	 * @return True if file exists false otherwise
	 */
	public boolean exists() {
		return (new File(m_securityFilename)).exists();
	}
	/**
	 * Save file
	 * @throws Exception Any errors
	 */
	public void save() throws Exception {
		try {
			byte[] dynamicKey=genDynamicKey(); // dynamic key
			byte[] encryptedKey = encrypt(dynamicKey, staticKey); // encrypted dynamic key
			byte encKeyLength = (byte)encryptedKey.length;
			// build content with version
			StringBuffer content=new StringBuffer();
			content.append(new String(formatVersion));
			String entryKey = null;
			// create bytes for all entries
			for (Enumeration e = m_securityEntries.keys(); e.hasMoreElements(); ) {
				entryKey = (String) e.nextElement();
				content.append(genSecurityEntry(entryKey, (String) m_securityEntries.get(entryKey)));
			}
			// encrypt security entry with dynamically generated key
			byte[] encEntries = encrypt(content.toString().getBytes(), dynamicKey);
			// total length of save FIle/ byte buffer
			int saveLength = 1 + encryptedKey.length + encEntries.length;
			ByteBuffer inputBuffer = ByteBuffer.allocate(saveLength); // allocate buffer
			
			inputBuffer.put(encKeyLength).put(encryptedKey).put(encEntries);
			m_channel.position(0);
			m_logger.debug("Before flip");
			inputBuffer.flip();
			m_logger.debug("Before truncate");
			m_channel.truncate(0);
			m_logger.debug("Before write");
			m_channel.write(inputBuffer);
		} catch (FileNotFoundException e) {
			throwFileNotFoundException();	
		} catch (Exception e) {
			m_logger.debug("save failed: "+e);
			throw e;
		} finally {
			close();
		}
	}

	/**
	 * Generate dynamic encrypt key based on current time
	 * 
	 * @return Generated key
	 */
	private byte[] genDynamicKey() {
		byte[] encTime=Long.toHexString(new Date().getTime()).getBytes(); // hexdecimal time
		byte[] key=new byte[KEY_LENGTH];
		for (int i=0; i<KEY_LENGTH;i++) {
			key[i]=(byte)(key[i] ^ encTime[encTime.length-1-i%encTime.length]); // calcluate key
			key[i]=encTime[encTime.length-1-i];
		}
		return key;
	}
	/**
	 * This method loads entries fromt encrypted pwfile
	 * 
	 * @throws CliException
	 * @throws IOException
	 */
	public void load() throws CliException, IOException {
		try {
			int fileSize = (int) m_channel.size();
			if (fileSize<=0) { // check file length
				throwInvalidFormatException();
			}
			ByteBuffer bb = ByteBuffer.allocate(fileSize); // file buffer
			m_channel.read(bb);		
			bb.flip();
			byte encKeyLength = bb.get(); // encrypted key length
			byte[] encKey = new byte[encKeyLength]; // encrypted key

			bb.get(encKey, 0, encKeyLength);
			byte[] dynamicKey = decrypt(encKey, staticKey); // dynamic key
			int entriesLength = fileSize - encKeyLength - 1;
			byte[] encEntries = new byte[entriesLength]; // encrypted entries buffer
			bb.get(encEntries, 0, entriesLength);
			byte[] plainEntries = decrypt(encEntries, dynamicKey); // plaint text buffer
			StringBuffer content=new StringBuffer(new String(plainEntries)); // plain file data
			int entryIndex = 0;
		
			if (content.substring(entryIndex, entryIndex+formatVersion.length).compareTo(new String(formatVersion))!=0) { // check format version
				m_logger.debug(PWFILE_INCOMPATIBLE_FORMAT+m_securityFilename);
				throwInvalidFormatException();
			}
			entryIndex+=formatVersion.length;
			// load all entries of pwfile
			StringTokenizer tokenizer=new StringTokenizer(content.substring(entryIndex, content.length()), ENTRY_SEPARATOR);
			StringTokenizer fieldTokenizer=null;
			while (tokenizer.hasMoreTokens()) {
				fieldTokenizer=new StringTokenizer(tokenizer.nextToken(), FIELD_SEPARATOR);
				String key=fieldTokenizer.nextToken();
				String value=fieldTokenizer.nextToken();
				m_securityEntries.put(key, value);
			}			
		} catch (FileNotFoundException e) {
			throwFileNotFoundException();	
		} catch (Exception e) {
			throwInvalidFormatException();
		}
	}
	/**
	 * Throw invalid exception
	 * @throws CliException
	 */
	private void throwInvalidFormatException() throws CliException {
		throw new CliException(614, new Object[] {m_securityFilename});
	}
	/**
	 * Throw file not found exception
	 * @throws CliException
	 */
	private void throwFileNotFoundException() throws CliException {
		File f=new File(m_securityFilename);
		int errCode=0;
		if (f.exists()) {
			if (!f.canRead())
				errCode=606;
			else if (!f.canWrite())
				errCode=607;
			else
				errCode=606;
		} else {
			errCode=602;
		}
		throw new CliException(errCode, new Object[] {m_securityFilename});
	}
	/**
	 * Decrpyt buffer with specified key
	 * @param inBuffer
	 * @param keyBytes
	 * @return Decrypted buffer
	 * @throws CliException
	 */
	private byte[] decrypt(byte[] inBuffer, byte[] keyBytes) throws CliException {
		SecretKey key = new SecretKeySpec(keyBytes, ALGORITHM);
		Cipher des = null;
		try {
			des=Cipher.getInstance(ALGORITHM);
			des.init(Cipher.DECRYPT_MODE, key);
			return des.doFinal(inBuffer);
		} catch (Exception e) {
			m_logger.debug(PWFILE_DECRYPTION_FAILURE+m_securityFilename, e);
			throwInvalidFormatException();
		}
		return null;
	}
	/**
	 * Encrypt buffer with specified key
	 * @param inBuffer
	 * @param keyBuffer
	 * @return Encrypted buffer
	 * @throws CliException
	 */
	private byte[] encrypt(byte[] inBuffer, byte[] keyBuffer) throws CliException {
		SecretKey key=new SecretKeySpec(keyBuffer, ALGORITHM);
		Cipher des=null;
		try {
			des=Cipher.getInstance(ALGORITHM);
			des.init(Cipher.ENCRYPT_MODE, key);
			return des.doFinal(inBuffer);
		} catch (Exception e) {
			m_logger.debug(PWFILE_ENCRYPTION_FAILURE, e);
			throwInvalidFormatException();
		}
		return null;
	}
	/**
	 * Generate key for hmc/userid 
	 * @param user
	 * @param hmc
	 * @return Entry key
	 */
	private String genUserEntry(String user, String hmc) {
		if (hmc!=null)
			return user+USERFILED_SEPARATOR+hmc;
		else
			return null;
	}
	/**
	 * Generate hmc/userid/password entry
	 * @param user
	 * @param password
	 * @return Generated security entry
	 */
	private String genSecurityEntry(String user, String password) {
		return user+FIELD_SEPARATOR+password+ENTRY_SEPARATOR;
	}
	
	/**
	 * Find password by user or hmc
	 * @param mc list
	 * @param user
	 * @return Found password
	 * @throws IOException
	 * @throws CliException
	 */
	public String getPassword(String[] mc, String user) throws IOException, CliException {
		String entry=null;
		String password=null;
		for (int i=0; i<mc.length;i++) {
			if (mc[i]!=null) {
				entry=genUserEntry(user, mc[i]);
				// Searching for Entry
				if ((password=(String)m_securityEntries.get(entry))!=null) {
					return password;
				} else if ((password=(String)m_securityEntries.get(entry=genUserEntry(user, mc[i].toLowerCase())))!=null) {
					return password;
				}					
			}
		}
		// No password found
		throw new CliException ( 601, new String[] {user, genMCString(mc)});
	}

	/**
	 * Generate MC String
	 * @param mcs
	 * @return MC string joined with "/"
	 */
	private String genMCString(String[] mcs) {
		return mcs[0]+(mcs[1]!=null?("/"+mcs[1]):"");
	}
	public String[] gethmcs() {
		return this.m_hmc;
	}
	/**
	 * Add hmc list
	 * @param mc list
	 * @param user
	 * @param password
	 * @return Number of entries added
	 * @throws CliException
	 */
	public int add(String[] mc, String user, String password) throws CliException {
		String entry=null;
		String entry2=null;
		int cnt=0;
		for (int i=0; i<mc.length;i++) {
			if (mc[i]!=null) {
				entry=genUserEntry(user, mc[i]);
				// Searching for Entry
				if (m_securityEntries.containsKey(entry) || m_securityEntries.containsKey((entry2=genUserEntry(user, mc[i].toLowerCase())))) {
					continue;
				}
				cnt++;
				m_securityEntries.put(entry2, password);
				m_hmc[i]=mc[i].toLowerCase();
			}
		}
		if (cnt==0)
			throw new CliException (600, new String[] {user, genMCString(mc)});
		return cnt;
	}
	/**
	 * Remove entries by user or hmc
	 * @return Number of entries removed
	 * @throws CliException
	 */
	public int remove(String[] mc, String user) throws CliException {
		String entry=null;
		String entry2=null;
		int cnt=0;
		for (int i=0; i<mc.length;i++) {
			if (mc[i]!=null) {
				entry=genUserEntry(user, mc[i]);
				// Searching for entry and its lowercase
				if (m_securityEntries.containsKey(entry)) {
					m_securityEntries.remove(entry);
					m_hmc[i]=mc[i];
				} else if (m_securityEntries.containsKey((entry2=genUserEntry(user, mc[i].toLowerCase())))) {
					m_securityEntries.remove(entry2);					
					m_hmc[i]=mc[i].toLowerCase();
				} else {
					continue;
				}
				cnt++;				
			}
		}
		if (cnt==0)
			throw new CliException ( 601, new String[] {user, genMCString(mc)});
		return cnt;
	}

	/**
	 * Generate commons keys for input user and different hmcs
	 * 
	 * @param mc
	 * @param user
	 * @return Entry keys
	 */
	private List getUpdateCandidate(String[] mc, String user) {
		String entry=null, entry2=null;
		String pwd=null;
		List entries=new ArrayList();
		String entryUser=null;
		for (int i=0; i<mc.length;i++) {
			if (mc[i]!=null) {
				entry=genUserEntry(user, mc[i]);
				if (m_securityEntries.containsKey(entry)) {
					pwd=(String)m_securityEntries.get(entry);
					break;
				} else if (m_securityEntries.containsKey((entry2=genUserEntry(user, mc[i].toLowerCase())))) {
					pwd=(String)m_securityEntries.get(entry2);
					break;
				}
			}
		}
		if (pwd!=null) {
			for (Enumeration e=m_securityEntries.keys(); e.hasMoreElements();) {
				entryUser=(String)e.nextElement();
				String pw=(String)m_securityEntries.get(entryUser);
				if (entryUser.startsWith(user+USERFILED_SEPARATOR) && pwd.equals(pw)) {
					entries.add(entryUser);
				}	
			}
		}
		return entries;
	}

	/**
	 * Remove all of the hmcs with same password
	 * 
	 * @param mc
	 * @param user
	 * @return Number of removed entries
	 * @throws CliException
	 */
	public int removemcall(String[] mc, String user) throws CliException {
		String entry=null;
		int cnt=0;
		
		List entries=getUpdateCandidate(mc, user);
		Iterator it=null;
		if (!entries.isEmpty()) {
			m_hmc=new String[entries.size()];
			int idx=0;
			for (it=entries.iterator(); it.hasNext();) {
				entry=(String)it.next();
				m_hmc[idx++]=entry.substring(entry.indexOf(USERFILED_SEPARATOR)+1);
				m_securityEntries.remove(entry);
				cnt++;
			}
		} else
			throw new CliException ( 601, new String[] {user, genMCString(mc)});
				
		return cnt;
	}

	/**
	 * Update all of matched hmc and user entries with the new password
	 * 
	 * @param mc
	 * @param user
	 * @param newpassword
	 * @return Number of change entries
	 * @throws CliException
	 */
	public int changemcall(String[] mc, String user, String newpassword) throws CliException {
		String entry=null;
		int cnt=0;
		
		List entries=getUpdateCandidate(mc, user);
		Iterator it=null;
		if (!entries.isEmpty()) {
			m_hmc=new String[entries.size()];
			int idx=0;
			for (it=entries.iterator(); it.hasNext();) {
				entry=(String)it.next();
				m_hmc[idx++]=entry.substring(entry.indexOf(USERFILED_SEPARATOR)+1);
				m_securityEntries.put(entry, newpassword);
				cnt++;
			}
		} else
			throw new CliException ( 601, new String[] {user, genMCString(mc)});
		return cnt;		
	}

	
}
