/*
 * Loads the single project named by projectId, returning null when orNull() yields null.
 */
package com.vallara.kotlinjiraclient

import com.vallara.kotlinjiraclient.api.model.JiraProject
import com.vallara.kotlinjiraclient.core.ProjectOperator

suspend fun loadProject(): JiraProject? = ProjectOperator.getProject(projectId).orNull()
