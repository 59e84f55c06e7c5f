/*
 * Describes to the WebSphere EJB persistence runtime how the DMESSFCPort entity maps to a DB2
 * table, and hands it the objects that move data between rows and beans. The runtime can ask for
 * an extractor (result-set positions to bean data), an injector, a relational resource adapter,
 * catalog metadata and a list of data access specs. The metadata holds four entries in a fixed
 * order: a table alias, the table's column type, the bean-level type, and a view joining the two
 * through a shared base-entity table. Each read spec built in createDataAccessSpecs wraps its own
 * result of getExtractor, so column positions are set in one place.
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

public class DMESSFCPortBeanAdaptorBinding_224cb493 implements BeanAdaptorBinding {

	public DMESSFCPortBeanAdaptorBinding_224cb493() {
	}

	/**
	 * Builds a new extractor on every call with no shared state, so callers can each hold one.
	 * Position 1 is both the primary key and the first data column. Position 3 is left out of the
	 * data list and is only read as the discriminator, which leaves ten data positions, one for
	 * each attribute of the bean-level type in getMetadata.
	 */
	public EJBExtractor getExtractor() {
		AbstractEJBExtractor extractor = new DMESSFCPortBeanExtractor_224cb493();
		extractor.setPrimaryKeyColumns( new int[]{1} );
		extractor.setDataColumns( new int[]{1,2,4,5,6,7,8,9,10,11} );
		extractor.setDiscriminationColumns( new int[]{3} );
		return extractor;
	}

	public EJBInjector getInjector() {
		// Returns a new injector on every call; nothing is cached.
		return new DMESSFCPortBeanInjectorImpl_224cb493();
	}

	public EJBToRAAdapter getAdapter() {
		// Delegates to the relational adapter factory rather than keeping one adapter in a field.
		return WSRelationalRAAdapter.createAdapter();
	}

	/**
	 * The array's runtime type is OSQLExternalCatalogEntry[] even though it is declared as
	 * Object[], so storing any other kind of object in it would throw ArrayStoreException.
	 */
	public Object[] getMetadata() {
		final Object[] metadata = new OSQLExternalCatalogEntry[4];
		// Later entries refer to this alias and to the table type by these short names prefixed
		// with the entity name and an underscore, for example "DMESSFCPort_DMESSFCPort2_Alias" in
		// the view; renaming one side breaks the link.
		metadata[0] = new OSQLExternalCatalogRDBAlias("DMESSFCPort", "DMESSFCPort2_Alias", "DB2NT", "DMEJB.DMFCPORT", "DMESSFCPort_DMESSFCPort2_Table");
		{
			// Physical columns of the table. CIMOBJECTPATH is absent because the view reads it
			// from the base-entity table instead. The two columns ending in 11 and 13 hold the
			// foreign keys used by the view's subqueries.
			OSQLExternalColumnDef[] columns = new OSQLExternalColumnDef[9];
			// PORTTYPE alone uses type code 71 and a size argument of 0, where the other table
			// columns use 25 and 250; the bean-level attribute portType repeats code 71.
			columns[0] = new OSQLExternalColumnDef("PORTTYPE", new String(), 71, 0, 500, false, 0, -1, 0);
			columns[1] = new OSQLExternalColumnDef("PERMANENTADDRESS", new String(), 25, 250, 500, false, 0, -1, 0);
			columns[2] = new OSQLExternalColumnDef("DEVICEID", new String(), 25, 250, 500, false, 0, -1, 0);
			columns[3] = new OSQLExternalColumnDef("STATUS", new String(), 25, 250, 500, false, 0, -1, 0);
			columns[4] = new OSQLExternalColumnDef("NAME", new String(), 25, 250, 500, false, 0, -1, 0);
			columns[5] = new OSQLExternalColumnDef("SYSTEMNAME", new String(), 25, 250, 500, false, 0, -1, 0);
			columns[6] = new OSQLExternalColumnDef("DMSTORAGECONTROLLER_DMPRIMAR11", new String(), 25, 250, 500, false, 0, -1, 0);
			columns[7] = new OSQLExternalColumnDef("DMSSISTORAGEPROCESSORSYSTEM_13", new String(), 25, 250, 500, false, 0, -1, 0);
			// DMPRIMARYKEY is the only column whose boolean argument is true, and it is also the
			// single key named just below.
			columns[8] = new OSQLExternalColumnDef("DMPRIMARYKEY", new String(), 25, 250, 500, true, 0, -1, 0);
			String[] keys = new String[1];
			keys[0] = "DMPRIMARYKEY";
			metadata[1] = new OSQLExternalCatalogType("DMESSFCPort","DMESSFCPort2_Table",null, columns, keys);
		}
		{
			// Bean-level attributes in camelCase; the first eight carry the same values as the
			// table columns, with cimObjectPath added.
			OSQLExternalColumnDef[] columns = new OSQLExternalColumnDef[10];
			columns[0] = new OSQLExternalColumnDef("dmPrimaryKey", new String(), 25, 0, 500, false, 0, -1, 0);
			columns[1] = new OSQLExternalColumnDef("cimObjectPath", new String(), 25, 0, 500, false, 0, -1, 0);
			columns[2] = new OSQLExternalColumnDef("portType", new String(), 71, 0, 500, false, 0, -1, 0);
			columns[3] = new OSQLExternalColumnDef("permanentAddress", new String(), 25, 0, 500, false, 0, -1, 0);
			columns[4] = new OSQLExternalColumnDef("deviceID", new String(), 25, 0, 500, false, 0, -1, 0);
			columns[5] = new OSQLExternalColumnDef("status", new String(), 25, 0, 500, false, 0, -1, 0);
			columns[6] = new OSQLExternalColumnDef("name", new String(), 25, 0, 500, false, 0, -1, 0);
			columns[7] = new OSQLExternalColumnDef("systemName", new String(), 25, 0, 500, false, 0, -1, 0);
			// The two relationship attributes name the target entity type in place of an empty
			// string and use codes 144 and 131. Their names are the role strings used by the
			// finder specs and by the cache entry's getForeignKey.
			columns[8] = new OSQLExternalColumnDef("dmStorageController", "DMStorageController", 144, 0, 500, false, 0, -1, 131);
			columns[9] = new OSQLExternalColumnDef("dmssistorageprocessorsystem", "DMSSIStorageProcessorSystem", 144, 0, 500, false, 0, -1, 131);
			String[] keys = new String[1];
			keys[0] = "dmPrimaryKey";
			// Unlike the table type, which passes null here, the bean type names the bean class
			// the rows are materialized into.
			metadata[2] = new OSQLExternalCatalogType("DMESSFCPort","DMESSFCPort_BO", "com.ibm.storage.mdm.dm.coserver.DMESSFCPortBean", columns, keys);
		}
		{
			String[] columnExclusions = null;
			String[] columnInclusions = null;
			String[] dependentEntities = new String[0];
			// The view joins the base-entity alias t1 to this table t2 on DMPRIMARYKEY. Each
			// relationship is filled by a subquery that looks up the related entity by the foreign
			// key column. The trailing condition keeps only base rows whose discriminator is
			// 'DMESSFCPort'. Null inclusion and exclusion lists and an empty dependent list are
			// passed unchanged.
			metadata[3] = new OSQLExternalCatalogView("DMESSFCPort", "DMESSFCPort_DMESSFCPort_BO", "DMESSFCPort_DMESSFCPort2_Alias", columnExclusions, columnInclusions, "select t1.DMPRIMARYKEY,t1.CIMOBJECTPATH,t2.PORTTYPE,t2.PERMANENTADDRESS,t2.DEVICEID,t2.STATUS,t2.NAME,t2.SYSTEMNAME,(select t3 from DMStorageController_DMStorageController2_Alias t3 where t3.DMPRIMARYKEY = t2.DMSTORAGECONTROLLER_DMPRIMAR11),(select t4 from DMSSIStorageProcessorSystem_DMSSIStorageProcessorSystem2_Alias t4 where t4.DMPRIMARYKEY = t2.DMSSISTORAGEPROCESSORSYSTEM_13) from BaseEntity_BaseEntity1_Alias t1, _this t2 where t1.DMPRIMARYKEY=t2.DMPRIMARYKEY", "DMFCPort", dependentEntities, 0, "t1.DISCRIM_BASEENTITY='DMESSFCPort'");
		}
		return metadata;
	}

	/**
	 * Builds ten specs, all bound to the same function set class by name. Each pair shares a spec
	 * name and input record name but has its own function name. Store and StoreUsingOCC differ
	 * only in the optimistic flag; each finder and its ForUpdate twin differ only in read access.
	 */
	public Collection createDataAccessSpecs() throws ResourceException {
		// Initial capacity matches the ten specs added below.
		Collection specs = new ArrayList(10);
		EJBDataAccessSpec theSpec;
		WSInteractionSpecImpl interactionSpec;

		theSpec = DataAccessSpecFactory.getDataAccessSpec();
		// A new interaction spec is made for each data access spec; reusing one object would let
		// the later setFunctionName calls overwrite the function name seen by earlier specs in the
		// list.
		interactionSpec = new WSInteractionSpecImpl();
		interactionSpec.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMESSFCPortBeanFunctionSet_224cb493");
		interactionSpec.setFunctionName("Create");
		theSpec.setInteractionSpec(interactionSpec);
		theSpec.setSpecName("Create");
		theSpec.setInputRecordName("Create");
		theSpec.setOptimistic(false);
		theSpec.setType(1);
		theSpec.setQueryScope(new String[] { "DMESSFCPort" });
		specs.add(theSpec);
		theSpec = DataAccessSpecFactory.getDataAccessSpec();
		interactionSpec = new WSInteractionSpecImpl();
		interactionSpec.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMESSFCPortBeanFunctionSet_224cb493");
		interactionSpec.setFunctionName("Remove");
		theSpec.setInteractionSpec(interactionSpec);
		theSpec.setSpecName("Remove");
		theSpec.setInputRecordName("Remove");
		theSpec.setOptimistic(false);
		theSpec.setType(3);
		theSpec.setQueryScope(new String[] { "DMESSFCPort" });
		specs.add(theSpec);
		theSpec = DataAccessSpecFactory.getDataAccessSpec();
		interactionSpec = new WSInteractionSpecImpl();
		interactionSpec.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMESSFCPortBeanFunctionSet_224cb493");
		interactionSpec.setFunctionName("Store");
		theSpec.setInteractionSpec(interactionSpec);
		theSpec.setSpecName("Store");
		theSpec.setInputRecordName("Store");
		theSpec.setOptimistic(false);
		theSpec.setType(2);
		theSpec.setQueryScope(new String[] { "DMESSFCPort" });
		specs.add(theSpec);
		theSpec = DataAccessSpecFactory.getDataAccessSpec();
		interactionSpec = new WSInteractionSpecImpl();
		interactionSpec.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMESSFCPortBeanFunctionSet_224cb493");
		// Registered under the same spec and record name as the plain Store above, with optimistic
		// set to true just below, so the runtime has both a pessimistic and an optimistic variant
		// of one operation.
		interactionSpec.setFunctionName("StoreUsingOCC");
		theSpec.setInteractionSpec(interactionSpec);
		theSpec.setSpecName("Store");
		theSpec.setInputRecordName("Store");
		theSpec.setOptimistic(true);
		theSpec.setType(2);
		theSpec.setQueryScope(new String[] { "DMESSFCPort" });
		specs.add(theSpec);
		theSpec = DataAccessSpecFactory.getDataAccessSpec();
		interactionSpec = new WSInteractionSpecImpl();
		interactionSpec.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMESSFCPortBeanFunctionSet_224cb493");
		interactionSpec.setFunctionName("FindByPrimaryKey");
		theSpec.setInteractionSpec(interactionSpec);
		theSpec.setSpecName("FindByPrimaryKey");
		theSpec.setInputRecordName("FindByPrimaryKey");
		theSpec.setOptimistic(false);
		theSpec.setType(8);
		theSpec.setQueryScope(new String[] { "DMESSFCPort" });
		// The plain finder is marked as read access; its ForUpdate twin below sets false. Both
		// expect one row with no duplicates.
		theSpec.setReadAccess(true);
		theSpec.setAllowDuplicates(false);
		theSpec.setContainsDuplicates(false);
		theSpec.setSingleResult(true);
		// getExtractor is called again here rather than sharing one instance, so every read spec
		// gets its own extractor with the same column positions.
		theSpec.setExtractor(new WholeRowExtractor(getExtractor()));
		specs.add(theSpec);
		theSpec = DataAccessSpecFactory.getDataAccessSpec();
		interactionSpec = new WSInteractionSpecImpl();
		interactionSpec.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMESSFCPortBeanFunctionSet_224cb493");
		interactionSpec.setFunctionName("FindByPrimaryKeyForUpdate");
		theSpec.setInteractionSpec(interactionSpec);
		theSpec.setSpecName("FindByPrimaryKey");
		theSpec.setInputRecordName("FindByPrimaryKey");
		theSpec.setOptimistic(false);
		theSpec.setType(8);
		theSpec.setQueryScope(new String[] { "DMESSFCPort" });
		theSpec.setReadAccess(false);
		theSpec.setAllowDuplicates(false);
		theSpec.setContainsDuplicates(false);
		theSpec.setSingleResult(true);
		theSpec.setExtractor(new WholeRowExtractor(getExtractor()));
		specs.add(theSpec);
		theSpec = DataAccessSpecFactory.getDataAccessSpec();
		interactionSpec = new WSInteractionSpecImpl();
		interactionSpec.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMESSFCPortBeanFunctionSet_224cb493");
		interactionSpec.setFunctionName("findDmFCPortsByDmStorageControllerKey_Local");
		theSpec.setInteractionSpec(interactionSpec);
		theSpec.setSpecName( "findDmFCPortsByDmStorageControllerKey_Local" );
		theSpec.setInputRecordName( "findDmFCPortsByDmStorageControllerKey_Local" );
		theSpec.setOptimistic(false);
		// Relationship finders share this type code and return many rows, with duplicates allowed
		// and expected.
		theSpec.setType(4);
		{
			// Names the dmStorageController role as the association this finder loads completely;
			// the same string is the first role matched by the cache entry's getForeignKey.
			CompleteAssociationList cal = new CompleteAssociationList(1);
			cal.add(new String[] { "dmStorageController" });
			theSpec.setCompleteAssociationList(cal);
		}
		theSpec.setQueryScope(new String[] { "DMESSFCPort" });
		theSpec.setReadAccess(true);
		theSpec.setAllowDuplicates(true);
		theSpec.setContainsDuplicates(true);
		theSpec.setSingleResult(false);
		theSpec.setExtractor(new WholeRowExtractor(getExtractor()));
		specs.add(theSpec);
		theSpec = DataAccessSpecFactory.getDataAccessSpec();
		interactionSpec = new WSInteractionSpecImpl();
		interactionSpec.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMESSFCPortBeanFunctionSet_224cb493");
		interactionSpec.setFunctionName("findDmFCPortsByDmStorageControllerKey_LocalForUpdate");
		theSpec.setInteractionSpec(interactionSpec);
		theSpec.setSpecName( "findDmFCPortsByDmStorageControllerKey_Local" );
		theSpec.setInputRecordName( "findDmFCPortsByDmStorageControllerKey_Local" );
		theSpec.setOptimistic(false);
		theSpec.setType(4);
		{
			CompleteAssociationList cal = new CompleteAssociationList(1);
			cal.add(new String[] { "dmStorageController" });
			theSpec.setCompleteAssociationList(cal);
		}
		theSpec.setQueryScope(new String[] { "DMESSFCPort" });
		// This is the only field that differs from the read-access finder above, along with the
		// function name.
		theSpec.setReadAccess(false);
		theSpec.setAllowDuplicates(true);
		theSpec.setContainsDuplicates(true);
		theSpec.setSingleResult(false);
		theSpec.setExtractor(new WholeRowExtractor(getExtractor()));
		specs.add(theSpec);
		theSpec = DataAccessSpecFactory.getDataAccessSpec();
		interactionSpec = new WSInteractionSpecImpl();
		interactionSpec.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMESSFCPortBeanFunctionSet_224cb493");
		interactionSpec.setFunctionName("findDmfcportByDmssistorageprocessorsystemKey_Local");
		theSpec.setInteractionSpec(interactionSpec);
		theSpec.setSpecName( "findDmfcportByDmssistorageprocessorsystemKey_Local" );
		theSpec.setInputRecordName( "findDmfcportByDmssistorageprocessorsystemKey_Local" );
		theSpec.setOptimistic(false);
		theSpec.setType(4);
		{
			CompleteAssociationList cal = new CompleteAssociationList(1);
			// Same pattern as the storage-controller finder, but for the
			// dmssistorageprocessorsystem role, which matches the bean attribute of that name and
			// the second role in getForeignKey.
			cal.add(new String[] { "dmssistorageprocessorsystem" });
			theSpec.setCompleteAssociationList(cal);
		}
		theSpec.setQueryScope(new String[] { "DMESSFCPort" });
		theSpec.setReadAccess(true);
		theSpec.setAllowDuplicates(true);
		theSpec.setContainsDuplicates(true);
		theSpec.setSingleResult(false);
		theSpec.setExtractor(new WholeRowExtractor(getExtractor()));
		specs.add(theSpec);
		theSpec = DataAccessSpecFactory.getDataAccessSpec();
		interactionSpec = new WSInteractionSpecImpl();
		interactionSpec.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMESSFCPortBeanFunctionSet_224cb493");
		interactionSpec.setFunctionName("findDmfcportByDmssistorageprocessorsystemKey_LocalForUpdate");
		theSpec.setInteractionSpec(interactionSpec);
		theSpec.setSpecName( "findDmfcportByDmssistorageprocessorsystemKey_Local" );
		theSpec.setInputRecordName( "findDmfcportByDmssistorageprocessorsystemKey_Local" );
		theSpec.setOptimistic(false);
		theSpec.setType(4);
		{
			CompleteAssociationList cal = new CompleteAssociationList(1);
			cal.add(new String[] { "dmssistorageprocessorsystem" });
			theSpec.setCompleteAssociationList(cal);
		}
		theSpec.setQueryScope(new String[] { "DMESSFCPort" });
		// This twin is for update, so read access is false, as with the other ForUpdate specs.
		theSpec.setReadAccess(false);
		theSpec.setAllowDuplicates(true);
		theSpec.setContainsDuplicates(true);
		theSpec.setSingleResult(false);
		theSpec.setExtractor(new WholeRowExtractor(getExtractor()));
		specs.add(theSpec);
		// The list is returned in insertion order: create, remove, the two stores, the two key
		// finders, then the two pairs of relationship finders.
		return specs;
	}

}
