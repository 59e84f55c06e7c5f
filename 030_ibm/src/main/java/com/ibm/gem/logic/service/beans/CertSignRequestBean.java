/*
 * Carries the subject details of a certificate signing request and serializes them into a JSON
 * object. Key algorithm, key length and signature algorithm are fixed constants added to every
 * request, while the owner fields and validity days come from setters. The class has only the
 * default constructor, so any field left unset is still null when serialized.
 */
package com.ibm.gem.logic.service.beans;

import com.ibm.evo.json.JSONAble;
import com.ibm.evo.json.annotations.JSONSerializable;
import com.ibm.json.java.JSONObject;

import java.io.IOException;

public class CertSignRequestBean extends JSONAble {
	private static final long serialVersionUID = 1L;
	/**
	 * These three values have no setters, so every request built here asks for an RSA key of 2048
	 * bits signed with SHA256.
	 */
	private static final String KEY_ALGO = "rsa";
	private static final Integer KEY_LENGTH = 2048;
	private static final String SIGNATURE_ALGO = "SHA256";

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
	private Integer daysValid;

	/**
	 * Writes the fixed algorithm settings first, then days valid and the seven owner fields under
	 * capitalized keys. Nothing is validated, so a null daysValid or owner field is passed to put
	 * as null.
	 */
	public String serialize() throws IOException {
		JSONObject jsonObj = new JSONObject();
		jsonObj.put("KeyAlgo", KEY_ALGO);
		jsonObj.put("KeyLength", KEY_LENGTH);
		jsonObj.put("SignatureAlgo", SIGNATURE_ALGO);
		jsonObj.put("DaysValid", daysValid);

		jsonObj.put("Owner", owner);
		jsonObj.put("OwnerCT", ownerCT);
		jsonObj.put("OwnerST", ownerST);
		jsonObj.put("OwnerLOC", ownerLOC);
		jsonObj.put("OwnerOrg", ownerOrg);
		jsonObj.put("OwnerOrgUnit", ownerOrgUnit);
		jsonObj.put("OwnerEmail", ownerEmail);

		return jsonObj.serialize();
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

	public Integer getDaysValid() {
		return daysValid;
	}

	public void setDaysValid(Integer daysValid) {
		this.daysValid = daysValid;
	}

	@Override
	public String toString() {
		return "CertSignRequestBean [owner=" + owner + ", ownerCT=" + ownerCT + ", ownerST=" + ownerST + ", ownerLOC="
				+ ownerLOC + ", ownerOrg=" + ownerOrg + ", ownerOrgUnit=" + ownerOrgUnit + ", ownerEmail=" + ownerEmail
				+ ", daysValid=" + daysValid + "]";
	}

}
