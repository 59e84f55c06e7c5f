/*
 * An AWT form that binds six text fields to one JDBCDatabaseParms bean, copying each edit both
 * ways. Typing fires textValueChanged, which routes the edited field to its connNSetTarget method,
 * and that method writes the text into the bean. A change event from the bean reaches
 * propertyChange, which routes the property name to the matching connNSetSource method, and that
 * method writes the value back into the field. Each field/property pair has its own Aligning flag,
 * which is raised during a copy so that the reverse copy it may trigger does nothing. Only the
 * no-argument constructor builds the components and wires these listeners.
 */
package COM.ibm.storage.widgets;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Label;
import java.awt.LayoutManager;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

public class JDBCDatabaseParmsPanel extends Panel implements TextListener, PropertyChangeListener {
  /**
   * One guard flag per binding: conn0 is the classpath, conn1 the driver, conn2 the URL, conn3 the
   * userid, conn4 the password and conn16 the schema. A flag is true only while that binding's
   * copy is running.
   */
  private boolean ivjConn0Aligning = false;
  private boolean ivjConn16Aligning = false;
  private boolean ivjConn1Aligning = false;
  private boolean ivjConn2Aligning = false;
  private boolean ivjConn3Aligning = false;
  private boolean ivjConn4Aligning = false;
  private TextField ivjDatabaseAccessClasspathTextField = null;
  private TextField ivjDatabaseDriverTextField = null;
  /**
   * Created lazily by getdatabaseParms. This panel registers as its listener, so values set on it
   * from elsewhere also show up in the fields.
   */
  private JDBCDatabaseParms ivjdatabaseParms = null;
  private TextField ivjDatabasePasswordTextField = null;
  private TextField ivjDatabaseSchemaTextField = null;
  private TextField ivjDatabaseURLTextField = null;
  private TextField ivjDatabaseUseridTextField = null;
  private Label ivjLabel21111 = null;
  private Label ivjLabel3 = null;
  private Label ivjLabel4 = null;
  private Label ivjLabel41 = null;
  private Label ivjLabel411 = null;
  private Label ivjLabel4111 = null;
  /**
   * Listener list for this panel's own properties. Only the public firePropertyChange method feeds
   * it, and it is transient, so it is not serialized with the panel.
   */
  protected transient PropertyChangeSupport propertyChange = new PropertyChangeSupport((java.lang.Object) this);

  public JDBCDatabaseParmsPanel() {
    initialize();
  }

  /**
   * Unlike the no-argument constructor, this one never calls initialize. The panel gets no fields
   * and no bindings until a getter creates them, and no listeners are ever registered.
   */
  public JDBCDatabaseParmsPanel(LayoutManager layout) {
    super(layout);
  }

  public synchronized void addPropertyChangeListener(PropertyChangeListener listener) {
    this.propertyChange.addPropertyChangeListener(listener);
  }

  /**
   * Copies the bean's classpath into its field. The flag check makes the call a no-op when it
   * re-enters during a copy already running for this binding.
   */
  private void conn0SetSource() {
    try {
      if (!this.ivjConn0Aligning) {
        this.ivjConn0Aligning = true;

        this.getDatabaseAccessClasspathTextField().setText(getdatabaseParms().getDatabaseAccessClasspath());
        this.ivjConn0Aligning = false;
      };
    } catch (Throwable ivjExc) {
      // The flag is cleared on failure too; otherwise one exception would leave the binding
      // blocked for good.
      this.ivjConn0Aligning = false;
      handleException(ivjExc);
    };
  }

  /**
   * Copies the field text into the bean. If the setter fires databaseAccessClasspath back at this
   * panel, conn0SetSource sees the raised flag and skips it.
   */
  private void conn0SetTarget() {
    try {
      if (!this.ivjConn0Aligning) {
        this.ivjConn0Aligning = true;

        getdatabaseParms().setDatabaseAccessClasspath(this.getDatabaseAccessClasspathTextField().getText());
        this.ivjConn0Aligning = false;
      };
    } catch (Throwable ivjExc) {
      this.ivjConn0Aligning = false;
      handleException(ivjExc);
    };
  }

  /**
   * The schema binding follows the same guarded pattern as the others, keyed by the conn16 flag.
   */
  private void conn16SetSource() {
    try {
      if (!this.ivjConn16Aligning) {
        this.ivjConn16Aligning = true;

        this.getDatabaseSchemaTextField().setText(getdatabaseParms().getDatabaseSchema());
        this.ivjConn16Aligning = false;
      };
    } catch (Throwable ivjExc) {
      this.ivjConn16Aligning = false;
      handleException(ivjExc);
    };
  }

