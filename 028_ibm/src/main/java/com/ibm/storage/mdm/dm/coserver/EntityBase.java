package com.ibm.storage.mdm.dm.coserver;

import com.ibm.storage.mdm.dm.coserver.common.HashtableResultExt;
import com.ibm.totalstorage.vlm.coserver.tools.Utilities;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

import javax.management.AttributeNotFoundException;

/**
 * Base class for all Entity Classes.
 *
 * Provides reflective access to the attributes of an entity.
 */
public class EntityBase extends BeanBase
{
   
    /**
     * A subclass that does not override getObjectType has its attribute IDs looked up under this
     * name.
     */
    public static final String EJB_NAME = "EntityBase";
    
    /**
     * @return the ObjectType for this EJB, used in log messages.
     */
    public String getObjectType()
    {
        return EJB_NAME;
    }

    /**
     * @return the list of attribute IDs for this entity
     */
    public Vector getAttributeIDs()
    {

        // This is called by both getAttributes methods before they walk the IDs.
        if (getLogMachine().getDMTraceLogger().isLoggable(4L)) {
            getLogHelper().logTrace(4L,
                    1,
                    new Object[]{this,
                        "getAttributeIDs"});
        }

        // This is set to an empty list when the helper throws ClassNotFoundException, and the
        // empty list is then returned to the caller.
        Vector ids = null;
        try {
            ids = DMEJBAttributeHelper.getAttributeIDs(this.getObjectType());
        } catch (ClassNotFoundException cnfe) {
            ids = new Vector();

            if (getLogMachine().getDMTraceLogger().isLoggable(8L)) {
                getLogHelper().logTrace(8L,
                        3,
                        new Object[]{cnfe});
            }
        }

        if (getLogMachine().getDMTraceLogger().isLoggable(4L)) {
            getLogHelper().logTrace(4L,
                    2,
                    new Object[]{this,
                        "getAttributeIDs"});
        }
        return ids;
    }
    
    /**
     * @return the list of attributes for this entity
     */
    public Hashtable getAttributes()
    {

        if (getLogMachine().getDMTraceLogger().isLoggable(4L)) {
            getLogHelper().logTrace(4L,
                    1,
                    new Object[]{this,
                        "getAttributes"});
        }

        // Each listed ID must have a public no-argument "get" + ID method on the runtime class.
        Vector ids = getAttributeIDs();
        Hashtable attr = new Hashtable();
    
        for (int i = 0; i < ids.size(); i++) {

            String id = (String)ids.elementAt(i);
            Class cl = getClass();
            // If an accessor is missing or throws, the error is logged and the ID is left out. The
            // rest are still collected.
            try {
                Method m = cl.getMethod("get" + id, null);
                attr.put(id, m.invoke(this, null));               
            } catch (Exception e) {  
                // Unlike the traces around it, this one is written without an isLoggable check.
                getLogHelper().logTrace(8L,
                        4,
                        new Object[]{"getAttributes",
                            id + " not found in " + getObjectType() + " using class " + cl});

                getLogHelper().logTrace(8L,
                        3,
                        new Object[]{e,
                            id + " not found in " + getObjectType() + " using class " + cl});
            }
        }
        getLogHelper().logTrace(4L,
                2,
                new Object[]{this,
                    "getAttributes"});
        return attr;
    }


    /**
     * @param attributes the list of attributes to get for this entity
     * @param msgKeyList receives the IDs of attributes whose value is null
     * @return a HashtableResultExt containing the attributes in the input list
     */
    public HashtableResultExt getAttributes(String[] attributes, HashMap msgKeyList)
    throws javax.management.AttributeNotFoundException
    {
             
        if (getLogMachine().getDMTraceLogger().isLoggable(4L)) {
            getLogHelper().logTrace(4L,
                    1,
                    new Object[]{this,
                        "getAttributes",
                        "attributes: " + Utilities.stringArrayToString(attributes)});
        }
        HashtableResultExt result = new HashtableResultExt();
        // The key starts as a sentinel. It is changed to the error key if any requested name is
        // unknown, or to HWN020001I otherwise.
        result.setMsgKey("HWN020000I"); 

        // list for attributes that weren't found
        String[] failedAttributes = new String[attributes.length];
        int totalAttrFailedCount = 0;
               
        Vector ids = getAttributeIDs();
        Hashtable attr = new Hashtable();
        
        for(int i = 0; i < attributes.length; i++)
        {
            String attrToGet = attributes[i];
            boolean found = false;
            
            // This is a linear scan. A name repeated in the request is looked up and read again
            // for each occurrence.
            for (int j = 0; j < ids.size(); j++)
            {            
                String id = (String)ids.elementAt(j);
                if (attrToGet.equals(id)) {    // we found the attrToGet
                    found = true;
                    Class cl = getClass();
                    try {                       
                        Method m = cl.getMethod("get" + id, null);
                        Object value = m.invoke(this, null);
                        // A Hashtable cannot hold null values, so a null value goes into
                        // msgKeyList instead of attr.
                        if(value == null)   // attribute found, but value is null, so we record it in msgKeyList.
                            msgKeyList.put(id, id);
                        else    // attribute has a non-null value
                            attr.put(id, value);
                    } catch (Exception e) {
                        
                        getLogHelper().logTrace(8L,
                                4,
                                new Object[]{e, 
                                    id + " not found in " + getObjectType() + " using class " + cl});
                        getLogHelper().logTrace(8L,
                                3,
                                new Object[]{e});
                        
                        if (getLogMachine().getDMTraceLogger().isLoggable(4L)) {
                            getLogHelper().logTrace(4L,
                                    2,
                                    new Object[]{this,
                                        "getAttributes"});
                        }    
                        // A reflection failure stops the whole call, and the values collected so
                        // far are dropped.
                        throw new AttributeNotFoundException(id);
                    }
                    // Only the first matching ID is read.
                    break;
                }
            }
            if(found == false)      // attrToGet is not a known attribute.
            {
                failedAttributes[totalAttrFailedCount] = attrToGet;
                totalAttrFailedCount++;            
                // Once set, the error key is never reset. Valid names in the same request are
                // still returned in the value table.
                result.setMsgKey("HWN021520E");
                result.setAdditionalInfo(failedAttributes);
            }                
        }
        
        // This is only reached when every requested name was known.
        if(result.getMsgKey().equals("HWN020000I"))
            result.setMsgKey("HWN020001I");
        
        result.setValue(attr);

        if (getLogMachine().getDMTraceLogger().isLoggable(4L)) {
            getLogHelper().logTrace(4L,
                    2,
                    new Object[]{this,
                        "getAttributes"});
        }
        return result;
    }
   
}
