package com.ibm.storage.mdm.pm.servimpl;

import com.ibm.storage.mdm.pm.advisor.AdvisorSession;
import com.ibm.storage.mdm.pm.advisor.AdvisorSessionHome;
import com.ibm.storage.mdm.pm.client.AdvisorProxy;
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

import java.net.UnknownHostException;
import java.rmi.RemoteException;
import java.sql.SQLException;
import java.util.Collection;
import java.util.Properties;

import javax.ejb.CreateException;
import javax.ejb.Handle;
import javax.ejb.RemoveException;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;

/**
 * Client-side AdvisorService that forwards every call to a remote AdvisorSession bean. The session
 * is created lazily on first use. Lookup and creation failures reach business callers as
 * RemoteException, because those callers declare only RemoteException.
 */
public class AdvisorEjb implements AdvisorService {

	/**
	 * The name of the Advisor SessionBean Ejb (JNDI Name).
	 */
	private final static String EJB_REF_NAME =
		"ejb/com/ibm/storage/mdm/pm/advisor/AdvisorSessionHome"; 

	/**
	 * The properties of the client.
	 */
	private java.util.Properties propEnv;
	/**
	 * The user id to access the session.
	 */
	private String strUname;
	/**
	 * The password to access the session.
	 */
	private String strPwd;
	/**
	 * The Advisor Session Home.
	 */
	private AdvisorSessionHome ashHome = null;
	/**
	 * The Advisor Session.
	 */
	private AdvisorSession asSession = null;

	/**
	 * Constructor. return an instance of AdvisorService
	 * 
	 * @see AdvisorService
	 *  
	 * @param env The client environment.
	 * @param strUid The user ID to access the session.
	 * @param strPinCode The password to access the session.
	 */
	public AdvisorEjb(java.util.Properties env, String strUid,
				String strPinCode)
			throws ClassCastException, NamingException, 
				CreateException, RemoteException {

		// Only stores the credentials and environment. No lookup happens here, so a bad
		// environment or login first surfaces on the first business call.
		propEnv = env;
		strUname = strUid;
		strPwd = strPinCode;

	}

	/**
	 * Respond to garbage collection for this session.
	 */
	public void finalize() {

		// Skipped when no session exists, so collection never triggers a lookup. Any failure
		// during close is ignored, since nothing can handle it here.
		if (null != asSession) {
			try {
				close();
			}
			catch(Exception ePim) {
			}
			finally {
				asSession = null;
			}
		}

	}

	/**
	 * Retrieve the host information from the volume.
	 *
	 * @param colVolume The Volume data of the LUNs to work with.
	 * 
	 * @return Collection The AdvisorHostData collection of host data object.
	 *
	 * @exception RemoteException Failed to access remote object.
	 * @exception AccessDeniedException User does not have access.
	 * @exception DeviceCfgDataException Failed to retrieve config data.
	 * @exception InvalidParameterException Illegal configuration parameter.	
	 *
	 * @see AdvisorHostData
	 * @see VolumeData
	 */
	public Collection retrieveHostData(Collection colVolume)		
			throws AccessDeniedException, DeviceCfgDataException, 
				InvalidParameterException, RemoteException {

		Collection colHost = null;

		// The same wrapping appears in every forwarding method. ClassCastException,
		// NamingException and CreateException come only from creating the session in getSession(),
		// not from the remote call itself. Remote business exceptions pass through unchanged.
		try {
			
			colHost = getSession().retrieveHostData(colVolume);

		}
		catch (ClassCastException ePim) {
			throw new RemoteException(
				"Error communicating with client session.", ePim);

		}
		catch (NamingException ePim) {
			throw new RemoteException(
				"Error communicating with client session.", ePim);
			
		}
		catch (CreateException ePim) {
			throw new RemoteException(
				"Error communicating with client session.", ePim);
			
		}

		return colHost;

	}	

