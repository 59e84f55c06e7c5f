package COM.ibm.storage.adsm.cadmin.comgui.wizard.logic;

import java.util.EventListener;

/**
 * Listener for status changes of wizard tasks, registered on the <code>DcwlWizardModel</code>.
 */
public interface DcwlWizardTaskListener extends EventListener
{
   /**
    * Called when a task of the wizard changed its status.
    *
    * @param pEvent the event naming the changed task
    */
   public void taskChanged(DcwlWizardTaskEvent pEvent);
}
