/*
 * Supplies, through the BeanAdaptorBinding interface, what is needed to move ESSServerMapping
 * beans to and from the ESSHWL.ESSSERVERMAPPING table: the row extractor and injector, a
 * relational resource adapter, catalog metadata and the data access specs. The metadata ties an
 * alias to the table, ties the bean type's attributes to its columns, and defines a view whose
 * select list fixes the column positions that getExtractor uses. The specs name functions of
 * ESSServerMappingBeanFunctionSet_9cf23f82 by string, and each finder spec gets its own extractor
 * from getExtractor, so column positions must agree in all these places.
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
 * Wires the ESSServerMapping bean to its extractor, injector, adapter, catalog metadata and
 * data access specs for this database mapping.
 */
public class ESSServerMappingBeanAdaptorBinding_9cf23f82 implements BeanAdaptorBinding

{    
    /**
     * The class has no fields; getExtractor, getInjector, getMetadata and createDataAccessSpecs
     * build new objects on every call, so no two callers share them.
     */
    public ESSServerMappingBeanAdaptorBinding_9cf23f82()
    {
    }
    
    /**
     * Positions are 1-based and follow the select list in getMetadata. Columns 1 and 2, ESSNAME and
     * SERVERLOCATION, form the key. The extractor's constructor sets the same arrays.
     */
    public EJBExtractor getExtractor()
    {
        // Built anew on each call, so each of the ten finder specs in createDataAccessSpecs wraps
        // its own extractor instance.
        AbstractEJBExtractor ext = new ESSServerMappingBeanExtractor_9cf23f82();
        
        int[] primaryKeyColumns = new int[] { 1, 2 };
        ext.setPrimaryKeyColumns(primaryKeyColumns);
        
        // Four positions, one per select item, including the fourth item, the
        // ServerLocationMapping subselect; a column added to the view would need a position 5
        // here.
        int[] dataColumns = new int[] { 1, 2, 3, 4 };
        ext.setDataColumns(dataColumns);
        
        return ext;
    }    
    public EJBInjector getInjector()
    {
        return new ESSServerMappingBeanInjectorImpl_9cf23f82();
    }
    
    public EJBToRAAdapter getAdapter()
    {
        // The adapter comes from the WebSphere relational resource adapter factory rather than
        // from a class of this mapping.
        return WSRelationalRAAdapter.createAdapter();
    }
    
