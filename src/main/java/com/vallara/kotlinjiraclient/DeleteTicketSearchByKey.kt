/*
 * Looks up a ticket by the Story's key; with no !!, a null from orNull() is passed on to the
 * caller.
 */
package com.vallara.kotlinjiraclient

import com.vallara.kotlinjiraclient.core.IssueOperator

suspend fun deleteTicketSearchByKey(searchNewTicket: Story) = IssueOperator.getTicketByKey(searchNewTicket.key, deleteTicketKeyParserRef).orNull()
