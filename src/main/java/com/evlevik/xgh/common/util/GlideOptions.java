package com.evlevik.xgh.common.util;

import com.bumptech.glide.request.RequestOptions;

/**
 * The request options type GlideRequests keeps as its defaults, written by hand in place of the
 * class Glide's annotation processor would generate (the build runs no annotation processor).
 */
public final class GlideOptions extends RequestOptions implements Cloneable {
}
