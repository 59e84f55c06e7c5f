/*
 * Stand-in for the application server's home base. The generated home beans extend it; it
 * creates and pools bean instances, runs their life-cycle calls, activates entity beans from
 * their primary keys through the bean's own persistence code, and hands out the generated
 * wrappers.
 */
package com.ibm.ejs.container;

import java.lang.reflect.Method;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.EJBLocalObject;
import javax.ejb.EJBMetaData;
import javax.ejb.EJBObject;
import javax.ejb.EntityBean;
import javax.ejb.FinderException;
import javax.ejb.HomeHandle;
import javax.ejb.NoSuchObjectLocalException;
import javax.ejb.ObjectNotFoundException;
import javax.ejb.RemoveException;
import javax.ejb.SessionBean;

/**
 * Builds bean instances by reflection and runs their EJB life-cycle callbacks in-process. Entity
 * beans get a fresh instance for each activation, finder call or removal; existence is checked
 * through the bean's ejbFindByPrimaryKey, and the state is read through ejbLoad. Session beans
 * with a key are kept in a map under that key. Session beans without a key are taken from a pool,
 * or created when the pool is empty, and go back to it on passivation. Wrappers are made by
 * reflection and bound to this home.
 */
public class EJSHome {
    protected EJSContainer container;
    String beanName;
    Class beanClass;
    boolean entity;
    Class remoteWrapperClass, localWrapperClass;
    Object remoteHomeWrapper, localHomeWrapper;
    Class remoteInterface, homeInterface;
    private final LinkedList pool = new LinkedList();
    private final Map stateful = new HashMap();

    public EJSHome() throws RemoteException {
    }

    public String getBeanName() {
        return beanName;
    }

    public Object getLocalHome() {
        return localHomeWrapper;
    }

    public Object getRemoteHome() {
        return remoteHomeWrapper;
    }

    // ---- wrappers

    EJBObject remoteWrapper(BeanId id) {
        return (EJBObject) newWrapper(remoteWrapperClass, id);
    }

    EJBLocalObject localWrapper(BeanId id) {
        return (EJBLocalObject) newWrapper(localWrapperClass, id);
    }

    private Object newWrapper(Class c, BeanId id) {
        if (c == null) {
            throw new IllegalStateException(beanName + " has no such view");
        }
        try {
            EJSWrapperBase w = (EJSWrapperBase) c.getDeclaredConstructor().newInstance();
            w.init(container, this, id, false);
            return w;
        } catch (ReflectiveOperationException e) {
            throw new EJBException(e);
        }
    }

    public EJBObject createWrapper(BeanId id) throws CreateException, RemoteException {
        return remoteWrapper(id);
    }

    public EJBLocalObject createWrapper_Local(BeanId id) throws CreateException, RemoteException {
        return localWrapper(id);
    }

    // ---- instances

    private Object newInstance() throws CreateException {
        try {
            return beanClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new CreateFailureException(e);
        }
    }

    public BeanO createBeanO() throws CreateException, RemoteException {
        if (!entity) {
            // a stateful session bean: the generated home runs its ejbCreate, then postCreate
            SessionBeanO s = new SessionBeanO(this, newInstance(), new java.rmi.server.UID());
            lifecycle(() -> ((SessionBean) s.bean).setSessionContext(s.getSessionContext()));
            return s;
        }
        EntityBeanO b = new EntityBeanO(this, newInstance());
        lifecycle(() -> ((EntityBean) b.bean).setEntityContext(b));
        return b;
    }

    /** Post-create completion (the entity's store) is owed for entity beans only. */
    public boolean preEjbCreate(BeanO beanO) throws CreateException {
        return entity;
    }

    public EJBLocalObject postCreate_Local(BeanO beanO, Object primaryKey, boolean supportEJBPostCreateChanges)
            throws CreateException, RemoteException {
        beanO.primaryKey = primaryKey;
        return localWrapper(new BeanId(this, primaryKey));
    }

    public EJBObject postCreate(BeanO beanO, Object primaryKey, boolean supportEJBPostCreateChanges)
            throws CreateException, RemoteException {
        beanO.primaryKey = primaryKey;
        return remoteWrapper(new BeanId(this, primaryKey));
    }

    /** A created stateful session bean is kept under its own key until it is removed. */
    public EJBObject postCreate(BeanO beanO) throws CreateException, RemoteException {
        synchronized (this) {
            stateful.put(beanO.primaryKey, beanO);
        }
        return remoteWrapper(new BeanId(this, beanO.primaryKey));
    }

