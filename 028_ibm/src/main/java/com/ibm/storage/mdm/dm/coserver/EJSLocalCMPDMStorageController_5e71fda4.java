/*
 * Gives local callers access to a storage-controller bean by routing every call through a
 * container instead of calling the bean directly. Each public method follows the same sequence. It
 * borrows an EJSDeployedSupport from the inherited container. It calls preInvoke with the method's
 * own index to get the bean instance, casts that to DMStorageControllerBean and forwards the
 * arguments to the bean method of the same name. It then calls postInvoke with the same index and
 * hands the support object back with putEJSDeployedSupport. The indices run from 0 to 31, one per
 * method, and each method passes its own index to both preInvoke and postInvoke.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.cim.CIMObjectPath;
import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSLocalWrapper;
import com.ibm.storage.mdm.dm.coserver.common.HashtableResultExt;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import javax.management.AttributeNotFoundException;

/**
 * Holds no state of its own; the only shared object is the container inherited from
 * EJSLocalWrapper, and each call gets its own EJSDeployedSupport. When adding or reordering
 * methods, the index passed to preInvoke and postInvoke must stay paired within a method and must
 * not collide with another method's index.
 */
public class EJSLocalCMPDMStorageController_5e71fda4 extends EJSLocalWrapper
		implements DMStorageControllerLocal {
	/**
	 * Forwards the vector and object name to the bean's update under index 0 and returns the
	 * bean's answer.
	 */
	public boolean update(Vector vDM, String sDMObjectName) {

		// The support object is fetched before the try block so that the finally block can always
		// pass it to postInvoke and putEJSDeployedSupport, whichever path the call takes.
		EJSDeployedSupport localEJSDeployedSupport = this.container
				.getEJSDeployedSupport(this);
		// False is the default. If the bean call throws and the finally block completes normally,
		// false is what the caller receives.
		boolean bool = false;

		try {
			// preInvoke with index 0 returns the bean instance that the container chose for this
			// call. The cast to DMStorageControllerBean fails with a ClassCastException, caught
			// below, if the container returns any other type.
			boolean bool1 = ((DMStorageControllerBean) this.container
					.preInvoke(this, 0, localEJSDeployedSupport))
					.update(vDM, sDMObjectName);

			// This assignment runs only when the bean returns normally, so a thrown exception
			// leaves the default in place rather than a partial value.
			bool = bool1;
		} catch (RemoteException localRemoteException) {
			// A RemoteException from preInvoke or from the bean is not rethrown here; it is
			// recorded on the support object as an unchecked local exception for postInvoke to
			// see.
			localEJSDeployedSupport.setUncheckedLocalException(localRemoteException);
		} catch (Throwable localThrowable) {
			// Every other failure, including runtime exceptions and errors, is recorded the same
			// way. This catch sits after the RemoteException catch, since Java rejects a narrower
			// catch placed after a broader one.
			localEJSDeployedSupport.setUncheckedLocalException(localThrowable);
		} finally {
			// The nested try keeps a RemoteException from postInvoke from escaping. The inner
			// finally still returns the support object even if postInvoke fails.
			try {
				// postInvoke must receive the same index, 0, and the same support object that
				// preInvoke received, so the container can pair the end of the call with its
				// start.
				this.container.postInvoke(this, 0, localEJSDeployedSupport);
			} catch (RemoteException localRemoteException1) {
				localEJSDeployedSupport
						.setUncheckedLocalException(localRemoteException1);
			} finally {
				// Returning the support object sits in the innermost finally, so it runs after
				// every path, including a postInvoke that throws something other than
				// RemoteException.
				this.container.putEJSDeployedSupport(localEJSDeployedSupport);
			}
		}
		// The value returned is either the bean's result or the false default.
		return bool;
	}
 /**
  * Asks the bean isOfType1750 under index 1, with the same borrow, preInvoke, postInvoke and
  * return sequence as update.
  */
 public boolean isOfType1750()
 {
     EJSDeployedSupport localEJSDeployedSupport =
         ((EJSDeployedSupport)this.container.getEJSDeployedSupport(this));
     boolean bool = false;
     try
     {
         // Index 1 here and in the postInvoke below identify this method to the container.
         // Changing one without the other would pair the wrong start and end of the call.
         boolean bool1=(boolean) ((DMStorageControllerBean)this.container.preInvoke(this, 1,
                 localEJSDeployedSupport)).isOfType1750();
         bool = bool1;
     }
     catch (RemoteException localRemoteException)
     {
          // A RemoteException is recorded rather than thrown, so callers of this method never see
          // it directly from this catch.
          localEJSDeployedSupport.setUncheckedLocalException(localRemoteException);
     }
     catch (Throwable localThrowable)
     {
         localEJSDeployedSupport.setUncheckedLocalException(localThrowable);
     }
     finally
     {
         try{
             // A failure recorded above is visible to postInvoke through the support object, since
             // the same instance is passed here.
             this.container.postInvoke(this, 1, localEJSDeployedSupport);
         } catch (RemoteException localRemoteException1) {
              localEJSDeployedSupport.setUncheckedLocalException(localRemoteException1);
         } finally {
              this.container.putEJSDeployedSupport(localEJSDeployedSupport);
         }
     }
     return bool;
 }  

 /**
  * Forwards isOfType2105 under index 2 and returns false if the bean call fails and the finally
  * block completes normally.
  */
 public boolean isOfType2105()
 {
     EJSDeployedSupport localEJSDeployedSupport =
         ((EJSDeployedSupport)this.container.getEJSDeployedSupport(this));
     boolean bool = false;
     try
     {
         // For example, if the bean answers true, bool1 holds true, bool takes it on the next line
         // and true is returned after postInvoke with index 2.
         boolean bool1=(boolean) ((DMStorageControllerBean)this.container.preInvoke(this, 2,
                 localEJSDeployedSupport)).isOfType2105();
         bool = bool1;
     }
     catch (RemoteException localRemoteException)
     {
          localEJSDeployedSupport.setUncheckedLocalException(localRemoteException);
     }
     catch (Throwable localThrowable)
     {
         localEJSDeployedSupport.setUncheckedLocalException(localThrowable);
     }
     finally
     {
         try{
             // Index 2 matches the preInvoke call above.
             this.container.postInvoke(this, 2, localEJSDeployedSupport);
         } catch (RemoteException localRemoteException1) {
              localEJSDeployedSupport.setUncheckedLocalException(localRemoteException1);
         } finally {
              this.container.putEJSDeployedSupport(localEJSDeployedSupport);
         }
     }
     return bool;
 }  

 /**
  * Forwards isOfType2107 under index 3 with the same sequence.
  */
 public boolean isOfType2107()
 {
     EJSDeployedSupport localEJSDeployedSupport =
         ((EJSDeployedSupport)this.container.getEJSDeployedSupport(this));
     boolean bool = false;
     try
     {
         // The bean reference from preInvoke is used for this single call only and is not kept in
         // a field.
         boolean bool1=(boolean) ((DMStorageControllerBean)this.container.preInvoke(this, 3,
                 localEJSDeployedSupport)).isOfType2107();
         bool = bool1;
     }
     catch (RemoteException localRemoteException)
     {
          localEJSDeployedSupport.setUncheckedLocalException(localRemoteException);
     }
     catch (Throwable localThrowable)
     {
         localEJSDeployedSupport.setUncheckedLocalException(localThrowable);
     }
     finally
     {
         try{
             // Index 3 matches the preInvoke call above.
             this.container.postInvoke(this, 3, localEJSDeployedSupport);
         } catch (RemoteException localRemoteException1) {
              localEJSDeployedSupport.setUncheckedLocalException(localRemoteException1);
         } finally {
              this.container.putEJSDeployedSupport(localEJSDeployedSupport);
         }
     }
     return bool;
 }  

 /**
  * Forwards isOfTypeESS under index 4.
  */
 public boolean isOfTypeESS()
 {
     EJSDeployedSupport localEJSDeployedSupport =
         ((EJSDeployedSupport)this.container.getEJSDeployedSupport(this));
     boolean bool = false;
     try
     {
         // If preInvoke itself throws, the bean method is never reached, yet the finally block
         // still calls postInvoke with index 4.
         boolean bool1=(boolean) ((DMStorageControllerBean)this.container.preInvoke(this, 4,
                 localEJSDeployedSupport)).isOfTypeESS();
         bool = bool1;
     }
     catch (RemoteException localRemoteException)
     {
          localEJSDeployedSupport.setUncheckedLocalException(localRemoteException);
     }
     catch (Throwable localThrowable)
     {
         localEJSDeployedSupport.setUncheckedLocalException(localThrowable);
     }
     finally
     {
         try{
             // postInvoke runs even when preInvoke failed, so the container sees an end for every
             // start it was asked for.
             this.container.postInvoke(this, 4, localEJSDeployedSupport);
         } catch (RemoteException localRemoteException1) {
              localEJSDeployedSupport.setUncheckedLocalException(localRemoteException1);
         } finally {
              this.container.putEJSDeployedSupport(localEJSDeployedSupport);
         }
     }
     return bool;
 }  

 /**
  * Forwards isOfTypeFAStT under index 5.
  */
 public boolean isOfTypeFAStT()
 {
     EJSDeployedSupport localEJSDeployedSupport =
         ((EJSDeployedSupport)this.container.getEJSDeployedSupport(this));
     boolean bool = false;
     try
     {
         // The result passes through bool1 before it reaches bool, so bool changes only on a
         // normal return.
         boolean bool1=(boolean) ((DMStorageControllerBean)this.container.preInvoke(this, 5,
                 localEJSDeployedSupport)).isOfTypeFAStT();
         bool = bool1;
     }
     catch (RemoteException localRemoteException)
     {
          localEJSDeployedSupport.setUncheckedLocalException(localRemoteException);
     }
     catch (Throwable localThrowable)
     {
         localEJSDeployedSupport.setUncheckedLocalException(localThrowable);
     }
     finally
     {
         try{
             // Index 5 matches the preInvoke call above.
             this.container.postInvoke(this, 5, localEJSDeployedSupport);
         } catch (RemoteException localRemoteException1) {
              localEJSDeployedSupport.setUncheckedLocalException(localRemoteException1);
         } finally {
              this.container.putEJSDeployedSupport(localEJSDeployedSupport);
         }
     }
     return bool;
 }  

 /**
  * Forwards isOfTypeSVC under index 6. This is the last of the six boolean type checks, which
  * cover indices 1 to 6.
  */
 public boolean isOfTypeSVC()
 {
     EJSDeployedSupport localEJSDeployedSupport =
         ((EJSDeployedSupport)this.container.getEJSDeployedSupport(this));
     boolean bool = false;
     try
     {
         // Same sequence as the other type checks. Only the index and the bean method differ.
         boolean bool1=(boolean) ((DMStorageControllerBean)this.container.preInvoke(this, 6,
                 localEJSDeployedSupport)).isOfTypeSVC();
         bool = bool1;
     }
     catch (RemoteException localRemoteException)
     {
          localEJSDeployedSupport.setUncheckedLocalException(localRemoteException);
     }
     catch (Throwable localThrowable)
     {
         localEJSDeployedSupport.setUncheckedLocalException(localThrowable);
     }
     finally
     {
         try{
             // Index 6 matches the preInvoke call above.
             this.container.postInvoke(this, 6, localEJSDeployedSupport);
         } catch (RemoteException localRemoteException1) {
              localEJSDeployedSupport.setUncheckedLocalException(localRemoteException1);
         } finally {
              this.container.putEJSDeployedSupport(localEJSDeployedSupport);
         }
     }
     return bool;
 }  

 /**
  * Returns the bean's CIMObjectPath under index 7. The result is null when the bean call fails and
  * the finally block completes normally, so callers must allow for null.
  */
 public CIMObjectPath getCIMObjectPath()
 {
     EJSDeployedSupport localEJSDeployedSupport =
         ((EJSDeployedSupport)this.container.getEJSDeployedSupport(this));
     CIMObjectPath localCIMObjectPath = null;
     try
     {
         // The object returned by the bean is handed straight to the caller; no copy is made in
         // this method.
         CIMObjectPath localCIMObjectPath1 = ((DMStorageControllerBean)this.container.preInvoke(this, 7,
                 localEJSDeployedSupport)).getCIMObjectPath();
         localCIMObjectPath = localCIMObjectPath1;
     }
     catch (RemoteException localRemoteException)
     {
          localEJSDeployedSupport.setUncheckedLocalException(localRemoteException);
     }
     catch (Throwable localThrowable)
     {
         localEJSDeployedSupport.setUncheckedLocalException(localThrowable);
     }
     finally
     {
         try{
             // Index 7 matches the preInvoke call above.
             this.container.postInvoke(this, 7, localEJSDeployedSupport);
         } catch (RemoteException localRemoteException1) {
              localEJSDeployedSupport.setUncheckedLocalException(localRemoteException1);
         } finally {
              this.container.putEJSDeployedSupport(localEJSDeployedSupport);
         }
     }
     return localCIMObjectPath;
 }  

 /**
  * The only method here that declares a checked exception. It forwards the attribute-name array
  * and the conditions map to the bean under index 8 and returns the bean's HashtableResultExt.
  */
 public HashtableResultExt getAttributes(String[] sAttrArr, HashMap conditions)
   throws AttributeNotFoundException
 {
     EJSDeployedSupport localEJSDeployedSupport =
         ((EJSDeployedSupport)this.container.getEJSDeployedSupport(this));
     // Null is the default if the bean call fails with anything other than
     // AttributeNotFoundException and the finally block completes normally.
     HashtableResultExt localResult = null;
     try
     {
         // The array and map are passed to the bean as they are, so any changes the bean makes to
         // them are visible to the caller.
         HashtableResultExt localResult1 = ((DMStorageControllerBean)this.container.preInvoke(this, 8,
                 localEJSDeployedSupport)).getAttributes(sAttrArr, conditions);
         localResult = localResult1;
     }
     catch (AttributeNotFoundException e)
     {
         // The exception is marked as checked on the support object before it is rethrown, so
         // postInvoke can tell a declared application exception apart from the unchecked failures
         // recorded below.
         localEJSDeployedSupport.setCheckedException(e);
         // Rethrowing here still runs the finally block first: postInvoke with index 8 and the
         // return of the support object both happen before the caller sees the exception.
         throw e;
     }
     catch (RemoteException localRemoteException)
     {
          // This catch comes after the AttributeNotFoundException catch, so the declared exception
          // is never routed through the unchecked path.
          localEJSDeployedSupport.setUncheckedLocalException(localRemoteException);
     }
     catch (Throwable localThrowable)
     {
         localEJSDeployedSupport.setUncheckedLocalException(localThrowable);
     }
     finally
     {
         try{
             // Index 8 matches the preInvoke call above.
             this.container.postInvoke(this, 8, localEJSDeployedSupport);
         } catch (RemoteException localRemoteException1) {
              localEJSDeployedSupport.setUncheckedLocalException(localRemoteException1);
         } finally {
              this.container.putEJSDeployedSupport(localEJSDeployedSupport);
         }
     }
     return localResult;
 }  

 /**
  * Returns the bean's enabled status under index 9, with 0 as the fallback if the call fails.
  */
 public int getEnabledStatus()
 {
     EJSDeployedSupport localEJSDeployedSupport =
         ((EJSDeployedSupport)this.container.getEJSDeployedSupport(this));
     // A caller cannot tell a bean that really returned 0 from a failed call by the return value
     // alone.
     int i = 0;
     try
     {
         // Worked case: if the bean returns 2, j is 2, i becomes 2 and 2 is returned after
         // postInvoke with index 9.
         int j=(int)((DMStorageControllerBean)this.container.preInvoke(this, 9,
                 localEJSDeployedSupport)).getEnabledStatus();
         i = j;
     }
     catch (RemoteException localRemoteException)
     {
          localEJSDeployedSupport.setUncheckedLocalException(localRemoteException);
     }
     catch (Throwable localThrowable)
     {
         localEJSDeployedSupport.setUncheckedLocalException(localThrowable);
     }
     finally
     {
         try{
             // Index 9 matches the preInvoke call above.
             this.container.postInvoke(this, 9, localEJSDeployedSupport);
         } catch (RemoteException localRemoteException1) {
              localEJSDeployedSupport.setUncheckedLocalException(localRemoteException1);
         } finally {
              this.container.putEJSDeployedSupport(localEJSDeployedSupport);
         }
     }
     return i;
 }  

 /**
  * Returns the bean's requested status under index 10, again with 0 as the fallback.
  */
 public int getRequestedStatus()
 {
     EJSDeployedSupport localEJSDeployedSupport =
         ((EJSDeployedSupport)this.container.getEJSDeployedSupport(this));
     int i = 0;
     try
     {
         // Same two-step assignment as getEnabledStatus, so i keeps 0 unless the bean returns
         // normally.
         int j=(int)((DMStorageControllerBean)this.container.preInvoke(this, 10,
                 localEJSDeployedSupport)).getRequestedStatus();
         i = j;
     }
     catch (RemoteException localRemoteException)
     {
          localEJSDeployedSupport.setUncheckedLocalException(localRemoteException);
     }
     catch (Throwable localThrowable)
     {
         localEJSDeployedSupport.setUncheckedLocalException(localThrowable);
     }
     finally
     {
         try{
             // Index 10 matches the preInvoke call above.
             this.container.postInvoke(this, 10, localEJSDeployedSupport);
         } catch (RemoteException localRemoteException1) {
              localEJSDeployedSupport.setUncheckedLocalException(localRemoteException1);
         } finally {
              this.container.putEJSDeployedSupport(localEJSDeployedSupport);
         }
     }
     return i;
 }  

 /**
  * Returns the String form from the bean's getCimObjectPath under index 11. It differs from
  * getCIMObjectPath, index 7, by letter case and return type, so the two cannot be swapped.
  */
 public String getCimObjectPath()
 {
     EJSDeployedSupport localEJSDeployedSupport =
         ((EJSDeployedSupport)this.container.getEJSDeployedSupport(this));
     String str = null;
     try
     {
         // The String cast has no effect on a normal return and changes nothing about the value.
         String str1= (String)((DMStorageControllerBean)this.container.preInvoke(this, 11,
                 localEJSDeployedSupport)).getCimObjectPath();
         str = str1;
     }
     catch (RemoteException localRemoteException)
     {
          localEJSDeployedSupport.setUncheckedLocalException(localRemoteException);
     }
     catch (Throwable localThrowable)
     {
         localEJSDeployedSupport.setUncheckedLocalException(localThrowable);
     }
     finally
     {
         try{
             // Index 11 matches the preInvoke call above.
             this.container.postInvoke(this, 11, localEJSDeployedSupport);
         } catch (RemoteException localRemoteException1) {
              localEJSDeployedSupport.setUncheckedLocalException(localRemoteException1);
         } finally {
              this.container.putEJSDeployedSupport(localEJSDeployedSupport);
         }
     }
     return str;
 }  

 /**
  * Returns the bean's getDmPrimaryKey result under index 12, or null when the call fails.
  */
 public String getDmPrimaryKey()
 {
     EJSDeployedSupport localEJSDeployedSupport =
         ((EJSDeployedSupport)this.container.getEJSDeployedSupport(this));
     String str = null;
     try
     {
         // Reaches the bean only through preInvoke, as every other method here does.
         String str1=(String) ((DMStorageControllerBean)this.container.preInvoke(this, 12,
                 localEJSDeployedSupport)).getDmPrimaryKey();
         str = str1;
     }
     catch (RemoteException localRemoteException)
     {
          localEJSDeployedSupport.setUncheckedLocalException(localRemoteException);
     }
     catch (Throwable localThrowable)
     {
         localEJSDeployedSupport.setUncheckedLocalException(localThrowable);
     }
     finally
     {
         try{
             // Index 12 matches the preInvoke call above.
             this.container.postInvoke(this, 12, localEJSDeployedSupport);
         } catch (RemoteException localRemoteException1) {
              localEJSDeployedSupport.setUncheckedLocalException(localRemoteException1);
         } finally {
              this.container.putEJSDeployedSupport(localEJSDeployedSupport);
         }
     }
     return str;
 }  

 /**
  * Returns the bean's getCimom result under index 13, or null when the call fails.
  */
 public String getCimom()
 {
     EJSDeployedSupport localEJSDeployedSupport =
         ((EJSDeployedSupport)this.container.getEJSDeployedSupport(this));
     String str = null;
     try
     {
         String str1=(String)((DMStorageControllerBean)this.container.preInvoke(this, 13,
                 localEJSDeployedSupport)).getCimom();
         str = str1;
     }
     catch (RemoteException localRemoteException)
     {
          localEJSDeployedSupport.setUncheckedLocalException(localRemoteException);
     }
     catch (Throwable localThrowable)
     {
         localEJSDeployedSupport.setUncheckedLocalException(localThrowable);
     }
     finally
     {
         try{
             // Index 13 matches the preInvoke call above.
             this.container.postInvoke(this, 13, localEJSDeployedSupport);
         } catch (RemoteException localRemoteException1) {
              localEJSDeployedSupport.setUncheckedLocalException(localRemoteException1);
         } finally {
              this.container.putEJSDeployedSupport(localEJSDeployedSupport);
         }
     }
     return str;
 }  

 /**
  * Returns the bean's element name under index 14, or null when the call fails.
  */
 public String getElementName()
 {
     EJSDeployedSupport localEJSDeployedSupport =
         ((EJSDeployedSupport)this.container.getEJSDeployedSupport(this));
     String str = null;
     try
     {
         String str1=(String)((DMStorageControllerBean)this.container.preInvoke(this, 14,
                 localEJSDeployedSupport)).getElementName();
         str = str1;
     }
     catch (RemoteException localRemoteException)
     {
          localEJSDeployedSupport.setUncheckedLocalException(localRemoteException);
     }
     catch (Throwable localThrowable)
     {
         localEJSDeployedSupport.setUncheckedLocalException(localThrowable);
     }
     finally
     {
         try{
             // Index 14 matches the preInvoke call above.
             this.container.postInvoke(this, 14, localEJSDeployedSupport);
         } catch (RemoteException localRemoteException1) {
              localEJSDeployedSupport.setUncheckedLocalException(localRemoteException1);
         } finally {
              this.container.putEJSDeployedSupport(localEJSDeployedSupport);
         }
     }
     return str;
 }  

 /**
  * Returns the bean's IP address string under index 15. No format check or parsing happens in this
  * method.
  */
 public String getIpAddress()
 {
     EJSDeployedSupport localEJSDeployedSupport =
         ((EJSDeployedSupport)this.container.getEJSDeployedSupport(this));
     String str = null;
     try
     {
         String str1=(String)((DMStorageControllerBean)this.container.preInvoke(this, 15,
                 localEJSDeployedSupport)).getIpAddress();
         str = str1;
     }
     catch (RemoteException localRemoteException)
     {
          localEJSDeployedSupport.setUncheckedLocalException(localRemoteException);
     }
     catch (Throwable localThrowable)
     {
         localEJSDeployedSupport.setUncheckedLocalException(localThrowable);
     }
     finally
     {
         try{
             // Index 15 matches the preInvoke call above.
             this.container.postInvoke(this, 15, localEJSDeployedSupport);
         } catch (RemoteException localRemoteException1) {
              localEJSDeployedSupport.setUncheckedLocalException(localRemoteException1);
         } finally {
              this.container.putEJSDeployedSupport(localEJSDeployedSupport);
         }
     }
     return str;
 }  

 /**
  * Returns the bean's model string under index 16, or null when the call fails.
  */
 public String getModel()
 {
     EJSDeployedSupport localEJSDeployedSupport =
         ((EJSDeployedSupport)this.container.getEJSDeployedSupport(this));
     String str = null;
     try
     {
         String str1=(String) ((DMStorageControllerBean)this.container.preInvoke(this, 16,
                 localEJSDeployedSupport)).getModel();
         str = str1;
     }
     catch (RemoteException localRemoteException)
     {
          localEJSDeployedSupport.setUncheckedLocalException(localRemoteException);
     }
     catch (Throwable localThrowable)
     {
         localEJSDeployedSupport.setUncheckedLocalException(localThrowable);
     }
     finally
     {
         try{
             // Index 16 matches the preInvoke call above.
             this.container.postInvoke(this, 16, localEJSDeployedSupport);
         } catch (RemoteException localRemoteException1) {
              localEJSDeployedSupport.setUncheckedLocalException(localRemoteException1);
         } finally {
              this.container.putEJSDeployedSupport(localEJSDeployedSupport);
         }
     }
     return str;
 }  

 /**
  * Returns the bean's serial string under index 17, or null when the call fails.
  */
 public String getSerial()
 {
     EJSDeployedSupport localEJSDeployedSupport =
         ((EJSDeployedSupport)this.container.getEJSDeployedSupport(this));
     String str = null;
     try
     {
         String str1=(String)((DMStorageControllerBean)this.container.preInvoke(this, 17,
                 localEJSDeployedSupport)).getSerial();
         str = str1;
     }
     catch (RemoteException localRemoteException)
     {
          localEJSDeployedSupport.setUncheckedLocalException(localRemoteException);
     }
     catch (Throwable localThrowable)
     {
         localEJSDeployedSupport.setUncheckedLocalException(localThrowable);
     }
     finally
     {
         try{
             // Index 17 matches the preInvoke call above.
             this.container.postInvoke(this, 17, localEJSDeployedSupport);
         } catch (RemoteException localRemoteException1) {
              localEJSDeployedSupport.setUncheckedLocalException(localRemoteException1);
         } finally {
              this.container.putEJSDeployedSupport(localEJSDeployedSupport);
         }
     }
     return str;
 }  

 /**
  * Returns the bean's type string under index 18. This value is separate from the boolean isOfType
  * checks at indices 1 to 6; this method does not link them.
  */
 public String getType()
 {
     EJSDeployedSupport localEJSDeployedSupport =
         ((EJSDeployedSupport)this.container.getEJSDeployedSupport(this));
     String str = null;
     try
     {
         String str1=(String) ((DMStorageControllerBean)this.container.preInvoke(this, 18,
                 localEJSDeployedSupport)).getType();
         str = str1;
     }
     catch (RemoteException localRemoteException)
     {
          localEJSDeployedSupport.setUncheckedLocalException(localRemoteException);
     }
     catch (Throwable localThrowable)
     {
         localEJSDeployedSupport.setUncheckedLocalException(localThrowable);
     }
     finally
     {
         try{
             // Index 18 matches the preInvoke call above.
             this.container.postInvoke(this, 18, localEJSDeployedSupport);
         } catch (RemoteException localRemoteException1) {
              localEJSDeployedSupport.setUncheckedLocalException(localRemoteException1);
         } finally {
              this.container.putEJSDeployedSupport(localEJSDeployedSupport);
         }
     }
     return str;
 }  

 /**
  * Returns the bean's vendor string under index 19, or null when the call fails.
  */
 public String getVendor()
 {
     EJSDeployedSupport localEJSDeployedSupport =
         ((EJSDeployedSupport)this.container.getEJSDeployedSupport(this));
     String str = null;
     try
     {
         String str1=(String) ((DMStorageControllerBean)this.container.preInvoke(this, 19,
                 localEJSDeployedSupport)).getVendor();
         str = str1;
     }
     catch (RemoteException localRemoteException)
     {
          localEJSDeployedSupport.setUncheckedLocalException(localRemoteException);
     }
     catch (Throwable localThrowable)
     {
         localEJSDeployedSupport.setUncheckedLocalException(localThrowable);
     }
     finally
     {
         try{
             // Index 19 matches the preInvoke call above.
             this.container.postInvoke(this, 19, localEJSDeployedSupport);
         } catch (RemoteException localRemoteException1) {
              localEJSDeployedSupport.setUncheckedLocalException(localRemoteException1);
         } finally {
              this.container.putEJSDeployedSupport(localEJSDeployedSupport);
         }
     }
     return str;
 }  

 /**
  * Returns the bean's FC port collection under index 20. It pairs with setDmFCPorts at index 29
  * and addFCPort at index 28.
  */
 public Collection getDmFCPorts()
 {
     EJSDeployedSupport localEJSDeployedSupport =
         ((EJSDeployedSupport)this.container.getEJSDeployedSupport(this));
     Collection localCollection = null;
     try
     {
         // The collection reference is passed through unchanged, so changes a caller makes to it
         // reach whatever the bean handed out.
         Collection localCollection1=(Collection) ((DMStorageControllerBean)this.container.preInvoke(this, 20,
                 localEJSDeployedSupport)).getDmFCPorts();
         localCollection = localCollection1;
     }
     catch (RemoteException localRemoteException)
     {
          localEJSDeployedSupport.setUncheckedLocalException(localRemoteException);
     }
     catch (Throwable localThrowable)
     {
         localEJSDeployedSupport.setUncheckedLocalException(localThrowable);
     }
     finally
     {
         try{
             // Index 20 matches the preInvoke call above.
             this.container.postInvoke(this, 20, localEJSDeployedSupport);
         } catch (RemoteException localRemoteException1) {
              localEJSDeployedSupport.setUncheckedLocalException(localRemoteException1);
         } finally {
              this.container.putEJSDeployedSupport(localEJSDeployedSupport);
         }
     }
     return localCollection;
 }  

 /**
  * Returns the bean's physical package collection under index 21. It pairs with
  * setDmphysicalpackage at index 30.
  */
 public Collection getDmphysicalpackage()
 {
     EJSDeployedSupport localEJSDeployedSupport =
         ((EJSDeployedSupport)this.container.getEJSDeployedSupport(this));
     Collection localCollection = null;
     try
     {
         Collection localCollection1=(Collection) ((DMStorageControllerBean)this.container.preInvoke(this, 21,
                 localEJSDeployedSupport)).getDmphysicalpackage();
         localCollection = localCollection1;
     }
     catch (RemoteException localRemoteException)
     {
          localEJSDeployedSupport.setUncheckedLocalException(localRemoteException);
     }
     catch (Throwable localThrowable)
     {
         localEJSDeployedSupport.setUncheckedLocalException(localThrowable);
     }
     finally
     {
         try{
             // Index 21 matches the preInvoke call above.
             this.container.postInvoke(this, 21, localEJSDeployedSupport);
         } catch (RemoteException localRemoteException1) {
              localEJSDeployedSupport.setUncheckedLocalException(localRemoteException1);
         } finally {
              this.container.putEJSDeployedSupport(localEJSDeployedSupport);
         }
     }
     return localCollection;
 }  

 /**
  * Returns the bean's storage pool collection under index 22. It pairs with setDmstoragepool at
  * index 31.
  */
 public Collection getDmstoragepool()
 {
     EJSDeployedSupport localEJSDeployedSupport =
         ((EJSDeployedSupport)this.container.getEJSDeployedSupport(this));
     Collection localCollection = null;
     try
     {
         Collection localCollection1=(Collection) ((DMStorageControllerBean)this.container.preInvoke(this, 22,
                 localEJSDeployedSupport)).getDmstoragepool();
         localCollection = localCollection1;
     }
     catch (RemoteException localRemoteException)
     {
          localEJSDeployedSupport.setUncheckedLocalException(localRemoteException);
     }
     catch (Throwable localThrowable)
     {
         localEJSDeployedSupport.setUncheckedLocalException(localThrowable);
     }
     finally
     {
         try{
             // Index 22 matches the preInvoke call above.
             this.container.postInvoke(this, 22, localEJSDeployedSupport);
         } catch (RemoteException localRemoteException1) {
              localEJSDeployedSupport.setUncheckedLocalException(localRemoteException1);
         } finally {
              this.container.putEJSDeployedSupport(localEJSDeployedSupport);
         }
     }
     return localCollection;
 }  

 /**
  * The no-argument getAttributes overload, under index 23. It returns a plain Hashtable and
  * declares no checked exception, unlike the overload at index 8.
  */
 public Hashtable getAttributes()
 {
     EJSDeployedSupport localEJSDeployedSupport =
         ((EJSDeployedSupport)this.container.getEJSDeployedSupport(this));
     Hashtable localHashtable = null;
     try
     {
         Hashtable localHashtable1= (Hashtable)((DMStorageControllerBean)this.container.preInvoke(this, 23,
                 localEJSDeployedSupport)).getAttributes();
         localHashtable = localHashtable1;
     }
     catch (RemoteException localRemoteException)
     {
          localEJSDeployedSupport.setUncheckedLocalException(localRemoteException);
     }
     catch (Throwable localThrowable)
     {
         localEJSDeployedSupport.setUncheckedLocalException(localThrowable);
     }
     finally
     {
         try{
             // Index 23 matches the preInvoke call above.
             this.container.postInvoke(this, 23, localEJSDeployedSupport);
         } catch (RemoteException localRemoteException1) {
              localEJSDeployedSupport.setUncheckedLocalException(localRemoteException1);
         } finally {
              this.container.putEJSDeployedSupport(localEJSDeployedSupport);
         }
     }
     return localHashtable;
 }  

 /**
  * Forwards the object name to the bean's getMOAttributes under index 24 and returns its
  * Hashtable, or null when the call fails.
  */
 public Hashtable getMOAttributes(String DMObjectName)
 {
     EJSDeployedSupport localEJSDeployedSupport =
         ((EJSDeployedSupport)this.container.getEJSDeployedSupport(this));
     Hashtable localHashtable = null;
     try
     {
         Hashtable localHashtable1=(Hashtable) ((DMStorageControllerBean)this.container.preInvoke(this, 24,
                 localEJSDeployedSupport)).getMOAttributes(DMObjectName);
         localHashtable = localHashtable1;
     }
     catch (RemoteException localRemoteException)
     {
          localEJSDeployedSupport.setUncheckedLocalException(localRemoteException);
     }
     catch (Throwable localThrowable)
     {
         localEJSDeployedSupport.setUncheckedLocalException(localThrowable);
     }
     finally
     {
         try{
             // Index 24 matches the preInvoke call above.
             this.container.postInvoke(this, 24, localEJSDeployedSupport);
         } catch (RemoteException localRemoteException1) {
              localEJSDeployedSupport.setUncheckedLocalException(localRemoteException1);
         } finally {
              this.container.putEJSDeployedSupport(localEJSDeployedSupport);
         }
     }
     return localHashtable;
 }  

 /**
  * Returns the bean's dependent-object list under index 25, or null when the call fails.
  */
 public List getDependentObjects()
 {
     EJSDeployedSupport localEJSDeployedSupport =
         ((EJSDeployedSupport)this.container.getEJSDeployedSupport(this));
     List localList = null;
     try
     {
         List localList1=(List ) ((DMStorageControllerBean)this.container.preInvoke(this, 25,
                 localEJSDeployedSupport)).getDependentObjects();
         localList = localList1;
     }
     catch (RemoteException localRemoteException)
     {
          localEJSDeployedSupport.setUncheckedLocalException(localRemoteException);
     }
     catch (Throwable localThrowable)
     {
         localEJSDeployedSupport.setUncheckedLocalException(localThrowable);
     }
     finally
     {
         try{
             // Index 25 matches the preInvoke call above.
             this.container.postInvoke(this, 25, localEJSDeployedSupport);
         } catch (RemoteException localRemoteException1) {
              localEJSDeployedSupport.setUncheckedLocalException(localRemoteException1);
         } finally {
              this.container.putEJSDeployedSupport(localEJSDeployedSupport);
         }
     }
     return localList;
 }  

 /**
  * Returns the bean's attribute ID vector under index 26, or null when the call fails.
  */
 public Vector getAttributeIDs()
 {
     EJSDeployedSupport localEJSDeployedSupport =
         ((EJSDeployedSupport)this.container.getEJSDeployedSupport(this));
     Vector localVector = null;
     try
     {
         Vector localVector1=(Vector) ((DMStorageControllerBean)this.container.preInvoke(this, 26,
                 localEJSDeployedSupport)).getAttributeIDs();
         localVector = localVector1;
     }
     catch (RemoteException localRemoteException)
     {
          localEJSDeployedSupport.setUncheckedLocalException(localRemoteException);
     }
     catch (Throwable localThrowable)
     {
         localEJSDeployedSupport.setUncheckedLocalException(localThrowable);
     }
     finally
     {
         try{
             // Index 26 matches the preInvoke call above.
             this.container.postInvoke(this, 26, localEJSDeployedSupport);
         } catch (RemoteException localRemoteException1) {
              localEJSDeployedSupport.setUncheckedLocalException(localRemoteException1);
         } finally {
              this.container.putEJSDeployedSupport(localEJSDeployedSupport);
         }
     }
     return localVector;
 }  

 /**
  * Passes a new string to the bean's setCimObjectPath under index 27. Being void, it gives the
  * caller no sign that the call failed, because failures are only recorded on the support object.
  */
 public void setCimObjectPath(String paramString)
 {
     // With no return value there is no default local. The support object is still taken before
     // the try block so that the finally block can use it.
     EJSDeployedSupport localEJSDeployedSupport =
         ((EJSDeployedSupport)this.container.getEJSDeployedSupport(this));
     try
     {
         ((DMStorageControllerBean)this.container.preInvoke(this, 27,
                 localEJSDeployedSupport)).setCimObjectPath(paramString);
     }
     catch (RemoteException localRemoteException)
     {
          localEJSDeployedSupport.setUncheckedLocalException(localRemoteException);
     }
     catch (Throwable localThrowable)
     {
         localEJSDeployedSupport.setUncheckedLocalException(localThrowable);
     }
     finally
     {
         try{
             // Index 27 matches the preInvoke call above.
             this.container.postInvoke(this, 27, localEJSDeployedSupport);
         } catch (RemoteException localRemoteException1) {
              localEJSDeployedSupport.setUncheckedLocalException(localRemoteException1);
         } finally {
              this.container.putEJSDeployedSupport(localEJSDeployedSupport);
         }
     }
 }  

 /**
  * Hands one FC port to the bean's addFCPort under index 28. Unlike setDmFCPorts, it takes a
  * single element rather than a whole collection.
  */
 public void addFCPort(DMFCPortLocal paramDMFCPortLocal)
 {

     // Same borrow-before-try rule as the other methods: the support object must exist for the
     // finally block.
     EJSDeployedSupport localEJSDeployedSupport =
         ((EJSDeployedSupport)this.container.getEJSDeployedSupport(this));
     try
     {
         ((DMStorageControllerBean)this.container.preInvoke(this, 28,
                 localEJSDeployedSupport)).addFCPort(paramDMFCPortLocal);
     }
     catch (RemoteException localRemoteException)
     {
          localEJSDeployedSupport.setUncheckedLocalException(localRemoteException);
     }
     catch (Throwable localThrowable)
     {
         localEJSDeployedSupport.setUncheckedLocalException(localThrowable);
     }
     finally
     {
         try{
             // Index 28 matches the preInvoke call above.
             this.container.postInvoke(this, 28, localEJSDeployedSupport);
         } catch (RemoteException localRemoteException1) {
              localEJSDeployedSupport.setUncheckedLocalException(localRemoteException1);
         } finally {
              this.container.putEJSDeployedSupport(localEJSDeployedSupport);
         }
     }
 }  

 /**
  * Passes a whole collection to the bean's setDmFCPorts under index 29. The collection reference
  * itself is passed on, not a copy.
  */
 public void setDmFCPorts(Collection paramCollection)
 {
     EJSDeployedSupport localEJSDeployedSupport =
         ((EJSDeployedSupport)this.container.getEJSDeployedSupport(this));
     try
     {
         ((DMStorageControllerBean)this.container.preInvoke(this, 29,
                 localEJSDeployedSupport)).setDmFCPorts(paramCollection);
     }
     catch (RemoteException localRemoteException)
     {
          localEJSDeployedSupport.setUncheckedLocalException(localRemoteException);
     }
     catch (Throwable localThrowable)
     {
         localEJSDeployedSupport.setUncheckedLocalException(localThrowable);
     }
     finally
     {
         try{
             // Index 29 matches the preInvoke call above.
             this.container.postInvoke(this, 29, localEJSDeployedSupport);
         } catch (RemoteException localRemoteException1) {
              localEJSDeployedSupport.setUncheckedLocalException(localRemoteException1);
         } finally {
              this.container.putEJSDeployedSupport(localEJSDeployedSupport);
         }
     }
 }  

 /**
  * Passes a collection to the bean's setDmphysicalpackage under index 30, the write side of
  * getDmphysicalpackage at index 21.
  */
 public void setDmphysicalpackage(Collection paramCollection)
 {

     EJSDeployedSupport localEJSDeployedSupport =
         ((EJSDeployedSupport)this.container.getEJSDeployedSupport(this));
     try
     {
         ((DMStorageControllerBean)this.container.preInvoke(this, 30,
                 localEJSDeployedSupport)).setDmphysicalpackage(paramCollection);
     }
     catch (RemoteException localRemoteException)
     {
          localEJSDeployedSupport.setUncheckedLocalException(localRemoteException);
     }
     catch (Throwable localThrowable)
     {
         localEJSDeployedSupport.setUncheckedLocalException(localThrowable);
     }
     finally
     {
         try{
             // Index 30 matches the preInvoke call above.
             this.container.postInvoke(this, 30, localEJSDeployedSupport);
         } catch (RemoteException localRemoteException1) {
              localEJSDeployedSupport.setUncheckedLocalException(localRemoteException1);
         } finally {
              this.container.putEJSDeployedSupport(localEJSDeployedSupport);
         }
     }
 }  

 /**
  * Passes a collection to the bean's setDmstoragepool under index 31, the highest index used and
  * the write side of getDmstoragepool at index 22.
  */
 public void setDmstoragepool(Collection paramCollection)
 {

     // Any new method added after this one would need a fresh index above 31, used in both its
     // preInvoke and postInvoke calls.
     EJSDeployedSupport localEJSDeployedSupport =
         ((EJSDeployedSupport)this.container.getEJSDeployedSupport(this));
     try
     {
         ((DMStorageControllerBean)this.container.preInvoke(this, 31,
                 localEJSDeployedSupport)).setDmstoragepool(paramCollection);
     }
     catch (RemoteException localRemoteException)
     {
          localEJSDeployedSupport.setUncheckedLocalException(localRemoteException);
     }
     catch (Throwable localThrowable)
     {
         localEJSDeployedSupport.setUncheckedLocalException(localThrowable);
     }
     finally
     {
         try{
             // Index 31 matches the preInvoke call above. After this, the support object goes back
             // to the container in the inner finally block.
             this.container.postInvoke(this, 31, localEJSDeployedSupport);
         } catch (RemoteException localRemoteException1) {
              localEJSDeployedSupport.setUncheckedLocalException(localRemoteException1);
         } finally {
              this.container.putEJSDeployedSupport(localEJSDeployedSupport);
         }
     }
 }  
}
