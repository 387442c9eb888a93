// Stand-in for Dexter's PermissionRequest: the permission asked for.
package com.karumi.dexter.listener;

public class PermissionRequest {
    private final String name;

    public PermissionRequest(String name) {
        this.name = name;
    }
}
