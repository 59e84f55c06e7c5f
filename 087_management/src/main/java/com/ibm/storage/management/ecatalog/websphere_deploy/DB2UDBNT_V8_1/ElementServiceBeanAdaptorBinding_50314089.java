/*
 * Describes to the persistence runtime how ElementServiceBean maps onto the table
 * EC.ELEMENTSERVICE and which operations it may run. getMetadata supplies four linked catalog
 * entries: an alias, a table type, a bean type and a view. The view selects ELEMENTID before
 * SERVICENAME, and the column positions 1 and 2 used in getExtractor depend on that order.
 * createDataAccessSpecs builds one spec per create, remove, store and finder function of
 * ElementServiceBeanFunctionSet_50314089. Every finder except the one read through a
 * StringFieldExtractor decodes rows through a fresh extractor from getExtractor. The class keeps
 * no state between calls.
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
import com.ibm.ws.ejbpersistence.dataaccess.StringFieldExtractor;
import com.ibm.ws.ejbpersistence.dataaccess.WholeRowExtractor;
import com.ibm.ws.rsadapter.cci.WSInteractionSpecImpl;
import com.ibm.ws.rsadapter.cci.WSRelationalRAAdapter;

import java.util.ArrayList;
import java.util.Collection;

import javax.resource.ResourceException;

/**
 * Has no fields, so every method works only from constants and returns objects it builds or
 * obtains on that call.
 */
public class ElementServiceBeanAdaptorBinding_50314089 implements BeanAdaptorBinding
{
    /**
     * Builds a new extractor on each call, so no two specs share one. Both the key and the data
     * use columns 1 and 2 because the key is made of both stored fields, elementID and
     * serviceName. These indices repeat the ones the extractor's constructor sets, so a change of
     * column order must be made in both places.
     */
    public EJBExtractor getExtractor()
    {
        AbstractEJBExtractor extractor = new ElementServiceBeanExtractor_50314089();
        // With the view's select "t1.ELEMENTID,t1.SERVICENAME", position 1 is ELEMENTID and
        // position 2 is SERVICENAME. This is how extractPrimaryKey fills key.elementID and then
        // key.serviceName.
        extractor.setPrimaryKeyColumns(new int[] {1, 2});
        extractor.setDataColumns(new int[] {1, 2});
        return extractor;
    }

    public EJBInjector getInjector()
    {
        // A new injector is returned on every call rather than a shared instance.
        return new ElementServiceBeanInjectorImpl_50314089();
    }

    public EJBToRAAdapter getAdapter()
    {
        // Adapter creation is left entirely to WSRelationalRAAdapter.createAdapter.
        return WSRelationalRAAdapter.createAdapter();
    }

