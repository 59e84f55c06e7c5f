package COM.ibm.storage.widgets;

/**
 * Holds database connection settings as bound properties. The setters store any value, null
 * included, without checks, and fire old and new values.
 */
public class JDBCDatabaseParms {
	String fieldDatabaseAccessClasspath = "";
	protected transient java.beans.PropertyChangeSupport propertyChange = new java.beans.PropertyChangeSupport(this);
	String fieldDatabaseDriver = "";
	String fieldDatabaseURL = "";
	String fieldDatabaseUserid = "";
	/**
	 * This class neither encrypts nor checks the password; passwordEncrypted only records what the
	 * caller sets.
	 */
	String fieldDatabasePassword = "";
	String fieldDatabaseSchema = "";
	boolean fieldPasswordEncrypted = false;
/**
 * @param listener java.beans.PropertyChangeListener
 */
public synchronized void addPropertyChangeListener(java.beans.PropertyChangeListener listener) {
	propertyChange.addPropertyChangeListener(listener);
}
/**
 * Public, so any caller can fire an event under any property name.
 */
public void firePropertyChange(final String propertyName, final Object oldValue, final Object newValue) {
	propertyChange.firePropertyChange(propertyName, oldValue, newValue);
}
/**
 * Return the databaseAccessClasspath property value.
 * @return String
 */
public String getDatabaseAccessClasspath() {
	// A null field reads back as "", stored silently. For example, setDatabaseURL(null) fires with
	// new value null, and a later getDatabaseURL() returns "" with no event.
	if (fieldDatabaseAccessClasspath == null) {
		try {
			fieldDatabaseAccessClasspath = new String();
		} catch (java.lang.Throwable exception) {
			System.err.println("Exception creating databaseAccessClasspath property.");
		}
	}
	return fieldDatabaseAccessClasspath;
}
/**
 * Return the databaseDriver property value.
 * @return String
 */
public String getDatabaseDriver() {
	if (fieldDatabaseDriver == null) {
		try {
			fieldDatabaseDriver = new String();
		} catch (java.lang.Throwable exception) {
			System.err.println("Exception creating databaseDriver property.");
		}
	}
	return fieldDatabaseDriver;
}
/**
 * Return the databasePassword property value.
 * @return String
 */
public String getDatabasePassword() {
	if (fieldDatabasePassword == null) {
		try {
			fieldDatabasePassword = new String();
		} catch (java.lang.Throwable exception) {
			System.err.println("Exception creating databasePassword property.");
		}
	}
	return fieldDatabasePassword;
}
/**
 * Return the databaseSchema property value.
 * @return String
 */
public String getDatabaseSchema() {
	if (fieldDatabaseSchema == null) {
		try {
			fieldDatabaseSchema = new String();
		} catch (java.lang.Throwable exception) {
			System.err.println("Exception creating databaseSchema property.");
		}
	}
	return fieldDatabaseSchema;
}
/**
 * Return the databaseURL property value.
 * @return String
 */
public String getDatabaseURL() {
	if (fieldDatabaseURL == null) {
		try {
			fieldDatabaseURL = new String();
		} catch (java.lang.Throwable exception) {
			System.err.println("Exception creating databaseURL property.");
		}
	}
	return fieldDatabaseURL;
}
/**
 * Return the databaseUserid property value.
 * @return String
 */
public String getDatabaseUserid() {
	if (fieldDatabaseUserid == null) {
		try {
			fieldDatabaseUserid = new String();
		} catch (java.lang.Throwable exception) {
			System.err.println("Exception creating databaseUserid property.");
		}
	}
	return fieldDatabaseUserid;
}
/**
 * Return the passwordEncrypted property value.
 * @return boolean
 */
public boolean getPasswordEncrypted() {
	return fieldPasswordEncrypted;
}
/**
 * @param listener java.beans.PropertyChangeListener
 */
public synchronized void removePropertyChangeListener(java.beans.PropertyChangeListener listener) {
	propertyChange.removePropertyChangeListener(listener);
}
/**
 * Set the DatabaseAccessClasspath property value.
 * @param field String
 */
public void setDatabaseAccessClasspath(String field) {
	String FieldDatabaseAccessClasspath = fieldDatabaseAccessClasspath;
	fieldDatabaseAccessClasspath = field;
	// PropertyChangeSupport fires nothing when old and new are equal and non-null, so setting the
	// same value again notifies no one.
	firePropertyChange("databaseAccessClasspath", FieldDatabaseAccessClasspath, field);
}
/**
 * Set the DatabaseDriver property value.
 * @param field String
 */
public void setDatabaseDriver(String field) {
	String FieldDatabaseDriver = fieldDatabaseDriver;
	fieldDatabaseDriver = field;
	firePropertyChange("databaseDriver", FieldDatabaseDriver, field);
}
/**
 * Set the DatabasePassword property value.
 * @param field String
 */
public void setDatabasePassword(String field) {
	String FieldDatabasePassword = fieldDatabasePassword;
	fieldDatabasePassword = field;
	firePropertyChange("databasePassword", FieldDatabasePassword, field);
}
/**
 * Set the DatabaseSchema property value.
 * @param field String
 */
public void setDatabaseSchema(String field) {
	String FieldDatabaseSchema = fieldDatabaseSchema;
	fieldDatabaseSchema = field;
	firePropertyChange("databaseSchema", FieldDatabaseSchema, field);
}
/**
 * Set the DatabaseURL property value.
 * @param field String
 */
public void setDatabaseURL(String field) {
	String FieldDatabaseURL = fieldDatabaseURL;
	fieldDatabaseURL = field;
	firePropertyChange("databaseURL", FieldDatabaseURL, field);
}
/**
 * Set the DatabaseUserid property value.
 * @param field String
 */
public void setDatabaseUserid(String field) {
	String FieldDatabaseUserid = fieldDatabaseUserid;
	fieldDatabaseUserid = field;
	firePropertyChange("databaseUserid", FieldDatabaseUserid, field);
}
/**
 * Set the PasswordEncrypted property value.
 * @param field boolean
 */
public void setPasswordEncrypted(boolean field) {
	boolean FieldPasswordEncrypted = fieldPasswordEncrypted;
	fieldPasswordEncrypted = field;
	// Wrapped because firePropertyChange takes objects. Equal booleans produce equal wrappers, so
	// no event fires.
	firePropertyChange("passwordEncrypted", new Boolean (FieldPasswordEncrypted), new Boolean (field));
}
}
