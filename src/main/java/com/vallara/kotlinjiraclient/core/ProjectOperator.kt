/*
 * Reads all projects, or one project by id, through the shared JiraConfig client, with Gson
 * parsing the body into JiraProject.
 */
package com.vallara.kotlinjiraclient.core

import arrow.core.Either
import arrow.core.computations.either
import com.google.gson.reflect.TypeToken
import com.vallara.kotlinhttpclient.error.HttpDomainError
import com.vallara.kotlinjiraclient.api.JiraConfig
import com.vallara.kotlinjiraclient.api.model.JiraProject

object ProjectOperator {

    /**
     * A missing body gives an empty list.
     */
    suspend fun getProjects(): Either<HttpDomainError, List<JiraProject>> = either {
        JiraConfig.httpClient
            .executeGet<List<JiraProject>>(
                endpoint = "/rest/api/2/project",
                params = emptyMap(),
                typeToken = object : TypeToken<List<JiraProject>>() {}.type
            ).bind().body ?: listOf()
    }

    /**
     * A missing body gives Right(null), while a failed call gives its Left.
     */
    suspend fun getProject(projectId: Long): Either<HttpDomainError, JiraProject?> = either {
        JiraConfig.httpClient
            .executeGet<JiraProject>(
                endpoint = "/rest/api/2/project/$projectId",
                params = emptyMap(),
                typeToken = JiraProject::class.java
            ).bind().body
    }
}
