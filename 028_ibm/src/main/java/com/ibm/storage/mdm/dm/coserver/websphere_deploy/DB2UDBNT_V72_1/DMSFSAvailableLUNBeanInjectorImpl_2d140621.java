package com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1;

import com.ibm.storage.mdm.dm.coserver.ConcreteDMSFSAvailableLUN_2d140621;
import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMSFSAvailableLUNBeanInjector_2d140621;
import com.ibm.ws.ejbpersistence.beanextensions.ConcreteBean;

/**
 * Copies a DMSFSAvailableLUN bean's persistent fields into positional slots of a JCA
 * IndexedRecord, with one method per entity operation or finder.
 */
public class DMSFSAvailableLUNBeanInjectorImpl_2d140621 implements DMSFSAvailableLUNBeanInjector_2d140621
{

  /**
   * The EJBHome generated code needs to get DMSFSAvailableLUN bean details in the form
   * of a RecordInterface from the entity bean while processing a ejbCreate() method invocation
   *
   */
  public void ejbCreate(ConcreteBean bean, javax.resource.cci.IndexedRecord in) 
  {
    // The cast throws ClassCastException for any other bean class. The slot order 0 to 19 is the
    // record layout, so the record must already hold at least 20 elements, or List.set throws
    // IndexOutOfBoundsException. Primitive getters are boxed because a List holds objects:
    // capacity becomes Float, isAssigned becomes Boolean, state becomes Long, and the other
    // numeric fields become Integer.
    ConcreteDMSFSAvailableLUN_2d140621 concBean = (ConcreteDMSFSAvailableLUN_2d140621)bean;
    ((java.util.List)in).set(0, concBean.getDmPrimaryKey());
    ((java.util.List)in).set(1, concBean.getCimObjectPath());
    ((java.util.List)in).set(0, concBean.getDmPrimaryKey());
    ((java.util.List)in).set(2, new java.lang.Float(concBean.getCapacity()));
    ((java.util.List)in).set(3, concBean.getUnits());
    ((java.util.List)in).set(4, new java.lang.Integer(concBean.getEnabledStatus()));
    ((java.util.List)in).set(5, new java.lang.Integer(concBean.getRequestedStatus()));
    ((java.util.List)in).set(6, new java.lang.Integer(concBean.getPackageRedundancy()));
    ((java.util.List)in).set(7, new java.lang.Integer(concBean.getDataRedundancy()));
    ((java.util.List)in).set(8, new java.lang.Boolean(concBean.getIsAssigned()));
    ((java.util.List)in).set(9, new java.lang.Integer(concBean.getNameFormat()));
    ((java.util.List)in).set(10, concBean.getName());
    ((java.util.List)in).set(11, concBean.getElementName());
    ((java.util.List)in).set(12, concBean.getLunID());
    ((java.util.List)in).set(13, concBean.getNodeWWN());
    ((java.util.List)in).set(14, concBean.getPortWWN());
    ((java.util.List)in).set(15, concBean.getVendor());
    ((java.util.List)in).set(16, concBean.getProduct());
    ((java.util.List)in).set(17, new java.lang.Long(concBean.getState()));
    ((java.util.List)in).set(18, concBean.getDmstoragepoolKey());
    ((java.util.List)in).set(19, concBean.getDmsfsKey());
  }

