/*
 * Supplies the persistence layer with everything it needs to map the AsyncMasterQueryMonitor bean
 * onto the ESSHWL.ASYNCMASTERQUERYMONITOR table: a row extractor, an injector, a relational
 * adapter, catalog metadata and the data access specs. getMetadata describes the table, the bean
 * type and a view. The view's select list fixes the column positions that getExtractor relies on.
 * createDataAccessSpecs builds one spec per function in the function set and gives each finder its
 * own extractor. The select list, both column-definition arrays and the extractor's position
 * arrays must stay in step.
 */
package com.ibm.storage.hw.ess.xdc.websphere_deploy.DB2UDBNT_V8_1;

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
 * Wires the AsyncMasterQueryMonitor bean to its extractor, injector, adapter, catalog metadata and
 * data access specs for this database mapping.
 */
public class AsyncMasterQueryMonitorBeanAdaptorBinding_4e9b7f10 implements BeanAdaptorBinding

{    
    /**
     * The class has no fields, so getExtractor, getInjector and getMetadata build new objects on
     * every call.
     */
    public AsyncMasterQueryMonitorBeanAdaptorBinding_4e9b7f10()
    {
    }
    
    /**
     * Positions are 1-based and follow the select list in getMetadata. Columns 1 to 3, ESSNAME,
     * SESSIONNUMBER and LSSNUMBER, form the key. The extractor's constructor sets the same arrays.
     */
    public EJBExtractor getExtractor()
    {
        AbstractEJBExtractor ext = new AsyncMasterQueryMonitorBeanExtractor_4e9b7f10();
        
        // For a row selected as ESSNAME, SESSIONNUMBER, LSSNUMBER, SSID, QUERYISRUNNING, positions
        // 1, 2 and 3 give the key. For example, a row with name "A", session 4 and LSS 7 yields
        // the key ("A", 4, 7).
        int[] primaryKeyColumns = new int[] { 1, 2, 3 };
        ext.setPrimaryKeyColumns(primaryKeyColumns);
        
        // The data positions cover all five selected columns, key columns included. Adding a
        // column means extending this array, the select list and both column-definition arrays
        // together.
        int[] dataColumns = new int[] { 1, 2, 3, 4, 5 };
        ext.setDataColumns(dataColumns);
        
        return ext;
    }    
    public EJBInjector getInjector()
    {
        // A new injector is created on each call, and none is cached.
        return new AsyncMasterQueryMonitorBeanInjectorImpl_4e9b7f10();
    }
    
    public EJBToRAAdapter getAdapter()
    {
        return WSRelationalRAAdapter.createAdapter();
    }
    
