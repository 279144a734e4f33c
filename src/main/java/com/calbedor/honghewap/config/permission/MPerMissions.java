/*
 * Builds a runtime permission request step by step and reports the outcome by calling the
 * activity's own annotated no-argument methods. The request code and permission array must be set
 * before request, which asks the system only for permissions not yet held. The activity's
 * onRequestPermissionsResult must forward its arguments to onRequestResultPermissions. That method
 * picks one outcome for the whole batch and dispatches it by request code, using reflection over
 * the activity class's declared methods.
 */
package com.calbedor.honghewap.config.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.calbedor.honghewap.config.permission.annations.OnMPermissionDenied;
import com.calbedor.honghewap.config.permission.annations.OnMPermissionGranted;
import com.calbedor.honghewap.config.permission.annations.OnMPermissionNeverAskAgain;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限申请：MPerMissions.with(activity).setRequestCode(code).permissions(...).request()。
 * 结果按请求码分发到 activity 中带 OnMPermissionGranted / OnMPermissionDenied /
 * OnMPermissionNeverAskAgain 注解的方法。
 */
public class MPerMissions {
    private Activity mActivity;
    private int mRequestCode;
    private String[] mPermissions;

    private MPerMissions(Activity activity) {
        mActivity = activity;
    }

    public static MPerMissions with(Activity activity) {
        return new MPerMissions(activity);
    }

    public MPerMissions setRequestCode(int requestCode) {
        mRequestCode = requestCode;
        return this;
    }

    public MPerMissions permissions(String... permissions) {
        mPermissions = permissions;
        return this;
    }

    /**
     * 只申请尚未授予的权限；全部已授予时直接分发授权结果。
     */
    public void request() {
        List<String> denied = new ArrayList<>();
        // permissions must have been called first; a null mPermissions is not handled and fails
        // here.
        for (String permission : mPermissions) {
            if (ContextCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            // With nothing left to ask, no dialog appears and the granted handlers run at once,
            // inside request.
            dispatch(mActivity, OnMPermissionGranted.class, mRequestCode);
        } else {
            // Only the missing permissions are requested; the answer arrives later through
            // onRequestPermissionsResult.
            ActivityCompat.requestPermissions(mActivity, denied.toArray(new String[denied.size()]), mRequestCode);
        }
    }

    /**
     * 在 onRequestPermissionsResult 中调用。一个被拒且系统不再询问的权限即算 NeverAskAgain，
     * 其余被拒算 Denied，全部通过算 Granted。
     */
    public static void onRequestResultPermissions(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        Class<? extends Annotation> result = OnMPermissionGranted.class;
        // Example: results [granted, denied with rationale] give Denied; a denied permission whose
        // rationale is no longer offered ends the loop as NeverAskAgain, even if an earlier one
        // was only Denied.
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                // After a denial, a false rationale flag means the system will no longer show the
                // dialog for that permission.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])) {
                    result = OnMPermissionNeverAskAgain.class;
                    break;
                }
                result = OnMPermissionDenied.class;
            }
        }
        dispatch(activity, result, requestCode);
    }

    /**
     * 调用目标中带该注解且 value() 等于请求码的无参方法
     */
    private static void dispatch(Object target, Class<? extends Annotation> annotationClass, int requestCode) {
        try {
            // getDeclaredMethods sees only methods declared on the concrete class, not inherited
            // ones, in no fixed order; every match runs.
            for (Method method : target.getClass().getDeclaredMethods()) {
                Annotation annotation = method.getAnnotation(annotationClass);
                // value() is read reflectively because each annotation type is distinct, and its
                // result is unboxed to compare with the request code.
                if (annotation != null && (int) annotationClass.getMethod("value").invoke(annotation) == requestCode) {
                    // Makes private handler methods callable.
                    method.setAccessible(true);
                    method.invoke(target);
                }
            }
        } catch (ReflectiveOperationException e) {
            // Reflection failures, including an exception thrown inside a handler, surface as an
            // unchecked exception.
            throw new RuntimeException(e);
        }
    }
}
