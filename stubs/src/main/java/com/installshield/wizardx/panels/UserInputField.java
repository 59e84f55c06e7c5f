/*
 * Plain field properties; setValue stores null as an empty string and setValidator points the
 * validator back at this field.
 */
package com.installshield.wizardx.panels;

/**
 * Stand-in for the wizard installer runtime: one input field of a UserInputPanel (name, caption,
 * type, value, validator).
 */
public class UserInputField {

    public static final int TEXT = 0;
    public static final int LABEL = 1;
    public static final int PASSWORD = 2;

    private String name = "";
    private String caption = "";
    private int type = TEXT;
    private String value = "";
    private String insets = "";
    private String validatorData = "";
    private UserInputFieldValidator validator;

    public String getName() { return name; }
    public void setName(String s) { name = s; }
    public String getCaption() { return caption; }
    public void setCaption(String s) { caption = s; }
    public int getType() { return type; }
    public void setType(int t) { type = t; }
    public String getValue() { return value; }
    public void setValue(String s) { value = s == null ? "" : s; }
    public String getInsets() { return insets; }
    public void setInsets(String s) { insets = s; }
    public String getValidatorData() { return validatorData; }
    public void setValidatorData(String s) { validatorData = s; }
    public UserInputFieldValidator getValidator() { return validator; }
    public void setValidator(UserInputFieldValidator v) {
        validator = v;
        if (v != null) v.setField(this);
    }
}
