/*
 * A mutable serializable bean for one box's details. It is built either empty or with only the box
 * name, and then filled through its setters. Any field not yet set stays null.
 */
package com.ibm.storage.hw.common.ess;

import java.io.Serializable;

/**
 * What an ESS box tells about itself: model, code level, IP address, DNS name and WWN.
 */
public class ESSInformation implements Serializable {

    /**
     * A fixed serialVersionUID; deserialization accepts only a class that declares this same
     * value.
     */
    private static final long serialVersionUID = 1L;

    private String boxName;
    private String essModel;
    private String codeLevel;
    private String ipAddress;
    private String dnsName;
    private String essWWN;

    /**
     * Leaves every field null, including the box name, until a setter is called.
     */
    public ESSInformation() {
    }

    /**
     * Sets only the box name; model, code level, address, DNS name and WWN stay null until they
     * are set.
     */
    public ESSInformation(String boxName) {
        this.boxName = boxName;
    }

    public String getBoxName() {
        return boxName;
    }

    public void setBoxName(String boxName) {
        this.boxName = boxName;
    }

    public String getEssModel() {
        return essModel;
    }

    public void setEssModel(String essModel) {
        this.essModel = essModel;
    }

    public String getCodeLevel() {
        return codeLevel;
    }

    public void setCodeLevel(String codeLevel) {
        this.codeLevel = codeLevel;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public String getDnsName() {
        return dnsName;
    }

    public void setDnsName(String dnsName) {
        this.dnsName = dnsName;
    }

    public String getEssWWN() {
        return essWWN;
    }

    public void setEssWWN(String essWWN) {
        this.essWWN = essWWN;
    }
}
