/*
 * Describes to the WebSphere EJB persistence runtime how the DMStoragePool entity bean and its
 * five subtype beans map to relational tables. getExtractor and getExtractorfindAll build
 * composite extractors, one child per bean type, which turn result rows into beans using a shared
 * key column and a shared discriminator column. getInjector and getAdapter supply the objects for
 * the opposite direction and for record conversion. getMetadata returns six catalog entries: the
 * pool table, the pool-to-physical-package join table, the bean's attribute type, and the view
 * query that assembles a bean from them. createDataAccessSpecs builds thirteen specs, one per
 * create, remove, store, finder or relationship function, and each finder wraps one of the
 * extractors. Every method builds new objects on each call, and the class keeps no state between
 * calls.
 */
package com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1;

import com.ibm.ObjectQuery.metadata.OSQLExternalCatalogEntry;
import com.ibm.ObjectQuery.metadata.OSQLExternalCatalogRDBAlias;
import com.ibm.ObjectQuery.metadata.OSQLExternalCatalogType;
import com.ibm.ObjectQuery.metadata.OSQLExternalCatalogView;
import com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef;
import com.ibm.ws.ejbpersistence.beanextensions.BeanAdaptorBinding;
import com.ibm.ws.ejbpersistence.beanextensions.DataAccessSpecFactory;
import com.ibm.ws.ejbpersistence.beanextensions.EJBDataAccessSpec;
import com.ibm.ws.ejbpersistence.dataaccess.CompleteAssociationList;
import com.ibm.ws.ejbpersistence.dataaccess.WholeRowExtractor;
import com.ibm.ws.rsadapter.cci.WSInteractionSpecImpl;
import com.ibm.ws.rsadapter.cci.WSRelationalRAAdapter;

import java.util.Collection;

import javax.resource.ResourceException;

/**
 * Utility class to gather information related to our B-to-R mapping
 **/