    /**
     * Returns four catalog entries in this order: alias, table, bean type, view. Entries refer to
     * each other by the schema name "ServerLocationMapping" joined to the entry name with an
     * underscore.
     */
    /**
     * Returns four catalog entries in this order: alias, table, bean type, view. The bean type's
     * serverlocationmapping attribute is the relationship to the ServerLocationMapping bean, whose
     * key the table keeps in SERVERLOCATIONMAPPING_SERVERL2.
     */
    public Object[] getMetadata()
    {
        OSQLExternalCatalogEntry[] catalogEntries = new OSQLExternalCatalogEntry[4];

        // The fourth argument is the physical table ESSHWL.ESSSERVERMAPPING. The last is the table
        // entry's full name: the schema ESSServerMapping, an underscore, then
        // ESSServerMapping1_Table from catalogEntries[1], so renaming the table entry means
        // changing this string too.
        OSQLExternalCatalogRDBAlias rdbAlias = new OSQLExternalCatalogRDBAlias("ESSServerMapping", "ESSServerMapping1_Alias", "DB2NT", "ESSHWL.ESSSERVERMAPPING", "ESSServerMapping_ESSServerMapping1_Table");
        catalogEntries[0] = rdbAlias;

        // Table columns, in the same order as the t1 columns of the view's select list.
        OSQLExternalColumnDef[] tableColumnDefs = new OSQLExternalColumnDef[4];

        // Of the four column definitions, only ESSNAME and SERVERLOCATION pass true as the sixth
        // argument, and they are exactly the columns named in tablePkColumns.
        OSQLExternalColumnDef colDef0 = new OSQLExternalColumnDef("ESSNAME", new String(), 25, 250, 500, true, 0, -1, 0);
        tableColumnDefs[0] = colDef0;
        OSQLExternalColumnDef colDef1 = new OSQLExternalColumnDef("SERVERLOCATION", new String(), 25, 250, 500, true, 0, -1, 0);
        tableColumnDefs[1] = colDef1;
        OSQLExternalColumnDef colDef2 = new OSQLExternalColumnDef("ESSINFORMATION", new String(), 12, 1, 500, false, 0, -1, 0);
        tableColumnDefs[2] = colDef2;
        // The view's subselect compares t2.SERVERLOCATION with this column, so it holds the
        // SERVERLOCATION value of the related ServerLocationMapping row; a value with no matching
        // row finds no t2.
        OSQLExternalColumnDef colDef3 = new OSQLExternalColumnDef("SERVERLOCATIONMAPPING_SERVERL2", new String(), 25, 250, 500, false, 0, -1, 0);
        tableColumnDefs[3] = colDef3;

        // Must name the same columns as getExtractor's primaryKeyColumns positions 1 and 2, or the
        // table key and the key taken from a row would disagree.
        String[] tablePkColumns = new String[2];
        tablePkColumns[0] = "ESSNAME";
        tablePkColumns[1] = "SERVERLOCATION";

        // The third argument is null here, whereas the bean-type entry passes the bean class name
        // in that place.
        OSQLExternalCatalogType table = new OSQLExternalCatalogType("ESSServerMapping", "ESSServerMapping1_Table", null, tableColumnDefs, tablePkColumns);
        catalogEntries[1] = table;

        // Bean attributes pair one to one with the table columns above: essName with ESSNAME,
        // serverLocation with SERVERLOCATION, essInformation with ESSINFORMATION, and
        // serverlocationmapping with SERVERLOCATIONMAPPING_SERVERL2 through the view's subselect.
        OSQLExternalColumnDef[] columnDefs = new OSQLExternalColumnDef[4];

        OSQLExternalColumnDef colDef0_0 = new OSQLExternalColumnDef("essName", new String(), 25, 0, 500, false, 0, -1, 0);
        columnDefs[0] = colDef0_0;
        OSQLExternalColumnDef colDef1_1 = new OSQLExternalColumnDef("serverLocation", new String(), 25, 0, 500, false, 0, -1, 0);
        columnDefs[1] = colDef1_1;
        OSQLExternalColumnDef colDef2_2 = new OSQLExternalColumnDef("essInformation", new String(), 12, 0, 500, false, 0, -1, 0);
        columnDefs[2] = colDef2_2;
        // Unlike the three String attributes, this one names the related type
        // ServerLocationMapping in place of a prototype value. It lines up with the fourth select
        // item, which yields the t2 row rather than a column value.
        OSQLExternalColumnDef colDef3_3 = new OSQLExternalColumnDef("serverlocationmapping", "ServerLocationMapping", 144, 0, 500, false, 0, -1, 0x83);
        columnDefs[3] = colDef3_3;

        // The same key as tablePkColumns, in bean attribute names: essName, then serverLocation.
        String[] typePkColumns = new String[2];
        typePkColumns[0] = "essName";
        typePkColumns[1] = "serverLocation";

        // The bean class is named by a string, so renaming or moving ESSServerMappingBean means
        // changing this literal; the compiler will not catch a mismatch.
        OSQLExternalCatalogType type = new OSQLExternalCatalogType("ESSServerMapping", "ESSServerMapping_BO", "com.ibm.storage.hw.ess.mapping.ESSServerMappingBean", columnDefs, typePkColumns);
        catalogEntries[2] = type;

        String[] viewPkColumns = null;
        String[] viewBOPkColumns = null;
        String[] binding = null;

        // The view's name is the schema joined by an underscore to the bean-type entry
        // ESSServerMapping_BO, and its base is the alias entry's full name, which links it to
        // entries 2 and 0. Its query reads ESSNAME, SERVERLOCATION and ESSINFORMATION from _this
        // t1, and as the fourth item it runs a correlated subselect. For a row whose
        // SERVERLOCATIONMAPPING_SERVERL2 is "loc1", that subselect picks the row t2 of
        // ServerLocationMapping_ServerLocationMapping1_Alias whose SERVERLOCATION is "loc1".
        OSQLExternalCatalogView view = new OSQLExternalCatalogView("ESSServerMapping", "ESSServerMapping_ESSServerMapping_BO", "ESSServerMapping_ESSServerMapping1_Alias", viewPkColumns, viewBOPkColumns, "select t1.ESSNAME,t1.SERVERLOCATION,t1.ESSINFORMATION,(select t2 from ServerLocationMapping_ServerLocationMapping1_Alias t2 where t2.SERVERLOCATION = t1.SERVERLOCATIONMAPPING_SERVERL2) from _this t1", null, binding, 0, null);
        catalogEntries[3] = view;

        return catalogEntries;
    }
    
