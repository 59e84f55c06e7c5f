/*
 * Supplies the persistence runtime with everything it needs to load and save storage processor
 * system beans: extractors, an injector, an adapter, catalog metadata and data access specs.
 * getMetadata describes how the bean maps to tables. It defines an alias to a physical table, the
 * table's columns, the bean's attributes, and a view that joins the base entity table with this
 * one. createDataAccessSpecs binds each persistence operation to a function name in a function set
 * class. Finder specs get a WholeRowExtractor that wraps one of the extractors built here.
 */
package com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1;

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
import com.ibm.ws.ejbpersistence.dataaccess.CompleteAssociationList;
import com.ibm.ws.ejbpersistence.dataaccess.EJBExtractor;
import com.ibm.ws.ejbpersistence.dataaccess.WholeRowExtractor;
import com.ibm.ws.rsadapter.cci.WSInteractionSpecImpl;
import com.ibm.ws.rsadapter.cci.WSRelationalRAAdapter;

import java.util.ArrayList;
import java.util.Collection;

import javax.resource.ResourceException;

public class DMSSIStorageProcessorSystemBeanAdaptorBinding_6a68f9a1
  implements BeanAdaptorBinding
{

  public DMSSIStorageProcessorSystemBeanAdaptorBinding_6a68f9a1() {}

  /**
   * Builds a new extractor on each call, so specs never share one. Column 1 gives the key, columns
   * 1, 2, 4 and 5 give data, and column 3 is read only as the discrimination column.
   */
  public EJBExtractor getExtractor()
  {
    AbstractEJBExtractor extractor = null;
    extractor = new DMSSIStorageProcessorSystemBeanExtractor_6a68f9a1();
    extractor.setPrimaryKeyColumns(new int[] {1});
    extractor.setDataColumns(new int[] {1, 2, 4, 5});
    extractor.setDiscriminationColumns(new int[] {3});
    return extractor;
  }

  /**
   * Set up exactly like getExtractor. The FindByName spec uses it as its own extractor instance.
   */
  public EJBExtractor getExtractorfindByName()
  {
    AbstractEJBExtractor extractor = null;
    extractor = new DMSSIStorageProcessorSystemBeanExtractor_6a68f9a1();
    extractor.setPrimaryKeyColumns(new int[] {1});
    extractor.setDataColumns(new int[] {1, 2, 4, 5});
    extractor.setDiscriminationColumns(new int[] {3});
    return extractor;
  }

  /**
   * Returns a new injector on each call. The injector fills the input records named by the specs
   * below.
   */
  public EJBInjector getInjector()
  {
    return new DMSSIStorageProcessorSystemBeanInjectorImpl_6a68f9a1();
  }

  public EJBToRAAdapter getAdapter()
  {
    return WSRelationalRAAdapter.createAdapter();
  }

  /**
   * Builds four entries in this order: a table alias, the table's column type, the bean's
   * attribute type, and a view. The view refers to the alias and to the base entity by name.
   */
  public Object[] getMetadata()
  {
    OSQLExternalCatalogEntry[] metadata = new OSQLExternalCatalogEntry[4];
    // Maps the logical alias to the physical table DMEJB.DMSSISTORAGEPROCESSORSYSTEM under the
    // DB2NT type.
    metadata[0] = new OSQLExternalCatalogRDBAlias("DMSSIStorageProcessorSystem","DMSSIStorageProcessorSystem2_Alias","DB2NT","DMEJB.DMSSISTORAGEPROCESSORSYSTEM","DMSSIStorageProcessorSystem_DMSSIStorageProcessorSystem2_Table");
    OSQLExternalColumnDef[] cols = new OSQLExternalColumnDef[3];
    cols[0] = new OSQLExternalColumnDef("NAME",new String(),25,250,500,false,0,-1,0);
    cols[1] = new OSQLExternalColumnDef("DMSSI_DMPRIMARYKEY",new String(),25,250,500,false,0,-1,0);
    // DMPRIMARYKEY is the only column whose sixth argument is true, and it is also the single key
    // column named below.
    cols[2] = new OSQLExternalColumnDef("DMPRIMARYKEY",new String(),25,250,500,true,0,-1,0);
    String[] pkCol = new String[1];
    pkCol[0] = "DMPRIMARYKEY";
    metadata[1] = new OSQLExternalCatalogType("DMSSIStorageProcessorSystem", "DMSSIStorageProcessorSystem2_Table", null, cols, pkCol);
    // Describes the five bean attributes. dmssi and dmfcport carry the type names DMSSI and
    // DMFCPort in place of an empty string, because they refer to other bean types rather than
    // holding plain values.
    cols = new OSQLExternalColumnDef[5];
    cols[0] = new OSQLExternalColumnDef("dmPrimaryKey",new String(),25,0,500,false,0,-1,0);
    cols[1] = new OSQLExternalColumnDef("cimObjectPath",new String(),25,0,500,false,0,-1,0);
    cols[2] = new OSQLExternalColumnDef("name",new String(),25,0,500,false,0,-1,0);
    cols[3] = new OSQLExternalColumnDef("dmssi","DMSSI",144,0,500,false, 0,-1,131);
    cols[4] = new OSQLExternalColumnDef("dmfcport","DMFCPort",144,0,82,false, 0,-1,131);
    pkCol = new String[1];
    pkCol[0] = "dmPrimaryKey";
    metadata[2] = new OSQLExternalCatalogType("DMSSIStorageProcessorSystem", "DMSSIStorageProcessorSystem_BO", "com.ibm.storage.mdm.dm.coserver.DMSSIStorageProcessorSystemBean", cols, pkCol);
    String[] restrictColumnNames = null;
    String[] readOnlyColumnNames = null;
    String[] excludeColumnNames = new String[0];
    // The view joins base entity rows t1 with this table's rows t2 on DMPRIMARYKEY. It takes the
    // key and cimObjectPath from t1 and the name from t2. It resolves dmssi through a subquery on
    // DMSSI_DMPRIMARYKEY and collects, with nest, every DMFCPort row whose
    // DMSSISTORAGEPROCESSORSYSTEM_13 equals t2's key. The final predicate keeps only base rows
    // whose discriminator is 'DMSSIStorageProcessorSystem'. The five select items follow the order
    // of the five bean attributes.
    metadata[3] = new OSQLExternalCatalogView("DMSSIStorageProcessorSystem","DMSSIStorageProcessorSystem_DMSSIStorageProcessorSystem_BO","DMSSIStorageProcessorSystem_DMSSIStorageProcessorSystem2_Alias",restrictColumnNames,readOnlyColumnNames,"select t1.DMPRIMARYKEY,t1.CIMOBJECTPATH,t2.NAME,(select t3 from DMSSI_DMSSI2_Alias t3 where t3.DMPRIMARYKEY = t2.DMSSI_DMPRIMARYKEY),(select  nest  (t4) from DMFCPort_DMFCPort2_Alias t4 where t4.DMSSISTORAGEPROCESSORSYSTEM_13 = t2.DMPRIMARYKEY) from BaseEntity_BaseEntity1_Alias t1, _this t2 where t1.DMPRIMARYKEY=t2.DMPRIMARYKEY","BaseEntity",excludeColumnNames,1,"t1.DISCRIM_BASEENTITY='DMSSIStorageProcessorSystem'");
    return metadata;
  }

  /**
   * Builds nine specs, which matches the initial capacity. In each spec, the spec name and the
   * input record name tie it to the injector method that fills its record. The type code follows
   * the operation: 1 for Create, 3 for Remove, 2 for both store variants, 8 for primary key finds
   * and 4 for the other finders.
   */
  public Collection createDataAccessSpecs()
    throws ResourceException
  {
    Collection cachedDataAccessSpecs = new ArrayList(9);
    EJBDataAccessSpec access = DataAccessSpecFactory.getDataAccessSpec();
    WSInteractionSpecImpl interactionSpec = new WSInteractionSpecImpl();
    interactionSpec.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMSSIStorageProcessorSystemBeanFunctionSet_6a68f9a1");
    interactionSpec.setFunctionName("Create");
    access.setInteractionSpec(interactionSpec);
    access.setSpecName("Create");
    access.setInputRecordName("Create");
    access.setOptimistic(false);
    access.setType(1);
    access.setQueryScope(new String[] {"DMSSIStorageProcessorSystem"});
    cachedDataAccessSpecs.add(access);
    access = DataAccessSpecFactory.getDataAccessSpec();
    interactionSpec = new WSInteractionSpecImpl();
    interactionSpec.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMSSIStorageProcessorSystemBeanFunctionSet_6a68f9a1");
    interactionSpec.setFunctionName("Remove");
    access.setInteractionSpec(interactionSpec);
    access.setSpecName("Remove");
    access.setInputRecordName("Remove");
    access.setOptimistic(false);
    access.setType(3);
    access.setQueryScope(new String[] {"DMSSIStorageProcessorSystem"});
    cachedDataAccessSpecs.add(access);
    access = DataAccessSpecFactory.getDataAccessSpec();
    interactionSpec = new WSInteractionSpecImpl();
    interactionSpec.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMSSIStorageProcessorSystemBeanFunctionSet_6a68f9a1");
    interactionSpec.setFunctionName("Store");
    access.setInteractionSpec(interactionSpec);
    access.setSpecName("Store");
    access.setInputRecordName("Store");
    access.setOptimistic(false);
    access.setType(2);
    access.setQueryScope(new String[] {"DMSSIStorageProcessorSystem"});
    cachedDataAccessSpecs.add(access);
    access = DataAccessSpecFactory.getDataAccessSpec();
    interactionSpec = new WSInteractionSpecImpl();
    interactionSpec.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMSSIStorageProcessorSystemBeanFunctionSet_6a68f9a1");
    // Shares the spec name and input record "Store" with the previous spec, so both store variants
    // take the same record layout. It differs only in its function name and in being marked
    // optimistic.
    interactionSpec.setFunctionName("StoreUsingOCC");
    access.setInteractionSpec(interactionSpec);
    access.setSpecName("Store");
    access.setInputRecordName("Store");
    access.setOptimistic(true);
    access.setType(2);
    access.setQueryScope(new String[] {"DMSSIStorageProcessorSystem"});
    cachedDataAccessSpecs.add(access);
    access = DataAccessSpecFactory.getDataAccessSpec();
    interactionSpec = new WSInteractionSpecImpl();
    interactionSpec.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMSSIStorageProcessorSystemBeanFunctionSet_6a68f9a1");
    interactionSpec.setFunctionName("FindByName");
    access.setInteractionSpec(interactionSpec);
    access.setSpecName("FindByName");
    access.setInputRecordName("FindByName");
    access.setOptimistic(false);
    access.setType(4);
    // FindByName is the only spec that also names BaseEntity in its query scope. Its view draws on
    // that table, and at most one bean comes back.
    access.setQueryScope(new String[] {"DMSSIStorageProcessorSystem","BaseEntity"});
    access.setReadAccess(true);
    access.setAllowDuplicates(false);
    access.setContainsDuplicates(false);
    access.setSingleResult(true);
    access.setExtractor(new WholeRowExtractor(getExtractorfindByName()));
    cachedDataAccessSpecs.add(access);
    access = DataAccessSpecFactory.getDataAccessSpec();
    interactionSpec = new WSInteractionSpecImpl();
    interactionSpec.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMSSIStorageProcessorSystemBeanFunctionSet_6a68f9a1");
    interactionSpec.setFunctionName("FindByPrimaryKey");
    access.setInteractionSpec(interactionSpec);
    access.setSpecName("FindByPrimaryKey");
    access.setInputRecordName("FindByPrimaryKey");
    access.setOptimistic(false);
    access.setType(8);
    access.setQueryScope(new String[] {"DMSSIStorageProcessorSystem"});
    access.setReadAccess(true);
    access.setAllowDuplicates(false);
    access.setContainsDuplicates(false);
    access.setSingleResult(true);
    // The primary key finder uses the general extractor, and duplicates are disallowed because one
    // key matches a single row.
    access.setExtractor(new WholeRowExtractor(getExtractor()));
    cachedDataAccessSpecs.add(access);
    access = DataAccessSpecFactory.getDataAccessSpec();
    interactionSpec = new WSInteractionSpecImpl();
    interactionSpec.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMSSIStorageProcessorSystemBeanFunctionSet_6a68f9a1");
    // The for-update variant reuses the FindByPrimaryKey spec and record names and sets read
    // access to false. Everything else matches the read-only primary key finder.
    interactionSpec.setFunctionName("FindByPrimaryKeyForUpdate");
    access.setInteractionSpec(interactionSpec);
    access.setSpecName("FindByPrimaryKey");
    access.setInputRecordName("FindByPrimaryKey");
    access.setOptimistic(false);
    access.setType(8);
    access.setQueryScope(new String[] {"DMSSIStorageProcessorSystem"});
    access.setReadAccess(false);
    access.setAllowDuplicates(false);
    access.setContainsDuplicates(false);
    access.setSingleResult(true);
    access.setExtractor(new WholeRowExtractor(getExtractor()));
    cachedDataAccessSpecs.add(access);
    access = DataAccessSpecFactory.getDataAccessSpec();
    interactionSpec = new WSInteractionSpecImpl();
    interactionSpec.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMSSIStorageProcessorSystemBeanFunctionSet_6a68f9a1");
    interactionSpec.setFunctionName("findDmssistorageprocessorsystemByDmssiKey_Local");
    access.setInteractionSpec(interactionSpec);
    access.setSpecName("findDmssistorageprocessorsystemByDmssiKey_Local");
    access.setInputRecordName("findDmssistorageprocessorsystemByDmssiKey_Local");
    access.setOptimistic(false);
    access.setType(4);
    // The association list names the dmssi attribute for this finder. Many rows may come back, and
    // duplicates are both allowed and expected.
    CompleteAssociationList completeAssociationList = new CompleteAssociationList(1);
    completeAssociationList.add(new String[] {"dmssi"});
    access.setCompleteAssociationList(completeAssociationList);
    access.setQueryScope(new String[] {"DMSSIStorageProcessorSystem"});
    access.setReadAccess(true);
    access.setAllowDuplicates(true);
    access.setContainsDuplicates(true);
    access.setSingleResult(false);
    access.setExtractor(new WholeRowExtractor(getExtractor()));
    cachedDataAccessSpecs.add(access);
    access = DataAccessSpecFactory.getDataAccessSpec();
    interactionSpec = new WSInteractionSpecImpl();
    interactionSpec.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMSSIStorageProcessorSystemBeanFunctionSet_6a68f9a1");
    // A for-update twin of the previous finder. It has the same names, association list and
    // duplicate settings, and only read access is false.
    interactionSpec.setFunctionName("findDmssistorageprocessorsystemByDmssiKey_LocalForUpdate");
    access.setInteractionSpec(interactionSpec);
    access.setSpecName("findDmssistorageprocessorsystemByDmssiKey_Local");
    access.setInputRecordName("findDmssistorageprocessorsystemByDmssiKey_Local");
    access.setOptimistic(false);
    access.setType(4);
    completeAssociationList = new CompleteAssociationList(1);
    completeAssociationList.add(new String[] {"dmssi"});
    access.setCompleteAssociationList(completeAssociationList);
    access.setQueryScope(new String[] {"DMSSIStorageProcessorSystem"});
    access.setReadAccess(false);
    access.setAllowDuplicates(true);
    access.setContainsDuplicates(true);
    access.setSingleResult(false);
    access.setExtractor(new WholeRowExtractor(getExtractor()));
    cachedDataAccessSpecs.add(access);
    // The returned collection keeps the order in which the specs were added, from Create through
    // the last finder.
    return cachedDataAccessSpecs;
  }
}
