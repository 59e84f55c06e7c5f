/*
 * Acts as the local home for Point entity beans, built on the EJSHome superclass. Finders borrow a
 * finder bean instance, call the matching ejbFind query on ConcretePoint_1223d069 and convert the
 * result with getCMP20Collection_Local. They then release the instance, or discard it if anything
 * other than a FinderException escapes. The three create_Local overloads take a new PointBean
 * through preEjbCreate, ejbCreate, key derivation, postCreate_Local, ejbPostCreate and
 * afterPostCreate, reporting any thrown exception through createFailure. Keys are PointKey objects
 * made of a session ID and a point ID.
 */
package com.ibm.storage.rm.ejb;

import com.ibm.ejs.container.BeanO;
import com.ibm.ejs.container.CreateFailureException;
import com.ibm.ejs.container.EJSHome;
import com.ibm.ejs.container.EntityBeanO;

import java.rmi.RemoteException;
import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.EntityBean;
import javax.ejb.FinderException;

public class EJSCMPPointHomeBean_1223d069 extends EJSHome {
    /**
     * The ForRead counterpart of findPointByCopyset_Local, with the same two string arguments but
     * a separate ejbFind method on the bean.
     */
    public Collection findPointByCopysetForRead_Local(String s1, String s2) throws FinderException, RemoteException {
        ConcretePoint_1223d069 beanimpl = null;
        Collection collection = null;
        EntityBeanO beano = null;
        try {
            beano = super.getFinderEntityBeanO();
            beanimpl = (ConcretePoint_1223d069) beano.getEnterpriseBean();
            collection = beanimpl.ejbFindPointByCopysetForRead_Local(s1, s2);
            collection = super.getCMP20Collection_Local(collection);
            // Nulling beano right after the release is what stops the finally block from also
            // discarding the instance.
            super.releaseFinderEntityBeanO(beano);
            beano = null;
            return collection;
        } catch (FinderException finderexception) {
            // A FinderException still gets a normal release before it is rethrown; only unexpected
            // failures lead to a discard.
            super.releaseFinderEntityBeanO(beano);
            beano = null;
            throw finderexception;
        } finally {
            // This runs only if a RemoteException or runtime error escaped after the instance was
            // obtained.
            if (beano != null) super.discardFinderEntityBeanO(beano);
        }
    }

    /**
     * Looks up every point stored under one session ID. The session ID is half of PointKey, so the
     * collection can hold many points.
     */
    public Collection findPointBySessionID_Local(String s1) throws FinderException, RemoteException {
        ConcretePoint_1223d069 beanimpl = null;
        Collection collection = null;
        EntityBeanO beano = null;
        try {
            beano = super.getFinderEntityBeanO();
            beanimpl = (ConcretePoint_1223d069) beano.getEnterpriseBean();
            collection = beanimpl.ejbFindPointBySessionID_Local(s1);
            collection = super.getCMP20Collection_Local(collection);
            super.releaseFinderEntityBeanO(beano);
            beano = null;
            return collection;
        } catch (FinderException finderexception) {
            super.releaseFinderEntityBeanO(beano);
            beano = null;
            throw finderexception;
        } finally {
            if (beano != null) super.discardFinderEntityBeanO(beano);
        }
    }

    /**
     * keyFromBean must follow ejbCreate, because the session and point IDs are read from the bean
     * after creation has set them; ejbPostCreate runs only once postCreate_Local has produced the
     * local reference.
     */
    public PointLocal create_Local(String p0, String p1) throws CreateException, RemoteException {
        BeanO beano = null;
        Object bean = null;
        boolean systemException = false;
        boolean createCalled = false;
        PointLocal pointlocalref;
        try {
            beano = super.createBeanO();
            bean = beano.getEnterpriseBean();
            final PointBean pointBean = (PointBean)bean;
            // When preEjbCreate returns false, afterPostCreateCompletion is skipped even if
            // creation succeeds.
            createCalled = super.preEjbCreate(beano);
            pointBean.ejbCreate(p0, p1);
            final Object primaryKey = this.keyFromBean(pointBean);
            pointlocalref = (PointLocal) super.postCreate_Local(beano, primaryKey, true);
            pointBean.ejbPostCreate(p0, p1);
            super.afterPostCreate(beano, primaryKey);
            return pointlocalref;
        }
        catch (CreateException createexception) {
            // An application CreateException is treated the same as a system failure here:
            // createFailure runs and then the original exception is rethrown.
            systemException = true;
            throw createexception;
        }
        catch (RemoteException remoteexception) {
            systemException = true;
            throw remoteexception;
        }
        catch (Throwable throwable) {
            // Anything other than the two declared exception types reaches callers wrapped in
            // CreateFailureException.
            systemException = true;
            throw new CreateFailureException(throwable);
        }
        finally {
            // Success and failure are mutually exclusive, so at most one of these two hooks runs.
            if (createCalled && !systemException) {
                super.afterPostCreateCompletion(beano);
            }
            if (systemException) {
                super.createFailure(beano);
            }
        }
    }

