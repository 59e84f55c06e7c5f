package com.ibm.storage.ess.console.adaptor;

import com.ibm.psw.wcc.context.WccPropertyChangeEvent;
import com.ibm.psw.wcc.context.adapter.WccPropertyContextAdapter;
import com.ibm.storage.console.User;
import com.ibm.storage.console.util.DataUtilities;
import com.ibm.storage.console.util.EssPsUtilities;
import com.ibm.storage.console.util.SsgLogUtilities;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Marks each leaf task selected in the portfolio as launched from the portfolio, in the given
 * user's cached data.
 */
public class PortfolioSelectionChangeListener implements
		PropertyChangeListener
{
	User m_user;

/**
	 * The constructor for this class
	 * @param user, the current user
	 */
	public PortfolioSelectionChangeListener(User user)
	{
		setUser(user);
	}

	/* (non-Javadoc)
	 * @see java.beans.PropertyChangeListener#propertyChange(java.beans.PropertyChangeEvent)
	 * It will be executed when a node in portfollio is clicked.
	 * The event param contains the context for the selected node.
	 */
	public void propertyChange(PropertyChangeEvent evt)
	{
		// Both casts assume the event is a WccPropertyChangeEvent whose new value is a
		// WccPropertyContextAdapter; any other event throws ClassCastException.
		WccPropertyChangeEvent wccEvent = (WccPropertyChangeEvent) evt;
		WccPropertyContextAdapter contextAdapter = (WccPropertyContextAdapter) wccEvent.getNewValue();

		// check if taskID is set (only for leafs)
		String taskId = (String) contextAdapter.get("Application.taskId");

		// Non-leaf selections are ignored. For a task id T, the key written is "T.launched_from".
		if(taskId != null)
		{
			SsgLogUtilities.logEntry(this,"refreshModel()","It is a leaf");
			//put the launched from property for the selected node in portfolio
			//overwriting the previous one
			DataUtilities.setCachedData(taskId+".launched_from","launched_from_portfolio",getUser(),
				EssPsUtilities.getMode(taskId));					
		}
		
	}

	/**
	 * @param user The user to set.
	 */
	private void setUser(User user)
	{
		m_user = user;
	}

	/**
	 * @return Returns the user.
	 */
	private User getUser()
	{
		return m_user;
	}
}
