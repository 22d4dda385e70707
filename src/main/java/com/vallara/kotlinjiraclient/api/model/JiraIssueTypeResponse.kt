/*
 * An issue type's id and name, with the id as a string.
 */
package com.vallara.kotlinjiraclient.api.model

data class JiraIssueTypeResponse(val id: String, val name: String)
