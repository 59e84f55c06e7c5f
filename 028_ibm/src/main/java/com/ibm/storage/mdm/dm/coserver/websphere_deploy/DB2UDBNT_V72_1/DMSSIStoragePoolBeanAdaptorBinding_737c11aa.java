/*
 * Describes to the persistence runtime how the DMSSIStoragePool entity bean is stored in a DB2
 * database. It names the extractor that reads result columns, the injector, the resource adapter,
 * a query catalog that maps the bean onto tables, and a list of named operations. getMetadata
 * builds the catalog that ties the bean type to the DMEJB.DMSTORAGEPOOL table, a pool-to-package
 * link table and a shared base-entity table. createDataAccessSpecs lists twelve operations, and
 * its finder entries read rows through extractors made by getExtractor. The class has no fields
 * and each method builds new objects per call, so calls share no state through it.
 */
package com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1;

import com.ibm.ObjectQuery.metadata.OSQLExternalCatalogEntry;
import com.ibm.ObjectQuery.metadata.OSQLExternalCatalogRDBAlias;
import com.ibm.ObjectQuery.metadata.OSQLExternalCatalogType;
import com.ibm.ObjectQuery.metadata.OSQLExternalCatalogView;
import com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef;
import com.ibm.ws.ejbpersistence.beanextensions.DataAccessSpecFactory;
import com.ibm.ws.ejbpersistence.beanextensions.EJBDataAccessSpec;

/**
 * Stateless binding for the bean; with no fields, one instance can serve any number of calls in
 * any order.
 */
public class DMSSIStoragePoolBeanAdaptorBinding_737c11aa implements com.ibm.ws.ejbpersistence.beanextensions.BeanAdaptorBinding {

	/**
	 * Builds a new extractor on every call, so each finder spec below wraps its own instance
	 * rather than sharing one.
	 */
	public com.ibm.ws.ejbpersistence.dataaccess.EJBExtractor getExtractor() {

		com.ibm.ws.ejbpersistence.dataaccess.AbstractEJBExtractor ex = new com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMSSIStoragePoolBeanExtractor_737c11aa();

	
	// The key comes from column 1 alone, and column 1 also appears in the data list, so it is read
	// both as key and as data.
	ex.setPrimaryKeyColumns(new int [] {1});


	// Twenty-one positions: every column from 1 to 22 except 3, which is left out of the data and
	// given to the discrimination list instead.
	ex.setDataColumns(new int [] {1,2,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,21,22});

	// Column 3 alone is used for discrimination; the catalog view further down also filters
	// base-entity rows to those whose discriminator equals DMSSIStoragePool.
	ex.setDiscriminationColumns(new int [] {3});


	return ex;

	}

	/**
	 * Returns a new generated injector on each call; nothing is cached here.
	 */
	public com.ibm.ws.ejbpersistence.beanextensions.EJBInjector getInjector() {

		return new com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMSSIStoragePoolBeanInjectorImpl_737c11aa();

	}

	/**
	 * Delegates wholly to the relational resource adapter factory; this binding adds no
	 * configuration of its own.
	 */
	public com.ibm.websphere.ejbpersistence.EJBToRAAdapter getAdapter() {

		return com.ibm.ws.rsadapter.cci.WSRelationalRAAdapter.createAdapter();

	}

