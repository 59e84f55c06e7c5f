/*
 * Supplies the WebSphere EJB persistence runtime with what it needs to map CopysetBean onto the
 * REPMGR.COPYSET table of a DB2 database: a row extractor, an injector, a relational resource
 * adapter, catalog metadata and a list of data access specs. The catalog built by getMetadata ends
 * in a view whose seven-item select list is the row layout the extractor reads by 1-based
 * position. createDataAccessSpecs wraps a new extractor from getExtractor in each finder spec.
 * Every spec names a function in the same function set class. The class has no fields, so each
 * call builds new objects and no state is shared between calls.
 */
package com.ibm.storage.rm.ejb.websphere_deploy.DB2UDBNT_V8_1;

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
 * Persistence binding of CopysetBean for DB2 UDB NT V8.1.
 */
public class CopysetBeanAdaptorBinding_f5b9c0fe implements BeanAdaptorBinding
{
    /**
     * Builds a new extractor on every call, so each finder spec below gets its own instance.
     * Positions are 1-based into the row produced by the view in getMetadata: data columns 1 to 7
     * cover the whole select list. Key columns 1 and 3 pick COPYSETID and SESSIONNAME, the same
     * pair declared as keys of the table type and, as copysetID and sessionName, of the bean type.
     */
    public EJBExtractor getExtractor()
    {
        AbstractEJBExtractor extractor = new CopysetBeanExtractor_f5b9c0fe();
        // These positions depend on the order of the view's select list. For example, if
        // SESSIONNAME were moved to the end of that list, its key position would become 7 instead
        // of 3.
        extractor.setPrimaryKeyColumns(new int[]{1, 3});
        extractor.setDataColumns(new int[]{1, 2, 3, 4, 5, 6, 7});

        return extractor;
    }

    /**
     * Returns a new injector instance on each call; the binding keeps no reference to it.
     */
    public EJBInjector getInjector()
    {
        return new CopysetBeanInjectorImpl_f5b9c0fe();
    }

    /**
     * Delegates to the relational adapter's factory method and adds no settings of its own.
     */
    public EJBToRAAdapter getAdapter()
    {
        return WSRelationalRAAdapter.createAdapter();
    }

