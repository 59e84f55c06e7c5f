package com.ibm.storage.console.ess.ras.properties;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.form.WButton;
import com.ibm.psw.wcl.core.form.WLabelComponent;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.ras.utils.RasPsUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;

import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Refresh button with a timestamp label for the Properties panel
 * <p>This class does the following:
 * 1.  creates the refresh button and the timestamp label and adds them to layouts
 * 2.  updates the timestamp and refreshes the filter page when the button is pressed
 */

public class RefreshButton implements ICommandListener {

    /**
     * Define a message mediator to handle refresh of status.
     */
    public RefreshButton(IPropertiesComboFilter filterPage ) {
        this.filterPage = filterPage;
    }
    
    public RefreshButton(IPropertiesComboFilter filterPage, Locale _locale ) {
        this.filterPage = filterPage;
        this.locale = _locale;
    }
    
    /**
     * createBtnRefresh must run first, otherwise a null field is added to the layout.
     */
    public void setBtnRefreshLayout(WBoxLayout layout){
    	this.btnRefreshLayout = layout;
    	this.btnRefreshLayout.add( this.btnRefresh );
    	
    }
    
    public void setLabelLayout(WBoxLayout layout){
    	this.labelLayout = layout;
    	this.labelLayout.add(this.label );
    }
    
    /**
     * Both createBtnRefresh and createLabel must run before this, since both fields are added
     * here.
     */
    public void setLayout(WBoxLayout layout){
    	this.mainLayout = layout;
    	this.mainLayout.setOrientation(  "horizontal" );
    	this.mainLayout.setWidth("0");
    	this.mainLayout.setGap(10);
    	this.mainLayout.add( this.btnRefresh);
    	this.mainLayout.add( this.label );
    }
    
    public String getTime(){
    	String s = null;
    	if (null == this.locale){
    	 // A null locale falls back to en_US. The text is the message, a space, then the current
    	 // date and time in FULL style.
    	 s = getMessage() + " " + DateFormat.getDateTimeInstance( DateFormat.FULL, DateFormat.FULL, new Locale("en", "US") ).format( new Date()  );
    	} else {
    	 s = getMessage() + " " + DateFormat.getDateTimeInstance( DateFormat.FULL, DateFormat.FULL, this.locale ).format( new Date()  );
    	}
    	return s;
    }
    
    public void commandPerformed(CommandEvent cEvent) {
    		
		Object source = cEvent.getSource();
		if (source.equals(this.btnRefresh))
		{
			String _label = getTime();
			this.label.setText(_label);
			// 100 marks a manual refresh, apart from the combo codes 0 to 2.
			this.filterPage.refreshData(100,cEvent);
		}
		

	}
    
    /**
     * This method creates the Refresh button
     * createBtnRefresh shall create the button to manually update the page
     */
    
    public void createBtnRefresh( String id, String label, String _message ) throws ConsoleException {
    	// The message is set here, so this must run before createLabel, or the label starts with
    	// an empty message.
    	setMessage(_message);
        // The button is created once, but each call registers this listener again.
        if ( null == this.btnRefresh ) {
        	this.btnRefresh = PsUtilities.createButton( id, label, true);
        }
        LogUtilities.logExit( this, "btnRefresh", null );
        
        this.btnRefresh.addCommandListener(this);
        
    }
    
    /**
     * This methods creates the timestamp 
     */
    
    public void createLabel( ) throws ConsoleException {
		// The time is computed on every call, but the text is applied only when the label is first
		// created.
		String _label = getTime();
		
		if( null == this.label )
			this.label = RasPsUtilities.createLabel("_id",_label);
	    LogUtilities.logExit( this, "label", null );
    }
    
    
    private void setMessage(String _mes) {
    	this.message = _mes;
    }
    
    private String getMessage() {
    	return this.message;
    }
    
    private String message = "";
    private IPropertiesComboFilter filterPage;
    
    private WBoxLayout btnRefreshLayout;
    private WBoxLayout labelLayout;
    private WBoxLayout mainLayout;

    private WButton btnRefresh = null;
    private WLabelComponent label = null;
    private Locale locale = null;
    
}
