/*
 * Describes to the EJB persistence layer how the Attributes entity is stored in the DB2 table
 * EC.ATTRIBUTES, and hands it the objects that do the work: a row extractor, an injector, an
 * adapter, catalog metadata and a set of data access specs. The extractor reads the key from
 * result positions 1 and 2 and the data from positions 1 to 4. Those positions follow the select
 * list of the view built in getMetadata. createDataAccessSpecs names every operation inside the
 * function set AttributesBeanFunctionSet_246d4d1c. It gives each finder its own extractor by
 * calling getExtractor again.
 */
package com.ibm.storage.management.ecatalog.websphere_deploy.DB2UDBNT_V8_1;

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

public class AttributesBeanAdaptorBinding_246d4d1c implements BeanAdaptorBinding {
    /**
     * Positions are counted from 1 in the view's select list: ATTRIBUTEID and ATTRIBUTENAME form
     * the key, and all four columns make up the cached data; the extractor's constructor sets the
     * same arrays.
     */
    public EJBExtractor getExtractor() {
        AbstractEJBExtractor extractor = new AttributesBeanExtractor_246d4d1c();
        extractor.setPrimaryKeyColumns(new int[] {1, 2});
        extractor.setDataColumns(new int[] {1, 2, 3, 4});
        return extractor;
    }

    public EJBInjector getInjector() {
        return new AttributesBeanInjectorImpl_246d4d1c();
    }

    public EJBToRAAdapter getAdapter() {
        return WSRelationalRAAdapter.createAdapter();
    }

    /**
     * Returns five catalog entries in this order: alias, table type, Vector type, bean type, view.
     * They refer to each other by the home name plus an underscore plus the entry name, so
     * renaming one entry means changing every reference to it.
     */
    public Object[] getMetadata() {
        OSQLExternalCatalogEntry[] results = new OSQLExternalCatalogEntry[5];
        // Binds the alias Attributes1_Alias to the physical table EC.ATTRIBUTES and to the table
        // type declared as results[1], which is referenced as Attributes_Attributes1_Table.
        results[0] = new OSQLExternalCatalogRDBAlias("Attributes", "Attributes1_Alias", "DB2NT", "EC.ATTRIBUTES", "Attributes_Attributes1_Table");

        OSQLExternalColumnDef[] columns0 = new OSQLExternalColumnDef[4];
        columns0[0] = new OSQLExternalColumnDef("ATTRIBUTEID", new String(), 25, 250, 500, true, 0, -1, 0);
        columns0[1] = new OSQLExternalColumnDef("ATTRIBUTENAME", new String(), 25, 250, 500, true, 0, -1, 0);
        // ATTRIBUTEVALUE is the only column described with the VARCHAR type code; the extractor
        // still reads it as a BLOB and keeps it as raw bytes.
        columns0[2] = new OSQLExternalColumnDef("ATTRIBUTEVALUE", new String(), java.sql.Types.VARCHAR, 1, 500, false, 0, -1, 0);
        columns0[3] = new OSQLExternalColumnDef("ATTRIBUTETYPE", new String(), 25, 250, 500, false, 0, -1, 0);
        String[] keyNames0 = new String[2];
        keyNames0[0] = "ATTRIBUTEID";
        keyNames0[1] = "ATTRIBUTENAME";
        // The table type passes null where the bean and Vector types name a Java class; its key
        // columns match the key positions used by the extractor.
        results[1] = new OSQLExternalCatalogType("Attributes", "Attributes1_Table", null, columns0, keyNames0);

        OSQLExternalColumnDef[] columns1 = new OSQLExternalColumnDef[0];
        String[] keyNames1 = null;
        // A type with no columns and no key that only names java.util.Vector; the bean field
        // attributeValue points to it as Attributes_udt1.
        results[2] = new OSQLExternalCatalogType("Attributes", "udt1", "java.util.Vector", columns1, keyNames1);

        OSQLExternalColumnDef[] columns2 = new OSQLExternalColumnDef[4];
        columns2[0] = new OSQLExternalColumnDef("attributeID", new String(), 25, 0, 500, false, 0, -1, 0);
        columns2[1] = new OSQLExternalColumnDef("attributeName", new String(), 25, 0, 500, false, 0, -1, 0);
        columns2[2] = new OSQLExternalColumnDef("attributeValue", "Attributes_udt1", 144, 0, 500, false, -1, 0, 132);
        columns2[3] = new OSQLExternalColumnDef("attributeType", new String(), 25, 0, 500, false, 0, -1, 0);
        String[] keyNames2 = new String[2];
        keyNames2[0] = "attributeID";
        keyNames2[1] = "attributeName";
        // The bean-side type uses the field names of AttributesBean, with attributeID and
        // attributeName as the key, mirroring the table's two key columns.
        results[3] = new OSQLExternalCatalogType("Attributes", "Attributes_BO", "com.ibm.storage.management.ecatalog.AttributesBean", columns2, keyNames2);

        String[] columns3 = null;
        String[] keyNames3 = null;
        String[] indexNames3 = null;
        // The select list fixes the row positions 1 to 4 used by the extractor, so reordering it
        // breaks both data and key extraction. ATTRIBUTEVALUE passes through the same
        // stream-to-serializable-object converter that the cache entry uses to turn its bytes back
        // into a Vector.
        results[4] = new OSQLExternalCatalogView("Attributes", "Attributes_Attributes_BO", "Attributes_Attributes1_Alias", columns3, keyNames3, "select t1.ATTRIBUTEID,t1.ATTRIBUTENAME,_converter(\"com.ibm.vap.converters.streams.VapBinaryStreamToSerializableObjectConverter\",t1.ATTRIBUTEVALUE),t1.ATTRIBUTETYPE from _this t1", null, indexNames3, 0, null);
        return results;
    }


