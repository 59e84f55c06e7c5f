/*
 * Supplies the persistence runtime with what it needs to move one bean's data between DB2 rows and
 * bean instances: a row extractor, an injector, a relational resource adapter, catalog metadata
 * and a set of data access specs. getExtractor names which result columns hold the key and the
 * data, and createDataAccessSpecs wraps a separate extractor from it inside each finder spec, so
 * no two specs share an extractor instance. getMetadata describes the same five columns twice,
 * once as table columns and once as bean attributes, plus a view whose select lists them in the
 * order the extractor reads them. The class holds no fields, so each method's result depends only
 * on its own code.
 */
package com.ibm.storage.hw.ls.mapping.websphere_deploy.DB2UDBNT_V8_1;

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

import java.util.ArrayList;
import java.util.Collection;

import javax.resource.ResourceException;

/**
 * Binds together the components needed to persist an LSServerLocationMappingBean
 * to a DB2UDBNT database.
 */
@SuppressWarnings({"all"})
public class LSServerLocationMappingBeanAdaptorBinding_30923591 implements BeanAdaptorBinding
{

	/**
	 * Returns an EJBExtractor. A new EJBExtractor is returned for each
	 * invocation.
	 * @return An EJBExtractor that will transform the raw data retrieved from
	 * the RAAdaptor into bean instance data.
	 */
	public EJBExtractor getExtractor()
	{
		// The extractor's constructor already sets these same indices; the two calls below set
		// them again, so a change to the column layout must be made in both places.
		final AbstractEJBExtractor extractor = new LSServerLocationMappingBeanExtractor_30923591();

		// A single key column means extractPrimaryKey returns one String, read from position 1,
		// which is SERVERLOCATION in the view's select list.
		extractor.setPrimaryKeyColumns(new int[] { 1 });		
		// Order matters: extractData reads entries 0 to 3 as strings and entry 4 as an int with a
		// null check, so position 5 must stay NOTIFICATIONPORT, as in the select list in
		// getMetadata.
		extractor.setDataColumns(new int[] { 1, 2, 3, 4, 5 });		
		return extractor;
	}

	/**
	 * Returns a new Bean Injector for beans mapped to DB2UDBNT.
	 * @return The EJBInjector instance that is used to move bean data into the
	 * bean objects.
	 */
	public EJBInjector getInjector()
	{
		// A new injector is built on every call, unlike the adapter, which comes from a factory.
		return new LSServerLocationMappingBeanInjectorImpl_30923591();
	}

	/**
	 * Returns the Adapter for the RAAdaptor used by beans deployed to DB2UDBNT.
	 * @return An EJBToRAAdapter configured for the RAAdaptor
	 */
	public EJBToRAAdapter getAdapter()
	{
		return WSRelationalRAAdapter.createAdapter();
	}

