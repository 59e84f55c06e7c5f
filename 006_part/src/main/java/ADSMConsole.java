/*
 * Applet that opens a TCP connection back to the host it was loaded from, sends a sign-on record
 * carrying the admin name, and shows each text message the server pushes in a drop-down list at
 * the bottom of the applet. start connects through startServerConnection and, only on success,
 * launches a thread whose run loop reads messages until a read yields null. The server's second
 * reply names a code page, which sets asciiReadMode and so picks between getASCIIMessage on the
 * raw stream and getNLSMessage on a line reader. stop closes the socket, so a read pending in that
 * thread fails and the loop ends. addMessage trims the list so its size stays bounded.
 */
import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Choice;
import java.awt.Color;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.Socket;
import java.util.StringTokenizer;

public class ADSMConsole extends Applet implements Runnable {
    /**
     * Raw byte stream from the socket; both replies read during connection setup come through it,
     * and ASCII-mode messages keep using it.
     */
    private DataInputStream  		readStream;
    private DataOutputStream		writeStream;
	/**
	 * Line reader over the same socket input in the server's code page, null in ASCII mode; run
	 * uses only one of the two readers afterwards, as the BufferedReader reads ahead of what it
	 * returns.
	 */
	private BufferedReader			nlsReadStream;
	private Socket            		session;
	private Choice           		display;
	/**
	 * Set when the server reports the code page ASCII; run then parses '~'-terminated messages
	 * instead of lines.
	 */
	private boolean					asciiReadMode = false;
	
	/**
	 * Used when the port parameter is missing, not a number, or not positive.
	 */
	private final static int		DEFAULT_SERVER_PORT = 1500;
	private final static int        MAX_MESSAGES = 100;

	public ADSMConsole() {
		readStream  = null;
		writeStream = null;
		
		if (session != null) {
		    try {
			    session.close();
			} catch (Exception e) {
			}
		}
		
		session = null;
		System.out.println("ADSM Console Version 1.0.1");
	
		display = new Choice();
	}

	public void init() {
		display.addItem("ADSM Server Console");

		setLayout(new BorderLayout());
		add("South",display); 
		setBackground(new Color(0x6699CD));
	}

	public boolean startServerConnection() { 
	    String host = null;
		int serverPort = -1;
		int msgLength;

		// parse the host to use from the code base
		StringTokenizer tok = new StringTokenizer(getCodeBase().toString(), "/");

		if (tok.countTokens() > 1) {
		    tok.nextToken();
			host = (new StringTokenizer(tok.nextToken(), ":")).nextToken();
		}
			
		// get port number to use 
		try {
		    // A missing parameter makes the Integer constructor throw NumberFormatException,
		    // leaving serverPort at -1 so the default is used.
		    serverPort = (new Integer(getParameter("port"))).intValue();
		} catch (NumberFormatException e) {
		}
		
		if (serverPort <= 0) {
		    serverPort = DEFAULT_SERVER_PORT;
		}
	
		System.out.println("Starting Connection to " + host + " on port " + serverPort);
		
		byte[] adminName = getParameter("admin").getBytes();
		
		// admin name is sent truncated to at most 64 bytes
		if (adminName.length > 64) {
		    // msgLength counts the whole sign-on record: 4 header bytes, the name, and a trailing
		    // zero byte; for a 5-byte name it is 10, and 4 + 5 + 1 bytes are written.
		    msgLength = 5 + 64;
		} else {
		    msgLength = 5 + adminName.length;
		}
		
		byte[] splitMessageHeader = new byte[4];
		
		splitMessageHeader[0] = (byte)0;
		// The length sits in the second byte after a zero byte; it is at most 69, so one byte
		// holds it.
		splitMessageHeader[1] = (byte)msgLength;
		splitMessageHeader[2] = (byte)0x5C;
		splitMessageHeader[3] = (byte)0xA5;
		
		if (session != null) 
		    return (false);				// already have an established connection

    	try {
			session = new Socket(host, serverPort);

			readStream = new DataInputStream(session.getInputStream());
			writeStream = new DataOutputStream(session.getOutputStream());
			
			writeStream.write(splitMessageHeader, 0, 4);
			writeStream.write(adminName, 0, msgLength-5);
			writeStream.writeByte(0);
			
			// The first reply is '~'-terminated text; anything not starting with ADSM counts as a
			// refusal and is printed to the console.
			String serverResponse = getASCIIMessage();
			
			if (!serverResponse.startsWith("ADSM")) {
			    System.out.println("Could not start a communication with the ADSM server.\n" + serverResponse);
			 	
			    if (display != null) {
			        display.addItem("Could not establish communications with ADSM, see Java Console for more information.");
			    }
			    
			    try {
			    	session.close();
			    } catch (Exception e1) {
			    }
				return(false);			 // could not connect to the server
			} else
			    System.out.println(serverResponse);
			
			// get Server's code page and determine if it is a supported one
			String codePage = getASCIIMessage();
			System.out.println("Server's Code Page is " + codePage);
			InputStreamReader inStream;
			
			// For anything but ASCII the name is handed to InputStreamReader, and an unknown code
			// page throws, which closes the connection and returns false.
			if (codePage.equalsIgnoreCase("ASCII")) {
			    nlsReadStream = null;
			    asciiReadMode = true;
			} else {
			    try {
				    inStream = new InputStreamReader(session.getInputStream(), codePage);
			    } catch (NoSuchFieldError e) {
				    inStream = null;
				    try {
				        session.close();
				    } catch (Exception e2) {
				    }
				    session = null;
				    System.out.println("Your browser does not support the following code page: " + codePage);
				    System.out.println("Contact your browser vendor for support information.");
				    
				    if (display != null) {
					    addMessage("Browser error, see Java Console for more information.");
				    }
				    
				    return (false);
			    } catch (Exception e) {
			    	inStream = null;
			    	try {
			    	    session.close();
			    	} catch (Exception e2) {
			    	}
			    	session = null;
			    	System.out.println("Your browser does not support the following code page: " + codePage);
				    System.out.println("Contact your browser vendor for support information.");
				    
				    if (display != null) {
				        addMessage("Browser error, see Java Console for more information.");
				    }
				
				    return (false);			    	
			    }			
				
			    if (inStream != null) {
			        nlsReadStream = new BufferedReader(inStream);	 	    
			    }
			}			
		} catch (IOException e1) {
		    // Both catch blocks clear session so the check below returns false.
		    System.err.println("Can't Establish connection to ADSM server");
		    System.err.println(e1);
		
		    if (display != null) {
		        addMessage("An error occured while connecting to ADSM, see Java Console for more information.");
		    }
		    try {
			    session.close();
			} catch (Exception e2) {
			}
			session = null;
		} catch (Exception e1) {
		    System.err.println("Can't Establish connection to ADSM server");
		    System.err.println(e1);
		
		    if (display != null) {
		        addMessage("An error occured while connecting to ADSM, see Java Console for more information.");
		    }
		    try {
			    session.close();
			} catch (Exception e2) {
			}
			session = null;
		}

		if (session == null) {
		    return (false);
		}
		
		return (true);
	}

