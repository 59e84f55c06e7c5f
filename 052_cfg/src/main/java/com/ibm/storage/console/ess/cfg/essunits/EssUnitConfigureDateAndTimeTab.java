package com.ibm.storage.console.ess.cfg.essunits;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.WComboBox;
import com.ibm.psw.wcl.core.form.WDateChooser;
import com.ibm.psw.wcl.core.form.WTimeChooser;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.psw.wcl.core.skin.AStyleInfo;
import com.ibm.psw.wcl.skins.base.BaseDateChooserStyleInfo;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.adaptor.ConsoleMessage;
import com.ibm.storage.console.ess.adaptor.EssNotebookTab;
import com.ibm.storage.console.ess.cfg.constants.ReefMessageConstants;
import com.ibm.storage.console.gui.MessageRequiredValidator;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

/**
 * A Tab for setting ESS date and time.
 *
 */
public class EssUnitConfigureDateAndTimeTab extends EssNotebookTab
{
    /**
     * An String constant to refer to the the id of the current date
     * chooser
     */
    public static final String DATECHOOSER_ID = "DATECHOOSER_ID";
    
    /**
     * An String constant to refer to the the id of the current time
     * chooser
     */
    public static final String TIMECHOOSER_ID = "TIMECHOOSER_ID";
    
    /**
     * An String constant to refer to the the id of the time zone
     * combo box
     */
    public static final String TIMEZONE_ID = "TIMEZONE_ID";

    // message identifiers for validation
    private String requiredDateMsgID;
    /**
     * Ids of the required-value messages currently shown for the date and the time, or null when
     * none is shown.
     */
    private String requiredTimeMsgID;

    /* WCL GUI objects */
    // Main layout
    private WBoxLayout mainLayout;
    /**
     * A <code>WComboBox</code> that allows the user to choose the zone
     * time.
     */
    private WComboBox timeZone;
    /**
     * A <code>WDateChooser</code> that allows the user to choose the date.
     */
    private WDateChooser currentDate;
    /**
     * A <code>WTimeChooser</code> that allows the user to choose the time.
     */
    private WTimeChooser currentTime;

    /**
     * This method returns the model associated with this page
     */
    public EssUnitConfigureModel getModel()
    {
        // Log the method invocation and parameters
        LogUtilities.log(this, "getModel()", null);

        // get the page and send message to get the model
        return ((EssUnitConfigureNotebook) getPage())
              .getModel();
    }

    /**
     * This method updates the model based on the current state of the GUI
     * components
     */
    public boolean apply(CommandEvent ce) throws ConsoleException
    {
        // Log the method invocation and parameters
        LogUtilities.logEntry(this, "apply(CommandEvent)", null);

        // Update the model with the selected time zone.
        getModel().getTimeZoneModel().setSelectedIds(
                                                     new Comparable[]
                                                                    { getModel()
                                                                    .getTimeZoneModel()
                                                                    .getIdObjectAt(
                                                                                   getTimeZone()
                                                                                   .getSelectedIndex()) });

        // Update the model with the date and time that the user selected.
        getModel().setCurrentESSDate(getCurrentDate().getSelectedDate());
        // Date and time come from two separate choosers and are stored in the model separately.
        getModel().setCurrentESSTime(getCurrentTime().getCurrentTime());

        // log method exit and return
        LogUtilities.logExit(this, "apply(CommandEvent)", null);
        // Always returns true; input checking is done by validate(), not here.
        return true;
    }

    /**
     * This method is called to create a tab in the notebook.
     *
     * @return a ISC notebook tab.
     */
    public WContainer create() throws ConsoleException
    {
        // Log the method invocation and parameters
        LogUtilities.logEntry(this, "create()", null);

        // set the notebook tab title
        setTabText(getPage()
                   .getString("RLB_ESS_UNITS_CONFIGURE_DATETIME_TITLE"));
        setNotebookTabTitle("RLB_ESS_UNITS_CONFIGURE_DATETIME_TAB_TITLE");
        setUserAssistanceText("RFU_ESS_UNITS_CONFIGURE_DATETIME_DESCRIPTION");

        // The date and time panel are created inside a WBoxLayout
        WBoxLayout boxLayout = new WBoxLayout("horizontal");

        // add current date GUI component
        boxLayout.add(getCurrentDate());
        // add current time GUI component
        boxLayout.add(getCurrentTime());

        // The date and time sit side by side in one row, placed above the time zone box in the
        // vertical main layout.
        getMainLayout().add(boxLayout);

        // add time zones
        getMainLayout().add(getTimeZone());

        LogUtilities.logExit(this, "create()", null);

        // return the main layout
        return getMainLayout();
    }

