/*
 * A bean holding six string parts of a distinguished-name entry: common name, organisational unit,
 * organisation, locality, state and country. Each setter stores its value and notifies registered
 * listeners. Each getter turns a null value into an empty string before returning it.
 */
package COM.ibm.storage.widgets;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

public class RDNInfo {
  /**
   * Not serialized with the object. Listeners registered with addPropertyChangeListener receive
   * the events the setters fire.
   */
  protected transient PropertyChangeSupport propertyChange = new PropertyChangeSupport((java.lang.Object) this);
  /**
   * Every field starts as an empty string. A field can become null only through its setter.
   */
  String fieldCommonName = "";
  String fieldOrgUnit = "";
  String fieldOrg = "";
  String fieldLocality = "";
  String fieldState = "";
  String fieldCountry = "";

  public synchronized void addPropertyChangeListener(PropertyChangeListener listener) {
    this.propertyChange.addPropertyChangeListener(listener);
  }

  public byte[] emit() {
    return null;
  }

  public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
    this.propertyChange.firePropertyChange(propertyName, oldValue, newValue);
  }

  /**
   * When a setter has stored null, this stores and returns a new empty string. For example, after
   * setCommonName(null), getCommonName() returns "" without firing an event.
   */
  public String getCommonName() {
    if (this.fieldCommonName == null) {
      try {
        this.fieldCommonName = new String();
      } catch (Throwable exc) {
        System.err.println("Exception creating commonName property.");
      };
    };
    return this.fieldCommonName;
  }

  public String getCountry() {
    if (this.fieldCountry == null) {
      try {
        this.fieldCountry = new String();
      } catch (Throwable exc) {
        System.err.println("Exception creating country property.");
      };
    };
    return this.fieldCountry;
  }

  public String getLocality() {
    if (this.fieldLocality == null) {
      try {
        this.fieldLocality = new String();
      } catch (Throwable exc) {
        System.err.println("Exception creating locality property.");
      };
    };
    return this.fieldLocality;
  }

  public String getOrg() {
    if (this.fieldOrg == null) {
      try {
        this.fieldOrg = new String();
      } catch (Throwable exc) {
        System.err.println("Exception creating org property.");
      };
    };
    return this.fieldOrg;
  }

  public String getOrgUnit() {
    if (this.fieldOrgUnit == null) {
      try {
        this.fieldOrgUnit = new String();
      } catch (Throwable exc) {
        System.err.println("Exception creating orgUnit property.");
      };
    };
    return this.fieldOrgUnit;
  }

  public String getState() {
    if (this.fieldState == null) {
      try {
        this.fieldState = new String();
      } catch (Throwable exc) {
        System.err.println("Exception creating state property.");
      };
    };
    return this.fieldState;
  }

  public void parse(byte[] bytes) {
  }

  public synchronized void removePropertyChangeListener(PropertyChangeListener listener) {
    this.propertyChange.removePropertyChangeListener(listener);
  }

  /**
   * Stores the value as given, null included, then fires "commonName" with the old and new values.
   * PropertyChangeSupport sends no event when the two values are equal and non-null.
   */
  public void setCommonName(String commonName) {
    String old;
    old = this.fieldCommonName;
    this.fieldCommonName = commonName;
    firePropertyChange("commonName", old, commonName);
  }

  /**
   * Follows the same pattern under the property name "country".
   */
  public void setCountry(String country) {
    String old;
    old = this.fieldCountry;
    this.fieldCountry = country;
    firePropertyChange("country", old, country);
  }

  /**
   * Follows the same pattern under the property name "locality".
   */
  public void setLocality(String locality) {
    String old;
    old = this.fieldLocality;
    this.fieldLocality = locality;
    firePropertyChange("locality", old, locality);
  }

  public void setOrg(String org) {
    String old;
    old = this.fieldOrg;
    this.fieldOrg = org;
    firePropertyChange("org", old, org);
  }

  public void setOrgUnit(String orgUnit) {
    String old;
    old = this.fieldOrgUnit;
    this.fieldOrgUnit = orgUnit;
    firePropertyChange("orgUnit", old, orgUnit);
  }

  /**
   * Follows the same pattern under the property name "state".
   */
  public void setState(String state) {
    String old;
    old = this.fieldState;
    this.fieldState = state;
    firePropertyChange("state", old, state);
  }
}
