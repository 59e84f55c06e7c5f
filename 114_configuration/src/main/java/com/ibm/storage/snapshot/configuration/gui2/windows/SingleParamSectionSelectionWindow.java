/*
 * Base for windows that pick one named profile section from a radio list and offer buttons to add
 * a section or manage the chosen one. Subclasses supply the section names, button labels, detail
 * text and the windows to open, and this class places them in a left panel plus a help panel
 * topped by a detail label. A RadioBoxListener refreshes that label and enables the manage button
 * on each selection change. updateWindow rebuilds the whole window through init.
 */
package com.ibm.storage.snapshot.configuration.gui2.windows;

import com.googlecode.lanterna.TerminalSize;
import com.googlecode.lanterna.gui2.Component;
import com.googlecode.lanterna.gui2.Direction;
import com.googlecode.lanterna.gui2.EmptySpace;
import com.googlecode.lanterna.gui2.Label;
import com.googlecode.lanterna.gui2.LinearLayout;
import com.googlecode.lanterna.gui2.Panel;
import com.googlecode.lanterna.gui2.RadioBoxList;
import com.ibm.storage.snapshot.configuration.gui2.logic.WindowManager;
import com.ibm.storage.snapshot.configuration.gui2.windows.components.Button;
import com.ibm.storage.snapshot.configuration.gui2.windows.strings.SingleParameterWindowStrings;
import com.ibm.storage.snapshot.configuration.restserver.logger.ExtLogger;
import com.ibm.storage.snapshot.configuration.restserver.profilehandling.ProfileParameter;
import com.ibm.storage.snapshot.configuration.restserver.profilehandling.ProfileValues;

import java.util.List;

public abstract class SingleParamSectionSelectionWindow extends SingleParamRadioWindow {
    
    private final static ExtLogger logger = ExtLogger.create(SingleParamSectionSelectionWindow.class);
    
    public static enum SectionType {
        ORACLE_SECTION_NAME, OFFLOAD_SECTION_NAME, DEVICE_CLASS
    }
    
    private Label sectionInfoLabel;
    private Button manageSectionButton;
    
    protected SingleParamSectionSelectionWindow(String title, ProfileParameter profileparam, ConfigWindow parantWindow, String section, String sectionID) {
        super(title, profileparam, parantWindow, section, sectionID);
        // setSelectedItem uses radioBoxList and sectionInfoLabel, so it can only run after
        // super(...) has created them; it checks the section matching the parameter's current
        // first value.
        setSelectedItem();
    }
    
    @Override
    protected Component createHelpTextPanel() {
        // The label starts with a prompt to pick a section and is later replaced by the output of
        // getSectionDetails.
        sectionInfoLabel = new Label(SingleParameterWindowStrings.getSelectASectionString());
        Panel helpTextPanel = new Panel();
        helpTextPanel.setLayoutManager(new LinearLayout(Direction.VERTICAL));
        helpTextPanel.addComponent(sectionInfoLabel);
        helpTextPanel.addComponent(new EmptySpace());
        // The inherited help panel is nested below the label and a spacer.
        helpTextPanel.addComponent(super.createHelpTextPanel());
        return helpTextPanel;
    }
    
    protected abstract String getSectionDetails();
    
    public class RadioBoxListener implements RadioBoxList.Listener {
        
        @Override
        public void onSelectionChanged(int selectedIndex, int previousSelection) {
            // Recomputes the detail text on every selection change; in the device-class subclass,
            // this means one REST call per change.
            sectionInfoLabel.setText(getSectionDetails());
            // Nothing in this listener disables the button again, so once a selection has happened
            // it stays enabled.
            manageSectionButton.setEnabled(true);
        }
    }
    
    @Override
    protected Component getChoicesPanel() {
        int allRows = WindowManager.getInstance().getScreen().getTerminalSize().getRows();
        int allColumns = WindowManager.getInstance().getScreen().getTerminalSize().getColumns();
        // This is the plain radio window's sizing minus two rows, so an 80x24 terminal gives
        // 21x14.
        TerminalSize sizeLeftPanel = new TerminalSize((int) (allColumns / 3.7), (int) (allRows / 1.5) - 2);
        radioBoxList = new RadioBoxList<String>(sizeLeftPanel);
        radioBoxList.addListener(new RadioBoxListener());
        // The parameter's options are ignored here; the list holds whatever sections the subclass
        // reports, in that order.
        List<String> sections = this.getAvailableSections();
        for (String item : sections) {
            radioBoxList.addItem(item);
        }
        Panel leftPanel = new Panel();
        leftPanel.setLayoutManager(new LinearLayout(Direction.VERTICAL));
        leftPanel.addComponent(radioBoxList);
        // getButtonLabel must return at least two labels: index 0 is used for the add button and
        // index 1 for the manage button.
        List<String> lables = this.getButtonLabel();
        leftPanel.addComponent(new Button(lables.get(0), new Runnable() {
            @Override
            public void run() {
                showAddSection();
            }
        }));
        manageSectionButton = new Button(lables.get(1), new Runnable() {
            @Override
            public void run() {
                showSectionTable();
            }
        });
        // On this freshly built list nothing has been checked yet, so the manage button normally
        // starts disabled until the listener enables it.
        if (radioBoxList.getCheckedItem() == null || radioBoxList.isEmpty()) {
            manageSectionButton.setEnabled(false);
        } else {
            manageSectionButton.setEnabled(true);
        }
        leftPanel.addComponent(manageSectionButton);
        return leftPanel;
    }
    
    private void setSelectedItem() {
        logger.entry();
        logger.trace(profileparam);
        // Only a non-null, non-empty first value is matched; otherwise the list stays unchecked
        // and the label keeps its prompt.
        if (profileparam != null && profileparam.getValue() != null && !profileparam.getValue().isEmpty() && profileparam.getValue().get(0) != null && !profileparam.getValue().get(0).isEmpty()) {
            for (String item : radioBoxList.getItems()) {
                if (item.equals(profileparam.getValue().get(0))) {
                    radioBoxList.setCheckedItem(item);
                    // Moves the cursor onto the checked item, so that getSectionDetails, which
                    // reads the selected item, describes that item.
                    radioBoxList.setSelectedIndex(radioBoxList.getCheckedItemIndex());
                    sectionInfoLabel.setText(getSectionDetails());
                }
            }
        }
        logger.exit();
    }
    
    /**
     * Re-reads the detail text for the current selection without rebuilding the window.
     */
    public void updateSectionInfoLabelText() {
        sectionInfoLabel.setText(getSectionDetails());
    }
    
    protected abstract void showAddSection();
    
    protected abstract void showSectionTable();
    
    public static SingleParamSectionSelectionWindow createDeviceClassAddAndManageWindow(ProfileParameter param, ConfigWindow parantWindow, String section, String sectionID) {
        // Rejects any parameter whose name is not exactly the DEVICE_CLASS section name, throwing
        // IllegalStateException; the parameter name also becomes the window title.
        if (!param.getParameterName().equals(ProfileValues.SECTION.DEVICE_CLASS.toString())) {
            throw new IllegalStateException("Use only for DEVICE_CLASS Parameter");
        }
        return new SingleParamSectionSelectionDeviceClassWindow(param.getParameterName(), param, parantWindow, section, sectionID);
    }
    
    protected abstract List<String> getAvailableSections();
    
    protected abstract List<String> getButtonLabel();
    
    @Override
    public void updateWindow() {
        logger.entry();
        // Unlike the radio, file and text windows here, whose updateWindow does nothing, this
        // rebuilds the window through the inherited init.
        init();
        logger.exit();
    }
    
}
