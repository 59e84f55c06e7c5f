/*
 * Hands out connection tokens, each identified by an int, from one static pool. getNewToken reuses
 * the oldest returned token, or creates the next id when none are waiting. returnToken puts a
 * token back at most once, and numTokensInUse subtracts the waiting count from the number ever
 * created. Each pool method locks on the class. Tokens compare, hash and print by id, and the
 * shared comparator orders them by id with null first.
 */
package com.ibm.storage.ess.ni.communication.common;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.io.Serializable;
import java.util.Comparator;
import java.util.LinkedList;

public class NIClientConnectionToken implements Serializable {

  private static final Logger logger = NILoggerFactory.getLogger(NIClientConnectionToken.class);

  private static final long serialVersionUID = 1l;

  /**
   * Returned tokens in FIFO order. The contains check in returnToken relies on equals by id, so
   * each id is queued at most once.
   */
  private static LinkedList availableTokens = new LinkedList();

  /**
   * Next id to create, and so also the count of tokens ever created. For example, after ids 0 to 4
   * are issued and two are returned, numTokensInUse gives 5 - 2 = 3.
   */
  private static int minAvailableToken = 0;

  private static Comparator comparator = new Comparator() {

    public int compare(Object o1, Object o2) {
      int retVal = 0;
      if (o1 == o2) {} else if (o1 == null) {
        retVal = -1;
      } else if (o2 == null) {
        retVal = 1;
      } else {
        // A negative result means o1 has the lower id. For example, ids 2 and 7 give -5.
        retVal = ((NIClientConnectionToken)o1).id - ((NIClientConnectionToken)o2).id;
      }

      return retVal;
    }

  };

  private int id;

  public synchronized static NIClientConnectionToken getNewToken() {
    NIClientConnectionToken newId = null;
    if (availableTokens.isEmpty()) {
      newId = new NIClientConnectionToken(minAvailableToken++);
    } else {
      newId = (NIClientConnectionToken)availableTokens.removeFirst();
    }
    return newId;
  }

  public synchronized static void returnToken(NIClientConnectionToken token) {
    if (!availableTokens.contains(token)) {
      availableTokens.addLast(token);
    }
  }

  public synchronized static int numTokensInUse() {
    int availableSize = availableTokens.size();
    return minAvailableToken - availableSize;
  }

  public static Comparator getComparator() {
    return comparator;
  }

  private NIClientConnectionToken(int id) {
    this.id = id;
  }

  public String toString() {
    return id + "";
  }

  public boolean equals(Object o) {
    if (o instanceof NIClientConnectionToken) {
      return o.hashCode() == id;
    }
    return false;
  }

  public int hashCode() {
    return id;
  }

}
