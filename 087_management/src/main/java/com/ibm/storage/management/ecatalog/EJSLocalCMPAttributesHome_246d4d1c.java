/*
 * Implements the local home interfaces for the attributes entity by wrapping each call in
 * container bookkeeping before passing it to the home bean. Every method follows the same order:
 * get an EJSDeployedSupport from the container, call preInvoke with the method's fixed id to get
 * the home bean, delegate to the bean's local variant, and record any exception on the support
 * object. It then calls postInvoke and finally hands the support object back with
 * putEJSDeployedSupport. The support object is the only state shared across these steps, and it
 * belongs to a single call.
 */
package com.ibm.storage.management.ecatalog;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSLocalWrapper;
import com.ibm.ejs.container.EJSWrapperBase;
import com.ibm.storage.management.ecatalog.websphere_deploy.AttributesBeanInternalLocalHome_246d4d1c;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Vector;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.FinderException;
import javax.ejb.RemoveException;

//-----------------------------------------------------------------------
// Local Home Wrapper class implementation
//-----------------------------------------------------------------------


public class EJSLocalCMPAttributesHome_246d4d1c extends EJSLocalWrapper implements AttributesLocalHome, AttributesBeanInternalLocalHome_246d4d1c {



    /**
     * Creates through the home bean's create_Local with the attribute id and name. If a
     * non-checked exception is recorded and postInvoke completes normally, the method falls
     * through and returns the initial null.
     */
    public AttributesLocal create(String attributeID, String name)
            throws CreateException
    {
        // Each method here uses its own id, 0 through 4, and passes that one variable to both
        // preInvoke and postInvoke so the container sees the same method on entry and exit.
        int methodId = 0;
     
        
        // The support object is fetched before the try so the finally block can pass it to
        // postInvoke and give it back even when preInvoke itself fails.
        EJSDeployedSupport s = ((EJSWrapperBase) this).container.getEJSDeployedSupport(this);
        AttributesLocal result=null;
        
        try
        {               
            // preInvoke returns the home bean to call for this invocation, and the cast expects
            // that home bean class.
            EJSCMPAttributesHomeBean_246d4d1c beanO=
            	(EJSCMPAttributesHomeBean_246d4d1c)((EJSWrapperBase) this).container.preInvoke(this, methodId, s);
            result = (AttributesLocal) beanO.create_Local(attributeID, name);
        }
        catch (CreateException ex)
        {
            // The checked CreateException is noted on the support object for postInvoke and then
            // rethrown to the caller as is.
            s.setCheckedException(ex);
            throw ex;
        }
        catch (RemoteException ex)
        {
            // A RemoteException is recorded as an unchecked local exception, and this catch does
            // not rethrow, so what happens next rests on postInvoke acting on what was recorded.
            s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
        	// The nested finally makes putEJSDeployedSupport run even if postInvoke throws, so the
        	// support object is returned on every path. A RemoteException from postInvoke is
        	// recorded on the support object and not rethrown here.
        	try
        	{
        		((EJSWrapperBase) this).container.postInvoke(this, methodId, s);
        	}
        	catch(RemoteException ex)
        	{
        		s.setUncheckedLocalException(ex);
        	}
			finally
			{
        		((EJSWrapperBase) this).container.putEJSDeployedSupport(s);
			}        	
        }
        return result;
    }
    
    
    
