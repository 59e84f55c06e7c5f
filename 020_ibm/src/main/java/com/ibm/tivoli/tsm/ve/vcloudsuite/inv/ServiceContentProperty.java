package com.ibm.tivoli.tsm.ve.vcloudsuite.inv;

/**
 * A named option of the vCenter's settings and, once read, its value.
 */
public class ServiceContentProperty<T> {

    private final String name;
    private final Class<T> valueType;
    private T value;

    public ServiceContentProperty(String name, Class<T> valueType) {
        this.name = name;
        this.valueType = valueType;
    }

    /** The URL of the platform services controller's SSO administration service. */
    public static ServiceContentProperty<String> getServiceContentPscHostSetting() {
        return new ServiceContentProperty<String>("config.vpxd.sso.admin.uri", String.class);
    }

    /** The fully qualified name the vCenter is registered under. */
    public static ServiceContentProperty<String> getServiceContentVCenterFQDNSetting() {
        return new ServiceContentProperty<String>("VirtualCenter.FQDN", String.class);
    }

    public String getName() {
        return name;
    }

    public T getValue() {
        return value;
    }

    /**
     * Keeps the value; a value of another type than the property's throws ClassCastException.
     */
    public void setValue(Object value) {
        this.value = valueType.cast(value);
    }
}
