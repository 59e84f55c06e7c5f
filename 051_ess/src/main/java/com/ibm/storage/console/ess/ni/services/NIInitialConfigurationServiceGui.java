/*
 * Decorates an NIInitialConfigurationService so that each call is logged before and after through
 * NIServiceUtil, forwarded to the wrapped service, and passed to NIServiceUtil.checkForNull before
 * it is returned. Two calls, getESSs and testConnection, can also be answered from a ReefCacheL1.
 * When one is held, each of them locks on that cache object while it reads, fills or clears it.
 * The domain list read by getESSs is stored as three pieces (domain elements, members, peer) and
 * rebuilt into an NIESSDomainResultGui on a hit. Without a ReefCacheL1, every method is a plain
 * logged pass-through.
 */
package com.ibm.storage.console.ess.ni.services;

import com.ibm.storage.console.ess.ni.application.Cache;
import com.ibm.storage.console.ess.ni.application.ReefCacheL1;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.resource.NIESSDomainElement;
import com.ibm.storage.ess.ni.application.resource.NIPeerConfigurationElement;
import com.ibm.storage.ess.ni.application.results.NIESSDomainResult;
import com.ibm.storage.ess.ni.application.results.NIPeerConfigurationResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.services.NIInitialConfigurationService;
import com.ibm.storage.ess.ni.security.common.NIAuthenticationInfo;

/**
 * Wraps the NIInitialConfigurationService, adding logging and an optional cache.
 *
 */
