/*
 * Implements the persisted form of the DMReferenceBean entity by pairing each bean instance with a
 * persistence extension object, `ie`, that carries out loading, storing, creating, finding and
 * change tracking. Container callbacks run the parent bean's logic first and then the extension's.
 * Persistent field values live in a cache entry object that `hydrate` or `ejbCreate` installs, and
 * every getter or setter reads or writes that entry. The single-valued "dmcimom" relationship is
 * held in a lazily created AssociationLink. Finders fetch a named input record, let the injector
 * fill it with arguments, and then run the find of the same name.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMReferenceBeanCacheEntryImpl_b1af4a76;
import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMCIMOMBeanInternalLocalHome_d320aecd;
import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMReferenceBeanCacheEntry_b1af4a76;
import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMReferenceBeanInjector_b1af4a76;
import com.ibm.websphere.cpmi.PMConcreteBeanInstanceInfo;
import com.ibm.ws.ejbpersistence.associations.AssociationLink;
import com.ibm.ws.ejbpersistence.beanextensions.CBEntityChangeNotification;
import com.ibm.ws.ejbpersistence.beanextensions.ConcreteBeanInstanceExtension;
import com.ibm.ws.ejbpersistence.beanextensions.ConcreteBeanInstanceExtensionFactory;
import com.ibm.ws.ejbpersistence.beanextensions.ConcreteBeanWithLink;

import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.EntityBean;
import javax.ejb.EntityContext;
import javax.ejb.FinderException;
import javax.ejb.RemoveException;
import javax.resource.cci.IndexedRecord;

//
// CMP/CMR Container support code:
//

public class ConcreteDMReference_b1af4a76 extends DMReferenceBean implements EntityBean, ConcreteBeanWithLink
{


    /**
     * Created once per instance in the constructor. Besides the extension interface, it is cast to
     * PMConcreteBeanInstanceInfo and CBEntityChangeNotification, and it supplies the injector, the
     * link homes and the links.
     */
    private ConcreteBeanInstanceExtension	ie;

    /**
     * Holds every CMP field value; it must be non-null before any CMP getter or setter runs, so it
     * is set by `hydrate` or `ejbCreate` and nulled by `resetCMP`.
     */
    private DMReferenceBeanCacheEntry_b1af4a76 dataCacheEntry;
    /**
     * Relationship key copied from the cache entry in `hydrate`; it seeds the link when the link
     * is first built and is what `getDmcimomKey` returns while no link exists.
     */
    private String			 				  dmcimomKey;
    /**
     * Null until `getDmcimomLink` first builds it, and set back to null by `resetCMR`.
     */
    private AssociationLink					  dmcimomLink;

    public ConcreteDMReference_b1af4a76 ()
    {
       // Obtained here so the extension exists before the container delivers `setEntityContext` or
       // any other callback.
       ie = ConcreteBeanInstanceExtensionFactory.getInstance (this);
    }


    //##########################
    //  methods from EntityBean
    //##########################

	public void setEntityContext (EntityContext entityContext) {
	    // Parent first, then extension; the remaining callbacks keep this same order.
	    super.setEntityContext (entityContext);
		ie.setEntityContext (entityContext);
	}

	public void unsetEntityContext () {
	    super.unsetEntityContext ();
		ie.unsetEntityContext ();
	}

	public void ejbActivate () {
	    super.ejbActivate ();
		ie.ejbActivate ();
	}

	public void ejbLoad () {
		// The parent's `ejbLoad` is not called here; `hydrate` calls it instead, once the loaded
		// cache entry is in place.
		ie.ejbLoad ();
	}

	public void ejbPassivate () {
	    super.ejbPassivate ();
		ie.ejbPassivate ();
	}

	public void ejbRemove () throws RemoveException {
	    super.ejbRemove ();
		ie.ejbRemove ();
	}

	public void ejbStore () {
	    super.ejbStore ();
		ie.ejbStore ();
	}

	//###########################################
	// methods from ConcreteBeanWithLink interface
	//###########################################
    public PMConcreteBeanInstanceInfo _WSCB_getInstanceInfo () {
        // The extension object itself serves as the instance info.
        return (PMConcreteBeanInstanceInfo) ie;
    }

    //###########################
    //  helper methods
    //###########################
    private DMReferenceBeanInjector_b1af4a76 getInjector () {
		return (DMReferenceBeanInjector_b1af4a76) ie.getInjector ();
	}


    /**
     * Order matters: install the entry, copy the relationship key from it, then run the parent's
     * `ejbLoad` so that code sees the loaded values.
     */
    public void hydrate (Object dataCacheEntry_p) {
      dataCacheEntry = (DMReferenceBeanCacheEntry_b1af4a76)dataCacheEntry_p;
      dmcimomKey = dataCacheEntry.getDmcimomKey();
	  super.ejbLoad ();
    }
    /**
     * Only detaches the field values; any CMP getter or setter then needs a new `hydrate` or
     * create first.
     */
    public void resetCMP() {
   	  this.dataCacheEntry = null;
    }
    /**
     * The next `getDmcimomLink` call rebuilds the link from `dmcimomKey`.
     */
    public void resetCMR() {
      this.dmcimomLink = null;
    }

    //###########################
    //  local/home interface public methods
    //###########################

    public String ejbFindByPrimaryKey (String key) throws FinderException {
        return (String) ie.ejbFindByPrimaryKey (key);
    }
                    
    public String ejbFindbyUrlAndIP_Local (String url, String ipaddress) throws FinderException {
    	// The record name "FindbyUrlAndIP" passed to `getInputRecord` and `executeFind` must
    	// match; the injector copies `url` and `ipaddress` into the record between the two calls.
    	IndexedRecord input_p = ie.getInputRecord ("FindbyUrlAndIP");
    	getInjector ().ejbFindbyUrlAndIP ( url, ipaddress, input_p);
        return (String) ie.executeFind ("FindbyUrlAndIP", input_p);
    }
    public Collection ejbFindAll_Local () throws FinderException{
        // No arguments, so no input record is built.
        return (Collection) ie.executeFind ("FindAll", null);
    }
	/**
	 * Generic entry point; a key that is not a String raises ClassCastException at the cast.
	 */
	public Object ejbFindByPrimaryKey (Object primaryKey_p) throws FinderException {
		return ejbFindByPrimaryKey ((String) primaryKey_p);
	}

	//###########################
	//  CMR -- finder
	//###########################
    // Finder used to look up the target of the CMR by its key
    public String ejbFindByPrimaryKeyForCMR_Local ( String key) throws FinderException {
        // Same primary-key lookup, used by the relationship's other side to resolve its target.
        return (String) ie.ejbFindByPrimaryKey ( key);
    }


	//###########################
  //  ejbCreate method
	//###########################
    public String ejbCreate ( java.lang.String entityKey) throws CreateException {
      // A fresh, empty entry must exist before the parent's `ejbCreate` runs, since any CMP setter
      // it calls writes into `dataCacheEntry`. The extension's `ejbCreate` then yields the
      // returned key.
      dataCacheEntry = new DMReferenceBeanCacheEntryImpl_b1af4a76();
      super.ejbCreate (entityKey);
      return (String) ie.ejbCreate ();
    }
    public void ejbPostCreate ( java.lang.String entityKey) throws CreateException {
      // Parent post-create logic runs before the extension's.
      super.ejbPostCreate (entityKey);
      ie.ejbPostCreate ();
    }
  
	/**
	 * Same sequence as the single-key create: new cache entry, then the parent's create with all
	 * field values, then the extension's key.
	 */
	public String ejbCreate (java.lang.String arg_entityKey,java.lang.String arg_url,java.lang.String arg_vpd,java.lang.String arg_ipaddress,java.lang.String arg_profile,java.lang.String arg_subprofile,java.lang.String arg_smisVersion,java.lang.String arg_codeLevel,java.lang.String arg_manufacturer,java.lang.String arg_model,java.lang.String arg_namespace)
		throws CreateException
	{
      dataCacheEntry = new DMReferenceBeanCacheEntryImpl_b1af4a76();
      super.ejbCreate (arg_entityKey,arg_url,arg_vpd,arg_ipaddress,arg_profile,arg_subprofile,arg_smisVersion,arg_codeLevel,arg_manufacturer,arg_model,arg_namespace);
      return (String) ie.ejbCreate ();
	}
	public void ejbPostCreate (java.lang.String arg_entityKey,java.lang.String arg_url,java.lang.String arg_vpd,java.lang.String arg_ipaddress,java.lang.String arg_profile,java.lang.String arg_subprofile,java.lang.String arg_smisVersion,java.lang.String arg_codeLevel,java.lang.String arg_manufacturer,java.lang.String arg_model,java.lang.String arg_namespace)
		throws CreateException
	{
		super.ejbPostCreate (arg_entityKey,arg_url,arg_vpd,arg_ipaddress,arg_profile,arg_subprofile,arg_smisVersion,arg_codeLevel,arg_manufacturer,arg_model,arg_namespace);
		ie.ejbPostCreate ();
	}

