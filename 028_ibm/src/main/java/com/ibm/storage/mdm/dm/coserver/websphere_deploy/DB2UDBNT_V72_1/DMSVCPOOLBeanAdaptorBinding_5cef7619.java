/*
 * Tells the persistence runtime how DMSVCPOOL beans map onto relational tables, and which named
 * operations it may run against them. getMetadata supplies the catalog: the pool table, a link
 * table between pools and physical packages, the bean's attribute layout, and a view that joins
 * each pool row to its base-entity row and pulls in the related controller, package, volume and
 * disk rows. createDataAccessSpecs builds one spec for each function of
 * DMSVCPOOLBeanFunctionSet_5cef7619. Its read specs wrap extractors from the getExtractor methods,
 * which fix the result-set positions of the key, the data and the discriminator. The class keeps
 * no fields, so its methods can be called in any order, and each call builds new objects.
 */
package com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1;

import com.ibm.ObjectQuery.metadata.OSQLExternalCatalogEntry;
import com.ibm.ObjectQuery.metadata.OSQLExternalCatalogRDBAlias;
import com.ibm.ObjectQuery.metadata.OSQLExternalCatalogType;
import com.ibm.ObjectQuery.metadata.OSQLExternalCatalogView;
import com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef;
import com.ibm.websphere.ejbpersistence.EJBToRAAdapter;
import com.ibm.ws.ejbpersistence.beanextensions.BeanAdaptorBinding;
import com.ibm.ws.ejbpersistence.beanextensions.DataAccessSpecFactory;
import com.ibm.ws.ejbpersistence.beanextensions.EJBDataAccessSpec;
import com.ibm.ws.ejbpersistence.beanextensions.EJBInjector;
import com.ibm.ws.ejbpersistence.dataaccess.AbstractEJBExtractor;
import com.ibm.ws.ejbpersistence.dataaccess.CompleteAssociationList;
import com.ibm.ws.ejbpersistence.dataaccess.EJBExtractor;
import com.ibm.ws.ejbpersistence.dataaccess.WholeRowExtractor;
import com.ibm.ws.rsadapter.cci.WSInteractionSpecImpl;
import com.ibm.ws.rsadapter.cci.WSRelationalRAAdapter;

import java.util.ArrayList;
import java.util.Collection;

import javax.resource.ResourceException;

public class DMSVCPOOLBeanAdaptorBinding_5cef7619 implements BeanAdaptorBinding {

	/**
	 * Does nothing: there are no fields, so nothing needs setting up before the other methods run.
	 */
	public DMSVCPOOLBeanAdaptorBinding_5cef7619() {
	}

    /*
     * @see com.ibm.ws.ejbpersistence.beanextensions.BeanAdaptorBinding#getExtractor()
     */
    public EJBExtractor getExtractor()
    {
    	// Builds a new extractor on every call, so setting columns on it cannot change extractors
    	// handed out earlier.
    	AbstractEJBExtractor extractor = new DMSVCPOOLBeanExtractor_5cef7619();
    	// Result-set column 1 holds the primary key. It appears again as the first data column
    	// below, so the key is also read as bean data.
    	extractor.setPrimaryKeyColumns(new int[]{1});
    	// Holds 27 positions: 1 and 2, then 4 through 21, then 23 through 28, with 22 last. Read
    	// by index, entry 0 is column 1, entry 19 is column 21, entry 20 is column 23, and entry
    	// 26 is column 22. Column 3 is left out because it is read only as the discriminator.
    	extractor.setDataColumns( new int[] { 1, 2, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 23, 24, 25, 26, 27, 28, 22 } );
    	// Column 3 is the discriminator column. It is the one position skipped in the data list
    	// above.
    	extractor.setDiscriminationColumns(new int[]{3});
        return extractor;
    }

    /*
     * Extractor used by the FindAll query.
     */
    public EJBExtractor getExtractorfindAll()
    {
    	// Same primary-key, data and discriminator layout as getExtractor. The FindAll spec in
    	// createDataAccessSpecs wraps this extractor in a WholeRowExtractor.
    	AbstractEJBExtractor extractor = new DMSVCPOOLBeanExtractor_5cef7619();
    	extractor.setPrimaryKeyColumns(new int[]{1});
    	// A separate array from the copies in the other two methods, so editing one list leaves
    	// the others as they are.
    	extractor.setDataColumns( new int[] { 1, 2, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 23, 24, 25, 26, 27, 28, 22 } );
    	extractor.setDiscriminationColumns(new int[]{3});
        return extractor;
    }

