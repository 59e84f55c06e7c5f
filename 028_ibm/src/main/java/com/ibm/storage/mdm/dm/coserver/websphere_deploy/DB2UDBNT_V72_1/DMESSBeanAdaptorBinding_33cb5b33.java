/*
 * Tells the WebSphere EJB persistence layer how the DMESSBean entity maps onto the DB2 table
 * DMEJB.DMSTORAGECONTROLLER and how each of its create, remove, store and finder operations is
 * run. getMetadata returns catalog entries that describe the table's column layout, the bean's
 * field layout and a view that joins the table to a base-entity table. createDataAccessSpecs
 * builds nine access specs, each naming one function of DMESSBeanFunctionSet_33cb5b33. The read
 * specs wrap an extractor from one of the getExtractor methods, which say which result columns
 * hold the key, the data and the discriminator. The class has no fields, so every call builds new
 * objects from constants.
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

/**
 * Implements BeanAdaptorBinding without any state; each method builds its result from literal
 * values on every call.
 */
public class DMESSBeanAdaptorBinding_33cb5b33
        implements BeanAdaptorBinding {

    /**
     * Builds the extractor used by both primary-key finder specs; a new instance is returned on
     * each call.
     */
    public EJBExtractor getExtractor () {
        AbstractEJBExtractor extractor = new DMESSBeanExtractor_33cb5b33();

        // Column 1 is the key and is also listed as data below; column 3 appears only as the
        // discriminator, so the data list jumps from 2 to 4 and holds 16 columns (1, 2, then 4
        // through 17).
        extractor.setPrimaryKeyColumns(new int[] {1});
        extractor.setDataColumns(new int[] {1,2,4,5,6,7,8,9,10,11,12,13,14,15,16,17});
        extractor.setDiscriminationColumns(new int[] {3});
        return extractor;
    }

    /**
     * Returns a new extractor with the same column layout as getExtractor, used by the FindAll
     * spec; a change to the column lists must be made in all four extractor methods to keep the
     * finders alike.
     */
    public EJBExtractor getExtractorfindAll () {
        AbstractEJBExtractor extractor = new DMESSBeanExtractor_33cb5b33();
        extractor.setPrimaryKeyColumns(new int[] {1});
        extractor.setDataColumns(new int[] {1,2,4,5,6,7,8,9,10,11,12,13,14,15,16,17});
        extractor.setDiscriminationColumns(new int[] {3});
        return extractor;
    }

    /**
     * Same layout again, used by the FindBySerial spec.
     */
    public EJBExtractor getExtractorfindBySerial () {
        AbstractEJBExtractor extractor = new DMESSBeanExtractor_33cb5b33();
        extractor.setPrimaryKeyColumns(new int[] {1});
        extractor.setDataColumns(new int[] {1,2,4,5,6,7,8,9,10,11,12,13,14,15,16,17});
        extractor.setDiscriminationColumns(new int[] {3});
        return extractor;
    }

    /**
     * Same layout again, used by the FindByWWN spec.
     */
    public EJBExtractor getExtractorfindByWWN () {
        AbstractEJBExtractor extractor = new DMESSBeanExtractor_33cb5b33();
        extractor.setPrimaryKeyColumns(new int[] {1});
        extractor.setDataColumns(new int[] {1,2,4,5,6,7,8,9,10,11,12,13,14,15,16,17});
        extractor.setDiscriminationColumns(new int[] {3});
        return extractor;
    }

    /**
     * Returns a new DMESSBeanInjectorImpl_33cb5b33 on each call.
     */
    public EJBInjector getInjector() {
        return new DMESSBeanInjectorImpl_33cb5b33();
    }

    /**
     * Returns the relational adapter created by WSRelationalRAAdapter for each call.
     */
    public EJBToRAAdapter getAdapter() {
        return WSRelationalRAAdapter.createAdapter();
    }

    /**
     * Fills a four-entry array in a fixed order: the alias, the table type, the bean type and the
     * view, with later entries naming earlier ones.
     */
    public Object[] getMetadata() {
        OSQLExternalCatalogEntry[] entries = new OSQLExternalCatalogEntry[4];
        // Alias DMESS2_Alias in space ESS points at table DMEJB.DMSTORAGECONTROLLER and refers to
        // its type as ESS_DMESS2_Table, the space name plus the type DMESS2_Table defined next;
        // the view below names this alias in the same form, ESS_DMESS2_Alias.
        entries[0] = new OSQLExternalCatalogRDBAlias ("ESS", "DMESS2_Alias", "DB2NT", "DMEJB.DMSTORAGECONTROLLER", "ESS_DMESS2_Table");

        // OSQLExternalCatalogType: DMESS2_Table
        OSQLExternalColumnDef[] columns = new OSQLExternalColumnDef[15];
        // Table columns use database names, so TYPE1 and CACHE1 stand where the bean fields are
        // type and cache; the view's select list is what lines the two sets up.
        columns[0] = new OSQLExternalColumnDef("VENDOR", new String(), 25, 250, 500, false,  0,  -1, 0);
        columns[1] = new OSQLExternalColumnDef("TYPE1", new String(), 25, 250, 500, false,  0,  -1, 0);
        columns[2] = new OSQLExternalColumnDef("MODEL", new String(), 25, 250, 500, false,  0,  -1, 0);
        columns[3] = new OSQLExternalColumnDef("SERIAL", new String(), 25, 250, 500, false,  0,  -1, 0);
        columns[4] = new OSQLExternalColumnDef("ENABLEDSTATUS", new String(), 71, 0, 500, false,  0,  -1, 0);
        columns[5] = new OSQLExternalColumnDef("REQUESTEDSTATUS", new String(), 71, 0, 500, false,  0,  -1, 0);
        columns[6] = new OSQLExternalColumnDef("IPADDRESS", new String(), 25, 250, 500, false,  0,  -1, 0);
        columns[7] = new OSQLExternalColumnDef("ELEMENTNAME", new String(), 25, 250, 500, false,  0,  -1, 0);
        columns[8] = new OSQLExternalColumnDef("CIMOM", new String(), 25, 250, 500, false,  0,  -1, 0);
        columns[9] = new OSQLExternalColumnDef("CODELEVEL", new String(), 25, 250, 500, false,  0,  -1, 0);
        columns[10] = new OSQLExternalColumnDef("CACHE1", new String(), 25, 250, 500, false,  0,  -1, 0);
        columns[11] = new OSQLExternalColumnDef("NVS", new String(), 25, 250, 500, false,  0,  -1, 0);
        columns[12] = new OSQLExternalColumnDef("WWN", new String(), 25, 250, 500, false,  0,  -1, 0);
        columns[13] = new OSQLExternalColumnDef("MTMS", new String(), 25, 100, 500, false,  0,  -1, 0);
        // DMPRIMARYKEY is the only column with true in the sixth argument, and it is the one
        // column named as key for this type.
        columns[14] = new OSQLExternalColumnDef("DMPRIMARYKEY", new String(), 25, 250, 500, true,  0,  -1, 0);
        // Passes null where the bean type passes its class name.
        entries[1] = new OSQLExternalCatalogType("ESS", "DMESS2_Table", (String) null, columns, new String[] {"DMPRIMARYKEY"});

        // OSQLExternalCatalogType: ESS_BO
        columns = new OSQLExternalColumnDef[19];
        // Bean-side fields, 19 in all: 16 plain values and three relationship fields; their order
        // matches the 19 items of the view's select list, so adding or moving a field means
        // editing both in step.
        columns[0] = new OSQLExternalColumnDef("dmPrimaryKey", new String(), 25, 0, 500, false,  0,  -1, 0);
        columns[1] = new OSQLExternalColumnDef("cimObjectPath", new String(), 25, 0, 500, false,  0,  -1, 0);
        columns[2] = new OSQLExternalColumnDef("vendor", new String(), 25, 0, 500, false,  0,  -1, 0);
        columns[3] = new OSQLExternalColumnDef("type", new String(), 25, 0, 500, false,  0,  -1, 0);
        columns[4] = new OSQLExternalColumnDef("model", new String(), 25, 0, 500, false,  0,  -1, 0);
        columns[5] = new OSQLExternalColumnDef("serial", new String(), 25, 0, 500, false,  0,  -1, 0);
        columns[6] = new OSQLExternalColumnDef("enabledStatus", new String(), 71, 0, 500, false,  0,  -1, 0);
        columns[7] = new OSQLExternalColumnDef("requestedStatus", new String(), 71, 0, 500, false,  0,  -1, 0);
        columns[8] = new OSQLExternalColumnDef("ipAddress", new String(), 25, 0, 500, false,  0,  -1, 0);
        columns[9] = new OSQLExternalColumnDef("elementName", new String(), 25, 0, 500, false,  0,  -1, 0);
        columns[10] = new OSQLExternalColumnDef("cimom", new String(), 25, 0, 500, false,  0,  -1, 0);
        columns[11] = new OSQLExternalColumnDef("codeLevel", new String(), 25, 0, 500, false,  0,  -1, 0);
        columns[12] = new OSQLExternalColumnDef("cache", new String(), 25, 0, 500, false,  0,  -1, 0);
        columns[13] = new OSQLExternalColumnDef("nvs", new String(), 25, 0, 500, false,  0,  -1, 0);
        columns[14] = new OSQLExternalColumnDef("wwn", new String(), 25, 0, 500, false,  0,  -1, 0);
        columns[15] = new OSQLExternalColumnDef("mtms", new String(), 25, 0, 500, false,  0,  -1, 0);
        // The three relationship fields name target types DMFCPort, DMStoragePool and
        // DMPhysicalPackage; the view fills each with a nest subquery.
        columns[16] = new OSQLExternalColumnDef("dmFCPorts", "DMFCPort", 144, 0, 82, false,  0,  -1, 131);
        columns[17] = new OSQLExternalColumnDef("dmstoragepool", "DMStoragePool", 144, 0, 82, false,  0,  -1, 131);
        columns[18] = new OSQLExternalColumnDef("dmphysicalpackage", "DMPhysicalPackage", 144, 0, 82, false,  0,  -1, 131);
        // Binds this field layout to the bean class DMESSBean, keyed by dmPrimaryKey.
        entries[2] = new OSQLExternalCatalogType("ESS", "ESS_BO", "com.ibm.storage.mdm.dm.coserver.DMESSBean", columns, new String[] {"dmPrimaryKey"});

        // OSQLExternalCatalogView: ESS_ESS_BO
        entries[3] = new OSQLExternalCatalogView("ESS", "ESS_ESS_BO", "ESS_DMESS2_Alias", (String[]) null, (String[]) null,
                       "select t1.DMPRIMARYKEY,t1.CIMOBJECTPATH,t2.VENDOR,t2.TYPE1,t2.MODEL,t2.SERIAL,t2.ENABLEDSTATUS,t2.REQUESTEDSTATUS,t2.IPADDRESS,t2.ELEMENTNAME,t2.CIMOM,t2.CODELEVEL,t2.CACHE1,t2.NVS,t2.WWN,t2.MTMS,(select  nest  (t3) from DMFCPort_DMFCPort2_Alias t3 where t3.DMSTORAGECONTROLLER_DMPRIMAR11 = t2.DMPRIMARYKEY),(select  nest  (t4) from DMStoragePool_DMStoragePool2_Alias t4 where t4.DMSTORAGECONTROLLER_DMPRIMAR16 = t2.DMPRIMARYKEY),(select  nest  (t5) from DMPhysicalPackage_DMPhysicalPackage2_Alias t5 where t5.DMSTORAGECONTROLLERPK = t2.DMPRIMARYKEY) from BaseEntity_BaseEntity1_Alias t1, _this t2 where t1.DMPRIMARYKEY=t2.DMPRIMARYKEY",
                       "DMStorageController", new String[0], 0,
                       "t1.DISCRIM_BASEENTITY='DMESS'");

        // Entry 3 is the view ESS_ESS_BO, which joins t1 from the BaseEntity alias to t2 on
        // DMPRIMARYKEY; CIMOBJECTPATH is read from t1, as DMESS2_Table has no such column. Each
        // nest subquery gathers the ports, pools or packages whose foreign-key column equals t2's
        // key. The final argument keeps only rows whose BaseEntity discriminator is 'DMESS', which
        // leaves out any other subtype stored in BaseEntity.
        return entries;
    }

    /**
     * Returns the nine specs in a fixed order, each bound to a function of the same function set
     * by name; only the five finder specs get an extractor.
     */
    public Collection createDataAccessSpecs()
            throws ResourceException {
        // Capacity 9 matches the nine specs added below.
        Collection list = new ArrayList(9);
        EJBDataAccessSpec eldas;
        // Create spec, type 1, scoped to ESS only.
        eldas = DataAccessSpecFactory.getDataAccessSpec();
        WSInteractionSpecImpl spec00 = new WSInteractionSpecImpl();
        spec00.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMESSBeanFunctionSet_33cb5b33");
        spec00.setFunctionName("Create");
        eldas.setInteractionSpec(spec00);
        eldas.setSpecName("Create");
        eldas.setInputRecordName("Create");
        eldas.setOptimistic(false);
        eldas.setType(1);
        eldas.setQueryScope(new String[] {"ESS"});
        list.add(eldas);
        // Remove spec, type 3.
        eldas = DataAccessSpecFactory.getDataAccessSpec();
        WSInteractionSpecImpl spec01 = new WSInteractionSpecImpl();
        spec01.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMESSBeanFunctionSet_33cb5b33");
        spec01.setFunctionName("Remove");
        eldas.setInteractionSpec(spec01);
        eldas.setSpecName("Remove");
        eldas.setInputRecordName("Remove");
        eldas.setOptimistic(false);
        eldas.setType(3);
        eldas.setQueryScope(new String[] {"ESS"});
        list.add(eldas);
        // Store spec, type 2, with optimistic off.
        eldas = DataAccessSpecFactory.getDataAccessSpec();
        WSInteractionSpecImpl spec02 = new WSInteractionSpecImpl();
        spec02.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMESSBeanFunctionSet_33cb5b33");
        spec02.setFunctionName("Store");
        eldas.setInteractionSpec(spec02);
        eldas.setSpecName("Store");
        eldas.setInputRecordName("Store");
        eldas.setOptimistic(false);
        eldas.setType(2);
        eldas.setQueryScope(new String[] {"ESS"});
        list.add(eldas);
        // StoreUsingOCC shares the spec name and input record Store with the previous spec; only
        // the function name and the optimistic flag set to true tell the two apart.
        eldas = DataAccessSpecFactory.getDataAccessSpec();
        WSInteractionSpecImpl spec03 = new WSInteractionSpecImpl();
        spec03.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMESSBeanFunctionSet_33cb5b33");
        spec03.setFunctionName("StoreUsingOCC");
        eldas.setInteractionSpec(spec03);
        eldas.setSpecName("Store");
        eldas.setInputRecordName("Store");
        eldas.setOptimistic(true);
        eldas.setType(2);
        eldas.setQueryScope(new String[] {"ESS"});
        list.add(eldas);
        // FindAll, type 4, scoped to ESS and BaseEntity; it may return many rows and duplicates,
        // and it is the only finder that sets allowDuplicates and containsDuplicates to true.
        eldas = DataAccessSpecFactory.getDataAccessSpec();
        WSInteractionSpecImpl spec04 = new WSInteractionSpecImpl();
        spec04.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMESSBeanFunctionSet_33cb5b33");
        spec04.setFunctionName("FindAll");
        eldas.setInteractionSpec(spec04);
        eldas.setSpecName("FindAll");
        eldas.setInputRecordName("FindAll");
        eldas.setOptimistic(false);
        eldas.setType(4);
        eldas.setQueryScope(new String[] {"ESS","BaseEntity"});
        eldas.setReadAccess(true);
        eldas.setAllowDuplicates(true);
        eldas.setContainsDuplicates(true);
        eldas.setSingleResult(false);
        // WholeRowExtractor wraps the column layout from getExtractorfindAll to build a bean from
        // each whole result row.
        eldas.setExtractor(new WholeRowExtractor(getExtractorfindAll()));
        list.add(eldas);
        // FindByPrimaryKey, type 8, scoped to ESS only, read access, at most one result without
        // duplicates.
        eldas = DataAccessSpecFactory.getDataAccessSpec();
        WSInteractionSpecImpl spec05 = new WSInteractionSpecImpl();
        spec05.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMESSBeanFunctionSet_33cb5b33");
        spec05.setFunctionName("FindByPrimaryKey");
        eldas.setInteractionSpec(spec05);
        eldas.setSpecName("FindByPrimaryKey");
        eldas.setInputRecordName("FindByPrimaryKey");
        eldas.setOptimistic(false);
        eldas.setType(8);
        eldas.setQueryScope(new String[] {"ESS"});
        eldas.setReadAccess(true);
        eldas.setAllowDuplicates(false);
        eldas.setContainsDuplicates(false);
        eldas.setSingleResult(true);
        eldas.setExtractor(new WholeRowExtractor(getExtractor()));
        list.add(eldas);
        // FindByPrimaryKeyForUpdate reuses the spec name and input record FindByPrimaryKey; it
        // differs only in function name and readAccess false.
        eldas = DataAccessSpecFactory.getDataAccessSpec();
        WSInteractionSpecImpl spec06 = new WSInteractionSpecImpl();
        spec06.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMESSBeanFunctionSet_33cb5b33");
        spec06.setFunctionName("FindByPrimaryKeyForUpdate");
        eldas.setInteractionSpec(spec06);
        eldas.setSpecName("FindByPrimaryKey");
        eldas.setInputRecordName("FindByPrimaryKey");
        eldas.setOptimistic(false);
        eldas.setType(8);
        eldas.setQueryScope(new String[] {"ESS"});
        eldas.setReadAccess(false);
        eldas.setAllowDuplicates(false);
        eldas.setContainsDuplicates(false);
        eldas.setSingleResult(true);
        eldas.setExtractor(new WholeRowExtractor(getExtractor()));
        list.add(eldas);
        // FindBySerial, type 4 like FindAll and scoped to ESS and BaseEntity, but set to a single
        // result without duplicates.
        eldas = DataAccessSpecFactory.getDataAccessSpec();
        WSInteractionSpecImpl spec07 = new WSInteractionSpecImpl();
        spec07.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMESSBeanFunctionSet_33cb5b33");
        spec07.setFunctionName("FindBySerial");
        eldas.setInteractionSpec(spec07);
        eldas.setSpecName("FindBySerial");
        eldas.setInputRecordName("FindBySerial");
        eldas.setOptimistic(false);
        eldas.setType(4);
        eldas.setQueryScope(new String[] {"ESS","BaseEntity"});
        eldas.setReadAccess(true);
        eldas.setAllowDuplicates(false);
        eldas.setContainsDuplicates(false);
        eldas.setSingleResult(true);
        eldas.setExtractor(new WholeRowExtractor(getExtractorfindBySerial()));
        list.add(eldas);
        // FindByWWN uses the same settings as FindBySerial, with its own extractor from
        // getExtractorfindByWWN.
        eldas = DataAccessSpecFactory.getDataAccessSpec();
        WSInteractionSpecImpl spec08 = new WSInteractionSpecImpl();
        spec08.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMESSBeanFunctionSet_33cb5b33");
        spec08.setFunctionName("FindByWWN");
        eldas.setInteractionSpec(spec08);
        eldas.setSpecName("FindByWWN");
        eldas.setInputRecordName("FindByWWN");
        eldas.setOptimistic(false);
        eldas.setType(4);
        eldas.setQueryScope(new String[] {"ESS","BaseEntity"});
        eldas.setReadAccess(true);
        eldas.setAllowDuplicates(false);
        eldas.setContainsDuplicates(false);
        eldas.setSingleResult(true);
        eldas.setExtractor(new WholeRowExtractor(getExtractorfindByWWN()));
        list.add(eldas);
        // The list holds exactly nine specs, in the order they were added.
        return list;
    }

}
