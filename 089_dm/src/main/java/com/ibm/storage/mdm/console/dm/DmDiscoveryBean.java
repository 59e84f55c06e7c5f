/*
 * Backs a console panel for discovery preferences: it holds the auto-discovery and presence-check
 * intervals and a table of directory agent rows kept as ValueDescriptor objects. getData sends a
 * get-preferences command through the console service node, copies both intervals and turns each
 * returned agent into a row via addHost; saveToStore and setData turn the rows back into
 * DMDirectoryAgent objects and send them with the intervals in a set command. agentDataList is the
 * row store, rowCounter its tracked length and objectCounter the source of row names. load() must
 * run first because it creates the list, and the UserTaskManager must be set before rows are
 * added, updated or removed, since each of those refreshes the "DirectoryAgents" element.
 */
package com.ibm.storage.mdm.console.dm;

import com.ibm.storage.mdm.console.cmn.ConsoleException;
import com.ibm.storage.mdm.console.cmn.ConsoleLog;
import com.ibm.storage.mdm.dm.dirbase.commands.DmGetDiscoveryPreferencesCmd;
import com.ibm.storage.mdm.dm.dirbase.commands.DmSetDiscoveryPreferencesCmd;
import com.ibm.storage.mdm.dm.discovery.DMDirectoryAgent;
import com.ibm.ui.framework.AbstractDescriptor;
import com.ibm.ui.framework.Capabilities;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.UserTaskManager;
import com.ibm.ui.framework.ValueDescriptor;
import com.syrerio.twg.engine.TWGConsoleServiceNode;
import com.syrerio.twg.libs.ServiceNodeClosedException;
import com.syrerio.twg.libs.ServiceNodeException;

import java.util.ArrayList;
import java.util.Vector;

public class DmDiscoveryBean implements DataBean
{


	/**
	 * Stores the value as given, with no range check, so a negative or zero interval reaches the
	 * set command unchanged.
	 */
	public void setAutoDiscoveryInterval(int d)throws IllegalUserDataException
	{
		ConsoleLog.logEntryExit(
					DmPkg.LOG_ID, this,
					"setAutoDiscoveryInterval");
		m_dAutoDiscoveryInterval = d;
	}




	public int getAutoDiscoveryInterval()
	{
		ConsoleLog.logEntryExit(
					DmPkg.LOG_ID, this,
					"getAutoDiscoveryInterval");
		return m_dAutoDiscoveryInterval;
	}


	public Capabilities getCapabilities()
	{
		ConsoleLog.logEntryExit(
					DmPkg.LOG_ID, this,
					"getCapabilities");
		return null;
	}


	public void setData() throws ConsoleException
	{
		ConsoleLog.logEntry(DmPkg.LOG_ID,
								this,"setData");

		// A fresh Vector on each call keeps agents from an earlier send from being sent again; the
		// order matters because populateDirectoryAgentVector fills this field before the command
		// is built from it.
		directoryAgentVector = new Vector();

		populateDirectoryAgentVector();
		DmSetDiscoveryPreferencesCmd ourData =
		new DmSetDiscoveryPreferencesCmd(directoryAgentVector,
												getPresenceCheckInterval(),
												getAutoDiscoveryInterval());
		//try sending the command out!
		try
		{

			// send the command
			TWGConsoleServiceNode.getConsoleServiceNode().SendCommand(ourData);
			// check the return code
			if (ourData.ReturnCode() != 2112552961L)
			{
				// error
				ConsoleLog.logDebug(DmPkg.LOG_ID, this,"setData",
											"Did not receive a RETURN_OKAY for setting discovery data");
				throw (new ConsoleException("COMMAND_COMMUNICATION_FAILED"));
			}
			//else received ok, we won't do anything else
			ConsoleLog.logDebug(DmPkg.LOG_ID, this,"setData",
										"Received a RETURN_OKAY for setting discovery data");
	   }
 	   catch (ServiceNodeClosedException exception)
   	   {
		   ConsoleLog.logDebug(DmPkg.LOG_ID, this,"setData",exception);
		   throw(new ConsoleException("COMMAND_COMMUNICATION_FAILED"));
	   }
	   catch (InterruptedException exception)
	   {
		   ConsoleLog.logDebug(DmPkg.LOG_ID, this,"setData",exception);
		   throw(new ConsoleException("COMMAND_COMMUNICATION_FAILED"));
	   }
	   catch (ServiceNodeException exception)
	   {
		   ConsoleLog.logDebug(DmPkg.LOG_ID, this,"setData",exception);
		   throw(new ConsoleException("COMMAND_COMMUNICATION_FAILED"));
	   }
	}

