/*
 * Shows and edits the SNMP notification settings on one notebook tab: an enable checkbox, the
 * destination trap IP address and host name, the community name, the system contact and the trap
 * port. Each widget is built lazily by its getter and cached in a field, so create(), refresh(),
 * finalize() and the check methods all work on the same instances. refresh() copies values from
 * the tab bean, fetched through the notebook model, into the widgets once, guarded by
 * tabPopulated. apply() lets the superclass run and then finalize() writes the trimmed widget
 * values back to the bean and clears that flag, so the next refresh reloads. validate() treats the
 * destination and community name as valid when SNMP is off; otherwise it posts page messages whose
 * IDs are kept so the next check can remove them.
 */
package com.ibm.storage.console.ess.cfg.essunits;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.WCheckBox;
import com.ibm.psw.wcl.core.form.WEmbeddedForm;
import com.ibm.psw.wcl.core.form.WTextEntry;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.psw.wcl.core.layout.WGridLayout;
import com.ibm.psw.wcl.core.layout.cell.GridLayoutCell;
import com.ibm.psw.wcl.core.markup.WTextComponent;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.adaptor.ConsoleMessage;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.ess.adaptor.EssNotebookTab;
import com.ibm.storage.console.ess.cfg.constants.CfgMessageConstants;
import com.ibm.storage.console.ess.cfg.constants.ReefMessageConstants;
import com.ibm.storage.console.gui.WIPSingleTextEntry;
import com.ibm.storage.console.gui.WNumberTextEntry;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;

/**
 * Panel to display and edit the SNMP notification settings
 *
 */

public class ConfigureNotificationsSnmpTab extends EssNotebookTab 
{
  //-----------------------------------------------------------------------------
  // Constants
  //-----------------------------------------------------------------------------
  protected static final String ENABLE_SNMP_CHECKBOX_NAME = "enableSnmpCheckBox";
  /**
   * Names handed to PsUtilities when each control is created; each getter passes its own constant,
   * as the checkbox getter does with ENABLE_SNMP_CHECKBOX_NAME.
   */
  protected static final String DEST_TRAP_IP_TEXTENTRY_NAME = 
          "destTrapIPTextEntry";
  protected static final String DEST_TRAP_HOST_NAME_TEXTENTRY_NAME = 
          "destTrapHostNameTextEntry";
  protected static final String COMMUNITY_NAME_TEXTENTRY_NAME = 
          "communityNameTextEntry";
  protected static final String SYSTEM_CONTACT_TEXTENTRY_NAME = 
          "systemContactTextEntry";
  protected static final String DEST_TRAP_PORT_TEXTENTRY_NAME =
          "destTrapPortTextEntry";
  /**
   * Passed as the third argument of createTextEntry for the system contact entry, where the
   * community name and host name entries pass -1.
   */
  protected static final int MAX_SYSTEM_CONTACT_LEN = 32;


  /**
   * Constructor
   */

  public ConfigureNotificationsSnmpTab() 
  {

    // No widgets are built here; every control is created by its getter on first use, so
    // construction does no page string lookups.
    super();
    LogUtilities.log( this, "ConfigureCallHomeTab","()" );
  }

/**
   * Return the community name's label
   * @return a textComponent
   */
    public WTextComponent getCommunityNameLabel()
    {
      LogUtilities.logEntry( this, "getCommunityNameLabel()", "" );

      // Created on the first call and reused afterwards; the text comes from getPage().getString,
      // so the page must be reachable when this is first called.
      if( null == communityNameLabel )
        { // null(communityNameLabel
          communityNameLabel = PsUtilities.createTextComponent( getPage().getString( 
              "RLB_ESS_UNITS_CONFIG_NOTIFICATIONS_COMMUNITYNAME_TITLE" ) );
        } // null(communityNameLabel

      LogUtilities.logExit( this, "getCommunityNameLabel()", "" );
      return( communityNameLabel );
    }

    /**
   * Return the community name
   * @return a textEntry
   */
    public WTextEntry getCommunityNameTextEntry()
    {
      LogUtilities.logEntry( this, "getCommunityNameTextEntry()", "" );

      if( null == communityNameTextEntry )
        { // null(communityNameTextEntry
          // Built with an empty caption; its visible caption is the separate label from
          // getCommunityNameLabel, which createControls places in the cell to its left.
          communityNameTextEntry = PsUtilities.createTextEntry( 
                                   COMMUNITY_NAME_TEXTENTRY_NAME, "", -1, false );
          communityNameTextEntry.setLabelPosition (0);
        } // null(communityNameTextEntry

      LogUtilities.logExit( this, "getCommunityNameTextEntry()", "" );
      return( communityNameTextEntry );
    }

