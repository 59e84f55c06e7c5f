package com.ibm.storage.console.gui;

import com.ibm.psw.wcl.core.form.WTextEntry;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.psw.wcl.core.markup.WImage;
import com.ibm.psw.wcl.core.markup.WTextComponent;
import com.ibm.psw.wcl.core.resource.PathResource;
import com.ibm.psw.wcl.core.skin.AStyleInfo;
import com.ibm.psw.wcl.skins.base.BaseTextEntryStyleInfo;
import com.ibm.storage.console.LocalUrlResource;
import com.ibm.storage.console.util.SsgLogUtilities;
import com.ibm.storage.console.util.SsgPsUtilities;

import java.util.StringTokenizer;

/**
 * This class creates a wizard UI component to allow a user to enter and 
 * validate an IP address.
 */
public class WIpEntry {
    
    /**
     * Convenience constructor with default ID
     * 
     * @param label
     */
    public WIpEntry(String label) {
        // The default ID gives the fields the names IP1, IP12, IP13 and IP14. Two entries built
        // with this constructor therefore get the same field names.
        this("IP1", label);
    }

    /**
     * Convenience constructor with no starting data
     * @param id
     * @param label
     */
    public WIpEntry(String id, String label) {
        this(id, label, null);
    }

    
    /**
     * Creates an IP address entry field with four sub-fields.  The value
     * can be obtained by calling the 'getIpAddress()' operation in this 
     * class.
     * 
     * @param id an identifier used to distinguish from other IP entries
     * @param label a label to describe what the IP is for
     * @param ipAddress an optional base address
     */
    public WIpEntry(String id, String label, String ipAddress) {     
        
        // There are three separate dot components, one between each pair of fields.
        WTextComponent dot1 = SsgPsUtilities.createBoldTextComponent(".");
        WTextComponent dot2 = SsgPsUtilities.createBoldTextComponent(".");   
        WTextComponent dot3 = SsgPsUtilities.createBoldTextComponent("."); 
        
        new BaseTextEntryStyleInfo();
        AStyleInfo style = SsgPsUtilities.getTextEntryStyle();
        // The style's required and error images are set to empty resources. Status is shown
        // instead by the three images beside the label.
        if (style != null) {
            style.setImageValue(
                    "IMG_STATUS_REQUIRED", 
                    new PathResource(), "", "");
            style.setImageValue(
                    "IMG_STATUS_ERROR", 
                    new PathResource(), "", "");
        }
        // The main vertical layout
        m_cntnLayout = new WBoxLayout("vertical");
        m_cntnLayout.setGap(0);
        m_cntnLayout.setWidth(null);
        
        // The layout that contain the label and the required image
        m_labelLayout = new WBoxLayout("horizontal");
        m_labelLayout.setGap(0);
        m_labelLayout.setWidth(null);
        m_cntnLayout.add(m_labelLayout);
                                
        // Add the required image to it
        m_statusResReq = new LocalUrlResource("/images/ssg/status_required_11.gif");
        // Exactly one of the required, error and blank images is visible at a time. A new entry
        // starts in the required state.
        m_statusImgReq = new WImage(m_statusResReq.getFilePart());
        m_statusImgReq.setVisible(true);
        
        // Add error image
        m_statusResErr = new LocalUrlResource("/images/ssg/status_error_11.gif");
        m_statusImgErr = new WImage(m_statusResErr.getFilePart());
        m_statusImgErr.setVisible(false);
        
        // Add the blank image to it, which means the status is normal
        m_statusResNrm = new LocalUrlResource("/images/ssg/blank.gif");
        m_statusImgNrm = new WImage(m_statusResNrm.getFilePart());
        m_statusImgNrm.setVisible(false);
        
        // Add all images
        m_labelLayout.add(m_statusImgReq);
        m_labelLayout.add(m_statusImgErr);
        m_labelLayout.add(m_statusImgNrm);
        
        // Add the label
        WTextComponent switch_IP_text = SsgPsUtilities.createTextComponent(label);
        m_labelLayout.add(switch_IP_text);
                
        // The layout that contains the IP entry fields
        m_ipLayout = new WBoxLayout("horizontal");
        m_ipLayout.setGap(5);
        m_ipLayout.setWidth(null);
        
        // Add the four entry boxes separated by dots
        m_ipQuad1 = SsgPsUtilities.createTextEntry(id, "", 
                3, true);
        // Each field is three characters wide, the width of the largest value, 255.
        m_ipQuad1.setSize(3);
        m_ipQuad1.setStyleInfo(style);
        m_ipQuad1.setLabelPosition(1);
        m_ipLayout.add(m_ipQuad1);
        m_ipLayout.setAlignment(m_ipQuad1, "bottomright");
        
        m_ipLayout.add(dot1);
        m_ipLayout.setAlignment(dot1, "bottom");
        
        // The field names are id, id+"2", id+"3" and id+"4", so the first field has no suffix.
        m_ipQuad2 = SsgPsUtilities.createTextEntry(id + "2", "", 
                3, true);
        m_ipQuad2.setSize(3);
        m_ipQuad2.setStyleInfo(style);
        m_ipLayout.add(m_ipQuad2);
        m_ipLayout.setAlignment(m_ipQuad2, "bottomleft");
        
        m_ipLayout.add(dot2);
        m_ipLayout.setAlignment(dot2, "bottom");
        
        m_ipQuad3 = SsgPsUtilities.createTextEntry(id + "3", "", 
                3, true);
        m_ipQuad3.setSize(3);
        m_ipQuad3.setStyleInfo(style);
        m_ipLayout.add(m_ipQuad3);
        m_ipLayout.setAlignment(m_ipQuad3, "bottomleft");
        
        m_ipLayout.add(dot3);
        m_ipLayout.setAlignment(dot3, "bottom");
        
        m_ipQuad4 = SsgPsUtilities.createTextEntry(id + "4", "", 
                3, true);
        m_ipQuad4.setSize(3);
        m_ipQuad4.setStyleInfo(style);
        m_ipLayout.add(m_ipQuad4);
        m_ipLayout.setAlignment(m_ipQuad4, "bottomleft");
        
        // If there is an initial base
        if (ipAddress != null) {
            // ipAddress must hold at least four dot-separated parts, or nextToken throws
            // NoSuchElementException. Parts after the fourth are ignored. Runs of dots count as
            // one separator, so "10..0.1" yields only three parts. Parts are copied as given and
            // not validated here.
            StringTokenizer st = new StringTokenizer(ipAddress, ".");
            String sIPQuad;     
            sIPQuad = st.nextToken();
            m_ipQuad1.setText(sIPQuad);
            sIPQuad = st.nextToken();
            m_ipQuad2.setText(sIPQuad);
            sIPQuad = st.nextToken();
            m_ipQuad3.setText(sIPQuad);
            sIPQuad = st.nextToken();
            m_ipQuad4.setText(sIPQuad);
        }
        m_cntnLayout.add(m_ipLayout);
    }
    