	/**
	 * Builds the catalog in a fixed order: alias then table type for the pool table, alias then
	 * table type for the link table, then the bean type, and last the view that fills the bean
	 * type from the tables. The view refers to aliases by string, so renaming an entry here means
	 * editing the query text too.
	 */
	public Object [] getMetadata() {

		// The array's runtime type is OSQLExternalCatalogEntry[], so storing any other kind of
		// object through the Object[] reference would throw ArrayStoreException.
		Object entities[] = new OSQLExternalCatalogEntry [6];
		// Binds the database table DMEJB.DMSTORAGEPOOL to the table type in entities[1]; the last
		// argument is that type's name with the first argument and an underscore prepended, the
		// same pattern by which the view refers to this alias as
		// DMSSIStoragePool_DMSSIStoragePool2_Alias.
		entities[0] = new OSQLExternalCatalogRDBAlias("DMSSIStoragePool","DMSSIStoragePool2_Alias","DB2NT","DMEJB.DMSTORAGEPOOL","DMSSIStoragePool_DMSSIStoragePool2_Table");
		// Twenty columns of the pool table; it holds no object-path column, which the view instead
		// takes from the base-entity table.
		OSQLExternalColumnDef[] columns = new OSQLExternalColumnDef[20];
		columns[0] = new OSQLExternalColumnDef("TOTALMANAGEDSPACE",new String(),14,0,500,false,0,-1,0);
		columns[1] = new OSQLExternalColumnDef("POOLID",new String(),25,250,500,false,0,-1,0);
		columns[2] = new OSQLExternalColumnDef("PRIMORDIAL",new String(),129,0,500,false,0,-1,0);
		columns[3] = new OSQLExternalColumnDef("REMAININGMANAGEDSPACE",new String(),14,0,500,false,0,-1,0);
		columns[4] = new OSQLExternalColumnDef("STATUS",new String(),25,250,500,false,0,-1,0);
		columns[5] = new OSQLExternalColumnDef("ELEMENTNAME",new String(),25,250,500,false,0,-1,0);
		columns[6] = new OSQLExternalColumnDef("CAPELEMENTNAME",new String(),25,250,500,false,0,-1,0);
		columns[7] = new OSQLExternalColumnDef("ELEMENTTYPE",new String(),71,0,500,false,0,-1,0);
		columns[8] = new OSQLExternalColumnDef("DELTARESDEF",new String(),71,0,500,false,0,-1,0);
		columns[9] = new OSQLExternalColumnDef("DELTARESMAX",new String(),71,0,500,false,0,-1,0);
		columns[10] = new OSQLExternalColumnDef("DELTARESMIN",new String(),71,0,500,false,0,-1,0);
		columns[11] = new OSQLExternalColumnDef("PACKREDUNDANCYDEF",new String(),71,0,500,false,0,-1,0);
		columns[12] = new OSQLExternalColumnDef("PACKREDUNDANCYMAX",new String(),71,0,500,false,0,-1,0);
		columns[13] = new OSQLExternalColumnDef("PACKREDUNDANCYMIN",new String(),71,0,500,false,0,-1,0);
		columns[14] = new OSQLExternalColumnDef("DATAREDUNDANCYDEF",new String(),71,0,500,false,0,-1,0);
		columns[15] = new OSQLExternalColumnDef("DATAREDUNDANCYMAX",new String(),71,0,500,false,0,-1,0);
		columns[16] = new OSQLExternalColumnDef("DATAREDUNDANCYMIN",new String(),71,0,500,false,0,-1,0);
		columns[17] = new OSQLExternalColumnDef("REDUNDANCY",new String(),25,250,500,false,0,-1,0);
		// Holds the storage controller's key; the view's first subselect matches the controller
		// alias's DMPRIMARYKEY against this column to fill dmstoragecontroller.
		columns[18] = new OSQLExternalColumnDef("DMSTORAGECONTROLLER_DMPRIMAR16",new String(),25,250,500,false,0,-1,0);
		// The boolean argument is true only here and on the two link-table columns, exactly the
		// columns listed as keys of the table types; the bean type below sets it on none of its
		// attributes.
		columns[19] = new OSQLExternalColumnDef("DMPRIMARYKEY",new String(),25,250,500,true,0,-1,0);
		String[] keys = new String[1];
		keys[0] = "DMPRIMARYKEY";
		// The table type passes no class name, unlike the bean type, and is keyed by DMPRIMARYKEY
		// alone.
		entities[1] = new OSQLExternalCatalogType("DMSSIStoragePool","DMSSIStoragePool2_Table",null,columns,keys);
		// Alias for the link table pairing physical packages with storage pools; the view reaches
		// it as DMSSIStoragePool_Dmphysicalpackage_Dmstoragepool_Alias.
		entities[2] = new OSQLExternalCatalogRDBAlias("DMSSIStoragePool","Dmphysicalpackage_Dmstoragepool_Alias","DB2NT","DMEJB.Dmphysicalpackage_Dmstoragepool","DMSSIStoragePool_Dmphysicalpackage_Dmstoragepool_Table");
		OSQLExternalColumnDef[] columns1 = new OSQLExternalColumnDef[2];
		columns1[0] = new OSQLExternalColumnDef("DMPHYSICALPACKAGE_DMPRIMARYKEY",new String(),25,250,500,true,0,-1,0);
		columns1[1] = new OSQLExternalColumnDef("DMSTORAGEPOOL_DMPRIMARYKEY",new String(),25,250,500,true,0,-1,0);
		// The link table's key is the pair of both columns, so one pool can pair with many
		// packages and one package with many pools, but each pair is unique.
		String[] keys1 = new String[2];
		keys1[0] = "DMPHYSICALPACKAGE_DMPRIMARYKEY";
		keys1[1] = "DMSTORAGEPOOL_DMPRIMARYKEY";
		entities[3] = new OSQLExternalCatalogType("DMSSIStoragePool","Dmphysicalpackage_Dmstoragepool_Table",null,columns1,keys1);
		// Attributes of the bean type, in the same order as the view's select list: twenty simple
		// values, the first two from the base-entity table, then three relationship attributes.
		// Changing the order or count here without changing the query would pair attributes with
		// the wrong selected values.
		OSQLExternalColumnDef[] columns2 = new OSQLExternalColumnDef[23];
		columns2[0] = new OSQLExternalColumnDef("dmPrimaryKey",new String(),25,0,500,false,0,-1,0);
		columns2[1] = new OSQLExternalColumnDef("cimObjectPath",new String(),25,0,500,false,0,-1,0);
		columns2[2] = new OSQLExternalColumnDef("totalManagedSpace",new String(),14,0,500,false,0,-1,0);
		columns2[3] = new OSQLExternalColumnDef("poolID",new String(),25,0,500,false,0,-1,0);
		columns2[4] = new OSQLExternalColumnDef("primordial",new String(),20,0,500,false,0,-1,0);
		columns2[5] = new OSQLExternalColumnDef("remainingManagedSpace",new String(),14,0,500,false,0,-1,0);
		columns2[6] = new OSQLExternalColumnDef("status",new String(),25,0,500,false,0,-1,0);
		columns2[7] = new OSQLExternalColumnDef("elementName",new String(),25,0,500,false,0,-1,0);
		columns2[8] = new OSQLExternalColumnDef("capabilitiesElementName",new String(),25,0,500,false,0,-1,0);
		columns2[9] = new OSQLExternalColumnDef("elementType",new String(),71,0,500,false,0,-1,0);
		columns2[10] = new OSQLExternalColumnDef("deltaResDefault",new String(),71,0,500,false,0,-1,0);
		columns2[11] = new OSQLExternalColumnDef("deltaResMax",new String(),71,0,500,false,0,-1,0);
		columns2[12] = new OSQLExternalColumnDef("deltaResMin",new String(),71,0,500,false,0,-1,0);
		columns2[13] = new OSQLExternalColumnDef("packageRedDefault",new String(),71,0,500,false,0,-1,0);
		columns2[14] = new OSQLExternalColumnDef("packageRedMax",new String(),71,0,500,false,0,-1,0);
		columns2[15] = new OSQLExternalColumnDef("packageRedMin",new String(),71,0,500,false,0,-1,0);
		columns2[16] = new OSQLExternalColumnDef("dataRedDefault",new String(),71,0,500,false,0,-1,0);
		columns2[17] = new OSQLExternalColumnDef("dataRedMax",new String(),71,0,500,false,0,-1,0);
		columns2[18] = new OSQLExternalColumnDef("dataRedMin",new String(),71,0,500,false,0,-1,0);
		columns2[19] = new OSQLExternalColumnDef("redundancy",new String(),25,0,500,false,0,-1,0);
		// Relationship attributes name their target bean and share a type code unlike any simple
		// attribute; dmstoragecontroller is filled by one scalar subselect, while the next two are
		// filled by nest subselects over several rows.
		columns2[20] = new OSQLExternalColumnDef("dmstoragecontroller","DMStorageController",144,0,500,false,0,-1,131);
		columns2[21] = new OSQLExternalColumnDef("dmphysicalpackage","DMPhysicalPackage",144,0,82,false,0,-1,131);
		columns2[22] = new OSQLExternalColumnDef("dmvolume","DMVolume",144,0,82,false,0,-1,131);
		String[] keys2 = new String[1];
		keys2[0] = "dmPrimaryKey";
		// Only the bean type names an implementation class, which ties rows produced by the view
		// to DMSSIStoragePoolBean.
		entities[4] = new OSQLExternalCatalogType("DMSSIStoragePool","DMSSIStoragePool_BO","com.ibm.storage.mdm.dm.coserver.DMSSIStoragePoolBean",columns2,keys2);
		// No attribute or subtype lists are passed to the view, and the id-reference list is empty
		// rather than null.
		String attrs[] = null;
		String subs[] = null;
		String idref[] = new String [0];
		// Joins the shared base-entity table t1 with the pool table t2 (_this) on DMPRIMARYKEY.
		// Example: a base row with key K and discriminator DMSSIStoragePool plus a pool row with
		// key K give one bean whose dmvolume collects every volume row with
		// DMSTORAGEPOOL_DMPRIMARYKEY equal to K, and whose dmphysicalpackage collects every
		// package linked to K in the link table. Base rows with any other discriminator are
		// filtered out.
		entities[5] = new OSQLExternalCatalogView("DMSSIStoragePool","DMSSIStoragePool_DMSSIStoragePool_BO","DMSSIStoragePool_DMSSIStoragePool2_Alias",attrs,subs,"select t1.DMPRIMARYKEY,t1.CIMOBJECTPATH,t2.TOTALMANAGEDSPACE,t2.POOLID,t2.PRIMORDIAL,t2.REMAININGMANAGEDSPACE,t2.STATUS,t2.ELEMENTNAME,t2.CAPELEMENTNAME,t2.ELEMENTTYPE,t2.DELTARESDEF,t2.DELTARESMAX,t2.DELTARESMIN,t2.PACKREDUNDANCYDEF,t2.PACKREDUNDANCYMAX,t2.PACKREDUNDANCYMIN,t2.DATAREDUNDANCYDEF,t2.DATAREDUNDANCYMAX,t2.DATAREDUNDANCYMIN,t2.REDUNDANCY,(select t3 from DMStorageController_DMStorageController2_Alias t3 where t3.DMPRIMARYKEY = t2.DMSTORAGECONTROLLER_DMPRIMAR16),(select  nest  (x1) from DMPhysicalPackage_DMPhysicalPackage1_Alias x1, DMSSIStoragePool_Dmphysicalpackage_Dmstoragepool_Alias t5 where t5.DMSTORAGEPOOL_DMPRIMARYKEY = t1.DMPRIMARYKEY and x1.DMPRIMARYKEY = t5.DMPHYSICALPACKAGE_DMPRIMARYKEY),(select  nest  (t6) from DMVolume_DMVolume2_Alias t6 where t6.DMSTORAGEPOOL_DMPRIMARYKEY = t2.DMPRIMARYKEY) from BaseEntity_BaseEntity1_Alias t1, _this t2 where t1.DMPRIMARYKEY=t2.DMPRIMARYKEY","DMStoragePool",idref,0,"t1.DISCRIM_BASEENTITY='DMSSIStoragePool'");
		return entities;

	}

