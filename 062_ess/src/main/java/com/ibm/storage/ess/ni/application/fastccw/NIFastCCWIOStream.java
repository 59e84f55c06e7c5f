package com.ibm.storage.ess.ni.application.fastccw;

import com.ibm.storage.ess.ni.exception.NIIOException;

/**
* The NIFastCCWIOStream interface represents a FastCCW connection used for
* zHyperlink reads and writes.
*/
public interface NIFastCCWIOStream
{
  /**
   * Reads data from the stream.
   * 
   * @return byte[] data read from the device
   * @throws NIIOException
   *           passed attached NIIOException if an underlying exception is
   *           reported.
   * @throws InterruptedException if the read is interrupted.
   */
  public byte[] read()
    throws NIIOException, InterruptedException;

  /**
   * Writes data to the stream.
   *
   * @param commandBuffer object to be written to the device
   * @throws NIIOException
   *           passed attached NIIOException if an underlying exception is
   *           reported.
   */
  public void write(byte[] commandBuffer)
    throws NIIOException;
  
  /**
   * Closes the FastCCWIOStream to release stream resources from the device.
   */
  public void close();

  /**
   * Indicates whether the FastCCWIOStream is connected or not. 
   * @return boolean connected
   */
  public boolean isConnected();
  
  /**
   * Sets the NIFastCCWIOStream's timeout length.
   *
   * @param timeout timeout length
   */
  public void setFastCCWIOStreamTimeout(long timeout);

}
