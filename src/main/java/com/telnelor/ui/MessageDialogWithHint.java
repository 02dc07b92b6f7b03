/*
 * Full-screen message dialog with an optional hint line, whose message, subtitle, hint, button
 * labels and listeners can be set before or after it is shown. Setters keep values in fields and
 * also update a view when that view already exists; onCreate inflates the dialog_message_v2
 * layout, looks up each view by id and applies the stored fields, so calls made before show are
 * not lost. Views missing from the layout are mostly skipped, and any exception during setup is
 * swallowed, leaving the dialog partly configured.
 */
package com.telnelor.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.telnelor.musicking.R;
import com.telnelor.util.ScreenUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map.Entry;

public final class MessageDialogWithHint extends Dialog {
    /**
     * Inflated in onCreate; the public constructor sets it before the dialog is created.
     */
    private int layoutId;
    private Context context;

    ///////////////////////////////////////////////////////////////////////////
    // 按钮关闭
    ///////////////////////////////////////////////////////////////////////////
    private boolean closeVisible = false;
    /**
     * Shown in onCreate only when closeVisible is true, otherwise hidden with GONE.
     */
    private ImageButton closeButton;

    ///////////////////////////////////////////////////////////////////////////
    // 标题或消息窗口
    ///////////////////////////////////////////////////////////////////////////
    private int iconResId = -1;
    private String titleText = "";

    ///////////////////////////////////////////////////////////////////////////
    // 正文视图
    ///////////////////////////////////////////////////////////////////////////
    private String messageText = "";
    /**
     * Null until onCreate finds it; the setters use that null to decide whether to update the view
     * directly or only the field.
     */
    private TextView messageView;
    private String subtitleText = "";
    private TextView subtitleView;
    /**
     * Starts empty, so the hint keeps its layout visibility until setHint gives it text.
     */
    private String hintText = "";
    private TextView hintView;

    ///////////////////////////////////////////////////////////////////////////
    // 按钮窗口
    ///////////////////////////////////////////////////////////////////////////
    private boolean positiveVisible = true;
    private boolean negativeVisible = false;
    private String positiveText = "";
    private String negativeText = "";
    private Button positiveButton;
    private Button negativeButton;
    private View.OnClickListener positiveListener;
    private View.OnClickListener negativeListener;

    ///////////////////////////////////////////////////////////////////////////
    // 分隔线
    ///////////////////////////////////////////////////////////////////////////
    private boolean messageVisible = false;
    /**
     * Its visibility follows messageVisible, so a blank message also hides the divider above it.
     */
    private View topDivider;
    private View negativeDivider;
    private boolean subtitleVisible = true;

    ///////////////////////////////////////////////////////////////////////////
    // 文字样式
    ///////////////////////////////////////////////////////////////////////////
    private int messageColor = -99999999;
    private int subtitleColor = -99999999;
    private int positiveColor = -99999999;
    private int negativeColor = -99999999;
    private float messageSize = -1e8f;
    private float subtitleSize = -1e8f;
    private float positiveSize = -1e8f;
    private float negativeSize = -1e8f;
    /**
     * Maps view ids to click listeners bound at the end of onCreate; entries whose view is missing
     * or whose listener is null are skipped.
     */
    private HashMap<Integer, View.OnClickListener> extraClickListeners = new HashMap<>();

