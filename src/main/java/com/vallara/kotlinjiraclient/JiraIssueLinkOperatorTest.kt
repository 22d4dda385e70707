/*
 * Link steps that create a Relates link between TEST-1 and TEST-15, find it among TEST-1's
 * issuelinks, delete it, and then set the Epic Link field of TEST-15 to TEST-1.
 */
package com.vallara.kotlinjiraclient

import com.google.gson.JsonObject
import com.vallara.kotlinjiraclient.core.IssueOperator
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue

interface JiraIssueLinkOperatorTest<JiraFieldType> {

    fun issueLinks_01CreateAndDeleteIssueLink() = runBlocking<Unit> {
        assertTrue(createIssueLinkResponse().isRight())
        val link = issueLinks("TEST-1").single {
            // TEST-15 may sit on either side of the link, so outwardIssue is read and inwardIssue
            // is used when it is absent; single fails unless exactly one link matches.
            it["type"].asJsonObject["name"].asString == "Relates" &&
                (it["outwardIssue"] ?: it["inwardIssue"]).asJsonObject["key"].asString == "TEST-15"
        }
        assertTrue(deleteIssueLinkResponse(link["id"].asString).isRight())
        assertTrue(issueLinks("TEST-1").none { it["id"] == link["id"] })
        // Deleting the same id a second time must give a Left.
        assertTrue(deleteIssueLinkResponse(link["id"].asString).isLeft())
    }

    fun issueLinks_02EpicLink() = runBlocking<Unit> {
        val epicLinkId = IssueOperator.getMappings("$projectId", "$issueTypeId").orNull()!!.getValue("Epic Link")
        assertTrue(IssueOperator.updateTicket("TEST-15", mapOf(epicLinkId to "TEST-1")).isRight())
        assertEquals("TEST-1", getIssueLinksJsonResponse("TEST-15")!!["fields"].asJsonObject[epicLinkId].asString)
    }

    private suspend fun issueLinks(key: String): List<JsonObject> =
        getIssueLinksJsonResponse(key)!!["fields"].asJsonObject["issuelinks"].asJsonArray.map { it.asJsonObject }
}