public class DMStoragePoolBeanAdaptorBinding_fdfae9c2 implements BeanAdaptorBinding 
{
 /**
  * Getter method to get extractor.
  *
  * @return an EJBExtractor that can be used to extract information form a 
  *         relational response and put it into an EJB. 
  **/
  public com.ibm.ws.ejbpersistence.dataaccess.EJBExtractor getExtractor()
  {

    // The composite holds one child extractor per concrete bean type, six in all. Each call builds
    // a new composite, so two callers never share one instance or its column arrays.
    com.ibm.ws.ejbpersistence.dataaccess.EJBCompositeExtractor compositeExtractor 
        = new com.ibm.ws.ejbpersistence.dataaccess.EJBCompositeExtractor();

    // Set to true. This agrees with the six children added below, which all use the same single
    // primary-key column, 1.
    compositeExtractor.setArePKsIsomorphic(true);    

 
    // Build extractor:  for DMStoragePoolBean
    com.ibm.ws.ejbpersistence.dataaccess.AbstractEJBExtractor ext0 = new DMStoragePoolBeanExtractor_fdfae9c2();



    // The arrays are indices into the result row. Column 1 is the only key column for every type.
    // Column 3 is left out of every data list and is given to every child as its discriminator, so
    // it is the one column that tells the bean types apart.
    ext0.setPrimaryKeyColumns(new int[] {1});
    // The base data list has 21 columns: 1 and 2, then 4 through 22, skipping the discriminator.
    // DMSSIPrimordialPool, DMESSPrimordialPool and DMSSIStoragePool use exactly this list. Only
    // DMESSLSS and DMSVCPOOL add columns of their own.
    ext0.setDataColumns(new int[] {1,2,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,21,22});
    ext0.setDiscriminationColumns(new int[] {3});
    

    // A new bean type needs its own child here with key, data and discriminator arrays. It needs a
    // matching child in getExtractorfindAll, whose six children mirror these.
    compositeExtractor.add(ext0);

 
    // Build extractor:  for DMSSIPrimordialPoolBean
    com.ibm.ws.ejbpersistence.dataaccess.AbstractEJBExtractor ext1 = new DMSSIPrimordialPoolBeanExtractor_98ca9bbd();



    // Same key, data and discriminator columns as the base pool child. Only the extractor class
    // differs, so this subtype reads no extra columns.
    ext1.setPrimaryKeyColumns(new int[] {1});
    ext1.setDataColumns(new int[] {1,2,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,21,22});
    ext1.setDiscriminationColumns(new int[] {3});
    

    compositeExtractor.add(ext1);

 
    // Build extractor:  for DMESSPrimordialPoolBean
    com.ibm.ws.ejbpersistence.dataaccess.AbstractEJBExtractor ext2 = new DMESSPrimordialPoolBeanExtractor_127a125d();



    // Same arrays as the base pool child once more. Only the extractor class sets this type apart.
    ext2.setPrimaryKeyColumns(new int[] {1});
    ext2.setDataColumns(new int[] {1,2,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,21,22});
    ext2.setDiscriminationColumns(new int[] {3});
    

    compositeExtractor.add(ext2);

 
    // Build extractor:  for DMESSLSSBean
    com.ibm.ws.ejbpersistence.dataaccess.AbstractEJBExtractor ext3 = new DMESSLSSBeanExtractor_3b322f32();



    ext3.setPrimaryKeyColumns(new int[] {1});
    // DMESSLSS reads 29 columns: the 20 shared ones (1, 2, 4–21), then its own 23–30, and column
    // 22 last. Column 22 comes after the subtype's own columns here, and the same holds in the
    // DMSVCPOOL list.
    ext3.setDataColumns(new int[] {1,2,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,21,23,24,25,26,27,28,29,30,22});
    // The discriminator stays 3 for this subtype as well. This keeps the discriminator column
    // identical across all six children.
    ext3.setDiscriminationColumns(new int[] {3});
    

    compositeExtractor.add(ext3);

 
    // Build extractor:  for DMSVCPOOLBean
    com.ibm.ws.ejbpersistence.dataaccess.AbstractEJBExtractor ext4 = new DMSVCPOOLBeanExtractor_5cef7619();



    ext4.setPrimaryKeyColumns(new int[] {1});
    // DMSVCPOOL reads 27 columns: the shared 20, its own 31–36, then 22. Columns 23–30 appear only
    // in the DMESSLSS list and 31–36 only here, so no two subtypes list the same extra column.
    ext4.setDataColumns(new int[] {1,2,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,21,31,32,33,34,35,36,22});
    ext4.setDiscriminationColumns(new int[] {3});
    

    compositeExtractor.add(ext4);

 
    // Build extractor:  for DMSSIStoragePoolBean
    com.ibm.ws.ejbpersistence.dataaccess.AbstractEJBExtractor ext5 = new DMSSIStoragePoolBeanExtractor_737c11aa();



    ext5.setPrimaryKeyColumns(new int[] {1});
    // DMSSIStoragePool uses the base 21-column list, like ext0 to ext2. It differs from them only
    // in its extractor class.
    ext5.setDataColumns(new int[] {1,2,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,21,22});
    ext5.setDiscriminationColumns(new int[] {3});
    

    compositeExtractor.add(ext5);

    
    // Returned unwrapped. createDataAccessSpecs wraps each result in a WholeRowExtractor before
    // attaching it to a finder spec.
    return compositeExtractor;
  }  
 /**
  * Getter method to get extractor for the findAll method.
  *
  * @return an EJBExtractor that can be used to extract information form a 
  *         relational response and put it into an EJB. 
  **/
  public com.ibm.ws.ejbpersistence.dataaccess.EJBExtractor getExtractorfindAll()
  {

    // Builds the same six children with the same column arrays as getExtractor. In
    // createDataAccessSpecs only the FindAll spec takes its extractor from here; every other
    // finder calls getExtractor.
    com.ibm.ws.ejbpersistence.dataaccess.EJBCompositeExtractor compositeExtractor 
        = new com.ibm.ws.ejbpersistence.dataaccess.EJBCompositeExtractor();

    // Same flag as in getExtractor. All six key arrays in this method are also {1}.
    compositeExtractor.setArePKsIsomorphic(true);    

 
    // Build extractor:  for DMStoragePoolBean
    com.ibm.ws.ejbpersistence.dataaccess.AbstractEJBExtractor ext0 = new DMStoragePoolBeanExtractor_fdfae9c2();



    ext0.setPrimaryKeyColumns(new int[] {1});
    // Base list again: columns 1, 2 and 4–22, 21 in all, with column 3 held back as the
    // discriminator.
    ext0.setDataColumns(new int[] {1,2,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,21,22});
    ext0.setDiscriminationColumns(new int[] {3});
    

    compositeExtractor.add(ext0);

 
    // Build extractor:  for DMSSIPrimordialPoolBean
    com.ibm.ws.ejbpersistence.dataaccess.AbstractEJBExtractor ext1 = new DMSSIPrimordialPoolBeanExtractor_98ca9bbd();



    ext1.setPrimaryKeyColumns(new int[] {1});
    ext1.setDataColumns(new int[] {1,2,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,21,22});
    ext1.setDiscriminationColumns(new int[] {3});
    

    compositeExtractor.add(ext1);

 
    // Build extractor:  for DMESSPrimordialPoolBean
    com.ibm.ws.ejbpersistence.dataaccess.AbstractEJBExtractor ext2 = new DMESSPrimordialPoolBeanExtractor_127a125d();



    ext2.setPrimaryKeyColumns(new int[] {1});
    ext2.setDataColumns(new int[] {1,2,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,21,22});
    ext2.setDiscriminationColumns(new int[] {3});
    

    compositeExtractor.add(ext2);

 
    // Build extractor:  for DMESSLSSBean
    com.ibm.ws.ejbpersistence.dataaccess.AbstractEJBExtractor ext3 = new DMESSLSSBeanExtractor_3b322f32();



    ext3.setPrimaryKeyColumns(new int[] {1});
    // Same 29-column DMESSLSS layout as in getExtractor, with 22 placed after 23–30.
    ext3.setDataColumns(new int[] {1,2,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,21,23,24,25,26,27,28,29,30,22});
    ext3.setDiscriminationColumns(new int[] {3});
    

    compositeExtractor.add(ext3);

 
    // Build extractor:  for DMSVCPOOLBean
    com.ibm.ws.ejbpersistence.dataaccess.AbstractEJBExtractor ext4 = new DMSVCPOOLBeanExtractor_5cef7619();



    ext4.setPrimaryKeyColumns(new int[] {1});
    // Same 27-column DMSVCPOOL layout as in getExtractor, with 22 placed after 31–36.
    ext4.setDataColumns(new int[] {1,2,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,21,31,32,33,34,35,36,22});
    ext4.setDiscriminationColumns(new int[] {3});
    

    compositeExtractor.add(ext4);

 
    // Build extractor:  for DMSSIStoragePoolBean
    com.ibm.ws.ejbpersistence.dataaccess.AbstractEJBExtractor ext5 = new DMSSIStoragePoolBeanExtractor_737c11aa();



    ext5.setPrimaryKeyColumns(new int[] {1});
    ext5.setDataColumns(new int[] {1,2,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,21,22});
    ext5.setDiscriminationColumns(new int[] {3});
    

    compositeExtractor.add(ext5);

    
    // A new composite is built on each call. createDataAccessSpecs calls this method once, for
    // das4.
    return compositeExtractor;
  }  

 /**
  * Getter method to get injector.
  *
  * @return an EJBInjector that can be used to put a representation of an EJB into a 
  *         relational form in order to use for a create, or store use case. 
  **/
  public com.ibm.ws.ejbpersistence.beanextensions.EJBInjector getInjector()
  {
    // Returns a new injector instance on each call rather than a shared one.
    return new DMStoragePoolBeanInjectorImpl_fdfae9c2();
  }

 /**
  * Getter method to get adapter
  *
  * @return an EJBToRAAdapter representing a RecordAdapter that can be used 
  *         to convert a Record to an EJB representation and vice versa 
  **/
  public com.ibm.websphere.ejbpersistence.EJBToRAAdapter getAdapter() 
  {
    // Delegates entirely to the relational adapter's factory method. Nothing specific to this bean
    // is set here.
    return WSRelationalRAAdapter.createAdapter();
  } 

