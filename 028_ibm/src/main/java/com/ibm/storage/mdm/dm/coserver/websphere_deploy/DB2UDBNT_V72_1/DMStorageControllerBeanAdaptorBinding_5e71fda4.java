/*
 * Binds the DMStorageController entity and its four subtypes to a relational store through
 * WebSphere EJB persistence, supplying row extractors, an injector, catalog metadata and data
 * access specs. Each extractor method builds a composite of five per-type extractors over the same
 * column layout. getMetadata describes a physical table, a bean-shaped type and a view that joins
 * the table to a BaseEntity alias on DMPRIMARYKEY. createDataAccessSpecs names the functions in
 * one function set, and its finder specs wrap the extractor methods in WholeRowExtractor, so a
 * change to the column layout must reach both parts.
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
import com.ibm.ws.ejbpersistence.dataaccess.EJBCompositeExtractor;
import com.ibm.ws.ejbpersistence.dataaccess.EJBExtractor;
import com.ibm.ws.ejbpersistence.dataaccess.WholeRowExtractor;
import com.ibm.ws.rsadapter.cci.WSInteractionSpecImpl;
import com.ibm.ws.rsadapter.cci.WSRelationalRAAdapter;

import java.util.ArrayList;
import java.util.Collection;

import javax.resource.ResourceException;

/**
 * Holds no fields, so every method builds new objects on each call and the binding can be shared
 * freely.
 */
public class DMStorageControllerBeanAdaptorBinding_5e71fda4 implements BeanAdaptorBinding {
	
	/**
	 * Builds one composite of five extractors, all with key column 1 and discrimination column 3.
	 * Column 3 never appears in a data column list, and every list starts with the shared set 1,
	 * 2, 4 to 12; the subtypes differ only in the columns they add after it.
	 */
	public EJBExtractor getExtractor() {
		final EJBCompositeExtractor compositeExtractor = new EJBCompositeExtractor();
		// Marked as isomorphic because all five member extractors read the primary key from the
		// same position, column 1.
		compositeExtractor.setArePKsIsomorphic(true);
		{
         final AbstractEJBExtractor extractor = new DMStorageControllerBeanExtractor_5e71fda4();
         extractor.setPrimaryKeyColumns( new int[] { 1 } );
         // The base controller reads only the shared set: 1, 2 and 4 to 12, which is eleven
         // columns.
         extractor.setDataColumns( new int[] { 1, 2, 4, 5, 6, 7, 8, 9, 10, 11, 12 } );
         extractor.setDiscriminationColumns( new int[] { 3 } );
         compositeExtractor.add(extractor);
		}

		{
         final AbstractEJBExtractor extractor = new DMESSBeanExtractor_33cb5b33();
         extractor.setPrimaryKeyColumns( new int[] { 1 } );
         // Adds columns 13 to 17 to the shared set, giving sixteen data columns.
         extractor.setDataColumns( new int[] { 1, 2, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17 } );
         extractor.setDiscriminationColumns( new int[] { 3 } );
         compositeExtractor.add(extractor);
		}

		{
         final AbstractEJBExtractor extractor = new DMSVCBeanExtractor_247498df();
         extractor.setPrimaryKeyColumns( new int[] { 1 } );
         // Skips 13 to 18 and adds 19 to 24, so this subtype's columns do not overlap those of the
         // ESS and SSI extractors.
         extractor.setDataColumns( new int[] { 1, 2, 4, 5, 6, 7, 8, 9, 10, 11, 12, 19, 20, 21, 22, 23, 24 } );
         extractor.setDiscriminationColumns( new int[] { 3 } );
         compositeExtractor.add(extractor);
		}

		{
         final AbstractEJBExtractor extractor = new DMSSIBeanExtractor_f6b62738();
         extractor.setPrimaryKeyColumns( new int[] { 1 } );
         // Adds only column 18 to the shared set.
         extractor.setDataColumns( new int[] { 1, 2, 4, 5, 6, 7, 8, 9, 10, 11, 12, 18 } );
         extractor.setDiscriminationColumns( new int[] { 3 } );
         compositeExtractor.add(extractor);
		}

		{
         final AbstractEJBExtractor extractor = new DMSFSBeanExtractor_3b898a04();
         extractor.setPrimaryKeyColumns( new int[] { 1 } );
         // Uses exactly the shared set, the same as the base controller extractor.
         extractor.setDataColumns( new int[] { 1, 2, 4, 5, 6, 7, 8, 9, 10, 11, 12 } );
         extractor.setDiscriminationColumns( new int[] { 3 } );
         compositeExtractor.add(extractor);
		}

		return compositeExtractor;
	}

