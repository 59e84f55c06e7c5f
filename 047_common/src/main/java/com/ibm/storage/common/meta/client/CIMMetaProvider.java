package com.ibm.storage.common.meta.client;

import com.ibm.storage.common.IBMErrorString;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Locale;
import java.util.Properties;

/**
 * The meta definition of the CIM classes a console shows, read from the definition file in a
 * folder (MetaInitInfo), with the device's error messages.
 */
public class CIMMetaProvider extends MetaProvider {

    private final String m_applicationName;
    private final Locale m_locale;

    /**
     * @throws IllegalStateException where the definition cannot be read
     */
    public CIMMetaProvider(MetaInitInfo info, Locale locale) {
        super(null, read(info));
        m_applicationName = info.getApplicationName();
        m_locale = locale;
    }

    private static Properties read(MetaInitInfo info) {
        Properties def = new Properties();
        try {
            URL url = new URL(info.getMetaLocation(), info.getDefinitionName());
            InputStream in = url.openStream();
            try {
                def.load(in);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            throw new IllegalStateException("No meta definition at " + info.getMetaLocation(), e);
        }
        return def;
    }

    public String getApplicationName() {
        return m_applicationName;
    }

    public Locale getLocale() {
        return m_locale;
    }

    /**
     * The device's message for a return code, with the values put in.
     * @throws RuntimeException where the messages lack it (as IBMErrorString does)
     */
    public IBMErrorString getSystemError(CIMDeviceErrorInfo info, Object[] inserts) {
        IBMErrorString error = new IBMErrorString(info.getKey(), getErrorProperties());
        error.formatError(inserts == null ? new Object[0] : inserts);
        return error;
    }
}
