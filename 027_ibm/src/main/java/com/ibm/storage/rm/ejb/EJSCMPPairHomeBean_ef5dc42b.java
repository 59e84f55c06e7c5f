/*
 * Acts as the local home for Pair entity beans, built on the EJSHome superclass. Each finder
 * borrows a finder bean instance from the superclass, runs the matching ejbFind query on
 * ConcretePair_ef5dc42b and turns the result into local references. It gives the instance back
 * with releaseFinderEntityBeanO on a normal or FinderException exit, or passes it to
 * discardFinderEntityBeanO on any other failure. The create methods take a fresh PairBean through
 * ejbCreate and ejbPostCreate, wrapped in the superclass's create hooks. Primary keys are PairKey
 * objects made of source ID, target ID and session name, read from a bean by keyFromBean or built
 * from raw values by keyFromFields.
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

/**
 * Holds no fields of its own, so the only state these methods share is whatever the superclass
 * keeps between calls.
 */
public class EJSCMPPairHomeBean_ef5dc42b extends EJSHome {
    /**
     * Passes both strings unchanged to the bean's copyset query; the bean instance is needed first
     * because the query is an instance method of ConcretePair_ef5dc42b.
     */
    public Collection findAllPairsByCopyset_Local(String s1, String s2) throws FinderException, RemoteException {
        ConcretePair_ef5dc42b beanimpl = null;
        Collection collection = null;
        EntityBeanO beano = null;
        try {
            beano = super.getFinderEntityBeanO();
            beanimpl = (ConcretePair_ef5dc42b) beano.getEnterpriseBean();
            collection = beanimpl.ejbFindAllPairsByCopyset_Local(s1, s2);
            // The bean's raw finder result is replaced by what getCMP20Collection_Local returns,
            // so callers get the converted collection rather than the bean's own result.
            collection = super.getCMP20Collection_Local(collection);
            // Releasing the instance and then nulling beano marks it as handed back, so the
            // finally block skips the discard on this path.
            super.releaseFinderEntityBeanO(beano);
            beano = null;
            return collection;
        } catch (FinderException finderexception) {
            // A FinderException is a lookup failure, so the instance is released in the normal way
            // rather than discarded, and the exception is rethrown unchanged.
            super.releaseFinderEntityBeanO(beano);
            beano = null;
            throw finderexception;
        } finally {
            // beano is still non-null only when something other than FinderException escaped, such
            // as a RemoteException or a runtime error, and then the instance is discarded instead
            // of released; if getFinderEntityBeanO itself threw, beano is null and nothing
            // happens.
            if (beano != null) super.discardFinderEntityBeanO(beano);
        }
    }

    /**
     * Unlike the collection finders, this one yields a single bean: the object returned by the
     * three-string query goes to activateBean_Local, and that result is cast to PairLocal.
     */
    public PairLocal findBySourceTargetAndSession_Local(String s1, String s2, String s3) throws FinderException, RemoteException {
        Object obj1 = null;
        PairLocal pairlocalref = null;
        EntityBeanO beano = null;
        try {
            beano = super.getFinderEntityBeanO();
            // obj first holds the bean instance and is then overwritten with the finder's result,
            // so afterwards it no longer refers to the bean.
            Object obj = beano.getEnterpriseBean();
            ConcretePair_ef5dc42b concretepair_ef5dc42b = (ConcretePair_ef5dc42b) obj;
            obj = concretepair_ef5dc42b.ejbFindBySourceTargetAndSession_Local(s1, s2, s3);
            pairlocalref = (PairLocal) super.activateBean_Local(obj);
            super.releaseFinderEntityBeanO(beano);
            beano = null;
            return pairlocalref;
        } catch (FinderException finderexception) {
            super.releaseFinderEntityBeanO(beano);
            beano = null;
            throw finderexception;
        } finally {
            if (beano != null) super.discardFinderEntityBeanO(beano);
        }
    }

