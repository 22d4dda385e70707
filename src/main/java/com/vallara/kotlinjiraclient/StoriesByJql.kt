/*
 * Runs a JQL text search on the summary field, parsing hits with ticketParser; a failure becomes
 * an empty list.
 */
package com.vallara.kotlinjiraclient

import com.vallara.kotlinjiraclient.core.IssueOperator

suspend fun storiesByJql() =
    IssueOperator.getTicketsByJQL("summary ~ \"Test-*\"", ::ticketParser).orNull() ?: emptyList()
