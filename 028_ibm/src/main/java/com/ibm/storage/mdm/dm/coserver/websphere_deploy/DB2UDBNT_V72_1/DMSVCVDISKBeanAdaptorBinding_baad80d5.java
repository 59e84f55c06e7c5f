/*
 * Supplies the persistence runtime with what it needs to map the DMSVCVDISK bean onto relational
 * storage: row extractors, an injector, a relational adapter, catalog metadata and a list of data
 * access specs. getMetadata describes a physical table reached through an alias, the bean's
 * 24-attribute shape, and a view whose select joins a base-entity table to that table and filters
 * on a discriminator value. createDataAccessSpecs ties each named function of the function set
 * class to a spec and gives every finder a fresh extractor from getExtractor or
 * getExtractorfindAll. The class has no fields, so its methods may be called in any order and any
 * number of times.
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

/*
 * This class contains the configuration information needed to persist
 * the bean to a particular database
 */

public class DMSVCVDISKBeanAdaptorBinding_baad80d5 implements BeanAdaptorBinding
{
    /**
     * Builds the row extractor used by the primary-key finders and the storage-pool finders in
     * createDataAccessSpecs. A new instance is created on every call, so each spec that wraps one
     * owns its own extractor and a change made to one spec's extractor cannot leak into another.
     */
    public EJBExtractor getExtractor()
    {

        AbstractEJBExtractor ext5 = new DMSVCVDISKBeanExtractor_baad80d5();
        // Column 1 is the primary key. It also appears first in the data columns below, so the key
        // value is read both as identity and as bean data.
        ext5.setPrimaryKeyColumns(new int[]{1});
        // Holds 24 indices, one for each of the 24 attributes that getMetadata declares for the
        // bean type. Index 3 is left out here and used as the discrimination column instead. Index
        // 14 is placed last rather than between 13 and 15, so the order of this list is not the
        // numeric order. Keep the count and order in step with the bean attributes when one is
        // added or removed.
        ext5.setDataColumns(new int[]{1,2,4,5,6,7,8,9,10,11,12,13,15,16,17,18,19,20,21,22,23,24,25,14});
        // Column 3 is read as the discrimination value rather than as bean data, which is why it
        // is absent from the data column list above.
        ext5.setDiscriminationColumns(new int[]{3});
        return ext5;
    }

    /**
     * Builds the extractor for the FindAll spec only. Its settings are currently identical to
     * getExtractor, so FindAll rows and single-key rows are read the same way; editing one of the
     * two methods without the other makes them diverge.
     */
    public EJBExtractor getExtractorfindAll()
    {

        AbstractEJBExtractor ext5 = new DMSVCVDISKBeanExtractor_baad80d5();
        // Same primary-key column as in getExtractor; see the notes there on the data and
        // discrimination columns, which repeat below.
        ext5.setPrimaryKeyColumns(new int[]{1});
        ext5.setDataColumns(new int[]{1,2,4,5,6,7,8,9,10,11,12,13,15,16,17,18,19,20,21,22,23,24,25,14});
        ext5.setDiscriminationColumns(new int[]{3});
        return ext5;
    }

    /**
     * Returns a new injector on each call; the runtime uses it to push bean values into the
     * records of the Create, Store and Remove functions named in createDataAccessSpecs.
     */
    public EJBInjector getInjector()
    {
        EJBInjector inj = new DMSVCVDISKBeanInjectorImpl_baad80d5();
        return inj;
    }

    /**
     * Delegates to the relational resource-adapter factory, so all database access for this bean
     * goes through that library adapter rather than any code in this class.
     */
    public EJBToRAAdapter getAdapter()
    {
        return WSRelationalRAAdapter.createAdapter();
    }