	/**
	 * Retrieve the volume information from the hosts.
	 *
	 * @param colHostData The list of Host data.
	 * 
	 * @return Collection The VolumeData collection of volume data object.
	 * 
	 * @exception RemoteException Failed to access remote object.
	 * @exception AccessDeniedException User does not have access.
	 * @exception DeviceCfgDataException Failed to retrieve config data.
	 * @exception InvalidParameterException Illegal configuration parameter.	
	 * 
	 * @see VolumeData
	 * @see AdvisorHostData
	 */
	public Collection retrieveVolumeData(Collection colHostData)		
			throws AccessDeniedException, DeviceCfgDataException, 
				InvalidParameterException, RemoteException {

		Collection colVolume = null;

		try {
			
			colVolume = getSession().retrieveVolumeData(colHostData);

		}
		catch (ClassCastException ePim) {
			throw new RemoteException(
				"Error communicating with client session.", ePim);

		}
		catch (NamingException ePim) {
			throw new RemoteException(
				"Error communicating with client session.", ePim);
			
		}
		catch (CreateException ePim) {
			throw new RemoteException(
				"Error communicating with client session.", ePim);
			
		}

		return colVolume;

	}	

	/**
	 * Retrieve the volume list.
	 *
	 * @param colVolumeData a list of VolumeData objects
	 * 
	 * @return Collection The VolumeData collection of volume data object.
	 * 
	 * @exception RemoteException Failed to access remote object.
	 * @exception AccessDeniedException User does not have access.
	 * @exception DeviceCfgDataException Failed to retrieve config data.
	 * @exception InvalidParameterException Illegal configuration parameter.
	 * 
	 * @see VolumeData
	 */
	public Collection retrieveVolumeList(Collection colVolumeData)		
			throws AccessDeniedException, DeviceCfgDataException, 
				InvalidParameterException, RemoteException {

		Collection colVolume = null;

		try {
			
			colVolume = getSession().retrieveVolumeList(colVolumeData);

		}
		catch (ClassCastException ePim) {
			throw new RemoteException(
				"Error communicating with client session.", ePim);

		}
		catch (NamingException ePim) {
			throw new RemoteException(
				"Error communicating with client session.", ePim);
			
		}
		catch (CreateException ePim) {
			throw new RemoteException(
				"Error communicating with client session.", ePim);
			
		}

		return colVolume;

	}	

	/**
	 * Do the actual native storage mapping of a volume to host.
	 * 
	 * @param colVolume The List of VolumeData objects to map/unmap.
	 * @param colHost The Host this map is for.
	 * @param bMapOperation True If doing map operation; false otherwise.
	 * @param lBestSize The calculated Best Size. 
	 * @param lMinSize The calculated Min Size.
	 * @param lMaxSize The calculated Max Size.
	 * @param bUpdateAdvised True if we should save to map with advised volume.
	 * @param piazData The perf activity time data.
	 * 
	 * @return Collection A collection of VolumeData that were mapped.
	 * 
	 * @exception RemoteException Failed to access remote object.
	 * @exception AccessDeniedException User does not have access.
	 * @exception InsufficientSpaceException insufficient space.
	 * @exception HostAssignmentException cannot assign volume to one host.
	 * @exception InvalidParameterException Illegal configuration parameter.
	 * @exception DeviceCfgDataException Failed to retrieve config data.
	 * @exception SQLException Failed to save to database.
	 * 
	 * @see VolumeData
	 * @see AdvisorHostData
	 */
	public Collection mapConfig(final Collection colVolume,
								final Collection colHost, 
								final boolean bMapOperation, 
		final long lBestSize, final long lMinSize, final long lMaxSize,
								final boolean bUpdateAdvised,
								final PerfActivityTime piazData) 
			throws AccessDeniedException, 
						InsufficientSpaceException,
						MinSizeTooLargeException,
						MaxSizeTooSmallException,
						HostAssignmentException,
						InvalidParameterException,
						DeviceCfgDataException, SQLException, 
						RemoteException {

		Collection colActualMapped = null;

		try {
			
			// The sizes and flags are passed on exactly as given. Range checks and the size
			// exceptions come from the remote session.
			colActualMapped = getSession().mapConfig(
				colVolume, 
				colHost, 
				bMapOperation,
				lBestSize,
				lMinSize,
				lMaxSize,
				bUpdateAdvised,
				piazData);

		}
		catch (ClassCastException ePim) {
			throw new RemoteException(
				"Error communicating with client session.", ePim);

		}
		catch (NamingException ePim) {
			throw new RemoteException(
				"Error communicating with client session.", ePim);
			
		}
		catch (CreateException ePim) {
			throw new RemoteException(
				"Error communicating with client session.", ePim);
			
		}

		return colActualMapped;

	}	

