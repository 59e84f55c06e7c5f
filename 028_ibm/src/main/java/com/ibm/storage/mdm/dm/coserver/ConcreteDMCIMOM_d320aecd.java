package com.ibm.storage.mdm.dm.coserver;

import com.ibm.storage.mdm.dm.coserver.common.DMCIMOM;
import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMCIMOMBeanCacheEntryImpl_d320aecd;
import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMCIMOMBeanCacheEntry_d320aecd;
import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMCIMOMBeanInjector_d320aecd;
import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMReferenceBeanInternalLocalHome_b1af4a76;
import com.ibm.websphere.cpmi.PMConcreteBeanInstanceInfo;
import com.ibm.ws.ejbpersistence.associations.AssociationLink;
import com.ibm.ws.ejbpersistence.beanextensions.CBEntityChangeNotification;
import com.ibm.ws.ejbpersistence.beanextensions.ConcreteBeanInstanceExtension;
import com.ibm.ws.ejbpersistence.beanextensions.ConcreteBeanInstanceExtensionFactory;
import com.ibm.ws.ejbpersistence.beanextensions.ConcreteBeanWithLink;

import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.EntityContext;
import javax.ejb.FinderException;
import javax.ejb.RemoveException;
import javax.resource.cci.IndexedRecord;

/**
 * Bean implementation class for Enterprise Bean: DMCIMOM
 */
public class ConcreteDMCIMOM_d320aecd extends DMCIMOMBean implements ConcreteBeanWithLink {
	/**
	 * Created per instance and bound to this bean. Lifecycle, finders and the dmreference
	 * relationship all go through it.
	 */
	private ConcreteBeanInstanceExtension instanceExtension = ConcreteBeanInstanceExtensionFactory.getInstance(this);
	// this is the component cache entry that is pointed to by this instance.  It is stored in the default data slot
	private DMCIMOMBeanCacheEntry_d320aecd dataCacheEntry;
	/**
	 * Created lazily by getDmreferenceLink and cleared by resetCMR.
	 */
	private AssociationLink dmreferenceLink;

	/* (non-Javadoc)
	 * @see javax.ejb.EntityBean#setEntityContext(javax.ejb.EntityContext)
	 */
	public void setEntityContext(EntityContext context) {
		super.setEntityContext(context);
		instanceExtension.setEntityContext(context);
	}
	
	/* (non-Javadoc)
	 * @see javax.ejb.EntityBean#unsetEntityContext()
	 */
	public void unsetEntityContext() {
		super.unsetEntityContext();
		instanceExtension.unsetEntityContext();		
	}
			
	/* (non-Javadoc)
	 * @see javax.ejb.EntityBean#ejbActivate()
	 */
	public void ejbActivate() {
		super.ejbActivate();
		instanceExtension.ejbActivate();
	}
	
	/* (non-Javadoc)
	 * @see javax.ejb.EntityBean#ejbLoad()
	 */
	public void ejbLoad() {
		// super.ejbLoad runs from hydrate after the cache entry is assigned, not here.
		instanceExtension.ejbLoad();
	}
	
	/* (non-Javadoc)
	 * @see javax.ejb.EntityBean#ejbPassivate()
	 */
	public void ejbPassivate() {
		super.ejbPassivate();
		instanceExtension.ejbPassivate();
	}
	
	/* (non-Javadoc)
	 * @see javax.ejb.EntityBean#ejbRemove()
	 */
	public void ejbRemove() throws RemoveException {
		super.ejbRemove();
		instanceExtension.ejbRemove();
	}
	
	/* (non-Javadoc)
	 * @see javax.ejb.EntityBean#ejbStore()
	 */
	public void ejbStore() {	
        super.ejbStore();
        instanceExtension.ejbStore();
	}
	
