/*
 * Issue steps that reset the project to ten issues named Test-1 to Test-10 and then search, page,
 * create, change and delete issues through IssueOperator, parsing each issue into a Story with
 * ticketParser. Later steps rely on step 01's ten issues and on the MyFirstSummary issue from step
 * 06, so the numbered order matters.
 */
package com.vallara.kotlinjiraclient

import arrow.core.Either
import com.vallara.kotlinhttpclient.api.http.HttpClient
import com.vallara.kotlinjiraclient.api.JiraConfig
import com.vallara.kotlinjiraclient.core.IssueOperator
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue

interface JiraIssueOperatorTest<JiraFieldType> {

    fun issues_01DeleteAllIssuesAndCreateTenTestIssues() = runBlocking<Unit> {
        // Every issue the JQL helper finds is deleted first, so the search afterwards must return
        // exactly the ten new keys.
        storiesByJql().forEach { assertTrue(IssueOperator.deleteTicket(it.key).isRight()) }
        val keys = (1..10).map {
            IssueOperator.createTicket(projectId, issueTypeId, mapOf("summary" to "Test-$it")).orNull()!!
        }
        assertEquals(keys.sorted(), storiesByJql().map { it.key }.sorted())
    }

    fun issues_02GetIssuesByIssueType() = runBlocking<Unit> {
        val stories = storiesByIssueType()
        // Only summaries starting with Test- are compared, since the issue type may hold more
        // issues than the ten.
        assertEquals(testSummaries(), stories.map { it.summary }.filter { it.startsWith("Test-") }.sorted())
        // TEST-14 is of the other issue type
        assertFalse(stories.any { it.key == "TEST-14" })
    }

    fun issues_03GetIssuesByJQL() = runBlocking<Unit> {
        assertEquals(testSummaries(), storiesByJql().map { it.summary }.sorted())
    }

    fun issues_04GetIssuesByJQLPaginated() = runBlocking<Unit> {
        // Pages at startAt 0 and 5, five issues each, must join into the unpaged search result in
        // the same order.
        val pages = listOf(0, 5).map {
            IssueOperator.getTicketsByJQLPaginated("summary ~ \"Test-*\"", it, 5, ::ticketParser).orNull()!!
        }
        assertEquals(listOf(5, 5), pages.map { it.size })
        assertEquals(storiesByJql(), pages.flatten())
    }

    fun issues_05GetIssuesByIssueTypePaginated() = runBlocking<Unit> {
        val page = IssueOperator.getTicketsByIssueTypePaginated(projectId, issueTypeId, 0, 5, ::ticketParser).orNull()!!
        assertEquals(5, page.size)
        assertEquals(storiesByIssueType().take(5), page)
    }

    fun issues_06CreateIssue() = runBlocking<Unit> {
        val key = IssueOperator.createTicket(projectId, issueTypeId, mapOf("summary" to "MyFirstSummary")).orNull()!!
        // A new issue starts in the To Do status.
        assertEquals(Story(key, "MyFirstSummary", "To Do"), IssueOperator.getTicketByKey(key, ::ticketParser).orNull())
    }

    fun issues_07UpdateIssue() = runBlocking<Unit> {
        val story = IssueOperator.getTicketByJQL("summary ~ \"MyFirstSummary\"", ::ticketParser).orNull()!!
        assertTrue(IssueOperator.updateTicket(story.key, mapOf("summary" to "MySecondSummary")).isRight())
        assertEquals("MySecondSummary", updateTicketSearchByKey(story).summary)
    }

    fun issues_08DeleteIssue() = runBlocking<Unit> {
        val story = deleteTicketSearch()
        assertTrue(deleteTicketResponse(story).isRight())
        assertNull(deleteTicketSearchByKey(story))
    }

    fun issues_09GetNonExistingIssue() = runBlocking<Unit> {
        assertEquals(Either.Right(null), nonExistingTicketResponse())
        // Any other failure is an error, not a missing issue
        val httpClient = JiraConfig.httpClient
        // Port 1 on localhost makes the call fail, and the finally block puts the shared client
        // back so later steps reach the server again.
        JiraConfig.httpClient = HttpClient("http://localhost:1", "", "")
        try {
            assertTrue(IssueOperator.getTicketByKey("TEST-1", ::ticketParser).isLeft())
        } finally {
            JiraConfig.httpClient = httpClient
        }
    }

    fun issues_10GetIssuesByJQLError() = runBlocking<Unit> {
        // This parser always returns Right(null), so the expected Left must come from the search
        // itself.
        assertTrue(jqlErrorTicketsResponse().isLeft())
    }

    fun issues_11GetIssuesByJQLEmpty() = runBlocking<Unit> {
        // A search with no matches must give Right of an empty list, not a Left and not null.
        assertEquals(emptyList<Story>(), IssueOperator.getTicketsByJQL("summary ~ \"NoSuchSummary\"", ::ticketParser).orNull())
    }

    fun issues_12GetIssuesByJQLPaginatedEmpty() = runBlocking<Unit> {
        val page = IssueOperator.getTicketsByJQLPaginated("summary ~ \"NoSuchSummary\"", 0, 5, ::ticketParser)
        assertEquals(emptyList<Story>(), page.orNull())
    }

    /**
     * The summaries are sorted as strings, so Test-10 comes right after Test-1: Test-1, Test-10,
     * Test-2, and so on to Test-9.
     */
    private fun testSummaries() = (1..10).map { "Test-$it" }.sorted()
}
