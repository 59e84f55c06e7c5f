package com.ibm.storage.console.ess.ras.logs;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.form.Option;
import com.ibm.psw.wcl.core.form.WComboBox;
import com.ibm.psw.wcl.core.form.WDateChooser;
import com.ibm.psw.wcl.core.form.WRadioButtonGroup;
import com.ibm.psw.wcl.core.form.WTimeChooser;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.psw.wcl.core.layout.WGridLayout;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.ess.domain.EssDomainID;
import com.ibm.storage.console.ess.ras.physicalsummary.StorageComplexComboModel;
import com.ibm.storage.console.ess.ras.physicalsummary.StorageUnitComboModel;
import com.ibm.storage.console.ess.ras.properties.IPropertiesComboFilter;
import com.ibm.storage.console.ess.ras.utils.RasPsUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;

import java.util.Calendar;
import java.util.Date;

/**
 * This class mediates between the logs filter model and the view. There is one view
 * and the actions on the view affects the model.it's a view mediator,it handles
 * all the communication between the view and the logs filter model.
 */
public class LogsCombosMediator implements ICommandListener {

  /**
   * Constructor.
   * 
   * @param page
   * @param model
   */
  public LogsCombosMediator(IPropertiesComboFilter page,
      LogsCombosMediatorModel model) {
    // The page receives the refresh calls, and the model holds the selection and date range that
    // the widgets edit.
    filterPage = page;
    generalModel = model;
  }

  /**
   * Set the layout.
   * 
   * @param layout
   */
  public void setFromDateChooserLayout(WGridLayout layout) {
    fromDateChooserLayout = layout;
    // Adds the chooser built by createFromDateChooser. Call that method first, or the layout
    // receives null. The same ordering applies to every layout setter below.
    fromDateChooserLayout.add(fromDateChooser);
  }
  
  /**
   * Set the layout.
   * 
   * @param layout
   */
  public void setFromTimeChooserLayout(WGridLayout layout) {
    fromTimeChooserLayout = layout;
    fromTimeChooserLayout.add(fromTimeChooser);
  }
  
  /**
   * Set the layout.
   * 
   * @param layout
   */
  public void setLogsRadioButtonGroupLayout(WBoxLayout layout) {
    logsRadioButtonGroupLayout = layout;
    logsRadioButtonGroupLayout.add(logsRadioButtonGroup);
  }


  /**
   * Get the storage plex combo box.
   */
  public WComboBox getSPlexComboBox() {
    return sPlexComboBox;
  }
  
  public void setSPlexComboBoxLayout(WBoxLayout layout) {
    this.sPlexComboBoxLayout = layout;
    this.sPlexComboBoxLayout.add(sPlexComboBox);
  }
  
  /**
   * Get the storage unit combo box.
   */
  public WComboBox getSUnitComboBox() {
    return sUnitComboBox;
  }
  
  public void setSUnitComboBoxLayout(WBoxLayout layout) {
    this.sUnitComboBoxLayout = layout;
    this.sUnitComboBoxLayout.add(sUnitComboBox);
  }
  
  /**
   * Get the severity combo box.
   */
  public WComboBox getSeverityComboBox() {
    return severityComboBox;
  }
  
  public void setSeverityComboBoxLayout(WBoxLayout layout) {
    this.severityComboBoxLayout = layout;
    this.severityComboBoxLayout.add(severityComboBox);
  }
  
  /**
   * Get the status combo box.
   */
  public WComboBox getStatusComboBox() {
    return statusComboBox;
  }
  
  public void setStatusComboBoxLayout(WBoxLayout layout) {
    this.statusComboBoxLayout = layout;
    this.statusComboBoxLayout.add(statusComboBox);
  }
  
  /**
   * Set the layout.
   * 
   * @param layout
   */
  public void setToDateChooserLayout(WGridLayout layout) {
    toDateChooserLayout = layout;
    toDateChooserLayout.add(toDateChooser);
  }
  
  /**
   * Set the layout.
   * 
   * @param layout
   */
  public void setToTimeChooserLayout(WGridLayout layout) {
    toTimeChooserLayout = layout;
    toTimeChooserLayout.add(toTimeChooser);
  }
  
