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
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceIDPair;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.option.NIPPRCEstablish;
import com.ibm.storage.ess.ni.option.NIPPRCEstablishCascade;
import com.ibm.storage.ess.ni.option.NIPPRCEstablishFailover;
import com.ibm.storage.ess.ni.option.NIPPRCEstablishSynchronous;
import com.ibm.storage.ess.ni.services.NIPPRCService;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

/**
 * Page model for the failover task. It carries the ESS id and the relationship list between pages
 * under the same two keys that getInitParams writes and populate reads.
 */
public class FailoverPPRCModel extends EssPageModel {

	/**
	 * The NIESS to establish the PPRC relationship on. 
	 */
	private NIESSID m_currentEssID;

	/**
	 * The table model associated with the table describing the pprc relationships.
	 */
	private PPRCTableModel m_copyPPRCTableModel;

	/**
	 * The vector of resourceIds to establish the pprc relationship.
	 */
	private Vector m_resourceIDs;



	/**
	 * Default constructor used by the Task Model for the wizard. <br>
	 * 
	 */
	public FailoverPPRCModel(EssDomainManager domainmanager) {
		super(domainmanager);
		LogUtilities.logEntry(this, "FailoverPPRCModel constructor", null);
		//Nothing to do in the constructor
		LogUtilities.logExit(this, "FailoverPPRCModel constructor", null);
	}




	/**
	 * Returns the EssID.
	 * 
	 * @return EssID the EssID
	 */
	public NIESSID getEssID()
	{
		LogUtilities.logEntry(this, "getEssID ()", "");
		LogUtilities.logExit(this, "getEssID ()", "");
		return m_currentEssID;
	}


	/**
	 * Returns the PPRCTableModel
	 * 
	 * @return PPRCTableModel the PPRCTableModel
	 */
	public PPRCTableModel getFailoverPPRCTableModel() throws ConsoleException{
		LogUtilities.logEntry(this, "getFailoverPPRCTableModel ()", null);

		if(null == m_copyPPRCTableModel){
			// Created lazily and reused until releaseResources drops it. The next call after that
			// builds a new, empty table model, so populate has to run again.
			m_copyPPRCTableModel = new PPRCTableModel(getEssDomainManager(), true, null, getConsoleResource());
		}

		LogUtilities.logExit(this, "getFailoverPPRCTableModel ()", null);
		return m_copyPPRCTableModel;
	}




	/**
	 * Return the paramters for the command
	 */
	public Hashtable getInitParams() throws ConsoleException {
		LogUtilities.logEntry(this, "getInitParams ()", null);
		Hashtable  hTable = new Hashtable();

		// These keys must match the ones read in populate. The ESS key is also the one
		// MainPprcModel writes.
		hTable.put("CURRENT_SELECTIONS_USR.ESSID", m_currentEssID);
		hTable.put("PPRC_RELATIONSHIPS", m_resourceIDs);

		LogUtilities.logExit(this, "getInitParams ()", null);
		return hTable;
	}



