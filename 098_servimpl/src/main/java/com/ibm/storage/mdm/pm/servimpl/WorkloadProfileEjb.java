/*
 * Client-side WorkloadProfileService that forwards each call to a WorkloadProfileSession EJB found
 * through JNDI. getSession looks up the home with the stored environment and credentials, creates
 * the session once and caches both. Each service method calls through it and, on any exception,
 * calls refreshSession, which removes the old session, clears the cache and builds a new one, then
 * repeats the call once. Cast, naming and I/O failures of that retry, RemoteException included,
 * come back wrapped in a RemoteException; the others are thrown as the remote method declares.
 */
package com.ibm.storage.mdm.pm.servimpl;

import com.ibm.storage.mdm.pm.client.WorkloadProfileProxy;
import com.ibm.storage.mdm.pm.client.WorkloadProfileService;
import com.ibm.storage.mdm.pm.data.InvalidParameterException;
import com.ibm.storage.mdm.pm.data.PerfActivityTime;
import com.ibm.storage.mdm.pm.data.WorkloadAnalysis;
import com.ibm.storage.mdm.pm.data.WorkloadProfileData;
import com.ibm.storage.mdm.pm.workload.WorkloadProfileSession;
import com.ibm.storage.mdm.pm.workload.WorkloadProfileSessionHome;

import java.io.IOException;
import java.net.UnknownHostException;
import java.rmi.RemoteException;
import java.sql.SQLException;
import java.util.Collection;
import java.util.Properties;

import javax.ejb.CreateException;
import javax.ejb.FinderException;
import javax.ejb.RemoveException;
import javax.naming.Context;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;

/**
 * Local class WorkloadProfileEjb implements WorkloadProfileService by
 *	maintaining a client-side reference to a WorkloadProfileSession EJB
 *	on the server; method calls are forwarded to the remote EJB methods,
 *	whose return values are then returned by the calling methods of
 *	this class.
 */
public class WorkloadProfileEjb implements WorkloadProfileService {
	// --------------------------------------------------------------
	//	constants 
	// --------------------------------------------------------------

	private static final String EJB_REF_NAME = 
		"ejb/com/ibm/storage/mdm/pm/workload/WorkloadProfileSessionHome";

	// --------------------------------------------------------------
	//	member variables
	// --------------------------------------------------------------

	private Properties 						propEnv;
	/**
	 * Environment and credentials are kept so that refreshSession can repeat the lookup later.
	 */
	private String							strUname;
	private String							strPwd;

	/**
	 * Both are null before the first successful lookup and after any failure or refresh, which
	 * makes the next getSession look them up again.
	 */
	private WorkloadProfileSessionHome 		wpshHome    = null;	
	private WorkloadProfileSession 			wpsSession  = null;



    // --------------------------------------------------------------
    //  constructors
    // --------------------------------------------------------------

	public WorkloadProfileEjb(Properties propEnvIn, String userIn, String passIn)
			throws ClassCastException, NamingException, CreateException, RemoteException {
		propEnv = propEnvIn;
		strUname = userIn;
		strPwd = passIn;
		// Connects eagerly, so a bad environment or bad credentials fail here with the lookup's
		// exception rather than on the first call.
		this.getSession();
	}


    // --------------------------------------------------------------
    //  public methods 
    // --------------------------------------------------------------

	/**
 	 *	see WorkloadProfileService.
	 */
	public void createProfile(WorkloadProfileData profData) 
			throws RemoteException, CreateException {
		try {
			// Any exception from this first attempt, including a failed lookup inside getSession,
			// leads to one retry on a fresh session; exceptions from the retry are not retried.
			this.getSession().createProfile(profData);
		} catch (Exception e) {
			try {
				this.refreshSession().createProfile(profData);
			} catch (ClassCastException ce) {
				throw new RemoteException("Error refreshing client session.", ce);				
			} catch (NamingException ne) {
				throw new RemoteException("Error refreshing client session.", ne);				
			} catch (IOException le) {
				// RemoteException is an IOException, so this clause also wraps a RemoteException
				// from the retried remote call; a CreateException from refresh or retry is
				// declared here and passes through unwrapped.
				throw new RemoteException("Error refreshing client session.", le);				
			}
		}
	}

