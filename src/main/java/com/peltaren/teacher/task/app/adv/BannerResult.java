/*
 * Holds the banner list returned by the adv request and converts it to common Image models,
 * mapping each entry's url and link; a missing image list gives an empty result list.
 */
package com.peltaren.teacher.task.app.adv;

import com.hq.hqlib.types.HttpResult;
import com.zennotor.common.model.Image;

import java.util.ArrayList;

public class BannerResult extends HttpResult {

    public ArrayList<ImageResult> images;

    public ArrayList<Image> convertToModel() {
        ArrayList<Image> banners = new ArrayList<>();
        if (images != null) {
            for (ImageResult imageResult : images) {
                Image image = new Image();
                image.setImgUrl(imageResult.url);
                image.setLinkUrl(imageResult.link);
                banners.add(image);
            }
        }
        return banners;
    }

    public static class ImageResult {
        /**
         * The empty-string defaults remain when the response omits these fields.
         */
        public String url = "";
        public String link = "";
    }
}
