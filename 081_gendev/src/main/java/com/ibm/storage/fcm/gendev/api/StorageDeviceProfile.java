package com.ibm.storage.fcm.gendev.api;

import com.ibm.storage.fcm.gendev.exceptions.FcmProfileException;
import com.ibm.storage.fcm.gendev.parser.GenericStorageDeviceProfile;
import com.ibm.storage.fcm.gendev.parser.LineParser;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.StringTokenizer;
import java.util.logging.Logger;

/**
 * This is the abstraction class parsed from the AcsProfile. It holds all
 * settings extracted from the configuration file and make then easily accessible.
 *
 *
 */
public class StorageDeviceProfile extends GenericStorageDeviceProfile {

	private static Logger logger = Logger.getLogger(StorageDeviceProfile.class.getName());

	private String mBackupId; // BID
	private String mBackupHostName; // BACKUP_HOST_NAME
	private String mCopyservicesUsername; // COPYSERVICES_USERNAME
	private String mRepositoryId; // RID
	private String mRepositoryLabel; // REPOSITORY_LABEL
	private String mCopyservicesPassword; // COPYSERVICES_PASSWORD
	private String mCopyservicesServername; // COPYSERVICES_SERVERNAME
	private String mFcmDir; // ACS_DIR
	private String mAdapterName; // COPYSERVICES_ADAPTERNAME
	private String mCopyservicesRemote; // COPYSERVICES_REMOTE
	private String mCopyservicesRemoteServername; // COPYSERVICES_REMOTE_SERVERNAME
	private String mCopyservicesRemoteUsername; // COPYSERVICES_REMOTE_USERNAME
	private String mCopyservicesRemotePassword; // COPYSERVICES_REMOTE_PASSWORD
	private String mTakeOverHostName; // TAKEOVER_HOST_NAME
	private Capabilities.MountOption mMountOption; // MOUNT_OPTION

	public StorageDeviceProfile(HashMap<String, LinkedList<String>> profile) throws FcmProfileException {
		super(profile);

		fillParameters();
	}

	public StorageDeviceProfile(LinkedList<LineParser> profileLines) throws FcmProfileException {
		super(profileLines);

		fillParameters();
	}

	/**
	 * The password needs to be decrypted with this algorithm.
	 *
	 * @param password
	 *            the password of the driver profile which is encrypted
	 */
	protected static String cryptPassword(String password) {
		final char[] mCryptBuf = new char[] { 'X', 'X', 'X', 'X' };
		char[] buf = password.toCharArray();

		for (int j = 0; j < password.length(); j++)
			buf[j] ^= mCryptBuf[j % mCryptBuf.length];

		return new String(buf);
	}

	/**
	 * Fills the internal parameters of the class from the profile.
	 *
	 * @throws FcmProfileException on parsing error
	 */
	private void fillParameters() throws FcmProfileException {
		mBackupId = getValueOfProfileKey("BID", true);
		mRepositoryId = getValueOfProfileKey("RID", false);
		mRepositoryLabel = getValueOfProfileKey("REPOSITORY_LABEL", false);
		mCopyservicesUsername = getValueOfProfileKey("COPYSERVICES_USERNAME", false);
		mCopyservicesPassword = getValueOfProfileKey("COPYSERVICES_PASSWORD", false);
		mCopyservicesServername = getValueOfProfileKey("COPYSERVICES_SERVERNAME", false);
		mFcmDir = getValueOfProfileKey("ACS_DIR", false);
		mAdapterName = getValueOfProfileKey("COPYSERVICES_ADAPTERNAME", true);
		mBackupHostName = getValueOfProfileKey("BACKUP_HOST_NAME", true);
		mCopyservicesRemote = getValueOfProfileKey("COPYSERVICES_REMOTE", true);
		if (usingCopyservicesRemote()) {
			mCopyservicesRemoteServername = getValueOfProfileKey("COPYSERVICES_REMOTE_SERVERNAME", false);
			mCopyservicesRemoteUsername = getValueOfProfileKey("COPYSERVICES_REMOTE_USERNAME", false);
			mCopyservicesRemotePassword = getValueOfProfileKey("COPYSERVICES_REMOTE_PASSWORD", false);
			if (hasProfileKey("TAKEOVER_HOST_NAME"))
				mTakeOverHostName = getValueOfProfileKey("TAKEOVER_HOST_NAME", true);
		}

		// Need to extract decimal value from String mCopyservicesPassword
		String encrPwd = "";
		StringTokenizer st = new StringTokenizer(mCopyservicesPassword, " ");
		int tokenCounter = 1;
		int tokenNumber = st.countTokens();
		while (st.hasMoreTokens() && tokenCounter < tokenNumber) {
			char c = (char)(Integer.parseInt(st.nextToken()));
			encrPwd += c;
			tokenCounter++;
		}
		mCopyservicesPassword = cryptPassword(encrPwd); 	// Store the decrypted password

		String encrRemotePwd = "";
		if (usingCopyservicesRemote()) {
			StringTokenizer stRem = new StringTokenizer(mCopyservicesRemotePassword, " ");
			tokenCounter = 1;
			tokenNumber = stRem.countTokens();
			while (stRem.hasMoreTokens() && tokenCounter < tokenNumber) {
				char c = (char)(Integer.parseInt(stRem.nextToken()));
				encrRemotePwd += c;
				tokenCounter++;
			}
			mCopyservicesRemotePassword = cryptPassword(encrRemotePwd);
		}

		String mountOption = getValueOfProfileKey("MOUNT_OPTION", true);
		if (mountOption != null && !mountOption.isEmpty()) {
			try {
				mMountOption = Capabilities.MountOption.valueOf(mountOption);
			} catch (IllegalArgumentException e) {
				Object messageArguments[] = { mountOption };
				throw new FcmProfileException("Parser.BadFormat", messageArguments);
			}
		}
	}

