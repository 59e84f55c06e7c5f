package com.ibm.storage.console.ess.cs.pprc;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.ess.adaptor.EssPageModel;
import com.ibm.storage.console.ess.cfg.constants.CfgMessageConstants;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.results.NICopyResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceIDPair;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.option.NIPPRCEstablish;
import com.ibm.storage.ess.ni.option.NIPPRCEstablishCascade;
import com.ibm.storage.ess.ni.option.NIPPRCEstablishInitialCopyFull;
import com.ibm.storage.ess.ni.option.NIPPRCEstablishNoInitialCopy;
import com.ibm.storage.ess.ni.option.NIPPRCEstablishSecondaryReadEnabled;
import com.ibm.storage.ess.ni.option.NIPPRCEstablishSuspendAfterCreate;
import com.ibm.storage.ess.ni.option.NIPPRCEstablishSynchronous;
import com.ibm.storage.ess.ni.option.NIPPRCTerminate;
import com.ibm.storage.ess.ni.option.NIPPRCTerminateIssueSource;
import com.ibm.storage.ess.ni.services.NIPPRCService;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

/**
 * This is the model for the ConvertPPRCPage.
 * 
 */
public class ConvertPPRCModel extends EssPageModel {

	// ESS for this page
	private NIESSID m_currentEssID;

	// PPRC Table Model for this page
	private PPRCTableModel m_convertPPRCTableModel;
	
	// Resource IDs of selected PPRC
	private Vector m_resourceIDs;

	/**
	 * Class constructor
	 * 
	 * @param inDomainManager
	 */
	public ConvertPPRCModel(EssDomainManager inDomainManager) {
		super(inDomainManager);

		LogUtilities
				.logEntry(this, "ConvertPPRCModel constructor", null);

		LogUtilities.logExit(this, "ConvertPPRCModel constructor", null);
	}

	/**
	 * Gets the convert PPRC table model
	 * 
	 * @return convert PPRC table model
	 * @throws ConsoleException
	 */
	public PPRCTableModel getConvertPPRCTableModel() throws ConsoleException {
		LogUtilities.logEntry(this, "getConvertPPRCTableModel ()", null);

		if (null == m_convertPPRCTableModel) {
			m_convertPPRCTableModel = new PPRCTableModel(
					getEssDomainManager(), true, null, getConsoleResource());
		}

		LogUtilities.logExit(this, "getConvertPPRCTableModel ()", null);
		return m_convertPPRCTableModel;
	}

	/**
	 * Method getEssID.
	 * 
	 * @return NIESSID
	 */
	public NIESSID getEssID() {
		return m_currentEssID;
	}

	/**
	 * Get the initial parameters of the task (ESS and PPRC relationships).
	 * 
	 * @return The initial parameters.
	 */
	public Hashtable getInitParams() throws ConsoleException {
		LogUtilities.logEntry(this, "getInitParams ()", null);
		// Both fields must be non-null here, because Hashtable.put throws NullPointerException on
		// a null value. The keys must match the ones populate reads.
		Hashtable hTable = new Hashtable();
		hTable.put("CURRENT_SELECTIONS_USR.ESSID", m_currentEssID);
		hTable.put("PPRC_RELATIONSHIPS", m_resourceIDs);

		LogUtilities.logExit(this, "getInitParams ()", null);
		return hTable;
	}

