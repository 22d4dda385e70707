/*
 * Looks up the users for projectKey, giving null instead of an error when the lookup fails.
 */
package com.vallara.kotlinjiraclient

import com.vallara.kotlinjiraclient.api.model.JiraUser
import com.vallara.kotlinjiraclient.core.JiraUserOperator

suspend fun getUsers(): List<JiraUser>? {
    return JiraUserOperator.getUsersByProjectKey(projectKey).orNull()
}
