/*
 * Turns encryption requests from the cache layer into NI service calls for encryption groups,
 * encryption key managers and deadlock recovery keys, then refreshes the cached resources after
 * each successful change. Most public entry points pick an action enum value and hand off to one
 * of three generic dispatchers. Each dispatcher converts the cache resource with
 * ESSNIResourceConverter, calls the matching NI service and checks the result; on success it
 * re-runs queryEncryptionGroups or queryEncryptionKeyManagers, which push fresh data into
 * CacheUpdater. Failures are gathered in a MultipleInternalExceptions, either one made per call or
 * one supplied by the caller, and reported together at the end. The fields groupType and
 * encryptionGroupId are shared state: the four-argument modifyEncryptionKeyManager sets them, and
 * the addTarget and removeTarget actions read whatever values they last held.
 */
package com.ibm.gem.essni;

import com.ibm.evo.util.UserSession;
import com.ibm.gem.cache.CacheUpdater;
import com.ibm.gem.cache.container.StorageComplexContainer;
import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.cache.resource.EncryptionGroup;
import com.ibm.gem.cache.resource.EncryptionKeyManager;
import com.ibm.gem.exception.InternalException;
import com.ibm.gem.exception.MultipleInternalExceptions;
import com.ibm.gem.logic.BaseLogic;
import com.ibm.gem.logic.setting.beans.CertificateBean;
import com.ibm.gem.util.GemDirectories;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;
import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.resource.NIEKMServer;
import com.ibm.storage.ess.ni.application.resource.NIEncryptionGroup;
import com.ibm.storage.ess.ni.application.resource.NIEncryptionGroupType;
import com.ibm.storage.ess.ni.application.resource.NIEncyptionGroupCertType;
import com.ibm.storage.ess.ni.application.resource.NIEncyptionGroupCertificate;
import com.ibm.storage.ess.ni.application.resource.NIStoragePlex;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIConfigResult;
import com.ibm.storage.ess.ni.application.results.NIDRKResult;
import com.ibm.storage.ess.ni.application.results.NIDeviceCertificateResult;
import com.ibm.storage.ess.ni.application.results.NIQueryEncryptionGroupsResult;
import com.ibm.storage.ess.ni.application.results.NIResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIEKMServerID;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIEncryptionGroupID;
import com.ibm.storage.ess.ni.option.NIEKMAddEncryptionType;
import com.ibm.storage.ess.ni.option.NIEKMOption;
import com.ibm.storage.ess.ni.option.NIEKMRemoveEncryptionType;
import com.ibm.storage.ess.ni.option.NIEncryptionGroupCertificateUpdate;
import com.ibm.storage.ess.ni.option.NIEncryptionGroupDelete;
import com.ibm.storage.ess.ni.option.NIEncryptionGroupOption;
import com.ibm.storage.ess.ni.option.NIEncryptionGroupRelable;
import com.ibm.storage.ess.ni.results.NIConfigEKMAccessableResultImpl;
import com.ibm.storage.ess.ni.results.NIResultImpl;
import com.ibm.storage.ess.ni.services.NIDeadlockRecoveryKeyService;
import com.ibm.storage.ess.ni.services.NIDomainService;
import com.ibm.storage.ess.ni.services.NILogicalConfigurationService;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Extends ESSNIAdapter_Component, whose handleNIException, handleNIResult and extractQueryResult
 * are used throughout to record NI failures in a MultipleInternalExceptions.
 */
public class ESSNIAdapter_Encryption extends ESSNIAdapter_Component
{
	 
	private static final GemLogger log = GemLogUtilities.getGemLogger();

	/**
	 * Built from Class.toString, so the value carries the "class " prefix before the qualified
	 * name; every log call passes it as the source name.
	 */
	private static final String CLASSNAME = ESSNIAdapter_Encryption.class.toString();

	/**
	 * Selects the NI call in genericEncryptionGroupConfig, where every value has a case.
	 * deleteDeleteOldKey and rekeyDeleteOldKey add the NIEncryptionGroupDelete option, and
	 * forceDelete uses the boolean overload of deleteEncryptionGroup.
	 */
	public static enum EncryptionGroupAction
	{
		create,
		delete,
		rekey,
		test,
		updateCert,
		deleteDeleteOldKey,
		forceDelete,
		rekeyDeleteOldKey
	}

	/**
	 * Selects the NI call in genericEncryptionKeyManagerConfig. modify and test have no case there
	 * and reach its default branch; activate, deactivate and updateCert share the same
	 * one-argument modifyEkmServer call.
	 */
	public static enum EncryptionKeyManagerAction
	{
		createEKM,
		removeEKM,
		addTarget,
		removeTarget, 
		modify,
		test,
		activate,
		deactivate,
		updateCert
	}
	
	/*
	 *  the following actions deal with deadlock recovery keys (DRK).
	 */
	public enum RecoveryKeyAction
	{
		configure,
		deconfigure,
		rekey,
		authorize,
		cancel,
		verify,
		authenticate,
		use,
		enable,
		disable
	}
	
	/**
	 * Target group type for the addTarget and removeTarget actions. Only the four-argument
	 * modifyEncryptionKeyManager writes it, and the value stays on this instance until the next
	 * such call.
	 */
	private NIEncryptionGroupType groupType = null;
	/**
	 * Group id paired with groupType; it is 0 until the four-argument modifyEncryptionKeyManager
	 * first sets it.
	 */
	private int encryptionGroupId = 0;

	/**
	 * Creates the encryption adapter.
	 * @param adapter
	 */
	public ESSNIAdapter_Encryption(ESSNIAdapter adapter)
	{
		super(adapter);
	}


