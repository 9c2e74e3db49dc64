// TEMPORARY placeholder (file name differs so the pom's exclude of the real file spares it) for the beats branch only: the real CommentActivity (src/main/java) is another
// issue's screen and does not compile on this branch yet. The beat screens only start it by Intent.
// DELETE this file when the branch that makes the real CommentActivity compile is merged.
package com.landezo.theboothpro.Activities;

class CommentActivity extends android.app.Activity {
}
