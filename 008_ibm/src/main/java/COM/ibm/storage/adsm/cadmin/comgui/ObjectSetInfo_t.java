/*
 * Plain package-private record of one object set's descriptive fields, such as node, owner, type,
 * retention and generation date.
 */
package COM.ibm.storage.adsm.cadmin.comgui;

import java.util.Date;

public class ObjectSetInfo_t
{
  String nodeName;
  String platform;
  String domain;
  String owner;
  String objectSetName;
  short objectSetType;
  short tocExists;
  String fsNameList;
  String description;
  String command;
  String langAttr;
  int retention;
  Date generationDate;
}
