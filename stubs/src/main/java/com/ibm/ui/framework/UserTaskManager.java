/*
 * Stand-in for the maker's UI toolkit (panels defined apart from the code and filled from data
 * beans): the manager of one panel. It binds each element to its data beans by name: the last
 * part of an element name ("Panel.Field" gives "Field") names the bean property; refreshing an
 * element reads the bean's getter, storing it calls the setter with the element's value; refreshing
 * all reads the getters of the types an element shows. It keeps
 * every element's value, selection, caption and enabled/shown state, and tells the listeners.
 * It draws no window: invoke loads the beans, refreshes the elements and writes the panel as text
 * on standard output (its name, each shown element with its caption and value, a table's rows).
 * Element managers among the data objects load, render and store the elements they make.
 */
package com.ibm.ui.framework;

import com.ibm.aui.UserContext;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

public class UserTaskManager {

    private final String resourceName;
    private final String panelName;
    private final Object[] beans;
    private final Locale locale;
    private final Object userContext;
    private final Properties properties;
    private final UserTaskManager parent;
    private final Map values = new HashMap();
    private final Map selections = new HashMap();
    private final Map captions = new HashMap();
    private final Map captionImages = new HashMap();
    private final Map enabled = new HashMap();
    private final Map shown = new HashMap();
    private final Map readOnly = new HashMap();
    private final Map checked = new HashMap();
    private final List actionListeners = new ArrayList();
    private final List commitListeners = new ArrayList();
    private final List cancelListeners = new ArrayList();
    private final Map selectionListeners = new HashMap();
    private final Map notifyListeners = new HashMap();
    private StateMachine stateMachine;
    private boolean invoked;

    /**
     * A manager of no panel, for a subclass that makes its own.
     */
    protected UserTaskManager() {
        this(null, null, null, null, null, null, null);
    }

    /**
     * @param resourceName the resource that defines the panel
     * @param panelName the panel (data group) in that resource
     * @param dataObjects the data beans (and element managers) of the panel
     * @param locale the locale of the panel, or null for the user's
     * @param userContext the user the panel is shown for
     * @throws TaskManagerException if no panel is named
     */
    public UserTaskManager(String resourceName, String panelName, Object[] dataObjects, Locale locale, UserContext userContext)
        throws TaskManagerException {
        this(resourceName, panelName, dataObjects, locale, userContext, null, null);
        check();
    }

    public UserTaskManager(String resourceName, Properties properties, String panelName, Object[] dataObjects, Locale locale,
        UserContext userContext) throws TaskManagerException {
        this(resourceName, panelName, dataObjects, locale, userContext, properties, null);
        check();
    }

    /**
     * A panel shown within the panel of another manager, for the same user.
     */
    public UserTaskManager(String resourceName, Properties properties, String panelName, Object[] dataObjects, Locale locale,
        UserTaskManager parent) throws TaskManagerException {
        this(resourceName, panelName, dataObjects, locale, parent == null ? null : parent.getUserContext(), properties, parent);
        check();
    }

    private UserTaskManager(String resourceName, String panelName, Object[] dataObjects, Locale locale, Object userContext,
        Properties properties, UserTaskManager parent) {
        this.resourceName = resourceName;
        this.panelName = panelName;
        this.beans = dataObjects == null ? new Object[0] : dataObjects.clone();
        this.locale = locale;
        this.userContext = userContext;
        this.properties = properties;
        this.parent = parent;
    }

    private void check() throws TaskManagerException {
        if (resourceName == null || panelName == null) {
            throw new TaskManagerException("No panel named in " + resourceName);
        }
    }

    public Object getUserContext() {
        return userContext;
    }

    public Properties getProperties() {
        return properties;
    }

    public UserTaskManager getParent() {
        return parent;
    }

    public String getResourceName() {
        return resourceName;
    }

    public String getPanelName() {
        return panelName;
    }

