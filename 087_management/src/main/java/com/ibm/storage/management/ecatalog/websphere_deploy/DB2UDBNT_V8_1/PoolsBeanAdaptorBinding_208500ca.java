/*
 * Connects the Pools bean to the EC.POOLS table for the persistence layer. It hands out a row
 * extractor, an injector, a relational adapter, catalog metadata and the list of data access specs
 * that name the operations in the PoolsBeanFunctionSet_208500ca function set. The metadata
 * describes the table's three columns, the bean's three matching fields and a view that selects
 * those columns. Each finder spec wraps a new extractor from getExtractor in a WholeRowExtractor,
 * so result rows become PoolsBeanCacheEntryImpl_208500ca objects. Most operations come as a pair
 * of specs that share a spec name and input record and differ in one flag.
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

public class PoolsBeanAdaptorBinding_208500ca implements BeanAdaptorBinding
{
    public PoolsBeanAdaptorBinding_208500ca()
    {
    }

    public EJBExtractor getExtractor()
    {
        // A new extractor is built on each call, so every finder spec gets its own instance rather
        // than sharing one.
        AbstractEJBExtractor extractor = new PoolsBeanExtractor_208500ca();
        // These positions match the ones the extractor's constructor already sets: column 1 is the
        // key, and columns 1 to 3 are read into POOLID, DESCRIPTION and LOCATION in that order.
        extractor.setPrimaryKeyColumns(new int[]{ 1});
    	extractor.setDataColumns(new int[]{ 1, 2, 3});
		
		return extractor;
    }

    public EJBInjector getInjector()
    {
        // Returns a new injector on each call; no instance is kept on this binding.
        return new PoolsBeanInjectorImpl_208500ca();
    }

    public EJBToRAAdapter getAdapter()
    {
        // Each call asks the relational adapter class for an adapter; the binding holds no state
        // of its own.
        return WSRelationalRAAdapter.createAdapter();
    }

    public Object[] getMetadata()
    {
        // The entries chain together: the alias names the EC.POOLS table, the first type gives its
        // columns keyed on POOLID, the second type gives the bean's fields keyed on poolID, and
        // the view selects from the alias.
        return new OSQLExternalCatalogEntry[]
            {
                new OSQLExternalCatalogRDBAlias("Pools","Pools1_Alias","DB2NT","EC.POOLS","Pools_Pools1_Table"),
                new OSQLExternalCatalogType("Pools","Pools1_Table",null,new OSQLExternalColumnDef[] {
					new OSQLExternalColumnDef("POOLID",new String(),25,250,500,true,0,-1,0),
					new OSQLExternalColumnDef("DESCRIPTION",new String(),25,250,500,false,0,-1,0),
					new OSQLExternalColumnDef("LOCATION",new String(),25,250,500,false,0,-1,0)
					},new String [] {"POOLID"}),
				new OSQLExternalCatalogType("Pools","Pools_BO","com.ibm.storage.management.ecatalog.PoolsBean",new OSQLExternalColumnDef[] {
				    new OSQLExternalColumnDef("poolID",new String(),25,0,500,false,0,-1,0),
					new OSQLExternalColumnDef("description",new String(),25,0,500,false,0,-1,0),
					new OSQLExternalColumnDef("location",new String(),25,0,500,false,0,-1,0)
					},new String [] {"poolID"}),
				new OSQLExternalCatalogView("Pools","Pools_Pools_BO","Pools_Pools1_Alias",(String[])null,(String[])null,"select t1.POOLID,t1.DESCRIPTION,t1.LOCATION from _this t1",null,(String[])null,0,null)
            };
    }

    public Collection createDataAccessSpecs() throws ResourceException
    {
        // Exactly ten specs are added below, which matches this initial capacity.
        final Collection specs = new ArrayList(10);
        // Both variables are reassigned at the start of each block, and each block builds a new
        // interaction spec, so no interaction spec is shared between entries.
        EJBDataAccessSpec spec;
        WSInteractionSpecImpl interactionSpec;
        
        spec = DataAccessSpecFactory.getDataAccessSpec();
        interactionSpec = new WSInteractionSpecImpl();
        // Every block names this same function set; only the function name changes from block to
        // block.
        interactionSpec.setFunctionSetName("com.ibm.storage.management.ecatalog.websphere_deploy.DB2UDBNT_V8_1.PoolsBeanFunctionSet_208500ca");
        interactionSpec.setFunctionName("Create");
        spec.setInteractionSpec(interactionSpec);
        spec.setSpecName("Create"); 
        spec.setInputRecordName("Create");
        spec.setOptimistic(false);
        spec.setType(1);
        spec.setQueryScope(new String[] { "Pools" });
        specs.add(spec);
        
        // The Remove spec has the same shape as Create and differs only in its names and type
        // code.
        spec = DataAccessSpecFactory.getDataAccessSpec();
        interactionSpec = new WSInteractionSpecImpl();
        interactionSpec.setFunctionSetName("com.ibm.storage.management.ecatalog.websphere_deploy.DB2UDBNT_V8_1.PoolsBeanFunctionSet_208500ca");
        interactionSpec.setFunctionName("Remove");
        spec.setInteractionSpec(interactionSpec);
        spec.setSpecName("Remove"); 
        spec.setInputRecordName("Remove");
        spec.setOptimistic(false);
        spec.setType(3);
        spec.setQueryScope(new String[] { "Pools" });
        specs.add(spec);
        
        spec = DataAccessSpecFactory.getDataAccessSpec();
        interactionSpec = new WSInteractionSpecImpl();
        interactionSpec.setFunctionSetName("com.ibm.storage.management.ecatalog.websphere_deploy.DB2UDBNT_V8_1.PoolsBeanFunctionSet_208500ca");
        interactionSpec.setFunctionName("Store");
        spec.setInteractionSpec(interactionSpec);
        spec.setSpecName("Store"); 
        spec.setInputRecordName("Store");
        spec.setOptimistic(false);
        spec.setType(2);
        spec.setQueryScope(new String[] { "Pools" });
        specs.add(spec);
        
        // Shares the spec name and input record "Store" with the previous spec. Only the function
        // name and the optimistic flag differ, which gives a plain store and an optimistic store
        // under one name.
        spec = DataAccessSpecFactory.getDataAccessSpec();
        interactionSpec = new WSInteractionSpecImpl();
        interactionSpec.setFunctionSetName("com.ibm.storage.management.ecatalog.websphere_deploy.DB2UDBNT_V8_1.PoolsBeanFunctionSet_208500ca");
        interactionSpec.setFunctionName("StoreUsingOCC");
        spec.setInteractionSpec(interactionSpec);
        spec.setSpecName("Store"); 
        spec.setInputRecordName("Store");
        spec.setOptimistic(true);
        spec.setType(2);
        spec.setQueryScope(new String[] { "Pools" });
        specs.add(spec);
        
        // Finders also set read access, duplicate handling, whether a single result is expected,
        // and an extractor that turns each row into a cache entry.
        spec = DataAccessSpecFactory.getDataAccessSpec();
        interactionSpec = new WSInteractionSpecImpl();
        interactionSpec.setFunctionSetName("com.ibm.storage.management.ecatalog.websphere_deploy.DB2UDBNT_V8_1.PoolsBeanFunctionSet_208500ca");
        interactionSpec.setFunctionName("FindAllPools");
        spec.setInteractionSpec(interactionSpec);
        spec.setSpecName("FindAllPools"); 
        spec.setInputRecordName("FindAllPools");
        spec.setOptimistic(false);
        spec.setType(4);
        spec.setQueryScope(new String[] { "Pools" });
        // With read access true, this is the plain read form; the ForUpdate spec that follows
        // repeats everything except this flag.
        spec.setReadAccess(true);
        spec.setAllowDuplicates(true);
        spec.setContainsDuplicates(true);
        spec.setSingleResult(false);
        spec.setExtractor(new WholeRowExtractor(getExtractor()));
        specs.add(spec);
        
        // Same spec name, input record and settings as FindAllPools, but read access is false and
        // the function name is the ForUpdate one.
        spec = DataAccessSpecFactory.getDataAccessSpec();
        interactionSpec = new WSInteractionSpecImpl();
        interactionSpec.setFunctionSetName("com.ibm.storage.management.ecatalog.websphere_deploy.DB2UDBNT_V8_1.PoolsBeanFunctionSet_208500ca");
        interactionSpec.setFunctionName("FindAllPoolsForUpdate");
        spec.setInteractionSpec(interactionSpec);
        spec.setSpecName("FindAllPools"); 
        spec.setInputRecordName("FindAllPools");
        spec.setOptimistic(false);
        spec.setType(4);
        spec.setQueryScope(new String[] { "Pools" });
        spec.setReadAccess(false);
        spec.setAllowDuplicates(true);
        spec.setContainsDuplicates(true);
        spec.setSingleResult(false);
        spec.setExtractor(new WholeRowExtractor(getExtractor()));
        specs.add(spec);
        
        // Unlike the other finders, this one sets single result to true and disallows duplicates,
        // so at most one row maps to a key.
        spec = DataAccessSpecFactory.getDataAccessSpec();
        interactionSpec = new WSInteractionSpecImpl();
        interactionSpec.setFunctionSetName("com.ibm.storage.management.ecatalog.websphere_deploy.DB2UDBNT_V8_1.PoolsBeanFunctionSet_208500ca");
        interactionSpec.setFunctionName("FindByPrimaryKey");
        spec.setInteractionSpec(interactionSpec);
        spec.setSpecName("FindByPrimaryKey"); 
        spec.setInputRecordName("FindByPrimaryKey");
        spec.setOptimistic(false);
        spec.setType(8);
        spec.setQueryScope(new String[] { "Pools" });
        spec.setReadAccess(true);
        spec.setAllowDuplicates(false);
        spec.setContainsDuplicates(false);
        spec.setSingleResult(true);
        spec.setExtractor(new WholeRowExtractor(getExtractor()));
        specs.add(spec);
        
        // The update form of FindByPrimaryKey: it keeps the single-result settings and switches
        // read access to false.
        spec = DataAccessSpecFactory.getDataAccessSpec();
        interactionSpec = new WSInteractionSpecImpl();
        interactionSpec.setFunctionSetName("com.ibm.storage.management.ecatalog.websphere_deploy.DB2UDBNT_V8_1.PoolsBeanFunctionSet_208500ca");
        interactionSpec.setFunctionName("FindByPrimaryKeyForUpdate");
        spec.setInteractionSpec(interactionSpec);
        spec.setSpecName("FindByPrimaryKey"); 
        spec.setInputRecordName("FindByPrimaryKey");
        spec.setOptimistic(false);
        spec.setType(8);
        spec.setQueryScope(new String[] { "Pools" });
        spec.setReadAccess(false);
        spec.setAllowDuplicates(false);
        spec.setContainsDuplicates(false);
        spec.setSingleResult(true);
        spec.setExtractor(new WholeRowExtractor(getExtractor()));
        specs.add(spec);
        
        // Although it looks up by pool ID, this finder uses the same type code and multi-row,
        // duplicate-allowing settings as FindAllPools rather than the single-result settings of
        // FindByPrimaryKey.
        spec = DataAccessSpecFactory.getDataAccessSpec();
        interactionSpec = new WSInteractionSpecImpl();
        interactionSpec.setFunctionSetName("com.ibm.storage.management.ecatalog.websphere_deploy.DB2UDBNT_V8_1.PoolsBeanFunctionSet_208500ca");
        interactionSpec.setFunctionName("FindPoolbyPoolID");
        spec.setInteractionSpec(interactionSpec);
        spec.setSpecName("FindPoolbyPoolID"); 
        spec.setInputRecordName("FindPoolbyPoolID");
        spec.setOptimistic(false);
        spec.setType(4);
        spec.setQueryScope(new String[] { "Pools" });
        spec.setReadAccess(true);
        spec.setAllowDuplicates(true);
        spec.setContainsDuplicates(true);
        spec.setSingleResult(false);
        spec.setExtractor(new WholeRowExtractor(getExtractor()));
        specs.add(spec);
        
        // The update form of FindPoolbyPoolID: only the function name and read access differ from
        // the previous spec.
        spec = DataAccessSpecFactory.getDataAccessSpec();
        interactionSpec = new WSInteractionSpecImpl();
        interactionSpec.setFunctionSetName("com.ibm.storage.management.ecatalog.websphere_deploy.DB2UDBNT_V8_1.PoolsBeanFunctionSet_208500ca");
        interactionSpec.setFunctionName("FindPoolbyPoolIDForUpdate");
        spec.setInteractionSpec(interactionSpec);
        spec.setSpecName("FindPoolbyPoolID"); 
        spec.setInputRecordName("FindPoolbyPoolID");
        spec.setOptimistic(false);
        spec.setType(4);
        spec.setQueryScope(new String[] { "Pools" });
        spec.setReadAccess(false);
        spec.setAllowDuplicates(true);
        spec.setContainsDuplicates(true);
        spec.setSingleResult(false);
        spec.setExtractor(new WholeRowExtractor(getExtractor()));
        specs.add(spec);
        
        return specs;
    }
}
