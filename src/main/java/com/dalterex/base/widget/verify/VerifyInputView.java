/*
 * Row of single-digit numeric boxes for entering a verification code. setVerifyCode builds the
 * boxes once, separated by equal-weight spacers, and links each box to its neighbours: a
 * DigitTextWatcher keeps one digit and moves focus forward, a BackspaceListener moves focus back
 * on delete. After every change the watcher joins all boxes and reports the full string to the
 * listener. clearAll empties every box and refocuses the first; removeWatchers detaches the stored
 * text watchers.
 */
package com.dalterex.base.widget.verify;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalterex.base.R;
import com.dalterex.libs.comnutils.utils.DimenUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class VerifyInputView extends LinearLayout {
    /**
     * Boxes in left-to-right order; filled once by setVerifyCode.
     */
    public ArrayList<EditText> editTexts = new ArrayList<>();
    /**
     * Keyed by box so removeWatchers can detach exactly the watcher instances added in
     * setVerifyCode.
     */
    public HashMap<View,TextWatcher> watchers = new HashMap<>();

    public OnTextChangeListener listener;

    public VerifyInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public VerifyInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public VerifyInputView(Context context) {
        super(context);
        initView(context);
    }

    public final void initView(Context context) {
        setOrientation(HORIZONTAL);

    }

    public void clearAll(){
        // Skips everything before setVerifyCode has built boxes. Each setText("") fires that box's
        // watcher, so the listener receives one report per box, ending with an empty string; focus
        // then goes to the first box.
        if(editTexts.size() >0){
            for(EditText v:editTexts){
                v.setText("");
                v.clearFocus();
            }
            editTexts.get(0).requestFocus();
        }
    }

    public void removeWatchers(){
        for(EditText v:editTexts){
            v.removeTextChangedListener(watchers.get(v));
        }
    }


    public EditText createEditText() {
        EditText editText = new EditText(getContext());
        editText.setTextColor(getResources().getColor(R.color.color_333333));
        // getDimension yields pixels, converted back to sp because setTextSize(float) takes
        // scaled-pixel units.
        editText.setTextSize(DimenUtils.px2sp(getContext(), getResources().getDimension(R.dimen.sp_20)));
        editText.setBackgroundColor(getResources().getColor(R.color.color_f9f9f9));
        editText.setGravity(Gravity.CENTER);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.setMaxLines(1);
        // A limit of two lets a second character reach onTextChanged, which keeps only the new
        // one, so typing into a filled box replaces its digit.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
        editText.setLayoutParams(new LayoutParams(DimenUtils.dip2px(getContext(),48.0f),LayoutParams.MATCH_PARENT));
        editText.setLongClickable(false);
        editText.setTextIsSelectable(false);
        return editText;
    }

    public View createDivider(){
        View vDivider = new TextView(getContext());
        // Zero width with weight 1 makes every spacer take an equal share of leftover width,
        // spreading the 48dp boxes evenly with the first against the left edge.
        vDivider.setLayoutParams(new LayoutParams(0,1,1.0f));
        return vDivider;
    }

    public void setVerifyCode(int codeCount,OnTextChangeListener listener){
        // Once boxes exist the call returns early, so neither the boxes nor the listener are
        // replaced by a second call.
        if(!editTexts.isEmpty()){
            return;
        }
        this.listener = listener;
        //第一个紧挨着左边屏幕
        for(int i=0;i<codeCount;i++){
            EditText e = createEditText();
            editTexts.add(e);
            if(i==0){
                addView(e);
            }else{
                addView(createDivider());
                addView(e);
            }
        }
        EditText preEdit = null;
        for(int i=0;i<editTexts.size();i++){
            EditText e = editTexts.get(i);
            // nextEdit is the next box (null for the last) and preEdit the previous one (null for
            // the first); both helpers take them as previous, current, next.
            EditText nextEdit = i<editTexts.size()-1 ? editTexts.get(i+1) : null;

            BackspaceListener backListener = new BackspaceListener(preEdit,e,nextEdit);
            e.setOnKeyListener(backListener);
            DigitTextWatcher textWatcher = new DigitTextWatcher(preEdit,e,nextEdit);
            e.addTextChangedListener(textWatcher);
            watchers.put(e,textWatcher);

            preEdit = e;
        }
    }

    public interface OnTextChangeListener{
        void onChanged(VerifyInputView view,String string);

    }

    public class BackspaceListener implements View.OnKeyListener{
        public EditText previousEdit;
        public EditText currentEdit;
        public EditText nextEdit;
        public BackspaceListener(EditText previousEdit, EditText current, EditText nextEdit) {
            this.previousEdit = previousEdit;
            this.currentEdit = current;
            this.nextEdit = nextEdit;
        }

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Only key-down of delete acts, and focus moves back whether or not this box still
            // holds a digit; returning false leaves the event unconsumed so the view's normal key
            // handling still runs.
            if(event.getAction() == KeyEvent.ACTION_DOWN) {
                switch (keyCode) {

                    case KeyEvent.KEYCODE_DEL: {//退格键
                            if(previousEdit != null) {
                                currentEdit.clearFocus();
                                previousEdit.requestFocus();
                                // Caret goes after the existing digit so the next edit acts at its
                                // end.
                                previousEdit.setSelection(previousEdit.length());
                            }
                    }
                    break;
                }
            }
            return false;
        }
    }

    public class DigitTextWatcher implements TextWatcher{
        public EditText previousEdit;
        public EditText currentEdit;
        public EditText nextEdit;

        public DigitTextWatcher(EditText previousEdit, EditText currentEdit, EditText nextEdit) {
            this.previousEdit = previousEdit;
            this.currentEdit = currentEdit;
            this.nextEdit = nextEdit;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Empty text, as after a delete or clearAll, never moves focus.
            if(s.length()>0) {
                if(s.length()>1){
                    // Example: the box holds "3" and "7" is typed after it, so s is "37" with
                    // start 1 and "7" is kept. This setText fires the watcher again with one
                    // character, and both passes move focus forward.
                    currentEdit.setText(s.subSequence(start, start+1));
                }
                // The last box has no next, so it keeps focus after typing.
                if (nextEdit != null) {
                    currentEdit.clearFocus();
                    nextEdit.requestFocus();
                    nextEdit.setSelection(nextEdit.length());
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The code is rebuilt from all boxes on every edit; boxes "1", "" and "3" report "13"
            // because empty boxes add nothing.
            if(listener != null) {
                StringBuilder sb = new StringBuilder();
                for (EditText editText : editTexts) {
                    sb.append(editText.getText());
                }
                listener.onChanged(VerifyInputView.this, sb.toString());
            }
        }
    }


}
