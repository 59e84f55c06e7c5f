/*
 * Wraps the NI domain service's zHyperLink calls for one storage image: two queries read the
 * switch state, and two modify calls set read or write enablement. Each method takes the NIESSID
 * and domain service from the StorageImageContainer and calls the service. An unsuccessful result
 * goes through handleNIResult, and an NIServerException goes through handleNIException, and both
 * add to a MultipleInternalExceptions created fresh for that call. If that collection is non-empty
 * at the end, it is passed to log.throwError; otherwise the method logs its exit and returns.
 */
package com.ibm.gem.essni;

import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.exception.MultipleInternalExceptions;
import com.ibm.gem.logic.setting.beans.ZHyperLinkBean;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;
import com.ibm.storage.ess.ni.application.resource.NIZHyperLinkSwitch;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIConfigResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.services.NIDomainService;

import java.util.List;

public class ESSNIAdapter_ZHyperLink extends ESSNIAdapter_Component {

	/*
	 * Initiate logging for this class.
	 */
	private static final GemLogger log = GemLogUtilities.getGemLogger();
	/**
	 * Class.toString yields "class " followed by the fully qualified name, and every log call in
	 * this class uses that string as its source.
	 */
	private static final String CLASSNAME = ESSNIAdapter_ZHyperLink.class.toString();

	/**
	 * Constructor.
	 * 
	 * @param adapter
	 */
	public ESSNIAdapter_ZHyperLink(ESSNIAdapter adapter) {
		super(adapter);
	}

	/**
	 * Builds the bean from the read and write status of the single switch entry in the query
	 * result. It returns null if the result list holds zero or several entries and nothing was
	 * collected into mce.
	 */
	public ZHyperLinkBean queryZHyperLinkStatus(StorageImageContainer suc) throws MultipleInternalExceptions {
		String methodName = "queryZHyperLinkStatus";
		log.logEntry(CLASSNAME, methodName);
		ZHyperLinkBean zHyperLinkBean = null;

		// Create a new exception
		MultipleInternalExceptions mce = new MultipleInternalExceptions();
		// The cast assumes the container's resource ID is an NIESSID. It sits outside the try, so
		// a ClassCastException here is not collected into mce.
		NIESSID essID = (NIESSID) suc.getNIResourceID();
		NIDomainService domainService = suc.getNIServices().getDomainService();
		try {

			// Invoke NI getZHyperLinkStatus
			NIConfigQueryResult result = domainService.getZHyperLinkStatus(new NIESSID[] { essID });

			// Check the result for null.
			ESSNIUtils.checkForNull(result);

			// A failed query never reaches extractQueryResult, so the bean stays null and the
			// collected error is raised below.
			if (!result.isSuccessful()) {
				handleNIResult(result, mce, "Failed to query zHyperLink status.");
			} else {
				// At this point, we know the query is successful.
				List reList = extractQueryResult(result, mce, methodName);
				// Only a list of exactly one entry is used, matching the single ESS ID sent in the
				// query array.
				if (reList.size() == 1) {
					NIZHyperLinkSwitch niZHyperLinkSwitch = (NIZHyperLinkSwitch) reList.get(0);
					zHyperLinkBean = new ZHyperLinkBean(niZHyperLinkSwitch.getReadStatus(), niZHyperLinkSwitch.getWriteStatus());
				}
			}
		} catch (NIServerException e) {
			handleNIException(e, mce);
		}
		// Errors from the failed-result branch and the exception branch are raised together here.
		if (mce.getSize() > 0) {
			log.throwError(CLASSNAME, methodName, "query zHyperLinkStatus exception: ", mce);
		}
		// Exit is logged with null rather than the returned bean.
		log.logExit(CLASSNAME, methodName, null);
		return zHyperLinkBean;
	}

