// Stand-in for the virtualisation SDK's lookup service client (the SDK is not served): the port it
// hands out is a JAX-WS BindingProvider whose calls go to the stand-in center
// (standin.vcenter.VCenterStandIn) at the request context's endpoint address.
package com.vmware.vsphereautomation.lookup;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.ws.BindingProvider;
import javax.xml.ws.WebServiceException;

import standin.vcenter.VCenterStandIn;

public class LsService {

    public LsPortType getLsPort() {
        final Map<String, Object> requestContext = new ConcurrentHashMap<String, Object>();
        return (LsPortType) java.lang.reflect.Proxy.newProxyInstance(LsService.class.getClassLoader(),
                new Class<?>[] { LsPortType.class, BindingProvider.class }, (proxy, method, args) -> {
                    switch (method.getName()) {
                    case "getRequestContext":
                        return requestContext;
                    case "list":
                        try {
                            return VCenterStandIn.at((String) requestContext.get(BindingProvider.ENDPOINT_ADDRESS_PROPERTY))
                                    .lookup((String) args[0]);
                        } catch (WebServiceException e) {
                            throw new RuntimeFaultFaultMsg(e.getMessage(), null);
                        }
                    case "hashCode":
                        return System.identityHashCode(proxy);
                    case "equals":
                        return proxy == args[0];
                    case "toString":
                        return "LsPortType@" + requestContext.get(BindingProvider.ENDPOINT_ADDRESS_PROPERTY);
                    default:
                        return null;
                    }
                });
    }
}
