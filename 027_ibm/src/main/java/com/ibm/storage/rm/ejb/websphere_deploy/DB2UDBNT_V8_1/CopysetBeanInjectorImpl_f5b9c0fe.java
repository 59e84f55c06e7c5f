package com.ibm.storage.rm.ejb.websphere_deploy.DB2UDBNT_V8_1;

import com.ibm.storage.rm.ejb.ConcreteCopyset_f5b9c0fe;
import com.ibm.storage.rm.ejb.CopysetKey;
import com.ibm.storage.rm.ejb.websphere_deploy.CopysetBeanInjector_f5b9c0fe;
import com.ibm.vap.converters.streams.VapBinaryStreamToSerializableObjectConverter;
import com.ibm.ws.ejbpersistence.beanextensions.ConcreteBean;

import java.util.List;

import javax.resource.cci.IndexedRecord;

/**
* Injector implementation for VAP EJB CopysetBean.
*/
public class CopysetBeanInjectorImpl_f5b9c0fe implements CopysetBeanInjector_f5b9c0fe{
	/**
	* Each operation has its own partial setter method for the IndexedRecord, based on the column types of
	* the table projection columns, and/or Predicates.
	* @param theConcreteBean An object of the type ConcreteBean is the base class that was generated for the EJB
	* @param ir  An object of type:  IndexedRecord containing the operation arguments to set
	*/
	public void ejbCreate(ConcreteBean theConcreteBean, IndexedRecord ir){
		// Slot order 0 to 6 must match the extractor's data columns 1 to 7. Booleans go in as
		// Boolean objects and are read back as a short where only 1 means true. lastResult is
		// written as the converter's serialized bytes, the same form setLastResult stores.
		ConcreteCopyset_f5b9c0fe myConcreteBean = (ConcreteCopyset_f5b9c0fe) theConcreteBean;
		((List)ir).set(0, myConcreteBean.getCopysetID());
		((List)ir).set(1, myConcreteBean.getConsistencyLevel());
		((List)ir).set(2, myConcreteBean.getSessionName());
		((List)ir).set(3, java.lang.Boolean.valueOf(myConcreteBean.getInGame()));
		((List)ir).set(4, java.lang.Boolean.valueOf(myConcreteBean.getIsValid()));
		((List)ir).set(5, VapBinaryStreamToSerializableObjectConverter.singleton().dataFrom(myConcreteBean.getLastResult()));
		((List)ir).set(6, java.lang.Boolean.valueOf(myConcreteBean.getIsVerified()));
		}

	/**
	* Each operation has its own partial setter method for the IndexedRecord, based on the column types of
	* the table projection columns, and/or Predicates.
	* @param theConcreteBean An object of the type ConcreteBean is the base class that was generated for the EJB
	* @param ir  An object of type:  IndexedRecord containing the operation arguments to set
	*/
	public void ejbStore(ConcreteBean theConcreteBean, IndexedRecord ir){
		// Writes all seven slots, the key columns included, in the same layout as ejbCreate.
		ConcreteCopyset_f5b9c0fe myConcreteBean = (ConcreteCopyset_f5b9c0fe) theConcreteBean;
		((List)ir).set(0, myConcreteBean.getCopysetID());
		((List)ir).set(1, myConcreteBean.getConsistencyLevel());
		((List)ir).set(2, myConcreteBean.getSessionName());
		((List)ir).set(3, java.lang.Boolean.valueOf(myConcreteBean.getInGame()));
		((List)ir).set(4, java.lang.Boolean.valueOf(myConcreteBean.getIsValid()));
		((List)ir).set(5, VapBinaryStreamToSerializableObjectConverter.singleton().dataFrom(myConcreteBean.getLastResult()));
		((List)ir).set(6, java.lang.Boolean.valueOf(myConcreteBean.getIsVerified()));
		}

	/**
	* Each operation has its own partial setter method for the IndexedRecord, based on the column types of
	* the table projection columns, and/or Predicates.
	* @param theConcreteBean An object of the type ConcreteBean is the base class that was generated for the EJB
	* @param ir  An object of type:  IndexedRecord containing the operation arguments to set
	*/
	public void ejbRemove(ConcreteBean theConcreteBean, IndexedRecord ir){
		// Only slots 0 and 2 are set: copysetID and sessionName, in the same positions they hold
		// in the full-row layout used by create and store. Slot 1 is left as it is.
		ConcreteCopyset_f5b9c0fe myConcreteBean = (ConcreteCopyset_f5b9c0fe) theConcreteBean;
		((List)ir).set(0, myConcreteBean.getCopysetID());
		((List)ir).set(2, myConcreteBean.getSessionName());
		}

	/**
	* @link ejbFindAllNonVerifiedCopysets
	* @param ir  An object of type:  IndexedRecord containing the operation arguments to set
	*/
	public void ejbFindAllNonVerifiedCopysets(java.lang.String sessionName, IndexedRecord ir){
		((List)ir).set(0, sessionName);
		}

	/**
	* @link ejbFindByPrimaryKey
	* @param primaryKey CopysetKey
	* @param ir  An object of type:  IndexedRecord containing the operation arguments to set
	*/
	public void ejbFindByPrimaryKey(Object primaryKey, IndexedRecord ir){
		// Unlike ejbRemove, the key binds to slots 0 and 1 here. The cast throws
		// ClassCastException for any key that is not a CopysetKey, and a null key fails with
		// NullPointerException on the first field access.
		CopysetKey myPrimaryKey = (CopysetKey) primaryKey;
		((List)ir).set(0, myPrimaryKey.copysetID);
		((List)ir).set(1, myPrimaryKey.sessionName);
		}

	/**
	* @link ejbFindCopysetUsingWildcardForRead
	* @param ir  An object of type:  IndexedRecord containing the operation arguments to set
	*/
	public void ejbFindCopysetUsingWildcardForRead(java.lang.String copysetID, java.lang.String sessionName, IndexedRecord ir){
		((List)ir).set(0, copysetID);
		((List)ir).set(1, sessionName);
		}

	/**
	* @link ejbFindAllCopysetsBySession
	* @param ir  An object of type:  IndexedRecord containing the operation arguments to set
	*/
	public void ejbFindAllCopysetsBySession(java.lang.String sessionName, IndexedRecord ir){
		((List)ir).set(0, sessionName);
		}

	/**
	* @link ejbFindAllInvalidCopysets
	* @param ir  An object of type:  IndexedRecord containing the operation arguments to set
	*/
	public void ejbFindAllInvalidCopysets(java.lang.String sessionName, IndexedRecord ir){
		((List)ir).set(0, sessionName);
		}

	/**
	* @link ejbFindCopysetUsingWildcard
	* @param ir  An object of type:  IndexedRecord containing the operation arguments to set
	*/
	public void ejbFindCopysetUsingWildcard(java.lang.String copysetID, java.lang.String sessionName, IndexedRecord ir){
		((List)ir).set(0, copysetID);
		((List)ir).set(1, sessionName);
		}

	/**
	* @link ejbFindAllCopysetsBySessionForRead
	* @param ir  An object of type:  IndexedRecord containing the operation arguments to set
	*/
	public void ejbFindAllCopysetsBySessionForRead(java.lang.String sessionName, IndexedRecord ir){
		((List)ir).set(0, sessionName);
		}

} // End Class Injector Impl
