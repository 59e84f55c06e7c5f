/*
 * Handles the hex suffix checkbox on the nickname step. It reads the checkbox's Boolean state,
 * stores it as the hex suffix flag in the bean returned by the page, and refreshes the page so the
 * change shows. A ConsoleException from the refresh is printed and not rethrown, so the stored
 * flag stays set even when the refresh fails.
 */
package com.ibm.storage.console.ess.cfg.openvolumes;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.util.LogUtilities;

public class GenerateHexSuffixCmdListener
    implements ICommandListener
{	
	private CrModDefineVolNicknamesStep page;
	private CrModDefineVolNicknamesStepBean crModDefineVolNicknamesStepBean;

    public GenerateHexSuffixCmdListener(
            CrModDefineVolNicknamesStep page, 
            CrModDefineVolNicknamesStepBean bean )
    {
        setPage( page );
        setCrModDefineVolNicknamesStepBean( bean );
    }

    public void setCrModDefineVolNicknamesStepBean( CrModDefineVolNicknamesStepBean bean )
    {
    	crModDefineVolNicknamesStepBean = bean;
    }

    public CrModDefineVolNicknamesStepBean getCrModDefineVolNicknamesStepBean()
    {
    	return crModDefineVolNicknamesStepBean;
    }
    
    public void setPage( CrModDefineVolNicknamesStep page )
    {
        this.page = page;
    }

    public CrModDefineVolNicknamesStep getPage()
    {
        return page;
    }

	public void commandPerformed( CommandEvent cEvent )
	{
        LogUtilities.logEntry( "GenerateHexSuffixCmdListener", "commandPerformed( CommandEvent cEvent )", "" );
		// The checkbox value must be a Boolean: the cast fails on any other type, and a null value
		// throws NullPointerException when booleanValue is called.
		boolean isHexSuffix = ( ( Boolean ) getPage().getGenerateHexSuffixCheck().getCurrentValue() ).booleanValue();
		// This writes to the bean obtained from the page at event time, not to the bean field held
		// by this listener.
		getPage().getCrModDefineVolNicknamesStepBean().setHexSuffix( isHexSuffix );

		try 
		{
			getPage().refresh();
		}
		catch( ConsoleException ce )
		{
			ce.printStackTrace();
		}
        LogUtilities.logExit( "GenerateHexSuffixCmdListener", "commandPerformed( CommandEvent cEvent )", 
        		"isHexSuffix: " + isHexSuffix );		
	}
}