   /**
   * Return the destination trap host name
   * @return a textEntry
   */
    public WTextEntry getDestTrapHostNameTextEntry()
    {
      LogUtilities.logEntry( this, "getDestTrapHostNameTextEntry()", "" );

      if( null == destTrapHostNameTextEntry )
        { // null(destTrapHostNameTextEntry
          // Unlike the community name entry, this one carries its own localized caption, because
          // createControls puts it in a grid cell with no separate label.
          destTrapHostNameTextEntry = PsUtilities.createTextEntry( 
    		  DEST_TRAP_HOST_NAME_TEXTENTRY_NAME, getPage().getString( "RLB_ESS_UNITS_CONFIG_NOTIFICATIONS_DESTTRAPHOSTNAME_TITLE" ), -1, false );
        } // null(destTrapHostNameTextEntry

      LogUtilities.logExit( this, "getDestTrapHostNameTextEntry()", "" );
      return( destTrapHostNameTextEntry );
    }
  
  
  /**
   * Return the destination trap IP address
   * @return an IP textEntry
   */
    public WIPSingleTextEntry getDestTrapIPTextEntry()
    {
      LogUtilities.logEntry( this, "getDestTrapIPTextEntry()", "" );

      if( null == destTrapIPTextEntry )
        { // null(destTrapIPTextEntry
          // The entry is then marked not required, which fits checkSnmpDestinationTrap accepting
          // either an IP address or a host name; addConsumer(this) registers this tab with the
          // entry.
          destTrapIPTextEntry = PsUtilities.createIpTextEntry( 
        		  DEST_TRAP_IP_TEXTENTRY_NAME, getPage().getString( "RLB_ESS_UNITS_CONFIG_NOTIFICATIONS_DESTTRAPIP_TITLE" ), false, false );
          destTrapIPTextEntry.setRequired(false);
          destTrapIPTextEntry.addConsumer(this);
        } // null(destTrapIPTextEntry

      LogUtilities.logExit( this, "getDestTrapIPTextEntry()", "" );
      return( destTrapIPTextEntry );
    }
  
  
  /**
   * Return the destination trap label
   * @return an destTrapLabel
   */
    public WTextComponent getDestTrapLabel()
    {
      LogUtilities.logEntry( this, "getDestTrapLabel()", "" );

      if( null == destTrapLabel )
        { // null(destTrapLabel
          // Heading placed in row 0 of the right-hand column, above the IP and host name row.
          destTrapLabel = PsUtilities.createTextComponent( getPage().getString( 
              "RLB_ESS_UNITS_CONFIG_NOTIFICATIONS_DESTTRAP_TITLE" ) );
        } // null(destTrapLabel

      LogUtilities.logExit( this, "getDestTrapLabel()", "" );
      return( destTrapLabel );
    }
  
  
  /**
   * Return the DestTrapPort label
   * @return a textComponent
   */
    public WTextComponent getDestTrapPortLabel()
    {
      LogUtilities.logEntry( this, "getDestTrapPortLabel()", "" );

      if( null == destTrapPortLabel )
        { // null(destTrapPortLabel
          // Also reused by getDestTrapPortTextEntry as the caption for the port entry's error
          // text.
          destTrapPortLabel = PsUtilities.createTextComponent( getPage().getString( 
              "RLB_ESS_UNITS_CONFIG_NOTIFICATIONS_DESTTRAPPORT_TITLE" ) );
        } // null(destTrapPortLabel

      LogUtilities.logExit( this, "getDestTrapPortLabel()", "" );
      return( destTrapPortLabel );
    }
    
