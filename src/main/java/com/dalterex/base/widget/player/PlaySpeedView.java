/*
 * Provides a playback-speed picker: a SeekBar from 0 to 600, a floating label and seven preset
 * buttons. Progress 300 means 1.0x. The lower half maps linearly from 0.25x to 1.0x, and the upper
 * half from 1.0x to 4.0x. updateSpeed converts progress to speed, moves the label above the thumb
 * and notifies the listener. setSpeed converts a speed back to progress for the presets. The label
 * is shown while dragging or after a preset tap, and hideRunnable hides it 500 ms after release.
 */
package com.dalterex.base.widget.player;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dalterex.base.R;

public class PlaySpeedView extends LinearLayout {

    public Context context;
    public TextView speedText;
    public SeekBar seekBar;
    /**
     * Created on the constructing thread's Looper. It is used only to post and cancel
     * hideRunnable.
     */
    public Handler handler = new Handler();
    public OnSpeedChangedListener speedChangedListener;

    public PlaySpeedView(Context context) {
        super(context);
        init(context);
    }

    public PlaySpeedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PlaySpeedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void init(Context context) {
        this.context = context;

        View parent = View.inflate(context, R.layout.video_modify_speed_layout, this);
        speedText = parent.findViewById(R.id.tv_speed);
        seekBar = parent.findViewById(R.id.seekbar);
        // A range of 600 with a start of 300 puts 1.0x at the midpoint. Both updateSpeed and
        // setSpeed rely on this 300/600 split.
        seekBar.setMax(600);
        seekBar.setProgress(300);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                updateSpeed(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                updateSpeed(seekBar.getProgress());
                // Cancels any pending hide so the label stays visible for the whole drag.
                handler.removeCallbacks(hideRunnable);
                speedText.setVisibility(VISIBLE);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                handler.postDelayed(hideRunnable, 500);
            }
        });
        parent.findViewById(R.id.tv_speed_25).setOnClickListener(speedClickListener);
        parent.findViewById(R.id.tv_speed_50).setOnClickListener(speedClickListener);
        parent.findViewById(R.id.tv_speed_75).setOnClickListener(speedClickListener);
        parent.findViewById(R.id.tv_speed_100).setOnClickListener(speedClickListener);
        parent.findViewById(R.id.tv_speed_200).setOnClickListener(speedClickListener);
        parent.findViewById(R.id.tv_speed_300).setOnClickListener(speedClickListener);
        parent.findViewById(R.id.tv_speed_400).setOnClickListener(speedClickListener);
    }

    public OnClickListener speedClickListener = v -> onSpeedClick(v);

    /**
     * Maps each preset button id to its speed. Clicks from any other id are ignored.
     */
    public final void onSpeedClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_speed_25) {// 0.25x
            setSpeed(0.25f);
        } else if (id == R.id.tv_speed_50) {// 0.50x
            setSpeed(0.5f);
        } else if (id == R.id.tv_speed_75) {// 0.75x
            setSpeed(0.75f);
        } else if (id == R.id.tv_speed_100) {// 1.0x
            setSpeed(1.0f);
        } else if (id == R.id.tv_speed_200) {// 2.0x
            setSpeed(2.0f);
        } else if (id == R.id.tv_speed_300) {// 3.0x
            setSpeed(3.0f);
        } else if (id == R.id.tv_speed_400) {// 4.0x
            setSpeed(4.0f);
        }
    }

    public void updateSpeed(int progress) {
        float speed;
        //进度换算速度
        if (progress < 300) {
            // Example traces: progress 150 gives 0.75*150/300+0.25 = 0.625, and progress 450 gives
            // 3*150/300+1 = 2.5. The ends, 0 and 600, give 0.25 and 4.0.
            speed = 0.75f * progress / 300 + 0.25f;
        } else {
            speed = 3f * (progress - 300) / 300 + 1;
        }
        //更新文本的位置
        int offset = (seekBar.getWidth() - getResources().getDimensionPixelSize(R.dimen.dp_16)) * progress / 600;
        // The label's layout params must be MarginLayoutParams. All margins are reset and only the
        // start margin carries the offset.
        MarginLayoutParams lp = (MarginLayoutParams) speedText.getLayoutParams();
        lp.setMargins(0, 0, 0, 0);
        lp.setMarginStart(offset);
        lp.setMarginEnd(0);
        speedText.setLayoutParams(lp);
        //更新文本
        speed = (int) (speed * 100) / 100f;
        speedText.setText(String.valueOf(speed));
        if (speedChangedListener != null) {
            speedChangedListener.onSpeedChanged(speed);
        }
    }

    public void setSpeed(float speed) {
        //速度换算进度
        int progress;
        if (speed < 1) {
            // Example traces: 0.5 gives 300*0.25/0.75 = 100, and 2.0 gives 300+300*1/3 = 400.
            // Speeds below 0.25 or above 4 produce progress outside 0..600, which the SeekBar
            // clamps, while updateSpeed still receives the unclamped number.
            progress = (int) (300 * (speed - 0.25f) / 0.75f);
        } else {
            progress = (int) (300 + 300 * (speed - 1) / 3);
        }
        // setProgress fires onProgressChanged when the value changes, so updateSpeed, and with it
        // the listener, can run twice for one call.
        seekBar.setProgress(progress);
        updateSpeed(progress);
        handler.removeCallbacks(hideRunnable);
        speedText.setVisibility(VISIBLE);
        //隐藏速度提示
        handler.postDelayed(hideRunnable, 500);
    }

    public Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            // INVISIBLE keeps the label's layout space, so hiding it does not shift the bar.
            speedText.setVisibility(INVISIBLE);
        }
    };


    public void setOnSpeedChangedListener(OnSpeedChangedListener speedChangedListener) {
        this.speedChangedListener = speedChangedListener;
    }

    public interface OnSpeedChangedListener {
        void onSpeedChanged(float speed);
    }
}
