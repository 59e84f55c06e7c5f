package com.ibm.storage.ess.ni.messageRouter;

import java.util.Date;

/*
{
  CLASS NAME:                NIMessageState

  INITIALIZATION:            Overloaded constructors.

  FUNCTION:                  Contains the message state

  OBSOLETE:

  EXCEPTIONS:                None

}
*/

public class NIMessageState
{

    //===============//
    //     data      //
    //===============//
  private int messageID         = 0;
  private long timeSent         = 0;
  private int  processChannelID = 0;
  private int  messageState     = 0;


    //=======================//
    //       constants       //
    //=======================//
  public static final int MESSAGE_SENT = 1;   // The message has been sent, and we are awaiting a response.
  public static final int MESSAGE_DEAD = 666; // The message is dead.



    //=====================//
    //     static data     //
    //=====================//
  private static int currentMessageID = 0;

    //===============================//
    //       constructor methods     //
    //===============================//
    // protected NIMessageState( int processChannelID, int messageID )
  /*
    This is the constructor intended to be run when the
    processChannelID is known and the messageID is known.

  */
  protected NIMessageState( int processChannelID, int messageID )
  {
    this.messageID = messageID;
    this.processChannelID = processChannelID;
    this.messageState = MESSAGE_SENT; // we are awaiting a response.
    // Wall-clock milliseconds since the epoch, taken when this state is built, so the send time is
    // the moment of construction.
    this.timeSent = new Date().getTime();
  }



  protected NIMessageState( int processChannelID )
  {
    // Each call takes a new ID from the counter shared by all instances; the ID is then fixed for
    // this state.
    this( processChannelID, getNewMessageID() );
  }

  private static synchronized int getNewMessageID()
  {
    // Pre-increment, so the counter starting at 0 hands out 1, then 2, 3 and so on.
    return ++currentMessageID;
  }

    //==============================//
    //     functional methods       //
    //==============================//
  public Integer getKey()
  {
    // The boxed ID is the map key, so two states with the same ID take the same slot in a table.
    return new Integer( getMessageID() );
  }
  
  public int getMessageID()
  {
    return messageID;
  }

  public long getTimeSent()
  {
    return timeSent;
  }


  public int getProcessChannelID()
  {
    return processChannelID;
  }

  public int getMessageState()
  {
    return messageState;
  }

  public void setMessageState( int state )
  {
    messageState = state;
  }

}
