package com.ibm.storage.common.meta.client;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * A message a command sends to its listener: a key in a resource bundle and the values put in.
 */
public class MetaMessage {
    private final String m_key;
    private final Object[] m_params;

    public MetaMessage(String key, Object[] params) {
        m_key = key;
        m_params = params;
    }

    public String getKey() {
        return m_key;
    }

    public Object[] getParams() {
        return m_params;
    }

    /**
     * @return the text of the message in the bundle, or its key where the bundle lacks it
     */
    public String getMessage(ResourceBundle bundle) {
        String text;
        try {
            text = bundle.getString(m_key);
        } catch (MissingResourceException e) {
            text = m_key;
        }
        return m_params == null ? text : MessageFormat.format(text, m_params);
    }
}
