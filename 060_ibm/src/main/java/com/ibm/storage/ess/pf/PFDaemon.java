/*
 * Runs a control service on a loopback port that creates, retargets and stops PF forwarders on
 * request, and also acts as the command-line client that sends those requests. Started with "run",
 * the run loop accepts one connection per command and reads a single serialized PFCommand, limited
 * to a fixed set of classes. Type 1 retargets an existing forwarder on the same local port or
 * creates and starts a new one. Type 2 terminates all forwarders and ends the loop. The forwarders
 * vector is owned by the daemon thread alone.
 */
package com.ibm.storage.ess.pf;

import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.io.ObjectOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Iterator;
import java.util.Vector;

public class PFDaemon extends Thread {
	public static int PF_DAEMON_PORT = 5678;

	private boolean running;
	private ServerSocket serverSocket;
	private int portNumber = PF_DAEMON_PORT;
	private Vector forwarders = new Vector();
	private boolean verbose = false;

	public PFDaemon(boolean verbose) {
		super("PFDaemon");
		running = true;
		this.verbose = verbose;
	}

	public void run() {
		Socket clientSocket = null;
		boolean found = false;
		try {
			if(verbose)
				System.out.println("creating server socket");
			// InetAddress.getByName(null) yields the loopback address, so only local processes can
			// reach the daemon; a backlog of 0 lets the implementation pick its default.
			serverSocket = new ServerSocket(portNumber, 0, InetAddress.getByName(null));
		}	catch (IOException e) {
				System.out.println("[ERROR]PFDaemon: unable to open socket on port" + portNumber + " exiting.");
				System.exit(0);
		}
		catch (Exception e) {
			if(verbose)
				e.printStackTrace();
		}
		while (running) {
			try {
				if(verbose)
					System.out.println("accepting server socket");

				clientSocket = serverSocket.accept();

				//Commands are sent via serialize-able objects
				ObjectInputStream ois = new ObjectInputStream(clientSocket.getInputStream()) {
					// Accepts only PFCommand, String and String[] during deserialization; any
					// other class in the stream raises InvalidClassException, which the
					// IOException handler logs.
					protected Class resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
						String name = desc.getName();
						if (!name.equals(PFCommand.class.getName())
								&& !name.equals(String.class.getName())
								&& !name.equals(String[].class.getName()))
							throw new InvalidClassException(name, "unexpected class in command stream");
						return super.resolveClass(desc);
					}
				};
				// Each connection carries exactly one command; the finally block closes the client
				// socket after it is handled.
				PFCommand cmd = (PFCommand) ois.readObject();
				switch (cmd.type) {
				case 0:
					if (verbose)
						System.out.println("PFDaemon: Stop command not yet supported");
					break;
				case 1:
					/* Check forwarders vector.  If it is already forwarding that local
					 * port, just modify the destination */
					if (verbose)
						System.out.println("PFDaemon: received forward command");
					found = false;
					// Forwarders are matched by comparing local port strings exactly. A match
					// calls modify in place, which keeps the existing listener and its open
					// connections.
					for (Iterator i = forwarders.iterator(); i.hasNext(); ) {
						PF forwarder = (PF) i.next();
						if (verbose) {
							System.out.println("looking for a match, forwarder is using port [" + forwarder.getLocalPort() + "]");
							System.out.println("we are trying to use port [" + cmd.localPort + "]");
						}
						if ((forwarder.getLocalPort()).compareTo(cmd.localPort) == 0) {
							found = true;
							try {
								forwarder.modify(cmd.remoteIP, cmd.remotePort, verbose, cmd.allowedHosts);
							} catch (PFException e) {
								System.out.println("Exception thrown when trying to modify forward:");
								e.printStackTrace();
							}
						}
					}
					// Only reached when no forwarder uses this port; if construction fails,
					// nothing is added to the vector.
					if (!found) {
						try {
							PF forwarder = new PF(cmd.localPort, cmd.remoteIP, cmd.remotePort, verbose, cmd.allowedHosts);
							forwarders.add(forwarder);
							forwarder.start();
						} catch (PFException e) {
							System.out.println("Exception thrown when trying to create forward:");
							e.printStackTrace();
						}
					}
					break;
				case 2:
					if (verbose)
						System.out.println("PFDaemon: received close command");
					// Setting running false ends the loop once this command is handled, after
					// which the server socket is closed below.
					running = false;
					for (Iterator i = forwarders.iterator(); i.hasNext(); ) {
						PF forwarder = (PF) i.next();
						forwarder.terminate();
					}
				}
			} catch (IOException ioe) {
				System.out.println("[ERROR]PFDaemon: Caught IOException while reading from stream... closing socket");
				if(verbose)
					ioe.printStackTrace();
				if (clientSocket != null) {
					try {
						clientSocket.close();
					} catch (IOException ioee) {
						if(verbose)
							ioee.printStackTrace();
					}
				}
			} catch (ClassNotFoundException cnfe) {
				System.out.println("[ERROR]PFDaemon: Deserialization error... either bad jar or uncooperative client. Exiting.");
				if(verbose)
					cnfe.printStackTrace();
				// A class that cannot be resolved ends the whole process, including every
				// forwarder it runs.
				System.exit(0);
			}
			catch (Exception e) {
				if(verbose)
					e.printStackTrace();
			} finally {
				if (clientSocket != null) {
					try   {
						clientSocket.close();
					} catch (IOException e1) {
						if(verbose)
							e1.printStackTrace();
					}
				}
			}
		}
		// finally, close the server socket
		try {
			serverSocket.close();
		} catch (IOException e1) {
			System.out.println("IOException received when closing server socket");
			e1.printStackTrace();
		}
	}
	
	private static void printUsage() {
		System.out.println("Usage:  ");
		System.out.println("to run the PFDaemon:");
		System.out.println("   java PFDaemon run [-verbose]");
		System.out.println("to forward a port (the -allow option restricts the sources that are allowed to connect to the given IPs):");
		System.out.println("   java PFDaemon forward <local port> <remote host> <remote port> [-allow <host 1> ... <host n>]");
		System.out.println("to shutdown the PFDaemon (and stop forwarding any ports):");
		System.out.println("   java PFDaemon stop");
	}

	/**
	 * A first argument that matches no command does nothing and prints no usage, because cmd stays
	 * null.
	 */
	public static void main(String[] args) {
		PFCommand cmd = null;
		if (args.length < 1)
			printUsage();
		else if ((args[0].compareTo("run") == 0) || (args[0].compareTo("-run") == 0)) {
			boolean verbose = false;
			//run in verbose or silent mode
			if ((args.length == 2) && ((args[1].compareTo("-verbose") == 0) || (args[1].compareTo("verbose") == 0)))
				verbose = true;
			PFDaemon pfd = new PFDaemon(verbose);
			pfd.start();
			System.out.println("*****PFDaemon started*****");
		}
		else if ((args[0].compareTo("forward") == 0) || (args[0].compareTo("-forward") == 0)) {
			// For "forward 8080 host 80 -allow a b" there are 7 arguments, so the 2 names starting
			// at index 5 form the allow list. Exactly 4 arguments give no list, and any other
			// count prints usage.
			if ( (args.length > 4) && ( (args[4].compareTo("allow") == 0) || (args[4].compareTo("-allow") == 0)) ){
				String [] allowedHosts = new String[ args.length - 5 ];
				System.arraycopy(args, 5, allowedHosts, 0, allowedHosts.length);
				cmd = new PFCommand(1, args[1], args[2], args[3], allowedHosts);
			}
			else if (args.length == 4)
				cmd = new PFCommand(1, args[1], args[2], args[3], null);
			else
				printUsage();
		} else if ((args[0].compareTo("kill") == 0) || (args[0].compareTo("-kill") == 0) ||
			   (args[0].compareTo("stop") == 0) || (args[0].compareTo("-stop") == 0))
			cmd = new PFCommand(2, null, null, null, null);

		if (cmd != null) {
			try {
				// The client connects to the same loopback address and port the daemon binds,
				// writes the single command, and closes. A connect failure ends the process.
				Socket socket = new Socket(InetAddress.getByName(null), PF_DAEMON_PORT);
				ObjectOutputStream oos = new ObjectOutputStream(socket.getOutputStream());
				oos.writeObject(cmd);
				oos.flush();
				oos.close();
				socket.close();
			} catch (IOException ioe) {
				System.out.println("Error: could not connect, PFDaemon is probably not running");
				System.out.println("Try starting the PFDaemon (using the run command) and trying again.");
				ioe.printStackTrace();
				System.exit(0);
			}
		}
	}
}
