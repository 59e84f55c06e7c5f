/*
 * Binds the DMSSIFCPort entity to relational storage for the EJB persistence layer. getExtractor
 * tells which result columns hold the key, the data and the type discriminator, and getInjector
 * supplies the object that fills input records. getAdapter supplies the relational resource
 * adapter. getMetadata describes the table, the bean attributes and the query view that joins
 * them. createDataAccessSpecs builds ten named operations; every one points at the same function
 * set, and each finder reuses a fresh extractor from getExtractor.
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
import com.ibm.ws.ejbpersistence.dataaccess.EJBExtractor;
import com.ibm.ws.ejbpersistence.dataaccess.WholeRowExtractor;
import com.ibm.ws.rsadapter.cci.WSInteractionSpecImpl;
import com.ibm.ws.rsadapter.cci.WSRelationalRAAdapter;

import java.util.Collection;

import javax.resource.ResourceException;

public class DMSSIFCPortBeanAdaptorBinding_9675f354 implements BeanAdaptorBinding {
	
	public EJBExtractor getExtractor() {
		// A new extractor is built on every call, so each spec below that wraps one gets its own
		// instance.
		AbstractEJBExtractor extractor = new DMSSIFCPortBeanExtractor_9675f354();
		// Column 1 serves as both the key and the first data column, which is why it appears in
		// both arrays.
		extractor.setPrimaryKeyColumns( new int[]{1} );
		// Column 3 is skipped here because it is the discriminator; that leaves ten data columns,
		// the same count as the ten bean attributes declared in getMetadata.
		extractor.setDataColumns( new int[]{1, 2, 4, 5, 6, 7, 8, 9, 10, 11} );
		extractor.setDiscriminationColumns( new int[]{3} );
		return extractor;
	}
	
	public EJBInjector getInjector() {
		return new DMSSIFCPortBeanInjectorImpl_9675f354();
	}
	
	public EJBToRAAdapter getAdapter() {
		return WSRelationalRAAdapter.createAdapter();
	}
	
	public Object[] getMetadata() {
		// Four entries in a fixed order: the table alias, the table type, the bean type and the
		// view that maps the table onto the bean.
		OSQLExternalCatalogEntry metadata[] = new OSQLExternalCatalogEntry[4];
		metadata[0] = new OSQLExternalCatalogRDBAlias("DMSSIFCPort", "DMSSIFCPort2_Alias", "DB2NT", "DMEJB.DMFCPORT", "DMSSIFCPort_DMSSIFCPort2_Table");
		// Columns of the DMFCPORT table
		OSQLExternalColumnDef columDefs[] = new OSQLExternalColumnDef[9];
		columDefs[0] = new OSQLExternalColumnDef("PORTTYPE", new String(), 71, 0, 500, false, 0, -1, 0);
		columDefs[1] = new OSQLExternalColumnDef("PERMANENTADDRESS", new String(), 25, 250, 500, false, 0, -1, 0);
		columDefs[2] = new OSQLExternalColumnDef("DEVICEID", new String(), 25, 250, 500, false, 0, -1, 0);
		columDefs[3] = new OSQLExternalColumnDef("STATUS", new String(), 25, 250, 500, false, 0, -1, 0);
		columDefs[4] = new OSQLExternalColumnDef("NAME", new String(), 25, 250, 500, false, 0, -1, 0);
		columDefs[5] = new OSQLExternalColumnDef("SYSTEMNAME", new String(), 25, 250, 500, false, 0, -1, 0);
		columDefs[6] = new OSQLExternalColumnDef("DMSTORAGECONTROLLER_DMPRIMAR11", new String(), 25, 250, 500, false, 0, -1, 0);
		columDefs[7] = new OSQLExternalColumnDef("DMSSISTORAGEPROCESSORSYSTEM_13", new String(), 25, 250, 500, false, 0, -1, 0);
		// Only DMPRIMARYKEY has the true flag, and it is also the sole name in pkCols below.
		columDefs[8] = new OSQLExternalColumnDef("DMPRIMARYKEY", new String(), 25, 250, 500, true, 0, -1, 0);
		String pkCols[] = new String[1];
		pkCols[0] = "DMPRIMARYKEY";
		metadata[1] = new OSQLExternalCatalogType("DMSSIFCPort", "DMSSIFCPort2_Table", null, columDefs, pkCols);
		// Attributes of the bean
		columDefs = new OSQLExternalColumnDef[10];
		columDefs[0] = new OSQLExternalColumnDef("dmPrimaryKey", new String(), 25, 0, 500, false, 0, -1, 0);
		columDefs[1] = new OSQLExternalColumnDef("cimObjectPath", new String(), 25, 0, 500, false, 0, -1, 0);
		columDefs[2] = new OSQLExternalColumnDef("portType", new String(), 71, 0, 500, false, 0, -1, 0);
		columDefs[3] = new OSQLExternalColumnDef("permanentAddress", new String(), 25, 0, 500, false, 0, -1, 0);
		columDefs[4] = new OSQLExternalColumnDef("deviceID", new String(), 25, 0, 500, false, 0, -1, 0);
		columDefs[5] = new OSQLExternalColumnDef("status", new String(), 25, 0, 500, false, 0, -1, 0);
		columDefs[6] = new OSQLExternalColumnDef("name", new String(), 25, 0, 500, false, 0, -1, 0);
		columDefs[7] = new OSQLExternalColumnDef("systemName", new String(), 25, 0, 500, false, 0, -1, 0);
		columDefs[8] = new OSQLExternalColumnDef("dmStorageController", "DMStorageController", 144, 0, 500, false, 0, -1, 131);
		columDefs[9] = new OSQLExternalColumnDef("dmssistorageprocessorsystem", "DMSSIStorageProcessorSystem", 144, 0, 500, false, 0, -1, 131);
		pkCols = new String[1];
		pkCols[0] = "dmPrimaryKey";
		metadata[2] = new OSQLExternalCatalogType("DMSSIFCPort", "DMSSIFCPort_BO", "com.ibm.storage.mdm.dm.coserver.DMSSIFCPortBean", columDefs, pkCols);
		String routingMgrHints[] = (String[])null;
		String splitterHints[] = (String[])null;
		String paginationColumns[] = new String[0];
		// The view joins base entity rows t1 to this type's rows t2 on DMPRIMARYKEY. The filter
		// DISCRIM_BASEENTITY='DMSSIFCPort' keeps only rows of this type. Each related controller
		// and processor system is fetched by a subselect that matches its DMPRIMARYKEY to the
		// foreign-key column in t2.
		metadata[3] = new OSQLExternalCatalogView("DMSSIFCPort", "DMSSIFCPort_DMSSIFCPort_BO", "DMSSIFCPort_DMSSIFCPort2_Alias", routingMgrHints, splitterHints, "select t1.DMPRIMARYKEY,t1.CIMOBJECTPATH,t2.PORTTYPE,t2.PERMANENTADDRESS,t2.DEVICEID,t2.STATUS,t2.NAME,t2.SYSTEMNAME,(select t3 from DMStorageController_DMStorageController2_Alias t3 where t3.DMPRIMARYKEY = t2.DMSTORAGECONTROLLER_DMPRIMAR11),(select t4 from DMSSIStorageProcessorSystem_DMSSIStorageProcessorSystem2_Alias t4 where t4.DMPRIMARYKEY = t2.DMSSISTORAGEPROCESSORSYSTEM_13) from BaseEntity_BaseEntity1_Alias t1, _this t2 where t1.DMPRIMARYKEY=t2.DMPRIMARYKEY", "DMFCPort", paginationColumns, 0, "t1.DISCRIM_BASEENTITY='DMSSIFCPort'");
		return metadata;
	}
	
	/**
	 * Builds ten specs, matching the list's initial capacity. The type number depends on the kind
	 * of operation: 1 for create, 3 for remove, 2 for store, 8 for primary-key finders and 4 for
	 * relationship finders.
	 */
	public Collection createDataAccessSpecs() throws ResourceException {
		Collection dataAccessSpecs = new java.util.ArrayList( 10 );
		EJBDataAccessSpec dm0 = DataAccessSpecFactory.getDataAccessSpec();
		WSInteractionSpecImpl wsis0 = new WSInteractionSpecImpl();
		wsis0.setFunctionSetName( "com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMSSIFCPortBeanFunctionSet_9675f354" );
		wsis0.setFunctionName( "Create" );
		dm0.setInteractionSpec(wsis0);
		// The spec name and the input record name equal the function name, so the injector's
		// create record is matched to this spec by name.
		dm0.setSpecName("Create");
		dm0.setInputRecordName("Create");
		dm0.setOptimistic(false);
		dm0.setType(1);
		dm0.setQueryScope( new String[]{"DMSSIFCPort"} );
		dataAccessSpecs.add( dm0 );
		EJBDataAccessSpec dm1 = DataAccessSpecFactory.getDataAccessSpec();
		WSInteractionSpecImpl wsis1 = new WSInteractionSpecImpl();
		wsis1.setFunctionSetName( "com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMSSIFCPortBeanFunctionSet_9675f354" );
		wsis1.setFunctionName( "Remove" );
		dm1.setInteractionSpec(wsis1);
		dm1.setSpecName("Remove");
		dm1.setInputRecordName("Remove");
		dm1.setOptimistic(false);
		dm1.setType(3);
		dm1.setQueryScope( new String[]{"DMSSIFCPort"} );
		dataAccessSpecs.add( dm1 );
		EJBDataAccessSpec dm2 = DataAccessSpecFactory.getDataAccessSpec();
		WSInteractionSpecImpl wsis2 = new WSInteractionSpecImpl();
		wsis2.setFunctionSetName( "com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMSSIFCPortBeanFunctionSet_9675f354" );
		wsis2.setFunctionName( "Store" );
		dm2.setInteractionSpec(wsis2);
		dm2.setSpecName("Store");
		dm2.setInputRecordName("Store");
		dm2.setOptimistic(false);
		dm2.setType(2);
		dm2.setQueryScope( new String[]{"DMSSIFCPort"} );
		dataAccessSpecs.add( dm2 );
		EJBDataAccessSpec dm3 = DataAccessSpecFactory.getDataAccessSpec();
		WSInteractionSpecImpl wsis3 = new WSInteractionSpecImpl();
		wsis3.setFunctionSetName( "com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMSSIFCPortBeanFunctionSet_9675f354" );
		// This spec shares the spec name and record name Store with the previous one. It differs
		// only in its function name and in having the optimistic flag set.
		wsis3.setFunctionName( "StoreUsingOCC" );
		dm3.setInteractionSpec(wsis3);
		dm3.setSpecName("Store");
		dm3.setInputRecordName("Store");
		dm3.setOptimistic(true);
		dm3.setType(2);
		dm3.setQueryScope( new String[]{"DMSSIFCPort"} );
		dataAccessSpecs.add( dm3 );
		EJBDataAccessSpec dm4 = DataAccessSpecFactory.getDataAccessSpec();
		WSInteractionSpecImpl wsis4 = new WSInteractionSpecImpl();
		wsis4.setFunctionSetName( "com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMSSIFCPortBeanFunctionSet_9675f354" );
		wsis4.setFunctionName( "FindByPrimaryKey" );
		dm4.setInteractionSpec(wsis4);
		dm4.setSpecName("FindByPrimaryKey");
		dm4.setInputRecordName("FindByPrimaryKey");
		dm4.setOptimistic(false);
		dm4.setType(8);
		dm4.setQueryScope( new String[]{"DMSSIFCPort"} );
		dm4.setReadAccess( true );
		dm4.setAllowDuplicates( false );
		dm4.setContainsDuplicates( false );
		// A primary-key lookup yields at most one row, so duplicates are neither allowed nor
		// expected.
		dm4.setSingleResult( true );
		// WholeRowExtractor wraps a fresh extractor, so the key, data and discriminator columns
		// are read with the layout from getExtractor.
		dm4.setExtractor( new WholeRowExtractor(getExtractor()) );
		dataAccessSpecs.add( dm4 );
		EJBDataAccessSpec dm5 = DataAccessSpecFactory.getDataAccessSpec();
		WSInteractionSpecImpl wsis5 = new WSInteractionSpecImpl();
		wsis5.setFunctionSetName( "com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMSSIFCPortBeanFunctionSet_9675f354" );
		// This spec is the for-update twin of the one above: it has the same spec and record
		// names, but readAccess is false.
		wsis5.setFunctionName( "FindByPrimaryKeyForUpdate" );
		dm5.setInteractionSpec(wsis5);
		dm5.setSpecName("FindByPrimaryKey");
		dm5.setInputRecordName("FindByPrimaryKey");
		dm5.setOptimistic(false);
		dm5.setType(8);
		dm5.setQueryScope( new String[]{"DMSSIFCPort"} );
		dm5.setReadAccess( false );
		dm5.setAllowDuplicates( false );
		dm5.setContainsDuplicates( false );
		dm5.setSingleResult( true );
		dm5.setExtractor( new WholeRowExtractor(getExtractor()) );
		dataAccessSpecs.add( dm5 );
		EJBDataAccessSpec dm6 = DataAccessSpecFactory.getDataAccessSpec();
		WSInteractionSpecImpl wsis6 = new WSInteractionSpecImpl();
		wsis6.setFunctionSetName( "com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMSSIFCPortBeanFunctionSet_9675f354" );
		wsis6.setFunctionName( "findDmFCPortsByDmStorageControllerKey_Local" );
		dm6.setInteractionSpec(wsis6);
		dm6.setSpecName("findDmFCPortsByDmStorageControllerKey_Local");
		dm6.setInputRecordName("findDmFCPortsByDmStorageControllerKey_Local");
		dm6.setOptimistic(false);
		dm6.setType(4);
		// The complete-association list names the single relationship attribute this finder walks,
		// dmStorageController, as declared in getMetadata.
		com.ibm.ws.ejbpersistence.dataaccess.CompleteAssociationList compass6 = new com.ibm.ws.ejbpersistence.dataaccess.CompleteAssociationList(1);
		compass6.add( new String[]{"dmStorageController"} );
		dm6.setCompleteAssociationList( compass6 );
		dm6.setQueryScope( new String[]{"DMSSIFCPort"} );
		dm6.setReadAccess( true );
		// A relationship finder can return many ports, so duplicates are allowed and the result is
		// not a single row.
		dm6.setAllowDuplicates( true );
		dm6.setContainsDuplicates( true );
		dm6.setSingleResult( false );
		dm6.setExtractor( new WholeRowExtractor(getExtractor()) );
		dataAccessSpecs.add( dm6 );
		EJBDataAccessSpec dm7 = DataAccessSpecFactory.getDataAccessSpec();
		WSInteractionSpecImpl wsis7 = new WSInteractionSpecImpl();
		wsis7.setFunctionSetName( "com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMSSIFCPortBeanFunctionSet_9675f354" );
		// This is the for-update counterpart of the controller finder: it has the same spec and
		// record names, and readAccess is set to false.
		wsis7.setFunctionName( "findDmFCPortsByDmStorageControllerKey_LocalForUpdate" );
		dm7.setInteractionSpec(wsis7);
		dm7.setSpecName("findDmFCPortsByDmStorageControllerKey_Local");
		dm7.setInputRecordName("findDmFCPortsByDmStorageControllerKey_Local");
		dm7.setOptimistic(false);
		dm7.setType(4);
		com.ibm.ws.ejbpersistence.dataaccess.CompleteAssociationList compass7 = new com.ibm.ws.ejbpersistence.dataaccess.CompleteAssociationList(1);
		compass7.add( new String[]{"dmStorageController"} );
		dm7.setCompleteAssociationList( compass7 );
		dm7.setQueryScope( new String[]{"DMSSIFCPort"} );
		dm7.setReadAccess( false );
		dm7.setAllowDuplicates( true );
		dm7.setContainsDuplicates( true );
		dm7.setSingleResult( false );
		dm7.setExtractor( new WholeRowExtractor(getExtractor()) );
		dataAccessSpecs.add( dm7 );
		EJBDataAccessSpec dm8 = DataAccessSpecFactory.getDataAccessSpec();
		WSInteractionSpecImpl wsis8 = new WSInteractionSpecImpl();
		wsis8.setFunctionSetName( "com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMSSIFCPortBeanFunctionSet_9675f354" );
		// This finder follows the dmssistorageprocessorsystem relationship instead of the
		// controller, with the same multi-row settings.
		wsis8.setFunctionName( "findDmfcportByDmssistorageprocessorsystemKey_Local" );
		dm8.setInteractionSpec(wsis8);
		dm8.setSpecName("findDmfcportByDmssistorageprocessorsystemKey_Local");
		dm8.setInputRecordName("findDmfcportByDmssistorageprocessorsystemKey_Local");
		dm8.setOptimistic(false);
		dm8.setType(4);
		com.ibm.ws.ejbpersistence.dataaccess.CompleteAssociationList compass8 = new com.ibm.ws.ejbpersistence.dataaccess.CompleteAssociationList(1);
		compass8.add( new String[]{"dmssistorageprocessorsystem"} );
		dm8.setCompleteAssociationList( compass8 );
		dm8.setQueryScope( new String[]{"DMSSIFCPort"} );
		dm8.setReadAccess( true );
		dm8.setAllowDuplicates( true );
		dm8.setContainsDuplicates( true );
		dm8.setSingleResult( false );
		dm8.setExtractor( new WholeRowExtractor(getExtractor()) );
		dataAccessSpecs.add( dm8 );
		EJBDataAccessSpec dm9 = DataAccessSpecFactory.getDataAccessSpec();
		WSInteractionSpecImpl wsis9 = new WSInteractionSpecImpl();
		wsis9.setFunctionSetName( "com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMSSIFCPortBeanFunctionSet_9675f354" );
		// This for-update twin of the processor-system finder differs only in its function name
		// and in readAccess being false.
		wsis9.setFunctionName( "findDmfcportByDmssistorageprocessorsystemKey_LocalForUpdate" );
		dm9.setInteractionSpec(wsis9);
		dm9.setSpecName("findDmfcportByDmssistorageprocessorsystemKey_Local");
		dm9.setInputRecordName("findDmfcportByDmssistorageprocessorsystemKey_Local");
		dm9.setOptimistic(false);
		dm9.setType(4);
		com.ibm.ws.ejbpersistence.dataaccess.CompleteAssociationList compass9 = new com.ibm.ws.ejbpersistence.dataaccess.CompleteAssociationList(1);
		compass9.add( new String[]{"dmssistorageprocessorsystem"} );
		dm9.setCompleteAssociationList( compass9 );
		dm9.setQueryScope( new String[]{"DMSSIFCPort"} );
		dm9.setReadAccess( false );
		dm9.setAllowDuplicates( true );
		dm9.setContainsDuplicates( true );
		dm9.setSingleResult( false );
		dm9.setExtractor( new WholeRowExtractor(getExtractor()) );
		dataAccessSpecs.add( dm9 );
		// The list holds the specs in insertion order: create, remove, two store variants, then
		// finders, each finder followed by its for-update twin.
		return dataAccessSpecs;
	}
}