	public void start() {
		if (startServerConnection()) {
	 	    (new Thread(this)).start();
		}
	}

	public void stop() {
		try {
		    // Closing the socket makes a read blocked in run fail, so it returns null and the
		    // thread ends.
		    session.close();
		} catch (Exception e) {
		}
		session = null;
	}

	public void run () {
		String status;
	
		status = "";
		
		// run tries to connect when no session exists; the outcome is not checked here.
		if (session == null) {
		    startServerConnection();
		}
		
		while(true) {	
			if (asciiReadMode) {
				status = getASCIIMessage();
			} else { 
				status = getNLSMessage(); 
			}

			// null means the stream ended or a read failed; empty messages are skipped.
			if (status == null) {
				return;
			} else if (status.length() > 0) {
			    addMessage(status);
			}
		}
	}

	/**
	 * Reads one '~'-terminated message byte by byte into a buffer of up to 1000 chars and returns
	 * it without the '~'; on an I/O error it closes the socket and returns null.
	 */
	private String getASCIIMessage() {
        int		msgIndex = 0;
        char	startChar = (char) 0;
	    char	lastChar = (char) 0;
	    char[]	asciiMsg = null;
	        
	    String  returnValue = null;
	    
	    try {		    
		    asciiMsg = new char[1000];
		
		    // read until an unescaped '~' terminator or the buffer is full
		    while ((startChar != (char)126)
		         && (asciiMsg.length != msgIndex)) {
		        
		        asciiMsg[msgIndex] = (char) readStream.readByte();
		        startChar = asciiMsg[msgIndex];
		        
		        // A backslash escapes the next byte: backslash then '~' is stored as a single '~'
		        // that does not end the message, while any other escaped byte is kept after the
		        // backslash if there is room; the bytes A \ ~ B ~ give A~B.
		        if (asciiMsg[msgIndex] == (char) 92 ) {
		            lastChar = (char) readStream.readByte();
		        
		            if (lastChar == (char) 126) {
		                asciiMsg[msgIndex] = (char) 126;
		            } else if (msgIndex + 1 < asciiMsg.length) {
		                msgIndex++;
			            asciiMsg[msgIndex] = lastChar;
		            }
		        }
		            
		        msgIndex++;
		    
		    }

		    // The last stored char is the terminating '~', so msgIndex - 1 leaves it out.
		    returnValue = new String(asciiMsg, 0, (msgIndex - 1)); 
		    
	    } catch (IOException e) {
			System.err.println("Error reading ASCII message from ADSM server");
			System.err.println(e); 
			try {
				session.close();
			} catch (Exception e1) {
			}
		}

		return (returnValue);
	}

	private String getNLSMessage() {
	    String  returnValue = null;
	
	    try {
    	    // readLine returns null at end of stream, which ends run; an I/O error closes the
    	    // socket and also yields null.
    	    returnValue = nlsReadStream.readLine();
	    } catch (IOException e) {
			System.err.println("Error reading NLS message from server");
			System.err.println(e); 
			try {
				session.close();
			} catch (Exception e1) {
			}
		} catch (Exception e) {
		    System.err.println("A error has occured: " + e);
		}
		
		return (returnValue);
	}

	public void addMessage(String message) {
		// Drops the oldest entry, the title item first, once more than MAX_MESSAGES are shown, so
		// the list settles at MAX_MESSAGES + 1 items.
		if (display.getItemCount() > MAX_MESSAGES) {
		    System.out.println("Max Hit");
		    display.remove(0);
		}
		
		display.addItem(message);		// 	Add new message to display
		// select picks the first item with this label, so with duplicate messages an older copy is
		// selected.
		display.select(message); 		//	select it
	}
}
