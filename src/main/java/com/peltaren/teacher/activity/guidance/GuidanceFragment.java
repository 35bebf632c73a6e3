/*
 * Shows one guidance page from a layout id passed in its arguments. If the page has an
 * experience_now_btn, tapping it sends a logged-in user with an incomplete base profile to
 * EditProfileActivity; anyone else goes to MainActivity and the guidance screen closes. On
 * leaving, the first-use flag and a guidance page version are written to PrefsCache. After the
 * profile editor returns, that write and finish happen for any result, while MainActivity starts
 * only on RESULT_OK.
 */
package com.peltaren.teacher.activity.guidance;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peltaren.teacher.R;
import com.peltaren.teacher.activity.main.MainActivity;
import com.peltaren.teacher.activity.profile.EditProfileActivity;
import com.peltaren.teacher.manager.SettingsManager;
import com.peltaren.teacher.model.user.User;
import com.peltaren.teacher.utils.PrefsCache;

public class GuidanceFragment extends Fragment {

    /**
     * Reassigned from getActivity in onCreateView and onActivityResult; those values are the ones
     * the PrefsCache version writes receive.
     */
    private FragmentActivity activity= getActivity();

    /**
     * The layout id travels in the arguments Bundle, so it survives when the pager's state adapter
     * recreates the fragment.
     */
    public static GuidanceFragment newInstance(int layoutId) {
        GuidanceFragment fragment = new GuidanceFragment();
        Bundle args = new Bundle();
        args.putInt("layoutId", layoutId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup view = (ViewGroup) inflater.inflate(getArguments().getInt("layoutId", -1), container, false);
        TextView experience_btn = (TextView) view.findViewById(R.id.experience_now_btn);
        activity=getActivity();
        // Only layouts that contain experience_now_btn get a click handler; the other pages are
        // static.
        if (experience_btn != null) {
            experience_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SettingsManager manager = SettingsManager.getInstance();
                    User user = manager.getUser();
                    // The profile check applies only when logged in, so a logged-out user goes
                    // straight to MainActivity.
                    if (manager.isLogin()&&!user.isBaseProfileComplete()) {
                        requestProfileEdit();
                    } else {
                        Intent i = new Intent(getActivity(), MainActivity.class);
                        getActivity().overridePendingTransition(0, R.anim.slide_in_left);
                        getActivity().startActivity(i);
                        getActivity().finish();

                        PrefsCache.markFirstUseDone(v.getContext());
                        PrefsCache.saveGuidancePageVersion(activity, 12);
                    }
                }
            });
        }
        return view;
    }

    private void requestProfileEdit() {
        // 7001 is the request code that onActivityResult matches; starting from the fragment
        // routes the result back here rather than to the activity.
        EditProfileActivity.startFromFragment(this, 7001);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        activity=getActivity();
        if(resultCode==getActivity().RESULT_OK){
            if (requestCode == 7001) {
                Intent i = new Intent(getActivity(), MainActivity.class);
                getActivity().overridePendingTransition(0, R.anim.slide_in_left);
                getActivity().startActivity(i);
            }
        }
        // Runs whatever the result code, so the guidance is marked done and closed even when
        // profile editing is cancelled.
        PrefsCache.markFirstUseDone(getContext());
        PrefsCache.saveGuidancePageVersion(activity, 12);
        getActivity().finish();
    }
}
