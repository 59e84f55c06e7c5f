/*
 * Tells the persistence layer how the group collection bean maps onto one relational table and
 * which data access operations it supports. getMetadata builds four catalog entries: an alias for
 * the table, the table's column layout, the bean's field layout, and a view that selects the three
 * columns. createDataAccessSpecs lists one spec per operation, each naming a function in the
 * shared function set, and the finder specs read rows through the extractor from getExtractor.
 * getInjector and getAdapter supply the objects that fill input records and talk to the resource
 * adapter.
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

public class GroupCollectionBeanAdaptorBinding_de22df07 implements BeanAdaptorBinding
{

    /**
     * Builds a new extractor on every call, so each finder spec below gets its own instance.
     */
    public EJBExtractor getExtractor()
    {
        AbstractEJBExtractor abstractEJBExtractor = new GroupCollectionBeanExtractor_de22df07();
        // Positions follow the view's select list. Position 1 is GROUPID, the table key, and
        // positions 1 to 3 are GROUPID, GROUPTYPE and DESCRIPTION. The extractor's constructor
        // sets the same values, and both must change together if the select list changes.
        abstractEJBExtractor.setPrimaryKeyColumns(new int[]{1});
        abstractEJBExtractor.setDataColumns(new int[]{1,2,3});
        return abstractEJBExtractor;
    }

    public EJBInjector getInjector()
    {
        // Returns a new injector on each call.
        return new GroupCollectionBeanInjectorImpl_de22df07();
    }

    public EJBToRAAdapter getAdapter()
    {
        // The relational resource adapter is created anew on each call.
        return WSRelationalRAAdapter.createAdapter();
    }

    public Object[] getMetadata()
    {
        // Holds four entries in this order: the alias, the table type, the bean type and the view.
        // The alias and the view refer to other entries by name, so renaming an entry means
        // renaming those references too.
        OSQLExternalCatalogEntry[] metadata_GroupCollection_GroupCollection_BO__new = new OSQLExternalCatalogEntry[4];

        // Binds the alias to the EC.GROUPCOLLECTION table and names the table type entry defined
        // next.
        metadata_GroupCollection_GroupCollection_BO__new[0] =
        new OSQLExternalCatalogRDBAlias("GroupCollection",
                                        "GroupCollection1_Alias",
                                        "DB2NT",
                                        "EC.GROUPCOLLECTION",
                                        "GroupCollection_GroupCollection1_Table");
        // These are the database column names. The view's select text uses the same upper-case
        // names, so the two must agree.
        OSQLExternalColumnDef[] columns0 = new OSQLExternalColumnDef[3];
        columns0[0] = new OSQLExternalColumnDef("GROUPID",
                                                new String(),
                                                25,
                                                250,
                                                500,
                                                true,
                                                0,
                                                -1,
                                                0);
        columns0[1] = new OSQLExternalColumnDef("GROUPTYPE",
                                                new String(),
                                                25,
                                                250,
                                                500,
                                                false,
                                                0,
                                                -1,
                                                0);
        columns0[2] = new OSQLExternalColumnDef("DESCRIPTION",
                                                new String(),
                                                25,
                                                250,
                                                500,
                                                false,
                                                0,
                                                -1,
                                                0);
        // GROUPID is the table's only key column; the trailing comma still leaves a one-element
        // array.
        String tableKeys0[] = {"GROUPID",};
        metadata_GroupCollection_GroupCollection_BO__new[1] =
        new OSQLExternalCatalogType("GroupCollection",
                                    "GroupCollection1_Table",
                                    null,
                                    columns0,
                                    tableKeys0);
        // Bean-side layout with the fields groupID, groupType and description, listed in the same
        // order as the table columns above.
        OSQLExternalColumnDef[] columns1 = new OSQLExternalColumnDef[3];
        columns1[0] = new OSQLExternalColumnDef("groupID",
                                                new String(),
                                                25,
                                                0,
                                                500,
                                                false,
                                                0,
                                                -1,
                                                0);
        columns1[1] = new OSQLExternalColumnDef("groupType",
                                                new String(),
                                                25,
                                                0,
                                                500,
                                                false,
                                                0,
                                                -1,
                                                0);
        columns1[2] = new OSQLExternalColumnDef("description",
                                                new String(),
                                                25,
                                                0,
                                                500,
                                                false,
                                                0,
                                                -1,
                                                0);
        String tableKeys1[] = {"groupID",};
        // The third argument names the bean class this type describes. Its key is groupID, which
        // mirrors GROUPID on the table side.
        metadata_GroupCollection_GroupCollection_BO__new[2] =
        new OSQLExternalCatalogType("GroupCollection",
                                    "GroupCollection_BO",
                                    "com.ibm.storage.management.ecatalog.GroupCollectionBean",
                                    columns1,
                                    tableKeys1);
        // The view passes null for its key, primary key and order column lists.
        String viewKeys[] = null;
        String pKeys[] = null;
        String orderColumns[] = null;
        // The select reads GROUPID, GROUPTYPE and DESCRIPTION in that order through the alias. The
        // extractor's positions 1 to 3 assume exactly this order.
        metadata_GroupCollection_GroupCollection_BO__new[3] =
        new OSQLExternalCatalogView("GroupCollection",
                                    "GroupCollection_GroupCollection_BO",
                                    "GroupCollection_GroupCollection1_Alias",
                                    viewKeys,
                                    pKeys,
                                    "select t1.GROUPID,t1.GROUPTYPE,t1.DESCRIPTION from _this t1",
                                    null,
                                    orderColumns,
                                    0,
                                    null);
        return metadata_GroupCollection_GroupCollection_BO__new;
    }

    /**
     * Builds eight specs: one each for Create and Remove, and two each for Store, FindAllGroups
     * and FindByPrimaryKey. Each pair shares a spec name and input record name. The two specs of a
     * pair differ in the function they call and in one flag: optimistic for Store, read access for
     * the finders. Every function name must exist in the function set class that each interaction
     * spec names.
     */
    public Collection createDataAccessSpecs() throws ResourceException
    {
        // The capacity of 8 equals the number of specs added below.
        Collection queryColl = new ArrayList(8);

        // A new scope array is assigned before each spec, so no two specs share one array object.
        String[] queryScope = null;

        // Create spec
        EJBDataAccessSpec spec_0 = DataAccessSpecFactory.getDataAccessSpec();
        WSInteractionSpecImpl ixSpec_0 = new WSInteractionSpecImpl();
        // Every interaction spec names this same function set class; the function name set next
        // picks the operation within it.
        ixSpec_0.setFunctionSetName("com.ibm.storage.management.ecatalog.websphere_deploy.DB2UDBNT_V8_1.GroupCollectionBeanFunctionSet_de22df07");
        ixSpec_0.setFunctionName("Create");
        spec_0.setInteractionSpec(ixSpec_0);
        spec_0.setSpecName("Create");
        spec_0.setInputRecordName("Create");
        spec_0.setOptimistic(false);
        // Both specs with the same spec name share a type code: 1 for Create, 3 for Remove, 2 for
        // both Store specs, 4 for both FindAllGroups specs and 8 for both FindByPrimaryKey specs.
        spec_0.setType(1);
        queryScope = new String[]{"GroupCollection"};
        spec_0.setQueryScope(queryScope);
        queryColl.add(spec_0);

        // Remove spec
        EJBDataAccessSpec spec_1 = DataAccessSpecFactory.getDataAccessSpec();
        WSInteractionSpecImpl ixSpec_1 = new WSInteractionSpecImpl();
        ixSpec_1.setFunctionSetName("com.ibm.storage.management.ecatalog.websphere_deploy.DB2UDBNT_V8_1.GroupCollectionBeanFunctionSet_de22df07");
        ixSpec_1.setFunctionName("Remove");
        spec_1.setInteractionSpec(ixSpec_1);
        spec_1.setSpecName("Remove");
        spec_1.setInputRecordName("Remove");
        spec_1.setOptimistic(false);
        spec_1.setType(3);
        queryScope = new String[]{"GroupCollection"};
        spec_1.setQueryScope(queryScope);
        queryColl.add(spec_1);

        // Store spec
        EJBDataAccessSpec spec_2 = DataAccessSpecFactory.getDataAccessSpec();
        WSInteractionSpecImpl ixSpec_2 = new WSInteractionSpecImpl();
        ixSpec_2.setFunctionSetName("com.ibm.storage.management.ecatalog.websphere_deploy.DB2UDBNT_V8_1.GroupCollectionBeanFunctionSet_de22df07");
        ixSpec_2.setFunctionName("Store");
        spec_2.setInteractionSpec(ixSpec_2);
        spec_2.setSpecName("Store");
        spec_2.setInputRecordName("Store");
        spec_2.setOptimistic(false);
        spec_2.setType(2);
        queryScope = new String[]{"GroupCollection"};
        spec_2.setQueryScope(queryScope);
        queryColl.add(spec_2);

        // StoreUsingOCC spec
        EJBDataAccessSpec spec_2_occ = DataAccessSpecFactory.getDataAccessSpec();
        WSInteractionSpecImpl ixSpec_2_occ = new WSInteractionSpecImpl();
        ixSpec_2_occ.setFunctionSetName("com.ibm.storage.management.ecatalog.websphere_deploy.DB2UDBNT_V8_1.GroupCollectionBeanFunctionSet_de22df07");
        ixSpec_2_occ.setFunctionName("StoreUsingOCC");
        spec_2_occ.setInteractionSpec(ixSpec_2_occ);
        // Shares the "Store" spec and input record names with spec_2. Only the StoreUsingOCC
        // function and the optimistic flag, set to true, tell the two apart.
        spec_2_occ.setSpecName("Store");
        spec_2_occ.setInputRecordName("Store");
        spec_2_occ.setOptimistic(true);
        spec_2_occ.setType(2);
        queryScope = new String[]{"GroupCollection"};
        spec_2_occ.setQueryScope(queryScope);
        queryColl.add(spec_2_occ);

        // FindAllGroups spec
        EJBDataAccessSpec spec_3 = DataAccessSpecFactory.getDataAccessSpec();
        WSInteractionSpecImpl ixSpec_3 = new WSInteractionSpecImpl();
        ixSpec_3.setFunctionSetName("com.ibm.storage.management.ecatalog.websphere_deploy.DB2UDBNT_V8_1.GroupCollectionBeanFunctionSet_de22df07");
        ixSpec_3.setFunctionName("FindAllGroups");
        spec_3.setInteractionSpec(ixSpec_3);
        spec_3.setSpecName("FindAllGroups");
        spec_3.setInputRecordName("FindAllGroups");
        spec_3.setOptimistic(false);
        spec_3.setType(4);
        queryScope = new String[]{"GroupCollection"};
        spec_3.setQueryScope(queryScope);
        // This spec is marked for read access. Its ForUpdate twin below calls
        // FindAllGroupsForUpdate with read access turned off.
        spec_3.setReadAccess(true);
        // Duplicates are allowed and single result is off, so the finder returns a collection of
        // rows.
        spec_3.setAllowDuplicates(true);
        spec_3.setContainsDuplicates(true);
        spec_3.setSingleResult(false);
        EJBExtractor extractor_3 = getExtractor();
        // Each finder's own extractor is wrapped in a WholeRowExtractor before it is attached to
        // the spec.
        EJBExtractor extractorWrapper_3 = new WholeRowExtractor(extractor_3);
        spec_3.setExtractor(extractorWrapper_3);
        queryColl.add(spec_3);

        // FindAllGroupsForUpdate spec
        EJBDataAccessSpec spec_3_read = DataAccessSpecFactory.getDataAccessSpec();
        WSInteractionSpecImpl ixSpec_3_read = new WSInteractionSpecImpl();
        ixSpec_3_read.setFunctionSetName("com.ibm.storage.management.ecatalog.websphere_deploy.DB2UDBNT_V8_1.GroupCollectionBeanFunctionSet_de22df07");
        ixSpec_3_read.setFunctionName("FindAllGroupsForUpdate");
        spec_3_read.setInteractionSpec(ixSpec_3_read);
        // Reuses the "FindAllGroups" spec and input record names, so this variant takes the same
        // input record as spec_3.
        spec_3_read.setSpecName("FindAllGroups");
        spec_3_read.setInputRecordName("FindAllGroups");
        spec_3_read.setOptimistic(false);
        spec_3_read.setType(4);
        queryScope = new String[]{"GroupCollection"};
        spec_3_read.setQueryScope(queryScope);
        spec_3_read.setReadAccess(false);
        spec_3_read.setAllowDuplicates(true);
        spec_3_read.setContainsDuplicates(true);
        spec_3_read.setSingleResult(false);
        EJBExtractor extractor_3_read = getExtractor();
        EJBExtractor extractorWrapper_3_read = new WholeRowExtractor(extractor_3_read);
        spec_3_read.setExtractor(extractorWrapper_3_read);
        queryColl.add(spec_3_read);

        // FindByPrimaryKey spec
        EJBDataAccessSpec spec_4 = DataAccessSpecFactory.getDataAccessSpec();
        WSInteractionSpecImpl ixSpec_4 = new WSInteractionSpecImpl();
        ixSpec_4.setFunctionSetName("com.ibm.storage.management.ecatalog.websphere_deploy.DB2UDBNT_V8_1.GroupCollectionBeanFunctionSet_de22df07");
        ixSpec_4.setFunctionName("FindByPrimaryKey");
        spec_4.setInteractionSpec(ixSpec_4);
        spec_4.setSpecName("FindByPrimaryKey");
        spec_4.setInputRecordName("FindByPrimaryKey");
        spec_4.setOptimistic(false);
        spec_4.setType(8);
        queryScope = new String[]{"GroupCollection"};
        spec_4.setQueryScope(queryScope);
        spec_4.setReadAccess(true);
        spec_4.setAllowDuplicates(true);
        spec_4.setContainsDuplicates(true);
        spec_4.setSingleResult(false);
        EJBExtractor extractor_4 = getExtractor();
        EJBExtractor extractorWrapper_4 = new WholeRowExtractor(extractor_4);
        spec_4.setExtractor(extractorWrapper_4);
        queryColl.add(spec_4);

        // FindByPrimaryKeyForUpdate spec
        EJBDataAccessSpec spec_4_read = DataAccessSpecFactory.getDataAccessSpec();
        WSInteractionSpecImpl ixSpec_4_read = new WSInteractionSpecImpl();
        ixSpec_4_read.setFunctionSetName("com.ibm.storage.management.ecatalog.websphere_deploy.DB2UDBNT_V8_1.GroupCollectionBeanFunctionSet_de22df07");
        ixSpec_4_read.setFunctionName("FindByPrimaryKeyForUpdate");
        spec_4_read.setInteractionSpec(ixSpec_4_read);
        // Follows the same pairing as FindAllGroups: shared spec and input record names, a
        // ForUpdate function, and read access off.
        spec_4_read.setSpecName("FindByPrimaryKey");
        spec_4_read.setInputRecordName("FindByPrimaryKey");
        spec_4_read.setOptimistic(false);
        spec_4_read.setType(8);
        queryScope = new String[]{"GroupCollection"};
        spec_4_read.setQueryScope(queryScope);
        spec_4_read.setReadAccess(false);
        spec_4_read.setAllowDuplicates(true);
        spec_4_read.setContainsDuplicates(true);
        spec_4_read.setSingleResult(false);
        EJBExtractor extractor_4_read = getExtractor();
        EJBExtractor extractorWrapper_4_read = new WholeRowExtractor(extractor_4_read);
        spec_4_read.setExtractor(extractorWrapper_4_read);
        queryColl.add(spec_4_read);

        // Specs are added in this order: Create, Remove, Store, StoreUsingOCC, then each finder
        // followed by its ForUpdate variant.
        return queryColl;
    }
}
