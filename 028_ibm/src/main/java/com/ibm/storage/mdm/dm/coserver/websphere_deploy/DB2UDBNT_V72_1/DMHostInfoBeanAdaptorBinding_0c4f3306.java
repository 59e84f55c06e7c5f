/*
 * Describes to WebSphere's EJB persistence layer how the DMHostInfoBean entity maps onto the DB2
 * table DMEJB.DMHOSTINFO. getMetadata builds a four-entry catalog (table alias, table type, bean
 * type, select view) whose entries refer to each other by name. createDataAccessSpecs builds six
 * data access specs that name functions in DMHostInfoBeanFunctionSet_0c4f3306, and the two find
 * specs attach row extractors from getExtractor. The 21 columns appear in the same order in the
 * table type, the bean type, the view's select list and the extractor's data column positions, so
 * adding, removing or reordering a column means editing all four together.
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
import com.ibm.ws.ejbpersistence.dataaccess.EJBExtractor;
import com.ibm.ws.ejbpersistence.dataaccess.WholeRowExtractor;
import com.ibm.ws.rsadapter.cci.WSInteractionSpecImpl;
import com.ibm.ws.rsadapter.cci.WSRelationalRAAdapter;

import java.util.ArrayList;
import java.util.Collection;

import javax.resource.ResourceException;

public class DMHostInfoBeanAdaptorBinding_0c4f3306 implements BeanAdaptorBinding {

    /**
     * Builds a fresh extractor on every call; createDataAccessSpecs calls it once per find spec,
     * so the two find specs never share an instance.
     */
    public EJBExtractor getExtractor() {
        AbstractEJBExtractor ext;
        ext = new DMHostInfoBeanExtractor_0c4f3306();
        // Position 1 is the key, matching DMPRIMARYKEY being first in the view's select list and
        // the only name in the table type's key array.
        int pKeys[] = {1};
        // One position for each of the 21 columns the view selects, in the same order; a new
        // column needs a new position here as well as in getMetadata.
        int dataCols[] = {1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,21};
        ext.setPrimaryKeyColumns(pKeys);
        ext.setDataColumns(dataCols);
        return ext;
    }

    public EJBInjector getInjector() {
        // Returns a new injector per call; nothing is cached in this binding.
        return new DMHostInfoBeanInjectorImpl_0c4f3306();
    }

    public EJBToRAAdapter getAdapter() {
        // Delegates to the relational resource adapter factory; this binding adds no configuration
        // of its own.
        return WSRelationalRAAdapter.createAdapter();
    }

    /**
     * Fills the four slots in a fixed order: alias, table type, bean type, view.
     */
    public Object[] getMetadata() {
        OSQLExternalCatalogEntry meta[] = new OSQLExternalCatalogEntry[4];
        // The fourth argument is the physical table name. The last argument is "DMHostInfo_"
        // joined to meta[1]'s name "DMHostInfo1_Table", so renaming the table type means updating
        // this string too.
        meta[0] = new OSQLExternalCatalogRDBAlias("DMHostInfo", "DMHostInfo1_Alias", "DB2NT", "DMEJB.DMHOSTINFO", "DMHostInfo_DMHostInfo1_Table");

        // The array index is the select-list position minus one. For example, col[14]
        // COLLECTIONOPSTATUS is the 15th column selected by the view.
        OSQLExternalColumnDef col[] = new OSQLExternalColumnDef[21];
        // Only this column passes true as the sixth argument, and it is also the sole entry in
        // pKeys below.
        col[0] = new OSQLExternalColumnDef("DMPRIMARYKEY", new String(), 14, 0, 500, true, 0, -1, 0);
        col[1] = new OSQLExternalColumnDef("PRIVILEGEID", new String(), 25, 256, 500, false, 0, -1, 0);
        col[2] = new OSQLExternalColumnDef("PRIVILEGENAME", new String(), 25, 256, 500, false, 0, -1, 0);
        col[3] = new OSQLExternalColumnDef("PRIVILEGECAPTION", new String(), 25, 256, 500, false, 0, -1, 0);
        // Its third argument, 129, differs from the 20 given to the bean field privilegeGranted,
        // so a column's table entry and bean entry need not share that value.
        col[4] = new OSQLExternalColumnDef("PRIVILEGEGRANTED", new String(), 129, 0, 500, false, 0, -1, 0);
        col[5] = new OSQLExternalColumnDef("ACTIVITIES", new String(), 71, 0, 500, false, 0, -1, 0);
        col[6] = new OSQLExternalColumnDef("HOSTID", new String(), 25, 256, 500, false, 0, -1, 0);
        col[7] = new OSQLExternalColumnDef("HOSTCAPTION", new String(), 25, 256, 500, false, 0, -1, 0);
        col[8] = new OSQLExternalColumnDef("HOSTELEMENTNAME", new String(), 25, 256, 500, false, 0, -1, 0);
        col[9] = new OSQLExternalColumnDef("STORAGEID", new String(), 25, 256, 500, false, 0, -1, 0);
        col[10] = new OSQLExternalColumnDef("IDTYPE", new String(), 71, 0, 500, false, 0, -1, 0);
        col[11] = new OSQLExternalColumnDef("COLLECTIONID", new String(), 25, 256, 500, false, 0, -1, 0);
        col[12] = new OSQLExternalColumnDef("COLLECTIONNAME", new String(), 25, 256, 500, false, 0, -1, 0);
        col[13] = new OSQLExternalColumnDef("COLLECTIONCAPTION", new String(), 25, 256, 500, false, 0, -1, 0);
        // Most text columns pass 256 as the fourth argument. This one passes 100,
        // ASSIGNEDSTORAGECONTROLLER and ASSIGNEDVOLUME pass 250, and VOLUMEDEVICENUMBER passes 10.
        // Every bean field passes 0 there.
        col[14] = new OSQLExternalColumnDef("COLLECTIONOPSTATUS", new String(), 25, 100, 500, false, 0, -1, 0);
        col[15] = new OSQLExternalColumnDef("COLLECTIONPATHCOUNT", new String(), 14, 0, 500, false, 0, -1, 0);
        col[16] = new OSQLExternalColumnDef("COLLECTIONMAXPATHCOUNT", new String(), 14, 0, 500, false, 0, -1, 0);
        col[17] = new OSQLExternalColumnDef("ASSIGNEDSTORAGECONTROLLER", new String(), 25, 250, 500, false, 0, -1, 0);
        col[18] = new OSQLExternalColumnDef("ASSIGNEDVOLUME", new String(), 25, 250, 500, false, 0, -1, 0);
        col[19] = new OSQLExternalColumnDef("CONTROLLERCOP", new String(), 25, 256, 500, false, 0, -1, 0);
        col[20] = new OSQLExternalColumnDef("VOLUMEDEVICENUMBER", new String(), 25, 10, 500, false, 0, -1, 0);
        String pKeys[] = {"DMPRIMARYKEY"};
        // The null third argument sets this table type apart from the bean type in meta[2], which
        // names the bean class in that position.
        meta[1] = new OSQLExternalCatalogType("DMHostInfo", "DMHostInfo1_Table", null, col, pKeys);

        // Bean fields pair with table columns by index, not by spelling. For example, col_bo[14]
        // collectionOperationalStatus corresponds to col[14] COLLECTIONOPSTATUS.
        OSQLExternalColumnDef col_bo[] = new OSQLExternalColumnDef[21];
        col_bo[0] = new OSQLExternalColumnDef("dmPrimaryKey", new String(), 14, 0, 500, false, 0, -1, 0);
        col_bo[1] = new OSQLExternalColumnDef("privilegeID", new String(), 25, 0, 500, false, 0, -1, 0);
        col_bo[2] = new OSQLExternalColumnDef("privilegeName", new String(), 25, 0, 500, false, 0, -1, 0);
        col_bo[3] = new OSQLExternalColumnDef("privilegeCaption", new String(), 25, 0, 500, false, 0, -1, 0);
        col_bo[4] = new OSQLExternalColumnDef("privilegeGranted", new String(), 20, 0, 500, false, 0, -1, 0);
        col_bo[5] = new OSQLExternalColumnDef("activities", new String(), 71, 0, 500, false, 0, -1, 0);
        col_bo[6] = new OSQLExternalColumnDef("hostID", new String(), 25, 0, 500, false, 0, -1, 0);
        col_bo[7] = new OSQLExternalColumnDef("hostCaption", new String(), 25, 0, 500, false, 0, -1, 0);
        col_bo[8] = new OSQLExternalColumnDef("hostElementName", new String(), 25, 0, 500, false, 0, -1, 0);
        col_bo[9] = new OSQLExternalColumnDef("storageID", new String(), 25, 0, 500, false, 0, -1, 0);
        col_bo[10] = new OSQLExternalColumnDef("idType", new String(), 71, 0, 500, false, 0, -1, 0);
        col_bo[11] = new OSQLExternalColumnDef("collectionID", new String(), 25, 0, 500, false, 0, -1, 0);
        col_bo[12] = new OSQLExternalColumnDef("collectionName", new String(), 25, 0, 500, false, 0, -1, 0);
        col_bo[13] = new OSQLExternalColumnDef("collectionCaption", new String(), 25, 0, 500, false, 0, -1, 0);
        col_bo[14] = new OSQLExternalColumnDef("collectionOperationalStatus", new String(), 25, 0, 500, false, 0, -1, 0);
        col_bo[15] = new OSQLExternalColumnDef("collectionPathCount", new String(), 14, 0, 500, false, 0, -1, 0);
        col_bo[16] = new OSQLExternalColumnDef("collectionMaxPathCount", new String(), 14, 0, 500, false, 0, -1, 0);
        col_bo[17] = new OSQLExternalColumnDef("assignedStorageController", new String(), 25, 0, 500, false, 0, -1, 0);
        col_bo[18] = new OSQLExternalColumnDef("assignedVolume", new String(), 25, 0, 500, false, 0, -1, 0);
        col_bo[19] = new OSQLExternalColumnDef("controllerCOP", new String(), 25, 0, 500, false, 0, -1, 0);
        col_bo[20] = new OSQLExternalColumnDef("volumeDeviceNumber", new String(), 25, 0, 500, false, 0, -1, 0);
        String pKeys_bo[] = {"dmPrimaryKey"};
        // The class name must equal the bean's fully qualified name, and the key list names the
        // bean field dmPrimaryKey rather than the column.
        meta[2] = new OSQLExternalCatalogType("DMHostInfo", "DMHostInfo_BO", "com.ibm.storage.mdm.dm.coserver.DMHostInfoBean", col_bo, pKeys_bo);

        // All three column lists are passed as null, so only the query text below defines the
        // view's columns.
        String viewOutputCols[] = null;
        String viewInputCols[] = null;
        String viewOrderCols[] = null;
        // The view name is the group joined to the bean type name (DMHostInfo_DMHostInfo_BO). Its
        // source is the group joined to meta[0]'s alias name (DMHostInfo_DMHostInfo1_Alias). The
        // select list must stay in the same order as col and col_bo.
        meta[3] = new OSQLExternalCatalogView("DMHostInfo", "DMHostInfo_DMHostInfo_BO", "DMHostInfo_DMHostInfo1_Alias", viewOutputCols, viewInputCols, "select t1.DMPRIMARYKEY,t1.PRIVILEGEID,t1.PRIVILEGENAME,t1.PRIVILEGECAPTION,t1.PRIVILEGEGRANTED,t1.ACTIVITIES,t1.HOSTID,t1.HOSTCAPTION,t1.HOSTELEMENTNAME,t1.STORAGEID,t1.IDTYPE,t1.COLLECTIONID,t1.COLLECTIONNAME,t1.COLLECTIONCAPTION,t1.COLLECTIONOPSTATUS,t1.COLLECTIONPATHCOUNT,t1.COLLECTIONMAXPATHCOUNT,t1.ASSIGNEDSTORAGECONTROLLER,t1.ASSIGNEDVOLUME,t1.CONTROLLERCOP,t1.VOLUMEDEVICENUMBER from " + "_this" + " t1", null, viewOrderCols, 0, null);

        // The array always has exactly four non-null entries in alias, table, bean, view order.
        return meta;
    }

    /**
     * Returns six specs in this order: Create, Remove, Store, Store with the optimistic flag,
     * FindByPrimaryKey and its for-update variant. Each spec names one function of the function
     * set class and is scoped to the DMHostInfo group used throughout getMetadata.
     */
    public java.util.Collection createDataAccessSpecs() throws ResourceException {
        // The initial capacity matches the six specs added below.
        ArrayList specs = new ArrayList(6);
        EJBDataAccessSpec spec;
        WSInteractionSpecImpl iSpec;

        spec = DataAccessSpecFactory.getDataAccessSpec();
        iSpec = new WSInteractionSpecImpl();
        // This string names a class in this package and is repeated in every spec, so a rename
        // must change all six copies.
        iSpec.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMHostInfoBeanFunctionSet_0c4f3306");
        iSpec.setFunctionName("Create");
        spec.setInteractionSpec(iSpec);
        spec.setSpecName("Create");
        spec.setInputRecordName("Create");
        spec.setOptimistic(false);
        // Each spec sets its own numeric type: 1 here, 3 for Remove, 2 for both Store specs and 8
        // for both finds. A copied block must carry the type of the operation it describes.
        spec.setType(1);
        spec.setQueryScope(new String[]{"DMHostInfo",  });
        specs.add(spec);

        spec = DataAccessSpecFactory.getDataAccessSpec();
        iSpec = new WSInteractionSpecImpl();
        iSpec.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMHostInfoBeanFunctionSet_0c4f3306");
        iSpec.setFunctionName("Remove");
        spec.setInteractionSpec(iSpec);
        spec.setSpecName("Remove");
        spec.setInputRecordName("Remove");
        spec.setOptimistic(false);
        spec.setType(3);
        spec.setQueryScope(new String[]{"DMHostInfo",  });
        specs.add(spec);

        spec = DataAccessSpecFactory.getDataAccessSpec();
        iSpec = new WSInteractionSpecImpl();
        iSpec.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMHostInfoBeanFunctionSet_0c4f3306");
        iSpec.setFunctionName("Store");
        spec.setInteractionSpec(iSpec);
        spec.setSpecName("Store");
        spec.setInputRecordName("Store");
        spec.setOptimistic(false);
        spec.setType(2);
        spec.setQueryScope(new String[]{"DMHostInfo",  });
        specs.add(spec);

        spec = DataAccessSpecFactory.getDataAccessSpec();
        iSpec = new WSInteractionSpecImpl();
        iSpec.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMHostInfoBeanFunctionSet_0c4f3306");
        // This spec shares its spec name and input record name "Store" with the previous one. Only
        // the function name and the optimistic flag set on the next lines tell the two apart.
        iSpec.setFunctionName("StoreUsingOCC");
        spec.setInteractionSpec(iSpec);
        spec.setSpecName("Store");
        spec.setInputRecordName("Store");
        spec.setOptimistic(true);
        spec.setType(2);
        spec.setQueryScope(new String[]{"DMHostInfo",  });
        specs.add(spec);

        spec = DataAccessSpecFactory.getDataAccessSpec();
        iSpec = new WSInteractionSpecImpl();
        iSpec.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMHostInfoBeanFunctionSet_0c4f3306");
        iSpec.setFunctionName("FindByPrimaryKey");
        spec.setInteractionSpec(iSpec);
        spec.setSpecName("FindByPrimaryKey");
        spec.setInputRecordName("FindByPrimaryKey");
        spec.setOptimistic(false);
        spec.setType(8);
        spec.setQueryScope(new String[]{"DMHostInfo",  });
        // Read access is true here and false in the for-update variant below.
        spec.setReadAccess(true);
        spec.setAllowDuplicates(false);
        spec.setContainsDuplicates(false);
        // Duplicates are neither allowed nor expected, and a single result is returned, because
        // the lookup is by the one-column primary key.
        spec.setSingleResult(true);
        // Each find spec gets its own extractor from getExtractor, with the key position 1 and
        // data positions 1 to 21 set there.
        spec.setExtractor(new WholeRowExtractor(getExtractor()));
        specs.add(spec);

        spec = DataAccessSpecFactory.getDataAccessSpec();
        iSpec = new WSInteractionSpecImpl();
        iSpec.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMHostInfoBeanFunctionSet_0c4f3306");
        // This spec reuses the spec name and input record name FindByPrimaryKey. Only the function
        // name and readAccess differ from the previous spec.
        iSpec.setFunctionName("FindByPrimaryKeyForUpdate");
        spec.setInteractionSpec(iSpec);
        spec.setSpecName("FindByPrimaryKey");
        spec.setInputRecordName("FindByPrimaryKey");
        spec.setOptimistic(false);
        spec.setType(8);
        spec.setQueryScope(new String[]{"DMHostInfo",  });
        spec.setReadAccess(false);
        spec.setAllowDuplicates(false);
        spec.setContainsDuplicates(false);
        spec.setSingleResult(true);
        spec.setExtractor(new WholeRowExtractor(getExtractor()));
        specs.add(spec);

        // The ArrayList goes out as an untyped Collection holding all six specs in the order they
        // were added.
        return specs;
    }

}
