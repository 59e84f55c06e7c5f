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

/**
 * Binds the DMSVCFCPort bean to its persistence pieces: the extractor, the injector, the
 * relational adapter, the query catalog and one data access spec per operation. Bean field names
 * such as "dmStorageController" appear here as plain strings. They must match getMetadata and the
 * cache entry exactly, case included.
 */
public class DMSVCFCPortBeanAdaptorBinding_5001cdfe implements BeanAdaptorBinding
{
  public EJBExtractor getExtractor() {
    // A new extractor is created on every call.
    AbstractEJBExtractor extractor = new DMSVCFCPortBeanExtractor_5001cdfe();
    // Positions are 1-based columns of a result row. Column 1 holds the key, and it is also listed
    // among the data columns, so the key field is filled along with the rest.
    extractor.setPrimaryKeyColumns(new int[] {1});
    // Ten positions, one for each of the ten fields of the bean type in getMetadata. Adding or
    // dropping a bean field means changing this list too. Position 3 is left out on purpose.
    extractor.setDataColumns(new int[] {1, 2, 4, 5, 6, 7 ,8, 9, 10, 11});
    // Column 3 is read only for discrimination, so it must stay out of the data column list above.
    extractor.setDiscriminationColumns(new int[] {3});
    return extractor;
  } 

  /**
   * A new injector is built on every call, as getExtractor does for extractors.
   */
  public EJBInjector getInjector() {
    return new DMSVCFCPortBeanInjectorImpl_5001cdfe();
  } 

  public EJBToRAAdapter getAdapter() {
    return WSRelationalRAAdapter.createAdapter();
  } 

