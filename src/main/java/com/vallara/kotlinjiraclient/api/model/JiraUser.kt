/*
 * A user; only emailAddress may be null, and the tests compare users by name.
 */
package com.vallara.kotlinjiraclient.api.model

data class JiraUser(val name: String, val displayName: String, val emailAddress: String?, val active: Boolean)
