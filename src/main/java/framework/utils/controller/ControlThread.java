/*
 * Worker loop that keeps pulling commands from the shared Controller queue and executing them
 * until stopThread clears its flag.
 */
package framework.utils.controller;

import android.content.Context;

public class ControlThread extends Thread{
	private boolean _isSleep = false;
	private boolean _isRun = true; 
	Context context;
	
	public ControlThread(Context context){
		this.context = context;
	}
	
	public void stopThread(){
		_isRun = false;
	}
	
	@Override
	public void run() {
		// Pauses 50 ms after handling a command and 400 ms when the queue is empty; an interrupt
		// only prints its trace and the loop goes on.
		while(_isRun){
			Object com = Controller.getInstance(context).getCommand();
			if(com != null){
				Controller.getInstance(context).executeCmd(com);
				try {
					Thread.sleep(50);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}else{
				try {
					_isSleep = true;
					Thread.sleep(400);
					_isSleep = false;
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
}