    public Object[] getDataObjects() {
        return beans.clone();
    }

    public Locale getLocale() {
        if (locale != null) {
            return locale;
        }
        return userContext instanceof UserContext ? ((UserContext) userContext).getLocale() : Locale.getDefault();
    }

    public void setStateMachine(StateMachine stateMachine) {
        this.stateMachine = stateMachine;
    }

    /**
     * Loads the data beans and fills every element from them.
     */
    public void invoke() throws TaskManagerException {
        for (int i = 0; i < beans.length; i++) {
            if (beans[i] instanceof DataBean) {
                ((DataBean) beans[i]).load();
            }
        }
        invoked = true;
        refreshAllElements();
        show();
    }

    /**
     * Writes what the panel shows: "panel <name>", then a line "  <element> [<caption>]: <value>"
     * for each shown element (values and captions by element name; a password element's value
     * masked) and "    <cell> | <cell> ..." for
     * each row of a table or item of a list.
     */
    private void show() {
        StringBuilder out = new StringBuilder("panel ").append(panelName);
        if (captions.get(panelName) != null) {
            out.append(" [").append(captions.get(panelName)).append(']');
        }
        java.util.SortedSet names = new java.util.TreeSet(values.keySet());
        names.addAll(captions.keySet());
        names.remove(panelName);
        for (java.util.Iterator it = names.iterator(); it.hasNext();) {
            String n = (String) it.next();
            if (!isShown(n)) {
                continue;
            }
            Object v = values.get(n);
            if (v != null && n.toLowerCase().endsWith("password")) {
                v = "********"; // a password field shows no text
            }
            out.append("\n  ").append(n);
            if (captions.get(n) != null) {
                out.append(" [").append(captions.get(n)).append(']');
            }
            out.append(':').append(v instanceof Object[] ? "" : " " + (v instanceof int[] ? java.util.Arrays.toString((int[]) v)
                : v == null ? "" : v));
            for (int i = 0; v instanceof Object[] && i < ((Object[]) v).length; i++) {
                Object r = ((Object[]) v)[i];
                Object[] cells = r instanceof Object[] ? (Object[]) r : new Object[] { r };
                out.append("\n   ");
                for (int j = 0; j < cells.length; j++) {
                    out.append(j == 0 ? " " : " | ").append(cells[j]);
                }
            }
        }
        System.out.println(out);
    }

    public boolean isInvoked() {
        return invoked;
    }

    public void dispose() {
        invoked = false;
    }

    // ---- binding of elements to bean properties ----

    private static String property(String elementName) {
        String p = elementName.substring(elementName.lastIndexOf('.') + 1);
        return p.length() == 0 ? p : Character.toUpperCase(p.charAt(0)) + p.substring(1);
    }

    private Object[] getter(String elementName) {
        String p = property(elementName);
        for (int i = 0; i < beans.length; i++) {
            Method[] methods = beans[i].getClass().getMethods();
            for (int j = 0; j < methods.length; j++) {
                String n = methods[j].getName();
                if ((n.equals("get" + p) || n.equals("is" + p)) && methods[j].getParameterTypes().length == 0) {
                    return new Object[] { beans[i], methods[j] };
                }
            }
        }
        return null;
    }

    private Object[] setter(String elementName) {
        String p = property(elementName);
        for (int i = 0; i < beans.length; i++) {
            Method[] methods = beans[i].getClass().getMethods();
            for (int j = 0; j < methods.length; j++) {
                if (methods[j].getName().equals("set" + p) && methods[j].getParameterTypes().length == 1) {
                    return new Object[] { beans[i], methods[j] };
                }
            }
        }
        return null;
    }