    /**
     * Builds five catalog entries in a fixed order: alias, table type, user-defined type, bean
     * type and view. The entries refer to one another by name, each name prefixed with the
     * "Copyset" group. Renaming one entry therefore means renaming every reference to it in the
     * others.
     */
    public Object[] getMetadata()
    {
        // One alias, three types (table, udt1, Copyset_BO) and one view.
        Object metadata[] = new OSQLExternalCatalogEntry[5];
        // Binds the alias name to the physical table REPMGR.COPYSET on DB2NT. Its row type is
        // given as Copyset_Copyset1_Table, which is the "Copyset" group plus Copyset1_Table, the
        // name of the type built at index 1.
        metadata[0] = new OSQLExternalCatalogRDBAlias("Copyset", "Copyset1_Alias", "DB2NT",
                "REPMGR.COPYSET",
                "Copyset_Copyset1_Table");
        // The physical columns are listed in the same order as the view's select list, which is
        // also the order the extractor's positions 1 to 7 follow.
        OSQLExternalColumnDef columns[] = new OSQLExternalColumnDef[7];
        columns[0] = new OSQLExternalColumnDef("COPYSETID", new String(), // $NON-NLS-1$
                25,
                250, 500, true, 0, -1, 0);
        columns[1] = new OSQLExternalColumnDef("CONSISTENCYLEVEL", new String(), // $NON-NLS-1$
                25,
                250, 500, false, 0, -1, 0);
        columns[2] = new OSQLExternalColumnDef("SESSIONNAME", new String(), // $NON-NLS-1$
                25,
                250, 500, true, 0, -1, 0);
        columns[3] = new OSQLExternalColumnDef("INGAME", new String(), // $NON-NLS-1$
                129,
                0, 500, true, 0, -1, 0);
        columns[4] = new OSQLExternalColumnDef("ISVALID", new String(), // $NON-NLS-1$
                129,
                0, 500, true, 0, -1, 0);
        columns[5] = new OSQLExternalColumnDef("LASTRESULT", new String(), // $NON-NLS-1$
                12,
                1, 500, false, 0, -1, 0);
        columns[6] = new OSQLExternalColumnDef("ISVERIFIED", new String(), // $NON-NLS-1$
                129,
                0, 500, true, 0, -1, 0);
        // The table key is the pair COPYSETID and SESSIONNAME. The same COPYSETID under two
        // different session names therefore forms two distinct keys.
        String[] keys = new String[2];
        keys[0] = "COPYSETID";
        keys[1] = "SESSIONNAME";
        metadata[1] = new OSQLExternalCatalogType("Copyset", "Copyset1_Table", null,
                columns,
                keys);
        // This type has zero columns and null keys and carries only the class name CmdResult. The
        // bean type's lastResult attribute refers to it by the prefixed name Copyset_udt1.
        OSQLExternalColumnDef udtColumns[] = new OSQLExternalColumnDef[0];
        String[] udtKeys = null;
        metadata[2] = new OSQLExternalCatalogType("Copyset", "udt1",
                "com.ibm.storage.mdrm.base.CmdResult", udtColumns, udtKeys);
        // bean type
        OSQLExternalColumnDef col[] = new OSQLExternalColumnDef[7];
        // The bean attributes follow the table columns one for one. The view's third select item
        // (SESSIONNAME) therefore fills the third attribute (sessionName), and so on down the
        // list.
        col[0] = new OSQLExternalColumnDef("copysetID", new String(), // $NON-NLS-1$
                25, 0, 500, false, 0, -1, 0);
        col[1] = new OSQLExternalColumnDef("consistencyLevel", new String(), // $NON-NLS-1$
                25, 0, 500, false, 0, -1, 0);
        col[2] = new OSQLExternalColumnDef("sessionName", new String(), // $NON-NLS-1$
                25, 0, 500, false, 0, -1, 0);
        col[3] = new OSQLExternalColumnDef("inGame", new String(), // $NON-NLS-1$
                20, 0, 500, false, 0, -1, 0);
        col[4] = new OSQLExternalColumnDef("isValid", new String(), // $NON-NLS-1$
                20, 0, 500, false, 0, -1, 0);
        // lastResult is the only attribute that names a type, Copyset_udt1, instead of an empty
        // type name. Its numeric arguments also differ from those of the other six attributes.
        col[5] = new OSQLExternalColumnDef("lastResult", "Copyset_udt1", // $NON-NLS-1$
                144, 0, 500, false, -1, 0,
                132);
        col[6] = new OSQLExternalColumnDef("isVerified", new String(), // $NON-NLS-1$
                20, 0, 500, false, 0, -1, 0);
        // The bean key names the attributes that mirror the table key, keeping it aligned with
        // COPYSETID and SESSIONNAME and with extractor positions 1 and 3.
        String[] key = new String[2];
        key[0] = "copysetID";
        key[1] = "sessionName";
        // Registered with the CopysetBean class name. The view below is named Copyset_Copyset_BO,
        // which is the group prefix plus this type's name.
        metadata[3] = new OSQLExternalCatalogType("Copyset", "Copyset_BO",
                "com.ibm.storage.rm.ejb.CopysetBean", col, key);
        // View
        String[] constraints = null;
        // Constraints, default columns and parents are all null, so the view is described by its
        // select statement alone.
        String[] defaCols = null;
        String[] parents = null;
        // Reads all seven columns from the alias as t1, in table order. Only LASTRESULT is wrapped
        // in a _converter call naming a binary-stream-to-serializable-object converter, so that
        // value fits the object type CmdResult held by udt1; the other six pass through unchanged.
        metadata[4] = new OSQLExternalCatalogView(
                "Copyset",
                "Copyset_Copyset_BO",
                "Copyset_Copyset1_Alias",
                constraints,
                defaCols,
                "select t1.COPYSETID,t1.CONSISTENCYLEVEL,t1.SESSIONNAME,t1.INGAME,t1.ISVALID,_converter(\"com.ibm.vap.converters.streams.VapBinaryStreamToSerializableObjectConverter\",t1.LASTRESULT),t1.ISVERIFIED from _this t1",
                null, parents, 0, null);

        // Callers receive the entries in the order they were built, with the view last.
        return metadata;
    }

