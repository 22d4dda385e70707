/*
 * Fetches a ticket by the Story's key; the !! throws NullPointerException when orNull() yields
 * null.
 */
package com.vallara.kotlinjiraclient

import com.vallara.kotlinjiraclient.core.IssueOperator

suspend fun updateTicketSearchByKey(searchNewTicket: Story) = IssueOperator.getTicketByKey(searchNewTicket.key, updateTicketParserRef).orNull()!!
