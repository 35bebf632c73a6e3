/* Part of the backend stand-in (see MockServer): the image upload. POST multipart
 * common/image/v1.0.0/upload with the file in part "file", from a logged-in account -> {image_id,
 * image_url}; the image is then served at /files/<image_id>. Uploads are kept in memory only. */
package com.peltaren.teacher.server;

import com.google.gson.JsonObject;

class UploadHandlers implements MockServer.Part {
    @Override
    public void register(MockServer server) {
        int[] uploads = {0}; // numbered per server
        server.route("common/image", "v1.0.0", "upload", req -> {
            req.user();
            byte[] file = req.files.get("file");
            if (file == null || file.length == 0) {
                throw new MockServer.Refusal(MockServer.BAD_REQUEST, "file is required");
            }
            String id = "upload" + (++uploads[0]);
            JsonObject answer = new JsonObject();
            answer.addProperty("image_id", id);
            answer.addProperty("image_url", server.storeFile(id, file));
            return answer;
        });
    }
}
