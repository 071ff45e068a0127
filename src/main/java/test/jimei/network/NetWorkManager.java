/*
 * Builds Retrofit ApiService instances and caches them by the current base URL, so setting the
 * jimei.api system property at runtime gives a new service for the new address while services for
 * earlier addresses stay cached. There are two separate caches. One holds services whose Retrofit
 * has only the Gson converter. The other holds services that try StringConverterFactory before
 * Gson. Both kinds share one OkHttpClient, created on first use.
 */
package test.jimei.network;

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求管理：按服务器地址缓存 ApiService
 * 服务器地址为 ApiService.BASETEST，系统属性 jimei.api 可指定另一个地址
 */
public class NetWorkManager {

    private static OkHttpClient client;
    /**
     * Keyed by base URL and holding services built without the plain-text converter; it is only
     * read or written inside the synchronized get.
     */
    private static final Map<String, ApiService> requests = new HashMap<>();
    /**
     * Same keys as requests, but every service here was built with StringConverterFactory ahead of
     * Gson.
     */
    private static final Map<String, ApiService> requests2 = new HashMap<>();

    /**
     * Gson 解析返回数据
     */
    public static ApiService getRequest() {
        return get(requests, false);
    }

    /**
     * 同 getRequest，另可直接得到纯文本返回数据（String）
     */
    public static ApiService getRequest2() {
        return get(requests2, true);
    }

    /**
     * 服务器地址：系统属性 jimei.api，默认 ApiService.BASETEST
     */
    public static String baseUrl() {
        return System.getProperty("jimei.api", ApiService.BASETEST);
    }

    /**
     * Synchronized on the class, so two threads asking for the same URL never both build a service
     * and the shared client is created once. Example: the first call with the default URL builds
     * and stores a service, and later calls return that same instance until the property points
     * elsewhere.
     */
    private static synchronized ApiService get(Map<String, ApiService> cache, boolean plainText) {
        String baseUrl = baseUrl();
        ApiService request = cache.get(baseUrl);
        if (request == null) {
            if (client == null) {
                client = new OkHttpClient();
            }
            Retrofit.Builder builder = new Retrofit.Builder()
                    .client(client)
                    .baseUrl(baseUrl);
            // Retrofit asks converter factories in the order they were added, so the String
            // factory has to come before Gson; for every other type it declines and Gson handles
            // it.
            if (plainText) {
                builder.addConverterFactory(new StringConverterFactory());
            }
            request = builder.addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
            cache.put(baseUrl, request);
        }
        return request;
    }

    /**
     * 返回类型为 String 时直接取返回的文本
     */
    private static class StringConverterFactory extends Converter.Factory {
        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            if (type != String.class) {
                // Null means this factory declines the type, and Retrofit moves on to the next
                // factory.
                return null;
            }
            return new Converter<ResponseBody, String>() {
                @Override
                public String convert(ResponseBody value) throws IOException {
                    // Reads the whole body as text in one go; string() consumes the body, so it
                    // cannot be read again.
                    return value.string();
                }
            };
        }
    }
}
