package COM.ibm.storage.adsm.shared.csv;

/**
 * Base for communication drivers; it only records which driver a subclass is. The codes are not
 * contiguous: 4 is unused and CPIC is 5.
 */
abstract public class Comm
{

   //-----------------
   //   Constants
   //-----------------
                   // Types of supported communication drivers
   static final int TCPIP        =  0; // use TCP/IP communications driver
   static final int NETBIOS      =  1; // use NetBios communications driver
   static final int IPXSPX       =  2; // use IPX/SPX communications driver
   static final int NAMEDPIPE    =  3; // use Named Pipe communications driver
   static final int CPIC         =  5; // use CPI-C communications driver
   static final int SHAREDMEM    =  6; // use shared memory communications driver



   protected int commType;


   //-----------------------
   //   CONSTRUCTORS
   //-----------------------

   //----------------
   // Constructor
   //----------------
   /**
   ** Constructor. 
   ** @param commType  The communication driver type.
   */ 
   protected Comm(int commType)   
   {
      // Not checked against the constants above; any int is kept as given.
      this.commType  = commType;
   }
 
   //-----------------------
   //   PUBLIC METHODS
   //-----------------------

   /**
    * 
    * @return The communication driver type.
    */
   public int getCommType()
   {
      return commType;
   }


}
