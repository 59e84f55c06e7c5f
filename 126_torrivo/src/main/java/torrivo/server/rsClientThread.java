package torrivo.server;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.net.URLConnection;

///////////////////////////////////////////////////////////////////////////
//
//    Description: This class does the actual work of communicating with the
// server, for a request made by rsClientLink.
//

class rsClientThread extends Thread
{
  private rsClientLink   clParent;        // parent link

  private Object         objRequest;      // request object

  private int            iSessionID;
  private int            iCurrTransaction;
  private String         strServerName;   // server name, before DNS lookup
  private int            iHttpSslPort;    // port; -1 for the default

  private short          sErrorCode;      // result information
  private String         strErrorMsg;

  private boolean        bSameDomain;     // caller/server both belong to the local domain?
  private boolean        bShutdown;       // shutting down?

  private Object         objResponse;     // response Object (for successful transaction)

  private boolean        bDNSmsgIssued;   // displayed problem/no DNS msg to system.out?

  // Codes for the server's identity
    private static final int browserByMicrosoft = 2;

  // Codes for network and server-related errors
  private static final int warningNullResponse = 2;

  // Special error codes, for link errors in contacting the Info server
  private static final short noInfoServerConnection          = (short) 0x0401;
  private static final short errOnWebServerRequestRead       = (short) 0x0402;
  private static final short errOnWebServerSendToInfoServer  = (short) 0x0403;
  private static final short errOnInfoServerResponseConnection = (short) 0x0404;
  private static final short errOnWebServerReceiveFromInfoServer = (short) 0x0405;


  rsClientThread(rsClientLink clParent, Object objRequest,
	         int iSessionID, int iCurrTransaction,
                 boolean bSameDomain, String strServerName,
                 int iHttpSslPort)
  {
    // Save the initialization parameters
    this.clParent = clParent;
    this.objRequest = objRequest;
    this.iSessionID = iSessionID;
    this.iCurrTransaction = iCurrTransaction;
    this.strServerName = strServerName;
    this.iHttpSslPort = iHttpSslPort;
    sErrorCode = 0;
    strErrorMsg = "";
    this.bSameDomain = bSameDomain;
    objResponse = null;

    bShutdown = false;
    bDNSmsgIssued = false;  // Display of an attempted DNS lookup error message
  }


  public Object response()
  { return objResponse;
  }


  public short errorCode()
  { return sErrorCode;
  }


  public String errorMessage()
  { return strErrorMsg;
  }


  public synchronized void shutdown()
  { bShutdown = true;
  }


