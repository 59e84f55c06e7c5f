/*
 * Container home for the base entity. Each local operation borrows a bean instance from the
 * container base class, runs the bean's create or finder method, and returns local references.
 * Creation runs preEjbCreate, ejbCreate, key extraction, postCreate_Local, ejbPostCreate and
 * afterPostCreate in that order, and the finally block chooses cleanup from two flags. Finders
 * release their borrowed instance on success or FinderException and discard it on any other
 * failure.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.ejs.container.BeanO;
import com.ibm.ejs.container.CreateFailureException;
import com.ibm.ejs.container.EJSHome;
import com.ibm.ejs.container.EntityBeanO;

import java.rmi.RemoteException;
import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.EntityBean;
import javax.ejb.FinderException;

public class EJSCMPBaseEntityHomeBean_95c751f3 extends EJSHome {

    public EJSCMPBaseEntityHomeBean_95c751f3()
            throws java.rmi.RemoteException {
    }

    public BaseEntityLocal findByPrimaryKey_Local(String primaryKey)
            throws FinderException, RemoteException {
        // Lookup by key goes straight to activation, without borrowing a finder instance.
        return (BaseEntityLocal) activateBean_Local(primaryKey);
    }

    public BaseEntityLocal create_Local(String objectPath)
            throws CreateException, RemoteException {
        BaseEntityLocal local = null;
        BaseEntityBean bean = null;
        BeanO beanO = null;
        boolean preCreated = false;
        boolean created = false;
        try {
            beanO = createBeanO();
            bean = (BaseEntityBean) beanO.getEnterpriseBean();
            preCreated = preEjbCreate(beanO);
            bean.ejbCreate(objectPath);
            // The key is taken from the bean after ejbCreate has run and before postCreate_Local,
            // which needs it to build the local reference.
            Object key = keyFromBean(bean);
            local = (BaseEntityLocal) postCreate_Local(beanO, key, true);
            bean.ejbPostCreate(objectPath);
            afterPostCreate(beanO, key);
            created = true;
        } catch (CreateException ex) {
            throw ex;
        } catch (RemoteException ex) {
            throw ex;
        } catch (Throwable ex) {
            throw new CreateFailureException(ex);
        } finally {
            // Completion runs only if preEjbCreate returned true and every step finished. A
            // failure at any step leaves created false and leads to createFailure instead.
            if (preCreated && created) {
                afterPostCreateCompletion(beanO);
            }
            if (!created) {
                createFailure(beanO);
            }
        }
        return local;
    }

    public BaseEntityLocal findByCIMObjectPath_Local(String objectPath)
            throws FinderException, RemoteException {
        BaseEntityLocal local = null;
        EntityBeanO beanO = null;
        ConcreteBaseEntity_95c751f3 bean = null;
        try {
            beanO = getFinderEntityBeanO();
            bean = (ConcreteBaseEntity_95c751f3) beanO.getEnterpriseBean();
            // The concrete bean's finder yields a key, which is activated into a local reference
            // before the finder instance is returned.
            local = (BaseEntityLocal) activateBean_Local(bean.ejbFindByCIMObjectPath_Local(objectPath));
            releaseFinderEntityBeanO(beanO);
            // Setting beanO to null marks the instance as already returned, so the finally block
            // does not also discard it.
            beanO = null;
        } catch (FinderException ex) {
            releaseFinderEntityBeanO(beanO);
            beanO = null;
            throw ex;
        } finally {
            if (beanO != null) {
                discardFinderEntityBeanO(beanO);
            }
        }
        return local;
    }

    public Collection findAll_Local()
            throws FinderException, RemoteException {
        Collection result = null;
        EntityBeanO beanO = null;
        ConcreteBaseEntity_95c751f3 bean = null;
        try {
            beanO = getFinderEntityBeanO();
            bean = (ConcreteBaseEntity_95c751f3) beanO.getEnterpriseBean();
            // The same borrow-and-release pattern applies here, but getCMP20Collection_Local turns
            // the bean's finder result into a collection of local references.
            result = getCMP20Collection_Local(bean.ejbFindAll_Local());
            releaseFinderEntityBeanO(beanO);
            beanO = null;
        } catch (FinderException ex) {
            releaseFinderEntityBeanO(beanO);
            beanO = null;
            throw ex;
        } finally {
            if (beanO != null) {
                discardFinderEntityBeanO(beanO);
            }
        }
        return result;
    }

    public Object keyFromBean(EntityBean bean) {
        // The key comes from the concrete subclass's getDmPrimaryKey; keyFromFields below returns
        // the given string unchanged.
        return ((ConcreteBaseEntity_95c751f3) bean).getDmPrimaryKey();
    }

    public String keyFromFields(String primaryKey) {
        return primaryKey;
    }

}
