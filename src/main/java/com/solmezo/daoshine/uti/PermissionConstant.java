/*
 * Groups Android runtime permission names into fixed arrays, one per feature (camera with storage,
 * location, file storage, calendar, phone calls), so a caller can request a whole set in one call.
 */
package com.solmezo.daoshine.uti;

import android.Manifest;

public class PermissionConstant {
    //权限
    public static final String[] PERMISSIONS_OF_IMAGE = new String[]{
            Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public static final String[] PERMISSIONS_OF_LOCATION = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    /**
     * Holds the same storage pair as the last two entries of PERMISSIONS_OF_IMAGE, but without
     * CAMERA.
     */
    public static final String[] PERMISSIONS_OF_FILE = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public static final String[] PERMISSIONS_OF_CALENDAR = new String[]{
            Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR};

    public static final String[] PERMISSIONS_OF_CALL = new String[]{
            Manifest.permission.CALL_PHONE};
}
