/*
 * Fetches the attributes of the issue type named by projectId and issueTypeId; a null from
 * orNull() becomes an empty list, so callers always get a list.
 */
package com.vallara.kotlinjiraclient

import com.vallara.kotlinjiraclient.api.model.JiraIssueTypeAttribute
import com.vallara.kotlinjiraclient.core.IssueTypeOperator

suspend fun loadIssueTypeAttributes(): List<JiraIssueTypeAttribute> = IssueTypeOperator.getAttributesOfIssueType(projectId, issueTypeId).orNull() ?: emptyList()
