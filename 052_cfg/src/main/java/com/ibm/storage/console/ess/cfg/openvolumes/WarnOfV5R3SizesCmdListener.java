package com.ibm.storage.console.ess.cfg.openvolumes;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.adaptor.ConsoleMessage;
import com.ibm.storage.console.adaptor.PsPage;
import com.ibm.storage.console.ess.cfg.constants.CfgMessageConstants;
import com.ibm.storage.ess.ni.option.config.NIAs400VolumeSize141GB;
import com.ibm.storage.ess.ni.option.config.NIAs400VolumeSize282GB;

/**
 * Shows a warning when a 141 or 282 GiB AS/400 size is chosen for a volume that is not a regular
 * 2107, and closes the warning when its OK button is pressed. This same listener is registered on
 * that button.
 */
public class WarnOfV5R3SizesCmdListener implements ICommandListener
{
  // Constructor
  public WarnOfV5R3SizesCmdListener( CrModDefineVolPropsStep page, PsPage parent ) throws ConsoleException
  {
    // If either argument is null, neither field is set, and commandPerformed needs both.
    if ( ( null != page ) && ( null != parent ) )
    {
      setParent( parent );
      setPage( page );
    }
  }
  
  // Accessor method
  public void setPage( CrModDefineVolPropsStep page )
  {
    this.page = page;
  }
  public CrModDefineVolPropsStep getPage()
  {
    return page;
  }
  public void setParent( PsPage parent )
  {
    this.parent = parent;
  }
  public PsPage getParent()
  {
    return parent;
  }
  
  //===============================================================================================
  /**
   * Determine if the event was the result of the warning message page OK button
   * being pressed, then close the page.  Otherwise a change in the AS400 
   * volume size combobox has occurred and this could have resulted in a selection
   * requiring a warning to be issued.
   * 
   * @param cEvent
   * @see com.ibm.psw.wcl.core.ICommandListener#commandPerformed(com.ibm.psw.wcl.core.CommandEvent)
   */
  public void commandPerformed( CommandEvent cEvent )
  {
    // If the event was in the message pages OK button, then just close the page
    if ( ( null != cEvent.getCommandName() ) && ( cEvent.getCommandName().trim().equals("OSV_OK_BUTTON") ) )
    {
      // This matches the command name given to the button below. Without this early return,
      // pressing OK would run the size check again.
      getParent().closeMessagePage( cEvent );
      return;
    }
    
    // This was not an OK button event, see if a warning message needs to be issued
    
    // Determine if a volume in a 2105 storage system is being created.
    if ( ! getPage().getCrModDefineVolPropertiesStepBean().isRegular2107Volume() )
    {
      // Volume will be created in 2105, proceed another level
      
      // Next determine if the volume is of size 141 or 282 GiB.
      Comparable[] ids = getPage().getCrModDefineVolPropertiesStepBean().getAs400VolSizeModel().getSelectedIds();
      // Only the first selected size is checked.
      if ( ( null != ids ) && ( ids.length > 0 ) )
      {
        VolumeAS400SizeBean bean = ( VolumeAS400SizeBean )ids[ 0 ];
        // Other sizes, and regular 2107 volumes, produce no message.
        if ( ( bean.getAs400Size() instanceof NIAs400VolumeSize141GB ) || ( bean.getAs400Size() instanceof NIAs400VolumeSize282GB ) )
        {       
          // Bingo, need to produce warning page here.
          ConsoleMessage cm = new ConsoleMessage( CfgMessageConstants.OSV_CREATE_VOL_V5R3_WARN );
          // The name "OSV_OK_BUTTON" must match the test at the start of commandPerformed.
          cm.addButton( "OSV_OK_BUTTON", "OK_BUTTON", this );
          getParent().showMessagePage( cEvent, cm );
        }
      }
    }
  }
  private CrModDefineVolPropsStep page;
  private PsPage parent;
}
