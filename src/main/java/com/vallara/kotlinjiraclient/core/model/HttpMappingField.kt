/*
 * Immutable value pairing a field id with a name.
 */
package com.vallara.kotlinjiraclient.core.model

/**
 * Data class equality and hashing compare both fieldId and name.
 */
data class HttpMappingField (
    val fieldId: String,
    val name: String
)
