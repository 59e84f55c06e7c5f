// Stand-in for the virtualisation SDK's service content (the SDK is not served).
package com.vmware.vim25;

public class ServiceContent {
}
