/*
 * Notebook page holding two tabs, a copy tab and a files tab, each created lazily by its getter
 * and cached in a package-private field. create initializes the notebook, wires and initializes
 * both tabs, hides the OK, Apply and Cancel buttons, opens the first tab and sets the model's
 * locale; releaseResources passes the release on to both tabs.
 */
package com.ibm.storage.console.ess.cfg.essunits;

import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.WButton;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.adaptor.EssNotebookPage;
import com.ibm.storage.console.util.LogUtilities;

import java.util.Hashtable;

public class PDDNotebook extends EssNotebookPage {
   
  public Hashtable getContextForFavorites(){
      return null;
  }
  
  /**
   * Casts m_model, so the page must hold a PDDModel or this throws ClassCastException.
   */
  public PDDModel getModel(){
      return ((PDDModel)m_model);
  }
  
  /**
   * Builds the tab on the first call and returns that same instance afterwards.
   */
  public PDDCopyTab getPDDCopyTab(){
      LogUtilities.logEntry(this,"getPDDCopyTab()",null);
      if (pddCopyTab==null){
          pddCopyTab = new PDDCopyTab();
      }
      LogUtilities.logExit(this,"getPDDCopyTab()",null);
      return pddCopyTab;
  }
  
  public PDDFilesTab getPDDFilesTab(){
      LogUtilities.logEntry(this,"getPDDFilesTab()",null);
      if (pddFilesTab==null){
          pddFilesTab = new PDDFilesTab();
      }
      LogUtilities.logExit(this,"getPDDFilesTab()",null);
      return pddFilesTab;
  }
  
  public WContainer create() throws ConsoleException{
      LogUtilities.logEntry(this,"create()",null);
      
      // initializing notebook and adding tabs
      initNotebook();
      
      // Each tab gets its page reference before init and is added to the notebook only after init.
      getPDDCopyTab().setPage(this);
      getPDDCopyTab().init();
      addTab(getPDDCopyTab());
      
      getPDDFilesTab().setPage(this);
      getPDDFilesTab().init();
      addTab(getPDDFilesTab());
         
      // The OK, Apply and Cancel buttons are all hidden, so the page offers no form actions of its
      // own.
      WButton applyBtn = getNotebook().getInputComponent("button_action_ok");
      applyBtn.setVisible(false);
          
      WButton okBtn = getNotebook().getInputComponent("button_action_apply");
      okBtn.setVisible(false);
          
      WButton cancelBtn = getNotebook().getInputComponent("button_action_cancel");
      cancelBtn.setVisible(false);
      
      //SETUP NOTEBOOK
      getNotebook().setCurrentPageIndex(0);
      // The model receives the page's locale only after both tabs have been initialized and added.
      getModel().setCurrentLocale(getLocale());
            
      LogUtilities.logExit(this,"create()",null);
      return (WContainer)getNotebook();
  }
 
  public void releaseResources(){
      String methodName="releaseResources(  )";
      LogUtilities.logEntry(this,methodName,null);
      // Going through the getters means a tab that was never built is created here only to be
      // released.
      getPDDCopyTab().releaseResources();
      getPDDFilesTab().releaseResources();
      LogUtilities.logExit(this,methodName,null);
  }
  
  PDDCopyTab pddCopyTab=null;
  PDDFilesTab pddFilesTab=null;
}