  /**
   * The EJBHome generated code needs to get DMSFSAvailableLUN bean details in the form
   * of a RecordInterface from the entity bean while processing an ejbStore()
   * method invocation
   *
   */
  public void ejbStore(ConcreteBean bean, javax.resource.cci.IndexedRecord in) 
  {
    // This writes the same 20 slots in the same order as ejbCreate, so a change to one layout has
    // to be made to both.
    ConcreteDMSFSAvailableLUN_2d140621 concBean = (ConcreteDMSFSAvailableLUN_2d140621)bean;
    ((java.util.List)in).set(0, concBean.getDmPrimaryKey());
    ((java.util.List)in).set(1, concBean.getCimObjectPath());
    ((java.util.List)in).set(0, concBean.getDmPrimaryKey());
    ((java.util.List)in).set(2, new java.lang.Float(concBean.getCapacity()));
    ((java.util.List)in).set(3, concBean.getUnits());
    ((java.util.List)in).set(4, new java.lang.Integer(concBean.getEnabledStatus()));
    ((java.util.List)in).set(5, new java.lang.Integer(concBean.getRequestedStatus()));
    ((java.util.List)in).set(6, new java.lang.Integer(concBean.getPackageRedundancy()));
    ((java.util.List)in).set(7, new java.lang.Integer(concBean.getDataRedundancy()));
    ((java.util.List)in).set(8, new java.lang.Boolean(concBean.getIsAssigned()));
    ((java.util.List)in).set(9, new java.lang.Integer(concBean.getNameFormat()));
    ((java.util.List)in).set(10, concBean.getName());
    ((java.util.List)in).set(11, concBean.getElementName());
    ((java.util.List)in).set(12, concBean.getLunID());
    ((java.util.List)in).set(13, concBean.getNodeWWN());
    ((java.util.List)in).set(14, concBean.getPortWWN());
    ((java.util.List)in).set(15, concBean.getVendor());
    ((java.util.List)in).set(16, concBean.getProduct());
    ((java.util.List)in).set(17, new java.lang.Long(concBean.getState()));
    ((java.util.List)in).set(18, concBean.getDmstoragepoolKey());
    ((java.util.List)in).set(19, concBean.getDmsfsKey());
  }

  /**
   * The EJBHome generated code needs to get DMSFSAvailableLUN bean details in the form
   * of a RecordInterface from the entity bean while processing an ejbRemove()
   * method invocation
   *
   */
  public void ejbRemove(ConcreteBean bean, javax.resource.cci.IndexedRecord in) 
  {
    // Remove needs only the primary key, which goes in slot 0, the same slot create and store use
    // for it.
    ConcreteDMSFSAvailableLUN_2d140621 concBean = (ConcreteDMSFSAvailableLUN_2d140621)bean;
    ((java.util.List)in).set(0, concBean.getDmPrimaryKey());
    ((java.util.List)in).set(0, concBean.getDmPrimaryKey());
  }

  /**
   * The EJBHome generated code needs to set the input parameters for
   * findByNodeWWN in the form of a RecordInterface 
   *
   */
  public void ejbFindByNodeWWN(String finderName, javax.resource.cci.IndexedRecord in) 
  {
    ((java.util.List)in).set(0, finderName);
  }

  /**
   * The EJBHome generated code needs to set the input parameters for
   * findByPortWWN in the form of a RecordInterface 
   *
   */
  public void ejbFindByPortWWN(String finderName, javax.resource.cci.IndexedRecord in) 
  {
    ((java.util.List)in).set(0, finderName);
  }

  /**
   * The EJBHome generated code needs to set the input parameters for
   * findByPrimaryKey in the form of a RecordInterface 
   *
   */
  public void ejbFindByPrimaryKey(Object finderName, javax.resource.cci.IndexedRecord in) 
  {
    ((java.util.List)in).set(0, (java.lang.String)finderName);
  }

  /**
   * The EJBHome generated code needs to set the input parameters for
   * findDmvolumeByDmstoragepoolKey_Local in the form of a RecordInterface 
   *
   */
  public void findDmvolumeByDmstoragepoolKey_Local(String finderName, javax.resource.cci.IndexedRecord in) 
  {
    ((java.util.List)in).set(0, finderName);
  }

  /**
   * The EJBHome generated code needs to set the input parameters for
   * findDmsfsavailablelunByDmsfsKey_Local in the form of a RecordInterface 
   *
   */
  public void findDmsfsavailablelunByDmsfsKey_Local(String finderName, javax.resource.cci.IndexedRecord in) 
  {
    ((java.util.List)in).set(0, finderName);
  }
}