    /**
     * Reads the element's value from its bean's getter; an element no bean serves keeps its value.
     */
    public void refreshElement(String elementName) {
        Object[] g = getter(elementName);
        if (g == null && getter(elementName + "RowCount") != null) {
            values.put(elementName, rows(elementName));
        } else if (g != null) {
            try {
                values.put(elementName, ((Method) g[1]).invoke(g[0], new Object[0]));
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(elementName, e);
            } catch (InvocationTargetException e) {
                if (e.getTargetException() instanceof RuntimeException) {
                    throw (RuntimeException) e.getTargetException();
                }
                throw new IllegalStateException(elementName, e.getTargetException());
            }
        }
    }

    /**
     * Reads a table's rows as the toolkit reads a table from its bean: for table "Volumes",
     * getVolumesRowCount() rows, row i from getVolumesRowAt(i).
     */
    private Object[] rows(String tableName) {
        Object[] count = getter(tableName + "RowCount");
        try {
            Method at = count[0].getClass().getMethod("get" + property(tableName) + "RowAt", new Class[] { int.class });
            Object[] rows = new Object[((Number) ((Method) count[1]).invoke(count[0], new Object[0])).intValue()];
            for (int i = 0; i < rows.length; i++) {
                rows[i] = at.invoke(count[0], new Object[] { Integer.valueOf(i) });
            }
            return rows;
        } catch (InvocationTargetException e) {
            if (e.getTargetException() instanceof RuntimeException) {
                throw (RuntimeException) e.getTargetException();
            }
            throw new IllegalStateException(tableName, e.getTargetException());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(tableName, e);
        }
    }

    public void refreshAllElements() {
        for (int i = 0; i < beans.length; i++) {
            Method[] methods = beans[i].getClass().getMethods();
            for (int j = 0; j < methods.length; j++) {
                String n = methods[j].getName();
                if (methods[j].getParameterTypes().length == 0 && methods[j].getDeclaringClass() != Object.class
                    && (n.startsWith("get") && n.length() > 3 || n.startsWith("is") && n.length() > 2)
                    && !n.equals("getCapabilities") && holdsValue(methods[j].getReturnType())) {
                    refreshElement(n.substring(n.startsWith("get") ? 3 : 2));
                } else if (n.startsWith("get") && n.endsWith("RowAt") && methods[j].getParameterTypes().length == 1) {
                    refreshElement(n.substring(3, n.length() - 5));
                }
            }
        }
    }

    /**
     * Whether an element can show a value of the type (text, number, check, date, descriptors, a
     * selection or rows): a getter of any other type is the bean's own and binds no element.
     */
    private static boolean holdsValue(Class type) {
        return type.isPrimitive() && type != void.class || type.isArray() || type == String.class || type == Boolean.class
            || Number.class.isAssignableFrom(type) || java.util.Date.class.isAssignableFrom(type)
            || AbstractDescriptor.class.isAssignableFrom(type);
    }

    /**
     * Refreshes the elements of a container (a group of elements named "container.element").
     */
    public void refreshContainer(String containerName) {
        List names = new ArrayList(values.keySet());
        for (int i = 0; i < names.size(); i++) {
            String n = (String) names.get(i);
            if (n.startsWith(containerName + ".")) {
                refreshElement(n);
            }
        }
    }

    /**
     * Hands the element's value to its bean's setter.
     * @throws IllegalUserDataException if the setter refuses the value
     */
    public void storeElement(String elementName) {
        Object[] s = setter(elementName);
        if (s == null || !values.containsKey(elementName)) {
            return;
        }
        Method m = (Method) s[1];
        Object value = values.get(elementName);
        Class type = m.getParameterTypes()[0];
        try {
            if (value instanceof String && type != String.class && type != Object.class) {
                value = convert((String) value, type);
            }
            m.invoke(s[0], new Object[] { value });
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(elementName, e);
        } catch (InvocationTargetException e) {
            if (e.getTargetException() instanceof RuntimeException) {
                throw (RuntimeException) e.getTargetException();
            }
            throw new IllegalStateException(elementName, e.getTargetException());
        } catch (NumberFormatException e) {
            throw new IllegalUserDataException(e.getMessage(), elementName);
        }
    }

