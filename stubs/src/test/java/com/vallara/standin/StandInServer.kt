// Stand-in for the issue tracker's server, which cannot be had here: a small in-memory server
// (com.sun.net.httpserver and Gson) that answers the REST API v2 calls of this library from its own
// state, which starts with seed data. The suite starts it in-process on a free port; main() starts
// it on the port of the setting standin.port.
package com.vallara.standin

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.OffsetDateTime
import java.util.Base64

private class Failure(val status: Int, message: String) : Exception(message)

// access: 0 none, 1 may browse the project, 2 assignable, 3 project admin, 4 system admin only
private class User(val name: String, val displayName: String, val emailAddress: String, val active: Boolean, @Transient val access: Int)

private class Issue(val id: String, val key: String, val fields: JsonObject) {
    val comments = mutableListOf<JsonObject>()
}

private class Link(val id: String, val type: String, val inward: String, val outward: String)

class StandInServer(port: Int) {
    private val gson = Gson()
    private val projects = listOf(mapOf("id" to "10000", "key" to "TEST", "name" to "Test project"))
    private val issueTypes = listOf(mapOf("id" to "10001", "name" to "Story"), mapOf("id" to "10002", "name" to "Bug"))
    private val names = mapOf(
        "summary" to "Summary", "status" to "Status", "issuetype" to "Issue Type", "project" to "Project",
        "issuelinks" to "Linked Issues", "customfield_10100" to "Epic Link"
    )
    private val createFields = mapOf("10001" to listOf("summary", "customfield_10100"), "10002" to listOf("summary"))
    // id, name, from status, to status
    private val transitions = listOf(
        listOf("11", "Start Progress", "To Do", "In Progress"), listOf("31", "Stop Progress", "In Progress", "To Do")
    )
    private val users = listOf("admin" to 4, "lead" to 3, "developer1" to 2, "developer2" to 2, "viewer" to 1, "outsider" to 0)
        .map { (name, access) -> User(name, name.replaceFirstChar(Char::uppercase), "$name@example.com", true, access) }
    private val issues = linkedMapOf<String, Issue>()
    private val links = linkedMapOf<String, Link>()
    private var lastId = 10000
    private var lastKeyNumber = 0
    private val server = HttpServer.create(InetSocketAddress("localhost", port), 0)
    val port: Int get() = server.address.port

    init {
        for (number in 1..15) {
            val type = if (number in 13..14) "10002" else "10001"
            createIssue(gson.toJsonTree(mapOf("project" to mapOf("id" to "10000"), "issuetype" to mapOf("id" to type),
                "summary" to "Seed issue $number")).asJsonObject)
        }
        server.createContext("/rest/api/2/") { answer(it) }
        server.start()
    }