    /*
     * Extractor used by the FindByInstanceID query.
     */
    public EJBExtractor getExtractorfindByInstanceID()
    {
    	// Configured the same way again. It is used by the FindByInstanceID spec, which is marked
    	// as returning a single result.
    	AbstractEJBExtractor extractor = new DMSVCPOOLBeanExtractor_5cef7619();
    	extractor.setPrimaryKeyColumns(new int[]{1});
    	// Index 26 of this list is again column 22, as in getExtractor.
    	extractor.setDataColumns( new int[] { 1, 2, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 23, 24, 25, 26, 27, 28, 22 } );
    	extractor.setDiscriminationColumns(new int[]{3});
        return extractor;
    }

    /*
     * @see com.ibm.ws.ejbpersistence.beanextensions.BeanAdaptorBinding#getInjector()
     */
    public EJBInjector getInjector()
    {
        // Returns a new DMSVCPOOLBeanInjectorImpl_5cef7619 on every call, cast to the EJBInjector
        // type this method declares.
        return (EJBInjector)new DMSVCPOOLBeanInjectorImpl_5cef7619();
    }

    /*
     * @see com.ibm.ws.ejbpersistence.beanextensions.BeanAdaptorBinding#getAdapter()
     */
    public EJBToRAAdapter getAdapter()
    {
        // Delegates to the relational resource adapter's factory. The interaction specs built in
        // createDataAccessSpecs are WSInteractionSpecImpl objects from the same rsadapter cci
        // package.
        return WSRelationalRAAdapter.createAdapter();
    }

