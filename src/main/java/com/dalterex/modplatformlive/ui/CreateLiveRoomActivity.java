/*
 * Activity screen with an action bar and no behavior of its own.
 */
package com.dalterex.modplatformlive.ui;

import com.dalterex.base.ui.activity.AbsActionbarActivity;

public class CreateLiveRoomActivity extends AbsActionbarActivity {
}