	/**
	 * Get the maximum number of encryption key managers supported by the storage plex.
	 * @param suc
	 * @return
	 */
	public int getMaximumEkmSupported(StorageImageContainer suc) throws MultipleInternalExceptions
	{
		final String methodName = "getMaximumEkmSupported(StorageImageContainer)";
		log.logEntry(CLASSNAME,methodName);
		int max = 0;
		NIESSID essId = (NIESSID) suc.getNIResourceID();
		MultipleInternalExceptions mce = new MultipleInternalExceptions();
		try
		{
			// The storage plex query goes through the image container's domain service, and
			// extractQueryResult unwraps the result list, recording failures in mce.
			NIConfigQueryResult result = suc.getNIServices().getDomainService()
					.getStoragePlex();
			List plexes = extractQueryResult(result, mce, "getMaximumEkmSupported");
			// Only a list of exactly one plex yields a value; an empty or multi-entry list leaves
			// max at 0.
			if (plexes.size() == 1)
			{
				max= ((NIStoragePlex) plexes.get(0)).getNumberOfEKMSupported();
			}
		}
		catch (NIServerException e)
		{
			handleNIException(e, mce);
		}
		// Errors from the query or its result are thrown together here, so no count is returned
		// alongside recorded errors.
		if (mce.getSize() > 0)
		{
			throw mce;
		}
		log.logExit(CLASSNAME,methodName,null);
		return max;
	}


	/**
	 * Query encryption groups of a storage image.
	 * @param essID
	 * @param suc
	 * @param niServices
	 * @param mce
	 */
	public void queryEncryptionGroups(NIESSID essID, StorageImageContainer suc,
			NIServices niServices, MultipleInternalExceptions mce)
	{
		final String methodName = "queryEncryptionGroups(NIESSID, StorageImageContainer, NIServices)";
		log.logEntry(CLASSNAME, methodName);
		try
		{
			NILogicalConfigurationService logicService = niServices
					.getLogicalConfigurationService();
			//get the current timestamp
			long queryTimeStamp = System.currentTimeMillis();
			
			// queryTimeStamp, taken just before this call, is passed with every group to
			// CacheUpdater, so all groups from one query share the same stamp.
			NIQueryEncryptionGroupsResult result = logicService
					.getEncryptionGroupsAll(essID);
			ESSNIUtils.checkForNull(result);
			log.logCache(CLASSNAME, methodName, "Queried Encryption Groups:" + result);
			// A failed result is converted to an InternalException and added to the caller's mce;
			// the cache is not touched on this path.
			if (!result.isSuccessful())
			{
				log.log(CLASSNAME, 
					methodName,
					"Failed to query encryption groups, return code = "
									+ Integer.toHexString(result.getCode()));
				InternalException cex = ESSNIUtils
				.createInternalException(result);
				log.logError(CLASSNAME, methodName, essID.toString(), cex);
				ESSNIUtils.addException(mce, cex);
			}
			else
			{
				Integer numRanks = null;
				Integer numPools = null;
				// The cache is updated only while the caller's mce is still empty. If the caller
				// passes an mce that already holds errors from earlier steps, the successful query
				// results are not applied.
				if (mce.getSize() == 0)
				{
					for (Object group:result.getEncryptionGroups())
					{
						NIEncryptionGroup niEG = (NIEncryptionGroup) group;
						// For a group whose state is 3, the rank and extent pool counts come from
						// the result-wide counts of ranks and pools configured without encryption;
						// for any other state they come from the group's own configured counts.
						if (niEG.getState() == 3){
							numRanks = result.getNumberOfRanksConfiguredWithoutEncryption();
							numPools = result.getNumberOfExtentPoolsConfiguredWithoutEncryption();
						}else
						{
							numRanks = niEG.getNumberOfRanksConfigured();
							numPools = niEG.getNumberOfExtentPoolsConfigured();
						}
						// Each group is pushed to the cache with the counts chosen above and the
						// shared timestamp.
						CacheUpdater.updateEncryptionGroup(suc, (NIEncryptionGroup)group, numPools, numRanks, queryTimeStamp);
					}
				}
			}
		}
		catch (NIServerException exc)
		{
			// Server exceptions are recorded in the caller's mce instead of being rethrown, so
			// callers must check mce after this method returns.
			InternalException cex = ESSNIUtils
					.createInternalExceptionfromNIServerException(exc);
			log.logError(CLASSNAME, methodName, essID.toString(), cex);
			ESSNIUtils.addException(mce, cex);
		}
		log.logExit(CLASSNAME, methodName, null);
	}
	
