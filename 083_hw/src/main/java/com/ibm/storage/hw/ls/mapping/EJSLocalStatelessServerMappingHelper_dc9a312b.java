/*
 * Forwards the five ServerMappingHelperLocal calls to a ServerMappingHelperBean through the
 * container. Each method gets an EJSDeployedSupport and asks preInvoke for the bean instance under
 * a fixed index: 0 add, 1 remove all, 2 remove all at a location, 3 remove one, 4 list locations.
 * It then calls the bean method of the same name. In finally it calls postInvoke with that same
 * index and hands the support object back. No checked exceptions are declared, so every failure
 * goes to setUncheckedLocalException.
 */
package com.ibm.storage.hw.ls.mapping;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSLocalWrapper;

import java.rmi.RemoteException;

public class EJSLocalStatelessServerMappingHelper_dc9a312b
    extends EJSLocalWrapper
    implements ServerMappingHelperLocal {

    public boolean addClusterToLocation(java.lang.String aSVCCluster, java.lang.String aServerLocation) {
        final EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        // This default is returned when the bean call does not complete and recording the
        // exception returns instead of throwing.
        boolean result = false;
        try {
            // preInvoke supplies the bean instance for this call, and the cast to
            // ServerMappingHelperBean lets the wrapper call the implementation method directly.
            result = ((ServerMappingHelperBean) container.preInvoke(this, 0, s))
                .addClusterToLocation(aSVCCluster, aServerLocation);
        }
        catch (RemoteException ex) {
            // RemoteException is caught separately from Throwable but handled the same way.
            s.setUncheckedLocalException(ex);

        }
        catch (Throwable ex) {
            s.setUncheckedLocalException(ex);

        }
        finally {
            // postInvoke runs whether the bean call succeeded or failed, so the container always
            // sees the end of the call.
            try {
                container.postInvoke(this, 0, s);
            }
            catch (RemoteException ex) {
                s.setUncheckedLocalException(ex);

            }
            finally {
                // The support object is returned in a nested finally so it goes back even if
                // postInvoke throws.
                container.putEJSDeployedSupport(s);

            }

        }
        return result;
    }

    public boolean removeAllClusterServerMappings() {
        final EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        boolean result = false;
        try {
            // Index 1 belongs to the no-argument overload and the String overload uses 2, so the
            // container can tell the two overloads apart.
            result = ((ServerMappingHelperBean) container.preInvoke(this, 1, s))
                .removeAllClusterServerMappings();
        }
        catch (RemoteException ex) {
            s.setUncheckedLocalException(ex);

        }
        catch (Throwable ex) {
            s.setUncheckedLocalException(ex);

        }
        finally {
            try {
                container.postInvoke(this, 1, s);
            }
            catch (RemoteException ex) {
                s.setUncheckedLocalException(ex);

            }
            finally {
                container.putEJSDeployedSupport(s);

            }

        }
        return result;
    }

    public boolean removeAllClusterServerMappings(java.lang.String aServerLocation) {
        final EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        boolean result = false;
        try {
            result = ((ServerMappingHelperBean) container.preInvoke(this, 2, s))
                .removeAllClusterServerMappings(aServerLocation);
        }
        catch (RemoteException ex) {
            s.setUncheckedLocalException(ex);

        }
        catch (Throwable ex) {
            s.setUncheckedLocalException(ex);

        }
        finally {
            try {
                container.postInvoke(this, 2, s);
            }
            catch (RemoteException ex) {
                s.setUncheckedLocalException(ex);

            }
            finally {
                container.putEJSDeployedSupport(s);

            }

        }
        return result;
    }

    public boolean removeClusterFromLocation(java.lang.String aSVCCluster, java.lang.String aServerLocation) {
        final EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        boolean result = false;
        try {
            result = ((ServerMappingHelperBean) container.preInvoke(this, 3, s))
                .removeClusterFromLocation(aSVCCluster, aServerLocation);
        }
        catch (RemoteException ex) {
            s.setUncheckedLocalException(ex);

        }
        catch (Throwable ex) {
            s.setUncheckedLocalException(ex);

        }
        finally {
            try {
                container.postInvoke(this, 3, s);
            }
            catch (RemoteException ex) {
                s.setUncheckedLocalException(ex);

            }
            finally {
                container.putEJSDeployedSupport(s);

            }

        }
        return result;
    }

    public java.util.Collection getAllServerLocations() {
        final EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        // Result stays null when the bean call fails. The bean itself also returns null when its
        // finder fails, so callers see null in both cases.
        java.util.Collection result = null;
        try {
            result = ((ServerMappingHelperBean) container.preInvoke(this, 4, s))
                .getAllServerLocations();
        }
        catch (RemoteException ex) {
            s.setUncheckedLocalException(ex);

        }
        catch (Throwable ex) {
            s.setUncheckedLocalException(ex);

        }
        finally {
            try {
                container.postInvoke(this, 4, s);
            }
            catch (RemoteException ex) {
                s.setUncheckedLocalException(ex);

            }
            finally {
                container.putEJSDeployedSupport(s);

            }

        }
        return result;
    }

}
