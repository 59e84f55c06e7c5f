package com.ibm.storage.mdm.console.cmn;

import com.ibm.ui.framework.TaskActionEvent;

import java.text.MessageFormat;
import java.util.Hashtable;

/**
 * <P>
 *	General progress panel for MDM Console long running operations <BR>
 * 	Usage: <BR><PRE>
 *  ConsoleProgressPanel progPN = ConsoleProgressPanel.showProgressPanel(panelRef);
 * 	try
 *  {
 *		// Do operations
 *  } catch(ConsoleException ce)
 *  {
 *		ce.getMsgBox(panelRef).invoke();
 *  }
 *  ConsoleProgressPanel.closeProgressPanel(progPN);
 * 	</PRE></P>
 */
public class ConsoleProgressPanel extends MdmMultiPanel
{
	
	/**
	 * Constructor
	 */
	public ConsoleProgressPanel()
	{
		super();
        ConsoleProgressPanelBean bean = new ConsoleProgressPanelBean();
        this.setConstructorParameters(PANEL_AUIML, PANEL_GROUP, bean);
        // With no task, the job message is the package's "JOB" string and the long-running label
        // is empty.
        this.setBean(bean,null,false);
	}

	/**
	 * Constructor
	 */
	public ConsoleProgressPanel(String task, boolean longRunning)
	{
		super();
        ConsoleProgressPanelBean bean = new ConsoleProgressPanelBean();
        this.setConstructorParameters(PANEL_AUIML, PANEL_GROUP, bean);
        this.setBean(bean, task, longRunning);
	}

    
	public MdmPkg getPackage()
	{
	    // The package is created on first use and reused for this panel.
	    if(m_pkg==null)
	    {
            m_pkg = new MdmPkg();
	    }
	    return m_pkg;
	}
	

	/**
	 *	Close the MDM Console progress panel
	 * 	@param	ref the ConsoleProgressPanel reference
	 */
	public static void closeProgressPanel(ConsoleProgressPanel ref)
	{
		if(ref==null)
		{
			// The Class object is resolved on first use and cached, so this static method has a
			// log source.
			ConsoleLog.logDebug(1L, ConsoleProgressPanel.class,"closeStatusPanel","Could not close progress panel: null");
		} else 
		{
			// Removal is skipped if the panel was never registered, but the panel is closed either
			// way.
			if(m_panels.containsKey(ref))
			{
				m_panels.remove(ref);
			}
			// Closing goes through utmCommitHandler, which closes the panel by commit; it does not
			// read the null event.
			ref.utmCommitHandler(null);
		}
	}

	/**
	 *	Display the MDM Console progress panel
	 */
	public static ConsoleProgressPanel showProgressPanel(MdmPanel initPanel)
	{
		return showProgressPanel(initPanel, null, false);
	}

	/**
	 *	Display the MDM Console progress panel
	 */
	public static ConsoleProgressPanel showProgressPanel(MdmPanel initPanel, String task, boolean longRunning)
	{
		ConsoleProgressPanel prog = createNewPanel(task, longRunning);
		
		//Add to current progress panel reference map
		if(!m_panels.containsKey(prog))
		{
			m_panels.put(prog,prog);
		} else
		{
			ConsoleLog.logDebug(1L, prog, "showStatusPanel", "Duplicate progress panel found.");
		}
		
		if(prog!=null)
		{
			try {
				// If initialization fails, the error is only logged. The panel is still returned
				// and registered, so callers must still close it.
				prog.initPanel();
			} catch (ConsoleException ce){
				ConsoleLog.logDebug(1L, prog, "showStatusPanel", "Error initializing the panel.  Progress panel not displayed.");
			}
		} else
		{
			ConsoleLog.logDebug(1L, prog, "showStatusPanel", "Could not show progress panel because it was not created.");
		}
		
		return prog;
	}
	
	/**
	 * Updates the job label with the given task name
	 */
	public void updateLabels(String task)
	{
		// job label
        ConsoleProgressPanelBean bean = (ConsoleProgressPanelBean)this.getBean();
        String job;
        MdmPkg pkg = new MdmPkg();
        // A null or empty task falls back to the package's "JOB" string.
        if (task != null && !task.equals("")) 
        {
            // Here the task is quoted before it fills {0} of JOB_LABEL, for example "Backup"
            // becomes "\"Backup\"". setBean stores the task unquoted.
            job = ("\"" + task + "\"");
        } 
        else
        {
            job = pkg.getString("JOB");
        }
        bean.setJobMsg(MessageFormat.format(pkg.getString("JOB_LABEL"), new String[] {job}));
        try {
            this.getUtm().refreshElement("JobLabel");
        } catch (ConsoleException ce) {
            ConsoleLog.logDebug(1L, this, "updateLabels", "Could not update labels");
        }			
    }
	
	/**
	 * action handler for cancel button
	 */
	public void utmCancelHandler(TaskActionEvent e) 
	{
	    String m = "utmCancelHandler";
        ConsoleLog.logEntry(1L, this, m);
        // This handler does not close the panel itself; it only shows the CLOSE_PROGRESS message
        // box.
        ConsoleException ce = new ConsoleException("CLOSE_PROGRESS");
        ce.getMsgBox(this).invoke();
        ConsoleLog.logExit(1L, this, m);
	}
	
	/**
	 * Closes the panel by commit
	 * @param e
	 */
	public void utmCommitHandler(TaskActionEvent e)
	{
	    String m = "utmCommitHandler";
        ConsoleLog.logEntryExit(1L, this, m);
		this.closePanelByCommit();
	}
	
	protected void utmActionHandler(TaskActionEvent e) 
	{
        ConsoleLog.logEntryExit(1L, this, "utmActionHandler");
	}
	
	private  void setBean(ConsoleProgressPanelBean bean, String task, boolean longRunning)
    {
         // job label
         String job;
         MdmPkg pkg = new MdmPkg();
         if (task != null && !task.equals("")) 
         {
             job = task;
         } 
         else
         {
             job = pkg.getString("JOB");
         }
         bean.setJobMsg(job);
         
         if (longRunning) 
         {
        	 bean.setLongRunningLabel(pkg.getString("LONGRUNNING_LABEL"));
         }
         else 
         {
        	 bean.setLongRunningLabel("");        	 	
        }
    }
	
	/**
	 *	Close the MDM Console progress panel
	 * 	@param	ref the ConsoleProgressPanel reference
	 */
	private static void closePanel(ConsoleProgressPanel ref)
	{
		if(ref!=null)
		{
			Object obj = m_panels.get(ref);
			if(obj!=null)
			{
				ConsoleProgressPanel pan = ((ConsoleProgressPanel)obj);
				pan.closePanelByCommit();
			}
		}
	}

	/**
	 * Creates a new progress panel wrapper
	 */
	private static ConsoleProgressPanel createNewPanel()
	{
		ConsoleProgressPanel prog = new ConsoleProgressPanel();
		return prog;
	}
    
	/**
	 * Creates a new progress panel wrapper
	 */
    private static ConsoleProgressPanel createNewPanel(String task, boolean longRunning)
    {
        ConsoleProgressPanel prog = new ConsoleProgressPanel(task, longRunning);
        return prog;
    }
	
	//Keeps references to the progress panels for easy closure
	private static Hashtable m_panels = new Hashtable();
    private static final String PANEL_AUIML = "com.ibm.storage.mdm.console.cmn.auiml.ConsoleProgressPanel";
    private static final String PANEL_GROUP = "ConsoleProgressPanel";
    
}
