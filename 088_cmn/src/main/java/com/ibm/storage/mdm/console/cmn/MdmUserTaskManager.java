/*
 * Wraps the framework UserTaskManager so that every action and cancel event the framework raises
 * goes through one handler, utmActionHandler, which logs the event and routes it by element name.
 * Each constructor passes its arguments to the superclass, records the resource and data group,
 * and registers two internal listeners with the superclass that call that handler. Client code
 * sets at most one cancel, commit, action and help listener through the overridden add methods.
 * These listeners are stored here, not registered with the superclass, and the handler calls them
 * or else disposes the panel or shows data-group help.
 */
package com.ibm.storage.mdm.console.cmn;

import com.ibm.aui.UserContext;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.TaskHelpEvent;
import com.ibm.ui.framework.TaskHelpListener;
import com.ibm.ui.framework.TaskManagerException;
import com.ibm.ui.framework.UserTaskManager;

import java.util.Locale;
import java.util.Properties;

/*
 * Wrapper to provide additional functionality for UTM. Extends UserTaskManager.
 * Adds Logging.
 */

public class MdmUserTaskManager extends UserTaskManager  {

	/**
	 * A second element name that utmActionHandler treats as a help request, alongside HELP.
	 */
	private final static String ACTION_TYPE_WIZARD_HELP = "Buttons.HELP";
	
	/**
	 * Created on the first call to getPackage, and supplies the log id for every ConsoleLog call
	 * in this class.
	 */
	protected MdmPkg m_pkg;		// Package for logging

	public Properties properties;
		
	private Properties m_properties;
	private String m_dataGroup;
		
	/**
	 * Client listeners, one of each kind. A later add or set call replaces the earlier listener,
	 * and null means utmActionHandler falls back to its default behaviour.
	 */
	private TaskActionListener m_actionListener;
	private TaskActionListener m_cancelListener;
	private TaskActionListener m_commitListener;
    private TaskHelpListener   m_helpListener;
	
    
	/*
	 * Constructors 
	 */

    /*
     * With user task manager and properties
     */
    
	public MdmUserTaskManager(String resource, String dataGroup, Object[] dialogData,
			Locale locale, UserTaskManager utm, Properties properties) 
		throws TaskManagerException {
		
		// The same Properties object goes to the superclass and is kept in m_properties by
		// setProperties below.
		super(resource, properties, dataGroup, dialogData, locale, utm);
		
		String msg = new StringBuffer()
		.append("With utm - ").append(utm)
		.toString();
		
		ConsoleLog.logDebug(this.getPackage().getLogId(), this, "MdmUserTaskManager", msg);
		
		setProperties(properties);
		setDataGroup (dataGroup);
		setResource(resource);
		
		// These two registrations are what route framework events into utmActionHandler; without
		// them the client listeners stored here would never be called.
		addUtmTaskActionListener();
		addUtmCancelListener();
			

	}
	
    /*
     * WithUserContext
     */
    
	public MdmUserTaskManager(String resource, String dataGroup, Object[] dialogData, 
			Locale locale, UserContext userContext) throws TaskManagerException {
		
		super(resource, dataGroup, dialogData, locale, userContext);
		
		String msg = new StringBuffer()
		.append("With userContext - ").append(userContext)
		.toString();

		ConsoleLog.logDebug(this.getPackage().getLogId(), this, "MdmUserTaskManager", msg);
		
		setResource(resource);
		setDataGroup(dataGroup);
		
		addUtmTaskActionListener();
		addUtmCancelListener();
			
	}
	
	/*
	 * WithUserContext and Properties
	 */

	public MdmUserTaskManager(String resource, String dataGroup, Object[] dialogData, 
			Locale locale, UserContext userContext, Properties properties) throws TaskManagerException {

		super(resource, properties, dataGroup, dialogData, locale, userContext);
		
		m_properties = properties;
		
		setResource(resource);
		setDataGroup(dataGroup);
		
		addUtmTaskActionListener();
		addUtmCancelListener();
		
		
	}
	
	/*
	 * Accessors/Mutators
	 */
	
	public MdmPkg getPackage()
	{
		// Lazy creation lets the constructors log through getPackage right after super returns,
		// before any field has been set.
		if (null == m_pkg)
			m_pkg = new MdmPkg();
		
		return m_pkg;
	}
	
	
	public void setProperties(Properties properties) {
		m_properties = properties;
	}

	public Properties getProperties() {
		return m_properties;
	}
	
	public void setTaskHelpListener(TaskHelpListener helpListener) {
		setHelpListener(helpListener);
	}
	
	/**
	 * Joins resource and data group with a colon: resource "panels" and data group "G1" give
	 * "panels:G1". A null part appears as the text null.
	 */
	public String getUTMKey() {
		
		return new StringBuffer()
			.append(m_resource).append(":")
			.append(m_dataGroup).toString();
	}
	
	public Object getUserContext() {
		String msg = new StringBuffer()
		.append("userContext - ").append(super.getUserContext())
		.toString();
		
		return super.getUserContext();
	}
	

