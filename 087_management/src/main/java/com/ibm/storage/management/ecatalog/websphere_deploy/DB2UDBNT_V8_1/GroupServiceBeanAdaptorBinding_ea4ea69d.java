/*
 * Describes to the WebSphere EJB persistence runtime how the GroupService bean maps onto the DB2
 * table EC.GROUPSERVICE, whose two string columns GROUPID and SERVICENAME together form the key.
 * getMetadata builds catalog entries that link a table alias, the table's columns, the bean's
 * fields and a view query. createDataAccessSpecs lists ten named operations (create, remove, two
 * stores, and finders by group, by service name or by key), and all of them point into one
 * function set class. Each finder spec gets its own row extractor from getExtractor, which reads
 * result positions 1 and 2 into a cache entry and a GroupServiceKey. getInjector and getAdapter
 * hand out the injector and the relational resource adapter.
 */
package com.ibm.storage.management.ecatalog.websphere_deploy.DB2UDBNT_V8_1;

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

public class GroupServiceBeanAdaptorBinding_ea4ea69d implements BeanAdaptorBinding
{

	
	public GroupServiceBeanAdaptorBinding_ea4ea69d()
	{
	}

	
	/**
	 * Builds a fresh extractor on every call, so each finder spec in createDataAccessSpecs holds
	 * its own instance. Position 1 holds GROUPID and position 2 holds SERVICENAME, following the
	 * column order of the view query in getMetadata. The same two positions serve as both key and
	 * data because the table has no non-key columns.
	 */
	public EJBExtractor getExtractor()
	{
		AbstractEJBExtractor extractor = new GroupServiceBeanExtractor_ea4ea69d();
		// These repeat the positions the extractor's constructor already sets, so a change to the
		// column layout has to be made in both places.
		extractor.setPrimaryKeyColumns(new int[] {
			1, 2
		});
		extractor.setDataColumns(new int[] {
			1, 2
		});
		return extractor;
	}

	
	/**
	 * Returns a new injector on each call; the binding has no fields and keeps no state between
	 * calls.
	 */
	public EJBInjector getInjector()
	{
		return new GroupServiceBeanInjectorImpl_ea4ea69d();
	}

	
	/**
	 * Delegates to the relational resource adapter's factory rather than holding an adapter of its
	 * own.
	 */
	public EJBToRAAdapter getAdapter()
	{
		return WSRelationalRAAdapter.createAdapter();
	}

	
	/**
	 * Returns the four catalog entries as a plain Object array. Later entries refer to earlier
	 * ones by name string rather than by object reference.
	 */
	public Object[] getMetadata()
	{
		// Table alias, table type, bean type and the view mapping the bean onto the table
		OSQLExternalCatalogEntry entries[] = new OSQLExternalCatalogEntry[4];
		// The alias binds the name GroupService1_Alias to the DB2 table EC.GROUPSERVICE, and its
		// last argument names the table type GroupService_GroupService1_Table. The view at
		// entries[3] refers back to it as GroupService_GroupService1_Alias, so renaming any entry
		// means updating these strings together.
		entries[0] = new OSQLExternalCatalogRDBAlias("GroupService", "GroupService1_Alias", "DB2NT", "EC.GROUPSERVICE", "GroupService_GroupService1_Table");
		OSQLExternalColumnDef tableColumns[] = new OSQLExternalColumnDef[2];
		// The table columns and the bean fields below take the same arguments except the fourth
		// (250 here, 0 for the bean) and the sixth (true here, false for the bean).
		tableColumns[0] = new OSQLExternalColumnDef("GROUPID", new String(), 25, 250, 500, true, 0, -1, 0);
		tableColumns[1] = new OSQLExternalColumnDef("SERVICENAME", new String(), 25, 250, 500, true, 0, -1, 0);
		// Both columns are listed as keys, which makes the key composite. Their order matches key
		// positions 1 and 2 in getExtractor and the groupID-then-serviceName order the extractor
		// uses to fill GroupServiceKey.
		String tableKeyColumns[] = new String[2];
		tableKeyColumns[0] = "GROUPID";
		tableKeyColumns[1] = "SERVICENAME";
		// The class argument is null for the table type, whereas the bean type at entries[2] names
		// GroupServiceBean.
		entries[1] = new OSQLExternalCatalogType("GroupService", "GroupService1_Table", null, tableColumns, tableKeyColumns);
		OSQLExternalColumnDef beanColumns[] = new OSQLExternalColumnDef[2];
		beanColumns[0] = new OSQLExternalColumnDef("groupID", new String(), 25, 0, 500, false, 0, -1, 0);
		beanColumns[1] = new OSQLExternalColumnDef("serviceName", new String(), 25, 0, 500, false, 0, -1, 0);
		// The bean key uses the bean's own field spellings, in the same order as the table key
		// above.
		String beanKeyColumns[] = new String[2];
		beanKeyColumns[0] = "groupID";
		beanKeyColumns[1] = "serviceName";
		entries[2] = new OSQLExternalCatalogType("GroupService", "GroupService_BO", "com.ibm.storage.management.ecatalog.GroupServiceBean", beanColumns, beanKeyColumns);
		// Three optional view arguments are passed as null; the casts only give the nulls a
		// String[] type.
		String viewArgs1[] = (String[])null;
		String viewArgs2[] = (String[])null;
		String viewArgs3[] = (String[])null;
		// The view maps the bean type onto the alias from entries[0]. Its select lists GROUPID
		// before SERVICENAME, which is the order that extractor positions 1 and 2 rely on.
		entries[3] = new OSQLExternalCatalogView("GroupService", "GroupService_GroupService_BO", "GroupService_GroupService1_Alias", viewArgs1, viewArgs2, "select t1.GROUPID,t1.SERVICENAME from _this t1", null, viewArgs3, 0, null);
		return entries;
	}

	
	/**
	 * Builds one data access spec per operation. Each spec gets its own interaction spec naming
	 * the shared function set class and one function within it. The spec name and the input record
	 * name are shared by variants of the same operation.
	 */
	public Collection createDataAccessSpecs()
		throws ResourceException
	{
		// A capacity of 10 matches the ten specs added below.
		ArrayList arraylist = new ArrayList(10);
		EJBDataAccessSpec ejbdataaccessspec = DataAccessSpecFactory.getDataAccessSpec();
		WSInteractionSpecImpl wsinteractionspecimpl = new WSInteractionSpecImpl();
		wsinteractionspecimpl.setFunctionSetName("com.ibm.storage.management.ecatalog.websphere_deploy.DB2UDBNT_V8_1.GroupServiceBeanFunctionSet_ea4ea69d");
		wsinteractionspecimpl.setFunctionName("Create");
		ejbdataaccessspec.setInteractionSpec(wsinteractionspecimpl);
		ejbdataaccessspec.setSpecName("Create");
		ejbdataaccessspec.setInputRecordName("Create");
		// Only the StoreUsingOCC spec sets the optimistic flag to true; every other spec, finders
		// included, sets it to false.
		ejbdataaccessspec.setOptimistic(false);
		ejbdataaccessspec.setType(1);
		// The query scope names GroupService, the same name the extractor's getHomeName returns
		// and the first argument of every catalog entry.
		ejbdataaccessspec.setQueryScope(new String[] {
			"GroupService"
		});
		arraylist.add(ejbdataaccessspec);
		EJBDataAccessSpec ejbdataaccessspec1 = DataAccessSpecFactory.getDataAccessSpec();
		WSInteractionSpecImpl wsinteractionspecimpl1 = new WSInteractionSpecImpl();
		wsinteractionspecimpl1.setFunctionSetName("com.ibm.storage.management.ecatalog.websphere_deploy.DB2UDBNT_V8_1.GroupServiceBeanFunctionSet_ea4ea69d");
		wsinteractionspecimpl1.setFunctionName("Remove");
		ejbdataaccessspec1.setInteractionSpec(wsinteractionspecimpl1);
		ejbdataaccessspec1.setSpecName("Remove");
		ejbdataaccessspec1.setInputRecordName("Remove");
		ejbdataaccessspec1.setOptimistic(false);
		ejbdataaccessspec1.setType(3);
		ejbdataaccessspec1.setQueryScope(new String[] {
			"GroupService"
		});
		arraylist.add(ejbdataaccessspec1);
		EJBDataAccessSpec ejbdataaccessspec2 = DataAccessSpecFactory.getDataAccessSpec();
		WSInteractionSpecImpl wsinteractionspecimpl2 = new WSInteractionSpecImpl();
		wsinteractionspecimpl2.setFunctionSetName("com.ibm.storage.management.ecatalog.websphere_deploy.DB2UDBNT_V8_1.GroupServiceBeanFunctionSet_ea4ea69d");
		wsinteractionspecimpl2.setFunctionName("Store");
		ejbdataaccessspec2.setInteractionSpec(wsinteractionspecimpl2);
		ejbdataaccessspec2.setSpecName("Store");
		ejbdataaccessspec2.setInputRecordName("Store");
		ejbdataaccessspec2.setOptimistic(false);
		ejbdataaccessspec2.setType(2);
		arraylist.add(ejbdataaccessspec2);
		EJBDataAccessSpec ejbdataaccessspec3 = DataAccessSpecFactory.getDataAccessSpec();
		WSInteractionSpecImpl wsinteractionspecimpl3 = new WSInteractionSpecImpl();
		wsinteractionspecimpl3.setFunctionSetName("com.ibm.storage.management.ecatalog.websphere_deploy.DB2UDBNT_V8_1.GroupServiceBeanFunctionSet_ea4ea69d");
		// This second store spec shares the spec name and input record name Store with the one
		// above. It differs only in the function it calls and in being optimistic.
		wsinteractionspecimpl3.setFunctionName("StoreUsingOCC");
		ejbdataaccessspec3.setInteractionSpec(wsinteractionspecimpl3);
		ejbdataaccessspec3.setSpecName("Store");
		ejbdataaccessspec3.setInputRecordName("Store");
		ejbdataaccessspec3.setOptimistic(true);
		ejbdataaccessspec3.setType(2);
		arraylist.add(ejbdataaccessspec3);
		EJBDataAccessSpec ejbdataaccessspec4 = DataAccessSpecFactory.getDataAccessSpec();
		WSInteractionSpecImpl wsinteractionspecimpl4 = new WSInteractionSpecImpl();
		wsinteractionspecimpl4.setFunctionSetName("com.ibm.storage.management.ecatalog.websphere_deploy.DB2UDBNT_V8_1.GroupServiceBeanFunctionSet_ea4ea69d");
		wsinteractionspecimpl4.setFunctionName("FindbyGroupID");
		ejbdataaccessspec4.setInteractionSpec(wsinteractionspecimpl4);
		ejbdataaccessspec4.setSpecName("FindbyGroupID");
		ejbdataaccessspec4.setInputRecordName("FindbyGroupID");
		ejbdataaccessspec4.setOptimistic(false);
		ejbdataaccessspec4.setType(4);
		ejbdataaccessspec4.setQueryScope(new String[] {
			"GroupService"
		});
		// Plain finders are marked as read access. Each ForUpdate twin below is identical except
		// for its function name and read access set to false.
		ejbdataaccessspec4.setReadAccess(true);
		// A group ID can match many rows, one per service in the group, so duplicates are allowed
		// and the result is not single.
		ejbdataaccessspec4.setAllowDuplicates(true);
		ejbdataaccessspec4.setContainsDuplicates(true);
		ejbdataaccessspec4.setSingleResult(false);
		// Each finder wraps a fresh extractor from getExtractor in a WholeRowExtractor, so no
		// extractor instance is shared between specs.
		ejbdataaccessspec4.setExtractor(new WholeRowExtractor(getExtractor()));
		arraylist.add(ejbdataaccessspec4);
		EJBDataAccessSpec ejbdataaccessspec5 = DataAccessSpecFactory.getDataAccessSpec();
		WSInteractionSpecImpl wsinteractionspecimpl5 = new WSInteractionSpecImpl();
		wsinteractionspecimpl5.setFunctionSetName("com.ibm.storage.management.ecatalog.websphere_deploy.DB2UDBNT_V8_1.GroupServiceBeanFunctionSet_ea4ea69d");
		wsinteractionspecimpl5.setFunctionName("FindbyGroupIDForUpdate");
		ejbdataaccessspec5.setInteractionSpec(wsinteractionspecimpl5);
		ejbdataaccessspec5.setSpecName("FindbyGroupID");
		ejbdataaccessspec5.setInputRecordName("FindbyGroupID");
		ejbdataaccessspec5.setOptimistic(false);
		ejbdataaccessspec5.setType(4);
		ejbdataaccessspec5.setQueryScope(new String[] {
			"GroupService"
		});
		ejbdataaccessspec5.setReadAccess(false);
		ejbdataaccessspec5.setAllowDuplicates(true);
		ejbdataaccessspec5.setContainsDuplicates(true);
		ejbdataaccessspec5.setSingleResult(false);
		ejbdataaccessspec5.setExtractor(new WholeRowExtractor(getExtractor()));
		arraylist.add(ejbdataaccessspec5);
		EJBDataAccessSpec ejbdataaccessspec6 = DataAccessSpecFactory.getDataAccessSpec();
		WSInteractionSpecImpl wsinteractionspecimpl6 = new WSInteractionSpecImpl();
		wsinteractionspecimpl6.setFunctionSetName("com.ibm.storage.management.ecatalog.websphere_deploy.DB2UDBNT_V8_1.GroupServiceBeanFunctionSet_ea4ea69d");
		wsinteractionspecimpl6.setFunctionName("FindByPrimaryKey");
		ejbdataaccessspec6.setInteractionSpec(wsinteractionspecimpl6);
		ejbdataaccessspec6.setSpecName("FindByPrimaryKey");
		ejbdataaccessspec6.setInputRecordName("FindByPrimaryKey");
		ejbdataaccessspec6.setOptimistic(false);
		ejbdataaccessspec6.setType(8);
		ejbdataaccessspec6.setQueryScope(new String[] {
			"GroupService"
		});
		// A lookup by the full two-column key yields at most one row, so this spec is
		// single-result and allows no duplicates.
		ejbdataaccessspec6.setReadAccess(true);
		ejbdataaccessspec6.setAllowDuplicates(false);
		ejbdataaccessspec6.setContainsDuplicates(false);
		ejbdataaccessspec6.setSingleResult(true);
		ejbdataaccessspec6.setExtractor(new WholeRowExtractor(getExtractor()));
		arraylist.add(ejbdataaccessspec6);
		EJBDataAccessSpec ejbdataaccessspec7 = DataAccessSpecFactory.getDataAccessSpec();
		WSInteractionSpecImpl wsinteractionspecimpl7 = new WSInteractionSpecImpl();
		wsinteractionspecimpl7.setFunctionSetName("com.ibm.storage.management.ecatalog.websphere_deploy.DB2UDBNT_V8_1.GroupServiceBeanFunctionSet_ea4ea69d");
		wsinteractionspecimpl7.setFunctionName("FindByPrimaryKeyForUpdate");
		ejbdataaccessspec7.setInteractionSpec(wsinteractionspecimpl7);
		ejbdataaccessspec7.setSpecName("FindByPrimaryKey");
		ejbdataaccessspec7.setInputRecordName("FindByPrimaryKey");
		ejbdataaccessspec7.setOptimistic(false);
		ejbdataaccessspec7.setType(8);
		ejbdataaccessspec7.setQueryScope(new String[] {
			"GroupService"
		});
		ejbdataaccessspec7.setReadAccess(false);
		ejbdataaccessspec7.setAllowDuplicates(false);
		ejbdataaccessspec7.setContainsDuplicates(false);
		ejbdataaccessspec7.setSingleResult(true);
		ejbdataaccessspec7.setExtractor(new WholeRowExtractor(getExtractor()));
		arraylist.add(ejbdataaccessspec7);
		EJBDataAccessSpec ejbdataaccessspec8 = DataAccessSpecFactory.getDataAccessSpec();
		WSInteractionSpecImpl wsinteractionspecimpl8 = new WSInteractionSpecImpl();
		wsinteractionspecimpl8.setFunctionSetName("com.ibm.storage.management.ecatalog.websphere_deploy.DB2UDBNT_V8_1.GroupServiceBeanFunctionSet_ea4ea69d");
		wsinteractionspecimpl8.setFunctionName("FindbyServiceName");
		ejbdataaccessspec8.setInteractionSpec(wsinteractionspecimpl8);
		ejbdataaccessspec8.setSpecName("FindbyServiceName");
		ejbdataaccessspec8.setInputRecordName("FindbyServiceName");
		ejbdataaccessspec8.setOptimistic(false);
		ejbdataaccessspec8.setType(4);
		ejbdataaccessspec8.setQueryScope(new String[] {
			"GroupService"
		});
		// This mirrors the group ID finder: a service name can match many rows, one per group that
		// has it.
		ejbdataaccessspec8.setReadAccess(true);
		ejbdataaccessspec8.setAllowDuplicates(true);
		ejbdataaccessspec8.setContainsDuplicates(true);
		ejbdataaccessspec8.setSingleResult(false);
		ejbdataaccessspec8.setExtractor(new WholeRowExtractor(getExtractor()));
		arraylist.add(ejbdataaccessspec8);
		EJBDataAccessSpec ejbdataaccessspec9 = DataAccessSpecFactory.getDataAccessSpec();
		WSInteractionSpecImpl wsinteractionspecimpl9 = new WSInteractionSpecImpl();
		wsinteractionspecimpl9.setFunctionSetName("com.ibm.storage.management.ecatalog.websphere_deploy.DB2UDBNT_V8_1.GroupServiceBeanFunctionSet_ea4ea69d");
		wsinteractionspecimpl9.setFunctionName("FindbyServiceNameForUpdate");
		ejbdataaccessspec9.setInteractionSpec(wsinteractionspecimpl9);
		ejbdataaccessspec9.setSpecName("FindbyServiceName");
		ejbdataaccessspec9.setInputRecordName("FindbyServiceName");
		ejbdataaccessspec9.setOptimistic(false);
		ejbdataaccessspec9.setType(4);
		ejbdataaccessspec9.setQueryScope(new String[] {
			"GroupService"
		});
		ejbdataaccessspec9.setReadAccess(false);
		ejbdataaccessspec9.setAllowDuplicates(true);
		ejbdataaccessspec9.setContainsDuplicates(true);
		ejbdataaccessspec9.setSingleResult(false);
		ejbdataaccessspec9.setExtractor(new WholeRowExtractor(getExtractor()));
		arraylist.add(ejbdataaccessspec9);
		// The caller gets the specs in insertion order: create, remove, the two stores, then each
		// finder followed by its ForUpdate twin.
		return arraylist;
	}
}
