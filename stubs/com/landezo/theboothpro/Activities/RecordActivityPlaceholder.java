// TEMPORARY placeholder (file name differs so the pom's exclude of the real file spares it) for the beats branch only: the real RecordActivity (src/main/java) is another
// issue's screen and does not compile on this branch yet. The beat screens only start it by Intent.
// DELETE this file when the branch that makes the real RecordActivity compile is merged.
package com.landezo.theboothpro.Activities;

class RecordActivity extends android.app.Activity {
}
