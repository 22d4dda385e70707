/*
 * Finds a ticket by a JQL summary search; the !! throws NullPointerException if orNull() yields
 * null.
 */
package com.vallara.kotlinjiraclient

import com.vallara.kotlinjiraclient.core.IssueOperator

suspend fun deleteTicketSearch() = IssueOperator.getTicketByJQL("summary ~ \"MySecondSummary\"", deleteTicketSearchParserRef).orNull()!!
