/*
 * Becomes the process-wide handler for uncaught exceptions once register is called, and keeps the
 * previous default handler so it can still run afterwards. On a crash it starts CrashToastTask on
 * a new thread and blocks the crashing thread for two seconds so the toast can appear. It then
 * finishes activities through ActivityUtils, prints the trace, and passes the crash to the
 * previous handler or kills the process. The static appContext is what CrashToastTask uses to show
 * the toast.
 */
package com.sollemex.sixsix.user;

import android.content.Context;

import com.sollemex.sixsix.app.App;
import com.sollemex.sixsix.util.ActivityUtils;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    static final Context appContext = App.getContext();
    private static CrashHandler instance;
    /**
     * Set only by register, so it stays null before that call. It is also null if no default
     * handler existed, in which case uncaughtException ends the process itself.
     */
    private Thread.UncaughtExceptionHandler defaultHandler;

    public static CrashHandler getInstance() {
        if (null == instance) {
            //将多个线程锁在这个同步块之外，首先判断instance是否被初始化，避免了不必要的同步，提高了并发的效率
            synchronized (CrashHandler.class) {
                if (null == instance) {
                    //只有当instance属性为null时才执行以下代码
                    instance = new CrashHandler();
                }
            }
        }
        return instance;
    }

    private void handleCrash(Thread t, Throwable ex) {
        // 提示应用程序披溃信息
        showCrashToastAndWait();
        ActivityUtils.finishAll();
    }

    /**
     * 在新线程中显示Toast信息，并等待两秒
     */
    private void showCrashToastAndWait() {
        // The toast needs a thread with its own Looper, so a new thread prepares one in
        // CrashToastTask while this thread sleeps.
        new Thread(new CrashToastTask(this)).start();

        try {
            Thread.sleep(2000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the current default handler before replacing it, so the earlier handler is kept and
     * still runs after the toast.
     */
    public void register() {
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        // 设置该CrashHandler为程序的默认处理器
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread t, Throwable ex) {
        // Delegates directly when ex is null. Otherwise shows the crash toast first, then delegates
        // to the previous handler or ends the process.
        if (null == ex && null != defaultHandler) {
            defaultHandler.uncaughtException(t, ex);
        } else {
            handleCrash(t, ex);
            // 打印异常信息
            ex.printStackTrace();
            if (null != defaultHandler) {
                defaultHandler.uncaughtException(t, ex);
            } else {
                // Without a previous handler, the process is killed by its own pid, and
                // System.exit(1) is called afterwards.
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(1);
            }
        }
    }

}
