/*
 * Binds the cluster-to-server-location bean to a relational table through the persistence
 * runtime's adaptor hooks. getMetadata describes the table, the bean's two fields and a view that
 * selects both columns in a fixed order. getExtractor supplies the object that turns each selected
 * row into a cache entry and a key, and it reads columns 1 and 2 in that same order. getInjector
 * and getAdapter return the injector and a relational resource adapter. createDataAccessSpecs
 * lists one spec per function of a single function set, and every finder spec wraps a fresh
 * extractor, so the column order must agree across the view, the extractor and these specs.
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

public class ClusterServerMappingBeanAdaptorBinding_93309785
	implements BeanAdaptorBinding
{
	public ClusterServerMappingBeanAdaptorBinding_93309785()
	{
		super();
	}

	/**
	 * Returns a new extractor on each call, so finder specs never share one; the key and the data
	 * both come from columns 1 and 2, so the whole row serves as the key.
	 */
	public EJBExtractor getExtractor()
	{
		AbstractEJBExtractor extractor = new ClusterServerMappingBeanExtractor_93309785();
		extractor.setPrimaryKeyColumns(new int[] {1,2});
		extractor.setDataColumns(new int[] {1,2});
		return extractor;
	}

	/**
	 * Returns a fresh injector instance on every call.
	 */
	public EJBInjector getInjector()
	{
		return new ClusterServerMappingBeanInjectorImpl_93309785();
	}

	/**
	 * Delegates to the relational adapter factory and passes it no bean-specific state.
	 */
	public EJBToRAAdapter getAdapter()
	{
		return WSRelationalRAAdapter.createAdapter();
	}

	/**
	 * Builds four catalog entries in fixed array slots, in this order: table alias, table type,
	 * bean type and view.
	 */
	public Object[] getMetadata()
	{
		// The size of 4 must match the slots filled below, because any slot left unfilled would
		// stay null.
		OSQLExternalCatalogEntry entries[] = new OSQLExternalCatalogEntry[4];

		// RDBAlias for table ClusterServerMapping1_Table has table qualifier SVCHWL
		entries[0] = new OSQLExternalCatalogRDBAlias( "ClusterServerMapping", "ClusterServerMapping1_Alias", "DB2NT", "SVCHWL.CLUSTERSERVERMAPPING", "ClusterServerMapping_ClusterServerMapping1_Table");

		// Type with name "ClusterServerMapping1_Table"
		OSQLExternalColumnDef tableColumns[] = new OSQLExternalColumnDef[2];
		// Both table columns share one definition apart from the name, and their order should stay
		// in step with the view's select list below.
		tableColumns[0] = new OSQLExternalColumnDef("CLUSTERNAME", new String(), 25, 250, 500, true, 0, -1, 0);
		tableColumns[1] = new OSQLExternalColumnDef("SERVERLOCATION", new String(), 25, 250, 500, true, 0, -1, 0);
		// The names must appear in the same order as the column definitions above, so that index 0
		// means CLUSTERNAME in both arrays.
		String[] tableColumnNames = new String[  2];
		tableColumnNames[0] = "CLUSTERNAME";
		tableColumnNames[1] = "SERVERLOCATION";
		// className is null for the catalog type that represents the underlying table
		entries[1] = new OSQLExternalCatalogType( "ClusterServerMapping", "ClusterServerMapping1_Table", null, tableColumns, tableColumnNames);

		// Type with name "ClusterServerMapping_BO"
		OSQLExternalColumnDef beanColumns[] = new OSQLExternalColumnDef[2];
		// Bean fields mirror the table columns one to one and in the same order, so clusterName
		// pairs with CLUSTERNAME and serverLocation with SERVERLOCATION.
		beanColumns[0] = new OSQLExternalColumnDef("clusterName", new String(), 25, 0, 500, false, 0, -1, 0);
		beanColumns[1] = new OSQLExternalColumnDef("serverLocation", new String(), 25, 0, 500, false, 0, -1, 0);
		String[] beanColumnNames = new String[  2];
		beanColumnNames[0] = "clusterName";
		beanColumnNames[1] = "serverLocation";
		// Unlike the table type, the bean type names a bean class. References between entries use
		// the home name, an underscore and the entry name, as the alias does with
		// ClusterServerMapping_ClusterServerMapping1_Table, so renaming an entry means changing
		// every string that refers to it.
		entries[2] = new OSQLExternalCatalogType( "ClusterServerMapping", "ClusterServerMapping_BO", "com.ibm.storage.hw.ls.mapping.ClusterServerMappingBean", beanColumns, beanColumnNames);

		// View mapping the bean type onto the table alias
		String[] viewNames1 = (String[]) null;
		String[] viewNames2 = (String[]) null;
		String[] viewNames3 = (String[]) null;
		// The select list fixes CLUSTERNAME as column 1 and SERVERLOCATION as column 2, which
		// matches the extractor's indexes {1,2}. A row ("c1", "s1") therefore becomes clusterName
		// "c1" and serverLocation "s1".
		entries[3] = new OSQLExternalCatalogView( "ClusterServerMapping", "ClusterServerMapping_ClusterServerMapping_BO", "ClusterServerMapping_ClusterServerMapping1_Alias", viewNames1, viewNames2, "select t1.CLUSTERNAME,t1.SERVERLOCATION from _this t1", null, viewNames3, 0, null);

		return entries;
	}

	/**
	* Return a Collection of EJBDataAccessSpec, one for each
	* function of this bean's function set.
	*/
	public Collection createDataAccessSpecs()
		throws ResourceException
	{
		// Each block below reassigns these two locals to fresh objects, so no two specs share an
		// interaction spec.
		EJBDataAccessSpec  dataAccessSpec = null;
		WSInteractionSpecImpl  interactionSpec = null;
		// The capacity of 12 matches the twelve specs added below: Create, Remove, two Store
		// variants, and four finders that each come in a read form and a for-update form.
		Collection dataAccessSpecs = new ArrayList(12);

		// Create the Create data access spec
		dataAccessSpec = DataAccessSpecFactory.getDataAccessSpec();
		interactionSpec = new WSInteractionSpecImpl();
		// Every interaction spec names this same function set class, and only the function name
		// set on the next line tells the specs apart.
		interactionSpec.setFunctionSetName("com.ibm.storage.hw.ls.mapping.websphere_deploy.DB2UDBNT_V8_1.ClusterServerMappingBeanFunctionSet_93309785");
		interactionSpec.setFunctionName( "Create");
		dataAccessSpec.setInteractionSpec( interactionSpec);
		dataAccessSpec.setSpecName( "Create");
		dataAccessSpec.setInputRecordName("Create");
		// Create, Remove, Store and every finder leave the optimistic flag off; only StoreUsingOCC
		// turns it on.
		dataAccessSpec.setOptimistic( false);
		// The type codes in this method are 1 for Create, 3 for Remove, 2 for both Store specs, 4
		// for the multi-row finders and 8 for the primary-key finders, so a new spec should reuse
		// the code of the operation it resembles.
		dataAccessSpec.setType( 1);
		// The query scope names ClusterServerMapping, which is the same string the extractor's
		// getHomeName returns.
		dataAccessSpec.setQueryScope( new String[] {"ClusterServerMapping"});
		dataAccessSpecs.add( dataAccessSpec);
		//Create the Remove data access spec
		dataAccessSpec = DataAccessSpecFactory.getDataAccessSpec();
		interactionSpec = new WSInteractionSpecImpl();
		interactionSpec.setFunctionSetName("com.ibm.storage.hw.ls.mapping.websphere_deploy.DB2UDBNT_V8_1.ClusterServerMappingBeanFunctionSet_93309785");
		interactionSpec.setFunctionName( "Remove");
		dataAccessSpec.setInteractionSpec( interactionSpec);
		dataAccessSpec.setSpecName( "Remove");
		dataAccessSpec.setInputRecordName("Remove");
		dataAccessSpec.setOptimistic( false);
		dataAccessSpec.setType( 3);
		dataAccessSpec.setQueryScope( new String[] {"ClusterServerMapping"});
		dataAccessSpecs.add( dataAccessSpec);
		//Create the Store data access spec
		dataAccessSpec = DataAccessSpecFactory.getDataAccessSpec();
		interactionSpec = new WSInteractionSpecImpl();
		interactionSpec.setFunctionSetName("com.ibm.storage.hw.ls.mapping.websphere_deploy.DB2UDBNT_V8_1.ClusterServerMappingBeanFunctionSet_93309785");
		interactionSpec.setFunctionName( "Store");
		dataAccessSpec.setInteractionSpec( interactionSpec);
		dataAccessSpec.setSpecName( "Store");
		dataAccessSpec.setInputRecordName("Store");
		dataAccessSpec.setOptimistic( false);
		dataAccessSpec.setType( 2);
		dataAccessSpecs.add( dataAccessSpec);
		//Create the Store data access spec with optimistic concurrency check
		dataAccessSpec = DataAccessSpecFactory.getDataAccessSpec();
		interactionSpec = new WSInteractionSpecImpl();
		interactionSpec.setFunctionSetName("com.ibm.storage.hw.ls.mapping.websphere_deploy.DB2UDBNT_V8_1.ClusterServerMappingBeanFunctionSet_93309785");
		// StoreUsingOCC reuses the spec name and input record name of Store, so the two specs
		// share the Store input record and differ only in function name and the optimistic flag.
		interactionSpec.setFunctionName( "StoreUsingOCC");
		dataAccessSpec.setInteractionSpec( interactionSpec);
		dataAccessSpec.setSpecName( "Store");
		dataAccessSpec.setInputRecordName("Store");
		dataAccessSpec.setOptimistic( true);
		dataAccessSpec.setType( 2);
		dataAccessSpecs.add( dataAccessSpec);
		//Create the FindClusterNamesFromServerLocation data access spec
		dataAccessSpec = DataAccessSpecFactory.getDataAccessSpec();
		interactionSpec = new WSInteractionSpecImpl();
		interactionSpec.setFunctionSetName("com.ibm.storage.hw.ls.mapping.websphere_deploy.DB2UDBNT_V8_1.ClusterServerMappingBeanFunctionSet_93309785");
		// Multi-row finder settings follow: duplicates are allowed and expected, there is no
		// single-result limit, and the whole row is extracted.
		interactionSpec.setFunctionName( "FindClusterNamesFromServerLocation");
		dataAccessSpec.setInteractionSpec( interactionSpec);
		dataAccessSpec.setSpecName( "FindClusterNamesFromServerLocation");
		dataAccessSpec.setInputRecordName("FindClusterNamesFromServerLocation");
		dataAccessSpec.setOptimistic( false);
		dataAccessSpec.setType( 4);
		dataAccessSpec.setQueryScope( new String[] {"ClusterServerMapping"});
		// Read access is true for this read variant, and its ForUpdate twin below sets it to
		// false.
		dataAccessSpec.setReadAccess(true);
		dataAccessSpec.setAllowDuplicates( true);
		dataAccessSpec.setContainsDuplicates( true);
		dataAccessSpec.setSingleResult( false);
		// WholeRowExtractor wraps a new extractor from getExtractor, so this finder turns columns
		// 1 and 2 of each row into a cache entry and a key.
		dataAccessSpec.setExtractor( new WholeRowExtractor(this.getExtractor()));
		dataAccessSpecs.add( dataAccessSpec);
		//Create the FindClusterNamesFromServerLocationForUpdate data access spec
		dataAccessSpec = DataAccessSpecFactory.getDataAccessSpec();
		interactionSpec = new WSInteractionSpecImpl();
		interactionSpec.setFunctionSetName("com.ibm.storage.hw.ls.mapping.websphere_deploy.DB2UDBNT_V8_1.ClusterServerMappingBeanFunctionSet_93309785");
		// Each ForUpdate variant keeps the spec name and input record name of its read twin, and
		// only the function name and the read-access flag change, so an edit to one finder should
		// be mirrored in its twin.
		interactionSpec.setFunctionName( "FindClusterNamesFromServerLocationForUpdate");
		dataAccessSpec.setInteractionSpec( interactionSpec);
		dataAccessSpec.setSpecName( "FindClusterNamesFromServerLocation");
		dataAccessSpec.setInputRecordName("FindClusterNamesFromServerLocation");
		dataAccessSpec.setOptimistic( false);
		dataAccessSpec.setType( 4);
		dataAccessSpec.setQueryScope( new String[] {"ClusterServerMapping"});
		dataAccessSpec.setReadAccess(false);
		dataAccessSpec.setAllowDuplicates( true);
		dataAccessSpec.setContainsDuplicates( true);
		dataAccessSpec.setSingleResult( false);
		dataAccessSpec.setExtractor( new WholeRowExtractor(this.getExtractor()));
		dataAccessSpecs.add( dataAccessSpec);
		//Create the FindAllClusterServerLocations data access spec
		dataAccessSpec = DataAccessSpecFactory.getDataAccessSpec();
		interactionSpec = new WSInteractionSpecImpl();
		interactionSpec.setFunctionSetName("com.ibm.storage.hw.ls.mapping.websphere_deploy.DB2UDBNT_V8_1.ClusterServerMappingBeanFunctionSet_93309785");
		// Uses the same multi-row settings as the other finders, and only its names differ.
		interactionSpec.setFunctionName( "FindAllClusterServerLocations");
		dataAccessSpec.setInteractionSpec( interactionSpec);
		dataAccessSpec.setSpecName( "FindAllClusterServerLocations");
		dataAccessSpec.setInputRecordName("FindAllClusterServerLocations");
		dataAccessSpec.setOptimistic( false);
		dataAccessSpec.setType( 4);
		dataAccessSpec.setQueryScope( new String[] {"ClusterServerMapping"});
		dataAccessSpec.setReadAccess(true);
		dataAccessSpec.setAllowDuplicates( true);
		dataAccessSpec.setContainsDuplicates( true);
		dataAccessSpec.setSingleResult( false);
		dataAccessSpec.setExtractor( new WholeRowExtractor(this.getExtractor()));
		dataAccessSpecs.add( dataAccessSpec);
		//Create the FindAllClusterServerLocationsForUpdate data access spec
		dataAccessSpec = DataAccessSpecFactory.getDataAccessSpec();
		interactionSpec = new WSInteractionSpecImpl();
		interactionSpec.setFunctionSetName("com.ibm.storage.hw.ls.mapping.websphere_deploy.DB2UDBNT_V8_1.ClusterServerMappingBeanFunctionSet_93309785");
		// For-update twin of FindAllClusterServerLocations, with read access set to false.
		interactionSpec.setFunctionName( "FindAllClusterServerLocationsForUpdate");
		dataAccessSpec.setInteractionSpec( interactionSpec);
		dataAccessSpec.setSpecName( "FindAllClusterServerLocations");
		dataAccessSpec.setInputRecordName("FindAllClusterServerLocations");
		dataAccessSpec.setOptimistic( false);
		dataAccessSpec.setType( 4);
		dataAccessSpec.setQueryScope( new String[] {"ClusterServerMapping"});
		dataAccessSpec.setReadAccess(false);
		dataAccessSpec.setAllowDuplicates( true);
		dataAccessSpec.setContainsDuplicates( true);
		dataAccessSpec.setSingleResult( false);
		dataAccessSpec.setExtractor( new WholeRowExtractor(this.getExtractor()));
		dataAccessSpecs.add( dataAccessSpec);
		//Create the FindLocationFromClusterName data access spec
		dataAccessSpec = DataAccessSpecFactory.getDataAccessSpec();
		interactionSpec = new WSInteractionSpecImpl();
		interactionSpec.setFunctionSetName("com.ibm.storage.hw.ls.mapping.websphere_deploy.DB2UDBNT_V8_1.ClusterServerMappingBeanFunctionSet_93309785");
		// This finder takes one cluster name, yet it is configured for multiple results and
		// duplicates rather than a single result.
		interactionSpec.setFunctionName( "FindLocationFromClusterName");
		dataAccessSpec.setInteractionSpec( interactionSpec);
		dataAccessSpec.setSpecName( "FindLocationFromClusterName");
		dataAccessSpec.setInputRecordName("FindLocationFromClusterName");
		dataAccessSpec.setOptimistic( false);
		dataAccessSpec.setType( 4);
		dataAccessSpec.setQueryScope( new String[] {"ClusterServerMapping"});
		dataAccessSpec.setReadAccess(true);
		dataAccessSpec.setAllowDuplicates( true);
		dataAccessSpec.setContainsDuplicates( true);
		dataAccessSpec.setSingleResult( false);
		dataAccessSpec.setExtractor( new WholeRowExtractor(this.getExtractor()));
		dataAccessSpecs.add( dataAccessSpec);
		//Create the FindLocationFromClusterNameForUpdate data access spec
		dataAccessSpec = DataAccessSpecFactory.getDataAccessSpec();
		interactionSpec = new WSInteractionSpecImpl();
		interactionSpec.setFunctionSetName("com.ibm.storage.hw.ls.mapping.websphere_deploy.DB2UDBNT_V8_1.ClusterServerMappingBeanFunctionSet_93309785");
		// For-update twin of FindLocationFromClusterName, with read access set to false.
		interactionSpec.setFunctionName( "FindLocationFromClusterNameForUpdate");
		dataAccessSpec.setInteractionSpec( interactionSpec);
		dataAccessSpec.setSpecName( "FindLocationFromClusterName");
		dataAccessSpec.setInputRecordName("FindLocationFromClusterName");
		dataAccessSpec.setOptimistic( false);
		dataAccessSpec.setType( 4);
		dataAccessSpec.setQueryScope( new String[] {"ClusterServerMapping"});
		dataAccessSpec.setReadAccess(false);
		dataAccessSpec.setAllowDuplicates( true);
		dataAccessSpec.setContainsDuplicates( true);
		dataAccessSpec.setSingleResult( false);
		dataAccessSpec.setExtractor( new WholeRowExtractor(this.getExtractor()));
		dataAccessSpecs.add( dataAccessSpec);
		//Create the FindByPrimaryKey data access spec
		dataAccessSpec = DataAccessSpecFactory.getDataAccessSpec();
		interactionSpec = new WSInteractionSpecImpl();
		interactionSpec.setFunctionSetName("com.ibm.storage.hw.ls.mapping.websphere_deploy.DB2UDBNT_V8_1.ClusterServerMappingBeanFunctionSet_93309785");
		// Primary-key finder settings follow: type 8, no duplicates allowed or contained, and a
		// single result, because its key covers both columns.
		interactionSpec.setFunctionName( "FindByPrimaryKey");
		dataAccessSpec.setInteractionSpec( interactionSpec);
		dataAccessSpec.setSpecName( "FindByPrimaryKey");
		dataAccessSpec.setInputRecordName("FindByPrimaryKey");
		dataAccessSpec.setOptimistic( false);
		dataAccessSpec.setType( 8);
		dataAccessSpec.setQueryScope( new String[] {"ClusterServerMapping"});
		dataAccessSpec.setReadAccess(true);
		dataAccessSpec.setAllowDuplicates( false);
		dataAccessSpec.setContainsDuplicates( false);
		dataAccessSpec.setSingleResult( true);
		dataAccessSpec.setExtractor( new WholeRowExtractor(this.getExtractor()));
		dataAccessSpecs.add( dataAccessSpec);
		//Create the FindByPrimaryKeyForUpdate data access spec
		dataAccessSpec = DataAccessSpecFactory.getDataAccessSpec();
		interactionSpec = new WSInteractionSpecImpl();
		interactionSpec.setFunctionSetName("com.ibm.storage.hw.ls.mapping.websphere_deploy.DB2UDBNT_V8_1.ClusterServerMappingBeanFunctionSet_93309785");
		// For-update twin of FindByPrimaryKey, which differs only in function name and read
		// access.
		interactionSpec.setFunctionName( "FindByPrimaryKeyForUpdate");
		dataAccessSpec.setInteractionSpec( interactionSpec);
		dataAccessSpec.setSpecName( "FindByPrimaryKey");
		dataAccessSpec.setInputRecordName("FindByPrimaryKey");
		dataAccessSpec.setOptimistic( false);
		dataAccessSpec.setType( 8);
		dataAccessSpec.setQueryScope( new String[] {"ClusterServerMapping"});
		dataAccessSpec.setReadAccess(false);
		dataAccessSpec.setAllowDuplicates( false);
		dataAccessSpec.setContainsDuplicates( false);
		dataAccessSpec.setSingleResult( true);
		dataAccessSpec.setExtractor( new WholeRowExtractor(this.getExtractor()));
		dataAccessSpecs.add( dataAccessSpec);
		// The collection holds the specs in the order of the blocks above and is a new ArrayList
		// on each call.
		return dataAccessSpecs;
	}
}