    /**
     * Unlike the other getters, this one logs only on the call that builds the entry, not on every
     * call.
     */
    public WNumberTextEntry getDestTrapPortTextEntry() {
        if (null == destTrapPortTextEntry) { //null(destTrapPortTextEntry
            LogUtilities.logEntry(this, "getDestTrapPortTextEntry()", "");

            destTrapPortTextEntry = PsUtilities.createNumberTextEntry(DEST_TRAP_PORT_TEXTENTRY_NAME, "", -1, false);
            destTrapPortTextEntry.setLabelPosition(0);
            // Input is capped at five characters, so the largest text getDestTrapServerPort can
            // receive from here is "99999".
            destTrapPortTextEntry.setMaxLength(5);
            destTrapPortTextEntry.setSize(5);
            destTrapPortTextEntry.setIsRequired(false);
            destTrapPortTextEntry.addConsumer(this);
            // Calling getDestTrapPortLabel here creates that label if createControls has not done
            // so yet, so the two may be built in either order.
            destTrapPortTextEntry.setErrorsLabel(getDestTrapPortLabel().getText());

            LogUtilities.logExit(this, "getDestTrapPortTextEntry()", "");
        } //null(destTrapPortTextEntry
        return (destTrapPortTextEntry);
    }

  /**
   * Return the SNMP enabled Checkbox
   * @return a checkBox
   */
    public WCheckBox getEnableSnmpCheckBox()
    {
      LogUtilities.logEntry( this, "getEnableSnmpCheckBox()", "" );

      if( null == enableSnmpCheckBox )
        { // null(enableSnmpCheckBox
          // Both check methods and onChangeEnableSnmp read this checkbox through getCurrentValue
          // and cast the result to Boolean.
          enableSnmpCheckBox = PsUtilities.createCheckBox( ENABLE_SNMP_CHECKBOX_NAME, null,
              getPage().getString( "RLB_ESS_UNITS_CONFIG_NOTIFICATIONS_ENABLESNMP_TITLE" ), 
              false );
          enableSnmpCheckBox.setLabelPosition( 0 );
        } // null(enableSnmpCheckBox

      LogUtilities.logExit( this, "getEnableSnmpCheckBox()", "" );
      return( enableSnmpCheckBox );
    }

    /**
     * Return the main Layout
     * @return a verticalBoxLayout
     */
    public WContainer getMainLayout()
    {
      LogUtilities.logEntry( this, "getMainLayout()", null );

      // Built once as a vertical box with a gap of 20; create() returns this container and
      // createControls fills it.
      if( null == mainLayout )
      { // null(mainLayout
        // vertical
        WBoxLayout boxLayout = new WBoxLayout();
        boxLayout.setVertical();
        boxLayout.setGap(20);
        mainLayout = boxLayout;
      } // null(mainLayout

      LogUtilities.logExit( this, "getMainLayout()", null );

      return( mainLayout );
    }

    /**
     * Retrieves the NotebookModel
     * @return notebookModel
     */
    public ConfigureNotificationsModel getNotebookModel()
      {
        LogUtilities.logEntry( this, "getNotebookModel()", null );
        ConfigureNotificationsModel model = null;
          // Assumes the page this tab belongs to is a ConfigureNotificationsNotebook; the cast
          // fails on any other page type.
          model = ( ( ConfigureNotificationsNotebook )getPage() ).getModel();
        LogUtilities.logExit( this, "getNotebookModel()", null );
        return( model );
      }

    /**
     * Return the system contact label
     * @return a textComponent
     */
    public WTextComponent getSystemContactLabel()
    {
      LogUtilities.logEntry( this, "getSystemContactLabel()", "" );

      if( null == systemContactLabel )
        { // null(systemContactLabel
          systemContactLabel = PsUtilities.createTextComponent( getPage().getString( 
              "RLB_ESS_UNITS_CONFIG_NOTIFICATIONS_SYSTEMCONTACT_TITLE" ) );
        } // null(systemContactLabel

      LogUtilities.logExit( this, "getSystemContactLabel()", "" );
      return( systemContactLabel );
    }

    /**
   * Return the system contact
   * @return a textEntry
   */
    public WTextEntry getSystemContactTextEntry()
    {
      LogUtilities.logEntry( this, "getSystemContactTextEntry()", "" );

      if( null == systemContactTextEntry )
        { // null(systemContactTextEntry
        systemContactTextEntry = PsUtilities.createTextEntry( 
                                   SYSTEM_CONTACT_TEXTENTRY_NAME, "", 
                                   MAX_SYSTEM_CONTACT_LEN, false );
        systemContactTextEntry.setLabelPosition (0);
        } // null(systemContactTextEntry

      LogUtilities.logExit( this, "getSystemContactTextEntry()", "" );
      return( systemContactTextEntry );
    }
    