	public void getData() throws ConsoleException
	{
		ConsoleLog.logEntry(DmPkg.LOG_ID, this, "getData");

		// Create the command to get Discovery data
		DmGetDiscoveryPreferencesCmd ourData = new DmGetDiscoveryPreferencesCmd();
		try
		{
			// send the command
			TWGConsoleServiceNode.getConsoleServiceNode().SendCommand(ourData);
			// check the return code
			if (ourData.ReturnCode() != 2112552961L)
			{
				// error
				String debugText;
				ConsoleLog.logDebug(DmPkg.LOG_ID, this, "getData",
					"Did not get RETURN_OKAY for DmGetDiscoveryPreferences");
				debugText = "Return code: "
					+ Long.toHexString(ourData.ReturnCode());
				ConsoleLog.logDebug(DmPkg.LOG_ID, this, "getData",
					debugText);
				m_dAutoDiscoveryInterval = 0;
				m_dPresenceCheckInterval = 0;
				throw (new ConsoleException(
					"GET_DISCOVERY_PREFS_FAILED"));
			}

			// everything ok, populate data elements with info returned.
			ConsoleLog.logDebug(DmPkg.LOG_ID, this, "getData",
				"RETURN_OKAY for getting discovery data");
			String debugText;
			debugText = "Presence check: "
				+ ourData.GetPresenceCheck()
				+ "auto disc: " + ourData.GetAutoDiscovery();
			ConsoleLog.logDebug(DmPkg.LOG_ID, this, "getData",
				debugText);
			// The intervals are copied only after the return code check has passed.
			m_dPresenceCheckInterval = ourData.GetPresenceCheck();
			m_dAutoDiscoveryInterval = ourData.GetAutoDiscovery();

			Vector v = ourData.GetDirectoryAgentList();

			if (null != v)
			{
				debugText = new StringBuffer().append(
					"Agent vector not null, size is: ").append(
					v.size()).toString();
				ConsoleLog.logDebug(DmPkg.LOG_ID, this, "getData",
					debugText);
				// Rows are appended to the current list and are not cleared first, so calling
				// getData twice without load() in between duplicates every agent.
				createDirectoryAgentRows(v);
			}
			else
			{
				ConsoleLog.logDebug(DmPkg.LOG_ID, this, "getData",
					"Agent Vector is null");
			}
		}
		catch (ServiceNodeClosedException exception)
		{
			ConsoleLog.logDebug(DmPkg.LOG_ID, this, "getData",
				exception);
			throw (new ConsoleException(
				"GET_DISCOVERY_PREFS_FAILED"));
		}
		catch (InterruptedException exception)
		{
			ConsoleLog.logDebug(DmPkg.LOG_ID, this, "getData",
				exception);
			throw (new ConsoleException(
				"GET_DISCOVERY_PREFS_FAILED"));
		}
		catch (ServiceNodeException exception)
		{
			ConsoleLog.logDebug(DmPkg.LOG_ID, this, "getData",
				exception);
			throw (new ConsoleException(
				"GET_DISCOVERY_PREFS_FAILED"));
		}
		catch (ConsoleException exception)
		{
			ConsoleLog.logDebug(DmPkg.LOG_ID, this, "getData",
				exception);
			throw (exception);
		}

		// we don't save host, and don't populate it from the command
		m_sDirectoryAgentHost = "";
	}




	public void setDirectoryAgentHost(String s) throws IllegalUserDataException
	{
		ConsoleLog.logEntryExit(
					DmPkg.LOG_ID, this,
					"setDirectoryAgentHost");
		m_sDirectoryAgentHost = s;
	}




