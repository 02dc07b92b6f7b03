/*
 * Game screen where a music clip plays and the player fills answer slots with character cards.
 * onCreate wires 8 answer slots and 24 cards in three rows of 8, then nextLevel submits a
 * LocalAppInfoTask for the current level. refreshBoard needs gameData; it clears the slots, lays
 * out the cards from choices and plays the clip. A card click fills the first empty slot and a
 * slot click returns its card. A full board is compared with content, and a dialog offers the next
 * level or a retry.
 */
package com.telnelor.musicking.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;
import android.widget.Toast;

import com.telnelor.common.task.TaskManager;
import com.telnelor.musicking.LevelProgress;
import com.telnelor.musicking.MusicPlayerManager;
import com.telnelor.musicking.PlaybackListener;
import com.telnelor.musicking.R;
import com.telnelor.musicking.model.AppInfo;
import com.telnelor.musicking.task.LocalAppInfoTask;
import com.telnelor.ui.MessageDialogWithHint;

/**
 * 游戏页：听音乐片段，用卡片上的字拼出答案。
 */
public class GameActivity extends AdBaseActivity implements PlaybackListener {

    /**
     * Null until assigned after loading. refreshBoard, firstEmptySlot and checkAnswer read it
     * without a null check, while onActionClicked guards it.
     */
    AppInfo                            gameData;
    Dialog                             dialog;
    View                               armView;
    /**
     * turnArm adds this to the arm view's tree observer right after setting rotated.
     */
    ViewTreeObserver.OnPreDrawListener preDrawListener = new RotateOnPreDrawListener(this);
    boolean                            rotated;

    private MusicPlayerManager         player;
    private TextView                   levelText;
    /**
     * One view per answer character, so contentLength can be at most 8.
     */
    private final TextView[]           digits          = new TextView[8];
    /**
     * bindRow fills cards 0 to 7, 8 to 15 and 16 to 23 from rows 1, 2 and 3.
     */
    private final TextView[]           cards           = new TextView[24];
    // 每个答案格里放的卡片序号，-1表示空
    private final int[]                slots           = new int[8];

