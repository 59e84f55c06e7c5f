/*
 * Supplies collector data for DS devices: builds DS8000Device entries from device info rows,
 * splits a stored duration into whole hours and minutes, and sends the collector task to the
 * "PMSN" service. saveToStore runs the inherited checks first, then sends a create or an update
 * command depending on the duplicate-name flag, which the modifying constructor clears.
 * getTotalDuration joins hours and minutes again, so the task info sent carries fractional hours.
 */
package com.ibm.storage.mdm.console.pm;

import com.ibm.storage.mdm.console.cmn.ConsoleException;
import com.ibm.storage.mdm.console.cmn.ConsoleLog;
import com.syrerio.twg.libs.Command;
import com.syrerio.twg.libs.ServiceNode;
import com.syrerio.twg.libs.ServiceNodeClosedException;
import com.syrerio.twg.libs.ServiceNodeException;

import java.io.NotSerializableException;

public class CollectorCreateDSBean extends CollectorCreateBean
{
    public CollectorCreateDSBean( ServiceNode sn, Device device, String[][] deviceInfo, String[][] allDeviceInfo )
    {
        super( sn, device, deviceInfo, allDeviceInfo );
        // The superclass keeps its service node in a private field, so this subclass holds its own
        // reference for sending commands.
        m_sn = sn;
    }

    public CollectorCreateDSBean( CollectorTaskInfo taskInfo, ServiceNode sn, String[][] allDeviceInfo )
    {
        super ( taskInfo, sn, allDeviceInfo );
        double initDur = taskInfo.getDuration();
        // The superclass keeps the whole hours as the int cast; the fraction becomes minutes, e.g.
        // 2.75 gives 2 hours and 0.75 * 60 = 45 minutes.
        double durationMinutes = (initDur - Math.floor( initDur )) * 60.0;
        m_dCollectorDurationMinutes = (int)Math.rint( durationMinutes );
        m_sn = sn;
    }
    
    /**
     * Initializes the devices (m_devices).
     */
    protected Device[] initDevices()
    {
        // Called only by the creating superclass constructor, after it sets m_deviceInfo; each row
        // gives the device ID and IP.
        final int length = m_deviceInfo.length;
        Device[] devices = new Device[ length ];
        for( int i = 0; i < length; i++ )
        {
            devices[i] =
                new DS8000Device( m_deviceInfo[i][0],
                                  m_deviceInfo[i][1] );
        }
        
        return( devices ); 
    }

    /**
     * Create a new collector Task and store it to DB
     */
    public void saveToStore( )
        throws ConsoleException
    {
        String methodName = "saveToStore(  )";
        ConsoleLog.logEntry( PMPkg.LOG_ID, this, methodName );

        // Throws before any command is sent if there are no devices, or the name is invalid or
        // already used.
        super.saveToStore();

        try
        {  
            Command cmd = null;
            // The flag stays true for a new collector and is cleared by the modifying constructor,
            // so command 123 carries new task info while 126 carries the updated existing task
            // info.
            if ( isValidateDuplicateName() )
            {              
                cmd = new Command( 123L );
                cmd.AddObjectAsInputParm( initCollectorTaskInfo() ); 
            }
            else // update existing Tasks
            {
                cmd = new Command( 126L );
                cmd.AddObjectAsInputParm( getCollectorTaskInfo() ); 
            }
            
            cmd.SetDestinationAddress( "PMSN" );
            m_sn.SendCommand( cmd );
        }
        catch( ServiceNodeClosedException e )
        {
            // Every send failure maps to the same console message.
            ConsoleLog.logDebug( PMPkg.LOG_ID, this, methodName, e );
            throw new ConsoleException( "TASKCREATE_EXCEPTION" );
        }
        catch( ServiceNodeException e )
        {
            ConsoleLog.logDebug( PMPkg.LOG_ID, this, methodName, e );
            throw new ConsoleException( "TASKCREATE_EXCEPTION" );
        }
        catch( InterruptedException e )
        {
            ConsoleLog.logDebug( PMPkg.LOG_ID, this, methodName, e );
            throw new ConsoleException( "TASKCREATE_EXCEPTION" );
        }
        catch( NotSerializableException e )
        {
            ConsoleLog.logDebug( PMPkg.LOG_ID, this, methodName, e );
            throw new ConsoleException( "TASKCREATE_EXCEPTION" );
        }

        ConsoleLog.logExit( PMPkg.LOG_ID, this, methodName );
    }

    protected double getTotalDuration()
    {
        // E.g. 2 hours and 45 minutes give 2 + 45 / 60.0 = 2.75.
        return ( getCollectorDuration() + getCollectorDurationMinutes() / 60.0 );
    }

    public int getCollectorDurationMinutes()
    {
        return m_dCollectorDurationMinutes;
    }

    public void setCollectorDurationMinutes( int m )
    {
        m_dCollectorDurationMinutes = m;
    }

    // instance variables.
    private ServiceNode m_sn = null;
    private int m_dCollectorDurationMinutes;

}
