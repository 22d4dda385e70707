/*
 * Issue key, summary and status name, as ticketParser reads them from issue JSON.
 */
package com.vallara.kotlinjiraclient

data class Story(val key: String, val summary: String, val status: String)
