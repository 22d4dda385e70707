/*
 * A project's id, key and name, all as strings, as ProjectOperator parses them.
 */
package com.vallara.kotlinjiraclient.api.model

data class JiraProject(val id: String, val key: String, val name: String)
