package com.ibm.storage.console.ess.cfg.essunits;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.WButton;
import com.ibm.psw.wcl.core.form.WTextEntry;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.adaptor.EssFormPage;
import com.ibm.storage.console.gui.WRefreshComponent;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;

import java.util.Hashtable;

/**
 * Form page showing the unit state as read-only text.
 */
public class EssUnitStatusPage extends EssFormPage
{
	private WRefreshComponent	refreshComp			= null;

	private WTextEntry		txtEssState;
	
	private WTextEntry		txtProblemLog;
	
	private WButton	btnViewProblLog;

	private WBoxLayout boxLayout;

	/**
	 * Return the box layout that is set to this page
	 * @return
	 * 		the <code>WBoxLayout</code> to which the components are added.
	 */
	public WBoxLayout getBoxLayout()
	{
		LogUtilities.logEntry(this, "getBoxLayout()", null);
		if (null == boxLayout)
		{
			boxLayout = new WBoxLayout();
		}
		LogUtilities.logExit(this, "getBoxLayout()", null);
		return boxLayout;
	}
	
	public WButton getBtnViewProblLog()
	{
		LogUtilities.logEntry(this, "getBtnViewProblLog()", null);
		if (null == btnViewProblLog)
		{
			btnViewProblLog = PsUtilities.createButton(
					"LAB_ESS_UNITS_STATUS_PROBL_LOG_BTN",
					getString("LAB_ESS_UNITS_STATUS_PROBL_LOG_BTN"), 
					false);
		}

		LogUtilities.logExit(this, "getBtnViewProblLog()", null);
		return btnViewProblLog;
	}

    /**
     * Returns null, so the page offers no favorites context.
     */
    public Hashtable getContextForFavorites()
    {
        LogUtilities.logEntry(this, "getContextForFavorites()", null);
        LogUtilities.logExit(this, "getContextForFavorites()", null);
        return null;
    }

	/**
	 * Return the <code>EssUnitStatusModel</code> model attached to this page. 
	 * @return
	 * 		the model	
	 */
	public EssUnitStatusModel getModel()
	{
		// m_model must be an EssUnitStatusModel, otherwise this cast throws ClassCastException.
		return (EssUnitStatusModel) m_model;
	}

	/**
	 * Return the Refresh component attached to this page
	 * 
	 * @return
	 * 		the refresh component
	 */
	public WRefreshComponent getRefreshComp()
	{
		// Created once and registered with the page at that moment. Later calls return the same
		// component.
		if (null == refreshComp)
		{
			refreshComp = PsUtilities.getRefreshComponent(this, "CML_TXT_REFRESH_BUTTON", "CML_LABEL_REFRESH_DATETIME");
			setRefreshComponent(refreshComp);
		}
		return refreshComp;
	}

	/**
	 * Return the text entry componetn that is used to disaply ESS unit state attached to this page.
	 * @return
	 * 		New text entry component dispalying ESS unit state, 
	 * 		will always return the same exact text entry component associated with this model.
	 */
	public WTextEntry getTxtEssState()
	{
		LogUtilities.logEntry(this, "getTxtEssState()", null);

		if (null == txtEssState)
		{
			txtEssState = PsUtilities.createTextEntry(
					"LAB_ESS_UNITS_STATUS_STATE_LBL", 
					getString("LAB_ESS_UNITS_STATUS_STATE_LBL"),
					0,
					false);
		}

		LogUtilities.logExit(this, "getTxtEssState()", null);
		return txtEssState;
	}

	/**
	 * Return the text entry componetn that is used to disaply problem log attached to this page.
	 * @return
	 * 		New text entry component dispalying problem log attached to this page, 
	 * 		will always return the same exact text entry component associated with this model.
	 */
	public WTextEntry getTxtProblemLog()
	{
		LogUtilities.logEntry(this, "getTxtProblemLog()", null);

		if (null == txtProblemLog)
		{
			txtProblemLog = PsUtilities.createTextEntry(
						"LAB_ESS_UNITS_STATUS_PROBLEM_LOG_LBL",
						getString("LAB_ESS_UNITS_STATUS_PROBLEM_LOG_LBL"), 
						0,
						false);
		}

		LogUtilities.logExit(this, "getTxtProblemLog()", null);
		return txtProblemLog;
	}

	
	@Override
	public WContainer createContainer() throws ConsoleException
	{
		LogUtilities.logEntry(this, "createContainer()", null);
		setUserAssistanceText("UAS_ESS_UNITS_STATUS_TAB_UA");

		setButtonsType(1);
		// Gap of 10 between stacked components.
		getBoxLayout().setGap(10);
		
		setRefreshComponent(getRefreshComp());		
		// The text is taken from the model each time the container is built. refresh() does not
		// reload it.
		getTxtEssState().setText(getModel().getStateText());
		// Read-only, so the shown state cannot be edited and the apply handlers have nothing to
		// save.
		getTxtEssState().setReadOnly(true);
		getBoxLayout().add(getTxtEssState());		
		
		LogUtilities.logExit(this, "createContainer()", null);
		return getBoxLayout();
	}

	/**
	 * Apply, Cancel and OK all return true without changing anything, since the page holds no
	 * editable data.
	 */
	@Override
	public boolean onApply(CommandEvent cEvent) throws ConsoleException
	{
		return true;
	}

	@Override
	public boolean onCancel(CommandEvent cEvent) throws ConsoleException
	{
		return true;
	}

	@Override
	public boolean onOk(CommandEvent cEvent) throws ConsoleException
	{
		return true;
	}
	
	/**
	 * Only logs. The state text is set only in createContainer.
	 */
	@Override
	public void refresh()
	{
		LogUtilities.logEntry(this, "refresh()", null);
		LogUtilities.logExit(this, "refresh()", null);
	}
}
