/*
 * Issue type steps that find the configured issue type among the project's types, read it by id as
 * Story, and find the summary attribute.
 */
package com.vallara.kotlinjiraclient

import com.vallara.kotlinjiraclient.api.model.JiraIssueTypeAttribute
import com.vallara.kotlinjiraclient.core.IssueTypeOperator
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue

interface JiraIssueTypeOperatorTest<JiraFieldType> {

    fun issueTypes_01GetIssueTypes() = runBlocking<Unit> {
        // Ids come back as strings, so the numeric issueTypeId is compared in string form.
        assertTrue(IssueTypeOperator.getIssueTypes(projectId).orNull()!!.any { it.id == "$issueTypeId" })
    }

    fun issueTypes_02GetIssueType() = runBlocking<Unit> {
        assertEquals("Story", IssueTypeOperator.getIssueType(issueTypeId).orNull()?.name)
        // An unknown id must give a Left, not Right(null).
        assertTrue(IssueTypeOperator.getIssueType(99999).isLeft())
    }

    fun issueTypes_03GetAttributesOfIssueType() = runBlocking<Unit> {
        assertTrue(loadIssueTypeAttributes().contains(JiraIssueTypeAttribute("summary", "Summary")))
    }
}
