/*
 * Builds the dialog for suspending the selected PPRC relationships: a radio group that chooses
 * whether the suspend is issued at the sources or the targets, and OK and Cancel buttons. The
 * radio group's listener pushes the choice into SuspendPPRCModel as a flag, and OK then calls
 * suspendPPRC on that model. If the call succeeds, the task is marked dirty and closed. If it
 * throws, the error messages are added to the page and the page stays open.
 */
package com.ibm.storage.console.ess.cs.pprc;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.WButton;
import com.ibm.psw.wcl.core.form.WRadioButtonGroup;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.ess.adaptor.EssPage;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;

import java.util.Hashtable;

/**
 * @see com.ibm.storage.console.ess.adaptor.EssPage.  Suspends PPRC relationships for 1 or more volume(s).
 */
public class SuspendPPRCPage extends EssPage
{
	private static final int SOURCE = 0;
	private static final int TARGET = 1;
	

	/**
	 * @return null, this page provides no context for a Favorite. 
	 */
	public Hashtable getContextForFavorites()
	{
		LogUtilities.logEntry(this, "getContextForFavorites ()", "");
		LogUtilities.logExit(this, "getContextForFavorites ()", "");
		return null;

	}

	public SuspendPPRCModel getModel()
	{
		return (SuspendPPRCModel) m_model;
	}

	/**
	 * @return com.ibm.psw.wcl.core.layout.WBoxLayout containing the page elements
	 */
	public WContainer create() throws ConsoleException
	{
		LogUtilities.logEntry(this, "create ()", "");
		// The inserts come from the model, which builds them once from the current ESS ID and
		// caches them, so populate must already have set that ID.
		setUserAssistanceText("CSL_PPRC_SUSPEND_UA", getModel().getEssInserts());
		WBoxLayout boxLayout = new WBoxLayout();
		
		WBoxLayout checkBoxContainer = new WBoxLayout("horizontal");
		checkBoxContainer.add(getRadioButtons());
		boxLayout.add(checkBoxContainer);
		
		boxLayout.add(getButtonLayout());
		LogUtilities.logExit(this, "create ()", "");
		return boxLayout;
	}

	private WBoxLayout getButtonLayout()
	{
		LogUtilities.logEntry(this, "getButtonLayout ()", null);
		// The layout and its listeners are built once and reused, so calling create again does not
		// attach a second pair of buttons or listeners.
		if (null == m_buttonLayout)
		{
			m_buttonLayout = new WBoxLayout("horizontal");
			m_buttonLayout.setWidth(null);
			m_buttonLayout.setGap(30);
			WButton okbtn = PsUtilities.createButton("CSL_BUTTON_OK_STRING", getString("CSL_BUTTON_OK_STRING"), true);
			okbtn.addCommandListener(new ICommandListener()
			{
				public void commandPerformed(CommandEvent ev)
				{
					LogUtilities.logEntry("ICommandListener", "commandPerformed", "");
					try
					{
						// Clears the messages from an earlier failed attempt, so a retry shows
						// only the errors from this attempt.
						removeAllMessages();
						getModel().suspendPPRC();
						// This line and closeTask are reached only when suspendPPRC throws
						// nothing; on either exception the page stays open and shows the errors.
						setDirty(ev.getTriggerContext());
						closeTask(ev);
					}
					catch (ConsoleException e)
					{
						LogUtilities.logError("ICommandListener", "commandPerformed", e);
						addMessage(e);
					}
					catch (MultipleConsoleExceptions mce)
					{
						// Carries one entry per failed pair or unreachable ESS, while other pairs
						// may already have been suspended, so the user sees a partial result.
						addMessage(mce);
					}
					LogUtilities.logExit("ICommandListener", "commandPerformed", "");
				}
			});

			WButton cancelbtn = PsUtilities.createButton("CSL_BUTTON_CANCEL_STRING", getString("CSL_BUTTON_CANCEL_STRING"), true);
			cancelbtn.addCommandListener(new ICommandListener()
			{
				public void commandPerformed(CommandEvent ev)
				{
					LogUtilities.logEntry("ICommandListener", "commandPerformed", "");
					setDirty(ev.getTriggerContext());
					closeTask(ev);

					LogUtilities.logExit("ICommandListener", "commandPerformed", "");
				}
			});
			m_buttonLayout.add(okbtn);
			m_buttonLayout.add(cancelbtn);
		}
		LogUtilities.logExit(this, "getButtonLayout ()", null);
		return m_buttonLayout;
	}
	
	private WRadioButtonGroup getRadioButtons()
	{
		LogUtilities.logEntry(this, "getRadioButtons ()", "");
		if (null == m_radioButtons)
		{			
			// The label order sets the index mapping: index 0 means suspend at the sources and
			// index 1 at the targets.
			m_radioButtons = PsUtilities.createRadioButtonGroup("Selection",new Object[] { getString( "CSL_PPRC_SUSPEND_SOURCES" ),
					                                                                       getString( "CSL_PPRC_SUSPEND_TARGETS" ) });
			// PPRC suspend options.
			m_radioButtons.setSelectedIndex(0); // default is suspend source
			m_radioButtons.addCommandListener(new ICommandListener()
			{
				public void commandPerformed(CommandEvent ev)
				{
					// The model's flag starts as true, which matches the default index 0. If the
					// user never touches the group, the suspend is issued at the sources. Picking
					// the second label (index 1) sets the flag to false, and the model then groups
					// the pairs by target ESS.
					getModel().setSourceSelected(0 == m_radioButtons.getSelectedIndex() ? true : false);					
				}
			});		
		}
		LogUtilities.logExit(this, "getRadioButtons ()", "");
		return m_radioButtons;
	}
	
	private WBoxLayout m_buttonLayout;	
	private WRadioButtonGroup m_radioButtons;

}