    /**
     * retrieves the underlying info for this notebook
     * @returns The tabBean Object
     */
     public ConfigureNotificationsSnmpTabBean getTabBean()
    {
        // The bean is fetched from the notebook model only while the field is null; on a
        // ConsoleException the error is added to the page messages and null is returned, so the
        // next call tries again.
        if (tabBean == null )
        {
        LogUtilities.logEntry( this, "getTabBean()", null );
          try
            {
                tabBean = getNotebookModel().getSnmpTabBean();
            }
          catch (ConsoleException e)
            {
              addMessage( e );
              LogUtilities.log( this, "getTabBean()", 
                "Caught a console exception "+e.getLocalizedMessage() );
            }
        LogUtilities.logExit( this, "getTabBean()", null );
        }
        return( tabBean );
    }

  /**
   * Method setTabPopulated
   * @param populated
   */
  public void setTabPopulated( boolean populated )
  {
    LogUtilities.logEntry( this, "setTabPopulated( boolean populated )", 
		                   populated+"");
    // Set true by refresh after loading the widgets, and false by finalize after writing them
    // back.
    tabPopulated = populated;
    LogUtilities.logExit( this, "setTabPopulated( boolean populated )", null);
  }

  /**
   * Method isTabPopulated
   * @return
   */
  public boolean isTabPopulated()
  {
    LogUtilities.logEntry( this, "isTabPopulated", tabPopulated+"" );
    return(tabPopulated);
  }
  
    /**
     * The framework calls this method to perform the tab update operation. 
     *
     * @param event The event.
     * @return true if successful.
     * @throws ConsoleException 
     */
    public boolean apply( CommandEvent event ) throws ConsoleException, MultipleConsoleExceptions
    {
      LogUtilities.logEntry( this, "apply()", "" );
      // The widget values are written to the bean only when the superclass apply succeeds.
      if(super.apply( event ))
        { // 
          finalize(  );
        } // 
      LogUtilities.logExit( this, "apply()", "" );
      // Returns true whatever the superclass returned; failures surface only as thrown exceptions.
      return true;
    }
    
    /* (non-Javadoc)
     * @see com.ibm.storage.console.ess.adaptor.EssNotebookTab#browserRefresh(com.ibm.psw.wcl.core.TriggerContext)
     */
    public void browserRefresh(TriggerContext tc)
    {
    	LogUtilities.logEntry( this, "browserRefresh()", "" );
    	// Because refresh returns early while tabPopulated is true, a browser reload keeps the
    	// user's unsaved edits in the widgets.
    	refresh();
    	LogUtilities.logExit( this, "browserRefresh()", "" );
    }

  /**
   * Part of initial construction
   */
   public WContainer create() throws ConsoleException
    {
      LogUtilities.logEntry( this, "create()", null );

      // The tab text is resolved here through the page, while the notebook title and help text are
      // passed as keys.
      setTabText (getPage().getString( 
                  "RLB_ESS_UNITS_CONFIG_NOTIFICATIONS_SNMP_TAB_TITLE" ) );
      setNotebookTabTitle ( "RLB_ESS_UNITS_CONFIG_NOTIFICATIONS_SNMP_TITLE" );
      setUserAssistanceText(
                            "RFU_ESS_UNITS_CONFIG_NOTIFICATIONS_SNMP_DESCRIPTION_UA"
                           );

        // createControls empties the main layout before adding, so running create() again does not
        // duplicate widgets.
        createControls();
      LogUtilities.logExit( this, "create()", null );
      return( getMainLayout() );
    }

  /**
   * Method to perform any work at completion
   */
    public synchronized void finalize()
    {
      LogUtilities.logEntry( this, "finalize()", "" );
        // With no bean loaded nothing is written and tabPopulated keeps its value.
        ConfigureNotificationsSnmpTabBean info = getTabBean();
        if ( null == info )
        { // not loaded
          LogUtilities.logExit( this, "finalize()", "" );
          return;
        } // not loaded

        info.setSnmpEnabled(getEnableSnmpCheckBox().isChecked());
        // Every text value is trimmed, so an entry of "  public " is stored as "public".
        info.setSnmpDestinationTrapIPAddress((getDestTrapIPTextEntry().getText().trim()));
        info.setSnmpDestinationTrapHostName((getDestTrapHostNameTextEntry().getText().trim()));
        info.setSnmpCommunityName((getCommunityNameTextEntry().getText().trim()));
        info.setSnmpSystemContact((getSystemContactTextEntry().getText().trim()));    
        // Null when the port entry is empty or not a number; see getDestTrapServerPort.
        info.setSnmpDestinationTrapServerPort(getDestTrapServerPort());

        // Clearing the flag makes the next refresh reload the widgets from the bean instead of
        // keeping the old text.
        setTabPopulated( false );
      LogUtilities.logExit( this, "finalize()", "" );
    }

