/*
 * Forwards TCP connections accepted on a local port to a remote host and port, copying bytes in
 * both directions. The constructor parses the ports, opens the listening socket and resolves the
 * host, stopping at the first failure and leaving the later fields unset. run then accepts
 * connections while running is true and wraps each socket in a PFProcessor, which dials the remote
 * end and starts one byte-copying thread per direction. The shared pfProcessors list gains entries
 * in run and loses them in each processor's own terminate. modify changes the destination only for
 * connections accepted afterwards.
 */
package com.ibm.storage.ess.pf;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.Iterator;
import java.util.Vector;

/**
 * PF implements a simple port forwarding tool... 
 */
public class PF extends Thread {
    private ServerSocket ss = null;
    private InetAddress remoteAddr = null;
    private int localPort = 0;
    private int remotePort = 0;
    protected boolean running;
    /**
     * Holds the live processors; entries are added by the accept loop and removed by copy threads,
     * and Vector's synchronized methods let these threads share it.
     */
    private Vector pfProcessors = new Vector();
  private boolean verbose;
    public PF(String lhostport, 
              String rhost, 
              String rhostport, boolean ver) {
        super( "PF" );
	verbose =ver;        
	if ( verbose ) {
	    System.out.println("PF: Forwarding localhost:" + lhostport + 
			       " to " + rhost + ":" + rhostport);
	}
        running = true;
        try {
            localPort = Integer.parseInt(lhostport);
        } catch ( NumberFormatException nfe ) {
            System.out.println("[ERROR]PF: illegal local port given: \"" + 
                               lhostport + "\"");
            if ( verbose)
                nfe.printStackTrace();
            // Returning here leaves ss null, which makes run stop at once instead of accepting.
            return;
        }
        try {
	    if ( verbose )
		System.out.println("PF: creating server socket");
            ss = new ServerSocket(localPort);
        } catch ( IOException ioe ) {
            System.out.println("[ERROR]PF: cannot create socket on port " +
                               localPort);            
            if ( verbose)
                ioe.printStackTrace();
            // If host resolution fails after this point, ss is already open but remoteAddr stays
            // null; run then skips the loop and still closes ss.
            return;
        }
        try {
            remoteAddr = InetAddress.getByName(rhost);
        } catch ( UnknownHostException uhe ) {
            System.out.println("[ERROR]PF: cannot resolve host \"" + rhost + "\"");
            if ( verbose)
                uhe.printStackTrace();
            return;
        }
        try {
            remotePort = Integer.parseInt(rhostport);
        } catch ( NumberFormatException nfe ) {
            System.out.println("[ERROR]PF: illegal remote port given: \"" +
                               rhostport + "\"");
            if ( verbose)
                nfe.printStackTrace();            
            return;
        }
    }
    
    public String getLocalPort() {
	return Integer.toString( localPort );
    }
    
    /**
     * change the destination of the forwarding
     */
  public void modify( String rhost, String rhostport, boolean ver ) {
      verbose=ver;
      if ( verbose ) {
	  System.out.println( "modify called, with remote address " + rhost + " , the remote port" + rhostport );
      }
      InetAddress addr;
      int port;
      // Resolves and parses into locals first, so a failure in either step keeps the previous
      // destination unchanged.
      try {
          addr = InetAddress.getByName(rhost);
      } catch ( UnknownHostException uhe ) {
          System.out.println("[ERROR]PF: cannot resolve host \"" + rhost + "\"");
          if ( verbose)
              uhe.printStackTrace();
          return;
      }
      try {
          port = Integer.parseInt( rhostport );
      } catch ( NumberFormatException nfe ) {
          System.out.println("[ERROR]PF: illegal remote port given: \"" +
                             rhostport + "\"");
          if ( verbose)
              nfe.printStackTrace();            
          return;
      }
      // Open connections keep their existing remote sockets; only PFProcessors built after this
      // read the new address and port.
      remoteAddr = addr;
      remotePort = port;
  }
    
    public void run() {
        // Catches a constructor that returned early, so the loop never calls accept on a null
        // socket.
        if ( ss == null || remoteAddr == null )
            running = false;
        while ( running ) {
            try {
		if ( verbose ) 
                    System.out.println("PF: acceptng server socket");

                // Blocks until a client connects; terminate closes ss to make this throw, and
                // running being false then suppresses the error message.
                Socket s = ss.accept();
		if ( verbose)
                    System.out.println("PF: accepted a connection");
                // The remote connect happens here, on the accept thread, so a slow remote host
                // delays accepting the next client.
                PFProcessor pfp = new PFProcessor(s);
                pfProcessors.add(pfp);
                // A processor whose connect failed already ran terminate before the add above, so
                // calling it again removes the entry just added; this also closes connections
                // accepted while PF was shutting down.
                if ( !running || !pfp.running )
                    pfp.terminate();
            } catch ( IOException ioe ) {
                if ( running ) {
                    System.err.println("[ERROR]PF: incoming connection attempt failed");
		    if (verbose)
			ioe.printStackTrace(System.err);
                }
            }
        }
        try {
            if ( ss != null )
                ss.close();
        } catch ( IOException ioe ) {
            if ( verbose)
                ioe.printStackTrace();            
        }
    }
    
