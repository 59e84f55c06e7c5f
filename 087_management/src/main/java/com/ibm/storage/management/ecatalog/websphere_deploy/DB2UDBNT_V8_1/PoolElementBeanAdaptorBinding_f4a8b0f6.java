/*
 * Binds the PoolElement entity to relational persistence by handing the runtime an extractor, an
 * injector, the relational resource adapter, query metadata and a list of data access specs. The
 * extractor reads result columns 1 and 2 as both the composite key and the bean data. That order
 * matches the view query, which selects POOLID and then ELEMENTID. The metadata links a DB2 table
 * alias, a table-side column type, a bean-side type and a view over the alias.
 * createDataAccessSpecs builds ten specs, and each one names a function in the same
 * PoolElementBeanFunctionSet class. Every find spec gets its own fresh extractor wrapped in a
 * WholeRowExtractor.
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

public class PoolElementBeanAdaptorBinding_f4a8b0f6  implements BeanAdaptorBinding {
    /**
     * Builds a new extractor on every call, so each find spec below owns a separate instance.
     * Column positions 1 and 2 serve both as the key and as the data, because the two columns are
     * the whole row and also its composite key.
     */
    public EJBExtractor getExtractor() {
        AbstractEJBExtractor extractor =  
        new PoolElementBeanExtractor_f4a8b0f6();
        // These arrays repeat what the extractor's constructor already sets. If the select list in
        // viewQuery is reordered, both places must change with it.
        extractor.setPrimaryKeyColumns(new int[] {
            1,  
            2  });
        extractor.setDataColumns(new int[] {
            1,  
            2  });
        return extractor;
    }
      
    
    /**
     * Returns a new injector instance on each call; no state is kept in this binding.
     */
    public EJBInjector getInjector() {
        return new PoolElementBeanInjectorImpl_f4a8b0f6(); 
    }
     
    
    /**
     * The adapter comes from the WSRelationalRAAdapter factory rather than being built here.
     */
    public EJBToRAAdapter getAdapter() {
        return WSRelationalRAAdapter.createAdapter();
    }   
    
    
    /**
     * Returns four catalog entries in a fixed order: table alias, table-side type, bean-side type
     * and view. The later entries refer back to the earlier ones by name.
     */
    public Object[] getMetadata() {
    
        OSQLExternalCatalogEntry[] entries = new OSQLExternalCatalogEntry[4];
        
        // Maps the alias name for the PoolElement home onto the DB2 table EC.POOLELEMENT and the
        // table type name.
        entries[0] = new OSQLExternalCatalogRDBAlias(
        "PoolElement", 
        "PoolElement1_Alias", 
        "DB2NT", 
        "EC.POOLELEMENT", 
        "PoolElement_PoolElement1_Table");
        
        // The two table columns take identical arguments apart from their names. The empty String
        // instance passed to each one only supplies the Java type.
        OSQLExternalColumnDef[] tableColumnDefs = new OSQLExternalColumnDef[] {
            new OSQLExternalColumnDef("POOLID", new String(), 25, 250, 500, true, 
            0, -1, 0),
            new OSQLExternalColumnDef("ELEMENTID", new String(), 25, 250, 500, true, 
            0, -1, 0)};
        
        // These key names must match the column definition names above. Together the two columns
        // form the composite key, the same pair the extractor reads as primary key columns 1 and
        // 2.
        String[] tableKeyNames = new String[] {
        "POOLID" , 
        "ELEMENTID" 
        };
        
        // The bean class argument is null here, which marks this entry as the table-side type;
        // entries[2] carries the bean class instead.
        entries[1] = new OSQLExternalCatalogType("PoolElement",  
            "PoolElement1_Table",  
            null,
            tableColumnDefs, 
            tableKeyNames);
        
        // The bean-side names poolID and elementID match the PoolElementKey fields that the
        // extractor fills. These definitions differ from the table ones in the fourth and sixth
        // arguments.
        OSQLExternalColumnDef[] boColumnDefs = new OSQLExternalColumnDef[] {
                new OSQLExternalColumnDef("poolID", new String(), 25, 0, 500, false, 
            0, -1, 0),
                new OSQLExternalColumnDef("elementID", new String(), 25, 0, 500, false, 
            0, -1, 0)};
        
        String[] boKeyNames = new String[] {
        "poolID" , 
        "elementID" 
        };
        
        // Ties the bean-side type to PoolElementBean, using the lower-case key names.
        entries[2] = new OSQLExternalCatalogType("PoolElement",  
            "PoolElement_BO",  
            "com.ibm.storage.management.ecatalog.PoolElementBean",
            boColumnDefs, 
            boKeyNames);
        
        // The select order sets the column positions the extractor reads: POOLID is column 1 and
        // ELEMENTID is column 2.
        String viewQuery = "select t1.POOLID,t1.ELEMENTID from _this t1";

        // All three name arrays are passed to the view as null.
        String[] viewNames1 = (String[]) null;
        String[] viewNames2 = (String[]) null;
        String[] viewNames3 = (String[]) null;
        
        // Builds the view over the alias entry using viewQuery; the trailing numeric argument is 0
        // and the remaining ones are null.
        entries[3] = new OSQLExternalCatalogView("PoolElement",  
            "PoolElement_PoolElement_BO", 
            "PoolElement_PoolElement1_Alias",
            viewNames1,
            viewNames2,
            viewQuery, 
            null, 
            viewNames3,
            0,
            null);
        
   
        return entries;
       
    } 
    
    
    /**
     * Builds ten specs in a fixed order: Create, Remove, Store, Store with optimistic checking,
     * then a read and a for-update pair for each of three finders. The initial capacity of 10
     * equals that count. Each spec gets its own interaction spec naming the function set class and
     * one function within it.
     */
    public Collection createDataAccessSpecs() 
        throws ResourceException {
        Collection collection = new ArrayList(10);
            
        // set Create access spec
        // AccessType = CREATE
        EJBDataAccessSpec spec1 = DataAccessSpecFactory.getDataAccessSpec();
        // Each interaction spec is created fresh and never shared between specs.
        WSInteractionSpecImpl ispec1 = new WSInteractionSpecImpl();
        ispec1.setFunctionSetName("com.ibm.storage.management.ecatalog.websphere_deploy.DB2UDBNT_V8_1.PoolElementBeanFunctionSet_f4a8b0f6");
        ispec1.setFunctionName("Create");
        spec1.setInteractionSpec(ispec1);
        spec1.setSpecName("Create");
        spec1.setInputRecordName("Create");
        spec1.setOptimistic(false);
        // The type codes used here follow the AccessType labels in the comments above each block:
        // 1 for Create, 3 for Remove, 2 for both Store specs, 4 for the multi-row finders and 8
        // for FindByPrimaryKey.
        spec1.setType(1);
        spec1.setQueryScope(new String[] {"PoolElement"});
        collection.add(spec1);
        
        // set Remove access spec
        // AccessType = DELETE
        EJBDataAccessSpec spec2 = DataAccessSpecFactory.getDataAccessSpec();
        WSInteractionSpecImpl ispec2 = new WSInteractionSpecImpl();
        ispec2.setFunctionSetName("com.ibm.storage.management.ecatalog.websphere_deploy.DB2UDBNT_V8_1.PoolElementBeanFunctionSet_f4a8b0f6");
        ispec2.setFunctionName("Remove");
        spec2.setInteractionSpec(ispec2);
        spec2.setSpecName("Remove");
        spec2.setInputRecordName("Remove");
        spec2.setOptimistic(false);
        spec2.setType(3);
        spec2.setQueryScope(new String[] {"PoolElement"});
        collection.add(spec2);
        
        // set Update access spec
        // AccessType = UPDATE
        EJBDataAccessSpec spec3 = DataAccessSpecFactory.getDataAccessSpec();
        WSInteractionSpecImpl ispec3 = new WSInteractionSpecImpl();
        ispec3.setFunctionSetName("com.ibm.storage.management.ecatalog.websphere_deploy.DB2UDBNT_V8_1.PoolElementBeanFunctionSet_f4a8b0f6");
        ispec3.setFunctionName("Store");
        spec3.setInteractionSpec(ispec3);
        spec3.setSpecName("Store");
        spec3.setInputRecordName("Store");
        spec3.setOptimistic(false);
        // Unlike the Create and Remove specs, neither Store spec sets a query scope.
        spec3.setType(2);
        collection.add(spec3);
        
        // set Update OCC access spec
        // AccessType = UPDATE
        EJBDataAccessSpec spec4 = DataAccessSpecFactory.getDataAccessSpec();
        WSInteractionSpecImpl ispec4 = new WSInteractionSpecImpl();
        ispec4.setFunctionSetName("com.ibm.storage.management.ecatalog.websphere_deploy.DB2UDBNT_V8_1.PoolElementBeanFunctionSet_f4a8b0f6");
        // This spec shares the spec name and input record "Store" with spec3. Only the function
        // name StoreUsingOCC and the optimistic flag set to true tell the two apart.
        ispec4.setFunctionName("StoreUsingOCC");
        spec4.setInteractionSpec(ispec4);
        spec4.setSpecName("Store");
        spec4.setInputRecordName("Store");
        spec4.setOptimistic(true);
        spec4.setType(2);
        collection.add(spec4);
                
        // set Find by FindbyElementID read access spec
        // AccessType = FIND
        // AllowDuplicates = true
        // ContainDuplicates = true
        // ReadOnly = true
        // Cardinality = many
        EJBDataAccessSpec spec5 = DataAccessSpecFactory.getDataAccessSpec();
        // The read spec and the ForUpdate spec of each finder share a spec name and an input
        // record. They differ only in the function name and the readAccess flag: true here, false
        // for the update variant.
        WSInteractionSpecImpl ispec5 = new WSInteractionSpecImpl();
        ispec5.setFunctionSetName("com.ibm.storage.management.ecatalog.websphere_deploy.DB2UDBNT_V8_1.PoolElementBeanFunctionSet_f4a8b0f6");
        ispec5.setFunctionName("FindbyElementID");
        spec5.setInteractionSpec(ispec5);
        spec5.setSpecName("FindbyElementID");
        spec5.setInputRecordName("FindbyElementID");
        spec5.setOptimistic(false);
        spec5.setType(4);
        spec5.setQueryScope(new String[] {"PoolElement"});
        spec5.setReadAccess(true);
        spec5.setAllowDuplicates(true);
        spec5.setContainsDuplicates(true);
        // Multi-row finder: duplicates are allowed and expected, and a collection rather than a
        // single row comes back.
        spec5.setSingleResult(false);
        // Calls getExtractor again, so this spec's WholeRowExtractor wraps its own extractor
        // rather than one shared with the other finders.
        spec5.setExtractor(
            new WholeRowExtractor( getExtractor()));
        collection.add(spec5);
    
        // set Find by FindbyElementID update access spec
        // AccessType = FIND
        // AllowDuplicates = true
        // ContainDuplicates = true
        // ReadOnly = false
        // Cardinality = many
        EJBDataAccessSpec spec6 = DataAccessSpecFactory.getDataAccessSpec();
        WSInteractionSpecImpl ispec6 = new WSInteractionSpecImpl();
        ispec6.setFunctionSetName("com.ibm.storage.management.ecatalog.websphere_deploy.DB2UDBNT_V8_1.PoolElementBeanFunctionSet_f4a8b0f6");
        ispec6.setFunctionName("FindbyElementIDForUpdate");
        spec6.setInteractionSpec(ispec6);
        spec6.setSpecName("FindbyElementID");
        spec6.setInputRecordName("FindbyElementID");
        spec6.setOptimistic(false);
        spec6.setType(4);
        spec6.setQueryScope(new String[] {"PoolElement"});
        spec6.setReadAccess(false);
        spec6.setAllowDuplicates(true);
        spec6.setContainsDuplicates(true);
        spec6.setSingleResult(false);
        spec6.setExtractor(
            new WholeRowExtractor( getExtractor()));
        collection.add(spec6);
                
        // set Find by FindByPrimaryKey read access spec
        // AccessType = FIND
        // AllowDuplicates = false
        // ContainDuplicates = false
        // ReadOnly = true
        // Cardinality = one
        EJBDataAccessSpec spec7 = DataAccessSpecFactory.getDataAccessSpec();
        // The primary key finder differs from the others in type 8, no duplicates and a single
        // result, since the two key columns identify one row.
        WSInteractionSpecImpl ispec7 = new WSInteractionSpecImpl();
        ispec7.setFunctionSetName("com.ibm.storage.management.ecatalog.websphere_deploy.DB2UDBNT_V8_1.PoolElementBeanFunctionSet_f4a8b0f6");
        ispec7.setFunctionName("FindByPrimaryKey");
        spec7.setInteractionSpec(ispec7);
        spec7.setSpecName("FindByPrimaryKey");
        spec7.setInputRecordName("FindByPrimaryKey");
        spec7.setOptimistic(false);
        spec7.setType(8);
        spec7.setQueryScope(new String[] {"PoolElement"});
        spec7.setReadAccess(true);
        spec7.setAllowDuplicates(false);
        spec7.setContainsDuplicates(false);
        spec7.setSingleResult(true);
        spec7.setExtractor(
            new WholeRowExtractor( getExtractor()));
        collection.add(spec7);

        // set Find by FindByPrimaryKey update access spec
        // AccessType = FIND
        // AllowDuplicates = false
        // ContainDuplicates = false
        // ReadOnly = false
        // Cardinality = one
        EJBDataAccessSpec spec8 = DataAccessSpecFactory.getDataAccessSpec();
        WSInteractionSpecImpl ispec8 = new WSInteractionSpecImpl();
        ispec8.setFunctionSetName("com.ibm.storage.management.ecatalog.websphere_deploy.DB2UDBNT_V8_1.PoolElementBeanFunctionSet_f4a8b0f6");
        ispec8.setFunctionName("FindByPrimaryKeyForUpdate");
        spec8.setInteractionSpec(ispec8);
        spec8.setSpecName("FindByPrimaryKey");
        spec8.setInputRecordName("FindByPrimaryKey");
        spec8.setOptimistic(false);
        spec8.setType(8);
        spec8.setQueryScope(new String[] {"PoolElement"});
        spec8.setReadAccess(false);
        spec8.setAllowDuplicates(false);
        spec8.setContainsDuplicates(false);
        spec8.setSingleResult(true);
        spec8.setExtractor(
            new WholeRowExtractor( getExtractor()));
        collection.add(spec8);
         
        // set Find by FindbyPoolID read access spec
        // AccessType = FIND
        // AllowDuplicates = true
        // ContainDuplicates = true
        // ReadOnly = true
        // Cardinality = many
        EJBDataAccessSpec spec9 = DataAccessSpecFactory.getDataAccessSpec();
        // The FindbyPoolID pair repeats the FindbyElementID settings exactly; only the function
        // and spec names differ.
        WSInteractionSpecImpl ispec9 = new WSInteractionSpecImpl();
        ispec9.setFunctionSetName("com.ibm.storage.management.ecatalog.websphere_deploy.DB2UDBNT_V8_1.PoolElementBeanFunctionSet_f4a8b0f6");
        ispec9.setFunctionName("FindbyPoolID");
        spec9.setInteractionSpec(ispec9);
        spec9.setSpecName("FindbyPoolID");
        spec9.setInputRecordName("FindbyPoolID");
        spec9.setOptimistic(false);
        spec9.setType(4);
        spec9.setQueryScope(new String[] {"PoolElement"});
        spec9.setReadAccess(true);
        spec9.setAllowDuplicates(true);
        spec9.setContainsDuplicates(true);
        spec9.setSingleResult(false);
        spec9.setExtractor(
            new WholeRowExtractor( getExtractor()));
        collection.add(spec9);
    
        // set Find by FindbyPoolID update access spec
        // AccessType = FIND
        // AllowDuplicates = true
        // ContainDuplicates = true
        // ReadOnly = false
        // Cardinality = many
        EJBDataAccessSpec spec10 = DataAccessSpecFactory.getDataAccessSpec();
        WSInteractionSpecImpl ispec10 = new WSInteractionSpecImpl();
        ispec10.setFunctionSetName("com.ibm.storage.management.ecatalog.websphere_deploy.DB2UDBNT_V8_1.PoolElementBeanFunctionSet_f4a8b0f6");
        ispec10.setFunctionName("FindbyPoolIDForUpdate");
        spec10.setInteractionSpec(ispec10);
        spec10.setSpecName("FindbyPoolID");
        spec10.setInputRecordName("FindbyPoolID");
        spec10.setOptimistic(false);
        spec10.setType(4);
        spec10.setQueryScope(new String[] {"PoolElement"});
        spec10.setReadAccess(false);
        spec10.setAllowDuplicates(true);
        spec10.setContainsDuplicates(true);
        spec10.setSingleResult(false);
        spec10.setExtractor(
            new WholeRowExtractor( getExtractor()));
        collection.add(spec10);
        
        // Returns the ten specs in the order they were added.
        return collection; 
    }

}
