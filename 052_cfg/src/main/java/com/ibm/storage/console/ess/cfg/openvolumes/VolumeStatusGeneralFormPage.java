/*
 * Builds a read-only status tab for one volume: a refresh control above three label and value rows
 * for access, data and configuration state, on a grid of two columns and four rows.
 * createContainer runs each config step, which sets text or values on a widget created on first
 * use, and then the matching position step, which places that widget on the one shared grid. The
 * values come from the page's VolumeStatusModel, and refresh reads them again. OK, Apply and
 * Cancel only log.
 */
package com.ibm.storage.console.ess.cfg.openvolumes;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.WLabelComponent;
import com.ibm.psw.wcl.core.form.WTextEntry;
import com.ibm.psw.wcl.core.layout.WGridLayout;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.adaptor.EssFormPage;
import com.ibm.storage.console.gui.WRefreshComponent;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;

import java.util.Hashtable;

public class VolumeStatusGeneralFormPage extends EssFormPage
{
   private WLabelComponent accessStateText;
   private WTextEntry      accessStateValEntry;
   private WLabelComponent configurationStateText;
   private WTextEntry      configurationStateValEntry;
   private WLabelComponent dataStateText;
   private WTextEntry      dataStateValEntry;
   /**
    * The single grid that every position method fills; createContainer returns it as the page's
    * container.
    */
   private WGridLayout     globalLayout;

   /**
    * Created on first call and reused afterwards, so the config step and the position step, which
    * each call this getter, act on the same label.
    */
   public WLabelComponent getAccessStateText()
   {
      if (null == accessStateText)
      {
         accessStateText = PsUtilities.createLabel("ACCESS_STATE_TEXT", "");
      }
      return accessStateText;
   }

   public WTextEntry getAccessStateValEntry()
   {
      if (null == accessStateValEntry)
      {
         accessStateValEntry = PsUtilities.createReadOnlyTextEntry("OSV_STATUS_ACCESS_STATE_VAL_KEY", null, 32, false);
      }
      return accessStateValEntry;
   }

   public WLabelComponent getConfigurationStateText()
   {
      if (null == configurationStateText)
      {
         configurationStateText = PsUtilities.createLabel("CONFIG_STATE_TEXT", "");
      }
      return configurationStateText;
   }

   public WTextEntry getConfigurationStateValEntry()
   {
      if (null == configurationStateValEntry)
      {
         configurationStateValEntry = PsUtilities.createReadOnlyTextEntry("OSV_STATUS_CONFIG_STATE_VAL_KEY", null, 32, false);
      }
      return configurationStateValEntry;
   }

   /**
    * Callers get null here, not an empty table.
    */
   public Hashtable getContextForFavorites()
   {
      return null;
   }

   public WLabelComponent getDataStateText()
   {
      if (null == dataStateText)
      {
         dataStateText = PsUtilities.createLabel("DATA_STATE_TEXT", "");
      }
      return dataStateText;
   }

   public WTextEntry getDataStateValEntry()
   {
      if (null == dataStateValEntry)
      {
         dataStateValEntry = PsUtilities.createReadOnlyTextEntry("OSV_STATUS_DATA_STATE_VAL_KEY", null, 32, false);
      }
      return dataStateValEntry;
   }

   public WGridLayout getGlobalLayout()
   {
      if (null == globalLayout)
      {
         globalLayout = new WGridLayout();
      }
      return globalLayout;
   }

   /**
    * Unlike the other getters this keeps nothing, and each call goes to PsUtilities again;
    * createContainer reaches it only once, through configRefresh.
    */
   public WRefreshComponent getRefresh()
   {
      WRefreshComponent refresh = PsUtilities.getRefreshComponent(this, "CML_TXT_REFRESH_BUTTON",
            "CML_LABEL_REFRESH_DATETIME");

      return refresh;
   }

   /**
    * Casts the inherited m_model, so the page must hold a VolumeStatusModel; any other model type
    * fails here with ClassCastException on the first value read.
    */
   public VolumeStatusModel getStateStatusPanelModel()
   {
      return (VolumeStatusModel) m_model;
   }

   public void configAccessStateText() 
   {
      getAccessStateText().setText(getString("LAB_OSV_STATUS_GEN_PAGE_ACCESS_STR"));
      // Ties the label to its value entry, which is created at this point if it does not exist
      // yet.
      getAccessStateText().setLabelFor(getAccessStateValEntry());
   }

   public void configAccessStateValEntry() throws ConsoleException 
   {
      // Disabled so the value cannot be edited; the text is the model's cached string, and a model
      // holding no volume goes to its error path instead.
      getAccessStateValEntry().setEnabled(false);
      getAccessStateValEntry().setText(getStateStatusPanelModel().getAccessState());
   }

   public void configConfigurationStateText() 
   {
      getConfigurationStateText().setText(getString("LAB_OSV_STATUS_GEN_PAGE_CONFIG_STR"));
      getConfigurationStateText().setLabelFor(getConfigurationStateValEntry());
   }

