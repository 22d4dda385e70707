/*
 * Holds a reference to ticketParser, which updateTicketSearchByKey passes to getTicketByKey.
 */
package com.vallara.kotlinjiraclient

internal val updateTicketParserRef = ::ticketParser
