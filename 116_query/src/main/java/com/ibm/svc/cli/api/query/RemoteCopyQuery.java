/*
 * Queries remote copy relationships: all of them, one by name, or those matching a single
 * key=value filter. The relationship name, which the setter and getter keep non-null, decides both
 * the command text and the parse path. When the name is the empty QUERY_ALL_RELATIONSHIPS_NAME,
 * the output is read as a table with one RemoteCopyRelationship per row; otherwise it is read as a
 * key|value stanza that yields exactly one. Results and failures both come back as a
 * RemoteCopyQueryResult.
 */
package com.ibm.svc.cli.api.query;

import com.ibm.svc.cli.api.CliResult;
import com.ibm.svc.cli.api.config.RemoteCopyRelationship;
import com.ibm.svc.cli.api.internal.CommandFailedException;
import com.ibm.svc.cli.api.query.result.RemoteCopyQueryResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RemoteCopyQuery extends AbstractQuery {

  /**
   * Filter keys for the two-argument constructor; each query carries exactly one key and value,
   * such as copy_type with metro or global.
   */
  public static final String FILTER_KEY_CONSISTENCY_GROUP_NAME =
      "consistency_group_name";
  public static final String FILTER_KEY_CONSISTENCY_GROUP_ID =
      "consistency_group_id";
  public static final String FILTER_KEY_COPY_TYPE = "copy_type";

  public static final String FILTER_VALUE_COPY_TYPE_METRO_MIRROR =
      "metro";
  public static final String FILTER_VALUE_COPY_TYPE_GLOBAL_MIRROR =
      "global";

  private static final String LS_RC_RELATIONSHIP_QUERY_COMMAND = "svcinfo lsrcrelationship -delim '|'";

  /**
   * Use this name in order to query all relationships.
   */
  public static final String QUERY_ALL_RELATIONSHIPS_NAME = "";

  /**
   * Starts as "", so the filter constructor, which never sets it, still runs in list mode.
   */
  private String relationshipName = QUERY_ALL_RELATIONSHIPS_NAME;

  private String filterKey = null;

  private String filterValue = null;

  /**
   * Query the relationships by exactly one filter.
   *
   * @param filterKey
   *            FILTER_KEY_CONSISTENCY_GROUP_NAME |
   *            FILTER_KEY_CONSISTENCY_GROUP_ID | FILTER_KEY_COPY_TYPE
   * @param filterValue
   *            FILTER_VALUE_COPY_TYPE_METRO_MIRROR |
   *            FILTER_VALUE_COPY_TYPE_GLOBAL_MIRROR |
   */
  public RemoteCopyQuery(String filterKey, String filterValue) {
    // If either argument is null, getCommandStrings ignores the filter and lists all
    // relationships.
    this.filterKey = filterKey;
    this.filterValue = filterValue;
  }

  /**
   * Equivalent to calling {@link #RemoteCopyQuery(String)} with
   * {@link #QUERY_ALL_RELATIONSHIPS_NAME}.
   *
   * @see #QUERY_ALL_RELATIONSHIPS_NAME
   */
  public RemoteCopyQuery() {
    this(QUERY_ALL_RELATIONSHIPS_NAME);
  }

  /**
   * A query against a specific remote copy relationship
   *
   * @param relationshipName
   */
  public RemoteCopyQuery(String relationshipName) {
    setRelationshipName(relationshipName);
  }

  public String getRelationshipName() {
    // Any null left in the field is replaced with the all-relationships name, so this method never
    // returns null.
    if (relationshipName == null) {
      relationshipName = QUERY_ALL_RELATIONSHIPS_NAME;
    }

    return relationshipName;
  }

  /**
   * @param relationshipName
   *            the relationshipName to set
   */
  public void setRelationshipName(String relationshipName) {
    // Null is stored as "", which selects the list-all query.
    if (relationshipName == null) {
      this.relationshipName = QUERY_ALL_RELATIONSHIPS_NAME;
    } else {
      this.relationshipName = relationshipName;
    }
  }

  public String[] getCommandStrings() {
    // For example, key copy_type with value global and no name yields svcinfo lsrcrelationship
    // -delim '|' -filtervalue 'copy_type=global' followed by the echo.
    if (QUERY_ALL_RELATIONSHIPS_NAME.equalsIgnoreCase(getRelationshipName())
        && filterKey != null && filterValue != null) {
      return new String[] {LS_RC_RELATIONSHIP_QUERY_COMMAND
          + " -filtervalue " + quote(this.filterKey + "=" + this.filterValue)
          + ENDING_DELIMITER};
    }

    String name = getRelationshipName();
    // An empty name leaves only a trailing space, which lists every relationship; a non-empty name
    // is quoted.
    return new String[] {LS_RC_RELATIONSHIP_QUERY_COMMAND + " "
        + ("".equals(name) ? name : quote(name)) + ENDING_DELIMITER};

  }

  /**
   * Single-quotes the value for the shell, writing each embedded quote as '\'', so a'b becomes
   * 'a'\''b'.
   */
  private static String quote(String value) {
    return "'" + value.replace("'", "'\\''") + "'";
  }

  /* (non-Javadoc)
	 * @see com.ibm.svc.cli.api.CliCommand#parseResults(int, java.lang.StringBuffer, java.lang.StringBuffer)
	 */
  public CliResult parseResults(int exitCode, StringBuffer results,
      StringBuffer errorResults) {
    try {
      List<RemoteCopyRelationship> relationshipList = new ArrayList<RemoteCopyRelationship>();

      List<Map<String, String>> resMapAll = null;
      Map<String, String> resMap = null;
      // This test must match the one in getCommandStrings, because a name sent to the CLI returns
      // one stanza while an empty name returns a table.
      if (getRelationshipName() == null
          || "".equals(getRelationshipName())) {
        // if we're querying all relationships
        resMapAll = parseTable(results.toString());
        for (Map<String, String> row : resMapAll) {
          relationshipList.add(new RemoteCopyRelationship(row));
        }
      } else {
        // if we're querying a specific relationship
        resMap = parseStanza(results.toString());
        relationshipList.add(new RemoteCopyRelationship(resMap));
      }

      return new RemoteCopyQueryResult(null, null,
          relationshipList
              .toArray(new RemoteCopyRelationship[relationshipList.size()]));
    } catch (CommandFailedException e) {
      // On failure, an empty relationship array is returned with the exception's identifier and
      // text.
      return new RemoteCopyQueryResult(e.getMessageIdentifier(),
          e.getMessage(), new RemoteCopyRelationship[0]);
    }
  }

  @Override
  public String getCommandName() {
    return "lsrcrelationship";
  }

}
