/*
 * Parsed flash advertisement reply, turned into a common Image by convertToImage.
 */
package com.peltaren.teacher.task.app.flashadv;

import com.hq.hqlib.types.HttpResult;
import com.zennotor.common.model.Image;

public class HRFlashAdv extends HttpResult {
    
    public HRData data;
    
    public Image convertToImage() {
        Image image = new Image();
        // If data is absent, the NullPointerException is caught and an Image without url or link
        // is returned.
        try {
            image.setImgUrl(data.url);
            image.setLinkUrl(data.link);
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        return image;
    }
    
    class HRData {
        public String url;
        public String link;
    }
}
