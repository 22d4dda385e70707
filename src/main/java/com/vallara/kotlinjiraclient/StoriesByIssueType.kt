/*
 * Fetches tickets for projectId and issueTypeId, each parsed by ticketParser; a failed request
 * becomes an empty list.
 */
package com.vallara.kotlinjiraclient

import com.vallara.kotlinjiraclient.core.IssueOperator

suspend fun storiesByIssueType() =
    IssueOperator.getTicketsByIssueType(projectId, issueTypeId, ::ticketParser).orNull()
            ?: emptyList()
