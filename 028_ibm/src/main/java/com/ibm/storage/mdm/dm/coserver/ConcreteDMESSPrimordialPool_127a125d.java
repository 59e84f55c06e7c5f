/*
 * Implements a container-managed entity bean on top of DMESSPrimordialPoolBean by keeping every
 * persistent field in a cache entry object and passing lifecycle, finder, link and change-tracking
 * work to an instance extension made in the constructor. Loaded data arrives through hydrate,
 * which installs the cache entry, copies the storage-controller key and only then runs the bean's
 * own load logic. Each CMP setter reports a field index with the old and new value to the
 * extension before writing into the cache entry. Three relationships are held as lazily built
 * AssociationLink objects: one storage controller, and collections of volumes and physical
 * packages, the last kept as link tuples. Relationship finders first ask the extension for keys it
 * already knows, and otherwise fill a named input record through the injector and run that query.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMESSPrimordialPoolBeanCacheEntryImpl_127a125d;
import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMESSPrimordialPoolBeanCacheEntry_127a125d;
import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMESSPrimordialPoolBeanInjector_127a125d;
import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMPhysicalPackageBeanInternalLocalHome_06bbc440;
import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMStorageControllerBeanInternalLocalHome_5e71fda4;
import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMVolumeBeanInternalLocalHome_4999cf8f;
import com.ibm.websphere.cpmi.PMConcreteBeanInstanceInfo;
import com.ibm.ws.ejbpersistence.associations.AssociationLink;
import com.ibm.ws.ejbpersistence.beanextensions.CBEntityChangeNotification;
import com.ibm.ws.ejbpersistence.beanextensions.ConcreteBeanInstanceExtension;
import com.ibm.ws.ejbpersistence.beanextensions.ConcreteBeanInstanceExtensionFactory;
import com.ibm.ws.ejbpersistence.beanextensions.ConcreteBeanWithMMLink;

import java.util.Collection;
import java.util.Vector;

import javax.ejb.CreateException;
import javax.ejb.EntityContext;
import javax.ejb.FinderException;
import javax.ejb.RemoveException;
import javax.resource.cci.IndexedRecord;

/**
 * Implementing ConcreteBeanWithMMLink lets the persistence runtime call createTupleForLink and
 * removeTupleForLink when the many-to-many physical package relationship changes.
 */
