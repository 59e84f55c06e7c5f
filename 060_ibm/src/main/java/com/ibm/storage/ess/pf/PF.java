/*
 * Forwards TCP connections from a local port to a remote host and port. The constructor binds the
 * listening channel and resolves the destination and the optional allow list. run then accepts
 * connections, refuses hosts not on the list, and gives each accepted socket to a PFProcessor.
 * Each PFProcessor opens its own remote channel and starts two copy threads, one for each
 * direction. The destination is shared state guarded by the PF monitor, so modify only affects
 * connections accepted afterwards. terminate closes the listener, which unblocks accept, and then
 * shuts down every live PFProcessor.
 */
package com.ibm.storage.ess.pf;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;
import java.util.Iterator;
import java.util.Vector;

public class PF extends Thread {

	private ServerSocketChannel ssc;
	/**
	 * remoteAddr and remotePort are replaced together by modify and read together by each new
	 * PFProcessor, both under the PF monitor, so a connection never pairs one destination's
	 * address with another's port.
	 */
	private InetAddress remoteAddr = null;
	private int localPort = 0, remotePort = 0;
	/**
	 * Cleared by terminate; the accept loop uses it both to stop and to keep quiet about the
	 * accept failure that closing the listener causes.
	 */
	protected boolean running;

	// array of PFProcessor objects... for clean shutdown
	private Vector pfProcessors = new Vector();
	private boolean verbose;
	/**
	 * Null accepts every connecting host; a non-null array, even an empty one, accepts only exact
	 * address matches.
	 */
	private InetAddress allowedHosts[];

	/**
	 * The thread is not started here; the caller must call start() after construction succeeds,
	 * and any parse, bind or lookup failure raises PFException after a log line.
	 */
	PF(String src_port, String dest_host, String dest_port, boolean verbose, String[] allowedHosts)
							throws PFException {
		super("PF");
		this.verbose = verbose;
		if(verbose)
			System.out.println("PF: Forwarding localhost:" + src_port + " to " + dest_host + ":" + dest_port);

		try {
			localPort = Integer.parseInt(src_port);
		}	catch (NumberFormatException e) {
			System.out.println("[ERROR]PF: illegal local port given: \"" + src_port + "\"");
			if(verbose)
				e.printStackTrace();
			throw (new PFException("Illegal local port given: " + src_port));
		}

		try {
			if(verbose)
				System.out.println("PF: creating server socket channel");
			ssc = ServerSocketChannel.open();
			// InetSocketAddress(port) uses the wildcard address, so the port is reachable on every
			// local interface.
			ssc.socket().bind(new InetSocketAddress(localPort));
		}	catch (IOException e) {
			System.out.println("[ERROR]PF: cannot create socket on port " + localPort);
			if(verbose)
				e.printStackTrace();

			throw (new PFException("cannot create socket on port " + localPort));
		}
		setRemoteAddr(dest_host);
		setRemotePort(dest_port);
		setAllowedHosts(allowedHosts);
		running = true;
	}

	/**
	 * Returned as decimal text because PFDaemon compares it with the port string from a command,
	 * so a forwarder built from "8080" matches a later "8080".
	 */
	String getLocalPort() {
		return Integer.toString(localPort);
	}

	void setRemotePort(String dest_port) throws PFException {
		try {
			remotePort = Integer.parseInt(dest_port);
		}	catch (NumberFormatException e) {
			System.out.println("[ERROR]PF: illegal remote port given: \"" + dest_port + "\"");
			if(verbose)
				e.printStackTrace();

			throw (new PFException("illegal remote port given: \"" + dest_port + "\""));
		}
	}

	void setRemoteAddr(String dest_host) throws PFException {
		try {
			remoteAddr = InetAddress.getByName(dest_host);
		}	catch (UnknownHostException e) {
			System.out.println("[ERROR]PF: cannot resolve host \"" + dest_host + "\"");
			if(verbose)
				e.printStackTrace();

			throw (new PFException("cannot resolve host \"" + dest_host + "\""));
		}
	}

	/**
	 * Names are resolved once here, so hostAllowed compares resolved addresses and does no lookups
	 * per connection.
	 */
	void setAllowedHosts(String[] allowedHosts) throws PFException {
		if (allowedHosts != null){
			this.allowedHosts = new InetAddress[allowedHosts.length];
			for (int i = 0; i < allowedHosts.length; i++){
				try {
					this.allowedHosts[i] = InetAddress.getByName(allowedHosts[i]);
				}	catch (UnknownHostException e) {
					System.out.println("[ERROR]PF: cannot resolve host \"" + allowedHosts[i] + "\"");
					if(verbose)
						e.printStackTrace();

					throw (new PFException("cannot resolve host \"" + allowedHosts[i] + "\""));
				}
			}
		}	else {
			this.allowedHosts = null;
		}
	}

