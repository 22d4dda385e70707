package com.vallara.kotlinjiraclient

/** The project and issue type the steps work in. */
const val projectId = 10000L
const val issueTypeId = 10001
const val projectKey = "TEST"
