/*
 * Describes to the persistence runtime how the DMSSIVOL bean is stored in relational tables and
 * how to reach them. It supplies four things: extractors that turn result rows into bean data, an
 * injector, the relational resource adapter, and catalog metadata. The metadata covers the table,
 * the bean type and a view that joins them. createDataAccessSpecs lists every operation as a named
 * function in the DMSSIVOLBeanFunctionSet_a81da42f class. It calls getExtractor or
 * getExtractorfindAll once per read spec, so each finder gets its own extractor instance. The
 * metadata names, column orders and spec names have to stay consistent with one another and with
 * that function set.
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

/**
 * Adaptor Binding class.
 */
public class DMSSIVOLBeanAdaptorBinding_a81da42f implements BeanAdaptorBinding {

	/**
	 * Builds a new extractor on every call, so specs never share one. The column numbers start at
	 * 1 and cover positions 1 to 17. Position 1 is the primary key and position 3 is the
	 * discriminator. Every other position is a data column.
	 */
	@Override
	public EJBExtractor getExtractor() {
		
		AbstractEJBExtractor extractor;
		extractor = new com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMSSIVOLBeanExtractor_a81da42f();
		//setup the primary key columns
		extractor.setPrimaryKeyColumns(new int[]{1});
		//setup the data columns
		extractor.setDataColumns(new int[]{1,2,4,5,6,7,8,9,10,11,12,13,15,16,14,17});
		// Column 3 is the only position from 1 to 17 that is missing from the data array above, so
		// it is used only to tell row kinds apart. Note that the data array lists 15 and 16 before
		// 14, so from the thirteenth data value on, the values do not follow column order.
		extractor.setDiscriminationColumns(new int[]{3});
		return extractor;		
	}

	/**
	 * Configured exactly like getExtractor. Within this class it is called only by the FindAll
	 * spec, which lets that finder's row layout be changed without affecting the other finders.
	 */
	public EJBExtractor getExtractorfindAll() {
		AbstractEJBExtractor extractor;
		extractor = new com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMSSIVOLBeanExtractor_a81da42f();
		//setup the primary key columns
		extractor.setPrimaryKeyColumns(new int[]{1});
		//setup the data columns
		extractor.setDataColumns(new int[]{1,2,4,5,6,7,8,9,10,11,12,13,15,16,14,17});
		extractor.setDiscriminationColumns(new int[]{3});
		return extractor;		
	}

	/**
	 * Returns a fresh injector instance per call rather than caching one.
	 */
	@Override
	public EJBInjector getInjector() {
		return new com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMSSIVOLBeanInjectorImpl_a81da42f();
	}
	