	public String getDirectoryAgentHost()
	{
		ConsoleLog.logEntryExit(
					DmPkg.LOG_ID, this,
					"getDirectoryAgentHost");
		return m_sDirectoryAgentHost;
	}





	public void setDirectoryAgents(String s) throws IllegalUserDataException
	{
		ConsoleLog.logEntry(
				DmPkg.LOG_ID, this,
				"setDirectoryAgents");
		ConsoleLog.logDebug(
					DmPkg.LOG_ID, this,
					"setDirectoryAgents",
					s);
		m_sDirectoryAgents = s;
	}

	public String getDirectoryAgents()
	{
		ConsoleLog.logEntry(
				DmPkg.LOG_ID, this,
				"getDirectoryAgents");
		return m_sDirectoryAgents;
	}




	/**
	 * The array is kept and each element is also appended to agentDataList, so load() must have
	 * run first; rowCounter is not changed here, so rows added this way are not counted.
	 */
	public void setDirectoryAgentsList(ValueDescriptor [] values)
	{
		ConsoleLog.logEntryExit(
						DmPkg.LOG_ID, this,
						"setDirectoryAgentsList");
		m_vdDirectoryAgents = values;

		//add our data to the arraylist
		for (int i = 0 ; i < values.length ; i++)
		{
			agentDataList.add(values[i]);
		} //end of for

	}



	public ValueDescriptor [] getDirectoryAgentsList()
	{
		ConsoleLog.logEntryExit(
						DmPkg.LOG_ID, this,
						"getDirectoryAgentsList");

		// The array is sized from rowCounter rather than from the list; toArray reuses it when the
		// list fits and allocates a new one when the list is longer.
		m_vdDirectoryAgents = new ValueDescriptor[rowCounter];
		m_vdDirectoryAgents = (ValueDescriptor []) agentDataList.toArray(m_vdDirectoryAgents);

		showValueList(m_vdDirectoryAgents);

		ConsoleLog.logExit(
					DmPkg.LOG_ID, this,
					"getDirectoryAgentsList");
		return m_vdDirectoryAgents;
	}





	public boolean isHost(String aHost)
	{
		ConsoleLog.logEntryExit(
					DmPkg.LOG_ID, this,
					"isHost");
		// If the string does not contain a period,
		// then the string is a host.
		if (aHost.indexOf(".") == -1)
		{
			return true;
		}
		else
			return false; //means we found a period, this is a ip address, not a host
	}


	public void setObjectCounter(int anInt)
	{
		ConsoleLog.logEntry(
				DmPkg.LOG_ID, this,
				"setObjectCounter");
		objectCounter = anInt;
	}


	public int getObjectCounter()
	{
		ConsoleLog.logEntryExit(
				DmPkg.LOG_ID, this,
				"getObjectCounter");
		return objectCounter;
	}



	public void setPresenceCheckInterval(int d)throws IllegalUserDataException
	{
		ConsoleLog.logEntryExit(
							DmPkg.LOG_ID, this,
							"setPresenceCheckInterval");
		m_dPresenceCheckInterval = d;
	}




	public int getPresenceCheckInterval()
	{
		ConsoleLog.logEntryExit(
					DmPkg.LOG_ID, this,
					"getPresenceCheckInterval");
		return m_dPresenceCheckInterval;
	}




	public void setRowCounter(int rowCount)
	{
		ConsoleLog.logEntry(
				DmPkg.LOG_ID, this,
				"setRowCounter");
		rowCounter = rowCount;
	}

	public int getRowCounter()
	{
		ConsoleLog.logEntryExit(
				DmPkg.LOG_ID, this,
				"getRowCounter");
		return rowCounter;
	}



	public void setUTM(UserTaskManager aUTM)
	{

		ConsoleLog.logEntry(DmPkg.LOG_ID, this, "setUTM");
		utm = aUTM;
	}


	public UserTaskManager getUTM()
	{
		ConsoleLog.logEntryExit(DmPkg.LOG_ID, this, "getUTM");
		return utm;
	}



