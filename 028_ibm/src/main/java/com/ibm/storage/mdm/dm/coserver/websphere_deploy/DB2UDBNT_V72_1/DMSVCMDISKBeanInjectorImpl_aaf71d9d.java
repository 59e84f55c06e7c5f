/*
 * Copies a disk bean's state into an indexed record, which it treats as a java.util.List, for
 * create, store, remove and finder calls. ejbCreate and ejbStore fill slots 0 to 17 in the same
 * order that the extractor reads columns 1 to 18. ejbRemove writes only the key, and each finder
 * puts its single argument in slot 0. Because List.set replaces an existing element, the caller
 * must supply a record that is already long enough.
 */
package com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1;

import com.ibm.storage.mdm.dm.coserver.ConcreteDMSVCMDISK_aaf71d9d;
import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMSVCMDISKBeanInjector_aaf71d9d;
import com.ibm.ws.ejbpersistence.beanextensions.ConcreteBean;

import java.util.List;

import javax.resource.cci.IndexedRecord;

public class DMSVCMDISKBeanInjectorImpl_aaf71d9d implements DMSVCMDISKBeanInjector_aaf71d9d
  {




   /**
    * Slot i receives the value for extractor column i+1, with numeric values boxed as Long or
    * Integer. A record shorter than 18 elements makes set throw IndexOutOfBoundsException.
    */
   public void ejbCreate(ConcreteBean bean, IndexedRecord rec)
   
   
   {
      // A bean that is not a ConcreteDMSVCMDISK_aaf71d9d throws ClassCastException here.
      ConcreteDMSVCMDISK_aaf71d9d b =
         (ConcreteDMSVCMDISK_aaf71d9d) bean;
      
      ((List) rec).set(0,b.getDmPrimaryKey());
        ((List) rec).set(1,b.getCimObjectPath());
        ((List) rec).set(0,b.getDmPrimaryKey());
        ((List) rec).set(2,new Long((long)b.getBlockSize()));
        ((List) rec).set(3,new Long((long)b.getCapacity()));
        ((List) rec).set(4,new Long((long)b.getConsumableBlocks()));
        ((List) rec).set(5,new Integer((int)b.getEnabledStatus()));
        ((List) rec).set(6,(String)b.getName());
        ((List) rec).set(7,new Integer((int)b.getNativeStatus()));
        ((List) rec).set(8,new Long((long)b.getNumberOfBlocks()));
        ((List) rec).set(9,(String)b.getPoolName());
        ((List) rec).set(10,new Integer((int)b.getRequestedStatus()));
        ((List) rec).set(11,(String)b.getDeviceID());
        ((List) rec).set(12,(String)b.getSystemName());
        ((List) rec).set(13,(String)b.getElementName());
        ((List) rec).set(14,(String)b.getPoolID());
        ((List) rec).set(15,new Integer((int)b.getMode()));
        ((List) rec).set(16,(String)b.getDmsvcpk());
        ((List) rec).set(17,(String)b.getDmsvcpoolKey());
   }


   /**
    * The slot layout is identical to ejbCreate, so a store writes every column. Both methods and
    * the extractor's index order must change together.
    */
   public void ejbStore(ConcreteBean bean, IndexedRecord rec)
   
   
   {
      ConcreteDMSVCMDISK_aaf71d9d b =
         (ConcreteDMSVCMDISK_aaf71d9d) bean;
      
      ((List) rec).set(0,b.getDmPrimaryKey());
        ((List) rec).set(1,b.getCimObjectPath());
        ((List) rec).set(0,b.getDmPrimaryKey());
        ((List) rec).set(2,new Long((long)b.getBlockSize()));
        ((List) rec).set(3,new Long((long)b.getCapacity()));
        ((List) rec).set(4,new Long((long)b.getConsumableBlocks()));
        ((List) rec).set(5,new Integer((int)b.getEnabledStatus()));
        ((List) rec).set(6,(String)b.getName());
        ((List) rec).set(7,new Integer((int)b.getNativeStatus()));
        ((List) rec).set(8,new Long((long)b.getNumberOfBlocks()));
        ((List) rec).set(9,(String)b.getPoolName());
        ((List) rec).set(10,new Integer((int)b.getRequestedStatus()));
        ((List) rec).set(11,(String)b.getDeviceID());
        ((List) rec).set(12,(String)b.getSystemName());
        ((List) rec).set(13,(String)b.getElementName());
        ((List) rec).set(14,(String)b.getPoolID());
        ((List) rec).set(15,new Integer((int)b.getMode()));
        ((List) rec).set(16,(String)b.getDmsvcpk());
        ((List) rec).set(17,(String)b.getDmsvcpoolKey());
   }


   /**
    * Only slot 0, the primary key, is filled, so the record needs at least one element.
    */
   public void ejbRemove(ConcreteBean bean, IndexedRecord rec)
   
   
   {
      ConcreteDMSVCMDISK_aaf71d9d b =
         (ConcreteDMSVCMDISK_aaf71d9d) bean;
      
      ((List) rec).set(0,b.getDmPrimaryKey());
        ((List) rec).set(0,b.getDmPrimaryKey());
   }


   /**
    * The name argument becomes query parameter 0 unchanged, including when it is null.
    */
   public void ejbFindByName(String StrgTitle, IndexedRecord rec)
   
   {
        ((List) rec).set(0,(String) StrgTitle);
   }

   /**
    * The id argument becomes query parameter 0, in the same way as the name finder.
    */
   public void ejbFindByStorageController(String StrgId, IndexedRecord rec)
   
   {
        ((List) rec).set(0,(String) StrgId);
   }

   /**
    * The key is cast to String, so a key of any other type throws ClassCastException.
    */
   public void ejbFindByPrimaryKey(Object arg0, IndexedRecord rec)
   
   {
        ((List) rec).set(0,(String) arg0);
   }

   /**
    * The pool key argument fills slot 0 for the lookup of disks that belong to that pool.
    */
   public void findDmsvcmdiskByDmsvcpoolKey_Local(String arg0, IndexedRecord rec)
   
   {
        ((List) rec).set(0,(String) arg0);
   }


}
