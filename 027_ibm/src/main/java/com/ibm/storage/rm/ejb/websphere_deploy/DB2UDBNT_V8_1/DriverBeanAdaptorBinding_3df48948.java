/*
 * Supplies the persistence runtime with what it needs to map the Driver bean onto the
 * REPMGR.DRIVER table: a row extractor, an injector, a relational adapter, a query catalog and a
 * list of data access specs. getMetadata describes the table, three helper types, the bean's
 * attribute shape and a view whose select list fixes the column order, and getExtractor relies on
 * that same order for its key and data column indices. createDataAccessSpecs builds one spec per
 * function in the function set class it names, and each finder spec wraps a fresh extractor from
 * getExtractor. No state is kept between calls.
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
 * Declares no fields, so no state is carried from one method call to the next; each method builds
 * its result when called.
 */
public class DriverBeanAdaptorBinding_3df48948 implements BeanAdaptorBinding
{


    /**
     * Builds the extractor that reads bean data out of a result row of the Driver view.
     * createDataAccessSpecs calls this once for each finder spec, so each of those specs ends up
     * with its own instance.
     */
    public EJBExtractor getExtractor()
    {
        AbstractEJBExtractor extractor;


        // A new extractor is created on every call rather than cached, and the column arrays below
        // are set on that instance before it is returned.
        extractor = new DriverBeanExtractor_3df48948();

        // Indices count from 1 in the view's select list, as the data columns below run 1 to 14
        // for the 14 selected columns. Index 1 is t1.DRIVERNAME and index 8 is t1.SESSIONNAME, the
        // same pair named as key in both the table and the bean entries of getMetadata. Reordering
        // the select list without updating these numbers would build keys from other columns.
        extractor.setPrimaryKeyColumns(new int[] {1,8});
        // All fourteen select-list positions are data columns, the two key columns included, so
        // the whole row is read. Adding a column to the view means extending this range as well as
        // the catalog entries.
        extractor.setDataColumns(new int[] {1,2,3,4,5,6,7,8,9,10,11,12,13,14});

        return extractor;
    }

    /**
     * Returns a new injector instance on every call; none is reused across calls.
     */
    public EJBInjector getInjector()
    {

        return new DriverBeanInjectorImpl_3df48948();
    }

    public EJBToRAAdapter getAdapter()
    {
        // Adapter creation is left to the relational resource adapter's own factory method;
        // whether that yields a new or a shared adapter is decided there, not here.
        return WSRelationalRAAdapter.createAdapter();
    }

