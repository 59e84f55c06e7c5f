/*
 * Describes how the ServerLocationMapping bean maps onto one relational table. getMetadata builds
 * the catalog: an alias, the table columns, the bean attribute columns and a select view.
 * getExtractor turns result rows into cache entries, getInjector supplies the injector, and
 * createDataAccessSpecs lists ten named operations that all point at the same function set class.
 * The column order SERVERLOCATION, USERNAME, PASSWORD, UNIQUENAME, NOTIFICATIONPORT appears in the
 * table definitions, the attribute definitions, the view's select list and the extractor's
 * positions 1 to 5, so all four must change together.
 */
package com.ibm.storage.hw.ess.mapping.websphere_deploy.DB2UDBNT_V8_1;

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
 * Has no fields. getExtractor, getInjector, getMetadata and createDataAccessSpecs build new
 * objects on every call, so what one caller receives does not affect later calls; getAdapter
 * returns whatever the adapter factory produces.
 */
public class ServerLocationMappingBeanAdaptorBinding_d4b2c089 implements BeanAdaptorBinding

{    
    public ServerLocationMappingBeanAdaptorBinding_d4b2c089()
    {
    }
    
    public EJBExtractor getExtractor()
    {
        // The extractor's own constructor already sets these same key and data columns, and the
        // calls below set them again. A change to column positions must therefore be made in both
        // places.
        AbstractEJBExtractor ext = new ServerLocationMappingBeanExtractor_d4b2c089();
        
        // Position 1 is SERVERLOCATION, which is the first column of the view's select list and
        // the sole key column.
        int[] primaryKeyColumns = new int[] { 1 };
        ext.setPrimaryKeyColumns(primaryKeyColumns);
        
        // Positions 1 to 5 follow the select list order, and extractData reads them by index; for
        // example, dataColumns[4] = 5 yields NOTIFICATIONPORT.
        int[] dataColumns = new int[] { 1, 2, 3, 4, 5 };
        ext.setDataColumns(dataColumns);
        
        return ext;
    }    
    public EJBInjector getInjector()
    {
        return new ServerLocationMappingBeanInjectorImpl_d4b2c089();
    }
    
    public EJBToRAAdapter getAdapter()
    {
        // Delegates entirely to the relational resource adapter factory; this binding adds nothing
        // to the adapter.
        return WSRelationalRAAdapter.createAdapter();
    }
    