	/**
	 * Performs a failover of pprc relationships
	 *<p>
	 * Throws ConsoleException
	 *        MultipleConsoleExceptions
	 *
	 */
	public void failover() throws ConsoleException, MultipleConsoleExceptions {

		LogUtilities.logEntry(this, "failover ()", null);
		MultipleConsoleExceptions multipleConsoleException = null;
		// The rows come from the table model, not from m_resourceIDs, so populate must have filled
		// the table first.
		Vector myIDs = getFailoverPPRCTableModel().getIdObjects();


		// Null or empty input only logs. No service call is made and nothing is thrown.
		if ((null != myIDs)  && (0 != myIDs.size())) {

			NIServices service = null;
			NIPPRCService pprcService = null;
			NIESSID ess = null;
			NIResourceIDPair pair = null;
			NIResourceIDPair swapPair = null;
			
			try {
				
				multipleConsoleException = new MultipleConsoleExceptions();
				multipleConsoleException.setMaxSize(myIDs.size());		
				Vector optionRelVector = null;
				HashMap essMap = new HashMap();
				RelationshipsOptionsBean relOptBean = null;
				
				
				/*
				 * To prevent multiple calls to PPRC service for the same options, we store
				 * here for each established option retrieve all the corresponding pairs.
				 * This enable that if several relationships have the same options then we
				 * make only one call to PPRC service.
				 */
				for(int rowIndex=0; rowIndex < myIDs.size(); rowIndex++) {
					
					PPRCBean currentBean  = (PPRCBean) myIDs.get(rowIndex);
					
					/* Invert the NIResourceIDPair elements */
					pair = currentBean.getResourceIDPair();
					// Failover establishes in the reverse direction, so the old target becomes the
					// source of the new pair.
					swapPair = new NIResourceIDPair(pair.getTarget(), pair.getSource());
					
					
					/* Get options if coherent, and if PPRC is synchronous. */
					if (!currentBean.isExtendedDistance()) {
						
						NIPPRCEstablish[] options = getOptions(currentBean);
					
							// Rows whose option set fails validation are also skipped silently,
							// apart from the log.
							if (NIPPRCEstablish.validate(options)) {
								// Groups by the ESS of the old target, which is the new source.
								// The cast requires that target to be an NIVolumeID.
								ess = ((NIVolumeID)pair.getTarget()).getESS();
								optionRelVector = (Vector) essMap.get(ess);
								if(optionRelVector == null) {
									optionRelVector = new Vector();
									essMap.put(ess, optionRelVector);
								}
								relOptBean = new RelationshipsOptionsBean(options);
								// Rows with equal option beans share one establish call, so this
								// relies on RelationshipsOptionsBean equality. For example, three
								// rows on one ESS, two with cascade enabled, give two calls: one
								// with two pairs and one with one pair.
								int indexOpt = optionRelVector.indexOf(relOptBean);
								if(indexOpt == -1){
									relOptBean.getResourcePairs().add(swapPair);
									optionRelVector.add(relOptBean);
								}else{
									relOptBean = (RelationshipsOptionsBean) optionRelVector.get(indexOpt);
									relOptBean.getResourcePairs().add(swapPair);
								}
								
							} else {
									LogUtilities.log(this, "failover", "Failed to retrieve valid attributes");
								}
						} else {
							LogUtilities.log(this, "failover", "The PPRC is not synchronous");
						}
					
				} // for loop
				
				// HashMap order is unspecified, so the order in which ESSs are processed is not
				// fixed.
				Iterator essIterator = essMap.keySet().iterator();
				
				NICopyResult[] result = null;
				while (essIterator.hasNext()) { // ess rewind
					
					ess = (NIESSID) essIterator.next();
					
					// A null service records one server error for the whole ESS and skips every
					// pair grouped under it.
					service = getEssDomainManager().getNIServices(ess);
					if (service != null) {
						
						pprcService = service.getPPRCService();
						optionRelVector = (Vector) essMap.get(ess);
						for(int i=0; i<optionRelVector.size(); i++){
							relOptBean = (RelationshipsOptionsBean) optionRelVector.get(i);
							
							/* Establish */
							result =  pprcService.establish((NIResourceIDPair[])relOptBean.getResourcePairs().toArray(new NIResourceIDPair[0]), 
									relOptBean.getOptions());
							
							// Each call's results are added to the collected errors, and the
							// remaining groups are still attempted.
							multipleConsoleException = PPRCUtilities.addExToMultipleConsoleEx(getEssDomainManager(),
									multipleConsoleException, result, getConsoleResource(), "failover", "establish" );

						} 
						
					} else {// Null NI Service Handle
						multipleConsoleException.addConsoleException(new ConsoleException(CfgMessageConstants.SERVER_EXCEPTION));
					}

				} // ess rewind end
				
				
				
				// Errors are thrown only after every ESS has been tried, so some establishes may
				// already have succeeded.
				if (multipleConsoleException.getSize() > 0) {
					LogUtilities.throwError(this, "failover", "", multipleConsoleException);
				}
			

			} catch(NIServerException e) {//Server Exception thrown
				// A server exception stops the remaining groups. Only this error is reported, and
				// establishes already sent stay in place.
				LogUtilities.throwError(this, "failover", new ConsoleException(CfgMessageConstants.SERVER_EXCEPTION, e));
			}

		} else {//there weere no ids
			LogUtilities.log(this, "failover", "resumed nothing because there were none to convert");
		}

		LogUtilities.logExit(this, "failover ()", null);

		return;

	}




	/**
	 * Initializes the model from the given parameters
	 *<p>
	 * Throws ConsoleException
	 */
	public void populate(Hashtable params) throws ConsoleException {
		LogUtilities.logEntry(this, "populate ( Hashtable )", "" + params);

		//get params
		m_currentEssID = (NIESSID) params.get("CURRENT_SELECTIONS_USR.ESSID");
		m_resourceIDs = (Vector)params.get("PPRC_RELATIONSHIPS");

		// The ESS id and ids must be set on the table model before it is populated.
		getFailoverPPRCTableModel().setEssID(m_currentEssID);
		getFailoverPPRCTableModel().setResourceIDs(m_resourceIDs);
		getFailoverPPRCTableModel().populate();

		LogUtilities.logExit(this, "populate ( Hashtable )", "");
	}

	public void releaseResources(){
		LogUtilities.logEntry(this, "releaseResources ()", null);
		m_copyPPRCTableModel = null;
		LogUtilities.logExit(this, "releaseResources ()", null);

	}


	//builds the establish options for the given relationship
	private NIPPRCEstablish[] getOptions(PPRCBean currentBean) {

		LogUtilities.logEntry(this, "getOptions ( PPRCBean )", null);

		// Synchronous and failover are always included. Cascade is added only when the target
		// cascading flag is exactly 1, giving three options; otherwise there are two.
		Vector optionsVector = new Vector();

		//use sync
		optionsVector.add(NIPPRCEstablishSynchronous.Option);

		//always failover
		optionsVector.add(NIPPRCEstablishFailover.Option);

		//Cascade, if there
		if(1 == currentBean.getTargetCascadingEnabled()){
			optionsVector.add(NIPPRCEstablishCascade.Option);
		}

		NIPPRCEstablish[] options = (NIPPRCEstablish[])optionsVector.toArray(new NIPPRCEstablish[0]);

		LogUtilities.logExit(this, "getOptions ( PPRCBean )", "Number of options: " + options.length);

		return options;
	}




}