    /**
     * Override this method to refresh the custom GUI components(graphs and
     * tables which can only read a data model which is only instantiated at the
     * runtime ) based on the Model (After the model is read).
     */
    public void refreshCustom()
    {
        LogUtilities.logEntry(this, "refreshCustom()", "");

        // Update the date GUI with the current ESS date
        getCurrentDate().setSelectedDate(getModel().getCurrentESSDate());
        DateFormat dateFormat = getCurrentDate()
              .getDateFormat(getPage().getLocale());
        // validate() checks the text, not the selected date, so the text is rewritten in the
        // chooser's own locale format each time the date is set.
        getCurrentDate().setText(dateFormat.format(getCurrentDate().getCurrentDate()));

        // Update the time GUI with the current ESS time
        getCurrentTime().setCurrentTime(getModel().getCurrentESSTime());
        SimpleDateFormat dateFormat2 = new SimpleDateFormat("h:m:s a");
        // Uses the same 12-hour pattern that validate() tries first. For 14:07:05 this shows
        // "2:7:5 PM". The marker comes from the default locale, not the page locale.
        getCurrentTime().setText(dateFormat2.format(getModel().getCurrentESSTime()));

        LogUtilities.logExit(this, "refreshCustom()", "");
    }

    /**
     * Notifies the tab that a change was detected that may need user
     * correction.
     */
    public boolean validate(TriggerContext tc, WComponent comp, Object newValue)
    {
        LogUtilities.logEntry(this, "validate()", null);
        LogUtilities.log(this, "validate()", "component is: " + comp.getID()
                         + "\n Object is: " + newValue.toString());

        // Make sure there are no validation messages.
        removeAllMessages();

        // Date and time are checked independently, so a single pass can show both required
        // messages.
        boolean validateDate = true;
        boolean validateTime = true;

        // need to verify if date GUI contains valid data
        try
        {
            DateFormat currentDateFormat = getCurrentDate().getDateFormat(getPage().getLocale());
            // Strict parsing, so a date such as 30 February is rejected rather than rolled into
            // March.
            currentDateFormat.setLenient(false);
            LogUtilities.log(this, "validate()", "date format " + currentDateFormat.toString());
            LogUtilities.log(this, "validate()", "date " + getCurrentDate().getText());
            currentDateFormat.parse(getCurrentDate().getText());

        }
        catch (Exception ex)
        {
            validateDate = false;
            LogUtilities.log(this, "validate()", "parse date"
                             + ex.getMessage());
        }

        // The date must both parse and leave the chooser with a non-null date. Otherwise the date
        // counts as invalid.
        if ((getCurrentDate().getCurrentDate() != null) && validateDate)
        {

            // The stored id is cleared once the date is valid, so the next invalid entry records
            // the new message's id.
            if (null != getRequiredDateMsgID())
            {
                // remove the message
                removeMessage(getRequiredDateMsgID());
                setRequiredDateMsgID(null);
            }

            LogUtilities.log(this, "validate()", "current date: "
                             + getCurrentDate().getCurrentDate());
        }
        else
        { // date is null or invalid
            getCurrentDate().setStatus(1);
            ConsoleMessage mess = new ConsoleMessage(
                  ReefMessageConstants.ESS_UNITS_CONFIGURE_DATE_REQUIRED);
            // The returned id is kept so this message can be removed after the user corrects the
            // date.
            setRequiredDateMsgID(addMessage(mess));
            getCurrentDate().setStatus(2);
            validateDate = false;
        }

        try
        {
            // The 12-hour format with a marker is tried first, then the 24-hour format. "2:7:5 PM"
            // passes the first; "14:07:05" fails it and passes the second. If both fail, the outer
            // catch marks the time invalid.
            SimpleDateFormat dateFormat1 = new SimpleDateFormat("h:m:s a");
            SimpleDateFormat dateFormat2 = new SimpleDateFormat("H:m:s");
            String time = getCurrentTime().getText();
            LogUtilities.log(this, "validate()", "time format " + dateFormat1.toString());
            LogUtilities.log(this, "validate()", "time " + time);

            boolean secondParse = false;
            try
            {
                dateFormat1.parse(time);
            }
            catch (Exception ex)
            {
                LogUtilities.log(this, "validate()", "parse time #1" + ex.getMessage());
                dateFormat2.parse(time); //try second time format
                secondParse = true;
            }
            //parse text for all values and check if the value is in range

            String h = time.substring(0, time.indexOf(":"));
            // The hour is the text before the first colon and the minutes the text between the
            // first and last colons. For "2:7:5 PM" that gives 2 and 7. A 12-hour value of 1 to 12
            // also passes the 0 to 23 check below.
            int hh = Integer.parseInt(h);
            String m = time.substring(time.indexOf(":") + 1, time.lastIndexOf(":"));
            int mm = Integer.parseInt(m);
            String s = "";
            if (!secondParse)
            {
                // With the 12-hour format, only the two characters after the last colon are taken,
                // and any marker is dropped. For "2:7:5 PM" this gives "5 ", which trims to 5.
                s = time.substring(time.lastIndexOf(":") + 1, time.lastIndexOf(":") + 3);
            }
            else
            {
                // With the 24-hour format the seconds run to the end of the text, for example "05"
                // in "14:07:05".
                s = time.substring(time.lastIndexOf(":") + 1);
            }
            s = s.trim();
            int ss = Integer.parseInt(s);

            // Both formats are lenient by default, so a value like 25:70:80 rolls over instead of
            // failing to parse. The explicit range check here is what rejects it.
            if (hh < 0 || hh > 23 || mm < 0 || mm > 59 || ss < 0 || ss > 59)
            {
                validateTime = false;
            }

            LogUtilities.log(this, "validate()", "time is valid");

        }
        catch (Exception ex)
        {
            validateTime = false;
            LogUtilities.log(this, "validate()", "parse time"
                             + ex.getMessage());
        }

        // A null or blank time text fails even if no exception occurred above.
        if ((getCurrentTime().getText() != null)
            && (!"".equals(getCurrentTime().getText().trim())) && validateTime)
        {

            if (null != getRequiredTimeMsgID())
            {
                // remove the message
                removeMessage(getRequiredTimeMsgID());
                setRequiredTimeMsgID(null);
            }

            LogUtilities.log(this, "validate()", "current time: "
                             + getCurrentTime().getCurrentTime());
        }
        else
        {
            getCurrentTime().setStatus(1);
            ConsoleMessage mess = new ConsoleMessage(
                  ReefMessageConstants.ESS_UNITS_CONFIGURE_TIME_REQUIRED);
            // The returned id is kept so this message can be removed after the user corrects the
            // time.
            setRequiredTimeMsgID(addMessage(mess));
            getCurrentTime().setStatus(2);
            validateTime = false;
        }

        LogUtilities.logExit(this, "validate()", "date:" + validateDate
                             + " time:" + validateTime + " validate:"
                             + (validateDate && validateTime));
        return (validateDate && validateTime);

    }

