/*
 * Reaches the optional SDK only through reflection. Each public method hands a method name, the
 * exact parameter types and the arguments to call, which looks up the class and the static method
 * on every call and invokes it with no receiver. call returns Object, and the getters cast the
 * result to String.
 */
package com.up.ads.tool.analysis;

import android.content.Context;

import java.lang.reflect.InvocationTargetException;

/**
 * Forwards by reflection to the outer analysis SDK, which the app may add and the library is not
 * built with. Any failure reaches the caller as an unchecked exception.
 */
public class OuterAnalysisSdk {
    private static final String SDK_CLASS = "com.hola.sdk.HolaAnalysis";

    /**
     * getMethod needs the declared parameter types to match exactly, so an SDK method declared
     * with Activity instead of Context is not found, and the lookup ends in a wrapped
     * NoSuchMethodException.
     */
    private static Object call(String method, Class<?>[] types, Object... args) {
        try {
            return Class.forName(SDK_CLASS).getMethod(method, types).invoke(null, args);
        } catch (InvocationTargetException e) {
            // An unchecked exception thrown inside the SDK is rethrown as it is; a checked
            // exception or an Error is wrapped, with the original kept as the cause.
            Throwable cause = e.getCause();
            throw cause instanceof RuntimeException ? (RuntimeException) cause : new RuntimeException(cause);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    public static void init(Context context, String productId, String channelId) {
        call("init", new Class<?>[]{Context.class, String.class, String.class}, context, productId, channelId);
    }

    public static void setCustomerId(String customerId) {
        call("setCustomerId", new Class<?>[]{String.class}, customerId);
    }

    public static String getCustomerId() {
        return (String) call("getCustomerId", new Class<?>[0]);
    }

    public static String getOpenId(Context context) {
        return (String) call("getOpenId", new Class<?>[]{Context.class}, context);
    }

    public static String getProductId(Context context) {
        return (String) call("getProductId", new Class<?>[]{Context.class}, context);
    }

    public static String getUserId() {
        return (String) call("getUserId", new Class<?>[0]);
    }

    public static void disableAccessPrivacyInformation() {
        call("disableAccessPrivacyInformation", new Class<?>[0]);
    }
}
