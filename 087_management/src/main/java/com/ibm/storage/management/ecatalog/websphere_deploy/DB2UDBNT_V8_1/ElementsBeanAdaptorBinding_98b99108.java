/*
 * Tells the persistence runtime how the Elements bean maps onto the EC.ELEMENTS table and which
 * data operations the bean supports. getMetadata returns catalog entries: a table type, two
 * serialized-object types, a bean type, and a view whose select lists the thirteen columns in a
 * fixed order. getExtractor reads rows by position in that same order. createDataAccessSpecs
 * builds one spec per named function of a companion function set, and each finder gets a fresh
 * extractor. The three column orders, the key column index and the name strings that tie the
 * entries together must all change together.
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

/**
 * Stateless: each method builds new objects on every call, so callers never get a shared instance
 * back from it.
 */
public class ElementsBeanAdaptorBinding_98b99108 implements BeanAdaptorBinding
{
  /**
   * Returns six entries in a fixed array. Later entries refer to earlier ones by name, written as
   * the group name "Elements", an underscore and the entry name; for example, the entry built at
   * index 1 is referred to as "Elements_Elements1_Table".
   */
  public Object[] getMetadata()
  { OSQLExternalCatalogEntry[] entries = new OSQLExternalCatalogEntry[6];
      // Binds the alias name to the schema-qualified table EC.ELEMENTS on the DB2NT source and to
      // the table type built at index 1. The view at index 5 names this alias as
      // Elements_Elements1_Alias.
      entries[0] = new OSQLExternalCatalogRDBAlias("Elements","Elements1_Alias","DB2NT","EC.ELEMENTS","Elements_Elements1_Table");
      // Physical columns, in the same order as the select list at index 5 and the bean members
      // below. Position matters because the extractor reads by column number, not by name.
      OSQLExternalColumnDef[] col = new OSQLExternalColumnDef[13];
      col[0] = new OSQLExternalColumnDef("ELEMENTID",new String(),25,250,500,true,0,-1,0);
      col[1] = new OSQLExternalColumnDef("PARENTID",new String(),25,250,500,false,0,-1,0);
      col[2] = new OSQLExternalColumnDef("NICKNAME",new String(),25,250,500,false,0,-1,0);
      col[3] = new OSQLExternalColumnDef("BASETYPE",new String(),25,250,500,false,0,-1,0);
      col[4] = new OSQLExternalColumnDef("SPECIFICTYPE1",new String(),25,250,500,false,0,-1,0);
      col[5] = new OSQLExternalColumnDef("CAPACITY",new String(),25,250,500,false,0,-1,0);
      col[6] = new OSQLExternalColumnDef("CAPACITYTYPE",new String(),25,250,500,false,0,-1,0);
      col[7] = new OSQLExternalColumnDef("ISAVAILABLE",new String(),129,0,500,true,0,-1,0);
      col[8] = new OSQLExternalColumnDef("USERS",new String(),12,1,500,false,0,-1,0);
      col[9] = new OSQLExternalColumnDef("OWNERINFO",new String(),12,1,500,false,0,-1,0);
      col[10] = new OSQLExternalColumnDef("SUPERPARENTID",new String(),25,250,500,false,0,-1,0);
      col[11] = new OSQLExternalColumnDef("ELEMENTTYPE",new String(),25,250,500,false,0,-1,0);
      col[12] = new OSQLExternalColumnDef("ELEMENTKEY",new String(),25,250,500,true,0,-1,0);
      // ELEMENTKEY is the only key column. It matches the single key property elementKey on the
      // bean type and primary key column 13 in getExtractor.
      String[] keys = new String[1];
      keys[0] = "ELEMENTKEY";
      entries[1] = new OSQLExternalCatalogType("Elements","Elements1_Table",null,col,keys);
      // Empty field list and null methods for a type backed by java.util.Hashtable; the users
      // member refers to it as Elements_udt1.
      OSQLExternalColumnDef[] field = new OSQLExternalColumnDef[0];
      String[] methods = (String[])null;
      entries[2] = new OSQLExternalCatalogType("Elements","udt1","java.util.Hashtable",field,methods);
      // Same shape for java.util.Vector, which the ownerInfo member refers to as Elements_udt2.
      OSQLExternalColumnDef[] field1 = new OSQLExternalColumnDef[0];
      String[] methods1 = (String[])null;
      entries[3] = new OSQLExternalCatalogType("Elements","udt2","java.util.Vector",field1,methods1);
      // Bean-side members of ElementsBean, matched to the columns above by position rather than by
      // name: member 4, specificType, pairs with column SPECIFICTYPE1.
      OSQLExternalColumnDef[] member = new OSQLExternalColumnDef[13];
      member[0] = new OSQLExternalColumnDef("elementID",new String(),25,0,500,false,0,-1,0);
      member[1] = new OSQLExternalColumnDef("parentID",new String(),25,0,500,false,0,-1,0);
      member[2] = new OSQLExternalColumnDef("nickname",new String(),25,0,500,false,0,-1,0);
      member[3] = new OSQLExternalColumnDef("baseType",new String(),25,0,500,false,0,-1,0);
      member[4] = new OSQLExternalColumnDef("specificType",new String(),25,0,500,false,0,-1,0);
      member[5] = new OSQLExternalColumnDef("capacity",new String(),25,0,500,false,0,-1,0);
      member[6] = new OSQLExternalColumnDef("capacityType",new String(),25,0,500,false,0,-1,0);
      member[7] = new OSQLExternalColumnDef("isAvailable",new String(),20,0,500,false,0,-1,0);
      // Unlike the other members, users and ownerInfo take their type from the udt entries rather
      // than from a plain string. Their columns are the two that the view's select wraps in
      // _converter calls.
      member[8] = new OSQLExternalColumnDef("users","Elements_udt1",144,0,500,false,-1,0,132);
      member[9] = new OSQLExternalColumnDef("ownerInfo","Elements_udt2",144,0,500,false,-1,0,132);
      member[10] = new OSQLExternalColumnDef("superParentID",new String(),25,0,500,false,0,-1,0);
      member[11] = new OSQLExternalColumnDef("elementType",new String(),25,0,500,false,0,-1,0);
      member[12] = new OSQLExternalColumnDef("elementKey",new String(),25,0,500,false,0,-1,0);
      // Identifies the bean by elementKey alone. Changing the key means updating this array, keys
      // at index 1 and the primary key columns in getExtractor together.
      String[] properties = new String[1];
      properties[0] = "elementKey";
      entries[4] = new OSQLExternalCatalogType("Elements","Elements_BO","com.ibm.storage.management.ecatalog.ElementsBean",member,properties);
      String[] methods2 = (String[])null;
      String[] hints = (String[])null;
      String[] types = (String[])null;
      // The select reads every column from _this aliased as t1. USERS and OWNERINFO are wrapped in
      // _converter calls that name a stream converter class. Adding a column means adding it here,
      // in col, in member and in the extractor's data columns, each at the same position.
      entries[5] = new OSQLExternalCatalogView("Elements","Elements_Elements_BO","Elements_Elements1_Alias",methods2,hints,"select t1.ELEMENTID,t1.PARENTID,t1.NICKNAME,t1.BASETYPE,t1.SPECIFICTYPE1,t1.CAPACITY,t1.CAPACITYTYPE,t1.ISAVAILABLE,_converter(\"com.ibm.vap.converters.streams.VapBinaryStreamToSerializableObjectConverter\",t1.USERS),_converter(\"com.ibm.vap.converters.streams.VapBinaryStreamToSerializableObjectConverter\",t1.OWNERINFO),t1.SUPERPARENTID,t1.ELEMENTTYPE,t1.ELEMENTKEY from _this t1",null,types,0,null);
      return entries;
  }

