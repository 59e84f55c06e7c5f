/*
 * Supplies the WebSphere EJB persistence runtime with what it needs to map the
 * DMESSPhysicalPackage bean onto DB2 tables: row extractors, an injector, the relational adapter,
 * query metadata and a list of data access specs. getMetadata describes the physical table, a join
 * table that links packages to storage pools, the bean's field layout, and a view that joins the
 * table to the BaseEntity table. createDataAccessSpecs names each create, remove, store, finder
 * and join-row operation in the function set class. It also calls getExtractor or
 * getExtractorfindByRankID to attach row extractors to the finders. The class holds no fields and
 * every method builds new objects on each call, so the methods can be called in any order.
 */
package com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1;

import java.util.Collection;

import javax.resource.ResourceException;

/**
 * It contains methods used by a Java server runtime environment to bind 
 * a data access bean with its Adaptor
 *
 * For more information, see the javadocs in the interface implemented by this class,
 * com.ibm.ws.ejbpersistence.beanextensions.BeanAdaptorBinding
 * 
 */
public class DMESSPhysicalPackageBeanAdaptorBinding_7a7cc093 implements com.ibm.ws.ejbpersistence.beanextensions.BeanAdaptorBinding {

    /**
     * Returns the EJBExtractor associated with the specified bean's FindByPrimaryKey,
     * FindByPrimaryKeyForUpdate and foreign key finder functions.
     *
     * @return com.ibm.ws.ejbpersistence.dataaccess.EJBExtractor
     */
    @Override
		public com.ibm.ws.ejbpersistence.dataaccess.EJBExtractor getExtractor(){
	    // A new extractor is built on every call, so each finder spec that calls this method gets
	    // its own instance rather than a shared one.
	    com.ibm.ws.ejbpersistence.dataaccess.AbstractEJBExtractor extractor = new DMESSPhysicalPackageBeanExtractor_7a7cc093();
	    // Column position 1 of a result row holds the primary key; the extractor uses it to tell
	    // one bean's row from another's.
	    int[] pks = {1};
	    extractor.setPrimaryKeyColumns(pks);
	    // Result row positions read as bean data, 24 entries in all: 1 and 2, then 4 through 24,
	    // then 20 again. Position 3 is left out here because it is given to the discrimination
	    // list below.
	    int[] data = {1, 2, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 20};
	    extractor.setDataColumns(data);
	    // Position 3 is read as the discriminator, the value that tells which bean type a row
	    // belongs to, not as bean data.
	    int[] disc = {3};
	    extractor.setDiscriminationColumns(disc);
	    // The caller receives the extractor typed as the EJBExtractor interface, with its key,
	    // data and discrimination positions already set.
	    return extractor;
	}

    /**
     * Returns the EJBExtractor associated with the specified bean's findByRankID function.
     *
     * @return com.ibm.ws.ejbpersistence.dataaccess.EJBExtractor
     */
		public com.ibm.ws.ejbpersistence.dataaccess.EJBExtractor getExtractorfindByRankID(){
	    // Builds an extractor with the same key, data and discrimination positions as
	    // getExtractor. createDataAccessSpecs uses it only for the FindByRankID spec, so changing
	    // the positions here affects that finder alone.
	    com.ibm.ws.ejbpersistence.dataaccess.AbstractEJBExtractor extractor = new DMESSPhysicalPackageBeanExtractor_7a7cc093();
	    int[] pks = {1};
	    // Primary key at position 1, as in getExtractor.
	    extractor.setPrimaryKeyColumns(pks);
	    int[] data = {1, 2, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 20};
	    // Same 24 data positions as getExtractor, with position 3 again left out for the
	    // discriminator.
	    extractor.setDataColumns(data);
	    int[] disc = {3};
	    // Position 3 is the discriminator here as well.
	    extractor.setDiscriminationColumns(disc);
	    // A new instance on every call, like getExtractor.
	    return extractor;
	}
	    	    	    	    	    	    	    	    	    
