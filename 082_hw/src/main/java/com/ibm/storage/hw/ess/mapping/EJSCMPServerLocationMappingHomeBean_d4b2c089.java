package com.ibm.storage.hw.ess.mapping;

import com.ibm.ejs.container.BeanO;
import com.ibm.ejs.container.CreateFailureException;
import com.ibm.ejs.container.EJSHome;
import com.ibm.ejs.container.EntityBeanO;

import java.rmi.RemoteException;
import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.EntityBean;
import javax.ejb.FinderException;

/**
 * Home for the ServerLocationMapping entity. Its primary key is the serverLocation String itself,
 * so creating and finding by key both use that one value.
 */
public class EJSCMPServerLocationMappingHomeBean_d4b2c089 extends EJSHome {
	/**
	 * Initialization of the bean
	 */
	public EJSCMPServerLocationMappingHomeBean_d4b2c089() throws java.rmi.RemoteException {
		super();
	}
	
	/**
	 * This causes a downcast - no copies here
	 */
	private ConcreteServerLocationMapping_d4b2c089 castFromEnterpriseBean(EntityBean bean) {
		// Only a downcast of the same instance. A bean of any other class fails here with
		// ClassCastException.
		return (ConcreteServerLocationMapping_d4b2c089) bean;
	}
	
	/**
	 * This method executes all of the logic in the findByPrimaryKey method.
	 */
	public ServerLocationMappingLocal findByPrimaryKey_Local(String key) throws javax.ejb.FinderException, RemoteException {
		return (ServerLocationMappingLocal) activateBean_Local(key);
	}
	
	/**
	 * This method executes all of the logic in the create method. It calls through every
	 * step in the bean creation that the EJB specification mandates.
	 */
	public ServerLocationMappingLocal create_Local(String serverLocation) throws javax.ejb.CreateException, RemoteException {
		BeanO bh = null;
		Object key = null;
		ServerLocationMappingLocal result = null;
		// Starts true so that any early exit, including an Error caught below, reaches
		// createFailure(bh) in the finally block. Only the last line of the try clears it.
		boolean createFailure = true;
		ServerLocationMappingBean cb = null;
		boolean complete = false;
	 	try {
			bh = createBeanO();
			cb = (ServerLocationMappingBean) bh.getEnterpriseBean(); 
			// Remembers whether preEjbCreate ran, because afterPostCreateCompletion may run only
			// when it did and the whole create succeeded.
			complete = preEjbCreate(bh);
			cb.ejbCreate(serverLocation);
			// The key must be read after ejbCreate, since it comes from the serverLocation field
			// that ejbCreate sets.
			key = keyFromBean(cb);
			// Gives the bean its identity before ejbPostCreate runs. Swapping these two lines
			// would run ejbPostCreate on a bean without a key.
			result = (ServerLocationMappingLocal) postCreate_Local(bh, key, true);
			cb.ejbPostCreate(serverLocation);
			afterPostCreate(bh, key);
			createFailure = false;
		} catch (CreateException createEx) {
			createFailure = true;
			throw createEx;
		} catch (RemoteException remoteEx) {
			createFailure = true;
			throw remoteEx;
		} catch (Throwable ex) {
			createFailure = true;
			// Anything other than a CreateException or RemoteException reaches the caller wrapped,
			// so callers only see the declared exception types.
			throw new CreateFailureException(ex);
		} finally {
			if (complete && !createFailure) {
				afterPostCreateCompletion(bh);
			}
			if (createFailure) {
				createFailure(bh);
			}
		}
		return (ServerLocationMappingLocal) result;
	}
	