	/**
	 * Convert the PPRC back to synchronous state
	 * 
	 */
	public void convertToSynchronous() 
		throws ConsoleException, MultipleConsoleExceptions  {
		// Terminates each extended-distance row and establishes it again as synchronous, carrying
		// over its copy, cascade and secondary-read settings.
		LogUtilities.logEntry(this, "convertToSynchronous ()", null);

		// Each element is treated as a PPRCBean. A null or empty vector is only logged, and the
		// method returns without contacting any server.
		Vector myIDs = this.getConvertPPRCTableModel().getIdObjects();
        // nothing selected: nothing to convert
        if ( null == myIDs || 0 == myIDs.size() ) 
        {
           LogUtilities.log( this, "convertToSynchronous", "resumed nothing because there were none to convert" );
        } // if
        else 
        {        	
			NIServices serv = null;
			NIPPRCService pprcService = null;
			try {
				PPRCBean currentBean = null;

				NICopyResult[] copyResultEstablish = new NICopyResult[1];
				NICopyResult[] copyResultTerminate = new NICopyResult[1];

				// Gathers ESSs that have no services. convertVectorErrors gathers failed or empty
				// copy results, and the two are merged at the end.
				MultipleConsoleExceptions multipleConsoleException = new MultipleConsoleExceptions();
				Vector convertVectorErrors = new Vector();

				Vector optionRelVector = null;
				// Maps each source ESS to a Vector of RelationshipsOptionsBean, one per distinct
				// option set, so each group costs one terminate and one establish call. Example:
				// three pairs on one ESS, two of them with equal options, give two groups and so
				// four calls.
				HashMap essMap = new HashMap();
				NIESSID ess = null;
				RelationshipsOptionsBean relOptBean = null;

				// 1. Check if the Establish options for each relationship is valid
				for (int rowIndex = 0; rowIndex < myIDs.size(); rowIndex++) {

					int indexOpt = -1;

					currentBean = (PPRCBean) myIDs.get(rowIndex);
					NIResourceIDPair pair = currentBean.getResourceIDPair();
					
					// Only extended-distance relationships need converting
					if (currentBean.isExtendedDistance()) {

						// Obtain options from table
						NIPPRCEstablish[] options = getOptions(currentBean);
						// Rows whose options fail validation are logged and skipped, and they are
						// not reported as errors.
						if (NIPPRCEstablish.validate(options)) {
							// Rows are grouped by the ESS of the source volume. The cast requires
							// the pair's source to be an NIVolumeID.
							ess = ((NIVolumeID) pair.getSource()).getESS();

							// Check to see if this ess is already in the collection
								optionRelVector = (Vector) essMap.get(ess);
							if (optionRelVector == null) {
								// Add new vector
									optionRelVector = new Vector();
								essMap.put(ess, optionRelVector);
							}

								// Create new bean. Add to vector if there is not an existing similar bean.
							relOptBean = new RelationshipsOptionsBean(options);
							// indexOf relies on RelationshipsOptionsBean.equals to find a group
							// with the same options. When a match exists, the new bean is dropped
							// and the pair joins the existing one.
							indexOpt = optionRelVector.indexOf(relOptBean);

							if (indexOpt == -1) {
								// This is new bean. Add it to vector for this ess
								relOptBean.getResourcePairs().add(pair);
								optionRelVector.add(relOptBean);
							} else {
								// Bean has been added. Add this relationship to the list
								relOptBean = (RelationshipsOptionsBean) optionRelVector.get(indexOpt);
								relOptBean.getResourcePairs().add(pair);
							}
						} else {
							LogUtilities.log(this, "convertToSynchronous ()", "Failed to retrieve valid attributes");
						}
					}
					else {
						LogUtilities.log(this, "convertToSynchronous ()", "The PPRC is already synchronized");
					}
				}

				// 2. Perform the Terminate & Establish
				Iterator essIterator = essMap.keySet().iterator();
				int i = 0;
				NICopyResult[] result = null;
				while (essIterator.hasNext()) {

					ess = (NIESSID) essIterator.next();
					serv = getEssDomainManager().getNIServices(ess);
					// If an ESS has no services, all of its groups are skipped and a single
					// SERVER_EXCEPTION is recorded for it.
					if (serv != null) {
						pprcService = serv.getPPRCService();

						optionRelVector = (Vector) essMap.get(ess);

						for (i = 0; i < optionRelVector.size(); i++) {
							relOptBean = (RelationshipsOptionsBean) optionRelVector.get(i);

							// Terminate
							copyResultTerminate = pprcService.terminate(
									(NIResourceIDPair[]) relOptBean.getResourcePairs().toArray(new NIResourceIDPair[0]),
									new NIPPRCTerminate[] { NIPPRCTerminateIssueSource.Option });
							// Only the first result is checked. Establish runs only after a
							// successful terminate, so after a failed terminate no establish is
							// attempted for that group.
							if ((copyResultTerminate != null) && (copyResultTerminate.length > 0) && copyResultTerminate[0].isSuccessful()) {
								// Establish
								copyResultEstablish = pprcService.establish(
										(NIResourceIDPair[]) relOptBean.getResourcePairs().toArray(new NIResourceIDPair[0]),
										relOptBean.getOptions());
								// A successful establish adds nothing. A failed one adds its first
								// result, and a null or empty result adds null as a placeholder
								// entry.
								if ((copyResultEstablish != null) && ( copyResultEstablish.length > 0) && !copyResultEstablish[0].isSuccessful()) {
									convertVectorErrors.add(copyResultEstablish[0]);
								} else if ((copyResultEstablish == null) || (copyResultEstablish.length == 0)){
									// Establish has errors. However, these errors are empty
									//   -> add null instead
									convertVectorErrors.add(null);
								}
							} else if ((copyResultTerminate != null) && (copyResultTerminate.length > 0) && !copyResultTerminate[0].isSuccessful()) {
								convertVectorErrors.add(copyResultTerminate[0]);
							} else if ((copyResultTerminate == null) || (copyResultTerminate.length == 0)){
								// Terminate has errors. However, these errors are empty
								//   -> add null instead
								convertVectorErrors.add(null);
							}
						}
					} else {
						multipleConsoleException.addConsoleException(new ConsoleException(CfgMessageConstants.SERVER_EXCEPTION));
					}
				}

				// **********************************
				// Display Result
				// **********************************
		    	// Use Utilities method to add exception to MultipleConsoleExceptions (for statuses)
		    	multipleConsoleException = PPRCUtilities.addExToMultipleConsoleEx(getEssDomainManager(),
		    																	multipleConsoleException,
		    																	(NICopyResult[]) convertVectorErrors.toArray(new NICopyResult[convertVectorErrors.size()]), 
		    																	getConsoleResource(),
		    																	"convertToSynchronous",
		    																	"establish");
		        // This throws once, with every collected problem, after all ESSs are processed, so
		        // one failing group does not stop the others.
		        if ( multipleConsoleException.getSize() > 0 )
		            LogUtilities.throwError(this, "convertToSynchronous","", multipleConsoleException);

			} catch (NIUnsupportedException e) {
				// Any NI exception ends the whole loop, and groups not yet reached are not
				// attempted. The narrower catches come before NIServerException so that each keeps
				// its own message.
				LogUtilities.throwError(this, "convertToSynchronous",
						new ConsoleException(
								CfgMessageConstants.UNSUPPORTED_EXCEPTION, e));
			} catch (NIUnauthorizedServerException e) {
				LogUtilities.throwError(this, "convertToSynchronous",
						new ConsoleException(
								CfgMessageConstants.UNAUTHORIZED_SERVER_EXCEPTION, e));
			} catch (NIUnavailableServerException e) {
				LogUtilities.throwError(this, "convertToSynchronous",
						new ConsoleException(
								CfgMessageConstants.UNAVAILABLE_SERVER_EXCEPTION, e));
			} catch (NIServerException e) {
				LogUtilities.throwError(this, "convertToSynchronous",
						new ConsoleException(
								CfgMessageConstants.SERVER_EXCEPTION,
								e));
			}
        } // else
		LogUtilities.logExit(this, "convertToSynchronous ()", null);
	} // convertToSynchronous
	
