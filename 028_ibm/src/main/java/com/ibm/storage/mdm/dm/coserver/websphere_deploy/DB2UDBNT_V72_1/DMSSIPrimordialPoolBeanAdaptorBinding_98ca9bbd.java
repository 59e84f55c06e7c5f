/*
 * Supplies the persistence layer, through the BeanAdaptorBinding interface, with all it needs to
 * map the DMSSIPrimordialPool entity to relational tables: row extractors, an injector, the
 * relational resource adapter, query catalog metadata and one data access spec per persistence
 * operation. The finder specs built in createDataAccessSpecs wrap the extractors from getExtractor
 * or getExtractorfindAll in a WholeRowExtractor. Each spec names a function in the function set
 * class by string. The metadata declares aliases and types that the view at its end joins, so the
 * entries depend on each other by name. The class has no fields, and every call builds fresh
 * objects, so calls may come in any order.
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

//--------------------------------------------------------------------------------
/**
 * DMSSIPrimordialPoolBeanAdaptorBinding defines metadata for cmp type entities.
 */

public class DMSSIPrimordialPoolBeanAdaptorBinding_98ca9bbd implements BeanAdaptorBinding
{
   //--------------------------------------------------------------------------------
   /**
    * getExtractor builds the extractor that reads bean rows by column position.
    *
    * @return EJBExtractor.
    */
 
   public EJBExtractor getExtractor()
   {
      // A new extractor is built on each call, so specs that call this method never share one
      // extractor.
      AbstractEJBExtractor cmpDMSSIPrimordialPoolExtractor = new DMSSIPrimordialPoolBeanExtractor_98ca9bbd();
      
      // Column positions index the result row; position 1 is both the primary key and the first
      // data column.
      cmpDMSSIPrimordialPoolExtractor.setPrimaryKeyColumns(new int[] {1});
      // The list holds 21 positions, 1, 2 and 4 through 22, and skips 3. Changing the select list
      // of any query this extractor reads means renumbering these positions.
      cmpDMSSIPrimordialPoolExtractor.setDataColumns(new int[] {1,2,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,21,22});
      // Position 3 serves only to tell entity types apart, which is why it is left out of the data
      // columns above.
      cmpDMSSIPrimordialPoolExtractor.setDiscriminationColumns(new int[] {3});

      return cmpDMSSIPrimordialPoolExtractor;
   }
   
   /**
    * Builds an extractor configured exactly like getExtractor, but only the FindAll spec uses it.
    * Editing one method without the other would make FindAll read its rows differently from the
    * key and relationship finders.
    */
   public EJBExtractor getExtractorfindAll()
   {
      AbstractEJBExtractor cmpDMSSIPrimordialPoolExtractor = new DMSSIPrimordialPoolBeanExtractor_98ca9bbd();
      
      cmpDMSSIPrimordialPoolExtractor.setPrimaryKeyColumns(new int[] {1});
      cmpDMSSIPrimordialPoolExtractor.setDataColumns(new int[] {1,2,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,21,22});
      cmpDMSSIPrimordialPoolExtractor.setDiscriminationColumns(new int[] {3});

      return cmpDMSSIPrimordialPoolExtractor;
   }

   /**
    * Returns a new injector on each call instead of a shared instance.
    */
   public EJBInjector getInjector() {
      return new DMSSIPrimordialPoolBeanInjectorImpl_98ca9bbd();
      
   }
   
   /**
    * getAdapter returns the relational resource adapter.
    *
    * @return EJBToRAAdapter.
    */
  
