package com.ibm.storage.console.ess.cfg.essunits;

/**
 * Generic Option bean that represents a general configuration option.
 * It is associated with a display label and an id that can be used also to
 * create the message bundle key.
 */

public class GenericOptionBean implements Comparable {

  /**
   * Constructor.
   * Assigns the given arguments to the respective instance variables.
   * 
   * @param label
   *          The name of the configuration
   * @param id
   *          The id of the configuration
   */
  public GenericOptionBean(Comparable id, String label) {

    // The label is stored as given; getLabel still falls back to the id when it is null or blank
    // and the fallback is on.
    this.label = label;
    this.id = id;

  }

  /**
   * Constructor.
   * Assigns the given argument to the id and uses its string form as label.
   * 
   * @param id
   *          The id of the configuration
   */
  public GenericOptionBean(Comparable id) {
    /** If the id is not null assign the id name to label */
    if (id != null) {
      // A null id leaves the label at its default empty string.
      this.label = id.toString();
    }
    
    this.id = id;

  }  
  /**
   * Constructor.
   * Assigns the given arguments to the respective instance variables.
   * 
   * @param label
   *          The name of the configuration
   * @param keyForLocalization
   *          If the label is empty then get the label from the localized message. 
   *          The key for localization.
   * @param id
   *          The id of the configuration
   */
  public GenericOptionBean(Comparable id, String label, String keyForLocalization) {

    this.label = label;
    this.keyForLocalization = keyForLocalization;
    this.id = id;

  }  
  
  /**
   * Method to set the config id.
   * 
   * @param id
   *          The id of the config.
   */
  public void setId(Comparable id) {
    this.id = id;
  }

  /**
   * Returns the id of the config.
   * 
   * @return the id of the config.
   */
  public Comparable getId() {
    return id;
  }
  
  /**
   * Returns a String containing information about the config.
   * 
   * @return a string with information about the config.
   */
  public String getInfo() {
    String result = "";
    StringBuffer sb = new StringBuffer();
    sb.append("GenericOptionBean : ");
    sb.append("label = " + this.getLabel());
    // Expects a non-null id, since toString is called on it directly.
    sb.append(", id = " + id.toString());
    sb.append(", keyForLocalization = " + keyForLocalization);
    sb.append(", useIdAsLabel = " + useIdAsLabelIfEmpty);
    
    result = sb.toString();
    
    return result;
  }
  
  /**
   * Sets the key to use to localize the label.
   * 
   * @param key
   *            The key to use for  the localization
   */
  public void setKeyForLocalization(String key) {
    this.keyForLocalization = key;

  }
  
  /**
   * Gets the key to use to localize the label.
   * 
   * @return key
   *            The key to use for the localization
   */
  public String getKeyForLocalization() {
    return keyForLocalization;
  }  
   
  /**
   * Sets the label for this GenericOptionBean object.
   * 
   * @param label
   *          The name of the configuration
   */
  public void setLabel(String label) {
    this.label = label;
  }

  /**
   * Returns the label.
   * 
   * @return the label of this connection.
   */
  public String getLabel() {
    // The label is returned when it has non-whitespace text, or when the fallback is off (then
    // even null). Otherwise the id string, else "". Label "  " with id 12 gives "12".
    if ((null != label && label.trim().length() != 0) || !useIdAsLabelIfEmpty) {
      return label;
    }
    if (id != null) {
      return id.toString();
    }
    return "";
  }
  
  /**
   * Sets whether the helper should use as label the id of because the
   * label is empty or null.
   * 
   * @param useIdAsLabelIfEmpty
   *          Whether to use the id as label when the label is empty
   */
  public void setUseIdAsLabelIfEmpty(boolean useIdAsLabelIfEmpty) {
    this.useIdAsLabelIfEmpty = useIdAsLabelIfEmpty;
  }  
    
  /**
   * Whether the helper should use as label the id of the label
   * is null or empty.
   * 
   * @return true if the id of the label is used as label because the 
   * actual value of the label is null or empty.
   */
  public boolean isUseIdAsLabelIfEmpty() {
    return useIdAsLabelIfEmpty;
  }  

  /*
   * (non-Javadoc)
   * 
   * @see java.lang.Comparable#compareTo(java.lang.Object)
   */
  public int compareTo(Object obj) {
    // Returns -1 when obj is not a GenericOptionBean or its id is null. Otherwise the ids are
    // compared, so this id must be non-null and comparable to the other.
    int result = -1;
    if (obj != null && obj instanceof GenericOptionBean) {
      GenericOptionBean identifyObj = (GenericOptionBean) obj;
      if (identifyObj.getId() != null) {
        result = this.id.compareTo(identifyObj.getId());
      }
    }
    return result;
  }

  /**
   * Method toString
   * 
   * Returns the String representation of the connection.
   */
  public String toString() {
    // Display text is the resolved label, so entries with a blank label show their id.
    return getLabel();
  }  
  // Instance variables
  protected Comparable id = null;
  protected String keyForLocalization = "";
  protected String label = "";
  protected boolean useIdAsLabelIfEmpty = true;
}
