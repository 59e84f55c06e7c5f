package com.ibm.storage.console.ess.cfg.essunits;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.gui.EssListModel;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Combo Model for Storage Complex. Based on the IdentifyObj class. If the label
 * from the Identify obj is a localizable message bundle key and no label is supplied it
 * then get the the value of the message bundle.
 * If the value is not found then gets the id as label.
 */

public class GenericComboModel extends EssListModel {

  /**
   * Creates an empty combo model.
   * 
   * @param domainManager
   *          The domain manager.
   * @param cRes
   *          The main console resource.
   * @throws ConsoleException
   * @see com.ibm.storage.console.ess.domain.EssDomainManager
   */
  public GenericComboModel(EssDomainManager domainManager, ConsoleResource cRes)
      throws ConsoleException {
    // The console resource set next is what getLocalizedOption and the localizing populate read
    // message keys from, so it must be set before any populate call.
    super(domainManager);

    setConsoleResource(cRes);

    /** Set the default selection mode */
    setSelectionMode(0);

    /** Info */
    LogUtilities.log(this, "OptionComboModel(EssDomainManager)", "");
  }

  /**
   * If the id of the GenericOptionBean is not empty. Use it to create the
   * message key for getting the particular localized text of the displayed
   * value.
   * 
   * @param option
   *          The generic option identifier.
   * @return The localized GenericOptionBean.
   * @throws ConsoleException
   */
  public GenericOptionBean getLocalizedOption(GenericOptionBean option)
      throws ConsoleException {
    /* Trace */
    LogUtilities.logEntry(this, "getLocalizedOption(GenericOptionBean)", "");

    // A new bean is built and returned; the argument is not changed. The copy keeps the id and the
    // key, but its useIdAsLabelIfEmpty starts at the default true.
    GenericOptionBean localizedOption = null;
    // The label starts as getLabel() resolves it, so a blank label with the fallback on is the id
    // string. A null or empty key leaves that value; any other key replaces it with the resource
    // text.
    String localizedLabel = "";

    /** Get the current label */
    String label = option.getLabel();

    /** Get the current id */
    Comparable id = option.getId();

    /** Get the current key for localization */
    String keyForLocalization = option.getKeyForLocalization();

    /* Trace */
    LogUtilities.logEntry(this, "getLocalizedOption(GenericOptionBean)",
        "option : " + option.getInfo());

    /** If there is no localization to perform return the input, no changes */
    localizedLabel = label;
    
    /** If the key for localization exists then would do localization */
    if (null != keyForLocalization
        && keyForLocalization.length() > 0) {

      /* Get the correct localized label */
      localizedLabel = getConsoleResource().getString(
              keyForLocalization);
    }

    /* Trace */
    LogUtilities.logEntry(this, "getLocalizedOption(GenericOptionBean)",
        "localizedLabel : " + localizedLabel);
    
    /** Recreate the option to be added with the localized label */
    localizedOption = new GenericOptionBean(id, localizedLabel,keyForLocalization);

    /* Trace */
    LogUtilities.logExit(this, "getLocalizedOption(GenericOptionBean)",
        "localizedOption : " + localizedOption.getInfo());

    /* Finished */
    return localizedOption;
  }

  /**
   * Gets the id associated with the selected option.
   * 
   * @return The selected id. If there is no selected id then returs null.
   */
  public Comparable getSelectedOption() {
    /* Trace */
    LogUtilities.logEntry(this, "getSelectedOption()", "Enter");

    // Null when nothing is selected. With several ids selected, only the first is returned.
    Comparable selectedOption = null;

    /** Get the selected option */
    Comparable[] selectedIDs = getSelectedIds();

    LogUtilities.log(this, "getSelectedOption()", "selectedID length  = "
        + selectedIDs.length);

    /** Check that it is allright to extract the id */
    if ((null != selectedIDs) && (selectedIDs.length > 0)) {
      selectedOption = selectedIDs[0];
    }

    /* Trace */
    LogUtilities.logExit(this, "getSelectedOption()", "selected = "
        + selectedOption);

    /* Finished */
    return selectedOption;
  }

