/*
 * Backs a CIMOM list table by keeping a list of UICIMOM objects and a parallel vector of five-cell
 * table rows, where row i describes the CIMOM at index i. loadFromStore fetches the list and
 * starts one connectionThread per CIMOM to test its connection. It then blocks on m_lock until
 * each thread has called finishedConnection, and only after that builds the rows, so status cells
 * show the tested state. Meanwhile a debugThread logs which tests are still pending. Add, refresh
 * and remove calls keep both vectors aligned by index, and the first table selection index picks
 * the current CIMOM.
 */
package com.ibm.storage.mdm.console.dm;

import com.ibm.storage.mdm.console.cmn.ConsoleException;
import com.ibm.ui.framework.Capabilities;
import com.ibm.ui.framework.ColumnDescriptor;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.ItemDescriptor;

import java.util.Vector;

public class DmCIMOMListBean extends DmPanelBean implements DMUIConstants
{
	/**
	 * Table rows, one ItemDescriptor[5] per CIMOM, kept at the same index as that CIMOM in
	 * m_uiCimoms.
	 */
	private Vector m_idCIMOMTable;
	/**
	 * Keys of the form address:port for CIMOMs whose connection test has not finished; debugThread
	 * reads it only for logging.
	 */
	private Vector m_runningThreadNamesForDebug = new Vector();
	private Vector m_uiCimoms;
	private ColumnDescriptor[] m_cdCIMOMTableStructure;
	private int[] m_iCIMOMTableSelection;
	/**
	 * Running id source for table cells; it only grows, so every cell built gets a new id.
	 */
	private int m_cnt;
	/**
	 * Guards m_completedThreads and is the monitor that loadFromStore waits on and
	 * finishedConnection notifies.
	 */
	private Object m_lock = new Object();
	/**
	 * Id of the most recent debugThread; an older debug thread exits once it sees a different
	 * value here.
	 */
	private static int m_debugIdCtr;
	/**
	 * Number of connection tests finished since the last loadFromStore.
	 */
	private int m_completedThreads;

	public void setCIMOMTableRowAt(int i, ItemDescriptor[] row)
		throws IllegalUserDataException
	{
	}

	public ItemDescriptor[] getCIMOMTableRowAt(int i)
	{
		ItemDescriptor[] o = null;
		o = (ItemDescriptor[]) m_idCIMOMTable.elementAt(i);
		return o;
	} // getCIMOMTableRowAt

	public int getCIMOMTableRowCount()
	{
		return m_idCIMOMTable.size();
	} // getCIMOMTableRowCount

	public int getCIMOMTableRowStatus()
	{
		return 3;
	} // getCIMOMTableRowStatus

	public ColumnDescriptor[] getCIMOMTableRowStructure()
	{
		return m_cdCIMOMTableStructure;
	} // getCIMOMTableRowStructure

	public void setCIMOMTableSelection(int[] arraySelection)
		throws IllegalUserDataException
	{
		m_iCIMOMTableSelection = arraySelection;
	} // setCIMOMTableSelection

	public int[] getCIMOMTableSelection()
	{
		return m_iCIMOMTableSelection;
	}

	public Capabilities getCapabilities()
	{
		return null;
	}

	public UICIMOM getSelectedUICIMOM()
	{
		// Only the first selected index is used, so the selection must hold at least one row; the
		// index maps straight into m_uiCimoms because rows and CIMOMs share ordering.
		int sel = getCIMOMTableSelection()[0];
		return (UICIMOM)this.m_uiCimoms.get(sel);
	}

	public void addToCacheAndModel(UICIMOM uiCimom)
	{
		DMDefaultLogger.logEntry(this, "addToRow");
		// Cache first, then the row, so the new CIMOM and its row land at the same index in both
		// vectors.
		m_uiCimoms.add(uiCimom);
		addToModel(uiCimom);
		DMDefaultLogger.logExit(this, "addToModel");
	}

	public void addToModel(UICIMOM uiCimom)
	{
		DMDefaultLogger.logEntry(this, "addToModel");
		ItemDescriptor[] row = new ItemDescriptor[5];
		row = this.buildRow(uiCimom, row);
		m_idCIMOMTable.add(row);
		DMDefaultLogger.logExit(this, "addToModel");
	}

	/**
	 * Fills the given row with the address, port, protocol, user and status of the CIMOM.
	 */
	public ItemDescriptor[] buildRow(UICIMOM uiCimom, ItemDescriptor[] row)
	{
		DMDefaultLogger.logEntry(this, "buildRow(UICIMOM uiCimom)");

		// Each cell takes the next counter value; for example, with m_cnt at 10 the five cells get
		// ids 10 to 14 and m_cnt ends at 15.
		row[0] = new ItemDescriptor(String.valueOf(m_cnt++), uiCimom.getIPAddress());
		row[1] = new ItemDescriptor(String.valueOf(m_cnt++), String.valueOf(uiCimom
			.getPort()));
		row[2] = new ItemDescriptor(String.valueOf(m_cnt++), uiCimom.getProtocol());
		row[3] = new ItemDescriptor(String.valueOf(m_cnt++), uiCimom.getUser());
		String disp = uiCimom.getLastStatusSimpleText();
		String path = uiCimom.getLastStatusIcon();
		// The status cell carries both the text and the icon path from the last connection test.
		row[4] = new ItemDescriptor(String.valueOf(m_cnt++), disp, path);

		DMDefaultLogger.logExit(this, "buildRow(UICIMOM uiCimom)");
		return row;
	}