  /**
   * Part of initial construction
   */
    public void initialize()
    {
      LogUtilities.logEntry( this, "initialize()", "" );
        // initControls sets the enabled state from the checkbox before initEvents attaches the
        // listener that keeps it in step afterwards.
        initControls();
        initEvents();
        initValidators();
      LogUtilities.logExit( this, "initialize()", "" );
    }

  /**
   * Part of a final construction
   */
    public void refresh()
    {
      LogUtilities.logEntry( this, "refresh()", "" );
        // The superclass refresh always runs first; the early return below skips only this tab's
        // reload.
        super.refresh();
        if ( true == isTabPopulated() )
        { // populated
          return;
        } // populated
      // A bean that failed to load leaves the widgets untouched and the flag false, so a later
      // refresh retries.
      if ( null == getTabBean() )
      { // not loaded
        LogUtilities.logExit( this, "refresh()", "" );
        return;
      } // not loaded
      // The flag is set before the copy, so further refreshes in this cycle do not overwrite what
      // the user types.
      setTabPopulated( true );

      getEnableSnmpCheckBox().setChecked(getTabBean().isSnmpEnabled());
      getDestTrapIPTextEntry().setText(getTabBean().getSnmpDestinationTrapIPAddress());
      getDestTrapHostNameTextEntry().setText(getTabBean().getSnmpDestinationTrapHostName());
      getCommunityNameTextEntry().setText(getTabBean().getSnmpCommunityName());
      getSystemContactTextEntry().setText(getTabBean().getSnmpSystemContact());
      
      // A null port shows as an empty entry; for example a stored 162 shows as "162".
      if (getTabBean().getSnmpDestinationTrapServerPort()!=null){
    	  getDestTrapPortTextEntry().setText(getTabBean().getSnmpDestinationTrapServerPort().toString());
      }else{
    	  getDestTrapPortTextEntry().setText("");
      }

      LogUtilities.logExit( this, "refresh()", "" );
    }

  /**
   * Method to validate the notebook
   * @param tc TriggerContext
   * @return true if successful
   */
    public boolean validate(TriggerContext tc, WComponent comp, Object newValue)
    {
      LogUtilities.logEntry( this, "validate()", "" );

      boolean valid = true;

      // The &= does not short-circuit, so checkCommunityName runs, sets its status and posts its
      // message even when the destination check has already failed.
      valid = checkSnmpDestinationTrap (true);
      valid &= checkCommunityName ( true );

      LogUtilities.logEntry( this, "validate()", 
                             " valid= " + valid );

      LogUtilities.logExit( this, "validate()", "" );
      return( valid );
    }

    protected Integer getDestTrapServerPort()
    {
      LogUtilities.logEntry( this, "getDestTrapServerPort(  )", null );
      Integer port = null;
      String strVal = "";
      // For example "162" gives 162, while "" or "abc" gives null, because the empty case is
      // skipped and NumberFormatException is swallowed.
      Object crtValue = getDestTrapPortTextEntry().getCurrentValue();
      if (crtValue != null) strVal = crtValue.toString();  
      if (strVal.length() > 0) {
        try {
            port = Integer.valueOf(strVal);
        } catch (NumberFormatException e) {
            // a non-numeric port is left unset
        }
      } 
      LogUtilities.logExit( this, "getDestTrapServerPort(  )",
                          (null == port ? "null" : port.intValue()+""));
      return port;
    }

  /**
   * Check if the communityName is required
   * @return boolean
   */
   
