/*
 * Tells the persistence runtime how a Point bean maps onto a relational table and which functions
 * read and write it. getMetadata declares the table type, the bean type and the select view
 * linking them, and getExtractor names which 1-based positions of that select form the key and the
 * data. createDataAccessSpecs lists twelve operations, each tying a function name in
 * PointBeanFunctionSet_1223d069 to flags that govern its result. getInjector and getAdapter supply
 * the injector and the relational adapter. The view's column order and the extractor's position
 * arrays depend on each other and must change together.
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

public class PointBeanAdaptorBinding_1223d069 implements BeanAdaptorBinding
{

  /**
   * Builds a new extractor on each call, so every finder spec below gets its own instance rather
   * than sharing one.
   */
  public EJBExtractor    getExtractor()
  {
    AbstractEJBExtractor tmpExtractor = new PointBeanExtractor_1223d069();
    // Positions count from 1 in the view's select list: 1 is POINTID and 3 is SESSIONID, the same
    // pair the table and bean types declare as key. Zero-based counting would not fit, since 5 in
    // the data array would then fall past the five selected columns.
    tmpExtractor.setPrimaryKeyColumns(new int[] { 1,3 });
    // All five selected columns are data, the two key columns included, so POINTID through
    // COPYSETID are read in select order.
    tmpExtractor.setDataColumns(new int[] { 1,2,3,4,5 });
    return tmpExtractor;
  }

  public EJBInjector     getInjector()
  {
    return  new PointBeanInjectorImpl_1223d069();
  }

  public EJBToRAAdapter  getAdapter()
  {
    // A fresh relational adapter is obtained from the factory method on each call.
    return WSRelationalRAAdapter.createAdapter();
  }

  /**
   * Returns four catalog entries built anew on each call. They are the alias to the REPMGR.POINT
   * table, the table type with upper-case column names, the bean type whose lower-case fields
   * follow the same order and key, and the view whose select reads the table through the alias.
   */
  public Object[]        getMetadata()
  {
    // The array's runtime type is OSQLExternalCatalogEntry[] although it is returned as Object[],
    // so storing anything but a catalog entry into it throws ArrayStoreException.
    Object[] tmpDataAccessRecs = new OSQLExternalCatalogEntry[] { 

      //alias declaration
      new OSQLExternalCatalogRDBAlias( "Point", "Point1_Alias", "DB2NT", "REPMGR.POINT", 
                                        "Point_Point1_Table"), 
      
      //type declaration
      new OSQLExternalCatalogType( "Point", "Point1_Table", null,
        new OSQLExternalColumnDef[] {
          new OSQLExternalColumnDef("POINTID",new String(),25,250,500,true,0,-1,0),
          new OSQLExternalColumnDef("POINTNUMBER",new String(),71,0,500,true,0,-1,0),
          new OSQLExternalColumnDef("SESSIONID",new String(),25,250,500,true,0,-1,0),
          new OSQLExternalColumnDef("ADDEDTOGROUPBYSESSION",new String(),129,0,500,true,0,-1,0),
          new OSQLExternalColumnDef("COPYSETID",new String(),25,250,500,false,0,-1,0) },
        new String[] { "POINTID", "SESSIONID"}),

      new OSQLExternalCatalogType("Point", "Point_BO", "com.ibm.storage.rm.ejb.PointBean",
        new OSQLExternalColumnDef[] {
          new OSQLExternalColumnDef("pointID",new String(),25,0,500,false,0,-1,0),
          new OSQLExternalColumnDef("pointNumber",new String(),71,0,500,false,0,-1,0),
          new OSQLExternalColumnDef("sessionID",new String(),25,0,500,false,0,-1,0),
          new OSQLExternalColumnDef("addedToGroupBySession",new String(),20,0,500,false,0,-1,0),
          new OSQLExternalColumnDef("copysetID",new String(),25,0,500,false,0,-1,0) },
        new String[] { "pointID", "sessionID"}),
      
      new OSQLExternalCatalogView("Point", "Point_Point_BO", "Point_Point1_Alias", (String[])null, (String[])null,
                                   "select t1.POINTID,t1.POINTNUMBER,t1.SESSIONID,t1.ADDEDTOGROUPBYSESSION,t1.COPYSETID from _this t1",
                                   null, (String[])null, 0, null) };
    return tmpDataAccessRecs;
  }

  /**
   * Builds twelve specs in a fixed sequence, each pairing a function in the Point function set
   * with a spec name, an input record name, a type code and result flags. Operations that come in
   * two forms share spec and record names and differ only in function name and in the optimistic
   * or read-access flag. Examples are Store and StoreUsingOCC, or a finder and its ForUpdate twin.
   */
  public Collection      createDataAccessSpecs() throws ResourceException
  {
    // The initial capacity of 12 matches the number of specs added below.
    Collection tmpDataAccessSpecs = new ArrayList(12);
    EJBDataAccessSpec tmpDataAccessSpec = DataAccessSpecFactory.getDataAccessSpec();
    // A new interaction spec is built for each entry, so naming its function never alters one
    // already added.
    WSInteractionSpecImpl tmpInteractionSpecImpl = new WSInteractionSpecImpl();
    tmpInteractionSpecImpl.setFunctionSetName("com.ibm.storage.rm.ejb.websphere_deploy.DB2UDBNT_V8_1.PointBeanFunctionSet_1223d069");
    tmpInteractionSpecImpl.setFunctionName("Create");
    tmpDataAccessSpec.setInteractionSpec(tmpInteractionSpecImpl);
    tmpDataAccessSpec.setSpecName("Create");
    tmpDataAccessSpec.setInputRecordName("Create");
    // The plain create, remove and store entries are not optimistic; only the StoreUsingOCC entry
    // below sets this to true.
    tmpDataAccessSpec.setOptimistic(false);
    tmpDataAccessSpec.setType(1);
    // Every spec is scoped to the Point name used by getMetadata's catalog entries.
    tmpDataAccessSpec.setQueryScope(new String[] { "Point"});
    tmpDataAccessSpecs.add(tmpDataAccessSpec);
    tmpDataAccessSpec = DataAccessSpecFactory.getDataAccessSpec();
    tmpInteractionSpecImpl = new WSInteractionSpecImpl();
    tmpInteractionSpecImpl.setFunctionSetName("com.ibm.storage.rm.ejb.websphere_deploy.DB2UDBNT_V8_1.PointBeanFunctionSet_1223d069");
    tmpInteractionSpecImpl.setFunctionName("Remove");
    tmpDataAccessSpec.setInteractionSpec(tmpInteractionSpecImpl);
    tmpDataAccessSpec.setSpecName("Remove");
    tmpDataAccessSpec.setInputRecordName("Remove");
    tmpDataAccessSpec.setOptimistic(false);
    tmpDataAccessSpec.setType(3);
    tmpDataAccessSpec.setQueryScope(new String[] { "Point"});
    tmpDataAccessSpecs.add(tmpDataAccessSpec);
    tmpDataAccessSpec = DataAccessSpecFactory.getDataAccessSpec();
    tmpInteractionSpecImpl = new WSInteractionSpecImpl();
    tmpInteractionSpecImpl.setFunctionSetName("com.ibm.storage.rm.ejb.websphere_deploy.DB2UDBNT_V8_1.PointBeanFunctionSet_1223d069");
    tmpInteractionSpecImpl.setFunctionName("Store");
    tmpDataAccessSpec.setInteractionSpec(tmpInteractionSpecImpl);
    tmpDataAccessSpec.setSpecName("Store");
    tmpDataAccessSpec.setInputRecordName("Store");
    tmpDataAccessSpec.setOptimistic(false);
    tmpDataAccessSpec.setType(2);
    tmpDataAccessSpec.setQueryScope(new String[] { "Point"});
    tmpDataAccessSpecs.add(tmpDataAccessSpec);
    tmpDataAccessSpec = DataAccessSpecFactory.getDataAccessSpec();
    tmpInteractionSpecImpl = new WSInteractionSpecImpl();
    tmpInteractionSpecImpl.setFunctionSetName("com.ibm.storage.rm.ejb.websphere_deploy.DB2UDBNT_V8_1.PointBeanFunctionSet_1223d069");
    // Second Store entry: it has the same spec name, record name and type 2 as the one above and
    // is told apart by the optimistic flag.
    tmpInteractionSpecImpl.setFunctionName("StoreUsingOCC");
    tmpDataAccessSpec.setInteractionSpec(tmpInteractionSpecImpl);
    tmpDataAccessSpec.setSpecName("Store");
    tmpDataAccessSpec.setInputRecordName("Store");
    tmpDataAccessSpec.setOptimistic(true);
    tmpDataAccessSpec.setType(2);
    tmpDataAccessSpec.setQueryScope(new String[] { "Point"});
    tmpDataAccessSpecs.add(tmpDataAccessSpec);
    tmpDataAccessSpec = DataAccessSpecFactory.getDataAccessSpec();
    tmpInteractionSpecImpl = new WSInteractionSpecImpl();
    tmpInteractionSpecImpl.setFunctionSetName("com.ibm.storage.rm.ejb.websphere_deploy.DB2UDBNT_V8_1.PointBeanFunctionSet_1223d069");
    // First finder. Unlike the create, remove and store entries, finders also set read access,
    // duplicate handling, single-result mode and an extractor.
    tmpInteractionSpecImpl.setFunctionName("FindPointByCopysetForRead");
    tmpDataAccessSpec.setInteractionSpec(tmpInteractionSpecImpl);
    tmpDataAccessSpec.setSpecName("FindPointByCopysetForRead");
    tmpDataAccessSpec.setInputRecordName("FindPointByCopysetForRead");
    tmpDataAccessSpec.setOptimistic(false);
    tmpDataAccessSpec.setType(4);
    tmpDataAccessSpec.setQueryScope(new String[] { "Point"});
    // Read access is true here and false in the ForReadForUpdate twin below; apart from the
    // function name, that is all that separates the two.
    tmpDataAccessSpec.setReadAccess(true);
    // Multi-row finders allow and expect duplicates and are not single-result, so one query may
    // return several rows.
    tmpDataAccessSpec.setAllowDuplicates(true);
    tmpDataAccessSpec.setContainsDuplicates(true);
    tmpDataAccessSpec.setSingleResult(false);
    // The whole-row extractor wraps a new bean extractor, so each row is read with key positions 1
    // and 3 and data positions 1 to 5.
    tmpDataAccessSpec.setExtractor(new WholeRowExtractor(getExtractor()));
    tmpDataAccessSpecs.add(tmpDataAccessSpec);
    tmpDataAccessSpec = DataAccessSpecFactory.getDataAccessSpec();
    tmpInteractionSpecImpl = new WSInteractionSpecImpl();
    tmpInteractionSpecImpl.setFunctionSetName("com.ibm.storage.rm.ejb.websphere_deploy.DB2UDBNT_V8_1.PointBeanFunctionSet_1223d069");
    tmpInteractionSpecImpl.setFunctionName("FindPointByCopysetForReadForUpdate");
    tmpDataAccessSpec.setInteractionSpec(tmpInteractionSpecImpl);
    tmpDataAccessSpec.setSpecName("FindPointByCopysetForRead");
    tmpDataAccessSpec.setInputRecordName("FindPointByCopysetForRead");
    tmpDataAccessSpec.setOptimistic(false);
    tmpDataAccessSpec.setType(4);
    tmpDataAccessSpec.setQueryScope(new String[] { "Point"});
    // Read access false marks the update form, while the spec and record names stay
    // FindPointByCopysetForRead, so both forms take the same input record.
    tmpDataAccessSpec.setReadAccess(false);
    tmpDataAccessSpec.setAllowDuplicates(true);
    tmpDataAccessSpec.setContainsDuplicates(true);
    tmpDataAccessSpec.setSingleResult(false);
    tmpDataAccessSpec.setExtractor(new WholeRowExtractor(getExtractor()));
    tmpDataAccessSpecs.add(tmpDataAccessSpec);
    tmpDataAccessSpec = DataAccessSpecFactory.getDataAccessSpec();
    tmpInteractionSpecImpl = new WSInteractionSpecImpl();
    tmpInteractionSpecImpl.setFunctionSetName("com.ibm.storage.rm.ejb.websphere_deploy.DB2UDBNT_V8_1.PointBeanFunctionSet_1223d069");
    // The session-ID finder pair follows the same read and update split as the copyset finders
    // above.
    tmpInteractionSpecImpl.setFunctionName("FindPointBySessionID");
    tmpDataAccessSpec.setInteractionSpec(tmpInteractionSpecImpl);
    tmpDataAccessSpec.setSpecName("FindPointBySessionID");
    tmpDataAccessSpec.setInputRecordName("FindPointBySessionID");
    tmpDataAccessSpec.setOptimistic(false);
    tmpDataAccessSpec.setType(4);
    tmpDataAccessSpec.setQueryScope(new String[] { "Point"});
    tmpDataAccessSpec.setReadAccess(true);
    tmpDataAccessSpec.setAllowDuplicates(true);
    tmpDataAccessSpec.setContainsDuplicates(true);
    tmpDataAccessSpec.setSingleResult(false);
    tmpDataAccessSpec.setExtractor(new WholeRowExtractor(getExtractor()));
    tmpDataAccessSpecs.add(tmpDataAccessSpec);
    tmpDataAccessSpec = DataAccessSpecFactory.getDataAccessSpec();
    tmpInteractionSpecImpl = new WSInteractionSpecImpl();
    tmpInteractionSpecImpl.setFunctionSetName("com.ibm.storage.rm.ejb.websphere_deploy.DB2UDBNT_V8_1.PointBeanFunctionSet_1223d069");
    tmpInteractionSpecImpl.setFunctionName("FindPointBySessionIDForUpdate");
    tmpDataAccessSpec.setInteractionSpec(tmpInteractionSpecImpl);
    tmpDataAccessSpec.setSpecName("FindPointBySessionID");
    tmpDataAccessSpec.setInputRecordName("FindPointBySessionID");
    tmpDataAccessSpec.setOptimistic(false);
    tmpDataAccessSpec.setType(4);
    tmpDataAccessSpec.setQueryScope(new String[] { "Point"});
    tmpDataAccessSpec.setReadAccess(false);
    tmpDataAccessSpec.setAllowDuplicates(true);
    tmpDataAccessSpec.setContainsDuplicates(true);
    tmpDataAccessSpec.setSingleResult(false);
    tmpDataAccessSpec.setExtractor(new WholeRowExtractor(getExtractor()));
    tmpDataAccessSpecs.add(tmpDataAccessSpec);
    tmpDataAccessSpec = DataAccessSpecFactory.getDataAccessSpec();
    tmpInteractionSpecImpl = new WSInteractionSpecImpl();
    tmpInteractionSpecImpl.setFunctionSetName("com.ibm.storage.rm.ejb.websphere_deploy.DB2UDBNT_V8_1.PointBeanFunctionSet_1223d069");
    // The primary-key finder differs from the others by type 8, no duplicates and a single result.
    tmpInteractionSpecImpl.setFunctionName("FindByPrimaryKey");
    tmpDataAccessSpec.setInteractionSpec(tmpInteractionSpecImpl);
    tmpDataAccessSpec.setSpecName("FindByPrimaryKey");
    tmpDataAccessSpec.setInputRecordName("FindByPrimaryKey");
    tmpDataAccessSpec.setOptimistic(false);
    tmpDataAccessSpec.setType(8);
    tmpDataAccessSpec.setQueryScope(new String[] { "Point"});
    tmpDataAccessSpec.setReadAccess(true);
    // Duplicates are neither allowed nor expected, as POINTID and SESSIONID are declared as the
    // key in both catalog types.
    tmpDataAccessSpec.setAllowDuplicates(false);
    tmpDataAccessSpec.setContainsDuplicates(false);
    tmpDataAccessSpec.setSingleResult(true);
    tmpDataAccessSpec.setExtractor(new WholeRowExtractor(getExtractor()));
    tmpDataAccessSpecs.add(tmpDataAccessSpec);
    tmpDataAccessSpec = DataAccessSpecFactory.getDataAccessSpec();
    tmpInteractionSpecImpl = new WSInteractionSpecImpl();
    tmpInteractionSpecImpl.setFunctionSetName("com.ibm.storage.rm.ejb.websphere_deploy.DB2UDBNT_V8_1.PointBeanFunctionSet_1223d069");
    tmpInteractionSpecImpl.setFunctionName("FindByPrimaryKeyForUpdate");
    tmpDataAccessSpec.setInteractionSpec(tmpInteractionSpecImpl);
    tmpDataAccessSpec.setSpecName("FindByPrimaryKey");
    tmpDataAccessSpec.setInputRecordName("FindByPrimaryKey");
    tmpDataAccessSpec.setOptimistic(false);
    tmpDataAccessSpec.setType(8);
    tmpDataAccessSpec.setQueryScope(new String[] { "Point"});
    tmpDataAccessSpec.setReadAccess(false);
    tmpDataAccessSpec.setAllowDuplicates(false);
    tmpDataAccessSpec.setContainsDuplicates(false);
    tmpDataAccessSpec.setSingleResult(true);
    tmpDataAccessSpec.setExtractor(new WholeRowExtractor(getExtractor()));
    tmpDataAccessSpecs.add(tmpDataAccessSpec);
    tmpDataAccessSpec = DataAccessSpecFactory.getDataAccessSpec();
    tmpInteractionSpecImpl = new WSInteractionSpecImpl();
    tmpInteractionSpecImpl.setFunctionSetName("com.ibm.storage.rm.ejb.websphere_deploy.DB2UDBNT_V8_1.PointBeanFunctionSet_1223d069");
    // FindPointByCopyset and its ForUpdate twin repeat the copyset pattern under their own spec
    // name, separate from the ForRead pair above.
    tmpInteractionSpecImpl.setFunctionName("FindPointByCopyset");
    tmpDataAccessSpec.setInteractionSpec(tmpInteractionSpecImpl);
    tmpDataAccessSpec.setSpecName("FindPointByCopyset");
    tmpDataAccessSpec.setInputRecordName("FindPointByCopyset");
    tmpDataAccessSpec.setOptimistic(false);
    tmpDataAccessSpec.setType(4);
    tmpDataAccessSpec.setQueryScope(new String[] { "Point"});
    tmpDataAccessSpec.setReadAccess(true);
    tmpDataAccessSpec.setAllowDuplicates(true);
    tmpDataAccessSpec.setContainsDuplicates(true);
    tmpDataAccessSpec.setSingleResult(false);
    tmpDataAccessSpec.setExtractor(new WholeRowExtractor(getExtractor()));
    tmpDataAccessSpecs.add(tmpDataAccessSpec);
    tmpDataAccessSpec = DataAccessSpecFactory.getDataAccessSpec();
    tmpInteractionSpecImpl = new WSInteractionSpecImpl();
    tmpInteractionSpecImpl.setFunctionSetName("com.ibm.storage.rm.ejb.websphere_deploy.DB2UDBNT_V8_1.PointBeanFunctionSet_1223d069");
    tmpInteractionSpecImpl.setFunctionName("FindPointByCopysetForUpdate");
    tmpDataAccessSpec.setInteractionSpec(tmpInteractionSpecImpl);
    tmpDataAccessSpec.setSpecName("FindPointByCopyset");
    tmpDataAccessSpec.setInputRecordName("FindPointByCopyset");
    tmpDataAccessSpec.setOptimistic(false);
    tmpDataAccessSpec.setType(4);
    tmpDataAccessSpec.setQueryScope(new String[] { "Point"});
    tmpDataAccessSpec.setReadAccess(false);
    tmpDataAccessSpec.setAllowDuplicates(true);
    tmpDataAccessSpec.setContainsDuplicates(true);
    tmpDataAccessSpec.setSingleResult(false);
    tmpDataAccessSpec.setExtractor(new WholeRowExtractor(getExtractor()));
    tmpDataAccessSpecs.add(tmpDataAccessSpec);
    // Returns the ArrayList itself, holding the twelve specs in the order they were added.
    return tmpDataAccessSpecs;
  }

}
