/*
 * Copies a bean's fields into an input record for the create, store, remove, find-by-key and
 * find-by-storage-pool operations. Slots 0 to 16 follow the same column order the extractor reads,
 * so slot 16 is the storage-pool key and slot 0 the primary key. Each record is cast to
 * java.util.List and filled with set, which only replaces elements, so the record must already
 * hold at least as many slots as the highest index written or set throws
 * IndexOutOfBoundsException. Primitive getters are boxed into wrapper objects before being stored.
 */
package com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1;

public class DMESSVOLBeanInjectorImpl_a6c25691
    implements  com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMESSVOLBeanInjector_a6c25691 {

    /**
     * Fills all 17 slots from the bean's current values, primary key included.
     */
    public void ejbCreate(com.ibm.ws.ejbpersistence.beanextensions.ConcreteBean bean, javax.resource.cci.IndexedRecord input) {
        // The bean must be the concrete DMESSVOL type, otherwise this cast throws
        // ClassCastException.
        com.ibm.storage.mdm.dm.coserver.ConcreteDMESSVOL_a6c25691 realBean = (com.ibm.storage.mdm.dm.coserver.ConcreteDMESSVOL_a6c25691) bean;
        ((java.util.List) input).set(0, realBean.getDmPrimaryKey());
        ((java.util.List) input).set(1, realBean.getCimObjectPath());
        ((java.util.List) input).set(0, realBean.getDmPrimaryKey());
        ((java.util.List) input).set(2, new java.lang.Float(realBean.getCapacity()));
        ((java.util.List) input).set(3, realBean.getUnits());
        ((java.util.List) input).set(4, new java.lang.Integer(realBean.getEnabledStatus()));
        ((java.util.List) input).set(5, new java.lang.Integer(realBean.getRequestedStatus()));
        ((java.util.List) input).set(6, new java.lang.Integer(realBean.getPackageRedundancy()));
        ((java.util.List) input).set(7, new java.lang.Integer(realBean.getDataRedundancy()));
        ((java.util.List) input).set(8, new java.lang.Boolean(realBean.getIsAssigned()));
        ((java.util.List) input).set(9, new java.lang.Integer(realBean.getNameFormat()));
        ((java.util.List) input).set(10, realBean.getName());
        ((java.util.List) input).set(11, realBean.getElementName());
        ((java.util.List) input).set(12, realBean.getId());
        ((java.util.List) input).set(13, realBean.getVs());
        ((java.util.List) input).set(14, realBean.getLss());
        ((java.util.List) input).set(15, new java.lang.Integer(realBean.getVolnumber()));
        ((java.util.List) input).set(16, realBean.getDmstoragepoolKey());
        return;
    }

    /**
     * Uses the same 17-slot layout as ejbCreate, so a store writes every column, including the
     * key.
     */
    public void ejbStore(com.ibm.ws.ejbpersistence.beanextensions.ConcreteBean bean, javax.resource.cci.IndexedRecord input) {
        com.ibm.storage.mdm.dm.coserver.ConcreteDMESSVOL_a6c25691 realBean = (com.ibm.storage.mdm.dm.coserver.ConcreteDMESSVOL_a6c25691) bean;
        ((java.util.List) input).set(0, realBean.getDmPrimaryKey());
        ((java.util.List) input).set(1, realBean.getCimObjectPath());
        ((java.util.List) input).set(0, realBean.getDmPrimaryKey());
        ((java.util.List) input).set(2, new java.lang.Float(realBean.getCapacity()));
        ((java.util.List) input).set(3, realBean.getUnits());
        ((java.util.List) input).set(4, new java.lang.Integer(realBean.getEnabledStatus()));
        ((java.util.List) input).set(5, new java.lang.Integer(realBean.getRequestedStatus()));
        ((java.util.List) input).set(6, new java.lang.Integer(realBean.getPackageRedundancy()));
        ((java.util.List) input).set(7, new java.lang.Integer(realBean.getDataRedundancy()));
        ((java.util.List) input).set(8, new java.lang.Boolean(realBean.getIsAssigned()));
        ((java.util.List) input).set(9, new java.lang.Integer(realBean.getNameFormat()));
        ((java.util.List) input).set(10, realBean.getName());
        ((java.util.List) input).set(11, realBean.getElementName());
        ((java.util.List) input).set(12, realBean.getId());
        ((java.util.List) input).set(13, realBean.getVs());
        ((java.util.List) input).set(14, realBean.getLss());
        ((java.util.List) input).set(15, new java.lang.Integer(realBean.getVolnumber()));
        ((java.util.List) input).set(16, realBean.getDmstoragepoolKey());
        return;
    }

    /**
     * Only the primary key is needed, so only slot 0 is written and the record needs just one
     * slot.
     */
    public void ejbRemove(com.ibm.ws.ejbpersistence.beanextensions.ConcreteBean bean, javax.resource.cci.IndexedRecord input) {
        com.ibm.storage.mdm.dm.coserver.ConcreteDMESSVOL_a6c25691 realBean = (com.ibm.storage.mdm.dm.coserver.ConcreteDMESSVOL_a6c25691) bean;
        ((java.util.List) input).set(0, realBean.getDmPrimaryKey());
        ((java.util.List) input).set(0, realBean.getDmPrimaryKey());
        return;
    }


/*
     This method preloads all the parameters in the passed IndexedRecord that are needed
     to execute the ejbFindByPrimaryKey Query.
*/


    public  void ejbFindByPrimaryKey(Object primaryKey,javax.resource.cci.IndexedRecord input){
       

       ((java.util.List) input).set(0, (java.lang.String) primaryKey);
       // The primary key must be a String, or the cast above throws ClassCastException.
       return;
    }


    /**
     * Sets the single query parameter, slot 0, to the given key; the String cast is a no-op
     * because the parameter is already a String.
     */
    public void findDmvolumeByDmstoragepoolKey_Local(String primaryKey, javax.resource.cci.IndexedRecord input){
       
           ((java.util.List) input).set(0, (String) primaryKey);
           return;
    }


}
