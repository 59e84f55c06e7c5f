/*
 * Describes to the WebSphere EJB persistence runtime how the DMSFS entity bean maps onto
 * relational storage. The runtime gets several things from this binding: extractors that read bean
 * state out of result rows, an injector, a relational resource adapter, query catalog metadata,
 * and a list of data access specs. Each spec names a function in the DMSFSBeanFunctionSet class.
 * The finder specs reuse the extractor methods here, each wrapped in a WholeRowExtractor, so the
 * column layouts set in those methods govern how finder results are read.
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
import com.ibm.ws.ejbpersistence.dataaccess.EJBExtractor;
import com.ibm.ws.ejbpersistence.dataaccess.WholeRowExtractor;
import com.ibm.ws.rsadapter.cci.WSInteractionSpecImpl;
import com.ibm.ws.rsadapter.cci.WSRelationalRAAdapter;

import java.util.ArrayList;
import java.util.Collection;

import javax.resource.ResourceException;

/**
 * Holds no state; every method builds new objects on each call instead of caching them.
 */
public class DMSFSBeanAdaptorBinding_3b898a04 implements BeanAdaptorBinding
{
  public DMSFSBeanAdaptorBinding_3b898a04()
  {
  }

  /**
   * Used by both primary-key finder specs. Column 1 is the key and column 3 is the discriminator.
   * Column 3 is left out of the data columns, so the list 1, 2, 4 to 12 covers eleven columns.
   */
  public EJBExtractor getExtractor() 
  {
    AbstractEJBExtractor tempEJBExtractor = new DMSFSBeanExtractor_3b898a04();
    tempEJBExtractor.setPrimaryKeyColumns(new int [] {1});
    tempEJBExtractor.setDataColumns(new int [] {1,2,4,5,6,7,8,9,10,11,12});
    tempEJBExtractor.setDiscriminationColumns(new int [] {3});
    return tempEJBExtractor;
  }
  /**
   * Same column layout as getExtractor, but built separately. A change to the result-row layout of
   * the CIMOM finder has to be made here, since nothing in the code ties the three extractor
   * methods together.
   */
  public EJBExtractor getExtractorfindByCIMOM() 
  {
    AbstractEJBExtractor tempEJBExtractor = new DMSFSBeanExtractor_3b898a04();
    tempEJBExtractor.setPrimaryKeyColumns(new int [] {1});
    tempEJBExtractor.setDataColumns(new int [] {1,2,4,5,6,7,8,9,10,11,12});
    tempEJBExtractor.setDiscriminationColumns(new int [] {3});
    return tempEJBExtractor;
  }
  /**
   * Same layout again, used by the FindAll spec; each call returns a new extractor instance.
   */
  public EJBExtractor getExtractorfindAll() 
  {
    AbstractEJBExtractor tempEJBExtractor = new DMSFSBeanExtractor_3b898a04();
    tempEJBExtractor.setPrimaryKeyColumns(new int [] {1});
    tempEJBExtractor.setDataColumns(new int [] {1,2,4,5,6,7,8,9,10,11,12});
    tempEJBExtractor.setDiscriminationColumns(new int [] {3});
    return tempEJBExtractor;
  }
  /**
   * A new injector instance is created per call.
   */
  public EJBInjector getInjector() 
  {
    EJBInjector returnValue = new DMSFSBeanInjectorImpl_3b898a04();
    return returnValue;
  }
  /**
   * Delegates to the relational resource adapter factory rather than keeping one adapter in a
   * field.
   */
  public EJBToRAAdapter getAdapter() 
  {
    EJBToRAAdapter returnValue = WSRelationalRAAdapter.createAdapter();
    return returnValue;
  }
  public Object[] getMetadata()
  {
    // Four catalog entries, in the order alias, table type, bean type, view; the view at index 3
    // names its source as DMSFS_DMSFS2_Alias.
    OSQLExternalCatalogEntry[] retval = new OSQLExternalCatalogEntry[4];
    // Maps DMSFS onto the physical table DMEJB.DMSTORAGECONTROLLER, with DMSFS2_Table as the table
    // type name used at index 1.
    retval[0] = new OSQLExternalCatalogRDBAlias("DMSFS", "DMSFS2_Alias", "DB2NT", "DMEJB.DMSTORAGECONTROLLER", "DMSFS_DMSFS2_Table");
    // Physical layout of ten columns. DMPRIMARYKEY alone passes true as the sixth argument and is
    // also the only key column below. There is no CIMOBJECTPATH column here; the view reads that
    // value from the BaseEntity alias instead.
    OSQLExternalColumnDef[] colDefs = new OSQLExternalColumnDef[10];
    colDefs[0] = new OSQLExternalColumnDef("VENDOR", new String(), 25, 250, 500, false, 0, -1, 0);
    colDefs[1] = new OSQLExternalColumnDef("TYPE1", new String(), 25, 250, 500, false, 0, -1, 0);
    colDefs[2] = new OSQLExternalColumnDef("MODEL", new String(), 25, 250, 500, false, 0, -1, 0);
    colDefs[3] = new OSQLExternalColumnDef("SERIAL", new String(), 25, 250, 500, false, 0, -1, 0);
    colDefs[4] = new OSQLExternalColumnDef("ENABLEDSTATUS", new String(), 71, 0, 500, false, 0, -1, 0);
    colDefs[5] = new OSQLExternalColumnDef("REQUESTEDSTATUS", new String(), 71, 0, 500, false, 0, -1, 0);
    colDefs[6] = new OSQLExternalColumnDef("IPADDRESS", new String(), 25, 250, 500, false, 0, -1, 0);
    colDefs[7] = new OSQLExternalColumnDef("ELEMENTNAME", new String(), 25, 250, 500, false, 0, -1, 0);
    colDefs[8] = new OSQLExternalColumnDef("CIMOM", new String(), 25, 250, 500, false, 0, -1, 0);
    colDefs[9] = new OSQLExternalColumnDef("DMPRIMARYKEY", new String(), 25, 250, 500, true, 0, -1, 0);
    String[] keyColumns1 = new String[1];
    keyColumns1[0] = "DMPRIMARYKEY";
    retval[1] = new OSQLExternalCatalogType("DMSFS", "DMSFS2_Table", null, colDefs, keyColumns1);
    // Bean-level layout of sixteen attributes. The first eleven are scalar, using type codes 25 or
    // 71 as the table columns do. The last five are relationship attributes with code 144, whose
    // second argument names the related bean type.
    OSQLExternalColumnDef[] colDefs5 = new OSQLExternalColumnDef[16];
    colDefs5[0] = new OSQLExternalColumnDef("dmPrimaryKey", new String(), 25, 0, 500, false, 0, -1, 0);
    colDefs5[1] = new OSQLExternalColumnDef("cimObjectPath", new String(), 25, 0, 500, false, 0, -1, 0);
    colDefs5[2] = new OSQLExternalColumnDef("vendor", new String(), 25, 0, 500, false, 0, -1, 0);
    colDefs5[3] = new OSQLExternalColumnDef("type", new String(), 25, 0, 500, false, 0, -1, 0);
    colDefs5[4] = new OSQLExternalColumnDef("model", new String(), 25, 0, 500, false, 0, -1, 0);
    colDefs5[5] = new OSQLExternalColumnDef("serial", new String(), 25, 0, 500, false, 0, -1, 0);
    colDefs5[6] = new OSQLExternalColumnDef("enabledStatus", new String(), 71, 0, 500, false, 0, -1, 0);
    colDefs5[7] = new OSQLExternalColumnDef("requestedStatus", new String(), 71, 0, 500, false, 0, -1, 0);
    colDefs5[8] = new OSQLExternalColumnDef("ipAddress", new String(), 25, 0, 500, false, 0, -1, 0);
    colDefs5[9] = new OSQLExternalColumnDef("elementName", new String(), 25, 0, 500, false, 0, -1, 0);
    colDefs5[10] = new OSQLExternalColumnDef("cimom", new String(), 25, 0, 500, false, 0, -1, 0);
    colDefs5[11] = new OSQLExternalColumnDef("dmFCPorts", "DMFCPort", 144, 0, 82, false, 0, -1, 131);
    colDefs5[12] = new OSQLExternalColumnDef("dmstoragepool", "DMStoragePool", 144, 0, 82, false, 0, -1, 131);
    colDefs5[13] = new OSQLExternalColumnDef("dmphysicalpackage", "DMPhysicalPackage", 144, 0, 82, false, 0, -1, 131);
    colDefs5[14] = new OSQLExternalColumnDef("dmsfsavailablelun", "DMSFSAvailableLUN", 144, 0, 82, false, 0, -1, 131);
    colDefs5[15] = new OSQLExternalColumnDef("dmsfsvolume", "DMSFSVolume", 144, 0, 82, false, 0, -1, 131);
    String[] keyColumns5 = new String[1];
    keyColumns5[0] = "dmPrimaryKey";
    retval[2] = new OSQLExternalCatalogType("DMSFS", "DMSFS_BO", "com.ibm.storage.mdm.dm.coserver.DMSFSBean", colDefs5, keyColumns5);
    // Null ignore and relationship column lists, plus an empty from-clause array, are passed as
    // they are to the view.
    String[] ignoreColumns = (String[])null;
    String[] relationshipColumns = (String[])null;
    String[] emptyFromClause = new String[0];
    // The select list has sixteen items in the same order as colDefs5. For example, item 4 is
    // t2.TYPE1 for the attribute type, and items 12 to 16 are the nested subselects for dmFCPorts
    // through dmsfsvolume. BaseEntity rows (t1) and this table (t2) are joined on DMPRIMARYKEY,
    // and the trailing condition keeps only rows whose BaseEntity discriminator is DMSFS.
    retval[3] = new OSQLExternalCatalogView("DMSFS", "DMSFS_DMSFS_BO", "DMSFS_DMSFS2_Alias", ignoreColumns, relationshipColumns, "select t1.DMPRIMARYKEY,t1.CIMOBJECTPATH,t2.VENDOR,t2.TYPE1,t2.MODEL,t2.SERIAL,t2.ENABLEDSTATUS,t2.REQUESTEDSTATUS,t2.IPADDRESS,t2.ELEMENTNAME,t2.CIMOM,(select  nest  (t3) from DMFCPort_DMFCPort2_Alias t3 where t3.DMSTORAGECONTROLLER_DMPRIMAR11 = t2.DMPRIMARYKEY),(select  nest  (t4) from DMStoragePool_DMStoragePool2_Alias t4 where t4.DMSTORAGECONTROLLER_DMPRIMAR16 = t2.DMPRIMARYKEY),(select  nest  (t5) from DMPhysicalPackage_DMPhysicalPackage2_Alias t5 where t5.DMSTORAGECONTROLLERPK = t2.DMPRIMARYKEY),(select  nest  (t6) from DMSFSAvailableLUN_DMSFSAvailableLUN2_Alias t6 where t6.DMSFS_DMPRIMARYKEY = t2.DMPRIMARYKEY),(select  nest  (t6) from DMSFSVolume_DMSFSVolume2_Alias t6 where t6.DMSFS_DMPRIMARYKEY5 = t2.DMPRIMARYKEY) from BaseEntity_BaseEntity1_Alias t1, _this t2 where t1.DMPRIMARYKEY=t2.DMPRIMARYKEY", "DMStorageController", emptyFromClause, 0, "t1.DISCRIM_BASEENTITY='DMSFS'");
    return retval;
  }

