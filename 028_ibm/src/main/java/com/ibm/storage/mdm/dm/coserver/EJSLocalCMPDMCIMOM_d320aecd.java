/*
 * Exposes a container-managed bean through its local interface: every public method forwards one
 * call to the bean instance that the EJB container hands back, bracketing that call with the
 * container's pre- and post-invocation steps. Each of the 34 methods follows the same sequence:
 * borrow an EJSDeployedSupport from the container, call preInvoke with this wrapper and a fixed
 * method index, delegate to the DMCIMOMBean, call postInvoke with the same index, and finally give
 * the support object back. Exceptions from the bean or the container are recorded on the support
 * object. Only the attribute lookup that takes a name array and a map rethrows its checked
 * exception to the caller.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSLocalWrapper;
import com.ibm.storage.mdm.dm.coserver.common.DMCIMOM;
import com.ibm.storage.mdm.dm.coserver.common.HashtableResultExt;

import java.util.HashMap;
import java.util.Vector;

import javax.management.AttributeNotFoundException;

/**
 * The container field used by every method is inherited from EJSLocalWrapper, since none is
 * declared here. The integer passed to preInvoke and postInvoke identifies the method to the
 * container. Overloads such as the two update and the two getAttributes methods get distinct
 * indexes (0 and 33, 3 and 17), so a new method must take an unused index and use it in both
 * calls.
 */
public class EJSLocalCMPDMCIMOM_d320aecd extends EJSLocalWrapper implements DMCIMOMLocal {
	/**
	 * Implementation of the update method.
	 */
        public boolean update(Vector vector, String aud) {

                // Starts as false so that a caller receives false whenever the bean call does not
                // complete and the recorded exception does not propagate out of this method.
                boolean ret = false;

		// Local method = 0
		com.ibm.ejs.container.EJSDeployedSupport s = container.getEJSDeployedSupport(this);

		// The try covers both preInvoke and the bean call, so a failure in either one is routed to
		// the same catch blocks and still reaches postInvoke.
		try { 
			// preInvoke takes the wrapper, method index 0 and the borrowed support object, and
			// returns the bean instance to call. The cast to DMCIMOMBean ties this wrapper to that
			// implementation class; a different class would fail here with a ClassCastException,
			// which the Throwable catch below records.
			DMCIMOMBean instance = (DMCIMOMBean)container.preInvoke(this, 0, s);
			// The Vector and audit string are passed through unchanged, and the bean's boolean
			// becomes this method's result only if the call returns normally.
			ret = instance.update(vector, aud);
		} 
		catch (java.rmi.RemoteException ex) { 
			// RemoteException has its own catch clause even though its handling matches the
			// Throwable clause below; it has to come first, because Java rejects a catch of a
			// subclass placed after a catch of its superclass.
			s.setUncheckedLocalException(ex);
		} 
		catch (Throwable ex) { 
			// Everything else, including errors and runtime exceptions from the bean, is handed to
			// the support object as an unchecked local exception instead of being thrown directly
			// from this catch.
			s.setUncheckedLocalException(ex);
		} 
		finally { 
			// The finally block runs on both the success and the failure path, so postInvoke is
			// always paired with the preInvoke attempted above.
			try { 
				// Must use the same index, 0, as preInvoke; a mismatched index would describe the
				// wrong method to the container.
				container.postInvoke(this, 0, s);
			} 
			catch ( java.rmi.RemoteException ex ) { 
				// A RemoteException raised by postInvoke itself is recorded in the same way as one
				// raised during the call.
				s.setUncheckedLocalException(ex);
			} 
			finally { 
				// Sits in an inner finally so that the support object is handed back to the
				// container even when postInvoke throws. Without it, each failing post-invocation
				// would leave one borrowed support object unreturned.
				container.putEJSDeployedSupport(s);
			}
		}

                // Reached after the finally blocks; it yields the bean's result, or false if the
                // call failed and execution still got here.
                return ret;
	}
     
	/**
	 * Implementation of the getCIMObjectPath method.
	 */
	public com.ibm.cim.CIMObjectPath getCIMObjectPath() {

       		// Local method = 1
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);

