package com.vallara.kotlinjiraclient

import com.vallara.kotlinjiraclient.core.IssueOperator

/**
 * Runs the JQL key = BLAAAA with the parser that returns Right(null).
 */
internal suspend fun jqlErrorTicketsResponse() = IssueOperator.getTicketByJQL("key = BLAAAA", jqlErrorTicketsHandler)
