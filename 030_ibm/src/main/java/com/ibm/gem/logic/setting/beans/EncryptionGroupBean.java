/*
 * Copies one EncryptionGroup into a flat snapshot whose @JSONSerializable fields are what the
 * JSONAble base serializes, and renders that snapshot as one CSV export row through toCSV. The
 * constructor reads every value once from the source group; only groupType and endpointCapable can
 * be changed afterwards, through setters. Timestamps are kept as epoch milliseconds with 0 for an
 * absent value, and toCSV turns them into display text with Utils.millisToCurrentTime.
 */
package com.ibm.gem.logic.setting.beans;

import com.ibm.evo.json.JSONAble;
import com.ibm.evo.json.annotations.JSONSerializable;
import com.ibm.gem.cache.resource.EncryptionGroup;
import com.ibm.gem.cache.resource.EncryptionKeyManager;
import com.ibm.gem.export.CSVConverter;
import com.ibm.gem.export.IExport;
import com.ibm.gem.msg.GemBundles;
import com.ibm.gem.util.Utils;
import com.ibm.storage.ess.ni.application.resource.NIEncryptionGroupType;

import java.util.LinkedList;
import java.util.List;

public class EncryptionGroupBean extends JSONAble implements IExport{
	
    private static final long serialVersionUID = 1L;
	
	@JSONSerializable
	private int id;
	@JSONSerializable
	private EncryptionGroup.EncryptionGroupState encryptionGroupState;
	@JSONSerializable
	private String label;
	@JSONSerializable
	private String label2;
	@JSONSerializable
	private String keyUUID;
	@JSONSerializable
	private EncryptionGroup.DRKState drkState;
	@JSONSerializable
	private EncryptionKeyManager.KeyServerProtocol groupProtocol ;
	
	@JSONSerializable
	private EncryptionGroup.EncryptionGroupCertType certType;
	
	@JSONSerializable 
	private String custCertName;
	
	@JSONSerializable
	private EncryptionGroup.CertificateEndpointCapable endpointCapable;
	
	@JSONSerializable
	private int numRanks;
	
	@JSONSerializable
	private int numExtentPools ;
	
	@JSONSerializable
	private long certExpiredDate;
	
	@JSONSerializable
	private long dkTime;
	
	@JSONSerializable
	private long drkTime;
 	
	@JSONSerializable
	private NIEncryptionGroupType groupType = null;
	
	/**
	 * Takes every value from eg at construction, so eg must not be null.
	 */
	public EncryptionGroupBean(EncryptionGroup eg) {
		
		this.id = eg.getId();
		this.encryptionGroupState = eg.getState();
		this.label = eg.getLabel();
		this.label2 = eg.getSecondaryLabel();
		this.keyUUID = eg.getKeyUUID();
		this.drkState = eg.getRecoveryKeyState();
		// The protocol is not copied from the group but resolved by
		// KeyServerProtocol.getKeyServerProtocol from both the NI group protocol and the custom
		// certificate name.
		this.groupProtocol = EncryptionKeyManager.KeyServerProtocol.getKeyServerProtocol(eg.getNiGroupProtocol(), eg.getCustCertName());
		this.certType = eg.getCertType();
		this.custCertName = eg.getCustCertName();
		this.numExtentPools = eg.getNumExtentPools();
		this.numRanks = eg.getNumRanks();
		// A null timestamp is stored as 0 so the field can stay a primitive long;
		// getCertExpiredDate, getDKTime and getDRKTime then return 0.
		this.certExpiredDate = eg.getCertExpiredDate() == null ? 0 : eg.getCertExpiredDate().getTimeInMillis();
		this.groupType = eg.getGroupType();
		this.dkTime = eg.getDKTimestamp() == null ? 0 : eg.getDKTimestamp().getTimeInMillis();
		this.drkTime = eg.getDRKTimestamp() == null ? 0 : eg.getDRKTimestamp().getTimeInMillis();
		this.endpointCapable = eg.getEndpointCapable();
	}
	
	public int getId() {
		return id;
	}

