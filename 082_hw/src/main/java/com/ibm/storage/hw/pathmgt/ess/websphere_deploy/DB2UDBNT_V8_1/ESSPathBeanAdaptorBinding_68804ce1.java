/*
 * Connects the ESSPath entity bean to the WebSphere persistence layer for a DB2 table. It supplies
 * four things: an extractor that turns result rows into cache entries and primary keys, an
 * injector, a relational resource adapter, and catalog metadata that maps table columns to bean
 * fields through an alias, types and a view. It also builds one data access spec per persistence
 * operation. Every spec names a function in ESSPathBeanFunctionSet_68804ce1, and each finder spec
 * wraps a fresh extractor from getExtractor. The column positions set in getExtractor must
 * therefore match the SELECT order of the view in getMetadata. No state is kept between calls, and
 * each method builds new objects.
 */
package com.ibm.storage.hw.pathmgt.ess.websphere_deploy.DB2UDBNT_V8_1;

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

public class ESSPathBeanAdaptorBinding_68804ce1 implements BeanAdaptorBinding { 


    @Override
	public EJBExtractor getExtractor() {
		AbstractEJBExtractor extractor = new ESSPathBeanExtractor_68804ce1();
		// Positions 1, 2 and 3 are PATHID, PATHTYPE and SERVERLOCATION in the view's SELECT list,
		// and 1 to 6 cover all six selected columns. ESSPathBeanExtractor_68804ce1's constructor
		// sets the same arrays, so a change to either place must be made in both.
		extractor.setPrimaryKeyColumns(new int[] {1, 2, 3} );
		extractor.setDataColumns(new int[] {1, 2, 3, 4, 5, 6} );
		return extractor;
	}

    @Override
	public EJBInjector getInjector() {
		return new ESSPathBeanInjectorImpl_68804ce1();
	}

    @Override
	public EJBToRAAdapter getAdapter() {
		return WSRelationalRAAdapter.createAdapter();    	
    }
    
