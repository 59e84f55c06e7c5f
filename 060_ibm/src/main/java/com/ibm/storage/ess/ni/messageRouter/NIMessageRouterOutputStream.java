package com.ibm.storage.ess.ni.messageRouter;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.NIAgentProperties;
import com.ibm.storage.ess.ni.command.extensions.NICommand;
import com.ibm.storage.ess.ni.command.extensions.NICommandTransporter;
import com.ibm.storage.ess.ni.commandagent.infrastructure.NIACKCommand;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.messageRouter.common.NICodeVersion;
import com.ibm.storage.ess.ni.messageRouter.common.NIMessageRouterAddress;
import com.ibm.storage.ess.ni.util.NICircularBufferOverflowException;
import com.ibm.storage.ess.ni.util.NICircularObjectBuffer;
import com.ibm.storage.ess.ni.util.ackManager.NIACKManager;
import com.ibm.storage.ess.ni.util.ackManager.NIACKTask;
import com.ibm.storage.ess.ni.util.ackManager.NINACKProcessor;

import java.io.IOException;
import java.io.Serializable;
import java.util.Enumeration;

/**
 * NIMessageRouterOutputStream
 */
public class NIMessageRouterOutputStream
{
  private int processChannelID;

  private NICircularObjectBuffer outputStream;

  private NIACKManager cecResponseACKManager;

  private static final Logger logger = NILoggerFactory.getLogger(NIMessageRouterOutputStream.class);

  /**
   * Constructor 
   */

  protected NIMessageRouterOutputStream(int size, int chanID)
  {
    this.processChannelID = chanID;
    this.outputStream = new NICircularObjectBuffer(size, false);
    // The response ACK manager is taken from the router thread, so every stream schedules its
    // acknowledgements on that one manager.
    this.cecResponseACKManager = NIMessageRouterThread.getResponseACKManager();
  }

  /********************************************************************************
   * Send the supplied object as a NIMessage
   * @param NIMessageRouterAddress
   * @param Object object to send
   * @return NIMessageRouterReturnStatus status
   */

  public NIMessageRouterReturnStatus send(NIMessageRouterAddress dest, Object data)
      throws java.io.IOException
  {
    NIMessageRouterReturnStatus returnStatus = null;

    try {

      if (dest == null)
        returnStatus = new NIMessageRouterReturnStatus(-5);
      else
      {
        returnStatus = sendImplementation(dest, 0, 0, data);
      }
    }
    catch (Exception e) {
      logger.throwable(e);
      // Any exception, including a payload that is not Serializable on the remote path, is logged
      // and reported as -20 instead of being thrown.
      returnStatus = new NIMessageRouterReturnStatus(-20);
    }

    return returnStatus;
  }

  /********************************************************************************
   * Write the supplied object into the stream
   * @param Object object to send
   * @return NIMessageRouterReturnStatus status
   */

  public synchronized NIMessageRouterReturnStatus writeObject(Object o)
      throws NICircularBufferOverflowException
  {
    // A null object is rejected with -4. An interrupted or illegal-state write maps to -20, while
    // buffer overflow is passed on to the caller.
    NIMessageRouterReturnStatus returnStatus = new NIMessageRouterReturnStatus(9);

    if (o == null) {
      returnStatus = new NIMessageRouterReturnStatus(-4);
    }
    else {

      try {

        this.outputStream.write(o);
        returnStatus = new NIMessageRouterReturnStatus(9);
      }
      catch (IllegalStateException e) {
        returnStatus = new NIMessageRouterReturnStatus(-20);
      }
      catch (InterruptedException e) {
        returnStatus = new NIMessageRouterReturnStatus(-20);
      }
    }
    return returnStatus;
  }

  /********************************************************************************
   * Send the NIMessage using the objects in the buffer
   * @param NIMessageRouterAddress dest
   * @return NIMessageRouterReturnStatus status
   */

