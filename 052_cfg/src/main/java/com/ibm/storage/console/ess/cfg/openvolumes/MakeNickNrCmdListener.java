package com.ibm.storage.console.ess.cfg.openvolumes;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.storage.console.util.LogUtilities;

 /**
 * This is the command listener for the nick names. 
 * 
 *
 */
public class MakeNickNrCmdListener implements ICommandListener
{
	/**
	 * Constructor. 
	 * 
	 * @param step CrModDefineVolNicknamesStep
	 * @param bean CrModDefineVolNicknamesStepBean
	 */
	public MakeNickNrCmdListener(CrModDefineVolNicknamesStep step, CrModDefineVolNicknamesStepBean bean)
	{
		// The page must be set before commandPerformed runs, because every branch there calls
		// getPage() and a null page throws a NullPointerException.
		setPage(step);
		setCrModDefineVolNicknamesStepBean(bean);
	}
	/**
	 * Sets the bean. 
	 * 
	 * @param crModDefineVolNicknamesStepBean CrModDefineVolNicknamesStepBean
	 */
	public void setCrModDefineVolNicknamesStepBean(CrModDefineVolNicknamesStepBean crModDefineVolNicknamesStepBean)
	{
		this.crModDefineVolNicknamesStepBean = crModDefineVolNicknamesStepBean;
	}
	/**
	 * Gets the bean. 
	 * 
	 * @return CrModDefineVolNicknamesStepBean
	 */
	public CrModDefineVolNicknamesStepBean getCrModDefineVolNicknamesStepBean()
	{
		return crModDefineVolNicknamesStepBean;
	}
	/**
	 * Sets the page. 
	 * 
	 * @param page CrModDefineVolNicknamesStep
	 */
	public void setPage(CrModDefineVolNicknamesStep page)
	{
		this.page = page;
	}
	/**
	 * Gets the page. 
	 * 
	 * @return CrModDefineVolNicknamesStep
	 */
	public CrModDefineVolNicknamesStep getPage()
	{
		return page;
	}
	/**
	 * This is called when a user selects an option on the continue dialog. 
	 * If the user selects continue then the nicknames will be generated. 
	 * Otherwise the page is told that the user decided not to generate them. 
	 * 
	 * @param cEvent CommandEvent
	 */
	public void commandPerformed(CommandEvent cEvent)
	{
		LogUtilities.logEntry("MakeNickNrCmdListener", "commandPerformed( CommandEvent cEvent )", "");
		/*
		 * Remove the need a nickname window no matter which option was selected. 
		 */
		getPage().removeNeedANrNickWindow();
		
		// Any command name other than "OSV_CONTINUE_BUTTON" counts as declining, so a new button
		// added to the dialog falls into the else branch unless it is handled here.
		String cmdName = cEvent.getCommandName();
		/*
		 * user has selected to continue and as a result they want us to 
		 * programatically generate the user nicknames. 
		 */
		if(cmdName.equals("OSV_CONTINUE_BUTTON"))
		{
			
			// Data is arranged before the flag is set to true, so the page already holds the
			// prepared data by the time the flag reads true.
			getPage().arrangeDataForGenerateNicknames();
			getPage().setUserDecidedToGenerate(true);
		}
		else
		{
			//the user has selected to do nothing
			getPage().setUserDecidedToGenerate(false);
		}
		LogUtilities.logExit("MakeNickNrCmdListener", "commandPerformed( CommandEvent cEvent )", "");
	}
	private CrModDefineVolNicknamesStep page = null;
	private CrModDefineVolNicknamesStepBean crModDefineVolNicknamesStepBean = null;
}