    /**
     * Any credentials, or none, are accepted. The Authorization header is read only to name a
     * comment's author, and the seed users' access levels are never checked, while the real server
     * answers 401 to bad credentials.
     */
    private fun answer(exchange: HttpExchange) {
        val (status, body) = try {
            synchronized(this) { route(exchange) }
        } catch (e: Failure) {
            e.status to mapOf("errorMessages" to listOf(e.message), "errors" to mapOf<String, String>())
        }
        val bytes = body?.let { gson.toJson(it).toByteArray() } ?: ByteArray(0)
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun route(exchange: HttpExchange): Pair<Int, Any?> {
        val query = exchange.requestURI.rawQuery.orEmpty().split("&").filter { it.isNotEmpty() }
            .associate { URLDecoder.decode(it.substringBefore("="), "UTF-8") to URLDecoder.decode(it.substringAfter("=", ""), "UTF-8") }
        val body = exchange.requestBody.reader().readText().takeIf { it.isNotBlank() }?.let { JsonParser.parseString(it).asJsonObject }
        val segments = exchange.requestURI.path.removePrefix("/rest/api/2/").trimEnd('/').split("/")
        fun on(method: String, pattern: String) = method == exchange.requestMethod &&
            pattern.split("/").let { it.size == segments.size && it.zip(segments).all { (a, b) -> a == "*" || a == b } }
        return when {
            on("GET", "search") -> 200 to search(query)
            // Fields are stored as sent. Unlike the real server, nothing here checks that a
            // summary is given or that a field is on the issue type's create screen.
            on("POST", "issue") -> 201 to createIssue(body!!["fields"].asJsonObject).let { mapOf("id" to it.id, "key" to it.key) }
            on("GET", "issue/createmeta/*/issuetypes") -> 200 to page(issueTypes.also { project(segments[2]) }, query)
            on("GET", "issue/createmeta/*/issuetypes/*") -> 200 to page(
                createFields.getValue(issueType(segments[4]).getValue("id").also { project(segments[2]) }).map { mapOf("fieldId" to it, "name" to names[it]) }, query
            )
            on("GET", "issue/*") -> 200 to issueJson(issue(segments[1]), query["expand"].orEmpty().contains("names"))
            on("PUT", "issue/*") -> {
                val fields = issue(segments[1]).fields
                // Each sent field overwrites the stored one unchecked, status included, whereas
                // the real server rejects fields that are off the edit screen and changes status
                // only by a transition.
                body!!["fields"].asJsonObject.entrySet().forEach { (id, value) -> fields.add(id, value) }
                204 to null
            }
            on("DELETE", "issue/*") -> 204 to issue(segments[1]).let { issue ->
                issues.remove(issue.key)
                links.values.removeIf { issue.key in listOf(it.inward, it.outward) }
                null
            }
            on("GET", "issue/*/comment") -> 200 to page(issue(segments[1]).comments, query, "comments")
            on("POST", "issue/*/comment") -> 201 to JsonObject().apply {
                addProperty("id", "${++lastId}")
                addProperty("body", body!!["body"].asString)
                // The author carries only a name, where the real server gives a full user object.
                add("author", gson.toJsonTree(mapOf("name" to user(exchange))))
                addProperty("created", OffsetDateTime.now().toString())
                issue(segments[1]).comments += this
            }
            on("PUT", "issue/*/comment/*") -> 200 to comment(segments[1], segments[3]).apply { addProperty("body", body!!["body"].asString) }
            on("DELETE", "issue/*/comment/*") -> 204 to issue(segments[1]).comments.remove(comment(segments[1], segments[3])).let { null }
            // Transitions are a fixed list, not a workflow, so every issue only moves between To
            // Do and In Progress.
            on("GET", "issue/*/transitions") -> 200 to mapOf("transitions" to transitions.filter { it[2] == status(issue(segments[1])) }
                .map { mapOf("id" to it[0], "name" to it[1], "to" to mapOf("name" to it[3])) })
            on("POST", "issue/*/transitions") -> {
                val issue = issue(segments[1])
                val id = body!!["transition"].asJsonObject["id"].asString
                val transition = transitions.find { it[0] == id && it[2] == status(issue) }
                    ?: throw Failure(400, "Transition id '$id' is not valid for this issue.")
                issue.fields.add("status", gson.toJsonTree(mapOf("name" to transition[3])))
                204 to null
            }
            on("POST", "issueLink") -> {
                val (inward, outward) = listOf("inwardIssue", "outwardIssue").map { issue(body!![it].asJsonObject["key"].asString).key }
                val link = Link("${++lastId}", body!!["type"].asJsonObject["name"].asString, inward, outward)
                links[link.id] = link
                201 to null
            }
            on("DELETE", "issueLink/*") -> 204 to (links.remove(segments[1]) ?: throw Failure(404, "No issue link with id '${segments[1]}' exists.")).let { null }
            on("GET", "issuetype/*") -> 200 to issueType(segments[1])
            on("GET", "project") -> 200 to projects
            on("GET", "project/*") -> 200 to project(segments[1])
            on("GET", "project/*/role") -> 200 to mapOf(
                "Administrators" to "http://${exchange.requestHeaders.getFirst("Host")}/rest/api/2/project/${project(segments[1])["key"]}/role/10002"
            )
            on("GET", "project/*/role/10002") -> 200 to mapOf(
                "id" to 10002, "name" to "Administrators", "actors" to users.filter { it.access == 3 }.also { project(segments[1]) }
            )
            on("GET", "user/viewissue/search") -> 200 to users.filter { it.access in 1..3 }.also { project(query["projectKey"]) }
            on("GET", "user/assignable/search") -> 200 to users.filter { it.access in 2..3 }.also { project(query["project"]) }
            on("GET", "group/member") -> if (query["groupname"] == "jira-administrators") 200 to page(users.filter { it.access == 4 }, query)
                else throw Failure(404, "No group with name '${query["groupname"]}' exists.")
            else -> throw Failure(404, "Null for uri: ${exchange.requestURI}")
        }
    }

    /** Issues that match every clause of the JQL, joined by AND. */
    private fun search(query: Map<String, String>): Map<String, Any> {
        // Only clauses joined by AND are split out; OR, NOT and ORDER BY, which real JQL has, are
        // not understood here.
        val predicates = query["jql"].orEmpty().split(Regex("\\s+AND\\s+", RegexOption.IGNORE_CASE))
            .filter { it.isNotBlank() }.map { predicate(it) }
        val found = issues.values.filter { issue -> predicates.all { it(issue) } }.map { issueJson(it, false) }
        // The real server caps a search page (at 1000 by default); this one at 8, so that paging shows.
        return page(found, query, "issues", 8) + if (query["expand"].orEmpty().contains("names")) mapOf("names" to names) else mapOf()
    }

    private fun predicate(clause: String): (Issue) -> Boolean {
        val (field, operator, quoted) = Regex("(\\w+)\\s*([=~])\\s*(.+)").matchEntire(clause.trim())?.destructured
            ?: throw Failure(400, "Error in the JQL Query: '$clause'")
        val value = quoted.trim().removeSurrounding("\"")
        fun idOf(issue: Issue, field: String) = issue.fields[field].asJsonObject["id"].asString
        // Only summary ~, key =, project = and issuetype = are supported. Here summary ~ is a
        // case-blind substring match with * as a wildcard, rather than the real server's
        // word-based text search.
        return when (field.lowercase() + operator) {
            "summary~" -> Regex(value.split("*").joinToString(".*") { Regex.escape(it) }, RegexOption.IGNORE_CASE)
                .let { regex -> { regex.containsMatchIn(it.fields["summary"].asString) } }
            "key=" -> issue(value, 400).let { found -> { it === found } }
            "project=" -> project(value, 400).getValue("id").let { id -> { idOf(it, "project") == id } }
            "issuetype=" -> issueType(value, 400).getValue("id").let { id -> { idOf(it, "issuetype") == id } }
            else -> throw Failure(400, "The operator '$operator' is not supported by the '$field' field.")
        }
    }

    private fun createIssue(fields: JsonObject): Issue {
        val project = project(fields["project"].asJsonObject.let { it["id"] ?: it["key"] }.asString, 400)
        fields.add("project", gson.toJsonTree(project))
        fields.add("issuetype", gson.toJsonTree(issueType(fields["issuetype"].asJsonObject["id"].asString, 400)))
        fields.add("status", gson.toJsonTree(mapOf("name" to "To Do")))
        return Issue("${++lastId}", "${project["key"]}-${++lastKeyNumber}", fields).also { issues[it.key] = it }
    }

    private fun issueJson(issue: Issue, withNames: Boolean) = JsonObject().apply {
        addProperty("id", issue.id)
        addProperty("key", issue.key)
        add("fields", issue.fields.deepCopy().apply {
            add("issuelinks", gson.toJsonTree(links.values.filter { issue.key in listOf(it.inward, it.outward) }.map {
                val other = if (it.inward == issue.key) "outwardIssue" to it.outward else "inwardIssue" to it.inward
                mapOf("id" to it.id, "type" to mapOf("name" to it.type), other.first to mapOf("key" to other.second))
            }))
        })
        if (withNames) add("names", gson.toJsonTree(names))
    }

    private fun page(all: List<Any>, query: Map<String, String>, key: String = "values", cap: Int = 1000): Map<String, Any> {
        val startAt = query["startAt"]?.toInt() ?: 0
        val maxResults = minOf(query["maxResults"]?.toInt() ?: 50, cap)
        return mapOf("startAt" to startAt, "maxResults" to maxResults, "total" to all.size,
            "isLast" to (startAt + maxResults >= all.size), key to all.drop(startAt).take(maxResults))
    }

    private fun issue(key: String, status: Int = 404) = issues[key.uppercase()] ?: throw Failure(status, "Issue '$key' does not exist.")

    private fun comment(key: String, id: String) = issue(key).comments.find { it["id"].asString == id }
        ?: throw Failure(404, "Can not find a comment for the id: $id.")

    private fun project(idOrKey: String?, status: Int = 404) = projects.find { idOrKey == it["id"] || idOrKey == it["key"] }
        ?: throw Failure(status, "No project could be found with key '$idOrKey'.")

    private fun issueType(idOrName: String, status: Int = 404) = issueTypes.find { idOrName == it["id"] || idOrName.equals(it["name"], true) }
        ?: throw Failure(status, "The issue type '$idOrName' does not exist.")

    private fun status(issue: Issue) = issue.fields["status"].asJsonObject["name"].asString

    private fun user(exchange: HttpExchange) = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Basic ")
        ?.let { String(Base64.getDecoder().decode(it)).substringBefore(":") } ?: "anonymous"
}

fun main() {
    val server = StandInServer(System.getProperty("standin.port", "8080").toInt())
    println("Stand-in issue tracker server on http://localhost:${server.port}")
}
