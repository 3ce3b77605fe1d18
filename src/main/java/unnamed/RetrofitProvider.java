/*
 * Builds one shared Retrofit instance and the Gson used to read and write its request and response
 * bodies. getRetrofit hands out the Retrofit stored in RetrofitHolder, which is set up with an
 * RxJava call adapter, a Gson converter from createGson, a base URL from InstallSp and the client
 * from OkHttpUtils. The Gson is lenient and, through NullToEmptyStringAdapter, turns null strings
 * into "" in both directions.
 */
package unnamed;

import com.bramelix.yingsi.core.http.OkHttpUtils;
import com.bramelix.yingsi.core.sp.InstallSp;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitProvider {
    public static Retrofit getRetrofit() {
        return RetrofitHolder.getRetrofit();
    }

    /**
     * Builds a new Gson through createGson on each call instead of caching one.
     */
    public static Gson getGson() {
        return createGson();
    }

    /**
     * Java initializes this class and its static field on first use, such as the first getRetrofit
     * call, so the host URL and the client are read only once; a host stored later is not picked
     * up.
     */
    public static class RetrofitHolder {
        public static final Retrofit retrofit = new Retrofit.Builder()
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(getGson()))
                .baseUrl(InstallSp.getInstance().getHostUrl())
                .client(OkHttpUtils.getClient())
                .build();

        public static Retrofit getRetrofit() {
            return retrofit;
        }
    }

    public static Gson createGson() {
        return new GsonBuilder()
                .setLenient()
                .registerTypeAdapter(String.class, new NullToEmptyStringAdapter())
                .create();
    }

    /**
     * Registered only for String.class, so a JSON field "title": null reads as "" and a null Java
     * string is written as "" instead of JSON null.
     */
    public static class NullToEmptyStringAdapter extends TypeAdapter<String> {

        @Override
        public void write(JsonWriter jsonWriter, String value) throws IOException {
            // 序列化
            if (value == null) {
                jsonWriter.value("");
            } else {
                jsonWriter.value(value);
            }
        }

        @Override
        public String read(JsonReader jsonReader) throws IOException {
            // 反序列化
            if (jsonReader.peek() == JsonToken.NULL) {
                // nextNull must consume the null token; otherwise the reader would still sit on it
                // and the tokens after it would not parse.
                jsonReader.nextNull();
                return "";
            } else {
                // Gson's nextString also accepts a number token and returns its text, so 42 reads
                // as "42".
                return jsonReader.nextString();
            }
        }
    }
}