	/**
	 * Returns the requested key of the profile that is not an XML command. If
	 * the key is not optional and does not exist or the value is empty an exception is thrown.
	 *
	 * @param key the profile key to be returned
	 * @param isOptional boolean to indicate if the key must exist in the profile
	 * @return the value of the requested key
	 * @throws FcmProfileException on parsing error
	 */
	public String getValueOfProfileKey(String key, boolean isOptional) throws FcmProfileException {
		String ret = null;
		if (mProfile.containsKey(key)) {
			LinkedList<String> ll = mProfile.get(key);
			if ((ll.size()) <= 0 || ll.getFirst().length() <= 0) {
				if (!isOptional) {
					Object messageArguments[] = { key };
					throw new FcmProfileException("Parser.KeyMayNotEmpty", messageArguments);
				} else
					ret = "";
			} else
				ret = ll.getFirst();
		} else {
			if (!isOptional) {
				Object messageArguments[] = { key };
				throw new FcmProfileException("Parser.ProfileKeyMissing", messageArguments);
			} else
				ret = "";
		}

		return ret;
	}

	/**
	 * Returns a list of values of the requested key from the profile. If the
	 * key is not optional and does not exist or the value is empty an exception is thrown.
	 *
	 * @param key the profile key to be returned
	 * @param isOptional optional values
	 * @return the values for the requested key
	 * @throws FcmProfileException on parsing error
	 */
	public LinkedList<String> getMultipleValuesOfProfileKey(String key, boolean isOptional) throws FcmProfileException {
		LinkedList<String> ret = new LinkedList<String>();
		if (mProfile.containsKey(key)) {
			LinkedList<String> ll = mProfile.get(key);
			if ((ll.size()) <= 0 || ll.size() == 1 && ll.getFirst().length() <= 0)
				if (!isOptional) {
					Object messageArguments[] = { key };
					throw new FcmProfileException("Parser.KeyMayNotEmpty", messageArguments);
				} else
					return ret;
			else if (ll.size() > 1) {
				for (String value : ll) {
					ret.add(value);
				}
			} else
				ret.add(ll.getFirst());

			return ret;
		} else {
			if (isOptional)
				return ret;
			else {
				Object messageArguments[] = { key };
				throw new FcmProfileException("Parser.ProfileKeyMissing", messageArguments);
			}
		}
	}

	/**
	 * Returns <code>true</code> if <code>key</code> is a key of the profile
	 * that is not an XML command, <code>false</code> otherwise.
	 *
	 * @param key the profile key to be checked
	 * @return <code>true</code> if <code>key</code> is a key of the profile
	 *         that is not an XML command.
	 * @return <code>false</code> otherwise
	 */
	public boolean hasProfileKey(String key) {
		return mProfile.containsKey(key);
	}

	/**
	 * Get the Backup ID
	 *
	 * @return the backup ID
	 */
	public String getBid() {
		return mBackupId;
	}

	/**
	 * @return the backup Host name
	 */
	public String getBackupHostName() {
		return this.mBackupHostName;
	}

	/**
	 * Get the username for DSCLI
	 *
	 * @return  the username for DSCLI
	 */
	public String getCopyservicesUsername() {
		return this.mCopyservicesUsername;
	}

	/**
	 * Get the remote username for DSCLI
	 *
	 * @return remote username for DSCLI
	 */
	public String getCopyservicesRemoteUsername() {
		return this.mCopyservicesRemoteUsername;
	}

	/**
	 * Get repository ID
	 *
	 * @return  repository ID
	 */
	public String getRid() {
		return mRepositoryId;
	}

	/** Get the REPOSITORY_LABEL
	 *
	 * @return  REPOSITORY_LABEL
	 */
	public String getRepositoryLabel() {
		return this.mRepositoryLabel;
	}

	/**
	 * Get the password for DSCLI
	 *
	 * @return  password for DSCLI
	 */
	public String getCopyservicesPassword() {
		return this.mCopyservicesPassword;
	}

	/**
	 * Get the password for remote DSCLI
	 *
	 * @return  password for DSCLI
	 */
	public String getCopyservicesRemotePassword() {
		return this.mCopyservicesRemotePassword;
	}

	/**
	 * Get the Copyservices servername
	 *
	 * @return  Copyservices servername
	 */
	public String getCopyservicesServername() {
		return this.mCopyservicesServername;
	}

	/**
	 * Get the remote Copyservices servername
	 *
	 * @return remote Copyservices servername
	 */
	public String getCopyservicesRemoteServername() {
		return this.mCopyservicesRemoteServername;
	}

	/**
	 * Checks if the configuration parameter suggests that the device is used remotely
	 *
	 * @return true if the device is not local
	 */
	public boolean usingCopyservicesRemote() {
		if (this.mCopyservicesRemote.equalsIgnoreCase("TRUE") || this.mCopyservicesRemote.equalsIgnoreCase("YES")
				|| this.mCopyservicesRemote.equalsIgnoreCase("ON")) {
			return true;
		}
		return false;
	}

	/**
	 * Get the takeover hostname
	 *
	 * @return the takeover hostname
	 */
	public String getTakeOverHostName() {
		return this.mTakeOverHostName;
	}

	/**
	 * Get the ACS directory
	 *
	 * @return the ACS directory
	 */
	public String getFcmDir() {
		return this.mFcmDir;
	}

	/**
	 * Get the adapter name
	 *
	 * @return  adapter name
	 */
	public String getAdapterName() {
		return this.mAdapterName;
	}

	/**
	 * Get the mount option.
	 *
	 * @return  the mount option, or null if none is set
	 */
	public Capabilities.MountOption getMountOption() {
		return mMountOption;
	}

}