   public EJBToRAAdapter getAdapter()
   {
      return WSRelationalRAAdapter.createAdapter();
   }
   
   
   /**
    * getMetadata describes the tables, bean type and view used by the query engine.
    *
    * @return Object[].
    */
   public Object[] getMetadata() {
	  // The array is sized for exactly six entries, and each assignment below advances i once.
	  // Adding an entry without raising this size throws ArrayIndexOutOfBoundsException.
	  OSQLExternalCatalogEntry[] metaArray = new OSQLExternalCatalogEntry[6];
	  int i=0;
	  // Maps an alias onto the physical table DMEJB.DMSTORAGEPOOL. The last argument joins the
	  // schema name, an underscore and the type name declared in the next entry, and the view
	  // below refers to this alias in the same prefixed form.
	  metaArray[i++] = new OSQLExternalCatalogRDBAlias("DMSSIPrimordialPool","DMSSIPrimordialPool2_Alias","DB2NT","DMEJB.DMSTORAGEPOOL","DMSSIPrimordialPool_DMSSIPrimordialPool2_Table");
	  // Declares the 20 columns of the storage pool table. DMPRIMARYKEY is the only column flagged
	  // true and the only key column. CIMOBJECTPATH is not among them; the view reads it from the
	  // base entity alias instead.
	  metaArray[i++] = new OSQLExternalCatalogType("DMSSIPrimordialPool","DMSSIPrimordialPool2_Table",null,new OSQLExternalColumnDef[]{new OSQLExternalColumnDef("TOTALMANAGEDSPACE",new String(),14,0,500,false,0,-1,0),new OSQLExternalColumnDef("POOLID",new String(),25,250,500,false,0,-1,0),new OSQLExternalColumnDef("PRIMORDIAL",new String(),129,0,500,false,0,-1,0),new OSQLExternalColumnDef("REMAININGMANAGEDSPACE",new String(),14,0,500,false,0,-1,0),new OSQLExternalColumnDef("STATUS",new String(),25,250,500,false,0,-1,0),new OSQLExternalColumnDef("ELEMENTNAME",new String(),25,250,500,false,0,-1,0),new OSQLExternalColumnDef("CAPELEMENTNAME",new String(),25,250,500,false,0,-1,0),new OSQLExternalColumnDef("ELEMENTTYPE",new String(),71,0,500,false,0,-1,0),new OSQLExternalColumnDef("DELTARESDEF",new String(),71,0,500,false,0,-1,0),new OSQLExternalColumnDef("DELTARESMAX",new String(),71,0,500,false,0,-1,0),new OSQLExternalColumnDef("DELTARESMIN",new String(),71,0,500,false,0,-1,0),new OSQLExternalColumnDef("PACKREDUNDANCYDEF",new String(),71,0,500,false,0,-1,0),new OSQLExternalColumnDef("PACKREDUNDANCYMAX",new String(),71,0,500,false,0,-1,0),new OSQLExternalColumnDef("PACKREDUNDANCYMIN",new String(),71,0,500,false,0,-1,0),new OSQLExternalColumnDef("DATAREDUNDANCYDEF",new String(),71,0,500,false,0,-1,0),new OSQLExternalColumnDef("DATAREDUNDANCYMAX",new String(),71,0,500,false,0,-1,0),new OSQLExternalColumnDef("DATAREDUNDANCYMIN",new String(),71,0,500,false,0,-1,0),new OSQLExternalColumnDef("REDUNDANCY",new String(),25,250,500,false,0,-1,0),new OSQLExternalColumnDef("DMSTORAGECONTROLLER_DMPRIMAR16",new String(),25,250,500,false,0,-1,0),new OSQLExternalColumnDef("DMPRIMARYKEY",new String(),25,250,500,true,0,-1,0)},new String[]{"DMPRIMARYKEY"});
	  // Maps a second alias onto the table that pairs physical package keys with storage pool
	  // keys; the view's package subquery reads it as t5.
	  metaArray[i++] = new OSQLExternalCatalogRDBAlias("DMSSIPrimordialPool","Dmphysicalpackage_Dmstoragepool_Alias","DB2NT","DMEJB.Dmphysicalpackage_Dmstoragepool","DMSSIPrimordialPool_Dmphysicalpackage_Dmstoragepool_Table");
	  // Both columns are flagged and listed as key columns, so a row is identified by the pair.
	  // The same package and pool pair can appear only once.
	  metaArray[i++] = new OSQLExternalCatalogType("DMSSIPrimordialPool","Dmphysicalpackage_Dmstoragepool_Table",null,new OSQLExternalColumnDef[]{new OSQLExternalColumnDef("DMPHYSICALPACKAGE_DMPRIMARYKEY",new String(),25,250,500,true,0,-1,0),new OSQLExternalColumnDef("DMSTORAGEPOOL_DMPRIMARYKEY",new String(),25,250,500,true,0,-1,0)},new String[]{"DMPHYSICALPACKAGE_DMPRIMARYKEY","DMSTORAGEPOOL_DMPRIMARYKEY"});
	  // Describes the bean as 23 attributes keyed on dmPrimaryKey: 20 plain values followed by
	  // three relationships typed by class name. Attribute names differ from column names, for
	  // example capabilitiesElementName against CAPELEMENTNAME. The view pairs the two by position
	  // in its select list, so the attribute order here must match that list.
	  metaArray[i++] = new OSQLExternalCatalogType("DMSSIPrimordialPool","DMSSIPrimordialPool_BO","com.ibm.storage.mdm.dm.coserver.DMSSIPrimordialPoolBean",new OSQLExternalColumnDef[] {new OSQLExternalColumnDef("dmPrimaryKey",new String(),25,0,500,false,0,-1,0),new OSQLExternalColumnDef("cimObjectPath",new String(),25,0,500,false,0,-1,0),new OSQLExternalColumnDef("totalManagedSpace",new String(),14,0,500,false,0,-1,0),new OSQLExternalColumnDef("poolID",new String(),25,0,500,false,0,-1,0),new OSQLExternalColumnDef("primordial",new String(),20,0,500,false,0,-1,0),new OSQLExternalColumnDef("remainingManagedSpace",new String(),14,0,500,false,0,-1,0),new OSQLExternalColumnDef("status",new String(),25,0,500,false,0,-1,0),new OSQLExternalColumnDef("elementName",new String(),25,0,500,false,0,-1,0),new OSQLExternalColumnDef("capabilitiesElementName",new String(),25,0,500,false,0,-1,0),new OSQLExternalColumnDef("elementType",new String(),71,0,500,false,0,-1,0),new OSQLExternalColumnDef("deltaResDefault",new String(),71,0,500,false,0,-1,0),new OSQLExternalColumnDef("deltaResMax",new String(),71,0,500,false,0,-1,0),new OSQLExternalColumnDef("deltaResMin",new String(),71,0,500,false,0,-1,0),new OSQLExternalColumnDef("packageRedDefault",new String(),71,0,500,false,0,-1,0),new OSQLExternalColumnDef("packageRedMax",new String(),71,0,500,false,0,-1,0),new OSQLExternalColumnDef("packageRedMin",new String(),71,0,500,false,0,-1,0),new OSQLExternalColumnDef("dataRedDefault",new String(),71,0,500,false,0,-1,0),new OSQLExternalColumnDef("dataRedMax",new String(),71,0,500,false,0,-1,0),new OSQLExternalColumnDef("dataRedMin",new String(),71,0,500,false,0,-1,0),new OSQLExternalColumnDef("redundancy",new String(),25,0,500,false,0,-1,0),new OSQLExternalColumnDef("dmstoragecontroller", "DMStorageController", 144, 0, 500, false, 0, -1, 131),new OSQLExternalColumnDef("dmphysicalpackage", "DMPhysicalPackage", 144, 0, 82, false, 0, -1, 131),new OSQLExternalColumnDef("dmvolume", "DMVolume", 144, 0, 82, false, 0, -1, 131)}, new String[]{"dmPrimaryKey"});

	  // Builds the bean view by joining base entity rows t1 to pool rows t2 on DMPRIMARYKEY. It
	  // keeps only rows whose discriminator equals DMSSIPrimordialPool, so a pool row sharing its
	  // key with a base entity of another kind is excluded. The select lists 20 plain columns and
	  // then three subqueries, matching the 23 attributes above. The first subquery fetches the
	  // one controller named by DMSTORAGECONTROLLER_DMPRIMAR16. The second nests every package
	  // linked through the pairing table. The third nests every volume whose
	  // DMSTORAGEPOOL_DMPRIMARYKEY equals the pool key. The base entity, controller, package and
	  // volume aliases are referred to by name and are not declared in this array.
	  metaArray[i++] = new OSQLExternalCatalogView("DMSSIPrimordialPool","DMSSIPrimordialPool_DMSSIPrimordialPool_BO","DMSSIPrimordialPool_DMSSIPrimordialPool2_Alias",(String[])null,(String[])null,"select t1.DMPRIMARYKEY,t1.CIMOBJECTPATH,t2.TOTALMANAGEDSPACE,t2.POOLID,t2.PRIMORDIAL,t2.REMAININGMANAGEDSPACE,t2.STATUS,t2.ELEMENTNAME,t2.CAPELEMENTNAME,t2.ELEMENTTYPE,t2.DELTARESDEF,t2.DELTARESMAX,t2.DELTARESMIN,t2.PACKREDUNDANCYDEF,t2.PACKREDUNDANCYMAX,t2.PACKREDUNDANCYMIN,t2.DATAREDUNDANCYDEF,t2.DATAREDUNDANCYMAX,t2.DATAREDUNDANCYMIN,t2.REDUNDANCY,(select t3 from DMStorageController_DMStorageController2_Alias t3 where t3.DMPRIMARYKEY = t2.DMSTORAGECONTROLLER_DMPRIMAR16),(select  nest  (x1) from DMPhysicalPackage_DMPhysicalPackage1_Alias x1, DMSSIPrimordialPool_Dmphysicalpackage_Dmstoragepool_Alias t5 where t5.DMSTORAGEPOOL_DMPRIMARYKEY = t1.DMPRIMARYKEY and x1.DMPRIMARYKEY = t5.DMPHYSICALPACKAGE_DMPRIMARYKEY),(select  nest  (t6) from DMVolume_DMVolume2_Alias t6 where t6.DMSTORAGEPOOL_DMPRIMARYKEY = t2.DMPRIMARYKEY) from BaseEntity_BaseEntity1_Alias t1, _this t2 where t1.DMPRIMARYKEY=t2.DMPRIMARYKEY","DMStoragePool",new String[0],0,"t1.DISCRIM_BASEENTITY=\'DMSSIPrimordialPool\'");
      return metaArray;
   }