  public synchronized NIMessageRouterReturnStatus send(NIMessageRouterAddress dest)
      throws java.io.IOException
  {
    NIMessageRouterReturnStatus returnStatus = null;

    try {

      if (dest == null)
        returnStatus = new NIMessageRouterReturnStatus(-5);
      else
      {
        returnStatus = sendImplementation(dest, 0, 0);
      }

    }
    catch (Exception e) {
      logger.throwable(e);
      returnStatus = new NIMessageRouterReturnStatus(-20);
    }

    return returnStatus;
  }

  /********************************************************************************
   * Send the NIMessage using the objects in the buffer
   * @param NIMessageRouterAddress dest
   * @param int   messageType of message
   * @return NIMessageRouterReturnStatus status
   */

  public synchronized NIMessageRouterReturnStatus send(NIMessageRouterAddress dest, int messageType)
      throws java.io.IOException
  {
    // Has no exception handler of its own; a null destination still gives -5 from the
    // implementation.
    return sendImplementation(dest, messageType, 0);
  }

  /********************************************************************************
   * Send the NIMessage containing the supplied object
   * @param NIMessageRouterAddress dest
   * @param Object object to send
   * @return NIMessageRouterReturnStatus status
   */

  public NIMessageRouterReturnStatus send(NIMessageRouterAddress dest, int messageType,
      Object data) throws java.io.IOException
  {
    return sendImplementation(dest, messageType, 0, data);
  }

  /********************************************************************************
   * Send the NIMessage containing the supplied object
   * @param NIMessageRouterAddress dest
   * @param Object object to send
   * @return NIMessageRouterReturnStatus status
   */

  public NIMessageRouterReturnStatus send(NIMessageRouterAddress dest, int messageType,
      int messageID, Object data) throws java.io.IOException
  {
    return sendImplementation(dest, messageType, messageID, data);
  }

  /********************************************************************************
   * Implementation of sending the objects in the buffer
   * @param NIMessageRouterAddress dest
   * @param int    messageType
   * @param int    messageID  
   * @return NIMessageRouterReturnStatus status
   */

  private synchronized NIMessageRouterReturnStatus sendImplementation(
      NIMessageRouterAddress dest, int messageType, int messageID)
  {
    NIMessageRouterReturnStatus returnStatus = new NIMessageRouterReturnStatus(9);

    NIMessageRouterAddress source;

    source = new NIMessageRouterAddress(getProcessChannelID(),
        NIMessageRouterMetaData.getEssServerName());

    // Get the number of items written to the buffer
    int length = this.outputStream.readLimit();

    if (dest == null)
      returnStatus = new NIMessageRouterReturnStatus(-5);
    else if (length <= 0) { // no object was written to the output stream
      returnStatus = new NIMessageRouterReturnStatus(-4);
    }
    else {
      // After getting the length, close the buffer
      this.outputStream.close();

      // Create a NIMessage to send the contents of the buffer
      // First create a header based on the supplied parameters
      NIMessageHeader msgHdr = new NIMessageHeader(source, dest, messageType, messageID);

      NIMessage msg = new NIMessage(msgHdr, null);

      // Sending a local message
      if (isLocalDestination(dest)) {
        // The local path only needs the header for its channel lookup, while the remote path gets
        // a message with an empty payload that is filled once per buffered object.
        returnStatus = sendToLocalNode(msgHdr, length);
      }
      else { // Sending to a remote node, so pass on the empty NIMessage
        returnStatus = sendToRemoteNode(dest, msg, length);
      }
    }
    return returnStatus;
  }

  /********************************************************************************
   * For sending a single object - implementation
   * @param NIMessageRouterAddress dest
   * @param int    messageType
   * @param int    messageID  
   * @param Object object to send
   * @return NIMessageRouterReturnStatus status
   */

