package com.torvodor.yoop.zdbvender.business.print;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.torvodor.yoop.zdbvender.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 打印设置页的蓝牙管理: 开关蓝牙、列出已配对设备、搜索并配对新设备;
 * 点已配对设备即设为默认打印机
 */
public class BluetoothService {
    /**
     * Request code for the system enable dialog. The result comes back to the activity passed to
     * openBluetooth.
     */
    private static final int REQ_ENABLE_BT = 3001;

    private final Context mContext;
    private final BluetoothAdapter mAdapter = BluetoothAdapter.getDefaultAdapter();
    private final TextView mTextBluetooth;
    private final TextView mTextSearch;
    private final TextView mTextPrintName;
    private final List<BluetoothDevice> mBonded = new ArrayList<>();
    private final List<BluetoothDevice> mUnbonded = new ArrayList<>();
    private final ArrayAdapter<String> mBondedAdapter;
    private final ArrayAdapter<String> mUnbondedAdapter;

    /**
     * Registered without a handler, so it runs on the main thread and may touch the lists and
     * views directly.
     */
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // Skips bonded devices and devices already listed, since ACTION_FOUND can report
                // the same device several times in one scan.
                if (device != null && device.getBondState() != BluetoothDevice.BOND_BONDED && !mUnbonded.contains(device)) {
                    mUnbonded.add(device);
                    refresh();
                }
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                // Restores the button label that searchDevices changed.
                mTextSearch.setText("搜索设备");
            } else if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {
                // After createBond finishes, the reload moves the device from the unbonded list to
                // the bonded list.
                loadBonded();
            } else if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                // When the adapter turns off, loadBonded empties the bonded list, because it reads
                // only while Bluetooth is on.
                mTextBluetooth.setText(isOpen() ? "关闭蓝牙" : "打开蓝牙");
                loadBonded();
            }
        }
    };

    public BluetoothService(PrintDataService printDataService, Activity activity, Context context,
                            ListView unbondDevices, ListView bondDevices, TextView textBluetooth, TextView textSearch) {
        mContext = context;
        mTextBluetooth = textBluetooth;
        mTextSearch = textSearch;
        // The default printer label comes from the activity layout, not from the views passed in.
        mTextPrintName = (TextView) activity.findViewById(R.id.printsetting_text_printname);
        mBondedAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<String>());
        mUnbondedAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<String>());
        bondDevices.setAdapter(mBondedAdapter);
        unbondDevices.setAdapter(mUnbondedAdapter);
        bondDevices.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position matches mBonded because refresh adds adapter rows in the same
                // order.
                BluetoothDevice device = mBonded.get(position);
                new BluetoothPrintCFG().setDefaultPrint(mContext, name(device), device.getAddress());
                mTextPrintName.setText(name(device));
                Toast.makeText(mContext, "已设为默认打印机: " + name(device), Toast.LENGTH_SHORT).show();
            }
        });
        unbondDevices.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // createBond returns at once. The lists update later through
                // ACTION_BOND_STATE_CHANGED.
                mUnbonded.get(position).createBond();
            }
        });
        IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        // API 33 added the export flag to registerReceiver. Older versions use the overload
        // without it.
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(mReceiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(mReceiver, filter);
        }
        // Fills the bonded list right away. The receiver only reacts to later changes.
        loadBonded();
    }

    public boolean isOpen() {
        return mAdapter != null && mAdapter.isEnabled();
    }

    public void openBluetooth(Activity activity) {
        if (mAdapter == null) {
            Toast.makeText(mContext, "本机不支持蓝牙", Toast.LENGTH_SHORT).show();
            return;
        }
        // The system dialog turns Bluetooth on. The label and list follow through
        // ACTION_STATE_CHANGED.
        activity.startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), REQ_ENABLE_BT);
    }

    public void closeBluetooth() {
        if (mAdapter != null) {
            // disable() returns before the adapter is off. The label changes now, and the bonded
            // list clears when the state broadcast arrives.
            mAdapter.disable();
            mTextBluetooth.setText("打开蓝牙");
        }
    }

    public void searchDevices() {
        // Old results are dropped even if a scan is already running. That scan then refills the
        // list.
        mUnbonded.clear();
        refresh();
        if (mAdapter != null && !mAdapter.isDiscovering()) {
            mAdapter.startDiscovery();
            mTextSearch.setText("正在搜索...");
        }
    }

    public void unRegisterBluetooth() {
        if (mAdapter != null && mAdapter.isDiscovering()) {
            mAdapter.cancelDiscovery();
        }
        // Throws if called a second time, because the receiver is no longer registered.
        mContext.unregisterReceiver(mReceiver);
    }

    private void loadBonded() {
        mBonded.clear();
        if (isOpen() && mAdapter.getBondedDevices() != null) {
            mBonded.addAll(mAdapter.getBondedDevices());
        }
        // A device that just bonded is removed from the unbonded list, so it appears in only one
        // list.
        mUnbonded.removeAll(mBonded);
        refresh();
    }

    private void refresh() {
        mBondedAdapter.clear();
        for (BluetoothDevice device : mBonded) {
            mBondedAdapter.add(name(device) + "\n" + device.getAddress());
        }
        mUnbondedAdapter.clear();
        for (BluetoothDevice device : mUnbonded) {
            mUnbondedAdapter.add(name(device) + "\n" + device.getAddress());
        }
    }

    /**
     * Devices without a name are shown and saved under their address.
     */
    private static String name(BluetoothDevice device) {
        String name = device.getName();
        return name == null ? device.getAddress() : name;
    }
}