    /*
     * @see com.ibm.ws.ejbpersistence.beanextensions.BeanAdaptorBinding#getMetadata()
     */
    public Object[] getMetadata()
    {
        // RDB alias definition for 'DMSVCPOOL'
        OSQLExternalCatalogEntry[] entrys = new OSQLExternalCatalogEntry[]{
                new OSQLExternalCatalogRDBAlias("DMSVCPOOL", "DMSVCPOOL2_Alias", "DB2NT", "DMEJB.DMSTORAGEPOOL", "DMSVCPOOL_DMSVCPOOL2_Table"),

                // Define type definition for alias 'DMSVCPOOL.DMSVCPOOL2'
                new OSQLExternalCatalogType("DMSVCPOOL", "DMSVCPOOL2_Table", null, new OSQLExternalColumnDef[] {
                    new OSQLExternalColumnDef("TOTALMANAGEDSPACE", new String(), 14, 0, 500, false, 0, -1, 0),
                    new OSQLExternalColumnDef("POOLID", new String(), 25, 250, 500, false, 0, -1, 0),
                    new OSQLExternalColumnDef("PRIMORDIAL", new String(), 129, 0, 500, false, 0, -1, 0),
                    new OSQLExternalColumnDef("REMAININGMANAGEDSPACE", new String(), 14, 0, 500, false, 0, -1, 0),
                    new OSQLExternalColumnDef("STATUS", new String(), 25, 250, 500, false, 0, -1, 0),
                    new OSQLExternalColumnDef("ELEMENTNAME", new String(), 25, 250, 500, false, 0, -1, 0),
                    new OSQLExternalColumnDef("CAPELEMENTNAME", new String(), 25, 250, 500, false, 0, -1, 0),
                    new OSQLExternalColumnDef("ELEMENTTYPE", new String(), 71, 0, 500, false, 0, -1, 0),
                    new OSQLExternalColumnDef("DELTARESDEF", new String(), 71, 0, 500, false, 0, -1, 0),
                    new OSQLExternalColumnDef("DELTARESMAX", new String(), 71, 0, 500, false, 0, -1, 0),
                    new OSQLExternalColumnDef("DELTARESMIN", new String(), 71, 0, 500, false, 0, -1, 0),
                    new OSQLExternalColumnDef("PACKREDUNDANCYDEF", new String(), 71, 0, 500, false, 0, -1, 0),
                    new OSQLExternalColumnDef("PACKREDUNDANCYMAX", new String(), 71, 0, 500, false, 0, -1, 0),
                    new OSQLExternalColumnDef("PACKREDUNDANCYMIN", new String(), 71, 0, 500, false, 0, -1, 0),
                    new OSQLExternalColumnDef("DATAREDUNDANCYDEF", new String(), 71, 0, 500, false, 0, -1, 0),
                    new OSQLExternalColumnDef("DATAREDUNDANCYMAX", new String(), 71, 0, 500, false, 0, -1, 0),
                    new OSQLExternalColumnDef("DATAREDUNDANCYMIN", new String(), 71, 0, 500, false, 0, -1, 0),
                    new OSQLExternalColumnDef("REDUNDANCY", new String(), 25, 250, 500, false, 0, -1, 0),
                    new OSQLExternalColumnDef("DMSTORAGECONTROLLER_DMPRIMAR16", new String(), 25, 250, 500, false, 0, -1, 0),
                    new OSQLExternalColumnDef("EXTENTSIZE", new String(), 71, 0, 500, false, 0, -1, 0),
                    new OSQLExternalColumnDef("NAME", new String(), 25, 250, 500, false, 0, -1, 0),
                    new OSQLExternalColumnDef("NATIVESTATUS", new String(), 71, 0, 500, false, 0, -1, 0),
                    new OSQLExternalColumnDef("NUMBEROFBACKENDVOLUMES", new String(), 71, 0, 500, false, 0, -1, 0),
                    new OSQLExternalColumnDef("NUMBEROFSTORAGEVOLUMES", new String(), 71, 0, 500, false, 0, -1, 0),
                    new OSQLExternalColumnDef("INSTANCEID", new String(), 25, 250, 500, false, 0, -1, 0),
                    new OSQLExternalColumnDef("DMPRIMARYKEY", new String(), 25, 250, 500, true, 0, -1, 0)
                }, new String[] {
                    "DMPRIMARYKEY"
                }),

                // RDB alias definition for 'DMSVCPOOL.Dmphysicalpackage_Dmstoragepool'
                new OSQLExternalCatalogRDBAlias("DMSVCPOOL", "Dmphysicalpackage_Dmstoragepool_Alias", "DB2NT", "DMEJB.Dmphysicalpackage_Dmstoragepool", "DMSVCPOOL_Dmphysicalpackage_Dmstoragepool_Table"),

                // Define type definition for alias 'DMSVCPOOL.Dmphysicalpackage_Dmstoragepool'
                new OSQLExternalCatalogType("DMSVCPOOL", "Dmphysicalpackage_Dmstoragepool_Table", null, new OSQLExternalColumnDef[] {
                    new OSQLExternalColumnDef("DMPHYSICALPACKAGE_DMPRIMARYKEY", new String(), 25, 250, 500, true, 0, -1, 0),
                    new OSQLExternalColumnDef("DMSTORAGEPOOL_DMPRIMARYKEY", new String(), 25, 250, 500, true, 0, -1, 0)
                }, new String[] {
                    "DMPHYSICALPACKAGE_DMPRIMARYKEY","DMSTORAGEPOOL_DMPRIMARYKEY"
                }),
                

                // Define type definition for alias 'DMSVCPOOL.DMSVCPOOL_BO'
                new OSQLExternalCatalogType("DMSVCPOOL", "DMSVCPOOL_BO", "com.ibm.storage.mdm.dm.coserver.DMSVCPOOLBean", new OSQLExternalColumnDef[] {
                    new OSQLExternalColumnDef("dmPrimaryKey", new String(), 25, 0, 500, false, 0, -1, 0),
                    new OSQLExternalColumnDef("cimObjectPath", new String(), 25, 0, 500, false, 0, -1, 0),
                    new OSQLExternalColumnDef("totalManagedSpace", new String(), 14, 0, 500, false, 0, -1, 0),
                    new OSQLExternalColumnDef("poolID", new String(), 25, 0, 500, false, 0, -1, 0),
                    new OSQLExternalColumnDef("primordial", new String(), 20, 0, 500, false, 0, -1, 0),
                    new OSQLExternalColumnDef("remainingManagedSpace", new String(), 14, 0, 500, false, 0, -1, 0),
                    new OSQLExternalColumnDef("status", new String(), 25, 0, 500, false, 0, -1, 0),
                    new OSQLExternalColumnDef("elementName", new String(), 25, 0, 500, false, 0, -1, 0),
                    new OSQLExternalColumnDef("capabilitiesElementName", new String(), 25, 0, 500, false, 0, -1, 0),
                    new OSQLExternalColumnDef("elementType", new String(), 71, 0, 500, false, 0, -1, 0),
                    new OSQLExternalColumnDef("deltaResDefault", new String(), 71, 0, 500, false, 0, -1, 0),
                    new OSQLExternalColumnDef("deltaResMax", new String(), 71, 0, 500, false, 0, -1, 0),
                    new OSQLExternalColumnDef("deltaResMin", new String(), 71, 0, 500, false, 0, -1, 0),
                    new OSQLExternalColumnDef("packageRedDefault", new String(), 71, 0, 500, false, 0, -1, 0),
                    new OSQLExternalColumnDef("packageRedMax", new String(), 71, 0, 500, false, 0, -1, 0),
                    new OSQLExternalColumnDef("packageRedMin", new String(), 71, 0, 500, false, 0, -1, 0),
                    new OSQLExternalColumnDef("dataRedDefault", new String(), 71, 0, 500, false, 0, -1, 0),
                    new OSQLExternalColumnDef("dataRedMax", new String(), 71, 0, 500, false, 0, -1, 0),
                    new OSQLExternalColumnDef("dataRedMin", new String(), 71, 0, 500, false, 0, -1, 0),
                    new OSQLExternalColumnDef("redundancy", new String(), 25, 0, 500, false, 0, -1, 0),
                    new OSQLExternalColumnDef("dmstoragecontroller", "DMStorageController", 144, 0, 500, false, 0, -1, 0x83),
                    new OSQLExternalColumnDef("extentSize", new String(), 71, 0, 500, false, 0, -1, 0),
                    new OSQLExternalColumnDef("name", new String(), 25, 0, 500, false, 0, -1, 0),
                    new OSQLExternalColumnDef("nativeStatus", new String(), 71, 0, 500, false, 0, -1, 0),
                    new OSQLExternalColumnDef("numberOfBackendVolumes", new String(), 71, 0, 500, false, 0, -1, 0),
                    new OSQLExternalColumnDef("numberOfStorageVolumes", new String(), 71, 0, 500, false, 0, -1, 0),
                    new OSQLExternalColumnDef("instanceID", new String(), 25, 0, 500, false, 0, -1, 0),
                    new OSQLExternalColumnDef("dmphysicalpackage", "DMPhysicalPackage", 144, 0, 82, false, 0, -1, 0x83),
                    new OSQLExternalColumnDef("dmvolume", "DMVolume", 144, 0, 82, false, 0, -1, 0x83),
                    new OSQLExternalColumnDef("dmsvcmdisk", "DMSVCMDISK", 144, 0, 82, false, 0, -1, 0x83)
                }, new String[] {
                    "dmPrimaryKey"
                }),

                // Define view 'DMSVCPOOL.DMSVCPOOL_DMSVCPOOL_BO'
                new OSQLExternalCatalogView("DMSVCPOOL",
                                            "DMSVCPOOL_DMSVCPOOL_BO",
                                            "DMSVCPOOL_DMSVCPOOL2_Alias",
                                            null,
                                            null,
                                            "select t1.DMPRIMARYKEY,t1.CIMOBJECTPATH,t2.TOTALMANAGEDSPACE,t2.POOLID,t2.PRIMORDIAL,t2.REMAININGMANAGEDSPACE,t2.STATUS,t2.ELEMENTNAME,t2.CAPELEMENTNAME,t2.ELEMENTTYPE,t2.DELTARESDEF,t2.DELTARESMAX,t2.DELTARESMIN,t2.PACKREDUNDANCYDEF,t2.PACKREDUNDANCYMAX,t2.PACKREDUNDANCYMIN,t2.DATAREDUNDANCYDEF,t2.DATAREDUNDANCYMAX,t2.DATAREDUNDANCYMIN,t2.REDUNDANCY,(select t3 from DMStorageController_DMStorageController2_Alias t3 where t3.DMPRIMARYKEY = t2.DMSTORAGECONTROLLER_DMPRIMAR16),t2.EXTENTSIZE,t2.NAME,t2.NATIVESTATUS,t2.NUMBEROFBACKENDVOLUMES,t2.NUMBEROFSTORAGEVOLUMES,t2.INSTANCEID,(select  nest  (x1) from DMPhysicalPackage_DMPhysicalPackage1_Alias x1, DMSVCPOOL_Dmphysicalpackage_Dmstoragepool_Alias t5 where t5.DMSTORAGEPOOL_DMPRIMARYKEY = t1.DMPRIMARYKEY and x1.DMPRIMARYKEY = t5.DMPHYSICALPACKAGE_DMPRIMARYKEY),(select  nest  (t6) from DMVolume_DMVolume2_Alias t6 where t6.DMSTORAGEPOOL_DMPRIMARYKEY = t2.DMPRIMARYKEY),(select  nest  (t7) from DMSVCMDISK_DMSVCMDISK2_Alias t7 where t7.DMSVCPOOL_DMPRIMARYKEY = t2.DMPRIMARYKEY) from BaseEntity_BaseEntity1_Alias t1, _this t2 where t1.DMPRIMARYKEY=t2.DMPRIMARYKEY",
                                            "DMStoragePool",
                                            new String[0],
                                            0, "t1.DISCRIM_BASEENTITY='DMSVCPOOL'")
            };

        // Holds six catalog entries. The first two are an alias for DMEJB.DMSTORAGEPOOL and its
        // 26-column type keyed by DMPRIMARYKEY. The next two are an alias for the link table
        // DMEJB.Dmphysicalpackage_Dmstoragepool and its type, keyed by both of its columns. Then
        // comes the bean type DMSVCPOOL_BO, with 30 attributes keyed by dmPrimaryKey, and the view
        // that fills it. The view's 30 select items line up one to one with those attributes. For
        // example, item 21 is the controller subquery matched on DMSTORAGECONTROLLER_DMPRIMAR16,
        // and items 28 to 30 nest packages, volumes and disks. The view keeps only base rows whose
        // DISCRIM_BASEENTITY is 'DMSVCPOOL'.
        return entrys;
    }

