/*
 * Issues GET requests on one shared OkHttpClient, built on first use with 15-second connect and
 * read timeouts. Every get ends in exactly one callback call on the main thread.
 */
package cn.dalrino.biyoudideshijie.utils

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ThreadUtils
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.concurrent.TimeUnit

/**
 * 简单的 GET 请求：响应体按回调的泛型解析（String 原样返回），回调在主线程
 */
object OkHttpUtils {

    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build()
    }

    /**
     * Subclass it with the body's type, such as ResultCallback<String>, so that the type can be read
     * back at run time.
     */
    abstract class ResultCallback<T> {
        /**
         * Read at construction: object : ResultCallback<String>() yields String.class. A subclass
         * that names no type argument makes this cast throw ClassCastException as the callback is
         * created.
         */
        val type: Type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]

        abstract fun onFailure(e: Exception)

        abstract fun onSuccess(response: T)
    }

    @JvmStatic
    fun <T> get(url: String, callback: ResultCallback<T>) {
        val request = try {
            // url rejects strings that are not http or https URLs, so that failure is posted and
            // no call is made.
            Request.Builder().url(url).build()
        } catch (e: IllegalArgumentException) {
            ThreadUtils.runOnUiThread { callback.onFailure(e) }
            return
        }
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                ThreadUtils.runOnUiThread { callback.onFailure(e) }
            }

            override fun onResponse(call: Call, response: Response) {
                val result = try {
                    // Non-2xx codes fail before the body is read; a 404 reaches onFailure as
                    // IOException("HTTP 404").
                    if (!response.isSuccessful) throw IOException("HTTP ${response.code}")
                    val body = response.body?.string() ?: ""
                    @Suppress("UNCHECKED_CAST")
                    if (callback.type == String::class.java) body as T else GsonUtils.fromJson<T>(body, callback.type)
                } catch (e: Exception) {
                    ThreadUtils.runOnUiThread { callback.onFailure(e) }
                    return
                } finally {
                    // The response is closed on both paths, the early return included. The body is
                    // already a String by then, so delivery does not need the connection.
                    response.close()
                }
                ThreadUtils.runOnUiThread { callback.onSuccess(result) }
            }
        })
    }
}