	/**
 	 *	see WorkloadProfileService.
	 */
	public void modifyProfile(WorkloadProfileData profData)
			throws RemoteException, FinderException {
		try {
			this.getSession().modifyProfile(profData);
		} catch (Exception e) {
			try {
				this.refreshSession().modifyProfile(profData);
			} catch (ClassCastException ce) {
				throw new RemoteException("Error refreshing client session.", ce);				
			} catch (NamingException ne) {
				throw new RemoteException("Error refreshing client session.", ne);				
			} catch (CreateException ce) {
				// This method does not declare CreateException, so one from recreating the session
				// is wrapped; a FinderException from the retried call propagates.
				throw new RemoteException("Error refreshing client session.", ce);				
			} catch (IOException le) {
				throw new RemoteException("Error refreshing client session.", le);				
			}
		}
	}

	/**
 	 *	see WorkloadProfileService.
	 */
	public void deleteProfile(String profileName)
			throws RemoteException, FinderException, RemoveException {
		try {
			this.getSession().deleteProfile(profileName);
		} catch (Exception e) {
			try {
				// FinderException and RemoveException from the retried call propagate as declared.
				this.refreshSession().deleteProfile(profileName);
			} catch (ClassCastException ce) {
				throw new RemoteException("Error refreshing client session.", ce);				
			} catch (NamingException ne) {
				throw new RemoteException("Error refreshing client session.", ne);				
			} catch (CreateException ce) {
				throw new RemoteException("Error refreshing client session.", ce);				
			} catch (IOException le) {
				throw new RemoteException("Error refreshing client session.", le);				
			}
		}
	}

	/**
 	 *	see WorkloadProfileService.
	 */
	public WorkloadProfileData getProfile(String profileName)
			throws RemoteException, FinderException {
		WorkloadProfileData result = null;
		try {
			result = this.getSession().getProfile(profileName);
		} catch (Exception e) {
			try {
				result = this.refreshSession().getProfile(profileName);
			} catch (ClassCastException ce) {
				throw new RemoteException("Error refreshing client session.", ce);				
			} catch (NamingException ne) {
				throw new RemoteException("Error refreshing client session.", ne);				
			} catch (CreateException ce) {
				throw new RemoteException("Error refreshing client session.", ce);				
			} catch (IOException le) {
				throw new RemoteException("Error refreshing client session.", le);				
			}
		}
		// Null here only if the remote call itself returned null; a failed retry throws instead.
		return result;
	}

	/**
 	 *	see WorkloadProfileService.
	 */
	public Collection getAllProfiles() throws RemoteException, FinderException {
		Collection result = null;
		try {
			result = this.getSession().getAllProfiles();
		} catch (Exception e) {
			try {
				result = this.refreshSession().getAllProfiles();
			} catch (ClassCastException ce) {
				throw new RemoteException("Error refreshing client session.", ce);				
			} catch (NamingException ne) {
				throw new RemoteException("Error refreshing client session.", ne);				
			} catch (CreateException ce) {
				throw new RemoteException("Error refreshing client session.", ce);				
			} catch (IOException le) {
				throw new RemoteException("Error refreshing client session.", le);				
			}
		}
		return result;
	}

