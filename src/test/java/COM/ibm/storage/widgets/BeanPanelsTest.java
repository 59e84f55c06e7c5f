/*
 * Drives three AWT panels through their own main methods and checks the two-way binding between
 * text fields and bean properties. shownBy runs a main, flushes the event queue, finds the visible
 * frame holding just that panel, and records it so closeFrame disposes it after the test. child
 * finds a named direct child of the panel. Bean-to-field changes are asserted at once.
 * Field-to-bean changes are polled with await because they arrive through the event queue. The
 * class is skipped when no display is available.
 */
package COM.ibm.storage.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.Label;
import java.awt.TextField;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;

/**
 * Each sample main shows its panel in a frame; the panel copies field text into its bean and bean
 * property changes back into the fields. Needs a display (CI runs under xvfb-run).
 */
public class BeanPanelsTest {

    /**
     * Set by shownBy and disposed after each test, so frames from one test do not stay visible
     * into the next.
     */
    private Frame frame;

    @Before
    public void needDisplay() {
        // An assumption failure marks the tests as skipped rather than failed on a headless JVM.
        Assume.assumeFalse(GraphicsEnvironment.isHeadless());
    }

    @After
    public void closeFrame() {
        if (frame != null)
            frame.dispose();
    }

    private <T extends Component> T shownBy(Runnable main, Class<T> panelClass) throws Exception {
        main.run();
        // Posting an empty task and waiting for it ensures the events queued by main, such as
        // showing the frame, have run before frames are scanned.
        EventQueue.invokeAndWait(() -> { });
        // Frames left over from other tests are skipped by requiring a visible frame whose only
        // component is an instance of the panel class.
        for (Frame f : Frame.getFrames())
            if (f.isVisible() && f.getComponentCount() == 1 && panelClass.isInstance(f.getComponent(0))) {
                frame = f;
                // The frame must be exactly the size of the panel it holds.
                assertEquals(f.getComponent(0).getSize(), f.getSize());
                return panelClass.cast(f.getComponent(0));
            }
        throw new AssertionError("no frame shows a " + panelClass.getName());
    }

    /**
     * Searches only direct children, by component name. It throws AssertionError when no child
     * matches, and the cast fails if the named child has another type.
     */
    private static <T extends Component> T child(Container c, String name, Class<T> type) {
        for (Component k : c.getComponents())
            if (name.equals(k.getName()))
                return type.cast(k);
        throw new AssertionError("no child " + name);
    }

    private static void await(BooleanSupplier done) throws Exception {
        // At most 100 rounds, each flushing the event queue and sleeping 50 ms, so about 5 seconds
        // plus event time. The final assertTrue fails if the condition never held.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            EventQueue.invokeAndWait(() -> { });
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test(timeout = 20000)
    public void jdbcPanelMainBindsFieldsAndBean() throws Exception {
        JDBCDatabaseParmsPanel panel = shownBy(() -> JDBCDatabaseParmsPanel.main(new String[0]), JDBCDatabaseParmsPanel.class);
        JDBCDatabaseParms parms = panel.getDatabaseParms();
        TextField url = child(panel, "DatabaseURLTextField", TextField.class);
        TextField password = child(panel, "DatabasePasswordTextField", TextField.class);
        // The password field echoes '*' instead of the typed characters.
        assertEquals('*', password.getEchoChar());

        // A bean setter updates the field synchronously, so its text is checked without waiting.
        parms.setDatabaseDriver("org.apache.derby.jdbc.EmbeddedDriver");
        assertEquals("org.apache.derby.jdbc.EmbeddedDriver", child(panel, "DatabaseDriverTextField", TextField.class).getText());

        // Setting the field's text reaches the bean only through queued events, hence the await.
        url.setText("jdbc:derby:memory:x");
        await(() -> parms.getDatabaseURL().equals("jdbc:derby:memory:x"));

        // With the bean marked encrypted, typing a new password must store the plain text and
        // clear the encrypted flag.
        parms.setPasswordEncrypted(true);
        password.setText("secret");
        await(() -> parms.getDatabasePassword().equals("secret") && !parms.getPasswordEncrypted());
    }

    @Test(timeout = 20000)
    public void rdnPanelMainBindsFieldsAndBean() throws Exception {
        RDNInfoPanel panel = shownBy(() -> RDNInfoPanel.main(new String[0]), RDNInfoPanel.class);
        RDNInfo info = panel.getRdnInfo();
        info.setOrgUnit("Storage");
        assertEquals("Storage", child(panel, "OrgUnitTextField", TextField.class).getText());
        child(panel, "CountryTextField", TextField.class).setText("US");
        await(() -> info.getCountry().equals("US"));
        // A property never set stays an empty string, not null.
        assertEquals("", info.getCommonName());
    }

    @Test(timeout = 20000)
    public void fileNamePanelMainFollowsItsOwnProperties() throws Exception {
        // This panel binds to its own properties rather than to a separate bean.
        FileNameEntryPanel panel = shownBy(() -> FileNameEntryPanel.main(new String[0]), FileNameEntryPanel.class);
        TextField field = child(panel, "FilenameTextField", TextField.class);
        panel.setEntryFieldLabel("Log file:");
        assertEquals("Log file:", child(panel, "FileNameLabel", Label.class).getText());
        panel.setSelectedFileName("/tmp/a.log");
        assertEquals("/tmp/a.log", field.getText());
        field.setText("/tmp/b.log");
        await(() -> panel.getSelectedFileName().equals("/tmp/b.log"));
        // Once shown, the panel finds a parent frame.
        assertNotNull(panel.getFrameParent());
    }
}