    /**
     * Builds the query catalog for the bean. Entries are grouped under the schema name "Driver",
     * and entries refer to one another by that schema name joined to an entry name with an
     * underscore, for example "Driver_Driver1_Table" for the entry named "Driver1_Table" and
     * "Driver_udt1" for "udt1".
     */
    public Object[] getMetadata()
    {

        // Sized to exactly the seven entries filled below; adding an entry without enlarging the
        // array makes the assignment throw ArrayIndexOutOfBoundsException.
        OSQLExternalCatalogEntry[] objarr = new OSQLExternalCatalogEntry[7];

        // Alias "Driver1_Alias" binds the database table REPMGR.DRIVER, under the tag DB2NT, to
        // the table type defined in the next entry as "Driver_Driver1_Table". The view at the end
        // reaches the table through this alias by its qualified name "Driver_Driver1_Alias".
        objarr[0] =
        new OSQLExternalCatalogRDBAlias("Driver",
            "Driver1_Alias",
            "DB2NT",
            "REPMGR.DRIVER",
            "Driver_Driver1_Table");
        // Table type listing the fourteen database columns in the same order as the view's select
        // list, with DRIVERNAME and SESSIONNAME as its key. The third argument is null here, while
        // the helper type entries pass a Java class name in that place. The three columns given
        // code 12 (CGINFO, SOURCEHWSERVICE and TARGETHWSERVICE) are exactly the three the view
        // reads through the serializable-object converter.
        objarr[1] = new OSQLExternalCatalogType("Driver",
            "Driver1_Table",
            null,
            new OSQLExternalColumnDef[] {
                new OSQLExternalColumnDef("DRIVERNAME",
                    new String(),
                    25,
                    250,
                    500,
                    true,
                    0,-1,0),
                new OSQLExternalColumnDef("TYPE1",
                    new String(),
                    25,
                    250,
                    500,
                    false,
                    0,-1,0),
                new OSQLExternalColumnDef("ISSHADOWING",
                    new String(),
                    129,
                    0,
                    500,
                    true,
                    0,-1,0),
                new OSQLExternalColumnDef("CONTROLCLASS",
                    new String(),
                    25,
                    250,
                    500,
                    false,
                    0,-1,0),
                new OSQLExternalColumnDef("NUMBEROFPAIRS",
                    new String(),
                    71,
                    0,
                    500,
                    true,
                    0,-1,0),
                new OSQLExternalColumnDef("CGINFO",
                    new String(),
                    12,
                    1,
                    500,
                    false,
                    0,-1,0),
                new OSQLExternalColumnDef("SEQUENCENAME",
                    new String(),
                    25,
                    250,
                    500,
                    false,
                    0,-1,0),
                new OSQLExternalColumnDef("SESSIONNAME",
                    new String(),
                    25,
                    250,
                    500,
                    true,
                    0,-1,0),
                new OSQLExternalColumnDef("SOURCEHWSERVICE",
                    new String(),
                    12,
                    1,
                    500,
                    false,
                    0,-1,0),
                new OSQLExternalColumnDef("TARGETHWSERVICE",
                    new String(),
                    12,
                    1,
                    500,
                    false,
                    0,-1,0),
                new OSQLExternalColumnDef("ISDEFINED",
                    new String(),
                    129,
                    0,
                    500,
                    true,
                    0,-1,0),
                new OSQLExternalColumnDef("TIMESTAMP1",
                    new String(),
                    25,
                    250,
                    500,
                    false,
                    0,-1,0),
                new OSQLExternalColumnDef("HWCONSISTENCYGROUPNAME",
                    new String(),
                    25,
                    250,
                    500,
                    false,
                    0,-1,0),
                new OSQLExternalColumnDef("INUSE",
                    new String(),
                    129,
                    0,
                    500,
                    true,
                    0,-1,0)
            },
            new String[] {
                "DRIVERNAME","SESSIONNAME"
        });



        // Helper type "udt1" has no columns and names the Java class DriverControl; the bean
        // attribute cgInfo refers to it as "Driver_udt1", and the view converts its column CGINFO
        // into an object.
        objarr[2] = new OSQLExternalCatalogType("Driver",
            "udt1",
            "com.ibm.storage.rm.hwdrv.DriverControl",
            new OSQLExternalColumnDef[] {
            },
            (String[])null);



        // Helper type "udt2" names the Service class and has no columns; only the sourceHWService
        // attribute refers to it, as "Driver_udt2".
        objarr[3] = new OSQLExternalCatalogType("Driver",
            "udt2",
            "com.ibm.storage.management.ec.common.Service",
            new OSQLExternalColumnDef[] {
            },
            (String[])null);



        // Helper type "udt3" names the same Service class as udt2 but is a separate entry,
        // referenced only by targetHWService as "Driver_udt3", so each converted attribute has a
        // type entry of its own.
        objarr[4] = new OSQLExternalCatalogType("Driver",
            "udt3",
            "com.ibm.storage.management.ec.common.Service",
            new OSQLExternalColumnDef[] {
            },
            (String[])null);


        // Bean object type for DriverBean: fourteen attributes in the same order as the table
        // columns and the select list, keyed on driverName and sessionName. Several names differ
        // from their columns (type against TYPE1, timestamp against TIMESTAMP1), so the lists pair
        // up by position. Attributes backed by a helper type name it in the second argument and
        // end with -1,0,132 instead of 0,-1,0; every other attribute passes an empty string there.
        objarr[5] = new OSQLExternalCatalogType("Driver",
            "Driver_BO",
            "com.ibm.storage.rm.ejb.DriverBean",
            new OSQLExternalColumnDef[] {
                new OSQLExternalColumnDef("driverName",
                    new String(),
                    25,
                    0,
                    500,
                    false,
                    0,-1,0),
                new OSQLExternalColumnDef("type",
                    new String(),
                    25,
                    0,
                    500,
                    false,
                    0,-1,0),
                new OSQLExternalColumnDef("isShadowing",
                    new String(),
                    20,
                    0,
                    500,
                    false,
                    0,-1,0),
                new OSQLExternalColumnDef("controlClass",
                    new String(),
                    25,
                    0,
                    500,
                    false,
                    0,-1,0),
                new OSQLExternalColumnDef("numberOfPairs",
                    new String(),
                    71,
                    0,
                    500,
                    false,
                    0,-1,0),
                new OSQLExternalColumnDef("cgInfo",
                    "Driver_udt1",
                    144,
                    0,
                    500,
                    false,
                    -1,0,132),
                new OSQLExternalColumnDef("sequenceName",
                    new String(),
                    25,
                    0,
                    500,
                    false,
                    0,-1,0),
                new OSQLExternalColumnDef("sessionName",
                    new String(),
                    25,
                    0,
                    500,
                    false,
                    0,-1,0),
                new OSQLExternalColumnDef("sourceHWService",
                    "Driver_udt2",
                    144,
                    0,
                    500,
                    false,
                    -1,0,132),
                new OSQLExternalColumnDef("targetHWService",
                    "Driver_udt3",
                    144,
                    0,
                    500,
                    false,
                    -1,0,132),
                new OSQLExternalColumnDef("isDefined",
                    new String(),
                    20,
                    0,
                    500,
                    false,
                    0,-1,0),
                new OSQLExternalColumnDef("timestamp",
                    new String(),
                    25,
                    0,
                    500,
                    false,
                    0,-1,0),
                new OSQLExternalColumnDef("hwConsistencyGroupName",
                    new String(),
                    25,
                    0,
                    500,
                    false,
                    0,-1,0),
                new OSQLExternalColumnDef("inUse",
                    new String(),
                    20,
                    0,
                    500,
                    false,
                    0,-1,0)
            },
            new String[] {
                "driverName","sessionName"
        });



        // View "Driver_Driver_BO" built on the alias "Driver_Driver1_Alias". Its select list
        // yields one value per bean attribute in attribute order, with t1 qualifying every column.
        // The three binary columns pass through _converter with a stream-to-serializable-object
        // converter so that cgInfo, sourceHWService and targetHWService come back as objects; the
        // other eleven columns are selected as stored.
        objarr[6] =new OSQLExternalCatalogView("Driver",
            "Driver_Driver_BO",
            "Driver_Driver1_Alias",
            (String[])null,
            (String[])null,
            "select t1.DRIVERNAME,t1.TYPE1,t1.ISSHADOWING,t1.CONTROLCLASS,t1.NUMBEROFPAIRS,_converter(\"com.ibm.vap.converters.streams.VapBinaryStreamToSerializableObjectConverter\",t1.CGINFO),t1.SEQUENCENAME,t1.SESSIONNAME,_converter(\"com.ibm.vap.converters.streams.VapBinaryStreamToSerializableObjectConverter\",t1.SOURCEHWSERVICE),_converter(\"com.ibm.vap.converters.streams.VapBinaryStreamToSerializableObjectConverter\",t1.TARGETHWSERVICE),t1.ISDEFINED,t1.TIMESTAMP1,t1.HWCONSISTENCYGROUPNAME,t1.INUSE from _this t1",
            null,
            (String[])null,
            0,
            null);

        // Returns the array itself with all seven entries in the order filled above; nothing is
        // copied.
        return objarr;
    }