    public EJBLocalObject postCreate_Local(BeanO beanO) throws CreateException, RemoteException {
        synchronized (this) {
            stateful.put(beanO.primaryKey, beanO);
        }
        return localWrapper(new BeanId(this, beanO.primaryKey));
    }

    public void afterPostCreate(BeanO beanO, Object primaryKey) throws CreateException, RemoteException {
    }

    /** Fields set by ejbPostCreate are written before the instance is let go. */
    public void afterPostCreateCompletion(BeanO beanO) throws CreateException {
        lifecycle(() -> ((EntityBean) beanO.bean).ejbStore());
        lifecycle(() -> ((EntityBean) beanO.bean).unsetEntityContext());
    }

    public void createFailure(BeanO beanO) {
        if (beanO != null && beanO.bean instanceof EntityBean) {
            lifecycle(() -> ((EntityBean) beanO.bean).unsetEntityContext());
        }
    }

    public EntityBeanO getFinderEntityBeanO() throws RemoteException {
        try {
            return (EntityBeanO) createBeanO();
        } catch (CreateException e) {
            throw new RemoteException("finder instance", e);
        }
    }

    public void releaseFinderEntityBeanO(EntityBeanO beanO) {
        if (beanO != null) {
            lifecycle(() -> ((EntityBean) beanO.bean).unsetEntityContext());
        }
    }

    public void discardFinderEntityBeanO(EntityBeanO beanO) {
        releaseFinderEntityBeanO(beanO);
    }

    public EntityBeanO getHomeMethodEntityBeanO() throws RemoteException {
        return getFinderEntityBeanO();
    }

    public void releaseHomeMethodEntityBeanO(EntityBeanO beanO) {
        releaseFinderEntityBeanO(beanO);
    }

