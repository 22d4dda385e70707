/*
 * All four comment fields are plain strings, including the id and the created value.
 */
package com.vallara.kotlinjiraclient.api.model

data class IssueComment(val id: String, val body: String, val author: String, val created: String)
