/*
 * Holds a volume alias whose constructor stores the ids as given and also parses the alias id and
 * LSS id as hexadecimal into integer addresses. Those two addresses carry no JSONSerializable mark
 * and are reached only through getters; there are no setters.
 */
package com.ibm.gem.cache.resource;

import com.ibm.evo.json.JSONAble;
import com.ibm.evo.json.annotations.JSONSerializable;

/**
 * Stores volume alias data.
 */
public class VolumeAlias extends JSONAble {

	/** Default serialVersionUID */
	private static final long serialVersionUID = 1L;

	@JSONSerializable
	Integer id;
	@JSONSerializable
	String aliasId;
	int aliasVolumeAddress;
	@JSONSerializable
	String volumeName;
	@JSONSerializable
	String lssId;
	int lssAddress;
	
	/**
	 * Volume alias contructor.
	 * 
	 * @param uid
	 * @param aliasId
	 * @param volumeName
	 * @param lssId
	 */
	public VolumeAlias(int uid, String aliasId, String volumeName, String lssId) {
		this.id = uid;
		this.aliasId = aliasId;
		this.volumeName = volumeName;
		// Example: alias id "1F" gives 31 and LSS id "0A" gives 10; a non-hex or null string
		// throws NumberFormatException, so no instance is built.
		this.aliasVolumeAddress = Integer.parseInt(aliasId, 16);
		this.lssId = lssId;
		this.lssAddress = Integer.parseInt(lssId, 16);
	}

	public Integer getId() {
		return this.id;
	}
	
	public String getAliasId() {
		return this.aliasId;
	}

	public String getVolumeName() {
		return this.volumeName;
	}

	public int getAliasVolumeAddress() {
		return this.aliasVolumeAddress;
	}
	
	public String getLssId() {
		return this.lssId;
	}

	public int getLssAddress() {
		return this.lssAddress;
	}
}
