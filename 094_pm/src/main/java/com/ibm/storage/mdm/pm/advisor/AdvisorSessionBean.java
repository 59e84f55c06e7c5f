/*
 * Serves the advisor API as a session bean by forwarding each call to one of two helpers held per
 * bean instance. A ConfigMapper handles host, volume and configuration mapping, and a LunAdvisor
 * handles advise and acceptAdvice. Both helpers are created lazily on first use. The LunAdvisor is
 * built around the ConfigMapper the bean holds at that moment, so the two share mapper state.
 * close() drops both references, so the next call starts with fresh helpers; the lifecycle
 * callbacks only log, apart from ejbRemove clearing the mapper.
 */
package com.ibm.storage.mdm.pm.advisor;

import com.ibm.storage.mdm.pm.advimpl.ConfigMapper;
import com.ibm.storage.mdm.pm.advimpl.LunAdvisor;
import com.ibm.storage.mdm.pm.client.AdvisorService;
import com.ibm.storage.mdm.pm.data.AccessDeniedException;
import com.ibm.storage.mdm.pm.data.DeviceCfgDataException;
import com.ibm.storage.mdm.pm.data.HostAssignmentException;
import com.ibm.storage.mdm.pm.data.InsufficientSpaceException;
import com.ibm.storage.mdm.pm.data.InvalidParameterException;
import com.ibm.storage.mdm.pm.data.MaxSizeTooSmallException;
import com.ibm.storage.mdm.pm.data.MinSizeTooLargeException;
import com.ibm.storage.mdm.pm.data.PerfActivityTime;
import com.ibm.storage.mdm.pm.data.WorkloadProfileData;

import java.sql.SQLException;
import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

