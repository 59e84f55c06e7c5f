package com.ibm.storage.console.ess.cs.fc;

import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.WCheckBox;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.storage.console.ess.adaptor.EssWizardStep;
import com.ibm.storage.console.util.LogUtilities;

/**
 * First wizard step. It shows five option check boxes that the mediator owns. Unlike the advanced
 * step, it sets no validation target on them.
 */
public class RecordChangesFlashCopySelectCommonOptionsStep extends EssWizardStep {

public RecordChangesFlashCopySelectCommonOptionsStep()
{
   super();
}

//return check box for allow pprc primary.
public WCheckBox getAllowPPRCPrimaryCheckBox() {
   LogUtilities.logEntry(this, "getAllowPPRCPrimaryCheckBox()", null );
   WCheckBox cb = getModel().getFlashCopyOptionsMediator().getCheckBox(
                       "CSL_FLC_ALLOW_PPRC_PRIMARY");
   LogUtilities.logExit(this, "getAllowPPRCPrimaryCheckBox()", null);
   return cb;
}

public WCheckBox getBackgroundCopyCheckBox() {
    LogUtilities.logEntry(this, "getBackgroundCopyCheckBox()", null );
    WCheckBox cb = getModel().getFlashCopyOptionsMediator().getCheckBox(
                       "CSL_FLC_BACKGROUND_COPY");
    LogUtilities.logExit(this, "getBackgroundCopyCheckBox()", null);
    return cb;
}

public WCheckBox getChangeRecordingCheckBox() {
    LogUtilities.logEntry(this, "getChangeRecordingCheckBox()", null );
    WCheckBox cb = getModel().getFlashCopyOptionsMediator().getCheckBox(
                       "CSL_FLC_CHANGE_RECORDING");
    LogUtilities.logExit(this, "getChangeRecordingCheckBox()", null );
    return cb;
}

/**
 * Return the checkbox that indicates that the target should 
 * permit the flashcopy relationship to be establish only if it
 * is offline to the host
 */
public WCheckBox getDoNotPermitIfTargetOnlineCheckBox() {
   LogUtilities.logEntry(this, "getDoNotPermitIfTargetOnlineCheckBox()", null );
   WCheckBox cb = getModel().getFlashCopyOptionsMediator().getCheckBox(
                       "CSL_FLC_PERMIT_IF_TARGET_ONLINE");
   LogUtilities.logExit(this, "getDoNotPermitIfTargetOnlineCheckBox()", null );
   return cb;
}

/**
 * Return the checkbox that indicates it should 
 * designate the flashcopy as persistent.
 */
public WCheckBox getPersistentCheckBox() {
   LogUtilities.logEntry(this, "getPersistentCheckBox()", null );
   WCheckBox cb = null;
   cb = getModel().getFlashCopyOptionsMediator().getCheckBox(
                       "CSL_FLC_PERSISTENT");
   LogUtilities.logExit(this, "getPersistentCheckBox()", null );
   return cb;
}

public WContainer create() {

   LogUtilities.logEntry( this, "create()", null );

   // Lay out the wizard step.
   WBoxLayout mainLayout = new WBoxLayout( "vertical" );
   mainLayout.setGap( 20 );
   add( mainLayout );
   setTabText( ((RecordChangesFlashCopyWizard)getPage()).getString("CSL_FLC_COMMON_OPTIONS")); 
   setDescription( ((RecordChangesFlashCopyWizard)getPage()).getString( "UAC_FLC_COMMON_OPTIONS_DESCRIPTION" ));


   // add the check boxes to the layout.
   mainLayout.add( getPersistentCheckBox());
   mainLayout.add( getBackgroundCopyCheckBox());
   mainLayout.add( getChangeRecordingCheckBox());
   mainLayout.add( getDoNotPermitIfTargetOnlineCheckBox());
   mainLayout.add( getAllowPPRCPrimaryCheckBox());
   
   LogUtilities.logExit( this, "create()", null );
   return mainLayout;
}

/**
 *  Nothing to store when leaving this step.
 */
public void finalize() {

}

/*
 *  return the model - used for property bundle, wizard.
 */
RecordChangesFlashCopyWizardModel getModel() {
   LogUtilities.logEntry( this, "getModel", "()" );
   // Throws ClassCastException if the page is not a RecordChangesFlashCopyWizard.
   return ((RecordChangesFlashCopyWizard) getPage()).getModel();
}
}
// end of class RecordChangesFlashCopySelectCommonOptionsStep