  /**
   * This gets called when any event on view components occurs.
   * 
   * @param cEvent
   */
  public void commandPerformed(CommandEvent cEvent) {
    LogUtilities.logEntry(this, "commandPerformed",
        "cEvent = " + cEvent);

    Object source = cEvent.getSource();
    Comparable[] ids = new Comparable[0];
    mEx = new MultipleConsoleExceptions();

    try {

      // Only refresh the data for parts of this form that change
      // dependancies
      if (source.equals(sPlexComboBox)) {
        Comparable idPlex = null;
        
        // The unit list depends on the chosen complex, so only this combo triggers a repopulation
        // of another widget.
        idPlex = generalModel.getSelectedStorageComplex();

        // Clear previous selection
        sUnitComboBox.clearSelection();

        // Populate sUnit combo
        if(generalModel.getStorageUnitComboModel() != null) {
          // The selected complex id is cast to EssDomainID; any other Comparable would throw here.
          // A missing unit combo model skips repopulation but still refreshes the page.
          generalModel.getStorageUnitComboModel().populate(null, (EssDomainID)idPlex);
        }

        // Each source passes its own code to refreshData, so the page refreshes only the data tied
        // to that widget.
        filterPage.refreshData(0, cEvent);

      }
      
      // These checks are independent ifs. A source matches at most one widget, so only one refresh
      // runs per event.
      if (source.equals(sUnitComboBox))
        filterPage.refreshData(1, cEvent);

      if (source.equals(severityComboBox))
        filterPage.refreshData(11, cEvent);

      if (source.equals(statusComboBox)) 
        filterPage.refreshData(12, cEvent);

      if (source.equals(logsRadioButtonGroup)) {
        String command = cEvent.getCommandName().trim();
        
        LogUtilities.log(this, "Command is: " + command, null);
        
        // The command name is the key of the chosen Option. Only the whole-log key disables the
        // choosers; any other command is treated as a range.
        if(command != null && command.equals("RAS_LOGS_STATIC_TEXT_RADIO_ALL_LOG")) {
          LogUtilities.log(this, "Disabling choosers", null);
          fromDateChooser.setEnabled(false);
          fromTimeChooser.setEnabled(false);
          toDateChooser.setEnabled(false);
          toTimeChooser.setEnabled(false);
          
          // Filter option 0 means the whole log and 1 means a range. These values double as radio
          // button indexes, matching the order of the options in createLogsRadioButtonGroup.
          generalModel.setCurrentDateFilterOption(0);
          updateTime();
        } else {
          LogUtilities.log(this, "Enabling choosers", null);
          fromDateChooser.setEnabled(true);
          fromTimeChooser.setEnabled(true);
          toDateChooser.setEnabled(true);
          toTimeChooser.setEnabled(true);

          generalModel.setCurrentDateFilterOption(1);
          updateTime();
       }

        filterPage
            .refreshData(15, cEvent);
      }
        
      if (source.equals(fromDateChooser) || source.equals(fromTimeChooser)) {
        updateTime();
      }
        
      if (source.equals(toDateChooser) || source.equals(toTimeChooser)) {
        updateTime();
      }

    } catch (ConsoleException e) {
      LogUtilities.logError(this, "commandPerformed", e);
      mEx.addConsoleException(e);

    } catch (MultipleConsoleExceptions e) {
      LogUtilities.logError(this, "commandPerformed", "commandPerformed", e);
    }

    LogUtilities.logExit(this, "commandPerformed", null);
  }
  
  /**
   * Create the calendar that allows the user to pick a date.
   * 
   * @param label Input parameter. Resource key of the label on the input field.
   */
  public void createFromDateChooser( String label ) {
    LogUtilities.logEntry( this, "createFromDateChooser()", null );
    // Both date and time choosers start at the moment they are created.
    fromDateChooser = new WDateChooser( new Date( ) );
    
    Date d = new Date( );
    
    fromDateChooser.setLabel( generalModel.getConsoleRes().getString( label ) );
    fromDateChooser.setStyleInfo( LogsUtilities.getDateChooserStyle() );
    fromDateChooser.addCommandListener( this );
    LogUtilities.logExit( this, "createFromDateChooser()", null );
  } // End createFromDateChooser
  
  public void createFromTimeChooser( String label ) {
    LogUtilities.logEntry( this, "createFromTimeChooser()", null );
    fromTimeChooser = new WTimeChooser( new Date( ) );
    fromTimeChooser.addCommandListener( this );
    fromTimeChooser.setLabel( generalModel.getConsoleRes().getString( label ) );
    fromTimeChooser.setStyleInfo( LogsUtilities.getTimeChooserStyle() );
    LogUtilities.logExit( this, "createFromTimeChooser()", null );
  }

