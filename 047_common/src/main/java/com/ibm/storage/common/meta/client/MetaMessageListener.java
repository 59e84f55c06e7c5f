/*
 * Keeps the messages added through addMessage, in arrival order, until clearMessages empties the
 * list. The bundle, verbose switch and client are settings held for whoever prints the messages;
 * the Observer update method is left to subclasses.
 */
package com.ibm.storage.common.meta.client;

import java.util.ArrayList;
import java.util.List;
import java.util.Observer;
import java.util.ResourceBundle;

/**
 * Collects the messages the commands send while they run, for the client to print.
 */
public abstract class MetaMessageListener implements Observer {

    private final List m_messages = new ArrayList();
    private ResourceBundle m_resourceBundle;
    private boolean m_verbose = false;
    private MetaProviderClient m_client;

    public void addMessage(MetaMessage message) {
        m_messages.add(message);
    }

    public boolean hasMessages() {
        return !m_messages.isEmpty();
    }

    public MetaMessage[] getMessages() {
        // A new array copied from the list, so later adds or clears do not change it; with no
        // messages it is empty, not null.
        return (MetaMessage[]) m_messages.toArray(new MetaMessage[m_messages.size()]);
    }

    public void clearMessages() {
        m_messages.clear();
    }

    public ResourceBundle getResourceBundle() {
        return m_resourceBundle;
    }

    public void setResourceBundle(ResourceBundle resourceBundle) {
        m_resourceBundle = resourceBundle;
    }

    public boolean isVerbose() {
        return m_verbose;
    }

    public void setVerbose(boolean verbose) {
        m_verbose = verbose;
    }

    public MetaProviderClient getClient() {
        return m_client;
    }

    public void setClient(MetaProviderClient client) {
        m_client = client;
    }
}
