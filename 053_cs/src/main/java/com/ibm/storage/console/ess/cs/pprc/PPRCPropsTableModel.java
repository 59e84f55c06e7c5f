/*
 * Supplies a one-row, four-column table describing the source and target volumes of a PPRC
 * relationship. The columns are fixed in the constructor. populate rebuilds the single row from
 * the PPRCBean given by setBean, showing each volume's nickname next to its number rendered as
 * hex.
 */
package com.ibm.storage.console.ess.cs.pprc;

import com.ibm.psw.wcl.core.IExtendedListSelectionListener;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.gui.EssTableColumn;
import com.ibm.storage.console.ess.gui.EssTableModel;
import com.ibm.storage.console.ess.gui.EssTableStringCellInfo;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;
import com.ibm.storage.ess.ni.identifiers.NIESSID;

import java.util.Vector;

public class PPRCPropsTableModel extends EssTableModel {

	private NIESSID	m_currentEssID;
	/**
	 * Set by PPRCPropsModel.populate from the general table model's bean. It must be non-null
	 * before populate, because populateCells reads it without a check.
	 */
	private PPRCBean m_bean;

	public PPRCPropsTableModel(EssDomainManager manager, boolean hasIDMapping, IExtendedListSelectionListener selListener, ConsoleResource resource)
			throws ConsoleException {
		super(manager, hasIDMapping, selListener);
		LogUtilities.logEntry(this, "PPRCPropsTableModel constructor", "");
		setConsoleResource(resource);
		createColumns();
		LogUtilities.logExit(this, "PPRCPropsTableModel constructor", "");
	}

	public void setBean(PPRCBean bean) {
		m_bean = bean;
	}
	
	public void setEssID(NIESSID m_currentEssID) {
		this.m_currentEssID = m_currentEssID;
	}

	/**
	 * Called again on each browser refresh of the Tracks tab, so it must leave exactly one row.
	 */
	public void populate() throws ConsoleException {
		LogUtilities.logEntry(this, "populate ()", "");
		populateCells();
		LogUtilities.logExit(this, "populate ()", "");
	}

	private PPRCBean getBean() {
		return m_bean;
	}

	private NIESSID getEssID() {
		return m_currentEssID;
	}

	/**
	 * Column order must match the cell order in populateCells: source nickname, source ID, target
	 * nickname, target ID.
	 */
	private void createColumns() throws ConsoleException {
		LogUtilities.logEntry(this, "createColumns ()", "");
		Vector columns = new Vector();
		EssTableColumn column = null;
		column = new EssTableColumn("CSL_PROPS_SOURCE_VOL_NICKNAME", 0, true);
		columns.addElement(column);
		column = new EssTableColumn("CSL_PROPS_SOURCE_ID", 0);
		columns.addElement(column);
		column = new EssTableColumn("CSL_PROPS_TARGET_VOL_NICKNAME", 0, true);
		columns.addElement(column);
		column = new EssTableColumn("CSL_PROPS_TARGET_ID", 0);
		columns.addElement(column);
		setColumns(columns);
		LogUtilities.logExit(this, "createColumns ()", "");
	}

	private void populateCells() throws ConsoleException {
		LogUtilities.logEntry(this, "populateCells ()", "");
		// Clears the previous row so repeated populate calls replace the row rather than append
		// another.
		removeAllRows();
		Vector modelDataRow = new Vector();
		PPRCBean bean = getBean();
		EssTableStringCellInfo srcNickCell = new EssTableStringCellInfo(bean.getSrcVolNickname(), 0);
		modelDataRow.addElement(srcNickCell);
		// Volume numbers are shown through PsUtilities.intToHexString with a width of 4, not as
		// decimal.
		EssTableStringCellInfo srcNoCell = new EssTableStringCellInfo(
				PsUtilities.intToHexString(bean.getSrcVolNo(), 4), 2);
		modelDataRow.addElement(srcNoCell);
		EssTableStringCellInfo tNickCell = new EssTableStringCellInfo(bean.getTargetVolNickname(), 0);
		modelDataRow.addElement(tNickCell);
		EssTableStringCellInfo tNoCell = new EssTableStringCellInfo(
				PsUtilities.intToHexString(bean.getTargetVolNo(), 4), 2);
		modelDataRow.addElement(tNoCell);
		LogUtilities.logExit(this, "populateCells ()", "");
		addRow(modelDataRow);
	}
}
