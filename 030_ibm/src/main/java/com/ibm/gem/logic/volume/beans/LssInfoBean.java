/*
 * Copies one LSS's id, number, volume counts and LCU flag into a bean whose @JSONSerializable
 * fields are what gets sent to the client. Values are read once, in the constructor, and are not
 * updated when the LSS changes afterwards.
 */
package com.ibm.gem.logic.volume.beans;

import com.ibm.evo.json.JSONAble;
import com.ibm.evo.json.annotations.JSONSerializable;
import com.ibm.gem.cache.resource.LSS;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;

/**Class that holds all information required
 *to send lss information to the client.
 */
public class LssInfoBean extends JSONAble {
	private static final long serialVersionUID = 1L;
	private static final GemLogger log = GemLogUtilities.getGemLogger();
	/**
	 * Class.toString() yields "class " followed by the full class name, and that string tags the
	 * entry and exit log lines.
	 */
	private static final String CLASSNAME = LssInfoBean.class.toString();
	@JSONSerializable
	private String id = "";
	@JSONSerializable
	private int lssNum = 0;
	@JSONSerializable
	private int baseVolumeNum = 0;
	@JSONSerializable
	private int aliasVolumeNum = 0;
	@JSONSerializable
	private int volumeNum = 0;
	@JSONSerializable
	private boolean isLCU = false;

	/**
	 * Fields keep their initial values: an empty id, zero counts and a false LCU flag.
	 */
	public LssInfoBean() {
	};

	/**
	 * A null lssObj throws NullPointerException at getId(), after the entry log line is written,
	 * so no exit line is logged.
	 */
	public LssInfoBean(LSS lssObj) {
		log.logEntry(CLASSNAME, "LssInfoBean");

		this.id = lssObj.getId();
		this.lssNum = lssObj.getLssNumber();
		this.baseVolumeNum = lssObj.getNumberofBaseVolumes();
		this.aliasVolumeNum = lssObj.getNumberofAliasVolumes();
		// Taken from the size of the LSS's volume collection rather than from the base and alias
		// counters read above.
		this.volumeNum = lssObj.getVolumes().size();
		this.isLCU = lssObj.isLCU();
		log.logExit(CLASSNAME, "LssInfoBean");
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public int getLssNum() {
		return lssNum;
	}

	public void setLssNum(int lssNum) {
		this.lssNum = lssNum;
	}

	public int getBaseVolumeNum() {
		return baseVolumeNum;
	}

	public void setBaseVolumeNum(int baseVolumeNum) {
		this.baseVolumeNum = baseVolumeNum;
	}

	public int getAliasVolumeNum() {
		return aliasVolumeNum;
	}

	public void setAliasVolumeNum(int aliasVolumeNum) {
		this.aliasVolumeNum = aliasVolumeNum;
	}

	public int getVolumeNum() {
		return volumeNum;
	}

	public void setVolumeNum(int volumeNum) {
		this.volumeNum = volumeNum;
	}

	public boolean getIsLCU() {
		return isLCU;
	}

	public void setIsLCU(boolean isLCU) {
		this.isLCU = isLCU;
	}

	/**
	 * @return the serialversionuid
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	/**
	 * @return the log
	 */
	public static GemLogger getLog() {
		return log;
	}

	

}