	/**
	 * Builds twelve operation entries, each paired with a new interaction spec that names the same
	 * function set class and one function name. Several entries share a spec name and differ only
	 * in function name and flags.
	 */
	public java.util.Collection createDataAccessSpecs() throws javax.resource.ResourceException {

		// Initial capacity equals the twelve entries added below, so the list never needs to grow.
		java.util.Collection dataAccessSpecs = new java.util.ArrayList(12);
		EJBDataAccessSpec dataAccessSpec;
		com.ibm.ws.rsadapter.cci.WSInteractionSpecImpl interactionSpec;
		// Each entry fetches a spec from the factory and builds a new interaction spec; the
		// setters that follow mutate these objects, so one instance shared across entries would
		// let later setters alter entries already in the list.
		dataAccessSpec = DataAccessSpecFactory.getDataAccessSpec();
		interactionSpec = new com.ibm.ws.rsadapter.cci.WSInteractionSpecImpl();
		interactionSpec.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMSSIStoragePoolBeanFunctionSet_737c11aa");
		interactionSpec.setFunctionName("Create");
		dataAccessSpec.setInteractionSpec(interactionSpec);
				dataAccessSpec.setSpecName("Create");
				dataAccessSpec.setInputRecordName("Create");
				dataAccessSpec.setOptimistic(false);
				// Create, remove and store use distinct type codes; both Store entries below share
				// one.
				dataAccessSpec.setType(1);
				// A new scope array is built for every spec instead of being reused, so no two
				// specs hold the same array.
				String[] scope = new String[] {"DMSSIStoragePool"};
				dataAccessSpec.setQueryScope(scope);
				

		dataAccessSpecs.add(dataAccessSpec);
		dataAccessSpec = DataAccessSpecFactory.getDataAccessSpec();
		interactionSpec = new com.ibm.ws.rsadapter.cci.WSInteractionSpecImpl();
		interactionSpec.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMSSIStoragePoolBeanFunctionSet_737c11aa");
		interactionSpec.setFunctionName("Remove");
		dataAccessSpec.setInteractionSpec(interactionSpec);
				dataAccessSpec.setSpecName("Remove");
				dataAccessSpec.setInputRecordName("Remove");
				dataAccessSpec.setOptimistic(false);
				dataAccessSpec.setType(3);
				scope = new String[] {"DMSSIStoragePool"};
				dataAccessSpec.setQueryScope(scope);
				

		dataAccessSpecs.add(dataAccessSpec);
		dataAccessSpec = DataAccessSpecFactory.getDataAccessSpec();
		interactionSpec = new com.ibm.ws.rsadapter.cci.WSInteractionSpecImpl();
		interactionSpec.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMSSIStoragePoolBeanFunctionSet_737c11aa");
		interactionSpec.setFunctionName("Store");
		dataAccessSpec.setInteractionSpec(interactionSpec);
				dataAccessSpec.setSpecName("Store");
				dataAccessSpec.setInputRecordName("Store");
				dataAccessSpec.setOptimistic(false);
				dataAccessSpec.setType(2);
				scope = new String[] {"DMSSIStoragePool"};
				dataAccessSpec.setQueryScope(scope);
				

		dataAccessSpecs.add(dataAccessSpec);
		dataAccessSpec = DataAccessSpecFactory.getDataAccessSpec();
		interactionSpec = new com.ibm.ws.rsadapter.cci.WSInteractionSpecImpl();
		interactionSpec.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMSSIStoragePoolBeanFunctionSet_737c11aa");
		// Optimistic variant of Store: it keeps the spec and input record name Store and differs
		// only in function name and the optimistic flag.
		interactionSpec.setFunctionName("StoreUsingOCC");
		dataAccessSpec.setInteractionSpec(interactionSpec);
				dataAccessSpec.setSpecName("Store");
				dataAccessSpec.setInputRecordName("Store");
				dataAccessSpec.setOptimistic(true);
				dataAccessSpec.setType(2);
				scope = new String[] {"DMSSIStoragePool"};
				dataAccessSpec.setQueryScope(scope);
				

		dataAccessSpecs.add(dataAccessSpec);
		dataAccessSpec = DataAccessSpecFactory.getDataAccessSpec();
		interactionSpec = new com.ibm.ws.rsadapter.cci.WSInteractionSpecImpl();
		interactionSpec.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMSSIStoragePoolBeanFunctionSet_737c11aa");
		// Single-row lookup by key: duplicates neither allowed nor expected, and rows are read
		// through a whole-row wrapper around a fresh extractor.
		interactionSpec.setFunctionName("FindByPrimaryKey");
		dataAccessSpec.setInteractionSpec(interactionSpec);
				dataAccessSpec.setSpecName("FindByPrimaryKey");
				dataAccessSpec.setInputRecordName("FindByPrimaryKey");
				dataAccessSpec.setOptimistic(false);
				dataAccessSpec.setType(8);
				scope = new String[] {"DMSSIStoragePool"};
				dataAccessSpec.setQueryScope(scope);
				dataAccessSpec.setReadAccess(true);
				dataAccessSpec.setAllowDuplicates(false);
				dataAccessSpec.setContainsDuplicates(false);
				dataAccessSpec.setSingleResult(true);
				dataAccessSpec.setExtractor(new com.ibm.ws.ejbpersistence.dataaccess.WholeRowExtractor(getExtractor()));

		dataAccessSpecs.add(dataAccessSpec);
		dataAccessSpec = DataAccessSpecFactory.getDataAccessSpec();
		interactionSpec = new com.ibm.ws.rsadapter.cci.WSInteractionSpecImpl();
		interactionSpec.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMSSIStoragePoolBeanFunctionSet_737c11aa");
		// Same spec name and input record as the plain key lookup; only the function name and the
		// read-access flag differ.
		interactionSpec.setFunctionName("FindByPrimaryKeyForUpdate");
		dataAccessSpec.setInteractionSpec(interactionSpec);
				dataAccessSpec.setSpecName("FindByPrimaryKey");
				dataAccessSpec.setInputRecordName("FindByPrimaryKey");
				dataAccessSpec.setOptimistic(false);
				dataAccessSpec.setType(8);
				scope = new String[] {"DMSSIStoragePool"};
				dataAccessSpec.setQueryScope(scope);
				dataAccessSpec.setReadAccess(false);
				dataAccessSpec.setAllowDuplicates(false);
				dataAccessSpec.setContainsDuplicates(false);
				dataAccessSpec.setSingleResult(true);
				dataAccessSpec.setExtractor(new com.ibm.ws.ejbpersistence.dataaccess.WholeRowExtractor(getExtractor()));

		dataAccessSpecs.add(dataAccessSpec);
		dataAccessSpec = DataAccessSpecFactory.getDataAccessSpec();
		interactionSpec = new com.ibm.ws.rsadapter.cci.WSInteractionSpecImpl();
		interactionSpec.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMSSIStoragePoolBeanFunctionSet_737c11aa");
		interactionSpec.setFunctionName("findDmstoragepoolByDmstoragecontrollerKey_Local");
		dataAccessSpec.setInteractionSpec(interactionSpec);
				dataAccessSpec.setSpecName("findDmstoragepoolByDmstoragecontrollerKey_Local");
				dataAccessSpec.setInputRecordName("findDmstoragepoolByDmstoragecontrollerKey_Local");
				dataAccessSpec.setOptimistic(false);
				dataAccessSpec.setType(4);
				// The association list names dmstoragecontroller, the relationship in this
				// finder's function name; the package finders below supply no such list.
				com.ibm.ws.ejbpersistence.dataaccess.CompleteAssociationList completeAssociationList1 = new com.ibm.ws.ejbpersistence.dataaccess.CompleteAssociationList(1);
				completeAssociationList1.add(new String[] {"dmstoragecontroller"});
				dataAccessSpec.setCompleteAssociationList(completeAssociationList1);
				scope = new String[] {"DMSSIStoragePool"};
				dataAccessSpec.setQueryScope(scope);
				dataAccessSpec.setReadAccess(true);
				// Finders over a relationship may return many rows, some repeated, so
				// single-result is off and duplicates are both allowed and expected.
				dataAccessSpec.setAllowDuplicates(true);
				dataAccessSpec.setContainsDuplicates(true);
				dataAccessSpec.setSingleResult(false);
				dataAccessSpec.setExtractor(new com.ibm.ws.ejbpersistence.dataaccess.WholeRowExtractor(getExtractor()));

		dataAccessSpecs.add(dataAccessSpec);
		dataAccessSpec = DataAccessSpecFactory.getDataAccessSpec();
		interactionSpec = new com.ibm.ws.rsadapter.cci.WSInteractionSpecImpl();
		interactionSpec.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMSSIStoragePoolBeanFunctionSet_737c11aa");
		interactionSpec.setFunctionName("findDmstoragepoolByDmstoragecontrollerKey_LocalForUpdate");
		dataAccessSpec.setInteractionSpec(interactionSpec);
				dataAccessSpec.setSpecName("findDmstoragepoolByDmstoragecontrollerKey_Local");
				dataAccessSpec.setInputRecordName("findDmstoragepoolByDmstoragecontrollerKey_Local");
				dataAccessSpec.setOptimistic(false);
				dataAccessSpec.setType(4);
				// A new association list is built for the update variant rather than reusing the
				// one already stored in the previous spec.
				completeAssociationList1 = new com.ibm.ws.ejbpersistence.dataaccess.CompleteAssociationList(1);
				completeAssociationList1.add(new String[] {"dmstoragecontroller"});
				dataAccessSpec.setCompleteAssociationList(completeAssociationList1);
				scope = new String[] {"DMSSIStoragePool"};
				dataAccessSpec.setQueryScope(scope);
				dataAccessSpec.setReadAccess(false);
				dataAccessSpec.setAllowDuplicates(true);
				dataAccessSpec.setContainsDuplicates(true);
				dataAccessSpec.setSingleResult(false);
				dataAccessSpec.setExtractor(new com.ibm.ws.ejbpersistence.dataaccess.WholeRowExtractor(getExtractor()));

		dataAccessSpecs.add(dataAccessSpec);
		dataAccessSpec = DataAccessSpecFactory.getDataAccessSpec();
		interactionSpec = new com.ibm.ws.rsadapter.cci.WSInteractionSpecImpl();
		interactionSpec.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMSSIStoragePoolBeanFunctionSet_737c11aa");
		// Package finder pair, set up like the controller pair except that it gives no association
		// list.
		interactionSpec.setFunctionName("findDmstoragepoolByDmphysicalpackageKey_Local");
		dataAccessSpec.setInteractionSpec(interactionSpec);
				dataAccessSpec.setSpecName("findDmstoragepoolByDmphysicalpackageKey_Local");
				dataAccessSpec.setInputRecordName("findDmstoragepoolByDmphysicalpackageKey_Local");
				dataAccessSpec.setOptimistic(false);
				dataAccessSpec.setType(4);
				scope = new String[] {"DMSSIStoragePool"};
				dataAccessSpec.setQueryScope(scope);
				dataAccessSpec.setReadAccess(true);
				dataAccessSpec.setAllowDuplicates(true);
				dataAccessSpec.setContainsDuplicates(true);
				dataAccessSpec.setSingleResult(false);
				dataAccessSpec.setExtractor(new com.ibm.ws.ejbpersistence.dataaccess.WholeRowExtractor(getExtractor()));

		dataAccessSpecs.add(dataAccessSpec);
		dataAccessSpec = DataAccessSpecFactory.getDataAccessSpec();
		interactionSpec = new com.ibm.ws.rsadapter.cci.WSInteractionSpecImpl();
		interactionSpec.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMSSIStoragePoolBeanFunctionSet_737c11aa");
		interactionSpec.setFunctionName("findDmstoragepoolByDmphysicalpackageKey_LocalForUpdate");
		dataAccessSpec.setInteractionSpec(interactionSpec);
				dataAccessSpec.setSpecName("findDmstoragepoolByDmphysicalpackageKey_Local");
				dataAccessSpec.setInputRecordName("findDmstoragepoolByDmphysicalpackageKey_Local");
				dataAccessSpec.setOptimistic(false);
				dataAccessSpec.setType(4);
				scope = new String[] {"DMSSIStoragePool"};
				dataAccessSpec.setQueryScope(scope);
				dataAccessSpec.setReadAccess(false);
				dataAccessSpec.setAllowDuplicates(true);
				dataAccessSpec.setContainsDuplicates(true);
				dataAccessSpec.setSingleResult(false);
				dataAccessSpec.setExtractor(new com.ibm.ws.ejbpersistence.dataaccess.WholeRowExtractor(getExtractor()));

		dataAccessSpecs.add(dataAccessSpec);
		dataAccessSpec = DataAccessSpecFactory.getDataAccessSpec();
		interactionSpec = new com.ibm.ws.rsadapter.cci.WSInteractionSpecImpl();
		interactionSpec.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMSSIStoragePoolBeanFunctionSet_737c11aa");
		// Tuple entries set only names, the optimistic flag and a type code; unlike every other
		// entry they set no query scope, and like create, remove and store they set no extractor.
		interactionSpec.setFunctionName("CreateDmstoragepoolDmphysicalpackageTuple");
		dataAccessSpec.setInteractionSpec(interactionSpec);
				dataAccessSpec.setSpecName("CreateDmstoragepoolDmphysicalpackageTuple");
				dataAccessSpec.setInputRecordName("CreateDmstoragepoolDmphysicalpackageTuple");
				dataAccessSpec.setOptimistic(false);
				dataAccessSpec.setType(6);

		dataAccessSpecs.add(dataAccessSpec);
		dataAccessSpec = DataAccessSpecFactory.getDataAccessSpec();
		interactionSpec = new com.ibm.ws.rsadapter.cci.WSInteractionSpecImpl();
		interactionSpec.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMSSIStoragePoolBeanFunctionSet_737c11aa");
		interactionSpec.setFunctionName("RemoveDmstoragepoolDmphysicalpackageTuple");
		dataAccessSpec.setInteractionSpec(interactionSpec);
				dataAccessSpec.setSpecName("RemoveDmstoragepoolDmphysicalpackageTuple");
				dataAccessSpec.setInputRecordName("RemoveDmstoragepoolDmphysicalpackageTuple");
				dataAccessSpec.setOptimistic(false);
				dataAccessSpec.setType(7);

		dataAccessSpecs.add(dataAccessSpec);
		// The list keeps insertion order; since the Store entries and each finder pair share spec
		// names, only the function name tells every entry apart.
		return dataAccessSpecs;

	}

}
