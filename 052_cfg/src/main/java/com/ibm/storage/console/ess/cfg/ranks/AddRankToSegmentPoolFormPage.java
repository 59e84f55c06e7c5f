package com.ibm.storage.console.ess.cfg.ranks;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.WButton;
import com.ibm.psw.wcl.core.form.WLabelComponent;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.adaptor.ConsoleMessage;
import com.ibm.storage.console.ess.adaptor.EssFormPage;
import com.ibm.storage.console.ess.cfg.constants.CfgMessageConstants;
import com.ibm.storage.console.ess.cfg.segmentpools.SegPoolTableModel;
import com.ibm.storage.console.ess.gui.EssTable;
import com.ibm.storage.console.ess.gui.EssTableColumn;
import com.ibm.storage.console.ess.longrunningtask.LongRunningTaskException;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Contains the Add Rank To Segment Pool form ("Available Segment Pools" formpage).
 */
public class AddRankToSegmentPoolFormPage extends EssFormPage 
{
   /**
    * Return null since this page is not able to be favorites.  
    * @return null
    */
   public Hashtable getContextForFavorites()
   {
      return null;
   }
   
   private WButton i_buttonCreateSegmentPool = null; 
   /** 
    * Create the "Create Segment Pool" button.
    * 
    * @return the button
    */
   public WButton getI_buttonCreateSegmentPool()
   {
      LogUtilities.logEntry(this, "getI_buttonCreateSegmentPool()", null);

      if (null == i_buttonCreateSegmentPool)
      {     
         i_buttonCreateSegmentPool = PsUtilities.createButton("CreateSegmentPool", getString("LAB_BTN_RANK_SEGMENTPOOL_CREATE"), false); 
         
         //  set the listener to the button
         i_buttonCreateSegmentPool.addCommandListener(
            new ICommandListener()
            {
               public void commandPerformed(CommandEvent ev)
               {
                  try
                  {
                     Hashtable params = new Hashtable();
                     // The create task gets the same ESS ID that this page's table was populated
                     // with.
                     params.put("CURRENT_SELECTIONS_USR.ESSID", getModel().getI_currentEssID());
                     
                     launchTaskInContext(ev, "segmentpools.CreateSegPoolAdapter", params);
                     
                     // Remove stale error/info message that may be out of date.
                     if (null != i_messageID) 
                     {
                        removeMessage(i_messageID);
                        i_messageID = null;
                     }
                  }
                  catch (ConsoleException e)
                  {
                     showMessagePage(ev, e);
                  }
               }
            });
      }
      
      LogUtilities.logExit(this, "getI_buttonCreateSegmentPool()", null);

      return i_buttonCreateSegmentPool;
   }
      
   private WLabelComponent i_segmentPoolTableLabel = null; 
   /** 
    * Create the label of the segment pool table.
    * 
    * @return WLabelComponent
    */
   public WLabelComponent getI_segmentPoolTableLabel()
   {
      LogUtilities.logEntry(this, "getI_segmentPoolTableLabel", null);

      if (null == i_segmentPoolTableLabel) 
      {
         i_segmentPoolTableLabel = PsUtilities.createLabel("i_segmentPoolTableLabel", getString("LAB_RANKS_EXTENT_POOL_LABEL"));
      }
      
      LogUtilities.logExit(this, "getI_segmentPoolTableLabel", null);

      return i_segmentPoolTableLabel; 
   }
   
   private EssTable i_tableSelectSegmentPool = null;
   
   /**
    * Create the "Select Segment Pool" table.
    * 
    * @return EssTable  Select Segment Pool table
    * @throws ConsoleException
    */
   public EssTable getI_tableSelectSegmentPool() throws ConsoleException
   {
      LogUtilities.logEntry(this, "getI_tableSelectSegmentPool()", null);

       if (null == i_tableSelectSegmentPool)
       {        
         int features = 47;
               
         SegPoolTableModel model = getModel().getI_tableSelectSegmentPoolModel();
         
         // Linking is switched off on the model's own column before the EssTable is built from
         // that model.
         int colPosition = model.getColumnIndex(getString("LAB_COLUMN_SEG_POOL_NICKNAME")); 
         Vector columns  = model.getColumns();
         ((EssTableColumn)columns.elementAt(colPosition)).setLinkEnabled(false);
         
         i_tableSelectSegmentPool = new EssTable(model , features, null, getLocale(), getConsole());
         
         i_tableSelectSegmentPool.configureTable();
         
         // single selection
         i_tableSelectSegmentPool.setSelectionMode(0);
         
         // Columns are found by their localized header text, so each getString key must give the
         // same text the model uses for its headers.
         i_tableSelectSegmentPool.getColumn(getString("LAB_COLUMN_SEG_POOL_PRIMARY_SERVER")).setVisible(false);
         
         i_tableSelectSegmentPool.getColumn(getString("LAB_COLUMN_SEG_POOL_RANKS")).setVisible(false);
         i_tableSelectSegmentPool.getColumn(getString("LAB_COLUMN_SEG_POOL_TOTAL_STORAGE")).setVisible(false);
         i_tableSelectSegmentPool.getColumn(getString("LAB_COLUMN_SEG_POOL_THRESHOLD_EXCEED")).setVisible(false);
         i_tableSelectSegmentPool.getColumn(getString("LAB_COLUMN_SEG_POOL_RESERVE_STORAGE")).setVisible(false);
            
       }
       
       // The filter and sort below run on every call, not only when the table is first built, so a
       // storage type from a later populate still takes effect.
       int columnIndex = 
          ((SegPoolTableModel)i_tableSelectSegmentPool.getModel()).getColumnIndex(getString("LAB_COLUMN_SEG_POOL_STORAGE_TYPE"));
       
       // show only the pools of the given storage type
       String storage = getModel().getI_storageType();      
       i_tableSelectSegmentPool.setFilteredStringColumn(columnIndex+1, 0, storage);
       
       i_tableSelectSegmentPool.setFilterRowVisible(false);
       
       int columnIndexArrayNumber = 
          ((SegPoolTableModel)i_tableSelectSegmentPool.getModel()).getColumnIndex(getString("LAB_COLUMN_SEG_POOL_NICKNAME")); 
       // Sorting takes a view index. Hidden columns shift view positions, so the model index of
       // the nickname column is converted first.
       i_tableSelectSegmentPool.setSortedColumn(i_tableSelectSegmentPool.convertColumnIndexToView(columnIndexArrayNumber), true);
                   
      LogUtilities.logExit(this, "getI_tableSelectSegmentPool()", null);

      return i_tableSelectSegmentPool;
   }
   
      
  
