/*
 * Supplies the WebSphere EJB persistence runtime with what it needs to map the BaseEntity bean
 * hierarchy onto a DB2 table: row extractors, an injector, a relational resource adapter, query
 * catalog metadata and the list of data access specs. The three extractor builders each create a
 * fresh composite of per-type extractors. Every one of these extractors reads the key from column
 * 1 and the discriminator from column 3, and they differ only in which extra columns they read.
 * createDataAccessSpecs ties the pieces together: it names one function of the BaseEntity function
 * set for each create, remove, store and find operation, and it attaches a wrapped extractor to
 * each finder. The class holds no fields, so each call builds its result from constants.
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
import com.ibm.ws.ejbpersistence.dataaccess.EJBCompositeExtractor;
import com.ibm.ws.ejbpersistence.dataaccess.EJBExtractor;
import com.ibm.ws.ejbpersistence.dataaccess.WholeRowExtractor;
import com.ibm.ws.rsadapter.cci.WSInteractionSpecImpl;
import com.ibm.ws.rsadapter.cci.WSRelationalRAAdapter;

import java.util.ArrayList;
import java.util.Collection;

import javax.resource.ResourceException;

/**
 * Stateless binding. With no fields, instances are interchangeable and the methods can be called
 * in any order. createDataAccessSpecs is the only method that calls the others: it uses the three
 * extractor builders.
 */
