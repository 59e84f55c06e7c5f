package COM.ibm.storage.adsm.shared.comgui;

import COM.ibm.storage.adsm.cadmin.comgui.pref.view.panels.NotebookPage;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.framework.ut.DFcgTraceIds;
import COM.ibm.storage.adsm.shared.clientgui.resources.DscrIConst;
import COM.ibm.storage.adsm.shared.clientgui.resources.DscrIOptionsFormat;

import com.ibm.ps.uil.util.UilStatusContainer;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;

/**
 * JStatusTextField.java
 * 
 * This class implements a text field and its label but it also defines
 * some methods to set and control the status of a JTextField. This class
 * must be the one to use or show RC option data because this class 
 * implements the methods to change the Notebook page status.  
 */
public class JStatusTextField extends UilStatusContainer implements DscrIOptionsFormat, DscrIConst {
    
    /** The label of JStatusTextField */
    JLabel jlblText     = new JLabel();    
    
    /** The text field of this control field */
    JTextFieldValidate jtxtData   = new JTextFieldValidate();
    
    /** Speed key for numeric data */
    protected boolean p_bDataSpeedKey = false;
    
    /** Format of the recognized sizes for the speed keys */
    protected long p_lDataFormat = 1L;
    
    /** Name of the option associated with this widget */
    String p_sOptionName = null;
    
    /** Page of the notebook that contains this field */
    NotebookPage p_Page ;
    
    /** Name of the class */
    public  String p_sClassName = getClass().getName().substring(getClass().getName().lastIndexOf(".") + 1) ;
    
    /**
     * Lays out two rows: the label in row 0 and the text field in row 1.
     */
    GridBagLayout gridBagLayout1  = new GridBagLayout();

    /** Foreground color */
    Color   fgColor = null;
    
    /** Background color */
    Color   bgColor = null;
    