    private static Object convert(String value, Class type) {
        if (type == int.class || type == Integer.class) {
            return Integer.valueOf(value.trim());
        } else if (type == long.class || type == Long.class) {
            return Long.valueOf(value.trim());
        } else if (type == double.class || type == Double.class) {
            return Double.valueOf(value.trim());
        } else if (type == boolean.class || type == Boolean.class) {
            return Boolean.valueOf(value.trim());
        }
        return value;
    }

    public void storeAllElements() {
        List names = new ArrayList(values.keySet());
        for (int i = 0; i < names.size(); i++) {
            storeElement((String) names.get(i));
        }
    }

    public void storeContainer(String containerName) {
        List names = new ArrayList(values.keySet());
        for (int i = 0; i < names.size(); i++) {
            String n = (String) names.get(i);
            if (n.startsWith(containerName + ".")) {
                storeElement(n);
            }
        }
    }

    // ---- element state ----

    /**
     * @return the element's value as text, or null if it has none
     */
    public String getValue(String elementName) {
        Object v = values.get(elementName);
        if (v instanceof AbstractDescriptor) {
            return ((AbstractDescriptor) v).getName();
        }
        return v == null ? null : v.toString();
    }

    /**
     * Sets the element's value as the user would, and tells its listeners that editing completed.
     */
    public void setValue(String elementName, String value) {
        values.put(elementName, value);
        List ls = (List) notifyListeners.get(elementName);
        for (int i = 0; ls != null && i < ls.size(); i++) {
            ((TaskNotifyCompleteListener) ls.get(i)).taskCompleted(new TaskNotifyCompleteEvent(this, elementName, value));
        }
    }

    public boolean isEnabled(String elementName) {
        Boolean b = (Boolean) enabled.get(elementName);
        return b == null || b.booleanValue();
    }

    public void setEnabled(String elementName, boolean state) {
        enabled.put(elementName, Boolean.valueOf(state));
    }

    public boolean isShown(String elementName) {
        Boolean b = (Boolean) shown.get(elementName);
        return b == null || b.booleanValue();
    }

    public void setShown(String elementName, boolean state) {
        shown.put(elementName, Boolean.valueOf(state));
    }

    /** Whether the user may change the element's value (a read-only element still shows it). */
    public void setReadOnly(String elementName, boolean state) {
        readOnly.put(elementName, Boolean.valueOf(state));
    }

    /** Checks or clears a check box or radio button. */
    public void setSelected(String elementName, boolean state) {
        checked.put(elementName, Boolean.valueOf(state));
    }

    public String getCaptionText(String elementName) {
        return (String) captions.get(elementName);
    }

    public void setCaptionText(String elementName, String text) {
        captions.put(elementName, text);
    }

    public void setCaptionImageSrc(String elementName, String imageSrc) {
        captionImages.put(elementName, imageSrc);
    }

    public String getCaptionImageSrc(String elementName) {
        return (String) captionImages.get(elementName);
    }

    // ---- lists and tables ----

    private Object[] items(String elementName) {
        Object v = values.get(elementName);
        return v instanceof Object[] ? (Object[]) v : new Object[0];
    }

    /**
     * @return row i of a table (its cells)
     */
    public ItemDescriptor[] getRow(String tableName, int row) {
        Object r = items(tableName)[row];
        if (r instanceof ItemDescriptor[]) {
            return (ItemDescriptor[]) r;
        }
        return new ItemDescriptor[] { (ItemDescriptor) r };
    }