	/**
	 * Returns the catalog metadata entries.
	 * @return The Database Catalog Metadata.
	 */
	public Object[] getMetadata()
	{
		// The four entries are, in order, the alias, the table type, the bean type and the view;
		// they refer to each other by name, so renaming one means updating the strings that point
		// to it.
		final OSQLExternalCatalogEntry[] oCatalogEntries = new OSQLExternalCatalogEntry[4];
		// The last argument is the table type name from index 1 prefixed with the home name and an
		// underscore, the same pattern the view at index 3 uses to name this alias.
		oCatalogEntries[0] = new OSQLExternalCatalogRDBAlias("LSServerLocationMapping", "LSServerLocationMapping1_Alias", "DB2NT", "SVCHWL.LSSERVERLOCATIONMAPPING", "LSServerLocationMapping_LSServerLocationMapping1_Table");
		OSQLExternalColumnDef[] oColumnDefs;
		// Only SERVERLOCATION passes true for the boolean argument, and it is also the only entry
		// in the table's key list below.
		oColumnDefs = new OSQLExternalColumnDef[5];
		oColumnDefs[0] = new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef("SERVERLOCATION", new String(), 25, 250, 500, true, 0, -1, 0);
		oColumnDefs[1] = new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef("USERNAME", new String(), 25, 250, 500, false, 0, -1, 0);
		oColumnDefs[2] = new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef("PASSWORD", new String(), 25, 250, 500, false, 0, -1, 0);
		oColumnDefs[3] = new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef("UNIQUENAME", new String(), 25, 250, 500, false, 0, -1, 0);
		// NOTIFICATIONPORT differs from the four string columns in its type code and second
		// number; the extractor reads it with getInt and a wasNull flag rather than getString.
		oColumnDefs[4] = new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef("NOTIFICATIONPORT", new String(), 71, 0, 500, false, 0, -1, 0);
		String[] oKeys = new String[1];
		oKeys[0] = "SERVERLOCATION";
		// The third argument is null here, while the bean type at index 2 passes the bean class
		// name in that position.
		oCatalogEntries[1] = new com.ibm.ObjectQuery.metadata.OSQLExternalCatalogType("LSServerLocationMapping", "LSServerLocationMapping1_Table", null, oColumnDefs, oKeys);
		// A fresh array is assigned instead of overwriting the old one's elements, so the table
		// type built above keeps its own column definitions.
		oColumnDefs = new OSQLExternalColumnDef[5];
		// Attribute names use the bean's mixed-case property spelling, and every attribute passes
		// false and 0 where the table columns above pass true or 250.
		oColumnDefs[0] = new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef("serverLocation", new String(), 25, 0, 500, false, 0, -1, 0);
		oColumnDefs[1] = new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef("username", new String(), 25, 0, 500, false, 0, -1, 0);
		oColumnDefs[2] = new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef("password", new String(), 25, 0, 500, false, 0, -1, 0);
		oColumnDefs[3] = new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef("uniqueName", new String(), 25, 0, 500, false, 0, -1, 0);
		oColumnDefs[4] = new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef("notificationPort", new String(), 71, 0, 500, false, 0, -1, 0);
		oKeys = new String[1];
		// The bean type names its key by attribute name, whereas the table type names it by column
		// name.
		oKeys[0] = "serverLocation";
		oCatalogEntries[2] = new com.ibm.ObjectQuery.metadata.OSQLExternalCatalogType("LSServerLocationMapping", "LSServerLocationMapping_BO", "com.ibm.storage.hw.ls.mapping.LSServerLocationMappingBean", oColumnDefs, oKeys);
		String[] oAttributes;
		String[] oParameters;
		String[] oFacets;
		// All three arrays are the same null reference, passed to the view as its attributes,
		// parameters and facets.
		oAttributes = null;
		oParameters = oAttributes;
		oFacets = oAttributes;
		// The view ties the bean type to the alias; its select lists the five columns in the same
		// order as the extractor's indices 1 to 5, so reordering them here would shift every value
		// read by extractData.
		oCatalogEntries[3] = new com.ibm.ObjectQuery.metadata.OSQLExternalCatalogView("LSServerLocationMapping", "LSServerLocationMapping_LSServerLocationMapping_BO", "LSServerLocationMapping_LSServerLocationMapping1_Alias", oAttributes, oParameters, "select t1.SERVERLOCATION,t1.USERNAME,t1.PASSWORD,t1.UNIQUENAME,t1.NOTIFICATIONPORT from _this t1", null, oFacets, 0, null);
		return oCatalogEntries;
	}

