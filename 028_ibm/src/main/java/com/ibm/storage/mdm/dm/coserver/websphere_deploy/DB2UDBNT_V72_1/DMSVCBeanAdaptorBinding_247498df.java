/*
 * Binds the DMSVC entity bean to a DB2 table for WebSphere's EJB persistence runtime, supplying
 * each piece of configuration when asked. createDataAccessSpecs builds nine data access specs, one
 * for each create, remove, store or finder function, and each one names a function in the
 * DMSVCBeanFunctionSet_247498df class. The read specs attach a WholeRowExtractor that wraps one of
 * the four getExtractor methods. getInjector and getAdapter hand out the injector and the
 * relational resource adapter. getMetadata describes the table, the bean's fields and the view
 * joining them. No state is kept between calls, and every method builds new objects.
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
import com.ibm.ws.ejbpersistence.dataaccess.EJBExtractor;
import com.ibm.ws.ejbpersistence.dataaccess.WholeRowExtractor;
import com.ibm.ws.rsadapter.cci.WSInteractionSpecImpl;
import com.ibm.ws.rsadapter.cci.WSRelationalRAAdapter;

import java.util.ArrayList;
import java.util.Collection;

import javax.resource.ResourceException;

/**
 * Has no fields, so one instance can be asked for specs, extractors and metadata any number of
 * times, in any order.
 */
public class DMSVCBeanAdaptorBinding_247498df implements BeanAdaptorBinding {

	public DMSVCBeanAdaptorBinding_247498df() {
	}
	
	/**
	 * Builds the extractor for FindAll, with columns given by position. Position 1 is the key and
	 * is also read as data. Position 3 is set apart as the discrimination column, so it is missing
	 * from the 17 data positions 1, 2 and 4 through 18.
	 */
	public EJBExtractor getExtractorfindAll() {
		DMSVCBeanExtractor_247498df extractor = new DMSVCBeanExtractor_247498df();

		int primaryKeyColumns[] = {1};
		extractor.setPrimaryKeyColumns(primaryKeyColumns);
		int dataColumns[] = {1,2,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18};
		extractor.setDataColumns(dataColumns);
		int discriminationColumns[] = {3};
		extractor.setDiscriminationColumns(discriminationColumns);
		
		return extractor;
	}

	/**
	 * Same column layout as getExtractorfindAll. Because each finder has its own method, changing
	 * one of these arrays affects only the spec that calls that method.
	 */
	public EJBExtractor getExtractorfindByIP() {
		DMSVCBeanExtractor_247498df extractor = new DMSVCBeanExtractor_247498df();

		int primaryKeyColumns[] = {1};
		extractor.setPrimaryKeyColumns(primaryKeyColumns);
		int dataColumns[] = {1,2,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18};
		extractor.setDataColumns(dataColumns);
		int discriminationColumns[] = {3};
		extractor.setDiscriminationColumns(discriminationColumns);
		
		return extractor;
	}

	/**
	 * Used by both FindByPrimaryKey and FindByPrimaryKeyForUpdate, so a change here affects both
	 * specs.
	 */
	public EJBExtractor getExtractor() {
		DMSVCBeanExtractor_247498df extractor = new DMSVCBeanExtractor_247498df();

		int primaryKeyColumns[] = {1};
		extractor.setPrimaryKeyColumns(primaryKeyColumns);
		int dataColumns[] = {1,2,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18};
		extractor.setDataColumns(dataColumns);
		int discriminationColumns[] = {3};
		extractor.setDiscriminationColumns(discriminationColumns);
		
		return extractor;
	}

	/**
	 * Used only by FindBySerial. Its positions match the other three extractor methods, and each
	 * call returns a new extractor.
	 */
	public EJBExtractor getExtractorfindBySerial() {
		DMSVCBeanExtractor_247498df extractor = new DMSVCBeanExtractor_247498df();

		int primaryKeyColumns[] = {1};
		extractor.setPrimaryKeyColumns(primaryKeyColumns);
		int dataColumns[] = {1,2,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18};
		extractor.setDataColumns(dataColumns);
		int discriminationColumns[] = {3};
		extractor.setDiscriminationColumns(discriminationColumns);
		
		return extractor;
	}

