/*
 * Describes one suggested task by id, type and severity. Its title and description texts are not
 * read from fields; they are looked up each time in the Monitor message bundle. The lookup key is
 * derived from the task type, the session's effective locale is used, and "-" is passed as the
 * default.
 */
package com.ibm.gem.cache.resource;

import com.ibm.evo.json.JSONAble;
import com.ibm.evo.json.annotations.JSONSerializable;
import com.ibm.evo.util.UserSession;
import com.ibm.gem.msg.GemBundles;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;

import java.util.Locale;

public class SuggestedTask
    extends JSONAble {
  private static final long serialVersionUID = 1L;

  private static final GemLogger log = GemLogUtilities.getGemLogger();

  @JSONSerializable
  private Integer id;

  @JSONSerializable
  private Severity severity;

  @JSONSerializable
  private SuggestedTaskType suggestedTaskType;

  @JSONSerializable
  private String title;

  @JSONSerializable
  private String description;

  @JSONSerializable
  private String longDescription;

  /**
   * Lets a parameter produce its own text for a given locale, so text can be rendered per user
   * locale.
   */
  public static interface TextualizableSEParameter {
    String textualize(
        Locale locale);
  }

  public enum Severity {
    unknown, error, warning, info
  };

  /**
   * Every new task starts with severity info; setSeverity is the only way to change it.
   */
  public SuggestedTask(
      int taskId,
      SuggestedTaskType suggestedTaskType) {
    this.id = taskId;
    this.suggestedTaskType = suggestedTaskType;
    this.severity = Severity.info;
  }

  /**
   * Leaves out the texts and keeps a trailing separator, for example "{id = 1, type = take_survey,
   * severity = info, }".
   */
  public String toString() {
    StringBuffer buffer = new StringBuffer("{");
    buffer.append("id = " + id + ", ");
    buffer.append("type = " + suggestedTaskType + ", ");
    buffer.append("severity = " + severity + ", ");
    buffer.append("}");
    return buffer.toString();
  }

  public Integer getId() {
    return id;
  }

  public void setId(
      Integer id) {
    this.id = id;
  }

  /**
   * @return the severity
   */
  public Severity getSeverity() {
    return severity;
  }

  /**
   * @param severity
   *          the severity to set
   */
  public void setSeverity(
      Severity severity) {
    this.severity = severity;
  }

  public void setSuggestedTaskType(
      SuggestedTaskType suggestedTaskType) {
    this.suggestedTaskType = suggestedTaskType;
  }

  /**
   * The enum constant name is used in the key, so take_survey becomes "systemevent.take_survey"; a
   * null type gives "systemevent.null".
   */
  private String getSuggestedTaskTypeTextKey() {
    return "systemevent." + suggestedTaskType;
  }

  public String getSuggestedTaskTypeText(
      Locale locale) {
    return GemBundles.getStringWithDefault(GemBundles.Monitor,
        locale,
        getSuggestedTaskTypeTextKey(),
        "-");
  }

  public String getTitle() {
    // Resolved again on each call with the current session locale, so the result can change
    // between sessions.
    return getSuggestedTaskTypeText(UserSession.getEffectiveLocale());
  }

  public SuggestedTaskType getSuggestedTaskType() {
    return suggestedTaskType;
  }

  public String getDescriptionText(
      Locale locale) {
    // Adds ".desc" to the type key, for example "systemevent.take_survey.desc", with "-" as the
    // default.
    return GemBundles.getStringWithDefault(GemBundles.Monitor,
        locale,
        getSuggestedTaskTypeTextKey() + ".desc",
        "-");
  }

  public String getDescription() {
    return getDescriptionText(UserSession.getEffectiveLocale());
  }

  public String getLongDescriptionText(
      Locale locale) {
    // Adds ".longDesc" to the type key, for example "systemevent.take_survey.longDesc".
    return GemBundles.getStringWithDefault(GemBundles.Monitor,
        locale,
        getSuggestedTaskTypeTextKey() + ".longDesc",
        "-");
  }

  public String getLongDescription() {
    return getLongDescriptionText(UserSession.getEffectiveLocale());
  }
}
