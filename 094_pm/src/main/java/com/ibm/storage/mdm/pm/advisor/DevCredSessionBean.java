package com.ibm.storage.mdm.pm.advisor;

import com.ibm.storage.mdm.pm.data.DevCredData;
import com.ibm.storage.mdm.pm.data.InvalidParameterException;

import java.io.IOException;
import java.util.Collection;
import java.util.Iterator;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.FinderException;
import javax.ejb.RemoveException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

/////////////////////////////////////////////////////////////////////
//
// BASIC J2EE Class:  DevCredSessionBean
//
// This class contains the code for an EJB Session bean.  These methods will
// implement the device credentials API for the UIF to use.
//
public class DevCredSessionBean implements SessionBean {
    private SessionContext scSessionCtx;
    private DeviceCredentials dcObj;

    // Get the session context event delegate.
    public SessionContext getSessionContext() {
        return this.scSessionCtx;
    }

    // Set the session context event delegate.
    public void setSessionContext(SessionContext scSessionCtx) {
        this.scSessionCtx = scSessionCtx;
    }

    // Create support.
    public void ejbCreate() throws CreateException {
        try {
            dcObj = new DeviceCredentials();
        } catch (Exception exc) {
            throw new CreateException("Creation of DevCredSession bean failed ("
                                      + exc.toString() + ")");
        }
    }

    // Remove support.
    public void ejbRemove() {
        dcObj = null;
    }

    // Activation support.
    public void ejbActivate() {
        try {
            dcObj = new DeviceCredentials();
        } catch (Exception exc) {
            // ejbActivate declares no checked exception, so a failure is printed and reported
            // to the container as a system exception.
            System.out.println("Activation of DevCredSession bean failed ("
                               + exc.toString() + ")");
            throw new EJBException("Activation of DevCredSession bean failed ("
                                   + exc.toString() + ")");
        }
    }

    // Passivation support.
    public void ejbPassivate() {
        // ejbActivate() builds a new DeviceCredentials, so nothing held by this one survives
        // passivation.
        dcObj = null;
    }

    public void createCredentials(DevCredData dcdCreds)
        throws CreateException, IOException {
        // ejbActivate() raises an EJBException if dcObj could not be recreated.
        dcObj.createCredentials(dcdCreds);
    }

    public void modifyCredentials(DevCredData dcdCreds)
        throws FinderException, IOException {
        dcObj.modifyCredentials(dcdCreds);
    }

    public void deleteCredentials(String strDeviceId)
        throws FinderException, RemoveException, IOException {
        dcObj.deleteCredentials(strDeviceId);
    }

    public DevCredData getCredentials(String strDeviceId)
        throws FinderException, IOException {
        DevCredData dcdRet = dcObj.getCredentials(strDeviceId);
        if (dcdRet != null) {
            // The password is obscured before the data leaves the bean. A null result is returned
            // as is.
            dcdRet.obscurePassword();
        }
        return dcdRet;
    }

    public Collection getAllCredentials()
        throws FinderException, IOException {
        // A null collection and null elements pass through untouched. Every other element has its
        // password obscured.
        Collection dcdRet = dcObj.getAllCredentials();
        DevCredData data = null;
        if (dcdRet != null) {
            for (Iterator iter = dcdRet.iterator(); iter.hasNext(); ) {
                data = (DevCredData)iter.next();
                if (data != null) {
                    data.obscurePassword();
                }
            }
        }
        return dcdRet;
    }

    public DevCredData[] validateCredentials(String[] strDeviceIds)
        throws InvalidParameterException, FinderException, IOException {
        // Entries that are null keep their index, so the result lines up with the requested ids.
        DevCredData[] dcdRet = dcObj.validateCredentials(strDeviceIds);
        if (dcdRet != null) {
            for (int index = 0; index < dcdRet.length; index++) {
                if (dcdRet[index] != null) {
                    dcdRet[index].obscurePassword();
                }
            }
        }
        return dcdRet;
    }
}
