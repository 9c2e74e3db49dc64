// TEMPORARY placeholder for the beats branch only: the real RecordActivity (src/main/java) is another
// issue's screen and does not compile on this branch yet. The beat screens only start it by Intent.
// DELETE this file when the branch that makes the real RecordActivity compile is merged.
package com.landezo.theboothpro.Activities;

public class RecordActivity extends android.app.Activity {
}