  public
  
  
    EJBExtractor getExtractor() 
  {
    // A new extractor is built on every call. createDataAccessSpecs calls this method once per
    // finder, eight times in all, so each WholeRowExtractor wraps its own instance.
    AbstractEJBExtractor ext = new ElementsBeanExtractor_98b99108();

    // Column numbers are 1-based positions in the view's select, so 13 is ELEMENTKEY, the last
    // selected column.
    ext.setPrimaryKeyColumns(new int[] {13});
    // All thirteen selected columns, 1 through 13, are data columns, so the key column 13 counts
    // as both key and data.
    ext.setDataColumns(new int[] {1,2,3,4,5,6,7,8,9,10,11,12,13});

    return ext;
  }

  public
    EJBInjector getInjector() 
  {
    // Returns a new injector on each call; nothing is cached.
    return new ElementsBeanInjectorImpl_98b99108();
  }

  public
    EJBToRAAdapter getAdapter()
  {
    // Delegates to the relational adapter's factory method and adds no configuration of its own.
    return WSRelationalRAAdapter.createAdapter();
  }

  /**
   * Builds twelve specs in a fixed order: create, remove, two stores, then four finders, each
   * finder once with read access and once without. Every spec names a function in the same
   * function set class and is scoped to "Elements", the group name used throughout getMetadata.
   */
  public Collection createDataAccessSpecs() throws ResourceException
  {
    // The initial capacity equals the twelve specs added below.
    Collection dataAccessSpecs = new ArrayList(12);
    {
      EJBDataAccessSpec dataAccessSpec = DataAccessSpecFactory.getDataAccessSpec();
      WSInteractionSpecImpl interactionSpec = new WSInteractionSpecImpl();
      // Every spec below names this same function set class; only the function name changes from
      // block to block.
      interactionSpec.setFunctionSetName("com.ibm.storage.management.ecatalog.websphere_deploy.DB2UDBNT_V8_1.ElementsBeanFunctionSet_98b99108");
      interactionSpec.setFunctionName("Create");

      dataAccessSpec.setInteractionSpec(interactionSpec);
      dataAccessSpec.setSpecName("Create");
      dataAccessSpec.setInputRecordName("Create");
      dataAccessSpec.setOptimistic(false);
      // Type codes differ by operation: 1 here, 3 for remove, 2 for both stores, 8 for the two
      // primary key finders and 4 for the other six finders.
      dataAccessSpec.setType(1);
      dataAccessSpec.setQueryScope(new String[]{"Elements"});
      dataAccessSpecs.add(dataAccessSpec);
    }
    {
      EJBDataAccessSpec dataAccessSpec = DataAccessSpecFactory.getDataAccessSpec();
      WSInteractionSpecImpl interactionSpec = new WSInteractionSpecImpl();
      interactionSpec.setFunctionSetName("com.ibm.storage.management.ecatalog.websphere_deploy.DB2UDBNT_V8_1.ElementsBeanFunctionSet_98b99108");
      interactionSpec.setFunctionName("Remove");

      dataAccessSpec.setInteractionSpec(interactionSpec);
      dataAccessSpec.setSpecName("Remove");
      dataAccessSpec.setInputRecordName("Remove");
      dataAccessSpec.setOptimistic(false);
      dataAccessSpec.setType(3);
      dataAccessSpec.setQueryScope(new String[]{"Elements"});
      dataAccessSpecs.add(dataAccessSpec);
    }
    {
      EJBDataAccessSpec dataAccessSpec = DataAccessSpecFactory.getDataAccessSpec();
      WSInteractionSpecImpl interactionSpec = new WSInteractionSpecImpl();
      interactionSpec.setFunctionSetName("com.ibm.storage.management.ecatalog.websphere_deploy.DB2UDBNT_V8_1.ElementsBeanFunctionSet_98b99108");
      interactionSpec.setFunctionName("Store");

      dataAccessSpec.setInteractionSpec(interactionSpec);
      dataAccessSpec.setSpecName("Store");
      dataAccessSpec.setInputRecordName("Store");
      dataAccessSpec.setOptimistic(false);
      dataAccessSpec.setType(2);
      dataAccessSpec.setQueryScope(new String[]{"Elements"});
      dataAccessSpecs.add(dataAccessSpec);
    }
    {
      EJBDataAccessSpec dataAccessSpec = DataAccessSpecFactory.getDataAccessSpec();
      WSInteractionSpecImpl interactionSpec = new WSInteractionSpecImpl();
      interactionSpec.setFunctionSetName("com.ibm.storage.management.ecatalog.websphere_deploy.DB2UDBNT_V8_1.ElementsBeanFunctionSet_98b99108");
      // Shares the spec and input record name "Store" with the previous spec. Only the function
      // name and the optimistic flag, set to true here, tell the two apart.
      interactionSpec.setFunctionName("StoreUsingOCC");

      dataAccessSpec.setInteractionSpec(interactionSpec);
      dataAccessSpec.setSpecName("Store");
      dataAccessSpec.setInputRecordName("Store");
      dataAccessSpec.setOptimistic(true);
      dataAccessSpec.setType(2);
      dataAccessSpec.setQueryScope(new String[]{"Elements"});
      dataAccessSpecs.add(dataAccessSpec);
    }
    {
      EJBDataAccessSpec dataAccessSpec = DataAccessSpecFactory.getDataAccessSpec();
      WSInteractionSpecImpl interactionSpec = new WSInteractionSpecImpl();
      interactionSpec.setFunctionSetName("com.ibm.storage.management.ecatalog.websphere_deploy.DB2UDBNT_V8_1.ElementsBeanFunctionSet_98b99108");
      interactionSpec.setFunctionName("FindByPrimaryKey");

      dataAccessSpec.setInteractionSpec(interactionSpec);
      dataAccessSpec.setSpecName("FindByPrimaryKey");
      dataAccessSpec.setInputRecordName("FindByPrimaryKey");
      dataAccessSpec.setOptimistic(false);
      dataAccessSpec.setType(8);
      dataAccessSpec.setQueryScope(new String[]{"Elements"});
      // Read access, single result, no duplicates allowed or contained: the spec is flagged to
      // return one row for one key. The whole-row extractor wraps a fresh extractor from
      // getExtractor.
      dataAccessSpec.setReadAccess(true);
      dataAccessSpec.setAllowDuplicates(false);
      dataAccessSpec.setContainsDuplicates(false);
      dataAccessSpec.setSingleResult(true);
      dataAccessSpec.setExtractor(new WholeRowExtractor(getExtractor()));
      dataAccessSpecs.add(dataAccessSpec);
    }
    {
      EJBDataAccessSpec dataAccessSpec = DataAccessSpecFactory.getDataAccessSpec();
      WSInteractionSpecImpl interactionSpec = new WSInteractionSpecImpl();
      interactionSpec.setFunctionSetName("com.ibm.storage.management.ecatalog.websphere_deploy.DB2UDBNT_V8_1.ElementsBeanFunctionSet_98b99108");
      // This variant reuses the spec name FindByPrimaryKey and the same input record. Only the
      // function name and read access false set it apart from the previous spec.
      interactionSpec.setFunctionName("FindByPrimaryKeyForUpdate");

      dataAccessSpec.setInteractionSpec(interactionSpec);
      dataAccessSpec.setSpecName("FindByPrimaryKey");
      dataAccessSpec.setInputRecordName("FindByPrimaryKey");
      dataAccessSpec.setOptimistic(false);
      dataAccessSpec.setType(8);
      dataAccessSpec.setQueryScope(new String[]{"Elements"});
      dataAccessSpec.setReadAccess(false);
      dataAccessSpec.setAllowDuplicates(false);
      dataAccessSpec.setContainsDuplicates(false);
      dataAccessSpec.setSingleResult(true);
      dataAccessSpec.setExtractor(new WholeRowExtractor(getExtractor()));
      dataAccessSpecs.add(dataAccessSpec);
    }
    {
      EJBDataAccessSpec dataAccessSpec = DataAccessSpecFactory.getDataAccessSpec();
      WSInteractionSpecImpl interactionSpec = new WSInteractionSpecImpl();
      interactionSpec.setFunctionSetName("com.ibm.storage.management.ecatalog.websphere_deploy.DB2UDBNT_V8_1.ElementsBeanFunctionSet_98b99108");
      // Several rows may share a parent, so this finder allows and contains duplicates and is not
      // single-result.
      interactionSpec.setFunctionName("FindElementByParentID");

      dataAccessSpec.setInteractionSpec(interactionSpec);
      dataAccessSpec.setSpecName("FindElementByParentID");
      dataAccessSpec.setInputRecordName("FindElementByParentID");
      dataAccessSpec.setOptimistic(false);
      dataAccessSpec.setType(4);
      dataAccessSpec.setQueryScope(new String[]{"Elements"});
      dataAccessSpec.setReadAccess(true);
      dataAccessSpec.setAllowDuplicates(true);
      dataAccessSpec.setContainsDuplicates(true);
      dataAccessSpec.setSingleResult(false);
      dataAccessSpec.setExtractor(new WholeRowExtractor(getExtractor()));
      dataAccessSpecs.add(dataAccessSpec);
    }
    {
      EJBDataAccessSpec dataAccessSpec = DataAccessSpecFactory.getDataAccessSpec();
      WSInteractionSpecImpl interactionSpec = new WSInteractionSpecImpl();
      interactionSpec.setFunctionSetName("com.ibm.storage.management.ecatalog.websphere_deploy.DB2UDBNT_V8_1.ElementsBeanFunctionSet_98b99108");
      // Same settings as the parent finder above except the function name and read access false.
      interactionSpec.setFunctionName("FindElementByParentIDForUpdate");

      dataAccessSpec.setInteractionSpec(interactionSpec);
      dataAccessSpec.setSpecName("FindElementByParentID");
      dataAccessSpec.setInputRecordName("FindElementByParentID");
      dataAccessSpec.setOptimistic(false);
      dataAccessSpec.setType(4);
      dataAccessSpec.setQueryScope(new String[]{"Elements"});
      dataAccessSpec.setReadAccess(false);
      dataAccessSpec.setAllowDuplicates(true);
      dataAccessSpec.setContainsDuplicates(true);
      dataAccessSpec.setSingleResult(false);
      dataAccessSpec.setExtractor(new WholeRowExtractor(getExtractor()));
      dataAccessSpecs.add(dataAccessSpec);
    }
    {
      EJBDataAccessSpec dataAccessSpec = DataAccessSpecFactory.getDataAccessSpec();
      WSInteractionSpecImpl interactionSpec = new WSInteractionSpecImpl();
      interactionSpec.setFunctionSetName("com.ibm.storage.management.ecatalog.websphere_deploy.DB2UDBNT_V8_1.ElementsBeanFunctionSet_98b99108");
      // Uses the same type code 4 as the multi-row finders but is flagged single-result with no
      // duplicates, like the primary key finder.
      interactionSpec.setFunctionName("FindElementbyElementID");

      dataAccessSpec.setInteractionSpec(interactionSpec);
      dataAccessSpec.setSpecName("FindElementbyElementID");
      dataAccessSpec.setInputRecordName("FindElementbyElementID");
      dataAccessSpec.setOptimistic(false);
      dataAccessSpec.setType(4);
      dataAccessSpec.setQueryScope(new String[]{"Elements"});
      dataAccessSpec.setReadAccess(true);
      dataAccessSpec.setAllowDuplicates(false);
      dataAccessSpec.setContainsDuplicates(false);
      dataAccessSpec.setSingleResult(true);
      dataAccessSpec.setExtractor(new WholeRowExtractor(getExtractor()));
      dataAccessSpecs.add(dataAccessSpec);
    }
    {
      EJBDataAccessSpec dataAccessSpec = DataAccessSpecFactory.getDataAccessSpec();
      WSInteractionSpecImpl interactionSpec = new WSInteractionSpecImpl();
      interactionSpec.setFunctionSetName("com.ibm.storage.management.ecatalog.websphere_deploy.DB2UDBNT_V8_1.ElementsBeanFunctionSet_98b99108");
      // Same spec name and flags as the element-id finder above, but with read access false and
      // its own function name.
      interactionSpec.setFunctionName("FindElementbyElementIDForUpdate");

      dataAccessSpec.setInteractionSpec(interactionSpec);
      dataAccessSpec.setSpecName("FindElementbyElementID");
      dataAccessSpec.setInputRecordName("FindElementbyElementID");
      dataAccessSpec.setOptimistic(false);
      dataAccessSpec.setType(4);
      dataAccessSpec.setQueryScope(new String[]{"Elements"});
      dataAccessSpec.setReadAccess(false);
      dataAccessSpec.setAllowDuplicates(false);
      dataAccessSpec.setContainsDuplicates(false);
      dataAccessSpec.setSingleResult(true);
      dataAccessSpec.setExtractor(new WholeRowExtractor(getExtractor()));
      dataAccessSpecs.add(dataAccessSpec);
    }
    {
      EJBDataAccessSpec dataAccessSpec = DataAccessSpecFactory.getDataAccessSpec();
      WSInteractionSpecImpl interactionSpec = new WSInteractionSpecImpl();
      interactionSpec.setFunctionSetName("com.ibm.storage.management.ecatalog.websphere_deploy.DB2UDBNT_V8_1.ElementsBeanFunctionSet_98b99108");
      // Takes the multi-row settings of the parent finder: duplicates allowed and contained, not
      // single-result.
      interactionSpec.setFunctionName("FindAllElements");

      dataAccessSpec.setInteractionSpec(interactionSpec);
      dataAccessSpec.setSpecName("FindAllElements");
      dataAccessSpec.setInputRecordName("FindAllElements");
      dataAccessSpec.setOptimistic(false);
      dataAccessSpec.setType(4);
      dataAccessSpec.setQueryScope(new String[]{"Elements"});
      dataAccessSpec.setReadAccess(true);
      dataAccessSpec.setAllowDuplicates(true);
      dataAccessSpec.setContainsDuplicates(true);
      dataAccessSpec.setSingleResult(false);
      dataAccessSpec.setExtractor(new WholeRowExtractor(getExtractor()));
      dataAccessSpecs.add(dataAccessSpec);
    }
    {
      EJBDataAccessSpec dataAccessSpec = DataAccessSpecFactory.getDataAccessSpec();
      WSInteractionSpecImpl interactionSpec = new WSInteractionSpecImpl();
      interactionSpec.setFunctionSetName("com.ibm.storage.management.ecatalog.websphere_deploy.DB2UDBNT_V8_1.ElementsBeanFunctionSet_98b99108");
      // The last of the twelve specs; it differs from the previous one only in function name and
      // read access false.
      interactionSpec.setFunctionName("FindAllElementsForUpdate");

      dataAccessSpec.setInteractionSpec(interactionSpec);
      dataAccessSpec.setSpecName("FindAllElements");
      dataAccessSpec.setInputRecordName("FindAllElements");
      dataAccessSpec.setOptimistic(false);
      dataAccessSpec.setType(4);
      dataAccessSpec.setQueryScope(new String[]{"Elements"});
      dataAccessSpec.setReadAccess(false);
      dataAccessSpec.setAllowDuplicates(true);
      dataAccessSpec.setContainsDuplicates(true);
      dataAccessSpec.setSingleResult(false);
      dataAccessSpec.setExtractor(new WholeRowExtractor(getExtractor()));
      dataAccessSpecs.add(dataAccessSpec);
    }
    // The collection keeps insertion order, since nothing here removes or sorts the specs.
    return dataAccessSpecs;
  }
}
