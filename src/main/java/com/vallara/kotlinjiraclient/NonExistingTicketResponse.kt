package com.vallara.kotlinjiraclient

import com.vallara.kotlinjiraclient.core.IssueOperator

/**
 * Looks up key BLAAAA, passing errors to the handler that returns Right(null).
 */
internal suspend fun nonExistingTicketResponse() = IssueOperator.getTicketByKey("BLAAAA", nonExistingTicketHandler)