    public static void start(Context context) {
        context.startActivity(new Intent(context, GameActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_game);
        this.player = new MusicPlayerManager(this, this);
        this.levelText = (TextView) this.findViewById(R.id.level);
        this.armView = this.findViewById(R.id.arm);
        this.findViewById(R.id.replay).setOnClickListener(new GameActionClickListener(this));
        this.findViewById(R.id.appwall).setOnClickListener(new GameAppWallClickListener(this));

        int[] digitIds = {
                R.id.digit_0, R.id.digit_1, R.id.digit_2, R.id.digit_3,
                R.id.digit_4, R.id.digit_5, R.id.digit_6, R.id.digit_7
        };
        GameDigitClickListener digitListener = new GameDigitClickListener(this);
        for (int i = 0; i < this.digits.length; i++) {
            this.digits[i] = (TextView) this.findViewById(digitIds[i]);
            this.digits[i].setOnClickListener(digitListener);
        }
        this.bindRow(R.id.row_1, 0, new GameFirstRowClickListener(this));
        this.bindRow(R.id.row_2, 8, new GameSecondRowClickListener(this));
        this.bindRow(R.id.row_3, 16, new GameThirdRowClickListener(this));

        // Starts the load off the main thread; gameData stays null until it is assigned.
        this.nextLevel();
    }

    private void bindRow(int rowId, int offset, View.OnClickListener listener) {
        ViewGroup row = (ViewGroup) this.findViewById(rowId);
        for (int i = 0; i < 8; i++) {
            // Each row needs at least 8 children in card order, since a card's index is its row
            // offset plus its child index.
            this.cards[offset + i] = (TextView) row.getChildAt(i);
            this.cards[offset + i].setOnClickListener(listener);
        }
    }

    /**
     * 加载当前关卡。
     */
    final void nextLevel() {
        TaskManager.getInstance().submit(
                new LocalAppInfoTask(new GameDataCallback(this), LevelProgress.getCurrentLevel()));
    }

    final void restartLevel() {
        // Retrying reuses the same level data, so it only redraws the board.
        this.refreshBoard();
    }

    /**
     * 显示关卡：清空答案格，摆出24张卡片，播放片段。
     */
    final void refreshBoard() {
        this.levelText.setText(String.format(this.getString(R.string.level_fmt), String.valueOf(this.gameData.rank)));
        for (int i = 0; i < this.digits.length; i++) {
            this.slots[i] = -1;
            this.digits[i].setText("");
            // Slots past the answer length are hidden and never scanned, because firstEmptySlot
            // and checkAnswer stop at contentLength.
            this.digits[i].setVisibility(i < this.gameData.contentLength ? View.VISIBLE : View.GONE);
        }
        for (int i = 0; i < this.cards.length; i++) {
            // choices must hold at least 24 characters, one per card; a shorter string throws
            // StringIndexOutOfBoundsException.
            this.cards[i].setText(String.valueOf(this.gameData.choices.charAt(i)));
            // Brings back the cards hidden during the last attempt.
            this.cards[i].setVisibility(View.VISIBLE);
        }
        // Every board refresh starts playback.
        this.onActionClicked();
    }

    /**
     * 播放片段，唱臂转到唱片上。
     */
    final void onActionClicked() {
        // The replay button can be pressed before loading ends, so null data is ignored.
        if (this.gameData != null) {
            this.player.play(this.gameData.blob);
            this.turnArm(true);
        }
    }

    @Override
    public void onPlaybackEnded() {
        this.turnArm(false);
    }

    private void turnArm(boolean onRecord) {
        this.rotated = onRecord;
        ViewTreeObserver observer = this.armView.getViewTreeObserver();
        // Removing first keeps the listener registered only once, even if the arm turns again
        // before the next draw.
        observer.removeOnPreDrawListener(this.preDrawListener);
        observer.addOnPreDrawListener(this.preDrawListener);
        // Invalidating asks for a draw, so the pre-draw listener runs after rotated has changed.
        this.armView.invalidate();
    }

    /**
     * 卡片放进第一个空格并隐藏；填满后判断答案。
     */
    final void onCardClicked(View v, int offset) {
        // Gets the card index from the row offset and the view's place in its row: the third card
        // of row 2 gives 8 + 2 = 10.
        int index = offset + ((ViewGroup) v.getParent()).indexOfChild(v);
        int slot = this.firstEmptySlot();
        // With every slot full, the click is ignored and the card stays visible.
        if (slot == -1) {
            return;
        }
        this.slots[slot] = index;
        this.digits[slot].setText(this.cards[index].getText());
        // INVISIBLE rather than GONE keeps the other cards in place in the row.
        v.setVisibility(View.INVISIBLE);
        // Only the click that fills the last slot starts the check.
        if (this.firstEmptySlot() == -1) {
            this.checkAnswer();
        }
    }

    /**
     * 清空答案格，卡片放回。
     */
    final void onDigitClicked(int index) {
        // A click on an empty slot does nothing.
        if (this.slots[index] != -1) {
            // The stored index names the card that filled this slot, so that card reappears where
            // it was.
            this.cards[this.slots[index]].setVisibility(View.VISIBLE);
            this.digits[index].setText("");
            this.slots[index] = -1;
        }
    }

    private int firstEmptySlot() {
        // Returns the leftmost gap: with slots 0 and 2 filled and slot 1 cleared, the next card
        // goes into slot 1.
        for (int i = 0; i < this.gameData.contentLength; i++) {
            if (this.slots[i] == -1) {
                return i;
            }
        }
        return -1;
    }

    private void checkAnswer() {
        StringBuilder answer = new StringBuilder();
        for (int i = 0; i < this.gameData.contentLength; i++) {
            // Joins the slot texts in slot order; each holds the one character shown on its card.
            answer.append(this.digits[i].getText());
        }
        MessageDialogWithHint message = new MessageDialogWithHint(this, '\0');
        if (answer.toString().equals(this.gameData.content)) {
            // Progress is saved before the dialog shows, so it stays even if the user never
            // presses next.
            LevelProgress.syncHighest();
            message.setMessage(this.getString(R.string.msg_right));
            message.setHint(this.gameData.content);
            message.setPositiveButton(this.getString(R.string.btn_next), new GameDialogConfirmListener(this));
        } else {
            message.setMessage(this.getString(R.string.msg_wrong));
            message.setPositiveButton(this.getString(R.string.btn_retry), new GameRetryClickListener(this));
        }
        // Not cancelable, so the user has to pick next or retry.
        message.setCancelable(false);
        this.dialog = message;
        message.show();
    }

    final void showMessage(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        // Stops playback before the activity is torn down.
        this.player.stop();
        super.onDestroy();
    }
}
