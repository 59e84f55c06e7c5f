/*
 * Binds the DMSVCMDISK entity bean to relational storage for the persistence runtime. getMetadata
 * describes the physical table, the bean's 18 attributes and an SQL view that joins that table to
 * the BaseEntity table. createDataAccessSpecs builds eleven named operations, and every one of
 * them routes by function name into the same function set class. The read operations wrap one of
 * four getExtractor methods, which all set identical column positions, in a WholeRowExtractor, and
 * getInjector supplies the injector. The class has no fields, and each getter builds new objects
 * on every call, so nothing is shared between calls.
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

public class DMSVCMDISKBeanAdaptorBinding_aaf71d9d implements BeanAdaptorBinding {

    public DMSVCMDISKBeanAdaptorBinding_aaf71d9d() {
    }

    /**
     * Supplies the extractor for the two primary-key finders and the two pool-key finders in
     * createDataAccessSpecs. Column 1 is the key and is also listed as data. Column 3 is given
     * only as the discrimination column and is skipped in the data list. That leaves 18 data
     * positions (1, 2 and 4 through 19), one for each attribute of the bean type built in
     * getMetadata.
     */
    public EJBExtractor getExtractor() {
        AbstractEJBExtractor extractor;
        extractor = new DMSVCMDISKBeanExtractor_aaf71d9d();

        extractor.setPrimaryKeyColumns(new int[] {1});
        extractor.setDataColumns(new int[] {1,2,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19});
        extractor.setDiscriminationColumns(new int[] {3});
        return extractor;
    }

    /**
     * Same column layout as getExtractor but used only by the FindAll spec, so a change here
     * affects only FindAll.
     */
    public EJBExtractor getExtractorfindAll() {
        AbstractEJBExtractor extractor;
        extractor = new DMSVCMDISKBeanExtractor_aaf71d9d();

        extractor.setPrimaryKeyColumns(new int[] {1});
        extractor.setDataColumns(new int[] {1,2,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19});
        extractor.setDiscriminationColumns(new int[] {3});
        return extractor;
    }

    /**
     * Same layout as getExtractor, used only by the FindByName spec.
     */
    public EJBExtractor getExtractorfindByName() {
        AbstractEJBExtractor extractor;
        extractor = new DMSVCMDISKBeanExtractor_aaf71d9d();

        extractor.setPrimaryKeyColumns(new int[] {1});
        extractor.setDataColumns(new int[] {1,2,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19});
        extractor.setDiscriminationColumns(new int[] {3});
        return extractor;
    }

    /**
     * Same layout as getExtractor, used only by the FindByStorageController spec.
     */
    public EJBExtractor getExtractorfindByStorageController() {
        AbstractEJBExtractor extractor;
        extractor = new DMSVCMDISKBeanExtractor_aaf71d9d();

        extractor.setPrimaryKeyColumns(new int[] {1});
        extractor.setDataColumns(new int[] {1,2,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19});
        extractor.setDiscriminationColumns(new int[] {3});
        return extractor;
    }

    public EJBInjector getInjector() {
        // A new injector instance is created on each call; none is cached.
        return new DMSVCMDISKBeanInjectorImpl_aaf71d9d ();
    }

    public EJBToRAAdapter getAdapter() {
        // Each call asks WSRelationalRAAdapter for an adapter rather than keeping one in a field.
        return WSRelationalRAAdapter.createAdapter();
    }

    // Catalog entries: table alias, table type, bean type and the bean's view over the tables.
    public Object[] getMetadata() {
        // The catalog names line up as group plus underscore plus local name. This alias in group
        // DMSVCMDISK is therefore the DMSVCMDISK_DMSVCMDISK2_Alias named in the view below, and it
        // refers to the table type DMSVCMDISK_DMSVCMDISK2_Table and to the qualified table
        // DMEJB.DMSVCMDISK.
        OSQLExternalCatalogRDBAlias rdbMetadataIn_0 = new OSQLExternalCatalogRDBAlias("DMSVCMDISK","DMSVCMDISK2_Alias","DB2NT","DMEJB.DMSVCMDISK","DMSVCMDISK_DMSVCMDISK2_Table");
        // These are the 17 physical columns of the table. CIMOBJECTPATH is not among them, because
        // the view reads that value from the BaseEntity row (t1) instead.
        OSQLExternalColumnDef[] cols_1 = new OSQLExternalColumnDef[17];
        cols_1[0] = new OSQLExternalColumnDef("BLOCKSIZE", new String(), 14, 0, 500, false, 0, -1, 0);
        cols_1[1] = new OSQLExternalColumnDef("CAPACITY", new String(), 14, 0, 500, false, 0, -1, 0);
        cols_1[2] = new OSQLExternalColumnDef("CONSUMABLEBLOCKS", new String(), 14, 0, 500, false, 0, -1, 0);
        cols_1[3] = new OSQLExternalColumnDef("ENABLEDSTATUS", new String(), 71, 0, 500, false, 0, -1, 0);
        cols_1[4] = new OSQLExternalColumnDef("NAME", new String(), 25, 250, 500, false, 0, -1, 0);
        cols_1[5] = new OSQLExternalColumnDef("NATIVESTATUS", new String(), 71, 0, 500, false, 0, -1, 0);
        cols_1[6] = new OSQLExternalColumnDef("NUMBEROFBLOCKS", new String(), 14, 0, 500, false, 0, -1, 0);
        cols_1[7] = new OSQLExternalColumnDef("POOLNAME", new String(), 25, 250, 500, false, 0, -1, 0);
        cols_1[8] = new OSQLExternalColumnDef("REQUESTEDSTATUS", new String(), 71, 0, 500, false, 0, -1, 0);
        cols_1[9] = new OSQLExternalColumnDef("DEVICEID", new String(), 25, 250, 500, false, 0, -1, 0);
        cols_1[10] = new OSQLExternalColumnDef("SYSTEMNAME", new String(), 25, 250, 500, false, 0, -1, 0);
        cols_1[11] = new OSQLExternalColumnDef("ELEMENTNAME", new String(), 25, 250, 500, false, 0, -1, 0);
        cols_1[12] = new OSQLExternalColumnDef("POOLID", new String(), 25, 250, 500, false, 0, -1, 0);
        cols_1[13] = new OSQLExternalColumnDef("MODE1", new String(), 71, 0, 500, false, 0, -1, 0);
        cols_1[14] = new OSQLExternalColumnDef("DMSVC_DMPRIMARYKEY", new String(), 25, 250, 500, false, 0, -1, 0);
        cols_1[15] = new OSQLExternalColumnDef("DMSVCPOOL_DMPRIMARYKEY", new String(), 25, 250, 500, false, 0, -1, 0);
        // This is the only column whose sixth argument is true, and it is the same name that
        // primaryKeys_2 lists as the table key.
        cols_1[16] = new OSQLExternalColumnDef("DMPRIMARYKEY", new String(), 25, 250, 500, true, 0, -1, 0);
        String[] primaryKeys_2 = new String[1];
        primaryKeys_2[0] = "DMPRIMARYKEY";
        OSQLExternalCatalogType rdbMetadataIn_1 = new OSQLExternalCatalogType("DMSVCMDISK","DMSVCMDISK2_Table",null,cols_1, primaryKeys_2);
        // These are the 18 bean-side attributes, in the same order as the view's select list, so
        // each select item lines up with one attribute. For example, MODE1 feeds mode,
        // DMSVC_DMPRIMARYKEY feeds dmsvcpk, and the last item, the nested select, feeds dmsvcpool.
        OSQLExternalColumnDef[] cols_4 = new OSQLExternalColumnDef[18];
        cols_4[0] = new OSQLExternalColumnDef("dmPrimaryKey", new String(), 25, 0, 500, false, 0, -1, 0);
        cols_4[1] = new OSQLExternalColumnDef("cimObjectPath", new String(), 25, 0, 500, false, 0, -1, 0);
        cols_4[2] = new OSQLExternalColumnDef("blockSize", new String(), 14, 0, 500, false, 0, -1, 0);
        cols_4[3] = new OSQLExternalColumnDef("capacity", new String(), 14, 0, 500, false, 0, -1, 0);
        cols_4[4] = new OSQLExternalColumnDef("consumableBlocks", new String(), 14, 0, 500, false, 0, -1, 0);
        cols_4[5] = new OSQLExternalColumnDef("enabledStatus", new String(), 71, 0, 500, false, 0, -1, 0);
        cols_4[6] = new OSQLExternalColumnDef("name", new String(), 25, 0, 500, false, 0, -1, 0);
        cols_4[7] = new OSQLExternalColumnDef("nativeStatus", new String(), 71, 0, 500, false, 0, -1, 0);
        cols_4[8] = new OSQLExternalColumnDef("numberOfBlocks", new String(), 14, 0, 500, false, 0, -1, 0);
        cols_4[9] = new OSQLExternalColumnDef("poolName", new String(), 25, 0, 500, false, 0, -1, 0);
        cols_4[10] = new OSQLExternalColumnDef("requestedStatus", new String(), 71, 0, 500, false, 0, -1, 0);
        cols_4[11] = new OSQLExternalColumnDef("deviceID", new String(), 25, 0, 500, false, 0, -1, 0);
        cols_4[12] = new OSQLExternalColumnDef("systemName", new String(), 25, 0, 500, false, 0, -1, 0);
        cols_4[13] = new OSQLExternalColumnDef("elementName", new String(), 25, 0, 500, false, 0, -1, 0);
        cols_4[14] = new OSQLExternalColumnDef("poolID", new String(), 25, 0, 500, false, 0, -1, 0);
        cols_4[15] = new OSQLExternalColumnDef("mode", new String(), 71, 0, 500, false, 0, -1, 0);
        cols_4[16] = new OSQLExternalColumnDef("dmsvcpk", new String(), 25, 0, 500, false, 0, -1, 0);
        // This is the only attribute that is not a plain column. It names the DMSVCPOOL type and
        // is filled by the nested select in the view, which picks the DMSVCPOOL row whose
        // DMPRIMARYKEY equals this row's DMSVCPOOL_DMPRIMARYKEY.
        cols_4[17] = new OSQLExternalColumnDef("dmsvcpool","DMSVCPOOL",144, 0, 500, false, 0, -1, 131);
        String[] primaryKeys_5 = new String[1];
        primaryKeys_5[0] = "dmPrimaryKey";
        // The bean type is tied to the bean class by its full name. Its key attribute dmPrimaryKey
        // matches DMPRIMARYKEY, the column the view joins on.
        OSQLExternalCatalogType rdbMetadataIn_4 = new OSQLExternalCatalogType("DMSVCMDISK","DMSVCMDISK_BO","com.ibm.storage.mdm.dm.coserver.DMSVCMDISKBean",cols_4, primaryKeys_5);
        // The view gets no primary source and no parameters, and its column-type list is empty.
        String[] viewPrimarySource_8 = (String[])null;
        String[] viewParameters_9 = (String[])null;
        String[] viewColTypes_10 = new String[0];
        // The view joins the BaseEntity alias (t1) with this table (_this, t2) on equal
        // DMPRIMARYKEY values. The trailing condition keeps only BaseEntity rows whose
        // DISCRIM_BASEENTITY is DMSVCMDISK, so rows of other kinds stored in BaseEntity are
        // filtered out of this bean's results.
        OSQLExternalCatalogView rdbMetadataIn_8 = new OSQLExternalCatalogView("DMSVCMDISK","DMSVCMDISK_DMSVCMDISK_BO","DMSVCMDISK_DMSVCMDISK2_Alias",viewPrimarySource_8,viewParameters_9,"select t1.DMPRIMARYKEY,t1.CIMOBJECTPATH,t2.BLOCKSIZE,t2.CAPACITY,t2.CONSUMABLEBLOCKS,t2.ENABLEDSTATUS,t2.NAME,t2.NATIVESTATUS,t2.NUMBEROFBLOCKS,t2.POOLNAME,t2.REQUESTEDSTATUS,t2.DEVICEID,t2.SYSTEMNAME,t2.ELEMENTNAME,t2.POOLID,t2.MODE1,t2.DMSVC_DMPRIMARYKEY,(select t3 from DMSVCPOOL_DMSVCPOOL2_Alias t3 where t3.DMPRIMARYKEY = t2.DMSVCPOOL_DMPRIMARYKEY) from BaseEntity_BaseEntity1_Alias t1, _this t2 where t1.DMPRIMARYKEY=t2.DMPRIMARYKEY","BaseEntity",viewColTypes_10, 1, "t1.DISCRIM_BASEENTITY='DMSVCMDISK'");
        OSQLExternalCatalogEntry[] catalogObjects = new OSQLExternalCatalogEntry[4];
        catalogObjects[0] = rdbMetadataIn_0;
        catalogObjects[1] = rdbMetadataIn_1;
        catalogObjects[2] = rdbMetadataIn_4;
        catalogObjects[3] = rdbMetadataIn_8;
        return catalogObjects;
    }

    public java.util.Collection createDataAccessSpecs() throws javax.resource.ResourceException {
        // The initial capacity equals the eleven specs added below.
        Collection specs = new ArrayList(11);
        EJBDataAccessSpec spec0;
        spec0 = DataAccessSpecFactory.getDataAccessSpec();
        WSInteractionSpecImpl spec0interaction;
        spec0interaction = new WSInteractionSpecImpl();
        // Every spec names this same function set. The function name picks the operation inside
        // it, while the spec name and input record name are what pairs of specs below share.
        spec0interaction.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMSVCMDISKBeanFunctionSet_aaf71d9d");
        spec0interaction.setFunctionName("Create");
        spec0.setInteractionSpec (spec0interaction);
        spec0.setSpecName("Create");
        spec0.setInputRecordName("Create");
        spec0.setOptimistic(false);
        // Types pair with spec names as follows: Create uses 1, Store 2, Remove 3, the query
        // finders 4 and the primary-key finders 8. This method uses no other values.
        spec0.setType(1);
        // Create, Remove and both Store specs are scoped to DMSVCMDISK alone, with no extractor,
        // since they read no rows back.
        spec0.setQueryScope (new String[]{"DMSVCMDISK"});
        specs.add(spec0);
        EJBDataAccessSpec spec1;
        spec1 = DataAccessSpecFactory.getDataAccessSpec();
        WSInteractionSpecImpl spec1interaction;
        spec1interaction = new WSInteractionSpecImpl();
        spec1interaction.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMSVCMDISKBeanFunctionSet_aaf71d9d");
        spec1interaction.setFunctionName("Remove");
        spec1.setInteractionSpec (spec1interaction);
        spec1.setSpecName("Remove");
        spec1.setInputRecordName("Remove");
        spec1.setOptimistic(false);
        spec1.setType(3);
        spec1.setQueryScope (new String[]{"DMSVCMDISK"});
        specs.add(spec1);
        EJBDataAccessSpec spec2;
        spec2 = DataAccessSpecFactory.getDataAccessSpec();
        WSInteractionSpecImpl spec2interaction;
        spec2interaction = new WSInteractionSpecImpl();
        spec2interaction.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMSVCMDISKBeanFunctionSet_aaf71d9d");
        spec2interaction.setFunctionName("Store");
        spec2.setInteractionSpec (spec2interaction);
        spec2.setSpecName("Store");
        spec2.setInputRecordName("Store");
        spec2.setOptimistic(false);
        spec2.setType(2);
        spec2.setQueryScope (new String[]{"DMSVCMDISK"});
        specs.add(spec2);
        EJBDataAccessSpec spec3;
        spec3 = DataAccessSpecFactory.getDataAccessSpec();
        WSInteractionSpecImpl spec3interaction;
        spec3interaction = new WSInteractionSpecImpl();
        spec3interaction.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMSVCMDISKBeanFunctionSet_aaf71d9d");
        // This second Store spec keeps the spec name Store and the input record name Store but
        // calls StoreUsingOCC and sets optimistic to true. Two store variants thus exist under one
        // name, differing only in that flag and in the function.
        spec3interaction.setFunctionName("StoreUsingOCC");
        spec3.setInteractionSpec (spec3interaction);
        spec3.setSpecName("Store");
        spec3.setInputRecordName("Store");
        spec3.setOptimistic(true);
        spec3.setType(2);
        spec3.setQueryScope (new String[]{"DMSVCMDISK"});
        specs.add(spec3);
        EJBDataAccessSpec spec4;
        spec4 = DataAccessSpecFactory.getDataAccessSpec();
        WSInteractionSpecImpl spec4interaction;
        spec4interaction = new WSInteractionSpecImpl();
        spec4interaction.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMSVCMDISKBeanFunctionSet_aaf71d9d");
        spec4interaction.setFunctionName("FindAll");
        spec4.setInteractionSpec (spec4interaction);
        spec4.setSpecName("FindAll");
        spec4.setInputRecordName("FindAll");
        spec4.setOptimistic(false);
        spec4.setType(4);
        // The query finders list both DMSVCMDISK and BaseEntity, the two tables the view joins,
        // while the primary-key and pool-key finders list DMSVCMDISK only.
        spec4.setQueryScope (new String[]{"DMSVCMDISK", "BaseEntity"});
        spec4.setReadAccess(true);
        // FindAll can return many rows and keeps duplicates; FindByName, below, turns both off and
        // returns a single result.
        spec4.setAllowDuplicates(true);
        spec4.setContainsDuplicates(true);
        spec4.setSingleResult(false);
        // Each call builds a fresh extractor from getExtractorfindAll and wraps it for whole-row
        // reads.
        spec4.setExtractor (new WholeRowExtractor(getExtractorfindAll()));
        specs.add(spec4);
        EJBDataAccessSpec spec5;
        spec5 = DataAccessSpecFactory.getDataAccessSpec();
        WSInteractionSpecImpl spec5interaction;
        spec5interaction = new WSInteractionSpecImpl();
        spec5interaction.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMSVCMDISKBeanFunctionSet_aaf71d9d");
        spec5interaction.setFunctionName("FindByName");
        spec5.setInteractionSpec (spec5interaction);
        spec5.setSpecName("FindByName");
        spec5.setInputRecordName("FindByName");
        spec5.setOptimistic(false);
        spec5.setType(4);
        spec5.setQueryScope (new String[]{"DMSVCMDISK", "BaseEntity"});
        spec5.setReadAccess(true);
        spec5.setAllowDuplicates(false);
        spec5.setContainsDuplicates(false);
        // FindByName returns at most one bean, so duplicates are neither allowed nor expected.
        spec5.setSingleResult(true);
        spec5.setExtractor (new WholeRowExtractor(getExtractorfindByName()));
        specs.add(spec5);
        EJBDataAccessSpec spec6;
        spec6 = DataAccessSpecFactory.getDataAccessSpec();
        WSInteractionSpecImpl spec6interaction;
        spec6interaction = new WSInteractionSpecImpl();
        spec6interaction.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMSVCMDISKBeanFunctionSet_aaf71d9d");
        spec6interaction.setFunctionName("FindByStorageController");
        spec6.setInteractionSpec (spec6interaction);
        spec6.setSpecName("FindByStorageController");
        spec6.setInputRecordName("FindByStorageController");
        spec6.setOptimistic(false);
        spec6.setType(4);
        spec6.setQueryScope (new String[]{"DMSVCMDISK", "BaseEntity"});
        spec6.setReadAccess(true);
        // FindByStorageController uses the same multi-row, duplicate-keeping settings as FindAll.
        spec6.setAllowDuplicates(true);
        spec6.setContainsDuplicates(true);
        spec6.setSingleResult(false);
        spec6.setExtractor (new WholeRowExtractor(getExtractorfindByStorageController()));
        specs.add(spec6);
        EJBDataAccessSpec spec7;
        spec7 = DataAccessSpecFactory.getDataAccessSpec();
        WSInteractionSpecImpl spec7interaction;
        spec7interaction = new WSInteractionSpecImpl();
        spec7interaction.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMSVCMDISKBeanFunctionSet_aaf71d9d");
        spec7interaction.setFunctionName("FindByPrimaryKey");
        spec7.setInteractionSpec (spec7interaction);
        spec7.setSpecName("FindByPrimaryKey");
        spec7.setInputRecordName("FindByPrimaryKey");
        spec7.setOptimistic(false);
        // The primary-key lookup is the only spec with type 8. Like the pool-key finders, it
        // reuses the shared getExtractor layout.
        spec7.setType(8);
        spec7.setQueryScope (new String[]{"DMSVCMDISK"});
        spec7.setReadAccess(true);
        spec7.setAllowDuplicates(false);
        spec7.setContainsDuplicates(false);
        spec7.setSingleResult(true);
        spec7.setExtractor (new WholeRowExtractor(getExtractor()));
        specs.add(spec7);
        EJBDataAccessSpec spec8;
        spec8 = DataAccessSpecFactory.getDataAccessSpec();
        WSInteractionSpecImpl spec8interaction;
        spec8interaction = new WSInteractionSpecImpl();
        spec8interaction.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMSVCMDISKBeanFunctionSet_aaf71d9d");
        // This ForUpdate variant shares the FindByPrimaryKey spec name and input record name with
        // the spec above. It differs only in its function name and in setting readAccess to false.
        spec8interaction.setFunctionName("FindByPrimaryKeyForUpdate");
        spec8.setInteractionSpec (spec8interaction);
        spec8.setSpecName("FindByPrimaryKey");
        spec8.setInputRecordName("FindByPrimaryKey");
        spec8.setOptimistic(false);
        spec8.setType(8);
        spec8.setQueryScope (new String[]{"DMSVCMDISK"});
        spec8.setReadAccess(false);
        spec8.setAllowDuplicates(false);
        spec8.setContainsDuplicates(false);
        spec8.setSingleResult(true);
        spec8.setExtractor (new WholeRowExtractor(getExtractor()));
        specs.add(spec8);
        EJBDataAccessSpec spec9;
        spec9 = DataAccessSpecFactory.getDataAccessSpec();
        WSInteractionSpecImpl spec9interaction;
        spec9interaction = new WSInteractionSpecImpl();
        spec9interaction.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMSVCMDISKBeanFunctionSet_aaf71d9d");
        spec9interaction.setFunctionName("findDmsvcmdiskByDmsvcpoolKey_Local");
        spec9.setInteractionSpec (spec9interaction);
        spec9.setSpecName("findDmsvcmdiskByDmsvcpoolKey_Local");
        spec9.setInputRecordName("findDmsvcmdiskByDmsvcpoolKey_Local");
        spec9.setOptimistic(false);
        spec9.setType(4);
        // The association list holds the single entry dmsvcpool, the attribute that getMetadata
        // fills from the DMSVCPOOL table, so a capacity of 1 fits exactly.
        CompleteAssociationList completeAssociations201 = new CompleteAssociationList(1);
        completeAssociations201.add(new String[]{"dmsvcpool"});
        spec9.setCompleteAssociationList (completeAssociations201);
        spec9.setQueryScope (new String[]{"DMSVCMDISK"});
        spec9.setReadAccess(true);
        spec9.setAllowDuplicates(true);
        spec9.setContainsDuplicates(true);
        spec9.setSingleResult(false);
        spec9.setExtractor (new WholeRowExtractor(getExtractor()));
        specs.add(spec9);
        EJBDataAccessSpec spec10;
        spec10 = DataAccessSpecFactory.getDataAccessSpec();
        WSInteractionSpecImpl spec10interaction;
        spec10interaction = new WSInteractionSpecImpl();
        spec10interaction.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMSVCMDISKBeanFunctionSet_aaf71d9d");
        // This ForUpdate variant of the pool-key finder keeps the spec name and the association
        // list of the spec above and sets readAccess to false.
        spec10interaction.setFunctionName("findDmsvcmdiskByDmsvcpoolKey_LocalForUpdate");
        spec10.setInteractionSpec (spec10interaction);
        spec10.setSpecName("findDmsvcmdiskByDmsvcpoolKey_Local");
        spec10.setInputRecordName("findDmsvcmdiskByDmsvcpoolKey_Local");
        spec10.setOptimistic(false);
        spec10.setType(4);
        CompleteAssociationList completeAssociations206 = new CompleteAssociationList(1);
        completeAssociations206.add(new String[]{"dmsvcpool"});
        spec10.setCompleteAssociationList (completeAssociations206);
        spec10.setQueryScope (new String[]{"DMSVCMDISK"});
        spec10.setReadAccess(false);
        spec10.setAllowDuplicates(true);
        spec10.setContainsDuplicates(true);
        spec10.setSingleResult(false);
        spec10.setExtractor (new WholeRowExtractor(getExtractor()));
        specs.add(spec10);
        // The eleven specs are returned in the order they were added. Store, FindByPrimaryKey and
        // findDmsvcmdiskByDmsvcpoolKey_Local each appear twice under one spec name.
        return specs;
    }
}