	/**
	 * Sends a certificate file to the NI for one encryption group. Only certName comes from the
	 * caller, so the file must already sit in the current session's folder under
	 * GemDirectories.ENCRYPTION_KEY_DIR.
	 */
	public void importEncryptionCert(EncryptionGroup group, String certName, String password) throws MultipleInternalExceptions{
		final String methodName = "importEncryptionCert(EncryptionGroup, String, String)";
		log.logEntry(CLASSNAME, methodName);
		MultipleInternalExceptions mce = new MultipleInternalExceptions();
		try
		{
			StorageImageContainer suc = group.getStorageImageContainer();
			NIDomainService domainService = suc.getNIServices().getDomainService();
			NIEncryptionGroup niGroup = ESSNIResourceConverter.NIEncryptionGroup(group);

			/* Extract the destination name */
			String separator=File.separator;
			// The path joins ENCRYPTION_KEY_DIR, the session id and certName with the platform
			// separator. With separator "/", session id abc and certName key.p12, it becomes
			// ENCRYPTION_KEY_DIR + "/abc/key.p12".
			String certLocation = GemDirectories.ENCRYPTION_KEY_DIR +  separator
			+ UserSession.getInstance().getSessionID() + separator + certName ;
			NIEncyptionGroupCertificate niGroupCert = new NIEncyptionGroupCertificate(certLocation, password);
			// The group id comes from converting the cache group, and the password travels with
			// the path inside NIEncyptionGroupCertificate.
			NIConfigResult result = domainService.importEncyptionCertificate((NIEncryptionGroupID) niGroup.getID(), niGroupCert);
		
			ESSNIUtils.checkForNull(result);
			if (!result.isSuccessful())
			{
				log.log(CLASSNAME, methodName, "import encryption group certificate failure "
								+ niGroup);
				handleNIResult(result, mce, "");
			}
		}
		catch (NIServerException e)
		{
			handleNIException(e, mce);
		}
		// Collected errors are passed to log.throwError; a successful import only logs the exit.
		if (mce.getSize() > 0)
		{
			log.throwError(CLASSNAME, methodName, "import encryption group certificate exception: ", mce);
		}
		log.logExit(CLASSNAME, methodName, null);
	}

	
	/**
	 * exportEncryptionCert()
	 * 
	 * @param group The encryption group from which to export the certificate
	 * @param targetFilePath The local file path in which to store the certificate
	 * @param encCertType The certificate type, or null to export the active certificate
	 * 
	 * @return true if the certificate was correctly exported to disk, false otherwise
	 * 
	 * @throws MultipleInternalExceptions
	 */
	public boolean exportEncryptionCert(EncryptionGroup group, String targetFilePath, String encCertType ) throws MultipleInternalExceptions{
		
		final String METHOD_NAME = "exportEncryptionCert(EncryptionGroup)";
		log.logEntry(CLASSNAME, METHOD_NAME, "encCertType='" + encCertType + "'.");
		
		boolean isSuccessful = false;
		MultipleInternalExceptions mce = new MultipleInternalExceptions();
		
		StorageImageContainer suc = group.getStorageImageContainer();
		NILogicalConfigurationService logicalService = suc.getNIServices().getLogicalConfigurationService();
		NIEncryptionGroup niGroup = ESSNIResourceConverter.NIEncryptionGroup(group);
		
		try
		{
			NIDeviceCertificateResult result;

			// A null encCertType selects the overload that exports the active certificate; any
			// other string is passed to the NI as the certificate type to export.
			if (encCertType == null)
			{
				log.log(CLASSNAME, METHOD_NAME, "Getting the active certificate from the NI");
				result = logicalService.exportCertificate((NIEncryptionGroupID) niGroup.getID(),targetFilePath,true);
			}
			else
			{
				log.log(CLASSNAME, METHOD_NAME, "Getting the '" + encCertType + "' certificate from the NI");
				result = logicalService.exportCertificate((NIEncryptionGroupID) niGroup.getID(),encCertType,targetFilePath,true);
			}
			
			// isSuccessful mirrors the NI result, so a failed export both returns false and puts
			// the result's errors into mce for log.throwError below.
			isSuccessful = result.isSuccessful();
			if (!isSuccessful)
			{
				log.logError(CLASSNAME, METHOD_NAME, "Failed to export encryption certificate", mce);
				handleNIResult(result, mce, "");
			}
			
		}
		catch (NIServerException e)
		{
			handleNIException(e, mce);
		}
		if (mce.getSize() > 0)
		{
			log.throwError(CLASSNAME, METHOD_NAME, "export encryption group certificate exception: ", mce);
		}
		log.logExit(CLASSNAME, METHOD_NAME, null);
		
		// isSuccessful keeps its initial false when a server exception is caught before the result
		// is read.
		return isSuccessful;
		
	}

	
	public void createEncryptionGroup(EncryptionGroup group)
			throws MultipleInternalExceptions
	{
		genericEncryptionGroupConfig(group, EncryptionGroupAction.create);
	}


	/**
	 * deleteOldKey is checked first, so when both flags are true the group is deleted with the
	 * delete-old-key option and forceDelete is ignored; when both are false, a plain delete is
	 * made.
	 */
	public void deleteEncryptionGroup(EncryptionGroup group,boolean deleteOldKey,boolean forceDelete)
			throws MultipleInternalExceptions
	{
		if(deleteOldKey)
			genericEncryptionGroupConfig(group, EncryptionGroupAction.deleteDeleteOldKey);
		else if(forceDelete)
			genericEncryptionGroupConfig(group, EncryptionGroupAction.forceDelete);
		else
			genericEncryptionGroupConfig(group, EncryptionGroupAction.delete);
	}

	/**
	 * When deleteOldKey is true the group is relabelled with both the relabel and delete options;
	 * when it is false, only the new key labels are sent.
	 */
	public void rekeyDataKeyForEncGroup(EncryptionGroup group,boolean deleteOldKey) throws MultipleInternalExceptions
	{	if(deleteOldKey)
			genericEncryptionGroupConfig(group, EncryptionGroupAction.rekeyDeleteOldKey);
		else
			genericEncryptionGroupConfig(group, EncryptionGroupAction.rekey);
	}

	/**
	 * Asks the NI to test key retrieval for the group; on success the cache is refreshed as for
	 * any other action.
	 */
	public void unwrapTestEncryptionGroup(EncryptionGroup group)
			throws MultipleInternalExceptions
	{
		genericEncryptionGroupConfig(group, EncryptionGroupAction.test);
	}

	public void updateEncryptionCert(EncryptionGroup group)
			throws MultipleInternalExceptions
	{
		genericEncryptionGroupConfig(group, EncryptionGroupAction.updateCert);
	}



