/*
 * Holds a meta class name and an optional provider client, and gives subclasses helpers for
 * building error message keys and meta instances. The provider client is set after construction
 * and supplies the observer that createMetaInstance attaches to each instance it builds. Until the
 * client is set, that observer is null. Error keys follow the pattern ParentClass.method.suffix.
 */
package com.ibm.storage.ess.cli;

import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaInstance;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.storage.common.meta.client.MetaProperty;
import com.ibm.storage.common.meta.client.MetaProviderClient;

import java.util.Observer;

/**
 * Contains the definitions for a metaclass class
 * 
 * 
 */
public class MetaClassHandler
  {
    
    /** Meta class name */
    private String m_metaClassName;
    
    /** Meta provider client */
    private MetaProviderClient m_providerClient;
    
    /**
     * Constructor
     * 
     * @param metaClassName
     *            meta class name
     */
    public MetaClassHandler(String metaClassName)
      {
        m_metaClassName = metaClassName;
      }
    
    /**
     * getter value for metaClassName
     * 
     * @return String value of metaClassName
     */
    public final String getMetaClassName()
      {
        return m_metaClassName;
      }
    
    /**
     * setter value for providerClient
     * 
     * @param providerClient
     *            value to set providerClient
     */
    public final void setProviderClient(MetaProviderClient providerClient)
      {
        this.m_providerClient = providerClient;
      }
    
    /**
     * getter value for providerClient
     * 
     * @return MetaProviderClient value of providerClient
     */
    public final MetaProviderClient getProviderClient()
      {
        return m_providerClient;
      }
    
    public final Observer getObserver()
      {
        // With no provider client set this returns null, so instances are then created without an
        // observer.
        return (getProviderClient() == null) ? null : getProviderClient()
            .getListener();
      }
    
    protected String formatErrorId(MetaMethod method, Exception me)
      {
        // The exception argument is not read; the suffix is fixed at 99, so class Volume and
        // method create give "Volume.create.99".
        return method.getParent().getName() + "." + method.getName() + "." + 99;
      }

    protected String formatErrorId(MetaMethod method, String messageIdSuffix)
      {
        // Same key layout as above with a caller-chosen suffix, e.g. suffix "0" gives
        // "Volume.create.0".
        return method.getParent().getName() + "." + method.getName() + "."
        + messageIdSuffix;
      }
    
    protected MetaInstance createMetaInstance(MetaMethod method,
        MetaClass mc, String[] nameValueProperties)
        throws MetaProcessException
      {
        MetaInstance instance = new MetaInstance(mc, null, getObserver());
        // Entries alternate name then value, so an odd length leaves a final name with no value
        // and the loop would read past the end of the array.
        if ((nameValueProperties.length % 2) != 0)
          {
            throw new RuntimeException(
                "Property array must consist of property name/value pairs!");
          }
        MetaProperty prop = null;
        for (int ii = 0; ii < nameValueProperties.length; ii += 2)
          {
            // Property metadata is looked up by name on the meta class itself, not on the new
            // instance.
            prop = mc.getPropertyByName(nameValueProperties[ii]);
            // A null value skips that pair, so {"size","10","label",null} adds only size.
            if (nameValueProperties[ii + 1] != null)
              {
                instance.addProperty(prop, nameValueProperties[ii + 1]);
              }
          }
        return instance;
      }
  }
