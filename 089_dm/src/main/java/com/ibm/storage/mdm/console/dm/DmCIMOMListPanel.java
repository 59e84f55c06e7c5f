/*
 * Handles actions from the CIMOM list view, whose bean is a DmCIMOMListBean. utmActionHandler
 * dispatches on the element name: Property and Create open sub-panels, and Delete removes the
 * selected CIMOM unless it manages a storage system. Refresh reloads the bean, which blocks until
 * every connection test ends. Each action shows a progress panel first and closes it on its error
 * path as well. utmSelectionHandler enables the Property and Delete buttons only while a table row
 * is selected.
 */
package com.ibm.storage.mdm.console.dm;

import com.ibm.storage.mdm.console.cmn.ButtonCmdInfo;
import com.ibm.storage.mdm.console.cmn.ConsoleException;
import com.ibm.storage.mdm.console.cmn.ConsoleLog;
import com.ibm.storage.mdm.console.cmn.ConsoleProgressPanel;
import com.ibm.storage.mdm.console.cmn.ConsoleUtilities;
import com.ibm.storage.mdm.console.cmn.MdmMultiPanel;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskSelectionEvent;

import java.text.MessageFormat;

/**
 * This class represents a controller for handling user requests from a view associated with a CIMOM.
 */
public class DmCIMOMListPanel extends DmMultiPanel implements DMUIConstants
{
	protected DmCIMOMListPanel(String name, String group, DmPanelBean bean)
	{
		super(name, group, bean);
	}

	/**
	 * Enables or disables the table and buttons while a delete or refresh is in progress.
	 */
	public void protectWhileDeletingOrRefreshing(boolean disable)
	{
		DMDefaultLogger.logEntry(this, "protect");
		String[] n = null;
		if (disable)
		{
			n = new String[]
				{
					"CIMOMTable",
					"PropertyButton",
					"DeleteButton",
					"CreateButton",
					"RefreshButton",
					"CANCEL"
				};
		}
		else
		{
			// Property and Delete stay disabled on re-enable; utmSelectionHandler turns them on
			// again once a row is selected.
			n = new String[]
				{
					"CIMOMTable", 
					"CreateButton",
					"RefreshButton",
					"CANCEL"
				};
		}
		for (int i = 0; i < n.length; i++)
		{
			// Each named element gets the opposite of disable.
			this.getCurrentUtm().setEnabled(n[i], !disable);
		}
		DMDefaultLogger.logExit(this, "protect");
	}

	protected String[] listSelectableNames()
	{
		return new String[]
		{
			"CIMOMTable"
		};
	} // listSelectableNames