  private NIMessageRouterReturnStatus sendImplementation(NIMessageRouterAddress dest,
      int messageType, int messageID, Object data)
  {
    NIMessageRouterReturnStatus returnStatus = new NIMessageRouterReturnStatus(9);

    NIMessageRouterAddress source;

    source = new NIMessageRouterAddress(getProcessChannelID(),
        NIMessageRouterMetaData.getEssServerName());

    // The single-object path bypasses the buffer entirely and does not clear it.
    if (dest == null)
      returnStatus = new NIMessageRouterReturnStatus(-5);
    else {

      // Create a NIMessage to send the supplied object
      // First create a header based on the supplied parameters
      NIMessageHeader msgHdr = new NIMessageHeader(source, dest, messageType, messageID);

      NIMessage msg = new NIMessage(msgHdr, null);

      // Sending a local message
      if (isLocalDestination(dest)) {
        returnStatus = sendToLocalNode(msgHdr, data);
      }
      else { // Sending to a remote node, so pass on the empty NIMessage
        returnStatus = sendToRemoteNode(dest, msg, data);
      }
    }

    return returnStatus;

  }

  /********************************************************************************
   * Register a message state and write buffer contents to the destination
   * @param destination NIMRAddress of destination
   * @return NIMessageRouterReturnStatus status
   */

  protected synchronized NIMessageRouterReturnStatus sendWait(NIMessageRouterAddress destination)
  {
    NIMessageRouterReturnStatus returnStatus = new NIMessageRouterReturnStatus(9);

    // Create a message table state object and associate it with the
    // current object

    NIMessageState ms = new NIMessageState(this.getProcessChannelID());
    // The state is added to the message table before the send so that its message ID, carried in
    // the header, is already registered when a reply arrives.
    NIMessageTable.getMessageTable().add(ms);

    // Send the message to the destination
    returnStatus = sendImplementation(destination, 0, ms.getMessageID());

    return returnStatus;
  }

  /********************************************************************************
   * Read an object from the outputStream
   * @return Object object to read
   */
  protected synchronized Object readObject() throws Exception
  {
    return this.outputStream.read();
  }

  /********************************************************************************
   *  @return the currently mapped process channelID - context
   */

  protected int getProcessChannelID()
  {
    return this.processChannelID;
  }

  /********************************************************************************
   * Close the output Stream
   * This is currently a NO-OP.
   */

  protected synchronized void close() throws IOException
  {
  }

  /********************************************************************************
   * Send the message to the remote node
   * @param msg - the NIMessage that needs to be set with the appropriate data
   * @param NIMessageRouterAddress dest
   * @param  length  length of data sent to agent
   * @return NIMessageRouterReturnStatus status
   */

  private NIMessageRouterReturnStatus sendToRemoteNode(NIMessageRouterAddress dest, NIMessage msg,
      int length)
  {
    NIMessageRouterReturnStatus returnStatus = new NIMessageRouterReturnStatus(9);

    try {
      // Each buffered object goes out as its own message on the same header, so a new message is
      // built on every pass and the returned status is the one from the last object sent.
      Serializable s = (Serializable) this.outputStream.read();
      while (s != null) {
        // Set the message to the object and send it
        msg = new NIMessage(msg.getMessageHeader(), null);
        msg.setMessage(s);
        returnStatus = sendRemoteMessage(dest, msg);
        // Example: with 3 objects buffered and 3 read back, length ends at 0; if only 2 come back
        // before read returns null, length is 1 and the status becomes -7.
        length--; // decrement the counter once an object is retrieved
        s = (Serializable) this.outputStream.read();
      }
      // Check if length is 0. If yes, then all objects were sent. If not set a flag
      if (length != 0)
        returnStatus = new NIMessageRouterReturnStatus(-7);

    }
    catch (InterruptedException e) {
      logger.throwable(e);
      returnStatus = new NIMessageRouterReturnStatus(-17);
    }
    catch (NIMessageRouterException e) {
      logger.error("NIMR Exception for " + msg.getCommandID() + " dest " + dest + ", "
          + e.getMRErrorMessage() + ", " + e.getMRErrorValue());
      logger.throwable(e);

      returnStatus = new NIMessageRouterReturnStatus(
          e.getMRErrorValue());
    }

    // Clear the buffer after transfer
    // This handles all the posible errors
    outputStream.clear();
    return returnStatus;
  }

  /********************************************************************************
   * Send the message to the remote node
   * @param msg - the NIMessage that needs to be set with the appropriate data
   * @param NIMessageRouterAddress dest
   * @param Object a single object to sent
   * @return NIMessageRouterReturnStatus status
   */

