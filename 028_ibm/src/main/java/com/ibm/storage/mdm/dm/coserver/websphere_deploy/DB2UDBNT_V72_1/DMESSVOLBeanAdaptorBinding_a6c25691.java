/*
 * Describes to the EJB persistence runtime how DMESSVOL beans are stored in a DB2 table and read
 * back. getMetadata builds the catalog: an alias for the DMEJB.DMVOLUME table, that table's column
 * layout, the bean's attribute layout, and a view that joins base-entity rows with this table to
 * yield bean rows. createDataAccessSpecs registers nine operations, each naming a function in the
 * DMESSVOLBeanFunctionSet_a6c25691 class. Its finders attach row extractors built by getExtractor
 * or getExtractorfindAll. The class holds no fields, so its calls share no state and may be made
 * in any order.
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

import java.util.Collection;

import javax.resource.ResourceException;

/**
 * Binding for one bean type; the runtime asks it for extractors, the injector, the adapter,
 * catalog metadata and the data access specs.
 */
public class DMESSVOLBeanAdaptorBinding_a6c25691 implements BeanAdaptorBinding {
    /**
     * Builds a new extractor on each call for the primary-key and storage-pool finders, so callers
     * never share extractor state.
     */
    public EJBExtractor getExtractor() {
        AbstractEJBExtractor DMESSVOLBeanExtractor_a6c25691 = new DMESSVOLBeanExtractor_a6c25691();
        // The key is read from result column 1 only, matching the single key DMPRIMARYKEY declared
        // in the catalog.
        DMESSVOLBeanExtractor_a6c25691.setPrimaryKeyColumns(new int[] { 1 });

        // Seventeen data columns, one per bean attribute in columns2; column 3 is left out because
        // it is the discriminator, and 14 is listed after 15–18, so the order here is not simply
        // ascending. getExtractorfindAll repeats this array, so any change must be made in both
        // places.
        DMESSVOLBeanExtractor_a6c25691.setDataColumns(new int[] { 1,2,4,5,6,7,8,9,10,11,
                                                                   12,13,15,16,17,18,14 });
        // Column 3 carries the discriminator that tells which bean type a row belongs to.
        DMESSVOLBeanExtractor_a6c25691.setDiscriminationColumns(new int[] { 3});
        return DMESSVOLBeanExtractor_a6c25691;
    }

    /**
     * Same column layout as getExtractor, kept as a separate method only so that the FindAll spec
     * gets its own extractor instance.
     */
    public EJBExtractor getExtractorfindAll() {
        AbstractEJBExtractor extractor = new DMESSVOLBeanExtractor_a6c25691();
        extractor.setPrimaryKeyColumns(new int[] { 1 });

        extractor.setDataColumns(new int[] { 1,2,4,5,6,7,8,9,10,11,
                                             12,13,15,16,17,18,14 });
        extractor.setDiscriminationColumns(new int[] { 3});
        return extractor;
    }


    /**
     * Returns a new injector on each call; it supplies the write side that the Create, Store and
     * Remove functions use.
     */
    public EJBInjector getInjector() {
        return new DMESSVOLBeanInjectorImpl_a6c25691();
    }

    /**
     * Delegates to the relational resource adapter factory; the runtime talks to the database
     * through this adapter.
     */
    public EJBToRAAdapter getAdapter() {
        return com.ibm.ws.rsadapter.cci.WSRelationalRAAdapter.createAdapter();
    }