	/**
	 * Only the address and port swap is done under the lock; connections that are already open
	 * keep their old destination.
	 */
	void modify(String dest_host, String dest_port, boolean verbose, String[] allowedHosts) throws PFException{
		this.verbose = verbose;
		if(verbose)
			System.out.println("modify called, with remote address " + dest_host + " , the remote port" + dest_port);

		synchronized (this) {
			InetAddress oldAddr = remoteAddr;
			setRemoteAddr(dest_host);
			try {
				setRemotePort(dest_port);
			}	catch (PFException e) {
				// Puts back the old address when the new port is rejected, so the pair stays
				// consistent.
				remoteAddr = oldAddr;
				throw e;
			}
		}
		setAllowedHosts(allowedHosts);
	}

	/**
	 * Does a linear scan with InetAddress.equals. With a one-entry list, a connection from any
	 * other address is refused; with a null list every connection passes.
	 */
	private boolean hostAllowed(InetAddress connectingHost) {
		boolean allowed = false;
		System.out.println("checking whether " + connectingHost + " is allowed to connect");
		if (allowedHosts != null) {
			for (int i = 0; i < allowedHosts.length; i++){
				System.out.println("comparing to " + allowedHosts[i]);
				if (connectingHost.equals(allowedHosts[i])){
					allowed = true;
					break;
				}
			}
		}	else {
				allowed = true;
		}
		return allowed;
	}


	public void run() {
		while (running) {
		// A PFProcessor object that is created for every incoming connection
		// It establishes two threads, one for each direction
		// of communication.  Also, it is responsible for
		// maintaining the two sockets, and terminating the entire
		// process when one of the sockets is closed.

			try {
				SocketChannel sc;
				if(verbose)
					System.out.println("PF: accepting server socket channel");
				// Blocks until a client connects; terminate closing ssc makes this throw, and the
				// running check below then skips the error message.
				sc = ssc.accept();
				if(verbose)
					System.out.println("PF: accepted a connection");

				InetAddress connectingHost = sc.socket().getInetAddress();
				if (hostAllowed(connectingHost)){
						PFProcessor pfProc = new PFProcessor(sc, connectingHost);
						// The constructor has already tried the remote connect; if that failed,
						// running is false and the processor is dropped again, so the vector only
						// keeps live processors for shutdown.
						pfProcessors.add(pfProc);
						if (!pfProc.running)
							pfProcessors.remove(pfProc);
				}	else {
					if(verbose)
						System.out.println("PF: did not accept connection from host: " + connectingHost);
					sc.close();
				}
			}	catch (IOException e) {
				if(running) {
					System.err.println("[ERROR]PF: incoming connection attempt failed");
					if(verbose)
						e.printStackTrace(System.err);
				}
			}
		}
		//clean up the open socket
		try {
			ssc.close();
		}	catch (IOException e) {
			if(verbose)
				e.printStackTrace();
		}
	}

	public void terminate() {
		PFProcessor pfProc = null;
		running = false;
		try { 
			ssc.close();
		}	catch (IOException e) {
			if(verbose)
				e.printStackTrace();
		}

		this.interrupt();
		// Iterates over a copy because each PFProcessor.terminate removes itself from pfProcessors
		// during the loop.
		for (Iterator i = new Vector(pfProcessors).iterator(); i.hasNext(); ) {
			pfProc = (PFProcessor) i.next();
			pfProc.terminate();
		}
	}

	/**
	 * Handles one accepted connection. The constructor opens the remote channel to the current
	 * destination and starts both copy threads. If the connect fails, it closes the local channel
	 * and leaves running false.
	 */
	private class PFProcessor {

		private SocketChannel localSocketChannel, remoteSocketChannel;
		private PFHalfDuplexProcessor localToRemote, remoteToLocal;
		private InetAddress connectingAddress;
		protected boolean running;