    /**
     * The four entries refer to each other by schema-prefixed names. The alias at index 0 points
     * at the table type as ElementService_ElementService1_Table. The view at index 3 is named
     * ElementService_ElementService_BO after the bean type, and it names the alias as
     * ElementService_ElementService1_Alias. Renaming a type or the alias means updating these
     * references as well.
     */
    public Object[] getMetadata()
    {
        // Sized for exactly the four entries filled below: the alias, the table type, the bean
        // type and the view.
        OSQLExternalCatalogEntry[] returnArray = new OSQLExternalCatalogEntry[4];
        returnArray[0] = new OSQLExternalCatalogRDBAlias(
                "ElementService", // /model/sqlschema
                "ElementService1_Alias", // alias name
                "DB2NT", // rdbnode
                "EC.ELEMENTSERVICE", // /database/table
                "ElementService_ElementService1_Table");

        // Table-side definitions use the upper-case database column names. Apart from the name,
        // both columns are declared with identical arguments.
        OSQLExternalColumnDef[] coldefs = new OSQLExternalColumnDef[2];
        coldefs[0] = new OSQLExternalColumnDef(
                "ELEMENTID",
                new String(),
                25,
                250,
                500,
                true,
                0,
                -1,
                0);
        coldefs[1] = new OSQLExternalColumnDef(
                "SERVICENAME",
                new String(),
                25,
                250,
                500,
                true,
                0,
                -1,
                0);

        // Lists the column names in the same order as coldefs, ELEMENTID then SERVICENAME.
        String[] columns = new String[2];
        columns[0] = "ELEMENTID";
        columns[1] = "SERVICENAME";
        returnArray[1] = new OSQLExternalCatalogType("ElementService", "ElementService1_Table", null,
                coldefs, columns);

        // A new array is assigned instead of overwriting the old one. The definitions already
        // passed into returnArray[1] therefore stay unchanged when the bean-side entries are
        // written.
        coldefs = new OSQLExternalColumnDef[2];
        // Bean-side definitions use the field names elementID and serviceName, which the extractor
        // also sets on ElementServiceKey. They differ from the table-side definitions in the
        // fourth argument (0 instead of 250) and the sixth (false instead of true).
        coldefs[0] = new OSQLExternalColumnDef(
                "elementID",
                new String(),
                25,
                0,
                500,
                false,
                0,
                -1,
                0);
        coldefs[1] = new OSQLExternalColumnDef(
                "serviceName",
                new String(),
                25,
                0,
                500,
                false,
                0,
                -1,
                0);

        columns = new String[2];
        columns[0] = "elementID";
        columns[1] = "serviceName";
        // This type is tied to the bean class ElementServiceBean, whereas the table type at index
        // 1 passes null in that position.
        returnArray[2] = new OSQLExternalCatalogType(
                "ElementService",
                "ElementService_BO",
                "com.ibm.storage.management.ecatalog.ElementServiceBean",
                coldefs,
                columns);

        // All dependency lists and the mapping text are null, so the view declares no dependent
        // views, types or indexes.
        String dependentViews[] = null;
        String dependentIndexes[] = null;
        String mappingText = null;
        String dependentTypes[] = null;

        // Maps the alias onto the bean type. Its select fixes the column positions that both
        // getExtractor and the extractor's constructor rely on.
        returnArray[3] = new OSQLExternalCatalogView(
                "ElementService",
                "ElementService_ElementService_BO",
                "ElementService_ElementService1_Alias",
                dependentViews,
                dependentTypes,
                "select t1.ELEMENTID,t1.SERVICENAME from _this t1",
                mappingText,
                dependentIndexes,
                0,
                null);

        return returnArray;
    }

