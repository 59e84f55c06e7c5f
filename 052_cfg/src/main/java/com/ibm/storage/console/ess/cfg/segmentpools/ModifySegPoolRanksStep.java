/*
 * Builds the Select Ranks step of the Modify Segment Pool wizard: a rank table filtered to this
 * pool's number or "-1", to the pool's storage type and to hidden state columns, with the pool's
 * associated ranks preselected. validate() requires at least one selected row, saves the selection
 * to the model, refuses removal of ranks that still have extents, and otherwise makes the user
 * confirm any rank removal on a message page before the step passes. The confirmation flag and the
 * last warned list are shared between validate() and the Continue button's listener, so passing
 * takes two validate calls with a Continue click between them. A Create Rank button launches
 * another task, and a request carrying that button's ID skips validation.
 */
package com.ibm.storage.console.ess.cfg.segmentpools;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.WButton;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.adaptor.ConsoleMessage;
import com.ibm.storage.console.ess.adaptor.EssWizardStep;
import com.ibm.storage.console.ess.cfg.constants.CfgMessageConstants;
import com.ibm.storage.console.ess.gui.EssTable;
import com.ibm.storage.console.ess.gui.EssTableNumberCellInfo;
import com.ibm.storage.console.ess.gui.EssTableStringCellInfo;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;
import com.ibm.storage.ess.ni.identifiers.NIRankID;

import java.util.Enumeration;
import java.util.Vector;

/**
 * The Select Ranks step of the Modify Segment Pool wizard
 */