    /** Checks that the entity exists, then hands out a reference to it. */
    private BeanId existing(Object primaryKey) throws FinderException, RemoteException {
        EntityBeanO b = getFinderEntityBeanO();
        try {
            Method m = beanClass.getMethod("ejbFindByPrimaryKey", Object.class);
            Object key = m.invoke(b.bean, primaryKey);
            if (key == null) {
                throw new ObjectNotFoundException(beanName + " " + primaryKey);
            }
            return new BeanId(this, key);
        } catch (java.lang.reflect.InvocationTargetException e) {
            if (e.getCause() instanceof FinderException) {
                throw (FinderException) e.getCause();
            }
            throw new RemoteException("find " + beanName, e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new RemoteException("find " + beanName, e);
        } finally {
            releaseFinderEntityBeanO(b);
        }
    }

    public EJBLocalObject activateBean_Local(Object primaryKey) throws FinderException, RemoteException {
        BeanId id = existing(primaryKey);
        EJSHome own = ownHome(id);
        return own.localWrapper(new BeanId(own, id.getPrimaryKey()));
    }

    public EJBObject activateBean(Object primaryKey) throws FinderException, RemoteException {
        BeanId id = existing(primaryKey);
        EJSHome own = ownHome(id);
        return own.remoteWrapper(new BeanId(own, id.getPrimaryKey()));
    }

    /** The home of the entity's own type: a row found through a supertype's home may be a subtype's. */
    private EJSHome ownHome(BeanId id) throws RemoteException {
        return entity ? activate(id).getHome() : this;
    }

    /**
     * The local objects of the keys a finder returned (a Collection or an Enumeration of keys), each of
     * its entity's own type.
     */
    public Collection getCMP20Collection_Local(Object keys) throws FinderException, RemoteException {
        if (keys instanceof java.util.Enumeration) {
            return getCMP20Collection_Local(java.util.Collections.list((java.util.Enumeration) keys));
        }
        return getCMP20Collection_Local((Collection) keys);
    }

    public Collection getCMP20Collection_Local(Collection keys) throws FinderException, RemoteException {
        ArrayList list = new ArrayList();
        if (keys != null) {
            for (Iterator i = keys.iterator(); i.hasNext();) {
                BeanId id = new BeanId(this, i.next());
                EJSHome own = ownHome(id);
                list.add(own.localWrapper(new BeanId(own, id.getPrimaryKey())));
            }
        }
        return list;
    }

    public Collection getCMP20Collection(Collection keys) throws FinderException, RemoteException {
        ArrayList list = new ArrayList();
        if (keys != null) {
            for (Iterator i = keys.iterator(); i.hasNext();) {
                list.add(remoteWrapper(new BeanId(this, i.next())));
            }
        }
        return list;
    }

    public EJBMetaData getEJBMetaData() {
        final EJSHome self = this;
        return new EJBMetaData() {
            public javax.ejb.EJBHome getEJBHome() {
                return (javax.ejb.EJBHome) self.remoteHomeWrapper;
            }

            public Class getHomeInterfaceClass() {
                return self.homeInterface;
            }

            public Class getRemoteInterfaceClass() {
                return self.remoteInterface;
            }

            public Class getPrimaryKeyClass() {
                // In this stub every entity home reports String.class, whereas the EJB EJBMetaData
                // contract returns the entity's declared primary key class.
                return self.entity ? String.class : null;
            }

            public boolean isSession() {
                return !self.entity;
            }

            public boolean isStatelessSession() {
                return !self.entity;
            }
        };
    }

    public HomeHandle getHomeHandle() {
        final Object h = remoteHomeWrapper;
        return () -> (javax.ejb.EJBHome) h;
    }

    interface Step {
        void run() throws Exception;
    }

    /** Runs a bean life-cycle call; a checked exception from it becomes an EJBException. */
    static void lifecycle(Step step) {
        try {
            step.run();
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new EJBException(e);
        }
    }

    public void remove(Object primaryKey) throws RemoteException, RemoveException {
        removeBean(new BeanId(this, primaryKey));
    }

    public void remove(javax.ejb.Handle handle) throws RemoteException, RemoveException {
        handle.getEJBObject().remove();
    }

    // ---- dispatch (called by the container)

    BeanO activate(BeanId id) throws RemoteException {
        if (entity) {
            EntityBeanO b;
            try {
                b = (EntityBeanO) createBeanO();
            } catch (CreateException e) {
                throw new RemoteException("activate " + beanName, e);
            }
            b.primaryKey = id.getPrimaryKey();
            EntityBean eb = (EntityBean) b.bean;
            lifecycle(() -> eb.ejbActivate());
            try {
                lifecycle(() -> eb.ejbLoad());
            } catch (RowOfSubtypeException e) {
                // the row is a subtype's: its home activates the bean
                EJSHome subtype = container.homeOfHash(e.getHash());
                if (subtype == null || subtype == this) {
                    throw e;
                }
                return subtype.activate(id);
            }
            return b;
        }
        synchronized (this) {
            // stateless homes hand out their local wrappers without a bean id
            if (id != null && id.getPrimaryKey() != null) {
                BeanO b = (BeanO) stateful.get(id.getPrimaryKey());
                if (b == null) {
                    b = newSession(id.getPrimaryKey());
                    stateful.put(id.getPrimaryKey(), b);
                }
                return b;
            }
            if (!pool.isEmpty()) {
                return (BeanO) pool.removeFirst();
            }
        }
        return newSession(null);
    }

    private BeanO newSession(Object key) throws RemoteException {
        try {
            SessionBeanO b = new SessionBeanO(this, newInstance(), key);
            lifecycle(() -> ((SessionBean) b.bean).setSessionContext(b.getSessionContext()));
            Method create = beanClass.getMethod("ejbCreate");
            create.invoke(b.bean);
            return b;
        } catch (java.lang.reflect.InvocationTargetException e) {
            throw new RemoteException("create " + beanName, e.getCause());
        } catch (Exception e) {
            throw new RemoteException("create " + beanName, e);
        }
    }

    void passivate(BeanO b, boolean ok) throws RemoteException {
        if (entity) {
            EntityBean eb = (EntityBean) b.bean;
            try {
                if (ok) {
                    lifecycle(() -> eb.ejbStore());
                }
                lifecycle(() -> eb.ejbPassivate());
            } finally {
                lifecycle(() -> eb.unsetEntityContext());
            }
        } else if (b.primaryKey == null) {
            synchronized (this) {
                pool.addLast(b);
            }
        }
    }

    void removeBean(BeanId id) throws RemoveException {
        try {
            if (entity) {
                BeanO b = activate(existing(id.getPrimaryKey()));
                EntityBean eb = (EntityBean) b.bean;
                try {
                    lifecycle(() -> eb.ejbRemove());
                } finally {
                    lifecycle(() -> eb.unsetEntityContext());
                }
            } else {
                BeanO b;
                synchronized (this) {
                    b = (BeanO) stateful.remove(id.getPrimaryKey());
                }
                if (b != null) {
                    lifecycle(() -> ((SessionBean) b.bean).ejbRemove());
                }
            }
        } catch (FinderException e) {
            throw new NoSuchObjectLocalException(beanName + " " + id.getPrimaryKey(), e);
        } catch (RemoteException e) {
            throw new EJBException(e);
        }
    }
}
