/*
 * Exposes a single JavaScript interface, _dsbridge, whose call method splits the name into
 * namespace and method and decodes the JSON arguments. It then finds a matching
 * @JavascriptInterface method on the registered object by reflection and invokes it. Asynchronous
 * methods get a Completion that posts window.callback(value) to the main thread, because bridge
 * calls arrive on a WebView background thread while evaluateJavascript belongs on the UI thread.
 */
package com.telrolia.dwebview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.telrolia.dwebview.callback.CompletionHandler;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * A WebView with a JavaScript bridge. The page calls
 * {@code _dsbridge.call("namespace.method", JSON.stringify({data: arg, _dscbstub: "cbName"}))}:
 * the method of the object registered under that namespace runs with the one argument. A method
 * (Object) answers at once with the String it returns; a method (Object, CompletionHandler)
 * answers later by calling window.cbName(value) through its handler.
 */
public class DWebView extends WebView {

    private static final String TAG = "DWebView";
    /**
     * Keys are namespaces, with the empty string as the default; registering again under the same
     * key replaces the earlier object.
     */
    private final Map<String, Object> mJavascriptObjects = new HashMap<>();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public DWebView(Context context) {
        super(context);
        init();
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void init() {
        // JavaScript and DOM storage are enabled for every instance before any page loads.
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        // An anonymous object carries the only annotated method, so the page sees just call and
        // none of this view's other methods.
        addJavascriptInterface(new Object() {
            @JavascriptInterface
            public String call(String methodName, String argStr) {
                return DWebView.this.call(methodName, argStr);
            }
        }, "_dsbridge");
    }

    /**
     * Registers the object whose @JavascriptInterface methods the page may call; a null namespace
     * is the default one.
     */
    public void addJavascriptObject(Object object, String namespace) {
        mJavascriptObjects.put(namespace == null ? "" : namespace, object);
    }

    private String call(String methodName, String argStr) {
        // Splits at the last dot, so a.b.m gives namespace a.b and method m; without a dot the
        // default namespace and the whole name are used.
        int dot = methodName.lastIndexOf('.');
        Object target = mJavascriptObjects.get(dot < 0 ? "" : methodName.substring(0, dot));
        String name = methodName.substring(dot + 1);
        Object arg = null;
        String callback = null;
        try {
            // Bad JSON is only logged, and the call still goes ahead with a null argument and no
            // callback.
            JSONObject args = new JSONObject(argStr);
            // Checking isNull makes a missing data key and a JSON null both arrive as Java null
            // instead of throwing or passing JSONObject.NULL.
            arg = args.isNull("data") ? null : args.get("data");
            // The null fallback leaves callback null when _dscbstub is absent, and that later
            // suppresses any asynchronous answer.
            callback = args.optString("_dscbstub", null);
        } catch (JSONException e) {
            Log.w(TAG, "bad arguments of " + methodName, e);
        }
        if (target == null) {
            Log.w(TAG, "no object for " + methodName);
            return "";
        }
        try {
            // The handler signature is tried first, so when both exist for a name the asynchronous
            // one wins, and the direct return is an empty string.
            Method method = find(target.getClass(), name, Object.class, CompletionHandler.class);
            if (method != null) {
                method.invoke(target, arg, new Completion(callback));
                return "";
            }
            method = find(target.getClass(), name, Object.class);
            if (method != null) {
                Object result = method.invoke(target, arg);
                // A synchronous result goes back through toString, and null becomes an empty
                // string.
                return result == null ? "" : result.toString();
            }
            Log.w(TAG, "no method " + methodName);
        } catch (Exception e) {
            Log.e(TAG, "call of " + methodName + " failed", e);
        }
        return "";
    }

    private static Method find(Class<?> type, String name, Class<?>... parameterTypes) {
        try {
            // getMethod finds only public methods, inherited ones included, with exactly these
            // parameter types; a match without @JavascriptInterface counts as absent.
            Method method = type.getMethod(name, parameterTypes);
            return method.isAnnotationPresent(JavascriptInterface.class) ? method : null;
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    private class Completion implements CompletionHandler<Object> {
        private final String mCallback;

        Completion(String callback) {
            mCallback = callback;
        }

        @Override
        public void complete(Object retValue) {
            answer(retValue);
        }

        @Override
        public void setProgressData(Object value) {
            answer(value);
        }

        private void answer(Object value) {
            // Without a callback name nothing is sent, so asynchronous answers to calls made
            // without _dscbstub are dropped.
            if (mCallback == null) {
                return;
            }
            final String script = "window." + mCallback + "("
                    + (value instanceof String ? JSONObject.quote((String) value) : String.valueOf(value)) + ")";
            // The handler may be called from any thread; posting moves the evaluation to the main
            // looper.
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    evaluateJavascript(script, null);
                }
            });
        }
    }
}