	@Override
	public EJBToRAAdapter getAdapter() {
		// All specs in createDataAccessSpecs use WSInteractionSpecImpl, the interaction spec class
		// of this relational adapter package.
		return WSRelationalRAAdapter.createAdapter();
	}
	/**
	 * Builds four catalog entries in a fixed order: the table alias, the table type, the bean
	 * type, and the view that maps table rows onto the bean type. A new array and new definitions
	 * are built on every call.
	 */
	@Override
	public Object[] getMetadata(){
// The runtime type of the array is OSQLExternalCatalogEntry[], even though the variable is
// Object[]. Storing any object that is not a catalog entry in it would throw ArrayStoreException.
Object[] metadataArray = new OSQLExternalCatalogEntry[4];
// Binds the alias DMSSIVOL2_Alias to the DB2 table DMEJB.DMVOLUME and to the table type named
// below. The alias is written with the group prefix, as DMSSIVOL_DMSSIVOL2_Table, the same form
// the view uses when it names this alias.
metadataArray[0] = new OSQLExternalCatalogRDBAlias("DMSSIVOL","DMSSIVOL2_Alias","DB2NT","DMEJB.DMVOLUME","DMSSIVOL_DMSSIVOL2_Table");
 // Lists the 15 physical columns. There is no CIMOBJECTPATH column here, because the view reads
 // that value from the BaseEntity alias instead.
 OSQLExternalColumnDef[] columns0 = new OSQLExternalColumnDef[15];
columns0[0] = new OSQLExternalColumnDef("CAPACITY",new String(), 114,0,500,false,0,-1,0);
columns0[1] = new OSQLExternalColumnDef("UNITS",new String(), 25,250,500,false,0,-1,0);
columns0[2] = new OSQLExternalColumnDef("ENABLEDSTATUS",new String(), 71,0,500,false,0,-1,0);
columns0[3] = new OSQLExternalColumnDef("REQUESTEDSTATUS",new String(), 71,0,500,false,0,-1,0);
columns0[4] = new OSQLExternalColumnDef("PACKAGEREDUNDANCY",new String(), 71,0,500,false,0,-1,0);
columns0[5] = new OSQLExternalColumnDef("DATAREDUNDANCY",new String(), 71,0,500,false,0,-1,0);
columns0[6] = new OSQLExternalColumnDef("ISASSIGNED",new String(), 129,0,500,false,0,-1,0);
columns0[7] = new OSQLExternalColumnDef("NAMEFORMAT",new String(), 71,0,500,false,0,-1,0);
columns0[8] = new OSQLExternalColumnDef("NAME",new String(), 25,250,500,false,0,-1,0);
columns0[9] = new OSQLExternalColumnDef("ELEMENTNAME",new String(), 25,250,500,false,0,-1,0);
columns0[10] = new OSQLExternalColumnDef("DMSTORAGEPOOL_DMPRIMARYKEY",new String(), 25,250,500,false,0,-1,0);
columns0[11] = new OSQLExternalColumnDef("DEVICEID",new String(), 25,250,500,false,0,-1,0);
columns0[12] = new OSQLExternalColumnDef("SYSTEMNAME",new String(), 25,250,500,false,0,-1,0);
columns0[13] = new OSQLExternalColumnDef("DMSSI_DMPRIMARYKEY",new String(), 25,250,500,false,0,-1,0);
// This is the only definition in the table with true as its sixth argument, and it is also the
// column named as the key just below. A key change must update both places.
columns0[14] = new OSQLExternalColumnDef("DMPRIMARYKEY",new String(), 25,250,500,true,0,-1,0);
String[] keyNames0 = new String[1];
keyNames0[0] = "DMPRIMARYKEY";
metadataArray[1] = new OSQLExternalCatalogType("DMSSIVOL","DMSSIVOL2_Table",null,columns0,keyNames0);
 // Lists the 16 bean attributes in exactly the order of the view's select list, from dmPrimaryKey,
 // cimObjectPath, capacity through to dmssi. Reordering either list without the other would assign
 // values to the wrong attributes.
 OSQLExternalColumnDef[] columns1 = new OSQLExternalColumnDef[16];
columns1[0] = new OSQLExternalColumnDef("dmPrimaryKey",new String(), 25,0,500,false,0,-1,0);
columns1[1] = new OSQLExternalColumnDef("cimObjectPath",new String(), 25,0,500,false,0,-1,0);
columns1[2] = new OSQLExternalColumnDef("capacity",new String(), 114,0,500,false,0,-1,0);
columns1[3] = new OSQLExternalColumnDef("units",new String(), 25,0,500,false,0,-1,0);
columns1[4] = new OSQLExternalColumnDef("enabledStatus",new String(), 71,0,500,false,0,-1,0);
columns1[5] = new OSQLExternalColumnDef("requestedStatus",new String(), 71,0,500,false,0,-1,0);
columns1[6] = new OSQLExternalColumnDef("packageRedundancy",new String(), 71,0,500,false,0,-1,0);
columns1[7] = new OSQLExternalColumnDef("dataRedundancy",new String(), 71,0,500,false,0,-1,0);
columns1[8] = new OSQLExternalColumnDef("isAssigned",new String(), 20,0,500,false,0,-1,0);
columns1[9] = new OSQLExternalColumnDef("nameFormat",new String(), 71,0,500,false,0,-1,0);
columns1[10] = new OSQLExternalColumnDef("name",new String(), 25,0,500,false,0,-1,0);
columns1[11] = new OSQLExternalColumnDef("elementName",new String(), 25,0,500,false,0,-1,0);
// This is a reference to the DMStoragePool type, not a plain value. The view fills it with a
// correlated subselect that finds the DMStoragePool alias row whose DMPRIMARYKEY equals this row's
// DMSTORAGEPOOL_DMPRIMARYKEY.
columns1[12] = new OSQLExternalColumnDef("dmstoragepool","DMStoragePool", 144,0,500,false,0,-1,131);
columns1[13] = new OSQLExternalColumnDef("deviceID",new String(), 25,0,500,false,0,-1,0);
columns1[14] = new OSQLExternalColumnDef("systemName",new String(), 25,0,500,false,0,-1,0);
// Like dmstoragepool, this is a reference to the DMSSI type. It is resolved through
// DMSSI_DMPRIMARYKEY against the DMSSI alias.
columns1[15] = new OSQLExternalColumnDef("dmssi","DMSSI", 144,0,500,false,0,-1,131);
String[] keyNames1 = new String[1];
keyNames1[0] = "dmPrimaryKey";
// Ties the bean type DMSSIVOL_BO to the bean class by its full name, keyed on dmPrimaryKey. The
// key must match the first attribute and the first column the view selects.
metadataArray[2] = new OSQLExternalCatalogType("DMSSIVOL","DMSSIVOL_BO","com.ibm.storage.mdm.dm.coserver.DMSSIVOLBean",columns1,keyNames1);
 // The view gets an empty scope list and null column arrays, so its shape comes only from the
 // select text passed below.
 String[] queryScopeList2 = new String[0];
String[] columns2 = (String[]) null;
String[] columnViews2 = (String[]) null;
// Joins the BaseEntity alias t1 with t2, this entity's own source, on DMPRIMARYKEY. t1 contributes
// the key and CIMOBJECTPATH, and t2 contributes the rest. The last argument keeps only base rows
// whose DISCRIM_BASEENTITY is 'DMSSIVOL'.
metadataArray[3] = new OSQLExternalCatalogView("DMSSIVOL","DMSSIVOL_DMSSIVOL_BO","DMSSIVOL_DMSSIVOL2_Alias",columns2,columnViews2,"select t1.DMPRIMARYKEY,t1.CIMOBJECTPATH,t2.CAPACITY,t2.UNITS,t2.ENABLEDSTATUS,t2.REQUESTEDSTATUS,t2.PACKAGEREDUNDANCY,t2.DATAREDUNDANCY,t2.ISASSIGNED,t2.NAMEFORMAT,t2.NAME,t2.ELEMENTNAME,(select t3 from DMStoragePool_DMStoragePool2_Alias t3 where t3.DMPRIMARYKEY = t2.DMSTORAGEPOOL_DMPRIMARYKEY),t2.DEVICEID,t2.SYSTEMNAME,(select t4 from DMSSI_DMSSI2_Alias t4 where t4.DMPRIMARYKEY = t2.DMSSI_DMPRIMARYKEY) from BaseEntity_BaseEntity1_Alias t1, _this t2 where t1.DMPRIMARYKEY=t2.DMPRIMARYKEY","DMVolume",queryScopeList2,0,"t1.DISCRIM_BASEENTITY='DMSSIVOL'");
		return metadataArray;

	}

