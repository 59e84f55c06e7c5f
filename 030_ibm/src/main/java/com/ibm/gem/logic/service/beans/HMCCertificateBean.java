/*
 * Holds one certificate's details, filled from a JSON object whose keys are the capitalized field
 * names, plus an HMC id that the caller supplies. All reading of JSON happens once, in the
 * constructor. There, numeric entries are unboxed, text entries are cast, and the alternative DNS
 * names are copied into a String array. After that, the getters and setters read and replace
 * fields with no checks. Every instance field except serialVersionUID carries @JSONSerializable.
 * toString prints every field, including the DNS names by content.
 */
package com.ibm.gem.logic.service.beans;

import com.ibm.evo.json.JSONAble;
import com.ibm.evo.json.annotations.JSONSerializable;
import com.ibm.json.java.JSONArray;
import com.ibm.json.java.JSONObject;

import java.util.Arrays;

/**
 * This class encapsulates the HMC certificate data. These
 * data is returned from REST client with JSON format.   
 *
 */
public class HMCCertificateBean extends JSONAble {

	private static final long serialVersionUID = 1L;
	@JSONSerializable
	private int hmcId;
	@JSONSerializable
	private long version;
	@JSONSerializable
	private String serialNumber;
	@JSONSerializable
	private String validFrom;
	@JSONSerializable
	private String validUntil;
	@JSONSerializable
	private String issuer;
	@JSONSerializable
	private String issuerCT;
	@JSONSerializable
	private String issuerST;
	@JSONSerializable
	private String issuerLOC;
	@JSONSerializable
	private String issuerOrg;
	@JSONSerializable
	private String issuerOrgUnit;
	@JSONSerializable
	private String issuerEmail;
	@JSONSerializable
	private String owner;
	@JSONSerializable
	private String ownerCT;
	@JSONSerializable
	private String ownerST;
	@JSONSerializable
	private String ownerLOC;
	@JSONSerializable
	private String ownerOrg;
	@JSONSerializable
	private String ownerOrgUnit;
	@JSONSerializable
	private String ownerEmail;
	@JSONSerializable
	private String[] subjAltNameDNS;
	@JSONSerializable
	private long keyLength;
	@JSONSerializable
	private String keyAlgo;

	/**
	 * hmcId is never read from certObj; it comes only from the argument. certObj itself must not
	 * be null, because the very first lookup dereferences it.
	 */
	public HMCCertificateBean(JSONObject certObj, int hmcId){
		this.hmcId = hmcId;
		// Version must be present and decoded as a Long. A missing key gives null, and unboxing
		// null throws NullPointerException. A number held as another type, such as Double, throws
		// ClassCastException. Missing text keys below simply leave their String field null.
		this.version = (Long) certObj.get("Version");
		this.serialNumber = (String) certObj.get("SerialNumber");
		this.validFrom = (String) certObj.get("ValidFrom");
		this.validUntil = (String) certObj.get("ValidUntil");
		this.issuer = (String) certObj.get("Issuer");
		this.issuerCT = (String) certObj.get("IssuerCT");
		this.issuerST = (String) certObj.get("IssuerST");
		this.issuerLOC = (String) certObj.get("IssuerLOC");
		this.issuerOrg = (String) certObj.get("IssuerOrg");
		this.issuerOrgUnit = (String) certObj.get("IssuerOrgUnit");
		this.issuerEmail = (String) certObj.get("IssuerEmail");
		this.owner = (String) certObj.get("Owner");
		this.ownerCT = (String) certObj.get("OwnerCT");
		this.ownerST = (String) certObj.get("OwnerST");
		this.ownerLOC = (String) certObj.get("OwnerLOC");
		this.ownerOrg = (String) certObj.get("OwnerOrg");
		this.ownerOrgUnit = (String) certObj.get("OwnerOrgUnit");
		this.ownerEmail = (String) certObj.get("OwnerEmail");
		// SubjAltNameDNS must be present as a JSONArray, since toArray is called on the lookup
		// result directly. An empty array yields a zero-length subjAltNameDNS rather than null.
		Object[] subjAltNameDNSObjs = ((JSONArray) certObj.get("SubjAltNameDNS")).toArray();
		this.subjAltNameDNS = new String[subjAltNameDNSObjs.length];
		// The copy casts element by element because toArray returns Object[]. For example, a
		// two-string array gives String[2] in the same order. A non-string element throws
		// ClassCastException partway through construction.
		for (int i = 0; i < subjAltNameDNSObjs.length; i++){
			this.subjAltNameDNS[i] = (String) subjAltNameDNSObjs[i];
		}
		// KeyLength follows the same Long unboxing rule as Version, so a missing key or non-Long
		// value aborts construction.
		this.keyLength = (Long) certObj.get("KeyLength");
		// Only a missing or null KeyAlgo gets the default. An empty string, or any other present
		// string, is stored unchanged.
		String keyAlgo = (String) certObj.get("KeyAlgo");
		// in case that the HMC does not provide this information for keyAlgo
		if (keyAlgo == null)
			this.keyAlgo = "rsa";
		else
			this.keyAlgo = keyAlgo;
	}