    protected boolean checkCommunityName( boolean addErrorMessage )
    {
      LogUtilities.logEntry( this, "checkCommunityName( boolean addErrorMessage )", 
                             addErrorMessage+"" );
      boolean valid = true;
      // The current value is read before the enabled test, so the text is converted even when SNMP
      // is off and the result is not needed.
      Object newValue = getCommunityNameTextEntry().getCurrentValue();
      String strNewValue = newValue.toString().trim();
      boolean snmpEnabled = ((Boolean)getEnableSnmpCheckBox().getCurrentValue()).booleanValue();
      // With SNMP off the community name is never required; with it on, any text that is not blank
      // after trimming passes.
      if (!snmpEnabled)
      {
        valid = true;
      }
      else
      {
        valid = strNewValue.length() > 0;
      }

      if( addErrorMessage )
        { // addErrorMessage
          // The stored ID lets each check remove its own earlier message, so repeated validation
          // never stacks duplicate messages.
          if (getCommunityErrorMessageID() != null)
             { // clear prior message
               removeMessage( getCommunityErrorMessageID() );
               setCommunityErrorMessageID( null );
             } // clear prior message
          if ( ! valid )
            { // missing
              String[] inserts = new String[1];
              inserts[0] = getCommunityNameLabel ().getText();
              // The required-field message names the field through the community label's own text.
              ConsoleMessage msg = new ConsoleMessage( ConsoleConstants.REQUIRED_FIELD, inserts );
              setCommunityErrorMessageID( addMessage( msg ) );
            } // missing
        } // addErrorMessage

      // Status follows the same values onChangeEnableSnmp sets: 0 with SNMP off and 1 with it on,
      // plus 2 here for a missing name.
      if (!snmpEnabled)
      {
          
        getCommunityNameTextEntry().setStatus(0);
      }
      else
      {
        if ( valid )
        {//required exist
            getCommunityNameTextEntry().setStatus(1);
        }
        else
        {//error
            getCommunityNameTextEntry().setStatus(2);
        }
      }

      LogUtilities.logExit( this, "checkCommunityName( boolean addErrorMessage )",
                            valid+"" );

      return( valid );
    }

  /**
   * Check if the snmpDestination is required
   * @return boolean
   */
   
    protected boolean checkSnmpDestinationTrap( boolean addErrorMessage )
    {
      LogUtilities.logEntry( this, "checkSnmpDestinationTrap( boolean addErrorMessage )", 
                             addErrorMessage+"" );
      boolean valid = true;
      boolean snmpEnabled = ((Boolean)getEnableSnmpCheckBox().getCurrentValue()).booleanValue();
      // Both values are cast to String and trimmed, so an entry holding only spaces counts as
      // empty.
      String ip = (String)getDestTrapIPTextEntry().getCurrentValue();
      String host = (String)getDestTrapHostNameTextEntry().getCurrentValue();
      ip = ip.trim();
      host = host.trim();
      boolean resolvable;
      boolean hasAddress;
      // With SNMP off both flags are forced true, so the destination is always valid and the name
      // lookup is skipped.
      if (!snmpEnabled)
      {
        resolvable = true;
        hasAddress = true;
      }
      else
      {
        // Either an IP address or a host name is enough; both empty means no destination.
        hasAddress = ip.length() > 0 || host.length() > 0;
        // The model's getInetAddress is asked whenever SNMP is on, even with both fields empty; a
        // null result counts as unresolvable.
        resolvable = getNotebookModel().getInetAddress(ip, host) != null;
      }
      if( addErrorMessage )
        { // addErrorMessage
          if (getDestinationErrorMessageID() != null)
             { // clear prior message
               removeMessage( getDestinationErrorMessageID() );
               setDestinationErrorMessageID( null );
             } // clear prior message
          // The two message cases exclude each other, so at most one destination message is posted
          // and the single stored ID covers it.
          if ( ! hasAddress )
            { // missing
              ConsoleMessage errorMessage =
                  new ConsoleMessage( ReefMessageConstants.ESS_UNITS_CONFIG_NOTIFICATIONS_SERVER_INFO_INVALID );
              setDestinationErrorMessageID( addMessage( errorMessage ) );
            } // missing
          // Example: SNMP on, IP empty, host "trapsrv" with getInetAddress returning null gives
          // hasAddress true and resolvable false, so the host name message is posted.
          if  ( hasAddress && ! resolvable )
          { // unresolvable
            ConsoleMessage errorMessage =
                new ConsoleMessage( CfgMessageConstants.ESS_UNITS_CONFIG_NOTIFICATIONS_HOST_NAME_INVALID );
            setDestinationErrorMessageID( addMessage( errorMessage ) );
          } // unresolvable
        } // addErrorMessage

      // Both fields share one status: 0 when valid and 2 otherwise, since the error can come from
      // either of them.
      valid = (hasAddress && resolvable);
      if (valid)
      {//required exist
          getDestTrapIPTextEntry().setStatus(0);
          getDestTrapHostNameTextEntry().setStatus(0);
      }
      else
      {//error
          getDestTrapIPTextEntry().setStatus(2);
          getDestTrapHostNameTextEntry().setStatus(2);
      }

      LogUtilities.logExit( this, "checkSnmpDestinationTrap( boolean addErrorMessage )", valid+"" );

      return( valid );
    }

