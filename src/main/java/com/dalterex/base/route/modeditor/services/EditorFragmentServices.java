/*
 * Returns the editor module's FragmentCommonTab for a given BaseActivity.
 */
package com.dalterex.base.route.modeditor.services;

import com.dalterex.app.core.modules.base.model.FragmentCommonTab;
import com.dalterex.base.ui.activity.BaseActivity;

public interface EditorFragmentServices {
    FragmentCommonTab getEditorFragment(BaseActivity baseActivity);
}
