/*
 * Base for the NI adapter parts. It holds the owning ESSNIAdapter and gives subclasses shared
 * helpers: reaching its NI services and exception handling, finding a cached storage image by its
 * NI ID, and turning failed NI results into internal exceptions gathered in a
 * MultipleInternalExceptions. The capacity and code load adapters call these helpers instead of
 * the adapter directly.
 */
package com.ibm.gem.essni;

import com.ibm.gem.cache.CacheManager;
import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.domain.EssDomainManager;
import com.ibm.gem.exception.InternalException;
import com.ibm.gem.exception.MultipleInternalExceptions;
import com.ibm.gem.logic.BaseLogic;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;
import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIConfigResult;
import com.ibm.storage.ess.ni.application.results.NIResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class ESSNIAdapter_Component {

	// logger
	private final static GemLogger log = GemLogUtilities.getGemLogger(); 
	// log class reference for convenience
	private static final String CLASSNAME = ESSNIAdapter_Component.class.toString(); 
	// hold reference to the ESSNIAdapter
	private ESSNIAdapter m_adapter;

	public ESSNIAdapter_Component(ESSNIAdapter adapter){
		m_adapter = adapter;
	}
	

	/*
	 * Delegates handling of the NI exception to the adapter, which collects it into the given
	 * MultipleInternalExceptions.
	 */
	protected void handleNIException(NIServerException ex,MultipleInternalExceptions mInternalException)
	{
		getAdapter().handleNIException(ex, mInternalException);
	}
	
	protected NIServices getServices(){
		return getAdapter().getServices();
	}
	
	protected NIServices getServices(NIESSID essID){
		return null;
		
	}
	
	protected EssDomainManager getDomainManager(){
		return BaseLogic.getDomainManager();
	}
	
	protected ESSNIAdapter getAdapter(){
		return m_adapter;
	}
	
	/**
	 * Scans every cached storage image in order and returns the first whose NI resource ID equals
	 * essId, or null when none match.
	 */
	protected StorageImageContainer getStorageImageContainerByNiESSID(NIESSID essId) {
		Collection<StorageImageContainer> sucContainers = CacheManager.getStorageImageContainers();
		StorageImageContainer suc=null; 
		Iterator<StorageImageContainer> iterate = sucContainers.iterator();
		while (iterate.hasNext()) {
			StorageImageContainer currSuc = iterate.next();
			NIESSID currESSID = (NIESSID)currSuc.getNIResourceID();
			if (currESSID.equals(essId)) {
				suc = currSuc;
				break;
			}
		}
		return suc;
	}
	
	/**
	 * A null result is ignored and a successful one needs nothing. Only a failed result adds an
	 * exception to mce, built by the NIConfigResult overload when the result is of that type and
	 * by the general one otherwise.
	 */
	protected void handleNIResult(NIResult result, MultipleInternalExceptions mce, String info)
	{
		if (null == result)
			return;
		else if (result.isSuccessful()==false)
		{
			InternalException cex = null;
			if (result instanceof NIConfigResult)
			{
				cex = ESSNIUtils.createInternalException((NIConfigResult)result, info);
			}
			else
			{
				cex = ESSNIUtils.createInternalException(result, info);
			}
			ESSNIUtils.addException(mce, cex);
			log.logError(CLASSNAME, "handleNIResult", info, cex);
		}
	}
	
	/**
	 * Has three outcomes. A null query result, or a zero code with a null resource list, throws
	 * NIServerException (with 2 and 0 respectively). A nonzero code adds an internal exception to
	 * mce and returns null. Otherwise the resource list is returned, so callers must handle both
	 * null and the exception.
	 */
	public List extractQueryResult(NIConfigQueryResult qResult, MultipleInternalExceptions mce, String info) throws NIServerException
	{
		final String methodName= "extractQueryResult(NIConfigQueryResult, MultipleInternalExceptions, String info)";

		if (qResult == null)
		{
			log.log(CLASSNAME, methodName, "Query had null result");
			throw new NIServerException(2);
		}
		log.logNIConfigQueryResult(CLASSNAME, methodName, info, qResult);
		
		if (qResult.getCode() != 0)
		{
			log.log(CLASSNAME, methodName, "Query Failed! : " + qResult.getCode());
			InternalException cex = ESSNIUtils.createInternalException(qResult, info);
			log.logError(CLASSNAME, methodName, info, cex);
			ESSNIUtils.addException(mce, cex);
			return null;
		}
		if (qResult.getResourceList() != null)
		{
			return qResult.getResourceList();
		}
		else
		{
			log.log(CLASSNAME, methodName, "Query had null list");
			throw new NIServerException(0);
		}
	}
	
}