	//pass in the value you wish to add to your table
	public void addHost(String theHost)
	{
		ConsoleLog.logEntry(
				DmPkg.LOG_ID, this,
				"addHost");

		int itemDescription = getObjectCounter();
		ValueDescriptor aValue =
			new ValueDescriptor
				(String.valueOf(itemDescription), theHost);

		String debugText = new StringBuffer().append(
			"value descriptor added with name and value: ").append(
			aValue.getName()).append(", ").append(
			aValue.getTitle()).toString();

		//we will add the following code to show what row we added to
		debugText = new StringBuffer().append(debugText).append(
			"/n Added to row ").append(
			getRowCounter()).toString(); //NB, don't add one for the index!
		ConsoleLog.logDebug(
			DmPkg.LOG_ID, this,
			"addHost", debugText);
		agentDataList.add(aValue);
		setRowCounter(getRowCounter() + 1);
		itemDescription++;
		setObjectCounter(itemDescription);
		showArrayList(agentDataList);

		//refresh the table
		getUTM().refreshElement("DirectoryAgents");

		ConsoleLog.logExit(
				DmPkg.LOG_ID, this,
				"addHost");
	}


	public void load()
	{
		ConsoleLog.logEntryExit(
				DmPkg.LOG_ID, this,
				"load");
		// Clears the rows and resets rowCounter. objectCounter is left as it is.
		m_vdDirectoryAgents = new ValueDescriptor[0];
		agentDataList = new ArrayList();
		rowCounter = 0;
	}




	public void removeHost(AbstractDescriptor anItem)
	{

		ConsoleLog.logEntry(DmPkg.LOG_ID, this, "removeHost");

		ValueDescriptor tempHost = null;
		// stays at the row count if the host is not found
		int deleteItem = getRowCounter();

		//show before delete from ArrayList
		ConsoleLog.logDebug(
			DmPkg.LOG_ID, this,
			"removeHost", "Before deleting host from ArrayList");
		showArrayList(agentDataList);

		//wish to get the host row from the list
		for(int i = 0; i < getRowCounter(); i++)
		{
			tempHost = m_vdDirectoryAgents[i];
			if((null != tempHost) && (tempHost.getName().compareTo(anItem.getName()) == 0))
				deleteItem = i;
		}
		String debugText = new StringBuffer().append(
			"Host we will remove has index of").append(
			deleteItem).toString();
		ConsoleLog.logDebug(
			DmPkg.LOG_ID, this,
			"getData", debugText);

		//now remove from ArrayList
		if(deleteItem == getRowCounter())
			ConsoleLog.logDebug(
			DmPkg.LOG_ID, this,
			"getData", "Error removing: This host is not in the list");
		else
		{
			agentDataList.remove(deleteItem);
			setRowCounter(getRowCounter() - 1);
		}
		//refresh the table
		getUTM().refreshElement("DirectoryAgents");

		ConsoleLog.logDebug(DmPkg.LOG_ID, this, "removeHost", "After deleting host from ArrayList");
		showArrayList(agentDataList);
		ConsoleLog.logExit(DmPkg.LOG_ID, this, "removeHost");

	}


	public void save()
	{
		ConsoleLog.logEntryExit(
				DmPkg.LOG_ID, this,
				"save");
	}



	/**
	 * Exceptions from setData are passed on unchanged; the catch does not add or change anything.
	 */
	public void saveToStore() throws ConsoleException
	{
		ConsoleLog.logEntry(
				DmPkg.LOG_ID,
				this,"saveToStore");

		try
		{
			setData();
		}
		catch(ConsoleException exception)
		{
			throw(exception);
		}
	}


