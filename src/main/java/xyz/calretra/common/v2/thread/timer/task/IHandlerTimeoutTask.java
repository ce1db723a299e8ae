/*
 * Timeout countdown that moves the timeout callback onto an Android Handler. When the
 * ICommonTimeoutTask base reports a timeout, onScheduleTimeout posts SCHEDULE_TIMEOUT_MSG, and the
 * handler then calls handleMessageExecute followed by cancelCountDown. cancelCountDown first
 * removes a message that is still pending, so a cancel before delivery stops the subclass callback
 * from running.
 */
package xyz.calretra.common.v2.thread.timer.task;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import xyz.calretra.common.v2.handle.WeakReferenceHandler;

public abstract class IHandlerTimeoutTask extends ICommonTimeoutTask
{
    public static final int TIMEOUT_REQUEST_AD_DEFAULT = 10000;
    public static final int TIMEOUT_INIT_CONFIG = 10000;

    public static final int SCHEDULE_TIMEOUT_MSG = 1001;

    private final Handler mTaskHandler;


    protected abstract void handleMessageExecute();

    /**
     * @param timeoutTime timeout passed to the countdown
     */
    public IHandlerTimeoutTask(Context context, long timeoutTime){
        super(timeoutTime);
        // The handler holds this task in a field so that it can call the subclass callback when
        // the message arrives.
        mTaskHandler = new TimeoutHandler(context, this);
    }

    @Override
    protected void onScheduleTimeout(){
        mTaskHandler.sendEmptyMessage(SCHEDULE_TIMEOUT_MSG);
    }

    @Override
    public void cancelCountDown() {
        // Removing the pending message first means a timeout already posted but not yet handled is
        // dropped together with the countdown.
        if(mTaskHandler != null && mTaskHandler.hasMessages(SCHEDULE_TIMEOUT_MSG)){
            mTaskHandler.removeMessages(SCHEDULE_TIMEOUT_MSG);
        }
        super.cancelCountDown();
    }

    private static class TimeoutHandler extends WeakReferenceHandler
    {

        private final IHandlerTimeoutTask task;

        private TimeoutHandler(Context context, IHandlerTimeoutTask timeoutTask){
            super(context);
            task = timeoutTask;
        }

        @Override
        public void scopeHandleMessage(Message msg) {
            if(msg != null && msg.what == IHandlerTimeoutTask.SCHEDULE_TIMEOUT_MSG){
                if(task != null){
                    // The subclass work runs first; the cancelCountDown after it ends the
                    // countdown, so one timeout gives one callback.
                    task.handleMessageExecute();
                    task.cancelCountDown();
                }
            }
        }
    }


}
