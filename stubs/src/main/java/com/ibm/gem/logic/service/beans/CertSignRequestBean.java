/*
 * Stand-in for the console back end's certificate signing request bean (030
 * com.ibm.gem.logic.service.beans.CertSignRequestBean, which needs the console framework that is
 * not in the build). Called members only: the REST API (063) sets the owner fields and validity
 * days and sends serialize() to the HMC certificate service.
 */
package com.ibm.gem.logic.service.beans;

import com.ibm.json.java.JSONObject;

import java.io.IOException;

public class CertSignRequestBean {
	private String owner;
	private String ownerCT;
	private String ownerST;
	private String ownerLOC;
	private String ownerOrg;
	private String ownerOrgUnit;
	private String ownerEmail;
	private Integer daysValid;

	/** The request as JSON text: an RSA 2048 key signed with SHA256, plus the fields set. */
	public String serialize() throws IOException {
		JSONObject json = new JSONObject();
		json.put("KeyAlgo", "rsa");
		json.put("KeyLength", Integer.valueOf(2048));
		json.put("SignatureAlgo", "SHA256");
		json.put("DaysValid", daysValid);
		json.put("Owner", owner);
		json.put("OwnerCT", ownerCT);
		json.put("OwnerST", ownerST);
		json.put("OwnerLOC", ownerLOC);
		json.put("OwnerOrg", ownerOrg);
		json.put("OwnerOrgUnit", ownerOrgUnit);
		json.put("OwnerEmail", ownerEmail);
		return json.serialize();
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}

	public void setOwnerCT(String ownerCT) {
		this.ownerCT = ownerCT;
	}

	public void setOwnerST(String ownerST) {
		this.ownerST = ownerST;
	}

	public void setOwnerLOC(String ownerLOC) {
		this.ownerLOC = ownerLOC;
	}

	public void setOwnerOrg(String ownerOrg) {
		this.ownerOrg = ownerOrg;
	}

	public void setOwnerOrgUnit(String ownerOrgUnit) {
		this.ownerOrgUnit = ownerOrgUnit;
	}

	public void setOwnerEmail(String ownerEmail) {
		this.ownerEmail = ownerEmail;
	}

	public void setDaysValid(Integer daysValid) {
		this.daysValid = daysValid;
	}
}