	/**
	 * Sends the same zHyperLink status query but returns only the switch's isNeedQR flag. It
	 * defaults to false when the list does not hold exactly one entry.
	 */
	public boolean queryIsNeedQR(StorageImageContainer suc) throws MultipleInternalExceptions {
		String methodName = "queryIsNeedQR";
		log.logEntry(CLASSNAME, methodName);
		boolean isNeedQR = false;

		// Create a new exception
		MultipleInternalExceptions mce = new MultipleInternalExceptions();
		NIESSID essID = (NIESSID) suc.getNIResourceID();
		NIDomainService domainService = suc.getNIServices().getDomainService();
		try {

			// Invoke NI getZHyperLinkStatus
			NIConfigQueryResult result = domainService.getZHyperLinkStatus(new NIESSID[] { essID });

			// Check the result for null.
			ESSNIUtils.checkForNull(result);

			if (!result.isSuccessful()) {
				handleNIResult(result, mce, "Failed to query zHyperLink status.");
			} else {
				// At this point, we know the query is successful.
				List reList = extractQueryResult(result, mce, methodName);
				if (reList.size() == 1) {
					NIZHyperLinkSwitch niZHyperLinkSwitch = (NIZHyperLinkSwitch) reList.get(0);
					isNeedQR = niZHyperLinkSwitch.isNeedQR();
				}
			}
		} catch (NIServerException e) {
			handleNIException(e, mce);
		}
		if (mce.getSize() > 0) {
			log.throwError(CLASSNAME, methodName, "query isNeedQR exception: ", mce);
		}
		log.logExit(CLASSNAME, methodName, null);
		return isNeedQR;
	}

	/**
	 * Passes niStatus straight to the NI service without checking it. A successful result produces
	 * no return value, only the exit log.
	 */
	public void modifyZHyperLinkRead(StorageImageContainer suc, int niStatus) throws MultipleInternalExceptions {
		String methodName = "modifyZHyperLinkRead(Enablement)";
		log.logEntry(CLASSNAME, methodName, "niStatus='" + niStatus + "'.");

		// Create a new exception
		MultipleInternalExceptions mce = new MultipleInternalExceptions();
		NIESSID essID = (NIESSID) suc.getNIResourceID();
		NIDomainService domainService = suc.getNIServices().getDomainService();
		try {

			// Invoke NI modifyZHyperLinkRead
			NIConfigResult result = domainService.modifyZHyperLinkRead(essID, niStatus);

			// Check the result for null.
			ESSNIUtils.checkForNull(result);

			if (!result.isSuccessful()) {
				// The failure text is logged here, and handleNIResult is given an empty message.
				log.log(CLASSNAME, methodName, "Failed to modify zHyperLink read status.");
				handleNIResult(result, mce, "");
			}

		} catch (NIServerException e) {
			handleNIException(e, mce);
		}
		if (mce.getSize() > 0) {
			log.throwError(CLASSNAME, methodName, "modify zHyperLink read exception: ", mce);
		}
		log.logExit(CLASSNAME, methodName, null);
	}

	/**
	 * Write counterpart of modifyZHyperLinkRead, with the same flow. Unlike the read variant, its
	 * entry log does not record niStatus.
	 */
	public void modifyZHyperLinkWrtie(StorageImageContainer suc, int niStatus) throws MultipleInternalExceptions {
		String methodName = "modifyZHyperLinkWrtie(Enablement)";
		log.logEntry(CLASSNAME, methodName);

		// Create a new exception
		MultipleInternalExceptions mce = new MultipleInternalExceptions();
		NIESSID essID = (NIESSID) suc.getNIResourceID();
		NIDomainService domainService = suc.getNIServices().getDomainService();
		try {

			// Invoke NI modifyZHyperLinkWrite
			NIConfigResult result = domainService.modifyZHyperLinkWrite(essID, niStatus);

			// Check the result for null.
			ESSNIUtils.checkForNull(result);

			if (!result.isSuccessful()) {
				log.log(CLASSNAME, methodName, "Failed to modify zHyperLink write status.");
				handleNIResult(result, mce, "");
			}

		} catch (NIServerException e) {
			handleNIException(e, mce);
		}
		if (mce.getSize() > 0) {
			log.throwError(CLASSNAME, methodName, "modify zHyperLink write exception: ", mce);
		}
		// Exit is logged without a result argument.
		log.logExit(CLASSNAME, methodName);
	}

}
