/*
 * Lists the kinds of suggested task, which are used to build message keys.
 */
package com.ibm.gem.cache.resource;

public enum SuggestedTaskType {
  unknown_suggested_task, take_survey
}