	/**
	 * Load the model.
	 * 
	 * @param inParameters
	 *            any input parameters passed around.
	 * @throws ConsoleException
	 *             if there is a problem when communicating with the server
	 */
	public void populate(Hashtable inParameters) throws ConsoleException {

		LogUtilities.logEntry(this, "populate ( Hashtable )", ""
				+ inParameters);
		// These keys must match the ones getInitParams writes. inParameters must be non-null.
		m_currentEssID = (NIESSID) inParameters.get("CURRENT_SELECTIONS_USR.ESSID");
		m_resourceIDs = (Vector)inParameters.get("PPRC_RELATIONSHIPS"); 

		this.getConvertPPRCTableModel().setEssID(m_currentEssID);
		this.getConvertPPRCTableModel().setResourceIDs(m_resourceIDs);
		this.getConvertPPRCTableModel().populate();

		LogUtilities.logExit(this, "populate ( Hashtable )", null);
	}

	/**
	 * Release resources.
	 */
	public void releaseResources() {
		LogUtilities.logEntry(this, "releaseResources ()", null);
		// The next getConvertPPRCTableModel call builds a new, unpopulated model.
		m_convertPPRCTableModel = null;
		LogUtilities.logExit(this, "releaseResources ()", null);
	}

	/**
	 * Returns the Establish options from the table.
	 * 
	 * @param currentBean
	 * @return NIPPRCEstablish[]
	 */
	private NIPPRCEstablish[] getOptions(PPRCBean currentBean) {
		LogUtilities.logEntry(this, "getOptions ( PPRCBean )", null);

		// Synchronous is always added, so the relationship is re-established as synchronous
		// whatever its status. Status is compared against single values, so at most one copy
		// branch applies: 1 or 8 add InitialCopyFull, 2 or 16 add NoInitialCopy, 4 or 32 add
		// InitialCopyFull and SuspendAfterCreate, and any other status adds no copy option.
		Vector optionsVector = new Vector();

		// Synchronous
		optionsVector.add(NIPPRCEstablishSynchronous.Option);

		// Initial Copy
		if ((1 == currentBean.getStatus())
				|| (8 == currentBean.getStatus())) {
			optionsVector.add(NIPPRCEstablishInitialCopyFull.Option);
		}

		// No Initial Copy
		if ((2 == currentBean.getStatus())
				|| (16 == currentBean.getStatus())) {
			optionsVector.add(NIPPRCEstablishNoInitialCopy.Option);
		}

		// Suspend After Establish
		if ((4 == currentBean.getStatus())
				|| (32 == currentBean.getStatus())) {
			optionsVector.add(NIPPRCEstablishInitialCopyFull.Option);
			optionsVector.add(NIPPRCEstablishSuspendAfterCreate.Option);
		}

		// Cascading
		if (1 == currentBean.getTargetCascadingEnabled()) {
			// Only the exact value 1 turns on cascading.
			optionsVector.add(NIPPRCEstablishCascade.Option);
		}

		// Secondary Read
		if (currentBean.isSecondaryReadEnabled()) {
			optionsVector.add(NIPPRCEstablishSecondaryReadEnabled.Option);
		}

		// Example: status 4, cascading 1 and secondary read enabled give five options:
		// Synchronous, InitialCopyFull, SuspendAfterCreate, Cascade and SecondaryReadEnabled.
		NIPPRCEstablish[] options = (NIPPRCEstablish[]) optionsVector
				.toArray(new NIPPRCEstablish[0]);

		LogUtilities.logExit(this, "getOptions",
				"Number of options: " + options.length);

		return options;
	}
} // ConvertPPRCModel
