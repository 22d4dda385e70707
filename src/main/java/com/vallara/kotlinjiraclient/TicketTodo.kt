/*
 * Loads issue TEST-1 as a Story through ticketParser, or null on failure.
 */
package com.vallara.kotlinjiraclient

import com.vallara.kotlinjiraclient.core.IssueOperator

suspend fun ticketTodo(): Story? {
    return IssueOperator.getTicketByKey("TEST-1", ::ticketParser).orNull()
}