  /**
   * Create controls
   */
  protected void createControls()
    {
      LogUtilities.logEntry( this, "createControls()", "" );

      // Clearing first keeps repeated calls from adding the cached widgets a second time.
      getMainLayout().removeAll( );

      WEmbeddedForm form1 = new WEmbeddedForm( );
      form1.add( getEnableSnmpCheckBox() );
      getMainLayout().add( form1 );
      
      // A one-row, two-column grid: column 0 holds an empty spacer that indents column 1, and
      // column 1 holds all the destination controls.
      WGridLayout layout1 = new WGridLayout();
      layout1.setRowCount(1);
      layout1.setColumnCount(2);
      layout1.setGap(30);
      getMainLayout().add(layout1);
    
        //column 1
        WGridLayout layout1_1 = new WGridLayout();
        layout1_1.add(PsUtilities.createTextComponent(""));
      
        WGridLayout layout1_2 = new WGridLayout();
        // Three rows: the destination heading, the IP and host name row, and the label and entry
        // pairs.
        layout1_2.setRowCount(3);
        layout1_2.setColumnCount(1);
        layout1_2.setGap(20);
      
        layout1.add(layout1_1,new GridLayoutCell(0,0,1,1, "left"));
        layout1.add(layout1_2,new GridLayoutCell(0,1,1,1, "left"));

        //column 2
        layout1_2.add(getDestTrapLabel(),new GridLayoutCell(0,0,1,1, "left"));
      
        //a nested grid in layout1_2 (column 2) , row 1
        WGridLayout layout1_2_1 = new WGridLayout();
        // Column 0 of this row gets an empty spacer, columns 1 and 2 the IP and host name entries.
        layout1_2_1.setRowCount(1);
        layout1_2_1.setColumnCount(3);
        layout1_2_1.setGap(30);

        //a nested grid in layout1_2 (column 2) , row 2
        WGridLayout layout1_2_2 = new WGridLayout();
        // Each row pairs a label in column 0 with its entry in column 1: community name, system
        // contact, then trap port.
        layout1_2_2.setRowCount (3);
        layout1_2_2.setColumnCount (2);
        layout1_2_2.setGap(20);
      
   
        // Rows 1 and 2 of the right-hand column hold the two nested grids; row 0 already holds the
        // destination heading.
        layout1_2.add(layout1_2_1,new GridLayoutCell(1,0,1,1, "left"));
        layout1_2.add(layout1_2_2,new GridLayoutCell(2,0,1,1, "left"));
      
        layout1_2_1.add(PsUtilities.createTextComponent(""), new GridLayoutCell(0,0,1,1, "left" ));
        layout1_2_1.add(getDestTrapIPTextEntry(), new GridLayoutCell(0,1,1,1, "left" ));
        layout1_2_1.add(getDestTrapHostNameTextEntry(), new GridLayoutCell(0,2,1,1, "left" ));
      
        layout1_2_2.add (getCommunityNameLabel(), new GridLayoutCell(0,0,1,1, "left"));
        layout1_2_2.add (getCommunityNameTextEntry(), new GridLayoutCell(0,1,1,1, "left"));
        layout1_2_2.add (getSystemContactLabel(), new GridLayoutCell (1, 0, 1, 1, "left"));
        layout1_2_2.add (getSystemContactTextEntry(), new GridLayoutCell (1, 1, 1, 1, "left"));
        layout1_2_2.add (getDestTrapPortLabel(), new GridLayoutCell (2, 0, 1, 1, "left"));
        layout1_2_2.add (getDestTrapPortTextEntry(), new GridLayoutCell (2, 1, 1, 1, "left"));

      LogUtilities.logExit( this, "createControls()", "" );
    }

  /**
   * Init control status
   */
  protected void initControls()
    {
      LogUtilities.logEntry( this, "initControls()", "" );
      // Applies the checkbox state to the entries once at start, before any toggle event has
      // fired.
      onChangeEnableSnmp();
      LogUtilities.logExit( this, "initControls()", "" );
    }