	/**
	 * Returns 14 specs, one for each function name passed to setFunctionName below. Several specs
	 * share a spec name and input record name and differ only in function name plus the optimistic
	 * or read-access flag, so the function name is what tells them apart.
	 */
	public Collection createDataAccessSpecs() throws ResourceException {
		// The initial capacity of 14 equals the number of specs added below.
		Collection	dataAccessSpecs = new ArrayList(14);
		EJBDataAccessSpec dataAccessSpec = null;
		WSInteractionSpecImpl interactionSpec = null;

		// Each block takes a fresh spec from the factory and creates a new interaction spec.
		// Setting fields on the previous objects instead would change specs already added to the
		// collection.
		dataAccessSpec = DataAccessSpecFactory.getDataAccessSpec();
		interactionSpec = new WSInteractionSpecImpl();
		interactionSpec.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMSVCPOOLBeanFunctionSet_5cef7619");
		interactionSpec.setFunctionName("Create");
		dataAccessSpec.setInteractionSpec(interactionSpec);
		// Here the spec name and input record name equal the function name. The same holds for
		// every spec except StoreUsingOCC and the two ForUpdate finders, which borrow the name of
		// their read or pessimistic twin.
		dataAccessSpec.setSpecName("Create");
		dataAccessSpec.setInputRecordName("Create");
		dataAccessSpec.setOptimistic(false);
		// Create uses type 1. Remove uses 3, both Store specs use 2, the other finders use 4 or 8,
		// and the two link-table tuple specs use 6 and 7.
		dataAccessSpec.setType( 1);
		// Create, Remove and both Store specs name only DMSVCPOOL in their query scope. FindAll
		// and FindByInstanceID also add BaseEntity, the alias that the metadata view joins as t1.
		dataAccessSpec.setQueryScope(new String[]{"DMSVCPOOL"});
		dataAccessSpecs.add(dataAccessSpec);

		dataAccessSpec = DataAccessSpecFactory.getDataAccessSpec();
		interactionSpec = new WSInteractionSpecImpl();
		interactionSpec.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMSVCPOOLBeanFunctionSet_5cef7619");
		interactionSpec.setFunctionName("Remove");
		dataAccessSpec.setInteractionSpec(interactionSpec);
		dataAccessSpec.setSpecName("Remove");
		dataAccessSpec.setInputRecordName("Remove");
		dataAccessSpec.setOptimistic(false);
		dataAccessSpec.setType( 3);
		dataAccessSpec.setQueryScope(new String[]{"DMSVCPOOL"});
		dataAccessSpecs.add(dataAccessSpec);

		dataAccessSpec = DataAccessSpecFactory.getDataAccessSpec();
		interactionSpec = new WSInteractionSpecImpl();
		interactionSpec.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMSVCPOOLBeanFunctionSet_5cef7619");
		interactionSpec.setFunctionName("Store");
		dataAccessSpec.setInteractionSpec(interactionSpec);
		dataAccessSpec.setSpecName("Store");
		dataAccessSpec.setInputRecordName("Store");
		dataAccessSpec.setOptimistic(false);
		// Store is type 2 and non-optimistic. The next block registers the optimistic variant
		// under the same spec name.
		dataAccessSpec.setType( 2);
		dataAccessSpec.setQueryScope(new String[]{"DMSVCPOOL"});
		dataAccessSpecs.add(dataAccessSpec);

		dataAccessSpec = DataAccessSpecFactory.getDataAccessSpec();
		interactionSpec = new WSInteractionSpecImpl();
		interactionSpec.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMSVCPOOLBeanFunctionSet_5cef7619");
		// Second Store spec: it keeps the spec name and input record name "Store" but calls
		// StoreUsingOCC with setOptimistic(true). That flag and the function name are the only
		// differences from the block above.
		interactionSpec.setFunctionName("StoreUsingOCC");
		dataAccessSpec.setInteractionSpec(interactionSpec);
		dataAccessSpec.setSpecName("Store");
		dataAccessSpec.setInputRecordName("Store");
		dataAccessSpec.setOptimistic(true);
		dataAccessSpec.setType( 2);
		dataAccessSpec.setQueryScope(new String[]{"DMSVCPOOL"});
		dataAccessSpecs.add(dataAccessSpec);

		dataAccessSpec = DataAccessSpecFactory.getDataAccessSpec();
		interactionSpec = new WSInteractionSpecImpl();
		interactionSpec.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMSVCPOOLBeanFunctionSet_5cef7619");
		interactionSpec.setFunctionName("FindAll");
		dataAccessSpec.setInteractionSpec(interactionSpec);
		dataAccessSpec.setSpecName("FindAll");
		dataAccessSpec.setInputRecordName("FindAll");
		dataAccessSpec.setOptimistic(false);
		dataAccessSpec.setType(4);
		// The scope includes BaseEntity as well as DMSVCPOOL, matching the view, which reads
		// cimObjectPath and the discriminator from the base-entity row.
		dataAccessSpec.setQueryScope(new String[]{"DMSVCPOOL","BaseEntity"});
		dataAccessSpec.setReadAccess(true);
		// FindAll may return many rows and is marked as allowing and containing duplicates, unlike
		// FindByInstanceID just below.
		dataAccessSpec.setAllowDuplicates(true);
		dataAccessSpec.setContainsDuplicates(true);
		dataAccessSpec.setSingleResult(false);
		// Wraps the findAll extractor, so each row is read whole using the column positions set in
		// getExtractorfindAll.
		dataAccessSpec.setExtractor(new WholeRowExtractor(getExtractorfindAll()) );
		dataAccessSpecs.add(dataAccessSpec);

		dataAccessSpec = DataAccessSpecFactory.getDataAccessSpec();
		interactionSpec = new WSInteractionSpecImpl();
		interactionSpec.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMSVCPOOLBeanFunctionSet_5cef7619");
		interactionSpec.setFunctionName("FindByInstanceID");
		dataAccessSpec.setInteractionSpec(interactionSpec);
		dataAccessSpec.setSpecName("FindByInstanceID");
		dataAccessSpec.setInputRecordName("FindByInstanceID");
		dataAccessSpec.setOptimistic(false);
		dataAccessSpec.setType(4);
		dataAccessSpec.setQueryScope(new String[]{"DMSVCPOOL","BaseEntity"});
		dataAccessSpec.setReadAccess(true);
		// Duplicates are refused and single result is set, so the runtime treats this finder as
		// yielding at most one pool for a given instance ID.
		dataAccessSpec.setAllowDuplicates(false);
		dataAccessSpec.setContainsDuplicates(false);
		dataAccessSpec.setSingleResult(true);
		// Uses the FindByInstanceID extractor, whose layout matches the other two copies.
		dataAccessSpec.setExtractor(new WholeRowExtractor(getExtractorfindByInstanceID()));
		dataAccessSpecs.add(dataAccessSpec);

		dataAccessSpec = DataAccessSpecFactory.getDataAccessSpec();
		interactionSpec = new WSInteractionSpecImpl();
		interactionSpec.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMSVCPOOLBeanFunctionSet_5cef7619");
		interactionSpec.setFunctionName("FindByPrimaryKey");
		dataAccessSpec.setInteractionSpec(interactionSpec);
		dataAccessSpec.setSpecName("FindByPrimaryKey");
		dataAccessSpec.setInputRecordName("FindByPrimaryKey");
		dataAccessSpec.setOptimistic(false);
		// The primary-key lookup uses type 8 rather than the 4 used by the other finders. Its
		// scope omits BaseEntity, and it reads rows with the general getExtractor layout.
		dataAccessSpec.setType( 8);
		dataAccessSpec.setQueryScope(new String[]{"DMSVCPOOL"});
		// Read access is on here. The ForUpdate twin in the next block turns it off.
		dataAccessSpec.setReadAccess( true );
		dataAccessSpec.setAllowDuplicates(false);
		dataAccessSpec.setContainsDuplicates(false);
		dataAccessSpec.setSingleResult(true);
		dataAccessSpec.setExtractor(new WholeRowExtractor(getExtractor()));
		dataAccessSpecs.add(dataAccessSpec);

		dataAccessSpec = DataAccessSpecFactory.getDataAccessSpec();
		interactionSpec = new WSInteractionSpecImpl();
		interactionSpec.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMSVCPOOLBeanFunctionSet_5cef7619");
		interactionSpec.setFunctionName("FindByPrimaryKeyForUpdate");
		dataAccessSpec.setInteractionSpec(interactionSpec);
		// ForUpdate twin of the spec above: same spec name, input record name, type and extractor
		// layout. Only the function name and the read-access flag differ.
		dataAccessSpec.setSpecName("FindByPrimaryKey");
		dataAccessSpec.setInputRecordName("FindByPrimaryKey");
		dataAccessSpec.setOptimistic(false);
		dataAccessSpec.setType( 8);
		dataAccessSpec.setQueryScope(new String[]{"DMSVCPOOL"});
		// Read access off marks this as the variant for update. The controller and
		// physical-package finders below follow the same pattern.
		dataAccessSpec.setReadAccess( false );
		dataAccessSpec.setAllowDuplicates(false);
		dataAccessSpec.setContainsDuplicates(false);
		dataAccessSpec.setSingleResult(true);
		dataAccessSpec.setExtractor(new WholeRowExtractor(getExtractor()));
		dataAccessSpecs.add(dataAccessSpec);

		dataAccessSpec = DataAccessSpecFactory.getDataAccessSpec();
		interactionSpec = new WSInteractionSpecImpl();
		interactionSpec.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMSVCPOOLBeanFunctionSet_5cef7619");
		interactionSpec.setFunctionName("findDmstoragepoolByDmstoragecontrollerKey_Local");
		dataAccessSpec.setInteractionSpec(interactionSpec);
		dataAccessSpec.setSpecName("findDmstoragepoolByDmstoragecontrollerKey_Local");
		dataAccessSpec.setInputRecordName("findDmstoragepoolByDmstoragecontrollerKey_Local");
		dataAccessSpec.setOptimistic(false);
		dataAccessSpec.setType(4);
		// The association list has room for one entry. It names dmstoragecontroller, the bean
		// attribute that the metadata view fills from its controller subquery.
		CompleteAssociationList assocList = new CompleteAssociationList(1);
		// Each entry is a String array, here holding the single attribute name.
		assocList.add(new String[]{"dmstoragecontroller"});
		dataAccessSpec.setCompleteAssociationList(assocList);
		dataAccessSpec.setQueryScope(new String[]{"DMSVCPOOL"});
		dataAccessSpec.setReadAccess(true);
		dataAccessSpec.setAllowDuplicates(true);
		dataAccessSpec.setContainsDuplicates(true);
		dataAccessSpec.setSingleResult(false);
		// The association finders use the same getExtractor layout as FindByPrimaryKey.
		dataAccessSpec.setExtractor(new WholeRowExtractor(getExtractor()));
		dataAccessSpecs.add(dataAccessSpec);

		dataAccessSpec = DataAccessSpecFactory.getDataAccessSpec();
		interactionSpec = new WSInteractionSpecImpl();
		interactionSpec.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMSVCPOOLBeanFunctionSet_5cef7619");
		interactionSpec.setFunctionName("findDmstoragepoolByDmstoragecontrollerKey_LocalForUpdate");
		dataAccessSpec.setInteractionSpec(interactionSpec);
		dataAccessSpec.setSpecName("findDmstoragepoolByDmstoragecontrollerKey_Local");
		dataAccessSpec.setInputRecordName("findDmstoragepoolByDmstoragecontrollerKey_Local");
		dataAccessSpec.setOptimistic(false);
		dataAccessSpec.setType(4);
		// A new list is built for the ForUpdate twin instead of reusing the one set on the spec
		// above.
		assocList = new CompleteAssociationList(1);
		assocList.add(new String[]{"dmstoragecontroller"});
		dataAccessSpec.setCompleteAssociationList(assocList);
		dataAccessSpec.setQueryScope(new String[]{"DMSVCPOOL"});
		// Apart from this flag and the function name, the block matches the controller finder
		// above.
		dataAccessSpec.setReadAccess(false);
		dataAccessSpec.setAllowDuplicates(true);
		dataAccessSpec.setContainsDuplicates(true);
		dataAccessSpec.setSingleResult(false);
		dataAccessSpec.setExtractor(new WholeRowExtractor(getExtractor()));
		dataAccessSpecs.add(dataAccessSpec);

		dataAccessSpec = DataAccessSpecFactory.getDataAccessSpec();
		interactionSpec = new WSInteractionSpecImpl();
		interactionSpec.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMSVCPOOLBeanFunctionSet_5cef7619");
		// The physical-package finders set no association list, unlike the two controller finders
		// above. Otherwise they follow the same read and ForUpdate pairing.
		interactionSpec.setFunctionName("findDmstoragepoolByDmphysicalpackageKey_Local");
		dataAccessSpec.setInteractionSpec(interactionSpec);
		dataAccessSpec.setSpecName("findDmstoragepoolByDmphysicalpackageKey_Local");
		dataAccessSpec.setInputRecordName("findDmstoragepoolByDmphysicalpackageKey_Local");
		dataAccessSpec.setOptimistic(false);
		dataAccessSpec.setType(4);
		dataAccessSpec.setQueryScope(new String[]{"DMSVCPOOL"});
		dataAccessSpec.setReadAccess(true);
		dataAccessSpec.setAllowDuplicates(true);
		dataAccessSpec.setContainsDuplicates(true);
		dataAccessSpec.setSingleResult(false);
		dataAccessSpec.setExtractor(new WholeRowExtractor(getExtractor()));
		dataAccessSpecs.add(dataAccessSpec);

		dataAccessSpec = DataAccessSpecFactory.getDataAccessSpec();
		interactionSpec = new WSInteractionSpecImpl();
		interactionSpec.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMSVCPOOLBeanFunctionSet_5cef7619");
		interactionSpec.setFunctionName("findDmstoragepoolByDmphysicalpackageKey_LocalForUpdate");
		dataAccessSpec.setInteractionSpec(interactionSpec);
		dataAccessSpec.setSpecName("findDmstoragepoolByDmphysicalpackageKey_Local");
		dataAccessSpec.setInputRecordName("findDmstoragepoolByDmphysicalpackageKey_Local");
		dataAccessSpec.setOptimistic(false);
		dataAccessSpec.setType(4);
		dataAccessSpec.setQueryScope(new String[]{"DMSVCPOOL"});
		// Read access is off, as in the other ForUpdate specs.
		dataAccessSpec.setReadAccess(false);
		dataAccessSpec.setAllowDuplicates(true);
		dataAccessSpec.setContainsDuplicates(true);
		dataAccessSpec.setSingleResult(false);
		dataAccessSpec.setExtractor(new WholeRowExtractor(getExtractor()));
		dataAccessSpecs.add(dataAccessSpec);

		dataAccessSpec = DataAccessSpecFactory.getDataAccessSpec();
		interactionSpec = new WSInteractionSpecImpl();
		interactionSpec.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMSVCPOOLBeanFunctionSet_5cef7619");
		// Tuple specs name the pool and physical-package pair, matching the two-column key of the
		// link-table type in getMetadata.
		interactionSpec.setFunctionName("CreateDmstoragepoolDmphysicalpackageTuple");
		dataAccessSpec.setInteractionSpec(interactionSpec);
		dataAccessSpec.setSpecName("CreateDmstoragepoolDmphysicalpackageTuple");
		dataAccessSpec.setInputRecordName("CreateDmstoragepoolDmphysicalpackageTuple");
		dataAccessSpec.setOptimistic(false);
		// The two tuple specs set only the interaction spec, names, optimistic flag and type. They
		// get no query scope, extractor, result flags or association list.
		dataAccessSpec.setType(6);
		dataAccessSpecs.add(dataAccessSpec);

		dataAccessSpec = DataAccessSpecFactory.getDataAccessSpec();
		interactionSpec = new WSInteractionSpecImpl();
		interactionSpec.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMSVCPOOLBeanFunctionSet_5cef7619");
		interactionSpec.setFunctionName("RemoveDmstoragepoolDmphysicalpackageTuple");
		dataAccessSpec.setInteractionSpec(interactionSpec);
		dataAccessSpec.setSpecName("RemoveDmstoragepoolDmphysicalpackageTuple");
		dataAccessSpec.setInputRecordName("RemoveDmstoragepoolDmphysicalpackageTuple");
		dataAccessSpec.setOptimistic(false);
		// The remove tuple uses type 7, paired with type 6 for the create tuple above.
		dataAccessSpec.setType(7);
		dataAccessSpecs.add(dataAccessSpec);
		
		// Specs appear in the collection in the order the blocks above add them.
		return dataAccessSpecs;
	}
}
