/*
 * Deletes the issue link with the given id and returns the operator's result as is.
 */
package com.vallara.kotlinjiraclient

import com.vallara.kotlinjiraclient.core.IssueLinkOperator

suspend fun deleteIssueLinkResponse(issueLinkId: String) =
    IssueLinkOperator.deleteIssueLink(issueLinkId)