	/**
     * This method will return information pertaining to this bean
     * instance such as its <code>EntityContext</code>.
     *
     * @return An object containing information relevant to this bean instance.
     * This object will be an instance of implementation classes of <code>PMConcreteBeanInstanceInfo</code>.
     */
    public PMConcreteBeanInstanceInfo _WSCB_getInstanceInfo()  {
        return instanceExtension;
    } 
	
    private DMCIMOMBeanInjector_d320aecd getInjector() {
		return (DMCIMOMBeanInjector_d320aecd) instanceExtension.getInjector();
	}
	
	// wasCMP methods
		
	/**
	 * Loads a cache object into this bean instance.  The type of the cache object
	 * depends on the underlying data store persistence mechanism.
	 */
	public void hydrate(Object data) {
		dataCacheEntry = (DMCIMOMBeanCacheEntry_d320aecd) data;
		
		// Runs only after dataCacheEntry is assigned, so the bean's load logic can read the loaded
		// fields.
		super.ejbLoad();
	}
	
	/** 
	 * Reset all CMP values in this bean instance
	 */
	public void resetCMP(){
		// Until hydrate or ejbCreate assigns a new entry, every field accessor throws
		// NullPointerException.
		dataCacheEntry = null;
	}
	
	/** 
	 * Reset the CMR values in this bean instance
	 */
	public void resetCMR(){
		// The next relationship access builds a fresh link instead of reusing the old one.
		dmreferenceLink = null;
	}
	
	/**
	 * Finder method
	 */
	public String ejbFindByPrimaryKey(String key) throws FinderException {
		return (String) instanceExtension.ejbFindByPrimaryKey(key);
	}
	
	/**
	 * Finder method
	 */
	public Collection ejbFindAll_Local() throws FinderException {
        return (Collection) instanceExtension.executeFind("FindAll", null);	
	}
	
	/**
     * Called by a CMR finder to get the keys of a collection of objects.
     * The key for this bean is returned.
	 */	
	public Object ejbFindByPrimaryKey(Object key) throws FinderException {
		return ejbFindByPrimaryKey((String) key);
	} 
	
	/**
	 * Finds the DMCIMOMBean instance specified by the primary key.
	 * This method is called by another bean's CMR find method.
	 * The return value is the pkey of the matching instance.
	 */
	public String ejbFindByPrimaryKeyForCMR_Local(String key) throws FinderException {
	    // Since we know the primary key, we can call the normal
	    // ejbFindByPrimaryKey method.
		return (String) instanceExtension.ejbFindByPrimaryKey(key);
	}
	
	/**
	 * Represents the hook that user-written code can implement an ejbCreate method.
	 * Calls the bean class create method and the auto-generated ejbCreate.
	 * The return parameter is the primary key.
	 */
	public String ejbCreate(DMCIMOM dmcimom) throws CreateException {
		// create empty cache object
		dataCacheEntry = new DMCIMOMBeanCacheEntryImpl_d320aecd();
		
		// call user code ejbCreate method: this will perform any pre create initialization.
		super.ejbCreate(dmcimom);
		
		// create the instance in the underlying datastore
		return (String) instanceExtension.ejbCreate();		
	}
	
	/**
	 * Creates the user-written ejbPostCreate and the auto-generated ejbPostCreate.
	 */
	public void ejbPostCreate(DMCIMOM dmcimom) throws CreateException {
		// perform any post create logic in the user code
		super.ejbPostCreate(dmcimom);
		// perform any post create logic in the generated code
		instanceExtension.ejbPostCreate();
	}
	/**
	 * Both create paths allocate the empty cache entry before super.ejbCreate, because the bean's
	 * create code sets fields through that entry. The primary key later comes from
	 * getDmPrimaryKey.
	 */
	public String ejbCreate(String in_Key) throws CreateException {
		// create empty cache object
		dataCacheEntry = new DMCIMOMBeanCacheEntryImpl_d320aecd();
		
		// call user code ejbCreate method: this will perform any pre create initialization.
		super.ejbCreate(in_Key);
		
		// create the instance in the underlying datastore
		return (String) instanceExtension.ejbCreate();		
	}
	