   /**
    * Return the AddRankToSegmentPoolModel instance for this form page.
    * 
    * @return AddRankToSegmentPoolModel  the model instance for this page.
    */
   public AddRankToSegmentPoolModel getModel()
   {
      LogUtilities.logEntry(this, "getModel()", null);
         
      // This cast fails unless the page was given an AddRankToSegmentPoolModel.
      return (AddRankToSegmentPoolModel) m_model;
   }
   
   /**
    * Apply the segment pool selected to rank.
    * 
    * @param ce  the Command Event of the user action that caused apply to be called.
    * @return return true if the apply succeeded,  false otherwise.
    * @exception ConsoleException
    */
    public boolean apply(CommandEvent ce) throws ConsoleException
    {
       LogUtilities.logEntry(this, "apply", "(CommandEvent ce)");
       
       // This only validates; nothing is changed here. The ranks are added in onOk.
       return canApply();
    }
    
    /**
     * Determine if apply is acceptable and return a boolean value
     * accordingly
     * 
     * @return true if the apply may be allowed; false otherwise.
     */
    public boolean canApply() throws ConsoleException
    {
       LogUtilities.logEntry(this, "canApply()", "");
       
       boolean valid = true;
       
       // A selection is the only condition checked. When it is missing, the message is added or
       // replaced under the kept ID, so repeated clicks show one message rather than many.
       if (getI_tableSelectSegmentPool().getSelectedModelRowCount() == 0)
       {
          ConsoleMessage mess = new ConsoleMessage(CfgMessageConstants.SEGMENT_POOL_AVAILABLE_SELECTION_REQUIRED);
          i_messageID = addMessage(mess, i_messageID);
          
          valid = false;
       }
       else if (null != i_messageID) 
       {
          removeMessage(i_messageID);
          i_messageID = null;
       }
       
       LogUtilities.logExit(this, "canApply(boolean doMessage)", String.valueOf(valid));
       
       return valid; 
    }
   
   /**
    * Create container page and return the container
    * that holds the Add Rank To Segment Pool form page
    * 
    * @return WContainer the page container
    * @exception ConsoleException
    */
   public WContainer createContainer() throws ConsoleException
   {
      LogUtilities.logEntry(this, "create()", null);
		
      // Set the type of buttons to be shown for this page.      
      setButtonsType(2);
      
      setUserAssistanceText("UAS_RANK_ADDRANKTOSEGMENTPOOL_UA");
            
      WBoxLayout layout = new WBoxLayout("vertical");
      layout.setGap(10);
		      
      layout.add(getI_segmentPoolTableLabel());
      
      layout.add(getI_tableSelectSegmentPool());
      layout.add(getI_buttonCreateSegmentPool());
            
      LogUtilities.logExit(this, "create()", null);

      return layout;		
   }
   
   /**
    * Call when the OK button has been pressed
    * 
    * @param  cEvent  the Command Event for the OK action
    * @exception ConsoleException
    */
   public boolean onOk(CommandEvent cEvent) throws ConsoleException
   {
      LogUtilities.logEntry(this, "onOk", "(CommandEvent cEvent)");
      
      boolean retCode = false;
   
      // addRanksToExtentPool reads the first selected pool, so it must only run after canApply has
      // confirmed that a row is selected.
      if (apply(cEvent))
      {
         try
         {
            removeAllMessages();
            getMode();

            getModel().addRanksToExtentPool();
            retCode = true;
            // The page is marked dirty only after the ranks were added without an exception.
            setDirty(cEvent.getTriggerContext());
         }
         catch (ConsoleException e)
         {
            showMessagePage(cEvent, e);
         }
         catch (MultipleConsoleExceptions e)
         {
            addMessage(e);
         } 
         catch (LongRunningTaskException e)
         {
         }
      }
      else
      {
         retCode = false;  // return false if we cannot apply
      }
      LogUtilities.logExit(this, "onOk", "(CommandEvent cEvent)");
      return retCode;
   }
   
   public boolean onApply(CommandEvent cEvent) throws ConsoleException
   {
   	return false;
   }
   
   public boolean onCancel(CommandEvent cEvent) throws ConsoleException
   {
   	return true;
   }
   
   /**
    * This is shared by canApply and the create button listener, so either one can clear the
    * message the other added.
    */
   private String i_messageID = null;
   
   /**
    * Release resources.
    */
   public void releaseResources()
   {
      LogUtilities.logEntry(this, "releaseResources(  )", null);
      
      // The lazy getters rebuild any component set to null here on their next call.
      i_messageID = null;  
      
      i_buttonCreateSegmentPool = null;   
      i_segmentPoolTableLabel = null;   
      i_tableSelectSegmentPool = null;
      
      LogUtilities.logExit(this, "releaseResources(  )", null);
   }
   
   
}