  private NIMessageRouterReturnStatus sendToRemoteNode(NIMessageRouterAddress dest, NIMessage msg,
      Object data)
  {
    NIMessageRouterReturnStatus returnStatus = new NIMessageRouterReturnStatus(9);

    try {
      // Set the message to the object and send it
      msg.setMessage((Serializable) data);
      returnStatus = sendRemoteMessage(dest, msg);

    }
    catch (NIMessageRouterException e) {
      logger.error("NIMR Exception for " + msg.getCommandID() + " dest " + dest + ", "
          + e.getMRErrorMessage() + ", " + e.getMRErrorValue());
      logger.throwable(e);

      returnStatus = new NIMessageRouterReturnStatus(
          e.getMRErrorValue());
    }
    return returnStatus;
  }

  /********************************************************************************
   * Actually get the connection and send the message
   * @param destination   NIMessageRouterAddress
   * @return returnStatus NIMessageRouterReturnStatus   
   */

  private NIMessageRouterReturnStatus sendRemoteMessage(NIMessageRouterAddress dest, NIMessage msg)
      throws NIMessageRouterException
  {
    NICECResponseACKTask task = null;
    // A response ACK task is built only on a 2107 CEC, only for a destination whose name starts
    // with "HMC", and only when the payload is a command transporter, which the task constructor
    // requires.
    if (NIAgentProperties.is2107CEC()) {
      if (dest.getEssServerName().startsWith("HMC")) {
        if (msg.getMessage() instanceof NICommandTransporter) {
          task = new NICECResponseACKTask(msg, new NICECResponseNACKProcessor());
        }
      }
    }
    return sendRemoteMessage(dest, msg, task);
  }

