/*
 * Decides whether the app can capture audio and video, logging each outcome through the logger.
 * Audio depends only on RECORD_AUDIO being granted. Video first needs a camera feature or at least
 * one camera. For two build brands it then tries to open the back camera up to three times. For
 * all other brands it checks the CAMERA runtime permission.
 */
package com.velmeren.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Build;

import androidx.core.content.ContextCompat;

import solvevia.elvishew.xlog.XLog;

public class RoomMediaUtils {
    private static final String TAG = "RoomMediaUtils";
    /**
     * A null context gives false before any logging.
     */
    public static boolean checkAudioPermission(Context context){
        boolean result = false;
        if(context == null)
            return result;

        XLog.i("phone model =" + Build.MODEL,TAG,0);
        result = ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO)
                ==  PackageManager.PERMISSION_GRANTED;
        XLog.i("TheDeviceState [audioPermission] audioPermission:" + result,TAG,0);
        if (!result){
            XLog.i("TheDeviceState [OnGetUserMedia] <failed> name: audio, msg: not has audio permission " + result,TAG,0);
        }
        return result;
    }

    /**
     * Treats the camera as usable only if opening it and writing back its own parameters both
     * succeed. Any exception counts as failure. Stack index 2 is the caller of this method, so the
     * logged line number is the caller's.
     */
    private static boolean canOpenCamera() {
        boolean result = true;
        Camera camera = null;
        try {
            camera = Camera.open(Camera.CameraInfo.CAMERA_FACING_BACK);
            Camera.Parameters parameters = camera.getParameters();
            camera.setParameters(parameters);
            XLog.i("canOpenCamera ",TAG,Thread.currentThread().getStackTrace()[2].getLineNumber());
        } catch (Exception e) {
            result = false;
            XLog.i("canOpenCamera Exception ",TAG,Thread.currentThread().getStackTrace()[2].getLineNumber());
        }
        // Releasing here runs on both the success and the failure path whenever open returned a
        // camera, so the device is not left held.
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.release();
        }

        return result;
    }

    public static boolean checkVideoPermission(Context context){
        boolean result = false;
        if(context == null)
            return result;

        PackageManager pm =context.getPackageManager();
        // Either the general camera feature or the front-camera feature is enough.
        result = pm.hasSystemFeature(PackageManager.FEATURE_CAMERA) || pm.hasSystemFeature("android.hardware.camera.front");
        if (!result) {
            // Without a reported feature, a nonzero camera count still counts as having a camera.
            result = Camera.getNumberOfCameras()>0;
        }

        if (result){
            if ("Meizu".equals(Build.BRAND) || "SMARTISAN".equals(Build.BRAND)){
                // Stops at the first successful open; after three failures result holds false.
                for (int i = 0; i < 3; i++) {
                    boolean canOpen = canOpenCamera();

                    result = canOpen;

                    if (canOpen) {
                        break;
                    }

                }
            }else if(ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED){
                // A device that has a camera but no CAMERA grant reports false.
                result = false;
            }

            XLog.i("TheDeviceState [videoPermission] videoPermission:" + result,TAG,Thread.currentThread().getStackTrace()[2].getLineNumber());

            if (!result){
                XLog.i("TheDeviceState [OnGetUserMedia] <failed> name: video, msg: not has video permission " + result,TAG,0);
            }

        }else {
            // No camera hardware was found, so the same failure message is logged without an open
            // attempt.
            XLog.i("TheDeviceState [OnGetUserMedia] <failed> name: video, msg: not has video permission " + result,TAG,0);
        }

        return result;
    }

}
