package com.ibm.storage.mdm.console.dm;

import java.util.ArrayList;

/**
 * The Host model object that encapsulates the definition of a host that has one or more
 * ports.
 */
public class UIHost extends UIObject
{

    //////////////////////////////////////////////////////////////////
    //
    // Constructor
    //
    //////////////////////////////////////////////////////////////////

    /**
     * Constructs a Host object with the given name and list of PortWWPNs.
     * @param name A <code>java.lang.String</code> representing the host name.
     * @param portWWPNs A <code>java.util.ArrayList</code> with the WWPNs of the host ports.
      */
    public UIHost( String name, ArrayList portWWPNs ) {

        String methodName = "UIHost()";

        DMDefaultLogger.logEntry( this, methodName );

        // The port list is logged through its own toString, and a null list logs as "null".
        DMDefaultLogger.logDebug( this, methodName, "name = "
                                  + name
                                  + " , ports = "
                                  + portWWPNs );

        // Both values are kept by reference and not copied.
        m_name       = name;
        // The same list is returned by getPortWWPNs, so later changes to it by the caller or a
        // reader show up in this host.
        m_portWWPNs  = portWWPNs;

        DMDefaultLogger.logExit( this, methodName );
    }

    //////////////////////////////////////////////////////////////////
    //
    // Interface Methods
    //
    //////////////////////////////////////////////////////////////////

    /**
     * Indicates the host name.
     * @return String the name of the host.
     */
    public String getName() {

        DMDefaultLogger.logEntryExit( this, "getName()" );

        return m_name;
    }


    /**
     * Returns a <code>java.util.ArrayList</code> that describes the host's HBA
     * WorldWide Port Names.
     * @return An <code>java.util.ArrayList</code> of the HBA WorldWide Port Names.
     */
    public ArrayList getPortWWPNs() {

        DMDefaultLogger.logEntryExit( this, "getPortWWPNs()" );

        return m_portWWPNs;
    }

    /**
     * Returns a descriptive <code>java.lang.String</code> object that describes the Host object.
     * The string should not be displayed within a user interface as the string content will not
     * be localized. Rather, it should be used to drive tracing needs.
     * @return A <code>java.lang.String</code> object that describes the Host object.
     */
    public String toString() {

        // Output the Host object in the following format :
        // Example :
        //
        // UIHost[name=<name>;portWWPNs={<wwpn1>;<wwpn2>;..}]
        //
        StringBuffer buf = new StringBuffer();

        buf.append( "UIHost[name=" + m_name);

        // With a null port list the whole portWWPNs section is left out, giving "UIHost[name=h1]".
        if ( m_portWWPNs != null ) {

            buf.append( ";portWWPNs={" );
            for ( int i = 0 ; i < m_portWWPNs.size() ; i++ ) {
                // Every entry is followed by ';', including the last. Two ports a and b give
                // "UIHost[name=h1;portWWPNs={a;b;}]".
                buf.append( m_portWWPNs.get(i) + ";" );
            }
            buf.append( "}" );

            
        }

        buf.append( "]" );


        return buf.toString();
    }

    //////////////////////////////////////////////////////////////////
    //
    // Class Data Members
    //
    //////////////////////////////////////////////////////////////////

    private ArrayList   m_portWWPNs = null;
    private String      m_name      = null;
    

}
