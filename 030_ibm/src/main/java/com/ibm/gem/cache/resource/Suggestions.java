/*
 * A cached resource that holds one flag saying whether suggestions are turned on. The static
 * fromNISuggestion maps a boolean to the show or hidden state without reading any instance. clone
 * makes a field copy, and no reference object is ever built for this resource.
 */
package com.ibm.gem.cache.resource;

import com.ibm.evo.json.annotations.JSONSerializable;
import com.ibm.gem.cache.DSDeepCloneable;
import com.ibm.gem.cache.DSReference;
import com.ibm.gem.cache.DSResource;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;

public class Suggestions
    extends DSResource
    implements DSDeepCloneable {

  private static final long serialVersionUID = 1L;

  private static final GemLogger log = GemLogUtilities.getGemLogger();
  private static final String CLASSNAME = Suggestions.class.toString();

  public enum SuggestionState {
    show, hidden
  }

  @JSONSerializable
  private boolean suggestions = false;

  public Suggestions(
      boolean suggestions) {
    this.suggestions = suggestions;
  }

  public boolean getSuggestions() {
    return suggestions;
  }

  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("suggestions=");
    builder.append(suggestions);

    return builder.toString();
  }

  /**
   * true gives show and false gives hidden.
   */
  public static SuggestionState fromNISuggestion(
      boolean value) {

    if (value) {
      return SuggestionState.show;
    } else {
      return SuggestionState.hidden;
    }
  }

  /**
   * Synchronized so the copy is taken under this object's lock. objectClone is still null if
   * throwUnexpectedError returns instead of throwing.
   */
  public synchronized Object clone() {
    Suggestions objectClone = null;
    try {
      objectClone = (Suggestions) super.clone();
    } catch (CloneNotSupportedException cnse) {
      // Should never get this error
      log.throwUnexpectedError(CLASSNAME,
          "clone()",
          "Error in cloning DefaultLogoutTime object",
          cnse);
    }
    return objectClone;
  }

  protected DSReference constructReference() {
    // Should never return a reference
    return null;
  }

}