  public java.lang.Object[] getMetadata() {
    // The four entries refer to each other by composed names. The view's source
    // "DMSVCFCPort_DMSVCFCPort2_Alias" is the bean name plus the alias name. The alias names its
    // table type the same way, as "DMSVCFCPort_" plus "DMSVCFCPort2_Table". Renaming any entry
    // means renaming every reference to it. The table type lists nine columns and has no
    // CIMOBJECTPATH. The view reads that column from t1, the base entity alias, which it joins to
    // this table on DMPRIMARYKEY. It keeps only rows whose DISCRIM_BASEENTITY is 'DMSVCFCPort'.
    // Each of the two relationship columns is filled by a sub-select on the related alias, matched
    // on that alias's DMPRIMARYKEY.
    return new OSQLExternalCatalogEntry[]{
      // Alias        
      new OSQLExternalCatalogRDBAlias(
        "DMSVCFCPort", // BeanEJB name
        "DMSVCFCPort2_Alias", // Alias name
        "DB2NT", // Platform
        "DMEJB.DMFCPORT", // Table name
        "DMSVCFCPort_DMSVCFCPort2_Table" // Type name
      ),
      // Table        
      new OSQLExternalCatalogType(
        "DMSVCFCPort",
        "DMSVCFCPort2_Table",
        null // supertype
        ,
        new OSQLExternalColumnDef[]{new OSQLExternalColumnDef( //column
          "PORTTYPE",
          new String(), //foreign class name
          71, //column type
          0, //location in tuple
          500, //max char field length
          false, //key component
          0, //referenced alias
          -1, //referenced bean
          0 // lockmode 
          ),
          new OSQLExternalColumnDef( //column
          "PERMANENTADDRESS",
          new String(), //foreign class name
          25, //column type
          250, //location in tuple
          500, //max char field length
          false, //key component
          0, //referenced alias
          -1, //referenced bean
          0 // lockmode 
          ),
          new OSQLExternalColumnDef( //column
          "DEVICEID",
          new String(), //foreign class name
          25, //column type
          250, //location in tuple
          500, //max char field length
          false, //key component
          0, //referenced alias
          -1, //referenced bean
          0 // lockmode 
          ),
          new OSQLExternalColumnDef( //column
          "STATUS",
          new String(), //foreign class name
          25, //column type
          250, //location in tuple
          500, //max char field length
          false, //key component
          0, //referenced alias
          -1, //referenced bean
          0 // lockmode 
          ),
          new OSQLExternalColumnDef( //column
          "NAME",
          new String(), //foreign class name
          25, //column type
          250, //location in tuple
          500, //max char field length
          false, //key component
          0, //referenced alias
          -1, //referenced bean
          0 // lockmode 
          ),
          new OSQLExternalColumnDef( //column
          "SYSTEMNAME",
          new String(), //foreign class name
          25, //column type
          250, //location in tuple
          500, //max char field length
          false, //key component
          0, //referenced alias
          -1, //referenced bean
          0 // lockmode 
          ),
          new OSQLExternalColumnDef( //column
          "DMSTORAGECONTROLLER_DMPRIMAR11",
          new String(), //foreign class name
          25, //column type
          250, //location in tuple
          500, //max char field length
          false, //key component
          0, //referenced alias
          -1, //referenced bean
          0 // lockmode 
          ),
          new OSQLExternalColumnDef( //column
          "DMSSISTORAGEPROCESSORSYSTEM_13",
          new String(), //foreign class name
          25, //column type
          250, //location in tuple
          500, //max char field length
          false, //key component
          0, //referenced alias
          -1, //referenced bean
          0 // lockmode 
          ),
          new OSQLExternalColumnDef( //column
          "DMPRIMARYKEY",
          new String(), //foreign class name
          25, //column type
          250, //location in tuple
          500, //max char field length
          true, //key component
          0, //referenced alias
          -1, //referenced bean
          0 // lockmode 
          )
        },
        new String[] {"DMPRIMARYKEY"}
      ),
      // Bean        
      new OSQLExternalCatalogType(
        "DMSVCFCPort",
        "DMSVCFCPort_BO",
        "com.ibm.storage.mdm.dm.coserver.DMSVCFCPortBean",
        new OSQLExternalColumnDef[]{new OSQLExternalColumnDef( //column
          "dmPrimaryKey",
          new String(), //foreign class name
          25, //column type
          0, //location in tuple
          500, //max char field length
          false, //key component
          0, //referenced alias
          -1, //referenced bean
          0 // lockmode 
          ),
          new OSQLExternalColumnDef( //column
          "cimObjectPath",
          new String(), //foreign class name
          25, //column type
          0, //location in tuple
          500, //max char field length
          false, //key component
          0, //referenced alias
          -1, //referenced bean
          0 // lockmode 
          ),
          new OSQLExternalColumnDef( //column
          "portType",
          new String(), //foreign class name
          71, //column type
          0, //location in tuple
          500, //max char field length
          false, //key component
          0, //referenced alias
          -1, //referenced bean
          0 // lockmode 
          ),
          new OSQLExternalColumnDef( //column
          "permanentAddress",
          new String(), //foreign class name
          25, //column type
          0, //location in tuple
          500, //max char field length
          false, //key component
          0, //referenced alias
          -1, //referenced bean
          0 // lockmode 
          ),
          new OSQLExternalColumnDef( //column
          "deviceID",
          new String(), //foreign class name
          25, //column type
          0, //location in tuple
          500, //max char field length
          false, //key component
          0, //referenced alias
          -1, //referenced bean
          0 // lockmode 
          ),
          new OSQLExternalColumnDef( //column
          "status",
          new String(), //foreign class name
          25, //column type
          0, //location in tuple
          500, //max char field length
          false, //key component
          0, //referenced alias
          -1, //referenced bean
          0 // lockmode 
          ),
          new OSQLExternalColumnDef( //column
          "name",
          new String(), //foreign class name
          25, //column type
          0, //location in tuple
          500, //max char field length
          false, //key component
          0, //referenced alias
          -1, //referenced bean
          0 // lockmode 
          ),
          new OSQLExternalColumnDef( //column
          "systemName",
          new String(), //foreign class name
          25, //column type
          0, //location in tuple
          500, //max char field length
          false, //key component
          0, //referenced alias
          -1, //referenced bean
          0 // lockmode 
          ),
          new OSQLExternalColumnDef( //column
          "dmStorageController",
          "DMStorageController", //foreign class name
          144, //column type
          0, //location in tuple
          500, //max char field length
          false, //key component
          0, //referenced alias
          -1, //referenced bean
          131 // lockmode 
          ),
          new OSQLExternalColumnDef( //column
          "dmssistorageprocessorsystem",
          "DMSSIStorageProcessorSystem", //foreign class name
          144, //column type
          0, //location in tuple
          500, //max char field length
          false, //key component
          0, //referenced alias
          -1, //referenced bean
          131 // lockmode 
          )
        },
        new String[] {"dmPrimaryKey"}
      ),
      // View        
      new OSQLExternalCatalogView(
        "DMSVCFCPort",
        "DMSVCFCPort_DMSVCFCPort_BO",
        "DMSVCFCPort_DMSVCFCPort2_Alias",
        null,  // fields
        null,  // field names
        "select t1.DMPRIMARYKEY,t1.CIMOBJECTPATH,t2.PORTTYPE,t2.PERMANENTADDRESS,t2.DEVICEID,t2.STATUS,t2.NAME,t2.SYSTEMNAME,(select t3 from DMStorageController_DMStorageController2_Alias t3 where t3.DMPRIMARYKEY = t2.DMSTORAGECONTROLLER_DMPRIMAR11),(select t4 from DMSSIStorageProcessorSystem_DMSSIStorageProcessorSystem2_Alias t4 where t4.DMPRIMARYKEY = t2.DMSSISTORAGEPROCESSORSYSTEM_13) from BaseEntity_BaseEntity1_Alias t1, _this t2 where t1.DMPRIMARYKEY=t2.DMPRIMARYKEY", // definition
        "DMFCPort",
        new String[0], // views to include
        0, // form of feature source class alias
        "t1.DISCRIM_BASEENTITY='DMSVCFCPort'" // subclass restriction
      )
    };
  } 

