/*
 * Concrete entity bean the container instantiates for the cluster/server mapping. It keeps the
 * persistent field values in a cache entry object and hands lifecycle, finder and create work to a
 * per-instance persistence extension. Field reads and writes go to the cache entry, and each write
 * first reports the field index, old value and new value to the extension. The cache entry is set
 * by ejbCreate (a fresh entry) or by hydrate (loaded data) and cleared by resetCMP, so the field
 * accessors need one of the first two to have run.
 */
package com.ibm.storage.hw.ls.mapping;

import com.ibm.websphere.cpmi.PMConcreteBeanInstanceInfo;
import com.ibm.ws.ejbpersistence.beanextensions.CBEntityChangeNotification;
import com.ibm.ws.ejbpersistence.beanextensions.ConcreteBeanInstanceExtension;
import com.ibm.ws.ejbpersistence.beanextensions.ConcreteBeanInstanceExtensionFactory;

import javax.resource.cci.IndexedRecord;

/*
 * Class: com.ibm.storage.hw.ls.mapping.ConcreteClusterServerMapping_93309785
 */
public class ConcreteClusterServerMapping_93309785
	extends com.ibm.storage.hw.ls.mapping.ClusterServerMappingBean
	implements javax.ejb.EntityBean, com.ibm.ws.ejbpersistence.beanextensions.ConcreteBean
{	
	/**
	 * Bound to this instance at construction; the lifecycle hooks below, except ejbLoad, run the
	 * superclass hook first and then forward the call here.
	 */
	private ConcreteBeanInstanceExtension instanceExtension = ConcreteBeanInstanceExtensionFactory.getInstance(this);
	/**
	 * Holds the field values; it is null until ejbCreate or hydrate runs and again after resetCMP,
	 * and the getters and setters dereference it without a check.
	 */
	private com.ibm.storage.hw.ls.mapping.websphere_deploy.ClusterServerMappingBeanCacheEntry_93309785 dataCacheEntry;

	public ConcreteClusterServerMapping_93309785()
	{
		super();
	}
	public void setEntityContext(javax.ejb.EntityContext context)
	{
		super.setEntityContext(context);
		this.instanceExtension.setEntityContext(context);
	}
	public void unsetEntityContext()
	{
		super.unsetEntityContext();
		this.instanceExtension.unsetEntityContext();
	}
	public void ejbActivate()
	{
		super.ejbActivate();
		this.instanceExtension.ejbActivate();
	}
	/**
	 * Only the extension is called here; the superclass ejbLoad runs later from hydrate, once the
	 * loaded data is in place.
	 */
	public void ejbLoad()
	{
		this.instanceExtension.ejbLoad();
	}
	public void ejbPassivate()
	{
		super.ejbPassivate();
		this.instanceExtension.ejbPassivate();
	}
	public void ejbRemove()
		throws javax.ejb.RemoveException
	{
		super.ejbRemove();
		this.instanceExtension.ejbRemove();
	}
	public void ejbStore()
	{
		super.ejbStore();
		this.instanceExtension.ejbStore();
	}
	public PMConcreteBeanInstanceInfo _WSCB_getInstanceInfo()
	{
	    return this.instanceExtension;		
	}
    private com.ibm.storage.hw.ls.mapping.websphere_deploy.ClusterServerMappingBeanInjector_93309785 getInjector()
    {
    	    return (com.ibm.storage.hw.ls.mapping.websphere_deploy.ClusterServerMappingBeanInjector_93309785)this.instanceExtension.getInjector();
    }
	/**
	 * Installs the loaded field values before running the superclass load hook, so that hook sees
	 * current data rather than a null cache entry.
	 */
	public void hydrate(Object data)
	{
		this.dataCacheEntry = (com.ibm.storage.hw.ls.mapping.websphere_deploy.ClusterServerMappingBeanCacheEntry_93309785) data;
		super.ejbLoad();
	}
	public void resetCMP()
	{
		this.dataCacheEntry = null;
	}
	public void resetCMR()
	{
	}
	/**
	 * Typed primary-key finder; the extension does the lookup, and its result is cast back to the
	 * composite key type.
	 */
	public com.ibm.storage.hw.ls.mapping.ClusterServerMappingKey ejbFindByPrimaryKey(com.ibm.storage.hw.ls.mapping.ClusterServerMappingKey primaryKey)
		throws javax.ejb.FinderException
	{
		return (com.ibm.storage.hw.ls.mapping.ClusterServerMappingKey) this.instanceExtension.ejbFindByPrimaryKey(primaryKey);
	}

	public java.util.Collection ejbFindAllClusterServerLocations_Local()
		throws javax.ejb.FinderException
	{
		return (java.util.Collection) this.instanceExtension.executeFind("FindAllClusterServerLocations", null);
	}
	/**
	 * Gets the named query's input record, lets the injector write the location parameter into it,
	 * and then runs the same named query; the home turns the returned collection into local
	 * objects.
	 */
	public java.util.Collection ejbFindClusterNamesFromServerLocation_Local(java.lang.String serverLocation)
		throws javax.ejb.FinderException
	{
		IndexedRecord query = this.instanceExtension.getInputRecord("FindClusterNamesFromServerLocation");
		getInjector().ejbFindClusterNamesFromServerLocation(serverLocation, query);
		return (java.util.Collection)this.instanceExtension.executeFind("FindClusterNamesFromServerLocation", query);
	}
	/**
	 * Same three steps as the location finder, with the cluster name as the injected parameter.
	 */
	public java.util.Collection ejbFindLocationFromClusterName_Local(java.lang.String clusterName)
		throws javax.ejb.FinderException
	{
		IndexedRecord query = this.instanceExtension.getInputRecord("FindLocationFromClusterName");
		getInjector().ejbFindLocationFromClusterName(clusterName, query);
		return (java.util.Collection)this.instanceExtension.executeFind("FindLocationFromClusterName", query);
	}
	/**
	 * Generic entry point that casts and defers to the typed finder, so a key of any other type
	 * raises ClassCastException.
	 */
	public java.lang.Object ejbFindByPrimaryKey(java.lang.Object primaryKey)
		throws javax.ejb.FinderException
	{
		return this.ejbFindByPrimaryKey((com.ibm.storage.hw.ls.mapping.ClusterServerMappingKey) primaryKey);
	}
	public com.ibm.storage.hw.ls.mapping.ClusterServerMappingKey ejbFindByPrimaryKeyForCMR_Local(com.ibm.storage.hw.ls.mapping.ClusterServerMappingKey primaryKey)
		throws javax.ejb.FinderException
	{
		return (com.ibm.storage.hw.ls.mapping.ClusterServerMappingKey) this.instanceExtension.ejbFindByPrimaryKey(primaryKey);
	}
	/**
	 * The fresh cache entry must exist before the superclass ejbCreate calls the setters, which
	 * read and write it; the extension's ejbCreate then supplies the key returned to the
	 * container.
	 */
	public com.ibm.storage.hw.ls.mapping.ClusterServerMappingKey ejbCreate(java.lang.String clusterName, java.lang.String serverLocation)
		throws javax.ejb.CreateException
	{
		this.dataCacheEntry = new com.ibm.storage.hw.ls.mapping.websphere_deploy.DB2UDBNT_V8_1.ClusterServerMappingBeanCacheEntryImpl_93309785();
		super.ejbCreate(clusterName, serverLocation);
		return (com.ibm.storage.hw.ls.mapping.ClusterServerMappingKey)this.instanceExtension.ejbCreate();
	}
	public void ejbPostCreate(java.lang.String clusterName, java.lang.String serverLocation)
		throws javax.ejb.CreateException
	{
		super.ejbPostCreate(clusterName, serverLocation);
		this.instanceExtension.ejbPostCreate();
	}
	/**
	 * Rebuilds the composite key from the current field values; cluster "c1" with location "s1"
	 * gives a key equal to new ClusterServerMappingKey("c1", "s1").
	 */
	public java.lang.Object createPrimaryKey()
	{
		ClusterServerMappingKey primaryKey = new com.ibm.storage.hw.ls.mapping.ClusterServerMappingKey();
		primaryKey.clusterName = this.getClusterName();
		primaryKey.serverLocation = this.getServerLocation();
		return primaryKey;
	}
	/**
	 * Count of persistent fields, matching the markDirty indexes 0 and 1 used by the two setters.
	 */
	public int getNumberOfFields()
	{
		return 2;
	}
	public java.lang.String getClusterName()
	{
		return this.dataCacheEntry.getClusterName();
	}
	/**
	 * Reports field index 0 with the old value, read before the cache entry changes, and the new
	 * value; writing first would make the reported old value equal the new one.
	 */
	public void setClusterName(java.lang.String clusterName)
	{
		((CBEntityChangeNotification)this.instanceExtension).markDirty(0, (java.lang.String)this.getClusterName(), (java.lang.String) clusterName);
		this.dataCacheEntry.setClusterName(clusterName);
	}
	public java.lang.String getServerLocation()
	{
		return this.dataCacheEntry.getServerLocation();
	}
	/**
	 * Same pattern as setClusterName, using field index 1.
	 */
	public void setServerLocation(java.lang.String serverLocation)
	{
		((CBEntityChangeNotification)this.instanceExtension).markDirty(1, (java.lang.String)this.getServerLocation(), (java.lang.String) serverLocation);
		this.dataCacheEntry.setServerLocation(serverLocation);
	}
}
