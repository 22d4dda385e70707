/*
 * Fetches the transitions offered for issue TEST-1, turning any failure into an empty list.
 */
package com.vallara.kotlinjiraclient

import com.vallara.kotlinjiraclient.api.model.JiraTransition
import com.vallara.kotlinjiraclient.core.JiraTransitionOperator

suspend fun availableTransitions(): List<JiraTransition> {
    return JiraTransitionOperator.getAvailableTransitions("TEST-1").orNull() ?: emptyList()
}
