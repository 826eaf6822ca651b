/*
 * Compares a server time string with the device clock and with a begin and end time, all in the
 * form yyyy-MM-dd HH:mm:ss. The two-string constructors take the server time directly, while the
 * long one rebuilds it from an offset as returned by getDifferTime. getPromState needs the begin
 * and end times, which the one-argument constructor leaves null.
 */
package com.torvodor.commonutils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeDifferUtil {
	private String _serverTime;
	private String _bdate;
	private String _edate;
	public TimeDifferUtil(String serverTime,String bdate,String edate) {		
		_serverTime = serverTime;
		_bdate = bdate;
		_edate = edate;
	}	
	
	/**
	 * Server time is device time minus differTime: differTime 5000 at device 10:00:05 gives
	 * 10:00:00, undoing getDifferTime.
	 */
	public TimeDifferUtil(long differTime,String bdate,String edate) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String nDate = sdf.format(new Date());
		long nTime = 0;
		try {
			nTime = sdf.parse(nDate).getTime();
		} catch (ParseException e) {			
			e.printStackTrace();
		}
		_serverTime = sdf.format(new Date(nTime - differTime));
		_bdate = bdate;
		_edate = edate;
	}

	
	
	public TimeDifferUtil(String serverTime) {	
		_serverTime = serverTime;
	}
		
	
	
	/**取得 服务器时间与 手机间的时间差，返回时间差 Long*/
	public long getDifferTime(){
		SimpleDateFormat sDateFormat = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss");
		// Formatting then parsing drops milliseconds, so at device 10:00:05.700 and server
		// 10:00:00 the result is 5000; a positive result means the device is ahead. A parse
		// failure returns 0, the same as equal clocks.
		String nDate = sDateFormat.format(new Date());
		long nTime = 0;
		long serverTime = 0;
		try {
			nTime = sDateFormat.parse(nDate).getTime();
			serverTime = sDateFormat.parse(_serverTime).getTime();
		} catch (ParseException e) {			
			e.printStackTrace();
			return 0;
		}
		return nTime - serverTime;
		
	}
	
	
	public int getPromState() {
		/** 活动状态：0 未开始 1活动中 2 活动已结束*/
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date sTime = null;
		Date bTime = null;
		Date eTime = null;
		int state ;
		try {
			// A parse failure is printed and leaves a Date null, so the comparison below then
			// throws NullPointerException.
			sTime = sdf.parse(_serverTime);
			bTime = sdf.parse(_bdate);
			eTime = sdf.parse(_edate);
		} catch (ParseException e) {			
			e.printStackTrace();
		}
		// Both tests are strict: a server time equal to begin counts as not started (0), and one
		// equal to end counts as running (1).
		if( sTime.getTime() > bTime.getTime() ){
			if(sTime.getTime() > eTime.getTime()){
				state = 2;
			}else{
				state = 1;
			} 
		}else{
			state = 0;
		}
		
		return state;
	}
	

	private int daysBetween(String timeText,String serverTime){
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date time = null;
		Date sTime = null;
		try {
			time = sdf.parse(timeText);
			sTime = sdf.parse(serverTime);
			
		} catch (ParseException e) {			
			e.printStackTrace();
		}
		// Integer division truncates toward zero: 36 hours later gives 1, and 36 hours earlier
		// gives -1.
		return (int)((time.getTime() - sTime.getTime()) / 1000/60/60/24);
	}
	
	private int hoursBetween(String timeText,String serverTime){
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date time = null;
		Date sTime = null;
		try {
			time = sdf.parse(timeText);
			sTime = sdf.parse(serverTime);
			
		} catch (ParseException e) {			
			e.printStackTrace();
		}
		return (int)((time.getTime() - sTime.getTime()) / 1000/60/60);
	}

	
	private int minutesBetween(String timeText,String serverTime){
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date time = null;
		Date sTime = null;
		try {
			time = sdf.parse(timeText);
			sTime = sdf.parse(serverTime);
			
		} catch (ParseException e) {			
			e.printStackTrace();
		}
		return (int)((time.getTime() - sTime.getTime()) / 1000/60);
	}

	private int secondsBetween(String timeText,String serverTime){
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date time = null;
		Date sTime = null;
		try {
			time = sdf.parse(timeText);
			sTime = sdf.parse(serverTime);
			
		} catch (ParseException e) {			
			e.printStackTrace();
		}
		return (int)((time.getTime() - sTime.getTime()) / 1000);
	}
	
	/**
	 * Splits seconds into {hours, minutes, seconds}: 3725 gives {1, 2, 5}, 125 gives {0, 2, 5},
	 * and zero or negative input gives {0, 0, 0}.
	 */
	private int[] secondToTime(int second){
		int [] time = new int[3];
		int h = 0,m = 0,s = 0;
		if(second > 0){
			int tempTime = second % 3600;
			if(second >= 3600){
				h = second / 3600;
				if (tempTime != 0) {
					if(tempTime >= 60){
						m = tempTime / 60;
						if(tempTime % 60 != 0){
							s = tempTime % 60;
						}
					}else{
						s = tempTime;
					}
				}
			}else{
				m = second / 60;
				if (second % 60 != 0) {
					s = second % 60;
				}
			}
		}
		time[0] = h;
		time[1] = m;
		time[2] = s;
		return time;
		
	}
}
