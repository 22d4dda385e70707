/*
 * Loads all projects through ProjectOperator; a null from orNull() becomes an empty list, so
 * callers never receive null.
 */
package com.vallara.kotlinjiraclient

import com.vallara.kotlinjiraclient.api.model.JiraProject
import com.vallara.kotlinjiraclient.core.ProjectOperator

suspend fun loadProjects(): List<JiraProject> = ProjectOperator.getProjects().orNull() ?: emptyList()
