/*
 * Registers an EditorFragmentServices implementation with the component service lookup; it builds
 * the AI-edit tab as a FragmentCommonTab holding a title string, two icon drawables and a
 * fragment.
 */
package com.dalterex.modeditor.route.services;

import com.dalterex.app.core.modules.base.model.FragmentCommonTab;
import com.dalterex.base.ui.activity.BaseActivity;
import com.dalterex.modeditor.R;
import com.dalterex.modeditor.home.AiEditorTabFragment;
import com.xiaojinzi.component.anno.ServiceAnno;

import com.dalterex.base.route.modeditor.services.EditorFragmentServices;

@ServiceAnno(EditorFragmentServices.class)
public final class EditorFragmentServicesImpl implements EditorFragmentServices{

    @Override
    public FragmentCommonTab getEditorFragment(BaseActivity activity) {
        // A new AiEditorTabFragment is created on each call, and the activity argument is not
        // used.
        return new FragmentCommonTab(R.string.main_tab_ai_edit,
                R.drawable.tab_img_ai_edit,
                R.drawable.tab_img_ai_edit_pre,
                new AiEditorTabFragment());
    }
}
