/*
 * Static helpers for the host activity: a runtime permission check that requests the permission
 * when it is missing, and JSON parsing that returns null on bad input.
 */
package com.taltalin.xwtec.util;

import android.content.pm.PackageManager;
import android.os.Build;

import org.cocos2dx.javascript.AppActivity;
import org.json.JSONException;
import org.json.JSONObject;

public class Util {
    public static boolean checkPermission(String permission, int requestCode) {
        int currentAPIVersion = Build.VERSION.SDK_INT;
        // Below Android M, permissions are granted at install time, so the method returns true
        // without checking.
        if (currentAPIVersion >= Build.VERSION_CODES.M) {
            String[] permissions = {permission};
            for (String str : permissions) {
                if (AppActivity.app.checkSelfPermission(str) != PackageManager.PERMISSION_GRANTED) {
                    //not have permission
                    // request permission
                    AppActivity.app.requestPermissions(permissions, requestCode);
                    // False means the request dialog was raised. The user's answer arrives later
                    // through the activity's permission callback with requestCode, so callers must
                    // retry after that.
                    return false;
                }
            }
        }
        return true;
    }
    public static JSONObject getJSONObjectByStringParams(String params) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(params);
            Logger.i(jsonObject.toString());
            return jsonObject;
        }catch (JSONException e){
            e.printStackTrace();
            return null;
        }
    }
}