	public UICIMOM delete()
		throws DMConsoleException
	{
		UICIMOM cimom = getSelectedUICIMOM();
		cimom.delete();
		return cimom;
	} // delete

	public void load()
	{
		// do nothing
	}

	/**
	 * Initialize instance variables and load the data.
	 */
	public void loadFromStore()
		throws ConsoleException
	{
		String methodName = "loadFromStore( )";
		DMDefaultLogger.logEntry(this, methodName);
		// Counters and the pending-name list are reset before any thread starts, since
		// finishedConnection compares against the new list size.
		m_runningThreadNamesForDebug = new Vector();
		m_completedThreads = 0;
		m_cdCIMOMTableStructure = new ColumnDescriptor[0];
		UICIMOM cimom = UICIMOM.getInstance();
		m_uiCimoms = cimom.listCIMOMs();
		m_idCIMOMTable = new Vector();
		// Bumping the id makes any debug thread from an earlier load stop on its next wake-up.
		m_debugIdCtr++;
		(new debugThread(this, m_debugIdCtr)).start();
		for (int i = 0; i < m_uiCimoms.size(); i++)
		{
			UICIMOM c = (UICIMOM)m_uiCimoms.get(i);
			// The name is added before its thread starts, so finishedConnection always finds it to
			// remove.
			m_runningThreadNamesForDebug.add(c.getIPAddress() + ":" + c.getPort());
			(new connectionThread(this, c)).start();
		}

		synchronized (m_lock)
		{
			try
			{
				// Looping rechecks the count after each wake-up; with an empty CIMOM list the
				// count is already 0 and no wait happens.
				while (m_completedThreads != m_uiCimoms.size())
				{
					DMDefaultLogger.logDebug(this, methodName,
						"main thread is [waiting] for notification of all CIMOMs connection tested.");
					m_lock.wait();
					DMDefaultLogger.logDebug(this, methodName,
						"main thread [received] notificaton for all CIMOM connection tested.");
				}
			}
			catch (InterruptedException e)
			{
				// An interrupt while waiting ends the load with a console error instead of
				// building a partial table.
				DMConsoleException de = new DMConsoleException("COMMON_INTERNAL_ERROR", e);
				throw de;
			}
		}

		// Rows are built only after all tests finish, so each status cell reflects the test
		// result.
		for (int i = 0; i < m_uiCimoms.size(); i++)
		{
			this.addToModel((UICIMOM)m_uiCimoms.elementAt(i));
		}
		DMDefaultLogger.logExit(this, "loadFromStore");
	}

	public boolean managesStorageSystem()
		throws DMConsoleException
	{
		return this.getSelectedUICIMOM().managesStorageSystem();
	}

	public void refreshCacheAndRow(UICIMOM uiCimom)
	{
		DMDefaultLogger.logEntry(this, "refreshCacheAndRow");
		boolean test = false;
		// Matches by hasSameKeys, replaces the first match in the cache and rebuilds its existing
		// row in place; with no match nothing changes.
		for (int row = 0; row < m_uiCimoms.size(); row++)
		{
			UICIMOM c = (UICIMOM)m_uiCimoms.get(row);
			if (c.hasSameKeys(uiCimom))
			{
				m_uiCimoms.set(row, uiCimom);
				refreshRow(uiCimom, row);
				break;
			}
		}
		DMDefaultLogger.logExit(this, "refreshCacheAndRow");
	}

	public void removeFromCacheAndRow(UICIMOM uiCimom)
	{
		DMDefaultLogger.logEntry(this, "removeFromCacheAndRow");
		for (int row = 0; row < m_uiCimoms.size(); row++)
		{
			UICIMOM c = (UICIMOM)m_uiCimoms.get(row);
			if (c.hasSameKeys(uiCimom))
			{
				// The CIMOM and the row at the same index are removed together so the remaining
				// indices stay aligned.
				m_uiCimoms.remove(c);
				m_idCIMOMTable.remove(row);
			}
		}
		DMDefaultLogger.logExit(this, "removeFromCacheAndRow");
	}

	public void resetSelections()
	{
		m_iCIMOMTableSelection = new int[0];
	}

	public void save()
	{
	} // method save

	public void saveToStore()
		throws ConsoleException
	{
		DMDefaultLogger.logEntry(this, "saveToStore");
		DMDefaultLogger.logExit(this, "saveToStore");
	}

