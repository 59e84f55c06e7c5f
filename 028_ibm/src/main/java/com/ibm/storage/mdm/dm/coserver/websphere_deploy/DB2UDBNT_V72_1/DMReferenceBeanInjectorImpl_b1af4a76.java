/*
 * Copies a DMReference bean's values into an indexed record, position by position, so the
 * persistence layer can run insert, update, delete and finder statements. Each method casts the
 * record to java.util.List and calls set, so the record must already hold enough slots; set on a
 * shorter list throws IndexOutOfBoundsException. ejbCreate and ejbStore write the same fourteen
 * values in the extractor's column order, with primitives wrapped as Boolean and Short. The finder
 * methods place only their arguments at the front of the record.
 */
package com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1;

import com.ibm.storage.mdm.dm.coserver.ConcreteDMReference_b1af4a76;
import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMReferenceBeanInjector_b1af4a76;
import com.ibm.ws.ejbpersistence.beanextensions.ConcreteBean;

import javax.resource.cci.IndexedRecord;

/**
 * Data injector for the DMReference bean.  This class is used
 * by the WebSphere Persistence Manager.
 */
public class DMReferenceBeanInjectorImpl_b1af4a76
   implements DMReferenceBeanInjector_b1af4a76
{
   //-------------------------------------------------------------------------

   public DMReferenceBeanInjectorImpl_b1af4a76() {

   }

   //-------------------------------------------------------------------------
   // Methods of the injector interface
   //-------------------------------------------------------------------------

   public void ejbCreate(ConcreteBean b, IndexedRecord row)
   {
      // The cast throws ClassCastException if the bean is not the concrete DMReference type. The
      // values then go to positions 0 to 13, the last being the dmcimom key from getDmcimomKey.
      ConcreteDMReference_b1af4a76 bean = (ConcreteDMReference_b1af4a76) b;
      ((java.util.List) row).set(0, bean.getType());
      ((java.util.List) row).set(1, bean.getUrl());
      ((java.util.List) row).set(2, bean.getVpd());
      ((java.util.List) row).set(3, bean.getIpaddress());
      ((java.util.List) row).set(4, new Boolean(bean.getCollectionComplete()));
      ((java.util.List) row).set(5, new Short(bean.getExtCollectionStatus()));
      ((java.util.List) row).set(6, bean.getProfile());
      ((java.util.List) row).set(7, bean.getSubprofile());
      ((java.util.List) row).set(8, bean.getSmisVersion());
      ((java.util.List) row).set(9, bean.getCodeLevel());
      ((java.util.List) row).set(10, bean.getManufacturer());
      ((java.util.List) row).set(11, bean.getModel());
      ((java.util.List) row).set(12, bean.getNamespace());
      ((java.util.List) row).set(13, bean.getDmcimomKey());
   }

   //-------------------------------------------------------------------------

   public void ejbStore(ConcreteBean b, IndexedRecord row)
   {
      // Writes exactly what ejbCreate writes, so a column added to one method must be added to the
      // other at the same position.
      ConcreteDMReference_b1af4a76 bean = (ConcreteDMReference_b1af4a76) b;
      ((java.util.List) row).set(0, bean.getType());
      ((java.util.List) row).set(1, bean.getUrl());
      ((java.util.List) row).set(2, bean.getVpd());
      ((java.util.List) row).set(3, bean.getIpaddress());
      ((java.util.List) row).set(4, new Boolean(bean.getCollectionComplete()));
      ((java.util.List) row).set(5, new Short(bean.getExtCollectionStatus()));
      ((java.util.List) row).set(6, bean.getProfile());
      ((java.util.List) row).set(7, bean.getSubprofile());
      ((java.util.List) row).set(8, bean.getSmisVersion());
      ((java.util.List) row).set(9, bean.getCodeLevel());
      ((java.util.List) row).set(10, bean.getManufacturer());
      ((java.util.List) row).set(11, bean.getModel());
      ((java.util.List) row).set(12, bean.getNamespace());
      ((java.util.List) row).set(13, bean.getDmcimomKey());
   }

   //-------------------------------------------------------------------------

   public void ejbRemove(ConcreteBean b, IndexedRecord row)
   {
      // Only the VPD value is written, at position 2; VPD is also the column the extractor reads
      // as the primary key.
      ConcreteDMReference_b1af4a76 bean = (ConcreteDMReference_b1af4a76) b;
      ((java.util.List) row).set(2, bean.getVpd());
   }

   //-------------------------------------------------------------------------

   public void ejbFindByPrimaryKey(Object pk, IndexedRecord row)
   {
      ((java.util.List) row).set( 0, (String) pk );
   }

   //-------------------------------------------------------------------------

   public void ejbFindbyUrlAndIP(String url, String ipAddress, IndexedRecord row)
   {
      ((java.util.List) row).set( 0, url );
      ((java.util.List) row).set( 1, ipAddress );
   }

   //-------------------------------------------------------------------------

   public void findDmreferenceByDmcimomKey_Local( String dmcimomKey, IndexedRecord row )
   {
      ((java.util.List) row).set(0, dmcimomKey);
   }

   //-------------------------------------------------------------------------

}
