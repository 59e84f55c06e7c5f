package com.ibm.storage.ess.ni.util;

import com.ibm.storage.ess.logging.Logger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * This thread is used to read data from a process's input stream
 * or error stream, and log it to the corresponding logger.
 * This is done to prevent the process from being blocked
 * because of insufficient buffer size of input/error stream.
 *
 *
 *
 */
class NIProcessStreamReaderThread extends Thread{
  /**
   *
   * @param is InputStream or ErrorStream of the process
   * @param logger the logger used to log output of the process
   */
  NIProcessStreamReaderThread(InputStream is, Logger logger){
    this.is = is;
    this.logger = logger;
  }

  /**
   * Returns without reading if the stream or logger is null. Otherwise it drains the stream until
   * end of stream so the process never blocks on a full pipe, and logs all of its output once, as
   * one message, after the process closes the stream.
   */
  public void run(){
    // check arguments
    if ((is == null) || (logger == null)){
      return;
    }
    BufferedReader reader = new BufferedReader(new InputStreamReader(is));
    StringBuffer sb = new StringBuffer();
    try{

      for (String resultLine = reader.readLine(); resultLine != null; resultLine = reader.readLine()){
        sb.append(resultLine).append('\n');
      }
      logger.debug_general(sb.toString());
    }
    catch (IOException e){
      logger.throwable(e);
    }
    finally{
      try{
        reader.close();
      }
      catch (IOException e){
        logger.throwable(e);
      }
    }
  }

  private InputStream is;
  private Logger logger;
}
