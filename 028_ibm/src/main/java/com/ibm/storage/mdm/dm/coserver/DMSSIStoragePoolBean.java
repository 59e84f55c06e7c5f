/*
 * Entity bean for a regular storage pool of a DMSSI subsystem. Creation is handed to the
 * storage-pool base. Post-create finds the subsystem from the first 32 characters of the first key
 * element and links pool and subsystem both ways. The bean can rebuild a CIM object path from its
 * stored string with a fixed namespace. Removing the pool first removes each volume it holds, then
 * the pool itself.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.cim.CIMObjectPath;

import java.util.Iterator;
import java.util.Vector;

import javax.ejb.CreateException;
import javax.ejb.RemoveException;

public abstract class DMSSIStoragePoolBean extends DMStoragePoolBean {
    public java.lang.String ejbCreate(Vector key) throws javax.ejb.CreateException {
        return super.ejbCreate(key);
    }
    
    public void ejbPostCreate(Vector key) throws javax.ejb.CreateException {
        if(BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L)) {
            BeanBase.getLogHelper().logTrace(4L, 1, new Object[] { this,"ejbPostCreate"});
        }
        
        try {
            //add this pool to the subsystem reference list
            DMSSILocal subsystem = ((DMSSILocalHome)getHome("DMSSI")).findBySerial(((String)key.elementAt(0)).substring(0,32));
            // A null subsystem leaves the pool created but unlinked.
            if(subsystem!=null) {
                setDmstoragecontroller(subsystem);
                subsystem.addStoragePool((DMSSIStoragePoolLocal)getEntityContext().getEJBLocalObject());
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
    public void ejbActivate() { 
        
    }
    
    public void ejbLoad() {
        
    }
    
    public void ejbPassivate() {
        
    }
    
    public void ejbStore() {
        
    }
 
   /**
    * Parses the stored path string into a new CIMObjectPath and then sets the namespace. If either
    * step throws, the error is only traced, and the partly filled object is still returned, never
    * null.
    */
   public CIMObjectPath getCIMObjectPath() {
       String value = getCimObjectPath();
       CIMObjectPath cio = new CIMObjectPath();
       String namespace = "\\root\\lsissi";
       try {
           cio.parse(value);
           // This runs after the parse, so the fixed namespace replaces any namespace the parsed
           // string carried.
           cio.setNameSpace(namespace);
       } catch(Exception ex) {
           if(BeanBase.getLogMachine().getDMTraceLogger().isLoggable(8L)) {
               BeanBase.getLogHelper().logTrace(8L, 3, new Object[] { ex });
           }
           if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L)) {
               BeanBase.getLogHelper().logTrace(4L, 2, new Object[] { this, "addFCPort", "Exception thrown." });
           }
       }
       return cio;
   }
    
    public void ejbRemove() throws RemoveException 
    {
        //remove all volumes associated with this pool
        Iterator iter = getDmvolume().iterator();
        while (iter.hasNext()) {
            DMSSIVOLLocal target = (DMSSIVOLLocal)iter.next();
            // The volume is taken out of the relation through the iterator before it is removed.
            // This keeps the collection from being changed outside the iterator while the loop
            // walks it.
            iter.remove();
            target.remove();
        }
        // The base removal runs only after every volume is gone. A RemoveException from any volume
        // stops the loop and is thrown before this line.
        super.ejbRemove();
    }
    
}