    public void terminate() {
        PFProcessor pfp = null;
        running = false;
        try {
            ss.close();
        } catch ( IOException ioe ) {
            if ( verbose)
                ioe.printStackTrace();            
        }
        interrupt();
        // Iterates a copy because each processor's terminate removes itself from pfProcessors,
        // which would break an iterator over the live Vector.
        for ( Iterator iter = new Vector(pfProcessors).iterator(); iter.hasNext(); ) {
            pfp = (PFProcessor)iter.next();
            pfp.terminate();
            pfp = null;
        }
    }
    
    /**
     * Simple test harness for PF
     */
    public static void main ( String[] args ) {        
        PF pf;
	boolean verbose = false;
        // The verbose flag is read only when exactly four arguments are given, and only for the
        // exact string "-verbose".
        if ( args.length < 3 ) {
            System.out.println("usage: java pf <local port> <remote host> <remote port> [-verbose]");
            System.exit(0);
	} else if ( args.length == 4) {
	    if(args[3].compareTo( "-verbose" ) == 0 ) {
		verbose=true;
	    }
	}
        pf = new PF( args[0], args[1], args[2], verbose);
        // main returns at once; the started PF thread is not a daemon, so the JVM keeps running
        // it.
        pf.start();
        return;
    }    

    /**
     * One forwarded connection: the accepted local socket, a new socket to the current remote
     * address, and two copy threads sharing this object's running flag.
     */
    private class PFProcessor {
        private Socket localSocket;
        private Socket remoteSocket;
        private PFHalfDuplexProcessor localToRemote;
        private PFHalfDuplexProcessor remoteToLocal;
        
        protected boolean running;

        public PFProcessor( Socket s ) {
            localSocket = s;
            running = true;
            try {
		if ( verbose )
                    System.out.println("PFProcessor: creating remote socket");
                remoteSocket = new Socket( remoteAddr, remotePort );

		if ( verbose) {
                    System.out.println("PFProcessor: local socket: " + localSocket );
                    System.out.println("PFProcessor: remote socket: " + remoteSocket );
		}
                localToRemote= new PFHalfDuplexProcessor(
                    new DataInputStream( localSocket.getInputStream()),
                    new DataOutputStream( remoteSocket.getOutputStream())
                    );
                remoteToLocal = new PFHalfDuplexProcessor(
                    new DataInputStream( remoteSocket.getInputStream()),
                    new DataOutputStream( localSocket.getOutputStream())
                    );
                localToRemote.start();
                remoteToLocal.start();
            } catch ( IOException ioe ) {
                System.out.println("[ERROR]PFProcessor: couldn't connect to remote port");
                if ( verbose)
                    ioe.printStackTrace();
                // remoteSocket is still null if the connect failed, which is why terminate checks
                // it before closing.
                terminate();
            }            
        }

        /**
         * Can run several times, from either copy thread, from PF.terminate or from run; later
         * calls find running already false and the entry already removed.
         */
        public void terminate() {
            running = false;
            pfProcessors.remove(this);
            try {
                // Closing both sockets unblocks the other direction's readByte with an
                // IOException, and because running is false by then, that thread exits without
                // printing an error.
                localSocket.close();
                if ( remoteSocket != null )
                    remoteSocket.close();
            } catch ( IOException ioe ) {
                if ( verbose)
                    ioe.printStackTrace();
            }
        }        
        
        /**
         * Copies one byte per loop iteration from in to out until the enclosing processor stops or
         * either stream fails.
         */
        private class PFHalfDuplexProcessor extends Thread {
            private DataInputStream in;
            private DataOutputStream out;
            
            public PFHalfDuplexProcessor(
                DataInputStream in, 
                DataOutputStream out ) {
                super( "PFHalfDuplexProcessor" );
                this.in = in;
                this.out = out;
            }
            public void run() {
                byte b = 0;
                int count = 0;                
                // Reads the enclosing PFProcessor's running field, so one direction ending stops
                // the other too.
                while ( running ) {
                    try {                           
                        // EOFException means the sending side closed its half; the whole
                        // connection is then torn down rather than half-closed.
                        b = in.readByte();                    
                    } catch ( EOFException eofe ) {
                        if ( verbose)  {
                            System.out.println("[ERROR]PFHalfDuplexProcessor: EOFException caught");
                            eofe.printStackTrace();
                        }
                        terminate();
                        return;
                    } catch ( IOException ioe ) {
                        // A failure after terminate has begun is expected from the socket closes
                        // and is not reported.
                        if ( running ) {
                            System.out.println("[ERROR]PFHalfDuplexProcessor: problem reading from input stream");
                            ioe.printStackTrace();
                        }
                        terminate();
                        return;
                    }
                    try {
                        out.writeByte(b);
                    } catch ( IOException ioe ) {
                        if ( running ) {
                            System.out.println("[ERROR]PFHalfDuplexProcessor: problem writing to output stream");
                            ioe.printStackTrace();
                        }
                        terminate();
                        return;
                    }
                    count++;                    
                }                
            }
        }
    }
}