	/**
	 * Repeats getExtractor column for column and is used only by the FindAll spec, so a layout
	 * change must be made here as well.
	 */
	public EJBExtractor getExtractorfindAll() {
		final EJBCompositeExtractor compositeExtractor = new EJBCompositeExtractor();
		compositeExtractor.setArePKsIsomorphic(true);
		{
         final AbstractEJBExtractor extractor = new DMStorageControllerBeanExtractor_5e71fda4();
         extractor.setPrimaryKeyColumns( new int[] { 1 } );
         extractor.setDataColumns( new int[] { 1, 2, 4, 5, 6, 7, 8, 9, 10, 11, 12 } );
         extractor.setDiscriminationColumns( new int[] { 3 } );
         compositeExtractor.add(extractor);
		}

		{
         final AbstractEJBExtractor extractor = new DMESSBeanExtractor_33cb5b33();
         extractor.setPrimaryKeyColumns( new int[] { 1 } );
         extractor.setDataColumns( new int[] { 1, 2, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17 } );
         extractor.setDiscriminationColumns( new int[] { 3 } );
         compositeExtractor.add(extractor);
		}

		{
         final AbstractEJBExtractor extractor = new DMSVCBeanExtractor_247498df();
         extractor.setPrimaryKeyColumns( new int[] { 1 } );
         extractor.setDataColumns( new int[] { 1, 2, 4, 5, 6, 7, 8, 9, 10, 11, 12, 19, 20, 21, 22, 23, 24 } );
         extractor.setDiscriminationColumns( new int[] { 3 } );
         compositeExtractor.add(extractor);
		}

		{
         final AbstractEJBExtractor extractor = new DMSSIBeanExtractor_f6b62738();
         extractor.setPrimaryKeyColumns( new int[] { 1 } );
         extractor.setDataColumns( new int[] { 1, 2, 4, 5, 6, 7, 8, 9, 10, 11, 12, 18 } );
         extractor.setDiscriminationColumns( new int[] { 3 } );
         compositeExtractor.add(extractor);
		}

		{
         final AbstractEJBExtractor extractor = new DMSFSBeanExtractor_3b898a04();
         extractor.setPrimaryKeyColumns( new int[] { 1 } );
         extractor.setDataColumns( new int[] { 1, 2, 4, 5, 6, 7, 8, 9, 10, 11, 12 } );
         extractor.setDiscriminationColumns( new int[] { 3 } );
         compositeExtractor.add(extractor);
		}

		return compositeExtractor;
	}

