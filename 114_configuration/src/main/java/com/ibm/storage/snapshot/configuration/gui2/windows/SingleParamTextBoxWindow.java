/*
 * Edits a parameter as one line of free text, joining its current values with spaces for display
 * and splitting the edited text on spaces back into a value list. A static factory picks either
 * this window or SingleParamTextBoxWindowSeveralInstances, depending on multiplicity. Integer and
 * port-number parameters get a filter that accepts only digit characters, and parameters whose
 * name contains "assword" are shown masked. getChoicesPanel creates the box that setValue later
 * reads.
 */
package com.ibm.storage.snapshot.configuration.gui2.windows;

import com.googlecode.lanterna.TerminalSize;
import com.googlecode.lanterna.gui2.Component;
import com.googlecode.lanterna.gui2.Direction;
import com.googlecode.lanterna.gui2.InputFilter;
import com.googlecode.lanterna.gui2.Interactable;
import com.googlecode.lanterna.gui2.LinearLayout;
import com.googlecode.lanterna.gui2.TextBox;
import com.googlecode.lanterna.input.KeyStroke;
import com.googlecode.lanterna.input.KeyType;
import com.ibm.storage.configuration.profile.ParameterDescriptor;
import com.ibm.storage.snapshot.configuration.gui2.logic.WindowManager;
import com.ibm.storage.snapshot.configuration.restserver.logger.ExtLogger;
import com.ibm.storage.snapshot.configuration.restserver.profilehandling.ProfileParameter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SingleParamTextBoxWindow extends SingleParamWindow {
    
    protected TextBox box;
    private static final ExtLogger logger = ExtLogger.create(SingleParamTextBoxWindow.class);
    
    protected SingleParamTextBoxWindow(String title, ProfileParameter profileparam, ConfigWindow parantWindow, String section, String sectionID) {
        super(title, profileparam, parantWindow, section, sectionID);
    }
    
    protected static SingleParamWindow createSingleParamTextBoxWindow(String title, ProfileParameter profileparam, List<ProfileParameter> allParamsFromSection,
            ConfigWindow parantWindow, String section, String sectionID) {
        // multiplicity -1 means the parameter may occur several times
        if (profileparam.getMultiplicity() == -1) {
            // Collects every parameter in the section with the same name, in section order, so the
            // multi-instance window receives all occurrences.
            List<ProfileParameter> allOfTheSameType = new ArrayList<ProfileParameter>();
            for (ProfileParameter profileParameter : allParamsFromSection) {
                if (profileParameter.getParameterName().equals(profileparam.getParameterName())) {
                    allOfTheSameType.add(profileParameter);
                }
            }
            logger.trace("allOfTheSameType.size() = " + allOfTheSameType.size());
            return new SingleParamTextBoxWindowSeveralInstances(title, profileparam, allOfTheSameType, parantWindow, section, sectionID);
        } else {
            return new SingleParamTextBoxWindow(title, profileparam, parantWindow, section, sectionID);
        }
    }
    
    @Override
    protected Component getChoicesPanel() {
        String defaultValue = "";
        this.box = new TextBox(
                new TerminalSize(WindowManager.getInstance().getScreen().getTerminalSize().getColumns() / 2, 1));
        this.box.setHorizontalFocusSwitching(false);
        // The parameter style is compared by exact string against the integer and portnumber type
        // names, and any other style gets no filter.
        if (profileparam.getParameterStyle().equals(ParameterDescriptor.Type.integer.toString()) || profileparam.getParameterStyle().equals(ParameterDescriptor.Type.portnumber.toString())) {
            this.box.setInputFilter(new NumberInputFilter());
        }
        // Get default value
        for (String value : profileparam.getValue()) {
            // Values are joined with single spaces and then trimmed, so ["a","b"] shows as "a b"
            // and an empty list shows as an empty box.
            defaultValue = defaultValue + value + " ";
        }
        this.box.setText(defaultValue.trim());
        // If parameter name contains password, mask the input
        if (profileparam.getParameterName().contains("assword")) {
            this.box.setMask('*');
        }
        return this.box;
    }
    
    @Override
    protected void setlayoutManagerForMainPanel() {
        mainPanel.setLayoutManager(new LinearLayout(Direction.VERTICAL));
    }
    
    @Override
    protected TerminalSize getHelpTextSize() {
        int allRows = WindowManager.getInstance().getScreen().getTerminalSize().getRows();
        return new TerminalSize(helpTextColumns, (int) (allRows / 2.2));
    }
    
    @Override
    protected List<String> setValue() {
        logger.entry();
        List<String> oriValues = profileparam.getValue();
        try {
            // Splits at each single space: "a b" gives ["a","b"], "a  b" gives ["a","","b"], and
            // an empty box gives [""]. The method returns the list held before the update.
            String[] splited = box.getText().split(" ");
            profileparam.setValue(Arrays.asList(splited));
        } catch (NullPointerException e) {
        }
        logger.exit();
        return oriValues;
    }
    
    class NumberInputFilter implements InputFilter {
        
        @Override
        public boolean onInput(Interactable interactable, KeyStroke keyStroke) {
            // Only printable character keys are filtered, so arrows, Backspace, Enter and other
            // special keys pass through.
            if (keyStroke.getKeyType() == KeyType.Character) {
                // Java's \d matches only ASCII 0-9 by default, so "7" is accepted while "x" or "-"
                // is refused.
                if (keyStroke.getCharacter().toString().matches("\\d")) {
                    return true;
                }
                return false;
            }
            return true;
        }
    }
    
    @Override
    public void updateWindow() {
        logger.entry();
        logger.exit();
    }
    
}
