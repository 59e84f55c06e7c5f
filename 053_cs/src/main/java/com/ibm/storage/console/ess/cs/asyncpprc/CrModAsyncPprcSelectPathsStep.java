/*
 * Builds a wizard step showing a table of paths, taken from the bean's table model, above a button
 * that opens a path-creation task in the current context. The layout, table and button are each
 * created on first request and cached in fields, so later getter calls return the same instances.
 * setBean must be called before create(), because getTable reads the bean's table model the first
 * time it runs.
 */
package com.ibm.storage.console.ess.cs.asyncpprc;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.WButton;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.adaptor.EssWizardStep;
import com.ibm.storage.console.ess.gui.EssTable;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;

import java.util.Hashtable;

public class CrModAsyncPprcSelectPathsStep extends EssWizardStep	{
	
    /**
     * Supplies the table model for the paths table. It is null until setBean is called.
     */
    private CrModAsyncPprcSelectPathsBean bean;
    private EssTable table;
    private WBoxLayout boxLayout;
    private WButton btnCreatePath;

    /**
     * Set the bean.
     */
    public void setBean(CrModAsyncPprcSelectPathsBean bean)
    {
        this.bean = bean;
    }

    /**
     * Return the bean.
     */
    public CrModAsyncPprcSelectPathsBean getBean()
    {
        return bean;
    }

    /**
     * Return the box layout.
     */
    public WBoxLayout getBoxLayout()
    {
        // The layout is created once, with a gap of 10 between its children, and then reused.
        if (null == boxLayout)      {
            boxLayout = new WBoxLayout();
            boxLayout.setGap(10);
        }
        return boxLayout;
    }

    /**
     * Return the button for creating new paths 
     */
    public WButton getBtnCreatePath()
    {
        // The listener is attached only when the button is first built, so repeated getter calls
        // never register it twice.
        if (null == btnCreatePath) {
            btnCreatePath = PsUtilities.createButton( "CSL_ASYNCPPRC_CREATE_CREATE_PATH_BTN", 
					 getPage().getString( "CSL_ASYNCPPRC_CREATE_CREATE_PATH_BTN" ),
					 true  );
            btnCreatePath.addCommandListener(new ICommandListener()  {
            	public void commandPerformed( CommandEvent cEvent )
                {
            	    try
            	    {
					    // Opens the task named "paths.CreatePathsAdapter" with an empty parameter
					    // table. If that fails, the error is shown on a message page and then
					    // logged.
					    getPage().launchTaskInContext( cEvent, "paths.CreatePathsAdapter", new Hashtable() );
            	    }
            	    catch (ConsoleException cExc)
            	    {
            	    	getPage().showMessagePage(cEvent, cExc); 
            	        LogUtilities.logError( this, "commandPerformed( CommandEvent)", cExc);
            	    }
                }
            });
        }
        return btnCreatePath;
    }
    
    /**
     * Return the AsyncPprcModel.
     * <p/>
     */
    public CrModAsyncPprcModel getModel()
    {
        // Casting through Object lets this compile whatever type getPage declares. At run time it
        // throws ClassCastException unless the page is a GenericAsyncWizard.
        return ((GenericAsyncWizard) (Object) getPage()).getModel();
    }

    /**
     * Return the table.
     */
    public EssTable getTable()
    throws ConsoleException
    {
        LogUtilities.logEntry(this, "getTable()", null); 
        // The table is built only on the first call, from the bean's table model, the page locale
        // and the console. Every later call returns that same table.
        if (null == table) {
        	
    		int features = 47;
            
            table = new EssTable( getBean().getTableModel(), features, null, getPage().getLocale(),getPage().getConsole() );
            
        }
        LogUtilities.logExit(this, "getTable()", null); 
        return table;
    }

    /**
     * Create the UI.
     */
    public WContainer create()
    throws ConsoleException
    {
        LogUtilities.logEntry(this, "create()", null); 
        
        setTitle( getPage().getString("CSL_ASYNCPPRC_SEL_CONTROL_PATHS_STEP"));
        setTabText( getPage().getString("CSL_ASYNCPPRC_SEL_CONTROL_PATHS_STEP"));
        setDescription( getPage().getString("UAC_ASYNCPPRC_SEL_SUBORDINATES_STEP_UA"));

        // The table is added before the button, so it comes first in the box layout.
        getBoxLayout().add(getTable());
        getBoxLayout().add(getBtnCreatePath());
        
        LogUtilities.logExit(this, "create()", null); 
        return getBoxLayout();
    }	
	
}