    public Object[] getMetadata()
    {
        // Slots are filled in a fixed order: 0 is the alias, 1 the table, 2 the bean type and 3
        // the view. The array has exactly four slots and each is assigned.
        OSQLExternalCatalogEntry[] catalogEntries = new OSQLExternalCatalogEntry[4];

        // The alias ties the logical name to the physical table ESSHWL.SERVERLOCATIONMAPPING. Its
        // last argument is the first argument, an underscore and the table entry's name below, so
        // renaming the table entry means editing this string too.
        OSQLExternalCatalogRDBAlias rdbAlias = new OSQLExternalCatalogRDBAlias("ServerLocationMapping", "ServerLocationMapping1_Alias", "DB2NT", "ESSHWL.SERVERLOCATIONMAPPING", "ServerLocationMapping_ServerLocationMapping1_Table");
        catalogEntries[0] = rdbAlias;

        // Physical column definitions in select-list order. The four string columns share one type
        // code, while NOTIFICATIONPORT carries a different code and is the one column the
        // extractor reads with getInt.
        OSQLExternalColumnDef[] tableColumnDefs = new OSQLExternalColumnDef[5];

        // SERVERLOCATION is the only definition with true in the sixth argument, and it is also
        // the only key column listed below.
        OSQLExternalColumnDef colDef0 = new OSQLExternalColumnDef("SERVERLOCATION", new String(), 25, 250, 500, true, 0, -1, 0);
        tableColumnDefs[0] = colDef0;
        OSQLExternalColumnDef colDef1 = new OSQLExternalColumnDef("USERNAME", new String(), 25, 250, 500, false, 0, -1, 0);
        tableColumnDefs[1] = colDef1;
        OSQLExternalColumnDef colDef2 = new OSQLExternalColumnDef("PASSWORD", new String(), 25, 250, 500, false, 0, -1, 0);
        tableColumnDefs[2] = colDef2;
        OSQLExternalColumnDef colDef3 = new OSQLExternalColumnDef("UNIQUENAME", new String(), 25, 250, 500, false, 0, -1, 0);
        tableColumnDefs[3] = colDef3;
        OSQLExternalColumnDef colDef4 = new OSQLExternalColumnDef("NOTIFICATIONPORT", new String(), 71, 0, 500, false, 0, -1, 0);
        tableColumnDefs[4] = colDef4;

        // Keys are listed by name rather than position, and this one is spelled exactly as the
        // SERVERLOCATION definition above.
        String[] tablePkColumns = new String[1];
        tablePkColumns[0] = "SERVERLOCATION";

        OSQLExternalCatalogType table = new OSQLExternalCatalogType("ServerLocationMapping", "ServerLocationMapping1_Table", null, tableColumnDefs, tablePkColumns);
        catalogEntries[1] = table;

        // Attribute definitions for the bean type. They have the same five entries in the same
        // order as the table columns, but use bean property names and pass 0 in the third argument
        // for every entry.
        OSQLExternalColumnDef[] columnDefs = new OSQLExternalColumnDef[5];

        OSQLExternalColumnDef colDef0_0 = new OSQLExternalColumnDef("serverLocation", new String(), 25, 0, 500, false, 0, -1, 0);
        columnDefs[0] = colDef0_0;
        OSQLExternalColumnDef colDef1_1 = new OSQLExternalColumnDef("username", new String(), 25, 0, 500, false, 0, -1, 0);
        columnDefs[1] = colDef1_1;
        OSQLExternalColumnDef colDef2_2 = new OSQLExternalColumnDef("password", new String(), 25, 0, 500, false, 0, -1, 0);
        columnDefs[2] = colDef2_2;
        OSQLExternalColumnDef colDef3_3 = new OSQLExternalColumnDef("uniqueName", new String(), 25, 0, 500, false, 0, -1, 0);
        columnDefs[3] = colDef3_3;
        OSQLExternalColumnDef colDef4_4 = new OSQLExternalColumnDef("notificationPort", new String(), 71, 0, 500, false, 0, -1, 0);
        columnDefs[4] = colDef4_4;

        // The bean key names the serverLocation attribute, the counterpart of the SERVERLOCATION
        // table key.
        String[] typePkColumns = new String[1];
        typePkColumns[0] = "serverLocation";

        // Links the attribute definitions to the bean class named in the third argument; the table
        // entry passes null in that position.
        OSQLExternalCatalogType type = new OSQLExternalCatalogType("ServerLocationMapping", "ServerLocationMapping_BO", "com.ibm.storage.hw.ess.mapping.ServerLocationMappingBean", columnDefs, typePkColumns);
        catalogEntries[2] = type;

        // The view passes null for both of its key lists and for its binding.
        String[] viewPkColumns = null;
        String[] viewBOPkColumns = null;
        String[] binding = null;

        // The view's name is the first argument joined by an underscore to the type name, and its
        // source is the qualified alias name, so renaming the alias or the type means editing
        // these strings as well. Its query selects the five columns in the order the extractor's
        // positions assume.
        OSQLExternalCatalogView view = new OSQLExternalCatalogView("ServerLocationMapping", "ServerLocationMapping_ServerLocationMapping_BO", "ServerLocationMapping_ServerLocationMapping1_Alias", viewPkColumns, viewBOPkColumns, "select t1.SERVERLOCATION,t1.USERNAME,t1.PASSWORD,t1.UNIQUENAME,t1.NOTIFICATIONPORT from _this t1", null, binding, 0, null);
        catalogEntries[3] = view;

        return catalogEntries;
    }
    
