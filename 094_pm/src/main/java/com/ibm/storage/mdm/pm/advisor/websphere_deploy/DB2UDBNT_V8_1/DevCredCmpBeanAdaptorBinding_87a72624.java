/*
 * Supplies the WebSphere EJB persistence runtime with what it needs to map the DevCredCmp bean
 * onto the Advisor.DEVCREDCMP table: an extractor that turns result rows into cache entries, an
 * injector, a relational resource adapter, catalog metadata and a list of data access specs.
 * getMetadata builds four catalog entries whose names refer to one another, so the table type, the
 * business type and the view over the alias fit together. createDataAccessSpecs builds eight specs
 * that all point at one function set and differ in function name, flags and type code. Each finder
 * spec wraps a fresh getExtractor() result in a WholeRowExtractor, so the column positions set
 * there must match the view's select list.
 */
package com.ibm.storage.mdm.pm.advisor.websphere_deploy.DB2UDBNT_V8_1;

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

public class DevCredCmpBeanAdaptorBinding_87a72624 implements BeanAdaptorBinding
{

   /**
    * The getExtractor method returns the Extractor for the bean.
    */
   public EJBExtractor getExtractor()
   {
      // The extractor's constructor already sets these same two arrays, so any change to the
      // column order has to be made in both places. Column 1 of the row is DEVICEID and is the
      // key; data columns 1 to 8 are read in turn as DEVICEID, DEVICETYPE, PRIMADDR, SECADDR,
      // PRIMPORT, SECPORT, USERNAME, PASSWORD, through dataMapping[0] to dataMapping[7].
      AbstractEJBExtractor newExtractor = new DevCredCmpBeanExtractor_87a72624 ();
      newExtractor.setPrimaryKeyColumns(new int []{1});
      newExtractor.setDataColumns(new int []{1,2,3,4,5,6,7,8});
      return newExtractor;
   }

   /**
    * The getInjector method returns the Injector for the bean.
    */
   public EJBInjector getInjector()
   {
      return new DevCredCmpBeanInjectorImpl_87a72624();
   }

   /**
    * The getAdapter method returns the RAS Adapter for the bean.
    */
   public EJBToRAAdapter getAdapter()
   {
      return WSRelationalRAAdapter.createAdapter();
   }

