/*
 * Turns annotated service interfaces into dynamic proxies that send asynchronous OkHttp requests.
 * Each proxy call reads the GET or POST annotation of the invoked method into mRequestMethod and
 * mUrl, appends that path to the base URL given as the first argument, and hands the request to
 * one of the execute methods. Those methods check for HTTP 200, read the body, turn it into the
 * callback's response type with Gson or pass the raw text, and report through NetService.Respose,
 * using -2 as the code on every onError call. The three proxy factories differ only in argument
 * layout and in which execute method they call.
 */
package com.velmeren.base.net;

import android.text.TextUtils;
import android.util.Log;

import com.velmeren.utils.OkHttpUtils;
import com.velmeren.utils.TypeUtil;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.util.Map;

import org.json.JSONObject;

import solvevia.elvishew.xlog.XLog;
import solvevia.gson.Gson;
import solvevia.gson.JsonSyntaxException;
import solvevia.okhttp3.Call;
import solvevia.okhttp3.Response;

public class Net {
    final private String TAG = "net";
    /**
     * Scratch state written by parseMethodAnnotation and read right after it. Every read and write
     * happens inside synchronized(Net.this), so two proxy calls on different threads can't mix one
     * method's verb with another method's path.
     */
    private String mRequestMethod, mUrl;