	/**
	 * Returns the DataAccessSpecs used by the FunctionSet. A new DataAccessSpec is
	 * created for each entry each time this method is invoked.
	 * @return The FunctionSet's DataAccessSpec instances.
	 */
	public Collection createDataAccessSpecs() throws javax.resource.ResourceException
	{
		EJBDataAccessSpec oEJBDataAccessSpec;
		WSInteractionSpecImpl oInteractionSpecImpl;
		// The initial capacity of 10 equals the number of specs added below.
		final Collection collect = new ArrayList(10);

		// Each spec gets its own factory instance and its own interaction spec; the function name
		// picks the function inside the named function set, while the spec name and input record
		// name can be shared by two specs.
		oEJBDataAccessSpec = DataAccessSpecFactory.getDataAccessSpec();
		oInteractionSpecImpl = new WSInteractionSpecImpl();
		oInteractionSpecImpl.setFunctionSetName("com.ibm.storage.hw.ls.mapping.websphere_deploy.DB2UDBNT_V8_1.LSServerLocationMappingBeanFunctionSet_30923591");
		oInteractionSpecImpl.setFunctionName("Create");
		oEJBDataAccessSpec.setInteractionSpec( oInteractionSpecImpl);
		oEJBDataAccessSpec.setSpecName("Create");
		oEJBDataAccessSpec.setInputRecordName("Create");
		oEJBDataAccessSpec.setOptimistic(false);
		// The type differs per operation: 1 for Create, 3 for Remove, 2 for both Store variants, 4
		// for the multi-row finders and 8 for the key finder.
		oEJBDataAccessSpec.setType(1);
		oEJBDataAccessSpec.setQueryScope( new String[] { "LSServerLocationMapping" });
		collect.add(oEJBDataAccessSpec); 

		oEJBDataAccessSpec = DataAccessSpecFactory.getDataAccessSpec();
		oInteractionSpecImpl = new WSInteractionSpecImpl();
		oInteractionSpecImpl.setFunctionSetName("com.ibm.storage.hw.ls.mapping.websphere_deploy.DB2UDBNT_V8_1.LSServerLocationMappingBeanFunctionSet_30923591");
		oInteractionSpecImpl.setFunctionName("Remove");
		oEJBDataAccessSpec.setInteractionSpec( oInteractionSpecImpl);
		oEJBDataAccessSpec.setSpecName("Remove");
		oEJBDataAccessSpec.setInputRecordName("Remove");
		oEJBDataAccessSpec.setOptimistic(false);
		oEJBDataAccessSpec.setType(3);
		oEJBDataAccessSpec.setQueryScope( new String[] { "LSServerLocationMapping" });
		collect.add(oEJBDataAccessSpec); 

		oEJBDataAccessSpec = DataAccessSpecFactory.getDataAccessSpec();
		oInteractionSpecImpl = new WSInteractionSpecImpl();
		oInteractionSpecImpl.setFunctionSetName("com.ibm.storage.hw.ls.mapping.websphere_deploy.DB2UDBNT_V8_1.LSServerLocationMappingBeanFunctionSet_30923591");
		oInteractionSpecImpl.setFunctionName("Store");
		oEJBDataAccessSpec.setInteractionSpec( oInteractionSpecImpl);
		oEJBDataAccessSpec.setSpecName("Store");
		oEJBDataAccessSpec.setInputRecordName("Store");
		oEJBDataAccessSpec.setOptimistic(false);
		oEJBDataAccessSpec.setType(2);
		oEJBDataAccessSpec.setQueryScope( new String[] { "LSServerLocationMapping" });
		collect.add(oEJBDataAccessSpec); 

		oEJBDataAccessSpec = DataAccessSpecFactory.getDataAccessSpec();
		oInteractionSpecImpl = new WSInteractionSpecImpl();
		oInteractionSpecImpl.setFunctionSetName("com.ibm.storage.hw.ls.mapping.websphere_deploy.DB2UDBNT_V8_1.LSServerLocationMappingBeanFunctionSet_30923591");
		// This spec shares the spec name and input record "Store" with the previous one and
		// differs only in its function name and in setOptimistic(true).
		oInteractionSpecImpl.setFunctionName("StoreUsingOCC");
		oEJBDataAccessSpec.setInteractionSpec( oInteractionSpecImpl);
		oEJBDataAccessSpec.setSpecName("Store");
		oEJBDataAccessSpec.setInputRecordName("Store");
		oEJBDataAccessSpec.setOptimistic(true);
		oEJBDataAccessSpec.setType(2);
		oEJBDataAccessSpec.setQueryScope( new String[] { "LSServerLocationMapping" });
		collect.add(oEJBDataAccessSpec); 

		oEJBDataAccessSpec = DataAccessSpecFactory.getDataAccessSpec();
		oInteractionSpecImpl = new WSInteractionSpecImpl();
		oInteractionSpecImpl.setFunctionSetName("com.ibm.storage.hw.ls.mapping.websphere_deploy.DB2UDBNT_V8_1.LSServerLocationMappingBeanFunctionSet_30923591");
		oInteractionSpecImpl.setFunctionName("FindServerLocationWithNotificationPort");
		oEJBDataAccessSpec.setInteractionSpec( oInteractionSpecImpl);
		oEJBDataAccessSpec.setSpecName("FindServerLocationWithNotificationPort");
		oEJBDataAccessSpec.setInputRecordName("FindServerLocationWithNotificationPort");
		oEJBDataAccessSpec.setOptimistic(false);
		// Type 4 is used for every finder that can return many rows, both plain and ForUpdate
		// variants.
		oEJBDataAccessSpec.setType(4);
		oEJBDataAccessSpec.setQueryScope( new String[] { "LSServerLocationMapping" });
		// Read access true marks the plain finder; its ForUpdate twin below sets it false and
		// keeps every other flag the same.
		oEJBDataAccessSpec.setReadAccess(true);
		oEJBDataAccessSpec.setAllowDuplicates(true);
		oEJBDataAccessSpec.setContainsDuplicates(true);
		// Duplicates allowed and single result false let this finder return several rows for one
		// call.
		oEJBDataAccessSpec.setSingleResult( false);
		// Each finder calls getExtractor again, so it gets its own extractor with the column
		// indices set there, wrapped in a WholeRowExtractor.
		oEJBDataAccessSpec.setExtractor(new WholeRowExtractor(getExtractor()));
		collect.add(oEJBDataAccessSpec); 

		oEJBDataAccessSpec = DataAccessSpecFactory.getDataAccessSpec();
		oInteractionSpecImpl = new WSInteractionSpecImpl();
		oInteractionSpecImpl.setFunctionSetName("com.ibm.storage.hw.ls.mapping.websphere_deploy.DB2UDBNT_V8_1.LSServerLocationMappingBeanFunctionSet_30923591");
		// Same spec name and input record as the plain finder above; only the function name and
		// readAccess(false) tell the two apart.
		oInteractionSpecImpl.setFunctionName("FindServerLocationWithNotificationPortForUpdate");
		oEJBDataAccessSpec.setInteractionSpec( oInteractionSpecImpl);
		oEJBDataAccessSpec.setSpecName("FindServerLocationWithNotificationPort");
		oEJBDataAccessSpec.setInputRecordName("FindServerLocationWithNotificationPort");
		oEJBDataAccessSpec.setOptimistic(false);
		oEJBDataAccessSpec.setType(4);
		oEJBDataAccessSpec.setQueryScope( new String[] { "LSServerLocationMapping" });
		oEJBDataAccessSpec.setReadAccess(false);
		oEJBDataAccessSpec.setAllowDuplicates(true);
		oEJBDataAccessSpec.setContainsDuplicates(true);
		oEJBDataAccessSpec.setSingleResult( false);
		oEJBDataAccessSpec.setExtractor(new WholeRowExtractor(getExtractor()));
		collect.add(oEJBDataAccessSpec); 

		oEJBDataAccessSpec = DataAccessSpecFactory.getDataAccessSpec();
		oInteractionSpecImpl = new WSInteractionSpecImpl();
		oInteractionSpecImpl.setFunctionSetName("com.ibm.storage.hw.ls.mapping.websphere_deploy.DB2UDBNT_V8_1.LSServerLocationMappingBeanFunctionSet_30923591");
		oInteractionSpecImpl.setFunctionName("FindByPrimaryKey");
		oEJBDataAccessSpec.setInteractionSpec( oInteractionSpecImpl);
		oEJBDataAccessSpec.setSpecName("FindByPrimaryKey");
		oEJBDataAccessSpec.setInputRecordName("FindByPrimaryKey");
		oEJBDataAccessSpec.setOptimistic(false);
		// The key finder pairs type 8 with duplicates disallowed and a single result, since
		// SERVERLOCATION alone identifies a row.
		oEJBDataAccessSpec.setType(8);
		oEJBDataAccessSpec.setQueryScope( new String[] { "LSServerLocationMapping" });
		oEJBDataAccessSpec.setReadAccess(true);
		oEJBDataAccessSpec.setAllowDuplicates(false);
		oEJBDataAccessSpec.setContainsDuplicates(false);
		oEJBDataAccessSpec.setSingleResult( true);
		oEJBDataAccessSpec.setExtractor(new WholeRowExtractor(getExtractor()));
		collect.add(oEJBDataAccessSpec); 

		oEJBDataAccessSpec = DataAccessSpecFactory.getDataAccessSpec();
		oInteractionSpecImpl = new WSInteractionSpecImpl();
		oInteractionSpecImpl.setFunctionSetName("com.ibm.storage.hw.ls.mapping.websphere_deploy.DB2UDBNT_V8_1.LSServerLocationMappingBeanFunctionSet_30923591");
		oInteractionSpecImpl.setFunctionName("FindByPrimaryKeyForUpdate");
		oEJBDataAccessSpec.setInteractionSpec( oInteractionSpecImpl);
		oEJBDataAccessSpec.setSpecName("FindByPrimaryKey");
		oEJBDataAccessSpec.setInputRecordName("FindByPrimaryKey");
		oEJBDataAccessSpec.setOptimistic(false);
		oEJBDataAccessSpec.setType(8);
		oEJBDataAccessSpec.setQueryScope( new String[] { "LSServerLocationMapping" });
		oEJBDataAccessSpec.setReadAccess(false);
		oEJBDataAccessSpec.setAllowDuplicates(false);
		oEJBDataAccessSpec.setContainsDuplicates(false);
		oEJBDataAccessSpec.setSingleResult( true);
		oEJBDataAccessSpec.setExtractor(new WholeRowExtractor(getExtractor()));
		collect.add(oEJBDataAccessSpec); 

		oEJBDataAccessSpec = DataAccessSpecFactory.getDataAccessSpec();
		oInteractionSpecImpl = new WSInteractionSpecImpl();
		oInteractionSpecImpl.setFunctionSetName("com.ibm.storage.hw.ls.mapping.websphere_deploy.DB2UDBNT_V8_1.LSServerLocationMappingBeanFunctionSet_30923591");
		// Uses the same flags as FindServerLocationWithNotificationPort: type 4, duplicates
		// allowed and many results.
		oInteractionSpecImpl.setFunctionName("FindAllServerLocations");
		oEJBDataAccessSpec.setInteractionSpec( oInteractionSpecImpl);
		oEJBDataAccessSpec.setSpecName("FindAllServerLocations");
		oEJBDataAccessSpec.setInputRecordName("FindAllServerLocations");
		oEJBDataAccessSpec.setOptimistic(false);
		oEJBDataAccessSpec.setType(4);
		oEJBDataAccessSpec.setQueryScope( new String[] { "LSServerLocationMapping" });
		oEJBDataAccessSpec.setReadAccess(true);
		oEJBDataAccessSpec.setAllowDuplicates(true);
		oEJBDataAccessSpec.setContainsDuplicates(true);
		oEJBDataAccessSpec.setSingleResult( false);
		oEJBDataAccessSpec.setExtractor(new WholeRowExtractor(getExtractor()));
		collect.add(oEJBDataAccessSpec); 

		oEJBDataAccessSpec = DataAccessSpecFactory.getDataAccessSpec();
		oInteractionSpecImpl = new WSInteractionSpecImpl();
		oInteractionSpecImpl.setFunctionSetName("com.ibm.storage.hw.ls.mapping.websphere_deploy.DB2UDBNT_V8_1.LSServerLocationMappingBeanFunctionSet_30923591");
		oInteractionSpecImpl.setFunctionName("FindAllServerLocationsForUpdate");
		oEJBDataAccessSpec.setInteractionSpec( oInteractionSpecImpl);
		oEJBDataAccessSpec.setSpecName("FindAllServerLocations");
		oEJBDataAccessSpec.setInputRecordName("FindAllServerLocations");
		oEJBDataAccessSpec.setOptimistic(false);
		oEJBDataAccessSpec.setType(4);
		oEJBDataAccessSpec.setQueryScope( new String[] { "LSServerLocationMapping" });
		oEJBDataAccessSpec.setReadAccess(false);
		oEJBDataAccessSpec.setAllowDuplicates(true);
		oEJBDataAccessSpec.setContainsDuplicates(true);
		oEJBDataAccessSpec.setSingleResult( false);
		oEJBDataAccessSpec.setExtractor(new WholeRowExtractor(getExtractor()));
		collect.add(oEJBDataAccessSpec); 

		// The collection holds Create, Remove, the two Store variants, then each finder followed
		// by its ForUpdate twin.
		return collect;
	}

}
