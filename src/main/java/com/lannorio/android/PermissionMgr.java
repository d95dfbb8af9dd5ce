/*
 * Static helpers that check Android runtime permissions and request only the ones not yet granted.
 * The checks treat a null or empty permission as already granted, and the two-argument form does
 * the same for a null activity. The request methods build on these checks and return false only
 * when they catch an exception, which they log.
 */
package com.lannorio.android;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

import com.lannorio.Logger.Logger;

import java.util.ArrayList;

public class PermissionMgr
{

    public static final String TAG = "PermissionMgr";

    public static boolean haveAuthorized(Activity activity, String permission)
    {
        boolean authorized = true;
        // For example, haveAuthorized(null, "android.permission.CAMERA") returns true without
        // asking the system, and so does an empty permission string.
        if(permission == null || permission.length() <= 0 || activity == null)
        {
            authorized = true;
        }
        else
        {
            authorized = ActivityCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
        }
        return authorized;
    }

    /**
     * 检查当前Activity是否已获得该权限
     *
     * @param permission 待检查的权限
     */
    public static boolean haveAuthorized(String permission)
    {
        boolean authorized = true;
        Logger.d(TAG, "haveAuthorized:" + permission);
        if(permission != null && permission.length() > 0)
        {
            // Checks against the activity returned by ActivityManager.getActivity(), not one
            // passed in by the caller.
            authorized = ActivityCompat.checkSelfPermission(ActivityManager.getActivity(), permission) == PackageManager.PERMISSION_GRANTED;
        }
        return authorized;
    }

    /**
     * 申请权限进行逻辑处理
     *
     * @param activity 当前Activity对象
     * @param permission 待申请的权限
     */
    public static boolean requestPermission(Activity activity, String permission, int requestCode)
    {
        try {
            // A permission that is already granted, or one that is null or empty, is never
            // requested.
            if (!haveAuthorized(activity, permission)) {
                ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
            }
            // True here only means no exception was thrown; it does not mean the permission was
            // granted, since the user answers later through requestCode.
            return true;
        } catch (Exception e) {
            Logger.e(TAG, e.toString());
            return false;
        }
    }

    /**
     * 申请权限进行逻辑处理
     *
     * @param activity 当前Activity对象
     * @param permissions 待申请的权限
     */
    public static boolean requestPermissions(Activity activity, String[] permissions, int requestCode)
    {
        try {
            ArrayList<String> ungrantedPermissions = new ArrayList<>();
            // A null permissions array throws here; the exception is caught and the method returns
            // false.
            for (String permission : permissions) {
                if (!haveAuthorized(activity, permission)) {
                    ungrantedPermissions.add(permission);
                }
            }
            String[] ungrantedPermissionsArray = new String[ungrantedPermissions.size()];
            for (int i = 0; i < ungrantedPermissionsArray.length; i++) {
                ungrantedPermissionsArray[i] = ungrantedPermissions.get(i);
            }
            // The request is sent even when the filtered array is empty, which is the case when
            // every permission is already granted.
            ActivityCompat.requestPermissions(activity, ungrantedPermissionsArray, requestCode);
            return true;
        } catch (Exception e) {
                Logger.e(TAG, e.toString());
                return false;
        }
    }
}
