/*
 * Local client view of the CIMOM entity bean, exposing its stored fields, the DMReference
 * relationship, and the business methods update, toTransient and getPasswordClearCase. getPassword
 * gives the encrypted stored value, while getPasswordClearCase and toTransient give the decrypted
 * password. update changes every field except IP address, port and key.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.storage.mdm.dm.coserver.common.DMCIMOM;

import java.util.Collection;

/**
 * 
 *
 * - PK : dmPrimaryKey
 */
public interface DMCIMOMLocal
    extends BaseEntityLocal {

    public Integer getPort ();

    public void setPort (Integer port);

    public String getSlpAttributes ();

    public void setSlpAttributes (String slpAttributes);

    public String getNamespace ();

    public void setNamespace (String namespace);

    // CMR accessors
    public Collection getDmreference ();

    public void setDmreference (Collection dmreference);

    public void addDMReference (DMReferenceLocal dmReference);

    public void deleteDMReference (DMReferenceLocal dmReference);

    public DMCIMOM toTransient ();

    // CMP accessors
    public String getIpAddress ();

    public void setIpAddress (String ipAddress);

    public Integer getIndicationPort ();

    public void setIndicationPort (Integer indiPort);

    public String getUsername ();

    public void setUsername (String username);

    public String getPassword ();

    public String getPasswordClearCase ();

    public void setPassword (String password);

    public String getProtocol ();

    public void setProtocol (String newProtocol);

    public String getSoftwareLevel ();

    public void setSoftwareLevel (String newSoftwareLevel);

    public void update (DMCIMOM cimom);
}