	/**
	 * Creates the user-written ejbPostCreate and the auto-generated ejbPostCreate.
	 */
	public void ejbPostCreate(String in_Key) throws CreateException {
		// perform any post create logic in the user code
		super.ejbPostCreate(in_Key);
		// perform any post create logic in the generated code
		instanceExtension.ejbPostCreate();
	}
	/**
	 * The ejbCreate method creates a primary key.
	 */
	public Object createPrimaryKey() {
		//user defined case create pkey in ejbCreate, so just return the one that was passed in
                return getDmPrimaryKey();
	}
	
	/**
	 * Returns a count of the generated fields to the caller.
	 */
	public int getNumberOfFields() {
		// Eleven persistent fields use dirty indexes 0 to 10, and the dmreference link is created
		// with index 11, giving twelve in all.
		return 12;
		}

	/**
	 * Returns the CMR field based on the supplied parameter
	 */
	public AssociationLink getLink(String linkName) {
		// "dmreference" is the only relationship. Any other name gets null. The same literal is
		// used by createLink and executeFinderForLink.
		if (linkName.equals("dmreference")) {
			return getDmreferenceLink();		
		}
		return null;
	}

	/** 
	 * Executes the find expression specified on the caller's behalf
	 */
	public Object executeFinderForLink(String linkName, Object key) throws FinderException {
		
		if (linkName.equals("dmreference")) {
			DMReferenceBeanInternalLocalHome_b1af4a76 home;
			home = (DMReferenceBeanInternalLocalHome_b1af4a76)instanceExtension.getHomeForLink(linkName);
			// The link key must be a String, or the cast throws ClassCastException.
			return (Object)home.findDmreferenceByDmcimomKey_Local((String)key);
		}
		return null;
	}
		
    public Collection getDmreference() {
        // The link value is treated as a Collection of related beans.
        return (Collection) getDmreferenceLink().getValue();
    }
    public void setDmreference(Collection p) {
        getDmreferenceLink().setValue(p);
    }
    private AssociationLink getDmreferenceLink() {
        // Built on first use and reused until resetCMR clears it.
        if (dmreferenceLink == null ) {
            // create the link for this relationship
            dmreferenceLink = instanceExtension.createLink("dmreference", null, 11);
        }
        return dmreferenceLink;
        
    }
    public String ejbFindDmcimomByDmreferenceKey_Local(String in_DmreferenceKey) throws FinderException {
		// Keys the extension already holds for this relationship are used first, and the first one
		// is returned without running a query.
		Object[] keys = instanceExtension.getAssociatedKeys("dmreference", in_DmreferenceKey);
		if (keys != null)
					return (String)keys[0];
			// Without held keys the finder query runs. Its name must match in getInputRecord and
			// executeFind.
			IndexedRecord ir = instanceExtension.getInputRecord("findDmcimomByDmreferenceKey_Local");
			getInjector().findDmcimomByDmreferenceKey_Local(in_DmreferenceKey,ir);				
			return (String)instanceExtension.executeFind("findDmcimomByDmreferenceKey_Local", ir);
	}
	