  private NIMessageRouterReturnStatus sendRemoteMessage(NIMessageRouterAddress dest, NIMessage msg,
      NICECResponseACKTask task) throws NIMessageRouterException
  {

    // Stays -6 unless a write below replaces it. Every write path treats only status 9 as success.
    NIMessageRouterReturnStatus returnStatus = new NIMessageRouterReturnStatus(-6);

    NIRoutingTableEntry rte = NIRoutingTable.getRoutingTable().get(dest.getEssServerName());
    // With no routing entry for an HMC destination on a 2107 CEC, the message is redirected to the
    // other HMC and this method returns early. It skips the hidden-entry lookup, the
    // alternate-node fallback and ACK scheduling.
    if (rte == null) {

      if (NIAgentProperties.is2107CEC()) {
        if (dest.getEssServerName().startsWith("HMC")) {
          NIRoutingTableEntry rteAlternate = null;
          // Only the exact name "HMC2" maps to HMC1; any other name starting with "HMC" falls back
          // to HMC2.
          boolean isHMC2 = dest.getEssServerName().equals("HMC2");
          if (isHMC2) {
            rteAlternate = NIRoutingTable.getRoutingTable().get("HMC1");
          }
          else {
            rteAlternate = NIRoutingTable.getRoutingTable().get("HMC2");
          }

          if (rteAlternate != null) {
            logger.debug_general("HMC entry " + dest.getEssServerName()
                + " has not broadcasted, will try alternate HMC.");
            // The header destination is rewritten here, so a later resend from the NACK processor
            // goes to this alternate HMC rather than the original one.
            msg.getMessageHeader().setDestinationAddress(rteAlternate.getEssServerName());
            returnStatus = NIMessageRouterConnectionMonitor.getConnectionMonitor()
                .writeMessage(rteAlternate, msg);
            // A failed first write is retried on the same entry only while backup network
            // interfaces are active.
            if (returnStatus.getStatus() != 9
                && NIMessageRouterMetaData.areBackupNetworkInterfacesActive()) {
              returnStatus = NIMessageRouterConnectionMonitor.getConnectionMonitor()
                  .writeMessage(rteAlternate, msg);
            }
            return returnStatus;
          }
          else {
            throw new NIMessageRouterException(-3);
          }
        }
      }
      // try hidden rte
      rte = NIRoutingTable.getRoutingTable().getHidden(dest.getEssServerName());
      if (rte == null) {
        throw new NIMessageRouterException(-3);
      }
    }

    // sendRemoteMessage to first hop
    returnStatus = NIMessageRouterConnectionMonitor.getConnectionMonitor().writeMessage(rte, msg);

    if (returnStatus.getStatus() != 9) {
      // Failures of type 99 messages are not logged, but they still get the retries below.
      if (msg.getMessageHeader().getMessageType() != 99) {
        logger.warning("First attempt failed to send remote message to " + dest + " message: "
            + msg.getCommandID() + ", failure status= " + returnStatus.getStatus());
      }
      if (NIMessageRouterMetaData.areBackupNetworkInterfacesActive() == true) {
        returnStatus = NIMessageRouterConnectionMonitor.getConnectionMonitor().writeMessage(rte,
            msg);
        if (returnStatus.getStatus() != 9) {
          logger.warning("Second attempt failed to send remote message to " + dest + " message: "
              + msg.getCommandID() + ", failure status= " + returnStatus.getStatus());
          // The alternate node is tried only after both the first hop and the backup retry have
          // failed, and only for an HMC reached from outside the HMC domain.
          if (isDestinationNonLocalHMC(dest)) {
            returnStatus = sendToAlternateNode(dest, msg, rte);
            if (returnStatus.getStatus() != 9) {
              logger.warning("Second attempt and alt node paths failed to " + dest + " message: "
                  + msg.getCommandID() + ", failure status= " + returnStatus.getStatus());
            }
          }

        }

      }
    }

    try {
      // An acknowledgement is scheduled only after a successful write, for a task built by the
      // two-argument overload or passed back in by the NACK processor.
      if (returnStatus.getStatus() == 9) {
        // if acknowledge is needed, schedule the task so the response is resent without an ack
        if (task != null) {
          if (NIAgentProperties.is2107CEC()) {
            if (dest.getEssServerName().startsWith("HMC")) {
              NIMessageRouterConnectionMonitor cm = NIMessageRouterConnectionMonitor
                  .getConnectionMonitor();

              // This uses the header destination, which the fallbacks may have changed to the
              // alternate HMC, so the version check applies to the node that actually received the
              // message.
              NICodeVersion codeVersion = cm
                  .getVersion(msg.getMessageHeader().getDestinationAddress().getEssServerName());

              if (codeVersion != null
                  && codeVersion.supports(8L)) {
                Object message = msg.getMessage();

                if (message instanceof NICommandTransporter) {
                  NICommandTransporter transporter = (NICommandTransporter) message;
                  NICommand command = transporter.getCommand();
                  // ACK commands themselves are never scheduled for acknowledgement, so an
                  // acknowledgement is not resent while it waits for an acknowledgement of its
                  // own.
                  if (!(command instanceof NIACKCommand)) {
                    // If no ack arrives within 25000 ms, the manager hands the task to the NACK
                    // processor, which resends it.
                    this.cecResponseACKManager.scheduleACK(task, 25000L);
                    logger.debug_general("Schedule ack for " + command.getID());
                  }
                }
              }
            }
          }
        }
      }
    }
    catch (Exception e) {
      // Error here shall not affect returnStatus
      logger.throwable(e);
    }

    return returnStatus;
  }

  private NIMessageRouterReturnStatus sendToAlternateNode(NIMessageRouterAddress dest,
      NIMessage msg, NIRoutingTableEntry rte)
  {

    NIMessageRouterReturnStatus returnStatus = new NIMessageRouterReturnStatus(-6);
    NIRoutingTableEntry rteAlternate = null;

    // The caller has already checked this, so this test only matters for other callers; otherwise
    // status -6 is returned unchanged.
    if (isDestinationNonLocalHMC(dest)) {
      rteAlternate = getAlternateRoutingTableEntry(rte);
      if (rteAlternate == null) {
        returnStatus = new NIMessageRouterReturnStatus(-6);
      }
      else {
        logger.debug_general("Trying alternate HMC:  " + rteAlternate.getEssServerName());
        // As with the missing-entry fallback, the header is redirected so that ACK scheduling and
        // resends follow the alternate HMC.
        msg.getMessageHeader().setDestinationAddress(rteAlternate.getEssServerName());
        returnStatus = NIMessageRouterConnectionMonitor.getConnectionMonitor()
            .writeMessage(rteAlternate, msg);
        if (returnStatus.getStatus() != 9) {
          if (NIMessageRouterMetaData.areBackupNetworkInterfacesActive() == true) {
            logger.debug_general("Alternate primary path failed, failure status="
                + returnStatus.getStatus() + " trying backup");
            returnStatus = NIMessageRouterConnectionMonitor.getConnectionMonitor()
                .writeMessage(rteAlternate, msg);
          }
        }
      }
      logger.debug_general("Sending message through alternate HMC, return status = "
          + returnStatus.getStatus());
    }
    return returnStatus;
  }