//##################### END Local/Home Interface Code

    public Object createPrimaryKey() {
      // The key is the current `vpd` field value read from the cache entry, not a stored copy of
      // the create argument.
      return getVpd();
    }

	//###############################################
	// link support methods
	//###############################################
	public int getNumberOfFields() {return 15;}
    public AssociationLink getLink (java.lang.String linkName) {
        AssociationLink link = null;
        // "dmcimom" is the only link name; any other name yields null.
        if (linkName.equals ("dmcimom")) {
            link = getDmcimomLink();
        }
        return link;
    }
     public Object executeFinderForLink (java.lang.String cmrName, Object key)
	        throws FinderException			
    {
        Object retInst = null;
        if (cmrName.equals ("dmcimom")) {
            // Asks the extension for the home registered under "dmcimom" and looks the target up
            // by its String key; any other relationship name returns null.
            retInst = ((DMCIMOMBeanInternalLocalHome_d320aecd) ie.getHomeForLink ("dmcimom")).findByPrimaryKeyForCMR ((String) key);
        }        
	    return retInst;
    }

    //#################################
	//  CMR getter/setter methods
	//#################################
//..... dmcimom

 	public DMCIMOMLocal getDmcimom () {
		// Builds the link on first use, so this works even before the relationship has been
		// touched.
		return (DMCIMOMLocal) getDmcimomLink ().getValue ();
	}

	public void setDmcimom (DMCIMOMLocal targetBean_p) {
		getDmcimomLink ().setValue (targetBean_p);
	}

    public String getDmcimomKey() {
      // Before the link exists, the key loaded by `hydrate` is returned; after that, the link's
      // own key is returned.
      if (this.dmcimomLink == null) {
        return this.dmcimomKey;
      }
      else {
        return (String) dmcimomLink.getKey();
      }
    }

    private AssociationLink getDmcimomLink() {
      if (this.dmcimomLink == null) {
        // 14 is the link's field index, one past the last CMP index (13).
        this.dmcimomLink = ie.createLink(
           "dmcimom",dmcimomKey,14);
      }
      return dmcimomLink;
    }

    public Collection ejbFindDmreferenceByDmcimomKey_Local (String primarykey) throws FinderException {
        // Get via 1-M CMR
        Collection 	retInst = null;

	    // A non-null result means the extension already has the associated keys, and element 0 is
	    // returned as the collection without a query.
	    Object[]   keyAndCollection = ie.getAssociatedKeys ("dmcimom", primarykey);
	    if (keyAndCollection != null) {
    	    retInst = (Collection) keyAndCollection[0];
	    } else { 
	//  hydrating collection
	        IndexedRecord inputRecord = ie.getInputRecord ("findDmreferenceByDmcimomKey_Local");
   		    getInjector ().findDmreferenceByDmcimomKey_Local (primarykey, inputRecord);
            retInst = (Collection) ie.executeFind ("findDmreferenceByDmcimomKey_Local", inputRecord);
        }
        return retInst;
    } // findDmreferenceByDmcimomKey_local


