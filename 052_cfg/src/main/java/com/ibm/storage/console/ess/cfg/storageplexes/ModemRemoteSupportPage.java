package com.ibm.storage.console.ess.cfg.storageplexes;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.WButton;
import com.ibm.psw.wcl.core.form.WComboBox;
import com.ibm.psw.wcl.core.form.WRadioButtonGroup;
import com.ibm.psw.wcl.core.form.WTextArea;
import com.ibm.psw.wcl.core.form.WTextEntry;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.psw.wcl.core.markup.WHeadMarkup;
import com.ibm.psw.wcl.core.renderer.RendererInfo;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.adaptor.ConsoleMessage;
import com.ibm.storage.console.ess.adaptor.EssFormPage;
import com.ibm.storage.console.ess.cfg.constants.ReefMessageConstants;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;

import java.util.Hashtable;

/**
 * Class: ModemRemoteSupportPage holds the ModemRemoteSupport Definition
 * 
 */
public class ModemRemoteSupportPage extends EssFormPage
    {
	private static final String COUNTRY_ID   = "COUNTRY_ID";
	private static final String STATE_ID     = "STATE_ID";
	private static final String PHONE_ID     = "PHONE_ID";
    private static final String PHONE1_ID    = "PHONE1_ID";
    private static final String PHONE2_ID    = "PHONE2_ID";
    private static final String PHONE3_ID    = "PHONE3_ID";
    private static final String PHONE4_ID    = "PHONE4_ID";
    private static final String POPULATE1_ID = "POPULATE1_ID";
    private static final String POPULATE2_ID = "POPULATE2_ID";
    private static final String POPULATE3_ID = "POPULATE3_ID";
    private static final String POPULATE4_ID = "POPULATE4_ID";
    private static final String TEST1_ID     = "TEST1_ID";
    private static final String TEST2_ID     = "TEST2_ID";
    private static final String TEST3_ID     = "TEST3_ID";
    private static final String TEST4_ID     = "TEST4_ID";
    private static final String CANCEL_TEST_ID = "CANCEL_TEST_ID";
    private static final String TEST_STATUS_ID = "TEST_STATUS_ID";
    private static final String PHONEPREFIX_ID = "PHONEPREFIX_ID";
    
    private static final int PHONE_MAX_LEN      = 37;
    private static final int PHONE_PREFIX_LEN      = 4;
    private static final int STATUS_ROWS      = 6;
    private static final int STATUS_COLS      = 95;    
    
    /**
     * Seconds between automatic page reloads while the refresh tag is in the layout.
     */
    private static final int REFRESH         = 15;
    private static final int PHONE_MIN_DIGIT_COUNT = 4;

    private ModemRemoteSupportThread  connectThread;    
    private WBoxLayout                layout;
    private WButton                   cancelTestBtn;
    private WButton                   populate1Btn;    
    private WButton                   populate2Btn;    
    private WButton                   populate3Btn;    
    private WButton                   populate4Btn;        
    private WButton                   test1Btn;
    private WButton                   test2Btn;
    private WButton                   test3Btn;
    private WButton                   test4Btn;
    private WComboBox                 countryCombo;
    private WComboBox                 phoneCombo;
    private WComboBox                 stateCombo;
    private WHeadMarkup               refreshMarkup;
    private WTextArea                 testStatus;
    private WTextEntry                phone1Txt;    
    private WTextEntry                phone2Txt;            
    private WTextEntry                phone3Txt;                
    private WTextEntry                phone4Txt;                    
    private WTextEntry                phonePrefix;    
    private WRadioButtonGroup         dialType;    

    /**
     * Accessor method for the cancel test button
     * 
     * @return
     */
    public WButton getCancelTestBtn()
    { LogUtilities.logEntry(this,"getCancelTestBtn()",null);
        
        if( null == cancelTestBtn )
        {
            cancelTestBtn = PsUtilities.createButton( CANCEL_TEST_ID,
                         getString( "RLB_ACTIVATE_REMOTE_SUPPORT_MODEM_CANCEL_TEST_BTN" ),
                         false );
            cancelTestBtn.addCommandListener( new BtnCommandListener() );
            // The button starts disabled. It is enabled only when this page starts a test, and
            // disabled again when the test ends or is cancelled.
            cancelTestBtn.setEnabled(false);            
        }
          
        LogUtilities.logExit(this,"getCancelTestBtn()",null);        
        return cancelTestBtn;
    }

    /**
     * Accessor method for the dial type radio buttons
     * 
     * @return
     */
    public WRadioButtonGroup getDialType()
    { LogUtilities.logEntry(this,"getDialType()",null);
        
        if( null == dialType )
        {
            dialType = PsUtilities.createRadioButtonGroup(  "type", 
	                                                         new Object[]{ getString( "RLB_ACTIVATE_REMOTE_SUPPORT_MODEM_DIAL_TONE" ),
											                               getString( "RLB_ACTIVATE_REMOTE_SUPPORT_MODEM_DIAL_PULSE" ) } );
	        // Index 0 is tone and index 1 is pulse. onOk and the test listener map them to "T" and
	        // "P".
	        dialType.setSelectedIndex(0);
            
        }
          
        LogUtilities.logExit(this,"getDialType()",null);                
        return dialType;
    }

    /**
     * Accessor method for connectThread
     * 
     * @param thread
     */
    public void setConnectThread(ModemRemoteSupportThread thread)
    { LogUtilities.logEntry(this,"setConnectThread()",null);        
        connectThread = thread;
        LogUtilities.logExit(this,"setConnectThread()",null);        
    }

    /**
     * Accessor method for connectThread
     * 
     * @return
     */
    public ModemRemoteSupportThread getConnectThread()
    { LogUtilities.logEntry(this,"getConnectThread()",null);
        
        // When no thread is held, one is requested from ModemRemoteSupportThread.getInstance with
        // this page's model and the current thread's name. It is then cached until something sets
        // it back to null.
        if( null == connectThread )
        {
            // Get an instance of the thread from the static method
            connectThread = ModemRemoteSupportThread.getInstance( getModel(),
                                                                  Thread.currentThread().getName() );
            LogUtilities.log(this,
		                     "getConnectThread()",
			                 "ask for a new or an existing instance of ModemRemoteSupportThread");            
        }
          
        LogUtilities.logExit(this,"getConnectThread()",null);        
        return connectThread;
    }

    /**
     * Method to do nothing
     * 
     */
    public Hashtable getContextForFavorites()
    { return null;
    }
    
    
    /**
     * Accessor method for countryCombo
     * 
     * @return
     */
    public WComboBox getCountryCombo() throws ConsoleException
    { LogUtilities.logEntry(this,"getCountryCombo()",null);
    
        if( null == countryCombo )
        {
            countryCombo =
                PsUtilities.createComboBox( COUNTRY_ID,
                                            getString( "RLB_ACTIVATE_REMOTE_SUPPORT_MODEM_COUNTRY" ),
                                            getModel().getCountryComboModel() );

            countryCombo.addCommandListener( new CountryComboListener() );
            
        }

        LogUtilities.logExit(this,"getCountryCombo()",null);
        return countryCombo;
    }
    
	/**
     * Accessor method for layout
     * 
     * @param layout
     */
    public void setLayout(WBoxLayout layout)
    { LogUtilities.logEntry(this,"setLayout()",null);        
        this.layout = layout;
        LogUtilities.logExit(this,"setLayout()",null);        
    }

    /**
     * Accessor method for layout
     * 
     * @return
     */
    public WBoxLayout getLayout()
    { LogUtilities.logEntry(this,"getLayout()",null);            
        return(layout);
    }

   /**
     * Accessor method for the model
     * 
     * @return
     */
    public ModemRemoteSupportModel getModel()
    {    LogUtilities.logEntry(this,"getModel()",null);
        // m_model is cast without a check, so it must be a ModemRemoteSupportModel.
        return (ModemRemoteSupportModel)m_model;
    }

    /**
     * Accessor method for phone 1
     * 
     * @return
     */
    public WTextEntry getPhone1Txt()
    { LogUtilities.logEntry(this,"getPhone1Txt()",null);
        
        if( null == phone1Txt )
        {
            phone1Txt = PsUtilities.createTextEntry( PHONE1_ID,
                         getString( "RLB_ACTIVATE_REMOTE_SUPPORT_MODEM_PHONE1" ),
                         PHONE_MAX_LEN, false );
        }
          
        LogUtilities.logExit(this,"getPhone1Txt()",null);        
        return phone1Txt;
    }

    /**
     * Accessor method for  phone 2
     * 
     * @return
     */
    public WTextEntry getPhone2Txt()
    { LogUtilities.logEntry(this,"getPhone2Txt()",null);
        
        if( null == phone2Txt )
        {
            phone2Txt = PsUtilities.createTextEntry( PHONE2_ID,
                         getString( "RLB_ACTIVATE_REMOTE_SUPPORT_MODEM_PHONE2" ),
                         PHONE_MAX_LEN, false );
        }
          
        LogUtilities.logExit(this,"getPhone2Txt()",null);        
        return phone2Txt;
    }
    
    /**
     * Accessor method for  phone3
     * 
     * @return
     */
    public WTextEntry getPhone3Txt()
    { LogUtilities.logEntry(this,"getPhone3Txt()",null);
        
        if( null == phone3Txt )
        {
            phone3Txt = PsUtilities.createTextEntry( PHONE3_ID,
                         getString( "RLB_ACTIVATE_REMOTE_SUPPORT_MODEM_PHONE3" ),
                         PHONE_MAX_LEN, false );
        }
          
        LogUtilities.logExit(this,"getPhone3Txt()",null);        
        return phone3Txt;
    }

    /**
     * Accessor method for  phone4
     * 
     * @return
     */
    public WTextEntry getPhone4Txt()
    { LogUtilities.logEntry(this,"getPhone4Txt()",null);
        
        if( null == phone4Txt )
        {
            phone4Txt = PsUtilities.createTextEntry( PHONE4_ID,
                         getString( "RLB_ACTIVATE_REMOTE_SUPPORT_MODEM_PHONE4" ),
                         PHONE_MAX_LEN, false );
        }
          
        LogUtilities.logExit(this,"getPhone4Txt()",null);        
        return phone4Txt;
    }

    
    /**
     * Accessor method for phoneCombo
     * 
     * @return
     */
    public WComboBox getPhoneCombo() throws ConsoleException
    { LogUtilities.logEntry(this,"getPhoneCombo()",null);
    
        if( null == phoneCombo )
        {
            phoneCombo =
                PsUtilities.createComboBox( PHONE_ID,
                                            getString( "RLB_ACTIVATE_REMOTE_SUPPORT_MODEM_PHONE" ),
                                            getModel().getPhoneComboModel() );
            
        }

        LogUtilities.logExit(this,"getPhoneCombo()",null);
        return phoneCombo;
    }
        
    /**
     * Accessor method for phonePrefix
     * 
     * @return
     */
    public WTextEntry getPhonePrefix()
    { LogUtilities.logEntry(this,"getPhonePrefix()",null);
        
        if( null == phonePrefix )
        {
            phonePrefix = PsUtilities.createTextEntry( PHONEPREFIX_ID,
                         getString( "RLB_ACTIVATE_REMOTE_SUPPORT_MODEM_PHONEPREFIX" ),
                         PHONE_PREFIX_LEN, false );
            phonePrefix.setSize(PHONE_PREFIX_LEN);             
        }
          
        LogUtilities.logExit(this,"getPhonePrefix()",null);        
        return phonePrefix;
    }
    
    /**
     * Accessor method for button populate
     * 
     * @return
     */
    public WButton getPopulate1Btn()
    { LogUtilities.logEntry(this,"getPopulate1Btn()",null);
        
        if( null == populate1Btn )
        {
            populate1Btn = PsUtilities.createButton( POPULATE1_ID,
                         getString( "RLB_ACTIVATE_REMOTE_SUPPORT_MODEM_POPULATE_BTN" ),
                         false );
            populate1Btn.addCommandListener( new PopulateBtnCommandListener() );
        }
          
        LogUtilities.logExit(this,"getPopulate1Btn()",null);        
        return populate1Btn;
    }
    
    /**
     * Accessor method for button populate
     * 
     * @return
     */
    public WButton getPopulate2Btn()
    { LogUtilities.logEntry(this,"getPopulate2Btn()",null);
        
        if( null == populate2Btn )
        {
            populate2Btn = PsUtilities.createButton( POPULATE2_ID,
                         getString( "RLB_ACTIVATE_REMOTE_SUPPORT_MODEM_POPULATE_BTN" ),
                         false );
            populate2Btn.addCommandListener( new PopulateBtnCommandListener() );
        }
          
        LogUtilities.logExit(this,"getPopulate2Btn()",null);        
        return populate2Btn;
    }
    
    /**
     * Accessor method for button populate
     * 
     * @return
     */
    public WButton getPopulate3Btn()
    { LogUtilities.logEntry(this,"getPopulate3Btn()",null);
        
        if( null == populate3Btn )
        {
            populate3Btn = PsUtilities.createButton( POPULATE3_ID,
                         getString( "RLB_ACTIVATE_REMOTE_SUPPORT_MODEM_POPULATE_BTN" ),
                         false );
            populate3Btn.addCommandListener( new PopulateBtnCommandListener() );
        }
          
        LogUtilities.logExit(this,"getPopulate3Btn()",null);        
        return populate3Btn;
    }
    
    /**
     * Accessor method for button populate
     * 
     * @return
     */
    public WButton getPopulate4Btn()
    { LogUtilities.logEntry(this,"getPopulate4Btn()",null);
        
        if( null == populate4Btn )
        {
            populate4Btn = PsUtilities.createButton( POPULATE4_ID,
                         getString( "RLB_ACTIVATE_REMOTE_SUPPORT_MODEM_POPULATE_BTN" ),
                         false );
            populate4Btn.addCommandListener( new PopulateBtnCommandListener() );
        }
          
        LogUtilities.logExit(this,"getPopulate4Btn()",null);        
        return populate4Btn;
    }
    
    public WHeadMarkup getRefreshMarkup()
    {
       // The markup is built once and reused, so addRefreshTag and removeRefreshTag test and
       // remove the same instance in the layout. It renders as a META refresh with content "15",
       // so the browser reloads the page every REFRESH seconds while the tag is in the layout.
       if( null == refreshMarkup )
       {
          refreshMarkup = new WHeadMarkup();
          refreshMarkup.setID( "refreshMarkupID" );
                  
          refreshMarkup.setMarkup( "<META http-equiv=\"Refresh\" content=\"" + REFRESH + "\">",
                   RendererInfo.HTML_ALL );
                                                   
       }
      
       return refreshMarkup;
    }
        
    /**
     * Accessor method for stateCombo
     * 
     * @return
     */
    public WComboBox getStateCombo() throws ConsoleException
    { LogUtilities.logEntry(this,"getStateCombo()",null);
    
        if( null == stateCombo )
        {
            stateCombo =
                PsUtilities.createComboBox( STATE_ID,
                                            getString( "RLB_ACTIVATE_REMOTE_SUPPORT_MODEM_STATE" ),
                                            getModel().getStateComboModel() );

            stateCombo.addCommandListener( new StateComboListener() );
            
        }

        LogUtilities.logExit(this,"getStateCombo()",null);
        return stateCombo;
    }
    
    /**
     * Accessor method for button test
     * 
     * @return
     */
    public WButton getTest1Btn()
    { LogUtilities.logEntry(this,"getTest1Btn()",null);
        
        if( null == test1Btn )
        {
            test1Btn = PsUtilities.createButton( TEST1_ID,
                         getString( "RLB_ACTIVATE_REMOTE_SUPPORT_MODEM_TEST_BTN" ),
                         false );
            test1Btn.addCommandListener( new TestBtnCommandListener() );
        }
          
        LogUtilities.logExit(this,"getTest1Btn()",null);        
        return test1Btn;
    }

    /**
     * Accessor method for button test
     * 
     * @return
     */
    public WButton getTest2Btn()
    { LogUtilities.logEntry(this,"getTest2Btn()",null);
        
        if( null == test2Btn )
        {
            test2Btn = PsUtilities.createButton( TEST2_ID,
                         getString( "RLB_ACTIVATE_REMOTE_SUPPORT_MODEM_TEST_BTN" ),
                         false );
            test2Btn.addCommandListener( new TestBtnCommandListener() );
        }
          
        LogUtilities.logExit(this,"getTest2Btn()",null);        
        return test2Btn;
    }

    /**
     * Accessor method for button test
     * 
     * @return
     */
    public WButton getTest3Btn()
    { LogUtilities.logEntry(this,"getTest3Btn()",null);
        
        if( null == test3Btn )
        {
            test3Btn = PsUtilities.createButton( TEST3_ID,
                         getString( "RLB_ACTIVATE_REMOTE_SUPPORT_MODEM_TEST_BTN" ),
                         false );
            test3Btn.addCommandListener( new TestBtnCommandListener() );
        }
          
        LogUtilities.logExit(this,"getTest3Btn()",null);        
        return test3Btn;
    }

    /**
     * Accessor method for button test
     * 
     * @return
     */
    public WButton getTest4Btn()
    { LogUtilities.logEntry(this,"getTest4Btn()",null);
        
        if( null == test4Btn )
        {
            test4Btn = PsUtilities.createButton( TEST4_ID,
                         getString( "RLB_ACTIVATE_REMOTE_SUPPORT_MODEM_TEST_BTN" ),
                         false );
            test4Btn.addCommandListener( new TestBtnCommandListener() );
        }
          
        LogUtilities.logExit(this,"getTest4Btn()",null);        
        return test4Btn;
    }
        
    /**
     * Accessor method for textarea testStatus
     * 
     * @return
     */
    public WTextArea getTestStatus()
    { LogUtilities.logEntry(this,"getTestStatus()",null);
        
        if( null == testStatus )
        {
            testStatus = PsUtilities.createTextArea( TEST_STATUS_ID,
                         getString( "RLB_ACTIVATE_REMOTE_SUPPORT_MODEM_TEST_CON_STATUS" ),
                         STATUS_ROWS, STATUS_COLS );
            // Read-only because the text is overwritten from the thread's status whenever the page
            // refreshes or a test starts.
            testStatus.setReadOnly(true);
            
            // turn off line wrapping in the status area
            testStatus.setAttribute( "wrap", "off" );            
        }
          
        LogUtilities.logExit(this,"getTestStatus()",null);        
        return testStatus;
    }

    
    /**
     * Method: browserRefresh gets called from within the framework. Note
     * that the browser refresh time interval is set in getRefreshMarkup().
     *
     * @param tc
     */
    public void browserRefresh(TriggerContext tc)
    {
        LogUtilities.logEntry(this,"browserRefresh()",null);                
        refresh();
        LogUtilities.logExit(this,"browserRefresh()",null);                
    }
    
    /**
     * Method: createContainer gets called from within the framework
     * 
     * @return WContainer
     * @throws ConsoleException
     */
    public WContainer createContainer() throws ConsoleException
        {
        LogUtilities.logEntry(this,"createContainer()",null);                
        setButtonsType( 2 );  
        setUserAssistanceText( "RFU_ACTIVATE_REMOTE_SUPPORT_MODEM_DESCRIPTION_UA" );
        
        WBoxLayout layout = new WBoxLayout(); // Main Layout
        layout.setGap( 10 );
                
        // Installing the combo box
        layout.add(getCountryCombo());
        // The state and phone combos start hidden. The country listener shows one of them once a
        // country other than the first item is chosen.
        layout.add(getStateCombo());
        getStateCombo().setVisible(false);
        layout.add(getPhoneCombo());
        getPhoneCombo().setVisible(false);
        layout.add(getPhonePrefix());
        layout.add(getDialType());
        layout.add(PsUtilities.createEmptyLine());
        
        WBoxLayout phonesLayout1 = new WBoxLayout("horizontal");
        phonesLayout1.setGap(0);
        phonesLayout1.add(getPhone1Txt());
        phonesLayout1.add(getPopulate1Btn());
        phonesLayout1.add(getTest1Btn());
        phonesLayout1.setAlignment(getPopulate1Btn(),"bottomleft");        
        phonesLayout1.setAlignment(getTest1Btn(),"bottomleft");        
        phonesLayout1.setWidth("350");
        layout.add(phonesLayout1);

        WBoxLayout phonesLayout2 = new WBoxLayout("horizontal");
        phonesLayout2.setGap(0);        
        phonesLayout2.add(getPhone2Txt());
        phonesLayout2.add(getPopulate2Btn());
        phonesLayout2.add(getTest2Btn());
        phonesLayout2.setAlignment(getPopulate2Btn(),"bottomleft");        
        phonesLayout2.setAlignment(getTest2Btn(),"bottomleft");                
        phonesLayout2.setWidth("350");
        layout.add(phonesLayout2);

        WBoxLayout phonesLayout3 = new WBoxLayout("horizontal");
        phonesLayout3.setGap(0);                
        phonesLayout3.add(getPhone3Txt());
        phonesLayout3.add(getPopulate3Btn());
        phonesLayout3.add(getTest3Btn());
        phonesLayout3.setAlignment(getPopulate3Btn(),"bottomleft");        
        phonesLayout3.setAlignment(getTest3Btn(),"bottomleft");                
        phonesLayout3.setWidth("350");
        layout.add(phonesLayout3);

        WBoxLayout phonesLayout4 = new WBoxLayout("horizontal");
        phonesLayout4.setGap(0);        
        phonesLayout4.add(getPhone4Txt());
        phonesLayout4.add(getPopulate4Btn());
        phonesLayout4.add(getTest4Btn());
        phonesLayout4.setAlignment(getPopulate4Btn(),"bottomleft");        
        phonesLayout4.setAlignment(getTest4Btn(),"bottomleft");                
        phonesLayout4.setWidth("350");
        layout.add(phonesLayout4);
        
        WBoxLayout statusLayout = new WBoxLayout("horizontal");
        statusLayout.setGap(10);        
        statusLayout.add(getTestStatus());
        statusLayout.add(getCancelTestBtn());
        layout.add(statusLayout);
        
        // The layout must be stored before updateWidgetsForTestStarted below, because
        // addRefreshTag reads it through getLayout(). Until setLayout runs, layout is null.
        setLayout(layout);
        
        // Model values are loaded every time the container is built, so any text left in the
        // cached widgets is replaced.
        getPhonePrefix().setText(getModel().getPrefix());
        getPhone1Txt().setText(getModel().getPhone1());
        getPhone2Txt().setText(getModel().getPhone2());        
        getPhone3Txt().setText(getModel().getPhone3());                
        getPhone4Txt().setText(getModel().getPhone4());        
        
        // Only the stored value "P" selects pulse (index 1). Null or any other value selects tone
        // (index 0), matching the "T"/"P" that onOk writes back.
        getDialType().setSelectedIndex("P".equals(getModel().getDialType())?1:0);
        
        // If the modem is not ready for a test make the OK button disable and the phones all readonly
        if( ModemRemoteSupportThread.isTerminated() && !getModel().isModemAvailable() )
        {
            // This makes the prefix read-only, so updateWidgetsForTestStarted below will not lock
            // the page again or add the refresh tag.
            disableButtons();
            disableCombos();
            makePhonesReadonly();
            getCancelTestBtn().setEnabled(false);
            getOkButton().setEnabled(false);            
        }
        
        // If a test or another task is running, we need to check it
        updateWidgetsForTestStarted();
        LogUtilities.logExit(this,"createContainer()",null);                
        return layout;
    }

    /**
     * Strips blanks, tabs, dashes and parentheses from a phone number
     */
    public String extractPhone(String phone)
    { 
      // A null phone gives an empty string. Only blank, tab, '-', '(' and ')' are removed; every
      // other character, including '+', '#', '$' and ',', is kept for the validators to judge. For
      // example, "(555) 123-4567" gives "5551234567".
      StringBuffer extractedPhone = new StringBuffer("");
      
      if(null == phone)
      {
        return extractedPhone.toString();
      }
      
      for(int k=0; k<phone.length(); k++)
      {
        if( ' '  != phone.charAt(k)  && 
            '\t' != phone.charAt(k)  && 
            '-'  != phone.charAt(k)  &&
            ')'  != phone.charAt(k)  &&  
            '('  != phone.charAt(k) )
        {
          extractedPhone.append(phone.charAt(k));
      }
    }
      
      return extractedPhone.toString();
      
    }
    
    /**
     * Method: onApply gets called from within the framework
     */
    public boolean onApply( CommandEvent cEvent ) throws ConsoleException, MultipleConsoleExceptions
    {        
        return(false);
    }

    /**
     * Method: onCancel gets called from within the framework
     */
    public boolean onCancel(CommandEvent cEvent) throws ConsoleException
        {
        LogUtilities.logEntry(this,"onCancel( CommandEvent cEvent )",null);                
        return true;
    }

    /**
     * Method: onOk gets called from within the framework
     */
    public boolean onOk( CommandEvent cEvent ) throws ConsoleException, MultipleConsoleExceptions
    {
        LogUtilities.logEntry(this,"onOk( CommandEvent cEvent )",null);                
        // All five fields are validated as optional. An empty field passes, so null never comes
        // back here and only the invalid message can be raised. Every error is collected before
        // returning false, so the user sees all bad fields at once.
        boolean bRetVal = true;

        MultipleConsoleExceptions mce = new MultipleConsoleExceptions();

        // Messages from an earlier submit are cleared first, so only this run's errors are shown.
        removeAllMessages();

        // Validate the form
        Boolean validPrefix = validatePrefix( getPhonePrefix().getText(), false );                
        Boolean validPhone1 = validatePhone( getPhone1Txt().getText(), false );        
        Boolean validPhone2 = validatePhone( getPhone2Txt().getText(), false );        
        Boolean validPhone3 = validatePhone( getPhone3Txt().getText(), false );        
        Boolean validPhone4 = validatePhone( getPhone4Txt().getText(), false );        

        // getErrorMessage returns null for a valid field and builds a new exception on each call.
        if( null != getErrorMessage(getPhonePrefix(),validPrefix) )
        {        
          mce.addConsoleException(getErrorMessage(getPhonePrefix(), validPrefix));        
          bRetVal = false;
        }
        
        if( null != getErrorMessage(getPhone1Txt(),validPhone1) )
        {        
          mce.addConsoleException(getErrorMessage(getPhone1Txt(), validPhone1));        
          bRetVal = false;
        }

        if( null != getErrorMessage(getPhone2Txt(),validPhone2) )
        {
          mce.addConsoleException(getErrorMessage(getPhone2Txt(), validPhone2));          
          bRetVal = false;
        }

        if( null != getErrorMessage(getPhone3Txt(),validPhone3) )
        {
          mce.addConsoleException(getErrorMessage(getPhone3Txt(), validPhone3));          
          bRetVal = false;
        }

        if( null != getErrorMessage(getPhone4Txt(),validPhone4) )
        {
          mce.addConsoleException(getErrorMessage(getPhone4Txt(), validPhone4));          
          bRetVal = false;
        }
        
        if( !bRetVal )
        {
           addMessage( mce );
           
           LogUtilities.logExit( this,
                                 "onOk( CommandEvent cEvent )",
                                 ""+bRetVal );

           return(bRetVal);
        }
        
        
        // Feed the model with the inputs
        getModel().setModemProperties( getPhonePrefix().getText().trim(),
                                       getPhone1Txt().getText().trim(),
                                       getPhone2Txt().getText().trim(),
                                       getPhone3Txt().getText().trim(),
                                       getPhone4Txt().getText().trim(),
                                       (getDialType().getSelectedIndex() == 0 ? "T" : "P") );
               
        LogUtilities.logExit(this,"onOk( CommandEvent cEvent )", ""+bRetVal );                
        return(bRetVal);
    }
    
    /**
     * Method: refresh
     */
    public void refresh()
    { LogUtilities.logEntry(this,"refresh()",null);                    
     // Set in the test status what is there.
        try
        {
           // This runs on every browser reload. While the thread is alive, only the status text is
           // copied. When the thread has died but the prefix is still read-only, the page is still
           // locked from a test. In that case it is unlocked, the refresh tag is removed so
           // reloading stops, and the final status and any error from the thread are shown.
           if( getConnectThread().isAlive() )
           {
             String text = ModemRemoteSupportThread.getTestStatus();
             getTestStatus().setText( text );
           } 
           else if( getPhonePrefix().isReadOnly() )
             {
            // the widgets are still locked from a test but the thread is dead,
            // so restore the widgets and retrieve the final status.
            enableButtons();
            enableCombos();
            makePhonesEditable();
            getCancelTestBtn().setEnabled(false);            
            getOkButton().setEnabled(true);            
            removeRefreshTag();
            
            ConsoleException ex = ModemRemoteSupportThread.getMessage();
            String           text = ModemRemoteSupportThread.getTestStatus();                 
            getTestStatus().setText(text);

            // Dropping the reference makes the next getConnectThread call ask
            // ModemRemoteSupportThread.getInstance again instead of reusing the dead thread.
            setConnectThread(null);
            
            // There was an error in the thread. Display it to the user
            if( null != ex )
              throw ex;
          }
        }
        catch( ConsoleException e )
        {
          // The thread's error is thrown only to reach this catch, which shows it as a page
          // message. The widgets are already unlocked by then.
          addMessage( e );            
        }
        
        LogUtilities.logExit(this,"refresh()",null);                            
    }
    
    /**
     * Method: releaseResources
     */
    public void releaseResources()
    {
        LogUtilities.logEntry(this,"releaseResources()",null);                        
        // Every widget getter rebuilds its widget when the field is null, so after this the page
        // can be built again from scratch. connectThread is not cleared here, so a running test
        // stays reachable through getConnectThread.
        layout=null;        
        cancelTestBtn=null;
        populate1Btn=null;
        populate2Btn=null;
        populate3Btn=null;
        populate4Btn=null;                
        test1Btn=null;
        test2Btn=null;
        test3Btn=null;
        test4Btn=null;
        countryCombo=null;
        phoneCombo=null;
        stateCombo=null;
        refreshMarkup=null;
        testStatus=null;
        phone1Txt=null;                                                        
        phone2Txt=null;
        phone3Txt=null;
        phone4Txt=null;
        phonePrefix=null;
        dialType=null;        
        LogUtilities.logExit(this,"releaseResources()",null);                        
    }

    /**
     *  This method gets the message required  information for the widgets 
     * 
     * @param widget
     * @param validationResult
     * @return
     */
    private ConsoleException getErrorMessage(WTextEntry widget, Boolean validationResult)
    {      
      // This maps the tristate validation result to a message. null gives the required-field
      // message and false gives the invalid-field message, both with the widget label as the
      // insert. true gives null.
      LogUtilities.logEntry( this, "getErrorMessage()",null );
      
      ConsoleException cex = null;
      String[] insets = null;
      
      if( null == validationResult )
      {
        insets = new String[1];
        insets[0] = widget.getLabel();

        cex = new ConsoleException( ReefMessageConstants.MODEM_REMOTE_SUPPORT_FIELD_REQUIRED,
                                    insets );
      }
      else if(false == validationResult.booleanValue())
      {
        insets = new String[1];
        insets[0] = widget.getLabel();
        
        cex = new ConsoleException( ReefMessageConstants.MODEM_REMOTE_SUPPORT_FIELD_INVALID,
                                    insets );
      }

      LogUtilities.logExit( this,"getErrorMessage()",""+cex);
      return cex;
    }
    
    /**
     * This method adds a Refresh tag to the WBOxLayout
     */
    private void addRefreshTag()
    {
        LogUtilities.logEntry(this,"addRefreshTag()","");                        
    	// The contains check keeps the tag from being added twice when a test is started again or
    	// the page is locked repeatedly.
    	if( !getLayout().contains(getRefreshMarkup()))
    		getLayout().add(getRefreshMarkup());
    	
        LogUtilities.logExit(this,"addRefreshTag()","");                        
    }

    /**
     * Disable Buttons Populate and Test all at once
     * 
     */
    private void disableButtons()
    { LogUtilities.logEntry( this,"disableButtons()",null);                
        // Set all the buttons to disabled       
        getPopulate1Btn().setEnabled(false);
        getPopulate2Btn().setEnabled(false);
        getPopulate3Btn().setEnabled(false);
        getPopulate4Btn().setEnabled(false);        
        getTest1Btn().setEnabled(false);
        getTest2Btn().setEnabled(false);
        getTest3Btn().setEnabled(false);
        getTest4Btn().setEnabled(false);
        getDialType().setEnabled(false);        
        
        LogUtilities.logExit( this,"disableButtons()",null);                
    }


    /**
     * disableCombos disables all the combos
     * 
     * @throws ConsoleException
     */
    private void disableCombos() throws ConsoleException
    { LogUtilities.logEntry( this,"disableCombos()",null);                        
        getCountryCombo().setEnabled(false);
        getStateCombo().setEnabled(false);
        getPhoneCombo().setEnabled(false);
        
        LogUtilities.logExit( this,"disableCombos()",null);                        
    }

    /**
     * Enable Buttons Populate and Test all at once
     * 
     */
    private void enableButtons()
    { LogUtilities.logEntry( this,"enableButtons()",null);                        
        getPopulate1Btn().setEnabled(true);
        getPopulate2Btn().setEnabled(true);
        getPopulate3Btn().setEnabled(true);
        getPopulate4Btn().setEnabled(true);
        getTest1Btn().setEnabled(true);      
        getTest2Btn().setEnabled(true);      
        getTest3Btn().setEnabled(true);      
        getTest4Btn().setEnabled(true);
        getDialType().setEnabled(true);        
        LogUtilities.logExit( this,"enableButtons()",null);                        
    }


    /**
     * enableCombos enables all the combos
     * 
     * @throws ConsoleException
     */
    private void enableCombos() throws ConsoleException
    { LogUtilities.logEntry( this,"enableCombos()",null);                        
        getCountryCombo().setEnabled(true);
        getStateCombo().setEnabled(true);
        getPhoneCombo().setEnabled(true);     
        LogUtilities.logExit( this,"enableCombos()",null);                        
    }
    
    /**
     * This method sets the Phones Editable
     */
    private void makePhonesEditable()
    { LogUtilities.logEntry( this,"makePhonesEditable()",null);                        
        getPhone1Txt().setReadOnly(false);
        getPhone2Txt().setReadOnly(false);        
        getPhone3Txt().setReadOnly(false);        
        getPhone4Txt().setReadOnly(false);                        
        getPhonePrefix().setReadOnly(false);                
        LogUtilities.logExit( this,"makePhonesEditable()",null);                
    }
    
    /**
     * Make Phones Readonly
     */
    private void makePhonesReadonly()
    { LogUtilities.logEntry( this,"makePhonesReadonly()",null);                
        getPhone1Txt().setReadOnly(true);
        getPhone2Txt().setReadOnly(true);        
        getPhone3Txt().setReadOnly(true);        
        getPhone4Txt().setReadOnly(true);                        
        getPhonePrefix().setReadOnly(true);                        
        LogUtilities.logExit( this,"makePhonesReadonly()",null);                
    }
    
    /**
     * This method removes the Refresh tag from the WBOxLayout
     */
    private void removeRefreshTag()
    {
        LogUtilities.logEntry(this,"removeRefreshTag()","");                                
        // When the tag is not in the layout, nothing is removed.
        if( getLayout().contains(getRefreshMarkup()))
            getLayout().remove(getRefreshMarkup());
        LogUtilities.logExit(this,"removeRefreshTag()","");                                
    }

    /**
     * Method to take care of the updates to the widgets in case a test is running 
     * 
     * @throws ConsoleException
     */
    private boolean updateWidgetsForTestStarted() throws ConsoleException
    {
      LogUtilities.logEntry(this,"updateWidgetsForTestStarted()",""); 
      // A read-only prefix is the marker that the page is already locked. Once this method or
      // createContainer has locked it, later calls leave the widgets alone, and refresh() uses the
      // same marker to decide when to unlock.
      boolean bStarted = false;  // assume not started
      
      // This is the case of a page refresh.
      // If there is a connection in process, this page has to be refreshed to reflect it. 
      // Test whether the thread is running
      ModemRemoteSupportThread thread;
      // A test started from another page is detected here. The shared thread must not be
      // terminated, its model must differ from this page's model, and the prefix must still be
      // editable. Because && short-circuits, getInstance is only called when the thread is not
      // terminated, and thread is only read inside the block.
      if( !ModemRemoteSupportThread.isTerminated() &&
          ( getModel() != ( thread = ModemRemoteSupportThread.getInstance(getModel(), Thread.currentThread().getName() ) ).getModel() ) &&        
          !getPhonePrefix().isReadOnly() )
      {      
          // if it is running, then reset the pointer to the thread owned. If Not running, pointer stays as null and the page just shows the widget possible to act on  
          setConnectThread(thread);

          // Set all the buttons to disabled 
          disableButtons();
          disableCombos();          

          // place everything in readonly mode
          makePhonesReadonly();
          // Cancel stays disabled on this path. Only the page that starts a test through the test
          // listener enables it.
          getCancelTestBtn().setEnabled(false);
          getOkButton().setEnabled(false);            
          
          // Add the refresh
          addRefreshTag();
          
          // Retrieve the status messages
          String status = ModemRemoteSupportThread.getTestStatus();
          
          // Show the status to the end Used
          getTestStatus().setText(status);
          
          bStarted = true;
      }
      
      LogUtilities.logExit(this,"updateWidgetsForTestStarted()",""+bStarted); 
      return bStarted;
    }

    /**
     * This method validates phone fields.\n \t [0-9]+ | # | $ | , | - | (| ) | sp 
     * 
     * @param phone The phone
     * @param required if the field is required
     * 
     * @return Boolean, the tristate boolean: True, Valid, False not valid, null = is required without value 
     */
    private Boolean validatePhone(String phone, boolean required)
    {
      LogUtilities.logEntry(this,"validatePhone()","Phone:"+phone+" required:"+required);
      // Returns null only when required is true and the phone is null or blank. When the phone is
      // not required, a null or blank value extracts to nothing and is returned as valid.
      Boolean valid = new Boolean(true);
      
      
      // If the phone is empty 
      if(required && ((null == phone) || ("".equals(phone.trim())) )) 
      {
        LogUtilities.logExit(this,"validatePhone()","Not Valid: is required");
        return null;
      }
      
      // Blanks, tabs, dashes and parentheses are stripped first, so they are accepted anywhere.
      // What remains may hold only digits, '#', '$' and ','.
      char content[] = extractPhone(phone).toCharArray();
      
      // A non-empty number needs at least PHONE_MIN_DIGIT_COUNT (4) digits. For example, "(555)
      // 12-34" extracts to "5551234" with 7 digits and passes, while "12#," has 2 digits and
      // fails. The length check also runs after an invalid character, and the result stays false.
      int digitCount = 0;
      for(int j=0; j<content.length; j++)
      {       
        if((    '#' != content[j]) && 
           (    '$' != content[j]) && 
           (    ',' != content[j]) &&          
           (!Character.isDigit(content[j])) )
        {
          valid = new Boolean(false);
          break;
      }
        else if(Character.isDigit(content[j]))
        digitCount++;    
      }
      
      // if the number has something at least the minimum length
      if((content.length > 0) && (digitCount < PHONE_MIN_DIGIT_COUNT) )
      {
        valid = new Boolean(false);
    }
      
      LogUtilities.logExit(this,"validatePhone()", "Valid:"+valid);
      return valid;
  }

    /**
     * This method validates prefix field.\n \t [0-9]+ | # | $ | , | - | + | (| ) | sp 
     * 
     * @param prefix The prefix
     * @param required if the field is required
     * 
     * @return Boolean, the tristate boolean: True, Valid, False not valid, null = is required without value 
     */
    private Boolean validatePrefix(String prefix, boolean required)
    {
      LogUtilities.logEntry(this,"validatePrefix()","Prefix:"+prefix+" required:"+required);
      // Same rules as validatePhone, except that '+' is also allowed and a non-empty prefix needs
      // only one digit.
      Boolean valid = new Boolean(true);
      
      // If the Prefix is empty 
      if(required && ((null == prefix) || ("".equals(prefix.trim())) )) 
      {
        LogUtilities.logExit(this,"validatePhone()","Not Valid: is required");
        return null;
      }
      
      char content[] = extractPhone(prefix).toCharArray();
      
      // For example, "+1" passes, "+," has no digit and fails, and an empty prefix passes because
      // nothing remains after stripping.
      int digitCount = 0;
      for(int j=0; j<content.length; j++)
      {       
        if((     ','        != content[j]) &&         
           (     '#'        != content[j]) && 
           (     '$'        != content[j]) &&
           (     '+'        != content[j]) &&          
           (  ! Character.isDigit(content[j])) )
        {
          valid = new Boolean(false);
          break;
      }
        else if(Character.isDigit(content[j]))
        {
        digitCount++;
      }
      }
      
      // a non-empty prefix needs at least one digit
      if( valid && (content.length > 0) && (digitCount < 1) )
      {
        valid = new Boolean(false);
    }
      
      LogUtilities.logExit(this,"validatePrefix()", "Valid:"+valid);
      return valid;
  }

    ///////////////////////////////////
    //
    //	Inner Classes
    //
    ///////////////////////////////////

    /**
     * Class: BtnCommandListener implements the ICommandListener
     * This is for the listener for the button cancel in order to listen to the command event
     */
    private class BtnCommandListener implements ICommandListener
	{
		
		public void commandPerformed( CommandEvent cEvent )
		{
            LogUtilities.logEntry(this,"commandPerformed()",""+cEvent);                            
			// Widgets are unlocked before the thread is stopped, so the page is editable again
			// even if stopping or disconnecting throws. Such an error is shown as a page message.
			try
			{
	            // enable 
	            enableButtons();
	            enableCombos();
	            makePhonesEditable();
	            getCancelTestBtn().setEnabled(false);            
	            getOkButton().setEnabled(true);            
	            removeRefreshTag();
	            
	            // stop the thread
	            getConnectThread().stopThread();
	            
	            // Disconnect the remote client.
	            getModel().disconnectRemoteClient();                
	            
	            // if the cancelButton was pressed, but the thread is running, then it stopped.
	            String text = ModemRemoteSupportThread.getTestStatus();
	            
	            // The thread has been told to die, so wait for it to die.
	            while( ModemRemoteSupportThread.isStatusThreadRunning() )
	            {
  	                // The status read inside this loop is overwritten below. The loop only waits
  	                // until isStatusThreadRunning reports false, and there is no time limit on
  	                // that wait.
  	                text = ModemRemoteSupportThread.getTestStatus();	              
	            }
	                
	            // now get the message.
  	            text = ModemRemoteSupportThread.getTestStatus();	                  

	            getTestStatus().setText(text);	            
	            // Clearing the reference makes the next getConnectThread call fetch an instance
	            // again.
	            setConnectThread(null);
			}
			catch( ConsoleException e )
			{
				addMessage( e );
				LogUtilities.logError(this, "commandPerformed()", "", e);				
			}
	        LogUtilities.logExit(this,"commandPerformed()",null);                                
		}
	}

    /**
     * Class: CountryComboListener implements the ICommandListener
     * This is the listener for the combo box country in order to listen to the command event
     */
    private class CountryComboListener implements ICommandListener
	{
		
		public void commandPerformed( CommandEvent cEvent )
		{
			// Clearing messages first means an error from an earlier action disappears as soon as
			// the country changes.
			removeAllMessages();

            // Get the currently selected item
            try
            {
               // Only the first selected id is used, so a selection must exist when this listener
               // fires.
               String selCountryKey = (String) getModel().getCountryComboModel().
                                                          getSelectedIds()[0];

               // If the first item is selected, hide the state and phone combos
               if(getModel().getCountryComboModel().getFirstItem().equals(selCountryKey))
               {
                  getStateCombo().setVisible(false);
                  getPhoneCombo().setVisible(false);    
               }
               else
               {
                  // The state list is refilled for the chosen country. If no state key starts with
                  // the country key, the country has no states and its phones are listed directly
                  // instead.
                  getModel().getStateComboModel().populate(
                     getModel().getStateComboModel().getFirstItem(),
                     selCountryKey );
                     
                  // at this point, is a phone select or a state select
                  if( 0 == getModel().getStateComboModel().
                              getKeyStartingWith(selCountryKey).size() )
                  {
                     // This condition caused by the non-existense of state definitions
                     // for the selected country.
                     getStateCombo().setVisible(false);
                     getPhoneCombo().setVisible(true);
                     // Get the list of phones                    
                     getModel().getPhoneComboModel().populate(
                   		 getModel().getPhoneComboModel().getFirstItem(),
                   		 selCountryKey );                     
                  }
                  else
                  {
                     // With states available, the phone combo stays hidden until a state is
                     // chosen.
                     getStateCombo().setVisible(true);                     
                     getPhoneCombo().setVisible(false);
                  }
               }
            }
            catch( ConsoleException e )
            {
                addMessage( e );
                LogUtilities.logError(this, "commandPerformed()", "", e);				              
            }
		}
	}
    
    
    /**
     * Class: PopulateBtnCommandListener implements the ICommandListener
     * This is for the listener for the button populate in order to listen to the command event
     */
    private class PopulateBtnCommandListener implements ICommandListener
	{
		
		public void commandPerformed( CommandEvent cEvent )
		{
	        LogUtilities.logEntry(this,"commandPerformed()",""+cEvent);                                	
			// Old messages are cleared so that only the result of this populate is shown.
			removeAllMessages();

            // Get the currently selected item
            try
            {
                String selPhone="";
                Comparable[] sel = getModel().getPhoneComboModel().
                                       getSelectedIds();
               
                // No selection, or the combo's first item selected, counts as no phone chosen. A
                // required-field message naming the phone combo is shown and no phone field
                // changes.
                if(null == sel ||
                   0    == sel.length ||
                   getModel().getPhoneComboModel().getFirstItem().equals(
                       (String) sel[0]) )
                {
                   String[] inserts = new String[1];
                   inserts[0] = getPhoneCombo().getLabel();
                    
                   ConsoleMessage mess = new ConsoleMessage( ReefMessageConstants.MODEM_REMOTE_SUPPORT_FIELD_REQUIRED,
                                                             inserts );
                   addMessage( mess );
                   return;
               }
               else
               {
                  // This was accepted as a required field
                  selPhone = (String) getModel().getPhoneComboModel().
                                                 getSelectedIds()[0];
                  // getItemById turns the selected id into the item text, which is expected to
                  // hold the number, a blank, then a comment. Only the part before the first blank
                  // is kept. For example, "5551234 Main office" gives "5551234".
                  selPhone = (String) getModel().getPhoneComboModel().
                                                 getItemById(selPhone);
                  // we don't care about the comment only the
                  // phone number. Split the phone.
                  selPhone = selPhone.substring(0, selPhone.indexOf(" "));
                  // The event source is compared by identity with the cached buttons. It therefore
                  // only matches the button instances the getters created, and a source matching
                  // none of them leaves all four fields unchanged.
                  if(getPopulate1Btn()==cEvent.getSource()) 
                  { 
                    getPhone1Txt().setText(selPhone);
                  }
                  else if(getPopulate2Btn()==cEvent.getSource()) 
                  { 
                    getPhone2Txt().setText(selPhone);
                  }
                  else if(getPopulate3Btn()==cEvent.getSource()) 
                  { 
                    getPhone3Txt().setText(selPhone);
                  }
                  else if(getPopulate4Btn()==cEvent.getSource()) 
                  { 
                    getPhone4Txt().setText(selPhone);
                  }
               }
            }
            catch( ConsoleException e )
            {
                addMessage( e );
                LogUtilities.logError(this, "commandPerformed()", "", e);				              
            }
            
	        LogUtilities.logExit(this,"commandPerformed()",null);                                
		}
	}

    
    /**
     * Class: StateComboListener implements the ICommandListener
     * This is the listener for the combo box state in order to listen to the command event
     */
    private class StateComboListener implements ICommandListener
	{
		
		public void commandPerformed( CommandEvent cEvent )
		{
			removeAllMessages();

            // Get the currently selected item
            try
            {
               // Only the first selected id is used, so a state must be selected when this
               // listener fires.
               String selStateKey = (String) getModel().getStateComboModel().
                                                        getSelectedIds()[0];

               // If the first item is selected, hide the phone combo
               if(getModel().getStateComboModel().getFirstItem().equals(selStateKey))
               {
                  // Fall back to the selected country
                  selStateKey = (String) getModel().getCountryComboModel().
                  									getSelectedIds()[0];                  
                  // The phone combo is hidden, but its list keeps whatever it was last filled
                  // with.
                  getPhoneCombo().setVisible(false);                  
               }
               else
               {
                   
                   // Get the list of phones                    
                   getModel().getPhoneComboModel().populate(
                     getModel().getPhoneComboModel().getFirstItem(),
                     selStateKey );                                     
                   // The phone list is filled for the chosen state before the combo is shown.
                   getPhoneCombo().setVisible(true);                                                         
               }                              
            }
            catch( ConsoleException e )
            {
                addMessage( e );
                LogUtilities.logError(this, "commandPerformed()", "", e);
            }
		}
	}
    
    /**
     * Class: TestBtnCommandListener implements the ICommandListener
     * This is for the listener for the button test in order to listen to the command event
     */
    private class TestBtnCommandListener implements ICommandListener
	{
		
		public void commandPerformed( CommandEvent cEvent )
		{   LogUtilities.logEntry(this,"commandPerformed()",""+cEvent);                                	
			// Old messages are cleared so that only this test attempt's errors are shown.
			removeAllMessages();

            try                                                                                          
            {
              // if another session controlled this instance, 
              // check what was going on.
              updateWidgetsForTestStarted();
              
              String selPhone = "";
              // The prefix goes to the thread untrimmed, while onOk trims it before storing it in
              // the model.
              String selPrefix= getPhonePrefix().getText();            
              // Index 0 of the dial type group is tone and maps to "T". Any other index maps to
              // "P".
              String selDialType = (getDialType().getSelectedIndex()==0)?"T":"P";
  
              // if there is a thread running, this should be disabled but just in case.
              if(getConnectThread().isAlive() )
              {
                // Just refresh to see if we have to reset things
                 refresh();
                 return;
              }
              // if it is not already at edition mode.
              else if( getPhone1Txt().isReadOnly() )
              {
                // there was a test going on and the thread was not in memory.
                refresh();                  
                return;            
              }
              
              // initialize some holders.
              int butNum = 0;
              // butNum stays 0 if the event came from none of the four test buttons. Then no test
              // is started, although prefix errors are still reported.
              boolean invalid = false;              
              Boolean resValidate=null;              
              String insert = "";
              
              // Test which button was pressed
              if( getTest1Btn()==cEvent.getSource() )
              {
                 selPhone = getPhone1Txt().getText(); 
                 // The tested phone is required. validatePhone returns null when it is null or
                 // blank, and false when it has a disallowed character or fewer than four digits.
                 resValidate = validatePhone(selPhone, true); // this field is required.
                 if(null == resValidate || false == resValidate.booleanValue())
                 {
                   invalid = true;
                   insert = getPhone1Txt().getLabel();      
                 }
                 butNum = 1;
              }
              else if( getTest2Btn()==cEvent.getSource() )
              {
                selPhone = getPhone2Txt().getText();                   
                 resValidate = validatePhone(selPhone, true); // this field is required.
                 if(null == resValidate || false == resValidate.booleanValue())
                 {
                   invalid = true;
                   insert = getPhone2Txt().getLabel();      
                 }
                 butNum = 2;
              }
              else if( getTest3Btn()==cEvent.getSource() )
               {
                 selPhone = getPhone3Txt().getText();                   
                 resValidate = validatePhone(selPhone, true); // this field is required.
                 if(null == resValidate || false == resValidate.booleanValue())
                 {
                   invalid = true;
                   insert = getPhone3Txt().getLabel();      
                 }
                 butNum = 3;
               }
              else if( getTest4Btn()==cEvent.getSource() )
              {
                selPhone = getPhone4Txt().getText();                                   
                 resValidate = validatePhone(selPhone, true); // this field is required.
                 if(null == resValidate || false == resValidate.booleanValue())
                 {
                   invalid = true;
                   insert = getPhone4Txt().getLabel();      
              }
                 butNum = 4;
              }

              // The prefix is optional for a test, so an empty prefix passes and only an invalid
              // one adds an error.
              MultipleConsoleExceptions mce = new MultipleConsoleExceptions();
              
              // Check if the Prefix is valid
              Boolean validPrefix = validatePrefix( getPhonePrefix().getText(), false );              
              
              // verify if we have any problem in the prefix
              if( null !=
                  getErrorMessage( getPhonePrefix(),
                                   validPrefix) )
              {
               
                // there was a problem add it to the list of exceptions
               mce.addConsoleException( getErrorMessage( getPhonePrefix(),
                                                         validPrefix ) );
              }

              // if the phone was invalid
              if( invalid )
              {
                String[] inserts = new String[1];
                inserts[0] = insert;
                ConsoleException cex = null;

                // validatePhone returned null only for a blank number. So a blank field gets the
                // required message and anything else gets the invalid message.
                if("".equals(selPhone.trim()))
                {
                 cex = new ConsoleException( ReefMessageConstants.MODEM_REMOTE_SUPPORT_FIELD_REQUIRED,
                                             inserts );
                }
                else
                {
                   cex = new ConsoleException( ReefMessageConstants.MODEM_REMOTE_SUPPORT_FIELD_INVALID,
                                                inserts );
                }

                // add the phone exception
                mce.addConsoleException( cex );                                             
              }

              // If there were any problems, then behave
              if( 0 < mce.getConsoleExceptions().size() )
              {
                // if there was an error show it and return.
                addMessage(mce);
                return;            
              }               
              else if( 0 != butNum )
              {
          
                // Set all the buttons to disabled 
                disableButtons();
                disableCombos();
          
                // place everything in readonly mode
                makePhonesReadonly();
                // Cancel is enabled only here, where this page starts the test. The other locking
                // paths keep it disabled.
                getCancelTestBtn().setEnabled(true);
                // OK stays disabled while a test runs. refresh() and the Cancel listener turn it
                // back on.
                getOkButton().setEnabled(false);
          
                // Add the refresh
                addRefreshTag();
                // First time around and the thread was not running, then add the thread and call start on it. 
                if(!getConnectThread().isAlive())
                {  
                  // set the other fields
                  ModemRemoteSupportThread.setPrefix(selPrefix);
                  // Prefix, phone and dial type are all handed to the thread before start() below,
                  // so it dials with the values that just passed validation.
                  ModemRemoteSupportThread.setPhone(selPhone);            
	              ModemRemoteSupportThread.setDialType(selDialType);
            		
        	      // Start the thread to go do the dial to the destinations.
                  getConnectThread().start();
            		
            	  // Set it in the model.
                  getModel().setDialingPrefix( selPrefix );
                  // The model keeps a copy of the same values the thread was given.
                  getModel().setDialingPhone( selPhone );
                  getModel().setDialType( selDialType );                         	  
                }
            		          
                // Get the current test status.
                String status = ModemRemoteSupportThread.getTestStatus();
                
                // Poll a limited number of times until the thread reports some status.
                int count = 300;
                // count starts at 300 and is pre-decremented, so the status is read at most 299
                // more times, with no pause between reads. The loop ends early once the status is
                // non-empty. getTestStatus must not return null here, or length() throws.
                while((0 == status.length()) && (--count>0))
     		    {
     		       status = ModemRemoteSupportThread.getTestStatus();                      		
                   LogUtilities.log(this,"commandPerformed()", "getTestStatus() count="+count);
     		    } 
     		
     		    getTestStatus().setText(status);
              }            		   
            }
            catch( ConsoleException e )
            {
                addMessage( e );
                LogUtilities.logError(this, "commandPerformed()", "", e);				              
            }
            LogUtilities.logExit(this,"commandPerformed()",null);                                	
		}
	}

}