   /**
    * getMetadata() returns an array containing the catalog entries for:
    *  1. RDB alias
    *  2. RDB Table type
    *  3. CMP type
    *  4. View
    */
   public Object [] getMetadata()
   {
      // The array has room for exactly four entries, filled in order as alias, table type,
      // business type and view, with count giving the next free slot; a fifth entry would throw
      // ArrayIndexOutOfBoundsException unless the size is raised.
      OSQLExternalCatalogEntry [] xmdArray = new OSQLExternalCatalogEntry [4];

      int count = 0;

      //create RDB catalog entry
      xmdArray[count++] = new OSQLExternalCatalogRDBAlias("DevCredCmp", "DevCredCmp1_Alias", "DB2NT", "Advisor.DEVCREDCMP", "DevCredCmp_DevCredCmp1_Table");

      //create columns for type
      OSQLExternalColumnDef [] metadata_column = new OSQLExternalColumnDef [8];
      // Table columns appear in the same order as the view's select list and the extractor's data
      // columns. The boolean flag is true for DEVICEID, DEVICETYPE, PRIMADDR, PRIMPORT and
      // SECPORT, and false for SECADDR, USERNAME and PASSWORD.
      metadata_column[0] = new OSQLExternalColumnDef("DEVICEID", new String(), 25, 65, 500, true, 0, -1, 0);
      metadata_column[1] = new OSQLExternalColumnDef("DEVICETYPE", new String(), 25, 17, 500, true, 0, -1, 0);
      metadata_column[2] = new OSQLExternalColumnDef("PRIMADDR", new String(), 25, 257, 500, true, 0, -1, 0);
      metadata_column[3] = new OSQLExternalColumnDef("SECADDR", new String(), 25, 257, 500, false, 0, -1, 0);
      // The two port columns carry a different type code from the six string columns; they are the
      // only fields that the cache entry holds as int and that the extractor reads with getInt.
      metadata_column[4] = new OSQLExternalColumnDef("PRIMPORT", new String(), 71, 0, 500, true, 0, -1, 0);
      metadata_column[5] = new OSQLExternalColumnDef("SECPORT", new String(), 71, 0, 500, true, 0, -1, 0);
      metadata_column[6] = new OSQLExternalColumnDef("USERNAME", new String(), 25, 65, 500, false, 0, -1, 0);
      metadata_column[7] = new OSQLExternalColumnDef("PASSWORD", new String(), 25, 65, 500, false, 0, -1, 0);

      //create primary key columns for type
      String [] metadata_key = new String [] {"DEVICEID"};

      //create RDBTable catalog entry
      xmdArray[count++] = new OSQLExternalCatalogType("DevCredCmp", "DevCredCmp1_Table", null, metadata_column, metadata_key);

      

      //create columns for type
      OSQLExternalColumnDef [] metadata_column_CMP = new OSQLExternalColumnDef [8];
      // Business-type columns use the bean's field names, and index i here pairs with index i of
      // the table columns above, for example primPort with PRIMPORT. All eight share the same flag
      // and zero fourth argument, and only the port fields differ in type code.
      metadata_column_CMP[0] = new OSQLExternalColumnDef("deviceId", new String(), 25, 0 ,500 ,false, 0, -1, 0);
      metadata_column_CMP[1] = new OSQLExternalColumnDef("deviceType", new String(), 25, 0 ,500 ,false, 0, -1, 0);
      metadata_column_CMP[2] = new OSQLExternalColumnDef("primAddr", new String(), 25, 0 ,500 ,false, 0, -1, 0);
      metadata_column_CMP[3] = new OSQLExternalColumnDef("secAddr", new String(), 25, 0 ,500 ,false, 0, -1, 0);
      metadata_column_CMP[4] = new OSQLExternalColumnDef("primPort", new String(), 71, 0 ,500 ,false, 0, -1, 0);
      metadata_column_CMP[5] = new OSQLExternalColumnDef("secPort", new String(), 71, 0 ,500 ,false, 0, -1, 0);
      metadata_column_CMP[6] = new OSQLExternalColumnDef("userName", new String(), 25, 0 ,500 ,false, 0, -1, 0);
      metadata_column_CMP[7] = new OSQLExternalColumnDef("password", new String(), 25, 0 ,500 ,false, 0, -1, 0);

      //create primary key columns for type
      String [] metadata_key_CMP = new String [] {"deviceId"};

      //create CMP Type entry for business type
      xmdArray[count++] = new OSQLExternalCatalogType("DevCredCmp",
               "DevCredCmp_BO", "com.ibm.storage.mdm.pm.advisor.DevCredCmpBean", metadata_column_CMP, metadata_key_CMP);

      //create View Metadata for Type
      String [] vType_columns = (String[])null;
      // Keys and parameters are left null because the view's query takes no input and has no WHERE
      // clause, so it returns every row of the table.
      String [] vType_keys = (String[])null; 
      String [] vType_params = (String[])null; 

      //create view catalog entry
      xmdArray[count++] = new OSQLExternalCatalogView("DevCredCmp",
         "DevCredCmp_DevCredCmp_BO",
         "DevCredCmp_DevCredCmp1_Alias",
         vType_columns,
         vType_keys,
         "select t1.DEVICEID,t1.DEVICETYPE,t1.PRIMADDR,t1.SECADDR,t1.PRIMPORT,t1.SECPORT,t1.USERNAME,t1.PASSWORD from " + "_this" + " t1",
         null,
         vType_params,
         0,
         null);

      
      // Callers receive the four entries as a plain Object array, in the same order in which they
      // were filled.
      return xmdArray;
   }

