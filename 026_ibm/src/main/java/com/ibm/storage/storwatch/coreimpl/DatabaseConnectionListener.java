/*
 * Stops a database connection from being disconnected: the constructor registers the listener with
 * the connection, and the about-to-disconnect callback reports a message and throws, while the
 * commit, connect and rollback callbacks do nothing. formatMsg turns a resource-bundle key into
 * text, and removeListener undoes the registration.
 */
package com.ibm.storage.storwatch.coreimpl;

import com.ibm.db.DataEvent;
import com.ibm.db.DatabaseConnection;
import com.ibm.db.DatabaseConnectionBeforeListener;

import java.text.MessageFormat;
import java.util.ResourceBundle;

//The listener to the Database Connection so we know when it is a real disconnect

public class DatabaseConnectionListener implements DatabaseConnectionBeforeListener
{
        DatabaseConnection dataAccessConn = null;

        // the default bundle
        private static ResourceBundle rb = null;

        // copyright statement
        private static final String copyright = "(c) Copyright IBM Corporation 1999";

        // init
        static {
            // A failed bundle load only prints the stack trace and leaves rb null, so formatMsg
            // falls back to plain key-and-arguments text instead of failing.
            try {
                rb = ResourceBundle.getBundle("com.ibm.storage.storwatch.core.resources.DatabaseImpl");
            } catch(Exception e) {
                e.printStackTrace(System.err);
            }
         }

        public DatabaseConnectionListener(DatabaseConnection dataAccessConn)
        {
            this.dataAccessConn = dataAccessConn;
            // Registration happens in the constructor, so each new instance receives connection
            // events at once and keeps receiving them until removeListener is called.
            dataAccessConn.addDatabaseConnectionBeforeListener(this);
        }

        public void aboutToCommit(DataEvent event)
        {

        }

        public void aboutToConnect(DataEvent event)
        {

        }

        public void aboutToDisconnect(DataEvent event)
        {
            // disconnecting is not allowed
            String msg = DatabaseConnectionListener.formatMsg("DatabaseImpl.disconnectNotAllowed",null);
            System.err.println(msg);

            // The exception carries the same text that went to standard error and propagates to
            // the code that fired the event.
            throw new IllegalStateException(msg);
        }

        public void aboutToRollback(DataEvent event)
        {

        }

        private static String formatMsg(String key, Object[] arguments)
        {
            // treat missing arguments as an empty list
            if(arguments == null)
            {
                arguments = new Object[0];
            }

            // the formatted message
            String msg = null;

            // make sure we have a resource bundle
            if(rb != null)
            {
                try
                {
                    msg = MessageFormat.format(rb.getString(key), arguments);
                }catch(Exception e) {
                    // When the key is missing or the pattern fails to format, the exception's
                    // message is added as one extra argument so that it appears in the fallback
                    // text below.
                    Object []tmpObj = new Object[arguments.length + 1];
                    System.arraycopy(arguments, 0, tmpObj, 0, arguments.length);
                    tmpObj[arguments.length] = (Object)e.getMessage();
                    arguments = tmpObj;

                }
            }

            // did we get a message
            if(msg == null) {
                // The fallback text is the key followed by the bracketed, comma-separated
                // arguments; for example, key "K" with arguments 5 and "x" gives "K : [5, x]", and
                // null arguments give "K : []".
                msg = key + " : [";
                String sep = "";
                for (int i = 0; i< arguments.length; i++) {
                    msg = msg + sep + arguments[i];
                    sep = ", ";
                }
                msg =msg + "]";
            }

            // return the message
            return msg;
        }

        public void removeListener()
        {
                dataAccessConn.removeDatabaseConnectionBeforeListener(this);
        }

}