	public EncryptionGroup.EncryptionGroupState getEncryptionGroupState() {
		return encryptionGroupState;
	}

	public String getLabel() {
		return label;
	}

	public String getLabel2() {
		return label2;
	}

	public String getKeyUUID() {
		return keyUUID;
	}

	public EncryptionGroup.DRKState getDrkState() {
		return drkState;
	}

	public EncryptionGroup.EncryptionGroupCertType getCertType() {
		return certType;
	}

	public String getCustCertName() {
		return custCertName;
	}

	public EncryptionKeyManager.KeyServerProtocol getGroupProtocol() {
		return groupProtocol;
	}

	public int getNumRanks() {
		return numRanks;
	}

	public int getNumExtentPools() {
		return numExtentPools;
	}

	public long getCertExpiredDate() {
		return certExpiredDate;
	}

	public NIEncryptionGroupType getGroupType() {
		return groupType;
	}

	public void setGroupType(NIEncryptionGroupType groupType) {
		this.groupType = groupType;
	}

	public EncryptionGroup.CertificateEndpointCapable getEndpointCapable() {
		return endpointCapable;
	}

	/**
	 * Replaces the value that getEndpointCapable returns and toString prints.
	 */
	public void setEndpointEnabled(
			EncryptionGroup.CertificateEndpointCapable endpointCapable) {
		this.endpointCapable = endpointCapable;
	}

	public long getDKTime() {
		return dkTime;
	}

	public long getDRKTime() {
		return drkTime;
	}

	@Override
	public String toString() {
		StringBuffer sb= new StringBuffer("{" );
		sb.append("id="+this.id+", ");
		sb.append("encryptionGroupState="+this.encryptionGroupState+", ");
		sb.append("label="+this.label+", ");
		sb.append("label2="+this.label2+", ");
		sb.append("keyUUID="+this.keyUUID+", ");
		sb.append("drkState="+this.drkState+", ");
		sb.append("groupProtocol="+this.groupProtocol+", ");
		sb.append("certType="+this.certType+", ");
		sb.append("custCertName="+this.custCertName+", ");
		sb.append("endpointCapable="+this.endpointCapable+", ");
		sb.append("numRanks="+this.numRanks+", ");
		sb.append("certExpiredDate="+this.certExpiredDate+", ");
		sb.append("dkTime="+this.dkTime+", ");
		sb.append("drkTime="+this.drkTime+", ");
		sb.append("groupType="+this.groupType+"}");
		return sb.toString();
	}

	@Override
	public String toCSV() {
		List<String> resource = new LinkedList<String>();
		
		// Only not_configured maps to the "disabled" text, and every other state counts as
		// enabled; each bundle lookup here passes "-" as its default.
		resource.add((this.getEncryptionGroupState() == EncryptionGroup.EncryptionGroupState.not_configured) ? (GemBundles.getStringWithDefault(GemBundles.Export, "disabled", "-")) : (GemBundles.getStringWithDefault(GemBundles.Export, "enabled", "-")));
		// The instanceof test is false for a null groupType, so a group with no type skips the DAR
		// columns instead of failing on equals.
		if (this.getGroupType() instanceof NIEncryptionGroupType && this.getGroupType().equals(NIEncryptionGroupType.DAR)) {
			resource.add(GemBundles.getStringWithDefault(GemBundles.Export, this.getDrkState().toString(), "-"));
			resource.add(Utils.millisToCurrentTime(this.drkTime));
			// The state's string form is used as the export-bundle key, so renaming a constant
			// changes which text is looked up.
			resource.add(GemBundles.getStringWithDefault(GemBundles.Export, this.getEncryptionGroupState().toString(), "-"));
			// Only an empty label becomes "-"; a null label is added to the row as null.
			resource.add(!"".equals(this.getLabel()) ? this.getLabel() : "-");
			resource.add(!"".equals(this.getLabel2()) ? this.getLabel2() : "-");
		}
		resource.add(this.getKeyUUID());
		resource.add(Utils.millisToCurrentTime(this.dkTime));
		
		return CSVConverter.toCSV(resource);
	}
}
