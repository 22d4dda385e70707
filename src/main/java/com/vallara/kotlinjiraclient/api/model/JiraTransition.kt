/*
 * A transition's id and name; the id is what doTransition takes.
 */
package com.vallara.kotlinjiraclient.api.model

data class JiraTransition(val id: String, val name: String)