	public int getHmcId() {
		return hmcId;
	}

	public void setHmcId(int hmcId) {
		this.hmcId = hmcId;
	}

	public long getVersion() {
		return version;
	}

	public void setVersion(long version) {
		this.version = version;
	}

	public String getSerialNumber() {
		return serialNumber;
	}

	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}

	public String getValidFrom() {
		return validFrom;
	}

	public void setValidFrom(String validFrom) {
		this.validFrom = validFrom;
	}

	public String getValidUntil() {
		return validUntil;
	}

	public void setValidUntil(String validUntil) {
		this.validUntil = validUntil;
	}

	public String getIssuer() {
		return issuer;
	}

	public void setIssuer(String issuer) {
		this.issuer = issuer;
	}

	public String getIssuerCT() {
		return issuerCT;
	}

	public void setIssuerCT(String issuerCT) {
		this.issuerCT = issuerCT;
	}

	public String getIssuerST() {
		return issuerST;
	}

	public void setIssuerST(String issuerST) {
		this.issuerST = issuerST;
	}

	public String getIssuerLOC() {
		return issuerLOC;
	}

	public void setIssuerLOC(String issuerLOC) {
		this.issuerLOC = issuerLOC;
	}

	public String getIssuerOrg() {
		return issuerOrg;
	}

	public void setIssuerOrg(String issuerOrg) {
		this.issuerOrg = issuerOrg;
	}

	public String getIssuerOrgUnit() {
		return issuerOrgUnit;
	}

	public void setIssuerOrgUnit(String issuerOrgUnit) {
		this.issuerOrgUnit = issuerOrgUnit;
	}

	public String getIssuerEmail() {
		return issuerEmail;
	}

	public void setIssuerEmail(String issuerEmail) {
		this.issuerEmail = issuerEmail;
	}

	public String getOwner() {
		return owner;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}

	public String getOwnerCT() {
		return ownerCT;
	}

	public void setOwnerCT(String ownerCT) {
		this.ownerCT = ownerCT;
	}

	public String getOwnerST() {
		return ownerST;
	}

	public void setOwnerST(String ownerST) {
		this.ownerST = ownerST;
	}

	public String getOwnerLOC() {
		return ownerLOC;
	}

	public void setOwnerLOC(String ownerLOC) {
		this.ownerLOC = ownerLOC;
	}

	public String getOwnerOrg() {
		return ownerOrg;
	}

	public void setOwnerOrg(String ownerOrg) {
		this.ownerOrg = ownerOrg;
	}

	public String getOwnerOrgUnit() {
		return ownerOrgUnit;
	}

	public void setOwnerOrgUnit(String ownerOrgUnit) {
		this.ownerOrgUnit = ownerOrgUnit;
	}

	public String getOwnerEmail() {
		return ownerEmail;
	}

	public void setOwnerEmail(String ownerEmail) {
		this.ownerEmail = ownerEmail;
	}

	/**
	 * Returns the stored array itself, so changes a caller makes to its elements change this bean.
	 */
	public String[] getSubjAltNameDNS() {
		return subjAltNameDNS;
	}

	/**
	 * Keeps the caller's array reference without copying it. Null is accepted, and toString then
	 * prints "null" for this field.
	 */
	public void setSubjAltNameDNS(String[] subjAltNameDNS) {
		this.subjAltNameDNS = subjAltNameDNS;
	}

	public long getKeyLength() {
		return keyLength;
	}

	public void setKeyLength(long keyLength) {
		this.keyLength = keyLength;
	}

	public String getKeyAlgo() {
		return keyAlgo;
	}

	public void setKeyAlgo(String keyAlgo) {
		this.keyAlgo = keyAlgo;
	}

	@Override
	public String toString() {
		// Arrays.toString formats the DNS names as a bracketed, comma-separated list instead of
		// the array's identity string. A null array prints as "null".
		return "HMCCertificateBean [hmcId=" + hmcId + ", version=" + version + ", serialNumber=" + serialNumber
				+ ", validFrom=" + validFrom + ", validUntil=" + validUntil + ", issuer=" + issuer + ", issuerCT="
				+ issuerCT + ", issuerST=" + issuerST + ", issuerLOC=" + issuerLOC + ", issuerOrg=" + issuerOrg
				+ ", issuerOrgUnit=" + issuerOrgUnit + ", issuerEmail=" + issuerEmail + ", owner=" + owner + ", ownerCT="
				+ ownerCT + ", ownerST=" + ownerST + ", ownerLOC=" + ownerLOC + ", ownerOrg=" + ownerOrg
				+ ", ownerOrgUnit=" + ownerOrgUnit + ", ownerEmail=" + ownerEmail + ", subjAltNameDNS="
				+ Arrays.toString(subjAltNameDNS) + ", keyLength=" + keyLength + ", keyAlgo=" + keyAlgo + "]";
	}

}
