/*
 * Holds the values list of JiraIssueType entries.
 */
package com.vallara.kotlinjiraclient.api.model

data class JiraIssueTypesResponse(val values: List<JiraIssueType>)
