/*
 * Implements BeanAdaptorBinding to map DMSFSVolume beans onto relational rows, supplying a
 * column-position extractor, an injector, a relational adapter, query catalog metadata and a list
 * of data-access specs. getMetadata describes three things: the storage side (an alias onto
 * DMEJB.DMVOLUME and its fifteen columns), the bean side (sixteen fields keyed by dmPrimaryKey),
 * and a view whose select list joins the BaseEntity alias to this table. That view's sixteen
 * selected expressions line up one-for-one, in order, with the sixteen bean fields.
 * createDataAccessSpecs builds ten specs that each name a function in the
 * DMSFSVolumeBeanFunctionSet_c4b8b526 class, and the finder specs wrap a fresh extractor from
 * getExtractor. The class holds no fields, so its methods need no particular calling order.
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
 * Holds no fields, so one instance can serve any number of calls. The extractor, injector,
 * metadata array and spec list are built anew on every call.
 */
public class DMSFSVolumeBeanAdaptorBinding_c4b8b526  implements BeanAdaptorBinding
{
    public DMSFSVolumeBeanAdaptorBinding_c4b8b526()
    {
    }

    /**
     * Builds a new extractor on every call, so each WholeRowExtractor in createDataAccessSpecs
     * wraps its own instance rather than sharing one.
     */
    public EJBExtractor getExtractor()
    {
        AbstractEJBExtractor lResult = new DMSFSVolumeBeanExtractor_c4b8b526();
        // Position 1 is the only key position, and it is listed again as the first data position,
        // so the key value is also read as an ordinary field.
        lResult.setPrimaryKeyColumns(new int[] {1});
        // Sixteen positions, the same count as the bean-side field definitions in getMetadata;
        // position 3 is left out because it is reserved for discrimination below. The sequence is
        // not ascending (15 and 16 come before 14), so keep it as an ordered list when editing
        // rather than sorting it.
        lResult.setDataColumns(new int[] {1,2,4,5,6,7,8,9,10,11,12,13,15,16,14,17});
        // Position 3 is the single discrimination position and appears in neither the key list nor
        // the data list.
        lResult.setDiscriminationColumns(new int[] {3});
        return lResult;
    }

    /**
     * Returns a new injector on each call; this class keeps no reference to it.
     */
    public EJBInjector getInjector()
    {
        return new DMSFSVolumeBeanInjectorImpl_c4b8b526();
    }

    /**
     * Delegates entirely to the relational adapter's static factory; nothing here configures the
     * adapter that comes back.
     */
    public EJBToRAAdapter getAdapter()
    {
        return WSRelationalRAAdapter.createAdapter();
    }