public class BaseEntityBeanAdaptorBinding_95c751f3
    implements BeanAdaptorBinding {
  /**
   * Builds the extractor that both primary-key finders use. One extractor per persistent type is
   * added to the composite. Each one uses column 1 as its primary key and column 3 as its
   * discrimination column, so the value in column 3 is what tells the types apart. Data columns
   * always begin with 1 and 2, and each type then adds its own column block.
   */
  public EJBExtractor getExtractor() {
    // A new composite on each call, so the FindByPrimaryKey and FindByPrimaryKeyForUpdate specs
    // each get a separate instance.
    EJBCompositeExtractor compositeExtractor = new EJBCompositeExtractor();
    // Every extractor added below uses {1} as its primary-key columns. Any extractor added while
    // this flag is true should use the same key column.
    compositeExtractor.setArePKsIsomorphic(true);
    // Columns 1 to 3 are in the same order as the three BaseEntity table columns declared in
    // getMetadata (DMPRIMARYKEY, CIMOBJECTPATH, DISCRIM_BASEENTITY). The base type therefore reads
    // only the key and the path as data.
    AbstractEJBExtractor extractor = new BaseEntityBeanExtractor_95c751f3();
    extractor.setPrimaryKeyColumns(new int[] {1});
    extractor.setDataColumns(new int[] {1, 2});
    extractor.setDiscriminationColumns(new int[] {3});
    compositeExtractor.add(extractor);

    // Each subtype repeats columns 1 and 2 before its own columns, so the inherited key and path
    // are filled the same way as for the base type. This one then adds columns 36 to 51.
    extractor = new DMSVCMDISKBeanExtractor_aaf71d9d();
    extractor.setPrimaryKeyColumns(new int[] {1});
    extractor.setDataColumns(new int[] {1, 2, 36, 37, 38, 39, 40, 41, 42, 43, 44,
        45, 46, 47, 48, 49, 50, 51});
    extractor.setDiscriminationColumns(new int[] {3});
    compositeExtractor.add(extractor);

    // Columns 108 to 116 form a block that the ESS, SVC, SSI and SFS extractors below also read.
    // Each of those adds its own tail: for example, SVC reads 108–116 and then 123–128, while SFS
    // reads exactly this list.
    extractor = new DMStorageControllerBeanExtractor_5e71fda4();
    extractor.setPrimaryKeyColumns(new int[] {1});
    extractor.setDataColumns(new int[] {1, 2, 108, 109, 110, 111, 112, 113, 114,
        115, 116});
    extractor.setDiscriminationColumns(new int[] {3});
    compositeExtractor.add(extractor);

    // Columns 52 to 62 are shared with the volume subtypes below. ESSVOL, SSIVOL, SFSAvailableLUN,
    // SFSVolume and SVCVDISK do not put 62 right after 61; they place it among or after their own
    // columns. For ESSVOL the list runs 52–61, 84–87, 62.
    extractor = new DMVolumeBeanExtractor_4999cf8f();
    extractor.setPrimaryKeyColumns(new int[] {1});
    extractor.setDataColumns(new int[] {1, 2, 52, 53, 54, 55, 56, 57, 58, 59, 60,
        61, 62});
    extractor.setDiscriminationColumns(new int[] {3});
    compositeExtractor.add(extractor);

    // This type has its own block, columns 88 to 99, which no other extractor here reads.
    extractor = new DMSVCBackendControllerBeanExtractor_0bfa5c5f();
    extractor.setPrimaryKeyColumns(new int[] {1});
    extractor.setDataColumns(new int[] {1, 2, 88, 89, 90, 91, 92, 93, 94, 95, 96,
        97, 98, 99});
    extractor.setDiscriminationColumns(new int[] {3});
    compositeExtractor.add(extractor);

    // Columns 100 to 107 are the port block. SSIFCPort, SVCFCPort and ESSFCPort read an identical
    // list, so only the extractor class separates these four types.
    extractor = new DMFCPortBeanExtractor_3efd00be();
    extractor.setPrimaryKeyColumns(new int[] {1});
    extractor.setDataColumns(new int[] {1, 2, 100, 101, 102, 103, 104, 105, 106,
        107});
    extractor.setDiscriminationColumns(new int[] {3});
    compositeExtractor.add(extractor);

    // Adds just two columns, 13 and 14. This is the shortest data list after the base type's.
    extractor = new DMSSIStorageProcessorSystemBeanExtractor_6a68f9a1();
    extractor.setPrimaryKeyColumns(new int[] {1});
    extractor.setDataColumns(new int[] {1, 2, 13, 14});
    extractor.setDiscriminationColumns(new int[] {3});
    compositeExtractor.add(extractor);

    // Its own columns start at 4, right after the discriminator. No extractor in this file lists
    // column 3 as data.
    extractor = new DMCIMOMBeanExtractor_d320aecd();
    extractor.setPrimaryKeyColumns(new int[] {1});
    extractor.setDataColumns(new int[] {1, 2, 4, 5, 6, 7, 8, 9, 10, 11, 12});
    extractor.setDiscriminationColumns(new int[] {3});
    compositeExtractor.add(extractor);

    // Columns 129 to 146, followed by 147, form the pool block. ESSLSS and SVCPOOL insert 148–155
    // and 156–161 before 147, so 147 stays last in every pool list.
    extractor = new DMStoragePoolBeanExtractor_fdfae9c2();
    extractor.setPrimaryKeyColumns(new int[] {1});
    extractor.setDataColumns(new int[] {1, 2, 129, 130, 131, 132, 133, 134, 135,
        136, 137, 138, 139, 140, 141, 142, 143, 144, 145, 146, 147});
    extractor.setDiscriminationColumns(new int[] {3});
    compositeExtractor.add(extractor);

    // Columns 15 to 31 also open the ESSPhysicalPackage list, which adds 32 to 35 after them.
    extractor = new DMPhysicalPackageBeanExtractor_06bbc440();
    extractor.setPrimaryKeyColumns(new int[] {1});
    extractor.setDataColumns(new int[] {1, 2, 15, 16, 17, 18, 19, 20, 21, 22, 23,
        24, 25, 26, 27, 28, 29, 30, 31, 31});
    extractor.setDiscriminationColumns(new int[] {3});
    compositeExtractor.add(extractor);

    // Reads the shared 108–116 block and then its own columns 117 to 121.
    extractor = new DMESSBeanExtractor_33cb5b33();
    extractor.setPrimaryKeyColumns(new int[] {1});
    extractor.setDataColumns(new int[] {1, 2, 108, 109, 110, 111, 112, 113, 114,
        115, 116, 117, 118, 119, 120, 121});
    extractor.setDiscriminationColumns(new int[] {3});
    compositeExtractor.add(extractor);

    // Shared block 108–116, then 123 to 128. Column 122, which lies between the ESS and SVC tails,
    // belongs to the SSI extractor below.
    extractor = new DMSVCBeanExtractor_247498df();
    extractor.setPrimaryKeyColumns(new int[] {1});
    extractor.setDataColumns(new int[] {1, 2, 108, 109, 110, 111, 112, 113, 114,
        115, 116, 123, 124, 125, 126, 127, 128});
    extractor.setDiscriminationColumns(new int[] {3});
    compositeExtractor.add(extractor);

    // Shared block plus the single column 122.
    extractor = new DMSSIBeanExtractor_f6b62738();
    extractor.setPrimaryKeyColumns(new int[] {1});
    extractor.setDataColumns(new int[] {1, 2, 108, 109, 110, 111, 112, 113, 114,
        115, 116, 122});
    extractor.setDiscriminationColumns(new int[] {3});
    compositeExtractor.add(extractor);

    // Same data list as the storage-controller extractor above. The extractor class is the only
    // difference between the two entries.
    extractor = new DMSFSBeanExtractor_3b898a04();
    extractor.setPrimaryKeyColumns(new int[] {1});
    extractor.setDataColumns(new int[] {1, 2, 108, 109, 110, 111, 112, 113, 114,
        115, 116});
    extractor.setDiscriminationColumns(new int[] {3});
    compositeExtractor.add(extractor);

    // Volume block with 84 to 87 inserted before column 62.
    extractor = new DMESSVOLBeanExtractor_a6c25691();
    extractor.setPrimaryKeyColumns(new int[] {1});
    extractor.setDataColumns(new int[] {1, 2, 52, 53, 54, 55, 56, 57, 58, 59, 60,
        61, 84, 85, 86, 87, 62});
    extractor.setDiscriminationColumns(new int[] {3});
    compositeExtractor.add(extractor);

    // Volume block with 63 and 64 before 62 and 65 after it. SVCVDISK below reads 63 and 64 as
    // well, in the order 64, 63.
    extractor = new DMSSIVOLBeanExtractor_a81da42f();
    extractor.setPrimaryKeyColumns(new int[] {1});
    extractor.setDataColumns(new int[] {1, 2, 52, 53, 54, 55, 56, 57, 58, 59, 60,
        61, 63, 64, 62, 65});
    extractor.setDiscriminationColumns(new int[] {3});
    compositeExtractor.add(extractor);

    // Columns 75 to 80 come before 62 and 81 comes after it. Column 80 is also read by the
    // SFSVolume extractor that follows.
    extractor = new DMSFSAvailableLUNBeanExtractor_2d140621();
    extractor.setPrimaryKeyColumns(new int[] {1});
    extractor.setDataColumns(new int[] {1, 2, 52, 53, 54, 55, 56, 57, 58, 59, 60,
        61, 75, 76, 77, 78, 79, 80, 62, 81});
    extractor.setDiscriminationColumns(new int[] {3});
    compositeExtractor.add(extractor);

    // Columns 82 and 80 come before 62 and 83 comes after. Column 80 is shared with
    // SFSAvailableLUN above.
    extractor = new DMSFSVolumeBeanExtractor_c4b8b526();
    extractor.setPrimaryKeyColumns(new int[] {1});
    extractor.setDataColumns(new int[] {1, 2, 52, 53, 54, 55, 56, 57, 58, 59, 60,
        61, 82, 80, 62, 83});
    extractor.setDiscriminationColumns(new int[] {3});
    compositeExtractor.add(extractor);

    // The longest volume list: 66 to 74, then 64, 63, and finally 62.
    extractor = new DMSVCVDISKBeanExtractor_baad80d5();
    extractor.setPrimaryKeyColumns(new int[] {1});
    extractor.setDataColumns(new int[] {1, 2, 52, 53, 54, 55, 56, 57, 58, 59, 60,
        61, 66, 67, 68, 69, 70, 71, 72, 73, 74, 64, 63, 62});
    extractor.setDiscriminationColumns(new int[] {3});
    compositeExtractor.add(extractor);

    // Identical to the port list read by DMFCPort and the two port extractors that follow.
    extractor = new DMSSIFCPortBeanExtractor_9675f354();
    extractor.setPrimaryKeyColumns(new int[] {1});
    extractor.setDataColumns(new int[] {1, 2, 100, 101, 102, 103, 104, 105, 106,
        107});
    extractor.setDiscriminationColumns(new int[] {3});
    compositeExtractor.add(extractor);

    extractor = new DMSVCFCPortBeanExtractor_5001cdfe();
    extractor.setPrimaryKeyColumns(new int[] {1});
    extractor.setDataColumns(new int[] {1, 2, 100, 101, 102, 103, 104, 105, 106,
        107});
    extractor.setDiscriminationColumns(new int[] {3});
    compositeExtractor.add(extractor);

    extractor = new DMESSFCPortBeanExtractor_224cb493();
    extractor.setPrimaryKeyColumns(new int[] {1});
    extractor.setDataColumns(new int[] {1, 2, 100, 101, 102, 103, 104, 105, 106,
        107});
    extractor.setDiscriminationColumns(new int[] {3});
    compositeExtractor.add(extractor);

    // Same pool list as DMStoragePool. ESSPrimordialPool and SSIStoragePool below repeat it
    // unchanged.
    extractor = new DMSSIPrimordialPoolBeanExtractor_98ca9bbd();
    extractor.setPrimaryKeyColumns(new int[] {1});
    extractor.setDataColumns(new int[] {1, 2, 129, 130, 131, 132, 133, 134, 135,
        136, 137, 138, 139, 140, 141, 142, 143, 144, 145, 146, 147});
    extractor.setDiscriminationColumns(new int[] {3});
    compositeExtractor.add(extractor);

    extractor = new DMESSPrimordialPoolBeanExtractor_127a125d();
    extractor.setPrimaryKeyColumns(new int[] {1});
    extractor.setDataColumns(new int[] {1, 2, 129, 130, 131, 132, 133, 134, 135,
        136, 137, 138, 139, 140, 141, 142, 143, 144, 145, 146, 147});
    extractor.setDiscriminationColumns(new int[] {3});
    compositeExtractor.add(extractor);

    // Pool block with 148 to 155 inserted before 147.
    extractor = new DMESSLSSBeanExtractor_3b322f32();
    extractor.setPrimaryKeyColumns(new int[] {1});
    extractor.setDataColumns(new int[] {1, 2, 129, 130, 131, 132, 133, 134, 135,
        136, 137, 138, 139, 140, 141, 142, 143, 144, 145, 146, 148, 149, 150, 151,
        152, 153, 154, 155, 147});
    extractor.setDiscriminationColumns(new int[] {3});
    compositeExtractor.add(extractor);

    // Pool block with 156 to 161 inserted before 147.
    extractor = new DMSVCPOOLBeanExtractor_5cef7619();
    extractor.setPrimaryKeyColumns(new int[] {1});
    extractor.setDataColumns(new int[] {1, 2, 129, 130, 131, 132, 133, 134, 135,
        136, 137, 138, 139, 140, 141, 142, 143, 144, 145, 146, 156, 157, 158, 159,
        160, 161, 147});
    extractor.setDiscriminationColumns(new int[] {3});
    compositeExtractor.add(extractor);

    extractor = new DMSSIStoragePoolBeanExtractor_737c11aa();
    extractor.setPrimaryKeyColumns(new int[] {1});
    extractor.setDataColumns(new int[] {1, 2, 129, 130, 131, 132, 133, 134, 135,
        136, 137, 138, 139, 140, 141, 142, 143, 144, 145, 146, 147});
    extractor.setDiscriminationColumns(new int[] {3});
    compositeExtractor.add(extractor);

    // Physical-package list extended with 32 to 35.
    extractor = new DMESSPhysicalPackageBeanExtractor_7a7cc093();
    extractor.setPrimaryKeyColumns(new int[] {1});
    extractor.setDataColumns(new int[] {1, 2, 15, 16, 17, 18, 19, 20, 21, 22, 23,
        24, 25, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35, 31});
    extractor.setDiscriminationColumns(new int[] {3});
    compositeExtractor.add(extractor);

    // Returned unwrapped. createDataAccessSpecs wraps the result in a WholeRowExtractor before it
    // attaches it to a spec.
    return compositeExtractor;
  }

  /**
   * Builds a composite identical to getExtractor, member for member and column for column. The
   * FindByCIMObjectPath spec takes its extractor from here. A column change made in any of the
   * three builders must be made in the other two as well, or the finders will read the same rows
   * differently.
   */
  public EJBExtractor getExtractorfindByCIMObjectPath() {
    EJBCompositeExtractor compositeExtractor = new EJBCompositeExtractor();
    // The same key-column rule applies: every member below uses column 1 as its primary key.
    compositeExtractor.setArePKsIsomorphic(true);
    // Base type first, reading key and path only, exactly as in getExtractor.
    AbstractEJBExtractor extractor = new BaseEntityBeanExtractor_95c751f3();
    extractor.setPrimaryKeyColumns(new int[] {1});
    extractor.setDataColumns(new int[] {1, 2});
    extractor.setDiscriminationColumns(new int[] {3});
    compositeExtractor.add(extractor);

    extractor = new DMSVCMDISKBeanExtractor_aaf71d9d();
    extractor.setPrimaryKeyColumns(new int[] {1});
    extractor.setDataColumns(new int[] {1, 2, 36, 37, 38, 39, 40, 41, 42, 43, 44,
        45, 46, 47, 48, 49, 50, 51});
    extractor.setDiscriminationColumns(new int[] {3});
    compositeExtractor.add(extractor);

    extractor = new DMStorageControllerBeanExtractor_5e71fda4();
    extractor.setPrimaryKeyColumns(new int[] {1});
    extractor.setDataColumns(new int[] {1, 2, 108, 109, 110, 111, 112, 113, 114,
        115, 116});
    extractor.setDiscriminationColumns(new int[] {3});
    compositeExtractor.add(extractor);

    extractor = new DMVolumeBeanExtractor_4999cf8f();
    extractor.setPrimaryKeyColumns(new int[] {1});
    extractor.setDataColumns(new int[] {1, 2, 52, 53, 54, 55, 56, 57, 58, 59, 60,
        61, 62});
    extractor.setDiscriminationColumns(new int[] {3});
    compositeExtractor.add(extractor);

    extractor = new DMSVCBackendControllerBeanExtractor_0bfa5c5f();
    extractor.setPrimaryKeyColumns(new int[] {1});
    extractor.setDataColumns(new int[] {1, 2, 88, 89, 90, 91, 92, 93, 94, 95, 96,
        97, 98, 99});
    extractor.setDiscriminationColumns(new int[] {3});
    compositeExtractor.add(extractor);

    extractor = new DMFCPortBeanExtractor_3efd00be();
    extractor.setPrimaryKeyColumns(new int[] {1});
    extractor.setDataColumns(new int[] {1, 2, 100, 101, 102, 103, 104, 105, 106,
        107});
    extractor.setDiscriminationColumns(new int[] {3});
    compositeExtractor.add(extractor);

    extractor = new DMSSIStorageProcessorSystemBeanExtractor_6a68f9a1();
    extractor.setPrimaryKeyColumns(new int[] {1});
    extractor.setDataColumns(new int[] {1, 2, 13, 14});
    extractor.setDiscriminationColumns(new int[] {3});
    compositeExtractor.add(extractor);

    extractor = new DMCIMOMBeanExtractor_d320aecd();
    extractor.setPrimaryKeyColumns(new int[] {1});
    extractor.setDataColumns(new int[] {1, 2, 4, 5, 6, 7, 8, 9, 10, 11, 12});
    extractor.setDiscriminationColumns(new int[] {3});
    compositeExtractor.add(extractor);

    extractor = new DMStoragePoolBeanExtractor_fdfae9c2();
    extractor.setPrimaryKeyColumns(new int[] {1});
    extractor.setDataColumns(new int[] {1, 2, 129, 130, 131, 132, 133, 134, 135,
        136, 137, 138, 139, 140, 141, 142, 143, 144, 145, 146, 147});
    extractor.setDiscriminationColumns(new int[] {3});
    compositeExtractor.add(extractor);

    // Same physical-package columns as in getExtractor.
    extractor = new DMPhysicalPackageBeanExtractor_06bbc440();
    extractor.setPrimaryKeyColumns(new int[] {1});
    extractor.setDataColumns(new int[] {1, 2, 15, 16, 17, 18, 19, 20, 21, 22, 23,
        24, 25, 26, 27, 28, 29, 30, 31, 31});
    extractor.setDiscriminationColumns(new int[] {3});
    compositeExtractor.add(extractor);

    extractor = new DMESSBeanExtractor_33cb5b33();
    extractor.setPrimaryKeyColumns(new int[] {1});
    extractor.setDataColumns(new int[] {1, 2, 108, 109, 110, 111, 112, 113, 114,
        115, 116, 117, 118, 119, 120, 121});
    extractor.setDiscriminationColumns(new int[] {3});
    compositeExtractor.add(extractor);

    extractor = new DMSVCBeanExtractor_247498df();
    extractor.setPrimaryKeyColumns(new int[] {1});
    extractor.setDataColumns(new int[] {1, 2, 108, 109, 110, 111, 112, 113, 114,
        115, 116, 123, 124, 125, 126, 127, 128});
    extractor.setDiscriminationColumns(new int[] {3});
    compositeExtractor.add(extractor);

    extractor = new DMSSIBeanExtractor_f6b62738();
    extractor.setPrimaryKeyColumns(new int[] {1});
    extractor.setDataColumns(new int[] {1, 2, 108, 109, 110, 111, 112, 113, 114,
        115, 116, 122});
    extractor.setDiscriminationColumns(new int[] {3});
    compositeExtractor.add(extractor);

    extractor = new DMSFSBeanExtractor_3b898a04();
    extractor.setPrimaryKeyColumns(new int[] {1});
    extractor.setDataColumns(new int[] {1, 2, 108, 109, 110, 111, 112, 113, 114,
        115, 116});
    extractor.setDiscriminationColumns(new int[] {3});
    compositeExtractor.add(extractor);

    extractor = new DMESSVOLBeanExtractor_a6c25691();
    extractor.setPrimaryKeyColumns(new int[] {1});
    extractor.setDataColumns(new int[] {1, 2, 52, 53, 54, 55, 56, 57, 58, 59, 60,
        61, 84, 85, 86, 87, 62});
    extractor.setDiscriminationColumns(new int[] {3});
    compositeExtractor.add(extractor);

    extractor = new DMSSIVOLBeanExtractor_a81da42f();
    extractor.setPrimaryKeyColumns(new int[] {1});
    extractor.setDataColumns(new int[] {1, 2, 52, 53, 54, 55, 56, 57, 58, 59, 60,
        61, 63, 64, 62, 65});
    extractor.setDiscriminationColumns(new int[] {3});
    compositeExtractor.add(extractor);

    extractor = new DMSFSAvailableLUNBeanExtractor_2d140621();
    extractor.setPrimaryKeyColumns(new int[] {1});
    extractor.setDataColumns(new int[] {1, 2, 52, 53, 54, 55, 56, 57, 58, 59, 60,
        61, 75, 76, 77, 78, 79, 80, 62, 81});
    extractor.setDiscriminationColumns(new int[] {3});
    compositeExtractor.add(extractor);

    extractor = new DMSFSVolumeBeanExtractor_c4b8b526();
    extractor.setPrimaryKeyColumns(new int[] {1});
    extractor.setDataColumns(new int[] {1, 2, 52, 53, 54, 55, 56, 57, 58, 59, 60,
        61, 82, 80, 62, 83});
    extractor.setDiscriminationColumns(new int[] {3});
    compositeExtractor.add(extractor);

    extractor = new DMSVCVDISKBeanExtractor_baad80d5();
    extractor.setPrimaryKeyColumns(new int[] {1});
    extractor.setDataColumns(new int[] {1, 2, 52, 53, 54, 55, 56, 57, 58, 59, 60,
        61, 66, 67, 68, 69, 70, 71, 72, 73, 74, 64, 63, 62});
    extractor.setDiscriminationColumns(new int[] {3});
    compositeExtractor.add(extractor);

    extractor = new DMSSIFCPortBeanExtractor_9675f354();
    extractor.setPrimaryKeyColumns(new int[] {1});
    extractor.setDataColumns(new int[] {1, 2, 100, 101, 102, 103, 104, 105, 106,
        107});
    extractor.setDiscriminationColumns(new int[] {3});
    compositeExtractor.add(extractor);

    extractor = new DMSVCFCPortBeanExtractor_5001cdfe();
    extractor.setPrimaryKeyColumns(new int[] {1});
    extractor.setDataColumns(new int[] {1, 2, 100, 101, 102, 103, 104, 105, 106,
        107});
    extractor.setDiscriminationColumns(new int[] {3});
    compositeExtractor.add(extractor);

    extractor = new DMESSFCPortBeanExtractor_224cb493();
    extractor.setPrimaryKeyColumns(new int[] {1});
    extractor.setDataColumns(new int[] {1, 2, 100, 101, 102, 103, 104, 105, 106,
        107});
    extractor.setDiscriminationColumns(new int[] {3});
    compositeExtractor.add(extractor);

    extractor = new DMSSIPrimordialPoolBeanExtractor_98ca9bbd();
    extractor.setPrimaryKeyColumns(new int[] {1});
    extractor.setDataColumns(new int[] {1, 2, 129, 130, 131, 132, 133, 134, 135,
        136, 137, 138, 139, 140, 141, 142, 143, 144, 145, 146, 147});
    extractor.setDiscriminationColumns(new int[] {3});
    compositeExtractor.add(extractor);

    extractor = new DMESSPrimordialPoolBeanExtractor_127a125d();
    extractor.setPrimaryKeyColumns(new int[] {1});
    extractor.setDataColumns(new int[] {1, 2, 129, 130, 131, 132, 133, 134, 135,
        136, 137, 138, 139, 140, 141, 142, 143, 144, 145, 146, 147});
    extractor.setDiscriminationColumns(new int[] {3});
    compositeExtractor.add(extractor);

    // Same ESSLSS layout as in getExtractor, with 147 kept last.
    extractor = new DMESSLSSBeanExtractor_3b322f32();
    extractor.setPrimaryKeyColumns(new int[] {1});
    extractor.setDataColumns(new int[] {1, 2, 129, 130, 131, 132, 133, 134, 135,
        136, 137, 138, 139, 140, 141, 142, 143, 144, 145, 146, 148, 149, 150, 151,
        152, 153, 154, 155, 147});
    extractor.setDiscriminationColumns(new int[] {3});
    compositeExtractor.add(extractor);

    extractor = new DMSVCPOOLBeanExtractor_5cef7619();
    extractor.setPrimaryKeyColumns(new int[] {1});
    extractor.setDataColumns(new int[] {1, 2, 129, 130, 131, 132, 133, 134, 135,
        136, 137, 138, 139, 140, 141, 142, 143, 144, 145, 146, 156, 157, 158, 159,
        160, 161, 147});
    extractor.setDiscriminationColumns(new int[] {3});
    compositeExtractor.add(extractor);

    extractor = new DMSSIStoragePoolBeanExtractor_737c11aa();
    extractor.setPrimaryKeyColumns(new int[] {1});
    extractor.setDataColumns(new int[] {1, 2, 129, 130, 131, 132, 133, 134, 135,
        136, 137, 138, 139, 140, 141, 142, 143, 144, 145, 146, 147});
    extractor.setDiscriminationColumns(new int[] {3});
    compositeExtractor.add(extractor);

    extractor = new DMESSPhysicalPackageBeanExtractor_7a7cc093();
    extractor.setPrimaryKeyColumns(new int[] {1});
    extractor.setDataColumns(new int[] {1, 2, 15, 16, 17, 18, 19, 20, 21, 22, 23,
        24, 25, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35, 31});
    extractor.setDiscriminationColumns(new int[] {3});
    compositeExtractor.add(extractor);

    // Used only by createDataAccessSpecs, for the FindByCIMObjectPath spec, which is marked
    // single-result.
    return compositeExtractor;
  }

  /**
   * Builds the same composite again, for the FindAll spec. That spec allows duplicate and multiple
   * rows, but each row is still read with this column layout, so this method must stay in step
   * with getExtractor.
   */
  public EJBExtractor getExtractorfindAll() {
    EJBCompositeExtractor compositeExtractor = new EJBCompositeExtractor();
    // Shared key column 1 again. This holds for every member below.
    compositeExtractor.setArePKsIsomorphic(true);
    AbstractEJBExtractor extractor = new BaseEntityBeanExtractor_95c751f3();
    extractor.setPrimaryKeyColumns(new int[] {1});
    extractor.setDataColumns(new int[] {1, 2});
    extractor.setDiscriminationColumns(new int[] {3});
    compositeExtractor.add(extractor);

    extractor = new DMSVCMDISKBeanExtractor_aaf71d9d();
    extractor.setPrimaryKeyColumns(new int[] {1});
    extractor.setDataColumns(new int[] {1, 2, 36, 37, 38, 39, 40, 41, 42, 43, 44,
        45, 46, 47, 48, 49, 50, 51});
    extractor.setDiscriminationColumns(new int[] {3});
    compositeExtractor.add(extractor);

    extractor = new DMStorageControllerBeanExtractor_5e71fda4();
    extractor.setPrimaryKeyColumns(new int[] {1});
    extractor.setDataColumns(new int[] {1, 2, 108, 109, 110, 111, 112, 113, 114,
        115, 116});
    extractor.setDiscriminationColumns(new int[] {3});
    compositeExtractor.add(extractor);

    extractor = new DMVolumeBeanExtractor_4999cf8f();
    extractor.setPrimaryKeyColumns(new int[] {1});
    extractor.setDataColumns(new int[] {1, 2, 52, 53, 54, 55, 56, 57, 58, 59, 60,
        61, 62});
    extractor.setDiscriminationColumns(new int[] {3});
    compositeExtractor.add(extractor);

    extractor = new DMSVCBackendControllerBeanExtractor_0bfa5c5f();
    extractor.setPrimaryKeyColumns(new int[] {1});
    extractor.setDataColumns(new int[] {1, 2, 88, 89, 90, 91, 92, 93, 94, 95, 96,
        97, 98, 99});
    extractor.setDiscriminationColumns(new int[] {3});
    compositeExtractor.add(extractor);

    extractor = new DMFCPortBeanExtractor_3efd00be();
    extractor.setPrimaryKeyColumns(new int[] {1});
    extractor.setDataColumns(new int[] {1, 2, 100, 101, 102, 103, 104, 105, 106,
        107});
    extractor.setDiscriminationColumns(new int[] {3});
    compositeExtractor.add(extractor);

    extractor = new DMSSIStorageProcessorSystemBeanExtractor_6a68f9a1();
    extractor.setPrimaryKeyColumns(new int[] {1});
    extractor.setDataColumns(new int[] {1, 2, 13, 14});
    extractor.setDiscriminationColumns(new int[] {3});
    compositeExtractor.add(extractor);

    extractor = new DMCIMOMBeanExtractor_d320aecd();
    extractor.setPrimaryKeyColumns(new int[] {1});
    extractor.setDataColumns(new int[] {1, 2, 4, 5, 6, 7, 8, 9, 10, 11, 12});
    extractor.setDiscriminationColumns(new int[] {3});
    compositeExtractor.add(extractor);

    extractor = new DMStoragePoolBeanExtractor_fdfae9c2();
    extractor.setPrimaryKeyColumns(new int[] {1});
    extractor.setDataColumns(new int[] {1, 2, 129, 130, 131, 132, 133, 134, 135,
        136, 137, 138, 139, 140, 141, 142, 143, 144, 145, 146, 147});
    extractor.setDiscriminationColumns(new int[] {3});
    compositeExtractor.add(extractor);

    extractor = new DMPhysicalPackageBeanExtractor_06bbc440();
    extractor.setPrimaryKeyColumns(new int[] {1});
    extractor.setDataColumns(new int[] {1, 2, 15, 16, 17, 18, 19, 20, 21, 22, 23,
        24, 25, 26, 27, 28, 29, 30, 31, 31});
    extractor.setDiscriminationColumns(new int[] {3});
    compositeExtractor.add(extractor);

    extractor = new DMESSBeanExtractor_33cb5b33();
    extractor.setPrimaryKeyColumns(new int[] {1});
    extractor.setDataColumns(new int[] {1, 2, 108, 109, 110, 111, 112, 113, 114,
        115, 116, 117, 118, 119, 120, 121});
    extractor.setDiscriminationColumns(new int[] {3});
    compositeExtractor.add(extractor);

    extractor = new DMSVCBeanExtractor_247498df();
    extractor.setPrimaryKeyColumns(new int[] {1});
    extractor.setDataColumns(new int[] {1, 2, 108, 109, 110, 111, 112, 113, 114,
        115, 116, 123, 124, 125, 126, 127, 128});
    extractor.setDiscriminationColumns(new int[] {3});
    compositeExtractor.add(extractor);

    extractor = new DMSSIBeanExtractor_f6b62738();
    extractor.setPrimaryKeyColumns(new int[] {1});
    extractor.setDataColumns(new int[] {1, 2, 108, 109, 110, 111, 112, 113, 114,
        115, 116, 122});
    extractor.setDiscriminationColumns(new int[] {3});
    compositeExtractor.add(extractor);

    extractor = new DMSFSBeanExtractor_3b898a04();
    extractor.setPrimaryKeyColumns(new int[] {1});
    extractor.setDataColumns(new int[] {1, 2, 108, 109, 110, 111, 112, 113, 114,
        115, 116});
    extractor.setDiscriminationColumns(new int[] {3});
    compositeExtractor.add(extractor);

    extractor = new DMESSVOLBeanExtractor_a6c25691();
    extractor.setPrimaryKeyColumns(new int[] {1});
    extractor.setDataColumns(new int[] {1, 2, 52, 53, 54, 55, 56, 57, 58, 59, 60,
        61, 84, 85, 86, 87, 62});
    extractor.setDiscriminationColumns(new int[] {3});
    compositeExtractor.add(extractor);

    extractor = new DMSSIVOLBeanExtractor_a81da42f();
    extractor.setPrimaryKeyColumns(new int[] {1});
    extractor.setDataColumns(new int[] {1, 2, 52, 53, 54, 55, 56, 57, 58, 59, 60,
        61, 63, 64, 62, 65});
    extractor.setDiscriminationColumns(new int[] {3});
    compositeExtractor.add(extractor);

    extractor = new DMSFSAvailableLUNBeanExtractor_2d140621();
    extractor.setPrimaryKeyColumns(new int[] {1});
    extractor.setDataColumns(new int[] {1, 2, 52, 53, 54, 55, 56, 57, 58, 59, 60,
        61, 75, 76, 77, 78, 79, 80, 62, 81});
    extractor.setDiscriminationColumns(new int[] {3});
    compositeExtractor.add(extractor);

    extractor = new DMSFSVolumeBeanExtractor_c4b8b526();
    extractor.setPrimaryKeyColumns(new int[] {1});
    extractor.setDataColumns(new int[] {1, 2, 52, 53, 54, 55, 56, 57, 58, 59, 60,
        61, 82, 80, 62, 83});
    extractor.setDiscriminationColumns(new int[] {3});
    compositeExtractor.add(extractor);

    // Same SVCVDISK order as the other builders: 64, 63, then 62.
    extractor = new DMSVCVDISKBeanExtractor_baad80d5();
    extractor.setPrimaryKeyColumns(new int[] {1});
    extractor.setDataColumns(new int[] {1, 2, 52, 53, 54, 55, 56, 57, 58, 59, 60,
        61, 66, 67, 68, 69, 70, 71, 72, 73, 74, 64, 63, 62});
    extractor.setDiscriminationColumns(new int[] {3});
    compositeExtractor.add(extractor);

    extractor = new DMSSIFCPortBeanExtractor_9675f354();
    extractor.setPrimaryKeyColumns(new int[] {1});
    extractor.setDataColumns(new int[] {1, 2, 100, 101, 102, 103, 104, 105, 106,
        107});
    extractor.setDiscriminationColumns(new int[] {3});
    compositeExtractor.add(extractor);

    extractor = new DMSVCFCPortBeanExtractor_5001cdfe();
    extractor.setPrimaryKeyColumns(new int[] {1});
    extractor.setDataColumns(new int[] {1, 2, 100, 101, 102, 103, 104, 105, 106,
        107});
    extractor.setDiscriminationColumns(new int[] {3});
    compositeExtractor.add(extractor);

    extractor = new DMESSFCPortBeanExtractor_224cb493();
    extractor.setPrimaryKeyColumns(new int[] {1});
    extractor.setDataColumns(new int[] {1, 2, 100, 101, 102, 103, 104, 105, 106,
        107});
    extractor.setDiscriminationColumns(new int[] {3});
    compositeExtractor.add(extractor);

    extractor = new DMSSIPrimordialPoolBeanExtractor_98ca9bbd();
    extractor.setPrimaryKeyColumns(new int[] {1});
    extractor.setDataColumns(new int[] {1, 2, 129, 130, 131, 132, 133, 134, 135,
        136, 137, 138, 139, 140, 141, 142, 143, 144, 145, 146, 147});
    extractor.setDiscriminationColumns(new int[] {3});
    compositeExtractor.add(extractor);

    extractor = new DMESSPrimordialPoolBeanExtractor_127a125d();
    extractor.setPrimaryKeyColumns(new int[] {1});
    extractor.setDataColumns(new int[] {1, 2, 129, 130, 131, 132, 133, 134, 135,
        136, 137, 138, 139, 140, 141, 142, 143, 144, 145, 146, 147});
    extractor.setDiscriminationColumns(new int[] {3});
    compositeExtractor.add(extractor);

    extractor = new DMESSLSSBeanExtractor_3b322f32();
    extractor.setPrimaryKeyColumns(new int[] {1});
    extractor.setDataColumns(new int[] {1, 2, 129, 130, 131, 132, 133, 134, 135,
        136, 137, 138, 139, 140, 141, 142, 143, 144, 145, 146, 148, 149, 150, 151,
        152, 153, 154, 155, 147});
    extractor.setDiscriminationColumns(new int[] {3});
    compositeExtractor.add(extractor);

    extractor = new DMSVCPOOLBeanExtractor_5cef7619();
    extractor.setPrimaryKeyColumns(new int[] {1});
    extractor.setDataColumns(new int[] {1, 2, 129, 130, 131, 132, 133, 134, 135,
        136, 137, 138, 139, 140, 141, 142, 143, 144, 145, 146, 156, 157, 158, 159,
        160, 161, 147});
    extractor.setDiscriminationColumns(new int[] {3});
    compositeExtractor.add(extractor);

    extractor = new DMSSIStoragePoolBeanExtractor_737c11aa();
    extractor.setPrimaryKeyColumns(new int[] {1});
    extractor.setDataColumns(new int[] {1, 2, 129, 130, 131, 132, 133, 134, 135,
        136, 137, 138, 139, 140, 141, 142, 143, 144, 145, 146, 147});
    extractor.setDiscriminationColumns(new int[] {3});
    compositeExtractor.add(extractor);

    extractor = new DMESSPhysicalPackageBeanExtractor_7a7cc093();
    extractor.setPrimaryKeyColumns(new int[] {1});
    extractor.setDataColumns(new int[] {1, 2, 15, 16, 17, 18, 19, 20, 21, 22, 23,
        24, 25, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35, 31});
    extractor.setDiscriminationColumns(new int[] {3});
    compositeExtractor.add(extractor);

    // Wrapped by createDataAccessSpecs for the FindAll spec only.
    return compositeExtractor;
  }

  /**
   * Returns a new BaseEntityBeanInjectorImpl_95c751f3 on each call. Nothing here caches it.
   */
  public EJBInjector getInjector() {
    EJBInjector injector = new BaseEntityBeanInjectorImpl_95c751f3();
    return injector;
  }

  /**
   * Delegates to WSRelationalRAAdapter.createAdapter. It comes from the same relational adapter
   * package as the WSInteractionSpecImpl objects built in createDataAccessSpecs.
   */
  public EJBToRAAdapter getAdapter() {
    EJBToRAAdapter adapter = WSRelationalRAAdapter.createAdapter();
    return adapter;
  }

  /**
   * Builds four catalog entries that refer to each other by name. Entry 0 aliases the DB2 table,
   * entry 1 lists that table's columns and key, entry 2 lists the bean's persistent fields, and
   * entry 3 is a view that maps the bean onto the alias.
   */
  public Object[] getMetadata() {
    OSQLExternalCatalogEntry[] entry = new OSQLExternalCatalogEntry[4];
    // Points at the DMEJB.BASEENTITY table under the name BaseEntity1_Alias. The view in entry 3
    // uses that exact string, so renaming one requires renaming the other.
    entry[0] = new OSQLExternalCatalogRDBAlias("BaseEntity", "BaseEntity1_Alias",
        "DB2NT", "DMEJB.BASEENTITY", "BaseEntity_BaseEntity1_Table");
    // These three columns are declared in the order the extractors use as columns 1, 2 and 3: key,
    // object path and discriminator.
    OSQLExternalColumnDef[] columns = new OSQLExternalColumnDef[3];
    columns[0] = new OSQLExternalColumnDef("DMPRIMARYKEY", new String(), 25, 250,
        500, true, 0, -1, 0);
    columns[1] = new OSQLExternalColumnDef("CIMOBJECTPATH", new String(), 25, 250,
        500, false, 0, -1, 0);
    columns[2] = new OSQLExternalColumnDef("DISCRIM_BASEENTITY", new String(), 25,
        32, 500, true, 0, -1, 0);
    // DMPRIMARYKEY is the single key column, which matches primary-key column 1 in every
    // extractor.
    String[] keys = new String[1];
    keys[0] = "DMPRIMARYKEY";
    entry[1] = new OSQLExternalCatalogType("BaseEntity", "BaseEntity1_Table", null,
        columns, keys);
    // The bean-side fields use the attribute names dmPrimaryKey and cimObjectPath rather than the
    // upper-case column names. The discriminator has no field here; only the table entry declares
    // it.
    columns = new OSQLExternalColumnDef[2];
    columns[0] = new OSQLExternalColumnDef("dmPrimaryKey", new String(), 25, 0, 500,
        false, 0, -1, 0);
    columns[1] = new OSQLExternalColumnDef("cimObjectPath", new String(), 25, 0,
        500, false, 0, -1, 0);
    keys = new String[1];
    keys[0] = "dmPrimaryKey";
    // Binds this type to the bean class through its fully qualified name, held as a string. A move
    // or rename of that class is therefore not checked by the compiler.
    entry[2] = new OSQLExternalCatalogType("BaseEntity", "BaseEntity_BO",
        "com.ibm.storage.mdm.dm.coserver.BaseEntityBean", columns, keys);
    // Both are passed as null, so the view entry receives no used types or subtypes.
    String[] usedTypesInScope = null;
    String[] subtypes = null;
    // The nine names follow the aliases t2 to t10 of the query below, in order: DMCIMOM for t2
    // through DMStoragePool for t10. Keep the two lists aligned if a join is added or removed.
    String[] columnNames = new String[9];
    columnNames[0] = "DMCIMOM";
    columnNames[1] = "DMSSIStorageProcessorSystem";
    columnNames[2] = "DMPhysicalPackage";
    columnNames[3] = "DMSVCMDISK";
    columnNames[4] = "DMVolume";
    columnNames[5] = "DMSVCBackendController";
    columnNames[6] = "DMFCPort";
    columnNames[7] = "DMStorageController";
    columnNames[8] = "DMStoragePool";
    // The view selects key and path from _this, outer-joined to nine subtype aliases on
    // DMPRIMARYKEY. The last argument keeps only rows whose DISCRIM_BASEENTITY is 'BaseEntity'.
    // Because all joins are outer, a base row with no match in a subtype alias is still selected.
    entry[3] = new OSQLExternalCatalogView("BaseEntity", "BaseEntity_BaseEntity_BO",
        "BaseEntity_BaseEntity1_Alias", usedTypesInScope, subtypes,
        "select t1.DMPRIMARYKEY,t1.CIMOBJECTPATH from outer _this t1, outer DMCIMOM_DMCIMOM2_Alias t2, outer DMSSIStorageProcessorSystem_DMSSIStorageProcessorSystem2_Alias t3, outer DMPhysicalPackage_DMPhysicalPackage2_Alias t4, outer DMSVCMDISK_DMSVCMDISK2_Alias t5, outer DMVolume_DMVolume2_Alias t6, outer DMSVCBackendController_DMSVCBackendController2_Alias t7, outer DMFCPort_DMFCPort2_Alias t8, outer DMStorageController_DMStorageController2_Alias t9, outer DMStoragePool_DMStoragePool2_Alias t10 where t1.DMPRIMARYKEY=t5.DMPRIMARYKEY AND t1.DMPRIMARYKEY=t9.DMPRIMARYKEY AND t1.DMPRIMARYKEY=t7.DMPRIMARYKEY AND t1.DMPRIMARYKEY=t2.DMPRIMARYKEY AND t1.DMPRIMARYKEY=t8.DMPRIMARYKEY AND t1.DMPRIMARYKEY=t6.DMPRIMARYKEY AND t1.DMPRIMARYKEY=t3.DMPRIMARYKEY AND t1.DMPRIMARYKEY=t10.DMPRIMARYKEY AND t1.DMPRIMARYKEY=t4.DMPRIMARYKEY",
        null, columnNames, 1, "t1.DISCRIM_BASEENTITY='BaseEntity'");

    // Returned as Object[] to fit the method's declared return type. The elements are the four
    // catalog entries built above.
    return (Object[])entry;
  }

  /**
   * Builds eight specs. Each ties a spec name to one function of
   * BaseEntityBeanFunctionSet_95c751f3: four writes (Create, Remove and two Store variants) and
   * four finders. Only the finders get read flags, a result shape and an extractor, which comes
   * from the matching builder above. A ResourceException is not caught here; it propagates to the
   * caller.
   */
  public Collection createDataAccessSpecs()
      throws ResourceException {
    // The initial capacity of 8 matches the number of specs added below. Adding another spec only
    // makes the list grow.
    Collection dataAccessSpecs = new ArrayList(8);

    // A fresh spec and a fresh interaction spec are taken for every operation. The list holds
    // references, so reusing iSpec would overwrite the function name of a spec that was already
    // added.
    EJBDataAccessSpec spec = DataAccessSpecFactory.getDataAccessSpec();
    WSInteractionSpecImpl iSpec = new WSInteractionSpecImpl();
    // The function set is named by a string. Renaming or moving that class is not caught by the
    // compiler and would leave every spec here naming a class that no longer exists under that
    // name.
    iSpec.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.BaseEntityBeanFunctionSet_95c751f3");
    iSpec.setFunctionName("Create");
    spec.setInteractionSpec(iSpec);
    spec.setSpecName("Create");
    spec.setInputRecordName("Create");
    spec.setOptimistic(false);
    // Type codes are used in pairs across the specs: Create uses 1, Store and StoreUsingOCC share
    // 2, Remove uses 3, the CIM-path and FindAll finders use 4, and both key finders use 8.
    spec.setType(1);
    // Lists 28 type names, starting with BaseEntity. The finder specs below use the same 28 names
    // in a different order.
    spec.setQueryScope(new String[] { "BaseEntity",
        "DMStorageController", "DMSFS", "DMSSIPrimordialPool",
        "DMSVCPOOL", "DMCIMOM", "DMESSLSS", "DMSVCFCPort",
        "DMSVC", "DMSVCVDISK",
        "DMSSIStorageProcessorSystem", "DMSSIVOL",
        "DMSSIFCPort", "DMPhysicalPackage", "DMVolume",
        "DMSVCMDISK", "DMSSIStoragePool", "DMFCPort",
        "DMESSFCPort", "DMSFSAvailableLUN",
        "DMESSPhysicalPackage", "DMSFSVolume",
        "DMStoragePool", "DMESSPrimordialPool", "DMSSI",
        "DMESSVOL", "DMSVCBackendController", "ESS" });
    dataAccessSpecs.add(spec);

    spec = DataAccessSpecFactory.getDataAccessSpec();
    iSpec = new WSInteractionSpecImpl();
    iSpec.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.BaseEntityBeanFunctionSet_95c751f3");
    // Spec name, input record and function name are all "Remove" here.
    iSpec.setFunctionName("Remove");
    spec.setInteractionSpec(iSpec);
    spec.setSpecName("Remove");
    spec.setInputRecordName("Remove");
    spec.setOptimistic(false);
    spec.setType(3);
    spec.setQueryScope(new String[] { "BaseEntity",
        "DMStorageController", "DMSFS", "DMSSIPrimordialPool",
        "DMSVCPOOL", "DMCIMOM", "DMESSLSS", "DMSVCFCPort",
        "DMSVC", "DMSVCVDISK",
        "DMSSIStorageProcessorSystem", "DMSSIVOL",
        "DMSSIFCPort", "DMPhysicalPackage", "DMVolume",
        "DMSVCMDISK", "DMSSIStoragePool", "DMFCPort",
        "DMESSFCPort", "DMSFSAvailableLUN",
        "DMESSPhysicalPackage", "DMSFSVolume",
        "DMStoragePool", "DMESSPrimordialPool", "DMSSI",
        "DMESSVOL", "DMSVCBackendController", "ESS" });
    dataAccessSpecs.add(spec);

    spec = DataAccessSpecFactory.getDataAccessSpec();
    iSpec = new WSInteractionSpecImpl();
    iSpec.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.BaseEntityBeanFunctionSet_95c751f3");
    // The pessimistic store: optimistic is false. It is paired with the StoreUsingOCC spec that
    // follows.
    iSpec.setFunctionName("Store");
    spec.setInteractionSpec(iSpec);
    spec.setSpecName("Store");
    spec.setInputRecordName("Store");
    spec.setOptimistic(false);
    spec.setType(2);
    spec.setQueryScope(new String[] { "BaseEntity",
        "DMStorageController", "DMSFS", "DMSSIPrimordialPool",
        "DMSVCPOOL", "DMCIMOM", "DMESSLSS", "DMSVCFCPort",
        "DMSVC", "DMSVCVDISK",
        "DMSSIStorageProcessorSystem", "DMSSIVOL",
        "DMSSIFCPort", "DMPhysicalPackage", "DMVolume",
        "DMSVCMDISK", "DMSSIStoragePool", "DMFCPort",
        "DMESSFCPort", "DMSFSAvailableLUN",
        "DMESSPhysicalPackage", "DMSFSVolume",
        "DMStoragePool", "DMESSPrimordialPool", "DMSSI",
        "DMESSVOL", "DMSVCBackendController", "ESS" });
    dataAccessSpecs.add(spec);

    spec = DataAccessSpecFactory.getDataAccessSpec();
    iSpec = new WSInteractionSpecImpl();
    iSpec.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.BaseEntityBeanFunctionSet_95c751f3");
    // Shares the spec name and input record "Store" with the spec above. Only the function name
    // StoreUsingOCC and setOptimistic(true) differ, so both specs are fed the same Store input
    // record.
    iSpec.setFunctionName("StoreUsingOCC");
    spec.setInteractionSpec(iSpec);
    spec.setSpecName("Store");
    spec.setInputRecordName("Store");
    spec.setOptimistic(true);
    spec.setType(2);
    spec.setQueryScope(new String[] { "BaseEntity",
        "DMStorageController", "DMSFS", "DMSSIPrimordialPool",
        "DMSVCPOOL", "DMCIMOM", "DMESSLSS", "DMSVCFCPort",
        "DMSVC", "DMSVCVDISK",
        "DMSSIStorageProcessorSystem", "DMSSIVOL",
        "DMSSIFCPort", "DMPhysicalPackage", "DMVolume",
        "DMSVCMDISK", "DMSSIStoragePool", "DMFCPort",
        "DMESSFCPort", "DMSFSAvailableLUN",
        "DMESSPhysicalPackage", "DMSFSVolume",
        "DMStoragePool", "DMESSPrimordialPool", "DMSSI",
        "DMESSVOL", "DMSVCBackendController", "ESS" });
    dataAccessSpecs.add(spec);

    spec = DataAccessSpecFactory.getDataAccessSpec();
    iSpec = new WSInteractionSpecImpl();
    iSpec.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.BaseEntityBeanFunctionSet_95c751f3");
    // The only finder with its own dedicated extractor builder, getExtractorfindByCIMObjectPath.
    iSpec.setFunctionName("FindByCIMObjectPath");
    spec.setInteractionSpec(iSpec);
    spec.setSpecName("FindByCIMObjectPath");
    spec.setInputRecordName("FindByCIMObjectPath");
    spec.setOptimistic(false);
    spec.setType(4);
    // Same 28 scope names as the write specs, listed in a different order.
    spec.setQueryScope(new String[] { "BaseEntity", "DMESSVOL",
        "DMSVCPOOL", "DMESSPrimordialPool", "DMSSIVOL",
        "DMSVCBackendController", "DMESSFCPort",
        "DMStorageController", "DMSSIStorageProcessorSystem",
        "DMSFSVolume", "DMSSIPrimordialPool", "DMESSLSS",
        "DMSVCFCPort", "DMSSIFCPort", "DMSFS",
        "DMPhysicalPackage", "DMStoragePool",
        "DMSSIStoragePool", "DMSVCVDISK", "ESS", "DMSVC",
        "DMFCPort", "DMESSPhysicalPackage",
        "DMSFSAvailableLUN", "DMVolume", "DMCIMOM",
        "DMSVCMDISK", "DMSSI" });
    // Read access with no duplicates and a single result: the spec is set up to return one bean
    // for a given path.
    spec.setReadAccess(true);
    spec.setAllowDuplicates(false);
    spec.setContainsDuplicates(false);
    spec.setSingleResult(true);
    // Wraps a fresh composite from getExtractorfindByCIMObjectPath, so this spec shares no
    // extractor instance with the others.
    spec.setExtractor(new WholeRowExtractor(
        getExtractorfindByCIMObjectPath()));
    dataAccessSpecs.add(spec);

    spec = DataAccessSpecFactory.getDataAccessSpec();
    iSpec = new WSInteractionSpecImpl();
    iSpec.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.BaseEntityBeanFunctionSet_95c751f3");
    iSpec.setFunctionName("FindAll");
    spec.setInteractionSpec(iSpec);
    spec.setSpecName("FindAll");
    spec.setInputRecordName("FindAll");
    spec.setOptimistic(false);
    // Uses the same type code as FindByCIMObjectPath, but is configured for many rows below.
    spec.setType(4);
    spec.setQueryScope(new String[] { "BaseEntity", "DMESSVOL",
        "DMSVCPOOL", "DMESSPrimordialPool", "DMSSIVOL",
        "DMSVCBackendController", "DMESSFCPort",
        "DMStorageController", "DMSSIStorageProcessorSystem",
        "DMSFSVolume", "DMSSIPrimordialPool", "DMESSLSS",
        "DMSVCFCPort", "DMSSIFCPort", "DMSFS",
        "DMPhysicalPackage", "DMStoragePool",
        "DMSSIStoragePool", "DMSVCVDISK", "ESS", "DMSVC",
        "DMFCPort", "DMESSPhysicalPackage",
        "DMSFSAvailableLUN", "DMVolume", "DMCIMOM",
        "DMSVCMDISK", "DMSSI" });
    spec.setReadAccess(true);
    // Duplicates are both allowed and declared present, and multiple rows are returned. This is
    // the opposite of the single-row finders.
    spec.setAllowDuplicates(true);
    spec.setContainsDuplicates(true);
    spec.setSingleResult(false);
    // The composite comes from getExtractorfindAll, with the same columns as the other builders.
    spec.setExtractor(new WholeRowExtractor(getExtractorfindAll()));
    dataAccessSpecs.add(spec);

    spec = DataAccessSpecFactory.getDataAccessSpec();
    iSpec = new WSInteractionSpecImpl();
    iSpec.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.BaseEntityBeanFunctionSet_95c751f3");
    iSpec.setFunctionName("FindByPrimaryKey");
    spec.setInteractionSpec(iSpec);
    spec.setSpecName("FindByPrimaryKey");
    spec.setInputRecordName("FindByPrimaryKey");
    spec.setOptimistic(false);
    // Key finders use type 8; the ForUpdate variant below uses it too.
    spec.setType(8);
    spec.setQueryScope(new String[] { "BaseEntity",
        "DMStorageController", "DMSFS", "DMSSIPrimordialPool",
        "DMSVCPOOL", "DMCIMOM", "DMESSLSS", "DMSVCFCPort",
        "DMSVC", "DMSVCVDISK",
        "DMSSIStorageProcessorSystem", "DMSSIVOL",
        "DMSSIFCPort", "DMPhysicalPackage", "DMVolume",
        "DMSVCMDISK", "DMSSIStoragePool", "DMFCPort",
        "DMESSFCPort", "DMSFSAvailableLUN",
        "DMESSPhysicalPackage", "DMSFSVolume",
        "DMStoragePool", "DMESSPrimordialPool", "DMSSI",
        "DMESSVOL", "DMSVCBackendController", "ESS" });
    spec.setReadAccess(true);
    spec.setAllowDuplicates(false);
    spec.setContainsDuplicates(false);
    spec.setSingleResult(true);
    // getExtractor runs again for the ForUpdate spec below, so each key finder holds its own
    // composite.
    spec.setExtractor(new WholeRowExtractor(getExtractor()));
    dataAccessSpecs.add(spec);

    spec = DataAccessSpecFactory.getDataAccessSpec();
    iSpec = new WSInteractionSpecImpl();
    iSpec.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.BaseEntityBeanFunctionSet_95c751f3");
    // Shares the spec name and input record "FindByPrimaryKey" with the spec above. It differs
    // only in its function name and in setReadAccess(false) below.
    iSpec.setFunctionName("FindByPrimaryKeyForUpdate");
    spec.setInteractionSpec(iSpec);
    spec.setSpecName("FindByPrimaryKey");
    spec.setInputRecordName("FindByPrimaryKey");
    spec.setOptimistic(false);
    spec.setType(8);
    spec.setQueryScope(new String[] { "BaseEntity",
        "DMStorageController", "DMSFS", "DMSSIPrimordialPool",
        "DMSVCPOOL", "DMCIMOM", "DMESSLSS", "DMSVCFCPort",
        "DMSVC", "DMSVCVDISK",
        "DMSSIStorageProcessorSystem", "DMSSIVOL",
        "DMSSIFCPort", "DMPhysicalPackage", "DMVolume",
        "DMSVCMDISK", "DMSSIStoragePool", "DMFCPort",
        "DMESSFCPort", "DMSFSAvailableLUN",
        "DMESSPhysicalPackage", "DMSFSVolume",
        "DMStoragePool", "DMESSPrimordialPool", "DMSSI",
        "DMESSVOL", "DMSVCBackendController", "ESS" });
    // The only finder with read access set to false. The plain FindByPrimaryKey spec sets it to
    // true.
    spec.setReadAccess(false);
    spec.setAllowDuplicates(false);
    spec.setContainsDuplicates(false);
    spec.setSingleResult(true);
    spec.setExtractor(new WholeRowExtractor(getExtractor()));
    dataAccessSpecs.add(spec);

    // Specs are returned in the order they were added: Create, Remove, Store, StoreUsingOCC, then
    // the four finders.
    return dataAccessSpecs;
  }
}
