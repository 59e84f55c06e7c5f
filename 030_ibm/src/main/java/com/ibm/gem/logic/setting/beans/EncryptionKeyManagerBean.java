/*
 * Snapshots one EncryptionKeyManager into @JSONSerializable fields for the JSONAble base, and
 * exports a five-column CSV row through toCSV. The numeric id and port become strings at
 * construction. The server protocol is resolved from the raw protocol together with the
 * certificate name rather than copied.
 */
package com.ibm.gem.logic.setting.beans;

import com.ibm.evo.json.JSONAble;
import com.ibm.evo.json.annotations.JSONSerializable;
import com.ibm.gem.cache.resource.EncryptionKeyManager;
import com.ibm.gem.export.CSVConverter;
import com.ibm.gem.export.IExport;
import com.ibm.gem.msg.GemBundles;
import com.ibm.storage.ess.ni.application.resource.NIEncryptionGroupType;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public class EncryptionKeyManagerBean extends JSONAble implements IExport{

    private static final long serialVersionUID = 1L;
	
	@JSONSerializable
	private String id;
	
	@JSONSerializable
	private String hostAddress;
	
	@JSONSerializable
	private String port;
	
	@JSONSerializable
	private EncryptionKeyManager.KeyManagerStatus keyManagerStatus;
	
	@JSONSerializable
	private String certName;
	
	@JSONSerializable
	private long lastAccessTime;
	
	@JSONSerializable
	private EncryptionKeyManager.KeyServerProtocol ksProtocol;
	
	@JSONSerializable
	private NIEncryptionGroupType[] groupType;
	
	@JSONSerializable
	private int [] encGroupIds;
	
	@JSONSerializable
	private NIEncryptionGroupType currentGroupType;
	
	public EncryptionKeyManagerBean(EncryptionKeyManager keyMgr) {

		// Id and port are stored as text, so JSON output and the CSV row carry the same form the
		// getters return.
		this.id = String.valueOf(keyMgr.getId());
		this.hostAddress = keyMgr.getIp();
		this.port = String.valueOf(keyMgr.getPort());
		this.keyManagerStatus = keyMgr.getStatus();
		this.certName = keyMgr.getCertName();
		this.lastAccessTime = keyMgr.getLastAccessed();
		// Uses the same derivation as EncryptionGroupBean: the protocol comes from both
		// getProtocol and the certificate name.
		this.ksProtocol = EncryptionKeyManager.KeyServerProtocol.getKeyServerProtocol(keyMgr.getProtocol(), keyMgr.getCertName());
		this.groupType = keyMgr.getGroupType();
		this.encGroupIds = keyMgr.getEncGroupIds();
		this.currentGroupType = keyMgr.getCurrentGroupType();

	}

	public String getId() {
		return id;
	}

	public NIEncryptionGroupType[] getGroupType() {
		return groupType;
	}

	public String getHostAddress() {
		return hostAddress;
	}

	public String getPort() {
		return port;
	}

	public EncryptionKeyManager.KeyManagerStatus getKeyManagerStatus() {
		return keyManagerStatus;
	}

	public String getCertName() {
		return certName;
	}

	public long getLastAccessTime() {
		return lastAccessTime;
	}

	public EncryptionKeyManager.KeyServerProtocol getKsProtocol() {
		return ksProtocol;
	}

	public int[] getEncGroupIds() {
		return encGroupIds;
	}

	/**
	 * Replaces the group id list after construction, storing the array reference that is passed
	 * in.
	 */
	public void setEncGroupIds(int[] encGroupIds) {
		this.encGroupIds = encGroupIds;
	}

	public NIEncryptionGroupType getCurrentGroupType() {
		return currentGroupType;
	}

	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer("{" );
		sb.append("id="+this.id+", ");
		sb.append("hostAddress="+this.hostAddress+", ");
		sb.append("port="+this.port+", ");
		sb.append("keyManagerStatus="+this.keyManagerStatus+", ");
		sb.append("certName="+this.certName+", ");
		sb.append("lastAccessTime="+this.lastAccessTime+", ");
		sb.append("ksProtocol="+this.ksProtocol+", ");
		// Arrays.toString prints the array contents rather than the array identity, and it prints
		// "null" for a null array.
		sb.append("groupType="+Arrays.toString(this.groupType)+", ");
		sb.append("currentGroupType="+this.currentGroupType+", ");
		sb.append("encGroupIds="+Arrays.toString(this.encGroupIds)+"}");
		return sb.toString();
	}

	@Override
	public String toCSV() {
		List<String> resource = new LinkedList<String>();

		resource.add(this.getHostAddress());
		resource.add(this.getPort());
		resource.add(GemBundles.getStringWithDefault(GemBundles.Export, this.getKeyManagerStatus().toString(), "-"));
		resource.add(GemBundles.getStringWithDefault(GemBundles.Export, this.getKsProtocol().toString(), "-"));
		resource.add(this.getCertName());

		return CSVConverter.toCSV(resource);
	}

}
