package com.vallara.kotlinjiraclient.api.model

import com.vallara.kotlinjiraclient.core.model.HttpMappingField

/** An attribute of an issue type is a field id with its name. */
typealias JiraIssueTypeAttribute = HttpMappingField
