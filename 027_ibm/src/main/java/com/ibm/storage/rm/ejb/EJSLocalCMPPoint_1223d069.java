/*
 * Gives local callers access to one Point entity's fields (addedToGroupBySession, pointNumber,
 * copysetID, pointID and sessionID) by forwarding each getter and setter to the PointBean that the
 * container's preInvoke supplies. Every method borrows an EJSDeployedSupport, calls preInvoke with
 * its own index from 0 to 8, and delegates to the bean method of the same name. It then calls
 * postInvoke with that same index before returning the support object to the container. No method
 * declares a checked exception, so every failure is only recorded on the support object as an
 * unchecked local exception. Only a getter is exposed for pointID; there is no setter for it.
 */
package com.ibm.storage.rm.ejb;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSLocalWrapper;

import java.rmi.RemoteException;

/**
 * Local component wrapper for the Point CMP bean; each call is routed through
 * the container with pre/post invoke using the method's index.
 */
public class EJSLocalCMPPoint_1223d069 extends EJSLocalWrapper implements PointLocal
{

  public boolean getAddedToGroupBySession()
  {
    EJSDeployedSupport deployedSupport = this.container.getEJSDeployedSupport(this);
    // False is what the caller receives when the bean call fails and postInvoke completes without
    // throwing. In the same case getPointNumber returns 0 and the String getters return null.
    boolean addedToGroupBySession=false;
    try {
      // Index 0 is passed again to postInvoke below; the getters use indices 0 to 4 and the
      // setters 5 to 8.
      addedToGroupBySession = ((PointBean) 
		     this.container.preInvoke(this, 0, deployedSupport)).
					     getAddedToGroupBySession();
    } catch (RemoteException ex) {
      // With no checked exception to single out, RemoteException and any other Throwable get
      // identical handling: they are recorded and not rethrown.
      deployedSupport.setUncheckedLocalException(ex);
    } catch (Throwable ex) {
      deployedSupport.setUncheckedLocalException(ex);
    } finally 
    {
      // postInvoke uses the same index that preInvoke received, and it runs whether or not the
      // bean call failed.
      try { this.container.postInvoke(this, 0, deployedSupport);
      } catch (RemoteException ex) 
      {
        deployedSupport.setUncheckedLocalException(ex);
      } finally 
      {
        // The support object goes back to the container even if postInvoke throws an unchecked
        // error.
        this.container.putEJSDeployedSupport(deployedSupport);
      }
    }
    return addedToGroupBySession;
  }

  
  