  /**
   * Set up the event handler(s), if needed
   */
  protected void initEvents()
    {
      LogUtilities.logEntry( this, "initEvents()", "" );

      // The listener's only job is to call onChangeEnableSnmp when the checkbox is toggled.
      getEnableSnmpCheckBox().addCommandListener( new TabCommandListener( ) );

      LogUtilities.logExit( this, "initEvents()", "" );
    }
  /**
   * Set up validators, if needed
   */
  protected void initValidators()
    {
      // Adds no validators; the checks run from validate instead.
      LogUtilities.logEntry( this, "initValidators()", "" );
      LogUtilities.logExit( this, "initValidators()", "" );
    }
  /**
   * Respond to event
   */
  protected void onChangeEnableSnmp()
    {
      LogUtilities.logEntry( this, "onChangeEnableSnmp()", "" );
      
      // The five entries follow the checkbox, so with SNMP off none of the destination, community,
      // contact or port fields can be edited.
      boolean snmpEnabled = ((Boolean)getEnableSnmpCheckBox().getCurrentValue()).booleanValue();
      
      getDestTrapIPTextEntry().setEnabled( snmpEnabled );
      getDestTrapHostNameTextEntry().setEnabled( snmpEnabled );
      getCommunityNameTextEntry().setEnabled( snmpEnabled );
      getSystemContactTextEntry().setEnabled( snmpEnabled );
      getDestTrapPortTextEntry().setEnabled( snmpEnabled );
      // Resets the community name status without posting or removing any message; validate does
      // that later.
      if (snmpEnabled) getCommunityNameTextEntry().setStatus(1);
      else getCommunityNameTextEntry().setStatus(0);
 

      LogUtilities.logExit( this, "onChangeEnableSnmp()", "" );
    }
  //-----------------------------------------------------------------------------
  // Inner classes
  //-----------------------------------------------------------------------------

  /**
   * Handle events on this panel
   */
  protected class TabCommandListener implements ICommandListener
  {

    /* (non-Javadoc)
     * @see com.ibm.psw.wcl.core.ICommandListener#commandPerformed(com.ibm.psw.wcl.core.CommandEvent)
     */
    public void commandPerformed( CommandEvent event )
      {
        LogUtilities.logEntry( this, "commandPerformed()", "" );

        // Only the checkbox gets this listener from initEvents, but the source is still compared
        // by identity before acting.
        Object source = event.getSource();
        String command = event.getCommandName();

          LogUtilities.logEntry( this, "commandPerformed()", "source = " + source.toString() );
          LogUtilities.logEntry( this, "commandPerformed()", "command = " + command );

      
          if( source == getEnableSnmpCheckBox() )
            { // enable checkbox toggled
                onChangeEnableSnmp();
            } // enable checkbox toggled

          LogUtilities.logExit( this, "commandPerformed()", "" );
      }

  }

  /**
   * Holds the ID returned by addMessage for the community name error, or null once it has been
   * removed.
   */
  void setCommunityErrorMessageID (String messageID)
  { // method
    communityErrorMessageID = messageID;
  } // method

  String getCommunityErrorMessageID ()
  { // method
    return( communityErrorMessageID );
  } // method

  /**
   * Holds the ID of whichever destination message was last posted, or null once removed.
   */
  void setDestinationErrorMessageID (String messageID)
  { // method
    destinationErrorMessageID = messageID;
  } // method

  String getDestinationErrorMessageID ()
  { // method
    return( destinationErrorMessageID );
  } // method
  
  //-----------------------------------------------------------------------------
  // Instance Variables
  //-----------------------------------------------------------------------------

  protected ConfigureNotificationsSnmpTabBean tabBean = null;
  /**
   * Both IDs start null, meaning no message of that kind is on the page yet.
   */
  protected String communityErrorMessageID;
  protected String destinationErrorMessageID;
  /**
   * Widget fields stay null until their getters first run, and are reused for the life of the tab.
   */
  protected WCheckBox enableSnmpCheckBox = null;
  protected WContainer mainLayout = null;
  protected WIPSingleTextEntry destTrapIPTextEntry = null;
  protected WNumberTextEntry destTrapPortTextEntry = null;
  protected WTextComponent communityNameLabel = null;
  protected WTextComponent destTrapLabel = null;
  protected WTextComponent destTrapPortLabel = null;
  protected WTextComponent systemContactLabel = null;
  protected WTextEntry communityNameTextEntry = null;
  protected WTextEntry destTrapHostNameTextEntry = null;
   protected WTextEntry systemContactTextEntry = null;
  /**
   * True while the widgets hold values loaded from the bean that have not yet been written back by
   * finalize.
   */
  protected boolean tabPopulated = false;
}
