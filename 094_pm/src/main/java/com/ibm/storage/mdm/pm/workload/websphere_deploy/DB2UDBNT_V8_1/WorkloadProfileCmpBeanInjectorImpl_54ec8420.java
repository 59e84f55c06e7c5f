/*
 * Copies a workload profile bean's persistent fields into an indexed record before the persistence
 * layer writes or looks up the row. Create and store fill slots 0 to 17 in the order the extractor
 * reads its data columns, boxing each primitive. Remove and find-by-key fill only slot 0, with the
 * name key. Each method casts the record to java.util.List, which IndexedRecord extends, and calls
 * set, so the record must already have enough slots or set throws IndexOutOfBoundsException.
 */
package com.ibm.storage.mdm.pm.workload.websphere_deploy.DB2UDBNT_V8_1;

import com.ibm.storage.mdm.pm.workload.ConcreteWorkloadProfileCmp_54ec8420;
import com.ibm.storage.mdm.pm.workload.websphere_deploy.WorkloadProfileCmpBeanInjector_54ec8420;
import com.ibm.ws.ejbpersistence.beanextensions.ConcreteBean;

import java.util.List;

import javax.resource.cci.IndexedRecord;

public class WorkloadProfileCmpBeanInjectorImpl_54ec8420
    implements WorkloadProfileCmpBeanInjector_54ec8420
{
    /**
     * A bean that is not the concrete workload profile type makes the cast throw
     * ClassCastException. The repetition array goes into slot 15 by reference, and the custom flag
     * goes into slot 16 as a Boolean.
     */
    public void ejbCreate(ConcreteBean concBean, IndexedRecord rec) {
        ConcreteWorkloadProfileCmp_54ec8420 w = (ConcreteWorkloadProfileCmp_54ec8420)concBean;
        ((List)rec).set( 0, w.getName());
        ((List)rec).set( 1, w.getDescription());
        ((List)rec).set( 2, new Double(w.getIoDemand()));
        ((List)rec).set( 3, new Integer(w.getAvgXferSize()));
        ((List)rec).set( 4, new Short(w.getRandomReadPerc()));
        ((List)rec).set( 5, new Short(w.getRandomWritePerc()));
        ((List)rec).set( 6, new Short(w.getSeqReadPerc()));
        ((List)rec).set( 7, new Short(w.getSeqWritePerc()));
        ((List)rec).set( 8, new Short(w.getReadHitPerc()));
        ((List)rec).set( 9, new Short(w.getWriteDestagePerc()));
        ((List)rec).set( 10, new Integer(w.getAvgCacheHoldTime()));
        ((List)rec).set( 11, new Long(w.getTime()));
        ((List)rec).set( 12, new Short(w.getDuration()));
        ((List)rec).set( 13, new Long(w.getStartDay()));
        ((List)rec).set( 14, new Short(w.getMaxReps()));
        ((List)rec).set( 15, w.getRepetition());
        ((List)rec).set( 16, new Boolean(w.getCustom()));
        ((List)rec).set( 17, new Short(w.getTimeopt()));
    }

    /**
     * Writes the same 18 slots as ejbCreate, in the same order and with the same boxing, so create
     * and store produce records with the same layout.
     */
    public void ejbStore( ConcreteBean bean, IndexedRecord rec) {
        ConcreteWorkloadProfileCmp_54ec8420 w = (ConcreteWorkloadProfileCmp_54ec8420)bean;
        ((List)rec).set( 0, w.getName());
        ((List)rec).set( 1, w.getDescription());
        ((List)rec).set( 2, new Double(w.getIoDemand()));
        ((List)rec).set( 3, new Integer(w.getAvgXferSize()));
        ((List)rec).set( 4, new Short(w.getRandomReadPerc()));
        ((List)rec).set( 5, new Short(w.getRandomWritePerc()));
        ((List)rec).set( 6, new Short(w.getSeqReadPerc()));
        ((List)rec).set( 7, new Short(w.getSeqWritePerc()));
        ((List)rec).set( 8, new Short(w.getReadHitPerc()));
        ((List)rec).set( 9, new Short(w.getWriteDestagePerc()));
        ((List)rec).set( 10, new Integer(w.getAvgCacheHoldTime()));
        ((List)rec).set( 11, new Long(w.getTime()));
        ((List)rec).set( 12, new Short(w.getDuration()));
        ((List)rec).set( 13, new Long(w.getStartDay()));
        ((List)rec).set( 14, new Short(w.getMaxReps()));
        ((List)rec).set( 15, w.getRepetition());
        ((List)rec).set( 16, new Boolean(w.getCustom()));
        ((List)rec).set( 17, new Short(w.getTimeopt()));
   }

    /**
     * Only the name is set, because it is the single key column.
     */
    public void ejbRemove( ConcreteBean bean, IndexedRecord rec) {
        ((List)rec).set( 0, ((ConcreteWorkloadProfileCmp_54ec8420)bean).getName());
    }

    /**
     * A non-String key throws ClassCastException; a null key passes the cast and is stored as
     * null.
     */
    public void ejbFindByPrimaryKey( Object primKey, IndexedRecord rec) {
        ((List)rec).set( 0, (String)primKey);
    }

}