 /**
  * Getter method to get metadata
  *
  * @return the OSQLExternalCatalog entries (aliases, table and bean types, and view)
  *         describing the mapping of this bean. 
   **/
  public Object[] getMetadata() 
  {
    // Six entries in a fixed order. Index 0 is the alias for the pool table and 1 its table type;
    // 2 is the join-table alias and 3 its table type; 4 is the bean attribute type and 5 the view.
    // All six use the schema set "DMStoragePool".
    OSQLExternalCatalogEntry[] result = new OSQLExternalCatalogEntry[6];

    // Populate schema set 'DMStoragePool' in metadata 
    result[0] = new OSQLExternalCatalogRDBAlias( "DMStoragePool","DMStoragePool2_Alias", "DB2NT", "DMEJB.DMSTORAGEPOOL", "DMStoragePool_DMStoragePool2_Table" );
    // 34 column definitions for the physical table DMEJB.DMSTORAGEPOOL. The alias at index 0 names
    // that table as DMStoragePool2_Alias, and its last argument points at the table type built at
    // index 1. The array size must be raised when a column is added, or the extra assignment
    // throws ArrayIndexOutOfBoundsException.
    OSQLExternalColumnDef[] columnDefinitions = new OSQLExternalColumnDef[34];
    columnDefinitions[0] = new OSQLExternalColumnDef( "TOTALMANAGEDSPACE", new String(), 14, 0, 500, false, 0, -1, 0 );
    columnDefinitions[1] = new OSQLExternalColumnDef( "POOLID", new String(), 25, 250, 500, false, 0, -1, 0 );
    columnDefinitions[2] = new OSQLExternalColumnDef( "PRIMORDIAL", new String(), 129, 0, 500, false, 0, -1, 0 );
    columnDefinitions[3] = new OSQLExternalColumnDef( "REMAININGMANAGEDSPACE", new String(), 14, 0, 500, false, 0, -1, 0 );
    columnDefinitions[4] = new OSQLExternalColumnDef( "STATUS", new String(), 25, 250, 500, false, 0, -1, 0 );
    columnDefinitions[5] = new OSQLExternalColumnDef( "ELEMENTNAME", new String(), 25, 250, 500, false, 0, -1, 0 );
    columnDefinitions[6] = new OSQLExternalColumnDef( "CAPELEMENTNAME", new String(), 25, 250, 500, false, 0, -1, 0 );
    columnDefinitions[7] = new OSQLExternalColumnDef( "ELEMENTTYPE", new String(), 71, 0, 500, false, 0, -1, 0 );
    columnDefinitions[8] = new OSQLExternalColumnDef( "DELTARESDEF", new String(), 71, 0, 500, false, 0, -1, 0 );
    columnDefinitions[9] = new OSQLExternalColumnDef( "DELTARESMAX", new String(), 71, 0, 500, false, 0, -1, 0 );
    columnDefinitions[10] = new OSQLExternalColumnDef( "DELTARESMIN", new String(), 71, 0, 500, false, 0, -1, 0 );
    columnDefinitions[11] = new OSQLExternalColumnDef( "PACKREDUNDANCYDEF", new String(), 71, 0, 500, false, 0, -1, 0 );
    columnDefinitions[12] = new OSQLExternalColumnDef( "PACKREDUNDANCYMAX", new String(), 71, 0, 500, false, 0, -1, 0 );
    columnDefinitions[13] = new OSQLExternalColumnDef( "PACKREDUNDANCYMIN", new String(), 71, 0, 500, false, 0, -1, 0 );
    columnDefinitions[14] = new OSQLExternalColumnDef( "DATAREDUNDANCYDEF", new String(), 71, 0, 500, false, 0, -1, 0 );
    columnDefinitions[15] = new OSQLExternalColumnDef( "DATAREDUNDANCYMAX", new String(), 71, 0, 500, false, 0, -1, 0 );
    columnDefinitions[16] = new OSQLExternalColumnDef( "DATAREDUNDANCYMIN", new String(), 71, 0, 500, false, 0, -1, 0 );
    columnDefinitions[17] = new OSQLExternalColumnDef( "REDUNDANCY", new String(), 25, 250, 500, false, 0, -1, 0 );
    // Foreign-key column to the storage controller. The view query's controller subselect matches
    // t3.DMPRIMARYKEY against this column.
    columnDefinitions[18] = new OSQLExternalColumnDef( "DMSTORAGECONTROLLER_DMPRIMAR16", new String(), 25, 250, 500, false, 0, -1, 0 );
    columnDefinitions[19] = new OSQLExternalColumnDef( "CAPACITY", new String(), 114, 0, 500, false, 0, -1, 0 );
    columnDefinitions[20] = new OSQLExternalColumnDef( "FREE1", new String(), 114, 0, 500, false, 0, -1, 0 );
    columnDefinitions[21] = new OSQLExternalColumnDef( "ID", new String(), 25, 250, 500, false, 0, -1, 0 );
    columnDefinitions[22] = new OSQLExternalColumnDef( "VOLUMES1", new String(), 71, 0, 500, false, 0, -1, 0 );
    columnDefinitions[23] = new OSQLExternalColumnDef( "RANKID", new String(), 25, 250, 500, false, 0, -1, 0 );
    columnDefinitions[24] = new OSQLExternalColumnDef( "LSS", new String(), 25, 250, 500, false, 0, -1, 0 );
    columnDefinitions[25] = new OSQLExternalColumnDef( "BASEDON", new String(), 25, 250, 500, false, 0, -1, 0 );
    columnDefinitions[26] = new OSQLExternalColumnDef( "STORAGETYPE", new String(), 25, 250, 500, false, 0, -1, 0 );
    columnDefinitions[27] = new OSQLExternalColumnDef( "EXTENTSIZE", new String(), 71, 0, 500, false, 0, -1, 0 );
    columnDefinitions[28] = new OSQLExternalColumnDef( "NAME", new String(), 25, 250, 500, false, 0, -1, 0 );
    columnDefinitions[29] = new OSQLExternalColumnDef( "NATIVESTATUS", new String(), 71, 0, 500, false, 0, -1, 0 );
    columnDefinitions[30] = new OSQLExternalColumnDef( "NUMBEROFBACKENDVOLUMES", new String(), 71, 0, 500, false, 0, -1, 0 );
    columnDefinitions[31] = new OSQLExternalColumnDef( "NUMBEROFSTORAGEVOLUMES", new String(), 71, 0, 500, false, 0, -1, 0 );
    columnDefinitions[32] = new OSQLExternalColumnDef( "INSTANCEID", new String(), 25, 250, 500, false, 0, -1, 0 );
    // The only definition in this table whose boolean argument is true. It is also the single name
    // put in primaryKeys just below.
    columnDefinitions[33] = new OSQLExternalColumnDef( "DMPRIMARYKEY", new String(), 25, 250, 500, true, 0, -1, 0 );


    String[] primaryKeys = new String[1];
    primaryKeys[0] = "DMPRIMARYKEY";
    // Table type DMStoragePool2_Table. Its third argument is null, while the bean type at index 4
    // names the bean class in that position.
    result[1] = new OSQLExternalCatalogType( "DMStoragePool", "DMStoragePool2_Table", null, columnDefinitions, primaryKeys );
    // Populate schema set 'DMStoragePool' in metadata 
    result[2] = new OSQLExternalCatalogRDBAlias( "DMStoragePool","Dmphysicalpackage_Dmstoragepool_Alias", "DB2NT", "DMEJB.Dmphysicalpackage_Dmstoragepool", "DMStoragePool_Dmphysicalpackage_Dmstoragepool_Table" );
    // Column definitions for the join table DMEJB.Dmphysicalpackage_Dmstoragepool, whose alias is
    // built at index 2. Each row pairs one physical package key with one pool key, so a pool can
    // link to any number of packages.
    OSQLExternalColumnDef[] columnDefinitions0 = new OSQLExternalColumnDef[2];
    columnDefinitions0[0] = new OSQLExternalColumnDef( "DMPHYSICALPACKAGE_DMPRIMARYKEY", new String(), 25, 250, 500, true, 0, -1, 0 );
    // Both join columns have the boolean set to true, matching the two-column key declared next.
    columnDefinitions0[1] = new OSQLExternalColumnDef( "DMSTORAGEPOOL_DMPRIMARYKEY", new String(), 25, 250, 500, true, 0, -1, 0 );


    // Composite key: a given package–pool pair can appear only once in the join table.
    String[] primaryKeys0 = new String[2];
    primaryKeys0[0] = "DMPHYSICALPACKAGE_DMPRIMARYKEY";
    primaryKeys0[1] = "DMSTORAGEPOOL_DMPRIMARYKEY";
    // Table type for the join table. Like index 1, it passes null where the bean type passes its
    // class.
    result[3] = new OSQLExternalCatalogType( "DMStoragePool", "Dmphysicalpackage_Dmstoragepool_Table", null, columnDefinitions0, primaryKeys0 );
    // Populate schema set 'DMStoragePool' in metadata 
    OSQLExternalColumnDef[] columnDefinitions1 = new OSQLExternalColumnDef[23];
    // 23 bean attributes in the same order as the view query's select list. dmPrimaryKey and
    // cimObjectPath come from BaseEntity (t1), and attributes 2–19 come from the pool table (t2).
    columnDefinitions1[0] = new OSQLExternalColumnDef( "dmPrimaryKey", new String(), 25, 0, 500, false, 0, -1, 0 );
    columnDefinitions1[1] = new OSQLExternalColumnDef( "cimObjectPath", new String(), 25, 0, 500, false, 0, -1, 0 );
    columnDefinitions1[2] = new OSQLExternalColumnDef( "totalManagedSpace", new String(), 14, 0, 500, false, 0, -1, 0 );
    columnDefinitions1[3] = new OSQLExternalColumnDef( "poolID", new String(), 25, 0, 500, false, 0, -1, 0 );
    columnDefinitions1[4] = new OSQLExternalColumnDef( "primordial", new String(), 20, 0, 500, false, 0, -1, 0 );
    columnDefinitions1[5] = new OSQLExternalColumnDef( "remainingManagedSpace", new String(), 14, 0, 500, false, 0, -1, 0 );
    columnDefinitions1[6] = new OSQLExternalColumnDef( "status", new String(), 25, 0, 500, false, 0, -1, 0 );
    columnDefinitions1[7] = new OSQLExternalColumnDef( "elementName", new String(), 25, 0, 500, false, 0, -1, 0 );
    columnDefinitions1[8] = new OSQLExternalColumnDef( "capabilitiesElementName", new String(), 25, 0, 500, false, 0, -1, 0 );
    columnDefinitions1[9] = new OSQLExternalColumnDef( "elementType", new String(), 71, 0, 500, false, 0, -1, 0 );
    columnDefinitions1[10] = new OSQLExternalColumnDef( "deltaResDefault", new String(), 71, 0, 500, false, 0, -1, 0 );
    columnDefinitions1[11] = new OSQLExternalColumnDef( "deltaResMax", new String(), 71, 0, 500, false, 0, -1, 0 );
    columnDefinitions1[12] = new OSQLExternalColumnDef( "deltaResMin", new String(), 71, 0, 500, false, 0, -1, 0 );
    columnDefinitions1[13] = new OSQLExternalColumnDef( "packageRedDefault", new String(), 71, 0, 500, false, 0, -1, 0 );
    columnDefinitions1[14] = new OSQLExternalColumnDef( "packageRedMax", new String(), 71, 0, 500, false, 0, -1, 0 );
    columnDefinitions1[15] = new OSQLExternalColumnDef( "packageRedMin", new String(), 71, 0, 500, false, 0, -1, 0 );
    columnDefinitions1[16] = new OSQLExternalColumnDef( "dataRedDefault", new String(), 71, 0, 500, false, 0, -1, 0 );
    columnDefinitions1[17] = new OSQLExternalColumnDef( "dataRedMax", new String(), 71, 0, 500, false, 0, -1, 0 );
    columnDefinitions1[18] = new OSQLExternalColumnDef( "dataRedMin", new String(), 71, 0, 500, false, 0, -1, 0 );
    columnDefinitions1[19] = new OSQLExternalColumnDef( "redundancy", new String(), 25, 0, 500, false, 0, -1, 0 );
    // The last three attributes carry a type name instead of an empty string. The view query's
    // three subselects fill them: one storage controller, then nested collections of physical
    // packages and of volumes.
    columnDefinitions1[20] = new OSQLExternalColumnDef( "dmstoragecontroller", "DMStorageController", 144, 0, 500, false, 0, -1, 131 );
    columnDefinitions1[21] = new OSQLExternalColumnDef( "dmphysicalpackage", "DMPhysicalPackage", 144, 0, 82, false, 0, -1, 131 );
    columnDefinitions1[22] = new OSQLExternalColumnDef( "dmvolume", "DMVolume", 144, 0, 82, false, 0, -1, 131 );


    // The bean type's key is the attribute dmPrimaryKey. The table types key on the column
    // DMPRIMARYKEY, which the query reads as t1.DMPRIMARYKEY into this first attribute.
    String[] primaryKeys1 = new String[1];
    primaryKeys1[0] = "dmPrimaryKey";
    // Bean type DMStoragePool_BO. Its third argument names the bean class, which both table types
    // leave null.
    result[4] = new OSQLExternalCatalogType( "DMStoragePool", "DMStoragePool_BO", "com.ibm.storage.mdm.dm.coserver.DMStoragePoolBean", columnDefinitions1, primaryKeys1 );
    // Populate schema set 'DMStoragePool' in metadata 
    String   query = "select t1.DMPRIMARYKEY,t1.CIMOBJECTPATH,t2.TOTALMANAGEDSPACE,t2.POOLID,t2.PRIMORDIAL,t2.REMAININGMANAGEDSPACE,t2.STATUS,t2.ELEMENTNAME,t2.CAPELEMENTNAME,t2.ELEMENTTYPE,t2.DELTARESDEF,t2.DELTARESMAX,t2.DELTARESMIN,t2.PACKREDUNDANCYDEF,t2.PACKREDUNDANCYMAX,t2.PACKREDUNDANCYMIN,t2.DATAREDUNDANCYDEF,t2.DATAREDUNDANCYMAX,t2.DATAREDUNDANCYMIN,t2.REDUNDANCY,(select t3 from DMStorageController_DMStorageController2_Alias t3 where t3.DMPRIMARYKEY = t2.DMSTORAGECONTROLLER_DMPRIMAR16),(select  nest  (x1) from DMPhysicalPackage_DMPhysicalPackage1_Alias x1, DMStoragePool_Dmphysicalpackage_Dmstoragepool_Alias t5 where t5.DMSTORAGEPOOL_DMPRIMARYKEY = t1.DMPRIMARYKEY and x1.DMPRIMARYKEY = t5.DMPHYSICALPACKAGE_DMPRIMARYKEY),(select  nest  (t6) from DMVolume_DMVolume2_Alias t6 where t6.DMSTORAGEPOOL_DMPRIMARYKEY = t2.DMPRIMARYKEY) from BaseEntity_BaseEntity1_Alias t1, _this t2 where t1.DMPRIMARYKEY=t2.DMPRIMARYKEY";
    // Impl subtype array:
    String[] implSubtypes = new String[5];
    // Five concrete subtypes of the view. Together with DMStoragePool they are the six types that
    // get an extractor and fill most query scopes.
    implSubtypes[0] = "DMSSIStoragePool";
    implSubtypes[1] = "DMESSLSS";
    implSubtypes[2] = "DMESSPrimordialPool";
    implSubtypes[3] = "DMSSIPrimordialPool";
    implSubtypes[4] = "DMSVCPOOL";


    // The query selects 23 expressions, matching columnDefinitions1 one to one. They are
    // t1.DMPRIMARYKEY and t1.CIMOBJECTPATH, then 18 pool columns from TOTALMANAGEDSPACE to
    // REDUNDANCY, then the controller subselect through DMSTORAGECONTROLLER_DMPRIMAR16. The last
    // two are a nested package list through the join table and a nested volume list through
    // t6.DMSTORAGEPOOL_DMPRIMARYKEY. t1 and t2 are joined on DMPRIMARYKEY, and the filter string
    // requires t1.DISCRIM_BASEENTITY to equal 'DMStoragePool'.
    result[5] = new OSQLExternalCatalogView( "DMStoragePool","DMStoragePool_DMStoragePool_BO" , "DMStoragePool_DMStoragePool2_Alias", (String[]) null, (String[]) null, query, "BaseEntity", implSubtypes, 1, "t1.DISCRIM_BASEENTITY='DMStoragePool'" );

    // Returned as Object[], although every element is an OSQLExternalCatalogEntry.
    return result;
  } 
    
