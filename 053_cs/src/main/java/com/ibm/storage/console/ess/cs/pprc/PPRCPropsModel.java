/*
 * Backs the PPRC properties pages for one copy relationship. populate reads the ESS ID and a
 * vector of relationships from an init table and keeps the first relationship. It passes both into
 * a lazily built general table model, whose bean then feeds the info table model.
 * getCurrentOutOfSynchTracks uses the same ESS ID and relationship to query the storage server
 * live, and getInitParams returns the stored values under the keys populate reads.
 * releaseResources drops the three child models so the getters rebuild them later.
 */
package com.ibm.storage.console.ess.cs.pprc;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.adaptor.EssPageModel;
import com.ibm.storage.console.ess.cfg.constants.CfgMessageConstants;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.results.NIQueryOutOfSyncResult;
import com.ibm.storage.ess.ni.application.results.NIRelationship;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceIDPair;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.services.NIPPRCService;

import java.util.Hashtable;
import java.util.Vector;

public class PPRCPropsModel extends EssPageModel {

	/**
	 * Set only by populate and null before it runs, so the out-of-sync query and getInitParams
	 * depend on populate having been called first.
	 */
	private NIESSID					m_currentEssID;
	private NIRelationship				m_resourceIDPair;
	private PPRCPropsGeneralTableModel	m_pprcGeneralTableModel;
	private PPRCPropsTableModel			m_infoTableModel;
	private RefreshComboModel			m_comboModel;
	/**
	 * The full relationship vector from the init table is kept so getInitParams can return it
	 * intact, though only its first element is displayed.
	 */
	private Vector						m_relationshipPairIDs;

	public PPRCPropsModel(EssDomainManager domainManager) {
		super(domainManager);
	}

	/**
	 * Returns the model of the refresh interval combo box, creating it on
	 * first use.
	 */
	public RefreshComboModel getComboModel() throws ConsoleException{
		LogUtilities.logEntry(this, "getComboModel ()", "");
		if (null == m_comboModel) {
			m_comboModel = new RefreshComboModel(getEssDomainManager());
			m_comboModel.setConsoleResource(getConsoleResource());
		}
		LogUtilities.logExit(this, "getComboModel ()", "");
		return m_comboModel;
	}

	/**
	 * Asks the PPRC service of the current ESS for the out-of-sync track count of the stored
	 * relationship, sending a one-element pair array and reading element 0 of the reply. Returns
	 * -1 when the result is null or not successful; a null reply, for example, leaves returnTracks
	 * at its initial -1. Each NI exception is wrapped in a ConsoleException with the matching
	 * message constant and passed to LogUtilities.throwError.
	 */
	public long getCurrentOutOfSynchTracks() throws ConsoleException {
		LogUtilities.logEntry(this, "getCurrentOutOfSynchTracks ()", "");
		long returnTracks = -1;
		NIServices serv = null;
		serv = getEssDomainManager().getNIServices(getEssID());
		NIPPRCService pprcService = serv.getPPRCService();
		try {
			NIQueryOutOfSyncResult result = pprcService.queryCopyOutOfSync(
					new NIResourceIDPair[] { getResourceIDPair()
							.getResourcePair() });
			if ((null != result) && result.isSuccessful())
				returnTracks = result.getNumOutOfSyncTracks()[0];
			LogUtilities.log(this, "getCurrentOutOfSynchTracks", "isResultNull:"+(null == result));
		} catch (NIUnsupportedException e) {
			LogUtilities.throwError(this, "getCurrentOutOfSynchTracks", new ConsoleException(CfgMessageConstants.UNSUPPORTED_EXCEPTION, e));
		} catch (NIUnauthorizedServerException e) {
			LogUtilities.throwError(this, "getCurrentOutOfSynchTracks", 	new ConsoleException(CfgMessageConstants.UNAUTHORIZED_SERVER_EXCEPTION, e));
		} catch (NIUnavailableServerException e) {
			LogUtilities.throwError(this, "getCurrentOutOfSynchTracks", new ConsoleException(CfgMessageConstants.UNAVAILABLE_SERVER_EXCEPTION, e));
		} catch (NIServerException e) {
			LogUtilities.throwError(this, "getCurrentOutOfSynchTracks", new ConsoleException(CfgMessageConstants.SERVER_EXCEPTION, e));
		}
		LogUtilities.logExit(this, "getCurrentOutOfSynchTracks ()",
				"" + returnTracks);
		return returnTracks;
	}