public class ModifySegPoolRanksStep extends EssWizardStep implements
								ICommandListener
{

	public ModifySegPoolRanksStep()
	{}

	/**
	 * Message IDs returned by addMessage; each is passed back to addMessage or removeMessage so
	 * the same message is replaced or cleared, not repeated.
	 */
	private String ranksHaveExtents;

	private String selectRankMessID;

	public static final String CREATE_RANKS_ID = "Create new rank";

	private ConsoleResource getConsoleResource()
	{
		return getPage().getConsoleResource();
	}

	/**
	 * Does nothing; the Create Rank button's task is launched by the listener added in
	 * getRankButton().
	 */
	public void commandPerformed(CommandEvent ce)
	{

	}

	/**
	 * Stacks a description text, the rank table inside its own vertical layout, and the
	 * left-aligned Create Rank button, then returns the layout that was added to the step.
	 */
	public WContainer create() throws ConsoleException
	{
		LogUtilities.logEntry(this, "create()", null);

		setTitle(getPage().getString("LAB_SELECT_RANKS_STEP_TITLE"));

		setTabText(getPage().getString("LAB_SELECT_RANKS_STEP_TAB_TITLE"));

		setDescription(getPage().getString("UAS_MODIFY_SELECT_RANKS_DESCRIPTION"));

		getMainLayout().setGap(5);
		
		getMainLayout().add(
				PsUtilities.createTextComponent(getPage().getString("LAB_MODIFY_RANKS_TABLE_DESCRIPTION")));
		
		// add the ranks data table
		getTableLayout().add(getRankTable());
		getMainLayout().add(getTableLayout());

		// create the Create Rank button
		getRankButton().addCommandListener(this);
		getMainLayout().add(getRankButton());
		getMainLayout().setAlignment(getRankButton(), "left");

		add(getMainLayout());

		LogUtilities.logExit(this, "create()", null);
		return getMainLayout();
	}

	public void finalize()
	{}

	// WBoxLayout
	private WBoxLayout mainLayout;

	private WBoxLayout getMainLayout()
	{
		if (null == mainLayout)
		{
			mainLayout = new WBoxLayout("vertical");
		}
		return mainLayout;
	}

	// EssTable
	private EssTable rankTable;

	private WBoxLayout tableLayout;

	/**
	 * Builds, filters and preselects the table only on the first call; later calls return the
	 * cached table, so the filters and preselection are applied once.
	 */
	public EssTable getRankTable() throws ConsoleException
	{
		LogUtilities.logEntry(this, "getRankTable()", null);
		if (null == rankTable)
		{
			LogUtilities.log(this, "getRankTable()",
					"initializing rank table");
			int features = 47;
			rankTable = new EssTable(((ModifySegPoolWizard)getPage()).getModel()
					.getRankTableModel(), features, null, getPage()
					.getLocale(), getPage().getConsole());

			String segmentPoolColString = getConsoleResource().getString(
					"LAB_COLUMN_RANK_ASSIGN_TO_SEGMENTPOOL_NUMBER");

			// Hidden, but still looked up by its header name just below to get the model index
			// used for filtering.
			rankTable.getColumn(segmentPoolColString).setVisible(false);
			// multiselection needed here
			rankTable.setSelectionMode(2);
			int columnNumber = rankTable.getColumn(segmentPoolColString)
					.getModelIndex();
			int segPoolId = ((ModifySegPoolWizard)getPage()).getModel()
					.getSegmentPoolId().getExtentPoolNumber();
			String segPoolStringId = Integer.toString(segPoolId);

			// Filter columns are addressed as model index plus one. Two values are matched on this
			// column, joined by "OR": this pool's number as text and the literal "-1".
			rankTable.setFilteredStringColumn(columnNumber + 1,
					0, segPoolStringId,
					"OR", 0,
					"-1");

			// getRankTable() here returns the table just assigned to rankTable rather than
			// building a new one, because the field is already set.
			String extentTypeValue = ((ModifySegPoolWizard)getPage()).getModel()
					.getExistingStorageType();
			int columnIndexExtent =
				getRankTable().getColumn(getConsoleResource().getString("LAB_COLUMN_SEG_POOL_STORAGE_TYPE"))
				.getModelIndex();
			getRankTable().setFilteredStringColumn(
					columnIndexExtent + 1,
					0, extentTypeValue);
			// Called again after the number filters below, so the filter row is hidden once every
			// filter is set.
			rankTable.setFilterRowVisible(false);

			// filter on the hidden config state column
			int configStateColumnNumber = rankTable.getColumn(getConsoleResource()
					.getString("LAB_COLUMN_RANK_HIDDEN_CONFIGURATION_STATE"))
					.getModelIndex();
			rankTable.setFilteredNumberColumn(configStateColumnNumber + 1, 8,
					2,
					"OR",
					8,
					0);
			
			// now the rank data state
			int dataStatusColumnNumber = rankTable.getColumn(getConsoleResource()
					.getString("LAB_COLUMN_RANK_HIDDEN_DATA_STATE"))
					.getModelIndex();
			rankTable.setFilteredNumberColumn(
					dataStatusColumnNumber + 1, 8,
					0);

			rankTable.setFilterRowVisible(false);

			// don't need these columns now that we have filtered
			rankTable.getColumn(
					getConsoleResource()
							.getString("LAB_COLUMN_RANK_HIDDEN_DATA_STATE"))
					.setVisible(false);
			// Both hidden state columns are hidden only after their filters are set; each is found
			// again by its localized header name.
			rankTable.getColumn(
					getConsoleResource().getString(
							"LAB_COLUMN_RANK_HIDDEN_CONFIGURATION_STATE"))
					.setVisible(false);

			
		// first get the list of ranks that should be pre-selected
		Vector rankIDs = ((ModifySegPoolWizard)getPage()).getModel().getAssociatedRanks();
		// An empty vector leaves nothing preselected. Otherwise each entry is cast to NIRankID and
		// the table model to SegPoolRankTableModel, so a different type in either throws
		// ClassCastException.
		if (rankIDs.size() > 0)
		{
  		NIRankID[] ranks = new NIRankID[rankIDs.size()];
			for (int counter=0; counter<rankIDs.size(); counter++)
			{
			  ranks[counter] = (NIRankID)rankIDs.get(counter);
			}
				((SegPoolRankTableModel)rankTable.getModel()).restoreSelectedIDs(ranks);
		}
		
	}
		LogUtilities.logExit(this, "getRankTable()", null);
		return rankTable;
	}

	// button

	private WButton createRankButton;
	
	private WBoxLayout getTableLayout()
	{
		if (null == tableLayout)
		{
			tableLayout = new WBoxLayout("vertical");
		}
		return tableLayout;
	}

	private WButton getRankButton()
	{
		if (null == createRankButton)
		{
			createRankButton = PsUtilities
					.createButton(
							CREATE_RANKS_ID,
							getPage().getString("LAB_CREATE_RANKS_LABEL"),
							false);

			// A launch failure becomes a message on this step instead of escaping the listener.
			createRankButton.addCommandListener(new ICommandListener() {
				public void commandPerformed(CommandEvent ev)
				{
					try
					{
						getPage().launchTask(ev, "ranks.CreateRankAdapter");
					} catch (ConsoleException e)
					{
						addMessage(e);
					}
				}
			});
		}
		return createRankButton;
	}

	
	public void setRanksHaveExtentsMessID(String newID)
	{
		ranksHaveExtents = newID;
	}
	
	public String getRanksHaveExtentsMessID()
	{
		return ranksHaveExtents;
	}

	private void setSelectRankMessID(String aMessage)
	{
		selectRankMessID = aMessage;
	}

	private String getSelectRankMessID()
	{
		return selectRankMessID;
	}

	/**
	 * Delegates to selectAssociatedRankRows(), which throws ConsoleException if the table cannot
	 * be built.
	 */
	public void refresh() throws ConsoleException
	{
		LogUtilities.logEntry(this, "refresh()", null);
		selectAssociatedRankRows();
	}
	
	public void setRanksRemovedConfirmation(boolean ranksRemoved)
	{
		ranksRemovedConfirmation = ranksRemoved;
	}
	
	public boolean isRanksRemovedConfirmation()
	{
		return ranksRemovedConfirmation;
	}
	
	public void selectAssociatedRankRows() throws ConsoleException
	{
		LogUtilities.logEntry(this, "setSelectedRankRows()", null);
		getRankTable().getLastVisibleRow();
		EssTableStringCellInfo stringCellInfo = null;
		EssTableNumberCellInfo numberCellInfo = null;

    ((ModifySegPoolWizard)getPage()).getModel().getRankTableModel();
	}
	
	public boolean validate(TriggerContext tc, WComponent comp, Object newValue)
	{
		LogUtilities.logEntry(this, "validate()", null);
	  // If the Create Rank button triggered this request, validation is skipped and the step
	  // passes, so launching the task never shows rank errors.
	  Enumeration parameterNames = tc.getRequest().getParameterNames();
		while (parameterNames.hasMoreElements())
		{
			String element = (String) parameterNames.nextElement();
			if (element.equals(CREATE_RANKS_ID))
			{
				return true;
			}
		}

		boolean validate = false;
		ConsoleMessage mess;

		try
		{
			// With no rows after filtering there is nothing to pick, so the select-rank message is
			// shown.
			if (getRankTable().getRowCount() == 0)
			{
				mess = new ConsoleMessage(
						CfgMessageConstants.SEG_POOL_SELECT_RANK);
				setSelectRankMessID(addMessage(mess,
						getSelectRankMessID()));
				validate = false;
			} else if (getRankTable().getSelectedRow() >= 0)
			{
				// A row is selected, so a select-rank message left by an earlier attempt is
				// cleared.
				if (null != getSelectRankMessID())
				{
					removeMessage(getSelectRankMessID());
					setSelectRankMessID(null);
				}
				// save ranks to the wizard model
				((ModifySegPoolWizard)getPage()).getModel().populateRanks();
				((ModifySegPoolWizard)getPage()).getModel().populateRankTotalStorage();
				((ModifySegPoolWizard)getPage()).getModel().populateRankRaidType();
				// get list of ranks that would be disassociated from the pool.
				// if any of them have extents then they can't be removed.
				Vector associated = ((ModifySegPoolWizard)getPage()).getModel().getRanksRemovedFromExtentPool();
				// Ranks deselected from the pool that still hold extents; any such rank blocks the
				// step.
				Vector ranksWithExtents = ((ModifySegPoolWizard)getPage()).getModel().getRanksWithExtents(associated);

				validate = true;
				if (ranksWithExtents.size() > 0)
				{
					// ranks selected for removal from the pool also have extents assigned to them.
					String paramMessage[] = new String[1];
					paramMessage[0] = "";
					// Builds a comma list of rank numbers; for ranks 3 and 7 the text goes "" to
					// "R3" to "R3, " to "R3, R7".
					for (int counter=0; counter<ranksWithExtents.size(); counter++)
					{
						if (paramMessage[0] != "")
						{
							paramMessage[0] = paramMessage[0] + ", " + "";
						}
						paramMessage[0] = paramMessage[0] + "R" + ((NIRankID)ranksWithExtents.get(counter)).getRankNumber();
					}
					mess = new ConsoleMessage(CfgMessageConstants.SEG_POOL_REMOVE_RANKS_WITH_EXTENTS, paramMessage);
					setRanksHaveExtentsMessID(addMessage(mess,
							getRanksHaveExtentsMessID()));
					validate = false;
				}
				else // ranks removed from pool do not have extents
				{
					if (null != getRanksHaveExtentsMessID())
					{
					  removeMessage(getRanksHaveExtentsMessID());
					  setRanksHaveExtentsMessID(null);
					}
					// if any ranks are removed from the pool then we need to warn the user.
					String paramMessage[] = new String[1];
					paramMessage[0] = "";
					for (int counter=0; counter<associated.size(); counter++)
					{
						if (paramMessage[0] != "")
						{
							paramMessage[0] = paramMessage[0] + ", " + "";
						}
						paramMessage[0] = paramMessage[0] + "R" + ((NIRankID)associated.get(counter)).getRankNumber();
					}
					// a confirmation only covers the list of ranks that was shown to the user
					if (!paramMessage[0].equals(ranksRemovedWarned))
					{
						// A confirmation holds only for the exact list text last warned about.
						// After confirming "R3", deselecting R5 as well gives "R3, R5", which
						// differs, so the flag resets and the warning is shown again.
						setRanksRemovedConfirmation(false);
					}
					// next step is to display info and have them cancel or add confirm
					if ((paramMessage[0] != "") && (!isRanksRemovedConfirmation()))
					{
						// The warned list is recorded before the message page is shown. This call
						// returns false; after Continue sets the flag, the next validate with the
						// same list passes.
						ranksRemovedWarned = paramMessage[0];
				    showRanksRemoveWarningMessage(tc, paramMessage);
					  validate = false;
					} else
					{
					    // Reached when no rank is removed, so the text stays empty, or when the
					    // same list was already confirmed.
					    validate = true;
					}

				}

			} else
			{
				// Rows exist but none is selected: the old select-rank message is removed and a
				// new one added.
				if (null != getSelectRankMessID())
					removeMessage(getSelectRankMessID());
				mess = new ConsoleMessage(
						CfgMessageConstants.SEG_POOL_SELECT_RANK);
				setSelectRankMessID(addMessage(mess,
						getSelectRankMessID()));
				validate = false;
			}

		}
		catch (ConsoleException ce)
		{
			// Failures from building the table or from the model calls become step messages and
			// fail validation.
			addMessage(ce);
			validate = false;
		} catch (MultipleConsoleExceptions mce)
		{
			addMessage(mce);
			validate = false;
		}

		return validate;
	}
	
	/**
	 * Set true only by the Continue button and reset by validate() whenever the removed-rank list
	 * changes.
	 */
	private boolean ranksRemovedConfirmation = false;

	/**
	 * Starts empty, so the first non-empty removal list always differs and forces a warning.
	 */
	private String ranksRemovedWarned = "";
	
	private void showRanksRemoveWarningMessage(TriggerContext tc, String[] paramMessage)
	{
		// Shows a warning page listing the ranks to be removed, with Continue and Cancel buttons.
		LogUtilities.logEntry(this, "showRanksRemoveWarningMessage()", "ModifySegPoolRanksStep");
		
		ConsoleMessage consoleMessage = new ConsoleMessage(CfgMessageConstants.SEG_POOL_REMOVE_RANKS_WARNING, paramMessage);

		// Create a "Continue" button.
		consoleMessage.addButton("CONTINUE", "CONTINUE_BUTTON", 
        new ICommandListener()
        {
					// Closes the page and records the confirmation that the next validate() checks
					// against ranksRemovedWarned.
					public void commandPerformed(CommandEvent cEvent)
          {
            // Close the message page.
						getPage().closeMessagePage(cEvent);
            // remember that the user confirmed the removal
						setRanksRemovedConfirmation(true);
					}
				});

		consoleMessage.addButton("CANCEL", "CANCEL_BUTTON", 
        new ICommandListener()
				{
					// Cancel only closes the page; the flag stays false, so the next validate()
					// warns again.
					public void commandPerformed(CommandEvent cEvent)
					{
						getPage().closeMessagePage(cEvent);
					}
        }
    );

		getPage().showMessagePage(tc, consoleMessage);

		LogUtilities.logExit(this, "showRanksRemoveWarningMessage()", "");
	}
	

}