  public int getPointNumber()
  {
    EJSDeployedSupport deployedSupport = this.container.getEJSDeployedSupport(this);
    int pointNumber=0;
    try {
      // Index 1. The result is a primitive int, so its fallback is 0 rather than null.
      pointNumber = ((PointBean) 
		     this.container.preInvoke(this, 1, deployedSupport)).
					     getPointNumber();
    } catch (RemoteException ex) {
      deployedSupport.setUncheckedLocalException(ex);
    } catch (Throwable ex) {
      deployedSupport.setUncheckedLocalException(ex);
    } finally 
    {
      try { this.container.postInvoke(this, 1, deployedSupport);
      } catch (RemoteException ex) 
      {
        deployedSupport.setUncheckedLocalException(ex);
      } finally 
      {
        this.container.putEJSDeployedSupport(deployedSupport);
      }
    }
    return pointNumber;
  }

  
  public String getCopysetID()
  {
    EJSDeployedSupport deployedSupport = this.container.getEJSDeployedSupport(this);
    String copysetID=null;
    try {
      // Index 2.
      copysetID = ((PointBean) 
		     this.container.preInvoke(this, 2, deployedSupport)).
					     getCopysetID();
    } catch (RemoteException ex) {
      deployedSupport.setUncheckedLocalException(ex);
    } catch (Throwable ex) {
      deployedSupport.setUncheckedLocalException(ex);
    } finally 
    {
      try { this.container.postInvoke(this, 2, deployedSupport);
      } catch (RemoteException ex) 
      {
	deployedSupport.setUncheckedLocalException(ex);
      } finally 
      {
	this.container.putEJSDeployedSupport(deployedSupport);
      }
    }
    return copysetID;
  }

  
  public String getPointID()
  {
    EJSDeployedSupport deployedSupport = this.container.getEJSDeployedSupport(this);
    String pointID=null;
    try {
      // Index 3. The point's identifier can only be read through this interface.
      pointID = ((PointBean) 
		     this.container.preInvoke(this, 3, deployedSupport)).
					     getPointID();
    } catch (RemoteException ex) {
      deployedSupport.setUncheckedLocalException(ex);
    } catch (Throwable ex) {
      deployedSupport.setUncheckedLocalException(ex);
    } finally 
    {
      try { this.container.postInvoke(this, 3, deployedSupport);
      } catch (RemoteException ex) 
      {
	deployedSupport.setUncheckedLocalException(ex);
      } finally 
      {
	this.container.putEJSDeployedSupport(deployedSupport);
      }
    }
    return pointID;
  }

  
  public String getSessionID()
  {
    EJSDeployedSupport deployedSupport = this.container.getEJSDeployedSupport(this);
    String sessionID=null;
    try {
      // Index 4, the last getter.
      sessionID = ((PointBean) 
		     this.container.preInvoke(this, 4, deployedSupport)).
					     getSessionID();
    } catch (RemoteException ex) {
      deployedSupport.setUncheckedLocalException(ex);
    } catch (Throwable ex) {
      deployedSupport.setUncheckedLocalException(ex);
    } finally 
    {
      try { this.container.postInvoke(this, 4, deployedSupport);
      } catch (RemoteException ex) 
      {
	deployedSupport.setUncheckedLocalException(ex);
      } finally 
      {
	this.container.putEJSDeployedSupport(deployedSupport);
      }
    }
    return sessionID;
  }

  
  public void setAddedToGroupBySession(boolean addedToGroupBySession)
  {
    EJSDeployedSupport deployedSupport = this.container.getEJSDeployedSupport(this);
    // Index 5 is the first setter index; each setter forwards its argument unchanged to the bean
    // and has no result to fall back on.
    try {
      ((PointBean) 
		     this.container.preInvoke(this, 5, deployedSupport)).
					     setAddedToGroupBySession(addedToGroupBySession);
    } catch (RemoteException ex) {
      deployedSupport.setUncheckedLocalException(ex);
    } catch (Throwable ex) {
      deployedSupport.setUncheckedLocalException(ex);
    } finally 
    {
      try { this.container.postInvoke(this, 5, deployedSupport);
      } catch (RemoteException ex) 
      {
	deployedSupport.setUncheckedLocalException(ex);
      } finally 
      {
	this.container.putEJSDeployedSupport(deployedSupport);
      }
    }
  }

  
  public void setCopysetID(String copysetID)
  {
    EJSDeployedSupport deployedSupport = this.container.getEJSDeployedSupport(this);
    // Index 6.
    try {
      ((PointBean) 
		     this.container.preInvoke(this, 6, deployedSupport)).
					     setCopysetID(copysetID);
    } catch (RemoteException ex) {
      deployedSupport.setUncheckedLocalException(ex);
    } catch (Throwable ex) {
      deployedSupport.setUncheckedLocalException(ex);
    } finally 
    {
      try { this.container.postInvoke(this, 6, deployedSupport);
      } catch (RemoteException ex) 
      {
	deployedSupport.setUncheckedLocalException(ex);
      } finally 
      {
	this.container.putEJSDeployedSupport(deployedSupport);
      }
    }
  }

  
  
  public void setPointNumber(int pointNumber)
  {
    EJSDeployedSupport deployedSupport = this.container.getEJSDeployedSupport(this);
    // Index 7.
    try {
      ((PointBean) 
		     this.container.preInvoke(this, 7, deployedSupport)).
					     setPointNumber(pointNumber);
    } catch (RemoteException ex) {
      deployedSupport.setUncheckedLocalException(ex);
    } catch (Throwable ex) {
      deployedSupport.setUncheckedLocalException(ex);
    } finally 
    {
      try { this.container.postInvoke(this, 7, deployedSupport);
      } catch (RemoteException ex) 
      {
	deployedSupport.setUncheckedLocalException(ex);
      } finally 
      {
	this.container.putEJSDeployedSupport(deployedSupport);
      }
    }
  }

  
  public void setSessionID(String sessionID)
  {
    EJSDeployedSupport deployedSupport = this.container.getEJSDeployedSupport(this);
    // Index 8, the highest index in this class.
    try {
      ((PointBean) 
		     this.container.preInvoke(this, 8, deployedSupport)).
					     setSessionID(sessionID);
    } catch (RemoteException ex) {
      deployedSupport.setUncheckedLocalException(ex);
    } catch (Throwable ex) {
      deployedSupport.setUncheckedLocalException(ex);
    } finally 
    {
      try { this.container.postInvoke(this, 8, deployedSupport);
      } catch (RemoteException ex) 
      {
	deployedSupport.setUncheckedLocalException(ex);
      } finally 
      {
	this.container.putEJSDeployedSupport(deployedSupport);
      }
    }
  }
}
