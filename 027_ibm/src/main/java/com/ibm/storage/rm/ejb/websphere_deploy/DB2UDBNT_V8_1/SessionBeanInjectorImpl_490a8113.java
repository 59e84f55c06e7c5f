/*
 * Copies a session bean's fields into numbered slots of an indexed record for the create, store,
 * remove and finder operations. Create and store fill the same nine slots in the same order.
 * Remove and both finders fill only slot 0. Copy rules and pool criteria pass through a
 * binary-stream converter, and the primitive boolean and int values are boxed before they are
 * stored.
 */
package com.ibm.storage.rm.ejb.websphere_deploy.DB2UDBNT_V8_1;

import com.ibm.storage.rm.ejb.ConcreteSession_490a8113;
import com.ibm.storage.rm.ejb.websphere_deploy.SessionBeanInjector_490a8113;
import com.ibm.vap.converters.streams.VapBinaryStreamToSerializableObjectConverter;
import com.ibm.ws.ejbpersistence.beanextensions.ConcreteBean;

import java.util.List;

import javax.resource.cci.IndexedRecord;

public class SessionBeanInjectorImpl_490a8113 implements SessionBeanInjector_490a8113 {
    /**
     * Slots 0 through 8 follow a fixed layout that ejbStore repeats exactly, so reordering or
     * adding a slot here must be mirrored there.
     */
    public void ejbCreate(ConcreteBean concreteBean, IndexedRecord indexRecord) {
        // Throws ClassCastException if the bean passed in is not this session type.
        ConcreteSession_490a8113 obj = (ConcreteSession_490a8113) concreteBean;
        ((List) indexRecord).set(0, obj.getSessionName());
        ((List) indexRecord).set(1, VapBinaryStreamToSerializableObjectConverter
                .singleton().dataFrom(obj.getCopyRules()));
        ((List) indexRecord).set(2, obj.getCmdBeingProcessed());
        ((List) indexRecord).set(3, obj.getDescription());
        ((List) indexRecord).set(4, VapBinaryStreamToSerializableObjectConverter
                .singleton().dataFrom(obj.getPoolCriteria()));
        ((List) indexRecord).set(5, new Boolean(obj
                .getApproveGeneratedCopysets()));
        ((List) indexRecord).set(6, new Integer(obj.getNumActiveDrivers()));
        ((List) indexRecord).set(7, new Boolean(obj.getInUse()));
        ((List) indexRecord).set(8, obj.getInGenerate());
    }

    /**
     * Writes the same nine-slot layout as ejbCreate, so an update sends every field, not only the
     * changed ones.
     */
    public void ejbStore(ConcreteBean concreteBean, IndexedRecord indexRecord) {
        ConcreteSession_490a8113 obj = (ConcreteSession_490a8113) concreteBean;
        ((List) indexRecord).set(0, obj.getSessionName());
        ((List) indexRecord).set(1, VapBinaryStreamToSerializableObjectConverter
                .singleton().dataFrom(obj.getCopyRules()));
        ((List) indexRecord).set(2, obj.getCmdBeingProcessed());
        ((List) indexRecord).set(3, obj.getDescription());
        ((List) indexRecord).set(4, VapBinaryStreamToSerializableObjectConverter
                .singleton().dataFrom(obj.getPoolCriteria()));
        ((List) indexRecord).set(5, new Boolean(obj
                .getApproveGeneratedCopysets()));
        ((List) indexRecord).set(6, new Integer(obj.getNumActiveDrivers()));
        ((List) indexRecord).set(7, new Boolean(obj.getInUse()));
        ((List) indexRecord).set(8, obj.getInGenerate());
    }

    /**
     * Only the session name is written, in slot 0, which is the same slot the primary-key finder
     * fills.
     */
    public void ejbRemove(ConcreteBean concreteBean, IndexedRecord indexRecord) {
        ConcreteSession_490a8113 obj = (ConcreteSession_490a8113) concreteBean;
        ((List) indexRecord).set(0, obj.getSessionName());
    }

    public void ejbFindSessionForRead(String finderArg, IndexedRecord indexRecord) {
        ((List) indexRecord).set(0, finderArg);
    }

    /**
     * The key must be a String, because any other type throws ClassCastException here.
     */
    public void ejbFindByPrimaryKey(Object primaryKey, IndexedRecord indexRecord) {
        ((List) indexRecord).set(0, (String) primaryKey);
    }
}
