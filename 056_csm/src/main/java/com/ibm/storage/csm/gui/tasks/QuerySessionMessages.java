package com.ibm.storage.csm.gui.tasks;

import com.ibm.storage.csm.gui.results.GUIXMLSessionMessagesResult;
import com.ibm.storage.csm.system.Session;

/**
 * Do the work of obtaining the messages from the {@link Session}, and stores
 * the output in XML format.
 */
public class QuerySessionMessages extends Query
{
    private Session session = null;
    private int[] resultTypes = null;

    /**
     * Standard constructor.
     * @param session The {@link Session} for which messages are to be gathered.
     * @param resultTypes Array of result types for which to filter the results. See {@link Session#getSessionMessages(int[])} for details.
     */
    public QuerySessionMessages(Session session, int[] resultTypes)
    {
        this.session = session;
        this.resultTypes = resultTypes;
    }

    /* (non-Javadoc)
     * @see com.ibm.storage.csm.gui.tasks.Query#doWork()
     */
    public void doWork()
    {
        logger.entry("doWork");
        StringBuffer message = new StringBuffer("Querying session messages on session ");
        message.append(this.session).append(" for messages of types {");
        // A null resultTypes logs empty braces and is passed unchanged to getSessionMessages.
        for(int i = 0; resultTypes != null && i < resultTypes.length; i++)
        {
            if(i != 0)
            {
                message.append(", ");
            }
            // The names are for the log only. Codes other than 0, 1 and 2 are logged as
            // UNKNOWN(n), e.g. 7 gives "UNKNOWN(7)", and they still go into the query.
            switch(resultTypes[i])
            {
                case 0:
                    message.append("INFO");
                    break;
                case 1:
                    message.append("WARNING");
                    break;
                case 2:
                    message.append("ERROR");
                    break;
                default:
                    message.append("UNKNOWN(").append(resultTypes[i]).append(")");
            }
        }
        message.append("}");
        logger.debug("doWork", message.toString());
        GUIXMLSessionMessagesResult result = this.session.getSessionMessages(resultTypes);
        // A null result leaves the output unset, and no error is recorded.
        if(result != null)
        {
            setOutput(result.getXMLData());
        }
        logger.exit("doWork");
    }
}
