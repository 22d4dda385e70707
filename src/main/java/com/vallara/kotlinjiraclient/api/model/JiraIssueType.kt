/*
 * An issue type whose id is held as a string, not a number.
 */
package com.vallara.kotlinjiraclient.api.model

data class JiraIssueType(val id: String, val name: String)
