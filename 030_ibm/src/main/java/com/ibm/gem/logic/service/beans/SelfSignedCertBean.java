/*
 * Collects the owner fields and validity period for a self-signed certificate and serializes them
 * together with fixed key and signature settings. Callers fill the fields through the setters and
 * then call serialize, which writes the three constants and all eight bean fields into one JSON
 * object.
 */
package com.ibm.gem.logic.service.beans;

import com.ibm.evo.json.JSONAble;
import com.ibm.evo.json.annotations.JSONSerializable;
import com.ibm.json.java.JSONObject;

import java.io.IOException;

public class SelfSignedCertBean extends JSONAble {


    private static final long serialVersionUID = 1L;

    /**
     * Key algorithm, key length and signature algorithm have no fields or setters, so every
     * serialized request carries rsa, 2048 and SHA256.
     */
    private static final String KEY_ALGO = "rsa";
    private static final Integer KEY_LENGTH = 2048;
    private static final String SIGNATURE_ALGO = "SHA256";

    @JSONSerializable private String owner;

    @JSONSerializable private String ownerCT;

    @JSONSerializable private String ownerST;

    @JSONSerializable private String ownerLOC;

    @JSONSerializable private String ownerOrg;

    @JSONSerializable private String ownerOrgUnit;

    @JSONSerializable private String ownerEmail;

    /**
     * Boxed so it can be left unset; serialize passes whatever is stored, including null, straight
     * to DaysValid.
     */
    @JSONSerializable private Integer daysValid;

    public SelfSignedCertBean() {
        super();
    }

    /**
     * Each field is put unconditionally under its fixed key, so an owner value that was never set
     * is still passed to the JSON object as null.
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

    /**
     * Lists the bean fields only; the constant key settings are not printed.
     */
    @Override
    public String toString() {
        return "SelfSignedCertBean [owner=" + owner + ", ownerCT=" + ownerCT
                + ", ownerST=" + ownerST + ", ownerLOC=" + ownerLOC
                + ", ownerOrg=" + ownerOrg + ", ownerOrgUnit=" + ownerOrgUnit
                + ", ownerEmail=" + ownerEmail + ", daysValid=" + daysValid
                + "]";
    }
    
}
