/*
 * Describes how one persisted volume bean and its five subtypes map to relational rows, for a
 * persistence runtime that calls these methods through the BeanAdaptorBinding interface.
 * getExtractor builds a composite of six per-type row extractors that share key column 1 and are
 * told apart by column 3. getMetadata describes the table, the bean's fields and a view that joins
 * the base-entity rows to this table. createDataAccessSpecs names the eight create, remove, store
 * and find operations in the generated function set, and each finder reuses getExtractor to turn
 * result rows into beans.
 */
package com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1;

public class DMVolumeBeanAdaptorBinding_4999cf8f implements com.ibm.ws.ejbpersistence.beanextensions.BeanAdaptorBinding{
	
	/**
	 * Builds a new composite on every call, so each caller (including each finder spec below) gets
	 * its own extractor tree. Every extractor reads a shared base of twelve columns (1, 2 and 4
	 * through 13) plus column 14, then adds its own columns; column 3 is never in a data list
	 * because it only selects the type.
	 */
	public com.ibm.ws.ejbpersistence.dataaccess.EJBExtractor getExtractor(){
		
		// one extractor per concrete bean type, selected by the discriminator in column 3
		com.ibm.ws.ejbpersistence.dataaccess.EJBCompositeExtractor compositeExtractor = new com.ibm.ws.ejbpersistence.dataaccess.EJBCompositeExtractor();
		// The flag matches the extractors added below, each of which declares the same single key
		// column 1.
		compositeExtractor.setArePKsIsomorphic(true);
		// One variable is reused for all six extractors; each is fully configured before add, so
		// reordering the setters after add would configure the wrong instance.
		com.ibm.ws.ejbpersistence.dataaccess.EJBExtractor extractor;
		// Base type: twelve shared columns plus 14 gives 13 data columns, the shortest list here.
		extractor = (com.ibm.ws.ejbpersistence.dataaccess.EJBExtractor) new com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMVolumeBeanExtractor_4999cf8f();
		((com.ibm.ws.ejbpersistence.dataaccess.AbstractEJBExtractor)extractor).setPrimaryKeyColumns(new int[]{1});
		((com.ibm.ws.ejbpersistence.dataaccess.AbstractEJBExtractor)extractor).setDataColumns(new int[]{1,2,4,5,6,7,8,9,10,11,12,13,14});
		((com.ibm.ws.ejbpersistence.dataaccess.AbstractEJBExtractor)extractor).setDiscriminationColumns(new int[]{3});
		compositeExtractor.add(extractor);
		// The twelve shared columns, then 36 to 39, then 14: 12 + 4 + 1 = 17 columns.
		extractor = (com.ibm.ws.ejbpersistence.dataaccess.EJBExtractor) new com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMESSVOLBeanExtractor_a6c25691();
		((com.ibm.ws.ejbpersistence.dataaccess.AbstractEJBExtractor)extractor).setPrimaryKeyColumns(new int[]{1});
		((com.ibm.ws.ejbpersistence.dataaccess.AbstractEJBExtractor)extractor).setDataColumns(new int[]{1,2,4,5,6,7,8,9,10,11,12,13,36,37,38,39,14});
		((com.ibm.ws.ejbpersistence.dataaccess.AbstractEJBExtractor)extractor).setDiscriminationColumns(new int[]{3});
		compositeExtractor.add(extractor);
		// The twelve shared columns, then 15 and 16, then 14 and 17: 16 columns; 15 and 16 also
		// appear, in reverse order, in the last extractor.
		extractor = (com.ibm.ws.ejbpersistence.dataaccess.EJBExtractor) new com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMSSIVOLBeanExtractor_a81da42f();
		((com.ibm.ws.ejbpersistence.dataaccess.AbstractEJBExtractor)extractor).setPrimaryKeyColumns(new int[]{1});
		((com.ibm.ws.ejbpersistence.dataaccess.AbstractEJBExtractor)extractor).setDataColumns(new int[]{1,2,4,5,6,7,8,9,10,11,12,13,15,16,14,17});
		((com.ibm.ws.ejbpersistence.dataaccess.AbstractEJBExtractor)extractor).setDiscriminationColumns(new int[]{3});
		compositeExtractor.add(extractor);
		// The twelve shared columns, then 27 to 32, then 14 and 33: 12 + 6 + 2 = 20 columns.
		extractor = (com.ibm.ws.ejbpersistence.dataaccess.EJBExtractor) new com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMSFSAvailableLUNBeanExtractor_2d140621();
		((com.ibm.ws.ejbpersistence.dataaccess.AbstractEJBExtractor)extractor).setPrimaryKeyColumns(new int[]{1});
		((com.ibm.ws.ejbpersistence.dataaccess.AbstractEJBExtractor)extractor).setDataColumns(new int[]{1,2,4,5,6,7,8,9,10,11,12,13,27,28,29,30,31,32,14,33});
		((com.ibm.ws.ejbpersistence.dataaccess.AbstractEJBExtractor)extractor).setDiscriminationColumns(new int[]{3});
		compositeExtractor.add(extractor);
		// The twelve shared columns, then 34, 32, 14 and 35: 16 columns; column 32 is also read by
		// the previous extractor.
		extractor = (com.ibm.ws.ejbpersistence.dataaccess.EJBExtractor) new com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMSFSVolumeBeanExtractor_c4b8b526();
		((com.ibm.ws.ejbpersistence.dataaccess.AbstractEJBExtractor)extractor).setPrimaryKeyColumns(new int[]{1});
		((com.ibm.ws.ejbpersistence.dataaccess.AbstractEJBExtractor)extractor).setDataColumns(new int[]{1,2,4,5,6,7,8,9,10,11,12,13,34,32,14,35});
		((com.ibm.ws.ejbpersistence.dataaccess.AbstractEJBExtractor)extractor).setDiscriminationColumns(new int[]{3});
		compositeExtractor.add(extractor);
		// The twelve shared columns, then 18 to 26, then 16, 15 and 14: 12 + 9 + 3 = 24 columns,
		// the longest list.
		extractor = (com.ibm.ws.ejbpersistence.dataaccess.EJBExtractor) new com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMSVCVDISKBeanExtractor_baad80d5();
		((com.ibm.ws.ejbpersistence.dataaccess.AbstractEJBExtractor)extractor).setPrimaryKeyColumns(new int[]{1});
		((com.ibm.ws.ejbpersistence.dataaccess.AbstractEJBExtractor)extractor).setDataColumns(new int[]{1,2,4,5,6,7,8,9,10,11,12,13,18,19,20,21,22,23,24,25,26,16,15,14});
		((com.ibm.ws.ejbpersistence.dataaccess.AbstractEJBExtractor)extractor).setDiscriminationColumns(new int[]{3});
		compositeExtractor.add(extractor);
		// The composite itself is returned, not any single extractor, so a row of any of the six
		// types can be read through it.
		return (com.ibm.ws.ejbpersistence.dataaccess.EJBExtractor)compositeExtractor;
	}
	