	/**
	 * A third identical copy of the layout, used only by the FindBySerial spec; keep it in step
	 * with getExtractor and getExtractorfindAll.
	 */
	public EJBExtractor getExtractorfindBySerial() {
		final EJBCompositeExtractor compositeExtractor = new EJBCompositeExtractor();
		compositeExtractor.setArePKsIsomorphic(true);
		{
         final AbstractEJBExtractor extractor = new DMStorageControllerBeanExtractor_5e71fda4();
         extractor.setPrimaryKeyColumns( new int[] { 1 } );
         extractor.setDataColumns( new int[] { 1, 2, 4, 5, 6, 7, 8, 9, 10, 11, 12 } );
         extractor.setDiscriminationColumns( new int[] { 3 } );
         compositeExtractor.add(extractor);
		}

		{
         final AbstractEJBExtractor extractor = new DMESSBeanExtractor_33cb5b33();
         extractor.setPrimaryKeyColumns( new int[] { 1 } );
         extractor.setDataColumns( new int[] { 1, 2, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17 } );
         extractor.setDiscriminationColumns( new int[] { 3 } );
         compositeExtractor.add(extractor);
		}

		{
         final AbstractEJBExtractor extractor = new DMSVCBeanExtractor_247498df();
         extractor.setPrimaryKeyColumns( new int[] { 1 } );
         extractor.setDataColumns( new int[] { 1, 2, 4, 5, 6, 7, 8, 9, 10, 11, 12, 19, 20, 21, 22, 23, 24 } );
         extractor.setDiscriminationColumns( new int[] { 3 } );
         compositeExtractor.add(extractor);
		}

		{
         final AbstractEJBExtractor extractor = new DMSSIBeanExtractor_f6b62738();
         extractor.setPrimaryKeyColumns( new int[] { 1 } );
         extractor.setDataColumns( new int[] { 1, 2, 4, 5, 6, 7, 8, 9, 10, 11, 12, 18 } );
         extractor.setDiscriminationColumns( new int[] { 3 } );
         compositeExtractor.add(extractor);
		}

		{
         final AbstractEJBExtractor extractor = new DMSFSBeanExtractor_3b898a04();
         extractor.setPrimaryKeyColumns( new int[] { 1 } );
         extractor.setDataColumns( new int[] { 1, 2, 4, 5, 6, 7, 8, 9, 10, 11, 12 } );
         extractor.setDiscriminationColumns( new int[] { 3 } );
         compositeExtractor.add(extractor);
		}

		return compositeExtractor;
	}

	/**
	 * Returns a new injector on each call; the class holds no state to reuse.
	 */
	public EJBInjector getInjector() {
		return new DMStorageControllerBeanInjectorImpl_5e71fda4();
	}

	/**
	 * Delegates to the relational resource adapter factory, so every spec below runs through
	 * WSRelationalRAAdapter.
	 */
	public EJBToRAAdapter getAdapter() {
		return WSRelationalRAAdapter.createAdapter();
	}

