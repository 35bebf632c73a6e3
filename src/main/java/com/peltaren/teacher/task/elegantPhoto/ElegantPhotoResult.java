package com.peltaren.teacher.task.elegantPhoto;

import com.hq.hqlib.types.HttpResult;

/**
 * Answer to saving the homepage photo list: the envelope only.
 */
public class ElegantPhotoResult extends HttpResult {
}
