package com.ibm.storage.common.meta.client;

import com.ibm.storage.common.IBMErrorString;

import java.util.Properties;

/**
 * A command could not be carried out. The exception carries the key of its message in the
 * provider's error messages and the values put into that message.
 */
public class MetaProcessException extends Exception {

    private static final long serialVersionUID = 1L;

    /** Key prefixes by category, as IBMErrorString reads them. */
    private static final String[] CATEGORIES = { "", "", "syntax", "connection", "server", "auth", "app" };

    private final MetaMethod m_method;
    private final String m_errorKey;
    private final Object[] m_params;
    private final Properties m_errorProperties;

    /**
     * @param method the command that failed, or null
     * @param errorKey the key of the message
     * @param params the values put into the message, or null
     */
    public MetaProcessException(MetaMethod method, String errorKey, Object[] params) {
        super(errorKey);
        m_method = method;
        m_errorKey = errorKey;
        m_params = params;
        MetaProvider provider = method == null ? null : method.getMotherProvider();
        m_errorProperties = provider == null ? null : provider.getErrorProperties();
    }

    /**
     * @param errorKey the key of the message
     * @param params the values put into the message, or null
     * @param errorProperties the messages to take the text from, or null
     */
    public MetaProcessException(String errorKey, Object[] params, Properties errorProperties) {
        super(errorKey);
        m_method = null;
        m_errorKey = errorKey;
        m_params = params;
        m_errorProperties = errorProperties;
    }

    public MetaMethod getMethod() {
        return m_method;
    }

    public String getErrorKey() {
        return m_errorKey;
    }

    /**
     * The identifier of the message, as the messages file gives it ("CMMCI9018E"), else its key.
     */
    public String getErrorID() {
        IBMErrorString error = getErrorString(m_errorProperties);
        return error == null ? m_errorKey : error.getID();
    }

    public Object[] getParams() {
        return m_params;
    }

    /**
     * The category of the failure, one of IBMErrorString's CAT_ values, taken from the prefix of
     * the key ("syntax.", "connection.", "server.", "auth.", "app."); CAT_SERVER for any other.
     */
    public int getCategory() {
        if (m_errorKey != null) {
            int dot = m_errorKey.indexOf('.');
            String prefix = dot < 0 ? "" : m_errorKey.substring(0, dot);
            for (int i = 0; i < CATEGORIES.length; i++) {
                if (CATEGORIES[i].length() > 0 && CATEGORIES[i].equals(prefix)) {
                    return i;
                }
            }
        }
        return IBMErrorString.CAT_SERVER;
    }

    /**
     * @return the message as the messages file gives it ("ID text", its tags and values put in),
     *         or null where the messages lack the key
     */
    public IBMErrorString getErrorString(Properties errorProperties) {
        if (errorProperties == null || errorProperties.getProperty(m_errorKey) == null) {
            return null;
        }
        IBMErrorString error = new IBMErrorString(m_errorKey, errorProperties);
        if (m_method != null) {
            error.formatError(m_method);
        }
        error.formatError(m_params == null ? new Object[0] : m_params);
        return error;
    }

    /**
     * The message text from the given messages ("ID text"), with the values put in; the key and
     * the values where the messages lack the key.
     */
    public String getMessage(Properties errorProperties) {
        IBMErrorString error = getErrorString(errorProperties);
        if (error != null) {
            return error.getID() + " " + error.getError();
        }
        StringBuffer sb = new StringBuffer(String.valueOf(m_errorKey));
        if (m_params != null) {
            for (int i = 0; i < m_params.length; i++) {
                sb.append(i == 0 ? ": " : ", ").append(m_params[i]);
            }
        }
        return sb.toString();
    }

    @Override
    public String getLocalizedMessage() {
        return getMessage(m_errorProperties);
    }
}
