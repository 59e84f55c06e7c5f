package com.ibm.storage.mdm.console.dm;

import com.ibm.storage.mdm.console.cmn.ConsoleLog;
import com.ibm.storage.mdm.console.cmn.ConsolePanelActionEvent;
import com.ibm.storage.mdm.console.cmn.MdmPkg;
import com.ibm.storage.mdm.console.cmn.MdmTask;
import com.syrerio.twg.engine.TWGConsoleServiceNode;
import com.syrerio.twg.engine.TWGGetAllAttributesCommand;
import com.syrerio.twg.engine.TWGTaskActivator;
import com.syrerio.twg.libs.DataValue;
import com.syrerio.twg.libs.LongValueSet;
import com.syrerio.twg.libs.ServiceNodeException;

import java.util.Hashtable;

/**
* TASK: DmTask
* PURPOSE: Base class of DM Console Tasks. This class extends MdmTask and adds default functionality to handle the DM specific requirements
*
**/

public abstract class DmTask extends MdmTask
{

    public DmTask()
    {
        // Defaults to no progress panel. Both constructors log, so this path logs twice.
        this(false);
        //Log Entry
        ConsoleLog.logEntryExit(DmPkg.LOG_ID, this, "DmTask");
    }


    /**
     * Create a new DMTask instance.
     *
     * @param progressPanel whether or not to create progress panel for this instance
     */
    public DmTask(boolean progressPanel)
    {
        super(progressPanel);
        //Log Entry
        ConsoleLog.logEntryExit(DmPkg.LOG_ID, this, "DmTask(boolean)");
    }


    public Hashtable getMOAttributes() throws DMConsoleException
    {
        java.lang.String methodName = "getMOAttributes()";
        DMDefaultLogger.logEntry(this, methodName);

        // getMOID gives -1 unless the task carries exactly one moid, and that -1 is sent unchanged
        // in the command.
        long moid = getMOID();

        Hashtable result = null;
        TWGGetAllAttributesCommand command = new TWGGetAllAttributesCommand(moid);
        try
        {
            TWGConsoleServiceNode tcsn = TWGConsoleServiceNode.getConsoleServiceNode();
            tcsn.SendCommand(command);
            long rc = command.ReturnCode();
            // A non-zero return code, ServiceNodeException and InterruptedException all surface as
            // the same CANT_COMMUNICATE_WITH_DIRECTOR error.
            if (rc != 0L)
            {
                DMDefaultLogger.logDebug(this, methodName, "ERROR: TWGGetAllAttributesCommand return code is " + rc);
                throw new DMConsoleException("CANT_COMMUNICATE_WITH_DIRECTOR");
            }
            result = new Hashtable();
            int numAttrs = command.getNumAttribsReturned();
            String[] keys = new String[numAttrs];
            String[] values = new String[numAttrs];
            for (int i = 0; i < numAttrs; i++)
            {
                String key = command.getAttributeID(i);
                keys[i] = key;
                DataValue value = command.getAttributeValue(i);
                values[i] = value.toString();
                // Map values are the DataValue objects, not their strings. A repeated attribute ID
                // keeps the last value.
                result.put(key, value);
            }
        }
        catch (ServiceNodeException sne)
        {
            DMDefaultLogger.logDebug(this, methodName, sne);
            throw new DMConsoleException("CANT_COMMUNICATE_WITH_DIRECTOR");
        }
        catch (InterruptedException ie)
        {
            DMDefaultLogger.logDebug(this, methodName, ie);
            throw new DMConsoleException("CANT_COMMUNICATE_WITH_DIRECTOR");
        }
        DMDefaultLogger.logExit(this, methodName);
        return result;
    }


    /**
     * get the mdmId of the object this task was invoked on
     * @return mdmId as a long, or -1 if the mdmID could not be retrieved
     */
    public long getMOID()
    {
        TWGTaskActivator task_activator = getTaskActivator();
        LongValueSet longValueSet = task_activator.getMoid();
        long[] value = null;
        // A null value set from the activator also leads to -1.
        if (longValueSet != null)
        {
            value = longValueSet.GetValues();
        }
        // exactly one moid is expected per task
        if (value == null || value.length != 1)
        {
            return -1L;
        }
        return value[0];
    }

    public MdmPkg getPackage()
    {
        // The package is created on the first request and reused afterwards.
        if (null == m_pkg)
        {
            m_pkg = new DmPkg();
        }
        return m_pkg;
    }
    
     public void commitExceptionHandlerContinue(ConsolePanelActionEvent evt)
    {
        // Only logs; no recovery is done here.
        ConsoleLog.logEntryExit(DmPkg.LOG_ID, this, "commitExceptionHandlerContinue");
    }
  
}
