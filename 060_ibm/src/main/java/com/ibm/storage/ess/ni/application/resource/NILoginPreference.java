package com.ibm.storage.ess.ni.application.resource;

import com.ibm.storage.ess.ni.identifiers.NIResourceID;

public interface NILoginPreference extends NIResource
{
    public boolean isLoginPromptEnabled();

    public String getPromptMessage();

    public void setLoginPromptEnabled(boolean loginPromptEnabled);

    public void setPromptMessage(String promptMessage);

    /**
     * Login preferences have no resource ID; always returns null.
     */
    public NIResourceID getID();
}