    /**
     * Can either enable or disable this component.
     * @param enabled
     */
    public void setEnabled(boolean enabled) {
        m_ipQuad1.setEnabled(enabled);
        m_ipQuad2.setEnabled(enabled);
        m_ipQuad3.setEnabled(enabled);
        m_ipQuad4.setEnabled(enabled);
    }

    
    /**
     * Gets the fully formed IP address which is a concatenation of all
     * of the IP address sub-fields separated by '.'.
     * 
     * @return an IP address formatted String, or an empty String if the
     *         entry is not valid
     */
    public String getIpAddress() {
        SsgLogUtilities.logEntry(this, "getIpAddress()", null);
        String ipAddress = "";
        
        // As a side effect, validation sets every field's status to 1.
        if (validateIpAddress()) {
            ipAddress = m_ipQuad1.getText().trim() + ".";
            ipAddress = ipAddress + m_ipQuad2.getText().trim() + ".";
            ipAddress = ipAddress + m_ipQuad3.getText().trim() + ".";
            ipAddress = ipAddress + m_ipQuad4.getText().trim();
        } 
        SsgLogUtilities.logExit(this, "getIpAddress()", null);
        return (ipAddress);
    }
    
    /**
     * Gets the layout that was created in the constructor.
     * 
     * @return the layout with the user input fields.
     */
    public WBoxLayout getLayout() {
        SsgLogUtilities.logEntry(this, "getLayout()", null);
        SsgLogUtilities.logExit(this, "getLayout()", null);
        return (m_cntnLayout);
    }
        
    /**
     * This method sets the state of ALL of the fields.  For more info on status
     * refer to the WTextEntry component's 'setStatus(..)' operation.
     * 
     * @param status
     * @see com.ibm.psw.wcl.core.form.WTextEntry
     */
    public void setStatus(int status) {
        SsgLogUtilities.logEntry(this, "setStatus(..)", null);
        // Status 1 shows the required image and 2 the error image. Any other value shows the blank
        // image and sets the fields to 0. All four fields always receive the same status.
        switch (status) {
            case 1:
                m_statusImgErr.setVisible(false);
                m_statusImgReq.setVisible(true);
                m_statusImgNrm.setVisible(false);
                
                m_ipQuad1.setStatus(1);
                m_ipQuad2.setStatus(1);
                m_ipQuad3.setStatus(1);
                m_ipQuad4.setStatus(1);
                break;
            case 2:
                m_statusImgErr.setVisible(true);
                m_statusImgReq.setVisible(false);
                m_statusImgNrm.setVisible(false);
                
                m_ipQuad1.setStatus(2);
                m_ipQuad2.setStatus(2);
                m_ipQuad3.setStatus(2);
                m_ipQuad4.setStatus(2);
                break;
            default:
                m_statusImgErr.setVisible(false);
                m_statusImgReq.setVisible(false);
                m_statusImgNrm.setVisible(true);
                
                m_ipQuad1.setStatus(0);
                m_ipQuad2.setStatus(0);
                m_ipQuad3.setStatus(0);
                m_ipQuad4.setStatus(0);
                break;
        }
        SsgLogUtilities.logExit(this, "setStatus(..)", null);
    }

