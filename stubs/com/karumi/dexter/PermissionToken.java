// Stand-in for Dexter's PermissionToken: lets a rationale go on with or cancel a permission request.
package com.karumi.dexter;

public interface PermissionToken {
}
