/*
 * Fetches the comments on issue TEST-1 with `orNull()`, so a failed request yields null.
 */
package com.vallara.kotlinjiraclient

import com.vallara.kotlinjiraclient.core.CommentOperator

suspend fun commentsAfterDeletion() = CommentOperator.getComments("TEST-1").orNull()