	public void updateHost(AbstractDescriptor anItem, String aHost)throws ConsoleException
	{
		ConsoleLog.logEntry(DmPkg.LOG_ID, this, "updateHost");

		//show debug list before change
		ConsoleLog.logDebug(DmPkg.LOG_ID, this, "updateHost", "Before change to ArrayList");
		showArrayList(agentDataList);

		//I need to access the agentDataList Value Descriptor item
		int location = (agentDataList.indexOf(anItem));

		//change the host title of the class, since the name remains the same.
		AbstractDescriptor arrayItem;
		try
		{
			arrayItem = (AbstractDescriptor)agentDataList.get(location);
		}
		catch(ArrayIndexOutOfBoundsException e)
		{
			ConsoleLog.logDebug(
				DmPkg.LOG_ID,this,
				"updateHost",e);
			throw (new ConsoleException("COMMON_INTERNAL_ERROR"));
		}

		// Only the title (the host text) changes, while the row name stays the same, so removeHost
		// still finds this row by name.
		arrayItem.setTitle(aHost);

		ConsoleLog.logDebug(DmPkg.LOG_ID, this, "updateHost", "After change to ArrayList");
		showArrayList(agentDataList);

		getUTM().refreshElement("DirectoryAgents");
	}



	public void verifyChanges() throws IllegalUserDataException
	{
		ConsoleLog.logEntryExit(
				DmPkg.LOG_ID, this,
				"verify changes");
	}


	/**
	 * This method is used to add rows of data to our array list from a DiscoveryVector
	 */
	private void createDirectoryAgentRows(Vector v) throws ConsoleException
	{


		ConsoleLog.logEntry(
					DmPkg.LOG_ID, this,
					"createDirectoryAgentRows");

		// An empty vector adds no rows and leaves the counters unchanged.
		if (0 != v.size())
		{

			DMDirectoryAgent tempAgent = null;
			String debugText;
			for (int i = 0; i < v.size(); i++)
			{
				tempAgent = (DMDirectoryAgent)v.elementAt(i);
				debugText = new StringBuffer().append(
					"Agent vector is not empty, scope: ").append(
					tempAgent.getScope()).append(
					"Ip: ").append(
					tempAgent.getIp()).toString();
				ConsoleLog.logDebug(
					DmPkg.LOG_ID, this,
					"createDirectoryAgentRows", debugText);

				//to prohibit empty IP addresses and host addresses,
				//only add if either IP or host is present
				if (tempAgent.getIp().compareTo("") == 0)
				{
					if (tempAgent.getHost().compareTo("") == 0)
					{
						//error, we have a host and an ip address that are blank,
						//throw a message asking for a host name or IP
						throw (new ConsoleException("DISCOVERY_PREFS_MISSING_HOST"));
					}
					addHost(tempAgent.getHost());
				}
				//we have an IP address
				else
				{
					addHost(tempAgent.getIp());
				}
			} //end of for
		}
		ConsoleLog.logExit(
					DmPkg.LOG_ID, this,
					"createDirectoryAgentRows");
	}




	private void populateDirectoryAgentVector() throws ConsoleException
	{

		ConsoleLog.logEntry(DmPkg.LOG_ID,
								this,"populateDirectoryAgentVector");

		// If load() has not run, agentDataList is null, the loop is skipped, and setData sends an
		// empty agent vector.
		if((null != directoryAgentVector) && (null != agentDataList))
		{
			String debugText = new StringBuffer().append(
				"popluateDirectoryAgentVector, size of list is ").append(
				getRowCounter()).append(" rows").toString();
			ConsoleLog.logDebug(DmPkg.LOG_ID, this, "populateDirectoryAgentVector", debugText);

			DMDirectoryAgent testAgent =  null;
			// Walks rowCounter rows, not the list size, so rows added through
			// setDirectoryAgentsList without being counted are left out.
			for(int i = 0; i < getRowCounter(); i++)
			{
				////Get info from list
				ValueDescriptor aRow;
				try
				{
					aRow = (ValueDescriptor)agentDataList.get(i);//handle error: catched below
				}
				catch(ArrayIndexOutOfBoundsException e)
				{
					ConsoleLog.logDebug(DmPkg.LOG_ID,this,"populateDirectoryAgentVector",e);
					throw (new ConsoleException("COMMON_INTERNAL_ERROR"));
				}

				// Every agent is sent with scope "default" and an empty IP, and the row title goes
				// in as the host even when it holds an IP address, because isHost is not consulted
				// here.
				String scope = "default";
				String host = aRow.getTitle();
				debugText = new StringBuffer().append("Get info from list, host:  ").append(host).append(
					" and scope added is: ").append(scope).toString();
				ConsoleLog.logDebug(DmPkg.LOG_ID, this, "populateDirectoryAgentVector", debugText);

				try
				{
					// add the agent to the vector
					ConsoleLog.logDebug(DmPkg.LOG_ID, this, "populateDirectoryAgentVector", "host is hostname, not IP");
					testAgent = DMDirectoryAgent.buildDMDA(scope, "", host);
					debugText = new StringBuffer().append(
						"**debug scope: ").append(
						testAgent.getScope()).append(
						", ip: ").append(
						testAgent.getIp()).append(
						", host: ").append(
						testAgent.getHost()).toString();
					ConsoleLog.logDebug(DmPkg.LOG_ID, this, "populateDirectoryAgentVector", debugText);
				}//end of try
				catch (Exception e)
				{
					ConsoleLog.logDebug(DmPkg.LOG_ID,this,"populateDirectoryAgentVector",e);
					throw (new ConsoleException("PROBLEM_CREATING_DIR_AGENT"));
				}
				directoryAgentVector.add(testAgent);
			} //end of for
		} //end of outer if

		ConsoleLog.logExit(DmPkg.LOG_ID, this, "populateDirectoryAgentVector");
	}


