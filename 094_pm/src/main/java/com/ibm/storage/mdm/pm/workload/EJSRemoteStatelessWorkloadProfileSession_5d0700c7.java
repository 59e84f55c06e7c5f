/*
 * Remote wrapper for WorkloadProfileSession. It forwards workload analysis, profile lookup,
 * creation, deletion and modification, and predefineProfiles to a WorkloadProfileSessionBean
 * obtained per call from container.preInvoke. Method indices 0 to 6 follow the order
 * analyzeWorkload, getProfile, getAllProfiles, createProfile, deleteProfile, modifyProfile,
 * predefineProfiles, and each call passes the same index to postInvoke. Exceptions a method
 * declares are recorded as checked and rethrown unchanged; other throwables are recorded as
 * unchecked and wrapped in RemoteException. The support object is always handed back through
 * putDeployedSupport in a nested finally.
 */
package com.ibm.storage.mdm.pm.workload;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSWrapper;
import com.ibm.storage.mdm.pm.data.InvalidParameterException;
import com.ibm.storage.mdm.pm.data.PerfActivityTime;
import com.ibm.storage.mdm.pm.data.WorkloadAnalysis;
import com.ibm.storage.mdm.pm.data.WorkloadProfileData;

import java.io.IOException;
import java.rmi.RemoteException;
import java.sql.SQLException;
import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.FinderException;
import javax.ejb.RemoveException;

public class EJSRemoteStatelessWorkloadProfileSession_5d0700c7 extends EJSWrapper implements WorkloadProfileSession {

    /* (non-Javadoc)
     * @see com.ibm.storage.mdm.pm.workload.WorkloadProfileSession#analyzeWorkload(java.util.Collection, com.ibm.storage.mdm.pm.data.PerfActivityTime)
     */
    public WorkloadAnalysis analyzeWorkload(Collection arg0, PerfActivityTime arg1) throws InvalidParameterException, RemoteException, SQLException, IOException {
        WorkloadAnalysis result = null;
        // Every method in this class borrows through getDeployedSupport, so a change there affects
        // all seven calls.
        EJSDeployedSupport s = getDeployedSupport();
        try {
           // Index 0 identifies analyzeWorkload to the container. Both arguments go to the bean
           // unchanged.
           WorkloadProfileSessionBean beanRef = (WorkloadProfileSessionBean) container.preInvoke(this, 0, s);
           result = beanRef.analyzeWorkload(arg0, arg1);
        } catch (InvalidParameterException ex) {
           s.setCheckedException(ex);
           throw ex;
        } catch (RemoteException ex1) {
           s.setUncheckedException(ex1);
        } catch (SQLException ex2) {
            s.setCheckedException(ex2);
            throw ex2;
        } catch (IOException ex3) {
            s.setCheckedException(ex3);
            throw ex3;
        } catch (Throwable ex4) {
           // A NullPointerException from the bean lands here, and the client sees a
           // RemoteException whose cause is that NullPointerException.
           s.setUncheckedException(ex4);
           throw new RemoteException("bean method raised unchecked exception", ex4);
        } finally {
            try {
                // postInvoke gets the same index 0 that preInvoke received and runs even after one
                // of the rethrows above.
                container.postInvoke(this, 0, s);
            } finally {
                putDeployedSupport(s);
            }
        }
        return result;
    }

    /* (non-Javadoc)
     * @see com.ibm.storage.mdm.pm.workload.WorkloadProfileSession#getProfile(java.lang.String)
     */
    public WorkloadProfileData getProfile(String arg0) throws RemoteException, FinderException, IOException {
        WorkloadProfileData result = null;
        EJSDeployedSupport s = getDeployedSupport();
       try {
           // Index 1 marks getProfile, whose single String argument is passed straight to the
           // bean.
           WorkloadProfileSessionBean beanRef = (WorkloadProfileSessionBean) container.preInvoke(this, 1, s);
           result = beanRef.getProfile(arg0);
       } catch (RemoteException ex) {
           s.setUncheckedException(ex);
       } catch (FinderException ex1) {
           // FinderException and IOException are the declared application failures for this
           // lookup, so both are rethrown unchanged.
           s.setCheckedException(ex1);
           throw ex1;
       } catch (IOException ex2) {
            s.setCheckedException(ex2);
            throw ex2;
       } catch (Throwable ex3) {
           s.setUncheckedException(ex3);
           throw new RemoteException("bean method raised unchecked exception", ex3);
       } finally {
           try {
               container.postInvoke(this, 1, s);
           } finally {
                putDeployedSupport(s);
           }

       }
       return result;
    }

    /* (non-Javadoc)
     * @see com.ibm.storage.mdm.pm.workload.WorkloadProfileSession#getAllProfiles()
     */
    public Collection getAllProfiles() throws RemoteException, FinderException, IOException {
        Collection result = null;
        EJSDeployedSupport s = getDeployedSupport();
       try {
           // Index 2 marks getAllProfiles. The bean's Collection is returned to the caller as is.
           WorkloadProfileSessionBean beanRef = (WorkloadProfileSessionBean) container.preInvoke(this, 2, s);
           result = beanRef.getAllProfiles();
       } catch (RemoteException ex) {
           s.setUncheckedException(ex);
       } catch (FinderException ex1) {
           s.setCheckedException(ex1);
           throw ex1;
       } catch (IOException ex2) {
            s.setCheckedException(ex2);
            throw ex2;
       } catch (Throwable ex3) {
           s.setUncheckedException(ex3);
           throw new RemoteException("bean method raised unchecked exception", ex3);
       } finally {
           try {
               container.postInvoke(this, 2, s);
           } finally {
                putDeployedSupport(s);
           }
       }
       return result;
    }

