package com.ibm.gem.logic.service.beans;

import com.ibm.evo.json.JSONAble;
import com.ibm.evo.json.annotations.JSONSerializable;
import com.ibm.gem.export.CSVConverter;
import com.ibm.gem.export.IExport;

import java.util.LinkedList;
import java.util.List;

/**
 * This class provides the data model of the ICS data object.
 */
public class ICSBean extends JSONAble implements IExport {

	private static final long serialVersionUID = 1L;
	@JSONSerializable
	private String icsName;
	@JSONSerializable
	private String state;
	@JSONSerializable
	private String installedDate;
	
	/**
	 * Leaves all three fields null until the setters are called.
	 */
	public ICSBean() {
	}

	/**
	 * Gets the ICS name.
	 * @return icsName the ICS name.
	 */
	public String getIcsName() {
		return icsName;
	}

	/**
	 * Sets the ICS name.
	 * @param icsName the ICS name.
	 */
	public void setIcsName(String icsName) {
		this.icsName = icsName;
	}

	/**
	 * Gets the state. (i.e, on or off).
	 * @return state the state the ICS
	 */
	public String getState() {
		return state;
	}

	/**
	 * Sets the state. (i.e, on or off).
	 * @param state
	 */
	public void setState(String state) {
		this.state = state;
	}

	/**
	 * Gets the installed date.
	 * @return installedDate the ICS installation date.
	 */
	public String getInstalledDate() {
		return installedDate;
	}

	/**
	 * Sets the installed date.
	 * @param installedDate the ICS installation date.
	 */
	public void setInstalledDate(String installedDate) {
		this.installedDate = installedDate;
	}
	
	@Override
	public String toCSV() {
		List<String> resource = new LinkedList<String>();
		// The empty-string prefix turns a null name into the text null. State and installed date
		// are passed on unchanged, even when null.
		resource.add("" + getIcsName());
		resource.add(getState());
		resource.add(getInstalledDate());
		// The column order is name, state, installed date. Reordering these adds shifts the export
		// columns.
		return CSVConverter.toCSV(resource);
	}

	@Override
	public String toString() {
		return "ICSBean [icsName=" + icsName + ", state=" + state + ", installedDate=" + installedDate + "]";
	}

}