	/**
 	 *	see WorkloadProfileService.
	 */
	public WorkloadAnalysis analyzeWorkload(Collection arrays, PerfActivityTime activTime)
			throws InvalidParameterException, RemoteException, SQLException {
		WorkloadAnalysis result = null;
		try {
			// InvalidParameterException and SQLException from this first attempt also trigger a
			// refresh and retry; from the retry they propagate as declared.
			result = this.getSession().analyzeWorkload(arrays, activTime);
		} catch (Exception e) {
			try {
				result = this.refreshSession().analyzeWorkload(arrays, activTime);
			} catch (ClassCastException ce) {
				throw new RemoteException("Error refreshing client session.", ce);				
			} catch (NamingException ne) {
				throw new RemoteException("Error refreshing client session.", ne);				
			} catch (CreateException ce) {
				throw new RemoteException("Error refreshing client session.", ce);				
			} catch (IOException le) {
				throw new RemoteException("Error refreshing client session.", le);				
			}
		}
		return result;
	}


    // --------------------------------------------------------------
    //	private methods 
    // --------------------------------------------------------------

	/**
 	 *	Creates WorkloadProfileSession if it does not already exist.
	 */
	private synchronized WorkloadProfileSession getSession() throws ClassCastException, 
		       NamingException, CreateException, RemoteException {

		// The method already holds the monitor of this, and the inner block takes the same monitor
		// again, so concurrent callers cannot create two sessions.
		if(wpsSession == null) {
			synchronized(this) {
				if(wpsSession == null) {
					try {
						// The JNDI name is the environment-specific prefix followed by
						// EJB_REF_NAME.
						StringBuffer jndiBuff = new StringBuffer().append(
							WorkloadProfileProxy.getFullJndiPrefix(propEnv));
						jndiBuff.append(EJB_REF_NAME);

						String jndiStr = jndiBuff.toString();

						Context ctxt = WorkloadProfileProxy.getInitialContext(
												propEnv, strUname, strPwd);

						Object obj = ctxt.lookup(jndiStr);
						// RMI-IIOP references must be narrowed before the cast; a reference of the
						// wrong type surfaces as ClassCastException.
						Object narrowedObj = PortableRemoteObject.narrow(obj, WorkloadProfileSessionHome.class);
						wpshHome = (WorkloadProfileSessionHome) narrowedObj;
						// The session is assigned only after create succeeds, so any failure
						// leaves it null.
						wpsSession = wpshHome.create();

					} catch (ClassCastException cce) {
						// Each failure clears both fields so the next call starts a new lookup;
						// fillInStackTrace resets the rethrown exception's trace to this point,
						// after the original trace has been printed.
						wpshHome = null;
						wpsSession = null;
						cce.printStackTrace();
						throw (ClassCastException) cce.fillInStackTrace();

					} catch (NamingException ne) {
						wpshHome = null;
						wpsSession = null;
						ne.printStackTrace();
						throw (NamingException) ne.fillInStackTrace();

					} catch (CreateException ce) {
						wpshHome = null;
						wpsSession = null;
						ce.printStackTrace();
						throw (CreateException) ce.fillInStackTrace();

					} catch (RemoteException re) {
						wpshHome = null;
						wpsSession = null;
						re.printStackTrace();
						throw (RemoteException) re.fillInStackTrace();

					} catch (UnknownHostException ue) {
						wpshHome = null;
						wpsSession = null;
						// Reported as a NamingException with the original as root cause, since
						// this method does not declare UnknownHostException.
						NamingException ne = new NamingException(ue.getMessage());
						ne.setRootCause(ue);
						throw ne;
					}
				}
			}
		}
		// A cached session is returned without checking that it still works; a stale one shows up
		// as an exception in the caller, which then refreshes.
		return wpsSession;
	}

	/**
 	 *	Removes stale WorkloadProfileSession and recreates it.
	 */
	private synchronized WorkloadProfileSession refreshSession() throws
			ClassCastException, NamingException, CreateException, RemoteException {
		//	discard the stale session; errors on removal are ignored
		try {
			// Any error while removing the old session is ignored, so a refresh always goes on to
			// a new lookup.
			if(wpsSession != null) {
				wpsSession.remove();
			}
		} catch (Exception e) {}

		// Clearing both fields makes getSession do a full JNDI lookup and create instead of
		// returning the stale reference.
		wpshHome    = null;
		wpsSession  = null;
		return this.getSession();
	}

}