	/**
	 * Provide advice for a Max Map Size.
	 * 
	 * @param lRequestSize requested size.
	 * @param lBestSize optimal mapping size.
	 * @param lMinSize minimum mapsize at startup.
	 * @param piazData The workload profile data.
	 * @param colSizeTiers user defined tiers of configurable max map size.
	 * @param lIoUnitSize file system sector size.
	 * 
	 * @return Collection the advised allocation.
	 * 
	 * @exception RemoteException Failed to access remote object
	 * @exception InsufficientSpaceException insufficient space
	 * @exception MinSizeTooLargeException cannot start job with Min Size
	 * @exception MaxSizeTooSmallException cannot allocate at Max Map Increment
	 * @exception HostAssignmentException cannot assign volume to one host
	 * @exception InvalidParameterException Illegal configuration parameter
	 * 
	 * @see AdvisorHostData
	 * @see AdvisorVolumeData
	 */
	public Collection advise(long lRequestSize,  
                             long lBestSize, long lMinSize, 
                             WorkloadProfileData piazData, Collection colSizeTiers, 
                             long lIoUnitSize) 
                             throws InsufficientSpaceException, 
                             MinSizeTooLargeException, MaxSizeTooSmallException,
                             HostAssignmentException, InvalidParameterException,
                             RemoteException {

		Collection colAdvised = null;

		try {
			
			colAdvised = getSession().advise(
				lRequestSize, 
				lBestSize,
				lMinSize,
				piazData,
				colSizeTiers,
				lIoUnitSize);

		}
		catch (ClassCastException ePim) {
			throw new RemoteException(
				"Error communicating with client session.", ePim);

		}
		catch (NamingException ePim) {
			throw new RemoteException(
				"Error communicating with client session.", ePim);
			
		}
		catch (CreateException ePim) {
			throw new RemoteException(
				"Error communicating with client session.", ePim);
			
		}

		return colAdvised;
		
	}

	/**
	 * Save the current Disk Map configuration as the one the user want to 
	 * save in the Database.
	 *
	 * @exception RemoteException Failed to access remote object
	 */
	public void acceptAdvice() throws RemoteException {

		try {
			
			getSession().acceptAdvice();

		}
		catch (ClassCastException ePim) {
			throw new RemoteException(
				"Error communicating with client session.", ePim);

		}
		catch (NamingException ePim) {
			throw new RemoteException(
				"Error communicating with client session.", ePim);
			
		}
		catch (CreateException ePim) {
			throw new RemoteException(
				"Error communicating with client session.", ePim);
			
		}

	}

	/**
	 * Remove the client session.
	 *
	 * @exception RemoteException Failed to remove the session
	 */
	public synchronized void close()
			throws RemoteException {

		// RemoveException is wrapped like the lookup failures, so callers of close() see only
		// RemoteException.
		try {
			getSession().remove();
		}
		catch (ClassCastException ePim) {
			throw new RemoteException(
				"Error removing client session.", ePim);
		}
		catch (NamingException ePim) {
			throw new RemoteException(
				"Error removing client session.", ePim);
		}
		catch (CreateException ePim) {
			throw new RemoteException(
				"Error removing client session.", ePim);
		}
		catch (RemoveException ePim) {
			throw new RemoteException(
				"Error removing client session.", ePim);
		}
		finally {
			// Cleared even when remove fails, so a later call builds a new session instead of
			// reusing one in an unknown state.
			asSession = null;
		}

	}