	/**
	 * Returns four catalog entries in a fixed order: the alias, the physical table type, the
	 * bean-shaped type and the view that fills it. The view refers to the alias and table by name,
	 * so those names must stay in agreement.
	 */
	public Object[] getMetadata() {
		final OSQLExternalCatalogEntry[] metadata = new OSQLExternalCatalogEntry[4];
		// The alias name built by joining the type and alias names,
		// DMStorageController_DMStorageController2_Alias, is the name the view below selects from.
		metadata[0] = new OSQLExternalCatalogRDBAlias("DMStorageController", "DMStorageController2_Alias", "DB2NT", "DMEJB.DMSTORAGECONTROLLER", "DMStorageController_DMStorageController2_Table");
		{ // column definitions for table DMEJB.DMSTORAGECONTROLLER
			// Twenty-two physical columns. This table has no CIMOBJECTPATH column; the view takes
			// that value from the BaseEntity alias instead.
			final OSQLExternalColumnDef[] columns = new OSQLExternalColumnDef[22];
			{
				columns[0] = new OSQLExternalColumnDef("VENDOR", new String(), 25, 250, 500, false, 0, -1, 0);
			}

			{
				columns[1] = new OSQLExternalColumnDef("TYPE1", new String(), 25, 250, 500, false, 0, -1, 0);
			}

			{
				columns[2] = new OSQLExternalColumnDef("MODEL", new String(), 25, 250, 500, false, 0, -1, 0);
			}

			{
				columns[3] = new OSQLExternalColumnDef("SERIAL", new String(), 25, 250, 500, false, 0, -1, 0);
			}

			{
				// ENABLEDSTATUS and REQUESTEDSTATUS share the same code and size values with their
				// bean columns enabledStatus and requestedStatus.
				columns[4] = new OSQLExternalColumnDef("ENABLEDSTATUS", new String(), 71, 0, 500, false, 0, -1, 0);
			}

			{
				columns[5] = new OSQLExternalColumnDef("REQUESTEDSTATUS", new String(), 71, 0, 500, false, 0, -1, 0);
			}

			{
				columns[6] = new OSQLExternalColumnDef("IPADDRESS", new String(), 25, 250, 500, false, 0, -1, 0);
			}

			{
				columns[7] = new OSQLExternalColumnDef("ELEMENTNAME", new String(), 25, 250, 500, false, 0, -1, 0);
			}

			{
				columns[8] = new OSQLExternalColumnDef("CIMOM", new String(), 25, 250, 500, false, 0, -1, 0);
			}

			{
				columns[9] = new OSQLExternalColumnDef("CODELEVEL", new String(), 25, 250, 500, false, 0, -1, 0);
			}

			{
				columns[10] = new OSQLExternalColumnDef("CACHE1", new String(), 25, 250, 500, false, 0, -1, 0);
			}

			{
				columns[11] = new OSQLExternalColumnDef("NVS", new String(), 25, 250, 500, false, 0, -1, 0);
			}

			{
				columns[12] = new OSQLExternalColumnDef("WWN", new String(), 25, 250, 500, false, 0, -1, 0);
			}

			{
				// MTMS is the only string column whose second size value is 100 instead of 250.
				columns[13] = new OSQLExternalColumnDef("MTMS", new String(), 25, 100, 500, false, 0, -1, 0);
			}

			{
				columns[14] = new OSQLExternalColumnDef("WWN2", new String(), 25, 250, 500, false, 0, -1, 0);
			}

			{
				// The four capacity columns share code 14 and appear in the table type but have no
				// entry in the bean-shaped type.
				columns[15] = new OSQLExternalColumnDef("ALLOCATEDCAPACITY", new String(), 14, 0, 500, false, 0, -1, 0);
			}

			{
				columns[16] = new OSQLExternalColumnDef("AVAILABLECAPACITY", new String(), 14, 0, 500, false, 0, -1, 0);
			}

			{
				columns[17] = new OSQLExternalColumnDef("BACKENDSTORAGECAPACITY", new String(), 14, 0, 500, false, 0, -1, 0);
			}

			{
				columns[18] = new OSQLExternalColumnDef("POOLCAPACITY", new String(), 14, 0, 500, false, 0, -1, 0);
			}

			{
				columns[19] = new OSQLExternalColumnDef("NAME", new String(), 25, 250, 500, false, 0, -1, 0);
			}

			{
				columns[20] = new OSQLExternalColumnDef("TIMEZONE", new String(), 25, 250, 500, false, 0, -1, 0);
			}

			{
				// The key flag is true for DMPRIMARYKEY only, and it is the column named as the
				// key of this type.
				columns[21] = new OSQLExternalColumnDef("DMPRIMARYKEY", new String(), 25, 250, 500, true, 0, -1, 0);
			}

			// A null class name marks this as the plain table shape; metadata[2] names the bean
			// class instead.
			metadata[1] = new OSQLExternalCatalogType("DMStorageController", "DMStorageController2_Table", null, columns, new String[] { "DMPRIMARYKEY" });
		}

		{ // column definitions for table DMStorageController_BO
			// Fourteen bean columns. The view's select list produces fourteen values in the same
			// order, so adding a column here means adding one at the same position in the view's
			// select list.
			final OSQLExternalColumnDef[] columns = new OSQLExternalColumnDef[14];
			{
				// The key and cimObjectPath are read from t1, the BaseEntity alias, and the other
				// scalar values come from t2, the controller table.
				columns[0] = new OSQLExternalColumnDef("dmPrimaryKey", new String(), 25, 0, 500, false, 0, -1, 0);
			}

			{
				columns[1] = new OSQLExternalColumnDef("cimObjectPath", new String(), 25, 0, 500, false, 0, -1, 0);
			}

			{
				columns[2] = new OSQLExternalColumnDef("vendor", new String(), 25, 0, 500, false, 0, -1, 0);
			}

			{
				// Bean column type is filled from table column TYPE1, and cache capacity is filled
				// from CACHE1.
				columns[3] = new OSQLExternalColumnDef("type", new String(), 25, 0, 500, false, 0, -1, 0);
			}

			{
				columns[4] = new OSQLExternalColumnDef("model", new String(), 25, 0, 500, false, 0, -1, 0);
			}

			{
				columns[5] = new OSQLExternalColumnDef("serial", new String(), 25, 0, 500, false, 0, -1, 0);
			}

			{
				columns[6] = new OSQLExternalColumnDef("enabledStatus", new String(), 71, 0, 500, false, 0, -1, 0);
			}

			{
				columns[7] = new OSQLExternalColumnDef("requestedStatus", new String(), 71, 0, 500, false, 0, -1, 0);
			}

			{
				columns[8] = new OSQLExternalColumnDef("ipAddress", new String(), 25, 0, 500, false, 0, -1, 0);
			}

			{
				columns[9] = new OSQLExternalColumnDef("elementName", new String(), 25, 0, 500, false, 0, -1, 0);
			}

			{
				columns[10] = new OSQLExternalColumnDef("cimom", new String(), 25, 0, 500, false, 0, -1, 0);
			}

			{
				// The last three columns name another entity type and use the same values, 144, 82
				// and 131. Each one is filled by a nest subquery on the related alias whose
				// foreign key column equals t2.DMPRIMARYKEY.
				columns[11] = new OSQLExternalColumnDef("dmFCPorts", "DMFCPort", 144, 0, 82, false, 0, -1, 131);
			}

			{
				columns[12] = new OSQLExternalColumnDef("dmstoragepool", "DMStoragePool", 144, 0, 82, false, 0, -1, 131);
			}

			{
				columns[13] = new OSQLExternalColumnDef("dmphysicalpackage", "DMPhysicalPackage", 144, 0, 82, false, 0, -1, 131);
			}

			// The key column dmPrimaryKey matches the first value in the view's select list,
			// t1.DMPRIMARYKEY.
			metadata[2] = new OSQLExternalCatalogType("DMStorageController", "DMStorageController_BO", "com.ibm.storage.mdm.dm.coserver.DMStorageControllerBean", columns, new String[] { "dmPrimaryKey" });
		}

		{ // column derivations for view DMStorageController_BO
			// Joins BaseEntity_BaseEntity1_Alias as t1 with _this as t2 on DMPRIMARYKEY and
			// filters t1.DISCRIM_BASEENTITY to 'DMStorageController'. It lists ESS, DMSSI, DMSVC
			// and DMSFS as the related type names. The three nest subqueries match related rows on
			// three different foreign key columns, so a renamed column must change both here and
			// in the related entity's table.
			metadata[3] = new OSQLExternalCatalogView("DMStorageController",
																							"DMStorageController_DMStorageController_BO",
																							"DMStorageController_DMStorageController2_Alias", null, null,
																							"select t1.DMPRIMARYKEY,t1.CIMOBJECTPATH,t2.VENDOR,t2.TYPE1,t2.MODEL,t2.SERIAL,t2.ENABLEDSTATUS,t2.REQUESTEDSTATUS,t2.IPADDRESS,t2.ELEMENTNAME,t2.CIMOM,(select  nest  (t3) from DMFCPort_DMFCPort2_Alias t3 where t3.DMSTORAGECONTROLLER_DMPRIMAR11 = t2.DMPRIMARYKEY),(select  nest  (t4) from DMStoragePool_DMStoragePool2_Alias t4 where t4.DMSTORAGECONTROLLER_DMPRIMAR16 = t2.DMPRIMARYKEY),(select  nest  (t5) from DMPhysicalPackage_DMPhysicalPackage2_Alias t5 where t5.DMSTORAGECONTROLLERPK = t2.DMPRIMARYKEY) from BaseEntity_BaseEntity1_Alias t1, _this t2 where t1.DMPRIMARYKEY=t2.DMPRIMARYKEY",
																							"BaseEntity", new String[] { "ESS", "DMSSI", "DMSVC", "DMSFS" }, 1,
																							"t1.DISCRIM_BASEENTITY='DMStorageController'");
		}

		return metadata;
	}

