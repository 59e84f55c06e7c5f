/*
 * Gives local callers read and write access to a pool's description and location by taking the
 * PoolsBean instance from preInvoke and calling its matching accessor. The getters use indices 0
 * and 1 and the setters 2 and 3, each passed identically to preInvoke and postInvoke. No method
 * declares a checked exception, so every failure, remote or otherwise, is recorded on s with
 * setUncheckedLocalException. None is rethrown from the catch blocks.
 */
package com.ibm.storage.management.ecatalog;

// Local wrapper: each call is dispatched to the bean between the container's preInvoke and postInvoke.
public class EJSLocalCMPPools_208500ca extends com.ibm.ejs.container.EJSLocalWrapper implements PoolsLocal
{   
 /**
  * If preInvoke or getDescription fails, vc keeps its initial null. That null is returned once
  * postInvoke and the put have run.
  */
 public String getDescription()  
    {
        com.ibm.ejs.container.EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        String vc = null;
 try {
       // preInvoke here yields the pool bean instance, cast to PoolsBean, rather than a home bean.
       PoolsBean cc = (PoolsBean)container.preInvoke(this, 0, s);
       vc=cc.getDescription();
      } catch (java.rmi.RemoteException ex) {
        s.setUncheckedLocalException(ex);
      } catch (Throwable ex) {
        s.setUncheckedLocalException(ex);
      } finally {
         	try {
              container.postInvoke(this, 0, s);
           } catch (java.rmi.RemoteException ex) {
                 s.setUncheckedLocalException(ex);
           } finally {
               container.putEJSDeployedSupport(s);
      }
           }
       
       return vc;
    }

 /**
  * Same flow as getDescription under index 1, returning null for location if the call fails.
  */
 public String getLocation()  
    {
        com.ibm.ejs.container.EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        String vc = null;
 try {
       PoolsBean cc = (PoolsBean)container.preInvoke(this, 1, s);
       vc=cc.getLocation();
      } catch (java.rmi.RemoteException ex) {
        s.setUncheckedLocalException(ex);
      } catch (Throwable ex) {
        s.setUncheckedLocalException(ex);
      } finally {
         	try {
              container.postInvoke(this, 1, s);           
          } catch (java.rmi.RemoteException ex) {
                 s.setUncheckedLocalException(ex);
           } finally {
               container.putEJSDeployedSupport(s);
      }
           }
       
       return vc;
    }

 /**
  * The new description goes straight to the bean's setter. Nothing is returned, so a failure shows
  * up only in what is recorded on s before postInvoke.
  */
 public void setDescription(String description)  
    {
        com.ibm.ejs.container.EJSDeployedSupport s = container.getEJSDeployedSupport(this);
 try {
       PoolsBean cc = (PoolsBean)container.preInvoke(this, 2, s);
       cc.setDescription(description);
      } catch (java.rmi.RemoteException ex) {
        s.setUncheckedLocalException(ex);
      } catch (Throwable ex) {
        s.setUncheckedLocalException(ex);
      } finally {
         	try {
              container.postInvoke(this, 2, s);           
          } catch (java.rmi.RemoteException ex) {
                 s.setUncheckedLocalException(ex);
           } finally {
               container.putEJSDeployedSupport(s);
      }
           }
       
    }

 /**
  * Same flow as setDescription under index 3.
  */
 public void setLocation(String location)  
    {
        com.ibm.ejs.container.EJSDeployedSupport s = container.getEJSDeployedSupport(this);
 try {
       PoolsBean cc = (PoolsBean)container.preInvoke(this, 3, s);
       cc.setLocation(location);
      } catch (java.rmi.RemoteException ex) {
        s.setUncheckedLocalException(ex);
      } catch (Throwable ex) {
        s.setUncheckedLocalException(ex);
      } finally {
         	try {
              container.postInvoke(this, 3, s);           
          } catch (java.rmi.RemoteException ex) {
                 s.setUncheckedLocalException(ex);
           } finally {
               // The nested finally gives s back even if postInvoke throws.
               container.putEJSDeployedSupport(s);
      }
           }
       
    }

}