	/**
	 * This method executes all of the logic in the findServerLocationWithNotificationPort method.
	 */
	public Collection findServerLocationWithNotificationPort_Local(final Integer notificationPort) throws javax.ejb.FinderException, RemoteException {
		EntityBeanO finderBeanO = null;
		Collection result = null;
		ConcreteServerLocationMapping_d4b2c089 fh = null;
		try {
			// Prepare the entity bean object and bean for the finder call
			finderBeanO = getFinderEntityBeanO();
			BeanO bh = finderBeanO;
			fh = (ConcreteServerLocationMapping_d4b2c089) bh.getEnterpriseBean();
			
			Collection cmpCollectionKeys =  fh.ejbFindServerLocationWithNotificationPort_Local(notificationPort);
			// The finder returns keys, and this turns them into local objects.
			result = getCMP20Collection_Local(cmpCollectionKeys);
			releaseFinderEntityBeanO(finderBeanO);
			// The instance goes back to the pool on success. Clearing the reference stops the
			// finally block from discarding it as well.
			finderBeanO = null;
		} catch (FinderException applicationEx) {
			// A FinderException leaves the finder instance usable, so it is released. Any other
			// failure leaves finderBeanO set, and the finally block discards it.
			releaseFinderEntityBeanO(finderBeanO);
			finderBeanO = null;
			throw applicationEx;
		} finally {
			if (finderBeanO != null) {
				discardFinderEntityBeanO(finderBeanO);
			}
		}
		return (Collection) result;
	}
	
	/**
	 * This method executes all of the logic in the findAllServerLocations method.
	 */
	public Collection findAllServerLocations_Local() throws javax.ejb.FinderException, RemoteException {
		EntityBeanO finderBeanO = null;
		Collection result = null;
		ConcreteServerLocationMapping_d4b2c089 fh = null;
		try {
			// Prepare the entity bean object and bean for the finder call
			finderBeanO = getFinderEntityBeanO();
			BeanO bh = finderBeanO;
			fh = (ConcreteServerLocationMapping_d4b2c089) bh.getEnterpriseBean();
			
			Collection cmpCollectionKeys =  fh.ejbFindAllServerLocations_Local();
			result = getCMP20Collection_Local(cmpCollectionKeys);
			releaseFinderEntityBeanO(finderBeanO);
			finderBeanO = null;
		} catch (FinderException applicationEx) {
			releaseFinderEntityBeanO(finderBeanO);
			finderBeanO = null;
			throw applicationEx;
		} finally {
			if (finderBeanO != null) {
				discardFinderEntityBeanO(finderBeanO);
			}
		}
		return (Collection) result;
	}
	
	/**
	 * This method executes all of the logic in the findServerlocationmappingByServerlocationmappingESSServerMappingInverseKey method.
	 */
	public ServerLocationMappingLocal findServerlocationmappingByServerlocationmappingESSServerMappingInverseKey_Local(ESSServerMappingKey cachedFK) throws javax.ejb.FinderException, RemoteException {
		EntityBeanO finderBeanO = null;
		ServerLocationMappingLocal result = null;
		ConcreteServerLocationMapping_d4b2c089 fh = null;
		try {
			// Prepare the entity bean object and bean for the finder call
			finderBeanO = getFinderEntityBeanO();
			BeanO bh = finderBeanO;
			fh = (ConcreteServerLocationMapping_d4b2c089) bh.getEnterpriseBean();
			
			// A single-object finder: the returned key is activated into one local object.
			result = (ServerLocationMappingLocal) activateBean_Local(fh.ejbFindServerlocationmappingByServerlocationmappingESSServerMappingInverseKey_Local(cachedFK));
			releaseFinderEntityBeanO(finderBeanO);
			finderBeanO = null;
		} catch (FinderException applicationEx) {
			releaseFinderEntityBeanO(finderBeanO);
			finderBeanO = null;
			throw applicationEx;
		} finally {
			if (finderBeanO != null) {
				discardFinderEntityBeanO(finderBeanO);
			}
		}
		return result;
	}
	
	/**
	 * This method executes all of the logic in the findByPrimaryKeyForCMR method.
	 */
	public ServerLocationMappingLocal findByPrimaryKeyForCMR_Local(String key) throws javax.ejb.FinderException, RemoteException {
		return (ServerLocationMappingLocal) activateBean_Local(key);
	}
	
	/**
	 * This method extracts the key from the tied object and returns it.
	 */
	public Object keyFromBean(EntityBean beanInstance) {
		ConcreteServerLocationMapping_d4b2c089 bean = castFromEnterpriseBean(beanInstance);
		Object key = bean.getServerLocation();
		return key;
	}
	
	/**
	 * This method builds the key from the given fields and returns it.
	 */
	public String keyFromFields(String serverLocation) {
		// The key is the field unchanged. For example, "X" gives the key "X".
		String key = serverLocation;
		return key;
	}
	
}
