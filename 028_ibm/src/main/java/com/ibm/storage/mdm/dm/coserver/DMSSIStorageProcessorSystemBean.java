/*
 * Entity bean for a storage processor system that belongs to a DMSSI subsystem. ejbCreate sets the
 * name from the key through update, then builds the primary key from the type tag, the subsystem
 * key and the name. ejbPostCreate finds the subsystem by the whole first key element and links
 * both sides. Name, subsystem and FC-port collection are abstract accessors that the container
 * implements.
 */
package com.ibm.storage.mdm.dm.coserver;

import java.util.ArrayList;
import java.util.Vector;

import javax.ejb.CreateException;

public abstract class DMSSIStorageProcessorSystemBean extends BaseEntityBean {
    
    /**
     * Expects key element 0 to be the subsystem serial and key element 1 to be the processor id.
     */
    public java.lang.String ejbCreate(Vector key) throws javax.ejb.CreateException {
        if(BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L)) {
            BeanBase.getLogHelper().logTrace(4L, 1, new Object[] { this,"ejbCreate", "Parameters: " + new ArrayList(key) });
        }
        
        try {
            // update must run first, because the primary key below reads getName, which update
            // sets. Its boolean result is not checked here.
            update(key,null);
            // Example: key element 0 "S1" and id "ctl_SPA" give the name "SPA" and the primary key
            // "DMSSIStorageProcessorSystem-S1-SPA".
            setDmPrimaryKey(getObjectType()+"-"+((String)key.elementAt(0))+"-"+getName());
        } catch (Exception e) {
            if(BeanBase.getLogMachine().getDMTraceLogger().isLoggable(8L)) {
                BeanBase.getLogHelper().logTrace(8L, 3, new Object [] {e});
            }
            throw new CreateException(e.getMessage());
        }
        if(BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L)) {
            BeanBase.getLogHelper().logTrace(4L, 2, new Object[] { this,"ejbCreate" });
        }
        // Returns null, as the EJB rules require of an ejbCreate in a container-managed bean.
        return null;
    }
    
    /**
     * Sets the name from key element 1. Instead of throwing, it traces the error and returns false
     * when the element is missing or is not a String.
     */
    public boolean update(java.util.Vector key, String relation) {
        boolean ok = true;
        if(BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L)) {
            BeanBase.getLogHelper().logTrace(4L, 1, new Object[] { this,"ejbCreate", "Parameters: " + new ArrayList(key) });
        }
        
        try {
            
            //0 - key
            //1 - Id
            
           String id = (String)key.elementAt(1);
            // Only the text after the first underscore is kept: "a_b_c" becomes "b_c", and an id
            // with no underscore is kept whole.
            if(id.indexOf("_") > -1) {
                id = id.substring(id.indexOf("_") + 1, id.length());
           }
            
            setName(id);
        } catch (Exception e) {
            if(BeanBase.getLogMachine().getDMTraceLogger().isLoggable(8L)) {
                BeanBase.getLogHelper().logTrace(8L, 3, new Object [] {e});
            }
            ok = false;
        }
        if(BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L)) {
            BeanBase.getLogHelper().logTrace(4L, 2, new Object[] { this,"ejbCreate","Return: " + ok });
        }
        return ok;
    }
    
    public void ejbPostCreate(Vector key) throws javax.ejb.CreateException {
        if(BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L)) {
            BeanBase.getLogHelper().logTrace(4L, 1, new Object[] { this,"ejbPostCreate", "Parameters: " + new ArrayList(key) });
        }
        try {
            //add this processor system to the subsystem reference list
            DMSSILocal subsystem = (DMSSILocal)((DMStorageControllerLocalHome)getHome("DMStorageController")).findBySerial(((String)key.elementAt(0)));
            if(subsystem!=null) {
                // Sets the subsystem reference on this bean and adds this bean to the subsystem's
                // processor list, so the link exists from both sides.
                setDmssi(subsystem);
                subsystem.addStorageSystemProcessor((DMSSIStorageProcessorSystemLocal)getEntityContext().getEJBLocalObject());
            }
            if(BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L)) {
                BeanBase.getLogHelper().logTrace(4L, 2, new Object[] { this,"ejbPostCreate"});
            }
        }
        catch (Exception e) {
            if(BeanBase.getLogMachine().getDMTraceLogger().isLoggable(8L)) {
                BeanBase.getLogHelper().logTrace(8L, 3, new Object [] {e});
            }
            if(BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L)) {
                BeanBase.getLogHelper().logTrace(4L, 2, new Object[] { this,"ejbPostCreate","Exception thrown."});
            }
            throw new CreateException(e.getMessage());
        }
    }
    
    public abstract java.lang.String getName();
    public abstract void setName(java.lang.String name);

    public abstract com.ibm.storage.mdm.dm.coserver.DMSSILocal getDmssi();
    public abstract void setDmssi(com.ibm.storage.mdm.dm.coserver.DMSSILocal dmssi);

    public abstract java.util.Collection getDmfcport();
    public abstract void setDmfcport(java.util.Collection dmfcport);
    
    /**
     * Fixed type tag that starts every primary key built in ejbCreate.
     */
    public String getObjectType() {
        return "DMSSIStorageProcessorSystem";
    }
}
