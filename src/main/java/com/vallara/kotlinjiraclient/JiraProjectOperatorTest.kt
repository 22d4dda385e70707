/*
 * Project steps that find projectKey in the project list and read that project by id.
 */
package com.vallara.kotlinjiraclient

import com.vallara.kotlinjiraclient.core.ProjectOperator
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue

interface JiraProjectOperatorTest<JiraFieldType> {

    fun projects_01GetProjects() = runBlocking<Unit> {
        assertTrue(loadProjects().any { it.key == projectKey })
    }

    fun projects_02GetProject() = runBlocking<Unit> {
        assertEquals(projectKey, loadProject()?.key)
        // An unknown id must give a Left rather than Right(null).
        assertTrue(ProjectOperator.getProject(99999).isLeft())
    }
}