/////////////////////////////////////////////////////////////////////
//
// BASIC J2EE Class:  AdvisorSessionBean
//
//  This class contains the code for an EJB Session bean.  This EJB will
//  implement the advisor service API for the UIF to use.  all functions of the
//  API will be processed by here.
//  It exports the AdvisorService interface for use by the J2EE component which
//  is here implemented by AdvisorSessionBean.
//
public class AdvisorSessionBean
    implements SessionBean,
               AdvisorService {
    /**
     * Set by the container through setSessionContext before ejbCreate runs; the lifecycle logging
     * reads the EJB object from it.
     */
    private SessionContext scSessionCtx;

    // Lazily created by getMapper() and getAnalyzer().
    private ConfigMapper    cmMapper;
    /**
     * Wraps the cmMapper instance that existed when it was first built, so advice works against
     * the same mapper state as the retrieve and mapConfig calls.
     */
    private LunAdvisor      laMain;


    // Get the session context event delegate.
    public SessionContext getSessionContext() {
        return scSessionCtx;
    }


    // Set the session context event delegate.
    public void setSessionContext(SessionContext scSessionCtx) {
        this.scSessionCtx = scSessionCtx;
    }


    // Create support.
    public void ejbCreate()
        throws CreateException {
        System.out.println("AdvisorSessionBean.ejbCreate() called.");
        System.out.print("   EjbObject: ");
        // Any failure while fetching the EJB object, including a context that was never set, is
        // caught, so creation logs "unknown" instead of failing.
        try {System.out.println(" (" + scSessionCtx.getEJBObject().hashCode() + ")");}catch(Exception exc) {System.out.println("unknown");}
    }


    // Remove support.
    public void ejbRemove() {
        System.out.println("AdvisorSessionBean.ejbRemove() called.");
        System.out.print("   EjbObject: ");
        try {System.out.println(" (" + scSessionCtx.getEJBObject().hashCode() + ")");}catch(Exception exc) {System.out.println("unknown");}
        // Drops the mapper reference so it can be collected once the bean is removed.
        cmMapper = null;
    }


    // Activation support.
    public void ejbActivate() {
        System.out.println("AdvisorSessionBean.ejbActivate() called.");
        System.out.print("   EjbObject: ");
        try {System.out.println(" (" + scSessionCtx.getEJBObject().hashCode() + ")");}catch(Exception exc) {System.out.println("unknown");}
    } 


    // Passivation support.
    public void ejbPassivate() {
        System.out.println("AdvisorSessionBean.ejbPassivate() called.");
        System.out.print("   EjbObject: ");
        try {System.out.println(" (" + scSessionCtx.getEJBObject().hashCode() + ")");}catch(Exception exc) {System.out.println("unknown");}
    }


    // Get the current mapper for this session.
    public ConfigMapper getMapper() {
        // The first check avoids locking once the mapper exists. The second check inside the lock
        // stops two callers that both saw null from building two mappers.
        if (cmMapper == null) {
            synchronized(this) {
                if (cmMapper == null) {
                    cmMapper = new ConfigMapper();
                }
            }
        }
        return cmMapper;
    }


    // Get the current analyzer for this session.
    public LunAdvisor getAnalyzer() {
        if (laMain == null) {
            synchronized(this) {
                if (laMain == null) {
                    // getMapper() is called while this thread already holds the lock on this. That
                    // works because Java monitors are reentrant, so the nested synchronized block
                    // in getMapper() does not block.
                    laMain = new LunAdvisor(getMapper());
                }
            }
        }
        return laMain;
    }


    //-----------//
    // API Calls //
    //-----------//


    public Collection retrieveHostData(Collection active)
        throws AccessDeniedException,
               DeviceCfgDataException,
               InvalidParameterException {
        System.out.println("AdvisorSessionBean.retrieveHostData() calling ConfigMapper");
        // This method adds no handling, so each declared exception comes straight from
        // ConfigMapper.
        return getMapper().retrieveHostData(active);
    }


    public Collection retrieveVolumeData(Collection active)
        throws AccessDeniedException,
               DeviceCfgDataException,
               InvalidParameterException {
        System.out.println("AdvisorSessionBean.retrieveVolumeData() calling ConfigMapper");
        return getMapper().retrieveVolumeData(active);
    }


    public Collection retrieveVolumeList(Collection active)
        throws AccessDeniedException,
               DeviceCfgDataException,
               InvalidParameterException {
        System.out.println("AdvisorSessionBean.retrieveVolumeList() calling ConfigMapper");
        return getMapper().retrieveVolumeList(active);
    }


    public Collection mapConfig(Collection active,
                                Collection preferred,
                                boolean useLeastAccessed,
                                long minVolSize,
                                long maxVolSize,
                                long incrVolSize,
                                boolean noExisting,
                                PerfActivityTime period)
        throws AccessDeniedException,
               InsufficientSpaceException,
               MinSizeTooLargeException,
               MaxSizeTooSmallException,
               HostAssignmentException,
               InvalidParameterException,
               DeviceCfgDataException,
               SQLException {
        System.out.println("AdvisorSessionBean.configMap() calling ConfigMapper");
        // All eight arguments are forwarded in the same order; the size bounds and the increment
        // are passed as given, with no checking in this bean.
        return getMapper().mapConfig(active, preferred, useLeastAccessed,
                                     minVolSize, maxVolSize, incrVolSize,
                                     noExisting, period);
    }


    public Collection advise(long capacity,
                             long minVolSize,
                             long maxVolSize,
                             WorkloadProfileData fitness,
                             Collection values,
                             long growth)
        throws InsufficientSpaceException,
               MinSizeTooLargeException,
               MaxSizeTooSmallException,
               HostAssignmentException,
               InvalidParameterException {
        System.out.println("AdvisorSessionBean.advise() calling LunAdvisor");
        // Creating the analyzer here also forces the mapper into existence if no earlier call made
        // it.
        return getAnalyzer().advise(capacity, minVolSize, maxVolSize, fitness,
                                    values, growth);
    }


    public void acceptAdvice() {
        System.out.println("AdvisorSessionBean.acceptAdvise() calling LunAdvisor");
        // Goes to the LunAdvisor held by this bean, the same one earlier advise() calls used,
        // unless close() discarded it in between, in which case a new one is built.
        getAnalyzer().acceptAdvice();
    }


    public void close() {
        System.out.println("AdvisorSessionBean.close() discarding session");
        // After this, getMapper() and getAnalyzer() rebuild both helpers on the next API call, so
        // close() resets the session rather than leaving the bean unusable.
        cmMapper = null;
        laMain = null;
    }
}
