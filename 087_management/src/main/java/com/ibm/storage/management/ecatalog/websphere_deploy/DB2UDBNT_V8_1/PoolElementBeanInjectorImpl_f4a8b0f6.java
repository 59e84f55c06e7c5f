/*
 * Copies entity values into the indexed record that the matching
 * PoolElementBeanFunctionSet_f4a8b0f6 method binds. Two-column calls put POOLID in slot 0 and
 * ELEMENTID in slot 1, and single-column finders put their search value in slot 0. The record must
 * already hold every slot that is set, since List.set never grows a list.
 */
package com.ibm.storage.management.ecatalog.websphere_deploy.DB2UDBNT_V8_1;

import com.ibm.storage.management.ecatalog.ConcretePoolElement_f4a8b0f6;
import com.ibm.storage.management.ecatalog.PoolElementKey;
import com.ibm.storage.management.ecatalog.websphere_deploy.PoolElementBeanInjector_f4a8b0f6;
import com.ibm.ws.ejbpersistence.beanextensions.ConcreteBean;

import java.util.List;

import javax.resource.cci.IndexedRecord;

public class PoolElementBeanInjectorImpl_f4a8b0f6 implements PoolElementBeanInjector_f4a8b0f6{    
    public PoolElementBeanInjectorImpl_f4a8b0f6() {
     }

     
     public void ejbCreate(ConcreteBean concreteBean, IndexedRecord record) {
        ConcretePoolElement_f4a8b0f6 bean = (ConcretePoolElement_f4a8b0f6) concreteBean;
        
        ((List) record).set(0, bean.getPoolID());
        ((List) record).set(1, bean.getElementID());
        
    }
    
    /**
     * Writes nothing, in step with the empty Store on the SQL side.
     */
    public void ejbStore(ConcreteBean concreteBean, IndexedRecord record) {
        ConcretePoolElement_f4a8b0f6 bean = (ConcretePoolElement_f4a8b0f6) concreteBean;
        
    }
    
    public void ejbRemove(ConcreteBean concreteBean, IndexedRecord record) { 
        ConcretePoolElement_f4a8b0f6 bean = (ConcretePoolElement_f4a8b0f6) concreteBean;
        
       ((List) record).set(0, bean.getPoolID());
       ((List) record).set(1, bean.getElementID());
        
    }
    
    /**
     * The by-element query has one parameter, so the element ID goes in slot 0 rather than slot 1,
     * where ejbCreate puts it.
     */
    public void ejbFindbyElementID(String elementID, IndexedRecord record) { 
        ((List) record).set(0, elementID);
     }
    
    /**
     * Splits the PoolElementKey into its two fields in the order FindByPrimaryKey binds them. Any
     * other key type fails the cast.
     */
    public void ejbFindByPrimaryKey(Object key, IndexedRecord record) { 
        PoolElementKey pk = (PoolElementKey) key;
        ((List) record).set(0, pk.poolID);
        ((List) record).set(1, pk.elementID);
     }
    
    public void ejbFindbyPoolID(String poolID, IndexedRecord record) { 
       ((List) record).set(0, poolID);
    }

}