  /**
   * Creates a data model with the specified <code>Comparable</codes> set of
   * connections. The user can specify if the label from the
   * <code>GenericOptionBeans</code> should be localized using
   * the id and the class name of the id to get the message key for localization.
   * 
   * @see GenericOptionBean
   * @param list
   *          List of <code>Comparable</code> connection
   *          from the user.
   * @param localizeLabel
   *          Whether the label from the <code>GenericOptionBeans</code>
   *          should be localized using the id and the class name of the id to
   *          get the message key for localization.
   * @throws ConsoleException
   */
  public void populate(GenericOptionBean[] list, boolean localizeLabel) throws ConsoleException {
    /* Trace */
    LogUtilities.logEntry(this, "populate(GenericOptionBean[])", "");

    /*
     * Get the selected before the remove
     */
    Comparable[] selected = getSelectedIds();

    /** Remove the old data */
    removeAllElements();

    /** Build each connection for the connection list */
    for (int i = 0; i < list.length; i++) {
      // Each entry is copied even when localizeLabel is false. The copy takes getLabel(), so label
      // "" with id 7 and the fallback on becomes label "7" in the copy.
      GenericOptionBean crtOption = list[i];
      GenericOptionBean newOption;
      
      /** Get the current label */
      String label = crtOption.getLabel();

      /** Get the current id */
      Comparable id = crtOption.getId();

      /** Get the current key for localization */
      String keyForLocalization = crtOption.getKeyForLocalization();
      
      /* Trace */
      LogUtilities.logEntry(this, "populate(GenericOptionBean[])",
          "add : " + crtOption.getInfo());

      if (localizeLabel) {
        /** Get the localized option */
        newOption = getLocalizedOption(crtOption);
      } else {
        newOption = new GenericOptionBean(id, label, keyForLocalization);
      }  
      
      /** Add it to the list */
      addElement(newOption, newOption.getId());
    } // for (int i = 0; i < list.length; i++)

    /**
     * Select the selected object from before the new populate of the list
     */
    if ((selected != null) && (selected.length > 0)) {
      // The selection was read before removeAllElements emptied the model and is reapplied by id
      // only after all new elements are added.
      setSelectedIds(selected);
    }

    /* Finished */
    LogUtilities.logExit(this, "populate(GenericOptionBean[])", "");
  }
  /**
   * Creates a data model with the specified <code>NIOption</codes> set of
   * connections. It will use the NIOption for the localization purpose.
   * 
   * @param list
   *          List of <code>NIOption</code> connection
   *          from the user.
   * @throws ConsoleException
   */    
  public void populate(NIOptionBean[] list) throws ConsoleException {
    /* Trace */
    LogUtilities.logEntry(this, "populate(NIOptionBean[])", "");

    Comparable id;
    /*
     * Get the selected before the remove
     */
    Comparable[] selected = getSelectedIds();

    /** Remove the old data */
    removeAllElements();

    /** Build each connection for the connection list */
    for (int i = 0; i < list.length; i++) {
      // Each bean is its own id. The displayed element is the text looked up in the console
      // resource for the key from EssUtilities, as in the other populate methods.
      NIOptionBean crtOption = list[i];
      /** Get the current id */
      id = crtOption;
      
      String label = crtOption.toString();

      /** Get the current key for localization */
      String keyForLocalization = EssUtilities.getNIOptionLabelKey(crtOption.getNIOption());
      
      /* Trace */
      LogUtilities.logEntry(this, "populate(NIOptionBean[])",
          "add : " + crtOption.toString());

      /** Add it to the list */
      GenericOptionBean option = new GenericOptionBean(id, label);
      option.setKeyForLocalization(keyForLocalization);
      GenericOptionBean localizedOption = getLocalizedOption(option);
      addElement(localizedOption, localizedOption.getId());
    } // for (int i = 0; i < list.length; i++)

    /**
     * Select the selected object from before the new populate of the list
     */
    if ((selected != null) && (selected.length > 0)) {
      // Same save and restore of the selection as in the other populate methods.
      setSelectedIds(selected);
    }

    /* Finished */
    LogUtilities.logExit(this, "populate(NIOptionBean[])", "");
  }  
  /**
   * Creates a data model with the specified <code>Comparable</codes> set of
   * connections.
   * 
   * @param list
   *          List of <code>Comparable</code> connection
   *          from the user.
   * @param localizeLabel
   *          Whether the label from the <code>GenericOptionBeans</code>
   *          should be localized using the prefix, the id and the 
   *          class name of the id to get the label from the message bundle. 
   * @param prefixToLocalizeLabel
   *          The prefix to use for getting the label for the displayed text from 
   *          the message bundle.
   * @param useClassIdAndIdAsKeyForLocalization
   *          Whether to use the class name and id toString as the key for
   *          localization             
   * @throws ConsoleException
   */
  public void populate(Comparable[] list, boolean localizeLabel, 
      String prefixToLocalizeLabel, boolean useClassIdAndIdAsKeyForLocalization) throws ConsoleException {
    /* Trace */
    LogUtilities.logEntry(this, "populate(Comparable[])", "");

    Comparable id;
    /*
     * Get the selected before the remove
     */
    Comparable[] selected = getSelectedIds();

    /** Remove the old data */
    removeAllElements();

    id = null;
    String realLabel = "";
    String localizedLabel = "";
    
    /** Build each connection for the connection list */
    for (int i = 0; i < list.length; i++) {
      Comparable crtId = list[i];
      // Elements must be non-null, since toString is called on each. That string is the starting
      // label and, when localizing, the starting key.
      GenericOptionBean crtOption = new GenericOptionBean(crtId, crtId.toString());
      
      /** Get the current label */
      String label = crtOption.getLabel();

      /** Get the current id */
      id = crtOption.getId();
      /* Trace */
      LogUtilities.logEntry(this, "populate(Comparable[])",
          "add : " + crtOption.getInfo());
      
      realLabel = label;
      localizedLabel = realLabel; 
      // Without localizeLabel the prefix and the class-name flag are ignored, and the label is the
      // id string.
      if (localizeLabel) {
        /** use the class of the id and the id string as the key for localization */
        if (useClassIdAndIdAsKeyForLocalization) {
          // An Integer id 3 gives "java.lang.Integer_3"; with prefix "LAB_" the lookup key becomes
          // "LAB_java.lang.Integer_3". The prefix is added after this step, so it always leads.
          realLabel = id.getClass().getName() + "_" + id.toString();
        }
        
        // A null prefix is skipped and an empty one adds nothing.
        if (prefixToLocalizeLabel != null) {
          realLabel = prefixToLocalizeLabel + realLabel;
        }
        /* Trace */
        LogUtilities.logEntry(this, "populate(Comparable[])",
            "realLabel : " + realLabel);

        // Whatever the resource returns for the key becomes the displayed label.
        localizedLabel = super.getConsoleResource().getString(realLabel);
        /* Trace */
        LogUtilities.logEntry(this, "populate(Comparable[])",
            "localizedLabel : " + localizedLabel);
      }
      // recreate the new option with the new label
      GenericOptionBean newOption = new GenericOptionBean(id, localizedLabel);
      /** Add it to the list */
      addElement(newOption, newOption.getId());
    } // for (int i = 0; i < list.length; i++)

    /**
     * Select the selected object from before the new populate of the list
     */
    if ((selected != null) && (selected.length > 0)) {
      setSelectedIds(selected);
    }

    /* Finished */
    LogUtilities.logExit(this, "populate(Comparable[])", "");
  }  
  /**
   * Creates a data model with the specified <code>Comparable</codes> set of
   * connections.
   * 
   * @param list
   *          List of <code>Configurations</code> or/and
   *          <code>Connections</code> defined by the user.
   * @throws ConsoleException
   */
  public void populate(Comparable[] list) throws ConsoleException {
    /* Trace */
    LogUtilities.logEntry(this, "populate(Comparable[])", "");

    Comparable id;
    /*
     * Get the selected before the remove
     */
    Comparable[] selected = getSelectedIds();

    /** Remove the old data */
    removeAllElements();

    id = null;
    String label = "";

    /** Build each connection for the connection list */
    for (int i = 0; i < list.length; i++) {
      // Types are tested in this order, and the first match decides how the element is added.
      Object crtObj = list[i];
      
      if (crtObj instanceof GenericOptionBean) {
        GenericOptionBean option;
        option = (GenericOptionBean)crtObj;
        GenericOptionBean localizedOption = getLocalizedOption(option);
        addElement(localizedOption, localizedOption.getId());
      } else if (crtObj instanceof NIOptionBean) {
        /** Get the current id and label */
        id = (Comparable) crtObj;
        label = crtObj.toString();
        GenericOptionBean option = new GenericOptionBean(id, label);
        // The NIOptionBean is wrapped with a key from EssUtilities. getLocalizedOption then swaps
        // its toString label for resource text, unless that key is null or empty.
        String key = EssUtilities.getNIOptionLabelKey(((NIOptionBean)crtObj).getNIOption());
        option.setKeyForLocalization(key);
        GenericOptionBean localizedOption = getLocalizedOption(option);
        addElement(
          localizedOption, localizedOption.getId());
      } else {
        /** Get the current id and label */
        id = (Comparable) crtObj;
        // Any other element is shown by its toString and serves as its own id.
        label = crtObj.toString();

        /** Add it to the list */
        addElement(label, id);
      }
      /* Trace */
      LogUtilities.logEntry(this, "populate(Vector)",
          "add : " + crtObj);
    } // for (int i = 0; i < list.length; i++)

    /**
     * Select the selected object from before the new populate of the list
     */
    if ((selected != null) && (selected.length > 0)) {
      setSelectedIds(selected);
    }

    /* Finished */
    LogUtilities.logExit(this, "populate(Comparable[])", "");
  }  
  /**
   * Creates a data model with the specified <code>Enumeration</codes> set of
   * connections.
   * 
   * @param list
   *          List of <code>Configurations</code> or/and
   *          <code>Connections</code> defined by the user.
   * @throws ConsoleException
   */
  public void populate(Enumeration list) throws ConsoleException {
    /* Trace */
    LogUtilities.logEntry(this, "populate(Enumeration)", "");

    Comparable id;
    /*
     * Get the selected before the remove
     */
    Comparable[] selected = getSelectedIds();

    /** Remove the old data */
    removeAllElements();

    id = null;
    String label = "";

    /** Build each connection for the connection list */
    while (list.hasMoreElements()) {
      // This consumes the enumeration; passing the same one again adds nothing.
      Object crtObj = list.nextElement();
      
      if (crtObj instanceof GenericOptionBean) {
        GenericOptionBean option;
        option = (GenericOptionBean)crtObj;
        GenericOptionBean localizedOption = getLocalizedOption(option);
        addElement(localizedOption, localizedOption.getId());
      } else if (crtObj instanceof NIOptionBean) {
        /** Get the current id and label */
        id = (Comparable) crtObj;
        label = crtObj.toString();
        GenericOptionBean option = new GenericOptionBean(id, label);
        String key = EssUtilities.getNIOptionLabelKey(((NIOptionBean)crtObj).getNIOption());
        option.setKeyForLocalization(key);
        GenericOptionBean localizedOption = getLocalizedOption(option);
        /** Add it to the list */
        addElement(localizedOption, localizedOption.getId());
      } else if (crtObj instanceof Comparable) {
        /** Get the current id and label */
        id = (Comparable) crtObj;
        label = crtObj.toString();
        /** Add it to the list */
        addElement(label, id);
      } else {
        /** Get the current id and label */
        id = null;
        // Non-Comparable elements are still listed by their toString, but with a null id.
        label = crtObj.toString();
        /** Add it to the list */
        addElement(label, id);        
      }
      /* Trace */
      LogUtilities.logEntry(this, "populate(Enumeration)",
          "add : " + crtObj);
    } // while (list.hasMoreElements())

    /**
     * Select the selected object from before the new populate of the list
     */
    if ((selected != null) && (selected.length > 0)) {
      setSelectedIds(selected);
    }

    /* Finished */
    LogUtilities.logExit(this, "populate(Enumeration)", "");
  }    
  /**
   * Creates a data model with the specified <code>Vector</codes> set of
   * connections.
   * 
   * @param list
   *          List of <code>Configurations</code> or/and
   *          <code>Connections</code> defined by the user.
   * @throws ConsoleException
   */
  public void populate(Vector list) throws ConsoleException {
    /* Trace */
    LogUtilities.logEntry(this, "populate(Vector)", "");

    Comparable id;
    /*
     * Get the selected before the remove
     */
    Comparable[] selected = getSelectedIds();

    /** Remove the old data */
    removeAllElements();

    id = null;
    String label = "";

    /** Build each connection for the connection list */
    for (int i = 0; i < list.size(); i++) {
      // Same handling as populate(Enumeration), read by index. The Vector itself is only read.
      Object crtObj = list.elementAt(i);
      
      if (crtObj instanceof GenericOptionBean) {
        GenericOptionBean option;
        option = (GenericOptionBean)crtObj;
        GenericOptionBean localizedOption = getLocalizedOption(option);
        addElement(localizedOption, localizedOption.getId());
      } else if (crtObj instanceof NIOptionBean) {
        /** Get the current id and label */
        id = (Comparable) crtObj;
        label = crtObj.toString();
        GenericOptionBean option = new GenericOptionBean(id, label);
        String key = EssUtilities.getNIOptionLabelKey(((NIOptionBean)crtObj).getNIOption());
        option.setKeyForLocalization(key);
        GenericOptionBean localizedOption = getLocalizedOption(option);
        /** Add it to the list */
        addElement(localizedOption, localizedOption.getId());
      } else if (crtObj instanceof Comparable) {
        /** Get the current id and label */
        id = (Comparable) crtObj;
        label = crtObj.toString();
        /** Add it to the list */
        addElement(label, id);
      } else {
        /** Get the current id and label */
        id = null;
        label = crtObj.toString();
        /** Add it to the list */
        addElement(label, id);        
      }
      /* Trace */
      LogUtilities.logEntry(this, "populate(Vector)",
          "add : " + crtObj);
    } // for (int i = 0; i < list.size(); i++)

    /**
     * Select the selected object from before the new populate of the list
     */
    if ((selected != null) && (selected.length > 0)) {
      setSelectedIds(selected);
    }

    /* Finished */
    LogUtilities.logExit(this, "populate(Vector)", "");
  }  
  /**
   * Selects a generic option for this GenericComboModel.
   * 
   * @param id
   *          The id of the option to select.
   * @return The result of the operation.
   * @see com.ibm.storage.console.ess.cfg.essunits.GenericOptionBean
   */
  public boolean selectOption(Comparable id) {
    /* Trace */
    LogUtilities
        .logEntry(this, "selectOption()", "option = " + id);

    /** Build the array */
    Comparable[] selectedIDs = new Comparable[1];

    /** Add the only element */
    selectedIDs[0] = id;

    /** Set the selection */
    boolean found = super.setSelectedIds(selectedIDs);

    /** Trace */
    LogUtilities.logExit(this, "selectOption()", "option = "
        + id + ", found = " + found);

    /** finish */
    return found;
  }

}