    public Collection createDataAccessSpecs()
    throws ResourceException
    {
        // The capacity of 10 matches the ten specs added below.
        Collection accessSpecs = new ArrayList(10);
        EJBDataAccessSpec spec = null;
        WSInteractionSpecImpl interactionSpec = null;
       
        spec = DataAccessSpecFactory.getDataAccessSpec();
        // A new interaction spec is created for every entry. Reusing one would leave every entry
        // pointing at the last function name set.
        interactionSpec = new WSInteractionSpecImpl();
        interactionSpec.setFunctionSetName("com.ibm.storage.hw.ess.mapping.websphere_deploy.DB2UDBNT_V8_1.ServerLocationMappingBeanFunctionSet_d4b2c089");
        interactionSpec.setFunctionName("Create");
        spec.setInteractionSpec(interactionSpec);
        spec.setSpecName("Create");
        spec.setInputRecordName("Create");
        spec.setOptimistic(false);
        // Create uses type 1, Store uses 2, Remove 3, the list finders 4 and the primary key
        // finders 8. Only the finder specs below receive an extractor.
        spec.setType(1);
        spec.setQueryScope(new String[] {"ServerLocationMapping"});
        accessSpecs.add(spec);
       
        spec = DataAccessSpecFactory.getDataAccessSpec();
        interactionSpec = new WSInteractionSpecImpl();
        interactionSpec.setFunctionSetName("com.ibm.storage.hw.ess.mapping.websphere_deploy.DB2UDBNT_V8_1.ServerLocationMappingBeanFunctionSet_d4b2c089");
        interactionSpec.setFunctionName("Remove");
        spec.setInteractionSpec(interactionSpec);
        spec.setSpecName("Remove");
        spec.setInputRecordName("Remove");
        spec.setOptimistic(false);
        spec.setType(3);
        spec.setQueryScope(new String[] {"ServerLocationMapping"});
        accessSpecs.add(spec);
       
       spec = DataAccessSpecFactory.getDataAccessSpec();
       interactionSpec = new WSInteractionSpecImpl();
       interactionSpec.setFunctionSetName("com.ibm.storage.hw.ess.mapping.websphere_deploy.DB2UDBNT_V8_1.ServerLocationMappingBeanFunctionSet_d4b2c089");
       interactionSpec.setFunctionName("Store");
       spec.setInteractionSpec(interactionSpec);
       spec.setSpecName("Store");
       spec.setInputRecordName("Store");
       spec.setOptimistic(false);
       spec.setType(2);
       spec.setQueryScope(new String[] {"ServerLocationMapping"});
       accessSpecs.add(spec);
        
       spec = DataAccessSpecFactory.getDataAccessSpec();
       interactionSpec = new WSInteractionSpecImpl();
       interactionSpec.setFunctionSetName("com.ibm.storage.hw.ess.mapping.websphere_deploy.DB2UDBNT_V8_1.ServerLocationMappingBeanFunctionSet_d4b2c089");
       // This entry has the same spec name and input record as the previous one. The only
       // differences are the function name and setOptimistic(true), so the two Store entries are
       // told apart by the optimistic flag.
       interactionSpec.setFunctionName("StoreUsingOCC");
       spec.setInteractionSpec(interactionSpec);
       spec.setSpecName("Store");
       spec.setInputRecordName("Store");
       spec.setOptimistic(true);
       spec.setType(2);
       spec.setQueryScope(new String[] {"ServerLocationMapping"});
       accessSpecs.add(spec);
        
       spec = DataAccessSpecFactory.getDataAccessSpec();
       interactionSpec = new WSInteractionSpecImpl();
       interactionSpec.setFunctionSetName("com.ibm.storage.hw.ess.mapping.websphere_deploy.DB2UDBNT_V8_1.ServerLocationMappingBeanFunctionSet_d4b2c089");
       interactionSpec.setFunctionName("FindServerLocationWithNotificationPort");
       spec.setInteractionSpec(interactionSpec);
       spec.setSpecName("FindServerLocationWithNotificationPort");
       spec.setInputRecordName("FindServerLocationWithNotificationPort");
       spec.setOptimistic(false);
       spec.setType(4);
       spec.setQueryScope(new String[] {"ServerLocationMapping"});
       // Read access is true here and false in the ForUpdate twin below; otherwise the pair share
       // spec name, input record and flags.
       spec.setReadAccess(true);
       spec.setAllowDuplicates(true);
       spec.setContainsDuplicates(true);
       spec.setSingleResult(false);
       // Each finder wraps its own new extractor, so no two specs share an extractor instance.
       EJBExtractor extractor = getExtractor();
       spec.setExtractor(new WholeRowExtractor(extractor));
       accessSpecs.add(spec);
       
       spec = DataAccessSpecFactory.getDataAccessSpec();
       interactionSpec = new WSInteractionSpecImpl();
       interactionSpec.setFunctionSetName("com.ibm.storage.hw.ess.mapping.websphere_deploy.DB2UDBNT_V8_1.ServerLocationMappingBeanFunctionSet_d4b2c089");
       interactionSpec.setFunctionName("FindServerLocationWithNotificationPortForUpdate");
       spec.setInteractionSpec(interactionSpec);
       spec.setSpecName("FindServerLocationWithNotificationPort");
       spec.setInputRecordName("FindServerLocationWithNotificationPort");
       spec.setOptimistic(false);
       spec.setType(4);
       spec.setQueryScope(new String[] {"ServerLocationMapping"});
       spec.setReadAccess(false);
       spec.setAllowDuplicates(true);
       spec.setContainsDuplicates(true);
       spec.setSingleResult(false);
       extractor = getExtractor();
       spec.setExtractor(new WholeRowExtractor(extractor));
       accessSpecs.add(spec);
       
       spec = DataAccessSpecFactory.getDataAccessSpec();
       interactionSpec = new WSInteractionSpecImpl();
       interactionSpec.setFunctionSetName("com.ibm.storage.hw.ess.mapping.websphere_deploy.DB2UDBNT_V8_1.ServerLocationMappingBeanFunctionSet_d4b2c089");
       interactionSpec.setFunctionName("FindByPrimaryKey");
       spec.setInteractionSpec(interactionSpec);
       spec.setSpecName("FindByPrimaryKey");
       spec.setInputRecordName("FindByPrimaryKey");
       spec.setOptimistic(false);
       // The primary key finders alone expect a single row and disallow duplicates, in line with
       // SERVERLOCATION being the only key column.
       spec.setType(8);
       spec.setQueryScope(new String[] {"ServerLocationMapping"});
       spec.setReadAccess(true);
       spec.setAllowDuplicates(false);
       spec.setContainsDuplicates(false);
       spec.setSingleResult(true);
       extractor = getExtractor();
       spec.setExtractor(new WholeRowExtractor(extractor));
       accessSpecs.add(spec);
       
       spec = DataAccessSpecFactory.getDataAccessSpec();
       interactionSpec = new WSInteractionSpecImpl();
       interactionSpec.setFunctionSetName("com.ibm.storage.hw.ess.mapping.websphere_deploy.DB2UDBNT_V8_1.ServerLocationMappingBeanFunctionSet_d4b2c089");
       interactionSpec.setFunctionName("FindByPrimaryKeyForUpdate");
       spec.setInteractionSpec(interactionSpec);
       spec.setSpecName("FindByPrimaryKey");
       spec.setInputRecordName("FindByPrimaryKey");
       spec.setOptimistic(false);
       spec.setType(8);
       spec.setQueryScope(new String[] {"ServerLocationMapping"});
       spec.setReadAccess(false);
       spec.setAllowDuplicates(false);
       spec.setContainsDuplicates(false);
       spec.setSingleResult(true);
       extractor = getExtractor();
       spec.setExtractor(new WholeRowExtractor(extractor));
       accessSpecs.add(spec);
       
       spec = DataAccessSpecFactory.getDataAccessSpec();
       interactionSpec = new WSInteractionSpecImpl();
       interactionSpec.setFunctionSetName("com.ibm.storage.hw.ess.mapping.websphere_deploy.DB2UDBNT_V8_1.ServerLocationMappingBeanFunctionSet_d4b2c089");
       // Same shape as the notification-port finder: many rows and duplicates allowed, with a
       // read-only variant here and a ForUpdate variant next.
       interactionSpec.setFunctionName("FindAllServerLocations");
       spec.setInteractionSpec(interactionSpec);
       spec.setSpecName("FindAllServerLocations");
       spec.setInputRecordName("FindAllServerLocations");
       spec.setOptimistic(false);
       spec.setType(4);
       spec.setQueryScope(new String[] {"ServerLocationMapping"});
       spec.setReadAccess(true);
       spec.setAllowDuplicates(true);
       spec.setContainsDuplicates(true);
       spec.setSingleResult(false);
       extractor = getExtractor();
       spec.setExtractor(new WholeRowExtractor(extractor));
       accessSpecs.add(spec);
       
       spec = DataAccessSpecFactory.getDataAccessSpec();
       interactionSpec = new WSInteractionSpecImpl();
       interactionSpec.setFunctionSetName("com.ibm.storage.hw.ess.mapping.websphere_deploy.DB2UDBNT_V8_1.ServerLocationMappingBeanFunctionSet_d4b2c089");
       interactionSpec.setFunctionName("FindAllServerLocationsForUpdate");
       spec.setInteractionSpec(interactionSpec);
       spec.setSpecName("FindAllServerLocations");
       spec.setInputRecordName("FindAllServerLocations");
       spec.setOptimistic(false);
       spec.setType(4);
       spec.setQueryScope(new String[] {"ServerLocationMapping"});
       spec.setReadAccess(false);
       spec.setAllowDuplicates(true);
       spec.setContainsDuplicates(true);
       spec.setSingleResult(false);
       extractor = getExtractor();
       spec.setExtractor(new WholeRowExtractor(extractor));
       accessSpecs.add(spec);
       
        return accessSpecs;
    }    
}