  /**
   * Builds ten specs, one per function of the function set named in each interaction spec. The
   * initial capacity of 10 matches that count. Several pairs share a spec name and an input record
   * and differ only in function name plus one flag. A spec name alone therefore does not identify
   * one spec.
   */
  public Collection createDataAccessSpecs() throws ResourceException {
    Collection specs = new ArrayList(10);
    EJBDataAccessSpec specObj;
    WSInteractionSpecImpl interactionSpec;
    CompleteAssociationList completeAssociationList;


    specObj = DataAccessSpecFactory.getDataAccessSpec();
    interactionSpec = new WSInteractionSpecImpl();
    interactionSpec.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMSVCFCPortBeanFunctionSet_5001cdfe");
    interactionSpec.setFunctionName("Create");
    specObj.setInteractionSpec(interactionSpec);
    specObj.setSpecName("Create");
    specObj.setInputRecordName("Create");
    // Create, Remove and Store are all non-optimistic. The optimistic store is the separate
    // StoreUsingOCC spec below.
    specObj.setOptimistic(false);
    specObj.setType(1);
    specObj.setQueryScope(new String[]{"DMSVCFCPort"});
    specs.add(specObj);

    specObj = DataAccessSpecFactory.getDataAccessSpec();
    interactionSpec = new WSInteractionSpecImpl();
    interactionSpec.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMSVCFCPortBeanFunctionSet_5001cdfe");
    interactionSpec.setFunctionName("Remove");
    specObj.setInteractionSpec(interactionSpec);
    specObj.setSpecName("Remove");
    specObj.setInputRecordName("Remove");
    specObj.setOptimistic(false);
    specObj.setType(3);
    specObj.setQueryScope(new String[]{"DMSVCFCPort"});
    specs.add(specObj);

    specObj = DataAccessSpecFactory.getDataAccessSpec();
    interactionSpec = new WSInteractionSpecImpl();
    interactionSpec.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMSVCFCPortBeanFunctionSet_5001cdfe");
    interactionSpec.setFunctionName("Store");
    specObj.setInteractionSpec(interactionSpec);
    specObj.setSpecName("Store");
    specObj.setInputRecordName("Store");
    specObj.setOptimistic(false);
    specObj.setType(2);
    specObj.setQueryScope(new String[]{"DMSVCFCPort"});
    specs.add(specObj);

    // Uses the same spec name, input record and type as the Store spec above. Only the function
    // name and the optimistic flag differ.
    specObj = DataAccessSpecFactory.getDataAccessSpec();
    interactionSpec = new WSInteractionSpecImpl();
    interactionSpec.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMSVCFCPortBeanFunctionSet_5001cdfe");
    interactionSpec.setFunctionName("StoreUsingOCC");
    specObj.setInteractionSpec(interactionSpec);
    specObj.setSpecName("Store");
    specObj.setInputRecordName("Store");
    specObj.setOptimistic(true);
    specObj.setType(2);
    specObj.setQueryScope(new String[]{"DMSVCFCPort"});
    specs.add(specObj);

    // Lookup by primary key returns at most one row, so duplicates are neither allowed nor
    // expected.
    specObj = DataAccessSpecFactory.getDataAccessSpec();
    interactionSpec = new WSInteractionSpecImpl();
    interactionSpec.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMSVCFCPortBeanFunctionSet_5001cdfe");
    interactionSpec.setFunctionName("FindByPrimaryKey");
    specObj.setInteractionSpec(interactionSpec);
    specObj.setSpecName("FindByPrimaryKey");
    specObj.setInputRecordName("FindByPrimaryKey");
    specObj.setOptimistic(false);
    /* 
     * Intentionally NOT calling setCompleteAssociationList().
     */
    specObj.setType(8);
    specObj.setQueryScope(new String[]{"DMSVCFCPort"});
    // This is the read variant. The ForUpdate spec below is identical except for its function name
    // and read access false.
    specObj.setReadAccess(true);
    specObj.setAllowDuplicates(false);
    specObj.setContainsDuplicates(false);
    specObj.setSingleResult(true);
    // Each finder wraps an extractor of its own, because getExtractor builds a new one on every
    // call.
    specObj.setExtractor(new WholeRowExtractor(getExtractor()));
    specs.add(specObj);

    specObj = DataAccessSpecFactory.getDataAccessSpec();
    interactionSpec = new WSInteractionSpecImpl();
    interactionSpec.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMSVCFCPortBeanFunctionSet_5001cdfe");
    interactionSpec.setFunctionName("FindByPrimaryKeyForUpdate");
    specObj.setInteractionSpec(interactionSpec);
    specObj.setSpecName("FindByPrimaryKey");   
    specObj.setInputRecordName("FindByPrimaryKey");
    specObj.setOptimistic(false);
    /* 
     * Intentionally NOT calling setCompleteAssociationList().
     */
    specObj.setType(8);
    specObj.setQueryScope(new String[]{"DMSVCFCPort"});
    // Read access false is the only flag that separates this spec from the read spec above.
    specObj.setReadAccess(false);
    specObj.setAllowDuplicates(false);
    specObj.setContainsDuplicates(false);
    specObj.setSingleResult(true);
    specObj.setExtractor(new WholeRowExtractor(getExtractor()));
    specs.add(specObj);

    // Finder over the dmStorageController relationship. Many ports may hold the same controller
    // key, so it returns many rows and duplicates are allowed.
    specObj = DataAccessSpecFactory.getDataAccessSpec();
    interactionSpec = new WSInteractionSpecImpl();
    interactionSpec.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMSVCFCPortBeanFunctionSet_5001cdfe");
    interactionSpec.setFunctionName("findDmFCPortsByDmStorageControllerKey_Local");
    specObj.setInteractionSpec(interactionSpec);
    specObj.setSpecName("findDmFCPortsByDmStorageControllerKey_Local");   
    specObj.setInputRecordName("findDmFCPortsByDmStorageControllerKey_Local");
    specObj.setOptimistic(false);
    specObj.setType(4);
    completeAssociationList = new CompleteAssociationList(1);
    // This name must match the bean field "dmStorageController" in getMetadata and the name that
    // getForeignKey checks in the cache entry.
    completeAssociationList.add(new String[]{"dmStorageController"});
    specObj.setCompleteAssociationList(completeAssociationList);
    specObj.setQueryScope(new String[]{"DMSVCFCPort"});
    specObj.setReadAccess(true);
    specObj.setAllowDuplicates(true);
    specObj.setContainsDuplicates(true);
    specObj.setSingleResult(false);
    specObj.setExtractor(new WholeRowExtractor(getExtractor()));
    specs.add(specObj);

    specObj = DataAccessSpecFactory.getDataAccessSpec();
    interactionSpec = new WSInteractionSpecImpl();
    interactionSpec.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMSVCFCPortBeanFunctionSet_5001cdfe");
    interactionSpec.setFunctionName("findDmFCPortsByDmStorageControllerKey_LocalForUpdate");
    specObj.setInteractionSpec(interactionSpec);
    specObj.setSpecName("findDmFCPortsByDmStorageControllerKey_Local");   
    specObj.setInputRecordName("findDmFCPortsByDmStorageControllerKey_Local");
    specObj.setOptimistic(false);
    specObj.setType(4);
    completeAssociationList = new CompleteAssociationList(1);
    completeAssociationList.add(new String[]{"dmStorageController"});
    specObj.setCompleteAssociationList(completeAssociationList);
    specObj.setQueryScope(new String[]{"DMSVCFCPort"});
    specObj.setReadAccess(false);
    specObj.setAllowDuplicates(true);
    specObj.setContainsDuplicates(true);
    specObj.setSingleResult(false);
    specObj.setExtractor(new WholeRowExtractor(getExtractor()));
    specs.add(specObj);

    // Same shape as the two storage controller finders above, but over the
    // dmssistorageprocessorsystem relationship.
    specObj = DataAccessSpecFactory.getDataAccessSpec();
    interactionSpec = new WSInteractionSpecImpl();
    interactionSpec.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMSVCFCPortBeanFunctionSet_5001cdfe");
    interactionSpec.setFunctionName("findDmfcportByDmssistorageprocessorsystemKey_Local");
    specObj.setInteractionSpec(interactionSpec);
    specObj.setSpecName("findDmfcportByDmssistorageprocessorsystemKey_Local");   
    specObj.setInputRecordName("findDmfcportByDmssistorageprocessorsystemKey_Local");
    specObj.setOptimistic(false);
    specObj.setType(4);
    completeAssociationList = new CompleteAssociationList(1);
    // Spelled in lower case, like the bean field in getMetadata. getForeignKey compares names with
    // String.equals, so case matters.
    completeAssociationList.add(new String[]{"dmssistorageprocessorsystem"});
    specObj.setCompleteAssociationList(completeAssociationList);
    specObj.setQueryScope(new String[]{"DMSVCFCPort"});
    specObj.setReadAccess(true);
    specObj.setAllowDuplicates(true);
    specObj.setContainsDuplicates(true);
    specObj.setSingleResult(false);
    specObj.setExtractor(new WholeRowExtractor(getExtractor()));
    specs.add(specObj);

    specObj = DataAccessSpecFactory.getDataAccessSpec();
    interactionSpec = new WSInteractionSpecImpl();
    interactionSpec.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMSVCFCPortBeanFunctionSet_5001cdfe");
    interactionSpec.setFunctionName("findDmfcportByDmssistorageprocessorsystemKey_LocalForUpdate");
    specObj.setInteractionSpec(interactionSpec);
    specObj.setSpecName("findDmfcportByDmssistorageprocessorsystemKey_Local");   
    specObj.setInputRecordName("findDmfcportByDmssistorageprocessorsystemKey_Local");
    specObj.setOptimistic(false);
    specObj.setType(4);
    completeAssociationList = new CompleteAssociationList(1);
    completeAssociationList.add(new String[]{"dmssistorageprocessorsystem"});
    specObj.setCompleteAssociationList(completeAssociationList);
    specObj.setQueryScope(new String[]{"DMSVCFCPort"});
    specObj.setReadAccess(false);
    specObj.setAllowDuplicates(true);
    specObj.setContainsDuplicates(true);
    specObj.setSingleResult(false);
    specObj.setExtractor(new WholeRowExtractor(getExtractor()));
    specs.add(specObj);

    return specs;
  }

}
