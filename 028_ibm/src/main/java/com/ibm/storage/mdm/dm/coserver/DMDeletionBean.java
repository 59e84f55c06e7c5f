package com.ibm.storage.mdm.dm.coserver;

import java.util.Iterator;
import java.util.List;

import javax.ejb.MessageDrivenBean;
import javax.ejb.MessageDrivenContext;
import javax.ejb.ObjectNotFoundException;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.ObjectMessage;

/**
 * The message-driven bean on the discovery's queue jms/dmDeletionQueue. An ObjectDeleteData
 * removes the collected objects of its storage controller that its list does not hold (with no
 * list, the controller itself and all its objects); a CollectionExtendData runs the extended
 * collection it asks for (DMDiscovery.collectExtendedInformation).
 */
public class DMDeletionBean implements MessageDrivenBean, MessageListener {
	private MessageDrivenContext fMessageDrivenCtx;

	public void setMessageDrivenContext(MessageDrivenContext ctx) {
		fMessageDrivenCtx = ctx;
	}

	public void ejbCreate() {
	}

	public void ejbRemove() {
	}

	public void onMessage(Message msg) {
		BeanBase.getLogHelper().logTrace(4L, 1, new Object[] { this, "onMessage" });
		try {
			Object data = ((ObjectMessage) msg).getObject();
			if (data instanceof CollectionExtendData) {
				CollectionExtendData extendData = (CollectionExtendData) data;
				// the discovery bean logs the result itself
				((DMDiscoveryLocalHome) BeanBase.getHome("DMDiscovery")).create()
						.collectExtendedInformation(extendData.getStorageCtrlPK(), extendData.getExtendType());
			} else if (data instanceof ObjectDeleteData) {
				deleteObjects((ObjectDeleteData) data);
			}
		} catch (Exception e) {
			BeanBase.getLogHelper().logTrace(8L, 3, new Object[] { e });
		}
		BeanBase.getLogHelper().logTrace(4L, 2, new Object[] { this, "onMessage" });
	}

	/**
	 * Removes each dependent object of the storage controller (the controller first) whose key
	 * the collected list lacks; an object a removal before already took along is skipped. The
	 * host information of a removed controller goes with it.
	 */
	private void deleteObjects(ObjectDeleteData deleteData) throws Exception {
		String ctrlPK = deleteData.getStorageCtrlPK();
		List collected = deleteData.getCollectedObjectPks();
		BaseEntityLocalHome home = (BaseEntityLocalHome) BeanBase.getHome("BaseEntity");
		Iterator it = home.findByPrimaryKey(ctrlPK).getDependentObjects().iterator();
		while (it.hasNext()) {
			String pk = (String) it.next();
			if (!collected.contains(pk)) {
				try {
					home.findByPrimaryKey(pk).remove();
				} catch (ObjectNotFoundException e) {
					// removed already with the object that held it
				} catch (Exception e) {
					BeanBase.getLogHelper().logTrace(8L, 3, new Object[] { e });
				}
			}
		}
		if (!collected.contains(ctrlPK))
			((DMHostInfoLocalHome) BeanBase.getHome("DMHostInfo")).deleteHIRecords(ctrlPK);
	}
}
