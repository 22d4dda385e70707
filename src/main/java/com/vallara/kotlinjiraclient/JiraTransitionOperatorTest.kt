package com.vallara.kotlinjiraclient

import arrow.core.Either
import com.vallara.kotlinjiraclient.core.JiraTransitionOperator
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue

interface JiraTransitionOperatorTest<JiraFieldType> {

    fun transitions_01Transitions() = runBlocking<Unit> {
        assertEquals(listOf("11"), test10Transitions().map { it.id })
        // "31" leads back from "In Progress" only
        assertTrue(test10Transition31().isLeft())
        assertEquals(Either.Right(true), test10Transition11())
        assertEquals("In Progress", test10TicketInProgress()!!.status)
        assertEquals(Either.Right(true), test10Transition31())
        assertEquals("To Do", test10TicketTodo()!!.status)
    }

    fun transitions_02IssueNotFound() = runBlocking<Unit> {
        assertTrue(JiraTransitionOperator.getAvailableTransitions("TEST-999").isLeft())
    }
}
