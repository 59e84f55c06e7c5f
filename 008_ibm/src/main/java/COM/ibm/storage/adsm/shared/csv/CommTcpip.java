/*
 * Provides a TCP/IP connection to an agent address. The constructor connects at once, and commOpen
 * can reconnect to another port on the same stored address. commWrite and commFlush send through a
 * buffered output stream, while callers read through the buffered input stream returned by
 * getVerbFromSocket. The socket and both streams are shared instance state that each open
 * replaces; commClose closes the socket and clears it, so getTcpPort and getRemoteHost need an
 * open connection. The comm methods return 0 on success and report caught failures as -60, and a
 * socket read timeout is set only when the DEBUG_TCPIP_TIMEOUT trace flag is on.
 */
package COM.ibm.storage.adsm.shared.csv;

import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.net.SocketException;
import java.net.UnknownHostException;

public class CommTcpip extends Comm
 implements RCConst, VerbConst, SessConst
{
   //------------------------------------
   //   Instance Data Fields
   //------------------------------------

   // Server name (IP address or node name)
   String icsServerName;

   /**
    * Host to connect to; commOpen reuses it, so setTcpServerAddr changes where the next commOpen
    * connects.
    */
   String tcpAgentAddr;

   /**
    * Window size, buffer size, debug level and no-delay flag are only stored and returned by their
    * accessors; this class does not apply them to the socket.
    */
   long tcpWindowSize;

   long tcpBuffSize;

   int tcpDebug;

   boolean tcpNoDelay;


   // Client socket.
   Socket socket;

   /**
    * Buffered wrappers over the socket streams, replaced whenever a new socket is opened; other
    * readers reach the input side through getVerbFromSocket.
    */
   BufferedInputStream  in;
   BufferedOutputStream out;


   /**
    * Parsed by toInteger only when the DEBUG_TCPIP_TIMEOUT trace flag is on, and passed to
    * setTcpTimeout.
    */
   String timeoutStr = "0";

   //-----------------------
   //  CONSTRUCTORS
   //-----------------------

   //----------------
   // Constructor
   //----------------
   /**
   ** Constructor. 
   ** @param tcpPort       The port to connect to.
   ** @param tcpAgentAddr  The address to connect to.
   ** @exception IOException  If an I/O error occurs.
   ** @exception SocketException
   ** @exception UnknownHostException
   */ 
   protected CommTcpip(int tcpPort, String tcpAgentAddr)
      throws IOException, SocketException, UnknownHostException
   {
      super(Comm.TCPIP);
      int tmpInt=0;
      this.tcpAgentAddr = tcpAgentAddr;

      // Connect failures propagate here as exceptions, whereas commOpen turns them into -60.
      socket  = new Socket(tcpAgentAddr, tcpPort);
     
      in  = new BufferedInputStream( socket.getInputStream());
      // The constructor uses the library's default buffer sizes, while commOpen asks for 32768
      // bytes.
      out = new BufferedOutputStream(socket.getOutputStream());
   

      // Now handle socket timeout feature if trace flag is  set
      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_TCPIP_TIMEOUT))
      {
          // timeoutStr is "0", so the timeout becomes 0, which setSoTimeout treats as waiting
          // without limit.
          tmpInt = toInteger(timeoutStr);
          setTcpTimeout(tmpInt);
      }


   }


   
   //----------------
   // commClose
   //----------------
   public short commClose()
   {
      try {
         // socket is set to null on both paths, so a later commOpen will not try to close it
         // again; a failed close returns -60.
         socket.close();
      } catch (Exception e) {socket = null;
                             return -60;}

      socket = null;
      return 0;
   }

   //----------------
   // commFlush
   //----------------
   public short commFlush()
   {
      try {
         // Pushes buffered bytes out to the socket; commWrite calls this when asked to flush.
         out.flush();
      } catch (Exception e) {System.out.println("*** commFlush: " + e);
                             return -60;}
      return 0;
   }

   //----------------
   // commOpen
   //----------------
   public short commOpen( int port)
   {
      // Closes any current socket first; its return code is ignored, so a failed close does not
      // stop the reopen.
      if (socket!=null)
         commClose();

      try {
         // Any failure while connecting or wrapping the streams returns -60.
         socket  = new Socket (tcpAgentAddr, port);

        in  = new BufferedInputStream( socket.getInputStream(),32768); 
        out = new BufferedOutputStream(socket.getOutputStream(),32768);

         // Check if user set a timeout 

         if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_TCPIP_TIMEOUT))
         {
             setTcpTimeout(toInteger(this.timeoutStr));
         }

      } catch (Exception e) {System.out.println("*** commOpen: " + e);
                             return -60;
                            }
      return 0;
   }


   //----------------
   // commWrite
   //----------------
   public short commWrite(boolean flush, byte[]  vb)
   {
      short rc = 0;
      // vb.length is read outside the try, so a null array throws instead of returning -60.
      int length = vb.length;

      try {
         out.write(vb,0, length);

         // Without flush the bytes may stay in the output buffer; with it, the flush return code
         // becomes the result.
         if (flush)
             rc = commFlush();
      } catch (Exception e) {System.out.println("*** commWrite: " + e);
                             return -60;
                            }

      return rc;
   }

   //----------------
   // getBuffSize
   //----------------
   public long getBuffSize()
   {
      return tcpBuffSize;
   }

   //-------------------
   // getIcsServerName
   //-------------------
   public String getIcsServerName()
   {
      return icsServerName;
   }

   public String getRemoteHost() {
       // InetAddress.toString gives the host name, if known, and the literal address, separated by
       // a slash.
       return socket.getInetAddress().toString();
   }
    
   //--------------
   // getTcpDebug
   //--------------
   public int getTcpDebug()
   {
      return tcpDebug;
   }

   //----------------
   // getTcpNoDelay
   //----------------
   public boolean getTcpNoDelay()
   {
      return tcpNoDelay;
   }

   //--------------
   // getTcpPort
   //--------------
   public int getTcpPort()
   {

     // Remote port of the current socket.
     return socket.getPort();
   }

   //-------------------
   // getTcpServerAddr
   //-------------------
   public String getTcpServerAddr()
   {
      return tcpAgentAddr;
   }

   //---------------------
   // getTcpWindowSize
   //---------------------
   public long getTcpWindowSize()
   {
      return tcpWindowSize;
   }

   public BufferedInputStream getVerbFromSocket() {

       // Returns the shared buffered stream itself, so bytes the caller reads are consumed from
       // this connection's buffer.
       return this.in;
   }

   //---------------------
   // setIcsServerName
   //---------------------
   public void setIcsServerName( String icsServerName)
   {
      this.icsServerName = icsServerName;
   }

   //---------------
   // setTcpBuffSize
   //---------------
   public void setTcpBuffSize(long tcpBuffSize)
   {
      this.tcpBuffSize = tcpBuffSize;
   }

   //-------------------------
   // setTcpDebug
   //-------------------------
   public void setTcpDebug(int tcpDebug)
   {
      this.tcpDebug = tcpDebug;
   }


   //-------------------------
   // setTcpNoDelay
   //-------------------------
   public void setTcpNoDelay(boolean tcpNoDelay)
   {
      this.tcpNoDelay = tcpNoDelay;
   }


   //----------------------------
   // setTcpServerAddr
   //----------------------------
   public void setTcpServerAddr(String tcpAgentAddr)
   {
      this.tcpAgentAddr = tcpAgentAddr;
   }

   //----------------------------
   // setTcpTimeout
   //----------------------------
   public short setTcpTimeout(int tmp)
   {
       try {
           // Timeout in milliseconds for blocking reads, where 0 means no limit; returns -60 if
           // the socket rejects it.
           socket.setSoTimeout(tmp);
       } catch (Exception e)

       {
           System.out.println("*** setTcpTimeout " + e);
           return -60;
       }
       return 0;
   }


   //---------------------------
   // setTcpWindowSize
   //---------------------------
   public void setTcpWindowSize(long tcpWindowSize)
   {
      this.tcpWindowSize = tcpWindowSize;
   }




   /**
    * Converts a string of decimal digits to an int by weighting each digit with a power of ten;
    * for "123" the digits give 100 + 20 + 3 = 123. An empty string returns 0.
    */
   public static int toInteger(String s)
   {
      int theInt = 0;
      int i;
      int length = s.length();
      Character foo;


      for (i = 0; i<length ; i++)
      {

         int inner = i;


         foo = new Character(s.charAt(i));
         // Digit value from its character code, e.g. '7' - '0' = 7.
         int tmpInt = foo.charValue() - '0';

         // scale the digit by its decimal position
         while (inner < length -1) {
             tmpInt *= 10;
             inner++;
         }

         theInt +=  tmpInt;

      }



      return theInt;
   }
}