//...............

	//###############################################
	// CMP getter/setter methods
	//###############################################
	public java.lang.String getType () {
	  // Field values come only from the cache entry; the bean keeps no copies.
	  return dataCacheEntry.getType();
	}
	/**
	 * Each setter passes its field index, the old value (read before the write) and the new value
	 * to `markDirty`, then updates the entry. For example, `setUrl("x")` reports index 1 with the
	 * prior url and "x".
	 */
	public void setType (java.lang.String type) {
	  ((CBEntityChangeNotification) ie).markDirty(0,getType(),type);
	  dataCacheEntry.setType(type);
	}
	public java.lang.String getUrl () {
	  return dataCacheEntry.getUrl();
	}
	public void setUrl (java.lang.String url) {
	  ((CBEntityChangeNotification) ie).markDirty(1,getUrl(),url);
	  dataCacheEntry.setUrl(url);
	}
	public java.lang.String getVpd () {
	  return dataCacheEntry.getVpd();
	}
	public void setVpd (java.lang.String vpd) {
	  ((CBEntityChangeNotification) ie).markDirty(2,getVpd(),vpd);
	  dataCacheEntry.setVpd(vpd);
	}
	public java.lang.String getIpaddress () {
	  return dataCacheEntry.getIpaddress();
	}
	public void setIpaddress (java.lang.String ipaddress) {
	  ((CBEntityChangeNotification) ie).markDirty(3,getIpaddress(),ipaddress);
	  dataCacheEntry.setIpaddress(ipaddress);
	}
	public boolean getCollectionComplete () {
	  return dataCacheEntry.getCollectionComplete();
	}
	/**
	 * The boolean overload of `markDirty` is used here at index 4.
	 */
	public void setCollectionComplete (boolean collection_complete) {
	  ((CBEntityChangeNotification) ie).markDirty(4,getCollectionComplete(),collection_complete);
	  dataCacheEntry.setCollectionComplete(collection_complete);
	}
	public short getExtCollectionStatus () {
	  return dataCacheEntry.getExtCollectionStatus();
	}
	/**
	 * Field index 5, passed through the short overload of `markDirty`.
	 */
	public void setExtCollectionStatus (short ext_status) {
	  ((CBEntityChangeNotification) ie).markDirty(5,getExtCollectionStatus(),ext_status);
	  dataCacheEntry.setExtCollectionStatus(ext_status);
	}
	public java.lang.String getProfile () {
	  return dataCacheEntry.getProfile();
	}
	public void setProfile (java.lang.String profile) {
	  ((CBEntityChangeNotification) ie).markDirty(6,getProfile(),profile);
	  dataCacheEntry.setProfile(profile);
	}
	public java.lang.String getSubprofile () {
	  return dataCacheEntry.getSubprofile();
	}
	public void setSubprofile (java.lang.String subprofile) {
	  ((CBEntityChangeNotification) ie).markDirty(7,getSubprofile(),subprofile);
	  dataCacheEntry.setSubprofile(subprofile);
	}
	public java.lang.String getSmisVersion () {
	  return dataCacheEntry.getSmisVersion();
	}
	public void setSmisVersion (java.lang.String smis_version) {
	  ((CBEntityChangeNotification) ie).markDirty(8,getSmisVersion(),smis_version);
	  dataCacheEntry.setSmisVersion(smis_version);
	}
	public java.lang.String getCodeLevel () {
	  return dataCacheEntry.getCodeLevel();
	}
	public void setCodeLevel (java.lang.String code_level) {
	  ((CBEntityChangeNotification) ie).markDirty(9,getCodeLevel(),code_level);
	  dataCacheEntry.setCodeLevel(code_level);
	}
	public java.lang.String getManufacturer () {
	  return dataCacheEntry.getManufacturer();
	}
	public void setManufacturer (java.lang.String manufacturer) {
	  ((CBEntityChangeNotification) ie).markDirty(10,getManufacturer(),manufacturer);
	  dataCacheEntry.setManufacturer(manufacturer);
	}
	public java.lang.String getModel () {
	  return dataCacheEntry.getModel();
	}
	public void setModel (java.lang.String model) {
	  ((CBEntityChangeNotification) ie).markDirty(11,getModel(),model);
	  dataCacheEntry.setModel(model);
	}
	public java.lang.String getNamespace () {
	  return dataCacheEntry.getNamespace();
	}
	public void setNamespace (java.lang.String namespace) {
	  ((CBEntityChangeNotification) ie).markDirty(12,getNamespace(),namespace);
	  dataCacheEntry.setNamespace(namespace);
	}
	public java.lang.String getDmcimom_dmPrimaryKey () {
	  return dataCacheEntry.getDmcimom_dmPrimaryKey();
	}
	/**
	 * Index 13. It changes only the cache entry, not `dmcimomKey` or the dmcimom link.
	 */
	public void setDmcimom_dmPrimaryKey (java.lang.String dmcimom_key) {
	  ((CBEntityChangeNotification) ie).markDirty(13,getDmcimom_dmPrimaryKey(),dmcimom_key);
	  dataCacheEntry.setDmcimom_dmPrimaryKey(dmcimom_key);
	}
}
