/*
 * Gathers the test methods of seven operator test interfaces into one JUnit 4 class and binds them
 * all to a field type parameter that concrete subclasses supply. Each method here only overrides
 * an interface method, marks it with @Test and runs the interface body through super, so the test
 * logic itself lives in the interfaces. JUnit 4 picks up @Test methods declared on classes, so a
 * test added to an interface runs only after a matching override is added here.
 */
package com.vallara.kotlinjiraclient

import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runners.MethodSorters

/**
 * JUnit 4 runs these methods in ascending name order. The zero-padded numbers keep each group in
 * sequence, since without padding "issues_10" would sort before "issues_2". Groups run by prefix,
 * and "issueLinks_" and "issueTypes_" sort before "issues_". Renaming a method or changing its
 * number changes when it runs.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
abstract class AbstractBaseTest<JiraFieldType> :
    JiraCommentOperatorTest<JiraFieldType>,
    JiraIssueLinkOperatorTest<JiraFieldType>,
    JiraIssueOperatorTest<JiraFieldType>,
    JiraIssueTypeOperatorTest<JiraFieldType>,
    JiraProjectOperatorTest<JiraFieldType>,
    JiraTransitionOperatorTest<JiraFieldType>,
    JiraUserOperatorTest<JiraFieldType> {

    /**
     * By name order the comments_ group runs first, then issueLinks_, issueTypes_, issues_,
     * projects_, transitions_ and users_. This holds because "c" sorts before "i", "p", "t" and
     * "u", and "issueT" sorts before "issues" since uppercase letters sort before lowercase ones.
     */
    @Test
    override fun comments_01CreateComment() {
        // A plain super call resolves only because just one of the listed interfaces declares this
        // name. If two of them did, Kotlin would need super<Interface> to choose one.
        super.comments_01CreateComment()
    }

    @Test
    override fun comments_02GetCommentsEmpty() {
        super.comments_02GetCommentsEmpty()
    }

    @Test
    override fun comments_03GetComments() {
        super.comments_03GetComments()
    }

    @Test
    override fun comments_04UpdateComment() {
        super.comments_04UpdateComment()
    }

    @Test
    override fun comments_05DeleteComment() {
        super.comments_05DeleteComment()
    }

    @Test
    override fun issueLinks_01CreateAndDeleteIssueLink() {
        super.issueLinks_01CreateAndDeleteIssueLink()
    }


    /**
     * This runs right after issueLinks_01 and before any issues_ method. So the link tests run
     * before issues_01 has deleted and recreated issues.
     */
    @Test
    override fun issueLinks_02EpicLink() {
        super.issueLinks_02EpicLink()
    }

    /**
     * Within the issues_ group this runs before issues_02 through issues_12. Any issues it leaves
     * behind are what those later methods start from.
     */
    @Test
    override fun issues_01DeleteAllIssuesAndCreateTenTestIssues() {
        super.issues_01DeleteAllIssuesAndCreateTenTestIssues()
    }

    @Test
    override fun issues_02GetIssuesByIssueType() {
        super.issues_02GetIssuesByIssueType()
    }

    @Test
    override fun issues_03GetIssuesByJQL() {
        super.issues_03GetIssuesByJQL()
    }

    @Test
    override fun issues_04GetIssuesByJQLPaginated() {
        super.issues_04GetIssuesByJQLPaginated()
    }

    @Test
    override fun issues_05GetIssuesByIssueTypePaginated() {
        super.issues_05GetIssuesByIssueTypePaginated()
    }

    @Test
    override fun issues_06CreateIssue() {
        super.issues_06CreateIssue()
    }

    @Test
    override fun issues_07UpdateIssue() {
        super.issues_07UpdateIssue()
    }

    @Test
    override fun issues_08DeleteIssue() {
        super.issues_08DeleteIssue()
    }

    @Test
    override fun issues_09GetNonExistingIssue() {
        super.issues_09GetNonExistingIssue()
    }

    @Test
    override fun issues_10GetIssuesByJQLError() {
        super.issues_10GetIssuesByJQLError()
    }

    @Test
    override fun issues_11GetIssuesByJQLEmpty() {
        super.issues_11GetIssuesByJQLEmpty()
    }

    @Test
    override fun issues_12GetIssuesByJQLPaginatedEmpty() {
        super.issues_12GetIssuesByJQLPaginatedEmpty()
    }

    @Test
    override fun issueTypes_01GetIssueTypes() {
        super.issueTypes_01GetIssueTypes()
    }

    @Test
    override fun issueTypes_02GetIssueType() {
        super.issueTypes_02GetIssueType()
    }

    @Test
    override fun issueTypes_03GetAttributesOfIssueType() {
        super.issueTypes_03GetAttributesOfIssueType()
    }

    @Test
    override fun projects_01GetProjects() {
        super.projects_01GetProjects()
    }

    @Test
    override fun projects_02GetProject() {
        super.projects_02GetProject()
    }

    @Test
    override fun transitions_01Transitions() {
        super.transitions_01Transitions()
    }

    @Test
    override fun transitions_02IssueNotFound() {
        super.transitions_02IssueNotFound()
    }

    /**
     * The users_ group sorts last, so these four methods run after transitions_02 and end the
     * class run.
     */
    @Test
    override fun users_01GetUsersByProjectKey() {
        super.users_01GetUsersByProjectKey()
    }

    @Test
    override fun users_02GetAssignableUsersByProjectKey() {
        super.users_02GetAssignableUsersByProjectKey()
    }

    @Test
    override fun users_03GetProjectAdminUsers() {
        super.users_03GetProjectAdminUsers()
    }

    @Test
    override fun users_04GetSystemAdminUsers() {
        super.users_04GetSystemAdminUsers()
    }
}
