/*
 * Supplies the persistence runtime with what it needs to map the DMSVCBackendController entity
 * bean onto relational storage: extractors that turn result rows into bean state, an injector, a
 * resource adapter, catalog metadata and the list of data access specs. getMetadata describes the
 * physical table, the bean's attribute layout and a view that joins that table with the BaseEntity
 * table. createDataAccessSpecs names functions in a single function set class and wraps the
 * extractors from getExtractor and its per-finder twins. The class holds no fields, so the methods
 * can be called in any order, and apart from getAdapter, which defers to a factory, each one
 * builds new objects on every call.
 */
package com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1;

/**
 * EJBToRAAdapter binding helper for the DMSVCBackendController bean.
 */
public class DMSVCBackendControllerBeanAdaptorBinding_0bfa5c5f implements com.ibm.ws.ejbpersistence.beanextensions.BeanAdaptorBinding {

    /**
     * getExtractor method.
     */
    @Override
    public com.ibm.ws.ejbpersistence.dataaccess.EJBExtractor getExtractor(){
        // A new extractor is built on every call, so no two specs that wrap an extractor from this
        // method share one instance.
        com.ibm.ws.ejbpersistence.dataaccess.AbstractEJBExtractor extractor = new DMSVCBackendControllerBeanExtractor_0bfa5c5f();        
        // Column 1 is the primary key and is also repeated in the data column list, so the same
        // value both identifies the row and is read as bean data.
        extractor.setPrimaryKeyColumns(new int[] {1});
        // The data columns are positions 1, 2 and 4 through 15, fourteen in all, the same count as
        // the fourteen attributes in the bean type that getMetadata builds; position 3 is skipped
        // because it is read only as the discriminator.
        extractor.setDataColumns(new int[] {1, 2, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15});
        // Position 3 is read only as a discriminator value and never as bean data; moving it means
        // editing this method and both per-finder twins, since all three repeat the same three
        // arrays.
        extractor.setDiscriminationColumns(new int[] {3});
        return extractor;
    }
    
    /**
     * This method is configured exactly like getExtractor, but it is a separate method used only
     * by the FindAll spec, so that finder's column layout can be changed without touching the
     * others.
     */
    public com.ibm.ws.ejbpersistence.dataaccess.EJBExtractor getExtractorfindAll(){
        com.ibm.ws.ejbpersistence.dataaccess.AbstractEJBExtractor extractor = new DMSVCBackendControllerBeanExtractor_0bfa5c5f();        
        extractor.setPrimaryKeyColumns(new int[] {1});
        extractor.setDataColumns(new int[] {1, 2, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15});
        extractor.setDiscriminationColumns(new int[] {3});
        return extractor;
    }
    
    /**
     * This method is configured exactly like getExtractor and is used only by the FindByWWN spec
     * in createDataAccessSpecs.
     */
    public com.ibm.ws.ejbpersistence.dataaccess.EJBExtractor getExtractorfindByWWN(){
        com.ibm.ws.ejbpersistence.dataaccess.AbstractEJBExtractor extractor = new DMSVCBackendControllerBeanExtractor_0bfa5c5f();        
        extractor.setPrimaryKeyColumns(new int[] {1});
        extractor.setDataColumns(new int[] {1, 2, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15});
        extractor.setDiscriminationColumns(new int[] {3});
        return extractor;
    }
    
    /**
     * getInjector method.
     */
    @Override
    public com.ibm.ws.ejbpersistence.beanextensions.EJBInjector getInjector(){
        // A new injector instance is returned on each call, and nothing here caches it.
        return new DMSVCBackendControllerBeanInjectorImpl_0bfa5c5f();
    }

    /**
     * getAdapter method.
     */
    @Override
    public com.ibm.websphere.ejbpersistence.EJBToRAAdapter getAdapter(){
        // The adapter comes from the static factory, which belongs to the same rsadapter cci
        // package as the WSInteractionSpecImpl objects used in createDataAccessSpecs.
        return com.ibm.ws.rsadapter.cci.WSRelationalRAAdapter.createAdapter();
    }

