/*
 * Fetches the comments of issue TEST-1, turning a failed or empty result into null.
 */
package com.vallara.kotlinjiraclient

import com.vallara.kotlinjiraclient.core.CommentOperator

internal suspend fun commentsBeforeUpdate() = CommentOperator.getComments("TEST-1").orNull()