	/**
	 * Verify values provided by user prior to storing into back end.
	 */
	public void verifyChanges()
		throws IllegalUserDataException
	{
		return;
	}  // verifyChanges

	/**
	 * Called by each connection thread when its connection test is done; wakes the loading thread
	 * once all CIMOMs have been tested.
	 */
	private void finishedConnection(UICIMOM c)
	{
		String m = "finishedConnection";
		DMDefaultLogger.logEntry(this, m);
		m_runningThreadNamesForDebug.remove(c.getIPAddress() + ":" + c.getPort());
		synchronized (m_lock)
		{
			// Increment and check happen under the lock, so among concurrent threads exactly the
			// last one to finish sees the full count and notifies.
			m_completedThreads++;
			if (m_completedThreads == m_uiCimoms.size())
			{
				m_lock.notify();
			}
		}
		DMDefaultLogger.logExit(this, m);
	}

	static int ii;

	private static class connectionThread extends Thread
	{
		private UICIMOM mm_uiCimom;
		private final DmCIMOMListBean bean;

		public connectionThread(DmCIMOMListBean bean, UICIMOM uiCimom)
		{
			this.bean = bean;
			this.mm_uiCimom = uiCimom;
		}

		public void run()
		{
			if (ii++ == 2)
				ii++;
			try
			{
				// A DMConsoleException from the test is ignored, so the thread still reports
				// completion and the waiting load can proceed.
				mm_uiCimom.testConnection();
			}
			catch (DMConsoleException e)
			{}
			bean.finishedConnection(mm_uiCimom);
		}
	}

	/**
	 * Thread that periodically logs which connection threads are still running.
	 */
	private static class debugThread extends Thread
	{
		private int MINS;
		private int mm_cnt;
		private int mm_sleep;
		private int mm_id;
		private final DmCIMOMListBean bean;

		public debugThread(DmCIMOMListBean bean, int id)
		{
			this.bean = bean;
			// Sleep length is counted in minutes: 3 for the first three wake-ups, then 10.
			MINS = 60 * 1000;
			mm_sleep = 3;
			mm_id = id;
		}

		public void run()
		{
			String m = "run(); id = " + mm_id;
			DMDefaultLogger.logEntry(this, m);
			boolean runningThreadsEmpty = false;
			boolean completedThreadsFull = false;
			while (!(completedThreadsFull || runningThreadsEmpty))
			{
				try
				{
					int msToSleep = mm_sleep * MINS;
					DMDefaultLogger.logDebug(this, m, "debug thread [will sleep] for ["
						+ msToSleep + "] ms.");
					Thread.sleep(msToSleep);
					DMDefaultLogger.logDebug(this, m, "debug thread [woke up].");
				}
				catch (InterruptedException e)
				{}
				showNames();
				mm_cnt++;
				// With 3 sleeps of 3 minutes and 8 of 10, the eleventh wake-up, about 89 minutes
				// in, ends the thread.
				if (mm_cnt == 3)
				{
					mm_sleep = 10;
				}
				else
					if (mm_cnt == 11)
					{
						DMDefaultLogger.logDebug(this, m, "debug thread is giving up after 2 hours");
						break;
					}
				// Either condition means the connection tests are done and ends the loop.
				completedThreadsFull = (bean.m_completedThreads == bean.m_uiCimoms.size());
				runningThreadsEmpty = (bean.m_runningThreadNamesForDebug.size() == 0);

				//see if there is another debug thread already running
				if (this.mm_id != DmCIMOMListBean.m_debugIdCtr)
				{
					DMDefaultLogger.logDebug(this, m, "debug thread with id = " + mm_id
						+ " will exit, since a new debug thread with a different id was created.");
					break;
				}
			}
			DMDefaultLogger.logExit(this, m);
		}

		public void showNames()
		{
			String m = "showNames";
			if (bean.m_runningThreadNamesForDebug.size() != 0)
			{
				DMDefaultLogger.logDebug(this, m, "" + bean.m_completedThreads
					+ "/" + bean.m_uiCimoms.size() + " threads have have completed.  "
					+ "Threads below are currently running.");
				Object[] names = bean.m_runningThreadNamesForDebug.toArray();
				for (int i = 0; i < names.length; i++)
				{
					DMDefaultLogger.logDebug(this, m, names[i].toString());
				}
			}
			else
			{
				DMDefaultLogger.logDebug(this, m, "all child threads finished.");
			}
		}
	}

	private void refreshRow(UICIMOM uiCimom, int row)
	{
		DMDefaultLogger.logEntry(this, "refreshRow");
		// Refreshing a row clears any selection; the existing row array is then refilled in place,
		// so its cells get fresh ids.
		m_iCIMOMTableSelection = new int[0];
		ItemDescriptor[] rowAsItems = (ItemDescriptor[])m_idCIMOMTable.elementAt(row);
		this.buildRow(uiCimom, rowAsItems);
		DMDefaultLogger.logExit(this, "refreshRow");
	}
}