    @Override
	public Object[] getMetadata() {
    	// The six entries have fixed slots: 0 is the alias, 1 the table type, 2 and 3 the two
    	// String[] types, 4 the bean type and 5 the view. Entries refer to each other as home
    	// name, underscore, entry name. For example, alias "ESSPath1_Alias" under home "ESSPath"
    	// is referenced by the view as "ESSPath_ESSPath1_Alias", and the alias points at table
    	// type "ESSPath1_Table" as "ESSPath_ESSPath1_Table".
    	OSQLExternalCatalogEntry[] arrayRC_0 = new OSQLExternalCatalogEntry[6];
		arrayRC_0[0] = new OSQLExternalCatalogRDBAlias("ESSPath", "ESSPath1_Alias","DB2NT","ESSHWL.ESSPATH", "ESSPath_ESSPath1_Table");
		// Column definitions for the table type. The boolean argument is true only for PATHID,
		// PATHTYPE and SERVERLOCATION, which are exactly the three names in the table's key list
		// below.
		OSQLExternalColumnDef[] arrayO_2 = new OSQLExternalColumnDef[6];
		arrayO_2[0] = new OSQLExternalColumnDef("PATHID", new String(), 25,  250, 500, true, 0, -1, 0);
		arrayO_2[1] = new OSQLExternalColumnDef("PATHTYPE", new String(), 71,  0, 500, true, 0, -1, 0);
		arrayO_2[2] = new OSQLExternalColumnDef("SERVERLOCATION", new String(), 25,  250, 500, true, 0, -1, 0);
		arrayO_2[3] = new OSQLExternalColumnDef("PATHSTATE", new String(), 71,  0, 500, false, 0, -1, 0);
		arrayO_2[4] = new OSQLExternalColumnDef("SOURCEPORTS", new String(), 12,  1, 500, false, 0, -1, 0);
		arrayO_2[5] = new OSQLExternalColumnDef("TARGETPORTS", new String(), 12,  1, 500, false, 0, -1, 0);
		// Key column names for the table type; these are the three columns whose boolean flag
		// above is true.
		String[] arrayO_1 = new String[] {"PATHTYPE","PATHID","SERVERLOCATION",};
		arrayRC_0[1] = new OSQLExternalCatalogType("ESSPath", "ESSPath1_Table", null, arrayO_2, arrayO_1);
		// The two entries built here have no columns and a null key list. They describe
		// java.lang.String[] values and are referenced by the bean's sourcePorts and targetPorts
		// fields as "ESSPath_udt1" and "ESSPath_udt2".
		OSQLExternalColumnDef[] arrayO_3 = new OSQLExternalColumnDef[0];
		String[] arrayO_4 = null;
		arrayRC_0[2] = new OSQLExternalCatalogType("ESSPath", "udt1", "java.lang.String[]", arrayO_3, arrayO_4);
		OSQLExternalColumnDef[] arrayO_5 = new OSQLExternalColumnDef[0];
		String[] arrayO_6 = null;
		arrayRC_0[3] = new OSQLExternalCatalogType("ESSPath", "udt2", "java.lang.String[]", arrayO_5, arrayO_6);
		// Field definitions for com.ibm.storage.hw.pathmgt.ess.ESSPathBean. The four scalar fields
		// reuse the type codes of their table columns (25, 71, 25, 71). The two port fields
		// instead point at the String[] types through their type-name argument.
		OSQLExternalColumnDef[] arrayO_7 = new OSQLExternalColumnDef[6];
		arrayO_7[0] = new OSQLExternalColumnDef("pathID", new String(), 25,  0, 500, false, 0, -1, 0);
		arrayO_7[1] = new OSQLExternalColumnDef("pathType", new String(), 71,  0, 500, false, 0, -1, 0);
		arrayO_7[2] = new OSQLExternalColumnDef("serverLocation", new String(), 25,  0, 500, false, 0, -1, 0);
		arrayO_7[3] = new OSQLExternalColumnDef("pathState", new String(), 71,  0, 500, false, 0, -1, 0);
		arrayO_7[4] = new OSQLExternalColumnDef("sourcePorts", "ESSPath_udt1", 144, 0, 500, false, -1, 0, 132);
		arrayO_7[5] = new OSQLExternalColumnDef("targetPorts", "ESSPath_udt2", 144, 0, 500, false, -1, 0, 132);
		// Key fields of the bean type, named in the same order as the extractor fills ESSPathKey:
		// pathID, pathType, serverLocation.
		String[] arrayO_8 = new String[] {"pathID","pathType","serverLocation",};
		arrayRC_0[4] = new OSQLExternalCatalogType("ESSPath", "ESSPath_BO", "com.ibm.storage.hw.pathmgt.ess.ESSPathBean", arrayO_7, arrayO_8);
		String[] arrayO_9 = null;
		String[] arrayO_10 = null;
		String[] arrayO_11 = null;
		// The view maps the alias to the bean type. Its SELECT order (PATHID, PATHTYPE,
		// SERVERLOCATION, PATHSTATE, SOURCEPORTS, TARGETPORTS) fixes result positions 1 to 6,
		// which the extractor reads by index. The two port columns go through
		// VapBinaryStreamToSerializableObjectConverter, the same converter the cache entry uses to
		// turn stored bytes back into String[].
		arrayRC_0[5] = new OSQLExternalCatalogView("ESSPath", "ESSPath_ESSPath_BO", "ESSPath_ESSPath1_Alias", arrayO_9, arrayO_10,"select t1.PATHID,t1.PATHTYPE,t1.SERVERLOCATION,t1.PATHSTATE,_converter(\"com.ibm.vap.converters.streams.VapBinaryStreamToSerializableObjectConverter\",t1.SOURCEPORTS),_converter(\"com.ibm.vap.converters.streams.VapBinaryStreamToSerializableObjectConverter\",t1.TARGETPORTS) from _this t1", null, arrayO_11, 0, null);
		return arrayRC_0;
    }
	    
