/*
 * A fragment that only inflates the after-class layout; it copies two optional string arguments
 * into fields when arguments are present.
 */
package com.peltaren.teacher.activity.lessondetail.fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peltaren.teacher.R;

/**
 * A simple {@link Fragment} subclass.
 */
public class AfterClassFragment extends Fragment {
    /**
     * Argument keys read in onCreate; when no arguments bundle is set, both fields stay null.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;

    public AfterClassFragment() {
        // Required empty public constructor
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_after_class, container, false);
    }
}