	/**
	 * Builds the nine specs in a fixed sequence, and the ArrayList is sized to that count. The
	 * write specs (Create, Remove and both Store specs) set only the interaction, names,
	 * optimistic flag, type and scope. The read specs also set read access, duplicate handling,
	 * single-result and an extractor. A ResourceException propagates out, so the caller gets
	 * either the whole collection or none.
	 */
	public Collection createDataAccessSpecs() throws ResourceException {

		Collection dataAccessSpecs = new ArrayList( 9 );
		EJBDataAccessSpec dataAccessSpec;
		WSInteractionSpecImpl interactionSpec;
		String[] queryScopeNames;

		// Each block takes a new spec from the factory and a new interaction spec. Reusing the two
		// local variables therefore never changes entries already in the collection. The cast
		// fails with ClassCastException if the factory returns another kind of spec.
		dataAccessSpec = (EJBDataAccessSpec ) DataAccessSpecFactory.getDataAccessSpec();
		interactionSpec = new WSInteractionSpecImpl();
		// Every block repeats this same fully qualified function set name. Only the function name
		// set on the next line tells the blocks apart at the interaction level.
		interactionSpec.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMSVCBeanFunctionSet_247498df");
		interactionSpec.setFunctionName("Create");
		dataAccessSpec.setInteractionSpec(interactionSpec);
		dataAccessSpec.setSpecName("Create");
	    dataAccessSpec.setInputRecordName("Create");
		dataAccessSpec.setOptimistic(false);
		dataAccessSpec.setType(1);
		queryScopeNames = new String[] {
			"DMSVC"
		};
		// Create, Remove and both Store specs are scoped to DMSVC alone.
		dataAccessSpec.setQueryScope(queryScopeNames);
		dataAccessSpecs.add( dataAccessSpec );

		dataAccessSpec = (EJBDataAccessSpec ) DataAccessSpecFactory.getDataAccessSpec();
		interactionSpec = new WSInteractionSpecImpl();
		interactionSpec.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMSVCBeanFunctionSet_247498df");
		interactionSpec.setFunctionName("Remove");
		dataAccessSpec.setInteractionSpec(interactionSpec);
		dataAccessSpec.setSpecName("Remove");
	    dataAccessSpec.setInputRecordName("Remove");
		dataAccessSpec.setOptimistic(false);
		dataAccessSpec.setType(3);
		queryScopeNames = new String[] {
			"DMSVC"
		};
		dataAccessSpec.setQueryScope(queryScopeNames);
		dataAccessSpecs.add( dataAccessSpec );

		dataAccessSpec = (EJBDataAccessSpec ) DataAccessSpecFactory.getDataAccessSpec();
		interactionSpec = new WSInteractionSpecImpl();
		interactionSpec.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMSVCBeanFunctionSet_247498df");
		interactionSpec.setFunctionName("Store");
		dataAccessSpec.setInteractionSpec(interactionSpec);
		dataAccessSpec.setSpecName("Store");
	    dataAccessSpec.setInputRecordName("Store");
		dataAccessSpec.setOptimistic(false);
		dataAccessSpec.setType(2);
		queryScopeNames = new String[] {
			"DMSVC"
		};
		dataAccessSpec.setQueryScope(queryScopeNames);
		dataAccessSpecs.add( dataAccessSpec );

		dataAccessSpec = (EJBDataAccessSpec ) DataAccessSpecFactory.getDataAccessSpec();
		interactionSpec = new WSInteractionSpecImpl();
		interactionSpec.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMSVCBeanFunctionSet_247498df");
		// Has the same spec name and input record name, "Store", as the block above. The two
		// differ only in the function they call and in the optimistic flag, which is true here.
		interactionSpec.setFunctionName("StoreUsingOCC");
		dataAccessSpec.setInteractionSpec(interactionSpec);
		dataAccessSpec.setSpecName("Store");
	    dataAccessSpec.setInputRecordName("Store");
		dataAccessSpec.setOptimistic(true);
		dataAccessSpec.setType(2);
		queryScopeNames = new String[] {
			"DMSVC"
		};
		dataAccessSpec.setQueryScope(queryScopeNames);
		dataAccessSpecs.add( dataAccessSpec );

		dataAccessSpec = (EJBDataAccessSpec ) DataAccessSpecFactory.getDataAccessSpec();
		interactionSpec = new WSInteractionSpecImpl();
		interactionSpec.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMSVCBeanFunctionSet_247498df");
		interactionSpec.setFunctionName("FindAll");
		dataAccessSpec.setInteractionSpec(interactionSpec);
		dataAccessSpec.setSpecName("FindAll");
	    dataAccessSpec.setInputRecordName("FindAll");
		dataAccessSpec.setOptimistic(false);
		dataAccessSpec.setType(4);
		queryScopeNames = new String[] {
			"DMSVC", "BaseEntity"
		};
		dataAccessSpec.setQueryScope(queryScopeNames);
		dataAccessSpec.setReadAccess(true);
		// FindAll is the only finder here that allows and contains duplicates and returns many
		// results. Every other read spec is single-result.
		dataAccessSpec.setAllowDuplicates(true);
		dataAccessSpec.setContainsDuplicates(true);
		dataAccessSpec.setSingleResult(false);
		// Each finder gets its own new extractor, wrapped so that whole rows are read.
		dataAccessSpec.setExtractor(new WholeRowExtractor(this.getExtractorfindAll()));
		dataAccessSpecs.add( dataAccessSpec );

		dataAccessSpec = (EJBDataAccessSpec ) DataAccessSpecFactory.getDataAccessSpec();
		interactionSpec = new WSInteractionSpecImpl();
		interactionSpec.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMSVCBeanFunctionSet_247498df");
		interactionSpec.setFunctionName("FindByIP");
		dataAccessSpec.setInteractionSpec(interactionSpec);
		dataAccessSpec.setSpecName("FindByIP");
	    dataAccessSpec.setInputRecordName("FindByIP");
		dataAccessSpec.setOptimistic(false);
		dataAccessSpec.setType(4);
		queryScopeNames = new String[] {
			"DMSVC", "BaseEntity"
		};
		dataAccessSpec.setQueryScope(queryScopeNames);
		dataAccessSpec.setReadAccess(true);
		dataAccessSpec.setAllowDuplicates(false);
		dataAccessSpec.setContainsDuplicates(false);
		// FindByIP, like FindBySerial, expects at most one bean, so duplicates are declared
		// neither allowed nor present.
		dataAccessSpec.setSingleResult(true);
		dataAccessSpec.setExtractor(new WholeRowExtractor(this.getExtractorfindByIP()));
		dataAccessSpecs.add( dataAccessSpec );

		dataAccessSpec = (EJBDataAccessSpec ) DataAccessSpecFactory.getDataAccessSpec();
		interactionSpec = new WSInteractionSpecImpl();
		interactionSpec.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMSVCBeanFunctionSet_247498df");
		interactionSpec.setFunctionName("FindByPrimaryKey");
		dataAccessSpec.setInteractionSpec(interactionSpec);
		dataAccessSpec.setSpecName("FindByPrimaryKey");
	    dataAccessSpec.setInputRecordName("FindByPrimaryKey");
		dataAccessSpec.setOptimistic(false);
		// Both primary key specs use this type value, while the other three finders use 4.
		dataAccessSpec.setType(8);
		queryScopeNames = new String[] {
			"DMSVC"
		};
		dataAccessSpec.setQueryScope(queryScopeNames);
		dataAccessSpec.setReadAccess(true);
		dataAccessSpec.setAllowDuplicates(false);
		dataAccessSpec.setContainsDuplicates(false);
		dataAccessSpec.setSingleResult(true);
		// Uses the plain getExtractor rather than a finder-specific method, the same as the
		// for-update spec below.
		dataAccessSpec.setExtractor(new WholeRowExtractor(this.getExtractor()));
		dataAccessSpecs.add( dataAccessSpec );

		dataAccessSpec = (EJBDataAccessSpec ) DataAccessSpecFactory.getDataAccessSpec();
		interactionSpec = new WSInteractionSpecImpl();
		interactionSpec.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMSVCBeanFunctionSet_247498df");
		interactionSpec.setFunctionName("FindByPrimaryKeyForUpdate");
		dataAccessSpec.setInteractionSpec(interactionSpec);
		// Shares the spec name and input record name FindByPrimaryKey with the spec above. It
		// differs by calling FindByPrimaryKeyForUpdate and by setting read access to false.
		dataAccessSpec.setSpecName("FindByPrimaryKey");
	    dataAccessSpec.setInputRecordName("FindByPrimaryKey");
		dataAccessSpec.setOptimistic(false);
		dataAccessSpec.setType(8);
		queryScopeNames = new String[] {
			"DMSVC"
		};
		dataAccessSpec.setQueryScope(queryScopeNames);
		dataAccessSpec.setReadAccess(false);
		dataAccessSpec.setAllowDuplicates(false);
		dataAccessSpec.setContainsDuplicates(false);
		dataAccessSpec.setSingleResult(true);
		dataAccessSpec.setExtractor(new WholeRowExtractor(this.getExtractor()));
		dataAccessSpecs.add( dataAccessSpec );

		dataAccessSpec = (EJBDataAccessSpec ) DataAccessSpecFactory.getDataAccessSpec();
		interactionSpec = new WSInteractionSpecImpl();
		interactionSpec.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMSVCBeanFunctionSet_247498df");
		interactionSpec.setFunctionName("FindBySerial");
		dataAccessSpec.setInteractionSpec(interactionSpec);
		dataAccessSpec.setSpecName("FindBySerial");
	    dataAccessSpec.setInputRecordName("FindBySerial");
		dataAccessSpec.setOptimistic(false);
		dataAccessSpec.setType(4);
		queryScopeNames = new String[] {
			"DMSVC", "BaseEntity"
		};
		dataAccessSpec.setQueryScope(queryScopeNames);
		dataAccessSpec.setReadAccess(true);
		dataAccessSpec.setAllowDuplicates(false);
		dataAccessSpec.setContainsDuplicates(false);
		dataAccessSpec.setSingleResult(true);
		// The last spec added, which brings the count to the nine the list was sized for.
		dataAccessSpec.setExtractor(new WholeRowExtractor(this.getExtractorfindBySerial()));
		dataAccessSpecs.add( dataAccessSpec );

		return dataAccessSpecs;
	}

