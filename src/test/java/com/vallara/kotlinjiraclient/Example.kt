package com.vallara.kotlinjiraclient

import com.vallara.kotlinjiraclient.core.CommentOperator
import com.vallara.kotlinjiraclient.core.IssueOperator
import com.vallara.kotlinjiraclient.core.ProjectOperator
import kotlinx.coroutines.runBlocking

/**
 * The library's short example. JiraConfig takes the server and user from the settings jira.url,
 * jira.user and jira.password; the issue is the setting example.issue, TEST-1 if not set.
 */
fun main() = runBlocking {
    val key = System.getProperty("example.issue", "TEST-1")
    println("Projects: ${ProjectOperator.getProjects()}")
    println("Issue $key: ${IssueOperator.getTicketByKey(key, ::ticketParser)}")
    println("Comment added: ${CommentOperator.createComment(key, "Hello from the example")}")
    CommentOperator.getComments(key).fold({ println("Comments: $it") }) { comments ->
        println("${comments.size} comments:")
        comments.forEach { println("  ${it.id} by ${it.author} at ${it.created}: ${it.body}") }
    }
}