    /**
     * Returns four catalog entries whose names refer to one another: the view at index 3 uses the
     * alias at index 0, and it yields rows of the type at index 2.
     */
    public Object[] getMetadata() {
        OSQLExternalCatalogEntry[] metadata = new OSQLExternalCatalogEntry[4];
        // Maps the alias DMESSVOL2_Alias to the physical table DMEJB.DMVOLUME on a DB2NT database,
        // and names the table type DMESSVOL_DMESSVOL2_Table.
        metadata[0] = new OSQLExternalCatalogRDBAlias("DMESSVOL","DMESSVOL2_Alias","DB2NT","DMEJB.DMVOLUME","DMESSVOL_DMESSVOL2_Table");
        // Sized exactly for the sixteen columns below; adding a column without growing the array
        // throws ArrayIndexOutOfBoundsException, and leaving the array larger leaves a null entry.
        OSQLExternalColumnDef[] columns1 = new OSQLExternalColumnDef[16];
        int i = 0;
        columns1[i++] = new OSQLExternalColumnDef("CAPACITY",new String(),114, 0, 500, false, 0, -1, 0);
        columns1[i++] = new OSQLExternalColumnDef("UNITS",new String(),25, 250, 500, false, 0, -1, 0);
        columns1[i++] = new OSQLExternalColumnDef("ENABLEDSTATUS",new String(),71, 0, 500, false, 0, -1, 0);
        columns1[i++] = new OSQLExternalColumnDef("REQUESTEDSTATUS",new String(),71, 0, 500, false, 0, -1, 0);
        columns1[i++] = new OSQLExternalColumnDef("PACKAGEREDUNDANCY",new String(),71, 0, 500, false, 0, -1, 0);
        columns1[i++] = new OSQLExternalColumnDef("DATAREDUNDANCY",new String(),71, 0, 500, false, 0, -1, 0);
        columns1[i++] = new OSQLExternalColumnDef("ISASSIGNED",new String(),129, 0, 500, false, 0, -1, 0);
        columns1[i++] = new OSQLExternalColumnDef("NAMEFORMAT",new String(),71, 0, 500, false, 0, -1, 0);
        columns1[i++] = new OSQLExternalColumnDef("NAME",new String(),25, 250, 500, false, 0, -1, 0);
        columns1[i++] = new OSQLExternalColumnDef("ELEMENTNAME",new String(),25, 250, 500, false, 0, -1, 0);
        columns1[i++] = new OSQLExternalColumnDef("DMSTORAGEPOOL_DMPRIMARYKEY",new String(),25, 250, 500, false, 0, -1, 0);
        columns1[i++] = new OSQLExternalColumnDef("ID",new String(),25, 250, 500, false, 0, -1, 0);
        columns1[i++] = new OSQLExternalColumnDef("VS",new String(),25, 250, 500, false, 0, -1, 0);
        columns1[i++] = new OSQLExternalColumnDef("LSS",new String(),25, 8, 500, false, 0, -1, 0);
        columns1[i++] = new OSQLExternalColumnDef("VOLNUMBER",new String(),71, 0, 500, false, 0, -1, 0);
        // The only column whose boolean flag is true, matching keys1; the table has no
        // CIMOBJECTPATH column, so that value must come from the base-entity side of the view.
        columns1[i++] = new OSQLExternalColumnDef("DMPRIMARYKEY",new String(),25, 250, 500, true, 0, -1, 0);

        String[] keys1 = new String[1];
        int j=0;
        keys1[j++] = "DMPRIMARYKEY";
        // A null third argument here, unlike the bean type below, means no Java class is tied to
        // the table type.
        metadata[1] = new OSQLExternalCatalogType("DMESSVOL","DMESSVOL2_Table",null,columns1,keys1);
        // Seventeen attributes, in the same order as the select list of the view at metadata[3];
        // reordering either one without the other would pair columns with the wrong attributes.
        OSQLExternalColumnDef[] columns2 = new OSQLExternalColumnDef[17];
        int k = 0;
        columns2[k++] = new OSQLExternalColumnDef("dmPrimaryKey",new String(),25, 0, 500, false, 0, -1, 0);
        columns2[k++] = new OSQLExternalColumnDef("cimObjectPath",new String(),25, 0, 500, false, 0, -1, 0);
        columns2[k++] = new OSQLExternalColumnDef("capacity",new String(),114, 0, 500, false, 0, -1, 0);
        columns2[k++] = new OSQLExternalColumnDef("units",new String(),25, 0, 500, false, 0, -1, 0);
        columns2[k++] = new OSQLExternalColumnDef("enabledStatus",new String(),71, 0, 500, false, 0, -1, 0);
        columns2[k++] = new OSQLExternalColumnDef("requestedStatus",new String(),71, 0, 500, false, 0, -1, 0);
        columns2[k++] = new OSQLExternalColumnDef("packageRedundancy",new String(),71, 0, 500, false, 0, -1, 0);
        columns2[k++] = new OSQLExternalColumnDef("dataRedundancy",new String(),71, 0, 500, false, 0, -1, 0);
        columns2[k++] = new OSQLExternalColumnDef("isAssigned",new String(),20, 0, 500, false, 0, -1, 0);
        columns2[k++] = new OSQLExternalColumnDef("nameFormat",new String(),71, 0, 500, false, 0, -1, 0);
        columns2[k++] = new OSQLExternalColumnDef("name",new String(),25, 0, 500, false, 0, -1, 0);
        columns2[k++] = new OSQLExternalColumnDef("elementName",new String(),25, 0, 500, false, 0, -1, 0);
        // Many-to-one association to the storage pool
        columns2[k++] = new OSQLExternalColumnDef("dmstoragepool","DMStoragePool",144, 0, 500, false, 0, -1, 131);
        columns2[k++] = new OSQLExternalColumnDef("id",new String(),25, 0, 500, false, 0, -1, 0);
        columns2[k++] = new OSQLExternalColumnDef("vs",new String(),25, 0, 500, false, 0, -1, 0);
        columns2[k++] = new OSQLExternalColumnDef("lss",new String(),25, 0, 500, false, 0, -1, 0);
        columns2[k++] = new OSQLExternalColumnDef("volnumber",new String(),71, 0, 500, false, 0, -1, 0);

        String[] keys2 = new String[1];
        keys2[0] = "dmPrimaryKey";
        // Binds the attribute layout to the bean class
        // com.ibm.storage.mdm.dm.coserver.DMESSVOLBean, keyed on dmPrimaryKey.
        metadata[2] = new OSQLExternalCatalogType("DMESSVOL","DMESSVOL_BO","com.ibm.storage.mdm.dm.coserver.DMESSVOLBean",columns2,keys2);
        String[] keyColumns3 = null;
        String[] columns3 = null;
        String[] viewKeyColumns3 = new String[0];
        // The view joins BaseEntity (t1) to this table (t2) on DMPRIMARYKEY and keeps only rows
        // whose discriminator is 'DMESSVOL'. It resolves the storage pool by looking up
        // DMSTORAGEPOOL_DMPRIMARYKEY in the storage-pool alias, so a bean row exists only where
        // both tables hold the key.
        metadata[3] = new OSQLExternalCatalogView("DMESSVOL","DMESSVOL_DMESSVOL_BO","DMESSVOL_DMESSVOL2_Alias",keyColumns3,columns3,"select t1.DMPRIMARYKEY,t1.CIMOBJECTPATH,t2.CAPACITY,t2.UNITS,t2.ENABLEDSTATUS,t2.REQUESTEDSTATUS,t2.PACKAGEREDUNDANCY,t2.DATAREDUNDANCY,t2.ISASSIGNED,t2.NAMEFORMAT,t2.NAME,t2.ELEMENTNAME,(select t3 from DMStoragePool_DMStoragePool2_Alias t3 where t3.DMPRIMARYKEY = t2.DMSTORAGEPOOL_DMPRIMARYKEY),t2.ID,t2.VS,t2.LSS,t2.VOLNUMBER from BaseEntity_BaseEntity1_Alias t1, _this t2 where t1.DMPRIMARYKEY=t2.DMPRIMARYKEY","DMVolume",viewKeyColumns3,0,"t1.DISCRIM_BASEENTITY='DMESSVOL'");
        return metadata;
    }

