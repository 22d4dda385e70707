/*
 * Comment steps that create, read, update and delete comments through CommentOperator and helper
 * functions, each in runBlocking and each checking the returned Either. The number in each name
 * gives the order: step 03 expects the last comment of TEST-1 to have the body Test that step 01
 * checks for.
 */
package com.vallara.kotlinjiraclient

import com.vallara.kotlinjiraclient.core.CommentOperator
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue

interface JiraCommentOperatorTest<JiraFieldType> {

    fun comments_01CreateComment() = runBlocking<Unit> {
        assertTrue(createCommentResponse().isRight())
        assertTrue(commentsAfterCreate()!!.any { it.body == "Test" })
    }

    fun comments_02GetCommentsEmpty() = runBlocking<Unit> {
        // An issue without comments must give Right of an empty list, while TEST-999 must give a
        // Left, so the two cases stay apart.
        assertEquals(emptyList<Any>(), CommentOperator.getComments("TEST-2").orNull())
        assertTrue(CommentOperator.getComments("TEST-999").isLeft())
    }

    fun comments_03GetComments() = runBlocking<Unit> {
        val comment = CommentOperator.getComments("TEST-1").orNull()!!.last()
        assertEquals("Test", comment.body)
        assertTrue(listOf(comment.id, comment.author, comment.created).none { it.isBlank() })
    }

    fun comments_04UpdateComment() = runBlocking<Unit> {
        val comment = commentsBeforeUpdate()!!.first()
        assertTrue(updateCommentResponse(comment).isRight())
        assertEquals("Test-Update", commentsAfterUpdate()!!.single { it.id == comment.id }.body)
    }

    fun comments_05DeleteComment() = runBlocking<Unit> {
        val comments = commentsBeforeDeletion()!!
        assertTrue(deleteCommentResponse(comments.first()).isRight())
        assertEquals(comments.drop(1), commentsAfterDeletion())
    }
}
