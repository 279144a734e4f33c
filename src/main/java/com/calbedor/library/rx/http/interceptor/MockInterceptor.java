package com.calbedor.library.rx.http.interceptor;

import com.calbedor.library.application.TRSApplication;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.BufferedSource;
import okio.Okio;

/**
 * 用应用自带的assets/mock/&lt;file&gt;回答 http://127.0.0.1/mock/&lt;file&gt;，其他请求照常发出
 */
public class MockInterceptor implements Interceptor {
    private static final String MOCK_HOST = "127.0.0.1";
    private static final String MOCK_PATH = "/mock/";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl url = request.url();
        if (!MOCK_HOST.equals(url.host()) || !url.encodedPath().startsWith(MOCK_PATH)) {
            return chain.proceed(request);
        }
        // "/mock/upgrade.json" -> asset "mock/upgrade.json"
        String body;
        // A missing asset makes open throw an IOException, which reaches the caller instead of
        // becoming a 404 response; try-with-resources closes the stream either way.
        try (BufferedSource source = Okio.buffer(Okio.source(TRSApplication.app().getAssets().open(url.encodedPath().substring(1))))) {
            body = source.readUtf8();
        }
        // The status is always 200 and the content type always JSON, whatever the asset contains.
        return new Response.Builder()
                .request(request)
                .protocol(Protocol.HTTP_1_1)
                .code(200)
                .message("OK")
                .body(ResponseBody.create(MediaType.parse("application/json; charset=utf-8"), body))
                .build();
    }
}