    /**
     * Builds eight specs in a fixed order, and the list is sized for exactly eight. Each spec
     * pairs an interaction spec naming one function of the function set with a spec name, an input
     * record name and a type code.
     */
    public Collection createDataAccessSpecs() throws ResourceException {
        Collection dasCollection = new ArrayList(8);
        EJBDataAccessSpec das;
        WSInteractionSpecImpl iSpec;
        das = DataAccessSpecFactory.getDataAccessSpec();
        iSpec = new WSInteractionSpecImpl();
        iSpec.setFunctionSetName("com.ibm.storage.management.ecatalog.websphere_deploy.DB2UDBNT_V8_1.AttributesBeanFunctionSet_246d4d1c");
        iSpec.setFunctionName("Create");
        das.setInteractionSpec(iSpec);
        das.setSpecName("Create");
        das.setInputRecordName("Create");
        das.setOptimistic(false);
        das.setType(1);
        das.setQueryScope(new String[] {"Attributes"});
        dasCollection.add(das);
        das = DataAccessSpecFactory.getDataAccessSpec();
        iSpec = new WSInteractionSpecImpl();
        iSpec.setFunctionSetName("com.ibm.storage.management.ecatalog.websphere_deploy.DB2UDBNT_V8_1.AttributesBeanFunctionSet_246d4d1c");
        iSpec.setFunctionName("Remove");
        das.setInteractionSpec(iSpec);
        das.setSpecName("Remove");
        das.setInputRecordName("Remove");
        das.setOptimistic(false);
        das.setType(3);
        das.setQueryScope(new String[] {"Attributes"});
        dasCollection.add(das);
        das = DataAccessSpecFactory.getDataAccessSpec();
        iSpec = new WSInteractionSpecImpl();
        iSpec.setFunctionSetName("com.ibm.storage.management.ecatalog.websphere_deploy.DB2UDBNT_V8_1.AttributesBeanFunctionSet_246d4d1c");
        iSpec.setFunctionName("Store");
        das.setInteractionSpec(iSpec);
        das.setSpecName("Store");
        das.setInputRecordName("Store");
        das.setOptimistic(false);
        das.setType(2);
        das.setQueryScope(new String[] {"Attributes"});
        dasCollection.add(das);
        // StoreUsingOCC reuses the spec name and input record of the plain Store spec. Only its
        // function name and the optimistic flag set to true distinguish it.
        das = DataAccessSpecFactory.getDataAccessSpec();
        iSpec = new WSInteractionSpecImpl();
        iSpec.setFunctionSetName("com.ibm.storage.management.ecatalog.websphere_deploy.DB2UDBNT_V8_1.AttributesBeanFunctionSet_246d4d1c");
        iSpec.setFunctionName("StoreUsingOCC");
        das.setInteractionSpec(iSpec);
        das.setSpecName("Store");
        das.setInputRecordName("Store");
        das.setOptimistic(true);
        das.setType(2);
        das.setQueryScope(new String[] {"Attributes"});
        dasCollection.add(das);
        das = DataAccessSpecFactory.getDataAccessSpec();
        iSpec = new WSInteractionSpecImpl();
        iSpec.setFunctionSetName("com.ibm.storage.management.ecatalog.websphere_deploy.DB2UDBNT_V8_1.AttributesBeanFunctionSet_246d4d1c");
        iSpec.setFunctionName("FindByPrimaryKey");
        das.setInteractionSpec(iSpec);
        das.setSpecName("FindByPrimaryKey");
        das.setInputRecordName("FindByPrimaryKey");
        das.setOptimistic(false);
        das.setType(8);
        das.setQueryScope(new String[] {"Attributes"});
        das.setReadAccess(true);
        das.setAllowDuplicates(false);
        das.setContainsDuplicates(false);
        das.setSingleResult(true);
        // Each finder wraps a fresh extractor from getExtractor in a WholeRowExtractor, so every
        // returned row becomes a cache entry and key through the column positions set there.
        das.setExtractor(new WholeRowExtractor(getExtractor()));
        dasCollection.add(das);
        // This spec shares its spec name and input record with FindByPrimaryKey and differs only
        // in its function name and in readAccess being false.
        das = DataAccessSpecFactory.getDataAccessSpec();
        iSpec = new WSInteractionSpecImpl();
        iSpec.setFunctionSetName("com.ibm.storage.management.ecatalog.websphere_deploy.DB2UDBNT_V8_1.AttributesBeanFunctionSet_246d4d1c");
        iSpec.setFunctionName("FindByPrimaryKeyForUpdate");
        das.setInteractionSpec(iSpec);
        das.setSpecName("FindByPrimaryKey");
        das.setInputRecordName("FindByPrimaryKey");
        das.setOptimistic(false);
        das.setType(8);
        das.setQueryScope(new String[] {"Attributes"});
        das.setReadAccess(false);
        das.setAllowDuplicates(false);
        das.setContainsDuplicates(false);
        das.setSingleResult(true);
        das.setExtractor(new WholeRowExtractor(getExtractor()));
        dasCollection.add(das);
        // Unlike FindByPrimaryKey, this finder sets singleResult to false and allows duplicates,
        // so its query may return many rows.
        das = DataAccessSpecFactory.getDataAccessSpec();
        iSpec = new WSInteractionSpecImpl();
        iSpec.setFunctionSetName("com.ibm.storage.management.ecatalog.websphere_deploy.DB2UDBNT_V8_1.AttributesBeanFunctionSet_246d4d1c");
        iSpec.setFunctionName("FindAttributebyAttributeID");
        das.setInteractionSpec(iSpec);
        das.setSpecName("FindAttributebyAttributeID");
        das.setInputRecordName("FindAttributebyAttributeID");
        das.setOptimistic(false);
        das.setType(4);
        das.setQueryScope(new String[] {"Attributes"});
        das.setReadAccess(true);
        das.setAllowDuplicates(true);
        das.setContainsDuplicates(true);
        das.setSingleResult(false);
        das.setExtractor(new WholeRowExtractor(getExtractor()));
        dasCollection.add(das);
        // This spec is the readAccess-false counterpart of the previous one, under the same spec
        // name and input record.
        das = DataAccessSpecFactory.getDataAccessSpec();
        iSpec = new WSInteractionSpecImpl();
        iSpec.setFunctionSetName("com.ibm.storage.management.ecatalog.websphere_deploy.DB2UDBNT_V8_1.AttributesBeanFunctionSet_246d4d1c");
        iSpec.setFunctionName("FindAttributebyAttributeIDForUpdate");
        das.setInteractionSpec(iSpec);
        das.setSpecName("FindAttributebyAttributeID");
        das.setInputRecordName("FindAttributebyAttributeID");
        das.setOptimistic(false);
        das.setType(4);
        das.setQueryScope(new String[] {"Attributes"});
        das.setReadAccess(false);
        das.setAllowDuplicates(true);
        das.setContainsDuplicates(true);
        das.setSingleResult(false);
        das.setExtractor(new WholeRowExtractor(getExtractor()));
        dasCollection.add(das);
        return dasCollection;
    }
}
