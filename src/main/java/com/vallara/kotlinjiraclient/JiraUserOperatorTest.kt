/*
 * User steps that compare the names of project users, assignable users, project administrators and
 * system administrators against fixed sets of names.
 */
package com.vallara.kotlinjiraclient

import com.vallara.kotlinjiraclient.api.model.JiraUser
import com.vallara.kotlinjiraclient.core.JiraUserOperator
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals

interface JiraUserOperatorTest<JiraFieldType> {

    fun users_01GetUsersByProjectKey() = runBlocking<Unit> {
        // Sets are compared, so the order in which the server lists the users does not matter.
        assertEquals(setOf("lead", "developer1", "developer2", "viewer"), names(getUsers()))
    }

    fun users_02GetAssignableUsersByProjectKey() = runBlocking<Unit> {
        val users = JiraUserOperator.getAssignableUsersByProjectKey(projectKey).orNull()
        assertEquals(setOf("lead", "developer1", "developer2"), names(users))
    }

    fun users_03GetProjectAdminUsers() = runBlocking<Unit> {
        assertEquals(setOf("lead"), names(JiraUserOperator.getProjectAdminUsers(projectKey).orNull()))
    }

    fun users_04GetSystemAdminUsers() = runBlocking<Unit> {
        assertEquals(setOf("admin"), names(JiraUserOperator.getSystemAdminUsers().orNull()))
    }

    /**
     * A null list throws here, so any error fails the step instead of comparing as an empty set.
     */
    private fun names(users: List<JiraUser>?) = users!!.map { it.name }.toSet()
}
