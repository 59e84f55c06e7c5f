package com.ibm.storage.console.ess.cfg.storageplexes;

/**
 *
 * <code>StoragePlexBean</code> provides a way to store information about 
 * storage plex connection status
 * 
 */
public class StoragePlexBean {

	/* Contains the icon path */
	private String m_iconPath;
	/**
	 * The nickname is held as plain text, like every other field.
	 */
	private String m_nickname;

	/* Contains the first hmc ip address */
	private String m_firstIp;

	/* Contains the second hmc ip address */
	private String m_secondIp;

	/* Contains the number of storage units of the storage plex */
	private String m_storageUnitsNo;
	/**
	 * Each HMC status is stored as display text, not as a code.
	 */
	private String m_hmc1Status;
	private String m_hmc2Status;
	
	/**
	 * Every field starts as an empty string, so the getters return "" rather than null until a
	 * value is set. The setters accept any value, including null.
	 */
	public StoragePlexBean () {
		super();
		
		setNickname("");
		setFirstIp("");
		setSecondIp("");
		setStorageUnitsNo("");
		setHmc1Status("");
		setHmc2Status("");
		setIconPath("");
	}

	/**
	 * @param firstIp  The firstIp to set.
	 */
	public void setFirstIp(String firstIp) {
		this.m_firstIp = firstIp;
	}

	/**
	 * @return Returns the firstIp.
	 */
	public String getFirstIp() {
		return m_firstIp;
	}

	/**
	 * @param hmc1Status  The hmc1Status to set.
	 */
	public void setHmc1Status(String hmc1Status) {
		this.m_hmc1Status = hmc1Status;
	}

	/**
	 * @return Returns the hmc1Status.
	 */
	public String getHmc1Status() {
		return m_hmc1Status;
	}

	/**
	 * @param hmc2Status  The hmc2Status to set.
	 */
	public void setHmc2Status(String hmc2Status) {
		this.m_hmc2Status = hmc2Status;
	}

	/**
	 * @return Returns the hmc2Status.
	 */
	public String getHmc2Status() {
		return m_hmc2Status;
	}

	/**
	 * @param iconPath  The iconPath to set.
	 */
	public void setIconPath(String iconPath) {
		this.m_iconPath = iconPath;
	}

	/**
	 * @return Returns the iconPath.
	 */
	public String getIconPath() {
		return m_iconPath;
	}

	/**
	 * @param nickname  The nickname to set.
	 */
	public void setNickname(String nickname) {
		this.m_nickname = nickname;
	}

	/**
	 * @return Returns the nickname.
	 */
	public String getNickname() {
		return m_nickname;
	}

	/**
	 * @param secondIp  The second Ip to set.
	 */
	public void setSecondIp(String secondIp) {
		this.m_secondIp = secondIp;
	}

	/**
	 * @return Returns the second Ip.
	 */
	public String getSecondIp() {
		return m_secondIp;
	}

	/**
	 * @param storageUnitsNo  The storageUnitsNo to set.
	 */
	public void setStorageUnitsNo(String storageUnitsNo) {
		this.m_storageUnitsNo = storageUnitsNo;
	}

	/**
	 * @return Returns the storageUnitsNo.
	 */
	public String getStorageUnitsNo() {
		return m_storageUnitsNo;
	}
}
