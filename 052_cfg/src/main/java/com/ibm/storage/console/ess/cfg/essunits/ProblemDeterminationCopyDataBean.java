/*
 * Holds the user's choices for copying problem-determination data: new or existing data, and
 * whether to copy dumps and traces. It also holds flags recording whether each copy succeeded. The
 * new/existing choice is read from an attached combo model rather than a field. isDataTypeNew,
 * isDataTypeExisting and resetValues therefore all depend on setActualOrNewDataModel having been
 * called first.
 */
package com.ibm.storage.console.ess.cfg.essunits;

import com.ibm.storage.console.util.LogUtilities;

public class ProblemDeterminationCopyDataBean
{

	public static int DEFAULT_dataType;
	public static boolean DEFAULT_copyDumps;
	public static boolean DEFAULT_copyTraces;

	/**
	 * Defaults applied by resetValues: new data selected, with both dump and trace copying on.
	 */
	static
	{
		DEFAULT_dataType = ProblemDeterminationActualOrNewDataComboModel.NEW_DATA;
		DEFAULT_copyDumps = true;
		DEFAULT_copyTraces = true;
	}

	public ProblemDeterminationCopyDataBean()
	{
		LogUtilities.logExit(
			this,
			"ProblemDeterminationDataDownloadBean()",
			null);
	}

	public void setActualOrNewDataModel(ProblemDeterminationActualOrNewDataComboModel model)
	{
		this.actualOrNewDataModel = model;
	}

	public ProblemDeterminationActualOrNewDataComboModel getActualOrNewDataModel()
	{
		return this.actualOrNewDataModel;
	}

	public void setCopyDumps(boolean copy)
	{
		this.copyDumps = copy;
	}

	public boolean isCopyDumps()
	{
		return this.copyDumps;
	}

	public void setCopyDumpsSuccessful(boolean successful)
	{
		this.copyDumpsSuccessful = successful;
	}

	public boolean isCopyDumpsSuccessful()
	{
		return this.copyDumpsSuccessful;
	}

	public void setCopyTraces(boolean copy)
	{
		this.copyTraces = copy;
	}

	public boolean isCopyTraces()
	{
		return this.copyTraces;
	}

	public void setCopyTracesSuccessful(boolean successful)
	{
		this.copyTracesSuccessful = successful;
	}

	public boolean isCopyTracesSuccessful()
	{
		return this.copyTracesSuccessful;
	}


	public boolean isDataTypeExisting()
	{
		boolean selected = false;
		// Because the model falls back to NEW_DATA when nothing is selected, isDataTypeNew is true
		// and isDataTypeExisting false for an empty selection.
		int selectedOption = getActualOrNewDataModel().getSelectedOption();

		selected = (selectedOption == ProblemDeterminationActualOrNewDataComboModel.EXISTING_DATA);

		return selected;
	}

	public boolean isDataTypeNew()
	{
		boolean selected = false;
		int selectedOption = getActualOrNewDataModel().getSelectedOption();

		selected = (selectedOption == ProblemDeterminationActualOrNewDataComboModel.NEW_DATA);

		return selected;
	}

	public void resetValues()
	{
		// Only the choices are reset; the success flags keep their earlier values until they are
		// set again.
		getActualOrNewDataModel().selectOption(DEFAULT_dataType);
		setCopyTraces(DEFAULT_copyTraces);
		setCopyDumps(DEFAULT_copyDumps);
	}

	private ProblemDeterminationActualOrNewDataComboModel actualOrNewDataModel = null;
	/**
	 * Before resetValues runs, both copy flags start false, unlike the true defaults above.
	 */
	private boolean copyDumps = false;
	private boolean copyDumpsSuccessful = false;
	private boolean copyTraces = false;
	private boolean copyTracesSuccessful = false;
}
