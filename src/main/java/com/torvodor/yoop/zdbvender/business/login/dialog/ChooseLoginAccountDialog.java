package com.torvodor.yoop.zdbvender.business.login.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.torvodor.yoop.zdbvender.business.login.bean.PhoneLoginResult;
import com.torvodor.yoop.zdbvender.business.login.bean.PreferenceAccountInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 手机号登录对应多个企业账号时选择登录账号; 上次登录的企业标记"(上次登录)"
 */
public class ChooseLoginAccountDialog extends Dialog {

    public interface OnChooseAccount {
        void onChoose(PhoneLoginResult.LoginAccountInfo accountInfo);
    }

    /**
     * accounts must not be null. A row's position indexes straight back into accounts on click, so
     * the list must not change while the dialog is shown.
     */
    public ChooseLoginAccountDialog(Context context, final List<PhoneLoginResult.LoginAccountInfo> accounts,
                                    final OnChooseAccount onChooseAccount, PreferenceAccountInfo lastInfo) {
        super(context);
        setTitle("选择登录企业");
        List<String> rows = new ArrayList<>();
        for (PhoneLoginResult.LoginAccountInfo account : accounts) {
            // With lastInfo null, no row is marked. Otherwise the int eid is turned into a String
            // to compare with the String eid.
            boolean last = lastInfo != null && String.valueOf(lastInfo.getEid()).equals(account.getEid());
            // Example row: "name (login) (上次登录)" for the account last used, and "name (login)" for
            // the others.
            rows.add(account.geteName() + " (" + account.getLoginName() + ")" + (last ? " (上次登录)" : ""));
        }
        ListView listView = new ListView(context);
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, rows));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dialog closes first, and then the callback receives the account at the
                // clicked index. Rows were built in the order of accounts, so the index matches.
                dismiss();
                onChooseAccount.onChoose(accounts.get(position));
            }
        });
        setContentView(listView);
    }
}
