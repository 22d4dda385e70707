/*
 * Declares calls for a project's issue types, for one type by id and for a type's attributes. Only
 * the attributes call has DomainError on its Left, and getIssueType may give Right(null).
 */
package com.vallara.kotlinjiraclient.api.interfaces

import arrow.core.Either
import com.vallara.kotlinhttpclient.error.DomainError
import com.vallara.kotlinhttpclient.error.HttpDomainError
import com.vallara.kotlinjiraclient.api.model.JiraIssueType
import com.vallara.kotlinjiraclient.api.model.JiraIssueTypeAttribute

interface IssueTypeOperatorInterface {
    suspend fun getIssueTypes(projectId: Long): Either<HttpDomainError, List<JiraIssueType>>
    suspend fun getIssueType(issueTypeId: Int): Either<HttpDomainError, JiraIssueType?>
    suspend fun getAttributesOfIssueType(projectId: Long, issueTypeId: Int): Either<DomainError, List<JiraIssueTypeAttribute>>
}
