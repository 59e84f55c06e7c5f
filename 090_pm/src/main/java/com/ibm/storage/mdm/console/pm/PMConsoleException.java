package com.ibm.storage.mdm.console.pm;

import com.ibm.storage.mdm.console.cmn.ConsoleException;
import com.ibm.storage.mdm.console.cmn.ConsoleLog;
import com.ibm.storage.mdm.console.cmn.ConsoleMsgBoxPanel;
import com.ibm.storage.mdm.console.cmn.MdmPanel;

import org.apache.soap.SOAPException;

/**
 * This class extends the ConsoleException class for the PM portlet
 */
public class PMConsoleException extends com.ibm.storage.mdm.console.cmn.ConsoleException {


  /**
   * Direct constructor for handling a SOAP exception.
   * @param ex The SOAP error
   */
  public PMConsoleException(SOAPException ex) {
    // The SOAP exception's localized message is the message, and the exception is the cause.
    // Keeping m_soap makes isServerException true.
    super(ex.getLocalizedMessage(), ex);
    m_soap = ex;
  }

  /**
   *  This constructor copies the message key and the inserts
   *  from the original error.
   * @param e  The original error
   */
  public PMConsoleException(ConsoleException e) {
    // Only the error key and inserts are carried over. The original exception is not chained as
    // the cause.
    super(e.getErrorKey());
    this.setInserts(e.getInserts());

  }

  /**
   * Direct constructor.
   * @param errKey The error key
   */
  public PMConsoleException(String errKey) {
    super(errKey);
  }

  /**
   * Construct a new Console Excpetion and chain to the root cause Exception.
   * @param errKey the key to the message for the ResourceBundle
   * @param rootCause the excpetion that caused this exception.
   */
  public PMConsoleException(String errKey, Exception rootCause) {
    super(errKey, rootCause);
  }

  /**
   * This creates the exception for a message would include
   * one insert value.
   * @param errKey The error key
   * @param insert1 First insert value
   */
  public PMConsoleException(String errKey, String insert1) {
    super(errKey, insert1);
  }

  /**
   * This creates the exception for a message would include
   * two insert values.
   * @param errKey The error key
   * @param insert1 First insert value
   * @param insert2 Second insert value
   */
  public PMConsoleException(String errKey, String insert1, String insert2) {
    super(errKey, insert1, insert2);
  }


  /**
   * This is used to determime if this exception corresponds
   * to a SOAP exception.
   * @return true if this is a server exception.
   */
  public boolean isServerException() {
    // This is true only when the SOAPException constructor was used.
    if (m_soap != null) {
      return true;
    }
    return false;
  }

  /**
   * This allows access to the server exception that caused
   * this exception.
   * @return the SOAP exception that caused this exception
   */
  public SOAPException getSOAPException() {
    return m_soap;
  }


  /**
   * Return a box suitable for the particular exception.
   * @return A message box that reflects the current state
   * of the exception, or null if it cannot be created.
   */
  public ConsoleMsgBoxPanel getMsgBox(MdmPanel parent) {
    // Returns null if the box cannot be built, for example when the parent's task manager fails.
    // Callers that invoke the result must expect null.
    ConsoleMsgBoxPanel mb = null;
    try {
      // The box uses the parent's task manager, and getUtm may create it on this call.
      mb = new PMConsoleMsgBoxPanel(new PMPkg(), this, parent.getUserContext(), parent.getUtm());
    } catch (ConsoleException e) {
      ConsoleLog.logDebug(PMPkg.LOG_ID, this, "getMsgBox", e);
    }
    return mb;
  }


  /**
   * This is set to the server side SOAP exception if it caused this
   * exception to be created.
   */
  private SOAPException m_soap = null;
}
