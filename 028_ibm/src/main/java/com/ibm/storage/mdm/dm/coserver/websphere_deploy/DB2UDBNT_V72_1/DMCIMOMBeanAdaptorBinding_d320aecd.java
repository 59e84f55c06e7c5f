/*
 * Wires the DMCIMOM bean to the relational resource adapter. It builds extractors that map result
 * columns to bean data, an injector that fills input records, catalog metadata that describes the
 * table, the bean shape and the view joining them, and access specs that each name one function in
 * the DMCIMOMBeanFunctionSet. The view joins the BaseEntity alias to this bean's own table on
 * DMPRIMARYKEY, so a DMCIMOM row takes its key and object path from the shared base table and its
 * other fields from its own table. The three finder specs wrap these extractors in
 * WholeRowExtractor.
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

import java.util.Collection;

import javax.resource.ResourceException;

public class DMCIMOMBeanAdaptorBinding_d320aecd implements BeanAdaptorBinding
{
  public EJBExtractor getExtractor()
  {
    // Position 1 is the key and also the first data column. The eleven data columns skip position
    // 3, which is read separately as the discrimination column.
    AbstractEJBExtractor tmp = new DMCIMOMBeanExtractor_d320aecd();
    int[] pk = { 1 }; tmp.setPrimaryKeyColumns(pk);
    int[] data = { 1,2,4,5,6,7,8,9,10,11,12 }; tmp.setDataColumns(data);
    int[] discCols = { 3 }; tmp.setDiscriminationColumns(discCols);
    return tmp;
  }
  public EJBExtractor getExtractorfindAll()
  {
    // Uses the same column layout as getExtractor, but a separate instance goes to the FindAll
    // spec.
    AbstractEJBExtractor tmp = new DMCIMOMBeanExtractor_d320aecd();
    int[] pk = { 1 }; tmp.setPrimaryKeyColumns(pk);
    int[] data = { 1,2,4,5,6,7,8,9,10,11,12 }; tmp.setDataColumns(data);
    int[] discCols = { 3 }; tmp.setDiscriminationColumns(discCols);
    return tmp;
  }
  public EJBInjector getInjector()
  {
    return new DMCIMOMBeanInjectorImpl_d320aecd();
  }
  public EJBToRAAdapter getAdapter()
  {
    return WSRelationalRAAdapter.createAdapter();
  }
  public Object[] getMetadata()
  {
    // There are four entries: the table alias, the table type, the bean type and the view tying
    // them together.
    OSQLExternalCatalogEntry[] entries = new OSQLExternalCatalogEntry[ 4 ];
    entries[0] = new OSQLExternalCatalogRDBAlias("DMCIMOM","DMCIMOM2_Alias","DB2NT","DMEJB.DMCIMOM","DMCIMOM_DMCIMOM2_Table");
    {
      // This block defines ten table columns. CIMOBJECTPATH is absent because the view reads it
      // from the base table. DMPRIMARYKEY is the only column whose boolean flag is true, which
      // matches keyColNames.
      OSQLExternalColumnDef [] cols = new OSQLExternalColumnDef[ 10 ];
      cols[0] = new OSQLExternalColumnDef("PORT",new String(),71,0,500,false,0,-1,0 );
      cols[1] = new OSQLExternalColumnDef("NAMESPACE",new String(),25,250,500,false,0,-1,0 );
      cols[2] = new OSQLExternalColumnDef("IPADDRESS",new String(),25,250,500,false,0,-1,0 );
      cols[3] = new OSQLExternalColumnDef("SLPATTRIBUTES",new String(),29,-1,500,false,0,-1,0 );
      cols[4] = new OSQLExternalColumnDef("INDICATIONPORT",new String(),71,0,500,false,0,-1,0 );
      cols[5] = new OSQLExternalColumnDef("USERNAME",new String(),25,250,500,false,0,-1,0 );
      cols[6] = new OSQLExternalColumnDef("PASSWORD",new String(),25,250,500,false,0,-1,0 );
      cols[7] = new OSQLExternalColumnDef("PROTOCOL",new String(),25,250,500,false,0,-1,0 );
      cols[8] = new OSQLExternalColumnDef("SOFTWARELEVEL",new String(),25,250,500,false,0,-1,0 );
      cols[9] = new OSQLExternalColumnDef("DMPRIMARYKEY",new String(),25,250,500,true,0,-1,0 );
      String[] keyColNames = new String[ 1 ];
      keyColNames[0] = "DMPRIMARYKEY";
      entries[1] = new OSQLExternalCatalogType("DMCIMOM","DMCIMOM2_Table",null,cols,keyColNames);
    }
    {
      // This block defines twelve bean columns: the eleven fields the view selects, plus
      // dmreference, which is typed as DMReference and filled by the view's nested subselect.
      OSQLExternalColumnDef [] cols = new OSQLExternalColumnDef[ 12 ];
      cols[0] = new OSQLExternalColumnDef("dmPrimaryKey",new String(),25,0,500,false,0,-1,0 );
      cols[1] = new OSQLExternalColumnDef("cimObjectPath",new String(),25,0,500,false,0,-1,0 );
      cols[2] = new OSQLExternalColumnDef("port",new String(),71,0,500,false,0,-1,0 );
      cols[3] = new OSQLExternalColumnDef("namespace",new String(),25,0,500,false,0,-1,0 );
      cols[4] = new OSQLExternalColumnDef("ipAddress",new String(),25,0,500,false,0,-1,0 );
      cols[5] = new OSQLExternalColumnDef("slpAttributes",new String(),25,0,500,false,0,-1,0 );
      cols[6] = new OSQLExternalColumnDef("indicationPort",new String(),71,0,500,false,0,-1,0 );
      cols[7] = new OSQLExternalColumnDef("username",new String(),25,0,500,false,0,-1,0 );
      cols[8] = new OSQLExternalColumnDef("password",new String(),25,0,500,false,0,-1,0 );
      cols[9] = new OSQLExternalColumnDef("protocol",new String(),25,0,500,false,0,-1,0 );
      cols[10] = new OSQLExternalColumnDef("softwareLevel",new String(),25,0,500,false,0,-1,0 );
      cols[11] = new OSQLExternalColumnDef("dmreference","DMReference",144,0,82,false,0,-1,131 );
      String[] keyColNames = new String[ 1 ];
      keyColNames[0] = "dmPrimaryKey";
      entries[2] = new OSQLExternalCatalogType("DMCIMOM","DMCIMOM_BO","com.ibm.storage.mdm.dm.coserver.DMCIMOMBean",cols,keyColNames);
    }
    {
      String [] columnNames = (String[])null;
      String [] orderClauseCols = (String[])null;
      String [] groupByClauseCols = {};
      // The select takes t1 from the BaseEntity alias and t2 from this bean's table and joins them
      // on DMPRIMARYKEY. It passes SLPATTRIBUTES through the trim-string converter and nests every
      // DMReference row whose DMCIMOM_DMPRIMARYKEY matches the key. The trailing condition keeps
      // only base rows whose DISCRIM_BASEENTITY is 'DMCIMOM'. Its twelve select items line up with
      // the twelve bean columns, with the nested set as dmreference.
      entries[3] = new OSQLExternalCatalogView("DMCIMOM","DMCIMOM_DMCIMOM_BO","DMCIMOM_DMCIMOM2_Alias",columnNames,orderClauseCols,"select t1.DMPRIMARYKEY,t1.CIMOBJECTPATH,t2.PORT,t2.NAMESPACE,t2.IPADDRESS,_converter(\"com.ibm.vap.converters.VapTrimStringConverter\",t2.SLPATTRIBUTES),t2.INDICATIONPORT,t2.USERNAME,t2.PASSWORD,t2.PROTOCOL,t2.SOFTWARELEVEL,(select  nest  (t3) from DMReference_DMReference1_Alias t3 where t3.DMCIMOM_DMPRIMARYKEY = t1.DMPRIMARYKEY) from BaseEntity_BaseEntity1_Alias t1, _this t2 where t1.DMPRIMARYKEY=t2.DMPRIMARYKEY","BaseEntity",groupByClauseCols,1,"t1.DISCRIM_BASEENTITY='DMCIMOM'");
    }
    return entries;
  }
  public Collection createDataAccessSpecs() throws ResourceException
  {
    // Seven specs follow, one per block, so the initial capacity fits them. Each block pairs a
    // fresh interaction spec, naming one function in the function set, with a spec name and an
    // input record name.
    java.util.Collection das = new java.util.ArrayList(7);
    {
      EJBDataAccessSpec dac= DataAccessSpecFactory.getDataAccessSpec();
      WSInteractionSpecImpl is = new WSInteractionSpecImpl();
      is.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMCIMOMBeanFunctionSet_d320aecd");
      is.setFunctionName("Create");      dac.setInteractionSpec(is);
      dac.setSpecName("Create");
      dac.setInputRecordName("Create");
      dac.setOptimistic(false);
      // The type codes are 1, 3, 2, 4 and 8 across the blocks. Store and StoreUsingOCC share code
      // 2, and both primary-key finders share code 8.
      dac.setType(1);
      // The query scope is DMCIMOM alone here and in every block except FindAll, which adds
      // BaseEntity.
      dac.setQueryScope(new String[]{"DMCIMOM"});
      das.add(dac);
    }
    {
      EJBDataAccessSpec dac= DataAccessSpecFactory.getDataAccessSpec();
      WSInteractionSpecImpl is = new WSInteractionSpecImpl();
      is.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMCIMOMBeanFunctionSet_d320aecd");
      is.setFunctionName("Remove");      dac.setInteractionSpec(is);
      dac.setSpecName("Remove");
      dac.setInputRecordName("Remove");
      dac.setOptimistic(false);
      dac.setType(3);
      dac.setQueryScope(new String[]{"DMCIMOM"});
      das.add(dac);
    }
    {
      EJBDataAccessSpec dac= DataAccessSpecFactory.getDataAccessSpec();
      WSInteractionSpecImpl is = new WSInteractionSpecImpl();
      is.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMCIMOMBeanFunctionSet_d320aecd");
      is.setFunctionName("Store");      dac.setInteractionSpec(is);
      dac.setSpecName("Store");
      dac.setInputRecordName("Store");
      dac.setOptimistic(false);
      dac.setType(2);
      dac.setQueryScope(new String[]{"DMCIMOM"});
      das.add(dac);
    }
    {
      EJBDataAccessSpec dac= DataAccessSpecFactory.getDataAccessSpec();
      WSInteractionSpecImpl is = new WSInteractionSpecImpl();
      is.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMCIMOMBeanFunctionSet_d320aecd");
      // This block shares its spec name and input record with the plain Store block. Only the
      // function name and the optimistic flag differ, so this is a second Store variant with the
      // flag set to true.
      is.setFunctionName("StoreUsingOCC");      dac.setInteractionSpec(is);
      dac.setSpecName("Store");
      dac.setInputRecordName("Store");
      dac.setOptimistic(true);
      dac.setType(2);
      dac.setQueryScope(new String[]{"DMCIMOM"});
      das.add(dac);
    }
    {
      EJBDataAccessSpec dac= DataAccessSpecFactory.getDataAccessSpec();
      WSInteractionSpecImpl is = new WSInteractionSpecImpl();
      is.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMCIMOMBeanFunctionSet_d320aecd");
      is.setFunctionName("FindAll");      dac.setInteractionSpec(is);
      dac.setSpecName("FindAll");
      dac.setInputRecordName("FindAll");
      dac.setOptimistic(false);
      dac.setType(4);
      // FindAll also covers BaseEntity, matching the view, which reads the base alias too. It may
      // return many rows, and duplicates are allowed.
      dac.setQueryScope(new String[]{"DMCIMOM", "BaseEntity" });
      dac.setReadAccess(true);
      dac.setAllowDuplicates(true);
      dac.setContainsDuplicates(true);
      dac.setSingleResult(false);
      // Wraps the separate findAll extractor instance in a WholeRowExtractor.
      dac.setExtractor(new WholeRowExtractor(getExtractorfindAll()));
      das.add(dac);
    }
    {
      EJBDataAccessSpec dac= DataAccessSpecFactory.getDataAccessSpec();
      WSInteractionSpecImpl is = new WSInteractionSpecImpl();
      is.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMCIMOMBeanFunctionSet_d320aecd");
      is.setFunctionName("FindByPrimaryKey");      dac.setInteractionSpec(is);
      dac.setSpecName("FindByPrimaryKey");
      dac.setInputRecordName("FindByPrimaryKey");
      dac.setOptimistic(false);
      dac.setType(8);
      dac.setQueryScope(new String[]{"DMCIMOM"});
      dac.setReadAccess(true);
      dac.setAllowDuplicates(false);
      dac.setContainsDuplicates(false);
      // A single result is expected and duplicates are disallowed, because one key names one row.
      dac.setSingleResult(true);
      dac.setExtractor(new WholeRowExtractor(getExtractor()));
      das.add(dac);
    }
    {
      EJBDataAccessSpec dac= DataAccessSpecFactory.getDataAccessSpec();
      WSInteractionSpecImpl is = new WSInteractionSpecImpl();
      is.setFunctionSetName("com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1.DMCIMOMBeanFunctionSet_d320aecd");
      // This block is identical to FindByPrimaryKey and shares its spec name and input record; the
      // only difference is that read access is set to false.
      is.setFunctionName("FindByPrimaryKeyForUpdate");      dac.setInteractionSpec(is);
      dac.setSpecName("FindByPrimaryKey");
      dac.setInputRecordName("FindByPrimaryKey");
      dac.setOptimistic(false);
      dac.setType(8);
      dac.setQueryScope(new String[]{"DMCIMOM"});
      dac.setReadAccess(false);
      dac.setAllowDuplicates(false);
      dac.setContainsDuplicates(false);
      dac.setSingleResult(true);
      dac.setExtractor(new WholeRowExtractor(getExtractor()));
      das.add(dac);
    }
    // The list order is Create, Remove, Store, StoreUsingOCC, FindAll, FindByPrimaryKey,
    // FindByPrimaryKeyForUpdate.
    return das;
  }
}
