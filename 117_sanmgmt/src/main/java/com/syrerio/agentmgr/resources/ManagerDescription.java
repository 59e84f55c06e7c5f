/*
 * Carries a resource manager's registration data. Callers fill it through the setters, and
 * toProperties flattens it into the Manager.* fields that CredentialServiceImpl.registerManager
 * posts, to which it adds Action, User and Password.
 */
package com.syrerio.agentmgr.resources;

import java.io.Serializable;
import java.util.Properties;

/**
 * What a resource manager tells the agent manager about itself when it registers.
 */
public class ManagerDescription implements Serializable {

    private String id;
    private int version;
    private int majorReleaseNum;
    private int minorReleaseNum;
    private String productName;
    private String featureName;
    private String ownerContactDesc;
    private int adminState;
    /**
     * Starts as an empty array, so toProperties works without setAgentAccessPoints. The setter
     * must not be given null, because toProperties reads its length.
     */
    private AgentAccessPoint[] agentAccessPoints = new AgentAccessPoint[0];

    public void setID(String id) {
        this.id = id;
    }

    public String getID() {
        return id;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setMajorReleaseNum(int n) {
        this.majorReleaseNum = n;
    }

    public void setMinorReleaseNum(int n) {
        this.minorReleaseNum = n;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setFeatureName(String featureName) {
        this.featureName = featureName;
    }

    public void setOwnerContactDesc(String ownerContactDesc) {
        this.ownerContactDesc = ownerContactDesc;
    }

    public void setAdminState(int adminState) {
        this.adminState = adminState;
    }

    public void setAgentAccessPoints(AgentAccessPoint[] points) {
        this.agentAccessPoints = points;
    }

    /** @return the description as the registration request's fields (Manager.*). */
    public Properties toProperties() {
        Properties p = new Properties();
        // String.valueOf turns an unset string into the text "null" instead of leaving the field
        // out, and likewise for Product, Feature and Contact.
        p.setProperty("Manager.ID", String.valueOf(id));
        // The three numbers are joined with dots: version 2, major 1 and minor 0 give "2.1.0".
        p.setProperty("Manager.Version", version + "." + majorReleaseNum + "." + minorReleaseNum);
        p.setProperty("Manager.Product", String.valueOf(productName));
        p.setProperty("Manager.Feature", String.valueOf(featureName));
        p.setProperty("Manager.Contact", String.valueOf(ownerContactDesc));
        p.setProperty("Manager.AdminState", Integer.toString(adminState));
        for (int i = 0; i < agentAccessPoints.length; i++) {
            // Numbered from 0 in array order, each value in AgentAccessPoint's form, for example
            // "SOAP;true;false;true". A null entry is sent as "null".
            p.setProperty("Manager.AccessPoint." + i, String.valueOf(agentAccessPoints[i]));
        }
        return p;
    }
}
