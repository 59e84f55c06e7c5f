/*
 * Gives the persistence runtime what it needs to map one entity bean to a relational table: a row
 * extractor, an injector, a resource adapter, catalog metadata and a fixed list of data-access
 * specs. getMetadata describes a table alias, the table's 14 columns, the bean's 14 attributes and
 * a view query that links them, all under the scope name DMReference. Every spec built by
 * createDataAccessSpecs uses that same scope. Each finder spec wraps its own extractor from
 * getExtractor, whose column positions follow the order of that view's select list. The class
 * holds no fields, so its methods share only constants and the getExtractor call, and they can be
 * called in any order.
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

public class DMReferenceBeanAdaptorBinding_b1af4a76 implements BeanAdaptorBinding {
    /**
     * Builds a new extractor on every call, so each finder spec that wraps one gets its own
     * instance rather than a shared one.
     */
    public EJBExtractor getExtractor() {
        AbstractEJBExtractor extractor = new DMReferenceBeanExtractor_b1af4a76();
        // Position 3 is the primary key. In the view query in getMetadata the third select item is
        // t1.VPD, and VPD is the table's sole key column, so a row's key is read from its third
        // value.
        int primaryKeyColumns[] = new int[1];
        primaryKeyColumns[0] = 3;
        extractor.setPrimaryKeyColumns(primaryKeyColumns);
        // Lists positions 1 through 14, one per select item of the view query in getMetadata: 13
        // table columns plus the subquery for the related DMCIMOM row. The array length has to
        // track that select list.
        int dataColumns[] = new int[14];
        dataColumns[0] = 1;
        dataColumns[1] = 2;
        dataColumns[2] = 3;
        dataColumns[3] = 4;
        dataColumns[4] = 5;
        dataColumns[5] = 6;
        dataColumns[6] = 7;
        dataColumns[7] = 8;
        dataColumns[8] = 9;
        dataColumns[9] = 10;
        dataColumns[10] = 11;
        dataColumns[11] = 12;
        dataColumns[12] = 13;
        dataColumns[13] = 14;
        extractor.setDataColumns(dataColumns);
        return extractor;
    }

    /**
     * Returns a new injector on each call; the class keeps no reference to it.
     */
    public EJBInjector getInjector() {
        return new DMReferenceBeanInjectorImpl_b1af4a76();
    }

    /**
     * Obtains the relational resource adapter from its factory; nothing is cached here between
     * calls.
     */
    public EJBToRAAdapter getAdapter() {
        return WSRelationalRAAdapter.createAdapter();
    }

    public Object[] getMetadata() {
        // The runtime type is OSQLExternalCatalogEntry[] although the variable is declared
        // Object[], so storing anything else would throw ArrayStoreException. The four slots are
        // filled in order: alias, table type, bean type, view.
        Object entrys[] = new OSQLExternalCatalogEntry[4];
        // Binds the alias DMReference1_Alias to table DMEJB.DMREFERENCE with the string DB2NT. Its
        // last argument is the scope plus the table type's name: DMReference + _ +
        // DMReference1_Table. The view in slot 3 refers to this alias by the same kind of composed
        // name, DMReference_DMReference1_Alias.
        entrys[0] = new OSQLExternalCatalogRDBAlias("DMReference", "DMReference1_Alias", "DB2NT", "DMEJB.DMREFERENCE", "DMReference_DMReference1_Table");
        // Physical columns in table order; their names appear one for one, in the same order, as
        // the t1 columns of the view query below.
        OSQLExternalColumnDef columns[] = new OSQLExternalColumnDef[14];
        columns[0] = new OSQLExternalColumnDef("TYPE1", new String(), 25, 250, 500, false, 0, -1, 0);
        columns[1] = new OSQLExternalColumnDef("URL", new String(), 25, 250, 500, false, 0, -1, 0);
        columns[2] = new OSQLExternalColumnDef("VPD", new String(), 25, 250, 500, true, 0, -1, 0);
        columns[3] = new OSQLExternalColumnDef("IPADDRESS", new String(), 25, 250, 500, false, 0, -1, 0);
        columns[4] = new OSQLExternalColumnDef("COLLECTIONCOMPLETE", new String(), 129, 0, 500, true, 0, -1, 0);
        columns[5] = new OSQLExternalColumnDef("EXTCOLLECTIONCOMPLETE", new String(), 129, 0, 500, true, 0, -1, 0);
        columns[6] = new OSQLExternalColumnDef("PROFILE", new String(), 25, 250, 500, false, 0, -1, 0);
        columns[7] = new OSQLExternalColumnDef("SUBPROFILE", new String(), 25, 250, 500, false, 0, -1, 0);
        columns[8] = new OSQLExternalColumnDef("SMISVERSION", new String(), 25, 250, 500, false, 0, -1, 0);
        columns[9] = new OSQLExternalColumnDef("CODELEVEL", new String(), 25, 250, 500, false, 0, -1, 0);
        columns[10] = new OSQLExternalColumnDef("MANUFACTURER", new String(), 25, 250, 500, false, 0, -1, 0);
        columns[11] = new OSQLExternalColumnDef("MODEL", new String(), 25, 250, 500, false, 0, -1, 0);
        columns[12] = new OSQLExternalColumnDef("NAMESPACE", new String(), 25, 250, 500, false, 0, -1, 0);
        // Holds the key of the related DMCIMOM row; the view's subquery compares it with
        // t2.DMPRIMARYKEY to fetch that row.
        columns[13] = new OSQLExternalColumnDef("DMCIMOM_DMPRIMARYKEY", new String(), 25, 250, 500, false, 0, -1, 0);
        // VPD is the only key column, which lines up with primary-key position 3 in getExtractor.
        String keyColumns[] = new String[1];
        keyColumns[0] = "VPD";
        // Table type entry with a null class name, unlike the bean entry in slot 2, which names
        // the bean class.
        entrys[1] = new OSQLExternalCatalogType("DMReference", "DMReference1_Table", null, columns, keyColumns);
        // Bean attributes listed in the same order as the view's select items, so attribute n sits
        // at select position n. For example, vpd is third, matching t1.VPD.
        OSQLExternalColumnDef boColumns[] = new OSQLExternalColumnDef[14];
        boColumns[0] = new OSQLExternalColumnDef("type", new String(), 25, 0, 500, false, 0, -1, 0);
        boColumns[1] = new OSQLExternalColumnDef("url", new String(), 25, 0, 500, false, 0, -1, 0);
        boColumns[2] = new OSQLExternalColumnDef("vpd", new String(), 25, 0, 500, false, 0, -1, 0);
        boColumns[3] = new OSQLExternalColumnDef("ipaddress", new String(), 25, 0, 500, false, 0, -1, 0);
        boColumns[4] = new OSQLExternalColumnDef("collectionComplete", new String(), 20, 0, 500, false, 0, -1, 0);
        boColumns[5] = new OSQLExternalColumnDef("extCollectionStatus", new String(), 129, 0, 500, false, 0, -1, 0);
        boColumns[6] = new OSQLExternalColumnDef("profile", new String(), 25, 0, 500, false, 0, -1, 0);
        boColumns[7] = new OSQLExternalColumnDef("subprofile", new String(), 25, 0, 500, false, 0, -1, 0);
        boColumns[8] = new OSQLExternalColumnDef("smisVersion", new String(), 25, 0, 500, false, 0, -1, 0);
        boColumns[9] = new OSQLExternalColumnDef("codeLevel", new String(), 25, 0, 500, false, 0, -1, 0);
        boColumns[10] = new OSQLExternalColumnDef("manufacturer", new String(), 25, 0, 500, false, 0, -1, 0);
        boColumns[11] = new OSQLExternalColumnDef("model", new String(), 25, 0, 500, false, 0, -1, 0);
        boColumns[12] = new OSQLExternalColumnDef("namespace", new String(), 25, 0, 500, false, 0, -1, 0);
        // Unlike every other attribute, dmcimom passes the type name DMCIMOM instead of an empty
        // string. It is the attribute filled by the view's subquery and the one named by the
        // association path in createDataAccessSpecs.
        boColumns[13] = new OSQLExternalColumnDef("dmcimom", "DMCIMOM", 144, 0, 500, false, 0, -1, 131);
        // Key attribute vpd mirrors the table key VPD.
        String boKeyColumns[] = new String[1];
        boKeyColumns[0] = "vpd";
        // Bean type entry tied to the class com.ibm.storage.mdm.dm.coserver.DMReferenceBean, keyed
        // on vpd.
        entrys[2] = new OSQLExternalCatalogType("DMReference", "DMReference_BO", "com.ibm.storage.mdm.dm.coserver.DMReferenceBean", boColumns, boKeyColumns);
        String columnNames[] = null;
        String keyNames[] = null;
        String extraNames[] = null;
        // View named by scope plus bean type (DMReference_DMReference_BO) over the alias. It
        // selects the 13 plain columns from _this t1 and, as a 14th item, the DMCIMOM_null row
        // whose DMPRIMARYKEY equals t1.DMCIMOM_DMPRIMARYKEY. That gives one select item per bean
        // attribute and per extractor data column.
        entrys[3] = new OSQLExternalCatalogView("DMReference", "DMReference_DMReference_BO", "DMReference_DMReference1_Alias", columnNames, keyNames, "select t1.TYPE1,t1.URL,t1.VPD,t1.IPADDRESS,t1.COLLECTIONCOMPLETE,t1.EXTCOLLECTIONCOMPLETE,t1.PROFILE,t1.SUBPROFILE,t1.SMISVERSION,t1.CODELEVEL,t1.MANUFACTURER,t1.MODEL,t1.NAMESPACE,(select t2 from DMCIMOM_null t2 where t2.DMPRIMARYKEY = t1.DMCIMOM_DMPRIMARYKEY) from _this t1", null, extraNames, 0, null);
        // Slots 0 to 3 are all filled, so the returned array contains no null entries.
        return entrys;
    }

    /**
     * Builds the specs the runtime can run for this bean: create, remove, two store variants and
     * four finders, each finder in a read form and a for-update form. Every spec names the same
     * function set class plus its own function name. All of them share the query scope
     * DMReference, which is the scope name of every catalog entry in getMetadata. The method
     * declares ResourceException, so callers must handle it.
     */
    public Collection createDataAccessSpecs() throws ResourceException {
        // Capacity 12 equals the number of specs added below.
        Collection collection = new ArrayList(12);
        // Each block takes a fresh spec and a fresh interaction spec before reusing the local
        // variables, so no object is added to the collection twice.
        EJBDataAccessSpec spec = DataAccessSpecFactory.getDataAccessSpec();
        javax.resource.cci.InteractionSpec interactionSpec = new WSInteractionSpecImpl();
        ((WSInteractionSpecImpl)interactionSpec).setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMReferenceBeanFunctionSet_b1af4a76");
        ((WSInteractionSpecImpl)interactionSpec).setFunctionName("Create");
        spec.setInteractionSpec(interactionSpec);
        spec.setSpecName("Create");
        spec.setInputRecordName("Create");
        spec.setOptimistic(false);
        spec.setType(1);
        String queryScopeStrings[] = new String[1];
        queryScopeStrings[0] = "DMReference";
        spec.setQueryScope(queryScopeStrings);
        // Create, Remove and both Store specs set no extractor and no read-access flag; only the
        // finder specs below set them.
        collection.add(spec);
        spec = DataAccessSpecFactory.getDataAccessSpec();
        interactionSpec = new WSInteractionSpecImpl();
        ((WSInteractionSpecImpl)interactionSpec).setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMReferenceBeanFunctionSet_b1af4a76");
        ((WSInteractionSpecImpl)interactionSpec).setFunctionName("Remove");
        spec.setInteractionSpec(interactionSpec);
        spec.setSpecName("Remove");
        spec.setInputRecordName("Remove");
        spec.setOptimistic(false);
        spec.setType(3);
        queryScopeStrings = new String[1];
        queryScopeStrings[0] = "DMReference";
        spec.setQueryScope(queryScopeStrings);
        collection.add(spec);
        spec = DataAccessSpecFactory.getDataAccessSpec();
        interactionSpec = new WSInteractionSpecImpl();
        ((WSInteractionSpecImpl)interactionSpec).setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMReferenceBeanFunctionSet_b1af4a76");
        ((WSInteractionSpecImpl)interactionSpec).setFunctionName("Store");
        spec.setInteractionSpec(interactionSpec);
        spec.setSpecName("Store");
        spec.setInputRecordName("Store");
        spec.setOptimistic(false);
        spec.setType(2);
        queryScopeStrings = new String[1];
        queryScopeStrings[0] = "DMReference";
        spec.setQueryScope(queryScopeStrings);
        collection.add(spec);
        spec = DataAccessSpecFactory.getDataAccessSpec();
        interactionSpec = new WSInteractionSpecImpl();
        ((WSInteractionSpecImpl)interactionSpec).setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMReferenceBeanFunctionSet_b1af4a76");
        ((WSInteractionSpecImpl)interactionSpec).setFunctionName("StoreUsingOCC");
        spec.setInteractionSpec(interactionSpec);
        spec.setSpecName("Store");
        spec.setInputRecordName("Store");
        // Reuses spec name and input record Store. It differs from the previous spec only in the
        // function name StoreUsingOCC and the optimistic flag set to true.
        spec.setOptimistic(true);
        spec.setType(2);
        queryScopeStrings = new String[1];
        queryScopeStrings[0] = "DMReference";
        spec.setQueryScope(queryScopeStrings);
        collection.add(spec);
        spec = DataAccessSpecFactory.getDataAccessSpec();
        interactionSpec = new WSInteractionSpecImpl();
        ((WSInteractionSpecImpl)interactionSpec).setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMReferenceBeanFunctionSet_b1af4a76");
        ((WSInteractionSpecImpl)interactionSpec).setFunctionName("FindAll");
        spec.setInteractionSpec(interactionSpec);
        spec.setSpecName("FindAll");
        spec.setInputRecordName("FindAll");
        spec.setOptimistic(false);
        spec.setType(4);
        queryScopeStrings = new String[1];
        queryScopeStrings[0] = "DMReference";
        spec.setQueryScope(queryScopeStrings);
        // The read form sets readAccess true and the ForUpdate form below sets false. Otherwise
        // the two specs match except for the function name, and every finder pair in this method
        // follows that pattern.
        spec.setReadAccess(true);
        // Duplicates are allowed and the result is a collection, unlike the primary-key finder,
        // which asks for a single result.
        spec.setAllowDuplicates(true);
        spec.setContainsDuplicates(true);
        spec.setSingleResult(false);
        // Wraps a new extractor from getExtractor, which reads rows by the positions set there:
        // key at 3, data at 1 to 14.
        spec.setExtractor(new WholeRowExtractor(getExtractor()));
        collection.add(spec);
        spec = DataAccessSpecFactory.getDataAccessSpec();
        interactionSpec = new WSInteractionSpecImpl();
        ((WSInteractionSpecImpl)interactionSpec).setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMReferenceBeanFunctionSet_b1af4a76");
        ((WSInteractionSpecImpl)interactionSpec).setFunctionName("FindAllForUpdate");
        spec.setInteractionSpec(interactionSpec);
        spec.setSpecName("FindAll");
        spec.setInputRecordName("FindAll");
        spec.setOptimistic(false);
        spec.setType(4);
        queryScopeStrings = new String[1];
        queryScopeStrings[0] = "DMReference";
        spec.setQueryScope(queryScopeStrings);
        // For-update form of FindAll; only readAccess and the function name differ from the spec
        // above.
        spec.setReadAccess(false);
        spec.setAllowDuplicates(true);
        spec.setContainsDuplicates(true);
        spec.setSingleResult(false);
        spec.setExtractor(new WholeRowExtractor(getExtractor()));
        collection.add(spec);
        spec = DataAccessSpecFactory.getDataAccessSpec();
        interactionSpec = new WSInteractionSpecImpl();
        ((WSInteractionSpecImpl)interactionSpec).setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMReferenceBeanFunctionSet_b1af4a76");
        ((WSInteractionSpecImpl)interactionSpec).setFunctionName("FindByPrimaryKey");
        spec.setInteractionSpec(interactionSpec);
        spec.setSpecName("FindByPrimaryKey");
        spec.setInputRecordName("FindByPrimaryKey");
        spec.setOptimistic(false);
        // Type 8 appears only on this primary-key pair; every other finder here uses type 4.
        spec.setType(8);
        queryScopeStrings = new String[1];
        queryScopeStrings[0] = "DMReference";
        spec.setQueryScope(queryScopeStrings);
        spec.setReadAccess(true);
        spec.setAllowDuplicates(false);
        spec.setContainsDuplicates(false);
        // Single result with duplicates neither allowed nor present.
        spec.setSingleResult(true);
        spec.setExtractor(new WholeRowExtractor(getExtractor()));
        collection.add(spec);
        spec = DataAccessSpecFactory.getDataAccessSpec();
        interactionSpec = new WSInteractionSpecImpl();
        ((WSInteractionSpecImpl)interactionSpec).setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMReferenceBeanFunctionSet_b1af4a76");
        ((WSInteractionSpecImpl)interactionSpec).setFunctionName("FindByPrimaryKeyForUpdate");
        spec.setInteractionSpec(interactionSpec);
        spec.setSpecName("FindByPrimaryKey");
        spec.setInputRecordName("FindByPrimaryKey");
        spec.setOptimistic(false);
        spec.setType(8);
        queryScopeStrings = new String[1];
        queryScopeStrings[0] = "DMReference";
        spec.setQueryScope(queryScopeStrings);
        spec.setReadAccess(false);
        spec.setAllowDuplicates(false);
        spec.setContainsDuplicates(false);
        spec.setSingleResult(true);
        spec.setExtractor(new WholeRowExtractor(getExtractor()));
        collection.add(spec);
        spec = DataAccessSpecFactory.getDataAccessSpec();
        interactionSpec = new WSInteractionSpecImpl();
        ((WSInteractionSpecImpl)interactionSpec).setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMReferenceBeanFunctionSet_b1af4a76");
        ((WSInteractionSpecImpl)interactionSpec).setFunctionName("FindbyUrlAndIP");
        spec.setInteractionSpec(interactionSpec);
        spec.setSpecName("FindbyUrlAndIP");
        spec.setInputRecordName("FindbyUrlAndIP");
        spec.setOptimistic(false);
        spec.setType(4);
        queryScopeStrings = new String[1];
        queryScopeStrings[0] = "DMReference";
        spec.setQueryScope(queryScopeStrings);
        spec.setReadAccess(true);
        spec.setAllowDuplicates(false);
        spec.setContainsDuplicates(false);
        // Shares type 4 with FindAll but asks for a single result and no duplicates.
        spec.setSingleResult(true);
        spec.setExtractor(new WholeRowExtractor(getExtractor()));
        collection.add(spec);
        spec = DataAccessSpecFactory.getDataAccessSpec();
        interactionSpec = new WSInteractionSpecImpl();
        ((WSInteractionSpecImpl)interactionSpec).setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMReferenceBeanFunctionSet_b1af4a76");
        ((WSInteractionSpecImpl)interactionSpec).setFunctionName("FindbyUrlAndIPForUpdate");
        spec.setInteractionSpec(interactionSpec);
        spec.setSpecName("FindbyUrlAndIP");
        spec.setInputRecordName("FindbyUrlAndIP");
        spec.setOptimistic(false);
        spec.setType(4);
        queryScopeStrings = new String[1];
        queryScopeStrings[0] = "DMReference";
        spec.setQueryScope(queryScopeStrings);
        spec.setReadAccess(false);
        spec.setAllowDuplicates(false);
        spec.setContainsDuplicates(false);
        spec.setSingleResult(true);
        spec.setExtractor(new WholeRowExtractor(getExtractor()));
        collection.add(spec);
        spec = DataAccessSpecFactory.getDataAccessSpec();
        interactionSpec = new WSInteractionSpecImpl();
        ((WSInteractionSpecImpl)interactionSpec).setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMReferenceBeanFunctionSet_b1af4a76");
        ((WSInteractionSpecImpl)interactionSpec).setFunctionName("findDmreferenceByDmcimomKey_Local");
        spec.setInteractionSpec(interactionSpec);
        spec.setSpecName("findDmreferenceByDmcimomKey_Local");
        spec.setInputRecordName("findDmreferenceByDmcimomKey_Local");
        spec.setOptimistic(false);
        spec.setType(4);
        // Association list sized for one path, naming the bean attribute dmcimom from getMetadata.
        // Only this finder pair sets an association list.
        CompleteAssociationList path1 = new CompleteAssociationList(1);
        path1.add(new String[]{ "dmcimom" });
        spec.setCompleteAssociationList(path1);
        queryScopeStrings = new String[1];
        queryScopeStrings[0] = "DMReference";
        spec.setQueryScope(queryScopeStrings);
        spec.setReadAccess(true);
        spec.setAllowDuplicates(true);
        spec.setContainsDuplicates(true);
        spec.setSingleResult(false);
        spec.setExtractor(new WholeRowExtractor(getExtractor()));
        collection.add(spec);
        spec = DataAccessSpecFactory.getDataAccessSpec();
        interactionSpec = new WSInteractionSpecImpl();
        ((WSInteractionSpecImpl)interactionSpec).setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMReferenceBeanFunctionSet_b1af4a76");
        ((WSInteractionSpecImpl)interactionSpec).setFunctionName("findDmreferenceByDmcimomKey_LocalForUpdate");
        spec.setInteractionSpec(interactionSpec);
        spec.setSpecName("findDmreferenceByDmcimomKey_Local");
        spec.setInputRecordName("findDmreferenceByDmcimomKey_Local");
        spec.setOptimistic(false);
        spec.setType(4);
        // A new list is built for the ForUpdate spec instead of reusing the instance attached to
        // the previous spec.
        path1 = new CompleteAssociationList(1);
        path1.add(new String[]{ "dmcimom" });
        spec.setCompleteAssociationList(path1);
        queryScopeStrings = new String[1];
        queryScopeStrings[0] = "DMReference";
        spec.setQueryScope(queryScopeStrings);
        spec.setReadAccess(false);
        spec.setAllowDuplicates(true);
        spec.setContainsDuplicates(true);
        spec.setSingleResult(false);
        spec.setExtractor(new WholeRowExtractor(getExtractor()));
        collection.add(spec);
        // Specs come back in the order they were added: writes first, then the finder pairs, with
        // each read form before its ForUpdate form.
        return collection;
    }
}
