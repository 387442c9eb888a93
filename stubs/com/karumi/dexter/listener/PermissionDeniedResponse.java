// Stand-in for Dexter's PermissionDeniedResponse: a permission request that was denied.
package com.karumi.dexter.listener;

public class PermissionDeniedResponse {
    private final PermissionRequest requestedPermission;

    public PermissionDeniedResponse(PermissionRequest requestedPermission) {
        this.requestedPermission = requestedPermission;
    }
}
