/*
 * Connects a bean keyed by a group ID and an element ID to WebSphere's relational persistence
 * layer. It supplies a row extractor, an injector, a relational resource adapter, catalog metadata
 * and the list of data access specs. The metadata describes the table EC.GROUPELEMENT, the bean's
 * own type and a view that selects the table's two columns. The data access specs name the
 * functions in GroupElementBeanFunctionSet_ffc5fa01, so each function name given here must exist
 * in that function set. Each finder spec wraps the extractor from getExtractor, so the column
 * positions set there decide how every query row is read.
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

public class GroupElementBeanAdaptorBinding_ffc5fa01
  implements BeanAdaptorBinding
{
  /**
   * Returns a new extractor on each call. Positions 1 and 2 serve as both key and data columns
   * because the two ID columns form the whole row and the whole key. They must match the view's
   * select order, which puts GROUPID first and ELEMENTID second.
   */
  public EJBExtractor getExtractor()
  {
    AbstractEJBExtractor extractor = new GroupElementBeanExtractor_ffc5fa01();
    extractor.setPrimaryKeyColumns(new int[] { 1, 2 });
    extractor.setDataColumns(new int[] { 1, 2 });
    return extractor;
  }

  /**
   * Returns a new injector instance on each call; no instance is shared between callers.
   */
  public EJBInjector getInjector()
  {
    return new GroupElementBeanInjectorImpl_ffc5fa01();
  }

  public EJBToRAAdapter getAdapter() {
    return WSRelationalRAAdapter.createAdapter();
  }

  /**
   * Builds four catalog entries in this order: the alias, the table type, the bean type and the
   * view. Later entries refer to earlier ones by name.
   */
  public Object[] getMetadata() {
    OSQLExternalCatalogEntry[] entries = new OSQLExternalCatalogEntry[4];

    // These locals are reassigned for the table entry and then the bean entry. viewParams is never
    // assigned, so the view receives null parameters.
    OSQLExternalColumnDef[] columnDefs = null;
    String[] tableKeys = null;
    String[] beanKeys = null;
    String[] viewParams = null;

    // The alias ties the physical table EC.GROUPELEMENT to the table type. It refers to that type
    // as "GroupElement_GroupElement1_Table", while the type itself is declared as
    // "GroupElement1_Table", so a rename must keep both strings in step.
    entries[0] = new OSQLExternalCatalogRDBAlias("GroupElement", "GroupElement1_Alias", "DB2NT", "EC.GROUPELEMENT", "GroupElement_GroupElement1_Table");

    // The table-side columns use upper-case names. They differ from the bean-side definitions
    // below in their fourth and sixth arguments.
    columnDefs = new OSQLExternalColumnDef[2];
    columnDefs[0] = new OSQLExternalColumnDef("GROUPID", new String(), 25, 250, 500, true, 0, -1, 0);
    columnDefs[1] = new OSQLExternalColumnDef("ELEMENTID", new String(), 25, 250, 500, true, 0, -1, 0);

    // The key lists GROUPID before ELEMENTID, which matches the order in which the extractor fills
    // GroupElementKey.
    tableKeys = new String[2];
    tableKeys[0] = "GROUPID";
    tableKeys[1] = "ELEMENTID";
    entries[1] = new OSQLExternalCatalogType("GroupElement", "GroupElement1_Table", null, columnDefs, tableKeys);

    // The bean-side fields use the mixed-case names groupID and elementID. These match the public
    // fields that the extractor sets on the key.
    columnDefs = new OSQLExternalColumnDef[2];
    columnDefs[0] = new OSQLExternalColumnDef("groupID", new String(), 25, 0, 500, false, 0, -1, 0);
    columnDefs[1] = new OSQLExternalColumnDef("elementID", new String(), 25, 0, 500, false, 0, -1, 0);

    beanKeys = new String[2];
    beanKeys[0] = "groupID";
    beanKeys[1] = "elementID";
    // Binds the bean-side type to the GroupElementBean class.
    entries[2] = new OSQLExternalCatalogType("GroupElement", "GroupElement_BO", "com.ibm.storage.management.ecatalog.GroupElementBean", columnDefs, beanKeys);


    // The view refers to the alias by the name "GroupElement_GroupElement1_Alias". Its select
    // yields GROUPID at position 1 and ELEMENTID at position 2, which are the positions the
    // extractor reads.
    entries[3] = new OSQLExternalCatalogView("GroupElement", "GroupElement_GroupElement_BO", "GroupElement_GroupElement1_Alias", null, null, "select t1.GROUPID,t1.ELEMENTID from _this t1", null, viewParams, 0, null);

    return entries;
  }

  public Collection createDataAccessSpecs() throws ResourceException
  {
    // The capacity of 10 equals the number of specs added below.
    Collection collection = new ArrayList(10);

    // Every spec follows the same pattern: a fresh spec from the factory, plus a fresh interaction
    // spec that names the function set and one function within it.
    EJBDataAccessSpec spec = DataAccessSpecFactory.getDataAccessSpec();
    WSInteractionSpecImpl interactionSpec = new WSInteractionSpecImpl();
    interactionSpec.setFunctionSetName("com.ibm.storage.management.ecatalog.websphere_deploy.DB2UDBNT_V8_1.GroupElementBeanFunctionSet_ffc5fa01");
    interactionSpec.setFunctionName("Create");
    spec.setInteractionSpec(interactionSpec);
    spec.setSpecName("Create");
    spec.setInputRecordName("Create");
    spec.setOptimistic(false);
    spec.setType(1);
    // Create and Remove are scoped to the GroupElement home. Neither of them gets an extractor.
    spec.setQueryScope(new String[] { "GroupElement" });
    collection.add(spec);

    spec = DataAccessSpecFactory.getDataAccessSpec();
    interactionSpec = new WSInteractionSpecImpl();
    interactionSpec.setFunctionSetName("com.ibm.storage.management.ecatalog.websphere_deploy.DB2UDBNT_V8_1.GroupElementBeanFunctionSet_ffc5fa01");
    interactionSpec.setFunctionName("Remove");
    spec.setInteractionSpec(interactionSpec);
    spec.setSpecName("Remove");
    spec.setInputRecordName("Remove");
    spec.setOptimistic(false);
    spec.setType(3);
    spec.setQueryScope(new String[] { "GroupElement" });
    collection.add(spec);

    spec = DataAccessSpecFactory.getDataAccessSpec();
    interactionSpec = new WSInteractionSpecImpl();
    interactionSpec.setFunctionSetName("com.ibm.storage.management.ecatalog.websphere_deploy.DB2UDBNT_V8_1.GroupElementBeanFunctionSet_ffc5fa01");
    interactionSpec.setFunctionName("Store");
    spec.setInteractionSpec(interactionSpec);
    spec.setSpecName("Store");
    spec.setInputRecordName("Store");
    spec.setOptimistic(false);
    spec.setType(2);
    // Neither Store spec sets a query scope or an extractor.
    collection.add(spec);

    spec = DataAccessSpecFactory.getDataAccessSpec();
    interactionSpec = new WSInteractionSpecImpl();
    interactionSpec.setFunctionSetName("com.ibm.storage.management.ecatalog.websphere_deploy.DB2UDBNT_V8_1.GroupElementBeanFunctionSet_ffc5fa01");
    // This spec shares the spec name and input record name "Store" with the previous one. Only
    // setOptimistic(true) and the function name StoreUsingOCC tell the two apart.
    interactionSpec.setFunctionName("StoreUsingOCC");
    spec.setInteractionSpec(interactionSpec);
    spec.setSpecName("Store");
    spec.setInputRecordName("Store");
    spec.setOptimistic(true);
    spec.setType(2);
    collection.add(spec);

    spec = DataAccessSpecFactory.getDataAccessSpec();
    interactionSpec = new WSInteractionSpecImpl();
    interactionSpec.setFunctionSetName("com.ibm.storage.management.ecatalog.websphere_deploy.DB2UDBNT_V8_1.GroupElementBeanFunctionSet_ffc5fa01");
    interactionSpec.setFunctionName("FindbyElementID");
    spec.setInteractionSpec(interactionSpec);
    spec.setSpecName("FindbyElementID");
    spec.setInputRecordName("FindbyElementID");
    spec.setOptimistic(false);
    spec.setType(4);
    spec.setQueryScope(new String[] { "GroupElement" });
    // The plain finder is marked read access. Its ForUpdate twin below reuses the same spec name
    // and input record and differs only in setting readAccess to false.
    spec.setReadAccess(true);
    // Lookups by element ID can match many rows, one per group. So duplicates are allowed and the
    // result is a collection rather than a single row.
    spec.setAllowDuplicates(true);
    spec.setContainsDuplicates(true);
    spec.setSingleResult(false);
    // Each finder wraps a fresh extractor from getExtractor. This means every finder reads columns
    // 1 and 2 as group ID and element ID.
    spec.setExtractor(new WholeRowExtractor(getExtractor()));
    collection.add(spec);

    spec = DataAccessSpecFactory.getDataAccessSpec();
    interactionSpec = new WSInteractionSpecImpl();
    interactionSpec.setFunctionSetName("com.ibm.storage.management.ecatalog.websphere_deploy.DB2UDBNT_V8_1.GroupElementBeanFunctionSet_ffc5fa01");
    interactionSpec.setFunctionName("FindbyElementIDForUpdate");
    spec.setInteractionSpec(interactionSpec);
    spec.setSpecName("FindbyElementID");
    spec.setInputRecordName("FindbyElementID");
    spec.setOptimistic(false);
    spec.setType(4);
    spec.setQueryScope(new String[] { "GroupElement" });
    spec.setReadAccess(false);
    spec.setAllowDuplicates(true);
    spec.setContainsDuplicates(true);
    spec.setSingleResult(false);
    spec.setExtractor(new WholeRowExtractor(getExtractor()));
    collection.add(spec);

    spec = DataAccessSpecFactory.getDataAccessSpec();
    interactionSpec = new WSInteractionSpecImpl();
    interactionSpec.setFunctionSetName("com.ibm.storage.management.ecatalog.websphere_deploy.DB2UDBNT_V8_1.GroupElementBeanFunctionSet_ffc5fa01");
    // Lookups by group ID follow the same pattern, since one group can hold many elements.
    interactionSpec.setFunctionName("FindbyGroupID");
    spec.setInteractionSpec(interactionSpec);
    spec.setSpecName("FindbyGroupID");
    spec.setInputRecordName("FindbyGroupID");
    spec.setOptimistic(false);
    spec.setType(4);
    spec.setQueryScope(new String[] { "GroupElement" });
    spec.setReadAccess(true);
    spec.setAllowDuplicates(true);
    spec.setContainsDuplicates(true);
    spec.setSingleResult(false);
    spec.setExtractor(new WholeRowExtractor(getExtractor()));
    collection.add(spec);

    spec = DataAccessSpecFactory.getDataAccessSpec();
    interactionSpec = new WSInteractionSpecImpl();
    interactionSpec.setFunctionSetName("com.ibm.storage.management.ecatalog.websphere_deploy.DB2UDBNT_V8_1.GroupElementBeanFunctionSet_ffc5fa01");
    interactionSpec.setFunctionName("FindbyGroupIDForUpdate");
    spec.setInteractionSpec(interactionSpec);
    spec.setSpecName("FindbyGroupID");
    spec.setInputRecordName("FindbyGroupID");
    spec.setOptimistic(false);
    spec.setType(4);
    spec.setQueryScope(new String[] { "GroupElement" });
    spec.setReadAccess(false);
    spec.setAllowDuplicates(true);
    spec.setContainsDuplicates(true);
    spec.setSingleResult(false);
    spec.setExtractor(new WholeRowExtractor(getExtractor()));
    collection.add(spec);

    spec = DataAccessSpecFactory.getDataAccessSpec();
    interactionSpec = new WSInteractionSpecImpl();
    interactionSpec.setFunctionSetName("com.ibm.storage.management.ecatalog.websphere_deploy.DB2UDBNT_V8_1.GroupElementBeanFunctionSet_ffc5fa01");
    interactionSpec.setFunctionName("FindByPrimaryKey");
    spec.setInteractionSpec(interactionSpec);
    spec.setSpecName("FindByPrimaryKey");
    spec.setInputRecordName("FindByPrimaryKey");
    spec.setOptimistic(false);
    // A full key names both columns, so at most one row can match. That is why this finder
    // disallows duplicates and returns a single result.
    spec.setType(8);
    spec.setQueryScope(new String[] { "GroupElement" });
    spec.setReadAccess(true);
    spec.setAllowDuplicates(false);
    spec.setContainsDuplicates(false);
    spec.setSingleResult(true);
    spec.setExtractor(new WholeRowExtractor(getExtractor()));
    collection.add(spec);

    spec = DataAccessSpecFactory.getDataAccessSpec();
    interactionSpec = new WSInteractionSpecImpl();
    interactionSpec.setFunctionSetName("com.ibm.storage.management.ecatalog.websphere_deploy.DB2UDBNT_V8_1.GroupElementBeanFunctionSet_ffc5fa01");
    interactionSpec.setFunctionName("FindByPrimaryKeyForUpdate");
    spec.setInteractionSpec(interactionSpec);
    spec.setSpecName("FindByPrimaryKey");
    spec.setInputRecordName("FindByPrimaryKey");
    spec.setOptimistic(false);
    spec.setType(8);
    spec.setQueryScope(new String[] { "GroupElement" });
    // Like the other ForUpdate variants, this spec turns off read access and keeps every other
    // setting of its read-only pair.
    spec.setReadAccess(false);
    spec.setAllowDuplicates(false);
    spec.setContainsDuplicates(false);
    spec.setSingleResult(true);
    spec.setExtractor(new WholeRowExtractor(getExtractor()));
    collection.add(spec);

    return collection;
  }
}
