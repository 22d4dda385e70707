/*
 * Holds a reference to ticketParser, which deleteTicketSearchByKey passes to getTicketByKey.
 */
package com.vallara.kotlinjiraclient

internal val deleteTicketKeyParserRef = ::ticketParser