   /**
    * createDataAccessSpecs defines the persistence operations for the Bean.
    *
    * @return Collection.
    */

   public Collection createDataAccessSpecs() throws ResourceException
   {
      // The initial capacity matches the 13 specs added below. It is only a sizing hint, so adding
      // a spec still works without changing it.
      Collection dataSpecs = new ArrayList(13);
      // The same two variables are reassigned for each operation, but each block obtains a new
      // spec and interaction spec, so no two entries in the list share objects.
      EJBDataAccessSpec cmpSpec;
      WSInteractionSpecImpl interactionSpec;

  	  // Create
	  cmpSpec = DataAccessSpecFactory.getDataAccessSpec();
      interactionSpec = new WSInteractionSpecImpl();
      // Every spec points at the same function set class by its fully qualified name. The function
      // name set next selects the function within that set, so both strings must match it exactly.
      interactionSpec.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMSSIPrimordialPoolBeanFunctionSet_98ca9bbd");
      interactionSpec.setFunctionName("Create");
      cmpSpec.setInteractionSpec(interactionSpec);
      cmpSpec.setSpecName("Create");
      cmpSpec.setInputRecordName("Create");
      cmpSpec.setOptimistic(false);
      // The type code is shared by operations of the same kind: both Store variants use 2, and
      // every multi-row finder uses 4.
      cmpSpec.setType(1);
      cmpSpec.setQueryScope(new String[] {"DMSSIPrimordialPool"});
      dataSpecs.add(cmpSpec);


	  // Remove
	  cmpSpec = DataAccessSpecFactory.getDataAccessSpec();
      interactionSpec = new WSInteractionSpecImpl();
      interactionSpec.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMSSIPrimordialPoolBeanFunctionSet_98ca9bbd");
      interactionSpec.setFunctionName("Remove");
      cmpSpec.setInteractionSpec(interactionSpec);
      cmpSpec.setSpecName("Remove");
      cmpSpec.setInputRecordName("Remove");
      cmpSpec.setOptimistic(false);
      // Remove uses type 3 and, like Create and Store, sets no extractor because it reads back no
      // rows.
      cmpSpec.setType(3);
      cmpSpec.setQueryScope(new String[] {"DMSSIPrimordialPool"});
      dataSpecs.add(cmpSpec);


	  // Store
	  cmpSpec = DataAccessSpecFactory.getDataAccessSpec();
      interactionSpec = new WSInteractionSpecImpl();
      interactionSpec.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMSSIPrimordialPoolBeanFunctionSet_98ca9bbd");
      interactionSpec.setFunctionName("Store");
      cmpSpec.setInteractionSpec(interactionSpec);
      cmpSpec.setSpecName("Store");
      cmpSpec.setInputRecordName("Store");
      cmpSpec.setOptimistic(false);
      cmpSpec.setType(2);
      cmpSpec.setQueryScope(new String[] {"DMSSIPrimordialPool"});
      dataSpecs.add(cmpSpec);

	  // StoreUsingOCC
	  cmpSpec = DataAccessSpecFactory.getDataAccessSpec();
      interactionSpec = new WSInteractionSpecImpl();
      interactionSpec.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMSSIPrimordialPoolBeanFunctionSet_98ca9bbd");
      // This variant shares the spec name and input record Store with the spec above. It differs
      // only in its function name and in the optimistic flag, which is true here.
      interactionSpec.setFunctionName("StoreUsingOCC");
      cmpSpec.setInteractionSpec(interactionSpec);
      cmpSpec.setSpecName("Store");
      cmpSpec.setInputRecordName("Store");
      cmpSpec.setOptimistic(true);
      cmpSpec.setType(2);
      cmpSpec.setQueryScope(new String[] {"DMSSIPrimordialPool"});
      dataSpecs.add(cmpSpec);


	  // findAll
	  cmpSpec = DataAccessSpecFactory.getDataAccessSpec();
      interactionSpec = new WSInteractionSpecImpl();
      interactionSpec.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMSSIPrimordialPoolBeanFunctionSet_98ca9bbd");
      interactionSpec.setFunctionName("FindAll");
      cmpSpec.setInteractionSpec(interactionSpec);
      cmpSpec.setSpecName("FindAll");
      cmpSpec.setInputRecordName("FindAll");
      cmpSpec.setOptimistic(false);
      cmpSpec.setType(4);
      // FindAll is the only spec whose query scope also includes BaseEntity, matching the view's
      // join with the base entity alias.
      cmpSpec.setQueryScope(new String[] {"DMSSIPrimordialPool","BaseEntity"});
      cmpSpec.setReadAccess(true);
      // Duplicates are allowed and expected, and more than one row may come back. Each row is read
      // through the findAll extractor.
      cmpSpec.setAllowDuplicates(true);
      cmpSpec.setContainsDuplicates(true);
      cmpSpec.setSingleResult(false);
	  cmpSpec.setExtractor(new WholeRowExtractor(getExtractorfindAll()));
      dataSpecs.add(cmpSpec);

	  // findByKey
	  cmpSpec = DataAccessSpecFactory.getDataAccessSpec();
      interactionSpec = new WSInteractionSpecImpl();
      interactionSpec.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMSSIPrimordialPoolBeanFunctionSet_98ca9bbd");
      interactionSpec.setFunctionName("FindByPrimaryKey");
      cmpSpec.setInteractionSpec(interactionSpec);
      cmpSpec.setSpecName("FindByPrimaryKey");
      cmpSpec.setInputRecordName("FindByPrimaryKey");
      cmpSpec.setOptimistic(false);
      // Type 8 marks the single-row key lookups. Duplicates are disallowed and exactly one result
      // is expected.
      cmpSpec.setType(8);
      cmpSpec.setQueryScope(new String[] {"DMSSIPrimordialPool"});
      cmpSpec.setReadAccess(true);
      cmpSpec.setAllowDuplicates(false);
      cmpSpec.setContainsDuplicates(false);
      cmpSpec.setSingleResult(true);
	  cmpSpec.setExtractor(new WholeRowExtractor(getExtractor()));
      dataSpecs.add(cmpSpec);

	  // findByKeyForUpdate
	  cmpSpec = DataAccessSpecFactory.getDataAccessSpec();
      interactionSpec = new WSInteractionSpecImpl();
      interactionSpec.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMSSIPrimordialPoolBeanFunctionSet_98ca9bbd");
      interactionSpec.setFunctionName("FindByPrimaryKeyForUpdate");
      cmpSpec.setInteractionSpec(interactionSpec);
      // Shares the spec name and input record with FindByPrimaryKey. Only the function name and
      // the false read access flag tell the for-update variant apart.
      cmpSpec.setSpecName("FindByPrimaryKey");
      cmpSpec.setInputRecordName("FindByPrimaryKey");
      cmpSpec.setOptimistic(false);
      cmpSpec.setType(8);
      cmpSpec.setQueryScope(new String[] {"DMSSIPrimordialPool"});
      cmpSpec.setReadAccess(false);
      cmpSpec.setAllowDuplicates(false);
      cmpSpec.setContainsDuplicates(false);
      cmpSpec.setSingleResult(true);
	  cmpSpec.setExtractor(new WholeRowExtractor(getExtractor()));
      dataSpecs.add(cmpSpec);

	  // findControllerKey
	  cmpSpec = DataAccessSpecFactory.getDataAccessSpec();
      interactionSpec = new WSInteractionSpecImpl();
      interactionSpec.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMSSIPrimordialPoolBeanFunctionSet_98ca9bbd");
      interactionSpec.setFunctionName("findDmstoragepoolByDmstoragecontrollerKey_Local");
      cmpSpec.setInteractionSpec(interactionSpec);
      cmpSpec.setSpecName("findDmstoragepoolByDmstoragecontrollerKey_Local");
      cmpSpec.setInputRecordName("findDmstoragepoolByDmstoragecontrollerKey_Local");
      cmpSpec.setOptimistic(false);
      cmpSpec.setType(4);
      // Names one association, dmstoragecontroller, which matches the controller relationship
      // attribute in the bean type metadata. A separate list is built for the for-update variant
      // instead of reusing this one.
      CompleteAssociationList list1 = new CompleteAssociationList(1);
      list1.add((new String[] {"dmstoragecontroller"}));
      cmpSpec.setCompleteAssociationList(list1);
      cmpSpec.setQueryScope(new String[] {"DMSSIPrimordialPool"});
      cmpSpec.setReadAccess(true);
      cmpSpec.setAllowDuplicates(true);
      cmpSpec.setContainsDuplicates(true);
      cmpSpec.setSingleResult(false);
	  cmpSpec.setExtractor(new WholeRowExtractor(getExtractor()));
      dataSpecs.add(cmpSpec);

	  // findControllerKeyForUpdate
	  cmpSpec = DataAccessSpecFactory.getDataAccessSpec();
      interactionSpec = new WSInteractionSpecImpl();
      interactionSpec.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMSSIPrimordialPoolBeanFunctionSet_98ca9bbd");
      interactionSpec.setFunctionName("findDmstoragepoolByDmstoragecontrollerKey_LocalForUpdate");
      cmpSpec.setInteractionSpec(interactionSpec);
      // The for-update controller finder reuses the plain finder's spec name and record and
      // differs only in function name and read access.
      cmpSpec.setSpecName("findDmstoragepoolByDmstoragecontrollerKey_Local");
      cmpSpec.setInputRecordName("findDmstoragepoolByDmstoragecontrollerKey_Local");
      cmpSpec.setOptimistic(false);
      cmpSpec.setType(4);
      CompleteAssociationList list2 = new CompleteAssociationList(1);
      list2.add((new String[] {"dmstoragecontroller"}));
      cmpSpec.setCompleteAssociationList(list2);
      cmpSpec.setQueryScope(new String[] {"DMSSIPrimordialPool"});
      cmpSpec.setReadAccess(false);
      cmpSpec.setAllowDuplicates(true);
      cmpSpec.setContainsDuplicates(true);
      cmpSpec.setSingleResult(false);
	  cmpSpec.setExtractor(new WholeRowExtractor(getExtractor()));
      dataSpecs.add(cmpSpec);

	  // findPackageKey
	  cmpSpec = DataAccessSpecFactory.getDataAccessSpec();
      interactionSpec = new WSInteractionSpecImpl();
      interactionSpec.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMSSIPrimordialPoolBeanFunctionSet_98ca9bbd");
      interactionSpec.setFunctionName("findDmstoragepoolByDmphysicalpackageKey_Local");
      cmpSpec.setInteractionSpec(interactionSpec);
      cmpSpec.setSpecName("findDmstoragepoolByDmphysicalpackageKey_Local");
      cmpSpec.setInputRecordName("findDmstoragepoolByDmphysicalpackageKey_Local");
      cmpSpec.setOptimistic(false);
      // The package finders set no complete association list, unlike the controller finders, even
      // though they are also multi-row finders of type 4.
      cmpSpec.setType(4);
      cmpSpec.setQueryScope(new String[] {"DMSSIPrimordialPool"});
      cmpSpec.setReadAccess(true);
      cmpSpec.setAllowDuplicates(true);
      cmpSpec.setContainsDuplicates(true);
      cmpSpec.setSingleResult(false);
	  cmpSpec.setExtractor(new WholeRowExtractor(getExtractor()));
      dataSpecs.add(cmpSpec);

	  // findPackageKeyForUpdate
	  cmpSpec = DataAccessSpecFactory.getDataAccessSpec();
      interactionSpec = new WSInteractionSpecImpl();
      interactionSpec.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMSSIPrimordialPoolBeanFunctionSet_98ca9bbd");
      // As with the other for-update finders, only the function name and the false read access
      // separate this spec from the one above.
      interactionSpec.setFunctionName("findDmstoragepoolByDmphysicalpackageKey_LocalForUpdate");
      cmpSpec.setInteractionSpec(interactionSpec);
      cmpSpec.setSpecName("findDmstoragepoolByDmphysicalpackageKey_Local");
      cmpSpec.setInputRecordName("findDmstoragepoolByDmphysicalpackageKey_Local");
      cmpSpec.setOptimistic(false);
      cmpSpec.setType(4);
      cmpSpec.setQueryScope(new String[] {"DMSSIPrimordialPool"});
      cmpSpec.setReadAccess(false);
      cmpSpec.setAllowDuplicates(true);
      cmpSpec.setContainsDuplicates(true);
      cmpSpec.setSingleResult(false);
	  cmpSpec.setExtractor(new WholeRowExtractor(getExtractor()));
      dataSpecs.add(cmpSpec);

	  // CreateDmstoragepoolDmphysicalpackageTuple
	  cmpSpec = DataAccessSpecFactory.getDataAccessSpec();
      interactionSpec = new WSInteractionSpecImpl();
      interactionSpec.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMSSIPrimordialPoolBeanFunctionSet_98ca9bbd");
      interactionSpec.setFunctionName("CreateDmstoragepoolDmphysicalpackageTuple");
      cmpSpec.setInteractionSpec(interactionSpec);
      cmpSpec.setSpecName("CreateDmstoragepoolDmphysicalpackageTuple");
      cmpSpec.setInputRecordName("CreateDmstoragepoolDmphysicalpackageTuple");
      cmpSpec.setOptimistic(false);
      // The two tuple specs set only the interaction, names, the optimistic flag and a type, 6
      // here and 7 below. They have no query scope, extractor or result flags.
      cmpSpec.setType(6);
      dataSpecs.add(cmpSpec);


	  // RemoveDmstoragepoolDmphysicalpackageTuple
	  cmpSpec = DataAccessSpecFactory.getDataAccessSpec();
      interactionSpec = new WSInteractionSpecImpl();
      interactionSpec.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMSSIPrimordialPoolBeanFunctionSet_98ca9bbd");
      interactionSpec.setFunctionName("RemoveDmstoragepoolDmphysicalpackageTuple");
      cmpSpec.setInteractionSpec(interactionSpec);
      cmpSpec.setSpecName("RemoveDmstoragepoolDmphysicalpackageTuple");
      cmpSpec.setInputRecordName("RemoveDmstoragepoolDmphysicalpackageTuple");
      cmpSpec.setOptimistic(false);
      cmpSpec.setType(7);
      dataSpecs.add(cmpSpec);


      // Returns the 13 specs in the order they were added: three writes, the optimistic store,
      // FindAll, two key finders, four relationship finders and two tuple operations.
      return dataSpecs;

   }
}