	/*
	 * Super overrides
	 */
	
	public void addCancelListener(TaskActionListener cancelListener) {
		// Only stores the listener, replacing any earlier one; the superclass keeps seeing only
		// the internal listener added by addUtmCancelListener.
		setCancelListener(cancelListener);
	}			

	public void addCommitListener(TaskActionListener commitListener) {
		setCommitListener(commitListener);
	}			

	public void addTaskActionListener(TaskActionListener actionListener) {
		setActionListener(actionListener);
	}

	
	/*
	 * Event handlers
	 */
	
    public void utmActionHandler(TaskActionEvent event) {

        ConsoleLog.logEntry(getPackage().getLogId(), this, "utmActionHandler");
        
		// Log the string rep. of the event.
		
		String msg = new StringBuffer()
						.append("event - ").append(event.toString())
						.toString();
		
		ConsoleLog.logDebug(getPackage().getLogId(), this, "utmActionHandler", msg);       
        
        // Cancel is matched on element name or on action command, and equals is called on the
        // element name first, so it must not be null. The event sent on always carries CANCEL as
        // its command, whatever command arrived.
        if (event.getElementName().equals("CANCEL") ||
        	event.getActionCommand().equals("CANCEL"))
            
        {
        	//
        	// For cancel dispose UTM panel unless a cancel listener is set
        	//
        	TaskActionEvent actionEvent = new TaskActionEvent((UserTaskManager)event.getSource(),
												              event.getElementName(),
												              "CANCEL");
        	// With no cancel listener the panel is disposed here; when one is set, disposing is
        	// left to that listener.
        	if (null == getCancelListener())
        		dispose();
        	else
        		getCancelListener().actionPerformed(actionEvent);
        }
        else
        {
            // Complete is matched on element name only and, like cancel, disposes the panel unless
            // a commit listener is set.
            if (event.getElementName().equals("COMPLETE"))
            { 
            	TaskActionEvent actionEvent = new TaskActionEvent((UserTaskManager)event.getSource(),
            			event.getElementName(),
                    	"COMPLETE");
            	if (null == getCommitListener())
            		dispose();
            	else
            		getCommitListener().actionPerformed(actionEvent);
            		
            		
            }
            else
            {          
                // A help request either shows the data group's help or becomes a TaskHelpEvent
                // carrying the data group and element name for the help listener. Any other
                // element goes unchanged to the action listener, or is dropped when none is set.
                if (event.getElementName().equals("HELP") || event.getElementName().equals(ACTION_TYPE_WIZARD_HELP))
                {                    
                    if (null == getHelpListener())
                    	utmHelpHandler(event);
                    else {
                    	TaskHelpEvent taskHelpEvent = new TaskHelpEvent((UserTaskManager)event.getSource(), getDataGroup(), 
                    										 			event.getElementName(), 2000);
	                		getHelpListener().helpRequested(taskHelpEvent);
                    }
                    
                }
                else if (null != getActionListener())
                	getActionListener().actionPerformed(event); 
            }

        }
    }
    
	public void utmHelpHandler(TaskActionEvent event) {
		ConsoleLog.logEntry(getPackage().getLogId(), this, "utmHelpHandler");
        
        ConsoleHelp.display(getDataGroup());
        
        ConsoleLog.logExit(getPackage().getLogId(), this, "utmHelpHandler");

	}
    
	/*
	 * Private
	 */

	

    private void setActionListener(TaskActionListener actionListener) {
    	m_actionListener = actionListener;
    }
    
    private TaskActionListener getActionListener() {
    	return m_actionListener;
    }
    
    private void setCancelListener(TaskActionListener cancelListener) {
    	m_cancelListener = cancelListener;
    }
    
    private TaskActionListener getCancelListener() {
    	return m_cancelListener;
    }
    
    
    private void setCommitListener(TaskActionListener commitListener) {
    	m_commitListener = commitListener;
    }
    
    private TaskActionListener getCommitListener() {
    	return m_commitListener;
    }
    
    private void setDataGroup (String dataGroup) {
    	m_dataGroup = dataGroup;
    }
    
    private String getDataGroup() {
    	return m_dataGroup;
    }
    
    private void setHelpListener(TaskHelpListener helpListener) {
    	m_helpListener = helpListener;
    }
    
    private TaskHelpListener getHelpListener() {
    	return m_helpListener;
    }
    
    private String m_resource;
    
    private void setResource(String resource) {
    	m_resource = resource;
    }

    /**
     * Both internal listeners call the same handler, so cancel and action events are told apart
     * there only by element name or command.
     */
    private void addUtmCancelListener() {
    	super.addCancelListener(new TaskActionListener() {
            public void actionPerformed(TaskActionEvent event)
            {               
            	utmActionHandler(event);
            } 
    	});
    }
    
    private void addUtmTaskActionListener() {
    	super.addTaskActionListener(new TaskActionListener()  {
            public void actionPerformed(TaskActionEvent event) {
            	utmActionHandler(event);
            } 
    	});
    }
    
    

}