    /* (non-Javadoc)
     * @see com.ibm.storage.mdm.pm.workload.WorkloadProfileSession#createProfile(com.ibm.storage.mdm.pm.data.WorkloadProfileData)
     */
    public void createProfile(WorkloadProfileData arg0) throws RemoteException, CreateException, IOException {
        EJSDeployedSupport s = getDeployedSupport();
       try {
           // Index 3 marks createProfile. The profile data object is forwarded unchanged and
           // nothing is returned.
           WorkloadProfileSessionBean beanRef = (WorkloadProfileSessionBean) container.preInvoke(this, 3, s);
           beanRef.createProfile(arg0);
       } catch (RemoteException ex) {
           s.setUncheckedException(ex);
       } catch (CreateException ex1) {
           // CreateException from the bean is declared here, so it propagates as a checked
           // exception.
           s.setCheckedException(ex1);
           throw ex1;
       } catch (IOException ex2) {
            s.setCheckedException(ex2);
            throw ex2;
       } catch (Throwable ex3) {
           s.setUncheckedException(ex3);
           throw new RemoteException("bean method raised unchecked exception", ex3);
       } finally {
           try {
               container.postInvoke(this, 3, s);
           } finally {
                putDeployedSupport(s);
           }

       }
    }

    /* (non-Javadoc)
     * @see com.ibm.storage.mdm.pm.workload.WorkloadProfileSession#deleteProfile(java.lang.String)
     */
    public void deleteProfile(String arg0) throws RemoteException, FinderException, RemoveException, IOException {
        EJSDeployedSupport s = getDeployedSupport();
       try {
           // Index 4 marks deleteProfile. FinderException, RemoveException and IOException are
           // each declared, and each gets its own rethrow branch.
           WorkloadProfileSessionBean beanRef = (WorkloadProfileSessionBean) container.preInvoke(this, 4, s);
           beanRef.deleteProfile(arg0);
       } catch (RemoteException ex) {
           s.setUncheckedException(ex);
       } catch (FinderException ex1) {
           s.setCheckedException(ex1);
           throw ex1;
       } catch (RemoveException ex2) {
           s.setCheckedException(ex2);
           throw ex2;
       } catch (IOException ex3) {
            s.setCheckedException(ex3);
            throw ex3;
       } catch (Throwable ex4) {
           s.setUncheckedException(ex4);
           throw new RemoteException("bean method raised unchecked exception", ex4);
       } finally {
           try {
               container.postInvoke(this, 4, s);
           } finally {
                putDeployedSupport(s);
           }
       }
    }

    /* (non-Javadoc)
     * @see com.ibm.storage.mdm.pm.workload.WorkloadProfileSession#modifyProfile(com.ibm.storage.mdm.pm.data.WorkloadProfileData)
     */
    public void modifyProfile(WorkloadProfileData arg0) throws RemoteException, FinderException, IOException {
        EJSDeployedSupport s = getDeployedSupport();
       try {
           // Index 5 marks modifyProfile, with the same checked types as getProfile.
           WorkloadProfileSessionBean beanRef = (WorkloadProfileSessionBean) container.preInvoke(this, 5, s);
           beanRef.modifyProfile(arg0);
       } catch (RemoteException ex) {
           s.setUncheckedException(ex);
       } catch (FinderException ex1) {
           s.setCheckedException(ex1);
           throw ex1;
       } catch (IOException ex2) {
            s.setCheckedException(ex2);
            throw ex2;
       } catch (Throwable ex3) {
           s.setUncheckedException(ex3);
           throw new RemoteException("bean method raised unchecked exception", ex3);
       } finally {
           try {
               container.postInvoke(this, 5, s);
           } finally {
                putDeployedSupport(s);
           }
       }
    }

    public EJSRemoteStatelessWorkloadProfileSession_5d0700c7() throws RemoteException {
        super();
    }

    /* (non-Javadoc)
     * @see com.ibm.storage.mdm.pm.workload.WorkloadProfileSession#predefineProfiles()
     */
    public void predefineProfiles() throws RemoteException, Exception {
        EJSDeployedSupport s = getDeployedSupport();
       try {
           // Index 6 marks predefineProfiles, which takes no arguments.
           WorkloadProfileSessionBean beanRef = (WorkloadProfileSessionBean) container.preInvoke(this, 6, s);
           beanRef.predefineProfiles();
       } catch (RemoteException ex) {
           s.setUncheckedException(ex);
       } catch (RuntimeException ex1) {
           s.setUncheckedException(ex1);
       } catch (Exception ex2) {
            // Because predefineProfiles declares Exception, every other checked exception counts
            // as an application exception and is rethrown as is. That leaves the Throwable branch
            // below only for Errors and other non-Exception throwables.
            s.setCheckedException(ex2);
            throw ex2;
       } catch (Throwable ex3) {
           s.setUncheckedException(ex3);
           throw new RemoteException("bean method raised unchecked exception", ex3);
       } finally {
           try {
               container.postInvoke(this, 6, s);
           } finally {
                putDeployedSupport(s);
           }
       }
    }

    /**
     * Borrows a support object from the container for one call. Each one is returned through
     * putDeployedSupport.
     */
    public EJSDeployedSupport getDeployedSupport() {
        return container.getEJSDeployedSupport(this);
    }

    /**
     * Returns a support object to the container once postInvoke has run.
     */
    public void putDeployedSupport(EJSDeployedSupport support) {
        container.putEJSDeployedSupport(support);
    }

}
