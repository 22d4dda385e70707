// Stand-in for the maker's own HTTP library (not to be had): a small real client on java.net.http
// and Gson with basic auth, holding only the members this library calls.
package com.vallara.kotlinhttpclient.api.http

import arrow.core.Either
import arrow.core.left
import arrow.core.right
import com.google.gson.Gson
import com.vallara.kotlinhttpclient.error.HttpDomainError
import java.lang.reflect.Type
import java.net.URI
import java.net.URLEncoder
import java.net.http.HttpRequest
import java.net.http.HttpResponse.BodyHandlers
import java.util.Base64
import kotlinx.coroutines.future.await

class HttpResponse<T>(val statusCode: Int, val body: T?)

class HttpClient(private val baseUrl: String, user: String, password: String) {
    private val client = java.net.http.HttpClient.newHttpClient()
    private val gson = Gson()
    private val authorization = "Basic " + Base64.getEncoder().encodeToString("$user:$password".toByteArray())

    suspend fun executeRestCall(
        method: String,
        path: String,
        query: Map<String, String>,
        body: String?,
        contentType: String
    ): Either<HttpDomainError, HttpResponse<String>> = try {
        val queryString = query.entries.joinToString("&") {
            URLEncoder.encode(it.key, Charsets.UTF_8) + "=" + URLEncoder.encode(it.value, Charsets.UTF_8)
        }
        val request = HttpRequest.newBuilder(URI(baseUrl + path + if (query.isEmpty()) "" else "?$queryString"))
            .header("Authorization", authorization)
            .header("Content-Type", contentType)
            .header("Accept", "application/json")
            .method(method, body?.let { HttpRequest.BodyPublishers.ofString(it) } ?: HttpRequest.BodyPublishers.noBody())
            .build()
        val response = client.sendAsync(request, BodyHandlers.ofString()).await()
        if (response.statusCode() in 200..299) HttpResponse(response.statusCode(), response.body()).right()
        else HttpDomainError(response.statusCode(), response.body()).left()
    } catch (e: Exception) {
        HttpDomainError(0, e.toString()).left()
    }

    suspend fun executeGetCall(url: String, queryParams: Map<String, String>) =
        executeRestCall("GET", url, queryParams, null, "application/json")

    /** Parses the body with Gson into the given type; an empty body gives a null body. */
    suspend fun <T> executeRest(
        method: String,
        endpoint: String,
        params: Map<String, String>,
        payload: String?,
        mediaType: String,
        typeToken: Type
    ): Either<HttpDomainError, HttpResponse<T>> = executeRestCall(method, endpoint, params, payload, mediaType).map {
        HttpResponse(it.statusCode, it.body?.takeIf(String::isNotBlank)?.let { body -> gson.fromJson<T>(body, typeToken) })
    }

    suspend fun <T> executeGet(endpoint: String, params: Map<String, String>, typeToken: Type) =
        executeRest<T>("GET", endpoint, params, null, "application/json", typeToken)
}
