package com.ibm.rsct.util;

import java.io.Serializable;
import java.math.BigInteger;
import java.text.NumberFormat;

/**
* This class holds a 32-bit integer without sign.
*/

public class CtUint32 extends CtDataType
                      implements Serializable
{

    static final String sccs_id = "sccs @(#)52        1.9  src/rsct/java/com/ibm/rsct/util/CtUint32.java, rsct.java.util, rsct_rveg 5/25/00 16:05:02";
    static final String copyright = "(C) Copyright IBM Corp. 2000";


    /**
    * This is the actual data of this instance.  It is stored as a 32 bit int.
    */
    protected int value;


    /**
    * This constructor creates an instance with a default value.
    */
    public CtUint32()
    {
      super(3);
      this.value = 0;
    }


    /**
    * This constructor creates an instance with the given byte array.
    */
    public CtUint32(byte[] value)
    {
      super(3);
      // BigInteger reads the bytes as two's complement, big-endian, and intValue keeps the low 32
      // bits, so {0x00,0xFF,0xFF,0xFF,0xFF} stores -1, which is read as 4294967295.
      this.value = new BigInteger(value).intValue();
    }


    /**
    * This constructor creates an instance with the given value.
    */
    public CtUint32(int value)
    {
      super(3);
      this.value = value;
    }


    /**
    * This returns the value of this instance as a BigInteger.
    */
    public BigInteger getData()
    {
      // A leading zero byte keeps BigInteger from reading the top bit as a sign. For example,
      // value -1 gives {0,FF,FF,FF,FF}, which is 4294967295.
      byte[] ret = new byte[5];
      int val = this.value;
      for(int i=4;i>=1;i--)
      {
        ret[i] = (byte)(val & 0xFF);
        val = val >>> 8;
      }
      ret[0]=0;
      return new BigInteger(ret);
    }


    /**
    * This method returns the value of this instance as a int.
    */
    public int getJniData()
    {
      return value;
    }


    /**
    * This method sets the data of this instance.
    */
    public void setData(BigInteger value)
    {
      // Only the low 32 bits are kept, so 4294967296 stores 0.
      this.value = value.intValue();
    }


    public String toString()
    {
      try{
        // Masking to the low 32 bits of a long keeps the value unsigned, so a stored -1 formats
        // as 4294967295, the same value getData gives.
        return NumberFormat.getInstance().format(getJniData() & 0xFFFFFFFFL);
      }
      catch(Exception e){}

      return getData().toString();
    }

}
