/*
 * Reacts to a change in the volume type combo on the define-volume-characteristics step. It finds
 * the VolumeTypeBean behind the selected entry and records in the step bean which 2107 variant was
 * chosen: binary, decimal or block. It also records the matching volume size type option and
 * whether the type is a regular 2107. Page and bean are stored unchecked and must both be set
 * before commandPerformed runs.
 */
package com.ibm.storage.console.ess.cfg.openvolumes;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.option.config.NIVolumeSizeTypeBlocks;
import com.ibm.storage.ess.ni.option.config.NIVolumeSizeTypeDS;
import com.ibm.storage.ess.ni.option.config.NIVolumeSizeTypeESS;

public class VolumeTypeCmdListener implements ICommandListener
{
  // Constructor
  public VolumeTypeCmdListener( CrModDefineVolCharacteristicsStep page, CrModDefineVolCharacteristicsStepBean bean )
  {
    setPage( page );
    setCrModDefineVolCharacteristicsStepBean( bean );
  }

  // Accessor method
  public void setCrModDefineVolCharacteristicsStepBean( CrModDefineVolCharacteristicsStepBean bean )
  {
    crModDefineVolCharacteristicsStepBean = bean;
  }
  public CrModDefineVolCharacteristicsStepBean getCrModDefineVolCharacteristicsStepBean()
  {
    return crModDefineVolCharacteristicsStepBean;
  }
  public void setPage( CrModDefineVolCharacteristicsStep page )
  {
    this.page = page;
  }
  public CrModDefineVolCharacteristicsStep getPage()
  {
    return page;
  }
  
  public void commandPerformed( CommandEvent cEvent )
  {
    LogUtilities.logEntry( this, "commandPerformed( CommandEvent cEvent )", "" );
    // The row comes from the page's combo selection index and is resolved in the step bean's combo
    // model, so both must list the same entries in the same order.
    int index = getPage().getVolumeTypeCombo().getSelectedIndex();
    Comparable[] ids = new Comparable[1];
    ids[0] = getCrModDefineVolCharacteristicsStepBean().getVolTypeComboModel().getIdObjectAt(index);
    if ( null != ids && ids.length > 0 )
    {
      // The cast relies on the combo model holding VolumeTypeBean ids, as
      // VolumeTypeComboModel.populate adds them.
      VolumeTypeBean type = ( VolumeTypeBean )ids[0];
      LogUtilities.log( this, "commandPerformed( CommandEvent arg0 )", "we have selections type:" + type.getVolumeTypeSuffix() );
      // Set the boolean indicating whether the volume is a binary 2107.
      getCrModDefineVolCharacteristicsStepBean().setBinary( false );
      // Set the boolean indicating whether the volume is a decimal 2107.
      getCrModDefineVolCharacteristicsStepBean().setDecimal( false );
      // Set the boolean indicating whether the volume is a block model 2107.
      getCrModDefineVolCharacteristicsStepBean().setBlocks( false );
      // All three flags were cleared just above, and the suffixes are distinct, so at most one of
      // these branches sets a flag, matching case-insensitively. A bean built with the empty
      // suffix, as for a non-standard-2107 type, matches none: all flags stay false and the volume
      // size type is left as it was.
      if ( type.getVolumeTypeSuffix().equalsIgnoreCase( VolumeTypeBean._DS ) )
      {
        getCrModDefineVolCharacteristicsStepBean().setBinary( true );
        getCrModDefineVolCharacteristicsStepBean().setVolumeSizeType( NIVolumeSizeTypeDS.Option );
      }
      if ( type.getVolumeTypeSuffix().equalsIgnoreCase( VolumeTypeBean._ESS ) )
      {
        getCrModDefineVolCharacteristicsStepBean().setDecimal( true );
        getCrModDefineVolCharacteristicsStepBean().setVolumeSizeType( NIVolumeSizeTypeESS.Option );
      }
      if ( type.getVolumeTypeSuffix().equalsIgnoreCase( VolumeTypeBean._BLOCKS ) )
      {
        getCrModDefineVolCharacteristicsStepBean().setBlocks( true );
        getCrModDefineVolCharacteristicsStepBean().setVolumeSizeType( NIVolumeSizeTypeBlocks.Option );
      }
      // This is computed from the underlying NIFBVolumeType, not the suffix, so the three entries
      // made from one standard 2107 type all give the same result.
      getCrModDefineVolCharacteristicsStepBean().setReqular2107Vol(
        VolumeUtilities.isVolumeRegular2107( type.getVolType() ) );
    }
    LogUtilities.logExit( this, "commandPerformed( CommandEvent arg0 )", "" );
  }
  private CrModDefineVolCharacteristicsStep page;
  private CrModDefineVolCharacteristicsStepBean crModDefineVolCharacteristicsStepBean;
}
