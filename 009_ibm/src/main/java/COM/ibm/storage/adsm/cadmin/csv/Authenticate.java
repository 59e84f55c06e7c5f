package COM.ibm.storage.adsm.cadmin.csv;

import COM.ibm.storage.adsm.cadmin.clientgui.DDsmApplet;
import COM.ibm.storage.adsm.cadmin.comgui.DcgGlobalSoup;
import COM.ibm.storage.adsm.cadmin.comgui.Utils;

import java.security.SecureRandom;
import java.util.Random;

public class Authenticate implements SessConst, RCConst
  {
  // Statics for direction
  final static short DECRYPT = 0;
  final static short ENCRYPT = 1;
  
  // Constants used commonly by various methods in this class
  final static short KeySize = 8;
  final static short NumRand = 12;
    
  // Initialization vector for calls to desCipherData
  final static int chain[] =
    {0x55555555,
     0x55555555};
  
  byte[] verbBuff;
  byte[] Everifier;
  byte[] verifier;
  int verLen;

  // Byte arrays used throughout the authentication exchange
  byte[] sessionKey;
  byte[] requestKey;
  byte[] valToken;
  byte[] valToken2;
  byte[] YToken;
  
  // Integer fields used to do encryption: the two block halves and the key state
  int u1;
  int u2;
  int[] savedKey = {0,0};
  int[] keytbl = new int[64];
  
  String str;
  StringBuffer strBuff;
     
     /*
      *  Bit masks for the 24 bits of each key table entry.
      */
     public static final int[] masks =
     {0x80000000, 0x40000000, 0x20000000, 0x10000000,
      0x08000000, 0x04000000, 0x00800000, 0x00400000,
      0x00200000, 0x00100000, 0x00080000, 0x00040000,
      0x00008000, 0x00004000, 0x00002000, 0x00001000,
      0x00000800, 0x00000400, 0x00000080, 0x00000040,
      0x00000020, 0x00000010, 0x00000008, 0x00000004};

    /*
      *  Key bit selection table: 32 rows of 24 indices into the 56 key bits,
      *  one row for each key table entry built in InitKeyTable.
      */
     public static final int[] kseltab =
     {8,  44, 29, 52, 42, 14, 2,  30, 22, 21, 38, 50, 19, 24, 34, 47, 32, 3,  53, 18, 33, 55, 13, 17,
      28, 49, 1,  7,  16, 36, 51, 0,  31, 23, 15, 35, 41, 26, 4,  46, 20, 25, 39, 12, 11, 54, 48, 27,
      1,  37, 22, 45, 35, 7,  52, 23, 15, 14, 31, 43, 12, 17, 27, 40, 25, 55, 46, 11, 26, 48, 6,  10,
      21, 42, 51, 0,  9,  29, 44, 50, 49, 16, 8,  28, 34, 19, 24, 39, 13, 18, 32, 5,  4,  47, 41, 20,
      44, 23, 8,  31, 21, 50, 38, 9,  1,  0,  42, 29, 53, 3,  13, 26, 11, 41, 32, 24, 12, 34, 47, 55,
      7,  28, 37, 43, 52, 15, 30, 36, 35, 2,  51, 14, 20, 5,  10, 25, 54, 4,  18, 46, 17, 33, 27, 6,
      30, 9,  51, 42, 7,  36, 49, 52, 44, 43, 28, 15, 39, 48, 54, 12, 24, 27, 18, 10, 53, 20, 33, 41,
      50, 14, 23, 29, 38, 1,  16, 22, 21, 45, 37, 0,  6,  46, 55, 11, 40, 17, 4,  32, 3,  19, 13, 47,
      16, 52, 37, 28, 50, 22, 35, 38, 30, 29, 14, 1,  25, 34, 40, 53, 10, 13, 4,  55, 39, 6,  19, 27,
      36, 0,  9,  15, 49, 44, 2,  8,  7,  31, 23, 43, 47, 32, 41, 24, 26, 3,  17, 18, 48, 5,  54, 33,
      2,  38, 23, 14, 36, 8,  21, 49, 16, 15, 0,  44, 11, 20, 26, 39, 55, 54, 17, 41, 25, 47, 5,  13,
      22, 43, 52, 1,  35, 30, 45, 51, 50, 42, 9,  29, 33, 18, 27, 10, 12, 48, 3,  4,  34, 46, 40, 19,
      45, 49, 9,  0,  22, 51, 7,  35, 2,  1,  43, 30, 24, 6,  12, 25, 41, 40, 3,  27, 11, 33, 46, 54,
      8,  29, 38, 44, 21, 16, 31, 37, 36, 28, 52, 15, 19, 4,  13, 55, 53, 34, 48, 17, 20, 32, 26, 5,
      31, 35, 52, 43, 8,  37, 50, 21, 45, 44, 29, 16, 10, 47, 53, 11, 27, 26, 48, 13, 24, 19, 32, 40,
      51, 15, 49, 30, 7,  2,  42, 23, 22, 14, 38, 1,  5, 17, 54, 41, 39, 20, 34, 3,  6,  18, 12, 46,
      49, 28, 45, 36, 1,  30, 43, 14, 38, 37, 22, 9,  3, 40, 46, 4,  20, 19, 41, 6,  17, 12, 25, 33,
      44, 8,  42, 23, 0,  52, 35, 16, 15, 7,  31, 51, 53, 10, 47, 34, 32, 13, 27, 55, 54, 11, 5,  39,
      35, 14, 31, 22, 44, 16, 29, 0,  49, 23, 8,  52, 48, 26, 32, 17, 6,  5,  27, 47, 3,  53, 11, 19,
      30, 51, 28, 9,  43, 38, 21, 2,  1,  50, 42, 37, 39, 55, 33, 20, 18, 54, 13, 41, 40, 24, 46, 25,
      21, 0,  42, 8,  30, 2,  15, 43, 35, 9,  51, 38, 34, 12, 18, 3,  47, 46, 13, 33, 48, 39, 24, 5,
      16, 37, 14, 52, 29, 49, 7,  45, 44, 36, 28, 23, 25, 41, 19, 6,  4,  40, 54, 27, 26, 10, 32, 11,
      7,  43, 28, 51, 16, 45, 1,  29, 21, 52, 37, 49, 20, 53, 4,  48, 33, 32, 54, 19, 34, 25, 10, 46,
      2,  23, 0,  38, 15, 35, 50, 31, 30, 22, 14, 9,  11, 27, 5,  47, 17, 26, 40, 13, 12, 55, 18, 24,
      50, 29, 14, 37, 2,  31, 44, 15, 7,  38, 23, 35, 6,  39, 17, 34, 19, 18, 40, 5,  20, 11, 55, 32,
      45, 9,  43, 49, 1,  21, 36, 42, 16, 8,  0,  52, 24, 13, 46, 33, 3,  12, 26, 54, 53, 41, 4,  10,
      36, 15, 0,  23, 45, 42, 30, 1,  50, 49, 9,  21, 47, 25, 3,  20, 5,  4,  26, 46, 6,  24, 41, 18,
      31, 52, 29, 35, 44, 7,  22, 28, 2,  51, 43, 38, 10, 54, 32, 19, 48, 53, 12, 40, 39, 27, 17, 55,
      22, 1,  43, 9,  31, 28, 16, 44, 36, 35, 52, 7,  33, 11, 48, 6,  46, 17, 12, 32, 47, 10, 27, 4,
      42, 38, 15, 21, 30, 50, 8,  14, 45, 37, 29, 49, 55, 40, 18, 5,  34, 39, 53, 26, 25, 13, 3,  41,
      15, 51, 36, 2,  49, 21, 9,  37, 29, 28, 45, 0,  26, 4,  41, 54, 39, 10, 5,  25, 40, 3,  20, 24,
      35, 31, 8,  14, 23, 43, 1,  7,  38, 30, 22, 42, 48, 33, 11, 53, 27, 32, 46, 19, 18, 6,  55, 34,
     };

    /*
     *  sbtab maps a 6 bit value to a 32 bit value.  There are 8 maps (the S boxes
     *  combined with the P permutation), each of which has 64 32-bit values.
     */
    public static final int[] sbtab =
     {4210944, 0, 16384, 4210945, 4210689, 16641, 1, 16384, 256, 4210944, 4210945, 256,
      4194561, 4210689, 4194304, 1, 257, 4194560, 4194560, 16640, 16640, 4210688, 4210688, 4194561, 16385,
      4194305, 4194305, 16385, 0, 257, 16641, 4194304, 16384, 4210945, 1, 4210688, 4210944, 4194304, 4194304, 256,
      4210689, 16384, 16640, 4194305, 256, 1, 4194561, 16641, 4210945, 16385, 4210688, 4194561, 4194305, 257,
      16641, 4210944, 257, 4194560, 4194560, 0, 16385, 16640, 0, 4210689, 130, 33587328, 0, 33587202, 33554560, 0,
      32898, 33554560, 32770, 33554434, 33554434, 32768, 33587330, 32770, 33587200, 130, 33554432, 2, 33587328,
      128, 32896, 33587200, 33587202, 32898, 33554562, 32896, 32768, 33554562, 2, 33587330, 128, 33554432,
      33587328, 33554432, 32770, 130, 32768, 33587328, 33554560, 0, 128, 32770, 33587330, 33554560, 33554434, 128,
      0, 33587202, 33554562, 32768, 33554432, 33587330, 2, 32898, 32896, 33554434, 33587200, 33554562, 130,
      33587200, 32898, 2, 33587202, 32896, 64, 8519744, 8519680, 276824128, 131072, 64, 268435456, 8519680,
      268566592, 131072, 8388672, 268566592, 276824128, 276955136, 131136, 268435456, 8388608, 268566528,
      268566528, 0, 268435520, 276955200, 276955200, 8388672, 276955136, 268435520, 0, 276824064, 8519744,
      8388608, 276824064, 131136, 131072, 276824128, 64, 8388608, 268435456, 8519680, 276824128, 268566592,
      8388672, 268435456, 276955136, 8519744, 268566592, 64, 8388608, 276955136, 276955200, 131136, 276824064,
      276955200, 8519680, 0, 268566528, 276824064, 131136, 8388672, 268435520, 131072, 0, 268566528, 8519744,
      268435520, 524288, -2130182144, -2130705920, 0, 512, -2130705920, -2146958848, 17302016, -2130181632,
      524288, 0, -2130706432, Integer.MIN_VALUE, 16777216, -2130182144, -2147483136, 16777728, -2146958848,
      -2146959360, 16777728, -2130706432, 17301504, 17302016, -2146959360, 17301504, 512, -2147483136,
      -2130181632, 524800, Integer.MIN_VALUE, 16777216, 524800, 16777216, 524800, 524288, -2130705920,
      -2130705920, -2130182144, -2130182144, Integer.MIN_VALUE, -2146959360, 16777216, 16777728, 524288, 17302016,
      -2147483136, -2146958848, 17302016, -2147483136, -2130706432, -2130181632, 17301504, 524800, 0,
      Integer.MIN_VALUE, -2130181632, 0, -2146958848, 17301504, 512, -2130706432, 16777728, 512, -2146959360,
      537141256, 536879104, 8192, 270344, 262144, 8, 537133064, 536879112, 536870920, 537141256, 537141248,
      536870912, 536879104, 262144, 8, 537133064, 270336, 262152, 536879112, 0, 536870912, 8192, 270344,
      537133056, 262152, 536870920, 0, 270336, 8200, 537141248, 537133056, 8200, 0, 270344, 537133064, 262144,
      536879112, 537133056, 537141248, 8192, 537133056, 536879104, 8, 537141256, 270344, 8, 8192, 536870912, 8200,
      537141248, 262144, 536870920, 262152, 536879112, 536870920, 262152, 270336, 0, 536879104, 8200, 536870912,
      537133064, 537141256, 270336, 1075841024, 1073743904, 1073743904, 32, 2099232, 1075839008, 1075838976,
      1073743872, 0, 2099200, 2099200, 1075841056, 1073741856, 0, 2097184, 1075838976, 1073741824, 2048, 2097152,
      1075841024, 32, 2097152, 1073743872, 2080, 1075839008, 1073741824, 2080, 2097184, 2048, 2099232, 1075841056,
      1073741856, 2097184, 1075838976, 2099200, 1075841056, 1073741856, 0, 0, 2099200, 2080, 2097184, 1075839008,
      1073741824, 1075841024, 1073743904, 1073743904, 32, 1075841056, 1073741856, 1073741824, 2048, 1075838976,
      1073743872, 2099232, 1075839008, 1073743872, 2080, 2097152, 1075841024, 32, 2097152, 2048, 2099232,
      134217732, 135266304, 4096, 135270404, 135266304, 4, 135270404, 1048576, 134221824, 1052676, 1048576,
      134217732, 1048580, 134221824, 134217728, 4100, 0, 1048580, 134221828, 4096, 1052672, 134221828, 4,
      135266308, 135266308, 0, 1052676, 135270400, 4100, 1052672, 135270400, 134217728, 134221824, 4, 135266308,
      1052672, 135270404, 1048576, 4100, 134217732, 1048576, 134221824, 134217728, 4100, 134217732, 135270404,
      1052672, 135266304, 1052676, 135270400, 0, 135266308, 4, 4096, 135266304, 1052676, 4096, 1048580, 134221828,
      0, 135270400, 134217728, 1048580, 134221828, 67109904, 1024, 65536, 67175440, 67108864, 67109904, 16,
      67108864, 65552, 67174400, 67175440, 66560, 67175424, 66576, 1024, 16, 67174400, 67108880, 67109888, 1040,
      66560, 65552, 67174416, 67175424, 1040, 0, 0, 67174416, 67108880, 67109888, 66576, 65536, 66576, 65536,
      67175424, 1024, 16, 67174416, 1024, 66576, 67109888, 16, 67108880, 67174400, 67174416, 67108864, 65536,
      67109904, 0, 67175440, 65552, 67108880, 67174400, 67109888, 67109904, 0, 67175440, 66560, 66560, 1040, 1040,
      65552, 67108864, 67175424
     };
  
    /*
     *  Initial permutation of the 64-bit block held in u2 and u1.
     */
    private void IPERM()
      {
      int tmp;

      tmp = u2;
      u2 = (u2 & 0xffff0000) | (u1 >>> 16);
      u1 = (u1 & 0x0000ffff) | (tmp << 16);

      tmp = u2;
      u2 = u2 >>> 2;
      u2 = u2 | (tmp << 30);
      tmp = u1 ^ u2;
      tmp = tmp & 0x33333333;
      u1 = u1 ^ tmp;
      u2 = u2 ^ tmp;

      tmp = u2;
      u2 = u2 << 2;
      u2 = u2 | (tmp >>> 30);

      tmp = u2;
      u2 = (u2 & 0xffff0000) | (u1 >>> 16);
      u1 = (u1 & 0x0000ffff) | (tmp << 16);

      tmp = u2;
      u2 = u2 >>> 4;
      u2 = u2 | (tmp << 28);

      tmp = u1 ^ u2;
      tmp = tmp & 0x0f0f0f0f;
      u1 = u1 ^ tmp;
      u2 = u2 ^ tmp;

      tmp = u2;
      u2 = u2 << 4;
      u2 = u2 | (tmp >>> 28);

      tmp = u2;
      u2 = u2 << 8;
      u2 = u2 | (tmp >>> 24);

      tmp = u1 ^ u2;
      tmp = tmp & 0xff00ff00;
      u1 = u1 ^ tmp;
      u2 = u2 ^ tmp;

      tmp = u2;
      u2 = u2 >>> 8;
      u2 = u2 | (tmp << 24);

      tmp = u1;
      u1 = u1 << 1;
      u1 = u1 | (tmp >>> 31);

      tmp = u1 ^ u2;
      tmp = tmp & 0x55555555;
      u1 = u1 ^ tmp;
      u2 = u2 ^ tmp;

      tmp = u2;
      u2 = u2 >>> 1;
      u2 = u2 | (tmp << 31);

      tmp = u1;
      u1 = u1 & 0x00ffff00;
      u1 = u1 | (tmp >>> 24);
      u1 = u1 | (tmp << 24);

      tmp = u2;
      u2 = u2 & 0x00ffff00;
      u2 = u2 | (tmp >>> 24);
      u2 = u2 | (tmp << 24);

      tmp = u1;
      u1 = u1 >>> 1;
      u1 = u1 | (tmp << 31);

      tmp = u2;
      u2 = u2 >>> 1;
      u2 = u2 | (tmp << 31);

      }
      
      
      
      /*
     *  Two DES rounds, using four key table entries starting at index j.
     *  Returns the key table index for the next call.
     */
    private int ROUND2(int j)
      {
        try
        {
        int sb1; /* sb1[] or sb5[] */
        int sb2; /* sb2[] or sb6[] */
        int sb3; /* sb3[] or sb7[] */
        int sb4; /* sb4[] or sb8[] */
        int tmp; /* temp accumulation variable */

        tmp = u2 & 0xfcfcfcfc;
        tmp = tmp ^ keytbl[j++];
        sb1 = sbtab[tmp >>> 26];
        u1 = u1 ^ sb1;
        sb2 = sbtab[64 + (tmp >>> 18) % 64];
        u1 = u1 ^ sb2;
        sb3 = sbtab[128 + (tmp >>> 10) % 64];
        u1 = u1 ^ sb3;
        sb4 = sbtab[192 + (tmp >>> 2) % 64];
        u1 = u1 ^ sb4;

        /* rotate and continue */
        tmp = (u2 << 4) | (u2 >>> 28);

        tmp = tmp & 0xfcfcfcfc;
        tmp = tmp ^ keytbl[j++];
        sb1 = sbtab[256 + (tmp >>> 26)];
        u1 = u1 ^ sb1;
        sb2 = sbtab[320 + (tmp >>> 18) % 64];
        u1 = u1 ^ sb2;
        sb3 = sbtab[384 + (tmp >>> 10) % 64];
        u1 = u1 ^ sb3;
        sb4 = sbtab[448 + (tmp >>> 2) % 64];
        u1 = u1 ^ sb4;

        /* swap u1 -> u2 and start output with u2 this time */
        tmp = u1 & 0xfcfcfcfc;
        tmp = tmp ^ keytbl[j++];
        sb1 = sbtab[tmp >>> 26];
        u2 = u2 ^ sb1;
        sb2 = sbtab[64 + (tmp >>> 18) % 64];
        u2 = u2 ^ sb2;
        sb3 = sbtab[128 + (tmp >>> 10) % 64];
        u2 = u2 ^ sb3;
        sb4 = sbtab[192 + (tmp >>> 2) % 64];
        u2 = u2 ^ sb4;

        /* rotate and continue */
        tmp = (u1 << 4) | (u1 >>> 28);

        tmp = tmp & 0xfcfcfcfc;
        tmp = tmp ^ keytbl[j++];
        sb1 = sbtab[256 + (tmp >>> 26)];
        u2 = u2 ^ sb1;
        sb2 = sbtab[320 + (tmp >>> 18) % 64];
        u2 = u2 ^ sb2;
        sb3 = sbtab[384 + (tmp >>> 10) % 64];
        u2 = u2 ^ sb3;
        sb4 = sbtab[448 + (tmp >>> 2) % 64];
        u2 = u2 ^ sb4;
        }
        catch(Exception e)
        {
        System.out.println("   *** In ROUND2 caught exception:  "+e);
        }

        return (j);
      }


    /*
     *  Creates a random 8-byte key: NumRand random shorts are encrypted
     *  with a fixed key and the last 8 bytes of the result are returned.
     */
     private byte[] desUtRandKey() {
       short Hunt[] = new short[NumRand];
       int elemSize = 2;
       byte[] rKey = new byte[KeySize];
       byte[] txtBuff = new byte[NumRand*elemSize];
       byte[] theKey = { (byte)0x01, (byte)0x01, (byte)0x01, (byte)0x01,
			 (byte)0x01, (byte)0x01, (byte)0x01, (byte)0x01 };

       String tAuth = "Authenticate (desUtRandKey): ";
       Random rand = new SecureRandom();

       if (DDsmApplet.DEBUG_AUTHENTICATE) DcgGlobalSoup.trObject.trPrint(tAuth + "Entering");

       // Skip a random number (1 to 1000) of values, then take NumRand
       // values from the generator
       int sleep = Math.abs(rand.nextInt()) % 1000 + 1;

       for (int i = 0; i < sleep; i++)
         rand.nextInt();

       for (int i = 0; i < NumRand; i++) {
         Hunt[i] = (short)rand.nextInt();
         Utils.SetTwo(txtBuff, i*elemSize, Hunt[i]);
       }

       System.arraycopy(desCipherData(ENCRYPT,theKey,chain,txtBuff,NumRand*elemSize),((NumRand*elemSize)-KeySize),rKey,0,KeySize);
       if (DDsmApplet.DEBUG_AUTHENTICATE) DcgGlobalSoup.trObject.trPrint(tAuth + "Exiting");

       return(rKey);
       } // end of desUtRandKey()
     
     
     /*
     *
     *  Creates the request key from the password: the password, padded to a
     *  multiple of 8 bytes, is encrypted with a fixed key and the last 8 bytes
     *  of the result are returned.
     *
     */
    private byte[] desUtEncKey( byte[] password, int length ) {
      byte[] rKey = new byte[KeySize];
      int elemSize = 1;
      int bufLen;

      String tAuth = "Authenticate (desUtEncKey): ";
      
      // Fixed key for encryption
      byte[] theKey = { (byte)0x01, (byte)0x01, (byte)0x01, (byte)0x01, 
			(byte)0x01, (byte)0x01, (byte)0x01, (byte)0x01 };

      if (DDsmApplet.DEBUG_AUTHENTICATE) DcgGlobalSoup.trObject.trPrint(tAuth + "Entering");
      if ( length <= 0 ) {
	System.out.println("   *** In desUtEncKey was passed in a length <= 0!!!");
	return rKey;
      }
      bufLen = ((length + KeySize - 1) / KeySize) * KeySize;
      byte[] txtBuff = new byte[bufLen*elemSize];
      System.arraycopy(password, 0, txtBuff, 0, length);
       
      System.arraycopy(desCipherData( ENCRYPT, theKey, chain, txtBuff, bufLen), (bufLen-KeySize), rKey, 0, KeySize);
      if (DDsmApplet.DEBUG_AUTHENTICATE) DcgGlobalSoup.trObject.trPrint(tAuth + "Exiting");

      return rKey;
      } // end of desUtEncKey()
     
     
    /*
     *
     *	Compare the validation tokens.  Returns 1050
     *      if they don't match, otherwise returns 0.
     *
     */
    public short auCompareValTokens()
      {
      String tAuth = new String("Authenticate (auCompareValTokens): ");

      if(DDsmApplet.DEBUG_AUTHENTICATE)
        {
        DcgGlobalSoup.trObject.trPrint(tAuth + "Entering");
        }

      for(int j = 0; j < KeySize; j++)
	{
	if(valToken[j] != valToken2[j])
	  {
          return 1050;
	  }
	}

      if(DDsmApplet.DEBUG_AUTHENTICATE)
        {
    	DcgGlobalSoup.trObject.trPrint(tAuth + "Exiting");
        }

      return 0;  //a successful return

      } /* end of auCompareValTokens */
 
    // Encrypts the upper-cased password with the session key
    public byte[] auEncryptPassword( Session session, String password )
      {
      String tAuth = new String("Authenticate (auEncryptPassword): ");

      if(DDsmApplet.DEBUG_AUTHENTICATE) DcgGlobalSoup.trObject.trPrint(tAuth + "Entering");
      int i = password.toUpperCase().getBytes().length;
      int bufLen = ((i+ KeySize - 1) / KeySize) * KeySize;

      String passwordUpper =new String(password.toUpperCase());
      byte[] passBuffer = new byte[i];
      byte[] someArray = passwordUpper.getBytes();
      Utils.Cvt2ServerCS(session.sessGetShort((short) 10), someArray, i);
      byte[] passBuff = new byte[bufLen];
      System.arraycopy(someArray, 0, passBuff, 0, i);
      System.arraycopy(desCipherData(ENCRYPT, session.sessGetSessKey(), chain, passBuff, i), 0, someArray, 0, i);

      if(DDsmApplet.DEBUG_AUTHENTICATE) DcgGlobalSoup.trObject.trPrint(tAuth + "Exiting");
      return someArray;
      }
     
    /*
     *
     *  Initialize the key table from the encryption key.  The low
     *  (parity) bit of each key byte is dropped.
     *
     *  The remaining 56 key bits are converted into a list of boolean
     *  values.  For each of the 32 key table entries, kseltab selects
     *  24 of those bits.
     *
     */
    
    private void InitKeyTable (int key[]) {
      int bit;			// mask of the current key bit
      int v28;			// first 28 key bits
      int v56;			// last 28 key bits
      short c;		// bit index 
      
      int[] bool = new int[56];	// keys in boolean array form
      
      String tAuth = "Authenticate (InitKeyTable): ";
      if (DDsmApplet.DEBUG_AUTHENTICATE) DcgGlobalSoup.trObject.trPrint(tAuth + "Entering");
      
      
      try {
        v28 = key[0] & 0xfe000000;
        v28 |= (key[0] << 1) & 0x01fc0000;
        v28 |= (key[0] << 2) & 0x0003f800;
        v28 |= (key[0] << 3) & 0x000007f0;
        for (c = 0, bit = 0x80000000; c<28; c++, bit = (bit >>> 1)) bool[ c ] = v28 & bit;
        
        v56  = key[1] & 0xfe000000;
        v56 |= (key[1] << 1) & 0x01fc0000;
        v56 |= (key[1] << 2) & 0x0003f800;
        v56 |= (key[1] << 3) & 0x000007f0;
        
        for (c = 0, bit = 0x80000000; c < 28; c++, bit = (bit >>> 1)) bool[ c+28 ] = v56 & bit;

            /*
             *  Build the key table.  Entry i collects the 24 bits selected by
             *  row i of kseltab.  Each entry is stored both at i (used when
             *  encrypting, starting at index 0) and at 62 + 2*(i%2) - i (used
             *  when decrypting, starting at index 32).
             */
        for (short i = 0; i < 32; i++) {
          int ktable = 0;
          for (c = 0; c < 24; c++) {
            if (bool[ kseltab[i*24 + c] ] != 0){
              ktable |= masks[c];
              }
            } /* for c */

          short jp = (short)(i%2);
          keytbl[i] = ktable;
          keytbl[(62 + (2 * jp)) - i] = ktable;
          }
        }
      catch(Exception e){
          System.out.println("   *** In InitKeyTable caught exception:  "+e);
          }
        
      if (DDsmApplet.DEBUG_AUTHENTICATE) DcgGlobalSoup.trObject.trPrint(tAuth + "Exiting");
      return;
      }
  
     /*
      *
      * Form message 1: derives the request key from the password, creates
      * the session key and the validation token, and returns both encrypted
      * with the request key.
      *
      */
    public byte[] auGenerateMsg1( Session session, String password ) {
      String tAuth = new String("Authenticate (auGenerateMsg1): ");

      if (DDsmApplet.DEBUG_AUTHENTICATE) DcgGlobalSoup.trObject.trPrint(tAuth + "Entering");
      int i = password.toUpperCase().getBytes().length;
      String passwordUpper =new String(password.toUpperCase());
      byte[] passBuffer = new byte[i];
      byte[] someArray = passwordUpper.getBytes();
      Utils.Cvt2ServerCS(session.sessGetShort((short) 10), someArray, i);
     
      requestKey = desUtEncKey(someArray, i);

      sessionKey = desUtRandKey();
      session.sessSetSessKey(sessionKey);

      valToken = desUtRandKey();
      
      // Combine the session key and the validation token into a single buffer
      byte[] sessTokens = new byte[sessionKey.length + valToken.length];
      System.arraycopy(sessionKey, 0, sessTokens, 0, sessionKey.length);
      System.arraycopy(valToken, 0, sessTokens, sessionKey.length, valToken.length);
      
      byte[] sessEncrypt = desCipherData(ENCRYPT, requestKey, chain, sessTokens, sessTokens.length);
      if (DDsmApplet.DEBUG_AUTHENTICATE) DcgGlobalSoup.trObject.trPrint(tAuth + "Exiting");
      
      return sessEncrypt;
      
      } /* end of auGenerateMsg1 */

    
    /*
     *
     *  Form message 3: the Y token encrypted with the session key.
     *
     */
    public byte[] auGenerateMsg3( Session session ) {
      byte[] l3Buff = new byte[64];
      byte[] sessKey = session.sessGetSessKey();
      byte[] sessEncrypt;
      String tAuth = new String("Authenticate (auGenerateMsg3): ");

      if (DDsmApplet.DEBUG_AUTHENTICATE) DcgGlobalSoup.trObject.trPrint(tAuth + "Entering");
      
    sessEncrypt = desCipherData(ENCRYPT, sessKey, chain, YToken, KeySize);

      if (DDsmApplet.DEBUG_AUTHENTICATE) DcgGlobalSoup.trObject.trPrint(tAuth + "Exiting");
      
      return sessEncrypt;
      } /* end of auGenerateMsg3 */

     /*
      *
      * Parse message 2 (from server back to client): decrypt it with the
      * session key and split it into the returned validation token and
      * the Y token.
      *
      */
    public void auParseMsg2( Session session, byte[] buff ) {
      byte[] sessKey = session.sessGetSessKey();
      String tAuth = new String("Authenticate (auParseMsg2): ");

      if (DDsmApplet.DEBUG_AUTHENTICATE) DcgGlobalSoup.trObject.trPrint(tAuth + "Entering");
      
      byte[] sessDecrypt = desCipherData(DECRYPT, sessKey, chain, buff, buff.length);
      valToken2 = new byte[KeySize];
      YToken = new byte[KeySize];
      System.arraycopy(sessDecrypt, 0, valToken2, 0, KeySize);
      System.arraycopy(sessDecrypt, KeySize, YToken, 0, KeySize);
      
      if (DDsmApplet.DEBUG_AUTHENTICATE) DcgGlobalSoup.trObject.trPrint(tAuth + "Exiting");

      } /* end of auParseMsg2 */
      
      /*
      *  DES in CBC mode over data[0..length) with the given key and the
      *  initialization vector sThis.  Full 8-byte blocks are chained; a
      *  trailing partial block is XORed with the encryption of the previous
      *  block (or of the initialization vector).  The data is processed in
      *  place and returned.
      */
    private byte[] desCipherData( short direct, byte[] key, int[] sThis, byte[] data, int length ) {
      int index;	    // current 32-bit word index into data[]
      int datLenDiv, datLenMod;  // calculations
      int i;
      int key0,key1;

      int k;		    // key table index

      String tAuth = new String( "Authenticate (desCipherData): " );

      if ( DDsmApplet.DEBUG_AUTHENTICATE ) DcgGlobalSoup.trObject.trPrint(tAuth + "Entering");
      
      try {

      key0 = Utils.GetFour(key[0], key[1], key[2], key[3]);
      key1 = Utils.GetFour(key[4], key[5], key[6], key[7]);

        /* if the key loaded is not the current key, redo the expanded key */
      if ((key0 != savedKey[0]) || (key1 != savedKey[1])) {
	InitKeyTable(new int[]{key0, key1});
        }

        /* updated the expanded key */
        savedKey[0] = key0;
        savedKey[1] = key1;

      datLenMod = length%8;
      /* number of 32-bit words in the full blocks */
      datLenDiv = (length-datLenMod)/4;

      if (direct==DECRYPT) {
        /* deal with the trailing partial block first */
        if (datLenMod != 0) {
          if (datLenDiv == 0) {
            u2 = sThis[0];
            u1 = sThis[1];
          } else {
            u2 = Utils.GetFour(data[(datLenDiv-2)*4], data[(datLenDiv-2)*4+1], data[(datLenDiv-2)*4+2], data[(datLenDiv-2)*4+3]);
            u1 = Utils.GetFour(data[(datLenDiv-1)*4], data[(datLenDiv-1)*4+1], data[(datLenDiv-1)*4+2], data[(datLenDiv-1)*4+3]);
          }
          IPERM();
          k = 0;
          for (short j = 0; j < 8; j++) {
            k = ROUND2(k);
            }
          /* un-swap */
          i = u1; u1 = u2; u2 = i;
          FPERM();
          Utils.SetFour(data, datLenDiv*4, (Utils.GetFour(data[datLenDiv*4], data[datLenDiv*4+1], data[datLenDiv*4+2], data[datLenDiv*4+3])^u2));
          Utils.SetFour(data, (datLenDiv+1)*4, (Utils.GetFour(data[(datLenDiv+1)*4], data[(datLenDiv+1)*4+1], data[(datLenDiv+1)*4+2], data[(datLenDiv+1)*4+3])^u1));
        }
        if (datLenDiv == 0) {
          return data;
        }
        /* work backwards from the last full block */
        u2 = Utils.GetFour(data[(datLenDiv-2)*4], data[(datLenDiv-2)*4+1], data[(datLenDiv-2)*4+2], data[(datLenDiv-2)*4+3]);
        u1 = Utils.GetFour(data[(datLenDiv-1)*4], data[(datLenDiv-1)*4+1], data[(datLenDiv-1)*4+2], data[(datLenDiv-1)*4+3]);
        index = datLenDiv;
        while (index > 0) {
          index -= 2;
	  IPERM();
	  k = 32;
	  for (short j = 0; j < 8; j++) {
		k = ROUND2(k);
		}
	  /* un-swap */
	  i = u1; u1 = u2; u2 = i;
	  FPERM();
	  int out2 = u2;
	  int out1 = u1;
	  /* chain with the previous ciphertext block or the initialization vector */
	  if (index > 0) {
	    u2 = Utils.GetFour(data[(index-2)*4], data[(index-2)*4+1], data[(index-2)*4+2], data[(index-2)*4+3]);
	    u1 = Utils.GetFour(data[(index-1)*4], data[(index-1)*4+1], data[(index-1)*4+2], data[(index-1)*4+3]);
	  } else {
	    u2 = sThis[0];
	    u1 = sThis[1];
	  }
	  Utils.SetFour(data, index*4, out2 ^ u2);
	  Utils.SetFour(data, (index+1)*4, out1 ^ u1);
          }
        return data;
      }

      /* pre-load chain[] */
      u2 = sThis[0];
      u1 = sThis[1];
      for (index = 0; index < datLenDiv; index += 2) {
        /* bring in the data */
        u2 ^= Utils.GetFour(data[index*4], data[index*4+1], data[index*4+2], data[index*4+3]);
        u1 ^= Utils.GetFour(data[(index+1)*4], data[(index+1)*4+1], data[(index+1)*4+2], data[(index+1)*4+3]);

        IPERM();
        k = 0;
        for (short j = 0; j < 8; j++) {
            k = ROUND2(k);
            }
        /* un-swap us and continue */
        i = u1; u1 = u2; u2 = i;

        FPERM();
        Utils.SetFour(data, index*4, u2);
        Utils.SetFour(data, (index+1)*4, u1);
        }
      /* deal with overflow */
      if (datLenMod != 0) {
        IPERM();
        k = 0;
        for (short j = 0; j < 8; j++) {
          k = ROUND2(k);
          }
        /* un-swap us and continue */
        i = u1; u1 = u2; u2 = i;
        FPERM();
        /* move it back */
        Utils.SetFour(data, index*4, (Utils.GetFour(data[index*4], data[index*4+1], data[index*4+2], data[index*4+3])^u2));
        Utils.SetFour(data, (index+1)*4, (Utils.GetFour(data[(index+1)*4], data[(index+1)*4+1], data[(index+1)*4+2], data[(index+1)*4+3])^u1));
        }
      }
      catch(Exception e)
        {
        System.out.println("  *** In desCipherData caught exception:  " + e);
        }
      if ( DDsmApplet.DEBUG_AUTHENTICATE ) DcgGlobalSoup.trObject.trPrint(tAuth + "Exiting");

      return data;
      
      } /* end of desCipherData */

  /*
     *
     *  Final permutation of the 64-bit block held in u2 and u1,
     *  the inverse of IPERM.
     *
     */
    private void FPERM() {
      int tmp;
      tmp = u1;
      u1 = u1 << 1;
      u1 = u1 | (tmp >>> 31);
      tmp = u2;
      u2 = u2 << 1;
      u2 = u2 | (tmp >>> 31);
      tmp = u1;
      u1 = u1 & 0x00ffff00;
      u1 = u1 | (tmp >>> 24);
      u1 = u1 | (tmp << 24);
      tmp = u2;
      u2 = u2 & 0x00ffff00;
      u2 = u2 | (tmp >>> 24);
      u2 = u2 | (tmp << 24);
      tmp = u2;
      u2 = u2 << 1;
      u2 = u2 | (tmp >>> 31);
      tmp = u1 ^ u2;
      tmp = tmp & 0x55555555;
      u1 = u1 ^ tmp;
      u2 = u2 ^ tmp;
      tmp = u1;
      u1 = u1 >>> 1;
      u1 = u1 | (tmp << 31);
      tmp = u2;
      u2 = u2 << 8;
      u2 = u2 | (tmp >>> 24);
      tmp = u1 ^ u2;
      tmp = tmp & 0xff00ff00;
      u1 = u1 ^ tmp;
      u2 = u2 ^ tmp;
      tmp = u2;
      u2 = u2 >>> 8;
      u2 = u2 | (tmp << 24);
      tmp = u2;
      u2 = u2 >>> 4;
      u2 = u2 | (tmp << 28);
      tmp = u1 ^ u2;
      tmp = tmp & 0x0f0f0f0f;
      u1 = u1 ^ tmp;
      u2 = u2 ^ tmp;
      tmp = u2;
      u2 = u2 << 4;
      u2 = u2 | (tmp >>> 28);
      tmp = u2;
      u2 = (u2 & 0xffff0000) | (u1 >>> 16);
      u1 = (u1 & 0x0000ffff) | (tmp << 16);
      tmp = u2;
      u2 = u2 >>> 2;
      u2 = u2 | (tmp << 30);
      tmp = u1 ^ u2;
      tmp = tmp & 0x33333333;
      u1 = u1 ^ tmp;
      u2 = u2 ^ tmp;
      tmp = u2;
      u2 = u2 << 2;
      u2 = u2 | (tmp >>> 30);
      tmp = u2;
      u2 = (u2 & 0xffff0000) | (u1 >>> 16);
      u1 = (u1 & 0x0000ffff) | (tmp << 16);

      }

    } /* end of class Authenticate */