	/**
	 * Common path for every EncryptionGroupAction: convert the cache group, run the one NI call
	 * the action maps to, then either refresh the cached groups or record the failure in a fresh
	 * mce.
	 */
	private void genericEncryptionGroupConfig(EncryptionGroup group,
			EncryptionGroupAction action) throws MultipleInternalExceptions
	{
		final String methodName="genericEncryptionGroupConfig(EncryptionGroup, EncryptionGroupAction)";
		log.logEntry(CLASSNAME, methodName);
		MultipleInternalExceptions mce = new MultipleInternalExceptions();

		try
		{
			// The storage image comes from BaseLogic's current container rather than from the
			// group, so the refresh below updates that image's cached groups.
			StorageImageContainer suc = BaseLogic.getCurrentStorageImageContainer();
			NIESSID essId = (NIESSID) suc.getNIResourceID();
			NILogicalConfigurationService logicalService = suc
					.getNIServices().getLogicalConfigurationService();

			NIEncryptionGroup niGroup = ESSNIResourceConverter
					.NIEncryptionGroup(group);
			// Stays null only if the switch reached default, which returns before the null check.
			NIResult result = null;

			switch (action)
			{
				case create:
					log.log(CLASSNAME, methodName, "Creating new Encryption key group. Encryption key group '"+group.toString()+"'.");
					result = logicalService
							.createEncryptionGroup(niGroup);
					break;
				case delete:
					log.log(CLASSNAME, methodName, "Deleting Encryption key group. Encryption key group '"+group.toString()+"'.");
					result = logicalService
							.deleteEncryptionGroup((NIEncryptionGroupID) niGroup.getID());
					break;
				case deleteDeleteOldKey:
					log.log(CLASSNAME, methodName, "Deleting old key. Encryption key group '"+group.toString()+"'.");
					result = logicalService
							.deleteEncryptionGroup((NIEncryptionGroupID) niGroup.getID(),
									new NIEncryptionGroupOption[] { NIEncryptionGroupDelete.Option });
					break;
				case forceDelete:
					log.log(CLASSNAME, methodName, "Force deleting Encryption key group. Encryption key group '"+group.toString()+"'.");
					result = logicalService
						.deleteEncryptionGroup((NIEncryptionGroupID) niGroup.getID(),true);
					break;
				case rekey:
					log.log(CLASSNAME, methodName, "Rekying. Encryption key group '"+group.toString()+"'.");
					// rekey passes the key labels already on the converted group as the new
					// labels, so the new labels must be set on the EncryptionGroup passed in.
					result = logicalService
							.relabelEncryptionGroup((NIEncryptionGroupID) niGroup.getID(),
									niGroup.getKeyLabel(), // new keylabel
									niGroup.getSecondaryKeyLabel()); // new secondary keylabel
					break;
				case rekeyDeleteOldKey:
					log.log(CLASSNAME, methodName, "Rekey deleting old key. Encryption key group '"+group.toString()+"'.");
					result = logicalService
					.relabelEncryptionGroup((NIEncryptionGroupID) niGroup.getID(),
							niGroup.getKeyLabel(), // new keylabel
							niGroup.getSecondaryKeyLabel(),  // new secondary keylabel
							new NIEncryptionGroupOption[] { NIEncryptionGroupRelable
							.Option,NIEncryptionGroupDelete
							.Option });
					break;
				case test:
					log.log(CLASSNAME, methodName, "Testing key retrieval. Encryption key group '"+group.toString()+"'.");
					result = logicalService
							.testKeyRetrieval((NIEncryptionGroupID) niGroup.getID());
					break;
				case updateCert:
					
					// Maps the cache certificate type to the NI type: gen3Customer, gen2Customer
					// and customer become CUSTOMER, gen3 becomes GEN3, and gen2 and any unlisted
					// type become IBM.
					EncryptionGroup.EncryptionGroupCertType certType = group.getCertType();
					
					NIEncyptionGroupCertType niCertType;
					
					switch (certType){
						case gen3Customer:
						case gen2Customer: 
						case customer: niCertType = NIEncyptionGroupCertType.CUSTOMER;
									   break;
						case gen2: niCertType = NIEncyptionGroupCertType.IBM;
									break;
						case gen3: niCertType = NIEncyptionGroupCertType.GEN3;
									break;
						default: niCertType = NIEncyptionGroupCertType.IBM;
						}
				
					
					log.log(CLASSNAME, methodName, "Updating certificate. EncryptionKeyGroup='"+group.toString()+"', CertificateType='"+niCertType+"'.");
					// The certificate update is also a relabel call; it carries the current labels
					// with the certificate-update option and the mapped certificate type.
					result = logicalService
							.relabelEncryptionGroup((NIEncryptionGroupID) niGroup.getID(),
									niGroup.getKeyLabel(), // new keylabel
									niGroup.getSecondaryKeyLabel(),  // new secondary keylabel
									new NIEncryptionGroupOption[] { NIEncryptionGroupCertificateUpdate
											.Option }, niCertType);
					break;
				default:
				{
					// Every EncryptionGroupAction value has a case above, so this branch is not
					// reached with the present enum. It logs and returns without adding to mce, so
					// a caller would see no error.
					InternalException ex = new InternalException("Unsupported call for genericEncryptionGroupConfig()");
					log.logError(CLASSNAME,methodName,"",ex);
					return;
				}
			}
			ESSNIUtils.checkForNull(result);
			if (result.isSuccessful())
			{
				// On success the whole group list is re-queried into the cache using this method's
				// mce, so a failed refresh is reported as an error of the action even though the
				// NI change went through.
				log.log(CLASSNAME, methodName, action + " encryption group success "
	   		                    + group.toString());
					// Refresh the cached encryption groups.
				queryEncryptionGroups(essId, suc, suc.getNIServices(),
					mce);
			}
			else
			{
				log.log(CLASSNAME, methodName, action + " encryption group failure "
						+ niGroup);
				// On an NI failure the result's messages go into mce and the cache is left as it
				// was.
				handleNIResult(result, mce, "");
			}
		}

		catch (NIServerException e)
		{
			handleNIException(e, mce);
		}

		// Errors from the NI call and from the refresh share one mce and are passed to
		// log.throwError together.
		if (mce.getSize() > 0)
		{
			log.throwError(CLASSNAME, methodName, action + " encryption group exception: ", mce);
		}
		log.logExit(CLASSNAME, methodName);
	}
	