public class ConcreteDMESSPrimordialPool_127a125d
    extends DMESSPrimordialPoolBean
    implements ConcreteBeanWithMMLink
{
    /**
     * Assigned only in the constructor and never replaced. The setters cast it to
     * CBEntityChangeNotification and _WSCB_getInstanceInfo returns it as
     * PMConcreteBeanInstanceInfo, so the object from the factory must serve all of these roles or
     * a ClassCastException follows.
     */
    private ConcreteBeanInstanceExtension instanceExtension;

    // CMP fields:
    private DMESSPrimordialPoolBeanCacheEntry_127a125d dataCacheEntry;

    // CMR fields: 
    private String dmstoragecontrollerKey;

    /**
     * Null until getDmstoragecontrollerLink first needs it, and nulled again by resetCMR; while it
     * is null, getDmstoragecontrollerKey answers from the key copied in hydrate instead.
     */
    private AssociationLink dmstoragecontrollerLink;

    /**
     * Built with no starting key, since this side of the relationship is a collection found by
     * query rather than a key stored on this bean; cleared by resetCMR.
     */
    private AssociationLink dmvolumeLink;

    /**
     * The only link whose changes reach createTupleForLink and removeTupleForLink; like the volume
     * link it starts without a key.
     */
    private AssociationLink dmphysicalpackageLink;





    //-------------------------------------------------------
    // Concrete class constructor
    //-------------------------------------------------------

    public ConcreteDMESSPrimordialPool_127a125d()
    {
        super();
        // Binding the extension here, before the container calls setEntityContext or any other
        // hook, is what lets every later method forward to it without a null check.
        this.instanceExtension = ConcreteBeanInstanceExtensionFactory.getInstance(this);
    }





    //-------------------------------------------------------
    // EJB Life cycle methods
    //-------------------------------------------------------

    public void setEntityContext(EntityContext ctx)
    {

        // Superclass first, then the extension: the order kept by every lifecycle hook here except
        // ejbLoad.
        super.setEntityContext(ctx);
        this.instanceExtension.setEntityContext(ctx);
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
     * Only the extension is told here; the superclass hook waits for hydrate so it runs after
     * dataCacheEntry and dmstoragecontrollerKey have been replaced with the loaded values.
     */
    public void ejbLoad()
    {
        // The bean's own ejbLoad runs from hydrate() once the data is available
        this.instanceExtension.ejbLoad();
    }

    public void ejbPassivate()
    {
        super.ejbPassivate();
        this.instanceExtension.ejbPassivate();
    }

    public void ejbRemove()
        throws RemoveException
    {
        // If the bean's own ejbRemove throws RemoveException, the extension's ejbRemove is skipped
        // and the exception reaches the container.
        super.ejbRemove();
        this.instanceExtension.ejbRemove();
    }

    public void ejbStore()
    {
        // Running the bean's store logic first means any setter it calls is already marked dirty
        // before the extension's ejbStore runs.
        super.ejbStore();
        this.instanceExtension.ejbStore();
    }





    //-------------------------------------------------------
    // WebSphere methods
    //-------------------------------------------------------

    public PMConcreteBeanInstanceInfo _WSCB_getInstanceInfo()
    {
        // The extension itself serves as the instance info; no separate object is kept.
        return this.instanceExtension;
    }

    private DMESSPrimordialPoolBeanInjector_127a125d getInjector()
    {
        // The injector is what copies finder and tuple arguments into input records; the cast
        // holds only if the extension was made for this bean type.
        return (DMESSPrimordialPoolBeanInjector_127a125d)this.instanceExtension.getInjector();
    }

    public void hydrate(Object entry)
    {
        // A cache entry of any other type throws ClassCastException. The controller key is copied
        // out so getDmstoragecontrollerKey can answer without building a link.
        this.dataCacheEntry = (DMESSPrimordialPoolBeanCacheEntry_127a125d)entry;
        this.dmstoragecontrollerKey = this.dataCacheEntry.getDmstoragecontrollerKey();
        // Called last, so the bean's load logic reads the new entry rather than the previous one
        // or null.
        super.ejbLoad();
    }

    public void resetCMP()
    {
        // Until hydrate or an ejbCreate installs a new entry, every CMP getter and setter throws
        // NullPointerException.
        this.dataCacheEntry = null;
    }

    public void resetCMR()
    {
        // The next link access rebuilds each link through the extension; dmstoragecontrollerKey is
        // not cleared here, so the controller link is rebuilt from the last hydrated key.
        this.dmstoragecontrollerLink = null;
        this.dmvolumeLink = null;
        this.dmphysicalpackageLink = null;
    }





    //-------------------------------------------------------
    // Home interface methods
    //-------------------------------------------------------

    public String ejbFindByPrimaryKey(String pk)
        throws FinderException
    {
        // The extension runs the lookup; its result is cast to String, the primary key type of
        // this bean.
        return  (String)this.instanceExtension
            .ejbFindByPrimaryKey(pk);
    }

    public java.util.Collection ejbFindAll_Local()
        throws FinderException
    {
        // FindAll takes no parameters, so no input record is built and null is passed.
        return  (java.util.Collection)this.instanceExtension
            .executeFind("FindAll", null);
    }

    public Object ejbFindByPrimaryKey(Object pk)
        throws FinderException
    {
        // Generic overload: a key that is not a String throws ClassCastException before any
        // lookup.
        return ejbFindByPrimaryKey((String)pk);
    }





    //-------------------------------------------------------
    // Local Home interface methods
    //-------------------------------------------------------

    public String ejbFindByPrimaryKeyForCMR_Local(String pk)
        throws FinderException
    {
        // Same delegation as ejbFindByPrimaryKey; related beans' homes are reached the same way,
        // as executeFinderForLink does with findByPrimaryKeyForCMR on the controller home.
        return  (String)this.instanceExtension
            .ejbFindByPrimaryKey(pk);
    }





    //-------------------------------------------------------
    // ejbCreate/ejbPostCreate methods
    //-------------------------------------------------------

    public String ejbCreate(String dmPrimaryKey)
        throws CreateException
    {
        // A new entry must be in place before super.ejbCreate, because any setter it calls writes
        // into dataCacheEntry and would otherwise throw NullPointerException.
        this.dataCacheEntry = new DMESSPrimordialPoolBeanCacheEntryImpl_127a125d();
        super.ejbCreate(dmPrimaryKey);
        // The extension's ejbCreate runs after the bean has filled its fields, and the key it
        // returns goes back to the container.
        return (String)this.instanceExtension
            .ejbCreate();

    }

    public void ejbPostCreate(String dmPrimaryKey)
        throws CreateException
    {
        // Bean post-create logic runs before the extension's, matching the create order.
        super.ejbPostCreate(dmPrimaryKey);
        this.instanceExtension.ejbPostCreate();
    }

    public String ejbCreate(Vector args)
        throws CreateException
    {
        // Same sequence as the String overload, with the whole argument vector handed to the
        // superclass.
        this.dataCacheEntry = new DMESSPrimordialPoolBeanCacheEntryImpl_127a125d();
        super.ejbCreate(args);
        return (String)this.instanceExtension
            .ejbCreate();

    }

    public void ejbPostCreate(Vector args)
        throws CreateException
    {
        super.ejbPostCreate(args);
        this.instanceExtension.ejbPostCreate();
    }





    //-------------------------------------------------------
    // Other methods
    //-------------------------------------------------------

    public Object createPrimaryKey()
    {
    	// The primary key is the dmPrimaryKey CMP field itself, so super.ejbCreate has to set it
    	// or this reads null.
    	return this.getDmPrimaryKey();
    }

    public int getNumberOfFields()
    {
        // The shown code uses indices 0 through 20 in markDirty and 22 to 24 in createLink, all
        // below this count.
        return 25;
    }


    public AssociationLink getLink(String name)
    {
       // Matching is exact and case-sensitive; an unknown name gives null, and a known one builds
       // its link on first request. A null name throws NullPointerException.
       if (name.equals("dmstoragecontroller"))
            return this.getDmstoragecontrollerLink();
       if (name.equals("dmvolume"))
            return this.getDmvolumeLink();
       if (name.equals("dmphysicalpackage"))
            return this.getDmphysicalpackageLink();
       return null;
    }

    public Object executeFinderForLink(String name, Object foreignKey) throws FinderException
    {
       // Each link name picks its related home: the controller is fetched by its primary key,
       // while volumes and physical packages are fetched by finders keyed on the storage pool. Any
       // other name returns null without a query.
       if (name.equals("dmstoragecontroller"))
           return
           ((DMStorageControllerBeanInternalLocalHome_5e71fda4)this.instanceExtension
               .getHomeForLink("dmstoragecontroller"))
               .findByPrimaryKeyForCMR((String)foreignKey);
       if (name.equals("dmvolume"))
           return
           ((DMVolumeBeanInternalLocalHome_4999cf8f)this.instanceExtension
               .getHomeForLink("dmvolume"))
               .findDmvolumeByDmstoragepoolKey_Local((String)foreignKey);
       if (name.equals("dmphysicalpackage"))
           return
           ((DMPhysicalPackageBeanInternalLocalHome_06bbc440)this.instanceExtension
               .getHomeForLink("dmphysicalpackage"))
               .findDmphysicalpackageByDmstoragepoolKey_Local((String)foreignKey);
       return null;
    }

    // CMR accessor methods

    public DMStorageControllerLocal getDmstoragecontroller()
    {
        // The first call builds the link from the hydrated controller key, so the related bean is
        // only looked up when asked for.
        return (DMStorageControllerLocal)this.getDmstoragecontrollerLink().getValue();
    }

    public void setDmstoragecontroller(DMStorageControllerLocal __dmstoragecontroller)
    {
        // The change goes through the link, so the extension sees the new controller rather than
        // this bean writing a key field.
        this.getDmstoragecontrollerLink().setValue(__dmstoragecontroller);
    }



   // Returns link's key
    public String getDmstoragecontrollerKey()
    {
       // Before any link exists the hydrated key is returned; once the link is built its own key
       // wins, so a controller set through setDmstoragecontroller is reflected here even though
       // dmstoragecontrollerKey still holds the loaded value.
       if (this.dmstoragecontrollerLink == null)
           return this.dmstoragecontrollerKey;
       else
           return (String)this.dmstoragecontrollerLink.getKey();
    }

    private AssociationLink getDmstoragecontrollerLink()
    {
       // Built with the hydrated key and link index 22, so the link starts pointing at the loaded
       // controller.
       if (this.dmstoragecontrollerLink == null)
           this.dmstoragecontrollerLink =
           this.instanceExtension.createLink("dmstoragecontroller", this.dmstoragecontrollerKey, 22);
       return this.dmstoragecontrollerLink;
    }

    public java.util.Collection ejbFindDmstoragepoolByDmstoragecontrollerKey_Local(String keyValue)
        throws FinderException
    {
       // If the extension already holds the keys for this controller, the first element of the
       // returned array is used as the result and no query runs.
       Object [] keyValues =
           this.instanceExtension.getAssociatedKeys("dmstoragecontroller", keyValue);
       if (keyValues != null)
           return (java.util.Collection)keyValues[0];
        else
            {
            // The record must be fetched by query name and filled by the injector before
            // executeFind; running it empty would lose the controller key argument.
            IndexedRecord ir = this.instanceExtension.getInputRecord("findDmstoragepoolByDmstoragecontrollerKey_Local");
            this.getInjector().findDmstoragepoolByDmstoragecontrollerKey_Local(keyValue, ir);
            return  (java.util.Collection)this.instanceExtension
                    .executeFind("findDmstoragepoolByDmstoragecontrollerKey_Local", ir);
            }
    }



    // Collection-valued CMR accessors:
    public java.util.Collection getDmvolume()
    {
       // The collection comes from the link, which is built on first use with no key and resolved
       // through the extension.
       return (java.util.Collection)this.getDmvolumeLink().getValue();
    }

    public void setDmvolume(java.util.Collection __dmvolumeCollection)
    {
       this.getDmvolumeLink().setValue(__dmvolumeCollection);
    }



    private AssociationLink getDmvolumeLink()
    {
       // Link index 23; it has no stored key, since the volumes are found by querying for this
       // pool.
       if (this.dmvolumeLink == null)
           this.dmvolumeLink =
           this.instanceExtension.createLink("dmvolume", null, 23);
       return this.dmvolumeLink;
    }

    /**
     * Unlike the controller and package finders, this one casts its result to a single String, so
     * one pool key is expected per volume key.
     */
    public String ejbFindDmstoragepoolByDmvolumeKey_Local(String keyValue)
        throws FinderException
    {
       Object [] keyValues =
           this.instanceExtension.getAssociatedKeys("dmvolume", keyValue);
       if (keyValues != null)
           return (String)keyValues[0];
        else
            {
            // Same record, fill and run order as the controller finder, under this query's name.
            IndexedRecord ir = this.instanceExtension.getInputRecord("findDmstoragepoolByDmvolumeKey_Local");
            this.getInjector().findDmstoragepoolByDmvolumeKey_Local(keyValue, ir);
            return  (String)this.instanceExtension
                    .executeFind("findDmstoragepoolByDmvolumeKey_Local", ir);
            }
    }



    // Collection-valued CMR accessors:
    public java.util.Collection getDmphysicalpackage()
    {
       // Built on first use with link index 24 and no key, like the volume link.
       return (java.util.Collection)this.getDmphysicalpackageLink().getValue();
    }

    public void setDmphysicalpackage(java.util.Collection __dmphysicalpackageCollection)
    {
       this.getDmphysicalpackageLink().setValue(__dmphysicalpackageCollection);
    }
    
    private AssociationLink getDmphysicalpackageLink()
    {
       if (this.dmphysicalpackageLink == null)
           this.dmphysicalpackageLink =
           this.instanceExtension.createLink("dmphysicalpackage", null, 24);
       return this.dmphysicalpackageLink;
    }

    /**
     * The cached-key shortcut and query fallback are the same as for the controller finder; the
     * result here is a collection of pool keys.
     */
    public java.util.Collection ejbFindDmstoragepoolByDmphysicalpackageKey_Local(String keyValue)
        throws FinderException
    {
       Object [] keyValues =
           this.instanceExtension.getAssociatedKeys("dmphysicalpackage", keyValue);
       if (keyValues != null)
           return (java.util.Collection)keyValues[0];
        else
            {
            IndexedRecord ir = this.instanceExtension.getInputRecord("findDmstoragepoolByDmphysicalpackageKey_Local");
            this.getInjector().findDmstoragepoolByDmphysicalpackageKey_Local(keyValue, ir);
            return  (java.util.Collection)this.instanceExtension
                    .executeFind("findDmstoragepoolByDmphysicalpackageKey_Local", ir);
            }
    }

    /**
     * Both keys are written into the record named for tuple creation, which executeMMCreate then
     * runs; the pool key comes first.
     */
    public void createDmstoragepoolDmphysicalpackageTuple(String _dmstoragepool, String _dmphysicalpackage)
    {
       IndexedRecord ir =
          this.instanceExtension.getInputRecord("CreateDmstoragepoolDmphysicalpackageTuple");
       this.getInjector().createDmstoragepoolDmphysicalpackageTuple(_dmstoragepool, _dmphysicalpackage, ir);
       this.instanceExtension.executeMMCreate("CreateDmstoragepoolDmphysicalpackageTuple", ir);
   }

    /**
     * Same record-and-run steps as tuple creation, using the record named for removal.
     */
    public void removeDmstoragepoolDmphysicalpackageTuple(String _dmstoragepool, String _dmphysicalpackage)
    {
       IndexedRecord ir =
          this.instanceExtension.getInputRecord("RemoveDmstoragepoolDmphysicalpackageTuple");
       this.getInjector().removeDmstoragepoolDmphysicalpackageTuple(_dmstoragepool, _dmphysicalpackage, ir);
       this.instanceExtension.executeMMCreate("RemoveDmstoragepoolDmphysicalpackageTuple", ir);
    }



    // Methods for M:N create & remove of link tuples:
    public void createTupleForLink(String linkName, Object dmBeanPrimaryKey, Object linkPrimaryKey)
    {
       // Only the physical package link is many-to-many, so any other link name is ignored and no
       // tuple is written.
       if (linkName.equals("dmphysicalpackage"))
           this.createDmstoragepoolDmphysicalpackageTuple( (String)dmBeanPrimaryKey, (String)linkPrimaryKey);
    }

    public void removeTupleForLink(String linkName, Object dmBeanPrimaryKey, Object linkPrimaryKey)
    {
       // As with creation, any link name other than dmphysicalpackage does nothing.
       if (linkName.equals("dmphysicalpackage"))
           this.removeDmstoragepoolDmphysicalpackageTuple( (String)dmBeanPrimaryKey, (String)linkPrimaryKey);
    }





    // CMP accessor methods

    public String getDmPrimaryKey()
    {
       // Every CMP getter reads straight from the cache entry, so it reflects the latest setter
       // call before any store.
       return this.dataCacheEntry.getDmPrimaryKey();
    }

    /**
     * The old value is read before it is overwritten so markDirty receives field index 0 with both
     * values; swapping the two steps would report the new value as the old one.
     */
    public void setDmPrimaryKey(String value)
    {
        ((CBEntityChangeNotification)this.instanceExtension)
        .markDirty(0, this.getDmPrimaryKey(), value);
       this.dataCacheEntry.setDmPrimaryKey(value);
    }

    public Long getTotalManagedSpace()
    {
       return this.dataCacheEntry.getTotalManagedSpace();
    }

    /**
     * The indices run in declaration order from 0; each setter must keep its own index, or the
     * extension would track changes against the wrong field.
     */
    public void setTotalManagedSpace(Long value)
    {
        ((CBEntityChangeNotification)this.instanceExtension)
        .markDirty(1, this.getTotalManagedSpace(), value);
       this.dataCacheEntry.setTotalManagedSpace(value);
    }

    public String getPoolID()
    {
       return this.dataCacheEntry.getPoolID();
    }

    public void setPoolID(String value)
    {
        ((CBEntityChangeNotification)this.instanceExtension)
        .markDirty(2, this.getPoolID(), value);
       this.dataCacheEntry.setPoolID(value);
    }

    public String getCimObjectPath()
    {
       return this.dataCacheEntry.getCimObjectPath();
    }

    public void setCimObjectPath(String value)
    {
        ((CBEntityChangeNotification)this.instanceExtension)
        .markDirty(3, this.getCimObjectPath(), value);
       this.dataCacheEntry.setCimObjectPath(value);
    }

    public boolean getPrimordial()
    {
       return this.dataCacheEntry.getPrimordial();
    }

    /**
     * The primitive boolean is passed to markDirty as both old and new value; the conditional
     * below stores the same value unchanged.
     */
    public void setPrimordial(boolean value)
    {
        ((CBEntityChangeNotification)this.instanceExtension)
        .markDirty(4, this.getPrimordial(), value);
       this.dataCacheEntry.setPrimordial((value ? true : false));
    }

    public long getRemainingManagedSpace()
    {
       return this.dataCacheEntry.getRemainingManagedSpace();
    }

    /**
     * A primitive long, unlike the boxed Long of the total managed space field, so it cannot hold
     * null.
     */
    public void setRemainingManagedSpace(long value)
    {
        ((CBEntityChangeNotification)this.instanceExtension)
        .markDirty(5, this.getRemainingManagedSpace(), value);
       this.dataCacheEntry.setRemainingManagedSpace(value);
    }

    public String getStatus()
    {
       return this.dataCacheEntry.getStatus();
    }

    public void setStatus(String value)
    {
        ((CBEntityChangeNotification)this.instanceExtension)
        .markDirty(6, this.getStatus(), value);
       this.dataCacheEntry.setStatus(value);
    }

    public String getElementName()
    {
       return this.dataCacheEntry.getElementName();
    }

    public void setElementName(String value)
    {
        ((CBEntityChangeNotification)this.instanceExtension)
        .markDirty(7, this.getElementName(), value);
       this.dataCacheEntry.setElementName(value);
    }

    public Integer getDataRedMin()
    {
       return this.dataCacheEntry.getDataRedMin();
    }

    /**
     * Indices 8 to 10 cover the three data redundancy fields in min, max, default order; the
     * package and delta fields that follow continue the same pattern.
     */
    public void setDataRedMin(Integer value)
    {
        ((CBEntityChangeNotification)this.instanceExtension)
        .markDirty(8, this.getDataRedMin(), value);
       this.dataCacheEntry.setDataRedMin(value);
    }

    public Integer getDataRedMax()
    {
       return this.dataCacheEntry.getDataRedMax();
    }

    public void setDataRedMax(Integer value)
    {
        ((CBEntityChangeNotification)this.instanceExtension)
        .markDirty(9, this.getDataRedMax(), value);
       this.dataCacheEntry.setDataRedMax(value);
    }

    public Integer getDataRedDefault()
    {
       return this.dataCacheEntry.getDataRedDefault();
    }

    public void setDataRedDefault(Integer value)
    {
        ((CBEntityChangeNotification)this.instanceExtension)
        .markDirty(10, this.getDataRedDefault(), value);
       this.dataCacheEntry.setDataRedDefault(value);
    }

    public Integer getPackageRedMin()
    {
       return this.dataCacheEntry.getPackageRedMin();
    }

    public void setPackageRedMin(Integer value)
    {
        ((CBEntityChangeNotification)this.instanceExtension)
        .markDirty(11, this.getPackageRedMin(), value);
       this.dataCacheEntry.setPackageRedMin(value);
    }

    public Integer getPackageRedMax()
    {
       return this.dataCacheEntry.getPackageRedMax();
    }

    public void setPackageRedMax(Integer value)
    {
        ((CBEntityChangeNotification)this.instanceExtension)
        .markDirty(12, this.getPackageRedMax(), value);
       this.dataCacheEntry.setPackageRedMax(value);
    }

    public Integer getPackageRedDefault()
    {
       return this.dataCacheEntry.getPackageRedDefault();
    }

    public void setPackageRedDefault(Integer value)
    {
        ((CBEntityChangeNotification)this.instanceExtension)
        .markDirty(13, this.getPackageRedDefault(), value);
       this.dataCacheEntry.setPackageRedDefault(value);
    }

    public Integer getDeltaResMin()
    {
       return this.dataCacheEntry.getDeltaResMin();
    }

    public void setDeltaResMin(Integer value)
    {
        ((CBEntityChangeNotification)this.instanceExtension)
        .markDirty(14, this.getDeltaResMin(), value);
       this.dataCacheEntry.setDeltaResMin(value);
    }

    public Integer getDeltaResMax()
    {
       return this.dataCacheEntry.getDeltaResMax();
    }

    public void setDeltaResMax(Integer value)
    {
        ((CBEntityChangeNotification)this.instanceExtension)
        .markDirty(15, this.getDeltaResMax(), value);
       this.dataCacheEntry.setDeltaResMax(value);
    }

    public Integer getDeltaResDefault()
    {
       return this.dataCacheEntry.getDeltaResDefault();
    }

    public void setDeltaResDefault(Integer value)
    {
        ((CBEntityChangeNotification)this.instanceExtension)
        .markDirty(16, this.getDeltaResDefault(), value);
       this.dataCacheEntry.setDeltaResDefault(value);
    }

    public Integer getElementType()
    {
       return this.dataCacheEntry.getElementType();
    }

    public void setElementType(Integer value)
    {
        ((CBEntityChangeNotification)this.instanceExtension)
        .markDirty(17, this.getElementType(), value);
       this.dataCacheEntry.setElementType(value);
    }

    public String getCapabilitiesElementName()
    {
       return this.dataCacheEntry.getCapabilitiesElementName();
    }

    public void setCapabilitiesElementName(String value)
    {
        ((CBEntityChangeNotification)this.instanceExtension)
        .markDirty(18, this.getCapabilitiesElementName(), value);
       this.dataCacheEntry.setCapabilitiesElementName(value);
    }

    public String getRedundancy()
    {
       return this.dataCacheEntry.getRedundancy();
    }

    /**
     * Index 19 is the last plain CMP field; the foreign key below takes 20.
     */
    public void setRedundancy(String value)
    {
        ((CBEntityChangeNotification)this.instanceExtension)
        .markDirty(19, this.getRedundancy(), value);
       this.dataCacheEntry.setRedundancy(value);
    }


    //-----------------------------------------------------------
    // Foreign key field
    //-----------------------------------------------------------

    public String getDmstoragecontroller_dmPrimaryKey()
    {
    	// Stored in the cache entry separately from the key hydrate copies, so reading this does
    	// not touch the controller link.
    	return this.dataCacheEntry.getDmstoragecontroller_dmPrimaryKey();
    }

    /**
     * Marked dirty under index 20; changing it does not update dmstoragecontrollerKey or an
     * existing controller link.
     */
    public void setDmstoragecontroller_dmPrimaryKey(String foregeinKey)
    {
        ((CBEntityChangeNotification)this.instanceExtension)
        	.markDirty(20, this.getDmstoragecontroller_dmPrimaryKey(), foregeinKey);
       	this.dataCacheEntry.setDmstoragecontroller_dmPrimaryKey(foregeinKey);
    }


}