		// Holds null until the bean returns, so a failed call that falls through to the return
		// yields null rather than a partial value.
		com.ibm.cim.CIMObjectPath temp = null;
		
		try {
			DMCIMOMBean instance = (DMCIMOMBean)container.preInvoke(this, 1, s);
			// Uses index 1 and returns the bean's CIMObjectPath object; it is a separate method
			// from getCimObjectPath at index 6, which returns a String.
			temp = ((DMCIMOMBean)instance).getCIMObjectPath();
		}
		catch (java.rmi.RemoteException ex) {
			s.setUncheckedLocalException(ex);
		}
		catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		}
		finally {
			try {
				container.postInvoke(this, 1, s);
			}
			catch ( java.rmi.RemoteException ex ) {
				s.setUncheckedLocalException(ex);
			}
			finally {
				container.putEJSDeployedSupport(s);
			}
		}		

		return temp;
	}
     	/**
	 * Implementation of the toTransient method.
	 */
	public com.ibm.storage.mdm.dm.coserver.common.DMCIMOM toTransient() {
       		// Local method = 2
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);

		// Stays null unless the bean's toTransient call completes.
		com.ibm.storage.mdm.dm.coserver.common.DMCIMOM temp = null;
		
		try {
			DMCIMOMBean instance = (DMCIMOMBean)container.preInvoke(this, 2, s);
			// Returns whatever DMCIMOM object the bean builds; this wrapper neither copies nor
			// inspects it.
			temp = ((DMCIMOMBean)instance).toTransient();
		}
		catch (java.rmi.RemoteException ex) {
			s.setUncheckedLocalException(ex);
		}
		catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		}
		finally {
			try {
				container.postInvoke(this, 2, s);
			}
			catch ( java.rmi.RemoteException ex ) {
				s.setUncheckedLocalException(ex);
			}
			finally {
				container.putEJSDeployedSupport(s);
			}
		}		

		return temp;
	}

    	/**
		* Implementation of the getAttributes method.
		*/
		public HashtableResultExt getAttributes(String [] s, HashMap m) throws AttributeNotFoundException {

		// Local method = 3
		com.ibm.ejs.container.EJSDeployedSupport dep = container.getEJSDeployedSupport(this);
		// The support object is named dep here because the parameter name s is already taken by
		// the String array argument.
		HashtableResultExt temp = null;
		
		try { 
			// Index 3 distinguishes this overload, which takes a name array and a map, from the
			// no-argument getAttributes at index 17.
			DMCIMOMBean instance = (DMCIMOMBean)container.preInvoke(this, 3, dep);
			temp = instance.getAttributes(s, m);
		} 
		catch ( AttributeNotFoundException ex )	{ 
			dep.setCheckedException( ex );
			// Rethrowing sends AttributeNotFoundException to the caller, and the finally block
			// below still runs postInvoke and returns dep before the exception leaves the method.
			throw ex;
		}
		catch (java.rmi.RemoteException ex) { 
			dep.setUncheckedLocalException(ex);
		} 
		catch (Throwable ex) { 
			dep.setUncheckedLocalException(ex);
		} 
		finally { 
			try { 
				// Runs on the rethrow path too, so the container sees index 3 completed even when
				// the attribute lookup failed.
				container.postInvoke(this, 3, dep);
			} 
			catch ( java.rmi.RemoteException ex ) { 
				dep.setUncheckedLocalException(ex);
			} 
			finally { 
				container.putEJSDeployedSupport(dep);
			}
		}

		// Returns the bean's HashtableResultExt, or null when a non-checked failure was recorded
		// and execution continued.
		return temp;
	}
	         
	/**
	 * Get the get indicationPort method
     */
	public Integer getIndicationPort() {

       		// Local method = 4
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);

		// An Integer wrapper rather than an int, so null can stand for a call that did not produce
		// a value.
		Integer temp = null;
		
		try {
			DMCIMOMBean instance = (DMCIMOMBean)container.preInvoke(this, 4, s);
			// The bean's Integer is passed through as is; it may itself be null if the bean
			// returns null.
			temp = ((DMCIMOMBean)instance).getIndicationPort();
		}
		catch (java.rmi.RemoteException ex) {
			s.setUncheckedLocalException(ex);
		}
		catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		}
		finally {
			try {
				container.postInvoke(this, 4, s);
			}
			catch ( java.rmi.RemoteException ex ) {
				s.setUncheckedLocalException(ex);
			}
			finally {
				container.putEJSDeployedSupport(s);
			}
		}		

		return temp;
	}
	/**
	 * Get the get port method
     */
	public Integer getPort() {

       		// Local method = 5
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);

		// Like the indication port getter, uses a nullable Integer so that a failed call returns
		// null.
		Integer temp = null;
		
		try {
			DMCIMOMBean instance = (DMCIMOMBean)container.preInvoke(this, 5, s);
			// Index 5; the same index appears again in postInvoke below.
			temp = ((DMCIMOMBean)instance).getPort();
		}
		catch (java.rmi.RemoteException ex) {
			s.setUncheckedLocalException(ex);
		}
		catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		}
		finally {
			try {
				container.postInvoke(this, 5, s);
			}
			catch ( java.rmi.RemoteException ex ) {
				s.setUncheckedLocalException(ex);
			}
			finally {
				container.putEJSDeployedSupport(s);
			}
		}		

		return temp;
	}
	/**
	 * Implementation of the getCimObjectPath method
     */
	public String getCimObjectPath() {

       		// Local method = 6
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);

		String temp = null;
		
		try {
			DMCIMOMBean instance = (DMCIMOMBean)container.preInvoke(this, 6, s);
			// Returns the String form of the object path, distinct from the CIMObjectPath object
			// returned at index 1.
			temp = ((DMCIMOMBean)instance).getCimObjectPath();
		}
		catch (java.rmi.RemoteException ex) {
			s.setUncheckedLocalException(ex);
		}
		catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		}
		finally {
			try {
				container.postInvoke(this, 6, s);
			}
			catch ( java.rmi.RemoteException ex ) {
				s.setUncheckedLocalException(ex);
			}
			finally {
				container.putEJSDeployedSupport(s);
			}
		}		

		return temp;
	}
	/**
	 * Implementation of the getDmPrimaryKey method
     */
	public String getDmPrimaryKey() {

       		// Local method = 7
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);

		String temp = null;
		
		try {
			DMCIMOMBean instance = (DMCIMOMBean)container.preInvoke(this, 7, s);
			// Forwards to the bean's primary-key getter under index 7 with the standard pre- and
			// post-invoke bracket.
			temp = ((DMCIMOMBean)instance).getDmPrimaryKey();
		}
		catch (java.rmi.RemoteException ex) {
			s.setUncheckedLocalException(ex);
		}
		catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		}
		finally {
			try {
				container.postInvoke(this, 7, s);
			}
			catch ( java.rmi.RemoteException ex ) {
				s.setUncheckedLocalException(ex);
			}
			finally {
				container.putEJSDeployedSupport(s);
			}
		}		

		return temp;
	}
	/**
	 * Implementation of the getIpAddress method
     */
	public String getIpAddress() {

       		// Local method = 8
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);

		String temp = null;
		
		try {
			DMCIMOMBean instance = (DMCIMOMBean)container.preInvoke(this, 8, s);
			// Index 8; the bean's String is returned unchanged.
			temp = ((DMCIMOMBean)instance).getIpAddress();
		}
		catch (java.rmi.RemoteException ex) {
			s.setUncheckedLocalException(ex);
		}
		catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		}
		finally {
			try {
				container.postInvoke(this, 8, s);
			}
			catch ( java.rmi.RemoteException ex ) {
				s.setUncheckedLocalException(ex);
			}
			finally {
				container.putEJSDeployedSupport(s);
			}
		}		

		return temp;
	}
	/**
	 * Implementation of the getNamespace method
     */
	public String getNamespace() {

       		// Local method = 9
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);

		String temp = null;
		
		try {
			DMCIMOMBean instance = (DMCIMOMBean)container.preInvoke(this, 9, s);
			// Index 9; null is returned if the bean call fails and execution continues.
			temp = ((DMCIMOMBean)instance).getNamespace();
		}
		catch (java.rmi.RemoteException ex) {
			s.setUncheckedLocalException(ex);
		}
		catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		}
		finally {
			try {
				container.postInvoke(this, 9, s);
			}
			catch ( java.rmi.RemoteException ex ) {
				s.setUncheckedLocalException(ex);
			}
			finally {
				container.putEJSDeployedSupport(s);
			}
		}		

		return temp;
	}
	/**
	 * Implementation of the getPassword method
     */
	public String getPassword() {

       		// Local method = 10
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);

		String temp = null;
		
		try {
			DMCIMOMBean instance = (DMCIMOMBean)container.preInvoke(this, 10, s);
			// Index 10; the value is taken directly from the bean, and this wrapper does no
			// transformation of its own.
			temp = ((DMCIMOMBean)instance).getPassword();
		}
		catch (java.rmi.RemoteException ex) {
			s.setUncheckedLocalException(ex);
		}
		catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		}
		finally {
			try {
				container.postInvoke(this, 10, s);
			}
			catch ( java.rmi.RemoteException ex ) {
				s.setUncheckedLocalException(ex);
			}
			finally {
				container.putEJSDeployedSupport(s);
			}
		}		

		return temp;
	}
	/**
	 * Implementation of the getPasswordClearCase method
     */
	public String getPasswordClearCase() {

       		// Local method = 11
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);

		String temp = null;
		
		try {
			DMCIMOMBean instance = (DMCIMOMBean)container.preInvoke(this, 11, s);
			// Separate from getPassword at index 10; this wrapper forwards to a different bean
			// method under index 11 and applies no processing in either case.
			temp = ((DMCIMOMBean)instance).getPasswordClearCase();
		}
		catch (java.rmi.RemoteException ex) {
			s.setUncheckedLocalException(ex);
		}
		catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		}
		finally {
			try {
				container.postInvoke(this, 11, s);
			}
			catch ( java.rmi.RemoteException ex ) {
				s.setUncheckedLocalException(ex);
			}
			finally {
				container.putEJSDeployedSupport(s);
			}
		}		

		return temp;
	}
	/**
	 * Implementation of the getProtocol method
     */
	public String getProtocol() {

       		// Local method = 12
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);

		String temp = null;
		
		try {
			DMCIMOMBean instance = (DMCIMOMBean)container.preInvoke(this, 12, s);
			// Index 12, bracketed by the same preInvoke and postInvoke sequence as the other
			// getters.
			temp = ((DMCIMOMBean)instance).getProtocol();
		}
		catch (java.rmi.RemoteException ex) {
			s.setUncheckedLocalException(ex);
		}
		catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		}
		finally {
			try {
				container.postInvoke(this, 12, s);
			}
			catch ( java.rmi.RemoteException ex ) {
				s.setUncheckedLocalException(ex);
			}
			finally {
				container.putEJSDeployedSupport(s);
			}
		}		

		return temp;
	}
	/**
	 * Implementation of the getSlpAttributes method
     */
	public String getSlpAttributes() {

       		// Local method = 13
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);

		String temp = null;
		
		try {
			DMCIMOMBean instance = (DMCIMOMBean)container.preInvoke(this, 13, s);
			// Index 13; the bean's String passes straight through.
			temp = ((DMCIMOMBean)instance).getSlpAttributes();
		}
		catch (java.rmi.RemoteException ex) {
			s.setUncheckedLocalException(ex);
		}
		catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		}
		finally {
			try {
				container.postInvoke(this, 13, s);
			}
			catch ( java.rmi.RemoteException ex ) {
				s.setUncheckedLocalException(ex);
			}
			finally {
				container.putEJSDeployedSupport(s);
			}
		}		

		return temp;
	}
	/**
	 * Implementation of the getSoftwareLevel method
     */
	public String getSoftwareLevel() {

       		// Local method = 14
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);

		String temp = null;
		
		try {
			DMCIMOMBean instance = (DMCIMOMBean)container.preInvoke(this, 14, s);
			// Index 14; null is returned on a failed call.
			temp = ((DMCIMOMBean)instance).getSoftwareLevel();
		}
		catch (java.rmi.RemoteException ex) {
			s.setUncheckedLocalException(ex);
		}
		catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		}
		finally {
			try {
				container.postInvoke(this, 14, s);
			}
			catch ( java.rmi.RemoteException ex ) {
				s.setUncheckedLocalException(ex);
			}
			finally {
				container.putEJSDeployedSupport(s);
			}
		}		

		return temp;
	}
	/**
	 * Implementation of the getUsername method
     */
	public String getUsername() {

       		// Local method = 15
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);

		String temp = null;
		
		try {
			DMCIMOMBean instance = (DMCIMOMBean)container.preInvoke(this, 15, s);
			// Index 15, the last of the plain String getters.
			temp = ((DMCIMOMBean)instance).getUsername();
		}
		catch (java.rmi.RemoteException ex) {
			s.setUncheckedLocalException(ex);
		}
		catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		}
		finally {
			try {
				container.postInvoke(this, 15, s);
			}
			catch ( java.rmi.RemoteException ex ) {
				s.setUncheckedLocalException(ex);
			}
			finally {
				container.putEJSDeployedSupport(s);
			}
		}		

		return temp;
	}
	/**
	 * Implementation of the getDmreference method
     */
	public java.util.Collection getDmreference() {

       		// Local method = 16
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);

		java.util.Collection temp = null;
		
		try {
			DMCIMOMBean instance = (DMCIMOMBean)container.preInvoke(this, 16, s);
			// Returns the bean's Collection object itself; any changes a caller makes affect
			// whatever object the bean handed back.
			temp = ((DMCIMOMBean)instance).getDmreference();
		}
		catch (java.rmi.RemoteException ex) {
			s.setUncheckedLocalException(ex);
		}
		catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		}
		finally {
			try {
				container.postInvoke(this, 16, s);
			}
			catch ( java.rmi.RemoteException ex ) {
				s.setUncheckedLocalException(ex);
			}
			finally {
				container.putEJSDeployedSupport(s);
			}
		}		

		return temp;
	}
	/**
	 * Implementation of the getAttributes method
     */
	public java.util.Hashtable getAttributes() {

       		// Local method = 17
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);

		java.util.Hashtable temp = null;
		
		try {
			DMCIMOMBean instance = (DMCIMOMBean)container.preInvoke(this, 17, s);
			// The no-argument overload at index 17 returns a plain Hashtable and declares no
			// checked exception, unlike the overload at index 3.
			temp = ((DMCIMOMBean)instance).getAttributes();
		}
		catch (java.rmi.RemoteException ex) {
			s.setUncheckedLocalException(ex);
		}
		catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		}
		finally {
			try {
				container.postInvoke(this, 17, s);
			}
			catch ( java.rmi.RemoteException ex ) {
				s.setUncheckedLocalException(ex);
			}
			finally {
				container.putEJSDeployedSupport(s);
			}
		}		

		return temp;
	}
	/**
	 * Implementation of the getDependentObjects method
     */
	public java.util.List getDependentObjects() {

       		// Local method = 18
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);

		java.util.List temp = null;
		
		try {
			DMCIMOMBean instance = (DMCIMOMBean)container.preInvoke(this, 18, s);
			// Index 18; the List comes straight from the bean.
			temp = ((DMCIMOMBean)instance).getDependentObjects();
		}
		catch (java.rmi.RemoteException ex) {
			s.setUncheckedLocalException(ex);
		}
		catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		}
		finally {
			try {
				container.postInvoke(this, 18, s);
			}
			catch ( java.rmi.RemoteException ex ) {
				s.setUncheckedLocalException(ex);
			}
			finally {
				container.putEJSDeployedSupport(s);
			}
		}		

		return temp;
	}
	/**
	 * Implementation of the getAttributeIDs method
     */
	public java.util.Vector getAttributeIDs() {

       		// Local method = 19
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);

		java.util.Vector temp = null;
		
		try {
			DMCIMOMBean instance = (DMCIMOMBean)container.preInvoke(this, 19, s);
			// Index 19, the last getter before the setter indexes begin.
			temp = ((DMCIMOMBean)instance).getAttributeIDs();
		}
		catch (java.rmi.RemoteException ex) {
			s.setUncheckedLocalException(ex);
		}
		catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		}
		finally {
			try {
				container.postInvoke(this, 19, s);
			}
			catch ( java.rmi.RemoteException ex ) {
				s.setUncheckedLocalException(ex);
			}
			finally {
				container.putEJSDeployedSupport(s);
			}
		}		

		return temp;
	}
	/**
	 * Implementation of the setCimObjectPath method
     */
	public void setCimObjectPath(java.lang.String value) {

       		// Local method = 20
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);

		// Setters have no result variable; the try only needs to cover preInvoke and the delegated
		// set call.
		try {
			// Index 20; the value is forwarded to the bean on the line below only after preInvoke
			// returns the instance, so a failed preInvoke means the bean is not updated.
			DMCIMOMBean instance = (DMCIMOMBean)container.preInvoke(this, 20, s);
			((DMCIMOMBean)instance).setCimObjectPath(value);
		}
		catch (java.rmi.RemoteException ex) {
			s.setUncheckedLocalException(ex);
		}
		catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		}
		finally {
			try {
				container.postInvoke(this, 20, s);
			}
			catch ( java.rmi.RemoteException ex ) {
				s.setUncheckedLocalException(ex);
			}
			finally {
				container.putEJSDeployedSupport(s);
			}
		}		

		// Normal exit after the finally blocks; a failure recorded above leaves no return value to
		// signal it, apart from whatever the support object does with it.
		return;
	}
	/**
	 * Implementation of the addDMReference method
     */
	public void addDMReference(DMReferenceLocal value) {

       		// Local method = 21
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);

		try {
			// Index 21; the DMReferenceLocal argument is passed to the bean's add method
			// unchanged.
			DMCIMOMBean instance = (DMCIMOMBean)container.preInvoke(this, 21, s);
			((DMCIMOMBean)instance).addDMReference(value);
		}
		catch (java.rmi.RemoteException ex) {
			s.setUncheckedLocalException(ex);
		}
		catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		}
		finally {
			try {
				container.postInvoke(this, 21, s);
			}
			catch ( java.rmi.RemoteException ex ) {
				s.setUncheckedLocalException(ex);
			}
			finally {
				container.putEJSDeployedSupport(s);
			}
		}		

		return;
	}
	/**
	 * Implementation of the deleteDMReference method
     */
	public void deleteDMReference(DMReferenceLocal value) {

       		// Local method = 22
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);

		try {
			// Index 22, the removal counterpart of index 21.
			DMCIMOMBean instance = (DMCIMOMBean)container.preInvoke(this, 22, s);
			((DMCIMOMBean)instance).deleteDMReference(value);
		}
		catch (java.rmi.RemoteException ex) {
			s.setUncheckedLocalException(ex);
		}
		catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		}
		finally {
			try {
				container.postInvoke(this, 22, s);
			}
			catch ( java.rmi.RemoteException ex ) {
				s.setUncheckedLocalException(ex);
			}
			finally {
				container.putEJSDeployedSupport(s);
			}
		}		

		return;
	}
	/**
	 * Implementation of the setDmreference method
     */
	public void setDmreference(java.util.Collection value) {

       		// Local method = 23
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);

		try {
			// Index 23 replaces the reference collection through the bean, whereas indexes 21 and
			// 22 add or remove a single entry.
			DMCIMOMBean instance = (DMCIMOMBean)container.preInvoke(this, 23, s);
			((DMCIMOMBean)instance).setDmreference(value);
		}
		catch (java.rmi.RemoteException ex) {
			s.setUncheckedLocalException(ex);
		}
		catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		}
		finally {
			try {
				container.postInvoke(this, 23, s);
			}
			catch ( java.rmi.RemoteException ex ) {
				s.setUncheckedLocalException(ex);
			}
			finally {
				container.putEJSDeployedSupport(s);
			}
		}		

		return;
	}
	/**
	 * Implementation of the setIndicationPort method
     */
	public void setIndicationPort(java.lang.Integer indication) {

       		// Local method = 24
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);

		try {
			// Index 24; the Integer is forwarded without an unboxing or null check here.
			DMCIMOMBean instance = (DMCIMOMBean)container.preInvoke(this, 24, s);
			((DMCIMOMBean)instance).setIndicationPort(indication);
		}
		catch (java.rmi.RemoteException ex) {
			s.setUncheckedLocalException(ex);
		}
		catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		}
		finally {
			try {
				container.postInvoke(this, 24, s);
			}
			catch ( java.rmi.RemoteException ex ) {
				s.setUncheckedLocalException(ex);
			}
			finally {
				container.putEJSDeployedSupport(s);
			}
		}		

		return;
	}
	/**
	 * Implementation of the setIpAddress method
     */
	public void setIpAddress(java.lang.String ip) {

       		// Local method = 25
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);

		try {
			// Index 25, forwarding the address String as given.
			DMCIMOMBean instance = (DMCIMOMBean)container.preInvoke(this, 25, s);
			((DMCIMOMBean)instance).setIpAddress(ip);
		}
		catch (java.rmi.RemoteException ex) {
			s.setUncheckedLocalException(ex);
		}
		catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		}
		finally {
			try {
				container.postInvoke(this, 25, s);
			}
			catch ( java.rmi.RemoteException ex ) {
				s.setUncheckedLocalException(ex);
			}
			finally {
				container.putEJSDeployedSupport(s);
			}
		}		

		return;
	}
	/**
	 * Implementation of the setNamespace method
     */
	public void setNamespace(java.lang.String namespace) {

       		// Local method = 26
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);

		try {
			// Index 26; the argument goes to the bean unchanged.
			DMCIMOMBean instance = (DMCIMOMBean)container.preInvoke(this, 26, s);
			((DMCIMOMBean)instance).setNamespace(namespace);
		}
		catch (java.rmi.RemoteException ex) {
			s.setUncheckedLocalException(ex);
		}
		catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		}
		finally {
			try {
				container.postInvoke(this, 26, s);
			}
			catch ( java.rmi.RemoteException ex ) {
				s.setUncheckedLocalException(ex);
			}
			finally {
				container.putEJSDeployedSupport(s);
			}
		}		

		return;
	}
	/**
	 * Implementation of the setPassword method
     */
	public void setPassword(java.lang.String password) {

       		// Local method = 27
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);

		try {
			// Index 27, forwarding the String unchanged to the bean's setter.
			DMCIMOMBean instance = (DMCIMOMBean)container.preInvoke(this, 27, s);
			((DMCIMOMBean)instance).setPassword(password);
		}
		catch (java.rmi.RemoteException ex) {
			s.setUncheckedLocalException(ex);
		}
		catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		}
		finally {
			try {
				container.postInvoke(this, 27, s);
			}
			catch ( java.rmi.RemoteException ex ) {
				s.setUncheckedLocalException(ex);
			}
			finally {
				container.putEJSDeployedSupport(s);
			}
		}		

		return;
	}
	/**
	 * Implementation of the setPort method
     */
	public void setPort(java.lang.Integer port) {

       		// Local method = 28
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);

		try {
			// Index 28, the setter partner of getPort at index 5.
			DMCIMOMBean instance = (DMCIMOMBean)container.preInvoke(this, 28, s);
			((DMCIMOMBean)instance).setPort(port);
		}
		catch (java.rmi.RemoteException ex) {
			s.setUncheckedLocalException(ex);
		}
		catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		}
		finally {
			try {
				container.postInvoke(this, 28, s);
			}
			catch ( java.rmi.RemoteException ex ) {
				s.setUncheckedLocalException(ex);
			}
			finally {
				container.putEJSDeployedSupport(s);
			}
		}		

		return;
	}
	/**
	 * Implementation of the setProtocol method
     */
	public void setProtocol(java.lang.String protocol) {

       		// Local method = 29
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);

		try {
			// Index 29, the setter partner of getProtocol at index 12.
			DMCIMOMBean instance = (DMCIMOMBean)container.preInvoke(this, 29, s);
			((DMCIMOMBean)instance).setProtocol(protocol);
		}
		catch (java.rmi.RemoteException ex) {
			s.setUncheckedLocalException(ex);
		}
		catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		}
		finally {
			try {
				container.postInvoke(this, 29, s);
			}
			catch ( java.rmi.RemoteException ex ) {
				s.setUncheckedLocalException(ex);
			}
			finally {
				container.putEJSDeployedSupport(s);
			}
		}		

		return;
	}
	/**
	 * Implementation of the setSlpAttributes method
     */
	public void setSlpAttributes(java.lang.String slp) {

       		// Local method = 30
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);

		try {
			// Index 30, the setter partner of getSlpAttributes at index 13.
			DMCIMOMBean instance = (DMCIMOMBean)container.preInvoke(this, 30, s);
			((DMCIMOMBean)instance).setSlpAttributes(slp);
		}
		catch (java.rmi.RemoteException ex) {
			s.setUncheckedLocalException(ex);
		}
		catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		}
		finally {
			try {
				container.postInvoke(this, 30, s);
			}
			catch ( java.rmi.RemoteException ex ) {
				s.setUncheckedLocalException(ex);
			}
			finally {
				container.putEJSDeployedSupport(s);
			}
		}		

		return;
	}
	/**
	 * Implementation of the setSoftwareLevel method
     */
	public void setSoftwareLevel(java.lang.String softwarelevel) {

       		// Local method = 31
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);

		try {
			// Index 31, the setter partner of getSoftwareLevel at index 14.
			DMCIMOMBean instance = (DMCIMOMBean)container.preInvoke(this, 31, s);
			((DMCIMOMBean)instance).setSoftwareLevel(softwarelevel);
		}
		catch (java.rmi.RemoteException ex) {
			s.setUncheckedLocalException(ex);
		}
		catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		}
		finally {
			try {
				container.postInvoke(this, 31, s);
			}
			catch ( java.rmi.RemoteException ex ) {
				s.setUncheckedLocalException(ex);
			}
			finally {
				container.putEJSDeployedSupport(s);
			}
		}		

		return;
	}
	/**
	 * Implementation of the setUsername method
     */
	public void setUsername(java.lang.String userName) {

       		// Local method = 32
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);

		try {
			// Index 32, the setter partner of getUsername at index 15.
			DMCIMOMBean instance = (DMCIMOMBean)container.preInvoke(this, 32, s);
			((DMCIMOMBean)instance).setUsername(userName);
		}
		catch (java.rmi.RemoteException ex) {
			s.setUncheckedLocalException(ex);
		}
		catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		}
		finally {
			try {
				container.postInvoke(this, 32, s);
			}
			catch ( java.rmi.RemoteException ex ) {
				s.setUncheckedLocalException(ex);
			}
			finally {
				container.putEJSDeployedSupport(s);
			}
		}		

		return;
	}
	/**
	 * Implementation of the update method
     */
	public void update(DMCIMOM dmcimom) {

       		// Local method = 33
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);

		try {
			// Index 33 is this overload, which takes a DMCIMOM object and returns nothing; it is
			// separate from the Vector-based update at index 0, which returns a boolean.
			DMCIMOMBean instance = (DMCIMOMBean)container.preInvoke(this, 33, s);
			((DMCIMOMBean)instance).update(dmcimom);
		}
		catch (java.rmi.RemoteException ex) {
			s.setUncheckedLocalException(ex);
		}
		catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		}
		finally {
			try {
				container.postInvoke(this, 33, s);
			}
			catch ( java.rmi.RemoteException ex ) {
				s.setUncheckedLocalException(ex);
			}
			finally {
				container.putEJSDeployedSupport(s);
			}
		}		

		// Like the other void methods, it gives no result to the caller, so success or failure is
		// visible only through what the container does with the recorded exception.
		return;
	}
}