public class NIInitialConfigurationServiceGui
	implements NIInitialConfigurationService {

	/**
	 * The delegate that every method forwards to. Only the constructor sets it, through the
	 * private setter, so it must be non-null before any call is made.
	 */
	private NIInitialConfigurationService m_initialConfigurationService;
	/**
	 * Held only so callers can read it back through getServices; none of the forwarding methods in
	 * this class consult it.
	 */
	private NIServices services;
	/**
	 * Stays null unless a ReefCacheL1 was supplied. Whether it is null decides between the cached
	 * and direct branches in getESSs and testConnection, and the object itself is the lock for the
	 * cached branches.
	 */
	private ReefCacheL1 cache;

	/**
	 * Initialize with services
	 * @param services
	 * @param initialConfigService
	 * @param cache
	 */
	public NIInitialConfigurationServiceGui( 
			NIServices services,
			NIInitialConfigurationService initialConfigService,
			Cache cache ){
		// Any Cache that is not a ReefCacheL1, including null, leaves this field null here, so the
		// instance then runs without a cache.
		this.setCache(cache);
			this.setServices(services);
		this.setInitialConfigurationService(initialConfigService);
	}

	/**
	 * Set the cache object; only a ReefCacheL1 is kept.
	 * @param cache
	 */
	public void setCache(Cache cache){
		// instanceof is false for null, so a null argument is ignored like any other Cache type,
		// and the cache already held stays in place rather than being cleared.
		if(cache instanceof ReefCacheL1){
			this.cache=(ReefCacheL1)cache;
		}
	}

	/**
	 * Get the cache object being used to improve performance
	 *
	 */
	public Cache  getCache(){
		// Returned as the Cache supertype; getESSs and testConnection cast it back to reach the
		// ReefCacheL1 methods.
		return this.cache;
	}

	/**
	 * @see com.ibm.storage.ess.ni.exception.NIServerException
	 * @see com.ibm.storage.ess.ni.exception.NIUnavailableServerException
	 * @see com.ibm.storage.ess.ni.exception.NIUnsupportedException
	 * @see com.ibm.storage.ess.ni.services.NIInitialConfigurationService#getDomainConfig()
	 */
	public NIESSDomainResult getDomainConfig()
			throws NIUnavailableServerException,
				   NIServerException,
				   NIUnsupportedException,
				   NIUnauthorizedServerException{
		// methodName names this method and essniCall names the delegated call; both are passed
		// only to the NIServiceUtil logging calls.
		String methodName = "getDomainConfig()";
		String essniCall = "NIInitialConfigurationService.getDomainConfig()";

		NIServiceUtil.logEssniCallBefore(this,
				methodName,
				essniCall);
		NIESSDomainResult result =
				getInitialConfigurationService().getDomainConfig();
		NIServiceUtil.logEssniCallAfter(this,
				methodName,
				essniCall,
				result);

		// The after-call log runs before this check, so a null result is still logged before
		// checkForNull sees it.
		NIServiceUtil.checkForNull(result);

		return result;
	}



	/**
	 * Return the ESSs, taken from the cache when they are cached there.
	 * @see com.ibm.storage.ess.ni.exception.NIServerException
	 * @see com.ibm.storage.ess.ni.exception.NIUnavailableServerException
	 * @see com.ibm.storage.ess.ni.exception.NIUnsupportedException
	 * @see com.ibm.storage.ess.ni.services.NIInitialConfigurationService#getESSs()
	 */
	public NIESSDomainResult getESSs()
			throws NIUnavailableServerException,
				   NIServerException,
				   NIUnsupportedException,
				   NIUnauthorizedServerException{
		// Starts null and is assigned on each of the three paths below (cache hit, cache miss, no
		// cache) before it is returned.
		NIESSDomainResult result = null;
		String methodName = "getESSs()";
		String essniCall = "NIInitialConfigurationService.getESSs()";


		// Without a ReefCacheL1, the else branch goes straight to the wrapped service and keeps
		// nothing.
		if(this.getCache()!=null){

			ReefCacheL1 cache = (ReefCacheL1)this.getCache();
			// The lock makes the hit test and the read, or the remote call and the store, one step
			// for all threads that share this cache, so two callers cannot both miss and both fill
			// it. The remote call runs while the lock is held, so other cached callers, including
			// testConnection on the same cache, wait for it.
			synchronized( this.getCache() ) {
				if(cache.isEssDomainsCached()){
					LogUtilities.log(this, methodName,
							"Calling the cached version of " +
							essniCall );
					// On a hit no remote call is made. A fresh NIESSDomainResultGui is built each
					// time from the three pieces stored by an earlier successful miss.
					result = new NIESSDomainResultGui( cache.getEssDomainElements(),
							cache.getMembers(),
						cache.getPeer() );
					// The second log line, with its leading ~, follows the result being built, so
					// the two lines bracket the cached work.
					LogUtilities.log(this, methodName,
							"~Calling the cached version of " +
							essniCall );

				}else{
					NIServiceUtil.logEssniCallBefore(this,
							methodName,
							essniCall);
					result = getInitialConfigurationService().getESSs();
					NIServiceUtil.logEssniCallAfter(this,
							methodName,
							essniCall,
							result);

					// This check runs before result.isSuccessful() is read below.
					NIServiceUtil.checkForNull(result);
					// Only a successful result is stored, as its resource list, members and peer,
					// which are exactly the three pieces a later hit reassembles. An unsuccessful
					// result is not stored, and clearReefCache is called on the cache instead.
					if( result.isSuccessful() ) {
						cache.setEssDomainElements( result.getResourceList() );
						cache.setMembers( result.getMembers() );
						cache.setPeer(result.getPeer());
					} else {
						cache.clearReefCache();
					}
				}
			}
		}else{
			// Uncached path: the same logged pass-through as the other methods, with no lock
			// taken.
			NIServiceUtil.logEssniCallBefore(this,
					methodName,
					essniCall);
			result = getInitialConfigurationService().getESSs();
			NIServiceUtil.logEssniCallAfter(this,
					methodName,
					essniCall,
					result);

			NIServiceUtil.checkForNull(result);
		}
		return result;
	}


	/**
	 * @see com.ibm.storage.ess.ni.exception.NIServerException
	 * @see com.ibm.storage.ess.ni.exception.NIUnavailableServerException
	 * @see com.ibm.storage.ess.ni.exception.NIUnsupportedException
	 * @see com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException
	 * @see com.ibm.storage.ess.ni.services.NIInitialConfigurationService#getMachineInfo(NIESSDomainElement)
	 */
	public NIESSDomainResult getMachineInfo(NIESSDomainElement essDomainElement)
			throws NIUnavailableServerException,
		     	   NIServerException,
		     	   NIUnsupportedException,
		     	   NIUnauthorizedServerException,
		     	   NIUnauthorizedServerException{
		// Neither string includes the argument, so the log records the call but not which domain
		// element was asked about.
		String methodName = "getMachineInfo(NIESSDomainElement " +
		"essDomainElement)";
			String essniCall = "NIInitialConfigurationService.getMachineInfo(" +
					"NIESSDomainElement)" ;

			NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);

			// Call the remote ESS.
			NIESSDomainResult result =
					getInitialConfigurationService().getMachineInfo(essDomainElement);
			NIServiceUtil.logEssniCallAfter(this,
					methodName,
					essniCall,
					result);

			NIServiceUtil.checkForNull(result);
			return result;
	}


	/**
	 * @see com.ibm.storage.ess.ni.exception.NIServerException
	 * @see com.ibm.storage.ess.ni.exception.NIUnavailableServerException
	 * @see com.ibm.storage.ess.ni.exception.NIUnsupportedException
	 * @see com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException
	 * @see com.ibm.storage.ess.ni.services.NIInitialConfigurationService#setPeer(NIPeerConfigurationElement)
	 */
	public NIPeerConfigurationResult setPeer(NIPeerConfigurationElement pce)
			throws NIUnavailableServerException,
		     	   NIServerException,
		     	   NIUnsupportedException,
		     	   NIUnauthorizedServerException
		     	   {
		// Like addESS, removeESS, removePeer and the Plex calls, this changes configuration
		// through the wrapped service but neither updates nor clears the ReefCacheL1 that getESSs
		// reads from.
		String methodName = "setPeer()";
			String essniCall = "NIInitialConfigurationService.setPeer()" ;

			NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);

			// Call the remote ESS.
			NIPeerConfigurationResult result =
					getInitialConfigurationService().setPeer(pce);
			NIServiceUtil.logEssniCallAfter(this,
					methodName,
					essniCall,
					result);

			NIServiceUtil.checkForNull(result);
			return result;
	}

	/**
	 * @param services The services to set.
	 */
	public void setServices( NIServices services ) {
		// Stored as given, null included.
		this.services = services;
	}

	/**
	 * @return Returns the services.
	 */
	public NIServices getServices() {
		return services;
	}

	/**
	 * @see com.ibm.storage.ess.ni.exception.NIServerException
	 * @see com.ibm.storage.ess.ni.exception.NIUnavailableServerException
	 * @see com.ibm.storage.ess.ni.exception.NIUnsupportedException
	 * @see com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException
	 * @see com.ibm.storage.ess.ni.services.NIInitialConfigurationService#addESS(NIESSDomainElement)
	 */
	public NIESSDomainResult addESS(NIESSDomainElement elem)
			throws NIUnavailableServerException,
		     	   NIServerException,
		     	   NIUnsupportedException,
		     	   NIUnauthorizedServerException{
		String methodName = "addESS(NIESSDomainElement)";
			String essniCall = "NIInitialConfigurationService.addESS(" +
					"NIESSDomainElement)";
			NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);

			// The domain result is returned exactly as the wrapped service produced it; its
			// success is not inspected here, only checked for null.
			NIESSDomainResult result = getInitialConfigurationService().addESS(elem);

			NIServiceUtil.logEssniCallAfter(this,
					methodName,
					essniCall,
					result);

			NIServiceUtil.checkForNull(result);
			return result;
	}

	/**
	 * @see com.ibm.storage.ess.ni.exception.NIServerException
	 * @see com.ibm.storage.ess.ni.exception.NIUnavailableServerException
	 * @see com.ibm.storage.ess.ni.exception.NIUnsupportedException
	 * @see com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException
	 * @see com.ibm.storage.ess.ni.services.NIInitialConfigurationService#removeESS(NIESSDomainElement)
	 */
	public NIESSDomainResult removeESS(NIESSDomainElement elem)
			throws NIUnavailableServerException,
		     	   NIServerException,
		     	   NIUnsupportedException,
		     	   NIUnauthorizedServerException{
		String methodName = "removeESS(NIESSDomainElement)";
			String essniCall = "NIInitialConfigurationService.removeESS(" +
					"NIESSDomainElement)";
			NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
			// As with addESS, the caller reads the outcome of the removal from the returned
			// result.
			NIESSDomainResult result = getInitialConfigurationService().removeESS(
					elem);
			NIServiceUtil.logEssniCallAfter(this,
					methodName,
					essniCall,
					result);


			NIServiceUtil.checkForNull(result);
			return result;
	}

	/**
	 * @see com.ibm.storage.ess.ni.exception.NIServerException
	 * @see com.ibm.storage.ess.ni.exception.NIUnavailableServerException
	 * @see com.ibm.storage.ess.ni.exception.NIUnsupportedException
	 * @see com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException
	 * @see com.ibm.storage.ess.ni.services.NIInitialConfigurationService#removePeer(NIPeerConfigurationElement)
	 */
	public NIPeerConfigurationResult removePeer(NIPeerConfigurationElement pce)
			throws NIUnavailableServerException,
		     	   NIServerException,
		     	   NIUnsupportedException,
		     	   NIUnauthorizedServerException
		     	   {
		// Same shape as setPeer: log before the call, forward the element, log the result, check
		// it for null.
		String methodName = "removePeer()";
			String essniCall = "NIInitialConfigurationService.removePeer()" ;

			NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);

			// Call the remote ESS.
			NIPeerConfigurationResult result =
					getInitialConfigurationService().removePeer(pce);
			NIServiceUtil.logEssniCallAfter(this,
					methodName,
					essniCall,
					result);

			NIServiceUtil.checkForNull(result);
			return result;
	}

	/**
	 * @see com.ibm.storage.ess.ni.exception.NIServerException
	 * @see com.ibm.storage.ess.ni.exception.NIUnavailableServerException
	 * @see com.ibm.storage.ess.ni.exception.NIUnsupportedException
	 * @see com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException
	 * @see com.ibm.storage.ess.ni.services.NIInitialConfigurationService#testConnection(NIESSDomainElement)
	 */
	public NIESSDomainResult testConnection(NIESSDomainElement elem)
			throws NIUnavailableServerException,
		     	   NIServerException,
		     	   NIUnsupportedException,
		     	   NIUnauthorizedServerException{
		String methodName = "testConnection(NIESSDomainElement)";
		String essniCall =
			"NIInitialConfigurationService.testConnection(NIESSDomainElement)";
		// Stays null only until one of the three paths below assigns it.
		NIESSDomainResult result = null;

		// With a ReefCacheL1 held, connection tests are looked up and stored by elem through
		// isTestConnectionCached, getTestConnection and setTestConnectionCached.
		if(this.getCache()!=null){
			ReefCacheL1 cache = (ReefCacheL1)this.getCache();

			// Takes the same lock as getESSs, so on one cache a cached connection test and a
			// cached domain read never run at the same time.
			synchronized( this.getCache() ) {
				if(cache.isTestConnectionCached(elem)){
					LogUtilities.log(this, methodName,
							"Calling the cached version of " +
							essniCall );
					// A hit returns the stored result with no remote call and no further null
					// check.
					result = cache.getTestConnection(elem);
					LogUtilities.log(this, methodName,
							"~Calling the cached version of " +
							essniCall );
				}else{
					NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);

					// getLeftNode and getRightNode are read only for this log line, so elem must
					// not be null on this path.
					LogUtilities.log(this, methodName,
					"Testing connection for: (" +
					"Left Node=" + elem.getLeftNode() + ";" +
					"Right node=" + elem.getRightNode() + ")" );

					result = getInitialConfigurationService().testConnection(
							elem);
					// Stored right after the remote call, before the after-call log and
					// checkForNull, so whatever the service returned, successful or not, becomes
					// the cached answer for this element.
					cache.setTestConnectionCached(elem, result);
					NIServiceUtil.logEssniCallAfter(this,
							methodName,
							essniCall,
							result);

					NIServiceUtil.checkForNull(result);

					// The warning checks apply only to successful results. Both compare getCode()
					// with the same value, so that code writes both warning lines.
					if (result.isSuccessful()) {

						if (result.getCode() == -1099694072) {

							LogUtilities.log(this, methodName,
									"Warning: KONA 0 is down." );
						}
						if (result.getCode() == -1099694072) {
							LogUtilities.log(this, methodName,
									"Warning: KONA 1 is down." );
						}

					}

				}
			}

		}else{
			// Uncached branch: the same steps as the cache-miss path, without storing the result
			// or taking a lock.
			NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);

			LogUtilities.log(this, methodName,
			"Testing connection for: (" +
			"Left Node=" + elem.getLeftNode() + ";" +
			"Right node=" + elem.getRightNode() + ")" );

			result = getInitialConfigurationService().testConnection(elem);
			NIServiceUtil.logEssniCallAfter(this,
					methodName,
					essniCall,
					result);
			NIServiceUtil.checkForNull(result);
			// Same pair of warning checks as the cache-miss path above.
			if (result.isSuccessful()) {
				if (result.getCode() == -1099694072) {

					LogUtilities.log(this, methodName,
							"Warning: KONA 0 is down." );
				}
				if (result.getCode() == -1099694072) {
					LogUtilities.log(this, methodName,
							"Warning: KONA 1 is down." );
				}

			}
		}
		return result;
	}

	/**
	 * @param service The initial configuration service to set.
	 */
	private void setInitialConfigurationService(
		NIInitialConfigurationService service) {
		// Private, so the delegate can only be fixed through the constructor.
		this.m_initialConfigurationService = service;
	}

	/**
	 * @return Returns the initial configuration service.
	 */
	private NIInitialConfigurationService getInitialConfigurationService() {
		return this.m_initialConfigurationService;
	}

	/**
	 * The force flag is passed through untouched; this class gives it no meaning of its own.
	 */
	public NIESSDomainResult addESSPlex(NIESSDomainElement domainElement, boolean force) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		String methodName = "addESSPlex(NIESSDomainElement, boolean)";
		String essniCall = "NIInitialConfigurationService.addESSPlex(NIESSDomainElement, boolean)";
		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
		NIESSDomainResult result = getInitialConfigurationService().addESSPlex(domainElement, force);
		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
		NIServiceUtil.checkForNull(result);
		return result;
	}

	public NIESSDomainResult removeESSPlex(NIESSDomainElement domainElement, boolean force) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		String methodName = "removeESSPlex(NIESSDomainElement, boolean)";
		String essniCall = "NIInitialConfigurationService.removeESSPlex(NIESSDomainElement, boolean)";
		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
		NIESSDomainResult result = getInitialConfigurationService().removeESSPlex(domainElement, force);
		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
		NIServiceUtil.checkForNull(result);
		return result;
	}

	/**
	 * Unlike setPeer, this returns an NIESSDomainResult. The authentication info goes straight to
	 * the wrapped service, and only parameter types appear in the two log strings.
	 */
	public NIESSDomainResult setPeerPlex(NIPeerConfigurationElement peerElement, NIAuthenticationInfo authenticationInfo) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		String methodName = "setPeerPlex(NIPeerConfigurationElement, NIAuthenticationInfo)";
		String essniCall = "NIInitialConfigurationService.setPeerPlex(NIPeerConfigurationElement, NIAuthenticationInfo)";
		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
		NIESSDomainResult result = getInitialConfigurationService().setPeerPlex(peerElement, authenticationInfo);
		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
		NIServiceUtil.checkForNull(result);
		return result;
	}

	public NIESSDomainResult removePeerPlex(NIPeerConfigurationElement peerElement, boolean force) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		String methodName = "removePeerPlex(NIPeerConfigurationElement, boolean)";
		String essniCall = "NIInitialConfigurationService.removePeerPlex(NIPeerConfigurationElement, boolean)";
		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
		NIESSDomainResult result = getInitialConfigurationService().removePeerPlex(peerElement, force);
		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
		NIServiceUtil.checkForNull(result);
		return result;
	}

	/**
	 * The nickname and password are forwarded only. Neither appears in methodName or essniCall, so
	 * the log lines carry the parameter types, not the values.
	 */
	public NIESSDomainResult initiatePlex(String nickname, String password) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		String methodName = "initiatePlex(String, String)";
		String essniCall = "NIInitialConfigurationService.initiatePlex(String, String)";
		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
		NIESSDomainResult result = getInitialConfigurationService().initiatePlex(nickname, password);
		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
		NIServiceUtil.checkForNull(result);
		return result;
	}

	public NIESSDomainResult discontinuePlex(boolean force) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		String methodName = "discontinuePlex(boolean)";
		String essniCall = "NIInitialConfigurationService.discontinuePlex(boolean)";
		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
		NIESSDomainResult result = getInitialConfigurationService().discontinuePlex(force);
		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
		NIServiceUtil.checkForNull(result);
		return result;
	}

	/**
	 * As with initiatePlex, the password value stays out of both logged strings.
	 */
	public NIESSDomainResult modifyPasswordPlex(String password) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		String methodName = "modifyPasswordPlex(String)";
		String essniCall = "NIInitialConfigurationService.modifyPasswordPlex(String)";
		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
		NIESSDomainResult result = getInitialConfigurationService().modifyPasswordPlex(password);
		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
		NIServiceUtil.checkForNull(result);
		return result;
	}

	/**
	 * Last of the Plex calls, which all follow the same order: log before, delegate, log after
	 * with the result, checkForNull, return.
	 */
	public NIESSDomainResult modifyNicknamePlex(String nickname) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		String methodName = "modifyNicknamePlex(String)";
		String essniCall = "NIInitialConfigurationService.modifyNicknamePlex(String)";
		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
		NIESSDomainResult result = getInitialConfigurationService().modifyNicknamePlex(nickname);
		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
		NIServiceUtil.checkForNull(result);
		return result;
	}
}