    /**
     * Builds fourteen specs, one per function in the function set: 1 for Create, 3 for Remove, 2
     * for both Store specs, 8 for the primary key finder and 4 for the multi-row finders.
     */
    public Collection createDataAccessSpecs()
    throws ResourceException
    {
        // Capacity 14 matches the number of specs added below, and the list keeps them in
        // insertion order.
        Collection accessSpecs = new ArrayList(14);
        // These three locals are reassigned in every block, so no setting carries over from one
        // spec to the next. Only extractor stays null through the four specs that are not finders.
        EJBDataAccessSpec spec = null;
        WSInteractionSpecImpl interactionSpec = null;
        EJBExtractor extractor = null;
       
        // Create spec: like Remove and both Store specs, it sets no extractor, no read access and
        // no result shape.
        spec = DataAccessSpecFactory.getDataAccessSpec();
        interactionSpec = new WSInteractionSpecImpl();
        // The function set is named by its full class name as a string, and all fourteen specs
        // repeat it, so renaming that class means changing every copy.
        interactionSpec.setFunctionSetName("com.ibm.storage.hw.ess.mapping.websphere_deploy.DB2UDBNT_V8_1.ESSServerMappingBeanFunctionSet_9cf23f82");
        // Function name, spec name and input record name are all the same here; they differ only
        // in the StoreUsingOCC spec and the ForUpdate specs below.
        interactionSpec.setFunctionName("Create");
        spec.setInteractionSpec(interactionSpec);
        spec.setSpecName("Create");
        spec.setInputRecordName("Create");
        spec.setOptimistic(false);
        spec.setType(1);
        // Every spec limits its query scope to the single bean name ESSServerMapping.
        spec.setQueryScope(new String[] {"ESSServerMapping"});
        accessSpecs.add(spec);
       
        spec = DataAccessSpecFactory.getDataAccessSpec();
        interactionSpec = new WSInteractionSpecImpl();
        interactionSpec.setFunctionSetName("com.ibm.storage.hw.ess.mapping.websphere_deploy.DB2UDBNT_V8_1.ESSServerMappingBeanFunctionSet_9cf23f82");
        interactionSpec.setFunctionName("Remove");
        spec.setInteractionSpec(interactionSpec);
        spec.setSpecName("Remove");
        spec.setInputRecordName("Remove");
        spec.setOptimistic(false);
        spec.setType(3);
        spec.setQueryScope(new String[] {"ESSServerMapping"});
        accessSpecs.add(spec);
       
        spec = DataAccessSpecFactory.getDataAccessSpec();
        interactionSpec = new WSInteractionSpecImpl();
        interactionSpec.setFunctionSetName("com.ibm.storage.hw.ess.mapping.websphere_deploy.DB2UDBNT_V8_1.ESSServerMappingBeanFunctionSet_9cf23f82");
        interactionSpec.setFunctionName("Store");
        spec.setInteractionSpec(interactionSpec);
        spec.setSpecName("Store");
        spec.setInputRecordName("Store");
        spec.setOptimistic(false);
        spec.setType(2);
        spec.setQueryScope(new String[] {"ESSServerMapping"});
        accessSpecs.add(spec);
       
        spec = DataAccessSpecFactory.getDataAccessSpec();
        interactionSpec = new WSInteractionSpecImpl();
        interactionSpec.setFunctionSetName("com.ibm.storage.hw.ess.mapping.websphere_deploy.DB2UDBNT_V8_1.ESSServerMappingBeanFunctionSet_9cf23f82");
        // This second Store spec shares the spec name and the input record name Store with the one
        // above; only its function name and setOptimistic(true) tell them apart.
        interactionSpec.setFunctionName("StoreUsingOCC");
        spec.setInteractionSpec(interactionSpec);
        spec.setSpecName("Store");
        spec.setInputRecordName("Store");
        spec.setOptimistic(true);
        spec.setType(2);
        spec.setQueryScope(new String[] {"ESSServerMapping"});
        accessSpecs.add(spec);
       
        spec = DataAccessSpecFactory.getDataAccessSpec();
        interactionSpec = new WSInteractionSpecImpl();
        interactionSpec.setFunctionSetName("com.ibm.storage.hw.ess.mapping.websphere_deploy.DB2UDBNT_V8_1.ESSServerMappingBeanFunctionSet_9cf23f82");
        // Primary key finder: read access, a single result and no duplicates, matching the key of
        // ESSNAME and SERVERLOCATION.
        interactionSpec.setFunctionName("FindByPrimaryKey");
        spec.setInteractionSpec(interactionSpec);
        spec.setSpecName("FindByPrimaryKey");
        spec.setInputRecordName("FindByPrimaryKey");
        spec.setOptimistic(false);
        spec.setType(8);
        spec.setQueryScope(new String[] {"ESSServerMapping"});
        spec.setReadAccess(true);
        spec.setAllowDuplicates(false);
        spec.setContainsDuplicates(false);
        spec.setSingleResult(true);
        // Each finder takes a fresh extractor from getExtractor and wraps it in a
        // WholeRowExtractor, so no two specs share an extractor object.
        extractor = getExtractor();
        spec.setExtractor(new WholeRowExtractor(extractor));
        accessSpecs.add(spec);
       
        spec = DataAccessSpecFactory.getDataAccessSpec();
        interactionSpec = new WSInteractionSpecImpl();
        interactionSpec.setFunctionSetName("com.ibm.storage.hw.ess.mapping.websphere_deploy.DB2UDBNT_V8_1.ESSServerMappingBeanFunctionSet_9cf23f82");
        // This ForUpdate twin keeps the spec name and input record name of FindByPrimaryKey and
        // differs only in its function name and setReadAccess(false); each finder below comes in
        // the same kind of pair.
        interactionSpec.setFunctionName("FindByPrimaryKeyForUpdate");
        spec.setInteractionSpec(interactionSpec);
        spec.setSpecName("FindByPrimaryKey");
        spec.setInputRecordName("FindByPrimaryKey");
        spec.setOptimistic(false);
        spec.setType(8);
        spec.setQueryScope(new String[] {"ESSServerMapping"});
        spec.setReadAccess(false);
        spec.setAllowDuplicates(false);
        spec.setContainsDuplicates(false);
        spec.setSingleResult(true);
        extractor = getExtractor();
        spec.setExtractor(new WholeRowExtractor(extractor));
        accessSpecs.add(spec);
       
        spec = DataAccessSpecFactory.getDataAccessSpec();
        interactionSpec = new WSInteractionSpecImpl();
        interactionSpec.setFunctionSetName("com.ibm.storage.hw.ess.mapping.websphere_deploy.DB2UDBNT_V8_1.ESSServerMappingBeanFunctionSet_9cf23f82");
        // Multi-row finder: type 4, duplicates allowed and contained, and no single result; the
        // three finder pairs below use the same settings.
        interactionSpec.setFunctionName("FindAllEssServerMappings");
        spec.setInteractionSpec(interactionSpec);
        spec.setSpecName("FindAllEssServerMappings");
        spec.setInputRecordName("FindAllEssServerMappings");
        spec.setOptimistic(false);
        spec.setType(4);
        spec.setQueryScope(new String[] {"ESSServerMapping"});
        spec.setReadAccess(true);
        spec.setAllowDuplicates(true);
        spec.setContainsDuplicates(true);
        spec.setSingleResult(false);
        extractor = getExtractor();
        spec.setExtractor(new WholeRowExtractor(extractor));
        accessSpecs.add(spec);
       
        spec = DataAccessSpecFactory.getDataAccessSpec();
        interactionSpec = new WSInteractionSpecImpl();
        interactionSpec.setFunctionSetName("com.ibm.storage.hw.ess.mapping.websphere_deploy.DB2UDBNT_V8_1.ESSServerMappingBeanFunctionSet_9cf23f82");
        interactionSpec.setFunctionName("FindAllEssServerMappingsForUpdate");
        spec.setInteractionSpec(interactionSpec);
        spec.setSpecName("FindAllEssServerMappings");
        spec.setInputRecordName("FindAllEssServerMappings");
        spec.setOptimistic(false);
        spec.setType(4);
        spec.setQueryScope(new String[] {"ESSServerMapping"});
        spec.setReadAccess(false);
        spec.setAllowDuplicates(true);
        spec.setContainsDuplicates(true);
        spec.setSingleResult(false);
        extractor = getExtractor();
        spec.setExtractor(new WholeRowExtractor(extractor));
        accessSpecs.add(spec);
       
        spec = DataAccessSpecFactory.getDataAccessSpec();
        interactionSpec = new WSInteractionSpecImpl();
        interactionSpec.setFunctionSetName("com.ibm.storage.hw.ess.mapping.websphere_deploy.DB2UDBNT_V8_1.ESSServerMappingBeanFunctionSet_9cf23f82");
        // Spelled with ESS in capitals, unlike FindAllEssServerMappings above; the two are
        // separate strings and are not interchangeable.
        interactionSpec.setFunctionName("FindAllESSServerMappingsFromLocation");
        spec.setInteractionSpec(interactionSpec);
        spec.setSpecName("FindAllESSServerMappingsFromLocation");
        spec.setInputRecordName("FindAllESSServerMappingsFromLocation");
        spec.setOptimistic(false);
        spec.setType(4);
        spec.setQueryScope(new String[] {"ESSServerMapping"});
        spec.setReadAccess(true);
        spec.setAllowDuplicates(true);
        spec.setContainsDuplicates(true);
        spec.setSingleResult(false);
        extractor = getExtractor();
        spec.setExtractor(new WholeRowExtractor(extractor));
        accessSpecs.add(spec);
       
        spec = DataAccessSpecFactory.getDataAccessSpec();
        interactionSpec = new WSInteractionSpecImpl();
        interactionSpec.setFunctionSetName("com.ibm.storage.hw.ess.mapping.websphere_deploy.DB2UDBNT_V8_1.ESSServerMappingBeanFunctionSet_9cf23f82");
        interactionSpec.setFunctionName("FindAllESSServerMappingsFromLocationForUpdate");
        spec.setInteractionSpec(interactionSpec);
        spec.setSpecName("FindAllESSServerMappingsFromLocation");
        spec.setInputRecordName("FindAllESSServerMappingsFromLocation");
        spec.setOptimistic(false);
        spec.setType(4);
        spec.setQueryScope(new String[] {"ESSServerMapping"});
        spec.setReadAccess(false);
        spec.setAllowDuplicates(true);
        spec.setContainsDuplicates(true);
        spec.setSingleResult(false);
        extractor = getExtractor();
        spec.setExtractor(new WholeRowExtractor(extractor));
        accessSpecs.add(spec);
       
        spec = DataAccessSpecFactory.getDataAccessSpec();
        interactionSpec = new WSInteractionSpecImpl();
        interactionSpec.setFunctionSetName("com.ibm.storage.hw.ess.mapping.websphere_deploy.DB2UDBNT_V8_1.ESSServerMappingBeanFunctionSet_9cf23f82");
        // Although its name speaks of a location, this finder gets the same whole-row extractor as
        // the other finders and is set up for several results.
        interactionSpec.setFunctionName("FindLocationFromESSName");
        spec.setInteractionSpec(interactionSpec);
        spec.setSpecName("FindLocationFromESSName");
        spec.setInputRecordName("FindLocationFromESSName");
        spec.setOptimistic(false);
        spec.setType(4);
        spec.setQueryScope(new String[] {"ESSServerMapping"});
        spec.setReadAccess(true);
        spec.setAllowDuplicates(true);
        spec.setContainsDuplicates(true);
        spec.setSingleResult(false);
        extractor = getExtractor();
        spec.setExtractor(new WholeRowExtractor(extractor));
        accessSpecs.add(spec);
       
        spec = DataAccessSpecFactory.getDataAccessSpec();
        interactionSpec = new WSInteractionSpecImpl();
        interactionSpec.setFunctionSetName("com.ibm.storage.hw.ess.mapping.websphere_deploy.DB2UDBNT_V8_1.ESSServerMappingBeanFunctionSet_9cf23f82");
        interactionSpec.setFunctionName("FindLocationFromESSNameForUpdate");
        spec.setInteractionSpec(interactionSpec);
        spec.setSpecName("FindLocationFromESSName");
        spec.setInputRecordName("FindLocationFromESSName");
        spec.setOptimistic(false);
        spec.setType(4);
        spec.setQueryScope(new String[] {"ESSServerMapping"});
        spec.setReadAccess(false);
        spec.setAllowDuplicates(true);
        spec.setContainsDuplicates(true);
        spec.setSingleResult(false);
        extractor = getExtractor();
        spec.setExtractor(new WholeRowExtractor(extractor));
        accessSpecs.add(spec);
       
        spec = DataAccessSpecFactory.getDataAccessSpec();
        interactionSpec = new WSInteractionSpecImpl();
        interactionSpec.setFunctionSetName("com.ibm.storage.hw.ess.mapping.websphere_deploy.DB2UDBNT_V8_1.ESSServerMappingBeanFunctionSet_9cf23f82");
        // The name pairs the serverlocationmapping attribute of getMetadata with a key lookup; its
        // settings are those of the other multi-row finders.
        interactionSpec.setFunctionName("findServerlocationmappingESSServerMappingInverseByServerlocationmappingKey_Local");
        spec.setInteractionSpec(interactionSpec);
        spec.setSpecName("findServerlocationmappingESSServerMappingInverseByServerlocationmappingKey_Local");
        spec.setInputRecordName("findServerlocationmappingESSServerMappingInverseByServerlocationmappingKey_Local");
        spec.setOptimistic(false);
        spec.setType(4);
        spec.setQueryScope(new String[] {"ESSServerMapping"});
        spec.setReadAccess(true);
        spec.setAllowDuplicates(true);
        spec.setContainsDuplicates(true);
        spec.setSingleResult(false);
        extractor = getExtractor();
        spec.setExtractor(new WholeRowExtractor(extractor));
        accessSpecs.add(spec);
       
        spec = DataAccessSpecFactory.getDataAccessSpec();
        interactionSpec = new WSInteractionSpecImpl();
        interactionSpec.setFunctionSetName("com.ibm.storage.hw.ess.mapping.websphere_deploy.DB2UDBNT_V8_1.ESSServerMappingBeanFunctionSet_9cf23f82");
        // The fourteenth and last spec, the ForUpdate twin of the key lookup above.
        interactionSpec.setFunctionName("findServerlocationmappingESSServerMappingInverseByServerlocationmappingKey_LocalForUpdate");
        spec.setInteractionSpec(interactionSpec);
        spec.setSpecName("findServerlocationmappingESSServerMappingInverseByServerlocationmappingKey_Local");
        spec.setInputRecordName("findServerlocationmappingESSServerMappingInverseByServerlocationmappingKey_Local");
        spec.setOptimistic(false);
        spec.setType(4);
        spec.setQueryScope(new String[] {"ESSServerMapping"});
        spec.setReadAccess(false);
        spec.setAllowDuplicates(true);
        spec.setContainsDuplicates(true);
        spec.setSingleResult(false);
        extractor = getExtractor();
        spec.setExtractor(new WholeRowExtractor(extractor));
        accessSpecs.add(spec);
       
        // The list holds Create, Remove and the two Store specs, then each finder followed by its
        // ForUpdate twin.
        return accessSpecs;
    }    
}
