/*
 * Stores an SVC cluster as a container-managed entity bean built on the storage controller bean.
 * ejbCreate reads a parameter vector and derives the serial and primary key from the name. It
 * copies the IP address and CIMOM from the DMReference entity that has the same key, deletes any
 * older SVC with that IP, then passes the capacity and status elements to update, which later
 * refreshes can call again. Child entities (FC ports, pools, backend controllers, mdisks) are
 * collected for dependency lists and deleted in ejbRemove before the superclass cleanup runs.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.cim.CIMDataType;
import com.ibm.cim.CIMObjectPath;
import com.ibm.cim.CIMValue;
import com.ibm.ras.RASTraceLogger;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.FinderException;
import javax.ejb.ObjectNotFoundException;
import javax.ejb.RemoveException;
import javax.naming.NamingException;

public abstract class DMSVCBean extends DMStorageControllerBean {
	
    /**
     * Abstract accessor pairs are container-managed fields whose bodies the container generates;
     * update fills the four capacities from vector elements 4 to 7.
     */
    public abstract long getBackendStorageCapacity();
    public abstract void setBackendStorageCapacity(long backendStorageCapacity);
    
    public abstract long getPoolCapacity();
    public abstract void setPoolCapacity(long poolCapacity);
    
    public abstract long getAllocatedCapacity();
    public abstract void setAllocatedCapacity(long allocatedCapacity);
    
    public abstract long getAvailableCapacity();
    public abstract void setAvailableCapacity(long availableCapacity);

    public abstract String getName();
    public abstract void setName(String name);

    public abstract String getTimeZone();
    public abstract void setTimeZone(String timeZone);

    /**
     * Relationship collection of backend controllers, walked by getDependentObjects and emptied in
     * ejbRemove.
     */
    public abstract Collection getDmsvcbackendcontroller();
    public abstract void setDmsvcbackendcontroller(Collection dmsvcbackendcontroller);

    public DMSVCBean(){
        super();
    }

    /**
     * Vector elements 0 to 3 are name, vendor, type and model, and update reads elements 4 to 11.
     * Returning null is the usual form for a container-managed entity, whose key the container
     * takes from the persisted field.
     */
    public String ejbCreate(Vector params) throws CreateException {
        final RASTraceLogger trace = BeanBase.getLogMachine().getDMTraceLogger();
        if (trace.isLoggable(4L)) {
        	BeanBase.getLogHelper().logTrace(4L, 1, new Object[] {this,"ejbCreate","Parameters: "+params});
        }
        try {
            setName((String)params.elementAt(0));
            setVendor((String)params.elementAt(1));
            setType((String)params.elementAt(2));
            setModel((String)params.elementAt(3));

            // The name has the form "<prefix>:<serial>"
            StringTokenizer st = new StringTokenizer((String)params.elementAt(0), ":");
            // Skips the prefix. A name with no ':' makes the second nextToken throw, which ends as
            // a CreateException. For name 'P:S1', type 'T' and vendor 'V', the serial is 'S1' and
            // the key is 'T-S1-V'.
            st.nextToken();
            setSerial(st.nextToken());
            setDmPrimaryKey(getType() + "-" + getSerial() + "-" + getVendor());
        } catch (Exception e) {
            RASTraceLogger trace1 = BeanBase.getLogMachine().getDMTraceLogger();
            if (trace1.isLoggable(8L)) {
            	BeanBase.getLogHelper().logTrace(8L, 3, new Object[] {e});
            }
            throw new CreateException(e.getMessage());
        }
        try {
			// Needs the primary key set above, because the reference entity shares that key.
			DMReferenceLocal reference = ((DMReferenceLocalHome) BeanBase.getHome("DMReference")).findByPrimaryKey(getDmPrimaryKey());
            setIpAddress(reference.getIpaddress());
			setCimom(reference.getUrl());
		} catch (Exception e) {
			// A missing or failing reference aborts creation with an EJBException.
			setIpAddress("");
            RASTraceLogger trace1 = BeanBase.getLogMachine().getDMTraceLogger();
            if (trace1.isLoggable(8L)) {
            	BeanBase.getLogHelper().logTrace(8L, 3, new Object[] {e,"IpAddress is set to an empty string."});
            }
            throw new EJBException(e.getMessage());
		}
		
		/*remove an SVC with the same IP address already stored in the database*/
		try {
			String ip  = this.getIpAddress();
			// Relies on the IP just copied from the reference. ObjectNotFoundException means no
			// older SVC exists and creation goes on; any other failure aborts it.
			DMSVCLocal dmsvcLocal = ((DMSVCLocalHome)BeanBase.getHome("DMSVC")).findByIP(ip);
			dmsvcLocal.remove();
		} catch (ObjectNotFoundException e) {
			//ignore this.				
		} catch (Exception e) {			
			BeanBase.getLogHelper().logTrace(8L, 3, new Object[] {e});				 
			throw new EJBException(e.getMessage());
		}
			
        if (trace.isLoggable(4L)) {
        	BeanBase.getLogHelper().logTrace(4L, 2, new Object[] {this,"ejbCreate"});
        }
        
        // Passing null keeps the CIMOM taken from the reference. update reports failure only
        // through its return value, which is not used here.
        update(params, null);
        
        return null;
    }

    /**
     * Applies vector elements 4 to 11 in order: four capacities, enabled and requested status,
     * element name and time zone. The first element that is missing or fails to parse stops the
     * rest and yields false, and setters that already ran stay applied. For example, a non-numeric
     * element 6 keeps the new backend and pool capacities but skips allocated capacity and
     * everything after it.
     */
    public boolean update(Vector inParam, String cimom) {
        boolean result = true;
        final RASTraceLogger trace = BeanBase.getLogMachine().getDMTraceLogger();
        if (trace.isLoggable(4L)) {
        	BeanBase.getLogHelper().logTrace(4L, 1, new Object[] {this,"update","Parameters: "+inParam,"CIMOM: "+cimom});
        }
        try {
			if (cimom != null) {
				setCimom(cimom);
			}
			setBackendStorageCapacity(Long.parseLong((String)inParam.elementAt(4)));
			setPoolCapacity(Long.parseLong((String)inParam.elementAt(5)));
			setAllocatedCapacity(Long.parseLong((String)inParam.elementAt(6)));
			setAvailableCapacity(Long.parseLong((String)inParam.elementAt(7)));
			setEnabledStatus(Integer.parseInt((String)inParam.elementAt(8)));
			setRequestedStatus(Integer.parseInt((String)inParam.elementAt(9)));
			setElementName((String)inParam.elementAt(10));
			setTimeZone((String)inParam.elementAt(11));

			// Reached only when every field was set, so the key enters the cache only after a
			// complete update.
			DMPkCache.addSC(getDmPrimaryKey());
		} catch (Exception e) {
            RASTraceLogger trace1 = BeanBase.getLogMachine().getDMTraceLogger();
            if (trace1.isLoggable(8L)) {
            	BeanBase.getLogHelper().logTrace(8L, 3, new Object[] {e});
            }
            result = false;
		}
        
		if (trace.isLoggable(4L)) {
        	BeanBase.getLogHelper().logTrace(4L, 2, new Object[] {this,"update","Return: "+result});
        }
        return result;
    }

    public void ejbPostCreate(Vector arg0) throws CreateException {
        // Do nothing
    }

    public String getObjectType() {
        return "DMSVC";
    }
    
    public boolean getCollectionComplete() {
    	final RASTraceLogger trace = BeanBase.getLogMachine().getDMTraceLogger();
    	if (trace.isLoggable(4L)) {
    		BeanBase.getLogHelper().logTrace(4L, 1, new Object[] {this,"getCollectionComplete"});
    	}
    	try {
			// Delegates to the DMReference entity with the same primary key; any lookup failure
			// becomes an EJBException.
			DMReferenceLocal reference = ((DMReferenceLocalHome) BeanBase.getHome("DMReference")).findByPrimaryKey(getDmPrimaryKey());
	    	if (trace.isLoggable(4L)) {
	    		BeanBase.getLogHelper().logTrace(4L, 2, new Object[] {this,"getCollectionComplete"});
	    	}
	    	return reference.getCollectionComplete();
		} catch (Exception e) {
	        RASTraceLogger trace1 = BeanBase.getLogMachine().getDMTraceLogger();
	        if (trace1.isLoggable(8L)) {
	        	BeanBase.getLogHelper().logTrace(8L, 3, new Object[] {e});
	        }
	        RASTraceLogger trace2 = BeanBase.getLogMachine().getDMTraceLogger();
	    	if (trace2.isLoggable(4L)) {
	    		BeanBase.getLogHelper().logTrace(4L, 2, new Object[] {this,"getCollectionComplete", "Exception thrown."});
	    	}
			throw new EJBException(e.getMessage());
		}
    }
    
    /**
     * Extends the inherited list with the dependents of each backend controller and then each
     * mdisk.
     */
    public List getDependentObjects() {
        List ret = super.getDependentObjects();
        
        for (Iterator i = getDmsvcbackendcontroller().iterator(); i.hasNext();) {
            DMSVCBackendControllerLocal dmsvcBackendController = (DMSVCBackendControllerLocal)i.next();
            ret.addAll(dmsvcBackendController.getDependentObjects());
        }

        for (Iterator i = getDmsvcmdisk().iterator(); i.hasNext();) {
            DMSVCMDISKLocal dmsvcMDisk = (DMSVCMDISKLocal)i.next();
            ret.addAll(dmsvcMDisk.getDependentObjects());
        }
        
        return ret;
    }
    
    public CIMObjectPath getCIMObjectPath() {
        // Builds the CIM path for class IBMTSSVC_Cluster in namespace \root\ibm. It is keyed by
        // the class name and this bean's name, both with the same predefined data type.
        CIMObjectPath path = new CIMObjectPath("IBMTSSVC_Cluster", "\\root\\ibm");
        path.addKey("CreationClassName", new CIMValue("IBMTSSVC_Cluster", CIMDataType.getPredefinedType(9)));
        path.addKey("Name", new CIMValue(getName(), CIMDataType.getPredefinedType(9)));
        return path;
    }

	public void ejbRemove() throws RemoveException {

		//remove all cmr children.
		Collection fcPorts = this.getDmFCPorts();
		DMFCPortLocal fcPortLocal;
		// Each child leaves the relationship collection through the iterator before its entity is
		// removed, so the deletion does not alter the collection being iterated.
		for (Iterator i = fcPorts.iterator(); i.hasNext();) {
			fcPortLocal = (DMFCPortLocal)i.next();
			i.remove();
			fcPortLocal.remove();
		}
		
		Collection dmstorPools = this.getDmstoragepool();
		DMSVCPOOLLocal storagePoolLocal;
		for (Iterator i = dmstorPools.iterator(); i.hasNext();) {
			storagePoolLocal = (DMSVCPOOLLocal)i.next();
			i.remove();
			storagePoolLocal.remove();
		}
		
		Collection backendControllers = this.getDmsvcbackendcontroller();
		DMSVCBackendControllerLocal backendControllerLocal;
		for (Iterator i = backendControllers.iterator(); i.hasNext();) {
			backendControllerLocal = (DMSVCBackendControllerLocal)i.next();
			i.remove();
			backendControllerLocal.remove();
		}		
		
		Collection dmsvcMdisk = this.getDmsvcmdisk();
		DMSVCMDISKLocal dmsvcMdiskLocal;
		// Mdisks come from a finder query rather than a relationship collection, so each one is
		// removed directly.
		for (Iterator i = dmsvcMdisk.iterator(); i.hasNext();) {
			dmsvcMdiskLocal = (DMSVCMDISKLocal)i.next();
			dmsvcMdiskLocal.remove();
		}		
		// Superclass cleanup runs last, after all children are gone.
		super.ejbRemove();		
	}
	
    /**
     * Finds mdisks whose storage controller key is this bean's primary key. A failed home lookup
     * or finder is logged, and the method then returns null instead of a collection.
     */
    public Collection getDmsvcmdisk() {
    	Collection dmsvcmdisks = null;
        final RASTraceLogger trace = BeanBase.getLogMachine().getDMTraceLogger();
        if (trace.isLoggable(4L)) {
        	BeanBase.getLogHelper().logTrace(4L, 1, new Object[] {this,"getDmsvcmdisk"});
        }
    	try {
    		DMSVCMDISKLocalHome dmsvcMdiskHome = (DMSVCMDISKLocalHome)BeanBase.getHome("DMSVCMDISK");	
    		Object obj = null;
    		dmsvcmdisks = dmsvcMdiskHome.findByStorageController(getDmPrimaryKey());
    	} catch (ClassNotFoundException e) {
			RASTraceLogger trace1 = BeanBase.getLogMachine().getDMTraceLogger();
			if (trace1.isLoggable(8L)) {
				BeanBase.getLogHelper().logTrace(8L, 3, new Object[] {e});
			}
	    	if (trace.isLoggable(4L)) {
	     		BeanBase.getLogHelper().logTrace(4L, 2, new Object[] {this, "getDmsvcmdisk", "Exception thrown."});
	    	}
    	} catch (NamingException e) {
			RASTraceLogger trace1 = BeanBase.getLogMachine().getDMTraceLogger();
			if (trace1.isLoggable(8L)) {
				BeanBase.getLogHelper().logTrace(8L, 3, new Object[] {e});
			}
	    	if (trace.isLoggable(4L)) {
	     		BeanBase.getLogHelper().logTrace(4L, 2, new Object[] {this, "getDmsvcmdisk", "Exception thrown."});
	    	}
		} catch (FinderException e) {
			RASTraceLogger trace1 = BeanBase.getLogMachine().getDMTraceLogger();
			if (trace1.isLoggable(8L)) {
				BeanBase.getLogHelper().logTrace(8L, 3, new Object[] {e});
			}
	    	if (trace.isLoggable(4L)) {
	     		BeanBase.getLogHelper().logTrace(4L, 2, new Object[] {this, "getDmsvcmdisk", "Exception thrown."});
	    	}
		}
       return dmsvcmdisks;
    }
	
}