	protected void utmActionHandler(TaskActionEvent taskactionevent)
	{
		String m = "utmActionHandler";
		DMDefaultLogger.logEntry(this, m);
		ConsoleProgressPanel progressPanel = null;
		DmCIMOMListBean listBean = (DmCIMOMListBean)this.getBean();

		if (taskactionevent.getElementName().equals("PropertyButton"))
		{
			progressPanel = ConsoleUtilities.showProgressPanel(this, "CIMOM_PROGRESS_PROPERTIES_LOADING");
			UICIMOM cimom = listBean.getSelectedUICIMOM();
			DmCIMOMPropertyBean bean = new DmCIMOMPropertyBean(cimom);
			MdmMultiPanel panel =
				this.getSubPanel(
					"com.ibm.storage.mdm.console.dm.auiml.DmCIMOMProperty",
					"DmCIMOMProperty",
					"PropertyButton",
					DmCIMOMPropertyPanel.class,
					null,
					bean,
					true);
			
			try
			{
				// The caption text is used as a MessageFormat pattern whose first placeholder is
				// filled with the CIMOM's IP address.
				String title = panel.getUtm().getCaptionText("DmCIMOMProperty");
				title = MessageFormat.format(title, new Object[] {cimom.getIPAddress()} );
				panel.getUtm().setCaptionText("DmCIMOMProperty", title );

				// The progress panel is closed before the sub-panel is shown, and again on
				// failure.
				ConsoleProgressPanel.closeProgressPanel(progressPanel);
				this.showSubPanel( panel, this.getUtm() );
			}
			catch( ConsoleException e )
			{
				ConsoleLog.logDebug(DmPkg.LOG_ID, this, m, e);
				ConsoleProgressPanel.closeProgressPanel(progressPanel);
				e.getMsgBox(this).invoke();
			}
		}
		else if (taskactionevent.getElementName().equals("DeleteButton"))
		{
			progressPanel = ConsoleUtilities.showProgressPanel(this, "CIMOM_PROGRESS_DELETING");
			this.protectWhileDeletingOrRefreshing(true);
			boolean wasDeleted = false;
			UICIMOM cimom = null;
			this.getCurrentUtm().setEnabled("CIMOMTable", false);
			try
			{
				// A CIMOM that manages a storage system is not deleted; the user gets a message
				// instead.
				if (listBean.managesStorageSystem())
				{
					DMDefaultLogger.logDebug(this, m,
						"cimom could not be deleted because it manages a storage system");
					ConsoleProgressPanel.closeProgressPanel(progressPanel);
					this.createMsgBox((ButtonCmdInfo)null).invoke("CIMOM_MANAGES_SYSTEM");
				} // if
				else
				{
					cimom = listBean.delete();
					wasDeleted = true;
				} // else
			}
			catch (ConsoleException e)
			{
				ConsoleLog.logDebug(DmPkg.LOG_ID, this, m, e);
				ConsoleProgressPanel.closeProgressPanel(progressPanel);
				progressPanel = null;//because we just closed it
				e.getMsgBox(this).invoke();
			}
			// Only a successful delete changes the bean's cache and rows; the selection reset and
			// table refresh run in every case so the view matches the bean.
			if (wasDeleted)
			{
				listBean.removeFromCacheAndRow(cimom);
			}
			listBean.resetSelections();
			this.getCurrentUtm().refreshElement("CIMOMTable");
			this.protectWhileDeletingOrRefreshing(false);
			// Null here means the catch block already closed the panel.
			if (progressPanel != null)
			{
				ConsoleProgressPanel.closeProgressPanel(progressPanel);
			}
		} // else if
		else if (taskactionevent.getElementName().equals("CreateButton"))
		{
			progressPanel = ConsoleUtilities.showProgressPanel(this, "CIMOM_PROGRESS_CREATE_LOADING");
			DmCIMOMCreateBean bean = new DmCIMOMCreateBean();
			// The create panel class is loaded by name once and cached in a static field for later
			// clicks.
			MdmMultiPanel panel =
				this.getSubPanel(
					"com.ibm.storage.mdm.console.dm.auiml.DmCIMOMCreate",
					"DmCIMOMCreate",
					"CreateButton",
					(dmCIMOMCreatePanelClass != null
						? dmCIMOMCreatePanelClass
						: (dmCIMOMCreatePanelClass = classForName("com.ibm.storage.mdm.console.dm.DmCIMOMCreatePanel"))),
					null,
					bean,
					true);
			ConsoleProgressPanel.closeProgressPanel(progressPanel);
			try
			{
				this.showSubPanel( panel, this.getUtm() );
			}
			catch( ConsoleException e )
			{
				ConsoleLog.logDebug(DmPkg.LOG_ID, this, m, e);
				ConsoleProgressPanel.closeProgressPanel(progressPanel);
				e.getMsgBox(this).invoke();
			}
		} // else if
		// respond to Refresh Button button
		else if (taskactionevent.getElementName().equals("RefreshButton"))
		{
			progressPanel = ConsoleUtilities.showRefreshProgressPanel(this);
			// Selection is cleared and the table redrawn before loading, so no old selection index
			// points into the rows that loadFromStore replaces.
			listBean.resetSelections();
			this.getCurrentUtm().refreshElement("CIMOMTable");
			this.protectWhileDeletingOrRefreshing(true);
			try
			{
				// Blocks until every connection test has finished.
				listBean.loadFromStore();
			}
			catch (ConsoleException e)
			{
				ConsoleLog.logDebug(DmPkg.LOG_ID, this, m, e);
				ConsoleProgressPanel.closeProgressPanel(progressPanel);
				e.getMsgBox(this).invoke();
			}
			this.getCurrentUtm().refreshElement("CIMOMTable");
			this.protectWhileDeletingOrRefreshing(false);
			ConsoleProgressPanel.closeProgressPanel(progressPanel);
		} // else if
		DMDefaultLogger.logExit(this, m);
	} // utmActionHandler

	protected void utmSelectionHandler(TaskSelectionEvent taskselectionevent)
	{
		DMDefaultLogger.logEntry(this, "utmSelectionHandler");
		this.getCurrentUtm().storeElement("CIMOMTable");
		// Property and Delete need a selected row, since both act on the bean's first selected
		// CIMOM.
		if ((this.getCurrentUtm().getSelectedRows("CIMOMTable")).length == 0)
		{
			this.getCurrentUtm().setEnabled("PropertyButton", false);
			this.getCurrentUtm().setEnabled("DeleteButton", false);
		}
		else
		{
			this.getCurrentUtm().setEnabled("PropertyButton", true);
			this.getCurrentUtm().setEnabled("DeleteButton", true);
		}
		DMDefaultLogger.logExit(this, "utmSelectionHandler");
	} // utmSelectionHandler

	/**
	 * Loads a class by name, turning a missing class into a NoClassDefFoundError.
	 */
	static Class classForName(String className)
	{
		try
		{
			return Class.forName(className);
		}
		catch (ClassNotFoundException e)
		{
			// An unchecked error lets the lookup sit inside an expression, as in the CreateButton
			// branch, with no catch at the call site.
			throw new NoClassDefFoundError(e.getMessage());
		}
	} // classForName

	/**
	 * Lazily filled class cache; the CreateButton branch fills dmCIMOMCreatePanelClass on its
	 * first use.
	 */
	static Class dmCIMOMPropertyPanelClass, dmCIMOMCreatePanelClass;
}