    /**
     * Stretches the dialog window to fill the screen; the visible card width is set later in
     * onCreate.
     */
    private MessageDialogWithHint(Context context) {
        super(context, R.style.TransparentFullDialog);

        this.context = context;

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);
    }

    /**
     * Fixes the layout to dialog_message_v2.
     */
    public MessageDialogWithHint(Context context, char unused) {
        this(context);
        layoutId = R.layout.dialog_message_v2;
    }

    /**
     * Records the flag and, once the divider exists, shows it or hides it with GONE so it takes no
     * space.
     */
    private void setMessageVisible(boolean visible) {
        messageVisible = visible;
        if (topDivider != null) {
            topDivider.setVisibility(this.messageVisible ? View.VISIBLE : View.GONE);
        }
    }

    public final void setMessage(String str) {
        // A null or empty message hides the divider; a null one also keeps the previous text,
        // while an empty one replaces it.
        messageVisible = !TextUtils.isEmpty(str);
        setMessageVisible(messageVisible);
        if (str != null) {
            messageText = str;
            if (messageView != null) {
                messageView.setText(str);
            }
        }
    }

    public final void setPositiveButton(String str, View.OnClickListener onClickListener) {
        positiveVisible = true;
        // A null or empty label falls back to the dialog_confirm string.
        if (TextUtils.isEmpty(str)) {
            str = context.getString(R.string.dialog_confirm);
        }
        positiveText = str;
        // Calling this resets the button's color and size fields to the not-set values.
        positiveColor = -99999999;
        positiveSize = -1e8f;
        positiveListener = onClickListener;
        // Before onCreate the button is null, so the label and listener wait in fields for
        // onCreate to apply them.
        if (positiveButton != null) {
            positiveButton.setText(positiveText);
            if (-99999999 != positiveColor) {
                positiveButton.setTextColor(positiveColor);
            }
            if (-1e8f != positiveSize) {
                positiveButton.setTextSize(positiveSize);
            }
            positiveButton.setOnClickListener(onClickListener);
        }
    }

    public final void setSubtitle(String str) {
        // Null is ignored and keeps the previous subtitle; visibility is not changed here.
        if(str != null) {
            subtitleText = str;
            if(subtitleView != null) {
                subtitleView.setText(str);
            }
        }
    }

    public final void setNegativeButton(String str, View.OnClickListener onClickListener) {
        negativeVisible = true;
        // A null or empty label falls back to dialog_cancel; the flag set above also makes
        // onCreate show the divider between the buttons.
        if (TextUtils.isEmpty(str)) {
            str = context.getString(R.string.dialog_cancel);
        }
        negativeText = str;
        negativeColor = -99999999;
        negativeSize = -1e8f;
        negativeListener = onClickListener;
        if (negativeButton != null) {
            negativeButton.setText(negativeText);
            if (-99999999 != negativeColor) {
                negativeButton.setTextColor(negativeColor);
            }
            if (-1e8f != negativeSize) {
                negativeButton.setTextSize(negativeSize);
            }
            negativeButton.setOnClickListener(onClickListener);
        }
    }

    public final void setHint(String hint) {
        // Stored even when null or empty. After onCreate, text shows the view and a null or empty
        // hint hides it with GONE; before onCreate only the field changes, and onCreate shows it
        // if non-empty.
        hintText = hint;
        if (!TextUtils.isEmpty(hint)) {
            if (hintView != null) {
                hintView.setText(hintText);
                hintView.setVisibility(View.VISIBLE);
            }
        } else {
            if (hintView != null) {
                hintView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before every findViewById below, since the views exist only after the layout
        // is set.
        setContentView(layoutId);

        try {
            ViewGroup contentView = (ViewGroup) findViewById(R.id.dialog_content_container);
            if(contentView != null) {
                ViewGroup.LayoutParams params = contentView.getLayoutParams();
                // Sets the card width from ScreenUtil while the window itself stays full-screen.
                params.width = ScreenUtil.getDialogWidth();
                contentView.setLayoutParams(params);
            }

            topDivider = findViewById(R.id.message_top_divider_line);
            if (topDivider != null) {
                // Reapplies the stored flag now that the divider exists, covering a message set
                // before show.
                setMessageVisible(messageVisible);
            }

            closeButton = (ImageButton) findViewById(R.id.message_close_button);
            if (closeButton != null) {
                closeButton.setVisibility(closeVisible ? View.VISIBLE : View.GONE);
            }

            messageView = (TextView) findViewById(R.id.message_message_view);
            if (messageView != null) {
                messageView.setText(messageText);
                if (-99999999 != messageColor) {
                    messageView.setTextColor(messageColor);
                }
                if (-1e8f != messageSize) {
                    messageView.setTextSize(messageSize);
                }
            }

            subtitleView = (TextView) findViewById(R.id.message_subtitle_view);
            if (subtitleView != null) {
                subtitleView.setText(subtitleText);
                // The subtitle's visibility comes from subtitleVisible, not from whether its text
                // is empty.
                subtitleView.setVisibility(subtitleVisible ? View.VISIBLE : View.GONE);

                if (-99999999 != subtitleColor) {
                    subtitleView.setTextColor(subtitleColor);
                }
                if (-1e8f != subtitleSize) {
                    subtitleView.setTextSize(subtitleSize);
                }
            }

            hintView = (TextView) findViewById(R.id.message_hint_text_view);
            if (hintView != null) {
                // Only a non-empty hint is shown here; an empty one leaves the layout's own
                // visibility, whereas setHint after creation hides the view.
                if (!TextUtils.isEmpty(hintText)) {
                    hintView.setVisibility(View.VISIBLE);
                    hintView.setText(hintText);
                }
            }

            positiveButton = (Button) findViewById(R.id.message_positive_button);
            // A hidden or missing positive button is left as the layout defines it.
            if (positiveVisible && positiveButton != null) {
                positiveButton.setVisibility(View.VISIBLE);
                if (-99999999 != positiveColor) {
                    positiveButton.setTextColor(positiveColor);
                }
                if (-1e8f != positiveSize) {
                    positiveButton.setTextSize(positiveSize);
                }
                positiveButton.setText(positiveText);
                positiveButton.setOnClickListener(positiveListener);
            }

            negativeButton = (Button) findViewById(R.id.message_negative_button);
            negativeDivider = findViewById(R.id.message_button_divider_line);
            // When this is enabled the layout must contain both the negative button and its
            // divider; otherwise the catch below ends setup early, before the extra listeners are
            // bound.
            if (negativeVisible) {
                negativeButton.setVisibility(View.VISIBLE);
                negativeDivider.setVisibility(View.VISIBLE);
                if (-99999999 != negativeColor) {
                    negativeButton.setTextColor(negativeColor);
                }
                if (-1e8f != negativeSize) {
                    negativeButton.setTextSize(negativeSize);
                }
                negativeButton.setText(negativeText);
                negativeButton.setOnClickListener(negativeListener);
            }

            // Bound last, so a listener registered here for a button id replaces the one set
            // above.
            if (extraClickListeners != null && extraClickListeners.size() != 0) {
                Iterator<Entry<Integer, View.OnClickListener>> iterator = extraClickListeners.entrySet().iterator();
                while (iterator.hasNext()) {
                    Entry<Integer, View.OnClickListener> next = iterator.next();
                    View view = findViewById(next.getKey());
                    if (view != null && next.getValue() != null) {
                        view.setOnClickListener(next.getValue());
                    }
                }
            }
        } catch (Exception e) {
        }
    }
}