	/**
	 * Get the certificate from an encryption group.
	 */
	public CertificateBean getEncryptionCertificate(StorageImageContainer suc, int keyGroupId)
	{
		final String methodName = "getEncryptionCertificate(StorageImageContainer)";
		log.logEntry(CLASSNAME, methodName);
		MultipleInternalExceptions mce = new MultipleInternalExceptions();
		CertificateBean certBean = null;
		NILogicalConfigurationService logicService = suc.getNIServices()
				.getLogicalConfigurationService();
		try
		{   
			NIESSID essId = (NIESSID) suc.getNIResourceID();
			// A single group id is built from the image's ESS id and keyGroupId. It is queried
			// with the second argument true, which the log messages here describe as a query with
			// certificate info.
			NIEncryptionGroupID[] egIds = new NIEncryptionGroupID[] {
					(new NIEncryptionGroupID(essId, keyGroupId)) };

			NIQueryEncryptionGroupsResult result = logicService
					.getEncryptionGroups(egIds, true);
			ESSNIUtils.checkForNull(result);
			log.logCache(CLASSNAME, methodName, "Queried Encryption Groups:"+ result);
			if (result.isSuccessful())
			{
				// Only the first returned group is read; a null entry is logged and leaves
				// certBean null.
				NIEncryptionGroup niEG = (NIEncryptionGroup) result.getEncryptionGroups().get(0);
				if(niEG!=null){
					// The bean is built from the group's certificate details, and its certificate
					// type is then set from the group's certificate type.
					certBean = new CertificateBean(niEG.getEncryptionGroupCertDetails());
					certBean.setCertType(niEG.getGroupCertificateType());
					log.log(CLASSNAME, methodName, "The certificate of queried encryption group is " + certBean.toString());
				} else {
					log.log(CLASSNAME, methodName,"The queried encryption group is null.");
				}
			}
			else
			{	
				log.log(CLASSNAME, methodName, "Failed to query encryption group with certificate info");
				handleNIResult(result, mce, "");
			}
		}
		catch (NIUnsupportedException niue)
		{      // we warn the use of the unsupported operation but do not fail 
			// the call.
			log.logUnexpectedError(CLASSNAME, methodName, niue);

		}
		catch (NIServerException exc)
		{
			handleNIException(exc, mce);
		}
		// Errors are only logged, never thrown; callers learn of a failure only from the null
		// return.
		if (mce.getSize() > 0)
		{
			log.logError(CLASSNAME, methodName, "Query encryption group exception with certificate info: ", mce);
		}
		log.logExit(CLASSNAME, methodName, null);
		return certBean;
	}
	
	/**
	 * Query the key managers from the NI and update the cache accordingly
	 * 
	 * @param suc The storage complex container
	 * @param keyServerIds  The IDs of the EKMs to query for, null or empty to query all the EKMs
	 * @param mce The multiple exception handler
	 * @param initialPopulate true if the cache is populated for the first time, false otherwise
	 */
	public void queryEncryptionKeyManagers(StorageComplexContainer suc, Set<Integer> keyServerIds, MultipleInternalExceptions mce, boolean initialPopulate){
		
		String methodName = "queryEncryptionKeyManagers";
		log.logEntry(CLASSNAME, methodName);
		
		// The domain service comes from the domain the complex container picks for the current
		// session.
		NIDomainService domainService = suc.getDomainForSession().getNIServices().getDomainService();
		
		try
		{
			//get the current timestamp
			long timestamp = System.currentTimeMillis();
			NIConfigQueryResult ekmResult;
			//query only the requested EKM servers if any were given
			if (keyServerIds != null && keyServerIds.size() != 0){
				//retrieve the IDs of the EKM servers to query for
				List<NIEKMServerID> ekmIDs = new ArrayList<NIEKMServerID>();
				StringBuffer sb = new StringBuffer();
				// Each id becomes an NIEKMServerID and is appended to a comma list for logging, in
				// the set's iteration order.
				for (Integer ekmId: keyServerIds){
					ekmIDs.add(new NIEKMServerID(ekmId));
					sb.append(String.valueOf(ekmId)).append(",");
				}
				// Drops the trailing comma: ids 3 and 7 build "3,7," and this leaves "3,7". The
				// set is non-empty on this branch, so the buffer holds at least two characters.
				sb.setLength(sb.length()-1);
				log.log(CLASSNAME, methodName, "Querying NI for key managers with id: '"+ sb.toString() +"'.");
				
				//query for the EKM servers specified
				NIEKMServerID[] ekmIDsArr = new NIEKMServerID[keyServerIds.size()];
				ekmResult = domainService.getEkmServers(ekmIDs.toArray(ekmIDsArr));
			}
			else {
				//no EKM servers to query for, query for all the EKM servers
				log.log(CLASSNAME, methodName, "No key managers received as parameter. We need to query NI for all the key managers.");
				// A null set and an empty set both lead here and query every key manager.
				ekmResult = domainService.getEkmServers();
			}
			//check the result of the query
			log.log(CLASSNAME, methodName, "Queried NI for encryption key managers. Result='"+ ekmResult +"'.");
			ESSNIUtils.checkForNull(ekmResult);
			// On success CacheUpdater receives the full resource list, the timestamp taken before
			// the query and initialPopulate. On failure the result's errors go into the caller's
			// mce, prefixed with the given text, and the cache is not changed.
			if (ekmResult.isSuccessful()) 
			{
				 //update the cache
				CacheUpdater.updateEncryptionKeyManagers(suc, ekmResult.getResourceList(), timestamp, initialPopulate);
			}
			else 
			{	
				log.log(CLASSNAME, methodName, "Failed to query encryption key managers");
				handleNIResult(ekmResult, mce, "Failed to query encryption key managers. ");
			}
			
			
		}
		catch (NIUnsupportedException niue)
		{      
			// we warn the use of the unsupported operation but do not fail the call.
			log.logUnexpectedError(CLASSNAME, methodName, niue);

		} 
		catch (NIServerException exc)
		{
			// Server errors become an InternalException in the caller's mce and are not rethrown,
			// so callers check mce afterwards.
			InternalException cex = ESSNIUtils.createInternalExceptionfromNIServerException(exc);
			log.logError(CLASSNAME, methodName, cex);
			mce.addException(cex);
		}
		log.logExit(CLASSNAME, methodName);
	}

	
	/**
	 * Check if an encryption key manager can be connected
	 * @param hostName
	 * @param port
	 * @return true if the key manager can be accessed through the NI domain
	 * service.
	 */
	public boolean checkEncryptionKeyManagerConnection(String hostName, int port, StorageComplexContainer suc, MultipleInternalExceptions mce) throws MultipleInternalExceptions{
		final String METHOD="checkEncryptionKeyManagerConnection(String, String, StorageComplexContainer, MultipleInternalExceptions)"; 
		log.logEntry(CLASSNAME,METHOD);

		boolean isSuccessful = false;
		NIDomainService domainService;
		try
		{
			domainService = suc.getDomainForSession().getNIServices().getDomainService();
		
			// Probes hostName and port through the domain service. The answer is the result's
			// success flag, so an unreachable server returns false rather than recording an error.
			NIResultImpl result = domainService.isServerAvailable(hostName, port);
			isSuccessful = result.isSuccessful();
		
		} catch (NIServerException e)
		{
			// Only server exceptions are recorded, in the caller's mce, which is then handed to
			// log.throwError; isSuccessful is still false at that point.
			mce.addException(ESSNIUtils.createInternalExceptionfromNIServerException(e));
			log.throwError(CLASSNAME, METHOD, "", mce);
		}
		log.logExit(CLASSNAME,METHOD);
		return isSuccessful;
	}