	//Show ArrayList
	private void showArrayList(ArrayList ourList)
	{
		// The text grows with each item and is logged once per item, so the last log entry holds
		// the whole list.
		String debugText = "Here are our values in the ArrayList";
		for(int i = 0; i < ourList.size(); i++)
		{
			try
			{
				ValueDescriptor tempDescriptor = (ValueDescriptor)ourList.get(i);
				String hostname = tempDescriptor.getTitle();
				debugText = new StringBuffer().append(debugText).append("/n item ").append(i).append(" is: ").append(hostname).toString();
				ConsoleLog.logDebug(DmPkg.LOG_ID, this, "showArrayList", debugText);
			}
			catch(ArrayIndexOutOfBoundsException e)
			{
				ConsoleLog.logDebug(DmPkg.LOG_ID, this, "showArrayList", e);
			}
		}
		ConsoleLog.logExit(DmPkg.LOG_ID, this, "showArrayList");
	}



	//Show ValueList
	private void showValueList(ValueDescriptor [] ourList)
	{
		String debugText = new StringBuffer().append(
			"Here are our values in the ArrayList, length is: ").append(
			ourList.length).toString();
		for(int i = 0; i < ourList.length; i++)
		{
			ValueDescriptor tempDescriptor = ourList[i];
			String hostname = tempDescriptor.getTitle();
			debugText = new StringBuffer().append(
				debugText).append(
				"\n Item ").append(
				i).append(" is: ").append(
				hostname).toString();
			ConsoleLog.logDebug(DmPkg.LOG_ID, this, "showValueList", debugText);
		}
		ConsoleLog.logExit(DmPkg.LOG_ID, this, "showValueList");
	}




	/**
	 * The utm is used to refresh the user interface display, use this variable so that
	 * code is easy to understand.
	 */
	private UserTaskManager utm = null;



	/**
	 * Rebuilt by setData on each save and filled from the rows; it is not read anywhere else.
	 */
	private Vector directoryAgentVector = null;


	/**
	 * Snapshot array filled by getDirectoryAgentsList and searched by removeHost; load() empties
	 * it.
	 */
	private ValueDescriptor [] m_vdDirectoryAgents;
	private int m_dAutoDiscoveryInterval;
	private int m_dPresenceCheckInterval;
	/**
	 * The live row store that all add, update, remove and save paths use; it is null until load()
	 * runs.
	 */
	private ArrayList agentDataList;
	/**
	 * Next row name for addHost; it only increases and survives load().
	 */
	private int objectCounter = 0;
	/**
	 * Number of rows counted through addHost and removeHost; it sizes the snapshot array and
	 * bounds the loops in removeHost and populateDirectoryAgentVector.
	 */
	private int rowCounter = 0;
	/**
	 * The host field of the panel; getData clears it on success and it is never sent in the set
	 * command.
	 */
	private String m_sDirectoryAgentHost;
	private String m_sDirectoryAgents;



}