    /**
     * Returns four catalog entries that reference one another by name: the alias points at the
     * table type, the view points at the alias and at the bean type's columns, and the view's
     * select joins the base-entity alias with this table. The names used in those references are
     * formed as the first argument, an underscore and the entry name, for example DMSVCVDISK plus
     * DMSVCVDISK2_Alias gives DMSVCVDISK_DMSVCVDISK2_Alias, so renaming any entry means updating
     * every string that refers to it.
     */
    public java.lang.Object[] getMetadata()
    {
        OSQLExternalColumnDef[] cols;

        // The declared type is Object[], but the runtime array type is OSQLExternalCatalogEntry[],
        // so storing anything that is not a catalog entry into the returned array would throw
        // ArrayStoreException. The length 4 matches the four slots filled below.
        Object[] ret91 = new OSQLExternalCatalogEntry[4];
        // Entry 0 is the alias: it binds the qualified physical table name DMEJB.DMVOLUME and the
        // DB2NT string to the table type entry referenced by its last argument, which is the table
        // type built next under the name DMSVCVDISK2_Table.
        OSQLExternalCatalogEntry entry = new OSQLExternalCatalogRDBAlias("DMSVCVDISK",
                                                                         "DMSVCVDISK2_Alias",
                                                                         "DB2NT",
                                                                         "DMEJB.DMVOLUME",
                                                                         "DMSVCVDISK_DMSVCVDISK2_Table");
        ret91[0] = entry;
        // The table type has 23 columns, one fewer than the 24 bean attributes, because the
        // cimObjectPath attribute has no column here; the view reads it from the base-entity table
        // instead.
        cols = new OSQLExternalColumnDef[23];
        // Each column definition repeats the same trailing arguments (500, false, 0, -1, 0) except
        // where noted. The third argument is a type code that is passed through unchanged and
        // repeated on the matching bean attribute, here 114 for both CAPACITY and capacity.
        cols[0] = new OSQLExternalColumnDef("CAPACITY",
                                            new String(),
                                            114,
                                            0,
                                            500,
                                            false,
                                            0,
                                            -1,
                                            0);
        // Every table column with type code 25 carries 250 as its fourth argument, while columns
        // with other codes and all bean attributes carry 0 there.
        cols[1] = new OSQLExternalColumnDef("UNITS",
                                            new String(),
                                            25,
                                            250,
                                            500,
                                            false,
                                            0,
                                            -1,
                                            0);
        cols[2] = new OSQLExternalColumnDef("ENABLEDSTATUS",
                                            new String(),
                                            71,
                                            0,
                                            500,
                                            false,
                                            0,
                                            -1,
                                            0);
        cols[3] = new OSQLExternalColumnDef("REQUESTEDSTATUS",
                                            new String(),
                                            71,
                                            0,
                                            500,
                                            false,
                                            0,
                                            -1,
                                            0);
        cols[4] = new OSQLExternalColumnDef("PACKAGEREDUNDANCY",
                                            new String(),
                                            71,
                                            0,
                                            500,
                                            false,
                                            0,
                                            -1,
                                            0);
        cols[5] = new OSQLExternalColumnDef("DATAREDUNDANCY",
                                            new String(),
                                            71,
                                            0,
                                            500,
                                            false,
                                            0,
                                            -1,
                                            0);
        // The table column uses type code 129 here, while the matching bean attribute isAssigned
        // further down uses 20; this is the only attribute whose table and bean codes differ.
        cols[6] = new OSQLExternalColumnDef("ISASSIGNED",
                                            new String(),
                                            129,
                                            0,
                                            500,
                                            false,
                                            0,
                                            -1,
                                            0);
        cols[7] = new OSQLExternalColumnDef("NAMEFORMAT",
                                            new String(),
                                            71,
                                            0,
                                            500,
                                            false,
                                            0,
                                            -1,
                                            0);
        cols[8] = new OSQLExternalColumnDef("NAME",
                                            new String(),
                                            25,
                                            250,
                                            500,
                                            false,
                                            0,
                                            -1,
                                            0);
        cols[9] = new OSQLExternalColumnDef("ELEMENTNAME",
                                            new String(),
                                            25,
                                            250,
                                            500,
                                            false,
                                            0,
                                            -1,
                                            0);
        // Foreign-key column of the relationship to a storage pool. It has no bean attribute of
        // its own; the view's select uses it in a subquery to fill the dmstoragepool attribute.
        cols[10] = new OSQLExternalColumnDef("DMSTORAGEPOOL_DMPRIMARYKEY",
                                             new String(),
                                             25,
                                             250,
                                             500,
                                             false,
                                             0,
                                             -1,
                                             0);
        cols[11] = new OSQLExternalColumnDef("BLOCKSIZE",
                                             new String(),
                                             14,
                                             0,
                                             500,
                                             false,
                                             0,
                                             -1,
                                             0);
        cols[12] = new OSQLExternalColumnDef("CONSUMABLEBLOCKS",
                                             new String(),
                                             14,
                                             0,
                                             500,
                                             false,
                                             0,
                                             -1,
                                             0);
        cols[13] = new OSQLExternalColumnDef("GROUPNAME",
                                             new String(),
                                             25,
                                             250,
                                             500,
                                             false,
                                             0,
                                             -1,
                                             0);
        cols[14] = new OSQLExternalColumnDef("GROUPID",
                                             new String(),
                                             25,
                                             250,
                                             500,
                                             false,
                                             0,
                                             -1,
                                             0);
        cols[15] = new OSQLExternalColumnDef("NATIVESTATUS",
                                             new String(),
                                             71,
                                             0,
                                             500,
                                             false,
                                             0,
                                             -1,
                                             0);
        cols[16] = new OSQLExternalColumnDef("NUMBEROFBLOCKS",
                                             new String(),
                                             14,
                                             0,
                                             500,
                                             false,
                                             0,
                                             -1,
                                             0);
        cols[17] = new OSQLExternalColumnDef("POOLID",
                                             new String(),
                                             25,
                                             250,
                                             500,
                                             false,
                                             0,
                                             -1,
                                             0);
        cols[18] = new OSQLExternalColumnDef("THROTTLE",
                                             new String(),
                                             14,
                                             0,
                                             500,
                                             false,
                                             0,
                                             -1,
                                             0);
        // The table column is named TYPE1 while the bean attribute is named type; the view's
        // select maps one to the other by position.
        cols[19] = new OSQLExternalColumnDef("TYPE1",
                                             new String(),
                                             71,
                                             0,
                                             500,
                                             false,
                                             0,
                                             -1,
                                             0);
        cols[20] = new OSQLExternalColumnDef("SYSTEMNAME",
                                             new String(),
                                             25,
                                             250,
                                             500,
                                             false,
                                             0,
                                             -1,
                                             0);
        cols[21] = new OSQLExternalColumnDef("DEVICEID",
                                             new String(),
                                             25,
                                             250,
                                             500,
                                             false,
                                             0,
                                             -1,
                                             0);
        // DMPRIMARYKEY is the only column in either column list whose sixth argument is true, and
        // it is the only entry in the key array built just below.
        cols[22] = new OSQLExternalColumnDef("DMPRIMARYKEY",
                                             new String(),
                                             25,
                                             250,
                                             500,
                                             true,
                                             0,
                                             -1,
                                             0);
        // Key column names for the table type; the single entry must match the name of a column
        // defined above.
        String[] arr2 = new String[1]; 
        arr2[0] = "DMPRIMARYKEY";
        // Entry 1 is the table type. Its third argument is null, while the bean type below passes
        // the bean class name in that position.
        entry = new OSQLExternalCatalogType("DMSVCVDISK",
                                            "DMSVCVDISK2_Table",
                                            null,
                                            cols,
                                            arr2);
        // Slot 1 must hold the table type because the alias in slot 0 refers to it by the
        // qualified name DMSVCVDISK_DMSVCVDISK2_Table.
        ret91[1] = entry;
        // The cols variable is reused for a new 24-element array; the table type built above keeps
        // the 23-element array it was given, since reassigning the local does not change what was
        // passed.
        cols = new OSQLExternalColumnDef[24];
        // Bean attributes follow the same order as the expressions in the view's select list, one
        // for one: dmPrimaryKey and cimObjectPath first, both taken from the base-entity table,
        // then the columns of this table.
        cols[0] = new OSQLExternalColumnDef("dmPrimaryKey",
                                            new String(),
                                            25,
                                            0,
                                            500,
                                            false,
                                            0,
                                            -1,
                                            0);
        // No column of this name exists in the table type; the value comes from t1.CIMOBJECTPATH
        // in the view's select, that is, from the base-entity table.
        cols[1] = new OSQLExternalColumnDef("cimObjectPath",
                                            new String(),
                                            25,
                                            0,
                                            500,
                                            false,
                                            0,
                                            -1,
                                            0);
        cols[2] = new OSQLExternalColumnDef("capacity",
                                            new String(),
                                            114,
                                            0,
                                            500,
                                            false,
                                            0,
                                            -1,
                                            0);
        cols[3] = new OSQLExternalColumnDef("units",
                                            new String(),
                                            25,
                                            0,
                                            500,
                                            false,
                                            0,
                                            -1,
                                            0);
        cols[4] = new OSQLExternalColumnDef("enabledStatus",
                                            new String(),
                                            71,
                                            0,
                                            500,
                                            false,
                                            0,
                                            -1,
                                            0);
        cols[5] = new OSQLExternalColumnDef("requestedStatus",
                                            new String(),
                                            71,
                                            0,
                                            500,
                                            false,
                                            0,
                                            -1,
                                            0);
        cols[6] = new OSQLExternalColumnDef("packageRedundancy",
                                            new String(),
                                            71,
                                            0,
                                            500,
                                            false,
                                            0,
                                            -1,
                                            0);
        cols[7] = new OSQLExternalColumnDef("dataRedundancy",
                                            new String(),
                                            71,
                                            0,
                                            500,
                                            false,
                                            0,
                                            -1,
                                            0);
        // Uses type code 20, unlike the 129 given to the ISASSIGNED table column; see that column
        // above.
        cols[8] = new OSQLExternalColumnDef("isAssigned",
                                            new String(),
                                            20,
                                            0,
                                            500,
                                            false,
                                            0,
                                            -1,
                                            0);
        cols[9] = new OSQLExternalColumnDef("nameFormat",
                                            new String(),
                                            71,
                                            0,
                                            500,
                                            false,
                                            0,
                                            -1,
                                            0);
        cols[10] = new OSQLExternalColumnDef("name",
                                             new String(),
                                             25,
                                             0,
                                             500,
                                             false,
                                             0,
                                             -1,
                                             0);
        cols[11] = new OSQLExternalColumnDef("elementName",
                                             new String(),
                                             25,
                                             0,
                                             500,
                                             false,
                                             0,
                                             -1,
                                             0);
        // The only attribute with a non-empty second argument, DMStoragePool, and a non-zero last
        // argument, 131. It is also the only attribute with type code 144, and in the view's
        // select it is filled by a subquery rather than by a plain column. The
        // CompleteAssociationList entries in createDataAccessSpecs name this attribute.
        cols[12] = new OSQLExternalColumnDef("dmstoragepool",
                                             "DMStoragePool",
                                             144,
                                             0,
                                             500,
                                             false,
                                             0,
                                             -1,
                                             131);
        cols[13] = new OSQLExternalColumnDef("blockSize",
                                             new String(),
                                             14,
                                             0,
                                             500,
                                             false,
                                             0,
                                             -1,
                                             0);
        cols[14] = new OSQLExternalColumnDef("consumableBlocks",
                                             new String(),
                                             14,
                                             0,
                                             500,
                                             false,
                                             0,
                                             -1,
                                             0);
        cols[15] = new OSQLExternalColumnDef("groupName",
                                             new String(),
                                             25,
                                             0,
                                             500,
                                             false,
                                             0,
                                             -1,
                                             0);
        cols[16] = new OSQLExternalColumnDef("groupID",
                                             new String(),
                                             25,
                                             0,
                                             500,
                                             false,
                                             0,
                                             -1,
                                             0);
        cols[17] = new OSQLExternalColumnDef("nativeStatus",
                                             new String(),
                                             71,
                                             0,
                                             500,
                                             false,
                                             0,
                                             -1,
                                             0);
        cols[18] = new OSQLExternalColumnDef("numberOfBlocks",
                                             new String(),
                                             14,
                                             0,
                                             500,
                                             false,
                                             0,
                                             -1,
                                             0);
        cols[19] = new OSQLExternalColumnDef("poolID",
                                             new String(),
                                             25,
                                             0,
                                             500,
                                             false,
                                             0,
                                             -1,
                                             0);
        cols[20] = new OSQLExternalColumnDef("throttle",
                                             new String(),
                                             14,
                                             0,
                                             500,
                                             false,
                                             0,
                                             -1,
                                             0);
        // The bean attribute type is backed by the table column TYPE1; see that column above.
        cols[21] = new OSQLExternalColumnDef("type",
                                             new String(),
                                             71,
                                             0,
                                             500,
                                             false,
                                             0,
                                             -1,
                                             0);
        cols[22] = new OSQLExternalColumnDef("systemName",
                                             new String(),
                                             25,
                                             0,
                                             500,
                                             false,
                                             0,
                                             -1,
                                             0);
        cols[23] = new OSQLExternalColumnDef("deviceID",
                                             new String(),
                                             25,
                                             0,
                                             500,
                                             false,
                                             0,
                                             -1,
                                             0);
        // A new key array is built rather than reusing the first one, which the table type entry
        // still holds.
        arr2 = new String[1]; 
        arr2[0] = "dmPrimaryKey";
        // Entry 2 is the bean type, tied to the bean class by name. Its key dmPrimaryKey is the
        // attribute read from column 1 by both extractors.
        entry = new OSQLExternalCatalogType("DMSVCVDISK",
                                            "DMSVCVDISK_BO",
                                            "com.ibm.storage.mdm.dm.coserver.DMSVCVDISKBean",
                                            cols,
                                            arr2);
        ret91[2] = entry;
        // The two null arrays and the empty array are passed as the fourth, fifth and eighth
        // arguments of the view. Setting arr2 to null only rebinds the local variable; the key
        // array already handed to the bean type is not touched.
        String[] arr3 = null; 
        arr2 = null; 
        String[] arr4 = new String[0]; 
        // Entry 3 is the view that defines the bean type's content. Its select inner-joins the
        // base-entity alias t1 with _this t2 on DMPRIMARYKEY, so a row of this table with no
        // matching base-entity row is not returned. The final argument keeps only base-entity rows
        // whose DISCRIM_BASEENTITY equals DMSVCVDISK. For example, a base-entity row with
        // discriminator DMSVCVDISK and key K joins to the row of this table with DMPRIMARYKEY K.
        // The subquery picks the storage pool whose DMPRIMARYKEY equals
        // t2.DMSTORAGEPOOL_DMPRIMARYKEY.
        entry = new OSQLExternalCatalogView("DMSVCVDISK",
                                            "DMSVCVDISK_DMSVCVDISK_BO",
                                            "DMSVCVDISK_DMSVCVDISK2_Alias",
                                            arr2,
                                            arr3,
                                            "select t1.DMPRIMARYKEY,t1.CIMOBJECTPATH,t2.CAPACITY,t2.UNITS,t2.ENABLEDSTATUS,t2.REQUESTEDSTATUS,t2.PACKAGEREDUNDANCY,t2.DATAREDUNDANCY,t2.ISASSIGNED,t2.NAMEFORMAT,t2.NAME,t2.ELEMENTNAME,(select t3 from DMStoragePool_DMStoragePool2_Alias t3 where t3.DMPRIMARYKEY = t2.DMSTORAGEPOOL_DMPRIMARYKEY),t2.BLOCKSIZE,t2.CONSUMABLEBLOCKS,t2.GROUPNAME,t2.GROUPID,t2.NATIVESTATUS,t2.NUMBEROFBLOCKS,t2.POOLID,t2.THROTTLE,t2.TYPE1,t2.SYSTEMNAME,t2.DEVICEID from BaseEntity_BaseEntity1_Alias t1, _this t2 where t1.DMPRIMARYKEY=t2.DMPRIMARYKEY",
                                            "DMVolume",
                                            arr4,
                                            0,
                                            "t1.DISCRIM_BASEENTITY='DMSVCVDISK'");
        // The order of the four entries is alias, table type, bean type, view; each later entry
        // names only entries placed before it in the array.
        ret91[3] = entry;
        return ret91;
    }