  private NIRoutingTableEntry getAlternateRoutingTableEntry(NIRoutingTableEntry rte)
  {

    NIRoutingTableEntry rteAlternate = null;
    NIDomainGroup domainGroup = null;
    domainGroup = NIDomainGroupTable.getDomainGroupTable().get(rte.getDomainGroupID());

    if (domainGroup == null) {
      // No domain group means no alternate node, and the caller keeps status -6.
      return null;
    }

    Enumeration e = domainGroup.enumeration();

    while (e.hasMoreElements()) {
      // Returns the first member of the domain group whose name differs from the failed entry, in
      // the group's enumeration order.
      rteAlternate = NIRoutingTable.getRoutingTable().get((String) e.nextElement());
      if (rteAlternate != null
          && rteAlternate.getEssServerName().compareTo(rte.getEssServerName()) != 0) {
        return rteAlternate;
      }
    }

    return null;

  }

  /********************************************************************************
   * Send the message to the local node
   * @param msgHdr NIMessageHeader
   * @param length int length of data
   * @return returnStatus NIMessageRouterReturnStatus
   */

  private NIMessageRouterReturnStatus sendToLocalNode(NIMessageHeader msgHdr, int length)
  {
    NIMessageRouterReturnStatus returnStatus = new NIMessageRouterReturnStatus(9);

    try {
      // Look up the channel of the message receiver

      NIMessageRouterChannel chan = NIProcessChannelTable.getProcessChannelTable().get(
          msgHdr.getDestinationAddress().getProcessChannelID());

      // If the incoming chan came as null, setup a correct return status
      if (chan == null) returnStatus = new NIMessageRouterReturnStatus(
          -3);
      else {
        // Now get and open the input stream of the destination
        NIMessageRouterInputStream is = chan.getNIMessageRouterInputStream();
        is.open();

        // Get the first object to be written
        Object o = this.outputStream.read();
        // The next object is read before the counter is decremented, so the loop stops on the
        // first null without counting it.
        while (o != null) {

          is.writeObject(o);
          o = this.outputStream.read();
          length--; // decrement the counter once an object is retrieved
        }
        // Check if length is 0. If yes, then all objects were sent. If not set a flag
        if (length != 0) returnStatus = new NIMessageRouterReturnStatus(
            -7);
      }
    }
    catch (NICircularBufferOverflowException e) {
      logger.throwable(e);
      returnStatus = new NIMessageRouterReturnStatus(-20);
    }
    catch (InterruptedException e) {
      logger.throwable(e);
      returnStatus = new NIMessageRouterReturnStatus(-17);
    }

    // Clear the buffer after transfer
    // This handles all the posible errors
    outputStream.clear();
    return returnStatus;
  }

  /********************************************************************************
   * Send the message to the local node
   * @param msgHdr NIMessageHeader
   * @param Object object of data
   * @return returnStatus NIMessageRouterReturnStatus
   */