 /**
  * Getter method to get methodDataAccessSpecs.
  *
  * @return a Collection of DataAccessSpec objects specifying interaction information for each 
  *         Home Interface and Remote Interface method available for this bean.
  **/
  public Collection createDataAccessSpecs() throws ResourceException
  {         
  
    // Build collection
    int initialCapacity = 13;
    // The capacity of 13 matches the specs das0 to das12 added below.
    Collection dataAccessSpecs = new java.util.ArrayList( initialCapacity );
      
    //***********************FUNCTIONS and  SPECS FOR create()**************************

    // DataAccessSpec for create()
    EJBDataAccessSpec das0 = DataAccessSpecFactory.getDataAccessSpec();
    // Each spec gets its own interaction spec. All thirteen name the same function set class and
    // differ in the function name set on the next line.
    WSInteractionSpecImpl is0 = new WSInteractionSpecImpl();
    is0.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMStoragePoolBeanFunctionSet_fdfae9c2");
    is0.setFunctionName("Create");
    das0.setInteractionSpec( is0 );
    das0.setSpecName("Create");
    das0.setInputRecordName("Create");
    das0.setOptimistic( false );
    // Type codes set in this method: 1 for Create, 2 for both Store specs, 3 for Remove, and 4 for
    // FindAll and the four relationship finders. The rest are 8 for both primary-key finders, and
    // 6 and 7 for the two tuple specs.
    das0.setType( 1 );
    
    String[] createQueryScope = new String[6];
    createQueryScope[0] = "DMStoragePool";
    createQueryScope[1] = "DMSSIPrimordialPool";
    createQueryScope[2] = "DMSSIStoragePool";
    createQueryScope[3] = "DMESSLSS";
    createQueryScope[4] = "DMESSPrimordialPool";
    createQueryScope[5] = "DMSVCPOOL";
    // The base pool type and its five subtypes. This same list, in this order, is the scope of
    // every spec that sets a scope, except FindAll.
    das0.setQueryScope( createQueryScope );     
    
    // Create sets no extractor. Only finder specs get one here.
    dataAccessSpecs.add( das0 );

    //***********************FUNCTIONS and  SPECS FOR remove()**************************

    // DataAccessSpec for remove()
    EJBDataAccessSpec das1 = DataAccessSpecFactory.getDataAccessSpec();
    WSInteractionSpecImpl is1 = new WSInteractionSpecImpl();
    is1.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMStoragePoolBeanFunctionSet_fdfae9c2");
    is1.setFunctionName("Remove");
    das1.setInteractionSpec( is1 );
    das1.setSpecName("Remove");
    das1.setInputRecordName("Remove");
    das1.setOptimistic( false );
    // Remove uses type 3, with the same six-type scope as Create.
    das1.setType( 3 );
    
    String[] removeQueryScope = new String[6];
    removeQueryScope[0] = "DMStoragePool";
    removeQueryScope[1] = "DMSSIPrimordialPool";
    removeQueryScope[2] = "DMSSIStoragePool";
    removeQueryScope[3] = "DMESSLSS";
    removeQueryScope[4] = "DMESSPrimordialPool";
    removeQueryScope[5] = "DMSVCPOOL";
    das1.setQueryScope( removeQueryScope );     
    
    dataAccessSpecs.add( das1 );

    //***********************FUNCTIONS and  SPECS FOR store()**************************

    // DataAccessSpec for store()
    EJBDataAccessSpec das2 = DataAccessSpecFactory.getDataAccessSpec();
    WSInteractionSpecImpl is2 = new WSInteractionSpecImpl();
    is2.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMStoragePoolBeanFunctionSet_fdfae9c2");
    is2.setFunctionName("Store");
    das2.setInteractionSpec( is2 );
    das2.setSpecName("Store");
    das2.setInputRecordName("Store");
    das2.setOptimistic( false );
    // das2 and das3 share the spec name "Store", the input record "Store" and type 2. They differ
    // only in function name and in the optimistic flag.
    das2.setType( 2 );
    
    String[] storeQueryScope = new String[6];
    storeQueryScope[0] = "DMStoragePool";
    storeQueryScope[1] = "DMSSIPrimordialPool";
    storeQueryScope[2] = "DMSSIStoragePool";
    storeQueryScope[3] = "DMESSLSS";
    storeQueryScope[4] = "DMESSPrimordialPool";
    storeQueryScope[5] = "DMSVCPOOL";
    das2.setQueryScope( storeQueryScope );     
    
    dataAccessSpecs.add( das2 );

    //***********************FUNCTIONS and  SPECS FOR store()**************************

    // DataAccessSpec for store()
    EJBDataAccessSpec das3 = DataAccessSpecFactory.getDataAccessSpec();
    WSInteractionSpecImpl is3 = new WSInteractionSpecImpl();
    is3.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMStoragePoolBeanFunctionSet_fdfae9c2");
    is3.setFunctionName("StoreUsingOCC");
    das3.setInteractionSpec( is3 );
    das3.setSpecName("Store");
    das3.setInputRecordName("Store");
    // The only spec in this method with optimistic set to true. Its function, StoreUsingOCC, is
    // separate from the plain Store function used by das2.
    das3.setOptimistic( true );
    das3.setType( 2 );
    
    String[] storeQueryScopeOCC = new String[6];
    storeQueryScopeOCC[0] = "DMStoragePool";
    storeQueryScopeOCC[1] = "DMSSIPrimordialPool";
    storeQueryScopeOCC[2] = "DMSSIStoragePool";
    storeQueryScopeOCC[3] = "DMESSLSS";
    storeQueryScopeOCC[4] = "DMESSPrimordialPool";
    storeQueryScopeOCC[5] = "DMSVCPOOL";
    das3.setQueryScope( storeQueryScopeOCC );     
    
    dataAccessSpecs.add( das3 );

    //***********************FUNCTIONS and  SPECS FOR findAll()**************************

    // DataAccessSpec for findAll()
    EJBDataAccessSpec das4 = DataAccessSpecFactory.getDataAccessSpec();
    WSInteractionSpecImpl is4 = new WSInteractionSpecImpl();
    is4.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMStoragePoolBeanFunctionSet_fdfae9c2");
    is4.setFunctionName("FindAll");
    das4.setInteractionSpec( is4 );
    das4.setSpecName("FindAll");
    das4.setInputRecordName("FindAll");
    das4.setOptimistic( false );
    das4.setType( 4 );
    
    // FindAll's scope has seven names: the six pool types in a different order, plus BaseEntity,
    // the base type named in the view. No other scope here includes BaseEntity.
    String[] findAllQueryScope = new String[7];
    findAllQueryScope[0] = "DMStoragePool";
    findAllQueryScope[1] = "DMSVCPOOL";
    findAllQueryScope[2] = "DMESSPrimordialPool";
    findAllQueryScope[3] = "DMSSIStoragePool";
    findAllQueryScope[4] = "DMSSIPrimordialPool";
    findAllQueryScope[5] = "DMESSLSS";
    findAllQueryScope[6] = "BaseEntity";
    das4.setQueryScope( findAllQueryScope );     
    das4.setReadAccess( true );
    das4.setAllowDuplicates( true );
    das4.setContainsDuplicates( true );
    // FindAll is read-only, may return many rows and may hold duplicates. The primary-key finder
    // das5 sets the opposite value on each of these four flags.
    das4.setSingleResult( false );

    // Build extractor for findAll
    das4.setExtractor(new WholeRowExtractor(getExtractorfindAll())); 
    // FindAll is the only spec that uses getExtractorfindAll. The six other finders each call
    // getExtractor and so get their own composite.
    dataAccessSpecs.add( das4 );

    //***********************FUNCTIONS and  SPECS FOR findByPrimaryKey()**************************

    // DataAccessSpec for findByPrimaryKey()
    EJBDataAccessSpec das5 = DataAccessSpecFactory.getDataAccessSpec();
    WSInteractionSpecImpl is5 = new WSInteractionSpecImpl();
    is5.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMStoragePoolBeanFunctionSet_fdfae9c2");
    is5.setFunctionName("FindByPrimaryKey");
    das5.setInteractionSpec( is5 );
    das5.setSpecName("FindByPrimaryKey");
    das5.setInputRecordName("FindByPrimaryKey");
    das5.setOptimistic( false );
    // Type 8, shared only with the ForUpdate variant das6.
    das5.setType( 8 );
    
    String[] findByPrimaryKeyQueryScope = new String[6];
    findByPrimaryKeyQueryScope[0] = "DMStoragePool";
    findByPrimaryKeyQueryScope[1] = "DMSSIPrimordialPool";
    findByPrimaryKeyQueryScope[2] = "DMSSIStoragePool";
    findByPrimaryKeyQueryScope[3] = "DMESSLSS";
    findByPrimaryKeyQueryScope[4] = "DMESSPrimordialPool";
    findByPrimaryKeyQueryScope[5] = "DMSVCPOOL";
    das5.setQueryScope( findByPrimaryKeyQueryScope );     
    das5.setReadAccess( true );
    das5.setAllowDuplicates( false );
    das5.setContainsDuplicates( false );
    // Single result with no duplicates: one row per key, since DMPRIMARYKEY is the table's only
    // key column.
    das5.setSingleResult( true );

    // Build extractor for findByPrimaryKey
    das5.setExtractor(new WholeRowExtractor(getExtractor()));
    // Wraps a new composite from getExtractor. This is the first of six finder specs that call it.
    dataAccessSpecs.add( das5 );

    //***********************FUNCTIONS and  SPECS FOR findByPrimaryKeyForUpdate()**************************

    // DataAccessSpec for findByPrimaryKeyForUpdate()
    EJBDataAccessSpec das6 = DataAccessSpecFactory.getDataAccessSpec();
    WSInteractionSpecImpl is6 = new WSInteractionSpecImpl();
    is6.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMStoragePoolBeanFunctionSet_fdfae9c2");
    is6.setFunctionName("FindByPrimaryKeyForUpdate");
    das6.setInteractionSpec( is6 );
    // The ForUpdate variant reuses the spec and record name FindByPrimaryKey. Only its function
    // name and its read-access flag differ from das5.
    das6.setSpecName("FindByPrimaryKey");
    das6.setInputRecordName("FindByPrimaryKey");
    das6.setOptimistic( false );
    das6.setType( 8 );
    
    String[] findByPrimaryKeyForUpdateQueryScope = new String[6];
    findByPrimaryKeyForUpdateQueryScope[0] = "DMStoragePool";
    findByPrimaryKeyForUpdateQueryScope[1] = "DMSSIPrimordialPool";
    findByPrimaryKeyForUpdateQueryScope[2] = "DMSSIStoragePool";
    findByPrimaryKeyForUpdateQueryScope[3] = "DMESSLSS";
    findByPrimaryKeyForUpdateQueryScope[4] = "DMESSPrimordialPool";
    findByPrimaryKeyForUpdateQueryScope[5] = "DMSVCPOOL";
    das6.setQueryScope( findByPrimaryKeyForUpdateQueryScope );     
    // Read access is false for every ForUpdate finder in this method (das6, das8, das10), and true
    // for each finder they pair with.
    das6.setReadAccess( false );
    das6.setAllowDuplicates( false );
    das6.setContainsDuplicates( false );
    das6.setSingleResult( true );

    // Build extractor for findByPrimaryKeyForUpdate
    das6.setExtractor(new WholeRowExtractor(getExtractor()));
    dataAccessSpecs.add( das6 );

    //***********************FUNCTIONS and  SPECS FOR findByDmstoragecontrollerKey_Local()**************************

    // DataAccessSpec for findByDmstoragecontrollerKey_Local()
    EJBDataAccessSpec das7 = DataAccessSpecFactory.getDataAccessSpec();
    WSInteractionSpecImpl is7 = new WSInteractionSpecImpl();
    is7.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMStoragePoolBeanFunctionSet_fdfae9c2");
    is7.setFunctionName("findDmstoragepoolByDmstoragecontrollerKey_Local");
    das7.setInteractionSpec( is7 );
    das7.setSpecName("findDmstoragepoolByDmstoragecontrollerKey_Local");
    das7.setInputRecordName("findDmstoragepoolByDmstoragecontrollerKey_Local");
    das7.setOptimistic( false );
    das7.setType( 4 );
    
    // The association list names the dmstoragecontroller attribute, and its size of 1 matches the
    // one entry added. Only the two controller-key finders set such a list; the physical-package
    // finders do not.
    CompleteAssociationList dmstoragecontrollerKeyCAL = new CompleteAssociationList( 1 );
    dmstoragecontrollerKeyCAL.add( new String[] {"dmstoragecontroller"} );
    das7.setCompleteAssociationList( dmstoragecontrollerKeyCAL );
    String[] findByDmstoragecontrollerKeyQueryScope = new String[6];
		findByDmstoragecontrollerKeyQueryScope[0] = "DMStoragePool";
    findByDmstoragecontrollerKeyQueryScope[1] = "DMSSIPrimordialPool";
    findByDmstoragecontrollerKeyQueryScope[2] = "DMSSIStoragePool";
    findByDmstoragecontrollerKeyQueryScope[3] = "DMESSLSS";
    findByDmstoragecontrollerKeyQueryScope[4] = "DMESSPrimordialPool";
    findByDmstoragecontrollerKeyQueryScope[5] = "DMSVCPOOL";
    das7.setQueryScope( findByDmstoragecontrollerKeyQueryScope );     
    das7.setReadAccess( true );
    das7.setAllowDuplicates( true );
    das7.setContainsDuplicates( true );
    // Returns many rows with duplicates allowed and expected, the same as FindAll.
    das7.setSingleResult( false );

    // Build extractor for findByDmstoragecontrollerKey
    das7.setExtractor(new WholeRowExtractor(getExtractor()));
    dataAccessSpecs.add( das7 );

    //***********************FUNCTIONS and  SPECS FOR findByDmstoragecontrollerKey_LocalForUpdate()**************************

    // DataAccessSpec for findByDmstoragecontrollerKey_LocalForUpdate()
    EJBDataAccessSpec das8 = DataAccessSpecFactory.getDataAccessSpec();
    WSInteractionSpecImpl is8 = new WSInteractionSpecImpl();
    is8.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMStoragePoolBeanFunctionSet_fdfae9c2");
    is8.setFunctionName("findDmstoragepoolByDmstoragecontrollerKey_LocalForUpdate");
    das8.setInteractionSpec( is8 );
    // Shares its spec and record name with das7; the function name adds the ForUpdate suffix.
    das8.setSpecName("findDmstoragepoolByDmstoragecontrollerKey_Local");
    das8.setInputRecordName("findDmstoragepoolByDmstoragecontrollerKey_Local");
    das8.setOptimistic( false );
    das8.setType( 4 );
    
    CompleteAssociationList dmstoragecontrollerKeyForUpdateCAL = new CompleteAssociationList( 1 );
    dmstoragecontrollerKeyForUpdateCAL.add( new String[] {"dmstoragecontroller"} );
    // The ForUpdate controller finder builds its own association list rather than reusing the one
    // given to das7.
    das8.setCompleteAssociationList( dmstoragecontrollerKeyForUpdateCAL );
    String[] findByDmstoragecontrollerKeyForUpdateQueryScope = new String[6];
	findByDmstoragecontrollerKeyForUpdateQueryScope[0] = "DMStoragePool";
    findByDmstoragecontrollerKeyForUpdateQueryScope[1] = "DMSSIPrimordialPool";
    findByDmstoragecontrollerKeyForUpdateQueryScope[2] = "DMSSIStoragePool";
    findByDmstoragecontrollerKeyForUpdateQueryScope[3] = "DMESSLSS";
    findByDmstoragecontrollerKeyForUpdateQueryScope[4] = "DMESSPrimordialPool";
    findByDmstoragecontrollerKeyForUpdateQueryScope[5] = "DMSVCPOOL";
    das8.setQueryScope( findByDmstoragecontrollerKeyForUpdateQueryScope );     
    // Read access is false, as for the other ForUpdate finders; the duplicate and result flags
    // match das7.
    das8.setReadAccess( false );
    das8.setAllowDuplicates( true );
    das8.setContainsDuplicates( true );
    das8.setSingleResult( false );

    // Build extractor for findByDmstoragecontrollerKey
    das8.setExtractor(new WholeRowExtractor(getExtractor()));
    dataAccessSpecs.add( das8 );

    //***********************FUNCTIONS and  SPECS FOR findByDmphysicalpackageKey_Local()**************************

    // DataAccessSpec for findByDmphysicalpackageKey_Local()
    EJBDataAccessSpec das9 = DataAccessSpecFactory.getDataAccessSpec();
    WSInteractionSpecImpl is9 = new WSInteractionSpecImpl();
    is9.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMStoragePoolBeanFunctionSet_fdfae9c2");
    is9.setFunctionName("findDmstoragepoolByDmphysicalpackageKey_Local");
    das9.setInteractionSpec( is9 );
    das9.setSpecName("findDmstoragepoolByDmphysicalpackageKey_Local");
    das9.setInputRecordName("findDmstoragepoolByDmphysicalpackageKey_Local");
    das9.setOptimistic( false );
    // Physical-package finder, type 4, with the standard six-type scope and no association list.
    das9.setType( 4 );
    
    String[] findByDmphysicalpackageKeyQueryScope = new String[6];
		findByDmphysicalpackageKeyQueryScope[0] = "DMStoragePool";
    findByDmphysicalpackageKeyQueryScope[1] = "DMSSIPrimordialPool";
    findByDmphysicalpackageKeyQueryScope[2] = "DMSSIStoragePool";
    findByDmphysicalpackageKeyQueryScope[3] = "DMESSLSS";
    findByDmphysicalpackageKeyQueryScope[4] = "DMESSPrimordialPool";
    findByDmphysicalpackageKeyQueryScope[5] = "DMSVCPOOL";
    das9.setQueryScope( findByDmphysicalpackageKeyQueryScope );     
    das9.setReadAccess( true );
    das9.setAllowDuplicates( true );
    das9.setContainsDuplicates( true );
    das9.setSingleResult( false );

    // Build extractor for findByDmphysicalpackageKey
    das9.setExtractor(new WholeRowExtractor(getExtractor()));
    // Wraps another new composite from getExtractor.
    dataAccessSpecs.add( das9 );

    //***********************FUNCTIONS and  SPECS FOR findByDmphysicalpackageKey_LocalForUpdate()**************************

    // DataAccessSpec for findByDmphysicalpackageKey_LocalForUpdate()
    EJBDataAccessSpec das10 = DataAccessSpecFactory.getDataAccessSpec();
    WSInteractionSpecImpl is10 = new WSInteractionSpecImpl();
    is10.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMStoragePoolBeanFunctionSet_fdfae9c2");
    is10.setFunctionName("findDmstoragepoolByDmphysicalpackageKey_LocalForUpdate");
    das10.setInteractionSpec( is10 );
    das10.setSpecName("findDmstoragepoolByDmphysicalpackageKey_Local");
    // Shares its spec and record name with das9, and read access is set false two lines below.
    das10.setInputRecordName("findDmstoragepoolByDmphysicalpackageKey_Local");
    das10.setOptimistic( false );
    das10.setType( 4 );
    
    String[] findByDmphysicalpackageKeyForUpdateQueryScope = new String[6];
	findByDmphysicalpackageKeyForUpdateQueryScope[0] = "DMStoragePool";
    findByDmphysicalpackageKeyForUpdateQueryScope[1] = "DMSSIPrimordialPool";
    findByDmphysicalpackageKeyForUpdateQueryScope[2] = "DMSSIStoragePool";
    findByDmphysicalpackageKeyForUpdateQueryScope[3] = "DMESSLSS";
    findByDmphysicalpackageKeyForUpdateQueryScope[4] = "DMESSPrimordialPool";
    findByDmphysicalpackageKeyForUpdateQueryScope[5] = "DMSVCPOOL";
    das10.setQueryScope( findByDmphysicalpackageKeyForUpdateQueryScope );     
    das10.setReadAccess( false );
    das10.setAllowDuplicates( true );
    das10.setContainsDuplicates( true );
    das10.setSingleResult( false );

    // Build extractor for findByDmphysicalpackageKey
    das10.setExtractor(new WholeRowExtractor(getExtractor()));
    dataAccessSpecs.add( das10 );

    //***********************FUNCTIONS and  SPECS FOR createDmstoragepoolDmphysicalpackageTuple()**************************

    // DataAccessSpec for createDmstoragepoolDmphysicalpackageTuple()
    EJBDataAccessSpec das11 = DataAccessSpecFactory.getDataAccessSpec();
    WSInteractionSpecImpl is11 = new WSInteractionSpecImpl();
    is11.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMStoragePoolBeanFunctionSet_fdfae9c2");
    is11.setFunctionName("CreateDmstoragepoolDmphysicalpackageTuple");
    das11.setInteractionSpec( is11 );
    das11.setSpecName("CreateDmstoragepoolDmphysicalpackageTuple");
    das11.setInputRecordName("CreateDmstoragepoolDmphysicalpackageTuple");
    das11.setOptimistic( false );
    // The tuple specs for the pool–physical package link set no query scope, read flags or
    // extractor. They only name a function, a record and a type code, here 6.
    das11.setType( 6 );
    
    
    dataAccessSpecs.add( das11 );

    //***********************FUNCTIONS and  SPECS FOR removeDmstoragepoolDmphysicalpackageTuple()**************************

    // DataAccessSpec for removeDmstoragepoolDmphysicalpackageTuple()
    EJBDataAccessSpec das12 = DataAccessSpecFactory.getDataAccessSpec();
    WSInteractionSpecImpl is12 = new WSInteractionSpecImpl();
    is12.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMStoragePoolBeanFunctionSet_fdfae9c2");
    is12.setFunctionName("RemoveDmstoragepoolDmphysicalpackageTuple");
    das12.setInteractionSpec( is12 );
    das12.setSpecName("RemoveDmstoragepoolDmphysicalpackageTuple");
    das12.setInputRecordName("RemoveDmstoragepoolDmphysicalpackageTuple");
    das12.setOptimistic( false );
    // Type 7, the removal counterpart of das11, set up the same way.
    das12.setType( 7 );
    
    
    dataAccessSpecs.add( das12 );





    // Returned as an ArrayList in insertion order, das0 to das12. No ResourceException is caught
    // here, so any thrown during setup reaches the caller.
    return dataAccessSpecs;
  }  
 
}
