/*
 * Keeps one FIFO list of pending commands that four ControlThread workers drain, started when the
 * singleton is built. Each worker takes commands through getCommand, and executeCmd hands Command
 * objects to Operation and posts the returned Message to Operation's Handler. Queue access is
 * synchronized on the Controller, so each queued command is taken by one worker, but four run in
 * parallel and may finish out of order.
 */
package framework.utils.controller;

import android.content.Context;
import android.os.Message;

import framework.utils.exception.ConnectionException;
import framework.utils.exception.NetWorkException;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

public class Controller
{
    public final static int STARTWAITIG = 1;
    public final static int STOPWAITING = -1;
    /**
     * FAILURE is the value executeCmd writes into Transfer._isSuccess when Operation returns no
     * message.
     */
    public final static int SUCCESS = 1;
    public final static int FAILURE = -1;
    public final static int NETWORKEXCEPTION = -1;
    public Context _baseContext = null;
    private static Controller controller = null;
    private final List<Object> _commandList = new ArrayList<Object>();
    private final int _threadNum = 4;
    private final ControlThread[] _threads = new ControlThread[_threadNum];

    /**
     * Only the context passed on the first call is kept; later contexts are ignored. This method
     * is synchronized, like Operation.getInstance.
     */
    public static synchronized Controller getInstance(Context context)
    {
        if (controller == null) {
            controller = new Controller(context);
        }
        return controller;
    }

    /**
     * The worker threads start here, inside the synchronized getInstance call, so they start once
     * per process.
     */
    private Controller(Context context)
    {
        _baseContext = context;
        init();
    }

    private void init()
    {
        for (int i = 0; i < _threadNum; i++) {
            _threads[i] = new ControlThread(_baseContext);
            _threads[i].start();
        }
    }

    /**
     * Appends to the tail; any object is accepted, but executeCmd acts only on Command instances.
     */
    public synchronized void addCommand(Object cmd)
    {
        if (cmd instanceof Command) {
            Command command = (Command) cmd;
        }
        _commandList.add(cmd);
    }

    /**
     * Removes and returns the head, or null when empty, which ControlThread takes as the cue to
     * sleep 400 ms.
     */
    public synchronized Object getCommand()
    {
        Object com = null;
        if (_commandList.size() > 0) {
            com = _commandList.get(0);
            _commandList.remove(com);
        }
        return com;
    }

    /**
     * Runs on a worker thread and skips objects that are not Command; every exception is caught,
     * its trace printed and the command passed to comonnResponseFailure, so a failed command never
     * ends the worker loop.
     */
    public void executeCmd(Object cmd)
    {
        if (cmd instanceof Command) {
            try {
                Command tmpCmd = (Command) cmd;
                Message msg = Operation.getInstance(_baseContext).executeComCmd(tmpCmd);
                if (Operation.getInstance(_baseContext).getHandler() != null) {
                    // A message is posted only when Operation has a handler; a null message marks
                    // the transfer FAILURE and posts an empty message instead.
                    if (msg != null) {
                        Operation.getInstance(_baseContext).getHandler().sendMessage(msg);
                    } else {
                        tmpCmd.getTransfer()._isSuccess = FAILURE;
                        Operation.getInstance(_baseContext).getHandler().sendMessage(Message.obtain());
                    }
                }
            }
            catch (SocketTimeoutException e) {
                comonnResponseFailure((Command) cmd);
                e.printStackTrace();
            }
            catch (ConnectionException e) {
                comonnResponseFailure((Command) cmd);
                e.printStackTrace();
            }
            catch (IOException e) {
                comonnResponseFailure((Command) cmd);
                e.printStackTrace();
            }
            catch (NetWorkException e) {
                comonnResponseFailure((Command) cmd);
                e.printStackTrace();
            }
            catch (Exception e) {
                comonnResponseFailure((Command) cmd);
                e.printStackTrace();
            }
        }
    }

    private void comonnResponseFailure(Command cmd)
    {
    }

    /**
     * Pending commands are dropped, and each worker exits after its current command or sleep,
     * since stopThread only clears its loop flag.
     */
    public void destroyAllThread()
    {
        if (_commandList != null) {
            _commandList.clear();
        }
        for (int i = 0; i < _threadNum; i++) {
            if (_threads[i] != null) {
                _threads[i].stopThread();
                _threads[i] = null;
            }
        }
    }
}
