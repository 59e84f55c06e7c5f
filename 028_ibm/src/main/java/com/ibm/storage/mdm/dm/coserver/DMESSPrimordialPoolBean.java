/*
 * Persists a primordial storage pool and ties it to its storage controller from both sides.
 * ejbCreate only delegates to the generic pool creation. ejbPostCreate finds the controller by the
 * serial in attribute 0, sets this pool's controller and registers the pool with that controller.
 * The lifecycle callbacks do nothing, and getDependentObjects reports only this pool's own key.
 */
package com.ibm.storage.mdm.dm.coserver;

import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

import javax.ejb.CreateException;
import javax.ejb.RemoveException;

public abstract class DMESSPrimordialPoolBean extends DMStoragePoolBean
{ 
  public String ejbCreate(Vector attributes)
         throws CreateException { 
    return super.ejbCreate(attributes); 
  }
  
  public void ejbPostCreate(Vector attributes)
  throws CreateException {
    
    if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L)) {
      BeanBase.getLogHelper().logTrace(4L, 1,
                                        new Object[] { this, "ejbPostCreate",
                                        "Parameters: " + attributes});
    }

    try {     
      DMESSLocalHome dmessLocalHome = (DMESSLocalHome)BeanBase.getHome("DMESS");
      // The serial comes from attribute 0 here, whereas the logical-subsystem pool reads it from
      // attribute 1.
      DMESSLocal dmessController = dmessLocalHome.findBySerial((String)attributes.elementAt(0));
      if (dmessController != null) {
    	setDmstoragecontroller(dmessController);
        // The controller takes a local interface rather than the bean instance, so the local
        // object is taken from the entity context; this works only once the identity exists, which
        // is in ejbPostCreate.
        dmessController.addPrimordialPool((DMESSPrimordialPoolLocal)this.getEntityContext().getEJBLocalObject());
      }

      if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L)) {
        BeanBase.getLogHelper().logTrace(4L, 2,
            new Object[] { this, "ejbPostCreate"});
      }
    } catch (Exception e) {

      if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(8L)) {
        BeanBase.getLogHelper().logTrace(8L, 3,
                                          new Object[] { e });
      }

      if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L)) {
        BeanBase.getLogHelper().logTrace(4L, 2,
                                          new Object[] {this, "ejbPostCreate", "Exception thrown during object creation."});
      }
      throw new CreateException(e.getMessage());
    }
  }

  public void ejbActivate() {};

  public void ejbLoad() {};

  public void ejbPassivate() {};

  public void ejbRemove() throws RemoveException {};

  public void ejbStore() {};

  /**
   * Returns a new single-element list holding this pool's own primary key.
   */
  public List getDependentObjects() {
    
    List mderived = new LinkedList();
    // the only dependent object is this pool itself
  	mderived.add(getDmPrimaryKey());
  	
  	return mderived; 
  }  
}
