/*
 * Level picker. onCreate adds 138 numbered cells, each tagged with its level, and onResume
 * recolors every cell from LevelProgress, so progress made in GameActivity shows on return.
 * Clicking a reachable level stores it as the current level and then starts GameActivity. A locked
 * level only shows a toast.
 */
package com.telnelor.musicking.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.telnelor.musicking.LevelProgress;
import com.telnelor.musicking.R;

/**
 * 关卡列表：已过、下一关、未解锁用不同颜色显示。
 */
public class BigLevelSubActivity extends AdBaseActivity implements View.OnClickListener {

    private ViewGroup levels;

    public static void start(Context context) {
        context.startActivity(new Intent(context, BigLevelSubActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_big_level);
        this.findViewById(R.id.appwall).setOnClickListener(new BigLevelAppWallClickListener(this));
        this.levels = (ViewGroup) this.findViewById(R.id.levels);
        // Cells are added in level order, and onResume relies on that to map child index i to
        // level i+1.
        for (int level = 1; level <= 138; level++) {
            TextView cell = (TextView) this.getLayoutInflater().inflate(R.layout.item_level, this.levels, false);
            cell.setText(String.valueOf(level));
            // The level number travels in the tag, so one listener serves every cell; onClick
            // unboxes it as an Integer.
            cell.setTag(level);
            cell.setOnClickListener(this);
            this.levels.addView(cell);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        for (int i = 0; i < this.levels.getChildCount(); i++) {
            int level = i + 1;
            // A cleared level wins over next, and any level that is neither is shown as locked.
            int color = LevelProgress.hasReached(level) ? R.color.level_cleared
                    : LevelProgress.isNextLevel(level) ? R.color.level_next : R.color.level_locked;
            this.levels.getChildAt(i).setBackgroundResource(color);
        }
    }

    @Override
    public void onClick(View v) {
        int level = (Integer) v.getTag();
        if (LevelProgress.canReach(level)) {
            // Set before starting the game, whose nextLevel loads whatever level is current.
            LevelProgress.setCurrentLevel(level);
            GameActivity.start(this);
        } else {
            Toast.makeText(this, R.string.msg_level_locked, Toast.LENGTH_SHORT).show();
        }
    }
}
