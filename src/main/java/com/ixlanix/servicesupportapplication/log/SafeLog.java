/*
 * Wraps android.util.Log so that each call can be switched off per calling class through a public
 * DEBUG_LOG field. Every public v/d/i/w/e overload first asks getLogTagIfDebuggable, which reads
 * that field by reflection through isDebugEnabled, and returns 0 without logging when it gets no
 * tag. When logging goes ahead, makeLogSafe moves the class's simple name into the message and
 * swaps in a shared tag. Then the matching Log method is called, and its return value is passed
 * back.
 */
package com.ixlanix.servicesupportapplication.log;

import android.util.Log;

import java.lang.reflect.Field;

/**
 * <p>
 * {@link SafeLog} only logs for classes whose public DEBUG_LOG field is not set to false
 */
public final class SafeLog {

    /** if it will be set to false, the custom tag will be disabled */
    private static final boolean USE_CUSTOM_TAG = true;

    private static final String SEPARATOR = ": ";
    /**
     * Positions inside the two-element array that makeLogSafe returns: the tag comes first and the
     * message second.
     */
    private static final int INDEX_TAG = 0;
    private static final int INDEX_MSG = 1;
    private static final String ELLIPSES = "\u2026";

    /**
     * Not instantiable; all behaviour is reached through the static methods.
     */
    private SafeLog() {
    }

    /**
     * Returns null, which means do not log, only when DEBUG_LOG was read as false. A missing
     * field, a wrong type or an unreadable field gives a null Boolean, and that still logs under
     * the class's simple name.
     */
    private static final String getLogTagIfDebuggable(Class<?> clazz) {
        final Boolean debug_enabled = isDebugEnabled(clazz);
        if (Boolean.FALSE == debug_enabled) {
            return null;
        }

        if (USE_CUSTOM_TAG) {
            return clazz.getSimpleName();
        }

        return null;
    }

    /**
     * Three-state result: TRUE or FALSE when a public static boolean DEBUG_LOG could be read, null
     * otherwise.
     */
    private static final Boolean isDebugEnabled(Class<?> clazz) {
        final Field field;
        try {
            // getField sees only public fields, but it also searches superclasses and interfaces,
            // so an inherited DEBUG_LOG counts.
            field = clazz.getField("DEBUG_LOG");
        } catch (NoSuchFieldException e) {
            // DEBUG_LOG field isn't available
            return null;
        }
        // Only the primitive type matches: a field declared as Boolean yields null, and that class
        // keeps logging.
        if (field.getType() != boolean.class) {
            return null;
        }

        try {
            // The null receiver reads the field as a static; the boolean is autoboxed through
            // Boolean.valueOf, which hands back the cached Boolean.TRUE, so the identity check
            // below works.
            final Object value = field.getBoolean(null);
            if (Boolean.TRUE == value) {
                return true;
            } else {
                return false;
            }
        } catch (IllegalAccessException e) {
            // Fail to get value
            return null;
        }
    }

    /**
     * Each overload has the same contract: it returns 0 when logging is suppressed, and otherwise
     * returns the result of the matching android.util.Log call.
     */
    public static int v(Class<?> clazz, String msg) {
        final String tag = getLogTagIfDebuggable(clazz);
        if (tag == null) {
            return 0;
        } else {
            final String[] params = makeLogSafe(tag, msg);
            final String m = params[INDEX_MSG];

            return Log.v(params[INDEX_TAG], m);
        }
    }

    public static int v(Class<?> clazz, String msg, Throwable tr) {
        final String tag = getLogTagIfDebuggable(clazz);
        if (tag == null) {
            return 0;
        } else {
            final String[] params = makeLogSafe(tag, msg);
            return Log.v(params[INDEX_TAG], params[INDEX_MSG], tr);
        }
    }

    public static int d(Class<?> clazz, String msg) {
        final String tag = getLogTagIfDebuggable(clazz);


        if (tag == null) {
            return 0;
        } else {
            final String[] params = makeLogSafe(tag, msg);

            return Log.d(params[INDEX_TAG], params[INDEX_MSG]);
        }
    }

    public static int d(Class<?> clazz, String msg, Throwable tr) {
        final String tag = getLogTagIfDebuggable(clazz);

        if (tag == null) {
            return 0;
        } else {
            final String[] params = makeLogSafe(tag, msg);
            return Log.d(params[INDEX_TAG], params[INDEX_MSG], tr);
        }
    }

    public static int i(Class<?> clazz, String msg) {
        final String tag = getLogTagIfDebuggable(clazz);


        if (tag == null) {
            return 0;
        } else {
            final String[] params = makeLogSafe(tag, msg);
            return Log.i(params[INDEX_TAG], params[INDEX_MSG]);
        }
    }

    public static int i(Class<?> clazz, String msg, Throwable tr) {
        final String tag = getLogTagIfDebuggable(clazz);


        if (tag == null) {
            return 0;
        } else {
            final String[] params = makeLogSafe(tag, msg);

            return Log.i(params[INDEX_TAG], params[INDEX_MSG], tr);
        }
    }

    public static int w(Class<?> clazz, String msg) {
        final String tag = getLogTagIfDebuggable(clazz);


        if (tag == null) {
            return 0;
        } else {
            final String[] params = makeLogSafe(tag, msg);

            return Log.w(params[INDEX_TAG], params[INDEX_MSG]);
        }
    }

    public static int w(Class<?> clazz, String msg, Throwable tr) {
        final String tag = getLogTagIfDebuggable(clazz);


        if (tag == null) {
            return 0;
        } else {
            final String[] params = makeLogSafe(tag, msg);

            return Log.w(params[INDEX_TAG], params[INDEX_MSG], tr);
        }
    }

    public static int e(Class<?> clazz, String msg) {
        final String tag = getLogTagIfDebuggable(clazz);


        if (tag == null) {
            return 0;
        } else {
            final String[] params = makeLogSafe(tag, msg);
            return Log.e(params[INDEX_TAG], params[INDEX_MSG]);
        }
    }

    public static int e(Class<?> clazz, String msg, Throwable tr) {
        final String tag = getLogTagIfDebuggable(clazz);


        if (tag == null) {
            return 0;
        } else {
            final String[] params = makeLogSafe(tag, msg);

            return Log.e(params[INDEX_TAG], params[INDEX_MSG], tr);
        }
    }

    /**
     * With USE_CUSTOM_TAG true, class NetworkService and message "Exception in onReceive" become
     * tag "SafeLog" and message "NetworkService:Exception in onReceive". A null msg ends up as
     * "NetworkService:null".
     */
    private static String[] makeLogSafe(String tag, String msg) {
        if (!USE_CUSTOM_TAG) {
            tag += SEPARATOR;
            msg = tag + msg;
        } else {
            // This branch joins with a bare ":" instead of SEPARATOR, so there is no space after
            // the class name.
            msg = tag + ":" + msg;
            tag = "SafeLog";
        }

        return new String[]{tag, msg};
    }
}