	/**
	 * Test if an EKM server is accessable through the NI domain
	 * service.
	 * @param ekm
	 * @return the test results keyed by HMC
	 */
	public Map<Integer, NIConfigResult> testEncryptionKeyManager(EncryptionKeyManager ekm) throws MultipleInternalExceptions, IOException{
		final String methodName = "testEncryptionKeyManager(EncryptionKeyManager)";
		log.logEntry(CLASSNAME, methodName);
		Map<Integer, NIConfigResult> rsltMap = new HashMap<Integer, NIConfigResult>();
		MultipleInternalExceptions mce = new MultipleInternalExceptions();
		try{
			StorageComplexContainer suc =  ekm.getStorageComplexContainer();
			NIDomainService domainService = suc.getDomainForSession().getNIServices().getDomainService();
			NIEKMServer niEkm = ESSNIResourceConverter.NIEKMServer(ekm);
			// The NI returns an array of results, each cast to NIConfigEKMAccessableResultImpl so
			// its HMC number can key the map.
			NIConfigResult[] results = domainService.testEkmAccessable((NIEKMServerID) niEkm.getID());
			for (NIConfigResult result : results){
				// A repeated HMC number replaces the earlier entry, so the map holds at most one
				// result per HMC.
				rsltMap.put(((NIConfigEKMAccessableResultImpl) result).getHMC(), result);
			}
		}catch(NIServerException e){
			handleNIException(e, mce);
		}
		// Only server exceptions are thrown here; failed test results stay in the map for the
		// caller to inspect.
		if (mce.getSize() > 0)
		{
			throw mce;
		}
		log.logExit(CLASSNAME, methodName,null);
		return rsltMap;
	}
	
	
	/**
	 * Create a new EKM configuration.
	 * @param ekm
	 * @throws MultipleInternalExceptions 
	 * @throws IOException 
	 */
	public void createEncryptionKeyManager(EncryptionKeyManager ekm) throws MultipleInternalExceptions, IOException
	{
		genericEncryptionKeyManagerConfig(ekm, EncryptionKeyManagerAction.createEKM);
	}

	/**
	 * Modify an existing EKM configuration.
	 * @param oldEkm
	 * @param newEkm
	 * @throws IOException 
	 */
	public void modifyEncryptionKeyManager(EncryptionKeyManager oldEkm,
			                                      EncryptionKeyManager newEkm) throws MultipleInternalExceptions, IOException
	{   
		// Modification is a delete followed by a create. genericEncryptionKeyManagerConfig throws
		// when the delete collects errors, so in that case the new manager is not created. Each
		// successful step re-queries the key managers.
		genericEncryptionKeyManagerConfig(oldEkm, EncryptionKeyManagerAction.removeEKM);   
		genericEncryptionKeyManagerConfig(newEkm, EncryptionKeyManagerAction.createEKM);   
	}


	public void modifyEncryptionKeyManager(EncryptionKeyManager ekm, NIEncryptionGroupType groupType,
			EncryptionKeyManagerAction action, int encryptionGroupId) throws MultipleInternalExceptions, IOException{
		// Stores the target group type and id on the instance before dispatch, because the
		// addTarget and removeTarget cases read them from these fields.
		this.groupType = groupType;
		this.encryptionGroupId = encryptionGroupId;
		genericEncryptionKeyManagerConfig(ekm, action);
	}

	
	/**
	 * Delete the EKM configuration.
	 * @param ekm
	 * @throws IOException 
	 */
	public void deleteEncryptionKeyManager(EncryptionKeyManager ekm) throws MultipleInternalExceptions, IOException
	{
		genericEncryptionKeyManagerConfig(ekm, EncryptionKeyManagerAction.removeEKM);
	}

	/**
	 * Activates the key manager
	 * @param ekm
	 * @throws IOException 
	 */
	public void activateEncryptionKeyManager(EncryptionKeyManager ekm) throws MultipleInternalExceptions, IOException
	{
		genericEncryptionKeyManagerConfig(ekm, EncryptionKeyManagerAction.activate);
	}

	/**
	 * Deactivates the key manager
	 * @param ekm
	 * @throws IOException 
	 */
	public void deactivateEncryptionKeyManager(EncryptionKeyManager ekm) throws MultipleInternalExceptions, IOException
	{
		genericEncryptionKeyManagerConfig(ekm, EncryptionKeyManagerAction.deactivate);
	}


	public void updateEncryptionKeyManagerCert(EncryptionKeyManager ekm) throws MultipleInternalExceptions, IOException{
		genericEncryptionKeyManagerConfig(ekm, EncryptionKeyManagerAction.updateCert);
	}