		public PFProcessor(SocketChannel sc, InetAddress connectingAddress) {
			localSocketChannel = sc;
			this.connectingAddress = connectingAddress;

			running = true;
			try {
				if(verbose)
					System.out.println("PFProcessor: creating remote socket");

				InetSocketAddress dest;
				// Locks PF itself, the same monitor modify holds, so the address and port are read
				// as one pair.
				synchronized (PF.this) {
					dest = new InetSocketAddress(remoteAddr, remotePort);
				}
				remoteSocketChannel = SocketChannel.open(dest);

				if(verbose) {
					System.out.println("PFProcessor: local socket channel: " + localSocketChannel);
					System.out.println("PFProcessor: remote socket channel: " + remoteSocketChannel);
				}

				localToRemote = new PFHalfDuplexProcessor(localSocketChannel,
							remoteSocketChannel);

				remoteToLocal = new PFHalfDuplexProcessor(remoteSocketChannel,
							localSocketChannel);

				localToRemote.start();
				remoteToLocal.start();
			}	catch (IOException e) {
				System.out.println("[ERROR]PFProcessor: couldn't connect to remote port");
				running = false;
				if(verbose)
					e.printStackTrace();
			
				try {
					sc.close();
				}	catch (IOException ee) {
					System.out.println("[ERROR]PFProcessor: exception when closing local port");
					if(verbose)
						ee.printStackTrace();
				}
			}
		}

		/**
		 * Called by either copy thread on EOF or error, and by PF.terminate. Closing both channels
		 * makes the other thread's blocked read fail, and since running is already false that
		 * thread exits without an error message.
		 */
		public void terminate() {
			running = false;
			pfProcessors.remove(this);
			try {
				localSocketChannel.close();
				// the remote channel is missing when the remote connect failed
				if (remoteSocketChannel != null)
					remoteSocketChannel.close();
			}	catch (IOException e) {
				if(verbose)
					e.printStackTrace();
			}
		}

		/**
		 * Copies bytes in one direction. Here running and terminate resolve to the enclosing
		 * PFProcessor, so when either direction ends, both stop.
		 */
		private class PFHalfDuplexProcessor extends Thread {

			private SocketChannel in, out;
			private ByteBuffer buffer;
			private int maxRead;

			private static final int BUFFER_SIZE = 65536;

			public PFHalfDuplexProcessor(SocketChannel in, SocketChannel out) {
				super("PFHalfDuplexProcessor");
				this.in = in;
				this.out = out;
				buffer = ByteBuffer.allocateDirect(BUFFER_SIZE);
				maxRead = 0;
			}

			public void run() {
				while (running) {
					int bytesRead = 0, bytesWritten = 0;
					buffer.clear();
					
					try {
						bytesRead = in.read(buffer);
						if (bytesRead == -1) {
							if(verbose)
								System.out.println("PFHalfDuplexProcessor: EOF reached... terminating");
							terminate();
							return;
						}
					} catch (IOException e) {
						if(running) {
								System.out.println("[ERROR]PFHalfDuplexProcessor: problem reading from input stream.... terminating");
								e.printStackTrace();
						}
						terminate();
						return;
					}
					buffer.flip();
					// A single write may send fewer bytes than were read, so this loops until the
					// count matches, e.g. 1000 read, then 600 and 400 written.
					while (bytesWritten < bytesRead) {
						try {
							bytesWritten += out.write(buffer);
						} catch (IOException e) {
							if(running) {
								System.out.println("[ERROR]PFHalfDuplexProcessor: problem writing to output stream");
								e.printStackTrace();
							}
							terminate();
							return;
						}
					}
				}
			}
		}
	}

	/**
	 * -verbose is only recognized as the fourth argument, and -allow only as the fourth, or as the
	 * fifth after -verbose; any other extra argument is ignored.
	 */
	public static void main(String[] args) {
		boolean verbose = false;
		String allowedHosts[] = null;
		if(args.length < 3 ) {
			System.out.println("usage: java pf <local port> <remote host> <remote port> [-verbose] [-allow <host 1> ... <host n>]");
			System.exit(0);
		} else if (args.length > 3) {
			// see if the user wants verbose output
			if ((args[3].compareTo("-verbose") == 0) || (args[3].compareTo("verbose") == 0) ) {
				verbose = true;
				//now see if they want to restrict certain remote hosts
				if ( (args.length > 4 ) && ( (args[4].compareTo("-allow") == 0) || (args[4].compareTo("allow") == 0)) ){
					// For "8080 host 80 -verbose -allow a b" there are 7 arguments, so the array
					// holds 2 names copied from index 5. A bare -allow yields an empty array,
					// which refuses every connection.
					allowedHosts = new String[ args.length - 5 ];
					System.arraycopy(args, 5, allowedHosts, 0, allowedHosts.length);
				}
			} else if ( (args[3].compareTo("-allow") == 0) || (args[3].compareTo("allow") == 0) ) {
				allowedHosts = new String[ args.length - 4 ];
				System.arraycopy(args, 4, allowedHosts, 0, allowedHosts.length);
			}
		}
		try {
			PF thePF = new PF(args[0], args[1], args[2], verbose, allowedHosts);
			// main returns after start; the non-daemon PF thread keeps the JVM alive.
			thePF.start();
		}	catch (PFException e) {
			e.printStackTrace();
		}
	}
}
