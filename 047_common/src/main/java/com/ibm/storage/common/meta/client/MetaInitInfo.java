package com.ibm.storage.common.meta.client;

import java.net.URL;

/**
 * Where a meta provider finds its definition: the folder of the definition files, the name of
 * the application it serves and, where one is given, the name of the definition file in the
 * folder (else "meta.properties").
 */
public class MetaInitInfo {

    private final URL m_metaLocation;
    private final String m_applicationName;
    private final String m_definitionName;

    public MetaInitInfo(URL metaLocation, String applicationName, String definitionName) {
        m_metaLocation = metaLocation;
        m_applicationName = applicationName;
        m_definitionName = definitionName;
    }

    public URL getMetaLocation() {
        return m_metaLocation;
    }

    public String getApplicationName() {
        return m_applicationName;
    }

    public String getDefinitionName() {
        return m_definitionName == null ? "meta.properties" : m_definitionName;
    }
}