    /**
     * Builds one spec for each operation the runtime can run on the bean, and each spec calls a
     * function of the same function set class by name. The write specs come first and have no
     * extractor. Finders come in pairs that share a spec name and input record name. The second
     * spec of each pair calls a function with the ForUpdate suffix and sets read access to false.
     */
    public Collection createDataAccessSpecs() throws ResourceException
    {
        // The initial capacity of 18 equals the number of specs added below. Adding more specs
        // simply lets the list grow.
        Collection accessSpecs = new ArrayList(18);
        EJBDataAccessSpec spec;
        WSInteractionSpecImpl interactionSpec;

        // A fresh spec is taken from the factory for each operation. Reusing one spec object would
        // overwrite the settings of a spec already in the list.
        spec = DataAccessSpecFactory.getDataAccessSpec();

        interactionSpec = new WSInteractionSpecImpl();
        interactionSpec.setFunctionSetName("com.ibm.storage.rm.ejb.websphere_deploy.DB2UDBNT_V8_1.CopysetBeanFunctionSet_f5b9c0fe");
        interactionSpec.setFunctionName("Create");

        spec.setInteractionSpec(interactionSpec);
        spec.setSpecName("Create");
        spec.setInputRecordName("Create");

        spec.setOptimistic(false);
        // Create, Remove and Store use type codes 1, 3 and 2. FindByPrimaryKey uses 8, and every
        // other finder uses 4.
        spec.setType(1);
        // The query scope is the "Copyset" group that prefixes every entry name in getMetadata.
        spec.setQueryScope(new String[]{"Copyset"});

        accessSpecs.add(spec);

        spec = DataAccessSpecFactory.getDataAccessSpec();

        interactionSpec = new WSInteractionSpecImpl();
        interactionSpec.setFunctionSetName("com.ibm.storage.rm.ejb.websphere_deploy.DB2UDBNT_V8_1.CopysetBeanFunctionSet_f5b9c0fe");
        interactionSpec.setFunctionName("Remove");

        spec.setInteractionSpec(interactionSpec);
        spec.setSpecName("Remove");
        spec.setInputRecordName("Remove");

        spec.setOptimistic(false);
        spec.setType(3);
        spec.setQueryScope(new String[]{"Copyset"});

        accessSpecs.add(spec);

        spec = DataAccessSpecFactory.getDataAccessSpec();

        interactionSpec = new WSInteractionSpecImpl();
        interactionSpec.setFunctionSetName("com.ibm.storage.rm.ejb.websphere_deploy.DB2UDBNT_V8_1.CopysetBeanFunctionSet_f5b9c0fe");
        interactionSpec.setFunctionName("Store");

        spec.setInteractionSpec(interactionSpec);
        spec.setSpecName("Store");
        spec.setInputRecordName("Store");

        spec.setOptimistic(false);
        spec.setType(2);
        spec.setQueryScope(new String[]{"Copyset"});

        accessSpecs.add(spec);

        spec = DataAccessSpecFactory.getDataAccessSpec();

        interactionSpec = new WSInteractionSpecImpl();
        interactionSpec.setFunctionSetName("com.ibm.storage.rm.ejb.websphere_deploy.DB2UDBNT_V8_1.CopysetBeanFunctionSet_f5b9c0fe");
        // Shares the spec name and record name "Store" with the previous spec. It differs only in
        // calling StoreUsingOCC and in setting optimistic to true.
        interactionSpec.setFunctionName("StoreUsingOCC");

        spec.setInteractionSpec(interactionSpec);
        spec.setSpecName("Store");
        spec.setInputRecordName("Store");

        spec.setOptimistic(true);
        spec.setType(2);
        spec.setQueryScope(new String[]{"Copyset"});

        accessSpecs.add(spec);

        spec = DataAccessSpecFactory.getDataAccessSpec();

        interactionSpec = new WSInteractionSpecImpl();
        interactionSpec.setFunctionSetName("com.ibm.storage.rm.ejb.websphere_deploy.DB2UDBNT_V8_1.CopysetBeanFunctionSet_f5b9c0fe");
        interactionSpec.setFunctionName("FindAllNonVerifiedCopysets");

        spec.setInteractionSpec(interactionSpec);
        spec.setSpecName("FindAllNonVerifiedCopysets");
        spec.setInputRecordName("FindAllNonVerifiedCopysets");

        spec.setOptimistic(false);
        spec.setType(4);
        spec.setQueryScope(new String[]{"Copyset"});
        // Read variant: read access is true, duplicates are both allowed and expected, and several
        // rows may be returned.
        spec.setReadAccess(true);
        spec.setAllowDuplicates(true);
        spec.setContainsDuplicates(true);
        spec.setSingleResult(false);

        // Each finder gets its own extractor from getExtractor, wrapped so that all seven columns
        // of each result row are read.
        spec.setExtractor(new WholeRowExtractor(getExtractor()));
        accessSpecs.add(spec);

        spec = DataAccessSpecFactory.getDataAccessSpec();

        interactionSpec = new WSInteractionSpecImpl();
        interactionSpec.setFunctionSetName("com.ibm.storage.rm.ejb.websphere_deploy.DB2UDBNT_V8_1.CopysetBeanFunctionSet_f5b9c0fe");
        // ForUpdate twin of the previous spec. It keeps the spec name and record name
        // FindAllNonVerifiedCopysets but calls its own function and sets read access to false.
        interactionSpec.setFunctionName("FindAllNonVerifiedCopysetsForUpdate");

        spec.setInteractionSpec(interactionSpec);
        spec.setSpecName("FindAllNonVerifiedCopysets");
        spec.setInputRecordName("FindAllNonVerifiedCopysets");

        spec.setOptimistic(false);
        spec.setType(4);
        spec.setQueryScope(new String[]{"Copyset"});
        spec.setReadAccess(false);
        spec.setAllowDuplicates(true);
        spec.setContainsDuplicates(true);
        spec.setSingleResult(false);

        spec.setExtractor(new WholeRowExtractor(getExtractor()));
        accessSpecs.add(spec);

        spec = DataAccessSpecFactory.getDataAccessSpec();

        interactionSpec = new WSInteractionSpecImpl();
        interactionSpec.setFunctionSetName("com.ibm.storage.rm.ejb.websphere_deploy.DB2UDBNT_V8_1.CopysetBeanFunctionSet_f5b9c0fe");
        interactionSpec.setFunctionName("FindByPrimaryKey");

        spec.setInteractionSpec(interactionSpec);
        spec.setSpecName("FindByPrimaryKey");
        spec.setInputRecordName("FindByPrimaryKey");

        spec.setOptimistic(false);
        // FindByPrimaryKey is the only spec with type 8. With duplicates off and a single result,
        // it expects one row per COPYSETID and SESSIONNAME pair.
        spec.setType(8);
        spec.setQueryScope(new String[]{"Copyset"});
        spec.setReadAccess(true);
        spec.setAllowDuplicates(false);
        spec.setContainsDuplicates(false);
        spec.setSingleResult(true);

        spec.setExtractor(new WholeRowExtractor(getExtractor()));
        accessSpecs.add(spec);

        spec = DataAccessSpecFactory.getDataAccessSpec();

        interactionSpec = new WSInteractionSpecImpl();
        interactionSpec.setFunctionSetName("com.ibm.storage.rm.ejb.websphere_deploy.DB2UDBNT_V8_1.CopysetBeanFunctionSet_f5b9c0fe");
        interactionSpec.setFunctionName("FindByPrimaryKeyForUpdate");

        spec.setInteractionSpec(interactionSpec);
        // Keeps the FindByPrimaryKey spec name so that the pair shares one input record. It is
        // told apart from its twin only by the function name and read access.
        spec.setSpecName("FindByPrimaryKey");
        spec.setInputRecordName("FindByPrimaryKey");

        spec.setOptimistic(false);
        spec.setType(8);
        spec.setQueryScope(new String[]{"Copyset"});
        spec.setReadAccess(false);
        spec.setAllowDuplicates(false);
        spec.setContainsDuplicates(false);
        spec.setSingleResult(true);

        spec.setExtractor(new WholeRowExtractor(getExtractor()));
        accessSpecs.add(spec);

        spec = DataAccessSpecFactory.getDataAccessSpec();

        interactionSpec = new WSInteractionSpecImpl();
        interactionSpec.setFunctionSetName("com.ibm.storage.rm.ejb.websphere_deploy.DB2UDBNT_V8_1.CopysetBeanFunctionSet_f5b9c0fe");
        interactionSpec.setFunctionName("FindCopysetUsingWildcardForRead");

        spec.setInteractionSpec(interactionSpec);
        spec.setSpecName("FindCopysetUsingWildcardForRead");
        spec.setInputRecordName("FindCopysetUsingWildcardForRead");

        spec.setOptimistic(false);
        spec.setType(4);
        spec.setQueryScope(new String[]{"Copyset"});
        spec.setReadAccess(true);
        spec.setAllowDuplicates(false);
        spec.setContainsDuplicates(false);
        // Both wildcard finder pairs are set to return a single result with no duplicates, even
        // though they share type 4 with the finders that return many rows.
        spec.setSingleResult(true);

        spec.setExtractor(new WholeRowExtractor(getExtractor()));
        accessSpecs.add(spec);

        spec = DataAccessSpecFactory.getDataAccessSpec();

        interactionSpec = new WSInteractionSpecImpl();
        interactionSpec.setFunctionSetName("com.ibm.storage.rm.ejb.websphere_deploy.DB2UDBNT_V8_1.CopysetBeanFunctionSet_f5b9c0fe");
        interactionSpec.setFunctionName("FindCopysetUsingWildcardForReadForUpdate");

        spec.setInteractionSpec(interactionSpec);
        spec.setSpecName("FindCopysetUsingWildcardForRead");
        spec.setInputRecordName("FindCopysetUsingWildcardForRead");

        spec.setOptimistic(false);
        spec.setType(4);
        spec.setQueryScope(new String[]{"Copyset"});
        spec.setReadAccess(false);
        spec.setAllowDuplicates(false);
        spec.setContainsDuplicates(false);
        spec.setSingleResult(true);

        spec.setExtractor(new WholeRowExtractor(getExtractor()));
        accessSpecs.add(spec);

        spec = DataAccessSpecFactory.getDataAccessSpec();

        interactionSpec = new WSInteractionSpecImpl();
        interactionSpec.setFunctionSetName("com.ibm.storage.rm.ejb.websphere_deploy.DB2UDBNT_V8_1.CopysetBeanFunctionSet_f5b9c0fe");
        // Session finder returning many rows with duplicates allowed. The ForRead pair further
        // down uses the same flags under its own names.
        interactionSpec.setFunctionName("FindAllCopysetsBySession");

        spec.setInteractionSpec(interactionSpec);
        spec.setSpecName("FindAllCopysetsBySession");
        spec.setInputRecordName("FindAllCopysetsBySession");

        spec.setOptimistic(false);
        spec.setType(4);
        spec.setQueryScope(new String[]{"Copyset"});
        spec.setReadAccess(true);
        spec.setAllowDuplicates(true);
        spec.setContainsDuplicates(true);
        spec.setSingleResult(false);

        spec.setExtractor(new WholeRowExtractor(getExtractor()));
        accessSpecs.add(spec);

        spec = DataAccessSpecFactory.getDataAccessSpec();

        interactionSpec = new WSInteractionSpecImpl();
        interactionSpec.setFunctionSetName("com.ibm.storage.rm.ejb.websphere_deploy.DB2UDBNT_V8_1.CopysetBeanFunctionSet_f5b9c0fe");
        interactionSpec.setFunctionName("FindAllCopysetsBySessionForUpdate");

        spec.setInteractionSpec(interactionSpec);
        spec.setSpecName("FindAllCopysetsBySession");
        spec.setInputRecordName("FindAllCopysetsBySession");

        spec.setOptimistic(false);
        spec.setType(4);
        spec.setQueryScope(new String[]{"Copyset"});
        spec.setReadAccess(false);
        spec.setAllowDuplicates(true);
        spec.setContainsDuplicates(true);
        spec.setSingleResult(false);

        spec.setExtractor(new WholeRowExtractor(getExtractor()));
        accessSpecs.add(spec);

        spec = DataAccessSpecFactory.getDataAccessSpec();

        interactionSpec = new WSInteractionSpecImpl();
        interactionSpec.setFunctionSetName("com.ibm.storage.rm.ejb.websphere_deploy.DB2UDBNT_V8_1.CopysetBeanFunctionSet_f5b9c0fe");
        // The invalid-copyset pair uses the same flags as the non-verified pair; only the function
        // names and record names differ.
        interactionSpec.setFunctionName("FindAllInvalidCopysets");

        spec.setInteractionSpec(interactionSpec);
        spec.setSpecName("FindAllInvalidCopysets");
        spec.setInputRecordName("FindAllInvalidCopysets");

        spec.setOptimistic(false);
        spec.setType(4);
        spec.setQueryScope(new String[]{"Copyset"});
        spec.setReadAccess(true);
        spec.setAllowDuplicates(true);
        spec.setContainsDuplicates(true);
        spec.setSingleResult(false);

        spec.setExtractor(new WholeRowExtractor(getExtractor()));
        accessSpecs.add(spec);

        spec = DataAccessSpecFactory.getDataAccessSpec();

        interactionSpec = new WSInteractionSpecImpl();
        interactionSpec.setFunctionSetName("com.ibm.storage.rm.ejb.websphere_deploy.DB2UDBNT_V8_1.CopysetBeanFunctionSet_f5b9c0fe");
        interactionSpec.setFunctionName("FindAllInvalidCopysetsForUpdate");

        spec.setInteractionSpec(interactionSpec);
        spec.setSpecName("FindAllInvalidCopysets");
        spec.setInputRecordName("FindAllInvalidCopysets");

        spec.setOptimistic(false);
        spec.setType(4);
        spec.setQueryScope(new String[]{"Copyset"});
        spec.setReadAccess(false);
        spec.setAllowDuplicates(true);
        spec.setContainsDuplicates(true);
        spec.setSingleResult(false);

        spec.setExtractor(new WholeRowExtractor(getExtractor()));
        accessSpecs.add(spec);

        spec = DataAccessSpecFactory.getDataAccessSpec();

        interactionSpec = new WSInteractionSpecImpl();
        interactionSpec.setFunctionSetName("com.ibm.storage.rm.ejb.websphere_deploy.DB2UDBNT_V8_1.CopysetBeanFunctionSet_f5b9c0fe");
        // Second wildcard pair, with the same single-result flags as
        // FindCopysetUsingWildcardForRead but under its own spec name.
        interactionSpec.setFunctionName("FindCopysetUsingWildcard");

        spec.setInteractionSpec(interactionSpec);
        spec.setSpecName("FindCopysetUsingWildcard");
        spec.setInputRecordName("FindCopysetUsingWildcard");

        spec.setOptimistic(false);
        spec.setType(4);
        spec.setQueryScope(new String[]{"Copyset"});
        spec.setReadAccess(true);
        spec.setAllowDuplicates(false);
        spec.setContainsDuplicates(false);
        spec.setSingleResult(true);

        spec.setExtractor(new WholeRowExtractor(getExtractor()));
        accessSpecs.add(spec);

        spec = DataAccessSpecFactory.getDataAccessSpec();

        interactionSpec = new WSInteractionSpecImpl();
        interactionSpec.setFunctionSetName("com.ibm.storage.rm.ejb.websphere_deploy.DB2UDBNT_V8_1.CopysetBeanFunctionSet_f5b9c0fe");
        interactionSpec.setFunctionName("FindCopysetUsingWildcardForUpdate");

        spec.setInteractionSpec(interactionSpec);
        spec.setSpecName("FindCopysetUsingWildcard");
        spec.setInputRecordName("FindCopysetUsingWildcard");

        spec.setOptimistic(false);
        spec.setType(4);
        spec.setQueryScope(new String[]{"Copyset"});
        spec.setReadAccess(false);
        spec.setAllowDuplicates(false);
        spec.setContainsDuplicates(false);
        spec.setSingleResult(true);

        spec.setExtractor(new WholeRowExtractor(getExtractor()));
        accessSpecs.add(spec);

        spec = DataAccessSpecFactory.getDataAccessSpec();

        interactionSpec = new WSInteractionSpecImpl();
        interactionSpec.setFunctionSetName("com.ibm.storage.rm.ejb.websphere_deploy.DB2UDBNT_V8_1.CopysetBeanFunctionSet_f5b9c0fe");
        // Same flags as FindAllCopysetsBySession, but registered under the separate spec name
        // FindAllCopysetsBySessionForRead, so the two pairs keep separate input records.
        interactionSpec.setFunctionName("FindAllCopysetsBySessionForRead");

        spec.setInteractionSpec(interactionSpec);
        spec.setSpecName("FindAllCopysetsBySessionForRead");
        spec.setInputRecordName("FindAllCopysetsBySessionForRead");

        spec.setOptimistic(false);
        spec.setType(4);
        spec.setQueryScope(new String[]{"Copyset"});
        spec.setReadAccess(true);
        spec.setAllowDuplicates(true);
        spec.setContainsDuplicates(true);
        spec.setSingleResult(false);

        spec.setExtractor(new WholeRowExtractor(getExtractor()));
        accessSpecs.add(spec);

        spec = DataAccessSpecFactory.getDataAccessSpec();

        interactionSpec = new WSInteractionSpecImpl();
        interactionSpec.setFunctionSetName("com.ibm.storage.rm.ejb.websphere_deploy.DB2UDBNT_V8_1.CopysetBeanFunctionSet_f5b9c0fe");
        interactionSpec.setFunctionName("FindAllCopysetsBySessionForReadForUpdate");

        spec.setInteractionSpec(interactionSpec);
        spec.setSpecName("FindAllCopysetsBySessionForRead");
        spec.setInputRecordName("FindAllCopysetsBySessionForRead");

        spec.setOptimistic(false);
        spec.setType(4);
        spec.setQueryScope(new String[]{"Copyset"});
        spec.setReadAccess(false);
        spec.setAllowDuplicates(true);
        spec.setContainsDuplicates(true);
        spec.setSingleResult(false);

        spec.setExtractor(new WholeRowExtractor(getExtractor()));
        accessSpecs.add(spec);
        
        // The list holds the specs in insertion order, with each ForUpdate spec directly after its
        // read twin.
        return accessSpecs;
    }
}