	/**
	 * Builds 11 specs and returns them in a fixed order: create, remove, two stores, find-all, two
	 * primary-key finders, and two pairs of association finders. Each spec pairs an interaction
	 * spec naming a function in the function set with a spec name and an input record name. Read
	 * specs also set result flags and an extractor.
	 */
	@Override
	public Collection createDataAccessSpecs() throws ResourceException {
		/* Create the data access specs and add them to the collection */
		Collection dataAccess = new ArrayList(11);
	//Create data access spec
	EJBDataAccessSpec dataAccess0 = DataAccessSpecFactory.getDataAccessSpec();
	// A fresh interaction spec is made for each data access spec, so setting a function name on
	// one never changes another.
	WSInteractionSpecImpl dataAccessspec0 = new WSInteractionSpecImpl();
	dataAccessspec0.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMSSIVOLBeanFunctionSet_a81da42f");
	dataAccessspec0.setFunctionName("Create");
	dataAccess0.setInteractionSpec(dataAccessspec0);
	dataAccess0.setSpecName("Create");
	dataAccess0.setInputRecordName("Create");
	// All the write specs are non-optimistic except the StoreUsingOCC one below.
	dataAccess0.setOptimistic(false);
	dataAccess0.setType(1);
	dataAccess0.setQueryScope(new String[]{"DMSSIVOL"});
	dataAccess.add(dataAccess0);
	//Create data access spec
	EJBDataAccessSpec dataAccess1 = DataAccessSpecFactory.getDataAccessSpec();
	WSInteractionSpecImpl dataAccessspec1 = new WSInteractionSpecImpl();
	dataAccessspec1.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMSSIVOLBeanFunctionSet_a81da42f");
	dataAccessspec1.setFunctionName("Remove");
	dataAccess1.setInteractionSpec(dataAccessspec1);
	dataAccess1.setSpecName("Remove");
	dataAccess1.setInputRecordName("Remove");
	dataAccess1.setOptimistic(false);
	dataAccess1.setType(3);
	dataAccess1.setQueryScope(new String[]{"DMSSIVOL"});
	dataAccess.add(dataAccess1);
	//Create data access spec
	EJBDataAccessSpec dataAccess2 = DataAccessSpecFactory.getDataAccessSpec();
	WSInteractionSpecImpl dataAccessspec2 = new WSInteractionSpecImpl();
	dataAccessspec2.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMSSIVOLBeanFunctionSet_a81da42f");
	dataAccessspec2.setFunctionName("Store");
	dataAccess2.setInteractionSpec(dataAccessspec2);
	dataAccess2.setSpecName("Store");
	dataAccess2.setInputRecordName("Store");
	dataAccess2.setOptimistic(false);
	dataAccess2.setType(2);
	dataAccess2.setQueryScope(new String[]{"DMSSIVOL"});
	dataAccess.add(dataAccess2);
	//Create data access spec
	EJBDataAccessSpec dataAccess3 = DataAccessSpecFactory.getDataAccessSpec();
	WSInteractionSpecImpl dataAccessspec3 = new WSInteractionSpecImpl();
	dataAccessspec3.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMSSIVOLBeanFunctionSet_a81da42f");
	// Uses the same spec name, input record and type as the Store spec above. It differs only in
	// its function name and in optimistic being true, which keeps the two updates apart.
	dataAccessspec3.setFunctionName("StoreUsingOCC");
	dataAccess3.setInteractionSpec(dataAccessspec3);
	dataAccess3.setSpecName("Store");
	dataAccess3.setInputRecordName("Store");
	dataAccess3.setOptimistic(true);
	dataAccess3.setType(2);
	dataAccess3.setQueryScope(new String[]{"DMSSIVOL"});
	dataAccess.add(dataAccess3);
	//Create data access spec
	EJBDataAccessSpec dataAccess4 = DataAccessSpecFactory.getDataAccessSpec();
	WSInteractionSpecImpl dataAccessspec4 = new WSInteractionSpecImpl();
	dataAccessspec4.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMSSIVOLBeanFunctionSet_a81da42f");
	dataAccessspec4.setFunctionName("FindAll");
	dataAccess4.setInteractionSpec(dataAccessspec4);
	dataAccess4.setSpecName("FindAll");
	dataAccess4.setInputRecordName("FindAll");
	dataAccess4.setOptimistic(false);
	dataAccess4.setType(4);
	// This is the only spec whose query scope also lists BaseEntity next to DMSSIVOL.
	dataAccess4.setQueryScope(new String[]{"DMSSIVOL","BaseEntity"});
	dataAccess4.setReadAccess(true);
	dataAccess4.setAllowDuplicates(true);
	dataAccess4.setContainsDuplicates(true);
	dataAccess4.setSingleResult(false);
	// Wraps the extractor from getExtractorfindAll, while every other read spec wraps one from
	// getExtractor.
	dataAccess4.setExtractor(new WholeRowExtractor(getExtractorfindAll()));
	dataAccess.add(dataAccess4);
	//Create data access spec
	EJBDataAccessSpec dataAccess5 = DataAccessSpecFactory.getDataAccessSpec();
	WSInteractionSpecImpl dataAccessspec5 = new WSInteractionSpecImpl();
	dataAccessspec5.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMSSIVOLBeanFunctionSet_a81da42f");
	dataAccessspec5.setFunctionName("FindByPrimaryKey");
	dataAccess5.setInteractionSpec(dataAccessspec5);
	dataAccess5.setSpecName("FindByPrimaryKey");
	dataAccess5.setInputRecordName("FindByPrimaryKey");
	dataAccess5.setOptimistic(false);
	// Marked as a single-result read with duplicates neither allowed nor present, which fits a
	// lookup by a unique key.
	dataAccess5.setType(8);
	dataAccess5.setQueryScope(new String[]{"DMSSIVOL"});
	dataAccess5.setReadAccess(true);
	dataAccess5.setAllowDuplicates(false);
	dataAccess5.setContainsDuplicates(false);
	dataAccess5.setSingleResult(true);
	dataAccess5.setExtractor(new WholeRowExtractor(getExtractor()));
	dataAccess.add(dataAccess5);
	//Create data access spec
	EJBDataAccessSpec dataAccess6 = DataAccessSpecFactory.getDataAccessSpec();
	WSInteractionSpecImpl dataAccessspec6 = new WSInteractionSpecImpl();
	dataAccessspec6.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMSSIVOLBeanFunctionSet_a81da42f");
	// Shares its spec name and input record with FindByPrimaryKey. It differs in its function name
	// and in read access being false, which separates the for-update variant from the plain read.
	dataAccessspec6.setFunctionName("FindByPrimaryKeyForUpdate");
	dataAccess6.setInteractionSpec(dataAccessspec6);
	dataAccess6.setSpecName("FindByPrimaryKey");
	dataAccess6.setInputRecordName("FindByPrimaryKey");
	dataAccess6.setOptimistic(false);
	dataAccess6.setType(8);
	dataAccess6.setQueryScope(new String[]{"DMSSIVOL"});
	dataAccess6.setReadAccess(false);
	dataAccess6.setAllowDuplicates(false);
	dataAccess6.setContainsDuplicates(false);
	dataAccess6.setSingleResult(true);
	dataAccess6.setExtractor(new WholeRowExtractor(getExtractor()));
	dataAccess.add(dataAccess6);
	//Create data access spec
	EJBDataAccessSpec dataAccess7 = DataAccessSpecFactory.getDataAccessSpec();
	WSInteractionSpecImpl dataAccessspec7 = new WSInteractionSpecImpl();
	dataAccessspec7.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMSSIVOLBeanFunctionSet_a81da42f");
	dataAccessspec7.setFunctionName("findDmvolumeByDmstoragepoolKey_Local");
	dataAccess7.setInteractionSpec(dataAccessspec7);
	dataAccess7.setSpecName("findDmvolumeByDmstoragepoolKey_Local");
	dataAccess7.setInputRecordName("findDmvolumeByDmstoragepoolKey_Local");
	dataAccess7.setOptimistic(false);
	dataAccess7.setType(4);
	// The association list names the bean attribute dmstoragepool from the metadata. Renaming that
	// attribute means updating this string and its twin in the for-update spec.
	CompleteAssociationList dataAccess7completeAssociationList = new CompleteAssociationList(1);
	dataAccess7completeAssociationList.add(new String[]{"dmstoragepool"});
	dataAccess7.setCompleteAssociationList(dataAccess7completeAssociationList);
	dataAccess7.setQueryScope(new String[]{"DMSSIVOL"});
	dataAccess7.setReadAccess(true);
	dataAccess7.setAllowDuplicates(true);
	dataAccess7.setContainsDuplicates(true);
	dataAccess7.setSingleResult(false);
	dataAccess7.setExtractor(new WholeRowExtractor(getExtractor()));
	dataAccess.add(dataAccess7);
	//Create data access spec
	EJBDataAccessSpec dataAccess8 = DataAccessSpecFactory.getDataAccessSpec();
	WSInteractionSpecImpl dataAccessspec8 = new WSInteractionSpecImpl();
	dataAccessspec8.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMSSIVOLBeanFunctionSet_a81da42f");
	// This is the for-update twin of the previous spec: it has the same spec name, record and
	// association, but read access is false.
	dataAccessspec8.setFunctionName("findDmvolumeByDmstoragepoolKey_LocalForUpdate");
	dataAccess8.setInteractionSpec(dataAccessspec8);
	dataAccess8.setSpecName("findDmvolumeByDmstoragepoolKey_Local");
	dataAccess8.setInputRecordName("findDmvolumeByDmstoragepoolKey_Local");
	dataAccess8.setOptimistic(false);
	dataAccess8.setType(4);
	CompleteAssociationList dataAccess8completeAssociationList = new CompleteAssociationList(1);
	dataAccess8completeAssociationList.add(new String[]{"dmstoragepool"});
	dataAccess8.setCompleteAssociationList(dataAccess8completeAssociationList);
	dataAccess8.setQueryScope(new String[]{"DMSSIVOL"});
	dataAccess8.setReadAccess(false);
	dataAccess8.setAllowDuplicates(true);
	dataAccess8.setContainsDuplicates(true);
	dataAccess8.setSingleResult(false);
	dataAccess8.setExtractor(new WholeRowExtractor(getExtractor()));
	dataAccess.add(dataAccess8);
	//Create data access spec
	EJBDataAccessSpec dataAccess9 = DataAccessSpecFactory.getDataAccessSpec();
	WSInteractionSpecImpl dataAccessspec9 = new WSInteractionSpecImpl();
	dataAccessspec9.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMSSIVOLBeanFunctionSet_a81da42f");
	// Finds by the dmssi association in the same way the storage-pool finders do, and it is set up
	// the same way.
	dataAccessspec9.setFunctionName("findDmssivolByDmssiKey_Local");
	dataAccess9.setInteractionSpec(dataAccessspec9);
	dataAccess9.setSpecName("findDmssivolByDmssiKey_Local");
	dataAccess9.setInputRecordName("findDmssivolByDmssiKey_Local");
	dataAccess9.setOptimistic(false);
	dataAccess9.setType(4);
	CompleteAssociationList dataAccess9completeAssociationList = new CompleteAssociationList(1);
	dataAccess9completeAssociationList.add(new String[]{"dmssi"});
	dataAccess9.setCompleteAssociationList(dataAccess9completeAssociationList);
	dataAccess9.setQueryScope(new String[]{"DMSSIVOL"});
	dataAccess9.setReadAccess(true);
	dataAccess9.setAllowDuplicates(true);
	dataAccess9.setContainsDuplicates(true);
	dataAccess9.setSingleResult(false);
	dataAccess9.setExtractor(new WholeRowExtractor(getExtractor()));
	dataAccess.add(dataAccess9);
	//Create data access spec
	EJBDataAccessSpec dataAccess10 = DataAccessSpecFactory.getDataAccessSpec();
	WSInteractionSpecImpl dataAccessspec10 = new WSInteractionSpecImpl();
	dataAccessspec10.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMSSIVOLBeanFunctionSet_a81da42f");
	// This is the for-update twin of the dmssi finder, kept under the same spec name with read
	// access set to false.
	dataAccessspec10.setFunctionName("findDmssivolByDmssiKey_LocalForUpdate");
	dataAccess10.setInteractionSpec(dataAccessspec10);
	dataAccess10.setSpecName("findDmssivolByDmssiKey_Local");
	dataAccess10.setInputRecordName("findDmssivolByDmssiKey_Local");
	dataAccess10.setOptimistic(false);
	dataAccess10.setType(4);
	CompleteAssociationList dataAccess10completeAssociationList = new CompleteAssociationList(1);
	dataAccess10completeAssociationList.add(new String[]{"dmssi"});
	dataAccess10.setCompleteAssociationList(dataAccess10completeAssociationList);
	dataAccess10.setQueryScope(new String[]{"DMSSIVOL"});
	dataAccess10.setReadAccess(false);
	dataAccess10.setAllowDuplicates(true);
	dataAccess10.setContainsDuplicates(true);
	dataAccess10.setSingleResult(false);
	dataAccess10.setExtractor(new WholeRowExtractor(getExtractor()));
	dataAccess.add(dataAccess10);
		// The collection holds all 11 specs in the order they were added. Its initial capacity of
		// 11 matches that count.
		return dataAccess;
	}
}
