/*
 * Handles the nickname sequence checkbox on the nickname step. It stores the checkbox state in the
 * page's bean, then enables or disables the prefix, suffix and hex suffix entries and the hex
 * suffix checkbox to match. When the box is cleared, it also removes page messages, resets the
 * three entry statuses and empties their text, so nothing typed earlier stays behind.
 */
package com.ibm.storage.console.ess.cfg.openvolumes;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.storage.console.util.LogUtilities;

public class GenerateNicknamesCmdListener
    implements ICommandListener
{
	private CrModDefineVolNicknamesStep page;
	private CrModDefineVolNicknamesStepBean crModDefineVolNicknamesStepBean;

    public GenerateNicknamesCmdListener(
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
        LogUtilities.logEntry( "GenerateNicknamesCmdListener", "commandPerformed( CommandEvent cEvent )", "" );
		// Relies on auto-unboxing: the checkbox value must be a non-null Boolean, or this line
		// throws.
		boolean isGenerateNicknameSequence = ( Boolean ) getPage().getGenerateNicknameSequenceCheck().getCurrentValue();
		getPage().getCrModDefineVolNicknamesStepBean().setSequenceGenerated( isGenerateNicknameSequence );
		
		// All four controls follow the checkbox state, so a disabled sequence also disables the
		// hex suffix choice.
		getPage().getPrefixEntry().setEnabled( isGenerateNicknameSequence );
		getPage().getSuffixEntry().setEnabled( isGenerateNicknameSequence );
		getPage().getSuffixHexEntry().setEnabled( isGenerateNicknameSequence );

		getPage().getGenerateHexSuffixCheck().setEnabled( isGenerateNicknameSequence );

		// Clear the nickname text components if not generating a sequence
		if( false == isGenerateNicknameSequence )
		{
			// Remove all message boxes at the top of the page
			getPage().removeAllMessages();
			
			// Reset the status of the fields
			getPage().getPrefixEntry().setStatus( 2, false );
			// Status reset comes before clearing the text, so no field keeps an error state for a
			// value that is being erased.
			getPage().getSuffixEntry().setStatus( 2, false );
			getPage().getSuffixHexEntry().setStatus( 2, false );

			// Clearing only happens when generation is turned off; turning it back on re-enables
			// the entries but leaves them empty.
			getPage().getPrefixEntry().setText( "" );
			getPage().getSuffixEntry().setText( "" );
			getPage().getSuffixHexEntry().setText( "" );
		}
        LogUtilities.logExit( "GenerateNicknamesCmdListener", "commandPerformed( CommandEvent cEvent )", 
        		"isGenerateNicknameSequence= " + isGenerateNicknameSequence );
	}
}
