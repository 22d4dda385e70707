package com.vallara.kotlinjiraclient

import com.vallara.kotlinjiraclient.core.IssueOperator

/**
 * Runs the JQL key = BLAAAA, handing errors to the Right(null) handler.
 */
internal suspend fun jqlErrorTicketsResponse() = IssueOperator.getTicketByJQL("key = BLAAAA", jqlErrorTicketsHandler)