	/**
	 * Returns a new injector on each call; nothing is cached.
	 */
	public EJBInjector getInjector() {
		return new DMSVCBeanInjectorImpl_247498df();
	}

	/**
	 * Delegates entirely to the relational adapter's factory method, with no configuration done
	 * here.
	 */
	public EJBToRAAdapter getAdapter() {
		return WSRelationalRAAdapter.createAdapter();
	}

	/**
	 * Returns four catalog entries in this order: the table alias, the table type, the bean type
	 * and the view that maps the bean onto the table. The array holds exactly 4 and is filled
	 * through schemaObjectsOffset. Adding an entry therefore needs a larger array, or the store
	 * throws ArrayIndexOutOfBoundsException.
	 */
	public Object[] getMetadata() {

		OSQLExternalCatalogEntry[] schemaObjects = new OSQLExternalCatalogEntry[4];
		int schemaObjectsOffset = 0;

		// The sixteen database columns of the table, with upper-case names. Only DMPRIMARYKEY
		// passes true as the sixth argument, which matches primaryKeyColumnNames below. The table
		// has no CIMOBJECTPATH column, so the view takes that value from BaseEntity.
		OSQLExternalColumnDef[] columnDefs =
			new OSQLExternalColumnDef[16];
		columnDefs[0] = new OSQLExternalColumnDef("VENDOR", new String(), 25, 250, 500, false, 0, -1, 0);
		columnDefs[1] = new OSQLExternalColumnDef("TYPE1", new String(), 25, 250, 500, false, 0, -1, 0);
		columnDefs[2] = new OSQLExternalColumnDef("MODEL", new String(), 25, 250, 500, false, 0, -1, 0);
		columnDefs[3] = new OSQLExternalColumnDef("SERIAL", new String(), 25, 250, 500, false, 0, -1, 0);
		columnDefs[4] = new OSQLExternalColumnDef("ENABLEDSTATUS", new String(), 71, 0, 500, false, 0, -1, 0);
		columnDefs[5] = new OSQLExternalColumnDef("REQUESTEDSTATUS", new String(), 71, 0, 500, false, 0, -1, 0);
		columnDefs[6] = new OSQLExternalColumnDef("IPADDRESS", new String(), 25, 250, 500, false, 0, -1, 0);
		columnDefs[7] = new OSQLExternalColumnDef("ELEMENTNAME", new String(), 25, 250, 500, false, 0, -1, 0);
		columnDefs[8] = new OSQLExternalColumnDef("CIMOM", new String(), 25, 250, 500, false, 0, -1, 0);
		columnDefs[9] = new OSQLExternalColumnDef("ALLOCATEDCAPACITY", new String(), 14, 0, 500, false, 0, -1, 0);
		columnDefs[10] = new OSQLExternalColumnDef("AVAILABLECAPACITY", new String(), 14, 0, 500, false, 0, -1, 0);
		columnDefs[11] = new OSQLExternalColumnDef("BACKENDSTORAGECAPACITY", new String(), 14, 0, 500, false, 0, -1, 0);
		columnDefs[12] = new OSQLExternalColumnDef("POOLCAPACITY", new String(), 14, 0, 500, false, 0, -1, 0);
		columnDefs[13] = new OSQLExternalColumnDef("NAME", new String(), 25, 250, 500, false, 0, -1, 0);
		columnDefs[14] = new OSQLExternalColumnDef("TIMEZONE", new String(), 25, 250, 500, false, 0, -1, 0);
		columnDefs[15] = new OSQLExternalColumnDef("DMPRIMARYKEY", new String(), 25, 250, 500, true, 0, -1, 0);
		// A single key column. The trailing comma is legal in a Java array initializer.
		String[] primaryKeyColumnNames =
		{
			"DMPRIMARYKEY",
		};
				
		// The alias DMSVC2_Alias points at DMEJB.DMSTORAGECONTROLLER and at the type
		// DMSVC_DMSVC2_Table, which is the scope name joined by an underscore to the type declared
		// next. The view refers to this alias in the same form, as DMSVC_DMSVC2_Alias.
		schemaObjects[schemaObjectsOffset++] = new OSQLExternalCatalogRDBAlias("DMSVC","DMSVC2_Alias", "DB2NT", "DMEJB.DMSTORAGECONTROLLER","DMSVC_DMSVC2_Table");
		schemaObjects[schemaObjectsOffset++] = new OSQLExternalCatalogType("DMSVC", 
			"DMSVC2_Table", null,
			columnDefs, primaryKeyColumnNames);
		// The array variable is reused for the bean's 21 fields. Entries 0 to 16 are scalar
		// fields. Entries 17 to 20 are relationship fields whose second argument names the related
		// type, and they use different numeric arguments from the scalars.
		columnDefs =
			new OSQLExternalColumnDef[21];
		columnDefs[0] = new OSQLExternalColumnDef("dmPrimaryKey", new String(), 25, 0, 500, false, 0, -1, 0);
		columnDefs[1] = new OSQLExternalColumnDef("cimObjectPath", new String(), 25, 0, 500, false, 0, -1, 0);
		columnDefs[2] = new OSQLExternalColumnDef("vendor", new String(), 25, 0, 500, false, 0, -1, 0);
		// The bean field "type" corresponds to table column TYPE1, the fourth select item in the
		// view below.
		columnDefs[3] = new OSQLExternalColumnDef("type", new String(), 25, 0, 500, false, 0, -1, 0);
		columnDefs[4] = new OSQLExternalColumnDef("model", new String(), 25, 0, 500, false, 0, -1, 0);
		columnDefs[5] = new OSQLExternalColumnDef("serial", new String(), 25, 0, 500, false, 0, -1, 0);
		columnDefs[6] = new OSQLExternalColumnDef("enabledStatus", new String(), 71, 0, 500, false, 0, -1, 0);
		columnDefs[7] = new OSQLExternalColumnDef("requestedStatus", new String(), 71, 0, 500, false, 0, -1, 0);
		columnDefs[8] = new OSQLExternalColumnDef("ipAddress", new String(), 25, 0, 500, false, 0, -1, 0);
		columnDefs[9] = new OSQLExternalColumnDef("elementName", new String(), 25, 0, 500, false, 0, -1, 0);
		columnDefs[10] = new OSQLExternalColumnDef("cimom", new String(), 25, 0, 500, false, 0, -1, 0);
		columnDefs[11] = new OSQLExternalColumnDef("allocatedCapacity", new String(), 14, 0, 500, false, 0, -1, 0);
		columnDefs[12] = new OSQLExternalColumnDef("availableCapacity", new String(), 14, 0, 500, false, 0, -1, 0);
		columnDefs[13] = new OSQLExternalColumnDef("backendStorageCapacity", new String(), 14, 0, 500, false, 0, -1, 0);
		columnDefs[14] = new OSQLExternalColumnDef("poolCapacity", new String(), 14, 0, 500, false, 0, -1, 0);
		columnDefs[15] = new OSQLExternalColumnDef("name", new String(), 25, 0, 500, false, 0, -1, 0);
		columnDefs[16] = new OSQLExternalColumnDef("timeZone", new String(), 25, 0, 500, false, 0, -1, 0);
		columnDefs[17] = new OSQLExternalColumnDef("dmFCPorts", "DMFCPort", 144, 0, 82, false, 0, -1, 131);
		columnDefs[18] = new OSQLExternalColumnDef("dmstoragepool", "DMStoragePool", 144, 0, 82, false, 0, -1, 131);
		columnDefs[19] = new OSQLExternalColumnDef("dmphysicalpackage", "DMPhysicalPackage", 144, 0, 82, false, 0, -1, 131);
		columnDefs[20] = new OSQLExternalColumnDef("dmsvcbackendcontroller", "DMSVCBackendController", 144, 0, 82, false, 0, -1, 131);
		primaryKeyColumnNames =
		new String[]{"dmPrimaryKey"};
		// Ties the field list to the bean class com.ibm.storage.mdm.dm.coserver.DMSVCBean, keyed
		// on dmPrimaryKey.
		schemaObjects[schemaObjectsOffset++] = new OSQLExternalCatalogType("DMSVC", "DMSVC_BO", "com.ibm.storage.mdm.dm.coserver.DMSVCBean", columnDefs, primaryKeyColumnNames);

		// The select list has 21 items that line up one-to-one with the bean fields above. The key
		// and cimObjectPath come from the BaseEntity alias t1, fifteen scalar columns come from
		// this table t2, and four nested subselects gather related rows whose own key column
		// equals t2.DMPRIMARYKEY. The last argument keeps only BaseEntity rows whose discriminator
		// is 'DMSVC'.
		schemaObjects[schemaObjectsOffset++] = new OSQLExternalCatalogView("DMSVC","DMSVC_DMSVC_BO","DMSVC_DMSVC2_Alias",null,null, "select t1.DMPRIMARYKEY,t1.CIMOBJECTPATH,t2.VENDOR,t2.TYPE1,t2.MODEL,t2.SERIAL,t2.ENABLEDSTATUS,t2.REQUESTEDSTATUS,t2.IPADDRESS,t2.ELEMENTNAME,t2.CIMOM,t2.ALLOCATEDCAPACITY,t2.AVAILABLECAPACITY,t2.BACKENDSTORAGECAPACITY,t2.POOLCAPACITY,t2.NAME,t2.TIMEZONE,(select  nest  (t3) from DMFCPort_DMFCPort2_Alias t3 where t3.DMSTORAGECONTROLLER_DMPRIMAR11 = t2.DMPRIMARYKEY),(select  nest  (t4) from DMStoragePool_DMStoragePool2_Alias t4 where t4.DMSTORAGECONTROLLER_DMPRIMAR16 = t2.DMPRIMARYKEY),(select  nest  (t5) from DMPhysicalPackage_DMPhysicalPackage2_Alias t5 where t5.DMSTORAGECONTROLLERPK = t2.DMPRIMARYKEY),(select  nest  (t6) from DMSVCBackendController_DMSVCBackendController2_Alias t6 where t6.DMSVC_DMPRIMARYKEY = t2.DMPRIMARYKEY) from BaseEntity_BaseEntity1_Alias t1, _this t2 where t1.DMPRIMARYKEY=t2.DMPRIMARYKEY","DMStorageController",new String[]{},0,"t1.DISCRIM_BASEENTITY='DMSVC'");
		// All four slots are filled at this point, and the array is returned as Object[].
		return schemaObjects;
	}
}
