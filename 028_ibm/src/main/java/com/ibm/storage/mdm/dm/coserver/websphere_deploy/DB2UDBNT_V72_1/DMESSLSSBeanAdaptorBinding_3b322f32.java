/*
 * Builds the persistence artifacts for the DMESSLSS bean: row extractors, an injector, a
 * relational resource adapter, query-service catalog metadata and the set of data access specs for
 * each persistence operation. The class holds no fields, so every call makes new objects and no
 * call order is needed. createDataAccessSpecs calls getExtractor and getExtractorfindAll to attach
 * row extractors to the finder specs. The catalog entries from getMetadata describe the storage
 * pool table, a link table to physical packages, the bean's attribute type and a view that
 * rebuilds the bean from those tables.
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
 * This is the implementation of BeanAdaptorBinding interface for the 
 * modeled bean.
 * This factory class produces the following artifacts.
 * 1) EJBExtractor
 * 2) EJBInjector
 * 3) WebSphereRelationalAdapter
 * 4) DataAccessSpec(s)
 * 5) Metadata for the rdb tables and Query view.
 * 6) EJBExtractor for finder methods.
 * @see BeanAdaptorBinding
 */
public class DMESSLSSBeanAdaptorBinding_3b322f32 implements BeanAdaptorBinding
{

/**
 * No state is set up here, since each getter builds its own objects on every call.
 */
public DMESSLSSBeanAdaptorBinding_3b322f32()
{

}

/**
 * Create and initialize the EJBExtractor object to be used with this adapter.
 * 
 * @return EJBExtractor Returns an instance of an EJBExtractor
 */
public EJBExtractor getExtractor()
{
   // A new extractor is made on each call, so configuring it here never changes an extractor
   // handed out earlier.
   AbstractEJBExtractor ext
       = new com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMESSLSSBeanExtractor_3b322f32();
   // Column 1 of the result row is the only key column, so one key value identifies a bean.
   ext.setPrimaryKeyColumns(new int[]{ 1
    });
   // The 29 data column indexes cover 1 to 30 except 3, the discrimination column. Index 22 is
   // listed last, after 30, so its value comes last in the sequence. Any change to the select list
   // has to keep these indexes in step with it.
   ext.setDataColumns(new int[]{ 1,2,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,21,23,24,25,26,27,28,29,30,22 });
   // Column 3 is read apart from the data columns, as the discrimination value for the row.
   ext.setDiscriminationColumns(new int[]{ 3  });

   // The extractor is returned as EJBExtractor, so callers see only the interface and not the
   // column setters.
   return ext;
}

/**
 * Create and initialize the EJBExtractor for findAll object to be used with this adapter.
 * 
 * @return EJBExtractor Returns an instance of an EJBExtractor
 */
public EJBExtractor getExtractorfindAll()
{
   // This is configured the same way as getExtractor, with key column 1, the same data columns and
   // discrimination column 3. It is a separate method because the FindAll spec uses it while every
   // other finder uses getExtractor, so the two can change independently.
   AbstractEJBExtractor ext
       = new com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMESSLSSBeanExtractor_3b322f32();
   ext.setPrimaryKeyColumns(new int[]{ 1
    });
   // This data column list must match the one in getExtractor for FindAll rows to be read the same
   // way as rows from the other finders.
   ext.setDataColumns(new int[]{ 1,2,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,21,23,24,25,26,27,28,29,30,22 });
   ext.setDiscriminationColumns(new int[]{ 3
    });

   return ext;
}

/**
 * Create the BeanExtension Injector object for this EJB.
 * 
 * @return EJBInjector Return an instance of the EJBInjector.
 */
public EJBInjector getInjector()
{
   // A new injector instance is returned on every call.
   return new com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMESSLSSBeanInjectorImpl_3b322f32();
}

/**
 * Create the WebSphereRelationalAdapter object for this BeanAdaptorBinding.
 * 
 * @return EJBToRAAdapter Returns an adapter appropriate for this Deployment descriptor.
 */
public EJBToRAAdapter getAdapter() {
    // The adapter comes straight from WSRelationalRAAdapter's factory method and is not cached
    // here.
    return WSRelationalRAAdapter.createAdapter();
}

/** The following methods are used to support the query service. 
 * 
 */


/**
 * Return the query metadata for this EJB.
 * @return the catalog entries: table aliases, table types, the bean type and its query view
 */
public Object[] getMetadata ()
{
   // Entries are stored with md[i++], so i always holds the next free slot.
   int i = 0;
   // The array holds exactly 6 entries, one for each md[i++] assignment below: 2 aliases, 3 types
   // and 1 view. Adding a seventh entry without enlarging the array throws
   // ArrayIndexOutOfBoundsException.
   OSQLExternalCatalogEntry[] md = new OSQLExternalCatalogEntry[6];

   // ************ RDBAliases and Types
   md[i++] = ( new OSQLExternalCatalogRDBAlias("DMESSLSS", "DMESSLSS2_Alias", "DB2NT", "DMEJB.DMSTORAGEPOOL", "DMESSLSS_DMESSLSS2_Table"));
   // The first alias maps the table DMEJB.DMSTORAGEPOOL to the type DMESSLSS_DMESSLSS2_Table,
   // which is defined just below with these 28 columns.
   OSQLExternalColumnDef[] TableColumns;
   // The table has 28 columns. CIMOBJECTPATH is not among them, because the view reads it from the
   // BaseEntity alias.
   TableColumns = new OSQLExternalColumnDef[28];
   TableColumns[0] = new OSQLExternalColumnDef("TOTALMANAGEDSPACE", new String(),14 , 0, 500, false, 0, -1, 0);
   TableColumns[1] = new OSQLExternalColumnDef("POOLID", new String(),25 , 250, 500, false, 0, -1, 0);
   TableColumns[2] = new OSQLExternalColumnDef("PRIMORDIAL", new String(),129 , 0, 500, false, 0, -1, 0);
   TableColumns[3] = new OSQLExternalColumnDef("REMAININGMANAGEDSPACE", new String(),14 , 0, 500, false, 0, -1, 0);
   TableColumns[4] = new OSQLExternalColumnDef("STATUS", new String(),25 , 250, 500, false, 0, -1, 0);
   TableColumns[5] = new OSQLExternalColumnDef("ELEMENTNAME", new String(),25 , 250, 500, false, 0, -1, 0);
   TableColumns[6] = new OSQLExternalColumnDef("CAPELEMENTNAME", new String(),25 , 250, 500, false, 0, -1, 0);
   TableColumns[7] = new OSQLExternalColumnDef("ELEMENTTYPE", new String(),71 , 0, 500, false, 0, -1, 0);
   TableColumns[8] = new OSQLExternalColumnDef("DELTARESDEF", new String(),71 , 0, 500, false, 0, -1, 0);
   TableColumns[9] = new OSQLExternalColumnDef("DELTARESMAX", new String(),71 , 0, 500, false, 0, -1, 0);
   TableColumns[10] = new OSQLExternalColumnDef("DELTARESMIN", new String(),71 , 0, 500, false, 0, -1, 0);
   TableColumns[11] = new OSQLExternalColumnDef("PACKREDUNDANCYDEF", new String(),71 , 0, 500, false, 0, -1, 0);
   TableColumns[12] = new OSQLExternalColumnDef("PACKREDUNDANCYMAX", new String(),71 , 0, 500, false, 0, -1, 0);
   TableColumns[13] = new OSQLExternalColumnDef("PACKREDUNDANCYMIN", new String(),71 , 0, 500, false, 0, -1, 0);
   TableColumns[14] = new OSQLExternalColumnDef("DATAREDUNDANCYDEF", new String(),71 , 0, 500, false, 0, -1, 0);
   TableColumns[15] = new OSQLExternalColumnDef("DATAREDUNDANCYMAX", new String(),71 , 0, 500, false, 0, -1, 0);
   TableColumns[16] = new OSQLExternalColumnDef("DATAREDUNDANCYMIN", new String(),71 , 0, 500, false, 0, -1, 0);
   TableColumns[17] = new OSQLExternalColumnDef("REDUNDANCY", new String(),25 , 250, 500, false, 0, -1, 0);
   TableColumns[18] = new OSQLExternalColumnDef("DMSTORAGECONTROLLER_DMPRIMAR16", new String(),25 , 250, 500, false, 0, -1, 0);
   TableColumns[19] = new OSQLExternalColumnDef("CAPACITY", new String(),114 , 0, 500, false, 0, -1, 0);
   TableColumns[20] = new OSQLExternalColumnDef("FREE1", new String(),114 , 0, 500, false, 0, -1, 0);
   TableColumns[21] = new OSQLExternalColumnDef("ID", new String(),25 , 250, 500, false, 0, -1, 0);
   TableColumns[22] = new OSQLExternalColumnDef("VOLUMES1", new String(),71 , 0, 500, false, 0, -1, 0);
   TableColumns[23] = new OSQLExternalColumnDef("RANKID", new String(),25 , 250, 500, false, 0, -1, 0);
   TableColumns[24] = new OSQLExternalColumnDef("LSS", new String(),25 , 250, 500, false, 0, -1, 0);
   TableColumns[25] = new OSQLExternalColumnDef("BASEDON", new String(),25 , 250, 500, false, 0, -1, 0);
   TableColumns[26] = new OSQLExternalColumnDef("STORAGETYPE", new String(),25 , 250, 500, false, 0, -1, 0);
   // DMPRIMARYKEY is the only column flagged true. It is also the only name in the key list passed
   // to this type.
   TableColumns[27] = new OSQLExternalColumnDef("DMPRIMARYKEY", new String(),25 , 250, 500, true, 0, -1, 0);

   // The type name DMESSLSS2_Table has no prefix, and the alias above refers to it with the
   // DMESSLSS_ prefix. The same holds for the link table type.
   md[i++] = ( new OSQLExternalCatalogType("DMESSLSS", "DMESSLSS2_Table", null, TableColumns, new String[]{ "DMPRIMARYKEY"   }));
   // The second alias maps the link table DMEJB.Dmphysicalpackage_Dmstoragepool, which pairs
   // physical package keys with storage pool keys. The view uses this table to nest the related
   // packages.
   md[i++] = ( new OSQLExternalCatalogRDBAlias("DMESSLSS", "Dmphysicalpackage_Dmstoragepool_Alias", "DB2NT", "DMEJB.Dmphysicalpackage_Dmstoragepool", "DMESSLSS_Dmphysicalpackage_Dmstoragepool_Table"));
   OSQLExternalColumnDef[] TableColumns1;
   // The link table has just two columns, and both together form its key.
   TableColumns1 = new OSQLExternalColumnDef[2];
   // Both columns are flagged true and both appear in the key list below, so a row is identified
   // only by the full pair.
   TableColumns1[0] = new OSQLExternalColumnDef("DMPHYSICALPACKAGE_DMPRIMARYKEY", new String(),25 , 250, 500, true, 0, -1, 0);
   TableColumns1[1] = new OSQLExternalColumnDef("DMSTORAGEPOOL_DMPRIMARYKEY", new String(),25 , 250, 500, true, 0, -1, 0);

   // The two-column key means the same package and pool pair cannot occur twice in the link table.
   md[i++] = ( new OSQLExternalCatalogType("DMESSLSS", "Dmphysicalpackage_Dmstoragepool_Table", null, TableColumns1, new String[]{ "DMPHYSICALPACKAGE_DMPRIMARYKEY","DMSTORAGEPOOL_DMPRIMARYKEY"   }));
   OSQLExternalColumnDef[] TableColumns2;
   // The bean type has 31 attributes. They line up by position with the 31 items of the view's
   // select list: key, object path, 18 storage pool columns, a storage controller subselect, 8
   // more columns and then the package and volume subselects.
   TableColumns2 = new OSQLExternalColumnDef[31];
   // Attribute names follow the bean's fields and not the column names. For example,
   // capabilitiesElementName is fed by CAPELEMENTNAME, free by FREE1 and volumes by VOLUMES1,
   // matched only through their position in the select list.
   TableColumns2[0] = new OSQLExternalColumnDef("dmPrimaryKey", new String(),25 , 0, 500, false, 0, -1, 0);
   TableColumns2[1] = new OSQLExternalColumnDef("cimObjectPath", new String(),25 , 0, 500, false, 0, -1, 0);
   TableColumns2[2] = new OSQLExternalColumnDef("totalManagedSpace", new String(),14 , 0, 500, false, 0, -1, 0);
   TableColumns2[3] = new OSQLExternalColumnDef("poolID", new String(),25 , 0, 500, false, 0, -1, 0);
   TableColumns2[4] = new OSQLExternalColumnDef("primordial", new String(),20 , 0, 500, false, 0, -1, 0);
   TableColumns2[5] = new OSQLExternalColumnDef("remainingManagedSpace", new String(),14 , 0, 500, false, 0, -1, 0);
   TableColumns2[6] = new OSQLExternalColumnDef("status", new String(),25 , 0, 500, false, 0, -1, 0);
   TableColumns2[7] = new OSQLExternalColumnDef("elementName", new String(),25 , 0, 500, false, 0, -1, 0);
   TableColumns2[8] = new OSQLExternalColumnDef("capabilitiesElementName", new String(),25 , 0, 500, false, 0, -1, 0);
   TableColumns2[9] = new OSQLExternalColumnDef("elementType", new String(),71 , 0, 500, false, 0, -1, 0);
   TableColumns2[10] = new OSQLExternalColumnDef("deltaResDefault", new String(),71 , 0, 500, false, 0, -1, 0);
   TableColumns2[11] = new OSQLExternalColumnDef("deltaResMax", new String(),71 , 0, 500, false, 0, -1, 0);
   TableColumns2[12] = new OSQLExternalColumnDef("deltaResMin", new String(),71 , 0, 500, false, 0, -1, 0);
   TableColumns2[13] = new OSQLExternalColumnDef("packageRedDefault", new String(),71 , 0, 500, false, 0, -1, 0);
   TableColumns2[14] = new OSQLExternalColumnDef("packageRedMax", new String(),71 , 0, 500, false, 0, -1, 0);
   TableColumns2[15] = new OSQLExternalColumnDef("packageRedMin", new String(),71 , 0, 500, false, 0, -1, 0);
   TableColumns2[16] = new OSQLExternalColumnDef("dataRedDefault", new String(),71 , 0, 500, false, 0, -1, 0);
   TableColumns2[17] = new OSQLExternalColumnDef("dataRedMax", new String(),71 , 0, 500, false, 0, -1, 0);
   TableColumns2[18] = new OSQLExternalColumnDef("dataRedMin", new String(),71 , 0, 500, false, 0, -1, 0);
   TableColumns2[19] = new OSQLExternalColumnDef("redundancy", new String(),25 , 0, 500, false, 0, -1, 0);
   // This attribute refers to the DMStorageController type rather than a plain column. The view
   // fills it from a subselect on the storage controller alias, keyed by
   // DMSTORAGECONTROLLER_DMPRIMAR16.
   TableColumns2[20] = new OSQLExternalColumnDef("dmstoragecontroller", "DMStorageController", 144, 0, 500, false, 0, -1, 131);
   TableColumns2[21] = new OSQLExternalColumnDef("capacity", new String(),114 , 0, 500, false, 0, -1, 0);
   TableColumns2[22] = new OSQLExternalColumnDef("free", new String(),114 , 0, 500, false, 0, -1, 0);
   TableColumns2[23] = new OSQLExternalColumnDef("id", new String(),25 , 0, 500, false, 0, -1, 0);
   TableColumns2[24] = new OSQLExternalColumnDef("volumes", new String(),71 , 0, 500, false, 0, -1, 0);
   TableColumns2[25] = new OSQLExternalColumnDef("rankID", new String(),25 , 0, 500, false, 0, -1, 0);
   TableColumns2[26] = new OSQLExternalColumnDef("lss", new String(),25 , 0, 500, false, 0, -1, 0);
   TableColumns2[27] = new OSQLExternalColumnDef("basedon", new String(),25 , 0, 500, false, 0, -1, 0);
   TableColumns2[28] = new OSQLExternalColumnDef("storagetype", new String(),25 , 0, 500, false, 0, -1, 0);
   // The two last attributes, dmphysicalpackage and dmvolume, refer to other bean types. They
   // differ from dmstoragecontroller in their fifth argument, 82 rather than 500, and the view
   // fills them with nest subselects that can return several rows.
   TableColumns2[29] = new OSQLExternalColumnDef("dmphysicalpackage", "DMPhysicalPackage", 144, 0, 82, false, 0, -1, 131);
   TableColumns2[30] = new OSQLExternalColumnDef("dmvolume", "DMVolume", 144, 0, 82, false, 0, -1, 131);

   // This is the only type that names the bean class. Its key is the dmPrimaryKey attribute and
   // not the table column.
   md[i++] = ( new OSQLExternalCatalogType("DMESSLSS", "DMESSLSS_BO", "com.ibm.storage.mdm.dm.coserver.DMESSLSSBean", TableColumns2, new String[]{ "dmPrimaryKey"  }));
   // The view joins BaseEntity (t1) to this bean's own table (_this, t2) on DMPRIMARYKEY. It keeps
   // only rows whose DISCRIM_BASEENTITY is 'DMESSLSS'. It adds one storage controller by foreign
   // key, the physical packages found through the link table where t5.DMSTORAGEPOOL_DMPRIMARYKEY
   // equals the bean key, and the volumes whose DMSTORAGEPOOL_DMPRIMARYKEY equals it. Reordering
   // the select list would break the positional match with the 31 attributes.
   md[i++] = ( new OSQLExternalCatalogView("DMESSLSS", "DMESSLSS_DMESSLSS_BO", "DMESSLSS_DMESSLSS2_Alias", ( String[])null, ( String[])null, "select t1.DMPRIMARYKEY,t1.CIMOBJECTPATH,t2.TOTALMANAGEDSPACE,t2.POOLID,t2.PRIMORDIAL,t2.REMAININGMANAGEDSPACE,t2.STATUS,t2.ELEMENTNAME,t2.CAPELEMENTNAME,t2.ELEMENTTYPE,t2.DELTARESDEF,t2.DELTARESMAX,t2.DELTARESMIN,t2.PACKREDUNDANCYDEF,t2.PACKREDUNDANCYMAX,t2.PACKREDUNDANCYMIN,t2.DATAREDUNDANCYDEF,t2.DATAREDUNDANCYMAX,t2.DATAREDUNDANCYMIN,t2.REDUNDANCY,(select t3 from DMStorageController_DMStorageController2_Alias t3 where t3.DMPRIMARYKEY = t2.DMSTORAGECONTROLLER_DMPRIMAR16),t2.CAPACITY,t2.FREE1,t2.ID,t2.VOLUMES1,t2.RANKID,t2.LSS,t2.BASEDON,t2.STORAGETYPE,(select  nest  (x1) from DMPhysicalPackage_DMPhysicalPackage1_Alias x1, DMESSLSS_Dmphysicalpackage_Dmstoragepool_Alias t5 where t5.DMSTORAGEPOOL_DMPRIMARYKEY = t1.DMPRIMARYKEY and x1.DMPRIMARYKEY = t5.DMPHYSICALPACKAGE_DMPRIMARYKEY),(select  nest  (t6) from DMVolume_DMVolume2_Alias t6 where t6.DMSTORAGEPOOL_DMPRIMARYKEY = t2.DMPRIMARYKEY) from BaseEntity_BaseEntity1_Alias t1, _this t2 where t1.DMPRIMARYKEY=t2.DMPRIMARYKEY", "DMStoragePool", new String[]{  }, 0, "t1.DISCRIM_BASEENTITY='DMESSLSS'" ));

   // The Object[] returned is the OSQLExternalCatalogEntry array itself, with all 6 slots filled.
   return md;
}

/**
 *
 * Creates the set of DataAccessSpec for the bean.  Data Access Spec defines a query to be
 * run, what to do with the results, the type of operation, surrounding transaction, etc.
 * 
 * @return Collection of DataAccessSpecs for the EJB
 */
public Collection createDataAccessSpecs() throws ResourceException {

   // The initial capacity of 13 equals the number of specs added below: 4 write specs, 7 finders
   // and 2 link-tuple specs.
   Collection theDataAccessSpecs = new ArrayList(13);

   // dac and is are reused for every spec. Each block gets a new spec and a new interaction spec
   // before setting anything. If the factory call were skipped, the setters would act on the spec
   // already added to the collection.
   EJBDataAccessSpec dac = null;
   WSInteractionSpecImpl is = null;

   // Each spec names its function in the same function set class through a new interaction spec.
   // Spec name and input record name match the function name, except for the StoreUsingOCC and
   // ForUpdate variants.
   dac = DataAccessSpecFactory.getDataAccessSpec(); 
   is = new WSInteractionSpecImpl();
   is.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMESSLSSBeanFunctionSet_3b322f32");
   is.setFunctionName("Create");
   dac.setInteractionSpec(is);
   dac.setSpecName("Create");
   dac.setInputRecordName("Create");
   dac.setOptimistic(false);
   // Each operation kind has its own type code: Create 1, Store 2, Remove 3, multi-row finders 4,
   // link-tuple create 6, link-tuple remove 7 and primary-key finders 8.
   dac.setType(1);
   // The query scope lists the catalog names the operation touches. Here that is only DMESSLSS,
   // the prefix used for every entry in getMetadata.
   dac.setQueryScope(new String[] { "DMESSLSS", });

   theDataAccessSpecs.add(dac);

   dac = DataAccessSpecFactory.getDataAccessSpec(); 
   is = new WSInteractionSpecImpl();
   is.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMESSLSSBeanFunctionSet_3b322f32");
   is.setFunctionName("Remove");
   dac.setInteractionSpec(is);
   dac.setSpecName("Remove");
   dac.setInputRecordName("Remove");
   dac.setOptimistic(false);
   dac.setType(3);
   dac.setQueryScope(new String[] { "DMESSLSS", });

   theDataAccessSpecs.add(dac);

   dac = DataAccessSpecFactory.getDataAccessSpec(); 
   is = new WSInteractionSpecImpl();
   is.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMESSLSSBeanFunctionSet_3b322f32");
   is.setFunctionName("Store");
   dac.setInteractionSpec(is);
   dac.setSpecName("Store");
   dac.setInputRecordName("Store");
   dac.setOptimistic(false);
   dac.setType(2);
   dac.setQueryScope(new String[] { "DMESSLSS", });

   theDataAccessSpecs.add(dac);

   dac = DataAccessSpecFactory.getDataAccessSpec(); 
   is = new WSInteractionSpecImpl();
   is.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMESSLSSBeanFunctionSet_3b322f32");
   // StoreUsingOCC reuses the spec name and input record "Store" but sets optimistic to true. This
   // gives two Store specs that differ only by function name and the optimistic flag.
   is.setFunctionName("StoreUsingOCC");
   dac.setInteractionSpec(is);
   dac.setSpecName("Store");
   dac.setInputRecordName("Store");
   dac.setOptimistic(true);
   dac.setType(2);
   dac.setQueryScope(new String[] { "DMESSLSS", });

   theDataAccessSpecs.add(dac);


             // The FindAll spec returns many rows, so duplicates are allowed, singleResult is
             // false and each row goes through a WholeRowExtractor.
             dac = DataAccessSpecFactory.getDataAccessSpec(); 
             is = new WSInteractionSpecImpl();
             is.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMESSLSSBeanFunctionSet_3b322f32");
             is.setFunctionName("FindAll");
             dac.setInteractionSpec(is);
             dac.setSpecName("FindAll");
             dac.setInputRecordName("FindAll");
             dac.setOptimistic(false);
             dac.setType(4);
           // FindAll is the only spec whose scope also includes BaseEntity, the alias the view
           // joins to filter by discriminator.
           dac.setQueryScope(new String[] { "DMESSLSS", "BaseEntity" , });
             dac.setReadAccess(true);
             dac.setAllowDuplicates(true);
             dac.setContainsDuplicates(true);
             dac.setSingleResult(false);
             // Only this spec uses getExtractorfindAll. Every other finder uses getExtractor.
             dac.setExtractor(new WholeRowExtractor(getExtractorfindAll()));
           theDataAccessSpecs.add(dac);
         

   dac = DataAccessSpecFactory.getDataAccessSpec(); 
   is = new WSInteractionSpecImpl();
   is.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMESSLSSBeanFunctionSet_3b322f32");
   // The primary-key finder expects at most one row, so duplicates are off and singleResult is
   // true.
   is.setFunctionName("FindByPrimaryKey");
   dac.setInteractionSpec(is);
   dac.setSpecName("FindByPrimaryKey");
   dac.setInputRecordName("FindByPrimaryKey");
   dac.setOptimistic(false);
   dac.setType(8);
   dac.setQueryScope(new String[] { "DMESSLSS",  });
           dac.setReadAccess(true);
           dac.setAllowDuplicates(false);
           dac.setContainsDuplicates(false);
           dac.setSingleResult(true);
           dac.setExtractor(new WholeRowExtractor(getExtractor()));


   theDataAccessSpecs.add(dac);

           

   dac = DataAccessSpecFactory.getDataAccessSpec(); 
   is = new WSInteractionSpecImpl();
   is.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMESSLSSBeanFunctionSet_3b322f32");
   // The ForUpdate variant shares the spec name and input record "FindByPrimaryKey" with the read
   // finder. It differs only by function name and by readAccess set to false.
   is.setFunctionName("FindByPrimaryKeyForUpdate");
   dac.setInteractionSpec(is);
   dac.setSpecName("FindByPrimaryKey");
   dac.setInputRecordName("FindByPrimaryKey");
   dac.setOptimistic(false);
   dac.setType(8);
   dac.setQueryScope(new String[] { "DMESSLSS",  });
           dac.setReadAccess(false);
           dac.setAllowDuplicates(false);
           dac.setContainsDuplicates(false);
           dac.setSingleResult(true);
           dac.setExtractor(new WholeRowExtractor(getExtractor()));


   theDataAccessSpecs.add(dac);

                                   
             dac = DataAccessSpecFactory.getDataAccessSpec(); 
             is = new WSInteractionSpecImpl();
             is.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMESSLSSBeanFunctionSet_3b322f32");
             // This finder returns the storage pools that belong to one storage controller key, as
             // many rows with duplicates allowed.
             is.setFunctionName("findDmstoragepoolByDmstoragecontrollerKey_Local");
             dac.setInteractionSpec(is);
             dac.setSpecName("findDmstoragepoolByDmstoragecontrollerKey_Local");
             dac.setInputRecordName("findDmstoragepoolByDmstoragecontrollerKey_Local");
             dac.setOptimistic(false);
             dac.setType(4);
               // The complete association list names the dmstoragecontroller attribute, the same
               // name used for the reference attribute in getMetadata. The package finders set no
               // such list.
               CompleteAssociationList findCal0 = new CompleteAssociationList(1);
               findCal0.add(new String[]
                  { "dmstoragecontroller", });
                dac.setCompleteAssociationList(findCal0);
               dac.setQueryScope(new String[] { "DMESSLSS", });
             dac.setReadAccess(true);
             dac.setAllowDuplicates(true);
             dac.setContainsDuplicates(true);
             dac.setSingleResult(false);
             dac.setExtractor(new WholeRowExtractor(getExtractor()));
           theDataAccessSpecs.add(dac);
         

             // The ForUpdate copy uses its own CompleteAssociationList (findCal1), set up the same
             // way, and sets readAccess to false.
             dac = DataAccessSpecFactory.getDataAccessSpec(); 
             is = new WSInteractionSpecImpl();
             is.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMESSLSSBeanFunctionSet_3b322f32");
             is.setFunctionName("findDmstoragepoolByDmstoragecontrollerKey_LocalForUpdate");
             dac.setInteractionSpec(is);
             dac.setSpecName("findDmstoragepoolByDmstoragecontrollerKey_Local");
             dac.setInputRecordName("findDmstoragepoolByDmstoragecontrollerKey_Local");
             dac.setOptimistic(false);
             dac.setType(4);
               CompleteAssociationList findCal1 = new CompleteAssociationList(1);
               findCal1.add(new String[]
                  { "dmstoragecontroller", });
                dac.setCompleteAssociationList(findCal1);
               dac.setQueryScope(new String[] { "DMESSLSS", });
             dac.setReadAccess(false);
             dac.setAllowDuplicates(true);
             dac.setContainsDuplicates(true);
             dac.setSingleResult(false);
             dac.setExtractor(new WholeRowExtractor(getExtractor()));
           theDataAccessSpecs.add(dac);
         

             // This finder returns the storage pools for a physical package key. It is configured
             // like the controller finder but without an association list.
             dac = DataAccessSpecFactory.getDataAccessSpec(); 
             is = new WSInteractionSpecImpl();
             is.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMESSLSSBeanFunctionSet_3b322f32");
             is.setFunctionName("findDmstoragepoolByDmphysicalpackageKey_Local");
             dac.setInteractionSpec(is);
             dac.setSpecName("findDmstoragepoolByDmphysicalpackageKey_Local");
             dac.setInputRecordName("findDmstoragepoolByDmphysicalpackageKey_Local");
             dac.setOptimistic(false);
             dac.setType(4);
               dac.setQueryScope(new String[] { "DMESSLSS", });
             dac.setReadAccess(true);
             dac.setAllowDuplicates(true);
             dac.setContainsDuplicates(true);
             dac.setSingleResult(false);
             dac.setExtractor(new WholeRowExtractor(getExtractor()));
           theDataAccessSpecs.add(dac);
         

             // The ForUpdate copy keeps the read finder's spec name and input record and differs
             // in function name and in readAccess set to false.
             dac = DataAccessSpecFactory.getDataAccessSpec(); 
             is = new WSInteractionSpecImpl();
             is.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMESSLSSBeanFunctionSet_3b322f32");
             is.setFunctionName("findDmstoragepoolByDmphysicalpackageKey_LocalForUpdate");
             dac.setInteractionSpec(is);
             dac.setSpecName("findDmstoragepoolByDmphysicalpackageKey_Local");
             dac.setInputRecordName("findDmstoragepoolByDmphysicalpackageKey_Local");
             dac.setOptimistic(false);
             dac.setType(4);
               dac.setQueryScope(new String[] { "DMESSLSS", });
             dac.setReadAccess(false);
             dac.setAllowDuplicates(true);
             dac.setContainsDuplicates(true);
             dac.setSingleResult(false);
             dac.setExtractor(new WholeRowExtractor(getExtractor()));
           theDataAccessSpecs.add(dac);
         

   // This spec adds a pool and physical package pair to the link table. It sets no query scope,
   // extractor or read flags, only the function, names, type and the optimistic flag.
   dac = DataAccessSpecFactory.getDataAccessSpec(); 
   is = new WSInteractionSpecImpl();
   is.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMESSLSSBeanFunctionSet_3b322f32");
   is.setFunctionName("CreateDmstoragepoolDmphysicalpackageTuple");
   dac.setInteractionSpec(is);
   dac.setSpecName("CreateDmstoragepoolDmphysicalpackageTuple");
   dac.setInputRecordName("CreateDmstoragepoolDmphysicalpackageTuple");
   dac.setOptimistic(false);
   dac.setType(6);

   theDataAccessSpecs.add(dac);

   // This spec removes a pool and physical package pair and mirrors the create-tuple spec above
   // with type 7.
   dac = DataAccessSpecFactory.getDataAccessSpec(); 
   is = new WSInteractionSpecImpl();
   is.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMESSLSSBeanFunctionSet_3b322f32");
   is.setFunctionName("RemoveDmstoragepoolDmphysicalpackageTuple");
   dac.setInteractionSpec(is);
   dac.setSpecName("RemoveDmstoragepoolDmphysicalpackageTuple");
   dac.setInputRecordName("RemoveDmstoragepoolDmphysicalpackageTuple");
   dac.setOptimistic(false);
   dac.setType(7);

   theDataAccessSpecs.add(dac);


   // The returned collection holds the 13 specs in the order they were added.
   return theDataAccessSpecs;
}

}
