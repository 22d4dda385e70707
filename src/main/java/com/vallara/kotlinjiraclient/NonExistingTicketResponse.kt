package com.vallara.kotlinjiraclient

import com.vallara.kotlinjiraclient.core.IssueOperator

/**
 * Looks up key BLAAAA with the parser that returns Right(null).
 */
internal suspend fun nonExistingTicketResponse() = IssueOperator.getTicketByKey("BLAAAA", nonExistingTicketHandler)