    /**
     * Returns the EJBInjector associated with the specified bean.
     *
     * @return com.ibm.ws.ejbpersistence.beanextensions.EJBInjector
     */
    @Override
		public com.ibm.ws.ejbpersistence.beanextensions.EJBInjector getInjector() {
        // A fresh injector on every call; nothing is cached between calls.
        com.ibm.ws.ejbpersistence.beanextensions.EJBInjector injector = new DMESSPhysicalPackageBeanInjectorImpl_7a7cc093();
        return injector;
    }
    
    
    /**
     * Returns the EJBToRAAdapter associated with the specified bean.
     *
     * @return com.ibm.websphere.ejbpersistence.EJBToRAAdapter
     */
    @Override
		public com.ibm.websphere.ejbpersistence.EJBToRAAdapter getAdapter() {
		/* Return the com.ibm.ws.rsadapter.cci.WSRelationalRAAdapter adapter */
	    return com.ibm.ws.rsadapter.cci.WSRelationalRAAdapter.createAdapter();
    }    
    
    
    /**
     * Returns the metadata associated with the specified bean.
     *
     * @return the metadata objects
     */
    @Override
		public Object[] getMetadata() {        
		// Builds the catalog the query engine uses for this bean. First come an alias and a column
		// type for table DMEJB.DMPHYSICALPACKAGE, keyed on DMPRIMARYKEY. Next come an alias and a
		// type for the join table DMEJB.Dmphysicalpackage_Dmstoragepool, whose key is the pair of
		// its two columns. Then comes the bean type DMESSPhysicalPackage_BO, keyed on
		// dmPrimaryKey. Last is the view that fills that type. Entries refer to each other by
		// string name; the view's alias, for example, joins the first argument to the alias name.
		// Renaming one entry therefore breaks the others without any compile error.
		com.ibm.ObjectQuery.metadata.OSQLExternalCatalogEntry[] 
			entries = new com.ibm.ObjectQuery.metadata.OSQLExternalCatalogEntry[]{
		// --- External Catalog RDB Alias Metadata --- start
		// --- Table: 'DMESSPhysicalPackage2_Alias' --- start
			new com.ibm.ObjectQuery.metadata.OSQLExternalCatalogRDBAlias(
				"DMESSPhysicalPackage",
				"DMESSPhysicalPackage2_Alias",
				"DB2NT",
				"DMEJB.DMPHYSICALPACKAGE",
				"DMESSPhysicalPackage_DMESSPhysicalPackage2_Table"
			),
		// --- Table: 'DMESSPhysicalPackage2_Alias' --- end
	    // --- External Catalog RDB Alias Metadata --- end
		// --- External Catalog Type Metadata   --- start
		// --- Type: 'DMESSPhysicalPackage2_Table' --- start
			new com.ibm.ObjectQuery.metadata.OSQLExternalCatalogType(
				"DMESSPhysicalPackage",
				"DMESSPhysicalPackage2_Table",
				null,
				new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef[]{
					new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef("REMOVALCONDITIONS", new String(), 71, 0, 500, false, 0, -1, 0),
					new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef("REMOVABLE", new String(), 129, 0, 500, false, 0, -1, 0),
					new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef("REPLACEABLE", new String(), 129, 0, 500, false, 0, -1, 0),
					new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef("HOTSWAPPABLE", new String(), 129, 0, 500, false, 0, -1, 0),
					new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef("HEIGHT", new String(), 114, 0, 500, false, 0, -1, 0),
					new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef("WIDTH", new String(), 114, 0, 500, false, 0, -1, 0),
					new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef("WEIGHT", new String(), 114, 0, 500, false, 0, -1, 0),
					new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef("TAG", new String(), 25, 250, 500, true, 0, -1, 0),
					new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef("ELEMENTNAME", new String(), 25, 250, 500, false, 0, -1, 0),
					new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef("MANUFACTURER", new String(), 25, 250, 500, false, 0, -1, 0),
					new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef("MODEL", new String(), 25, 250, 500, false, 0, -1, 0),
					new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef("OTHERIDENTIFYINGINFO", new String(), 25, 250, 500, false, 0, -1, 0),
					new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef("POWEREDON", new String(), 129, 0, 500, false, 0, -1, 0),
					new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef("NAME", new String(), 25, 250, 500, false, 0, -1, 0),
					new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef("DEPTH", new String(), 114, 0, 500, false, 0, -1, 0),
					new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef("CANBEFRUED", new String(), 129, 0, 500, false, 0, -1, 0),
					new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef("DMSTORAGECONTROLLERPK", new String(), 25, 250, 500, true, 0, -1, 0),
					new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef("LOCATION", new String(), 25, 255, 500, false, 0, -1, 0),
					new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef("DDMCAP", new String(), 114, 0, 500, false, 0, -1, 0),
					new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef("DDMSPEED", new String(), 25, 255, 500, false, 0, -1, 0),
					new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef("RANKID", new String(), 25, 255, 500, false, 0, -1, 0),
					new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef("DMPRIMARYKEY", new String(), 25, 255, 500, true, 0, -1, 0)
				},
				new String[] {
					"DMPRIMARYKEY"
				}
			),
		// --- Type: 'DMESSPhysicalPackage2_Table' --- end                                                         
	    // --- External Catalog RDB Alias Metadata --- start
		// --- Table: 'Dmphysicalpackage_Dmstoragepool_Alias' --- start
			new com.ibm.ObjectQuery.metadata.OSQLExternalCatalogRDBAlias(
				"DMESSPhysicalPackage",
				"Dmphysicalpackage_Dmstoragepool_Alias",
				"DB2NT",
				"DMEJB.Dmphysicalpackage_Dmstoragepool",
				"DMESSPhysicalPackage_Dmphysicalpackage_Dmstoragepool_Table"
			),
		// --- Table: 'Dmphysicalpackage_Dmstoragepool_Alias' --- end
	    // --- External Catalog RDB Alias Metadata --- end
		// --- External Catalog Type Metadata   --- start
		// --- Type: 'Dmphysicalpackage_Dmstoragepool_Table' --- start
			new com.ibm.ObjectQuery.metadata.OSQLExternalCatalogType(
				"DMESSPhysicalPackage",
				"Dmphysicalpackage_Dmstoragepool_Table",
				null,
				new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef[]{
					new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef("DMPHYSICALPACKAGE_DMPRIMARYKEY", new String(), 25, 250, 500, true, 0, -1, 0),
					new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef("DMSTORAGEPOOL_DMPRIMARYKEY", new String(), 25, 250, 500, true, 0, -1, 0)
				},
				new String[] {
					"DMPHYSICALPACKAGE_DMPRIMARYKEY",
					"DMSTORAGEPOOL_DMPRIMARYKEY"
				}
			),
		// --- Type: 'Dmphysicalpackage_Dmstoragepool_Table' --- end                                                         
		// --- External Catalog Type Metadata   --- start
		// --- Type: 'DMESSPhysicalPackage_BO' --- start
			new com.ibm.ObjectQuery.metadata.OSQLExternalCatalogType(
				"DMESSPhysicalPackage",	
				"DMESSPhysicalPackage_BO",
				"com.ibm.storage.mdm.dm.coserver.DMESSPhysicalPackageBean",
				new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef[]{
					new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef("dmPrimaryKey", new String(), 25, 0, 500, false, 0, -1, 0),
					new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef("cimObjectPath", new String(), 25, 0, 500, false, 0, -1, 0),
					new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef("removalConditions", new String(), 71, 0, 500, false, 0, -1, 0),
					new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef("removable", new String(), 20, 0, 500, false, 0, -1, 0),
					new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef("replaceable", new String(), 20, 0, 500, false, 0, -1, 0),
					new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef("hotSwappable", new String(), 20, 0, 500, false, 0, -1, 0),
					new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef("height", new String(), 114, 0, 500, false, 0, -1, 0),
					new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef("width", new String(), 114, 0, 500, false, 0, -1, 0),
					new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef("weight", new String(), 114, 0, 500, false, 0, -1, 0),
					new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef("tag", new String(), 25, 0, 500, false, 0, -1, 0),
					new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef("elementName", new String(), 25, 0, 500, false, 0, -1, 0),
					new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef("manufacturer", new String(), 25, 0, 500, false, 0, -1, 0),
					new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef("model", new String(), 25, 0, 500, false, 0, -1, 0),
					new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef("otherIdentifyingInfo", new String(), 25, 0, 500, false, 0, -1, 0),
					new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef("poweredOn", new String(), 20, 0, 500, false, 0, -1, 0),
					new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef("name", new String(), 25, 0, 500, false, 0, -1, 0),
					new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef("depth", new String(), 114, 0, 500, false, 0, -1, 0),
					new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef("canBeFRUed", new String(), 20, 0, 500, false, 0, -1, 0),
					new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef("dmStorageControllerPK", new String(), 25, 0, 500, false, 0, -1, 0),
					new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef("dmstoragecontroller","DMStorageController", 144, 0, 500, false, 0, -1, 131),
					new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef("location", new String(), 25, 0, 500, false, 0, -1, 0),
					new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef("ddmCap", new String(), 114, 0, 500, false, 0, -1, 0),
					new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef("ddmSpeed", new String(), 25, 0, 500, false, 0, -1, 0),
					new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef("rankID", new String(), 25, 0, 500, false, 0, -1, 0),
					new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef("dmstoragepool", "DMStoragePool", 144, 0, 82, false, 0, -1, 131)
				},	
				new String[] {"dmPrimaryKey"}
			),
		// --- Type: 'DMESSPhysicalPackage_BO' --- end
		// --- External Catalog Type Metadata   --- end
		// --- External Catalog View Metadata   --- start 
		// --- View: 'DMESSPhysicalPackage_DMESSPhysicalPackage_BO' --- start
			new com.ibm.ObjectQuery.metadata.OSQLExternalCatalogView(
				"DMESSPhysicalPackage", 
				"DMESSPhysicalPackage_DMESSPhysicalPackage_BO",
				"DMESSPhysicalPackage_DMESSPhysicalPackage2_Alias",
				(String[])null,
				(String[])null,
				"select t1.DMPRIMARYKEY,t1.CIMOBJECTPATH,t2.REMOVALCONDITIONS,t2.REMOVABLE,t2.REPLACEABLE,t2.HOTSWAPPABLE,t2.HEIGHT,t2.WIDTH,t2.WEIGHT,t2.TAG,t2.ELEMENTNAME,t2.MANUFACTURER,t2.MODEL,t2.OTHERIDENTIFYINGINFO,t2.POWEREDON,t2.NAME,t2.DEPTH,t2.CANBEFRUED,t2.DMSTORAGECONTROLLERPK,(select t3 from DMStorageController_DMStorageController2_Alias t3 where t3.DMPRIMARYKEY = t2.DMSTORAGECONTROLLERPK),t2.LOCATION,t2.DDMCAP,t2.DDMSPEED,t2.RANKID,(select  nest  (x1) from DMStoragePool_DMStoragePool1_Alias x1, DMESSPhysicalPackage_Dmphysicalpackage_Dmstoragepool_Alias t5 where t5.DMPHYSICALPACKAGE_DMPRIMARYKEY = t1.DMPRIMARYKEY and x1.DMPRIMARYKEY = t5.DMSTORAGEPOOL_DMPRIMARYKEY) from BaseEntity_BaseEntity1_Alias t1, _this t2 where t1.DMPRIMARYKEY=t2.DMPRIMARYKEY",
				"DMPhysicalPackage",
				new String[]{},				
				0,				
				"t1.DISCRIM_BASEENTITY='DMESSPhysicalPackage'" 											
			)
		// --- View: 'DMESSPhysicalPackage_DMESSPhysicalPackage_BO' --- end
		};
        // Returns a new array on every call, built from the four aliases and types and the one
        // view above. Its 25 bean fields line up one for one with the 25 select items of the view.
        // This includes the dmstoragecontroller subquery at position 20 and the nested
        // dmstoragepool collection at position 25. Adding a field therefore needs a select item at
        // the same place. The view keeps only rows whose BaseEntity discriminator is
        // 'DMESSPhysicalPackage'.
        return entries;
    }
    
    
	/**
	 * Returns the Collection of DataAccessSpecs associated with the specified bean.
	 *
	 * @return Collection of DataAccessSpec
	 * @exception ResourceException
	 */
	@Override
		public Collection createDataAccessSpecs() throws ResourceException {
		// Initial capacity 13 matches the 13 specs added below: four write specs, seven finders
		// and two join-row operations.
		final Collection c = new java.util.ArrayList(13);
		// These two locals are reassigned for each spec. Every block gets a new spec from the
		// factory and a new interaction spec, so no block changes an earlier entry in the list.
		com.ibm.ws.ejbpersistence.beanextensions.EJBDataAccessSpec das;
		com.ibm.ws.rsadapter.cci.WSInteractionSpecImpl ispec;
		
		/* Create DataAccessSpec creates an object */
		das = com.ibm.ws.ejbpersistence.beanextensions.DataAccessSpecFactory.getDataAccessSpec();
		/* WebSphere RAF InteractionSpec */
		ispec = new com.ibm.ws.rsadapter.cci.WSInteractionSpecImpl();
		// The function set is named by a string, so the compiler does not check it. If the class
		// in this package is renamed, every setFunctionSetName call in this method must be changed
		// to match.
		ispec.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMESSPhysicalPackageBeanFunctionSet_7a7cc093");
		// The function name picks the operation inside the function set, while the spec name and
		// input record name below name the spec and its input record.
		ispec.setFunctionName("Create");
		das.setInteractionSpec(ispec);
		das.setSpecName("Create");
		das.setInputRecordName("Create");
		// The plain Create spec runs without optimistic concurrency; only StoreUsingOCC sets the
		// optimistic flag to true.
		das.setOptimistic(false);
		// Each spec kind carries its own type code, which the runtime reads: 1 here, 3 for Remove,
		// 2 for both Store specs, 8 for the primary key finders, 4 for the other finders, and 6
		// and 7 for the join-row operations. Keep each code paired with its function name.
		das.setType(1);
	 	// The query scope limits the spec to the DMESSPhysicalPackage bean.
	 	das.setQueryScope(new String []{ "DMESSPhysicalPackage" });
		c.add(das);
	
		/* Remove DataAccessSpec removes an object */
		das = com.ibm.ws.ejbpersistence.beanextensions.DataAccessSpecFactory.getDataAccessSpec();
		/* WebSphere RAF InteractionSpec */
		ispec = new com.ibm.ws.rsadapter.cci.WSInteractionSpecImpl();
		ispec.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMESSPhysicalPackageBeanFunctionSet_7a7cc093");
		ispec.setFunctionName("Remove");
		das.setInteractionSpec(ispec);
		das.setSpecName("Remove");
		das.setInputRecordName("Remove");
		das.setOptimistic(false);
		// Remove uses the same function set but a different function name and type code from
		// Create.
		das.setType(3);
	 	das.setQueryScope(new String []{ "DMESSPhysicalPackage" });
		c.add(das);
	
		/* Store DataAccessSpec updates an object */
		das = com.ibm.ws.ejbpersistence.beanextensions.DataAccessSpecFactory.getDataAccessSpec();
		/* WebSphere RAF InteractionSpec */
		ispec = new com.ibm.ws.rsadapter.cci.WSInteractionSpecImpl();
		ispec.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMESSPhysicalPackageBeanFunctionSet_7a7cc093");
		ispec.setFunctionName("Store");
		das.setInteractionSpec(ispec);
		das.setSpecName("Store");
		das.setInputRecordName("Store");
		das.setOptimistic(false);
		// Type 2 is shared with the optimistic Store spec that follows.
		das.setType(2);
	 	das.setQueryScope(new String []{ "DMESSPhysicalPackage" });
		c.add(das);
	
		/* Store DataAccessSpec updates an object using optimistic concurrency */
		das = com.ibm.ws.ejbpersistence.beanextensions.DataAccessSpecFactory.getDataAccessSpec();
		/* WebSphere RAF InteractionSpec */
		ispec = new com.ibm.ws.rsadapter.cci.WSInteractionSpecImpl();
		ispec.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMESSPhysicalPackageBeanFunctionSet_7a7cc093");
		// This spec shares the spec name "Store" and the input record "Store" with the previous
		// spec. It differs only in its function name and in the optimistic flag set below.
		ispec.setFunctionName("StoreUsingOCC");
		das.setInteractionSpec(ispec);
		das.setSpecName("Store");
		das.setInputRecordName("Store");
		// The only spec in this list that sets the optimistic flag to true.
		das.setOptimistic(true);
		das.setType(2);
	 	das.setQueryScope(new String []{ "DMESSPhysicalPackage" });
		c.add(das);
	
		/* FindByPrimaryKey DataAccessSpec finds an object by primary key */
		das = com.ibm.ws.ejbpersistence.beanextensions.DataAccessSpecFactory.getDataAccessSpec();
		/* WebSphere RAF InteractionSpec */
		ispec = new com.ibm.ws.rsadapter.cci.WSInteractionSpecImpl();
		ispec.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMESSPhysicalPackageBeanFunctionSet_7a7cc093");
		ispec.setFunctionName("FindByPrimaryKey");
		das.setInteractionSpec(ispec);
		das.setSpecName("FindByPrimaryKey");
		das.setInputRecordName("FindByPrimaryKey");
		das.setOptimistic(false);
		// Both primary key finders carry type 8, while every other finder carries type 4.
		das.setType(8);
	 	das.setQueryScope(new String []{ "DMESSPhysicalPackage" });
		// Read access is true here. The ForUpdate variant below sets it to false and differs from
		// this spec in that flag and its function name, which is how the two are told apart.
		das.setReadAccess(true);
		das.setAllowDuplicates(false);
		das.setContainsDuplicates(false);
		// A primary key lookup yields at most one bean, so this spec allows no duplicates and
		// expects a single result.
		das.setSingleResult(true);
	 	// Wraps a new extractor from getExtractor in a WholeRowExtractor, so this finder reads the
	 	// key, data and discrimination positions set there.
	 	das.setExtractor(new com.ibm.ws.ejbpersistence.dataaccess.WholeRowExtractor(this.getExtractor()));	
		c.add(das);
	
		/* FindByPrimaryKeyForUpdate DataAccessSpec finds an object by primary key and lock the row in the database */
		das = com.ibm.ws.ejbpersistence.beanextensions.DataAccessSpecFactory.getDataAccessSpec();
		/* WebSphere RAF InteractionSpec */
		ispec = new com.ibm.ws.rsadapter.cci.WSInteractionSpecImpl();
		ispec.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMESSPhysicalPackageBeanFunctionSet_7a7cc093");
		ispec.setFunctionName("FindByPrimaryKeyForUpdate");
		das.setInteractionSpec(ispec);
		// Shares the spec name and input record "FindByPrimaryKey" with the previous spec; only
		// the function name and the read access flag differ.
		das.setSpecName("FindByPrimaryKey");
		das.setInputRecordName("FindByPrimaryKey");
		das.setOptimistic(false);
		das.setType(8);
	 	das.setQueryScope(new String []{ "DMESSPhysicalPackage" });
		// Read access false marks this as the for-update form of the lookup.
		das.setReadAccess(false);
		das.setAllowDuplicates(false);
		das.setContainsDuplicates(false);
		das.setSingleResult(true);
	 	das.setExtractor(new com.ibm.ws.ejbpersistence.dataaccess.WholeRowExtractor(this.getExtractor()));	
		c.add(das);
	
		/* FindByRankID DataAccessSpec finds objects by rank ID */
		das = com.ibm.ws.ejbpersistence.beanextensions.DataAccessSpecFactory.getDataAccessSpec();
		/* WebSphere RAF InteractionSpec */
		ispec = new com.ibm.ws.rsadapter.cci.WSInteractionSpecImpl();
		ispec.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMESSPhysicalPackageBeanFunctionSet_7a7cc093");
		// FindByRankID is the only finder that uses getExtractorfindByRankID instead of
		// getExtractor.
		ispec.setFunctionName("FindByRankID");
		das.setInteractionSpec(ispec);
		das.setSpecName("FindByRankID");
		das.setInputRecordName("FindByRankID");
		das.setOptimistic(false);
		das.setType(4);
	 	// The only spec whose query scope lists two beans, DMESSPhysicalPackage and BaseEntity;
	 	// the view in getMetadata joins those two tables.
	 	das.setQueryScope(new String []{ "DMESSPhysicalPackage" , "BaseEntity" });
		das.setReadAccess(true);
		// Many packages may share a rank ID, so duplicates are allowed and expected, and the
		// result is a collection rather than a single bean.
		das.setAllowDuplicates(true);
		das.setContainsDuplicates(true);
		das.setSingleResult(false);
	 	// Uses the rank-specific extractor, so changes to getExtractorfindByRankID reach this
	 	// finder only.
	 	das.setExtractor(new com.ibm.ws.ejbpersistence.dataaccess.WholeRowExtractor(this.getExtractorfindByRankID()));
		c.add(das);
		/* findDmphysicalpackageByDmstoragecontrollerKey_Local  finds an object by foreign key */
		das = com.ibm.ws.ejbpersistence.beanextensions.DataAccessSpecFactory.getDataAccessSpec();
		/* WebSphere RAF InteractionSpec */
		ispec = new com.ibm.ws.rsadapter.cci.WSInteractionSpecImpl();
		ispec.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMESSPhysicalPackageBeanFunctionSet_7a7cc093");
		// A finder by the storage controller foreign key; its ForUpdate twin follows below.
		ispec.setFunctionName("findDmphysicalpackageByDmstoragecontrollerKey_Local");
		das.setInteractionSpec(ispec);
		das.setSpecName("findDmphysicalpackageByDmstoragecontrollerKey_Local");
		das.setInputRecordName("findDmphysicalpackageByDmstoragecontrollerKey_Local");
		das.setOptimistic(false);
		das.setType(4);
		/** Specify the associations to include in eager loading **/
		com.ibm.ws.ejbpersistence.dataaccess.CompleteAssociationList associationList = new com.ibm.ws.ejbpersistence.dataaccess.CompleteAssociationList(1);
		// "dmstoragecontroller" matches the bean field of that name in the DMESSPhysicalPackage_BO
		// metadata. It lists the storage controller association to load eagerly with each package.
		associationList.add(new String[]{ "dmstoragecontroller" });
		das.setCompleteAssociationList(associationList);
	 	das.setQueryScope(new String []{ "DMESSPhysicalPackage" });
		das.setReadAccess(true);
		das.setAllowDuplicates(true);
		das.setContainsDuplicates(true);
		// One controller can relate to many packages, so this finder returns a collection and
		// allows duplicates.
		das.setSingleResult(false);
	 	das.setExtractor(new com.ibm.ws.ejbpersistence.dataaccess.WholeRowExtractor(this.getExtractor()));
		c.add(das);
	
		/* findDmphysicalpackageByDmstoragecontrollerKey_LocalForUpdate  finds an object by foreign key */
		das = com.ibm.ws.ejbpersistence.beanextensions.DataAccessSpecFactory.getDataAccessSpec();
		/* WebSphere RAF InteractionSpec */
		ispec = new com.ibm.ws.rsadapter.cci.WSInteractionSpecImpl();
		ispec.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMESSPhysicalPackageBeanFunctionSet_7a7cc093");
		ispec.setFunctionName("findDmphysicalpackageByDmstoragecontrollerKey_LocalForUpdate");
		das.setInteractionSpec(ispec);
		// Shares the spec name and input record with the non-update finder above; the function
		// name and read access below are what differ.
		das.setSpecName("findDmphysicalpackageByDmstoragecontrollerKey_Local");
		das.setInputRecordName("findDmphysicalpackageByDmstoragecontrollerKey_Local");
		das.setOptimistic(false);
		das.setType(4);
		/** Specify the associations to include in eager loading **/
		com.ibm.ws.ejbpersistence.dataaccess.CompleteAssociationList associationList2 = new com.ibm.ws.ejbpersistence.dataaccess.CompleteAssociationList(1);
		associationList2.add(new String[]{ "dmstoragecontroller" });
		das.setCompleteAssociationList(associationList2);
	 	das.setQueryScope(new String []{ "DMESSPhysicalPackage" });
		// Read access false marks the for-update form, as in the primary key pair.
		das.setReadAccess(false);
		das.setAllowDuplicates(true);
		das.setContainsDuplicates(true);
		das.setSingleResult(false);
	 	das.setExtractor(new com.ibm.ws.ejbpersistence.dataaccess.WholeRowExtractor(this.getExtractor()));
		c.add(das);
	
		/* findDmphysicalpackageByDmstoragepoolKey_Local  finds an object by foreign key */
		das = com.ibm.ws.ejbpersistence.beanextensions.DataAccessSpecFactory.getDataAccessSpec();
		/* WebSphere RAF InteractionSpec */
		ispec = new com.ibm.ws.rsadapter.cci.WSInteractionSpecImpl();
		ispec.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMESSPhysicalPackageBeanFunctionSet_7a7cc093");
		// The storage pool finders set no association list, unlike the controller finders above,
		// so they add no eager loading.
		ispec.setFunctionName("findDmphysicalpackageByDmstoragepoolKey_Local");
		das.setInteractionSpec(ispec);
		das.setSpecName("findDmphysicalpackageByDmstoragepoolKey_Local");
		das.setInputRecordName("findDmphysicalpackageByDmstoragepoolKey_Local");
		das.setOptimistic(false);
		das.setType(4); 
	 	das.setQueryScope(new String []{ "DMESSPhysicalPackage" });
		das.setReadAccess(true);
		das.setAllowDuplicates(true);
		das.setContainsDuplicates(true);
		// Packages linked to one pool come back as a collection that may contain duplicates.
		das.setSingleResult(false);
	 	das.setExtractor(new com.ibm.ws.ejbpersistence.dataaccess.WholeRowExtractor(this.getExtractor()));
		c.add(das);
	
		/* findDmphysicalpackageByDmstoragepoolKey_LocalForUpdate  finds an object by foreign key */
		das = com.ibm.ws.ejbpersistence.beanextensions.DataAccessSpecFactory.getDataAccessSpec();
		/* WebSphere RAF InteractionSpec */
		ispec = new com.ibm.ws.rsadapter.cci.WSInteractionSpecImpl();
		ispec.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMESSPhysicalPackageBeanFunctionSet_7a7cc093");
		ispec.setFunctionName("findDmphysicalpackageByDmstoragepoolKey_LocalForUpdate");
		das.setInteractionSpec(ispec);
		// Shares the spec name and input record with the non-update pool finder; only the function
		// name and read access differ.
		das.setSpecName("findDmphysicalpackageByDmstoragepoolKey_Local");
		das.setInputRecordName("findDmphysicalpackageByDmstoragepoolKey_Local");
		das.setOptimistic(false);
		das.setType(4); 
	 	das.setQueryScope(new String []{ "DMESSPhysicalPackage" });
		// The for-update form of the pool finder.
		das.setReadAccess(false);
		das.setAllowDuplicates(true);
		das.setContainsDuplicates(true);
		das.setSingleResult(false);
	 	das.setExtractor(new com.ibm.ws.ejbpersistence.dataaccess.WholeRowExtractor(this.getExtractor()));
		c.add(das);
	
		/* Create Many To Many Tuple between parent DMESSPhysicalPackage and child DMStoragePool inserts a row
		 * in an association table relating two objects
		 */
		das = com.ibm.ws.ejbpersistence.beanextensions.DataAccessSpecFactory.getDataAccessSpec();
		/* WebSphere RAF InteractionSpec */
		ispec = new com.ibm.ws.rsadapter.cci.WSInteractionSpecImpl();
		ispec.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMESSPhysicalPackageBeanFunctionSet_7a7cc093");
		// Writes one row into the join table described in getMetadata, linking one package to one
		// storage pool.
		ispec.setFunctionName("CreateDmphysicalpackageDmstoragepoolTuple");
		das.setInteractionSpec(ispec);
		das.setSpecName("CreateDmphysicalpackageDmstoragepoolTuple");
		das.setInputRecordName("CreateDmphysicalpackageDmstoragepoolTuple");
		das.setOptimistic(false);
		// The two join-row specs set no query scope, read access, result flags or extractor. They
		// only set the function set, function name, spec name, input record, optimistic flag and
		// type.
		das.setType(6);
		c.add(das);
		
		/* Remove Many To Many Tuple between parent DMESSPhysicalPackage and child DMStoragePool removes a row
		 * in an association table relating two objects
		 */
		das = com.ibm.ws.ejbpersistence.beanextensions.DataAccessSpecFactory.getDataAccessSpec();
		/* WebSphere RAF InteractionSpec */
		ispec = new com.ibm.ws.rsadapter.cci.WSInteractionSpecImpl();
		ispec.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMESSPhysicalPackageBeanFunctionSet_7a7cc093");
		// The counterpart of CreateDmphysicalpackageDmstoragepoolTuple; it deletes the join-table
		// row that links one package to one pool.
		ispec.setFunctionName("RemoveDmphysicalpackageDmstoragepoolTuple");
		das.setInteractionSpec(ispec);
		das.setSpecName("RemoveDmphysicalpackageDmstoragepoolTuple");
		das.setInputRecordName("RemoveDmphysicalpackageDmstoragepoolTuple");
		das.setOptimistic(false);
		// Type 7 pairs with type 6 on the create-tuple spec above.
		das.setType(7);
		c.add(das); 
		
	
	// Returns the 13 specs in the order they were added: writes first, then finders, then the two
	// join-row operations.
	return c;
	}	
}