    /**
     * Only the four fields are reset. The status images beside the label keep their current
     * visibility.
     */
    public void reset() {
        SsgLogUtilities.logEntry(this, "reset()", null);
        m_ipQuad1.reset();
        m_ipQuad2.reset();
        m_ipQuad3.reset();
        m_ipQuad4.reset();
        SsgLogUtilities.logExit(this, "reset()", null);
    }
    
    /**
     * Validates all fields.  The first field, Quad # 1, can never be '0' and
     * all the rest can.
     * 
     * @return true if all fields are valid
     */
    public boolean validateIpAddress() {
        SsgLogUtilities.logEntry(this, "validateIpAddress()", null);
        boolean result = true;
                
        // The first can never be zero
        if (!validateQuad(m_ipQuad1, 1)) {
            result = false;
        }
        if (!validateQuad(m_ipQuad2, 0)) {
            result = false;
        }
        if (!validateQuad(m_ipQuad3, 0)) {
            result = false;
        }
        if (!validateQuad(m_ipQuad4, 0)) {
            result = false;
        }
        SsgLogUtilities.logExit(this, "validateIpAddress", null);
        return (result);
    }
    
    /**
     * Validates a single integer
     * @param entry
     * @param min
     * @param max
     * @return true if the entry consists of digits only and lies within min and max
     */
    private boolean validateInt(String entry, int min, int max) {
        // Digits are checked first, so signs and spaces are rejected before parseInt. An empty
        // string passes the digit loop and then parseInt throws NumberFormatException, so callers
        // must not pass one. Bounds are inclusive: with min 1, "0" fails, and "255" passes against
        // 255.
        SsgLogUtilities.logEntry(this, "validateInt", null);
        char chars[] = entry.toCharArray();
        for (int i = 0; i< chars.length; i++) {
            if (!Character.isDigit(chars[i])) {
                SsgLogUtilities.logExit(this, "validateInt", "false");
                return(false);
            }
        }
        int intVal = Integer.parseInt(entry);
        if (intVal < min) {
            SsgLogUtilities.logExit(this, "validateInt", "false");
            return (false);
        }
        if (intVal > max) {
            SsgLogUtilities.logExit(this, "validateInt", "false");
            return (false);
        }
        SsgLogUtilities.logExit(this, "validateInt", "true");
        return (true);
    }
    
    /**
     * Validates either the first or rest of the IP address fields.  The first
     * field can never be '0' and the rest can.
     * 
     * @param quadEntry
     * @param min
     * @return true if the field is valid
     */
    private boolean validateQuad(WTextEntry quadEntry, int min) {
        SsgLogUtilities.logEntry(this, "validateQuad(..)", null);
        boolean result = true;
        // Every call first sets the field's status to 1, overwriting any earlier status.
        quadEntry.setStatus(1);
        String val = quadEntry.getText();
        if (val != null) {
            String value = val.trim();
            // Blank or whitespace-only text fails here, which also keeps the empty string away
            // from validateInt.
            if (value == null || value.length() <= 0) {
                result = false;
            } else if (!validateInt(value, min, MAX_QUAD_VALUE)) {
                result = false;
            }
        } else {
            result = false;
        }
        SsgLogUtilities.logExit(this, "validateQuad(..)", null);
        return (result);
    }
    
    /**
     * Inclusive upper bound for every field.
     */
    private static final int MAX_QUAD_VALUE = 255;
    
    private WBoxLayout m_cntnLayout = null;
    private WBoxLayout m_ipLayout = null;
    private WBoxLayout m_labelLayout = null;
    
    private WImage m_statusImgErr;
    private WImage m_statusImgNrm;
    private WImage m_statusImgReq;
   
    private WTextEntry m_ipQuad1 = null;
    private WTextEntry m_ipQuad2 = null;
    private WTextEntry m_ipQuad3 = null;
    private WTextEntry m_ipQuad4 = null;
    
    private LocalUrlResource m_statusResErr;
    private LocalUrlResource m_statusResNrm;
    private LocalUrlResource m_statusResReq;
}