  private void conn16SetTarget() {
    try {
      if (!this.ivjConn16Aligning) {
        this.ivjConn16Aligning = true;

        getdatabaseParms().setDatabaseSchema(this.getDatabaseSchemaTextField().getText());
        this.ivjConn16Aligning = false;
      };
    } catch (Throwable ivjExc) {
      this.ivjConn16Aligning = false;
      handleException(ivjExc);
    };
  }

  /**
   * Copies the bean's driver value into the driver field.
   */
  private void conn1SetSource() {
    try {
      if (!this.ivjConn1Aligning) {
        this.ivjConn1Aligning = true;

        this.getDatabaseDriverTextField().setText(getdatabaseParms().getDatabaseDriver());
        this.ivjConn1Aligning = false;
      };
    } catch (Throwable ivjExc) {
      this.ivjConn1Aligning = false;
      handleException(ivjExc);
    };
  }

  private void conn1SetTarget() {
    try {
      if (!this.ivjConn1Aligning) {
        this.ivjConn1Aligning = true;

        getdatabaseParms().setDatabaseDriver(this.getDatabaseDriverTextField().getText());
        this.ivjConn1Aligning = false;
      };
    } catch (Throwable ivjExc) {
      this.ivjConn1Aligning = false;
      handleException(ivjExc);
    };
  }

  /**
   * Copies the bean's URL value into the URL field.
   */
  private void conn2SetSource() {
    try {
      if (!this.ivjConn2Aligning) {
        this.ivjConn2Aligning = true;

        this.getDatabaseURLTextField().setText(getdatabaseParms().getDatabaseURL());
        this.ivjConn2Aligning = false;
      };
    } catch (Throwable ivjExc) {
      this.ivjConn2Aligning = false;
      handleException(ivjExc);
    };
  }

  private void conn2SetTarget() {
    try {
      if (!this.ivjConn2Aligning) {
        this.ivjConn2Aligning = true;

        getdatabaseParms().setDatabaseURL(this.getDatabaseURLTextField().getText());
        this.ivjConn2Aligning = false;
      };
    } catch (Throwable ivjExc) {
      this.ivjConn2Aligning = false;
      handleException(ivjExc);
    };
  }

  /**
   * Copies the bean's userid value into the userid field.
   */
  private void conn3SetSource() {
    try {
      if (!this.ivjConn3Aligning) {
        this.ivjConn3Aligning = true;

        this.getDatabaseUseridTextField().setText(getdatabaseParms().getDatabaseUserid());
        this.ivjConn3Aligning = false;
      };
    } catch (Throwable ivjExc) {
      this.ivjConn3Aligning = false;
      handleException(ivjExc);
    };
  }

  private void conn3SetTarget() {
    try {
      if (!this.ivjConn3Aligning) {
        this.ivjConn3Aligning = true;

        getdatabaseParms().setDatabaseUserid(this.getDatabaseUseridTextField().getText());
        this.ivjConn3Aligning = false;
      };
    } catch (Throwable ivjExc) {
      this.ivjConn3Aligning = false;
      handleException(ivjExc);
    };
  }

  /**
   * Copies the bean's password into the password field. The field shows it masked with '*'
   * characters.
   */
  private void conn4SetSource() {
    try {
      if (!this.ivjConn4Aligning) {
        this.ivjConn4Aligning = true;

        this.getDatabasePasswordTextField().setText(getdatabaseParms().getDatabasePassword());
        this.ivjConn4Aligning = false;
      };
    } catch (Throwable ivjExc) {
      this.ivjConn4Aligning = false;
      handleException(ivjExc);
    };
  }

  /**
   * Copies the password field text into the bean. For the same edit, textValueChanged then calls
   * conn6.
   */
  private void conn4SetTarget() {
    try {
      if (!this.ivjConn4Aligning) {
        this.ivjConn4Aligning = true;

        getdatabaseParms().setDatabasePassword(this.getDatabasePasswordTextField().getText());
        this.ivjConn4Aligning = false;
      };
    } catch (Throwable ivjExc) {
      this.ivjConn4Aligning = false;
      handleException(ivjExc);
    };
  }

