/*
 * Turns queued Commands into Android Messages and routes them to activity or fragment navigation.
 * sendTurnActivityCmd and sendTurnFragmentCmd only queue a command on the Controller; a worker
 * thread later calls executeComCmd, which wraps the command in a Message keyed by its _cmdKey, and
 * Controller posts it to _handler. The handler runs on the Looper of the thread that first built
 * this singleton and sends key 0 to turnFragment and key 1 to turnActivity. The context from the
 * first getInstance call is kept and cast to FragmentActivity there.
 */
package framework.utils.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;

import framework.utils.exception.ConnectionException;
import framework.utils.exception.NetWorkException;

import java.io.IOException;

public class Operation
{
    public final static String BUNDLE_TURN_FRAGMENT_KEY = "bundle_turn_fragment_key";
    public final static String BUNDLE_TURN_ACTIVITY_KEY = "bundle_turn_activity_key";

    public final static int CMD_HOME_TURN_FRAGMENT = 0;
    public final static int CMD_HOME_TURN_ACTIVITY = 1;
    public final static int CMD_LOGIN_TURN_FRAGMENT = 2;
    public final static int CMD_LOGIN_TURN_ACTIVITY = 3;

    public final static int FORRESULT_HOME = 4;

    private static Operation _operation = null;
    Context context;

    private Operation(Context context) {
        this.context = context;
    }

    public static synchronized Operation getInstance(Context context)
    {
        if (_operation == null) {
            _operation = new Operation(context);
        }
        return _operation;
    }

    public Message executeComCmd(Command cmd) throws ConnectionException, IOException, NetWorkException, Exception
    {
        return executeHome(cmd);
    }

    /**
     * Never returns null: it obtains a pooled Message whose what is the command key and whose obj
     * is the command itself, so key 1 yields what 1, the activity route.
     */
    public Message executeHome(Command cmd) throws IOException, ConnectionException, NetWorkException
    {
        Message msg = Message.obtain();
        msg.what = cmd.getTransfer()._cmdKey;
        msg.obj = cmd;
        return msg;
    }

    public void sendTurnActivityCmd(Command cmd)
    {
        Controller.getInstance(context).addCommand(cmd);
    }

    /**
     * Reads the target activity's class name from the transfer, puts the whole Transfer into the
     * extras under bundle_key and starts the activity from the given one; nothing happens when the
     * activity, the transfer or the class name is null.
     */
    private void turnActivity(FragmentActivity context, Command cmd_bundle, int forresult, String bundle_key)
    {
        if (context == null) {
            return;
        }
        Bundle arguments = new Bundle();
        Transfer t = cmd_bundle.getTransfer();
        if (t != null) {
            String childname = t._target_activity_name;
            if (childname != null) {
                Class activityClass = null;
                try {
                    activityClass = Class.forName(childname);
                }
                catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
                arguments.putParcelable(bundle_key, t);
                Intent intent = new Intent(context, activityClass);
                intent.putExtras(arguments);
                context.startActivity(intent);
            }
        }
    }

    public void sendTurnFragmentCmd(Command cmd)
    {
        Controller.getInstance(context).addCommand(cmd);
    }

    private void turnFragment(FragmentActivity context, Command cmd, int frm_content_id, String bundle_key,
            boolean isBackStack)
    {
    }

    /**
     * Stores the container id and back-stack choice that the handler passes to turnFragment for
     * every later fragment command.
     */
    public void setHandlerFragmentParam(FragmentActivity context, int frm_content_id, boolean isBackStack)
    {
        this._frm_content_id = frm_content_id;
        this._isBackStack = isBackStack;
    }

    private int _frm_content_id;
    private boolean _isBackStack = false;

    /**
     * Built along with the singleton, so new Handler() binds to that thread's Looper; messages
     * whose what is neither 0 nor 1 cause no action.
     */
    private Handler _handler = new Handler() {

        @Override
        public void handleMessage(Message msg)
        {
            if (msg.what == CMD_HOME_TURN_FRAGMENT) {
                Command cmd = (Command) msg.obj;
                Operation.getInstance(context).turnFragment((FragmentActivity) context, cmd, _frm_content_id,
                        BUNDLE_TURN_FRAGMENT_KEY, _isBackStack);
            } else if (msg.what == CMD_HOME_TURN_ACTIVITY) {
                Command cmd = (Command) msg.obj;
                Operation.getInstance(context).turnActivity((FragmentActivity) context, cmd, 1, BUNDLE_TURN_ACTIVITY_KEY);
            }
        }
    };

    public Handler getHandler()
    {
        return _handler;
    }

}