	/**
	 * Builds the init table for opening a volume properties page: the volume's ESS under the
	 * shared ESS key and the volume itself under OSV_VOLUME_ID. getZserVolumePropsInitParams
	 * differs only in the key used for the volume.
	 */
	public Hashtable getOpenVolumePropsInitParams(NIVolumeID volumeID) {
		LogUtilities.logEntry(this,
				"getOpenVolumePropsInitParams ( NIVolumeID )", "");
		Hashtable hTable = new Hashtable();
		hTable.put("CURRENT_SELECTIONS_USR.ESSID", volumeID.getESS());
		hTable.put("OSV_VOLUME_ID", volumeID);
		LogUtilities.logExit(this, "getOpenVolumePropsInitParams ( NIVolumeID )",
				"");

		return hTable;
	}

	public PPRCPropsGeneralTableModel getPPRCPropsGeneralTableModel()
			throws ConsoleException {
		LogUtilities.logEntry(this, "getPPRCPropsGeneralTableModel ()", "");
		// Created once with hasIDMapping true and no selection listener, then reused until
		// releaseResources clears it.
		if (null == m_pprcGeneralTableModel) {
			m_pprcGeneralTableModel = new PPRCPropsGeneralTableModel(
					getEssDomainManager(), true, null, getConsoleResource());
		}
		LogUtilities.logExit(this, "getPPRCPropsGeneralTableModel ()", "");
		return m_pprcGeneralTableModel;
	}

	public PPRCPropsTableModel getPPRCPropsTableModel()
			throws ConsoleException {
		LogUtilities.logEntry(this, "getPPRCPropsTableModel()", "");
		if (null == m_infoTableModel) {
			m_infoTableModel = new PPRCPropsTableModel(getEssDomainManager(), false, null, getConsoleResource());
			m_infoTableModel.setConsoleResource(getConsoleResource());
		}
		LogUtilities.logExit(this, "getPPRCPropsTableModel ()", "");
		return m_infoTableModel;
	}

	public Hashtable getZserVolumePropsInitParams(NIVolumeID volumeID) {
		LogUtilities.logEntry(this, "getZserVolumePropsInitParams ()", "");
		Hashtable hTable = new Hashtable();
		hTable.put("CURRENT_SELECTIONS_USR.ESSID", volumeID.getESS());
		hTable.put("ZVOL_VOLUME_ID", volumeID);
		LogUtilities.logExit(this, "getZserVolumePropsInitParams ()", "");
		return hTable;
	}

	/**
	 * Requires PPRC_RELATIONSHIPS to map to a non-empty Vector of NIRelationship, because get(0)
	 * throws on an empty one. The general model must be populated before its bean is passed on,
	 * since the info table model builds its row from that bean.
	 */
	public void populate(Hashtable hTable) throws ConsoleException {
		LogUtilities.logEntry(this, "populate ( Hashtable )",""+hTable);
		m_currentEssID = (NIESSID) hTable.get("CURRENT_SELECTIONS_USR.ESSID");
		m_relationshipPairIDs = (Vector) hTable.get("PPRC_RELATIONSHIPS");
		m_resourceIDPair = (NIRelationship) m_relationshipPairIDs.get(0);
		getPPRCPropsGeneralTableModel().setEssID(m_currentEssID);
		getPPRCPropsGeneralTableModel().setResourceIDPair(m_resourceIDPair);
		getPPRCPropsGeneralTableModel().populate();
		getPPRCPropsTableModel().setBean(getPPRCPropsGeneralTableModel().getBean());
		getPPRCPropsTableModel().populate();
		getComboModel().populate();
		LogUtilities.logExit(this, "populate (  Hashtable hTable )", "");
	}

	/**
	 * Drops only the child models and keeps the ESS ID and relationships, so the next populate or
	 * getter call rebuilds the models lazily.
	 */
	public void releaseResources() {
		LogUtilities.logEntry(this, "releaseResources ()", "");
		m_pprcGeneralTableModel = null;
		m_infoTableModel = null;
		m_comboModel = null;
		LogUtilities.logExit(this, "releaseResources ()", "");
	}

	/**
	 * Returns the same two keys populate reads, so passing this table back to populate restores
	 * the page state.
	 */
	protected Hashtable getInitParams() throws ConsoleException {
		LogUtilities.logEntry(this, "getInitParams ()", "");
		Hashtable hTable = new Hashtable();
		hTable.put("CURRENT_SELECTIONS_USR.ESSID", m_currentEssID);
		hTable.put("PPRC_RELATIONSHIPS", m_relationshipPairIDs);
		LogUtilities.logExit(this, "getInitParams ()", "");
		return hTable;
	}

	private NIESSID getEssID() {
		LogUtilities.logEntry(this, "getEssID ()", "");
		LogUtilities.logExit(this, "getEssID ()", "");
		return m_currentEssID;
	}

	private NIRelationship getResourceIDPair() {
		LogUtilities.logEntry(this, "getResourceIDPair ()", "");
		LogUtilities.logExit(this, "getResourceIDPair ()", "");
		return m_resourceIDPair;
	}
}
