/*
 * Routes the Location, DdmCap, DdmSpeed and RankID accessors of a DMESSPhysicalPackage through the
 * EJB container to the bean instance. Every method follows one sequence: take an
 * EJSDeployedSupport from the container, call preInvoke with the method's index to get the bean,
 * and delegate to it. It then records any exception on the support, calls postInvoke with the same
 * index and hands the support back. The indexes 45 to 52 are fixed per method and must stay paired
 * between preInvoke and postInvoke.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.ejs.container.EJSDeployedSupport;

import java.rmi.RemoteException;

/**
 * Local wrapper for the DMESSPhysicalPackage entity: the DMPhysicalPackage wrapper's methods, and
 * those of DMESSPhysicalPackageBean in the same form.
 */
public class EJSLocalCMPDMESSPhysicalPackage_7a7cc093 extends EJSLocalCMPDMPhysicalPackage_06bbc440
    implements DMESSPhysicalPackageLocal {

    public String getLocation() {
        // Stays null unless the bean call assigns it.
        String theReturnValue = null;
        // Taken before the try so that the finally blocks always hand it back with
        // putEJSDeployedSupport.
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        try {
            // preInvoke returns the bean instance to call; index 45 identifies getLocation and is
            // repeated in postInvoke.
            Object beanRef = container.preInvoke(this, 45, s);
            theReturnValue = ((DMESSPhysicalPackageBean) beanRef).getLocation();
        } catch (RemoteException ex) {
            // Exceptions are not rethrown here; whatever their type, they are recorded on the
            // EJSDeployedSupport as unchecked local exceptions.
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                // Runs even when the bean call failed, so the preInvoke bracket always closes.
                container.postInvoke(this, 45, s);
            } catch (RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } finally {
                // Sits in an inner finally, so the support goes back to the container even when
                // postInvoke throws.
                container.putEJSDeployedSupport(s);
            }
        }
        return theReturnValue;
    }

    /**
     * Same bracket with index 46; a setter has no return value to hold.
     */
    public void setLocation(String l) {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        try {
            Object beanRef = container.preInvoke(this, 46, s);
            ((DMESSPhysicalPackageBean) beanRef).setLocation(l);
        } catch (RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                container.postInvoke(this, 46, s);
            } catch (RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
    }

    public float getDdmCap() {
        // Starts at 0, the value held unless the bean call assigns it.
        float theReturnValue = 0;
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        try {
            Object beanRef = container.preInvoke(this, 47, s);
            theReturnValue = ((DMESSPhysicalPackageBean) beanRef).getDdmCap();
        } catch (RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                container.postInvoke(this, 47, s);
            } catch (RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
        return theReturnValue;
    }

    /**
     * Index 48, paired with the 47 of getDdmCap.
     */
    public void setDdmCap(float ddm) {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        try {
            Object beanRef = container.preInvoke(this, 48, s);
            ((DMESSPhysicalPackageBean) beanRef).setDdmCap(ddm);
        } catch (RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                container.postInvoke(this, 48, s);
            } catch (RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
    }

    /**
     * Index 49; starts from null, like getLocation.
     */
    public String getDdmSpeed() {
        String theReturnValue = null;
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        try {
            Object beanRef = container.preInvoke(this, 49, s);
            theReturnValue = ((DMESSPhysicalPackageBean) beanRef).getDdmSpeed();
        } catch (RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                container.postInvoke(this, 49, s);
            } catch (RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
        return theReturnValue;
    }

    /**
     * Index 50.
     */
    public void setDdmSpeed(String ddmspeed) {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        try {
            Object beanRef = container.preInvoke(this, 50, s);
            ((DMESSPhysicalPackageBean) beanRef).setDdmSpeed(ddmspeed);
        } catch (RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                container.postInvoke(this, 50, s);
            } catch (RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
    }

    /**
     * Index 51, paired with the 52 of setRankID.
     */
    public String getRankID() {
        String theReturnValue = null;
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        try {
            Object beanRef = container.preInvoke(this, 51, s);
            theReturnValue = ((DMESSPhysicalPackageBean) beanRef).getRankID();
        } catch (RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                container.postInvoke(this, 51, s);
            } catch (RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
        return theReturnValue;
    }

    /**
     * Index 52, the highest this wrapper uses.
     */
    public void setRankID(String rankID) {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        try {
            Object beanRef = container.preInvoke(this, 52, s);
            ((DMESSPhysicalPackageBean) beanRef).setRankID(rankID);
        } catch (RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                container.postInvoke(this, 52, s);
            } catch (RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
    }
}