    /**
     * This method returns the Metadata for the adaptor
     * @return Object array of the catalog entries (alias, table type, bean type and view) for this bean
     */
    @Override
    public Object[] getMetadata() {

        // Four catalog entries are built in a fixed order: the table alias, the table type, the
        // bean type and then the view; the view at index 3 names the alias and the bean type by
        // string, so the entries must stay consistent with one another.
        com.ibm.ObjectQuery.metadata.OSQLExternalCatalogEntry metadataArray[] = new com.ibm.ObjectQuery.metadata.OSQLExternalCatalogEntry[4];
        // The last argument is the first argument joined by an underscore to the table type name
        // used at index 1, and the view refers to this alias by the same rule as
        // DMSVCBackendController_DMSVCBackendController2_Alias, so renaming an entry means
        // updating those strings too.
        metadataArray[0] = (new com.ibm.ObjectQuery.metadata.OSQLExternalCatalogRDBAlias("DMSVCBackendController", "DMSVCBackendController2_Alias", "DB2NT", "DMEJB.DMSVCBACKENDCONTROLLER", "DMSVCBackendController_DMSVCBackendController2_Table"));
        // Thirteen column defs describe the physical table; it has no CIMOBJECTPATH column,
        // because the view reads that value from the BaseEntity table instead.
        com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef columnDefs[] = new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef[13];
        // Every table column passes 25 and 250 in these positions except ENABLEDSTATUS and
        // REQUESTEDSTATUS, which pass 71 and 0; the bean type below also uses 71 for those same
        // two attributes, so the two lists agree.
        columnDefs[0] = new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef("NAME",new java.lang.String(),25,250,500,false, 0, -1, 0);
        columnDefs[1] = new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef("STATUS",new java.lang.String(),25,250,500,false, 0, -1, 0);
        columnDefs[2] = new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef("SYSTEMNAME",new java.lang.String(),25,250,500,false, 0, -1, 0);
        columnDefs[3] = new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef("DEVICEID",new java.lang.String(),25,250,500,false, 0, -1, 0);
        columnDefs[4] = new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef("WWNN",new java.lang.String(),25,250,500,false, 0, -1, 0);
        columnDefs[5] = new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef("WWPN",new java.lang.String(),25,250,500,false, 0, -1, 0);
        columnDefs[6] = new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef("WWPNPATHCOUNT",new java.lang.String(),25,250,500,false, 0, -1, 0);
        columnDefs[7] = new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef("ENABLEDSTATUS",new java.lang.String(),71,0,500,false, 0, -1, 0);
        columnDefs[8] = new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef("REQUESTEDSTATUS",new java.lang.String(),71,0,500,false, 0, -1, 0);
        columnDefs[9] = new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef("SERIAL",new java.lang.String(),25,250,500,false, 0, -1, 0);
        columnDefs[10] = new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef("VENDOR",new java.lang.String(),25,250,500,false, 0, -1, 0);
        // This column holds the key of a related DMSVC row; the view's subquery matches it against
        // DMSVC's DMPRIMARYKEY to supply the dmsvc attribute.
        columnDefs[11] = new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef("DMSVC_DMPRIMARYKEY",new java.lang.String(),25,250,500,false, 0, -1, 0);
        // DMPRIMARYKEY is the only column that passes true for the boolean argument, and it is
        // also the single entry in keysArray.
        columnDefs[12] = new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef("DMPRIMARYKEY",new java.lang.String(),25,250,500,true, 0, -1, 0);
        String keysArray[] = new String[1];
        keysArray[0] = "DMPRIMARYKEY";
        // The third argument is null here, whereas the bean type at index 2 names the bean class
        // there; the key list names DMPRIMARYKEY, the column that the view joins on.
        metadataArray[1] = (new com.ibm.ObjectQuery.metadata.OSQLExternalCatalogType("DMSVCBackendController", "DMSVCBackendController2_Table", null, columnDefs, keysArray));
        // The fourteen bean attributes run dmPrimaryKey, cimObjectPath, the eleven fields backed
        // by the table, then dmsvc; the view's select list yields its values in exactly this
        // order, so the two lists line up position by position.
        com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef columnDefs2[] = new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef[14];
        // Unlike the table columns, every attribute def passes 0 in the fourth argument and false
        // in the fifth, including the key dmPrimaryKey, which is named as the key only through
        // keysArray2.
        columnDefs2[0] = new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef("dmPrimaryKey", new java.lang.String(),25,0,500,false, 0, -1, 0);
        columnDefs2[1] = new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef("cimObjectPath", new java.lang.String(),25,0,500,false, 0, -1, 0);
        columnDefs2[2] = new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef("name", new java.lang.String(),25,0,500,false, 0, -1, 0);
        columnDefs2[3] = new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef("status", new java.lang.String(),25,0,500,false, 0, -1, 0);
        columnDefs2[4] = new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef("systemName", new java.lang.String(),25,0,500,false, 0, -1, 0);
        columnDefs2[5] = new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef("deviceID", new java.lang.String(),25,0,500,false, 0, -1, 0);
        columnDefs2[6] = new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef("wwnn", new java.lang.String(),25,0,500,false, 0, -1, 0);
        columnDefs2[7] = new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef("wwpn", new java.lang.String(),25,0,500,false, 0, -1, 0);
        columnDefs2[8] = new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef("wwpnPathCount", new java.lang.String(),25,0,500,false, 0, -1, 0);
        columnDefs2[9] = new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef("enabledStatus", new java.lang.String(),71,0,500,false, 0, -1, 0);
        columnDefs2[10] = new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef("requestedStatus", new java.lang.String(),71,0,500,false, 0, -1, 0);
        columnDefs2[11] = new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef("serial", new java.lang.String(),25,0,500,false, 0, -1, 0);
        columnDefs2[12] = new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef("vendor", new java.lang.String(),25,0,500,false, 0, -1, 0);
        // dmsvc is the one attribute that is not a plain string: its second argument names the
        // DMSVC type instead of a String instance, and it passes 144 and 0x83 where the others
        // pass 25 or 71 and 0. It is also the attribute named by the one-element association paths
        // in createDataAccessSpecs.
        columnDefs2[13] = new com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef("dmsvc", "DMSVC",144,0,500,false, 0, -1, 0x83);
        String keysArray2[] = new String[1];
        keysArray2[0] = "dmPrimaryKey";
        // This is the only entry that names the bean implementation class; the view refers to it
        // as DMSVCBackendController_DMSVCBackendController_BO, following the same prefix rule as
        // the alias.
        metadataArray[2] = (new com.ibm.ObjectQuery.metadata.OSQLExternalCatalogType("DMSVCBackendController", "DMSVCBackendController_BO", "com.ibm.storage.mdm.dm.coserver.DMSVCBackendControllerBean", columnDefs2, keysArray2));
        // The view gets no column list and no index list, and its dependency list is empty rather
        // than null.
        String viewDefCols[] = (String[]) null;
        String viewDefIdxs[] = (String[]) null;
        String viewDefDeps[] = new String[0];
        // The view joins BaseEntity rows (t1) to this bean's table (_this, t2) on DMPRIMARYKEY and
        // keeps only rows whose BaseEntity discriminator is 'DMSVCBackendController'. Its
        // correlated subquery picks the DMSVC row whose key equals t2.DMSVC_DMPRIMARYKEY, filling
        // the dmsvc attribute. The BaseEntity argument and the final predicate repeat the base
        // table name and the discriminator test outside the SQL text.
        metadataArray[3] = new com.ibm.ObjectQuery.metadata.OSQLExternalCatalogView("DMSVCBackendController", "DMSVCBackendController_DMSVCBackendController_BO", "DMSVCBackendController_DMSVCBackendController2_Alias",viewDefCols,viewDefIdxs, "select t1.DMPRIMARYKEY,t1.CIMOBJECTPATH,t2.NAME,t2.STATUS,t2.SYSTEMNAME,t2.DEVICEID,t2.WWNN,t2.WWPN,t2.WWPNPATHCOUNT,t2.ENABLEDSTATUS,t2.REQUESTEDSTATUS,t2.SERIAL,t2.VENDOR,(select t3 from DMSVC_DMSVC2_Alias t3 where t3.DMPRIMARYKEY = t2.DMSVC_DMPRIMARYKEY) from BaseEntity_BaseEntity1_Alias t1, _this t2 where t1.DMPRIMARYKEY=t2.DMPRIMARYKEY", "BaseEntity", viewDefDeps, 1, "t1.DISCRIM_BASEENTITY='DMSVCBackendController'");
        // Callers receive the array typed as Object[], although every element is an
        // OSQLExternalCatalogEntry.
        return metadataArray;
    }

