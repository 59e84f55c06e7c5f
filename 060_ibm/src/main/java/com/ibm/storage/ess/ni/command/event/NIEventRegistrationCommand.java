package com.ibm.storage.ess.ni.command.event;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.command.NICommand;
import com.ibm.storage.ess.ni.communication.common.NIClientInterface;
import com.ibm.storage.ess.ni.event.NIEventImpl;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.server.common.NIServer;

/**
 *This is the Command Class of event registration
 */
public class NIEventRegistrationCommand extends NICommand 
{
    private final static Logger logger= NILoggerFactory.getLogger(NIEventRegistrationCommand.class);

    private static final long serialVersionUID = 1L;
   
    private NIEventImpl[] events = null;
    private boolean result;

    @Override
    public void execute(NIServer server, NIClientInterface client)
    {
    }

    /**
     * Stores the specified events to be registered
     * @param events events to register
     */
    public void setEvents(NIEventImpl[] events)
    {
        this.events = events;
    }
    
    /**
     * Returns true if command executed successfully
     * @return the execution result
     */
    public boolean getExecuteResult()
    {
        return result;
    }
    
    /**
     * Returns printable string for EventSet
     */
    @Override
    protected String toStringImpl()
    {
        StringBuffer sb = new StringBuffer();
        
        sb.append("registered event types:\n");
        if ((events != null) && (events.length > 0))
        {
            for (int i = 0; i < events.length; i++)
            {
                sb.append(events[i]).append('\n');
            }
        } else
        {
            sb.append("null");
        }

        sb.append("result: ").append(result);
        return sb.toString();
    }

}
