/*
 * Fetches the contact list from teacher/message/contact at v1.2.0 and parses the reply into
 * ContactListResult. No parameters are added. The setHeader override only calls the base method,
 * so the headers are exactly those the base request sets.
 */
package com.peltaren.teacher.task.teacher.message.contact;

import android.content.Context;

import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.net.RequestParam;
import com.hq.hqlib.util.PathBuilder;
import com.peltaren.teacher.api.ApiRequest;

import java.util.HashMap;
import java.util.List;

public class ContactListTask extends ApiRequest<ContactListResult>{
	public ContactListTask(Context context, TaskCallback<ContactListResult> callback) {
		super(context,callback,ContactListResult.class);
	}

	@Override
	protected void addParam(List<RequestParam> paramList) {
	}

	@Override
	protected String getPath() {
		return PathBuilder.build("teacher/message","v1.2.0","contact");
	}

	@Override
	protected void setHeader(HashMap<String, String> headerParams) {
		super.setHeader(headerParams);
	}


}