    /**
     * Creates DataAccessSpecs for all the functions defined for this bean.
     * @exception javax.resource.ResourceException if a DataAccessSpec cannot be created
     * 
     * @return <code>Collection</code> of DataAccessSpecs
     */
    @Override
    public java.util.Collection createDataAccessSpecs() throws javax.resource.ResourceException {
	
        // The initial capacity of 10 equals the number of specs added below; adding another spec
        // only makes the list grow.
        java.util.Collection daslist = new java.util.ArrayList(10);
        /****************************************************************
        * Creating a DataAccessSpec for the Create CRUD operation 
        ****************************************************************/ 
        com.ibm.ws.ejbpersistence.beanextensions.EJBDataAccessSpec p1CreateOpSpec = 
            com.ibm.ws.ejbpersistence.beanextensions.DataAccessSpecFactory.getDataAccessSpec();

        // Every interaction spec in this method names the same function set class and differs only
        // in the function name, which picks out the function to run for that spec.
        com.ibm.ws.rsadapter.cci.WSInteractionSpecImpl p1CreateISpec = new com.ibm.ws.rsadapter.cci.WSInteractionSpecImpl();
        
        p1CreateISpec.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMSVCBackendControllerBeanFunctionSet_0bfa5c5f");
        p1CreateISpec.setFunctionName("Create");
        p1CreateOpSpec.setInteractionSpec(p1CreateISpec);
        
        p1CreateOpSpec.setSpecName("Create");
        p1CreateOpSpec.setInputRecordName("Create");
        // Create, Remove and plain Store all set optimistic to false; only the StoreUsingOCC spec
        // sets it to true.
        p1CreateOpSpec.setOptimistic(false);
        // Type codes used in this method: 1 for Create, 3 for Remove, 2 for both store specs, 4
        // for the finders that return many rows and 8 for the two primary-key finders.
        p1CreateOpSpec.setType(1);
        // The write specs are scoped to this bean alone, while FindAll and FindByWWN also list
        // BaseEntity.
        p1CreateOpSpec.setQueryScope(new String[] {"DMSVCBackendController"});
        daslist.add(p1CreateOpSpec);

        /**************************************************************
        * Creating a DataAccessSpec for the Delete CRUD operation 
        **************************************************************/ 
        com.ibm.ws.ejbpersistence.beanextensions.EJBDataAccessSpec p1DeleteOpSpec = 
            com.ibm.ws.ejbpersistence.beanextensions.DataAccessSpecFactory.getDataAccessSpec();

        com.ibm.ws.rsadapter.cci.WSInteractionSpecImpl p1DeleteISpec = new com.ibm.ws.rsadapter.cci.WSInteractionSpecImpl();
        
        p1DeleteISpec.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMSVCBackendControllerBeanFunctionSet_0bfa5c5f");
        // Every string in this block says Remove, not the Delete used in the variable names and
        // heading.
        p1DeleteISpec.setFunctionName("Remove");
        p1DeleteOpSpec.setInteractionSpec(p1DeleteISpec);
        
        p1DeleteOpSpec.setSpecName("Remove");
        p1DeleteOpSpec.setInputRecordName("Remove");
        p1DeleteOpSpec.setOptimistic(false);
        p1DeleteOpSpec.setType(3);
        p1DeleteOpSpec.setQueryScope(new String[] {"DMSVCBackendController"});
        daslist.add(p1DeleteOpSpec);

        /**************************************************************
        ** Creating a DataAccessSpec for the Store CRUD operation 
        **************************************************************/ 
        com.ibm.ws.ejbpersistence.beanextensions.EJBDataAccessSpec p1StoreOpSpec = 
            com.ibm.ws.ejbpersistence.beanextensions.DataAccessSpecFactory.getDataAccessSpec();

        com.ibm.ws.rsadapter.cci.WSInteractionSpecImpl p1StoreISpec = new com.ibm.ws.rsadapter.cci.WSInteractionSpecImpl();
        
        p1StoreISpec.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMSVCBackendControllerBeanFunctionSet_0bfa5c5f");
        p1StoreISpec.setFunctionName("Store");
        p1StoreOpSpec.setInteractionSpec(p1StoreISpec);
        
        p1StoreOpSpec.setSpecName("Store");
        p1StoreOpSpec.setInputRecordName("Store");
        p1StoreOpSpec.setOptimistic(false);
        p1StoreOpSpec.setType(2);
        p1StoreOpSpec.setQueryScope(new String[] {"DMSVCBackendController"});
        daslist.add(p1StoreOpSpec);

        /**************************************************************
        * Creating a DataAccessSpec for the Store operation with version
        * selection set on 
        **************************************************************/ 
        com.ibm.ws.ejbpersistence.beanextensions.EJBDataAccessSpec p1StoreUsingOCCOpSpec = 
            com.ibm.ws.ejbpersistence.beanextensions.DataAccessSpecFactory.getDataAccessSpec();

        com.ibm.ws.rsadapter.cci.WSInteractionSpecImpl p1StoreUsingOCCISpec = new com.ibm.ws.rsadapter.cci.WSInteractionSpecImpl();
        
        p1StoreUsingOCCISpec.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMSVCBackendControllerBeanFunctionSet_0bfa5c5f");
        // This spec shares the spec name and input record Store with the previous spec, so the two
        // differ only by the function name StoreUsingOCC and the optimistic flag set below.
        p1StoreUsingOCCISpec.setFunctionName("StoreUsingOCC");
        p1StoreUsingOCCOpSpec.setInteractionSpec(p1StoreUsingOCCISpec);
        
        p1StoreUsingOCCOpSpec.setSpecName("Store");
        p1StoreUsingOCCOpSpec.setInputRecordName("Store");
        p1StoreUsingOCCOpSpec.setOptimistic(true);
        p1StoreUsingOCCOpSpec.setType(2);
        p1StoreUsingOCCOpSpec.setQueryScope(new String[] {"DMSVCBackendController"});
        daslist.add(p1StoreUsingOCCOpSpec);

        /***************************************************************
         * Creating a DataAccessSpec for findAll() finder operation.
         * This finder is readOnly and allows duplicates.
        ***************************************************************/
        com.ibm.ws.ejbpersistence.beanextensions.EJBDataAccessSpec fndAllFindSpec = 
            com.ibm.ws.ejbpersistence.beanextensions.DataAccessSpecFactory.getDataAccessSpec();

        // FindAll returns many rows, because single result is false; it allows and contains
        // duplicates and is marked for read access.
        com.ibm.ws.rsadapter.cci.WSInteractionSpecImpl fndAllISpec = new com.ibm.ws.rsadapter.cci.WSInteractionSpecImpl();
        fndAllISpec.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMSVCBackendControllerBeanFunctionSet_0bfa5c5f");
        fndAllISpec.setFunctionName("FindAll");
        fndAllFindSpec.setInteractionSpec(fndAllISpec);
        fndAllFindSpec.setSpecName("FindAll");
        fndAllFindSpec.setInputRecordName("FindAll");
        fndAllFindSpec.setOptimistic(false);
        fndAllFindSpec.setType(4);
        // The scope includes BaseEntity as well as this bean, unlike the primary-key and dmsvc
        // finders.
        fndAllFindSpec.setQueryScope(new String[] {"DMSVCBackendController", "BaseEntity"});
        fndAllFindSpec.setReadAccess(true);
        fndAllFindSpec.setAllowDuplicates(true);
        fndAllFindSpec.setContainsDuplicates(true);
        fndAllFindSpec.setSingleResult(false);
        // WholeRowExtractor wraps the extractor from getExtractorfindAll, so the column layout for
        // this finder is set in that method.
        fndAllFindSpec.setExtractor(new com.ibm.ws.ejbpersistence.dataaccess.WholeRowExtractor(getExtractorfindAll()));

        daslist.add(fndAllFindSpec);

	
        /***************************************************************
         * Creating a DataAccessSpec for findByPrimaryKey(pk) finder operation.
         * This finder is readOnly and non-duplicates.
         ***************************************************************/
        com.ibm.ws.ejbpersistence.beanextensions.EJBDataAccessSpec findBypkFindSpec = 
            com.ibm.ws.ejbpersistence.beanextensions.DataAccessSpecFactory.getDataAccessSpec();

        // The primary-key finder disallows duplicates and returns a single result; it and its
        // for-update twin both take their extractor from getExtractor.
        com.ibm.ws.rsadapter.cci.WSInteractionSpecImpl fndByPkISpec = new com.ibm.ws.rsadapter.cci.WSInteractionSpecImpl();
        fndByPkISpec.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMSVCBackendControllerBeanFunctionSet_0bfa5c5f");
        fndByPkISpec.setFunctionName("FindByPrimaryKey");
        findBypkFindSpec.setInteractionSpec(fndByPkISpec);
        findBypkFindSpec.setSpecName("FindByPrimaryKey");
        findBypkFindSpec.setInputRecordName("FindByPrimaryKey");
        findBypkFindSpec.setOptimistic(false);
        findBypkFindSpec.setType(8);
        findBypkFindSpec.setQueryScope(new String[] {"DMSVCBackendController"});
        findBypkFindSpec.setReadAccess(true);
        findBypkFindSpec.setAllowDuplicates(false);
        findBypkFindSpec.setContainsDuplicates(false);
        findBypkFindSpec.setSingleResult(true);
        findBypkFindSpec.setExtractor(new com.ibm.ws.ejbpersistence.dataaccess.WholeRowExtractor(getExtractor()));

        daslist.add(findBypkFindSpec);


        /***************************************************************
         * Creating a DataAccessSpec for findByPrimaryKey(pk) finder operation
         * for update. This finder is not readOnly and non-duplicates.
         ***************************************************************/
        com.ibm.ws.ejbpersistence.beanextensions.EJBDataAccessSpec findBypkFindUpdateSpec = 
            com.ibm.ws.ejbpersistence.beanextensions.DataAccessSpecFactory.getDataAccessSpec();

        com.ibm.ws.rsadapter.cci.WSInteractionSpecImpl fndByPkUpdateISpec = new com.ibm.ws.rsadapter.cci.WSInteractionSpecImpl();
        fndByPkUpdateISpec.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMSVCBackendControllerBeanFunctionSet_0bfa5c5f");
        // This twin keeps the spec and input record name FindByPrimaryKey from the read-only
        // finder; only this function name and the read access flag distinguish it.
        fndByPkUpdateISpec.setFunctionName("FindByPrimaryKeyForUpdate");
        findBypkFindUpdateSpec.setInteractionSpec(fndByPkUpdateISpec);
        findBypkFindUpdateSpec.setSpecName("FindByPrimaryKey");
	findBypkFindUpdateSpec.setInputRecordName("FindByPrimaryKey");
        findBypkFindUpdateSpec.setOptimistic(false);
        findBypkFindUpdateSpec.setType(8);
        findBypkFindUpdateSpec.setQueryScope(new String[] {"DMSVCBackendController"});
        // Read access false marks this as the update variant; every other setting except the
        // function name matches the read-only finder above.
        findBypkFindUpdateSpec.setReadAccess(false);
        findBypkFindUpdateSpec.setAllowDuplicates(false);
        findBypkFindUpdateSpec.setContainsDuplicates(false);
        findBypkFindUpdateSpec.setSingleResult(true);
        findBypkFindUpdateSpec.setExtractor(new com.ibm.ws.ejbpersistence.dataaccess.WholeRowExtractor(getExtractor()));

        daslist.add(findBypkFindUpdateSpec);

        /****************************************************************
         * Creating a DataAccessSpec for the FindByWWN finder operation.
         ****************************************************************/

        com.ibm.ws.ejbpersistence.beanextensions.EJBDataAccessSpec findByWwnDataAccessSpec = com.ibm.ws.ejbpersistence.beanextensions.DataAccessSpecFactory.getDataAccessSpec();

        com.ibm.ws.rsadapter.cci.WSInteractionSpecImpl findByWwnInteractionSpec = new com.ibm.ws.rsadapter.cci.WSInteractionSpecImpl();
        findByWwnInteractionSpec.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMSVCBackendControllerBeanFunctionSet_0bfa5c5f");
        findByWwnInteractionSpec.setFunctionName("FindByWWN");
        findByWwnDataAccessSpec.setInteractionSpec(findByWwnInteractionSpec);


        findByWwnDataAccessSpec.setSpecName("FindByWWN");
        findByWwnDataAccessSpec.setInputRecordName("FindByWWN");
        findByWwnDataAccessSpec.setOptimistic(false);
        // FindByWWN uses the same settings as FindAll: type 4, a scope that includes BaseEntity,
        // duplicates allowed and many results.
        findByWwnDataAccessSpec.setType(4);
        findByWwnDataAccessSpec.setQueryScope(new String[] {"DMSVCBackendController", "BaseEntity"});
        findByWwnDataAccessSpec.setReadAccess(true);
        findByWwnDataAccessSpec.setAllowDuplicates(true);
        findByWwnDataAccessSpec.setContainsDuplicates(true);
        findByWwnDataAccessSpec.setSingleResult(false);

        // The extractor comes from getExtractorfindByWWN, which at present sets the same columns
        // as getExtractor.
        findByWwnDataAccessSpec.setExtractor(new com.ibm.ws.ejbpersistence.dataaccess.WholeRowExtractor(getExtractorfindByWWN()));

        daslist.add(findByWwnDataAccessSpec);
        /***************************************************************
         * Creating a DataAccessSpec with CompleteAssociationList
         ***************************************************************/

        com.ibm.ws.ejbpersistence.beanextensions.EJBDataAccessSpec findByDmsvcDataAccessSpec = com.ibm.ws.ejbpersistence.beanextensions.DataAccessSpecFactory.getDataAccessSpec();

        com.ibm.ws.rsadapter.cci.WSInteractionSpecImpl findByDmsvcInteractionSpec = new com.ibm.ws.rsadapter.cci.WSInteractionSpecImpl();
        findByDmsvcInteractionSpec.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMSVCBackendControllerBeanFunctionSet_0bfa5c5f");
        // The function name ends in _Local, and the spec and input record set below use the same
        // string.
        findByDmsvcInteractionSpec.setFunctionName("findDmsvcbackendcontrollerByDmsvcKey_Local");
        findByDmsvcDataAccessSpec.setInteractionSpec(findByDmsvcInteractionSpec);

        /***************************************************************
         * Settings for findDmsvcbackendcontrollerByDmsvcKey_Local
         ***************************************************************/
        findByDmsvcDataAccessSpec.setSpecName("findDmsvcbackendcontrollerByDmsvcKey_Local");
        findByDmsvcDataAccessSpec.setInputRecordName("findDmsvcbackendcontrollerByDmsvcKey_Local");
        findByDmsvcDataAccessSpec.setOptimistic(false);
        findByDmsvcDataAccessSpec.setType(4);

        // A capacity of 1 fits the single association path added next; each path is an array of
        // attribute names, here the one-element path dmsvc, the bean attribute that the view fills
        // from the DMSVC subquery.
        com.ibm.ws.ejbpersistence.dataaccess.CompleteAssociationList result_findByDmsvcDasAL = new com.ibm.ws.ejbpersistence.dataaccess.CompleteAssociationList(1);
        String[] pathComponentsToAssociation_findByDmsvcDasAL_0 = new String[1];
        pathComponentsToAssociation_findByDmsvcDasAL_0[0] = "dmsvc";
        result_findByDmsvcDasAL.add(pathComponentsToAssociation_findByDmsvcDasAL_0);

        // Only the two dmsvc finders attach an association list; the other specs set none.
        findByDmsvcDataAccessSpec.setCompleteAssociationList(result_findByDmsvcDasAL);

        findByDmsvcDataAccessSpec.setQueryScope(new String[] {"DMSVCBackendController"});
        findByDmsvcDataAccessSpec.setReadAccess(true);
        findByDmsvcDataAccessSpec.setAllowDuplicates(true);
        findByDmsvcDataAccessSpec.setContainsDuplicates(true);
        findByDmsvcDataAccessSpec.setSingleResult(false);
        // This finder reuses getExtractor rather than a method of its own, so a change to
        // getExtractor reaches this finder and both primary-key finders.
        findByDmsvcDataAccessSpec.setExtractor(new com.ibm.ws.ejbpersistence.dataaccess.WholeRowExtractor(getExtractor()));

        daslist.add(findByDmsvcDataAccessSpec);


        // The for-update twin builds its own association list instead of sharing the previous one,
        // and it differs from the read-only spec only by its function name and read access flag.
        com.ibm.ws.ejbpersistence.beanextensions.EJBDataAccessSpec findByDmsvcForUpdateDataAccessSpec = com.ibm.ws.ejbpersistence.beanextensions.DataAccessSpecFactory.getDataAccessSpec();

        com.ibm.ws.rsadapter.cci.WSInteractionSpecImpl findByDmsvcForUpdateInteractionSpec = new com.ibm.ws.rsadapter.cci.WSInteractionSpecImpl();
        findByDmsvcForUpdateInteractionSpec.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMSVCBackendControllerBeanFunctionSet_0bfa5c5f");
        findByDmsvcForUpdateInteractionSpec.setFunctionName("findDmsvcbackendcontrollerByDmsvcKey_LocalForUpdate");
        findByDmsvcForUpdateDataAccessSpec.setInteractionSpec(findByDmsvcForUpdateInteractionSpec);

        /***************************************************************
         * Settings for findDmsvcbackendcontrollerByDmsvcKey_LocalForUpdate
         ***************************************************************/
        findByDmsvcForUpdateDataAccessSpec.setSpecName("findDmsvcbackendcontrollerByDmsvcKey_Local");
        // The spec and input record names lack the ForUpdate suffix, the same pattern the
        // primary-key pair follows.
        findByDmsvcForUpdateDataAccessSpec.setInputRecordName("findDmsvcbackendcontrollerByDmsvcKey_Local");
        findByDmsvcForUpdateDataAccessSpec.setOptimistic(false);
        findByDmsvcForUpdateDataAccessSpec.setType(4);

        com.ibm.ws.ejbpersistence.dataaccess.CompleteAssociationList result_findByDmsvcForUpdateDasAL = new com.ibm.ws.ejbpersistence.dataaccess.CompleteAssociationList(1);
        String[] pathComponentsToAssociation_findByDmsvcForUpdateDasAL_0 = new String[1];
        pathComponentsToAssociation_findByDmsvcForUpdateDasAL_0[0] = "dmsvc";
        result_findByDmsvcForUpdateDasAL.add(pathComponentsToAssociation_findByDmsvcForUpdateDasAL_0);

        findByDmsvcForUpdateDataAccessSpec.setCompleteAssociationList(result_findByDmsvcForUpdateDasAL);

        findByDmsvcForUpdateDataAccessSpec.setQueryScope(new String[] {"DMSVCBackendController"});
        // Read access false separates this spec from the read-only dmsvc finder; unlike the
        // primary-key pair, it still allows duplicates and returns many results.
        findByDmsvcForUpdateDataAccessSpec.setReadAccess(false);
        findByDmsvcForUpdateDataAccessSpec.setAllowDuplicates(true);
        findByDmsvcForUpdateDataAccessSpec.setContainsDuplicates(true);
        findByDmsvcForUpdateDataAccessSpec.setSingleResult(false);
        findByDmsvcForUpdateDataAccessSpec.setExtractor(new com.ibm.ws.ejbpersistence.dataaccess.WholeRowExtractor(getExtractor()));

        daslist.add(findByDmsvcForUpdateDataAccessSpec);
	
	
        // The list holds ten specs in a fixed order, the four write specs and then the six
        // finders, and each call returns a newly built list.
        return daslist;
    }

}