	/**
	 * Builds eight specs. All of them name functions in the same function set, and only the
	 * finders carry extractors and read or duplicate settings.
	 */
	public Collection createDataAccessSpecs() throws ResourceException {
		// The initial capacity of 8 matches the eight specs added below.
		final Collection _dataAccessSpecs = new ArrayList(8);

		{
			final EJBDataAccessSpec spec = DataAccessSpecFactory.getDataAccessSpec();
			final WSInteractionSpecImpl interactionSpec = new WSInteractionSpecImpl();
			interactionSpec.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMStorageControllerBeanFunctionSet_5e71fda4");
			interactionSpec.setFunctionName("Create");
			spec.setInteractionSpec(interactionSpec);
			spec.setSpecName("Create");
			spec.setInputRecordName("Create");
			// Create, Remove and the first Store spec are not optimistic; only StoreUsingOCC sets
			// the flag.
			spec.setOptimistic(false);
			spec.setType(1);
			// The write specs cover the controller and its four subtypes but not BaseEntity.
			spec.setQueryScope(new String[] { "DMStorageController", "DMSFS", "DMSVC", "ESS", "DMSSI" });
			_dataAccessSpecs.add(spec);
		}

		{
			final EJBDataAccessSpec spec = DataAccessSpecFactory.getDataAccessSpec();
			final WSInteractionSpecImpl interactionSpec = new WSInteractionSpecImpl();
			interactionSpec.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMStorageControllerBeanFunctionSet_5e71fda4");
			interactionSpec.setFunctionName("Remove");
			spec.setInteractionSpec(interactionSpec);
			spec.setSpecName("Remove");
			spec.setInputRecordName("Remove");
			spec.setOptimistic(false);
			spec.setType(3);
			spec.setQueryScope(new String[] { "DMStorageController", "DMSFS", "DMSVC", "ESS", "DMSSI" });
			_dataAccessSpecs.add(spec);
		}

		{
			final EJBDataAccessSpec spec = DataAccessSpecFactory.getDataAccessSpec();
			final WSInteractionSpecImpl interactionSpec = new WSInteractionSpecImpl();
			interactionSpec.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMStorageControllerBeanFunctionSet_5e71fda4");
			interactionSpec.setFunctionName("Store");
			spec.setInteractionSpec(interactionSpec);
			spec.setSpecName("Store");
			spec.setInputRecordName("Store");
			spec.setOptimistic(false);
			spec.setType(2);
			spec.setQueryScope(new String[] { "DMStorageController", "DMSFS", "DMSVC", "ESS", "DMSSI" });
			_dataAccessSpecs.add(spec);
		}

		{
			final EJBDataAccessSpec spec = DataAccessSpecFactory.getDataAccessSpec();
			final WSInteractionSpecImpl interactionSpec = new WSInteractionSpecImpl();
			interactionSpec.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMStorageControllerBeanFunctionSet_5e71fda4");
			// Uses the same spec name, input record and type as the plain Store spec. It differs
			// only in the function it calls and in the optimistic flag.
			interactionSpec.setFunctionName("StoreUsingOCC");
			spec.setInteractionSpec(interactionSpec);
			spec.setSpecName("Store");
			spec.setInputRecordName("Store");
			spec.setOptimistic(true);
			spec.setType(2);
			spec.setQueryScope(new String[] { "DMStorageController", "DMSFS", "DMSVC", "ESS", "DMSSI" });
			_dataAccessSpecs.add(spec);
		}

		{
			final EJBDataAccessSpec spec = DataAccessSpecFactory.getDataAccessSpec();
			final WSInteractionSpecImpl interactionSpec = new WSInteractionSpecImpl();
			interactionSpec.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMStorageControllerBeanFunctionSet_5e71fda4");
			interactionSpec.setFunctionName("FindAll");
			spec.setInteractionSpec(interactionSpec);
			spec.setSpecName("FindAll");
			spec.setInputRecordName("FindAll");
			spec.setOptimistic(false);
			spec.setType(4);
			// Adds BaseEntity to the usual five names because the view reads from the BaseEntity
			// alias.
			spec.setQueryScope(new String[] { "DMStorageController", "ESS", "DMSVC", "DMSFS", "BaseEntity", "DMSSI" });
			spec.setReadAccess(true);
			// FindAll is the only finder that allows and expects duplicates and returns more than
			// one result.
			spec.setAllowDuplicates(true);
			spec.setContainsDuplicates(true);
			spec.setSingleResult(false);
			// Wraps a fresh composite from getExtractorfindAll, so every row is decoded by the
			// same five extractors with key column 1 and discrimination column 3.
			spec.setExtractor((new WholeRowExtractor(getExtractorfindAll())));
			_dataAccessSpecs.add(spec);
		}

		{
			final EJBDataAccessSpec spec = DataAccessSpecFactory.getDataAccessSpec();
			final WSInteractionSpecImpl interactionSpec = new WSInteractionSpecImpl();
			interactionSpec.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMStorageControllerBeanFunctionSet_5e71fda4");
			interactionSpec.setFunctionName("FindByPrimaryKey");
			spec.setInteractionSpec(interactionSpec);
			spec.setSpecName("FindByPrimaryKey");
			spec.setInputRecordName("FindByPrimaryKey");
			spec.setOptimistic(false);
			// Both primary key finders use type 8 and spec name FindByPrimaryKey, and both build
			// their extractor from getExtractor.
			spec.setType(8);
			spec.setQueryScope(new String[] { "DMStorageController", "DMSFS", "DMSVC", "ESS", "DMSSI" });
			spec.setReadAccess(true);
			spec.setAllowDuplicates(false);
			spec.setContainsDuplicates(false);
			spec.setSingleResult(true);
			spec.setExtractor((new WholeRowExtractor(getExtractor())));
			_dataAccessSpecs.add(spec);
		}

		{
			final EJBDataAccessSpec spec = DataAccessSpecFactory.getDataAccessSpec();
			final WSInteractionSpecImpl interactionSpec = new WSInteractionSpecImpl();
			interactionSpec.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMStorageControllerBeanFunctionSet_5e71fda4");
			// Differs from the plain primary key finder only in the function name and in setting
			// read access to false.
			interactionSpec.setFunctionName("FindByPrimaryKeyForUpdate");
			spec.setInteractionSpec(interactionSpec);
			spec.setSpecName("FindByPrimaryKey");
			spec.setInputRecordName("FindByPrimaryKey");
			spec.setOptimistic(false);
			spec.setType(8);
			spec.setQueryScope(new String[] { "DMStorageController", "DMSFS", "DMSVC", "ESS", "DMSSI" });
			spec.setReadAccess(false);
			spec.setAllowDuplicates(false);
			spec.setContainsDuplicates(false);
			spec.setSingleResult(true);
			spec.setExtractor((new WholeRowExtractor(getExtractor())));
			_dataAccessSpecs.add(spec);
		}

		{
			final EJBDataAccessSpec spec = DataAccessSpecFactory.getDataAccessSpec();
			final WSInteractionSpecImpl interactionSpec = new WSInteractionSpecImpl();
			interactionSpec.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMStorageControllerBeanFunctionSet_5e71fda4");
			// A single-result finder that still uses type 4, the same as FindAll. It differs from
			// FindAll in its duplicate and single-result settings and in using
			// getExtractorfindBySerial.
			interactionSpec.setFunctionName("FindBySerial");
			spec.setInteractionSpec(interactionSpec);
			spec.setSpecName("FindBySerial");
			spec.setInputRecordName("FindBySerial");
			spec.setOptimistic(false);
			spec.setType(4);
			// Same scope as FindAll, including BaseEntity, unlike the primary key finders.
			spec.setQueryScope(new String[] { "DMStorageController", "ESS", "DMSVC", "DMSFS", "BaseEntity", "DMSSI" });
			spec.setReadAccess(true);
			spec.setAllowDuplicates(false);
			spec.setContainsDuplicates(false);
			spec.setSingleResult(true);
			spec.setExtractor((new WholeRowExtractor(getExtractorfindBySerial())));
			_dataAccessSpecs.add(spec);
		}

		// Returns specs in order Create, Remove, Store, StoreUsingOCC, FindAll, FindByPrimaryKey,
		// FindByPrimaryKeyForUpdate and FindBySerial. Two pairs share a spec name, Store and
		// FindByPrimaryKey, and each pair is told apart by its optimistic or read access flag.
		return _dataAccessSpecs;
	}
}
