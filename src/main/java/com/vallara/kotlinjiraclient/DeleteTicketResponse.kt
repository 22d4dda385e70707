/*
 * Deletes the ticket whose key is taken from the given Story, through IssueOperator.deleteTicket.
 */
package com.vallara.kotlinjiraclient

import com.vallara.kotlinjiraclient.core.IssueOperator

suspend fun deleteTicketResponse(searchNewTicket: Story) = IssueOperator.deleteTicket(searchNewTicket.key)
