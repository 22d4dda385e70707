/*
 * Holds a reference to ticketParser, which deleteTicketSearch passes to the JQL search.
 */
package com.vallara.kotlinjiraclient

internal val deleteTicketSearchParserRef = ::ticketParser