    /**
     * Forwards four strings to the state and pending-state query; release, discard and collection
     * conversion follow the same rules as the other collection finders.
     */
    public Collection findPairsByStateAndPendingState_Local(String s1, String s2, String s3, String s4) throws FinderException, RemoteException {
        ConcretePair_ef5dc42b beanimpl = null;
        Collection collection = null;
        EntityBeanO beano = null;
        try {
            beano = super.getFinderEntityBeanO();
            beanimpl = (ConcretePair_ef5dc42b) beano.getEnterpriseBean();
            collection = beanimpl.ejbFindPairsByStateAndPendingState_Local(s1, s2, s3, s4);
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
     * The driver query takes two strings; findAllPairsByDriverForRead_Local has the same argument
     * shape but calls a separate ejbFind method on the bean.
     */
    public Collection findAllPairsByDriver_Local(String s1, String s2) throws FinderException, RemoteException {
        ConcretePair_ef5dc42b beanimpl = null;
        Collection collection = null;
        EntityBeanO beano = null;
        try {
            beano = super.getFinderEntityBeanO();
            beanimpl = (ConcretePair_ef5dc42b) beano.getEnterpriseBean();
            collection = beanimpl.ejbFindAllPairsByDriver_Local(s1, s2);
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
     * Order matters here: ejbCreate must run before keyFromBean, because the key is read from the
     * fields the bean holds after creation. postCreate_Local then returns the local reference for
     * that key before ejbPostCreate runs, and afterPostCreate comes last.
     */
    public PairLocal create_Local(String p0, String p1, String p2, String p3) throws CreateException, RemoteException {
        BeanO beano = null;
        Object bean = null;
        boolean systemException = false;
        boolean createCalled = false;
        PairLocal pairlocalref;
        try {
            beano = super.createBeanO();
            bean = beano.getEnterpriseBean();
            final PairBean pairBean = (PairBean)bean;
            // createCalled keeps the value preEjbCreate returned, and the finally block uses it to
            // decide whether afterPostCreateCompletion runs.
            createCalled = super.preEjbCreate(beano);
            pairBean.ejbCreate(p0, p1, p2, p3);
            final Object primaryKey = this.keyFromBean(pairBean);
            pairlocalref = (PairLocal) super.postCreate_Local(beano, primaryKey, true);
            pairBean.ejbPostCreate(p0, p1, p2, p3);
            super.afterPostCreate(beano, primaryKey);
            return pairlocalref;
        }
        catch (CreateException createexception) {
            // Even a CreateException thrown by ejbCreate or ejbPostCreate sets systemException, so
            // createFailure is still called before the exception leaves unchanged.
            systemException = true;
            throw createexception;
        }
        catch (RemoteException remoteexception) {
            systemException = true;
            throw remoteexception;
        }
        catch (Throwable throwable) {
            // Any other throwable, runtime errors included, is wrapped in CreateFailureException,
            // so callers see that type instead of the raw cause.
            systemException = true;
            throw new CreateFailureException(throwable);
        }
        finally {
            // The two branches never both run: on success afterPostCreateCompletion runs only if
            // preEjbCreate returned true, and on any thrown exception only createFailure runs.
            if (createCalled && !systemException) {
                super.afterPostCreateCompletion(beano);
            }
            if (systemException) {
                super.createFailure(beano);
            }
        }
    }

    /**
     * Uses the same create sequence and failure handling as the four-string overload; only the
     * ejbCreate and ejbPostCreate overloads called differ.
     */
    public PairLocal create_Local(String p0, String p1, String p2) throws CreateException, RemoteException {
        BeanO beano = null;
        Object bean = null;
        boolean systemException = false;
        boolean createCalled = false;
        PairLocal pairlocalref;
        try {
            beano = super.createBeanO();
            bean = beano.getEnterpriseBean();
            final PairBean pairBean = (PairBean)bean;
            createCalled = super.preEjbCreate(beano);
            pairBean.ejbCreate(p0, p1, p2);
            final Object primaryKey = this.keyFromBean(pairBean);
            pairlocalref = (PairLocal) super.postCreate_Local(beano, primaryKey, true);
            pairBean.ejbPostCreate(p0, p1, p2);
            super.afterPostCreate(beano, primaryKey);
            return pairlocalref;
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
     * Forwards three strings to the state-in-driver query; the result is converted, and the
     * instance is released or discarded as in the other finders.
     */
    public Collection findPairsByStateInDriver_Local(String s1, String s2, String s3) throws FinderException, RemoteException {
        ConcretePair_ef5dc42b beanimpl = null;
        Collection collection = null;
        EntityBeanO beano = null;
        try {
            beano = super.getFinderEntityBeanO();
            beanimpl = (ConcretePair_ef5dc42b) beano.getEnterpriseBean();
            collection = beanimpl.ejbFindPairsByStateInDriver_Local(s1, s2, s3);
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
     * Bypasses the finder bean instance entirely: the key goes straight to activateBean_Local, so
     * no ejbFind method runs and there is no release or discard step.
     */
    public PairLocal findByPrimaryKey_Local(PairKey pairkey) throws FinderException, RemoteException {
        Object obj = null;
        PairLocal pairlocalref = null;
        obj = pairkey;
        pairlocalref = (PairLocal) super.activateBean_Local(obj);
        return pairlocalref;
    }

    /**
     * Takes a single session name but still returns a collection, since several pairs can share
     * one session.
     */
    public Collection findPairBySessionName_Local(String s1) throws FinderException, RemoteException {
        ConcretePair_ef5dc42b beanimpl = null;
        Collection collection = null;
        EntityBeanO beano = null;
        try {
            beano = super.getFinderEntityBeanO();
            beanimpl = (ConcretePair_ef5dc42b) beano.getEnterpriseBean();
            collection = beanimpl.ejbFindPairBySessionName_Local(s1);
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
     * The boolean flag is forwarded to the bean's query together with the two strings, unchanged.
     */
    public Collection findAllPairsByIsShadowing_Local(String s1, String s2, boolean flag) throws FinderException, RemoteException {
        ConcretePair_ef5dc42b beanimpl = null;
        Collection collection = null;
        EntityBeanO beano = null;
        try {
            beano = super.getFinderEntityBeanO();
            beanimpl = (ConcretePair_ef5dc42b) beano.getEnterpriseBean();
            collection = beanimpl.ejbFindAllPairsByIsShadowing_Local(s1, s2, flag);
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
     * A ForRead counterpart of findAllPairsByCopyset_Local, with the same arguments but its own
     * ejbFind method on the bean.
     */
    public Collection findAllPairsByCopysetsForRead_Local(String s1, String s2) throws FinderException, RemoteException {
        ConcretePair_ef5dc42b beanimpl = null;
        Collection collection = null;
        EntityBeanO beano = null;
        try {
            beano = super.getFinderEntityBeanO();
            beanimpl = (ConcretePair_ef5dc42b) beano.getEnterpriseBean();
            collection = beanimpl.ejbFindAllPairsByCopysetsForRead_Local(s1, s2);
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
     * The driver lookup's ForRead counterpart; handling of the instance and the result is the same
     * as the non-read form.
     */
    public Collection findAllPairsByDriverForRead_Local(String s1, String s2) throws FinderException, RemoteException {
        ConcretePair_ef5dc42b beanimpl = null;
        Collection collection = null;
        EntityBeanO beano = null;
        try {
            beano = super.getFinderEntityBeanO();
            beanimpl = (ConcretePair_ef5dc42b) beano.getEnterpriseBean();
            collection = beanimpl.ejbFindAllPairsByDriverForRead_Local(s1, s2);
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
     * Forwards three strings to the state query and returns the converted collection.
     */
    public Collection findAllPairsByState_Local(String s1, String s2, String s3) throws FinderException, RemoteException {
        ConcretePair_ef5dc42b beanimpl = null;
        Collection collection = null;
        EntityBeanO beano = null;
        try {
            beano = super.getFinderEntityBeanO();
            beanimpl = (ConcretePair_ef5dc42b) beano.getEnterpriseBean();
            collection = beanimpl.ejbFindAllPairsByState_Local(s1, s2, s3);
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
     * Matches on source and target only. Because the key also contains the session name, the pairs
     * returned for one source and target can differ only by session.
     */
    public Collection findBySourceAndTarget_Local(String s1, String s2) throws FinderException, RemoteException {
        ConcretePair_ef5dc42b beanimpl = null;
        Collection collection = null;
        EntityBeanO beano = null;
        try {
            beano = super.getFinderEntityBeanO();
            beanimpl = (ConcretePair_ef5dc42b) beano.getEnterpriseBean();
            collection = beanimpl.ejbFindBySourceAndTarget_Local(s1, s2);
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

    public EJSCMPPairHomeBean_ef5dc42b() throws RemoteException {
        super();
    }

    /**
     * The cast means any other EntityBean type fails with ClassCastException. The three getters
     * read values set during ejbCreate, which is why create_Local calls this only after that step.
     */
    public Object keyFromBean(EntityBean bean) {
        ConcretePair_ef5dc42b concretepair_ef5dc42b = (ConcretePair_ef5dc42b) bean;
        PairKey pairkey = new PairKey();
        pairkey.sourceID = concretepair_ef5dc42b.getSourceID();
        pairkey.targetID = concretepair_ef5dc42b.getTargetID();
        pairkey.sessionName = concretepair_ef5dc42b.getSessionName();
        return pairkey;
    }

    /**
     * Builds the same key shape as keyFromBean from raw values: keyFromFields("src1", "tgt1", "s")
     * gives sourceID "src1", targetID "tgt1" and sessionName "s". Nothing is checked, so nulls are
     * stored as given.
     */
    public PairKey keyFromFields(String sourceID, String targetID, String sessionName) {
        PairKey pairkey = new PairKey();
        pairkey.sourceID = sourceID;
        pairkey.targetID = targetID;
        pairkey.sessionName = sessionName;
        return pairkey;
    }
}
