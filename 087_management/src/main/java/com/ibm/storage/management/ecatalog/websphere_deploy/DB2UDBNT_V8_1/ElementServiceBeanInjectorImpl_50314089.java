package com.ibm.storage.management.ecatalog.websphere_deploy.DB2UDBNT_V8_1;

import com.ibm.storage.management.ecatalog.ConcreteElementService_50314089;
import com.ibm.storage.management.ecatalog.ElementServiceKey;
import com.ibm.storage.management.ecatalog.websphere_deploy.ElementServiceBeanInjector_50314089;
import com.ibm.ws.ejbpersistence.beanextensions.ConcreteBean;

/**
 * Bean Injection class for the ElementServiceBean bean.
 */
public class ElementServiceBeanInjectorImpl_50314089 implements ElementServiceBeanInjector_50314089 {

	public ElementServiceBeanInjectorImpl_50314089() {
		super();
	}

	/*-------------------------------------------------------------
	 * BEAN INJECTOR METHODS
	 *-------------------------------------------------------------*/
	public void ejbCreate(ConcreteBean bean,
			javax.resource.cci.IndexedRecord destinationRecord1) {
		// Moving the values, from the bean's fields to the record.
		ConcreteElementService_50314089 _myBean = (ConcreteElementService_50314089) bean;
		((java.util.List) destinationRecord1).set(0, _myBean.getElementID());
		((java.util.List) destinationRecord1).set(1, _myBean.getServiceName());
	}

	/**
	 * Nothing is copied because Store in the function set writes no columns.
	 */
	public void ejbStore(ConcreteBean bean,
			javax.resource.cci.IndexedRecord destinationRecord1) {
		ConcreteElementService_50314089 _myBean = (ConcreteElementService_50314089) bean;
	}

	/**
	 * The record is filled in the same order as the DELETE's WHERE parameters.
	 */
	public void ejbRemove(ConcreteBean bean,
			javax.resource.cci.IndexedRecord destinationRecord1) {
		// Moving the values, from the bean's fields to the record.
		ConcreteElementService_50314089 _myBean = (ConcreteElementService_50314089) bean;
		((java.util.List) destinationRecord1).set(0, _myBean.getElementID());
		((java.util.List) destinationRecord1).set(1, _myBean.getServiceName());
	}

	public void ejbFindbyElementIDandServiceName(java.lang.String ElementID,
			java.lang.String ServiceName,
			javax.resource.cci.IndexedRecord destinationRecord1) {
		// Moving the values, from the finder arguments to the record.
		((java.util.List) destinationRecord1).set(0, ElementID);
		((java.util.List) destinationRecord1).set(1, ServiceName);
	}

	/**
	 * pk must be an ElementServiceKey, or the cast throws ClassCastException. Its two fields go
	 * into the same slots the primary-key query binds.
	 */
	public void ejbFindByPrimaryKey(java.lang.Object pk,
			javax.resource.cci.IndexedRecord destinationRecord1) {
		// Injecting primary key object into record
		ElementServiceKey primaryKey = (ElementServiceKey) pk;
		((java.util.List) destinationRecord1).set(0, primaryKey.elementID);
		((java.util.List) destinationRecord1).set(1, primaryKey.serviceName);
	}

	/**
	 * Only slot 0 is filled, because the ElementID finders bind a single parameter.
	 */
	public void ejbFindbyElementID(java.lang.String ElementID,
			javax.resource.cci.IndexedRecord destinationRecord1) {
		// Moving the values, from the finder arguments to the record.
		((java.util.List) destinationRecord1).set(0, ElementID);
	}

	/**
	 * ServiceName goes into slot 0 because these finders read their only argument from index 0.
	 */
	public void ejbFindElementIDbyServiceName(java.lang.String ServiceName,
			javax.resource.cci.IndexedRecord destinationRecord1) {
		// Moving the values, from the finder arguments to the record.
		((java.util.List) destinationRecord1).set(0, ServiceName);
	}

	public void ejbFindbyServiceName(java.lang.String ServiceName,
			javax.resource.cci.IndexedRecord destinationRecord1) {
		// Moving the values, from the finder arguments to the record.
		((java.util.List) destinationRecord1).set(0, ServiceName);
	}

}
