/*
 * Provides the local home for DMHostInfo entities on top of EJSHome, keyed by Long. Besides
 * creation and key lookup, it exposes four home methods that are not tied to one entity. Each
 * borrows a home-method bean from the container, calls the matching ejbHome method on
 * DMHostInfoBean and releases the bean in a finally block. Creation follows the same ejbCreate,
 * postCreate_Local, ejbPostCreate order as the other homes. The key comes from
 * ConcreteDMHostInfo_0c4f3306.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.ejs.container.BeanO;
import com.ibm.ejs.container.CreateFailureException;
import com.ibm.ejs.container.EJSHome;
import com.ibm.ejs.container.EntityBeanO;

public class EJSCMPDMHostInfoHomeBean_0c4f3306
        extends EJSHome
{

    public java.util.Hashtable getVolumeCentricHostInfo(java.lang.String[] $volumeStorageIDString, java.util.Map $pmap)
            throws java.rmi.RemoteException
    {
        DMHostInfoBean bean = null;
        EntityBeanO beanO = null;
        try
        {
            // The home-method bean is borrowed here and released in the finally block on both
            // normal and exceptional exits; with no catch clause, exceptions propagate unchanged.
            beanO = getHomeMethodEntityBeanO();
            bean = (DMHostInfoBean)
                    ((BeanO) beanO).getEnterpriseBean();
            // The Hashtable built by the bean is returned as is; the array and map arguments are
            // passed through untouched.
            java.util.Hashtable ret = bean.ejbHomeGetVolumeCentricHostInfo($volumeStorageIDString, $pmap);
            return ret;
        }
        finally
        {
            if (beanO != null)
            {
                // Unlike the finders in the sibling homes, this path never discards the bean; it
                // is released even when the home method throws.
                releaseHomeMethodEntityBeanO(beanO);
            }
        }
    }

    public com.ibm.storage.mdm.dm.coserver.DMHostInfoLocal create_Local
            (com.ibm.storage.mdm.dm.coserver.hicollection.HostInfoData data$$)
            throws javax.ejb.CreateException, java.rmi.RemoteException
    {
        com.ibm.ejs.container.BeanO beanO = null;
        DMHostInfoLocal ret = null;
        DMHostInfoBean bean = null;
        boolean created = false;
        // fail starts true and created false, so the finally block calls createFailure for any
        // early exit and afterPostCreateCompletion only when preEjbCreate returned true and all
        // steps finished.
        boolean fail = true;
        try
        {
            beanO = createBeanO();
            DMHostInfoBean data$ = (DMHostInfoBean) beanO.getEnterpriseBean();
            bean = data$;
            created = preEjbCreate(beanO);
            data$.ejbCreate(data$$);
            // Reads the key after ejbCreate, through keyFromBean, which casts the bean to
            // ConcreteDMHostInfo_0c4f3306.
            java.lang.Object key = keyFromBean(data$);
            // ejbPostCreate must follow postCreate_Local, which ties the bean to its key and gives
            // the local reference returned to the caller.
            ret = (DMHostInfoLocal) postCreate_Local(beanO, key, true);
            data$.ejbPostCreate(data$$);
            afterPostCreate(beanO, key);
            fail = false;
        }
        catch (javax.ejb.CreateException ce)
        {
            fail = true;
            throw ce;
        }
        catch (java.rmi.RemoteException re)
        {
            fail = true;
            throw re;
        }
        catch (java.lang.Throwable t)
        {
            fail = true;
            // Throwables other than CreateException and RemoteException, for example a
            // RuntimeException in ejbCreate, are rethrown wrapped in CreateFailureException.
            throw new CreateFailureException(t);
        }
        finally
        {
            if (created && !fail)
            {
                afterPostCreateCompletion(beanO);
            }
            if (fail)
            {
                createFailure(beanO);
            }
        }
        return ret;
    }

    public void deleteHIRecords(java.lang.String $ipaddress)
            throws java.rmi.RemoteException
    {
        DMHostInfoBean bean = null;
        EntityBeanO beanO = null;
        try
        {
            beanO = getHomeMethodEntityBeanO();
            bean = (DMHostInfoBean)
                    ((BeanO) beanO).getEnterpriseBean();
            // Runs the deletion inside the bean's home method; the bean is released in the finally
            // block whether or not this throws.
            bean.ejbHomeDeleteHIRecords($ipaddress);
        }
        finally
        {
            if (beanO != null)
            {
                releaseHomeMethodEntityBeanO(beanO);
            }
        }
    }

    public com.ibm.storage.mdm.dm.coserver.DMHostInfoLocal findByPrimaryKey_Local
            (java.lang.Long primaryKey)
            throws javax.ejb.FinderException, java.rmi.RemoteException
    {
        // The key is a Long here, passed directly to activateBean_Local with no finder bean
        // borrowed.
        return (DMHostInfoLocal) activateBean_Local(primaryKey);
    }

    public java.lang.Object keyFromBean(javax.ejb.EntityBean b)
    {
        ConcreteDMHostInfo_0c4f3306 bean = (ConcreteDMHostInfo_0c4f3306) b;
        java.lang.Object key = bean.getDmPrimaryKey();
        return key;
    }

    public java.lang.Long keyFromFields(java.lang.Long primaryKey)
    {
        // A single Long key, so the value from the fields is returned unchanged.
        return primaryKey;
    }

    public void deleteHIRecordsForHost(java.util.Vector hostLunIDs, java.lang.String hostName)
            throws java.rmi.RemoteException
    {
        DMHostInfoBean bean = null;
        EntityBeanO beanO = null;
        try
        {
            beanO = getHomeMethodEntityBeanO();
            bean = (DMHostInfoBean)
                    ((BeanO) beanO).getEnterpriseBean();
            // The Vector and host name are handed unchanged to the bean's home method.
            bean.ejbHomeDeleteHIRecordsForHost(hostLunIDs, hostName);
        }
        finally
        {
            if (beanO != null)
            {
                releaseHomeMethodEntityBeanO(beanO);
            }
        }
    }

    public java.util.Hashtable getHostCentricHostInfo(java.lang.String $ipaddress, java.util.Map $pmap, boolean $ifSMI$Handled)
            throws java.rmi.RemoteException
    {
        DMHostInfoBean bean = null;
        EntityBeanO beanO = null;
        try
        {
            beanO = getHomeMethodEntityBeanO();
            bean = (DMHostInfoBean)
                    ((BeanO) beanO).getEnterpriseBean();
            // The boolean flag is passed through unchanged; how it changes the result is up to
            // ejbHomeGetHostCentricHostInfo.
            java.util.Hashtable ret = bean.ejbHomeGetHostCentricHostInfo($ipaddress, $pmap, $ifSMI$Handled);
            return ret;
        }
        finally
        {
            if (beanO != null)
            {
                releaseHomeMethodEntityBeanO(beanO);
            }
        }
    }

    public EJSCMPDMHostInfoHomeBean_0c4f3306()
            throws java.rmi.RemoteException
    {
        super();
    }

}
