package com.ibm.storage.ess.ni.security;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.security.common.NIDerbyUtilityPacket;

import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * Manages a simple local socket connection over which the Derby Utility
 * Client and the DS Network Interface exchange serialized packets.
 * Both the server and the client side bind to the loopback address.
 */
public class NIDerbyUtilityConnectionManager
{
    /**
     * Logger for this class
     */
    private static final Logger logger =
        NILoggerFactory.getLogger(NIDerbyUtilityConnectionManager.class);
    
    public static final int PORT_NUMBER = 1724;

    /**
     * Package prefixes of the classes that may appear in an exchanged packet.
     */
    private static final String[] PERMITTED_PACKAGES = {
        "com.ibm.storage.ess.",
        "java.lang.",
        "java.util.",
        "java.io.",
        "java.sql.",
        "java.math."
    };
    
    private ServerSocket serverConnection = null;
    private Socket socketConnection = null;
    private ObjectInputStream input = null;
    private ObjectOutputStream output = null;
    
    
    /**
     * Create a server socket on the pre-defined port.
     * @return true on success, false on error
     */
    public boolean createServerSocket()
    {
        boolean result = true;

        try
        {
            serverConnection = new ServerSocket(
                PORT_NUMBER, 5, InetAddress.getByName(null));
        }
        catch(IOException ioe)
        {
            logger.throwable(ioe);
            
            result = false;
            
            closeConnection();
        }

        return result;
    }

    /**
     * this creates a client socket connection to the server socket
     * @return true for success, false otherwise
     */
    public boolean createClientSocket()
    {
        boolean result = true;

        try
        {
            socketConnection = new Socket(
                InetAddress.getByName(null), PORT_NUMBER);
            output = new ObjectOutputStream(socketConnection.getOutputStream());
            input = createInputStream(socketConnection.getInputStream());
        }
        catch(IOException ioe)
        {
            logger.throwable(ioe);
            
            result = false;
            
            closeConnection();
        }

        return result;
    }

    public static int getPortNumber()
    {
        return PORT_NUMBER;
    }

    /**
     * Creates an object input stream that only resolves classes from the
     * permitted packages.
     */
    private static ObjectInputStream createInputStream(InputStream in)
        throws IOException
    {
        return new ObjectInputStream(in)
        {
            @Override
            protected Class<?> resolveClass(ObjectStreamClass desc)
                throws IOException, ClassNotFoundException
            {
                if (!isPermittedClass(desc.getName()))
                {
                    throw new InvalidClassException(desc.getName(),
                        "class not permitted");
                }
                return super.resolveClass(desc);
            }
        };
    }

    private static boolean isPermittedClass(String name)
    {
        String n = name;
        while (n.startsWith("["))
        {
            n = n.substring(1);
        }
        if (n.length() == 1)
        {
            // array of a primitive type
            return true;
        }
        if (n.startsWith("L") && n.endsWith(";"))
        {
            n = n.substring(1, n.length() - 1);
        }
        for (String prefix : PERMITTED_PACKAGES)
        {
            if (n.startsWith(prefix))
            {
                return true;
            }
        }
        return false;
    }

    public boolean listenForConnection()
    {
        boolean result = true;

        try
        {
            socketConnection = serverConnection.accept();
            input = createInputStream(socketConnection.getInputStream());
            output = new ObjectOutputStream(socketConnection.getOutputStream());
        }
        catch(IOException ioe)
        {
            logger.throwable(ioe);
            
            result = false;
            
            closeConnection();
        }

        return result;
    }
    
    public void writeNumberOfPacketsToExpect(int numOfPackets)
    {
        try
        {
            output.writeInt(numOfPackets);
        }
        catch(IOException ioe)
        {
            logger.throwable(ioe);
        }
    }

    public int readNumberOfPacketsToExpect()
    {
        try
        {
            return input.readInt();
        }
        catch(IOException ioe)
        {
            logger.throwable(ioe);
            
            return -1;
        }
    }    
    
    public void closeConnection()
    {
        try
        {
            if (input != null) { input.close(); } 
            if (output != null) { output.close(); }
            if (socketConnection != null) { socketConnection.close(); }
        }
        catch(IOException ioe)
        {
            /* There's no point in attempting to report this or
             * take action.  If the connection is closed, it's closed.
             */
        }
    }

    public void closeServerConnection()
    {
        try
        {
            if (serverConnection != null) { serverConnection.close(); }
        }
        catch(IOException ioe)
        {
           /* There's no point in attempting to report this or
             * take action.  If the connection is closed, it's closed.
             */
        }
    }

    public NIDerbyUtilityPacket readPacket()
    {
        NIDerbyUtilityPacket packet = null;

        try
        {
            packet = (NIDerbyUtilityPacket)input.readObject();
        }
        catch(IOException ioe)
        {
            logger.throwable(ioe);
        }
        catch(ClassNotFoundException e)
        {
            logger.throwable(e);
        }

        return packet;
    }

    public void writePacket(NIDerbyUtilityPacket writePacket)
    {
        try
        {
            output.writeObject(writePacket);
        }
        catch(IOException ioe)
        {
            logger.throwable(ioe);
        }
    }
}
