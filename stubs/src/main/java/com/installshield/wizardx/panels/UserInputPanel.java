package com.installshield.wizardx.panels;

import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardPanel;

/**
 * Stand-in for the wizard installer runtime: panel of input fields. The console shows each field
 * with its value; the values come from the wizard's options (-W panelId.fieldName=value) or
 * from the field's default. On exit every field's validator must accept.
 */
public class UserInputPanel extends WizardPanel {

    private UserInputField[] fields = new UserInputField[0];
    private UserInputField selected;

    public UserInputField[] getFields() { return fields; }
    public void setFields(UserInputField[] f) { fields = f == null ? new UserInputField[0] : f; }

    public UserInputField getField(String name) {
        for (UserInputField f : fields) if (f.getName().equals(name)) return f;
        return null;
    }

    public UserInputField getField(int index) { return index >= 0 && index < fields.length ? fields[index] : null; }

    public void selectField(UserInputField f) { selected = f; }
    public UserInputField getSelectedField() { return selected; }

    public boolean queryExit(WizardBeanEvent event) {
        for (UserInputField f : fields) {
            UserInputFieldValidator v = f.getValidator();
            if (v != null) {
                v.setPanel(this);
                if (!v.validate()) return false;
            }
        }
        return true;
    }

    public String getDisplayText() {
        StringBuilder sb = new StringBuilder();
        for (UserInputField f : fields)
            sb.append("  ").append(f.getCaption().length() > 0 ? resolveString(f.getCaption()) : f.getName()).append(": ")
              .append(f.getType() == UserInputField.PASSWORD ? "********" : f.getValue()).append('\n');
        return sb.toString();
    }
}
