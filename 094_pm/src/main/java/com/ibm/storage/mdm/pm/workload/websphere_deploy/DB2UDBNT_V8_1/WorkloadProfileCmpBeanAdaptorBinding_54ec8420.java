/*
 * Gives the persistence layer what it needs for WorkloadProfileCmp rows: a new extractor and
 * injector on each call, the relational resource adapter, the catalog metadata, and one data
 * access spec per operation. Each spec names its function and FUNCTION_SET as the set that holds
 * it, so reading and writing a row goes through that class's functions.
 */
package com.ibm.storage.mdm.pm.workload.websphere_deploy.DB2UDBNT_V8_1;

import com.ibm.ObjectQuery.metadata.OSQLExternalCatalogEntry;
import com.ibm.ObjectQuery.metadata.OSQLExternalCatalogRDBAlias;
import com.ibm.ObjectQuery.metadata.OSQLExternalCatalogType;
import com.ibm.websphere.ejbpersistence.EJBToRAAdapter;
import com.ibm.ws.ejbpersistence.beanextensions.BeanAdaptorBinding;
import com.ibm.ws.ejbpersistence.beanextensions.DataAccessSpecFactory;
import com.ibm.ws.ejbpersistence.beanextensions.EJBDataAccessSpec;
import com.ibm.ws.ejbpersistence.beanextensions.EJBInjector;
import com.ibm.ws.ejbpersistence.dataaccess.EJBExtractor;
import com.ibm.ws.ejbpersistence.dataaccess.WholeRowExtractor;
import com.ibm.ws.rsadapter.cci.WSInteractionSpecImpl;
import com.ibm.ws.rsadapter.cci.WSRelationalRAAdapter;

import java.util.ArrayList;
import java.util.Collection;

import javax.resource.ResourceException;

/**
 * Binds the bean to the Advisor.WORKLOADPROFILECMP table through the generated function set,
 * extractor and injector of this package, as DevCredCmp's binding does for its table. The bean
 * has no relationship, so its metadata names only the table and its key.
 */
public class WorkloadProfileCmpBeanAdaptorBinding_54ec8420 implements BeanAdaptorBinding
{
   /**
    * A fully qualified class name given as a string to every interaction spec; a rename of that
    * class is not caught at compile time.
    */
   private static final String FUNCTION_SET =
      "com.ibm.storage.mdm.pm.workload.websphere_deploy.DB2UDBNT_V8_1.WorkloadProfileCmpBeanFunctionSet_54ec8420";

   public EJBExtractor getExtractor()
   {
      return new WorkloadProfileCmpBeanExtractor_54ec8420();
   }

   public EJBInjector getInjector()
   {
      return new WorkloadProfileCmpBeanInjectorImpl_54ec8420();
   }

   public EJBToRAAdapter getAdapter()
   {
      return WSRelationalRAAdapter.createAdapter();
   }

   public Object [] getMetadata()
   {
      // The alias entry ties the bean name to the Advisor.WORKLOADPROFILECMP table under DB2NT;
      // the type entry names NAME as the only key column.
      return new OSQLExternalCatalogEntry [] {
         new OSQLExternalCatalogRDBAlias("WorkloadProfileCmp", "WorkloadProfileCmp1_Alias", "DB2NT",
            "Advisor.WORKLOADPROFILECMP", "WorkloadProfileCmp_WorkloadProfileCmp1_Table"),
         new OSQLExternalCatalogType("WorkloadProfileCmp", "WorkloadProfileCmp1_Table", null, null,
            new String [] {"NAME"})
      };
   }

   /**
    * The data access specs of the function set: function name, spec name, type (1 create,
    * 3 remove, 2 store, 4 finder, 8 primary-key finder) and, for finders, read access.
    */
   public Collection createDataAccessSpecs() throws ResourceException
   {
      // Each row holds function name, spec name, type, read access (null for non-finders) and
      // optimistic flag. StoreUsingOCC and the two ForUpdate finders reuse the spec name of their
      // plain form and differ only in the flag or the read access.
      Object [][] specs = {
         {"Create", "Create", new Integer(1), null, Boolean.FALSE},
         {"Remove", "Remove", new Integer(3), null, Boolean.FALSE},
         {"Store", "Store", new Integer(2), null, Boolean.FALSE},
         {"StoreUsingOCC", "Store", new Integer(2), null, Boolean.TRUE},
         {"FindAll", "FindAll", new Integer(4), Boolean.TRUE, Boolean.FALSE},
         {"FindAllForUpdate", "FindAll", new Integer(4), Boolean.FALSE, Boolean.FALSE},
         {"FindByPrimaryKey", "FindByPrimaryKey", new Integer(8), Boolean.TRUE, Boolean.FALSE},
         {"FindByPrimaryKeyForUpdate", "FindByPrimaryKey", new Integer(8), Boolean.FALSE, Boolean.FALSE}
      };
      Collection dasList = new ArrayList(specs.length);
      for (int i = 0; i < specs.length; i++) {
         EJBDataAccessSpec das = DataAccessSpecFactory.getDataAccessSpec();
         WSInteractionSpecImpl interactionSpec = new WSInteractionSpecImpl();
         interactionSpec.setFunctionSetName(FUNCTION_SET);
         interactionSpec.setFunctionName((String) specs[i][0]);
         das.setInteractionSpec(interactionSpec);
         das.setSpecName((String) specs[i][1]);
         das.setInputRecordName((String) specs[i][1]);
         // True only for StoreUsingOCC.
         das.setOptimistic(((Boolean) specs[i][4]).booleanValue());
         int type = ((Integer) specs[i][2]).intValue();
         // A non-null read-access column marks a finder; only finders get result settings and an
         // extractor.
         if (specs[i][3] != null) {
            // Only type 8 returns a single row without duplicates. For example,
            // FindByPrimaryKeyForUpdate gets read access false, single result true and duplicates
            // false, while FindAll (type 4) allows duplicates.
            boolean single = type == 8;
            das.setReadAccess(((Boolean) specs[i][3]).booleanValue());
            das.setAllowDuplicates(!single);
            das.setContainsDuplicates(!single);
            das.setSingleResult(single);
            // getExtractor builds a new extractor on each call, so no two finder specs share one.
            das.setExtractor(new WholeRowExtractor(getExtractor()));
         }
         das.setType(type);
         // Every spec is scoped to the single bean name that the metadata declares.
         das.setQueryScope(new String[] {"WorkloadProfileCmp"});
         dasList.add(das);
      }
      return dasList;
   }
}