  /**
  * Returns the List of EJB data access specifications.
  *
  */
  public Collection createDataAccessSpecs() throws ResourceException {
    // Capacity 8 matches the eight specs added below. Only the finder specs get an extractor;
    // Create, Remove and both Store specs set none.
    Collection specList = new ArrayList(8);
    EJBDataAccessSpec currentSpec;
    WSInteractionSpecImpl currentIS;

    currentSpec = DataAccessSpecFactory.getDataAccessSpec();
    currentIS = new WSInteractionSpecImpl();
    currentIS.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMSFSBeanFunctionSet_3b898a04");
    currentIS.setFunctionName("Create");
    currentSpec.setInteractionSpec(currentIS);
    currentSpec.setSpecName("Create");
    currentSpec.setInputRecordName("Create");
    currentSpec.setOptimistic(false);
    // Type codes in this method: 1 for Create, 3 for Remove, 2 for both Store specs, 4 for the
    // CIMOM and all-rows finders, and 8 for both primary-key finders.
    currentSpec.setType(1);
    currentSpec.setQueryScope(new String[] {"DMSFS"});
    specList.add(currentSpec);

    currentSpec = DataAccessSpecFactory.getDataAccessSpec();
    currentIS = new WSInteractionSpecImpl();
    currentIS.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMSFSBeanFunctionSet_3b898a04");
    currentIS.setFunctionName("Remove");
    currentSpec.setInteractionSpec(currentIS);
    currentSpec.setSpecName("Remove");
    currentSpec.setInputRecordName("Remove");
    currentSpec.setOptimistic(false);
    currentSpec.setType(3);
    currentSpec.setQueryScope(new String[] {"DMSFS"});
    specList.add(currentSpec);

    currentSpec = DataAccessSpecFactory.getDataAccessSpec();
    currentIS = new WSInteractionSpecImpl();
    currentIS.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMSFSBeanFunctionSet_3b898a04");
    currentIS.setFunctionName("Store");
    currentSpec.setInteractionSpec(currentIS);
    currentSpec.setSpecName("Store");
    currentSpec.setInputRecordName("Store");
    currentSpec.setOptimistic(false);
    currentSpec.setType(2);
    currentSpec.setQueryScope(new String[] {"DMSFS"});
    specList.add(currentSpec);

    currentSpec = DataAccessSpecFactory.getDataAccessSpec();
    currentIS = new WSInteractionSpecImpl();
    currentIS.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMSFSBeanFunctionSet_3b898a04");
    // Shares the spec name and input record Store with the previous spec; only the function name
    // and the optimistic flag, set to true, tell the two apart.
    currentIS.setFunctionName("StoreUsingOCC");
    currentSpec.setInteractionSpec(currentIS);
    currentSpec.setSpecName("Store");
    currentSpec.setInputRecordName("Store");
    currentSpec.setOptimistic(true);
    currentSpec.setType(2);
    currentSpec.setQueryScope(new String[] {"DMSFS"});
    specList.add(currentSpec);

    currentSpec = DataAccessSpecFactory.getDataAccessSpec();
    currentIS = new WSInteractionSpecImpl();
    currentIS.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMSFSBeanFunctionSet_3b898a04");
    currentIS.setFunctionName("FindByCIMOM");
    currentSpec.setInteractionSpec(currentIS);
    currentSpec.setSpecName("FindByCIMOM");
    currentSpec.setInputRecordName("FindByCIMOM");
    currentSpec.setOptimistic(false);
    currentSpec.setType(4);
    // The scope adds BaseEntity, which the view joins for cimObjectPath and the discriminator; the
    // primary-key finders keep DMSFS alone.
    currentSpec.setQueryScope(new String[] {"DMSFS", "BaseEntity"});
    currentSpec.setReadAccess(true);
    currentSpec.setAllowDuplicates(false);
    currentSpec.setContainsDuplicates(false);
    // Declared to yield at most one bean, with duplicates neither allowed nor expected.
    currentSpec.setSingleResult(true);
    // Wraps a fresh extractor from getExtractorfindByCIMOM, so this finder reads rows with the
    // layout set there.
    currentSpec.setExtractor(new WholeRowExtractor(getExtractorfindByCIMOM()));
    specList.add(currentSpec);

    currentSpec = DataAccessSpecFactory.getDataAccessSpec();
    currentIS = new WSInteractionSpecImpl();
    currentIS.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMSFSBeanFunctionSet_3b898a04");
    currentIS.setFunctionName("FindAll");
    currentSpec.setInteractionSpec(currentIS);
    currentSpec.setSpecName("FindAll");
    currentSpec.setInputRecordName("FindAll");
    currentSpec.setOptimistic(false);
    currentSpec.setType(4);
    currentSpec.setQueryScope(new String[] {"DMSFS", "BaseEntity"});
    currentSpec.setReadAccess(true);
    // Unlike the CIMOM finder, FindAll both allows and expects duplicate rows and returns many
    // results.
    currentSpec.setAllowDuplicates(true);
    currentSpec.setContainsDuplicates(true);
    currentSpec.setSingleResult(false);
    currentSpec.setExtractor(new WholeRowExtractor(getExtractorfindAll()));
    specList.add(currentSpec);

    currentSpec = DataAccessSpecFactory.getDataAccessSpec();
    currentIS = new WSInteractionSpecImpl();
    currentIS.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMSFSBeanFunctionSet_3b898a04");
    currentIS.setFunctionName("FindByPrimaryKey");
    currentSpec.setInteractionSpec(currentIS);
    currentSpec.setSpecName("FindByPrimaryKey");
    currentSpec.setInputRecordName("FindByPrimaryKey");
    currentSpec.setOptimistic(false);
    currentSpec.setType(8);
    currentSpec.setQueryScope(new String[] {"DMSFS"});
    currentSpec.setReadAccess(true);
    currentSpec.setAllowDuplicates(false);
    currentSpec.setContainsDuplicates(false);
    currentSpec.setSingleResult(true);
    // Both primary-key specs wrap getExtractor, so they read rows with the same key, data and
    // discriminator columns.
    currentSpec.setExtractor(new WholeRowExtractor(getExtractor()));
    specList.add(currentSpec);

    currentSpec = DataAccessSpecFactory.getDataAccessSpec();
    currentIS = new WSInteractionSpecImpl();
    currentIS.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMSFSBeanFunctionSet_3b898a04");
    currentIS.setFunctionName("FindByPrimaryKeyForUpdate");
    currentSpec.setInteractionSpec(currentIS);
    // Same spec and input record names as FindByPrimaryKey. The function name and readAccess set
    // to false are what mark this as the for-update variant.
    currentSpec.setSpecName("FindByPrimaryKey");
    currentSpec.setInputRecordName("FindByPrimaryKey");
    currentSpec.setOptimistic(false);
    currentSpec.setType(8);
    currentSpec.setQueryScope(new String[] {"DMSFS"});
    currentSpec.setReadAccess(false);
    currentSpec.setAllowDuplicates(false);
    currentSpec.setContainsDuplicates(false);
    currentSpec.setSingleResult(true);
    currentSpec.setExtractor(new WholeRowExtractor(getExtractor()));
    specList.add(currentSpec);

    return specList;
  }
}
