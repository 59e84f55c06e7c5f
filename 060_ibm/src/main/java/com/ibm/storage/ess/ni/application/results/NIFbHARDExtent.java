package com.ibm.storage.ess.ni.application.results;

import com.ibm.storage.ess.ni.util.NIStruct;

import java.io.Serializable;
import java.nio.ByteBuffer;

/**
 * consists of information regarding the starting LBA and length for a FB
 * HARD extent.
 *
 */
public class NIFbHARDExtent
      extends NIStruct
      implements Serializable {
   private static final long serialVersionUID = 0;

   /**
    * 2 flag + 4 hidden + 2 reserved + 8 LBA + 8 length = 24 bytes. Update this whenever a field or
    * array length changes.
    */
   private static final int SIZE = 24;

   /**
    * flag bytes.
    */
   public byte[] flags = new byte[2];

   /**
    * hidden parameter bytes.
    */
   public byte[] hiddenParms = new byte[4];

   /**
    * reserved bytes.
    */
   public byte[] reserved = new byte[2];

   /**
    * the starting LBA for this extent.
    */
   public long startingLBA;

   /**
    * the length of this extent.
    */
   public long length;

   /**
    * the string representation of this object's data.
    *
    * @return a string representation of this object.
    */
   @Override
   public String toString() {
      StringBuffer sb = new StringBuffer();

      for (int i = 0; i < this.flags.length; i++) {
         // Pads each byte to two hex digits, so 0x0A prints as "0a" rather than "a".
         if ((0xFF & this.flags[i]) < 0x10) {
            sb.append('0');
         }

         sb.append(Integer.toHexString(0xFF & this.flags[i]));
      }

      sb.append(' ');

      for (int i = 0; i < this.hiddenParms.length; i++) {
         if ((0xFF & this.hiddenParms[i]) < 0x10) {
            sb.append('0');
         }

         sb.append(Integer.toHexString(0xFF & this.hiddenParms[i]));
      }

      sb.append(' ');

      // Only the low four bytes of the LBA and the length are printed, so 0x100000010 shows as
      // 00000010. The reserved bytes are not printed.
      for (int i = 3; i >= 0; i--) {
         byte b = (byte) (((long) 0xFF) & (this.startingLBA >> (i * 8)));

         if ((0xFF & b) < 0x10) {
            sb.append('0');
         }

         sb.append(Integer.toHexString(0xFF & b));
      }

      sb.append(' ');

      for (int i = 3; i >= 0; i--) {
         byte b = (byte) (((long) 0xFF) & (this.length >> (i * 8)));

         if ((0xFF & b) < 0x10) {
            sb.append('0');
         }

         sb.append(Integer.toHexString(0xFF & b));
      }

      return sb.toString();
   }

   /**
    * @see com.ibm.storage.ess.ni.util.NIStruct#getSize()
    */
   @Override
   public int getSize() {
      return SIZE;
   }

   /**
    * @see com.ibm.storage.ess.ni.util.NIStruct#insertInto
    *      (java.nio.ByteBuffer)
    */
   @Override
   public void insertInto(ByteBuffer data) {
      // Writes exactly SIZE bytes, in the same order fillFrom reads them, and the array lengths
      // are part of that layout. The longs follow the buffer's byte order, which is big-endian
      // unless it has been changed.
      data.put(this.flags);
      data.put(this.hiddenParms);
      data.put(this.reserved);
      data.putLong(this.startingLBA);
      data.putLong(this.length);
   }

   /**
    * @see com.ibm.storage.ess.ni.util.NIStruct#fillFrom
    *      (java.nio.ByteBuffer)
    */
   @Override
   public void fillFrom(ByteBuffer data) {
      // Needs 24 bytes remaining. A shorter buffer throws BufferUnderflowException partway
      // through, leaving the fields read so far already filled and the position advanced past
      // them.
      data.get(this.flags);
      data.get(this.hiddenParms);
      data.get(this.reserved);
      this.startingLBA = data.getLong();
      this.length = data.getLong();
   }
}
