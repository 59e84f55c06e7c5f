/*
 * Stores an FC port of an SVC cluster as an entity bean. Creation is delegated to the inherited FC
 * port bean, and ejbPostCreate then links the new port to the SVC found by the IP part of vector
 * element 5. The other lifecycle callbacks override the inherited ones with empty bodies.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.ras.RASTraceLogger;

import java.util.Vector;

import javax.ejb.CreateException;
import javax.ejb.RemoveException;

public abstract class DMSVCFCPortBean extends DMFCPortBean {

    public DMSVCFCPortBean() {
        super();
    }

    public String ejbCreate(Vector params) throws CreateException {
        return super.ejbCreate(params);
    }

    public void ejbPostCreate(Vector params) throws CreateException {
        final RASTraceLogger trace2 = BeanBase.getLogMachine().getDMTraceLogger();
        if (trace2.isLoggable(4L)) {
            BeanBase.getLogHelper().logTrace(4L, 1, new Object[] {this,"ejbPostCreate","Parameters: "+params});
        }
        try {
        	DMSVCLocalHome dmHome = (DMSVCLocalHome) BeanBase.getHome("DMSVC");
        	// Element 5 has the form "<ip>:<port>"
        	String ipPort = (String)params.elementAt(5);
        	// Keeps the text before the first ':', so for 'a:b' the lookup uses 'a'. A value with
        	// no ':' makes substring throw, which ends as a CreateException.
        	String ip = ipPort.substring(0, ipPort.indexOf(":"));
        	DMSVCLocal dm = dmHome.findByIP(ip);
        	if (dm != null) {
        		setDmStorageController(dm);
        		// Done in post-create because the bean's own local object is available only after
        		// ejbCreate. The link is set on both the port and the cluster.
        		dm.addFCPort((DMFCPortLocal) this.getEntityContext().getEJBLocalObject());
        	}
            final RASTraceLogger trace = BeanBase.getLogMachine().getDMTraceLogger();
            if (trace.isLoggable(4L)) {
                BeanBase.getLogHelper().logTrace(4L, 2, new Object[] {this,"ejbPostCreate"});
            }
        } catch (Exception e) {
            RASTraceLogger trace1 = BeanBase.getLogMachine().getDMTraceLogger();
            if (trace1.isLoggable(8L)) {
                BeanBase.getLogHelper().logTrace(8L, 3, new Object[] {e});
            }
            RASTraceLogger trace3 = BeanBase.getLogMachine().getDMTraceLogger();
            if (trace3.isLoggable(4L)) {
                BeanBase.getLogHelper().logTrace(4L, 2, new Object[] {this,"ejbPostCreate", "Exception thrown."});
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
	
	/**
	 * Empty override, so none of the inherited removal logic runs for this port.
	 */
	public void ejbRemove() throws RemoveException {
		//do nothing
	}
	
	public void ejbStore() {		
	}
}