  private NIMessageRouterReturnStatus sendToLocalNode(NIMessageHeader msgHdr, Object data)
  {
    NIMessageRouterReturnStatus returnStatus = new NIMessageRouterReturnStatus(9);

    try {
      // Look up the channel of the message receiver

      NIMessageRouterChannel chan = NIProcessChannelTable.getProcessChannelTable().get(
          msgHdr.getDestinationAddress().getProcessChannelID());

      // If the incoming chan came as null, setup a correct return status
      if (chan == null) returnStatus = new NIMessageRouterReturnStatus(
          -3);
      else {
        // Now get and open the input stream of the destination
        NIMessageRouterInputStream is = chan.getNIMessageRouterInputStream();
        is.open();

        // Set the object as a message in the input stream
        is.writeObject(data);

      }
    }
    catch (NICircularBufferOverflowException e) {
      logger.throwable(e);
      returnStatus = new NIMessageRouterReturnStatus(-20);
    }
    catch (InterruptedException e) {
      logger.throwable(e);
      returnStatus = new NIMessageRouterReturnStatus(-17);
    }
    return returnStatus;
  }

  /********************************************************************************
   * Checks whether the destination is on this node
   */

  private boolean isLocalDestination(NIMessageRouterAddress destination)
  {
    boolean localAddress = false;

    // An empty server name always counts as this node; inside the HMC domain the bare name "HMC"
    // also counts as local.
    if (destination.getEssServerName().length() == 0
        || destination.getEssServerName().compareTo(NIMessageRouterMetaData.getEssServerName()) == 0) {
      localAddress = true;
    }
    else if (NIMessageRouterMetaData.getGroupDomainID().compareTo("HMC") == 0) {
      if (destination.getEssServerName().compareTo("HMC") == 0) {
        localAddress = true;
      }
    }

    return localAddress;
  }

  /********************************************************************************
   * Checks to see if the destination is a non-local HMC
   */

  private boolean isDestinationNonLocalHMC(NIMessageRouterAddress dest)
  {

    boolean returnValue = false;
    if (!isLocalDestination(dest)) {
      // An HMC destination counts as non-local here only when this node is outside the HMC domain.
      if (NIMessageRouterMetaData.getGroupDomainID().compareTo("HMC") != 0) {
        if (dest.getEssServerName().startsWith("HMC")) {
          returnValue = true;
        }
      }
    }
    return returnValue;
  }

  /** ACKTask handles acknowledge mechanics for commands */
  private class NICECResponseACKTask extends NIACKTask
  {

    public static final long MAXIMUM_TRIES = 2;

    private int retry;

    private NIMessage msg;

    /** create a task for the command carried by the message */
    public NICECResponseACKTask(NIMessage msg, NINACKProcessor nackProcessor)
    {
      Object message = msg.getMessage();
      if (message instanceof NICommandTransporter) {
        NICommand cmd = ((NICommandTransporter) message).getCommand();
        init(cmd, nackProcessor);
        this.retry = 0;
        this.msg = msg;
      }
      else {
        logger.debug_general("This ACK task is only for NIMessage used to transfer command "
            + "response from CEC to HMC, this error should never happen.");
        throw new IllegalArgumentException(
                                           "This ACK task is only for NIMessage used to transfer command "
                                               + "response from CEC to HMC, this error should never happen.");
      }
    }

    /**
     * @return Returns the msg.
     */
    public NIMessage getMsg()
    {
      return msg;
    }

  }

  /** processor for command reply. */
  private class NICECResponseNACKProcessor implements NINACKProcessor
  {

    /** resend the command response while no ack was received */
    @Override
    public void processNACK(NIACKTask ackTask, boolean fromFlush)
    {
      NIMessageRouterOutputStream.NICECResponseACKTask task = (NIMessageRouterOutputStream.NICECResponseACKTask) ackTask;

      if (!task.acked) {
        // retry starts at 0 and MAXIMUM_TRIES is 2, so the response is resent at most twice after
        // the first send; the post-increment means the log shows 1 and then 2.
        if (task.retry++ < NICECResponseACKTask.MAXIMUM_TRIES) {
          logger.debug_general("No ack received for command < " + task.id + " >... resending"
              + " ( retry = " + task.retry + ")");
          try {

            NIMessage msg = task.getMsg();
            // The same task is passed back, so a successful resend schedules a new ack wait with
            // this task.
            sendRemoteMessage(msg.getMessageHeader().getDestinationAddress(), msg, task);
          }
          catch (NIMessageRouterException e) {
            logger.throwable(e);
          }
        }
      }

    }
  }
}
