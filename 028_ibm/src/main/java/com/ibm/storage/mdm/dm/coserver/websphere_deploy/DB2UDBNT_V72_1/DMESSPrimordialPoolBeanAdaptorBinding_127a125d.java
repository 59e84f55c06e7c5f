/*
 * Gives the persistence runtime what it needs to load and store DMESSPrimordialPool beans against
 * DB2: row extractors, an injector, a relational resource adapter, query catalog metadata and a
 * list of data access specs. getMetadata describes the pool table and a pool-to-package link
 * table, with their aliases. It also describes a 23-attribute bean type and the view query that
 * builds each bean by joining its base-entity row to its pool row and nesting the related
 * controller, packages and volumes. createDataAccessSpecs names thirteen operations in the
 * DMESSPrimordialPoolBeanFunctionSet_127a125d function set, and its finder specs wrap extractors
 * from getExtractor or getExtractorfindAll. The class has no fields and each method builds new
 * objects on every call, so the methods need no particular call order.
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

public class DMESSPrimordialPoolBeanAdaptorBinding_127a125d implements BeanAdaptorBinding {
    /**
     * Builds a new extractor. It reads the primary key from column 1, the bean data from columns
     * 1, 2 and 4 through 22, and the discriminator from column 3. Column 1 sits in both the key
     * list and the data list, so the key value is read for both. Every spec with an extractor
     * except FindAll wraps this method's result in a WholeRowExtractor, so a change here reaches
     * the primary-key lookups and all four related-key finders at once.
     */
    public EJBExtractor getExtractor() {
        AbstractEJBExtractor extractor = new DMESSPrimordialPoolBeanExtractor_127a125d();

        // One variable is reused for all three arrays. Each block allocates a new array before its
        // setter call, so reassigning the variable does not change an array already handed to the
        // extractor.
        int[] columnMapping;
        {
            columnMapping = new int[1];
            columnMapping[0] = 1;
        }
        extractor.setPrimaryKeyColumns(columnMapping);
        {
            // Holds 21 entries: 1 and 2, then 4 through 22 in order. Column 3 is skipped because
            // it is passed below as the discrimination column. For example, entry 2 holds 4 and
            // entry 20 holds 22. Adding a result column means growing the array and extending this
            // sequence.
            columnMapping = new int[21];
            columnMapping[0] = 1;
            columnMapping[1] = 2;
            columnMapping[2] = 4;
            columnMapping[3] = 5;
            columnMapping[4] = 6;
            columnMapping[5] = 7;
            columnMapping[6] = 8;
            columnMapping[7] = 9;
            columnMapping[8] = 10;
            columnMapping[9] = 11;
            columnMapping[10] = 12;
            columnMapping[11] = 13;
            columnMapping[12] = 14;
            columnMapping[13] = 15;
            columnMapping[14] = 16;
            columnMapping[15] = 17;
            columnMapping[16] = 18;
            columnMapping[17] = 19;
            columnMapping[18] = 20;
            columnMapping[19] = 21;
            columnMapping[20] = 22;
        }
        extractor.setDataColumns(columnMapping);
        {
            // Column 3 is the only position left out of the data list above, so no column is read
            // both as data and as discriminator.
            columnMapping = new int[1];
            columnMapping[0] = 3;
        }
        extractor.setDiscriminationColumns(columnMapping);
        return extractor;
    }

    /**
     * Builds the same mapping as getExtractor, entry for entry. It is a separate method, and only
     * the FindAll spec uses it. A change to FindAll's row layout therefore belongs here and leaves
     * the other finders alone, and a change to getExtractor does not reach FindAll.
     */
    public EJBExtractor getExtractorfindAll() {
        AbstractEJBExtractor extractor = new DMESSPrimordialPoolBeanExtractor_127a125d();

        int[] columnMapping;
        {
            columnMapping = new int[1];
            columnMapping[0] = 1;
        }
        extractor.setPrimaryKeyColumns(columnMapping);
        {
            columnMapping = new int[21];
            columnMapping[0] = 1;
            columnMapping[1] = 2;
            columnMapping[2] = 4;
            columnMapping[3] = 5;
            columnMapping[4] = 6;
            columnMapping[5] = 7;
            columnMapping[6] = 8;
            columnMapping[7] = 9;
            columnMapping[8] = 10;
            columnMapping[9] = 11;
            columnMapping[10] = 12;
            columnMapping[11] = 13;
            columnMapping[12] = 14;
            columnMapping[13] = 15;
            columnMapping[14] = 16;
            columnMapping[15] = 17;
            columnMapping[16] = 18;
            columnMapping[17] = 19;
            columnMapping[18] = 20;
            columnMapping[19] = 21;
            columnMapping[20] = 22;
        }
        extractor.setDataColumns(columnMapping);
        {
            columnMapping = new int[1];
            columnMapping[0] = 3;
        }
        extractor.setDiscriminationColumns(columnMapping);
        return extractor;
    }

    /**
     * Returns a new injector on each call; the binding keeps no reference to it.
     */
    public EJBInjector getInjector() {
        return new DMESSPrimordialPoolBeanInjectorImpl_127a125d();
    }

    /**
     * Delegates to WSRelationalRAAdapter.createAdapter and returns its result unchanged.
     */
    public EJBToRAAdapter getAdapter() {
        return WSRelationalRAAdapter.createAdapter();
    }

    /**
     * Fills a six-slot array in a fixed order: pool table alias, pool table type, link table
     * alias, link table type, bean type, then the view that maps query rows onto the bean.
     * entryCount goes up after each store and reaches 6 exactly when the array is full. Adding a
     * seventh entry without growing the array would throw ArrayIndexOutOfBoundsException. The
     * filled array is returned as Object[].
     */
    public Object[] getMetadata() {
        OSQLExternalCatalogEntry[] entries;
        int entryCount = 0;
        {
            entries = new OSQLExternalCatalogEntry[6];
            OSQLExternalCatalogEntry entry = null;

            {
                // This alias ties the catalog to the DB2 table DMEJB.DMSTORAGEPOOL and to the type
                // DMESSPrimordialPool_DMESSPrimordialPool2_Table. That type name is the catalog
                // name, an underscore, then the local name of the type built next. The view names
                // this alias the same way, as DMESSPrimordialPool_DMESSPrimordialPool2_Alias, so
                // the local names here and that prefixed form must stay in step.
                entry = new OSQLExternalCatalogRDBAlias("DMESSPrimordialPool", "DMESSPrimordialPool2_Alias", "DB2NT", "DMEJB.DMSTORAGEPOOL", "DMESSPrimordialPool_DMESSPrimordialPool2_Table");
                // The post-increment stores at the current count and then advances it, so this
                // first entry lands in slot 0.
                entries[entryCount++] = entry;
            }
            {
                // Twenty physical columns: eighteen attribute columns, the foreign key
                // DMSTORAGECONTROLLER_DMPRIMAR16 that the view's controller subquery matches on,
                // and DMPRIMARYKEY. The view selects the eighteen attribute columns by name as
                // t2.TOTALMANAGEDSPACE through t2.REDUNDANCY, so renaming one here means renaming
                // it in the query too. The boolean argument is true only on DMPRIMARYKEY, the
                // column listed as the key below.
                OSQLExternalColumnDef[] columns = new OSQLExternalColumnDef[20];
                {
                    columns[0] = new OSQLExternalColumnDef("TOTALMANAGEDSPACE", new String(), 14, 0, 500, false, 0, -1, 0);
                    columns[1] = new OSQLExternalColumnDef("POOLID", new String(), 25, 250, 500, false, 0, -1, 0);
                    columns[2] = new OSQLExternalColumnDef("PRIMORDIAL", new String(), 129, 0, 500, false, 0, -1, 0);
                    columns[3] = new OSQLExternalColumnDef("REMAININGMANAGEDSPACE", new String(), 14, 0, 500, false, 0, -1, 0);
                    columns[4] = new OSQLExternalColumnDef("STATUS", new String(), 25, 250, 500, false, 0, -1, 0);
                    columns[5] = new OSQLExternalColumnDef("ELEMENTNAME", new String(), 25, 250, 500, false, 0, -1, 0);
                    columns[6] = new OSQLExternalColumnDef("CAPELEMENTNAME", new String(), 25, 250, 500, false, 0, -1, 0);
                    columns[7] = new OSQLExternalColumnDef("ELEMENTTYPE", new String(), 71, 0, 500, false, 0, -1, 0);
                    columns[8] = new OSQLExternalColumnDef("DELTARESDEF", new String(), 71, 0, 500, false, 0, -1, 0);
                    columns[9] = new OSQLExternalColumnDef("DELTARESMAX", new String(), 71, 0, 500, false, 0, -1, 0);
                    columns[10] = new OSQLExternalColumnDef("DELTARESMIN", new String(), 71, 0, 500, false, 0, -1, 0);
                    columns[11] = new OSQLExternalColumnDef("PACKREDUNDANCYDEF", new String(), 71, 0, 500, false, 0, -1, 0);
                    columns[12] = new OSQLExternalColumnDef("PACKREDUNDANCYMAX", new String(), 71, 0, 500, false, 0, -1, 0);
                    columns[13] = new OSQLExternalColumnDef("PACKREDUNDANCYMIN", new String(), 71, 0, 500, false, 0, -1, 0);
                    columns[14] = new OSQLExternalColumnDef("DATAREDUNDANCYDEF", new String(), 71, 0, 500, false, 0, -1, 0);
                    columns[15] = new OSQLExternalColumnDef("DATAREDUNDANCYMAX", new String(), 71, 0, 500, false, 0, -1, 0);
                    columns[16] = new OSQLExternalColumnDef("DATAREDUNDANCYMIN", new String(), 71, 0, 500, false, 0, -1, 0);
                    columns[17] = new OSQLExternalColumnDef("REDUNDANCY", new String(), 25, 250, 500, false, 0, -1, 0);
                    columns[18] = new OSQLExternalColumnDef("DMSTORAGECONTROLLER_DMPRIMAR16", new String(), 25, 250, 500, false, 0, -1, 0);
                    columns[19] = new OSQLExternalColumnDef("DMPRIMARYKEY", new String(), 25, 250, 500, true, 0, -1, 0);
                }
                // The single key column DMPRIMARYKEY is what the view joins on
                // (t1.DMPRIMARYKEY=t2.DMPRIMARYKEY) and what the volume subquery compares against.
                String[] primaryKeyColumnNames;
                {
                    primaryKeyColumnNames = new String[1];
                    primaryKeyColumnNames[0] = "DMPRIMARYKEY";
                }
                entry = new OSQLExternalCatalogType("DMESSPrimordialPool", "DMESSPrimordialPool2_Table", null, columns, primaryKeyColumnNames);
                entries[entryCount++] = entry;
            }
            {
                // Alias for the link table DMEJB.Dmphysicalpackage_Dmstoragepool. The package
                // subquery in the view reads it as t5 under the prefixed name
                // DMESSPrimordialPool_Dmphysicalpackage_Dmstoragepool_Alias.
                entry = new OSQLExternalCatalogRDBAlias("DMESSPrimordialPool", "Dmphysicalpackage_Dmstoragepool_Alias", "DB2NT", "DMEJB.Dmphysicalpackage_Dmstoragepool", "DMESSPrimordialPool_Dmphysicalpackage_Dmstoragepool_Table");
                entries[entryCount++] = entry;
            }
            {
                // The link table holds only its two key columns. Both are flagged true and both
                // are named in the composite key below, so each link row is identified by the pair
                // of package key and pool key.
                OSQLExternalColumnDef[] columns = new OSQLExternalColumnDef[2];
                {
                    columns[0] = new OSQLExternalColumnDef("DMPHYSICALPACKAGE_DMPRIMARYKEY", new String(), 25, 250, 500, true, 0, -1, 0);
                    columns[1] = new OSQLExternalColumnDef("DMSTORAGEPOOL_DMPRIMARYKEY", new String(), 25, 250, 500, true, 0, -1, 0);
                }
                String[] primaryKeyColumnNames;
                {
                    primaryKeyColumnNames = new String[2];
                    primaryKeyColumnNames[0] = "DMPHYSICALPACKAGE_DMPRIMARYKEY";
                    primaryKeyColumnNames[1] = "DMSTORAGEPOOL_DMPRIMARYKEY";
                }
                entry = new OSQLExternalCatalogType("DMESSPrimordialPool", "Dmphysicalpackage_Dmstoragepool_Table", null, columns, primaryKeyColumnNames);
                entries[entryCount++] = entry;
            }
            {
                // Bean-side shape of the pool: 23 attributes in the same order as the view's
                // select list. That is dmPrimaryKey and cimObjectPath from the base-entity row,
                // eighteen pool attributes from the pool table, then three reference attributes.
                // The last three carry the target names DMStorageController, DMPhysicalPackage and
                // DMVolume and share a type code unlike any scalar column. When adding or moving
                // an attribute, keep this array and the select list in step.
                OSQLExternalColumnDef[] columns = new OSQLExternalColumnDef[23];
                {
                    columns[0] = new OSQLExternalColumnDef("dmPrimaryKey", new String(), 25, 0, 500, false, 0, -1, 0);
                    columns[1] = new OSQLExternalColumnDef("cimObjectPath", new String(), 25, 0, 500, false, 0, -1, 0);
                    columns[2] = new OSQLExternalColumnDef("totalManagedSpace", new String(), 14, 0, 500, false, 0, -1, 0);
                    columns[3] = new OSQLExternalColumnDef("poolID", new String(), 25, 0, 500, false, 0, -1, 0);
                    columns[4] = new OSQLExternalColumnDef("primordial", new String(), 20, 0, 500, false, 0, -1, 0);
                    columns[5] = new OSQLExternalColumnDef("remainingManagedSpace", new String(), 14, 0, 500, false, 0, -1, 0);
                    columns[6] = new OSQLExternalColumnDef("status", new String(), 25, 0, 500, false, 0, -1, 0);
                    columns[7] = new OSQLExternalColumnDef("elementName", new String(), 25, 0, 500, false, 0, -1, 0);
                    columns[8] = new OSQLExternalColumnDef("capabilitiesElementName", new String(), 25, 0, 500, false, 0, -1, 0);
                    columns[9] = new OSQLExternalColumnDef("elementType", new String(), 71, 0, 500, false, 0, -1, 0);
                    columns[10] = new OSQLExternalColumnDef("deltaResDefault", new String(), 71, 0, 500, false, 0, -1, 0);
                    columns[11] = new OSQLExternalColumnDef("deltaResMax", new String(), 71, 0, 500, false, 0, -1, 0);
                    columns[12] = new OSQLExternalColumnDef("deltaResMin", new String(), 71, 0, 500, false, 0, -1, 0);
                    columns[13] = new OSQLExternalColumnDef("packageRedDefault", new String(), 71, 0, 500, false, 0, -1, 0);
                    columns[14] = new OSQLExternalColumnDef("packageRedMax", new String(), 71, 0, 500, false, 0, -1, 0);
                    columns[15] = new OSQLExternalColumnDef("packageRedMin", new String(), 71, 0, 500, false, 0, -1, 0);
                    columns[16] = new OSQLExternalColumnDef("dataRedDefault", new String(), 71, 0, 500, false, 0, -1, 0);
                    columns[17] = new OSQLExternalColumnDef("dataRedMax", new String(), 71, 0, 500, false, 0, -1, 0);
                    columns[18] = new OSQLExternalColumnDef("dataRedMin", new String(), 71, 0, 500, false, 0, -1, 0);
                    columns[19] = new OSQLExternalColumnDef("redundancy", new String(), 25, 0, 500, false, 0, -1, 0);
                    columns[20] = new OSQLExternalColumnDef("dmstoragecontroller", "DMStorageController", 144, 0, 500, false, 0, -1, 131);
                    columns[21] = new OSQLExternalColumnDef("dmphysicalpackage", "DMPhysicalPackage", 144, 0, 82, false, 0, -1, 131);
                    columns[22] = new OSQLExternalColumnDef("dmvolume", "DMVolume", 144, 0, 82, false, 0, -1, 131);
                }
                // dmPrimaryKey lines up with the first item of the view's select list,
                // t1.DMPRIMARYKEY, which is the same value the extractors read as the primary key.
                String[] primaryKeyColumnNames;
                {
                    primaryKeyColumnNames = new String[1];
                    primaryKeyColumnNames[0] = "dmPrimaryKey";
                }
                // Unlike the two table types, which pass null here, this type names the bean class
                // com.ibm.storage.mdm.dm.coserver.DMESSPrimordialPoolBean as its third argument.
                entry = new OSQLExternalCatalogType("DMESSPrimordialPool", "DMESSPrimordialPool_BO", "com.ibm.storage.mdm.dm.coserver.DMESSPrimordialPoolBean", columns, primaryKeyColumnNames);
                entries[entryCount++] = entry;
            }
            {
                // Both association-name arrays are null and superTypes is empty, so the view is
                // built with no association names and no supertypes.
                String[] associationNames_a = (String[])null;
                String[] associationNames_b = (String[])null;
                String[] superTypes = new String[0];
                // The predicate keeps only base-entity rows t1 whose DISCRIM_BASEENTITY is
                // DMESSPrimordialPool; rows with any other discriminator value are filtered out
                // before the join yields a bean.
                String predicate = "t1.DISCRIM_BASEENTITY='DMESSPrimordialPool'";
                // Joins the base-entity row t1 to the pool row t2 (_this) on DMPRIMARYKEY and
                // selects 23 items: two from t1, eighteen from t2, then three subqueries. The
                // controller subquery picks the t3 whose key equals
                // t2.DMSTORAGECONTROLLER_DMPRIMAR16. The package subquery nests each x1 reached
                // through a t5 link row whose DMSTORAGEPOOL_DMPRIMARYKEY equals this pool's key.
                // For example, a pool with two link rows nests two packages. The volume subquery
                // nests each t6 whose DMSTORAGEPOOL_DMPRIMARYKEY equals t2.DMPRIMARYKEY.
                entry = new OSQLExternalCatalogView("DMESSPrimordialPool", "DMESSPrimordialPool_DMESSPrimordialPool_BO", "DMESSPrimordialPool_DMESSPrimordialPool2_Alias",
                        associationNames_a, associationNames_b, "select t1.DMPRIMARYKEY,t1.CIMOBJECTPATH,t2.TOTALMANAGEDSPACE,t2.POOLID,t2.PRIMORDIAL,t2.REMAININGMANAGEDSPACE,t2.STATUS,t2.ELEMENTNAME,t2.CAPELEMENTNAME,t2.ELEMENTTYPE," +
                        "t2.DELTARESDEF,t2.DELTARESMAX,t2.DELTARESMIN,t2.PACKREDUNDANCYDEF,t2.PACKREDUNDANCYMAX,t2.PACKREDUNDANCYMIN," +
                        "t2.DATAREDUNDANCYDEF,t2.DATAREDUNDANCYMAX,t2.DATAREDUNDANCYMIN,t2.REDUNDANCY," +
                        "(select t3 from DMStorageController_DMStorageController2_Alias t3 where t3.DMPRIMARYKEY = t2.DMSTORAGECONTROLLER_DMPRIMAR16)," +
                        "(select  nest  (x1) from DMPhysicalPackage_DMPhysicalPackage1_Alias x1, DMESSPrimordialPool_Dmphysicalpackage_Dmstoragepool_Alias t5 where t5.DMSTORAGEPOOL_DMPRIMARYKEY = t1.DMPRIMARYKEY and x1.DMPRIMARYKEY = t5.DMPHYSICALPACKAGE_DMPRIMARYKEY)," +
                        "(select  nest  (t6) from DMVolume_DMVolume2_Alias t6 where t6.DMSTORAGEPOOL_DMPRIMARYKEY = t2.DMPRIMARYKEY) " +
                                        "from BaseEntity_BaseEntity1_Alias t1, _this t2 where t1.DMPRIMARYKEY=t2.DMPRIMARYKEY",
                                        "DMStoragePool", superTypes, 0, predicate);
                // This is the sixth store; entryCount becomes 6 and every slot of the array is
                // filled.
                entries[entryCount++] = entry;
            }
        }
        return entries;
    }

    /**
     * Builds thirteen specs, matching the ArrayList's initial capacity. They are Create, Remove,
     * Store, StoreUsingOCC, FindAll, FindByPrimaryKey with its ForUpdate variant, two related-key
     * finder pairs, and create and remove specs for the pool-package tuple. Every interaction
     * names the same function set class by its fully qualified name plus a function name, so that
     * string and every function name must match the function set. Only the finder specs get an
     * extractor; the write and tuple specs set none.
     */
    public Collection createDataAccessSpecs() throws ResourceException {
        Collection result = new ArrayList(13);

        {
            EJBDataAccessSpec dataAccessSpec = DataAccessSpecFactory.getDataAccessSpec();

            {
                WSInteractionSpecImpl interactionSpec = new WSInteractionSpecImpl();
                interactionSpec.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMESSPrimordialPoolBeanFunctionSet_127a125d");
                interactionSpec.setFunctionName("Create");
                dataAccessSpec.setInteractionSpec(interactionSpec);
            }

            // Spec name and input record name equal the function name here. Create uses type 1,
            // Remove 3, both Store specs 2, FindAll and the related-key finders 4, the tuple specs
            // 6 and 7, and the primary-key lookups 8.
            dataAccessSpec.setSpecName("Create");
            dataAccessSpec.setInputRecordName("Create");
            dataAccessSpec.setOptimistic(false);
            dataAccessSpec.setType(1);
            // Create, Remove and both Store specs are scoped to DMESSPrimordialPool alone.
            dataAccessSpec.setQueryScope(new String[] {"DMESSPrimordialPool"});
            result.add(dataAccessSpec);
        }
        {
            EJBDataAccessSpec dataAccessSpec = DataAccessSpecFactory.getDataAccessSpec();

            {
                WSInteractionSpecImpl interactionSpec = new WSInteractionSpecImpl();
                interactionSpec.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMESSPrimordialPoolBeanFunctionSet_127a125d");
                interactionSpec.setFunctionName("Remove");
                dataAccessSpec.setInteractionSpec(interactionSpec);
            }

            dataAccessSpec.setSpecName("Remove");
            dataAccessSpec.setInputRecordName("Remove");
            dataAccessSpec.setOptimistic(false);
            dataAccessSpec.setType(3);
            dataAccessSpec.setQueryScope(new String[] {"DMESSPrimordialPool"});
            result.add(dataAccessSpec);
        }
        {
            EJBDataAccessSpec dataAccessSpec = DataAccessSpecFactory.getDataAccessSpec();

            {
                WSInteractionSpecImpl interactionSpec = new WSInteractionSpecImpl();
                interactionSpec.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMESSPrimordialPoolBeanFunctionSet_127a125d");
                interactionSpec.setFunctionName("Store");
                dataAccessSpec.setInteractionSpec(interactionSpec);
            }

            dataAccessSpec.setSpecName("Store");
            dataAccessSpec.setInputRecordName("Store");
            dataAccessSpec.setOptimistic(false);
            dataAccessSpec.setType(2);
            dataAccessSpec.setQueryScope(new String[] {"DMESSPrimordialPool"});
            result.add(dataAccessSpec);
        }
        {
            EJBDataAccessSpec dataAccessSpec = DataAccessSpecFactory.getDataAccessSpec();

            {
                WSInteractionSpecImpl interactionSpec = new WSInteractionSpecImpl();
                interactionSpec.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMESSPrimordialPoolBeanFunctionSet_127a125d");
                interactionSpec.setFunctionName("StoreUsingOCC");
                dataAccessSpec.setInteractionSpec(interactionSpec);
            }

            // StoreUsingOCC reuses the spec name Store, the input record Store and type 2. Only
            // its function name and the optimistic flag, set to true, set it apart from the plain
            // Store spec above.
            dataAccessSpec.setSpecName("Store");
            dataAccessSpec.setInputRecordName("Store");
            dataAccessSpec.setOptimistic(true);
            dataAccessSpec.setType(2);
            dataAccessSpec.setQueryScope(new String[] {"DMESSPrimordialPool"});
            result.add(dataAccessSpec);
        }
        {
            EJBDataAccessSpec dataAccessSpec = DataAccessSpecFactory.getDataAccessSpec();

            {
                WSInteractionSpecImpl interactionSpec = new WSInteractionSpecImpl();
                interactionSpec.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMESSPrimordialPoolBeanFunctionSet_127a125d");
                interactionSpec.setFunctionName("FindAll");
                dataAccessSpec.setInteractionSpec(interactionSpec);
            }

            dataAccessSpec.setSpecName("FindAll");
            dataAccessSpec.setInputRecordName("FindAll");
            dataAccessSpec.setOptimistic(false);
            dataAccessSpec.setType(4);
            // FindAll alone adds BaseEntity to its query scope; BaseEntity is also the entity
            // whose alias the view joins as t1. All other scoped specs list only
            // DMESSPrimordialPool.
            dataAccessSpec.setQueryScope(new String[] {"DMESSPrimordialPool", "BaseEntity"});
            dataAccessSpec.setReadAccess(true);
            // Duplicates are allowed and expected and many rows may come back. This is the
            // opposite of the primary-key lookups below, which return a single result with
            // duplicates off.
            dataAccessSpec.setAllowDuplicates(true);
            dataAccessSpec.setContainsDuplicates(true);
            dataAccessSpec.setSingleResult(false);
            // The only spec built on getExtractorfindAll rather than getExtractor.
            dataAccessSpec.setExtractor(new WholeRowExtractor(getExtractorfindAll()));
            result.add(dataAccessSpec);
        }
        {
            EJBDataAccessSpec dataAccessSpec = DataAccessSpecFactory.getDataAccessSpec();

            {
                WSInteractionSpecImpl interactionSpec = new WSInteractionSpecImpl();
                interactionSpec.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMESSPrimordialPoolBeanFunctionSet_127a125d");
                interactionSpec.setFunctionName("FindByPrimaryKey");
                dataAccessSpec.setInteractionSpec(interactionSpec);
            }

            dataAccessSpec.setSpecName("FindByPrimaryKey");
            dataAccessSpec.setInputRecordName("FindByPrimaryKey");
            dataAccessSpec.setOptimistic(false);
            // Shares type 8 with the ForUpdate variant that follows; both expect exactly one row
            // for a given key.
            dataAccessSpec.setType(8);
            dataAccessSpec.setQueryScope(new String[] {"DMESSPrimordialPool"});
            dataAccessSpec.setReadAccess(true);
            dataAccessSpec.setAllowDuplicates(false);
            dataAccessSpec.setContainsDuplicates(false);
            dataAccessSpec.setSingleResult(true);
            dataAccessSpec.setExtractor(new WholeRowExtractor(getExtractor()));
            result.add(dataAccessSpec);
        }
        {
            EJBDataAccessSpec dataAccessSpec = DataAccessSpecFactory.getDataAccessSpec();

            {
                WSInteractionSpecImpl interactionSpec = new WSInteractionSpecImpl();
                interactionSpec.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMESSPrimordialPoolBeanFunctionSet_127a125d");
                interactionSpec.setFunctionName("FindByPrimaryKeyForUpdate");
                dataAccessSpec.setInteractionSpec(interactionSpec);
            }

            // The ForUpdate variant keeps the spec name FindByPrimaryKey, the same input record
            // and every other setting. It differs only in its function name and in readAccess,
            // which is false.
            dataAccessSpec.setSpecName("FindByPrimaryKey");
            dataAccessSpec.setInputRecordName("FindByPrimaryKey");
            dataAccessSpec.setOptimistic(false);
            dataAccessSpec.setType(8);
            dataAccessSpec.setQueryScope(new String[] {"DMESSPrimordialPool"});
            dataAccessSpec.setReadAccess(false);
            dataAccessSpec.setAllowDuplicates(false);
            dataAccessSpec.setContainsDuplicates(false);
            dataAccessSpec.setSingleResult(true);
            dataAccessSpec.setExtractor(new WholeRowExtractor(getExtractor()));
            result.add(dataAccessSpec);
        }
        {
            EJBDataAccessSpec dataAccessSpec = DataAccessSpecFactory.getDataAccessSpec();

            {
                WSInteractionSpecImpl interactionSpec = new WSInteractionSpecImpl();
                interactionSpec.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMESSPrimordialPoolBeanFunctionSet_127a125d");
                interactionSpec.setFunctionName("findDmstoragepoolByDmstoragecontrollerKey_Local");
                dataAccessSpec.setInteractionSpec(interactionSpec);
            }

            dataAccessSpec.setSpecName("findDmstoragepoolByDmstoragecontrollerKey_Local");
            dataAccessSpec.setInputRecordName("findDmstoragepoolByDmstoragecontrollerKey_Local");
            dataAccessSpec.setOptimistic(false);
            dataAccessSpec.setType(4);
            {
                // The single association named is dmstoragecontroller, the bean's reference
                // attribute pointing at DMStorageController. The list's capacity of 1 matches the
                // one array added to it.
                CompleteAssociationList completeAssociationList = new CompleteAssociationList(1);

                {
                    String[] associations;
                    {
                        associations = new String[1];
                        associations[0] = "dmstoragecontroller";
                    }

                    completeAssociationList.add(associations);
                }

                dataAccessSpec.setCompleteAssociationList(completeAssociationList);
            }
            dataAccessSpec.setQueryScope(new String[] {"DMESSPrimordialPool"});
            dataAccessSpec.setReadAccess(true);
            dataAccessSpec.setAllowDuplicates(true);
            dataAccessSpec.setContainsDuplicates(true);
            dataAccessSpec.setSingleResult(false);
            dataAccessSpec.setExtractor(new WholeRowExtractor(getExtractor()));
            result.add(dataAccessSpec);
        }
        {
            EJBDataAccessSpec dataAccessSpec = DataAccessSpecFactory.getDataAccessSpec();

            {
                WSInteractionSpecImpl interactionSpec = new WSInteractionSpecImpl();
                interactionSpec.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMESSPrimordialPoolBeanFunctionSet_127a125d");
                interactionSpec.setFunctionName("findDmstoragepoolByDmstoragecontrollerKey_LocalForUpdate");
                dataAccessSpec.setInteractionSpec(interactionSpec);
            }

            // Same spec and input record name as the read finder above. It differs only in the
            // ForUpdate function name and readAccess false, including an identical association
            // list.
            dataAccessSpec.setSpecName("findDmstoragepoolByDmstoragecontrollerKey_Local");
            dataAccessSpec.setInputRecordName("findDmstoragepoolByDmstoragecontrollerKey_Local");
            dataAccessSpec.setOptimistic(false);
            dataAccessSpec.setType(4);
            {
                CompleteAssociationList completeAssociationList = new CompleteAssociationList(1);

                {
                    String[] associations;
                    {
                        associations = new String[1];
                        associations[0] = "dmstoragecontroller";
                    }

                    completeAssociationList.add(associations);
                }

                dataAccessSpec.setCompleteAssociationList(completeAssociationList);
            }
            dataAccessSpec.setQueryScope(new String[] {"DMESSPrimordialPool"});
            dataAccessSpec.setReadAccess(false);
            dataAccessSpec.setAllowDuplicates(true);
            dataAccessSpec.setContainsDuplicates(true);
            dataAccessSpec.setSingleResult(false);
            dataAccessSpec.setExtractor(new WholeRowExtractor(getExtractor()));
            result.add(dataAccessSpec);
        }
        {
            EJBDataAccessSpec dataAccessSpec = DataAccessSpecFactory.getDataAccessSpec();

            {
                WSInteractionSpecImpl interactionSpec = new WSInteractionSpecImpl();
                interactionSpec.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMESSPrimordialPoolBeanFunctionSet_127a125d");
                interactionSpec.setFunctionName("findDmstoragepoolByDmphysicalpackageKey_Local");
                dataAccessSpec.setInteractionSpec(interactionSpec);
            }

            // The package finders set no complete association list, unlike the controller finders;
            // otherwise each pair mirrors the controller pair, differing in the function name and
            // readAccess.
            dataAccessSpec.setSpecName("findDmstoragepoolByDmphysicalpackageKey_Local");
            dataAccessSpec.setInputRecordName("findDmstoragepoolByDmphysicalpackageKey_Local");
            dataAccessSpec.setOptimistic(false);
            dataAccessSpec.setType(4);
            dataAccessSpec.setQueryScope(new String[] {"DMESSPrimordialPool"});
            dataAccessSpec.setReadAccess(true);
            dataAccessSpec.setAllowDuplicates(true);
            dataAccessSpec.setContainsDuplicates(true);
            dataAccessSpec.setSingleResult(false);
            dataAccessSpec.setExtractor(new WholeRowExtractor(getExtractor()));
            result.add(dataAccessSpec);
        }
        {
            EJBDataAccessSpec dataAccessSpec = DataAccessSpecFactory.getDataAccessSpec();

            {
                WSInteractionSpecImpl interactionSpec = new WSInteractionSpecImpl();
                interactionSpec.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMESSPrimordialPoolBeanFunctionSet_127a125d");
                interactionSpec.setFunctionName("findDmstoragepoolByDmphysicalpackageKey_LocalForUpdate");
                dataAccessSpec.setInteractionSpec(interactionSpec);
            }

            // Mirrors the read package finder above, with the ForUpdate function name and
            // readAccess false.
            dataAccessSpec.setSpecName("findDmstoragepoolByDmphysicalpackageKey_Local");
            dataAccessSpec.setInputRecordName("findDmstoragepoolByDmphysicalpackageKey_Local");
            dataAccessSpec.setOptimistic(false);
            dataAccessSpec.setType(4);
            dataAccessSpec.setQueryScope(new String[] {"DMESSPrimordialPool"});
            dataAccessSpec.setReadAccess(false);
            dataAccessSpec.setAllowDuplicates(true);
            dataAccessSpec.setContainsDuplicates(true);
            dataAccessSpec.setSingleResult(false);
            dataAccessSpec.setExtractor(new WholeRowExtractor(getExtractor()));
            result.add(dataAccessSpec);
        }
        {
            EJBDataAccessSpec dataAccessSpec = DataAccessSpecFactory.getDataAccessSpec();

            {
                WSInteractionSpecImpl interactionSpec = new WSInteractionSpecImpl();
                interactionSpec.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMESSPrimordialPoolBeanFunctionSet_127a125d");
                interactionSpec.setFunctionName("CreateDmstoragepoolDmphysicalpackageTuple");
                dataAccessSpec.setInteractionSpec(interactionSpec);
            }

            // The tuple specs set only the interaction, the names, the optimistic flag and a type.
            // They get no query scope, no read or duplicate flags and no extractor.
            dataAccessSpec.setSpecName("CreateDmstoragepoolDmphysicalpackageTuple");
            dataAccessSpec.setInputRecordName("CreateDmstoragepoolDmphysicalpackageTuple");
            dataAccessSpec.setOptimistic(false);
            dataAccessSpec.setType(6);
            result.add(dataAccessSpec);
        }
        {
            EJBDataAccessSpec dataAccessSpec = DataAccessSpecFactory.getDataAccessSpec();

            {
                WSInteractionSpecImpl interactionSpec = new WSInteractionSpecImpl();
                interactionSpec.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMESSPrimordialPoolBeanFunctionSet_127a125d");
                interactionSpec.setFunctionName("RemoveDmstoragepoolDmphysicalpackageTuple");
                dataAccessSpec.setInteractionSpec(interactionSpec);
            }

            dataAccessSpec.setSpecName("RemoveDmstoragepoolDmphysicalpackageTuple");
            dataAccessSpec.setInputRecordName("RemoveDmstoragepoolDmphysicalpackageTuple");
            dataAccessSpec.setOptimistic(false);
            // Type 7 goes with the remove tuple spec, as type 6 goes with the create tuple spec
            // above.
            dataAccessSpec.setType(7);
            result.add(dataAccessSpec);
        }

        // The ArrayList keeps the specs in the order they were added, Create first and
        // RemoveDmstoragepoolDmphysicalpackageTuple last.
        return result;
    }
}
