/*
 * Serializable request a client fills in and sends to the server: the constructor sets type, user
 * and token with defaults of no authority bits, encryption on, no existing session, no parameters
 * and an integer parameter of -1. rsClientThread stamps the session and transaction IDs just
 * before writing it, and reads authLevel to pick the server path.
 */
package torrivo.server;

import java.io.Serializable;

import torrivo.info.rsInfoVector;

/*******************************************************************
 **
 **    This object is sent by clients to tell the server to do something...
 **
 *******************************************************************/

public class rsRequest implements Serializable
{   private int iRequestType;

    /**
     * Left at 0 until setSessionID and setTransID are called; rsClientThread calls both right
     * before serializing.
     */
    private int iSessionID;
    private int iTransID;

    private int iAuthLevel;

    private boolean bEncrypted;
    private boolean bExSession;      // Should it be encrypted by an existing session?

    private String strUser;
    private String strToken;

    private rsInfoVector ivParms;

    private int iIntParm;

    /**
     * Each get type is a single bit, so types combine by OR; getAll, 32767, is 2^15 - 1 and holds
     * all fifteen bits from 1 to 16384.
     */
    public static final int getLogicalConfig     = 1;
    public static final int getPhysicalConfig    = 2;
    public static final int getServiceConfig     = 4;
    public static final int getProblemList       = 8;
    public static final int getUserAccounts      = 16;
    public static final int getStatistics        = 32;
    public static final int getRules             = 64;
    public static final int getClusters          = 128;
    public static final int getLICs              = 256;
    public static final int getStatus            = 512;
    public static final int getHosts             = 1024;
    public static final int getOffload           = 2048;
    public static final int getPav           	 = 4096;
    public static final int getFormatStatus      = 8192;
    public static final int getWWPN              = 16384;
    public static final int getAll               = 32767;

    /**
     * Set types start above getAll, at bits 16 and 17; rsClientThread treats a type above 32767 as
     * one whose failure may come from missing authority.
     */
    public static final int setConfig            = 65536;
    public static final int setConfigAll         = 131072;

    public static final int setDryRun            = 1073741824;
    /**
     * Integer.MIN_VALUE, the sign bit, so a type carrying it is negative.
     */
    public static final int setForce             = -2147483648;
    public static final int setFlags             = setDryRun | setForce;
    
    // Values for authLevel
    public static final int config_auth = 4;
    /**
     * These authority bits, with config_auth at 4, can be combined; rsClientThread checks admin,
     * then config, then ops, and keeps the default path when none is set.
     */
    public static final int admin_auth = 8;
    public static final int ops_auth = 16;

    /**
     * Must match on both ends of the link, or deserializing a request fails with an
     * InvalidClassException.
     */
    static final long serialVersionUID = -319131399862575305L;


   public rsRequest (int iRequestType, String strUser, String strToken)
   {  this.iRequestType = iRequestType;
      iAuthLevel = 0;
      bEncrypted = true;
      bExSession = false;
      this.strUser = strUser;
      this.strToken = strToken;
      ivParms = null;
      iIntParm = -1;
   }


   public final int type()
   {  return iRequestType;
   }


   public final int sessionID()
   {  return iSessionID;
   }


   public final int transID()
   {  return iTransID;
   }


   public final int authLevel()
   {  return iAuthLevel;
   }


   public final boolean encrypted()
   {  return bEncrypted;
   }


   public final boolean exSession()
   {  return bExSession;
   }


   public final String user()
   {  return strUser;
   }


   public final String token()
   {  return strToken;
   }


   public final rsInfoVector parms()
   {  return ivParms;
    }


   public final int integerParm()
   {  return iIntParm;
   }


   public void setSessionID(int iSessionID)
   {  this.iSessionID = iSessionID;
   }


   public void setTransID(int iTransID)
   {  this.iTransID = iTransID;
   }


   public void setAuthLevel(int iAuthLevel)
   {  this.iAuthLevel = iAuthLevel;
   }


   public void setEncrypted(boolean bEncrypted)
   {  this.bEncrypted = bEncrypted;
   }


   public void setExSession(boolean bExSession)
   {  this.bExSession = bExSession;
   }


   public void setParms(rsInfoVector ivParms)
   {  this.ivParms = ivParms;
   }


   public void setIntegerParm (int iIntParm)
   {	this.iIntParm = iIntParm;
   }
}