    /**
     * Returns four catalog entries in this order: alias, table, bean type, view.
     */
    public Object[] getMetadata()
    {
        // Each of the four slots is filled exactly once, in the order the javadoc gives.
        OSQLExternalCatalogEntry[] catalogEntries = new OSQLExternalCatalogEntry[4];

        // The last argument names the table entry built below, using the prefix
        // "AsyncMasterQueryMonitor_" followed by the table's own name. Renaming one side needs the
        // other changed too.
        OSQLExternalCatalogRDBAlias rdbAlias = new OSQLExternalCatalogRDBAlias("AsyncMasterQueryMonitor", "AsyncMasterQueryMonitor1_Alias", "DB2NT", "ESSHWL.ASYNCMASTERQUERYMONITOR", "AsyncMasterQueryMonitor_AsyncMasterQueryMonitor1_Table");
        catalogEntries[0] = rdbAlias;

        // These five definitions follow the same order as the view's select list, ESSNAME first.
        OSQLExternalColumnDef[] tableColumnDefs = new OSQLExternalColumnDef[5];

        // The sixth argument is true only for the three key columns ESSNAME, SESSIONNUMBER and
        // LSSNUMBER. It is false for SSID and QUERYISRUNNING.
        OSQLExternalColumnDef colDef0 = new OSQLExternalColumnDef("ESSNAME", new String(), 25, 250, 500, true, 0, -1, 0);
        tableColumnDefs[0] = colDef0;
        OSQLExternalColumnDef colDef1 = new OSQLExternalColumnDef("SESSIONNUMBER", new String(), 71, 0, 500, true, 0, -1, 0);
        tableColumnDefs[1] = colDef1;
        OSQLExternalColumnDef colDef2 = new OSQLExternalColumnDef("LSSNUMBER", new String(), 71, 0, 500, true, 0, -1, 0);
        tableColumnDefs[2] = colDef2;
        OSQLExternalColumnDef colDef3 = new OSQLExternalColumnDef("SSID", new String(), 71, 0, 500, false, 0, -1, 0);
        tableColumnDefs[3] = colDef3;
        OSQLExternalColumnDef colDef4 = new OSQLExternalColumnDef("QUERYISRUNNING", new String(), 20, 0, 500, false, 0, -1, 0);
        tableColumnDefs[4] = colDef4;

        // These names must match the column definition names exactly, including case.
        String[] tablePkColumns = new String[3];
        tablePkColumns[0] = "ESSNAME";
        tablePkColumns[1] = "SESSIONNUMBER";
        tablePkColumns[2] = "LSSNUMBER";

        // The class argument is null here, while the bean type entry below names the bean class.
        OSQLExternalCatalogType table = new OSQLExternalCatalogType("AsyncMasterQueryMonitor", "AsyncMasterQueryMonitor1_Table", null, tableColumnDefs, tablePkColumns);
        catalogEntries[1] = table;

        // The bean property definitions use the same order as the table columns, so position i of
        // one array pairs with position i of the other.
        OSQLExternalColumnDef[] columnDefs = new OSQLExternalColumnDef[5];

        // Here the sixth argument is false for every property, key properties included, unlike in
        // the table definitions.
        OSQLExternalColumnDef colDef0_0 = new OSQLExternalColumnDef("essName", new String(), 25, 0, 500, false, 0, -1, 0);
        columnDefs[0] = colDef0_0;
        OSQLExternalColumnDef colDef1_1 = new OSQLExternalColumnDef("sessionNumber", new String(), 71, 0, 500, false, 0, -1, 0);
        columnDefs[1] = colDef1_1;
        OSQLExternalColumnDef colDef2_2 = new OSQLExternalColumnDef("lssNumber", new String(), 71, 0, 500, false, 0, -1, 0);
        columnDefs[2] = colDef2_2;
        OSQLExternalColumnDef colDef3_3 = new OSQLExternalColumnDef("ssid", new String(), 71, 0, 500, false, 0, -1, 0);
        columnDefs[3] = colDef3_3;
        OSQLExternalColumnDef colDef4_4 = new OSQLExternalColumnDef("queryIsRunning", new String(), 20, 0, 500, false, 0, -1, 0);
        columnDefs[4] = colDef4_4;

        // The key properties, in the same order as tablePkColumns: essName with ESSNAME, and so
        // on.
        String[] typePkColumns = new String[3];
        typePkColumns[0] = "essName";
        typePkColumns[1] = "sessionNumber";
        typePkColumns[2] = "lssNumber";

        OSQLExternalCatalogType type = new OSQLExternalCatalogType("AsyncMasterQueryMonitor", "AsyncMasterQueryMonitor_BO", "com.ibm.storage.hw.ess.xdc.AsyncMasterQueryMonitorBean", columnDefs, typePkColumns);
        catalogEntries[2] = type;

        String[] viewPkColumns = null;
        String[] viewBOPkColumns = null;
        String[] binding = null;

        // The view's name and its alias reference both use the "AsyncMasterQueryMonitor_" prefix
        // with the type and alias names given above. The select list reads from _this under the
        // alias t1, and its column order sets the positions 1 to 5 used by getExtractor.
        OSQLExternalCatalogView view = new OSQLExternalCatalogView("AsyncMasterQueryMonitor", "AsyncMasterQueryMonitor_AsyncMasterQueryMonitor_BO", "AsyncMasterQueryMonitor_AsyncMasterQueryMonitor1_Alias", viewPkColumns, viewBOPkColumns, "select t1.ESSNAME,t1.SESSIONNUMBER,t1.LSSNUMBER,t1.SSID,t1.QUERYISRUNNING from _this t1", null, binding, 0, null);
        catalogEntries[3] = view;

        return catalogEntries;
    }
    