	/**
	 * @return Returns the dmPrimaryKey.
	 */
	public String getDmPrimaryKey() {
return dataCacheEntry.getDmPrimaryKey();
}
	/** 
	 * Sets the dmPrimaryKey.
	 */
	public void setDmPrimaryKey(String dmPrimaryKey) {
((CBEntityChangeNotification) instanceExtension).markDirty(0, this.getDmPrimaryKey(), dmPrimaryKey);
// markDirty reads the old value before this overwrite. The same order applies to every setter
// below.
dataCacheEntry.setDmPrimaryKey(dmPrimaryKey);
}
	/**
	 * @return Returns the port.
	 */
	public Integer getPort() {
return dataCacheEntry.getPort();
}
	/** 
	 * Sets the port.
	 */
	public void setPort(Integer port) {
((CBEntityChangeNotification) instanceExtension).markDirty(1, this.getPort(), port);
dataCacheEntry.setPort(port);
}
	/**
	 * @return Returns the namespace.
	 */
	public String getNamespace() {
return dataCacheEntry.getNamespace();
}
	/** 
	 * Sets the namespace.
	 */
	public void setNamespace(String namespace) {
((CBEntityChangeNotification) instanceExtension).markDirty(2, this.getNamespace(), namespace);
dataCacheEntry.setNamespace(namespace);
}
	/**
	 * @return Returns the ipAddress.
	 */
	public String getIpAddress() {
return dataCacheEntry.getIpAddress();
}
	/** 
	 * Sets the ipAddress.
	 */
	public void setIpAddress(String ipAddress) {
((CBEntityChangeNotification) instanceExtension).markDirty(3, this.getIpAddress(), ipAddress);
dataCacheEntry.setIpAddress(ipAddress);
}
	/**
	 * @return Returns the slpAttributes.
	 */
	public String getSlpAttributes() {
return dataCacheEntry.getSlpAttributes();
}
	/** 
	 * Sets the slpAttributes.
	 */
	public void setSlpAttributes(String slpAttributes) {
((CBEntityChangeNotification) instanceExtension).markDirty(4, this.getSlpAttributes(), slpAttributes);
dataCacheEntry.setSlpAttributes(slpAttributes);
}
	/**
	 * @return Returns the indicationPort.
	 */
	public Integer getIndicationPort() {
return dataCacheEntry.getIndicationPort();
}
	/** 
	 * Sets the indicationPort.
	 */
	public void setIndicationPort(Integer indicationPort) {
((CBEntityChangeNotification) instanceExtension).markDirty(5, this.getIndicationPort(), indicationPort);
dataCacheEntry.setIndicationPort(indicationPort);
}
	/**
	 * @return Returns the cimObjectPath.
	 */
	public String getCimObjectPath() {
return dataCacheEntry.getCimObjectPath();
}
	/** 
	 * Sets the cimObjectPath.
	 */
	public void setCimObjectPath(String cimObjectPath) {
((CBEntityChangeNotification) instanceExtension).markDirty(6, this.getCimObjectPath(), cimObjectPath);
dataCacheEntry.setCimObjectPath(cimObjectPath);
}
	/**
	 * @return Returns the username.
	 */
	public String getUsername() {
return dataCacheEntry.getUsername();
}
	/** 
	 * Sets the username.
	 */
	public void setUsername(String username) {
((CBEntityChangeNotification) instanceExtension).markDirty(7, this.getUsername(), username);
dataCacheEntry.setUsername(username);
}
	/**
	 * @return Returns the password.
	 */
	public String getPassword() {
return dataCacheEntry.getPassword();
}
	/** 
	 * Sets the password.
	 */
	public void setPassword(String password) {
((CBEntityChangeNotification) instanceExtension).markDirty(8, this.getPassword(), password);
dataCacheEntry.setPassword(password);
}
	/**
	 * @return Returns the protocol.
	 */
	public String getProtocol() {
return dataCacheEntry.getProtocol();
}
	/** 
	 * Sets the protocol.
	 */
	public void setProtocol(String protocol) {
((CBEntityChangeNotification) instanceExtension).markDirty(9, this.getProtocol(), protocol);
dataCacheEntry.setProtocol(protocol);
}
	/**
	 * @return Returns the softwareLevel.
	 */
	public String getSoftwareLevel() {
return dataCacheEntry.getSoftwareLevel();
}
	/** 
	 * Sets the softwareLevel.
	 */
	public void setSoftwareLevel(String softwareLevel) {
((CBEntityChangeNotification) instanceExtension).markDirty(10, this.getSoftwareLevel(), softwareLevel);
dataCacheEntry.setSoftwareLevel(softwareLevel);
}
}