    /**
     * Builds the specs that tie each operation of the bean to a function in the function set class
     * named below. They come in pairs sharing a spec name and input record name: Store with its
     * optimistic StoreUsingOCC variant, and each finder with a ForUpdate variant that differs only
     * in its function name and in readAccess being false. A ResourceException raised by any call
     * here is not caught and reaches the caller.
     */
    public Collection createDataAccessSpecs() throws ResourceException
    {
        WSInteractionSpecImpl ispec;
        EJBDataAccessSpec dataAccessSpec;
        Collection dataAccessSpecs;
        // Initial capacity 20 equals the number of specs added below (four write specs plus eight
        // finder pairs), so the list does not grow while being filled.
        dataAccessSpecs = new ArrayList(20);

        // Each spec starts from a fresh factory object and a fresh interaction spec; reusing one
        // object would make several list entries the same spec, with only the last settings kept.
        dataAccessSpec = DataAccessSpecFactory.getDataAccessSpec();
        ispec = new WSInteractionSpecImpl();
        // Every spec names the same function set class; the function name set next picks one
        // function from it, so a function renamed there must be renamed here too.
        ispec.setFunctionSetName("com.ibm.storage.rm.ejb.websphere_deploy.DB2UDBNT_V8_1.DriverBeanFunctionSet_3df48948");
        ispec.setFunctionName("Create");
        dataAccessSpec.setInteractionSpec(ispec);
        // Spec name and input record name are both "Create". Write specs set no extractor, unlike
        // each finder spec below.
        dataAccessSpec.setSpecName("Create");
        dataAccessSpec.setInputRecordName("Create");
        dataAccessSpec.setOptimistic(false);
        // Type codes vary by operation: 1 here, 3 for Remove, 2 for both Store specs, 4 for the
        // multi-row finders and 8 for the primary-key finder pair.
        dataAccessSpec.setType(1);
        // Query scope "Driver" is the same schema name under which getMetadata registers each of
        // its catalog entries.
        dataAccessSpec.setQueryScope(new String[] {"Driver" });
        dataAccessSpecs.add(dataAccessSpec);

        dataAccessSpec = DataAccessSpecFactory.getDataAccessSpec();
        ispec = new WSInteractionSpecImpl();
        ispec.setFunctionSetName("com.ibm.storage.rm.ejb.websphere_deploy.DB2UDBNT_V8_1.DriverBeanFunctionSet_3df48948");
        ispec.setFunctionName("Remove");
        dataAccessSpec.setInteractionSpec(ispec);
        dataAccessSpec.setSpecName("Remove");
        dataAccessSpec.setInputRecordName("Remove");
        dataAccessSpec.setOptimistic(false);
        // Remove uses type 3 and, like Create, is non-optimistic and sets no extractor.
        dataAccessSpec.setType(3);
        dataAccessSpec.setQueryScope(new String[] {"Driver" });
        dataAccessSpecs.add(dataAccessSpec);

        dataAccessSpec = DataAccessSpecFactory.getDataAccessSpec();
        ispec = new WSInteractionSpecImpl();
        ispec.setFunctionSetName("com.ibm.storage.rm.ejb.websphere_deploy.DB2UDBNT_V8_1.DriverBeanFunctionSet_3df48948");
        // Plain Store: its spec and input record name "Store" are shared with the next spec, which
        // calls a different function and is optimistic.
        ispec.setFunctionName("Store");
        dataAccessSpec.setInteractionSpec(ispec);
        dataAccessSpec.setSpecName("Store");
        dataAccessSpec.setInputRecordName("Store");
        dataAccessSpec.setOptimistic(false);
        dataAccessSpec.setType(2);
        dataAccessSpec.setQueryScope(new String[] {"Driver" });
        dataAccessSpecs.add(dataAccessSpec);

        dataAccessSpec = DataAccessSpecFactory.getDataAccessSpec();
        ispec = new WSInteractionSpecImpl();
        ispec.setFunctionSetName("com.ibm.storage.rm.ejb.websphere_deploy.DB2UDBNT_V8_1.DriverBeanFunctionSet_3df48948");
        // StoreUsingOCC is the optimistic counterpart of Store: same spec and input record names
        // and type 2, but setOptimistic(true) and its own function in the set.
        ispec.setFunctionName("StoreUsingOCC");
        dataAccessSpec.setInteractionSpec(ispec);
        dataAccessSpec.setSpecName("Store");
        dataAccessSpec.setInputRecordName("Store");
        dataAccessSpec.setOptimistic(true);
        dataAccessSpec.setType(2);
        dataAccessSpec.setQueryScope(new String[] {"Driver" });
        dataAccessSpecs.add(dataAccessSpec);

        dataAccessSpec = DataAccessSpecFactory.getDataAccessSpec();
        ispec = new WSInteractionSpecImpl();
        ispec.setFunctionSetName("com.ibm.storage.rm.ejb.websphere_deploy.DB2UDBNT_V8_1.DriverBeanFunctionSet_3df48948");
        // First finder. Several rows may match, so duplicates are allowed and single result is
        // false; every finder except the primary-key pair uses these settings.
        ispec.setFunctionName("FindBySequence");
        dataAccessSpec.setInteractionSpec(ispec);
        dataAccessSpec.setSpecName("FindBySequence");
        dataAccessSpec.setInputRecordName("FindBySequence");
        dataAccessSpec.setOptimistic(false);
        dataAccessSpec.setType(4);
        dataAccessSpec.setQueryScope(new String[] {"Driver" });
        // readAccess true marks the read variant; the ForUpdate spec that follows sets it false
        // and calls a different function.
        dataAccessSpec.setReadAccess(true);
        dataAccessSpec.setAllowDuplicates(true);
        dataAccessSpec.setContainsDuplicates(true);
        dataAccessSpec.setSingleResult(false);

        // Each finder wraps a new extractor from getExtractor in a WholeRowExtractor, so each
        // finder spec holds its own extractor with key columns 1 and 8 and data columns 1 to 14.
        dataAccessSpec.setExtractor(new WholeRowExtractor(getExtractor()));
        dataAccessSpecs.add(dataAccessSpec);

        dataAccessSpec = DataAccessSpecFactory.getDataAccessSpec();
        ispec = new WSInteractionSpecImpl();
        ispec.setFunctionSetName("com.ibm.storage.rm.ejb.websphere_deploy.DB2UDBNT_V8_1.DriverBeanFunctionSet_3df48948");
        // ForUpdate twin of FindBySequence: it keeps the spec and input record name
        // "FindBySequence" and switches readAccess to false.
        ispec.setFunctionName("FindBySequenceForUpdate");
        dataAccessSpec.setInteractionSpec(ispec);
        dataAccessSpec.setSpecName("FindBySequence");
        dataAccessSpec.setInputRecordName("FindBySequence");
        dataAccessSpec.setOptimistic(false);
        dataAccessSpec.setType(4);
        dataAccessSpec.setQueryScope(new String[] {"Driver" });
        dataAccessSpec.setReadAccess(false);
        dataAccessSpec.setAllowDuplicates(true);
        dataAccessSpec.setContainsDuplicates(true);
        dataAccessSpec.setSingleResult(false);

        dataAccessSpec.setExtractor(new WholeRowExtractor(getExtractor()));
        dataAccessSpecs.add(dataAccessSpec);

        dataAccessSpec = DataAccessSpecFactory.getDataAccessSpec();
        ispec = new WSInteractionSpecImpl();
        ispec.setFunctionSetName("com.ibm.storage.rm.ejb.websphere_deploy.DB2UDBNT_V8_1.DriverBeanFunctionSet_3df48948");
        // FindDriverByBox pair, built the same way as the FindBySequence pair, with a read spec
        // followed by its ForUpdate twin.
        ispec.setFunctionName("FindDriverByBox");
        dataAccessSpec.setInteractionSpec(ispec);
        dataAccessSpec.setSpecName("FindDriverByBox");
        dataAccessSpec.setInputRecordName("FindDriverByBox");
        dataAccessSpec.setOptimistic(false);
        dataAccessSpec.setType(4);
        dataAccessSpec.setQueryScope(new String[] {"Driver" });
        dataAccessSpec.setReadAccess(true);
        dataAccessSpec.setAllowDuplicates(true);
        dataAccessSpec.setContainsDuplicates(true);
        dataAccessSpec.setSingleResult(false);

        dataAccessSpec.setExtractor(new WholeRowExtractor(getExtractor()));
        dataAccessSpecs.add(dataAccessSpec);

        dataAccessSpec = DataAccessSpecFactory.getDataAccessSpec();
        ispec = new WSInteractionSpecImpl();
        ispec.setFunctionSetName("com.ibm.storage.rm.ejb.websphere_deploy.DB2UDBNT_V8_1.DriverBeanFunctionSet_3df48948");
        ispec.setFunctionName("FindDriverByBoxForUpdate");
        dataAccessSpec.setInteractionSpec(ispec);
        dataAccessSpec.setSpecName("FindDriverByBox");
        dataAccessSpec.setInputRecordName("FindDriverByBox");
        dataAccessSpec.setOptimistic(false);
        dataAccessSpec.setType(4);
        dataAccessSpec.setQueryScope(new String[] {"Driver" });
        dataAccessSpec.setReadAccess(false);
        dataAccessSpec.setAllowDuplicates(true);
        dataAccessSpec.setContainsDuplicates(true);
        dataAccessSpec.setSingleResult(false);

        dataAccessSpec.setExtractor(new WholeRowExtractor(getExtractor()));
        dataAccessSpecs.add(dataAccessSpec);

        dataAccessSpec = DataAccessSpecFactory.getDataAccessSpec();
        ispec = new WSInteractionSpecImpl();
        ispec.setFunctionSetName("com.ibm.storage.rm.ejb.websphere_deploy.DB2UDBNT_V8_1.DriverBeanFunctionSet_3df48948");
        // FindDriversBySession pair, again a multi-row finder with duplicates allowed and type 4.
        ispec.setFunctionName("FindDriversBySession");
        dataAccessSpec.setInteractionSpec(ispec);
        dataAccessSpec.setSpecName("FindDriversBySession");
        dataAccessSpec.setInputRecordName("FindDriversBySession");
        dataAccessSpec.setOptimistic(false);
        dataAccessSpec.setType(4);
        dataAccessSpec.setQueryScope(new String[] {"Driver" });
        dataAccessSpec.setReadAccess(true);
        dataAccessSpec.setAllowDuplicates(true);
        dataAccessSpec.setContainsDuplicates(true);
        dataAccessSpec.setSingleResult(false);

        dataAccessSpec.setExtractor(new WholeRowExtractor(getExtractor()));
        dataAccessSpecs.add(dataAccessSpec);

        dataAccessSpec = DataAccessSpecFactory.getDataAccessSpec();
        ispec = new WSInteractionSpecImpl();
        ispec.setFunctionSetName("com.ibm.storage.rm.ejb.websphere_deploy.DB2UDBNT_V8_1.DriverBeanFunctionSet_3df48948");
        ispec.setFunctionName("FindDriversBySessionForUpdate");
        dataAccessSpec.setInteractionSpec(ispec);
        dataAccessSpec.setSpecName("FindDriversBySession");
        dataAccessSpec.setInputRecordName("FindDriversBySession");
        dataAccessSpec.setOptimistic(false);
        dataAccessSpec.setType(4);
        dataAccessSpec.setQueryScope(new String[] {"Driver" });
        dataAccessSpec.setReadAccess(false);
        dataAccessSpec.setAllowDuplicates(true);
        dataAccessSpec.setContainsDuplicates(true);
        dataAccessSpec.setSingleResult(false);

        dataAccessSpec.setExtractor(new WholeRowExtractor(getExtractor()));
        dataAccessSpecs.add(dataAccessSpec);

        dataAccessSpec = DataAccessSpecFactory.getDataAccessSpec();
        ispec = new WSInteractionSpecImpl();
        ispec.setFunctionSetName("com.ibm.storage.rm.ejb.websphere_deploy.DB2UDBNT_V8_1.DriverBeanFunctionSet_3df48948");
        ispec.setFunctionName("FindByPrimaryKey");
        dataAccessSpec.setInteractionSpec(ispec);
        dataAccessSpec.setSpecName("FindByPrimaryKey");
        dataAccessSpec.setInputRecordName("FindByPrimaryKey");
        dataAccessSpec.setOptimistic(false);
        // The primary-key lookup is the only pair with type 8, duplicates disallowed and single
        // result true, which fits a key made of DRIVERNAME and SESSIONNAME identifying one row.
        dataAccessSpec.setType(8);
        dataAccessSpec.setQueryScope(new String[] {"Driver" });
        dataAccessSpec.setReadAccess(true);
        dataAccessSpec.setAllowDuplicates(false);
        dataAccessSpec.setContainsDuplicates(false);
        dataAccessSpec.setSingleResult(true);

        dataAccessSpec.setExtractor(new WholeRowExtractor(getExtractor()));
        dataAccessSpecs.add(dataAccessSpec);

        dataAccessSpec = DataAccessSpecFactory.getDataAccessSpec();
        ispec = new WSInteractionSpecImpl();
        ispec.setFunctionSetName("com.ibm.storage.rm.ejb.websphere_deploy.DB2UDBNT_V8_1.DriverBeanFunctionSet_3df48948");
        // ForUpdate variant of the key lookup keeps the single-result settings and changes only
        // the function name and readAccess.
        ispec.setFunctionName("FindByPrimaryKeyForUpdate");
        dataAccessSpec.setInteractionSpec(ispec);
        dataAccessSpec.setSpecName("FindByPrimaryKey");
        dataAccessSpec.setInputRecordName("FindByPrimaryKey");
        dataAccessSpec.setOptimistic(false);
        dataAccessSpec.setType(8);
        dataAccessSpec.setQueryScope(new String[] {"Driver" });
        dataAccessSpec.setReadAccess(false);
        dataAccessSpec.setAllowDuplicates(false);
        dataAccessSpec.setContainsDuplicates(false);
        dataAccessSpec.setSingleResult(true);

        dataAccessSpec.setExtractor(new WholeRowExtractor(getExtractor()));
        dataAccessSpecs.add(dataAccessSpec);

        dataAccessSpec = DataAccessSpecFactory.getDataAccessSpec();
        ispec = new WSInteractionSpecImpl();
        ispec.setFunctionSetName("com.ibm.storage.rm.ejb.websphere_deploy.DB2UDBNT_V8_1.DriverBeanFunctionSet_3df48948");
        // FindDriverBySequenceForRead already ends in ForRead; its update twin below appends
        // ForUpdate to the function name while both keep "FindDriverBySequenceForRead" as spec
        // name.
        ispec.setFunctionName("FindDriverBySequenceForRead");
        dataAccessSpec.setInteractionSpec(ispec);
        dataAccessSpec.setSpecName("FindDriverBySequenceForRead");
        dataAccessSpec.setInputRecordName("FindDriverBySequenceForRead");
        dataAccessSpec.setOptimistic(false);
        dataAccessSpec.setType(4);
        dataAccessSpec.setQueryScope(new String[] {"Driver" });
        dataAccessSpec.setReadAccess(true);
        dataAccessSpec.setAllowDuplicates(true);
        dataAccessSpec.setContainsDuplicates(true);
        dataAccessSpec.setSingleResult(false);

        dataAccessSpec.setExtractor(new WholeRowExtractor(getExtractor()));
        dataAccessSpecs.add(dataAccessSpec);

        dataAccessSpec = DataAccessSpecFactory.getDataAccessSpec();
        ispec = new WSInteractionSpecImpl();
        ispec.setFunctionSetName("com.ibm.storage.rm.ejb.websphere_deploy.DB2UDBNT_V8_1.DriverBeanFunctionSet_3df48948");
        ispec.setFunctionName("FindDriverBySequenceForReadForUpdate");
        dataAccessSpec.setInteractionSpec(ispec);
        dataAccessSpec.setSpecName("FindDriverBySequenceForRead");
        dataAccessSpec.setInputRecordName("FindDriverBySequenceForRead");
        dataAccessSpec.setOptimistic(false);
        dataAccessSpec.setType(4);
        dataAccessSpec.setQueryScope(new String[] {"Driver" });
        dataAccessSpec.setReadAccess(false);
        dataAccessSpec.setAllowDuplicates(true);
        dataAccessSpec.setContainsDuplicates(true);
        dataAccessSpec.setSingleResult(false);

        dataAccessSpec.setExtractor(new WholeRowExtractor(getExtractor()));
        dataAccessSpecs.add(dataAccessSpec);

        dataAccessSpec = DataAccessSpecFactory.getDataAccessSpec();
        ispec = new WSInteractionSpecImpl();
        ispec.setFunctionSetName("com.ibm.storage.rm.ejb.websphere_deploy.DB2UDBNT_V8_1.DriverBeanFunctionSet_3df48948");
        // FindByHWCGName pair, multi-row like the other type 4 finders, with a whole-row extractor
        // on each spec.
        ispec.setFunctionName("FindByHWCGName");
        dataAccessSpec.setInteractionSpec(ispec);
        dataAccessSpec.setSpecName("FindByHWCGName");
        dataAccessSpec.setInputRecordName("FindByHWCGName");
        dataAccessSpec.setOptimistic(false);
        dataAccessSpec.setType(4);
        dataAccessSpec.setQueryScope(new String[] {"Driver" });
        dataAccessSpec.setReadAccess(true);
        dataAccessSpec.setAllowDuplicates(true);
        dataAccessSpec.setContainsDuplicates(true);
        dataAccessSpec.setSingleResult(false);

        dataAccessSpec.setExtractor(new WholeRowExtractor(getExtractor()));
        dataAccessSpecs.add(dataAccessSpec);

        dataAccessSpec = DataAccessSpecFactory.getDataAccessSpec();
        ispec = new WSInteractionSpecImpl();
        ispec.setFunctionSetName("com.ibm.storage.rm.ejb.websphere_deploy.DB2UDBNT_V8_1.DriverBeanFunctionSet_3df48948");
        ispec.setFunctionName("FindByHWCGNameForUpdate");
        dataAccessSpec.setInteractionSpec(ispec);
        dataAccessSpec.setSpecName("FindByHWCGName");
        dataAccessSpec.setInputRecordName("FindByHWCGName");
        dataAccessSpec.setOptimistic(false);
        dataAccessSpec.setType(4);
        dataAccessSpec.setQueryScope(new String[] {"Driver" });
        dataAccessSpec.setReadAccess(false);
        dataAccessSpec.setAllowDuplicates(true);
        dataAccessSpec.setContainsDuplicates(true);
        dataAccessSpec.setSingleResult(false);

        dataAccessSpec.setExtractor(new WholeRowExtractor(getExtractor()));
        dataAccessSpecs.add(dataAccessSpec);

        dataAccessSpec = DataAccessSpecFactory.getDataAccessSpec();
        ispec = new WSInteractionSpecImpl();
        ispec.setFunctionSetName("com.ibm.storage.rm.ejb.websphere_deploy.DB2UDBNT_V8_1.DriverBeanFunctionSet_3df48948");
        // FindAllDrivers pair, with the same multi-row settings as the other finders; the input
        // record name still matches the spec name.
        ispec.setFunctionName("FindAllDrivers");
        dataAccessSpec.setInteractionSpec(ispec);
        dataAccessSpec.setSpecName("FindAllDrivers");
        dataAccessSpec.setInputRecordName("FindAllDrivers");
        dataAccessSpec.setOptimistic(false);
        dataAccessSpec.setType(4);
        dataAccessSpec.setQueryScope(new String[] {"Driver" });
        dataAccessSpec.setReadAccess(true);
        dataAccessSpec.setAllowDuplicates(true);
        dataAccessSpec.setContainsDuplicates(true);
        dataAccessSpec.setSingleResult(false);

        dataAccessSpec.setExtractor(new WholeRowExtractor(getExtractor()));
        dataAccessSpecs.add(dataAccessSpec);

        dataAccessSpec = DataAccessSpecFactory.getDataAccessSpec();
        ispec = new WSInteractionSpecImpl();
        ispec.setFunctionSetName("com.ibm.storage.rm.ejb.websphere_deploy.DB2UDBNT_V8_1.DriverBeanFunctionSet_3df48948");
        ispec.setFunctionName("FindAllDriversForUpdate");
        dataAccessSpec.setInteractionSpec(ispec);
        dataAccessSpec.setSpecName("FindAllDrivers");
        dataAccessSpec.setInputRecordName("FindAllDrivers");
        dataAccessSpec.setOptimistic(false);
        dataAccessSpec.setType(4);
        dataAccessSpec.setQueryScope(new String[] {"Driver" });
        dataAccessSpec.setReadAccess(false);
        dataAccessSpec.setAllowDuplicates(true);
        dataAccessSpec.setContainsDuplicates(true);
        dataAccessSpec.setSingleResult(false);

        dataAccessSpec.setExtractor(new WholeRowExtractor(getExtractor()));
        dataAccessSpecs.add(dataAccessSpec);

        dataAccessSpec = DataAccessSpecFactory.getDataAccessSpec();
        ispec = new WSInteractionSpecImpl();
        ispec.setFunctionSetName("com.ibm.storage.rm.ejb.websphere_deploy.DB2UDBNT_V8_1.DriverBeanFunctionSet_3df48948");
        // The ejbSelect pair follows the finder pattern exactly, including type 4, the whole-row
        // extractor and the multi-row duplicate settings.
        ispec.setFunctionName("ejbSelectIsAnyDriverInSequenceShadowing");
        dataAccessSpec.setInteractionSpec(ispec);
        dataAccessSpec.setSpecName("ejbSelectIsAnyDriverInSequenceShadowing");
        dataAccessSpec.setInputRecordName("ejbSelectIsAnyDriverInSequenceShadowing");
        dataAccessSpec.setOptimistic(false);
        dataAccessSpec.setType(4);
        dataAccessSpec.setQueryScope(new String[] {"Driver" });
        dataAccessSpec.setReadAccess(true);
        dataAccessSpec.setAllowDuplicates(true);
        dataAccessSpec.setContainsDuplicates(true);
        dataAccessSpec.setSingleResult(false);

        dataAccessSpec.setExtractor(new WholeRowExtractor(getExtractor()));
        dataAccessSpecs.add(dataAccessSpec);

        dataAccessSpec = DataAccessSpecFactory.getDataAccessSpec();
        ispec = new WSInteractionSpecImpl();
        ispec.setFunctionSetName("com.ibm.storage.rm.ejb.websphere_deploy.DB2UDBNT_V8_1.DriverBeanFunctionSet_3df48948");
        ispec.setFunctionName("ejbSelectIsAnyDriverInSequenceShadowingForUpdate");
        dataAccessSpec.setInteractionSpec(ispec);
        dataAccessSpec.setSpecName("ejbSelectIsAnyDriverInSequenceShadowing");
        dataAccessSpec.setInputRecordName("ejbSelectIsAnyDriverInSequenceShadowing");
        dataAccessSpec.setOptimistic(false);
        dataAccessSpec.setType(4);
        dataAccessSpec.setQueryScope(new String[] {"Driver" });
        dataAccessSpec.setReadAccess(false);
        dataAccessSpec.setAllowDuplicates(true);
        dataAccessSpec.setContainsDuplicates(true);
        dataAccessSpec.setSingleResult(false);

        dataAccessSpec.setExtractor(new WholeRowExtractor(getExtractor()));
        dataAccessSpecs.add(dataAccessSpec);

        // Returns the list in insertion order: the four write specs first, then sixteen finder
        // specs as read and ForUpdate pairs.
        return dataAccessSpecs;
    }


}
