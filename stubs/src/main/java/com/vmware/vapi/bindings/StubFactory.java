// Stand-in for the virtualisation SDK's vAPI stub factory (the SDK is not served): its stubs are
// the services of the stand-in center (standin.vcenter.VCenterStandIn) at the endpoint URL.
package com.vmware.vapi.bindings;

import standin.vcenter.VCenterStandIn;

public class StubFactory {

    private final String url;

    public StubFactory(String url) {
        this.url = url;
    }

    public <T extends Service> T createStub(Class<T> serviceClass, StubConfiguration config) {
        return VCenterStandIn.at(url).vapiService(serviceClass, config);
    }
}