    @Override
	public Collection createDataAccessSpecs() throws ResourceException {
    	// Ten specs are added below, so the initial capacity of 10 fits them all without growing.
    	Collection result = new ArrayList(10);
        
		// Every spec follows the same pattern. An interaction spec names the function set class
		// plus a function name, and the data access spec adds a spec name, an input record name, a
		// type code and a query scope of home "ESSPath".
		EJBDataAccessSpec das_create = DataAccessSpecFactory.getDataAccessSpec();
		WSInteractionSpecImpl interactionSpec_create = new WSInteractionSpecImpl();
		interactionSpec_create.setFunctionSetName("com.ibm.storage.hw.pathmgt.ess.websphere_deploy.DB2UDBNT_V8_1.ESSPathBeanFunctionSet_68804ce1");
		interactionSpec_create.setFunctionName("Create");

       	das_create.setInteractionSpec(interactionSpec_create);
       	das_create.setSpecName("Create");
		das_create.setInputRecordName("Create");
		das_create.setOptimistic(false);
		// Create, Remove and Store use type codes 1, 3 and 2 respectively, and none of the three
		// is optimistic.
		das_create.setType(1);
		das_create.setQueryScope(new String[] {"ESSPath"} );

		result.add(das_create);
		
		EJBDataAccessSpec das_remove = DataAccessSpecFactory.getDataAccessSpec();
		WSInteractionSpecImpl interactionSpec_remove = new WSInteractionSpecImpl();
		interactionSpec_remove.setFunctionSetName("com.ibm.storage.hw.pathmgt.ess.websphere_deploy.DB2UDBNT_V8_1.ESSPathBeanFunctionSet_68804ce1");
		interactionSpec_remove.setFunctionName("Remove");

       	das_remove.setInteractionSpec(interactionSpec_remove);
       	das_remove.setSpecName("Remove");
		das_remove.setInputRecordName("Remove");
		das_remove.setOptimistic(false);
		das_remove.setType(3);
		das_remove.setQueryScope(new String[] {"ESSPath"} );

		result.add(das_remove);
		
		EJBDataAccessSpec das_store = DataAccessSpecFactory.getDataAccessSpec();
		WSInteractionSpecImpl interactionSpec_store = new WSInteractionSpecImpl();
		interactionSpec_store.setFunctionSetName("com.ibm.storage.hw.pathmgt.ess.websphere_deploy.DB2UDBNT_V8_1.ESSPathBeanFunctionSet_68804ce1");
		interactionSpec_store.setFunctionName("Store");

       	das_store.setInteractionSpec(interactionSpec_store);
       	das_store.setSpecName("Store");
		das_store.setInputRecordName("Store");
		das_store.setOptimistic(false);
		das_store.setType(2);
		das_store.setQueryScope(new String[] {"ESSPath"} );

		result.add(das_store);
		
		// Shares spec name "Store", input record "Store" and type 2 with the plain store spec. It
		// differs only in function name "StoreUsingOCC" and setOptimistic(true), so the optimistic
		// flag is what separates the two Store entries.
		EJBDataAccessSpec das_storeusingocc = DataAccessSpecFactory.getDataAccessSpec();
		WSInteractionSpecImpl interactionSpec_storeusingocc = new WSInteractionSpecImpl();
		interactionSpec_storeusingocc.setFunctionSetName("com.ibm.storage.hw.pathmgt.ess.websphere_deploy.DB2UDBNT_V8_1.ESSPathBeanFunctionSet_68804ce1");
		interactionSpec_storeusingocc.setFunctionName("StoreUsingOCC");

       	das_storeusingocc.setInteractionSpec(interactionSpec_storeusingocc);
       	das_storeusingocc.setSpecName("Store");
		das_storeusingocc.setInputRecordName("Store");
		das_storeusingocc.setOptimistic(true);
		das_storeusingocc.setType(2);
		das_storeusingocc.setQueryScope(new String[] {"ESSPath"} );

		result.add(das_storeusingocc);
		
		// Each finder comes in a pair. The read spec has setReadAccess(true), and the matching
		// ForUpdate spec has setReadAccess(false). Both share the spec name, input record name and
		// type code, and differ only in function name and read access.
		EJBDataAccessSpec das_findAllPaths = DataAccessSpecFactory.getDataAccessSpec();
		WSInteractionSpecImpl interactionSpec_findAllPaths = new WSInteractionSpecImpl();
		interactionSpec_findAllPaths.setFunctionSetName("com.ibm.storage.hw.pathmgt.ess.websphere_deploy.DB2UDBNT_V8_1.ESSPathBeanFunctionSet_68804ce1");
		interactionSpec_findAllPaths.setFunctionName("FindAllPaths");

       	das_findAllPaths.setInteractionSpec(interactionSpec_findAllPaths);
       	das_findAllPaths.setSpecName("FindAllPaths");
		das_findAllPaths.setInputRecordName("FindAllPaths");
		das_findAllPaths.setOptimistic(false);
		das_findAllPaths.setType(4);
		das_findAllPaths.setQueryScope(new String[] {"ESSPath"} );

		das_findAllPaths.setReadAccess( true);
		// Multi-row finders allow and contain duplicates and are not single-result. They use type
		// 4, while the primary-key finders use 8.
		das_findAllPaths.setAllowDuplicates(true);							
		das_findAllPaths.setContainsDuplicates(true);							
		das_findAllPaths.setSingleResult(false);
		// Each finder gets its own WholeRowExtractor around a new extractor from getExtractor, so
		// whole rows are decoded using the column positions set there.
		das_findAllPaths.setExtractor(new WholeRowExtractor(getExtractor()));
		result.add(das_findAllPaths);
		
		// Same spec name and input record as FindAllPaths, with read access false. This pairs with
		// the FindAllPathsForUpdate function.
		EJBDataAccessSpec das_findAllPathsForUpdate = DataAccessSpecFactory.getDataAccessSpec();
		WSInteractionSpecImpl interactionSpec_findAllPathsForUpdate = new WSInteractionSpecImpl();
		interactionSpec_findAllPathsForUpdate.setFunctionSetName("com.ibm.storage.hw.pathmgt.ess.websphere_deploy.DB2UDBNT_V8_1.ESSPathBeanFunctionSet_68804ce1");
		interactionSpec_findAllPathsForUpdate.setFunctionName("FindAllPathsForUpdate");

       	das_findAllPathsForUpdate.setInteractionSpec(interactionSpec_findAllPathsForUpdate);
       	das_findAllPathsForUpdate.setSpecName("FindAllPaths");
		das_findAllPathsForUpdate.setInputRecordName("FindAllPaths");
		das_findAllPathsForUpdate.setOptimistic(false);
		das_findAllPathsForUpdate.setType(4);
		das_findAllPathsForUpdate.setQueryScope(new String[] {"ESSPath"} );

		das_findAllPathsForUpdate.setReadAccess( false);
		das_findAllPathsForUpdate.setAllowDuplicates(true);							
		das_findAllPathsForUpdate.setContainsDuplicates(true);							
		das_findAllPathsForUpdate.setSingleResult(false);
		das_findAllPathsForUpdate.setExtractor(new WholeRowExtractor(getExtractor()));
		result.add(das_findAllPathsForUpdate);
		
		// Same shape as FindAllPaths but tied to the FindAllPathsForLocation function and its own
		// input record name.
		EJBDataAccessSpec das_findAllPathsForLocation = DataAccessSpecFactory.getDataAccessSpec();
		WSInteractionSpecImpl interactionSpec_findAllPathsForLocation = new WSInteractionSpecImpl();
		interactionSpec_findAllPathsForLocation.setFunctionSetName("com.ibm.storage.hw.pathmgt.ess.websphere_deploy.DB2UDBNT_V8_1.ESSPathBeanFunctionSet_68804ce1");
		interactionSpec_findAllPathsForLocation.setFunctionName("FindAllPathsForLocation");

       	das_findAllPathsForLocation.setInteractionSpec(interactionSpec_findAllPathsForLocation);
       	das_findAllPathsForLocation.setSpecName("FindAllPathsForLocation");
		das_findAllPathsForLocation.setInputRecordName("FindAllPathsForLocation");
		das_findAllPathsForLocation.setOptimistic(false);
		das_findAllPathsForLocation.setType(4);
		das_findAllPathsForLocation.setQueryScope(new String[] {"ESSPath"} );

		das_findAllPathsForLocation.setReadAccess( true);
		das_findAllPathsForLocation.setAllowDuplicates(true);							
		das_findAllPathsForLocation.setContainsDuplicates(true);							
		das_findAllPathsForLocation.setSingleResult(false);
		das_findAllPathsForLocation.setExtractor(new WholeRowExtractor(getExtractor()));
		result.add(das_findAllPathsForLocation);
		
		// Update variant of FindAllPathsForLocation. It shares that spec's name and record and
		// sets read access false.
		EJBDataAccessSpec das_findAllPathsForLocationForUpdate = DataAccessSpecFactory.getDataAccessSpec();
		WSInteractionSpecImpl interactionSpec_findAllPathsForLocationForUpdate = new WSInteractionSpecImpl();
		interactionSpec_findAllPathsForLocationForUpdate.setFunctionSetName("com.ibm.storage.hw.pathmgt.ess.websphere_deploy.DB2UDBNT_V8_1.ESSPathBeanFunctionSet_68804ce1");
		interactionSpec_findAllPathsForLocationForUpdate.setFunctionName("FindAllPathsForLocationForUpdate");

       	das_findAllPathsForLocationForUpdate.setInteractionSpec(interactionSpec_findAllPathsForLocationForUpdate);
       	das_findAllPathsForLocationForUpdate.setSpecName("FindAllPathsForLocation");
		das_findAllPathsForLocationForUpdate.setInputRecordName("FindAllPathsForLocation");
		das_findAllPathsForLocationForUpdate.setOptimistic(false);
		das_findAllPathsForLocationForUpdate.setType(4);
		das_findAllPathsForLocationForUpdate.setQueryScope(new String[] {"ESSPath"} );

		das_findAllPathsForLocationForUpdate.setReadAccess( false);
		das_findAllPathsForLocationForUpdate.setAllowDuplicates(true);							
		das_findAllPathsForLocationForUpdate.setContainsDuplicates(true);							
		das_findAllPathsForLocationForUpdate.setSingleResult(false);
		das_findAllPathsForLocationForUpdate.setExtractor(new WholeRowExtractor(getExtractor()));
		result.add(das_findAllPathsForLocationForUpdate);
		
		// The primary-key finder returns at most one row. It allows no duplicates, is
		// single-result and uses type code 8.
		EJBDataAccessSpec das_findByPrimaryKey = DataAccessSpecFactory.getDataAccessSpec();
		WSInteractionSpecImpl interactionSpec_findByPrimaryKey = new WSInteractionSpecImpl();
		interactionSpec_findByPrimaryKey.setFunctionSetName("com.ibm.storage.hw.pathmgt.ess.websphere_deploy.DB2UDBNT_V8_1.ESSPathBeanFunctionSet_68804ce1");
		interactionSpec_findByPrimaryKey.setFunctionName("FindByPrimaryKey");

       	das_findByPrimaryKey.setInteractionSpec(interactionSpec_findByPrimaryKey);
       	das_findByPrimaryKey.setSpecName("FindByPrimaryKey");
		das_findByPrimaryKey.setInputRecordName("FindByPrimaryKey");
		das_findByPrimaryKey.setOptimistic(false);
		das_findByPrimaryKey.setType(8);
		das_findByPrimaryKey.setQueryScope(new String[] {"ESSPath"} );

		das_findByPrimaryKey.setReadAccess( true);
		das_findByPrimaryKey.setAllowDuplicates(false);							
		das_findByPrimaryKey.setContainsDuplicates(false);							
		das_findByPrimaryKey.setSingleResult(true);
		das_findByPrimaryKey.setExtractor(new WholeRowExtractor(getExtractor()));
		result.add(das_findByPrimaryKey);
		
		// Update variant of FindByPrimaryKey with read access false and otherwise identical
		// settings.
		EJBDataAccessSpec das_findByPrimaryKeyForUpdate = DataAccessSpecFactory.getDataAccessSpec();
		WSInteractionSpecImpl interactionSpec_findByPrimaryKeyForUpdate = new WSInteractionSpecImpl();
		interactionSpec_findByPrimaryKeyForUpdate.setFunctionSetName("com.ibm.storage.hw.pathmgt.ess.websphere_deploy.DB2UDBNT_V8_1.ESSPathBeanFunctionSet_68804ce1");
		interactionSpec_findByPrimaryKeyForUpdate.setFunctionName("FindByPrimaryKeyForUpdate");

       	das_findByPrimaryKeyForUpdate.setInteractionSpec(interactionSpec_findByPrimaryKeyForUpdate);
       	das_findByPrimaryKeyForUpdate.setSpecName("FindByPrimaryKey");
		das_findByPrimaryKeyForUpdate.setInputRecordName("FindByPrimaryKey");
		das_findByPrimaryKeyForUpdate.setOptimistic(false);
		das_findByPrimaryKeyForUpdate.setType(8);
		das_findByPrimaryKeyForUpdate.setQueryScope(new String[] {"ESSPath"} );

		das_findByPrimaryKeyForUpdate.setReadAccess( false);
		das_findByPrimaryKeyForUpdate.setAllowDuplicates(false);							
		das_findByPrimaryKeyForUpdate.setContainsDuplicates(false);							
		das_findByPrimaryKeyForUpdate.setSingleResult(true);
		das_findByPrimaryKeyForUpdate.setExtractor(new WholeRowExtractor(getExtractor()));
		result.add(das_findByPrimaryKeyForUpdate);
		
		// The collection holds the ten specs in the order they were added.
		return result;
	}
	
}
