/*
 * Supplies the EJB container with what it needs to persist one entity bean type against a
 * relational store. It provides row extractors that say which result positions hold the key, the
 * bean data and the discriminator, along with an injector, a relational resource adapter, a
 * catalog of the table, bean type and view, and one data access spec per lifecycle or finder
 * operation. The finder specs built in createDataAccessSpecs call the getExtractor methods, so the
 * column layout defined in those methods governs every read path. The class holds no fields and
 * each call builds new objects, so its methods can be called in any order and any number of times.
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
 * This class provides the WebSphere EJB Container access to the bean metadata,
 * extractors, and injector classes needed for a bean's container services.
 */
public class DMSSIBeanAdaptorBinding_f6b62738
    implements  BeanAdaptorBinding
{

    /*
     *  Return the extractor object with metadata about the bean state
     */
    public EJBExtractor getExtractor () 
    {
        // The key is read from result position 1 alone, and position 1 also appears in the data
        // list below, so the same value identifies the row and is loaded as bean state.
        int[] primaryKeyColumns   = {1};
        // Twelve positions, 1 to 13 with 3 left out, so position 3 is never loaded as bean data.
        // The count matches the twelve scalar values the cache entry class keeps per row: key,
        // object path, vendor, type, model, serial, two int statuses, IP address, element name,
        // cimom and WWN.
        int[] dataColumns         = {1,2,4,5,6,7,8,9,10,11,12,13};
        // Position 3 is the discriminator. The view metadata in getMetadata names
        // DMStorageController as the discriminator column and limits rows with the criteria
        // t1.DISCRIM_BASEENTITY='DMSSI'.
        int[] discriminationColumns = {3};

        // A new extractor and new local arrays are built on each call, so separate callers never
        // share an instance or its column lists.
        AbstractEJBExtractor extractor = new DMSSIBeanExtractor_f6b62738();
        // The three column lists are set on the instance before it is handed back, so a caller
        // receives a fully configured extractor.
        extractor.setPrimaryKeyColumns(primaryKeyColumns);
        extractor.setDataColumns(dataColumns);
        extractor.setDiscriminationColumns (discriminationColumns);
        // Returned through the EJBExtractor interface. createDataAccessSpecs wraps this result in
        // a WholeRowExtractor for both primary key finder specs.
        return extractor;
    }

    /*
     *  Return an extractor object for the findAll ReadAll finder method.
     */
    public EJBExtractor getExtractorfindAll () 
    {
        // Same layout as getExtractor: key at 1, data at 1, 2 and 4 to 13, and the discriminator
        // at 3. FindAll results are therefore read by the same positions as a primary key lookup.
        int[] primaryKeyColumns   = {1};
        int[] dataColumns         = {1,2,4,5,6,7,8,9,10,11,12,13};
        int[] discriminationColumns = {3};

        // A fresh instance on every call. createDataAccessSpecs calls this method once, while
        // building the FindAll spec.
        AbstractEJBExtractor extractor = new DMSSIBeanExtractor_f6b62738();
        extractor.setPrimaryKeyColumns(primaryKeyColumns);
        extractor.setDataColumns(dataColumns);
        extractor.setDiscriminationColumns (discriminationColumns);
        // Changing any array in this method changes only how FindAll rows are read; the other
        // finders take their layout from their own methods.
        return extractor;
    }

    /*
     *  Return an extractor object for the findBySerial finder method.
     */
    public EJBExtractor getExtractorfindBySerial () 
    {
        // The column layout is identical to getExtractor, so FindBySerial rows must carry the key,
        // data and discriminator at the same positions as every other finder's rows.
        int[] primaryKeyColumns   = {1};
        int[] dataColumns         = {1,2,4,5,6,7,8,9,10,11,12,13};
        int[] discriminationColumns = {3};

        // Used only by the FindBySerial spec, which is marked single-result and returns at most
        // one bean.
        AbstractEJBExtractor extractor = new DMSSIBeanExtractor_f6b62738();
        extractor.setPrimaryKeyColumns(primaryKeyColumns);
        extractor.setDataColumns(dataColumns);
        extractor.setDiscriminationColumns (discriminationColumns);
        // Each call returns a separate instance, so this extractor is never shared with the
        // FindByWWN or FindAll specs.
        return extractor;
    }

    /*
     *  Return an extractor object for the findByWWN finder method
     */
    public EJBExtractor getExtractorfindByWWN () 
    {
        // Same positions again: key 1, discriminator 3, and data at 1, 2 and 4 to 13.
        int[] primaryKeyColumns   = {1};
        int[] dataColumns         = {1,2,4,5,6,7,8,9,10,11,12,13};
        int[] discriminationColumns = {3};

        // Built only for the FindByWWN spec in createDataAccessSpecs.
        AbstractEJBExtractor extractor = new DMSSIBeanExtractor_f6b62738();
        extractor.setPrimaryKeyColumns(primaryKeyColumns);
        extractor.setDataColumns(dataColumns);
        extractor.setDiscriminationColumns (discriminationColumns);
        // Returned as the interface type; the caller wraps it in a WholeRowExtractor.
        return extractor;
    }

    /** 
     * Return the injector object with methods for accessing EJB fields and
     * relationships.
     */
    public EJBInjector getInjector ()
    {
        // Nothing is cached, so each call constructs a new injector instance.
        return new DMSSIBeanInjectorImpl_f6b62738();
    }
   
    /** 
     * Return the adapter used by the EJB Runtime to create the synchronization 
     * function calls used to manage bean transitions between the persistent 
     * store and the cache.
     */
    public EJBToRAAdapter getAdapter ()
    {  
        // Delegates to the relational adapter factory. The interaction specs created in
        // createDataAccessSpecs are WSInteractionSpecImpl objects from the same relational adapter
        // package.
        return WSRelationalRAAdapter.createAdapter();
    }
   
    /**
     * Return an array of the catalog entries (alias, table type, bean type
     * and view) describing the bean's persistence metadata.
     */
    public Object [] getMetadata()
    {
        // Four entries in a fixed order: the alias tying the DMSSI type to table
        // DMEJB.DMSTORAGECONTROLLER, the table type with eleven columns keyed on DMPRIMARYKEY, the
        // bean type with seventeen fields keyed on dmPrimaryKey, and the view that builds bean
        // rows. The view reads CIMOBJECTPATH from t1, the BaseEntity alias, and reads every other
        // scalar from t2, joining the two on DMPRIMARYKEY. The five bean fields with a class name
        // in SClass, dmFCPorts through dmssivol, line up with the five nested subselects, each
        // matching child rows whose foreign key equals t2.DMPRIMARYKEY.
        Object [] metadata = new OSQLExternalCatalogEntry [] {

            /*
             * Alias metadata for type DMSSI
             */
            new OSQLExternalCatalogRDBAlias(
                    "DMSSI" /*TypeName*/,
                    "DMSSI2_Alias" /*AliasName*/, 
                    "DB2NT" /*RDBVendor*/,
                    "DMEJB.DMSTORAGECONTROLLER" /*TableName*/,
                    "DMSSI_DMSSI2_Table" /*AliasSelectName*/),

            /*
             * Relational Type metadata for Table DMSSI
             */
            new OSQLExternalCatalogType (
                    "DMSSI" /*RDBAliasName*/,
                    "DMSSI2_Table" /*TableTypeName*/,
                    null /*ClassName*/, 
                    new OSQLExternalColumnDef [] {
                        new OSQLExternalColumnDef (
                            "VENDOR", //ColName
                            new String (), //SClass
                            25, //SType
                            250, //ColLength
                            500, //UserDefLength
                            false, //Nullable
                            0, //Keys
                            -1, //ColumnNumber
                            0 //ColType
                            ),
                        new OSQLExternalColumnDef (
                            "TYPE1", //ColName
                            new String (), //SClass
                            25, //SType
                            250, //ColLength
                            500, //UserDefLength
                            false, //Nullable
                            0, //Keys
                            -1, //ColumnNumber
                            0 //ColType
                            ),
                        new OSQLExternalColumnDef (
                            "MODEL", //ColName
                            new String (), //SClass
                            25, //SType
                            250, //ColLength
                            500, //UserDefLength
                            false, //Nullable
                            0, //Keys
                            -1, //ColumnNumber
                            0 //ColType
                            ),
                        new OSQLExternalColumnDef (
                            "SERIAL", //ColName
                            new String (), //SClass
                            25, //SType
                            250, //ColLength
                            500, //UserDefLength
                            false, //Nullable
                            0, //Keys
                            -1, //ColumnNumber
                            0 //ColType
                            ),
                        new OSQLExternalColumnDef (
                            "ENABLEDSTATUS", //ColName
                            new String (), //SClass
                            71, //SType
                            0, //ColLength
                            500, //UserDefLength
                            false, //Nullable
                            0, //Keys
                            -1, //ColumnNumber
                            0 //ColType
                            ),
                        new OSQLExternalColumnDef (
                            "REQUESTEDSTATUS", //ColName
                            new String (), //SClass
                            71, //SType
                            0, //ColLength
                            500, //UserDefLength
                            false, //Nullable
                            0, //Keys
                            -1, //ColumnNumber
                            0 //ColType
                            ),
                        new OSQLExternalColumnDef (
                            "IPADDRESS", //ColName
                            new String (), //SClass
                            25, //SType
                            250, //ColLength
                            500, //UserDefLength
                            false, //Nullable
                            0, //Keys
                            -1, //ColumnNumber
                            0 //ColType
                            ),
                        new OSQLExternalColumnDef (
                            "ELEMENTNAME", //ColName
                            new String (), //SClass
                            25, //SType
                            250, //ColLength
                            500, //UserDefLength
                            false, //Nullable
                            0, //Keys
                            -1, //ColumnNumber
                            0 //ColType
                            ),
                        new OSQLExternalColumnDef (
                            "CIMOM", //ColName
                            new String (), //SClass
                            25, //SType
                            250, //ColLength
                            500, //UserDefLength
                            false, //Nullable
                            0, //Keys
                            -1, //ColumnNumber
                            0 //ColType
                            ),
                        new OSQLExternalColumnDef (
                            "WWN2", //ColName
                            new String (), //SClass
                            25, //SType
                            250, //ColLength
                            500, //UserDefLength
                            false, //Nullable
                            0, //Keys
                            -1, //ColumnNumber
                            0 //ColType
                            ),
                        new OSQLExternalColumnDef (
                            "DMPRIMARYKEY", //ColName
                            new String (), //SClass
                            25, //SType
                            250, //ColLength
                            500, //UserDefLength
                            true, //Nullable
                            0, //Keys
                            -1, //ColumnNumber
                            0 //ColType
                            )
                    },
                    new String [] {
                        "DMPRIMARYKEY"  //ColumnNames
                    }
                    ),

            /*
             * Complex Type metadata for EJB DMSSIBean
             */
            new OSQLExternalCatalogType (
                    "DMSSI" /*RDBAliasName*/,
                    "DMSSI_BO" /*TypeName*/,
                    "com.ibm.storage.mdm.dm.coserver.DMSSIBean" /*EJBName*/,
                    new OSQLExternalColumnDef [] {
                        new OSQLExternalColumnDef (
                            "dmPrimaryKey", //ColName
                            new String (), //SClass
                            25, //SType
                            0, //ColLength
                            500, //UserDefLength
                            false, //Nullable
                            0, //Keys
                            -1, //ColumnNumber
                            0 //ColType
                            ),
                        new OSQLExternalColumnDef (
                            "cimObjectPath", //ColName
                            new String (), //SClass
                            25, //SType
                            0, //ColLength
                            500, //UserDefLength
                            false, //Nullable
                            0, //Keys
                            -1, //ColumnNumber
                            0 //ColType
                            ),
                        new OSQLExternalColumnDef (
                            "vendor", //ColName
                            new String (), //SClass
                            25, //SType
                            0, //ColLength
                            500, //UserDefLength
                            false, //Nullable
                            0, //Keys
                            -1, //ColumnNumber
                            0 //ColType
                            ),
                        new OSQLExternalColumnDef (
                            "type", //ColName
                            new String (), //SClass
                            25, //SType
                            0, //ColLength
                            500, //UserDefLength
                            false, //Nullable
                            0, //Keys
                            -1, //ColumnNumber
                            0 //ColType
                            ),
                        new OSQLExternalColumnDef (
                            "model", //ColName
                            new String (), //SClass
                            25, //SType
                            0, //ColLength
                            500, //UserDefLength
                            false, //Nullable
                            0, //Keys
                            -1, //ColumnNumber
                            0 //ColType
                            ),
                        new OSQLExternalColumnDef (
                            "serial", //ColName
                            new String (), //SClass
                            25, //SType
                            0, //ColLength
                            500, //UserDefLength
                            false, //Nullable
                            0, //Keys
                            -1, //ColumnNumber
                            0 //ColType
                            ),
                        new OSQLExternalColumnDef (
                            "enabledStatus", //ColName
                            new String (), //SClass
                            71, //SType
                            0, //ColLength
                            500, //UserDefLength
                            false, //Nullable
                            0, //Keys
                            -1, //ColumnNumber
                            0 //ColType
                            ),
                        new OSQLExternalColumnDef (
                            "requestedStatus", //ColName
                            new String (), //SClass
                            71, //SType
                            0, //ColLength
                            500, //UserDefLength
                            false, //Nullable
                            0, //Keys
                            -1, //ColumnNumber
                            0 //ColType
                            ),
                        new OSQLExternalColumnDef (
                            "ipAddress", //ColName
                            new String (), //SClass
                            25, //SType
                            0, //ColLength
                            500, //UserDefLength
                            false, //Nullable
                            0, //Keys
                            -1, //ColumnNumber
                            0 //ColType
                            ),
                        new OSQLExternalColumnDef (
                            "elementName", //ColName
                            new String (), //SClass
                            25, //SType
                            0, //ColLength
                            500, //UserDefLength
                            false, //Nullable
                            0, //Keys
                            -1, //ColumnNumber
                            0 //ColType
                            ),
                        new OSQLExternalColumnDef (
                            "cimom", //ColName
                            new String (), //SClass
                            25, //SType
                            0, //ColLength
                            500, //UserDefLength
                            false, //Nullable
                            0, //Keys
                            -1, //ColumnNumber
                            0 //ColType
                            ),
                        new OSQLExternalColumnDef (
                            "wwn", //ColName
                            new String (), //SClass
                            25, //SType
                            0, //ColLength
                            500, //UserDefLength
                            false, //Nullable
                            0, //Keys
                            -1, //ColumnNumber
                            0 //ColType
                            ),
                        new OSQLExternalColumnDef (
                            "dmFCPorts", //ColName
                            "DMFCPort", //SClass
                            144, //SType
                            0, //ColLength
                            82, //UserDefLength
                            false, //Nullable
                            0, //Keys
                            -1, //ColumnNumber
                            131 //ColType
                            ),
                        new OSQLExternalColumnDef (
                            "dmstoragepool", //ColName
                            "DMStoragePool", //SClass
                            144, //SType
                            0, //ColLength
                            82, //UserDefLength
                            false, //Nullable
                            0, //Keys
                            -1, //ColumnNumber
                            131 //ColType
                            ),
                        new OSQLExternalColumnDef (
                            "dmphysicalpackage", //ColName
                            "DMPhysicalPackage", //SClass
                            144, //SType
                            0, //ColLength
                            82, //UserDefLength
                            false, //Nullable
                            0, //Keys
                            -1, //ColumnNumber
                            131 //ColType
                            ),
                        new OSQLExternalColumnDef (
                            "dmssistorageprocessorsystem", //ColName
                            "DMSSIStorageProcessorSystem", //SClass
                            144, //SType
                            0, //ColLength
                            82, //UserDefLength
                            false, //Nullable
                            0, //Keys
                            -1, //ColumnNumber
                            131 //ColType
                            ),
                        new OSQLExternalColumnDef (
                            "dmssivol", //ColName
                            "DMSSIVOL", //SClass
                            144, //SType
                            0, //ColLength
                            82, //UserDefLength
                            false, //Nullable
                            0, //Keys
                            -1, //ColumnNumber
                            131 //ColType
                            )
                    },
                    new String [] {
                        "dmPrimaryKey"  //ColumnNames
                    }
                    ),

            /*
             * View metadata for type DMSSI
             */
            new OSQLExternalCatalogView (
                    "DMSSI" /*RDBAliasName*/,
                    "DMSSI_DMSSI_BO" /*ViewName*/,
                    "DMSSI_DMSSI2_Alias" /*TableTypeName*/,
                    null, //Columns
                    null, //Pkeys
                    "select t1.DMPRIMARYKEY,t1.CIMOBJECTPATH,t2.VENDOR,t2.TYPE1,t2.MODEL,t2.SERIAL,t2.ENABLEDSTATUS,t2.REQUESTEDSTATUS,t2.IPADDRESS,t2.ELEMENTNAME,t2.CIMOM,t2.WWN2,(select  nest  (t3) from DMFCPort_DMFCPort2_Alias t3 where t3.DMSTORAGECONTROLLER_DMPRIMAR11 = t2.DMPRIMARYKEY),(select  nest  (t4) from DMStoragePool_DMStoragePool2_Alias t4 where t4.DMSTORAGECONTROLLER_DMPRIMAR16 = t2.DMPRIMARYKEY),(select  nest  (t5) from DMPhysicalPackage_DMPhysicalPackage2_Alias t5 where t5.DMSTORAGECONTROLLERPK = t2.DMPRIMARYKEY),(select  nest  (t6) from DMSSIStorageProcessorSystem_DMSSIStorageProcessorSystem2_Alias t6 where t6.DMSSI_DMPRIMARYKEY = t2.DMPRIMARYKEY),(select  nest  (t7) from DMSSIVOL_DMSSIVOL2_Alias t7 where t7.DMSSI_DMPRIMARYKEY = t2.DMPRIMARYKEY) from BaseEntity_BaseEntity1_Alias t1, _this t2 where t1.DMPRIMARYKEY=t2.DMPRIMARYKEY",  //SelectText
                    "DMStorageController"  //DiscrimColName
                    , new String[] {}  //DiscrimMaskCol
                    , 0  //ViewUsage
                    , "t1.DISCRIM_BASEENTITY='DMSSI'"  //Criteria
                    )
        };
        // A new array is built on every call, so a caller that edits it does not affect later
        // callers. Its runtime type is OSQLExternalCatalogEntry[], so storing an element of any
        // other type through this Object[] reference throws ArrayStoreException.
        return metadata;
    }
   
    
    /**
     * Create the data access specification objects for the bean
     * finder methods and life cycle (create/store/remove) methods
     */
    public Collection createDataAccessSpecs()
        throws ResourceException
    {
        // Initial capacity of the collection, one slot per data access spec
        int base_size_alias_pairs = 9;
        // The nine specs, in insertion order, are Create, Remove, two Store variants, FindAll, two
        // FindByPrimaryKey variants, FindBySerial and FindByWWN. The ArrayList still grows past
        // nine, so the number only sets the starting capacity.
        Collection dataAccessSpecs = new ArrayList(
                                    base_size_alias_pairs);

        // Reused by every block below. Each block reassigns it from DataAccessSpecFactory before
        // configuring it, so each block's settings apply to the object obtained in that block.
        EJBDataAccessSpec eadSpec;
        // Also reused; each block assigns a newly constructed WSInteractionSpecImpl before setting
        // its names.
        WSInteractionSpecImpl spec;
        
        // Generate data access specs for Create operation
        {
            // Create is not optimistic and is scoped to DMSSI only. Like Remove and both Store
            // specs, it sets no extractor and no read access, single-result or duplicate flags;
            // only the finder specs set those.
            eadSpec  =  DataAccessSpecFactory.getDataAccessSpec(  );
    
            spec = new WSInteractionSpecImpl();
            // The function set name is the fully qualified name of a class in this package and is
            // identical across all nine specs. The function name set next is the only part of the
            // interaction spec that differs between them.
            spec.setFunctionSetName( "com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMSSIBeanFunctionSet_f6b62738" );
            spec.setFunctionName( "Create" );
            // The interaction spec is attached first; the spec name and the input record name are
            // then both set to Create.
            eadSpec.setInteractionSpec( spec );
            eadSpec.setSpecName( "Create" );
            eadSpec.setInputRecordName( "Create" );
            eadSpec.setOptimistic(false);
            // Each lifecycle spec uses its own type code: 1 here, 3 for Remove and 2 for both
            // Store variants.
            eadSpec.setType(1);
            eadSpec.setQueryScope(new String[] { "DMSSI" } );
            // Added first, so Create is at index 0 of the returned collection.
            dataAccessSpecs.add(eadSpec);
        }

        // Generate data access specs for Remove operation
        {
            // Remove has the same shape as Create and differs only in the function name, the spec
            // and input record names, and the type code.
            eadSpec  =  DataAccessSpecFactory.getDataAccessSpec(  );
    
            spec = new WSInteractionSpecImpl();
            spec.setFunctionSetName( "com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMSSIBeanFunctionSet_f6b62738" );
            spec.setFunctionName( "Remove" );
            eadSpec.setInteractionSpec( spec );
            eadSpec.setSpecName( "Remove" );
            eadSpec.setInputRecordName( "Remove" );
            eadSpec.setOptimistic(false);
            // Type code 3 separates Remove from Create (1) and Store (2).
            eadSpec.setType(3);
            eadSpec.setQueryScope(new String[] { "DMSSI" } );
            dataAccessSpecs.add(eadSpec);
        }

        // Generate data access specs for Store operation
        {
            // The plain Store spec calls the Store function with optimistic set to false.
            eadSpec  =  DataAccessSpecFactory.getDataAccessSpec(  );
    
            spec = new WSInteractionSpecImpl();
            spec.setFunctionSetName( "com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMSSIBeanFunctionSet_f6b62738" );
            spec.setFunctionName( "Store" );
            eadSpec.setInteractionSpec( spec );
            eadSpec.setSpecName( "Store" );
            eadSpec.setInputRecordName( "Store" );
            eadSpec.setOptimistic(false);
            // Both Store entries share type code 2, spec name Store and input record Store.
            eadSpec.setType(2);
            eadSpec.setQueryScope(new String[] { "DMSSI" } );
            dataAccessSpecs.add(eadSpec);
        }

        // Generate data access specs for Store operation
        {
            // The second spec named Store calls StoreUsingOCC instead, so the two Store entries
            // differ only in the function name and the optimistic flag.
            eadSpec  =  DataAccessSpecFactory.getDataAccessSpec(  );
    
            spec = new WSInteractionSpecImpl();
            spec.setFunctionSetName( "com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMSSIBeanFunctionSet_f6b62738" );
            spec.setFunctionName( "StoreUsingOCC" );
            eadSpec.setInteractionSpec( spec );
            eadSpec.setSpecName( "Store" );
            eadSpec.setInputRecordName( "Store" );
            // This is the only spec in the collection with optimistic set to true.
            eadSpec.setOptimistic(true);
            eadSpec.setType(2);
            eadSpec.setQueryScope(new String[] { "DMSSI" } );
            // Added right after the plain Store spec, so the two Store variants sit next to each
            // other at indexes 2 and 3.
            dataAccessSpecs.add(eadSpec);
        }

        // Generate data access specs for FindAll finder method
        {
            // FindAll is the only spec that can return many rows: single-result is off, and
            // duplicates are both allowed and expected.
            eadSpec  =  DataAccessSpecFactory.getDataAccessSpec(  );
    
            spec = new WSInteractionSpecImpl();
            spec.setFunctionSetName( "com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMSSIBeanFunctionSet_f6b62738" );
            spec.setFunctionName( "FindAll" );
            eadSpec.setInteractionSpec( spec );
            eadSpec.setSpecName( "FindAll" );
            eadSpec.setInputRecordName( "FindAll" );
            eadSpec.setOptimistic(false);
            // FindAll, FindBySerial and FindByWWN use type code 4; the two primary key specs use
            // 8.
            eadSpec.setType(4);
            // The three named finders scope the query to DMSSI and BaseEntity, matching the view,
            // which joins the BaseEntity alias to read CIMOBJECTPATH and apply the discriminator
            // criteria. The primary key finders and all lifecycle specs scope to DMSSI alone.
            eadSpec.setQueryScope(new String[] { "DMSSI", "BaseEntity" } );
            eadSpec.setReadAccess(true);
            eadSpec.setAllowDuplicates(true);
            // Both duplicate flags are true only in this spec; every other finder sets both to
            // false.
            eadSpec.setContainsDuplicates(true);
            eadSpec.setSingleResult(false);
            // Each result row is read through the positions set in getExtractorfindAll: key 1,
            // data 1, 2 and 4 to 13, and discriminator 3.
            eadSpec.setExtractor(new WholeRowExtractor( getExtractorfindAll () ));
            dataAccessSpecs.add(eadSpec);
        }

        // Generate data access specs for FindByPrimaryKey operation
        {
            // This is the read-only primary key lookup: it expects one row, disallows duplicates
            // and sets read access to true.
            eadSpec  =  DataAccessSpecFactory.getDataAccessSpec(  );
    
            spec = new WSInteractionSpecImpl();
            spec.setFunctionSetName( "com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMSSIBeanFunctionSet_f6b62738" );
            spec.setFunctionName( "FindByPrimaryKey" );
            eadSpec.setInteractionSpec( spec );
            eadSpec.setSpecName( "FindByPrimaryKey" );
            eadSpec.setInputRecordName( "FindByPrimaryKey" );
            eadSpec.setOptimistic(false);
            // Type code 8 is shared with the for-update variant below.
            eadSpec.setType(8);
            eadSpec.setQueryScope(new String[] { "DMSSI" });
            eadSpec.setReadAccess(true);
            eadSpec.setAllowDuplicates(false);
            eadSpec.setContainsDuplicates(false);
            eadSpec.setSingleResult(true);
            // Uses the general getExtractor layout, which the for-update variant below also uses.
            eadSpec.setExtractor(new WholeRowExtractor(getExtractor ()));
            dataAccessSpecs.add(eadSpec);
        }

        // Generate data access specs for FindByPrimaryKey operation for Update
        {
            // Shares both the spec name and the input record name FindByPrimaryKey with the
            // previous spec. The two differ in the function called, which is
            // FindByPrimaryKeyForUpdate here, and in read access.
            eadSpec  =  DataAccessSpecFactory.getDataAccessSpec(  );
    
            spec = new WSInteractionSpecImpl();
            spec.setFunctionSetName( "com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMSSIBeanFunctionSet_f6b62738" );
            spec.setFunctionName( "FindByPrimaryKeyForUpdate" );
            eadSpec.setInteractionSpec( spec );
            eadSpec.setSpecName( "FindByPrimaryKey" );
            eadSpec.setInputRecordName( "FindByPrimaryKey" );
            eadSpec.setOptimistic(false);
            eadSpec.setType(8);
            eadSpec.setQueryScope(new String[] { "DMSSI" });
            // The only finder with read access set to false; the other four finders set it to
            // true.
            eadSpec.setReadAccess(false);
            eadSpec.setAllowDuplicates(false);
            eadSpec.setContainsDuplicates(false);
            // Still single-result with duplicates disallowed, the same as the read-only primary
            // key spec.
            eadSpec.setSingleResult(true);
            eadSpec.setExtractor(new WholeRowExtractor(getExtractor ()));
            dataAccessSpecs.add(eadSpec);
        }

        // Generate data access specs for FindBySerial finder method
        {
            // FindBySerial is declared single-result with duplicates disallowed, unlike FindAll,
            // yet it keeps the wider DMSSI and BaseEntity scope.
            eadSpec  =  DataAccessSpecFactory.getDataAccessSpec(  );
    
            spec = new WSInteractionSpecImpl();
            spec.setFunctionSetName( "com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMSSIBeanFunctionSet_f6b62738" );
            spec.setFunctionName( "FindBySerial" );
            eadSpec.setInteractionSpec( spec );
            eadSpec.setSpecName( "FindBySerial" );
            eadSpec.setInputRecordName( "FindBySerial" );
            eadSpec.setOptimistic(false);
            // Type code 4, the same as FindAll, even though this finder returns at most one row.
            eadSpec.setType(4);
            eadSpec.setQueryScope(new String[] { "DMSSI", "BaseEntity" } );
            eadSpec.setReadAccess(true);
            eadSpec.setAllowDuplicates(false);
            eadSpec.setContainsDuplicates(false);
            eadSpec.setSingleResult(true);
            // Calls its own extractor method, even though that method's column layout is identical
            // to getExtractor's.
            eadSpec.setExtractor(new WholeRowExtractor( getExtractorfindBySerial () ));
            dataAccessSpecs.add(eadSpec);
        }

        // Generate data access specs for FindByWWN finder method
        {
            // FindByWWN matches FindBySerial in every flag and in its scope. Only the function,
            // spec and input record names and the extractor method differ.
            eadSpec  =  DataAccessSpecFactory.getDataAccessSpec(  );
    
            spec = new WSInteractionSpecImpl();
            spec.setFunctionSetName( "com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMSSIBeanFunctionSet_f6b62738" );
            spec.setFunctionName( "FindByWWN" );
            eadSpec.setInteractionSpec( spec );
            eadSpec.setSpecName( "FindByWWN" );
            eadSpec.setInputRecordName( "FindByWWN" );
            eadSpec.setOptimistic(false);
            eadSpec.setType(4);
            eadSpec.setQueryScope(new String[] { "DMSSI", "BaseEntity" } );
            eadSpec.setReadAccess(true);
            eadSpec.setAllowDuplicates(false);
            eadSpec.setContainsDuplicates(false);
            eadSpec.setSingleResult(true);
            // The layout comes from getExtractorfindByWWN: key 1, data 1, 2 and 4 to 13, and
            // discriminator 3.
            eadSpec.setExtractor(new WholeRowExtractor( getExtractorfindByWWN () ));
            // Added last, so FindByWWN is at index 8, the final slot of the nine-element capacity.
            dataAccessSpecs.add(eadSpec);
        }

        // A new collection is built on every call. If any step throws ResourceException, the
        // method exits without returning a partly filled collection.
        return dataAccessSpecs;
    }
}