    /**
     * Builds 13 data access specs, one per function named below. Each block asks
     * DataAccessSpecFactory for a new spec and pairs it with a new WSInteractionSpecImpl, so no
     * interaction spec is shared. Variants of one operation share a spec name and an input record
     * name. They differ only in the function name and one flag: read access for the ForUpdate
     * finders, and the optimistic flag for the two Store specs.
     */
    public Collection createDataAccessSpecs() throws ResourceException
    {
        // The capacity of 13 equals the number of specs added below.
        Collection returnCollection = new ArrayList(13);

        // Both locals are reassigned in each block, so each block builds its own objects.
        EJBDataAccessSpec currentSpec = null;
        WSInteractionSpecImpl currentInteractionSpec = null;

        // The create spec for the ElementServiceBean.
        currentSpec = DataAccessSpecFactory.getDataAccessSpec();
        currentInteractionSpec = new WSInteractionSpecImpl();
        // Every block names the same function set class. The function name alone selects which of
        // its functions the spec runs.
        currentInteractionSpec.setFunctionSetName("com.ibm.storage.management.ecatalog.websphere_deploy.DB2UDBNT_V8_1.ElementServiceBeanFunctionSet_50314089");
        currentInteractionSpec.setFunctionName("Create");
        currentSpec.setInteractionSpec(currentInteractionSpec);
        currentSpec.setSpecName("Create");
        currentSpec.setInputRecordName("Create");
        currentSpec.setOptimistic(false);
        // Type codes used in this method are 1 for Create, 3 for Remove, 2 for both Store specs, 4
        // for the multi-row bean finders, 8 for FindByPrimaryKey and 5 for
        // FindElementIDbyServiceName.
        currentSpec.setType(1);
        // Query scope is set to ElementService on every spec except the two Store specs.
        currentSpec.setQueryScope(new String [] {"ElementService"});
        returnCollection.add(currentSpec);

        // The remove spec for the ElementServiceBean.
        currentSpec = DataAccessSpecFactory.getDataAccessSpec();
        currentInteractionSpec = new WSInteractionSpecImpl();
        currentInteractionSpec.setFunctionSetName("com.ibm.storage.management.ecatalog.websphere_deploy.DB2UDBNT_V8_1.ElementServiceBeanFunctionSet_50314089");
        currentInteractionSpec.setFunctionName("Remove");
        currentSpec.setInteractionSpec(currentInteractionSpec);
        currentSpec.setSpecName("Remove");
        currentSpec.setInputRecordName("Remove");
        currentSpec.setOptimistic(false);
        currentSpec.setType(3);
        currentSpec.setQueryScope(new String [] {"ElementService"});
        returnCollection.add(currentSpec);

        // The store spec for the ElementServiceBean.
        currentSpec = DataAccessSpecFactory.getDataAccessSpec();
        currentInteractionSpec = new WSInteractionSpecImpl();
        currentInteractionSpec.setFunctionSetName("com.ibm.storage.management.ecatalog.websphere_deploy.DB2UDBNT_V8_1.ElementServiceBeanFunctionSet_50314089");
        currentInteractionSpec.setFunctionName("Store");
        currentSpec.setInteractionSpec(currentInteractionSpec);
        currentSpec.setSpecName("Store");
        currentSpec.setInputRecordName("Store");
        currentSpec.setOptimistic(false);
        // No query scope is set here or on the optimistic store spec below.
        currentSpec.setType(2);
        returnCollection.add(currentSpec);

        // The optimistic store spec for the ElementServiceBean.
        currentSpec = DataAccessSpecFactory.getDataAccessSpec();
        currentInteractionSpec = new WSInteractionSpecImpl();
        currentInteractionSpec.setFunctionSetName("com.ibm.storage.management.ecatalog.websphere_deploy.DB2UDBNT_V8_1.ElementServiceBeanFunctionSet_50314089");
        currentInteractionSpec.setFunctionName("StoreUsingOCC");
        currentSpec.setInteractionSpec(currentInteractionSpec);
        // Shares the spec name and input record "Store" with the previous spec. Only the function
        // name StoreUsingOCC and the optimistic flag set to true tell them apart.
        currentSpec.setSpecName("Store");
        currentSpec.setInputRecordName("Store");
        currentSpec.setOptimistic(true);
        currentSpec.setType(2);
        returnCollection.add(currentSpec);

        // The FindbyElementIDandServiceName spec for the ElementServiceBean.
        currentSpec = DataAccessSpecFactory.getDataAccessSpec();
        currentInteractionSpec = new WSInteractionSpecImpl();
        currentInteractionSpec.setFunctionSetName("com.ibm.storage.management.ecatalog.websphere_deploy.DB2UDBNT_V8_1.ElementServiceBeanFunctionSet_50314089");
        currentInteractionSpec.setFunctionName("FindbyElementIDandServiceName");
        currentSpec.setInteractionSpec(currentInteractionSpec);
        currentSpec.setSpecName("FindbyElementIDandServiceName");
        currentSpec.setInputRecordName("FindbyElementIDandServiceName");
        currentSpec.setOptimistic(false);
        currentSpec.setType(4);
        currentSpec.setQueryScope(new String [] {"ElementService"});
        // Read access is true here and false on the ForUpdate variant below; otherwise the two
        // carry the same flags.
        currentSpec.setReadAccess(true);
        // Duplicates are allowed and expected, and single result is false, so this finder may
        // yield many rows.
        currentSpec.setAllowDuplicates(true);
        currentSpec.setContainsDuplicates(true);
        currentSpec.setSingleResult(false);
        // Wraps a fresh extractor from getExtractor in a WholeRowExtractor. Each row is then
        // decoded into a cache entry and an ElementServiceKey from columns 1 and 2.
        currentSpec.setExtractor(new WholeRowExtractor(getExtractor()));
        returnCollection.add(currentSpec);

        // The FindbyElementIDandServiceNameForUpdate spec for the ElementServiceBean.
        currentSpec = DataAccessSpecFactory.getDataAccessSpec();
        currentInteractionSpec = new WSInteractionSpecImpl();
        currentInteractionSpec.setFunctionSetName("com.ibm.storage.management.ecatalog.websphere_deploy.DB2UDBNT_V8_1.ElementServiceBeanFunctionSet_50314089");
        currentInteractionSpec.setFunctionName("FindbyElementIDandServiceNameForUpdate");
        currentSpec.setInteractionSpec(currentInteractionSpec);
        // The spec name and input record stay FindbyElementIDandServiceName; the ForUpdate suffix
        // appears only in the function name.
        currentSpec.setSpecName("FindbyElementIDandServiceName");
        currentSpec.setInputRecordName("FindbyElementIDandServiceName");
        currentSpec.setOptimistic(false);
        currentSpec.setType(4);
        currentSpec.setQueryScope(new String [] {"ElementService"});
        currentSpec.setReadAccess(false);
        currentSpec.setAllowDuplicates(true);
        currentSpec.setContainsDuplicates(true);
        currentSpec.setSingleResult(false);
        currentSpec.setExtractor(new WholeRowExtractor(getExtractor()));
        returnCollection.add(currentSpec);

        // The FindByPrimaryKey spec for the ElementServiceBean.
        currentSpec = DataAccessSpecFactory.getDataAccessSpec();
        currentInteractionSpec = new WSInteractionSpecImpl();
        currentInteractionSpec.setFunctionSetName("com.ibm.storage.management.ecatalog.websphere_deploy.DB2UDBNT_V8_1.ElementServiceBeanFunctionSet_50314089");
        currentInteractionSpec.setFunctionName("FindByPrimaryKey");
        currentSpec.setInteractionSpec(currentInteractionSpec);
        currentSpec.setSpecName("FindByPrimaryKey");
        currentSpec.setInputRecordName("FindByPrimaryKey");
        currentSpec.setOptimistic(false);
        // Unlike the multi-row finders, the primary-key lookup neither allows nor expects
        // duplicates, and single result is true.
        currentSpec.setType(8);
        currentSpec.setQueryScope(new String [] {"ElementService"});
        currentSpec.setReadAccess(true);
        // The same flags are repeated on FindByPrimaryKeyForUpdate, which differs only in read
        // access and function name.
        currentSpec.setAllowDuplicates(false);
        currentSpec.setContainsDuplicates(false);
        currentSpec.setSingleResult(true);
        currentSpec.setExtractor(new WholeRowExtractor(getExtractor()));
        returnCollection.add(currentSpec);

        // The FindByPrimaryKeyForUpdate spec for the ElementServiceBean.
        currentSpec = DataAccessSpecFactory.getDataAccessSpec();
        currentInteractionSpec = new WSInteractionSpecImpl();
        currentInteractionSpec.setFunctionSetName("com.ibm.storage.management.ecatalog.websphere_deploy.DB2UDBNT_V8_1.ElementServiceBeanFunctionSet_50314089");
        currentInteractionSpec.setFunctionName("FindByPrimaryKeyForUpdate");
        currentSpec.setInteractionSpec(currentInteractionSpec);
        currentSpec.setSpecName("FindByPrimaryKey");
        currentSpec.setInputRecordName("FindByPrimaryKey");
        currentSpec.setOptimistic(false);
        currentSpec.setType(8);
        currentSpec.setQueryScope(new String [] {"ElementService"});
        currentSpec.setReadAccess(false);
        currentSpec.setAllowDuplicates(false);
        currentSpec.setContainsDuplicates(false);
        currentSpec.setSingleResult(true);
        currentSpec.setExtractor(new WholeRowExtractor(getExtractor()));
        returnCollection.add(currentSpec);

        // The FindbyElementID spec for the ElementServiceBean.
        currentSpec = DataAccessSpecFactory.getDataAccessSpec();
        currentInteractionSpec = new WSInteractionSpecImpl();
        currentInteractionSpec.setFunctionSetName("com.ibm.storage.management.ecatalog.websphere_deploy.DB2UDBNT_V8_1.ElementServiceBeanFunctionSet_50314089");
        currentInteractionSpec.setFunctionName("FindbyElementID");
        currentSpec.setInteractionSpec(currentInteractionSpec);
        currentSpec.setSpecName("FindbyElementID");
        currentSpec.setInputRecordName("FindbyElementID");
        currentSpec.setOptimistic(false);
        // FindbyElementID and its ForUpdate variant carry the same multi-row flags as the finder
        // on both fields.
        currentSpec.setType(4);
        currentSpec.setQueryScope(new String [] {"ElementService"});
        currentSpec.setReadAccess(true);
        currentSpec.setAllowDuplicates(true);
        currentSpec.setContainsDuplicates(true);
        currentSpec.setSingleResult(false);
        currentSpec.setExtractor(new WholeRowExtractor(getExtractor()));
        returnCollection.add(currentSpec);

        // The FindbyElementIDForUpdate spec for the ElementServiceBean.
        currentSpec = DataAccessSpecFactory.getDataAccessSpec();
        currentInteractionSpec = new WSInteractionSpecImpl();
        currentInteractionSpec.setFunctionSetName("com.ibm.storage.management.ecatalog.websphere_deploy.DB2UDBNT_V8_1.ElementServiceBeanFunctionSet_50314089");
        currentInteractionSpec.setFunctionName("FindbyElementIDForUpdate");
        currentSpec.setInteractionSpec(currentInteractionSpec);
        currentSpec.setSpecName("FindbyElementID");
        currentSpec.setInputRecordName("FindbyElementID");
        currentSpec.setOptimistic(false);
        currentSpec.setType(4);
        currentSpec.setQueryScope(new String [] {"ElementService"});
        currentSpec.setReadAccess(false);
        currentSpec.setAllowDuplicates(true);
        currentSpec.setContainsDuplicates(true);
        currentSpec.setSingleResult(false);
        currentSpec.setExtractor(new WholeRowExtractor(getExtractor()));
        returnCollection.add(currentSpec);

        // The FindElementIDbyServiceName spec for the ElementServiceBean.
        currentSpec = DataAccessSpecFactory.getDataAccessSpec();
        currentInteractionSpec = new WSInteractionSpecImpl();
        currentInteractionSpec.setFunctionSetName("com.ibm.storage.management.ecatalog.websphere_deploy.DB2UDBNT_V8_1.ElementServiceBeanFunctionSet_50314089");
        currentInteractionSpec.setFunctionName("FindElementIDbyServiceName");
        currentSpec.setInteractionSpec(currentInteractionSpec);
        currentSpec.setSpecName("FindElementIDbyServiceName");
        currentSpec.setInputRecordName("FindElementIDbyServiceName");
        currentSpec.setOptimistic(false);
        // Type 5 sets this finder apart. It disallows duplicates, but single result is still
        // false, so several rows may come back.
        currentSpec.setType(5);
        currentSpec.setQueryScope(new String [] {"ElementService"});
        currentSpec.setReadAccess(true);
        currentSpec.setAllowDuplicates(false);
        currentSpec.setContainsDuplicates(false);
        currentSpec.setSingleResult(false);
        // Rows are read through a StringFieldExtractor rather than the bean extractor from
        // getExtractor, so this is the only finder not tied to the two-column layout.
        currentSpec.setExtractor(new WholeRowExtractor(new StringFieldExtractor()));
        returnCollection.add(currentSpec);

        // The FindbyServiceName spec for the ElementServiceBean.
        currentSpec = DataAccessSpecFactory.getDataAccessSpec();
        currentInteractionSpec = new WSInteractionSpecImpl();
        currentInteractionSpec.setFunctionSetName("com.ibm.storage.management.ecatalog.websphere_deploy.DB2UDBNT_V8_1.ElementServiceBeanFunctionSet_50314089");
        currentInteractionSpec.setFunctionName("FindbyServiceName");
        currentSpec.setInteractionSpec(currentInteractionSpec);
        currentSpec.setSpecName("FindbyServiceName");
        currentSpec.setInputRecordName("FindbyServiceName");
        currentSpec.setOptimistic(false);
        // FindbyServiceName and its ForUpdate variant repeat the flags of the other multi-row bean
        // finders.
        currentSpec.setType(4);
        currentSpec.setQueryScope(new String [] {"ElementService"});
        currentSpec.setReadAccess(true);
        currentSpec.setAllowDuplicates(true);
        currentSpec.setContainsDuplicates(true);
        currentSpec.setSingleResult(false);
        currentSpec.setExtractor(new WholeRowExtractor(getExtractor()));
        returnCollection.add(currentSpec);

        // The FindbyServiceNameForUpdate spec for the ElementServiceBean.
        currentSpec = DataAccessSpecFactory.getDataAccessSpec();
        currentInteractionSpec = new WSInteractionSpecImpl();
        currentInteractionSpec.setFunctionSetName("com.ibm.storage.management.ecatalog.websphere_deploy.DB2UDBNT_V8_1.ElementServiceBeanFunctionSet_50314089");
        currentInteractionSpec.setFunctionName("FindbyServiceNameForUpdate");
        currentSpec.setInteractionSpec(currentInteractionSpec);
        currentSpec.setSpecName("FindbyServiceName");
        currentSpec.setInputRecordName("FindbyServiceName");
        currentSpec.setOptimistic(false);
        currentSpec.setType(4);
        currentSpec.setQueryScope(new String [] {"ElementService"});
        currentSpec.setReadAccess(false);
        currentSpec.setAllowDuplicates(true);
        currentSpec.setContainsDuplicates(true);
        currentSpec.setSingleResult(false);
        currentSpec.setExtractor(new WholeRowExtractor(getExtractor()));
        returnCollection.add(currentSpec);

        // The collection keeps the order of the blocks: create, remove, the two stores, and then
        // the finders, each followed by its ForUpdate variant where one exists.
        return returnCollection;
    }
}
