/*
 * Builds the shared OkHttp client, signs its POST requests and verifies the signatures on their
 * responses. On a POST, SignInterceptor gathers the common device, session and location
 * parameters, signs them together with the body, and sends them all as headers.
 * SignVerifyInterceptor then reads the sign, reqid and devtime headers back. It checks the
 * response's X-API-SIGN header against an MD5 of those values and the body, and replaces the body
 * of a response that fails with a fixed error JSON. Requests that are not POST pass through both
 * interceptors unchanged.
 */
package com.bramelix.yingsi.core.http

import android.os.Build
import android.text.TextUtils
import com.bramelix.yingsi.App
import com.bramelix.yingsi.core.sp.LoginSp
import com.bramelix.yingsi.jni.CertificationProvider
import com.ixriza.app.lib.http.bo.HttpResult
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import okio.GzipSource
import java.nio.charset.Charset
import java.text.DecimalFormat
import java.util.TreeMap
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlin.jvm.JvmStatic
import unnamed.ChannelUtils
import unnamed.DeviceIdHelper
import unnamed.Md5Utils
import unnamed.NetworkUtils
import unnamed.GsonUtil
import unnamed.Logger3
import unnamed.UmengAnalytics

object OkHttpUtils {

    /**
     * Set only by setLocation and 0.0 until then; read on every POST to fill the lng and lat
     * headers.
     */
    var longitude: Double = 0.0
        private set
    var latitude: Double = 0.0
        private set
    /**
     * Returned in place of any response body whose signature does not match; serialised once into
     * errorJson.
     */
    private val errorResult = HttpResult<Any?>().apply {
        data = null
        errcode = -1002
        errmsg = "请求结果有误"
        token = null
    }

    private val errorJson = GsonUtil.toJson(errorResult)
    private val UTF8: Charset = Charset.forName("UTF-8")

    fun getDeviceName(): String {
        return "${Build.DEVICE}; ${Build.BRAND}; ${Build.MODEL}"
    }

    /**
     * Builds a new sorted map on each call, so buildQueryString emits its keys alphabetically.
     * devtime is Unix seconds and reqid is freshly generated each time.
     */
    @JvmStatic
    fun getCommonParams(): TreeMap<String, String> {
        val treeMap = TreeMap<String, String>()
        treeMap["devid"] = getDeviceId()
        treeMap["devname"] = getDeviceName()
        treeMap["devsystem"] = "Android ${Build.VERSION.SDK_INT}"
        treeMap["nettype"] = getNetworkType().toString()
        treeMap["platform"] = "1"
        treeMap["channel"] = "${ChannelUtils.getChannel(App.getContext())}/com.ixriza.xgq"
        treeMap["devtime"] = "${System.currentTimeMillis() / 1000}"
        treeMap["language"] = "0"
        treeMap["appversion"] = "4.3.4"
        treeMap["apiversion"] = "2"
        treeMap["token"] = getToken()
        treeMap["reqid"] = generateRequestId()
        // DecimalFormat is not thread-safe, so the shared instance is locked while formatting; a
        // latitude of 31.2 becomes 31.200000.
        synchronized(numberFormat) {
            treeMap["lng"] = numberFormat.format(longitude)
            treeMap["lat"] = numberFormat.format(latitude)
        }
        return treeMap
    }

    fun getDeviceId() = DeviceIdHelper.getDeviceUuid()

    /**
     * The message is the fixed prefix followed by msg; request and e do not affect the result.
     */
    fun createSignException(request: Request? = null, e: Exception? = null, msg: String = ""): HttpResponseSignException {
        return HttpResponseSignException("网络响应异常-$msg")
    }

    @JvmStatic
    @Synchronized
    fun getClient(): OkHttpClient {
        return getOkHttpClient()
    }

    @JvmStatic
    fun setLocation(lat: Double, lng: Double) {
        OkHttpUtils.latitude = lat
        OkHttpUtils.longitude = lng
    }

    /**
     * Created on first use and then shared. SignInterceptor is added before SignVerifyInterceptor,
     * so the verifier sees the headers the signer added.
     */
    private val mClient by lazy {
        val builder = OkHttpClient.Builder()
            .proxySelector(NoProxySelector())
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(SignInterceptor())
            .addInterceptor(SignVerifyInterceptor())
        builder.build()
    }

    fun getOkHttpClient(): OkHttpClient {
        return mClient
    }

    fun md5(src: String?): String {
        return Md5Utils.getMd5(src)
    }

    /**
     * Maps NetworkUtils codes to the nettype value: -1 becomes 1, 1 becomes 9, 2 to 4 pass
     * through, and anything else becomes 0.
     */
    fun getNetworkType(): Int {
        val networkType = when (NetworkUtils.getNetworkType(App.getContext())) {
            -1 -> 1
            1 -> 9
            2 -> 2
            3 -> 3
            4 -> 4
            else -> 0
        }
        return networkType
    }

    /**
     * Joins entries as key=value pairs separated by & in the map's iteration order. Null values
     * are always skipped, and empty ones only when ignoreEmptyString is true. For example, {a=1,
     * b=, c=null} gives a=1&b=, or a=1 when empties are ignored. The trailing & is cut off at the
     * end.
     */
    fun buildQueryString(ignoreEmptyString: Boolean, treeMap: Map<String, String?>?): String {
        if (treeMap == null || treeMap.isEmpty()) {
            return ""
        }
        val stringBuffer = StringBuilder()
        for ((key, value) in treeMap) {
            if (value == null) {
                continue
            }
            if (!ignoreEmptyString || !TextUtils.isEmpty(value)) {
                stringBuffer.append(key)
                    .append("=")
                    .append(value)
                    .append("&")
            }
        }
        return stringBuffer.substring(0, stringBuffer.length - "&".length)
    }

