/*
 * Queries FlashCopy mappings in one of three forms: all mappings, a single named mapping, or
 * mappings matching a -filtervalue expression. Each constructor sets either mapName or
 * filterString, and that choice drives both the command built by getCommandStrings and how
 * parseResults reads the output. The list forms are parsed as a table through parseTable, while a
 * named mapping is parsed as a key|value stanza through parseStanza and yields exactly one
 * FlashCopyRelationship.
 */
package com.ibm.svc.cli.api.query;

import com.ibm.svc.cli.api.CliResult;
import com.ibm.svc.cli.api.config.FlashCopyRelationship;
import com.ibm.svc.cli.api.internal.CommandFailedException;
import com.ibm.svc.cli.api.query.result.FCMapQueryResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FCMapQuery extends AbstractQuery {

  /** Filter for FC Mapping query; prop value is consistency group name */
  public static final String FILTER_KEY_CONSISTENCY_GROUP_NAME =
      "group_name";
  /** Filter for FC Mapping query; prop value is consistency group id */
  public static final String FILTER_KEY_CONSISTENCY_GROUP_ID =
      "group_id";

  private static final String LS_FC_MAP_QUERY_COMMAND = "svcinfo lsfcmap -delim '|'";

  private String mapName = null;

  private String filterString = null;

  public FCMapQuery() {

  }

  public FCMapQuery(String mapName) {
    this.mapName = mapName;
  }

  /**
   *
   * @param filterKey
   *            (when both filterKey and filterValue are not null then FCMaps
   *            that match the filter are returned);
   * @param filterValue
   */
  public FCMapQuery(String filterKey, String filterValue) {
    // The pair is joined as key=value, so key group_name with value cg1 gives group_name=cg1.
    filterString = filterKey + "=" + filterValue;
  }

  /**
   *
   * @param srcVdiskId
   *            source_vdisk_id
   * @param targetVdiskId
   *            target_vdisk_id
   */
  public FCMapQuery(int srcVdiskId, int targetVdiskId) {
    // Both vdisk conditions go into one filter value joined by a colon, so IDs 3 and 7 give
    // source_vdisk_id=3:target_vdisk_id=7.
    filterString = "source_vdisk_id=" + srcVdiskId + ":" + "target_vdisk_id="
        + targetVdiskId;
  }

  /**
   * Returns "" instead of null, so callers test a single value for "no name".
   */
  public String getMapName() {
    if (mapName == null) {
      return "";
    }

    return mapName;
  }

  /* (non-Javadoc)
	 * @see com.ibm.svc.cli.api.CliCommand#getCommandStrings()
	 */
  public String[] getCommandStrings() {
    // The filter is used only when no map name is set; otherwise the quoted name, or nothing,
    // follows the base command.
    if ((mapName == null || "".equalsIgnoreCase(mapName))
        && filterString != null && !"".equals(filterString)) {
      return new String[] {LS_FC_MAP_QUERY_COMMAND + " -filtervalue "
          + quote(filterString) + ENDING_DELIMITER};
    }
    String name = getMapName();
    // With no name, the command has only a trailing space before the echo and lists every mapping.
    return new String[] {LS_FC_MAP_QUERY_COMMAND + " "
        + ("".equals(name) ? name : quote(name)) + ENDING_DELIMITER};
  }

  private static String quote(String value) {
    return "'" + value.replace("'", "'\\''") + "'";
  }

  /* (non-Javadoc)
	 * @see com.ibm.svc.cli.api.CliCommand#parseResults(int, java.lang.StringBuffer, java.lang.StringBuffer)
	 */
  public CliResult parseResults(int exitCode, StringBuffer results,
      StringBuffer errorResults) {
    try {
      List<FlashCopyRelationship> fcMappingList =
          new ArrayList<FlashCopyRelationship>();

      List<Map<String, String>> resMapAll = null;
      Map<String, String> resMap = null;
      // A filtered query also has no name, so its output takes this table branch.
      if (getMapName() == null || "".equals(getMapName())) {
        resMapAll = parseTable(results.toString());
        for (Map<String, String> row : resMapAll) {
          fcMappingList.add(new FlashCopyRelationship(row));
        }
      } else {
        resMap = parseStanza(results.toString());
        fcMappingList.add(new FlashCopyRelationship(resMap));
      }

      return new FCMapQueryResult(null, null,
          fcMappingList
              .toArray(new FlashCopyRelationship[fcMappingList.size()]));

    } catch (CommandFailedException e) {
      return new FCMapQueryResult(e.getMessageIdentifier(), e.getMessage(),
          new FlashCopyRelationship[0]);
    }
  }

  @Override
  public String getCommandName() {
    return "lsfcmap";
  }

}