    /**
     * Removes row i of a table, and the selection of it.
     */
    public void removeRow(String tableName, int row) {
        Object[] rows = items(tableName);
        Object[] left = (Object[]) java.lang.reflect.Array.newInstance(rows.getClass().getComponentType(), rows.length - 1);
        System.arraycopy(rows, 0, left, 0, row);
        System.arraycopy(rows, row + 1, left, row, rows.length - row - 1);
        values.put(tableName, left);
        int[] sel = getSelectedRows(tableName);
        List kept = new ArrayList();
        for (int i = 0; i < sel.length; i++) {
            if (sel[i] != row) {
                kept.add(Integer.valueOf(sel[i] > row ? sel[i] - 1 : sel[i]));
            }
        }
        int[] now = new int[kept.size()];
        for (int i = 0; i < now.length; i++) {
            now[i] = ((Integer) kept.get(i)).intValue();
        }
        selections.put(tableName, now);
    }

    /**
     * Selects the rows (or items) of an element, as the user would, and tells its listeners.
     */
    public void setSelectedRows(String elementName, int[] rows) {
        selections.put(elementName, rows.clone());
        List ls = (List) selectionListeners.get(elementName);
        for (int i = 0; ls != null && i < ls.size(); i++) {
            ((TaskSelectionListener) ls.get(i)).selectionChanged(new TaskSelectionEvent(this, elementName));
        }
    }

    public int[] getSelectedRows(String elementName) {
        int[] rows = (int[]) selections.get(elementName);
        return rows == null ? new int[0] : rows.clone();
    }

    /**
     * @return the selected items (the first cell of each selected row of a table)
     */
    public AbstractDescriptor[] getSelectedElements(String elementName) {
        int[] rows = getSelectedRows(elementName);
        Object[] all = items(elementName);
        AbstractDescriptor[] sel = new AbstractDescriptor[rows.length];
        for (int i = 0; i < rows.length; i++) {
            Object r = all[rows[i]];
            sel[i] = r instanceof Object[] ? (AbstractDescriptor) ((Object[]) r)[0] : (AbstractDescriptor) r;
        }
        return sel;
    }

    public String[] getSelectedElementNames(String elementName) {
        AbstractDescriptor[] sel = getSelectedElements(elementName);
        String[] names = new String[sel.length];
        for (int i = 0; i < sel.length; i++) {
            names[i] = sel[i].getName();
        }
        return names;
    }

    // ---- listeners ----

    public void addTaskActionListener(TaskActionListener l) {
        actionListeners.add(l);
    }

    public void addCommitListener(TaskActionListener l) {
        commitListeners.add(l);
    }

    public void addCancelListener(TaskActionListener l) {
        cancelListeners.add(l);
    }

    public void addTaskSelectionListener(TaskSelectionListener l, String elementName) {
        listFor(selectionListeners, elementName).add(l);
    }

    public void addTaskNotifyCompleteListener(TaskNotifyCompleteListener l, String elementName) {
        listFor(notifyListeners, elementName).add(l);
    }

    private static List listFor(Map map, String key) {
        List l = (List) map.get(key);
        if (l == null) {
            l = new ArrayList();
            map.put(key, l);
        }
        return l;
    }

    /**
     * Acts on an element as the user would: "COMMIT" checks and saves the beans and tells the
     * commit listeners, "CANCEL" tells the cancel listeners, any other command the action
     * listeners.
     */
    public void fireAction(String elementName, String actionCommand) {
        TaskActionEvent e = new TaskActionEvent(this, elementName, actionCommand);
        List ls;
        if ("COMMIT".equals(actionCommand)) {
            storeAllElements();
            for (int i = 0; i < beans.length; i++) {
                if (beans[i] instanceof DataBean) {
                    ((DataBean) beans[i]).verifyChanges();
                }
            }
            for (int i = 0; i < beans.length; i++) {
                if (beans[i] instanceof DataBean) {
                    ((DataBean) beans[i]).save();
                }
            }
            ls = commitListeners;
        } else if ("CANCEL".equals(actionCommand)) {
            ls = cancelListeners;
        } else {
            ls = actionListeners;
        }
        for (int i = 0; i < ls.size(); i++) {
            ((TaskActionListener) ls.get(i)).actionPerformed(e);
        }
    }
}
