package com.ibm.storage.ess.ni.application.resource;

import com.ibm.storage.ess.ni.identifiers.NISessionID;

/**
 * Implementation of the NIResourceGroup interface. All getter methods
 * return the member information from the interface definition.
 */
public interface NIResourceGroup extends NIResource
{
    /**
     * @param configState
     *            the configState to set
     */
    public void setConfigState(int configState);

    /**
     * Getter for configState.
     *
     * @return int
     */
    public int getConfigState();

    public String getCopyServicesGlobalResourceScope();

    public NISessionID[] getGMMasterSessionsAllowed();

    public NISessionID[] getGMSessionsAllowed();

    public String getLabel();

    public String getPassthroughGlobalResourceScope();

    public String getUserName();

    public boolean isLimitGMMasterSessions();

    public boolean isLimitGMSessions();

    public void setCopyServicesGlobalResourceScope(String resourceScope);

    public void setGMMasterSessionsAllowed(NISessionID[] gmMastersAllowed);

    public void setGMSessionsAllowed(NISessionID[] gmSessionsAllowed);

    public void setLabel(String label);

    public void setLimitGMMasterSessions(boolean isLimited);

    public void setLimitGMSessions(boolean isLimited);

    public void setPassthroughGlobalResourceScope(String resourceScope);

    public void setUserName(String name);
}