  /**
   * Runs only for edits to the password field, right after conn4SetTarget.
   */
  private void conn6(TextEvent event) {
    try {
      // A typed password is plain text, so it is no longer marked as encrypted
      getdatabaseParms().setPasswordEncrypted(false);
    } catch (Throwable ivjExc) {
      handleException(ivjExc);
    };
  }

  public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
    this.propertyChange.firePropertyChange(propertyName, oldValue, newValue);
  }

  /**
   * Every component getter builds its component on first call and then returns the cached one.
   * Identity checks in textValueChanged depend on this, because they compare event sources to the
   * getter's result.
   */
  private TextField getDatabaseAccessClasspathTextField() {
    if (this.ivjDatabaseAccessClasspathTextField == null) {
      try {
        this.ivjDatabaseAccessClasspathTextField = new TextField();
        this.ivjDatabaseAccessClasspathTextField.setName("DatabaseAccessClasspathTextField");
        // The layout is null, so these bounds are absolute pixel positions inside the 472x228
        // panel.
        this.ivjDatabaseAccessClasspathTextField.setBounds(227, 19, 218, 25);
      } catch (Throwable ivjExc) {
        handleException(ivjExc);
      };
    };
    return this.ivjDatabaseAccessClasspathTextField;
  }

  private TextField getDatabaseDriverTextField() {
    if (this.ivjDatabaseDriverTextField == null) {
      try {
        this.ivjDatabaseDriverTextField = new TextField();
        this.ivjDatabaseDriverTextField.setName("DatabaseDriverTextField");
        this.ivjDatabaseDriverTextField.setBounds(141, 51, 306, 25);
      } catch (Throwable ivjExc) {
        handleException(ivjExc);
      };
    };
    return this.ivjDatabaseDriverTextField;
  }

  /**
   * Creates the bean on first use and returns the same one after that. If its constructor throws,
   * the field stays null, null is returned, and the next call tries again.
   */
  public JDBCDatabaseParms getdatabaseParms() {
    if (this.ivjdatabaseParms == null) {
      try {
        this.ivjdatabaseParms = new JDBCDatabaseParms();
      } catch (Throwable ivjExc) {
        handleException(ivjExc);
      };
    };
    return this.ivjdatabaseParms;
  }

  /**
   * A public alias with different capitalisation that returns the same bean.
   */
  public JDBCDatabaseParms getDatabaseParms() {
    return this.getdatabaseParms();
  }

  private TextField getDatabasePasswordTextField() {
    if (this.ivjDatabasePasswordTextField == null) {
      try {
        this.ivjDatabasePasswordTextField = new TextField();
        this.ivjDatabasePasswordTextField.setName("DatabasePasswordTextField");
        this.ivjDatabasePasswordTextField.setEchoChar('*');
        this.ivjDatabasePasswordTextField.setBounds(141, 136, 153, 27);
      } catch (Throwable ivjExc) {
        handleException(ivjExc);
      };
    };
    return this.ivjDatabasePasswordTextField;
  }

  private TextField getDatabaseSchemaTextField() {
    if (this.ivjDatabaseSchemaTextField == null) {
      try {
        this.ivjDatabaseSchemaTextField = new TextField();
        this.ivjDatabaseSchemaTextField.setName("DatabaseSchemaTextField");
        this.ivjDatabaseSchemaTextField.setBounds(141, 164, 153, 27);
      } catch (Throwable ivjExc) {
        handleException(ivjExc);
      };
    };
    return this.ivjDatabaseSchemaTextField;
  }

  private TextField getDatabaseURLTextField() {
    if (this.ivjDatabaseURLTextField == null) {
      try {
        this.ivjDatabaseURLTextField = new TextField();
        this.ivjDatabaseURLTextField.setName("DatabaseURLTextField");
        this.ivjDatabaseURLTextField.setBounds(141, 80, 153, 27);
      } catch (Throwable ivjExc) {
        handleException(ivjExc);
      };
    };
    return this.ivjDatabaseURLTextField;
  }

  private TextField getDatabaseUseridTextField() {
    if (this.ivjDatabaseUseridTextField == null) {
      try {
        this.ivjDatabaseUseridTextField = new TextField();
        this.ivjDatabaseUseridTextField.setName("DatabaseUseridTextField");
        this.ivjDatabaseUseridTextField.setBounds(141, 107, 153, 27);
      } catch (Throwable ivjExc) {
        handleException(ivjExc);
      };
    };
    return this.ivjDatabaseUseridTextField;
  }

  private Label getLabel21111() {
    if (this.ivjLabel21111 == null) {
      try {
        this.ivjLabel21111 = new Label();
        this.ivjLabel21111.setName("Label21111");
        this.ivjLabel21111.setText("Database access classpath:");
        this.ivjLabel21111.setBounds(20, 23, 236, 23);
      } catch (Throwable ivjExc) {
        handleException(ivjExc);
      };
    };
    return this.ivjLabel21111;
  }

  private Label getLabel3() {
    if (this.ivjLabel3 == null) {
      try {
        this.ivjLabel3 = new Label();
        this.ivjLabel3.setName("Label3");
        this.ivjLabel3.setText("Database driver");
        this.ivjLabel3.setBounds(20, 48, 101, 33);
      } catch (Throwable ivjExc) {
        handleException(ivjExc);
      };
    };
    return this.ivjLabel3;
  }

  private Label getLabel4() {
    if (this.ivjLabel4 == null) {
      try {
        this.ivjLabel4 = new Label();
        this.ivjLabel4.setName("Label4");
        this.ivjLabel4.setText("Database URL");
        this.ivjLabel4.setBounds(18, 80, 80, 27);
      } catch (Throwable ivjExc) {
        handleException(ivjExc);
      };
    };
    return this.ivjLabel4;
  }

  private Label getLabel41() {
    if (this.ivjLabel41 == null) {
      try {
        this.ivjLabel41 = new Label();
        this.ivjLabel41.setName("Label41");
        this.ivjLabel41.setText("Database userid:");
        this.ivjLabel41.setBounds(18, 107, 100, 26);
      } catch (Throwable ivjExc) {
        handleException(ivjExc);
      };
    };
    return this.ivjLabel41;
  }

  private Label getLabel411() {
    if (this.ivjLabel411 == null) {
      try {
        this.ivjLabel411 = new Label();
        this.ivjLabel411.setName("Label411");
        this.ivjLabel411.setText("Database password:");
        this.ivjLabel411.setBounds(18, 136, 115, 26);
      } catch (Throwable ivjExc) {
        handleException(ivjExc);
      };
    };
    return this.ivjLabel411;
  }

  private Label getLabel4111() {
    if (this.ivjLabel4111 == null) {
      try {
        this.ivjLabel4111 = new Label();
        this.ivjLabel4111.setName("Label4111");
        this.ivjLabel4111.setText("Database schema");
        this.ivjLabel4111.setBounds(18, 166, 115, 26);
      } catch (Throwable ivjExc) {
        handleException(ivjExc);
      };
    };
    return this.ivjLabel4111;
  }

  /**
   * Every catch block in this class passes its Throwable here and then continues normally. The
   * body is empty.
   */
  private void handleException(Throwable exception) {
  }

  /**
   * Registers this panel as text listener on all six fields and as property listener on the bean.
   * It then pushes each field into the bean.
   */
  private void initConnections() {
    this.getDatabaseAccessClasspathTextField().addTextListener((java.awt.event.TextListener) this);
    // This registration also creates the bean, so the bean exists before any SetTarget call.
    this.getdatabaseParms().addPropertyChangeListener((java.beans.PropertyChangeListener) this);
    this.getDatabaseDriverTextField().addTextListener((java.awt.event.TextListener) this);
    this.getDatabaseURLTextField().addTextListener((java.awt.event.TextListener) this);
    this.getDatabaseUseridTextField().addTextListener((java.awt.event.TextListener) this);
    this.getDatabasePasswordTextField().addTextListener((java.awt.event.TextListener) this);
    this.getDatabaseSchemaTextField().addTextListener((java.awt.event.TextListener) this);
    // The fields were just created with no text, so these calls set all six bean properties to
    // empty strings. Any values the new bean held are replaced.
    conn0SetTarget();
    conn1SetTarget();
    conn2SetTarget();
    conn3SetTarget();
    conn4SetTarget();
    conn16SetTarget();
  }

  /**
   * Builds the panel: adds every component under its own name, then wires the bindings. Fields
   * must exist before initConnections attaches listeners to them, but creation order does not
   * matter, since each getter builds its component on demand.
   */
  private void initialize() {
    this.setName("JDBCDatabaseParmsPanel");
    this.setName("JDBCDatabaseParmsPanel");
    setLayout(null);
    this.setSize(472, 228);
    this.add(this.getLabel4111(), this.getLabel4111().getName());
    this.add(this.getDatabaseAccessClasspathTextField(), this.getDatabaseAccessClasspathTextField().getName());
    this.add(this.getDatabaseDriverTextField(), this.getDatabaseDriverTextField().getName());
    this.add(this.getDatabaseURLTextField(), this.getDatabaseURLTextField().getName());
    this.add(this.getDatabaseUseridTextField(), this.getDatabaseUseridTextField().getName());
    this.add(this.getDatabasePasswordTextField(), this.getDatabasePasswordTextField().getName());
    this.add(this.getLabel411(), this.getLabel411().getName());
    this.add(this.getLabel41(), this.getLabel41().getName());
    this.add(this.getLabel4(), this.getLabel4().getName());
    this.add(this.getLabel3(), this.getLabel3().getName());
    this.add(this.getLabel21111(), this.getLabel21111().getName());
    this.add(this.getDatabaseSchemaTextField(), this.getDatabaseSchemaTextField().getName());
    initConnections();
  }

  /**
   * Shows the panel in a window on its own.
   */
  public static void main(String[] args) {
    try {
      Frame aFrame;
      try {
        // Tries to create the named frame class by reflection. Any failure, such as the class
        // being absent, falls back to a plain Frame.
        Class aFrameClass = Class.forName("uvm.abt.edit.TestFrame");
        aFrame = (Frame) aFrameClass.newInstance();
      } catch (Throwable exception) {
        aFrame = new Frame();
      };
      Component aJDBCDatabaseParmsPanel;
      aJDBCDatabaseParmsPanel = new JDBCDatabaseParmsPanel();
      aFrame.add("Center", aJDBCDatabaseParmsPanel);
      // The frame takes the panel's initial 472x228 size.
      aFrame.setSize(aJDBCDatabaseParmsPanel.getSize());
      aFrame.setVisible(true);
    } catch (Throwable exception) {
      // Any failure while building or showing the window prints this fixed line and discards the
      // exception.
      System.err.println("Exception occurred in main() of java.awt.Panel");
    }
  }

  /**
   * Only events whose source is this panel's own bean are handled. The property name picks the one
   * field to refresh, and unknown names are ignored. For example, a "databaseURL" event runs
   * conn2SetSource, which puts the bean's new URL into the URL field.
   */
  public void propertyChange(PropertyChangeEvent evt) {
    if (evt.getSource() == this.getdatabaseParms() && (evt.getPropertyName().equals("databaseAccessClasspath"))) {
      conn0SetSource();
    };
    if (evt.getSource() == this.getdatabaseParms() && (evt.getPropertyName().equals("databaseDriver"))) {
      conn1SetSource();
    };
    if (evt.getSource() == this.getdatabaseParms() && (evt.getPropertyName().equals("databaseURL"))) {
      conn2SetSource();
    };
    if (evt.getSource() == this.getdatabaseParms() && (evt.getPropertyName().equals("databaseUserid"))) {
      conn3SetSource();
    };
    if (evt.getSource() == this.getdatabaseParms() && (evt.getPropertyName().equals("databasePassword"))) {
      conn4SetSource();
    };
    if (evt.getSource() == this.getdatabaseParms() && (evt.getPropertyName().equals("databaseSchema"))) {
      conn16SetSource();
    };
  }

  public synchronized void removePropertyChangeListener(PropertyChangeListener listener) {
    this.propertyChange.removePropertyChangeListener(listener);
  }

  /**
   * Each event is matched by identity to exactly one field. For the password field two actions run
   * in order: the text is stored, then the encrypted flag is cleared.
   */
  public void textValueChanged(TextEvent event) {
    if (event.getSource() == this.getDatabaseAccessClasspathTextField()) {
      conn0SetTarget();
    };
    if (event.getSource() == this.getDatabaseDriverTextField()) {
      conn1SetTarget();
    };
    if (event.getSource() == this.getDatabaseURLTextField()) {
      conn2SetTarget();
    };
    if (event.getSource() == this.getDatabaseUseridTextField()) {
      conn3SetTarget();
    };
    if (event.getSource() == this.getDatabasePasswordTextField()) {
      conn4SetTarget();
    };
    if (event.getSource() == this.getDatabasePasswordTextField()) {
      conn6(event);
    };
    if (event.getSource() == this.getDatabaseSchemaTextField()) {
      conn16SetTarget();
    };
  }
}