	/**
	 * Calling this creates a session if none exists. A handle can therefore be taken before any
	 * business call and passed to initializeSession() in another client.
	 */
	public Handle getSessionHandle() throws ClassCastException, NamingException, 
			CreateException, RemoteException {

		Handle handle = null;

		if (null != getSession()) {
			handle = getSession().getHandle();
		}

		return handle;
		
	}

	/**
	 * Replaces the current session with the bean named by the handle. The old session is closed
	 * first so it is not left open on the server.
	 */
	public synchronized void initializeSession(Handle handle) throws RemoteException {

		if (null != asSession) {
			try {
				asSession.close();
			}
			catch(Exception ePim) {
				// Don't care; we're not using the pre-existing session. 
			}
			finally {
				asSession = null;
			}
		}
		
		// A null handle throws NullPointerException. If getEJBObject() fails, asSession is already
		// null, so the next call falls back to a fresh lookup.
		asSession = (AdvisorSession) handle.getEJBObject();

	}

	/**
	 * Initialize the session if it isn't already.
	 * 
	 * @return AdvisorSession
	 * 
	 * @exception ClassCastException
	 * @exception NamingException
	 * @exception CreateException
	 * @exception RemoteException
	 */
	private synchronized AdvisorSession getSession() throws ClassCastException, 
				NamingException, CreateException, RemoteException {

		// Creation runs under the object lock, so close() cannot clear the session between the
		// test and the return. The inner test stops two threads from each creating a session.
		if (null == asSession) {
			synchronized (this) {
				if (null == asSession) {
					try {
						// get the container JNDI context and locate 
						// the home object
						String strJndiName = AdvisorProxy.getFullJndiPrefix(
							propEnv) + EJB_REF_NAME;
						javax.naming.Context ctx = AdvisorProxy.
							getInitialContext(propEnv, strUname, strPwd);
						Object objRef = ctx.lookup(strJndiName);
	
						// The lookup result is narrowed rather than cast directly, because a
						// remote home reached over RMI-IIOP may be a stub that a plain cast
						// rejects.
						ashHome = (AdvisorSessionHome) PortableRemoteObject.
							narrow(objRef, com.ibm.storage.mdm.pm.advisor.
								AdvisorSessionHome.class);
	
						asSession = ashHome.create();
	
					} // if can't cast the home to the return type
					catch (ClassCastException Interior){
						// Every failure path resets both fields, so the next call retries from the
						// lookup instead of keeping a half-built home.
						ashHome = null;
						asSession = null;
						// fillInStackTrace() resets the trace to this point and returns the same
						// exception as Throwable, hence the cast before rethrowing.
						Interior.printStackTrace();
						// rethrow the exception 
						throw (ClassCastException) 
							Interior.fillInStackTrace();					
					} // if the lookup fails
					catch (NamingException Interior){
						ashHome = null;
						asSession = null;
						Interior.printStackTrace();
						// rethrow the exception 
						throw (NamingException) 
							Interior.fillInStackTrace();					
					} // failed to create the session
					catch (CreateException Interior){
						ashHome = null;
						asSession = null;
						Interior.printStackTrace();
						// rethrow the exception 
						throw (CreateException) 
							Interior.fillInStackTrace();					
					} // failed to access the remote object
					catch (RemoteException Interior){
						ashHome = null;
						asSession = null;
						Interior.printStackTrace();
						// rethrow the exception 
						throw (RemoteException) 
							Interior.fillInStackTrace();					
					} // if can't resolve the address of the host
					catch (UnknownHostException Interior){
						// One of the lookup steps can throw UnknownHostException, which
						// getSession() does not declare. It is rethrown as a NamingException with
						// the original kept as root cause.
						ashHome = null;
						asSession = null;
						NamingException exn = new NamingException(
									Interior.getMessage());
						// set the root cause
						exn.setRootCause(Interior);
						throw exn;					
					}
				} // if
			}
		}

		// Returns the existing or newly created session. Every failure above throws, so reaching
		// here means the lookup and create steps completed.
		return asSession;
	
	} // getSession

}
