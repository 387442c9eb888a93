// Stand-in for Dexter's PermissionGrantedResponse: a permission request that was granted.
package com.karumi.dexter.listener;

public class PermissionGrantedResponse {
    private final PermissionRequest requestedPermission;

    public PermissionGrantedResponse(PermissionRequest requestedPermission) {
        this.requestedPermission = requestedPermission;
    }
}
