/*
 * Message object that carries one NIClientConnectionToken. The token field starts null and is
 * changed only by setToken, so a reader sees null until some party has filled it in.
 */
package com.ibm.storage.ess.ni.communication.common;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.communication.NICommunication;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

public class NIGetClientTokenCommunication implements NICommunication {

  private static final long serialVersionUID = 1l;

  private static final Logger logger = NILoggerFactory.getLogger(NIGetClientTokenCommunication.class);

  private NIClientConnectionToken token = null;

  public NIGetClientTokenCommunication() {

  }

  /**
   * @return the token
   */
  public NIClientConnectionToken getToken() {
    return token;
  }

  /**
   * @param ID the token to set
   */
  public void setToken(NIClientConnectionToken ID) {
    this.token = ID;
  }

}
