/*
 * The context of one piece of provider work on a device: its number, the request it serves,
 * the instances it collects, the device configuration and the provider.
 */
package com.ibm.provider.common;

import java.util.Vector;

public class ProviderContext {
    public long id;
    public RequestContext request;
    public Vector result;
    public DeviceConfiguration config;
    public GenericProvider provider;

    public ProviderContext(long id, RequestContext request, Vector result, DeviceConfiguration config,
            GenericProvider provider) {
        this.id = id;
        this.request = request;
        this.result = result;
        this.config = config;
        this.provider = provider;
    }
}
