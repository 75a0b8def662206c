package com.selrira.interfaces

/**
 * Result of a runtime permission request.
 */
interface PermissionCallback {
    fun onPermissionsGranted()

    fun onPermissionsDenied(deniedPermissions: List<String>)
}
