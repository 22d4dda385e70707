/*
 * Holds the values list of HttpMappingField entries for an issue type.
 */
package com.vallara.kotlinjiraclient.api.model

import com.vallara.kotlinjiraclient.core.model.HttpMappingField

data class JiraIssueTypeAttributesResponse(val values: List<HttpMappingField>)