    /**
     * This method allows the user to choose the date
     */
    protected WDateChooser getCurrentDate()
    {
        // Log the method invocation and parameters
        LogUtilities.logEntry(this, "getCurentDate()", null);

        // Created only once and reused by create(), refreshCustom() and validate(), so they all
        // act on the same chooser.
        if (null == currentDate)
        {
            // create the <code>WDateChooser</code>, and set all its initial
            // values.
            currentDate = new WDateChooser(getModel().getCurrentESSDate());
            currentDate.setID(DATECHOOSER_ID);
            currentDate.setLabel(getPage().getString("RLB_ESS_UNITS_CONFIGURE_DATETIME_CURRENTDATE"));

            // Set the required attributes on the date picker.
            AStyleInfo style = new BaseDateChooserStyleInfo();

            style.setStyleValue("font-size", "10pt");
            style.setStyleValue("inp3", "font-size", "10pt");

            currentDate.setStyleInfo(style);
            currentDate.setSelectedDate(getModel().getCurrentESSDate());
            DateFormat dateFormat = currentDate.getDateFormat(getPage().getLocale());
            // The text is set along with the selection because validate() parses this text.
            currentDate.setText(dateFormat.format(currentDate.getCurrentDate()));

            currentDate.setStatus(1);

            currentDate.addValidator(new MessageRequiredValidator(this)); // this
                                                                          // date
                                                                          // cannot
                                                                          // be
                                                                          // NULL

            LogUtilities.log(this, "getCurentDate()", ""
                             + currentDate.getStyleInfo());
        }

        LogUtilities.logExit(this, "getCurentDate()", null);
        return currentDate;
    }

