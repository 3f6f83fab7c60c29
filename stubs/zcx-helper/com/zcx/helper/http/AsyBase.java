// Stand-in for the zcx helper library com.zcx.helper (not served): the shared request work of AsyPost and AsyPostForm.
package com.zcx.helper.http;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zcx.helper.http.note.HttpFiltration;
import com.zcx.helper.http.note.HttpInlet;
import com.zcx.helper.http.note.HttpServer;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public abstract class AsyBase<T> {

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public String TOAST = "";
    private final AsyCallBack<T> callBack;
    private final boolean multipart;
    private final Map<String, String> headers = new LinkedHashMap<>();

    AsyBase(AsyCallBack<T> callBack, boolean multipart) {
        this.callBack = callBack;
        this.multipart = multipart;
    }

    public void header(String name, String value) {
        headers.put(name, value);
    }

    protected T parser(JSONObject o) throws Exception {
        return null;
    }

    protected void parserHeaders(Headers headers) {
    }

    public void execute() {
        execute(null, false, 0, null);
    }

    public void execute(boolean isShow) {
        execute(null, isShow, 0, null);
    }

    public void execute(Object tag) {
        execute(null, false, 0, tag);
    }

    public void execute(boolean isShow, int what) {
        execute(null, isShow, what, null);
    }

    public void execute(boolean isShow, int what, Object tag) {
        execute(null, isShow, what, tag);
    }

    public void execute(Context context, boolean isShow) {
        execute(context, isShow, 0, null);
    }

    public void execute(Context context, boolean isShow, Object tag) {
        execute(context, isShow, 0, tag);
    }

    public void execute(Context context, boolean isShow, int what, Object tag) {
        if (isShow && context instanceof Activity && !((Activity) context).isFinishing()) Http.getInstance().show(context);
        call(() -> callBack.onStart(what));
        Request request;
        try {
            request = request();
        } catch (Exception e) {
            e.printStackTrace();
            finish(null, what, tag);
            return;
        }
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                e.printStackTrace();
                finish(null, what, tag);
            }

            @Override
            public void onResponse(Call c, Response r) {
                String body = null;
                try (Response res = r) {
                    body = res.body().string();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                String json = body;
                // parsed on the main thread: parser may post events whose subscribers touch views
                finish(() -> {
                    parserHeaders(r.headers());
                    return parser(new JSONObject(json));
                }, what, tag);
            }
        });
    }

    private Request request() throws IllegalAccessException {
        HttpFiltration filtration = getClass().getAnnotation(HttpFiltration.class);
        List<String> excluded = Arrays.asList(filtration == null ? new String[0] : filtration.value());
        FormBody.Builder form = new FormBody.Builder();
        MultipartBody.Builder parts = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Class<?> c = getClass(); c.getSuperclass() != AsyBase.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                if (!Modifier.isPublic(m) || Modifier.isStatic(m) || excluded.contains(f.getName())) continue;
                Object v = f.get(this);
                if (v instanceof File && multipart) {
                    File file = (File) v;
                    parts.addFormDataPart(f.getName(), file.getName(),
                            RequestBody.create(MediaType.parse("application/octet-stream"), file));
                } else if (multipart) {
                    parts.addFormDataPart(f.getName(), v == null ? "" : String.valueOf(v));
                } else {
                    form.add(f.getName(), v == null ? "" : String.valueOf(v));
                }
            }
        }
        Request.Builder b = new Request.Builder().url(url()).post(multipart ? parts.build() : form.build());
        for (Map.Entry<String, String> h : headers.entrySet()) {
            if (h.getValue() != null) b.header(h.getKey(), h.getValue());
        }
        return b.build();
    }

    private String url() {
        String server = getClass().getAnnotation(HttpServer.class).value();
        String host = System.getProperty("api.server");
        if (host != null && !host.isEmpty()) {
            int path = server.indexOf('/', server.indexOf("://") + 3);
            server = host.replaceAll("/+$", "") + (path < 0 ? "" : server.substring(path));
        }
        return server.replaceAll("/+$", "") + "/" + getClass().getAnnotation(HttpInlet.class).value().replaceAll("^/+", "");
    }

    private void finish(Parse<T> parse, int what, Object tag) {
        MAIN.post(() -> {
            T t = result(parse);
            Http.getInstance().dismiss();
            String toast = TOAST == null ? "" : TOAST;
            call(() -> {
                if (t != null) callBack.onSuccess(toast, what, tag, t);
                else callBack.onFail(toast, what);
            });
            call(() -> callBack.onEnd(toast, what, tag));
        });
    }

    private T result(Parse<T> parse) {
        try {
            return parse == null ? null : parse.run();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private interface Parse<T> {
        T run() throws Exception;
    }

    private interface Step {
        void run() throws Exception;
    }

    private static void call(Step step) {
        try {
            step.run();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
