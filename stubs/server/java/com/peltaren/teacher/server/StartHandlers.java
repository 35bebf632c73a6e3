/* Part of the backend stand-in (see MockServer): the start's endpoints (P1, P5). */
package com.peltaren.teacher.server;

import com.google.gson.JsonObject;

class StartHandlers implements MockServer.Part {

    @Override
    public void register(MockServer server) {
    }
}
