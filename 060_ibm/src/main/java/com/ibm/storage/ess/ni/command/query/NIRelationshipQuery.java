/*
 * Gives relationship queries one protected results array, a getter that returns it and a text form
 * that subclasses append after their own inputs.
 */
package com.ibm.storage.ess.ni.command.query;

import com.ibm.storage.ess.ni.application.results.NIRelationship;

public abstract class NIRelationshipQuery extends NIQuery {
  private static final long serialVersionUID = 1;

  protected NIRelationship[] results = null;

  /**
   * Returns NIRelationship[] of the results.
   *
   * @return NIRelationship[]
   */
  public NIRelationship[] getResults() {
    return results;
  }

  /**
   * A null array prints as "results: null". Otherwise each relationship follows on a new line
   * indented by three spaces.
   */
  @Override
  protected String toStringImpl() {
    StringBuffer sb = new StringBuffer();
    sb.append("results: ");
    if (results == null) {
      sb.append(results);
    } else {
      for (int i = 0; i < results.length; i++) {
        sb.append("\n   ").append(results[i]);
      }
    }
    return sb.toString();
  }
}