	/**
	 * Apply a configuration action to an encryption key manager.
	 * @param ekm
	 * @param action
	 * @throws IOException 
	 */
	private void genericEncryptionKeyManagerConfig(EncryptionKeyManager ekm,
			EncryptionKeyManagerAction action) throws MultipleInternalExceptions, IOException
	{
		final String methodName="genericEncryptionKeyManagerConfig(EncryptionGroup, int)";
		log.logEntry(CLASSNAME, methodName);
		MultipleInternalExceptions mce = new MultipleInternalExceptions();

		try
		{
			StorageComplexContainer suc = ekm.getStorageComplexContainer();
			NIDomainService domainService = suc.getDomainForSession().getNIServices()
					.getDomainService();
			
			// The cache key manager is converted once; the result serves both as the NI payload
			// and as the source of its id.
			NIEKMServer niEkm = ESSNIResourceConverter
			.NIEKMServer(ekm);
			NIConfigResult result = null;
			switch (action)
			{
				case createEKM:
					log.log(CLASSNAME, methodName, "createEKM. EKM="+niEkm.toString());
					result=domainService.createEkmServer(niEkm);
					break;
				case removeEKM:
					log.log(CLASSNAME, methodName, "removeEKM. EKM="+niEkm.toString());
					result=domainService.deleteEkmServer((NIEKMServerID) niEkm.getID());
					break;
				case addTarget:
					log.log(CLASSNAME, methodName, "addTarget. EKM="+niEkm.toString());
					// addTarget and removeTarget send the manager with an add or a remove
					// encryption-type option, plus the groupType and encryptionGroupId fields.
					result=domainService.modifyEkmServer(niEkm,new NIEKMOption[]{NIEKMAddEncryptionType.Option},groupType,encryptionGroupId);
					break;
				case removeTarget:
					log.log(CLASSNAME, methodName, "removeTarget. EKM="+niEkm.toString());
					result=domainService.modifyEkmServer(niEkm,new NIEKMOption[]{NIEKMRemoveEncryptionType.Option},groupType,encryptionGroupId);
					break;
				case activate:
				case deactivate:
				// activate, deactivate and updateCert all send the converted manager through the
				// plain modify call, so the wanted state must already be on the
				// EncryptionKeyManager passed in.
				case updateCert:
					log.log(CLASSNAME, methodName, action+". EKM="+niEkm.toString());
					result=domainService.modifyEkmServer(niEkm);

					break;
			
				default:
				{
					// modify and test have no case above and land here. The method logs and
					// returns with no NI call and nothing added to mce, so a caller passing those
					// actions gets no error.
					InternalException ex = new InternalException("Unsupported call for genericEncryptionKeyManagerConfig()");
					log.logError(CLASSNAME,methodName,"Action "+action+" not supported.",ex);
					return;
				}
			}
			ESSNIUtils.checkForNull(result);
	    // On success all key managers are re-queried, not only this one, with initialPopulate
	    // false, and any refresh error lands in this method's mce.
	    if (result.isSuccessful())
			{
				log.log(CLASSNAME, methodName, action + " ekm success "
						+ ekm);
				Set<Integer> ekmIds = new HashSet<Integer>();
				ekmIds.add(ekm.getId());
				//re-query all the key managers to refresh the cache
				queryEncryptionKeyManagers(suc, null,mce, false);
			}
			else
			{
				log.log(CLASSNAME, methodName, action + " ekm failure "
						+ niEkm);
				handleNIResult(result, mce, "");
			}
		}

		catch (NIServerException e)
		{
			handleNIException(e, mce);
		}

		// The collected errors are logged and then thrown explicitly, so a non-empty mce always
		// ends the method with an exception.
		if (mce.getSize() > 0)
		{
			log.throwError(CLASSNAME, methodName, action + " ekm exception: ", mce);
			throw mce;
		}
		log.logExit(CLASSNAME, methodName);
	}

	/**
	 * Get the certificate from an EKM.
	 */
	public CertificateBean getEncryptionKeyManagerCertificate(StorageComplexContainer suc, int ekmId)
	{
		final String methodName = "getEncryptionKeyManagerCertificate(StorageImageContainer, int)";
		log.logEntry(CLASSNAME, methodName);
		MultipleInternalExceptions mce = new MultipleInternalExceptions();
		CertificateBean certBean = null;
		

		NIDomainService domainService = suc.getDomainForSession().getNIServices().getDomainService();
		try
		{   //query the ekm from the NI
			NIEKMServerID[] ekmIDsArr = new NIEKMServerID[1];
			NIConfigQueryResult ekmResult;
			ekmIDsArr[0] = new NIEKMServerID(ekmId);
			
			// Queries one key manager with the second argument true, which the log line describes
			// as a query with certificate info.
			ekmResult = domainService.getEkmServers(ekmIDsArr,true);
			
			log.logNIConfigQueryResult(CLASSNAME, methodName, "Queried EKM with certificate info:", ekmResult);
			ESSNIUtils.checkForNull(ekmResult);
			if (ekmResult.isSuccessful())
			{   
				// Only the first resource is read; a null entry is logged and leaves certBean
				// null.
				NIEKMServer niEKMs = (NIEKMServer) ekmResult.getResourceList().get(0);
				if(niEKMs!=null){
					certBean = new CertificateBean(niEKMs.getCertDetails());
					log.log(CLASSNAME, methodName, "The certificate of queried encryption key manager is " + certBean);
				} else {
					log.log(CLASSNAME, methodName, "The queried encryption key manager is null.");
				}
			}
			else
			{	
				log.log(CLASSNAME, methodName, "Failed to query encryption key managers with certificate info");
				handleNIResult(ekmResult, mce, "");
			}
		}
		catch (NIUnsupportedException niue)
		{      // we warn the user of the unsupported operation but do not fail 
			// the call.
			log.logUnexpectedError(CLASSNAME, methodName, niue);

		}
		catch (NIServerException exc)
		{
			handleNIException(exc, mce);
		}
		// As in getEncryptionCertificate, failures are only logged and the caller gets null.
		if (mce.getSize() > 0)
		{
			log.logError(CLASSNAME, methodName, "Query ekm exception with certificate info: ", mce);
		}
		log.logExit(CLASSNAME, methodName, null);
		return certBean;
	}
	
	