    public Collection createDataAccessSpecs() throws ResourceException {

        // Initial capacity 9 matches the nine specs added below.
        Collection dataAccessSpecs = new java.util.ArrayList(9);
        EJBDataAccessSpec spec;
        WSInteractionSpecImpl interactionSpec;

        spec = DataAccessSpecFactory.getDataAccessSpec();
        interactionSpec = new WSInteractionSpecImpl();
        interactionSpec.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMESSVOLBeanFunctionSet_a6c25691");
        interactionSpec.setFunctionName("Create");
        spec.setInteractionSpec(interactionSpec);
        spec.setSpecName("Create");
        spec.setInputRecordName("Create");
        spec.setOptimistic(false);
        // The type code differs by operation in this method: 1 for Create, 3 for Remove, 2 for
        // both Store specs, 4 for multi-row finders and 8 for the primary-key finders.
        spec.setType(1);
        spec.setQueryScope(new String[] { "DMESSVOL" });
        dataAccessSpecs.add(spec);

        spec = DataAccessSpecFactory.getDataAccessSpec();
        interactionSpec = new WSInteractionSpecImpl();
        interactionSpec.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMESSVOLBeanFunctionSet_a6c25691");
        interactionSpec.setFunctionName("Remove");
        spec.setInteractionSpec(interactionSpec);
        spec.setSpecName("Remove");
        spec.setInputRecordName("Remove");
        spec.setOptimistic(false);
        spec.setType(3);
        spec.setQueryScope(new String[] { "DMESSVOL" });
        dataAccessSpecs.add(spec);

        spec = DataAccessSpecFactory.getDataAccessSpec();
        interactionSpec = new WSInteractionSpecImpl();
        interactionSpec.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMESSVOLBeanFunctionSet_a6c25691");
        interactionSpec.setFunctionName("Store");
        spec.setInteractionSpec(interactionSpec);
        spec.setSpecName("Store");
        spec.setInputRecordName("Store");
        spec.setOptimistic(false);
        spec.setType(2);
        spec.setQueryScope(new String[] { "DMESSVOL" });
        dataAccessSpecs.add(spec);

        spec = DataAccessSpecFactory.getDataAccessSpec();
        interactionSpec = new WSInteractionSpecImpl();
        interactionSpec.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMESSVOLBeanFunctionSet_a6c25691");
        interactionSpec.setFunctionName("StoreUsingOCC");
        spec.setInteractionSpec(interactionSpec);
        // This spec shares the name and input record "Store" with the previous spec; only the
        // optimistic flag and the function name StoreUsingOCC set the two apart.
        spec.setSpecName("Store");
        spec.setInputRecordName("Store");
        spec.setOptimistic(true);
        spec.setType(2);
        spec.setQueryScope(new String[] { "DMESSVOL" });
        dataAccessSpecs.add(spec);

        spec = DataAccessSpecFactory.getDataAccessSpec();
        interactionSpec = new WSInteractionSpecImpl();
        interactionSpec.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMESSVOLBeanFunctionSet_a6c25691");
        interactionSpec.setFunctionName("FindAll");
        spec.setInteractionSpec(interactionSpec);
        spec.setSpecName("FindAll");
        spec.setInputRecordName("FindAll");
        spec.setOptimistic(false);
        spec.setType(4);
        // Only FindAll includes BaseEntity in its query scope; every other spec lists DMESSVOL
        // alone.
        spec.setQueryScope(new String[] { "DMESSVOL","BaseEntity" });
        spec.setReadAccess(true);
        spec.setAllowDuplicates(true);
        spec.setContainsDuplicates(true);
        spec.setSingleResult(false);
        // FindAll returns many rows, possibly with duplicates, and decodes them through the
        // findAll extractor.
        spec.setExtractor(new WholeRowExtractor(getExtractorfindAll()));
        dataAccessSpecs.add(spec);

        spec = DataAccessSpecFactory.getDataAccessSpec();
        interactionSpec = new WSInteractionSpecImpl();
        interactionSpec.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMESSVOLBeanFunctionSet_a6c25691");
        interactionSpec.setFunctionName("FindByPrimaryKey");
        spec.setInteractionSpec(interactionSpec);
        spec.setSpecName("FindByPrimaryKey");
        spec.setInputRecordName("FindByPrimaryKey");
        spec.setOptimistic(false);
        spec.setType(8);
        spec.setQueryScope(new String[] { "DMESSVOL" });
        spec.setReadAccess(true);
        spec.setAllowDuplicates(false);
        spec.setContainsDuplicates(false);
        // A primary-key lookup expects exactly one row and disallows duplicates.
        spec.setSingleResult(true);
        spec.setExtractor(new WholeRowExtractor(getExtractor()));
        dataAccessSpecs.add(spec);

        spec = DataAccessSpecFactory.getDataAccessSpec();
        interactionSpec = new WSInteractionSpecImpl();
        interactionSpec.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMESSVOLBeanFunctionSet_a6c25691");
        interactionSpec.setFunctionName("FindByPrimaryKeyForUpdate");
        spec.setInteractionSpec(interactionSpec);
        // Registered under the same spec name as FindByPrimaryKey; readAccess false is what marks
        // this as the for-update variant.
        spec.setSpecName("FindByPrimaryKey");
        spec.setInputRecordName("FindByPrimaryKey");
        spec.setOptimistic(false);
        spec.setType(8);
        spec.setQueryScope(new String[] { "DMESSVOL" });
        spec.setReadAccess(false);
        spec.setAllowDuplicates(false);
        spec.setContainsDuplicates(false);
        spec.setSingleResult(true);
        spec.setExtractor(new WholeRowExtractor(getExtractor()));
        dataAccessSpecs.add(spec);

        spec = DataAccessSpecFactory.getDataAccessSpec();
        interactionSpec = new WSInteractionSpecImpl();
        interactionSpec.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMESSVOLBeanFunctionSet_a6c25691");
        interactionSpec.setFunctionName("findDmvolumeByDmstoragepoolKey_Local");
        spec.setInteractionSpec(interactionSpec);
        spec.setSpecName("findDmvolumeByDmstoragepoolKey_Local");
        spec.setInputRecordName("findDmvolumeByDmstoragepoolKey_Local");
        spec.setOptimistic(false);
        spec.setType(4);
        CompleteAssociationList cal = new CompleteAssociationList(1);
        // The association name dmstoragepool matches the reference attribute declared in columns2,
        // so this finder loads volumes through their storage-pool key.
        cal.add(new String[] {"dmstoragepool"});
        spec.setCompleteAssociationList(cal);
        spec.setQueryScope(new String[] { "DMESSVOL" });
        spec.setReadAccess(true);
        spec.setAllowDuplicates(true);
        spec.setContainsDuplicates(true);
        spec.setSingleResult(false);
        spec.setExtractor(new WholeRowExtractor(getExtractor()));
        dataAccessSpecs.add(spec);

        spec = DataAccessSpecFactory.getDataAccessSpec();
        interactionSpec = new WSInteractionSpecImpl();
        interactionSpec.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMESSVOLBeanFunctionSet_a6c25691");
        interactionSpec.setFunctionName("findDmvolumeByDmstoragepoolKey_LocalForUpdate");
        spec.setInteractionSpec(interactionSpec);
        // Pairs with the previous spec as FindByPrimaryKeyForUpdate pairs with FindByPrimaryKey:
        // same spec name and record, with readAccess false and a separate association list
        // instance.
        spec.setSpecName("findDmvolumeByDmstoragepoolKey_Local");
        spec.setInputRecordName("findDmvolumeByDmstoragepoolKey_Local");
        spec.setOptimistic(false);
        spec.setType(4);
        CompleteAssociationList cal1 = new CompleteAssociationList(1);
        cal1.add(new String[] {"dmstoragepool"});
        spec.setCompleteAssociationList(cal1);
        spec.setQueryScope(new String[] { "DMESSVOL" });
        spec.setReadAccess(false);
        spec.setAllowDuplicates(true);
        spec.setContainsDuplicates(true);
        spec.setSingleResult(false);
        spec.setExtractor(new WholeRowExtractor(getExtractor()));
        dataAccessSpecs.add(spec);
        // The collection holds nine specs: Create, Remove, two Store specs and five finders.
        return dataAccessSpecs;
    }

}