    /**
     * Builds nine specs, one per function name of the function set class: create, remove, two
     * store variants, find-all, two primary-key finders and two storage-pool finders. The paired
     * variants share a spec name and input record name and differ in a single flag: optimistic for
     * Store, read access for the finders. A ResourceException from any step ends the method
     * without returning a partly filled collection.
     */
    public Collection createDataAccessSpecs()
        throws ResourceException
    {
        // The initial capacity of 9 equals the number of specs added below.
        Collection ret92 = new ArrayList(9);
        EJBDataAccessSpec das;

        // Each spec gets a fresh object from the factory and its own interaction spec, so no two
        // entries share mutable state.
        das = DataAccessSpecFactory.getDataAccessSpec();
        WSInteractionSpecImpl ispec41 = new WSInteractionSpecImpl();
        // Every interaction spec points at the same function set class and selects one of its
        // functions by the name set on the next line; that name must exist in the function set or
        // the lookup will not find it.
        ispec41.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMSVCVDISKBeanFunctionSet_baad80d5");
        ispec41.setFunctionName("Create"); 
        das.setInteractionSpec(ispec41);
        das.setSpecName("Create");
        das.setInputRecordName("Create");
        // Create, Remove and the plain Store run with the optimistic flag false; only
        // StoreUsingOCC sets it true.
        das.setOptimistic(false);
        // Type codes are passed through as given: 1 for Create, 3 for Remove, 2 for both Store
        // variants, 4 for the find-all and storage-pool finders and 8 for both primary-key
        // finders.
        das.setType(1);
        // The query scope names DMSVCVDISK, the first argument shared by all four catalog entries
        // from getMetadata.
        das.setQueryScope(new String[] {"DMSVCVDISK"});
        ret92.add(das);

        // Remove uses the same structure as Create but with its own function name and type code 3,
        // and like Create it sets no extractor.
        das = DataAccessSpecFactory.getDataAccessSpec();
        WSInteractionSpecImpl ispec42 = new WSInteractionSpecImpl();
        ispec42.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMSVCVDISKBeanFunctionSet_baad80d5");
        ispec42.setFunctionName("Remove"); 
        das.setInteractionSpec(ispec42);
        das.setSpecName("Remove");
        das.setInputRecordName("Remove");
        das.setOptimistic(false);
        das.setType(3);
        das.setQueryScope(new String[] {"DMSVCVDISK"});
        ret92.add(das);

        // Plain store; the next spec uses the same spec name Store and differs only in its
        // function name and the optimistic flag.
        das = DataAccessSpecFactory.getDataAccessSpec();
        WSInteractionSpecImpl ispec43 = new WSInteractionSpecImpl();
        ispec43.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMSVCVDISKBeanFunctionSet_baad80d5");
        ispec43.setFunctionName("Store"); 
        das.setInteractionSpec(ispec43);
        das.setSpecName("Store");
        das.setInputRecordName("Store");
        das.setOptimistic(false);
        das.setType(2);
        das.setQueryScope(new String[] {"DMSVCVDISK"});
        ret92.add(das);

        // Optimistic variant of Store. Both entries carry spec name Store and input record name
        // Store, so the runtime can choose between them by the optimistic flag while building the
        // same input record.
        das = DataAccessSpecFactory.getDataAccessSpec();
        WSInteractionSpecImpl ispec44 = new WSInteractionSpecImpl();
        ispec44.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMSVCVDISKBeanFunctionSet_baad80d5");
        ispec44.setFunctionName("StoreUsingOCC"); 
        das.setInteractionSpec(ispec44);
        das.setSpecName("Store");
        das.setInputRecordName("Store");
        das.setOptimistic(true);
        das.setType(2);
        das.setQueryScope(new String[] {"DMSVCVDISK"});
        ret92.add(das);

        // Find-all is the only spec whose query scope lists BaseEntity as well as DMSVCVDISK, and
        // the only one that wraps getExtractorfindAll rather than getExtractor.
        das = DataAccessSpecFactory.getDataAccessSpec();
        WSInteractionSpecImpl ispec45 = new WSInteractionSpecImpl();
        ispec45.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMSVCVDISKBeanFunctionSet_baad80d5");
        ispec45.setFunctionName("FindAll"); 
        das.setInteractionSpec(ispec45);
        das.setSpecName("FindAll");
        das.setInputRecordName("FindAll");
        das.setOptimistic(false);
        das.setType(4);
        das.setQueryScope(new String[] {"DMSVCVDISK", "BaseEntity"});
        // Read-only access with duplicates both allowed and expected, and many results; the two
        // primary-key finders set the opposite values for duplicates and result count.
        das.setReadAccess(true);
        das.setAllowDuplicates(true);
        das.setContainsDuplicates(true);
        das.setSingleResult(false);
        // WholeRowExtractor wraps a new extractor from getExtractorfindAll, so this spec reads
        // data columns, key column 1 and discrimination column 3 as configured there.
        das.setExtractor(new WholeRowExtractor(getExtractorfindAll()));
        ret92.add(das);

        // Primary-key finder for reads: single result, no duplicates, type code 8.
        das = DataAccessSpecFactory.getDataAccessSpec();
        WSInteractionSpecImpl ispec46 = new WSInteractionSpecImpl();
        ispec46.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMSVCVDISKBeanFunctionSet_baad80d5");
        ispec46.setFunctionName("FindByPrimaryKey"); 
        das.setInteractionSpec(ispec46);
        das.setSpecName("FindByPrimaryKey");
        das.setInputRecordName("FindByPrimaryKey");
        das.setOptimistic(false);
        das.setType(8);
        das.setQueryScope(new String[] {"DMSVCVDISK"});
        das.setReadAccess(true);
        das.setAllowDuplicates(false);
        das.setContainsDuplicates(false);
        das.setSingleResult(true);
        // Each finder calls getExtractor again, so this spec's extractor is a separate instance
        // from the one given to the for-update variant below.
        das.setExtractor(new WholeRowExtractor(getExtractor()));
        ret92.add(das);

        // For-update variant of the primary-key finder. It shares spec name FindByPrimaryKey and
        // the same input record, and differs only in its function name and in setting read access
        // to false.
        das = DataAccessSpecFactory.getDataAccessSpec();
        WSInteractionSpecImpl ispec47 = new WSInteractionSpecImpl();
        ispec47.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMSVCVDISKBeanFunctionSet_baad80d5");
        ispec47.setFunctionName("FindByPrimaryKeyForUpdate"); 
        das.setInteractionSpec(ispec47);
        das.setSpecName("FindByPrimaryKey");
        das.setInputRecordName("FindByPrimaryKey");
        das.setOptimistic(false);
        das.setType(8);
        das.setQueryScope(new String[] {"DMSVCVDISK"});
        // The flag set to false here is the only setting, besides the function name, that
        // separates this spec from the read-only primary-key finder above.
        das.setReadAccess(false);
        das.setAllowDuplicates(false);
        das.setContainsDuplicates(false);
        das.setSingleResult(true);
        das.setExtractor(new WholeRowExtractor(getExtractor()));
        ret92.add(das);

        // Finds volumes by storage-pool key and may return many rows with duplicates, like
        // find-all, but its query scope lists only DMSVCVDISK.
        das = DataAccessSpecFactory.getDataAccessSpec();
        WSInteractionSpecImpl ispec48 = new WSInteractionSpecImpl();
        ispec48.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMSVCVDISKBeanFunctionSet_baad80d5");
        ispec48.setFunctionName("findDmvolumeByDmstoragepoolKey_Local"); 
        das.setInteractionSpec(ispec48);
        das.setSpecName("findDmvolumeByDmstoragepoolKey_Local");
        das.setInputRecordName("findDmvolumeByDmstoragepoolKey_Local");
        das.setOptimistic(false);
        das.setType(4);
        // The association list has capacity 1 and names only the dmstoragepool attribute, the one
        // attribute that getMetadata fills by a subquery on the storage-pool alias.
        CompleteAssociationList cl61 = new CompleteAssociationList(1);
        cl61.add(new String[]{"dmstoragepool"});
        das.setCompleteAssociationList(cl61);
        das.setQueryScope(new String[] {"DMSVCVDISK"});
        das.setReadAccess(true);
        das.setAllowDuplicates(true);
        das.setContainsDuplicates(true);
        das.setSingleResult(false);
        // Uses getExtractor rather than getExtractorfindAll, so it shares its column layout with
        // the primary-key finders; both layouts are identical today.
        das.setExtractor(new WholeRowExtractor(getExtractor()));
        ret92.add(das);

        // For-update twin of the storage-pool finder. Its spec name and input record name are the
        // same as the read-only spec, while the function name carries the ForUpdate suffix.
        das = DataAccessSpecFactory.getDataAccessSpec();
        WSInteractionSpecImpl ispec49 = new WSInteractionSpecImpl();
        ispec49.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMSVCVDISKBeanFunctionSet_baad80d5");
        ispec49.setFunctionName("findDmvolumeByDmstoragepoolKey_LocalForUpdate"); 
        das.setInteractionSpec(ispec49);
        das.setSpecName("findDmvolumeByDmstoragepoolKey_Local");
        das.setInputRecordName("findDmvolumeByDmstoragepoolKey_Local");
        das.setOptimistic(false);
        das.setType(4);
        // Gets its own association list instead of reusing cl61, so the two storage-pool specs do
        // not share a list object.
        CompleteAssociationList cl62 = new CompleteAssociationList(1);
        cl62.add(new String[]{"dmstoragepool"});
        das.setCompleteAssociationList(cl62);
        das.setQueryScope(new String[] {"DMSVCVDISK"});
        // As with the primary-key pair, read access false is what marks this spec as the update
        // variant of the storage-pool finder.
        das.setReadAccess(false);
        das.setAllowDuplicates(true);
        das.setContainsDuplicates(true);
        das.setSingleResult(false);
        das.setExtractor(new WholeRowExtractor(getExtractor()));
        ret92.add(das);

        // The returned list holds the nine specs in the order added: Create, Remove, Store,
        // StoreUsingOCC, FindAll, FindByPrimaryKey, FindByPrimaryKeyForUpdate, then the two
        // storage-pool finders.
        return ret92;
    }

}