    /**
     * The synchronized modifier only covers building the proxy; invoke runs later on the caller's
     * thread, which is why it takes its own lock. Expected arguments are the base url String, a
     * message String, a header Map and a Respose callback. The handler always returns null, so
     * interface methods need a void or reference return type, because a null result for a
     * primitive return makes the proxy throw NullPointerException.
     */
    public synchronized <T> T request(Class<T> clazz) {
        return (T) Proxy.newProxyInstance(clazz.getClassLoader(), new Class[]{clazz}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                Log.i(TAG, "proxy = " + proxy.getClass() + "method = " + method);
                //注解，方法类型和请求地址，请求头，请求体
                if (method.getDeclaringClass() == Object.class) {
                    // Object methods such as toString or hashCode run against this handler object,
                    // not the proxy, and no request is sent.
                    return method.invoke(this, args);
                }
                for (int i = 0; i < args.length; i++) {
                    Log.i(TAG, "args = " + args[i]);
                }
                // For example, base url "/api" with @POST("login") gives "/api/login". An empty
                // annotation value leaves the base url unchanged.
                String url = (String) args[0];
                NetService.Respose respose = (NetService.Respose) args[3];
                final String requestMethod, path;
                // Both fields are copied into locals while the lock is held, because another call
                // may overwrite them once it is released.
                synchronized (Net.this) {
                    parseMethod(method);
                    requestMethod = mRequestMethod;
                    path = mUrl;
                }
                // Any other verb sends nothing and the callback never fires. This includes null,
                // when no parsed method has carried GET or POST yet.
                if (TextUtils.equals("POST", requestMethod)) {
                    String message = (String) args[1];
                    Map<String, String> head = (Map<String, String>) args[2];
                    executePost(url + path, message, head, respose);
                } else if (TextUtils.equals("GET", requestMethod)) {
                    // The GET branch ignores the header map. The message goes to the String
                    // overload of executeGet, which does not send it.
                    String message = (String) args[1];
                    executeGet(url + path, message, respose);
                }
                return null;
            }
        });
    }

    /**
     * Expected arguments are the base url, then a form Map for POST or a String for GET, then the
     * Respose callback.
     */
    public synchronized <T> T requestForm(Class<T> clazz) {
        return (T) Proxy.newProxyInstance(clazz.getClassLoader(), new Class[]{clazz}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                Log.i(TAG, "proxy = " + proxy.getClass() + "method = " + method);
                //注解，方法类型和请求地址，请求头，请求体
                if (method.getDeclaringClass() == Object.class) {
                    return method.invoke(this, args);
                }
                for (int i = 0; i < args.length; i++) {
                    Log.i(TAG, "args = " + args[i]);
                }
                String url = (String) args[0];
                NetService.Respose respose = (NetService.Respose) args[2];
                final String requestMethod, path;
                synchronized (Net.this) {
                    parseMethod(method);
                    requestMethod = mRequestMethod;
                    path = mUrl;
                }
                if (TextUtils.equals("POST", requestMethod)) {
                    Map<String, String> map = (Map<String, String>) args[1];
                    executePostForm(url + path, map, respose);
                } else if (TextUtils.equals("GET", requestMethod)) {
                    // For GET the second argument must be a String; a Map here throws
                    // ClassCastException.
                    String message = (String) args[1];
                    executeGet(url + path, message, respose);
                }
                return null;
            }
        });
    }

    /**
     * Uses the same layout as requestForm, but GET also takes a Map, which selects the Map
     * overload of executeGet. POST goes to executePostPP, which also reports the Date header.
     */
    public synchronized <T> T requestPP(Class<T> clazz) {
        return (T) Proxy.newProxyInstance(clazz.getClassLoader(), new Class[]{clazz}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                Log.i(TAG, "proxy = " + proxy.getClass() + "method = " + method);
                //注解，方法类型和请求地址，请求头，请求体
                if (method.getDeclaringClass() == Object.class) {
                    return method.invoke(this, args);
                }
                for (int i = 0; i < args.length; i++) {
                    Log.i(TAG, "args = " + args[i]);
                }
                String url = (String) args[0];
                NetService.Respose respose = (NetService.Respose) args[2];
                final String requestMethod, path;
                synchronized (Net.this) {
                    parseMethod(method);
                    requestMethod = mRequestMethod;
                    path = mUrl;
                }
                if (TextUtils.equals("POST", requestMethod)) {
                    Map<String, String> map = (Map<String, String>) args[1];
                    executePostPP(url + path, map, respose);
                } else if (TextUtils.equals("GET", requestMethod)) {
                    Map<String, String> message = (Map<String, String>) args[1];
                    executeGet(url + path, message, respose);
                }
                return null;
            }
        });
    }

    /**
     * Unwraps a response of the form {"result":..,"data":..}. The data is kept as object or array
     * text, and result becomes the first code passed to onSuccess.
     */
    private <T> void executePost(final String url, final String message, Map<String, String> map, final NetService.Respose<T> respose) {
        OkHttpUtils.getInstance().postDataAsyn(url, message, map, new OkHttpUtils.NetCall() {
            @Override
            public void success(Call call, Response response) throws IOException {
                // Any status other than 200 is reported as onError(-2, status), so a 404 gives
                // "404", and the body is not read.
                if (response.code() != 200) {
                    respose.onError(-2, response.code() + "");
                    return;
                }
                // The body can be read only once, so value is reused below for logging, parsing
                // and the raw-text case.
                String value = response.body().string();
                XLog.i(url + " notloglimite httprequest  success = " + value, "net", Thread.currentThread().getStackTrace()[2].getLineNumber());
                Object data = "";
                Object responseData;
                int result;
                try {
                    JSONObject valueJson = new JSONObject(value);
                    // If data is missing, null or a plain value such as a number, data stays "".
                    // Gson then yields null for a response type that is not String.
                    if (valueJson.has("data")) {
                        if (valueJson.optJSONObject("data") != null) {
                            data = valueJson.optJSONObject("data").toString();
                        } else if (valueJson.optJSONArray("data") != null) {
                            data = valueJson.optJSONArray("data").toString();
                        }
                    }
                    // The choice is made on the type's text, so any type whose name contains
                    // java.lang.String receives the whole raw body instead of the parsed data.
                    // List<String> is one such type.
                    Type responseType = TypeUtil.getInterfaceType(respose, 0);
                    if (!responseType.toString().contains(String.class.getName())) {
                        // For example, the body {"result":1,"data":{"id":5}} with a callback typed
                        // to a class that has an id field parses {"id":5} and calls onSuccess(1,
                        // message, "{\"id\":5}", object).
                        responseData = new Gson().fromJson((String) data, responseType);
                    } else {
                        responseData = value;
                    }
                    // optInt gives 0 when result is absent or not numeric.
                    result = valueJson.optInt("result");
                } catch (Exception e) {
                    e.printStackTrace();
                    respose.onError(-2, e.toString());
                    return;
                }
                // This call sits outside the try, so an exception thrown by the callback's
                // onSuccess is not turned into onError.
                respose.onSuccess(result, message, (String) data, (T) responseData);
            }

            @Override
            public void failed(Call call, IOException e) {
                e.printStackTrace();
                respose.onError(-2, e.toString());
                XLog.i("request failed", "net", Thread.currentThread().getStackTrace()[2].getLineNumber());
            }
        });
    }

    /**
     * Unlike executePost, this parses the whole body rather than a data field, always reports
     * result code 0, and passes the map's toString as the message.
     */
    private <T> void executePostPP(final String url, final Map<String, String> message, final NetService.Respose<T> respose) {
        OkHttpUtils.getInstance().postDataAsyn(url, message, null, new OkHttpUtils.NetCall() {
            @Override
            public void success(Call call, Response response) throws IOException {
                if (response.code() != 200) {
                    respose.onError(-2, response.code() + "");
                    return;
                }
                String value = response.body().string();
                XLog.i(url + " notloglimite httprequest success = " + value, "net", Thread.currentThread().getStackTrace()[2].getLineNumber());
                Object responseData;
                try {
                    Type responseType = TypeUtil.getInterfaceType(respose, 0);
                    if (!responseType.toString().contains(String.class.getName())) {
                        responseData = new Gson().fromJson(value, responseType);
                    } else {
                        responseData = value;
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    respose.onError(-2, e.toString());
                    return;
                }
                // OkHttp returns null for a missing header, so serverTime can be null. It is
                // passed as the fifth argument of onSuccess.
                String serverTime = response.headers().get("Date");
                respose.onSuccess(0, message.toString(), value, (T) responseData, serverTime);
            }

            @Override
            public void failed(Call call, IOException e) {
                e.printStackTrace();
                respose.onError(-2, e.toString());
                XLog.i("request failed", "net", Thread.currentThread().getStackTrace()[2].getLineNumber());
            }
        });
    }

    /**
     * Handles the response the same way as executePostPP, minus the Date header, and uses the
     * four-argument onSuccess.
     */
    private <T> void executePostForm(final String url, final Map<String, String> message, final NetService.Respose<T> respose) {
        OkHttpUtils.getInstance().postDataAsyn(url, message, null, new OkHttpUtils.NetCall() {
            @Override
            public void success(Call call, Response response) throws IOException {
                if (response.code() != 200) {
                    respose.onError(-2, response.code() + "");
                    return;
                }
                String value = response.body().string();
                XLog.i(url + " notloglimite httprequest  success = " + value, "net", Thread.currentThread().getStackTrace()[2].getLineNumber());
                Object responseData;
                try {
                    Type responseType = TypeUtil.getInterfaceType(respose, 0);
                    if (!responseType.toString().contains(String.class.getName())) {
                        responseData = new Gson().fromJson(value, responseType);
                    } else {
                        responseData = value;
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    respose.onError(-2, e.toString());
                    return;
                }
                respose.onSuccess(0, message.toString(), value, (T) responseData);
            }

            @Override
            public void failed(Call call, IOException e) {
                e.printStackTrace();
                respose.onError(-2, e.toString());
                XLog.i("request failed", "net", Thread.currentThread().getStackTrace()[2].getLineNumber());
            }
        });
    }

    /**
     * Only the url goes to getDataAsyn. The message is not sent and is only handed back as the
     * second argument of onSuccess.
     */
    private <T> void executeGet(final String url, final String message, final NetService.Respose<T> respose) {
        OkHttpUtils.getInstance().getDataAsyn(url, new OkHttpUtils.NetCall() {
            @Override
            public void success(Call call, Response response) throws IOException {
                if (response.code() != 200) {
                    respose.onError(-2, response.code() + "");
                    return;
                }
                String value = response.body().string();
                XLog.i(url + " request success = " + value, "net", Thread.currentThread().getStackTrace()[2].getLineNumber());
                Object responseData;
                try {
                    Type responseType = TypeUtil.getInterfaceType(respose, 0);
                    if (!responseType.toString().contains(String.class.getName())) {
                        responseData = new Gson().fromJson(value, responseType);
                    } else {
                        responseData = value;
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    respose.onError(-2, e.toString());
                    return;
                }
                respose.onSuccess(0, message, value, (T) responseData);
            }

            @Override
            public void failed(Call call, IOException e) {
                e.printStackTrace();
                respose.onError(-2, e.toString());
                XLog.i("request failed " + e.toString(), "net", Thread.currentThread().getStackTrace()[2].getLineNumber());
            }
        });
    }

    /**
     * The map is passed to getDataAsyn along with the url. A null map is logged and reported back
     * as an empty message string.
     */
    private <T> void executeGet(final String url, final Map<String, String> message, final NetService.Respose<T> respose) {
        String messageStr = "";
        if (message != null) {
            messageStr = message.toString();
        }
        XLog.i("executeGet  url :" + url + ", message: " + messageStr, "net", Thread.currentThread().getStackTrace()[2].getLineNumber());
        // Copied into a final local so the anonymous callback can capture it.
        final String finalMessageStr = messageStr;
        OkHttpUtils.getInstance().getDataAsyn(url, message, new OkHttpUtils.NetCall() {
            @Override
            public void success(Call call, Response response) throws IOException {
                if (response.code() != 200) {
                    respose.onError(-2, response.code() + "");
                    return;
                }
                String value = response.body().string();
                XLog.i(url + " notloglimite httprequest success = " + value, "net", Thread.currentThread().getStackTrace()[2].getLineNumber());
                Object responseData;
                try {
                    Type responseType = TypeUtil.getInterfaceType(respose, 0);
                    if (!responseType.toString().contains(String.class.getName())) {
                        responseData = new Gson().fromJson(value, responseType);
                    } else {
                        responseData = value;
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    respose.onError(-2, e.toString());
                    return;
                }
                respose.onSuccess(0, finalMessageStr, value, (T) responseData);
            }

            @Override
            public void failed(Call call, IOException e) {
                respose.onError(-2, e.toString());
                XLog.i("request failed " + e.toString(), "net", Thread.currentThread().getStackTrace()[2].getLineNumber());
            }
        });
    }

    /**
     * Only method annotations change the outcome; parameter annotations are scanned for Body,
     * which only logs. genericParameterTypes and parameterAnnotations each hold one entry per
     * parameter, so index i pairs them.
     */
    private void parseMethod(Method method) {
        Annotation[] annotations = method.getAnnotations();//方法注解
        Type[] genericParameterTypes = method.getGenericParameterTypes();//每个参数
        Annotation[][] parameterAnnotations = method.getParameterAnnotations();   //方法参数注解
        for (Annotation annotation : annotations) {
            parseMethodAnnotation(annotation);
        }
        for (int i = 0; parameterAnnotations != null & i < parameterAnnotations.length; i++) {
            parseParameterAnnotation(genericParameterTypes[i], parameterAnnotations[i]);
        }
    }

    /**
     * Other annotations return early without touching the fields, so a method with neither GET nor
     * POST keeps the verb and path of the last method parsed. If both GET and POST are present,
     * whichever comes later in getAnnotations' order wins.
     */
    private void parseMethodAnnotation(Annotation annotation) {
        String url = "";
        if (annotation instanceof GET) {
            mRequestMethod = "GET";
            url = ((GET) annotation).value();
        } else if (annotation instanceof POST) {
            mRequestMethod = "POST";
            url = ((POST) annotation).value();
        } else {
            return;
        }
        // A leading slash is added, so annotation values are written without one: "user/info"
        // becomes "/user/info".
        mUrl = !TextUtils.isEmpty(url) ? "/" + url : "";
    }

    //参数注释
    private void parseParameterAnnotation(Type type, Annotation[] annotations) {
        // A Body match logs an empty message and records nothing, and the type argument is not
        // read.
        for (Annotation annotation : annotations) {
            if (annotation instanceof Body) {
                //post请求的参数集合
                Log.i(TAG, "");
            }
        }
    }
}
