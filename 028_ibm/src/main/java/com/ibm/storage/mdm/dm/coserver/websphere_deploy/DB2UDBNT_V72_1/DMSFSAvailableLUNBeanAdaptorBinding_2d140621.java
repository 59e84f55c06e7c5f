/*
 * Binds the DMSFSAvailableLUN entity bean to relational storage for the persistence runtime. It
 * supplies row extractors, an injector, an adapter, query catalog metadata and the list of data
 * access operations. The metadata describes a table stored in DMEJB.DMVOLUME, the bean's twenty
 * attributes, and a view. That view joins the table to a BaseEntity alias on DMPRIMARYKEY and
 * keeps only rows whose discriminator is DMSFSAvailableLUN. createDataAccessSpecs builds one spec
 * per operation, each naming a function in one function set class, and gives every finder spec an
 * extractor made by the getExtractor methods. The class holds no fields and every method builds
 * new objects on each call, so the results of one call never depend on an earlier call.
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

/**
 * Spec names, function names and alias names are passed as plain strings, so a typo in any of them
 * is not caught when this class compiles.
 */
public class DMSFSAvailableLUNBeanAdaptorBinding_2d140621 implements BeanAdaptorBinding
{
  /**
   * Returns the extractor used by the primary-key and association finders; each call makes a new
   * instance, so every spec built below gets its own.
   */
  public EJBExtractor getExtractor()
  {
      AbstractEJBExtractor ext = new DMSFSAvailableLUNBeanExtractor_2d140621();
      // Column 1 holds the primary key, and the same position also leads the data column list.
      ext.setPrimaryKeyColumns(new int[]{1});
      // Twenty data positions: every position from 1 to 21 except 3, with 14 moved after 20, so
      // column 14 is read second to last. Position 3 is left out here because it is read as the
      // discriminator instead.
      ext.setDataColumns(new int[]{1, 2, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 15, 16, 17, 18, 19, 20, 14, 21});
      ext.setDiscriminationColumns(new int[]{3});
      return ext;
  }
  /**
   * Builds the same layout as getExtractor for the FindByNodeWWN spec; changing one of the three
   * layouts without the others would make finders read the same rows differently.
   */
  public EJBExtractor getExtractorfindByNodeWWN()
  {
      AbstractEJBExtractor ext = new DMSFSAvailableLUNBeanExtractor_2d140621();
      ext.setPrimaryKeyColumns(new int[]{1});
      ext.setDataColumns(new int[]{1, 2, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 15, 16, 17, 18, 19, 20, 14, 21});
      ext.setDiscriminationColumns(new int[]{3});
      return ext;
  }
  /**
   * Same layout again, used only by the FindByPortWWN spec.
   */
  public EJBExtractor getExtractorfindByPortWWN()
  {
      AbstractEJBExtractor ext = new DMSFSAvailableLUNBeanExtractor_2d140621();
      ext.setPrimaryKeyColumns(new int[]{1});
      ext.setDataColumns(new int[]{1, 2, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 15, 16, 17, 18, 19, 20, 14, 21});
      ext.setDiscriminationColumns(new int[]{3});
      return ext;
  }
  /**
   * Returns a new injector on every call.
   */
  public EJBInjector getInjector()
  {
    return new DMSFSAvailableLUNBeanInjectorImpl_2d140621();
  }
  /**
   * Delegates adapter creation to the WebSphere relational resource adapter factory.
   */
  public EJBToRAAdapter getAdapter()
  {
    return WSRelationalRAAdapter.createAdapter();
  }
  /**
   * Returns four catalog entries in a fixed order: the alias, the table type, the bean type and
   * the view that maps table rows to bean attributes. The view and the alias refer to each other
   * by name.
   */
  public Object[] getMetadata()
  {

                              OSQLExternalCatalogEntry[] metadata = new OSQLExternalCatalogEntry[4]; 
                              // Maps the alias DMSFSAvailableLUN2_Alias to the physical table
                              // DMEJB.DMVOLUME for the DB2NT back end and names the table type
                              // defined next.
                              metadata[0]=new OSQLExternalCatalogRDBAlias("DMSFSAvailableLUN", "DMSFSAvailableLUN2_Alias", "DB2NT", "DMEJB.DMVOLUME", "DMSFSAvailableLUN_DMSFSAvailableLUN2_Table");
                              // Array sizes here and below are exact counts. Adding a column means
                              // growing the array too, or the new assignment throws
                              // ArrayIndexOutOfBoundsException.
                              OSQLExternalColumnDef[] columns0=new OSQLExternalColumnDef[19];
                              columns0[0]=new OSQLExternalColumnDef("CAPACITY", new String(),114,0,500, false, 0, -1, 0);
                              columns0[1]=new OSQLExternalColumnDef("UNITS", new String(),25,250,500, false, 0, -1, 0);
                              columns0[2]=new OSQLExternalColumnDef("ENABLEDSTATUS", new String(),71,0,500, false, 0, -1, 0);
                              columns0[3]=new OSQLExternalColumnDef("REQUESTEDSTATUS", new String(),71,0,500, false, 0, -1, 0);
                              columns0[4]=new OSQLExternalColumnDef("PACKAGEREDUNDANCY", new String(),71,0,500, false, 0, -1, 0);
                              columns0[5]=new OSQLExternalColumnDef("DATAREDUNDANCY", new String(),71,0,500, false, 0, -1, 0);
                              columns0[6]=new OSQLExternalColumnDef("ISASSIGNED", new String(),129,0,500, false, 0, -1, 0);
                              columns0[7]=new OSQLExternalColumnDef("NAMEFORMAT", new String(),71,0,500, false, 0, -1, 0);
                              columns0[8]=new OSQLExternalColumnDef("NAME", new String(),25,250,500, false, 0, -1, 0);
                              columns0[9]=new OSQLExternalColumnDef("ELEMENTNAME", new String(),25,250,500, false, 0, -1, 0);
                              columns0[10]=new OSQLExternalColumnDef("DMSTORAGEPOOL_DMPRIMARYKEY", new String(),25,250,500, false, 0, -1, 0);
                              columns0[11]=new OSQLExternalColumnDef("LUNID", new String(),25,250,500, false, 0, -1, 0);
                              columns0[12]=new OSQLExternalColumnDef("NODEWWN", new String(),25,250,500, false, 0, -1, 0);
                              columns0[13]=new OSQLExternalColumnDef("PORTWWN", new String(),25,250,500, false, 0, -1, 0);
                              columns0[14]=new OSQLExternalColumnDef("VENDOR", new String(),25,250,500, false, 0, -1, 0);
                              columns0[15]=new OSQLExternalColumnDef("PRODUCT", new String(),25,250,500, false, 0, -1, 0);
                              columns0[16]=new OSQLExternalColumnDef("STATE1", new String(),14,0,500, false, 0, -1, 0);
                              columns0[17]=new OSQLExternalColumnDef("DMSFS_DMPRIMARYKEY", new String(),25,250,500, false, 0, -1, 0);
                              // DMPRIMARYKEY is the only table column built with the true flag and
                              // is also the sole key name below. The table has no CIMOBJECTPATH
                              // column; the view takes that value from the BaseEntity side.
                              columns0[18]=new OSQLExternalColumnDef("DMPRIMARYKEY", new String(),25,250,500, true, 0, -1, 0);
                              String[] keyNames0=new String[1];
  keyNames0[0]="DMPRIMARYKEY";
                              // The null argument leaves the table type without a class name,
                              // unlike the bean type built further down, which names the bean
                              // class.
                              metadata[1]=new OSQLExternalCatalogType("DMSFSAvailableLUN", "DMSFSAvailableLUN2_Table", null, columns0, keyNames0);
                              // Bean attributes follow the same order as the view's select list
                              // below. Positions 13 and 20 are relationships to other types, and
                              // the rest are plain values.
                              OSQLExternalColumnDef[] columns1=new OSQLExternalColumnDef[20];
                              columns1[0]=new OSQLExternalColumnDef("dmPrimaryKey", new String(),25,0,500, false, 0, -1, 0);
                              columns1[1]=new OSQLExternalColumnDef("cimObjectPath", new String(),25,0,500, false, 0, -1, 0);
                              columns1[2]=new OSQLExternalColumnDef("capacity", new String(),114,0,500, false, 0, -1, 0);
                              columns1[3]=new OSQLExternalColumnDef("units", new String(),25,0,500, false, 0, -1, 0);
                              columns1[4]=new OSQLExternalColumnDef("enabledStatus", new String(),71,0,500, false, 0, -1, 0);
                              columns1[5]=new OSQLExternalColumnDef("requestedStatus", new String(),71,0,500, false, 0, -1, 0);
                              columns1[6]=new OSQLExternalColumnDef("packageRedundancy", new String(),71,0,500, false, 0, -1, 0);
                              columns1[7]=new OSQLExternalColumnDef("dataRedundancy", new String(),71,0,500, false, 0, -1, 0);
                              columns1[8]=new OSQLExternalColumnDef("isAssigned", new String(),20,0,500, false, 0, -1, 0);
                              columns1[9]=new OSQLExternalColumnDef("nameFormat", new String(),71,0,500, false, 0, -1, 0);
                              columns1[10]=new OSQLExternalColumnDef("name", new String(),25,0,500, false, 0, -1, 0);
                              columns1[11]=new OSQLExternalColumnDef("elementName", new String(),25,0,500, false, 0, -1, 0);
                              // dmstoragepool refers to the DMStoragePool type rather than a plain
                              // value; the view fills it with a subselect on
                              // DMStoragePool_DMStoragePool2_Alias matched through
                              // DMSTORAGEPOOL_DMPRIMARYKEY.
                              columns1[12]=new OSQLExternalColumnDef("dmstoragepool", "DMStoragePool",144,0,500, false, 0, -1, 131);
                              columns1[13]=new OSQLExternalColumnDef("lunID", new String(),25,0,500, false, 0, -1, 0);
                              columns1[14]=new OSQLExternalColumnDef("nodeWWN", new String(),25,0,500, false, 0, -1, 0);
                              columns1[15]=new OSQLExternalColumnDef("portWWN", new String(),25,0,500, false, 0, -1, 0);
                              columns1[16]=new OSQLExternalColumnDef("vendor", new String(),25,0,500, false, 0, -1, 0);
                              columns1[17]=new OSQLExternalColumnDef("product", new String(),25,0,500, false, 0, -1, 0);
                              // Among the plain attributes, state is the only one whose table
                              // column name differs beyond letter case: the view reads it from
                              // STATE1.
                              columns1[18]=new OSQLExternalColumnDef("state", new String(),14,0,500, false, 0, -1, 0);
                              // dmsfs is the second relationship, filled by a subselect on
                              // DMSFS_DMSFS2_Alias matched through DMSFS_DMPRIMARYKEY.
                              columns1[19]=new OSQLExternalColumnDef("dmsfs", "DMSFS",144,0,500, false, 0, -1, 131);
                              String[] keyNames1=new String[1];
  keyNames1[0]="dmPrimaryKey";
                              // The bean type names the implementing bean class and keys on
                              // dmPrimaryKey, the bean-side counterpart of DMPRIMARYKEY.
                              metadata[2]=new OSQLExternalCatalogType("DMSFSAvailableLUN", "DMSFSAvailableLUN_BO", "com.ibm.storage.mdm.dm.coserver.DMSFSAvailableLUNBean", columns1, keyNames1);
                              // No scoped collections or discriminator list are passed, and the
                              // associations array is empty; the discriminator filter is given as
                              // a where clause in the view instead.
                              String[] scopedCollections2=(String[])null;
                              String[] discriminators2=(String[])null;
                              String[] associations2=new String[0];
                              // The view takes the key and CIMOBJECTPATH from BaseEntity (t1) and
                              // every other value from this table (_this, t2), joined on
                              // DMPRIMARYKEY and limited to DISCRIM_BASEENTITY
                              // 'DMSFSAvailableLUN'. For example, a BaseEntity row with any other
                              // discriminator value yields no bean even if t2 holds the same key.
                              // The twenty select items line up one to one with the bean
                              // attributes above, so reordering either side pairs values with the
                              // wrong attributes.
                              metadata[3]=new OSQLExternalCatalogView("DMSFSAvailableLUN", "DMSFSAvailableLUN_DMSFSAvailableLUN_BO", "DMSFSAvailableLUN_DMSFSAvailableLUN2_Alias", scopedCollections2, discriminators2, "select t1.DMPRIMARYKEY,t1.CIMOBJECTPATH,t2.CAPACITY,t2.UNITS,t2.ENABLEDSTATUS,t2.REQUESTEDSTATUS,t2.PACKAGEREDUNDANCY,t2.DATAREDUNDANCY,t2.ISASSIGNED,t2.NAMEFORMAT,t2.NAME,t2.ELEMENTNAME,(select t3 from DMStoragePool_DMStoragePool2_Alias t3 where t3.DMPRIMARYKEY = t2.DMSTORAGEPOOL_DMPRIMARYKEY),t2.LUNID,t2.NODEWWN,t2.PORTWWN,t2.VENDOR,t2.PRODUCT,t2.STATE1,(select t4 from DMSFS_DMSFS2_Alias t4 where t4.DMPRIMARYKEY = t2.DMSFS_DMPRIMARYKEY) from BaseEntity_BaseEntity1_Alias t1, _this t2 where t1.DMPRIMARYKEY=t2.DMPRIMARYKEY", "DMVolume", associations2, 0, "t1.DISCRIM_BASEENTITY='DMSFSAvailableLUN'");
    
  return metadata;
  }
  /**
   * Builds twelve specs. Specs that share a spec name differ only in function name and in the
   * optimistic or read access flag, so those flags are what separate each pair.
   */
  public Collection createDataAccessSpecs() throws ResourceException
  {

            			// Initial capacity 12 equals the number of specs added below; adding more
            			// still works because ArrayList grows.
            			Collection specs11=new ArrayList(12);
EJBDataAccessSpec spec11=(EJBDataAccessSpec)DataAccessSpecFactory.getDataAccessSpec();
WSInteractionSpecImpl is11=(WSInteractionSpecImpl)new com.ibm.ws.rsadapter.cci.WSInteractionSpecImpl();
// Every spec names the same function set class by its full name; only the function name changes
// from spec to spec.
is11.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMSFSAvailableLUNBeanFunctionSet_2d140621");
is11.setFunctionName("Create");
spec11.setInteractionSpec(is11);
spec11.setSpecName("Create");
spec11.setInputRecordName("Create");
spec11.setOptimistic(false);
// Create, Remove and Store use types 1, 3 and 2 and set no extractor, unlike every finder below.
spec11.setType(1);
spec11.setQueryScope(new String[]{"DMSFSAvailableLUN"});
specs11.add(spec11);
EJBDataAccessSpec spec12=(EJBDataAccessSpec)DataAccessSpecFactory.getDataAccessSpec();
WSInteractionSpecImpl is12=(WSInteractionSpecImpl)new com.ibm.ws.rsadapter.cci.WSInteractionSpecImpl();
is12.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMSFSAvailableLUNBeanFunctionSet_2d140621");
is12.setFunctionName("Remove");
spec12.setInteractionSpec(is12);
spec12.setSpecName("Remove");
spec12.setInputRecordName("Remove");
spec12.setOptimistic(false);
spec12.setType(3);
spec12.setQueryScope(new String[]{"DMSFSAvailableLUN"});
specs11.add(spec12);
EJBDataAccessSpec spec13=(EJBDataAccessSpec)DataAccessSpecFactory.getDataAccessSpec();
WSInteractionSpecImpl is13=(WSInteractionSpecImpl)new com.ibm.ws.rsadapter.cci.WSInteractionSpecImpl();
is13.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMSFSAvailableLUNBeanFunctionSet_2d140621");
is13.setFunctionName("Store");
spec13.setInteractionSpec(is13);
spec13.setSpecName("Store");
spec13.setInputRecordName("Store");
spec13.setOptimistic(false);
spec13.setType(2);
spec13.setQueryScope(new String[]{"DMSFSAvailableLUN"});
specs11.add(spec13);
EJBDataAccessSpec spec14=(EJBDataAccessSpec)DataAccessSpecFactory.getDataAccessSpec();
WSInteractionSpecImpl is14=(WSInteractionSpecImpl)new com.ibm.ws.rsadapter.cci.WSInteractionSpecImpl();
is14.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMSFSAvailableLUNBeanFunctionSet_2d140621");
// StoreUsingOCC reuses the spec name and input record Store, and it is the only spec here built
// with setOptimistic(true).
is14.setFunctionName("StoreUsingOCC");
spec14.setInteractionSpec(is14);
spec14.setSpecName("Store");
spec14.setInputRecordName("Store");
spec14.setOptimistic(true);
spec14.setType(2);
spec14.setQueryScope(new String[]{"DMSFSAvailableLUN"});
specs11.add(spec14);
EJBDataAccessSpec spec15=(EJBDataAccessSpec)DataAccessSpecFactory.getDataAccessSpec();
WSInteractionSpecImpl is15=(WSInteractionSpecImpl)new com.ibm.ws.rsadapter.cci.WSInteractionSpecImpl();
is15.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMSFSAvailableLUNBeanFunctionSet_2d140621");
is15.setFunctionName("FindByNodeWWN");
spec15.setInteractionSpec(is15);
spec15.setSpecName("FindByNodeWWN");
spec15.setInputRecordName("FindByNodeWWN");
spec15.setOptimistic(false);
spec15.setType(4);
// The WWN finders also scope their query to BaseEntity, matching the view's join with the
// BaseEntity alias; the primary-key and association finders list only DMSFSAvailableLUN.
spec15.setQueryScope(new String[]{"DMSFSAvailableLUN", "BaseEntity"});
spec15.setReadAccess(true);
// Marked as returning many rows and allowing duplicates, unlike the primary-key finders, which
// expect a single row.
spec15.setAllowDuplicates(true);
spec15.setContainsDuplicates(true);
spec15.setSingleResult(false);
// Wraps a fresh extractor from getExtractorfindByNodeWWN, so each result row is read with the
// shared twenty-column layout.
spec15.setExtractor(new WholeRowExtractor(getExtractorfindByNodeWWN()));
specs11.add(spec15);
EJBDataAccessSpec spec16=(EJBDataAccessSpec)DataAccessSpecFactory.getDataAccessSpec();
WSInteractionSpecImpl is16=(WSInteractionSpecImpl)new com.ibm.ws.rsadapter.cci.WSInteractionSpecImpl();
is16.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMSFSAvailableLUNBeanFunctionSet_2d140621");
is16.setFunctionName("FindByPortWWN");
spec16.setInteractionSpec(is16);
spec16.setSpecName("FindByPortWWN");
spec16.setInputRecordName("FindByPortWWN");
spec16.setOptimistic(false);
spec16.setType(4);
spec16.setQueryScope(new String[]{"DMSFSAvailableLUN", "BaseEntity"});
spec16.setReadAccess(true);
spec16.setAllowDuplicates(true);
spec16.setContainsDuplicates(true);
spec16.setSingleResult(false);
// Same wrapping for the port WWN finder, using its own extractor method.
spec16.setExtractor(new WholeRowExtractor(getExtractorfindByPortWWN()));
specs11.add(spec16);
EJBDataAccessSpec spec17=(EJBDataAccessSpec)DataAccessSpecFactory.getDataAccessSpec();
WSInteractionSpecImpl is17=(WSInteractionSpecImpl)new com.ibm.ws.rsadapter.cci.WSInteractionSpecImpl();
is17.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMSFSAvailableLUNBeanFunctionSet_2d140621");
is17.setFunctionName("FindByPrimaryKey");
spec17.setInteractionSpec(is17);
spec17.setSpecName("FindByPrimaryKey");
spec17.setInputRecordName("FindByPrimaryKey");
spec17.setOptimistic(false);
// Both primary-key finders use type 8 and expect exactly one row with no duplicates.
spec17.setType(8);
spec17.setQueryScope(new String[]{"DMSFSAvailableLUN"});
spec17.setReadAccess(true);
spec17.setAllowDuplicates(false);
spec17.setContainsDuplicates(false);
spec17.setSingleResult(true);
spec17.setExtractor(new WholeRowExtractor(getExtractor()));
specs11.add(spec17);
EJBDataAccessSpec spec20=(EJBDataAccessSpec)DataAccessSpecFactory.getDataAccessSpec();
WSInteractionSpecImpl is20=(WSInteractionSpecImpl)new com.ibm.ws.rsadapter.cci.WSInteractionSpecImpl();
is20.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMSFSAvailableLUNBeanFunctionSet_2d140621");
// The ForUpdate variant shares spec name and input record FindByPrimaryKey with spec17; read
// access false is what separates the two.
is20.setFunctionName("FindByPrimaryKeyForUpdate");
spec20.setInteractionSpec(is20);
spec20.setSpecName("FindByPrimaryKey");
spec20.setInputRecordName("FindByPrimaryKey");
spec20.setOptimistic(false);
spec20.setType(8);
spec20.setQueryScope(new String[]{"DMSFSAvailableLUN"});
spec20.setReadAccess(false);
spec20.setAllowDuplicates(false);
spec20.setContainsDuplicates(false);
spec20.setSingleResult(true);
spec20.setExtractor(new WholeRowExtractor(getExtractor()));
specs11.add(spec20);
EJBDataAccessSpec spec23=(EJBDataAccessSpec)DataAccessSpecFactory.getDataAccessSpec();
WSInteractionSpecImpl is23=(WSInteractionSpecImpl)new com.ibm.ws.rsadapter.cci.WSInteractionSpecImpl();
is23.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMSFSAvailableLUNBeanFunctionSet_2d140621");
is23.setFunctionName("findDmvolumeByDmstoragepoolKey_Local");
spec23.setInteractionSpec(is23);
spec23.setSpecName("findDmvolumeByDmstoragepoolKey_Local");
spec23.setInputRecordName("findDmvolumeByDmstoragepoolKey_Local");
spec23.setOptimistic(false);
spec23.setType(4);
// The list has capacity 1 and one entry naming the dmstoragepool relationship attribute from the
// bean metadata.
CompleteAssociationList list23=new CompleteAssociationList(1);
list23.add(new String[]{"dmstoragepool"});
spec23.setCompleteAssociationList(list23);
spec23.setQueryScope(new String[]{"DMSFSAvailableLUN"});
spec23.setReadAccess(true);
spec23.setAllowDuplicates(true);
spec23.setContainsDuplicates(true);
spec23.setSingleResult(false);
spec23.setExtractor(new WholeRowExtractor(getExtractor()));
specs11.add(spec23);
EJBDataAccessSpec spec24=(EJBDataAccessSpec)DataAccessSpecFactory.getDataAccessSpec();
WSInteractionSpecImpl is24=(WSInteractionSpecImpl)new com.ibm.ws.rsadapter.cci.WSInteractionSpecImpl();
is24.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMSFSAvailableLUNBeanFunctionSet_2d140621");
// Same pairing as the primary-key finders: read access false marks the ForUpdate function under
// the shared spec name.
is24.setFunctionName("findDmvolumeByDmstoragepoolKey_LocalForUpdate");
spec24.setInteractionSpec(is24);
spec24.setSpecName("findDmvolumeByDmstoragepoolKey_Local");
spec24.setInputRecordName("findDmvolumeByDmstoragepoolKey_Local");
spec24.setOptimistic(false);
spec24.setType(4);
CompleteAssociationList list24=new CompleteAssociationList(1);
list24.add(new String[]{"dmstoragepool"});
spec24.setCompleteAssociationList(list24);
spec24.setQueryScope(new String[]{"DMSFSAvailableLUN"});
spec24.setReadAccess(false);
spec24.setAllowDuplicates(true);
spec24.setContainsDuplicates(true);
spec24.setSingleResult(false);
spec24.setExtractor(new WholeRowExtractor(getExtractor()));
specs11.add(spec24);
EJBDataAccessSpec spec25=(EJBDataAccessSpec)DataAccessSpecFactory.getDataAccessSpec();
WSInteractionSpecImpl is25=(WSInteractionSpecImpl)new com.ibm.ws.rsadapter.cci.WSInteractionSpecImpl();
is25.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMSFSAvailableLUNBeanFunctionSet_2d140621");
// Finder on the dmsfs relationship, built like the storage pool pair but with dmsfs in the
// association list.
is25.setFunctionName("findDmsfsavailablelunByDmsfsKey_Local");
spec25.setInteractionSpec(is25);
spec25.setSpecName("findDmsfsavailablelunByDmsfsKey_Local");
spec25.setInputRecordName("findDmsfsavailablelunByDmsfsKey_Local");
spec25.setOptimistic(false);
spec25.setType(4);
CompleteAssociationList list25=new CompleteAssociationList(1);
list25.add(new String[]{"dmsfs"});
spec25.setCompleteAssociationList(list25);
spec25.setQueryScope(new String[]{"DMSFSAvailableLUN"});
spec25.setReadAccess(true);
spec25.setAllowDuplicates(true);
spec25.setContainsDuplicates(true);
spec25.setSingleResult(false);
spec25.setExtractor(new WholeRowExtractor(getExtractor()));
specs11.add(spec25);
EJBDataAccessSpec spec26=(EJBDataAccessSpec)DataAccessSpecFactory.getDataAccessSpec();
WSInteractionSpecImpl is26=(WSInteractionSpecImpl)new com.ibm.ws.rsadapter.cci.WSInteractionSpecImpl();
is26.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMSFSAvailableLUNBeanFunctionSet_2d140621");
// The ForUpdate twin of spec25, again told apart only by function name and read access false.
is26.setFunctionName("findDmsfsavailablelunByDmsfsKey_LocalForUpdate");
spec26.setInteractionSpec(is26);
spec26.setSpecName("findDmsfsavailablelunByDmsfsKey_Local");
spec26.setInputRecordName("findDmsfsavailablelunByDmsfsKey_Local");
spec26.setOptimistic(false);
spec26.setType(4);
CompleteAssociationList list26=new CompleteAssociationList(1);
list26.add(new String[]{"dmsfs"});
spec26.setCompleteAssociationList(list26);
spec26.setQueryScope(new String[]{"DMSFSAvailableLUN"});
spec26.setReadAccess(false);
spec26.setAllowDuplicates(true);
spec26.setContainsDuplicates(true);
spec26.setSingleResult(false);
spec26.setExtractor(new WholeRowExtractor(getExtractor()));
specs11.add(spec26);
// Returns the specs in insertion order. The collection is local, so if a ResourceException escapes
// while building it, no partial list reaches the caller.
return specs11;
  }
}
