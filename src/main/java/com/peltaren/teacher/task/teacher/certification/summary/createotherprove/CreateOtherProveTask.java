/*
 * Submits a teacher's other proofs. getBody turns each CertificateImage into a JSON object with
 * its name and image id, and collects these under "other_prove". The JSON text is sent as the
 * single "body" parameter of a non-GET request to the createOtherProve path. Image URLs are not
 * sent, so each image must already carry the id the server returns on upload.
 */
package com.peltaren.teacher.task.teacher.certification.summary.createotherprove;

import android.content.Context;

import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.net.RequestParam;
import com.hq.hqlib.util.PathBuilder;
import com.peltaren.teacher.api.ApiRequest;
import com.peltaren.teacher.model.certification.CertificateImage;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CreateOtherProveTask extends ApiRequest<CreateOtherProveResult> {
    private List<CertificateImage> images;
    public CreateOtherProveTask(Context context, TaskCallback<CreateOtherProveResult> callback, List<CertificateImage> images) {
        super(context, callback, CreateOtherProveResult.class);
        this.images = images;
    }

    @Override
    protected void addParam(List<RequestParam> requestParams) {
        requestParams.add(new RequestParam("body", getBody()));
    }

    /**
     * images is iterated directly, so it must be non-null. An empty list produces an object whose
     * "other_prove" is an empty array. A JSONException is only printed, and whatever had been
     * built up to that point is still returned and sent.
     */
    private String getBody() {
        JSONObject object = new JSONObject();
        JSONArray array = new JSONArray();

        try {
            for (CertificateImage image : images) {
                JSONObject o = new JSONObject();
                o.put("name", image.getName());
                o.put("image_id", image.getId());
                array.put(o);
            }
            object.put("other_prove", array);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The full request body is also printed to standard output each time it is built.
        System.out.println(object.toString());
        return object.toString();
    }

    @Override
    protected boolean isGetMethod() {
        return false;
    }
    @Override
    protected String getPath() {
        return PathBuilder.buildPath("teacher/certification", "v1.2.0", "createOtherProve");
    }

    /**
     * Only delegates to the base class, so this request sends the same headers as any ApiRequest.
     */
    @Override
    protected void setHeader(HashMap<String, String> headers) {
        super.setHeader(headers);
    }
}
