/*
 * An AppCompatActivity subclass that adds no fields, methods or behavior.
 */
package com.zennotor.common.activtiy.questioncontent.abandon;

import android.support.v7.app.AppCompatActivity;

public class BaseQuestionsContainerActivity extends AppCompatActivity {

}
