/*
 * Static helpers that show user feedback: short toasts from text or string resources, a toast
 * chosen from the kind of network or parsing exception, and MessageDialog popups built through its
 * fluent with… calls. Each dialog helper gets a dialog from MessageDialog.getInstance, configures
 * it, attaches one of this package's click listener classes, and calls show last, once all
 * settings are in place. Those listeners dismiss the dialog before running any caller listener, so
 * callers never close it themselves.
 */
package com.sollemex.sixsix.util;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.apache.http.conn.HttpHostConnectException;
import org.xmlpull.v1.XmlPullParserException;

import com.google.gson.JsonSyntaxException;

import com.sollemex.sixsix.R;

import com.sollemex.sixsix.view.dialog.DialogEffect;
import com.sollemex.sixsix.view.dialog.MessageDialog;

public class MessageUtils {

    public static final boolean enabled = true;

    /**
     * Private constructor: the class holds only static methods and is not instantiated.
     */
    private MessageUtils() {
    }

    /**
     * Takes the toast's default view, gives it the no_network_shape drawable as its background and
     * sets it back before show, so this toast looks different from the plain ones below.
     */
    public static void showNetworkErrorToast(Context context) {
        Toast toast = Toast.makeText(context, "网络不畅，请重试", Toast.LENGTH_SHORT);
        View view = toast.getView();
        view.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.no_network_shape));
        toast.setView(view);
        toast.show();
    }

    public static void showToastResId(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    /**
     * Chooses one message by checking the exception type and, as a fallback, its message text, so
     * a wrapped exception whose message names a known type still gets the matching toast. Branches
     * are tried in order and the first match wins.
     */
    public static void showErrorToast(Context context, Exception exception) {
        // Exceptions may carry no message; treat that as a message matching none of the names
        String message = exception.getMessage();
        if (message == null) {
            message = "";
        }

        // java.net.ConnectException is a subclass of SocketException, so it is excluded here to
        // reach the connection branch below. Example: a ConnectException with message "Connection
        // refused" fails this test, then the timeout and parser tests, and shows the
        // connection-failure text.
        if ((exception instanceof SocketException && !(exception instanceof ConnectException))
            || message.indexOf("SocketException") != -1) {
            showToastTextLong(context, "网络有错误,请重试");
        } else if (exception instanceof SocketTimeoutException
                   || message.indexOf("SocketTimeoutException") != -1) {
            showToastTextLong(context, "请求超时,请稍后重试");
        } else if (exception instanceof JsonSyntaxException
                   || message.indexOf("JsonSyntaxException") != -1) {
            showToastTextLong(context, "数据解析出错.");
        } else if (exception instanceof XmlPullParserException
                   || message.indexOf("XmlPullParserException") != -1) {
            showToastTextLong(context, "数据解析出错");
        } else if (exception instanceof ConnectException
                   || message.indexOf("ConnectException") != -1) {
            // This substring test also matches any message containing "HttpHostConnectException",
            // which gets the same text as the next branch.
            showToastTextLong(context, "无法连接网络,请检查网络配置");
        } else if (exception instanceof HttpHostConnectException
                   || message.indexOf("HttpHostConnectException") != -1) {
            showToastTextLong(context, "无法连接网络,请检查网络配置");
        } else if (exception instanceof UnknownHostException
                   || message.indexOf("UnknownHostException") != -1) {
            showToastTextLong(context, "不能解析的服务地址");
        } else {
            // Reached for any other exception, including one with a null message.
            showToastTextLong(context, "服务器无法处理请求");
        }
    }

    public static void showToastText(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Single OK-button dialog with outside touches disabled; cancelable() is not called here, so
     * the back key follows MessageDialog's default. The button only dismisses.
     */
    public static void showDialog(final Context context, String title, String message) {
        final MessageDialog dialog = MessageDialog.getInstance(context);
        dialog.withTitle((CharSequence) title)
        .withTitleColor(android.R.color.black)
        .withDividerColor(android.R.color.transparent)
        .withMessage((CharSequence) message)
        .withMessageColor(R.color.msg_all_bak)
        .withDialogColor(android.R.color.white)
        .cancelableOnTouchOutside(false)
        .withDuration(500)
        .withEffect(DialogEffect.Fadein)
        .withFirstButtonTextRes(R.string.dialog_btn_ok)
        .setFirstButtonClick(new DismissClickListener(dialog))
        .show();
    }


    /**
     * Like showDialog, but built with cancelable(false) and cancelableOnTouchOutside(false), so
     * the OK button is the way out. It dismisses the dialog and then calls listener, which must be
     * non-null.
     */
    public static void showDialogWithListener(final Context context, String title, String message,
            View.OnClickListener listener) {
        final MessageDialog dialog = MessageDialog.getInstance(context);
        dialog.withTitle((CharSequence) title)
        .cancelable(false)
        .cancelableOnTouchOutside(false)
        .withTitleColor(android.R.color.black)
        .withDividerColor(android.R.color.transparent)
        .withMessage((CharSequence) message)
        .withMessageColor(R.color.msg_all_bak)
        .withDialogColor(android.R.color.white)
        .withDuration(500)
        .withEffect(DialogEffect.Fadein)
        .withFirstButtonTextRes(R.string.dialog_btn_ok)
        .setFirstButtonClick(new DismissAndForwardClickListener(dialog, listener))
        .show();
    }


    /**
     * Delegates with two fixed button labels; the first button runs confirmClickListener and the
     * second cancelClickListener, and either may be null.
     */
    public static void showConfirmDialog(final Context context, String title, String message,
                                         final View.OnClickListener confirmClickListener,
                                         final View.OnClickListener cancelClickListener) {
        showCustomConfirmDialog(context, title, message, confirmClickListener, "取消",
                                cancelClickListener, "更新");
    }

    /**
     * Two-button dialog using the custom_dialog_alert content layout with the icon hidden;
     * confirmStr labels the first button and cancelStr the second. Both buttons dismiss before
     * calling their listener and skip a null one.
     */
    public static void showCustomConfirmDialog(final Context context, String title, String message,
                                               final View.OnClickListener confirmClickListener, String confirmStr,
                                               final View.OnClickListener cancelClickListener, String cancelStr) {
        final MessageDialog dialog = MessageDialog.getInstance(context);
        dialog.withTitle((CharSequence) title)
        .cancelable(false)
        .cancelableOnTouchOutside(false)
        .withTitle((CharSequence) title)
        .withTitleColor(R.color.dialog_color)
        .withDividerColor(R.color.black)
        .withTitleGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT)
        .withContentLayout(R.layout.custom_dialog_alert)
        .withMessage((CharSequence) message)
        .withMessageColor(R.color.msg_all_bak)
        .withMessageGravity(Gravity.CENTER_VERTICAL)
        .withDialogColor(android.R.color.white)
        .withDuration(500)
        .hideIcon()
        .withEffect(DialogEffect.Fadein)
        .withFirstButtonText((CharSequence) confirmStr)
        .setFirstButtonClick(new ConfirmButtonListener(dialog, confirmClickListener))
        .withSecondButtonText((CharSequence) cancelStr)
        .setSecondButtonClick(new CancelButtonListener(dialog, cancelClickListener))
        .show();
    }


    public static void showToastResIdLong(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    /**
     * showErrorToast uses this for every message it shows.
     */
    public static void showToastTextLong(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * OK-only dialog: the second button is hidden, and the first only closes the dialog, with no
     * callback to the caller.
     */
    public static void showCancelableDialog(final Context context, String title, String message) {
        final MessageDialog dialog = MessageDialog.getInstance(context);
        dialog.withTitle((CharSequence) title)
        .cancelable(false)
        .cancelableOnTouchOutside(false)
        .withTitleColor(android.R.color.black)
        .withDividerColor(android.R.color.transparent)
        .withMessage((CharSequence) message)
        .withMessageColor(R.color.msg_all_bak)
        .withDialogColor(android.R.color.white)
        .withDuration(500)
        .withEffect(DialogEffect.Fadein)
        .hideSecondButton()
        .withFirstButtonTextRes(R.string.dialog_btn_ok)
        .setFirstButtonClick(new CloseDialogListener(dialog))
        .show();

    }

    /**
     * Same layout as showCustomConfirmDialog, but the button labels come from the dialog_btn_later
     * and dialog_btn_update resources.
     */
    public static void showCancelableConfirmDialog(final Context context, String title, String message,
            final View.OnClickListener confirmClickListener, final View.OnClickListener cancelClickListener) {
        final MessageDialog dialog = MessageDialog.getInstance(context);
        // Sets the non-cancelable flags directly on the dialog as well as through the builder
        // calls below.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.withTitle((CharSequence) title)
        .cancelable(false)
        .cancelableOnTouchOutside(false)
        .withTitle((CharSequence) title)
        .withTitleColor(R.color.dialog_color)
        .withDividerColor(R.color.black)
        .withTitleGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT)
        .withContentLayout(R.layout.custom_dialog_alert)
        .withMessage((CharSequence) message)
        .withMessageColor(R.color.msg_all_bak)
        .withMessageGravity(Gravity.CENTER_VERTICAL)
        .withDialogColor(android.R.color.white)
        .withDuration(500)
        .hideIcon()
        .withEffect(DialogEffect.Fadein)
        .withFirstButtonTextRes(R.string.dialog_btn_later)
        .setFirstButtonClick(new PrimaryButtonListener(dialog, confirmClickListener))
        .withSecondButtonTextRes(R.string.dialog_btn_update)
        .setSecondButtonClick(new SecondaryButtonListener(dialog, cancelClickListener))
        .show();
    }
}
