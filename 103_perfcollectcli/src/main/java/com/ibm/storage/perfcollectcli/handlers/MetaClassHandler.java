package com.ibm.storage.perfcollectcli.handlers;

import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaInstance;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.storage.common.meta.client.MetaProperty;
import com.ibm.storage.common.meta.client.MetaProviderClient;
import com.ibm.storage.perfcollectcli.Log;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Observer;

/**
 * Parent class for all MetaClassHandlers.  This base class defines methods
 * that are common to all MetaClassHandlers.
 */

public class MetaClassHandler { 

   private static final String LOG_ID = "MetaClassHandler: "; 
   private String name;
   private MetaProviderClient provider;

   /**
    * The name is the meta class this handler serves, such as "Collection" or "Squadrons_Config" in
    * the subclasses.
    */
   public MetaClassHandler(String name, MetaProviderClient provider) { 
      this.name = name; 
      this.provider = provider; 
   }

   /**
    * Returns the meta class name associated with this Handler.
    * @return The meta class name.
    */

   public final String getMetaClassName() { 
      return name; 
   }

   /**
    * Returns the meta provider client.
    * @return The reference.
    */

   public final MetaProviderClient getMetaProviderClient() {
      return provider;
   }

   /**
    * Returns the meta provider client observer.
    * @return The reference. 
    */

   public final Observer getObserver() {
      MetaProviderClient provider = getMetaProviderClient();
      // Without a provider there is no observer. In that case, createMetaInstance passes null to
      // MetaInstance.
      return provider == null ? null : provider.getListener();
   }

   /**
    * Creates a new MetaInstance object representing the information stored
    * in the DS Device Server configuration data.  Ignore any property values
    * that are null.
    * @param mm The meta method.
    * @param mc The meta class.
    * @param props The property values associated with this MetaInstance.
    * @return The MetaInstance object.
    */

   protected MetaInstance createMetaInstance(MetaMethod mm,
                                             MetaClass mc,
                                             Hashtable props)
                          throws MetaProcessException { 
      Log.debug(LOG_ID + "createMetaInstance()");
      MetaInstance instance = new MetaInstance(mc, null, getObserver());
      // Hashtable enumeration order is unspecified, so properties are added in no fixed order.
      Enumeration keys = props.keys(); 
      while (keys.hasMoreElements()) { 
         String key   = (String)keys.nextElement(); 
         String value = (String)props.get(key);
         Log.debug(LOG_ID + "Adding MetaInstance property [" + key + " => " +
            value + "]");
         // Each key must name a property of the meta class for the value to be attached to the
         // right field.
         MetaProperty property = mc.getPropertyByName(key);
         if (value != null) {
            instance.addProperty(property, value);
         }
      }
      return instance;
   }

}
