/*
 * Copies a bean's persistent properties, or a finder argument, into the indexed input record that
 * the function set reads. Every method uses the same slots: 0 server location, 1 user name, 2
 * password, 3 unique name and 4 notification port.
 */
package com.ibm.storage.hw.ls.mapping.websphere_deploy.DB2UDBNT_V8_1;

import com.ibm.storage.hw.ls.mapping.ConcreteLSServerLocationMapping_30923591;
import com.ibm.storage.hw.ls.mapping.websphere_deploy.LSServerLocationMappingBeanInjector_30923591;
import com.ibm.ws.ejbpersistence.beanextensions.ConcreteBean;

import java.util.List;

import javax.resource.cci.IndexedRecord;

public class LSServerLocationMappingBeanInjectorImpl_30923591
implements LSServerLocationMappingBeanInjector_30923591 
{
    /**
     * Fills all five slots in that order. The record must already hold at least five elements,
     * since List.set replaces elements and does not grow a list.
     */
    public void ejbCreate(ConcreteBean ejbObject, IndexedRecord inputRecord) {
	ConcreteLSServerLocationMapping_30923591 origBean = (ConcreteLSServerLocationMapping_30923591) ejbObject;
      	((List) inputRecord).set(0, origBean.getServerLocation());
      	((List) inputRecord).set(1, origBean.getUsername());
      	((List) inputRecord).set(2, origBean.getPassword());
      	((List) inputRecord).set(3, origBean.getUniqueName());
      	((List) inputRecord).set(4, origBean.getNotificationPort());
    }

    /**
     * Fills the same five slots as ejbCreate. Store then reads them, with slot 0 moved to the
     * WHERE parameter.
     */
    public void ejbStore(ConcreteBean ejbObject, IndexedRecord inputRecord) {
	ConcreteLSServerLocationMapping_30923591 origBean = (ConcreteLSServerLocationMapping_30923591) ejbObject;
      	((List) inputRecord).set(0, origBean.getServerLocation());
      	((List) inputRecord).set(1, origBean.getUsername());
      	((List) inputRecord).set(2, origBean.getPassword());
      	((List) inputRecord).set(3, origBean.getUniqueName());
      	((List) inputRecord).set(4, origBean.getNotificationPort());
    }

    /**
     * Only the key slot is set, because the delete matches on server location alone.
     */
    public void ejbRemove(ConcreteBean ejbObject, IndexedRecord inputRecord) {
	ConcreteLSServerLocationMapping_30923591 origBean = (ConcreteLSServerLocationMapping_30923591) ejbObject;
      	((List) inputRecord).set(0, origBean.getServerLocation());
    }

    public void ejbFindServerLocationWithNotificationPort(Integer notificationPort, IndexedRecord inputRecord) {
      	((List) inputRecord).set(0, notificationPort);
    }

    /**
     * The key object must be a String, because any other type throws ClassCastException before the
     * slot is set.
     */
    public void ejbFindByPrimaryKey(Object k, IndexedRecord inputRecord) {
      	((List) inputRecord).set(0, (String) k);
    }
}
