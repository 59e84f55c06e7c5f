/*
 * Describes to the EJB persistence runtime how the DMFCPort entity and its three subtypes are read
 * from and written to the database. The runtime can ask this binding for a composite row
 * extractor, an injector, a relational adapter, catalog metadata and a list of data access specs.
 * getMetadata maps the bean's ten attributes onto the DMEJB.DMFCPORT table joined with the
 * BaseEntity table. createDataAccessSpecs binds each persistence operation to a named function of
 * one function set. Every finder spec wraps a freshly built extractor from getExtractor or
 * getExtractorfindByPermanentAddress, so no two specs share an extractor instance.
 */
package com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1;

import com.ibm.ws.ejbpersistence.beanextensions.DataAccessSpecFactory;
import com.ibm.ws.ejbpersistence.beanextensions.EJBDataAccessSpec;
import com.ibm.ws.ejbpersistence.dataaccess.AbstractEJBExtractor;
import com.ibm.ws.ejbpersistence.dataaccess.CompleteAssociationList;
import com.ibm.ws.ejbpersistence.dataaccess.EJBCompositeExtractor;
import com.ibm.ws.ejbpersistence.dataaccess.WholeRowExtractor;
import com.ibm.ws.rsadapter.cci.WSInteractionSpecImpl;

import javax.resource.ResourceException;

/**
 * Holds no fields, so calls to its methods cannot affect one another through this object, and the
 * runtime may call them repeatedly or in any order.
 */
