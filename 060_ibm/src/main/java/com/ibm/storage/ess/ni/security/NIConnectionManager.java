package com.ibm.storage.ess.ni.security;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.security.common.NIRecoveryToolPacket;

import java.io.IOException;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * <p>
 * Title: NIConnectionManager.java
 * </p>
 *
 * <p>
 * Description: Handles connecting the client side of the security utility to
 * the server side
 * </p>
 */
public class NIConnectionManager
{

	private static final Logger logger = NILoggerFactory.getLogger(NIConnectionManager.class);



	public static final int portNumber = 1723;

	private static final ObjectInputFilter packetFilter =
		ObjectInputFilter.Config.createFilter("com.ibm.storage.ess.ni.security.common.*;java.**;!*");

	private ServerSocket serverConnection = null;

	private Socket socketConnection = null;

	private ObjectInputStream input = null;

	private ObjectOutputStream output = null;


	/**
	 * Constructor
	 */
	public NIConnectionManager()
	{
	}

	
	/**
	 * Creates the server socket
	 * @return true if the socket was created
	 */
	public boolean createServerSocket()
	{
		boolean result = true;
		
		try
		{
			serverConnection = new ServerSocket(portNumber, 5, InetAddress.getByName(null));
		} catch(IOException ioe)
		{
			logger.throwable(ioe);
			result = false;
			//If I get here the socket was not created, just close all the other connections.
			closeConnection();
		}
		
		return result;
	}
	
	
	/**
	 * Creates the client socket
	 * @return true if the socket and its streams were created
	 */
	public boolean createClientSocket()
	{
		boolean result = true;
		
		try
		{
			socketConnection = new Socket(InetAddress.getByName(null), portNumber);
			output = new ObjectOutputStream(socketConnection.getOutputStream());
			input = new ObjectInputStream(socketConnection.getInputStream());
			input.setObjectInputFilter(packetFilter);
			
		} catch(IOException ioe)
		{
			logger.throwable(ioe);
			result = false;
			//If I get here the socket was not created, just close all the other connections.
			closeConnection();
		}
		
		return result;
	}


	/**
	 * Returns the port number being used to communicate over
	 * @return the port number
	 */
	public static int getPortNumber()
	{
		return portNumber;
	}


	/**
	 * Listens for a connection and gets input/output streams from the connection
	 */
	public boolean listenForConnection()
	{
		boolean result = true;
		
		try
		{
			socketConnection = serverConnection.accept();
			input = new ObjectInputStream(socketConnection.getInputStream());
			input.setObjectInputFilter(packetFilter);
			output = new ObjectOutputStream(socketConnection.getOutputStream());
			
		} catch(IOException ioe)
		{
			logger.throwable(ioe);
			result = false;
			//If I get here the socket was not created, just close all the other connections.
			closeConnection();
		}
		
		return result;
	}



	/**
	 * reads in 1 packet
	 * @return the packet read, or null on error
	 */
	public NIRecoveryToolPacket readPacket()
	{
		NIRecoveryToolPacket packet = null;

		try
		{
			packet = (NIRecoveryToolPacket) input.readObject();
		} catch(IOException ioe)
		{
			logger.throwable(ioe);
		} catch(ClassNotFoundException e)
		{
			logger.throwable(e);
		}

		return packet;
	}


	/**
	 * Writes the packet to the output stream
	 * @param writePacket
	 */
	public void writePacket(NIRecoveryToolPacket writePacket)
	{
		try
		{
			output.writeObject(writePacket);
		} catch(IOException ioe)
		{
			logger.throwable(ioe);
		}
	}
	
	
	/**
	 * Writes the number of packets client has to expect from the server
	 */
	public void writeNumberOfPacketsToExpect(int numOfPackets)
	{
		try
		{
			output.writeInt(numOfPackets);
		} catch(IOException ioe)
		{
			logger.throwable(ioe);
		}
	}
	
	
	/**
	 * Reads the number of packets the client will be expecting from the server.
	 * Returns -1 if there is an error.
	 */
	public int readNumberOfPacketsToExpect()
	{
		try
		{
			return input.readInt();
		} catch(IOException ioe)
		{
			logger.throwable(ioe);
			return -1;
		}
	}


	/**
	 * Closes the connection
	 */
	public void closeConnection()
	{
		try
		{
			if(input != null)
			{
				input.close();
			}
			if(output != null)
			{
				output.close();
			}
			if(socketConnection != null)
			{
				socketConnection.close();
			}
		} catch(IOException e)
		{}

	}

	
	/**
	 * Closes the server connection
	 */
	public void closeServerConnection()
	{
		try
		{
			if(serverConnection != null)
			{
				serverConnection.close();
			}
		} catch(IOException e)
		{}
	}


}