	/**
	 * Returns a fresh injector instance on each call; no instance is cached in this class.
	 */
	public com.ibm.ws.ejbpersistence.beanextensions.EJBInjector getInjector(){
		
		return (com.ibm.ws.ejbpersistence.beanextensions.EJBInjector) new com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMVolumeBeanInjectorImpl_4999cf8f();
		
	}
	
	/**
	 * Delegates entirely to the relational resource adapter's factory method.
	 */
	public com.ibm.websphere.ejbpersistence.EJBToRAAdapter getAdapter(){
		
		return com.ibm.ws.rsadapter.cci.WSRelationalRAAdapter.createAdapter();
		
	}
	
	/**
	 * Returns four catalog entries in a fixed order: table alias, table, bean type, then the view
	 * that maps the table onto the bean.
	 */
	public Object[] getMetadata(){
		
		// Sized to exactly four; all four slots are filled below, so none is returned null.
		Object[] mdo = new com.ibm.ObjectQuery.metadata.OSQLExternalCatalogEntry[4];
		
		
		// Its last argument joins the first two arguments of the table entry built next
		// ("DMVolume" + "_" + "DMVolume2_Table"), and the view at slot 3 names this alias the same
		// way, so these strings must change together.
		mdo[0] = new com.ibm.ObjectQuery.metadata.OSQLExternalCatalogRDBAlias("DMVolume","DMVolume2_Alias","DB2NT","DMEJB.DMVOLUME","DMVolume_DMVolume2_Table");
		
		// Table layout with 37 columns, from CAPACITY through DMPRIMARYKEY.
		com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef[] columnDef5 = new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef[37];
		columnDef5[0] = new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef("CAPACITY",new String(),114,0,500,false,0,-1,0);
		columnDef5[1] = new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef("UNITS",new String(),25,250,500,false,0,-1,0);
		columnDef5[2] = new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef("ENABLEDSTATUS",new String(),71,0,500,false,0,-1,0);
		columnDef5[3] = new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef("REQUESTEDSTATUS",new String(),71,0,500,false,0,-1,0);
		columnDef5[4] = new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef("PACKAGEREDUNDANCY",new String(),71,0,500,false,0,-1,0);
		columnDef5[5] = new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef("DATAREDUNDANCY",new String(),71,0,500,false,0,-1,0);
		columnDef5[6] = new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef("ISASSIGNED",new String(),129,0,500,false,0,-1,0);
		columnDef5[7] = new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef("NAMEFORMAT",new String(),71,0,500,false,0,-1,0);
		columnDef5[8] = new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef("NAME",new String(),25,250,500,false,0,-1,0);
		columnDef5[9] = new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef("ELEMENTNAME",new String(),25,250,500,false,0,-1,0);
		columnDef5[10] = new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef("DMSTORAGEPOOL_DMPRIMARYKEY",new String(),25,250,500,false,0,-1,0);
		columnDef5[11] = new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef("DEVICEID",new String(),25,250,500,false,0,-1,0);
		columnDef5[12] = new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef("SYSTEMNAME",new String(),25,250,500,false,0,-1,0);
		columnDef5[13] = new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef("DMSSI_DMPRIMARYKEY",new String(),25,250,500,false,0,-1,0);
		columnDef5[14] = new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef("BLOCKSIZE",new String(),14,0,500,false,0,-1,0);
		columnDef5[15] = new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef("CONSUMABLEBLOCKS",new String(),14,0,500,false,0,-1,0);
		columnDef5[16] = new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef("GROUPNAME",new String(),25,250,500,false,0,-1,0);
		columnDef5[17] = new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef("GROUPID",new String(),25,250,500,false,0,-1,0);
		columnDef5[18] = new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef("NATIVESTATUS",new String(),71,0,500,false,0,-1,0);
		columnDef5[19] = new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef("NUMBEROFBLOCKS",new String(),14,0,500,false,0,-1,0);
		columnDef5[20] = new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef("POOLID",new String(),25,250,500,false,0,-1,0);
		columnDef5[21] = new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef("THROTTLE",new String(),14,0,500,false,0,-1,0);
		columnDef5[22] = new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef("TYPE1",new String(),71,0,500,false,0,-1,0);
		columnDef5[23] = new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef("LUNID",new String(),25,250,500,false,0,-1,0);
		columnDef5[24] = new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef("NODEWWN",new String(),25,250,500,false,0,-1,0);
		columnDef5[25] = new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef("PORTWWN",new String(),25,250,500,false,0,-1,0);
		columnDef5[26] = new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef("VENDOR",new String(),25,250,500,false,0,-1,0);
		columnDef5[27] = new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef("PRODUCT",new String(),25,250,500,false,0,-1,0);
		columnDef5[28] = new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef("STATE1",new String(),14,0,500,false,0,-1,0);
		columnDef5[29] = new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef("DMSFS_DMPRIMARYKEY",new String(),25,250,500,false,0,-1,0);
		columnDef5[30] = new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef("SIZEALLOCATED",new String(),114,0,500,false,0,-1,0);
		columnDef5[31] = new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef("DMSFS_DMPRIMARYKEY5",new String(),25,250,500,false,0,-1,0);
		columnDef5[32] = new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef("ID",new String(),25,250,500,false,0,-1,0);
		columnDef5[33] = new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef("VS",new String(),25,250,500,false,0,-1,0);
		columnDef5[34] = new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef("LSS",new String(),25,8,500,false,0,-1,0);
		columnDef5[35] = new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef("VOLNUMBER",new String(),71,0,500,false,0,-1,0);
		// The only column whose boolean flag is true, and the one listed as the table's key just
		// below.
		columnDef5[36] = new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef("DMPRIMARYKEY",new String(),25,250,500,true,0,-1,0);
		String[] keys6 = new String[1];
		
		keys6[0] = "DMPRIMARYKEY";
		// The type's key array names DMPRIMARYKEY, matching the flagged column above; the null
		// third argument contrasts with the bean entry, which names a class.
		mdo[1] = new com.ibm.ObjectQuery.metadata.OSQLExternalCatalogType("DMVolume","DMVolume2_Table",null,columnDef5,keys6);
		
		// Bean-side fields: eleven plain fields mirroring table columns plus the key and
		// cimObjectPath, with dmstoragepool as a reference rather than a raw key column.
		com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef[] columnDef8 = new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef[13];
		columnDef8[0] = new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef("dmPrimaryKey",new String(),25,0,500,false,0,-1,0);
		columnDef8[1] = new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef("cimObjectPath",new String(),25,0,500,false,0,-1,0);
		columnDef8[2] = new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef("capacity",new String(),114,0,500,false,0,-1,0);
		columnDef8[3] = new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef("units",new String(),25,0,500,false,0,-1,0);
		columnDef8[4] = new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef("enabledStatus",new String(),71,0,500,false,0,-1,0);
		columnDef8[5] = new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef("requestedStatus",new String(),71,0,500,false,0,-1,0);
		columnDef8[6] = new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef("packageRedundancy",new String(),71,0,500,false,0,-1,0);
		columnDef8[7] = new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef("dataRedundancy",new String(),71,0,500,false,0,-1,0);
		columnDef8[8] = new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef("isAssigned",new String(),20,0,500,false,0,-1,0);
		columnDef8[9] = new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef("nameFormat",new String(),71,0,500,false,0,-1,0);
		columnDef8[10] = new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef("name",new String(),25,0,500,false,0,-1,0);
		columnDef8[11] = new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef("elementName",new String(),25,0,500,false,0,-1,0);
		// Unlike every other field, this one names a target type, DMStoragePool, and the view
		// fills it with a subquery on DMSTORAGEPOOL_DMPRIMARYKEY.
		columnDef8[12] = new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef("dmstoragepool","DMStoragePool",144,0,500,false,0,-1,131);
		String[] keys9 = new String[1];
		
		keys9[0] = "dmPrimaryKey";
		// Binds the field list to the bean class named here, keyed by dmPrimaryKey.
		mdo[2] = new com.ibm.ObjectQuery.metadata.OSQLExternalCatalogType("DMVolume","DMVolume_BO","com.ibm.storage.mdm.dm.coserver.DMVolumeBean",columnDef8,keys9);
		
		// No subject or remote-join lists are supplied to the view; both are passed as null.
		java.lang.String[] subject11 = (java.lang.String[]) null;
		
		java.lang.String[] remoteJoin11 = (java.lang.String[]) null;
		
		// The five subtype names; each also appears in the query scope of every data access spec
		// and has its own extractor in getExtractor.
		java.lang.String[] relatedTables11 = new java.lang.String[5];
		relatedTables11[0] = "DMSSIVOL";
		relatedTables11[1] = "DMSVCVDISK";
		relatedTables11[2] = "DMSFSAvailableLUN";
		relatedTables11[3] = "DMSFSVolume";
		relatedTables11[4] = "DMESSVOL";
		
		// The view's select takes the key and cimObjectPath from the base-entity alias t1 and the
		// remaining fields from this table t2, joining on DMPRIMARYKEY. The storage pool field is
		// a correlated subquery matching t3.DMPRIMARYKEY to t2.DMSTORAGEPOOL_DMPRIMARYKEY. The
		// trailing condition keeps only base rows whose discriminator is 'DMVolume', and the
		// select's thirteen items follow the order of the bean field list above.
		mdo[3] = new com.ibm.ObjectQuery.metadata.OSQLExternalCatalogView("DMVolume","DMVolume_DMVolume_BO","DMVolume_DMVolume2_Alias",subject11,remoteJoin11,"select t1.DMPRIMARYKEY,t1.CIMOBJECTPATH,t2.CAPACITY,t2.UNITS,t2.ENABLEDSTATUS,t2.REQUESTEDSTATUS,t2.PACKAGEREDUNDANCY,t2.DATAREDUNDANCY,t2.ISASSIGNED,t2.NAMEFORMAT,t2.NAME,t2.ELEMENTNAME,(select t3 from DMStoragePool_DMStoragePool2_Alias t3 where t3.DMPRIMARYKEY = t2.DMSTORAGEPOOL_DMPRIMARYKEY) from BaseEntity_BaseEntity1_Alias t1, _this t2 where t1.DMPRIMARYKEY=t2.DMPRIMARYKEY","BaseEntity",relatedTables11,1,"t1.DISCRIM_BASEENTITY='DMVolume'");
		
		return mdo;
	}
	
	
	/**
	 * Every spec points at the same function set and differs in function name, spec name, type
	 * code and read flags. Specs come in pairs where a plain and a for-update or optimistic
	 * variant share one spec and input record name.
	 */
	public java.util.Collection createDataAccessSpecs() throws javax.resource.ResourceException {
		
		// Capacity eight matches the number of specs added below.
		java.util.Collection das = new java.util.ArrayList(8);
		
		
		// Each spec is obtained from the factory and then filled in; none is shared between
		// entries.
		com.ibm.ws.ejbpersistence.beanextensions.EJBDataAccessSpec dataAccess0 = com.ibm.ws.ejbpersistence.beanextensions.DataAccessSpecFactory.getDataAccessSpec();
		
		com.ibm.ws.rsadapter.cci.WSInteractionSpecImpl dataAccess0interactionspec = new com.ibm.ws.rsadapter.cci.WSInteractionSpecImpl();

		// The function set class name and the function name together pick the statement that runs
		// for this spec.
		dataAccess0interactionspec.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMVolumeBeanFunctionSet_4999cf8f");
		dataAccess0interactionspec.setFunctionName("Create");
		dataAccess0.setInteractionSpec(dataAccess0interactionspec);
		
		dataAccess0.setSpecName("Create");
		dataAccess0.setInputRecordName("Create");
		// Create, Remove, Store and the finders all pass false here; only the StoreUsingOCC spec
		// passes true.
		dataAccess0.setOptimistic(false);
		
		// Type codes used here are 1 for Create, 3 for Remove, 2 for both Store specs, 8 for the
		// key finders and 4 for the pool finders.
		dataAccess0.setType(1);
		
		// The same six names, DMVolume plus the five subtypes, are repeated in every spec, so a
		// new subtype would need adding to all eight lists.
		dataAccess0.setQueryScope(new java.lang.String[]{ "DMVolume", "DMSVCVDISK", "DMSSIVOL", "DMSFSVolume", "DMSFSAvailableLUN", "DMESSVOL" });
		das.add(dataAccess0);

		
		com.ibm.ws.ejbpersistence.beanextensions.EJBDataAccessSpec dataAccess1 = com.ibm.ws.ejbpersistence.beanextensions.DataAccessSpecFactory.getDataAccessSpec();
		
		com.ibm.ws.rsadapter.cci.WSInteractionSpecImpl dataAccess1interactionspec = new com.ibm.ws.rsadapter.cci.WSInteractionSpecImpl();

		dataAccess1interactionspec.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMVolumeBeanFunctionSet_4999cf8f");
		dataAccess1interactionspec.setFunctionName("Remove");
		dataAccess1.setInteractionSpec(dataAccess1interactionspec);
		
		dataAccess1.setSpecName("Remove");
		dataAccess1.setInputRecordName("Remove");
		dataAccess1.setOptimistic(false);
		
		dataAccess1.setType(3);
		
		dataAccess1.setQueryScope(new java.lang.String[]{ "DMVolume", "DMSVCVDISK", "DMSSIVOL", "DMSFSVolume", "DMSFSAvailableLUN", "DMESSVOL" });
		das.add(dataAccess1);

		
		com.ibm.ws.ejbpersistence.beanextensions.EJBDataAccessSpec dataAccess2 = com.ibm.ws.ejbpersistence.beanextensions.DataAccessSpecFactory.getDataAccessSpec();
		
		com.ibm.ws.rsadapter.cci.WSInteractionSpecImpl dataAccess2interactionspec = new com.ibm.ws.rsadapter.cci.WSInteractionSpecImpl();

		dataAccess2interactionspec.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMVolumeBeanFunctionSet_4999cf8f");
		dataAccess2interactionspec.setFunctionName("Store");
		dataAccess2.setInteractionSpec(dataAccess2interactionspec);
		
		dataAccess2.setSpecName("Store");
		dataAccess2.setInputRecordName("Store");
		dataAccess2.setOptimistic(false);
		
		dataAccess2.setType(2);
		
		dataAccess2.setQueryScope(new java.lang.String[]{ "DMVolume", "DMSVCVDISK", "DMSSIVOL", "DMSFSVolume", "DMSFSAvailableLUN", "DMESSVOL" });
		das.add(dataAccess2);

		
		com.ibm.ws.ejbpersistence.beanextensions.EJBDataAccessSpec dataAccess3 = com.ibm.ws.ejbpersistence.beanextensions.DataAccessSpecFactory.getDataAccessSpec();
		
		com.ibm.ws.rsadapter.cci.WSInteractionSpecImpl dataAccess3interactionspec = new com.ibm.ws.rsadapter.cci.WSInteractionSpecImpl();

		dataAccess3interactionspec.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMVolumeBeanFunctionSet_4999cf8f");
		// Shares the spec and record name "Store" with the previous entry; the function name and
		// the optimistic flag are what set the two apart.
		dataAccess3interactionspec.setFunctionName("StoreUsingOCC");
		dataAccess3.setInteractionSpec(dataAccess3interactionspec);
		
		dataAccess3.setSpecName("Store");
		dataAccess3.setInputRecordName("Store");
		dataAccess3.setOptimistic(true);
		
		dataAccess3.setType(2);
		
		dataAccess3.setQueryScope(new java.lang.String[]{ "DMVolume", "DMSVCVDISK", "DMSSIVOL", "DMSFSVolume", "DMSFSAvailableLUN", "DMESSVOL" });
		das.add(dataAccess3);

		
		com.ibm.ws.ejbpersistence.beanextensions.EJBDataAccessSpec dataAccess4 = com.ibm.ws.ejbpersistence.beanextensions.DataAccessSpecFactory.getDataAccessSpec();
		
		com.ibm.ws.rsadapter.cci.WSInteractionSpecImpl dataAccess4interactionspec = new com.ibm.ws.rsadapter.cci.WSInteractionSpecImpl();

		dataAccess4interactionspec.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMVolumeBeanFunctionSet_4999cf8f");
		// Only the finders set read flags and an extractor; the create, remove and store specs
		// above set neither.
		dataAccess4interactionspec.setFunctionName("FindByPrimaryKey");
		dataAccess4.setInteractionSpec(dataAccess4interactionspec);
		
		dataAccess4.setSpecName("FindByPrimaryKey");
		dataAccess4.setInputRecordName("FindByPrimaryKey");
		dataAccess4.setOptimistic(false);
		
		dataAccess4.setType(8);
		
		dataAccess4.setQueryScope(new java.lang.String[]{ "DMVolume", "DMSVCVDISK", "DMSSIVOL", "DMSFSVolume", "DMSFSAvailableLUN", "DMESSVOL" });
		// The read-only variant; the ForUpdate spec below is identical except that this flag is
		// false.
		dataAccess4.setReadAccess(true);
		dataAccess4.setAllowDuplicates(false);
		dataAccess4.setContainsDuplicates(false);
		dataAccess4.setSingleResult(true);
		// Calls getExtractor again, so this spec gets its own composite wrapped in a
		// WholeRowExtractor rather than one shared with the other finders.
		dataAccess4.setExtractor(new com.ibm.ws.ejbpersistence.dataaccess.WholeRowExtractor(getExtractor()));
		das.add(dataAccess4);

		
		com.ibm.ws.ejbpersistence.beanextensions.EJBDataAccessSpec dataAccess5 = com.ibm.ws.ejbpersistence.beanextensions.DataAccessSpecFactory.getDataAccessSpec();
		
		com.ibm.ws.rsadapter.cci.WSInteractionSpecImpl dataAccess5interactionspec = new com.ibm.ws.rsadapter.cci.WSInteractionSpecImpl();

		dataAccess5interactionspec.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMVolumeBeanFunctionSet_4999cf8f");
		// Same spec and record name as the previous finder; only the function name and the read
		// flag differ.
		dataAccess5interactionspec.setFunctionName("FindByPrimaryKeyForUpdate");
		dataAccess5.setInteractionSpec(dataAccess5interactionspec);
		
		dataAccess5.setSpecName("FindByPrimaryKey");
		dataAccess5.setInputRecordName("FindByPrimaryKey");
		dataAccess5.setOptimistic(false);
		
		dataAccess5.setType(8);
		
		dataAccess5.setQueryScope(new java.lang.String[]{ "DMVolume", "DMSVCVDISK", "DMSSIVOL", "DMSFSVolume", "DMSFSAvailableLUN", "DMESSVOL" });
		dataAccess5.setReadAccess(false);
		dataAccess5.setAllowDuplicates(false);
		dataAccess5.setContainsDuplicates(false);
		dataAccess5.setSingleResult(true);
		dataAccess5.setExtractor(new com.ibm.ws.ejbpersistence.dataaccess.WholeRowExtractor(getExtractor()));
		das.add(dataAccess5);

		
		com.ibm.ws.ejbpersistence.beanextensions.EJBDataAccessSpec dataAccess6 = com.ibm.ws.ejbpersistence.beanextensions.DataAccessSpecFactory.getDataAccessSpec();
		
		com.ibm.ws.rsadapter.cci.WSInteractionSpecImpl dataAccess6interactionspec = new com.ibm.ws.rsadapter.cci.WSInteractionSpecImpl();

		dataAccess6interactionspec.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMVolumeBeanFunctionSet_4999cf8f");
		// Finder over the storage pool reference, the field built in getMetadata from
		// DMSTORAGEPOOL_DMPRIMARYKEY.
		dataAccess6interactionspec.setFunctionName("findDmvolumeByDmstoragepoolKey_Local");
		dataAccess6.setInteractionSpec(dataAccess6interactionspec);
		
		dataAccess6.setSpecName("findDmvolumeByDmstoragepoolKey_Local");
		dataAccess6.setInputRecordName("findDmvolumeByDmstoragepoolKey_Local");
		dataAccess6.setOptimistic(false);
		
		// Unlike the key finders, this one may return many rows, as set by the single-result and
		// duplicate flags below.
		dataAccess6.setType(4);
		
		{
			// Capacity one, holding the single path "dmstoragepool", which matches the bean field
			// name in getMetadata.
			com.ibm.ws.ejbpersistence.dataaccess.CompleteAssociationList compAssoc = new com.ibm.ws.ejbpersistence.dataaccess.CompleteAssociationList(1);
			compAssoc.add(new java.lang.String[]{ "dmstoragepool" });
			dataAccess6.setCompleteAssociationList(compAssoc);
		}
		dataAccess6.setQueryScope(new java.lang.String[]{ "DMVolume", "DMSVCVDISK", "DMSSIVOL", "DMSFSVolume", "DMSFSAvailableLUN", "DMESSVOL" });
		dataAccess6.setReadAccess(true);
		// Duplicates are both allowed and expected here, while the key finders set both flags to
		// false.
		dataAccess6.setAllowDuplicates(true);
		dataAccess6.setContainsDuplicates(true);
		dataAccess6.setSingleResult(false);
		dataAccess6.setExtractor(new com.ibm.ws.ejbpersistence.dataaccess.WholeRowExtractor(getExtractor()));
		das.add(dataAccess6);

		
		com.ibm.ws.ejbpersistence.beanextensions.EJBDataAccessSpec dataAccess7 = com.ibm.ws.ejbpersistence.beanextensions.DataAccessSpecFactory.getDataAccessSpec();
		
		com.ibm.ws.rsadapter.cci.WSInteractionSpecImpl dataAccess7interactionspec = new com.ibm.ws.rsadapter.cci.WSInteractionSpecImpl();

		dataAccess7interactionspec.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMVolumeBeanFunctionSet_4999cf8f");
		// For-update twin of the previous finder, again sharing its spec and record name.
		dataAccess7interactionspec.setFunctionName("findDmvolumeByDmstoragepoolKey_LocalForUpdate");
		dataAccess7.setInteractionSpec(dataAccess7interactionspec);
		
		dataAccess7.setSpecName("findDmvolumeByDmstoragepoolKey_Local");
		dataAccess7.setInputRecordName("findDmvolumeByDmstoragepoolKey_Local");
		dataAccess7.setOptimistic(false);
		
		dataAccess7.setType(4);
		
		{
			com.ibm.ws.ejbpersistence.dataaccess.CompleteAssociationList compAssoc = new com.ibm.ws.ejbpersistence.dataaccess.CompleteAssociationList(1);
			compAssoc.add(new java.lang.String[]{ "dmstoragepool" });
			dataAccess7.setCompleteAssociationList(compAssoc);
		}
		dataAccess7.setQueryScope(new java.lang.String[]{ "DMVolume", "DMSVCVDISK", "DMSSIVOL", "DMSFSVolume", "DMSFSAvailableLUN", "DMESSVOL" });
		// False here as in the other ForUpdate spec; its read-only twin above passes true.
		dataAccess7.setReadAccess(false);
		dataAccess7.setAllowDuplicates(true);
		dataAccess7.setContainsDuplicates(true);
		dataAccess7.setSingleResult(false);
		dataAccess7.setExtractor(new com.ibm.ws.ejbpersistence.dataaccess.WholeRowExtractor(getExtractor()));
		das.add(dataAccess7);

		// Returns the list in insertion order: Create, Remove, Store, StoreUsingOCC, then the two
		// key finders and the two pool finders.
		return das;
	}
}