    /**
     * This method allows the user to choose the time
     */
    protected WTimeChooser getCurrentTime()
    {
        // Log the method invocation and parameters
        LogUtilities.logEntry(this, "getCurrentTime()", null);

        // create the <code>WTimeChooser</code> if it has not been created
        // and set all its initial values
        if (null == currentTime)
        {
            currentTime = PsUtilities
                  .createTimeChooser(TIMECHOOSER_ID,
                                     getPage().getString("RLB_ESS_UNITS_CONFIGURE_DATETIME_CURRENTTIME"));

            // Set the required attributes on the time picker.
            AStyleInfo style = currentTime.getStyleInfo();

            // The style can be null; styling is then skipped, but the chooser is still set up.
            if (null != style)
            {
                style.setStyleValue("font-size", "10pt");
                style.setStyleValue("inp3", "font-size", "10pt");
                currentTime.setStyleInfo(style);
            }

            currentTime.setCurrentTime(getModel().getCurrentESSTime());
            SimpleDateFormat dateFormat = new SimpleDateFormat("h:m:s a");
            // The initial text uses the 12-hour pattern that validate() tries first.
            currentTime.setText(dateFormat.format(getModel().getCurrentESSTime()));
            currentTime.setStatus(1);

            currentTime.addValidator(new MessageRequiredValidator(this)); // this
                                                                          // time
                                                                          // cannot
                                                                          // be
                                                                          // NULL

            LogUtilities.log(this, "getCurrentTime()", ""
                             + currentTime.getStyleInfo());
        }
        LogUtilities.logExit(this, "getCurrentTime()", null);
        return currentTime;
    }

    /**
     * Returns the main vertical <code>WBoxLayout</code> that is used to
     * hold the GUI components.
     *
     * @return a vertical box layout
     */
    protected WBoxLayout getMainLayout()
    {
        // log the parameters
        LogUtilities.logEntry(this, "getMainLayout()", null);

        if (mainLayout == null)
        {
            mainLayout = new WBoxLayout("vertical");
            // A gap of 20 separates the date and time row from the time zone box.
            mainLayout.setGap(20);
        }
        LogUtilities.logExit(this, "getMainLayout()", null);
        return mainLayout;
    }

    /**
     * Returns a combo box to contain the set of time zones.
     *
     * @return <code>WComboBox</code> with the time zones
     */
    protected WComboBox getTimeZone() throws ConsoleException
    {
        // log the parameters
        LogUtilities.logEntry(this, "getTimeZone()", null);

        // The combo box shares the model's time zone model, and apply() maps the selected index
        // back through that model. The list order and the index must therefore agree.
        if (null == timeZone)
        {
            timeZone = PsUtilities
                  .createComboBox(TIMEZONE_ID,
                                  getPage().getString("RLB_ESS_UNITS_CONFIGURE_DATETIME_TIMEZONE"),
                                  getModel().getTimeZoneModel());

            timeZone.setStatus(1);

            LogUtilities.log(this, "getTimeZone()", ""
                             + timeZone.getStyleInfo());
        }

        LogUtilities.logExit(this, "getTimeZone()", null);
        return timeZone;

    }

    /**
     * Records the identifier of the message that tells the user to type a value
     * for the <code>CurrentDate</code> component
     */
    private void setRequiredDateMsgID(String msgID)
    {
        LogUtilities.logEntry(this, "setRequiredDateMsgID()", null);

        requiredDateMsgID = msgID;

        LogUtilities.logExit(this, "setRequiredDateMsgID()", null);
    }

    /**
     * Returns the indentifier of the message that tell the user to type a value
     * for the <code>CurrentDate</code> component
     */
    private String getRequiredDateMsgID()
    {
        LogUtilities.log(this, "getRequiredDateMsgID()", null);
        return requiredDateMsgID;
    }

    /**
     * Records the identifier of the message that tells the user to type a value
     * for the <code>CurrentTime</code> component
     */
    private void setRequiredTimeMsgID(String msgID)
    {
        LogUtilities.logEntry(this, "setRequiredTimeMsgID()", null);

        requiredTimeMsgID = msgID;

        LogUtilities.logExit(this, "setRequiredTimeMsgID()", null);
    }

    /**
     * Returns the indentifier of the message that tell the user to type a value
     * for the <code>CurrentTime</code> component
     */
    private String getRequiredTimeMsgID()
    {
        LogUtilities.logEntry(this, "getRequiredTimeMsgID()", null);
        return requiredTimeMsgID;
    }
}

// end of class EssUnitConfigureDateAndTimeTab
