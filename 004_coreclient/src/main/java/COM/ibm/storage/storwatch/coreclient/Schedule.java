package COM.ibm.storage.storwatch.coreclient;

import COM.ibm.storage.net.URLCode;

import com.ibm.webexec.herald.WorkAreaApplet;
import com.ibm.webrunner.widget.DatePicker;

import java.applet.AppletContext;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.List;
import java.awt.Panel;
import java.awt.Point;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.NoSuchElementException;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.TimeZone;

/**
 * Applet panel for creating or editing a scheduled task. It is filled from applet parameters sent
 * by the manager panel. On Finish it validates the fields into a Properties set and opens the
 * servlet URL built from them in the "bottom" frame.
 */
public class Schedule extends WorkAreaApplet 
                      implements ItemListener, ActionListener {

  // GridBagLayout (constraints) for my panel
  private GridBagLayout layout;
  private GridBagConstraints constraints;
  private GridBagConstraints constraintsA; // separate one for asterisks

  // Text fields
  private TextField taskIdEF;
  private TextField taskDesEF;
  private TextField everyEF;
  private TextField startDateEF;   // not displayed; only display DatePicker
  private TextField startTimeEF;
  private TextField expireDateEF;  // not displayed; only display DatePicker; 
  private TextField cycleLengthEF;
  private TextField windowLengthEF;

  // DatePicker for StartDate
  private DatePicker startDP;

  // DatePicker for ExpireDate
  private DatePicker expireDP;

  // Radio buttons; checkboxes 
  private CheckboxGroup cbg;
  private Checkbox onetimeRB;
  private Checkbox everynRB;
  private Checkbox dayweekRB;
  private Checkbox daymonthRB;
  private Checkbox privateCB;
  private Checkbox traceCB;
  private Checkbox neverExpireCB;

  // Buttons 
  private Button backButton;
  private Button submitButton;
  private Button cancelButton;

  // Labels
  private Label taskIdLabel;
  private Label taskDesLabel;
  private Label dayLabel;
  private Label everyLabel;
  private Label startDateLabel;
  private Label startTimeLabel;
  private Label expireDateLabel;

  private Label startDateFormatLabel;
  private Label startTimeFormatLabel;
  private Label expireDateFormatLabel;
  private Label windowLengthLabel;
  private Label cycleLengthLabel;
  private Label windowLengthFormatLabel;
  private Label cycleLengthFormatLabel;

  // List
  private List daylist;

  // Label for output when changing panels
  private Label taskIdNotEF;

  // Resource bundle for my labels, etc.
  ResourceBundle rb;

  // Locale 
  private Locale locale;

  // misc strings
  private String interval;
  private String isNew;
  private String dayString;
  private String mgrDate;
  private String mgrTime;
  private String bckPanel;
  private String cancelPanel;
  private String finishPanel;  // value of hidden field in html for finish panel
  private String finishButton;  // text of finish button (Schedule or Submit)
  private String monthString;
  private String weekString;
  private boolean isRepeated = false;
  private String localNEVEREXPIRESTRING; // for localized bckend date pattern
  private Date neverExpireDate;

  // original TaskID (for updates)
  private String originalTaskID;

  // For comparison purposes (will be updated by DatePicker calendar below)
  Calendar schedCal = Calendar.getInstance();
  Calendar expireCal = Calendar.getInstance();

  // Calendar for time manager started
  Calendar mgrCal = Calendar.getInstance();

  // Calendar for neverExpireDate
  Calendar neverExpireCal = Calendar.getInstance();

  // asterisks. types of errors cause 	one or more asterisks to be displayed
  Label taskidReqAsterisk    = new Label(" ");
  Label descReqAsterisk      = new Label(" ");
  Label startReqAsterisk     = new Label(" ");
  Label expireReqAsterisk    = new Label(" ");
  Label numDaysReqAsterisk   = new Label(" ");
  Label numDaysReqListAsterisk   = new Label(" ");
  Label rowBlank3      = new Label(" "); // for alignment
  Label rowBlank4      = new Label(" "); // for alignment
  Label timeBegReqAsterisk   = new Label(" ");
  Label timeEndReqAsterisk   = new Label(" ");
  Label sampleReqAsterisk    = new Label(" ");
  Label beforeTraceReqAsterisk    = new Label(" ");
    
  // Validation
  private static final boolean VALID = true;
  private static final boolean INVALID = false;
  private static final boolean REQUIRED = true;
  private static final boolean OPTIONAL = false;
  final String ONETIME_TASK = "ONE";
  final String DAY_OF_WEEK_TASK = "DWK";
  final String DAY_OF_MONTH_TASK = "DMO";
  final String EVERY_N_DAYS_TASK = "EVN";
  private static final String BLANK = " ";
  private static final String COLON = ":";
  private static final String SLASH = "/";
  private static final String COMMA = ",";

  /**
   * One flag per day-list item, Y or N. Day-of-month uses all 32 (days 1 to 31, then last of month
   * at index 31). Day-of-week uses only the first 7.
   */
  private static final String N_STRING =
            "NNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNN"; // 32 N's
  private static final    String DAY_STRING =
            "NNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNN"; // 32 N's
  private static final    char YCHAR = 'Y';
  private static final    char NCHAR = 'N';

  // Never-expire date (MM/DD/YYYY)
  private static final String NEVEREXPIRESTRING = "01/01/9999"; // NOT localized

  // frame the servlet response is shown in
  private static final String returnFrame = "bottom";

  // Lengths for text fields
  private static final int TASKLENGTH = 10;
  private static final int DESCRIPTIONLENGTH = 40;

  // for showing location of invalid data, etc.
  static Point loc;

  // copyright statement
  private static final String copyright = "(c) Copyright Example Software Ltd. 1999";
  /**
   * Static, so these formats are shared by all instances of the applet.
   */
  static SimpleDateFormat internalFormat, dateFormat, timeFormat, expireDateFormat;

  // standard init() for applet
  public void init() {
    locale = Locale.getDefault();
    rb = ResourceBundle.getBundle(
          "COM.ibm.storage.storwatch.coreclient.myResource", locale);

    // parameter from Manager to indicate new verus existing entry
    isNew = getParameter("isNew"); // Y or N
    mgrDate = getParameter("mgrDate");        // from manager panel
    mgrTime = getParameter("mgrTime");        // from manager panel
    bckPanel = getParameter("bckPanel");      // from manager panel
    cancelPanel = getParameter("cancelPanel");// from manager panel
    finishPanel = getParameter("finishPanel");// from manager panel
    finishButton = getParameter("finishButton");// from manager panel
  
    if (finishButton == null) {
      finishButton = rb.getString("Finish.button");
    }
  
    String isRepeatedCheck = getParameter("isRepeated");      // from manager panel
    String passedStartDate = getParameter("startDate");

    timeFormat = new SimpleDateFormat(rb.getString("Time.pattern"));

    // Only an exact "Y" turns this on. The window and cycle fields exist only then, and
    // checkForBlanks and validateRepeated read them only under the same flag.
    if (isRepeatedCheck == null) {
      isRepeated = false;
    } else {
      if (isRepeatedCheck.equals("Y")) {
        isRepeated = true;
      } else {
        isRepeated = false;
      }
    }
    
    // 04/28/99 (MMddyyyy) for en_US vs. 28.04.1999 (ddMMyyyy) for en_UK
    String passedDatePattern = getParameter("datePattern");
    if (passedDatePattern == null) {
      passedDatePattern = rb.getString("Date.pattern");
    }

    // mgrDate must parse with passedDatePattern and a four-digit year. A null result would make
    // setTime throw here.
    Date mgrDateObject = convertStringToDate(mgrDate, passedDatePattern);
    mgrCal.setTime(mgrDateObject);

    // localNEVEREXPIRESTRING is NEVEREXPIRESTRING converted to the
    // localized, back-end pattern
    expireDateFormat = new SimpleDateFormat(passedDatePattern);
    expireDateFormat.setLenient(false);

    // Gives the never-expire date in the back-end pattern. Any pattern using "/" between day and
    // month reads "01/01/9999" the same way, since both fields are 01. Other separators fail the
    // strict parse and fall through to the catch.
    try {
      neverExpireDate = expireDateFormat.parse(NEVEREXPIRESTRING);
      localNEVEREXPIRESTRING = expireDateFormat.format(neverExpireDate);
    } catch (ParseException e) {
      // fall back to the unlocalized string
      localNEVEREXPIRESTRING = NEVEREXPIRESTRING;
      neverExpireDate = new SimpleDateFormat("MM/dd/yyyy").parse(NEVEREXPIRESTRING, new ParsePosition(0));
    }

    System.out.println("localNEVEREXPIRESTRING: " + localNEVEREXPIRESTRING);
    System.out.println("NEVEREXPIRESTRING: " + NEVEREXPIRESTRING);

    initWorkAreaApplet();

    // set up layout for page
    layout = new GridBagLayout();
    constraints = new GridBagConstraints();
    this.setLayout(layout);
    constraints.fill = GridBagConstraints.NONE;
    constraints.weightx = 1.0;
    constraints.weighty = 1.0;
    constraints.anchor = GridBagConstraints.WEST; // left
    constraintsA = new GridBagConstraints();  // for asterisks
    constraintsA.fill = GridBagConstraints.NONE;
    constraintsA.weightx = 1.0;
    constraintsA.weighty = 1.0;
    constraintsA.anchor = GridBagConstraints.EAST;
    constraintsA.ipadx = -6; // decrease space bet. asterisk and text box

    // for alignment in layout
    Insets myInsetIndent = new Insets(0, 10, 0, 0);
    Insets myInsetIndent2 = new Insets(0, 20, 0, 0);
    Insets myInsetIndent3 = new Insets(0, 30, 0, 0);
    Insets noInset = new Insets(0, 0, 0, 0);

    // create fonts for headers
    Font boldFont = new Font("SanSerif", Font.BOLD, 12);
    Font labelFont = new Font("SanSerif", Font.BOLD | Font.ITALIC, 12);

    // set red
    taskidReqAsterisk.setForeground(Color.red);
    descReqAsterisk.setForeground(Color.red);
    startReqAsterisk.setForeground(Color.red);
    expireReqAsterisk.setForeground(Color.red);
    numDaysReqAsterisk.setForeground(Color.red);
    numDaysReqListAsterisk.setForeground(Color.red);
    timeBegReqAsterisk.setForeground(Color.red);
    timeEndReqAsterisk.setForeground(Color.red);
    sampleReqAsterisk.setForeground(Color.red);

    // "Task ID"
    taskIdLabel = new Label(rb.getString("TaskId.header"));
    add(taskIdLabel, constraints, 1,1);
    // Put asterisk only if blank
    add(taskidReqAsterisk, constraintsA, 1,1);
    
    // isNew must be present; only "N" is treated as an existing task. For that case the ID can't
    // be edited.
    if (isNew.equals("N")) {
      originalTaskID = getParameter("taskId");  // from manager panel
      taskIdNotEF = new Label(originalTaskID);
      add(taskIdNotEF, constraints, 0,1);
    } else {
      // taskId and desc are required parameters, since trim is called on them directly.
      String taskIdParam = getParameter("taskId").trim();  // from manager panel
      if (taskIdParam.length() == 0) {
        taskidReqAsterisk.setText("*");
      }
      taskIdEF = new TextField(taskIdParam, TASKLENGTH);
      add(taskIdEF, constraints, 0,1);
    }

    taskDesLabel = new Label(rb.getString("Desc.header"));
    add(taskDesLabel, constraints, 1,1);
    add(descReqAsterisk, constraintsA, 1,1);
    
    String descArg = getParameter("desc").trim();  // from manager panel
    if (descArg.length() == 0) {
      descReqAsterisk.setText("*");
    }
    taskDesEF = new TextField(descArg, DESCRIPTIONLENGTH);
    add(taskDesEF, constraints, 0,1);

    // calendar header
    Label calHeader = new Label(rb.getString("CalInfo.header"));
    calHeader.setFont(boldFont);
    add(calHeader, constraints, 0,1);

    // If start date is before the manager date, then set it to the
    // manager date
    if (isNew.equals("N")) {
      Date tempStartDateObject = convertStringToDate(passedStartDate, passedDatePattern);
      Calendar tempStartDate = Calendar.getInstance();
      tempStartDate.setTime(tempStartDateObject);
      if (tempStartDate.before(mgrCal)) {
        passedStartDate = mgrDate;
      }
    }  

    // Start Date
    startDateLabel = new Label(rb.getString("StartDate.header"));
    constraints.insets = myInsetIndent;
    add(startDateLabel, constraints, 1,1);
    constraints.insets = noInset;
    add(startReqAsterisk, constraintsA, 1,1);
    // set default date to the originating date from the time manager panel
    String passedTZ = getParameter("timeZone"); // from manager panel
  
    TimeZone tz = TimeZone.getTimeZone(passedTZ);
    startDP = new DatePicker(tz);
    // 04/28/99 for en_US vs. 28.04.1999 (ddMMyyyy) for en_UK
    startDP.setDateFormatString(passedDatePattern);

    startDP.setDateString(passedStartDate);
    add(startDP, constraints, 2,1);

    // format label for localized date pattern
    String passedLocalDatePattern = getParameter("LocalDatePattern");
    if (passedLocalDatePattern == null) {
      passedLocalDatePattern = rb.getString("Date.label");
    }

    String dateFormatString = "(" + passedLocalDatePattern + ")";
    startDateFormatLabel = new Label(dateFormatString);
    add(startDateFormatLabel, constraints, 0,1);
    
    // start expire date section of panel
    constraints.insets = myInsetIndent2;
    Label expireDateHeader = new Label(rb.getString("ExpireDate.header"));
    expireDateHeader.setFont(boldFont);
    add(expireDateHeader, constraints, 0,1);
    String expireDateString = getParameter("expireDate");// from manager panel

    System.out.println("expireDateString: " + expireDateString);
    
    Date passedExpireDateObject = convertStringToDate(expireDateString, passedDatePattern);

    // convertStringToDate returns null if expire date invalid
  
    expireDateString = (passedExpireDateObject == null) ? "null" : expireDateFormat.format(passedExpireDateObject);
   
    System.out.println("expireDateString: " + expireDateString);
  
    // Checked for every new task, and for an existing task whose expire date equals the
    // never-expire date in the back-end pattern.
    neverExpireCB = new Checkbox("Never expire      -or-"); // blanks for spacing 
    if (isNew.equals("Y")) {
      neverExpireCB.setState(true);
    } else {
      if (expireDateString.equals(localNEVEREXPIRESTRING)) {
        neverExpireCB.setState(true);
      }
    }
    neverExpireCB.addItemListener(this);
    constraints.insets = myInsetIndent3;
    add(neverExpireCB, constraints, 0,1);
    constraints.insets = noInset;
    Label neverExpireLabel = new Label(rb.getString("DoNotRun.header"));
    constraints.insets = myInsetIndent3;
    add(neverExpireLabel, constraints, 1,1);
    constraints.insets = noInset;
    add(expireReqAsterisk, constraintsA, 1,1);
    expireDP = new DatePicker(tz);
    expireDP.setDateFormatString(passedDatePattern);
    add(expireDP, constraints, 2,1); 
    Calendar defaultExpDate = Calendar.getInstance();
   
    // With never-expire on, the picker still holds a valid default of the day after the start date
    // (04/28/1999 becomes 04/29/1999), but stays disabled.
    if (isNew.equals("Y") || (expireDateString.equals("null")) ||
                    (expireDateString.equals(localNEVEREXPIRESTRING))) {
      // default expire date will be one day after start date,
      // b/c expdate must be after start date
      ParsePosition p = new ParsePosition(0);
      defaultExpDate.setTime(expireDateFormat.parse(passedStartDate, p));
      defaultExpDate.add(Calendar.DATE, 1);
      Date defaultExpDateObject = defaultExpDate.getTime();
      String defaultExpDateString =
             expireDateFormat.format(defaultExpDateObject);

      expireDP.setDateString(defaultExpDateString);
      //  disable the field:
      expireDP.setEnabled(false);
    } else {
      // defaultExpDate holds expire date passed from timemanager
      defaultExpDate.setTime(passedExpireDateObject);
      // is mgrCal equal to or after defaultExpDate? then default to the
      // day after the manager date
      if (mgrCal.equals(defaultExpDate)) {
        defaultExpDate.setTime(mgrDateObject);
        defaultExpDate.add(Calendar.DATE, 1);
        Date defaultExpDateObject = defaultExpDate.getTime();
        expireDateString = expireDateFormat.format(defaultExpDateObject);
      } else if (mgrCal.after(defaultExpDate)) {
        defaultExpDate.setTime(mgrDateObject);
        defaultExpDate.add(Calendar.DATE, 1);
        Date defaultExpDateObject = defaultExpDate.getTime();
        expireDateString = expireDateFormat.format(defaultExpDateObject);
      } 
      expireDP.setDateString(expireDateString);
    }
    expireDateFormatLabel = new Label(dateFormatString);
    add(expireDateFormatLabel, constraints, 0,1);

    //  schedule repeats section (type of task) of panel
    constraints.insets = myInsetIndent2;
    Label schedRepeatsHeader =
          new Label(rb.getString("ScheduleRepeats.header"));
    schedRepeatsHeader.setFont(boldFont);
    add(schedRepeatsHeader, constraints, 0,1);

    constraints.insets = noInset;
    // set default repeat time scheme from time manager panel...
    interval = getParameter("intervalType"); // from manager panel

    // dayString is a required parameter. The interval checks below replace weekString or
    // monthString with it, depending on the task type.
    dayString = getParameter("dayString"); // from manager panel
    
    if (dayString.length() == 0) {
      monthString = N_STRING;
      weekString = N_STRING;
    }
     
    if (interval == null) {
      interval = ONETIME_TASK;
    }

    boolean isOneTimeTask = false;
    boolean isEveryNDaysTask = false;
    boolean isDayOfWeekTask = false;
    boolean isDayOfMonthTask = false;

    // For a known interval code, exactly one of the four flags is set. The string for the other
    // day type gets 32 N's.
    if (interval.equals(ONETIME_TASK)) {
      isOneTimeTask = true;
      monthString = N_STRING;
      weekString = N_STRING;
    }
    if (interval.equals(EVERY_N_DAYS_TASK)) {
      isEveryNDaysTask = true;
      monthString = N_STRING;
      weekString = N_STRING;
    }
    if (interval.equals(DAY_OF_WEEK_TASK)) {
      isDayOfWeekTask = true;
      weekString = dayString;
      monthString = N_STRING;
    }
    if (interval.equals(DAY_OF_MONTH_TASK)) {
      isDayOfMonthTask = true;
      monthString = dayString;
      weekString = N_STRING;
    }
    System.out.println("monthString in init: " + monthString);
    System.out.println("weekString in init: " + weekString);

    // radiobutton(s) following 'Scheduling Repeats'
    cbg = new CheckboxGroup();

    // these are the picks for repeats available.  only 1 can be selected
    onetimeRB = new Checkbox(rb.getString("OneTime.rb"),
                               cbg, isOneTimeTask);
    everynRB = new Checkbox(rb.getString("Every.rb"),
                               cbg, isEveryNDaysTask);
    dayweekRB = new Checkbox(rb.getString("DayOfWeek.rb"),
                               cbg, isDayOfWeekTask);
    daymonthRB = new Checkbox(rb.getString("DayOfMonth.rb"),
                               cbg, isDayOfMonthTask);

    onetimeRB.addItemListener(this);
    everynRB.addItemListener(this);
    dayweekRB.addItemListener(this);
    daymonthRB.addItemListener(this);

    Panel rbPanel = new Panel();
    rbPanel.setLayout(new GridLayout(4,1)); // one column of four rows
    rbPanel.add(onetimeRB);
    rbPanel.add(everynRB);
    rbPanel.add(dayweekRB);
    rbPanel.add(daymonthRB);
    constraints.insets = myInsetIndent3;
    add(rbPanel, constraints, 1, 4);
    constraints.insets = noInset;

    // put asterisk for app error if the tasks are invalid...
    Panel asterPanel = new Panel();
    asterPanel.setLayout(new GridBagLayout());
    GridBagConstraints pconstraints = new GridBagConstraints();
    pconstraints.gridx = 0;
    pconstraints.gridy = 0;
    pconstraints.gridwidth = 1;
    pconstraints.gridheight = 1;
    pconstraints.ipadx = -6; // decrease space bet. asterisk and text box
    pconstraints.anchor = GridBagConstraints.NORTHEAST;
    asterPanel.add(numDaysReqAsterisk, pconstraints);
    pconstraints.gridy = 1;
    pconstraints.anchor = GridBagConstraints.EAST;
    pconstraints.gridheight = 1;
    asterPanel.add(numDaysReqListAsterisk, pconstraints);
    pconstraints.gridy = 2;
    asterPanel.add(rowBlank3, pconstraints);
    pconstraints.gridy = 3;
    asterPanel.add(rowBlank4, pconstraints);
    constraints.anchor = GridBagConstraints.EAST;
    add(asterPanel, constraints, 1, 4);
    constraints.anchor = GridBagConstraints.WEST; 

    // panel for every day selections
    Panel everyListPanel = new Panel();
    everyListPanel.setLayout(new GridBagLayout());
    GridBagConstraints sconstraints = new GridBagConstraints();

    // text field for this..even when they pick day of week, will maintain this
    String defEvery = getParameter("everyNth");
    if (defEvery == null || defEvery.length() == 0) {
      defEvery = "1";
    }
    everyEF = new TextField(defEvery, 3);
    if (isEveryNDaysTask) { 
      everyEF.setEnabled(true);
    } else {
      everyEF.setEnabled(false);
    }
    sconstraints.gridx = 0;
    sconstraints.gridy = 0;
    sconstraints.gridwidth = 1;
    sconstraints.gridheight = 3;
    sconstraints.gridy = 3;
    constraints.insets = myInsetIndent;
    everyListPanel.add(everyEF, sconstraints);
    constraints.insets = noInset;
    everyLabel = new Label(rb.getString("everyLabel"));
    sconstraints.gridx = 1;
    sconstraints.gridheight = 1;
    sconstraints.gridwidth = 0;
    everyListPanel.add(everyLabel, sconstraints);

    // list of days, filled for day of week or day of month tasks
    daylist = new List(5,true); // 5 visible rows, multiple selection

    // The day list is filled only for day-of-week and day-of-month tasks.
    if (isDayOfWeekTask) {
      handleDayOfWeekRB(rb, everyEF, daylist);
    }
    if (isDayOfMonthTask) {
      handleDayOfMonthRB(rb, everyEF, daylist);
    }
    sconstraints.gridx = 0;
    sconstraints.gridy = 4;
    sconstraints.gridwidth = 2;
    sconstraints.gridheight = 5;
    everyListPanel.add(daylist, sconstraints);
    add(everyListPanel, constraints, 0, 5);

    Label timingHeader = new Label(rb.getString("Timing.header"));
    timingHeader.setFont(boldFont);
    add(timingHeader, constraints, 0,1);

   
    startTimeLabel = new Label(rb.getString("StartTime.header"));
    constraints.insets = myInsetIndent;
    add(startTimeLabel, constraints, 1,1);
    constraints.insets = noInset;
    add(timeBegReqAsterisk, constraintsA, 1,1);
    
    String defStartTime = getParameter("startTime");  // from manager panel
    // parameter is already in format of the manager panel
    startTimeEF = new TextField(defStartTime, TASKLENGTH);

    add(startTimeEF, constraints, 1, 1);

    startTimeFormatLabel = new Label(rb.getString("TimeFormat.label"));
    add(startTimeFormatLabel, constraints, 0,1);

    // start timing-window section
    String windowLengthToChange;
    if (isRepeated) {
      Label performanceHeader = new Label(rb.getString("Performance.header"));
      performanceHeader.setFont(boldFont);
      constraints.insets = myInsetIndent2;
      add(performanceHeader, constraints, 0,1);
      constraints.insets = noInset;
     
      windowLengthLabel = new Label(rb.getString("WindowLength.header")); // length of time in which a task runs to completion during a cycle
      constraints.insets = myInsetIndent3;
      add(windowLengthLabel, constraints, 1,1);
      constraints.insets = noInset;
      add(timeEndReqAsterisk, constraintsA, 1,1);
    
      // windowLength is the length in minutes.  We use window as an
      // end time
      Date startTimeForWindowObject = convertStringToTime(getParameter("startTime"));
      Calendar startTimeForWindowCal = Calendar.getInstance();
      startTimeForWindowCal.setTime(startTimeForWindowObject);
      startTimeForWindowCal.add(Calendar.MINUTE, 
              Integer.valueOf(getParameter("windowLength").trim()).intValue());
      Date windowEndTimeDate = startTimeForWindowCal.getTime();
      SimpleDateFormat newTimeFormat =
            new SimpleDateFormat(rb.getString("Time.pattern"));
      windowLengthToChange = newTimeFormat.format(windowEndTimeDate);
      windowLengthEF = new TextField(windowLengthToChange, TASKLENGTH);
      add(windowLengthEF, constraints, 1, 1);
      windowLengthFormatLabel = new Label(rb.getString("TimeFormat.label"));
      add(windowLengthFormatLabel, constraints, 0,1);

      cycleLengthLabel = new Label(rb.getString("CycleLength.header"));
      constraints.insets = myInsetIndent3;
      add(cycleLengthLabel, constraints, 1,1);
      constraints.insets = noInset;
      add(sampleReqAsterisk, constraintsA, 1,1);
    
      cycleLengthEF = new TextField(getParameter("cycleLength"), TASKLENGTH); // from manager panel
      add(cycleLengthEF, constraints, 1, 1);
      cycleLengthFormatLabel = new Label(rb.getString("integer.header"));
      add(cycleLengthFormatLabel, constraints, 0,1);

    }
 
    // checkbox for private flag
    privateCB = new Checkbox(rb.getString("Private.cb"));
    // private and trace are required parameters. Only "Y" checks the box.
    if (getParameter("private").equals("Y")) { // from manager panel
      privateCB.setState(true);
    }
    add(privateCB, constraints, 1,1);

    // separator for checkbox private
    add(beforeTraceReqAsterisk, constraintsA, 1,1);
    
    // checkbox for Trace flag
    traceCB = new Checkbox(rb.getString("Trace.cb"));
    if (getParameter("trace").equals("Y")) { // from manager panel
      traceCB.setState(true);
    }
    add(traceCB, constraints, 1,1);

    // setup bottom panel for buttons
    Panel buttonPanel = new Panel();

    // Must be present; the value "no" hides the Back button.
    if (!bckPanel.equals("no")) {  // then show back button
      backButton = new Button(rb.getString("Back.button"));
      backButton.addActionListener(this);
      buttonPanel.add(backButton);
    }
 
    // finish button label comes from the manager panel
    submitButton = new Button(finishButton);
    submitButton.addActionListener(this);
    buttonPanel.add(submitButton);

    // cancel button
    cancelButton = new Button(rb.getString("Cancel.button"));
    cancelButton.addActionListener(this);
    buttonPanel.add(cancelButton);
    add(buttonPanel, constraints, 2,1);
  }

  // conditionally manage incoming ItemEvent
  public void itemStateChanged(ItemEvent e) {
    // A Checkbox reports its label as the item, so events are told apart by comparing labels with
    // bundle strings. Every label must equal its bundle entry.
    String lbl = null;
    lbl = ((e.getItem()).toString());
    // Five possible event types for this panel:
    //   NeverExpire.cb  DAYOFWEEK_RB  DAYOFMONTH_RB EVERYN_RB ONETIME_RB
    if (e.getStateChange() == ItemEvent.SELECTED) {
      if (lbl.equals(rb.getString("NeverExpire.cb"))) {
        expireDP.setEnabled(false);
      } else if (lbl.equals(rb.getString("OneTime.rb"))) {
        handleOneTimeRB(everyEF, daylist);
      } else if (lbl.equals(rb.getString("Every.rb"))) {
        handleEveryRB(everyEF, daylist);
      } else if (lbl.equals(rb.getString("DayOfWeek.rb"))) {
          // The list is rebuilt from the flags loaded at init, so picks made before switching
          // types are not carried over.
          handleDayOfWeekRB(rb, everyEF, daylist);
          dayString = weekString;
      } else if (lbl.equals(rb.getString("DayOfMonth.rb"))) {
          handleDayOfMonthRB(rb, everyEF, daylist);
          dayString = monthString;
      }
    }
    // Any deselection re-enables the expire picker unless never-expire is still checked.
    if (e.getStateChange() == ItemEvent.DESELECTED) {
      if (!neverExpireCB.getState()) { 
        expireDP.setEnabled(true);
      }
    }
  }

  public static void main () {
  }

  // once the applet is loaded, start it
  public void start () {
  }

  // when the applet finishes, stop it
  public void stop() { 
  }

  // this is a catch-all for validation.  if anything invalid, don't
  // even bother checking further
  public void actionPerformed (ActionEvent e) {
    // The finish checks run in a fixed order, and each one runs only while all earlier ones
    // passed, so only the first failure's message is set. validateDates must run before
    // validateTime, because it sets schedCal and resets mgrCal, and validateTime compares those
    // two.
    boolean result = VALID;

    Properties prop = new Properties ();
    prop.put ("request", getParameter ("uiProcessor"));
    prop.put ("param", getParameter ("param"));
    prop.put ("isNew", isNew);
    prop.put ("creator", getParameter ("creator"));

    // repeating the declarations here to be extra, extra sure we get
    // the right date pattern for this user.
    
    String thisParam, thisDatePattern;
    thisParam = "DatePattern";
    thisDatePattern = getParameter(thisParam);
    
    if (thisDatePattern == null) {
      thisDatePattern = rb.getString("Date.pattern");
    }
   
    String command = e.getActionCommand ();
    URL url = null;

    // check each arg for valid values
    // no validation if user hits "Back" or "Cancel" button
    if (command.equals (finishButton)) {
      // Only updates the red asterisks; it does not change result.
      checkForBlanks(prop);
      // assume valid, then prove wrong wherever necessary
      
      if (isNew.equals("N")) {
        // An existing task's ID is shown as a label, not a field, so the ID received at init is
        // sent back.
        prop.put("TaskId", originalTaskID);
        result = VALID;
      } else {
        result = validateID(prop);
      }

      // description, start date, expire date and time, everyN are required,
      // everyN could be blank if days are picked
      // don't need to validate radio buttons, done by z-order
      if (result) {
        result = validateDescription(prop);
      }
      if (result) {
        result = validateDates(prop, thisDatePattern);
      }
      if (result) {
        result = validateTime(prop);
      }
      if (result) {
        result = validateInterval(prop);
      }
      if (result & isRepeated) {
        result = validateRepeated(prop);
      }
      if (result == VALID) {
        prop.put ("panel", finishPanel);
        // checkboxes
        if (privateCB.getState()) {
          prop.put ("Private", "Y"); 
        } else {
          prop.put ("Private", "N"); 
        }
        if (traceCB.getState()) {
          prop.put ("Trace", "Y"); 
        } else {
          prop.put ("Trace", "N"); 
        }
      }
    } else  if (command.equals (rb.getString ("Cancel.button"))) {
      prop.put ("panel", cancelPanel);
    } else {
      if (command.equals (rb.getString ("Back.button"))) {
        prop.put ("panel", bckPanel);
      }
    }
    // Back and Cancel leave result VALID, so they post without any field validation.
    if (result == VALID) { // ok so far, try to link to servlet
      System.out.println ("building URL");
      URL codeBase = getCodeBase ();
      StringBuffer sb = new StringBuffer ();
      sb.append (codeBase.getProtocol ()).append ("://");
      sb.append (codeBase.getHost ());
      sb.append (":").append (codeBase.getPort ());
      sb.append ("/servlet/StorWatch?");
      String baseUrl = sb.toString ();
      String queryString = URLCode.genQueryString (prop);
      String urlRequest = new StringBuffer (baseUrl)
            .append (queryString).toString ();
      try {
        url = new URL (urlRequest);
      } catch (MalformedURLException me) {
        //ignore for now
      }
      AppletContext context = getAppletContext ();
      context.showDocument (url, returnFrame);
    } 
  }  // end actionPerformed
 
  // place component at the next relative cell with the given span
  public void add (Component component, GridBagConstraints constraints, 
        int gridwidth, int gridheight) {
    constraints.gridx = GridBagConstraints.RELATIVE;
    constraints.gridy = GridBagConstraints.RELATIVE;
    constraints.gridwidth = gridwidth;
    constraints.gridheight = gridheight;
    add (component, constraints);
  }
  
  // split input at delim and store each token as an int
  public static boolean convertArrayInt(String inputForConversion,
                    String delim, int[] arrayToFill) {
    boolean validArgs;
    validArgs = true;
    StringTokenizer st = new StringTokenizer(inputForConversion, delim);
    int nst = st.countTokens();
    try {
      for (int i = 0; i < nst; i++) {
        String token = (st.nextToken()).trim();
        arrayToFill[i] = Integer.valueOf(token).intValue();
      }
    } catch (NumberFormatException e) {
      validArgs = false;
    } catch (NoSuchElementException e) {
      validArgs = false;
    }
    return (validArgs);
  }

  // THERE IS NO VALIDATION OF INPUT TO THIS ROUTINE!!!
  public static long convertIntervalDateToTime(Locale lcl,
               ResourceBundle frb, long startDateLong,
               byte inputType,
               int intervalValue) { 
    // add intervalValue units of the inputType calendar field
    SimpleDateFormat dfTemp =
      (SimpleDateFormat)DateFormat.getDateInstance(DateFormat.SHORT, lcl);
    dfTemp.getCalendar().setTime(new Date(startDateLong));
    dfTemp.getCalendar().add(inputType, intervalValue);
    Date nextDate = dfTemp.getCalendar().getTime();
    return(nextDate.getTime());
  }

  // Strict parse with the given pattern; rejects unexpected trailing text
  // and years shorter than four digits. Returns null if invalid.
  public Date convertStringToDate(String input, String localDatePattern) {
   
    Date dateObject = null;
    Date defaultInputDateObject;
    boolean assumeStandard = true;

    SimpleDateFormat passedSDF =
        new SimpleDateFormat(localDatePattern);
    passedSDF.setLenient(false); // strict checking

    try {
      defaultInputDateObject = passedSDF.parse(input); // check throws exception
    
       if (defaultInputDateObject == null) {
        // nothing parsed, dateObject stays null
      } else {
        // split the input into its numeric fields
        int locationCounter = 0;
        int lastPos = 0;
        String token;
        String[] separatePattern = new String[3];

        int j;
        // Splits the input at non-digit characters into at most three numeric fields. The loop
        // stops at the first non-digit after the third field, so j is left pointing at any
        // trailing text.
        for (j=0; j<input.length(); j++) {
          if (Character.isDigit(input.charAt(j)) == false) {
            if (locationCounter > 1) { // should not have a non-digit here
              break;
            }
            token = input.substring(lastPos,j);
            if (token != null && token.length() > 0) {
              separatePattern[locationCounter] = token;
              locationCounter++;
            }
            lastPos = j+1;
          }
        }
        // The text after the last separator, or before the stopping point, is the third field.
        separatePattern[locationCounter] = input.substring(lastPos,j);

        // this is the variation in date format that may come about.  
        // either mm/dd/yy(yy) or dd/mm/yy(yy)
        String patFormat = passedSDF.toPattern();
        int posdMonth = patFormat.lastIndexOf("d");
        int posMMonth = patFormat.lastIndexOf("M");
        int posyMonth = patFormat.lastIndexOf("y");
            
        // check the passed String for any junk after the last field of the pattern
        if (j != input.length()) {
          int lastPattern;
          lastPattern = (posdMonth > posMMonth) ? posdMonth : posMMonth;
          lastPattern = (lastPattern > posyMonth) ? lastPattern : posyMonth;
          
          if (lastPattern == patFormat.length()) {
            assumeStandard = false;
          } else if (!(input.substring(j)).equals(patFormat.substring(lastPattern+1))) {
            assumeStandard = false;
          }
        }
        if (assumeStandard == true) {
          // better check to see that the year is yyyy
          int yearCheck = 2;
          if (posyMonth < posMMonth) {
            yearCheck--;
          }
          if (posyMonth < posdMonth) {
            yearCheck--;
          }
          if (separatePattern[yearCheck].length() < 4) {
            assumeStandard = false;
          }
        }
        if (assumeStandard == false) {
          dateObject = null;
        } else {
          dateObject = defaultInputDateObject;
        }
      }  // end null object test else
    } catch (ParseException e) {
        setMessage(rb.getString("HSWC0365E.msg"), 3);
    }
    return(dateObject);
  }
  
  /**
   * Lenient parse with the bundle's time pattern. Returns null when the text doesn't parse.
   */
  public Date convertStringToTime(String timeToFormat) {
    Date dateObject = null;
    SimpleDateFormat passedSDF =
        new SimpleDateFormat(rb.getString("Time.pattern"));
    try {
      dateObject = passedSDF.parse(timeToFormat); // check throws exception
    } catch (ParseException e) {
    }
    return(dateObject);
  }
    
  // number of tokens in input separated by delim
  public static int getElementCount(String inputForConversion,
                                    String delim) {
    StringTokenizer st = new StringTokenizer(inputForConversion, delim);
    return(st.countTokens());
  }

  /**
   * Builds 32 items, 1 to 31 and then last of month at index 31, and selects those whose flag in
   * monthString is Y. monthString needs at least 32 characters.
   */
  public void handleDayOfMonthRB(ResourceBundle rb,
                         TextField tf, List l) {
    l.removeAll();
    l.setEnabled(true);
    l.requestFocus();
    tf.setEnabled(false);
    // list items 1-31, then last day of month
    int i;
    for (i = 0; i < 31; i++) {
      l.addItem(String.valueOf(i+1));
      if (monthString.charAt(i) == YCHAR) {
        l.select(i);
      }
    }
    l.addItem(rb.getString("lastOfMonth.label"));
    if (monthString.charAt(i) == YCHAR) {
      l.select(i);
    }
  }

  /**
   * Items come from the bundle keys "0dayofweek.label" to "6dayofweek.label". weekString needs at
   * least 7 characters.
   */
  public void handleDayOfWeekRB(ResourceBundle rb,
                             TextField tf, List l) {
    l.removeAll();
    l.setEnabled(true);
    l.requestFocus();
    tf.setEnabled(false);

    for (int i = 0; i <= 6; i++) {
      String dayOfWeekString = Integer.toString(i);
      l.addItem(rb.getString(new StringBuffer(dayOfWeekString).append("dayofweek.label").toString()));
      if (weekString.charAt(i) == YCHAR) {
        l.select(i);
      }
    }
  }

  /**
   * Switching to every-N refills an empty count with 1.
   */
  public static void handleEveryRB(TextField tf, List l) {
    l.setEnabled(false);
    l.removeAll();
    tf.setEnabled(true);
    if (tf.getText() == null ||
             tf.getText().length() == 0) {
      tf.setText("1");
    }
    tf.requestFocus();
  }

  public static void handleOneTimeRB(TextField tf, List l) {
    l.removeAll();
    l.setEnabled(false);
    tf.setEnabled(false);
  }
    
  public static boolean isEFValid(String input, int length) {
    return isEFValid(input, null, length);
  }
    
  /**
   * Invalid when input is longer than length characters, or when reject is non-null and occurs
   * anywhere in it. input must be non-null.
   */
  public static boolean isEFValid(String input, String reject, int length) {
    if (length < input.length()) {
      return INVALID;
    }
    if (reject != null && input.indexOf(reject) != -1) {
      return INVALID;
    }
    return VALID;
  }

  /**
   * Accepts whole numbers from 1 to 366 inclusive, with surrounding blanks trimmed. "0", "367" and
   * "x" are rejected.
   */
  public static boolean isValidEveryNDaysRange(String inputEvery){
    try {
      int every = Integer.valueOf(inputEvery.trim()).intValue();
      if (every > 366 || every < 1) {
        throw new NumberFormatException();
      }
      return VALID;
    } catch (NumberFormatException e) {
      return INVALID;
    }
  }

  /**
   * Cycle length in minutes, 5 to 60 inclusive.
   */
  public static boolean isValidForRepeated(String inputForRepeated) {
    try {
      int numberMinutes = Integer.valueOf(inputForRepeated.trim()).intValue();
      if (numberMinutes > 60 || numberMinutes < 5) {
        throw new NumberFormatException();
      }
      return VALID;
    } catch (NumberFormatException e) {
      return INVALID;
    }
  }

  // don't see any need to validate CB objects
  public void checkForBlanks (Properties props) {
    // mark required fields that are blank with an asterisk
    taskidReqAsterisk.setText(" "); 
    // actually, this is modifiable and we need to check for uniqueness,etc.
    // if it's a new task
    if (isNew.equals("Y")) {
      if (taskIdEF.getText().trim().length() == 0) {
        taskidReqAsterisk.setText("*");
      }
    }
     
    // description field required
    if (taskDesEF.getText().trim().length() == 0) {
      descReqAsterisk.setText("*");
    } else {
      descReqAsterisk.setText(" ");
    }
     
    // startdate field required
    if (startDP.getDateString().trim().length() == 0) {
      startReqAsterisk.setText("*");
    } else {
      startReqAsterisk.setText(" ");
    }
      
    numDaysReqAsterisk.setText(" ");
    numDaysReqListAsterisk.setText(" ");

    if (everynRB.getState()) {
      // numer of days field is required if every # of days is selected
      if (everyEF.getText().trim().length() == 0) {
        numDaysReqAsterisk.setText("*");
      }
    } else if (dayweekRB.getState() || daymonthRB.getState()) {
      // at least one must be selected if day of month/week chosen
      int count = 0;
      for (int i = 0; i <= daylist.getItemCount(); i++) {
        if (daylist.isIndexSelected(i) == true)
          count++;
      }
      if (count == 0) {
        numDaysReqListAsterisk.setText("*");
      }
    }
    expireReqAsterisk.setText(" ");
    if (neverExpireCB.getState() == false &&
      expireDP.getDateString().trim().length() == 0) {
      expireReqAsterisk.setText("*");
    }
    
    if (startTimeEF.getText().trim().length() == 0) {
      timeBegReqAsterisk.setText("*");
    } else {
      timeBegReqAsterisk.setText(" ");
    }
    if (isRepeated) {
      if (cycleLengthEF.getText().trim().length() == 0) {
      sampleReqAsterisk.setText("*");
      } else {
      sampleReqAsterisk.setText(" ");
      }
      if (windowLengthEF.getText().trim().length() == 0) {
      timeEndReqAsterisk.setText("*");
      } else {
      timeEndReqAsterisk.setText(" ");
      }
    }
  }

  /**
   * Checks run in order and stop at the first message: start after 01/01/9999, start before the
   * manager date, expire date unparseable, expire before the manager date, expire after
   * 01/01/9999, and expire less than one day after start. StartDate and ExpireDate are stored only
   * when all of them pass.
   */
  public boolean validateDates (Properties props, String thisDatePattern) {
    Date dateObject, expireDateObject; // convert string to date here
    boolean _valid = VALID;
    String neverExpireDateString = null;
    String startDateLabel = startDP.getDateString();
    Date mgrDateObject = convertStringToDate(mgrDate,thisDatePattern);
    System.out.println("managerDate " + mgrDateObject.toString());
    mgrCal.setTime(mgrDateObject);

    dateObject = convertStringToDate(startDateLabel, thisDatePattern);
    System.out.println("scheduleDate " + dateObject);

    if (dateObject == null) {
      _valid = INVALID;
      setMessage(rb.getString("HSWC0365E.msg"), 3);
      startDP.requestFocus();
    } else {
      // schedCal is read later by validateTime for the same-day start time check.
      schedCal.setTime(dateObject);
    
      if (neverExpireCB.getState() == false) { 
        neverExpireDateString = expireDP.getDateString();
      } else {
        // When never-expire is checked, the unlocalized "01/01/9999" is both checked and sent as
        // ExpireDate.
        neverExpireDateString = NEVEREXPIRESTRING;
      }  

      neverExpireCal.setTime(neverExpireDate);

      if (schedCal.after(neverExpireCal) && _valid == VALID) {
        _valid = INVALID;
        setMessage(rb.getString("HSWC0373E.msg"), 3);
        startDP.requestFocus();
      }
    
      if (schedCal.before(mgrCal) && _valid == VALID) {
        _valid = INVALID;
        setMessage(rb.getString("HSWC0369E.msg"), 3);
        startDP.requestFocus();
      }
      if (schedCal.before(mgrCal) && _valid == VALID) {
        _valid = INVALID;
        setMessage(rb.getString("HSWC0369E.msg"), 3);
        startDP.requestFocus();
      }
      // calendar object for expire date
      expireDateObject = convertStringToDate(neverExpireDateString, thisDatePattern);
      if (expireDateObject == null) {
        expireReqAsterisk.setText("*");
        _valid = INVALID;
      } else {
        expireReqAsterisk.setText(" ");
        expireCal.setTime(expireDateObject);
        // expire date must not be before the manager date and must be
        // at least one day after the start date
     
        if (expireCal.before(mgrCal) && _valid == VALID) {
          _valid = INVALID;
          setMessage(rb.getString("HSWC0372E.msg"), 3);
          expireDP.requestFocus();
        }
      
        if (expireCal.after(neverExpireCal) && _valid == VALID) {
          _valid = INVALID;
          setMessage(rb.getString("HSWC0373E.msg"), 3);
          expireDP.requestFocus();
        }

        // The expire date must be at least one day after the start date. Start 04/28/1999 with
        // expire 04/28/1999 fails, because 04/29 is after it, while expire 04/29/1999 passes.
        Calendar tempCal = (Calendar) schedCal.clone();
        tempCal.add(Calendar.DATE, 1);
        if (tempCal.after(expireCal) && _valid == VALID) {
          _valid = INVALID;
          setMessage(rb.getString("HSWC0364E.msg"), 3);
          startDP.requestFocus();
        }
      }
    }
    if (_valid) {
      props.put("StartDate", startDateLabel);
      props.put("ExpireDate", neverExpireDateString);
    }
    return(_valid);
  }
  
  /**
   * Sends DAYSARRAY as 32 Y/N flags, where index i is list item i. Selecting items 0 and 31 in the
   * month list gives Y, then 30 N's, then Y. The flags are stored even when nothing is picked.
   */
  public boolean validateDayList(Properties props) {
    // make sure we have at least one day picked
    boolean _valid = VALID;
    int count = 0;
    StringBuffer sb = new StringBuffer(32);
    for (int i = 0; i < 32; i++) {
      sb.append(NCHAR);
    }

    for (int i = 0; i <= daylist.getItemCount(); i++) {
      if (daylist.isIndexSelected(i) == true) {
        count++;
        sb.setCharAt(i, YCHAR);
      }
    }
    if (count == 0) {
      loc = daylist.getLocationOnScreen();
      daylist.requestFocus();
      _valid = INVALID;
      setMessage(rb.getString("HSWC0358E.msg"), 3);
    }
    props.put("DAYSARRAY", sb.toString());
    return(_valid);
  }
      
  /**
   * The empty check is on the untrimmed text. Up to 40 characters are accepted.
   */
  public boolean validateDescription(Properties props) {
    boolean _valid = VALID;
    boolean isRequired = REQUIRED;
    String descEFStr = taskDesEF.getText();
    if (descEFStr.length() == 0) {
      loc = taskDesEF.getLocationOnScreen();
      taskDesEF.requestFocus();
      setMessage(rb.getString("HSWC0352E.msg"), 3);
      _valid = INVALID;
    } else {
      _valid = isEFValid(descEFStr, DESCRIPTIONLENGTH);
      if (_valid == INVALID) {
        taskDesEF.selectAll();
        loc = taskDesEF.getLocationOnScreen();
        taskDesEF.requestFocus();
        _valid = INVALID;
        setMessage(rb.getString("HSWC0353E.msg"), 3);
      }
      props.put("Description", descEFStr);
    }
    return(_valid);
  }
          
  public boolean validateEveryNDays(Properties props) {
    boolean _valid = VALID;
    boolean isRequired = REQUIRED;
    String everyEFStr = everyEF.getText();
    everyEFStr = everyEFStr.trim();
    if (everyEFStr.length() == 0) {
      _valid = INVALID;
      loc = everyEF.getLocationOnScreen();
      everyEF.requestFocus();
      setMessage(rb.getString("HSWC0356E.msg"), 3);
    } else {
      _valid = isValidEveryNDaysRange(everyEFStr);
      if (_valid == INVALID) {
        everyEF.selectAll();
        loc = everyEF.getLocationOnScreen();
        everyEF.requestFocus();
        _valid = INVALID;
        setMessage(rb.getString("HSWC0357E.msg"), 3);
      }
      props.put("EveryEF", everyEFStr.toString());
    }
    return(_valid);
  }
  
  /**
   * Applies only to new tasks. The trimmed ID must be non-empty, not a lone "_", at most 10
   * characters, and free of blanks. "BACKUP_01" passes and "DAILY RUN" fails.
   */
  public boolean validateID(Properties props) {
    // blank taskID is invalid, as is a lone "_"
    boolean _valid = VALID;
    boolean isRequired = REQUIRED;
    String taskIdEFStr = taskIdEF.getText().trim();
    if (taskIdEFStr.length() == 0) {
      setMessage(rb.getString("HSWC0350E.msg"), 3);
      loc = taskIdEF.getLocationOnScreen();
      taskIdEF.requestFocus();
      _valid = INVALID;
    } else {
      if (taskIdEFStr.equals("_")) {
        taskIdEF.selectAll();
        loc = taskIdEF.getLocationOnScreen();
        setMessage(rb.getString("HSWC0368E.msg"), 3);
        taskIdEF.requestFocus();
        _valid = INVALID;
      } else {
        _valid = isEFValid(taskIdEFStr, BLANK, TASKLENGTH); 
        // reject IDs that are too long or contain a blank
        if (_valid == INVALID) { // did not pass tests
          taskIdEF.selectAll();
          loc = taskIdEF.getLocationOnScreen();
          setMessage(rb.getString("HSWC0351E.msg"), 3);
          taskIdEF.requestFocus();
          _valid = INVALID;
        }
        props.put("TaskId", taskIdEFStr);
      }   
    }
    return(_valid);
  }

  /**
   * The selected radio button decides both the check and the code sent as TaskInterval. One-time
   * tasks need no further check.
   */
  public boolean validateInterval(Properties props) {
    boolean _valid = VALID;
    if (everynRB.getState()) {
      _valid = validateEveryNDays(props);
      interval = EVERY_N_DAYS_TASK;
    } else {
      if (dayweekRB.getState()) {
        _valid = validateDayList(props);
        interval = DAY_OF_WEEK_TASK;
      } else if (daymonthRB.getState()) {
        _valid = validateDayList(props);
        interval = DAY_OF_MONTH_TASK;
      } else {
        interval = ONETIME_TASK;
      }
    }
    props.put("TaskInterval", interval);
    return(_valid);
  }
        
  public boolean validateRepeated(Properties props) {
    boolean _valid = VALID;
    int booksInInternet = 0;
    int numberMinutes = 0;
    int[] windowLengthArray = new int[2];
    int[] startTimeArray = new int[3];
    String cycleLabel = cycleLengthEF.getText().trim();
    String windowLabel = windowLengthEF.getText().trim();
    // assume valid,  prove invalid
    if (cycleLabel.length() == 0) {
      _valid = INVALID;
      loc = cycleLengthEF.getLocationOnScreen();
      cycleLengthEF.selectAll();
      cycleLengthEF.requestFocus();
      setMessage(rb.getString("HSWC0366E.msg"), 3);
    }
    if (windowLabel.length() == 0) {
      _valid = INVALID;
      windowLengthEF.selectAll();
      loc = windowLengthEF.getLocationOnScreen();
      windowLengthEF.requestFocus();
      setMessage(rb.getString("HSWC0367E.msg"), 3);
    }
    
    if (_valid == VALID) {
      _valid = isValidForRepeated(cycleLabel);
      if (_valid == INVALID) {
        cycleLengthEF.selectAll();
        loc = cycleLengthEF.getLocationOnScreen();
        cycleLengthEF.requestFocus();
        setMessage(rb.getString("HSWC0366E.msg"), 3);
      }
    }
    if (_valid == VALID) {
      windowLengthEF.selectAll();
      loc = windowLengthEF.getLocationOnScreen();
      windowLengthEF.requestFocus();
      // only accept time in hh:mm format
      if (windowLabel.length() > 5) {
        setMessage(rb.getString("HSWC0367E.msg"), 3);
        _valid = false;
      } else {
        if (getElementCount(windowLabel, COLON) != 2) {
          setMessage(rb.getString("HSWC0367E.msg"), 3);
          _valid = false;
        } else {
          if (convertArrayInt(windowLabel, COLON, windowLengthArray) == false) {
            setMessage(rb.getString("HSWC0367E.msg"), 3);
            _valid = false;
          } else { //check to make sure the time is correct
            if (windowLengthArray.length != 2) {
              setMessage(rb.getString("HSWC0367E.msg"), 3);
              _valid = false;
            } else {
              if (windowLengthArray[0] < 0 || windowLengthArray[0] > 23) {
                setMessage(rb.getString("HSWC0367E.msg"), 3);
                _valid = false;
              } else if (windowLengthArray[1] < 0 || windowLengthArray[1] > 59) { //bad minute#
                setMessage(rb.getString("HSWC0367E.msg"), 3);
                _valid = false;
              }
            }
          }
        }
      }
    }

    // length of window...
    if (_valid == VALID) {
      // Turns the window end time back into a length in minutes, counted from the start time and
      // wrapping past midnight. Start 22:30 and end 01:00 give 60 < 1350, so 60 + 1440 - 1350 =
      // 150 minutes. An end equal to the start gives 0, which every cycle length fails.
      int windowMinutes = windowLengthArray[0] * 60 + windowLengthArray[1];
      // The start time text has already passed validateTime, which limits it to five characters
      // and the time pattern. startTimeArray has room for three tokens.
      convertArrayInt(startTimeEF.getText(), COLON, startTimeArray);
      int startMinutes = startTimeArray[0] * 60 + startTimeArray[1];
      if (windowMinutes < startMinutes) {
        windowMinutes = windowMinutes + 1440; //number of miutes in a day
      }
      windowMinutes = windowMinutes - startMinutes;
      int cycleValue = Integer.valueOf(cycleLabel.trim()).intValue();
      // The cycle must fit inside the window. A 60-minute cycle passes in the 150-minute example
      // above.
      if (cycleValue > windowMinutes) {
        setMessage(rb.getString("HSWC0371E.msg"), 3);
        _valid = false;
      }
      System.out.println("window is " + windowMinutes);
      props.put("cycleLength", cycleLabel.toString());
      props.put("windowLength", String.valueOf(windowMinutes));
    }
    return(_valid);
  }
      
  /**
   * The start time is trimmed, at most five characters, and must strictly parse with the bundle's
   * time pattern.
   */
  public boolean validateTime(Properties props) {
    boolean _valid = VALID;
    boolean isRequired = REQUIRED;

    Date theTimeDateObject = null;
    Date timeMgrDateObject = null;
    // start time must parse with the time pattern, at most 5 chars
    String timeEFStr = startTimeEF.getText();
    timeEFStr = timeEFStr.trim();
    
    System.out.println("timeEFStr " + timeEFStr);
    
    if (timeEFStr.length() == 0) {
      loc = startTimeEF.getLocationOnScreen();
      setMessage(rb.getString("HSWC0354E.msg"), 3);
      startTimeEF.requestFocus();
      _valid = INVALID;
    } else if (timeEFStr.length() > 5) {
      System.out.println("> 5 chars");
      startTimeEF.selectAll();
      loc = startTimeEF.getLocationOnScreen();
      setMessage(rb.getString("HSWC0355E.msg"), 3);
      startTimeEF.requestFocus();
      _valid = INVALID;
    } else {
      // timeFormat is static and shared, so this makes every later parse through it strict too.
      timeFormat.setLenient(false);
        
      System.out.println("timeFormat pattern " + timeFormat.toPattern());

      System.out.println("about to parse timeEFStr");
      
      try {
        theTimeDateObject = timeFormat.parse(timeEFStr);
        System.out.println("timeDateObject " + theTimeDateObject.toString());
        // mgrTime must parse with the same pattern. If it fails, the same catch reports it as a
        // bad start time.
        timeMgrDateObject = timeFormat.parse(mgrTime);
        System.out.println("timeMgrDateObject " + timeMgrDateObject.toString());
        Date printDateSched = schedCal.getTime();
        System.out.println("printDateSched " + printDateSched.toString());
        Date printDateMgr = mgrCal.getTime();
        System.out.println("printDateMgr " + printDateMgr.toString());
        // on the manager's date, start time must not be before the manager time
        if (schedCal.equals(mgrCal)) {
          Calendar schedTimeCal = Calendar.getInstance();
          Calendar mgrTimeCal = Calendar.getInstance();
          schedTimeCal.setTime(theTimeDateObject);
          mgrTimeCal.setTime(timeMgrDateObject);
          if (mgrTimeCal.after(schedTimeCal)) {
            _valid = INVALID;
            String timeBadMsg = rb.getString("HSWC0370E.msg")+ mgrTime + " " + mgrDate + ".";
            System.out.println("badTimeMsg " + timeBadMsg);
            setMessage(timeBadMsg, 3);
            startDP.requestFocus();
          }
        }
      } catch (ParseException e) {
        startTimeEF.selectAll();
        loc = startTimeEF.getLocationOnScreen();
        setMessage(rb.getString("HSWC0355E.msg"), 3);
        startTimeEF.requestFocus();
        _valid = INVALID;
      }
    }
    if (_valid == INVALID) {
      startTimeEF.selectAll();
      loc = startTimeEF.getLocationOnScreen();
      startTimeEF.requestFocus();
    } else {     
      props.put("StartTime", timeEFStr);
    }
    return(_valid);
  }
        
} // end Schedule class
