/*
 * Plays one sound resource through a MediaPlayer built in the constructor. playMessageSound prints
 * any exception rather than throwing it, including the NullPointerException raised when
 * MediaPlayer.create returned null.
 */
package com.torvodor.commonutils;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.SoundPool;

public class PlaySoundUtil {
	private MediaPlayer mp = null;
	private SoundPool pool;
	private Context _context;
	public PlaySoundUtil(Context context,int soundId) {		
		_context = context;
		mp = MediaPlayer.create(context,soundId);      
	}
	public void playMessageSound() {
		try
		{
			mp.start();						
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}		
}
