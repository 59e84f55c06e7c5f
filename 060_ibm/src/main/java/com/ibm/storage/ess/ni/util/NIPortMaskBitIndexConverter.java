package com.ibm.storage.ess.ni.util;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.resource.NIIOPort;
import com.ibm.storage.ess.ni.application.resource.NIPortMask;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class NIPortMaskBitIndexConverter {
  private static Logger logger = NILoggerFactory
      .getLogger(NIPortMaskBitIndexConverter.class);

  private static final int MASK_SIZE = 384;
  private static final int PORTS_PER_SEGMENT = 4;
  private static final int BITS_PER_SEGMENT  = 192;
  
  private static final int ADAPTERS_PER_ENCLOSURE = 4;
  private static final int PORTS_PER_ENCLOSURE = ADAPTERS_PER_ENCLOSURE * PORTS_PER_SEGMENT;

  /**
   * 
   * @param machineType
   * @param interfaceId
   * @return the bit index into the portmask
   */
  public static int getPortMaskBitIndex(String machineType, int interfaceId) {
    // The id holds the enclosure in bits 8-12, the adapter in bits 4-7 and the port in bits 0-3.
    // On a 2107, id 0x133 gives 3 + 2*4 + 1*16 = 27. Ports 4-7 are moved up by 188, so id 0x004
    // gives 192, the start of the second half of the 384-bit mask.
    int enclosure = (interfaceId >>> 8) & 0x1F;
    int adapter			= (interfaceId >>> 4) & 0xF;
    int port      		= (interfaceId & 0xF);

    // on a 2107, adapter numbers above 2 are shifted down by one
    if( machineType.equals("2107") && adapter > 2 ){
      adapter--;
    }

    // base from iocage
    int portMaskBitIndex = port + (adapter*PORTS_PER_SEGMENT) + (enclosure*PORTS_PER_ENCLOSURE);
    // base from port
    portMaskBitIndex += (port <= 3) ? 0 : 188;

    return(portMaskBitIndex);
  }
  
  /**
   * 
   * @param machineType
   * @param portMaskBitIndex
   * @return the interface ID for the bit index into the portmask
   */
  public static int getInterfaceID(String machineType, int portMaskBitIndex) {
    // This is the inverse of getPortMaskBitIndex. Indexes of 192 and above are in the upper half
    // and get 4 added to the port: 192 gives id 0x004. On a 2107, 27 gives enclosure 1, adapter
    // 2+1 and port 3, which is 0x133.
    int segment = ((portMaskBitIndex >= BITS_PER_SEGMENT) ? BITS_PER_SEGMENT : 0);
    int index = portMaskBitIndex - segment; 
    
    int enclosure = index / PORTS_PER_ENCLOSURE;
    int adapter = (((index % PORTS_PER_ENCLOSURE) / PORTS_PER_SEGMENT));
    int port = ((index % PORTS_PER_ENCLOSURE) % PORTS_PER_SEGMENT);
    
    port += ((portMaskBitIndex<BITS_PER_SEGMENT) ? 0 : PORTS_PER_SEGMENT);
    
    // on a 2107, adapter numbers above 1 are shifted up by one (inverse of getPortMaskBitIndex)
    if(machineType.equals("2107") && adapter > 1) {
    	adapter++;
    }

    int interfaceID = (enclosure << 8) + (adapter << 4) + port;
    return(interfaceID);
  }
/**
 * 
 * @param bitmap
 * @param ioPortsInTotal
 * @return a list of ioPortsInTotal's ports that match this portmask (portMaskBitIndex ==)
 */
  public static List getIOPortList(byte[] bitmap, List ioPortsInTotal) {
    // Bit index i is read as byte i/8, bit i%8, so 27 is byte 3, bit 3. The bit order within a
    // byte is whatever NIByteArray.bitIsSet uses. A null port list gives an empty result.
    List ioPortList = new ArrayList();

    if (ioPortsInTotal != null) {
      NIByteArray bitmapByteArray = new NIByteArray(bitmap);
      Iterator it = ioPortsInTotal.iterator();
      while (it.hasNext()) {
        NIIOPort port = (NIIOPort) it.next();
        int portMaskBitIndex = port.getPortMaskBitIndex();
      int byteIndex = (portMaskBitIndex / 8);
      int bitIndex = portMaskBitIndex % 8;
      if (bitmapByteArray.bitIsSet(byteIndex, bitIndex)) {
        ioPortList.add(port);
      }  
      }
    } else {
        logger.warning("ioPortsInTotal passed in is null");
    }
    return ioPortList;
  }
  
  public static String getPortMaskHexString(NIPortMask portMask){
    String portMaskHexString = "";
    // An all-enabled mask is written as "FF" once per unit of portMask.size(). Otherwise the ports
    // are copied into a new "2107" mask, and its toString is used.
    if (portMask.isAllEnabled()) {
    	for (int i=0; i< portMask.size(); i++)
    		portMaskHexString += "FF";
    } else {
    	NIPortMask tmpPortMask = new NIPortMask("2107");
    	List ioPortList = portMask.getIOPortList();
    	Iterator it = ioPortList.iterator();
    	while(it.hasNext()) {
    	    tmpPortMask.add((NIIOPort)it.next());
    	}
    	portMaskHexString = tmpPortMask.toString();
    }
    return portMaskHexString;
  }



}