    public AttributesLocal create(String attributeID, String name, Vector bundledVector, String text)
            throws CreateException
    {
        // Id 1. The four-argument create follows the same sequence as the two-argument one and
        // passes the vector and text straight through to create_Local.
        int methodId = 1;
     
        
        EJSDeployedSupport s = ((EJSWrapperBase) this).container.getEJSDeployedSupport(this);
        AttributesLocal result=null;
        
        try
        {               
            EJSCMPAttributesHomeBean_246d4d1c beanO=
            	(EJSCMPAttributesHomeBean_246d4d1c)((EJSWrapperBase) this).container.preInvoke(this, methodId, s);
            result = (AttributesLocal) beanO.create_Local(attributeID, name, bundledVector, text);
        }
        catch (CreateException ex)
        {
            s.setCheckedException(ex);
            throw ex;
        }
        catch (RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
        	try
        	{
        		((EJSWrapperBase) this).container.postInvoke(this, methodId, s);
        	}
        	catch(RemoteException ex)
        	{
        		s.setUncheckedLocalException(ex);
        	}
			finally
			{
        		((EJSWrapperBase) this).container.putEJSDeployedSupport(s);
			}        	
        }
        return result;
    }
    
    
    public AttributesLocal findByPrimaryKey(AttributesKey key)
            throws javax.ejb.FinderException
    {
        int methodId = 2;
     
        
        EJSDeployedSupport s = ((EJSWrapperBase) this).container.getEJSDeployedSupport(this);
        AttributesLocal result=null;
        
        try
        {               
            EJSCMPAttributesHomeBean_246d4d1c beanO=
            	(EJSCMPAttributesHomeBean_246d4d1c)((EJSWrapperBase) this).container.preInvoke(this, methodId, s);
            // Delegates to findByPrimaryKey_Local with the AttributesKey. A FinderException is
            // recorded as checked and rethrown, while any other failure leaves result null.
            result = (AttributesLocal) beanO.findByPrimaryKey_Local(key);
        }
        catch (FinderException ex)
        {
            s.setCheckedException(ex);
            throw ex;
        }
        catch (RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
        	try
        	{
        		((EJSWrapperBase) this).container.postInvoke(this, methodId, s);
        	}
        	catch(RemoteException ex)
        	{
        		s.setUncheckedLocalException(ex);
        	}
			finally
			{
        		((EJSWrapperBase) this).container.putEJSDeployedSupport(s);
			}        	
        }
        return result;
    }


    public java.util.Collection findAttributebyAttributeID(String attributeID)
            throws javax.ejb.FinderException
    {
        int methodId = 3;
     
        
        EJSDeployedSupport s = ((EJSWrapperBase) this).container.getEJSDeployedSupport(this);
        Collection result=null;
        
        try
        {               
            EJSCMPAttributesHomeBean_246d4d1c beanO=
            	(EJSCMPAttributesHomeBean_246d4d1c)((EJSWrapperBase) this).container.preInvoke(this, methodId, s);
            // The collection from the home bean's local finder is returned as given. If an
            // unchecked exception is recorded, the method returns null instead of a collection.
            result = (java.util.Collection) beanO.findAttributebyAttributeID_Local(attributeID);
        }
        catch (FinderException ex)
        {
            s.setCheckedException(ex);
            throw ex;
        }
        catch (RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
        	try
        	{
        		((EJSWrapperBase) this).container.postInvoke(this, methodId, s);
        	}
        	catch(RemoteException ex)
        	{
        		s.setUncheckedLocalException(ex);
        	}
			finally
			{
        		((EJSWrapperBase) this).container.putEJSDeployedSupport(s);
			}        	
        }
        return result;
    }
    
    
    
    
  
     public void remove(Object primaryKey)
        throws RemoveException, EJBException
     {
        // Id 4, for removal by primary key. This method returns nothing and has an extra
        // EJBException catch, which is recorded like the other unchecked exceptions rather than
        // rethrown.
        int methodId = 4;
     
        
        EJSDeployedSupport s = ((EJSWrapperBase) this).container.getEJSDeployedSupport(this);
        
        try
        {               
            EJSCMPAttributesHomeBean_246d4d1c beanO=
            	(EJSCMPAttributesHomeBean_246d4d1c)((EJSWrapperBase) this).container.preInvoke(this, methodId, s);
            // The key is passed as a plain Object, so the home bean's remove determines how it is
            // read.
            beanO.remove(primaryKey);
        }
        catch (RemoveException ex)
        {
            s.setCheckedException(ex);
            throw ex;
        }
        catch (EJBException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch (RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
        	try
        	{
        		((EJSWrapperBase) this).container.postInvoke(this, methodId, s);
        	}
        	catch(RemoteException ex)
        	{
        		s.setUncheckedLocalException(ex);
        	}
			finally
			{
        		((EJSWrapperBase) this).container.putEJSDeployedSupport(s);
			}        	
        }
    }
}
