/*
 * Connects the DMPhysicalPackage entity bean, and its DMESSPhysicalPackage subtype, to a
 * relational store. It hands the persistence runtime several kinds of objects: composite row
 * extractors, an injector, a relational resource adapter, catalog metadata for tables and a view,
 * and a collection of data access specs. The class holds no fields, so each method builds fresh
 * objects on every call and the methods may be called in any order. The specs tie the pieces
 * together. Each of the thirteen names a function in one shared function set, and the finder specs
 * wrap a composite extractor from getExtractor or getExtractorfindByStorageController.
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
import com.ibm.ws.ejbpersistence.dataaccess.EJBCompositeExtractor;
import com.ibm.ws.ejbpersistence.dataaccess.EJBExtractor;
import com.ibm.ws.ejbpersistence.dataaccess.WholeRowExtractor;
import com.ibm.ws.rsadapter.cci.WSInteractionSpecImpl;
import com.ibm.ws.rsadapter.cci.WSRelationalRAAdapter;

import java.util.ArrayList;
import java.util.Collection;

import javax.resource.ResourceException;

/**
 * Implements BeanAdaptorBinding with no instance state; every method is a factory whose result the
 * caller owns.
 */
public class DMPhysicalPackageBeanAdaptorBinding_06bbc440
implements BeanAdaptorBinding
{
    /**
     * Builds a composite of two extractors, one for the base type and one for the
     * DMESSPhysicalPackage subtype, each given column 3 as its discrimination column. The
     * primary-key finders and the four relationship finders in createDataAccessSpecs each wrap a
     * new result of this method.
     */
    public EJBExtractor getExtractor()
    {
        EJBCompositeExtractor compexExtractor = new EJBCompositeExtractor();
        // Both members below take their key from column 1, which fits the composite being told the
        // keys are isomorphic; giving a member a different key column would break that.
        compexExtractor.setArePKsIsomorphic(true);

        AbstractEJBExtractor el;

        // The base-type extractor is added first, then the subtype extractor, reusing the same el
        // variable.
        el = new DMPhysicalPackageBeanExtractor_06bbc440();
        int[] el_pk = {1};
        el.setPrimaryKeyColumns(el_pk);

        // Column 1 appears as both key and data column, and column 3 is left out because it is
        // passed to setDiscriminationColumns below.
        int[] el_dc = {1,2,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,20};
        el.setDataColumns(el_dc);

        // Both members use column 3 as their discrimination column, so the two arrays must agree
        // if the row layout changes.
        int[] el_dic = {3};
        el.setDiscriminationColumns(el_dic);

        compexExtractor.add(el);

        el = new DMESSPhysicalPackageBeanExtractor_7a7cc093();
        int[] el_pk1 = {1};
        el.setPrimaryKeyColumns(el_pk1);

        // Repeats the base layout up to column 20 and adds columns 21 to 24, so a subtype row is
        // read with four more data columns than a base row.
        int[] el_dc1 = {1,2,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,21,22,23,24,20};
        el.setDataColumns(el_dc1);

        int[] el_dic1 = {3};
        el.setDiscriminationColumns(el_dic1);

        compexExtractor.add(el);

        // A new composite is returned on each call; nothing is cached between calls.
        return compexExtractor;
    }

    /**
     * Builds the same composite as getExtractor, with identical key, data and discrimination
     * columns. Only the FindByStorageController spec uses it, so changes here affect that finder
     * alone.
     */
    public EJBExtractor getExtractorfindByStorageController()
    {
        EJBCompositeExtractor compexExtractor = new EJBCompositeExtractor();
        compexExtractor.setArePKsIsomorphic(true);

        AbstractEJBExtractor el;

        el = new DMPhysicalPackageBeanExtractor_06bbc440();
        int[] el_pk = {1};
        el.setPrimaryKeyColumns(el_pk);

        // These arrays equal the ones in getExtractor; editing one method does not update the
        // other.
        int[] el_dc = {1,2,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,20};
        el.setDataColumns(el_dc);

        int[] el_dic = {3};
        el.setDiscriminationColumns(el_dic);

        compexExtractor.add(el);

        el = new DMESSPhysicalPackageBeanExtractor_7a7cc093();
        int[] el_pk1 = {1};
        el.setPrimaryKeyColumns(el_pk1);

        // The subtype layout again adds columns 21 to 24 to the base layout, as in getExtractor.
        int[] el_dc1 = {1,2,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,21,22,23,24,20};
        el.setDataColumns(el_dc1);

        int[] el_dic1 = {3};
        el.setDiscriminationColumns(el_dic1);

        compexExtractor.add(el);

        return compexExtractor;
    }

    public EJBInjector getInjector()
    {
        // A new injector is created for each call.
        return new DMPhysicalPackageBeanInjectorImpl_06bbc440();
    }
    public EJBToRAAdapter getAdapter() {
        // A new relational adapter is obtained from the factory method on each call.
        return WSRelationalRAAdapter.createAdapter();
    }
    /**
     * Builds six catalog entries in a fixed order: an alias and table type for the main table, an
     * alias and table type for the package-to-storage-pool link table, a business-object type, and
     * a view that maps the business object onto SQL. Later names refer to earlier entries by
     * prefixing the catalog name and an underscore. For example, the alias
     * DMPhysicalPackage2_Alias is referenced in the view as
     * DMPhysicalPackage_DMPhysicalPackage2_Alias.
     */
    public Object[] getMetadata() {
        OSQLExternalCatalogEntry[] metadata = new OSQLExternalCatalogEntry[6];
        // The alias ties the DB2 table DMEJB.DMPHYSICALPACKAGE to the table type defined in
        // metadata[1]. That type is named here with its catalog prefix, DMPhysicalPackage_.
        metadata[0] = new OSQLExternalCatalogRDBAlias ("DMPhysicalPackage",
            "DMPhysicalPackage2_Alias",
            "DB2NT",
            "DMEJB.DMPHYSICALPACKAGE",
            "DMPhysicalPackage_DMPhysicalPackage2_Table");

        // There are twenty-two physical columns. LOCATION, DDMCAP, DDMSPEED and RANKID are
        // declared but not selected by the view in metadata[5], so the business object never
        // receives them. The table has no CIMOBJECTPATH; the view takes that column from
        // BaseEntity instead.
        OSQLExternalColumnDef[] columns = new OSQLExternalColumnDef[22];
        // Scalar columns pass an empty string as the second argument; only the reference
        // attributes in columns2 name a target type there.
        columns[0] = new OSQLExternalColumnDef ("REMOVALCONDITIONS",
            new String(),
            71,
            0,
            500,
            false,
            0,
            -1,
            0);
        columns[1] = new OSQLExternalColumnDef ("REMOVABLE",
            new String(),
            129,
            0,
            500,
            false,
            0,
            -1,
            0);
        columns[2] = new OSQLExternalColumnDef ("REPLACEABLE",
            new String(),
            129,
            0,
            500,
            false,
            0,
            -1,
            0);
        columns[3] = new OSQLExternalColumnDef ("HOTSWAPPABLE",
            new String(),
            129,
            0,
            500,
            false,
            0,
            -1,
            0);
        columns[4] = new OSQLExternalColumnDef ("HEIGHT",
            new String(),
            114,
            0,
            500,
            false,
            0,
            -1,
            0);
        columns[5] = new OSQLExternalColumnDef ("WIDTH",
            new String(),
            114,
            0,
            500,
            false,
            0,
            -1,
            0);
        columns[6] = new OSQLExternalColumnDef ("WEIGHT",
            new String(),
            114,
            0,
            500,
            false,
            0,
            -1,
            0);
        columns[7] = new OSQLExternalColumnDef ("TAG",
            new String(),
            25,
            250,
            500,
            true,
            0,
            -1,
            0);
        columns[8] = new OSQLExternalColumnDef ("ELEMENTNAME",
            new String(),
            25,
            250,
            500,
            false,
            0,
            -1,
            0);
        columns[9] = new OSQLExternalColumnDef ("MANUFACTURER",
            new String(),
            25,
            250,
            500,
            false,
            0,
            -1,
            0);
        columns[10] = new OSQLExternalColumnDef ("MODEL",
            new String(),
            25,
            250,
            500,
            false,
            0,
            -1,
            0);
        columns[11] = new OSQLExternalColumnDef ("OTHERIDENTIFYINGINFO",
            new String(),
            25,
            250,
            500,
            false,
            0,
            -1,
            0);
        columns[12] = new OSQLExternalColumnDef ("POWEREDON",
            new String(),
            129,
            0,
            500,
            false,
            0,
            -1,
            0);
        columns[13] = new OSQLExternalColumnDef ("NAME",
            new String(),
            25,
            250,
            500,
            false,
            0,
            -1,
            0);
        columns[14] = new OSQLExternalColumnDef ("DEPTH",
            new String(),
            114,
            0,
            500,
            false,
            0,
            -1,
            0);
        columns[15] = new OSQLExternalColumnDef ("CANBEFRUED",
            new String(),
            129,
            0,
            500,
            false,
            0,
            -1,
            0);
        columns[16] = new OSQLExternalColumnDef ("DMSTORAGECONTROLLERPK",
            new String(),
            25,
            250,
            500,
            true,
            0,
            -1,
            0);
        columns[17] = new OSQLExternalColumnDef ("LOCATION",
            new String(),
            25,
            255,
            500,
            false,
            0,
            -1,
            0);
        columns[18] = new OSQLExternalColumnDef ("DDMCAP",
            new String(),
            114,
            0,
            500,
            false,
            0,
            -1,
            0);
        columns[19] = new OSQLExternalColumnDef ("DDMSPEED",
            new String(),
            25,
            255,
            500,
            false,
            0,
            -1,
            0);
        columns[20] = new OSQLExternalColumnDef ("RANKID",
            new String(),
            25,
            255,
            500,
            false,
            0,
            -1,
            0);
        // DMPRIMARYKEY is the table's only unique attribute and the column the view joins on,
        // t1.DMPRIMARYKEY=t2.DMPRIMARYKEY.
        columns[21] = new OSQLExternalColumnDef ("DMPRIMARYKEY",
            new String(),
            25,
            255,
            500,
            true,
            0,
            -1,
            0);
        String[] uniqueAttributes = new String[1];
        uniqueAttributes[0] = "DMPRIMARYKEY";
        // The third argument is null for table types; only the business-object type in metadata[4]
        // names a bean class there.
        metadata[1] = new OSQLExternalCatalogType("DMPhysicalPackage",
            "DMPhysicalPackage2_Table",
            null,
            columns,
            uniqueAttributes);
        // The second alias covers the link table that pairs packages with storage pools; the view
        // reaches it as t5 to collect the pools of one package.
        metadata[2] = new OSQLExternalCatalogRDBAlias ("DMPhysicalPackage",
            "Dmphysicalpackage_Dmstoragepool_Alias",
            "DB2NT",
            "DMEJB.Dmphysicalpackage_Dmstoragepool",
            "DMPhysicalPackage_Dmphysicalpackage_Dmstoragepool_Table");

        // The link table holds just the two foreign-key columns. Its rows are created and removed
        // by the tuple specs at the end of createDataAccessSpecs, not by Create or Remove.
        OSQLExternalColumnDef[] columns1 = new OSQLExternalColumnDef[2];
        columns1[0] = new OSQLExternalColumnDef ("DMPHYSICALPACKAGE_DMPRIMARYKEY",
            new String(),
            25,
            250,
            500,
            true,
            0,
            -1,
            0);
        columns1[1] = new OSQLExternalColumnDef ("DMSTORAGEPOOL_DMPRIMARYKEY",
            new String(),
            25,
            250,
            500,
            true,
            0,
            -1,
            0);
        // Both key columns are listed as unique attributes here, whereas each table in this
        // catalog lists one.
        String[] uniqueAttributes1 = new String[2];
        uniqueAttributes1[0] = "DMPHYSICALPACKAGE_DMPRIMARYKEY";
        uniqueAttributes1[1] = "DMSTORAGEPOOL_DMPRIMARYKEY";
        metadata[3] = new OSQLExternalCatalogType("DMPhysicalPackage",
            "Dmphysicalpackage_Dmstoragepool_Table",
            null,
            columns1,
            uniqueAttributes1);

        // The business-object type lists 21 attributes in the same order as the 21 items the view
        // selects: two from t1, seventeen from t2 and two subselects. Adding or reordering an
        // attribute here needs the same change in the view's select list to keep them aligned.
        OSQLExternalColumnDef[] columns2 = new OSQLExternalColumnDef[21];
        // dmPrimaryKey and cimObjectPath are read from the BaseEntity alias t1 in the view; every
        // later scalar attribute comes from this type's own table t2.
        columns2[0] = new OSQLExternalColumnDef ("dmPrimaryKey",
            new String(),
            25,
            0,
            500,
            false,
            0,
            -1,
            0);
        columns2[1] = new OSQLExternalColumnDef ("cimObjectPath",
            new String(),
            25,
            0,
            500,
            false,
            0,
            -1,
            0);
        columns2[2] = new OSQLExternalColumnDef ("removalConditions",
            new String(),
            71,
            0,
            500,
            false,
            0,
            -1,
            0);
        columns2[3] = new OSQLExternalColumnDef ("removable",
            new String(),
            20,
            0,
            500,
            false,
            0,
            -1,
            0);
        columns2[4] = new OSQLExternalColumnDef ("replaceable",
            new String(),
            20,
            0,
            500,
            false,
            0,
            -1,
            0);
        columns2[5] = new OSQLExternalColumnDef ("hotSwappable",
            new String(),
            20,
            0,
            500,
            false,
            0,
            -1,
            0);
        columns2[6] = new OSQLExternalColumnDef ("height",
            new String(),
            114,
            0,
            500,
            false,
            0,
            -1,
            0);
        columns2[7] = new OSQLExternalColumnDef ("width",
            new String(),
            114,
            0,
            500,
            false,
            0,
            -1,
            0);
        columns2[8] = new OSQLExternalColumnDef ("weight",
            new String(),
            114,
            0,
            500,
            false,
            0,
            -1,
            0);
        columns2[9] = new OSQLExternalColumnDef ("tag",
            new String(),
            25,
            0,
            500,
            false,
            0,
            -1,
            0);
        columns2[10] = new OSQLExternalColumnDef ("elementName",
            new String(),
            25,
            0,
            500,
            false,
            0,
            -1,
            0);
        columns2[11] = new OSQLExternalColumnDef ("manufacturer",
            new String(),
            25,
            0,
            500,
            false,
            0,
            -1,
            0);
        columns2[12] = new OSQLExternalColumnDef ("model",
            new String(),
            25,
            0,
            500,
            false,
            0,
            -1,
            0);
        columns2[13] = new OSQLExternalColumnDef ("otherIdentifyingInfo",
            new String(),
            25,
            0,
            500,
            false,
            0,
            -1,
            0);
        columns2[14] = new OSQLExternalColumnDef ("poweredOn",
            new String(),
            20,
            0,
            500,
            false,
            0,
            -1,
            0);
        columns2[15] = new OSQLExternalColumnDef ("name",
            new String(),
            25,
            0,
            500,
            false,
            0,
            -1,
            0);
        columns2[16] = new OSQLExternalColumnDef ("depth",
            new String(),
            114,
            0,
            500,
            false,
            0,
            -1,
            0);
        columns2[17] = new OSQLExternalColumnDef ("canBeFRUed",
            new String(),
            20,
            0,
            500,
            false,
            0,
            -1,
            0);
        // dmStorageControllerPK holds the raw foreign-key value, while dmstoragecontroller below
        // holds the object the view's t3 subselect finds for that key.
        columns2[18] = new OSQLExternalColumnDef ("dmStorageControllerPK",
            new String(),
            25,
            0,
            500,
            false,
            0,
            -1,
            0);
        // This is a reference attribute, and its second argument names the target type. The view
        // fills it by selecting the storage controller whose DMPRIMARYKEY equals
        // t2.DMSTORAGECONTROLLERPK.
        columns2[19] = new OSQLExternalColumnDef ("dmstoragecontroller",
            "DMStorageController",
            144,
            0,
            500,
            false,
            0,
            -1,
            131);
        // The view fills this attribute with nest(x1), which collects every storage pool whose key
        // is paired with this package's key in the link table t5.
        columns2[20] = new OSQLExternalColumnDef ("dmstoragepool",
            "DMStoragePool",
            144,
            0,
            82,
            false,
            0,
            -1,
            131);
        String[] uniqueAttributes2 = new String[1];
        uniqueAttributes2[0] = "dmPrimaryKey";
        // The business-object type names the bean class in its third argument, linking the catalog
        // to the entity bean.
        metadata[4] = new OSQLExternalCatalogType("DMPhysicalPackage",
            "DMPhysicalPackage_BO",
            "com.ibm.storage.mdm.dm.coserver.DMPhysicalPackageBean",
            columns2,
            uniqueAttributes2);
        // The view declares no containment relations, so both arrays are passed as null.
        String[] contains = (String[]) null;
        String[] weakContainedBy = (String[]) null;

        // The subtype listed here is the same one handled by the second extractor and named in the
        // query scopes of createDataAccessSpecs.
        String[] actualTypes = new String[1];
        actualTypes[0] = "DMESSPhysicalPackage";
        // The view selects through the main table's alias and joins BaseEntity (t1) with this
        // type's table (_this, t2) on DMPRIMARYKEY. Its last argument carries the condition
        // t1.DISCRIM_BASEENTITY='DMPhysicalPackage' on the BaseEntity side.
        metadata[5] = new OSQLExternalCatalogView("DMPhysicalPackage",
            "DMPhysicalPackage_DMPhysicalPackage_BO",
            "DMPhysicalPackage_DMPhysicalPackage2_Alias",
            contains,
            weakContainedBy,
            "select t1.DMPRIMARYKEY,t1.CIMOBJECTPATH,t2.REMOVALCONDITIONS,t2.REMOVABLE,t2.REPLACEABLE,t2.HOTSWAPPABLE,t2.HEIGHT,t2.WIDTH,t2.WEIGHT,t2.TAG,t2.ELEMENTNAME,t2.MANUFACTURER,t2.MODEL,t2.OTHERIDENTIFYINGINFO,t2.POWEREDON,t2.NAME,t2.DEPTH,t2.CANBEFRUED,t2.DMSTORAGECONTROLLERPK,(select t3 from DMStorageController_DMStorageController2_Alias t3 where t3.DMPRIMARYKEY = t2.DMSTORAGECONTROLLERPK),(select  nest  (x1) from DMStoragePool_DMStoragePool1_Alias x1, DMPhysicalPackage_Dmphysicalpackage_Dmstoragepool_Alias t5 where t5.DMPHYSICALPACKAGE_DMPRIMARYKEY = t1.DMPRIMARYKEY and x1.DMPRIMARYKEY = t5.DMSTORAGEPOOL_DMPRIMARYKEY) from BaseEntity_BaseEntity1_Alias t1, _this t2 where t1.DMPRIMARYKEY=t2.DMPRIMARYKEY",
            "BaseEntity",
            actualTypes,
            1,
            "t1.DISCRIM_BASEENTITY='DMPhysicalPackage'");

        // The array is new on each call and every one of its six slots is filled.
        return metadata;
    }
    /**
     * Builds every data access spec the runtime uses for this bean. Each spec points at a function
     * in the same function set and is added in a fixed order. ForUpdate and OCC variants share
     * their spec and input record names with a base spec and differ only in function name and one
     * flag. Nothing here catches ResourceException, so a failure while building any spec reaches
     * the caller and no partial collection is returned.
     */
    public Collection createDataAccessSpecs() throws ResourceException {

        // The capacity of 13 matches the specs added below, spec0 through spec12.
        Collection specs = new ArrayList(13);

        // Create
        EJBDataAccessSpec spec0 = DataAccessSpecFactory.getDataAccessSpec();
        WSInteractionSpecImpl interactionSpec0 = new WSInteractionSpecImpl();
        interactionSpec0.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMPhysicalPackageBeanFunctionSet_06bbc440");
        interactionSpec0.setFunctionName("Create");
        spec0.setInteractionSpec(interactionSpec0);
        spec0.setSpecName("Create");
        spec0.setInputRecordName("Create");
        // Create, Remove and Store run non-optimistically; StoreUsingOCC is the only spec that
        // sets optimistic to true.
        spec0.setOptimistic(false);
        // Related specs share type codes: both store specs use 2, both primary-key finders use 8,
        // and the other six finders use 4.
        spec0.setType(1);
        String [] queryScope0 = new String[2];
    		queryScope0[0] = "DMPhysicalPackage";
    		queryScope0[1] = "DMESSPhysicalPackage";
        // The write specs scope over both the base type and the subtype, so one spec serves either
        // kind of bean.
        spec0.setQueryScope(queryScope0);
        specs.add(spec0);

        // Remove
        EJBDataAccessSpec spec1 = DataAccessSpecFactory.getDataAccessSpec();
        WSInteractionSpecImpl interactionSpec1 = new WSInteractionSpecImpl();
        interactionSpec1.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMPhysicalPackageBeanFunctionSet_06bbc440");
        interactionSpec1.setFunctionName("Remove");
        spec1.setInteractionSpec(interactionSpec1);
        spec1.setSpecName("Remove");
        spec1.setInputRecordName("Remove");
        spec1.setOptimistic(false);
        // Remove has the same scope and flags as Create, but a different function and type code.
        spec1.setType(3);
        String [] queryScope1 = new String[2];
    		queryScope1[0] = "DMPhysicalPackage";
    		queryScope1[1] = "DMESSPhysicalPackage";
        spec1.setQueryScope(queryScope1);
        specs.add(spec1);

        // Store
        EJBDataAccessSpec spec2 = DataAccessSpecFactory.getDataAccessSpec();
        WSInteractionSpecImpl interactionSpec2 = new WSInteractionSpecImpl();
        interactionSpec2.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMPhysicalPackageBeanFunctionSet_06bbc440");
        interactionSpec2.setFunctionName("Store");
        spec2.setInteractionSpec(interactionSpec2);
        spec2.setSpecName("Store");
        spec2.setInputRecordName("Store");
        spec2.setOptimistic(false);
        spec2.setType(2);
        String [] queryScope2 = new String[2];
    		queryScope2[0] = "DMPhysicalPackage";
    		queryScope2[1] = "DMESSPhysicalPackage";
        spec2.setQueryScope(queryScope2);
        specs.add(spec2);

        // StoreUsingOCC
        EJBDataAccessSpec spec3 = DataAccessSpecFactory.getDataAccessSpec();
        WSInteractionSpecImpl interactionSpec3 = new WSInteractionSpecImpl();
        interactionSpec3.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMPhysicalPackageBeanFunctionSet_06bbc440");
        interactionSpec3.setFunctionName("StoreUsingOCC");
        spec3.setInteractionSpec(interactionSpec3);
        // The spec name and input record are both Store, the same as spec2, so the two store specs
        // take the same input record. Only the function name and the optimistic flag differ.
        spec3.setSpecName("Store");
        spec3.setInputRecordName("Store");
        spec3.setOptimistic(true);
        spec3.setType(2);
        String [] queryScope3 = new String[2];
    		queryScope3[0] = "DMPhysicalPackage";
    		queryScope3[1] = "DMESSPhysicalPackage";
        spec3.setQueryScope(queryScope3);
        specs.add(spec3);

        // FindByStorageController
        EJBDataAccessSpec spec4 = DataAccessSpecFactory.getDataAccessSpec();
        WSInteractionSpecImpl interactionSpec4 = new WSInteractionSpecImpl();
        interactionSpec4.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMPhysicalPackageBeanFunctionSet_06bbc440");
        interactionSpec4.setFunctionName("FindByStorageController");
        spec4.setInteractionSpec(interactionSpec4);
        spec4.setSpecName("FindByStorageController");
        spec4.setInputRecordName("FindByStorageController");
        spec4.setOptimistic(false);
        spec4.setType(4);
        // This is the only scope that also includes BaseEntity, the parent table the view joins as
        // t1.
        String [] queryScope4 = new String[3];
    		queryScope4[0] = "DMPhysicalPackage";
    		queryScope4[1] = "DMESSPhysicalPackage";
    		queryScope4[2] = "BaseEntity";
        spec4.setQueryScope(queryScope4);
        spec4.setReadAccess(true);
        // Duplicates are both allowed and expected, and the finder is not limited to a single
        // result.
        spec4.setAllowDuplicates(true);
        spec4.setContainsDuplicates(true);
        spec4.setSingleResult(false);

        // Only this spec uses getExtractorfindByStorageController; every other finder wraps
        // getExtractor.
        spec4.setExtractor(new WholeRowExtractor(getExtractorfindByStorageController()));
        specs.add(spec4);

        // FindByPrimaryKey
        EJBDataAccessSpec spec5 = DataAccessSpecFactory.getDataAccessSpec();
        WSInteractionSpecImpl interactionSpec5 = new WSInteractionSpecImpl();
        interactionSpec5.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMPhysicalPackageBeanFunctionSet_06bbc440");
        interactionSpec5.setFunctionName("FindByPrimaryKey");
        spec5.setInteractionSpec(interactionSpec5);
        spec5.setSpecName("FindByPrimaryKey");
        spec5.setInputRecordName("FindByPrimaryKey");
        spec5.setOptimistic(false);
        // Primary-key lookups use type 8 and, unlike the other finders, disallow duplicates and
        // are flagged single-result.
        spec5.setType(8);
        String [] queryScope5 = new String[2];
    		queryScope5[0] = "DMPhysicalPackage";
    		queryScope5[1] = "DMESSPhysicalPackage";
        spec5.setQueryScope(queryScope5);
        spec5.setReadAccess(true);
        spec5.setAllowDuplicates(false);
        spec5.setContainsDuplicates(false);
        spec5.setSingleResult(true);

        // Each finder wraps its own new composite, since getExtractor builds a new one per call.
        spec5.setExtractor(new WholeRowExtractor(getExtractor()));
        specs.add(spec5);

        // FindByPrimaryKeyForUpdate
        EJBDataAccessSpec spec6 = DataAccessSpecFactory.getDataAccessSpec();
        WSInteractionSpecImpl interactionSpec6 = new WSInteractionSpecImpl();
        interactionSpec6.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMPhysicalPackageBeanFunctionSet_06bbc440");
        interactionSpec6.setFunctionName("FindByPrimaryKeyForUpdate");
        spec6.setInteractionSpec(interactionSpec6);
        // The spec name and input record match spec5, so both primary-key specs take the same key
        // input. Only the ForUpdate function name and readAccess false set this spec apart.
        spec6.setSpecName("FindByPrimaryKey");
        spec6.setInputRecordName("FindByPrimaryKey");
        spec6.setOptimistic(false);
        spec6.setType(8);
        String [] queryScope6 = new String[2];
    		queryScope6[0] = "DMPhysicalPackage";
    		queryScope6[1] = "DMESSPhysicalPackage";
        spec6.setQueryScope(queryScope6);
        spec6.setReadAccess(false);
        spec6.setAllowDuplicates(false);
        spec6.setContainsDuplicates(false);
        spec6.setSingleResult(true);

        spec6.setExtractor(new WholeRowExtractor(getExtractor()));
        specs.add(spec6);

        // findDmphysicalpackageByDmstoragecontrollerKey_Local
        EJBDataAccessSpec spec7 = DataAccessSpecFactory.getDataAccessSpec();
        WSInteractionSpecImpl interactionSpec7 = new WSInteractionSpecImpl();
        interactionSpec7.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMPhysicalPackageBeanFunctionSet_06bbc440");
        interactionSpec7.setFunctionName("findDmphysicalpackageByDmstoragecontrollerKey_Local");
        spec7.setInteractionSpec(interactionSpec7);
        spec7.setSpecName("findDmphysicalpackageByDmstoragecontrollerKey_Local");
        spec7.setInputRecordName("findDmphysicalpackageByDmstoragecontrollerKey_Local");
        spec7.setOptimistic(false);
        spec7.setType(4);
				// The complete association list names the dmstoragecontroller attribute of the
				// business object. The two storage-pool finders set no such list.
				CompleteAssociationList cal7 = new CompleteAssociationList(1);
				String [] assocName7 = new String[1];
				assocName7[0] = "dmstoragecontroller";
				cal7.add(assocName7);
				spec7.setCompleteAssociationList(cal7);
        String [] queryScope7 = new String[2];
    		queryScope7[0] = "DMPhysicalPackage";
    		queryScope7[1] = "DMESSPhysicalPackage";
        spec7.setQueryScope(queryScope7);
        spec7.setReadAccess(true);
        spec7.setAllowDuplicates(true);
        spec7.setContainsDuplicates(true);
        spec7.setSingleResult(false);

        // This finder returns many rows and uses the shared base/subtype composite.
        spec7.setExtractor(new WholeRowExtractor(getExtractor()));
        specs.add(spec7);

        // findDmphysicalpackageByDmstoragecontrollerKey_LocalForUpdate
        EJBDataAccessSpec spec8 = DataAccessSpecFactory.getDataAccessSpec();
        WSInteractionSpecImpl interactionSpec8 = new WSInteractionSpecImpl();
        interactionSpec8.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMPhysicalPackageBeanFunctionSet_06bbc440");
        interactionSpec8.setFunctionName("findDmphysicalpackageByDmstoragecontrollerKey_LocalForUpdate");
        spec8.setInteractionSpec(interactionSpec8);
        // Shares its spec and input record names with spec7 and differs only in function name and
        // read access.
        spec8.setSpecName("findDmphysicalpackageByDmstoragecontrollerKey_Local");
        spec8.setInputRecordName("findDmphysicalpackageByDmstoragecontrollerKey_Local");
        spec8.setOptimistic(false);
        spec8.setType(4);
				CompleteAssociationList cal8 = new CompleteAssociationList(1);
				String [] assocName8 = new String[1];
				assocName8[0] = "dmstoragecontroller";
				cal8.add(assocName8);
				spec8.setCompleteAssociationList(cal8);
        String [] queryScope8 = new String[2];
    		queryScope8[0] = "DMPhysicalPackage";
    		queryScope8[1] = "DMESSPhysicalPackage";
        spec8.setQueryScope(queryScope8);
        // readAccess false is the only flag that differs from spec7; the type, duplicate settings,
        // scope and association list are the same.
        spec8.setReadAccess(false);
        spec8.setAllowDuplicates(true);
        spec8.setContainsDuplicates(true);
        spec8.setSingleResult(false);

        spec8.setExtractor(new WholeRowExtractor(getExtractor()));
        specs.add(spec8);

        // findDmphysicalpackageByDmstoragepoolKey_Local
        EJBDataAccessSpec spec9 = DataAccessSpecFactory.getDataAccessSpec();
        // This finder selects packages through the storage-pool relationship; it uses the same
        // flags as spec7 but has no complete association list.
        WSInteractionSpecImpl interactionSpec9 = new WSInteractionSpecImpl();
        interactionSpec9.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMPhysicalPackageBeanFunctionSet_06bbc440");
        interactionSpec9.setFunctionName("findDmphysicalpackageByDmstoragepoolKey_Local");
        spec9.setInteractionSpec(interactionSpec9);
        spec9.setSpecName("findDmphysicalpackageByDmstoragepoolKey_Local");
        spec9.setInputRecordName("findDmphysicalpackageByDmstoragepoolKey_Local");
        spec9.setOptimistic(false);
        spec9.setType(4);
        String [] queryScope9 = new String[2];
    		queryScope9[0] = "DMPhysicalPackage";
    		queryScope9[1] = "DMESSPhysicalPackage";
        spec9.setQueryScope(queryScope9);
        spec9.setReadAccess(true);
        spec9.setAllowDuplicates(true);
        spec9.setContainsDuplicates(true);
        spec9.setSingleResult(false);

        spec9.setExtractor(new WholeRowExtractor(getExtractor()));
        specs.add(spec9);

        // findDmphysicalpackageByDmstoragepoolKey_LocalForUpdate
        EJBDataAccessSpec spec10 = DataAccessSpecFactory.getDataAccessSpec();
        WSInteractionSpecImpl interactionSpec10 = new WSInteractionSpecImpl();
        interactionSpec10.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMPhysicalPackageBeanFunctionSet_06bbc440");
        interactionSpec10.setFunctionName("findDmphysicalpackageByDmstoragepoolKey_LocalForUpdate");
        spec10.setInteractionSpec(interactionSpec10);
        // As with the other ForUpdate pairs, spec10 reuses spec9's spec and input record names and
        // changes only the function name and read access.
        spec10.setSpecName("findDmphysicalpackageByDmstoragepoolKey_Local");
        spec10.setInputRecordName("findDmphysicalpackageByDmstoragepoolKey_Local");
        spec10.setOptimistic(false);
        spec10.setType(4);
        String [] queryScope10 = new String[2];
    		queryScope10[0] = "DMPhysicalPackage";
    		queryScope10[1] = "DMESSPhysicalPackage";
        spec10.setQueryScope(queryScope10);
        spec10.setReadAccess(false);
        spec10.setAllowDuplicates(true);
        spec10.setContainsDuplicates(true);
        spec10.setSingleResult(false);

        spec10.setExtractor(new WholeRowExtractor(getExtractor()));
        specs.add(spec10);

        // CreateDmphysicalpackageDmstoragepoolTuple
        EJBDataAccessSpec spec11 = DataAccessSpecFactory.getDataAccessSpec();
        // The link-table specs set no query scope, extractor, read access or result flags. They
        // only name a function and input record, with type codes 6 and 7.
        WSInteractionSpecImpl interactionSpec11 = new WSInteractionSpecImpl();
        interactionSpec11.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMPhysicalPackageBeanFunctionSet_06bbc440");
        interactionSpec11.setFunctionName("CreateDmphysicalpackageDmstoragepoolTuple");
        spec11.setInteractionSpec(interactionSpec11);
        spec11.setSpecName("CreateDmphysicalpackageDmstoragepoolTuple");
        spec11.setInputRecordName("CreateDmphysicalpackageDmstoragepoolTuple");
        spec11.setOptimistic(false);
        spec11.setType(6);
        specs.add(spec11);

        // RemoveDmphysicalpackageDmstoragepoolTuple
        EJBDataAccessSpec spec12 = DataAccessSpecFactory.getDataAccessSpec();
        // Removing a tuple is the counterpart of spec11 and acts on the link-table rows that pair
        // a package with a storage pool.
        WSInteractionSpecImpl interactionSpec12 = new WSInteractionSpecImpl();
        interactionSpec12.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMPhysicalPackageBeanFunctionSet_06bbc440");
        interactionSpec12.setFunctionName("RemoveDmphysicalpackageDmstoragepoolTuple");
        spec12.setInteractionSpec(interactionSpec12);
        spec12.setSpecName("RemoveDmphysicalpackageDmstoragepoolTuple");
        spec12.setInputRecordName("RemoveDmphysicalpackageDmstoragepoolTuple");
        spec12.setOptimistic(false);
        spec12.setType(7);
        specs.add(spec12);

        // Returns the specs in the order they were added: Create, Remove, the two store specs, the
        // finders, then the two link-table specs.
        return specs;
    }
}