    /**
     * Creation of a JStatusTextField
     */
    public JStatusTextField() {
        // A setup failure is only printed, so the object is still constructed and may lack its
        // layout or listeners.
        try {
            jbInit();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    
    /**
     * Creation of a JStatusTextField and sets the Notebook page 
     * that contains this control 
     * 
     * @param p_Page Notebook page that contains this control 
     */
    public JStatusTextField( NotebookPage p_Page ) {
        // Runs the same setup as the no-argument constructor, then records the page.
        this();
        this.p_Page = p_Page;              
    }

    /**
     * Builds the label-above-field layout and wires the key and focus handlers that drive
     * validation.
     */
    private void jbInit() throws Exception {
        
        boolean bF = DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE);
        
        if(bF)DFcgTrace.trPrintf( "Entering " + p_sClassName + ".init()" );
        
        this.setLayout(gridBagLayout1);
        
        // Lets the label's mnemonic move focus to the text field.
        jlblText.setLabelFor(jtxtData);

        //figure out border style for the input fields
        Border InputBorder = null;
        InputBorder = BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.white, Color.white, new Color(124, 124, 124), new Color(178, 178, 178));
        jtxtData.setBorder(InputBorder);
        
        //add listeners
        jtxtData.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent e) {
                jtxtData_keyTyped(e);
            }
        });
        jtxtData.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent e) {
                if (statusUpdateOnFocus)
                    jtxtData_focusGained(e);
            }
            public void focusLost(java.awt.event.FocusEvent e) {
                jtxtData_focusLost(e);
            }
        });
        
        //add controls in the container
        this.add(jlblText, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0
                ,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 1, 10), 0, 0));
        this.add(jtxtData, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0
                ,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 2, 0), 0, 0));
        
    }
    
    /**
     * Sets the font used in this control
     * 
     * @param font The font
     */
    public void setFont(Font font) {
        // The null checks matter if a superclass constructor calls this override, because this
        // class's field initializers have not run yet and both children are still null. A null
        // font is ignored.
        if(jlblText != null && jtxtData != null && font != null) {
            jlblText.setFont(font);
            jtxtData.setFont(font);
        }
    }

    /**
     * Sets the text of the label
     * 
     * @param sVal The text of the label
     */
    public void setText(String sVal) {
        jlblText.setText(sVal);
    }
    
    /**
     * Obtains the label text 
     * 
     * @return The text of the label
     */    
    public String getText() {
        return jlblText.getText();
    }

    /**
     * Change the numeric attribute of a text field 
     * 
     * @param isNumericChar If true the text field is a numeric field 
     */
    public void setNumeric(boolean isNumericChar) {
        jtxtData.setNumeric( isNumericChar );
    }
    
    /**
     * Returns the numeric attribute of a text field 
     * 
     * @return Is true the text field represent a numeric data 
     */
    public boolean isNumeric() {
        return jtxtData.isNumeric();
    }
    
   /**
     * Change the limited flag attribute of a text field 
     * 
     * @param isLimited If true the text field is a limited numeric field 
     */
    public void setLimited(boolean isLimited) {
        jtxtData.setLimited( isLimited );
    }
    
    /**
     * Returns the limited flag attribute of a text field
     * 
     * @return If true the text field is a limited numeric field
     */
    public boolean isLimited() {
        return jtxtData.isLimited();
    }

    /**
     * Specifies a special value that is a special extremity of the numeric range
     * 
     * @param iSpecialValue Special value to be used as a special option value 
     */
    public void setSpecialValue(int iSpecialValue) {
        jtxtData.setSpecialValue( iSpecialValue );
    }

    /**
     * Change the activation status of this control
     * 
     * @param isEnabled If true this control is activated
     */
    public void setEnabled(boolean isEnabled) {
        
        if(DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
            DFcgTrace.trPrintf( "Entering " + p_sClassName + ".setEnabled()" );

        // Only the children change; super.setEnabled is not called, so the container's own enabled
        // state stays as it was.
        jlblText.setEnabled(isEnabled);
        jtxtData.setEnabled(isEnabled);

    }

    /**
     * Change the editability of this control
     * 
     * @param isEditable If true this control is editable
     */    
    public void setEditable(boolean isEditable) {
        
        if(DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
            DFcgTrace.trPrintf( "Entering " + p_sClassName + ".setEditable()" );

        jtxtData.setEditable(isEditable);
        // Saves the colors in effect after editing is turned off, and the key and focus handlers
        // reapply them while the field stays non-editable. Turning editing back on does not clear
        // them.
        if(!isEditable) {
            bgColor = jtxtData.getBackground();
            fgColor = jtxtData.getForeground();
            jtxtData.setForeground(fgColor);
        }
        
    }

    /**
     * Sets the mnemonic of the label
     * 
     * @param mnemonic The mnemonic 
     */
    public void setMnemonic(char mnemonic)  {
        jlblText.setDisplayedMnemonic(mnemonic);
    }
    
    /**
     * Obtains the component that represents the data of the option 
     * 
     * @return The component that represents the data of the option 
     */
    public Component getDataComponent() {
        return jtxtData;
    }
    
    /**
     * Define the notebook page that contains this control
     */
    public void setPanel( NotebookPage p_Page ) {
        this.p_Page = p_Page ;
    }

    /**
     * Define the name of the option associated with this widget
     */
    public void setOptionName( String p_sOptionName ) {
        this.p_sOptionName = p_sOptionName ;
    }

    /**
     * Shows or hides the label and the text field
     */
    public void setVisible(boolean isVisible) {
        // Only the children are hidden, and super.setVisible is not called, so the container
        // itself stays visible.
        jlblText.setVisible(isVisible);
        jtxtData.setVisible(isVisible);
    }

    /**
     * keyTyped fires before the character is inserted. The status checks below therefore see the
     * text as it was before this key, or the converted value after a speed key.
     */
    void jtxtData_keyTyped(KeyEvent e) 
    {
        
        if(DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
            DFcgTrace.trPrintf( "Entering " + p_sClassName + ".jtxtData_keyTyped()" );
        
        if(jtxtData.isNumeric()) 
        {
            char t=e.getKeyChar(); 
            
            // In numeric mode every character except digits, backspace, enter and delete is
            // consumed below and never reaches the text. Only k, m and g have an effect, as speed
            // keys.
            if ( !( (t>='0'&&t<='9') || t == KeyEvent.VK_BACK_SPACE || t == KeyEvent.VK_ENTER || t == KeyEvent.VK_DELETE )  )
            {
                if(p_bDataSpeedKey) {
                
                    // speed keys turn the typed number of KB, MB or GB into the data format
                    try {
                        // Example: with p_lDataFormat 1024, typing 4 then 'm' gives 4 * 1048576 /
                        // 1024 = 4096. The product is a long; 4 then 'g' with format 1 gives
                        // 4294967296, which setStatus later marks as an error. Empty or
                        // non-integer text beeps.
                        if(t == 'k' || t =='K')
                        {
                            jtxtData.setText(""+(Integer.parseInt(jtxtData.getText()) * 1024L/p_lDataFormat));
                        }
                        else if(t == 'm' || t =='M')
                        {
                            jtxtData.setText(""+(Integer.parseInt(jtxtData.getText()) * 1048576L/p_lDataFormat));
                        }
                        else if(t == 'g' || t =='G')
                        {
                            jtxtData.setText(""+(Integer.parseInt(jtxtData.getText()) * 1073741824L/p_lDataFormat));
                        }
                        else
                        {   
                            getToolkit().beep();
                        }
                    }
                    catch ( NumberFormatException ex ) {
                        getToolkit().beep();
                    }
                
                }
                else
                {
                    getToolkit().beep();
                }
                
                // Consumed in every branch, so the letter itself is never inserted, even after a
                // conversion.
                e.consume();
            
            }   
        
        }
        
        //sets the status of the text field and the status of the container TextField+Label
        if(p_Page != null) {
            // On every key the page recomputes the status, refreshes the indicators and calls
            // update, even when the value is OK.
            p_Page.setStatus( jtxtData, jlblText );
            p_Page.setStatusController( jtxtData, jlblText, this);  
            p_Page.update( p_sOptionName );
        }
        
        // Reapplies the colors saved by setEditable(false).
        if(!jtxtData.isEditable() && fgColor != null && bgColor != null) {
            jtxtData.setBackground(bgColor);
            jtxtData.setForeground(fgColor);
        }
        
    }
    
    void jtxtData_focusGained(FocusEvent e) {
        
        if(DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
            DFcgTrace.trPrintf( "Entering " + p_sClassName + ".jtxtData_focusGained()" );
        
        if( p_Page != null ) {
           p_Page.setStatusController( jtxtData, jlblText, this);           
        }
        else {
            // Without a page, only the indicators are refreshed from the current status; the
            // status is not recomputed on focus gain.
            setStatusController();
        }
        
        if( !jtxtData.isEditable() && fgColor != null && bgColor != null) {
            jtxtData.setBackground(bgColor);
            jtxtData.setForeground(fgColor);
        }
        
    }
    
    void jtxtData_focusLost(java.awt.event.FocusEvent e) {
        
        if(DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
            DFcgTrace.trPrintf( "Entering " + p_sClassName + ".jtxtData_focusLost()" );
  
        //sets the status of the text field and the status of the container TextField+Label
        if(p_Page != null) {
            p_Page.setStatus( jtxtData, jlblText );
            p_Page.setStatusController( jtxtData, jlblText, this);  
            // Unlike the key handler, update is called only when the status is not 0 (OK).
            if ( !jtxtData.isStatus(0) )
                p_Page.update( p_sOptionName ) ;
        }
        else {
            setStatus();
            setStatusController();
        }
        
        if(!jtxtData.isEditable() && fgColor != null && bgColor != null) {
            jtxtData.setBackground(bgColor);
            jtxtData.setForeground(fgColor);
        }
        
    }
   
    public void refresh() {
        // Reruns the focus-lost validation without a focus change. The handler never reads its
        // event, so null is accepted.
        jtxtData_focusLost(null);
    }
    
   /**
     * Sets the text of the text field
     * 
     * @param sVal The value containt the be written in the text field
     */
    public void setDataText(String sVal) {
        jtxtData.setText(sVal);
    }

    /**
     * Obtains the text of the text field
     * 
     * @return The value containt in the text field
     */
    public String getDataText() {
        return jtxtData.getText();
    }

    /**
     * Defines the maximum length of the data contains in the text field 
     * 
     * @param iMaxLength The maximum length of the data 
     */
    public void setDataMaxLength(int iMaxLength) {
        jtxtData.setMaxLength( iMaxLength );
    }
    
    /**
     * Returns the maximum length of the data contains in the text field 
     * 
     * @return The maximum length of the data 
     */
    public int getDataMaxLength() {
        return jtxtData.getMaxLength();
    }

    /**
     * Specifies the minimum numeric value accept on this option
     * 
     * @param The minimum numeric value accept on this option 
     */
    public void setDataMinValue(int iMinValue) {
        jtxtData.setMinValue( iMinValue );
    }

    /**
     * Returns the minimum numeric value accept on this option
     * 
     * @return The minimum numeric value accept on this option 
     */
    public int getDataMinValue() {
        return jtxtData.getMinValue();
    }

    /**
     * Specifies the maximum numeric value accept on this option
     * 
     * @param The maximum numeric value accept on this option 
     */
    public void setDataMaxValue(long iMaxValue) {
        jtxtData.setMaxValue( iMaxValue );
    }

    /**
     * Returns the maximum numeric value accept on this option
     * 
     * @return The maximum numeric value accept on this option 
     */
    public long getDataMaxValue() {
        return jtxtData.getMaxValue();
    }
 
    /**
     * Returns the special numeric option value 
     * 
     * @return The special numeric option value
     */
    public int getSpecialValue() {
        return jtxtData.getSpecialValue();
    }

    /**
     * Returns true if this control status contains the status specified by parameter
     * 
     * @param The status to be compared
     * @return  True if this control status contains the status specified by parameter
     */
    public boolean isStatus(int Status) {
        return jtxtData.isStatus( Status );
    }

    /**
     * Adds a listener to this control displayas a text field
     *  
     * @param The ActionListener to be added
     */
    public void addActionListener(ActionListener e) {
        // jtxtData is still null if this runs from a superclass constructor; see setFont.
        if (jtxtData != null)
            jtxtData.addActionListener(e);
    }
    
    /**
     * Adds a FocusListener listener to the text field 
     * 
     * @param The FocusListener to be added
     */
    public void addFocusListener(FocusListener l) {
        // Adding a focus listener also moves keyboard focus to the text field.
        requestFocus();
        if (jtxtData != null)
            jtxtData.addFocusListener(l);
    }

    /** 
     * Requests that this control get the input focus
     */
    public void requestFocus()  {
        if (jtxtData != null )
            jtxtData.requestFocus();
    }

    /**
     * Sets the current cursor object for the component 
     * 
     * @param The cursor object for the component
     */
    public void setCursor(Cursor c) {
        // Only the text field gets the cursor; the label and container keep their own.
        jtxtData.setCursor(c);
    }

    /**
     * Returns the text field SpeedKey state for numerical data 
     * 
     * @return State of the text field SpeedKey associate with 
     *         the numerical data
     */
    public boolean isDataSpeedKeyUsed() {
        return p_bDataSpeedKey;
    }
    
    /**
     * Specifies the format of the number associated with the key code ASCII.
     * This number is used for the characters that VSM recognize like speed keys for 
     * memory and disk sizes (KB-k, MB-m and GB-g). Only the text fields associated with 
     * options of type Integer admit speed keys for reading the sizes, in order to allow 
     * to the user write values in KB, MB or GB and the actual value will be translated to Byte
     * 
     * @param bDataSpeedKey     Indicates if the text field is associated with a TSM option 
     *                          able to receive a number with Size key speed associate for 
     *                          memory or disk (KB-k, MB-m and GB-g). 
     * @param lDataFormat   Format of the number associated with the characters for these 
     *                          SizeKeys (KB-k, MB-m and GB-g)
     */
    public void setDataFormatSpeedKey(boolean bDataSpeedKey, long lDataFormat) {
        // lDataFormat is the divisor for the speed keys: 1 stores bytes and 1024 stores KB. It
        // must not be zero while speed keys are on, because the division would throw
        // ArithmeticException.
        this.p_bDataSpeedKey = bDataSpeedKey;
        this.p_lDataFormat = lDataFormat;
    }    

    /**
     * Recomputes the status code: 0 OK, 1 empty (default value used), 2 error. Resetting to 0
     * first keeps an earlier error from sticking.
     */
    public void setStatus() {

        boolean bF = DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE);
        boolean bD = DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_DETAIL);

        if(bF)DFcgTrace.trPrintf( "Entering " + p_sClassName + ".setStatus()" );
        
        // Obtains the text object and sets the status to OK
        jtxtData.setStatus(0);
               
        // If it is empty the default status is used
        if( jtxtData.getText().equals("") )
            jtxtData.setStatus(1);
        else {
            
            // Verify the possibles values depending of the option format
            if ( jtxtData.isNumeric() ) {
                // A numeric field that is not limited accepts any non-empty text, including
                // non-digits set through setDataText.
                if ( jtxtData.isLimited() ) {
                    
                    int tmpValue = 0 ;
                    
                    // If is a numeric option: Verify the admited range of values 
                    // for the option. 
                    try {
                        // Text beyond the int range also lands in the catch and is marked as an
                        // error.
                        tmpValue = Integer.parseInt( jtxtData.getText() );
                        if (bD) {
                            DFcgTrace.trPrintf( p_sClassName + ".setStatus() -> " + 
                                "Range of this option is from " + jtxtData.getMinValue() + " to " +
                                jtxtData.getMaxValue() );
                        }
                        
                        if ( (tmpValue < jtxtData.getMinValue())      ||
                             (tmpValue > jtxtData.getMaxValue())   
                           ) {
                             
                            // The special value is accepted even outside the range. With the
                            // defaults (0..32767, special -1), -1 is OK, while -2 and 40000 are
                            // errors.
                            if ( tmpValue != jtxtData.getSpecialValue() )
                                jtxtData.setStatus(2);
                        }
                        
                    }
                    catch ( NumberFormatException e ) {
                        if (bD) {
                            DFcgTrace.trPrintf( p_sClassName + ".setStatus() -> " + 
                                "NumberFormatException: It is not possible to convert " + jtxtData.getText() + " to int" );
                        }
    
                        jtxtData.setStatus(2);
                    }

                }
            } else {
                // If is an option of String format, the value must be a string with length major that Zero and minus that admited 
                if( jtxtData.getText().length() > jtxtData.getMaxLength() )
                    jtxtData.setStatus(2);
            }            
        }
    }

    /**
     * Maps the status onto the container indicators: 0 clears both, 2 sets error only, and 1 sets
     * required only. Any other code leaves them unchanged.
     */
    public void setStatusController() {

        if(DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
            DFcgTrace.trPrintf( "Entering " + p_sClassName + ".setStatusController()" );
        
        //If the status of the text field contain OPK
        if( jtxtData.isStatus(0) ) {
            if(DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_DETAIL))
                DFcgTrace.trPrintf(p_sClassName + ".setStatusController() -> Option value is ok" );
            setRequired( false );
            setError( false );
        } else {
            //Else if the status is different to OPT_OK_STATUS
            if( jtxtData.isStatus(2) ) {
                if(DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_DETAIL))
                    DFcgTrace.trPrintf( p_sClassName + ".setStatusController() -> " + 
                                        "Option value is out of the admitted range" );
                setRequired( false );
                setError( true );
            } else if( jtxtData.isStatus(1) ) {
                if(DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_DETAIL))
                    DFcgTrace.trPrintf( p_sClassName + ".setStatusController() -> " + 
                                        "Default option value choosed" );
                setError( false );
                setRequired( true );
            }
        }
    }


    /** When false, gaining the focus leaves the status indicators as they are. */
    private boolean statusUpdateOnFocus = true;

    public void setStatusUpdateOnFocus(boolean update) {
        statusUpdateOnFocus = update;
    }

    /** Selects the whole text of the data field. */
    public void selectText() {
        jtxtData.selectAll();
    }

}
