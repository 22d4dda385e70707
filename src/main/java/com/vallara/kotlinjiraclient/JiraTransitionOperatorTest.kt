/*
 * Transition steps that move TEST-1 to In Progress with transition 11 and back to To Do with 31,
 * checking the status after each move.
 */
package com.vallara.kotlinjiraclient

import arrow.core.Either
import com.vallara.kotlinjiraclient.core.JiraTransitionOperator
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue

interface JiraTransitionOperatorTest<JiraFieldType> {

    fun transitions_01Transitions() = runBlocking<Unit> {
        assertEquals(listOf("11"), availableTransitions().map { it.id })
        // "31" leads back from "In Progress" only
        assertTrue(transition31Response().isLeft())
        assertEquals(Either.Right(true), transition11Response())
        assertEquals("In Progress", ticketInProgress()!!.status)
        // Moving back to To Do leaves TEST-1 as the step found it, so the step can run again.
        assertEquals(Either.Right(true), transition31Response())
        assertEquals("To Do", ticketTodo()!!.status)
    }

    fun transitions_02IssueNotFound() = runBlocking<Unit> {
        assertTrue(JiraTransitionOperator.getAvailableTransitions("TEST-999").isLeft())
    }
}