  /**
   * this creates the radio button group.
   */
  public void createLogsRadioButtonGroup() {
    LogUtilities.logEntry(this, "createLogsRadioButtonGroup(  )", null);
    logsRadioButtonGroup = RasPsUtilities.createRadioButtonGroup(
        "PRE_FILTER_RADIO_GROUP",
        new Object[] {
            new Option("RAS_LOGS_STATIC_TEXT_RADIO_ALL_LOG", generalModel
                .getConsoleRes().getString(
                    "RAS_LOGS_STATIC_TEXT_RADIO_ALL_LOG")),
            new Option("RAS_LOGS_STATIC_TEXT_RADIO_RANGE_LOG", generalModel
                .getConsoleRes().getString(
                    "RAS_LOGS_STATIC_TEXT_RADIO_RANGE_LOG")) });
    // The stored filter option is used directly as the index, so it must stay 0 or 1 to match the
    // two options above.
    logsRadioButtonGroup.setSelectedIndex(generalModel
        .getCurrentDateFilterOption());
    logsRadioButtonGroup.addCommandListener(this);
    LogUtilities.logExit(this, "createLogsRadioButtonGroup(  )", null);
  }

  /**
   * gets the radio button group for enabling or disabling date and time.
   */
  public WRadioButtonGroup getLogsRadioButtonGroup() {

    return this.logsRadioButtonGroup;

  }
  
  /**
   * Create the storage plex combo box.
   */
  public void createSPlexComboBox(String id, String label,
      StorageComplexComboModel listModel) throws ConsoleException {
    LogUtilities.logEntry(this, "createSPlexComboBox", null);
    
    sPlexComboBox = PsUtilities.createComboBox(id, label, listModel);    
    // The mediator listens to every widget it creates, so all their events pass through
    // commandPerformed.
    sPlexComboBox.addCommandListener(this);
    LogUtilities.logExit(this, "createSPlexComboBox", null);

  }    
  
  /**
   * Create the storage unit combo box.
   */
  public void createSUnitComboBox(String id, String label,
      StorageUnitComboModel listModel) throws ConsoleException {
    LogUtilities.logEntry(this, "createSUnitComboBox", null);    
    sUnitComboBox = PsUtilities.createComboBox(id, label, listModel);    
    sUnitComboBox.addCommandListener(this);
    LogUtilities.logExit(this, "createSUnitComboBox", null);    
  }    
  
  /**
   * Create the severity combo box.
   */
  public void createSeverityComboBox(String id, String label,
      LogsSeverityComboModel listModel) throws ConsoleException {
    LogUtilities.logEntry(this, "createSeverityComboBox", null);
    
    severityComboBox = PsUtilities.createComboBox(id, label, listModel);    
    severityComboBox.addCommandListener(this);
    
    LogUtilities.logExit(this, "createSeverityComboBox", null);
  }    
  
  public void createStatusComboBox(String id, String label,
      LogsStatusComboModel listModel) throws ConsoleException {
    
    statusComboBox = PsUtilities.createComboBox(id, label, listModel);    
    statusComboBox.addCommandListener(this);
  }    
  
  /**
   * Create the calendar that allows the user to pick a date.
   * 
   * @param label Input parameter. Resource key of the label on the input field.
   */
  public void createToDateChooser( String label ) {
    LogUtilities.logEntry( this, "createToDateChooser()", null );
    toDateChooser = new WDateChooser( new Date( ) );
    toDateChooser.setLabel( generalModel.getConsoleRes().getString( label ) );
    toDateChooser.setStyleInfo( LogsUtilities.getDateChooserStyle() );
    toDateChooser.addCommandListener( this );
    LogUtilities.logExit( this, "createToDateChooser()", null );
  } // End createToDateChooser
  
  /**
   * Create the chooser that allows the user to pick a time.
   * 
   * @param label Input parameter. Resource key of the label on the input field.
   */
  public void createToTimeChooser( String label ) {
    LogUtilities.logEntry( this, "createToTimeChooser()", null );
    toTimeChooser = new WTimeChooser( new Date( ) );
    toTimeChooser.setLabel( generalModel.getConsoleRes().getString( label ) );
    toTimeChooser.setStyleInfo( LogsUtilities.getTimeChooserStyle() );
    toTimeChooser.addCommandListener( this );
    LogUtilities.logExit( this, "createToTimeChooser()", null );
  } // End createToTimeChooser
  