   /**
    * The createDataAccessSpecs method returns the Collection of 'default' DataAccessSpecs,
    * mapped to Extractor references and InteractionSpecs.
    */
   public Collection createDataAccessSpecs() throws ResourceException
   {
      // The initial capacity of 8 matches the eight specs added below, in this order: create,
      // remove, store, optimistic store, findAll, findAll for update, findByPrimaryKey and
      // findByPrimaryKey for update.
      Collection dasList = new ArrayList(8);
      EJBDataAccessSpec das;
      WSInteractionSpecImpl interactionSpec;

      // Begin generation of code for create
      das = DataAccessSpecFactory.getDataAccessSpec();
      // Each spec gets its own interaction spec. The function set name is the same for all eight,
      // and only the function name selects the operation within that set.
      interactionSpec = new WSInteractionSpecImpl();
      interactionSpec.setFunctionSetName("com.ibm.storage.mdm.pm.advisor.websphere_deploy.DB2UDBNT_V8_1.DevCredCmpBeanFunctionSet_87a72624");
      interactionSpec.setFunctionName("Create");
      das.setInteractionSpec(interactionSpec);
      das.setSpecName("Create");
      das.setInputRecordName("Create");
      das.setOptimistic(false);
      // Specs of the same kind share a type code: create uses 1, both store specs 2, remove 3,
      // both findAll specs 4 and both key finders 8.
      das.setType(1);
      // The query scope names the DevCredCmp home, which is the same name the extractor's
      // getHomeName returns and the first argument of every catalog entry.
      das.setQueryScope( new String[] { "DevCredCmp" });
      dasList.add(das);
      // End generation of code for create
      // Begin generation of code for remove
      das = DataAccessSpecFactory.getDataAccessSpec();
      interactionSpec = new WSInteractionSpecImpl();
      interactionSpec.setFunctionSetName("com.ibm.storage.mdm.pm.advisor.websphere_deploy.DB2UDBNT_V8_1.DevCredCmpBeanFunctionSet_87a72624");
      interactionSpec.setFunctionName("Remove");
      das.setInteractionSpec(interactionSpec);
      das.setSpecName("Remove");
      das.setInputRecordName("Remove");
      das.setOptimistic(false);
      das.setType(3);
      das.setQueryScope( new String[] { "DevCredCmp" });
      dasList.add(das);
      // End generation of code for remove
      // Begin generation of code for store
      das = DataAccessSpecFactory.getDataAccessSpec();
      interactionSpec = new WSInteractionSpecImpl();
      interactionSpec.setFunctionSetName("com.ibm.storage.mdm.pm.advisor.websphere_deploy.DB2UDBNT_V8_1.DevCredCmpBeanFunctionSet_87a72624");
      interactionSpec.setFunctionName("Store");
      das.setInteractionSpec(interactionSpec);
      das.setSpecName("Store");
      das.setInputRecordName("Store");
      das.setOptimistic(false);
      das.setType(2);
      das.setQueryScope( new String[] { "DevCredCmp" });
      dasList.add(das);
      // End generation of code for store
      // Begin generation of code for store
      das = DataAccessSpecFactory.getDataAccessSpec();
      interactionSpec = new WSInteractionSpecImpl();
      interactionSpec.setFunctionSetName("com.ibm.storage.mdm.pm.advisor.websphere_deploy.DB2UDBNT_V8_1.DevCredCmpBeanFunctionSet_87a72624");
      // This spec reuses the spec name and input record "Store" from the previous spec. It differs
      // only in the StoreUsingOCC function and in having optimistic set to true, so two specs
      // answer to the name Store.
      interactionSpec.setFunctionName("StoreUsingOCC");
      das.setInteractionSpec(interactionSpec);
      das.setSpecName("Store");
      das.setInputRecordName("Store");
      das.setOptimistic(true);
      das.setType(2);
      das.setQueryScope( new String[] { "DevCredCmp" });
      dasList.add(das);
      // End generation of code for store
      // Begin generation of code for findAll
      das = DataAccessSpecFactory.getDataAccessSpec();
      interactionSpec = new WSInteractionSpecImpl();
      interactionSpec.setFunctionSetName("com.ibm.storage.mdm.pm.advisor.websphere_deploy.DB2UDBNT_V8_1.DevCredCmpBeanFunctionSet_87a72624");
      interactionSpec.setFunctionName("FindAll");
      das.setInteractionSpec(interactionSpec);
      das.setSpecName("FindAll");
      das.setInputRecordName("FindAll");
      das.setOptimistic(false);
      // The plain FindAll marks the access as read-only, while its FindAllForUpdate twin below
      // sets read access to false under the same spec name.
      das.setReadAccess((true));
      das.setAllowDuplicates((true));
      das.setContainsDuplicates((true));
      das.setSingleResult(false);
      // getExtractor builds a new extractor on every call, so each finder spec holds its own
      // instance rather than sharing one.
      das.setExtractor(new WholeRowExtractor(getExtractor()));
      das.setType(4);
      das.setQueryScope( new String[] { "DevCredCmp" });
      dasList.add(das);
      // End generation of code for findAll
      // Begin generation of code for findAll
      das = DataAccessSpecFactory.getDataAccessSpec();
      interactionSpec = new WSInteractionSpecImpl();
      interactionSpec.setFunctionSetName("com.ibm.storage.mdm.pm.advisor.websphere_deploy.DB2UDBNT_V8_1.DevCredCmpBeanFunctionSet_87a72624");
      interactionSpec.setFunctionName("FindAllForUpdate");
      das.setInteractionSpec(interactionSpec);
      das.setSpecName("FindAll");
      das.setInputRecordName("FindAll");
      das.setOptimistic(false);
      das.setReadAccess((false));
      das.setAllowDuplicates((true));
      das.setContainsDuplicates((true));
      das.setSingleResult(false);
      das.setExtractor(new WholeRowExtractor(getExtractor()));
      das.setType(4);
      das.setQueryScope( new String[] { "DevCredCmp" });
      dasList.add(das);
      // End generation of code for findAll
      // Begin generation of code for findByPK
      das = DataAccessSpecFactory.getDataAccessSpec();
      interactionSpec = new WSInteractionSpecImpl();
      interactionSpec.setFunctionSetName("com.ibm.storage.mdm.pm.advisor.websphere_deploy.DB2UDBNT_V8_1.DevCredCmpBeanFunctionSet_87a72624");
      interactionSpec.setFunctionName("FindByPrimaryKey");
      das.setInteractionSpec(interactionSpec);
      das.setSpecName("FindByPrimaryKey");
      das.setInputRecordName("FindByPrimaryKey");
      das.setOptimistic(false);
      das.setReadAccess((true));
      das.setAllowDuplicates((false));
      das.setContainsDuplicates((false));
      // A key lookup on DEVICEID can match at most one row, so this finder expects a single result
      // and neither allows nor contains duplicates.
      das.setSingleResult(true);
      das.setExtractor(new WholeRowExtractor(getExtractor()));
      das.setType(8);
      das.setQueryScope( new String[] { "DevCredCmp" });
      dasList.add(das);
      // End generation of code for findByPK
      // Begin generation of code for findByPK
      das = DataAccessSpecFactory.getDataAccessSpec();
      interactionSpec = new WSInteractionSpecImpl();
      interactionSpec.setFunctionSetName("com.ibm.storage.mdm.pm.advisor.websphere_deploy.DB2UDBNT_V8_1.DevCredCmpBeanFunctionSet_87a72624");
      // This spec mirrors the one above under the same spec name and record, but uses the
      // ForUpdate function and sets read access to false.
      interactionSpec.setFunctionName("FindByPrimaryKeyForUpdate");
      das.setInteractionSpec(interactionSpec);
      das.setSpecName("FindByPrimaryKey");
      das.setInputRecordName("FindByPrimaryKey");
      das.setOptimistic(false);
      das.setReadAccess((false));
      das.setAllowDuplicates((false));
      das.setContainsDuplicates((false));
      das.setSingleResult(true);
      das.setExtractor(new WholeRowExtractor(getExtractor()));
      das.setType(8);
      das.setQueryScope( new String[] { "DevCredCmp" });
      dasList.add(das);
      // End generation of code for findByPK
      return dasList;
}
 }