    /**
     * Returns four catalog entries in a fixed order: the alias, the table-side type, the bean-side
     * type, then the view that maps one onto the other. Entries refer to each other by the group
     * name, an underscore and the entry name. For example, the view's third argument
     * "DMSFSVolume_DMSFSVolume2_Alias" is "DMSFSVolume" + "_" + "DMSFSVolume2_Alias", the alias
     * created in slot 0.
     */
    public Object[] getMetadata()
    {
        // Sized for exactly four entries, so adding another catalog entry needs a larger array.
        OSQLExternalCatalogEntry[] lResult = new OSQLExternalCatalogEntry[4];

        // Binds the alias to the physical table DMEJB.DMVOLUME. Its last argument,
        // "DMSFSVolume_DMSFSVolume2_Table", is the group-qualified name of the table-side type put
        // into slot 1.
        lResult[0] =
            new OSQLExternalCatalogRDBAlias(
                "DMSFSVolume",
                "DMSFSVolume2_Alias",
                "DB2NT",
                "DMEJB.DMVOLUME",
                "DMSFSVolume_DMSFSVolume2_Table");

        // Fifteen table-side definitions with the key DMPRIMARYKEY last. CIMOBJECTPATH has no
        // entry here; the view reads it from the BaseEntity alias as t1.CIMOBJECTPATH.
        OSQLExternalColumnDef[] lResultLvl1 =
            new OSQLExternalColumnDef[15];

        // Names in this array are the physical column names the view selects through t2, such as
        // t2.CAPACITY.
        lResultLvl1[0] =
            new OSQLExternalColumnDef(
                "CAPACITY",
                new String(),
                114,
                0,
                500,
                false,
                0,
                -1,
                0);
        lResultLvl1[1] =
            new OSQLExternalColumnDef(
                "UNITS",
                new String(),
                25,
                250,
                500,
                false,
                0,
                -1,
                0);
        lResultLvl1[2] =
            new OSQLExternalColumnDef(
                "ENABLEDSTATUS",
                new String(),
                71,
                0,
                500,
                false,
                0,
                -1,
                0);
        lResultLvl1[3] =
            new OSQLExternalColumnDef(
                "REQUESTEDSTATUS",
                new String(),
                71,
                0,
                500,
                false,
                0,
                -1,
                0);
        lResultLvl1[4] =
            new OSQLExternalColumnDef(
                "PACKAGEREDUNDANCY",
                new String(),
                71,
                0,
                500,
                false,
                0,
                -1,
                0);
        lResultLvl1[5] =
            new OSQLExternalColumnDef(
                "DATAREDUNDANCY",
                new String(),
                71,
                0,
                500,
                false,
                0,
                -1,
                0);
        // ISASSIGNED carries a different numeric code here than the bean-side isAssigned does. The
        // table-side and bean-side arrays are therefore not copies of one another and must be
        // edited separately.
        lResultLvl1[6] =
            new OSQLExternalColumnDef(
                "ISASSIGNED",
                new String(),
                129,
                0,
                500,
                false,
                0,
                -1,
                0);
        lResultLvl1[7] =
            new OSQLExternalColumnDef(
                "NAMEFORMAT",
                new String(),
                71,
                0,
                500,
                false,
                0,
                -1,
                0);
        lResultLvl1[8] =
            new OSQLExternalColumnDef(
                "NAME",
                new String(),
                25,
                250,
                500,
                false,
                0,
                -1,
                0);
        lResultLvl1[9] =
            new OSQLExternalColumnDef(
                "ELEMENTNAME",
                new String(),
                25,
                250,
                500,
                false,
                0,
                -1,
                0);
        // Holds the value the view's t3 subquery compares with DMPRIMARYKEY of the DMStoragePool
        // alias to fetch the related row.
        lResultLvl1[10] =
            new OSQLExternalColumnDef(
                "DMSTORAGEPOOL_DMPRIMARYKEY",
                new String(),
                25,
                250,
                500,
                false,
                0,
                -1,
                0);
        lResultLvl1[11] =
            new OSQLExternalColumnDef(
                "SIZEALLOCATED",
                new String(),
                114,
                0,
                500,
                false,
                0,
                -1,
                0);
        // Read by the view as t2.STATE1 and exposed on the bean side under the name state.
        lResultLvl1[12] =
            new OSQLExternalColumnDef(
                "STATE1",
                new String(),
                14,
                0,
                500,
                false,
                0,
                -1,
                0);
        // Holds the value the view's t4 subquery compares with DMPRIMARYKEY of the DMSFS alias.
        lResultLvl1[13] =
            new OSQLExternalColumnDef(
                "DMSFS_DMPRIMARYKEY5",
                new String(),
                25,
                250,
                500,
                false,
                0,
                -1,
                0);
        // The only table-side definition whose sixth argument is true; it is also the single key
        // column named when the table type is built below.
        lResultLvl1[14] =
            new OSQLExternalColumnDef(
                "DMPRIMARYKEY",
                new String(),
                25,
                250,
                500,
                true,
                0,
                -1,
                0);

        // The third argument is null here, while the bean-side type passes the bean class name.
        // The key array names DMPRIMARYKEY, the last definition above.
        lResult[1] =
            new OSQLExternalCatalogType(
                "DMSFSVolume",
                "DMSFSVolume2_Table",
                null,
                lResultLvl1,
                new String[] {"DMPRIMARYKEY"});

        // Sixteen bean-side fields, in the same order as the view's sixteen select expressions:
        // dmPrimaryKey and cimObjectPath come from t1, then twelve t2 columns and the two
        // subqueries in the positions where dmstoragepool and dmsfs sit.
        OSQLExternalColumnDef[] lResultLvl2 =
            new OSQLExternalColumnDef[16];

        lResultLvl2[0] =
            new OSQLExternalColumnDef(
                "dmPrimaryKey",
                new String(),
                25,
                0,
                500,
                false,
                0,
                -1,
                0);
        // No table-side definition exists for cimObjectPath; its value comes only from
        // t1.CIMOBJECTPATH through the view's join.
        lResultLvl2[1] =
            new OSQLExternalColumnDef(
                "cimObjectPath",
                new String(),
                25,
                0,
                500,
                false,
                0,
                -1,
                0);
        lResultLvl2[2] =
            new OSQLExternalColumnDef(
                "capacity",
                new String(),
                114,
                0,
                500,
                false,
                0,
                -1,
                0);
        lResultLvl2[3] =
            new OSQLExternalColumnDef(
                "units",
                new String(),
                25,
                0,
                500,
                false,
                0,
                -1,
                0);
        lResultLvl2[4] =
            new OSQLExternalColumnDef(
                "enabledStatus",
                new String(),
                71,
                0,
                500,
                false,
                0,
                -1,
                0);
        lResultLvl2[5] =
            new OSQLExternalColumnDef(
                "requestedStatus",
                new String(),
                71,
                0,
                500,
                false,
                0,
                -1,
                0);
        lResultLvl2[6] =
            new OSQLExternalColumnDef(
                "packageRedundancy",
                new String(),
                71,
                0,
                500,
                false,
                0,
                -1,
                0);
        lResultLvl2[7] =
            new OSQLExternalColumnDef(
                "dataRedundancy",
                new String(),
                71,
                0,
                500,
                false,
                0,
                -1,
                0);
        lResultLvl2[8] =
            new OSQLExternalColumnDef(
                "isAssigned",
                new String(),
                20,
                0,
                500,
                false,
                0,
                -1,
                0);
        lResultLvl2[9] =
            new OSQLExternalColumnDef(
                "nameFormat",
                new String(),
                71,
                0,
                500,
                false,
                0,
                -1,
                0);
        lResultLvl2[10] =
            new OSQLExternalColumnDef(
                "name",
                new String(),
                25,
                0,
                500,
                false,
                0,
                -1,
                0);
        lResultLvl2[11] =
            new OSQLExternalColumnDef(
                "elementName",
                new String(),
                25,
                0,
                500,
                false,
                0,
                -1,
                0);
        // One of only two definitions with a non-empty second argument and a final argument of
        // 131. Its value is the related DMStoragePool row returned by the view's t3 subquery, not
        // a plain column.
        lResultLvl2[12] =
            new OSQLExternalColumnDef(
                "dmstoragepool",
                "DMStoragePool",
                144,
                0,
                500,
                false,
                0,
                -1,
                131);
        lResultLvl2[13] =
            new OSQLExternalColumnDef(
                "sizeAllocated",
                new String(),
                114,
                0,
                500,
                false,
                0,
                -1,
                0);
        // Named state on the bean side but fed from the STATE1 column, so a rename on either side
        // must update the view's select list too.
        lResultLvl2[14] =
            new OSQLExternalColumnDef(
                "state",
                new String(),
                14,
                0,
                500,
                false,
                0,
                -1,
                0);
        // The second association field, built like dmstoragepool and fed by the view's t4 subquery
        // over the DMSFS alias.
        lResultLvl2[15] =
            new OSQLExternalColumnDef(
                "dmsfs",
                "DMSFS",
                144,
                0,
                500,
                false,
                0,
                -1,
                131);

        // Unlike the table-side type, this one names the bean class, tying these sixteen fields to
        // DMSFSVolumeBean; its key is dmPrimaryKey, the first field.
        lResult[2] =
            new OSQLExternalCatalogType(
                "DMSFSVolume",
                "DMSFSVolume_BO",
                "com.ibm.storage.mdm.dm.coserver.DMSFSVolumeBean",
                lResultLvl2,
                new String[] {"dmPrimaryKey"});

        // Both function lists go to the view as null, while the create-variables argument below is
        // an empty array, not null.
        String[] serverScalarFunctions = null;

        String[] serverAggregateFunctions = null;

        String[] serverCreateVariables = new String[0];

        // Defines the bean-side type as a query over the alias. t1 (BaseEntity) and t2 (_this) are
        // joined on DMPRIMARYKEY. The final filter keeps only rows whose DISCRIM_BASEENTITY is
        // 'DMSFSVolume', so rows of other kinds sharing BaseEntity drop out. Each related-object
        // subquery picks the row whose DMPRIMARYKEY equals the stored key column of t2.
        lResult[3] =
            new OSQLExternalCatalogView(
                "DMSFSVolume",
                "DMSFSVolume_DMSFSVolume_BO",
                "DMSFSVolume_DMSFSVolume2_Alias",
                serverScalarFunctions,
                serverAggregateFunctions,
                "select "		+
				"t1.DMPRIMARYKEY,"		+
				"t1.CIMOBJECTPATH,"		+
				"t2.CAPACITY,"		+
				"t2.UNITS,"		+
				"t2.ENABLEDSTATUS,"		+
				"t2.REQUESTEDSTATUS,"		+
				"t2.PACKAGEREDUNDANCY,"		+
				"t2.DATAREDUNDANCY,"		+
				"t2.ISASSIGNED,"		+
				"t2.NAMEFORMAT,"		+
				"t2.NAME,"		+
				"t2.ELEMENTNAME,"		+
				"(select t3 from DMStoragePool_DMStoragePool2_Alias t3 where t3.DMPRIMARYKEY = t2.DMSTORAGEPOOL_DMPRIMARYKEY),"		+
				"t2.SIZEALLOCATED,"		+
				"t2.STATE1,"		+
				"(select t4 from DMSFS_DMSFS2_Alias t4 where t4.DMPRIMARYKEY = t2.DMSFS_DMPRIMARYKEY5)"		+
				" from "		+
				"BaseEntity_BaseEntity1_Alias t1, "		+
				"_this t2"		+
				" where "		+
				"t1.DMPRIMARYKEY=t2.DMPRIMARYKEY",
                "DMVolume",
                serverCreateVariables,
                0,
                "t1.DISCRIM_BASEENTITY='DMSFSVolume'");

        // Slot order matches construction: alias, table type, bean type, view.
        return lResult;
    }

