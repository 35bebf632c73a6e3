/* Stand-in for the NetEase NIM UIKit (com.netease.nim.uikit, not served by any registry): P2PMessageActivity,
 * the chat screen: here a screen that names the chat partner, with the menu of the app's
 * OnMenuClickListener, given the extra info that the app's InfoRequest loads for the session. */
package com.netease.nim.uikit.session.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.netease.nim.uikit.NimUIKit;
import com.zennotor.common.model.message.ChatExtraInfo;

import java.util.Map;

public class P2PMessageActivity extends Activity {

    public interface OnMenuClickListener {
        void onShowMenu(Context context, View toolBar, ChatExtraInfo chatExtraInfo);
    }

    public interface InfoRequest {
        void load(String sessionId, Context context, OnExtraInfoLoadedListener listener);
    }

    public interface OnExtraInfoLoadedListener {
        void onExtraLoaded(Map<String, String> extraInfo);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ChatExtraInfo info = getIntent().getParcelableExtra("chatExtraInfo");
        TextView title = new TextView(this);
        title.setText(info == null ? "" : info.getAccount());
        title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NimUIKit.getOnMenuClickListener() != null) {
                    NimUIKit.getOnMenuClickListener().onShowMenu(P2PMessageActivity.this, v, info);
                }
            }
        });
        setContentView(title);
        if (info != null && NimUIKit.getInfoRequest() != null) {
            NimUIKit.getInfoRequest().load(info.getAccount(), this, new OnExtraInfoLoadedListener() {
                @Override
                public void onExtraLoaded(Map<String, String> extraInfo) {
                    info.getExtraInfo().putAll(extraInfo);
                }
            });
        }
    }
}