	/** "public" API for DRK actions, these calls all delegate to a generic method */
	public String configureDRK(StorageImageContainer sic, int groupId) throws MultipleInternalExceptions{
		// Each DRK wrapper passes null as the key except verifyDRK, validateDRK and
		// performDeadlockRecovery, which forward the caller's drk. Only configureDRK and rekeyDRK
		// can return non-null text.
		return genericDRKActions(sic, groupId, RecoveryKeyAction.configure, null);
	}
	
	public String verifyDRK(StorageImageContainer sic, int groupId, String drk) throws MultipleInternalExceptions{
		return genericDRKActions(sic, groupId, RecoveryKeyAction.verify, drk);
	}
	
	public String authorizeDRK(StorageImageContainer sic, int groupId) throws MultipleInternalExceptions{
		return genericDRKActions(sic, groupId, RecoveryKeyAction.authorize, null);
	}
	
	public String cancelDRK(StorageImageContainer sic, int groupId) throws MultipleInternalExceptions{
		return genericDRKActions(sic, groupId, RecoveryKeyAction.cancel, null);
	}
	
	public String deConfigureDRK(StorageImageContainer sic, int groupId) throws MultipleInternalExceptions{
		return genericDRKActions(sic, groupId, RecoveryKeyAction.deconfigure, null);
	}
	
	public String rekeyDRK(StorageImageContainer sic, int groupId) throws MultipleInternalExceptions{
		return genericDRKActions(sic, groupId, RecoveryKeyAction.rekey, null);
	}
	
	public String validateDRK(StorageImageContainer sic, int groupId, String drk) throws MultipleInternalExceptions{
		// validateDRK maps to the authenticate action, not verify, so it reaches authenticateDRK
		// on the NI.
		return genericDRKActions(sic, groupId, RecoveryKeyAction.authenticate, drk);
	}
	
	public String performDeadlockRecovery(StorageImageContainer sic, int groupId, String drk) throws MultipleInternalExceptions{
		// performDeadlockRecovery maps to the use action, which sends the key through inputDRK.
		return genericDRKActions(sic, groupId, RecoveryKeyAction.use, drk);
	}
	
	public String enableDRK(StorageImageContainer sic, int groupId) throws MultipleInternalExceptions{
		return genericDRKActions(sic, groupId, RecoveryKeyAction.enable, null);
	}
	
	public String disableDRK(StorageImageContainer sic, int groupId) throws MultipleInternalExceptions{
		return genericDRKActions(sic, groupId, RecoveryKeyAction.disable, null);
	}

	/** the generic method which delegates the action to the NI layer */
	private String genericDRKActions(StorageImageContainer sic, int groupId, RecoveryKeyAction action, String recoveryKey) throws MultipleInternalExceptions {
		final String methodName = "genericDRKActions(StorageImageContainer, int, int, String)";
		log.logEntry(CLASSNAME, methodName);
		
		MultipleInternalExceptions mce = new MultipleInternalExceptions();
		
		NIServices niServices = sic.getNIServices();
		NIESSID essID = (NIESSID) sic.getNIResourceID();
		// The NI group id is built directly from the image's ESS id and the numeric groupId, so no
		// cache group object is needed.
		NIEncryptionGroupID egId = new NIEncryptionGroupID(essID, groupId);
		// get drk service
		NIDeadlockRecoveryKeyService drkService = niServices.getDeadlockRecoveryKeyService();
		// result of the NI call
		NIDRKResult result = null;
		// key text returned to the user by configure and rekey
		String drkText = null;
		
		try {
			
			// Each action calls exactly one DRK service method with egId; verify, authenticate and
			// use also pass recoveryKey.
			switch(action){
				case configure:
					result = drkService.requestDRK(egId);
					break;
				case verify:
					result = drkService.verifyDRK(egId, recoveryKey);
					break;
				case authorize:
					result = drkService.authorizeDRKAction(egId);
					break;
				case cancel:
					result = drkService.cancelDRKAction(egId);
					break;
				case deconfigure:
					result = drkService.deconfigureDRK(egId);
					break;
				case rekey:
					result = drkService.requestRekeyDRK(egId);
					break;
				case authenticate:
					result = drkService.authenticateDRK(egId, recoveryKey);
					break;
				case use:
					result = drkService.inputDRK(egId, recoveryKey);
					break;
				case enable:
					result = drkService.enableDRK(egId);
					break;
				case disable:
					result = drkService.disableDRK(egId);
					break;
				// Every RecoveryKeyAction value has a case above, so this branch is not reached
				// with the present enum.
				default:
					InternalException ex = new InternalException("NI Exception with requestDRK()");
					log.logError(CLASSNAME,methodName,"",ex);
					break;
			}

			ESSNIUtils.checkForNull(result);
			// Only successful results will return a key that should be saved.
			if (result.isSuccessful()){
				log.log(CLASSNAME, methodName, action + " DRK action success ");

				// only configure and rekey return information to the user
				if (action == RecoveryKeyAction.configure || action == RecoveryKeyAction.rekey){
					drkText = result.getDRK();
					
				}
				// The encryption groups are re-queried into the cache after any successful DRK
				// action, using this mce. A failed refresh therefore makes the method throw, and
				// the key text from a successful configure or rekey is not returned.
				queryEncryptionGroups(essID, sic, sic.getNIServices(), mce);
			}
			else{
				log.log(CLASSNAME, methodName, action + " DRK action failure ");
				handleNIResult(result, mce, "");
			}
			
		} catch (NIServerException exc){
			// Server exceptions join the same mce as result failures, so both are thrown by the
			// check below.
			InternalException cex = ESSNIUtils.createInternalExceptionfromNIServerException(exc);
			log.logError(CLASSNAME, methodName, essID.toString(), cex);
			ESSNIUtils.addException(mce, cex);
		}
		if (mce.getSize() > 0){
			log.throwError(CLASSNAME, methodName, action + " drk action exception: ", mce);
			throw mce;
		}
		log.logExit(CLASSNAME, methodName,null);
		
		// Null unless a configure or rekey succeeded and the refresh added no errors.
		return drkText;
	}
	
}
