/*
 * Holds four values used by the properties combo box and filter: an ESS domain ID, a resource ID
 * kept as the storage unit ID, an enclosure bean and a resource string. Each field is read and
 * written through plain accessors with no checks, so any of them may be null.
 */
package com.ibm.storage.console.ess.ras.properties;

import com.ibm.storage.console.ess.domain.EssDomainID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;

/**
 *  Wrapper object for values used in the PropertiesComboBox & Filter.
 */

public class PropertiesComboFilterBean
{
    public PropertiesComboFilterBean(EssDomainID _domainID, NIResourceID _resourceID, EnclosureBean enclosureBean, String _resource)
    {
        setEssDomainID(_domainID);
        setStorageUnitID(_resourceID);
        setEnclosureBean(enclosureBean);
        setResource(_resource);
    }

    public PropertiesComboFilterBean()
    {
        // Delegates to the full constructor with all four values null; callers fill them later
        // through the setters.
        this(null, null, null, null);
    }

    public void setEssDomainID(EssDomainID _domainID)
    {
        domainID = _domainID;
    }

    public EssDomainID getEssDomainID()
    {
        return domainID;
    }

    /**
     * Accepts any NIResourceID, not only a storage unit identifier.
     */
    public void setStorageUnitID(NIResourceID resID)
    {
        storageUnitID = resID;
    }

    public NIResourceID getStorageUnitID()
    {
        return storageUnitID;
    }

    public void setResource(String _resource)
    {
        resource = _resource;
    }

    public String getResource()
    {
        return resource;
    }

    public void setEnclosureBean(EnclosureBean _enclosureBean)
    {
        enclosureBean = _enclosureBean;
    }

    public EnclosureBean getEnclosureBean()
    {
        return enclosureBean;
    }

    private EssDomainID domainID = null;
    private NIResourceID storageUnitID = null;
    private String resource = null;
    private EnclosureBean enclosureBean = null;
}
