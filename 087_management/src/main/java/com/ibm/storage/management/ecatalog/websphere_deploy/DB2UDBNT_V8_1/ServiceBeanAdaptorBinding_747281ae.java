/*
 * Describes to the persistence runtime how the "Service" bean maps onto a relational table.
 * getExtractor, getInjector and getAdapter hand out fresh helper objects on each call. getMetadata
 * builds four catalog entries: an alias, a table type, a bean type and a view whose select list
 * names the seven table columns. createDataAccessSpecs builds one spec per function of a single
 * function set, and most finder specs wrap getExtractor. The column positions in getExtractor, the
 * order of the view's select list and the order of the column definitions must stay in step.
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

public class ServiceBeanAdaptorBinding_747281ae implements BeanAdaptorBinding {

    /**
     * Returns a new extractor on each call, so each finder spec that calls it gets its own
     * instance. Key column 1 is SERVICENAME, the first item in the view's select list, and data
     * columns 1 to 7 follow that list in order.
     */
    public EJBExtractor getExtractor() {
        AbstractEJBExtractor ex;
        ex = new ServiceBeanExtractor_747281ae();
        // The extractor's constructor already sets these same arrays, and these calls overwrite
        // them, so a change to column positions must also be made here.
        ex.setPrimaryKeyColumns(new int[] {1});
        ex.setDataColumns(new int[] {1,2,3,4,5,6,7});
        return ex;
    }

    /**
     * Returns a new injector on each call; nothing is cached in this binding.
     */
    public EJBInjector getInjector() {
        return new ServiceBeanInjectorImpl_747281ae();
    }

    /**
     * Delegates to the relational adapter factory; this binding keeps no reference to the result.
     */
    public EJBToRAAdapter getAdapter() {
        return WSRelationalRAAdapter.createAdapter();
    }

    /**
     * Returns the catalog entries as Object[]: alias at index 0, table type at 1, bean type at 2
     * and view at 3. Cross-references join the home name, an underscore and an entry name:
     * "Service_Service1_Table" is "Service" joined to "Service1_Table", the name given to entry 1.
     */
    public Object[] getMetadata() {
        Object[] c;
        OSQLExternalCatalogEntry[] dpc;
        // The array size is fixed at four, so adding a catalog entry also means raising this size.
        dpc = new OSQLExternalCatalogEntry[4];
        // OSQLExternalCatalogRDBAlias
        dpc[0] = new OSQLExternalCatalogRDBAlias(
            "Service",
            "Service1_Alias",
            "DB2NT",
            "EC.SERVICE1",
            "Service_Service1_Table");
        // OSQLExternalCatalogType
        OSQLExternalColumnDef tableColumnDefs[];
        // Index i here matches position i+1 in the view's select list and in the extractor's data
        // columns. For example, index 3 (PORTNUMBER) is select item 4 and columns[3] in the
        // extractor.
        tableColumnDefs = new OSQLExternalColumnDef[7];
        tableColumnDefs[0] = 
            new OSQLExternalColumnDef(
                "SERVICENAME",
                new String(),
                25,
                250,
                500,
                true,
                0,
                -1,
                0);

        tableColumnDefs[1] = 
            new OSQLExternalColumnDef(
                "SERVICETYPE",
                new String(),
                25,
                250,
                500,
                false,
                0,
                -1,
                0);

        tableColumnDefs[2] = 
            new OSQLExternalColumnDef(
                "HOSTNAME",
                new String(),
                25,
                250,
                500,
                false,
                0,
                -1,
                0);

        // PORTNUMBER is the only table column with a third argument of 71 and a fourth of 0. The
        // extractor reads it with getInt, not getString.
        tableColumnDefs[3] = 
            new OSQLExternalColumnDef(
                "PORTNUMBER",
                new String(),
                71,
                0,
                500,
                true,
                0,
                -1,
                0);

        tableColumnDefs[4] = 
            new OSQLExternalColumnDef(
                "USERNAME",
                new String(),
                25,
                250,
                500,
                false,
                0,
                -1,
                0);

        // PASSWORD's third argument (12) differs from that of its bean property (27), the only
        // such mismatch between the two arrays. The extractor reads this column with
        // getBlobAsByteArray into a byte[].
        tableColumnDefs[5] = 
            new OSQLExternalColumnDef(
                "PASSWORD",
                new String(),
                12,
                1,
                500,
                false,
                0,
                -1,
                0);

        // The table column is LOCK1 while its bean property is "lock". The view selects t1.LOCK1
        // and the cache entry stores it in LOCK1_Data.
        tableColumnDefs[6] = 
            new OSQLExternalColumnDef(
                "LOCK1",
                new String(),
                25,
                300,
                500,
                false,
                0,
                -1,
                0);

        // The key is the single column SERVICENAME, which matches the extractor's key column 1
        // returned as a String.
        String tablePrimaryKeys[]; 
        tablePrimaryKeys = new String[1];
        tablePrimaryKeys[0] = "SERVICENAME";
        // The third argument is null for the table type, whereas the bean type below passes the
        // bean class name there.
        dpc[1] = new OSQLExternalCatalogType(
            "Service",
            "Service1_Table",
            null,
            tableColumnDefs,
            tablePrimaryKeys);
        // OSQLExternalCatalogType
        OSQLExternalColumnDef beanColumnDefs[];
        // The bean properties line up with the table columns by index: serviceName with
        // SERVICENAME, through lock with LOCK1.
        beanColumnDefs = new OSQLExternalColumnDef[7];
        beanColumnDefs[0] = 
            new OSQLExternalColumnDef(
                "serviceName",
                new String(),
                25,
                0,
                500,
                false,
                0,
                -1,
                0);

        beanColumnDefs[1] = 
            new OSQLExternalColumnDef(
                "serviceType",
                new String(),
                25,
                0,
                500,
                false,
                0,
                -1,
                0);

        beanColumnDefs[2] = 
            new OSQLExternalColumnDef(
                "hostName",
                new String(),
                25,
                0,
                500,
                false,
                0,
                -1,
                0);

        // portNumber keeps the same 71 code as its table column, unlike password below.
        beanColumnDefs[3] = 
            new OSQLExternalColumnDef(
                "portNumber",
                new String(),
                71,
                0,
                500,
                false,
                0,
                -1,
                0);

        beanColumnDefs[4] = 
            new OSQLExternalColumnDef(
                "userName",
                new String(),
                25,
                0,
                500,
                false,
                0,
                -1,
                0);

        beanColumnDefs[5] = 
            new OSQLExternalColumnDef(
                "password",
                new String(),
                27,
                0,
                500,
                false,
                0,
                -1,
                0);

        beanColumnDefs[6] = 
            new OSQLExternalColumnDef(
                "lock",
                new String(),
                25,
                0,
                500,
                false,
                0,
                -1,
                0);

        // The property key serviceName mirrors the single table key SERVICENAME.
        String propertyPrimaryKeys[]; 
        propertyPrimaryKeys = new String[1];
        propertyPrimaryKeys[0] = "serviceName";
        // The home name "Service" here is the same string the extractor returns from getHomeName.
        dpc[2] = new OSQLExternalCatalogType(
            "Service",
            "Service_BO",
            "com.ibm.storage.management.ecatalog.ServiceBean",
            beanColumnDefs,
            propertyPrimaryKeys);
        // OSQLExternalCatalogView
        String columnNames[]; 
        // Column names, lock properties and column dependencies are all passed to the view as
        // null.
        columnNames = (String[]) null;
        String lockProperties[]; 
        lockProperties = (String[]) null;
        String columnDependencies[]; 
        columnDependencies = (String[]) null;
        // The view selects seven columns from _this under the alias t1, in the table-column order.
        // The extractor reads by position, so reordering this list alone puts values into the
        // wrong fields: swapping HOSTNAME and SERVICETYPE would store host names as the service
        // type.
        dpc[3] = new OSQLExternalCatalogView(
            "Service",
            "Service_Service_BO",
            "Service_Service1_Alias",
            columnNames,
            lockProperties,
            "select t1.SERVICENAME,t1.SERVICETYPE,t1.HOSTNAME,t1.PORTNUMBER,t1.USERNAME,t1.PASSWORD,t1.LOCK1 from _this t1",
            null,
            columnDependencies,
            0,
            null);
        // A String-free Object[] reference to the same array; Java array covariance allows the
        // assignment without a copy.
        c = dpc;
        return c;
    }

    /**
     * Builds eleven specs, matching the initial capacity. Each pairs a new interaction spec,
     * naming one function in the ServiceBeanFunctionSet_747281ae set, with a spec name and an
     * input record name. Read-only finders and their ForUpdate twins share the spec and record
     * names and differ in function name and read access.
     */
    public Collection createDataAccessSpecs() throws ResourceException {
        Collection specs = new ArrayList(11);
        EJBDataAccessSpec spec = null;
        WSInteractionSpecImpl interactionSpec = null;

        // Create
        spec = DataAccessSpecFactory.getDataAccessSpec();
        // A new interaction spec per data access spec is needed, because setFunctionName on a
        // shared one would change the function of every spec already added.
        interactionSpec = new WSInteractionSpecImpl();
        interactionSpec.setFunctionSetName(
            "com.ibm.storage.management.ecatalog.websphere_deploy.DB2UDBNT_V8_1.ServiceBeanFunctionSet_747281ae");
        interactionSpec.setFunctionName("Create");
        spec.setInteractionSpec(interactionSpec);
        spec.setSpecName("Create");
	spec.setInputRecordName("Create");
        // Create uses type 1 and sets no extractor, read access or result flags. Remove (type 3)
        // and both Store specs (type 2) do the same.
        spec.setOptimistic(false);
        spec.setType(1);
        // Every spec gets its own one-element scope array holding the home name "Service".
        String qs[] = new String[1];
        qs[0] = "Service";
        spec.setQueryScope(qs);
        specs.add(spec);

        // Remove
        spec = DataAccessSpecFactory.getDataAccessSpec();
        interactionSpec = new WSInteractionSpecImpl();
        interactionSpec.setFunctionSetName(
            "com.ibm.storage.management.ecatalog.websphere_deploy.DB2UDBNT_V8_1.ServiceBeanFunctionSet_747281ae");
        interactionSpec.setFunctionName("Remove");
        spec.setInteractionSpec(interactionSpec);
        spec.setSpecName("Remove");
	spec.setInputRecordName("Remove");
        spec.setOptimistic(false);
        spec.setType(3);
        String qs0[] = new String[1];
        qs0[0] = "Service";
        spec.setQueryScope(qs0);
        specs.add(spec);

        // Store
        spec = DataAccessSpecFactory.getDataAccessSpec();
        interactionSpec = new WSInteractionSpecImpl();
        interactionSpec.setFunctionSetName(
            "com.ibm.storage.management.ecatalog.websphere_deploy.DB2UDBNT_V8_1.ServiceBeanFunctionSet_747281ae");
        interactionSpec.setFunctionName("Store");
        spec.setInteractionSpec(interactionSpec);
        spec.setSpecName("Store");
	spec.setInputRecordName("Store");
        spec.setOptimistic(false);
        spec.setType(2);
        String qs1[] = new String[1];
        qs1[0] = "Service";
        spec.setQueryScope(qs1);
        specs.add(spec);

        // StoreUsingOCC
        spec = DataAccessSpecFactory.getDataAccessSpec();
        interactionSpec = new WSInteractionSpecImpl();
        interactionSpec.setFunctionSetName(
            "com.ibm.storage.management.ecatalog.websphere_deploy.DB2UDBNT_V8_1.ServiceBeanFunctionSet_747281ae");
        interactionSpec.setFunctionName("StoreUsingOCC");
        spec.setInteractionSpec(interactionSpec);
        // The two Store specs share the spec name and input record "Store". They differ only in
        // function name and in the optimistic flag, which is true here.
        spec.setSpecName("Store");
	spec.setInputRecordName("Store");
        spec.setOptimistic(true);
        spec.setType(2);
        String qs2[] = new String[1];
        qs2[0] = "Service";
        spec.setQueryScope(qs2);
        specs.add(spec);

        // FindByPrimaryKey
        spec = DataAccessSpecFactory.getDataAccessSpec();
        interactionSpec = new WSInteractionSpecImpl();
        interactionSpec.setFunctionSetName(
            "com.ibm.storage.management.ecatalog.websphere_deploy.DB2UDBNT_V8_1.ServiceBeanFunctionSet_747281ae");
        interactionSpec.setFunctionName("FindByPrimaryKey");
        spec.setInteractionSpec(interactionSpec);
        spec.setSpecName("FindByPrimaryKey");
	spec.setInputRecordName("FindByPrimaryKey");
        spec.setOptimistic(false);
        // Type 8 is used only by the two primary-key finders. They are the only specs with single
        // result set to true and duplicates disallowed.
        spec.setType(8);
        String qs3[] = new String[1];
        qs3[0] = "Service";
        spec.setQueryScope(qs3);
        spec.setReadAccess(true);
        spec.setAllowDuplicates(false);
        spec.setContainsDuplicates(false);
        spec.setSingleResult(true);
        // Rows are turned into cache entries by a fresh bean extractor, wrapped as a whole-row
        // extractor.
        spec.setExtractor(
            new WholeRowExtractor(getExtractor()));
        specs.add(spec);

        // FindByPrimaryKeyForUpdate
        spec = DataAccessSpecFactory.getDataAccessSpec();
        interactionSpec = new WSInteractionSpecImpl();
        interactionSpec.setFunctionSetName(
            "com.ibm.storage.management.ecatalog.websphere_deploy.DB2UDBNT_V8_1.ServiceBeanFunctionSet_747281ae");
        interactionSpec.setFunctionName("FindByPrimaryKeyForUpdate");
        spec.setInteractionSpec(interactionSpec);
        spec.setSpecName("FindByPrimaryKey");
	spec.setInputRecordName("FindByPrimaryKey");
        spec.setOptimistic(false);
        spec.setType(8);
        String qs4[] = new String[1];
        qs4[0] = "Service";
        spec.setQueryScope(qs4);
        // The ForUpdate twin differs from the read finder above only in function name and
        // readAccess set to false.
        spec.setReadAccess(false);
        spec.setAllowDuplicates(false);
        spec.setContainsDuplicates(false);
        spec.setSingleResult(true);
        spec.setExtractor(
            new WholeRowExtractor(getExtractor()));
        specs.add(spec);

        // FindServicebyServiceName
        spec = DataAccessSpecFactory.getDataAccessSpec();
        interactionSpec = new WSInteractionSpecImpl();
        interactionSpec.setFunctionSetName(
            "com.ibm.storage.management.ecatalog.websphere_deploy.DB2UDBNT_V8_1.ServiceBeanFunctionSet_747281ae");
        interactionSpec.setFunctionName("FindServicebyServiceName");
        spec.setInteractionSpec(interactionSpec);
        spec.setSpecName("FindServicebyServiceName");
	spec.setInputRecordName("FindServicebyServiceName");
        spec.setOptimistic(false);
        // Type 4 finders return many rows with duplicates both allowed and contained. They include
        // the by-service-name pair, even though the key is SERVICENAME.
        spec.setType(4);
        String qs5[] = new String[1];
        qs5[0] = "Service";
        spec.setQueryScope(qs5);
        spec.setReadAccess(true);
        spec.setAllowDuplicates(true);
        spec.setContainsDuplicates(true);
        spec.setSingleResult(false);
        spec.setExtractor(
            new WholeRowExtractor(getExtractor()));
        specs.add(spec);

        // FindServicebyServiceNameForUpdate
        spec = DataAccessSpecFactory.getDataAccessSpec();
        interactionSpec = new WSInteractionSpecImpl();
        interactionSpec.setFunctionSetName(
            "com.ibm.storage.management.ecatalog.websphere_deploy.DB2UDBNT_V8_1.ServiceBeanFunctionSet_747281ae");
        interactionSpec.setFunctionName("FindServicebyServiceNameForUpdate");
        spec.setInteractionSpec(interactionSpec);
        spec.setSpecName("FindServicebyServiceName");
	spec.setInputRecordName("FindServicebyServiceName");
        spec.setOptimistic(false);
        spec.setType(4);
        String qs6[] = new String[1];
        qs6[0] = "Service";
        spec.setQueryScope(qs6);
        // As with the primary-key pair, readAccess false and the function name are the only
        // differences from the read finder.
        spec.setReadAccess(false);
        spec.setAllowDuplicates(true);
        spec.setContainsDuplicates(true);
        spec.setSingleResult(false);
        spec.setExtractor(
            new WholeRowExtractor(getExtractor()));
        specs.add(spec);

        // FindAllServices
        spec = DataAccessSpecFactory.getDataAccessSpec();
        interactionSpec = new WSInteractionSpecImpl();
        interactionSpec.setFunctionSetName(
            "com.ibm.storage.management.ecatalog.websphere_deploy.DB2UDBNT_V8_1.ServiceBeanFunctionSet_747281ae");
        interactionSpec.setFunctionName("FindAllServices");
        spec.setInteractionSpec(interactionSpec);
        spec.setSpecName("FindAllServices");
	spec.setInputRecordName("FindAllServices");
        spec.setOptimistic(false);
        spec.setType(4);
        String qs7[] = new String[1];
        qs7[0] = "Service";
        spec.setQueryScope(qs7);
        spec.setReadAccess(true);
        spec.setAllowDuplicates(true);
        spec.setContainsDuplicates(true);
        spec.setSingleResult(false);
        spec.setExtractor(
            new WholeRowExtractor(getExtractor()));
        specs.add(spec);

        // FindAllServicesForUpdate
        spec = DataAccessSpecFactory.getDataAccessSpec();
        interactionSpec = new WSInteractionSpecImpl();
        interactionSpec.setFunctionSetName(
            "com.ibm.storage.management.ecatalog.websphere_deploy.DB2UDBNT_V8_1.ServiceBeanFunctionSet_747281ae");
        interactionSpec.setFunctionName("FindAllServicesForUpdate");
        spec.setInteractionSpec(interactionSpec);
        spec.setSpecName("FindAllServices");
	spec.setInputRecordName("FindAllServices");
        spec.setOptimistic(false);
        spec.setType(4);
        String qs8[] = new String[1];
        qs8[0] = "Service";
        spec.setQueryScope(qs8);
        // Same twin pattern: readAccess false and a different function name, all else as
        // FindAllServices.
        spec.setReadAccess(false);
        spec.setAllowDuplicates(true);
        spec.setContainsDuplicates(true);
        spec.setSingleResult(false);
        spec.setExtractor(
            new WholeRowExtractor(getExtractor()));
        specs.add(spec);

        // FindbyLocationOnly
        spec = DataAccessSpecFactory.getDataAccessSpec();
        interactionSpec = new WSInteractionSpecImpl();
        interactionSpec.setFunctionSetName(
            "com.ibm.storage.management.ecatalog.websphere_deploy.DB2UDBNT_V8_1.ServiceBeanFunctionSet_747281ae");
        interactionSpec.setFunctionName("FindbyLocationOnly");
        spec.setInteractionSpec(interactionSpec);
        spec.setSpecName("FindbyLocationOnly");
	spec.setInputRecordName("FindbyLocationOnly");
        spec.setOptimistic(false);
        // This is the only spec with type 5. It is multi-result but disallows duplicates.
        spec.setType(5);
        String qs9[] = new String[1];
        qs9[0] = "Service";
        spec.setQueryScope(qs9);
        spec.setReadAccess(true);
        spec.setAllowDuplicates(false);
        spec.setContainsDuplicates(false);
        spec.setSingleResult(false);
        // This is the only spec that wraps StringFieldExtractor instead of getExtractor, so its
        // rows do not become ServiceBeanCacheEntryImpl_747281ae objects.
        spec.setExtractor(
            new WholeRowExtractor(new StringFieldExtractor()));
        specs.add(spec);

        // ArrayList keeps insertion order, so the specs come back in the order built above.
        return specs;
    }
}
