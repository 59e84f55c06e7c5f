package com.ibm.rsct.util;

import java.io.Serializable;
import java.math.BigInteger;
import java.text.NumberFormat;

public class CtUint64 extends CtDataType
                      implements Serializable
{

    static final String sccs_id = "sccs @(#)53        1.9  src/rsct/java/com/ibm/rsct/util/CtUint64.java, rsct.java.util, rsct_rveg 5/25/00 16:05:05";
    static final String copyright = "(C) Copyright IBM Corp. 2000";

    protected long value;


    public CtUint64()
    {
      super(5);
      this.value = 0;
    }


    /**
    * This constructor creates an instance with the given byte array.
    */
    public CtUint64(byte[] value)
    {
      super(5);
      // longValue keeps the low 64 bits of the two's-complement value, so values at or above 2^63
      // are stored as negative longs.
      this.value = new BigInteger(value).longValue();
    }


    /**
    * This constructor creates an instance with the given value.
    */
    public CtUint64(long value)
    {
      super(5);
      this.value = value;
    }


    public BigInteger getData()
    {
      // A nine-byte buffer with a zero sign byte makes the result unsigned; a stored -1 returns
      // 18446744073709551615.
      byte[] ret = new byte[9];
      long val = this.value;
      for(int i=8;i>=1;i--)
      {
        ret[i] = (byte)(val & 0xFFL);
        val = val >>> 8;
      }
      ret[0]=0;
      return new BigInteger(ret);
    }


    public long getJniData()
    {
      return value;
    }


    public void setData(BigInteger value)
    {
      this.value = value.longValue();
    }


    public String toString()
    {
      try{
        // Formats the unsigned value, so values at or above 2^63 print as positive numbers.
        return NumberFormat.getInstance().format(getData());
      }
      catch(Exception e){}

      return getData().toString();
    }

}