  public void run()
  { Object     objResult = null;
    int        iFailure = 0;

    int        iErrorCode = 1;
    String     strErrMsg = null;

    OutputStream osConnect = null;
    OutputStreamWriter oswWrite = null;
    InputStream isRead = null;
    rsOutputStreamPrintableHex osphqPlainHEX = null;
    ObjectOutputStream oosWrite = null;
    ObjectInputStream ois = null;
    URLConnection urlConn = null;
    InputStreamReader isrReader = null;
    InputStream isHex = null;

    int        iLookup = 1;
    int	       iBrowser = 0;

     try
     { 
       String strPath = new String ("/cgi/ibminfotransfer");
	  String strServerName = this.strServerName;
	  String strProtocol = new String ("https");
	  int		iHttpSslPort = this.iHttpSslPort;
	  URL url;
	  
	  // Detect the Microsoft VM
	  if (System.getProperty("java.vendor").startsWith("Microsoft"))
	  {	iBrowser = browserByMicrosoft;
	  }
	  if ((iBrowser == browserByMicrosoft) &&
	    (strServerName.indexOf('.') != -1))                   // Qualified name or IP address?
	  { if (bSameDomain)
	    { int iDotIndex = strServerName.indexOf('.');
		 strServerName = strServerName.substring(0, iDotIndex);

		 // A numeric first component means an IP address
		 try
		 { Integer.parseInt(strServerName);
		 }
		 catch (NumberFormatException e)	// Not an IP address?
		 { iLookup = 0;
		 }

		 // Perform a lookup
		 if (iLookup != 0)
		 { strServerName = InetAddress.getByName(this.strServerName).getHostName();
		   if ((strServerName == null) || strServerName.equals(this.strServerName))
		   { strServerName = this.strServerName;
		     if (!bDNSmsgIssued) System.out.println("rsClientLink: Update operations will not be allowed, due to unavailability of name server");
		     bDNSmsgIssued = true;
		   }
		   else
		   { if (strServerName.indexOf('.') != -1)
		     { strServerName = strServerName.substring
			  (0, strServerName.indexOf('.'));
		     }
		     iLookup = 0;
		   }
		 }
	    }

	    if (iLookup != 0)
	    { // No host name available; fall back to plain HTTP
		 strProtocol = new String ("http");
		 ((rsRequest) objRequest).setEncrypted(false);
		 // Don't use a non-standard port with HTTP specified...
	      if (iHttpSslPort != -1)
	      {	iHttpSslPort = -1;		 
		 	System.out.println("rsClientLink: HTTPS not being used for MSIE, but non-default port requested " +
		       			 "-- switching to default port because non-default port specification not available for HTTP");
	      }
	    }
	  }

	  // Determine where to send the request, based on the authority level
	  int authLevel = ((rsRequest) objRequest).authLevel();                                         
	  if ((authLevel & rsRequest.admin_auth) != 0)
        { strPath = new String("/cgi/ibminfotransfera");
        }
        else
        if ((authLevel & rsRequest.config_auth) != 0)
        { strPath = new String("/cgi/ibminfotransferc");
        }
        else
        if ((authLevel & rsRequest.ops_auth) != 0)
        { strPath = new String("/cgi/ibminfotransfero");
        }
	  
	  url = new URL (strProtocol, strServerName, iHttpSslPort, strPath);
	  urlConn = url.openConnection();

	  // Open the output stream and send the request as printable hex
	  urlConn.setDoOutput(true);
	  osConnect = urlConn.getOutputStream();
	  oswWrite = new OutputStreamWriter(osConnect);
	  osphqPlainHEX = new rsOutputStreamPrintableHex(oswWrite);
	  oosWrite = new ObjectOutputStream(osphqPlainHEX);

	  iErrorCode = 2;
	  oosWrite.writeInt(iSessionID);
	  oosWrite.writeInt(iCurrTransaction);
	  oosWrite.writeInt(iBrowser); // Let server know if browser is MS
	  ((rsRequest) objRequest).setSessionID(iSessionID);
	  ((rsRequest) objRequest).setTransID(iCurrTransaction);
	  oosWrite.writeObject(objRequest);
	  oosWrite.flush();

	  osphqPlainHEX.flush();
	  oswWrite.write("\n");
	  oswWrite.flush();
	  osConnect.close();

	  // Set up to read the result
	  int nByteLen =  urlConn.getContentLength();
	  String cType =  urlConn.getContentType();
	  if (cType.equals("application/octet-stream") && 
	  	 ( (iBrowser ==  browserByMicrosoft) ||  (nByteLen == -1) || (nByteLen >= 18)))
	  {
	  isRead = urlConn.getInputStream();
	  if (isRead != null)
	  { 
		 // Responses to the Microsoft VM arrive hex-encoded
		 if (iBrowser ==  browserByMicrosoft)
		 { isrReader = new InputStreamReader(isRead);
		   isHex = new rsInputStreamPrintableHex(isrReader);
		   ois = new ObjectInputStream(isHex);
		 }
		 else
		 { ois = new ObjectInputStream(isRead);
		 }
	    ois.readInt();	// Ignore the session ID...
	    ois.readInt();	// Ignore the transaction ID...
	    int iResponseCode = ois.readInt();
	    if ((iResponseCode != 0)
		   && (iResponseCode != warningNullResponse))
	    { iFailure = 1;
		 if (strErrMsg == null)
		 { switch (iResponseCode)
		   { case noInfoServerConnection:
			   strErrMsg = new String ("Web server was unable to contact the Torrivo Info server, to relay the request.");
			   break;
		     case errOnWebServerRequestRead:
			   strErrMsg = new String ("An error occurred while the Web server was receiving the request, preparatory to relaying the request to the Torrivo Info server.");
			   break;
		     case errOnWebServerSendToInfoServer:
			   strErrMsg = new String ("An error occurred while the Web server was relaying the request to the Torrivo Info server.");
			   break;
		     case errOnInfoServerResponseConnection:
			   strErrMsg = new String ("Web server was unable to complete the connection to receive the response back from the Torrivo Info server.");
			   break;
		     case errOnWebServerReceiveFromInfoServer:
			   strErrMsg = new String ("An error occurred while the Web server was receiving the response back from the Torrivo Info server.");
			   break;
		     default:
			   strErrMsg = new String ("The server failed to respond with the requested information: " + iResponseCode);
			   break;
		   }
	      }
	    } else {
	      if (iResponseCode != warningNullResponse) objResult = ois.readObject();
	    }
	  }
	  } else if (((rsRequest) objRequest).type() > 32767) {
	    if (urlConn instanceof HttpURLConnection)
	    { if (((HttpURLConnection) urlConn).getResponseCode() == 401)
	      { iErrorCode = 5;
	        strErrMsg = new String
		                  ("User does not have sufficient authority for the request.");
	      }
	    } else {
		     iErrorCode = 4;
	      strErrMsg = new String (
		 "Transmission of the request failed, mostly likely because the user does not have sufficient authority.");
	    }
	    iFailure = 1;
	    if (strErrMsg == null) strErrMsg = new String ("No response from server.");

	} else {
	   iFailure = 1;
	   strErrMsg = new String ("No response from server.");
	}

     } catch (Exception e) {
	iFailure = 1;
	strErrMsg = e.toString();

	// For update requests that failed after sending, check whether
	// the failure was an authorization problem
	if (iErrorCode == 2)
	{ if ( ((rsRequest) objRequest).type() > 32767)
	  { if (urlConn instanceof HttpURLConnection)
	    { HttpURLConnection hucConn = (HttpURLConnection) urlConn;
	       try
	       { if (hucConn.getResponseCode() == 401)
		   { iErrorCode = 5;
		   }
	       } catch (IOException e2) {
		   	// No response code available
	      }
	    } else {
		   iErrorCode = 4;
	    }
	  }
	}
     } finally {
	try
	{ if (ois != null) ois.close();
	  else if (isRead != null) isRead.close();
	} catch (IOException e3) {
	}
	try
	{ if (osConnect != null) osConnect.close();
	} catch (IOException e3) {
	}
     }

    // Store the result in the thread object
    synchronized (this)
    { if (iFailure == 0)
      { objResponse = objResult;
      } else {
		   sErrorCode = (short) iErrorCode;
		   strErrorMsg = strErrMsg;
		   System.out.println("Communications error: " + iErrorCode);
		   System.out.println("   " + strErrMsg);
      }

      notifyAll();
				// Wake up threads waiting for the result
    }
  }
}