    /**
     * Builds eight specs, one per function in the function set: 1 for Create, 3 for Remove, 2 for
     * both Store specs, 8 for the primary key finder and 4 for the running-status finder.
     */
    public Collection createDataAccessSpecs()
    throws ResourceException
    {
        // The initial capacity of 8 matches the eight specs added below.
        Collection accessSpecs = new ArrayList(8);
        EJBDataAccessSpec spec = null;
        WSInteractionSpecImpl interactionSpec = null;
        EJBExtractor extractor = null;
       
        // Each spec gets its own new interaction spec. All eight name the same function set, and
        // only the function name differs between them.
        spec = DataAccessSpecFactory.getDataAccessSpec();
        interactionSpec = new WSInteractionSpecImpl();
        interactionSpec.setFunctionSetName("com.ibm.storage.hw.ess.xdc.websphere_deploy.DB2UDBNT_V8_1.AsyncMasterQueryMonitorBeanFunctionSet_4e9b7f10");
        interactionSpec.setFunctionName("Create");
        spec.setInteractionSpec(interactionSpec);
        spec.setSpecName("Create");
        spec.setInputRecordName("Create");
        spec.setOptimistic(false);
        // The type codes used are 1, 3, 2, 2, 8, 8, 4 and 4, in the order the specs are added.
        spec.setType(1);
        spec.setQueryScope(new String[] {"AsyncMasterQueryMonitor"});
        accessSpecs.add(spec);
       
        spec = DataAccessSpecFactory.getDataAccessSpec();
        interactionSpec = new WSInteractionSpecImpl();
        interactionSpec.setFunctionSetName("com.ibm.storage.hw.ess.xdc.websphere_deploy.DB2UDBNT_V8_1.AsyncMasterQueryMonitorBeanFunctionSet_4e9b7f10");
        interactionSpec.setFunctionName("Remove");
        spec.setInteractionSpec(interactionSpec);
        spec.setSpecName("Remove");
        spec.setInputRecordName("Remove");
        spec.setOptimistic(false);
        spec.setType(3);
        spec.setQueryScope(new String[] {"AsyncMasterQueryMonitor"});
        accessSpecs.add(spec);
       
        spec = DataAccessSpecFactory.getDataAccessSpec();
        interactionSpec = new WSInteractionSpecImpl();
        interactionSpec.setFunctionSetName("com.ibm.storage.hw.ess.xdc.websphere_deploy.DB2UDBNT_V8_1.AsyncMasterQueryMonitorBeanFunctionSet_4e9b7f10");
        interactionSpec.setFunctionName("Store");
        spec.setInteractionSpec(interactionSpec);
        spec.setSpecName("Store");
        spec.setInputRecordName("Store");
        spec.setOptimistic(false);
        spec.setType(2);
        spec.setQueryScope(new String[] {"AsyncMasterQueryMonitor"});
        accessSpecs.add(spec);
       
        spec = DataAccessSpecFactory.getDataAccessSpec();
        interactionSpec = new WSInteractionSpecImpl();
        interactionSpec.setFunctionSetName("com.ibm.storage.hw.ess.xdc.websphere_deploy.DB2UDBNT_V8_1.AsyncMasterQueryMonitorBeanFunctionSet_4e9b7f10");
        // This shares the spec name and input record "Store" with the previous spec. The two
        // differ only in the function name and in setOptimistic being true here.
        interactionSpec.setFunctionName("StoreUsingOCC");
        spec.setInteractionSpec(interactionSpec);
        spec.setSpecName("Store");
        spec.setInputRecordName("Store");
        spec.setOptimistic(true);
        spec.setType(2);
        spec.setQueryScope(new String[] {"AsyncMasterQueryMonitor"});
        accessSpecs.add(spec);
       
        spec = DataAccessSpecFactory.getDataAccessSpec();
        interactionSpec = new WSInteractionSpecImpl();
        interactionSpec.setFunctionSetName("com.ibm.storage.hw.ess.xdc.websphere_deploy.DB2UDBNT_V8_1.AsyncMasterQueryMonitorBeanFunctionSet_4e9b7f10");
        interactionSpec.setFunctionName("FindByPrimaryKey");
        spec.setInteractionSpec(interactionSpec);
        spec.setSpecName("FindByPrimaryKey");
        spec.setInputRecordName("FindByPrimaryKey");
        spec.setOptimistic(false);
        spec.setType(8);
        spec.setQueryScope(new String[] {"AsyncMasterQueryMonitor"});
        // This spec is for reading only. Its ForUpdate partner below sets readAccess to false and
        // is otherwise built the same way.
        spec.setReadAccess(true);
        spec.setAllowDuplicates(false);
        spec.setContainsDuplicates(false);
        // A primary key lookup produces at most one row, so duplicates are neither allowed nor
        // expected.
        spec.setSingleResult(true);
        // Each finder gets a new extractor from getExtractor, wrapped in WholeRowExtractor.
        // Finders therefore never share an extractor instance.
        extractor = getExtractor();
        spec.setExtractor(new WholeRowExtractor(extractor));
        accessSpecs.add(spec);
       
        spec = DataAccessSpecFactory.getDataAccessSpec();
        interactionSpec = new WSInteractionSpecImpl();
        interactionSpec.setFunctionSetName("com.ibm.storage.hw.ess.xdc.websphere_deploy.DB2UDBNT_V8_1.AsyncMasterQueryMonitorBeanFunctionSet_4e9b7f10");
        interactionSpec.setFunctionName("FindByPrimaryKeyForUpdate");
        spec.setInteractionSpec(interactionSpec);
        spec.setSpecName("FindByPrimaryKey");
        spec.setInputRecordName("FindByPrimaryKey");
        spec.setOptimistic(false);
        spec.setType(8);
        spec.setQueryScope(new String[] {"AsyncMasterQueryMonitor"});
        // This is the only setting, besides the function name, that differs from the plain
        // FindByPrimaryKey spec.
        spec.setReadAccess(false);
        spec.setAllowDuplicates(false);
        spec.setContainsDuplicates(false);
        spec.setSingleResult(true);
        extractor = getExtractor();
        spec.setExtractor(new WholeRowExtractor(extractor));
        accessSpecs.add(spec);
       
        spec = DataAccessSpecFactory.getDataAccessSpec();
        interactionSpec = new WSInteractionSpecImpl();
        interactionSpec.setFunctionSetName("com.ibm.storage.hw.ess.xdc.websphere_deploy.DB2UDBNT_V8_1.AsyncMasterQueryMonitorBeanFunctionSet_4e9b7f10");
        interactionSpec.setFunctionName("FindAllAsyncMasterQueryWithRunningStatus");
        spec.setInteractionSpec(interactionSpec);
        spec.setSpecName("FindAllAsyncMasterQueryWithRunningStatus");
        spec.setInputRecordName("FindAllAsyncMasterQueryWithRunningStatus");
        spec.setOptimistic(false);
        spec.setType(4);
        spec.setQueryScope(new String[] {"AsyncMasterQueryMonitor"});
        spec.setReadAccess(true);
        // The running-status finder can return many rows, so duplicates are allowed and
        // singleResult is false.
        spec.setAllowDuplicates(true);
        spec.setContainsDuplicates(true);
        spec.setSingleResult(false);
        extractor = getExtractor();
        spec.setExtractor(new WholeRowExtractor(extractor));
        accessSpecs.add(spec);
       
        spec = DataAccessSpecFactory.getDataAccessSpec();
        interactionSpec = new WSInteractionSpecImpl();
        interactionSpec.setFunctionSetName("com.ibm.storage.hw.ess.xdc.websphere_deploy.DB2UDBNT_V8_1.AsyncMasterQueryMonitorBeanFunctionSet_4e9b7f10");
        interactionSpec.setFunctionName("FindAllAsyncMasterQueryWithRunningStatusForUpdate");
        spec.setInteractionSpec(interactionSpec);
        spec.setSpecName("FindAllAsyncMasterQueryWithRunningStatus");
        spec.setInputRecordName("FindAllAsyncMasterQueryWithRunningStatus");
        spec.setOptimistic(false);
        spec.setType(4);
        spec.setQueryScope(new String[] {"AsyncMasterQueryMonitor"});
        // This ForUpdate variant differs from the previous spec only in its function name and in
        // readAccess being false.
        spec.setReadAccess(false);
        spec.setAllowDuplicates(true);
        spec.setContainsDuplicates(true);
        spec.setSingleResult(false);
        extractor = getExtractor();
        spec.setExtractor(new WholeRowExtractor(extractor));
        accessSpecs.add(spec);
       
        // The specs are returned in the order they were added.
        return accessSpecs;
    }    
}