    /**
     * Builds ten specs, one per function name: create, remove, two store variants, two primary-key
     * finders and two finders for each of the dmstoragepool and dmsfs associations. Each variant
     * pair shares a spec name and an input record name. Any ResourceException from the factory or
     * a setter propagates out, and the partly filled list is not returned.
     */
    public Collection createDataAccessSpecs() throws ResourceException
    {
        // Initial capacity ten matches the number of specs added below.
        Collection mConfig = new ArrayList(10);
        EJBDataAccessSpec lDataAccessSpec01 = null;

        // function set class
        WSInteractionSpecImpl lInteraction01 = null;

        // Each spec comes from the factory rather than a constructor, so the factory decides its
        // concrete class.
        lDataAccessSpec01 = DataAccessSpecFactory.getDataAccessSpec();

        // function set class
        lInteraction01 = new WSInteractionSpecImpl();

        // The function set is named by a string, not a class reference, so renaming that class
        // means changing all ten copies of this string; the compiler will not flag a mismatch.
        lInteraction01.setFunctionSetName(
            "com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMSFSVolumeBeanFunctionSet_c4b8b526");

        // The function name is set on the interaction, and the spec name and input record name on
        // the spec; for create all three are "Create".
        lInteraction01.setFunctionName("Create");
        lDataAccessSpec01.setInteractionSpec(lInteraction01);
        lDataAccessSpec01.setSpecName("Create");
        lDataAccessSpec01.setInputRecordName("Create");
        // Create runs with the optimistic flag off; only the StoreUsingOCC spec turns it on.
        lDataAccessSpec01.setOptimistic(false);
        // Type codes in this method are 1 for create, 3 for remove, 2 for both stores, 8 for both
        // key finders and 4 for all four association finders, each passed through as given.
        lDataAccessSpec01.setType(1);
        // Every spec is scoped to the single name DMSFSVolume, the group name used by all four
        // metadata entries in getMetadata.
        lDataAccessSpec01.setQueryScope(
            new String[] { "DMSFSVolume" });

        mConfig.add(lDataAccessSpec01);

        EJBDataAccessSpec lDataAccessSpec02 = null;

        // function set class
        WSInteractionSpecImpl lInteraction02 = null;

        lDataAccessSpec02 = DataAccessSpecFactory.getDataAccessSpec();

        // function set class
        lInteraction02 = new WSInteractionSpecImpl();

        lInteraction02.setFunctionSetName(
            "com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMSFSVolumeBeanFunctionSet_c4b8b526");

        lInteraction02.setFunctionName("Remove");
        lDataAccessSpec02.setInteractionSpec(lInteraction02);
        lDataAccessSpec02.setSpecName("Remove");
        lDataAccessSpec02.setInputRecordName("Remove");
        lDataAccessSpec02.setOptimistic(false);
        // Remove takes type 3, used by no other spec here.
        lDataAccessSpec02.setType(3);
        lDataAccessSpec02.setQueryScope(
            new String[] { "DMSFSVolume" });

        mConfig.add(lDataAccessSpec02);

        EJBDataAccessSpec lDataAccessSpec03 = null;

        // function set class
        WSInteractionSpecImpl lInteraction03 = null;

        lDataAccessSpec03 = DataAccessSpecFactory.getDataAccessSpec();

        // function set class
        lInteraction03 = new WSInteractionSpecImpl();

        lInteraction03.setFunctionSetName(
            "com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMSFSVolumeBeanFunctionSet_c4b8b526");

        lInteraction03.setFunctionName("Store");
        lDataAccessSpec03.setInteractionSpec(lInteraction03);
        lDataAccessSpec03.setSpecName("Store");
        lDataAccessSpec03.setInputRecordName("Store");
        lDataAccessSpec03.setOptimistic(false);
        // Shares type 2 and the spec name "Store" with the optimistic spec that follows.
        lDataAccessSpec03.setType(2);
        lDataAccessSpec03.setQueryScope(
            new String[] { "DMSFSVolume" });

        mConfig.add(lDataAccessSpec03);

        EJBDataAccessSpec lDataAccessSpec04 = null;

        // function set class
        WSInteractionSpecImpl lInteraction04 = null;

        lDataAccessSpec04 = DataAccessSpecFactory.getDataAccessSpec();

        // function set class
        lInteraction04 = new WSInteractionSpecImpl();

        lInteraction04.setFunctionSetName(
            "com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMSFSVolumeBeanFunctionSet_c4b8b526");

        // Differs from the plain store only in this function name and the optimistic flag; the
        // spec name and input record name stay "Store".
        lInteraction04.setFunctionName("StoreUsingOCC");
        lDataAccessSpec04.setInteractionSpec(lInteraction04);
        lDataAccessSpec04.setSpecName("Store");
        lDataAccessSpec04.setInputRecordName("Store");
        // The only spec in the list with the optimistic flag set.
        lDataAccessSpec04.setOptimistic(true);
        lDataAccessSpec04.setType(2);
        lDataAccessSpec04.setQueryScope(
            new String[] { "DMSFSVolume" });

        mConfig.add(lDataAccessSpec04);

        EJBDataAccessSpec lDataAccessSpec05 = null;

        // function set class
        WSInteractionSpecImpl lInteraction05 = null;

        lDataAccessSpec05 = DataAccessSpecFactory.getDataAccessSpec();

        // function set class
        lInteraction05 = new WSInteractionSpecImpl();

        lInteraction05.setFunctionSetName(
            "com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMSFSVolumeBeanFunctionSet_c4b8b526");

        lInteraction05.setFunctionName("FindByPrimaryKey");
        lDataAccessSpec05.setInteractionSpec(lInteraction05);
        lDataAccessSpec05.setSpecName("FindByPrimaryKey");
        lDataAccessSpec05.setInputRecordName("FindByPrimaryKey");
        lDataAccessSpec05.setOptimistic(false);
        // Type 8 is shared only with the for-update variant of this finder that follows.
        lDataAccessSpec05.setType(8);
        lDataAccessSpec05.setQueryScope(
            new String[] { "DMSFSVolume" });
        // Read access is on here and off in the for-update variant; that flag and the function
        // name are the only differences between the two.
        lDataAccessSpec05.setReadAccess(true);
        // Duplicates are neither allowed nor expected, and a single result is expected, matching a
        // lookup by the one key column.
        lDataAccessSpec05.setAllowDuplicates(false);
        lDataAccessSpec05.setContainsDuplicates(false);
        lDataAccessSpec05.setSingleResult(true);
        // Wraps a fresh extractor from getExtractor, so this spec shares no extractor instance
        // with any other spec.
        lDataAccessSpec05.setExtractor(new WholeRowExtractor(getExtractor()));

        mConfig.add(lDataAccessSpec05);

        EJBDataAccessSpec lDataAccessSpec06 = null;

        // function set class
        WSInteractionSpecImpl lInteraction06 = null;

        lDataAccessSpec06 = DataAccessSpecFactory.getDataAccessSpec();

        // function set class
        lInteraction06 = new WSInteractionSpecImpl();

        lInteraction06.setFunctionSetName(
            "com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMSFSVolumeBeanFunctionSet_c4b8b526");

        // Same spec name and input record as the plain key finder, so the two are told apart by
        // function name and read access.
        lInteraction06.setFunctionName("FindByPrimaryKeyForUpdate");
        lDataAccessSpec06.setInteractionSpec(lInteraction06);
        lDataAccessSpec06.setSpecName("FindByPrimaryKey");
        lDataAccessSpec06.setInputRecordName("FindByPrimaryKey");
        lDataAccessSpec06.setOptimistic(false);
        lDataAccessSpec06.setType(8);
        lDataAccessSpec06.setQueryScope(
            new String[] { "DMSFSVolume" });
        // Read access off is what marks this as the update variant of FindByPrimaryKey.
        lDataAccessSpec06.setReadAccess(false);
        lDataAccessSpec06.setAllowDuplicates(false);
        lDataAccessSpec06.setContainsDuplicates(false);
        lDataAccessSpec06.setSingleResult(true);
        lDataAccessSpec06.setExtractor(new WholeRowExtractor(getExtractor()));

        mConfig.add(lDataAccessSpec06);

        EJBDataAccessSpec lDataAccessSpec07 = null;

        // function set class
        WSInteractionSpecImpl lInteraction07 = null;

        lDataAccessSpec07 = DataAccessSpecFactory.getDataAccessSpec();

        // function set class
        lInteraction07 = new WSInteractionSpecImpl();

        lInteraction07.setFunctionSetName(
            "com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMSFSVolumeBeanFunctionSet_c4b8b526");

        // Finder by storage-pool key; it and its for-update twin are the only specs tied to the
        // dmstoragepool association.
        lInteraction07.setFunctionName("findDmvolumeByDmstoragepoolKey_Local");
        lDataAccessSpec07.setInteractionSpec(lInteraction07);
        lDataAccessSpec07.setSpecName("findDmvolumeByDmstoragepoolKey_Local");
        lDataAccessSpec07.setInputRecordName(
            "findDmvolumeByDmstoragepoolKey_Local");
        lDataAccessSpec07.setOptimistic(false);
        // Type 4, shared by all four association finders.
        lDataAccessSpec07.setType(4);

        // Capacity one for the single association path added next.
        CompleteAssociationList lCompleteAssociationList07 =
            new CompleteAssociationList(1);

        // Names the bean-side field dmstoragepool from getMetadata, the one fed by the view's t3
        // subquery.
        lCompleteAssociationList07.add(new String[] { "dmstoragepool" });
        lDataAccessSpec07.setCompleteAssociationList(lCompleteAssociationList07);

        lDataAccessSpec07.setQueryScope(
            new String[] { "DMSFSVolume" });
        lDataAccessSpec07.setReadAccess(true);
        // Unlike the key finders, duplicates are both allowed and expected, since one storage pool
        // key can match many rows.
        lDataAccessSpec07.setAllowDuplicates(true);
        lDataAccessSpec07.setContainsDuplicates(true);
        // Several rows may come back, so no single result is expected.
        lDataAccessSpec07.setSingleResult(false);
        lDataAccessSpec07.setExtractor(new WholeRowExtractor(getExtractor()));

        mConfig.add(lDataAccessSpec07);

        EJBDataAccessSpec lDataAccessSpec08 = null;

        // function set class
        WSInteractionSpecImpl lInteraction08 = null;

        lDataAccessSpec08 = DataAccessSpecFactory.getDataAccessSpec();

        // function set class
        lInteraction08 = new WSInteractionSpecImpl();

        lInteraction08.setFunctionSetName(
            "com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMSFSVolumeBeanFunctionSet_c4b8b526");

        // For-update twin of the storage-pool finder; it keeps the same spec name and input record
        // name.
        lInteraction08.setFunctionName(
            "findDmvolumeByDmstoragepoolKey_LocalForUpdate");

        lDataAccessSpec08.setInteractionSpec(lInteraction08);
        lDataAccessSpec08.setSpecName("findDmvolumeByDmstoragepoolKey_Local");
        lDataAccessSpec08.setInputRecordName(
            "findDmvolumeByDmstoragepoolKey_Local");
        lDataAccessSpec08.setOptimistic(false);
        lDataAccessSpec08.setType(4);

        CompleteAssociationList lCompleteAssociationList08 =
            new CompleteAssociationList(1);

        lCompleteAssociationList08.add(new String[] { "dmstoragepool" });
        lDataAccessSpec08.setCompleteAssociationList(lCompleteAssociationList08);

        lDataAccessSpec08.setQueryScope(
            new String[] { "DMSFSVolume" });
        // Read access off distinguishes this spec from its read-only twin; the association list
        // and duplicate flags are identical.
        lDataAccessSpec08.setReadAccess(false);
        lDataAccessSpec08.setAllowDuplicates(true);
        lDataAccessSpec08.setContainsDuplicates(true);
        lDataAccessSpec08.setSingleResult(false);
        lDataAccessSpec08.setExtractor(new WholeRowExtractor(getExtractor()));

        mConfig.add(lDataAccessSpec08);

        EJBDataAccessSpec lDataAccessSpec09 = null;

        // function set class
        WSInteractionSpecImpl lInteraction09 = null;

        lDataAccessSpec09 = DataAccessSpecFactory.getDataAccessSpec();

        // function set class
        lInteraction09 = new WSInteractionSpecImpl();

        lInteraction09.setFunctionSetName(
            "com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMSFSVolumeBeanFunctionSet_c4b8b526");

        // Finder by DMSFS key, built like the storage-pool finder but tied to the dmsfs
        // association.
        lInteraction09.setFunctionName("findDmsfsvolumeByDmsfsKey_Local");
        lDataAccessSpec09.setInteractionSpec(lInteraction09);
        lDataAccessSpec09.setSpecName("findDmsfsvolumeByDmsfsKey_Local");
        lDataAccessSpec09.setInputRecordName(
            "findDmsfsvolumeByDmsfsKey_Local");
        lDataAccessSpec09.setOptimistic(false);
        lDataAccessSpec09.setType(4);

        CompleteAssociationList lCompleteAssociationList09 =
            new CompleteAssociationList(1);

        // Names the bean-side field dmsfs, the one fed by the view's t4 subquery.
        lCompleteAssociationList09.add(new String[] { "dmsfs" });
        lDataAccessSpec09.setCompleteAssociationList(lCompleteAssociationList09);

        lDataAccessSpec09.setQueryScope(
            new String[] { "DMSFSVolume" });
        lDataAccessSpec09.setReadAccess(true);
        lDataAccessSpec09.setAllowDuplicates(true);
        lDataAccessSpec09.setContainsDuplicates(true);
        lDataAccessSpec09.setSingleResult(false);
        lDataAccessSpec09.setExtractor(new WholeRowExtractor(getExtractor()));

        mConfig.add(lDataAccessSpec09);

        EJBDataAccessSpec lDataAccessSpec10 = null;

        // function set class
        WSInteractionSpecImpl lInteraction10 = null;

        lDataAccessSpec10 = DataAccessSpecFactory.getDataAccessSpec();

        // function set class
        lInteraction10 = new WSInteractionSpecImpl();

        lInteraction10.setFunctionSetName(
            "com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMSFSVolumeBeanFunctionSet_c4b8b526");

        // For-update twin of the DMSFS finder, sharing its spec name and input record name.
        lInteraction10.setFunctionName(
            "findDmsfsvolumeByDmsfsKey_LocalForUpdate");

        lDataAccessSpec10.setInteractionSpec(lInteraction10);
        lDataAccessSpec10.setSpecName("findDmsfsvolumeByDmsfsKey_Local");
        lDataAccessSpec10.setInputRecordName(
            "findDmsfsvolumeByDmsfsKey_Local");
        lDataAccessSpec10.setOptimistic(false);
        lDataAccessSpec10.setType(4);

        CompleteAssociationList lCompleteAssociationList10 =
            new CompleteAssociationList(1);

        lCompleteAssociationList10.add(new String[] { "dmsfs" });
        lDataAccessSpec10.setCompleteAssociationList(lCompleteAssociationList10);

        lDataAccessSpec10.setQueryScope(
            new String[] { "DMSFSVolume" });
        // Read access off is the only flag that differs from the read-only DMSFS finder.
        lDataAccessSpec10.setReadAccess(false);
        lDataAccessSpec10.setAllowDuplicates(true);
        lDataAccessSpec10.setContainsDuplicates(true);
        lDataAccessSpec10.setSingleResult(false);
        lDataAccessSpec10.setExtractor(new WholeRowExtractor(getExtractor()));

        mConfig.add(lDataAccessSpec10);

        // Returned in the order built: create, remove, store, optimistic store, the key finders,
        // then the association finders.
        return mConfig;
    }
}