    fun generateRequestId(): String {
        // A UUID string has 36 characters; dropping its four hyphens leaves 32 hex digits, and the
        // first 16 of these are kept.
        return UUID.randomUUID().toString().replace("-".toRegex(), "").substring(0, 16)
    }

    fun getToken() = LoginSp.getInstance().token

    private val numberFormat: DecimalFormat = DecimalFormat("0.000000")

    class SignInterceptor : Interceptor {

        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()
            if ("POST" != request.method) {
                return chain.proceed(request)
            }
            // Reads the whole body into memory as text, using its declared charset or else UTF-8;
            // without a body the signed text is empty.
            val body = request.body
            val buffer = Buffer()
            body?.writeTo(buffer)
            val requestStr: String = buffer.readString(body?.contentType()?.charset(UTF8) ?: UTF8)
            // One map serves both for signing and for the headers, so the devtime and reqid that
            // are sent match the ones that were signed.
            val commonParams: TreeMap<String, String> = getCommonParams()
            val sign: String = CertificationProvider.httpSign(buildQueryString(false, commonParams), requestStr)

            val newRequestBuilder = request.newBuilder()
            for ((key, value) in commonParams) {
                newRequestBuilder.header(key, value ?: "")
            }
            // SignVerifyInterceptor later reads this lowercased value back from the sign header.
            newRequestBuilder.header("sign", sign.lowercase())
            return chain.proceed(newRequestBuilder.build())
        }

    }

    class SignVerifyInterceptor : Interceptor {

        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()
            if ("POST" != request.method) {
                return chain.proceed(request)
            }

            lateinit var response: Response
            try {
                response = chain.proceed(request)
            } catch (e: Exception) {
                Logger3.logException(e)
                throw e
            }

            val headers = response.headers

            // A missing signature, or one not exactly 64 characters long, closes the response
            // before throwing. A 64-character one splits into exactly two 32-character halves.
            val serverSign = (headers.get("X-API-SIGN")
                ?: throw createSignException(request).also { response.close() })
            if (serverSign.length != 64) throw createSignException(request).also { response.close() }

            val requestHeaders = request.headers

            // The server signature is two 32-character MD5 halves
            val (serverRequestMd5, serverResponseMd5) = serverSign.chunked(32)
            val clientReqMd5: String = CertificationProvider.getApiKeyMd5()
            // These headers exist only if SignInterceptor ran on this request first.
            val requestMd5 = requestHeaders["sign"] ?: throw createSignException(request, msg = "sign").also { response.close() }
            val requestId = requestHeaders["reqid"] ?: throw createSignException(request, msg = "reqid").also { response.close() }
            val devtime = requestHeaders["devtime"] ?: throw createSignException(request, msg = "devtime").also { response.close() }

            val responseBody = response.body

            // request(Long.MAX_VALUE) loads the whole body into the source's buffer without
            // consuming it. Reading only from clones leaves that buffer for the caller.
            val source = responseBody?.source()
            source?.request(Long.MAX_VALUE)
            var buffer = source?.buffer

            // Verify against the decompressed body
            if ("gzip".equals(headers["Content-Encoding"], ignoreCase = true)) {
                // Only a copy is decompressed, so the buffered original stays as it arrived.
                buffer = buffer?.clone()?.let { Buffer().apply { GzipSource(it).use { s -> writeAll(s) } } }
            }

            val charset = responseBody?.contentType()?.charset(UTF8) ?: UTF8
            // A response without a body is checked as the text {}.
            val serverResponsebody = buffer?.clone()?.readString(charset) ?: "{}"

            // The capacity covers three 32-character hashes, reqid, devtime, the body and five
            // separators. The MD5 of the joined text must equal the second half of X-API-SIGN.
            val sb = StringBuilder(32 * 3 + requestId.length + devtime.length + serverResponsebody.length + ";".length * 5)
            sb.append(serverRequestMd5)
                .append(";")
                .append(requestMd5)
                .append(";")
                .append(clientReqMd5)
                .append(";")
                .append(requestId)
                .append(";")
                .append(devtime)
                .append(";")
                .append(serverResponsebody)
            val requestStringL2Md5 = md5(sb.toString())
            if (serverResponseMd5 != requestStringL2Md5) {
                // On a mismatch, the request and response headers, the rewritten request body and
                // the joined text are sent as a custom analytics log.
                val headers = requestHeaders.toString()
                val responseHeaders = response.headers.toString()
                val buffer = Buffer()
                request.body?.writeTo(buffer)
                val body = buffer.readString(UTF8)
                val content = StringBuilder(sb.length + headers.length + responseHeaders.length + body.length + 512)
                    .append("接口响应签名异常:").append(request.url.encodedPath)
                    .append("\n\n")
                    .append("本Md5").append("\n")
                    .append(requestStringL2Md5)
                    .append("\n\n")
                    .append("服Md5").append("\n")
                    .append(serverResponseMd5)
                    .append("\n\n")
                    .append("请求头").append("\n")
                    .append(headers)
                    .append("\n\n")
                    .append("请求参数").append("\n")
                    .append(body)
                    .append("\n\n")
                    .append("响应头").append("\n")
                    .append(responseHeaders)
                    .append("\n\n")
                    .append("拼接原串").append("\n")
                    .append(sb.toString())
                UmengAnalytics.generateCustomLog(content.toString(), "接口响应签名异常")
                // Replace the unverified body with a generic error result
                val newBody = errorJson.toResponseBody(responseBody?.contentType())
                // The status and headers are kept; only the body is replaced.
                return response.newBuilder().body(newBody).build()
            }
            return response
        }
    }
}