   public void configConfigurationStateValEntry() throws ConsoleException 
   {
      getConfigurationStateValEntry().setEnabled(false);
      getConfigurationStateValEntry().setText(getStateStatusPanelModel().getConfigurationState());
   }

   public void configDataStateText() 
   {
      getDataStateText().setText(getString("LAB_OSV_STATUS_GEN_PAGE_DATA_STR"));
      getDataStateText().setLabelFor(getDataStateValEntry());
   }

   public void configDataStateValEntry() throws ConsoleException 
   {
      getDataStateValEntry().setEnabled(false);
      getDataStateValEntry().setText(getStateStatusPanelModel().getDataState());
   }

   public void configGlobalLayout()
   {
      // The sizes match the position calls below, whose first index runs from 0 to 3 and second
      // from 0 to 1: index 0 holds refresh, and 1, 2 and 3 hold access, data and configuration,
      // each as a label then its value.
      getGlobalLayout().setGap(20);
      getGlobalLayout().setColumnCount(2);
      getGlobalLayout().setRowCount(4);
   }
   
   public void configRefresh() {
      setRefreshComponent(getRefresh());
   }

   public WContainer createContainer() throws ConsoleException
   {
      LogUtilities.logEntry(this, "createContainer(  )", "");
      setButtonsType( 1 );
      setUserAssistanceText( "UAS_OSV_STATUS_GEN_PAGE_TAB_UA");
      
      // configRefresh must come first, because positionRefreshComponent places whatever
      // getRefreshComponent returns, which is the component set just here.
      configRefresh();
      positionRefreshComponent(getGlobalLayout());

      // Safe after a position call, since getGlobalLayout creates the grid on demand; gap and
      // sizes are still set before the grid is returned.
      configGlobalLayout();

      configAccessStateText();
      positionAccessStateText(getGlobalLayout());

      configAccessStateValEntry();
      positionAccessStateValEntry(getGlobalLayout());

      configDataStateText();
      positionDataStateText(getGlobalLayout());

      configDataStateValEntry();
      positionDataStateValEntry(getGlobalLayout());

      configConfigurationStateText();
      positionConfigurationStateText(getGlobalLayout());

      configConfigurationStateValEntry();
      positionConfigurationStateValEntry(getGlobalLayout());

      LogUtilities.logExit(this, "createContainer(  )", "");

      return getGlobalLayout();
   }

   /**
    * Each handler only logs and returns true; with every entry disabled there is nothing to save
    * or undo.
    */
   public boolean onApply(CommandEvent cEvent) throws ConsoleException
   {
      LogUtilities.log(this, "onApply( CommandEvent cEvent )", "");
      return true;
   }

   public boolean onCancel(CommandEvent cEvent) throws ConsoleException
   {
      LogUtilities.log(this, "onCancel( CommandEvent cEvent )", "");
      return true;
   }

   public boolean onOk(CommandEvent cEvent) throws ConsoleException
   {
      LogUtilities.log(this, "onOk( CommandEvent cEvent )", "");
      return true;
   }

   public void positionAccessStateText(WGridLayout globalLayout)
   {

      VolumeUtilities.positionComponentOnGridLayout(getAccessStateText(), globalLayout, 1, 0, 1, 1, "left");
   }

   public void positionAccessStateValEntry(WGridLayout globalLayout)
   {
      VolumeUtilities.positionComponentOnGridLayout(getAccessStateValEntry(), globalLayout, 1, 1, 1, 1, "left");
   }

   public void positionConfigurationStateText(WGridLayout globalLayout)
   {

      VolumeUtilities.positionComponentOnGridLayout(getConfigurationStateText(), globalLayout, 3, 0, 1, 1, "left");
   }

   public void positionConfigurationStateValEntry(WGridLayout globalLayout)
   {
      VolumeUtilities.positionComponentOnGridLayout(getConfigurationStateValEntry(), globalLayout, 3, 1, 1, 1, "left");
   }

   public void positionDataStateText(WGridLayout globalLayout)
   {
      VolumeUtilities.positionComponentOnGridLayout(getDataStateText(), globalLayout, 2, 0, 1, 1, "left");
   }

   public void positionDataStateValEntry(WGridLayout globalLayout)
   {
      VolumeUtilities.positionComponentOnGridLayout(getDataStateValEntry(), globalLayout, 2, 1, 1, 1, "left");
   }
   
   public void positionRefreshComponent(WGridLayout grid)
   {
      // Its third argument is 2 where every other call passes 1, so the refresh control covers
      // both cells at index 0 rather than one.
      VolumeUtilities.positionComponentOnGridLayout(getRefreshComponent(), grid, 0, 0, 2, 1, "left");
   }

   /**
    * Reads only the three values again, leaving labels and layout as built. The model caches its
    * strings, so the text changes only if the model was populated again since the last read.
    */
   public void refresh() throws ConsoleException
   {
      LogUtilities.logEntry(this, "refresh(  )", "");
      configConfigurationStateValEntry();
      configAccessStateValEntry();
      configDataStateValEntry();
      LogUtilities.logExit(this, "refresh(  )", "");
   }
}