  /**
   * Update the from and to date/time in the model from the choosers, or clear
   * them when the whole log is selected.
   */
  public void updateTime() {
    LogUtilities.log( this, "updateTime", "generalModel.getCurrentDateFilterOption(  ) = " + 
        generalModel.getCurrentDateFilterOption() );
    
    // With the whole log selected, both bounds are cleared so no date range is applied. The
    // choosers keep their values for when a range is chosen again.
    if(generalModel.getCurrentDateFilterOption() == 0) {
      generalModel.setFromDateTime( null );
      generalModel.setToDateTime( null );
    } else {

      // The to bound is set before the from bound. Each one joins the day from a date chooser with
      // the clock time from its time chooser.
      generalModel.setToDateTime(combineDateTime(
          toDateChooser.getSelectedDate(), toTimeChooser.getCurrentTime()));
      generalModel.setFromDateTime(combineDateTime(fromDateChooser
          .getSelectedDate(), fromTimeChooser.getCurrentTime()));

      // Pushes the model's selected data back into the choosers, so the view shows exactly what
      // the model holds after the update.
      updateTimeComponents();
    }
    
  }
  
  /**
   * Requires all four choosers to exist and the selected data to carry both bounds.
   */
  public void updateTimeComponents() {
    LogUtilities.logEntry(this, "updateTimeComponents", null);
    
    fromDateChooser.setSelectedDate(generalModel.getSelectedData()
        .getFromDateTime());
    fromTimeChooser.setCurrentTime(generalModel.getSelectedData()
        .getFromDateTime());
    
    toDateChooser.setSelectedDate(generalModel.getSelectedData()
        .getToDateTime());
    toTimeChooser.setCurrentTime(generalModel.getSelectedData()
        .getToDateTime());

    LogUtilities.logExit(this, "updateTimeComponents", null);
  }
  

  
  /**
   * A combination factory that extracts the relevant data from each parameter and
   * places it into a single Date object.
   * 
   * @param date Input parameter. Holds the date portion of a Date object.
   * @param time Input parameter. Holds the time portion of a Date object.
   */
  private Date combineDateTime(Date date, Date time) {
    // Extract the date information
    Calendar cd = Calendar.getInstance();    
    Calendar ct = Calendar.getInstance();

    // Neither argument may be null, or setTime fails before any field is copied.
    cd.setTime(date);
    ct.setTime(time);

    ct.set(Calendar.MONTH, cd.get(Calendar.MONTH));
    ct.set(Calendar.DATE, cd.get(Calendar.DATE));
    ct.set(Calendar.YEAR, cd.get(Calendar.YEAR));

    LogUtilities.logExit(this, "combineDateTime", "ct = " + ct);

    return ct.getTime();

  }

  /**
   * Get the multiple console exceptions object.
   * 
   * @return
   */
  protected MultipleConsoleExceptions getMultipleConsoleExceptions() {
    return mEx;
  }

  // Combos

  private WComboBox sPlexComboBox = null;

  private WComboBox sUnitComboBox = null;
  
  private WComboBox severityComboBox = null;

  private WComboBox statusComboBox = null;
  
  // Chooser variables with respective layouts

  private WDateChooser fromDateChooser = null;

  private WDateChooser toDateChooser = null;

  private WGridLayout fromDateChooserLayout = null;

  private WGridLayout fromTimeChooserLayout = null;

  private WGridLayout toDateChooserLayout = null;

  private WGridLayout toTimeChooserLayout = null;
  
  private WRadioButtonGroup logsRadioButtonGroup;
  

  // Layout for components
  private WBoxLayout logsRadioButtonGroupLayout;
  
  private WBoxLayout sPlexComboBoxLayout;

  private WBoxLayout sUnitComboBoxLayout;

  private WBoxLayout severityComboBoxLayout;

  private WBoxLayout statusComboBoxLayout;
  
  // Time choosers

  private WTimeChooser fromTimeChooser = null;

  private WTimeChooser toTimeChooser = null;

  private LogsCombosMediatorModel generalModel;

  private IPropertiesComboFilter filterPage;

  private MultipleConsoleExceptions mEx = null;


}
