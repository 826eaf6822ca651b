package com.torvodor.yoop.zdbvender.business.print;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;

import java.io.IOException;
import java.io.OutputStream;
import java.util.UUID;

/**
 * 经蓝牙串口(SPP)把打印数据发给打印机. 结果码: 200 成功, 10 蓝牙未开启, 20 打印机地址无效,
 * 30 连接失败, 40 发送失败; 在后台线程回调
 */
public class PrintDataService {
    public static final int RESULT_OK = 200;
    public static final int RESULT_BLUETOOTH_OFF = 10;
    public static final int RESULT_NO_ADDRESS = 20;
    public static final int RESULT_CONNECT_FAIL = 30;
    public static final int RESULT_SEND_FAIL = 40;
    /**
     * Standard serial port profile UUID. The connect succeeds only if the printer offers this
     * service.
     */
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    private final Context mContext;

    public PrintDataService(Context context) {
        mContext = context;
    }

    /**
     * Each call starts its own thread and connection. The callback runs on that thread, so UI work
     * must be posted to the main thread.
     */
    public void startPrint(final String address, final byte[] data, final PrintBill.PrintCallBack callBack) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                int result = send(address, data);
                if (callBack != null) {
                    callBack.onResult(result);
                }
            }
        }, "PrintDataService").start();
    }

    /**
     * 同步发送, 返回结果码
     */
    public int send(String address, byte[] data) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !adapter.isEnabled()) {
            return RESULT_BLUETOOTH_OFF;
        }
        // Checked before getRemoteDevice, which throws on a malformed address.
        if (address == null || !BluetoothAdapter.checkBluetoothAddress(address)) {
            return RESULT_NO_ADDRESS;
        }
        BluetoothDevice device = adapter.getRemoteDevice(address);
        BluetoothSocket socket = null;
        try {
            try {
                // An active scan slows or breaks RFCOMM connects, so discovery is cancelled first.
                adapter.cancelDiscovery();
                socket = device.createRfcommSocketToServiceRecord(SPP_UUID);
                socket.connect();
            } catch (IOException | SecurityException e) {
                return RESULT_CONNECT_FAIL;
            }
            // Null data is reported as a send failure, but only after the connect has succeeded.
            if (data == null) {
                return RESULT_SEND_FAIL;
            }
            try {
                OutputStream out = socket.getOutputStream();
                out.write(data);
                out.flush();
                return RESULT_OK;
            } catch (IOException e) {
                return RESULT_SEND_FAIL;
            }
        } finally {
            // Runs on every return path, so each call closes its own socket.
            if (socket != null) {
                try {
                    socket.close();
                } catch (IOException ignore) {
                }
            }
        }
    }
}
