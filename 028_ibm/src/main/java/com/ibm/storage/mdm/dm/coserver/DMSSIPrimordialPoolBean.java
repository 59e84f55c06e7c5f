/*
 * Entity bean for a primordial pool of a DMSSI subsystem. Creation is handed to the storage-pool
 * base. Post-create then finds the owning subsystem and links pool and subsystem in both
 * directions. The other lifecycle callbacks do nothing, and the dependent-object list holds only
 * this pool's own primary key.
 */
package com.ibm.storage.mdm.dm.coserver;

import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

import javax.ejb.CreateException;

public abstract class DMSSIPrimordialPoolBean extends DMStoragePoolBean {
    public java.lang.String ejbCreate(Vector key) throws javax.ejb.CreateException {
        return super.ejbCreate(key);
    }
    
    /**
     * Runs after ejbCreate, once the entity context can supply this bean's local object for the
     * subsystem's list.
     */
    public void ejbPostCreate(Vector key) throws javax.ejb.CreateException {
        if(BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L)) {
            BeanBase.getLogHelper().logTrace(4L, 1, new Object[] { this,"ejbPostCreate"});
        }
        
        try {
            //add this pool to the subsystem reference list
            DMSSILocal subsystem = ((DMSSILocalHome)getHome("DMSSI")).findBySerial(((String)key.elementAt(0)).substring(0,32));
            // If the finder returns null, the pool is still created but stays unlinked, with no
            // controller and no entry in any subsystem.
            if(subsystem!=null) {
                // Both sides are set here: the controller reference on this pool and this pool's
                // entry in the subsystem's primordial-pool list.
                setDmstoragecontroller(subsystem);
                subsystem.addPrimordialPool((DMSSIPrimordialPoolLocal)getEntityContext().getEJBLocalObject());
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
            // Only the message of the original exception is carried over into the CreateException.
            throw new CreateException(e.getMessage());
        }
        
    }
    public void ejbActivate() { 
        
    }
    
    public void ejbLoad() {
        
    }
    
    public void ejbPassivate() {
        
    }
    
    public void ejbStore() {
        
    }
    
    /**
     * Returns a new list that holds just this pool's primary key.
     */
    public List getDependentObjects() {
        LinkedList list = new LinkedList();
        list.add(getDmPrimaryKey());
        return list;
    }
    
}