    /**
     * The int argument is handed unchanged to both ejbCreate and ejbPostCreate; the sequence and
     * failure handling match the two-string overload.
     */
    public PointLocal create_Local(String p0, String p1, int p2, String p3) throws CreateException, RemoteException {
        BeanO beano = null;
        Object bean = null;
        boolean systemException = false;
        boolean createCalled = false;
        PointLocal pointlocalref;
        try {
            beano = super.createBeanO();
            bean = beano.getEnterpriseBean();
            final PointBean pointBean = (PointBean)bean;
            createCalled = super.preEjbCreate(beano);
            pointBean.ejbCreate(p0, p1, p2, p3);
            final Object primaryKey = this.keyFromBean(pointBean);
            pointlocalref = (PointLocal) super.postCreate_Local(beano, primaryKey, true);
            pointBean.ejbPostCreate(p0, p1, p2, p3);
            super.afterPostCreate(beano, primaryKey);
            return pointlocalref;
        }
        catch (CreateException createexception) {
            systemException = true;
            throw createexception;
        }
        catch (RemoteException remoteexception) {
            systemException = true;
            throw remoteexception;
        }
        catch (Throwable throwable) {
            systemException = true;
            throw new CreateFailureException(throwable);
        }
        finally {
            if (createCalled && !systemException) {
                super.afterPostCreateCompletion(beano);
            }
            if (systemException) {
                super.createFailure(beano);
            }
        }
    }

    /**
     * No finder instance is used: the key goes directly to activateBean_Local, so there is nothing
     * to release or discard.
     */
    public PointLocal findByPrimaryKey_Local(PointKey pointkey) throws FinderException, RemoteException {
        Object obj = null;
        PointLocal pointlocalref = null;
        obj = pointkey;
        pointlocalref = (PointLocal) super.activateBean_Local(obj);
        return pointlocalref;
    }

    /**
     * A three-string overload with the same create sequence; the same three values reach both
     * ejbCreate and ejbPostCreate.
     */
    public PointLocal create_Local(String p0, String p1, String p2) throws CreateException, RemoteException {
        BeanO beano = null;
        Object bean = null;
        boolean systemException = false;
        boolean createCalled = false;
        PointLocal pointlocalref;
        try {
            beano = super.createBeanO();
            bean = beano.getEnterpriseBean();
            final PointBean pointBean = (PointBean)bean;
            createCalled = super.preEjbCreate(beano);
            pointBean.ejbCreate(p0, p1, p2);
            final Object primaryKey = this.keyFromBean(pointBean);
            pointlocalref = (PointLocal) super.postCreate_Local(beano, primaryKey, true);
            pointBean.ejbPostCreate(p0, p1, p2);
            super.afterPostCreate(beano, primaryKey);
            return pointlocalref;
        }
        catch (CreateException createexception) {
            systemException = true;
            throw createexception;
        }
        catch (RemoteException remoteexception) {
            systemException = true;
            throw remoteexception;
        }
        catch (Throwable throwable) {
            systemException = true;
            throw new CreateFailureException(throwable);
        }
        finally {
            if (createCalled && !systemException) {
                super.afterPostCreateCompletion(beano);
            }
            if (systemException) {
                super.createFailure(beano);
            }
        }
    }

    public Collection findPointByCopyset_Local(String s1, String s2) throws FinderException, RemoteException {
        ConcretePoint_1223d069 beanimpl = null;
        Collection collection = null;
        EntityBeanO beano = null;
        try {
            beano = super.getFinderEntityBeanO();
            beanimpl = (ConcretePoint_1223d069) beano.getEnterpriseBean();
            collection = beanimpl.ejbFindPointByCopyset_Local(s1, s2);
            collection = super.getCMP20Collection_Local(collection);
            super.releaseFinderEntityBeanO(beano);
            beano = null;
            return collection;
        } catch (FinderException finderexception) {
            super.releaseFinderEntityBeanO(beano);
            beano = null;
            throw finderexception;
        } finally {
            if (beano != null) super.discardFinderEntityBeanO(beano);
        }
    }

    public EJSCMPPointHomeBean_1223d069() throws RemoteException {
        super();
    }

    /**
     * Reads only the session and point IDs, so two beans with equal values for both give equal key
     * fields.
     */
    public Object keyFromBean(EntityBean bean) {
        ConcretePoint_1223d069 concretepoint_1223d069 = (ConcretePoint_1223d069) bean;
        PointKey pointkey = new PointKey();
        pointkey.sessionID = concretepoint_1223d069.getSessionID();
        pointkey.pointID = concretepoint_1223d069.getPointID();
        return pointkey;
    }

    /**
     * Builds a key from raw values: keyFromFields("sess1", "p7") gives sessionID "sess1" and
     * pointID "p7", which findByPrimaryKey_Local can use without first loading a bean.
     */
    public PointKey keyFromFields(String sessionID, String pointID) {
        PointKey pointkey = new PointKey();
        pointkey.sessionID = sessionID;
        pointkey.pointID = pointID;
        return pointkey;
    }
}
