/*
 * Serves as the form page for activation keys. createContainer builds an ActivationKeysComponent
 * over the model's component model, stores it, and installs an ApplyForm. onApply and onOk hand
 * the command event to the component's applyKeys and applyKeysOK and return false. onCancel
 * returns true without doing anything else. Every handler and refresh rely on createContainer
 * having stored the component, and releaseResources clears it again.
 */
package com.ibm.storage.console.ess.cfg.storageimages;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.WForm;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.adaptor.EssFormPage;
import com.ibm.storage.console.util.LogUtilities;

import java.util.Hashtable;

public class ApplyActivationKeysPage extends EssFormPage
{
  ActivationKeysComponent keysComponent;
  
  public Hashtable getContextForFavorites() 
  {
    
    return null;
  }
  
  public void setKeysComponent(ActivationKeysComponent component)
  {
    keysComponent = component;
  }
  
  public ActivationKeysComponent getKeysComponent()
  {
    return keysComponent;
  }  
    
  public ApplyActivationKeysModel getModel()
  {
    LogUtilities.logEntry(this, "getModel()", null);
    // Throws ClassCastException if the page was given a model of another type.
    return (ApplyActivationKeysModel)m_model;
  }
  
  public WContainer createContainer() throws ConsoleException
  {
    LogUtilities.logEntry(this, "create()", null);

    setButtonsType(3);

    setUserAssistanceText("UAS_APPLY_ACTIVATION_KEYS_UA");

    // Uses the component model that the page model creates lazily.
    ActivationKeysComponent container = new ActivationKeysComponent(getModel().getActivationKeysComponentModel(), this, this);
    setKeysComponent(container);
    
    setForm(new ApplyForm(this));
 
    return getKeysComponent();
  }
  
  public boolean onApply(CommandEvent cEvent)
    throws ConsoleException
  {
    getKeysComponent().applyKeys(cEvent);
    return false;
  } 
  
  public boolean onCancel(CommandEvent cEvent)
    throws ConsoleException
  {
    
    return true;    
  } 

  public boolean onOk(CommandEvent cEvent)
    throws ConsoleException
  {
    getKeysComponent().applyKeysOK(cEvent);
    return false;    
  } 
  
  public void refresh()
  {
      getKeysComponent().refresh();
  }  
  
  public void releaseResources()
  {
    LogUtilities.logEntry(this, "releaseResources()", null);
    
    // Until createContainer runs again, refresh and the Apply and OK handlers find no component.
    keysComponent = null;
    
    LogUtilities.logExit(this, "releaseResources()", null);        
  }
  private static class ApplyForm extends WForm
  {
    private final ApplyActivationKeysPage page;

    private ApplyForm(ApplyActivationKeysPage page)
    {
      this.page = page;
    }


    /**
     * Clears the page's earlier messages before validating, so only messages from this round are
     * left.
     */
    public boolean handleValidate(TriggerContext context)
    {
      page.removeAllMessages();
      boolean result = super.handleValidate(context);

      return result;
    }
  }  

   
}