public class DMFCPortBeanAdaptorBinding_3efd00be implements com.ibm.ws.ejbpersistence.beanextensions.BeanAdaptorBinding {
	public DMFCPortBeanAdaptorBinding_3efd00be(){
	
	}
	/**
	 * Builds one composite extractor with a sub-extractor for each of DMFCPort, DMSSIFCPort,
	 * DMSVCFCPort and DMESSFCPort, all set up with the same column layout. A new object graph is
	 * built on every call, so each finder spec in createDataAccessSpecs gets its own copy.
	 */
	public com.ibm.ws.ejbpersistence.dataaccess.EJBExtractor getExtractor(){
		EJBCompositeExtractor compExtractor = new EJBCompositeExtractor();
		// All four sub-extractors take their key from column 1, so the keys are marked isomorphic
		// across them; a row's key is read from the same column whichever of the four types the
		// row holds.
		compExtractor.setArePKsIsomorphic(true);

		// Sub-extractor for the DMFCPort type itself; the three after it handle DMSSIFCPort,
		// DMSVCFCPort and DMESSFCPort, the same names the view in getMetadata lists as subtypes.
		AbstractEJBExtractor DMFCPortBeanextractor = new DMFCPortBeanExtractor_3efd00be();
		DMFCPortBeanextractor.setPrimaryKeyColumns(new int[]{1});
		// Of indices 1 to 11, column 3 is left out of the data columns and set as the
		// discrimination column instead, which leaves ten data columns. That matches the ten
		// attributes of the DMFCPort_BO type in getMetadata. Column 1 serves as both key and data.
		DMFCPortBeanextractor.setDataColumns(new int[]{1,2,4,5,6,7,8,9,10,11});
		DMFCPortBeanextractor.setDiscriminationColumns(new int[]{3});
		compExtractor.add(DMFCPortBeanextractor);
		
		// The remaining three sub-extractors repeat this exact layout. A column change in the view
		// must be made in all four blocks, and in getExtractorfindByPermanentAddress as well.
		AbstractEJBExtractor DMSSIFCPortBeanextractor = new DMSSIFCPortBeanExtractor_9675f354();
		DMSSIFCPortBeanextractor.setPrimaryKeyColumns(new int[]{1});
		DMSSIFCPortBeanextractor.setDataColumns(new int[]{1,2,4,5,6,7,8,9,10,11});
		DMSSIFCPortBeanextractor.setDiscriminationColumns(new int[]{3});
		compExtractor.add(DMSSIFCPortBeanextractor);
		
		AbstractEJBExtractor DMSVCFCPortBeanextractor = new DMSVCFCPortBeanExtractor_5001cdfe();
		DMSVCFCPortBeanextractor.setPrimaryKeyColumns(new int[]{1});
		DMSVCFCPortBeanextractor.setDataColumns(new int[]{1,2,4,5,6,7,8,9,10,11});
		DMSVCFCPortBeanextractor.setDiscriminationColumns(new int[]{3});
		compExtractor.add(DMSVCFCPortBeanextractor);
		
		AbstractEJBExtractor DMESSFCPortBeanextractor = new DMESSFCPortBeanExtractor_224cb493();
		DMESSFCPortBeanextractor.setPrimaryKeyColumns(new int[]{1});
		DMESSFCPortBeanextractor.setDataColumns(new int[]{1,2,4,5,6,7,8,9,10,11});
		DMESSFCPortBeanextractor.setDiscriminationColumns(new int[]{3});
		compExtractor.add(DMESSFCPortBeanextractor);
		
		return compExtractor;
	}
	/**
	 * Builds the same four-type composite with the same column layout as getExtractor. Only the
	 * FindByPermanentAddress spec uses it, so if the layout is changed in one method but not the
	 * other, that finder will read rows differently from all the rest.
	 */
	public com.ibm.ws.ejbpersistence.dataaccess.EJBExtractor getExtractorfindByPermanentAddress(){
		EJBCompositeExtractor compExtractor = new EJBCompositeExtractor();
		compExtractor.setArePKsIsomorphic(true);

		AbstractEJBExtractor DMFCPortBeanextractor = new DMFCPortBeanExtractor_3efd00be();
		DMFCPortBeanextractor.setPrimaryKeyColumns(new int[]{1});
		DMFCPortBeanextractor.setDataColumns(new int[]{1,2,4,5,6,7,8,9,10,11});
		DMFCPortBeanextractor.setDiscriminationColumns(new int[]{3});
		compExtractor.add(DMFCPortBeanextractor);
		
		AbstractEJBExtractor DMSSIFCPortBeanextractor = new DMSSIFCPortBeanExtractor_9675f354();
		DMSSIFCPortBeanextractor.setPrimaryKeyColumns(new int[]{1});
		DMSSIFCPortBeanextractor.setDataColumns(new int[]{1,2,4,5,6,7,8,9,10,11});
		DMSSIFCPortBeanextractor.setDiscriminationColumns(new int[]{3});
		compExtractor.add(DMSSIFCPortBeanextractor);
		
		AbstractEJBExtractor DMSVCFCPortBeanextractor = new DMSVCFCPortBeanExtractor_5001cdfe();
		DMSVCFCPortBeanextractor.setPrimaryKeyColumns(new int[]{1});
		DMSVCFCPortBeanextractor.setDataColumns(new int[]{1,2,4,5,6,7,8,9,10,11});
		DMSVCFCPortBeanextractor.setDiscriminationColumns(new int[]{3});
		compExtractor.add(DMSVCFCPortBeanextractor);
		
		AbstractEJBExtractor DMESSFCPortBeanextractor = new DMESSFCPortBeanExtractor_224cb493();
		DMESSFCPortBeanextractor.setPrimaryKeyColumns(new int[]{1});
		DMESSFCPortBeanextractor.setDataColumns(new int[]{1,2,4,5,6,7,8,9,10,11});
		DMESSFCPortBeanextractor.setDiscriminationColumns(new int[]{3});
		compExtractor.add(DMESSFCPortBeanextractor);
		
		return compExtractor;
	}
	/**
	 * Returns a new DMFCPortBeanInjectorImpl_3efd00be on each call, so no injector instance is
	 * shared between callers through this method.
	 */
	public com.ibm.ws.ejbpersistence.beanextensions.EJBInjector getInjector(){
		return new DMFCPortBeanInjectorImpl_3efd00be();
	}
	/**
	 * Supplies the relational resource adapter through its static factory; the specs built in
	 * createDataAccessSpecs address it through WSInteractionSpecImpl interaction specs.
	 */
	public com.ibm.websphere.ejbpersistence.EJBToRAAdapter getAdapter(){
		return com.ibm.ws.rsadapter.cci.WSRelationalRAAdapter.createAdapter();
	}
	/**
	 * Returns four catalog entries in a fixed order: the physical alias, the table definition, the
	 * bean type and the view that builds bean rows. The table has nine columns keyed by
	 * DMPRIMARYKEY and no CIMOBJECTPATH column, so the bean's cimObjectPath value can only come
	 * from the BaseEntity side of the view's join.
	 */
	public Object[] getMetadata() {
		// The view's select list yields ten values in the bean's attribute order. The key and
		// CIMOBJECTPATH come from the BaseEntity alias t1 and six scalar columns from this table
		// t2. Two subselects turn DMSTORAGECONTROLLER_DMPRIMAR11 and
		// DMSSISTORAGEPROCESSORSYSTEM_13 into the referenced objects. Rows are joined on
		// DMPRIMARYKEY and limited to t1.DISCRIM_BASEENTITY='DMFCPort'.
		return new com.ibm.ObjectQuery.metadata.OSQLExternalCatalogEntry[]{
		// Physical names for the Table 'DMFCPort_DMFCPort2_Table'
				new com.ibm.ObjectQuery.metadata.OSQLExternalCatalogRDBAlias("DMFCPort",
						"DMFCPort2_Alias", "DB2NT", "DMEJB.DMFCPORT",
						"DMFCPort_DMFCPort2_Table"),
				// Table definition 'DMFCPort' Table 'DMFCPort_DMFCPort2_Table'
				new com.ibm.ObjectQuery.metadata.OSQLExternalCatalogType(
						"DMFCPort",
						"DMFCPort2_Table",
						null,
						new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef[] {
								new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef(
										"PORTTYPE", new String(),
										71, 0, 500, false, 0, -1, 0),
								new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef(
										"PERMANENTADDRESS", new String(),
										25, 250, 500, false, 0, -1,
										0),
								new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef(
										"DEVICEID", new String(), 25,
										250, 500, false, 0, -1, 0),
								new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef(
										"STATUS", new String(), 25,
										250, 500, false, 0, -1, 0),
								new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef(
										"NAME", new String(), 25,
										250, 500, false, 0, -1, 0),
								new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef(
										"SYSTEMNAME", new String(),
										25, 250, 500, false, 0, -1,
										0),
								new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef(
										"DMSTORAGECONTROLLER_DMPRIMAR11",
										new String(), 25, 250, 500,
										false, 0, -1, 0),
								new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef(
										"DMSSISTORAGEPROCESSORSYSTEM_13",
										new String(), 25, 250, 500,
										false, 0, -1, 0),
								new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef(
										"DMPRIMARYKEY", new String(),
										25, 250, 500, true, 0, -1, 0), },
						new String[] { "DMPRIMARYKEY" }),
				// Bean datatype for Table 'DMFCPort_DMFCPort2_Table'
				new com.ibm.ObjectQuery.metadata.OSQLExternalCatalogType(
						"DMFCPort",
						"DMFCPort_BO",
						"com.ibm.storage.mdm.dm.coserver.DMFCPortBean",
						new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef[] {
								new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef(
										"dmPrimaryKey", new String(),
										25, 0, 500, false, 0, -1, 0),
								new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef(
										"cimObjectPath", new String(),
										25, 0, 500, false, 0, -1, 0),
								new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef(
										"portType", new String(),
										71, 0, 500, false, 0, -1, 0),
								new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef(
										"permanentAddress", new String(),
										25, 0, 500, false, 0, -1, 0),
								new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef(
										"deviceID", new String(),
										25, 0, 500, false, 0, -1, 0),
								new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef(
										"status", new String(),
										25, 0, 500, false, 0, -1, 0),
								new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef(
										"name", new String(),
										25, 0, 500, false, 0, -1, 0),
								new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef(
										"systemName", new String(),
										25, 0, 500, false, 0, -1, 0),
								new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef(
										"dmStorageController",
										"DMStorageController", 144, 0,
										500, false, 0, -1,
										131),
								new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef(
										"dmssistorageprocessorsystem",
										"DMSSIStorageProcessorSystem",
										144, 0, 500, false, 0, -1,
										131) },
						new String[] { "dmPrimaryKey" }),
						
				// View definition 'DMFCPort_DMFCPort_BO'
				new com.ibm.ObjectQuery.metadata.OSQLExternalCatalogView(
						"DMFCPort",
						"DMFCPort_DMFCPort_BO",
						"DMFCPort_DMFCPort2_Alias",
						(String []) null, // Table 'DMFCPort_DMFCPort2_Table' columns
						(String []) null, // Table 'DMFCPort_DMFCPort2_Table' primary key
						"select t1.DMPRIMARYKEY,t1.CIMOBJECTPATH,t2.PORTTYPE," +
						"t2.PERMANENTADDRESS,t2.DEVICEID,t2.STATUS,t2.NAME," +
						"t2.SYSTEMNAME,(select t3 from DMStorageController_DMStorageController2_Alias t3 where " +
						"t3.DMPRIMARYKEY = t2.DMSTORAGECONTROLLER_DMPRIMAR11)," +
						"(select t4 from DMSSIStorageProcessorSystem_DMSSIStorageProcessorSystem2_Alias t4 where " +
						"t4.DMPRIMARYKEY = t2.DMSSISTORAGEPROCESSORSYSTEM_13)" +
						" from BaseEntity_BaseEntity1_Alias t1, _this t2 " +
						"where t1.DMPRIMARYKEY=t2.DMPRIMARYKEY",
						"BaseEntity",
						new String[]{"DMESSFCPort","DMSSIFCPort","DMSVCFCPort"},
						1,
						"t1.DISCRIM_BASEENTITY='DMFCPort'")

		};
	}
	/**
	 * Builds the eleven operation specs the runtime uses: create, remove, two store variants and
	 * seven finders. ResourceException is declared and not caught here, so if it is thrown while
	 * building, it passes straight to the caller and no list is returned.
	 */
	public java.util.Collection createDataAccessSpecs() throws ResourceException {
		// The initial capacity of 11 equals the number of specs added below, so the list is never
		// resized; a twelfth spec would only cost one growth step.
		java.util.Collection dataAccessSpecs = new java.util.ArrayList(11);
			EJBDataAccessSpec createSpec = DataAccessSpecFactory.getDataAccessSpec();
			WSInteractionSpecImpl createInterSpec = new WSInteractionSpecImpl();
			// Every spec names this same function set class and picks its operation by function
			// name. Renaming that class means updating the string in all eleven specs.
			createInterSpec.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMFCPortBeanFunctionSet_3efd00be");
			createInterSpec.setFunctionName("Create");
			createSpec.setInteractionSpec(createInterSpec);
			// Here the spec name and the input record name are both Create. In the store pair and
			// in each finder pair below, two specs share a spec name while their function names
			// differ.
			createSpec.setSpecName("Create");
			createSpec.setInputRecordName("Create"); 
			createSpec.setOptimistic(false);
			// Type values are handed to the runtime exactly as given: Create 1, Store 2, Remove 3,
			// the two primary-key finders 8, and the other finders 4.
			createSpec.setType(1);
			// Create, Remove, Store and both primary-key finders cover the same four types that
			// getExtractor handles; BaseEntity is not in their scope.
			createSpec.setQueryScope(new java.lang.String[]{"DMFCPort"
				, "DMSSIFCPort"
				, "DMESSFCPort"
				, "DMSVCFCPort"
			});
			dataAccessSpecs.add(createSpec);

			EJBDataAccessSpec removeSpec = DataAccessSpecFactory.getDataAccessSpec();
			WSInteractionSpecImpl removeInterSpec = new WSInteractionSpecImpl();
			removeInterSpec.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMFCPortBeanFunctionSet_3efd00be");
			removeInterSpec.setFunctionName("Remove");
			removeSpec.setInteractionSpec(removeInterSpec);
			removeSpec.setSpecName("Remove");
			removeSpec.setInputRecordName("Remove"); 
			removeSpec.setOptimistic(false);
			// Remove takes type 3 and uses the same function set and scope as Create; it only
			// differs in function name, spec name and input record.
			removeSpec.setType(3);
			removeSpec.setQueryScope(new java.lang.String[]{"DMFCPort"
				, "DMSSIFCPort"
				, "DMESSFCPort"
				, "DMSVCFCPort"
			});
			dataAccessSpecs.add(removeSpec);

			EJBDataAccessSpec storeSpec = DataAccessSpecFactory.getDataAccessSpec();
			WSInteractionSpecImpl storeInterSpec = new WSInteractionSpecImpl();
			storeInterSpec.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMFCPortBeanFunctionSet_3efd00be");
			storeInterSpec.setFunctionName("Store");
			storeSpec.setInteractionSpec(storeInterSpec);
			storeSpec.setSpecName("Store");
			storeSpec.setInputRecordName("Store"); 
			storeSpec.setOptimistic(false);
			storeSpec.setType(2);
			storeSpec.setQueryScope(new java.lang.String[]{"DMFCPort"
				, "DMSSIFCPort"
				, "DMESSFCPort"
				, "DMSVCFCPort"
			});
			dataAccessSpecs.add(storeSpec);
			
			// This second store spec keeps the spec name Store and the Store input record. It uses
			// the function StoreUsingOCC with optimistic set to true, so it is told apart from the
			// plain store by that flag and its function name, not by its spec name.
			EJBDataAccessSpec storeSpecOCC = DataAccessSpecFactory.getDataAccessSpec();
			WSInteractionSpecImpl storeInterSpecOCC = new WSInteractionSpecImpl();
			storeInterSpecOCC.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMFCPortBeanFunctionSet_3efd00be");
			storeInterSpecOCC.setFunctionName("StoreUsingOCC");
			storeSpecOCC.setInteractionSpec(storeInterSpecOCC);
			storeSpecOCC.setSpecName("Store");
			storeSpecOCC.setInputRecordName("Store"); 
			storeSpecOCC.setOptimistic(true);
			storeSpecOCC.setType(2);
			storeSpecOCC.setQueryScope(new java.lang.String[]{"DMFCPort"
				, "DMSSIFCPort"
				, "DMESSFCPort"
				, "DMSVCFCPort"
			});
			dataAccessSpecs.add(storeSpecOCC);			

			// This is the single-row read by key: read access is on, duplicates are disallowed and
			// a single result is expected. Rows are decoded by a WholeRowExtractor around a fresh
			// getExtractor composite.
			EJBDataAccessSpec findByPrimaryKeySpec = DataAccessSpecFactory.getDataAccessSpec();
			WSInteractionSpecImpl findByPrimaryKeyInterSpec = new WSInteractionSpecImpl();
			findByPrimaryKeyInterSpec.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMFCPortBeanFunctionSet_3efd00be");
			findByPrimaryKeyInterSpec.setFunctionName("FindByPrimaryKey");
			findByPrimaryKeySpec.setInteractionSpec(findByPrimaryKeyInterSpec);
			findByPrimaryKeySpec.setSpecName("FindByPrimaryKey");
			findByPrimaryKeySpec.setInputRecordName("FindByPrimaryKey"); 
			findByPrimaryKeySpec.setOptimistic(false);
			findByPrimaryKeySpec.setType(8);
			findByPrimaryKeySpec.setQueryScope(new java.lang.String[]{"DMFCPort"
				, "DMSSIFCPort"
				, "DMESSFCPort"
				, "DMSVCFCPort"
			});
			findByPrimaryKeySpec.setReadAccess(true);
			findByPrimaryKeySpec.setAllowDuplicates(false);
			findByPrimaryKeySpec.setContainsDuplicates(false);
			findByPrimaryKeySpec.setSingleResult(true);
			findByPrimaryKeySpec.setExtractor(new com.ibm.ws.ejbpersistence.dataaccess.WholeRowExtractor(this.getExtractor()));

			dataAccessSpecs.add(findByPrimaryKeySpec);

			// This is the ForUpdate twin of FindByPrimaryKey. It reuses the spec name and input
			// record FindByPrimaryKey and differs only in its function name and in read access.
			EJBDataAccessSpec findByPrimaryKeyForUpdateSpec = DataAccessSpecFactory.getDataAccessSpec();
			WSInteractionSpecImpl findByPrimaryKeyForUpdateInterSpec = new WSInteractionSpecImpl();
			findByPrimaryKeyForUpdateInterSpec.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMFCPortBeanFunctionSet_3efd00be");
			findByPrimaryKeyForUpdateInterSpec.setFunctionName("FindByPrimaryKeyForUpdate");
			findByPrimaryKeyForUpdateSpec.setInteractionSpec(findByPrimaryKeyForUpdateInterSpec);
			findByPrimaryKeyForUpdateSpec.setSpecName("FindByPrimaryKey");
			findByPrimaryKeyForUpdateSpec.setInputRecordName("FindByPrimaryKey"); 
			findByPrimaryKeyForUpdateSpec.setOptimistic(false);
			findByPrimaryKeyForUpdateSpec.setType(8);
			findByPrimaryKeyForUpdateSpec.setQueryScope(new java.lang.String[]{"DMFCPort"
				, "DMSSIFCPort"
				, "DMESSFCPort"
				, "DMSVCFCPort"
			});
			// Setting read access to false is the one flag that separates this spec from the
			// FindByPrimaryKey spec above it.
			findByPrimaryKeyForUpdateSpec.setReadAccess(false);
			findByPrimaryKeyForUpdateSpec.setAllowDuplicates(false);
			findByPrimaryKeyForUpdateSpec.setContainsDuplicates(false);
			findByPrimaryKeyForUpdateSpec.setSingleResult(true);
			findByPrimaryKeyForUpdateSpec.setExtractor(new com.ibm.ws.ejbpersistence.dataaccess.WholeRowExtractor(this.getExtractor()));

			dataAccessSpecs.add(findByPrimaryKeyForUpdateSpec);

			// This is the lookup by permanent address. It is set up for a single result with
			// duplicates disallowed, and it is the only spec whose extractor comes from
			// getExtractorfindByPermanentAddress.
			EJBDataAccessSpec findByPermanentAddressSpec = DataAccessSpecFactory.getDataAccessSpec();
			WSInteractionSpecImpl findByPermanentAddressInterSpec = new WSInteractionSpecImpl();
			findByPermanentAddressInterSpec.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMFCPortBeanFunctionSet_3efd00be");
			findByPermanentAddressInterSpec.setFunctionName("FindByPermanentAddress");
			findByPermanentAddressSpec.setInteractionSpec(findByPermanentAddressInterSpec);
			findByPermanentAddressSpec.setSpecName("FindByPermanentAddress");
			findByPermanentAddressSpec.setInputRecordName("FindByPermanentAddress"); 
			findByPermanentAddressSpec.setOptimistic(false);
			findByPermanentAddressSpec.setType(4);
			// Unlike every other spec, this scope also lists BaseEntity and names the port types
			// in a different order.
			findByPermanentAddressSpec.setQueryScope(new java.lang.String[]{"DMFCPort"
				, "DMSVCFCPort"
				, "DMSSIFCPort"
				, "BaseEntity"
				, "DMESSFCPort"
			});
			findByPermanentAddressSpec.setReadAccess(true);
			findByPermanentAddressSpec.setAllowDuplicates(false);
			findByPermanentAddressSpec.setContainsDuplicates(false);
			findByPermanentAddressSpec.setSingleResult(true);
			findByPermanentAddressSpec.setExtractor(new WholeRowExtractor(this.getExtractorfindByPermanentAddress()));

			dataAccessSpecs.add(findByPermanentAddressSpec);

			// This multi-row finder is keyed by the DMStorageController reference. Duplicates are
			// both allowed and flagged as present, and single result is off, so its result is a
			// collection rather than one bean.
			EJBDataAccessSpec findDmFCPortsByDmStorageControllerKey_LocalSpec = DataAccessSpecFactory.getDataAccessSpec();
			WSInteractionSpecImpl findDmFCPortsByDmStorageControllerKey_LocalInterSpec = new WSInteractionSpecImpl();
			findDmFCPortsByDmStorageControllerKey_LocalInterSpec.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMFCPortBeanFunctionSet_3efd00be");
			findDmFCPortsByDmStorageControllerKey_LocalInterSpec.setFunctionName("findDmFCPortsByDmStorageControllerKey_Local");
			findDmFCPortsByDmStorageControllerKey_LocalSpec.setInteractionSpec(findDmFCPortsByDmStorageControllerKey_LocalInterSpec);
			findDmFCPortsByDmStorageControllerKey_LocalSpec.setSpecName("findDmFCPortsByDmStorageControllerKey_Local");
			findDmFCPortsByDmStorageControllerKey_LocalSpec.setInputRecordName("findDmFCPortsByDmStorageControllerKey_Local"); 
			findDmFCPortsByDmStorageControllerKey_LocalSpec.setOptimistic(false);
			findDmFCPortsByDmStorageControllerKey_LocalSpec.setType(4);
			// This records one association role as complete for this finder. The role name matches
			// the dmStorageController attribute of the DMFCPort_BO type in getMetadata.
			CompleteAssociationList findDmFCPortsByDmStorageControllerKey_LocalSpecAssociationList =  new CompleteAssociationList(1);
			findDmFCPortsByDmStorageControllerKey_LocalSpecAssociationList.add(new String[]{"dmStorageController"});
			findDmFCPortsByDmStorageControllerKey_LocalSpec.setCompleteAssociationList(findDmFCPortsByDmStorageControllerKey_LocalSpecAssociationList);
			findDmFCPortsByDmStorageControllerKey_LocalSpec.setQueryScope(new java.lang.String[]{"DMFCPort"
				, "DMSSIFCPort"
				, "DMESSFCPort"
				, "DMSVCFCPort"
			});
			findDmFCPortsByDmStorageControllerKey_LocalSpec.setReadAccess(true);
			// This is the first spec where both duplicate flags are true; the key and address
			// finders above set both to false.
			findDmFCPortsByDmStorageControllerKey_LocalSpec.setAllowDuplicates(true);
			findDmFCPortsByDmStorageControllerKey_LocalSpec.setContainsDuplicates(true);
			findDmFCPortsByDmStorageControllerKey_LocalSpec.setSingleResult(false);
			findDmFCPortsByDmStorageControllerKey_LocalSpec.setExtractor(new com.ibm.ws.ejbpersistence.dataaccess.WholeRowExtractor(this.getExtractor()));

			dataAccessSpecs.add(findDmFCPortsByDmStorageControllerKey_LocalSpec);

			// This is the ForUpdate twin of the finder above. It has the same spec name, input
			// record, association list, scope and duplicate flags; only its function name and read
			// access differ.
			EJBDataAccessSpec findDmFCPortsByDmStorageControllerKey_LocalForUpdateSpec = DataAccessSpecFactory.getDataAccessSpec();
			WSInteractionSpecImpl findDmFCPortsByDmStorageControllerKey_LocalForUpdateInterSpec = new WSInteractionSpecImpl();
			findDmFCPortsByDmStorageControllerKey_LocalForUpdateInterSpec.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMFCPortBeanFunctionSet_3efd00be");
			findDmFCPortsByDmStorageControllerKey_LocalForUpdateInterSpec.setFunctionName("findDmFCPortsByDmStorageControllerKey_LocalForUpdate");
			findDmFCPortsByDmStorageControllerKey_LocalForUpdateSpec.setInteractionSpec(findDmFCPortsByDmStorageControllerKey_LocalForUpdateInterSpec);
			findDmFCPortsByDmStorageControllerKey_LocalForUpdateSpec.setSpecName("findDmFCPortsByDmStorageControllerKey_Local");
			findDmFCPortsByDmStorageControllerKey_LocalForUpdateSpec.setInputRecordName("findDmFCPortsByDmStorageControllerKey_Local"); 
			findDmFCPortsByDmStorageControllerKey_LocalForUpdateSpec.setOptimistic(false);
			findDmFCPortsByDmStorageControllerKey_LocalForUpdateSpec.setType(4);
			CompleteAssociationList findDmFCPortsByDmStorageControllerKey_LocalForUpdateSpecAssociationList =  new CompleteAssociationList(1);
			findDmFCPortsByDmStorageControllerKey_LocalForUpdateSpecAssociationList.add(new String[]{"dmStorageController"});
			findDmFCPortsByDmStorageControllerKey_LocalForUpdateSpec.setCompleteAssociationList(findDmFCPortsByDmStorageControllerKey_LocalForUpdateSpecAssociationList);
			findDmFCPortsByDmStorageControllerKey_LocalForUpdateSpec.setQueryScope(new java.lang.String[]{"DMFCPort"
				, "DMSSIFCPort"
				, "DMESSFCPort"
				, "DMSVCFCPort"
			});
			// As with the primary-key pair, the read variant sets read access to true and this
			// ForUpdate variant sets it to false.
			findDmFCPortsByDmStorageControllerKey_LocalForUpdateSpec.setReadAccess(false);
			findDmFCPortsByDmStorageControllerKey_LocalForUpdateSpec.setAllowDuplicates(true);
			findDmFCPortsByDmStorageControllerKey_LocalForUpdateSpec.setContainsDuplicates(true);
			findDmFCPortsByDmStorageControllerKey_LocalForUpdateSpec.setSingleResult(false);
			findDmFCPortsByDmStorageControllerKey_LocalForUpdateSpec.setExtractor(new com.ibm.ws.ejbpersistence.dataaccess.WholeRowExtractor(this.getExtractor()));

			dataAccessSpecs.add(findDmFCPortsByDmStorageControllerKey_LocalForUpdateSpec);
			
			// The same pattern is used here, keyed by the DMSSIStorageProcessorSystem reference: a
			// read finder here and a ForUpdate twin after it, both recording the association role
			// dmssistorageprocessorsystem.
			EJBDataAccessSpec findDmfcportByDmssistorageprocessorsystemKey_LocalSpec = DataAccessSpecFactory.getDataAccessSpec();
			WSInteractionSpecImpl findDmfcportByDmssistorageprocessorsystemKey_LocalInterSpec = new WSInteractionSpecImpl();
			findDmfcportByDmssistorageprocessorsystemKey_LocalInterSpec.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMFCPortBeanFunctionSet_3efd00be");
			findDmfcportByDmssistorageprocessorsystemKey_LocalInterSpec.setFunctionName("findDmfcportByDmssistorageprocessorsystemKey_Local");
			findDmfcportByDmssistorageprocessorsystemKey_LocalSpec.setInteractionSpec(findDmfcportByDmssistorageprocessorsystemKey_LocalInterSpec);
			findDmfcportByDmssistorageprocessorsystemKey_LocalSpec.setSpecName("findDmfcportByDmssistorageprocessorsystemKey_Local");
			findDmfcportByDmssistorageprocessorsystemKey_LocalSpec.setInputRecordName("findDmfcportByDmssistorageprocessorsystemKey_Local"); 
			findDmfcportByDmssistorageprocessorsystemKey_LocalSpec.setOptimistic(false);
			findDmfcportByDmssistorageprocessorsystemKey_LocalSpec.setType(4);
			CompleteAssociationList findDmfcportByDmssistorageprocessorsystemKey_LocalSpecAssociationList =  new CompleteAssociationList(1);
			// The role name is lower case, spelled like the bean attribute
			// dmssistorageprocessorsystem in getMetadata, not like the type name
			// DMSSIStorageProcessorSystem.
			findDmfcportByDmssistorageprocessorsystemKey_LocalSpecAssociationList.add(new String[]{"dmssistorageprocessorsystem"});
			findDmfcportByDmssistorageprocessorsystemKey_LocalSpec.setCompleteAssociationList(findDmfcportByDmssistorageprocessorsystemKey_LocalSpecAssociationList);
			findDmfcportByDmssistorageprocessorsystemKey_LocalSpec.setQueryScope(new java.lang.String[]{"DMFCPort"
				, "DMSSIFCPort"
				, "DMESSFCPort"
				, "DMSVCFCPort"
			});
			findDmfcportByDmssistorageprocessorsystemKey_LocalSpec.setReadAccess(true);
			findDmfcportByDmssistorageprocessorsystemKey_LocalSpec.setAllowDuplicates(true);
			findDmfcportByDmssistorageprocessorsystemKey_LocalSpec.setContainsDuplicates(true);
			findDmfcportByDmssistorageprocessorsystemKey_LocalSpec.setSingleResult(false);
			findDmfcportByDmssistorageprocessorsystemKey_LocalSpec.setExtractor(new com.ibm.ws.ejbpersistence.dataaccess.WholeRowExtractor(this.getExtractor()));

			dataAccessSpecs.add(findDmfcportByDmssistorageprocessorsystemKey_LocalSpec);

			// This ForUpdate variant again shares its spec name and input record with the read
			// finder before it, and sets read access to false.
			EJBDataAccessSpec findDmfcportByDmssistorageprocessorsystemKey_LocalForUpdateSpec = DataAccessSpecFactory.getDataAccessSpec();
			WSInteractionSpecImpl findDmfcportByDmssistorageprocessorsystemKey_LocalForUpdateInterSpec = new WSInteractionSpecImpl();
			findDmfcportByDmssistorageprocessorsystemKey_LocalForUpdateInterSpec.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMFCPortBeanFunctionSet_3efd00be");
			findDmfcportByDmssistorageprocessorsystemKey_LocalForUpdateInterSpec.setFunctionName("findDmfcportByDmssistorageprocessorsystemKey_LocalForUpdate");
			findDmfcportByDmssistorageprocessorsystemKey_LocalForUpdateSpec.setInteractionSpec(findDmfcportByDmssistorageprocessorsystemKey_LocalForUpdateInterSpec);
			findDmfcportByDmssistorageprocessorsystemKey_LocalForUpdateSpec.setSpecName("findDmfcportByDmssistorageprocessorsystemKey_Local");
			findDmfcportByDmssistorageprocessorsystemKey_LocalForUpdateSpec.setInputRecordName("findDmfcportByDmssistorageprocessorsystemKey_Local"); 
			findDmfcportByDmssistorageprocessorsystemKey_LocalForUpdateSpec.setOptimistic(false);
			findDmfcportByDmssistorageprocessorsystemKey_LocalForUpdateSpec.setType(4);
			CompleteAssociationList findDmfcportByDmssistorageprocessorsystemKey_LocalForUpdateSpecAssociationList =  new CompleteAssociationList(1);
			findDmfcportByDmssistorageprocessorsystemKey_LocalForUpdateSpecAssociationList.add(new String[]{"dmssistorageprocessorsystem"});
			findDmfcportByDmssistorageprocessorsystemKey_LocalForUpdateSpec.setCompleteAssociationList(findDmfcportByDmssistorageprocessorsystemKey_LocalForUpdateSpecAssociationList);
			findDmfcportByDmssistorageprocessorsystemKey_LocalForUpdateSpec.setQueryScope(new java.lang.String[]{"DMFCPort"
				, "DMSSIFCPort"
				, "DMESSFCPort"
				, "DMSVCFCPort"
			});
			findDmfcportByDmssistorageprocessorsystemKey_LocalForUpdateSpec.setReadAccess(false);
			findDmfcportByDmssistorageprocessorsystemKey_LocalForUpdateSpec.setAllowDuplicates(true);
			findDmfcportByDmssistorageprocessorsystemKey_LocalForUpdateSpec.setContainsDuplicates(true);
			findDmfcportByDmssistorageprocessorsystemKey_LocalForUpdateSpec.setSingleResult(false);
			findDmfcportByDmssistorageprocessorsystemKey_LocalForUpdateSpec.setExtractor(new com.ibm.ws.ejbpersistence.dataaccess.WholeRowExtractor(this.getExtractor()));

			dataAccessSpecs.add(findDmfcportByDmssistorageprocessorsystemKey_LocalForUpdateSpec);

		// The list keeps insertion order: create, remove, store, optimistic store, then the
		// finders, with each read spec placed directly before its ForUpdate twin.
		return dataAccessSpecs;
	}
}
